/*
 * Drives a book detail screen: setBookId stores the book id, and each viewResumed loads the book's
 * description, maps it to a model and pushes every field plus the right mix of buy, play and retry
 * buttons to the view. The view and the loaded model are both held in Options, so a callback that
 * arrives while no view is attached, or before the model exists, does nothing. The purchasePending
 * flag ties the buy flow to the view lifecycle: while a purchase runs, resuming shows a loading
 * dialog instead of reloading, and detaching leaves the description request alive. Clicks on the
 * wish list, reviews, sample playback and play now each start one use case built from the stored
 * book id.
 */
package com.cydevan.presentation.presenter.library;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.entity.AuthorEntity;
import com.cydevan.domain.entity.BookLongDescriptionEntity;
import com.cydevan.domain.entity.BookReviewEntity;
import com.cydevan.domain.entity.TotalPlayProgressEntity;
import com.cydevan.domain.interactor.library.PlayNowClick;
import com.cydevan.domain.interactor.library.book.GetAuthorBio;
import com.cydevan.domain.interactor.library.book.GetTotalBookPlayProgress;
import com.cydevan.domain.interactor.library.book.GetUserReviews;
import com.cydevan.domain.interactor.player.GetSamplePlayState;
import com.cydevan.domain.interactor.player.SamplePlayerControls;
import com.cydevan.domain.interactor.store.BuyBook;
import com.cydevan.domain.interactor.store.CheckIncompleteTransactions;
import com.cydevan.domain.interactor.store.GetLongDescription;
import com.cydevan.domain.interactor.wishlist.AddRemoveItemFromWishList;
import com.cydevan.presentation.mapper.LongDescriptionModelDataMapper;
import com.cydevan.presentation.model.LongDescriptionBookModel;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.LongDescriptionView;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import polanski.option.Option;

/**
 * Holds at most one view at a time. viewCreated and viewResumed replace it and viewDetached clears
 * it, so every view call goes through viewOption.
 */
@PerFrag
public class LongDescriptionPresenter implements ViewPresenter<LongDescriptionView> {

	/**
	 * Set through setBookId. Every request here builds its parameters from it, so it must be set
	 * before viewResumed runs.
	 */
	private String bookId;
	private Option<LongDescriptionView> viewOption     = Option.none();
	/**
	 * Stays empty until the first description arrives. Until then, wish list, buy, credit and
	 * sample clicks do nothing.
	 */
	private Option<LongDescriptionBookModel> model     = Option.none();
	/**
	 * Set to true by a buy click and cleared when the BuyBook result arrives. Both viewResumed and
	 * viewDetached read it.
	 */
	private boolean                 purchasePending = false;

	private final GetLongDescription       getLongDescription;
	private final GetAuthorBio             getAuthorBio;
	private final GetUserReviews           getUserReviews;
	private final AddRemoveItemFromWishList wishListUseCase;
	private final PlayNowClick             playNowClick;
	private final BuyBook                  buyBook;
	private final SamplePlayerControls     samplePlayerControls;
	private final GetSamplePlayState       getSamplePlayState;
	private final GetTotalBookPlayProgress totalBookPlayProgressUseCase;
	private final LongDescriptionModelDataMapper mapper;
	private final CheckIncompleteTransactions checkIncompleteTransactions;

	@Inject
	public LongDescriptionPresenter(GetLongDescription getLongDescription,
                                    GetAuthorBio getAuthorBio,
                                    GetUserReviews getUserReviews,
                                    AddRemoveItemFromWishList addRemoveItemFromWishList,
                                    PlayNowClick playNowClick,
                                    BuyBook buyBook,
                                    SamplePlayerControls samplePlayerControls,
                                    GetSamplePlayState getSamplePlayState,
                                    GetTotalBookPlayProgress getTotalBookPlayProgress,
                                    LongDescriptionModelDataMapper mapper,
                                    CheckIncompleteTransactions checkIncompleteTransactions) {
		this.getLongDescription = getLongDescription;
		this.getAuthorBio = getAuthorBio;
		this.getUserReviews = getUserReviews;
		this.wishListUseCase = addRemoveItemFromWishList;
		this.playNowClick = playNowClick;
		this.buyBook = buyBook;
		this.samplePlayerControls = samplePlayerControls;
		this.getSamplePlayState = getSamplePlayState;
		this.totalBookPlayProgressUseCase = getTotalBookPlayProgress;
		this.mapper = mapper;
		this.checkIncompleteTransactions = checkIncompleteTransactions;

	}

	@Override public void viewCreated(LongDescriptionView view) {
		viewOption = Option.ofObj(view);
		// The loading state stays up until setupLongDescriptionDetails hides it, once a mapped
		// model and a view are both present.
		viewOption.ifSome(LongDescriptionView::showLoading);
	}

