// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.converter;

/** Converts a model field of type Model to the value stored in its column (DataClass) and back. */
public abstract class TypeConverter<DataClass, Model> {
    public abstract DataClass getDBValue(Model model);

    public abstract Model getModelValue(DataClass data);
}
