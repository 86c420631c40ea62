/*
 * Runs the library screen toolbar: it titles it "Library", builds the library menu with a search
 * view whose text goes to LibraryToolbarPresenter, and marks the filter icon while the filter
 * overlay is on. showFilterOverlay stores that flag and asks the activity to rebuild its options
 * menu, so the icon changes on the next menu build. viewResumed hands a RefreshView to the
 * presenter, and viewDetached detaches the presenter before the base class cleans up.
 */
package com.cydevan.presentation.view.toolbar;

import android.app.SearchManager;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.cydevan.DI.PerFrag;
import com.cydevan.R;
import com.cydevan.presentation.presenter.toolbar.LibraryToolbarPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.utils.Events;
import com.cydevan.presentation.view.views.RefreshView;

import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

import polanski.option.Option;

/**
 * Instance to manage specifics for library toolbar
 *
 */

@PerFrag
public class LibraryToolBarManager extends ToolbarManager {

  /**
   * Replaced on each menu build, so it always refers to the view from the latest inflate.
   */
  private SearchView searchView;
  private MenuItem searchItem;
  /**
   * True while the filter is on; only read when the menu is built, so changing it needs a menu
   * rebuild.
   */
  private boolean shouldShow;

  private Option<DefaultDisposable<Events>> defaultDisposableOption = Option.none();

  private LibraryToolbarPresenter toolbarPresenter;

  @Inject
  LibraryToolBarManager(LibraryToolbarPresenter libraryToolbarPresenter) {
    this.toolbarPresenter = libraryToolbarPresenter;
  }

  @Override
  public void activityCreated(AppCompatActivity activity) {
    super.activityCreated(activity);

    setupToolbar("Library");
  }

  public void viewResumed(RefreshView refreshView){
    toolbarPresenter.viewCreated(refreshView);
  }

  @Override
  public void viewDetached() {
    // The presenter lets go of its view before the base class tears down the toolbar state.
    toolbarPresenter.viewDetached();

    defaultDisposableOption.ifSome(DisposableObserver::dispose);

    super.viewDetached();
  }

  public void refresh(){
    toolbarPresenter.refresh();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    // clear existing items so the menu is not inflated twice
    menu.clear();
    // Without an activity the menu stays cleared and nothing is inflated.
    activityOption.ifSome(activity -> {
      menuInflater.inflate(R.menu.library_menu, menu);

      // if filter is on then show that in the icon
      if(shouldShow){
        // getItem(2) picks the third item by position, so reordering library_menu changes which
        // item gets the active filter icon.
        MenuItem filterItem = menu.getItem(2);
        filterItem.setIcon(R.drawable.library_toolbar_ic_filter_active);
      }

      // setup Search in toolbar
      SearchManager searchManager = (SearchManager)activity.getSystemService(Context.SEARCH_SERVICE);
      searchItem = menu.findItem(R.id.action_search_library);
      searchView = (SearchView) searchItem.getActionView();
      searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
      // Each keystroke and each submit send the current text to the presenter; returning true
      // marks the event as handled so the SearchView does not run its own default action.
      searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
          toolbarPresenter.searchLibrary(s);

          return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {
          toolbarPresenter.searchLibrary(s);

          return true;
        }
      });

      // notify the presenter when the search view closes
      searchView.addOnAttachStateChangeListener (new View.OnAttachStateChangeListener () {
        @Override
        public void onViewDetachedFromWindow(View v) {
          toolbarPresenter.onCloseSearch();
        }

        @Override
        public void onViewAttachedToWindow(View v) {}
      });
    });
  }

  /**
   * Starts the action mode on the toolbar view from the base class rather than on the activity.
   */
  public ActionMode startActionMode(ActionMode.Callback callback) {
    return toolbar.startActionMode(callback);
  }

  public void showFilterOverlay(boolean show){
    shouldShow = show;

    // With no activity attached the flag is only stored and takes effect at the next menu build.
    activityOption.ifSome(AppCompatActivity::invalidateOptionsMenu);
  }

}
