/*
 * Shows the signed-in account screen: a circular avatar, a blurred header made from the same
 * image, three counts, the name and email, and a sign-out button. Dagger fills presenter,
 * navigator and toolbar manager in initializeInjection, and the view fields are bound from the
 * layout that layoutId returns. The presenter receives this view when the activity is created and
 * again on every resume, and is detached on pause. While attached, it pushes data through the
 * AccountSummeryView setters and calls back for navigation. The settings menu item goes to
 * Preferences, and the sign-out click goes to the presenter.
 */
package com.cydevan.presentation.view.fragment.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerFragmentComponent;
import com.cydevan.R;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.navigation.screen.Login;
import com.cydevan.presentation.navigation.screen.Preferences;
import com.cydevan.presentation.presenter.account.AccountSummeryPresenter;
import com.cydevan.presentation.utils.BlurTransformation;
import com.cydevan.presentation.view.activity.MainActivity;
import com.cydevan.presentation.view.fragment.BaseFragment;
import com.cydevan.presentation.view.toolbar.AccountToolbarManager;
import com.cydevan.presentation.view.views.AccountSummeryView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mikhaellopez.circularimageview.CircularImageView;

import javax.inject.Inject;

public class AccountSummeryFragment extends BaseFragment implements AccountSummeryView {

    @Inject AccountSummeryPresenter presenter;
    @Inject Navigator navigator;
    @Inject AccountToolbarManager toolbarManager;
    @BindView(R.id.user_image) CircularImageView userImage;
    @BindView(R.id.background_image) ImageView backgroundImage;
    @BindView(R.id.audio_book_count) TextView audioBookCount;
    @BindView(R.id.rental_count) TextView rentalCount;
    @BindView(R.id.credit_count) TextView creditCount;
    @BindView(R.id.user_name) TextView userName;
    @BindView(R.id.user_email) TextView userEmail;

    @Override
    protected void initializeInjection() {
        // Builds a fragment component on top of the host's ActivityComponent, so that component
        // must already exist when this runs.
        DaggerFragmentComponent.factory().create(getComponent(ActivityComponent.class))
                .inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires an AppCompatActivity host, or it throws ClassCastException.
        toolbarManager.activityCreated((AppCompatActivity) getActivity());
        presenter.viewCreated(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        toolbarManager.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled; returning false for any other item lets other
        // handlers process it.
        if(item.getItemId() == R.id.action_settings_view) {
            navigator.goTo(new Preferences(), getActivity());
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.viewResumed(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with viewResumed, so the presenter holds the view only between resume and pause.
        presenter.viewDetached();
    }

    @Override
    public void loadUserAvatar(String imageUrl) {
        // Both Glide requests below are bound to the activity, so nothing loads once it is gone or
        // finishing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        // The avatar goes into the circular view, with the generic avatar shown while the URL
        // loads.
        Glide.with(getActivity())
                .load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.account_ic_generic_avatar))
                .into(userImage);

        // Blurred copy of the avatar as the header background
        Glide.with(getActivity())
                .asBitmap()
                .load(imageUrl)
                .apply(new RequestOptions()
                        .override(100, 100)
                        .transform(new BlurTransformation(getActivity())))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The bitmap arrives asynchronously, so the view or activity may be gone
                        // by then; the result is then dropped.
                        if (backgroundImage == null || getActivity() == null || getActivity().isFinishing()) return;
                        backgroundImage.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // When the blurred URL image fails, the header falls back to a blurred
                        // generic avatar.
                        blurDefaultAvatar();
                    }
                });
    }

    @Override
    public void setAudioBookCount(String count) {
        audioBookCount.setText(count);
    }

    @Override
    public void setRentalCount(String count) {
        rentalCount.setText(count);
    }

    @Override
    public void setCreditCount(String count) {
        creditCount.setText(count);
    }

    @Override
    public void setUserName(String userName) {
        this.userName.setText(userName);
    }

    @Override
    public void setUserEmail(String email) {
        userEmail.setText(email);
    }

    private void blurDefaultAvatar() {
        Activity activity = getActivity();
        // Repeats the liveness checks because this can run from a Glide callback after the screen
        // is gone.
        if(activity == null || activity.isFinishing() || backgroundImage == null) return;

        // Uses the same 100x100 override and blur as the URL path, so the fallback header matches
        // a normal one.
        Glide.with(getActivity())
                .load(R.drawable.account_ic_generic_avatar)
                .apply(new RequestOptions()
                        .override(100, 100)
                        .transform(new BlurTransformation(activity)))
                .into(backgroundImage);
    }

    @Override
    public void goToRootLoginView() {
        // Navigation after logout goes through the navigator with the current activity as context.
        navigator.goTo(new Login(true), getActivity());
    }

    @Override
    public void flushActivityInjector() {
        // The cast needs a MainActivity host. The call rebuilds that activity's injector and is
        // skipped once the activity is gone or finishing.
        if(getActivity() == null || getActivity().isFinishing()) return;

        ((MainActivity) getActivity()).initializeInjector();
    }

    @Override
    protected int layoutId() {
        return R.layout.account_summary;
    }

    /**
     * The click is wired by the view binding; this method only forwards it to the presenter.
     */
    @OnClick(R.id.ar_sign_out_button)
    public void onSignOutClick() {
        presenter.onLogoutClick();
    }
}
