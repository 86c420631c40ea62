/*
 * Builds a TrackHolderEntity for the playing book: its tracks, their total size in megabytes, how
 * many are downloaded, and the book's id and download state. Single.zip waits for three separate
 * getTracks queries for the same book id and combines them in createHolder. The whole chain
 * re-runs from getPlayingBook onward whenever the event bus posts TRACK_LIST_CHANGED,
 * DOWNLOAD_TRACK_STARTED or DOWNLOAD_COMPLETE, so each such event yields a fresh holder.
 */
package com.cydevan.domain.interactor.track;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.entity.TrackHolderEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.ITrackRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import polanski.option.Option;

public class GetTrackList extends UseCase<TrackHolderEntity, Void> {

    private final ILibraryRepository libraryRepository;
    private final ITrackRepository trackRepository;
    private final EventBus eventBus;

    @Inject
    public GetTrackList(@Named("ThreadExecutor") Scheduler threadExecutor,
                        PostExecutionThread postExecutionThread,
                        ITrackRepository trackRepository,
                        ILibraryRepository libraryRepository,
                        EventBus eventBus) {
        super(threadExecutor, postExecutionThread);

        this.libraryRepository = libraryRepository;
        this.trackRepository = trackRepository;
        this.eventBus = eventBus;
    }

    @Override
    protected Observable<TrackHolderEntity> buildUseCaseObservable(Void params) {
        return libraryRepository
                .getPlayingBook()
                .flatMap(bookOption -> {
                    // With no playing book, the id -1 is still passed to getTracks, and the holder
                    // reports that id.
                    long bookId = bookOption.map(BookEntity::getId).orDefault(() -> -1L);

                    // Both Maybe sources end in defaultIfEmpty, so they always emit, and toSingle
                    // does not fail when the book has no tracks.
                    return Single.zip(trackRepository.getTracks(bookId).toList(),
                            getTotalFileSize(bookId).toSingle(),
                            getTotalNumberOfTracksDownloaded(bookId).toSingle(),
                            (trackEntities, totalFileSize, totalNumberDownloaded) ->
                                    createHolder(trackEntities, totalFileSize, totalNumberDownloaded, bookOption));
                })
                .toObservable()
                .repeatWhen(observable -> eventBus
                        .toObservable()
                        .filter(event -> event == Events.TRACK_LIST_CHANGED
                                || event == Events.DOWNLOAD_TRACK_STARTED
                                || event == Events.DOWNLOAD_COMPLETE));
    }

    private TrackHolderEntity createHolder(List<TrackEntity> trackEntities, float totalFileSize, int numberDownloaded, Option<BookEntity> option) {
        TrackHolderEntity holderEntity = new TrackHolderEntity();
        // Without a book, download state 4 and id -1 are reported.
        holderEntity.bookDownloadStatus = option.map(BookEntity::getDownloadState).orDefault(() -> 4);
        holderEntity.bookId = option.map(BookEntity::getId).orDefault(() -> -1L);
        holderEntity.numberDownloaded = numberDownloaded;
        holderEntity.totalFileSize = totalFileSize;
        holderEntity.tracks = trackEntities;

        return holderEntity;
    }

    private Maybe<Integer> getTotalNumberOfTracksDownloaded(long bookId) {
        // Each downloaded track becomes a 1 and the ones are summed. Three downloaded tracks give
        // 3, and no downloaded tracks give 0 through defaultIfEmpty.
        return trackRepository
                .getTracks(bookId)
                .map(TrackEntity::isDownloaded)
                .filter(downloaded -> downloaded)
                .map(downloaded -> 1)
                .reduce((integer, integer2) -> integer + integer2)
                .defaultIfEmpty(0);
    }

    // Total size of the book's tracks in megabytes.
    private Maybe<Float> getTotalFileSize(long bookId) {
        // Sizes 1500000 and 2000000 sum to 3500000, which divided by 1E06 gives 3.5f. An empty
        // track list gives 0.0f.
        return trackRepository
                .getTracks(bookId)
                .map(TrackEntity::getSize)
                .reduce((size, size2) -> size + size2)
                .map(size -> (float) (size / 1E06))
                .defaultIfEmpty(0.0f);
    }
}
