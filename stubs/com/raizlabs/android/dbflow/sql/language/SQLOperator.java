// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition (or SET assignment) that writes its SQL with ? placeholders and adds the values to args. */
public interface SQLOperator {
    void appendTo(StringBuilder sql, List<Object> args);
}
