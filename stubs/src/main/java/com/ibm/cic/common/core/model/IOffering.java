// Stand-in for com.ibm.cic.common.core.model.IOffering (installer agent API, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.cic.common.core.model;

public interface IOffering {
    default com.ibm.cic.common.core.model.IIdentity getIdentity() { return null; }
}
