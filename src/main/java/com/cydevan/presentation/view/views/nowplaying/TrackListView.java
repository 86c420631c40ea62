/*
 * Lists what a presenter may ask of the track list screen: render or refresh tracks, scroll to
 * one, show details or a popup for a download state, and navigate. Action-mode calls come through
 * CabMenu.
 */
package com.cydevan.presentation.view.views.nowplaying;

import com.cydevan.presentation.model.TrackModel;
import com.cydevan.presentation.view.views.LoadDataView;
import com.cydevan.presentation.view.views.toolbar.CabMenu;

import java.util.List;

/**
 * The track list, driven by TrackListPresenter and TrackListCabPresenter.
 */
public interface TrackListView extends LoadDataView, CabMenu {
    void initializeUI();

    void renderTrackList(List<TrackModel> trackModels);

    void updateTrack(TrackModel trackModel);

    void scrollToIndex(int trackIndex);

    void setTrackDetails(String trackDetails);

    void createPopupMenu(int downloadState);

    void goToNowPlaying();

    void setGaScreenName();
}
