// Stand-in for com.ibm.cic.common.core.model.IFeature (installer agent API, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.cic.common.core.model;

public interface IFeature {
    default java.lang.Object computeImports() { return null; }
    default com.ibm.cic.common.core.model.IIdentity getIdentity() { return null; }
}
