/*
 * Plain row model for the `MessageEvent` table, mapped by MessageEvent_Table.
 */
package com.cydevan.data.entity.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class MessageEvent extends BaseModel {
    public long id;
    public String messageName;
    public Integer count;
    public Long userId;
    public Long eventDate;
}
