/*
 * Shows dialogs for messages streamed from GetMessages and reports which button the user pressed
 * through HandelMessages. Activity creation and resume both call subscribeToMessages, which starts
 * a subscription only when no live subscriber exists, and pause disposes the GetMessages use case.
 * Each emitted MessageEntity is routed by its MessageType to one of three DialogFactory builders.
 * Every dialog shares the same button callbacks, so the pressed button, not the message shown,
 * decides the HandelMessages params.
 */
package com.cydevan.presentation.presenter.dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cydevan.DI.PerActivity;
import com.cydevan.domain.entity.MessageEntity;
import com.cydevan.domain.interactor.messaging.GetMessages;
import com.cydevan.domain.interactor.messaging.HandelMessages;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.dialog.DialogFactory;

import javax.inject.Inject;

import polanski.option.Option;

@PerActivity
public class MessagePresenter {

    private GetMessages getMessages;
    private HandelMessages handelMessages;
    private DialogFactory dialogFactory;
    /**
     * Null until the first subscription, and replaced only when it is null or reports itself
     * disposed.
     */
    DefaultDisposable<MessageEntity> messageSubscriber;

    @Inject
    public MessagePresenter(GetMessages getMessages, HandelMessages handelMessages, DialogFactory dialogFactory) {
        this.getMessages = getMessages;
        this.handelMessages = handelMessages;
        this.dialogFactory = dialogFactory;
    }

    private void createDialog(MessageEntity messageEntity) {
        dialogFactory.createMessageDialog(messageEntity, positiveButtonCallback, negativeButtonCallback, neutralButtonCallback);
    }

    private void createRateAppDialog(MessageEntity messageEntity) {
        dialogFactory.createRateAppDialog(messageEntity, positiveButtonCallback, negativeButtonCallback, neutralButtonCallback);
    }

    /**
     * Only the positive callback is wired here. Title and message go through Option.ofObj, so a
     * null value reaches the factory as none rather than null.
     */
    private void createWelcomeToDownpourDialog(MessageEntity messageEntity) {
        dialogFactory.createWelcomeToDownpourDialog(Option.ofObj(messageEntity.getMessageTitle()), Option.ofObj(messageEntity.getMessage()), positiveButtonCallback);
    }

    public void onActivityCreated() {
        subscribeToMessages();
    }

    public void onActivityResumed() {
        subscribeToMessages();
    }

    private void subscribeToMessages() {
        // Prevents a second subscription when resume follows create while the first subscriber is
        // still live.
        if (messageSubscriber == null || messageSubscriber.isDisposed()) {
            messageSubscriber = new DefaultDisposable<MessageEntity>() {

                @Override
                public void onNext(MessageEntity messagesEntity) {
                    if (messagesEntity.getMessageType() == MessageType.WELCOME_TO_DP) {
                        createWelcomeToDownpourDialog(messagesEntity);
                    } else if (messagesEntity.getMessageType() == MessageType.RATE_APP) {
                        createRateAppDialog(messagesEntity);
                    } else {
                        createDialog(messagesEntity);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    dialogFactory.createErrorAlertDialog(e);
                    // Resubscribing from inside onError makes a new subscriber only if this one
                    // already reports itself disposed; otherwise the guard above makes the call do
                    // nothing.
                    subscribeToMessages();
                }
            };
            getMessages.execute(messageSubscriber, null);
        }
    }

    /**
     * Field initializers run before the constructor body, but the lambda reads handelMessages only
     * when a button is clicked, and by then the constructor has set it.
     */
    private MaterialDialog.SingleButtonCallback positiveButtonCallback = (dialog, which) -> {
        handelMessages.execute(new DefaultDisposable<Void>() {
        }, HandelMessages.Params.forPositive());
    };
    private MaterialDialog.SingleButtonCallback negativeButtonCallback = (dialog, which) -> {
        handelMessages.execute(new DefaultDisposable<Void>() {
        }, HandelMessages.Params.forNegative());
    };
    private MaterialDialog.SingleButtonCallback neutralButtonCallback = (dialog, which) -> {
        handelMessages.execute(new DefaultDisposable<Void>() {
        }, HandelMessages.Params.forNeutral());
    };

    public void onActivityPaused() {
        getMessages.dispose();
    }
}
