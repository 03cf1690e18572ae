// Stand-in for com.ibm.cic.common.core.model.SimpleIdentity (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.cic.common.core.model;

public class SimpleIdentity implements com.ibm.cic.common.core.model.IIdentity {
    public SimpleIdentity(java.lang.String a0) { }
}
