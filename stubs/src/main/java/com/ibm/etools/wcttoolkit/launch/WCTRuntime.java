// Stand-in for com.ibm.etools.wcttoolkit.launch.WCTRuntime (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.wcttoolkit.launch;

public class WCTRuntime {
}
