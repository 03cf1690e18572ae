/*
 * Builds a panel of bidirectional, Thai and DBCS language options whose items depend on the
 * session type string given to the constructor, and keeps their enabled states and values
 * consistent as properties change. Each add method appends Data items with addData and then one
 * DataGroup that gets the first item's property name and the number of items just added. The panel
 * listens to several of its own items and to code page events, so propertyChange reacts to
 * textTypeDisp, smartOrdering, UDC_SETTING, codePage and RTLFile changes, and for session "5" then
 * recomputes the print RTL controls from is_bidi and is_arabic. setProperties loads saved values
 * and reapplies the same rules, and setSlaves relies on the parent panel kept by the four-argument
 * constructor.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.UDCDirectoryInterface;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class DataPanelLanguage extends DataPanel implements PropertyChangeListener {
   private DataBoolean textTypeDisp;
   private DataBoolean smartOrder;
   private DataBoolean showTextAttr;
   private DataBoolean bidiMode;
   /**
    * Copy of sessionType that propertyChange and focusGained test to decide which follow-up rules
    * apply.
    */
   String session;

   // true until the first code page change has been handled
   boolean init = true;
   private DataBoolean printRTLFile;
   /**
    * Set from the most recent code page seen by propertyChange or setProperties, or by
    * setBidiEnable; these flags decide whether the print RTL and swap items can be enabled.
    */
   private boolean is_bidi = false;
   private boolean is_adobe_print = false;
   private boolean is_windows_print = false;
   /**
    * Created on the first DBCS code page event and reused for later ones.
    */
   private UDCDirectoryInterface udcDirectory;
   private String sessionType;
   private Config config;
   private DataPanel dataPanel;
   private DataBoolean printSymmetricSwap;
   private DataBoolean printNumericSwap;
   private boolean is_arabic = false;
   /**
    * The UDC on/off item; it and the table choice below are created only by addDbcs, so they stay
    * null for session types "3" and "4".
    */
   private DataBoolean db;
   private DataChoice dc;
   /**
    * Created only by addThaiPrint, that is only for session "5".
    */
   private DataChoice thaiDisplayMode;
   private boolean bIsBeansMode;
   
   /**
	 * Constructor without config and parent data panel.
	 */
	public DataPanelLanguage(String sessionType, Environment e) {
		// This constructor keeps no config or parent panel, so setSlaves cannot be used on a panel
		// built this way.
		super(e);
		this.sessionType = sessionType;
		session = sessionType;
		// The session type alone chooses the groups; a value other than "1" to "5" leaves the
		// panel without items.
		if (sessionType.equals("1")) {
			addEditBidi();
			addThai();
			addDbcs();
		}
		else if (sessionType.equals("2")) {
			addEditBidi();
			addDisplayBidi();
			addThai();
			addDbcs();
		}
		else if (sessionType.equals("4")) {
			addThai();
		}
		else if (sessionType.equals("3")) {
			addThai();
			addBidiVT();
		}
		else if (sessionType.equals("5")) {
			addBidiPrint();
			addThaiPrint();
			addDbcs();
		}
	}
		
	 /**
	 * @param sessionType Specifies which language options the panel shows.
	 * @param e Specifies the environment
	 * @param c Specifies the configuration
	 * @param p Specifies the parent data panel
	 */
	public DataPanelLanguage(String sessionType, Environment e, Config c, DataPanel p) {
		super(e);
		this.sessionType = sessionType;
		// bIsBeansMode still holds its default false here, so the config and parent panel are
		// kept; setSlaves later reads the parent panel.
		if (!bIsBeansMode) {
			config = c;
			dataPanel = p;
		}
		session = sessionType;
		if (sessionType.equals("1")) {
			addEditBidi();
			addThai();
			addDbcs();
		}
		else if (sessionType.equals("2")) {
			addEditBidi();
			addDisplayBidi();
			addThai();
			addDbcs();
		}
		else if (sessionType.equals("4")) {
			addThai();
		}
		else if (sessionType.equals("3")) {
			addThai();
			addBidiVT();
		}
		else if (sessionType.equals("5")) {
			addBidiPrint();
			addThaiPrint();
			addDbcs();
		}
	}

	private void addEditBidi() {

		addData(
			new DataChoice(
				"KEY_NUMERAL_SHAPE",
				"numeralShape",
				Session.numeralShapesMap(),
				false,
				false,
				env),
			env.getMessage("hod", "KEY_NUM_SHAPE_DESC"));

		addData(
			new DataBoolean(
				"KEY_TEXT_TYPE",
				"textType",
				"KEY_VISUAL",
				"VISUAL",
				"KEY_LOGICAL",
				"LOGICAL",
				env,
				env.getMessage("hod", "KEY_TEXT_TYPE_V_DESC"),
				env.getMessage("hod", "KEY_TEXT_TYPE_L_DESC")));

		addData(
			new DataBoolean(
				"KEY_TEXT_ORIENTATION",
				"textOrientation",
				"KEY_LEFT_TO_RIGHT",
				"LEFTTORIGHT",
				"KEY_RIGHT_TO_LEFT",
				"RIGHTTOLEFT",
				env,
				env.getMessage("hod", "KEY_ORIENTATION_L_DESC"),
				env.getMessage("hod", "KEY_ORIENTATION_R_DESC")));

		addData(
			new DataBoolean(
				"KEY_ROUNDTRIP",
				"roundTrip",
				"KEY_ROUNDTRIP_ON",
				"ON",
				"KEY_ROUNDTRIP_OFF",
				"OFF",
				env,
				env.getMessage("hod", "KEY_RT_ON_DESC"),
				env.getMessage("hod", "KEY_RT_OFF_DESC")));

		// The group gets the property name of the first item added above and 4, the number of
		// items it covers.
		addGroup(
			new DataGroup(
				env.getMessage("hod", "KEY_BIDI_EDIT_OPTIONS"),
				"numeralShape",
				4));
	}

	private void addDisplayBidi() {

		addData(
			new DataBoolean(
				"KEY_LAMALEF",
				"AllocateSpaceForLamAlef",
				"KEY_LAMALEFON",
				"LAMALEFON",
				"KEY_LAMALEFOFF",
				"LAMALEFOFF",
				env,
				env.getMessage("hod", "KEY_LAMALEF_ON_DESC"),
				env.getMessage("hod", "KEY_LAMALEF_OFF_DESC")));

		addData(
			new DataBoolean(
				"KEY_RTLUNICODE",
				"RTLUnicodeOverride",
				"KEY_RTLUNICODEON",
				"RTLUNICODEON",
				"KEY_RTLUNICODEOFF",
				"RTLUNICODEOFF",
				env,
				env.getMessage("hod", "KEY_RTLUNICODE_ON_DESC"),
				env.getMessage("hod", "KEY_RTLUNICODE_OFF_DESC")));

		addGroup(
			new DataGroup(
				env.getMessage("hod", "KEY_BIDI_DISPLAY_OPTIONS"),
				"AllocateSpaceForLamAlef",
				2));
	}

	private void addBidiPrint() {
		
		printRTLFile = new DataBoolean("KEY_PRINT_RTL_FILE", "RTLFile", "KEY_YES", "KEY_NO", env, env.getMessage("hod", "RTL_PRINT_Y_DESC"), env.getMessage("hod", "RTL_PRINT_N_DESC"));
		printRTLFile.setValue("RTLFile");
		// Starts disabled; a bidi code page turns it on through propertyChange, setProperties or
		// setBidiEnable.
		printRTLFile.setEnabled(false);
		addData(printRTLFile);
		printRTLFile.addPropertyChangeListener(this);
		
		printSymmetricSwap = new DataBoolean("KEY_PRINT_SYMMETRIC_SWAP", "SymmetricSwap", "KEY_YES", "KEY_NO", env,  env.getMessage("hod", "SYMMETRIC_SWAP_Y_DESC"), env.getMessage("hod", "SYMMETRIC_SWAP_N_DESC"));
		// The two swap items start disabled and are enabled only for an Arabic code page while the
		// RTL file item is "true".
		printSymmetricSwap.setEnabled(false);
		addData(printSymmetricSwap);
		printSymmetricSwap.addPropertyChangeListener(this);
		
		printNumericSwap = new DataBoolean("KEY_PRINT_NUMERIC_SWAP", "NumericSwap", "KEY_YES", "KEY_NO", env, env.getMessage("hod", "NUMERIC_SWAP_Y_DESC"), env.getMessage("hod", "NUMERIC_SWAP_N_DESC"));
		printNumericSwap.setEnabled(false);
		addData(printNumericSwap);
		
		addGroup(new DataGroup(env.getMessage("hod", "KEY_BIDI_OPTIONS"), "RTLFile", 3));
		
		// Registered after the group is added, like the other two print items, so propertyChange
		// hears their changes.
		printNumericSwap.addPropertyChangeListener(this);
	}
	
	private void addThai() {
		addData(
				new DataChoice(
				"KEY_THAIDISPLAYMODE",
				"ThaiDisplayMode",
				Session.ThaiDisplayModesMap(),
				false,
				false,
				env),
			env.getMessage("hod", "KEY_THAIMODE_DESC"));

		addGroup(new DataGroup (env.getMessage("hod", "KEY_THAI_OPTIONS"), "ThaiDisplayMode", 1));

	}
	
	private void addThaiPrint() {
		// The print session gets its own list of four display modes instead of the map from
		// Session used by addThai.
		Properties dispMode = new Properties();
		dispMode.put("KEY_THAI_DISPLAY_MODE_2", "2");
		dispMode.put("KEY_THAI_DISPLAY_MODE_3", "3");
		dispMode.put("KEY_THAI_DISPLAY_MODE_4", "4");
		dispMode.put("KEY_THAI_DISPLAY_MODE_5", "5");
		
		thaiDisplayMode = new DataChoice("KEY_THAIDISPLAYMODE", "ThaiDisplayMode", dispMode, true, false, env);
		addData(thaiDisplayMode, env.getMessage("hod", "KEY_THAIMODE_DESC"));
		
		addGroup (new DataGroup (env.getMessage("hod", "KEY_THAI_OPTIONS"), "ThaiDisplayMode", 1));
	}

	private void addBidiVT() {

		addData(
			new DataChoice(
				"KEY_NUMERAL_SHAPE",
				"numeralShape",
				Session.numeralShapesMap(),
				false,
				false,
				env),
			env.getMessage("hod", "KEY_NUM_SHAPE_DESC"));

		addData(
			new DataBoolean(
				"KEY_TEXT_TYPE",
				"textType",
				"KEY_VISUAL",
				"VISUAL",
				"KEY_LOGICAL",
				"LOGICAL",
				env,
				env.getMessage("hod", "KEY_TEXT_TYPE_V_DESC"),
				env.getMessage("hod", "KEY_TEXT_TYPE_L_DESC")));

		addData(
			new DataBoolean(
				"KEY_TEXT_ORIENTATION",
				"textOrientation",
				"KEY_LEFT_TO_RIGHT",
				"LEFTTORIGHT",
				"KEY_RIGHT_TO_LEFT",
				"RIGHTTOLEFT",
				env,
				env.getMessage("hod", "KEY_ORIENTATION_L_DESC"),
				env.getMessage("hod", "KEY_ORIENTATION_R_DESC")));

		// Three edit items are grouped here; the display items below form a second group.
		addGroup(
			new DataGroup(
				env.getMessage("hod", "KEY_BIDI_EDIT_OPTIONS"),
				"numeralShape",
				3));

		textTypeDisp =
			new DataBoolean(
				"KEY_TEXT_TYPE",
				"textTypeDisp",
				"KEY_VISUAL",
				"VISUAL_DISP",
				"KEY_LOGICAL",
				"LOGICAL_DISP",
				env,
				env.getMessage("hod", "KEY_TEXT_TYPE_V_DESC"),
				env.getMessage("hod", "KEY_TEXT_TYPE_L_DESC"));
		// textTypeDisp, bidiMode, smartOrder and showTextAttr are kept in fields because
		// setSlaves, focusGained and the enable handles read or toggle them later.
		addData(textTypeDisp);

		addData(
			new DataChoice(
				"KEY_NUMERAL_SHAPE",
				"numeralShapeDisp",
				Session.numeralShapesDispMap(),
				false,
				false,
				env),
			env.getMessage("hod", "KEY_NUM_SHAPE_DESC"));

		bidiMode =
			new DataBoolean(
				"KEY_BIDI_MODE",
				"BIDIMode",
				"KEY_BIDI_MODE_ON",
				"BIDIMODEON",
				"KEY_BIDI_MODE_OFF",
				"BIDIMODEOFF",
				env,
				env.getMessage("hod", "KEY_BIDI_ON_DESC"),
				env.getMessage("hod", "KEY_BIDI_OFF_DESC"));
		addData(bidiMode);

		addData(
			new DataBoolean(
				"KEY_CURSOR_DIRECTION",
				"cursorDirection",
				"KEY_LEFT_TO_RIGHT",
				"CURSOR_LEFTTORIGHT",
				"KEY_RIGHT_TO_LEFT",
				"CURSOR_RIGHTTOLEFT",
				env,
				env.getMessage("hod", "KEY_ORIENTATION_L_DESC"),
				env.getMessage("hod", "KEY_ORIENTATION_R_DESC")));

		smartOrder =
			new DataBoolean(
				"KEY_SMART_ORDERING",
				"smartOrdering",
				"KEY_SMART_ORDERING_ON",
				"SMART_ORDERING_ON",
				"KEY_SMART_ORDERING_OFF",
				"SMART_ORDERING_OFF",
				env,
				env.getMessage("hod", "KEY_SM_ORD_ON_DESC"),
				env.getMessage("hod", "KEY_SM_ORD_OFF_DESC"));

		showTextAttr =
			new DataBoolean(
				"KEY_SHOW_TEXT_ATTRIBUTES",
				"showTextAttributesEnabled",
				"KEY_YES",
				"KEY_NO",
				env,
				env.getMessage("hod", "KEY_SHOW_ATTR_Y_DESC"),
				env.getMessage("hod", "KEY_SHOW_ATTR_N_DESC"));

		addData(smartOrder);
		addData(showTextAttr);

		// Six display items are grouped: textTypeDisp, numeralShapeDisp, BIDIMode,
		// cursorDirection, smartOrdering and showTextAttributesEnabled, in the order they were
		// added.
		addGroup(
			new DataGroup(
				env.getMessage("hod", "KEY_BIDI_DISPLAY_OPTIONS"),
				"textTypeDisp",
				6));

		// These two listeners make a chain: textTypeDisp decides whether smartOrder is usable, and
		// smartOrder decides whether showTextAttr is usable.
		textTypeDisp.addPropertyChangeListener(this);
		smartOrder.addPropertyChangeListener(this);
	}

	private void addDbcs() {
		// DBCS options; only enabled for DBCS host code pages.
		db = new DataBoolean("KEY_UDC_SETTING", "UDC_SETTING", "KEY_UDC_ON", "UDC_ON", "KEY_UDC_OFF", "UDC_OFF", env, env.getMessage("hod", "KEY_UDC_ON_DESC"), env.getMessage("hod", "KEY_UDC_OFF_DESC"));
		// UDC starts off, and propertyChange forces it off again whenever the code page has no UDC
		// tables or is not DBCS.
		db.setValue("UDC_OFF");
		db.addPropertyChangeListener(this);
		addData(db);

		// Placeholder DataChoice, populated with the UDC tables
		// as soon as the code page changes.
		Properties p1 = new Properties();
		// A single empty entry keeps the choice list non-empty until a codePage event loads the
		// real table names.
		p1.put("", "");
		dc = new DataChoice("KEY_UDC_TABLE_SELECTION", "UDC_TABLE_SELECTION", p1, false, false, env);
		addData(dc, env.getMessage("hod", "KEY_UDC_CHOICES_DESC"));
		// The table choice stays disabled until UDC_SETTING becomes UDC_ON.
		dc.setEnabled(false);
		dc.addPropertyChangeListener(this);
		// The IME item is added only for session types "1" and "2" when package capability 146 is
		// present, and its group then counts 3 items instead of 2.
		if((sessionType.equals("2") || sessionType.equals("1")) == true && PkgCapability.hasSupport(146) == true)
		{
			DataBoolean ime = new DataBoolean("KEY_IME_AUTOSTART", "IMEAutoStart", "KEY_AUTOIME_ON", "KEY_AUTOIME_OFF", env, env.getMessage("hod", "KEY_IME_ON_DESC"), env.getMessage("hod", "KEY_IME_OFF_DESC") );
			Class c = null;
		    try
		    { 
		        // Any Throwable from loading the class leaves c null, and the IME default becomes
		        // "false"; if the class loads, the default is "true".
		        c = Class.forName("java.awt.event.InputMethodListener");
		    } 
		    catch (Throwable t)
		    { 
		    }
			if(c == null) 
			{
			   ime.setValue("false");
			}
			else 
			{
			   ime.setValue("true");
			}
			addData(ime);
			addGroup(new DataGroup (env.getMessage("hod", "KEY_DBCS_OPTIONS"), "UDC_SETTING", 3));
		}
		else			
		addGroup(new DataGroup (env.getMessage("hod", "KEY_DBCS_OPTIONS"), "UDC_SETTING", 2));
	}
	
	public void setSlaves() {
		
		// the cursor direction of the parent panel's language panel
		// becomes a slave of textTypeDisp

   		Data slave;

		// The parent panel must be a DataPanelHPrintSession for session "5" and a DataPanelSession
		// for every type but "6", or the cast fails; textTypeDisp, which only addBidiVT creates,
		// must exist when a slave is found.
		if (sessionType.equals("5"))
			slave = ((DataPanelHPrintSession)dataPanel).getDataPanelLanguage().getDataObject("cursorDirection");
		else if (sessionType.equals("6"))
			slave = (Data)null;
		else
			slave = ((DataPanelSession)dataPanel).getDataPanelLanguage().getDataObject("cursorDirection");
        if (slave != null)
        {
	    	Properties h = new Properties();
	    	// The map pairs the value VISUAL_DISP with "enable", and "disable" is passed as the
	    	// state for any other value of textTypeDisp.
	    	h.put("VISUAL_DISP", "enable");
	    	textTypeDisp.addSlave(slave, h, "disable");
       	}
	}

	public void propertyChange(PropertyChangeEvent pe) {
		String propName = null;
		
		// The base panel handles the event first; the branches below only adjust related items.
		super.propertyChange(pe);
		
		propName = pe.getPropertyName();
		if (propName.equals("textTypeDisp")) {
			// LOGICAL_DISP makes smart ordering usable; any other value disables both smart
			// ordering and the text attribute item.
			if (((String) pe.getNewValue()).equals("LOGICAL_DISP"))
				enableTextAttributesHandle();
			else
				disableTextAttributesHandle();
		} else if (propName.equals("smartOrdering")) {
			if (((String) pe.getNewValue()).equals("SMART_ORDERING_ON"))
				showTextAttr.setEnabled(true);
			else
				showTextAttr.setEnabled(false);
		} else if (propName.equals("UDC_SETTING")) {
			Data udcSetting;		// on or off?
			Data udcTableSelection;
			udcSetting = getDataObject("UDC_SETTING");
			udcTableSelection = getDataObject("UDC_TABLE_SELECTION");

			// If they are turning on the table, then we need to allow a choice.
			if(udcSetting.getValue().equals("UDC_ON"))
			{
				udcTableSelection.setEnabled(true);
			}
			else
			{
				udcTableSelection.setEnabled(false);					
			}
		} else if (propName.equals("codePage")) {
			String codePage;
			codePage = (String)pe.getNewValue();
			// The flags are updated before the UDC branch, so the print rules at the end of this
			// method use the new code page.
			is_bidi = CodePage.isBIDICodePage(codePage);
			is_arabic = CodePage.isARABICCodePage(codePage);
			String newCodePage = (String)pe.getNewValue();
			Data udcSetting = (Data)null;
			DataChoice udcTableSelection = (DataChoice)null;
			udcSetting = getDataObject("UDC_SETTING");
			udcTableSelection = (DataChoice) getDataObject("UDC_TABLE_SELECTION");
			// Both UDC items exist only when addDbcs ran; for other session types this block is
			// skipped.
			if(udcSetting != null && udcTableSelection != null)
			{

				if (CodePage.isDBCSCodePage(newCodePage))
				{
					if(udcDirectory == null)
					{
	    				// The directory class is loaded by name and created once; on an exception
	    				// the stack trace is printed and the code below continues with whatever
	    				// udcDirectory holds.
	    				String motivator =
	      					"com.ibm.eNetwork.ECL.util.dbcs.UDCDirectory";
		  				try
		  				{
           					Class classToLoad =
           	       			Class.forName(motivator.toString());
           					udcDirectory =
           	     			(UDCDirectoryInterface)classToLoad.newInstance();
		      				udcDirectory = udcDirectory._createUDCDirectory(false, "");
		  				}
		  				catch (Exception ex)
		  				{
            				ex.printStackTrace ();
						}
					}
			   		// e enumerates one empty entry and is used to blank the table choice.
			   		Vector v = new Vector();
					v.addElement("");
					Enumeration e = v.elements();
					if(udcDirectory != null)
					{
						// If there are no tables for this code page, UDC is turned off.
						Enumeration udctables = udcDirectory.getUDCList(Integer.parseInt(newCodePage));
						udcTableSelection.loadList(udcDirectory.getUDCList(Integer.parseInt(newCodePage)));
						if( !udctables.hasMoreElements())
						{
							// Should set the selection to Off
							udcTableSelection.loadList(e);
							udcSetting.setValue("UDC_OFF");
						}
					}
					else
					{
						udcTableSelection.loadList(e);
						udcSetting.setValue("UDC_OFF");
					}
				}
				else
				{
					// Disable the list of selections.
					udcSetting.setValue("UDC_OFF");
					Vector v = new Vector();
					v.addElement("");
					udcTableSelection.loadList(v.elements());
				}
				// After the lists are reloaded, the table choice is usable only when UDC is on and
				// the code page is DBCS.
				if(udcSetting.getValue().equals("UDC_ON") &&
					CodePage.isDBCSCodePage(newCodePage))
				{
					udcTableSelection.setEnabled(true);
				}
				else
				{
					udcTableSelection.setEnabled(false);					
				}
			}
			Data autoime = (Data)null;
			autoime = getDataObject("IMEAutoStart"); 	
			// The IME item is adjusted only when its admin value is "false": a DBCS code page
			// enables it, any other disables it.
			if(autoime != null && (autoime.getAdminValue()) == "false") {
				if (CodePage.isDBCSCodePage(newCodePage)) {
					// enable it
					autoime.setEnabled(true);
				}
				else {
					autoime.setEnabled(false);
					// only reset the value on the first code page change
					if (init)
						autoime.setValue("false");
				}
				// Clearing init after the first handled event keeps later non-DBCS code page
				// changes from resetting a value the user chose.
				init = false;
			}
		} else if (is_arabic &&	(propName.equals("RTLFile") )) {
			// Turning the RTL file on for an Arabic code page enables both swaps and sets them to
			// "true"; turning it off only disables them.
			if (printRTLFile.getValue().equals("true")) {
				printSymmetricSwap.setEnabled(true);
				printNumericSwap.setEnabled(true);
				printSymmetricSwap.setValue("true");
				printNumericSwap.setValue("true");
			}
			else {
				printSymmetricSwap.setEnabled(false);
				printNumericSwap.setEnabled(false);
			}
		}
		
		// Everything below applies only to the print session type "5".
		if (!session.equals("5"))
			return;
			
		if (printRTLFile != null)
			printRTLFile.setEnabled(is_bidi);
		
		// A bidi code page disables the UDC and Thai items; exceptions from these calls are
		// ignored.
		if (is_bidi != false) {
			try {
				db.setEnabled(false);
				dc.setEnabled(false);
				thaiDisplayMode.setEnabled(false);
			}
			catch (Exception ex) {}
		}
		if (is_arabic) {
			if (String.valueOf(true).equals(printRTLFile.getValue())) {
				printSymmetricSwap.setEnabled(true);
				printNumericSwap.setEnabled(true);
			}
			else {
				printSymmetricSwap.setEnabled(false);
				printNumericSwap.setEnabled(false);
			}
		}
		else {
			printSymmetricSwap.setEnabled(false);
			printNumericSwap.setEnabled(false);
			if (is_bidi == false)
				printRTLFile.setValue(String.valueOf(false));
			printSymmetricSwap.setValue(String.valueOf(false));
			printNumericSwap.setValue(String.valueOf(false));
		}
	}




	/**
	 * Smart ordering becomes usable, and the text attribute item follows its current value,
	 * enabled only for SMART_ORDERING_ON.
	 */
	private void enableTextAttributesHandle() {
		smartOrder.setEnabled(true);
		if(smartOrder.getValue().equals("SMART_ORDERING_ON"))
			showTextAttr.setEnabled(true);
		else
			showTextAttr.setEnabled(false);
    }




	private void disableTextAttributesHandle() {

		smartOrder.setEnabled(false);
		showTextAttr.setEnabled(false);
		
	}


	public void focusGained (FocusEvent e) {
		// The listener removes itself, so this runs only on the first focus event.
		removeFocusListener(this);
		
		// For session "3" the display rules are reapplied from the current textTypeDisp value,
		// which counts only if textTypeDisp or bidiMode is enabled.
		if (session.equals("3")) {
			if (textTypeDisp.getValue().equals("LOGICAL_DISP") && (textTypeDisp.isEnabled() || bidiMode.isEnabled()))
				enableTextAttributesHandle();
			else
				disableTextAttributesHandle();
		}
			
	}


	public void focusLost (FocusEvent e) {}

	public void setProperties (Properties prop) {
		// special jobs to RTL
		String codepage;
		
		// The base panel loads the values first; the steps below then correct enabled states and
		// dependent values.
		super.setProperties(prop);
		
		Data udcSetting = (Data)null;
		udcSetting = getDataObject("UDC_SETTING");
		
		if (udcSetting != null) {
			// A disabled UDC item is forced off so that a loaded UDC_ON cannot keep the table
			// choice enabled.
			if (!udcSetting.isEnabled())
				udcSetting.setValue("UDC_OFF");
			Data udcTableSelection = (Data)null;
			udcTableSelection = getDataObject("UDC_TABLE_SELECTION");
			if(udcSetting.getValue().equals("UDC_ON"))
			{
				udcTableSelection.setEnabled(true);
			}
			else
			{
				udcTableSelection.setEnabled(false);					
			}
		}
		
		//	set the rtl states
		codepage = prop.getProperty("codePage");
		if (codepage != null) {
			
			is_bidi = CodePage.isBIDICodePage(codepage);
			is_arabic = CodePage.isARABICCodePage(codepage);
			if (is_bidi && printRTLFile != null) {
				setBidiEnable(is_arabic);
				printRTLFile.setValue(prop.getProperty("RTLFile"));
				if (is_arabic) {
					printSymmetricSwap.setValue(prop.getProperty("SymmetricSwap"));
					printNumericSwap.setValue(prop.getProperty("NumericSwap"));
				}
			}
		}
		
		// Example: Arabic code page with RTLFile "true" enables both swaps; with "false" both are
		// disabled.
		if (is_arabic && printRTLFile != null &&  printRTLFile.isEnabled()) {
			boolean b = printRTLFile.getValue().equals("true");
			printSymmetricSwap.setEnabled(b);
			printNumericSwap.setEnabled(b);
		}
		
	}
	
	/**
	 * Requires the print items, which exist only for session type "5".
	 */
	public void setDefaultOptions() {
		printRTLFile.setValue("false");
		printSymmetricSwap.setValue("false");
		printNumericSwap.setValue("false");
		printSymmetricSwap.setEnabled(false);
		printNumericSwap.setEnabled(false);
	}
	


	public void setBidiDisable() {
		// Only is_arabic is cleared; is_bidi keeps its value.
		is_arabic = false;
		printRTLFile.setEnabled(false);
		printSymmetricSwap.setEnabled(false);
		printNumericSwap.setEnabled(false);
	}
	
	
	public void setBidiEnable(boolean isArabic) {
		// The flags are set even when the print items are absent and the method returns early.
		is_bidi = true;
		is_arabic = isArabic;
		if (printRTLFile == null)
			return;
		printRTLFile.setEnabled(true);
		if (isArabic) {
			printSymmetricSwap.setEnabled(true);
			printNumericSwap.setEnabled(true);
		}
		else {
			printSymmetricSwap.setEnabled(false);
			printNumericSwap.setEnabled(false);
		}
	}

}
