// Stand-in for ShimmerRecyclerView (com.todkars, not served by the registries): only what this app calls.
package com.todkars.shimmer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that dims its content while loading.
 */
public class ShimmerRecyclerView extends RecyclerView {

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void showShimmer() {
        setAlpha(0.5f);
    }

    public void hideShimmer() {
        setAlpha(1f);
    }
}
