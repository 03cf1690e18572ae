// Stand-in for com.ibm.etools.webedit.common.commands.HTMLCommand (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.common.commands;

public class HTMLCommand extends org.eclipse.gef.commands.Command {
    public static class Condition {
    }
}
