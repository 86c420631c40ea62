/*
 * Gives the download machinery one place to read and update books, tracks and user settings, on
 * top of the library, user and track repositories. Most reads block the calling thread until the
 * repository's Single or Observable emits. It caches two values: the book being downloaded and the
 * track chosen by the last getTrack call. Call reset between books, because getDownloadingBook
 * asks the repository again only while its cache is empty. DownloadNotificationController reads
 * both cached values to build its progress text.
 */
package com.cydevan.domain.interactor.download.core;

import com.cydevan.DI.Session;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.DownloadRequestEntity;
import com.cydevan.domain.entity.TrackEntity;
import com.cydevan.domain.entity.UserEntity;
import com.cydevan.domain.interactor.DefaultCompletableObserver;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.ITrackRepository;
import com.cydevan.domain.repository.IUserRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

import polanski.option.Option;

@Session
public class DownloadDAO {
    private final ILibraryRepository libraryRepository;
    private final IUserRepository userRepository;
    private final ITrackRepository trackRepository;
    /**
     * Only setTrackDownloaded subscribes on this scheduler. setBookDownloadComplete uses it only
     * to deliver its completion signal.
     */
    private final Scheduler downloaderDataThread;

    /**
     * Set by getTrack and returned by getDownloadingTrack. reset sets it back to none.
     */
    private Option<TrackEntity> currentTrack = Option.none();
    /**
     * Filled on the first getDownloadingBook call that finds a book, then reused until reset.
     * Later changes to the repository's downloading book are not seen before that.
     */
    private Option<BookEntity> bookEntityOption = Option.none();

    @Inject
    public DownloadDAO(ILibraryRepository libraryRepository,
                       IUserRepository userRepository,
                       ITrackRepository trackRepository,
                       @Named("DownloaderDataThread") Scheduler downloaderDataThread) {

        this.libraryRepository = libraryRepository;
        this.userRepository = userRepository;
        this.trackRepository = trackRepository;
        this.downloaderDataThread = downloaderDataThread;
    }

    public Observable<TrackEntity> getTracks(long bookId) {
        return trackRepository.getTracks(bookId);
    }

    /**
     * Returns at once. The update runs on downloaderDataThread, and DefaultCompletableObserver
     * receives the outcome.
     */
    public void setTrackDownloaded(int trackId) {

        trackRepository.setTrackDownloaded(trackId)
                .subscribeOn(downloaderDataThread)
                .subscribe(new DefaultCompletableObserver());
   }

    public void setDownloadingBook(long bookId) {
        libraryRepository.setDownloadingBook(bookId);
    }

    /**
     * Blocks until the user repository emits. With no logged-in user the answer is false.
     */
    public boolean isCellDownloadsAllowedByUser(){

       return userRepository.getLoggedInUser()
                .map(userEntityOption -> userEntityOption.map(UserEntity::isCellDownloadsAllowed).orDefault(() -> false))
               .blockingGet();
    }

    public Option<BookEntity> getDownloadingBook() {
        if (bookEntityOption.isNone())
            bookEntityOption = libraryRepository.getDownloadingBook().blockingGet();

        return  bookEntityOption;
    }

    /**
     * A track index of -1 means "first pending track". It is resolved through
     * getNextTrackIndex(bookId, -1), which skips nothing, and the result is written back into the
     * request. Example: orders 0, 1 and 2, with 0 already downloaded, give index 1. skip(1) then
     * starts at track 1, and track 1 is returned.
     */
    public DownloadRequestEntity getTrack(DownloadRequest request){
        int index = request.getTrackIndex();

        if (index == -1){
            index = getNextTrackIndex(request.getBookId(), index);
            request.setTrackIndex(index);
        }

        // The index is used as a position for skip. blockingFirst throws if no later track is
        // still pending. If no track is pending at all, the index stays -1 and skip rejects the
        // negative count.
        TrackEntity track = trackRepository.getTracks(request.getBookId())
                .skip(index)
                .filter(trackEntity -> !trackEntity.isDownloaded())
                .blockingFirst();

        // Recorded so that getDownloadingTrack can report the track currently being fetched.
        currentTrack = Option.ofObj(track);

        return mapDownloadRequest(track, getDownloadingBook());
    }

    /**
     * Without a book, the fallbacks are id -1, saveToSdCard false and an empty sku.
     */
    private DownloadRequestEntity mapDownloadRequest(TrackEntity track, Option<BookEntity> bookEntityOption){

        long bookId = bookEntityOption.map(BookEntity::getId).orDefault(() -> -1L);
        boolean saveToSdCard = bookEntityOption.map(BookEntity::isSaveToSD).orDefault(() -> false);
        String sku = bookEntityOption.map(BookEntity::getSku).orDefault(() -> "");

        return new DownloadRequestEntity(sku, track.getMd5(), track.getName(), bookId, saveToSdCard);
    }

    /**
     * Example: currentTrackIndex 2 skips the first three tracks and returns the order of the next
     * track not yet downloaded. first(-1) yields -1 when none remains.
     */
    public int getNextTrackIndex(long bookId, int currentTrackIndex) {
        return trackRepository.getTracks(bookId)
                .skip(currentTrackIndex + 1)
                .filter(trackEntity -> !trackEntity.isDownloaded())
                .map(TrackEntity::getOrder)
                .first(-1)
                .blockingGet();
    }

    /**
     * The create body runs on the thread that subscribes, which is the caller here. observeOn
     * moves only the onComplete delivery to downloaderDataThread.
     */
    public void setBookDownloadComplete(long bookId) {
        Completable.create(emitter -> {
            libraryRepository.setBookDownloadComplete(bookId);
            emitter.onComplete();
        })
        .observeOn(downloaderDataThread)
        .subscribe(new DefaultCompletableObserver());
    }

    /**
     * Blocks, and returns true whenever the book's download state differs from 4.
     */
    public boolean isBookDownloaded(long bookId) {
        return libraryRepository.getBook(bookId).map(bookEntity -> bookEntity.getDownloadState() != 4).blockingGet();
    }

    /**
     * Both lookups block. The user's store-on-SD setting falls back to false when no user is
     * logged in.
     */
    public void setBookSaveLocation(long bookId) {

        boolean saveOnSdCard = userRepository.getLoggedInUser()
                .blockingGet()
                .map(UserEntity::isStoreBooksOnSD)
                .orDefault(() -> false);

        boolean isDrmContent = libraryRepository.getBook(bookId)
                .map(BookEntity::isDrm)
                .blockingGet();

        //Download Drm Books To Secure Place
        if (isDrmContent)
            libraryRepository.setBookDownloadLocation(bookId, false);
        else
            //Download Book to the place chosen by the user.
            libraryRepository.setBookDownloadLocation(bookId, saveOnSdCard);
    }

    public Option<TrackEntity> getDownloadingTrack() {
        return currentTrack;
    }

    /**
     * After this, the next getDownloadingBook reads the repository again, and getDownloadingTrack
     * returns none until getTrack runs.
     */
    public void reset(){
        bookEntityOption = Option.none();
        currentTrack = Option.none();
    }

    /**
     * Does nothing when neither the cache nor the repository has a downloading book.
     */
    public void setCanceledDownloadingBook(){
        getDownloadingBook().ifSome(bookEntity -> libraryRepository.setDownloadCanceled(bookEntity.getId()));
    }
 }
