/*
 * Runs a store search from the view's query stream and shows paged results through the inherited
 * BaseBrowsPresenter handling. viewResumed subscribes to the query text, and each trimmed term
 * goes to search. A non-empty term requests page 0. An empty term disposes the running request and
 * renders an empty list with the intro text. requestPage replaces any running request with one for
 * the stored term. viewDetached disposes the use case and the query subscription, and clears the
 * view.
 */
package com.cydevan.presentation.presenter.main;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.PageableEntity;
import com.cydevan.domain.interactor.store.SearchStore;
import com.cydevan.domain.interactor.wishlist.AddRemoveItemFromWishList;
import com.cydevan.presentation.mapper.CategoryBookDataMapper;
import com.cydevan.presentation.model.CategoryBookModel;
import com.cydevan.presentation.presenter.BaseBrowsPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.SearchStoreView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import polanski.option.Option;

@PerFrag
public class SearchPresenter extends BaseBrowsPresenter<SearchStoreView> {
    private SearchStore searchStore;
    /**
     * The last term received from the query stream, starting empty. requestPage and
     * onSearchViewClick both read it.
     */
    private String searchTerm = "";

    /**
     * Observer of the request in flight. It is replaced for each page request and disposed when
     * the term becomes empty.
     */
    private DefaultDisposable<PageableEntity<BookEntity>> disposable;

    private DefaultDisposable<String> searchObservable;

    @Inject
    public SearchPresenter(SearchStore searchStore, CategoryBookDataMapper mapper, AddRemoveItemFromWishList addRemoveItem) {
        super(mapper, addRemoveItem);
        this.searchStore = searchStore;
        this.mapper = mapper;
    }

    @Override
    public void viewCreated(SearchStoreView searchStoreView) {
        viewOption = Option.ofObj(searchStoreView);
        viewOption.ifSome(view -> {
            view.setupGrid(view.getColumnCount());
            if (!view.hasPageItems()) view.showSearchIntroText();

        });
    }

    @Override
    public void viewResumed(SearchStoreView searchStoreView) {
        viewOption.ifSome(view -> {
            // A subscription is made only when none exists or the old one was disposed, so
            // resuming while still subscribed adds no second subscriber. viewResumed does not set
            // viewOption itself, so this runs only after viewCreated has stored a view.
            if (searchObservable == null || searchObservable.isDisposed()) {
                searchObservable = new DefaultDisposable<String>(){
                    @Override
                    public void onNext(String s) {
                        search(s);
                    }
                };
                // First emission goes through at once, later ones are debounced
                Observable
                        .concat(
                                view.getSearchObservable()
                                        .map(String::trim)
                                        .take(1),
                                view.getSearchObservable()
                                        .skip(1)
                                        .map(String::trim)
                                        .distinctUntilChanged()
                                        .debounce(350L, TimeUnit.MILLISECONDS)
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(searchObservable);
            }
        });
    }

    @Override
    public void viewDetached() {
        // The use case itself is disposed here, not only the current observer. The null check only
        // tests whether a request was ever made.
        if (disposable != null) searchStore.dispose();
        viewOption = Option.none();
        if (searchObservable != null) searchObservable.dispose();
    }

    private void search(String searchTerm) {
        this.searchTerm = searchTerm;
        // Terms arrive trimmed, so a whitespace-only query such as "  " reaches here as empty
        // and takes the else branch.
        if (searchTerm.length() > 0) {
            viewOption.ifSome(SearchStoreView::hideSearchIntroText);
            requestPage(0);
        } else {
            if (disposable != null) disposable.dispose();
            viewOption.ifSome(view -> view.render(new ArrayList<>(), 0));
            viewOption.ifSome(SearchStoreView::showSearchIntroText);
        }
    }

    public void onSearchViewClick() {
        // Puts the last searched term back into the search view. An empty term leaves the field as
        // it is.
        if (this.searchTerm.length() > 0) {
            viewOption.ifSome(view -> view.setQueryText(this.searchTerm));
        }
    }

    @Override
    public void onBookClick(CategoryBookModel book) {
        viewOption.ifSome(SearchStoreView::collapseSearchView);
        super.onBookClick(book);
    }

    @Override
    public void requestPage(int page) {
        // Pages above 7 are never requested. For example, requestPage(8) returns at once, sending
        // no request and leaving the view unchanged.
        if (page > 7) {
            return;
        }
        //Do some checks before search.
        if (searchTerm.trim().length() < 1) {
            return;
        }
        // Disposing the previous observer detaches it, so only the newest request's observer
        // forwards results. For example, a page 0 response still pending when page 1 is requested
        // goes nowhere.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        disposable = new DefaultDisposable<PageableEntity<BookEntity>>() {
            @Override
            public void onNext(PageableEntity<BookEntity> pageableEntity) {
                SearchPresenter.this.onNext(pageableEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                SearchPresenter.this.onError(e);
            }
        };
        // The term is sent as stored. Every emission of the stream was trimmed.
        searchStore.execute(disposable, SearchStore.Params.forSearch(searchTerm, page));
    }
}
