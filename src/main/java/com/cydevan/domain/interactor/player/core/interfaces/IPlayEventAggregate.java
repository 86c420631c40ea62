/*
 * Exposes two separate Observable streams of PlayEvent for callers to subscribe to.
 */
package com.cydevan.domain.interactor.player.core.interfaces;

import com.cydevan.domain.utilities.PlayEvent;

import io.reactivex.Observable;

public interface IPlayEventAggregate {
	Observable<PlayEvent> getEvents();
	Observable<PlayEvent> getPlayBackEvents();

}
