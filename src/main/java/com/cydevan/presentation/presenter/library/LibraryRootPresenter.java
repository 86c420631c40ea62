/*
 * Presenter for the library root tab view; its only work is asking the view to set up its page
 * adapter on each resume.
 */
package com.cydevan.presentation.presenter.library;

import com.cydevan.DI.PerFrag;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.view.views.RootTabView;

import javax.inject.Inject;

@PerFrag
public class LibraryRootPresenter implements ViewPresenter<RootTabView> {

    @Inject
    public LibraryRootPresenter()  {

    }

    @Override
    public void viewCreated(RootTabView view) {}

    @Override
    public void viewResumed(RootTabView view) {
        // A resume with a null view does nothing.
        if(view != null) {
            view.setupPageAdapter();
        }

    }

    @Override
    public void viewDetached() {}
}
