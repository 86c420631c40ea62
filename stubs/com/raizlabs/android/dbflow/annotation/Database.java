// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Names a database and its schema version; the file is name + ".db". */
@Target(ElementType.TYPE)
public @interface Database {
    String name();

    int version();
}
