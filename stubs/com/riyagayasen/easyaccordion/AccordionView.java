// Stand-in for easyaccordion (not served by the registries): only what this app calls.
package com.riyagayasen.easyaccordion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical section whose first child is the heading: a tap on it shows or hides the other
 * children and tells the listener. Starts collapsed.
 */
public class AccordionView extends LinearLayout {

    private boolean expanded;
    private AccordionExpansionCollapseListener listener;

    public AccordionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) getChildAt(0).setOnClickListener(v -> setExpanded(!expanded));
        setExpanded(false);
    }

    public void setOnExpandCollapseListener(AccordionExpansionCollapseListener listener) {
        this.listener = listener;
    }

    private void setExpanded(boolean expanded) {
        boolean changed = this.expanded != expanded;
        this.expanded = expanded;
        for (int i = 1; i < getChildCount(); i++) getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (changed && listener != null) {
            if (expanded) listener.onExpanded(this); else listener.onCollapsed(this);
        }
    }
}
