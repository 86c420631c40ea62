/*
 * Contract for items exposing a numeric id and a settable checked flag.
 */
package com.cydevan.presentation.model;

public interface CabData {
    long getId();


    void setChecked(boolean checked);

    boolean isChecked();
}
