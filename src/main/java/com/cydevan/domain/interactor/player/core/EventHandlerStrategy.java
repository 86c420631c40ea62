/*
 * Turns a player-state PlayEvent into a one-shot handler object and runs it. create picks the
 * handler class by event kind and passes each handler only the collaborators it needs: the
 * PlayerImp for handlers that act on the player, and the DAO, service, sync repository or player
 * data scheduler for the rest. run builds the handler and invokes it at once.
 */
package com.cydevan.domain.interactor.player.core;

import com.cydevan.domain.interactor.player.core.events.GainedAudioFocus;
import com.cydevan.domain.interactor.player.core.events.IEventHandler;
import com.cydevan.domain.interactor.player.core.events.LostAudioFocus;
import com.cydevan.domain.interactor.player.core.events.PlayPausedEvent;
import com.cydevan.domain.interactor.player.core.events.PlayStartedEvent;
import com.cydevan.domain.interactor.player.core.events.ServiceStarted;
import com.cydevan.domain.interactor.player.core.events.ServiceStopped;
import com.cydevan.domain.interactor.player.core.events.StopPlayerEvent;
import com.cydevan.domain.interactor.player.core.events.TrackPlaybackCompleteEvent;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;
import com.cydevan.domain.repository.ISyncRepository;
import com.cydevan.domain.service.IPlayerService;
import com.cydevan.domain.utilities.PlayEvent;
import com.orhanobut.logger.Logger;

import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class EventHandlerStrategy {
    private IPlayerService playerService;
    private IPlayerDao playerDao;
    private ISyncRepository syncDataRepository;
    /**
     * Scheduler bound to the name PlayerDataThread; only the playback-started handler receives it.
     */
    private Scheduler thread;

    @Inject
    public EventHandlerStrategy(IPlayerService playerService, IPlayerDao playerDao, ISyncRepository syncDataRepository, @Named("PlayerDataThread") Scheduler thread) {
        this.playerService = playerService;
        this.playerDao = playerDao;
        this.syncDataRepository = syncDataRepository;
        this.thread = thread;
    }

    /**
     * A new handler is created for every event, so handlers carry nothing from one event to the
     * next.
     */
    public void run(PlayEvent event, PlayerImp imp){
        IEventHandler eventHandler = create(event, imp);

        if(eventHandler != null){
            eventHandler.run();
        }

    }

    public IEventHandler create(PlayEvent event, PlayerImp imp){
        // Every incoming event is logged, including kinds that get no handler.
        Logger.d(event);
        switch (event.getEvent()){
            case TRACK_COMPLETE:
                return new TrackPlaybackCompleteEvent(imp, playerDao);
            case PLAYBACK_STARTED:
                return new PlayStartedEvent(playerService, playerDao, syncDataRepository, thread);
            case PLAYBACK_PAUSED:
                return new PlayPausedEvent(playerDao, playerService);
            case STOP_AUDIO_PLAYER:
                return new StopPlayerEvent(imp);
            case SERVICE_STARTED:
                return new ServiceStarted(imp, playerDao);
            case SERVICE_STOPPED:
                return new ServiceStopped(imp, playerService);
            case GAINED_AUDIO_FOCUS:
                return new GainedAudioFocus(imp, playerService);
            case LOST_AUDIO_FOCUS:
                return new LostAudioFocus(imp, playerService);
        }
        // Any kind not listed above, for example BOOKMARK or PLAYBACK_SEEKED, yields null, which
        // run treats as nothing to do.
        return null;
    }
}
