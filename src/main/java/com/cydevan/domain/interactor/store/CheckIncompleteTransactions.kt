/*
 * Recovers a purchase the store reports as unhandled: when billing is available, it finds the
 * matching incomplete pending order, adds the book to the user's library, removes the order and
 * consumes the product. The steps run in order inside one Single chain, so a failure at any step
 * stops the later ones and removePendingOrder is then not reached. The result is false when
 * billing is unavailable or the store result is not a Success, and otherwise whatever
 * consumeProduct emits.
 */
package com.cydevan.domain.interactor.store

import com.cydevan.domain.Events
import com.cydevan.domain.executor.PostExecutionThread
import com.cydevan.domain.interactor.UseCase
import com.cydevan.domain.repository.IPaymentRepository
import com.cydevan.domain.service.IPaymentService
import com.cydevan.domain.service.Success
import com.cydevan.domain.utilities.EventBus

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Named

class CheckIncompleteTransactions @Inject constructor(
        @Named("ThreadExecutor") threadExecutor: Scheduler,
        postExecutionThread: PostExecutionThread,
        private val paymentService: IPaymentService,
        private val paymentRepository: IPaymentRepository,
        private val eventBus: EventBus) : UseCase<Boolean, Void?>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Void?): Observable<Boolean> {
        // filter turns a false availability into an empty Maybe and toSingle(false) turns that
        // empty into false, so unhandled purchases are never checked without billing.
        return paymentService.isBillingAvailable()
                .filter { it }
                .toSingle(false)
                .flatMap {
                    paymentService.checkUnhandledPurchases()
                            .flatMap { storeResult ->
                                when (storeResult) {
                                    is Success -> {
                                        // Only an order that is not complete and whose productId
                                        // equals the store transaction's productId is taken;
                                        // firstOrError ends the stream with an error when none
                                        // match.
                                        paymentRepository.getPendingOrders()
                                                .filter { pendingOrder -> !pendingOrder.isComplete && pendingOrder.productId == storeResult.transactionDetails.productId }
                                                .firstOrError()
                                                .flatMap {
                                                    // LIBRARY_CHANGED is posted only after the library
                                                    // add completes, and toSingleDefault passes the same
                                                    // order on to the removal step.
                                                    paymentRepository.addBookToUserLibrary(it)
                                                            .toSingleDefault(it)
                                                            .doOnSuccess { eventBus.post(Events.LIBRARY_CHANGED) }
                                                }
                                                .flatMap { paymentRepository.removePendingOrder(it.transactionId).toSingleDefault(it) }
                                                .flatMap {
                                                    // Consuming is the last step, reached only after the
                                                    // order has been removed.
                                                    paymentService.consumeProduct(it.purchaseToken!!)
                                                }
                                    }
                                    else -> Single.just(false)
                                }
                            }
                }
                .toObservable()
    }
}
