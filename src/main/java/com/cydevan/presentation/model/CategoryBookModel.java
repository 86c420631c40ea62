/*
 * Carries one store book's display fields: author, narrator, cover image URL, title, two
 * identifiers and a page URL, plus whether the book is on the wish list. Every member is a plain
 * getter or setter with no validation or defaults, so the strings stay null until they are set and
 * inWishlist starts out false.
 */
package com.cydevan.presentation.model;

/**
 * A store book in a category, search or wish-list grid.
 */
public class CategoryBookModel {
    private String author;
    private String narrator;
    private String imageUrl;
    private String title;
    /**
     * sku and bookID are kept as separate strings, and nothing in this class derives one from the
     * other or keeps the two consistent.
     */
    private String sku;
    private String bookID;
    private String downpourUrl;
    /**
     * Starts false, so a book counts as not wished for until setInWishlist(true) is called.
     */
    private boolean inWishlist;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public String getDownpourUrl() {
        return downpourUrl;
    }

    public void setDownpourUrl(String downpourUrl) {
        this.downpourUrl = downpourUrl;
    }

    public boolean isInWishlist() {
        return inWishlist;
    }

    public void setInWishlist(boolean inWishlist) {
        this.inWishlist = inWishlist;
    }
}
