// Stand-in for com.ibm.etools.webedit.common.commands.EditRangeCommand (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.common.commands;

public class EditRangeCommand extends com.ibm.etools.webedit.common.commands.HTMLCommand {
    public static final com.ibm.etools.webedit.common.commands.HTMLCommand.Condition FLM_ADD_CELL = new com.ibm.etools.webedit.common.commands.HTMLCommand.Condition();
    public EditRangeCommand(java.lang.String a0) { }
    private org.w3c.dom.ranges.Range fRange;
    protected boolean canDoExecute() { return false; }
    public com.ibm.etools.webedit.common.commands.CommandTarget getCommandTarget() { return null; }
    public org.w3c.dom.Document getDocument() { return null; }
    public org.w3c.dom.Document getDocument(org.w3c.dom.Node a0) { return null; }
    public com.ibm.etools.webedit.common.commands.EditQuery getEditQuery() { return null; }
    public org.w3c.dom.ranges.Range getRange() { return fRange; }
    public void setRange(org.w3c.dom.ranges.Range a0) { this.fRange = a0; }
}
