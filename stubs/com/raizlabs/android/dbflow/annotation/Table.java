// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** The database class a model belongs to; GeneratedDatabaseHolder registers the model's adapter there. */
@Target(ElementType.TYPE)
public @interface Table {
    Class<?> database();
}
