// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks a model field as a column; the checked-in adapters carry the SQL, so this only documents it. */
@Target(ElementType.FIELD)
public @interface Column {
    String name() default "";

    String defaultValue() default "";
}
