// Stand-in for com.ibm.wdht.enablement.IEnablementResourceTypeDescriptor (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.wdht.enablement;

public interface IEnablementResourceTypeDescriptor {
}
