// Stand-in for com.ibm.cic.agent.core.api.IProfile (installer agent API, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.cic.agent.core.api;

public interface IProfile {
    default java.lang.Object getProfileId() { return null; }
}
