/*
 * Implements the domain library repository over disk and cloud library stores obtained from
 * LibraryDataStoreFactory, mapping database Book rows to domain BookEntity objects. The methods
 * share mutable state: a Filters object that searchLibrary, setLibrarySort and setFilters change
 * and that getLibrary, getLibrarySort and getFilters read, plus a first-refresh flag cleared by
 * refreshLibrary. Download bookkeeping methods read a book, change its downloadState and write it
 * back through updateBook. refreshLibrary syncs the disk cache against the cloud list, using
 * ListDiff to find books that must be deleted locally.
 */
package com.cydevan.data.repository;

import com.cydevan.data.entity.db.Book;
import com.cydevan.data.entity.db.Filters;
import com.cydevan.data.entity.mapper.entity.BookEntityDataMapper;
import com.cydevan.data.repository.library.LibraryData;
import com.cydevan.data.repository.library.LibraryDataStoreFactory;
import com.cydevan.data.repository.library.ListDiff;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.FilterEntity;
import com.cydevan.domain.entity.SortEntity;
import com.cydevan.domain.repository.ILibraryRepository;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import polanski.option.Option;

public class LibraryDataRepository implements ILibraryRepository {

  /**
   * Stays true until refreshLibrary is first called; only that first refresh turns DOWNLOADING
   * states into DOWNLOAD_CANCELED.
   */
  private boolean isFirstRefresh = true;
  /**
   * Query settings held in memory for the life of this instance; they start from the defaults and
   * are replaced as a whole by setFilters.
   */
  private Filters filters = Filters.getDefaults();

  private final LibraryDataStoreFactory factory;
  private final BookEntityDataMapper mapper;
  private com.cydevan.data.repository.library.ListDiff listDiff;

  @Inject
  public LibraryDataRepository(LibraryDataStoreFactory factory, BookEntityDataMapper mapper,
      com.cydevan.data.repository.library.ListDiff listDiff) {
    this.factory = factory;
    this.mapper = mapper;
    this.listDiff = listDiff;
  }

  @Override
  public Observable<List<BookEntity>> getLibrary(int page) {
    final LibraryData libraryStore = this.factory.create();
    // Deferred so the search term and filters are read at subscription time, not when getLibrary
    // is called. A present search term takes priority, and the other filters are then not passed
    // to the store.
    return Observable.defer(
        () -> {
          if (this.filters.searchTerm.isSome()) {
            return libraryStore
                .searchLibrary(filters.searchTerm.orDefault(() -> ""), page)
                .toObservable()
                .concatMap(bookEntities -> Observable.fromIterable(bookEntities))
                .map(mapper::transform)
                .toList().toObservable();
          } else {
            return libraryStore.getLibrary(page, this.filters).toObservable()
                .concatMap(bookEntities -> Observable.fromIterable(bookEntities))
                .map(mapper::transform)
                .toList().toObservable();
          }
        }
    );
  }

  @Override
  public Single<Integer> getNumberOfBooks(int page) {
    // Uses default filters rather than the current ones, so the search term and user filters do
    // not affect the count; the mapped list is built only to take its size.
    return this.factory.create().getLibrary(page, Filters.getDefaults()).toObservable()
        .concatMap(bookEntities -> Observable.fromIterable(bookEntities))
        .map(mapper::transform)
        .toList().map(List::size);
  }

  @Override
  public Single<Option<BookEntity>> getPlayingBook() {
    return this.factory.create().getActiveBook()
        .map(res -> res.map(mapper::transform));
  }

  @Override
  public Single<Option<BookEntity>> getDownloadingBook() {
    return this.factory.create().getDownloadingBook()
        .map(res -> res.map(mapper::transform));
  }

  @Override
  public Completable deleteBooksAudio(List<Long> ids) {
    return this.factory.create().deleteBooksAudio(ids);
  }

  @Override
  public void setActiveBook(long id) {
    this.factory.create().setActiveBook(id);
  }

