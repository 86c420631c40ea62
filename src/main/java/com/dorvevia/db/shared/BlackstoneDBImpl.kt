package com.dorvevia.db.shared

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.dorvevia.db.BlackstoneDB

import kotlin.reflect.KClass

import migrations.Book
import migrations.Bookmark
import migrations.MessageEvent
import migrations.PendingOrder
import migrations.PlayDurationEvent
import migrations.Track
import migrations.User

/**
 * Arguments are passed to BlackstoneDBImpl by position, so their order must match its
 * constructor's parameter order.
 */
fun KClass<BlackstoneDB>.newInstance(
    driver: SqlDriver,
    BookAdapter: Book.Adapter,
    BookmarkAdapter: Bookmark.Adapter,
    MessageEventAdapter: MessageEvent.Adapter,
    PendingOrderAdapter: PendingOrder.Adapter,
    PlayDurationEventAdapter: PlayDurationEvent.Adapter,
    TrackAdapter: Track.Adapter,
    UserAdapter: User.Adapter,
): BlackstoneDB = BlackstoneDBImpl(
    driver,
    BookAdapter,
    BookmarkAdapter,
    MessageEventAdapter,
    PendingOrderAdapter,
    PlayDurationEventAdapter,
    TrackAdapter,
    UserAdapter,
)

/**
 * The schema type is QueryResult.AsyncValue, so creating or migrating through it yields values
 * that must be awaited.
 */
fun KClass<BlackstoneDB>.getSchema(): SqlSchema<QueryResult.AsyncValue<Unit>> = BlackstoneDBImpl.Schema
