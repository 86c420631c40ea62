/*
 * Builds the Message object for a MessageType, giving each kind only the collaborators and
 * parameters it needs. Callers such as GetMessages pass a type plus a loose parameter map. Cases
 * that concern a book resolve it from that map through getBook, and cases with user-facing text
 * read entries from the appStrings map. Most collaborators are held as Lazy, so they are resolved
 * only when a case that needs them is built. For a type with no case the method returns null.
 */
package com.cydevan.domain.interactor.messaging.core;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.interactor.download.DownloadController;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.interactor.library.core.LibraryMediator;
import com.cydevan.domain.interactor.messaging.core.messages.AccountNeededPurchase;
import com.cydevan.domain.interactor.messaging.core.messages.AccountNeededWishlist;
import com.cydevan.domain.interactor.messaging.core.messages.AlertMessage;
import com.cydevan.domain.interactor.messaging.core.messages.AndroidPaymentError;
import com.cydevan.domain.interactor.messaging.core.messages.AndroidPaymentServiceUnavailable;
import com.cydevan.domain.interactor.messaging.core.messages.BookAlreadyDownloading;
import com.cydevan.domain.interactor.messaging.core.messages.DeleteTitle;
import com.cydevan.domain.interactor.messaging.core.messages.DrmTitle;
import com.cydevan.domain.interactor.messaging.core.messages.ErrorAddingTitleToLibrary;
import com.cydevan.domain.interactor.messaging.core.messages.ErrorMessage;
import com.cydevan.domain.interactor.messaging.core.messages.ExternalStorageStateChanged;
import com.cydevan.domain.interactor.messaging.core.messages.InsufficientCredits;
import com.cydevan.domain.interactor.messaging.core.messages.InvalidEmailAddress;
import com.cydevan.domain.interactor.messaging.core.messages.Message;
import com.cydevan.domain.interactor.messaging.core.messages.NetworkTimeout;
import com.cydevan.domain.interactor.messaging.core.messages.NoExternalStorageAvailable;
import com.cydevan.domain.interactor.messaging.core.messages.NoNetworkConnection;
import com.cydevan.domain.interactor.messaging.core.messages.PasswordResetSent;
import com.cydevan.domain.interactor.messaging.core.messages.PreOrderMessage;
import com.cydevan.domain.interactor.messaging.core.messages.RateAppMessage;
import com.cydevan.domain.interactor.messaging.core.messages.RentalExpired;
import com.cydevan.domain.interactor.messaging.core.messages.StartDownloadOverCellNetwork;
import com.cydevan.domain.interactor.messaging.core.messages.StartRental;
import com.cydevan.domain.interactor.messaging.core.messages.SyncPlayPosition;
import com.cydevan.domain.interactor.messaging.core.messages.WelcomeToDownpour;
import com.cydevan.domain.interactor.messaging.core.messages.WhatIsDrm;
import com.cydevan.domain.interactor.messaging.core.messages.WrongUserNameOrPassword;
import com.cydevan.domain.interactor.player.core.PlayerImp;
import com.cydevan.domain.repository.IMessageEventRepository;
import com.cydevan.domain.repository.ISyncRepository;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

import org.joda.time.DateTime;

public class MessageFactory {

    /**
     * Lazy wrapper: get() resolves the mediator on first use. With the DoubleCheck wrapping that
     * MessageFactory_Factory applies, it returns the same instance afterwards.
     */
    private Lazy<LibraryMediator> libraryMediator;
    private Lazy<DownloadController> downloadController;
    private final Lazy<PlayerImp> player;
    private Lazy<ISyncRepository> syncRepository;
    private Lazy<DownloadStateController> downloadStateController;
    private EventBus eventBus;
    private Lazy<IUserRepository> userRepository;
    private Lazy<IMessageEventRepository> messageEventRepository;
    /**
     * Text lookups keyed by "app_name" and "short_url". A missing key gives null, which is passed
     * on unchanged to the message constructor.
     */
    private HashMap<String, String> appStrings;

    @Inject
    public MessageFactory(Lazy<LibraryMediator> libraryMediator,
                          Lazy<DownloadController> downloadController,
                          Lazy<PlayerImp> player,
                          Lazy<ISyncRepository> syncRepository,
                          Lazy<DownloadStateController> downloadStateController,
                          EventBus eventBus,
                          Lazy<IUserRepository> userRepository,
                          Lazy<IMessageEventRepository> messageEventRepository,
                          @Named("appStrings") HashMap<String, String> appStrings) {
        this.libraryMediator = libraryMediator;
        this.downloadController = downloadController;
        this.player = player;
        this.syncRepository = syncRepository;
        this.downloadStateController = downloadStateController;
        this.eventBus = eventBus;
        this.userRepository = userRepository;
        this.messageEventRepository = messageEventRepository;
        this.appStrings = appStrings;
    }

