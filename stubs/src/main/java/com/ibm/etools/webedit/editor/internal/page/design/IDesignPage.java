// Stand-in for com.ibm.etools.webedit.editor.internal.page.design.IDesignPage (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.editor.internal.page.design;

public interface IDesignPage {
    default void setFreeLayoutMode(boolean a0) { }
}
