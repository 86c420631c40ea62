/*
 * Connects a category grid item's views to the fields of CategoryAdapter.CategoryGridHolder and
 * clears them again. The constructor finds each view by id in the item and checks its type, and
 * unbind sets every field to null.
 */
package com.cydevan.presentation.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevan.R;

public class CategoryAdapter$CategoryGridHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.CategoryGridHolder target;

  public CategoryAdapter$CategoryGridHolder_ViewBinding(CategoryAdapter.CategoryGridHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.lib_grid_title_text, "field 'title'", TextView.class);
    target.bookImage = Utils.findRequiredViewAsType(source, R.id.book_image, "field 'bookImage'", ImageView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.lib_grid_author_text, "field 'author'", TextView.class);
    // The download icon is looked up here even though CategoryAdapter only ever hides it, so the
    // id must still exist in the layout.
    target.notDownloadIcon = Utils.findRequiredViewAsType(source, R.id.lib_grid_download_from_cloud, "field 'notDownloadIcon'", ImageView.class);
    target.popupButton = Utils.findRequiredViewAsType(source, R.id.popup_button, "field 'popupButton'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.CategoryGridHolder target = this.target;
    // Only one unbind is allowed; the first one sets target to null, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bookImage = null;
    target.author = null;
    target.notDownloadIcon = null;
    target.popupButton = null;
  }
}
