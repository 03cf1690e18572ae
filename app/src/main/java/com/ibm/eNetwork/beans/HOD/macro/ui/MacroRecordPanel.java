/*
 * Builds and runs the panel used to name and place a recorded macro, and reports the user's
 * choices back through getters and setters. The user picks New or Existing. New enables the name,
 * description, author and date fields plus a save-to choice of current session or, when local
 * support is on, a local path. Existing enables a location list and a macro list with overwrite or
 * append. The integer saveToLoc is shared by every handler and getter: 0 means session and 1 means
 * local. Callers should call setSessionMacroProps and setLocalIOProvider before
 * initMacroNamesNList so that the name vectors and list are filled. Optional express-logon
 * checkboxes appear only when their package capabilities are present. Enter, Escape and Tab are
 * handled through the key listeners.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroIOProvider;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Listens to its own child components for item, text, focus and key events. All of the UI logic is
 * in these handlers and in the newState and existState helpers.
 */
public class MacroRecordPanel extends HPanel
                    implements ItemListener, TextListener,
                    FocusListener, KeyListener

{

   private  String className = getClass().getName();


   ///////////////////////////////////////////////////////////////////////
   // UI Components
   // New stuff

   private  HLabel lblName;
   private  HLabel lblDescription;
   private  HLabel lblSaveTo;
   private  HLabel lblLocation;

   private HLabel lblMacros;

   private  HLabel lblAuthor;
   private  HLabel lblDate;
   private  HTextField tfName;
   private  HTextField tfDescription;
   private  HTextField tfAuthor;
   private  HTextField tfDate;
   private  HLabel lblLocPath;

   private  HList lstLoc;

   public  HButton btnOK;
   public  HButton btnCancel;
   public  HButton btnHelp;
   private EventButton eBtnOK,eBtnCancel,eBtnHelp;

   private  HList lstExisting;

   /**
    * Group1 holds the New and Existing radios, Group2 holds Overwrite and Append, and Group3 holds
    * the session and local save-to radios.
    */
   private HCheckboxGroup Group1;
   private HCheckboxGroup Group2;
   private HCheckboxGroup Group3;
   private HRadioButton rdoExisting;
   private HRadioButton rdoNew;
   private HRadioButton rdoOverwrite;
   private HRadioButton rdoAppend;
   private HRadioButton rdoSession;
   private HRadioButton rdoFile;

   private HPanel pnlType;
   private HPanel pnlCards;

   /**
    * pnlNew and pnlExist are shown side by side; they are not swapped. Switching between them only
    * toggles their active state and the enabled state of their children. lp, when it exists,
    * frames the express-logon checkboxes.
    */
   private LabelPanel pnlNew;
   private LabelPanel pnlExist;
   private LabelPanel lp;


   private  NCoDMsgLoader nls;
   private  boolean firstTime = true;

   private static String NEW_PANEL = "New Panel";
   private static String EXIST_PANEL = "Exist Panel";
   ///////////////////////////////////////////////////////////////////////
   // Express Logon Panel
   private HCheckbox chkExpressLogon;
   /**
    * The two show flags record whether each checkbox was created. Every later access to
    * chkExpressLogon or chkSingleSignon is guarded by its flag, except isExpressLogon and
    * isSingleSignon.
    */
   private boolean showExpressLogon = false;
   private HCheckbox chkSingleSignon;
   private boolean showSingleSignon = false;
   
   /**
    * The session and local name vectors hold only the macroName values. They are the lists that
    * newNameExists checks and the source used to refill lstExisting when the location changes.
    */
   private Vector vecSessionMacroProps = null;
   private Vector vecSessionMacroNames = null;
   private Vector vecLocalMacroNames = null;
   
   ///////////////////////////////////////////////////////////////////////
   // Flag and vars for supporting client-side macros
   private MacroIOProvider localIO;
   /**
    * macLocalPathChoice is the full text of the local entry in lstLoc, the local label followed by
    * the path in parentheses. That is why local entries are matched by prefix rather than by
    * equality.
    */
   private String macLocalPath = null;
   private String macLocalPathChoice = null;
   private boolean localSupport = false;
   
   // 0 == session, 1 == local
   private int saveToLoc = 0;


    ///////////////////////////////////////////////////////////////////////
    // Constructors
    public MacroRecordPanel(NCoDMsgLoader nls) {
        this.nls = nls;
        initPanel();
    }
    
    /**
     * localSupport and macLocalPath must be set before initPanel runs, because initPanel decides
     * from them whether to build the local list entry, the file radio and the path label. The
     * one-argument constructor leaves local support off.
     */
    public MacroRecordPanel(NCoDMsgLoader nls, boolean local, String path) {
        this.nls = nls;
        localSupport = local;
        macLocalPath = path;
        initPanel();
    }

    /**
     * Stores a copy of the vector, so later changes to the caller's vector do not affect this
     * panel. A null argument throws here.
     */
    public void setSessionMacroProps(Vector v) {
        vecSessionMacroProps = (Vector)v.clone();
    }
    
    public void setLocalIOProvider(MacroIOProvider prov) {
        localIO = prov;
    }

    ///////////////////////////////////////////////////////////////////////
    // Initialization
    public void initMacroNamesNList() {
        // initialize vector of session macro names from the
        // session macro props since we'll always start out 
        // with SESSION selected, not LOCAL
	    if (vecSessionMacroProps != null) {
	        // Clears and refills the visible list with session names, because the panel starts in
	        // the session location. Local names only go into their vector and appear when the user
	        // selects the local location.
	        lstExisting.removeAll();
	        if (vecSessionMacroNames == null) {
	            vecSessionMacroNames = new Vector();
	        }
	        else {
	            vecSessionMacroNames.removeAllElements();
	        }
	        Hashtable h = null;
	        for (int i=0; i<vecSessionMacroProps.size(); i++) {
	            h = (Properties)(vecSessionMacroProps.elementAt(i));
	            // Each element is read as a Properties object, and its "macroName" value is added
	            // both to the list and to the parallel name vector.
	            lstExisting.addAlpha((String)h.get("macroName"));
	            vecSessionMacroNames.addElement((String)h.get("macroName"));
	        }
	    }
	    // initialize vector of local macro names
	    if (vecLocalMacroNames == null) {
	        // The local vector is created or emptied even when there is no IO provider. A
	        // non-null, possibly empty vector stops the lstLoc handler from calling listMacros
	        // lazily later.
	        vecLocalMacroNames = new Vector(1);
	    }
	    else {	        
	        vecLocalMacroNames.removeAllElements();
	    }
	    if (localIO != null) {
	        Vector vecTmp = localIO.listMacros();
	        if (vecTmp != null && vecTmp.size() > 0) {
		        Hashtable h = null;
		        for (int i=0; i<vecTmp.size(); i++) {
		            h = (Properties)vecTmp.elementAt(i);
		            vecLocalMacroNames.addElement((String)h.get("macroName"));
		        }
	        }
	    }
    }

    public int getMacroLocation() {
        return saveToLoc;
    }
    
    /**
     * Only 0, and 1 with local support, update the radios and the list selection. Any other value,
     * such as 1 without local support, is stored in saveToLoc but leaves the widgets unchanged.
     * List index 0 is always the session entry and index 1 the local entry, matching the order
     * they are added in initPanel.
     */
    public void setSaveToLocation(int loc) {
        saveToLoc = loc;
        if (saveToLoc == 0) {
            // current session
            rdoSession.setState(true);
            if (rdoFile != null) {
                rdoFile.setState(false);
            }
            lstLoc.select(0);
        }
        else if (localSupport && saveToLoc == 1) {
            // local
            rdoSession.setState(false);
            if (rdoFile != null) {
                rdoFile.setState(true);
            }
            lstLoc.select(1);
        }
    }
    
	public void init() {

	}

    /**
     * Initialize.
     */
    void initPanel() {
    	
        // Starts with an empty props vector, so initMacroNamesNList always enters its session
        // branch even if setSessionMacroProps is never called.
        vecSessionMacroProps = new Vector();

        // Create components
        lblName = new HLabel(nls.get("KEY_MACRO_REC_NEW_NAME"));
        tfName = new HTextField(15);

        lblDescription = new HLabel(nls.get("KEY_MACRO_REC_NEW_DESC"));
        tfDescription =  new HTextField(28);

        lblAuthor = new HLabel(nls.get("KEY_MACGUI_LBL_AUTHOR"));
        tfAuthor = new HTextField(15);

        lblDate = new HLabel(nls.get("KEY_MACGUI_LBL_CREATEDATE"));
        tfDate = new HTextField(15);

        lblSaveTo = new HLabel(nls.get("KEY_MACRO_REC_SAVE_TO"));
        lblSaveTo.createAssociation(rdoSession);

        lblLocation = new HLabel(nls.get("KEY_MACRO_LOCATION"));
        lblMacros = new HLabel(nls.get("KEY_MACROS"));


        // The visible row count is one more than the number of entries: 2 rows for session only, 3
        // when the local entry is present.
        int nItems = 1;
        if (localSupport) nItems++;
        lstLoc = new HList(nItems + 1, false);
        lstLoc.add(nls.get("KEY_CURRENT_SESSION"));
        
        if (localSupport) {
            // With a local label of "Local" and path "C:\m", the entry reads "Local ( C:\m )".
            // getExistingSaveTo and the lstLoc handler therefore match it with startsWith.
            macLocalPathChoice = new StringBuffer().append(nls.get("KEY_MACRO_LOCAL")).
                append(" ( ").append(macLocalPath).append(" )").toString();
            lstLoc.add(macLocalPathChoice);
        }
        // Sizes the location list to one and a half times the description field's preferred width.
        // The height keeps its own preferred value.
        lstLoc.setPreferredSize(new Dimension((tfDescription.getPreferredSize().width*3)/2, lstLoc.getPreferredSize().height));

        Group3 = new HCheckboxGroup();
        rdoSession = new HRadioButton(nls.get("KEY_CURRENT_SESSION"), Group3, true);
        rdoSession.setAccessName(nls.get("KEY_MACRO_REC_SAVE_TO").concat(nls.get("KEY_CURRENT_SESSION")));
        rdoSession.setAccessDesc(nls.get("KEY_SESSION_SAVE_MACRO_DESC"));
        
        if (localSupport) {
            rdoFile = new HRadioButton(nls.get("KEY_MACRO_LOCAL"), Group3, false);
            rdoFile.setAccessName(nls.get("KEY_MACRO_REC_SAVE_TO").concat(nls.get("KEY_MACRO_LOCAL")));
            rdoFile.setAccessDesc(nls.get("KEY_FILE_SAVE_MACRO_DESC"));
            
            lblLocPath = new HLabel("( " + macLocalPath + " )");
            lblLocPath.setAccessDesc(nls.get("KEY_FILE_SAVE_MACRO_TEXT_DESC"));
        }
        
        lstExisting = new HList(5, false);
        lstExisting.setPreferredSize(new Dimension((tfDescription.getPreferredSize().width*3)/2, lstExisting.getPreferredSize().height));
        eBtnCancel  = new EventButton(this,nls.get("KEY_CANCEL"));
        eBtnHelp = new EventButton(this,nls.get("KEY_HELP"));
        eBtnOK = new EventButton(this,nls.get("KEY_OK"));
        btnCancel = (HButton)eBtnCancel;
        btnOK = (HButton)eBtnOK;
        btnHelp= (HButton)eBtnHelp;
        btnCancel.setAccessDesc(nls.get("KEY_CANCEL"));
        btnOK.setAccessDesc(nls.get("KEY_OK"));
        btnHelp.setAccessDesc(nls.get("KEY_HELP"));
        // Hides the Help button from the start. It is only added to the button bar when capability
        // 105 is supported, and showHelp applies the same check.
        showHelp(false);

        Group1 = new HCheckboxGroup();
        rdoNew = new HRadioButton(nls.get("NEW"), Group1, false);
        rdoExisting = new HRadioButton(nls.get("KEY_EXISTING"), Group1, false);

        Group2 = new HCheckboxGroup();
        rdoOverwrite = new HRadioButton(nls.get("KEY_OVERWRITE"), Group2, true);
        rdoAppend = new HRadioButton(nls.get("KEY_APPEND"), Group2, false);

        // Set up accessibility for components

        lblName.setAccessDesc( nls.get("KEY_MACRO_REC_NEW_NAME_DESC") );
        lblName.createAssociation( tfName );

        lblDescription.setAccessDesc( nls.get("KEY_MACRO_REC_NEW_DESC") );
        lblDescription.createAssociation( tfDescription );

        lstExisting.setAccessName( nls.get("KEY_EXISTING_LIST"));
        lstExisting.setAccessDesc( nls.get("KEY_EXISTING_LIST"));

        lblAuthor.setAccessDesc(nls.get("KEY_MACGUI_LBL_AUTHOR"));
        lblAuthor.createAssociation(tfAuthor);

        lblDate.setAccessDesc(nls.get("KEY_MACGUI_LBL_CREATEDATE"));
        lblDate.createAssociation(tfDate);

        lblSaveTo.setAccessDesc(nls.get("KEY_MACRO_REC_SAVE_TO"));
        lblSaveTo.createAssociation(Group3);

        lblLocation.setAccessDesc(nls.get("KEY_MACRO_LOCATION"));
        lblLocation.createAssociation(lstLoc);
        lstLoc.setAccessName(nls.get("KEY_MACRO_LOCATION_CHO"));
        lstLoc.setAccessDesc(nls.get("KEY_MACRO_LOCATION_CHO"));

        lblMacros.setAccessDesc(nls.get("KEY_MACROS"));
        lblMacros.createAssociation(lstExisting);

        // Accessibility for radio buttons
        rdoNew .setAccessName(  nls.get("KEY_MACRO_NEW"));
        rdoNew.setAccessDesc(   nls.get("KEY_MACRO_NEW_DESC"));

        rdoExisting.setAccessName(  nls.get("KEY_MACRO_EXISTING"));
        rdoExisting.setAccessDesc(  nls.get("KEY_MACRO_EXISTING_DESC"));

        rdoOverwrite.setAccessDesc( nls.get("KEY_OVERWRITE"));
        rdoAppend.setAccessDesc(    nls.get("KEY_APPEND"));


		// The express-logon and single-signon checkboxes exist only when their capability checks
		// pass. The matching show flag is set only here, so the rest of the class relies on the
		// flags instead of null checks.
		if( PkgCapability.hasSupport( 55 ) )
        {
            chkExpressLogon = new HCheckbox(nls.get("KEY_EXPRESS_LOGON_CERTIFICATE"),false);
			chkExpressLogon.setAccessDesc( nls.get("KEY_EXPRESS_LOGON_CERTIFICATE"));
            chkExpressLogon.addItemListener(this);
			showExpressLogon = true;
		}

        if( PkgCapability.hasSupport( 148 ) )
        {
            chkSingleSignon = new HCheckbox(nls.get("KEY_EXPRESS_LOGON_WEB"),false);
			chkSingleSignon.setAccessDesc( nls.get("KEY_EXPRESS_LOGON_WEB"));
            chkSingleSignon.addItemListener(this);
			showSingleSignon = true;
		}

        // Define a panel with gridbag layout
        GridBagLayout gbl = new GridBagLayout();
        // The same layout object and constraints object are shared by the top level, pnlType,
        // pnlNew and pnlExist. This works because setConstraints stores a copy of the constraints
        // for each component, so later changes to gbc affect only components set after them.
        GridBagConstraints gbc = new GridBagConstraints();

        setLayout(gbl);

        gbc.weightx = 0;
        gbc.anchor=GridBagConstraints.NORTHWEST;
        gbc.fill =GridBagConstraints.NONE;
        gbc.insets = new Insets(4, 4, 4, 4);

/////////////////////////////////////////////////
        pnlType = new HPanel(gbl);

        gbc.weightx = 1.0;
        // RELATIVE followed by REMAINDER puts New and Existing on the same row.
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(rdoNew, gbc);
        pnlType.add(rdoNew);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(rdoExisting, gbc);
        pnlType.add(rdoExisting);

        // gridwidth stays REMAINDER from the previous step, so each label and field in pnlNew gets
        // its own row.
        gbc.weightx = 0;
//////////////////////////////////////////////////
        pnlNew = new LabelPanel(null, true, 1);
        pnlNew.setLayout(gbl);
        gbl.setConstraints(lblName, gbc);
        pnlNew.add(lblName);
        gbl.setConstraints(tfName, gbc);
        pnlNew.add(tfName);

        gbl.setConstraints(lblDescription, gbc);
        pnlNew.add(lblDescription);
        gbl.setConstraints(tfDescription, gbc);
        pnlNew.add(tfDescription);

        gbl.setConstraints(lblAuthor, gbc);
        pnlNew.add(lblAuthor);
        gbl.setConstraints(tfAuthor, gbc);
        pnlNew.add(tfAuthor);

        gbl.setConstraints(lblDate, gbc);
        pnlNew.add(lblDate);
        gbl.setConstraints(tfDate, gbc);
        pnlNew.add(tfDate);

        gbc.weightx = 0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(lblSaveTo, gbc);
        pnlNew.add(lblSaveTo);
        // The 20-pixel left inset indents the save-to radios under their label.
        gbc.insets = new Insets(4, 20, 4, 4);
        gbl.setConstraints(rdoSession, gbc);
        pnlNew.add(rdoSession);
        
        if (localSupport) {
            // Zero bottom inset on the file radio and zero top inset on the path label keep the
            // path directly under the radio it describes.
            gbc.insets = new Insets(4, 20, 0, 4);
            gbl.setConstraints(rdoFile, gbc);
            pnlNew.add(rdoFile);
            
            gbc.insets = new Insets(0, 20, 4, 4);
            gbl.setConstraints(lblLocPath, gbc);
            pnlNew.add(lblLocPath);
        }

        // Resets insets before pnlExist is built, because gbc still carries the indented value.
        gbc.insets = new Insets(4, 4, 4, 4);
/////////////////////////////////////////////////////////////////////
        pnlExist = new LabelPanel(null, true, 1);
        pnlExist.setLayout(gbl);

        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // Horizontal fill lets the labels and both lists stretch across pnlExist. Fill is switched
        // back to NONE for the overwrite and append radios that share the last row.
        gbc.fill = GridBagConstraints.HORIZONTAL;

        gbl.setConstraints(lblLocation, gbc);
        pnlExist.add(lblLocation);
        gbl.setConstraints(lstLoc, gbc);
        pnlExist.add(lstLoc);

        gbl.setConstraints(lblMacros, gbc);
        pnlExist.add(lblMacros);
        gbl.setConstraints(lstExisting, gbc);
        pnlExist.add(lstExisting);

        gbc.fill =GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(rdoOverwrite, gbc);
        pnlExist.add(rdoOverwrite);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(rdoAppend, gbc);
        pnlExist.add(rdoAppend);
////////////////////////////////////////////////////////////////////
        pnlCards = new HPanel( new GridLayout(1, 2));
        pnlCards.add(pnlNew);
        pnlCards.add(pnlExist);

		//////////////////////////////////////////////////////////////
		// check what features are supported and compose the ELF panel
		
		
		Container c = null; // panel to hold express logon stuff, if any
		if( showExpressLogon || showSingleSignon )
		{
			c = new HPanel();
			c.setLayout( new FlowLayout( FlowLayout.CENTER ));
		
			////////////////	
			// Express Logon stuff
			lp = new LabelPanel( nls.get("MACRO_ELF_FUNCTION"), true, 1);
			lp.setLayout( new FlowLayout( FlowLayout.CENTER ));
			if( showSingleSignon )
			{
				// Each checkbox is placed between two empty labels in the centered flow layout.
				lp.add( new Label(""));
				lp.add( chkSingleSignon);
				lp.add( new Label(""));
			}
			if( showExpressLogon )
			{
				lp.add( new Label(""));
				lp.add( chkExpressLogon);
				lp.add( new Label(""));
			}		
			c.add(lp);
		}
		///////////////////////////
		// add ok/cancel/help buttons
		Container c1 = new HPanel();
		c1.add( btnOK);
		c1.add( btnCancel);
		if( PkgCapability.hasSupport( 105 ))
			c1.add( btnHelp);
		
		Container c2 = null;
		// if there's no express logon, the ok/cancel/help all go 
		// into the overall south area, otherwise make a custom panel
		if( showExpressLogon || showSingleSignon )
		{
			// When express-logon options exist, c2 stacks the checkbox panel above the button bar.
			// Otherwise only the button bar is used, as the branch further down shows.
			c2 = new HPanel();
			c2.setLayout( new java.awt.BorderLayout());
			c2.add( c, BorderLayout.NORTH);
			c2.add( c1, BorderLayout.SOUTH);
		}
////////////////////////////////////////////////////////////////////////
        // set the layout to borderlayout
        setLayout(new BorderLayout());

        // add the major components
        add(pnlType, BorderLayout.NORTH);
        add(pnlCards, BorderLayout.CENTER);		
		// again, either add the default ok/cancel/help stuff or the
		// special customized panel with ELF stuff included + the ok/cancel/help
		if( !showExpressLogon && !showSingleSignon )
			add(c1, BorderLayout.SOUTH);
		else
			add(c2, BorderLayout.SOUTH);

        // Set up listeners
        rdoExisting.addItemListener(this);
        // The focus listener on rdoNew exists only for the first-focus redirect in focusGained.
        rdoNew.addFocusListener(this);
        rdoNew.addItemListener(this);
        lstExisting.addItemListener(this);
        tfName.addTextListener(this);
        tfName.addKeyListener(this);
        tfDescription.addKeyListener(this);
        lstExisting.addKeyListener(this);
        rdoExisting.addKeyListener(this);
        rdoNew.addKeyListener(this);
        
        rdoSession.addItemListener(this);
        if (localSupport) {
            rdoFile.addItemListener(this);
        }
        
        lstLoc.addItemListener(this);
                
        rdoOverwrite.addKeyListener(this);
        rdoAppend.addKeyListener(this);
		// Overwrite and append get item listeners only when express-logon options exist, because
		// their handler branch only updates those checkboxes and lp.
		if( showExpressLogon || showSingleSignon )
			{
			rdoOverwrite.addItemListener(this);
			rdoAppend.addItemListener(this);
		}

        // The buttons also get this panel's key listener so that Escape and Tab work on them.
        // keyPressed skips Enter for them because each EventButton handles its own Enter.
        eBtnOK.addKeyListener(this);
        eBtnCancel.addKeyListener(this);
        eBtnHelp.addKeyListener(this);

        // Set Initial state
        tfName.requestFocus();
        // Forces the initial New mode. This also checks rdoNew, which was created unchecked.
        newState();
    }


    // Sets all new states
    private void newState() {
        // Enables the New card and disables the Existing card. The path label is enabled only
        // while the file radio is checked. Both express-logon checkboxes are re-enabled and
        // unchecked on each switch.
        pnlExist.setActive(false);
        pnlNew.setActive(true);
		if( lp != null)
			lp.setActive(true);

        lblName.setEnabled( true );
        tfName.setEnabled( true );
        lblDescription.setEnabled(true);
        tfDescription.setEnabled(true);

        lblAuthor.setEnabled(true);
        tfAuthor.setEnabled(true);
        lblDate.setEnabled(true);
        tfDate.setEnabled(true);

        lblSaveTo.setEnabled(true);
        rdoSession.setEnabled(true);
        if (localSupport) {
            rdoFile.setEnabled(true);
            if (rdoFile.getState()) {
                lblLocPath.setEnabled(true);
            }
            else {
                lblLocPath.setEnabled(false);
            }
        }
        
        lblLocation.setEnabled(false);
        lstLoc.setEnabled(false);

        lblMacros.setEnabled(false);
        lstExisting.setEnabled(false);

        rdoAppend.setEnabled(false);
        rdoOverwrite.setEnabled(false);

        rdoNew.setState(true);

        if( showExpressLogon )
        {
            chkExpressLogon.setEnabled( true );  // enabled if we're in new state
            chkExpressLogon.setState( false );  // defaults to unchecked
        }

        if( showSingleSignon )
        {
            chkSingleSignon.setEnabled( true );  // enabled if we're in new state
            chkSingleSignon.setState( false );  // defaults to unchecked
        }
    }


    /**
     * The mirror image of newState. It also forces Overwrite, so the express-logon checkboxes can
     * be re-enabled here without conflicting with the Append rule in itemStateChanged.
     */
    private void existState() {
        pnlNew.setActive(false);
        pnlExist.setActive(true);

        lblName.setEnabled(false);
        tfName.setEnabled(false);
        lblDescription.setEnabled(false);
        tfDescription.setEnabled(false);

        lblAuthor.setEnabled(false);
        tfAuthor.setEnabled(false);
        lblDate.setEnabled(false);
        tfDate.setEnabled(false);

        lblSaveTo.setEnabled(false);
        rdoSession.setEnabled(false);
        if (localSupport) {
            rdoFile.setEnabled(false);
            lblLocPath.setEnabled(false);
        }
        lblLocation.setEnabled(true);
        lstLoc.setEnabled(true);


        lblMacros.setEnabled(true);
        lstExisting.setEnabled(true);

        rdoAppend.setEnabled(true);
        rdoOverwrite.setEnabled(true);

        rdoOverwrite.setState(true);

        rdoExisting.setState(true);

        if( showExpressLogon ){
            chkExpressLogon.setEnabled( true );
            chkExpressLogon.setState( false );  // defaults to unchecked
        }

        if( showSingleSignon ){
            chkSingleSignon.setEnabled( true );
            chkSingleSignon.setState( false );  // defaults to unchecked
        }
    }
    /////////////////////////////////////////////////////////////////////////
    // TextListener, called when there's a text event in Name text box
    public void textValueChanged(TextEvent e)
    {
        // OK is enabled only when the trimmed name is non-empty. A name of only spaces, for
        // example, disables it.
        if (e.getSource() == tfName) {
            String in = tfName.getText();
            if (in == null) return;
            in = in.trim();
            if (in.length() != 0) {
                btnOK.setEnabled(true);
            } else {
                btnOK.setEnabled(false);
            }
        }
    }

    /**
     * Reads the New card radios: 0 for session, 1 for local file, and -1 if neither is checked.
     */
    public int getNewSaveTo() {
        if (rdoSession.getState()) {
            return 0;
        }
        
        if (localSupport) {
            // may never get here if not localSupport but code is more clear this way
            if (rdoFile.getState()) {
                return 1;
            }
        }
        return -1;
    }

    public int getExistingSaveTo() {
        // Compares with KEY_CURRENT_SESSION, the key the list entry is built from; local
        // entries are matched by their label prefix. A null selection throws here.
        if (lstLoc.getSelectedItem().equalsIgnoreCase(nls.get("KEY_CURRENT_SESSION"))) {
            return 0;
        }
        else if (lstLoc.getSelectedItem().startsWith(nls.get("KEY_MACRO_LOCAL"))) {
            return 1;
        }
        else {
            return -1;
        }
    }
    
    /////////////////////////////////////////////////////////////////////////
    // FocusListener, only used for initially giving focus to the name field
    // if the radio button is chosen
    public void focusGained(FocusEvent evt) {
        // Only the first focus on rdoNew moves focus to the name field. removeAllExisting sets
        // firstTime again so the redirect happens once more.
        if (evt.getSource() == rdoNew)
            if (firstTime) {
                tfName.requestFocus();
                firstTime = false;
            }
    }


    public void focusLost(FocusEvent evt) {
        // do nothing
    }

    public void itemStateChanged(ItemEvent evt) {

        // cb and p start as fresh instances rather than null. Identity tests below, such as cb ==
        // chkSingleSignon, then cannot match a field that was never created and is still null.
        HCheckbox cb = new HCheckbox();
        HRadioButton rd = null;
        HList p = new HList();

        if (evt.getSource() instanceof HCheckbox) {
            cb = (HCheckbox)evt.getSource();
        }
        else if (evt.getSource() instanceof HList) {
            p = (HList)evt.getSource();
        }
        else if (evt.getSource() instanceof HRadioButton) {
            rd = (HRadioButton)evt.getSource();
        }

        // Branch order matters: list selections, then New/Existing, then Append/Overwrite, then
        // the save-to radios, then the checkboxes, and finally the location list. Each event takes
        // exactly one branch.
        if (p == lstExisting ) {

            String in = lstExisting.getSelectedItem();
            if (in == null) return;
            in = in.trim();
            if (in.length() != 0) {
                btnOK.setEnabled(true);
            } else {
                btnOK.setEnabled(false);
            }
        }
        else if (rd != null &&   (rdoNew==rd || rdoExisting == rd))    {
            // Leaving New means Existing is selected. saveToLoc follows the lstLoc selection: any
            // entry other than the session entry gives 1, and no selection gives 0.
            if (rdoNew.getState() == false) {
                existState();
                // set save to location
                String chkLoc = lstLoc.getSelectedItem();
                if ((chkLoc != null) && !chkLoc.equals(nls.get("KEY_CURRENT_SESSION")))
                    saveToLoc = 1;
                else
                    saveToLoc = 0;

                lstLoc.requestFocus();

                // Selects the first macro when none is selected, so OK can be enabled right away
                // if that entry is non-blank.
                if (lstExisting.getSelectedItem() == null)
                    lstExisting.select(0);

                String in = lstExisting.getSelectedItem();
                // The early return skips the Append/Overwrite enables below. existState has
                // already enabled both radios, so nothing is lost.
                if (in == null) return;
                in = in.trim();
                if (in.length() != 0) {
                    btnOK.setEnabled(true);
                } else {
                    btnOK.setEnabled(false);
                }
            // Set append option
            rdoAppend.setEnabled(true);
            rdoOverwrite.setEnabled(true);
            }
            else {
                // Back in New mode, saveToLoc follows the session radio: checked gives 0,
                // otherwise 1. The OK state is then recomputed from the name field.
                newState();
                // set save to location
                
                if (rdoSession != null &&
                    rdoSession.getState() == true)
                    saveToLoc = 0;
                else
                    saveToLoc = 1;

                tfName.requestFocus();
                String in = tfName.getText();
                if (in == null) return;
                in = in.trim();
                if (in.length() != 0) {
                    btnOK.setEnabled(true);
                } else {
                    btnOK.setEnabled(false);
                }
            }
        }
        else if (rd != null &&   (rdoAppend==rd || rdoOverwrite == rd)) {
				// Append disables and unchecks express logon, and Overwrite re-enables it
				// unchecked. Either way the checkbox ends up unchecked.
				if( showExpressLogon )
	            	{
		            if( rdoAppend.getState())
	   	         	{
				    chkExpressLogon.setEnabled( false );
   	         	    	chkExpressLogon.setState( false );
				}
	               	else
	               	{
        		        chkExpressLogon.setEnabled( true );
   	                	chkExpressLogon.setState( false );
               	    	}
                	}
            if( showSingleSignon )
				{
	            	if( rdoAppend.getState())
   	         		{
        		        chkSingleSignon.setEnabled( false );
   	                		chkSingleSignon.setState( false );
	    			}
		    	else
   	     		{
        		        chkSingleSignon.setEnabled( true );
   	        	    	chkSingleSignon.setState( false );
			}
                	// lp's active state follows Append and Overwrite only inside the single-signon
                	// block, so it changes only when single-signon is shown.
                	if( rdoAppend.getState() && lp != null)
	           	     	lp.setActive(false);
                	else
                    if( rdoOverwrite.getState() && lp != null)
	                   lp.setActive(true);
                }
        }
        else if (rd != null) {
            // saveToLoc changes only when a radio becomes checked, not when it is unchecked. The
            // path label is dimmed for session and lit for file, and the null check covers panels
            // built without local support.
            if (rd == rdoSession) {
                // radio button -> session
                if (rdoSession.getState() == true) {
                    saveToLoc = 0;
                }
               // make sure lblLocPath disable only if
               // localSupport
               if (rdoSession.getState() == true &&
                    lblLocPath != null)
                    lblLocPath.setEnabled(false);

            }
            else if (rdoFile != null && 
                rd == rdoFile) {
                if (rdoFile.getState() == true) {
                    saveToLoc = 1;
                }
               // make sure lblLocPath enabled
               // is localSupport sent to true
               if (rdoFile.getState() == true &&
                    lblLocPath != null)
                    lblLocPath.setEnabled(true);
            }
        }
        else if (cb == chkSingleSignon &&
                             showExpressLogon) {
            // Checking single-signon disables express logon, and unchecking it re-enables express
            // logon. This branch runs only when both checkboxes exist.
            if( chkSingleSignon.getState())
               chkExpressLogon.setEnabled( false );
            else
               chkExpressLogon.setEnabled( true );
        }
        else if (cb == chkExpressLogon &&
                        showSingleSignon	) {
            // The reverse rule: checking express logon disables single-signon.
            if( chkExpressLogon.getState())
               chkSingleSignon.setEnabled( false );
            else
               chkSingleSignon.setEnabled( true );
        }
        else if (p == lstLoc) {
            
            // changed session to local or vice versa

            // get the selected item
            // KEY_CURRENT_SESSION
            // KEY_MACRO_LOCAL
            String s = lstLoc.getSelectedItem();

            // The session entry is matched by exact text. The name vector is rebuilt from the
            // props only if it was never created, meaning initMacroNamesNList was not called. The
            // visible list is then refilled and its first item selected.
            if ((s != null) && s.equals(nls.get("KEY_CURRENT_SESSION"))) {
                if (vecSessionMacroNames == null &&
                    vecSessionMacroProps != null &&
                    vecSessionMacroProps.size() > 0) {
                    vecSessionMacroNames = new Vector(0);
                    Hashtable h = null;
                    for (int i=0; i<vecSessionMacroProps.size(); i++) {
                        h = (Properties)(vecSessionMacroProps.elementAt(i));
                        vecSessionMacroNames.addElement((String)h.get("macroName"));
                    }
                }
                lstExisting.removeAll();
                if (vecSessionMacroNames != null){
                    for (int i=0; i<vecSessionMacroNames.size(); i++) {
                        lstExisting.addAlpha((String)vecSessionMacroNames.elementAt(i));
                    }
                    lstExisting.select(0);
                }
                saveToLoc = 0;
                // enable OK only if a non-blank item is selected
                if ((lstExisting.getSelectedItem() != null) && !(lstExisting.getSelectedItem().trim()).equals("")) {
                    btnOK.setEnabled(true);
                }
                else btnOK.setEnabled(false);

            }
            else if ((s != null) && s.startsWith(nls.get("KEY_MACRO_LOCAL"))) {
                // Fetches local names lazily only when the vector is null. That requires localIO
                // to be set. An empty result still creates an empty vector, so listMacros is not
                // called again.
                if (vecLocalMacroNames == null) {
                    Vector vecTmp = localIO.listMacros();
                    if (vecTmp != null && vecTmp.size() > 0) {
                        vecLocalMacroNames = new Vector(vecTmp.size());
                        Hashtable h = null;
                        for (int i=0; i<vecTmp.size(); i++) {
                            h = (Properties)(vecTmp.elementAt(i));
                            vecLocalMacroNames.addElement((String)h.get("macroName"));
                        }                        
                    }
                    else {
                        vecLocalMacroNames = new Vector(1);
                    }
                }
                lstExisting.removeAll();
                if (vecLocalMacroNames != null){
                    for (int i=0; i<vecLocalMacroNames.size(); i++) {
                        lstExisting.addAlpha((String)vecLocalMacroNames.elementAt(i));
                    }
                    lstExisting.select(0);
                }
                // After refilling the list, OK follows whether the first selected item is
                // non-blank. An empty location therefore leaves OK disabled.
                saveToLoc = 1;
                // enable OK only if a non-blank item is selected
                if ((lstExisting.getSelectedItem() != null) && !(lstExisting.getSelectedItem().trim()).equals("")) {
                    btnOK.setEnabled(true);
                }
                else btnOK.setEnabled(false);
            }
            
            
        }

    }


    /**
     * Adds a newly saved local name so that later newNameExists checks see it. It does nothing
     * before the vector exists and skips names already present.
     */
    public void addLocalMacroName(String macName) {
        if (vecLocalMacroNames == null)
            // this is if there are no macros
            return;
        if ( !vecLocalMacroNames.contains(macName)) {
            vecLocalMacroNames.addElement(macName);
        }
    }
    
    // check to see whether or not the new name specified
    // already exists in the list of macro names for the save location.
    public boolean newNameExists() {
        boolean nameExists = false;
        String checkName = "";

        // In New mode the name is checked as typed for session and with ".mac" appended for local.
        // In Existing mode checkName stays "", so only a blank stored name could match.
        if ((rdoNew.getState()) && (saveToLoc == 0))
            checkName = tfName.getText();
        else if ((rdoNew.getState()) && (saveToLoc == 1))
            // for local macro naming, add .mac ext by default
            checkName = new StringBuffer().append(tfName.getText()).append(".mac").toString();

        if (saveToLoc == 0) {
            if (vecSessionMacroNames == null ||
                vecSessionMacroNames.isEmpty()) {
                // name doesn't exist
                return false;
            }
            for (int i=0; i<vecSessionMacroNames.size(); i++) {
                // Session names are compared case-sensitively.
                if (checkName.equals((String)vecSessionMacroNames.elementAt(i)))
                    return true;
            }
        }
        else if (saveToLoc == 1) {
            if (vecLocalMacroNames == null ||
                vecLocalMacroNames.isEmpty()) {
                // name doesn't exist
                return false;
            }
            for (int i=0; i<vecLocalMacroNames.size(); i++) {
                // Local names are compared ignoring case. For example, a typed "logon" becomes
                // "logon.mac" and matches a stored "LOGON.MAC".
                if (checkName.equalsIgnoreCase((String)vecLocalMacroNames.elementAt(i)))
                    return true;
            }
        }
        return nameExists;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Public interface methods to gather/supply data
    ///////////////////////////////////////////////////////////////////////////
    public boolean isNew() {return rdoNew.getState();}
    /**
     * Sets the radio and then applies the full mode, including the enabled states and the
     * express-logon reset.
     */
    public void setNew(boolean isNew) {
       if (isNew) {
           rdoNew.setState(true);
           newState();
       } else {
           rdoExisting.setState(true);
           existState();
       }
    }

    public boolean isOverwrite() { return rdoOverwrite.getState();}

    /**
     * Only sets the radio. Because no item event is fired, the express-logon rules for Append are
     * not applied here.
     */
    public void setOverwrite(boolean isOverwrite) {
        if (isOverwrite)
            rdoOverwrite.setState(true);
        else
            rdoAppend.setState(true);
    }


    /**
     * In Existing mode this returns the selected list item, which is null when nothing is
     * selected.
     */
    public String getName() {
        if (isNew()) {
            return(tfName.getText());
        } else return(lstExisting.getSelectedItem());
    }
    public void setName(String name) { tfName.setText(name);}


    /**
     * The getters below return "" instead of null for empty text fields.
     */
    public String getDescription() {
        String str = tfDescription.getText();
        if (str == null) return("");
        return(str);
    }
    public void setDescription(String description) { tfDescription.setText(description);}


    public String getAuthor(){
        if (tfAuthor.getText()==null) return("");
        return(tfAuthor.getText());
    }
    public void setAuthor(String author) {tfAuthor.setText(author);}


    public String getDate(){
        if (tfDate.getText()==null) return("");
        return(tfDate.getText());
    }
    /**
     * Moves the caret to the start so the beginning of a long date string is visible.
     */
    public void setDate(String date) {tfDate.setText(date);
       tfDate.setCaretPosition(0);
    }


    /**
     * Clearing the list also sets firstTime again, so the next focus on rdoNew moves focus to the
     * name field again.
     */
    public void removeAllExisting() {
        lstExisting.removeAll();
        firstTime = true;
    }

    public void addExisting(String name) {
        lstExisting.addAlpha(name);
    }

    public void showHelp(boolean show) {
        if( PkgCapability.hasSupport( 105 ))
              btnHelp.setVisible(show);
    }

    /**
     * Reads the checkbox directly. It exists only when its capability check in initPanel passed,
     * and is null otherwise.
     */
    public boolean isExpressLogon()
    {
        return(chkExpressLogon.getState());
    }

    /**
     * Disabling also clears showExpressLogon, so the state helpers and handlers stop touching the
     * checkbox. A later call with true then does nothing, because the flag is already off.
     */
    public void enableExpressLogon(boolean enable)
    {
        if (showExpressLogon) {
            if (enable) {
                chkExpressLogon.setEnabled(true);
                chkExpressLogon.setState(false);
            } else {
                chkExpressLogon.setEnabled(false);
                chkExpressLogon.setState(false);
                showExpressLogon = false;
            }
        }
    }

    /**
     * Same precondition as isExpressLogon: the checkbox exists only when its capability check
     * passed.
     */
    public boolean isSingleSignon()
    {
        return(chkSingleSignon.getState());
    }

    /**
     * Works like enableExpressLogon. Once disabled, single-signon stays off for the life of the
     * panel.
     */
    public void enableSingleSignon(boolean enable)
    {
        if (showSingleSignon) {
            if (enable) {
                chkSingleSignon.setEnabled(true);
                chkSingleSignon.setState(false);
            } else {
                chkSingleSignon.setEnabled(false);
                chkSingleSignon.setState(false);
                showSingleSignon = false;
            }
        }
    }

    // Screens out characters that are not allowed in the name
    // or description field
    public void keyTyped(KeyEvent ExEvent) {

        // Consuming the event drops the typed character. The name field rejects '(', ')', '~' and
        // '^', and the description field rejects only '~' and '^'.
        if (ExEvent.getSource() == tfName)
        {
            char c = ExEvent.getKeyChar();
	    if (c == '(' || c == ')' ||
		c == '~' || c == '^')
            {
 	        ExEvent.consume();
            }
        }

        if (ExEvent.getSource() == tfDescription)
        {
            char c = ExEvent.getKeyChar();
	    if ((c == '~') || (c == '^'))
            {
 	        ExEvent.consume();
            }
        }
    }

    public void keyReleased(KeyEvent ExEvent){
    }

    public void keyPressed(KeyEvent ExEvent) {
    	// Enter on any listened component except an EventButton fires OK, and only while OK is
    	// enabled. The buttons are excluded because their own listener already fires on Enter,
    	// which would otherwise fire the action twice.
    	if( ExEvent.getKeyCode() == KeyEvent.VK_ENTER &&
            eBtnOK.isEnabled() &&
            !(ExEvent.getSource() instanceof EventButton))
    	{
            eBtnOK.processActionEvent( new ActionEvent( btnOK, ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand()));
    	}
    	// Escape fires Cancel from any listened component, buttons included, whatever state OK is
    	// in.
    	if( ExEvent.getKeyCode() == KeyEvent.VK_ESCAPE)
            eBtnCancel.processActionEvent( new ActionEvent( btnCancel, ActionEvent.ACTION_PERFORMED, btnCancel.getActionCommand()));

    	// Tab moves focus to the next component from the event's source.
    	if( ExEvent.getKeyCode() == KeyEvent.VK_TAB )
	{
    		// transfer focus
    		 ((Component) ExEvent.getSource()).transferFocus();
    	}
    }
/**
 * A button that also listens to its own keys, so Enter on a focused button fires that button's
 * action. processActionEvent is made public so the panel can fire OK and Cancel programmatically
 * from keyPressed. It keeps the panel it was created for.
 */
public static class EventButton extends HButton implements KeyListener
  {
   private final MacroRecordPanel this$0;
   public void processActionEvent( ActionEvent e) { super.processActionEvent(e);}
        public EventButton( MacroRecordPanel parentPanel, String name)
        {
          super(name);
          this$0 = parentPanel;
          // Registers itself as a key listener in addition to the panel's listener added in
          // initPanel, so both run for each key event on the button.
          addKeyListener( this);
        }
        public void keyPressed( KeyEvent ExEvent)
        {
    	if( ExEvent.getKeyCode() == KeyEvent.VK_ENTER)
    	   processActionEvent( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
        }
        public void keyTyped(KeyEvent ExEvent){}
        public void keyReleased( KeyEvent ExEvent){}
   };
}
