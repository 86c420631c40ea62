/*
 * Holds the list settings: storage and progress filters, runtime bounds, a sort code with its
 * direction, and an optional search term. getDefaults sets both filters to ALL and sort to 0.
 */
package com.cydevan.data.entity.db;

import com.cydevan.domain.entity.FilterEntity;

import polanski.option.Option;

public class Filters {
    public FilterEntity.StorageFilter storageFilter;
    public FilterEntity.ProgressFilter progressFilter;
    public long maxRuntime = 0;
    public long minRuntime = 0;
    public int sort;
    public boolean isSortAsc;
    public Option<String> searchTerm = Option.none();

    /**
     * isSortAsc stays false and searchTerm stays none.
     */
    public static Filters getDefaults() {
        Filters f = new Filters();
        f.storageFilter = FilterEntity.StorageFilter.ALL;
        f.progressFilter = FilterEntity.ProgressFilter.ALL;
        f.sort = 0;
        return f;
    }
}
