/*
 * Forwards player commands to a player that lives in a bound Android service, reporting safe
 * defaults while none is bound. The first load starts and binds AudioPlayerService through a
 * connector made by PlayerServiceConnectionFactory. When the connection comes up, the connector
 * calls setAudioService and then load again, and that second load reaches the player. Commands are
 * queued as fire-and-forget Completables on the PostExecutionThread scheduler. Queries are
 * answered at once from whatever player is currently stored.
 */
package com.cydevan.infrastructure.player;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.cydevan.DI.Session;
import com.cydevan.domain.entity.PlayInfo;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.service.IPlayerService;
import com.cydevan.domain.utilities.PlayEvent;
import com.cydevan.infrastructure.player.service.AudioPlayerService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import polanski.option.Option;

@Session
public class AudioServiceController implements IPlayerService {

    /**
     * Marker value that setAudioService emits on registerEvent and that getState filters for
     * before re-subscribing.
     */
    private static final int REGISTERED_PLAYER = 55;

    private final Context context;
    private final PlayerServiceConnectionFactory factory;
    private PostExecutionThread postExecutionThread;
    /**
     * Emits on every setAudioService call, including when the player is cleared with null.
     */
    private PublishSubject<Integer> registerEvent = PublishSubject.create();
    /**
     * Stays none until the connector delivers a player, and goes back to none on disconnect or
     * stop; every command and query checks it.
     */
    private Option<IPlayerService> playerServiceOption = Option.none();
    /**
     * Kept only so that stop can unbind the same connection that load bound.
     */
    private Option<ServiceConnection> serviceConnectionOption = Option.none();

    @Inject
    public AudioServiceController(Context context,
                                  PlayerServiceConnectionFactory factory,
                                  PostExecutionThread postExecutionThread) {
        this.context = context;
        this.factory = factory;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Option.ofObj maps null to none, so passing null detaches the player, yet it still emits the
     * register event.
     */
    public void setAudioService(IPlayerService pl) {
        playerServiceOption = Option.ofObj(pl);
        registerEvent.onNext(REGISTERED_PLAYER);
    }

    @Override
    public void load(PlayInfo playBook) {
        // With no player yet, this binds the service and stops there, leaving playBook captured in
        // the connector. Once connected, the connector calls load again and the ifSome branch
        // passes playBook to the player.
        Completable.<IPlayerService>create(emitter -> {
            playerServiceOption.ifNone(() -> {
                ServiceConnection serviceConnection = factory.create(this, playBook);
                serviceConnectionOption = Option.ofObj(serviceConnection);
                Intent intent = new Intent(context, AudioPlayerService.class);
                // Starting the service as well as binding it means, under Android's service
                // lifecycle, that unbinding alone does not destroy it.
                context.startService(intent);
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }).ifSome(pl -> pl.load(playBook));
            emitter.onComplete();
        }).subscribeOn(postExecutionThread.getScheduler())
                .subscribe();
    }

    @Override
    public void play() {
        // If no player is bound when the task runs on the scheduler, the command is simply
        // dropped.
        Completable.<IPlayerService>create(emitter -> {
            playerServiceOption.ifSome(IPlayerService::play);
            emitter.onComplete();
        }).subscribeOn(postExecutionThread.getScheduler())
                .subscribe();
    }

    @Override
    public void pause() {
        Completable.<IPlayerService>create(emitter -> {
            playerServiceOption.ifSome(IPlayerService::pause);
            emitter.onComplete();
        }).subscribeOn(postExecutionThread.getScheduler())
                .subscribe();
    }

    @Override
    public void setPlaySpeed(float speed) {
        Completable.<IPlayerService>create(emitter -> {
            playerServiceOption.ifSome(pl -> pl.setPlaySpeed(speed));
            emitter.onComplete();
        }).subscribeOn(postExecutionThread.getScheduler())
                .subscribe();
    }

    @Override
    public void seekTo(long positionInMs) {
        Completable.<IPlayerService>create(emitter -> {
            playerServiceOption.ifSome(pl -> pl.seekTo(positionInMs));
            emitter.onComplete();
        }).subscribeOn(postExecutionThread.getScheduler())
                .subscribe();
    }

    /**
     * Answered synchronously on the caller's thread, giving false while unbound.
     */
    @Override
    public boolean isPlaying() {
        return playerServiceOption.map(IPlayerService::isPlaying)
                .orDefault(() -> false);
    }

    @Override
    public Observable<PlayEvent> getState() {
        // defer reads the current player on each subscription, so an unbound subscriber first gets
        // an empty stream that completes. repeatWhen then re-subscribes when a later register
        // event arrives. For example, subscribe before binding, get an empty stream, the connector
        // registers the player, and the player's own state stream follows.
        return Observable.defer(() -> playerServiceOption.map(IPlayerService::getState)
                .orDefault(Observable::empty))
                .repeatWhen(completed -> registerEvent.filter(e -> e== REGISTERED_PLAYER));
    }

    @Override
    public long position() {
        // Reports 0 while no player is bound.
        return playerServiceOption.map(IPlayerService::position).orDefault(() -> 0L);
    }

    @Override
    public long getDuration() {
        // Reports -1 while no player is bound.
        return playerServiceOption.map(IPlayerService::getDuration)
                .orDefault(() -> -1L);
    }

    @Override
    public void stop() {
        // Clearing the player first makes later commands no-ops and wakes getState subscribers.
        setAudioService(null);
        try {
            serviceConnectionOption.ifSome(context::unbindService);
        }catch (IllegalArgumentException error){
            serviceConnectionOption = Option.none();
        }
    }

    @Override
    public PlayInfo getPlayInfo() {
        // Returns a freshly constructed PlayInfo while no player is bound.
        return playerServiceOption.map(IPlayerService::getPlayInfo)
                .orDefault(PlayInfo::new);
    }
}
