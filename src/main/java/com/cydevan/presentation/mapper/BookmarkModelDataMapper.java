package com.cydevan.presentation.mapper;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.entity.BookmarkEntity;
import com.cydevan.presentation.model.BookmarkModel;

import javax.inject.Inject;

/**
 * Mapper class used to transform {@link BookmarkEntity} in the domain layer to {@link BookmarkModel} in the
 * presentation layer.
 */
@PerFrag
public class BookmarkModelDataMapper {
    /**
     * Scoped per fragment; the mapper keeps no state.
     */
    @Inject
    public BookmarkModelDataMapper() {
    }

    /**
     * Copies each field one to one with no defaults; a null bookmark throws NullPointerException.
     */
    public BookmarkModel transform(BookmarkEntity bookmark) {
        BookmarkModel bookmarkModel = new BookmarkModel();
        bookmarkModel.setId(bookmark.getId());
        bookmarkModel.setTrackIndex(bookmark.getTrackIndex());
        bookmarkModel.setPosition(bookmark.getPosition());
        bookmarkModel.setTrackName(bookmark.getTrackName());
        bookmarkModel.setDate(bookmark.getDate());
        bookmarkModel.setNote(bookmark.getNote());
        return bookmarkModel;
    }
}
