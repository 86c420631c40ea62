package com.cydevan.domain.interactor.download;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Starts or stops a download. It emits no items, only completion or an error.
 */
public class DownloadControl extends UseCase<Void, DownloadControl.Params> {
	
	private final DownloadController downloadController;
	
	@Inject
	public DownloadControl(@Named("ThreadExecutor") Scheduler threadExecutor,
	                         PostExecutionThread postExecutionThread,
	                         DownloadController downloadController) {
		super(threadExecutor, postExecutionThread);
		
		this.downloadController = downloadController;
	}
	
	@Override
	protected Observable<Void> buildUseCaseObservable(Params params) {
		// Any negative book id means stop, so real book ids must be zero or more.
		if (params.bookId < 0) {
			return downloadController.stopDownload().toObservable();
		}
		return downloadController.startDownload(params.bookId, params.trackIndex).toObservable();
	}
	
	public static class Params {
		
		private final long bookId;
		private final int trackIndex;
		
		private Params(long bookId, int trackIndex) {
			this.bookId = bookId;
			this.trackIndex = trackIndex;
		}
		
		public static Params forBookDownload(long bookId) {
			// The -1 track index is passed unchanged to DownloadController.startDownload.
			return new Params(bookId, -1);
		}
		
		public static Params stopDownload() {
			return new Params(-1, 0);
		}
	}
}
