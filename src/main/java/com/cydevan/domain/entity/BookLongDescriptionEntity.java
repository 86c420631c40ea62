/*
 * Plain mutable holder for the detailed view of one book: text details, prices, credit counts,
 * dates, ownership and wishlist flags, and links. Every field has one getter and one setter that
 * read or write it directly with no checks, so any value, including null, is accepted, and nothing
 * here is derived or validated.
 */
package com.cydevan.domain.entity;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class BookLongDescriptionEntity {
    private String title;
    private String author;
    private String narrator;
    /**
     * Prices and counts are boxed Float and Integer, so they start as null and stay null until
     * set; unboxing one into a float or int while it is null throws NullPointerException.
     */
    private Float rentalPrice;
    private Float digitalPrice;
    private Integer digitalCreditPrice;
    private String category;
    private String abridgement;
    /**
     * Null until setQuotes runs.
     */
    private ArrayList<String> quotes;
    /**
     * The boolean flags are primitives that default to false, so an unset flag reads the same as
     * an explicit false.
     */
    private boolean isInWishList;
    private boolean userOwnsBook;
    /**
     * Defaults to 0 when never set.
     */
    private long runtime;
    private String description;
    private String url;
    private String largeImage;
    /**
     * The Joda DateTime fields start as null until their setters run.
     */
    private DateTime pubDate;
    private Integer rentalPeriod;
    private DateTime expirationDate;
    private Integer numberOfCreditsUserHas;
    private Integer gracePeriod;
    private String sampleUrl;
    private DateTime startDate;
    private DateTime releaseDate;
    private String publisher;
    private boolean pendingTransaction;
    private Integer rating;
    private String bookId;
    private boolean drm;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * For example, float p = getRentalPrice() throws NullPointerException when no price was set,
     * while Float p simply holds null.
     */
    public Float getRentalPrice() {
        return rentalPrice;
    }

    public void setRentalPrice(Float rentalPrice) {
        this.rentalPrice = rentalPrice;
    }

    public boolean isUserOwnsBook() {
        return userOwnsBook;
    }

    public void setUserOwnsBook(boolean userOwnsBook) {
        this.userOwnsBook = userOwnsBook;
    }

    public Float getDigitalPrice() {
        return digitalPrice;
    }

    public void setDigitalPrice(Float digitalPrice) {
        this.digitalPrice = digitalPrice;
    }

    public Integer getDigitalCreditPrice() {
        return digitalCreditPrice;
    }

    public void setDigitalCreditPrice(Integer digitalCreditPrice) {
        this.digitalCreditPrice = digitalCreditPrice;
    }

    public boolean isInWishList() {
        return isInWishList;
    }

    /**
     * Writes the field without this. because the parameter name differs from the field name.
     */
    public void setInWishList(boolean inWishList) {
        isInWishList = inWishList;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAbridgement() {
        return abridgement;
    }

    public void setAbridgement(String abridgement) {
        this.abridgement = abridgement;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to it changes this entity's
     * quotes.
     */
    public ArrayList<String> getQuotes() {
        return quotes;
    }

    /**
     * Keeps the caller's list by reference, so later changes made through that list show up here.
     */
    public void setQuotes(ArrayList<String> quotes) {
        this.quotes = quotes;
    }

    public long getRuntime() {
        return runtime;
    }

    public void setRuntime(long runtime) {
        this.runtime = runtime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getNarrator() {
        return narrator;
    }

    public void setNarrator(String narrator) {
        this.narrator = narrator;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setPubDate(DateTime pubDate) {
        this.pubDate = pubDate;
    }

    public void setRentalPeriod(Integer rentalPeriod) {
        this.rentalPeriod = rentalPeriod;
    }

    public DateTime getPubDate() {
        return pubDate;
    }

    public Integer getRentalPeriod() {
        return rentalPeriod;
    }

    public void setNumberOfCreditsUserHas(Integer numberOfCreditsUserHas) {
        this.numberOfCreditsUserHas = numberOfCreditsUserHas;
    }

    /**
     * Boxed like the prices, so the value can be null when the count was never set.
     */
    public Integer getNumberOfCreditsUserHas() {
        return numberOfCreditsUserHas;
    }

    public void setSampleUrl(String sampleUrl) {
        this.sampleUrl = sampleUrl;
    }

    public String getSampleUrl() {
        return sampleUrl;
    }

    public DateTime getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(DateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Integer getGracePeriod() {
        return gracePeriod;
    }

    public void setGracePeriod(Integer gracePeriod) {
        this.gracePeriod = gracePeriod;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(DateTime releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public boolean isPendingTransaction() {
        return pendingTransaction;
    }

    public void setPendingTransaction(boolean pendingTransaction) {
        this.pendingTransaction = pendingTransaction;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Integer getRating() {
        return rating;
    }

    public boolean isDrm() {
        return drm;
    }

    public void setDrm(boolean drm) {
        this.drm = drm;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
