/*
 * Drives the now-playing screen. On resume it starts the playing-book, logged-in-user,
 * play/download progress and play-state subscriptions, whose callbacks push title, cover, skip
 * labels, progress and play state into the view, and it also runs a sync location check. Button
 * handlers either send an action to the playback update use case, run a bookmark, note or download
 * use case, or open a dialog or screen on the view. The book model cached from the playing-book
 * stream gates the download and info actions. viewDetached clears the view and book, disposes the
 * book, user, progress, play-state and total-progress queries, and resets the overlay flag.
 */
package com.cydevan.presentation.presenter.nowplaying;

import com.cydevan.DI.PerActivity;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.ProgressEntity;
import com.cydevan.domain.entity.TotalPlayProgressEntity;
import com.cydevan.domain.entity.UserEntity;
import com.cydevan.domain.interactor.bookmark.AddNote;
import com.cydevan.domain.interactor.bookmark.CreateBookmark;
import com.cydevan.domain.interactor.download.NowPlayingDownloadControl;
import com.cydevan.domain.interactor.library.GetPlayingDownloadingBook;
import com.cydevan.domain.interactor.library.book.GetTotalBookPlayProgress;
import com.cydevan.domain.interactor.player.GetCheckSyncLocation;
import com.cydevan.domain.interactor.player.GetPlayState;
import com.cydevan.domain.interactor.player.UpdatePlayState;
import com.cydevan.domain.interactor.track.GetPlayDownloadProgress;
import com.cydevan.domain.interactor.user.GetLoggedInUser;
import com.cydevan.domain.utilities.Pair;
import com.cydevan.presentation.mapper.NowPlayingBookModelDataMapper;
import com.cydevan.presentation.mapper.UserModelDataMapper;
import com.cydevan.presentation.model.NowPlayingBookModel;
import com.cydevan.presentation.model.UserModel;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.nowplaying.NowPlayingView;
import com.cydevan.utils.StringUtils;

import java.util.Locale;

import javax.inject.Inject;

import polanski.option.Option;

@PerActivity
public class NowPlayingPresenter implements ViewPresenter<NowPlayingView> {
    /**
     * Empty until viewCreated or viewResumed. Every view call goes through ifSome, so callbacks
     * arriving after detach are dropped.
     */
    private Option<NowPlayingView> viewOption;
    /**
     * Set only when the playing-book query yields a book. While it is empty, download and info
     * clicks do nothing.
     */
    private Option<NowPlayingBookModel> bookModelOption;

    private GetPlayingDownloadingBook getPlayingBookUseCase;
    private UpdatePlayState updatePlayState;
    private final GetPlayState getPlayState;
    private final NowPlayingDownloadControl startDownloadUseCase;
    private GetLoggedInUser getLoggedInUser;
    private UserModelDataMapper userModelDataMapper;
    private GetPlayDownloadProgress getPlayDownloadProgress;
    private GetTotalBookPlayProgress totalBookPlayProgressUseCase;
    private NowPlayingBookModelDataMapper mapper;
    private GetCheckSyncLocation checkSyncLocationUseCase;

    private final CreateBookmark createBookmark;
    private final AddNote addNote;

    /**
     * True while the overall-progress overlay is shown. It flips on each cover tap and is reset to
     * false on detach.
     */
    private boolean overallProgressOverlayVisible;


