/*
 * Extends CategoryView with an RxJava Observable of search strings, setting the query text,
 * collapsing the search view and showing or hiding the intro text.
 */
package com.cydevan.presentation.view.views;

import com.cydevan.presentation.view.views.store.CategoryView;

import io.reactivex.Observable;

public interface SearchStoreView extends CategoryView {

    Observable<String> getSearchObservable();

    void setQueryText(String query);

    void collapseSearchView();

    void showSearchIntroText();

    void hideSearchIntroText();
}
