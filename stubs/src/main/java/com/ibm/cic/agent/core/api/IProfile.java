// Stand-in for com.ibm.cic.agent.core.api.IProfile (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.cic.agent.core.api;

public interface IProfile {
    default java.lang.Object getProfileId() { return null; }
}
