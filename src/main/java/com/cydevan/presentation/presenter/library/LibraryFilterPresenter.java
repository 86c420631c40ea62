/*
 * Drives the library filter screen, showing and editing the progress, storage and runtime filters
 * held in one FilterEntity. viewResumed loads the entity through GetLibraryFilter and only then
 * refreshes the labels. Each setter mutates that same entity, updates the matching label and saves
 * the whole entity through SetLibraryFilter. Runtime bounds are stored in milliseconds but shown
 * and edited as percentages of getTotalMaxRuntime, and a max of 0 means no runtime limit. The
 * field starts null, so methods that read filterEntity need a load from viewResumed to have been
 * delivered first.
 */
package com.cydevan.presentation.presenter.library;

import android.text.format.DateUtils;

import com.cydevan.DI.PerActivity;
import com.cydevan.domain.entity.FilterEntity;
import com.cydevan.domain.interactor.library.GetLibraryFilter;
import com.cydevan.domain.interactor.library.SetLibraryFilter;
import com.cydevan.presentation.presenter.ViewPresenter;
import com.cydevan.presentation.utils.DefaultDisposable;
import com.cydevan.presentation.view.views.LibraryFilterView;

import java.util.Locale;

import javax.inject.Inject;

import polanski.option.Option;

@PerActivity
public class LibraryFilterPresenter implements ViewPresenter<LibraryFilterView> {

    private Option<LibraryFilterView> viewOption = Option.none();

    private final SetLibraryFilter setFilter;
    private final GetLibraryFilter getFilter;
    /**
     * Shared by all handlers and saved whole on every change; onResetAllClick replaces it
     * outright.
     */
    private FilterEntity filterEntity;

    @Inject
    public LibraryFilterPresenter(SetLibraryFilter setFilter, GetLibraryFilter getFilter) {
        this.setFilter = setFilter;
        this.getFilter = getFilter;
    }

    @Override
    public void viewCreated(LibraryFilterView view) {
        viewOption = Option.ofObj(view);
    }

    @Override
    public void viewResumed(LibraryFilterView view) {
        viewOption = Option.ofObj(view);
        // Reloads on every resume and passes null, so the use case gets no parameters.
        getFilter.execute(new DefaultDisposable<FilterEntity>() {

            @Override
            public void onNext(FilterEntity filterEntity) {
                LibraryFilterPresenter.this.filterEntity = filterEntity;
                updateFilters();
            }
        }, null);
    }

    private void updateFilters() {
        viewOption.ifSome(view -> {
            // Enum ordinals index the view's label lists, so those lists must follow the enum
            // declaration order.
            view.setProgressFilterText(view.getProgressFilterArray().get(filterEntity.getProgressFilter().ordinal()));
            view.setTitleStorageFilterText(view.getTitleStorageArray().get(filterEntity.getStorageFilter().ordinal()));
            // A max of 0 is the no-limit form that setRuntimeFilter writes when the full range is
            // chosen.
            if (filterEntity.getMaxRuntime() == 0) {
                view.setRuntimeFilterText("All");
            } else {

                // Percent of the total, truncated: a max of 5,400,000 ms in a 36,000,000 ms total
                // gives 15.
                int maxProgress =
                        (int) (((double) filterEntity.getMaxRuntime() /
                                (double) filterEntity.getTotalMaxRuntime()) * 100);

                int minProgress =
                        (int) (((double) filterEntity.getMinRuntime() /
                                (double) filterEntity.getTotalMaxRuntime()) * 100);

                // Only the label is refreshed here; the stored range is left untouched.
                String title = String.format(Locale.US, "%s to %s",
                        formatRuntimeSliderTime(minProgress), formatRuntimeSliderTime(maxProgress));
                view.setRuntimeFilterText(title);
            }
        });
    }

    @Override
    public void viewDetached() {
        viewOption = Option.none();
        // Both interactors are disposed along with the view reference, so a fresh load needs
        // viewResumed again.
        getFilter.dispose();
        setFilter.dispose();
    }

