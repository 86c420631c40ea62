// Stand-in for MaterialRangeBar (not served by the registries): only what this app calls.
package com.appyvet.materialrangebar;

public interface IRangeBarFormatter {
    String format(String value);
}
