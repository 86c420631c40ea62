/*
 * Declares one setup call that takes the selected index.
 */
package com.cydevan.presentation.view.views.dialog;

public interface PlaySpeedDialogView
{
    void setup( int selectionIndex);
}
