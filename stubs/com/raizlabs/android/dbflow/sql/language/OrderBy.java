// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.sql.language;

/** An ORDER BY term given as SQL text. */
public class OrderBy {
    final String query;

    private OrderBy(String query) {
        this.query = query;
    }

    public static OrderBy fromString(String query) {
        return new OrderBy(query);
    }
}
