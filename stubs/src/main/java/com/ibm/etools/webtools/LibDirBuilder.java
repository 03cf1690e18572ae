// Stand-in for com.ibm.etools.webtools.LibDirBuilder (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webtools;

public class LibDirBuilder {
}
