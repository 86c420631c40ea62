/*
 * Maps each sample-player event to a one-shot handler object and runs it. SamplePlayer subscribes
 * to its filtered event stream and calls run with itself as context. create picks the handler
 * class by event type and passes the shared player service, plus the SamplePlayer for the stop and
 * audio-focus events, whose handlers read or write its play-request flag.
 */
package com.cydevan.domain.interactor.player.sample;

import com.cydevan.domain.interactor.player.core.events.IEventHandler;
import com.cydevan.domain.interactor.player.sample.events.GainedAudioFocus;
import com.cydevan.domain.interactor.player.sample.events.LostAudioFocus;
import com.cydevan.domain.interactor.player.sample.events.ServiceStarted;
import com.cydevan.domain.interactor.player.sample.events.ServiceStopped;
import com.cydevan.domain.interactor.player.sample.events.TrackPlaybackCompleteEvent;
import com.cydevan.domain.service.IPlayerService;
import com.cydevan.domain.utilities.PlayEvent;

import javax.inject.Inject;

public class EventHandlerStrategy {
    private IPlayerService playerService;

    @Inject
    public EventHandlerStrategy(IPlayerService playerService){
        this.playerService = playerService;
    }

    /**
     * A new handler is built for every event, so handlers keep no state between events; anything
     * that must be remembered lives in the SamplePlayer passed here.
     */
    public void run(PlayEvent event, SamplePlayer player){
        IEventHandler handler = create(event, player);

        if(handler != null)
            handler.run();
    }

    private IEventHandler create(PlayEvent event, SamplePlayer player){
        switch (event.getEvent()){
            case TRACK_COMPLETE:
                return new TrackPlaybackCompleteEvent(playerService);
            case SERVICE_STARTED:
                return new ServiceStarted(playerService);
            case SERVICE_STOPPED:
                return new ServiceStopped(player, playerService);
            case GAINED_AUDIO_FOCUS:
                return new GainedAudioFocus(player, playerService);
            case LOST_AUDIO_FOCUS:
                return new LostAudioFocus(player, playerService);
            // Event types without a case yield null, which run skips, so such events are silently
            // ignored.
            default:
                return null;
        }
    }
}
