/*
 * When playback starts, launches two periodic jobs on the injected scheduler that read the player
 * position. One writes it to the DAO every 15 seconds, and the other sends it to the sync
 * repository every minute. Both stop as soon as the player state stream emits PLAYBACK_PAUSED,
 * STOP_AUDIO_PLAYER or SERVICE_STOPPED. Calling run() again while playing would start a second
 * pair of timers alongside the first.
 */
package com.cydevan.domain.interactor.player.core.events;

import com.cydevan.domain.interactor.DefaultCompletableObserver;
import com.cydevan.domain.interactor.DefaultObserver;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayerDao;
import com.cydevan.domain.repository.ISyncRepository;
import com.cydevan.domain.service.IPlayerService;
import com.cydevan.domain.utilities.PlayEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public class PlayStartedEvent implements IEventHandler {
	private final IPlayerService playerService;

	private final IPlayerDao playerDao;
	private ISyncRepository syncDataRepository;
	private Scheduler scheduler;

	public PlayStartedEvent(IPlayerService playerService, IPlayerDao playerDao, ISyncRepository syncDataRepository,
	                        Scheduler tScheduler) {
		this.playerService = playerService;
		this.playerDao = playerDao;
		this.syncDataRepository = syncDataRepository;
		scheduler = tScheduler;
	}


	@Override
	public void run() {

		savePlayPosition();

		saveSyncPosition();


	}


	private void saveSyncPosition() {
		// Ticks from 0, so the first sync write happens at once and then once a minute. The merged
		// stream adds a single extra emission only when the first stop event is PLAYBACK_PAUSED,
		// so the position at pause time is also synced. Its 0L is replaced by the live position in
		// the following map, so the value written is never that constant.
		Observable.interval(0, 1, TimeUnit.MINUTES, scheduler)
			.takeUntil(playerService.getState()
				.map(PlayEvent::getEvent)
				.filter(events ->
					events == PlayEvent.Events.PLAYBACK_PAUSED ||
						events == PlayEvent.Events.STOP_AUDIO_PLAYER ||
						events == PlayEvent.Events.SERVICE_STOPPED
				)
			)
			.mergeWith(playerService.getState()
				.map(PlayEvent::getEvent)
				.filter(events ->
					events == PlayEvent.Events.PLAYBACK_PAUSED ||
						events == PlayEvent.Events.STOP_AUDIO_PLAYER ||
						events == PlayEvent.Events.SERVICE_STOPPED
				)
				.take(1)
				.filter(events -> events == PlayEvent.Events.PLAYBACK_PAUSED)
				.map(events -> 0L)
			)
			.map(l -> playerService.position())
			.flatMapCompletable(l -> syncDataRepository.setSyncPosition(l))
			.subscribe(new DefaultCompletableObserver() {
			});

	}

	private void savePlayPosition() {
		// Ticks from 0 every 15 seconds, for example at 0, 15 and 30 seconds. The position is read
		// on each tick, and each value triggers its own setSeekPos write.
		Observable.interval(0, 15, TimeUnit.SECONDS, scheduler)
			.map(l -> playerService.position())
			.takeUntil(playerService.getState()
				.map(PlayEvent::getEvent)
				.filter(events ->
					events == PlayEvent.Events.PLAYBACK_PAUSED ||
						events == PlayEvent.Events.STOP_AUDIO_PLAYER ||
						events == PlayEvent.Events.SERVICE_STOPPED
				)
			).subscribe(new DefaultObserver<Long>() {
			@Override
			public void onNext(Long aLong) {
				// The Completable returned by setSeekPos is subscribed right here, with no error
				// handling of its own.
				playerDao.setSeekPos(aLong).subscribe();
			}
		});
	}
}
