// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Collections;

public class Delete {
    Delete() {
    }

    public <TModel> Where<TModel> from(Class<TModel> table) {
        return new Where<>(table, "DELETE FROM " + FlowManager.getTableName(table), Collections.emptyList());
    }
}
