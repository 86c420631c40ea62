/*
 * Drives the play bar at the bottom of the activity as the view for PersistentPlayPresenter.
 * Attaching an activity registers this object with the presenter, which then calls back to show or
 * hide the bar, swap the play and pause icons, fill in title, subtitle and cover, and open the
 * now-playing screen, while taps on the bar and the button go back to the presenter. The bound
 * view fields are filled by the generated view binding, so the display methods need that binding
 * to have run first.
 */
package com.cydevan.presentation.view.toolbar;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevan.R;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.navigation.screen.NowPlaying;
import com.cydevan.presentation.presenter.PersistentPlayPresenter;
import com.cydevan.presentation.view.views.library.PersistentPlayView;
import com.bumptech.glide.Glide;

import javax.inject.Inject;

public class PersistentPlayBarView extends ToolbarManager implements PersistentPlayView {

  private PersistentPlayPresenter presenter;
  /**
   * Showing or hiding this bar also changes the bottom margin of mainContentFrame.
   */
  @BindView(R.id.persistent_bar) RelativeLayout persistentBar;
  /**
   * Its layout params are cast to CoordinatorLayout params, so this frame must sit directly in a
   * CoordinatorLayout.
   */
  @BindView(R.id.main_content_frame) FrameLayout mainContentFrame;
  @BindView(R.id.cover_image) ImageView ppCoverImage;
  @BindView(R.id.title) TextView ppTitle;
  @BindView(R.id.author_narrator) TextView ppSubTitle;
  @BindView(R.id.pp_play_pause_button) ImageView ppPlayPauseButton;

  private Navigator navigator;

  @Inject
  public PersistentPlayBarView(PersistentPlayPresenter persistentPlayPresenter, Navigator navigator) {
    presenter = persistentPlayPresenter;
    this.navigator = navigator;
  }

  @Override
  public void activityCreated(AppCompatActivity appCompatActivity){
    super.activityCreated(appCompatActivity);

    // super runs first so whatever the base class sets up is in place before the presenter can
    // call back.
    presenter.viewCreated(this);
  }

  @Override
  public void viewDetached() {
    // The presenter stops sending updates before the base class tears down the toolbar state.
    presenter.viewDetached();
    super.viewDetached();
  }

  @OnClick(R.id.persistent_bar)
  public void onPersistentBarClick(){
    presenter.onPersistentBarClick();
  }


  @Override
  public void hidePersistentPlayBar(){
    // GONE frees the bar's space, unlike the INVISIBLE used for the play/pause button.
    persistentBar.setVisibility(View.GONE);

    // resets margin so main content uses full screen space
    CoordinatorLayout.LayoutParams coParams = (CoordinatorLayout.LayoutParams)mainContentFrame.getLayoutParams();
    coParams.setMargins(0,0,0,0);
    // Setting the params back applies the new margin to the layout.
    mainContentFrame.setLayoutParams(coParams);
  }

  @Override
  public void showPlayButton(){
    ppPlayPauseButton.setVisibility(View.VISIBLE);
    // Without an activity the button becomes visible but keeps whatever image it had.
    activityOption.ifSome(activity -> {
      Drawable myDrawable = ContextCompat.getDrawable(activity, R.drawable.now_playing_play_button_states);
      ppPlayPauseButton.setImageDrawable(myDrawable);
    });
  }

  @Override
  public void showPauseButton(){
    ppPlayPauseButton.setVisibility(View.VISIBLE);
    activityOption.ifSome(activity -> {
      Drawable myDrawable = ContextCompat.getDrawable(activity, R.drawable.now_playing_pause_button_state);
      ppPlayPauseButton.setImageDrawable(myDrawable);
    });
  }

  @OnClick(R.id.pp_play_pause_button)
  public void onPersistentPlayPauseClick(){
    presenter.onPlayPauseClick();
  }

  @Override
  public void setSubtitle(String subtitle){
    ppSubTitle.setText(subtitle);
  }

  @Override
  public void setTitle(String title){
    ppTitle.setText(title);
  }

  @Override
  public void setImage(String coverImgUrl){
    // Glide loads the cover asynchronously into ppCoverImage; with no activity attached nothing is
    // loaded.
    activityOption.ifSome(activity -> Glide.with(activity).load(coverImgUrl).into(ppCoverImage));
  }

  @Override
  public void hidePlayPauseButtons() {
    // INVISIBLE keeps the button's space in the layout, unlike GONE.
    ppPlayPauseButton.setVisibility(View.INVISIBLE);
  }

  @Override
  public void goToNowPlayingView() {
    activityOption.ifSome(activity -> {

      // A new NowPlaying screen object is passed on each call.
      navigator.goTo(new NowPlaying(), activity);

    });
  }

  @Override
  public void showPersistentPlayBar() {
    persistentBar.setVisibility(View.VISIBLE);

    // leave room at the bottom for the persistent bar
    activityOption.ifSome(activity -> {
      // getDimension returns pixels as a float and the cast truncates, so for example 56.7 becomes
      // a 56 pixel margin.
      int pixelsToMove = (int)activity.getResources().getDimension(R.dimen.persistent_bar_height);
      CoordinatorLayout.LayoutParams coParams = (CoordinatorLayout.LayoutParams)mainContentFrame.getLayoutParams();
      // Only the bottom margin is set; left, top and right stay zero.
      coParams.setMargins(0,0,0,pixelsToMove);
      mainContentFrame.setLayoutParams(coParams);
    });

  }
}
