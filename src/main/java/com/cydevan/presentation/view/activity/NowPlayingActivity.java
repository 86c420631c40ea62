/*
 * Runs the player screen, passing button clicks, most menu items and seek gestures to an injected
 * NowPlayingPresenter, which drives the screen back through the NowPlayingView setters. onCreate
 * binds views and injects dependencies before handing the activity to the presenter. onResume
 * re-attaches the presenter, message presenter, navigator and toolbar manager, and onPause
 * detaches the presenter. The play and download controls share one area: each state setter first
 * hides the whole group, then shows its own controls. A flag set during a seek-bar drag stops
 * presenter progress updates from moving the thumb until the drag ends and the chosen position is
 * sent as a seek.
 */
package com.cydevan.presentation.view.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cydevan.DI.components.DaggerActivityComponent;
import com.cydevan.R;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.navigation.screen.BookLongDescription;
import com.cydevan.presentation.navigation.screen.TrackList;
import com.cydevan.presentation.presenter.dialog.MessagePresenter;
import com.cydevan.presentation.presenter.nowplaying.NowPlayingPresenter;
import com.cydevan.presentation.utils.BlurTransformation;
import com.cydevan.presentation.utils.ImageUtils;
import com.cydevan.presentation.view.adapter.PlaySpeedDialog;
import com.cydevan.presentation.view.dialog.SleepTimerDialog;
import com.cydevan.presentation.view.toolbar.NowPlayingToolbarManager;
import com.cydevan.presentation.view.views.nowplaying.NowPlayingView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class NowPlayingActivity extends BaseActivity implements NowPlayingView, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    @Inject
    NowPlayingPresenter presenter;
    @Inject
    Provider<SleepTimerDialog> sleepTimerDialogProvider;
    @Inject
    Provider<PlaySpeedDialog> playSpeedDialogProvider;
    @Inject
    Navigator navigator;
    @Inject
    MessagePresenter messagePresenter;
    @Inject
    NowPlayingToolbarManager toolbarPresenter;

    private Unbinder bind;

    @BindView(R.id.track_details)
    TextView trackDetails;
    @BindView(R.id.background_image)
    ImageView backgroundImage;
    @BindView(R.id.foreground_image)
    ImageView foregroundImage;
    @BindView(R.id.play_button)
    Button playButton;
    @BindView(R.id.pause_button)
    Button pauseButton;
    @BindView(R.id.seek_bar)
    SeekBar playProgressBar;
    @BindView(R.id.download_progressbar)
    ProgressBar downloadProgressBar;
    @BindView(R.id.elapsed_time)
    TextView trackElapsedTime;
    @BindView(R.id.remaining_time)
    TextView trackDuration;
    @BindView(R.id.skip_forward_time_button)
    TextView seekForward;
    @BindView(R.id.skip_backward_time_button)
    TextView seekBackwards;
    @BindView(R.id.snack_bar_position)
    CoordinatorLayout snackBarPositionLayout;
    @BindView(R.id.background_overlay)
    View backgroundOverlay;
    @BindView(R.id.start_download_button)
    Button startDownload;
    @BindView(R.id.stop_download_button)
    Button stopDownload;
    @BindView(R.id.top_wrapper)
    RelativeLayout topWrapper;
    @BindView(R.id.image_wrapper)
    CardView imageWrapper;
    @BindView(R.id.overall_play_progress)
    TextView overallPlayProgressText;
    @BindView(R.id.overall_play_progress_wrap)
    FrameLayout overallPlayProgressWrap;
    @BindView(R.id.overall_time_remaining)
    TextView overallTimeRemainingText;

    @Inject FirebaseAnalytics analytics;

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. While it is set,
     * setPlayProgress drops updates so the thumb stays under the user's finger.
     */
    private boolean seekBarIsPressed;

    /**
     * Passed as the screen name to FirebaseAnalytics.setCurrentScreen in setGaScreenName, with the
     * class's simple name as the screen class.
     */
    private static final String APP_THEME = "Player View";

    @Override
    protected void onResume() {
        super.onResume();
        // These calls run on every resume, not just the first, so the collaborators are attached
        // again after each pause.
        messagePresenter.onActivityCreated();
        navigator.activityCreated(this);
        presenter.viewResumed(this);
        toolbarPresenter.activityCreated(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with presenter.viewResumed in onResume, so the presenter is attached only while
        // the activity is in the foreground.
        presenter.viewDetached();
        messagePresenter.onActivityPaused();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.now_playing_view);
        // slide_up enters the screen; the home menu item plays the matching slide_down when
        // leaving.
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        // Must run before presenter.viewCreated, because the injected fields, presenter included,
        // stay null until injection.
        initializeInjector();
        presenter.viewCreated(this);
    }

    @Override
    public void initializeInjector() {
        super.initializeInjector();
        // Runs after setContentView in onCreate, so the layout's views exist to bind. The returned
        // Unbinder is released in onDestroy.
        bind = ButterKnife.bind(this);
        DaggerActivityComponent
                .factory()
                .create(getSessionComponent(), this)
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in initializeInjector.
        bind.unbind();
    }

    @Override
    public void loadBookImage(String url) {
        // Size the cover and the background once the wrapper width is known
        topWrapper.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        int overlap = ImageUtils.dpToPx(56);
                        int padding= ImageUtils.dpToPx(34);
                        int coverSize = topWrapper.getWidth()-padding-overlap;
                        // Glide downscales the cover to the computed square size and shows a
                        // placeholder while loading.
                        Glide.with(NowPlayingActivity.this).load(url).apply(new RequestOptions().placeholder(R.drawable.ic_loading_image).override(coverSize)).into(foregroundImage);
                        ViewGroup.LayoutParams layoutParams = imageWrapper.getLayoutParams();
                        layoutParams.width = coverSize;
                        layoutParams.height = coverSize;
                        imageWrapper.setLayoutParams(layoutParams);
                        // Only portrait trims the background so it ends at half the cover height
                        // plus the overlap. Landscape keeps the layout's own background size.
                        if ( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ){
                            ViewGroup.LayoutParams baseLayoutParams = backgroundImage.getLayoutParams();
                            baseLayoutParams.height = overlap + coverSize/2;
                            backgroundImage.setLayoutParams(baseLayoutParams);
                            // The overlay gets the same height as the blurred background so the
                            // two stay aligned.
                            if (backgroundOverlay != null) backgroundOverlay.setLayoutParams(baseLayoutParams);
                        }
                        // Removing the listener makes the sizing run once. Returning false cancels
                        // this draw pass, so the next frame is drawn with the new sizes.
                        topWrapper.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
        // The background is loaded straight away without waiting for layout. A 100x100 image is
        // enough because it is blurred.
        Glide.with(this).load(url).apply(new RequestOptions().override(100,100).transform(new BlurTransformation(this))).into(backgroundImage);
        foregroundImage.setOnClickListener(v -> presenter.onBookImageClick());
    }

    @Override
    public void setTrackText(String text) {
        trackDetails.setText(text);
    }

    @Override
    public void setTrackDuration(String text) {
        trackDuration.setText(text);
    }

    @Override
    public void setTrackElapsedTime(String text) {
        trackElapsedTime.setText(text);
    }

    @Override
    public void setPlayProgress(int progress) {
        if (!seekBarIsPressed) {
            // Progress uses the 0–1000 scale set in setupPlayProgressBar.
            playProgressBar.setProgress(progress);
        }
    }

    @Override
    public void setDownloadProgress(int progress) {
        downloadProgressBar.setProgress(progress);
    }

    @Override
    public void setTrackSkipTime(String seekBack, String seekForward) {
        this.seekForward.setText(seekForward);
        this.seekBackwards.setText(seekBack);
    }

    @Override
    public void createBookmarkToast() {
        Snackbar snackbar = Snackbar.make(snackBarPositionLayout, "Bookmark Added", Snackbar.LENGTH_LONG)
                .setAction("Add Note", view -> presenter.onAddNoteClick());
        // snackbar_text is the Material Snackbar's message view; only its text colour is changed
        // here.
        TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * The follow methods toggle button and progress visibility
     *
     */
    @Override
    public void setDownloading() {
        // Hiding the whole group first means only the controls named below are visible afterwards,
        // whatever the previous state was. Both download states show the download progress bar.
        setDownloadingPlayInvisible();
        stopDownload.setVisibility(View.VISIBLE);
        downloadProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNotDownloading() {
        setDownloadingPlayInvisible();
        startDownload.setVisibility(View.VISIBLE);
        downloadProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPaused() {
        setDownloadingPlayInvisible();
        playButton.setVisibility(View.VISIBLE);
        playProgressBar.setVisibility(View.VISIBLE);
        trackElapsedTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPlaying() {
        setDownloadingPlayInvisible();
        pauseButton.setVisibility(View.VISIBLE);
        playProgressBar.setVisibility(View.VISIBLE);
        trackElapsedTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupPlayProgressBar() {
        // Only after this call do the seek-bar callbacks below reach the activity.
        playProgressBar.setOnSeekBarChangeListener(this);
        // A max of 1000 makes progress a thousandths fraction, so 500 means halfway through the
        // track.
        playProgressBar.setMax(1000);
    }

    private void setDownloadingPlayInvisible() {
        playButton.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.INVISIBLE);
        startDownload.setVisibility(View.INVISIBLE);
        stopDownload.setVisibility(View.INVISIBLE);
        playProgressBar.setVisibility(View.INVISIBLE);
        downloadProgressBar.setVisibility(View.INVISIBLE);
        trackElapsedTime.setVisibility(View.INVISIBLE);
    }


    /**
     * Click handlers
     */
    @OnClick(R.id.skip_forward_time_button)
    public void onSkipForwardClick() {
        presenter.onSkipForwardTimeClick();
    }

    @OnClick(R.id.skip_backward_time_button)
    public void onSkipBackTimeClick() {
        presenter.onSkipBackTimeClick();
    }

    @OnClick(R.id.skip_back_track_button)
    public void onSkipBackTrackClick() {
        presenter.onSkipBackTrackClick();
    }

    @OnClick(R.id.skip_next_track_button)
    public void onSkipNextTrackClick() {
        presenter.onSkipNextTrackClick();
    }

    /**
     * Both buttons go to one toggle. setPlaying and setPaused decide which of them is visible.
     */
    @OnClick({R.id.play_button, R.id.pause_button})
    public void onPlayClick() {
        presenter.onPlayPauseClick();
    }

    @OnClick(R.id.info_button)
    public void onInfoButtonClick() {
        presenter.onInfoClick();
    }

    @OnClick(R.id.stop_download_button)
    public void onStopDownloadClick() {
        presenter.onStopDownloadClick();
    }

    @OnClick(R.id.start_download_button)
    public void onStartDownloadClick() {
        presenter.onStartDownloadClick();
    }

    /**
     * Analytics
     * Firebase's setCurrentScreen is called with the class name
     */
    @Override
    public void setGaScreenName() {
        // Uses APP_THEME as the screen name and this class's simple name as the screen class.
        this.analytics.setCurrentScreen(this, APP_THEME, getClass().getSimpleName());
    }

    /**
     * Analytics
     *
     * Sends a button press event to Firebase Analytics
     * @param label the name of the pressed button
     */
    @Override
    public void sendGaButtonPressEvent(String label) {
        Bundle params = new Bundle();
        // Each press is logged as a SELECT_CONTENT event with category "Button" and the given
        // label as the item name.
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Button");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, label);
        this.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Play Seek Bar
     */

    // Notification that the progress level has changed. Clients can use the fromUser parameter to distinguish user-initiated changes from those that occurred programmatically.
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    //Notification that the user has started a touch gesture.
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        seekBarIsPressed = true;
        // The listener's onTouch returns false, so touch events are not consumed and the SeekBar
        // still handles the drag.
        seekBar.setOnTouchListener(this);
    }

    // Notification that the user has finished a touch gesture.
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Cleared before seeking so that presenter progress updates move the thumb again.
        seekBarIsPressed = false;

        // Sends the raw 0–1000 position; for example, releasing at three-quarters sends 750.
        presenter.seekTo(seekBar.getProgress());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }


/*
OTHER FUNCTIONALITY
 */
    @Override
    public List<String> getSkipTimeText() {
        // Arrays.asList returns a fixed-size list backed by the resource array, so callers cannot
        // add or remove items.
        return Arrays.asList( getResources().getStringArray(R.array.skip_amount_disp_now_playing) );
    }

    /**
     * OPEN A PRESET DIALOG
     */
    @Override
    public void createSleepTimerDialog() {
        // A dialog is fetched from the Provider on each call instead of being held in a field.
        sleepTimerDialogProvider.get().create(this);
    }

    @Override
    public void createPlaySpeedDialog() {
        playSpeedDialogProvider.get().create(this);
    }

    /**
     * NAVIGATION
     */
    @Override
    public void goToBookLongDescriptionView(String bookLongDescription) {
        navigator.goTo(new BookLongDescription(bookLongDescription, true), this);
    }

    @Override
    public void goToTrackListBookmarkView() {
        navigator.goTo( new TrackList(), this );
    }

    @Override
    public void showOverallTimeRemaining(String overallProgressDisplay, String overallTimeRemaining) {
        overallPlayProgressWrap.setVisibility(View.VISIBLE);
        overallPlayProgressText.setText(overallProgressDisplay);
        overallTimeRemainingText.setText(overallTimeRemaining);
    }

    @Override
    public void hideOverallTimeRemaining() {
        overallPlayProgressWrap.setVisibility(View.GONE);
    }

    @Override
    public void showAddNoteDialog() {
        // The note text may be empty and at most 255 characters long, on one or more lines.
        // Confirming passes the text to presenter.onAddNote.
        new MaterialDialog.Builder(this)
                .title("Add Note")
                .inputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .cancelable(true)
                .inputRange(0, 255)
                .input("Note", "", (dialog, input) -> presenter.onAddNote(input.toString()))
                .show();
    }

    @Override
    public void setToolbarBookTitle(String title) {
        toolbarPresenter.setTitle(title);
    }

    /**
     * ActionBar MENU
     *
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.now_playing_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true to consume the event; unknown ids return false so other
        // handlers can take them.
        switch (item.getItemId()) {

            case android.R.id.home:
                navigator.goBack(this);
                // Plays the slide_down exit, matching the slide_up entry in onCreate.
                overridePendingTransition(R.anim.no_change, R.anim.slide_down);
                return true;
            case R.id.play_speed:
                presenter.onPlaySpeedClick();
                return true;
            case R.id.action_sleep_timer:
                presenter.onSleepTimerClick();
                return true;
            case R.id.action_bookmark:
                presenter.onBookmarkClick();
                return true;
            case R.id.track_list:
                presenter.onTrackListClick();
                return true;
            default:
                return false;
        }
    }


}
