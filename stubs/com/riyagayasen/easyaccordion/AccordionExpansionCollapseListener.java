// Stand-in for easyaccordion (not served by the registries): only what this app calls.
package com.riyagayasen.easyaccordion;

public interface AccordionExpansionCollapseListener {
    void onExpanded(AccordionView accordionView);

    void onCollapsed(AccordionView accordionView);
}
