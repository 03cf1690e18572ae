// Stand-in for com.ibm.etools.webedit.common.attrview.pages.HTMLPage (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.common.attrview.pages;

public class HTMLPage extends com.ibm.etools.attrview.sdk.AVPage {
    public HTMLPage(java.lang.String a0) { }
    public java.lang.Object addDataComponent(Object a0) { return null; }
    public java.lang.Object addPartComponent(Object a0) { return null; }
    public void fireValueChange(com.ibm.etools.attrview.sdk.AVData a0) { }
    public org.eclipse.swt.widgets.Composite getPageContainer() { return null; }
    public com.ibm.etools.attrview.AVWidgetFactory getWidgetFactory() { return null; }
    public java.lang.Object launchCommand(Object a0) { return null; }
}
