/*
 * Screen that shows a book's long description. In onCreate it sets its layout, builds an
 * activity-scoped component from the session component, injects itself and registers with the
 * Navigator. The message presenter is told on each resume and pause. This class declares its own
 * navigator field, separate from BaseActivity's, and the injector fills both.
 */
package com.cydevan.presentation.view.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cydevan.DI.HasComponent;
import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerActivityComponent;
import com.cydevan.R;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.dialog.MessagePresenter;

import javax.inject.Inject;

public class BookLongDescriptionActivity extends BaseActivity implements HasComponent<ActivityComponent> {

    @Inject
    MessagePresenter messagePresenter;
    /**
     * Hides BaseActivity's field of the same name. Code in this class reads this one.
     */
    @Inject
    Navigator navigator;

    private Unbinder bind;
    private ActivityComponent activityComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_description);
        // Runs after setContentView so that ButterKnife.bind inside initializeInjector binds
        // against this layout.
        this.initializeInjector();
        navigator.activityCreated(this);
    }

    @Override
    public void initializeInjector() {
        super.initializeInjector();
        bind = ButterKnife.bind(this);
        // Relies on super.initializeInjector above, which creates the auth component that
        // getSessionComponent reads.
        activityComponent = DaggerActivityComponent.factory().create(getSessionComponent(), this);
        activityComponent.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        messagePresenter.onActivityCreated();
    }

    @Override
    protected void onPause() {
        super.onPause();
        messagePresenter.onActivityPaused();
    }

    /**
     * Null until onCreate has run initializeInjector.
     */
    @Override
    public ActivityComponent getComponent() {
        return activityComponent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * Unlike BaseActivity, this also finishes the activity after the Navigator handles the back
     * step.
     */
    @Override
    public void onBackPressed() {
        navigator.goBack(this);
        finish();
    }
}
