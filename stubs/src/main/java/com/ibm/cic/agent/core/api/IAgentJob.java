// Stand-in for com.ibm.cic.agent.core.api.IAgentJob (installer agent API, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.cic.agent.core.api;

public interface IAgentJob {
    default boolean isInstall() { return false; }
    default boolean isModify() { return false; }
    default boolean isUpdate() { return false; }
}