    @Inject
    public NowPlayingPresenter(final GetPlayingDownloadingBook getPlayingBookUseCase,
                               final UpdatePlayState updatePlayState,
                               final GetPlayState getPlayState,
                               final NowPlayingDownloadControl startDownloadUseCase,
                               final GetLoggedInUser getLoggedInUser,
                               final UserModelDataMapper userModelDataMapper,
                               final GetPlayDownloadProgress getPlayDownloadProgress,
                               final CreateBookmark createBookmark,
                               final GetCheckSyncLocation checkSyncLocationUseCase,
                               final AddNote addNote,
                               final NowPlayingBookModelDataMapper mapper,
                               final GetTotalBookPlayProgress totalBookPlayProgressUseCase){

        // Starts with no view, no book and the overlay hidden.
        viewOption = Option.none();
        bookModelOption = Option.none();
        overallProgressOverlayVisible = false;

        this.getPlayingBookUseCase = getPlayingBookUseCase;
        this.updatePlayState = updatePlayState;
        this.getPlayState = getPlayState;
        this.startDownloadUseCase = startDownloadUseCase;
        this.getLoggedInUser = getLoggedInUser;
        this.userModelDataMapper = userModelDataMapper;
        this.getPlayDownloadProgress = getPlayDownloadProgress;
        this.createBookmark = createBookmark;
        this.checkSyncLocationUseCase = checkSyncLocationUseCase;
        this.addNote = addNote;
        this.mapper = mapper;
        this.totalBookPlayProgressUseCase = totalBookPlayProgressUseCase;
    }

    @Override
    public void viewCreated(NowPlayingView view) {
        viewOption = Option.ofObj(view);
        // Storing the view here lets click handlers reach it before the first resume.
        viewOption.ifSome(NowPlayingView::setGaScreenName);
    }

    @Override
    public void viewResumed(NowPlayingView view) {
        viewOption = Option.ofObj(view);

        // The progress bar is set up before the subscriptions below start, so the first progress
        // update has a bar to fill.
        viewOption.ifSome(NowPlayingView::setupPlayProgressBar);

        getPlayingBookUseCase.execute(new DefaultDisposable<Option<BookEntity>>() {
            @Override
            public void onNext(Option<BookEntity> bookEntityOption) {
                // An empty Option means no book came back; the cached model and the toolbar are
                // then left as they were.
                bookEntityOption.ifSome(bookEntity -> {
                    NowPlayingBookModel model = mapper.transform(bookEntity);
                    bookModelOption = Option.ofObj(model);

                    viewOption.ifSome(view -> {
                        view.setToolbarBookTitle(model.getTitle());
                        view.loadBookImage(model.getImageUri());
                    });
                });
            }
        }, null);

        getLoggedInUser.execute(new DefaultDisposable<Option<UserEntity>>(){
            @Override
            public void onNext(Option<UserEntity> userEntityOption) {
                userEntityOption.ifSome(userEntity -> {
                    UserModel user = userModelDataMapper.transform(userEntity);
                    viewOption.ifSome(view -> {
                        // The user's skip time index picks one of the view's skip time labels. The
                        // same label is shown with a minus for skipping back and a plus for
                        // skipping forward, so an entry of 30s gives -30s and +30s.
                        String skipIncrementTime = view.getSkipTimeText().get(user.getSkipTimeIndex());
                        view.setTrackSkipTime("-" + skipIncrementTime, "+" +
                                skipIncrementTime);
                    });
                });
            }
        }, null);

        getPlayDownloadProgress.execute(new DefaultDisposable<ProgressEntity>(){
            @Override
            public void onNext(ProgressEntity progressEntity) {
                // During a download the progress value is a percentage: it fills the download bar,
                // appears in the duration slot (42 shows as 42%), and the elapsed time is blanked.
                // Otherwise play time and track duration are formatted as runtimes and the
                // progress moves the play bar.
                if(progressEntity.getProgressType() == ProgressEntity.ProgressType.DOWNLOAD) {
                    viewOption.ifSome(view -> view.setDownloadProgress(progressEntity.getProgress()));
                    viewOption.ifSome(view -> view.setTrackDuration(progressEntity.getProgress() + "%"));
                    viewOption.ifSome(view -> view.setTrackElapsedTime(""));
                } else {
                    viewOption.ifSome(view -> view.setTrackElapsedTime(StringUtils.convertRuntimeToString(progressEntity.getPlayTime())));
                    viewOption.ifSome(view -> view.setTrackDuration(StringUtils.convertRuntimeToString(progressEntity.getTrackDuration())));
                    viewOption.ifSome(view -> view.setPlayProgress(progressEntity.getProgress()));
                }
            }
        }, GetPlayDownloadProgress.Params.forBoth());

        getPlayState.execute(new DefaultDisposable<Pair<Integer, String>>() {
            @Override
            public void onNext(Pair<Integer, String> resultPair) {
                // The key selects the state. Any other key is ignored. The value is the track
                // text.
                switch (resultPair.getKey()) {
                    case GetPlayState.PLAYING:
                        viewOption.ifSome(view -> view.setTrackText(resultPair.getValue()));
                        viewOption.ifSome(NowPlayingView::setPlaying);
                        // Only PLAYING and PAUSED send a button event, named play or pause. The
                        // two download states change just the track text and the control.
                        viewOption.ifSome(view -> view.sendGaButtonPressEvent("play"));
                        break;
                    case GetPlayState.PAUSED:
                        viewOption.ifSome(view -> view.setTrackText(resultPair.getValue()));
                        viewOption.ifSome(NowPlayingView::setPaused);
                        viewOption.ifSome(view -> view.sendGaButtonPressEvent("pause"));
                        break;
                    case GetPlayState.TRACK_DOWNLOADING:
                        // The download states prefix the track text, so a value X reads
                        // "Downloading: X" or "Download: X".
                        viewOption.ifSome(view -> view.setTrackText("Downloading: " + resultPair.getValue()));
                        viewOption.ifSome(NowPlayingView::setDownloading);
                        break;
                    case GetPlayState.TRACK_NOT_DOWNLOADED:
                        viewOption.ifSome(view -> view.setTrackText("Download: " + resultPair.getValue()));
                        viewOption.ifSome(NowPlayingView::setNotDownloading);
                        break;
                }
            }
        }, null);

        // The sync location check runs with an empty observer, so this presenter never uses its
        // result.
        checkSyncLocationUseCase.execute(new DefaultDisposable<Void>(){}, null);
    }

