/*
 * Mutable pair of a sort key index and its direction, both set at construction.
 */
package com.cydevan.domain.entity;

public class SortEntity {
    public int sort;
    public boolean isAscending;

    public SortEntity(int sort, boolean isAscending) {
        this.sort = sort;
        this.isAscending = isAscending;
    }
}
