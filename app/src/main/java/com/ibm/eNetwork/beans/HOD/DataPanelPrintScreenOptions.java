/*
 * Builds the print-screen options panel, which holds an optional Java print-dialog row, grouped
 * header place and text rows, grouped footer place and text rows, and a do-not-show-dialog row.
 * Both constructors add the header, footer and dialog rows in the same order. Only the
 * three-argument one stores the PrintScreenOptions and, when swingFlag is "1", adds the Java
 * print-dialog row with that object listening to it. This panel registers itself as a listener on
 * both place choices, and showOptions switches the header, footer and dialog rows on or off
 * together.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeListener;
import java.util.Properties;

public class DataPanelPrintScreenOptions extends DataPanel implements PropertyChangeListener {
    /**
     * All five rows are assigned in every constructor, so showOptions never finds them unset.
     */
    private DataChoice hPlace, fPlace;
    private DataText hText, fText;
    private DataBoolean notShowDialog;
    private DataGroup dgHeader, dgFooter;
    /**
     * Set only by the three-argument constructor; it stays null with the one-argument constructor.
     */
    private PrintScreenOptions pso;

    public DataPanelPrintScreenOptions(PrintScreenOptions pso,Environment env, String swingFlag) {
	  super(env);
    	this.pso = pso;
			
		Properties aliasNames = new Properties();

		// swingFlag must be non-null, and any value other than "1" leaves out the Java
		// print-dialog row.
		if (swingFlag.equals("1")) {
		   // Print to full Java Print Dialog
           Data dJPrintDialog = new DataBoolean(
	       "KEY_PRT_SCRN_JAVA_PRINT", "PrtScrnJavaMode",
	       "KEY_YES", "KEY_NO",
	       env,
	       env.getMessage("hod","KEY_PRT_SCRN_JAVA_Y_DESC"),
	       env.getMessage("hod","KEY_PRT_SCRN_JAVA_N_DESC"));
           addData(dJPrintDialog);
           // Changes to this row go to the PrintScreenOptions object, while the place choices
           // below report to this panel.
           dJPrintDialog.addPropertyChangeListener(pso);
		}

        // Header
        aliasNames.put("KEY_PRINT_SCREEN_LEFT", "PrtScrnPlaceLeft");
        aliasNames.put("KEY_PRINT_SCREEN_CENTER", "PrtScrnPlaceCenter");
        aliasNames.put("KEY_PRINT_SCREEN_RIGHT", "PrtScrnPlaceRight");

		// The alias map pairs each placement key with a PrtScrnPlace value, for example
		// KEY_PRINT_SCREEN_CENTER with PrtScrnPlaceCenter.
		hPlace = new DataChoice("KEY_PRINT_SCREEN_PLACE", "PrtScrnHeaderPlace",
                aliasNames, true, false, env);
        // The header and footer place rows share one key, so the section label is put in front of
        // the accessible name to tell them apart; the text rows do the same.
        hPlace.setAccessName(env.getMessage("hod","KEY_PRINT_SCREEN_HEADER").concat(env.getMessage("hod","KEY_PRINT_SCREEN_PLACE")));
		hPlace.addPropertyChangeListener(this);
        addData(hPlace, env.getMessage("hod","KEY_HDR_PLACE_DESC"));

		hText = new DataText("KEY_PRINT_SCREEN_TEXT", "PrtScrnHeaderText", env);
        hText.setAccessName(env.getMessage("hod","KEY_PRINT_SCREEN_HEADER").concat(env.getMessage("hod","KEY_PRINT_SCREEN_TEXT")));
        addData(hText, env.getMessage("hod","KEY_HDR_TEXT_DESC"));

		// Added after the place and text rows, under the header label and tied to the
		// PrtScrnHeaderPlace name with a count of 2.
		dgHeader = new DataGroup(env.getMessage("hod","KEY_PRINT_SCREEN_HEADER"), "PrtScrnHeaderPlace", 2);
		addGroup(dgHeader);

		// Footer
		Properties aliasNames1 = new Properties();

        // The footer fills its own map instead of reusing the header one, so the two choices never
        // share a Properties instance.
        aliasNames1.put("KEY_PRINT_SCREEN_LEFT", "PrtScrnPlaceLeft");
        aliasNames1.put("KEY_PRINT_SCREEN_CENTER", "PrtScrnPlaceCenter");
        aliasNames1.put("KEY_PRINT_SCREEN_RIGHT", "PrtScrnPlaceRight");

		fPlace = new DataChoice("KEY_PRINT_SCREEN_PLACE", "PrtScrnFooterPlace",
		                        aliasNames1, true, false, env);
        fPlace.setAccessName(env.getMessage("hod","KEY_PRINT_SCREEN_FOOTER").concat(env.getMessage("hod","KEY_PRINT_SCREEN_PLACE")));
		fPlace.addPropertyChangeListener(this);
        addData(fPlace, env.getMessage("hod","KEY_FTR_PLACE_DESC"));

		fText = new DataText("KEY_PRINT_SCREEN_TEXT", "PrtScrnFooterText", env);
        fText.setAccessName(env.getMessage("hod","KEY_PRINT_SCREEN_FOOTER").concat(env.getMessage("hod","KEY_PRINT_SCREEN_TEXT")));
		addData(fText, env.getMessage("hod","KEY_FTR_TEXT_DESC"));

		dgFooter = new DataGroup(env.getMessage("hod","KEY_PRINT_SCREEN_FOOTER"), "PrtScrnFooterPlace", 2);
		addGroup(dgFooter);

		// Belongs to neither group, but showOptions toggles it along with the header and footer
		// rows.
		notShowDialog = new DataBoolean("KEY_PRINT_SCREEN_NOT_SHOW_DIALOG",
		                                "PrtScrnNotShowDialog",
		                                "KEY_YES", "KEY_NO",
		                                env,
		                                env.getMessage("hod","KEY_SHOW_PRTDLG_Y_DESC"),
		                                env.getMessage("hod","KEY_SHOW_PRTDLG_N_DESC"));
	    addData(notShowDialog);

    }

	/**
	 * Constructs a new DataPanelPrintScreenOptions panel.
	 */
	public DataPanelPrintScreenOptions(Environment env) {
		// Builds the same header, footer and dialog rows as the other constructor, but adds no
		// Java print-dialog row and leaves pso null.
		super(env);

		// Header
		Properties aliasNames = new Properties();

        aliasNames.put("KEY_PRINT_SCREEN_LEFT", "PrtScrnPlaceLeft");
        aliasNames.put("KEY_PRINT_SCREEN_CENTER", "PrtScrnPlaceCenter");
        aliasNames.put("KEY_PRINT_SCREEN_RIGHT", "PrtScrnPlaceRight");

		hPlace = new DataChoice("KEY_PRINT_SCREEN_PLACE",
		                        "PrtScrnHeaderPlace",
		                        aliasNames,
		                        true, false, env);
        hPlace.setAccessName(env.getMessage("hod","KEY_PRINT_SCREEN_HEADER").concat(env.getMessage("hod","KEY_PRINT_SCREEN_PLACE")));
		hPlace.addPropertyChangeListener(this);
        addData(hPlace, env.getMessage("hod","KEY_HDR_PLACE_DESC"));

		hText = new DataText("KEY_PRINT_SCREEN_TEXT", "PrtScrnHeaderText", env);
        hText.setAccessName(env.getMessage("hod","KEY_PRINT_SCREEN_HEADER").concat(env.getMessage("hod","KEY_PRINT_SCREEN_TEXT")));
		addData(hText, env.getMessage("hod","KEY_HDR_TEXT_DESC"));

		dgHeader = new DataGroup(env.getMessage("hod","KEY_PRINT_SCREEN_HEADER"), "PrtScrnHeaderPlace", 2);
		addGroup(dgHeader);

		// Footer
        Properties aliasNames1 = new Properties();

        aliasNames1.put("KEY_PRINT_SCREEN_LEFT", "PrtScrnPlaceLeft");
        aliasNames1.put("KEY_PRINT_SCREEN_CENTER", "PrtScrnPlaceCenter");
        aliasNames1.put("KEY_PRINT_SCREEN_RIGHT", "PrtScrnPlaceRight");

		fPlace = new DataChoice("KEY_PRINT_SCREEN_PLACE",
		                        "PrtScrnFooterPlace",
		                        aliasNames1,
		                        true, false, env);
        fPlace.setAccessName(env.getMessage("hod","KEY_PRINT_SCREEN_FOOTER").concat(env.getMessage("hod","KEY_PRINT_SCREEN_PLACE")));
		fPlace.addPropertyChangeListener(this);
        addData(fPlace, env.getMessage("hod","KEY_FTR_PLACE_DESC"));

		fText = new DataText("KEY_PRINT_SCREEN_TEXT", "PrtScrnFooterText", env);
        fText.setAccessName(env.getMessage("hod","KEY_PRINT_SCREEN_FOOTER").concat(env.getMessage("hod","KEY_PRINT_SCREEN_TEXT")));
		addData(fText, env.getMessage("hod","KEY_FTR_TEXT_DESC"));

		dgFooter = new DataGroup(env.getMessage("hod","KEY_PRINT_SCREEN_FOOTER"), "PrtScrnFooterPlace", 2);
		addGroup(dgFooter);

		notShowDialog = new DataBoolean("KEY_PRINT_SCREEN_NOT_SHOW_DIALOG",
		                                "PrtScrnNotShowDialog",
		                                "KEY_YES", "KEY_NO",
		                                env,
		                                env.getMessage("hod","KEY_SHOW_PRTDLG_Y_DESC"),
		                                env.getMessage("hod","KEY_SHOW_PRTDLG_N_DESC"));
	    addData(notShowDialog);
	}

	/**
	 * Leaves the Java print-dialog row alone; passing false disables all five header, footer and
	 * dialog rows at once.
	 */
	public void showOptions (boolean bool) {
		hText.setEnabled(bool);
		hPlace.setEnabled(bool);
		fText.setEnabled(bool);
		fPlace.setEnabled(bool);
		notShowDialog.setEnabled(bool);
	}
}
