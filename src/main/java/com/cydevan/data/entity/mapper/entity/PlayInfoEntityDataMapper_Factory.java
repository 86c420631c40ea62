/*
 * Dagger factory for PlayInfoEntityDataMapper, which needs three dependencies. Each get() pulls
 * one value from each provider, in the order file utility, server utilities, user, and passes them
 * to a new mapper in that order.
 */
package com.cydevan.data.entity.mapper.entity;

import com.cydevan.data.entity.db.User;
import com.cydevan.data.net.rest.IServerUtils;
import com.cydevan.data.utils.FileUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayInfoEntityDataMapper_Factory implements Factory<PlayInfoEntityDataMapper> {
  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<IServerUtils> serverUtilsProvider;

  private final Provider<User> userProvider;

  /**
   * The three providers are only stored here; none of them is asked for a value until get().
   */
  public PlayInfoEntityDataMapper_Factory(Provider<FileUtil> fileUtilProvider,
      Provider<IServerUtils> serverUtilsProvider, Provider<User> userProvider) {
    this.fileUtilProvider = fileUtilProvider;
    this.serverUtilsProvider = serverUtilsProvider;
    this.userProvider = userProvider;
  }

  @Override
  public PlayInfoEntityDataMapper get() {
    return newInstance(fileUtilProvider.get(), serverUtilsProvider.get(), userProvider.get());
  }

  /**
   * Parameter order matches the constructor; because the provider types differ, swapping two
   * arguments fails to compile.
   */
  public static PlayInfoEntityDataMapper_Factory create(Provider<FileUtil> fileUtilProvider,
      Provider<IServerUtils> serverUtilsProvider, Provider<User> userProvider) {
    return new PlayInfoEntityDataMapper_Factory(fileUtilProvider, serverUtilsProvider, userProvider);
  }

  /**
   * Builds the mapper from values given directly, skipping the providers.
   */
  public static PlayInfoEntityDataMapper newInstance(FileUtil fileUtil, IServerUtils serverUtils,
      User user) {
    return new PlayInfoEntityDataMapper(fileUtil, serverUtils, user);
  }
}
