package com.cydevan.domain.interactor.download;

import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.player.core.interfaces.IPlayer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Works like DownloadControl, but the track index comes from the player's current track.
 */
public class NowPlayingDownloadControl extends UseCase<Void, NowPlayingDownloadControl.Params> {

	private final DownloadController downloadController;
	private final IPlayer player;

	@Inject
	public NowPlayingDownloadControl(@Named("ThreadExecutor") Scheduler threadExecutor,
	                                 PostExecutionThread postExecutionThread,
	                                 DownloadController downloadController,
	                                 IPlayer player) {
		super(threadExecutor, postExecutionThread);

		this.downloadController = downloadController;
		this.player = player;
	}

	@Override
	protected Observable<Void> buildUseCaseObservable(Params params) {
		// A negative book id means stop, matching Params.stopDownload().
		if (params.bookId < 0) {
			return downloadController.stopDownload().toObservable();
		}
		// The player is read when the observable is built, not when it is subscribed. With no
		// current track, index 0 is used.
		int trackIndex = player.getCurrentTrack()
				.map(TrackEntity::getOrder)
				.orDefault(() -> 0);
		return downloadController.startDownload(params.bookId, trackIndex).toObservable();
	}

	public static class Params {

		private final long bookId;

		private Params(long bookId) {
			this.bookId = bookId;
		}

		public static Params forBookDownload(long bookId) {
			return new Params(bookId);
		}

		public static Params stopDownload() {
			return new Params(-1);
		}
	}
}
