/*
 * Shows category books in grid items from library_grid_item, built on BaseRecycleAdapter. Each
 * bind sets the title and author, wires clicks to the cover image and picks the overflow menu by
 * wishlist state. It also starts a Glide load of the cover, which is cancelled when the holder is
 * recycled.
 */
package com.cydevan.presentation.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevan.R;
import com.cydevan.presentation.model.CategoryBookModel;

import java.util.List;

public class CategoryAdapter extends BaseRecycleAdapter<CategoryAdapter.CategoryGridHolder, CategoryBookModel> {

    public CategoryAdapter(Context context, List<CategoryBookModel> collection) {
        super(context, collection);
    }

    @Override
    protected void createPopupMenu(CategoryBookModel libraryModel, View view) {
        // Checked when the button is tapped, not when the item is bound, so the menu matches the
        // item's wishlist flag at that moment.
        if (libraryModel.isInWishlist()){
            showPopup(view, libraryModel, R.menu.book_popup_menu_in_wishlist);
        } else {
            showPopup(view, libraryModel, R.menu.book_popup_menu_not_in_wishlist);
        }
    }

    @Override
    public CategoryGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.library_grid_item, parent, false);
        return new CategoryGridHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryGridHolder holder, int position) {
        CategoryBookModel item = get(position);
        // The download icon is always hidden here, although the layout is the same
        // library_grid_item that LibraryAdapter uses.
        holder.notDownloadIcon.setVisibility(View.GONE);
        holder.author.setText(item.getAuthor());
        holder.title.setText(item.getTitle());

        // Only the cover takes item clicks, unlike the other adapters, which use the whole row.
        setClickListeners(holder.bookImage, item);
        setupPopUp(holder.popupButton, item);

        loadImage(item.getImageUrl(), holder.bookImage);
    }

    @Override
    public void onViewRecycled(CategoryGridHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the Glide request stops a late load from drawing an old cover into a holder
        // that is reused for another book.
        cancelRequest(holder.bookImage);
    }

    class CategoryGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lib_grid_title_text)
        TextView title;
        @BindView(R.id.book_image)
        ImageView bookImage;
        @BindView(R.id.lib_grid_author_text)
        TextView author;
        @BindView(R.id.lib_grid_download_from_cloud)
        ImageView notDownloadIcon;
        @BindView(R.id.popup_button)
        FrameLayout popupButton;

        CategoryGridHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
