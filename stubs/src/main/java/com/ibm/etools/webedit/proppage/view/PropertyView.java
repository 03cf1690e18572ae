// Stand-in for com.ibm.etools.webedit.proppage.view.PropertyView (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.proppage.view;

public class PropertyView {
}
