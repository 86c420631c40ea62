/*
 * Library screen that shows two tabs of LibraryFragment pages in a ViewPager with a tab strip.
 * Injection builds a fragment component from the activity's component. The fragment then forwards
 * its activity-created, resume and pause callbacks to LibraryRootPresenter. The presenter works
 * with the fragment through the RootTabView interface, which includes setupPageAdapter for
 * building the tabs.
 */
package com.cydevan.presentation.view.fragment.library;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerFragmentComponent;
import com.cydevan.R;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.library.LibraryRootPresenter;
import com.cydevan.presentation.view.fragment.BaseFragment;
import com.cydevan.presentation.view.views.RootTabView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import javax.inject.Inject;

public class LibraryRootFragment extends BaseFragment implements RootTabView {

    /**
     * Holds the pager adapter created in setupPageAdapter. Each call replaces it.
     */
    FragmentStatePagerItemAdapter adapter;

    @Inject
    Navigator navigator;

    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Inject
    LibraryRootPresenter presenter;

    @Override
    protected void initializeInjection() {
        DaggerFragmentComponent.factory().create(getComponent(ActivityComponent.class))
                .inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.viewCreated(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.viewResumed(this);
    }

    /**
     * Detaching the presenter on pause pairs with viewResumed in onResume, so the presenter only
     * acts on this view while it is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.viewDetached();
    }

    /**
     * Creates the two pages from the same fragment class and tells them apart only by the "filter"
     * argument.
     */
    @Override
    public void setupPageAdapter() {
        FragmentPagerItems.Creator pages = FragmentPagerItems.with(getActivity());
        // The Audiobooks tab gets filter 0 and the Rentals tab gets filter 1, and the shown
        // LibraryFragment reads that int back from its arguments.
        pages.add("Audiobooks", LibraryFragment.class, new Bundler().putInt("filter", 0).get());
        pages.add("Rentals", LibraryFragment.class, new Bundler().putInt("filter", 1).get());
        // The child fragment manager is used because the pages are nested inside this fragment,
        // not in the activity.
        adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), pages.create());
        viewPager.setAdapter(adapter);
        // The tab strip is attached after the adapter is set, because it builds its tabs from the
        // pager's adapter.
        viewPagerTab.setViewPager(viewPager);
    }

    /**
     * The layout must contain the viewpager and viewpagertab ids, because the view binding
     * requires both.
     */
    @Override
    protected int layoutId() {
        return R.layout.fragment_browse;
    }
}
