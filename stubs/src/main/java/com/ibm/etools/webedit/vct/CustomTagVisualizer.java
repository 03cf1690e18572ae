// Stand-in for com.ibm.etools.webedit.vct.CustomTagVisualizer (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.vct;

public class CustomTagVisualizer {
}
