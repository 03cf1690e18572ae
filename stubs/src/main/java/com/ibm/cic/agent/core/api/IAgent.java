// Stand-in for com.ibm.cic.agent.core.api.IAgent (installer agent API, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.cic.agent.core.api;

public interface IAgent {
    default com.ibm.cic.common.core.model.IOffering findInstalledOffering(com.ibm.cic.agent.core.api.IProfile a0, com.ibm.cic.common.core.model.SimpleIdentity a1) { return null; }
    default com.ibm.cic.agent.core.api.IProfile[] getAllProfiles() { return new com.ibm.cic.agent.core.api.IProfile[0]; }
    default com.ibm.cic.common.core.model.IFeature[] getInstalledFeatures(com.ibm.cic.agent.core.api.IProfile a0, com.ibm.cic.common.core.model.IOffering a1) { return new com.ibm.cic.common.core.model.IFeature[0]; }
    default boolean isCheckingPrerequisites() { return false; }
}
