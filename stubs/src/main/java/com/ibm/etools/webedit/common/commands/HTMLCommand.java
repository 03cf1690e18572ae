// Stand-in for com.ibm.etools.webedit.common.commands.HTMLCommand (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.common.commands;

public class HTMLCommand {
    public static class Condition {
    }
}
