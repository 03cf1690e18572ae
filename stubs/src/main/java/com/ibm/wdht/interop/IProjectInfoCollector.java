// Stand-in for com.ibm.wdht.interop.IProjectInfoCollector (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.wdht.interop;

public interface IProjectInfoCollector {
}
