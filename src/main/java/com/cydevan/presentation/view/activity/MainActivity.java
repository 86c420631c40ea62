/*
 * Hosts the app's main screen: a content frame, a bottom navigation bar that can hide on scroll,
 * and a persistent play bar. Setup runs in onCreate: the saved tab index is restored, then
 * initializeInjector builds the Dagger component, binds views, injects fields and configures the
 * bar before the presenters and Navigator are told the activity exists. Tab taps go to
 * BottomNavPresenter, which calls back the goTo* methods, and each of those hands a new screen
 * object to Navigator. Presenters attach in onResume and detach in onPause or before re-injection.
 */
package com.cydevan.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.cydevan.DI.HasComponent;
import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerActivityComponent;
import com.cydevan.R;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.navigation.screen.AccountSummery;
import com.cydevan.presentation.navigation.screen.Brows;
import com.cydevan.presentation.navigation.screen.Library;
import com.cydevan.presentation.navigation.screen.Login;
import com.cydevan.presentation.navigation.screen.Search;
import com.cydevan.presentation.navigation.screen.WishList;
import com.cydevan.presentation.presenter.dialog.MessagePresenter;
import com.cydevan.presentation.presenter.toolbar.BottomNavPresenter;
import com.cydevan.presentation.utils.NavBarBehavior;
import com.cydevan.presentation.view.toolbar.PersistentPlayBarView;
import com.cydevan.presentation.view.views.BottomNavView;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements HasComponent<ActivityComponent>,BottomNavView,AHBottomNavigation.OnTabSelectedListener {

    // keys for persisting data
    private static final String BOTTOM_NAV_INDEX_KEY = "bottomNavIndex";

    /**
     * These fields are filled by ButterKnife.bind in initializeInjector and set to null by unbind
     * in onDestroy, so any code using them must run between those two calls.
     */
    @BindView(R.id.bottom_navigation) AHBottomNavigation bottomNavigation;
    @BindView(R.id.bottom_nav_wrap) LinearLayout bottomNavWrap;
    @BindView(R.id.main_content_frame) FrameLayout mainContentFrame;
    @BindView(R.id.persistent_bar) RelativeLayout persistentBar;

    /**
     * These fields stay null until activityComponent.inject runs, so nothing may touch them
     * earlier in onCreate.
     */
    @Inject PersistentPlayBarView persistentPlayBar;
    @Inject MessagePresenter messagePresenter;
    @Inject Navigator navigator;
    @Inject BottomNavPresenter bottomNavPresenter;

    private ActivityComponent activityComponent;
    /**
     * Created on the first call to setBehaviorTranslationEnabled, then reused and reconfigured on
     * later calls.
     */
    private NavBarBehavior<View> behavior;
    private Unbinder bind;
    /**
     * Tab to select when no screen is in the Navigator; 2 unless a saved state holds another
     * value.
     */
    private int bottomNavIndex = 2;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity_layout);

        // When there is no saved state, the field default of 2 stays in place.
        if (savedInstanceState != null) {
            bottomNavIndex = savedInstanceState.getInt(BOTTOM_NAV_INDEX_KEY, 2);
        }

        // Must come before the two calls below, because they use injected fields.
        initializeInjector();

        messagePresenter.onActivityCreated();

        navigator.activityCreated(this);
    }

    /**
     * Needs the bound views and the injected presenters, which is why initializeInjector calls it
     * only after bind and inject.
     */
    private void setupView() {
        bottomNavigation.setDefaultBackgroundColor(
                ContextCompat.getColor(this, R.color.navbar_background));
        bottomNavigation.setAccentColor(
                ContextCompat.getColor(this, R.color.navbar_icon_active));
        bottomNavigation.setInactiveColor(ContextCompat.getColor(this, R.color.navbar_icon));
        bottomNavigation.setForceTint(true);
        bottomNavigation.setOnTabSelectedListener(this);
        AHBottomNavigationAdapter navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_nav_items);
        navigationAdapter.setupWithBottomNavigation(bottomNavigation);

        bottomNavPresenter.viewCreated(this);

        // If Navigator already holds a screen, only a Library screen changes the selection. With
        // no screen, the restored or default index is selected.
        navigator.getScreen()
              .ifSome(screen -> {
                  if (screen instanceof Library) {
                      // ensures that the bottom nav items are properly selected when going back to library from some other view
                      bottomNavigation.setCurrentItem(2);
                  }
              }).ifNone(() -> {
                      bottomNavigation.setCurrentItem(bottomNavIndex);
              });

    }

    /**
     * Sets whether the bottom bar slides away on scroll, then adjusts the content frame so it is
     * not covered by the bar or the play bar.
     */
    @Override public void setBehaviorTranslationEnabled(boolean enabled) {

        if (bottomNavigation != null) {
            // The same behavior object is kept across calls, so toggling only updates it rather
            // than replacing it.
            if (behavior == null) {
                behavior = new NavBarBehavior<>(enabled, 50);
            } else {
                behavior.setBehaviorTranslationEnabled(enabled, 50);
            }

            ((CoordinatorLayout.LayoutParams) bottomNavWrap.getLayoutParams()).setBehavior(behavior);

            // When hiding is turned off, the bar's offset is reset so it is not left partly
            // scrolled away.
            if (!enabled) behavior.resetOffset(bottomNavWrap, true);

            int padding = (int) getResources().getDimension(R.dimen.persistent_bar_height);

            // Four cases follow, set by play bar visibility and the enabled flag. For example,
            // with a 56 px nav bar and a 48 px play bar, the visible-and-disabled case gives a
            // bottom padding of 104 px.
            if (persistentBar.getVisibility() == View.VISIBLE && enabled) { // if the play bar is visible and behavior should be enabled
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mainContentFrame.getLayoutParams();
                layoutParams.setMargins(0,0,0,padding);

                mainContentFrame.setLayoutParams(layoutParams);
                mainContentFrame.setPadding(0,0,0,0);
            } else if (persistentBar.getVisibility() == View.VISIBLE && !enabled) { // if the play bar is visible and behavior should be disabled
                // getHeight is 0 before the first layout pass; in that case only the play bar
                // height is reserved.
                mainContentFrame.setPadding(0,0,0,bottomNavigation.getHeight() + padding);
            } else if (persistentBar.getVisibility() != View.VISIBLE && enabled) { // if the play bar isn't visible and behavior should be enabled
                // The bottom margin is not changed here, so any margin an earlier call set for the
                // play bar stays.
                mainContentFrame.setPadding(0,0,0,0);
            } else { // if the play bar isn't visible and behavior should be disabled
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mainContentFrame.getLayoutParams();

                layoutParams.setMargins(0,0,0,0);
                mainContentFrame.setLayoutParams(layoutParams);
                mainContentFrame.setPadding(0,0,0,bottomNavigation.getHeight());
            }
        }
    }

    /**
     * Also runs on re-injection. Presenters bound to the old component are detached first, and the
     * views are bound only once.
     */
    @Override public void initializeInjector() {
        if (activityComponent != null) {
            detachPresenters();
        }
        super.initializeInjector();
        if (bind == null) bind = ButterKnife.bind(this);
        activityComponent = DaggerActivityComponent.factory().create(getSessionComponent(), this);
        activityComponent.inject(this);
        setupView();
    }

    /**
     * Each resume re-attaches the three components that onPause detached.
     */
    @Override protected void onResume() {
        super.onResume();
        messagePresenter.onActivityResumed();
        persistentPlayBar.activityCreated(this);
        bottomNavPresenter.viewResumed(this);
    }

    /**
     * Shared by onPause and initializeInjector so old presenters never stay attached to this
     * activity.
     */
    private void detachPresenters() {
        messagePresenter.onActivityPaused();
        persistentPlayBar.viewDetached();
        bottomNavPresenter.viewDetached();
    }

    @Override protected void onPause() {
        super.onPause();
        detachPresenters();
    }

    @Override public ActivityComponent getComponent() {
        return activityComponent;
    }

    /**
     * bind is set in onCreate. A second unbind on the same binding throws IllegalStateException.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override public void goToBrowsView() {
        navigator.goTo(new Brows(), this);
    }

    @Override public void goToWishlistView() {
        navigator.goTo(new WishList(), this);
    }

    @Override public void goToLibraryView() {
        navigator.goTo(new Library(), this);
    }

    @Override public void gotToSearchView() {
        navigator.goTo(new Search(), this);
    }

    @Override public void goToRootLoginView() {
        navigator.goTo(new Login(), this);
    }

    @Override public void goToAccountSummeryView() {
        navigator.goTo(new AccountSummery(), this);
    }

    /**
     * Passing false keeps AHBottomNavigation from calling onTabSelected, so a selection made by
     * the presenter does not loop back into it.
     */
    @Override public void setActiveNavItem(int itemIndex) {
        if (bottomNavigation != null) {
            bottomNavigation.setCurrentItem(itemIndex, false);
        }
    }

    /**
     * Returning true lets the bar show the new tab; the presenter decides which goTo* method to
     * call.
     */
    @Override public boolean onTabSelected(int position, boolean wasSelected) {
        bottomNavPresenter.onNavItemSelected(position);

        return true;
    }

    /**
     * Saves the shown tab, which onCreate reads back under the same key.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        // bundle the active bottom nav index
        if (bottomNavigation != null) outState.putInt(BOTTOM_NAV_INDEX_KEY, bottomNavigation.getCurrentItem());

        super.onSaveInstanceState(outState);
    }
}
