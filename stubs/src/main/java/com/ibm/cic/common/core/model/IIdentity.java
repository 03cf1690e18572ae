// Stand-in for com.ibm.cic.common.core.model.IIdentity (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.cic.common.core.model;

public interface IIdentity {
    default java.lang.String getId() { return null; }
}
