/*
 * A database model for a counted, named message event tied to a user id and a date. Apart from the
 * auto-incremented key, every column is nullable.
 */
package com.dorvevia.migration.db

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.structure.BaseModel

class MessageEventOld : BaseModel() {

    // Explicitly declare auto-increment
    @JvmField
    @PrimaryKey(autoincrement = true)
    @Column()
    var id: Long = 0

    @JvmField
    @Column()
    var messageName: String? = null

    @JvmField
    @Column()
    var userId: Long? = null


    @JvmField
    @Column()
    var eventDate: Long? = null

    @JvmField
    @Column()
    var count: Int? = null
}
