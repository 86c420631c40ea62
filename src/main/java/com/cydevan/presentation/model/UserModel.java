/*
 * Mutable holder for one user's name, play speed and skip time choices, and download and sync
 * preferences, read and written through plain accessors.
 */
package com.cydevan.presentation.model;

public class UserModel {
	private String userName;
	/**
	 * Both index fields start at 0 and are stored without range checks.
	 */
	private int playSpeedIndex;
	private int skipTimeIndex;
	private boolean cellDownloadsAllowed;
	private boolean storeBooksOnSD;
	private boolean askToSync;
	/**
	 * Starts at -1 instead of 0, so getId returns -1 until setId is called.
	 */
	private long id = -1L;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getPlaySpeedIndex() {
		return playSpeedIndex;
	}

	public void setPlaySpeedIndex(int playSpeedIndex) {
		this.playSpeedIndex = playSpeedIndex;
	}

	public int getSkipTimeIndex() {
		return skipTimeIndex;
	}

	public void setSkipTimeIndex(int skipTimeIndex) {
		this.skipTimeIndex = skipTimeIndex;
	}

	public boolean isCellDownloadsAllowed() {
		return cellDownloadsAllowed;
	}

	public void setCellDownloadsAllowed(boolean cellDownloadsAllowed) {
		this.cellDownloadsAllowed = cellDownloadsAllowed;
	}

	public boolean isStoreBooksOnSD() {
		return storeBooksOnSD;
	}

	public void setStoreBooksOnSD(boolean storeBooksOnSD) {
		this.storeBooksOnSD = storeBooksOnSD;
	}

	public boolean isAskToSync() {
		return askToSync;
	}

	public void setAskToSync(boolean askToSync) {
		this.askToSync = askToSync;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}
}
