/*
 * Shows a single-choice list of play speeds and passes the chosen index to
 * PlaySpeedDialogPresenter. create must run before setup, since setup builds the dialog from the
 * stored activity. OK saves the index and detaches, while Cancel only detaches.
 */
package com.cydevan.presentation.view.adapter;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cydevan.R;
import com.cydevan.presentation.presenter.dialog.PlaySpeedDialogPresenter;
import com.cydevan.presentation.view.views.dialog.PlaySpeedDialogView;

import javax.inject.Inject;

public class PlaySpeedDialog implements PlaySpeedDialogView {
    private PlaySpeedDialogPresenter presenter;
    private Activity activity;
    private int newIndex;

    @Inject
    public PlaySpeedDialog(PlaySpeedDialogPresenter presenter) {
        this.presenter = presenter;
    }

    public void create(Activity activity) {
        this.activity = activity;
        presenter.viewCreated(this);
    }

    @Override
    public void setup(int selectedIndex) {
        // Starts with the current index, so pressing OK without tapping a row keeps the current
        // speed.
        newIndex = selectedIndex;
        new MaterialDialog.Builder(activity)
				.title("Play Speed")
				.items(R.array.play_speed_disp)
				.itemsCallbackSingleChoice(selectedIndex, (dialog, view, which, text) -> {
			newIndex = which;
			// Returning true accepts the tap, and alwaysCallSingleChoiceCallback makes this fire
			// on each tap rather than only on OK.
			return true;
		}).alwaysCallSingleChoiceCallback()
				.positiveText(android.R.string.ok)
				.onPositive((dialog, which) -> {
					presenter.setNewPlaySpeedIndex(newIndex);
                    presenter.viewDetached();
				})
				.negativeText(android.R.string.cancel)
				.onNegative((dialog, which) -> presenter.viewDetached())
				.show();
    }
}
