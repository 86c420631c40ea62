/*
 * Builds DownloadDAO instances for Dagger from four providers, one for each constructor argument.
 */
package com.cydevan.domain.interactor.download.core;

import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.ITrackRepository;
import com.cydevan.domain.repository.IUserRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Stores providers rather than values, so nothing is resolved until get is called.
 */
public final class DownloadDAO_Factory implements Factory<DownloadDAO> {
  private final Provider<ILibraryRepository> libraryRepositoryProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<ITrackRepository> trackRepositoryProvider;

  private final Provider<Scheduler> downloaderDataThreadProvider;

  public DownloadDAO_Factory(
      Provider<ILibraryRepository> libraryRepositoryProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<ITrackRepository> trackRepositoryProvider,
      Provider<Scheduler> downloaderDataThreadProvider) {
    this.libraryRepositoryProvider = libraryRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.trackRepositoryProvider = trackRepositoryProvider;
    this.downloaderDataThreadProvider = downloaderDataThreadProvider;
  }

  /**
   * Every call builds a new DownloadDAO from one fresh value per provider. The factory itself
   * caches nothing.
   */
  @Override
  public DownloadDAO get() {
    return newInstance(
        libraryRepositoryProvider.get(),
        userRepositoryProvider.get(),
        trackRepositoryProvider.get(),
        downloaderDataThreadProvider.get());
  }

  /**
   * Only wraps the providers; none of them is invoked here.
   */
  public static DownloadDAO_Factory create(
      Provider<ILibraryRepository> libraryRepositoryProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<ITrackRepository> trackRepositoryProvider,
      Provider<Scheduler> downloaderDataThreadProvider) {
    return new DownloadDAO_Factory(
        libraryRepositoryProvider,
        userRepositoryProvider,
        trackRepositoryProvider,
        downloaderDataThreadProvider);
  }

  /**
   * Builds a DownloadDAO directly from ready values, bypassing the providers. The argument order
   * matches the DownloadDAO constructor.
   */
  public static DownloadDAO newInstance(
      ILibraryRepository libraryRepository,
      IUserRepository userRepository,
      ITrackRepository trackRepository,
      Scheduler downloaderDataThread) {
    return new DownloadDAO(
        libraryRepository, userRepository, trackRepository, downloaderDataThread);
  }
}
