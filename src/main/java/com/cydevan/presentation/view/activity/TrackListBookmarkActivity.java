package com.cydevan.presentation.view.activity;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cydevan.DI.HasComponent;
import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerActivityComponent;
import com.cydevan.R;
import com.cydevan.presentation.navigation.FragmentBuilder;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.navigation.screen.TrackList;
import com.cydevan.presentation.presenter.dialog.MessagePresenter;

import javax.inject.Inject;

/**
 * Shows the track list of the book playing, over the now-playing screen. The navigator field here
 * hides BaseActivity.navigator; both are injected.
 */
public class TrackListBookmarkActivity extends BaseActivity implements HasComponent<ActivityComponent> {

    @Inject
    MessagePresenter messagePresenter;
    @Inject
    Navigator navigator;

    private Unbinder bind;
    private ActivityComponent activityComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same frame and toolbar as the long description screen.
        setContentView(R.layout.activity_long_description);
        this.initializeInjector();
        navigator.activityCreated(this);
        // The navigator replays no screen here, so the track list is put in place directly.
        if (savedInstanceState == null) {
            new TrackList().activityCreated(new FragmentBuilder(this), navigator);
        }
    }

    @Override
    public void initializeInjector() {
        super.initializeInjector();
        bind = ButterKnife.bind(this);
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

    @Override
    public ActivityComponent getComponent() {
        return activityComponent;
    }

    /**
     * The toolbar's close icon leaves the screen like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override
    public void onBackPressed() {
        navigator.goBack(this);
        finish();
    }
}
