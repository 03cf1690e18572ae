/*
 * Drives the user interface and the transfer runs behind the FileTransfer bean. It puts a
 * three-button toolbar into the bean's container, opens modal dialogs for default settings and for
 * a 5250 logon, and shows reusable list editors for sending and receiving. Nearly every setting is
 * read from or written back to the wrapped FileTransfer bean, not stored here. The first CommEvent
 * whose status is 5 or more stores the session, adjusts the host type and enables the toolbar.
 * After that, each list of transfer entries (one Properties per transfer) is recorded into a Macro
 * and played against that session, and macro state events either re-enable the editors or show an
 * error dialog.
 */
package com.ibm.eNetwork.beans.HOD.ft;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CachedClassLoader;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.ConverterFT037;
import com.ibm.eNetwork.HOD.common.ConverterInterface;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.beans.HOD.ButtonBar;
import com.ibm.eNetwork.beans.HOD.DataPanelFT;
import com.ibm.eNetwork.beans.HOD.DataPanelXferLogon;
import com.ibm.eNetwork.beans.HOD.FTWorkIntf;
import com.ibm.eNetwork.beans.HOD.FileIOProvider;
import com.ibm.eNetwork.beans.HOD.FileTransfer;
import com.ibm.eNetwork.beans.HOD.IOProvider;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionXfer;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractCoordEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroLoopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTickTockEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
This class does the work behind the FileTransfer bean: the toolbar,
the defaults and logon dialogs, the transfer list editors, and
building and playing the transfer macros.
<p>
Most of the values it uses are read from the FileTransfer bean
rather than kept here. The exceptions are 'as400Separator' and
'as400SeparatorChar', which come from the 5250 transfer manager.
*/

