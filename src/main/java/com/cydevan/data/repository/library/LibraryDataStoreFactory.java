/*
 * Holds the injected dependencies and builds a library store on demand: create gives a new
 * disk-backed store and createCloudDataStore a new REST-backed one. The User given at construction
 * is passed to every disk store, so their queries are scoped to that user's id.
 */
package com.cydevan.data.repository.library;

import com.cydevan.data.cache.ISessionCache;
import com.cydevan.data.entity.db.User;
import com.cydevan.data.entity.mapper.dao.BookMapper;
import com.cydevan.data.net.rest.IRestApi;
import com.cydevan.data.utils.FileUtil;

import javax.inject.Inject;

public class LibraryDataStoreFactory {
    private final FileUtil fileUtil;
    private final ISessionCache sessionCache;
    private final IRestApi restApi;
    private final BookMapper bookMapper;
    private User user;

    @Inject
	public LibraryDataStoreFactory(FileUtil fileUtil, ISessionCache sessionCache, IRestApi restApi, BookMapper bookMapper, User user) {
		this.fileUtil = fileUtil;
		this.sessionCache = sessionCache;
		this.restApi = restApi;
		this.bookMapper = bookMapper;
		this.user = user;
	}
	
	public LibraryData create() {
		return new LibraryDiskDataStore(fileUtil, sessionCache, user);
	}

	public LibraryData createCloudDataStore() {
		return new LibraryCloudDataStore(restApi, bookMapper);
	}
}
