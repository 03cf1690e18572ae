// Stand-in for com.ibm.etools.webedit.common.commands.CommandTarget (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.common.commands;

public interface CommandTarget {
    default java.lang.Object getActiveSubModelContext() { return null; }
}
