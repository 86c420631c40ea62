/*
 * Shows the app's settings screen and passes the setting changes made on it to
 * PreferencesPresenter, which drives the screen back through the PreferencesView setters and
 * dialog methods. Injection through the activity's component fills the presenter, toolbar manager
 * and analytics fields, and view binding fills the widget fields. onActivityCreated hands the
 * fragment to the presenter. setupView makes this fragment the listener for three switches and
 * three clickable rows, so onCheckedChanged and onClick choose their action by view id. Help and
 * feedback open outside apps directly, and onDestroyView detaches the presenter and toolbar
 * manager.
 */
package com.cydevan.presentation.view.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerFragmentComponent;
import com.cydevan.R;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.main.PreferencesPresenter;
import com.cydevan.presentation.view.toolbar.PreferencesToolbarManager;
import com.cydevan.presentation.view.views.PreferencesView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class PreferencesFragment extends BaseFragment implements PreferencesView, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.pf_cell_downloads)
    SwitchCompat cellDownloadsAllowed;
    @BindView(R.id.pf_ask_to_sync)
    SwitchCompat askToSync;
    @BindView(R.id.pf_save_to_sd)
    SwitchCompat saveToSD;

    @Inject
    PreferencesPresenter presenter;
    @Inject
    Navigator navigator;


    @Inject
    PreferencesToolbarManager toolbarManager;

    @BindView(R.id.pf_skip_forward_back_buton)
    RelativeLayout skipForwardBackButton;
    @BindView(R.id.pf_play_speed_button)
    RelativeLayout playSpeedButton;
    @BindView(R.id.current_skip_time)
    TextView currentSkipTime;
    @BindView(R.id.current_play_spped)
    TextView currentPlaySpeed;
    @BindView(R.id.pf_version_number)
    TextView appVersionText;
    @BindView(R.id.pf_send_feedback_button)
    FrameLayout sendFeedbackButton;

    @Inject
    FirebaseAnalytics analytics;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties the options menu before calling the superclass, so this screen starts with no
        // items left in it.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void initializeInjection() {
        // Builds the fragment component from the host activity's ActivityComponent and injects the
        // @Inject fields, which stay null until this runs.
        DaggerFragmentComponent.factory().create(getComponent(ActivityComponent.class))
                .inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter receives the view only once the activity exists, so the getters it calls
        // back, which all go through getActivity(), have a host.
        presenter.viewCreated(this);
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        toolbarManager.activityCreated((AppCompatActivity) getActivity());

    }

    @Override
    public void setSkipTimeText(String skipTime) {
        currentSkipTime.setText(skipTime);
    }

    @Override
    public void setPlaySpeedText(String playSpeed) {
        currentPlaySpeed.setText(playSpeed);
    }

    @Override
    public void setAskToSyncBox(boolean checked) {
        askToSync.setChecked(checked);
    }

    @Override
    public void setCellDownloadsAllowedBox(boolean checked) {
        cellDownloadsAllowed.setChecked(checked);
    }

    @Override
    public void setSaveToSdBox(boolean checked) {
        saveToSD.setChecked(checked);

    }

    @Override
    public void setAppVersionText(String versionName) {
        appVersionText.setText(versionName);

    }

    @Override
    protected int layoutId() {
        return R.layout.prefrences_layout;
    }

    @Override
    public void setupView() {
        // Once these listeners are set, a setChecked call from the presenter that changes a
        // switch's state also fires onCheckedChanged and reaches the presenter again. The help
        // button is wired separately through @OnClick.
        cellDownloadsAllowed.setOnCheckedChangeListener(this);
        askToSync.setOnCheckedChangeListener(this);
        saveToSD.setOnCheckedChangeListener(this);
        skipForwardBackButton.setOnClickListener(this);
        sendFeedbackButton.setOnClickListener(this);
        playSpeedButton.setOnClickListener(this);
    }

    @Override
    public void showSkipAmountDialog(int selectedIndex) {
        // Single-choice list over R.array.skip_amount_disp with selectedIndex preselected. The
        // callback reports the chosen position, so picking the third entry calls
        // setNewSkipAmountIndex(2), and returning true accepts the selection.
        new MaterialDialog.Builder(getActivity())
                .title("Skip Amount")
                .items(R.array.skip_amount_disp)
                .choiceWidgetColor(getResources().getColorStateList(R.color.radio_button_states))
                .itemsCallbackSingleChoice(selectedIndex, (dialog, view1, which, text) -> {
                    presenter.setNewSkipAmountIndex(which);
                    return true;
                })
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .show();
    }

    @Override
    public void showPlaySpeedDialog(int selectedIndex) {
        // Uses the same array that getPlaySpeedText reads, so the index passed to
        // setNewPlaySpeedIndex matches a position in that list.
        new MaterialDialog.Builder(getActivity())
                .title("Play Speed")
                .items(R.array.play_speed_disp)
                .choiceWidgetColor(getResources().getColorStateList(R.color.radio_button_states))
                .itemsCallbackSingleChoice(selectedIndex, (dialog, view1, which, text) -> {
                    presenter.setNewPlaySpeedIndex(which);
                    return true;
                })
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .show();
    }

    @Override
    public void setGaScreenName() {
        // Records this screen in Firebase Analytics with a fixed screen name and this class's
        // simple name as the screen class.
        analytics.setCurrentScreen(getActivity(), "Preferences View", getClass().getSimpleName());
    }

    @Override
    public String getAppVersionName() {
        // On NameNotFoundException the error is logged and this initial value is returned instead
        // of an exception being thrown.
        String versionName = "";
        try {
            // Flags 0 asks for the base PackageInfo, which already carries versionName.
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName
                    (), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e, "");
        }
        return versionName;
    }

    @Override
    public List<String> getPlaySpeedText() {
        // Rebuilds the list from resources on each call, in the same order the play speed dialog
        // shows its items.
        return Arrays.asList(getActivity().getResources().getStringArray(R.array.play_speed_disp));
    }

    @Override
    public List<String> getSkipTimeText() {
        return Arrays.asList(getActivity().getResources().getStringArray(R.array.skip_amount_disp));
    }

    @OnClick(R.id.pf_help_buton)
    public void onHelpClick() {
        // Opens the help URL string resource in whichever app handles ACTION_VIEW for it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(getActivity().getString(R.string.help_url)));
        getActivity().startActivity(browserIntent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch id maps to its own presenter handler, and ids not listed here are ignored.
        switch (buttonView.getId()) {
            case R.id.pf_cell_downloads:
                presenter.cellDownloadsChang(isChecked);
                break;
            case R.id.pf_ask_to_sync:
                presenter.onAskToSyncChange(isChecked);
                break;
            case R.id.pf_save_to_sd:
                presenter.onSaveToSdChange(isChecked);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The skip-time and play-speed rows only notify the presenter, while the feedback row
        // builds its email intent here.
        switch (v.getId()) {
            case R.id.pf_skip_forward_back_buton:
                presenter.onChangeSkipTimeClick();
                break;
            case R.id.pf_play_speed_button:
                presenter.onPlaySpeedClick();
                break;
            case R.id.pf_send_feedback_button:
                // Uri.fromParts builds a mailto URI for the support address resource, and the
                // chooser lets the user pick the mail app.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",getActivity().getString(R.string.support_email_address), null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                getActivity().startActivity(Intent.createChooser(emailIntent, "Choose an Email " +
                        "client :"));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Both collaborators are detached before the superclass tears the view down, so neither
        // calls into this fragment afterwards.
        presenter.viewDetached();
        toolbarManager.viewDetached();
        super.onDestroyView();
    }
}
