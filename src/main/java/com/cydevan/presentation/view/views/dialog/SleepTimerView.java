/*
 * Declares setup from a list of time strings, reading that list back, and setting a time at a
 * given position.
 */
package com.cydevan.presentation.view.views.dialog;

import java.util.List;

public interface SleepTimerView {

    void setTime(int timePosition,int time);

    List<String> getTimes();

    void setup(List< String >availableTimes);
}
