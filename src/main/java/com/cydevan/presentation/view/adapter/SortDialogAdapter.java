/*
 * Lists sort options for a dialog and marks the chosen option with an up arrow for ascending or a
 * down arrow for descending order. Dialog code changes the chosen index with setSort and flips the
 * direction with toggleSort, then reads both back through getSort and isSortAsc. Neither setter
 * redraws the list, so the arrow only moves on the next getView. Each getView rebinds the sortText
 * and sortArrow fields to the row currently being drawn.
 */
package com.cydevan.presentation.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevan.R;

import java.util.List;

public class SortDialogAdapter extends ArrayAdapter<String> {

    /**
     * Both arrows are loaded once in the constructor and shared by every row.
     */
    private final Drawable upArrow;
    private final Drawable downArrow;
    @BindView(R.id.sort_diolog_text)
    TextView sortText;
    @BindView(R.id.sort_arrow)
    ImageView sortArrow;
    private LayoutInflater layoutInflater;
    private int lastSort;
    private boolean isAsc;

    /**
     * Sort dialog adapter constructor
     *
     * @param context  context
     * @param sortList list of sort options
     * @param lastSort last sort option
     * @param isAsc    is asc
     */
    public SortDialogAdapter(Context context, List<String> sortList, int lastSort, boolean isAsc) {
        // Resource 0 is passed because getView always inflates its own row layout instead of using
        // ArrayAdapter's default view.
        super(context, 0, sortList);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        upArrow = ContextCompat.getDrawable(context, R.drawable.ic_up_arrow);
        downArrow = ContextCompat.getDrawable(context, R.drawable.ic_down_arrow);
        this.lastSort = lastSort;
        this.isAsc = isAsc;

    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.library_sort_diolog_item, parent, false);
        }

        // Binding the adapter itself points sortText and sortArrow at this row, replacing whatever
        // row they held before.
        ButterKnife.bind(this, convertView);

        sortText.setText(getItem(position));

        // The arrow is hidden on every other row because a recycled row may still show one;
        // INVISIBLE keeps the space so text stays aligned across rows.
        if (lastSort == position) {
            sortArrow.setVisibility(View.VISIBLE);
            sortArrow.setImageDrawable(isAsc ? upArrow : downArrow);
        } else {
            sortArrow.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Set sort
     *
     * @param sortBy sort by
     */
    public void setSort(int sortBy) {
        lastSort = sortBy;
    }

    /**
     * get last sort
     *
     * @return sort
     */
    public int getSort() {
        return lastSort;
    }

    public boolean isSortAsc() {
        return isAsc;
    }

    /**
     * toggle the sort
     */
    public void toggleSort() {
        // Only flips the flag; the list must be redrawn for the arrow to change.
        isAsc = !isAsc;
    }

}
