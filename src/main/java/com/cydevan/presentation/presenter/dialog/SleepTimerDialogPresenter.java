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

/**
 * Scoped per activity, so the same presenter serves each sleep timer dialog shown in that
 * activity.
 */
@PerActivity
public class SleepTimerDialogPresenter implements ViewPresenter<SleepTimerView> {

    private Option<SleepTimerView> viewOption = Option.none();
    private final GetSleepTime getSleepTime;
    private final SleepTimerControl sleepTimerControl;

    @Inject
    public SleepTimerDialogPresenter(GetSleepTime getSleepTime, SleepTimerControl sleepTimerControl) {
        this.getSleepTime = getSleepTime;
        this.sleepTimerControl = sleepTimerControl;
    }

    @Override
    public void viewCreated(SleepTimerView view) {
        viewOption = Option.ofObj(view);
        // The list of times is set up before the current time is requested, so setTime acts on a
        // populated view.
        viewOption.ifSome(page -> page.setup(page.getTimes()));
        getSleepTime.execute(new DefaultDisposable<Pair<Integer, Integer>>() {
            @Override
            public void onNext(Pair<Integer, Integer> integerIntegerPair) {
                // The pair's key and value are passed as the first and second arguments of
                // setTime. ifSome drops results after detach.
                viewOption.ifSome(page -> page.setTime(integerIntegerPair.getKey(), integerIntegerPair.getValue()));
            }
        }, null);
    }

    @Override
    public void viewDetached() {
        // Only the view is cleared here. Later results from getSleepTime are dropped by the ifSome
        // checks.
        viewOption = Option.none();
    }

    @Override
    public void viewResumed(SleepTimerView view) {
    }

    /**
     * The clicked list position is passed as-is to the timer control.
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
