/*
 * Row model for a purchase: its ids, tokens, sku, price as text, time, owning user and a nullable
 * completion flag.
 */
package com.cydevan.data.entity.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class PendingOrder extends BaseModel {
    public long id;

    public String transactionId;
    public String productId;
    public String token;
    public String purchaseToken;
    public String sku;
    public String price;
    public long purchaseTime;
    public Boolean isComplete;
    public long userId;

}