    public void onRuntimeFilterClick() {
        viewOption.ifSome(view -> {

            // Floats keep the fraction that the int labels truncate, so the dialog thumbs land
            // where the stored range lies.
            float maxProgress =
                    (float) (((double) filterEntity.getMaxRuntime() /
                            (double) filterEntity.getTotalMaxRuntime()) * 100);

            float minProgress =
                    (float) (((double) filterEntity.getMinRuntime() /
                            (double) filterEntity.getTotalMaxRuntime()) * 100);

            // The dialog's top label is the whole total in hours, that is, 100 percent.
            String minMaxText = formatRuntimeSliderTime(100);

            // With no limit set, the dialog opens at the full 0 to 100 range, because the computed
            // max would put the top thumb at 0.
            if (filterEntity.getMaxRuntime() == 0) {
                view.showRuntimeFilterDialog(0f, 100f, minMaxText);
            } else {
                view.showRuntimeFilterDialog(minProgress, maxProgress, minMaxText);
            }
        });

    }

    public void onProgressFilterClick() {
        viewOption.ifSome(view -> {
            view.showProgressFilterDialog(filterEntity.getProgressFilter().ordinal());
        });
    }

    public void onStorageFilterClicked() {
        viewOption.ifSome(view -> view.showStorageFilterDialog(filterEntity.getStorageFilter().ordinal()));
    }

    public void setStorageIndex(int index) {

        // The index must be valid for both the view's label list and StorageFilter.values(), which
        // share one order.
        viewOption.ifSome(view -> view.setTitleStorageFilterText(view.getTitleStorageArray().get(index)));

        filterEntity.setStorageFilter(FilterEntity.StorageFilter.values()[index]);

        setFilter.execute(new DefaultDisposable<Void>() {

        }, filterEntity);
    }

    public void setProgressFilterIndex(int index) {

        // Same index rule as setStorageIndex, applied to ProgressFilter.values().
        viewOption.ifSome(view -> view.setProgressFilterText(view.getProgressFilterArray().get(index)));

        filterEntity.setProgressFilter(FilterEntity.ProgressFilter.values()[index]);

        setFilter.execute(new DefaultDisposable<Void>() {

        }, filterEntity);
    }

    public String formatRuntimeSliderTime(int progress) {

        long maxRunTime = filterEntity.getTotalMaxRuntime();
        // Scales the total by the percent, then integer-divides by an hour in milliseconds,
        // dropping any partial hour: 50 of a 36,000,000 ms total gives 18,000,000 ms, shown as 5h.
        int totalMins = (int) ((long) (maxRunTime * (progress * 0.01f)) / DateUtils.HOUR_IN_MILLIS);
        return String.format(Locale.US, "%sh", totalMins);
    }

    public void setRuntimeFilter(int bottomPoint, int topPoint) {

        // The full slider range is stored as 0 and 0, the no-limit form that updateFilters and
        // onRuntimeFilterClick check for.
        if (bottomPoint == 0 && topPoint == 100) {
            filterEntity.setMaxRuntime(0L);
            filterEntity.setMinRuntime(0L);
            viewOption.ifSome(view -> view.setRuntimeFilterText("All"));

        } else {
            long maxRunTime = filterEntity.getTotalMaxRuntime();

            // Slider points are percents: a bottom of 25 in a 36,000,000 ms total stores 9,000,000
            // ms.
            long minRuntime = (long) ((bottomPoint * 0.01f) * maxRunTime);
            filterEntity.setMinRuntime(minRuntime);

            long maxRuntime = (long) ((topPoint * 0.01f) * maxRunTime);
            filterEntity.setMaxRuntime(maxRuntime);
            String title = String.format(Locale.US, "%s to %s",
                    formatRuntimeSliderTime(bottomPoint), formatRuntimeSliderTime(topPoint));

            viewOption.ifSome(view -> view.setRuntimeFilterText(title));
        }

        // Saves in both branches, after the entity fields are set.
        setFilter.execute(new DefaultDisposable<Void>() {

        }, filterEntity);

    }

    public void onResetAllClick() {

        long totalMaxRunTime = filterEntity.getTotalMaxRuntime();

        // A new default entity drops every filter choice. Only the total runtime is copied across,
        // because the percent conversions read it from this entity.
        filterEntity = new FilterEntity();

        filterEntity.setTotalMaxRuntime(totalMaxRunTime);

        setFilter.execute(new DefaultDisposable<Void>() {

        }, filterEntity);

        // Refreshes the labels from the new entity.
        updateFilters();
    }
}
