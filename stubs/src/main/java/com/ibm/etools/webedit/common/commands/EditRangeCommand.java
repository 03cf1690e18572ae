// Stand-in for com.ibm.etools.webedit.common.commands.EditRangeCommand (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.common.commands;

public class EditRangeCommand extends com.ibm.etools.webedit.common.commands.HTMLCommand {
    public EditRangeCommand(java.lang.String a0) { }
}
