/*
 * Shows the AWT ColorRemap component inside a resizable JFace dialog by bridging SWT to AWT.
 * createDialogArea lays out a grid composite, opens an AWT Frame on it through SWT_AWT, and places
 * the remapper in a panel within that frame. It then returns the composite as the dialog area.
 */
package com.ibm.etools.host.connect.editors;

import com.ibm.eNetwork.beans.HOD.ColorRemap;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Panel;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Shell dialog class to show the color remapper
 *
 */
public class ColorPickerDialog extends TitleAreaDialog {


	
	ColorRemap mClrRemap;


	public ColorPickerDialog(Shell parentShell, ColorRemap clrRemap) {
		super(parentShell);

		// Only RESIZE and CLOSE are set, so the dialog has a close box and can be resized.
		this.setShellStyle(SWT.RESIZE | SWT.CLOSE);
		
		mClrRemap=clrRemap;
		this.setTitle("Modify Colors");
	
	}

	protected Control createDialogArea(Composite parent){
		
		GridLayout g;
		g = new GridLayout();
		g.makeColumnsEqualWidth = false;
		parent.setLayout(g);

		FormData fdDialog = new FormData();
		parent.	setLayoutData(fdDialog);


		parent.setSize(1000, 1000);
		setTitle("Map Colors");
		setMessage("Modify your colors");
		
		

	    Composite awtCont = new Composite(parent,SWT.CENTER);
	    awtCont.setSize(1000, 1000);
	    GridLayout g2;
	    g2 = new GridLayout();
	    g.makeColumnsEqualWidth = false;
	    awtCont.setLayout(g2);
		// Fills the space in both directions and hints at 700 by 700 pixels for the embedded area.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL|GridData.FILL_VERTICAL);
		gridData.widthHint=700;
		gridData.heightHint=700;
		awtCont.setLayoutData(gridData);

	    

		awtCont.setBackground(new Color(Display.getCurrent(),200, 200,  0));

	    
	    Frame frame = SWT_AWT.new_Frame(awtCont);
	    frame.setSize(600, 600);

		Panel p = new Panel(new BorderLayout()); 
	    p.setSize(600, 600);	    
	    mClrRemap.setSize(600, 600);
	    // Added without a constraint, so BorderLayout places the remapper in the center and
	    // stretches it over the panel.
	    p.add(mClrRemap);

	    frame.add(p);

    
		parent.setBackground(new Color(Display.getCurrent(),50, 50,  50));
	    
	    return awtCont;
	    
	}
	
	
	
}
