/*
 * Builds and shows the activity's dialogs: an error alert, a message dialog with up to three
 * buttons, a rate-app prompt, a welcome dialog and an indeterminate loading dialog, all on the
 * injected activity. Each method that shows a dialog first checks that the activity is not
 * finishing and does nothing if it is, so callers need not check. The loading dialog is only built
 * and returned, and the caller shows and dismisses it. The welcome dialog is fetched from the
 * provider when it is requested, not when the factory is constructed.
 */
package com.cydevan.presentation.view.dialog;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cydevan.DI.PerActivity;
import com.cydevan.R;
import com.cydevan.domain.entity.MessageEntity;
import com.cydevan.domain.exception.DefaultErrorBundle;
import com.cydevan.presentation.exception.ErrorMessageFactory;

import javax.inject.Inject;
import javax.inject.Provider;

import polanski.option.Option;

@PerActivity
public class DialogFactory {

    private final AppCompatActivity context;
    /**
     * Kept as a provider so a WelcomeToDpDialog is obtained only when
     * createWelcomeToDownpourDialog runs.
     */
    private Provider<WelcomeToDpDialog> welcomeToDpDialogProvider;


    @Inject
    public DialogFactory(AppCompatActivity context, Provider<WelcomeToDpDialog> welcomeToDpDialogProvider) {
        this.context = context;
        this.welcomeToDpDialogProvider = welcomeToDpDialogProvider;
    }

    /**
     * e must be an Exception, because the cast fails with ClassCastException for an Error. The
     * text comes from ErrorMessageFactory, given the exception wrapped in a DefaultErrorBundle and
     * read back out.
     */
    public void createErrorAlertDialog(Throwable e) {
        if (!context.isFinishing()) {
            new MaterialDialog.Builder(context)
                    .title("Internal Error!")
                    .content(ErrorMessageFactory.create(context, new DefaultErrorBundle((Exception) e).getException()))
                    .positiveText(android.R.string.ok)
                    .show();
        }
    }

    /**
     * p, u and n are wired to the positive, neutral and negative buttons in that order. A null
     * positive label falls back to OK. The dialog is not cancelable, so the user has to press a
     * button to close it.
     */
    public void createMessageDialog(MessageEntity entity, MaterialDialog.SingleButtonCallback p, MaterialDialog.SingleButtonCallback n, MaterialDialog.SingleButtonCallback u) {
        if (!context.isFinishing()) {
            new MaterialDialog.Builder(context)
                    .title(entity.getMessageTitle())
                    .content(entity.getMessage())
                    .positiveText(entity.getPositiveButton() != null ? entity.getPositiveButton() : "OK")
                    .neutralText(entity.getNeutralButton())
                    .negativeText(entity.getNegativedButton())
                    .cancelable(false)
                    .onPositive(p)
                    .onNeutral(u)
                    .onNegative(n)
                    .show();
        }
    }

    public void createRateAppDialog(MessageEntity entity, MaterialDialog.SingleButtonCallback p,
                                    MaterialDialog.SingleButtonCallback n, MaterialDialog.SingleButtonCallback u) {
        if (!context.isFinishing()) {
            new MaterialDialog.Builder(context)
                    .title(entity.getMessageTitle())
                    .content(entity.getMessage())
                    .positiveText(entity.getPositiveButton() != null ? entity.getPositiveButton() : "OK")
                    .negativeText(entity.getNegativedButton())
                    .onPositive((dialog, which) -> {
                        // The rate_app_url string opens through ACTION_VIEW before the caller's
                        // positive callback runs. If startActivity throws, p is not reached.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.rate_app_url))));
                        p.onClick(dialog, which);
                    })
                    .onNeutral(u)
                    .onNegative(n)
                    .show();
        }
    }

    public void createWelcomeToDownpourDialog(Option<String> title, Option<String> message, MaterialDialog.SingleButtonCallback pressCallback) {
        if (!context.isFinishing()) {
            WelcomeToDpDialog dialog = welcomeToDpDialogProvider.get();
            // The welcome dialog's callback takes no arguments, so pressCallback receives a null
            // dialog and a null action and must not use them.
            dialog.setupDialog(title, message, () -> pressCallback.onClick(null, null));
            dialog.show();
        }

    }

    /**
     * This method has no isFinishing check and does not show the dialog. progress(true, 0) makes
     * an indeterminate spinner with no maximum.
     */
    public MaterialDialog createLoadingDialog() {
        return new MaterialDialog.Builder(context)
                .content("Loading...")
                .progress(true, 0)
                .build();
    }


}
