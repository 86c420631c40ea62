/*
 * Converts pending purchase orders both ways between the domain PendingOrderEntity and the
 * database PendingOrder. Toward the database, the order gets the injected user's id and comes
 * wrapped in an Option. Back toward the domain, the user id is dropped and the stored milliseconds
 * become a Date again. A null input gives Option.none() one way and plain null the other, so
 * callers must check each differently.
 */
package com.cydevan.data.entity.mapper.dao;

import com.cydevan.data.entity.db.PendingOrder;
import com.cydevan.data.entity.db.User;
import com.cydevan.domain.entity.PendingOrderEntity;

import java.util.Date;

import javax.inject.Inject;

import polanski.option.Option;

public class PendingOrderMapper  {
    private final User user;

    @Inject
    public PendingOrderMapper(User user) {
        this.user = user;
    }

    public Option<PendingOrder> transform(PendingOrderEntity pendingOrderEntity) {
        if (pendingOrderEntity == null){
            return Option.none();
        }
        else {
            PendingOrder order = new PendingOrder();
            order.price = pendingOrderEntity.getPrice();
            order.sku = pendingOrderEntity.getSku();
            order.token = pendingOrderEntity.getToken();
            order.transactionId = pendingOrderEntity.getTransactionId();
            order.purchaseToken = pendingOrderEntity.getPurchaseToken();
            // A null purchase time throws here; the Date becomes epoch milliseconds, which the
            // reverse transform turns back into a Date.
            order.purchaseTime = pendingOrderEntity.getPurchaseTime().getTime();
            order.productId = pendingOrderEntity.getProductId();
            order.isComplete = pendingOrderEntity.isComplete();
            // The owner always comes from the injected user, not from the entity.
            order.userId = user.id;

            return Option.ofObj(order);
        }
    }

    public PendingOrderEntity transform(PendingOrder pendingOrder) {
        if (pendingOrder == null){
            return null;
        }
        else {
            PendingOrderEntity entity = new PendingOrderEntity();
            entity.setToken(pendingOrder.token);
            entity.setSku(pendingOrder.sku);
            entity.setTransactionId(pendingOrder.transactionId);
            entity.setPrice(pendingOrder.price);
            // Set to true unconditionally, not read from the stored order.
            entity.setBuyWithAndroidPay(true);
            entity.setPurchaseTime(new Date(pendingOrder.purchaseTime));
            entity.setPurchaseToken(pendingOrder.purchaseToken);
            entity.setProductId(pendingOrder.productId);
            entity.setComplete(pendingOrder.isComplete);

            return entity;
        }
    }
}
