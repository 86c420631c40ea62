/*
 * Holds everything a detailed book page displays, such as texts, prices, rental state and purchase
 * flags, as mutable fields set one at a time through setters. Besides plain accessors it builds
 * BuyBook.Params for purchases. A store SKU is made by prefixing an id with "dr" for a rental or
 * "bd" for an outright buy, and the matching price is passed on as text. The purchase builders
 * read title, drm, both dates, a price and, for credits, creditPrice, so those fields should be
 * set before calling them.
 */
package com.cydevan.presentation.model;

import com.cydevan.domain.interactor.store.BuyBook;

import org.joda.time.DateTime;

public class LongDescriptionBookModel {

	private String title;

	private String category;

	private String author;

	private String publisher;

	private boolean userOwnsBook;

	// The book narrator.
	private String narrator;

	// The web address of an image for this book.
	private String imageUrl;

	// A written description of the book.
	private String summery;

	// A description that contains additional details about the book.
	private String bookDetails;

	// A written review of this book.
	private String editorialReviews;

	// The URI of the audio sample of this book.
	private String audioSampleUri;

	private String rentalBuyButtonText;

	private String digitalBuyButtonText;

	private String buyBookWithCreditButtonText;

	private String rentalStatusText;

	/**
	 * Stays 0 until set; nothing here derives it from expirationDate.
	 */
	private int hoursUntilRentalExpiration;

	/**
	 * Boxed, so getRating returns null when no rating was set.
	 */
	private Float rating;

	private boolean isInWishList;

	private boolean isPendingTransaction;

	/**
	 * Boxed and null until set. getBuyBookWithCreditParams and the non-rental path of
	 * getBuyWithAndroidPayParams call toString on it, so it must be set first.
	 */
	private Float digitalPrice;

	/**
	 * Same rule as digitalPrice, for the rental path of getBuyWithAndroidPayParams.
	 */
	private Float rentalPrice;

	private boolean showPlayNowButton;

	/**
	 * Passed unchanged into both purchase parameter builders.
	 */
	private boolean drm;

	// The date of the book's retail release.
	private DateTime releaseDate;

	// The date that the current user's rental expires for the book.
	private DateTime expirationDate;

	// The price of the book in credits.
	private int creditPrice;

	/**
	 * The purchase builders take the id as an argument and do not read this field.
	 */
	private String bookId;

	public void setRating(Float rating) {
		this.rating = rating;
	}

	public Float getRating() {
		return rating;
	}

	public void setBookDetails(String bookDetails) {
		this.bookDetails = bookDetails;
	}

	public String getBookDetails() {
		return bookDetails;
	}

	public void setRentalBuyButtonText(String rentalBuyButtonText) {
		this.rentalBuyButtonText = rentalBuyButtonText;
	}

	public String getRentalBuyButtonText() {
		return rentalBuyButtonText;
	}

	public void setDigitalBuyButtonText(String digitalBuyButtonText) {
		this.digitalBuyButtonText = digitalBuyButtonText;
	}

	public String getDigitalBuyButtonText() {
		return digitalBuyButtonText;
	}

	public void setBuyBookWithCreditButtonText(String buyBookWithCreditButtonText) {
		this.buyBookWithCreditButtonText = buyBookWithCreditButtonText;
	}

	public String getBuyBookWithCreditButtonText() {
		return buyBookWithCreditButtonText;
	}

	public void setHoursUntilRentalExpiration(int hoursUntilRentalExpiration) {
		this.hoursUntilRentalExpiration = hoursUntilRentalExpiration;
	}

	public int getHoursUntilRentalExpiration() {
		return hoursUntilRentalExpiration;
	}

	public void setRentalStatusText(String rentalStatusText) {
		this.rentalStatusText = rentalStatusText;
	}

	public String getRentalStatusText() {
		return rentalStatusText;
	}

	public void setEditorialReviews(String editorialReviews) {
		this.editorialReviews = editorialReviews;
	}

