/*
 * Shows a panel with a list of macro sources above a list of the macros in the chosen source, plus
 * an optional parameter field and OK, Cancel and Help buttons. The sources are the current
 * session, and optionally a local library and a server library. Choosing a source sets
 * selectedMacroLocation (0 session, 1 local, 2 server), and populateNpreselect then refills
 * lstMacros from the matching name vector, which the init*MacroInfo methods must have built first.
 * In select mode a right-click or Shift+F10 opens a popup with copy, paste, cut, delete and
 * properties; in play mode it offers only properties. Each popup command runs on its own thread in
 * MLPExecutePopupCommand, which changes the session or local store through the manager's IO
 * providers and the static MacroClipboard, and asks the user through modal message dialogs whose
 * buttons write answers into delConfirm and pasteConfirm. The panel itself listens to its lists,
 * buttons, popup and dialogs, and removeListeners detaches it again.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.common.gui.HUtilities;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.macro.HODMacroIOProvider;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroClipboard;
import com.ibm.eNetwork.beans.HOD.MacroIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroLibraryIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroPropertyParser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JMenuItem;

/**
 * The <b>MacroListPanel</b> is used to select and play a macro in a user 
 * interface.
 * <p>
 * It displays a list of macro source locations as well as a list of
 * macros to choose from.
 * 
 * @see com.ibm.eNetwork.beans.HOD.MacroManager
 */
public class MacroListPanel extends HPanel implements ActionListener, ItemListener, MouseListener, WindowListener, KeyListener, HelpSource
{
	private String className = this.getClass().getName();
	
	// macro information variables
    private MacroManager    macroMgr;
    /**
     * Every label and also the popup command strings come from this loader, so command dispatch
     * compares against the same localized keys that built the menu.
     */
    private NCoDMsgLoader   nls;

	private HODMacroIOProvider	hodMIOP;

	// MacroIOProvider references for session, local pc and server
    private MacroIOProvider         sessionIO;
    /**
     * Library providers for the local (index 1) and server (index 2) sources; the session uses the
     * plain provider above, fetched with index 0.
     */
    private MacroLibraryIOProvider  localIO;
    private MacroLibraryIOProvider  serverIO;

    // variables for storage of macro information
    private Vector sessMacros;
	private Vector locMacros;
	private Vector servMacros;

	// gui variables
    private HPanel      pnlMain;
    private HPanel      pnlButtons;

    private HLabel      lblLoc;
    private HLabel      lblMacros;
    private HLabel      lblParam;

    /**
     * One row per available source in fixed order: session, then local if supported, then server
     * if supported, so a row index equals the location code only when local support is on.
     */
    private HList       lstLoc;
    /**
     * Created as a multi-select list, unlike lstLoc; the selection tracking in mousePressed and
     * itemStateChanged assumes several rows can be selected.
     */
    private HList       lstMacros;

    private HTextField  tfParam;

    private HLabel      lblInfo1;
    private HLabel      lblInfo2;

    /**
     * Public, and this class adds no listener to it; the panel only enables and disables it,
     * leaving it enabled after a selection change only when exactly one macro is selected.
     */
    public  HButton     btnOk;
    public  HButton     btnCancel;

    private HPopupMenu      popup;
	
	/**
	 * Opened by doPopupProperties and closed either by its panel's OK button in actionPerformed or
	 * by windowClosing; both paths unhook this panel before disposing.
	 */
	private HDialog			dlgProp;
	/**
	 * Holds the most recent message dialog; each showMessageDialog call replaces it, and the msg*
	 * button handlers and windowClosing dispose whichever one is current.
	 */
	private HDialog			dlgMessage;
	private HDialog			dlgParent;
	private Frame			frmParent	= null;
	private MacroPropertiesPanel pnlMacroProperties;

	// multiple selection tracking variables
	private int 	currIndex 			= -1;
	/**
	 * Anchor of a Shift range: set on every plain click and every Ctrl click, and left unchanged
	 * by a Shift click.
	 */
	private int 	multiFromIndex 		= -1;
	/**
	 * isMultipleMode, isShiftOn and isControlOn are set in mousePressed and read by the
	 * itemStateChanged that the same click produces.
	 */
	private boolean isMultipleMode 		= false;
	private boolean isShiftOn 			= false;
	private boolean isControlOn 		= false;

	// target macro selected
    private String  initMacro           = null;
    
    /**
     * Stays -1 until a location is set or chosen; populateNpreselect does nothing while it is -1.
     */
    private int     selectedMacroLocation   = -1;
    
    private boolean locChanged		= true;

    /**
     * Fixed at construction and also copied into helpContext.
     */
    private int     MODE                = -1;
    /**
     * Public and not final; the constructor checks the mode argument against these two values.
     */
    public static int SELECT_MODE       = 0;
    public static int PLAY_MODE         = 1;
    
    private boolean 		localSupport 		= false;
    private boolean 		serverSupport 		= false;
    
    private String	localPath 	= null;
	private String 	serverPath	= null;

	// vectors to store macro properties info
	private Vector 	vecSessionMacroProps 	= null;
	private Vector 	vecLocalMacroProps 		= null;
	private Vector	vecServerMacroProps		= null;

	// vectors to store macro name info
	private Vector 	vecSessionMacroNames 	= null;
	private Vector 	vecLocalMacroNames 		= null;
	private Vector	vecServerMacroNames		= null;

	// message dialog type - for confirmation rather than just information
	protected final int msgTypeSimple			= 0;
	/**
	 * Dialog types for showMessageDialog: 0 gives a single OK button, 1 gives Yes and No for
	 * delete, 2 gives Yes, No, Yes to all and No to all for paste.
	 */
	protected final int msgTypeDelConfirm		= 1;
	protected final int msgTypePasteConfirm		= 2;

	/**
	 * Answer to the last delete confirmation: 1 Yes, -1 No, 0 when cleared or closed by the window
	 * control.
	 */
	private int delConfirm								= 0;
	/**
	 * Answer to the last paste confirmation: 1 Yes, -1 No, 2 Yes to all, -2 No to all, 0 cleared.
	 * doPopupPaste stops asking while it holds 2 or -2, but any later showMessageDialog call
	 * resets it to 0.
	 */
	private int pasteConfirm							= 0;
	
	// help support 
	private Vector helpListeners;
	private int helpContext = -1;
	/**
	 * Its value when initPanel runs decides whether btnHelp is placed in the button row;
	 * afterwards addHelpListener and removeHelpListener use it to enable or disable the button.
	 */
	private boolean helpBtnVis = false;
	private HButton btnHelp = null;
    
    private Environment env = null;
    /**
     * Milliseconds of the last popup command or dialog close, or -1; actionPerformed ignores a
     * list double-click within 500 ms of it.
     */
    private long lastActionTime = -1;
    
    /**
     * Constructor to use to create a macro list panel.
     * <p>
     * 
     * @param dlgParent the <i>HDialog</i> window that acts as a container for 
     *                  this <b>MacroListPanel</b>.
     * @param frmParent the <i>Frame</i> window that acts as a top level parent 
     *                  container for <i>dlgParent</i>.
     * @param nls    	the <i>NCoDMsgLoader</i> used for post fetch of NLS
     *                  resources. 
     * @param mode      <i>SELECT_MODE</i> or <i>PLAY_MODE</i>
     * @param macroMgr	the reference to the macro manager instance, <i>MacroManager</i>
     */
    public MacroListPanel(HDialog dlgParent, Frame frmParent,
						  NCoDMsgLoader nls, int mode, MacroManager macroMgr) 
    {
        // Every field the init methods read is set before initPanel and initPopup run at the end,
        // since initPanel builds the location rows from the support flags and paths.
        this.dlgParent = dlgParent;
		this.frmParent = frmParent;
        this.nls = nls;
        this.MODE = mode;
        
        // initialize macro info
        this.macroMgr = macroMgr;
        
        // initialize macro location info
        localSupport	= this.macroMgr.getMacroLocalSupport();
		localPath		= this.macroMgr.getMacroLocalPath();
		serverSupport	= this.macroMgr.getMacroServerSupport();
		serverPath		= this.macroMgr.getMacroServerPath();
        
        // initialize IO references (0 = session, 1 = local, 2 = server)
        sessionIO   = this.macroMgr.getMacroIOProvider(0);
		localIO     = this.macroMgr.getMacroLibraryIOProvider(1);
		serverIO    = this.macroMgr.getMacroLibraryIOProvider(2);

		// Created before initPanel because initPanel registers the manager's help listeners
		// through addHelpListener, which appends to this vector.
		helpListeners = new Vector(0);
		helpBtnVis = macroMgr.isHelpEnabled();
		helpContext = MODE;
		
		// An invalid mode is only reported on standard output and construction goes on; initPanel
		// then builds the select-mode labels, because it tests only for PLAY_MODE.
		if ((MODE == SELECT_MODE) || (MODE == PLAY_MODE))
		{
			// mode OK
		}
		else
		{
			System.out.println("Wrong MacroListPanel mode:  valid mode = 0(select) or 1(play)");
		}
        
        env = Environment.createEnvironment();

		initPanel();
        initPopup();
    }

