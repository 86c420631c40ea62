package com.cydevan.domain.interactor.download;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.interactor.download.book.states.DownloadBookStateStrategy;
import com.cydevan.domain.interactor.download.core.DownloadRequest;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.library.core.interfaces.IActiveBook;
import com.cydevan.domain.repository.ILibraryRepository;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * Central entry point for starting and stopping downloads. Both use cases delegate here.
 */
public class DownloadController {
	
	private final ILibraryRepository libraryRepository;
	private final DownloadBookStateStrategy downloadBookStateStrategy;
	private final DownloadStateController downloadController;
	private final IActiveBook activeBook;
	
	@Inject
	public DownloadController(ILibraryRepository libraryRepository,
	                          DownloadBookStateStrategy downloadBookStateStrategy,
	                          DownloadStateController downloadController,
	                          IActiveBook activeBook) {
		this.libraryRepository = libraryRepository;
		this.downloadBookStateStrategy = downloadBookStateStrategy;
		this.downloadController = downloadController;
		this.activeBook = activeBook;
	}
	
	/**
	 * If the state strategy refuses the book, this completes without starting anything. The
	 * refusing state may still have posted a message on the event bus.
	 */
	public Completable startDownload(long bookId, int trackIndex) {
		return libraryRepository.getBook(bookId)
				.filter(bookEntity -> downloadBookStateStrategy.shouldStart(bookEntity))
				.flatMapCompletable(bookEntity -> forceStartDownload(bookEntity, trackIndex));
	}
	
	/**
	 * Skips the state check. When no book is playing, this book is made active first; a book
	 * already playing is left as it is.
	 */
	public Completable forceStartDownload(BookEntity bookEntity, int trackIndex) {
		return activeBook.getPlayingBookId()
				.flatMapCompletable(activeBookIdOption ->
						activeBookIdOption.map(activeBookId -> Completable.complete())
								.orDefault(() -> activeBook.setActiveBook(bookEntity.getId())
										.toCompletable()))
				.andThen(Completable.create(emitter -> {
					// Runs only after the active-book step completes, so a failed setActiveBook
					// means no request is sent.
					DownloadRequest downloadRequest = new DownloadRequest();
					downloadRequest.setBookId(bookEntity.getId());
					downloadRequest.setTrackIndex(trackIndex);
					downloadController.startDownload(downloadRequest);
					emitter.onComplete();
				}));
	}
	
	/**
	 * Deferred: the stop happens only when the Completable is subscribed.
	 */
	public Completable stopDownload() {
		return Completable.fromAction(downloadController::stopDownload);
	}
}
