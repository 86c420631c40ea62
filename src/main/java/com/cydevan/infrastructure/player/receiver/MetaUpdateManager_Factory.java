/*
 * Supplies MetaUpdateManager to Dagger from four providers: the remote-control receiver, the
 * notification control, the player and the named player event bus. The constructor is
 * package-private, so building it from this same package is what lets Dagger reach it.
 */
package com.cydevan.infrastructure.player.receiver;

import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.player.service.AudioPlayer;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class MetaUpdateManager_Factory implements Factory<MetaUpdateManager> {
  private final Provider<RemoteControlReceiver> remoteControlReceiverProvider;

  private final Provider<NotificationControl> notificationControlProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<PublishSubject<PlayEvent>> eventBusProvider;

  public MetaUpdateManager_Factory(
      Provider<RemoteControlReceiver> remoteControlReceiverProvider,
      Provider<NotificationControl> notificationControlProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<PublishSubject<PlayEvent>> eventBusProvider) {
    this.remoteControlReceiverProvider = remoteControlReceiverProvider;
    this.notificationControlProvider = notificationControlProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Resolves all four providers on each call, in constructor order, and returns a new manager; no
   * instance is kept between calls.
   */
  @Override
  public MetaUpdateManager get() {
    return newInstance(
        remoteControlReceiverProvider.get(),
        notificationControlProvider.get(),
        audioPlayerProvider.get(),
        eventBusProvider.get());
  }

  /**
   * Wraps the four providers in a new factory. It resolves none of them, so nothing is built until
   * get is called.
   */
  public static MetaUpdateManager_Factory create(
      Provider<RemoteControlReceiver> remoteControlReceiverProvider,
      Provider<NotificationControl> notificationControlProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<PublishSubject<PlayEvent>> eventBusProvider) {
    return new MetaUpdateManager_Factory(
        remoteControlReceiverProvider, notificationControlProvider, audioPlayerProvider, eventBusProvider);
  }

  /**
   * Builds a manager from already-resolved values, calling the package-private constructor from
   * inside the same package.
   */
  public static MetaUpdateManager newInstance(
      RemoteControlReceiver remoteControlReceiver,
      NotificationControl notificationControl,
      AudioPlayer audioPlayer,
      PublishSubject<PlayEvent> eventBus) {
    return new MetaUpdateManager(
        remoteControlReceiver, notificationControl, audioPlayer, eventBus);
  }
}
