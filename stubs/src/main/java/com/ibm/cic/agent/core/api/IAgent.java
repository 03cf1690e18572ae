// Stand-in for com.ibm.cic.agent.core.api.IAgent (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.cic.agent.core.api;

public interface IAgent {
    default com.ibm.cic.common.core.model.IOffering findInstalledOffering(com.ibm.cic.agent.core.api.IProfile a0, com.ibm.cic.common.core.model.SimpleIdentity a1) { return null; }
    default com.ibm.cic.agent.core.api.IProfile[] getAllProfiles() { return null; }
    default com.ibm.cic.common.core.model.IFeature[] getInstalledFeatures(com.ibm.cic.agent.core.api.IProfile a0, com.ibm.cic.common.core.model.IOffering a1) { return null; }
    default boolean isCheckingPrerequisites() { return false; }
}
