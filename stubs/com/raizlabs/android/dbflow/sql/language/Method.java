// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/** An SQL function over a column, usable as a selected column. */
public class Method extends Property<Object> {
    private final String query;

    private Method(String name, IProperty<?> property) {
        super(null, name);
        this.query = name + "(" + property.getQuery() + ")";
    }

    public static Method max(IProperty<?> property) {
        return new Method("MAX", property);
    }

    @Override
    public String getQuery() {
        return query;
    }
}
