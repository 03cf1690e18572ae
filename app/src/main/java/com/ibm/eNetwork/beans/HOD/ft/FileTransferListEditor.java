/*
 * Runs an AWT frame where the user builds, edits and runs a list of file transfers in one
 * direction, send to host or receive from host, for the host type reported by fileTransfer. Each
 * entry is edited in the embedded DataPanelFileTransfer and copied as a Properties object into
 * transferListVector, with a matching display row in multiColumnList; the two are kept aligned by
 * index. Open, save, delete, transfer, host browse and clipboard actions are started from
 * actionPerformed. They run on a worker thread whose run() branch is picked by threadAction, and
 * the GUI is locked with disableGUI(true) before each start and usually restored with
 * disableGUI(false) when the job ends. editpending records unsaved list changes and is checked
 * before opening another list and before closing the frame.
 */
package com.ibm.eNetwork.beans.HOD.ft;

import com.ibm.eNetwork.HOD.FileConfig;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.awt.MultiColumnList;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.DataPanelFileTransfer;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

//
// Class that implements the List Editor GUI for file transfer.
// This provides the Send and Receive GUI components to the user for
// file transfer.
//

public class FileTransferListEditor extends HFrame
		 implements ActionListener,
	                      WindowListener,
	                      FocusListener,
	                      KeyListener,
	                      Runnable,
	                      ItemListener
{
	protected static final String HELP = "HELP";
    // members
    private ActionListener actionListener;
    /**
     * Supplies host type, trace level, bidi defaults, the IO provider and the list helpers, and
     * performs the actual transfers.
     */
    private FileTransferWork fileTransfer;
    private Environment env;
    /**
     * Data panel that edits one transfer entry; its properties are copied into the list by Add and
     * Update and refilled from a row when the user selects it.
     */
    private DataPanelFileTransfer dpft;
    private HODDialog   msgDialog;
    private LabelPanel  xferListGrpBox;


    /**
     * Holds one Properties per row of multiColumnList, in the same order; the list's selected
     * index is used directly as the index into this vector, so every add, update or remove must
     * change both together.
     */
    private Vector  transferListVector = new Vector();


    // root panel objects
    private HButton      closeButton;
    private HButton      sendOrReceiveButton;

    // second row of buttons objects
    private HButton      saveListButton;
    private HButton      openListButton;
    private HButton      deleteListButton ;
    private HButton      removeButton;

    private HButton      openListDialogOkButton;
    private HButton      openListDialogCancelButton;
    private HButton      deleteListDialogOkButton;
    private HButton      deleteListDialogCancelButton;
    private HButton      helpButton;
    private HButton      addToListButton;
    private HButton      updateInListButton;
    private MultiColumnList multiColumnList;
    private String[]     title;
    private String[]     rowData;
    private Properties   propDPFT;
    /**
     * Built on the event thread by the save action and read by the SAVE_LIST branch of run on the
     * worker thread.
     */
    private Properties   outFileTransferList;
    private HDialog       dialog;
    private HTextField     dialogTransferListName;
    private HChoice       transferListChoice;

    private boolean sendToHost;
    /**
     * Cleared by run before a confirmation popup and set by the OK button's action command; run
     * reads it as soon as popUpMsg returns.
     */
    private boolean userChoseOkOnDialog;
    /**
     * Set by waitForIOPThread; once true, worker branches no longer re-show the frame and
     * processWindowEvent lets a close through even while a worker is marked running.
     */
    private boolean isSessionClosing = false;
    /**
     * These flags keep a snapshot of each control's enabled state, taken by disableGUI(true) and
     * restored by disableGUI(false).
     */
    private boolean addToListButtonState;
    private boolean updateInListButtonState;
    private boolean multiColumnListState;
    private boolean saveListButtonState;
    private boolean openListButtonState;
    private boolean deleteListButtonState;
    private boolean removeButtonState;
    private boolean closeButtonState;
    private boolean sendOrReceiveButtonState;
    private boolean helpButtonState;
    private HButton      hostBrowseButton;
    private HButton      clipboardButton;
    private HButton      clipboardHelpButton;
    /**
     * Number of rows currently in multiColumnList; removeAllFromMultiListBox removes exactly this
     * many rows, so every path that adds or removes rows updates it.
     */
    private int saveMultiColumnListElementCount;
    private int bidiType;
    /**
     * Selects which branch run executes; it is set before each worker thread is started.
     */
    private int threadAction;
    /**
     * Action code of the worker in progress, or 0 (the same value as NO_THREAD) when idle; each
     * branch of run sets it back to 0 before returning.
     */
    private int iopThreadRunning=0;
    /**
     * True after Add, Update or Remove and false after a successful save request or once opening a
     * list is confirmed; it triggers the discard warning on open and close.
     */
    private boolean editpending=false;
    private static final int NO_THREAD        = 0;
    private static final int OPEN_LIST        = 1;
    private static final int DELETE_LIST      = 2;
    private static final int SAVE_LIST        = 3;
    private static final int TRANSFER_LIST    = 4;
    private static final int HOST_BROWSE      = 5;
    private static final int CLIPBOARD_OPTION = 6;

    /**
     * Used by addNotify to size the list box to this many rows.
     */
    private static final int MINLISTSIZE      = 8; // rows on screen in list box.

    /**
     * Action command given to the OK button created by popUpMsg, so actionPerformed can tell its
     * click apart from every other source.
     */
    private static final String OK_BUTTON_ACTION = "userHitOk";

    /**
     * Compared against bidiType in addDefaultProperties to decide which bidi keys get defaults.
     */
    public static final int BIDI_NONE   = 0;
    public static final int BIDI_HEBREW = 1;
    public static final int BIDI_ARABIC = 2;

    private Thread                iopThread;
    private HButton               tempOkButton;

    //Constants to get/put transfer list from IOProviders
    //IOProviderFile Constants
    public static final String    FT_LIST_VERSION="version";
    /**
     * Keys and values stamped into a list by the save action before it is handed to the IO
     * provider.
     */
    public static final String    FT_VERSION_HOD40="400";
    public static final String    FT_LIST_DIRECTION="direction";
    public static final String    FT_LIST_DIRECTION_SEND="SEND";
    public static final String    FT_LIST_DIRECTION_RECV="RECV";
    public static final String    FT_LIST_HOST_TYPE="hostType";

    //
    // Constructor
    //
    public FileTransferListEditor(Frame frame,
                               FileTransferWork fileTransfer,
                               int bidiType, Environment aenv, boolean sendToHost,
                               ActionListener anActionListener)
    {
	// title is set in initPanels once the host type is known
        super(" ");

        // The bidi type is stored before addDefaultProperties is first called below, because that
        // method depends on it.
        this.bidiType   = bidiType;
        setResizable(false);
        this.sendToHost = sendToHost;
        // Window events are enabled so processWindowEvent sees WINDOW_CLOSING even though this
        // frame registers no window listener on itself.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        BorderLayout listRootLayout = new BorderLayout(20,20);
        listRootLayout.setVgap(20);
        listRootLayout.setHgap(20);
        setLayout(listRootLayout);

        // save reference to fileTransfer for later use
        this.fileTransfer = fileTransfer;

        // save environment
        env = aenv;

        actionListener = anActionListener;

        //Create the South Buttons
        closeButton       = new HButton(env.getMessage("hod", "KEY_CLOSE"));
        closeButton.setAccessDesc(env.getMessage("hod", "KEY_CLOSE"));
        closeButton.addActionListener(this);
        closeButton.addKeyListener(this);
        closeButton.setEnabled(true);


        // The direction decides the caption of the main action button and, further down, the
        // column order.
        if(sendToHost == true){
            sendOrReceiveButton =
		new HButton(env.getMessage("filex", "KEY_SEND_CAP"));
			sendOrReceiveButton.setAccessDesc(
					env.getMessage("filex","KEY_SEND"));

        }else{
            sendOrReceiveButton =
		new HButton(env.getMessage("filex", "KEY_RECV_CAP"));
			sendOrReceiveButton.setAccessDesc(
					env.getMessage("filex","KEY_RECEIVE"));

        }
        // Stays disabled until the list has at least one entry, either through Add or after a list
        // is opened.
        sendOrReceiveButton.setEnabled(false);
        sendOrReceiveButton.addActionListener(this);
        sendOrReceiveButton.addKeyListener(this);

        helpButton = new HButton(env.getMessage("hod", "KEY_HELP"));
        helpButton.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
        helpButton.addActionListener(this);
        helpButton.addKeyListener(this);

        // Hidden until setHelpVisible(true); it is added to the button row only when
        // PkgCapability.hasSupport(105) is true, which setHelpVisible checks as well.
        helpButton.setVisible( false );

        Container buttonsRow1 = new HPanel();
        buttonsRow1.add(sendOrReceiveButton);
        buttonsRow1.add(closeButton);

	if (PkgCapability.hasSupport(105))
	{
	    buttonsRow1.add(helpButton);
	}

        this.add(BorderLayout.SOUTH, buttonsRow1);

        //Create the Center Panels

        // components in top round box
        dpft = new DataPanelFileTransfer(env, bidiType, sendToHost);
        // The data panel gets the transfer bean and a properties set that holds only the bidi
        // defaults, so it starts empty apart from those.
        dpft.setObject(fileTransfer.getFtBean());
        Properties props = new Properties();
        addDefaultProperties(props);
        dpft.setProperties(props);
        // The data panel reports through action events whether its entry is complete;
        // actionPerformed uses that to enable Add and Update.
        dpft.addActionListener(this);
	dpft.setParentFrame(this);
        Container boxedDataPanelFileTransfer = new HPanel();
        boxedDataPanelFileTransfer.setLayout(new BorderLayout(0,0));
        boxedDataPanelFileTransfer.add(BorderLayout.CENTER, dpft);

        //Create the Add to list button
        addToListButton       = new HButton(env.getMessage("filex", "KEY_ADD_TOLIST"));
        addToListButton.addActionListener(this);
        addToListButton.addKeyListener(this);
        // Add and Update start disabled and are enabled only by the data panel's action event or
        // by selecting a row.
        addToListButton.setEnabled(false);
        //Create the Update list button
        updateInListButton       = new HButton(env.getMessage("filex", "KEY_UPDATE_INLIST"));
        updateInListButton.addActionListener(this);
        updateInListButton.addKeyListener(this);
        updateInListButton.setEnabled(false);

        //create the container so AddtoList and Update button can be side by side
        Container addListPanel = new HPanel(new java.awt.FlowLayout(FlowLayout.LEFT));
        addListPanel.add(addToListButton);
        addListPanel.add(updateInListButton);

        // add button to dataPanel box
        boxedDataPanelFileTransfer.add(BorderLayout.SOUTH, addListPanel);

        Container boxedDataPanelAddToTransferList = new LabelPanel(env.getMessage("filex", "KEY_ADD_FILE_TOLIST"));

        // Add to the top round box
        boxedDataPanelAddToTransferList.add(boxedDataPanelFileTransfer);
        add(BorderLayout.NORTH, boxedDataPanelAddToTransferList);

        // components in center round box (multicolumn list and button panel)
        multiColumnList = new MultiColumnList();
        multiColumnList.addItemListener(this);
        // components in multicolumn list

        title   = new String[3];
        if (sendToHost == true){
            title[0]   = new String(env.getMessage("filex", "KEY_PC_FILE_NAME"));
            title[1]   = new String(env.getMessage("filex", "KEY_HOST_FILE_NAME"));
        }else{
            title[0]   = new String(env.getMessage("filex", "KEY_HOST_FILE_NAME"));
            title[1]   = new String(env.getMessage("filex", "KEY_PC_FILE_NAME"));
        }
        title[2]   = new String(env.getMessage("filex", "KEY_MODE"));
        multiColumnList.setTitle(title);

        // The list box starts empty, so the row counter starts at zero.
        saveMultiColumnListElementCount = 0;

        Container  boxedMultiColumnList = new HPanel();
        boxedMultiColumnList.setLayout(new BorderLayout(0,0));
        boxedMultiColumnList.add(BorderLayout.CENTER, multiColumnList);

        // components on button panel between two round boxes
        saveListButton        = new HButton(env.getMessage("filex", "KEY_SAVELIST_DIALOG"));
        saveListButton.setEnabled(false);
        openListButton        = new HButton(env.getMessage("filex", "KEY_OPENLIST_DIALOG"));
        deleteListButton      = new HButton(env.getMessage("filex", "KEY_DELETELIST_DIALOG"));
        removeButton          = new HButton(env.getMessage("filex", "KEY_REMOVE_BUTTON"));
        removeButton.setEnabled(false);

        saveListButton.addActionListener(this);
        openListButton.addActionListener(this);
        deleteListButton.addActionListener(this);
        removeButton.addActionListener(this);

        saveListButton.addKeyListener(this);
        openListButton.addKeyListener(this);
        deleteListButton.addKeyListener(this);
        removeButton.addKeyListener(this);

        Container buttonsRow2 = new HPanel( new java.awt.FlowLayout(FlowLayout.LEFT));
        // The capability number tested here is 40 for an OS/400 host and 35 for any other host; it
        // decides whether the Save and Delete buttons are placed in the row at all.
        int filexpk_beanTFT =0;
	if (fileTransfer.getHostType().equals("OS/400")){
		filexpk_beanTFT = 40;
	}else{
		filexpk_beanTFT = 35;
        }
        if (PkgCapability.hasSupport(filexpk_beanTFT))
            buttonsRow2.add(saveListButton);

        buttonsRow2.add(openListButton);

        // Delete additionally requires that fileTransfer is not in bean environment mode.
        if (PkgCapability.hasSupport(filexpk_beanTFT) && fileTransfer.beanEnvironment == false)
            buttonsRow2.add(deleteListButton);

        buttonsRow2.add(removeButton);
        boxedMultiColumnList.add(BorderLayout.SOUTH, buttonsRow2);

        xferListGrpBox = new LabelPanel(env.getMessage("filex", "KEY_TRANSFER_LIST"));
        xferListGrpBox.setLayout(new BorderLayout(0,0));
        xferListGrpBox.add(BorderLayout.CENTER, boxedMultiColumnList);

        add(BorderLayout.CENTER, xferListGrpBox);

        // When the frame gains focus, focusGained passes focus on to the data panel.
        addFocusListener(this);
    } // end of constructor

    /**
     * Runs after the native peer exists, when the row height can be measured; the preferred height
     * becomes row height times MINLISTSIZE, so a 16 pixel row gives 128 pixels.
     */
    public void addNotify()
    {
        super.addNotify();

        Dimension listSize = multiColumnList.getPreferredSize();
        listSize.height = multiColumnList.getRowHeight() * MINLISTSIZE;
        multiColumnList.setPreferredSize(listSize);
        multiColumnList.setEqualSizedColumns(true);
    }

    /**
     * Adds a 10 pixel margin on the top, left and right of the frame's own insets and leaves the
     * bottom unchanged.
     */
    public Insets getInsets() {
        return new Insets(super.getInsets().top + 10,
                          super.getInsets().left + 10,
                          super.getInsets().bottom,
                          super.getInsets().right + 10);
    }

    /**
     * Resets the editor for a fresh session: title, button states, an empty list and data panel,
     * and the host-specific browse or clipboard controls.
     */
    protected void initPanels(Properties props) {
        setFrameTitle();
        addToListButton.setEnabled(false);
        updateInListButton.setEnabled(false);
        saveListButton.setEnabled(false);
        openListButton.setEnabled(true);
        deleteListButton.setEnabled(true);
        removeButton.setEnabled(false);
        sendOrReceiveButton.setEnabled(false);
        closeButton.setEnabled(true);
        //init list vector
        removeAllFromMultiListBox();
        editpending=false;

        xferListGrpBox.setLabel(env.getMessage("filex", "KEY_TRANSFER_LIST"));
        transferListVector = new Vector();
        saveMultiColumnListElementCount = 0;

        // Clears the saved target path that the Add action sets.
        dpft.setSavedTargetPath(false);

        addDefaultProperties(props);
        dpft.setProperties(props);
        // The host browse button belongs to the data panel; it is wired to this editor only for an
        // OS/400 host.
        hostBrowseButton=getHostBrowseButton();
        if (fileTransfer.getHostType().equals("OS/400"))
        {
            hostBrowseButton.addActionListener(this);
            dpft.SetHostBrowseButtonVisible(true);
            hostBrowseButton.addKeyListener(this);
        }

        // disable browse button if necessary
        if (env.isDisable5250FileTransferHostFileBrowseButton())
        {
            hostBrowseButton.setEnabled(false);
        }
	else if (fileTransfer.getHostType().equals("VM/CMS") && !sendToHost)
	{
		// The clipboard controls exist only for a VM/CMS host in the receive window; their buttons
		// come from the data panel and may be null, hence the checks.
		dpft.buildClipboardGUI();
		dpft.SetClipBoardButtonVisible(true);
		clipboardButton=getClipboardButton();
		if (clipboardButton!=null)
		{
			clipboardButton.addActionListener(this);
			clipboardButton.addKeyListener(this);
		}
		clipboardHelpButton = getClipboardHelpButton();
			if (clipboardHelpButton!=null)
			{
				clipboardHelpButton.addActionListener(this);
				clipboardHelpButton.addKeyListener(this);
			}
	}
    }

	/**
	 * Sets the title to the localized direction word, a dash and the localized host type; an
	 * unrecognized host type leaves an empty name after the dash, and a null fileTransfer or host
	 * type leaves the title unchanged.
	 */
	private void setFrameTitle()
    {
		String hostType="";

		if ((fileTransfer !=null) && (fileTransfer.getHostType()!=null))
		{
		   if (fileTransfer.getHostType().equals("MVS/TSO"))
		   {
			   hostType = env.getMessage("filex","KEY_MVS/TSO");
		   }
		   else if (fileTransfer.getHostType().equals("VM/CMS"))
		   {
			   hostType = env.getMessage("filex","KEY_VM/CMS");
		   }
		   else if (fileTransfer.getHostType().equals("CICS"))
		   {
			   hostType = env.getMessage("filex","KEY_CICS");
		   }
		   else if (fileTransfer.getHostType().equals("OS/400"))
		   {
			   hostType = env.getMessage("filex","KEY_OS400");
		   }

		   if (sendToHost)
		   {
			  setTitle(env.getMessage("filex","KEY_SEND") + " - " + hostType);
		   }
		   else
		   {
			  setTitle(env.getMessage("filex","KEY_RECEIVE") + " - " + hostType);
		   }
		}
    }


    /**
     * Shows or hides the help button, but only when the capability that allowed it into the button
     * row is present.
     */
    protected void setHelpVisible(boolean flag)
    {
	if (PkgCapability.hasSupport(105))
	{
	    helpButton.setVisible(flag);
	}
    }


    /**
     * Returns the live vector, not a copy; initPanels and the open action later assign a new
     * vector, after which a previously returned reference no longer follows the editor.
     */
    public Vector getList()
    {
        return transferListVector;
    }

    //Special copy to get deep copy of properties.
    private Properties copyOf(Properties p)
    {
       // Each key is copied into a new Properties with a new String value, so later edits in the
       // data panel or added defaults never change an entry stored in the list.
       Properties newP=new Properties();
       String key;
       Enumeration keys=p.keys();
       while(keys.hasMoreElements()){
           key=(String)keys.nextElement();
           newP.put(key,new String(p.getProperty(key)));
       }
       return newP;
    }

    private void update(int index, Properties p)
    {
        transferListVector.removeElementAt(index);
        transferListVector.insertElementAt(p, index);
    }

    private void removeAllFromMultiListBox(){
        //disable the itemListener for multiColumnList while the rows
        //are removed, so the removals do not reach itemStateChanged
        multiColumnList.removeItemListener(this);

        // Rows are removed from index 0 as many times as the counter says; for a counter of 3 the
        // loop removes row 0 three times and leaves the box empty.
        for (int i = 1 ; i <= saveMultiColumnListElementCount ; i++){
            multiColumnList.removeRowAt(0);
        }

        //reset the multiColumnsList.oldRowFocus to -1/nullrow
        multiColumnList.setOldFocusRow(-1);

	//enable the itemListener for multiColumnList again
	multiColumnList.addItemListener(this);

    }

    /**
     * Replaces every row with one per entry of the given vector, setting the counter to the vector
     * size before the rows are added.
     */
    private void newListIntoMultiListBox(Vector aVectorList){
       removeAllFromMultiListBox();
       saveMultiColumnListElementCount = aVectorList.size();
        for (int i=0 ; i< aVectorList.size(); i++) {
            Properties p = (Properties) aVectorList.elementAt(i);
            if (fileTransfer.getTraceLevel()>=3)
              fileTransfer.traceMessage("FTListEditor_01 newListIntoMultiListBox element("+i+")="+ p);
            String[] dataRow = new String[3];
            String PCfileName = p.getProperty("PCfileName");
            // PC names longer than 30 characters are shortened by the data panel before display;
            // the stored entry keeps the full name.
            if (PCfileName.length() >30)
                PCfileName = dpft.getShortPCPathFname(p.getProperty("PCfileName"));
            String HostfileName = p.getProperty("hostFileName");
            // Host names longer than 24 characters show as four dots plus the last 20 characters;
            // a 30 character name keeps characters 10 to 29 and displays as 24 characters.
            if (HostfileName.length() >24) {
                StringBuffer shortname = new StringBuffer();
                shortname.append("....");
                shortname.append(HostfileName.substring(HostfileName.length() - 20));
                HostfileName = shortname.toString();
            }
            if (sendToHost == true) {
                dataRow[0]   = new String(PCfileName);
                dataRow[1]   = new String(HostfileName);
            }else{
                dataRow[0]   = new String(HostfileName);
                dataRow[1]   = new String(PCfileName);
            }
            // ASCII or UNICODE options mean a text transfer
            if ((p.getProperty("options").indexOf("SCII")!=-1) || (p.getProperty("options").indexOf("UNICODE")!=-1)) {
                dataRow[2]   = new String(env.getMessage("filex", "KEY_TEXT"));
            } else {
                dataRow[2]   = new String(env.getMessage("filex", "KEY_BINARY"));
            }
            if (fileTransfer.getTraceLevel()>=3)
              fileTransfer.traceMessage("FTListEditor_02 newListIntoMultiListBox addRow  [0]="+dataRow[0]+" [1]="+dataRow[1]+" [2]="+dataRow[2]);
            multiColumnList.addRow(dataRow);
        }
    }

    /**
     * Returns the backing vector itself, not data read back from the displayed rows.
     */
    private Vector getListFromMultiListBox() {
        return transferListVector;
  }

    /**
     * The data panel is assigned in the constructor, so after construction this and the delegating
     * methods below always reach it.
     */
    public HButton getHostBrowseButton()
    {
       if (dpft!=null)
       {
         return dpft.getHostBrowseButton();
       } else return null;
    }

    public HButton getClipboardButton()
    {
       if (dpft!=null)
       {
         return dpft.getClipboardButton();
       } else return null;
    }

    public HButton getClipboardHelpButton()
    {
       if (dpft!=null)
       {
         return dpft.getClipboardHelpButton();
       } else return null;
    }

    public void set5250Host(Object act5250ToHost)
    {
       if (dpft!=null)
       {
         dpft.set5250Host(act5250ToHost);
       }
    }

    // tell dpft what the separator char is
    public void set5250Separator(String sep, char sepChar)
    {
       if (dpft!=null)
       {
         dpft.set5250Separator(sep,sepChar);
       }
    }


    public void showHostBrowseDialog()
    {
       if (dpft!=null)
       {
         dpft.showHostBrowseDialog();
       }
    }

    public void showClipboardDialog()
    {
       if (dpft!=null)
       {
         dpft.showClipboardDialog();
       }
    }

    public void generateDefaultFileNames()
    {
       if (dpft!=null)
       {
         dpft.generateDefaultFileNames();
       }
    }

    public void getFocus()
    {
       if (dpft!=null)
       {
         dpft.getFocus();
       }
    }

    /**
     * Shows a message dialog owned by this frame and registers this editor as its window listener,
     * so closing the dialog disposes it through windowClosing.
     */
    private void popUpMsg(String message, boolean addOK,  boolean addCancel)
    {
        msgDialog = new HODDialog(message, this);
        msgDialog.addWindowListener(this);
        if (addOK)
        {
            // The OK button carries OK_BUTTON_ACTION, which actionPerformed turns into
            // userChoseOkOnDialog = true.
            tempOkButton = new HButton(env.nls("KEY_OK"));
            tempOkButton.setActionCommand(OK_BUTTON_ACTION);
            tempOkButton.addActionListener(this);
            tempOkButton.addKeyListener(this);
            msgDialog.addButton(tempOkButton);
        }
        // The Cancel button gets no listener from this class, so it never sets
        // userChoseOkOnDialog.
        if (addCancel){
            msgDialog.addButton(new HButton(env.nls("KEY_CANCEL")));
        }

        msgDialog.setTitle(env.getMessage("filex", "KEY_FILE_TRANSFER"));
        msgDialog.pack();
        AWTUtil.center(msgDialog, this);
        msgDialog.show();
    }

    /**
     * Calls must pair true then false: a second true before a false would overwrite the snapshot
     * with all-disabled states and restoring would leave the controls disabled.
     */
    protected void disableGUI(boolean isGuiDisable){
        if(isGuiDisable == true){
            // The action handlers test isEnabled() on the frame, so disabling it here is what
            // blocks a second worker from starting while one runs.
            this.setEnabled(false);


            addToListButtonState = addToListButton.isEnabled();
            addToListButton.setEnabled(false);

            updateInListButtonState = updateInListButton.isEnabled();
            updateInListButton.setEnabled(false);

            multiColumnListState = multiColumnList.isEnabled();
            multiColumnList.setEnabled(false);

            saveListButtonState = saveListButton.isEnabled();
            saveListButton.setEnabled(false);

            openListButtonState = openListButton.isEnabled();
            openListButton.setEnabled(false);

            deleteListButtonState = deleteListButton.isEnabled();
            deleteListButton.setEnabled(false);

            removeButtonState = removeButton.isEnabled();
            removeButton.setEnabled(false);

            closeButtonState = closeButton.isEnabled();
            closeButton.setEnabled(false);

            sendOrReceiveButtonState = sendOrReceiveButton.isEnabled();
            sendOrReceiveButton.setEnabled(false);

            helpButtonState = helpButton.isEnabled();
            helpButton.setEnabled(false);

        }
        else{ //user is enabling the controls

            // Restores the snapshot rather than enabling everything, so controls that were off
            // before the job stay off; the clipboard branch of run raises two of these flags
            // before this restore.
            addToListButton.setEnabled(addToListButtonState);
            updateInListButton.setEnabled(updateInListButtonState);
            multiColumnList.setEnabled(multiColumnListState);
            saveListButton.setEnabled(saveListButtonState);
            openListButton.setEnabled(openListButtonState);
            deleteListButton.setEnabled(deleteListButtonState);
            removeButton.setEnabled(removeButtonState);
            closeButton.setEnabled(closeButtonState);
            sendOrReceiveButton.setEnabled(sendOrReceiveButtonState);
            helpButton.setEnabled(helpButtonState);
            setEnabled(true);

        }

        // The data panel keeps its own snapshot and is locked or restored together with this
        // frame.
        dpft.disableGUI(isGuiDisable);
    }

    protected int getBIDIType() {
        return bidiType;
    }

    /**
     * Fills only keys that are missing, taking defaults from fileTransfer; with no bidi type
     * nothing is added, Hebrew adds the orientations, PC file type and Sym_Swap, and Arabic adds
     * those plus the Lam_Alef, Numerals and Round_Trip keys.
     */
    private void addDefaultProperties(Properties p) {

        if ((bidiType==BIDI_ARABIC) || (bidiType==BIDI_HEBREW)) {
            if (p.getProperty("hostFileOrientation") == null) {
                p.put("hostFileOrientation", fileTransfer.getHostFileOrientation());
            }
            if (p.getProperty("PCFileOrientation") == null) {
                p.put("PCFileOrientation", fileTransfer.getPCFileOrientation());
            }
            if (p.getProperty("PCFileType") == null) {
                p.put("PCFileType", fileTransfer.getPCFileType());
            }
        }

        if (bidiType==BIDI_ARABIC) {
            if (p.getProperty("Lam_AlefExpansion") == null) {
                p.put("Lam_AlefExpansion", fileTransfer.getLam_AlefExpansion());
            }
            if (p.getProperty("Lam_AlefCompression") == null) {
                p.put("Lam_AlefCompression", fileTransfer.getLam_AlefCompression());
            }
            if (p.getProperty("Sym_Swap") == null) {
                p.put("Sym_Swap", fileTransfer.getSym_Swap());
            }
            if (p.getProperty("Numerals") == null) {
                p.put("Numerals", fileTransfer.getNumerals());
            }
            if (p.getProperty("Round_Trip") == null) {
                p.put("Round_Trip", fileTransfer.getRound_Trip());
            }
        }

        if (bidiType==BIDI_HEBREW) {
             if (p.getProperty("Sym_Swap") == null) {
                 p.put("Sym_Swap", fileTransfer.getSym_Swap());
             }
        }

    }

    /**
     * Marks the session as closing and interrupts the worker if one is marked running; it returns
     * right away without joining the thread.
     */
    public synchronized  void waitForIOPThread()
    {
            isSessionClosing = true;
        if (iopThreadRunning != 0) {
            iopThread.interrupt();
        }
    }

    /**
     * The worker is flagged and interrupted before the frame is disposed, so a branch that
     * finishes later skips re-showing the frame.
     */
    public void dispose()
    {
        waitForIOPThread();

        super.dispose();
    }

    /**
     * Filters close requests for this frame; other window events, and closes that pass both
     * checks, continue to the superclass.
     */
    protected void processWindowEvent( WindowEvent evt )
    {
        if (evt.getWindow() == this && evt.getID() == WindowEvent.WINDOW_CLOSING)
        {
        //Check to see if there are any changes that are uncommited, if so warn user of abort.
            if (editpending) {
                   HButton okButton     = new HButton(env.getMessage("hod","KEY_OK"));
	           HButton cancelButton = new HButton(env.getMessage("hod","KEY_CANCEL"));

                   HODDialog hd = new HODDialog(new StringBuffer().append("\n").append(env.getMessage("filex","KEY_WARN_CLOSE")).toString(), this);
                   hd.setTitle(env.getMessage("hod","KEY_WARNING2"));
                   // The OK button is registered with exit code 1, so any other exit code,
                   // including Cancel, keeps the frame open with the pending edits.
                   hd.addButton(okButton, 1);
                   hd.addButton(cancelButton);
                   hd.pack();
                   AWTUtil.center(hd, this);
                   AWTUtil.adjustSizeToTitle(hd);
                   hd.setVisible(true);
                   if(hd.getExitCode() != 1) {
                       return;
                   }
            }

            // A close is held back while a worker is marked running, unless the session is already
            // closing.
            if (isSessionClosing || (iopThreadRunning == 0))
                ;
            else
                return;
        }

        super.processWindowEvent(evt);
    }


    //
    // ActionListener interface implementation
    //
    public void actionPerformed(ActionEvent evt)
    {
        // The data panel's action command is "true" when its entry is complete; any other text
        // parses as false. Update also needs a selected row and a non-empty list.
        if ( evt.getSource() == dpft )
        {
            addToListButton.setEnabled(Boolean.valueOf(evt.getActionCommand()).booleanValue());
            updateInListButton.setEnabled(Boolean.valueOf(
									evt.getActionCommand()).booleanValue()
									&&
									(multiColumnList.getSelectedIndex() >=0 )
									&&
									(transferListVector.size()>0) );
            // During a clipboard paste each completed entry is added at once by replaying an Add
            // click; the Add branch returns early unless its button was just enabled.
            if (dpft.isClipBoardPasteActive())
            {
                actionPerformed((new ActionEvent(addToListButton,ActionEvent.ACTION_PERFORMED, "")));
            }

        } else if(evt.getSource() == hostBrowseButton) {
            if (fileTransfer.getTraceLevel()>=2)
              fileTransfer.traceMessage("FTListEditor_03 hostBrowseButton");
            // A second host browse is ignored while one is marked running; the disabled frame also
            // stops it through the isEnabled check.
            if ((iopThread!=null) && (iopThreadRunning==HOST_BROWSE))
                return;

            if (!isEnabled())
                return;

            disableGUI(true);

            // threadAction and iopThreadRunning are set before start so the new thread sees the
            // right branch; the thread name is set afterwards, and any failure doing so is
            // ignored.
            threadAction=HOST_BROWSE;
            iopThread = new Thread(this);
            iopThreadRunning=HOST_BROWSE;
            iopThread.start();
            try {iopThread.setName("FTHostBrowse");} catch (Exception e) {}

        } else if(evt.getSource() == saveListButton) {
            if (fileTransfer.getTraceLevel()>=2)
              fileTransfer.traceMessage("FTListEditor_04 saveListButton");

            if (!isEnabled())
                return;

            disableGUI(true);

            //get the objects to be saved(will pass to IO layer) from action call thread

            outFileTransferList = fileTransfer.createTransferList(getListFromMultiListBox());
            if (outFileTransferList == null)
            {
                if (fileTransfer.getTraceLevel()>=3)
                  fileTransfer.traceMessage("FTListEditor_05 saveListButton, outFileTransferList = NULL");
                disableGUI(false);
                return;
            }
            // Pending edits count as committed once a save has been started, before the worker
            // runs.
            editpending=false;
            //outFileTransferList will be where IO store/retrieves from properties
            outFileTransferList.put(FT_LIST_VERSION, FT_VERSION_HOD40);
            outFileTransferList.put(FT_LIST_HOST_TYPE, fileTransfer.getHostType());
            if(sendToHost == true){
                outFileTransferList.put(FT_LIST_DIRECTION,FT_LIST_DIRECTION_SEND);
            }else{
                outFileTransferList.put(FT_LIST_DIRECTION,FT_LIST_DIRECTION_RECV);
            }
            if (fileTransfer.getTraceLevel()>=2)
              fileTransfer.traceMessage("FTListEditor_06 saveListButton outFileTransferList="+ outFileTransferList);

            threadAction=SAVE_LIST;
            iopThread = new Thread(this);
            iopThreadRunning=SAVE_LIST;
            iopThread.start();
            try {iopThread.setName("FileTransSaveList");} catch (Exception e) {}
        } else if(evt.getSource() == openListButton) {
            if (fileTransfer.getTraceLevel()>=2)
              fileTransfer.traceMessage("FTListEditor_07 openListButton");

            if (!isEnabled())
                return;

            // With unsaved edits the user must confirm with OK before another list replaces the
            // current one.
            if (editpending) {
                   HButton okButton     = new HButton(env.getMessage("hod","KEY_OK"));
	           HButton cancelButton = new HButton(env.getMessage("hod","KEY_CANCEL"));

                   HODDialog hd = new HODDialog(new StringBuffer().append("\n").append(env.getMessage("filex","KEY_WARN_OPEN")).toString(), this);
                   hd.setTitle(env.getMessage("hod","KEY_WARNING2"));
                   hd.addButton(okButton, 1);
                   hd.addButton(cancelButton);
                   hd.pack();
                   AWTUtil.center(hd, this);
                   AWTUtil.adjustSizeToTitle(hd);
                   hd.setVisible(true);
                   if(hd.getExitCode() != 1) {
                       return;
                   }
            }
            // The flag is cleared once the open is confirmed, because the loaded list will replace
            // the current entries.
            editpending=false;
            disableGUI(true);
            threadAction=OPEN_LIST;
            iopThread = new Thread(this);
            iopThreadRunning= OPEN_LIST;
            iopThread.start();
            try {iopThread.setName("FTOpenList");} catch (Exception e) {}

        } else if(evt.getSource() == deleteListButton) {
            if (fileTransfer.getTraceLevel()>=2)
              fileTransfer.traceMessage("FTListEditor_08 deleteListButton");

            if (!isEnabled())
                return;

            // Delete runs its IO provider call on a worker like open and save, with the GUI locked
            // meanwhile.
            disableGUI(true);

            threadAction=DELETE_LIST;
            iopThread = new Thread(this);
            iopThreadRunning= DELETE_LIST;
            iopThread.start();
            try {iopThread.setName("FTDeleteList");} catch (Exception e) {}

        } else if ((evt.getSource() == sendOrReceiveButton)) {
            if (fileTransfer.getTraceLevel()>=2)
              fileTransfer.traceMessage("FTListEditor_09 sendOrReceiveButton");

            if (!isEnabled())
                return;

            // The transfer runs on a worker over the whole backing vector.
            disableGUI(true);

            threadAction=TRANSFER_LIST;
            iopThread = new Thread(this);
            iopThreadRunning= TRANSFER_LIST;
            iopThread.start();
            try {iopThread.setName("FTTransferList");} catch (Exception e) {}
        } else if (evt.getSource() == addToListButton) {
            if (fileTransfer.getTraceLevel()>=2)
              fileTransfer.traceMessage("FTListEditor_10 addToListButton");

            // Guards replayed clicks, from the clipboard paste path and the Enter key, that arrive
            // while the button is disabled.
            if(!addToListButton.isEnabled())
                return;

            editpending=true;
            addToListButton.setEnabled(false);
            updateInListButton.setEnabled(false);

            // Tells the data panel to keep its target path for the next entry; initPanels clears
            // this again.
            dpft.setSavedTargetPath(true);

 			// we want a deep copy here (use copyOf)
            propDPFT     = copyOf(dpft.getProperties());
            if (fileTransfer.getTraceLevel()>=3)
              fileTransfer.traceMessage("FTListEditor_11 addToListButton, propDPFT="+ propDPFT);
            // The display row is built with the same truncation rules as newListIntoMultiListBox,
            // but the mode column here comes from the "mode" property being "text", not from the
            // options string.
            rowData      = new String[3];
            String PCfileName =  propDPFT.getProperty("PCfileName");
            if (PCfileName.length() >30)
                PCfileName = dpft.getShortPCPathFname(propDPFT.getProperty("PCfileName"));
            String HostfileName =  propDPFT.getProperty("hostFileName");
            if (HostfileName.length() >24) {
                StringBuffer shortname = new StringBuffer();
                shortname.append("....");
                shortname.append(HostfileName.substring(HostfileName.length() -20));
                HostfileName=shortname.toString();
            }
            if (sendToHost == true) {
                rowData[0]   = new String(PCfileName);
                rowData[1]   = new String(HostfileName);
            } else {
                rowData[0]   = new String(HostfileName);
                rowData[1]   = new String(PCfileName);
            }
            if (propDPFT.getProperty("mode").equals("text")) {
                rowData[2]   = new String(env.getMessage("filex", "KEY_TEXT"));
            } else {
                rowData[2]   = new String(env.getMessage("filex", "KEY_BINARY"));
            }

            // The current PC code page from fileTransfer is stored with the entry.
            propDPFT.put("PCCodePage",fileTransfer.getPCCodePage());

            // The vector and the list box grow together, and the counter is updated so
            // removeAllFromMultiListBox stays accurate.
            transferListVector.addElement(propDPFT);
            saveMultiColumnListElementCount = transferListVector.size();
            multiColumnList.addRow(rowData);
            multiColumnList.deselectAll();
            multiColumnList.validate();
            removeButton.setEnabled(false);
            sendOrReceiveButton.setEnabled(true);
            saveListButton.setEnabled(true);

            // The data panel is reset to defaults only, ready for the next entry.
            Properties props = new Properties();
            addDefaultProperties(props);
            dpft.setProperties(props);

            dpft.getFocus();
        } else if (evt.getSource() == updateInListButton) {
            if (fileTransfer.getTraceLevel()>=2)
              fileTransfer.traceMessage("FTListEditor_12 updateInListButton currently selected row = "+ multiColumnList.getSelectedRow()  );
            if(!updateInListButton.isEnabled())
                return;

            editpending=true;
            // Nothing changes unless a row is selected; the selected index addresses both the
            // vector entry and the list row.
            if (multiColumnList.getSelectedIndex() >=0 ){
                updateInListButton.setEnabled(false);
                addToListButton.setEnabled(false);

    			// we want a deep copy here (use copyOf)
                Properties propDPFT     = copyOf(dpft.getProperties());
              if (fileTransfer.getTraceLevel()>=3)
                fileTransfer.traceMessage("FTListEditor_13 updateInListButton propDPFT="+ propDPFT +" currently selected row = "+ multiColumnList.getSelectedRow()  );
                // The stored entry is replaced by a fresh copy, so later edits in the data panel
                // do not reach it.
                transferListVector.setElementAt(propDPFT, multiColumnList.getSelectedIndex());

                String PCfileName =  propDPFT.getProperty("PCfileName");
                if (PCfileName.length() >30)
                    PCfileName = dpft.getShortPCPathFname(propDPFT.getProperty("PCfileName"));
                String HostfileName =  propDPFT.getProperty("hostFileName");
                if (HostfileName.length() > 24) {
                    StringBuffer shortname = new StringBuffer();
                    shortname.append("....");
                    shortname.append(HostfileName.substring(HostfileName.length() -20));
                    HostfileName=shortname.toString();
                }

                if (sendToHost == true) {
                    // Cells are rewritten in place in the column order set by the direction.
                    multiColumnList.changeData(PCfileName, multiColumnList.getSelectedIndex(), 0);
                    multiColumnList.changeData(HostfileName, multiColumnList.getSelectedIndex(), 1);
                }else {
                    multiColumnList.changeData(HostfileName, multiColumnList.getSelectedIndex(), 0);
                    multiColumnList.changeData(PCfileName, multiColumnList.getSelectedIndex(), 1);
                }
                if (propDPFT.getProperty("mode").equals("text")) {
                    multiColumnList.changeData(env.getMessage("filex", "KEY_TEXT"), multiColumnList.getSelectedIndex(), 2);
                }else{
                    multiColumnList.changeData(env.getMessage("filex", "KEY_BINARY"), multiColumnList.getSelectedIndex(), 2);
                }

                // After an update the data panel is cleared and the selection dropped, so Update
                // and Remove stay off until a row is picked again.
                Properties props = new Properties();
                addDefaultProperties(props);
                dpft.setProperties(props);

                multiColumnList.deselectAll();
                removeButton.setEnabled(false);
            }
            dpft.getFocus();
        } else if (evt.getSource() == removeButton) {
            if (fileTransfer.getTraceLevel()>=2)
              fileTransfer.traceMessage("FTListEditor_14 removeButton currently selected row = "+ multiColumnList.getSelectedRow()+ " transferListVector.size()="+transferListVector.size()  );

            // Remove needs a selected row and a non-empty list; otherwise it only traces at level
            // 1.
            if (multiColumnList.getSelectedIndex() >=0  && (!transferListVector.isEmpty())) {
                editpending=true;
                // The vector entry goes first; the selected index is read again for the row
                // removal, which still points at the same row because the list box has not changed
                // yet.
                transferListVector.removeElementAt(multiColumnList.getSelectedIndex());
                saveMultiColumnListElementCount = transferListVector.size();
                updateInListButton.setEnabled(false);
                addToListButton.setEnabled(false);
                // Send and Save stay enabled only while entries remain, so removing the last entry
                // disables both.
                sendOrReceiveButton.setEnabled(!transferListVector.isEmpty());
                removeButton.setEnabled(false);

                Properties props = new Properties();
                addDefaultProperties(props);
                dpft.setProperties(props);

                multiColumnList.removeRowAt(multiColumnList.getSelectedIndex());
                saveListButton.setEnabled(!transferListVector.isEmpty());
            } else {
                if (fileTransfer.getTraceLevel()>=1)
                  fileTransfer.traceMessage("FTListEditor_15 removeButton but nothing in list selected row ="+ multiColumnList.getSelectedRow()+ " transferListVector.size()="+transferListVector.size()  );

            }
        } else if (evt.getSource()==clipboardHelpButton) {
            // Opens help topic 9 through fileTransfer; the Help button below uses topic 3.
            fileTransfer.displayHelp(9);
        } else if (evt.getSource()==clipboardButton) {
            if (fileTransfer.getTraceLevel()>=2)
              fileTransfer.traceMessage("FTListEditor_20 clipboardButton");
            // A second clipboard job is ignored while one is marked running.
            if ((iopThread!=null) && (iopThreadRunning==CLIPBOARD_OPTION))
                return;

            if (!isEnabled())
                return;

            // Add is turned off before the GUI snapshot, so the restore after the clipboard job
            // leaves it disabled.
            addToListButton.setEnabled(false);

            disableGUI(true);

            threadAction=CLIPBOARD_OPTION;
            iopThread = new Thread(this);
            iopThreadRunning=CLIPBOARD_OPTION;
            iopThread.start();
            try {iopThread.setName("FTClipboard");} catch (Exception e) {}
        } else if (evt.getSource() == closeButton) {
            if (fileTransfer.getTraceLevel()>=2)
              fileTransfer.traceMessage("FTListEditor_19 closeButton");
              // Close goes through processEvent with WINDOW_CLOSING, so the pending-edit warning
              // and the running-worker check in processWindowEvent apply.
              processEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
              return;
        }else if (evt.getSource() == helpButton) {
            fileTransfer.displayHelp(3);
            return;
        }else if (evt.getActionCommand().equals(OK_BUTTON_ACTION)) {
            userChoseOkOnDialog = true;

        }
    }

    //
    // FocusListener interface implementation
    //
    public void focusGained(FocusEvent evt)
    {
        // Focus on the frame is handed to the data panel.
        getFocus();
    }

    public void focusLost(FocusEvent evt)
    {
    }

    //
    // WindowListener interface implementation
    //
    public void windowOpened(WindowEvent evt) { }
    /**
     * Closes whichever window sent the event, in practice the popUpMsg dialogs, which register
     * this editor as their listener.
     */
    public void windowClosing(WindowEvent evt)
    {
         Window w = (Window) evt.getSource();

         w.dispose();
    }
    public void windowClosed(WindowEvent evt) { }
    public void windowIconified(WindowEvent evt) { }
    public void windowDeiconified(WindowEvent evt) { }
    public void windowActivated(WindowEvent evt) { }
    public void windowDeactivated(WindowEvent evt) { }

    //
    // KeyListener interface implementation
    //
    public void keyTyped(java.awt.event.KeyEvent evt){
    }

    public void keyPressed(KeyEvent evt)
    {

        // Enter on a button replays a click through actionPerformed, so the keyboard follows the
        // same checks as the mouse.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
            if (evt.getSource() == closeButton)
            {
                actionPerformed((new ActionEvent(closeButton,ActionEvent.ACTION_PERFORMED, "")));

                return;
            }
		    if (evt.getSource() == sendOrReceiveButton)
            {
                actionPerformed((new ActionEvent(sendOrReceiveButton,ActionEvent.ACTION_PERFORMED, "")));
                return;
            }
		    if (evt.getSource() == saveListButton)
            {
                actionPerformed((new ActionEvent(saveListButton,ActionEvent.ACTION_PERFORMED, "")));
                return;
            }
		    if (evt.getSource() == openListButton)
            {
                actionPerformed((new ActionEvent(openListButton,ActionEvent.ACTION_PERFORMED, "")));
                return;
            }
		    if (evt.getSource() == deleteListButton)
            {
                actionPerformed((new ActionEvent(deleteListButton,ActionEvent.ACTION_PERFORMED, "")));
                return;
            }
		    if (evt.getSource() == removeButton)
            {
                actionPerformed((new ActionEvent(removeButton,ActionEvent.ACTION_PERFORMED, "")));
                return;
            }
            if (evt.getSource() == helpButton)
            {
                actionPerformed((new ActionEvent(helpButton,ActionEvent.ACTION_PERFORMED, "")));
                return;
            }
		    if (evt.getSource() == addToListButton)
            {
                actionPerformed((new ActionEvent(addToListButton,ActionEvent.ACTION_PERFORMED, "")));
                return;
            }
		    if (evt.getSource() == updateInListButton)
            {
                actionPerformed((new ActionEvent(updateInListButton,ActionEvent.ACTION_PERFORMED, "")));
                return;
            }
		    if (evt.getSource() == hostBrowseButton)
            {
                actionPerformed((new ActionEvent(hostBrowseButton,ActionEvent.ACTION_PERFORMED, "")));
                return;
            }
            // Enter on the popup's OK button closes that dialog through windowClosing.
            if (evt.getSource() == tempOkButton)
            {
                windowClosing( new WindowEvent( msgDialog, WindowEvent.WINDOW_CLOSING));
                return;
            }
            if (evt.getSource() == clipboardButton)
            {
                actionPerformed((new ActionEvent(clipboardButton,ActionEvent.ACTION_PERFORMED, "")));
                return;
            }

         }
    }

    public void keyReleased(KeyEvent evt){
    }

    //
    //Item listener interface for multiList
    public void itemStateChanged( ItemEvent evt ){

      if (fileTransfer.getTraceLevel()>=3)
        fileTransfer.traceMessage("FTListEditor_16 multiColumnEvent selected row="+ multiColumnList.getSelectedIndex() );
      // A selected row loads a copy of its entry, with bidi defaults filled in, into the data
      // panel, so edits there change the stored entry only through Update.
      if (multiColumnList.getSelectedIndex() >=0 ){
        Properties p = copyOf((Properties) transferListVector.elementAt(
                          multiColumnList.getSelectedIndex()));
        if (fileTransfer.getTraceLevel()>=3)
          fileTransfer.traceMessage("FTListEditor_17 multiColumnEvent selected row contents="+ p);
        addDefaultProperties(p);
        dpft.setProperties(p);
        // Selecting a row enables Update, Add and Remove; Add then appends the loaded entry as a
        // new one.
        updateInListButton.setEnabled(true);
        addToListButton.setEnabled(true);
        removeButton.setEnabled(true);
      }

    } //end event

    /**
     * Worker body for the job in threadAction; each branch sets iopThreadRunning back to 0, and
     * most restore the GUI and re-show the frame unless the session is closing.
     */
    public void run(){
       if (threadAction==OPEN_LIST) {
        // Inside the host environment the IO provider is told the direction and owner frame before
        // it is used.
        if (Environment.isHOD())
           fileTransfer.getIOProvider().setHODAttrs(sendToHost,this);
        // A null result means no list was read; the GUI is restored and the current list stays as
        // it is.
        Properties p1 = fileTransfer.getIOProvider().get(new Properties());

      	if (p1 == null ) {
            if (!isSessionClosing) {
                disableGUI(false);
                this.show();
            }
            iopThreadRunning =0;
            return;
      	}
        if (fileTransfer.getTraceLevel()>=2)
          fileTransfer.traceMessage("FTListEditor_18 run(OPEN_LIST) read-in list="+ p1);

        Vector vfr=new Vector();
        // extractList returns 1 for a send list, 2 for a receive list, 3 for both
        int multiDirection = fileTransfer.extractList(p1,vfr);

        // A list holding only the other direction (1 send, 2 receive) is rejected with a message
        // and the current list is kept.
        if (sendToHost) {
            if (multiDirection == 2) {
                popUpMsg(env.getMessage("filex","KEY_NOT_FOR_SEND_WINDOW"),true,false);
                if(!isSessionClosing) {
                    disableGUI(false);
                    this.show();
                }
                iopThreadRunning =0;
                return;
            }
        } else {
            if (multiDirection == 1) {
                popUpMsg(env.getMessage("filex","KEY_NOT_FOR_RECV_WINDOW"),true,false);
                if(!isSessionClosing) {
                    disableGUI(false);
                    this.show();
                }
                iopThreadRunning =0;
                return;
            }
        }
        // A list saved for a different host type is rejected; a list without a host type key is
        // accepted.
        if (p1.getProperty("hostType" ) != null) {
           if (!p1.getProperty("hostType" ).equals(fileTransfer.getHostType())) {
               popUpMsg(env.getMessage("filex","KEY_WRONG_HOSTTYPE", p1.getProperty("hostType" )),true,false);
               if (!isSessionClosing) {
                   disableGUI(false);
                   this.show();
               }
               iopThreadRunning =0;
               return;
           }
        }
        // A list with both directions needs consent through the OK button, and only this window's
        // direction is then kept.
        if (multiDirection == 3) {
            userChoseOkOnDialog = false;
            if (sendToHost)
                popUpMsg(env.getMessage("filex","KEY_MIXED_USE_SENDINFO"),true,true);
            else
                popUpMsg(env.getMessage("filex","KEY_MIXED_USE_RECVINFO"),true,true);
            if (userChoseOkOnDialog == false) {
                if (!isSessionClosing) {
                    disableGUI(false);
                    this.show();
                }
                iopThreadRunning =0;
                return;
            }
        }

        // keep only the entries for this window's direction
        if (multiDirection == 3)
        {
            if (sendToHost)
              transferListVector = fileTransfer.extractOneDirection(vfr,1);
            else
              transferListVector = fileTransfer.extractOneDirection(vfr,2);
        }
        else
        {
          // A single-direction list is used as a shallow copy of the extracted vector.
          transferListVector=(Vector)(vfr.clone());
        }

       	// The GUI is restored before the new list is shown, and the button states set below then
       	// override the restored snapshot.
       	disableGUI(false);
        newListIntoMultiListBox(transferListVector);
        //set transfer list name
        String tListName = fileTransfer.getIOProvider().getCurrentListName();

        // The group box label takes the name of the list just opened from the IO provider.
        xferListGrpBox.setLabel(env.getMessage("filex", "KEY_TRANSFER_LIST2", tListName));
        Properties props = new Properties();
        addDefaultProperties(props);
        dpft.setProperties(props);
        // Add and Update stay off until the data panel reports a complete entry or a row is
        // selected.
        addToListButton.setEnabled(false);
        updateInListButton.setEnabled(false);
        saveListButton.setEnabled(!(transferListVector.isEmpty()));
        sendOrReceiveButton.setEnabled(!(transferListVector.isEmpty()));
        removeButton.setEnabled(false);
        if (!isSessionClosing) {
            this.show();
        }
        iopThreadRunning =0;
       } //end OPEN_LIST

       if (threadAction==DELETE_LIST) {
        Properties p = new Properties ();
        // Deletion is requested through the IO provider's get with a deleteAList property set to
        // "yes"; the current list in the editor is left untouched.
        p.put("deleteAList", "yes");
        if (Environment.isHOD())
           fileTransfer.getIOProvider().setHODAttrs(sendToHost,this);
        fileTransfer.getIOProvider().get(p);
        if (!isSessionClosing) {
            disableGUI(false);
            this.show();
        }
        iopThreadRunning =0;
    return;
       } //end DELETE_LIST
       if (threadAction==SAVE_LIST) {
        if (Environment.isHOD())
           fileTransfer.getIOProvider().setHODAttrs(sendToHost,this);
    	// The IO provider stores the list and returns its name, which labels the group box once
    	// the save completes.
    	String tListName = fileTransfer.getIOProvider().put(outFileTransferList);
        if (env!=null)
        {
             // The profile and file configuration are written after the list is stored.
             env.writeProfile();
             FileConfig fc = env.getFileConfig();
             if (fc!=null) fc.save();
        }
        if (!isSessionClosing) {
            disableGUI(false);
            this.show();
        }
    	iopThreadRunning =0;
    	//update gui windows
    	xferListGrpBox.setLabel(env.getMessage("filex", "KEY_TRANSFER_LIST2", tListName));
    	return;
       } //end SAVE_LIST
       // Unlike the other branches, this one neither calls disableGUI(false) nor shows the frame.
       if (threadAction==TRANSFER_LIST){
        fileTransfer.transferAList(transferListVector);
       	iopThreadRunning =0;
    	return;
       } //end TRANSFER_LIST
       if (threadAction == HOST_BROWSE)
       {
           // Browsing happens only for an OS/400 host; other host types go straight to restoring
           // the GUI.
           if (fileTransfer.getHostType().equals("OS/400"))
           {
               // In the send window default file names are generated before browsing.
               if (sendToHost)
                   generateDefaultFileNames();

               // A logon prompt appears if no logon has succeeded yet, and browsing proceeds only
               // if a host object then exists.
               if (!fileTransfer.bLogonSuccessful)
                   fileTransfer.promptLogon();

               if (fileTransfer.host!=null)
                   showHostBrowseDialog();
           }

            if (!isSessionClosing) {
                disableGUI(false);
		// After the GUI is restored the data panel is told that files were chosen.
		if (dpft!=null)
		   dpft.filesSelected();
                this.show();
            }
            iopThreadRunning =0;
            // The thread reference is cleared, so the host browse and clipboard checks that test
            // iopThread against null no longer see this job.
            iopThread=null;
            return;
       } //end HOST_BROWSE
       if (threadAction == CLIPBOARD_OPTION)
       {
           // The clipboard dialog is offered only in the VM/CMS receive window.
           if (fileTransfer.getHostType().equals("VM/CMS") && !sendToHost)
           {
               showClipboardDialog();
	    	   // The saved states are raised rather than the buttons, so the following
	    	   // disableGUI(false) enables Send and Save when a clipboard list is available.
	    	   sendOrReceiveButtonState |= dpft.isClipBoardListAvailable();
		       saveListButtonState      |= dpft.isClipBoardListAvailable();
           }

           if (!isSessionClosing)
           {
               disableGUI(false);
	       this.show();
           }
           iopThreadRunning =0;
           iopThread=null;
           return;
        }


    }

}
