/*
 * Holds one pending order row, with a conversion for its date column.
 */
package migrations

import app.cash.sqldelight.ColumnAdapter
import com.soywiz.klock.DateTime

data class PendingOrder(
    val id: Long,
    val userId: String,
    val bookSku: String,
    val orderId: String,
    val bookTitle: String,
    val price: String,
    val purchaseToken: String,
    val purchaseTime: DateTime?,
    val iapSku: String
) {
    /**
     * Only purchaseTime is converted; price and the other fields keep their stored types.
     */
    class Adapter(
        val purchaseTimeAdapter: ColumnAdapter<DateTime, String>
    )
}
