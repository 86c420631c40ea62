package com.dorvevia.db

import app.cash.sqldelight.db.SqlPreparedStatement

private class SkuBindings(private val sku: Collection<String>, private val userId: String) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // One placeholder per SKU, followed by the user id
    sku.forEachIndexed { index, item -> 
      statement.bindString(index, item)
    }
    // With three SKUs, indexes 0 to 2 hold the SKUs and 3 holds the user id. An empty collection
    // puts the user id at 0.
    statement.bindString(sku.size, userId)
  }
}
