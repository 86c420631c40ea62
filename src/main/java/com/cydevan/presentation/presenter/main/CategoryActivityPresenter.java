/*
 * Loads the list of categories and hands it to the view's page adapter, switching the view between
 * loading, retry and error states around the request. The view is held in an Option, so results
 * that arrive after viewDetached reach no view. viewCreated shows loading. viewResumed either
 * starts the GetCategories request or, when the view already has items, runs the success path
 * directly. viewDetached clears the view and disposes the use case.
 */
package com.cydevan.presentation.presenter.main;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.entity.CategoryEntity;
import com.cydevan.domain.exception.DefaultErrorBundle;
import com.cydevan.domain.interactor.store.GetCategories;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.LoadDataView;
import com.cydevan.presentation.view.views.store.BrowsView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import polanski.option.Option;

@PerFrag
public class CategoryActivityPresenter implements ViewPresenter<BrowsView> {

    @Inject
    public CategoryActivityPresenter(GetCategories getCategories) {
        this.getCategories = getCategories;
    }

    private Option<BrowsView> viewOption;
    private GetCategories getCategories;

    @Override
    public void viewCreated(BrowsView view) {
        viewOption = Option.ofObj(view);
        viewOption.ifSome(LoadDataView::showLoading);
    }

    @Override
    public void viewResumed(BrowsView view) {
        viewOption = Option.ofObj(view);
        // A fetch runs only for a view without items. A view that already holds items still gets
        // loading and retry hidden and setupPageAdapter called, but with an empty list.
        if (!view.hasItems()) {
            getCategories();
        } else {
            onNext(new ArrayList<>());
        }
    }

    private void onNext(List<CategoryEntity> categoryEntities) {
        viewOption.ifSome(v -> {
            v.hideLoading();
            v.hideRetry();
            v.setupPageAdapter(categoryEntities);
        });
    }

    private void onError(Throwable e) {
        viewOption.ifSome(v -> {
            v.hideLoading();
            v.showRetry();
            v.showError(new DefaultErrorBundle((Exception) e).getException());
        });
    }

    @Override
    public void viewDetached() {
        // Because the Option is cleared, any result that still arrives becomes a no-op in onNext
        // and onError.
        viewOption = Option.none();
        getCategories.dispose();

    }

    public void getCategories() {
        viewOption.ifSome(LoadDataView::showLoading);
        getCategories.execute(new DefaultDisposable<List<CategoryEntity>>() {
            @Override
            public void onNext(List<CategoryEntity> categoryEntities) {
                CategoryActivityPresenter.this.onNext(categoryEntities);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CategoryActivityPresenter.this.onError(e);
            }
        }, null);
    }
}
