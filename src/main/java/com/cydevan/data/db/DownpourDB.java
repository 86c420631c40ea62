/*
 * Name and schema version constants for the app's database.
 */
package com.cydevan.data.db;

public class DownpourDB {

    public static final int VERSION = 12;
    public static final String NAME = "Downpour";
}
