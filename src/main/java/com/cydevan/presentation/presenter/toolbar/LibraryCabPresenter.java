/*
 * Contextual action bar presenter for the library's book list, which sends the checked book ids to
 * the DeleteBooks use case when delete is pressed.
 */
package com.cydevan.presentation.presenter.toolbar;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.interactor.library.book.DeleteBooks;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.toolbar.CabMenu;

import javax.inject.Inject;

@PerFrag
public class LibraryCabPresenter extends CabPresenter<CabMenu> {
    private DeleteBooks useCase;

    @Inject
    public LibraryCabPresenter(DeleteBooks useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onDeleteClick() {
        super.onDeleteClick();
        // The ids are read after the base call resets the count, which still works because
        // dataItemIds reads the checked flags. The callback ignores results.
        useCase.execute(new DefaultDisposable<Void>() {
            @Override
            public void onNext(Void aVoid) {
            }
        }, DeleteBooks.Params.forDeleteBooks(dataItemIds()));
    }

    @Override
    protected String getItemTypeName() {
        return "Book";
    }
}