    /**
     * Shorthand with an empty parameter map. getBook finds neither key and returns null, so
     * book-based types built this way receive a null book, and PREORDER_BOOK takes its
     * single-argument branch.
     */
    public Message makeMessage(MessageType messageDefinition) {
        return makeMessage(messageDefinition, new HashMap<>());
    }

    public Message makeMessage(MessageType messageDefinition,
                               HashMap<String, Object> params) {

        // A null messageDefinition throws NullPointerException here, because a Java switch on an
        // enum dereferences its argument.
        switch (messageDefinition) {

            case DELETE_TITLE:
                // Example: params {"bookId": 42L} makes getBook miss "book" and find "bookId". It
                // then blocks on the mediator's getBook(42) and hands the loaded book to
                // DeleteTitle along with the mediator itself.
                return new DeleteTitle(getBook(params), libraryMediator.get());

            case NO_NETWORK_CONNECTION:
                return new NoNetworkConnection();

            case START_RENTAL:
                return new StartRental(getBook(params),
                        downloadController.get(),
                        eventBus);

            case SYNC_PLAY_POSITION:
                // Needs no params. Both collaborators come from their Lazy wrappers and are
                // resolved at this point if no earlier case did so.
                return new SyncPlayPosition(syncRepository.get(), player.get());

            case PASSWORD_RESET_SENT:
                // The raw params map is handed over whole, so the keys it needs are whatever the
                // message class reads; nothing is checked here.
                return new PasswordResetSent(params);

            case WRONG_USER_NAME_OR_PASSWORD:
                return new WrongUserNameOrPassword();

            case START_DOWNLOAD_OVER_CELL_NETWORK:
                return new StartDownloadOverCellNetwork(downloadStateController.get(),
                        eventBus,
                        userRepository.get());

            case INVALID_EMAIL_ADDRESS:
                return new InvalidEmailAddress();

            case ERROR_MESSAGE:
                return new ErrorMessage(params);

            case BOOK_ALREADY_DOWNLOADING:
                return new BookAlreadyDownloading(getBook(params), downloadStateController.get());

            case RENTAL_EXPIRED:
                return new RentalExpired(appStrings.get("short_url"));

            case NO_EXTERNAL_STORAGE_AVAILABLE:
                return new NoExternalStorageAvailable();

            case EXTERNAL_STORAGE_STATE_CHANGED:
                return new ExternalStorageStateChanged();

            case NETWORK_TIMEOUT:
                return new NetworkTimeout();

            case ALERT_MESSAGE:
                return new AlertMessage(params);

            case PREORDER_BOOK:
                // Both "bookTitle" and "releaseDate" must be present to use the title-and-date
                // form; if only one is there, the book path is taken instead. The values must be a
                // String and a Joda DateTime, or the casts throw ClassCastException.
                if (params.containsKey("bookTitle") && params.containsKey("releaseDate"))
                    return new PreOrderMessage((String) params.get("bookTitle"), (DateTime) params.get("releaseDate"), true);
                else
                    return new PreOrderMessage(getBook(params));

            case RATE_APP:
                // Receives both the "app_name" and "short_url" entries; either may be null if the
                // map lacks it.
                return new RateAppMessage(messageEventRepository.get(), appStrings.get("app_name"), appStrings.get("short_url"));

            case WELCOME_TO_DP:
                return new WelcomeToDownpour(messageEventRepository.get());

            case ACCOUNT_REQUIRED_WISHLIST:
                return new AccountNeededWishlist(messageEventRepository.get(), appStrings.get("app_name"));

            case ACCOUNT_REQUIRED_PURCHASE:
                return new AccountNeededPurchase(messageEventRepository.get(), appStrings.get("app_name"));

            case INSUFFICIENT_CREDITS:
                return new InsufficientCredits(appStrings.get("short_url"));

            case ERROR_ADDING_TITLE_TO_LIBRARY:
                return new ErrorAddingTitleToLibrary(appStrings.get("app_name"));

            case ANDROID_PAYMENT_ERROR:
                return new AndroidPaymentError(appStrings.get("app_name"));

            case ANDROID_PAYMENT_SERVICE_UNAVAILABLE:
                return new AndroidPaymentServiceUnavailable(appStrings.get("short_url"));

            case WHAT_IS_DRM:
                return new WhatIsDrm(appStrings.get("app_name"), appStrings.get("short_url"));

            case DRM_TITLE:
                // The bus is passed unwrapped because this class holds it directly rather than
                // through Lazy.
                return new DrmTitle(eventBus, appStrings.get("app_name"));

        }

        // Reached for any MessageType constant that has no case above; callers get null instead of
        // an exception.
        return null;
    }

    /**
     * Resolves the book from params. A ready "book" entry wins over "bookId", and with neither key
     * the result is null.
     */
    private BookEntity getBook(HashMap<String, Object> params) {
        if (params.containsKey("book"))
            return (BookEntity) params.get("book");

        if (params.containsKey("bookId"))
            return libraryMediator.get().getBook((Long) params.get("bookId")).blockingGet();

        return null;
    }
}
