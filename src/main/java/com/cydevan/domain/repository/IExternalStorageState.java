/*
 * Single check of whether external storage can currently be written.
 */
package com.cydevan.domain.repository;

public interface IExternalStorageState {

    boolean isExternalStorageWritable();

}