	public void init()
	{

    }

    public void initPanel() 
    {
        lblLoc = new HLabel(nls.get("KEY_MACRO_LOCATION_W_COLON"));
        lblLoc.setAccessDesc(nls.get("KEY_MACRO_LOCATION_DESC"));

		// Example: with local and server support locLength is 3, and the list gets 4 visible rows,
		// one more than its entries.
		int locLength = 1;
		if (localSupport)	locLength++;
		if (serverSupport)	locLength++;
        lstLoc = new HList(locLength + 1, false);
        lblLoc.createAssociation(lstLoc.getListObject());
        lstLoc.add(nls.get("KEY_CURRENT_SESSION"));
        // The path is appended to the label, which is why itemStateChanged matches these rows with
        // startsWith instead of equals.
        if (localSupport)	lstLoc.add(nls.get("KEY_MACRO_LOCAL")  + " ( "+ localPath + " )");
        if (serverSupport)	lstLoc.add(nls.get("KEY_MACRO_SERVER") + " ( "+ serverPath + " )");
        lstLoc.addItemListener(this);
		lstLoc.addMouseListener(this);
		lstLoc.addActionListener(this);
		lstLoc.addKeyListener(this);

        lblMacros = new HLabel(nls.get("KEY_MACRO_CHOICE"));
        lblMacros.setAccessDesc(nls.get("KEY_MACRO_CHOICE_TEXT"));
        lstMacros = new HList(10, true);
        lblMacros.createAssociation(lstMacros.getListObject());
        lstMacros.addItemListener(this);
		lstMacros.addMouseListener(this);
		lstMacros.addActionListener(this);
		lstMacros.addKeyListener(this);

		// make scroll bars non-focusable
		if (HODJVMProperties.getMajorVersion() >= 14) 
		{
			try 
			{
				Class[] parameterTypes = new Class[] { boolean.class };
				Class component = this.getClass();
				Method method = component.getMethod("setFocusable",parameterTypes);
				if (method != null) 
				{
					Object[] valueArray = new Object[] { new Boolean(false) };
					method.invoke(lstLoc.getVerticalScrollBar(), valueArray);
					method.invoke(lstLoc.getHorizontalScrollBar(), valueArray);
					method.invoke(lstMacros.getVerticalScrollBar(), valueArray);
					method.invoke(lstMacros.getHorizontalScrollBar(), valueArray);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

        lblParam = new HLabel(nls.get("KEY_PARAMS_OPTIONAL"));
        lblParam.setAccessDesc(nls.get("KEY_PARAMS_OPTIONAL"));
        tfParam = new HTextField("", 10);
        tfParam.setAccessDesc(nls.get("KEY_PARAMS_OPTIONAL"));

        // The two modes differ only in the text of these two hint lines; the layout is the same.
        if (MODE == PLAY_MODE)	// play mode labels
        {
            lblInfo1 = new HLabel(nls.get("KEY_MACRO_OPTION1_LN1"));
            lblInfo2 = new HLabel(nls.get("KEY_MACRO_OPTION1_LN2"));
    
            lblInfo1.setAccessDesc(nls.get("KEY_MACRO_OPTION1_LN1"));
            lblInfo2.setAccessDesc(nls.get("KEY_MACRO_OPTION1_LN2"));
        }
        else					// select mode labels
        {
            lblInfo1 = new HLabel(nls.get("KEY_MACRO_OPTION2_LN1"));
            lblInfo2 = new HLabel(nls.get("KEY_MACRO_OPTION2_LN2"));
    
            lblInfo1.setAccessDesc(nls.get("KEY_MACRO_OPTION2_LN1_DESC"));
            lblInfo2.setAccessDesc(nls.get("KEY_MACRO_OPTION2_LN2_DESC"));
        }
        
        // Both hint lines use the manager's font one point larger, and the second one is forced
        // bold.
        lblInfo1.setFont(new Font(macroMgr.getFont().getName(), macroMgr.getFont().getStyle(),
						  			macroMgr.getFont().getSize()+1));

        
        lblInfo2.setFont(new Font(macroMgr.getFont().getName(), Font.BOLD,
						  			macroMgr.getFont().getSize()+1));
        
        // Both lists take their width from getPossibleWidth, so the info labels must already exist
        // here; otherwise the width falls back to 300.
        lstLoc.setPreferredSize(new Dimension(getPossibleWidth(), lstLoc.
											  getPreferredSize().height));
        lstMacros.setPreferredSize(new Dimension(getPossibleWidth(), lstMacros.
												 getPreferredSize().height));

        // btnOk and btnCancel get no listener from this class; btnHelp's clicks reach
        // actionPerformed, which calls fireHelpEvent.
        btnOk     = new HButton(nls.get("KEY_OK"));
        btnCancel = new HButton(nls.get("KEY_CANCEL"));
        btnHelp   = new HButton(nls.get("KEY_HELP"));
        btnHelp.addActionListener(this);

        GridBagLayout        layout = new GridBagLayout();
        GridBagConstraints gbcPanel = new GridBagConstraints();

        pnlMain = new HPanel();
        pnlMain.setLayout(layout);

        // REMAINDER puts each component on its own row, giving a single full-width column in the
        // order the components are added.
        gbcPanel.gridwidth              = GridBagConstraints.REMAINDER;
        gbcPanel.fill                   = GridBagConstraints.HORIZONTAL;
        gbcPanel.insets                 = new Insets(4,4,4,4);
        
        layout.setConstraints(lblLoc,    gbcPanel);
        pnlMain.add(lblLoc);
        layout.setConstraints(lstLoc,    gbcPanel);
        pnlMain.add(lstLoc);
        layout.setConstraints(lblMacros, gbcPanel);
        pnlMain.add(lblMacros);
        layout.setConstraints(lstMacros, gbcPanel);
        pnlMain.add(lstMacros);
        layout.setConstraints(lblParam,  gbcPanel);
        pnlMain.add(lblParam);
        layout.setConstraints(tfParam,   gbcPanel);
        pnlMain.add(tfParam);
        layout.setConstraints(lblInfo1,  gbcPanel);
        pnlMain.add(lblInfo1);
        layout.setConstraints(lblInfo2,  gbcPanel);
        pnlMain.add(lblInfo2);

        pnlButtons = new HPanel();
        pnlButtons.setLayout(new FlowLayout());
        pnlButtons.add(btnOk);
        pnlButtons.add(btnCancel);
        // Decided from the manager's help flag alone, because the manager's listeners are
        // registered only after this line.
        if(helpBtnVis) pnlButtons.add(btnHelp);
        
        // The local name shadows the field; each listener is copied into the field through
        // addHelpListener, which also enables btnHelp.
        Vector helpListeners = macroMgr.getHelpListeners();
        if((helpListeners != null) && (!helpListeners.isEmpty())) 
        {
            for(int i=0;i<helpListeners.size();i++) 
            {
                addHelpListener((HelpListener)helpListeners.elementAt(i));
            }
        }

        this.setLayout(new BorderLayout());
        this.add(pnlMain,    BorderLayout.CENTER);
        this.add(pnlButtons, BorderLayout.SOUTH);
    }

    /**
     * MacroClipboard is used only through static calls, so its contents are not tied to this
     * panel; create() runs before any popup can read it.
     */
    public void initPopup()
    {
    	// initialize MacroClipboard
    	MacroClipboard.create(); 
                               
        // One popup instance is reused: showPopup clears and refills it each time, and its item
        // clicks reach actionPerformed with the item label as the action command.
        popup = new HPopupMenu("Popup Menu");
        popup.addActionListener(this);
        this.add(popup);
    }
    
	/* **********************************************************************
	 *	build and show the popup menu for the list the event came from
	 * *********************************************************************/
	public void showPopup(MouseEvent mouseEvent)
	{
    	// first remove any existing menu items from previous popup event
		popup.removeAll();
		locChanged = false;	// set false while popup menu shows
		
		// The macro list popup is built in both modes, but the location list popup only in select
		// mode, so in play mode a right-click on lstLoc shows nothing.
		if ((lstMacros != null) && (mouseEvent.getSource() == lstMacros))	// show popup menu for macro list panel
		{
			JMenuItem menuItemCopy  	= null;
			JMenuItem menuItemPaste 	= null;
			JMenuItem menuItemCut  	= null;
			JMenuItem menuItemDelete	= null;

			if (MODE == SELECT_MODE)	// copy, paste, cut & delete
			{
				menuItemCopy = new HMenuItem(nls.get("KEY_COPY"));
				if (lstMacros.getSelectedIndexes().length == 0)	
					menuItemCopy.setEnabled(false);
				popup.add(menuItemCopy);
				
				menuItemPaste = new HMenuItem(nls.get("KEY_PASTE"));
				// Location 2 is the server library, for which paste, cut and delete are always
				// disabled; paste also needs a non-empty clipboard.
				if ((selectedMacroLocation == 2) || (MacroClipboard.isEmpty()))
					menuItemPaste.setEnabled(false);
				popup.add(menuItemPaste);

				menuItemCut = new HMenuItem(nls.get("KEY_CUT"));
				if ((selectedMacroLocation == 2) || (lstMacros.getSelectedIndexes().length == 0)) 
					menuItemCut.setEnabled(false);
				popup.add(menuItemCut);
				
				menuItemDelete = new HMenuItem(nls.get("KEY_DELETE"));
				if ((selectedMacroLocation == 2) || (lstMacros.getSelectedIndexes().length == 0))
					menuItemDelete.setEnabled(false);
				popup.add(menuItemDelete);
			}

			// show properties popup menu item in both modes
			
			JMenuItem menuItemProperties	= new HMenuItem(nls.get("KEY_PROPS_DESC")); 
    		// Properties reads only names[0], so it is disabled without at least one selected
    		// macro.
    		if (lstMacros.getSelectedIndexes().length == 0)	
    			menuItemProperties.setEnabled(false);
			popup.add(menuItemProperties);

			popup.show(lstMacros, mouseEvent.getX(), mouseEvent.getY() - lstMacros.getLastPaintPosition().y);
		}

		else if ((lstLoc != null) && (mouseEvent.getSource() == lstLoc) && (MODE == SELECT_MODE))	// show popup menu for macro location panel 
		{
			JMenuItem menuItemPaste = new HMenuItem(nls.get("KEY_PASTE"));
			if ((selectedMacroLocation == 2) || (MacroClipboard.isEmpty()))
				menuItemPaste.setEnabled(false);
			popup.add(menuItemPaste);
			
			popup.show(lstLoc, mouseEvent.getX(), mouseEvent.getY() - lstLoc.getLastPaintPosition().y);		
		}
	}

	public int getMode() 
	{
		return MODE;
	}
    
	/* *************************************************************************
	 * the macroInfoArray should have items type of properties
	 * the purpose of this method is to initialize 
	 * the vecSessionMacroNames vector.
	 ****************************************************************************/	
	public void initSessionMacroInfo(Vector macroInfoArray)
	{
		// The existing vector is reused and emptied, so it holds only the latest call's names;
		// null or empty input leaves an empty vector rather than null, which populateNpreselect
		// relies on when it reads the size.
		if ((macroInfoArray != null) && (macroInfoArray.size() > 0)) 
		{
			if (vecSessionMacroNames == null)	
				vecSessionMacroNames = new Vector(macroInfoArray.size());
			else								
				vecSessionMacroNames.removeAllElements();

			for (int i=0; i<macroInfoArray.size(); i++) 
			{
					Properties mProp = (Properties)macroInfoArray.elementAt(i);
					// Only the macroName entry is kept; an item without one adds null to the
					// vector.
					vecSessionMacroNames.addElement(mProp.getProperty("macroName"));
			}
		} 
		else
		{
			if (vecSessionMacroNames == null)	
				vecSessionMacroNames = new Vector();
			else								
				vecSessionMacroNames.removeAllElements();
		}
	}

	/* *************************************************************************
	 * the macroInfoArray should have items type of properties
	 * the purpose of this method is to initialize 
	 * the vecLocalMacroNames vector.
	 ****************************************************************************/	
	public void initLocalMacroInfo()
	{
		// Reads the library afresh through localIO on each call, so the vector reflects the
		// library at call time and drops anything this panel added since.
		Vector macroInfoArray = localIO.listMacros();

		if ((macroInfoArray != null) && (macroInfoArray.size() > 0)) 
		{
			if (vecLocalMacroNames == null)	
				vecLocalMacroNames = new Vector(macroInfoArray.size());
			else								
				vecLocalMacroNames.removeAllElements();

			for (int i=0; i<macroInfoArray.size(); i++) 
			{
					Properties mProp = (Properties)macroInfoArray.elementAt(i);
					vecLocalMacroNames.addElement(mProp.getProperty("macroName"));

			}
		}
		else
		{
			if (vecLocalMacroNames == null)	
				vecLocalMacroNames = new Vector();
			else								
				vecLocalMacroNames.removeAllElements();
		}
	}
	

	/* *************************************************************************
	 * the macroInfoArray should have items type of properties
	 * the purpose of this method is to initialize 
	 * the vecServerMacroNames vector.
	 ****************************************************************************/	
	public void initServerMacroInfo()
	{
		// Same steps as initLocalMacroInfo, applied to the server library through serverIO.
		Vector macroInfoArray = serverIO.listMacros();
		
		if ((macroInfoArray != null) && (macroInfoArray.size() > 0)) 
		{
			if (vecServerMacroNames == null)	
				vecServerMacroNames = new Vector(macroInfoArray.size());
			else								
				vecServerMacroNames.removeAllElements();
		
			for (int i=0; i<macroInfoArray.size(); i++) 
			{
						Properties mProp = (Properties)macroInfoArray.elementAt(i);
						vecServerMacroNames.addElement(mProp.getProperty("macroName"));
				
			}
		}
		else
		{
			if (vecServerMacroNames == null)	
				vecServerMacroNames = new Vector();
			else								
				vecServerMacroNames.removeAllElements();
		}
	}
	
	/**
	 * Maps a location code to its row in lstLoc. Example: server (2) sits at row 2 with local
	 * support on, but at row 1 with it off, because rows exist only for supported sources. It does
	 * not refill lstMacros; populateNpreselect must follow.
	 */
	public void setSelectedMacroLocation(int mLoc)
	{
		selectedMacroLocation = mLoc;	       
		
		if (selectedMacroLocation == 0)		lstLoc.select(0);	// session
		else if (selectedMacroLocation == 1)	lstLoc.select(1);	// local
		else if (selectedMacroLocation == 2)						// server
		{
			if (localSupport)	lstLoc.select(2);					// local & server
			else				lstLoc.select(1);					// server only
		}
	}

	/* *************************************************************************
	 * Update the macro selection list based on the macro load location 
	 * and preselect specified macro in preselectName 
	 * if preselectName = null or "", preselect the 1st macro
	 ****************************************************************************/
	public void populateNpreselect(String preselectName)
	{
		// The vector for the chosen location must have been built by its init*MacroInfo method
		// first, because it is read below without a null check.
		if (selectedMacroLocation == -1)
			return;
			
		// The list is cleared and refilled in full on every call, which drops any current
		// selection.
		lstMacros.removeAll();
		
		if (selectedMacroLocation == 0)
		{
			for (int i=0; i<vecSessionMacroNames.size(); i++) 
			{
				lstMacros.addAlpha((String)vecSessionMacroNames.elementAt(i));
			}
		}
		else if (selectedMacroLocation == 1)
		{
			for (int i=0; i<vecLocalMacroNames.size(); i++) 
			{
				lstMacros.addAlpha((String)vecLocalMacroNames.elementAt(i));
			}
		}
		else if (selectedMacroLocation == 2)
		{
			for (int i=0; i<vecServerMacroNames.size(); i++) 
			{
				lstMacros.addAlpha((String)vecServerMacroNames.elementAt(i));
			}
		}
		
		// A null or empty name with an empty list disables OK; a null or empty name otherwise
		// selects row 0; a given name selects the first row whose text equals it exactly, or
		// nothing if none does. Example: name "b" over rows shown as a, b, c selects row 1.
		if (   ((preselectName == null) || (preselectName.equals("")))
			&& (lstMacros.getItemCount() == 0))
			btnOk.setEnabled(false);
		else
		{
           if(((preselectName == null) || (preselectName.equals(""))) 
                                       && (lstMacros.getItemCount() > 0))
           {
               lstMacros.select(0);     // select first item
           }
           else
           {
              int itemIdx = -1;
              
              for(int it=0;it<lstMacros.getItemCount();it++)
              {
                  if(preselectName.equals(lstMacros.getItem(it)))
                  {
                      itemIdx = it;
                      break;
                  }
              }
              if(itemIdx >= 0) lstMacros.select(itemIdx);     // select matching item
           }

           // OK is enabled whenever the list has items, even if a given name matched nothing and
           // no row ended up selected.
           if (lstMacros.getItemCount() > 0)   btnOk.setEnabled(true);
		   else								btnOk.setEnabled(false);
        }
	}
    
	/**
	 * Leaves only the row current selected; if current was not selected it stays unselected and
	 * every other row is cleared.
	 */
	private void deselectAllExceptCurrent(int current)
	{
		int indexList[] = lstMacros.getSelectedIndexes();
		for (int i=0; i<indexList.length; i++) 
		{
			if (indexList[i] != current)
				lstMacros.deselect(indexList[i]);
		}
	}
    
    public void setParamField(String param)
    {
        // A null parameter becomes an empty field.
        if (param == null)  param = "";
        tfParam.setText(param);
    }

	/**
	 * Returns the preferred width of the wider info label, or 300 before both labels exist.
	 * Example: widths 280 and 350 give 350.
	 */
	public int getPossibleWidth()
	{
		int width = 300;    // default width

		if ((lblInfo1 != null) && (lblInfo2 != null))
		{
			if (lblInfo1.getPreferredSize().width > lblInfo2.getPreferredSize().width)
				width = lblInfo1.getPreferredSize().width;
			else
				width = lblInfo2.getPreferredSize().width;
		}

		return width;
	}
	
	/**
	 * Centers the dialog by its preferred size within the screen bounds reported for frmParent.
	 * Example: bounds at x 0 with width 1280 and a preferred width of 400 put the left edge at 0 +
	 * 640 - 200 = 440.
	 */
	private void centerDlgOnScreen(HDialog dlg) 
	{
		Rectangle r = HUtilities.getScreenBounds(frmParent);
		Dimension d = r.getSize();
		Dimension  p = dlg.getPreferredSize();
		dlg.setLocation(new Point(r.x+(d.width/2)-(p.width/2),
					  		      r.y+(d.height/2)-(p.height/2)));
	}

	/**
	 * Builds a modal dialog with the text and the buttons for the given type; each button carries
	 * an action command that actionPerformed maps to an answer before disposing the dialog.
	 * Callers read delConfirm or pasteConfirm right after this returns, which relies on show()
	 * blocking until the dialog closes. Any exception is ignored and the method returns with both
	 * answers still 0.
	 */
	private void showMessageDialog(String title, String text, int type)
	{
		try
		{
			// Both answers are cleared before each dialog so that closing it with the window
			// control leaves 0, which doPopupDelete treats as not deleting and
			// doPopupPaste treats as not overwriting.
			delConfirm 		= 0;
			pasteConfirm 	= 0;
			
			HPanel pnlMessage = new HPanel();
			pnlMessage.setLayout(new BorderLayout());
			HLabel lblInfo = new HLabel(text);
			pnlMessage.add(lblInfo , BorderLayout.CENTER);

			HPanel  pnlBtn = new HPanel();
			pnlBtn.setLayout(new FlowLayout());
	
			if (type == msgTypeSimple)
			{
				HButton btnOkMessage = new HButton(nls.get("KEY_OK"));
				btnOkMessage.setActionCommand("msgOK"); 
				btnOkMessage.addActionListener(this);
				pnlBtn.add(btnOkMessage);
			}
			else if (type == msgTypeDelConfirm)
			{
				HButton btnYesMessage = new HButton(nls.get("KEY_YES"));
				btnYesMessage.setActionCommand("msgYesDelConfirm");
				btnYesMessage.addActionListener(this);
				pnlBtn.add(btnYesMessage);
	
				HButton btnNoMessage = new HButton(nls.get("KEY_NO"));
				btnNoMessage.setActionCommand("msgNoDelConfirm");
				btnNoMessage.addActionListener(this);
				pnlBtn.add(btnNoMessage);
			}
			else if (type == msgTypePasteConfirm)
			{
				HButton btnYesMessage = new HButton(nls.get("KEY_YES"));
				btnYesMessage.setActionCommand("msgYesPasteConfirm");
				btnYesMessage.addActionListener(this);
				pnlBtn.add(btnYesMessage);
	
				HButton btnNoMessage = new HButton(nls.get("KEY_NO"));
				btnNoMessage.setActionCommand("msgNoPasteConfirm");
				btnNoMessage.addActionListener(this);
				pnlBtn.add(btnNoMessage);
	
				HButton btnYesAllMessage = new HButton(nls.get("KEY_YES_ALL"));
				btnYesAllMessage.setActionCommand("msgYesAllPasteConfirm");
				btnYesAllMessage.addActionListener(this);
				pnlBtn.add(btnYesAllMessage);
	
				HButton btnNoAllMessage = new HButton(nls.get("KEY_NO_ALL"));
				btnNoAllMessage.setActionCommand("msgNoAllPasteConfirm");
				btnNoAllMessage.addActionListener(this);
				pnlBtn.add(btnNoAllMessage);
	
			}
			pnlMessage.add("South", pnlBtn); 

			// Parented on dlgParent and modal; the panel listens for the window control so that
			// windowClosing can dispose the dialog.
			dlgMessage = new HDialog(dlgParent, title, true);
			dlgMessage.addWindowListener(this);
			dlgMessage.setLayout(new GridBagLayout());
			GridBagConstraints gbcDlg = new GridBagConstraints();
	
			gbcDlg.gridx       = 0;
			gbcDlg.gridy       = 0;
			gbcDlg.gridwidth   = 1;
			gbcDlg.gridheight  = 1;
			gbcDlg.fill        = GridBagConstraints.BOTH;
			gbcDlg.weightx     = 100.0;
			gbcDlg.weighty     = 100.0;
			gbcDlg.anchor      = GridBagConstraints.WEST;
			gbcDlg.insets      = new Insets(5,8,5,8);
	
			dlgMessage.add(pnlMessage, gbcDlg);
			dlgMessage.pack();
            AWTUtil.adjustSizeToTitle(dlgMessage);
	
			dlgMessage.setResizable(false);
			centerDlgOnScreen(dlgMessage);
			dlgMessage.show();			
		}
		catch(Exception e)
		{
			return;
		}
	}

	/**
	 * true resets the time to -1, which turns off the 500 ms double-click guard; false stamps the
	 * current time.
	 */
	protected synchronized void setLastActionTime(boolean clear)
	{
		if (clear)
		{
			lastActionTime = -1;
		}
		else
		{
			this.lastActionTime = System.currentTimeMillis();
		}
	}

    /**
     * Dispatches on the event source in this order: popup item, properties OK button, double-click
     * in lstMacros, and finally buttons identified by action command. The message-dialog buttons
     * and btnHelp all fall into the last branch.
     */
    public void actionPerformed(ActionEvent e)
    {
		if ((popup != null) && (e.getSource() == popup))	// respond to popup menu item click
		{
			String clickedPopupItem = e.getActionCommand();

			if (clickedPopupItem != null)
			{
				// Paste runs with no selected macros, since it targets the location itself; every
				// other item needs a selection. Both cases start a new thread, so this handler
				// returns before the command runs.
				if (clickedPopupItem.equalsIgnoreCase(nls.get("KEY_PASTE")))
				{
					// The location and the selected names are captured here; later changes to the
					// lists do not affect the running command.
					new Thread(new MLPExecutePopupCommand(clickedPopupItem, selectedMacroLocation, lstMacros.getSelectedItems())).start();
				}
				else if (lstMacros.getSelectedIndexes().length != 0)
				{
					new Thread(new MLPExecutePopupCommand(clickedPopupItem, selectedMacroLocation, lstMacros.getSelectedItems())).start();
				}
				setLastActionTime(false);
			}
		}
		
		else if ((pnlMacroProperties != null) && (e.getSource() == pnlMacroProperties.btnOk))	// respond to properties panel OK button
		{
			// Unhooks this panel from the dialog and its button before disposing; windowClosing
			// does the same for the window-control path.
			pnlMacroProperties.btnOk.removeActionListener(this);
			dlgProp.removeWindowListener(this);
			dlgProp.dispose();
			setLastActionTime(false);
		}

		else if ((lstMacros != null) && (e.getSource() == lstMacros))	// respond to double click of macro in list
		{
			// ignore actions that follow a closed dialog too quickly
			if ((lastActionTime > 0) && (System.currentTimeMillis() - lastActionTime < 500))
			{
				// Example: a dialog closed at time t makes a double-click at t+300 ms return here,
				// while one at t+600 ms goes on.
				return;
			}

			// A double-click opens properties for the selection; OK is enabled when exactly one
			// macro is selected, but is never disabled here.
			if (lstMacros.getSelectedIndexes().length == 1)
				btnOk.setEnabled(true);

			if (lstMacros.getSelectedIndexes().length != 0)		// not empty
				new Thread(new MLPExecutePopupCommand(nls.get("KEY_PROPS_DESC"), selectedMacroLocation, lstMacros.getSelectedItems())).start();
			// Clearing the time means later double-clicks are not ignored until the next dialog
			// close stamps it again.
			setLastActionTime(true);
		}

		else								// regular actions in macro panel UI	
        {
			// respond to message dialog user response
			Object src = e.getSource();
			HButton btnClicked = null;
			if(src instanceof HButton)
				btnClicked = (HButton)e.getSource();
			
			if(btnClicked != null)
			{
				// The msg* commands belong to the buttons made in showMessageDialog; each records
				// its answer before disposing, so the waiting command thread sees the answer once
				// show() returns.
				if (btnClicked.getActionCommand().equals("msgOK"))
				{
					dlgMessage.removeWindowListener(this);
					dlgMessage.dispose();
					setLastActionTime(false);
				}
				else if (btnClicked.getActionCommand().equals("msgYesDelConfirm"))
				{
					delConfirm = 1;
					dlgMessage.removeWindowListener(this);
					dlgMessage.dispose();
					setLastActionTime(false);
				}
				else if (btnClicked.getActionCommand().equals("msgNoDelConfirm"))
				{
					delConfirm = -1;
					dlgMessage.removeWindowListener(this);
					dlgMessage.dispose();
					setLastActionTime(false);
				}
				else if (btnClicked.getActionCommand().equals("msgYesPasteConfirm"))
				{
					pasteConfirm = 1;
					dlgMessage.removeWindowListener(this);
					dlgMessage.dispose();
					setLastActionTime(false);
				}
				else if (btnClicked.getActionCommand().equals("msgNoPasteConfirm"))
				{
					pasteConfirm = -1;
					dlgMessage.removeWindowListener(this);
					dlgMessage.dispose();
					setLastActionTime(false);
				}
				else if (btnClicked.getActionCommand().equals("msgYesAllPasteConfirm"))
				{
					// Yes to all (2) and No to all (-2) let doPopupPaste skip the question for
					// later name clashes in the same paste.
					pasteConfirm = 2;
					dlgMessage.removeWindowListener(this);
					dlgMessage.dispose();
					setLastActionTime(false);
				}
				else if (btnClicked.getActionCommand().equals("msgNoAllPasteConfirm"))
				{
					pasteConfirm = -2;
					dlgMessage.removeWindowListener(this);
					dlgMessage.dispose();
					setLastActionTime(false);
				}
				else if (btnHelp != null && btnClicked == btnHelp)
				{
					fireHelpEvent();
				}
			}
        }
    }

    public String getSelectedMacroName()
    {
        return lstMacros.getSelectedItem();
    }
    
	public int getSelectedMacroLocation()
	{
		return selectedMacroLocation;
	}
    
    public String getParam()
    {
        return tfParam.getText();
    }
    
    /**
     * Detaches this panel from both lists, the popup and the help button, and unregisters every
     * help listener, which also disables btnHelp once the vector is empty.
     */
    public void removeListeners()
    {
        if (lstLoc != null)
		{
			lstLoc.removeItemListener(this);
			lstLoc.removeMouseListener(this);
			lstLoc.removeActionListener(this);
			lstLoc.removeKeyListener(this);
		}

		if (lstMacros != null)
		{
			lstMacros.removeItemListener(this);
			lstMacros.removeMouseListener(this);
			lstMacros.removeActionListener(this);
			lstMacros.removeKeyListener(this);
		}

		if (popup != null )	popup.removeActionListener(this);
		
		if (btnHelp != null) btnHelp.removeActionListener(this);
		
		if (helpListeners != null && !helpListeners.isEmpty()) 
		{
            // Walks backwards because removeHelpListener removes from this same vector; a forward
            // walk would skip every second listener.
            for(int i=helpListeners.size()-1;i>=0;i--) 
            {
                removeHelpListener((HelpListener)helpListeners.elementAt(i));
            }
        }
    }
    
    /* *****************************************************
    * do any needed processing as to current selections
    ***************************************************** */
    public void itemStateChanged(ItemEvent e)
    {
        // process selection in the macro list chosen
		if (e.getSource() == lstMacros)				 
		{
			// The cast shows the list reports the affected row index as an Integer.
			currIndex = ((Integer) e.getItem()).intValue();
			if (isMultipleMode)	// multiple selection mode
			{
				// Shift selects the span from the anchor to the clicked row. Example: anchor 2 and
				// a click on 5 keeps 5, clears the rest, then selects 2, 3 and 4, leaving rows 2
				// to 5; anchor 5 and a click on 2 selects 5, 4 and 3 alongside 2.
				if (isShiftOn && (multiFromIndex != currIndex))	// SHIFT + selection
				{
					if (multiFromIndex < currIndex)				// from list top -> selected
					{
						deselectAllExceptCurrent(currIndex);		// unselect any other
						for (int i=multiFromIndex; i<currIndex; i++)		// highlight all
							lstMacros.select(i);
					}
					else										// selected -> list top
					{
						deselectAllExceptCurrent(currIndex);		// unselect any other
						for (int i=multiFromIndex; i>currIndex; i--)		// highlight all
							lstMacros.select(i);
					}
				}
				else if (isControlOn)							// CTL + selection
				{
					// Ctrl leaves the selection as the list made it and moves the anchor to the
					// clicked row.
					multiFromIndex = currIndex;					// set fromIndex to the currIndex 	
				}
			}
			else								// single item selection mode
			{
				// A plain click keeps only the clicked row and makes it the anchor for a later
				// Shift click.
				deselectAllExceptCurrent(currIndex);

				multiFromIndex = currIndex;
			}

			// OK is enabled for exactly one selected macro and disabled for zero or several.
			if (lstMacros.getSelectedIndexes().length == 1)
				btnOk.setEnabled(true);
			else
				btnOk.setEnabled(false);
		}

		// process selection at the  macro location area
		else if(e.getSource() == lstLoc)		
		{
			// Rows for local and server carry their path, so they are matched by the prefix of the
			// localized label; each branch refills lstMacros and preselects the first macro.
			String locSelected = lstLoc.getSelectedItem();
			locChanged = true;
			
			if (locSelected.startsWith(nls.get("KEY_CURRENT_SESSION")))
			{
				selectedMacroLocation = 0;
				populateNpreselect(null);
			}
			else if (locSelected.startsWith(nls.get("KEY_MACRO_LOCAL")))
			{
				selectedMacroLocation = 1;
				populateNpreselect(null);
			}
			else if (locSelected.startsWith(nls.get("KEY_MACRO_SERVER")))
			{
				selectedMacroLocation = 2;
				populateNpreselect(null);
			}
		}
		// Runs for item events from either list, so any selection change clears the parameter
		// field.
		setParamField("");
    }

	/* **************** mouse handler *********************************/
	public void mouseClicked(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
		// Records which modifier keys were down at the press, before the list fires its item
		// event. With both Ctrl and Shift held, itemStateChanged takes the Shift branch unless the
		// click lands on the anchor row.
		if ((lstMacros != null) && (e.getSource() == lstMacros))	// process macro list action
		{
			// multiple selection mode
			if (e.isControlDown() || e.isShiftDown()) 
			{
				isMultipleMode = true;
				if (e.isControlDown())		
				{
					isControlOn = true;
				}
				else		
				{
					isControlOn = false;
				}

				if (e.isShiftDown())					isShiftOn = true;
				else									isShiftOn = false;
			}
			// default mode: single item selection
			else	
			{
				isMultipleMode = false;		
				isShiftOn = false;		
				isControlOn = false;
			}
		}
	}
	
	public void mouseReleased(MouseEvent e)
	{
		// showPopup picks the menu from the event source and builds nothing for a source other
		// than the two lists.
		if (e.isPopupTrigger() || e.getModifiers() == 4)
			showPopup(e);
	}

	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e) {}
    /* ********** end of mouse handler************************************/

	/* ********************** popup menu implementation ********************/
	private class MLPExecutePopupCommand implements Runnable
	{
		/**
		 * The localized popup label; run compares it case-insensitively with the same keys that
		 * built the menu, so any other label does nothing.
		 */
		private String command;
		/**
		 * Snapshot of the location and the selected names at creation; names may be an empty array
		 * for paste.
		 */
		private int location 	= -1;
		private String[] names	= null;
		
		MLPExecutePopupCommand(String cmd, int loc, String[] macroNames)
		{
			command 		= cmd;
			this.location 	= loc;
			this.names		= macroNames;
		}
	
		public void run() 
		{
			if (command.equalsIgnoreCase(nls.get("KEY_PROPS_DESC")))	// properties
			{
				doPopupProperties();
			}
			else if (command.equalsIgnoreCase(nls.get("KEY_COPY")))		// copy
			{
				doPopupCopy();
			}
			else if (command.equalsIgnoreCase(nls.get("KEY_PASTE")))	// paste
			{
				doPopupPaste();
			}
			else if (command.equalsIgnoreCase(nls.get("KEY_CUT")))		// cut
			{
				doPopupCut();
			}
			else if (command.equalsIgnoreCase(nls.get("KEY_DELETE")))	// delete
			{
				doPopupDelete();
			}
		}


		/* **************************************************************
		 * get the properties to show
		 ****************************************************************/
		private void doPopupProperties()
		{
			// Only names[0] is shown even when several macros are selected. The dialog is modal,
			// so show() at the end blocks this command thread until OK or the window control
			// closes it.
			dlgProp = new HDialog(dlgParent, nls.get("KEY_MACRO_PROPERTIES"), true);

			Hashtable macroInfo = null;
		
			// retrieve properties
			if (location == 0)
			{
				// For the session, the properties are parsed out of the stored code entry with
				// MacroPropertyParser, while the library providers' getMacro result is used as it
				// is.
				String code = (String)sessionIO.getMacro(names[0]).get("code");
				if (code == null)
					new Properties();
				macroInfo = new MacroPropertyParser(code).getMacroProperties();
			}
			else if (location == 1)
				macroInfo = localIO.getMacro(names[0]);
			else if (location == 2)
				macroInfo = serverIO.getMacro(names[0]);
		
			// A null result shows empty fields; the location label from lstLoc is shown in either
			// case.
			if (macroInfo == null)
			{
				pnlMacroProperties = new MacroPropertiesPanel(nls, "","","","",lstLoc.getSelectedItem());
			}
			else
			{
				pnlMacroProperties = new MacroPropertiesPanel(nls, (String)macroInfo.get("macroName"),
															   (String)macroInfo.get("macroDescription"),
														  	   (String)macroInfo.get("macroAuthor"),
														  	   (String)macroInfo.get("macroDate"),
														       lstLoc.getSelectedItem());
			}
	
			dlgProp.add("Center", pnlMacroProperties);
			dlgProp.pack();
			AWTUtil.adjustSizeToTitle(dlgProp);

			dlgProp.setResizable(false);
			centerDlgOnScreen(dlgProp);
			// Listeners are attached just before show and removed again by actionPerformed or
			// windowClosing.
			dlgProp.addWindowListener(MacroListPanel.this);
			pnlMacroProperties.btnOk.addActionListener(MacroListPanel.this);
			dlgProp.show(); 
		}

		/* **************************************************************
		 * collect the selected macros & all their properties into Clipboard
		 * 1st clear the existing stuff in the clipboard
		 ****************************************************************/
		private void doPopupCopy()
		{
			// A copy replaces whatever was on the clipboard. Entries are clones, so adding
			// macroFilename to them leaves the source maps unchanged.
			MacroClipboard.clear();
	
			Properties mProp = null;
			
			if (location == 0)
			{
				for(int i=0; i<names.length; i++)
				{
					mProp = (Properties) sessionIO.getMacro(names[i]).clone();	// clone session properties
					// Session macros get a file name built from macroName, so "logon" becomes
					// "logon.mac"; local and server macros use their list name as it is.
					mProp.put("macroFilename", 
					          (String)mProp.get("macroName")+".mac");	// add filename
					
					MacroClipboard.copy(mProp);									// insert into the clipboard
				}
			}
			else if (location == 1)
			{
				for(int i=0; i<names.length; i++)
				{
					mProp = (Properties) localIO.getMacro(names[i]).clone();	// clone local lib properties

					mProp.put("macroFilename", names[i]);	// set filename
					
					MacroClipboard.copy(mProp);									// insert into the clipboard
				}
			}
	
			else if (location == 2)
			{
				for(int i=0; i<names.length; i++)
				{
					// Server entries whose lookup returns null are skipped rather than copied.
					if (serverIO.getMacro(names[i]) != null)	
					{
						mProp = (Properties) serverIO.getMacro(names[i]).clone();	// create copy of server properties

						mProp.put("macroFilename", names[i]);    // set filename
						
						MacroClipboard.copy(mProp);									// insert into the clipboard
					}
				}
			}
		}

		/* **************************************************************
		 * get all macros in the Clipboard & copy all their properties
		 ****************************************************************/
		private void doPopupPaste()
		{
			// The answer is reset so that the first clash in each paste asks the user; pasting
			// into the server library (2) returns at once.
			pasteConfirm = 0;

			if (location == 2)
				return;
			
			else if (location == 0)
			{
				// The cut location is read before paste(); deleteBeforePaste uses it to remove
				// each macro from its source just before it is written here.
				int cutLoc = MacroClipboard.getCutLocation();
				Vector clipboardList = MacroClipboard.paste();
	
				if ((clipboardList != null) && (!clipboardList.isEmpty()))
				{
					Properties clipboardMacro = null;
					String nameInClipboard = "";
					
					for (int i=0; i <clipboardList.size(); i++)
					{
						clipboardMacro = (Properties) clipboardList.elementAt(i);
						
						if (isMacroProperties(clipboardMacro))
						{
							nameInClipboard = (String) clipboardMacro.get("macroName");

							// Session clashes are found by exact macroName; local clashes below
							// compare macroFilename ignoring case.
							if (vecSessionMacroNames.contains(nameInClipboard))		// name matches
							{
								// The question is asked only while no "to all" answer is held;
								// afterwards 1 or 2 replaces, while -1, -2 or 0 (dialog closed)
								// skips this macro.
								if ((pasteConfirm != 2) && (pasteConfirm != -2))	// default or '*ToOne'
									showMessageDialog(nls.get("KEY_WARNING")+" - "+nameInClipboard, nls.get("KEY_MACRO_CONFIRM_RENAME"), msgTypePasteConfirm);
								
								if (pasteConfirm > 0)			// Yes (to one) OR Yes (to all)
								{
									// Replace order: remove from the cut source, drop the old
									// session copy and its manager entry, then put the clipboard
									// macro and register it again, so the name appears once in
									// vecSessionMacroNames.
									deleteBeforePaste(clipboardMacro, cutLoc);
									sessionIO.removeMacro(nameInClipboard);
				
									vecSessionMacroNames.removeElement(nameInClipboard);
									macroMgr.removeFromMacroInfo(nameInClipboard);
				
									sessionIO.putMacro(clipboardMacro);
									vecSessionMacroNames.addElement(nameInClipboard);
									macroMgr.addToMacroInfo(clipboardMacro);
								}
							}
							else	// not in session yet
							{
								// Without a clash the same sequence runs with no question asked.
								deleteBeforePaste(clipboardMacro, cutLoc);
								sessionIO.removeMacro(nameInClipboard);
			
								vecSessionMacroNames.removeElement(nameInClipboard);
								macroMgr.removeFromMacroInfo(nameInClipboard);
			
								sessionIO.putMacro(clipboardMacro);
								vecSessionMacroNames.addElement(nameInClipboard);
								macroMgr.addToMacroInfo(clipboardMacro);
							}
						}
						else
							showMessageDialog(nls.get("KEY_WARNING"), nls.get("KEY_MACRO_PASTE_ERROR"), msgTypeSimple);
					}
					// The list is refilled and the last clipboard entry is preselected by its
					// macroName, whether or not that entry was pasted.
					if (clipboardMacro != null)
						populateNpreselect((String) clipboardMacro.get("macroName"));
				}
			}

			else if (location == 1)
			{
				int cutLoc = MacroClipboard.getCutLocation();
				Vector clipboardList = MacroClipboard.paste();

				if ((clipboardList != null) && (!clipboardList.isEmpty()))
				{
					Properties clipboardMacro = null;
					String nameInClipboard = "";
					for (int i=0; i <clipboardList.size(); i++)
					{
						clipboardMacro = (Properties) clipboardList.elementAt(i);
						
						if (isMacroProperties(clipboardMacro))
						{
							// Local macros are handled by file name, so the file name is what is
							// compared and saved.
							nameInClipboard = (String) clipboardMacro.get("macroFilename");

							if (stringInVector_CaseInsensitive(nameInClipboard, vecLocalMacroNames))		// name matches
							{
								if ((pasteConfirm != 2) && (pasteConfirm != -2))	// default or '*ToOne'
									showMessageDialog(nls.get("KEY_WARNING")+" - "+nameInClipboard, nls.get("KEY_MACRO_CONFIRM_RENAME"), msgTypePasteConfirm);
								
								if (pasteConfirm > 0)			// Yes (to one) OR Yes (to all)
								{
									deleteBeforePaste(clipboardMacro, cutLoc);								
									// replaceLocalMacro drops the existing entry whose name
									// matches ignoring case and saves the code under the
									// clipboard's spelling.
									replaceLocalMacro(nameInClipboard, (String) clipboardMacro.get("code"));
								}
							}
							else	// not in local lib yet
							{
								deleteBeforePaste(clipboardMacro, cutLoc);
								
								// save the macro code to the local library
								localIO.saveToFile(nameInClipboard, (String) clipboardMacro.get("code"));
								// A save error shows message ECL0147 and ends the whole paste, so
								// later clipboard entries are not pasted and the list is not
								// refreshed.
								if (localIO.getErrorNReset())
								{
									showMessageDialog(nls.get("KEY_ERROR"), nls.get("ECL0147"), msgTypeSimple);
									return;
								}
								vecLocalMacroNames.addElement(nameInClipboard);
							}
						}
						else
							showMessageDialog(nls.get("KEY_WARNING"), nls.get("KEY_MACRO_PASTE_ERROR"), msgTypeSimple);
					}
	
					// isMacroProperties also returns false for a null last entry, so no refresh
					// happens then.
					if (isMacroProperties(clipboardMacro))
						populateNpreselect((String) clipboardMacro.get("macroFilename"));
				}
			}
		}

		/* **************************************************************
		 * cut the selected macros from their location using Clipboard 
		 ****************************************************************/
		private void doPopupCut()
		{
			// The server library never allows cut; the user is told and nothing changes.
			if (location == 2)
			{
				showMessageDialog(nls.get("KEY_INFORMATION"), nls.get("KEY_MACRO_SERV_NO_CUT_MSG"), msgTypeSimple);
				return;
			}
			
			// Clears the clipboard first, so a cut replaces any earlier copy or cut. Nothing is
			// removed yet: the macros stay until a paste calls deleteBeforePaste with the recorded
			// cut location.
			MacroClipboard.clear();
	
			Properties mProp = null;
			
			if (location == 0)
			{
				for(int i=0; i<names.length; i++)
				{
					// The macro that the manager reports as current at this location is never put
					// on the clipboard; the user is told and the rest of the selection is still
					// cut.
					if (   (location == macroMgr.getMacroLocation()) 
						&& (names[i].equals(macroMgr.getCurrentMacroName())))
					{
						showMessageDialog(nls.get("KEY_INFORMATION"), nls.get("KEY_MACRO_CURR_NO_CUT_MSG"), msgTypeSimple);
						continue;	// prevent cutting the currently played macro
					}
					else
					{
						mProp = (Properties) sessionIO.getMacro(names[i]).clone();	// clone session properties
						mProp.put("macroFilename", 
				        	  	  (String)mProp.get("macroName")+".mac");	// add filename
	
						MacroClipboard.cut(mProp, location);								// insert curr macro properties into the clipboard
					}
				}
			}
			else if (location == 1)
			{
				for(int i=0; i<names.length; i++)
				{
					if (   (location == macroMgr.getMacroLocation()) 
						&& (names[i].equals(macroMgr.getCurrentMacroName())))
					{
						showMessageDialog(nls.get("KEY_INFORMATION"), nls.get("KEY_MACRO_CURR_NO_CUT_MSG"), msgTypeSimple);
						continue;	// prevent cutting the currently played macro
					}
					else
					{
						mProp = (Properties) localIO.getMacro(names[i]).clone();	// clone local lib properties
						mProp.put("macroFilename", names[i]);	// set filename
	
						MacroClipboard.cut(mProp, location);								// insert curr macro properties into the clipboard
					}
				}
			}
		}

		/* **************************************************************
		 * remove the selected macros & all their properties
		 ****************************************************************/
		private void doPopupDelete()
		{
			// Stays true unless the only selected macro is the one being played; it decides
			// whether the list is refreshed at the end.
			boolean removed = true;
			
			if (location == 2)
				return;

			else if ((location == macroMgr.getMacroLocation()) 
					&& (names.length == 1) && (names[0].equals(macroMgr.getCurrentMacroName())))
			{
				// A single selection that is the current macro at this location is refused before
				// any confirmation is asked.
				showMessageDialog(nls.get("KEY_INFORMATION"), nls.get("KEY_MACRO_CURR_NO_DELETE_MSG"), msgTypeSimple);
				return; // prevent deleting the currently played macro
			}

			else if ((location == 0) && (names.length > 0))
			{
				// One confirmation covers the whole selection.
				showMessageDialog(nls.get("KEY_WARNING"), nls.get("KEY_MACRO_CONFIRM_DELETE"), msgTypeDelConfirm);
				// Only an explicit Yes (1) lets the delete go ahead; closing the dialog any other
				// way leaves 0 and nothing is deleted.
				if (delConfirm != 1) 
					return;

				for(int i=0; i<names.length; i++)
				{
					if (   (location == macroMgr.getMacroLocation()) 
						&& (names[i].equals(macroMgr.getCurrentMacroName())))
					{
						showMessageDialog(nls.get("KEY_INFORMATION"), nls.get("KEY_MACRO_CURR_NO_DELETE_MSG"), msgTypeSimple);
						if (names.length == 1)	// only the currently played macro is selected
							removed = false;
						continue;							// prevent deleting currently played macro
					}
					else
					{
						// Session deletes update sessionIO, the session name vector and the
						// manager's macro info; local deletes below update only localIO and the
						// local vector.
						sessionIO.removeMacro(names[i]);
						vecSessionMacroNames.removeElement(names[i]);
						macroMgr.removeFromMacroInfo(names[i]);
					}
				}
			}
			else if ((location == 1) && (names.length > 0))
			{
				showMessageDialog(nls.get("KEY_WARNING"), nls.get("KEY_MACRO_CONFIRM_DELETE"), msgTypeDelConfirm);
				if (delConfirm != 1) 
					return;

				for(int i=0; i<names.length; i++)
				{
					if (   (location == macroMgr.getMacroLocation()) 
						&& (names[i].equals(macroMgr.getCurrentMacroName())))
					{
						showMessageDialog(nls.get("KEY_INFORMATION"), nls.get("KEY_MACRO_CURR_NO_DELETE_MSG"), msgTypeSimple);
						if (names.length == 1)	// only the currently played macro is selected
							removed = false;
						continue;							// prevent deleting currently played macro
					}
					else
					{
						localIO.removeMacro(names[i]);
						vecLocalMacroNames.removeElement(names[i]);
					}
				}
			}

			// The refresh preselects the first remaining macro.
			if (   (names.length > 0)	// something already deleted from the list OR other than the currently played macro
				&& (removed))
				populateNpreselect(null);
		}

		/* **************************************************************
		 * delete the macro before Paste OR Cut & Paste
		 ****************************************************************/
		private void deleteBeforePaste(Properties clipboardMacro, int cutLoc)
		{
			// Only a cut location of 0 or 1 removes the source; any other value leaves it in
			// place. The macro that is current at the cut location is kept and reported instead.
			if (cutLoc == 0)	// cut from session
			{
				// Session macros are removed by macroName and local ones by macroFilename, the
				// same keys doPopupPaste uses for each store.
				String nameInClipboard = (String) clipboardMacro.get("macroName");
				if (   (cutLoc == macroMgr.getMacroLocation()) 
					&& (nameInClipboard.equals(macroMgr.getCurrentMacroName())))
				{
					showMessageDialog(nls.get("KEY_INFORMATION"), nls.get("KEY_MACRO_CURR_NO_DELETE_MSG"), msgTypeSimple);
					return; // prevent deleting the currently played macro
				}
				else
				{
					sessionIO.removeMacro(nameInClipboard);
					vecSessionMacroNames.removeElement(nameInClipboard);
					macroMgr.removeFromMacroInfo(nameInClipboard);
				}
			}
			else if (cutLoc == 1) // cut from local library
			{
				String nameInClipboard = (String) clipboardMacro.get("macroFilename");
				if (   (cutLoc == macroMgr.getMacroLocation()) 
					&& (nameInClipboard.equals(macroMgr.getCurrentMacroName())))
				{
					showMessageDialog(nls.get("KEY_INFORMATION"), nls.get("KEY_MACRO_CURR_NO_DELETE_MSG"), msgTypeSimple);
					return; // prevent deleting the currently played macro
				}
				else
				{
					localIO.removeMacro(nameInClipboard);
					vecLocalMacroNames.removeElement(nameInClipboard);
				}
			}
		}
		
		/* **************************************************************
		 * check if the clipboardMacro is a valid macro property array
		 ****************************************************************/
		private boolean isMacroProperties(Properties clipboardMacro)
		{
			// A clipboard entry counts as a macro only if macroName, macroFilename and code are
			// all present and non-empty; null fails as well.
			if (clipboardMacro == null) 
				return false;

			String name = (String) clipboardMacro.get("macroName");
			String fname = (String) clipboardMacro.get("macroFilename");
			String code = (String) clipboardMacro.get("code");

			if (   (name == null) || (name.equals(""))
				|| (code == null) || (code.equals(""))
				|| (fname == null) || (fname.equals("")))
			{
				return false;
			}
			else
				return true;
		}

		/* **************************************************************
		 * check if the phrase is a member of the list s, ignoring case
		 ****************************************************************/
		private boolean stringInVector_CaseInsensitive(String phrase, Vector s)
		{
			boolean match = false;

			// An empty phrase or an empty list means no match. Example: "Logon.mac" matches a list
			// entry "logon.MAC".
			if (   (phrase == null) || (phrase.equals(""))
				|| (s == null) || (s.isEmpty()))
			{
				return match;
			}

			String brief = "";
			for (int i=0; i<s.size(); i++)
			{
				brief = (String) s.elementAt(i);
				if (brief.equalsIgnoreCase(phrase))
				{
					match = true;
					break;
				}
			}
			return match;
		}

		/* **************************************************************
		 * remove the first occurrence of phrase from the vector s, ignoring case
		 ****************************************************************/
		private void removeStringFromVector_CaseInsensitive(String phrase, Vector s)
		{
			// Removes only the first match ignoring case; empty input changes nothing.
			if (   (phrase == null) || (phrase.equals(""))
				|| (s == null) || (s.isEmpty()))
			{
				return;
			}

			String brief = "";
			for (int i=0; i<s.size(); i++)
			{
				brief = (String) s.elementAt(i);
				if (brief.equalsIgnoreCase(phrase))
				{
					s.removeElementAt(i);
					break;
				}
			}
		}

		/* **************************************************************
		 * replace local macro by the new code
		 ****************************************************************/
		private void replaceLocalMacro(String name, String code)
		{
			// The old entry is found ignoring case, read, then removed from the library and the
			// vector before the new code is saved under name. If that save fails, the error is
			// shown and the old code is saved back under its old spelling, re-listed only if that
			// save works. With no old entry a failed save just returns.
			if ((name == null) || (name.equals("")))	return;
			if (vecLocalMacroNames == null) 			return;
			
			String brief = "";
			String oldName = null;
			Hashtable oldMacro = null;
		
			// remove matching name from vecLocalMacroNames, ignoring case
			for (int i=0; i<vecLocalMacroNames.size(); i++)
			{
				brief = (String) vecLocalMacroNames.elementAt(i);
				if (brief.equalsIgnoreCase(name))
				{
					oldName = brief;
					oldMacro = localIO.getMacro(brief);
					localIO.removeMacro(brief);
					vecLocalMacroNames.removeElementAt(i);
					break;
				}
			}
		
			// save the code to the local library
			localIO.saveToFile(name, code);		
			if (localIO.getErrorNReset())
			{
				showMessageDialog(nls.get("KEY_ERROR"), nls.get("ECL0147"), msgTypeSimple);
				// put the previous macro back under its old name
				if ((oldMacro != null) && (oldMacro.get("code") != null))
				{
					localIO.saveToFile(oldName, (String) oldMacro.get("code"));
					if (!localIO.getErrorNReset())
						vecLocalMacroNames.addElement(oldName);
				}
				return;
			}
			
			// add the name back to vecLocalMacroNames
			vecLocalMacroNames.addElement(name);
		}

		/* **************************************************************
		 * show currently PopupMenu selection info
		 ****************************************************************/
		private void showSelectionInfo()
		{
			// Prints the location and the snapshot of names to standard output.
			System.out.println("Macro Location = "+ location);
			System.out.print("Selected Macros = ");
			for(int i=0; i<names.length; i++) System.out.print(names[i]+", ");
			System.out.println("");
		}
	}

	/* **************************************************************
	 * window event handler for dlg close events - release some stuff 
	 ****************************************************************/
	public void windowOpened(WindowEvent e) {	}
	/**
	 * Window-control path for both dialogs: unhooks and disposes without recording an answer, so
	 * delConfirm and pasteConfirm stay 0 and lastActionTime is not stamped.
	 */
	public void windowClosing(WindowEvent e)
	{
		if ((dlgProp != null) && (e.getSource() == dlgProp))	
		{
			dlgProp.removeWindowListener(this);
			pnlMacroProperties.btnOk.removeActionListener(this);
			dlgProp.dispose();
		}
		else if ((dlgMessage != null) && (e.getSource() == dlgMessage))	
		{
			dlgMessage.removeWindowListener(this);
			dlgMessage.dispose();
		}
	}
	public void windowClosed(WindowEvent e) 	{	}
	public void windowIconified(WindowEvent e) 	{	}
	public void windowDeiconified(WindowEvent e) 	{	}
	public void windowActivated(WindowEvent e) 	{	}
	public void windowDeactivated(WindowEvent e) 	{	}

	/* **********************************************************************
	 * general keystroke event handler
	 * ************************************************************************* */
    public void keyTyped(KeyEvent e)    {   }
    public void keyReleased(KeyEvent e) {   }
    public void keyPressed(KeyEvent e)
    {
		// delete key pressed in macro list
		if ((lstMacros != null) && (e.getSource() == lstMacros.getListObject()))
		{
			// Key events are compared against the inner list object rather than the wrapper.
			// Delete starts the delete command without checking the mode, so it also runs in play
			// mode; with nothing selected doPopupDelete changes nothing.
			if (e.getKeyCode() == KeyEvent.VK_DELETE)
			{
				// execute 'Delete' popup menu item action from popupMenu
				new Thread(new MLPExecutePopupCommand(nls.get("KEY_DELETE"), selectedMacroLocation, lstMacros.getSelectedItems())).start();
			}
		}
		
		
		// SHIFT + F10 key pressed
        if((e.getKeyCode()== KeyEvent.VK_F10) && (e.isShiftDown()))
        {	
			// SHIFT+F10 during the focus on macro location list
			if ((lstLoc != null) && (e.getSource() == lstLoc.getListObject()))
			{
                e.consume();
		        // Builds a mouse event on the list with the popup-trigger flag set, placed at the
		        // list's alignment values, and passes it to showPopup, which picks the menu from
		        // the event source just as for a right-click.
		        showPopup(new MouseEvent(lstLoc, 0, 0L, 0, (int)lstLoc.getAlignmentX(), (int)lstLoc.getAlignmentY(), 1, true));
			}
			// SHIFT+F10 during the focus on macro list
        	else if ((lstMacros != null) && (e.getSource() == lstMacros.getListObject()))
			{
                e.consume();
		        showPopup(new MouseEvent(lstMacros, 0, 0L, 0, (int)lstMacros.getAlignmentX(), (int)lstMacros.getAlignmentY(), 1, true));
			}
        }
    }

	/*
	 * help listeners are served to the macro panel so that its
	 * help button can raise help requests
	 */
    public void addHelpListener(HelpListener hl) 
    {
        // Null is ignored. The first listener enables btnHelp; a listener added twice is stored
        // twice and then gets each help event twice.
        if(hl == null) 
        {
            return;
        }
        helpListeners.addElement(hl);
        if(!helpBtnVis) 
        {
            helpBtnVis = true;
            btnHelp.setEnabled(helpBtnVis);
        }        
    }
    
    public void removeHelpListener(HelpListener hl)
    {
        // Removes one occurrence; the button is disabled only when none remain.
        helpListeners.removeElement(hl);
        if(helpListeners.size() == 0) 
        {
            helpBtnVis = false;
            btnHelp.setEnabled(helpBtnVis);
        }
    }
    
    public void fireHelpEvent() 
    {
        try 
        {
            // Iterates a clone, so listeners can add or remove themselves during the callback;
            // they are called from the last registered to the first, and an exception is printed
            // and stops the remaining calls.
            Vector screenListeners = (Vector)helpListeners.clone();
            HelpEvent he = new HelpEvent(MacroListPanel.this, getHelpContext());
            for(int i=screenListeners.size()-1;i>=0;i--)
            {
                ((HelpListener)screenListeners.elementAt(i)).helpRequest(he);
            }
        } 
        catch(Exception e) 
        {
            e.printStackTrace();
        }
    }
    
    public int getHelpContext() 
    {
        // Equals the mode passed to the constructor.
        return helpContext;
    }
    
}
