// Stand-in for com.ibm.etools.webedit.common.commands.CommandTarget (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.common.commands;

public interface CommandTarget {
    default java.lang.Object getActiveSubModelContext() { return null; }
}
