// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** UPDATE table SET a=?,b=? WHERE ...: set(...) takes the assignments as eq operators. */
public class Update<TModel> {
    private final Class<TModel> table;
    private final List<Operator> assignments = new ArrayList<>();

    Update(Class<TModel> table) {
        this.table = table;
    }

    public Update<TModel> set(Operator... assignments) {
        Collections.addAll(this.assignments, assignments);
        return this;
    }

    public Where<TModel> where(SQLOperator... conditions) {
        StringBuilder sql = new StringBuilder("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < assignments.size(); i++) {
            if (i > 0) sql.append(',');
            assignments.get(i).appendAssignment(sql, args);
        }
        return new Where<>(table, sql.toString(), args).where(conditions);
    }
}
