/*
 * Keeps per-session state in memory: the Dagger session component and module, the active and
 * downloading books, and the last added bookmark. The two book setters compare ids so that when
 * the active and downloading books are the same book, both fields share one Book instance and a
 * change through one is seen through the other. flush empties the books, bookmark and component.
 */
package com.cydevan.data.cache;

import com.cydevan.DI.components.SessionComponent;
import com.cydevan.DI.modules.SessionModule;
import com.cydevan.data.entity.db.Book;
import com.cydevan.data.entity.db.Bookmark;

import javax.inject.Inject;

import polanski.option.Option;

public class SessionCacheImp implements ISessionCache {

    /**
     * Held as plain nullable references and wrapped on each read, unlike the Option fields below.
     */
    private Book activeBook;
    private Book downloadingBook;
    private Option<Bookmark> lastBookmark = Option.none();
    private Option<SessionComponent> sessionComponentOption = Option.none();
    private Option<SessionModule> sessionModuleOption = Option.none();

    @Inject
    public SessionCacheImp() {

    }

    @Override
    public void setSessionComponent(final SessionComponent sessionComponent) {
        this.sessionComponentOption = Option.ofObj(sessionComponent);
    }

    @Override
    public void setSessionModule(final SessionModule sessionModule) {
        this.sessionModuleOption = Option.ofObj(sessionModule);
    }

    public Option<SessionModule> getSessionModule() {
        return this.sessionModuleOption;
    }

    public Option<SessionComponent> getSessionComponent() {
        return this.sessionComponentOption;
    }

    @Override
    public Option<Book> getActiveBook() {
        return Option.ofObj(activeBook);
    }

    @Override
    public void setActiveBook(final Book book) {

        // Same id as the current active book keeps the existing instance instead of replacing it
        // with the new object.
        if (activeBook != null && book != null && activeBook.id == book.id) {
            return;
        }

        // If the downloading book has this id, reuse that instance; e.g. downloading id 7 and
        // setActiveBook(a new Book with id 7) leaves both fields on one object. A null book skips
        // both checks and clears activeBook.
        if (downloadingBook != null && book != null && downloadingBook.id == book.id)
            activeBook = downloadingBook;
        else
            activeBook = book;
    }

    @Override
    public Option<Book> getDownloadingBook() {
        return Option.ofObj(downloadingBook);
    }

    @Override
    public void setDownloadingBook(final Book book) {
        // Mirrors setActiveBook: a repeated id keeps the current instance, a match with the active
        // book shares that instance, and null clears the field.
        if (downloadingBook != null && book != null && downloadingBook.id == book.id) {
            return;
        }
        if (activeBook != null && book != null && book.id == activeBook.id) {
            downloadingBook = activeBook;
        } else
            downloadingBook = book;
    }

    @Override
    public Option<Bookmark> getLastAddedBookmark() {
        return lastBookmark;
    }

    @Override
    public void setLastAddedBookmark(Bookmark bookmark) {
        lastBookmark = Option.ofObj(bookmark);
    }

    @Override
    public void flush() {
        // Books and bookmark go back to empty so the next session starts with no selection.
        activeBook = null;
        downloadingBook = null;
        lastBookmark = Option.none();
        sessionComponentOption = Option.none();
    }
}
