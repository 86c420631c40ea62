/*
 * Backs a preferences screen. On creation it sets up the view, shows the app version, and loads
 * the logged-in user, mapped into a mutable UserModel kept in userOption. Each change handler
 * edits that model. updateUserPrefs then pushes the values back to the view and saves the model,
 * mapped back to an entity, through SaveUserPreferences. While no user is loaded, the handlers
 * change nothing and save nothing. viewDetached drops both the view and the user, so a later
 * change has effect only after viewCreated loads the user again.
 */
package com.cydevan.presentation.presenter.main;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.entity.UserEntity;
import com.cydevan.domain.interactor.DefaultObserver;
import com.cydevan.domain.interactor.user.GetLoggedInUser;
import com.cydevan.domain.interactor.user.SaveUserPreferences;
import com.cydevan.domain.interactor.user.UserLogOut;
import com.cydevan.presentation.mapper.UserModelDataMapper;
import com.cydevan.presentation.model.UserModel;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.PreferencesView;

import javax.inject.Inject;

import polanski.option.Option;

@PerFrag
public class PreferencesPresenter implements ViewPresenter<PreferencesView> {

    private final GetLoggedInUser getLoggedInUser;
    private final SaveUserPreferences saveUserPreferences;
    private Option<PreferencesView> viewOption;
    private Option<UserModel> userOption = Option.none();
    private UserModelDataMapper userModelDataMapper;

    private UserLogOut logOutUseCase;

    @Inject
    public PreferencesPresenter(GetLoggedInUser getLoggedInUser, SaveUserPreferences saveUserPreferences, UserLogOut logOutUseCase, UserModelDataMapper userModelDataMapper) {
        this.getLoggedInUser = getLoggedInUser;
        this.saveUserPreferences = saveUserPreferences;
        this.logOutUseCase = logOutUseCase;
        this.userModelDataMapper = userModelDataMapper;
    }

    @Override
    public void viewCreated(PreferencesView preferencesView) {
        viewOption = Option.ofObj(preferencesView);
        viewOption.ifSome(PreferencesView::setupView);
        viewOption.ifSome(v -> v.setAppVersionText(v.getAppVersionName()));
        // The user arrives asynchronously. Until onNext runs, userOption stays empty and the
        // change handlers are no-ops. The use case is run with null params.
        getLoggedInUser.execute(getUserObserver(), null);
        viewOption.ifSome(PreferencesView::setGaScreenName);
    }

    private DefaultObserver<Option<UserEntity>> getUserObserver() {
        return new DefaultObserver<Option<UserEntity>>() {
            @Override
            public void onNext(Option<UserEntity> userEntityOption) {
                // An empty result stays an empty Option, so the view keeps its current values
                // because updateViewValues needs a user.
                userOption = userEntityOption
                        .map(entity -> userModelDataMapper.transform(entity))
                        .orOption(Option::none);
                updateViewValues();
            }
        };
    }

    private void updateViewValues() {
        userOption.ifSome(user -> {
            viewOption.ifSome(view -> {
                view.setSaveToSdBox(user.isStoreBooksOnSD());
                view.setAskToSyncBox(user.isAskToSync());
                view.setCellDownloadsAllowedBox(user.isCellDownloadsAllowed());
                // The user's stored indexes pick labels from the view's lists. For example, play
                // speed index 2 shows the third entry of getPlaySpeedText(). Each index must lie
                // within its list's range for List.get to succeed.
                view.setPlaySpeedText(view.getPlaySpeedText().get(user.getPlaySpeedIndex()));
                view.setSkipTimeText(view.getSkipTimeText().get(user.getSkipTimeIndex()));
            });
        });
    }

    private void updateUserPrefs() {
        // The view is refreshed before the save starts, so the checkboxes and texts reflect the
        // model while the save is still running.
        updateViewValues();
        userOption.ifSome(user -> {
            saveUserPreferences.execute(new DefaultDisposable<Void>() {
                @Override
                public void onNext(Void aVoid) {
                    /*no actions*/
                }
            }, SaveUserPreferences.Params.forSaveUser(userModelDataMapper.transform(user)));
        });
    }

    public void cellDownloadsChang(boolean allowed) {
        userOption.ifSome(user -> user.setCellDownloadsAllowed(allowed));
        updateUserPrefs();
    }

    public void onAskToSyncChange(boolean askToSync) {
        userOption.ifSome(user -> user.setAskToSync(askToSync));
        updateUserPrefs();
    }

    public void onSaveToSdChange(boolean saveToSdCard) {
        userOption.ifSome(user -> user.setStoreBooksOnSD(saveToSdCard));
        updateUserPrefs();
    }

    public void onChangeSkipTimeClick() {
        // With no user loaded, the dialog opens at index 3. The preference save that follows is
        // skipped because there is no model.
        viewOption.ifSome(preferencesView -> preferencesView.showSkipAmountDialog(userOption.map(UserModel::getSkipTimeIndex).orDefault(() -> 3)));
        updateUserPrefs();
    }

    public void onPlaySpeedClick() {
        viewOption.ifSome(preferencesView -> preferencesView.showPlaySpeedDialog(userOption.map(UserModel::getPlaySpeedIndex).orDefault(() -> 3)));
        updateUserPrefs();
    }

    public void setNewPlaySpeedIndex(int index) {
        // The chosen index is stored as given, with no range check here. updateViewValues then
        // uses it to pick a label.
        userOption.ifSome(user -> user.setPlaySpeedIndex(index));
        updateUserPrefs();
    }

    public void setNewSkipAmountIndex(int index) {
        userOption.ifSome(user -> user.setSkipTimeIndex(index));
        updateUserPrefs();
    }

    @Override
    public void viewResumed(PreferencesView v) {

    }

    @Override
    public void viewDetached() {
        userOption = Option.none();
        viewOption = Option.none();
    }

}
