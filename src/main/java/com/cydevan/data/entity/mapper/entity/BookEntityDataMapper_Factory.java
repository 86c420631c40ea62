/*
 * Dagger factory for BookEntityDataMapper; each get() asks the FileUtil provider for a value and
 * passes it to a new mapper.
 */
package com.cydevan.data.entity.mapper.entity;

import com.cydevan.data.utils.FileUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookEntityDataMapper_Factory implements Factory<BookEntityDataMapper> {
  private final Provider<FileUtil> fileUtilProvider;

  public BookEntityDataMapper_Factory(Provider<FileUtil> fileUtilProvider) {
    this.fileUtilProvider = fileUtilProvider;
  }

  @Override
  public BookEntityDataMapper get() {
    return newInstance(fileUtilProvider.get());
  }

  /**
   * Only stores the provider; no FileUtil is fetched until get() is called.
   */
  public static BookEntityDataMapper_Factory create(Provider<FileUtil> fileUtilProvider) {
    return new BookEntityDataMapper_Factory(fileUtilProvider);
  }

  /**
   * Builds the mapper from a FileUtil given directly.
   */
  public static BookEntityDataMapper newInstance(FileUtil fileUtil) {
    return new BookEntityDataMapper(fileUtil);
  }
}
