// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** A column of a model's table; its methods build conditions whose values are bound as parameters. */
public class Property<T> implements IProperty<Property<T>> {
    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    /** The value as it is stored; a type-converted column converts it first. */
    protected Object toDbValue(Object value) {
        return value;
    }

    /** A null value matches NULL columns (IS NULL), as "= NULL" would match nothing. */
    public Operator eq(T value) {
        return value == null ? isNull() : compare("=", value);
    }

    public Operator is(T value) {
        return eq(value);
    }

    public Operator notEq(T value) {
        return value == null ? isNotNull() : compare("!=", value);
    }

    public Operator greaterThanOrEq(T value) {
        return compare(">=", value);
    }

    public Operator lessThanOrEq(T value) {
        return compare("<=", value);
    }

    public Operator lessThan(T value) {
        return compare("<", value);
    }

    public Operator like(String pattern) {
        return new Operator(getQuery(), getQuery() + " LIKE ?", Collections.singletonList(pattern));
    }

    public Operator notLike(String pattern) {
        return new Operator(getQuery(), getQuery() + " NOT LIKE ?", Collections.singletonList(pattern));
    }

    public Operator isNull() {
        return new Operator(getQuery(), getQuery() + " IS NULL", Collections.emptyList());
    }

    public Operator isNotNull() {
        return new Operator(getQuery(), getQuery() + " IS NOT NULL", Collections.emptyList());
    }

    public Operator in(Collection<T> values) {
        StringBuilder sql = new StringBuilder(getQuery()).append(" IN (");
        List<Object> args = new ArrayList<>();
        for (T value : values) {
            sql.append(args.isEmpty() ? "?" : ",?");
            args.add(toDbValue(value));
        }
        return new Operator(getQuery(), sql.append(')').toString(), args);
    }

    private Operator compare(String operation, T value) {
        return new Operator(getQuery(), getQuery() + operation + "?", Collections.singletonList(toDbValue(value)));
    }
}
