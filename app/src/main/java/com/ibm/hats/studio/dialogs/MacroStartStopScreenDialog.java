/*
 * A JFace dialog that shows a wrapping message above a read-only drop-down of screen names. The
 * names come from a copy of the vector passed to setScreens, so that call must happen before the
 * dialog is opened. The combo is filled once, when the dialog area is built. On OK the chosen name
 * is saved before the dialog closes, and getSelectedScreen reads it afterwards. It stays null if
 * the dialog is cancelled.
 */
package com.ibm.hats.studio.dialogs;

import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Given a list of screens, displays a dropdown combo
 * that allows the user to select one of them.
 */
public class MacroStartStopScreenDialog extends Dialog {
	
	private String title="";
	private String msg="";
	
	private String selectedScreen = null;
	/**
	 * Defaults to an empty vector, so the combo is simply empty if setScreens is never called.
	 */
	private Vector screens = new Vector();
	
	private Combo screensCombo;
	
	@Override
	public Point getInitialSize(){
		Point p = new Point(0,0);
		// If the superclass size computation throws, the (0,0) fallback lets the 400x250 minimum
		// below decide the size.
		try{
			p = super.getInitialSize();
		}
		catch(Exception e){
			//Do nothing
		}
		
		// Each axis is raised to at least this minimum, so a computed 300x320 becomes 400x320.
		int x = 400;
		int y = 250;
		
		p.x = Math.max(x,p.x);
		p.y = Math.max(y,p.y);
				
		return p;
	}

	public MacroStartStopScreenDialog(Shell parent, String title, String message) {
		super(parent);
		
		this.title=title;
		this.msg=message;
	}

	protected void configureShell(Shell newShell){
		super.configureShell(newShell);
		newShell.setText(title);
	}

	protected Control createDialogArea(Composite parent){
			
		Composite composite = (Composite)super.createDialogArea(parent);
		
		GridLayout layout = new GridLayout();
		layout.numColumns=2;
		layout.marginHeight = 15;
		layout.marginWidth=5;
		composite.setLayout(layout);
		
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL |GridData.FILL_BOTH);
		composite.setLayoutData(data);
		
				
		Label l = new Label(composite, SWT.WRAP);
		l.setText(msg);
		
		GridData data1 = new GridData(GridData.FILL_HORIZONTAL);
		data1.horizontalSpan=2;
		l.setLayoutData(data1);
				
		
		screensCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		screensCombo.setFocus();
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.horizontalIndent=15;		
		screensCombo.setLayoutData(data2);
		
		buildScreenCombo();
		
		return composite;
	}
	
	
	private void buildScreenCombo(){
		
		for(int i=0; i<screens.size(); i++){
			screensCombo.add((String)screens.elementAt(i));
		}
		
		// With an empty list nothing is selected, and okPressed then reports null.
		screensCombo.select(0);		
	}
	
	public void setScreens(Vector screens){
		// The shallow copy keeps later edits to the caller's vector out of the combo. Elements
		// must be Strings, because buildScreenCombo casts each one.
		this.screens = (Vector)(screens.clone());	
	}

	public String getSelectedScreen(){
		return selectedScreen;
	}

	protected void okPressed(){
		// The selection is read before close(), because closing disposes the combo widget.
		int index = screensCombo.getSelectionIndex();
		selectedScreen  = index < 0 ? null : screensCombo.getItem(index);
		
		setReturnCode(OK);
		close();		
	}

}
