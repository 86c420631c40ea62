/*
 * Builds the two event streams the player consumes. getEvents turns three bus objects into
 * PlayEvents through getEventBusPlayEvents, merges them with the player service's state stream,
 * and drops every event while the current play info is a sample. getPlayBackEvents merges the
 * state stream with PlayEvents posted on the bus; for bookmark and pause events it posts a
 * follow-up object back to the bus before passing the event on. Both streams deliver on the
 * post-execution scheduler.
 */
package com.cydevan.domain.interactor.player.core;

import com.cydevan.domain.Actions;
import com.cydevan.domain.Events;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayEventAggregate;
import com.cydevan.domain.service.IPlayerService;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.PlayEvent;

import io.reactivex.Observable;

import javax.inject.Inject;

public class EventAggregate implements IPlayEventAggregate{
    private final IPlayerService playerService;
    private final EventBus eventBus;
    private PostExecutionThread postExecutionThread;

    @Inject
    public EventAggregate(IPlayerService playerService, EventBus eventBus, PostExecutionThread postExecutionThread) {
        this.playerService = playerService;
        this.eventBus = eventBus;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable<PlayEvent> getEvents(){
        return getEventBusPlayEvents()
                .mergeWith(playerService.getState())

                .filter(event->{
                    // This is checked for each event, not once at subscription, so switching into
                    // or out of sample playback takes effect on the next event.
                    return !playerService.getPlayInfo().isSample;
                })

                .observeOn(postExecutionThread.getScheduler());
    }

    @Override
    public Observable<PlayEvent> getPlayBackEvents(){
        return playerService.getState()
                .mergeWith(eventBus.toObservable().filter(o->o instanceof PlayEvent).cast(PlayEvent.class))
                .map(event->{

                    // The event itself passes through unchanged. These posts are side effects, run
                    // for each subscription on every matching event.
                    if (event.getEvent()== PlayEvent.Events.BOOKMARK){
                        eventBus.post(Actions.ADD_BOOKMARK);
                    }

                    if (event.getEvent()== PlayEvent.Events.PLAYBACK_PAUSED){
                        eventBus.post(Events.PAUSED_AUDIO);
                    }

                    return event;
                })
                .observeOn(postExecutionThread.getScheduler());
    }

    private Observable<PlayEvent> getEventBusPlayEvents(){
        // The filter compares by identity and admits just these three objects, so each value that
        // reaches map matches one of the branches below.
        return eventBus.toObservable()
                .filter( o-> o==Actions.STOP_AUDIO_PLAYER ||
                        o == Events.AUDIO_TRACK_CHANGED ||
                        o == Events.AUDIO_SEEKED )
                .map(o -> {
                    if (o.equals(Actions.STOP_AUDIO_PLAYER))
                        return new PlayEvent(PlayEvent.Events.STOP_AUDIO_PLAYER);

                    if (o.equals(Events.AUDIO_TRACK_CHANGED))
                        return new PlayEvent(PlayEvent.Events.TRACK_CHANGED);

                    if (o.equals(Events.AUDIO_SEEKED))
                        return new PlayEvent(PlayEvent.Events.PLAYBACK_SEEKED);

                    return null;
                });
    }
}
