/*
 * Shared logic for paged book-browsing screens: each page arrives through onNext or onError, is
 * mapped into view models and rendered. Two flags track whether the loading shimmer and the retry
 * control are on screen. Every view call goes through viewOption, so nothing happens while no view
 * is held. Subclasses supply requestPage and the view lifecycle. onRetryClick restarts from page 0
 * and resets both flags. Share and book clicks are forwarded to the view, while wishlist toggles
 * go to the use case.
 */
package com.cydevan.presentation.presenter;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.PageableEntity;
import com.cydevan.domain.exception.DefaultErrorBundle;
import com.cydevan.domain.interactor.wishlist.AddRemoveItemFromWishList;
import com.cydevan.presentation.mapper.CategoryBookDataMapper;
import com.cydevan.presentation.model.CategoryBookModel;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.LoadCloudDataView;
import com.cydevan.presentation.view.views.LoadDataView;
import com.cydevan.presentation.view.views.store.CategoryView;

import java.util.ArrayList;

import polanski.option.Option;

public abstract class BaseBrowsPresenter<V extends CategoryView> implements
   BrowsViewPresenter<V> {

   protected CategoryBookDataMapper mapper;
   protected Option<V> viewOption = Option.none();
   private AddRemoveItemFromWishList addRemoveItemFromWishList;
   /**
    * Starts true because the shimmer is treated as visible before the first page, so that page
    * hides it.
    */
   private boolean shimmerShown = true;
   protected boolean retryShown = false;

   protected BaseBrowsPresenter(CategoryBookDataMapper mapper, AddRemoveItemFromWishList
      addRemoveItemFromWishList) {
      this.mapper = mapper;
      this.addRemoveItemFromWishList = addRemoveItemFromWishList;
   }

   public void toggleBookInWishList(CategoryBookModel model) {
      // The request carries the negated current flag, read before completion flips the model. For
      // example, an item not in the wishlist asks for true, and onComplete then sets the model to
      // true.
      addRemoveItemFromWishList.execute(new DefaultDisposable<Void>() {
         @Override
         public void onComplete() {
            model.setInWishlist(!model.isInWishlist());
         }

         @Override
         public void onNext(Void o) {
            // no op
            // real action is on complete
         }
      }, AddRemoveItemFromWishList.Params.forItem(model.getSku(), !model.isInWishlist()));
   }

   public void onShareBookClick(CategoryBookModel model) {
      viewOption.ifSome(view -> view.setupShareIntent(model.getDownpourUrl(), model.getTitle()));
   }

   public void onBookClick(CategoryBookModel model) {
      viewOption.ifSome(view -> view.goToLongDescriptionView(model.getBookID()));
   }

   @Override
   public void onConfigChanged() {
      // Passes the view's own column count back to it so the layout is reapplied after a
      // configuration change.
      viewOption.ifSome(v -> v.updateColumnCount(v.getColumnCount()));
   }

   /**
    * Builds and renders models only while a view is attached. The shimmer is hidden on the first
    * page that arrives after it was shown. Retry is hidden only if an earlier error showed it.
    */
   protected void onNext(PageableEntity<BookEntity> data) {
      viewOption.ifSome(v -> {
         ArrayList<CategoryBookModel> books = new ArrayList<>();

         for (BookEntity entity : data.getItems()) {
            books.add(mapper.transform(entity));
         }

         v.render(books, data.getCurrentPage());

         if (retryShown) {
            viewOption.ifSome(LoadCloudDataView::hideRetry);
         }

         if (shimmerShown) {
            viewOption.ifSome(LoadDataView::hideLoading);
            shimmerShown = false;
         }

      });
   }

   protected void onError(Throwable e) {
      viewOption.ifSome(v -> {
         v.hideLoading();
         // The throwable is cast to Exception, so an Error arriving here would throw a
         // ClassCastException instead of showing.
         v.showError(new DefaultErrorBundle((Exception) e).getException());
         v.showRetry();
         retryShown = true;
      });
   }

   @Override
   public void onRetryClick() {
      // Requests the first page again; the flags are reset after it so the next onNext hides the
      // shimmer once more.
      requestPage(0);
      viewOption.ifSome(v -> {
         v.showLoading();
         shimmerShown = true;
         v.hideRetry();
         retryShown = false;
      });
   }
}