  @Override
  public void setBookFinishedState(long id, boolean finished) {
    this.factory.create().setBookFinishedState(id, finished);
  }

  @Override
  public boolean isFirstRefresh() {
    return this.isFirstRefresh;
  }

  @Override
  public Observable<BookEntity> getAllNoneExpiredRentals() {
    // getAllRentals is called at once, and each returned rental is emitted mapped, in the order
    // the store returns them.
    return Observable.fromIterable(this.factory.create().getAllRentals()).map(mapper::transform);
  }

  @Override
  public Completable reviewBook(String bookId, String rating, String reviewTitle, String reviewText, List<Integer> tagIds) {
    // Reviews go to the cloud store, not the disk store used by the other methods.
    return this.factory.createCloudDataStore().reviewBook(bookId,rating,reviewTitle,reviewText,tagIds);
  }

  @Override
  public Single<BookEntity> getBook(long bookId) {
    // Deferred so the disk lookup runs on each subscription; Single.just then wraps the found
    // book.
    return Single.defer(
        () -> Single.just(this.factory.create().getBook(bookId)).map(mapper::transform)
    );
  }

  @Override
  public Single<Option<BookEntity>> getBook(String bookId) {
    // The string id lookup returns an Option, so an absent book stays absent and a present one is
    // mapped.
    return Single.defer(
        () -> Single.just(this.factory.create().getBook(bookId))
    ).map(book -> book.map(mapper::transform));
  }

  @Override
  public Completable setDownloadState(long id, int state) {
    final LibraryData store = this.factory.create();
    // The book is read and the Single built when this method runs; the state change and updateBook
    // happen only when the returned Completable is subscribed.
    return Single.just(store.getBook(id))
        .map(book -> {
          book.downloadState = state;
          store.updateBook(book);
          return book;
        }).toCompletable();
  }

  @Override
  public void setDownloadCanceled(long id) {
    final LibraryData store = this.factory.create();
    final Book book = store.getBook(id);
    // A book already in state NOT_DOWNLOADED keeps its state and the downloading marker. Any
    // other state becomes DOWNLOAD_CANCELED and the marker is cleared.
    if (book.downloadState != Book.NOT_DOWNLOADED) {
      book.downloadState = Book.DOWNLOAD_CANCELED;
      store.updateBook(book);
      store.setDownloadingBook(null);
    }
  }

  @Override
  public void setBookDownloadLocation(long bookId, boolean saveToSd) {
    final LibraryData store = this.factory.create();
    final Book book = store.getBook(bookId);
    if (book != null) {
      book.saveToSD = saveToSd;
      store.updateBook(book);
    }
  }

  @Override
  public void setDownloadingBook(long bookId) {
    final LibraryData store = this.factory.create();
    // When no book has this id, no row is updated, but the lookup result is still passed to
    // setDownloadingBook.
    final Book book = store.getBook(bookId);
    if (book != null) {
      book.downloadState = Book.DOWNLOADING;
      store.updateBook(book);
    }
    store.setDownloadingBook(book);
  }

  @Override
  public void setBookDownloadComplete(long id) {
    final LibraryData store = this.factory.create();
    final Book book = store.getBook(id);
    // Marks the book finished, then clears the store's record of the current download through
    // removeDownloadingBook.
    book.downloadState = Book.DOWNLOAD_FINISHED;
    store.updateBook(book);
    store.removeDownloadingBook();
  }

