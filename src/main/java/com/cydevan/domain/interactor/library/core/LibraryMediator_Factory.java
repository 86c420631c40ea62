/*
 * Supplies LibraryMediator instances. It keeps one Provider each for the repository, event bus,
 * download controller and player, and get() reads all four and forwards them to newInstance in
 * constructor order. create builds the factory from the providers, and newInstance builds the
 * mediator from ready values.
 */
package com.cydevan.domain.interactor.library.core;

import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryMediator_Factory implements Factory<LibraryMediator> {
    private final Provider<ILibraryRepository> repositoryProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<DownloadStateController> downloadStateControllerProvider;
    private final Provider<IPlayer> playerProvider;

    public LibraryMediator_Factory(Provider<ILibraryRepository> repositoryProvider, Provider<EventBus> eventBusProvider, Provider<DownloadStateController> downloadStateControllerProvider, Provider<IPlayer> playerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.downloadStateControllerProvider = downloadStateControllerProvider;
        this.playerProvider = playerProvider;
    }

    @Override
    public LibraryMediator get() {
        // Every call creates a new LibraryMediator. The dependencies it receives are shared or
        // fresh according to each provider, so two mediators may see the same player and download
        // controller.
        return newInstance(repositoryProvider.get(), eventBusProvider.get(), downloadStateControllerProvider.get(), playerProvider.get());
    }

    public static LibraryMediator_Factory create(Provider<ILibraryRepository> repositoryProvider, Provider<EventBus> eventBusProvider, Provider<DownloadStateController> downloadStateControllerProvider, Provider<IPlayer> playerProvider) {
        return new LibraryMediator_Factory(repositoryProvider, eventBusProvider, downloadStateControllerProvider, playerProvider);
    }

    /**
     * Parameter order mirrors the LibraryMediator constructor, so reordering one requires
     * reordering the other.
     */
    public static LibraryMediator newInstance(ILibraryRepository repository, EventBus eventBus, DownloadStateController downloadStateController, IPlayer player) {
        return new LibraryMediator(repository, eventBus, downloadStateController, player);
    }
}
