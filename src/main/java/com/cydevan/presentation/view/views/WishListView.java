/*
 * Extends CategoryView with a call that shows a message when there are no items.
 */
package com.cydevan.presentation.view.views;

import com.cydevan.presentation.view.views.store.CategoryView;

public interface WishListView extends CategoryView {

    void showNoItemsMessage();
}
