/*
 * Shows the books of one category, identified by categoryId in the fragment arguments. Injection
 * supplies this class's own presenter and navigator, which are handed to the base class. The
 * adapter's item taps and popup menu actions are wired on every grid setup and all forward to the
 * presenter.
 */
package com.cydevan.presentation.view.fragment;

import android.os.Bundle;

import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerFragmentComponent;
import com.cydevan.R;
import com.cydevan.presentation.model.CategoryBookModel;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.main.CategoryPresenter;
import com.cydevan.presentation.view.adapter.BaseRecycleAdapter;
import com.cydevan.presentation.view.adapter.CategoryAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import javax.inject.Inject;

public class CategoryFragment extends BaseGridFragment<CategoryPresenter,CategoryAdapter> {


    /**
     * This field hides the base class's presenter field; both refer to the same object once
     * setupGrid(navigator, presenter) has run.
     */
    @Inject
    CategoryPresenter presenter;

    @Inject
    Navigator navigator;

    /**
     * The base adapter's listener passes an untyped item, so it is cast back to CategoryBookModel
     * here.
     */
    private BaseRecycleAdapter.OnItemClickListener onItemClickListener = item -> {
        presenter.onBookClick((CategoryBookModel)item);
    };


    @Override
    protected int layoutId() {
        return R.layout.category_view_container;
    }

    @Override
    protected void initializeInjection() {
        DaggerFragmentComponent
                .factory()
                .create(getComponent(ActivityComponent.class))
                .inject(this);
        // Has to follow inject, since presenter and navigator are null until then.
        setupGrid(navigator,presenter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires arguments such as those BrowsFragment supplies; without them getArguments
        // returns null and this throws.
        Bundle bundle=getArguments();
        Logger.d("label: "+bundle.getString("label"));
        // Runs after super.onActivityCreated, so the presenter's viewCreated has already been
        // called before the category is set.
        presenter.setCategory(bundle.getInt("categoryId"));
    }

    @Override
    CategoryAdapter getAdapter() {
        // Also stores the adapter in the field, the same value the base class then assigns.
        adapter = new CategoryAdapter(getActivity(), new ArrayList<>());
        return adapter;
    }

    @Override
    public void setupGrid(int columnCount) {
        super.setupGrid(columnCount);
        // Listeners are set after super.setupGrid, which guarantees the adapter exists; repeat
        // calls just replace them.
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnMenuItemClickListener((item,model)-> {
                    // Adding to and removing from the wishlist both toggle; other menu ids are
                    // ignored.
                    switch (item.getItemId()) {
                        case R.id.action_book_info:
                            presenter.onBookClick(model);
                            break;
                        case R.id.action_add_to_wishlist:
                        case R.id.action_remove_from_wishlist:
                            presenter.toggleBookInWishList(model);
                            break;
                        case R.id.action_share:
                            presenter.onShareBookClick(model);
                            break;
                    }

        });
    }

}
