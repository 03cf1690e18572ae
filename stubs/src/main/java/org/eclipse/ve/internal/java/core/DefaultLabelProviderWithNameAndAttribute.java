// Stand-in for org.eclipse.ve.internal.java.core.DefaultLabelProviderWithNameAndAttribute (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.core;

public class DefaultLabelProviderWithNameAndAttribute {
    public DefaultLabelProviderWithNameAndAttribute(java.lang.String a0) { }
    public DefaultLabelProviderWithNameAndAttribute() { }
    public org.eclipse.swt.graphics.Image getImage(java.lang.Object a0) { return null; }
    public java.lang.String getText(java.lang.Object a0) { return null; }
}
