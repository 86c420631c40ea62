// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** One condition on a column, e.g. `id`=? with its value; as a SET assignment it is always `column`=?. */
public class Operator implements SQLOperator {
    private final String column;
    private final String condition;
    private final List<Object> args;

    public Operator(String column, String condition, List<Object> args) {
        this.column = column;
        this.condition = condition;
        this.args = args;
    }

    @Override
    public void appendTo(StringBuilder sql, List<Object> args) {
        sql.append(condition);
        args.addAll(this.args);
    }

    /** eq(null) is IS NULL as a condition and sets the column to NULL as an assignment. */
    void appendAssignment(StringBuilder sql, List<Object> args) {
        sql.append(column).append("=?");
        args.add(this.args.isEmpty() ? null : this.args.get(0));
    }
}