  @Override
  public Completable refreshLibrary() {
    // The flag is copied before it is cleared so the lambda below sees this call's value; it is
    // cleared as soon as refreshLibrary is called, not on subscription.
    final boolean wasFirstRefresh = this.isFirstRefresh;
    this.isFirstRefresh = false;
    LibraryData cloudDataStore = this.factory.createCloudDataStore();
    LibraryData diskStore = this.factory.create();
    // Both full lists are fetched through zip; the combiner returns a Single that deletes locally
    // removed books and then emits the cloud list, which flatMap(s -> s) unwraps. Each cloud book
    // is then written to disk one by one.
    return Single.zip(
        diskStore.getAllBooks(),
        cloudDataStore.getAllBooks(),
        (cachedBooks, restBooks) -> removeBooksNoLongerInLibrary(
            diskStore, cachedBooks, restBooks)
    ).flatMap(s -> s)
        .toObservable()
        .flatMap(Observable::fromIterable)
        .map(book -> {
          // downloads still marked in progress on the first refresh are marked canceled
          if (wasFirstRefresh && book.downloadState == Book.DOWNLOADING) {
            book.downloadState = Book.DOWNLOAD_CANCELED;
          }
          diskStore.updateBook(book);
          return book;
        }).ignoreElements();
  }

  /**
   * Deletes local books that ListDiff reports as removed, then emits restBooks unchanged. If
   * ListDiff reports books with ids 5 and 9, deleteBooksAudio([5, 9]) runs, then
   * removeBookRecords([5, 9]), and restBooks is emitted; if it reports none, the filter leaves the
   * Maybe empty and restBooks is emitted with no deletion.
   */
  private Single<List<Book>> removeBooksNoLongerInLibrary(LibraryData diskStore,
      List<Book> cachedBooks, List<Book> restBooks) {
    return Observable.fromIterable(this.listDiff.getRemoved(cachedBooks, restBooks))
        .map(baseModel -> baseModel.id)
        .toList()
        .filter(removedIds -> removedIds.size() > 0)
        .flatMap(removedIds -> diskStore.deleteBooksAudio(removedIds).andThen(Maybe.just(removedIds)))
        .map(
            removedIds -> {
              // Records are removed only after deleteBooksAudio completes, because andThen chains
              // the Maybe after it.
              diskStore.removeBookRecords(removedIds);
              return removedIds;
            })
        .ignoreElement()
        .toSingle(() -> restBooks);
  }

  @Override
  public Observable<SortEntity> getLibrarySort() {
    // Deferred so the emitted sort reflects the filters at subscription time.
    return Observable.defer(
        () -> Observable.just(new SortEntity(this.filters.sort, this.filters.isSortAsc))
    );
  }

  @Override
  public Completable setLibrarySort(int sort, boolean isSortAsc) {
    // Changes the shared Filters object in place, so the new sort is already applied when this
    // returns; the returned Completable does no work.
    this.filters.sort = sort;
    this.filters.isSortAsc = isSortAsc;
    return Completable.complete();
  }

  @Override
  public Single<Boolean> setBooksToDeleted(List<Long> ids) {
    // resetBook runs on subscription, and the Single emits true once it returns; an exception from
    // resetBook reaches subscribers as onError through Single.create.
    return Single.create(
        emitter -> {
          this.factory.create().resetBook(ids);
          emitter.onSuccess(true);
        }
    );
  }

  @Override
  public Completable searchLibrary(Option<String> searchTerm) {
    // Only stores the term; the next getLibrary subscription uses it.
    this.filters.searchTerm = searchTerm;
    return Completable.complete();
  }

  @Override
  public Completable setFilters(FilterEntity filters) {
    // The mapper merges the given FilterEntity with the current filters when setFilters is called,
    // and the result replaces this.filters only when the Completable is subscribed.
    return Observable.just(this.mapper.transform(this.filters, filters))
          .doOnNext(filterQuery -> this.filters = filterQuery).ignoreElements();
  }

  @Override
  public Single<FilterEntity> getFilters() {
    // Combines the store's maximum runtime with the current filters mapped to a FilterEntity,
    // setting that runtime on the entity before emitting it.
    return Single.zip(
        this.factory.create().getMaxRuntime(),
        Single.just(filters)
            .map(mapper::transform),
        (runtime, filter) -> {
          filter.setTotalMaxRuntime(runtime);
          return filter;
        }
    );
  }
}
