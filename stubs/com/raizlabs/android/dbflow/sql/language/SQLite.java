// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** Entry to the query builder: SQLite.select().from(Book.class).where(Book_Table.id.eq(id)).querySingle(). */
public class SQLite {
    /** With no properties all columns are selected. */
    public static Select select(IProperty... properties) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() == 0 ? "" : ",").append(property.getQuery());
        }
        return new Select(columns.length() == 0 ? "*" : columns.toString());
    }

    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }

    public static <TModel> Update<TModel> update(Class<TModel> table) {
        return new Update<>(table);
    }

    public static Delete delete() {
        return new Delete();
    }
}
