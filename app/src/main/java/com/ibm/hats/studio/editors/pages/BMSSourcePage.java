/*
 * Builds a read-only text view of a source file that sits beside the editor's input file. The path
 * is derived from the input: the folder holding the input file gives the map name, and the file
 * read is "<folder>/<mapname>.bms". Lines are read one by one into a buffer and shown in a
 * fixed-width font. The page owns that font and releases it in dispose.
 */
package com.ibm.hats.studio.editors.pages;

import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.editors.BMSScreenEditor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IFileEditorInput;

public class BMSSourcePage extends Composite implements SelectionListener, StudioConstants{

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.pages.BMSSourcePage";

	/**
	 * Null until createScreenArea makes it, and released by dispose.
	 */
	private Font font = null;

	private BMSScreenEditor parentEditor;

	public BMSSourcePage(BMSScreenEditor p) {
		super (p.getContainer(), SWT.NONE);
		parentEditor = p;
		GridLayout gl = new GridLayout();
		setLayout (gl);
		GridData gd = new GridData (GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		setLayoutData(gd);
		createToolBar(this);
		createScreenArea(this);
	}

	private void createToolBar(Composite parent){

	}


	/**
	 *
	 * Creates a read-only area showing the text of the BMS source file
	 * @param parent
	 */
	private void createScreenArea(Composite parent) {
		StyledText styledText = new StyledText(parent,SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gd = new GridData (GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		styledText.setLayoutData(gd);
		IPath fileNameWorkArea = ((IFileEditorInput) parentEditor.getEditorInput()).getFile().getLocation();
		// The file name is dropped, leaving the containing folder.
		fileNameWorkArea= fileNameWorkArea.removeLastSegments(1).removeTrailingSeparator();
		// IPath.toString always uses '/', so the text after the last '/' is the folder name.
		String mapname = fileNameWorkArea.toString().substring((fileNameWorkArea.toString().lastIndexOf('/')+1));
		// For example, /ws/proj/MAP1/screen.x becomes /ws/proj/MAP1, the map name is MAP1, and the
		// path becomes /ws/proj/MAP1/MAP1.bms.
		fileNameWorkArea= fileNameWorkArea.append(new StringBuilder().append('/').append(mapname).append(".").append("bms").toString());
		// The path is converted to platform separators so FileReader can open it.
		String fileName = fileNameWorkArea.toOSString();
		StringBuffer sb = new StringBuffer("");

		// The style given here is replaced by SWT.NORMAL on the next line, so only the face and
		// the 10-point height take effect.
		FontData data = new FontData("Courier New",10,10);
		data.setStyle(SWT.NORMAL);

		// A Font holds a native resource, so it is kept in a field that dispose can free.
		font = new Font(styledText.getDisplay(), data);

		styledText.setFont(font);


		styledText.getDisplay().getFontList(null, true);

		try{
			BufferedReader br = new BufferedReader(new FileReader(fileName));

			String inputLine;


			// readLine strips line terminators, and each line gets a '\n' back, so the text always
			// uses '\n' line ends.
			while((inputLine = br.readLine()) != null){
				sb.append(inputLine).append('\n');
			}

			br.close();

		}
		catch(IOException e){
			e.printStackTrace();
		}

		styledText.setText(sb.toString());

	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {

	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {

	}
	
	public void dispose(){
		// The font can still be null if construction failed before it was created.
		if(null != font){
			font.dispose();
		}
		// The text widget is disposed as a child by super.dispose().
		super.dispose();
	}

}
