package com.cydevan.data.entity.mapper.entity

import com.cydevan.data.entity.db.MessageEvent
import com.cydevan.data.entity.db.User
import com.cydevan.data.entity.mapper.convertLongToDate
import com.cydevan.domain.entity.MessageEventEntity
import javax.inject.Inject
import polanski.option.Option

/**
 * Outgoing rows always take their userId from the injected user, never from the entity.
 */
class MessageEventDataMapper @Inject constructor(private val user: User) {
    /**
     * Transform a [MessageEvent] to an [MessageEventEntity].
     *
     * @param msgEntity Object to be transformed.
     * @return [MessageEventEntity] if valid [MessageEvent] otherwise none.
     */
    fun transform(msgEntity: MessageEvent?): Option<MessageEventEntity> {

        // A null row maps to none instead of throwing, so callers can skip it.
        if (msgEntity == null) {
            return Option.none()
        }
        val msgResponse = MessageEventEntity().apply {
            messageName = msgEntity.messageName
            // Rows store the event date as epoch milliseconds; the entity holds a date, and the
            // reverse mapping writes millis back.
            eventDate = convertLongToDate(msgEntity.eventDate)
            count = msgEntity.count
        }
        return Option.ofObj(msgResponse)
    }

    /**
     * Transform a [MessageEventEntity] to an [MessageEvent].
     *
     * @param msgEntity Object to be transformed.
     * @return [MessageEvent] if valid [MessageEventEntity] otherwise none.
     */
    fun transform(msgEntity: MessageEventEntity?): Option<MessageEvent> {

        if (msgEntity == null) {
            return Option.none()
        }
        val msgResponse = MessageEvent().apply {
            count = msgEntity.count
            eventDate = msgEntity.eventDate.millis
            messageName = msgEntity.messageName
            userId = user.id
        }
        return Option.ofObj(msgResponse)
    }
}
