// Stand-in for com.ibm.cic.common.core.model.SimpleIdentity (installer agent API, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.cic.common.core.model;

public class SimpleIdentity implements com.ibm.cic.common.core.model.IIdentity {
    private final java.lang.String id;
    public SimpleIdentity(java.lang.String a0) { id = a0; }
    public java.lang.String getId() { return id; }
}
