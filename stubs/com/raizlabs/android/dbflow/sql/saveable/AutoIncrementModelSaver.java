// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** For an AUTOINCREMENT key: a model without a key (0) gets the id SQLite assigns, written back to it. */
public class AutoIncrementModelSaver<TModel> extends ModelSaver<TModel> {
    @Override
    public long insert(TModel model, DatabaseWrapper wrapper) {
        ModelAdapter<TModel> adapter = getModelAdapter();
        Number key = adapter.getAutoIncrementingId(model);
        if (key != null && key.longValue() > 0) {
            return super.insert(model, wrapper);
        }
        try (DatabaseStatement statement = wrapper.compileStatement(adapter.getInsertStatementQuery())) {
            adapter.bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id > -1) {
                adapter.updateAutoIncrement(model, id);
            }
            return id;
        }
    }
}
