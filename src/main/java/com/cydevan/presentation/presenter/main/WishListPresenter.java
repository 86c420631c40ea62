/*
 * Loads the wish list for a grid screen and hands it to the attached view. Each book entity is
 * mapped to a category book model marked as wish-listed. viewCreated shows the spinner and sets up
 * the grid, viewResumed triggers the load, and viewDetached disposes the running query and drops
 * the view. Adding and removing items goes through the use case handed to the base presenter.
 */
package com.cydevan.presentation.presenter.main;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.interactor.wishlist.AddRemoveItemFromWishList;
import com.cydevan.domain.interactor.wishlist.GetWishList;
import com.cydevan.presentation.mapper.CategoryBookDataMapper;
import com.cydevan.presentation.model.CategoryBookModel;
import com.cydevan.presentation.presenter.BaseBrowsPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.LoadCloudDataView;
import com.cydevan.presentation.view.views.LoadDataView;
import com.cydevan.presentation.view.views.WishListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import polanski.option.Option;

@PerFrag public class WishListPresenter extends BaseBrowsPresenter<WishListView>{
    private final GetWishList getWishList;

    @Inject
    public WishListPresenter(GetWishList getWishList, AddRemoveItemFromWishList addRemoveItemFromWishList,
                      CategoryBookDataMapper mapper) {

        // The mapper and the add/remove use case go to the base presenter, which supplies the
        // inherited mapper field that requestPage uses.
        super(mapper, addRemoveItemFromWishList);

        this.getWishList = getWishList;
    }

    @Override
    public void viewCreated(WishListView view){
        viewOption = Option.ofObj(view);
        viewOption.ifSome(readyView -> {
            // Loading is shown only when the view has no items yet, so returning to a filled grid
            // does not flash a spinner.
            if(!readyView.hasPageItems()){
                readyView.showLoading();
            }
            readyView.setupGrid(readyView.getColumnCount());
        });
    }

    @Override
    public void viewResumed(WishListView view){
        viewOption = Option.ofObj(view);
        // Every resume reloads from page 0, so changes made on other screens appear when the user
        // comes back.
        requestPage(0);
    }

    @Override
    public void viewDetached() {
        // The query is disposed and the view dropped. Any callback that still runs finds an empty
        // option and skips every view call.
        getWishList.dispose();
        viewOption = Option.none();
    }

    @Override
    public void requestPage(int pageNo) {
        getWishList.execute(new DefaultDisposable<List<BookEntity>>(){
            @Override
            public void onNext(List<BookEntity> books) {
                // An empty list shows the no-items message but does not return early, so the view
                // is still rendered with an empty list.
                if(books.size() == 0){
                    viewOption.ifSome(WishListView::showNoItemsMessage);
                }

                ArrayList<CategoryBookModel> results = new ArrayList<>();

                for (BookEntity book : books){
                    CategoryBookModel bookModel = mapper.transform(book);
                    // Every entry comes from the wish list, so each model is marked as in the wish
                    // list whatever the mapper set.
                    bookModel.setInWishlist(true);
                    results.add(bookModel);
                }

                viewOption.ifSome(LoadDataView::hideLoading);
                // retryShown is inherited state; the retry control is hidden only if it was shown.
                if(retryShown){
                    viewOption.ifSome(LoadCloudDataView::hideRetry);
                }
                viewOption.ifSome(view -> view.render(results, 0));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The callback's default handling runs first, then the presenter's own error
                // handling.
                WishListPresenter.this.onError(e);
            }
        }, null);
    }
}
