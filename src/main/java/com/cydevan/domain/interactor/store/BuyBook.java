/*
 * Runs a book purchase as a reactive use case. It first asks the transaction handler whether the
 * user may buy the book; if not, the stream completes without a value. Otherwise it posts a
 * pre-order dialog when the release date lies in the future, and a DRM dialog for DRM titles
 * without an expiration date, and then waits on each dialog's button events. A positive answer
 * moves on to the next step and finally to the transaction handler's purchase; any other answer
 * emits false.
 */
package com.cydevan.domain.interactor.store;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.interactor.messaging.core.MessageFactory;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.interactor.messaging.core.messages.DrmTitle;
import com.cydevan.domain.interactor.messaging.core.messages.Message;
import com.cydevan.domain.interactor.messaging.core.messages.PreOrderMessage;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

import org.joda.time.DateTime;

public class BuyBook extends UseCase<Boolean, BuyBook.Params> {

    private MessageFactory eventFactory;
    private EventBus eventBus;
    private Transaction transactionHandler;

    @Inject
    public BuyBook(@Named("ThreadExecutor") Scheduler threadExecutor,
                   PostExecutionThread postExecutionThread,
                   MessageFactory eventFactory,
                   EventBus eventBus,
                   Transaction transactionHandler) {
        super(threadExecutor, postExecutionThread);
        this.eventFactory = eventFactory;
        this.eventBus = eventBus;
        this.transactionHandler = transactionHandler;
    }

    /**
     * A title counts as DRM only when it has DRM and no expiration date; for example, hasDrm true
     * with an expirationDate set skips the DRM dialog.
     */
    private boolean isDrmTitle(Params params) {
        return params.hasDrm && params.expirationDate == null;
    }

    private ObservableSource<? extends Boolean> emitDrmTitleMessage(Params params, Boolean b) {
        // The cast throws ClassCastException if the factory returns another type for DRM_TITLE.
        DrmTitle drmTitleMessage = (DrmTitle)eventFactory.makeMessage(MessageType.DRM_TITLE);
        eventBus.post(drmTitleMessage);
        // Each button event is mapped on its own: POSITIVE starts the purchase, and any other
        // state emits b unchanged as the result.
        return drmTitleMessage.getButtonEvents()
                    .flatMap(s -> {
                        if(s.equals(Message.DialogButtonStates.POSITIVE)) {
                            return transactionHandler.purchase(params);
                        }else {
                            return Observable.just(b);
                        }
                    });
    }


    @Override
    protected Observable<Boolean> buildUseCaseObservable(Params params) {

            // filter keeps only a true answer, so a false one gives an empty stream with no dialog
            // or purchase. map then turns the true that passes into false, the value emitted when
            // the user declines a dialog. releaseDate must be non-null, because isAfterNow is
            // called on it.
            return transactionHandler.checkUserCanBuyBook(params)
                    .filter(b -> b)
                    .map(b -> !b)
                    .toObservable()
                    .flatMap(b -> {

                        //book not released yet: ask the user to confirm a pre-order first.
                        if(params.releaseDate.isAfterNow()){
                            PreOrderMessage preOrderMessage = getPreOrderMessage(params);
                            eventBus.post(preOrderMessage);
                            return preOrderMessage.getButtonEvents()
                                    .flatMap(s -> {
                                        if(s.equals(Message.DialogButtonStates.POSITIVE)) {
                                            // After the pre-order is confirmed, a DRM title still
                                            // needs its own confirmation before the purchase.
                                            if (isDrmTitle(params)) {
                                                return emitDrmTitleMessage(params, b);
                                            } else {
                                                return transactionHandler.purchase(params);
                                            }
                                        }else {
                                            // Declining the pre-order emits false, and no purchase
                                            // is made.
                                            return Observable.just(b);
                                        }
                                    });
                        }

                        // Only reached when the release date is not after now.
                        if(isDrmTitle(params)){
                            return emitDrmTitleMessage(params, b);
                        }

                        return transactionHandler.purchase(params);
                    });

    }

    /**
     * Values stored in Params.parchesMethod to tell the two payment methods apart.
     */
    public static final int BUY_WITH_CREDITS = 0;
    public static final  int BUY_WITH_ANDROID_PAY = 1;

    /**
     * Purchase inputs, built only through the two static factories because both constructors are
     * private.
     */
    public static class Params {

        public String sku;
        public String price;
        public String title;
        public boolean hasDrm;
        public DateTime expirationDate;
        public DateTime releaseDate;
        public int creditPrice;
        public int parchesMethod;

        /**
         * The shorter form, used for method 1, sets creditPrice to 0.
         */
        private Params(String sku, String price, String title, boolean hasDrm,
                       DateTime expirationDate, DateTime releaseDate, int parchesMethod) {

            this(sku, price, title, hasDrm, expirationDate, releaseDate, 0, parchesMethod);
        }

        private Params(String sku, String price, String title, boolean hasDrm,
                       DateTime expirationDate, DateTime releaseDate, int creditPrice, int parchesMethod) {
            this.sku = sku;
            this.price = price;
            this.title = title;
            this.hasDrm = hasDrm;
            this.expirationDate = expirationDate;
            this.releaseDate = releaseDate;
            this.parchesMethod = parchesMethod;
            this.creditPrice = creditPrice;
        }

        /**
         * Credits path: creditsPrice is stored, and parchesMethod is BUY_WITH_CREDITS (0).
         */
        public static Params buyBookWithCredits(String sku, String price, String title, boolean hasDrm,
                                            DateTime expirationDate, DateTime releaseDate, int creditsPrice){

            return new Params(sku, price, title, hasDrm, expirationDate, releaseDate, creditsPrice, BUY_WITH_CREDITS);
        }

        public static Params buyBookWithAndroidPay(String sku, String price, String title, boolean hasDrm,
                                                 DateTime expirationDate, DateTime releaseDate){

            return new Params(sku, price, title, hasDrm, expirationDate, releaseDate, BUY_WITH_ANDROID_PAY);
        }
    }

    /**
     * Passes the title and release date under the keys "bookTitle" and "releaseDate". The cast
     * fails if PREORDER_BOOK yields another message type.
     */
    private PreOrderMessage getPreOrderMessage(Params params) {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("bookTitle", params.title);
        arguments.put("releaseDate", params.releaseDate);
        return (PreOrderMessage)eventFactory.makeMessage(MessageType.PREORDER_BOOK, arguments);
    }

}
