/*
 * Shared selection logic for contextual action bars over a list of CabData items. Long clicks
 * toggle an item's checked flag and keep a running count. The action mode opens when the count
 * rises above zero and closes when it drops to zero, and select all, clear and delete adjust the
 * same count. Subclasses supply the item type name used in the title and act on the checked ids
 * from dataItemIds.
 */
package com.cydevan.presentation.presenter.toolbar;

import com.cydevan.presentation.model.CabData;
import com.cydevan.presentation.view.views.toolbar.CabMenu;
import com.cydevan.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import polanski.option.Option;

public abstract class CabPresenter<V extends CabMenu> {
    /**
     * The checked state lives on the items while the count lives here, so the two must always be
     * changed together.
     */
    protected List<? extends CabData> cabDataList = new ArrayList<>();
    Option<V> cabMenuOption = Option.none();
    /**
     * Counts the checked items. onItemLongClick, selectAll and clearSelection keep it in step
     * instead of recomputing it from the list.
     */
    int numberSelected = 0;

    public CabPresenter() {

    }

    public void setView(V cabMenu) {
        this.cabMenuOption = Option.ofObj(cabMenu);
    }

    public void setCabDataOption(List<? extends CabData> cabDataList) {
        // A null list keeps the previous one.
        if (cabDataList != null) this.cabDataList = cabDataList;
    }

    protected void hideCabView() {
        cabMenuOption.ifSome(CabMenu::stopActionMode);
    }

    protected void showCabView() {
        cabMenuOption.ifSome(CabMenu::startActionMode);
    }

    public void viewDetached() {
        cabMenuOption.ifSome(CabMenu::stopActionMode);
        cabMenuOption = Option.none();
    }

    protected void updateSelection() {
        cabMenuOption.ifSome(CabMenu::notifyDataSetChanged);
        if (numberSelected > 0) {
            String string = StringUtils.toPleural(getItemTypeName(), numberSelected);
            // Example: with 3 selected, the title is "3 ", then the type name passed through
            // StringUtils.toPleural, then " Selected". When the count is zero, the old title is
            // left unchanged.
            String title = String.format(Locale.US, "%s %s Selected", numberSelected, string);
            cabMenuOption.ifSome(cabMenu -> cabMenu.updateTitle(title));
        }
    }

    protected boolean isCabVisible() {
        return cabMenuOption.map(CabMenu::isCabMenuVisible).orDefault(() -> false);
    }

    public void onItemLongClick(CabData data) {
        final boolean isChecked = data.isChecked();
        // A checked item decrements the count and an unchecked one increments it; for example, 2
        // selected plus a click on an unchecked row gives 3.
        numberSelected = isChecked ? --numberSelected : ++numberSelected;
        data.setChecked(!isChecked);

        if (!isCabVisible() && numberSelected > 0) {
            showCabView();
        } else if (numberSelected < 1 && isCabVisible()) {
            hideCabView();
        }
        updateSelection();
    }

    public void onDeleteClick() {
        // Only the count is reset; the checked flags stay set, so subclasses can still read the
        // ids afterwards.
        numberSelected = 0;
    }

    public void onSelectAllButtonClick() {
        // With all items selected (for example 3 of 3) this clears; otherwise it checks the rest.
        // An empty list gives 0 >= 0, so it takes the clear path.
        if (numberSelected >= cabDataList.size()) {
            clearSelection();
        } else {
            selectAll();
        }
    }

    void clearSelection() {
        for(CabData cabData : cabDataList) {
            cabData.setChecked(false);
        }
        numberSelected = 0;
        updateSelection();
        cabMenuOption.ifSome(CabMenu::stopActionMode);
    }

    void selectAll() {
        for(CabData cabData : cabDataList) {
            // items already checked are counted in numberSelected
            if (!cabData.isChecked()) {
                numberSelected++;
            }
            cabData.setChecked(true);
        }
        updateSelection();
    }

    protected List<Long> dataItemIds() {
        final List<Long> ids = new ArrayList<>();
        for (CabData d : cabDataList) {
            if (d.isChecked()) ids.add(d.getId());
        }
        return ids;
    }

    protected abstract String getItemTypeName();

    public void onStopActionModeClick() {
        clearSelection();
    }
}
