/*
 * A single callback that receives a pasted text value.
 */
package com.example.wesosdqueso.wowgroupfiller;

public interface PasteAction {
    void paste(String value);
}
