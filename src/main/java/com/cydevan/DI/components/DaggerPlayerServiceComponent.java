/*
 * Builds and wires the audio player service's object graph from a session component and the
 * service itself. The factory checks both inputs, and initialize chains providers from the
 * session's context, event bus, notification manager and string map through the player, receivers
 * and notification control. inject then pulls three finished objects into the service. initialize
 * creates nothing itself: objects appear on the first get, so the first inject call triggers
 * construction. Providers wrapped in DoubleCheck hand out one instance per component, so every
 * receiver and manager here works with the same AudioPlayer.
 */
package com.cydevan.DI.components;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import com.cydevan.DI.modules.PlayerServiceModule_ProvidesMediaSessionCompatFactory;
import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.player.blackstone.bytedecryption.MediaSourceFactory;
import com.cydevan.infrastructure.player.blackstone.bytedecryption.MediaSourceFactory_Factory;
import com.cydevan.infrastructure.player.receiver.AudioFocusReceiver;
import com.cydevan.infrastructure.player.receiver.AudioFocusReceiver_Factory;
import com.cydevan.infrastructure.player.receiver.AudioReceiver;
import com.cydevan.infrastructure.player.receiver.AudioReceiver_Factory;
import com.cydevan.infrastructure.player.receiver.MetaUpdateManager;
import com.cydevan.infrastructure.player.receiver.MetaUpdateManager_Factory;
import com.cydevan.infrastructure.player.receiver.NotificationControl;
import com.cydevan.infrastructure.player.receiver.NotificationControl_Factory;
import com.cydevan.infrastructure.player.receiver.PhoneStateReceiver;
import com.cydevan.infrastructure.player.receiver.PhoneStateReceiver_Factory;
import com.cydevan.infrastructure.player.receiver.ReceiverManager;
import com.cydevan.infrastructure.player.receiver.ReceiverManager_Factory;
import com.cydevan.infrastructure.player.receiver.RemoteControlReceiver;
import com.cydevan.infrastructure.player.receiver.RemoteControlReceiver_Factory;
import com.cydevan.infrastructure.player.service.AudioPlayer;
import com.cydevan.infrastructure.player.service.AudioPlayerService;
import com.cydevan.infrastructure.player.service.AudioPlayerService_MembersInjector;
import com.cydevan.infrastructure.player.service.AudioPlayer_Factory;
import com.cydevan.infrastructure.player.service.PlayerEventListener;
import com.cydevan.infrastructure.player.service.PlayerEventListener_Factory;
import com.cydevan.infrastructure.player.service.PlayerFactory;
import com.cydevan.infrastructure.player.service.PlayerFactory_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerPlayerServiceComponent implements PlayerServiceComponent {
  /**
   * Forwards to the session component on each get and caches nothing, so each request uses
   * whatever the session component returns at that moment.
   */
  private Provider<Context> providesContextProvider;

  private Provider<PublishSubject<PlayEvent>> providesPlayerEventBusProvider;

  private Provider<PlayerFactory> playerFactoryProvider;

  private Provider<PlayerEventListener> playerEventListenerProvider;

  private Provider<MediaSourceFactory> mediaSourceFactoryProvider;

  private Provider<AudioPlayer> audioPlayerProvider;

  private Provider<AudioFocusReceiver> audioFocusReceiverProvider;

  private Provider<AudioReceiver> audioReceiverProvider;

  private Provider<AudioPlayerService> playerServiceProvider;

  private Provider<MediaSessionCompat> providesMediaSessionCompatProvider;

  private Provider<RemoteControlReceiver> remoteControlReceiverProvider;

  private Provider<NotificationManager> providesNotificationManagerProvider;

  private Provider<HashMap<String, String>> providesAppStringsProvider;

  private Provider<NotificationControl> notificationControlProvider;

  private Provider<PhoneStateReceiver> phoneStateReceiverProvider;

  private Provider<ReceiverManager> receiverManagerProvider;

  private Provider<MetaUpdateManager> metaUpdateManagerProvider;

  /**
   * Private so instances come only from factory(), whose create rejects null arguments first.
   */
  private DaggerPlayerServiceComponent(
      SessionComponent sessionComponentParam, AudioPlayerService playerServiceParam) {
    initialize(sessionComponentParam, playerServiceParam);
  }

  public static PlayerServiceComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assignment order matters because each factory captures the provider fields it is given at that
   * moment. A field used before it is assigned would be captured as null and fail on the first
   * get. So context and event bus come first, then the player and its parts, then the receivers,
   * and last the two managers that consume them.
   */
  private void initialize(
      final SessionComponent sessionComponentParam, final AudioPlayerService playerServiceParam) {
    this.providesContextProvider = new ContextProvider(sessionComponentParam);
    this.providesPlayerEventBusProvider = new PlayerEventBusProvider(sessionComponentParam);
    // Unscoped, unlike the player: each get builds a new PlayerFactory, and the AudioPlayer
    // factory is the only consumer wired here.
    this.playerFactoryProvider = PlayerFactory_Factory.create(providesContextProvider);
    this.playerEventListenerProvider =
        DoubleCheck.provider(
            PlayerEventListener_Factory.create(providesPlayerEventBusProvider));
    this.mediaSourceFactoryProvider = MediaSourceFactory_Factory.create(providesContextProvider);
    // Cached per component and handed to every receiver, the notification control and both
    // managers below, so they all drive one player instance.
    this.audioPlayerProvider =
        DoubleCheck.provider(
            AudioPlayer_Factory.create(
                playerFactoryProvider,
                playerEventListenerProvider,
                mediaSourceFactoryProvider,
                providesPlayerEventBusProvider));
    this.audioFocusReceiverProvider =
        DoubleCheck.provider(
            AudioFocusReceiver_Factory.create(
                providesContextProvider, audioPlayerProvider, providesPlayerEventBusProvider));
    this.audioReceiverProvider =
        DoubleCheck.provider(
            AudioReceiver_Factory.create(providesContextProvider, audioPlayerProvider));
    // Wraps the service passed to the factory so it can be injected as a dependency; every get
    // returns that same object.
    this.playerServiceProvider = InstanceFactory.create(playerServiceParam);
    // Cached so the remote control receiver and the notification control share one media session
    // built from the service.
    this.providesMediaSessionCompatProvider =
        DoubleCheck.provider(
            PlayerServiceModule_ProvidesMediaSessionCompatFactory.create(playerServiceProvider));
    this.remoteControlReceiverProvider =
        DoubleCheck.provider(
            RemoteControlReceiver_Factory.create(
                providesMediaSessionCompatProvider,
                audioPlayerProvider,
                providesPlayerEventBusProvider,
                providesContextProvider));
    // Like the context provider, these two forward each get to the session component and throw
    // NullPointerException if it returns null.
    this.providesNotificationManagerProvider = new NotificationManagerProvider(sessionComponentParam);
    this.providesAppStringsProvider = new AppStringsProvider(sessionComponentParam);
    this.notificationControlProvider =
        DoubleCheck.provider(
            NotificationControl_Factory.create(
                playerServiceProvider,
                providesNotificationManagerProvider,
                providesMediaSessionCompatProvider,
                audioPlayerProvider,
                providesAppStringsProvider));
    this.phoneStateReceiverProvider =
        DoubleCheck.provider(PhoneStateReceiver_Factory.create(playerServiceProvider, audioPlayerProvider));
    // Takes all five receiver objects plus the player and event bus. Because each of those is
    // cached, the manager holds the same instances that MetaUpdateManager and the service receive.
    this.receiverManagerProvider =
        DoubleCheck.provider(
            ReceiverManager_Factory.create(
                audioFocusReceiverProvider,
                audioReceiverProvider,
                remoteControlReceiverProvider,
                notificationControlProvider,
                phoneStateReceiverProvider,
                audioPlayerProvider,
                providesPlayerEventBusProvider));
    // Shares the cached remote control receiver, notification control and player with the receiver
    // manager, so metadata updates reach the same objects the receivers use.
    this.metaUpdateManagerProvider =
        DoubleCheck.provider(
            MetaUpdateManager_Factory.create(
                remoteControlReceiverProvider,
                notificationControlProvider,
                audioPlayerProvider,
                providesPlayerEventBusProvider));
  }

  @Override
  public void inject(AudioPlayerService audioPlayerServiceParam) {
    injectAudioPlayerService(audioPlayerServiceParam);
  }

  /**
   * Fills the service's three members in this order. The first audioPlayerProvider.get builds the
   * player and its factories, and the later gets reuse those cached instances. Calling inject
   * again on the same component hands over the same three objects.
   */
  private AudioPlayerService injectAudioPlayerService(AudioPlayerService instance) {
    AudioPlayerService_MembersInjector.injectPlayerService(instance, audioPlayerProvider.get());
    AudioPlayerService_MembersInjector.injectReceiverManager(instance, receiverManagerProvider.get());
    AudioPlayerService_MembersInjector.injectMetaUpdateManager(
        instance, metaUpdateManagerProvider.get());
    return instance;
  }

  private static final class Factory implements PlayerServiceComponent.Factory {
    @Override
    public PlayerServiceComponent create(
        SessionComponent sessionComponent, AudioPlayerService playerService) {
      // A null session component or service throws NullPointerException here, before any provider
      // is built.
      Preconditions.checkNotNull(sessionComponent);
      Preconditions.checkNotNull(playerService);
      return new DaggerPlayerServiceComponent(sessionComponent, playerService);
    }
  }

  /**
   * Does not cache. A null result from the session component raises NullPointerException with the
   * message below instead of letting null reach a constructor.
   */
  private static class ContextProvider implements Provider<Context> {
    private final SessionComponent sessionComponent;

    ContextProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          sessionComponent.providesContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same delegation as ContextProvider, for the player event bus that the player, receivers and
   * managers all receive.
   */
  private static class PlayerEventBusProvider implements Provider<PublishSubject<PlayEvent>> {
    private final SessionComponent sessionComponent;

    PlayerEventBusProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public PublishSubject<PlayEvent> get() {
      return Preconditions.checkNotNull(
          sessionComponent.providesPlayerEventBus(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NotificationManagerProvider implements Provider<NotificationManager> {
    private final SessionComponent sessionComponent;

    NotificationManagerProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public NotificationManager get() {
      return Preconditions.checkNotNull(
          sessionComponent.providesNotificationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppStringsProvider implements Provider<HashMap<String, String>> {
    private final SessionComponent sessionComponent;

    AppStringsProvider(SessionComponent sessionComponent) {
      this.sessionComponent = sessionComponent;
    }

    @Override
    public HashMap<String, String> get() {
      return Preconditions.checkNotNull(
          sessionComponent.providesAppStrings(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
