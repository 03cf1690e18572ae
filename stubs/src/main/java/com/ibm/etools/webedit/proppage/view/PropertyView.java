// Stand-in for com.ibm.etools.webedit.proppage.view.PropertyView (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.proppage.view;

public class PropertyView {
}
