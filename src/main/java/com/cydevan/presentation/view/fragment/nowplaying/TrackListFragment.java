/*
 * Shows a scrollable list of tracks with per-track download progress, a download-options popup,
 * and a multi-select contextual action bar. TrackListPresenter drives the screen through the
 * TrackListView callbacks (render, progress updates, popup creation, navigation), and
 * TrackListCabPresenter drives selection and the action bar. List clicks go back to one presenter
 * or the other depending on whether selection mode is active, which is tracked by whether
 * actionMode is non-null. Injection must run before onActivityCreated attaches both presenters.
 * The adapter and layoutManager stay null until initializeUI runs, so rendering and progress
 * updates depend on it having run first.
 */
package com.cydevan.presentation.view.fragment.nowplaying;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerFragmentComponent;
import com.cydevan.R;
import com.cydevan.presentation.model.TrackModel;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.navigation.screen.NowPlaying;
import com.cydevan.presentation.presenter.nowplaying.TrackListPresenter;
import com.cydevan.presentation.presenter.toolbar.TrackListCabPresenter;
import com.cydevan.presentation.view.adapter.TrackListAdapter;
import com.cydevan.presentation.view.fragment.BaseFragment;
import com.cydevan.presentation.view.toolbar.TrackListBookmarkToolbarManager;
import com.cydevan.presentation.view.views.nowplaying.TrackListView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TrackListFragment extends BaseFragment implements TrackListView,
    TrackListAdapter.OnItemClickListener, TrackListAdapter.OnItemLongClickListener {

  @Inject TrackListPresenter presenter;
  @Inject TrackListCabPresenter cabPresenter;
  @Inject Navigator navigator;
  @Inject FirebaseAnalytics analytics;
  @Inject TrackListBookmarkToolbarManager toolbarManager;
  @BindView(R.id.category_progressbar) ProgressBar loading;
  @BindView(R.id.track_list_view) RecyclerView listView;
  @BindView(R.id.download_track_details) TextView trackDetails;
  @BindView(R.id.download_options_button) FrameLayout downloadOptionsPopupButton;

  private TrackListAdapter adapter;
  private LinearLayoutManager layoutManager;
  /**
   * Pending scroll target set by scrollToIndex and consumed once by the layout-change listener in
   * initializeUI; null means no scroll is pending.
   */
  private Integer scrollToIndex;
  /**
   * Non-null exactly while the contextual action bar is shown; isCabMenuVisible and onItemClick
   * use it to decide whether taps select items.
   */
  private ActionMode actionMode;

  /**
   * Handles the download-options popup; start and resume share one presenter call, and "delete
   * all" selects every track through the selection presenter before deleting, so the same delete
   * path as manual selection is used.
   */
  private PopupMenu.OnMenuItemClickListener popupMenuItemClickListener = menuItem -> {
    switch (menuItem.getItemId()) {
      case R.id.action_start_download:
      case R.id.action_resume_download:
        presenter.startDownload();
        break;
      case R.id.action_stop_download:
        presenter.stopDownload();
        break;
      case R.id.action_delete_all_tracks:
        cabPresenter.onSelectAllButtonClick();
        cabPresenter.onDeleteClick();
    }
    return true;
  };

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
  }

  protected void initializeInjection() {
    DaggerFragmentComponent.factory()
        .create(getComponent(ActivityComponent.class))
        .inject(this);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Both presenters get this view only after the activity exists, since the view callbacks use
    // getActivity().
    presenter.viewCreated(this);
    cabPresenter.setView(this);
  }

  @Override protected int layoutId() {
    return R.layout.track_view_container;
  }

  @Override public void initializeUI() {
    adapter = new TrackListAdapter(getActivity(), new ArrayList<>());
    adapter.setOnItemClickListener(this);
    adapter.setOnItemLongClickListener(this);
    layoutManager = new LinearLayoutManager(getActivity());
    listView.setLayoutManager(layoutManager);
    listView.setAdapter(adapter);
    // Scrolling is deferred to the next layout so the list has laid out the rendered items first;
    // the pending index is cleared so later layouts do not scroll again.
    listView.addOnLayoutChangeListener(
        (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
          if (scrollToIndex != null) {
            // Targets five rows past the index so that, when scrolling down, the requested track
            // lands a few rows above the bottom edge; for example, index 20 scrolls until row 25
            // is visible.
            listView.smoothScrollToPosition(scrollToIndex + 5);
            scrollToIndex = null;
          }
        });
  }

  @Override public void onResume() {
    super.onResume();
    // The toolbar manager is bound to the activity on every resume, before the presenter is told
    // the view resumed.
    this.toolbarManager.activityCreated((AppCompatActivity) getActivity());
    presenter.viewResumed(this);
  }

  @Override public void showLoading() {
    loading.setVisibility(View.VISIBLE);
  }

  @Override public void hideLoading() {
    loading.setVisibility(View.GONE);
  }

  @Override public void renderTrackList(List<TrackModel> trackModels) {
    // The selection presenter gets the same list as the adapter, so its selections refer to the
    // rows being shown.
    cabPresenter.setCabDataOption(trackModels);
    adapter.setTrackCollection(trackModels);
  }

  @Override public void notifyDataSetChanged() {
    adapter.notifyDataSetChanged();
  }

  @Override public void goToNowPlaying() {
    navigator.goTo(new NowPlaying(), getActivity());
  }

  @Override public void setGaScreenName() {
    analytics.setCurrentScreen(getActivity(), "Track List View", getClass().getSimpleName());
  }

  @Override public void scrollToIndex(int lastTrackIndex) {
    this.scrollToIndex = lastTrackIndex;
  }

  /**
   * Updates one row's progress in place without rebinding the whole list; rows that are scrolled
   * out of view are skipped.
   */
  @Override public void updateTrack(TrackModel nextTrackModel) {
    if (nextTrackModel == null) {
      return;
    }

    // The track's order is used as its adapter position. Children of the RecyclerView are only the
    // visible rows, so the child index is that position minus the first visible one: with rows 10
    // to 17 visible, track 12 is child 2.
    final int trackIndex = nextTrackModel.getTrackOrder();
    final int firstPos = layoutManager.findFirstVisibleItemPosition();
    final int lastPos = layoutManager.findLastVisibleItemPosition();

    if (trackIndex >= firstPos && trackIndex <= lastPos) {
      final View childAt = listView.getChildAt(trackIndex - firstPos);
      adapter.updateProgress(childAt, nextTrackModel);
    }
  }

  @Override public void setTrackDetails(String trackDetails) {
    this.trackDetails.setText(trackDetails);
  }

  /**
   * States 1 to 4 choose finished, downloading, cancelled, and not-downloaded menus; any other
   * value inflates no menu before show.
   */
  @Override public void createPopupMenu(int downloadState) {
    PopupMenu popup = new PopupMenu(getActivity(), downloadOptionsPopupButton);
    popup.setOnMenuItemClickListener(popupMenuItemClickListener);
    switch (downloadState) {
      case 1:
        popup.getMenuInflater().inflate(R.menu.tracklist_download_finished, popup.getMenu());
        break;
      case 2:
        popup.getMenuInflater().inflate(R.menu.tracklist_download_downloading, popup.getMenu());
        break;
      case 3:
        popup.getMenuInflater().inflate(R.menu.tracklist_download_cancled, popup.getMenu());
        break;
      case 4:
        popup.getMenuInflater().inflate(R.menu.tracklist_download_not_downloaded, popup.getMenu());
        break;
      default:
    }

    popup.show();
  }

  @OnClick(R.id.download_options_button) public void onTrackOverflowButtonClick() {
    presenter.onTrackOverflowButtonClick();
  }

  @Override public void onItemClick(TrackModel trackModel, int position) {
    // While the action bar is open, a tap toggles selection the same way a long press does,
    // instead of playing the track.
    if (isCabMenuVisible()) {
      cabPresenter.onItemLongClick(trackModel);
    } else {
      presenter.onTrackClick(trackModel);
    }
  }

  @Override public void onItemLongClick(TrackModel trackModel) {
    cabPresenter.onItemLongClick(trackModel);
  }

  @Override public void onDestroyView() {
    // The presenter is detached before the views are torn down, so it stops calling into this
    // view.
    presenter.viewDetached();
    super.onDestroyView();
  }

  @Override public void startActionMode() {
    this.actionMode = toolbarManager.startActionMode(cabAction);
  }

  @Override public void updateTitle(String title) {
    if (actionMode != null) {
      actionMode.setTitle(title);
    }
  }

  /**
   * finish triggers onDestroyActionMode, which also clears actionMode; the explicit reset covers
   * the case where no mode was running.
   */
  @Override public void stopActionMode() {
    if (actionMode != null) {
      actionMode.finish();
    }
    actionMode = null;
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Only an already visible fragment rebinds or releases the selection presenter when the paging
    // visibility hint changes.
    if (isVisible()) {
      if (!isVisibleToUser) {
        cabPresenter.viewDetached();
      } else {
        cabPresenter.setView(this);
      }
    }
  }

  @Override public boolean isCabMenuVisible() {
    return this.actionMode != null;
  }

  /**
   * Inflates the library action menu; select-all keeps the mode open, while delete ends it.
   * Whenever the mode ends, the selection presenter is told and actionMode is cleared.
   */
  private ActionMode.Callback cabAction = new ActionMode.Callback() {
    @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      getActivity().getMenuInflater().inflate(R.menu.library_cab, menu);
      return true;
    }

    @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      return false;
    }

    @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      switch (item.getItemId()) {
        case R.id.cab_lib_delete:
          cabPresenter.onDeleteClick();
          mode.finish();
          break;
        case R.id.cab_lib_select_all:
          cabPresenter.onSelectAllButtonClick();
          break;
        default:
      }
      return false;
    }

    @Override public void onDestroyActionMode(ActionMode mode) {
      cabPresenter.onStopActionModeClick();
      actionMode = null;
    }
  };
}