	@Override public void viewResumed(LongDescriptionView view) {
		viewOption = Option.ofObj(view);
		// While a purchase is running, the reload is skipped and only the loading dialog is shown;
		// the BuyBook callback hides the dialog when the result comes in.
		if (purchasePending) {
			viewOption.ifSome(LongDescriptionView::showLoadingDialog);
		} else {
			getLongDescription.execute(new DefaultDisposable<BookLongDescriptionEntity>() {

				@Override
				public void onNext(BookLongDescriptionEntity bookLongDescription) {
					// Each emission replaces the model, so the whole screen is redrawn from the
					// latest data.
					model = Option.ofObj(mapper.transform(bookLongDescription));
					setupLongDescriptionDetails();
				}
			}, GetLongDescription.Params.forBook(bookId));
		}

		// The subscriber overrides nothing, so the result is not used here; the request is only
		// started, with null params.
		checkIncompleteTransactions.execute(new DefaultDisposable<Boolean>() {
		}, null);

		getSamplePlayState.execute(new DefaultDisposable<Boolean>() {
			@Override
			public void onNext(Boolean isPlaying) {
				// Runs for each emitted state, keeping the play/pause button in step with the
				// sample player.
				viewOption.ifSome((LongDescriptionView playerView) -> {playerView.setPlayPauseButton(isPlaying);});
			}
		}, null);
	}

	/**
	 * Draws only when both the view and the model are present. An owned book gets play progress
	 * and, if allowed, play now. An unowned book with a pending transaction gets only the retry
	 * button. Any other book gets each buy button whose text is non-null.
	 */
	private void setupLongDescriptionDetails() {
		viewOption.ifSome(view ->
						model.ifSome(bookDetails -> {
							view.hideLoading();
							view.hideLoadingDialog();
							view.setBookTitle(bookDetails.getTitle());
							view.setBookAuthor(bookDetails.getAuthor());
							view.setBookCategory(bookDetails.getCategory());
							view.setBookImage(bookDetails.getImageUrl());
							view.setBookDetails(bookDetails.getBookDetails());
							view.setBookSummery(bookDetails.getSummery());
							view.setBookNarrator(bookDetails.getNarrator());
							view.setPublisher(bookDetails.getPublisher());
							view.setEditorialReviews(bookDetails.getEditorialReviews());
							view.setBookInWishListButtonState(bookDetails.isInWishList());
							if (bookDetails.getRentalStatusText() != null) {
								// The second argument is true when fewer than 24 hours remain: 23
								// gives true, 24 gives false.
								view.setRentalStatus(bookDetails.getRentalStatusText(), bookDetails.getHoursUntilRentalExpiration() < 24);
							}
							if (bookDetails.getUserOwnsBook()) {
								// Starts a separate progress request; its result fills the
								// progress line later.
								getPlayProgress();
								view.hideBuyButtons();
								view.hideSamplePlayButton();
								if (bookDetails.getShowPlayNowButton()) {
									view.showPlayNowButton();
								}
							} else {
								if (bookDetails.getIsPendingTransaction()) {
									view.hideBuyButtons();
									view.showRetryRedeemBookButton();
								} else {
									// onBuyBookClicked disables every buy button, and a redraw of
									// an unowned book turns them back on.
									view.setAllBuyButtonClickableState(true);
									if (bookDetails.getBuyBookWithCreditButtonText() != null) {
										view.showBuyBookWithCreditButton(bookDetails.getBuyBookWithCreditButtonText());
									}
									if (bookDetails.getDigitalBuyButtonText() != null) {
										view.showBuyDigitalButton(bookDetails.getDigitalBuyButtonText());
									}
									if (bookDetails.getRentalBuyButtonText() != null) {
										view.showBuyRentalButton(bookDetails.getRentalBuyButtonText());
									}
								}
							}
							if (bookDetails.getRating() != null) {
								view.setRating(bookDetails.getRating());
							}
		})
		);
	}

	private void getPlayProgress() {
		totalBookPlayProgressUseCase.execute(new DefaultDisposable<TotalPlayProgressEntity>() {

			@Override
			public void onNext(TotalPlayProgressEntity progress) {
				viewOption.ifSome(view -> {
					// Turns the fraction into a truncated whole percent, so 0.5 gives 50.
					int progressPercent = (int) (progress.getOverallProgressPercentage() * 100.0f);
					// The time is in milliseconds and this gives the minutes past the whole hour:
					// 5,400,000 ms is 90 minutes, and 90 % 60 gives 30.
					int minutesRemaining = (int) (progress.getTimeRemaining()/60000 % 60);
					// Gives whole hours: 5,400,000 ms is 1, so the text reads "50% - 1h 30m
					// Remaining". For 2,700,000 ms the hours are 0, so the else branch writes "50%
					// - 45m Remaining".
					int hoursRemaining = (int) (progress.getTimeRemaining()/3600000);
					if (hoursRemaining > 0) {
						view.setTotalPlayProgress(String.format(Locale.US, "%s%% - %sh %sm Remaining", progressPercent, hoursRemaining, minutesRemaining), progressPercent);
					} else {
						view.setTotalPlayProgress(String.format(Locale.US, "%s%% - %sm Remaining", progressPercent, minutesRemaining), progressPercent);
					}
				});
			}

		}, GetTotalBookPlayProgress.Params.forBook(bookId));
	}

