package com.cydevan.presentation.presenter;

/**
 * Specifies a contract for presentation layer to interact
 * with a {@link android.app.Activity}/{@link android.app.Fragment} view
 */
public interface ViewPresenter<T> {
    /**
     * The presenters shown here clear their view reference in viewDetached.
     */
    void viewCreated(T view);

    void viewResumed(T view);

    void viewDetached();
}
