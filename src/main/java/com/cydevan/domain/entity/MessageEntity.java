/*
 * Mutable description of a dialog message: title, body, up to three button labels and a type. The
 * type starts as ALERT_MESSAGE, and every text field stays null until set.
 */
package com.cydevan.domain.entity;

import com.cydevan.domain.interactor.messaging.core.MessageType;

public class MessageEntity {
    private String messageTitle;
    private String message;
    private String positiveButton;
    private String neutralButton;
    /**
     * Null when the dialog should carry no negative label; a caller reading it must allow for
     * that.
     */
    private String negativedButton;
    private MessageType messageType = MessageType.ALERT_MESSAGE;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    /**
     * Named setTitle, yet it writes messageTitle, which is read back through getMessageTitle.
     */
    public void setTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getPositiveButton() {
        return positiveButton;
    }

    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    public String getNegativedButton() {
        return negativedButton;
    }

    public void setNegativedButton(String negativedButton) {
        this.negativedButton = negativedButton;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    /**
     * Replaces the ALERT_MESSAGE default; passing null is accepted.
     */
    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public String getNeutralButton() {
        return neutralButton;
    }

    public void setNeutralButton(String neutralButton) {
        this.neutralButton = neutralButton;
    }
}
