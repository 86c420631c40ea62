/*
 * Loads a category's books page by page into a grid view, using the result, mapping and wish-list
 * handling inherited from BaseBrowsPresenter. The category id is set once through setCategory.
 * Until then requestPage sends nothing. Once the id is set, setCategory asks for page 0 if the
 * view has no page items. Results go through the inherited onNext and onError. The view is held in
 * an Option that viewDetached clears.
 */
package com.cydevan.presentation.presenter.main;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.PageableEntity;
import com.cydevan.domain.interactor.store.GetPagedCategoryBooks;
import com.cydevan.domain.interactor.wishlist.AddRemoveItemFromWishList;
import com.cydevan.presentation.mapper.CategoryBookDataMapper;
import com.cydevan.presentation.presenter.BaseBrowsPresenter;
import com.cydevan.presentation.presenter.BrowsViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.store.CategoryView;

import javax.inject.Inject;

import polanski.option.Option;

@PerFrag
public class CategoryPresenter extends BaseBrowsPresenter<CategoryView> implements BrowsViewPresenter<CategoryView> {

    private GetPagedCategoryBooks getPagedCategoryBooks;
    /**
     * Starts empty and is filled at most once, because setCategory ignores later ids. For example,
     * setCategory(5) followed by setCategory(9) keeps requesting pages of category 5.
     */
    private Option<Integer> categoryIdOption = Option.none();

    @Inject
    public CategoryPresenter(GetPagedCategoryBooks getPagedCategoryBooks, CategoryBookDataMapper mapper, AddRemoveItemFromWishList addRemoveItemFromWishList) {
        super(mapper, addRemoveItemFromWishList);
        this.getPagedCategoryBooks = getPagedCategoryBooks;
    }

    @Override
    public void viewCreated(CategoryView v) {
        viewOption = Option.ofObj(v);
        viewOption.ifSome(view -> {
            // Loading is shown only for an empty view, so a recreated view that still holds pages
            // is not put back into the loading state.
            if (!view.hasPageItems()) {
                view.showLoading();
            }
            view.setupGrid(view.getColumnCount());
        });
    }

    @Override
    public void viewResumed(CategoryView v) {
        viewOption = Option.ofObj(v);
    }

    @Override
    public void viewDetached() {
        viewOption = Option.none();
    }

    public void setCategory(int categoryId) {
        categoryIdOption.ifNone(() -> {
            categoryIdOption = Option.ofObj(categoryId);
            viewOption.ifSome(view -> {
                if (!view.hasPageItems()) requestPage(0);
            });
        });
    }

    @Override
    public void requestPage(int page) {
        viewOption.ifSome(view -> {
            if (!view.hasPageItems()) {
                view.showLoading();
            }
        });
        // With no category id yet, the loading state may be shown but no request is sent.
        categoryIdOption.ifSome(categoryId -> {
            getPagedCategoryBooks.execute(new DefaultDisposable<PageableEntity<BookEntity>>() {
                @Override
                public void onNext(PageableEntity<BookEntity> pageableEntity) {
                    CategoryPresenter.this.onNext(pageableEntity);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CategoryPresenter.this.onError(e);
                }
            }, GetPagedCategoryBooks.Params.forCategory(categoryId, page));
        });
    }
}
