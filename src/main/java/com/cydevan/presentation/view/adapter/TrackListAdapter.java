/*
 * Shows a list of tracks in a RecyclerView, one row per TrackModel, with a numbered label, the
 * runtime, a download status circle, a progress bar and a selection overlay. onBindViewHolder
 * passes each row through setupTrackStates, which picks colors, visibility and text from the
 * numeric track state, and attaches click and long-click handlers that consult the listener fields
 * when the row is tapped. updateProgress lets a caller refresh the state of one visible row
 * straight from its view, while setTrackCollection swaps the whole list and redraws everything.
 */
package com.cydevan.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevan.R;
import com.cydevan.presentation.model.TrackModel;
import com.cydevan.utils.StringUtils;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class TrackListAdapter extends RecyclerView.Adapter<TrackListAdapter.ViewHolder> {

    /**
     * Never null, since the constructor and setTrackCollection both pass it through
     * validateTrackList first.
     */
    private List<TrackModel> trackCollection;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Optional; taps are ignored while this or the long-click listener is null.
     */
    private TrackListAdapter.OnItemClickListener onItemClickListener;
    private TrackListAdapter.OnItemLongClickListener onItemLongClickListener;

    /**
     * set click listener
     *
     * @param clickListener listener
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    /**
     * set longclick listener
     *
     * @param longClickListener listener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.onItemLongClickListener = longClickListener;
    }

    /**
     * Constructor
     *
     * @param context         app context
     * @param trackCollection track list
     */
    public TrackListAdapter(Context context, List<TrackModel> trackCollection) {
        // Validation runs before any field is set, so a null list fails construction with a
        // NullPointerException.
        validateTrackList(trackCollection);

        this.context = context;
        this.trackCollection = trackCollection;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void validateTrackList(List<TrackModel> trackCollection) {
        Objects.requireNonNull(trackCollection, "track collection cannot be null");
    }

    @Override
    public TrackListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        final View view = layoutInflater.inflate(R.layout.track_row, viewGroup, false);

        return new TrackListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrackListAdapter.ViewHolder holder, int position) {
        final TrackModel trackModel = getItem(position);

        setupTrackName(holder, trackModel.getTrackOrder());
        setupTrackStates(trackModel, holder);
        setCabOverlay(trackModel.isChecked(), holder.trackCabOverlay);
        // The listener field is read when the row is tapped, so a listener set after binding still
        // receives clicks; the position passed is the one captured at bind time.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(trackModel, position);
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(trackModel);
            }
            // Returning true consumes the long press even when no listener is set, so a normal
            // click does not follow it.
            return true;
        });
    }

    private TrackModel getItem(int position) {
        return trackCollection.get(position);
    }

    @Override
    public int getItemCount() {
        return trackCollection.size();
    }

    private void setupTrackName(ViewHolder holder, int trackOrder) {
        // trackOrder is zero-based, so order 0 is shown as Track 1; Locale.US keeps the digits
        // Western.
        holder.trackName.setText(String.format(Locale.US, "Track %d", trackOrder + 1));
    }

    private void setupTrackStates(TrackModel trackModel, ViewHolder holder) {
        String timeText = StringUtils.convertRuntimeToString(trackModel.getRuntime());
        // A maximum of 100 means the track progress is treated as a percentage.
        holder.progressBar.setMax(100);
        holder.trackTime.setText(timeText);

        // 0: not downloaded, 1: downloading, 2: downloaded, 3: playing
        switch (trackModel.getTrackState()) {
            case 0:
                setupTrackNotDownloaded(holder);
                break;
            case 1:
                setupTrackDownloading(holder);
                break;
            case 2:
                setupTrackDownloaded(holder);
                break;
            case 3:
                setupTrackPlaying(holder, trackModel);
                break;
            default:
                //no op
                break;
        }
        // Progress is written in every state, including those where the bar is hidden.
        updateProgressBar(holder, trackModel.getProgress());
    }

    /**
     * Playing rows get a white background and their own text color, hide the bar and reuse the
     * downloaded circle.
     */
    private void setupTrackPlaying(ViewHolder holder, TrackModel trackModel) {
        setViewColor(holder.itemView, R.color.white);
        holder.trackName.setTextColor(ContextCompat.getColor(context, R.color.tracklist_playing_track_text_color));
        holder.trackTime.setTextColor(ContextCompat.getColor(context, R.color.tracklist_playing_track_text_color));
        holder.progressBar.setVisibility(View.INVISIBLE);
        String timeText = StringUtils.convertRuntimeToString(trackModel.getRuntime());
        // This overwrites the plain time set in setupTrackStates with the same runtime preceded by
        // a minus sign, formatted with the default locale.
        holder.trackTime.setText(String.format("-%s", timeText));
        setViewBackgroundResource(holder.trackDownloadStatusCircle, R.drawable.shape_track_download_state_downloaded);
    }

    private void setupTrackNotDownloaded(ViewHolder holder) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        setViewBackgroundResource(holder.trackDownloadStatusCircle, R.drawable.shape_track_download_state_not_downloaded);
        // Each non-playing state resets colors because a recycled row may still carry the playing
        // colors.
        resetTrackColor(holder);
    }

    private void setupTrackDownloading(ViewHolder holder) {
        // Downloading uses the same circle as not downloaded and differs only by showing the
        // progress bar.
        setViewBackgroundResource(holder.trackDownloadStatusCircle, R.drawable.shape_track_download_state_not_downloaded);
        holder.progressBar.setVisibility(View.VISIBLE);
        resetTrackColor(holder);
    }

    private void setupTrackDownloaded(ViewHolder holder) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        setViewBackgroundResource(holder.trackDownloadStatusCircle, R.drawable.shape_track_download_state_downloaded);
        resetTrackColor(holder);
    }

    private void resetTrackColor(ViewHolder holder) {
        setViewColor(holder.itemView, R.color.app_background);
        holder.trackName.setTextColor(ContextCompat.getColor(context, R.color.primary_text_gray));
        holder.trackTime.setTextColor(ContextCompat.getColor(context, R.color.primary_text_gray));
    }

    private void setCabOverlay(boolean showOrHide, FrameLayout overlay) {
        // GONE removes the overlay from layout entirely when the track is unchecked.
        overlay.setVisibility(showOrHide ? View.VISIBLE : View.GONE);
    }

    private void setViewColor(View viewId, int colorId) {
        viewId.setBackgroundColor(ContextCompat.getColor(context, colorId));
    }

    private void setViewBackgroundResource(View view, int drawableId) {
        view.setBackground(ContextCompat.getDrawable(context, drawableId));
    }

    /**
     * Set the tracklist to display
     *
     * @param trackCollection tracklist
     */
    public void setTrackCollection(List<TrackModel> trackCollection) {
        validateTrackList(trackCollection);

        this.trackCollection = trackCollection;
        // Every row is redrawn, since no per-item change is computed.
        notifyDataSetChanged();
    }

    /**
     * Set download progress bar
     *
     * @param holder   view holder
     * @param progress progress
     */
    private void updateProgressBar(ViewHolder holder, int progress) {
        holder.progressBar.setProgress(progress);
    }

    /**
     * update progress
     *
     * @param currentView current item view
     * @param trackModel  model
     */
    public void updateProgress(View currentView, TrackModel trackModel) {
        // A throwaway holder wraps an existing row view so only time, state and progress are
        // redrawn; the name, overlay and click handlers stay as they were. currentView must come
        // from the track_row layout or the binding inside ViewHolder fails.
        setupTrackStates(trackModel, new ViewHolder(currentView));
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts whenever items are inserted or removed.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(TrackModel trackModel, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(TrackModel trackModel);
    }
//-------------------------------------------------------------------------------------------------
// INNER CLASS
//-------------------------------------------------------------------------------------------------

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.track_name)
        TextView trackName;
        @BindView(R.id.track_time)
        TextView trackTime;
        @BindView(R.id.track_download_progress)
        ProgressBar progressBar;
        @BindView(R.id.track_download_status_circle)
        FrameLayout trackDownloadStatusCircle;
        @BindView(R.id.track_overlay)
        FrameLayout trackCabOverlay;

        /**
         * Binding happens once per holder, so later onBindViewHolder calls reuse the looked-up
         * views.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
