/*
 * Loads the user's existing review for a book once and fills the review form with its text,
 * nickname, title and three ratings. On submit it reads the form back from the view, sends it with
 * ReviewBook and navigates back when that request completes. setBookID must be called before the
 * first viewResumed, because the load request is built from bookID.
 */
package com.cydevan.presentation.presenter.library;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.entity.BookReviewEntity;
import com.cydevan.domain.interactor.library.book.GetUserReview;
import com.cydevan.domain.interactor.library.book.ReviewBook;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.ReviewBookView;

import java.util.ArrayList;

import javax.inject.Inject;

import polanski.option.Option;

@PerFrag
public class ReviewBookPresenter implements ViewPresenter<ReviewBookView> {

	Option<ReviewBookView> viewOption   = Option.none();
	/**
	 * Cleared right after the first load request starts, so later resumes do not request the
	 * stored review again.
	 */
	private       boolean          isFirstLoad = true;
	private       ReviewBook reviewBook;
	private       String           bookID;
	private       GetUserReview    getUserReview;

	@Inject
	public ReviewBookPresenter(ReviewBook reviewBook, GetUserReview getUserReview) {
		this.reviewBook = reviewBook;
		this.getUserReview = getUserReview;
	}

	@Override
	public void viewCreated(ReviewBookView view) {
		viewOption = Option.ofObj(view);
	}

	@Override
	public void viewResumed(ReviewBookView view) {
		viewOption = Option.ofObj(view);
		if (isFirstLoad) {
			getUserReview.execute(new DefaultDisposable<BookReviewEntity>() {
									  @Override
									  public void onNext(BookReviewEntity review) {
										  view.setReview(review.getReview());
										  view.setNickName(review.getNickname());
										  view.setReviewTitle(review.getReviewTitle());
										  view.setNarrationRating(review.getNarrationRating());
										  view.setOverallPerofrmanceRating(review.getOverallPerformanceRating());
										  view.setStoryRating(review.getStoryRating());
									  }
								  },
					GetUserReview.Params.forBook(bookID));
			isFirstLoad = false;
		}
	}

	@Override
	public void viewDetached() {
		viewOption = Option.none();
		// Detaching disposes both use cases as well as clearing the view.
		reviewBook.dispose();
		getUserReview.dispose();
	}

	public void onSubmitButtonClick() {
		// The ratings go in the order overall performance, narration, story. Each is 0 when no
		// view is attached, and each text field below defaults to "".
		ArrayList<Integer> ratings = new ArrayList<>(3);
		ratings.add(viewOption.map(ReviewBookView::getOverallPerformanceRating).orDefault(() -> 0));
		ratings.add(viewOption.map(ReviewBookView::getNarrationRating).orDefault(() -> 0));
		ratings.add(viewOption.map(ReviewBookView::getStoryRating).orDefault(() -> 0));
		reviewBook.execute(new DefaultDisposable<Void>() {

			@Override
			public void onComplete() {
				// Navigation waits for completion, since onNext does nothing.
				viewOption.ifSome(ReviewBookView::navigateBack);
			}

			@Override
			public void onNext(Void v) {

			}
		}, ReviewBook.Params.forBook(viewOption.map(ReviewBookView::getBookID).orDefault(() -> ""),
				viewOption.map(ReviewBookView::getNickName).orDefault(() -> ""),
				viewOption.map(ReviewBookView::getReviewTitle).orDefault(() -> ""),
				viewOption.map(ReviewBookView::getReview).orDefault(() -> ""),
				ratings));
	}

	public void setBookID(String bookID) {
		// Rejects null with an IllegalArgumentException, so the load request never gets a null id
		// from this setter.
		if (bookID == null) {
			throw new IllegalArgumentException("bookID cannot be null");
		}
		this.bookID = bookID;
	}
}
