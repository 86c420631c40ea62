/*
 * Contract for finding books of one list that are absent from another.
 */
package com.cydevan.data.repository.library;

import com.cydevan.data.entity.db.Book;

import java.util.List;

public interface ListDiff {
	List<Book> getRemoved(List<Book> freshBooks, List<Book> oldBooks);
}
