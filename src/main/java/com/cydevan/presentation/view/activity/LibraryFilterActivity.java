/*
 * Screen for choosing library filters by storage, progress and runtime. Its three value labels and
 * four clickable rows are bound by ButterKnife, and the toolbar manager, navigator and presenter
 * come from an activity component. Every click goes to LibraryFilterPresenter. The presenter calls
 * back through the LibraryFilterView methods to set label text or to open single-choice dialogs
 * and a runtime range dialog, and those dialogs report their choices back to it. The presenter is
 * attached in onCreate, resumed in onResume and detached in onPause.
 */
package com.cydevan.presentation.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.appyvet.materialrangebar.RangeBar;
import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerActivityComponent;
import com.cydevan.R;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.library.LibraryFilterPresenter;
import com.cydevan.presentation.view.toolbar.ToolbarManager;
import com.cydevan.presentation.view.views.LibraryFilterView;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class LibraryFilterActivity extends BaseActivity implements LibraryFilterView {
  Unbinder bind;

  @BindView(R.id.title_sorted_filter_val)
  TextView titleSortedVal;

  @BindView(R.id.progress_filter_val)
  TextView progressFilterVal;

  @BindView(R.id.runtime_filter_val)
  TextView runtimeFilterVal;


  @Inject
  ToolbarManager toolbarManager;
  /**
   * Separate from BaseActivity's navigator field. The injector sets both.
   */
  @Inject
  Navigator navigator;
  @Inject
  LibraryFilterPresenter libraryFilterPresenter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_filter_layout);
    // Must follow setContentView, because ButterKnife binds the three TextViews from this layout.
    this.initializeInjector();
    // Runs after injection because libraryFilterPresenter is an injected field and is null before
    // it.
    libraryFilterPresenter.viewCreated(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Presenter and toolbar manager are wired again on every resume, matching their detach calls
    // in onPause.
    navigator.activityCreated(this);
    libraryFilterPresenter.viewResumed(this);
    toolbarManager.activityCreated(this);
    toolbarManager.setupToolbar("Filters", true, false, true);
  }

  @Override
  protected void onPause() {
    super.onPause();
    libraryFilterPresenter.viewDetached();
    toolbarManager.viewDetached();
  }

  @Override
  public void initializeInjector() {
    super.initializeInjector();
    bind = ButterKnife.bind(this);
    // Used only for injection and not kept afterward, unlike BookLongDescriptionActivity's
    // component.
    ActivityComponent activityComponent = DaggerActivityComponent.factory().create(getSessionComponent(), this);

    activityComponent.inject(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // bind is set in initializeInjector, so this expects onCreate to have completed.
    bind.unbind();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the toolbar home button is handled here. Any other item returns false, reporting it as
    // not consumed.
    if (item.getItemId() == android.R.id.home) {
      navigator.goBack(this);
      return true;
    }
    return false;
  }

  @OnClick(R.id.title_storage_filter_wrap)
  public void onTitleSortClick() {
    libraryFilterPresenter.onStorageFilterClicked();
  }

  @OnClick(R.id.progress_filter_wrap)
  public void onProgressFilterClick() {
    libraryFilterPresenter.onProgressFilterClick();
  }

  @OnClick(R.id.runtime_filter_wrap)
  public void onRuntimeFilterClick() {
    libraryFilterPresenter.onRuntimeFilterClick();
  }

  @OnClick(R.id.reset_all)
  public void onResetAllClick() {
    libraryFilterPresenter.onResetAllClick();
  }

  @Override
  public void setRuntimeFilterText(String textToSet) {
    // A null text is ignored, so the label keeps its previous value.
    if (textToSet != null) {
      this.runtimeFilterVal.setText(textToSet);
    }
  }

  @Override
  public void setProgressFilterText(String textToSet) {
    if (textToSet != null) {
      progressFilterVal.setText(textToSet);
    }
  }

  @Override
  public void setTitleStorageFilterText(String textToSet) {
    if (textToSet != null) {
      this.titleSortedVal.setText(textToSet);
    }
  }

  @Override
  public void showStorageFilterDialog(int selected) {
    // The options come from a string array resource. getTitleStorageArray returns the same array,
    // so the indices the presenter stores line up with it.
    List<String> storageFilters =
        Arrays.asList(getResources().getStringArray(R.array.storage_filter_options));
    new MaterialDialog.Builder(this)
        .title("Filter Storage")
        .items(storageFilters)
        .choiceWidgetColor(getResources().getColorStateList(R.color.radio_button_states))
        .itemsCallbackSingleChoice(
            selected,
            (dialog, itemView, which, text) -> {
              // which is the zero-based position of the chosen option, so with selected = 1 the
              // second option starts checked. Returning true lets the selection stand.
              libraryFilterPresenter.setStorageIndex(which);
              return true;
            })
        .positiveText("Apply")
        .show();
  }

  @Override
  public void showProgressFilterDialog(int selected) {
    List<String> filters =
        Arrays.asList(getResources().getStringArray(R.array.progress_filter_options));

    new MaterialDialog.Builder(LibraryFilterActivity.this)
        .title("Filter Progress")
        .choiceWidgetColor(getResources().getColorStateList(R.color.radio_button_states))
        .items(filters)
        .itemsCallbackSingleChoice(
            selected,
            (dialog, itemView, which, text) -> {
              // Reports the zero-based index into progress_filter_options, the same array
              // getProgressFilterArray returns.
              libraryFilterPresenter.setProgressFilterIndex(which);
              return true;
            })
        .positiveText("Apply")
        .show();
  }

  @Override
  public void showRuntimeFilterDialog(float min, float max, String maxStr) {
    // The two-slot array holds the current range so that the range bar lambda can change values
    // the Apply callback reads later. A local int could not be reassigned inside a lambda.
    int[] vals = new int[2];

    // The casts truncate, so 1.9f becomes 1. These values are sent if Apply is pressed without
    // moving the pins.
    vals[0] = (int)min;
    vals[1] = (int)max;

    MaterialDialog.SingleButtonCallback singleButtonCallback = (dialog, which) -> {
      libraryFilterPresenter.setRuntimeFilter(vals[0], vals[1]);
    };

    MaterialDialog materialDialog =
        new MaterialDialog.Builder(this)
            .customView(R.layout.slide_filter_layout, false)
            .title("Runtime Filter")
            .positiveText("Apply")
            .onPositive(singleButtonCallback)
            .build();

    View dlgVw = materialDialog.getCustomView();

    // If the custom view is null, no slider is set up and Apply sends the initial min and max.
    if (dlgVw != null) {
      RangeBar rangeBar = dlgVw.findViewById(R.id.range_slider);

      TextView minTxtVw = dlgVw.findViewById(R.id.min_runtime);
      TextView maxTxtVw = dlgVw.findViewById(R.id.max_runtime);
      minTxtVw.setText("0h");
      maxTxtVw.setText(maxStr);

      // The presenter formats each pin label from the slider value, which is parsed as an integer.
      rangeBar.setFormatter(val ->
          libraryFilterPresenter.formatRuntimeSliderTime(Integer.parseInt(val)));

      rangeBar.setRangePinsByValue(min, max);
      rangeBar.setOnRangeBarChangeListener((rangeBar1, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue) -> {
        // Each pin move overwrites vals, so Apply sends the last positions. For example, dragging
        // the pins to 30 and 120 calls setRuntimeFilter(30, 120).
        vals[0] = Integer.parseInt(leftPinValue);
        vals[1] = Integer.parseInt(rightPinValue);
      });
    }

    // Shown only after the slider is configured, so the pins first appear at min and max.
    materialDialog.show();
  }

  @Override
  public List<String> getTitleStorageArray() {
    return Arrays.asList(getResources().getStringArray(R.array.storage_filter_options));
  }

  @Override
  public List<String> getProgressFilterArray() {
    return Arrays.asList(getResources().getStringArray(R.array.progress_filter_options));
  }
}