public class FileTransferWork extends Object implements CommListener, 
ActionListener, KeyListener, WindowListener, MacroRuntimeListener,
FTWorkIntf, FocusListener {

    /**
     * These action-command strings route toolbar clicks to branches in actionPerformed, and init
     * passes the same numbers to buttonBar.addComponent as component ids. Changing one here
     * without changing the matching addComponent argument leaves the two out of step.
     */
    private static final String BEANS_TOOLBAR_SEND_DIALOG  = "775";
    private static final String BEANS_TOOLBAR_RECV_DIALOG  = "776";
    private static final String BEANS_TOOLBAR_DEFAULTS_DIALOG  = "777";

    /**
     * Registered help listeners. Whether this vector is empty decides whether help buttons show in
     * the defaults dialog and in both editors, so add and remove must go through addHelpListener
     * and removeHelpListener.
     */
    private Vector helpListeners;
    private Environment env;
    private Frame parentFrame;
    /**
     * The context number sent with the next HelpEvent. It is set by displayHelp just before the
     * listeners are called.
     */
    private int helpContext;
    /**
     * Source of the most recent CommEvent, replaced on every event and null until the first one
     * arrives. It is cast to SessionInterface for the logon, for setting the macro session and for
     * adding the playing macro as a comm listener, so those paths need a CommEvent to have been
     * received first.
     */
    private Object bean;
    /**
     * True when the last CommEvent reported a status of 5 or higher. Only the one-time setup in
     * CommEvent reads it.
     */
    private boolean commStarted;
    private boolean newList;
    /**
     * The provider currently in use. It starts as fileIOProvider, and removeIOProvider falls back
     * to fileIOProvider.
     */
    private IOProvider ioProvider;
    private FileIOProvider fileIOProvider;
    /**
     * The Macro most recently built by createTransferList or transferAList. playMacro_tail plays
     * this object, trace listeners are attached to it, and dispose disposes it, so replacing it
     * also detaches whatever was registered on the old one.
     */
    private Macro macro;
    private HButton deleteMacro;
    /**
     * Set just before play starts and cleared by the first stopped-state event. This makes the
     * runtime listener get removed only once per play.
     */
    private boolean macroPlaying;
    /**
     * Gates the one-time setup in CommEvent so that later events neither reset the host type nor
     * send the ready event again.
     */
    private boolean commHasConnected = false; // if CommEvent received
    protected boolean beanEnvironment = true; 
    private ButtonBar buttonBar;
    private ImageButton sendToHostIButton;
    private ImageButton receiveFromHostIButton;
    private ImageButton defaults;
    private HDialog defaultsDialog;
    private HPanel defaultsButtons;

    /**
     * Both editors are created on the first send or receive request and afterwards only hidden, so
     * list edits survive between openings. An editor is rebuilt only when getBIDIType no longer
     * matches the type it was created with.
     */
    private FileTransferListEditor sendEditor = null;
    private FileTransferListEditor recvEditor = null;

    /**
     * Built anew each time the defaults dialog opens and set to null when it closes. keyPressed
     * compares event sources against it, so it must hold the panel of the open dialog.
     */
    private DataPanelFT dataPanelFT;
    private HButton defaultsOK;
    private HButton defaultsCancel;
    private HButton defaultsHelp;

    /**
     * The logon dialog is created anew by each promptLogon call. XferLogonPanel and its buttons
     * are built once in init and attached to each new dialog, then removed again when that dialog
     * closes.
     */
    private HDialog      XferLogonDialog;
    private HPanel XferLogonPanel;
    private DataPanelXferLogon dataPanelXferLogon;
    private HButton      XferLogonOK;
    private HButton      XferLogonCancel;

    /**
     * Loaded by class name only when the host type is "OS/400", and null otherwise. It supplies
     * the separator values and performs the logon that produces host.
     */
    private Xfer5250MgrIntf xfer5250Mgr = null;
    /**
     * The logon result from initLogin, where non-null means logged on. It is handed to both
     * editors, and transferAList refuses to run an "OS/400" list while it is null.
     */
    protected Object host = null;

    /**
     * Set true after initLogin returns a host. While true, transferAList no longer opens the logon
     * prompt, and closing the logon dialog leaves the editors disabled state unchanged.
     */
    protected boolean bLogonSuccessful = false;
    /**
     * True only while the modal logon error dialog is showing. windowClosing returns early for the
     * logon dialog in that window, so the logon dialog is not torn down underneath the error
     * dialog.
     */
    protected boolean bLogonErrorHappened = false;
    /**
     * Direction of the editor opened last: true for send, false for receive. createEditor receives
     * it.
     */
    private boolean sendToHost;
    /**
     * A single listener rather than a list, because addActionListener replaces whatever was set
     * before. It receives the "FileTransfer Ready" event and the editor and defaults closing
     * events.
     */
    private ActionListener actionListener;

    /**
     * The editor shown most recently. It owns the logon dialog and both error dialogs, and
     * focusGained forwards focus to it.
     */
    private HFrame parentFrame_;

    /**
     * Path separator handed to the editors. It stays "/" unless the 5250 manager loads and
     * supplies its own string and character.
     */
    private String  as400Separator = "/";

    private char    as400SeparatorChar = '/';

    /**
     * Filled from the bean each time logon OK is pressed, then passed to initLogin. CommEvent has
     * a local variable of the same name that does not touch this field.
     */
    private String  dstAddr = null;
    private boolean enableProxy;
    private String  proxyAddr = null;
    private int     proxyPort;

    /**
     * Error dialogs are recreated for each error. keyPressed matches their OK buttons by identity
     * so that Enter closes the right dialog.
     */
    private HODDialog transferErrorDlg;
    private HODDialog logonErrorDlg;
    private HButton OKButton_TransferError;
    private HButton OKButton_LogonError;

    /**
     * PC code pages of the 037 converter, computed once when the class loads. listPCCodePages uses
     * this list for host code page 037 and whenever loading another converter fails.
     */
    private static final String[] pcCodePageList037 =
					new ConverterFT037().listPCCodePage();

    private static final String TRACE_NAME = "FileTransfer";

	/** no transfer was found in the list */
	public static final int XFER_DIRECTION_NONE         = 0;
	/** only send transfers were found */
	public static final int XFER_DIRECTION_SEND_ONLY    = 1;
	/** only receive transfers were found */
	public static final int XFER_DIRECTION_RECV_ONLY    = 2;
	/** send and receive transfers were found */
	public static final int XFER_DIRECTION_SENDANDRECV  = 3;

    /**
     * The bean this object works for. It must be set before init runs, because init reads host
     * type, code page and button settings from it and adds the toolbar to it.
     */
    private  FileTransfer fileTransfer;
    /**
     * Initial properties from the constructor. init reads "secureconnect" from them;
     * Boolean.valueOf gives false when that key is missing.
     */
    private  Properties props;

	/*********************************   Dispose *****************************/
    /**
     * Releases the references and disposes the dialogs.
     */
	public synchronized void dispose() {
        // Drops the provider and frame references first, then disposes the objects that were
        // created on demand, each only if it exists.
        ioProvider = null;
        fileIOProvider = null;
        parentFrame = null;
        parentFrame_ = null;

        if (macro != null)
          macro.dispose();

        if (sendEditor != null)
          sendEditor.dispose();
        if (recvEditor != null)
          recvEditor.dispose();

        if (defaultsDialog != null)
          defaultsDialog.dispose();
          
          // Removes every component from the bean container, including the toolbar that init
          // added.
          fileTransfer.removeAll();
        
    }
    /*********************************   Constructor ****************************/

	/**
     * Stores the bean and the initial properties and
     * initializes the component.
    */
    public FileTransferWork(FileTransfer fTB, Properties p) {

        // the bean must be set first, init() reads from it
        fileTransfer = fTB;

        // Must be assigned before init, which reads the "secureconnect" entry while building the
        // logon panel.
        props = p;  // get the initial properties

        init();
	}

    /*********************************   Init *****************************/
	protected void init() {

        // Supplies the localized messages and toolbar images used below.
        env = Environment.createEnvironment();


	    // If the file provider cannot be built, the error is logged, both provider fields stay
	    // null and init carries on with the rest of the setup.
	    try {
	      fileIOProvider = new FileIOProvider("ftl");
	      ioProvider = fileIOProvider;
	    } catch (Exception e) {
	      fileTransfer.logException("FT_02::init FileIOProvider constructor failed", e);
	    }

        helpListeners = new Vector();
    
        deleteMacro = new HButton(env.getMessage("hod", "KEY_OK"));
        deleteMacro.addActionListener(this);

        // The defaults buttons get key listeners as well as action listeners, so pressing Enter on
        // a focused button reaches the same actionPerformed branch through keyPressed.
        defaultsOK = new HButton(env.getMessage("hod", "KEY_OK"));
        defaultsOK.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
        defaultsOK.addActionListener(this);
        defaultsOK.addKeyListener(this);
        defaultsCancel = new HButton(env.getMessage("hod", "KEY_CANCEL"));
        defaultsCancel.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
        defaultsCancel.addActionListener(this);
        defaultsCancel.addKeyListener(this);

        defaultsHelp = new HButton(env.getMessage("hod", "KEY_HELP"));  
        defaultsHelp.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
        defaultsHelp.addActionListener(this);
        defaultsHelp.addKeyListener(this);
        // Help starts hidden; addHelpListener makes it visible when the first listener registers.
        defaultsHelp.setVisible(false);

        // setup the panel for the buttons 
        defaultsButtons = new HPanel();
        // This button panel is built once and added to each new defaults dialog. Adding it to a
        // new AWT container removes it from the old one.
        defaultsButtons.add(defaultsOK);
        defaultsButtons.add(defaultsCancel);
 
        // The help button is only placed in the panel when PkgCapability.hasSupport(105) is true.
        // Otherwise the later setVisible calls on it have no visible effect.
        if (PkgCapability.hasSupport(105)) 
          defaultsButtons.add(defaultsHelp);
            
        // Instantiate the Xfer Logon Panel
        dataPanelXferLogon = new DataPanelXferLogon(env, Boolean.valueOf((String)(props.get("secureconnect"))));
        // Lets Enter typed in the logon panel act like the OK button; see keyPressed.
        dataPanelXferLogon.addKeyListener(this);
            
        XferLogonOK = new HButton(env.getMessage("hod", "KEY_OK"));  
        XferLogonOK.addActionListener(this);
        XferLogonOK.addKeyListener(this);
        XferLogonCancel = new HButton(env.getMessage("hod", "KEY_CANCEL"));
        XferLogonCancel.addActionListener(this);
        XferLogonCancel.addKeyListener(this);

        // buttons of the logon dialog
        Container buttonPanel = new HPanel();
        // The logon panel is assembled once here, with fields in the centre and OK and Cancel
        // below. promptLogon only attaches it to a fresh dialog.
        buttonPanel.add(XferLogonOK);
        buttonPanel.add(XferLogonCancel);

        XferLogonPanel = new HPanel(new BorderLayout());
        XferLogonPanel.add("Center", dataPanelXferLogon);
        XferLogonPanel.add("South", buttonPanel);   

        // Load images for the toolbar buttons
        Image iconDefault;
        Image iconSend;
        Image iconRecv;
      
        // Toolbar icons are looked up by file name through the environment.
        iconDefault = env.getImage("ftpDefault16.gif");
        iconSend = env.getImage("ftpSend16.gif");
        iconRecv = env.getImage("ftpRecv16.gif");
       
        sendToHostIButton = new ImageButton(iconSend, env.getMessage("filex", "KEY_ICONTEXT_SEND"), 
                                            null, env.getMessage("filex", "KEY_SEND"),
                                            null, 0);
        // Each toolbar button carries its command string, and actionPerformed dispatches on that
        // string rather than on the source object.
        sendToHostIButton.setActionCommand(BEANS_TOOLBAR_SEND_DIALOG);
        sendToHostIButton.addActionListener(this);

        receiveFromHostIButton = new ImageButton(iconRecv, env.getMessage("filex", "KEY_ICONTEXT_RECV"), 
                                                 null, env.getMessage("filex", "KEY_RECEIVE"),
                                                 null, 0);
        receiveFromHostIButton.setActionCommand(BEANS_TOOLBAR_RECV_DIALOG);
        receiveFromHostIButton.addActionListener(this);

        defaults = new ImageButton(iconDefault, env.getMessage("filex", "KEY_DEFAULTS"), 
                                   null, env.getMessage("filex", "KEY_DEFAULTS"),
                                   null, 0);
        defaults.setActionCommand(BEANS_TOOLBAR_DEFAULTS_DIALOG);
        defaults.addActionListener(this);

        // The toolbar stays disabled until the first CommEvent with status 5 or higher, because
        // every action needs the session held in bean.
        enableBeanButtons(false);
        // setup the toolbar buttons 
        buttonBar = new ButtonBar(env);
        buttonBar.setStripes(false);
        buttonBar.setPackSmall(false);
        // The ids passed here are the numeric forms of the command strings set on the buttons
        // above.
        buttonBar.addComponent(sendToHostIButton, 775);
        buttonBar.addComponent(receiveFromHostIButton, 776);
        buttonBar.addComponent(defaults, 777);
        
        // The starting text visibility comes from the bean; setButtonTextVisible can change it
        // later.
        buttonBar.showText(fileTransfer.isButtonTextVisible()); 

        fileTransfer.setLayout(new BorderLayout());
        fileTransfer.setBackground(HSystemColor.control);
        fileTransfer.add("Center", buttonBar);  
        fileTransfer.addFocusListener(this);

        // Aligns the code-set word in the text option strings with the host code page that is
        // current at construction time.
        checkCodePage();

        // the 5250 transfer manager is only needed for OS/400 hosts
        if (fileTransfer.getHostType().equals("OS/400"))  
            load5250Mgr(); 
	}
    /***************************************************************/

	public void setBeanEnvironment(boolean enviroment) {
        beanEnvironment = enviroment;
    }

    /***************************************************************/

	public int getTraceLevel() {
        // Every trace call in this class compares against this level, read live from the bean.
        return (fileTransfer.getTraceLevel());
    }
    /***************************************************************/

	public String getHostType() {
        return(fileTransfer.getHostType());
    }
    /***************************************************************/

	public String getPCFileOrientation() {
        return(fileTransfer.getPCFileOrientation());
    }
    /*****************************************************************************
     *
     * Returns the current PC file type.
     *
     ****************************************************************************/
	public String getPCFileType() {
		return(fileTransfer.getPCFileType());
	}
    /*****************************************************************************
     *
     * Returns the current PC code page that is used for file transfers.
     *
     ****************************************************************************/
    public String getPCCodePage() {
        return(fileTransfer.getPCCodePage());
    }

    /***************************************************************/
    // bidi file transfer properties

    public String getLam_AlefExpansion() {
        return(fileTransfer.getLam_AlefExpansion());
    }
    
    /***************************************************************/
	public String getLam_AlefCompression() {
        return(fileTransfer.getLam_AlefCompression());
    }

    /***************************************************************/

    public String getSym_Swap() {
        return(fileTransfer.getSym_Swap());
    }

    /***************************************************************/
	public String getNumerals() {
        return(fileTransfer.getNumerals());
    }

    /***************************************************************/
	public String getRound_Trip() {
        return(fileTransfer.getRound_Trip());
    }

    /***************************************************************/
    // Returns the default transfer mode of the given host type.

    public String getDefaultMode(String hostType) {
        // Matches the host type by exact string. An unknown type returns null, and a null argument
        // throws when equals is called on it.
        if (hostType.equals("MVS/TSO"))
            return(fileTransfer.getMVSDefaultMode());

        if (hostType.equals("VM/CMS"))
            return(fileTransfer.getVMDefaultMode());

        if (hostType.equals("CICS"))
            return(fileTransfer.getCICSDefaultMode());

        if (hostType.equals("OS/400"))
            return(fileTransfer.getOS400DefaultMode());

        return null;
    }

    /***************************************************************/
    // Returns the clear setting of the given host type.

    public boolean getClearValue(String hostType) {
        // There is no "OS/400" branch, so that host type, like any unknown one, gets false.
        if (hostType.equals("MVS/TSO"))
            return(fileTransfer.isMVSClear());

        if (hostType.equals("VM/CMS"))
            return(fileTransfer.isVMClear());

        if (hostType.equals("CICS"))
            return(fileTransfer.isCICSClear());

        return false; // default value
    }

	/**********************************   getOptions ****************************/
    /************************************************************************************
     *                                                                                  *
     * This method returns the current options setting for a type of host, a file type, *
     * and a transfer direction.  The options returned are file transfer options that   *
     * are passed to the host.                                                          *
     *                                                                                  *
     *                - Parameter direction can be either "SEND" or "RECEIVE".          *
     *                                                                                  *
     ***********************************************************************************/
    public String getOptions(String hostType, String fileType, String direction) {

        // Selects one of sixteen bean getters by host type, file type and direction. Any fileType
        // other than "text" is treated as binary, and any direction other than "SEND" as receive.
        // For example ("VM/CMS", "binary", "RECEIVE") returns getVMGetBinary(). An unknown host
        // type returns null.
        if (hostType.equals("MVS/TSO")) {
            if (fileType.equals("text")) {
                if (direction.equals("SEND"))
                    return(fileTransfer.getMVSPutText());
                else
                    return(fileTransfer.getMVSGetText());
            } else {
                if (direction.equals("SEND"))
                    return(fileTransfer.getMVSPutBinary());
                else
                    return(fileTransfer.getMVSGetBinary());
            }
        }

        if (hostType.equals("VM/CMS")) {
            if (fileType.equals("text")) {
                if (direction.equals("SEND"))
                    return(fileTransfer.getVMPutText());
                else
                    return(fileTransfer.getVMGetText());
            } else {
                if (direction.equals("SEND"))
                    return(fileTransfer.getVMPutBinary());
                else
                    return(fileTransfer.getVMGetBinary());
            }
        }

        if (hostType.equals("CICS")) {
            if (fileType.equals("text")) {
                if (direction.equals("SEND"))
                    return(fileTransfer.getCICSPutText());
                else
                    return(fileTransfer.getCICSGetText());
            } else {
                if (direction.equals("SEND"))
                    return(fileTransfer.getCICSPutBinary());
                else
                    return(fileTransfer.getCICSGetBinary());
            }
        }

        if (hostType.equals("OS/400")) {
            if (fileType.equals("text")) {
                if (direction.equals("SEND"))
                    return(fileTransfer.getOS400PutText());
                else
                    return(fileTransfer.getOS400GetText());
            } else {
                if (direction.equals("SEND"))
                    return(fileTransfer.getOS400PutBinary());
                else
                    return(fileTransfer.getOS400GetBinary());
            }
        }

        return null;
    }
	/**********************************   SetParentFrame  ****************************/
 	/**
     * Sets the parent frame of the dialogs.
     */
	public void setParentFrame(Frame dialogParent) {
	    // Also forwards the frame to the file provider so that its dialogs share the owner. This
	    // dereferences fileIOProvider, which init leaves null if the provider failed to construct.
	    parentFrame = dialogParent;
        fileIOProvider.setParentFrame(parentFrame);
	}
	
	/**********************************   setIOProvider  *****************************/
    /**
     * <p>
     * Sets the current IO Provider based on the supplied IOProvider.
     * <br>If p is null the error is logged and the current provider is kept.
     */
	public void setIOProvider(IOProvider p) {
	  // A null provider is logged with a new exception that is never thrown, and the current
	  // provider stays in place.
	  if (p == null) {
	    NullPointerException NPE = new NullPointerException();
	    fileTransfer.logException("FT_03::setIOProvider(null)" , NPE);
	  } else ioProvider = p;
	}

	/**********************************  getIOProvider     ****************************/
	/**
 	 * <p>
 	 * Returns the IOProvider currently registered with  this FileTransfer object.
 	 */
    public IOProvider getIOProvider() {
	  return ioProvider;
	}

	/**********************************  removeIOProvider     ****************************/
    /**
     * <p>
     * Removes the IOProvider currently registered with  this FileTransfer object.
     * If the provider removed is the provider currently referenced, 
     * the reference will be replaced with the default IOProvider.
     */
	public void removeIOProvider(IOProvider p) {
	  // Compares by identity. Removing a provider that is not the current one changes nothing, and
	  // removing the current one restores the default file provider.
	  if (ioProvider == p) ioProvider = fileIOProvider;
	}
	/**********************************  buttonBarSetStipes     ****************************/
	/**
     * set the ButtonBar stripes property.
     */
	public void buttonBarSetStipes(boolean stripes) {
        buttonBar.setStripes(stripes);
    }

    /**
     * Loads the 5250 manager by class name so that its classes are only needed for that host type.
     * The class needs a public no-argument constructor. On any failure a line is printed,
     * xfer5250Mgr stays null and the "/" separators remain.
     */
    private void load5250Mgr() {
	try {      
            xfer5250Mgr = (Xfer5250MgrIntf)
            Class.forName("com.ibm.eNetwork.beans.HOD.ft.ft5250.XferMgr").newInstance();

            // Both separator forms come from the manager and are later pushed into the editors by
            // createEditor and before each show.
            as400Separator = xfer5250Mgr.getSeparator();
            as400SeparatorChar = xfer5250Mgr.getSeparatorChar(); 

        } catch (Exception e) { 
 	  System.out.println("FileTransferWork xfer5250 failed");
        }    
    }

    /**********************************   setHostType     ****************************/

	public void setHostType(String hostTypetype) {

        // if we haven't loaded it before.
        if (xfer5250Mgr == null)
            if  (hostTypetype.equals("OS/400"))
                load5250Mgr();

    }
    /**********************************   setCodePage     ****************************/

	public void setCodePage(String codePage) {
        // Sets the bean's current PC code page again so that the bean can veto it against the new
        // host code page. On a veto, the first entry of listPCCodePages for the bean's host code
        // page is used instead, and a second veto is ignored. The codePage argument itself is not
        // read.
        try{
            // Causes a check on the valid PC codepage values for this
            // new host property value
	        fileTransfer.setPCCodePage(fileTransfer.getPCCodePage());
        }
        catch(PropertyVetoException exc){
            try {
                // If that failed, use the first PC code page in the list
                String string = (String)(listPCCodePages().nextElement());
                fileTransfer.setPCCodePage(string);
            } catch (PropertyVetoException exce) {
            }            
        }
	    // Runs after the PC code page settles, rewriting the text option strings for the host code
	    // page now in the bean.
	    checkCodePage();
	}
	
    /**
     * After trimming, host code pages 930, 939, 1390 and 1399 turn "ASCII" into "JISCII" in every
     * text option string, and 1137 turns "ASCII" into "UNICODE". Any other page turns "JISCII"
     * back into "ASCII". For example, an options string "ASCII CRLF" under 939 becomes "JISCII
     * CRLF".
     */
    private void checkCodePage() {
        String codePage = fileTransfer.getCodePage().trim();
        if ("930".equals(codePage) || 
            "939".equals(codePage) || 
            "1390".equals(codePage) ||
            "1399".equals(codePage))
            replaceDefaults("ASCII","JISCII");    
		else if ("1137".equals(codePage)) {
			replaceDefaults("ASCII","UNICODE");	
		} else
            replaceDefaults("JISCII","ASCII"); 
    }
            
    /**
     * Applies replace to the put and get text options of all four host types. When replace returns
     * null the word is absent and the setter is skipped. Exceptions from a setter, such as a veto,
     * are swallowed, so that one option keeps its old value while the others still change.
     */
    private void replaceDefaults(String oldValue, String newValue) {
        String replace;
        // MVS
        replace = replace(fileTransfer.getMVSPutText(),oldValue,newValue);
        if (replace != null)
            try {
                fileTransfer.setMVSPutText(replace);
            } catch (Exception e) { }
        replace = replace(fileTransfer.getMVSGetText(),oldValue,newValue);
        if (replace != null)
            try {
                fileTransfer.setMVSGetText(replace);
            } catch (Exception e) { }
        // VM
        replace = replace(fileTransfer.getVMPutText(),oldValue,newValue);
        if (replace != null)
            try {
                fileTransfer.setVMPutText(replace);
            } catch (Exception e) { }
        replace = replace(fileTransfer.getVMGetText(),oldValue,newValue);
        if (replace != null)
            try {
                fileTransfer.setVMGetText(replace);
            } catch (Exception e) { }
        // CICS
        replace = replace(fileTransfer.getCICSPutText(),oldValue,newValue);
        if (replace != null)
            try {
                fileTransfer.setCICSPutText(replace);
            } catch (Exception e) { }
        replace = replace(fileTransfer.getCICSGetText(),oldValue,newValue);
        if (replace != null)
            try {
                fileTransfer.setCICSGetText(replace);
            } catch (Exception e) { }
        // OS400
        replace = replace(fileTransfer.getOS400PutText(),oldValue,newValue);
        if (replace != null)
            try {
                fileTransfer.setOS400PutText(replace);
            } catch (Exception e) { }
        replace = replace(fileTransfer.getOS400GetText(),oldValue,newValue);
        if (replace != null)
            try {
                fileTransfer.setOS400GetText(replace);
            } catch (Exception e) { }
    }
            
    /**
     * Replaces only the first occurrence of oldValue and returns null when there is none. Example:
     * base "ASCII CRLF", oldValue "ASCII", newValue "JISCII" gives index 0, part1 "" then
     * "JISCII", and the result "JISCII CRLF". A null base throws.
     */
    private String replace(String base, String oldValue, String newValue) {
        String ret = null;
        int index = base.indexOf(oldValue);
        if (index != -1) {
            String part1;
            if (index != 0) {
                part1 = base.substring(0,index);
            }
            else {
                part1 = "";
            }
            part1 = part1 + newValue;
            ret = part1 + base.substring((index+oldValue.length()),base.length());
        }
        return ret;
    }

    /********************************************************************************
     *                                                                              *
     * Returns an enumeration of the host code pages that the file transfer dialogs *
     *  list.                                                                       *
     *                                                                              *
     *******************************************************************************/
    public Enumeration listCodePages()  {
        // Session type "2" is used for "OS/400" and "1" for every other host type, the same
        // mapping CommEvent applies in reverse.
        if (fileTransfer.getHostType().equals("OS/400"))
            return (Session.listCodePages("2"));
        else
            return (Session.listCodePages("1"));
    }

    /***************************************************************************************
     *
     *  Returns an enumeration of the PC code pages that the file transfer dialogs list.
     *
     ***************************************************************************************/
    public  Enumeration listPCCodePages()  {
        // Uses the host code page currently set in the bean.
        return listPCCodePages(fileTransfer.getCodePage());
    }


    /**
     * Builds a converter class name from the converters package, an optional sub-package from
     * CodePage.getCodepagePackage, and "ConverterFT" plus the trimmed host code page, then loads
     * and instantiates it to get its PC code pages. For example, a host page "1140" with no
     * sub-package ends in "converters.ConverterFT1140". Host pages "037" and "37" skip loading,
     * and any failure in loading keeps the 037 list.
     */
    public static Enumeration listPCCodePages(String hostCodePage)  {
        Vector codePageList = new Vector();                                  
        String[] pcList = pcCodePageList037;

        hostCodePage = hostCodePage.trim();


      // 037 is the only special case
      if (   !hostCodePage.equals("037") && !hostCodePage.equals("37"))
	    try {
  	        String fullPackageName = "com.ibm.eNetwork.HOD.converters.";

        	String pkg = CodePage.getCodepagePackage(hostCodePage);
        	if (pkg!=null)
        		fullPackageName = fullPackageName+pkg+".";

  	        fullPackageName = fullPackageName+"ConverterFT"+hostCodePage;

                Class c = CachedClassLoader.newForName(Environment.createEnvironment().getApplet(), fullPackageName);

                ConverterInterface conv = (ConverterInterface)c.newInstance();
                pcList = conv.listPCCodePage();
            }
            catch (Exception e) { // use the defaults
            }

        // Copies the array into a new Vector so that each call hands back its own Enumeration.
        for (int i=0;i < pcList.length; i++)
            codePageList.addElement(pcList[i]);
	
        return codePageList.elements();
	}

    /***************************************************************/
	public void setButtonTextVisible(boolean visible) {
        buttonBar.showText(visible);
    } 

    /**
     * Requires a prior CommEvent, because bean is null before one arrives.
     */
    private String getSessionType() {
        SessionInterface sessionIntf = (SessionInterface)bean;
        return sessionIntf.getSessionType();
    }
 
    public int getFTTraceLevel() {                      
        return fileTransfer.getTraceLevel();
  	}

    public void traceMessageFT(String message) {
        fileTransfer.traceMessage(message);
        return;
    }

    public void traceMessage(String message) {
        fileTransfer.traceMessage(message);
        return;
    }

/************************************* CommEvent ****************************************/

    public void CommEvent(CommEvent evt) {

		// Traces every communication status change when the trace level is 1 or higher.
		if (fileTransfer.getTraceLevel() >= 1) 
		    traceMessage("FT_05::CommEvent evt.getCommStatus()=" +
			    evt.getCommStatus());

        // Replaced on every event, so macros built later use the most recent source.
        bean = evt.getSource();
	    // A status of 5 or more counts as started. Only the first such event runs the setup block
	    // below.
	    commStarted = (evt.getCommStatus() >= 5);

        SessionInterface sesBean = (SessionInterface)bean; 

        // done once, the first time the session is connected
        if (commStarted && !commHasConnected) {
            // Default the transfer destination address to the
            // session's host.
            String sessionType = sesBean.getSessionType();
            // An empty or missing transfer destination defaults to the session's host. A veto from
            // the bean leaves it empty.
            if (fileTransfer.getHostType().equals("OS/400")) {
                String dstAddr = fileTransfer.getOS400XferDstAddr();
                if (dstAddr == null || dstAddr.length() == 0) {
                    try {
                        fileTransfer.setOS400XferDstAddr(sesBean.getHost());
                    } catch (PropertyVetoException e) {
                    }
                }
            }

            // Session type "2" forces host type "OS/400", and type "1" moves an "OS/400" setting
            // to "MVS/TSO". Any other combination leaves the host type as it is, and vetoes are
            // ignored.
            if (sessionType.equals("2")&&
                !getHostType().equals("OS/400")) {       
               try {
                   fileTransfer.setHostType("OS/400");
                } catch (PropertyVetoException e) {
                }

           } else {
                if (sessionType.equals("1")&&
                    fileTransfer.getHostType().equals("OS/400")) {
                    try {
                        fileTransfer.setHostType("MVS/TSO");
                    } catch (PropertyVetoException e) {
                    }
                }           
            }

            // Tells the single action listener, if one is set, that transfers can start. This is
            // sent once per object.
            if (actionListener != null) {
                ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "FileTransfer Ready");
                actionListener.actionPerformed(e);
            }
            // Enables all three toolbar buttons. commHasConnected then stops the block from
            // running again, and a later event with a lower status does not disable the buttons
            // here.
            enableBeanButtons(true);
            commHasConnected = true;
        }
    } 

    // only one action listener is kept
    public void addActionListener(ActionListener l) {
        // Replaces any listener set before; only one is notified.
        actionListener = l;
    }

    public void removeActionListener(ActionListener l) {
        // Clears the listener only when the same object is passed, compared by identity.
        if (actionListener == l) {
          actionListener = null;
        }
    }
    /***********************************   actionPerformed ****************************/
    // Invoked when a FT screen's action occurs.
    public void actionPerformed(ActionEvent evt) {

        // Branches are tested in order: defaults command, defaults buttons, logon buttons, then
        // the send and receive commands. Events built by keyPressed carry an empty command and are
        // matched by source. The defaults, send and receive paths also answer the
        // "HOD_SHOW_DEFAULTS", "HOD_SHOW_SEND" and "HOD_SHOW_RECV" commands.
        if (evt.getActionCommand().equals("HOD_SHOW_DEFAULTS")
            || evt.getActionCommand().equals(BEANS_TOOLBAR_DEFAULTS_DIALOG)   ){

            // The other two buttons are disabled while the defaults dialog is open; windowClosing
            // re-enables all three.
            sendToHostIButton.setEnabled(false);
            receiveFromHostIButton.setEnabled(false);

            // create dialog
            defaultsDialog =  new HDialog(parentFrame, 
                                          env.getMessage("filex", "KEY_FILE_TRANSFER") 
                                          + " - " 
                                          + env.getMessage("filex", "KEY_DEFAULTS"), true);
            // A new modal dialog is built on each opening, so show below blocks until the dialog
            // is closed.
            defaultsDialog.setResizable(false);
            defaultsDialog.setBackground(HSystemColor.control);
            defaultsDialog.addWindowListener(this);

            // The panel kind follows the host type: "2" for "OS/400", "1" for the others, as in
            // listCodePages.
            if (fileTransfer.getHostType().equals("OS/400"))
                dataPanelFT = new DataPanelFT("2",env, false, false);
            else 
                dataPanelFT = new DataPanelFT("1",env, false, false);

            dataPanelFT.addKeyListener(this);

            defaultsDialog.add("Center", dataPanelFT);

            // Loads the panel with the bean's current values; OK writes them back through setData.
            dataPanelFT.setObject(fileTransfer);

            defaultsDialog.add("South", defaultsButtons);         

            defaultsDialog.pack();
            AWTUtil.center(defaultsDialog, parentFrame); 
            AWTUtil.setReadyCursor(defaultsDialog);
            // Centred on the parent frame and shown with the ready cursor; as a modal AWT dialog
            // this call returns only after the dialog is closed.
            defaultsDialog.show();
        } else if (evt.getSource() == defaultsOK) {
                    // store the data of the panel in the bean
                    try {
                        // Writes the panel values into the bean. A veto is printed and the dialog
                        // still closes, so some values may stay unchanged.
                        dataPanelFT.setData();
                    } catch (PropertyVetoException e) {
                        e.printStackTrace();
                    }
                    // close it
                    windowClosing(new WindowEvent(defaultsDialog, WindowEvent.WINDOW_CLOSING));
                    
         } else if (evt.getSource() == defaultsCancel) {
            // close it
            windowClosing(new WindowEvent(defaultsDialog, WindowEvent.WINDOW_CLOSING));
        } else if (evt.getSource() == defaultsHelp) {
            // Maps the panel's help index to a context number: 0 to 4, 1 to 5 for "OS/400" or 6
            // otherwise, 2 to 7, 3 to 8, and anything else to 1. For example, index 1 on "VM/CMS"
            // sends 6. The local variable shadows the field, which displayHelp sets.
            int helpContext = 0;
            switch (dataPanelFT.getHelpIndex()) {
            case 0:  helpContext = 4;
                break;
            case 1:  if (fileTransfer.getHostType().equals("OS/400"))
                         helpContext = 5;
                     else
                         helpContext = 6;
                break;
            case 2:  helpContext = 7;
                break;
            case 3:  helpContext = 8;
                break;
            default: helpContext = 1;           
            }
            displayHelp(helpContext);
        } else if (evt.getSource() == XferLogonOK) {

            // Prepares the secure connection setup before the credentials are read.
            dataPanelXferLogon.setupJSSE();
            
            String user = dataPanelXferLogon.getUser();
            String pWord = dataPanelXferLogon.getPassword();

            // Host address of the transfer, can be a host name too.
            dstAddr = fileTransfer.getOS400XferDstAddr();

            // With a proxy, the first status line shows the destination and the second shows the
            // proxy address and port. Without one, an empty proxy address and port 3470 are
            // passed, and the destination moves to the second line.
            enableProxy = fileTransfer.isOS400ProxyServerEnabled();

            if (enableProxy) {

                //connecting via the proxy server
                proxyAddr = fileTransfer.getOS400ProxyServerDstAddr();
                proxyPort = fileTransfer.getOS400ProxyServerDstPort();

                dataPanelXferLogon.setStatusLine1(env.getMessage("filex", "KEY_XFER_STATUS1", 
                    dstAddr));
                dataPanelXferLogon.setStatusLine2(env.getMessage("filex", "KEY_XFER_STATUS2", 
                    proxyAddr, (new Integer(proxyPort)).toString()));
            } else {
                // working with a proxy server is not enabled
                proxyAddr   = "";
                proxyPort   = 3470;

                // change label 
                dataPanelXferLogon.setStatusLine1("");
                dataPanelXferLogon.setStatusLine2(env.getMessage("filex", "KEY_XFER_STATUS1", 
                    dstAddr));
            }
            
            // initLogin runs on the calling thread, so the wait cursor and the disabled buttons
            // stop a second submit until it returns.
            dataPanelXferLogon.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            XferLogonOK.setEnabled(false);   // because it may take awhile
            XferLogonCancel.setEnabled(false);  // because it may take awhile
            bLogonErrorHappened = false;
            try {
                // Logs on over the session's ECL session. A returned host means success, null
                // means a refusal without an error, and an ECLErr carries a message for the user.
                host = xfer5250Mgr.initLogin(
                                             ((SessionInterface)bean).getECLSession(), // the 5250 ECLSession
                                             dstAddr,    // IP address
                                             user,       // OS/400 User ID
                                             pWord,      // OS/400 User ID password
                                             proxyAddr,  // Proxy address
                                             proxyPort   // Proxy port
                                             );

                // On success the host goes to any editor that already exists, so a later transfer
                // can use it. The user ID is saved for the next prompt, the flag is set and the
                // dialog is closed through windowClosing.
                if (host != null) {  // success!!
                    if (sendEditor != null)
                        sendEditor.set5250Host(host);
                    if (recvEditor != null)
                        recvEditor.set5250Host(host);

                    try {
                        fileTransfer.setOS400XferUserID(user); // remember it
                    } catch (PropertyVetoException e) {
                    }
                    bLogonSuccessful = true;

                    // close it
                    windowClosing(new WindowEvent(XferLogonDialog, WindowEvent.WINDOW_CLOSING));
                } else {  // not successful, but not exception
                            // With a null host the dialog stays open for another try, with its
                            // buttons and cursor restored.
                            XferLogonOK.setEnabled(true);   
                            XferLogonCancel.setEnabled(true);       
                            dataPanelXferLogon.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                 }
            } catch (ECLErr e) {
                // The cursor is restored before the error dialog opens. The flag is true only
                // during the modal show, so windowClosing leaves the logon dialog in place while
                // the error is visible. After that the status lines are cleared and the buttons
                // re-enabled for a retry.
                dataPanelXferLogon.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                logonErrorDlg = new HODDialog(e.GetMsgText(), parentFrame_);
		OKButton_LogonError = new HButton(env.getMessage("hod", "KEY_OK"));
		OKButton_LogonError.addKeyListener(this);

                logonErrorDlg.addButton(OKButton_LogonError);
                logonErrorDlg.addWindowListener(this);                                    
                logonErrorDlg.setResizable(false);
                logonErrorDlg.pack();
                AWTUtil.center(logonErrorDlg, parentFrame_);
                bLogonErrorHappened = true;
		logonErrorDlg.show();
                bLogonErrorHappened = false;

                // clear the status lines for the next attempt
                dataPanelXferLogon.setStatusLine1("");
                dataPanelXferLogon.setStatusLine2("");
                XferLogonOK.setEnabled(true);   
                XferLogonCancel.setEnabled(true);       
            }
        }  else if (evt.getSource() == XferLogonCancel) {
            // close it
            windowClosing(new WindowEvent(XferLogonDialog, WindowEvent.WINDOW_CLOSING));
        } else if (evt.getActionCommand().equals(BEANS_TOOLBAR_SEND_DIALOG)
            || evt.getActionCommand().equals("HOD_SHOW_SEND")) {
            // The receive and defaults buttons stay disabled until the send editor is hidden
            // again.
            sendToHost = true;
            receiveFromHostIButton.setEnabled(false);
            defaults.setEnabled(false);

            // Rebuilds the send editor when the host code page's BIDI type has changed since it
            // was created.
            if (sendEditor != null && sendEditor.getBIDIType() != getBIDIType()) {
                if (sendEditor != null) {
                    sendEditor.removeWindowListener(this);
                    sendEditor.dispose();
                    sendEditor = null;
                }
            }        
            if (sendEditor == null) {
                sendEditor = createEditor(sendToHost);
                sendEditor.addWindowListener(this);

                // A host from an earlier logon is handed to the new editor.
                if (fileTransfer.getHostType().equals("OS/400"))
                    if (bLogonSuccessful == true) {
                        if (host != null)
                            sendEditor.set5250Host(host);
                    }

                if (!helpListeners.isEmpty())
                    sendEditor.setHelpVisible(true);
            }
    
            // The editor becomes the owner of later logon and error dialogs and the target of
            // focusGained.
            parentFrame_ = sendEditor;
            // The panels are reset only when the editor is hidden, so bringing up one that is
            // already visible keeps its current edits.
            if (!sendEditor.isVisible())
                sendEditor.initPanels(new Properties());
      
            // The separator is applied again before each show, because the 5250 manager may have
            // been loaded by setHostType after the editor was created.
            if (fileTransfer.getHostType().equals("OS/400"))
                sendEditor.set5250Separator(as400Separator, as400SeparatorChar);

            sendEditor.show();
            sendEditor.getFocus();
        } else if (evt.getActionCommand().equals(BEANS_TOOLBAR_RECV_DIALOG)
            || evt.getActionCommand().equals("HOD_SHOW_RECV") ) {
            // Mirrors the send branch for receiving; here the separator is also set right after
            // creation, before the logon host is handed over.
            sendToHost = false;
            sendToHostIButton.setEnabled(false);
            defaults.setEnabled(false);

            if (recvEditor != null && recvEditor.getBIDIType() != getBIDIType()) {
                if (recvEditor != null) {
                    recvEditor.removeWindowListener(this);
                    recvEditor.dispose();
                    recvEditor = null;
                }
            } 
            if (recvEditor == null) {                
                recvEditor = createEditor(sendToHost);
                recvEditor.addWindowListener(this);
               
                if (fileTransfer.getHostType().equals("OS/400")) {
                    recvEditor.set5250Separator(as400Separator, as400SeparatorChar);

                    if (bLogonSuccessful == true)
                        if (host != null)
                            recvEditor.set5250Host(host);                 
                }

                if (!helpListeners.isEmpty())
                    recvEditor.setHelpVisible(true);
            }
            // The receive editor now owns later dialogs and receives forwarded focus.
            parentFrame_ = recvEditor;
            if (!recvEditor.isVisible())
                    recvEditor.initPanels(new Properties());

            if (fileTransfer.getHostType().equals("OS/400"))
                recvEditor.set5250Separator(as400Separator, as400SeparatorChar);

            recvEditor.show();
            recvEditor.getFocus();
        }
    }
       
    /**
     * Shows a modal logon dialog over the last editor and prefills the saved user ID. Because it
     * is modal, transferAList continues only after the dialog closes, and then checks host to
     * decide whether to run.
     */
    protected void promptLogon() {

        XferLogonDialog = new HDialog(parentFrame_,
                env.getMessage("filex", "KEY_FILE_TRANSFER") 
                       + " - " + env.getMessage("filex", "KEY_LOGON"), true);
        XferLogonDialog.setBackground(HSystemColor.control);
        XferLogonDialog.addWindowListener(this);

        if (fileTransfer.getOS400XferUserID() != null)
            dataPanelXferLogon.setUser(fileTransfer.getOS400XferUserID());

        // Clears status text left from an earlier attempt.
        dataPanelXferLogon.setStatusLine1("");
        dataPanelXferLogon.setStatusLine2("");

        XferLogonDialog.add("Center", XferLogonPanel);

        // blank labels on either side of the panel
        XferLogonDialog.add("East", new HLabel());
        XferLogonDialog.add("West", new HLabel());

        XferLogonDialog.pack();
        AWTUtil.center(XferLogonDialog, parentFrame_); 
        // Widens the dialog if its title needs more room than its contents.
        AWTUtil.adjustSizeToTitle(XferLogonDialog);
        XferLogonDialog.show();
    }

    /***************************************************************************************
	   pass the listener on to the macro for trace
    ***************************************************************************************/
    public void addTraceListener(TraceListener listener) {
        // Listeners reach only the macro that exists at this moment. createTransferList and
        // transferAList replace that object with a new Macro.
        if (macro != null) {
          macro.addTraceListener(listener);
        }
	}
    public void removeTraceListener(TraceListener listener) {
        if (macro != null) {
          macro.removeTraceListener(listener);
        }
	}
    /***************************************************************************************
     * The help buttons are only shown while help listeners are registered.                *
    ***************************************************************************************/
    public void addHelpListener(HelpListener listener) {
        // The first listener makes every help button visible, including those of editors that
        // already exist. Editors created later check the vector themselves.
        if (helpListeners.isEmpty()) {
            defaultsHelp.setVisible(true);
            if (null != sendEditor)
                sendEditor.setHelpVisible(true);
            if (null != recvEditor)
                recvEditor.setHelpVisible(true);
        }
        // Duplicates are kept; removeHelpListener removes one occurrence at a time.
        helpListeners.addElement(listener);
    }

    public void removeHelpListener(HelpListener listener) {
        // Help buttons are hidden only when the last listener is gone.
        helpListeners.removeElement(listener);
        if (helpListeners.isEmpty()) {
            defaultsHelp.setVisible(false);
            if (null != sendEditor)
                sendEditor.setHelpVisible(false);
            if (null != recvEditor)
                recvEditor.setHelpVisible(false);
        }
    }

    public void fireHelpEvent() {
        HelpEvent  ve;
        HelpListener   listener;
        Vector v;

        // In case somebody removes a listener while looping, 
        // clone the vector
        v = (Vector)helpListeners.clone();
        // Each listener gets its own HelpEvent built with the current helpContext.
        int size = v.size();

        for (int i=0; i < size; i++) {
            listener = (HelpListener)v.elementAt(i);
            ve = new HelpEvent(this, getHelpContext());
            listener.helpRequest(ve);
        }
    }
    
    public int getHelpContext() {
        return helpContext;
    }

    protected void displayHelp(int defaultHelpContext) {
        // The context is stored before the event is fired, so getHelpContext returns it during the
        // listener callbacks.
        this.helpContext = defaultHelpContext;
        fireHelpEvent();
    }

    /***************************************************************/
    private void disableGUI(boolean disable) {

        // Only visible editors are touched. When re-enabling, each one is also brought to the
        // front.
        if (sendEditor != null && sendEditor.isVisible()) {
            sendEditor.disableGUI(disable);
            if (!disable) 
                sendEditor.toFront();
        }
        
        
        if (recvEditor != null && recvEditor.isVisible()) {
            recvEditor.disableGUI(disable);
            if (!disable) 
                recvEditor.toFront();
        }
    }
    /***************************************************************************************/

    private void enableBeanButtons(boolean enabled) {
        // All three toolbar buttons share one enabled state.
        sendToHostIButton.setEnabled(enabled);
        receiveFromHostIButton.setEnabled(enabled);
        defaults.setEnabled(enabled);
    }

    /**
     * Chooses how to get file access before playing. With "IE", playMacro_IE asserts the FILEIO
     * permission. With "NS", a privilege manager class is looked up by name and its static
     * enablePrivilege("UniversalFileAccess") is invoked through reflection, so there is no
     * compile-time dependency on it. With any other setting the macro plays directly. Failures are
     * logged, not thrown.
     */
    private void playMacro() {
      
       try {
            if ( BaseEnvironment.getUseSecurityManager().equals("IE") ) 
                playMacro_IE();
            else if ( BaseEnvironment.getUseSecurityManager().equals("NS") ) {
                Class c = Class.forName("netscape.security.PrivilegeManager");
                Class[] paramsType = {"".getClass()};
                Method method = c.getMethod("enablePrivilege", paramsType);
                Object[] params = {"UniversalFileAccess"};
                // For a static method the receiver passed to invoke is ignored, so passing the
                // Class object is enough.
                method.invoke(c, params);
                playMacro_tail();
            } else // start executing the macro
                playMacro_tail();
	    } catch (Exception e) 
        {
            fileTransfer.logException("FT_18::playMacro", e);
	    }
    }
    
    private void playMacro_IE() {
        try {
            // If the permission assertion throws, the macro is not played and the failure is
            // logged.
            PolicyEngine.assertPermission(PermissionID.FILEIO);

            playMacro_tail();  // you can play the macro
        }  catch (Exception e) {
            fileTransfer.logException("FT_18::playMacro_IE", e);
        }
    }

    private void playMacro_tail() {
        try {
            // This object is registered for state events and the macro as a comm listener on the
            // session before play. The flag is set first, so a state event that arrives during
            // play sees it.
            macro.addMacroRuntimeListener(this);
            ((SessionInterface)bean).addCommListener(macro);
            macroPlaying = true;
            macro.play();
        }  catch (Exception e) {
            fileTransfer.logException("FT_18::playMacro_tail", e);
        }
    }

    /*****************************************************************************************
	   macroStateEvent
    *****************************************************************************************/
    public synchronized void macroStateEvent(MacroStateEvent evt) {
        try
        {

 		    // Every state change is traced at level 3 or higher.
 		    if (fileTransfer.getTraceLevel() >= 3) {
			    traceMessage("FT_06::macroStateEvent evt.getState()=" + evt.getState());
            }

            // State 1, which the trace text calls stopped, re-enables the visible editors and
            // removes this runtime listener once.
            if (evt.getState() == 1) {
			    if (fileTransfer.getTraceLevel() >= 2) {
 			        traceMessage("FT_07::macroStateEvent - Macro.STATE_STOPPED, evt.getState()=" + evt.getState());
                }

                disableGUI(false); // enable all the windows again

                if (macroPlaying)
                {
                    macroPlaying = false;
                    macro.removeMacroRuntimeListener(this);
                }
            // show transfer errors in a popup window
            } else if (evt.getState() == 8) {
                // State 8 shows an error dialog unless the event's ECLErr has message number 148.
                // A missing ECLErr, or a NumberFormatException while reading it, still shows the
                // dialog.
                boolean showErrorDlgBox = true;
                ECLErr retECLErr = null;

                try {   
                    retECLErr = evt.getECLErr();
                    if (retECLErr != null) {
                        if (retECLErr.GetMsgNumber() == 148)
                            showErrorDlgBox = false;          // don't show the dialog box for this case
                        else 
                            showErrorDlgBox = true;
                    } else {
                        showErrorDlgBox = true;
                    }
                } catch (NumberFormatException e) {
                    showErrorDlgBox = true;
                }

                if (showErrorDlgBox) {
                    // The ECLErr message text takes precedence over the event's line text.
                    String Errmsg = evt.getLine();
                    if (retECLErr != null)
                        Errmsg = retECLErr.GetMsgText();
            		// The dialog is owned by the last shown editor. Its OK button gets only a key
            		// listener, so Enter closes it through keyPressed.
            		transferErrorDlg = new HODDialog(Errmsg, parentFrame_);
		        OKButton_TransferError = new HButton(env.getMessage("hod", "KEY_OK"));
		        OKButton_TransferError.addKeyListener(this);
                    transferErrorDlg.addButton(OKButton_TransferError);
                    transferErrorDlg.addWindowListener(this);
                    transferErrorDlg.pack();
                    transferErrorDlg.setResizable(false);
                    AWTUtil.center(transferErrorDlg, parentFrame_);
                    transferErrorDlg.show();
                }        
            }
        } catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * The remaining runtime events are not used by this class.
     */
    public void macroPromptEvent(MacroPromptEvent evt) {
    }

    public void macroExtractEvent(MacroExtractEvent evt) {
    }

    public void macroMessageEvent(MacroMessageEvent evt) {
    }

    public void macroTraceEvent(MacroTraceEvent evt) {
    }

    public void macroErrorEvent(MacroErrorEvent e) {
    }

    public void macroExtractCoordEvent(MacroExtractCoordEvent evt) {
    }

    public void macroLoopEvent(MacroLoopEvent evt) {

    }

    public void macroTickTockEvent(MacroTickTockEvent evt) {
    }
/*****************************************************************************************
   keyTyped
*****************************************************************************************/

    public void keyTyped(KeyEvent e) {
	}

/*****************************************************************************************
   keyPressed
*****************************************************************************************/
    public void keyPressed(KeyEvent e) {
        
        // any key in the defaults panel acts as the OK button
        if (e.getSource() == dataPanelFT) {
         	    // Any key, not only Enter, in the defaults panel goes through the same
         	    // actionPerformed branch as OK, so values are stored and the dialog closes.
         	    actionPerformed(new ActionEvent(defaultsOK, ActionEvent.ACTION_PERFORMED, ""));

        } else if (e.getKeyCode() == KeyEvent.VK_ENTER){

            // Enter is dispatched by source identity. The logon panel and logon OK both submit the
            // logon. The dialog buttons repeat their own actions, and the two error OK buttons
            // close their dialogs through windowClosing.
            if (e.getSource() == dataPanelXferLogon || e.getSource() == XferLogonOK) {
                // fall to the same action used when the button is pressed
                actionPerformed(new ActionEvent(XferLogonOK, ActionEvent.ACTION_PERFORMED, ""));   
            } else if (e.getSource() == XferLogonCancel) {
                actionPerformed(new ActionEvent(XferLogonCancel, ActionEvent.ACTION_PERFORMED, ""));
            } else if (e.getSource() == defaultsOK) {     
                actionPerformed(new ActionEvent(defaultsOK, ActionEvent.ACTION_PERFORMED, ""));
            } else if (e.getSource() == defaultsCancel) {     
                actionPerformed(new ActionEvent(defaultsCancel, ActionEvent.ACTION_PERFORMED, ""));
            } else if (e.getSource() == defaultsHelp) {     
                actionPerformed(new ActionEvent(defaultsHelp, ActionEvent.ACTION_PERFORMED, ""));
            } else if (e.getSource() == OKButton_TransferError) {
                windowClosing(new WindowEvent(transferErrorDlg, WindowEvent.WINDOW_CLOSING));
            } else if (e.getSource() == OKButton_LogonError) {
                windowClosing(new WindowEvent(logonErrorDlg, WindowEvent.WINDOW_CLOSING));
            }
        }
        
    }

/*****************************************************************************************
   keyReleased
*****************************************************************************************/

    public void keyReleased(KeyEvent e) {
	}


/*****************************************************************************************
   windowOpened
*****************************************************************************************/

    public void windowOpened(WindowEvent e) {
	}


/*****************************************************************************************
   windowClosing
*****************************************************************************************/

    public void windowClosing(WindowEvent e) {
    
        // Closing routes by window. Editors are hidden and kept, the defaults dialog and the logon
        // dialog are disposed after cleanup, and any other window, such as an error dialog, is
        // simply disposed.
        if ((sendEditor != null && e.getWindow() == sendEditor) || (recvEditor != null && e.getWindow() == recvEditor)) {
            // the editors are only hidden, not disposed

            ((Window)e.getSource()).setVisible(false);

            // The notice comes from the bean, not from this object, and carries the command
            // "Editor Window Being Hidden".
            if (actionListener != null) {
                /*something might have been changed in the editor, an actionEvent 
                should be sent out*/
                ActionEvent aev = new ActionEvent(fileTransfer, ActionEvent.ACTION_PERFORMED,
                                                  "Editor Window Being Hidden");
                actionListener.actionPerformed(aev);
            }
            // Closing an editor re-enables the toolbar buttons that opening it had disabled.
            enableBeanButtons(true);
            if (parentFrame != null)
                parentFrame.requestFocus();
        } else if (e.getSource() == defaultsDialog) {
            // The data panel is removed and dropped before dispose, because each opening builds a
            // new one. The shared buttons panel moves to the next dialog when it is added there.
            if (dataPanelFT != null) {
                defaultsDialog.remove(dataPanelFT);
                dataPanelFT = null;
            }
            ((Window)e.getSource()).dispose();
            defaultsDialog = null;
            if (actionListener != null) {
                /*something might have been changed in the defaults, an actionEvent 
                should be sent out*/
                ActionEvent aev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, 
                                                  "Closed defaults window");
                // This notice comes from this object, with the command "Closed defaults window".
                actionListener.actionPerformed(aev);
            }
            enableBeanButtons(true);
            if (parentFrame != null)
                parentFrame.requestFocus();
        }  else if (e.getSource() == XferLogonDialog) {
            // Ignored while the logon error dialog is up. Otherwise the shared panel is detached
            // for reuse, and if no logon has succeeded the editors are re-enabled.
            if (bLogonErrorHappened == true)
                return;
            XferLogonDialog.remove(XferLogonPanel);
            XferLogonDialog.removeWindowListener(this);
            ((Window)e.getSource()).dispose();
            XferLogonDialog = null;
            if (bLogonSuccessful == false)
                 disableGUI(false);  // enable all the windows again
        } else 
            ((Window)e.getSource()).dispose();
	}


