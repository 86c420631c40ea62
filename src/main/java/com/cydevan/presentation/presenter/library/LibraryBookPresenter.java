/*
 * Turns user actions on a single library book into domain use-case calls and view navigation. The
 * view sits in an Option that viewCreated and viewResumed fill and viewDetached clears, so
 * navigation and share calls do nothing while detached. Click, delete, download start and stop,
 * and finished toggling each run an interactor with a DefaultDisposable observer. Only the click
 * observer overrides onNext, and its result picks between the long-description screen and the
 * now-playing screen.
 */
package com.cydevan.presentation.presenter.library;

import com.cydevan.DI.PerFrag;
import com.cydevan.domain.interactor.download.DownloadControl;
import com.cydevan.domain.interactor.library.LibraryBookClick;
import com.cydevan.domain.interactor.library.book.DeleteBooks;
import com.cydevan.domain.interactor.library.book.SetBookFinishedState;
import com.cydevan.presentation.model.LibraryBookModel;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.library.LibraryBookView;

import javax.inject.Inject;

import polanski.option.Option;

@PerFrag
public class LibraryBookPresenter {

    /**
     * Empty until a view is attached; every view call below goes through ifSome, so nothing runs
     * against a missing view.
     */
    private Option<LibraryBookView> viewOption = Option.none();
    private final DownloadControl downloadControl;
    private final SetBookFinishedState setBookFinishedState;
    private final LibraryBookClick libraryBookClick;
    private final DeleteBooks deleteBooks;

    @Inject
    public LibraryBookPresenter(DownloadControl downloadControl,
                         SetBookFinishedState setBookFinishedState,
                         LibraryBookClick libraryBookClick,
                         DeleteBooks deleteBooks) {
        this.downloadControl = downloadControl;
        this.setBookFinishedState = setBookFinishedState;
        this.libraryBookClick = libraryBookClick;
        this.deleteBooks = deleteBooks;
    }

    public void viewCreated(LibraryBookView view) {
        viewOption = Option.ofObj(view);
    }

    public void viewResumed(LibraryBookView view) {
        viewOption = Option.ofObj(view);
    }

    public void viewDetached() {
        viewOption = Option.none();
    }

    public void onBookClickNotDownloaded(LibraryBookModel book) {
        // Navigates by book.getBookId(), while the interactor calls below are keyed by getId().
        viewOption.ifSome(view -> view.goToLibraryLongDescription(book.getBookId()));
    }

    /**
     * Opens now playing without passing the book along; it is protected, so a subclass can change
     * what a downloaded click does.
     */
    protected void onBookClickedDownloaded(LibraryBookModel book) {
        viewOption.ifSome(LibraryBookView::goToNowPlayingView);
    }

    public void onBookClicked(final LibraryBookModel bookModel) {

        // LibraryBookClick reports a click result code for the active book. Only NOT_DOWNLOADED
        // opens the long description and only DOWNLOADED opens now playing. Any other value is
        // ignored.
        libraryBookClick.execute(new DefaultDisposable<Integer>() {

            @Override
            public void onNext(Integer clickResult) {
                switch (clickResult) {
                    case LibraryBookClick.NOT_DOWNLOADED:
                        onBookClickNotDownloaded(bookModel);
                        break;
                    case LibraryBookClick.DOWNLOADED:
                        onBookClickedDownloaded(bookModel);
                        break;
                }
            }
        }, LibraryBookClick.Params.forActiveBook(bookModel.getId()));
    }

    public void deleteBook(LibraryBookModel book) {
        // Requests deletion by the model's id; nothing here reacts to the result, so the view gets
        // no callback from this call.
        deleteBooks.execute(new DefaultDisposable<Void>() {

        }, DeleteBooks.Params.forDeleteBook(book.getId()));
    }

    public void stopDownload() {
        // The parameters carry no book id, so this stop request is not tied to a particular book
        // here.
        downloadControl.execute(new DefaultDisposable<Void>() {

        }, DownloadControl.Params.stopDownload());
    }

    public void startDownload(LibraryBookModel book) {
        downloadControl.execute(new DefaultDisposable<Void>() {

        }, DownloadControl.Params.forBookDownload(book.getId()));
    }

    public void toggleBookFinished(LibraryBookModel book) {
        // The new state is the negation of the model's current flag: a model with isFinished()
        // true sends false. The model itself is not changed here, so a second toggle before the
        // model is refreshed sends the same value again.
        setBookFinishedState.execute(new DefaultDisposable<Void>() {

        }, SetBookFinishedState.Params.forBook(book.getId(), !book.isFinished()));
    }

    public void shareBookClicked(LibraryBookModel book) {
        // Hands the book's URL and title to the view, which builds the share intent; nothing
        // happens while detached.
        viewOption.ifSome(view -> view.setupShareIntent(book.getDownpourUrl(), book.getTitle()));
    }
}
