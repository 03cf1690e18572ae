/*
 * Base for the macro editor's property pages. It builds labelled text fields, separators and
 * checkboxes for a two-column grid, and turns page edits into a GEF command that runs on the
 * editor's command stack. Subclasses supply the widgets through createContents and the edit
 * through createUpdateCommand, which returns null when nothing changed. Each field made by
 * createField registers this page as its focus listener, so the field's whole text is selected
 * when it gains focus.
 */
package com.ibm.hats.vme.properties;

import com.ibm.hats.vme.editor.VmeEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.dialogs.PropertyPage;

public abstract class AbstractVmePropertiesPage extends PropertyPage implements
		FocusListener {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/**
	 * Adds a caption label and then a text box, which together fill one row of a two-column grid.
	 * A width of -1 lets the box stretch across the free space; any other value is a fixed width
	 * hint.
	 */
	protected Text createField(Composite parent, String caption,
			boolean readOnly, int width) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(caption);
		Text text = new Text(parent, SWT.BORDER
				+ (readOnly ? SWT.READ_ONLY : SWT.NONE));
		GridData gd = new GridData();
		if (width != -1) {
			gd.widthHint = width;
		} else {
			gd = new GridData(GridData.FILL_HORIZONTAL);
		}
		text.setLayoutData(gd);
		text.addFocusListener(this);
		return text;
	}

	/**
	 * Unlike the blank spacer labels used by subclasses, this draws a horizontal line across both
	 * columns.
	 */
	protected Label createSeparator(Composite parent) {
		Label separator = new Label(parent, SWT.SEPARATOR + SWT.HORIZONTAL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		separator.setLayoutData(gd);
		return separator;
	}

	protected Button createCheckbox(Composite parent, String text) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText(text);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		button.setLayoutData(gd);
		return button;
	}

	/**
	 * Only a VmePropertyDialog container gives an editor; in any other container the result is
	 * null.
	 */
	public VmeEditor getVmeEditor() {
		if (getContainer() instanceof VmePropertyDialog) {
			VmePropertyDialog d = (VmePropertyDialog) getContainer();
			return d.getVmeEditor();
		}
		return null;
	}

	protected abstract Command createUpdateCommand();

	/**
	 * Nothing runs when there are no changes or no editor. Going through the command stack lets
	 * the edit be undone like other editor changes.
	 */
	protected void executeUpdateCommand() {
		Command command = createUpdateCommand();
		if (command != null && getVmeEditor() != null) {
			getVmeEditor().getDesignPage().getCommandStack().execute(command);
		}
	}

	protected abstract Control createContents(Composite parent);

	/**
	 * Both file getters assume an editor whose input is a file input.
	 */
	public IProject getProject() {
		IFile file = ((IFileEditorInput) getVmeEditor().getEditorInput())
				.getFile();
		return file.getProject();
	}

	public IFile getMacroFile() {
		IFile file = ((IFileEditorInput) getVmeEditor().getEditorInput())
				.getFile();
		return file;
	}

	protected void performApply() {
		Command cmd = createUpdateCommand();
		if (cmd != null) {
			getVmeEditor().getDesignPage().getCommandStack().execute(cmd);
		}
	}

	public void focusGained(FocusEvent e) {
		if (e.getSource() instanceof Text) {
			((Text) e.getSource()).selectAll();
		}
	}

	public void focusLost(FocusEvent e) {
	}

}
