// Stand-in for com.ibm.etools.wcttoolkit.launch.WCTRuntime (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.wcttoolkit.launch;

public class WCTRuntime {
}
