// Stand-in for com.ibm.etools.webedit.common.commands.HTMLCommand (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.common.commands;

public class HTMLCommand extends org.eclipse.gef.commands.Command {
    public static class Condition {
    }
}
