package com.cydevan.domain.interactor.download;

import com.cydevan.domain.interactor.download.book.states.DownloadBookStateStrategy;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.repository.ILibraryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds DownloadController from four providers, asking each provider again on every get().
 */
public final class DownloadController_Factory implements Factory<DownloadController> {
  private final Provider<ILibraryRepository> libraryRepositoryProvider;

  private final Provider<DownloadBookStateStrategy> downloadBookStateStrategyProvider;

  private final Provider<DownloadStateController> downloadControllerProvider;

  private final Provider<IActiveBook> activeBookProvider;

  public DownloadController_Factory(
      Provider<ILibraryRepository> libraryRepositoryProvider,
      Provider<DownloadBookStateStrategy> downloadBookStateStrategyProvider,
      Provider<DownloadStateController> downloadControllerProvider,
      Provider<IActiveBook> activeBookProvider) {
    this.libraryRepositoryProvider = libraryRepositoryProvider;
    this.downloadBookStateStrategyProvider = downloadBookStateStrategyProvider;
    this.downloadControllerProvider = downloadControllerProvider;
    this.activeBookProvider = activeBookProvider;
  }

  @Override
  public DownloadController get() {
    // Argument order must match the DownloadController constructor. All four parameter types
    // differ, so a reordering fails to compile rather than miswiring.
    return newInstance(
        libraryRepositoryProvider.get(),
        downloadBookStateStrategyProvider.get(),
        downloadControllerProvider.get(),
        activeBookProvider.get());
  }

  /**
   * Only stores the providers. None is called until get().
   */
  public static DownloadController_Factory create(
      Provider<ILibraryRepository> libraryRepositoryProvider,
      Provider<DownloadBookStateStrategy> downloadBookStateStrategyProvider,
      Provider<DownloadStateController> downloadControllerProvider,
      Provider<IActiveBook> activeBookProvider) {
    return new DownloadController_Factory(
        libraryRepositoryProvider,
        downloadBookStateStrategyProvider,
        downloadControllerProvider,
        activeBookProvider);
  }

  /**
   * Constructs from ready instances, without going through providers.
   */
  public static DownloadController newInstance(
      ILibraryRepository libraryRepository,
      DownloadBookStateStrategy downloadBookStateStrategy,
      DownloadStateController downloadController,
      IActiveBook activeBook) {
    return new DownloadController(
        libraryRepository, downloadBookStateStrategy, downloadController, activeBook);
  }
}
