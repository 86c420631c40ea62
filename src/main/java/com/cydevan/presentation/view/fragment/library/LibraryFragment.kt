/*
 * Shows the user's library as a grid of books and forwards every user action to three presenters
 * and a toolbar manager, which drive the screen back through the LibraryView methods.
 * onActivityCreated applies any filter argument and hands the view to the presenters. onVisible
 * reattaches them whenever the fragment resumes or becomes the visible page, and onPause and
 * onDestroyView detach them again. The actionMode field is shared state: while it is non-null a
 * selection action bar is open, and a tap on a book toggles its selection instead of opening it.
 */
package com.cydevan.presentation.view.fragment.library

import android.content.res.Configuration
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import com.cydevan.DI.components.ActivityComponent
import com.cydevan.DI.components.DaggerFragmentComponent
import com.cydevan.R
import com.cydevan.presentation.model.LibraryBookModel
import com.cydevan.presentation.navigation.Navigator
import com.cydevan.presentation.navigation.screen.BookLongDescription
import com.cydevan.presentation.navigation.screen.FilterLibrary
import com.cydevan.presentation.navigation.screen.NowPlaying
import com.cydevan.presentation.presenter.library.LibraryBookPresenter
import com.cydevan.presentation.presenter.library.LibraryPresenter
import com.cydevan.presentation.presenter.toolbar.LibraryCabPresenter
import com.cydevan.presentation.utils.ScreenUtils
import com.cydevan.presentation.view.adapter.BaseRecycleAdapter
import com.cydevan.presentation.view.adapter.LibraryAdapter
import com.cydevan.presentation.view.dialog.SortDialog
import com.cydevan.presentation.view.fragment.BaseFragment
import com.cydevan.presentation.view.toolbar.LibraryToolBarManager
import com.cydevan.presentation.view.views.library.LibraryView
import com.google.firebase.analytics.FirebaseAnalytics
import com.todkars.shimmer.ShimmerRecyclerView

import javax.inject.Inject
import javax.inject.Provider

/**
 *  View container for the library.
 */
class LibraryFragment : BaseFragment(), LibraryView {
    @Inject lateinit var presenter: LibraryPresenter
    @Inject lateinit var libraryCabPresenter: LibraryCabPresenter
    @Inject lateinit var libraryBookPresenter: LibraryBookPresenter
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var toolbarManager: LibraryToolBarManager
    @Inject lateinit var sortDialogProvider: Provider<SortDialog>
    @Inject lateinit var analytics: FirebaseAnalytics

    @BindView(R.id.library_grid) lateinit var gridView: ShimmerRecyclerView
    @BindView(R.id.library_sad_face) lateinit var librarySadFace: TextView
    @BindView(R.id.library_message) lateinit var libraryMessage: TextView
    @BindView(R.id.refresh_layout) lateinit var refreshLayout: SwipeRefreshLayout

    /**
     * Last visibility hint received; false until one arrives, so onResume attaches presenters only
     * for a fragment that has been hinted visible.
     */
    private var isVisibleToUser: Boolean = false
    /**
     * Replaced on every setupGrid call and null before the first one, so the scroll listener falls
     * back to position 0 and updateColumnCount does nothing until then.
     */
    private var layoutManager: GridLayoutManager? = null

    /**
     * Non-null exactly while the selection action bar is open; onDestroyActionMode and
     * stopActionMode reset it to null.
     */
    private var actionMode: ActionMode? = null
    /**
     * Created only on the first setupGrid call and reused afterwards, so a repeated grid setup
     * keeps the books already rendered.
     */
    private var adapter: LibraryAdapter? = null

    /**
     * While the contextual action bar is open, a tap toggles the book's selection instead of
     * opening it.
     */
    private val onItemClickListener = BaseRecycleAdapter.OnItemClickListener<LibraryBookModel> {
        if (isCabMenuVisible()) {
            libraryCabPresenter.onItemLongClick(it)
        } else {
            libraryBookPresenter.onBookClicked(it)
        }
    }

    private val onItemLongClickListener = BaseRecycleAdapter.OnItemLongClickListener<LibraryBookModel> {
        libraryCabPresenter.onItemLongClick(it)
    }

