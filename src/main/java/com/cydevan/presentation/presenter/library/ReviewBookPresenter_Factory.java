/*
 * Builds ReviewBookPresenter instances for Dagger injection. get() takes a ReviewBook and a
 * GetUserReview from the two providers and passes them to newInstance, which calls the injected
 * constructor, so each call yields a new presenter.
 */
package com.cydevan.presentation.presenter.library;

import com.cydevan.domain.interactor.library.book.GetUserReview;
import com.cydevan.domain.interactor.library.book.ReviewBook;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewBookPresenter_Factory implements Factory<ReviewBookPresenter> {
	private final Provider<ReviewBook>  reviewBookProvider;
	private final Provider<GetUserReview> getUserReviewProvider;

	public ReviewBookPresenter_Factory(
			Provider<ReviewBook> reviewBookProvider,
			Provider<GetUserReview> getUserReviewProvider) {
		this.reviewBookProvider = reviewBookProvider;
		this.getUserReviewProvider = getUserReviewProvider;
	}

	@Override public ReviewBookPresenter get() {
		// Calls each provider once per get(), in constructor order.
		return newInstance(reviewBookProvider.get(), getUserReviewProvider.get());
	}

	public static ReviewBookPresenter_Factory create(
			Provider<ReviewBook> reviewBookProvider,
			Provider<GetUserReview> getUserReviewProvider) {
		// Same as calling the constructor; the providers are only stored.
		return new ReviewBookPresenter_Factory(reviewBookProvider, getUserReviewProvider);
	}

	public static ReviewBookPresenter newInstance(ReviewBook reviewBook, GetUserReview getUserReview) {
		return new ReviewBookPresenter(reviewBook, getUserReview);
	}
}
