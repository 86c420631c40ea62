/*
 * Routes bottom navigation taps to the matching screen and keeps the bottom bar in step with
 * Screen events posted on the UI event bus. The view is held as an Option, so calls made while it
 * is detached do nothing. viewCreated and viewResumed attach the view and start at most one bus
 * subscription. viewDetached clears the view and disposes that subscription, so the next resume
 * starts a new one.
 */
package com.cydevan.presentation.presenter.toolbar;

import com.cydevan.DI.PerActivity;
import com.cydevan.domain.interactor.user.IsLoggedIntoDemoAccount;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.presentation.navigation.screen.Screen;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.BottomNavView;

import javax.inject.Inject;
import javax.inject.Named;

import polanski.option.Option;

@PerActivity
public class BottomNavPresenter implements ViewPresenter<BottomNavView> {

    private Option<BottomNavView> viewOption = Option.none();
    private IsLoggedIntoDemoAccount isLoggedInUserUseCase;
    /**
     * This is the single bus subscriber. It is null before the first attach and disposed after a
     * detach, and setupListeners treats either state as the signal to subscribe again.
     */
    private DefaultDisposable<Screen> screenDefaultDisposable;
    private EventBus eventBus;

    @Inject
    public BottomNavPresenter(IsLoggedIntoDemoAccount isLoggedInUserUseCase,
                              @Named("UiEventBus") EventBus eventBus) {
        this.isLoggedInUserUseCase = isLoggedInUserUseCase;
        this.eventBus = eventBus;
    }

    public void onNavItemSelected(final int position) {
        // Positions 0 to 4 map to tabs in order, and any other position is ignored. Position 4
        // first runs the login check and navigates inside its callback, so that choice is made
        // asynchronously.
        switch (position) {
            case 0:
                viewOption.ifSome(BottomNavView::goToBrowsView);
                break;
            case 1:
                viewOption.ifSome(BottomNavView::goToWishlistView);
                break;
            case 2:
                viewOption.ifSome(BottomNavView::goToLibraryView);
                break;
            case 3:
                viewOption.ifSome(BottomNavView::gotToSearchView);
                break;
            case 4:
                isLoggedInUserUseCase.execute(new DefaultDisposable<Boolean>() {
                    @Override
                    public void onNext(final Boolean isLoggedIn) {
                        if(isLoggedIn) {
                            viewOption.ifSome(BottomNavView::goToRootLoginView);
                        } else {
                            viewOption.ifSome(BottomNavView::goToAccountSummeryView);
                        }
                    }
                }, null);
                break;
        }

    }

    @Override
    public void viewCreated(final BottomNavView view) {
        this.viewOption = Option.ofObj(view);
        setupListeners();
    }

    @Override
    public void viewResumed(final BottomNavView view) {
        this.viewOption = Option.ofObj(view);
        setupListeners();
    }

    private void setupListeners() {
        // This guard is needed because both viewCreated and viewResumed call here. Without it,
        // each resume would add another subscriber, and every Screen event would update the bar
        // once per subscriber.
        if(screenDefaultDisposable == null || screenDefaultDisposable.isDisposed()) {
            screenDefaultDisposable = new DefaultDisposable<Screen>() {
                @Override
                public void onNext(final Screen screen) {
                    // The Screen updates the view itself, and events that arrive with no view
                    // attached are dropped.
                    viewOption.ifSome(screen::updateBottomNav);
                }
            };

            // The bus carries any object, so only Screen instances are passed on and cast.
            eventBus.toObservable()
                    .filter(o -> o instanceof Screen)
                    .cast(Screen.class)
                    .subscribe(screenDefaultDisposable);
        }
    }


    @Override
    public void viewDetached() {
        this.viewOption = Option.none();
        if(screenDefaultDisposable != null && !screenDefaultDisposable.isDisposed()) {
            screenDefaultDisposable.dispose();
        }
    }
}
