/*
 * Contract for dialog views: setupDialog prepares the dialog, then show displays it.
 */
package com.cydevan.presentation.view.dialog;

interface DialogView {

    void setupDialog();

    void show();
}
