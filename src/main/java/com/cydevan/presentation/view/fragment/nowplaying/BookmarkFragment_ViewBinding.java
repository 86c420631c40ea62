/*
 * Looks up the bookmark screen's two empty-list texts, list and progress bar in an inflated view
 * and assigns them to a BookmarkFragment. unbind nulls those fields and may run only once. Each
 * lookup throws, naming the field, when the id is missing or the view is of another type.
 */
package com.cydevan.presentation.view.fragment.nowplaying;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevan.R;

public class BookmarkFragment_ViewBinding implements Unbinder {
  private BookmarkFragment target;

  public BookmarkFragment_ViewBinding(BookmarkFragment target, View source) {
    this.target = target;

    target.noBookmarksText = Utils.findRequiredViewAsType(source, R.id.no_bookmarks_text, "field 'noBookmarksText'", TextView.class);
    target.sadFaceText = Utils.findRequiredViewAsType(source, R.id.no_bookmarks_sad_face, "field 'sadFaceText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.bookmark_list_view, "field 'listView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.bookmark_view_loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BookmarkFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment has no null checks on these fields, so its show and hide methods must not run
    // after this.
    target.noBookmarksText = null;
    target.sadFaceText = null;
    target.listView = null;
    target.progressBar = null;
  }
}
