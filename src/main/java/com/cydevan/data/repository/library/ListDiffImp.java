/*
 * Compares two book lists by numeric id, returning each book of freshBooks whose id appears
 * nowhere in oldBooks, in freshBooks order; the nested scan costs freshBooks.size() times
 * oldBooks.size() comparisons.
 */
package com.cydevan.data.repository.library;

import com.cydevan.data.entity.db.Book;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ListDiffImp implements ListDiff {

	@Inject
	public ListDiffImp() {
		//do nothing
	}

	private boolean compare(Book current, Book old) {
		return current.id == old.id;
	}

	@Override
	public List<Book> getRemoved(List<Book> freshBooks, List<Book> oldBooks) {
		boolean isNew;
		List<Book> removedBooks = new ArrayList<>();
		for (int i = 0; i < freshBooks.size(); i++) {
			isNew = false;
			Book currentBook = freshBooks.get(i);
			for (int j = 0; j < oldBooks.size(); j++) {
				Book oldBook = oldBooks.get(j);
				if (this.compare(currentBook, oldBook)) {
					// isNew is set once a matching id is found, and only books left without a
					// match are added.
					isNew = true;
					break;
				}
			}
			if (!isNew) {
				removedBooks.add(currentBook);
			}
		}
		return removedBooks;
	}
}
