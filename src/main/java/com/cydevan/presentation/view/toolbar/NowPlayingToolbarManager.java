/*
 * Now-playing toolbar that shows a title supplied later, with a down arrow as the up indicator.
 * setTitle stores the title and, if an activity is already attached, reruns activityCreated to
 * apply it; until a title exists, activityCreated only does the base setup, so call order between
 * the two does not matter.
 */
package com.cydevan.presentation.view.toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevan.DI.PerActivity;
import com.cydevan.R;

import javax.inject.Inject;

import polanski.option.Option;

/**
 * Instance to manage specifics for now playing toolbar
 *
 */

@PerActivity
public class NowPlayingToolbarManager extends ToolbarManager {

  private Option<String> titleOption = Option.none();

  @Inject
  public NowPlayingToolbarManager() {
  }

  public void setTitle(String title) {
    titleOption = Option.ofObj(title);
    activityOption.ifSome(this::activityCreated);
  }

  @Override
  public void activityCreated(AppCompatActivity appCompatActivity) {
    super.activityCreated(appCompatActivity);

    titleOption.ifSome(title -> {
      setupToolbar(title, true, false, true);

      actionBarOption.ifSome(actionBar ->
          actionBar.setHomeAsUpIndicator(R.drawable.ic_nowplaying_toolbar_down));
    });
  }

}
