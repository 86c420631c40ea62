/*
 * Drives the contextual action bar for bookmark lists, adding deletion and single-item note
 * editing to the shared selection logic of CabPresenter. Editing takes two steps: onEditNoteClick
 * opens a dialog filled with the checked bookmark's note, and onEditNote receives the new text and
 * saves it against that same checked item before clearing the selection.
 */
package com.cydevan.presentation.presenter.toolbar;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.interactor.bookmark.DeleteBookmarks;
import com.cydevan.domain.interactor.bookmark.EditBookmarkNote;
import com.cydevan.presentation.model.BookmarkModel;
import com.cydevan.presentation.model.CabData;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.nowplaying.BookmarkView;

import io.reactivex.Observable;

import javax.inject.Inject;

@PerFrag
public class BookmarkCabPresenter extends CabPresenter<BookmarkView> {
    private DeleteBookmarks deleteBookmarks;
    private EditBookmarkNote editBookmarkNote;

    @Inject
    public BookmarkCabPresenter(DeleteBookmarks deleteBookmarks,
                                EditBookmarkNote editBookmarkNote) {
        this.deleteBookmarks = deleteBookmarks;
        this.editBookmarkNote = editBookmarkNote;
    }

    @Override
    public void onDeleteClick() {
        // The base call only zeroes the count and leaves the checked flags set, so dataItemIds on
        // the next line still collects the selected ids; clearSelection then unchecks them.
        super.onDeleteClick();
        deleteBookmarks.execute(new DefaultDisposable<Void>() {
        }, DeleteBookmarks.Params.forDeleteBookmark(dataItemIds()));
        clearSelection();
    }

    public void onEditNoteClick() {
        // With two or more items checked the view only gets a message; with exactly one checked,
        // the dialog opens with that item's note.
        if(numberSelected >  1) {
            cabMenuOption.ifSome(view -> view.showMessage("You must select only one item to use this option"));
        } else {
            Observable.fromIterable(cabDataList)
                    .filter(CabData::isChecked)
                    .subscribe(data -> cabMenuOption.ifSome(view -> view.createEditNoteDialog(((BookmarkModel)data).getNote())));
        }
    }

    public void onEditNote(String s) {
        // Precondition: at least one item is still checked, since firstOrError signals an error on
        // an empty match and blockingGet rethrows it. With several checked, only the first in list
        // order is updated.
        CabData data = Observable.fromIterable(cabDataList).filter(CabData::isChecked).firstOrError().blockingGet();

        editBookmarkNote.execute(new DefaultDisposable<Void>() {
        }, EditBookmarkNote.Params.forUpdateBookmarkNote(data.getId(), s));
        clearSelection();
    }

    @Override
    protected String getItemTypeName() {
        return "Bookmark";
    }
}
