/*
 * Checks and carries out a purchase paid with account credits. Callers can ask whether the user is
 * on a demo account and whether their credits cover a price. They can then buy, which adds the
 * book to the library through the payment repository. Each step reports its negative outcome or
 * its success as a MessagingEvent on the event bus.
 */
package com.cydevan.domain.interactor.store.transaction;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.PendingOrderEntity;
import com.cydevan.domain.interactor.messaging.core.MessageType;
import com.cydevan.domain.interactor.store.BuyBook;
import com.cydevan.domain.interactor.user.UserMediator;
import com.cydevan.domain.repository.IPaymentRepository;
import com.cydevan.domain.utilities.EventBus;
import com.cydevan.domain.utilities.MessagingEvent;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

public class CreditsPayHandler {
  private UserMediator userMediator;
  private IPaymentRepository paymentRepository;
  private EventBus eventBus;

  @Inject
  public CreditsPayHandler(UserMediator userMediator, IPaymentRepository paymentRepository,
      EventBus eventBus) {
    this.userMediator = userMediator;
    this.paymentRepository = paymentRepository;
    this.eventBus = eventBus;
  }

  /**
   * Emits the demo flag unchanged, and posts an account-required message as a side effect when the
   * flag is true.
   */
  public Single<Boolean> isUserLoggedIntoDemoAccount() {
    return userMediator.isLoggedIntoDemoAccount().map(isDemoAccount -> {
      if (isDemoAccount) {
        eventBus.post(
            new MessagingEvent(MessageType.ACCOUNT_REQUIRED_PURCHASE, new HashMap<>()));
      }
      return isDemoAccount;
    });
  }

  public Single<Boolean> checkHasSufficientCredits(int price) {
    return userMediator.getNumberOfCredits().flatMap(credits -> {
      // Equal values pass. A price of 5 with 5 credits gives true; a price of 6 with 5 credits
      // gives false and posts the insufficient-credits message.
      if (price > credits) {
        eventBus.post(
            new MessagingEvent(MessageType.INSUFFICIENT_CREDITS, new HashMap<>()));
        return Single.just(false);
      }
      return Single.just(true);
    });
  }

  public Single<Boolean> buyWithCredits(BuyBook.Params params) {
    // The Completable becomes true on success, so the check below always holds. On failure the
    // Single errors and no event is posted.
    return paymentRepository.addBookToUserLibrary(createPendingOrder(params))
        .toSingleDefault(true)
        .doOnSuccess(purchaseSuccessful -> {
          if (purchaseSuccessful) {
            eventBus.post(Events.BOOK_PURCHASED);
            emitPurchaseSuccessfulMessage(params.title);
          }
        });
  }

  private void emitPurchaseSuccessfulMessage(String title) {
    HashMap<String, Object> info = new HashMap<>();
    info.put("title", "Purchase Successful!");
    info.put("message", String.format(Locale.US, "%s has been added to your library.", title));
    eventBus.post(new MessagingEvent(MessageType.ALERT_MESSAGE, info));
  }

  /**
   * Only price and sku are copied. The order is flagged as not paid through Android Pay, and no
   * transaction id is set.
   */
  private PendingOrderEntity createPendingOrder(BuyBook.Params params) {
    PendingOrderEntity order = new PendingOrderEntity();
    order.setPrice(params.price);
    order.setSku(params.sku);
    order.setBuyWithAndroidPay(false);
    return order;
  }
}
