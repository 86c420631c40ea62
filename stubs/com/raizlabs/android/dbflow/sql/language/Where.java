// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT, DELETE or UPDATE on one table with its WHERE and ORDER BY. and(...) and orderBy(...)
 * add to this query and return it. Without a DatabaseWrapper the table's own database is used.
 */
public class Where<TModel> {
    private final Class<TModel> table;
    private final String head;
    private final List<Object> headArgs;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<String> orders = new ArrayList<>();

    Where(Class<TModel> table, String head, List<Object> headArgs) {
        this.table = table;
        this.head = head;
        this.headArgs = headArgs;
    }

    public Where<TModel> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            and(condition);
        }
        return this;
    }

    public Where<TModel> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        orders.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<TModel> orderBy(OrderBy orderBy) {
        orders.add(orderBy.query);
        return this;
    }

    public List<TModel> queryList() {
        return queryList(database());
    }

    public List<TModel> queryList(DatabaseWrapper database) {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(table);
        List<TModel> models = new ArrayList<>();
        try (FlowCursor cursor = query(database)) {
            while (cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    /** The first row, or null when none matches. */
    public TModel querySingle() {
        // Reads every matching row and keeps only the first, so the SQL carries no LIMIT; DBFlow's
        // Where.querySingle adds LIMIT 1 before running, so with many matches this stub loads them
        // all where the library fetches one.
        List<TModel> models = queryList();
        return models.isEmpty() ? null : models.get(0);
    }

    public FlowCursor query() {
        return query(database());
    }

    public FlowCursor query(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>(headArgs);
        return database.rawQuery(toSql(head, args, true), args);
    }

    /** Counts the matching rows, whatever columns this query selects. */
    public long count() {
        return count(database());
    }

    public long count(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        String sql = toSql("SELECT COUNT(*) FROM " + FlowManager.getTableName(table), args, false);
        try (FlowCursor cursor = database.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public boolean hasData(DatabaseWrapper database) {
        return count(database) > 0;
    }

    public void execute() {
        executeUpdateDelete(database());
    }

    public void execute(DatabaseWrapper database) {
        executeUpdateDelete(database);
    }

    /** Runs this DELETE or UPDATE and returns the number of rows it changed. */
    public long executeUpdateDelete() {
        return executeUpdateDelete(database());
    }

    public long executeUpdateDelete(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>(headArgs);
        return database.executeUpdateDelete(toSql(head, args, false), args);
    }

    private String toSql(String start, List<Object> args, boolean ordered) {
        StringBuilder sql = new StringBuilder(start);
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendTo(sql, args);
        }
        if (ordered && !orders.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(",", orders));
        }
        return sql.toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(table);
    }
}
