/*
 * Shows the store's categories as swipeable tabs. Dagger fills the fields through the activity's
 * component. onActivityCreated then sets up the toolbar and registers with the presenter, which
 * calls setupPageAdapter with the categories, or the retry and error methods when loading fails.
 * Each category becomes either a single-book page or a category grid page. The presenter is
 * attached on resume and detached on pause.
 */
package com.cydevan.presentation.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerFragmentComponent;
import com.cydevan.R;
import com.cydevan.domain.entity.CategoryEntity;
import com.cydevan.presentation.exception.ErrorMessageFactory;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.main.CategoryActivityPresenter;
import com.cydevan.presentation.view.fragment.library.BookLongDescriptionFragment;
import com.cydevan.presentation.view.toolbar.BrowseToolbarManager;
import com.cydevan.presentation.view.views.store.BrowsView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment that shows the store categories as tabs.
 */
public class BrowsFragment extends BaseFragment implements BrowsView {


    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;

    @BindView(R.id.fb_message_text)
    TextView messageText;

    @BindView(R.id.fb_retry_button)
    Button retryButton;

    @Inject
    CategoryActivityPresenter presenter;

    @Inject
    BrowseToolbarManager browseToolbarManager;

    @Inject
    Navigator navigator;

    FragmentStatePagerItemAdapter adapter;


    @Override
    protected void initializeInjection() {
        // Fills presenter, browseToolbarManager and navigator, which onActivityCreated and the
        // click handlers use.
        DaggerFragmentComponent
                .factory()
                .create(getComponent(ActivityComponent.class))
                .inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException.
        browseToolbarManager.activityCreated((AppCompatActivity) getActivity());
        presenter.viewCreated(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.viewResumed(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        // Detaches on pause rather than on view destruction, so callbacks stop while the fragment
        // is paused; onResume attaches again.
        presenter.viewDetached();
    }

    @OnClick(R.id.fb_retry_button)
    public void onRetryClick() {
        // Retrying reloads the category list directly instead of telling the presenter about a
        // click.
        presenter.getCategories();
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showRetry() {
        // Skipped when the views are unbound; messageText is assumed bound whenever retryButton
        // is.
        if(retryButton!=null) {
            retryButton.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideRetry() {
        if(retryButton!=null) {
            retryButton.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(Exception error) {
        // Only sets the text; showRetry and hideRetry decide whether it is visible.
        if(messageText!=null) {
            String message = ErrorMessageFactory.create(getActivity(), error);
            messageText.setText(message);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_browse;
    }

    @Override
    public void setupPageAdapter(List<CategoryEntity> categories) {
        // Pages are built once per fragment instance. Later calls reuse the adapter and ignore the
        // new list, so a changed category list is not shown until the fragment is recreated.
        if(adapter==null) {
            FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());

            for(CategoryEntity categoryEntity:categories){
                // A category with a non-empty book id opens that book's description page. Any
                // other category opens a CategoryFragment, whose categoryId and label arguments it
                // reads in onActivityCreated.
                if(!categoryEntity.getBookId().equals("")){
                    creator.add(
                            categoryEntity.getLabel(),
                            BookLongDescriptionFragment.class,
                            new Bundler()
                                .putString("bookID",categoryEntity.getBookId())
                                .putBoolean("shownInBrowsView",true)
                                .get()
                            );
                }else{
                    creator.add(
                            categoryEntity.getLabel(),
                            CategoryFragment.class,
                            new Bundler()
                                .putInt("categoryId",categoryEntity.getId())
                                .putString("label",categoryEntity.getLabel())
                                .get());
                }
            }

            // The child fragment manager makes the tab pages belong to this fragment rather than
            // to the activity.
            adapter=
                    new FragmentStatePagerItemAdapter(
                            getChildFragmentManager(), creator.create());

        }
        // Runs on every call, even with a kept adapter, because the pager and tab views may have
        // been recreated.
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    public boolean hasItems() {
        return adapter != null && adapter.getCount()>0;
    }

}
