/*
 * Contract for a session-scoped store that holds the session's Dagger component and module, the
 * active book, the book being downloaded and the last added bookmark, each returned wrapped in an
 * Option so an absent value is explicit.
 */
package com.cydevan.data.cache;

import com.cydevan.DI.components.SessionComponent;
import com.cydevan.DI.modules.SessionModule;
import com.cydevan.data.entity.db.Book;
import com.cydevan.data.entity.db.Bookmark;

import polanski.option.Option;

public interface ISessionCache {

    void setSessionComponent(final SessionComponent sessionComponent);

    void setSessionModule(final SessionModule sessionModule);

    Option<SessionModule> getSessionModule();

    Option<SessionComponent> getSessionComponent();

    Option<Book> getActiveBook();

    void setActiveBook(final Book book);

    Option<Book> getDownloadingBook();

    void setDownloadingBook(Book book);

    Option<Bookmark> getLastAddedBookmark();

    void setLastAddedBookmark(Bookmark bookmark);

    void flush();
}
