/*
 * Holds one `PendingOrder` row as public fields that PendingOrderOld_Table reads and writes
 * directly; only isComplete among the non-string fields may be null.
 */
package com.dorvevia.migration.db

import com.raizlabs.android.dbflow.structure.BaseModel

class PendingOrderOld : BaseModel() {
    @JvmField var id: Long = 0
    @JvmField var userId: Long = 0
    @JvmField var sku: String? = null
    @JvmField var transactionId: String? = null
    @JvmField var token: String? = null
    @JvmField var price: String? = null
    @JvmField var purchaseToken: String? = null
    @JvmField var purchaseTime: Long = 0
    @JvmField var productId: String? = null
    @JvmField var isComplete: Boolean? = null
}
