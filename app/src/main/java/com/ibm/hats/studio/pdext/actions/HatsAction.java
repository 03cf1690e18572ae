/*
 * Base for the HATS actions in the page editor. getCommandForExec stores the current edit domain
 * in domain and only then asks the subclass for its command. getShell, getCaretNode and
 * getCaretPosition read domain, so they work only after that call. For enablement,
 * getCommandForUpdate hands out a cached placeholder instead.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.hats.studio.pdext.commands.HatsCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public abstract class HatsAction  extends CommandAction {
	public final static String Copyright = "© Copyright IBM Corp. 2007, 2013.";
 
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.HatsAction";

	/**
	 * Set from getTarget() on each execution and null until the first one.
	 */
	protected HTMLEditDomain domain;

	private Command command;

	public HatsAction() {
		super(null, null);
	}

	public HatsAction(String id, String text) {
		super(id, text);
	}

	public HatsAction(String id, String text, ImageDescriptor image, ImageDescriptor hoverImage, ImageDescriptor disabledImage) {
		super(id, text, image, hoverImage, disabledImage);
	}

	public HatsAction(String id, String text, String toolTipText, ImageDescriptor image, ImageDescriptor hoverImage, ImageDescriptor disabledImage) {
		super(id, text, toolTipText, image, hoverImage, disabledImage);
	}

	abstract protected HatsCommand getHatsCommand();

	/**
	 * With no target, the action has no command to run.
	 */
	final protected Command getCommandForExec() {
		domain = getTarget();
		if (domain == null)
			return null;		
		return getHatsCommand();
	}

	/**
	 * Computes enablement only: with a target, one cached placeholder command is returned. The
	 * real command, whose getHatsCommand may open a prompt or an edit wizard, is built only by
	 * getCommandForExec.
	 */
	protected Command getCommandForUpdate() {
		if (getTarget() == null)
			return null;
		if (command == null) {
			command = new Command();
		}
		return command;
	}
	
	/**
	 * Dialogs opened by subclasses are parented to the edit domain's dialog parent.
	 */
	protected Shell getShell() {
		return domain.getDialogParent();
	}
	
	protected Node getCaretNode() {
		HTMLSelectionMediator sel = domain.getSelectionMediator();
		if (sel == null)
			return null;
		Range range = sel.getRange();
		if (range == null)
			return null;
		// The end container is used, so when a selection spans nodes, the node where it ends is
		// returned.
		Node node = range.getEndContainer();
		if (node == null)
			return null;
		return node;
	}
	
	/**
	 * Returns the HTMLEditor caret offset when the domain is one, otherwise the start offset of
	 * the text widget's selection, and 0 when neither is available or any exception is raised.
	 */
	protected int getCaretPosition() {
		try{
			if (domain instanceof HTMLEditor)
				return ((HTMLEditor)domain).getCaretOffset();
			else {
				if (domain.getTextWidget() == null)
					return 0;
				Point point = domain.getTextWidget().getSelection();
				if (point == null)
					return 0;
				return point.x;		
			}
		}
		catch (Exception e) {
			return 0;
		}
	}
}