/*****************************************************************************************
   windowClosed
*****************************************************************************************/

    public void windowClosed(WindowEvent e) {
	}


/*****************************************************************************************
   windowIconified
*****************************************************************************************/

    public void windowIconified(WindowEvent e) {
	}


/*****************************************************************************************
   windowDeiconified
*****************************************************************************************/

    public void windowDeiconified(WindowEvent e) {
	}


/*****************************************************************************************
   windowActivated
*****************************************************************************************/

    public void windowActivated(WindowEvent e) {
	}


/*****************************************************************************************
   windowDeactivated
*****************************************************************************************/

    public void windowDeactivated(WindowEvent e) {
	}

    /**
     * Parses the "code" property into a Macro and walks every action of every screen. Each
     * MacroActionXfer becomes one Properties entry in xferList, which is cleared first. A missing
     * code returns 0 and an unparsable one is logged and returns XFER_DIRECTION_NONE, both with an
     * empty list. Otherwise the constant names which directions were found.
     */
    public  int extractList(Properties oneXfer, Vector xferList) {
		// fills xferList with one Properties entry for each transfer in the macro
		// and returns which directions were found.

        xferList.removeAllElements();

        boolean foundSend=false, foundRecv=false;
        String indirection = "SEND";
		String outdirection = "RECEIVE";


        String code = oneXfer.getProperty("code");

        if (fileTransfer.getTraceLevel() >= 3) {
            traceMessage("FT_21::extractList code=" + code);
        }

	if (null == code) {
		xferList.removeAllElements();
		return(0);
    }

        // Each entry starts as a clone of the previous one. Keys not rewritten for a later
        // transfer, such as hostFileName or mode when their source is null, carry over, while
        // PCfileName is removed when absent.
        Properties tempList = new Properties();

        Macro m = new Macro();
        try {
            m.setMacro(code);
        } catch (Exception e) {
            fileTransfer.logException("FT_08::extractList setMacro(code) ",e);

			xferList.removeAllElements();
        	return XFER_DIRECTION_NONE;
        }


        MacroScreens macScreens = m.getParsedMacro();
        if (fileTransfer.getTraceLevel() >= 3) {
            traceMessage("FT_09::extractList macScreens.size() = " + macScreens.size());
        }

        for(int screens = 0; screens < macScreens.size(); screens++) {
            MacroActions actions = macScreens.get(screens).getActions();

            for(int asize = 0; asize < actions.size(); asize++) {
                MacroAction action = actions.get(asize);

                if (action instanceof MacroActionXfer) {

 
					if (fileTransfer.getTraceLevel() >= 3) {
                    	traceMessage("FT_10::extractList found a MacroActionXfer");
					}

                    if (((MacroActionXfer)action).getPCFile() != null)
                        tempList.put("PCfileName", ((MacroActionXfer)action).getPCFile());
                    else
                        tempList.remove("PCfileName");

                    if (((MacroActionXfer)action).getHostFile() != null)
                        tempList.put("hostFileName", ((MacroActionXfer)action).getHostFile());
                
                    if (((MacroActionXfer)action).getOptions() != null) {
                        tempList.put("options", ((MacroActionXfer)action).getOptions());
                        // The mode is derived from the options text. Options containing "SCII"
                        // (matching both "ASCII" and "JISCII") or "UNICODE" give "text", anything
                        // else gives "binary". For example "JISCII CRLF" gives text and an empty
                        // string gives binary. No mode is written when options is null.
                        if (((MacroActionXfer)action).getOptions().indexOf("SCII") == -1 &&
                                ((MacroActionXfer)action).getOptions().indexOf("UNICODE") == -1)
			    tempList.put("mode", "binary");
                        else 
                            tempList.put("mode", "text");
                    }

                    // The clear flag is always stored as the string "true" or "false", which
                    // writeToMacro parses back.
                    if (((MacroActionXfer)action).getClear())
                        tempList.put("SetClear", "true");
                    else
                        tempList.put("SetClear", "false");

                    // Timeout and MTU size are always stored as decimal strings.
                    tempList.put("timeoutValue",
                                 Integer.toString(((MacroActionXfer)action).getTimeout()));
                    tempList.put("MTUSize",
                                 Integer.toString(((MacroActionXfer)action).getMTUSize()));
                    if (((MacroActionXfer)action).getPCCodePage() != null)
                        tempList.put("PCCodePage",((MacroActionXfer)action).getPCCodePage());

                    if (((MacroActionXfer)action).getHostOrientation() != null)
                        tempList.put("hostFileOrientation", ((MacroActionXfer)action).getHostOrientation());
  
                    if (((MacroActionXfer)action).getPCOrientation() != null)
                        tempList.put("PCFileOrientation", ((MacroActionXfer)action).getPCOrientation());

                    if (((MacroActionXfer)action).getPCFileType() != null)
                        tempList.put("PCFileType", ((MacroActionXfer)action).getPCFileType());

                    if (((MacroActionXfer)action).getLam_AlefExpansion() != null)
						tempList.put("Lam_AlefExpansion", 
						    ((MacroActionXfer)action).getLam_AlefExpansion());

                    if (((MacroActionXfer)action).getLam_AlefCompression() != null)
						tempList.put("Lam_AlefCompression", 
                            ((MacroActionXfer)action).getLam_AlefCompression());

                    if (((MacroActionXfer)action).getSym_Swap() != null)
						tempList.put("Sym_Swap", 
						    ((MacroActionXfer)action).getSym_Swap());

                    if (((MacroActionXfer)action).getNumerals() != null)
						tempList.put("Numerals", 
						    ((MacroActionXfer)action).getNumerals());

                    if (((MacroActionXfer)action).getRound_Trip() != null)
						tempList.put("Round_Trip", 
						    ((MacroActionXfer)action).getRound_Trip());

	
                    // Direction 1 is stored as "SEND" and any other value as "RECEIVE".
                    // writeToMacro maps "RECEIVE" back to 2 and everything else to 1.
                    if (((MacroActionXfer)action).getDirection() == 1) {
                        tempList.put("direction", indirection);
                        foundSend = true;
                    } else {
                        tempList.put("direction", outdirection);
                        foundRecv = true;
                    }

                    // The entry is added before cloning, so the next transfer writes into a fresh
                    // copy rather than into an entry already in the list.
                    xferList.addElement(tempList);
                    tempList = (Properties)tempList.clone();  // create new one, else 
                                                              // it replaces the old one.
                }
            }
        }


        if (fileTransfer.getTraceLevel() >= 3) {
            traceMessage("FT_11::extractList" + 
                         "   foundSend=" + foundSend +
                         "  foundRecv=" + foundRecv);
        }

        // Both directions give 3, only send gives 1, only receive gives 2; with none found the
        // list is cleared and 0 returned.
        if (foundSend==true && foundRecv==true) 
            return(XFER_DIRECTION_SENDANDRECV); // send & receive editor
        else if (foundSend == true)   
            return(XFER_DIRECTION_SEND_ONLY);   // send editor 
        else if (foundRecv == true) 
            return(XFER_DIRECTION_RECV_ONLY);   // receive editor
		else  { 
			xferList.removeAllElements(); 
			return(XFER_DIRECTION_NONE);
        }
	} 

    /**********************************    writeToMacro  ********************************/

    // Inserts one transfer entry into the macro.
    private  void writeToMacro(Macro m, Properties oneEntry)
	{

		// Starts as send; only a "RECEIVE" direction changes it to 2.
		int intDirection=1;
		boolean boolClear;

        String strSetClear, sTimeout, sMTUSize, PCCodePage, hostFileOrientation, PCFileOrientation, PCFileType;
		String poLam_AlefExpansion, poLam_AlefCompression, poSym_Swap, 
			poNumerals, poRound_Trip;
		String direction, hostFileName, PCfileName, options;
        
        if (fileTransfer.getTraceLevel() >= 3)
  		    traceMessage("FT_12::writeToMacro inproperties=" + oneEntry);

		// A null entry or macro is skipped without error. Each entry must carry a direction,
		// because equals is called on it below.
		if (null == oneEntry || null == m) {
            return;
        }

		strSetClear = oneEntry.getProperty("SetClear");
		sTimeout = oneEntry.getProperty("timeoutValue");
		sMTUSize = oneEntry.getProperty("MTUSize");

		PCCodePage = oneEntry.getProperty("PCCodePage");
		hostFileOrientation = (oneEntry.getProperty("hostFileOrientation")); 
		PCFileOrientation = (oneEntry.getProperty("PCFileOrientation"));
		PCFileType = (oneEntry.getProperty("PCFileType"));
		poLam_AlefExpansion = (oneEntry.getProperty("Lam_AlefExpansion"));
		poLam_AlefCompression = (oneEntry.getProperty("Lam_AlefCompression"));
		poSym_Swap = (oneEntry.getProperty("Sym_Swap"));
		poNumerals = (oneEntry.getProperty("Numerals"));
		poRound_Trip = (oneEntry.getProperty("Round_Trip"));

	    direction = oneEntry.getProperty("direction");

		if (direction.equals("RECEIVE")) 
   	        intDirection = 2;
		
        hostFileName = oneEntry.getProperty("hostFileName");
        PCfileName = oneEntry.getProperty("PCfileName");
        options = oneEntry.getProperty("options");

		boolClear = false;
		// Only "true" or "false", in any letter case, are parsed; anything else leaves clear off.
		// For example "TRUE" gives true and "yes" gives false.
		if (null != strSetClear)
			if (strSetClear.equalsIgnoreCase("true") || strSetClear.equalsIgnoreCase("false"))
				boolClear = (new Boolean(strSetClear)).booleanValue();

        // Timeout and MTU size fall back to the bean's defaults when the entry has no value or one
        // that is not a number. For example "abc" keeps the default.
        int intTimeout = fileTransfer.getTimeoutValue();
        if (sTimeout != null) {
            try {
				intTimeout = (Integer.valueOf(sTimeout)).intValue(); 
            }  catch (java.lang.NumberFormatException e) {  }
        }
        
        int intMTUSize = fileTransfer.getMTUSize();
        if (sMTUSize != null) {
            try {
				intMTUSize = (Integer.valueOf(sMTUSize)).intValue(); 
            }  catch (java.lang.NumberFormatException e) {  }
        }

        try {
            if (fileTransfer.getTraceLevel() >= 3) {
				traceMessage("FT_13::writeToMacro" +
                    " m.insertXfer parms>>" +
                    "   intDir=" + intDirection + 
                    " hostFileName=" + hostFileName +
                    " pcFileName=" + PCfileName +
                    " options=" + options + "," + "boolClear=" + boolClear + 
                    " intTimeout=" + intTimeout + ","+ 
					"pcCodePage=" + PCCodePage +
                    " hostOrientation=" + hostFileOrientation+ ","+ 
					"pcOrientation=" + PCFileOrientation + ","+ 
					"pcFileType=" + PCFileType + ","+ 
					"Lam_AlefExpansion=" + poLam_AlefExpansion + ","+ 
					"Lam_AlefCompression=" + poLam_AlefCompression + ","+ 
					"Sym_Swap=" + poSym_Swap + ","+ 
                    "Numerals=" + poNumerals + ","+ 
					"Round_Trip=" + poRound_Trip + ","+ 
					"MTU_Size=" + intMTUSize );
            }
		    // The bean inserts one transfer action into the macro being recorded. A MacroException
		    // is logged and only this entry is left out; the calling loop goes on with the next.
		    fileTransfer.insertXfer(m, 
		                        intDirection, 
                                hostFileName, 
                                PCfileName, 
                                options, 
                                boolClear, 
                                intTimeout,
                                PCCodePage, 
                                hostFileOrientation,
                                PCFileOrientation,
                                PCFileType,
                                poLam_AlefExpansion,
                                poLam_AlefCompression,
                                poSym_Swap,
                                poNumerals,
                                poRound_Trip,
                                intMTUSize);
		} catch (MacroException e) {
	    	fileTransfer.logException("FT_14::writeToMacro m.insertXfer ",e);
			return;
		}


		return;
	}

    /**
     * Writes entries in list order, with the bean's pause between neighbours but not after the
     * last. Three entries give transfer, pause, transfer, pause, transfer. An empty list records
     * nothing.
     */
    private void writeToMacro(Macro m, Vector list) {
        if (list.isEmpty()) {
            return;
        }

        for(int i = 0; i < list.size(); i++) {
            writeToMacro(m, (Properties)list.elementAt(i));
            if (i < list.size() - 1) {
                m.insertPause(fileTransfer.getPause());
            }
        }
    }

    /* copies the entries of one direction into a new list */
    public Vector extractOneDirection(Vector directionList, int direction){
        
        // Returns clones of the matching entries, so editing the result leaves directionList
        // unchanged. Only the send-only and receive-only constants select anything; any other
        // value, including send-and-receive, returns an empty list.
        Vector xferList = new Vector();
        Properties tempList;
       
        for (int i=0; i< directionList.size(); i++) {
            tempList = (Properties)directionList.elementAt(i);

            if (direction == XFER_DIRECTION_SEND_ONLY) {
                   
                    if (tempList.getProperty("direction").equals("SEND")) 
                        xferList.addElement(tempList.clone());
            } else if (direction == XFER_DIRECTION_RECV_ONLY) {
                    if (tempList.getProperty("direction").equals("RECEIVE")) 
                        xferList.addElement(tempList.clone());
            }
        }
        return xferList;
    }

    /*****************************************************************************************
       focusLost
    *****************************************************************************************/

    public void focusLost(FocusEvent e) {

   }

    /*****************************************************************************************
       focusGained
    *****************************************************************************************/

   public void focusGained(FocusEvent e) {
       // send focus to the last shown editor, if any
       if  (parentFrame_ != null) {
           // Focus given to the bean goes on to the last shown editor, if one exists.
           parentFrame_.requestFocus();
       }
   }

   //private method to determine bidi type, 0 = none, 1 = bidi, 2 = arabic
   private int getBIDIType() {
        // The result is 0 for a non-BIDI code page, 1 for BIDI, and 2 for a page that is both BIDI
        // and Arabic. An Arabic check alone does not count.
        boolean isBIDI = CodePage.isBIDICodePage(fileTransfer.getCodePage());                                                 
        boolean isArabic = CodePage.isARABICCodePage(fileTransfer.getCodePage());

        if (isBIDI) {
            if (isArabic) 
                return 2;
            else
                return 1;
        }

        return 0;
   }

   private FileTransferListEditor createEditor(boolean sendEditor) {
        FileTransferListEditor editor;

        // The editor takes the current BIDI type, which actionPerformed later compares to decide
        // on rebuilding it. It is centred on parentFrame, which is null until setParentFrame is
        // called.
        editor = new FileTransferListEditor(parentFrame, this, 
                                            getBIDIType(), env, sendEditor,  this);
        editor.setResizable(false);
        editor.setBackground(HSystemColor.control);
        editor.setHelpVisible(!helpListeners.isEmpty());
        editor.pack();
        editor.set5250Separator(as400Separator, as400SeparatorChar);
        AWTUtil.center(editor, parentFrame);
             
        return editor;
    }

    /**
     * Records the list into a new Macro that replaces the macro field. The session is set before
     * recording and again after stop. The macro text is returned under "code", the same key
     * extractList reads, so the two methods round-trip a list. Null is returned if setting the
     * session fails. The local String named macro shadows the field, hence the explicit
     * this.macro.
     */
    public Properties createTransferList(Vector list) {
    Properties p;
    String macro;

        this.macro = new Macro();
        
        try {
            fileTransfer.setMacroSession(this.macro, bean);
        } catch (Exception e) {
            fileTransfer.logException("FT_15::createTransferList setSession(bean) ",e);
            return null;
        }
        
        this.macro.record();
        // Each entry is recorded with pauses between entries, as in writeToMacro.
        this.writeToMacro(this.macro, list);     
        this.macro.stop();

		p = new Properties();
        
        try {
            fileTransfer.setMacroSession(this.macro, (this.bean));
        } catch (MacroException e) {
            fileTransfer.logException("FT_16::createTransferList macro.setSession(bean) ",e);
            return null;
        }
        
        macro = this.macro.getMacro();
        
        if (fileTransfer.getTraceLevel() >= 3)
        {
            traceMessage("FT_17::createTransferList" +
           	             " after writeToMacro," +
                         "  macro.getMacro()=" + macro);
        }
        
		p.put("code", macro);

        return p;    
    }
    
    protected  void transferAList(Vector list) {
        
        // For "OS/400" without a successful logon, the modal prompt opens first and returns only
        // when closed.
        if (fileTransfer.getHostType().equals("OS/400") && 
            !bLogonSuccessful)
            promptLogon();

        // only continue if not 5250 or there is a host
        // that was previously logged in.
        if (fileTransfer.getHostType().equals("OS/400") && 
                (host == null))
            return;
            
        try {
            // A fresh macro per run replaces the field, so playMacro_tail plays this one.
            macro = new Macro();

            // macro session needs to be set
            fileTransfer.setMacroSession(macro, bean);

            // The macro session must be set before recording, because insertXfer records into it.
            macro.record(false); 

            writeToMacro(macro, list); 

            // need to stop the macro
            macro.stop();

            if (fileTransfer.getTraceLevel() >= 3) { 
                traceMessage("FT_19::transferAList"+
                             " macro.getMacro()=" + macro.getMacro());
            }
            // Play the macro; the security permissions are
            // requested in playMacro()
            playMacro(); 

        } catch(Exception e) { 
            fileTransfer.logException("FT_20::transferAList" +
                           " Macro error", e);
        } 
        
    }

    public String getHostFileOrientation() {
        return fileTransfer.getHostFileOrientation();
    }

    public String getPCFileFileOrientation() {
        // Returns the same bean value as getPCFileOrientation.
        return fileTransfer.getPCFileOrientation();
    }

    // returns the FileTransfer bean this object works for
    public Object getFtBean()
    {
        return fileTransfer;
    }
}
