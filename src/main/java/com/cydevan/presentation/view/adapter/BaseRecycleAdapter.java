/*
 * Base RecyclerView adapter that holds a list of items of type V and gives subclasses shared
 * helpers for row clicks, overflow popup menus and Glide image loading. Subclasses inflate their
 * rows and, while binding, call setClickListeners, setupPopUp and loadImage. The listeners set
 * through the public setters are read only when a click happens, so they can be set or replaced
 * after binding. The list reference is kept as given: clearAdd and addItems change it in place,
 * while setCollection swaps it out. All three reject null and notify RecyclerView.
 */
package com.cydevan.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevan.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public abstract class BaseRecycleAdapter<T extends RecyclerView.ViewHolder, V> extends RecyclerView.Adapter<T> {
    protected final Context context;
    protected final LayoutInflater layoutInflater;
    /**
     * Not copied, so clearAdd and addItems change the very list the caller passed in, and
     * getItemCount reads its live size.
     */
    protected List<V> collection;
    protected OnItemClickListener<V> onItemClickListener;
    protected OnItemLongClickListener<V> onItemLongClickListener;
    protected OnMenuItemClickListener<V> onMenuItemClickListener;

    public BaseRecycleAdapter(Context context, List<V> collection) {
        validateCollection(collection);
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.collection = collection;
    }

    /**
     * The click is wired on each bind with the current value, so a recycled view's button opens
     * the menu for its new item.
     */
    protected void setupPopUp(FrameLayout frameLayout, V value) {
        frameLayout.setOnClickListener(view -> createPopupMenu(value, view));
    }

    protected abstract void createPopupMenu(V value, View view);

    protected void setClickListeners(View itemView, V value) {
        itemView.setOnClickListener(v -> {
            if (onItemClickListener != null){
                onItemClickListener.onItemClicked(value);
            }
        });
        // Returning false when no long-click listener is set leaves the event unconsumed, so the
        // view's normal long-press handling still runs.
        itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null){
                onItemLongClickListener.onItemLongClicked(value);
                return true;
            }
            return false;
        });
    }



    public void setOnItemClickListener(OnItemClickListener<V> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<V> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener<V> onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void clearAdd(List<V> models) {
        validateCollection(models);
        collection.clear();
        collection.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * The insert range starts at the old end. For example, 10 items plus 5 new ones notifies
     * positions 10 to 14, so existing rows are not rebound.
     */
    public void addItems(List<V> models) {
        validateCollection(models);
        int sizeBeforeAdd = collection.size();
        collection.addAll(models);
        notifyItemRangeInserted(sizeBeforeAdd, models.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * The listener field is read when a menu item is chosen, not when the popup is built.
     * Returning false leaves the event unhandled for other menu handlers.
     */
    void showPopup(View view, V value, int layoutResId) {
        PopupMenu popup = new PopupMenu(context, view);
        popup.inflate(layoutResId);
        popup.setOnMenuItemClickListener(item -> {
            if (onMenuItemClickListener != null) {
                onMenuItemClickListener.onMenuItemClick(item, value);
            }
            return false;
        });
        popup.show();
    }

    public void setCollection(List<V> collection) {
        validateCollection(collection);
        this.collection = collection;
        notifyDataSetChanged();
    }

    void validateCollection(List<V> collection) {
        if (collection == null) {
            throw new IllegalArgumentException("the list cannot be null");
        }
    }

    /**
     * Loads a half-size thumbnail first, cross-fades to the full image and shows the loading
     * placeholder meanwhile. waitForLayout waits for the view's measured size, and clearOnDetach
     * clears the request when the view leaves the window.
     */
    void loadImage(String bookImageUrl, ImageView imageView) {
        Glide.with(context).load(bookImageUrl)
                .thumbnail(0.5f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_loading_image))
                .into(imageView)
                .waitForLayout()
                .clearOnDetach();
    }

    void cancelRequest(ImageView bookImage) {
        Glide.with(context).clear(bookImage);
    }

    protected V get(int position) {
        return collection.get(position);
    }

    @Override
    public int getItemCount() {
        return collection.size();
    }

    public interface OnMenuItemClickListener<V> {
        void onMenuItemClick(MenuItem item, V item2);
    }

    public interface OnItemClickListener<V> {
        void onItemClicked(V v);
    }

    public interface OnItemLongClickListener<V> {
        void onItemLongClicked(V v);
    }

}