	@Override public void viewDetached() {
		// The description request is kept while a purchase is pending. The sample play state is
		// always disposed. Other requests are not disposed here, and their late callbacks become
		// no-ops once viewOption is cleared below.
		if (!purchasePending) {
			getLongDescription.dispose();
		}
		getSamplePlayState.dispose();
		viewOption = Option.none();
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	/**
	 * The author bio loads only when the section is expanded, and each expansion sends a new
	 * request.
	 */
	public void authorBioExpanded() {
		getAuthorBio.execute(new DefaultDisposable<AuthorEntity>() {

			@Override
			public void onNext(AuthorEntity authorEntity) {
				viewOption.ifSome(view -> {
					view.setAuthorBio(authorEntity.getBio());
				});
			}
		}, GetAuthorBio.Params.forBook(bookId));
	}

	/**
	 * Reviews load only when the section is expanded, and each expansion sends a new request.
	 */
	public void userReviewsExpanded() {
		getUserReviews.execute(new DefaultDisposable<List<BookReviewEntity>>() {

			@Override
			public void onNext(List<BookReviewEntity> bookReviews) {
				viewOption.ifSome(view -> {
					view.setUserReviews(bookReviews);
				});
			}
		}, GetUserReviews.Params.forBook(bookId));

	}

	public void onWriteReviewButtonClick() {
		viewOption.ifSome(view -> view.goToReviewBookView(bookId));
	}

	/**
	 * Toggles optimistically. The request carries the new state, because !isInWishList is read
	 * before the flip below; the model and the button then flip at once. onError flips both back.
	 * The item id is the book id prefixed with "bd", so "42" becomes "bd42".
	 */
	public void onWishListButtonClick() {
		model.ifSome(m -> {
			wishListUseCase.execute(new DefaultDisposable<Void>() {
				@Override
				public void onError(Throwable e) {
					super.onError(e);
					m.setIsInWishList(!m.isInWishList());
					viewOption.ifSome(view -> view.setBookInWishListButtonState(m.isInWishList()));
				}
			}, AddRemoveItemFromWishList.Params.forItem("bd" + bookId, !m.isInWishList()));
			m.setIsInWishList(!m.isInWishList());
			viewOption.ifSome(view -> view.setBookInWishListButtonState(m.isInWishList()));
		});
	}

	public void onBuyBookWithCreditClicked() {
		// lift runs the function only when both model and view are present; the returned value is
		// discarded.
		model.lift(viewOption, (model, view) -> {
			view.showBuyBookWithCreditConfirmationDialog(model.getTitle());
			return view;
		});
	}

	/**
	 * Disables every buy button and marks the purchase pending before the request starts.
	 */
	public void onBuyBookClicked(boolean rental, boolean useCredit) {
		viewOption.ifSome(view -> view.setAllBuyButtonClickableState(false));
		purchasePending = true;
		model.ifSome(m -> {
			if (!useCredit) {
				viewOption.ifSome(LongDescriptionView::showLoadingDialog);
				buyBook.execute(new DefaultDisposable<Boolean>() {
					@Override
					public void onNext(Boolean purchaseSuccessful) {
						purchasePending = false;
						viewOption.ifSome(view -> {
							// After a success the buttons stay disabled; after a failure they are
							// enabled again.
							view.setAllBuyButtonClickableState(!purchaseSuccessful);
							view.hideLoadingDialog();
						});
					}
				}, m.getBuyBookWithCreditParams(bookId));
			} else {
				buyBook.execute(new DefaultDisposable<Boolean>() {

					@Override
					public void onNext(Boolean purchaseSuccessful) {
						purchasePending = false;
						viewOption.ifSome(view -> {
							if (purchaseSuccessful) {
								// Logs only a successful purchase, with the rental or digital
								// price chosen by the rental flag.
								view.logPurchase(m.getTitle(), rental ? m.getRentalPrice() : m.getDigitalPrice(), m.getPurchaseSKU(rental, bookId));
							}
							view.setAllBuyButtonClickableState(!purchaseSuccessful);
							view.hideLoadingDialog();
						});
					}
				}, m.getBuyWithAndroidPayParams(bookId, rental));
			}
		});
	}

	public void onShareClick() {

	}



	public void onPlayNowClick() {
		playNowClick.execute(new DefaultDisposable<Integer>() {

			@Override
			public void onNext(Integer playNowStatus) {
				// Only DOWNLOADED and NOT_DOWNLOADED navigate. Any other value leaves the screen
				// unchanged.
				if (playNowStatus == PlayNowClick.DOWNLOADED || playNowStatus == PlayNowClick.NOT_DOWNLOADED) {
					viewOption.ifSome(view -> view.goToNowPlayingView());
				}
			}
		}, PlayNowClick.Params.forActiveBook(bookId));

	}

	public void onPlaySampleClick() {
		// Toggles playback of the model's sample URI; nothing happens before the description has
		// loaded.
		model.ifSome(model -> samplePlayerControls.execute(new DefaultDisposable<Void>() {
		}, SamplePlayerControls.Params.forPlayPause(model.getAudioSampleUri())));
	}
}
