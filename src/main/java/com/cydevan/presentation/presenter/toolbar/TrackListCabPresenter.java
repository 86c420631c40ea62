/*
 * Contextual action bar presenter for track lists, which passes the ids of the checked tracks to
 * the DeleteAudioTracks use case when delete is pressed.
 */
package com.cydevan.presentation.presenter.toolbar;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.interactor.track.DeleteAudioTracks;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.nowplaying.TrackListView;

import javax.inject.Inject;

@PerFrag
public class TrackListCabPresenter extends CabPresenter<TrackListView> {
    private DeleteAudioTracks deleteAudioTracks;

    @Inject
    public TrackListCabPresenter(DeleteAudioTracks deleteAudioTracks) {
        this.deleteAudioTracks = deleteAudioTracks;
    }

    @Override
    public void onDeleteClick() {
        super.onDeleteClick();
        // The base call has already zeroed the count, but dataItemIds still finds the tracks
        // because it reads each item's checked flag. The callback discards results.
        deleteAudioTracks.execute(new DefaultDisposable<Void>() {
            @Override
            public void onNext(Void aVoid) {

            }
        }, DeleteAudioTracks.Params.forTrackDelete(dataItemIds()));
    }

    @Override
    protected String getItemTypeName() {
        return "Track";
    }
}
