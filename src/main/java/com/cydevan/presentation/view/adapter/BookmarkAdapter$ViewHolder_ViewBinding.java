/*
 * Connects a bookmark row's views to the fields of BookmarkAdapter.ViewHolder and disconnects them
 * again. The constructor looks up each view by id in the row and checks its type. unbind drops
 * every reference, so the holder no longer keeps the views.
 */
package com.cydevan.presentation.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevan.R;

public class BookmarkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookmarkAdapter.ViewHolder target;

  public BookmarkAdapter$ViewHolder_ViewBinding(BookmarkAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the error if a view with that id is missing or of another
    // type.
    target.trackName = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackName'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.save_date_time, "field 'dateTime'", TextView.class);
    target.bookmarkOverlay = Utils.findRequiredViewAsType(source, R.id.bookmark_overlay, "field 'bookmarkOverlay'", FrameLayout.class);
    target.bookmarkNote = Utils.findRequiredViewAsType(source, R.id.bookmark_note, "field 'bookmarkNote'", TextView.class);
    target.overflowButton = Utils.findRequiredViewAsType(source, R.id.overflow_menu_button, "field 'overflowButton'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BookmarkAdapter.ViewHolder target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackName = null;
    target.dateTime = null;
    target.bookmarkOverlay = null;
    target.bookmarkNote = null;
    target.overflowButton = null;
  }
}
