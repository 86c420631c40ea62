/*
 * Presenter for the sleep timer dialog. viewCreated fills the view with its own time list, then
 * subscribes to GetSleepTime and passes each emitted pair to the view's setTime while a view is
 * attached. onItemClick sends the clicked list position to SleepTimerControl. At most one
 * subscription is kept in sleepTimeDisposable, and the old one is disposed on each viewCreated and
 * on viewDetached.
 */
package com.cydevan.presentation.presenter.dialog;

import com.cydevan.DI.PerActivity;
import com.cydevan.domain.interactor.sleep.timer.GetSleepTime;
import com.cydevan.domain.interactor.sleep.timer.SleepTimerControl;
import com.cydevan.domain.utilities.Pair;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.dialog.SleepTimerView;

import javax.inject.Inject;

import polanski.option.Option;

@PerActivity
public class SleepTimerDialogPresenter implements ViewPresenter<SleepTimerView> {

    private Option<SleepTimerView> viewOption = Option.none();
    private final GetSleepTime getSleepTime;
    private final SleepTimerControl sleepTimerControl;
    /**
     * The only live GetSleepTime subscriber, or null before the first viewCreated and after a
     * detach.
     */
    private DefaultDisposable<Pair<Integer, Integer>> sleepTimeDisposable;

    @Inject
    public SleepTimerDialogPresenter(GetSleepTime getSleepTime, SleepTimerControl sleepTimerControl) {
        this.getSleepTime = getSleepTime;
        this.sleepTimerControl = sleepTimerControl;
    }

    @Override
    public void viewCreated(SleepTimerView view) {
        viewOption = Option.ofObj(view);
        // The list comes from the view itself, and setup runs before the subscription starts, so
        // no setTime call can come before it.
        viewOption.ifSome(page -> page.setup(page.getTimes()));
        // Disposing first stops a subscriber left over from an earlier viewCreated that had no
        // detach, so it no longer updates the view.
        if (sleepTimeDisposable != null) {
            sleepTimeDisposable.dispose();
        }
        sleepTimeDisposable = new DefaultDisposable<Pair<Integer, Integer>>() {
            @Override
            public void onNext(Pair<Integer, Integer> integerIntegerPair) {
                viewOption.ifSome(page -> page.setTime(integerIntegerPair.getKey(), integerIntegerPair.getValue()));
            }
        };
        getSleepTime.execute(sleepTimeDisposable, null);
    }

    @Override
    public void viewDetached() {
        // The view is cleared and the getSleepTime subscription of this view is disposed.
        viewOption = Option.none();
        if (sleepTimeDisposable != null) {
            sleepTimeDisposable.dispose();
            sleepTimeDisposable = null;
        }
    }

    @Override
    public void viewResumed(SleepTimerView view) {
    }

    /**
     * position is the clicked item's index in the list given to setup and is handed on unchanged;
     * the empty onNext ignores any result.
     */
    public void onItemClick(int position) {
        sleepTimerControl.execute(new DefaultDisposable<Void>() {
                                      @Override
                                      public void onNext(Void aVoid) {
                                      }
                                  },
                SleepTimerControl.Params.forSleepTimer(position)
        );
    }
}
