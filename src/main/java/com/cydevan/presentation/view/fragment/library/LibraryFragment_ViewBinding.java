/*
 * Connects the library fragment's grid, refresh layout and two empty-state text views to views in
 * its inflated layout. Constructing the binding assigns all four fields. unbind clears them, and a
 * second call throws.
 */
package com.cydevan.presentation.view.fragment.library;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevan.R;
import com.todkars.shimmer.ShimmerRecyclerView;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if its id is missing from source or the view is of
    // another class.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.library_grid, "field 'gridView'", ShimmerRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.librarySadFace = Utils.findRequiredViewAsType(source, R.id.library_sad_face, "field 'librarySadFace'", TextView.class);
    target.libraryMessage = Utils.findRequiredViewAsType(source, R.id.library_message, "field 'libraryMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    LibraryFragment target = this.target;
    // The first unbind sets target to null, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.refreshLayout = null;
    target.librarySadFace = null;
    target.libraryMessage = null;
  }
}
