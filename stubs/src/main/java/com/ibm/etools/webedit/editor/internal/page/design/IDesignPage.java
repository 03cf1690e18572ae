// Stand-in for com.ibm.etools.webedit.editor.internal.page.design.IDesignPage (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.editor.internal.page.design;

public interface IDesignPage {
    default void setFreeLayoutMode(boolean a0) { }
}
