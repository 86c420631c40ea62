/*
 * Builds LongDescriptionPresenter instances for Dagger injection. It holds one Provider for each
 * constructor dependency, and get() asks each provider for a value and hands all eleven to
 * newInstance, which calls the presenter's injected constructor. create is a static shortcut for
 * the constructor, and newInstance lets callers that already hold the dependencies build a
 * presenter without providers. Each get() call builds a new presenter; the factory keeps no
 * instance of its own.
 */
package com.cydevan.presentation.presenter.library;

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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LongDescriptionPresenter_Factory implements Factory<LongDescriptionPresenter> {
	/**
	 * These fields are in the same order as the presenter's constructor parameters. Every
	 * parameter type is distinct, so a mix-up in get() or newInstance fails to compile rather than
	 * swapping dependencies.
	 */
	private final Provider<GetLongDescription>             getLongDescriptionProvider;
	private final Provider<GetAuthorBio>                   getAuthorBioProvider;
	private final Provider<GetUserReviews>                 getUserReviewsProvider;
	private final Provider<AddRemoveItemFromWishList>      wishListUseCaseProvider;
	private final Provider<PlayNowClick>                   playNowClickProvider;
	private final Provider<BuyBook>                        buyBookProvider;
	private final Provider<SamplePlayerControls>           samplePlayerControlsProvider;
	private final Provider<GetSamplePlayState>             getSamplePlayStateProvider;
	private final Provider<GetTotalBookPlayProgress>       totalBookPlayProgressUseCaseProvider;
	private final Provider<LongDescriptionModelDataMapper> mapperProvider;
	private final Provider<CheckIncompleteTransactions>    checkIncompleteTransactionsProvider;

	public LongDescriptionPresenter_Factory(
			Provider<GetLongDescription> getLongDescriptionProvider,
			Provider<GetAuthorBio> getAuthorBioProvider,
			Provider<GetUserReviews> getUserReviewsProvider,
			Provider<AddRemoveItemFromWishList> wishListUseCaseProvider,
			Provider<PlayNowClick> playNowClickProvider,
			Provider<BuyBook> buyBookProvider,
			Provider<SamplePlayerControls> samplePlayerControlsProvider,
			Provider<GetSamplePlayState> getSamplePlayStateProvider,
			Provider<GetTotalBookPlayProgress> totalBookPlayProgressUseCaseProvider,
			Provider<LongDescriptionModelDataMapper> mapperProvider,
			Provider<CheckIncompleteTransactions> checkIncompleteTransactionsProvider) {
		// Only stores the providers. None is called until get().
		this.getLongDescriptionProvider = getLongDescriptionProvider;
		this.getAuthorBioProvider = getAuthorBioProvider;
		this.getUserReviewsProvider = getUserReviewsProvider;
		this.wishListUseCaseProvider = wishListUseCaseProvider;
		this.playNowClickProvider = playNowClickProvider;
		this.buyBookProvider = buyBookProvider;
		this.samplePlayerControlsProvider = samplePlayerControlsProvider;
		this.getSamplePlayStateProvider = getSamplePlayStateProvider;
		this.totalBookPlayProgressUseCaseProvider = totalBookPlayProgressUseCaseProvider;
		this.mapperProvider = mapperProvider;
		this.checkIncompleteTransactionsProvider = checkIncompleteTransactionsProvider;
	}

	/**
	 * Calls each provider once per get(), in constructor order, so a provider that returns new
	 * objects gives each presenter its own use cases and mapper.
	 */
	@Override public LongDescriptionPresenter get() {
		return newInstance(getLongDescriptionProvider.get(), getAuthorBioProvider.get(), getUserReviewsProvider.get(), wishListUseCaseProvider.get(), playNowClickProvider.get(), buyBookProvider.get(), samplePlayerControlsProvider.get(), getSamplePlayStateProvider.get(), totalBookPlayProgressUseCaseProvider
				.get(), mapperProvider.get(), checkIncompleteTransactionsProvider.get());
	}

	public static LongDescriptionPresenter_Factory create(
			Provider<GetLongDescription> getLongDescriptionProvider,
			Provider<GetAuthorBio> getAuthorBioProvider,
			Provider<GetUserReviews> getUserReviewsProvider,
			Provider<AddRemoveItemFromWishList> wishListUseCaseProvider,
			Provider<PlayNowClick> playNowClickProvider,
			Provider<BuyBook> buyBookProvider,
			Provider<SamplePlayerControls> samplePlayerControlsProvider,
			Provider<GetSamplePlayState> getSamplePlayStateProvider,
			Provider<GetTotalBookPlayProgress> totalBookPlayProgressUseCaseProvider,
			Provider<LongDescriptionModelDataMapper> mapperProvider,
			Provider<CheckIncompleteTransactions> checkIncompleteTransactionsProvider) {
		// Same as calling the constructor; the providers are not checked for null here.
		return new LongDescriptionPresenter_Factory(getLongDescriptionProvider, getAuthorBioProvider, getUserReviewsProvider, wishListUseCaseProvider, playNowClickProvider, buyBookProvider, samplePlayerControlsProvider, getSamplePlayStateProvider, totalBookPlayProgressUseCaseProvider, mapperProvider, checkIncompleteTransactionsProvider);
	}

	public static LongDescriptionPresenter newInstance(
			GetLongDescription getLongDescription, GetAuthorBio getAuthorBio, GetUserReviews getUserReviews, AddRemoveItemFromWishList wishListUseCase, PlayNowClick playNowClick, BuyBook buyBook, SamplePlayerControls samplePlayerControls, GetSamplePlayState getSamplePlayState, GetTotalBookPlayProgress totalBookPlayProgressUseCase, LongDescriptionModelDataMapper mapper, CheckIncompleteTransactions checkIncompleteTransactions) {
		// Passes the arguments straight through in order. The fourth lands in the
		// addRemoveItemFromWishList parameter, which the presenter stores as wishListUseCase.
		return new LongDescriptionPresenter(getLongDescription, getAuthorBio, getUserReviews, wishListUseCase, playNowClick, buyBook, samplePlayerControls, getSamplePlayState, totalBookPlayProgressUseCase, mapper, checkIncompleteTransactions);
	}
}