	public String getEditorialReviews() {
		return editorialReviews;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setSummery(String summery) {
		this.summery = summery;
	}

	public String getSummery() {
		return summery;
	}

	public void setAudioSampleUri(String audioSampleUri) {
		this.audioSampleUri = audioSampleUri;
	}

	public String getAudioSampleUri() {
		return audioSampleUri;
	}

	public void setUserOwnsBook(boolean userOwnsBook) {
		this.userOwnsBook = userOwnsBook;
	}

	public boolean getUserOwnsBook() {
		return userOwnsBook;
	}

	public void setIsInWishList(boolean isInWishList) {
		this.isInWishList = isInWishList;
	}

	public boolean isInWishList() {
		return isInWishList;
	}

	public void setShowPlayNowButton(boolean showPlayNowButton) {
		this.showPlayNowButton = showPlayNowButton;
	}

	public boolean getShowPlayNowButton() {
		return showPlayNowButton;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategory() {
		return category;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthor() {
		return author;
	}

	public void setNarrator(String narrator) {
		this.narrator = narrator;
	}

	public String getNarrator() {
		return narrator;
	}

	public void setIsPendingTransaction(boolean isPendingTransaction) {
		this.isPendingTransaction = isPendingTransaction;
	}

	public boolean getIsPendingTransaction() {
		return isPendingTransaction;
	}

	/**
	 * Always uses the "bd" prefix with digitalPrice as the price text, and adds creditPrice, which
	 * is 0 if never set. For example, id "42" with digitalPrice 9.99f gives SKU "bd42" and price
	 * "9.99".
	 */
	public BuyBook.Params getBuyBookWithCreditParams(String longDescriptionBookModel){
		return BuyBook.Params.buyBookWithCredits("bd" + longDescriptionBookModel, digitalPrice.toString(),
				getTitle(), drm, expirationDate, releaseDate, creditPrice);
	}

	/**
	 * For example, (true, "42") gives "dr42" and (false, "42") gives "bd42"; the id itself is not
	 * checked.
	 */
	public String getPurchaseSKU(boolean isRental, String sameSKU){
		String sku = sameSKU;
		if (isRental){
			sku = "dr" + sku;
		} else{
			sku = "bd" + sku;
		}
		return sku;
	}

	/**
	 * Arguments come in the order id then flag, the reverse of getPurchaseSKU. The one flag picks
	 * both prefix and price, so a rental always pairs "dr" with rentalPrice and a buy pairs "bd"
	 * with digitalPrice.
	 */
	public BuyBook.Params getBuyWithAndroidPayParams(String sameSKU, boolean isRental){
		String sku = getPurchaseSKU(isRental, sameSKU);
		Float price;
		if (isRental){
			price = rentalPrice;
		} else {
			price = digitalPrice;
		}
		// The chosen price must be non-null because toString is called on it; unlike the credit
		// variant, no credit price is passed.
		return BuyBook.Params.buyBookWithAndroidPay(sku, price.toString(),
				getTitle(), drm, expirationDate, releaseDate);
	}

	public void setDigitalPrice(Float digitalPrice) {
		this.digitalPrice = digitalPrice;
	}

	public Float getDigitalPrice() {
		return digitalPrice;
	}

	public void setRentalPrice(Float rentalPrice) {
		this.rentalPrice = rentalPrice;
	}

	public Float getRentalPrice() {
		return rentalPrice;
	}

	public void setDrm(boolean drm) {
		this.drm = drm;
	}

	public boolean isDrm() {
		return drm;
	}

	/**
	 * There is no getter; the dates are read only by the purchase builders.
	 */
	public void setExpirationDate(DateTime expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setReleaseDate(DateTime releaseDate) {
		this.releaseDate = releaseDate;
	}

	/**
	 * The Integer is unboxed into the int field, so a null argument throws NullPointerException.
	 */
	public void setCreditPrice(Integer openPrice) {
		this.creditPrice = openPrice;
	}

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}
}