    /**
     * Routes a book's popup menu items; both finish-state items map to one toggle, and
     * unrecognised ids are ignored.
     */
    private val onMenuItemClickListener = BaseRecycleAdapter.OnMenuItemClickListener<LibraryBookModel> { menuItem, item ->
        when (menuItem.itemId) {
            R.id.action_share -> libraryBookPresenter.shareBookClicked(item)
            R.id.book_info -> libraryBookPresenter.onBookClickNotDownloaded(item)
            R.id.delete_book -> libraryBookPresenter.deleteBook(item)
            R.id.mark_finished, R.id.mark_unfinished -> libraryBookPresenter.toggleBookFinished(item)
            R.id.download_book -> libraryBookPresenter.startDownload(item)
        }
    }

    private val cabAction = object : ActionMode.Callback {
            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                requireActivity().menuInflater.inflate(R.menu.library_cab, menu)
                return true
            }

            // Returning false tells the framework the menu was not changed after creation.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.cab_lib_select_all -> libraryCabPresenter.onSelectAllButtonClick()
                    // finish() closes the bar after the delete is requested, which runs
                    // onDestroyActionMode and so calls onStopActionModeClick as well.
                    R.id.cab_lib_delete -> {
                        libraryCabPresenter.onDeleteClick()
                        mode.finish()
                    }
                }

                // Returns false even for handled items.
                return false
            }

            // Runs however the bar closes (back, close button, delete, or stopActionMode), so
            // clearing actionMode here puts taps back to opening books.
            override fun onDestroyActionMode(mode: ActionMode) {
                libraryCabPresenter.onStopActionModeClick()
                actionMode = null
            }
        }

    override fun initializeInjection() {
        DaggerFragmentComponent.factory()
                               .create(getComponent(ActivityComponent::class.java))
                               .inject(this)
    }

    /**
     * The visibility hint can arrive before onResume or without one, so it both records the state
     * and attaches presenters at once.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            onVisible()
        }
    }

    fun onVisible() {
        // Injection may not have happened yet when the visibility hint arrives.
        if (::presenter.isInitialized) {
            presenter.viewResumed(this)
            libraryCabPresenter.setView(this)
            libraryBookPresenter.viewResumed(this)
            toolbarManager.viewResumed(this)
        }
    }

    /**
     * Invalidating the menu makes onCreateOptionsMenu run again, and that adds toolbar items only
     * while the fragment is visible.
     */
    override fun onResume() {
        super.onResume()
        // Rebuild the options menu for this fragment.
        requireActivity().invalidateOptionsMenu()

        if (isVisibleToUser) {
            onVisible()
        }
    }

    override fun showLoading() {
        gridView.showShimmer()
    }

    override fun hideLoading() {
        gridView.hideShimmer()
    }

    override fun showError(message: Exception) {
    }

    override fun showRetry() {
    }

    override fun hideRetry() {
    }

    /**
     * Called by the presenter with a column count; the listeners are set again on each call, but
     * the adapter is kept.
     */
    override fun setupGrid(columnCount: Int) {
        layoutManager = GridLayoutManager(activity, columnCount)
        gridView.layoutManager = layoutManager

        if (adapter == null) {
            adapter = LibraryAdapter(activity, ArrayList<LibraryBookModel>())
        }

        adapter?.setOnItemClickListener(onItemClickListener)
        adapter?.setOnItemLongClickListener(onItemLongClickListener)
        adapter?.setOnMenuItemClickListener(onMenuItemClickListener)
        gridView.adapter = adapter
    }

    override fun renderBooks(books: List<LibraryBookModel>) {
        adapter?.setCollection(books)
    }

    override fun showMessage(message: String) {
        librarySadFace.visibility = View.VISIBLE
        libraryMessage.visibility = View.VISIBLE

        libraryMessage.text = message
    }

    override fun hideMessage() {
        librarySadFace.visibility = View.INVISIBLE
        libraryMessage.visibility = View.INVISIBLE
    }

    override fun goToFilterView() {
        navigator.goTo(FilterLibrary(), activity)
    }

    override fun setupScrollListener() {
        // Swipe-to-refresh is enabled only at the top: with item 0 fully visible it is on, after
        // scrolling so item 6 is first it is off, and if no item is fully visible the call returns
        // -1, which also leaves it on.
        gridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstItemPos = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0

                refreshLayout.isEnabled = firstItemPos <= 0
            }
        })

        // A pull to refresh goes through the toolbar manager, not the presenter.
        refreshLayout.setOnRefreshListener { toolbarManager.refresh() }
    }

    override fun setGaScreenName() {
        analytics.setCurrentScreen(activity, "Library View", javaClass.simpleName)
    }

    override fun getColumnCount() = ScreenUtils.getColumnCount(activity)

    /**
     * Changes the span count on the existing layout manager, so no new adapter or layout manager
     * is needed.
     */
    override fun updateColumnCount(colCount: Int) {
        layoutManager?.spanCount = colCount
    }

    /**
     * False both when the adapter does not exist yet and when it holds no books.
     */
    override fun hasPageItems() = (adapter?.itemCount ?: 0) > 0

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        presenter.onConfigChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The filter is set before viewCreated so the first load uses it; a bundle without the key
        // yields 0 from getInt.
        arguments?.let {
            presenter.setFilter(it.getInt("filter"))
        }

        presenter.viewCreated(this)
        libraryBookPresenter.viewCreated(this)
        toolbarManager.activityCreated(activity as AppCompatActivity?)
    }

    override fun layoutId() = R.layout.library_view_container

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The toolbar manager adds menu items only for a visible fragment, so a hidden page does
        // not add its items to the shared toolbar.
        if (isVisible) {
            toolbarManager.onCreateOptionsMenu(menu, inflater)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem)
            = when (item.itemId) {
        // A new dialog instance is taken from the provider on every tap.
        R.id.action_sort_by -> {
            sortDialogProvider.get().showDialog()
            true
        }
        R.id.action_filter_by -> {
            presenter.onFilterByClick()
            true
        }
        R.id.action_search_library -> {
            // Consumed without further action.
            true
        }
        else -> false
    }

    /**
     * Detaches the toolbar and selection presenters, which onVisible attached and stay attached
     * across pause and resume.
     */
    override fun onDestroyView() {
        toolbarManager.viewDetached()
        libraryCabPresenter.viewDetached()
        super.onDestroyView()
    }

    /**
     * Detaches the two presenters that onVisible attaches on every resume, keeping attach and
     * detach paired.
     */
    override fun onPause() {
        libraryBookPresenter.viewDetached()
        presenter.viewDetached()
        super.onPause()
    }

    override fun hideRefreshSpinner() {
        // Only clears the spinner when it is showing.
        if (refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = false
        }
    }

    override fun showRefreshSpinner() {
        refreshLayout.isRefreshing = true
    }

    override fun showFilterOverlay(shouldShow: Boolean) {
        toolbarManager.showFilterOverlay(shouldShow)
    }

    override fun goToLibraryLongDescription(bookId: String) {
        navigator.goTo(BookLongDescription(bookId), activity)
    }

    override fun goToNowPlayingView() {
        navigator.goTo(NowPlaying(), activity)
    }

    /**
     * Keeps the returned mode so isCabMenuVisible and updateTitle can use it.
     */
    override fun startActionMode() {
        actionMode = toolbarManager.startActionMode(cabAction)
    }

    /**
     * Does nothing when no action bar is open.
     */
    override fun updateTitle(title: String) {
        actionMode?.title = title
    }

    override fun setupToolbar(title: String) {
        toolbarManager.setupToolbar(title)
    }

    override fun stopActionMode() {
        // finish() triggers onDestroyActionMode, which also clears the field; the explicit reset
        // covers the case where no mode was open.
        actionMode?.finish()
        actionMode = null
    }

    override fun isCabMenuVisible() = actionMode != null

    override fun notifyDataSetChanged() {
        // Redraws every cell, for example after selection state changes without a new book list.
        adapter?.notifyDataSetChanged()
    }
}