    public void onStopDownloadClick(){
        // Stop and start download do nothing until a book model is cached. Stop sends no book id;
        // start sends the cached book's id.
        bookModelOption.ifSome(bookModel -> startDownloadUseCase.execute(new DefaultDisposable<Void>(){}, NowPlayingDownloadControl.Params.stopDownload()));
    }

    public void onStartDownloadClick() {
        bookModelOption.ifSome(bookModel -> startDownloadUseCase.execute(new DefaultDisposable<Void>() {}, NowPlayingDownloadControl.Params.forBookDownload(bookModel.getId())));
    }

    public void seekTo(int progress) {
        // Seek, play/pause, track skips and time skips all go through updatePlayState, each with
        // its own Params.
        updatePlayState(UpdatePlayState.Params.forSeekAction(progress));
    }

    private void updatePlayState(UpdatePlayState.Params params) {
        // Runs with an empty observer; results and completion are ignored here.
        updatePlayState.execute(new DefaultDisposable<Void>() {

        }, params);
    }

    public void onBookmarkClick() {
        // The bookmark is created with no parameters. The toast and event fire at once, without
        // waiting for the use case to finish.
        createBookmark.execute(new DefaultDisposable<Void>() {

        }, null);

        viewOption.ifSome(NowPlayingView::createBookmarkToast);
        viewOption.ifSome(view -> view.sendGaButtonPressEvent("create_bookmark"));
    }

    public void onPlayPauseClick() {
        updatePlayState(UpdatePlayState.Params.forPlayPauseAction());
    }

    public void onSkipNextTrackClick() {
        updatePlayState(UpdatePlayState.Params.forNextTrackAction());
        viewOption.ifSome(view -> view.sendGaButtonPressEvent("next_track"));
    }

    public void onSkipBackTrackClick() {
        updatePlayState(UpdatePlayState.Params.forPreviousTrackAction());
        viewOption.ifSome(view -> view.sendGaButtonPressEvent("prev_track"));
    }

