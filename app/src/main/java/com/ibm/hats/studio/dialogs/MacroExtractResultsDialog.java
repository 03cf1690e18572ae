/*
 * Collects macro extract results by name, lets the user pick one from a combo box, and shows its
 * data in a read-only styled text box. addExtractData turns any plane data on the event into rows
 * of colon-separated uppercase hex values. It stores the data and the plane type in two tables
 * keyed by extract name, then calls showExtractData, which the combo's selection handler also
 * calls. For any plane other than "text", showExtractData splits the stored string again and gives
 * each value a style range. Colour planes use colours that createColors makes on first use and
 * that close releases.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class MacroExtractResultsDialog extends Window implements SelectionListener 
{

	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.MacroExtractResultsDialog";
	
	/**
	 * Maps an extract name to its text or hex string; planes maps the same name to the plane type
	 * that showExtractData uses to choose how to render it.
	 */
	private Hashtable extracts = new Hashtable();
	private Hashtable planes = new Hashtable();
	
	private Combo nameCombo;
	private StyledText dataText;
	private int sessionType = 0;
	/**
	 * Set only by createColors, so close disposes the ten colours only once they exist.
	 */
	private boolean colorsCreated = false;
	
	/**
	 * Made with the instance and disposed in close whether or not the plane colours were ever
	 * created.
	 */
	private final Color background = new Color(Display.getCurrent(), 228, 228, 228);

	private Color blue;
	private Color green;
	private Color cyan;
	private Color red;
	private Color brown;
	private Color lightBlue;
	private Color lightGreen;
	private Color lightCyan;
	private Color lightRed;
	private Color lightMagenta;

	/**
	 * Create a new instance of the dialog.
	 * 
	 * @param shell The parent shell for this dialog (can be null)
	 */
	public MacroExtractResultsDialog(Shell shell) {
		super(shell);
	}
	
	public boolean close() {
		if (colorsCreated) {
			blue.dispose();
			green.dispose();
			cyan.dispose();
			red.dispose();
			brown.dispose();
			lightBlue.dispose();
			lightGreen.dispose();
			lightCyan.dispose();
			lightRed.dispose();
			lightMagenta.dispose();
		}
		background.dispose();
		return super.close();
	}

	/**
	 * @see org.eclipse.jface.window.Window#configureShell(Shell)
	 */
	public void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(HatsPlugin.getString("MACRO_EXTRACT_RESULTS_DIALOG"));
	}

	public Control createContents(Composite parent) {
		Composite control = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		control.setLayout(layout);
		control.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		//label and combo for the list of extract names
		createLabel(control, HatsPlugin.getString("MACRO_EXTRACT_RESULTS_EXTRACT_NAME"));
		nameCombo = createCombo(control);
		nameCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameCombo.addSelectionListener(this);
		
		//text field for the extract data
		int style = SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL;

		//If this is a mirrored machine, keep the multiline text box left to right
		if(StudioFunctions.isMirroredHATS())
			style = style | SWT.LEFT_TO_RIGHT;

		dataText = new StyledText(control, style);
		
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		dataText.setLayoutData(data);
		dataText.setFont(JFaceResources.getFont(JFaceResources.TEXT_FONT));
		dataText.setBackground(background);
		return control;
	}
	
	public Point getInitialSize() {
		return new Point(480, 370);
	}
	
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.H_SCROLL);
		label.setText(text);
		return label;
	}
	
	private Combo createCombo(Composite parent) {
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		return combo;
	}
	
	public void addExtractData(String extractName, MacroExtractInfo eInfo, String extractData, MacroExtractEvent meEv) {
		if (extractName == null) return;
		
		// Kept for decodeColor, where value 6 renders differently when the session type is 2.
		sessionType = meEv.getPS().getSessionType();
		
		char planeData[][] = (char[][])null;
		String planeType = "text";

		// Only the first non-null plane is used, checked in the order colour, field, extended
		// field, grid, DBCS; with none, the caller's extractData is kept and the type stays
		// "text".
		if (meEv.getColorData() != null) {
			planeData = meEv.getColorData();
			planeType = "color";
		} else if (meEv.getFieldData() != null) {
			planeData = meEv.getFieldData();
			planeType = "field";
		} else if (meEv.getExtendedFieldData() != null) {
			planeData = meEv.getExtendedFieldData();
			planeType = "extField";
		} else if (meEv.getGridData() != null) {
			planeData = meEv.getGridData();
			planeType = "grid";
		} else if (meEv.getDBCSData() != null) {
			planeData = meEv.getDBCSData();
			planeType = "dbcs";
		}
		// Each row becomes hex values, each followed by a colon, then a newline; a row holding
		// chars 1 and 47 becomes "1:2F:\n", and this replaces the extractData argument.
		if (planeData != null) {
			extractData = "";
			for (int c=0; c<planeData.length; c++) {
				StringBuffer rowData = new StringBuffer();
				for (int d=0; d<planeData[c].length; d++) {
					int val = planeData[c][d];
					
					rowData.append(Integer.toHexString(val).toUpperCase() + ":");
				}
				extractData += rowData.toString() + "\n";
			}
		}
		
		boolean alreadyExists = false;
		int index = -1;
		for (int i=0; i<nameCombo.getItemCount(); i++) {
			if (nameCombo.getItem(i).equals(extractName)) {
				index = i;
				alreadyExists = true;
				break;
			}
		}
		// A new name, or an extract whose overwrite flag is set, stores fresh data and plane type
		// and selects the last combo item.
		if ((!alreadyExists) || (eInfo.getOverwriteVariable())) {
			nameCombo.add(extractName);
			nameCombo.select(nameCombo.getItemCount() - 1);
			
			extracts.put(extractName, extractData);
			planes.put(extractName, planeType);
		} else {
			// Otherwise the new data is appended to the stored data, and the plane type first
			// stored for that name is kept.
			nameCombo.select(index);
			
			String oldData = (String)extracts.get(extractName);
			if (oldData == null) oldData = "";
			extracts.put(extractName, oldData.concat(extractData));
		}
		
		showExtractData(extractName);
	}
	
	private void showExtractData(String extractName) {
		String data = (String)extracts.get(extractName);
		String plane = (String)planes.get(extractName);
		
		if (data == null) {
			dataText.setText("");
		}
		
		if (plane.equals("color")) {
			createColors();
		}
		// Rows were joined as "v:v:\n", so a token after a newline arrives as "\nv"; with
		// "1:2:\n3:4:\n" the tokens are 1, 2, "\n3", 4, "\n", and the last one ends the loop.
		if (!plane.equals("text")) {
			StringTokenizer st = new StringTokenizer(data, ":");
			StringBuffer sb = new StringBuffer(st.countTokens());
			int styleCounter = 0;
			
			int i=0;
			// The trailing newline token gets no range, so five tokens give four ranges in the
			// example above.
			StyleRange[] styles = new StyleRange[st.countTokens()-1];
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				
				if(token.indexOf("\n")!=-1) {
					token = token.replaceAll("\n", "");

					if(!st.hasMoreTokens()) //this will be the last, don't add extra stuff
						break;

					sb.append("\n");
					// Moves the range offset past the newline just appended so later ranges stay
					// aligned with the text.
					styleCounter++;
				}
				
				if (plane.equals("color")) {
					sb.append(token);
					
					// Colour tokens are single hex digits from 0 to F, so each range covers one
					// character coloured by decodeColor.
					styles[i] = new StyleRange(styleCounter, 1, decodeColor(token), null, SWT.NORMAL);
					
					styleCounter++;
					i++;;
				} else {
					// Pads to two digits and adds a bar, so every cell is three characters wide,
					// which matches the step of 3 below; for example "A" becomes "0A|".
					if (token.length() < 2) sb.append("0" + token + "|");
					else sb.append(token + "|");
					
					// Non-zero cells are shown in blue and zero cells in black.
					if(!token.equals("0")) {
						styles[i] = new StyleRange(styleCounter, 2, Display.getCurrent().getSystemColor(SWT.COLOR_BLUE), null, SWT.NORMAL);
						
						i++;;
					} else {
						styles[i] = new StyleRange(styleCounter, 2, Display.getCurrent().getSystemColor(SWT.COLOR_BLACK), null, SWT.NORMAL);
						
						i++;;
					}
					
					//two hex digits plus the separator
					styleCounter+=3;
				}
			}
			
			dataText.setText(sb.toString());
			dataText.setStyleRanges(styles);
		} else {
			dataText.setText(data);
		}
	}
	
	/**
	 * Runs at most once per dialog; the flag stops repeated allocation and lets close know which
	 * colours to dispose.
	 */
	private void createColors() {
		if (!colorsCreated) {
			colorsCreated = true;
			
			blue = new Color(Display.getCurrent(), 0, 0, 250);
			green = new Color(Display.getCurrent(), 0, 235, 0);
			cyan = new Color(Display.getCurrent(), 0, 212, 212);
			red = new Color(Display.getCurrent(), 250, 0, 0);
			brown = new Color(Display.getCurrent(), 123, 62, 62);
			lightBlue = new Color(Display.getCurrent(), 173, 216, 230);
			lightGreen = new Color(Display.getCurrent(), 144, 238, 144);
			lightCyan = new Color(Display.getCurrent(), 224, 255, 255);
			lightRed = new Color(Display.getCurrent(), 255, 64, 64);
			lightMagenta = new Color(Display.getCurrent(), 255, 112, 255);
		}
	}

	/**
	 * Parses the token as hex, so "C" selects case 12; values outside 1 to 15 fall through to
	 * black, and 0 does too.
	 */
	private Color decodeColor(String color) {
		switch(Integer.parseInt(color, 16)){
			case 1:
				return blue;
			case 2:
				return green;
			case 3:
				return cyan;
			case 4:
				return red;
			case 5:
				return Display.getCurrent().getSystemColor(SWT.COLOR_MAGENTA);
			case 6:
				if(sessionType==2)
					return Display.getCurrent().getSystemColor(SWT.COLOR_YELLOW);
				else
					return brown;
			case 7:
				return Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
			case 8:
				return Display.getCurrent().getSystemColor(SWT.COLOR_GRAY);
			case 9:
				return lightBlue;
			case 10:
				return lightGreen;
			case 11:
				return lightCyan;
			case 12:
				return lightRed;
			case 13:
				return lightMagenta;
			case 14:
				return Display.getCurrent().getSystemColor(SWT.COLOR_YELLOW);
			case 15:
				return Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
			default:
				return Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
		}
	}

	/**
	 * Reselects the stored extract so the text box shows the chosen name's data with its plane
	 * rendering.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == nameCombo) {
			if (nameCombo.getSelectionIndex() != -1) {
				showExtractData(nameCombo.getItem(nameCombo.getSelectionIndex()));
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {}
	
}
