/*
 * Shows the user's bookmarks and starts playback from one when it is tapped. viewResumed attaches
 * the view, initializes it and subscribes to the bookmark query, mapping each entity to a model
 * before rendering. viewDetached disposes that query and drops the view. onBookmarkClick runs the
 * play use case with the bookmark's id and moves to the now-playing screen once that use case
 * completes. The view is held in an Option, so callbacks arriving after detach do nothing.
 */
package com.cydevan.presentation.presenter.nowplaying;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.entity.BookmarkEntity;
import com.cydevan.domain.interactor.bookmark.GetBookmarks;
import com.cydevan.domain.interactor.player.PlayBookmark;
import com.cydevan.presentation.mapper.BookmarkModelDataMapper;
import com.cydevan.presentation.model.BookmarkModel;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.LoadDataView;
import com.cydevan.presentation.view.views.nowplaying.BookmarkView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import polanski.option.Option;

@PerFrag
public class BookmarkPresenter implements ViewPresenter<BookmarkView> {
    private Option<BookmarkView> viewOption;
    private GetBookmarks getBookmarks;
    private PlayBookmark playBookmark;
    private BookmarkModelDataMapper mapper;

    @Inject
    public BookmarkPresenter(GetBookmarks getBookmarks, PlayBookmark playBookmark, BookmarkModelDataMapper mapper) {

        // Starts empty, so callbacks before the first resume skip all view work.
        viewOption = Option.none();

        this.getBookmarks = getBookmarks;
        this.playBookmark = playBookmark;
        this.mapper = mapper;
    }

    @Override
    public void viewCreated(BookmarkView view) {
        // Only the screen name is set here, directly on the passed view. The view is not stored
        // until viewResumed.
        view.setGaScreenName();
    }

    @Override
    public void viewResumed(BookmarkView view) {
        viewOption = Option.ofObj(view);
        viewOption.ifSome(BookmarkView::initializeView);

        getBookmarks.execute(new DefaultDisposable<List<BookmarkEntity>>(){
            @Override
            public void onNext(List<BookmarkEntity> bookmarkEntities) {

                List<BookmarkModel> transformed_bookmarks = new ArrayList<>();

                // Mapping keeps the query's order, one model per entity.
                for(BookmarkEntity entity : bookmarkEntities){
                    transformed_bookmarks.add(mapper.transform(entity));
                }

                viewOption.ifSome(LoadDataView::hideLoading);
                // Both branches render the list, so an emptied list still replaces bookmarks shown
                // earlier. They differ only in showing or hiding the no-bookmarks message.
                if(transformed_bookmarks.size() > 0){
                    viewOption.ifSome(theView -> {
                        theView.hideNoBookmarksMessage();
                        theView.renderBookmarks(transformed_bookmarks);
                    });
                } else {
                    viewOption.ifSome(theView -> {
                        theView.showNoBookmarksMessage();
                        theView.renderBookmarks(transformed_bookmarks);
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the loading indicator is hidden and nothing is rendered.
                viewOption.ifSome(LoadDataView::hideLoading);
            }
        }, null);
    }

    @Override
    public void viewDetached() {
        getBookmarks.dispose();
        viewOption = Option.none();
    }

    public void onBookmarkClick(BookmarkModel bookmark){
        // Navigation is triggered by completion, not by onNext, since the Void stream carries no
        // values.
        playBookmark.execute(new DefaultDisposable<Void>() {
            @Override
            public void onComplete() {
                viewOption.ifSome(BookmarkView::goToNowPlaying);
            }

            @Override
            public void onNext(Void aVoid) {}

        }, PlayBookmark.Params.forPlayBookmark(bookmark.getId()));
    }
}
