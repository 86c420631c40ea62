/*
 * Lists bookmarks in a RecyclerView and adds a contextual action bar for deleting, selecting all
 * and editing notes. BookmarkPresenter loads the list and handles normal taps, and
 * BookmarkCabPresenter handles selection and the action bar. The actionMode field is the shared
 * state: when it is non-null, taps select items instead of opening them. startActionMode sets it,
 * and stopActionMode and onDestroyActionMode clear it. Both presenters are attached during setup
 * and resume and are detached in onDestroyView.
 */
package com.cydevan.presentation.view.fragment.nowplaying;

import android.text.InputType;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerFragmentComponent;
import com.cydevan.R;
import com.cydevan.presentation.model.BookmarkModel;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.navigation.screen.NowPlaying;
import com.cydevan.presentation.presenter.nowplaying.BookmarkPresenter;
import com.cydevan.presentation.presenter.toolbar.BookmarkCabPresenter;
import com.cydevan.presentation.view.adapter.BaseRecycleAdapter;
import com.cydevan.presentation.view.adapter.BookmarkAdapter;
import com.cydevan.presentation.view.fragment.BaseFragment;
import com.cydevan.presentation.view.toolbar.TrackListBookmarkToolbarManager;
import com.cydevan.presentation.view.views.nowplaying.BookmarkView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BookmarkFragment extends BaseFragment implements BookmarkView, BaseRecycleAdapter.OnItemClickListener<BookmarkModel>, BaseRecycleAdapter.OnItemLongClickListener<BookmarkModel> {
    @Inject
    BookmarkPresenter presenter;
    @Inject
    TrackListBookmarkToolbarManager toolbarManager;
    @Inject
    Navigator navigator;
    @Inject
    BookmarkCabPresenter cabPresenter;
    @Inject
    FirebaseAnalytics analytics;

    @BindView(R.id.no_bookmarks_text)
    TextView noBookmarksText;
    @BindView(R.id.no_bookmarks_sad_face)
    TextView sadFaceText;
    @BindView(R.id.bookmark_list_view)
    RecyclerView listView;
    @BindView(R.id.bookmark_view_loading)
    ProgressBar progressBar;
    private BookmarkAdapter adapter;
    private ActionMode actionMode;

    /**
     * Handles a row's own menu. It first passes the row's model to onItemLongClick, as a long
     * press does, and then calls the delete or edit-note action. Other item ids only do that first
     * step.
     */
    private BaseRecycleAdapter.OnMenuItemClickListener<BookmarkModel> onMenuItemClickListener = (item, model) -> {
        cabPresenter.onItemLongClick(model);
        switch (item.getItemId()){
            case R.id.delete_bookmark:
                cabPresenter.onDeleteClick();
                break;
            case R.id.edit_note:
                cabPresenter.onEditNoteClick();
                break;
        }

    };
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clears the items already in the menu before the base class builds it.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    protected void initializeInjection() {
        DaggerFragmentComponent.factory().create(getComponent(ActivityComponent.class)).inject(this);
        // viewCreated must follow inject, because the presenter field is null until then.
        presenter.viewCreated(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.bookmark_list_container;
    }

    @Override
    public void initializeView() {
        // The adapter starts empty, and renderBookmarks fills it later.
        adapter = new BookmarkAdapter(getActivity(),new ArrayList<>());
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnMenuItemClickListener(onMenuItemClickListener);


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only while the fragment is shown. It detaches the CAB presenter when the page stops
        // being visible to the user and reattaches it when the page becomes visible. Hints that
        // arrive while the fragment is not shown change nothing, and onResume attaches the
        // presenter.
        if(isVisible()){
            if(!isVisibleToUser){
                this.cabPresenter.viewDetached();
            }
            else
            {
                this.cabPresenter.setView(this);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The toolbar manager gets the activity on every resume, before startActionMode can use
        // it.
        toolbarManager.activityCreated((AppCompatActivity) getActivity());
        presenter.viewResumed(this);
        this.cabPresenter.setView(this);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void goToNowPlaying() {
        navigator.goTo(new NowPlaying(), getActivity());
    }

    @Override
    public void setGaScreenName() {
        analytics.setCurrentScreen(getActivity(),"Bookmark View", getClass().getSimpleName());
    }

    @Override
    public void createEditNoteDialog(String bookmarkNote) {
        // The note dialog is prefilled with bookmarkNote, accepts 0 to 255 characters and sends
        // the entered text to onEditNote.
        new MaterialDialog.Builder(getActivity())
                .title("Add Note")
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .cancelable(true)
                .inputRange(0,255)
                .input("Note",bookmarkNote,(dialog, input) ->
                {
                    cabPresenter.onEditNote(input.toString());
                })
        .show();
    }

    @Override
    public void showMessage(String message) {
        // The only button is OK, and it just closes the dialog.
        new MaterialDialog.Builder(getActivity())
                .title("Alert!")
                .content(message)
                .negativeText(android.R.string.ok)
                .show();
    }

    @Override
    public void showLoading() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // INVISIBLE keeps the progress bar's layout space, while the empty-list texts use GONE.
        this.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void renderBookmarks(List<BookmarkModel> bookmarks) {
        // The CAB presenter gets the same list before the adapter shows it.
        this.cabPresenter.setCabDataOption(bookmarks);
        this.adapter.setCollection(bookmarks);
    }

    @Override
    public void showNoBookmarksMessage() {
        this.noBookmarksText.setVisibility(View.VISIBLE);
        this.sadFaceText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoBookmarksMessage() {
        this.noBookmarksText.setVisibility(View.GONE);
        this.sadFaceText.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView(){
        // Both presenters are detached before super.onDestroyView.
        presenter.viewDetached();
        this.cabPresenter.viewDetached();
        super.onDestroyView();
    }
    private ActionMode.Callback cabAction = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning true lets the action mode start with the bookmark_cab menu.
            getActivity().getMenuInflater().inflate(R.menu.bookmark_cab, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId())
            {
                case R.id.cab_lib_delete:
                {
                    cabPresenter.onDeleteClick();
                    // Only delete finishes the mode, which runs onDestroyActionMode. Select all
                    // and edit note leave it open.
                    mode.finish();
                } break;
                case R.id.cab_lib_select_all:
                {
                    cabPresenter.onSelectAllButtonClick();
                } break;
                case R.id.edit_note:
                {
                    cabPresenter.onEditNoteClick();
                } break;
            }

            // Returns false in every case, including the handled ones.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The mode can close through finish, the back button or its done button, and each path
            // ends here. This resets the CAB presenter and makes isCabMenuVisible false.
            cabPresenter.onStopActionModeClick();
            actionMode = null;
        }
    };
    @Override
    public void startActionMode() {
        // The returned mode is stored so updateTitle and stopActionMode can reach it.
        this.actionMode = toolbarManager.startActionMode(cabAction);
    }

    @Override
    public void updateTitle(String title) {
        if(this.actionMode != null)
            this.actionMode.setTitle(title);
    }

    @Override
    public void stopActionMode() {
        // finish also runs onDestroyActionMode. The assignment below clears the field even when it
        // was already null.
        if(this.actionMode != null)
            this.actionMode.finish();
        this.actionMode = null;
    }

    @Override
    public boolean isCabMenuVisible() {
        return this.actionMode != null;
    }

    @Override
    public void onItemClicked(BookmarkModel item) {
        // While the action bar is open, a tap selects the item like a long press. Otherwise the
        // tap goes to the list presenter.
        if(isCabMenuVisible()) {
            this.cabPresenter.onItemLongClick(item);
        }
        else {
            this.presenter.onBookmarkClick(item);
        }
    }

    @Override
    public void onItemLongClicked(BookmarkModel item) {
        this.cabPresenter.onItemLongClick(item);
    }

}
