/*
 * Dagger members injector that fills the fileUtil field of an UpdateTrackDownloadState.
 * injectMembers takes a FileUtil from the provider on each call and hands it to the static
 * injectFileUtil, which assigns the field directly; that is why the field must be visible within
 * this package rather than private.
 */
package com.cydevan.data.db.migrations;

import com.cydevan.data.utils.FileUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateTrackDownloadState_MembersInjector implements MembersInjector<UpdateTrackDownloadState> {
  private final Provider<FileUtil> fileUtilProvider;

  public UpdateTrackDownloadState_MembersInjector(Provider<FileUtil> fileUtilProvider) {
    this.fileUtilProvider = fileUtilProvider;
  }

  public static MembersInjector<UpdateTrackDownloadState> create(
      Provider<FileUtil> fileUtilProvider) {
    return new UpdateTrackDownloadState_MembersInjector(fileUtilProvider);
  }

  @Override
  public void injectMembers(UpdateTrackDownloadState instance) {
    injectFileUtil(instance, fileUtilProvider.get());
  }

  public static void injectFileUtil(UpdateTrackDownloadState instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
