/*
 * Shows the user's library books in grid items from library_grid_item, built on
 * BaseRecycleAdapter. Each bind sets the title and author, marks books that are not downloaded and
 * books that are finished, and shows the selection overlay and a rental badge. It also loads the
 * cover with Glide and wires row clicks and the overflow button. The overflow menu is chosen from
 * the download state and finished flag at tap time, and the rental badge takes its text and color
 * from the rental status.
 */
package com.cydevan.presentation.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevan.R;
import com.cydevan.presentation.model.LibraryBookModel;
import com.cydevan.presentation.model.RentalData;

import java.util.List;

public class LibraryAdapter extends BaseRecycleAdapter<LibraryAdapter.LibraryGridHolder, LibraryBookModel> {

    public LibraryAdapter(Context context, List<LibraryBookModel> collection) {
        super(context, collection);
    }

    /**
     * Visible only while checked and GONE otherwise, so a recycled item never keeps the overlay of
     * a previous book.
     */
    public void setCabOverlayVisibility(FrameLayout cabOverlay, boolean checked){
        cabOverlay.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void createPopupMenu(LibraryBookModel libraryModel, View view) {
        // DOWNLOAD_FINISHED, DOWNLOADING and DOWNLOAD_CANCELED pick the downloaded menus and
        // NOT_DOWNLOADED picks the not-downloaded ones. Any other state shows no popup.
        int downloadState = libraryModel.getDownloadState();
        if (downloadState == LibraryBookModel.DOWNLOAD_FINISHED || downloadState == LibraryBookModel.DOWNLOADING || downloadState == LibraryBookModel.DOWNLOAD_CANCELED){
            // The finished flag picks between two menus inside each download group, so there are
            // four menus in all.
            if (libraryModel.isFinished()){
                showPopup(view, libraryModel, R.menu.library_popup_menu_book_downloaded_and_finished);
            } else {
                showPopup(view, libraryModel, R.menu.library_popup_menu_book_downloaded);
            }
        } else if (downloadState == LibraryBookModel.NOT_DOWNLOADED){
            if (libraryModel.isFinished()){
                showPopup(view, libraryModel, R.menu.library_popup_menu_book_not_downloaded_finished);
            } else {
                showPopup(view, libraryModel, R.menu.library_popup_menu_book_not_downloaded);
            }
        }
    }

    private void setupRentalBadge(LibraryBookModel item, LibraryGridHolder holder){
        // The spacer and the frame are hidden together for non-rental books, so the badge takes no
        // space.
        if (!item.isRental()){
            holder.rentalTextSpacer.setVisibility(View.GONE);
            holder.rentalTextFrame.setVisibility(View.GONE);
        } else {
            holder.rentalTextSpacer.setVisibility(View.VISIBLE);
            holder.rentalTextFrame.setVisibility(View.VISIBLE);
            holder.rentalText.setText(item.getRentalStatusStr());
            int colorCode;
            // Colors are read from the adapter's context, and the null theme passed to getColor
            // means no theme is applied.
            Resources resources = context.getResources();
            // RENTAL_EXPIRED, RENTAL_LESS_THAN_3_DAYS and RENTAL_NORMAL set gray3, red and gray4.
            // Any other status leaves the color from an earlier bind of this holder.
            switch (item.getRentalStatus()){
                case RentalData.RENTAL_EXPIRED:
                    colorCode = ResourcesCompat.getColor(resources, R.color.gray3, null);
                    holder.rentalText.setTextColor(colorCode);
                    break;
                case RentalData.RENTAL_LESS_THAN_3_DAYS:
                    colorCode = ResourcesCompat.getColor(resources, R.color.red, null);
                    holder.rentalText.setTextColor(colorCode);
                    break;
                case RentalData.RENTAL_NORMAL:
                    colorCode = ResourcesCompat.getColor(resources, R.color.gray4, null);
                    holder.rentalText.setTextColor(colorCode);
                    break;
            }
        }
    }

    @Override
    public LibraryGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.library_grid_item, parent, false);
        return new LibraryGridHolder(view);
    }

    @Override
    public void onBindViewHolder(LibraryGridHolder holder, int position) {
        // Every view is set on each bind, whatever its state, because holders are reused between
        // books.
        LibraryBookModel model = get(position);
        holder.author.setText(model.getAuthor());
        holder.title.setText(model.getTitle());
        // INVISIBLE, not GONE, once downloaded, so the icon still takes its space in the layout.
        holder.notDownloadIcon.setVisibility(model.getDownloadState() == LibraryBookModel.NOT_DOWNLOADED ? View.VISIBLE : View.INVISIBLE);
        holder.finishedWrap.setVisibility(model.isFinished() ? View.VISIBLE : View.GONE);

        setCabOverlayVisibility(holder.selectedOverlay, model.isChecked());
        loadImage(model.getImageUrl(), holder.bookImage);
        // Unlike CategoryAdapter, clicks go to the whole item; like it, listeners are reset on
        // every bind for the holder's current book.
        setClickListeners(holder.itemView, model);
        setupPopUp(holder.popupButton, model);
        // Runs last on each bind. It both shows and hides the badge, so a reused holder never
        // keeps the badge of an earlier rental book.
        setupRentalBadge(model, holder);
    }

    class LibraryGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lib_grid_cab_overlay)
        FrameLayout selectedOverlay;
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
        @BindView(R.id.finished)
        FrameLayout finishedWrap;
        @BindView(R.id.spacer)
        View rentalTextSpacer;
        @BindView(R.id.rental_text_frame)
        FrameLayout rentalTextFrame;
        @BindView(R.id.rental_text)
        TextView rentalText;

        /**
         * All ten annotated fields must exist in the layout, since binding fails at creation
         * otherwise.
         */
        LibraryGridHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
