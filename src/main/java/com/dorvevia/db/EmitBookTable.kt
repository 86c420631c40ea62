/*
 * Reports Book as the only table name to the emit callback it receives.
 */
package com.dorvevia.db

private object EmitBookTable : (Function1<String, Unit>) -> Unit {
  override fun invoke(emit: Function1<String, Unit>) {
    emit("Book")
  }
}
