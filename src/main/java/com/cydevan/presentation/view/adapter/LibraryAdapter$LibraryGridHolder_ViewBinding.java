/*
 * Connects a library grid item's views to the fields of LibraryAdapter.LibraryGridHolder and
 * clears them again. The constructor finds each of the ten views by id in the item and checks its
 * type, and unbind nulls every field so the holder releases the views. Binding must happen before
 * LibraryAdapter touches any field, and unbind may run only once.
 */
package com.cydevan.presentation.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevan.R;

public class LibraryAdapter$LibraryGridHolder_ViewBinding implements Unbinder {
  private LibraryAdapter.LibraryGridHolder target;

  public LibraryAdapter$LibraryGridHolder_ViewBinding(LibraryAdapter.LibraryGridHolder target,
      View source) {
    this.target = target;

    target.rentalTextFrame = Utils.findRequiredViewAsType(source, R.id.rental_text_frame, "field 'rentalTextFrame'", FrameLayout.class);
    // The spacer is only needed as a plain View, so it is found without a type check.
    target.rentalTextSpacer = Utils.findRequiredView(source, R.id.spacer, "field 'rentalTextSpacer'");
    target.rentalText = Utils.findRequiredViewAsType(source, R.id.rental_text, "field 'rentalText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.lib_grid_title_text, "field 'title'", TextView.class);
    target.bookImage = Utils.findRequiredViewAsType(source, R.id.book_image, "field 'bookImage'", ImageView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.lib_grid_author_text, "field 'author'", TextView.class);
    target.notDownloadIcon = Utils.findRequiredViewAsType(source, R.id.lib_grid_download_from_cloud, "field 'notDownloadIcon'", ImageView.class);
    target.popupButton = Utils.findRequiredViewAsType(source, R.id.popup_button, "field 'popupButton'", FrameLayout.class);
    target.finishedWrap = Utils.findRequiredViewAsType(source, R.id.finished, "field 'finishedWrap'", FrameLayout.class);
    // The quoted field name is used in the error if a view with that id is missing or not of the
    // given type.
    target.selectedOverlay = Utils.findRequiredViewAsType(source, R.id.lib_grid_cab_overlay, "field 'selectedOverlay'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LibraryAdapter.LibraryGridHolder target = this.target;
    // Reached on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rentalTextFrame = null;
    target.rentalTextSpacer = null;
    target.rentalText = null;
    target.title = null;
    target.bookImage = null;
    target.author = null;
    target.notDownloadIcon = null;
    target.popupButton = null;
    target.finishedWrap = null;
    target.selectedOverlay = null;
  }
}
