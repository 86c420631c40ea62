/*
 * Confirms deleting one book. getMessage shows a Delete/cancel dialog with the book's title;
 * positiveAction hands the book's id to IDeleteBooks and returns its Completable, while cancel
 * keeps the inherited no-op.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.MessageEntity;
import com.cydevan.domain.interactor.library.core.interfaces.IDeleteBooks;

import io.reactivex.Completable;

import java.util.ArrayList;

public class DeleteTitle extends Message {

    private BookEntity bookEntity;
    private IDeleteBooks deleteBook;

    public DeleteTitle(BookEntity bookEntity, IDeleteBooks deleteBook) {
        this.bookEntity = bookEntity;
        this.deleteBook = deleteBook;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();

        messageEntity.setTitle("Delete Title?");
        messageEntity.setMessage("Are you sure you wan't to delete " + bookEntity.getTitle() + "?" +
                " This title wil be stored in the cloud and may be downloaded again at any time.");
        messageEntity.setPositiveButton("Delete");
        messageEntity.setNegativedButton("cancel");

        return messageEntity;
    }

    @Override
    public Completable positiveAction() {
        // deleteBooks takes a list of ids, so this book's id is wrapped in a one-element list.
        ArrayList<Long> bookEntities = new ArrayList<>();
        bookEntities.add(bookEntity.getId());

        return deleteBook.deleteBooks(bookEntities);
    }
}
