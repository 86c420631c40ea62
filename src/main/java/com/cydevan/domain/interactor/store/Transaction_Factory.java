/*
 * A Dagger factory for Transaction with three providers: Android Pay handler, credits handler and
 * redeem-book handler. get() reads each provider on every call and passes the values to
 * newInstance, which calls the constructor in the same order. create only wraps the providers.
 */
package com.cydevan.domain.interactor.store;

import com.cydevan.domain.interactor.store.transaction.AndroidPayHandler;
import com.cydevan.domain.interactor.store.transaction.CreditsPayHandler;
import com.cydevan.domain.interactor.store.transaction.RedeemBookHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than handlers, so the handlers are resolved only when get() is called.
 */
public final class Transaction_Factory implements Factory<Transaction> {
    private final Provider<AndroidPayHandler> androidPayHandlerProvider;

    private final Provider<CreditsPayHandler> creditsHandlerProvider;

    private final Provider<RedeemBookHandler> redeemBookHandlerProvider;

    public Transaction_Factory(
            Provider<AndroidPayHandler> androidPayHandlerProvider,
            Provider<CreditsPayHandler> creditsHandlerProvider,
            Provider<RedeemBookHandler> redeemBookHandlerProvider) {
        this.androidPayHandlerProvider = androidPayHandlerProvider;
        this.creditsHandlerProvider = creditsHandlerProvider;
        this.redeemBookHandlerProvider = redeemBookHandlerProvider;
    }

    /**
     * Builds a new Transaction on each call. Whether the handlers are shared depends on how the
     * providers are scoped.
     */
    @Override
    public Transaction get() {
        return newInstance(
                androidPayHandlerProvider.get(),
                creditsHandlerProvider.get(),
                redeemBookHandlerProvider.get());
    }

    /**
     * A static entry point that wraps the three providers, in constructor order.
     */
    public static Transaction_Factory create(
            Provider<AndroidPayHandler> androidPayHandlerProvider,
            Provider<CreditsPayHandler> creditsHandlerProvider,
            Provider<RedeemBookHandler> redeemBookHandlerProvider) {
        return new Transaction_Factory(
                androidPayHandlerProvider, creditsHandlerProvider, redeemBookHandlerProvider);
    }

    /**
     * Constructs a Transaction directly from handlers already in hand, bypassing the providers.
     */
    public static Transaction newInstance(
            AndroidPayHandler androidPayHandler,
            CreditsPayHandler creditsHandler,
            RedeemBookHandler redeemBookHandler) {
        return new Transaction(androidPayHandler, creditsHandler, redeemBookHandler);
    }
}
