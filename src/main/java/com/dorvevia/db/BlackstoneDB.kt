/*
 * Declares the database entry point: one query object per table, a schema that can create and
 * migrate the tables, and a factory that builds an instance from a driver plus one column adapter
 * per table. Transactions come from SuspendingTransacter, so they run in suspending code.
 */
package com.dorvevia.db

import app.cash.sqldelight.SuspendingTransacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.dorvevia.db.shared.getSchema
import com.dorvevia.db.shared.newInstance
import migrations.Book
import migrations.Bookmark
import migrations.MessageEvent
import migrations.PendingOrder
import migrations.PlayDurationEvent
import migrations.Track
import migrations.User

public interface BlackstoneDB : SuspendingTransacter {
  public val bookQueries: BookQueries

  public val bookmarkQueries: BookmarkQueries

  public val messageEventQueries: MessageEventQueries

  public val pendingOrderQueries: PendingOrderQueries

  public val playDurationEventQueries: PlayDurationEventQueries

  public val trackQueries: TrackQueries

  public val userQueries: UserQueries

  public companion object {
    /**
     * The schema is asynchronous; callers that need blocking creation, such as the Android driver,
     * wrap it with synchronous().
     */
    public val Schema: SqlSchema<QueryResult.AsyncValue<Unit>>
      get() = BlackstoneDB::class.getSchema()

    /**
     * The adapters are handed to newInstance in the same order as they are received.
     */
    public operator fun invoke(
      driver: SqlDriver,
      BookAdapter: Book.Adapter,
      BookmarkAdapter: Bookmark.Adapter,
      MessageEventAdapter: MessageEvent.Adapter,
      PendingOrderAdapter: PendingOrder.Adapter,
      PlayDurationEventAdapter: PlayDurationEvent.Adapter,
      TrackAdapter: Track.Adapter,
      UserAdapter: User.Adapter,
    ): BlackstoneDB = BlackstoneDB::class.newInstance(
      driver,
      BookAdapter,
      BookmarkAdapter,
      MessageEventAdapter,
      PendingOrderAdapter,
      PlayDurationEventAdapter,
      TrackAdapter,
      UserAdapter
    )
  }
}
