// Stand-in for DBFlow 4 (not served by the registries): only what this app calls.
package com.raizlabs.android.dbflow.converter;

/** A Boolean is stored as INTEGER 1 or 0; null stays null. */
public class BooleanConverter extends TypeConverter<Integer, Boolean> {
    @Override
    public Integer getDBValue(Boolean model) {
        return model == null ? null : (model ? 1 : 0);
    }

    @Override
    public Boolean getModelValue(Integer data) {
        return data == null ? null : data == 1;
    }
}
