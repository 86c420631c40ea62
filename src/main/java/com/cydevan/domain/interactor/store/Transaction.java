/*
 * Chooses and runs the purchase path for a book based on the numeric purchase method in
 * BuyBook.Params. Method 0 pays with credits and method 1 pays through the Android Pay flow. A
 * separate check decides beforehand whether the user may buy at all.
 */
package com.cydevan.domain.interactor.store;

import com.cydevan.domain.interactor.store.transaction.AndroidPayHandler;
import com.cydevan.domain.interactor.store.transaction.CreditsPayHandler;
import com.cydevan.domain.interactor.store.transaction.RedeemBookHandler;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;

public class Transaction {

    private final AndroidPayHandler androidPayHandler;
    private final CreditsPayHandler creditsHandler;
    private final RedeemBookHandler redeemBookHandler;

    @Inject
    public Transaction(AndroidPayHandler androidPayHandler,
                       CreditsPayHandler creditsHandler,
                       RedeemBookHandler redeemBookHandler) {
        this.androidPayHandler = androidPayHandler;
        this.creditsHandler = creditsHandler;
        this.redeemBookHandler = redeemBookHandler;
    }

    /**
     * A demo account always gets false. For a non-demo user paying by method 0, the result is
     * whether the credits cover creditPrice. Any other method gives true. For example, a non-demo
     * user with method 1 gets true without a credit check.
     */
    public Single<Boolean> checkUserCanBuyBook(BuyBook.Params params) {

        return creditsHandler.isUserLoggedIntoDemoAccount()
                .flatMap((isDemoUser) -> {

                    // 0 = purchase with credits
                    if (!isDemoUser && params.parchesMethod == 0) {

                        return creditsHandler.checkHasSufficientCredits(params.creditPrice);
                    }
                    // Demo users cannot buy; other methods need no credit check
                    return Single.just(!isDemoUser);

                });


    }

    /**
     * Both supported methods send their errors to handleMajorErrors, which decides what the caller
     * sees in place of the raw failure.
     */
    protected Observable<Boolean> purchase(BuyBook.Params params) {

        // 0 = purchase with credits
        if (params.parchesMethod == 0) {

            return creditsHandler.buyWithCredits(params)
                    .toObservable()
                    .onErrorResumeNext(androidPayHandler::handleMajorErrors);
        }
        // 1 = purchase with money
        if (params.parchesMethod == 1) {

            return buyWithAndroidPay(params)
                    .toObservable()
                    .onErrorResumeNext(androidPayHandler::handleMajorErrors);
        }

        return Observable.error(new Exception("todo"));
    }


    /**
     * Unprocessed orders take priority. While any exist, the call fills them and returns that
     * result, and the new purchase is not started.
     */
    private Single<Boolean> buyWithAndroidPay(BuyBook.Params params) {

        return redeemBookHandler.hasUnprocessedOrders()
                .flatMap((unprocessedOrders) -> {
                    if (unprocessedOrders) {
                        return redeemBookHandler.fillUnprocessedOrders();
                    }

                    return androidPayHandler.isBillingServiceAvailable()
                            .flatMap((isAvailable) -> {

                                // If billing is not available, false is emitted rather than an
                                // error, so the caller sees a failed purchase and not an
                                // exception.
                                if (isAvailable) {
                                    return androidPayHandler
                                            .processAndroidPayTransaction(params);
                                }
                                return Single.just(isAvailable);
                            });
                });


    }


}
