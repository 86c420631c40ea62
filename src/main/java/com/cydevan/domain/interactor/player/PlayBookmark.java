/*
 * Starts playback from a saved bookmark. The use case looks the bookmark up by id in the
 * repository and hands its track index and position to the shared player. If the player is still
 * idle afterwards, it toggles playback on. The returned Observable carries no items: it completes,
 * or signals an error when the lookup throws.
 */
package com.cydevan.domain.interactor.player;

import com.cydevan.domain.entity.BookmarkEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.repository.IBookmarkRepository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class PlayBookmark extends UseCase<Void, PlayBookmark.Params> {

    private final PlayerImp player;
    private final IBookmarkRepository bookmarkRepository;

    @Inject
    public PlayBookmark(@Named("ThreadExecutor") Scheduler threadExecutor, PostExecutionThread postExecutionThread, PlayerImp player, IBookmarkRepository bookmarkRepository) {
        super(threadExecutor, postExecutionThread);
        this.player = player;
        this.bookmarkRepository = bookmarkRepository;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable(Params params) {
        // Blocks the building thread until the bookmark loads; a lookup error ends the stream.
        final BookmarkEntity bookmark;
        try {
            bookmark = bookmarkRepository.getBookmark(params.bookmarkId).blockingGet();
        } catch (RuntimeException e) {
            return Observable.error(e);
        }
        // playPause runs only when start returns true and the player is not already playing.
        // Because playPause toggles, calling it on a player that is already playing would pause
        // it.
        if(player.start(bookmark.getTrackIndex(), bookmark.getPosition()) && !player.isPlaying()) {
            player.playPause();
        }
        return Observable.empty();
    }

    /**
     * Holds only the id used for the repository lookup, and is built through forPlayBookmark.
     */
    public static class Params {

        long bookmarkId;

        private Params(long bookmarkId) {
            this.bookmarkId = bookmarkId;
        }

        public static Params forPlayBookmark(long bookmarkId) {
            return new Params(bookmarkId);
        }

    }

}
