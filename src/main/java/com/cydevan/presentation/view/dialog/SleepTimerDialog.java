/*
 * Shows a sleep timer picker as a list inside a dialog. A presenter fills and updates that list
 * through the SleepTimerView methods, and row taps go back to it. create stores the activity,
 * calls presenter.viewCreated, and only then builds the dialog around listView, so setup has to
 * have created listView by that point. Pressing OK detaches the view from the presenter.
 */
package com.cydevan.presentation.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cydevan.DI.PerActivity;
import com.cydevan.R;
import com.cydevan.presentation.presenter.dialog.SleepTimerDialogPresenter;
import com.cydevan.presentation.view.adapter.SleepTimerAdapter;
import com.cydevan.presentation.view.views.dialog.SleepTimerView;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class SleepTimerDialog implements SleepTimerView, AdapterView.OnItemClickListener {
    /**
     * Set in create. setup and getTimes read it, so it is null until create runs.
     */
    private Context activity;
    private SleepTimerAdapter sleepTimerAdapter;
    private AdapterView<ListAdapter> listView;
    private SleepTimerDialogPresenter presenter;

    @Inject
    public SleepTimerDialog(SleepTimerDialogPresenter presenter) {
        this.presenter = presenter;
    }

    public void create(Activity activity) {
        this.activity = activity;
        // The activity must be stored before this call, because setup and getTimes read it. The
        // builder below reads listView, which only setup assigns.
        presenter.viewCreated(this);
        new MaterialDialog.Builder(activity)
                .title("Sleep Timer")
                .positiveText(android.R.string.ok)
                .onPositive((dialog, which) -> presenter.viewDetached())
                .customView(listView, false)
                .show();

    }

    @Override
    public void setup(List<String> items) {
        // Each call makes a new adapter and ListView, replacing any earlier ones.
        sleepTimerAdapter = new SleepTimerAdapter(activity, R.layout.sleep_timer_diolog_list_item, items);
        listView = new ListView(activity);
        listView.setAdapter(sleepTimerAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void setTime(int selection, int t) {
        sleepTimerAdapter.setSelected(selection);
        sleepTimerAdapter.updateTime(t);
        sleepTimerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the tapped row position reaches the presenter.
        presenter.onItemClick(position);
    }

    @Override
    public List<String> getTimes() {
        // The labels come from the sleep_timer_options array. Arrays.asList gives a fixed-size
        // list, so adding to or removing from it throws.
        return Arrays.asList(activity.getResources().getStringArray(R.array.sleep_timer_options));
    }

}
