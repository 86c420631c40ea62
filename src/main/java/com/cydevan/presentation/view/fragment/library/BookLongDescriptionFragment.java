/*
 * Shows the detail screen for one book as a passive view that a presenter drives. When the
 * activity is created, the fragment reads a book id and a browse flag from its arguments and hands
 * them to the presenter and toolbar manager. The presenter then pushes content back through the
 * setter and show/hide methods. Button clicks, accordion expansions and the credit confirmation
 * dialog are forwarded to the presenter, which may answer by opening dialogs or navigating. The
 * cover is sized from the screen and resized on configuration changes. Resume hands the view to
 * the presenter again, and pause detaches it.
 */
package com.cydevan.presentation.view.fragment.library;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerFragmentComponent;
import com.cydevan.R;
import com.cydevan.domain.entity.BookReviewEntity;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.navigation.screen.NowPlaying;
import com.cydevan.presentation.navigation.screen.ReviewBook;
import com.cydevan.presentation.presenter.library.LongDescriptionPresenter;
import com.cydevan.presentation.utils.BlurTransformation;
import com.cydevan.presentation.utils.ImageUtils;
import com.cydevan.presentation.view.adapter.UserReviewAdapter;
import com.cydevan.presentation.view.fragment.BaseFragment;
import com.cydevan.presentation.view.toolbar.LongDescriptionToolbarManager;
import com.cydevan.presentation.view.views.LongDescriptionView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.riyagayasen.easyaccordion.AccordionExpansionCollapseListener;
import com.riyagayasen.easyaccordion.AccordionView;

import java.util.List;

