/*
 * Shows bookmarks in a list, one bookmark_row per item, built on BaseRecycleAdapter. Binding fills
 * the track number and position, the save time, the optional note and the selection overlay. It
 * then attaches the shared click and overflow-menu handlers, and the menu comes from
 * bookmark_item_menu.
 */
package com.cydevan.presentation.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevan.R;
import com.cydevan.presentation.model.BookmarkModel;
import com.cydevan.utils.StringUtils;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class BookmarkAdapter extends BaseRecycleAdapter<BookmarkAdapter.ViewHolder, BookmarkModel> {

    public BookmarkAdapter(Context context, List<BookmarkModel> collection) {
        super(context, collection);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.bookmark_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void createPopupMenu(BookmarkModel value, View view) {
        showPopup(view, value, R.menu.bookmark_item_menu);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BookmarkModel item = get(position);

        // Track indexes start at zero in the model, so index 0 is shown as "Track 1"; a bullet
        // separates it from the position text.
        String trackAndTime = String.format("Track %s \u2022 %s", item.getTrackIndex() + 1, StringUtils.convertRuntimeToString(item.getPosition()));
        holder.trackName.setText(trackAndTime);

        setBookmarkDateTime(item.getDate(), holder.dateTime);
        setCabOverlay(item.isChecked(), holder.bookmarkOverlay);
        setupBookmarkNoteDisplay(holder, item);
        // Listeners are set again on every bind, because a recycled holder must report its new
        // item, not the one it showed before.
        setClickListeners(holder.itemView, item);
        setupPopUp(holder.overflowButton, item);

    }

    private void setBookmarkDateTime(DateTime date, TextView saveDateTime) {
        // hh is the 1 to 12 hour, so 12:30 PM prints as "12:30 PM". Two spaces separate the time
        // from the date.
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("hh:mm a  MM/dd/yy");
        String formattedDate = dateTimeFormatter.print(date);
        saveDateTime.setText(formattedDate);
    }

    private void setupBookmarkNoteDisplay(ViewHolder viewHolder, BookmarkModel item) {
        // A null, empty or whitespace-only note hides the note view with GONE so the row
        // collapses; otherwise the untrimmed note is shown.
        if (item.getNote() != null && !item.getNote().trim().isEmpty()) {
            viewHolder.bookmarkNote.setVisibility(View.VISIBLE);
            viewHolder.bookmarkNote.setText(item.getNote());
        } else {
            viewHolder.bookmarkNote.setVisibility(View.GONE);
        }
    }

    /**
     * Visible only while the bookmark is checked and GONE otherwise, so a recycled row never keeps
     * an overlay from another item.
     */
    private void setCabOverlay(boolean checked, FrameLayout cabOverlay){
        cabOverlay.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.track_name)
        TextView trackName;
        @BindView(R.id.save_date_time)
        TextView dateTime;
        @BindView(R.id.bookmark_overlay)
        FrameLayout bookmarkOverlay;
        @BindView(R.id.bookmark_note)
        TextView bookmarkNote;
        @BindView(R.id.overflow_menu_button)
        FrameLayout overflowButton;

        /**
         * Binds the annotated fields to their views once, at creation, so each bind only sets
         * content.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
