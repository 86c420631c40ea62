/*
 * Mutable library filter settings: a runtime range, a total runtime ceiling, and storage and
 * progress choices, with equality based on the chosen settings. A new filter has every runtime at
 * 0 and both choices at ALL.
 */
package com.cydevan.domain.entity;

public class FilterEntity {
    private long maxRuntime = 0;
    private long minRuntime = 0;
    /**
     * Stored and exposed by its accessors, but left out of equals.
     */
    private long totalMaxRuntime = 0;
    private StorageFilter storageFilter = StorageFilter.ALL;
    private ProgressFilter progressFilter = ProgressFilter.ALL;

    public long getMaxRuntime() {
        return maxRuntime;
    }

    public void setMaxRuntime(long maxRuntime) {
        this.maxRuntime = maxRuntime;
    }

    public long getMinRuntime() {
        return minRuntime;
    }

    public void setMinRuntime(long minRuntime) {
        this.minRuntime = minRuntime;
    }

    public StorageFilter getStorageFilter() {
        return storageFilter;
    }

    public void setStorageFilter(StorageFilter storageFilter) {
        this.storageFilter = storageFilter;
    }

    public ProgressFilter getProgressFilter() {
        return progressFilter;
    }

    public void setProgressFilter(ProgressFilter progressFilter) {
        this.progressFilter = progressFilter;
    }

    public long getTotalMaxRuntime() {
        return totalMaxRuntime;
    }

    public void setTotalMaxRuntime(long totalMaxRuntime) {
        this.totalMaxRuntime = totalMaxRuntime;
    }

    @Override
    public boolean equals(Object other) {
        // Two filters are equal when their max runtime, min runtime and both enum choices match;
        // for example, two filters that differ only in totalMaxRuntime compare equal. For null or
        // any other type the method falls back to Object's identity check, which gives false.
        if (other instanceof FilterEntity) {
            FilterEntity otherEntity = (FilterEntity) other;
            return otherEntity.maxRuntime == maxRuntime && otherEntity.minRuntime == minRuntime && otherEntity.storageFilter == storageFilter && otherEntity.progressFilter == progressFilter;
        }
        return super.equals(other);
    }

    public enum StorageFilter {
        ALL,
        ON_DEVICE,
        IN_CLOUD
    }

    public enum ProgressFilter {
        ALL,
        FINISHED,
        NOT_FINISHED
    }
}
