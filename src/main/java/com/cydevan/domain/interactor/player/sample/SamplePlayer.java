/*
 * Drives the shared player service for short sample clips. start loads a sample and subscribes to
 * the service's state stream, filtered to moments when the loaded info is marked as a sample, and
 * forwards each event to EventHandlerStrategy. The play-request flag is state shared with the
 * focus handlers: LostAudioFocus records whether playback was running, and GainedAudioFocus
 * resumes only if it was.
 */
package com.cydevan.domain.interactor.player.sample;

import com.cydevan.domain.entity.PlayInfo;
import com.cydevan.domain.service.IPlayerService;
import com.cydevan.domain.utilities.PlayEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import polanski.option.Option;

public class SamplePlayer {
    private IPlayerService playerService;
    private EventHandlerStrategy eventHandlerStrategy;
    private boolean shouldPlayWhenReady;
    private Disposable eventSubscription;

    @Inject
    public SamplePlayer(IPlayerService playerService, EventHandlerStrategy eventHandlerStrategy){
        this.shouldPlayWhenReady = false;
        this.playerService = playerService;
        this.eventHandlerStrategy = eventHandlerStrategy;
    }

    public void play(){
        this.playerService.play();
    }

    public void pause(){
        this.playerService.pause();
    }

    /**
     * Pauses whatever the service is playing before loading, then marks the new info as a sample
     * at normal speed so the isSample checks below pass; playback itself is not started here.
     */
    public void start(String uri){
        this.playerService.pause();

        PlayInfo info = new PlayInfo();
        info.isSample = true;
        info.playSpeed = 1.0f;
        info.uri = uri;

        this.playerService.load(info);

        // Each call replaces the subscription that routes sample events to the strategy, with this
        // player as context.
        if (eventSubscription != null)
            eventSubscription.dispose();
        eventSubscription = getEvents().subscribe(event -> eventHandlerStrategy.run(event, this));
    }

    public Option<String> getPlayingURI(){
        if(playerService.getPlayInfo().isSample)
            return Option.ofObj(playerService.getPlayInfo().uri);
        else
            return Option.none();
    }

    public boolean isPlaying(){
        return playerService.isPlaying() && playerService.getPlayInfo().isSample;
    }

    public Observable<PlayEvent> getEvents(){
        // The isSample check runs for each event against the current play info, so once non-sample
        // content is loaded, its events stop reaching the handlers.
        return playerService.getState().filter(event -> playerService.getPlayInfo().isSample);
    }

    public void stop() {
        playerService.pause();
        // Seeking to zero after pausing leaves the sample ready to replay from the start.
        playerService.seekTo(0);
    }

    public void setPlayRequest(boolean shouldPlayWhenReady) {
        this.shouldPlayWhenReady = shouldPlayWhenReady;
    }

    public boolean isShouldPlayWhenReady() {
        return shouldPlayWhenReady;
    }
}