    public void onSkipBackTimeClick() {
        updatePlayState(UpdatePlayState.Params.forSkipBackwardTimeAction());
        viewOption.ifSome(view -> view.sendGaButtonPressEvent("skip_back"));
    }

    public void onSkipForwardTimeClick() {
        updatePlayState(UpdatePlayState.Params.forSkipForwardTimeAction());
        viewOption.ifSome(view -> view.sendGaButtonPressEvent("skip_forward"));
    }

    public void onInfoClick() {
        // Needs both a cached book and an attached view; otherwise the tap does nothing.
        bookModelOption.ifSome(bookModel ->
                viewOption.ifSome(view -> view.goToBookLongDescriptionView(bookModel.getBookID()))
        );
    }

    public void onSleepTimerClick() {
        viewOption.ifSome(NowPlayingView::createSleepTimerDialog);
        viewOption.ifSome(view -> view.sendGaButtonPressEvent("show_sleep_timer"));
    }

    public void onPlaySpeedClick() {
        viewOption.ifSome(NowPlayingView::createPlaySpeedDialog);
    }

    public void onAddNote(String noteString) {
        // The note text is passed to the note use case as it is; the dialog that collects it is
        // opened by onAddNoteClick.
        addNote.execute(new DefaultDisposable<Void>(){}, AddNote.Params.forBookmarkNote(noteString));
    }

    public void onAddNoteClick() {
        viewOption.ifSome(NowPlayingView::showAddNoteDialog);
    }

    public void onTrackListClick() {
        viewOption.ifSome(NowPlayingView::goToTrackListBookmarkView);
    }

    public void onBookImageClick() {
        // toggles the overlay showing the overall progress and time remaining of the playing book
        viewOption.ifSome(view -> {
            // Hiding needs no data. Showing first fetches the total progress of the playing book.
            if(overallProgressOverlayVisible){
                view.hideOverallTimeRemaining();
            } else {
                totalBookPlayProgressUseCase.execute(new DefaultDisposable<TotalPlayProgressEntity>(){
                    @Override
                    public void onNext (TotalPlayProgressEntity totalBookPlayProgressEntity){

                        // Time remaining is treated as milliseconds, split into whole hours and
                        // leftover minutes. For example, 5,430,000 ms gives 1 hour; 5,430,000 /
                        // 60,000 is 90 minutes, and 90 % 60 = 30, so the text is "1h 30m".
                        int timeRemainingH = (int)(totalBookPlayProgressEntity.getTimeRemaining() / (1000*60*60));
                        int timeRemainingM = (int)((totalBookPlayProgressEntity.getTimeRemaining() / (1000*60)) % 60);
                        // The fraction is scaled and truncated, so 0.456 becomes 45%.
                        String progressPercentage = (int)(totalBookPlayProgressEntity.getOverallProgressPercentage() * 100) + "%";
                        String timeRemainingString = String.format(Locale.US, "%sh %sm", timeRemainingH, timeRemainingM);
                        view.showOverallTimeRemaining(progressPercentage, timeRemainingString);
                    }
                }, GetTotalBookPlayProgress.Params.forPlayingBook());
            }
            // The flag flips as soon as the query starts, before its result arrives, and only
            // while a view is attached.
            overallProgressOverlayVisible = !overallProgressOverlayVisible;
        });
    }

    @Override
    public void viewDetached() {
        // Dropping the view and book first means results still in flight find empty options and
        // touch nothing.
        viewOption = Option.none();
        bookModelOption = Option.none();

        getPlayingBookUseCase.dispose();
        getLoggedInUser.dispose();
        getPlayDownloadProgress.dispose();
        getPlayState.dispose();
        totalBookPlayProgressUseCase.dispose();

        // The reset makes the first cover tap after the view reattaches fetch and show the overlay
        // rather than hide it.
        overallProgressOverlayVisible = false;
    }

}
