/*
 * Loads one category of the user's library and renders it as a grid. viewCreated sets up the grid
 * and shows a loader when the view has no items yet. viewResumed starts a GetLibrary load for the
 * category picked by the integer filter, unless the previous observer is still live. Each emission
 * is mapped to LibraryBookModel, shared with LibraryCabPresenter and pushed to the view with
 * spinner, loader and empty-message updates. viewDetached disposes the observer, so the next
 * resume starts a new load.
 */
package com.cydevan.presentation.presenter.library;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.interactor.library.GetLibrary;
import com.cydevan.presentation.mapper.LibraryBookModelDataMapper;
import com.cydevan.presentation.model.LibraryBookModel;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.presenter.toolbar.LibraryCabPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.library.LibraryView;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import polanski.option.Option;

@PerFrag
public class LibraryPresenter implements ViewPresenter<LibraryView> {

    private Option<LibraryView> viewOption = Option.none();

    private GetLibrary getLibrary;
    /**
     * Holds the current load's observer; an empty Option or a disposed observer means no load is
     * subscribed.
     */
    private Option<DisposableObserver<List<BookEntity>>> libraryObserverOptional = Option.none();
    private LibraryBookModelDataMapper bookModelDataMapper;
    private LibraryCabPresenter libraryCab;
    /**
     * Refilled in place on each emission, so the view and the action bar presenter receive this
     * same list object.
     */
    private List<LibraryBookModel> books = new ArrayList<>();
    /**
     * Category selector: 0 is audiobooks, 1 rentals and 2 e-books. It defaults to 0, and any other
     * value starts no load.
     */
    private int filter;

    @Inject
    public LibraryPresenter(GetLibrary getLibrary,
                            LibraryBookModelDataMapper bookModelDataMapper,
                            LibraryCabPresenter libraryCab) {
        this.getLibrary = getLibrary;
        this.bookModelDataMapper = bookModelDataMapper;
        this.libraryCab = libraryCab;
    }

    @Override
    public void viewCreated(LibraryView view) {

        viewOption = Option.ofObj(view);
        viewOption.ifSome(view1 -> {
            view1.setupGrid(view1.getColumnCount());
            view1.setupScrollListener();

            // Shows the loading indicator only when the view has no items, so a recreated view
            // that still holds items keeps them on screen.
            if(!view1.hasPageItems()) {
                view1.showLoading();
            }
            view1.setGaScreenName();
        });
    }

    @Override
    public void viewResumed(LibraryView view) {
        viewOption = Option.ofObj(view);
        getLibrary();
    }

    private void getLibrary() {

        // An absent observer counts as disposed, so the first resume always loads; a live one
        // means a load is already subscribed and nothing new starts.
        boolean disposed = libraryObserverOptional.map(DisposableObserver::isDisposed).orDefault(() -> true);

        if (disposed) {
            libraryObserverOptional = Option.ofObj(new DefaultDisposable<List<BookEntity>>() {

                @Override
                public void onNext(List<BookEntity> books) {
                    // Clears before mapping so the list holds only the latest emission.
                    LibraryPresenter.this.books.clear();
                    for (BookEntity book : books) {
                        LibraryPresenter.this.books.add(bookModelDataMapper.transform(book));
                    }
                    // The action bar presenter gets the updated list before the view renders it.
                    libraryCab.setCabDataOption(LibraryPresenter.this.books);

                    viewOption.ifSome((view -> {
                        view.renderBooks(LibraryPresenter.this.books);
                        view.hideRefreshSpinner();
                        view.hideLoading();
                        // An empty result shows a message for the current category; otherwise any
                        // earlier message is hidden.
                        if (LibraryPresenter.this.books.size() == 0) {
                            showNoBookMessage(view);
                        } else {
                            view.hideMessage();
                        }
                    }));
                }
            });

            // The filter is read only when a load starts, so setFilter takes effect on the first
            // load after a detach.
            if (filter == 0) {
                libraryObserverOptional
                        .ifSome(observer -> getLibrary.execute(observer, GetLibrary.Params.forAudioBooks()));
            }

            if (filter == 1) {
                libraryObserverOptional
                        .ifSome(observer -> getLibrary.execute(observer, GetLibrary.Params.forRentals()));
            }

            if (filter == 2) {
                libraryObserverOptional
                        .ifSome(observer -> getLibrary.execute(observer, GetLibrary.Params.forEbooks()));
            }

        }
    }

    private void showNoBookMessage(LibraryView view) {

        // Any filter other than 1 or 2 falls through to the audiobooks message.
        if(filter == 2) {
            view.showMessage("No E-books");
        }else if(filter == 1) {
            view.showMessage("No Rentals");
        }else {
            view.showMessage("No Audiobooks");
        }
    }

    @Override
    public void viewDetached() {
        // Disposing here makes getLibrary start a new subscription on the next resume.
        libraryObserverOptional.ifSome(DisposableObserver::dispose);
        viewOption = Option.none();
    }

    public void onConfigChanged() {
        viewOption.ifSome(view -> {
            view.updateColumnCount(view.getColumnCount());
        });
    }

    /**
     * Only stores the value; no reload is triggered.
     */
    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void onFilterByClick() {
        viewOption.ifSome(LibraryView::goToFilterView);
    }
}
