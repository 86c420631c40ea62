/*
 * Fills AudioPlayerService's three @Inject fields from providers. injectMembers asks each provider
 * once, in the order player, receiver manager, metadata manager, and writes the package-private
 * fields directly; that direct access is why this class sits in the service's package. The static
 * inject methods each set one field from a value that is already resolved. All three fields stay
 * null until injection runs.
 */
package com.cydevan.infrastructure.player.service;

import com.cydevan.infrastructure.player.receiver.MetaUpdateManager;
import com.cydevan.infrastructure.player.receiver.ReceiverManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioPlayerService_MembersInjector implements MembersInjector<AudioPlayerService> {
  private final Provider<AudioPlayer> playerServiceProvider;

  private final Provider<ReceiverManager> receiverManagerProvider;

  private final Provider<MetaUpdateManager> metaUpdateManagerProvider;

  public AudioPlayerService_MembersInjector(
      Provider<AudioPlayer> playerServiceProvider,
      Provider<ReceiverManager> receiverManagerProvider,
      Provider<MetaUpdateManager> metaUpdateManagerProvider) {
    this.playerServiceProvider = playerServiceProvider;
    this.receiverManagerProvider = receiverManagerProvider;
    this.metaUpdateManagerProvider = metaUpdateManagerProvider;
  }

  public static MembersInjector<AudioPlayerService> create(
      Provider<AudioPlayer> playerServiceProvider,
      Provider<ReceiverManager> receiverManagerProvider,
      Provider<MetaUpdateManager> metaUpdateManagerProvider) {
    return new AudioPlayerService_MembersInjector(
        playerServiceProvider, receiverManagerProvider, metaUpdateManagerProvider);
  }

  @Override
  public void injectMembers(AudioPlayerService instance) {
    // A provider that throws leaves this field and any later ones unset.
    injectPlayerService(instance, playerServiceProvider.get());
    injectReceiverManager(instance, receiverManagerProvider.get());
    injectMetaUpdateManager(instance, metaUpdateManagerProvider.get());
  }

  public static void injectPlayerService(AudioPlayerService instance, AudioPlayer playerService) {
    // Assigns directly, so calling it again replaces the player the service holds.
    instance.playerService = playerService;
  }

  public static void injectReceiverManager(
      AudioPlayerService instance, ReceiverManager receiverManager) {
    instance.receiverManager = receiverManager;
  }

  public static void injectMetaUpdateManager(
      AudioPlayerService instance, MetaUpdateManager metaUpdateManager) {
    instance.metaUpdateManager = metaUpdateManager;
  }
}
