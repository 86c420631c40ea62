/*
 * Connects the book detail fragment's view fields to views in its inflated layout and routes taps
 * on eight clickable views to the fragment's handler methods. The constructor looks up each view
 * by id inside source and casts it to the field's declared type. It also keeps every clickable
 * view in a field of its own so that unbind can later detach that view's listener. Call unbind
 * once, after construction: it clears the fragment's view fields and the click listeners, and a
 * second call throws.
 */
package com.cydevan.presentation.view.fragment.library;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevan.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.riyagayasen.easyaccordion.AccordionView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class BookLongDescriptionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and click callbacks. It stays non-null from construction
   * until unbind, and unbind uses null here to detect a repeated call.
   */
  private BookLongDescriptionFragment target;

  /**
   * Each of these View fields holds a clickable view only so that unbind can remove its listener.
   * The fragment fields alone would not be enough: the write-review button has no fragment field
   * at all.
   */
  private View samplePlayPauseView;

  private View addToWishlistView;

  private View playNowView;

  private View buyWithCreditsView;

  private View buyWithMoneyView;

  private View rentView;

  private View retryRedeemView;

  /**
   * The write-review view is bound to a click handler only, so this field is the sole reference to
   * it.
   */
  private View writeReviewView;

  public BookLongDescriptionFragment_ViewBinding(
      final BookLongDescriptionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view is not of the given class, and the quoted description names the field in that error. A
    // layout that drops any of these ids therefore fails here rather than later with a null field.
    target.longDescriptionWrapper = Utils.findRequiredViewAsType(source, R.id.long_description_wrapper, "field 'longDescriptionWrapper'", RelativeLayout.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
    target.imageWrapper = Utils.findRequiredViewAsType(source, R.id.image_wrapper, "field 'imageWrapper'", CardView.class);
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.main_image, "field 'mainImage'", ImageView.class);
    target.rentalStatus = Utils.findRequiredViewAsType(source, R.id.rental_status, "field 'rentalStatus'", TextView.class);
    target.bookTitle = Utils.findRequiredViewAsType(source, R.id.book_title, "field 'bookTitle'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.narrator = Utils.findRequiredViewAsType(source, R.id.narrator, "field 'narrator'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.overall_rating, "field 'ratingBar'", MaterialRatingBar.class);
    target.bookDetails = Utils.findRequiredViewAsType(source, R.id.book_details, "field 'bookDetails'", TextView.class);
    target.bookSummery = Utils.findRequiredViewAsType(source, R.id.summery_text, "field 'bookSummery'", TextView.class);
    target.editorialReview = Utils.findRequiredViewAsType(source, R.id.editorial_reviews, "field 'editorialReview'", TextView.class);
    target.bookReviews = Utils.findRequiredViewAsType(source, R.id.book_reviews, "field 'bookReviews'", RecyclerView.class);
    target.authorBio = Utils.findRequiredViewAsType(source, R.id.author_bio, "field 'authorBio'", TextView.class);
    // Clickable views are looked up once as a plain View, then cast for the fragment field. The
    // same object then gets the listener and is stored for unbind, so the field and the listener
    // cannot point at different views.
    view = Utils.findRequiredView(source, R.id.sample_play_pause_button, "field 'samplePlayPauseButton' and method 'onPlaySampleClick'");
    target.samplePlayPauseButton = Utils.castView(view, R.id.sample_play_pause_button, "field 'samplePlayPauseButton'", ImageView.class);
    samplePlayPauseView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not call the handler twice. The anonymous listener captures
    // target, and this is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaySampleClick();
      }
    });
    target.wishlistHeart = Utils.findRequiredViewAsType(source, R.id.wishlist_heart, "field 'wishlistHeart'", ImageView.class);
    target.wishlistText = Utils.findRequiredViewAsType(source, R.id.wishlist_text, "field 'wishlistText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_to_wishlist_button, "field 'addToWishlistButton' and method 'onWishListClick'");
    target.addToWishlistButton = Utils.castView(view, R.id.add_to_wishlist_button, "field 'addToWishlistButton'", LinearLayout.class);
    addToWishlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWishListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_now_button, "field 'playNowButton' and method 'onPlayNowButtonClick'");
    target.playNowButton = Utils.castView(view, R.id.play_now_button, "field 'playNowButton'", Button.class);
    playNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayNowButtonClick();
      }
    });
    // Buying with credits, buying with money and renting each go to a separate fragment method, so
    // every purchase path has its own handler.
    view = Utils.findRequiredView(source, R.id.buy_with_credits_button, "field 'buyWithCreditsButton' and method 'onBuyWithCreditClick'");
    target.buyWithCreditsButton = Utils.castView(view, R.id.buy_with_credits_button, "field 'buyWithCreditsButton'", Button.class);
    buyWithCreditsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyWithCreditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_with_money_button, "field 'buyWithMoneyButton' and method 'onBuyBookWithMoneyClick'");
    target.buyWithMoneyButton = Utils.castView(view, R.id.buy_with_money_button, "field 'buyWithMoneyButton'", Button.class);
    buyWithMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyBookWithMoneyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_button, "field 'rentButton' and method 'onRentBookClick'");
    target.rentButton = Utils.castView(view, R.id.rent_button, "field 'rentButton'", Button.class);
    rentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRentBookClick();
      }
    });
    target.authorBioAccordion = Utils.findRequiredViewAsType(source, R.id.author_bio_accordion, "field 'authorBioAccordion'", AccordionView.class);
    target.authorBioProgress = Utils.findRequiredViewAsType(source, R.id.author_bio_progress, "field 'authorBioProgress'", ProgressBar.class);
    target.bookCategory = Utils.findRequiredViewAsType(source, R.id.book_category, "field 'bookCategory'", TextView.class);
    target.bookPublisher = Utils.findRequiredViewAsType(source, R.id.book_publisher, "field 'bookPublisher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry_redeem_book_button, "field 'retryRedeemBookButton' and method 'onRetryRedeemBookClick'");
    target.retryRedeemBookButton = Utils.castView(view, R.id.retry_redeem_book_button, "field 'retryRedeemBookButton'", Button.class);
    retryRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryRedeemBookClick();
      }
    });
    target.userReviewsAccordion = Utils.findRequiredViewAsType(source, R.id.user_reviews_accordion, "field 'userReviewsAccordion'", AccordionView.class);
    target.overallPlayProgressWrap = Utils.findRequiredViewAsType(source, R.id.overall_play_progress_wrap, "field 'overallPlayProgressWrap'", LinearLayout.class);
    target.overallPlayProgressBar = Utils.findRequiredViewAsType(source, R.id.overall_play_progress, "field 'overallPlayProgressBar'", ProgressBar.class);
    target.overallPlayProgressText = Utils.findRequiredViewAsType(source, R.id.overall_play_progress_text, "field 'overallPlayProgressText'", TextView.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadow_view, "field 'shadowView'", ShimmerFrameLayout.class);
    // This lookup is for the click handler only: the fragment gets no field for this button, and
    // the layout must still contain the id.
    view = Utils.findRequiredView(source, R.id.write_a_review_button, "method 'onWriteReviewButtonClick'");
    writeReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteReviewButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    BookLongDescriptionFragment target = this.target;
    // Guard against a double unbind: the first call sets this.target to null, so a second call
    // fails here instead of working on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields are nulled means that even if a later step throws,
    // the binding will not try to unbind again.
    this.target = null;

    // Nulling every view field keeps the fragment from holding views that belong to a layout it no
    // longer shows. It also means fragment code that runs after unbind sees null for these fields.
    target.longDescriptionWrapper = null;
    target.backgroundImage = null;
    target.imageWrapper = null;
    target.mainImage = null;
    target.rentalStatus = null;
    target.bookTitle = null;
    target.author = null;
    target.narrator = null;
    target.ratingBar = null;
    target.bookDetails = null;
    target.bookSummery = null;
    target.editorialReview = null;
    target.bookReviews = null;
    target.authorBio = null;
    target.samplePlayPauseButton = null;
    target.wishlistHeart = null;
    target.wishlistText = null;
    target.addToWishlistButton = null;
    target.playNowButton = null;
    target.buyWithCreditsButton = null;
    target.buyWithMoneyButton = null;
    target.rentButton = null;
    target.authorBioAccordion = null;
    target.authorBioProgress = null;
    target.bookCategory = null;
    target.bookPublisher = null;
    target.retryRedeemBookButton = null;
    target.userReviewsAccordion = null;
    target.overallPlayProgressWrap = null;
    target.overallPlayProgressBar = null;
    target.overallPlayProgressText = null;
    target.shadowView = null;

    // Removing each listener drops the view's reference to the captured fragment, and then the
    // stored view is released. These fields are never null between construction and the first
    // unbind, so no checks are needed.
    samplePlayPauseView.setOnClickListener(null);
    samplePlayPauseView = null;
    addToWishlistView.setOnClickListener(null);
    addToWishlistView= null;
    playNowView.setOnClickListener(null);
    playNowView = null;
    buyWithCreditsView.setOnClickListener(null);
    buyWithCreditsView = null;
    buyWithMoneyView.setOnClickListener(null);
    buyWithMoneyView = null;
    rentView.setOnClickListener(null);
    rentView = null;
    retryRedeemView.setOnClickListener(null);
    retryRedeemView = null;
    writeReviewView.setOnClickListener(null);
    writeReviewView = null;
  }
}
