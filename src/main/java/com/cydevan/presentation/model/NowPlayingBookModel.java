/*
 * Holds the identity and display data of the book on the now-playing screen: a numeric id, a
 * string book ID, a title, a SKU and a cover image URI. Each value is set and read through plain
 * accessors with no checks.
 */
package com.cydevan.presentation.model;

/**
 * The book open in the now-playing screen.
 */
public class NowPlayingBookModel {
    /**
     * The numeric id and the string bookID are separate fields, and neither is filled from the
     * other here.
     */
    private long id;
    private String bookID;
    private String title;
    private String sku;
    private String imageUri;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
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

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
}
