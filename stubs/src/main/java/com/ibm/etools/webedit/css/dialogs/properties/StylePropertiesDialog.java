// Stand-in for com.ibm.etools.webedit.css.dialogs.properties.StylePropertiesDialog (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.css.dialogs.properties;

public class StylePropertiesDialog {
    public StylePropertiesDialog(Object a0, org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext a1, org.eclipse.core.runtime.IPath a2) { }
    public java.lang.Object getPropertiesContext() { return null; }
    public int open() { return 0; }
    public void setSubTitle(java.lang.String a0) { }
}