import javax.inject.Inject;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class BookLongDescriptionFragment extends BaseFragment implements LongDescriptionView {

  @BindView(R.id.rent_button) Button rentButton;
  @BindView(R.id.buy_with_credits_button) Button buyWithCreditsButton;
  @BindView(R.id.main_image) ImageView mainImage;
  @BindView(R.id.background_image) ImageView backgroundImage;
  @BindView(R.id.book_details) TextView bookDetails;
  @BindView(R.id.overall_rating) MaterialRatingBar ratingBar;
  @BindView(R.id.summery_text) TextView bookSummery;
  @BindView(R.id.overall_play_progress) ProgressBar overallPlayProgressBar;
  @BindView(R.id.add_to_wishlist_button) LinearLayout addToWishlistButton;
  @BindView(R.id.wishlist_heart) ImageView wishlistHeart;
  @BindView(R.id.wishlist_text) TextView wishlistText;
  @BindView(R.id.author_bio_progress) ProgressBar authorBioProgress;
  @BindView(R.id.author_bio) TextView authorBio;
  @BindView(R.id.book_reviews) RecyclerView bookReviews;
  @BindView(R.id.book_publisher) TextView bookPublisher;
  @BindView(R.id.image_wrapper) CardView imageWrapper;
  @BindView(R.id.buy_with_money_button) Button buyWithMoneyButton;
  @BindView(R.id.editorial_reviews) TextView editorialReview;
  @BindView(R.id.book_category) TextView bookCategory;
  @BindView(R.id.overall_play_progress_text) TextView overallPlayProgressText;
  @BindView(R.id.shadow_view) ShimmerFrameLayout shadowView;
  @BindView(R.id.long_description_wrapper) RelativeLayout longDescriptionWrapper;
  @BindView(R.id.author) TextView author;
  @BindView(R.id.narrator) TextView narrator;
  @BindView(R.id.book_title) TextView bookTitle;
  @BindView(R.id.play_now_button) Button playNowButton;
  @BindView(R.id.retry_redeem_book_button) Button retryRedeemBookButton;
  @BindView(R.id.overall_play_progress_wrap) LinearLayout overallPlayProgressWrap;
  @Inject Navigator navigator;
  @Inject LongDescriptionPresenter presenter;
  @Inject LongDescriptionToolbarManager toolbarManager;
  @BindView(R.id.user_reviews_accordion) AccordionView userReviewsAccordion;
  @BindView(R.id.author_bio_accordion) AccordionView authorBioAccordion;
  @BindView(R.id.sample_play_pause_button) ImageView samplePlayPauseButton;
  @BindView(R.id.rental_status) TextView rentalStatus;
  /**
   * Created on the first setUserReviews call and reused afterwards, so the RecyclerView keeps one
   * adapter.
   */
  private UserReviewAdapter userReviewAdapter;
  /**
   * Holds the dialog from the latest showLoadingDialog so hideLoadingDialog can dismiss it. It
   * stays null until a dialog is shown.
   */
  private MaterialDialog loadingDialog = null;

  /**
   * Builds the fragment component from the activity's component and injects navigator, presenter
   * and toolbarManager. Those fields are null until this runs.
   */
  @Override protected void initializeInjection() {

    DaggerFragmentComponent.factory()
        .create(getComponent(ActivityComponent.class))
        .inject(this);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The arguments must be set before the fragment is attached, or the getBoolean and getString
    // calls below throw on a null bundle.
    Bundle bundle = this.getArguments();
    // The key is matched exactly as written, so callers must put the flag under this same string.
    // A missing key gives false.
    boolean shownInBrowseView = bundle.getBoolean("shownInBrowsView", false);
    toolbarManager.activityCreated((AppCompatActivity) getActivity(), shownInBrowseView);
    String bookID = bundle.getString("bookID");
    // The id is set before viewCreated so the presenter knows which book to load when the view is
    // handed over.
    presenter.setBookId(bookID);
    presenter.viewCreated(this);
    // Every expansion notifies the presenter, which decides whether to load the bio. Collapsing
    // does nothing.
    authorBioAccordion.setOnExpandCollapseListener(new AccordionExpansionCollapseListener() {

      @Override public void onExpanded(AccordionView accordionView) {
        presenter.authorBioExpanded();
      }

      @Override public void onCollapsed(AccordionView accordionView) {

      }
    });
    // Same pattern as the author bio: each expansion tells the presenter, and collapse is ignored.
    userReviewsAccordion.setOnExpandCollapseListener(new AccordionExpansionCollapseListener() {

      @Override public void onExpanded(AccordionView accordionView) {
        presenter.userReviewsExpanded();
      }

      @Override public void onCollapsed(AccordionView accordionView) {

      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    presenter.viewResumed(this);
  }

  @Override public void onPause() {
    super.onPause();
    presenter.viewDetached();
  }

  /**
   * Returns pixel sizes of the default display, with width at index 0 and height at index 1.
   */
  private int[] getScreenSize() {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int height = displayMetrics.heightPixels;
    int width = displayMetrics.widthPixels;
    return new int[] { width, height };
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    updateImageWrapperSize(newConfig);
  }

  /**
   * Width and height get the same value, so the cover wrapper stays square. The size follows the
   * orientation passed in, not the one currently shown.
   */
  private void updateImageWrapperSize(Configuration configuration) {
    boolean isInLandScape = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
    ViewGroup.LayoutParams layoutParams = imageWrapper.getLayoutParams();
    layoutParams.width = calculateWidthHeight(isInLandScape);
    layoutParams.height = calculateWidthHeight(isInLandScape);
  }

  /**
   * Takes the screen width in portrait or the height in landscape, minus a 76 dp margin. For
   * example, if dpToPx(76) yields 200 and the portrait width is 1080, the result is 880 px.
   */
  public int calculateWidthHeight(boolean isInLandScape) {
    int[] screenSize = getScreenSize();
    int width = screenSize[0];
    int height = screenSize[1];
    if (isInLandScape) {
      return height - ImageUtils.dpToPx(76);
    } else {
      return width - ImageUtils.dpToPx(76);
    }
  }

  /**
   * The wrapper is resized first so that the override size given to Glide matches the square the
   * image is shown in.
   */
  @Override public void setBookImage(String remoteImageUrl) {
    boolean isInLandScape =
        (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    updateImageWrapperSize(getResources().getConfiguration());
    int maxSize = calculateWidthHeight(isInLandScape);
    imageWrapper.setVisibility(View.VISIBLE);
    Activity activity = getActivity();
    // Glide rejects a destroyed activity, so loading stops here if the fragment is detached or its
    // activity is closing. The wrapper has already been made visible by then.
    if (activity == null || activity.isFinishing()) return;

    Glide.with(activity)
        .load(remoteImageUrl)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(new RequestOptions().placeholder(R.drawable.ic_loading_image).override(maxSize))
        .into(mainImage);

        // Small blurred copy of the cover used as the background
        Glide.with(activity)
                .load(remoteImageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().override(100,100).transform(new BlurTransformation(activity)))
                .into(backgroundImage);

  }

  /**
   * A null title or an unbound view skips both the on-screen title and the toolbar title, so the
   * two stay in step.
   */
  @Override public void setBookTitle(String bookTitle) {
    if (bookTitle != null && this.bookTitle != null) {
      this.bookTitle.setText(bookTitle);
      toolbarManager.setBookTitle(bookTitle);
    }
  }

  @Override public void setBookAuthor(String bookAuthor) {
    if (bookAuthor != null && this.author != null) {
      this.author.setText(bookAuthor);
    }
  }

  @Override public void setBookNarrator(String bookNarrator) {
    if (bookNarrator != null && this.narrator != null) {
      this.narrator.setText(bookNarrator);
    }
  }

  @Override public void setBookDetails(String details) {
    if (details != null && this.bookDetails != null) {
      this.bookDetails.setText(details);
    }
  }

  /**
   * The summary arrives as HTML, and Html.fromHtml turns its tags into styled text. A null summary
   * leaves the previous text in place.
   */
  @Override public void setBookSummery(String summery) {
    if (summery != null && this.bookSummery != null) {
      this.bookSummery.setText(Html.fromHtml(summery));
    }
  }

  /**
   * The progress spinner is hidden in both cases, and a null bio shows the fallback string instead
   * of an empty field.
   */
  @Override public void setAuthorBio(String bio) {
    authorBioProgress.setVisibility(GONE);
    if (bio != null) {
      authorBio.setText(Html.fromHtml(bio));
    }else {
        authorBio.setText(R.string.no_bio_avalible);
    }
  }

  /**
   * The button is hidden until the presenter knows the wishlist state. The heart is tinted red
   * when the book is in the wishlist and navbar_icon otherwise.
   */
  @Override public void setBookInWishListButtonState(boolean inWishlist) {
    addToWishlistButton.setVisibility(View.VISIBLE);
    if (inWishlist) {
      wishlistText.setText(R.string.remove_from_wishlist);
      wishlistHeart.setColorFilter(ContextCompat.getColor(getActivity(), R.color.red));
    } else {
      wishlistText.setText(R.string.add_to_wishlist);
      wishlistHeart.setColorFilter(ContextCompat.getColor(getActivity(), R.color.navbar_icon));
    }
  }

  @Override public void setEditorialReviews(String editorialReviews) {
    if (editorialReviews != null && editorialReview != null) {
      editorialReview.setText(Html.fromHtml(editorialReviews));
    }
  }

  @Override public void showPlayNowButton() {
    playNowButton.setVisibility(VISIBLE);
  }

  @Override public void showBuyDigitalButton(String text) {
    if (buyWithMoneyButton != null) {
      buyWithMoneyButton.setText(text);
      buyWithMoneyButton.setVisibility(VISIBLE);
    }
  }

  @Override public void showBuyRentalButton(String text) {
    if (rentButton != null) {
      rentButton.setText(text);
      rentButton.setVisibility(VISIBLE);
    }
  }

  /**
   * The first call attaches a layout manager and a new adapter. Later calls only replace the list
   * inside the existing adapter.
   */
  @Override public void setUserReviews(List<BookReviewEntity> reviews) {
    if (userReviewAdapter == null) {
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
      userReviewAdapter = new UserReviewAdapter(getActivity(), reviews);
      bookReviews.setLayoutManager(linearLayoutManager);
      bookReviews.setAdapter(userReviewAdapter);
    } else {
      userReviewAdapter.setBookReviewModels(reviews);
    }
  }

  @Override public void showBuyBookWithCreditButton(String creditCost) {
    buyWithCreditsButton.setText(creditCost);
    buyWithCreditsButton.setVisibility(VISIBLE);
  }

  /**
   * Hides the three purchase buttons and the retry button. The play-now button is left untouched.
   */
  @Override public void hideBuyButtons() {
    buyWithCreditsButton.setVisibility(GONE);
    buyWithMoneyButton.setVisibility(GONE);
    rentButton.setVisibility(GONE);
    retryRedeemBookButton.setVisibility(GONE);
  }

  @Override public void setPublisher(String publisher) {
    if (publisher != null && this.bookPublisher != null) {
      bookPublisher.setText(publisher);
    }
  }

  @Override public void setBookCategory(String category) {
    if (bookCategory != null && category != null) {
      bookCategory.setText(category);
    }
  }

  @Override public void showRetryRedeemBookButton() {
    retryRedeemBookButton.setVisibility(VISIBLE);
  }

  @Override public void logPurchase(String skuId, Float value, String signature) {
  }

  /**
   * Swaps the content for a shimmering placeholder. hideLoading reverses both the visibility and
   * the animation.
   */
  @Override public void showLoading() {
    longDescriptionWrapper.setVisibility(GONE);
    shadowView.setVisibility(VISIBLE);
    shadowView.startShimmer();
  }

  @Override public void hideLoading() {
    longDescriptionWrapper.setVisibility(VISIBLE);
    shadowView.setVisibility(GONE);
    shadowView.stopShimmer();
  }

  /**
   * Shows an indeterminate progress dialog with no buttons. Nothing is shown if the activity is
   * gone or closing, and loadingDialog then keeps its previous value.
   */
  @Override public void showLoadingDialog() {
    if (getActivity() == null || getActivity().isFinishing()) return;
    loadingDialog =
        new MaterialDialog.Builder(getActivity()).content("Adding Title to Your Library. Please Wait...")
            .progress(true, 0)
            .autoDismiss(false)
            .show();
  }

  /**
   * Does nothing if no dialog was ever shown.
   */
  @Override public void hideLoadingDialog() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override public void setRating(float bookRating) {
    ratingBar.setVisibility(VISIBLE);
    ratingBar.setRating(bookRating);
  }

  /**
   * The percentage is applied directly as the bar's progress, so it is read against that bar's
   * maximum.
   */
  @Override public void setTotalPlayProgress(String progressText, int percentage) {
    overallPlayProgressWrap.setVisibility(VISIBLE);
    overallPlayProgressBar.setProgress(percentage);
    overallPlayProgressText.setText(progressText);
  }

  @Override public void hideSamplePlayButton() {
    samplePlayPauseButton.setVisibility(GONE);
  }

  @Override protected int layoutId() {
    return R.layout.long_description_layout;
  }

  /**
   * The first argument is true only for the rent button. The second is false only when the credit
   * confirmation dialog calls it.
   */
  @OnClick(R.id.buy_with_money_button) public void onBuyBookWithMoneyClick() {
    presenter.onBuyBookClicked(false, true);
  }

  /**
   * Credit purchases are not bought straight away; the presenter is expected to answer through
   * showBuyBookWithCreditConfirmationDialog.
   */
  @OnClick(R.id.buy_with_credits_button) public void onBuyWithCreditClick() {
    presenter.onBuyBookWithCreditClicked();
  }

  @OnClick(R.id.rent_button) public void onRentBookClick() {
    presenter.onBuyBookClicked(true, true);
  }

  @OnClick(R.id.write_a_review_button) public void onWriteReviewButtonClick() {
    presenter.onWriteReviewButtonClick();
  }

  @OnClick(R.id.add_to_wishlist_button) public void onWishListClick() {
    presenter.onWishListButtonClick();
  }

  @OnClick(R.id.sample_play_pause_button) public void onPlaySampleClick() {
    presenter.onPlaySampleClick();
  }

  /**
   * Retrying sends the same arguments as the buy-with-money button.
   */
  @OnClick(R.id.retry_redeem_book_button) public void onRetryRedeemBookClick() {
    presenter.onBuyBookClicked(false, true);
  }

  /**
   * The button is disabled after one tap to block repeated play requests. Nothing in this class
   * enables it again.
   */
  @OnClick(R.id.play_now_button) public void onPlayNowButtonClick() {
    presenter.onPlayNowClick();
    playNowButton.setEnabled(false);
  }

  /**
   * The toolbar manager adds its own menu items after the default ones.
   */
  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    toolbarManager.onCreateOptionsMenu(menu, inflater);
  }

  /**
   * Only the toolbar's home arrow is handled, by delegating to the activity's back handling. Other
   * items return false so that other handlers can take them.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {

      case android.R.id.home:
        getActivity().onBackPressed();
        return true;
    }
    return false;
  }

  /**
   * The retry button is not part of this set, so its enabled state is left unchanged.
   */
  @Override public void setAllBuyButtonClickableState(boolean clickable) {
    rentButton.setEnabled(clickable);
    buyWithCreditsButton.setEnabled(clickable);
    buyWithMoneyButton.setEnabled(clickable);
  }

  @Override public void goToNowPlayingView() {
    navigator.goTo(new NowPlaying(), getActivity());
  }

  @Override public void goToReviewBookView(String book_Id) {
    navigator.goTo(new ReviewBook(book_Id), getActivity());
  }

  /**
   * The red colour is applied only for important statuses. A non-important call keeps whatever
   * colour the text already has.
   */
  @Override public void setRentalStatus(String rentalStatusString, boolean isImportant) {
    rentalStatus.setVisibility(VISIBLE);
    rentalStatus.setText(rentalStatusString);
    if (isImportant) {
      rentalStatus.setTextColor(
          ResourcesCompat.getColor(this.getActivity().getResources(), R.color.red, null));
    }
  }

  /**
   * The Boolean is unboxed here, so a null argument throws. True shows the pause icon and false
   * shows the play icon.
   */
  @Override public void setPlayPauseButton(Boolean samplePlaying) {
    if (samplePlaying) {
      samplePlayPauseButton.setImageDrawable(
          ContextCompat.getDrawable(this.getActivity(), R.drawable.ic_long_description_pause));
    } else {
      samplePlayPauseButton.setImageDrawable(
          ContextCompat.getDrawable(this.getActivity(), R.drawable.ic_long_description_play));
    }
  }


  /**
   * Confirming calls the presenter with the credit-purchase flags, while Cancel closes the dialog
   * without notifying the presenter. Nothing is shown if the activity is gone or closing.
   */
  @Override public void showBuyBookWithCreditConfirmationDialog(String title) {
    if (getActivity() == null || getActivity().isFinishing()) return;
    new MaterialDialog.Builder(getActivity()).title("Use Credit to Purchase This Book?")
        .content(String.format("Are you sure you'd like to purchase: %s with your credits?", title))
        .positiveText("Buy Now")
        .negativeText("Cancel")
        .onPositive((materialDialog, dialogAction) -> {
          presenter.onBuyBookClicked(false, false);
        })
        .show();
  }
}
