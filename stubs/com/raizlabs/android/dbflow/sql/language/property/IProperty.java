// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column, or an expression over columns, as it is written in SQL. */
public interface IProperty<P> {
    String getQuery();
}
