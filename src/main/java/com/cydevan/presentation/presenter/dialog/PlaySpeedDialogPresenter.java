/*
 * Presenter for the play speed dialog. On view creation it reads the current speed index through
 * GetPlaySpeedIndex and passes it to the view's setup, and setNewPlaySpeedIndex writes a chosen
 * index through SetPlaySpeed. The view is held in an Option, so callbacks that arrive after
 * viewDetached find none and do nothing; detaching also disposes both use cases.
 */
package com.cydevan.presentation.presenter.dialog;

import com.cydevan.domain.interactor.player.GetPlaySpeedIndex;
import com.cydevan.domain.interactor.player.SetPlaySpeed;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.dialog.PlaySpeedDialogView;

import javax.inject.Inject;

import polanski.option.Option;

public class PlaySpeedDialogPresenter implements ViewPresenter<PlaySpeedDialogView> {

    private Option<PlaySpeedDialogView> viewOption = Option.none();
    private final GetPlaySpeedIndex getPlaySpeedIndex;
    private final SetPlaySpeed setPlaySpeed;

    @Inject
    public PlaySpeedDialogPresenter(GetPlaySpeedIndex getPlaySpeedIndex, SetPlaySpeed setPlaySpeed) {
        this.getPlaySpeedIndex = getPlaySpeedIndex;
        this.setPlaySpeed = setPlaySpeed;
    }

    @Override
    public void viewCreated(PlaySpeedDialogView view) {
        viewOption = Option.ofObj(view);
        getPlaySpeedIndex.execute(new DefaultDisposable<Integer>() {
            @Override
            public void onNext(Integer index) {
                // Reads the field when the index arrives, not the view passed in, so a detach in
                // between drops the update.
                viewOption.ifSome(page -> page.setup(index));
            }
        }, null);
    }

    @Override
    public void viewResumed(PlaySpeedDialogView view) {
    }

    /**
     * The index is forwarded unchanged, so its valid range is whatever SetPlaySpeed accepts, and
     * the empty onNext ignores any result.
     */
    public void setNewPlaySpeedIndex(int newPlaySpeedIndex) {
        setPlaySpeed.execute(new DefaultDisposable<Void>() {
                             @Override
                             public void onNext(Void aVoid) {
                             }
                         },
                SetPlaySpeed.Params.forPlaySpeed(newPlaySpeedIndex)
        );
    }

    @Override
    public void viewDetached() {
        setPlaySpeed.dispose();
        getPlaySpeedIndex.dispose();
        viewOption = Option.none();
    }
}
