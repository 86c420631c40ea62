/*
 * Builds a welcome dialog from a custom layout, fills in its heading and message, and sends the
 * positive button to the Login screen. setupDialog must run before show, which does nothing while
 * the dialog is null or the activity is finishing. Whenever the dialog is dismissed, the caller's
 * callback runs and then the view binding is released. The title and message fields are filled by
 * the ButterKnife binding on the dialog's custom view.
 */
package com.cydevan.presentation.view.dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cydevan.DI.PerActivity;
import com.cydevan.R;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.navigation.screen.Login;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

import polanski.option.Option;

@PerActivity
public class WelcomeToDpDialog {


    /**
     * Set by the binding in setupDialog and cleared back to null by cleanup.
     */
    @BindView(R.id.wdp_heading)
    TextView title;
    @BindView(R.id.wdp_message)
    TextView message;
    private Activity activity;
    private Navigator navigator;
    private Unbinder unbinder;
    private MaterialDialog dialog;

    @Inject
    public WelcomeToDpDialog(AppCompatActivity appCompatActivity, Navigator navigator) {
        this.activity = appCompatActivity;
        this.navigator = navigator;
    }

    public void setupDialog(Option<String> titleOption, Option<String> messageOption, ButtonCallback callback) {
        Logger.d("welcome to dp", "welcome to dp dialog creator running");
        dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.welcom_to_dp_dialog, false)
                .positiveText("Sign In / Create Account")
                .onPositive((dialog, which) -> navigator.goTo(new Login(), activity))
                .dismissListener(dialogInterface -> {
                    // Runs on every dismissal, not only on button presses, so the callback cannot
                    // tell which way the dialog closed.
                    callback.onPress();
                    // Runs after the callback, so the callback can still read title and message
                    // before they are cleared to null.
                    cleanup();
                })
                .positiveColor(ContextCompat.getColor(activity, R.color.blue))
                .neutralText("Try App")
                .neutralColor(ContextCompat.getColor(activity, R.color.blue))
                .build();
        // Binding happens only when the custom view exists. An empty Option leaves the layout's
        // own text in place.
        if (dialog.getCustomView() != null) {
            unbinder = ButterKnife.bind(this, dialog.getCustomView());

            titleOption.ifSome(s -> title.setText(s));
            messageOption.ifSome(s -> message.setText(s));
        }

    }

    public void show() {
        // A null dialog means setupDialog has not run.
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    private void cleanup() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface ButtonCallback {
        void onPress();
    }
}
