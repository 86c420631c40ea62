/*
 * Keeps pending orders in the local DBFlow SQLite database. Saving is keyed by transaction id,
 * listing filters by user id, and removal deletes by transaction id.
 */
package com.cydevan.data.repository.payment;

import com.cydevan.data.entity.db.PendingOrder;
import com.cydevan.data.entity.db.PendingOrder_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class PaymentDiskDataStore implements IPaymentData {

  @Override public void savePendingOrder(PendingOrder order) {
    // Counts rows with the same transaction id first, so saving an order twice keeps a single row.
    if (SQLite.select()
        .from(PendingOrder.class)
        .where(PendingOrder_Table.transactionId.eq(order.transactionId))
        .count() == 0) {
      order.save();
    }
  }

  @Override public List<PendingOrder> getAllPendingOrdersForUser(long userId) {
    return SQLite.select()
        .from(PendingOrder.class)
        .where(PendingOrder_Table.userId.eq(userId))
        .queryList();
  }

  /**
   * An unknown transaction id matches no rows, so nothing is deleted.
   */
  @Override public void remove(String transactionId) {
    SQLite.delete()
        .from(PendingOrder.class)
        .where(PendingOrder_Table.transactionId.eq(transactionId))
        .execute();
  }
}
