/*
 * Builds ReceiverManager instances for Dagger from seven providers: the audio-focus, audio,
 * remote-control and phone-state receivers, the notification control, the AudioPlayer and the
 * player event bus. get() resolves every provider afresh on each call and passes the results to
 * newInstance in constructor order. Whether two managers share a receiver therefore depends only
 * on the providers supplied. create and the constructor do the same thing, and newInstance lets
 * code that already holds the dependencies build a manager without providers.
 */
package com.cydevan.infrastructure.player.receiver;

import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.player.service.AudioPlayer;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class ReceiverManager_Factory implements Factory<ReceiverManager> {
  private final Provider<AudioFocusReceiver> audioFocusReceiverProvider;

  private final Provider<AudioReceiver> audioReceiverProvider;

  private final Provider<RemoteControlReceiver> remoteControlReceiverProvider;

  private final Provider<NotificationControl> notificationControlProvider;

  /**
   * Supplies the PhoneStateReceiver that newInstance passes on as phoneStateListener.
   */
  private final Provider<PhoneStateReceiver> phoneStateListenerProvider;

  private final Provider<AudioPlayer> playerProvider;

  /**
   * Supplies the PublishSubject of PlayEvents handed to the manager, the same type that the
   * receivers and AudioPlayer post to.
   */
  private final Provider<PublishSubject<PlayEvent>> eventBusProvider;

  public ReceiverManager_Factory(
      Provider<AudioFocusReceiver> audioFocusReceiverProvider,
      Provider<AudioReceiver> audioReceiverProvider,
      Provider<RemoteControlReceiver> remoteControlReceiverProvider,
      Provider<NotificationControl> notificationControlProvider,
      Provider<PhoneStateReceiver> phoneStateListenerProvider,
      Provider<AudioPlayer> playerProvider,
      Provider<PublishSubject<PlayEvent>> eventBusProvider) {
    this.audioFocusReceiverProvider = audioFocusReceiverProvider;
    this.audioReceiverProvider = audioReceiverProvider;
    this.remoteControlReceiverProvider = remoteControlReceiverProvider;
    this.notificationControlProvider = notificationControlProvider;
    this.phoneStateListenerProvider = phoneStateListenerProvider;
    this.playerProvider = playerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ReceiverManager get() {
    // Providers are called in field order, so one that throws stops the call before the later ones
    // are asked.
    return newInstance(
        audioFocusReceiverProvider.get(),
        audioReceiverProvider.get(),
        remoteControlReceiverProvider.get(),
        notificationControlProvider.get(),
        phoneStateListenerProvider.get(),
        playerProvider.get(),
        eventBusProvider.get());
  }

  public static ReceiverManager_Factory create(
      Provider<AudioFocusReceiver> audioFocusReceiverProvider,
      Provider<AudioReceiver> audioReceiverProvider,
      Provider<RemoteControlReceiver> remoteControlReceiverProvider,
      Provider<NotificationControl> notificationControlProvider,
      Provider<PhoneStateReceiver> phoneStateListenerProvider,
      Provider<AudioPlayer> playerProvider,
      Provider<PublishSubject<PlayEvent>> eventBusProvider) {
    return new ReceiverManager_Factory(
        audioFocusReceiverProvider,
        audioReceiverProvider,
        remoteControlReceiverProvider,
        notificationControlProvider,
        phoneStateListenerProvider,
        playerProvider,
        eventBusProvider);
  }

  /**
   * No checks on the arguments: nulls go straight to the ReceiverManager constructor.
   */
  public static ReceiverManager newInstance(
      AudioFocusReceiver audioFocusReceiver,
      AudioReceiver audioReceiver,
      RemoteControlReceiver remoteControlReceiver,
      NotificationControl notificationControl,
      PhoneStateReceiver phoneStateListener,
      AudioPlayer player,
      PublishSubject<PlayEvent> eventBus) {
    return new ReceiverManager(
        audioFocusReceiver,
        audioReceiver,
        remoteControlReceiver,
        notificationControl,
        phoneStateListener,
        player,
        eventBus);
  }
}
