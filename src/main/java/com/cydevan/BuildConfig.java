package com.cydevan;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.cydevan";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "downpour";
	public static final int VERSION_CODE = 203;
	public static final String VERSION_NAME = "3.0.20";
}
