/*
 * Runs an in-app book purchase through the payment service and turns each billing outcome into
 * repository work and user messages. For a Success it saves a pending order, adds the book to the
 * library, removes the order and consumes the product, in that order; an already owned item is
 * consumed and the purchase restarted, and a Pending result is only stored as incomplete. Errors
 * go to paymentErrorHandler, and a true result posts BOOK_PURCHASED and a success alert. The
 * availability check and handleMajorErrors post messaging events for unavailable billing and
 * network failures.
 */
package com.cydevan.domain.interactor.store.transaction

import com.cydevan.data.exception.NetworkException
import com.cydevan.domain.Events
import com.cydevan.domain.entity.PendingOrderEntity
import com.cydevan.domain.interactor.messaging.core.MessageType
import com.cydevan.domain.interactor.store.BuyBook
import com.cydevan.domain.repository.IPaymentRepository
import com.cydevan.domain.service.BillingError
import com.cydevan.domain.service.IPaymentService
import com.cydevan.domain.service.ItemAlreadyOwned
import com.cydevan.domain.service.Pending
import com.cydevan.domain.service.Success
import com.cydevan.domain.service.TransactionDetails
import com.cydevan.domain.utilities.EventBus
import com.cydevan.domain.utilities.MessagingEvent
import com.cydevan.utils.StringUtils

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.HashMap
import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

class AndroidPayHandler @Inject constructor(
    @Named("ThreadExecutor") private val threadExecutor: Scheduler,
    eventBus: EventBus,
    private val paymentService: IPaymentService,
    private val paymentRepository: IPaymentRepository,
    private val stringUtil: StringUtils,
    private val paymentErrorHandler: PaymentErrorHandler
) : BaseAndroidTransaction(eventBus) {

  /**
   * Each read builds a new Single from the service; a false result posts
   * ANDROID_PAYMENT_SERVICE_UNAVAILABLE as a side effect and is still passed on unchanged.
   */
  val isBillingServiceAvailable: Single<Boolean>
    get() = paymentService.isBillingAvailable()
        .map {
          if (!it) {
            eventBus.post(MessagingEvent(MessageType.ANDROID_PAYMENT_SERVICE_UNAVAILABLE, HashMap()))
          }
          it
        }

  fun processAndroidPayTransaction(params: BuyBook.Params): Single<Boolean> =
      paymentService.processTransaction(params.price.toFloat())
          .flatMap {
            when (it) {
              is BillingError -> Single.error(Exception(it.message))
              is ItemAlreadyOwned -> paymentService.consumeProduct(it.purchaseToken)
                  .flatMap {
                    // The whole purchase is started again with the same params, and the result of
                    // consumeProduct itself is ignored.
                    processAndroidPayTransaction(params)
                  }
              is Success -> createPendingOrder(params, it.transactionDetails)
                  .let {
                    // The order is saved first, so it is still in the repository if a later step
                    // fails before removePendingOrder; observeOn moves the following steps onto
                    // threadExecutor.
                    paymentRepository.savePendingOrder(it)
                        .toSingleDefault(it)
                        .observeOn(threadExecutor)
                        .flatMap {
                          paymentRepository.addBookToUserLibrary(it)
                              .onErrorResumeNext {
                                // A failed library add goes to handleRedeemBookError, and the
                                // chain goes on with the same order only if the returned
                                // completable completes.
                                handleRedeemBookError(it)
                              }.toSingleDefault(it)
                        }
                        .flatMap { paymentRepository.removePendingOrder(it.transactionId).toSingleDefault(it) }
                        .flatMap {
                          paymentService.consumeProduct(it.purchaseToken!!)
                        }
                  }
              is Pending -> createPendingOrder(params, it.transactionDetails, isComplete = false)
                  .let {
                    // A pending payment is stored with isComplete false and yields false, so no
                    // success alert is shown; CheckIncompleteTransactions later picks up such
                    // incomplete orders by productId.
                    paymentRepository.savePendingOrder(it).toSingleDefault(false)
                  }
            }
          }
          .onErrorResumeNext {
            // Any error above, including the one built from a BillingError, is replaced by
            // whatever paymentErrorHandler returns for these params.
            paymentErrorHandler.handleError(it, params)
          }
          .doAfterSuccess {
            // Runs after the value has reached the subscriber, and only for true.
            if (it) {
              eventBus.post(Events.BOOK_PURCHASED)
              val alertMessage = String.format(Locale.US, "%s has been added to your library.", params.title)
              makeAlertMessage("Purchase Successful!", alertMessage)
            }
          }

  /**
   * Only a NetworkException posts NO_NETWORK_CONNECTION; for any error the returned Observable
   * emits false and then fails with that same error.
   */
  fun handleMajorErrors(error: Throwable?): Observable<Boolean> {
    if (error is NetworkException) {
      eventBus.post(MessagingEvent(MessageType.NO_NETWORK_CONNECTION, HashMap()))
    }
    return Observable.just(false)
        .concatWith(Observable.error<Boolean>(error))
  }

  private fun createPendingOrder(
      params: BuyBook.Params,
      transactionDetails: TransactionDetails,
      isComplete: Boolean = true
  ): PendingOrderEntity {
    return PendingOrderEntity().apply {
      price = params.price
      sku = params.sku
      isBuyWithAndroidPay = true
      // The token is the MD5, computed by stringUtil, of the order id joined with a fixed suffix.
      val token = stringUtil.convertStringToMD5(transactionDetails.orderId + "SALT_PLACEHOLDER")
      this.purchaseToken = transactionDetails.purchaseToken
      this.productId = transactionDetails.productId
      this.purchaseTime = transactionDetails.purchaseTime
      this.transactionId = transactionDetails.orderId
      this.token = token
      // True by default for a Success; the Pending branch passes false.
      this.isComplete = isComplete
    }
  }
}
