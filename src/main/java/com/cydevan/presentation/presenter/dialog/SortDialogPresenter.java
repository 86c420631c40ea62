/*
 * Presenter for the library sort dialog. viewCreated sets up the dialog and subscribes to
 * GetLibrarySort. On the first SortEntity only, it fills the list with the view's sort items plus
 * the current sort and direction, then shows the dialog. Clicks go to the view through
 * onSortItemClick, and the view reports the resulting choice through sortUpdated, which stores it
 * with SetLibrarySort.
 */
package com.cydevan.presentation.presenter.dialog;

import com.cydevan.domain.entity.SortEntity;
import com.cydevan.domain.interactor.library.GetLibrarySort;
import com.cydevan.domain.interactor.library.SetLibrarySort;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.dialog.SortDialogView;

import javax.inject.Inject;

import polanski.option.Option;

public class SortDialogPresenter implements ViewPresenter<SortDialogView> {


    private GetLibrarySort getLibrarySort;
    private SetLibrarySort setLibrarySort;
    private Option<SortDialogView> sortDialogViewOption = Option.none();
    /**
     * Set to false after the first emission and never set back, so only one SortEntity per
     * presenter instance builds and shows the list.
     */
    private boolean isFirst = true;

    @Inject
    public SortDialogPresenter(GetLibrarySort getLibrarySort, SetLibrarySort setLibrarySort) {
        this.getLibrarySort = getLibrarySort;
        this.setLibrarySort = setLibrarySort;
    }

    @Override
    public void viewCreated(SortDialogView view) {
        sortDialogViewOption = Option.ofObj(view);
        view.setupDialog();
        getLibrarySort.execute(new DefaultDisposable<SortEntity>() {
            @Override
            public void onNext(SortEntity sortEntity) {
                if (isFirst) {
                    // Any later emission fails the isFirst check, so the list keeps whatever state
                    // changeSort has given it.
                    view.setupListView(view.getSortItems(), sortEntity.sort, sortEntity.isAscending);
                    view.show();
                    isFirst = false;
                }
            }
        }, null);
    }

    @Override
    public void viewResumed(SortDialogView view) {
    }

    public void onSortItemClick(int inPosition) {
        sortDialogViewOption.ifSome(view -> view.changeSort(inPosition));
    }

    /**
     * sort and isAscending are passed straight to SetLibrarySort.Params.forSort, and the empty
     * onNext ignores any result.
     */
    public void sortUpdated(int sort, boolean isAscending) {
        setLibrarySort.execute(new DefaultDisposable<Void>() {
                                   @Override
                                   public void onNext(Void aVoid) {
                                   }
                               },
                SetLibrarySort.Params.forSort(sort, isAscending)
        );
    }

    @Override
    public void viewDetached() {
        sortDialogViewOption = Option.none();
        getLibrarySort.dispose();
    }
}
