/*
 * Search screen toolbar: activity creation titles it "Search", and each menu build inflates the
 * search menu and sets up its SearchView from fields set earlier. The query and click listeners
 * must be set before the menu is built, since a later one reaches the view only at the next build.
 * collapseSearchView and setQueryText act on the last built SearchView through post; before any
 * menu exists collapseSearchView only records state and setQueryText does nothing.
 */
package com.cydevan.presentation.view.toolbar;

import android.app.SearchManager;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.cydevan.DI.PerFrag;
import com.cydevan.R;

import javax.inject.Inject;

/**
 * Instance to manage specifics for search toolbar
 */
@PerFrag
public class SearchToolbarManager extends ToolbarManager {

  private SearchView searchView;
  private MenuItem searchItem;

  private SearchView.OnQueryTextListener searchListener;
  private View.OnClickListener onClickListener;

  /**
   * Feeds setIconified at the next menu build; once set to true it stays true.
   */
  private boolean wasCollapsed = false;

  @Inject
  public SearchToolbarManager() {
  }

  @Override
  public void activityCreated(AppCompatActivity activity) {
    super.activityCreated(activity);

    setupToolbar("Search");
  }

  public void setSearchListener(SearchView.OnQueryTextListener searchListener){
    this.searchListener = searchListener;
  }

  public void setOnClickListener(View.OnClickListener onClickListener){
    this.onClickListener = onClickListener;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    activityOption.ifSome(activity -> {
      // The support action bar can be null, so the title is set only when one exists.
      if(activity.getSupportActionBar() != null) {
        activity.getSupportActionBar().setTitle("Search");
      }
      menuInflater.inflate(R.menu.search_menu, menu);

      // setup Search in toolbar
      SearchManager searchManager = (SearchManager)activity.getSystemService(Context.SEARCH_SERVICE);
      searchItem = menu.findItem(R.id.action_search_library);
      searchView = (SearchView) searchItem.getActionView();
      searchView.setQueryHint("Search");
      searchView.setSubmitButtonEnabled(false);
      // Restores the collapsed state recorded by collapseSearchView onto the newly inflated view.
      searchView.setIconified(wasCollapsed);
      // Without a SearchManager the view still works but gets no searchable configuration.
      if (null != searchManager) {
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
      }
      if(null != searchListener) {
        searchView.setOnQueryTextListener(searchListener);
      }
      if(null != onClickListener) {
        searchView.setOnSearchClickListener(onClickListener);
      }
    });
  }

  public void collapseSearchView() {
    wasCollapsed = true;
    if(null != searchView) {
      // The posted task reads the field when it runs, so it acts on whichever SearchView is
      // current at that moment.
      searchView.post(() -> SearchToolbarManager.this.searchView.clearFocus());
    }
  }

  public void setQueryText(String text){
    if(null != searchView) {
      // submit is false, so the text is shown without firing a query submit.
      searchView.post(() -> SearchToolbarManager.this.searchView.setQuery(text, /* submit= */ false));

    }
  }

}
