/*
 * Declares what a presenter can set on a book detail screen: text fields, rating, image path, user
 * reviews as a BookReviewEntity list, playback and wishlist states, and which buy buttons appear.
 * It also covers loading indicators, a credit purchase confirmation dialog, share setup, purchase
 * logging, and navigation to the review or now-playing screens.
 */
package com.cydevan.presentation.view.views;

import com.cydevan.domain.entity.BookReviewEntity;

import java.util.List;

public interface LongDescriptionView
{
    void showLoading();

    void hideLoading();

    void setBookDetails( String details );

    void setAuthorBio( String authorBio );

    void setEditorialReviews( String editorialReviews );

    void setUserReviews( List< BookReviewEntity > userReviews );

    void setBookSummery( String summery );

    void setBookTitle( String title );

    void setPublisher( String publisher );

    void setRating( float rating );

    void setBookCategory( String category );

    void showRetryRedeemBookButton();

    /**
     * Takes both the status text and whether the status can be clicked.
     */
    void setRentalStatus( String statusText, boolean clickable );

    void setBookImage( String imagePath );

    void setBookNarrator( String narrator );

    void showPlayNowButton();

    /**
     * Takes a boxed Boolean, unlike the primitive flags elsewhere in this interface.
     */
    void setPlayPauseButton( Boolean isPlaying );

    /**
     * Takes progress as display text together with an int total.
     */
    void setTotalPlayProgress( String progress, int totalProgress );

    void setBookInWishListButtonState( boolean isInWishList );

    void setAllBuyButtonClickableState( boolean navigationStates );

    void showLoadingDialog();

    void hideLoadingDialog();

    void goToReviewBookView( String bookID );

    void goToNowPlayingView();

    void showBuyRentalButton( String totalPrice );

    void showBuyDigitalButton(String price);

    void showBuyBookWithCreditButton( String price );

    void showBuyBookWithCreditConfirmationDialog( String content );

    void setupShareIntent( String bookTitle, String bookImageUrl);

    void logPurchase( String transactionID, Float totalPrice, String currency);

    void setBookAuthor( String authorList);

    void hideBuyButtons();

    void hideSamplePlayButton();
}
