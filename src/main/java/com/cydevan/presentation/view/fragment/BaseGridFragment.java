/*
 * Shows a category's books in a paged, shimmer-loading grid and forwards lifecycle events to a
 * presenter. A subclass hands in the navigator and presenter through setupGrid(navigator,
 * presenter). Lifecycle callbacks then report to that presenter: viewCreated, viewResumed,
 * onConfigChanged and viewDetached. The presenter calls back through setupGrid(columnCount),
 * render, the loading and retry toggles and showError. Scrolling near the end fires the endless
 * scroll listener, whose onLoadMore asks the presenter for the next page. The layout manager,
 * scroll listener and adapter are kept in fields across setupGrid calls and are rebuilt or
 * reattached only when needed.
 */
package com.cydevan.presentation.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevan.R;
import com.cydevan.presentation.exception.ErrorMessageFactory;
import com.cydevan.presentation.model.CategoryBookModel;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.navigation.screen.BookLongDescription;
import com.cydevan.presentation.presenter.BrowsViewPresenter;
import com.cydevan.presentation.utils.ScreenUtils;
import com.cydevan.presentation.view.adapter.BaseRecycleAdapter;
import com.cydevan.presentation.view.adapter.EndlessRecyclerOnScrollListener;
import com.cydevan.presentation.view.views.store.CategoryView;
import com.orhanobut.logger.Logger;
import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.ArrayList;

/**
 * Fragment that shows a list of Books.
 */
public abstract class BaseGridFragment<T1 extends BrowsViewPresenter,T2 extends BaseRecycleAdapter<?, CategoryBookModel>>
        extends BaseFragment implements CategoryView {

    @BindView(R.id.category_grid)
    ShimmerRecyclerView recyclerView;

    @BindView(R.id.retry_button)
    Button retryButton;

    @BindView(R.id.background_text_heading)
    TextView headingText;

    protected T1 presenter;

    protected T2 adapter;

    Navigator navigator;

    protected GridLayoutManager layoutManager;

    protected EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    /**
     * Has to run before onActivityCreated, because the lifecycle methods below call presenter
     * without a null check; CategoryFragment calls it right after injection.
     */
    protected void setupGrid(Navigator navigator, T1 presenter){
        this.navigator = navigator;
        this.presenter = presenter;
    }

    @Override
    public void goToLongDescriptionView(String bookId) {
        navigator.goTo(new BookLongDescription(bookId),getActivity());
    }

    @Override
    public int getColumnCount() {
        return ScreenUtils.getColumnCount(getActivity());
    }

    @Override
    public void updateColumnCount(int columnCount) {
        // Calls that arrive before setupGrid(int) has created a layout manager are ignored; the
        // next setupGrid call applies its own column count instead.
        if(layoutManager!=null) {
            layoutManager.setSpanCount(columnCount);
        }
    }

    @Override
    public void showLoading() {
        recyclerView.showShimmer();
    }

    @Override
    public void hideLoading() {
        recyclerView.hideShimmer();
    }

    @Override
    public void render(ArrayList<CategoryBookModel> categoryBookModels, int pageIndex) {
        Logger.d("items added to: @" +
                Integer.toHexString(System.identityHashCode(adapter)) +" Page index:"+pageIndex);
        adapter.addItems(categoryBookModels);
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

    @Override
    public boolean hasPageItems() {
        // A missing adapter counts as having no items, so the presenter may ask before setupGrid
        // has run.
        boolean hasItems= adapter!=null && adapter.getItemCount()>0;
        return hasItems;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        presenter.onConfigChanged();
    }

    @Override
    public void setupGrid(int columnCount) {
        // Rebuilds when there is no manager yet, when the column count changed, or when the
        // recycler holds a different manager (for example a freshly inflated view). For instance,
        // going from 2 to 3 columns rebuilds, while a repeat call with 3 columns on the same
        // recycler skips this block but still reattaches the adapter.
        if(layoutManager==null || layoutManager.getSpanCount()!=columnCount
                || recyclerView.getLayoutManager()!=layoutManager) {

            layoutManager = new GridLayoutManager(getActivity(), columnCount);
            if (endlessRecyclerOnScrollListener == null) {
                endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                    @Override
                    public void onLoadMore(int page) {
                        presenter.requestPage(page);
                    }
                };
            } else {
                // The existing listener is removed before being re-added so it is not registered
                // twice. It is pointed at the new manager so that its scroll position checks read
                // the current grid.
                recyclerView.removeOnScrollListener(endlessRecyclerOnScrollListener);
                endlessRecyclerOnScrollListener.setLayoutManager(layoutManager);
            }
            recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);
            recyclerView.setLayoutManager(layoutManager);
        }
        // The adapter is created only once, so items that were already loaded survive layout
        // rebuilds and rotations.
        if(adapter==null){
            adapter=getAdapter();
        }
        // The adapter is reattached on every call because the recycler may be a new view instance.
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Subclasses build the adapter; CategoryFragment also stores it in the adapter field itself.
     */
    abstract T2 getAdapter();

    @OnClick(R.id.retry_button)
    public void onRetryClick() {
        presenter.onRetryClick();
    }

    @Override
    public void showRetry() {
        // The views are null once unbound. When retry is shown, the grid is emptied so the next
        // load starts again from a blank list.
        if(retryButton!=null) {
            retryButton.setVisibility(View.VISIBLE);

            if(adapter!=null){
                adapter.clearAdd(new ArrayList<>());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void hideRetry() {
        if(retryButton!=null) {
            retryButton.setVisibility(View.GONE);
            // Also hides the heading that showError made visible.
            headingText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(Exception error) {
        if(headingText!=null) {
            headingText.setVisibility(View.VISIBLE);
            String message = ErrorMessageFactory.create(getActivity(), error);
            headingText.setText(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter stays null if setupGrid(navigator, presenter) never ran.
        if(presenter!=null) {
            presenter.viewDetached();
        }
    }

}
