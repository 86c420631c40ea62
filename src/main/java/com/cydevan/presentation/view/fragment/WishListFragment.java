/*
 * Wish-list screen that shows saved books from WishListPresenter in a grid that is replaced on
 * each render instead of being paged. It reuses the category grid layout and adapter, then removes
 * the base class's endless-scroll listener and ignores render's page argument. The item menu
 * handles only removal and book info. showNoItemsMessage shows a heart image with heading and sub
 * text when the presenter reports no items. Injection must come before the base grid setup,
 * because that setup receives the injected navigator and presenter.
 */
package com.cydevan.presentation.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerFragmentComponent;
import com.cydevan.R;
import com.cydevan.presentation.model.CategoryBookModel;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.main.WishListPresenter;
import com.cydevan.presentation.view.adapter.CategoryAdapter;
import com.cydevan.presentation.view.toolbar.WishListToolbarManager;
import com.cydevan.presentation.view.views.WishListView;

import java.util.ArrayList;

import javax.inject.Inject;

public class WishListFragment extends BaseGridFragment<WishListPresenter, CategoryAdapter>
        implements WishListView {

    @Inject
    WishListPresenter presenter;

    @Inject
    WishListToolbarManager wishListToolbarmanager;
    @Inject
    Navigator navigator;
    @BindView(R.id.background_text_subtext)
    TextView subText;
    @BindView(R.id.sad_heart)
    ImageView sadHeart;

    @Override
    protected int layoutId() {
        return R.layout.category_view_container;
    }

    @Override
    protected void initializeInjection() {
        DaggerFragmentComponent.factory().create(getComponent(ActivityComponent.class))
                .inject(this);
        // Runs after inject(), because it needs the injected navigator and presenter.
        setupGrid(navigator, presenter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        wishListToolbarmanager.activityCreated((AppCompatActivity) getActivity());
    }


    @Override
    CategoryAdapter getAdapter() {
        // Creates the adapter on the first call only, and later calls return that same instance.
        if (adapter == null) {
            adapter = new CategoryAdapter(getActivity(), new ArrayList<>());
        }
        return adapter;
    }

    @Override
    public void setupGrid(int columnNumber) {
        super.setupGrid(columnNumber);
        // The lambda passes the clicked model straight to onBookClick without a cast.
        adapter.setOnItemClickListener(model -> presenter.onBookClick(model));
        adapter.setOnMenuItemClickListener((item, model) -> {
            switch (item.getItemId()) {
                case R.id.action_remove_from_wishlist:
                    presenter.toggleBookInWishList(model);
                    break;
                case R.id.action_book_info:
                    presenter.onBookClick(model);
                    break;
            }
        });
        // Detaches the base grid's scroll listener, so the base class's end-of-list handling no
        // longer runs on this screen.
        recyclerView.removeOnScrollListener(endlessRecyclerOnScrollListener);
    }

    @Override
    public void render(ArrayList<CategoryBookModel> model, int page) {
        // The page argument is ignored, so every call replaces the whole grid with the given
        // models.
        adapter.clearAdd(model);
    }

    @Override
    public void showNoItemsMessage() {
        // Nothing changes while headingText is null. Otherwise the empty-state image, heading and
        // sub text are shown together.
        if (headingText != null) {
            sadHeart.setVisibility(View.VISIBLE);
            headingText.setVisibility(View.VISIBLE);
            subText.setVisibility(View.VISIBLE);
            headingText.setText(R.string.wish_list_empty_msg);
            subText.setText(R.string.wish_list_empty_sub_msg);

        }
    }
}
