// Stand-in for com.ibm.wdht.interop.IProjectInfoCollector (host-tools enablement/interop plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.wdht.interop;

public interface IProjectInfoCollector {
}
