/*
 * Presents the library toolbar: it sets the title, forwards refresh and search actions to their
 * use cases, and shows a filter overlay when a non-default filter is active. The two viewCreated
 * overloads serve different roles. The LibraryToolbarView overload only sets the title, while the
 * RefreshView overload stores the refresh view and starts the filter lookup. viewDetached disposes
 * all three use cases.
 */
package com.cydevan.presentation.presenter.toolbar;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.entity.FilterEntity;
import com.cydevan.domain.interactor.library.GetLibraryFilter;
import com.cydevan.domain.interactor.library.RefreshLibrary;
import com.cydevan.domain.interactor.library.SearchLibrary;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.RefreshView;
import com.cydevan.presentation.view.views.toolbar.LibraryToolbarView;

import javax.inject.Inject;

import polanski.option.Option;

@PerFrag
public class LibraryToolbarPresenter implements ViewPresenter<LibraryToolbarView> {
    private final RefreshLibrary refreshLibrary;
    private final SearchLibrary searchLibrary;
    private GetLibraryFilter getLibraryFilter;
    /**
     * Set only by the RefreshView overload of viewCreated; until then, the refresh spinner and
     * filter results reach no view.
     */
    private Option<RefreshView> refreshViewOption = Option.none();

    @Inject
    public LibraryToolbarPresenter(RefreshLibrary refreshLibrary,
                                   SearchLibrary searchLibrary,
                                   GetLibraryFilter getLibraryFilter) {
        this.refreshLibrary = refreshLibrary;
        this.searchLibrary = searchLibrary;
        this.getLibraryFilter = getLibraryFilter;
    }

    public void viewCreated(RefreshView refreshView) {
        refreshViewOption = Option.ofObj(refreshView);
        getLibraryFilter.execute(new DefaultDisposable<FilterEntity>() {
            @Override
            public void onNext(final FilterEntity entity) {
                // The overlay shows when the current filter does not equal a newly built
                // FilterEntity under FilterEntity's equals, so any change from the default
                // settings turns it on.
                refreshViewOption.ifSome(view -> view.showFilterOverlay(!entity.equals(new FilterEntity())));
            }
        }, null);
    }

    @Override
    public void viewCreated(LibraryToolbarView view) {
        view.setupToolbar("Library");
    }

    @Override
    public void viewResumed(LibraryToolbarView view) {
        // The title is set again on resume as well as on create.
        view.setupToolbar("Library");
    }

    @Override
    public void viewDetached() {
        refreshLibrary.dispose();
        searchLibrary.dispose();
        getLibraryFilter.dispose();
    }

    public void refresh() {
        // The spinner is shown before the refresh use case starts.
        refreshViewOption.ifSome(RefreshView::showRefreshSpinner);
        refreshLibrary.execute(new DefaultDisposable<Void>() {
            @Override
            public void onNext(Void aVoid) {
            }
        }, null);
    }

    public void searchLibrary(String query) {
        // The query is passed to the use case as given, and results are ignored here.
        searchLibrary.execute(new DefaultDisposable<Void>() {
            @Override
            public void onNext(Void aVoid) {
            }
        }, SearchLibrary.Params.forSearch(query));
    }

    public void onCloseSearch() {
        // Sends the close-search parameters instead of a query.
        searchLibrary.execute(new DefaultDisposable<Void>() {
            @Override
            public void onNext(Void aVoid) {
            }
        }, SearchLibrary.Params.closeSearch());
    }
}
