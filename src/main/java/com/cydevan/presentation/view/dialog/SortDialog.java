/*
 * Lets the user pick a sort field and its direction from a list inside a dialog, with a presenter
 * driving the steps through SortDialogView. showDialog only hands this view to the presenter with
 * viewCreated. The dialog appears after setupDialog has made the builder, setupListView has
 * attached the list and show has built it, in that order, because the last two use the builder.
 * Taps go to the presenter through onSortItemClick. changeSort updates the adapter and reports the
 * resulting field and direction.
 */
package com.cydevan.presentation.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cydevan.R;
import com.cydevan.presentation.presenter.dialog.SortDialogPresenter;
import com.cydevan.presentation.view.adapter.SortDialogAdapter;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class SortDialog implements SortDialogView, AdapterView.OnItemClickListener {

    private MaterialDialog.Builder dialogBuilder;
    private SortDialogAdapter sortAdapter;
    private SortDialogPresenter sortDialogPresenter;
    private Activity activity;

    @Inject
    public SortDialog(SortDialogPresenter sortDialogPresenter, AppCompatActivity context) {
        this.sortDialogPresenter = sortDialogPresenter;
        this.activity = context;
    }

    @Override
    public void setupDialog() {
        dialogBuilder = new MaterialDialog.Builder(activity);
        dialogBuilder.title("Sort By");
        dialogBuilder.positiveText(android.R.string.ok);
        // OK detaches the view from the presenter.
        dialogBuilder.onPositive((dialog, which) -> sortDialogPresenter.viewDetached());

    }

    @Override
    public List<String> getSortItems() {
        return Arrays.asList(activity.getResources().getStringArray(R.array.sort_by_options));
    }

    @Override
    public void setupListView(List<String> dateTypes, int selectedSort, boolean b) {
        // dateTypes are the row labels, selectedSort is the preselected row and b is passed to the
        // adapter as given. setupDialog must run first, or dialogBuilder is null here.
        ListView listView = new ListView(activity);
        sortAdapter = new SortDialogAdapter(activity, dateTypes, selectedSort, b);
        listView.setAdapter(sortAdapter);
        listView.setOnItemClickListener(this);
        dialogBuilder.customView(listView, false);
    }

    public void showDialog() {
        sortDialogPresenter.viewCreated(this);

    }

    @Override
    public void changeSort(int position) {
        // Tapping the current sort field flips its direction, and any other row selects that
        // field. For example, with sort 2, tapping row 2 keeps field 2 and toggles the direction,
        // while tapping row 0 selects field 0.
        if (position == sortAdapter.getSort()) {
            sortAdapter.toggleSort();
        } else {
            sortAdapter.setSort(position);
        }
        sortAdapter.notifyDataSetChanged();

        // Reports the adapter's state after the change, not the raw position, so the presenter
        // receives the toggled direction.
        sortDialogPresenter.sortUpdated(sortAdapter.getSort(), sortAdapter.isSortAsc());


    }

    @Override
    public void show() {
        // Each call builds a new dialog from the same builder.
        dialogBuilder.build().show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        sortDialogPresenter.onSortItemClick(position);
    }
}
