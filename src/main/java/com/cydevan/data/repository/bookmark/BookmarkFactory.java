/*
 * Builds the bookmark store, handing each new BookmarkDiskDataStore the injected session cache.
 */
package com.cydevan.data.repository.bookmark;

import com.cydevan.data.cache.ISessionCache;

import javax.inject.Inject;

public class BookmarkFactory {
	private ISessionCache session;

	@Inject
	public BookmarkFactory(ISessionCache session) {
		this.session = session;
	}

	public BookmarkData create() {
		return new BookmarkDiskDataStore(session);
	}
}
