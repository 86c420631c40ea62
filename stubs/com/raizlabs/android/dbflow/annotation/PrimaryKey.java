// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface PrimaryKey {
    boolean autoincrement() default false;
}
