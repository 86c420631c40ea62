/*
 * Drives the persistent play bar. When its view is created, it hides the bar and subscribes to
 * play state, playback progress and the playing or downloading book. The book stream maps entities
 * into bookModelOption, which the progress stream also reads to build the bar title, so progress
 * that arrives before any book gives a title starting with " - ". Play state switches between the
 * play button, the pause button or no buttons, and clicks either send a play/pause action or open
 * the now-playing view. viewDetached disposes all four use cases and drops the view; only
 * viewCreated subscribes again.
 */
package com.cydevan.presentation.presenter;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.ProgressEntity;
import com.cydevan.domain.interactor.library.GetPlayingDownloadingBook;
import com.cydevan.domain.interactor.player.GetPlayState;
import com.cydevan.domain.interactor.player.UpdatePlayState;
import com.cydevan.domain.interactor.track.GetPlayDownloadProgress;
import com.cydevan.domain.utilities.Pair;
import com.cydevan.presentation.mapper.LibraryBookModelDataMapper;
import com.cydevan.presentation.model.LibraryBookModel;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.library.PersistentPlayView;

import javax.inject.Inject;

import polanski.option.Option;

/**
 * {@link PersistentPlayView} presenter
 */
public class PersistentPlayPresenter implements ViewPresenter<PersistentPlayView> {

    private final GetPlayingDownloadingBook getPlayingDownloadingBook;
    private final GetPlayDownloadProgress getPlayDownloadProgress;
    /**
     * Holds the last book emitted by the playing/downloading stream and is shared with the
     * progress title.
     */
    private Option<LibraryBookModel> bookModelOption = Option.none();
    private Option<PersistentPlayView> viewOption = Option.none();
    private UpdatePlayState updatePlayState;
    private GetPlayState getPlayState;
    private LibraryBookModelDataMapper mapper;

    @Inject
    public PersistentPlayPresenter(GetPlayingDownloadingBook getPlayingDownloadingBook,
                                   GetPlayDownloadProgress getPlayDownloadProgress,
                                   GetPlayState getPlayState,
                                   UpdatePlayState updatePlayState,
                                   LibraryBookModelDataMapper mapper) {
        this.getPlayingDownloadingBook = getPlayingDownloadingBook;
        this.getPlayDownloadProgress = getPlayDownloadProgress;
        this.getPlayState = getPlayState;
        this.updatePlayState = updatePlayState;
        this.mapper = mapper;
    }

    @Override
    public void viewCreated(PersistentPlayView view) {
        viewOption = Option.ofObj(view);
        viewOption.ifSome(v -> {
            // The bar starts hidden and is shown only once a book arrives.
            v.hidePersistentPlayBar();
            subscribeToPlayPauseState();
            subscribeToPlayProgress();
            subscribePlayingDownloadingBook();
        });
    }

    @Override
    public void viewResumed(PersistentPlayView view) {
        // Only swaps the view reference; once viewDetached has disposed the streams, nothing
        // subscribes again until viewCreated runs.
        viewOption = Option.ofObj(view);
    }

    private void subscribePlayingDownloadingBook() {
        getPlayingDownloadingBook.execute(new DefaultDisposable<Option<BookEntity>>() {
            @Override
            public void onNext(Option<BookEntity> bookEntityOption) {
                // Replaced on every emission, so an empty option clears the earlier book and hides
                // the bar below.
                bookModelOption = bookEntityOption
                        .map(entity -> mapper.transform(entity));

                bookModelOption.ifSome(model -> viewOption.ifSome(view -> {
                    view.setTitle(bookModelOption.map(LibraryBookModel::getTitle).orDefault(() -> ""));
                    view.setImage(model.getImageUrl());
                    view.setSubtitle(getFormattedSubtitle(model));
                    view.showPersistentPlayBar();
                }));

                bookModelOption.ifNone(() -> viewOption.ifSome(PersistentPlayView::hidePersistentPlayBar));
            }
        }, null);
    }

    /**
     * Joins author and narrator with a spaced bullet, e.g. author "A" and narrator "N" give "A  •
     * N". With no narrator only the author remains, and a null author formats as "null".
     */
    private String getFormattedSubtitle(LibraryBookModel model) {
        String formattedSubtitle;
        if (model.getNarrator() != null) {
            formattedSubtitle = String.format("%s  \u2022  %s", model.getAuthor(), model.getNarrator());
        } else {
            formattedSubtitle = String.format("%s", model.getAuthor());
        }
        return formattedSubtitle;
    }

    private void subscribeToPlayProgress() {
        getPlayDownloadProgress.execute(new DefaultDisposable<ProgressEntity>() {
            @Override
            public void onNext(ProgressEntity progress) {
                // For example, book "Dune" and track "Part 1" give "Dune - Part 1"; this
                // overwrites the plain title set when the book arrived.
                String formattedTitle = bookModelOption.map(LibraryBookModel::getTitle).orDefault(() -> "")
                        + " - " + progress.getTrackName();
                viewOption.ifSome(view -> view.setTitle(formattedTitle));
            }
        }, GetPlayDownloadProgress.Params.forPlaying());
    }

    @Override
    public void viewDetached() {
        // Disposes each use case this presenter executes, then clears the view so later callbacks
        // render nothing.
        getPlayingDownloadingBook.dispose();
        updatePlayState.dispose();
        getPlayState.dispose();
        getPlayDownloadProgress.dispose();
        viewOption = Option.none();
    }

    private void subscribeToPlayPauseState() {
        getPlayState.execute(new DefaultDisposable<Pair<Integer, String>>() {
            @Override
            public void onNext(Pair<Integer, String> nextStatePair) {
                // Only the four GetPlayState keys change the buttons; any other key is ignored. A
                // null key would throw on unboxing.
                switch (nextStatePair.getKey()) {
                    case GetPlayState.PLAYING:
                        viewOption.ifSome(PersistentPlayView::showPauseButton);
                        break;
                    // Both track download states share one branch and hide both buttons.
                    case GetPlayState.TRACK_DOWNLOADING:
                    case GetPlayState.TRACK_NOT_DOWNLOADED:
                        viewOption.ifSome(PersistentPlayView::hidePlayPauseButtons);
                        break;
                    case GetPlayState.PAUSED:
                        viewOption.ifSome(PersistentPlayView::showPlayButton);
                        break;
                }
            }
        }, null);
    }

    public void onPlayPauseClick() {
        // Sends the same toggle action on every click; the current play state is not read here.
        updatePlayState.execute(new DefaultDisposable<Void>() {
            @Override
            public void onNext(Void aVoid) {
                // Do nothing, perform action in execute
            }
        }, UpdatePlayState.Params.forPlayPauseAction());
    }

    public void onPersistentBarClick() {
        // Navigation is skipped while no view is held.
        viewOption.ifSome(PersistentPlayView::goToNowPlayingView);
    }
}
