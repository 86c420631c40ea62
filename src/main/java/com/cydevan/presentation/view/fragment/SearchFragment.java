/*
 * Search screen that shows book results in a grid filled by SearchPresenter, with the query typed
 * into a toolbar search view owned by SearchToolbarManager. Each text change and each submit is
 * pushed into a PublishSubject, which the presenter reads through getSearchObservable. Results
 * come back through render. initializeInjection fills the injected fields and then hands the
 * navigator and presenter to the base grid setup. The setupGrid(int) override attaches the adapter
 * and search listeners, and the intro text and grid swap visibility through the show and hide
 * methods.
 */
package com.cydevan.presentation.view.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import butterknife.BindView;

import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerFragmentComponent;
import com.cydevan.R;
import com.cydevan.presentation.model.CategoryBookModel;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.main.SearchPresenter;
import com.cydevan.presentation.view.adapter.BaseRecycleAdapter;
import com.cydevan.presentation.view.adapter.CategoryAdapter;
import com.cydevan.presentation.view.toolbar.SearchToolbarManager;
import com.cydevan.presentation.view.views.SearchStoreView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Inject;

public class SearchFragment extends BaseGridFragment<SearchPresenter, CategoryAdapter> implements SearchStoreView {

    @Inject
    SearchPresenter presenter;
    @Inject
    Navigator navigator;


    @Inject
    SearchToolbarManager toolbarManager;

    @BindView(R.id.background_text_subtext)
    TextView subText;
    /**
     * A PublishSubject emits only to current subscribers, so text typed before the presenter
     * subscribes is not replayed.
     */
    private PublishSubject<String> searchObservable = PublishSubject.create();

    /**
     * Casts the clicked item to CategoryBookModel, and a different model type here would throw
     * ClassCastException.
     */
    private BaseRecycleAdapter.OnItemClickListener onItemClickListener =
            model -> presenter.onBookClick((CategoryBookModel) model);

    @Override
    protected int layoutId() {
        return R.layout.category_view_container;
    }

    @Override
    protected void initializeInjection() {
        DaggerFragmentComponent.factory().create(getComponent(ActivityComponent.class))
                .inject(this);

        // Must follow inject(), because it uses the navigator and presenter injected there.
        setupGrid(navigator, presenter);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarManager.activityCreated((AppCompatActivity) getActivity());
    }

    @Override
    public void render(ArrayList<CategoryBookModel> models, int page) {
        // Page 0 replaces the list and any later page appends, so page 1's models follow page 0's.
        if (page == 0) {
            adapter.clearAdd(models);
        } else {
            adapter.addItems(models);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        toolbarManager.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void hideSearchIntroText() {
        // Nothing changes while headingText is null, and the same guard is used in
        // showSearchIntroText.
        if (headingText != null) {
            headingText.setVisibility(View.GONE);
            subText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearchIntroText() {
        if (headingText != null) {
            headingText.setVisibility(View.VISIBLE);
            subText.setVisibility(View.VISIBLE);
            headingText.setText(R.string.search_for_something_good);
            subText.setText(R.string.search_sub_text);
            // The retry button stays hidden while the intro text is shown.
            retryButton.setVisibility(View.GONE);

        }
    }

    @Override
    public Observable<String> getSearchObservable() {
        return searchObservable;
    }

    @Override
    public void setQueryText(String query) {
        toolbarManager.setQueryText(query);
    }

    @Override
    public void collapseSearchView() {
        toolbarManager.collapseSearchView();
    }


    @Override
    public void setupGrid(int columnNumber) {
        super.setupGrid(columnNumber);
        adapter.setOnItemClickListener(onItemClickListener);
        // Add and remove send the same toggle call, so the presenter gets no hint of which menu
        // item was chosen.
        adapter.setOnMenuItemClickListener((item, model) -> {
            switch (item.getItemId()) {
                case R.id.action_add_to_wishlist:
                case R.id.action_remove_from_wishlist:
                    presenter.toggleBookInWishList(model);
                    break;
                case R.id.action_book_info:
                    presenter.onBookClick(model);
                    break;
            }
        });
        toolbarManager.setSearchListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Emits the submitted query and collapses the search view. Returning false leaves
                // SearchView's default submit handling in place.
                searchObservable.onNext(query);
                toolbarManager.collapseSearchView();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every edit is emitted too, so the presenter sees each piece of text as it is
                // typed, not only submitted queries.
                searchObservable.onNext(newText);
                return false;
            }
        });
        toolbarManager.setOnClickListener(v->presenter.onSearchViewClick());
    }

    @Override
    CategoryAdapter getAdapter() {
        // Builds a fresh empty adapter and stores it in the adapter field on every call.
        adapter = new CategoryAdapter(getActivity(), new ArrayList<>());
        return adapter;
    }
}
