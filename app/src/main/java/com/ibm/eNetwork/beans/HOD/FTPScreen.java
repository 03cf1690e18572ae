package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.HOD.FunctionEvent;
import com.ibm.eNetwork.HOD.FunctionListener;
import com.ibm.eNetwork.HOD.HostDirectoryDialog;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODConfirmDialog;
import com.ibm.eNetwork.HOD.awt.HODGetNameDialog;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandListener;
import com.ibm.eNetwork.beans.HOD.event.FTPFileListEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPFileListListener;
import com.ibm.eNetwork.beans.HOD.event.FTPScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPScreenListener;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusListener;
import com.ibm.network.ftp.FileInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * FTPScreen represents the file transfer part of the FTPTerminal user interface.
 * It normally will be made visible through an FTPTerminal container.  It displays
 * DirectoryViewers for both the local and remote file systems and provides buttons
 * and menu items for file operations.
 *
 * <pre>
 * Bean Properties
 * (Developer)            (User)
 * -------------------    ------------------
 * className                                                        traceLevel
 * FTPscreenBusy
 * FTPview
 * </pre>
 *
 * @see         com.ibm.eNetwork.beans.HOD.FTPTerminal
 * @see         com.ibm.eNetwork.beans.HOD.DirectoryViewer
 * @see         com.ibm.eNetwork.beans.HOD.event.FTPCommandListener
 * @see         com.ibm.eNetwork.beans.HOD.event.FTPScreenListener
 * @see         com.ibm.eNetwork.beans.HOD.event.FTPStatusListener
 */
public class FTPScreen extends HODPanelBean implements
                                                FTPStatusListener,
                                                FTPFileListListener,
                                                ActionListener,
                                                PropertyChangeListener
{
    static final String copyright =
    "Copyright IBM Corporation 1996, 2001. All rights reserved.\n" +
    "U.S. Government Users Restricted Rights - Use, duplication\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with\n" +
    "IBM Corp.\n\n";

    /**
     * Flag used for keeping track of the state of the buttons
     * for composing an action string
     */
    private String screenStatus = "";

    public static final String CAN_DELETE = ".CAN_DELETE";
    public static final String CAN_RENAME = ".CAN_RENAME";
    public static final String CAN_QUOTE = ".CAN_QUOTE";
    public static final String CAN_MAKEDIR = ".CAN_MAKEDIR";
    public static final String CAN_CHANGEDIR = ".CAN_CHANGEDIR";
    public static final String CAN_UPLOAD = ".CAN_UPLOAD";
    public static final String CAN_DOWNLOAD = ".CAN_DOWNLOAD";
    public static final String CAN_DOWNLOAD_AS = ".CAN_DOWNLOAD_AS";
    public static final String CAN_UPLOAD_AS = ".CAN_UPLOAD_AS";
    public static final String LOCAL_ACTIVE = ".LOCAL_ACTIVE";
    public static final String REMOTE_ACTIVE = ".REMOTE_ACTIVE";

    public static final int HID_FTP_DELETE          = 0;
    public static final int HID_FTP_RENAME          = 1;
    public static final int HID_FTP_CREATE_DIR      = 2;
    public static final int HID_FTP_CHANGE_DIR      = 3;

    public static final int HID_FTP_RENAME_AS       = 5;

    private String className = this.getClass().getName();
    protected Environment env = Environment.createEnvironment();

    private static final String TRACE_NAME = "FTPScreen";

    private static final int UPLOAD = 0;
    private static final int DOWNLOAD = 1;

   private HostDirectoryDialog directoryDialog;


    private DirectoryViewer localViewer;
    private DirectoryViewer remoteViewer;
    private GridBagConstraints constraints;
    private boolean remote;
    private boolean deleteDirVector=false;

    private int lastLocalSelected;
    private int lastRemoteSelected;

    private ImageButton uploadButton;
    private ImageButton downloadButton;
    private ImageButton stackedUploadButton;
    private ImageButton stackedDownloadButton;
    private ImageButton sideviewUploadButton;
    private ImageButton sideviewDownloadButton;

    private Vector CommandListeners;
    private Vector ftpScreenListeners;
    private Vector functionListeners;
    private Vector ftpStatusListeners;

    private Vector remoteRawList;

    // fields necessary for Bidi support
   private transient HODbidiAttribute inAttr = new HODbidiAttribute(16987135L, 12288L);
    private transient HODbidiAttribute outAttr = new HODbidiAttribute(16987135L, 16789504L);
    private transient HODbidiOrder bidiOrder = new HODbidiOrder();
    private transient HODbidiShape bidiShape = new HODbidiShape();

    /**
     * Flag used for keeping track of adding files to the transfer list's visibility.
     */
    private boolean transferBarVisible;

    /** Whether to prompt for confirmation prior to deleting a file. */
    private boolean confirmBeforeDelete = true;

    /**
     * PopupMenu for local viewer
     */
    private HPopupMenu pmLocal;

    /**
     * MenuItems for processing actions from local popupMenu
     */
    private HMenuItem miUpload;
    private HMenuItem miUploadAs;
    private HMenuItem miRenameLocal;
    private HMenuItem miMkdirLocal;
    private HMenuItem miChdirLocal;
    private HMenuItem miDeleteLocal;

    /**
     * PopupMenu for remote viewer
     */
    private HPopupMenu pmRemote;

    /**
     * MenuItems for processing actions from remote popupMenu
     */
    private HMenuItem miDownload;
    private HMenuItem miDownloadAs;
    private HMenuItem miRenameRemote;
    private HMenuItem miMkdirRemote;
    private HMenuItem miChdirRemote;
    private HMenuItem miDeleteRemote;

    /**
     * MenuItems for adding files to the transfer list
     */
    private HMenuItem miAddToTransferList;
    private HMenuItem miAddToTransferList2;

    /**
     * Keep track of the name of the last directory to be
     * created in the dialog.
     * Start with an empty string; the next mkdir dialog
     * shows this directory name.
     */
    private String lastMkdirString = "";

    /**
     * Constants for bean properties
     */
    public static final String VIEW = "FTPview";
    public static final String SCREEN_BUSY = "FTPscreenBusy";
    public static final String CONFIRM_DELETE = "confirmDelete";
    public static final String OPR = "opr";
    public static final String SIDEBYSIDE = "false";
    public static final String STACKED = "true";
    public static final String[] FTPScreenProperties =
    {
        SCREEN_BUSY,
        VIEW,
    };

    /**
     * When transferring multiple files, it is not reasonable to prompt
     * the user to rename a file before sending the last file.
     * Keep track of the dialog instance so it can be disabled until
     * the session is no longer busy.
     */
    private FTPOverwriteDialog overwriteDialog = null;
    private HODGetNameDialog renameDialog = null;
    private DialogEnabler enabler = null;

    /**
     * Remembers the previously entered quote command.
     */
    private String quoteCommand = "";

    // File Exists Action - when we send or receive a file it may already
    // exist on the target platform.
    /** Constant for FTPManager. */
    public static final String FEA_OVERWRITE = "OVERWRITE";
    /** Constant for FTPManager. */
    public static final String FEA_PROMPT = "PROMPT";
    /** Constant for FTPManager. */
    public static final String FEA_SKIP = "SKIP";

    /**
     * Determine what happens when a transferred file already exists.
     */
    private String fileExistsAction = FEA_PROMPT;

    /**
     * Constructs a default FTPScreen.  The remote viewer will be in a blank
     *  state until it receives a file list event from the FTP session.
     * @see com.ibm.eNetwork.beans.HOD.event.FTPFileListEvent
     */
    public FTPScreen()
    {
        initAsBean();
    }

    /**
     * @param    properties a table of properties to customize the appearance of the object
     *
     **/
    public FTPScreen(Properties properties) throws PropertyVetoException {
        super(properties);
    }// constructor

    protected FTPScreen(Object instantiateIndicator, Properties originalArgs) {
        super(instantiateIndicator, originalArgs);
    } // Constructor

    /**
     * Returns the local directory viewer
     * @return The local directory viewer
     * @see com.ibm.eNetwork.beans.HOD.DirectoryViewer
     */
    public DirectoryViewer getLocalViewer() {
        return localViewer;
    }

    /**
     * Returns the remote directory viewer
     * @return the remote directory viewer
     * @see com.ibm.eNetwork.beans.HOD.DirectoryViewer
     */
    public DirectoryViewer getRemoteViewer() {
        return remoteViewer;
    }

    /**
     * Disposes the viewers and the directory dialog and clears
     * the listener lists.
     */
    public void dispose() {
        //  Destroy the sub-objects of the parent.
        remoteViewer.dispose();
        // init must have run, as it creates the viewers and listener lists; dispose uses them
        // without null checks.
        localViewer.dispose();
        // clear the vectors
        CommandListeners.removeAllElements();
        ftpScreenListeners.removeAllElements();
        functionListeners.removeAllElements();
        ftpStatusListeners.removeAllElements();
        if (directoryDialog != null) {
                  directoryDialog.dispose();
           }
        super.dispose();
    }

    protected void init() {
        // The environment is created anew here and replaces the one made when the field was
        // initialised.
        env = Environment.createEnvironment();

        CommandListeners = new Vector();
        ftpScreenListeners = new Vector(1);
        functionListeners = new Vector(1);
        ftpStatusListeners = new Vector(1);

        // build the GUI for the viewers etc and add it to this object
        buildGUI();
    }

    void initAsBean() {
    }

    /**
     *  Builds the user interface.  It uses a GridBagLayout and lays out two DirectoryViewers
     * that show local and remote file systems to the user.  There are two viewers, but
     *  only one is "active" at any one time.  There are two Upload and two Download
     * buttons: one set for the stacked view and one set for the side-by-side view.
     */
    private void buildGUI() {
        if (traceLevel >= 1) {
            traceMessage("Building Gui");
        }
        // The viewers must exist before makePopupMenus, which attaches the menus to them, and
        // before the layout methods add them.
        localViewer = new DirectoryViewer(env, "FTPSCN_Local", 1, true);
        remoteViewer = new DirectoryViewer(env, "FTPSCN_Remote", 1, false);

        //  Listen to the viewers.
        localViewer.addActionListener(this);
        remoteViewer.addActionListener(this);

        // Tell the viewers who their parent screen is.
        localViewer.setFTPScreen(this);
        remoteViewer.setFTPScreen(this);

        // Set an Arabic or Hebrew font for the viewers when the UTF-8 language asks for it
        if (((System.getProperty("java.version").length() <= 2 || System.getProperty("java.version").charAt(2) != '1') &&
            (!super.getBooleanProperty("xferType")))) {
            String language = super.getProperties().getProperty("UTF8Language");
            if (language.equals("AR")) {
                localViewer.setNLSFont("Typing Arabic");
                remoteViewer.setNLSFont("Typing Arabic");
            }
            if (language.equals("HE")) {
                localViewer.setNLSFont("Cumberland Heb");
                remoteViewer.setNLSFont("Cumberland Heb");
            }
        }
        makePopupMenus();

       // Get the images for each of the buttons
        Image im_up = env.getImage("ftpuparrow16.gif");
        Image im_dw = env.getImage("ftpdwnarrow16.gif");
        Image im_left = env.getImage("ftplarrow16.gif");
        Image im_right = env.getImage("ftprarrow16.gif");

        Font f = new Font("Dialog", Font.BOLD, 12);

        stackedUploadButton = new ImageButton( im_dw, env.getMessage("ftp","FTPSCN_SEND"), "SEND",
            env.getMessage("ftp","FTPSCN_SEND_HELP"),
            f, 0, true);
        stackedUploadButton.setFocusTraversable(true);

        stackedDownloadButton = new ImageButton( im_up, env.getMessage("ftp","FTPSCN_RECEIVE"), "RECEIVE",
            env.getMessage("ftp","FTPSCN_RECEIVE_HELP"),
            f, 0, true);
        stackedDownloadButton.setFocusTraversable(true);

        stackedUploadButton.addActionListener(this);
        stackedDownloadButton.addActionListener(this);
        stackedUploadButton.showText(true);
        stackedDownloadButton.showText(true);

        sideviewUploadButton = new ImageButton( im_right, env.getMessage("ftp","FTPSCN_SEND"), "SEND",
            env.getMessage("ftp","FTPSCN_SEND_HELP"),
            f, 0, false);
        sideviewUploadButton.setFocusTraversable(true);

        sideviewDownloadButton = new ImageButton( im_left, env.getMessage("ftp","FTPSCN_RECEIVE"), "RECEIVE",
            env.getMessage("ftp","FTPSCN_RECEIVE_HELP"),
            f, 0, false);
        sideviewDownloadButton.setFocusTraversable(true);

        sideviewUploadButton.addActionListener(this);
        sideviewDownloadButton.addActionListener(this);
        sideviewUploadButton.showText(false);
        sideviewDownloadButton.showText(false);

        // constraints must be set before stackedView or sideBySideView runs; both reuse it and
        // rely on its insets.
        constraints = new GridBagConstraints();

        // General field default settings
        constraints.ipadx = 5;
        constraints.ipady = 5;
        constraints.insets = new Insets(5, 0, 5, 0);


        // SIDEBYSIDE is the string "false". Any other view value, including "true", gives the
        // stacked layout.
        if(getView().equalsIgnoreCase(SIDEBYSIDE)) {
             sideBySideView();
        }//if
        else {
             stackedView();
        }//else

        if (traceLevel >= 1) {
            traceMessage("Done Building Gui");
        }
    }//buildGUI

    /**
     * Convenience method for changing only constraints that we really care about
     */
    public void buildConstraints(GridBagConstraints constraints, int gx, int gy, int gw, int gh,
               double wx, double wy, int anchor, int fill) {

          constraints.gridx = gx;
          constraints.gridy = gy;
          constraints.gridwidth = gw;
          constraints.gridheight = gh;
          constraints.weightx = wx;
          constraints.weighty = wy;
          constraints.anchor = anchor;
          constraints.fill = fill;
    }//buildConstraints



    /**
     * Show the FTPScreen's local and remote viewers stacked.
     * That is, on top of each other.
     *
     * @see #sideBySideView() Related method.
     */
    public void stackedView() {
        if (traceLevel >= 3) {
            traceMessage("stackedView: >>");
        }
        this.removeAll();
        // Save the insets here for the FTPScreen layout.
        Insets saveInsets = constraints.insets;
        Container con = this;
        // uploadButton and downloadButton point to the buttons of the current layout.
        // actionPerformed and enableMenuItems work only through these two fields.
        uploadButton = stackedUploadButton;
        downloadButton = stackedDownloadButton;
        // Switching layout re-runs the enable logic so the newly chosen buttons match the current
        // selection.
        enableMenuItems();

        // Have the container use GridBagLayout
        con.setLayout(new GridBagLayout());
        // Have the local viewer on top
        buildConstraints(constraints, 0, 0, 1, 2, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH);
        con.add(localViewer, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        // Lay out the upload and download buttons
        Container  buttonContainer = new HPanel(new GridLayout(1, 3, 5, 5));
        // +--------+--------+--------+
        // | Upload | <none> | Down   |
        // +--------+--------+--------+
        if (PkgCapability.hasSupport(120)) {
           buttonContainer.add(stackedUploadButton);
        }
        buttonContainer.add(new HLabel());
        if (PkgCapability.hasSupport(121)) {
           buttonContainer.add(stackedDownloadButton);
        }
        // have the button panel placed underneath the local viewer and centered
        buildConstraints(constraints, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE);
        // Add the button panel to the ftpscreen
        con.add(buttonContainer, constraints);
        // Restore the insets for FTPScreen layout
        constraints.insets = saveInsets;
        // Now put the remote viewer at position (0,3) (left/right,top/bottom)
        buildConstraints(constraints, 0, 3, 1, 2, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH);
        // Have the viewer use the remaining space
        con.add(remoteViewer, constraints);
        validate();
        if (traceLevel >= 3) {
            traceMessage("stackedView: <<");
        }
    }//stackedView

    /**
     * Show the FTPScreen's local and remote viewers side-by-side.
     *
     * @see #stackedView() Related method.
     */
    private void sideBySideView() {
        if (traceLevel >= 3) {
            traceMessage("sideBySideView: >>");
        }
        this.removeAll();
        // Save the insets here for the FTPScreen layout.
        Insets saveInsets = constraints.insets;
        Container con = this;
        uploadButton = sideviewUploadButton;
        downloadButton = sideviewDownloadButton;
        enableMenuItems();
        // Have the container use GridBagLayout
        con.setLayout(new GridBagLayout());
        // Have the local viewer on the left
        buildConstraints(constraints, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH);
        con.add(localViewer, constraints);
        constraints.insets = new Insets(0, 0, 0, 0);
        // Lay out the upload and download buttons in one column,
        // separated by empty labels
        Container  buttonContainer = new HPanel(new GridLayout(5, 1, 5, 5));
        buttonContainer.add(new HLabel());
        if (PkgCapability.hasSupport(120)) {
           buttonContainer.add(sideviewUploadButton);
        }
        buttonContainer.add(new HLabel());
        if (PkgCapability.hasSupport(121)) {
           buttonContainer.add(sideviewDownloadButton);
        }
        buttonContainer.add(new HLabel());
        // have the button panel placed into the next column and centered
        buildConstraints(constraints, 1, 0, 1, 1, 0.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.NONE);
        // Add the button panel to the FTPScreen
        con.add(buttonContainer, constraints);
        // Restore the insets for the FTPScreen layout
        constraints.insets = saveInsets;
        // Now put the remote viewer at position (2,0) (left/right,top/bottom)
        buildConstraints(constraints, 2, 0, 1, 2, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH);
        // Have the viewer use the remaining space
        con.add(remoteViewer, constraints);
        validate();
        if (traceLevel >= 3) {
            traceMessage("sideBySideView: <<");
        }
    }//sideBySideView

    /**
     * Called when we're added to the component hierarchy.
     */
    public void addNotify() {
        super.addNotify();
        // The cursor can only change once the screen is inside a frame, so the busy state is
        // applied again here.
        screenBusy();
    }

    /**
     *    Sets whether the screen is busy and updates the cursor accordingly.
     */
    private void setScreenBusy(boolean isScreenBusy) throws PropertyVetoException {
        setBooleanProperty(SCREEN_BUSY, isScreenBusy);
        //If screenBusy is true then the hourglass mouse pointer will be displayed
        screenBusy();
    }//setScreenBusy

    /**
     *    Returns true if the screen is busy.
     */
    public boolean isScreenBusy() {
        return getBooleanProperty(SCREEN_BUSY);
    }//isScreenBusy


    /**
     * Set the orientation of the screen's local and remote DirectoryViewers.
     * Possible values are
     * <ul>
     * <li>(default)  FTPScreen.STACKED, "true"
     * <li>FTPScreen.SIDEBYSIDE, "false"
     * </ul>
     *
     * <pre>
     * PROPERTY_NAME: FTPview
     * HELP_TOKEN:
     *
     * STATE:  EXPERT, BOUND, REQUIRED
     *
     * </pre>
     *
     *
     * @param view The view to set.
     */
    public void setView(String view) throws PropertyVetoException {
        if (traceLevel >= 3) {
            traceMessage("setView: >>");
        }
        // A null view is treated as stacked and stored as "true".
        if (view != null) {
            if (view.equals(SIDEBYSIDE)) {
                sideBySideView();
            }
            else {
                stackedView();
            }
            // The layout is rebuilt before the property is stored, so listeners notified of the
            // change see the new arrangement.
            setProperty(VIEW, view);
        }
        else {
            stackedView();
            setProperty(VIEW, "true");
        }
        if (traceLevel >= 3) {
            traceMessage("setView: <<");
        }
    }//setView

    /**
     * Returns the FTP screen view.
	 *
     * @see #setView(java.lang.String)
     * @return SIDEBYSIDE or STACKED
     */
    public String getView() {
        return getProperty(VIEW);
    }//getView


    public Properties getProperties() {
         return super.getProperties();
    }

    protected Properties initDefaults() {
        return defaults();
    }

    /**
     * @return The default Properties object.
     */
    public static Properties defaults() {
        return FTPScreenDefaults.defaults();
    }


    /**
     * Return the name of the object that is used in trace.
     *
     * @return the name of the object that is used in trace.
     */
    public String getTraceName() {
        return TRACE_NAME;
    }

 /** Listens for busy state changes of the FTPTerminal's session.
     *
     * @param      event
     *                  Provides access to the PropertyChangeEvent
     *
     **/
    public void propertyChange(PropertyChangeEvent event) {
        if (traceLevel >= 3) {
            traceMessage("propertyChange: >>");
        }

        if (event.getSource() instanceof FTPTerminal) {
            if (event.getPropertyName().equalsIgnoreCase("sessionBusy")) {
                // The session reports busy as a String "true" or "false". Boolean.valueOf maps any
                // other string, null included, to false.
                Boolean ScreenBusy = Boolean.valueOf((String)event.getNewValue());
               try {
                setScreenBusy(ScreenBusy.booleanValue());
               } catch (PropertyVetoException pve) {
                  if (traceLevel >= 1) {
                      traceMessage("Exception: " + pve);
                   }
               }
            }
        }
        if (traceLevel >= 3) {
            traceMessage("propertyChange: <<");
        }
    }

    /**
     * Updates the viewers when the session becomes ready or not ready.
     * When the session is no longer busy, starts a thread that
     * enables the transfer dialogs again.
     *
     * @param event Provides access to the FTPStatusEvent.
     */
    public void FTPStatus(FTPStatusEvent event) {
        if (traceLevel >= 3) {
            traceMessage("FTPStatus: >>");
        }

        String id = event.getID();
        if (id != null) {
            if (id.compareTo("READY") == 0) {
                String name;
                if (env != null) {
                    String hostname = event.getArg(1);
                    String port = event.getArg(2);
                    String target;
                    // Port 21 is left out of the label; any other port is shown as "host:port".
                    if (port.equals("21")) {
                        target = hostname;
                    } else {
                        target = hostname + ":" + port;
                    }
                    name = target;
                }
                else {
                    // With no environment the label is the literal text "NULL".
                    name = new String("NULL");
                }
                remoteViewer.setLabel(name);
                remoteViewer.setEnabled(true);
                localViewer.setEnabled(true);
                // After connecting, the local viewer becomes active and the remote one inactive,
                // so the first actions apply to local files.
                localViewer.setActive(true);
                remoteViewer.setActive(false);
                // Enable/disable based on what is selected
                enableMenuItems();
                validate();
            } // if READY
            else if (id.compareTo("NOT READY") == 0) {
                // Display the viewer in its disconnected state
                remoteViewer.setLabel(env.getMessage("ftp","FTPSCN_NotConnected"));

                // Both viewers are cleared and disabled, so enableMenuItems turns off every
                // transfer item and sets an empty screen status.
                remoteViewer.clear();
                localViewer.clear();
                remoteViewer.setActive(false);
                localViewer.setActive(false);
                remoteViewer.setEnabled(false);
                localViewer.setEnabled(false);
                // Enable/disable based on what is selected
                enableMenuItems();
                validate();
            }
            else if (id.compareTo("PROE_NOT_BUSY")==0) {
                // The enabler exists only while uploadAs, downloadAs or transferViewerEntries is
                // running. Outside those calls this status does nothing.
                if (enabler != null && !enabler.isAlive()) {
                    // Start a thread to enable the dialog. See notes
                    // on the DialogEnabler class.
                    (new Thread(enabler)).start();
                }
            }
        }

        if (traceLevel >= 3) {
            traceMessage("FTPStatus: <<");
        }
    } // FTPStatus

    /**
         *  This method grabs the file information returned from  a ls command sent
         * to an FTPSession.   It decides if the list is  a local or remote list,
         * and updates the appropriate viewer.
         *
         * @param    fe contains the information returned from ftpSession
         */
    public void FTPFileList(FTPFileListEvent fe) {
        if (traceLevel >= 3) {
            traceMessage("FTPFileList: >>");
        }

        if (fe.isLocal()) {
            setLocalDirectory(fe.getLocalDir());
            if (fe.getLocalFileInfo() != null) {
                setLocalFileInfo(fe.getLocalFileInfo());
            }//if
        } else {
            setRemoteDirectory(fe.getRemoteDir());
            if (fe.getRemoteFileInfo() != null) {
                setRemoteFileInfo(fe.getRemoteFileInfo());
                // Keep the raw list for the directory dialog.
                remoteRawList = fe.getRemoteFileList();
                addDirectoryDialogText();
            }//if
        }//else
        enableMenuItems();

        if (traceLevel >= 3) {
            traceMessage("FTPFileList: <<");
        }
    } //FTPFileList

    /**
     * Called when one of the buttons is pushed or the popup menu is used.
     * @param ae  Contains the action string and other info.
     *
     */
    public void actionPerformed(ActionEvent ae) {
        if (traceLevel >= 3) {
            traceMessage("actionPerformed: >>");
        }

        if (miUpload == ae.getSource()) {
            upload();
        }
        else if (miUploadAs == ae.getSource()) {
            uploadAs();
        }
        else if (miDownload == ae.getSource()) {
            download();
        }

        else if (miDownloadAs == ae.getSource()) {
            downloadAs();
        }

        else if ((miAddToTransferList == ae.getSource()) || (miAddToTransferList2 == ae.getSource())) {
            // The add-to-transfer-list items are forwarded as an action event whose id is 153.
            // Only the command and modifiers are passed on to the function listeners.
            fireFunctionEvent(new ActionEvent(ae.getSource(), 0,
                ae.getActionCommand(), 153));
        }
        else if (miRenameLocal == ae.getSource()) {
            rename(false);
        }
        else if (miMkdirLocal == ae.getSource()) {
            mkdir(false);
        }
        else if (miChdirLocal == ae.getSource()) {
            // Menu change-dir always prompts. A double-click or ENTER on a directory
            // (viewerActionPerformed) changes directory without prompting.
            chdir(true, false);
        }
        else if (miDeleteLocal == ae.getSource()) {
            delete(false);
        }
        else if (miRenameRemote == ae.getSource()) {
            rename(true);
        }
        else if (miMkdirRemote == ae.getSource()) {
            mkdir(true);
        }
        else if (miChdirRemote == ae.getSource()) {
            chdir(true,true);
        }
        else if (miDeleteRemote == ae.getSource()) {
            delete(true);
        }
        else if ((localViewer == ae.getSource()) || (remoteViewer == ae.getSource())) {
            viewerActionPerformed(ae);
        }
        else if (uploadButton == ae.getSource()) {
            upload();
        }
        else if (downloadButton == ae.getSource()) {
            download();
        }
        else {
            if (traceLevel >= 1) {
                traceMessage("Unrecognized ActionEvent in FTPScreen: " + ae);
            }
            // An unknown event is reported on standard output as well as in the trace, so it shows
            // even with tracing off.
            System.out.println("Unrecognized ActionEvent in FTPScreen: " + ae);
        } // Unrecognized action

        if (traceLevel >= 3) {
            traceMessage("actionPerformed: <<");
        }
    }//actionPerformed


    /**
     * Called when action events originate with a DirectoryViewer.
     * It handles the following:
     * <ul>
     * <li>Mouse is pressed and released on a DirectoryViewer.
     * <li>User navigates to the parent directory.
     * <li>CD to selected directory (double-click or ENTER typed)
     * <li>User deletes selected files.
     * <li>User asks to make a directory.
     * <li>User has selected a file.
     * </ul>
     * @param ae Object contains information about the event.
     * @see DirectoryViewer
     */
    private void viewerActionPerformed(ActionEvent ae) {
        if (traceLevel >= 3) {
            traceMessage("viewerActionPerformed: >>");
        }

        // Remote or local?
        boolean nowRemote = (ae.getSource() == remoteViewer);
        String actionCommand = ae.getActionCommand();

        /** Selection-related commands ********* */
        if (actionCommand.compareTo("MOUSEPRESSED") == 0) {
            // The mouse was pressed on this viewer.  Make this viewer active.
            // To make the other viewer inactive simply deselect all the files
            // in the other viewer.
            boolean isOldRemote = !remoteViewer.isActive();
            // isOldRemote is true when the local viewer is the active one, so it equals nowRemote
            // only when the press lands on the inactive viewer. Pressing again on the viewer that
            // is already active changes nothing and skips the status update.
            if (isOldRemote == nowRemote) {
                if (nowRemote) {
                    // Only one viewer may hold a selection at a time. Clearing the other viewer
                    // keeps the buttons and the screen status from counting two selections.
                    localViewer.deselectAll();
                }//if
                else {
                    remoteViewer.deselectAll();
                }//else
                localViewer.setActive(!nowRemote);
                remoteViewer.setActive(nowRemote);
                //Enable/disable buttons
                enableMenuItems();
            }//if
        }//if MOUSEPRESSED
        else if (actionCommand.compareTo("MOUSERELEASED") == 0 ||
                 actionCommand.compareTo("SPACEPRESSED")  == 0) {

            enableMenuItems();
        }//if
        else if (actionCommand.compareTo("CD_UP") == 0) {
            chdirUp(nowRemote);
        }
        else if (actionCommand.compareTo("DIR_SELECTED") == 0 ||
            actionCommand.compareTo("DIR_ENTERED") == 0) {

            chdir(false, nowRemote);
        }
        else if (actionCommand.compareTo("FILE_SELECTED") == 0) {
            // Nothing to do for a file selection.
        }//if
        /*************** FILE AND DIRECTORY MANAGEMENT **********************/
        else if (actionCommand.compareTo("MAKE_DIRECTORY") == 0) {
            mkdir(nowRemote);
        }//if
        else if (actionCommand.compareTo("DELETEPRESSED") == 0) {
            // The DELETEPRESSED key is honoured only when the package supports delete, under the
            // same check that adds the delete menu items.
            if (PkgCapability.hasSupport(126)) {
                if (remoteViewer.isActive()) {
                    delete(true);
                }
                if (localViewer.isActive()) {
                    delete(false);
                }
            }
        }//if
        else {
            if (traceLevel >= 1) {
                traceMessage("Unrecognized viewer ActionEvent in FTPScreen: " +
                    ae);
            }
            System.out.println("Unrecognized viewer ActionEvent in FTPScreen: " +
                ae);
        }//else

        if (traceLevel >= 3) {
            traceMessage("viewerActionPerformed: <<");
        }
    }//viewerActionPerformed


    /**
         * Enables the menu items and buttons for the current selection,
         * composes the screen status string and notifies the screen listeners.
         */
        private synchronized void enableMenuItems() {
            if (traceLevel >= 3) {
                traceMessage("enableMenuItems: >>");
            }

            boolean remoteSelected = remoteViewer.numSelected() > 0;
            boolean localSelected = localViewer.numSelected() > 0;

            // Enable add to transfer list if it is visible
            miAddToTransferList.setEnabled(transferBarVisible);
            miAddToTransferList2.setEnabled(transferBarVisible);

            // Download button should be enabled if:
            //  - the remote viewer is enabled
            //  - and one or more remote files are selected
            miDownload.setEnabled(remoteSelected);
            miDownloadAs.setEnabled(remoteSelected);
            miDeleteRemote.setEnabled(remoteSelected);
            miRenameRemote.setEnabled(remoteSelected);
            if (downloadButton != null) {
                downloadButton.setEnabled(remoteSelected &&
                    (remoteViewer.isEnabled()));
            }
            // Upload button should be enabled if:
            //  - the remote viewer is enabled
            //  - and one or more local files are selected
            miUpload.setEnabled(localSelected &&
                (remoteViewer.isEnabled()));
            miUploadAs.setEnabled(localSelected &&
                (remoteViewer.isEnabled()));
            miDeleteLocal.setEnabled(localSelected);
            miRenameLocal.setEnabled(localSelected);
            if (uploadButton != null) {
                uploadButton.setEnabled(localSelected &&
                    (remoteViewer.isEnabled()));
            }

            // screenStatus is rebuilt from scratch on every call as a chain of the dot-prefixed
            // constants above. With the remote viewer enabled and active and two remote files
            // selected it becomes
            // ".CAN_QUOTE.REMOTE_ACTIVE.CAN_DOWNLOAD.CAN_DOWNLOAD_AS.CAN_DELETE.CAN_RENAME.CAN_MAKEDIR.CAN_CHANGEDIR".
            // With the remote viewer disabled it stays empty, so every checkStatus query except an
            // empty one returns false.
            screenStatus = "";
            // Make directory and change directory are possible if:
            //  - the remote viewer is enabled
            //  - and one or more remote or local files are selected
            if (remoteViewer.isEnabled()) {
                screenStatus += CAN_QUOTE;

                if (remoteViewer.isActive()) {
                    screenStatus += REMOTE_ACTIVE;
                    if  (remoteSelected) {
                        screenStatus += CAN_DOWNLOAD + CAN_DOWNLOAD_AS
                             + CAN_DELETE + CAN_RENAME;
                    }//if
                }//if remoteViewer is active
                else if (localViewer.isActive()) {
                    screenStatus += LOCAL_ACTIVE;
                    if (localSelected) {
                        screenStatus += CAN_UPLOAD + CAN_UPLOAD_AS +
                          CAN_DELETE + CAN_RENAME;
                    }//if
                }//else if localViewer is active

                // Make-dir and change-dir are offered whenever either viewer has a selection,
                // whichever viewer is active.
                if (remoteSelected || localSelected) {
                    screenStatus += CAN_MAKEDIR + CAN_CHANGEDIR;
                }//if
            }//if

        // Screen listeners are told after every recomputation, even when nothing changed. They
        // read the new state back through checkStatus.
        fireScreenEvent();

        if (traceLevel >= 3) {
            traceMessage("viewerActionPerformed: <<");
        }
    }//enableMenuItems

    /**
     * Checks to see if the indicated status string applies to this screen.
     *
     * @param screenStatus The status string to check.
     * @return Whether the status applies to this screen.
     */
    public boolean checkStatus(Object screenStatus) {
        if (traceLevel >= 3) {
            traceMessage("checkStatus: >>");
        }

        boolean status = false;

         String screen = null;
         try {
             // A non-String argument fails the cast, is only traced, and leaves screen null, so
             // the method answers false.
             screen = (String)screenStatus;
         }catch(Exception e) {
         if (traceLevel >= 1) {
            traceMessage("Exception: " + e);
         }//if
         }//catch
        if ((screen == null) || (this.screenStatus == null)) {

            status = false;
        }
        else {
            // A query is a substring match against the chained status, not an exact token match.
            // ".CAN_DOWNLOAD" is therefore also true whenever ".CAN_DOWNLOAD_AS" is present. Those
            // two are always appended together.
            status =  this.screenStatus.indexOf(screen) >= 0;
        }

        if (traceLevel >= 3) {
            traceMessage("checkStatus: <<");
        }
        return status;
    }//checkStatus

    /**
     * Returns the active DirectoryViewer.
     */
    private DirectoryViewer getActiveViewer() {
        if (traceLevel >= 3) {
            traceMessage("getActiveViewer");
        }
        // The remote viewer counts as active whenever the local one is not, including when neither
        // is active after a disconnect.
        return (localViewer.isActive()) ? localViewer : remoteViewer;
    }//getActiveViewer

    /***************************************
     * Function: setConfirmation
     *
     *
     ***************************************/
    public void setConfirmation(boolean confirmation) {
        if (traceLevel >= 3) {
            traceMessage("setConfirmation: >>");
        }

        // The field and the bound confirmDelete property are both set. delete() reads only the
        // property, through isConfirmDelete.
        confirmBeforeDelete = confirmation;

        // So that the action will be recorded, set the property.
        try {
           setConfirmDelete(confirmation);
        }catch( PropertyVetoException pve) {
         if (traceLevel >= 1) {
            traceMessage("Exception: " + pve);
         }//if
        }//catch

        if (traceLevel >= 3) {
            traceMessage("setConfirmation: <<");
        }
    }//setConfirmation

    /**
     * Returns whether a confirmation appears before deleting a file.
     */
    public boolean getConfirmation() {
        return isConfirmDelete();
    }//getConfirmation

    /**
     * Sets the confirm delete bean property.
     * This bean property determines whether FTPManager will prompt for confirmation prior to deleting a file.
     *
     * <pre>
     * PROPERTY_NAME: confirmDelete
     * HELP_TOKEN:
     *
     * STATE:  EXPERT, BOUND
     *
     * DEFAULT: true
     *
     * Values:          true -- Prompts for confirmation before deleting a file
     *
     *                     false -- Doesn't prompt for confirmation before deleting a file
     *                 </pre>
     *
     * @param delete Whether to prompt for confirmation.
     * @see #isConfirmDelete
     */
    public void setConfirmDelete(boolean delete) throws PropertyVetoException {
        setBooleanProperty(CONFIRM_DELETE, delete);
    } //setConfirmDelete

    /**
     * Returns whether the file transfer operation is confirmed.
     * When true, a confirmation will appear when deleting a file.
     *
     * @return  The value: the default is true.
     * @see #setConfirmDelete
     */
    public boolean isConfirmDelete() {
        return getBooleanProperty(CONFIRM_DELETE);
    } //isConfirmDelete


    /**
     * Indicate to FTPManager how local and remote file clashes will be handled.
     * Possible values are (passed into the method as Strings):
     *
     * @param opr      -- OVERWRITE
     *                 Automatically overwrite all files without prompting.
     *                 Issue a status event identifying any files overwritten.
     *
     *                 -- PROMPT
     *                 Prompt the user to determine what to do with a file(s).
     *
     *                 -- SKIP
     *                 Automatically skip all files without prompting.
     *                 Issue a status event identifying any files given up on.
     *
     * <pre>
     * PROPERTY_NAME: opr
     * HELP_TOKEN:
     *
     * STATE:  EXPERT, REQUIRED, BOUND
	 * </pre>
     */
    public void setOPR(String opr) throws PropertyVetoException {
        // The value is not checked here. transferViewerEntries passes it to setFileExistsAction,
        // which ignores unknown values.
        setProperty(OPR, opr);
    } //setOPR

    /** Returns the current OPR value.
	 */
    public String getOPR() {
       return getProperty(OPR);
    }//getOPR



    /***************************************
     * Function: setLocalDirectory
     *
     ***************************************/
    public void setLocalDirectory(String ld) {
       if (localViewer != null) {
          localViewer.setDirectory(ld);
       }//if localvViewer set
    }//setLocalDirectory

    /***************************************
     * Function: setRemoteDirectory
     *
      ***************************************/
    public void setRemoteDirectory(String rd) {
       if (remoteViewer != null) {
          remoteViewer.setDirectory(rd);
       }//if remoteviewer set
    }//setRemoteDirectory

    /***************************************
     * Function: setLocalFileInfo
     *
     *
     ***************************************/
    public void setLocalFileInfo(Vector localFileInfo) {
       if (localViewer != null) {
          localViewer.setViewerEntries(localFileInfo);
       }//if localvViewer set
    }//setLocalFileInfo

    /***************************************
     * Function: setRemoteFileInfo
     *
     * Set the remote file info from the file list event.
     * For Arabic and Hebrew, the displayed file names are reordered,
     * shaped (Arabic) and stuffed with LRM marks; the original
     * name is kept as the entry's nameV.
     *
     ***************************************/
    public void setRemoteFileInfo(Vector remoteFileInfo) {

	// Bidi handling runs only when xferType is false and the UTF8Language property is AR or HE. A
	// missing UTF8Language property is not checked here.
	if (!super.getBooleanProperty("xferType")) {
		String language = super.getProperties().getProperty("UTF8Language");
		if (language.equals("AR") || language.equals("HE")) {

			int i;
			// The FileInfo objects are changed in place, so the caller's vector afterwards holds
			// display names in name and the host names in nameV.
			int numEntries = remoteFileInfo.size();
			for (i = 0; i < numEntries; i++) {
				FileInfo fi = (FileInfo)remoteFileInfo.elementAt(i);
				String name = fi.getName();
				char[] name2 = new char[name.length()];
				char[] nChar = name.toCharArray();
			    // Reordering is optional and governed by the BIDIreorder property, while shaping
			    // always happens for Arabic.
			    if (super.getBooleanProperty("BIDIreorder")) {
				   bidiOrder.order(inAttr, outAttr, nChar);
				}
				if (language.equals("AR")) {
				    bidiShape.shape(inAttr, outAttr, nChar);
					fi.setName(new String(addLRMs(nChar, 0, nChar.length, true)));
				}
				else {
					fi.setName(new String(addLRMs(nChar, 0, nChar.length, false)));
				}
				// nameV keeps the unaltered name. Transfer, rename and delete send nameV so the
				// host sees its own spelling.
				fi.setNameV(name);
				remoteFileInfo.setElementAt(fi, i);
			}
		}
	}

       if (remoteViewer != null) {
          remoteViewer.setViewerEntries(remoteFileInfo);
       }//if remoteviewer set
    }//setRemoteFileInfo

    /***** FTPCommandEvent - Add/Remove/Fire *********************/
    public void addFTPCommandListener(FTPCommandListener singleListener) {
         CommandListeners.addElement(singleListener);
    }//addFTPCommandListener

    public void removeFTPCommandListener(FTPCommandListener singleListener) {
         CommandListeners.removeElement(singleListener);
    }//removeFTPCommandListener


    /** Sends an FTPCommandEvent to the command listeners.
     * @see FTPCommandListener
     * @see FTPCommandEvent
     **/
    private void fireCommand(FTPCommandEvent fc) {
       if (traceLevel >= 3) {
          traceMessage("fireCommand: >>");
       }
       Vector l;
       // A null list means init has not run yet; the event is then dropped.
       if (CommandListeners != null) {
          synchronized(this) {
            // Each listener list is copied under the lock and called outside it, so a listener may
            // add or remove listeners during the call. Listeners are called from the last one
            // added to the first.
            l = (Vector) CommandListeners.clone();
         }//synchronized (this)
          for(int i = l.size() - 1; i >= 0; i--) {
            FTPCommandListener fl = (FTPCommandListener) l.elementAt(i);
            fl.command(fc);
          }//for
       }//if
       if (traceLevel >= 3) {
          traceMessage("fireCommand: <<");
       }
    }//fireCommand

    /**
     * Listeners are interested in the state of the screen
     */
    public void addFTPScreenListener(FTPScreenListener scren) {
         ftpScreenListeners.addElement(scren);
    }//addFTPScreenListener

    public void removeFTPScreenListener(FTPScreenListener scr) {
         ftpScreenListeners.removeElement(scr);
    }//removeFTPScreenListener

    /**************************************************
     * Function: FTPStatusListener
     *
     *
     ***************************************************/
    public void addFTPStatusListener(FTPStatusListener status) {
         ftpStatusListeners.addElement(status);
    }//addFTPStatusListener

    public void removeFTPStatusListener(FTPStatusListener status) {
         ftpStatusListeners.removeElement(status);
    }//removeFTPStatusListener

    /***************************************
     * Function: addFunctionListener
     *
     *
     ***************************************/
    public void addFunctionListener(FunctionListener fl) {
	  functionListeners.addElement(fl);
    }//addFunctionListener

    /***************************************
     * Function: removeFunctionListener
     *
     *
     ***************************************/
    public void removeFunctionListener(FunctionListener fl) {
      functionListeners.removeElement(fl);
    }//removeFunctionListener

    /***************************************
     * Function: fireFunctionEvent
     *
     * Create and send a FunctionEvent of type MENU_ACTION
     * to the FunctionListeners.
     * @param ae   The action event to forward to the listeners
     *
     ***************************************/
    private void fireFunctionEvent(ActionEvent ae) {
          if (traceLevel >= 3) {
          traceMessage("fireFunctionEvent: >>");
          }

        Vector l;
        if (functionListeners != null) {
            synchronized (this) {
                l = (Vector) functionListeners.clone();
            }
            for (int i=l.size()-1;i>=0;i--) {
                FunctionListener fl =
                    (FunctionListener) l.elementAt(i);
                // Every FunctionListener gets a MENU_ACTION event carrying the original action
                // command and modifiers.
                fl.HODFunction(new FunctionEvent(this,
                    FunctionEvent.MENU_ACTION,
                    ae.getActionCommand(),
                    ae.getModifiers(),
                    false));
            }
        }

        if (traceLevel >= 3) {
        traceMessage("functionEvent: <<");
        }
 } //fireFunctionEvent


    /***************************************
     * Function: fireFTPStatusEvent
     *
     *
     ***************************************/
    private void fireFTPStatusEvent(FTPStatusEvent stat) {

       Vector l;
       if (ftpStatusListeners != null) {
          synchronized(this) {
             l = (Vector) ftpStatusListeners.clone();
          }//synchronized
          // The source is overwritten with this screen, so listeners see the screen rather than
          // the original sender.
          stat.setSource(this);
          for(int i=l.size() - 1; i >= 0; i--) {
             FTPStatusListener fs = (FTPStatusListener) l.elementAt(i);
             fs.FTPStatus(stat);
          }//for
       }//if
    }//fireFTPStatusEvent

    /***************************************
     * Function: fireScreenEvent
     *
     * Notifies the FTPScreenListeners.
     *
     ***************************************/
    private void fireScreenEvent() {
     if (traceLevel >= 3) {
        traceMessage("fireScreenEvent: >>");
     }

       Vector l;
       if (ftpScreenListeners != null) {
          synchronized(this) {
             l = (Vector) ftpScreenListeners.clone();
          }//synchronized
          for(int i=l.size() - 1; i >= 0; i--) {
             FTPScreenListener ss = (FTPScreenListener) l.elementAt(i);
             ss.ftpScreenEvent(new FTPScreenEvent(this) );
          }//for
       }//if

     if (traceLevel >= 3) {
        traceMessage("fireScreenEvent: <<");
     }
    } //fireScreenEvent


    /***************************************
     * Function: makePopupMenus
     *
     *  This method creates the popup menus of the local and
     * remote viewers.  These menus allow the user to upload, download,
     * rename, delete, etc files easily.
     *
     *
     ***************************************/
    public void makePopupMenus() {
        if (traceLevel >= 3) {
            traceMessage("makePopupMenus: >>");
        }

        pmLocal = new HPopupMenu();
        pmRemote = new HPopupMenu();


        // Each popup menu needs its own item, so the add-to-transfer-list entry exists twice with
        // the same label.
        miAddToTransferList =  new HMenuItem(env.nls("MI_ADD_TO_TRANSFER_LIST"));
        miAddToTransferList2 =  new HMenuItem(env.nls("MI_ADD_TO_TRANSFER_LIST"));

        miUpload        = new HMenuItem(env.getMessage("ftp","FTPSCN_Upload"));
        miUploadAs      = new HMenuItem(env.getMessage("ftp","FTPSCN_Upload_As"));
        miDeleteLocal       = new HMenuItem(env.getMessage("ftp", "FTPSCN_Delete"));
        miRenameLocal       = new HMenuItem(env.getMessage("ftp", "FTPSCN_Rename"));
        miMkdirLocal        = new HMenuItem(env.getMessage("ftp", "FTPSCN_Mkdir"));

        miDownload      = new HMenuItem(env.getMessage("ftp", "FTPSCN_Download"));
        miDownloadAs    = new HMenuItem(env.getMessage("ftp","FTPSCN_Download_As"));
        miDeleteRemote      = new HMenuItem(env.getMessage("ftp", "FTPSCN_Delete"));
        miRenameRemote      = new HMenuItem(env.getMessage("ftp", "FTPSCN_Rename"));
        miMkdirRemote       = new HMenuItem(env.getMessage("ftp", "FTPSCN_Mkdir"));

        // Menu items are always created, but they are added and listened to only when the package
        // supports them. enableMenuItems still enables the ones that were not added.
        if (PkgCapability.hasSupport(120)) {
          pmLocal.add(miUpload);
          pmLocal.add(miUploadAs);
          miUpload.addActionListener(this);
          miUploadAs.addActionListener(this);
        }

        if (PkgCapability.hasSupport(126)) {
          pmLocal.add(miDeleteLocal);
          miDeleteLocal.addActionListener(this);
        }

        if (PkgCapability.hasSupport(127)) {
          pmLocal.add(miRenameLocal);
          miRenameLocal.addActionListener(this);
        }

        if (PkgCapability.hasSupport(128)) {
          pmLocal.add(miMkdirLocal);
          miMkdirLocal.addActionListener(this);
        }

        if (PkgCapability.hasSupport(142)) {
          pmLocal.add(miAddToTransferList);
          miAddToTransferList.addActionListener(this);
        }


        if (PkgCapability.hasSupport(121)) {
          pmRemote.add(miDownload);
          pmRemote.add(miDownloadAs);
          miDownload.addActionListener(this);
          miDownloadAs.addActionListener(this);
        }

        if (PkgCapability.hasSupport(126)) {
          pmRemote.add(miDeleteRemote);
          miDeleteRemote.addActionListener(this);
        }

        if (PkgCapability.hasSupport(127)) {
          pmRemote.add(miRenameRemote);
          miRenameRemote.addActionListener(this);
        }

        if (PkgCapability.hasSupport(128)) {
          pmRemote.add(miMkdirRemote);
          miMkdirRemote.addActionListener(this);
        }

        if (PkgCapability.hasSupport(142)) {
          pmRemote.add(miAddToTransferList2);
           miAddToTransferList2.addActionListener(this);
        }

        localViewer.setPopupMenu(pmLocal);
        remoteViewer.setPopupMenu(pmRemote);

        if (traceLevel >= 3) {
        traceMessage("makePopupMenus: <<");
        }
    }//makePopups

    /**
     * Change the cursor when we are in a busy state.
     */
    private void screenBusy() {
        if (traceLevel >= 3) {
            traceMessage("screenBusy: >>");
        }
        boolean busy = isScreenBusy();
        Frame f = AWTUtil.findParentFrame(this);
        // With no parent frame neither the frame cursor nor the viewers' busy cursors are changed.
        if (f != null) {
            if (busy) {
                AWTUtil.setWaitCursor(f);
            }//if busy
            else {
                AWTUtil.setReadyCursor(f);
            }//else
            // Now set the busy state for the individual viewers
            localViewer.setBusyCursor(busy);
            remoteViewer.setBusyCursor(busy);
        }

        if (traceLevel >= 3) {
            traceMessage("screenBusy: <<");
        }
    }                    //screenBusy

    /**
      * Transfer all the selected local files (upload).
      */
    public void upload() {
        if (traceLevel >= 3) {
            traceMessage("upload: >>");
        }

        // Get names of selected files
        transferViewerEntries(UPLOAD, localViewer.getSelectedViewerEntries(),
            remoteViewer.getViewerEntries());

        // Deselect all the files in the dir viewer
        deselectAll(false);

        // Dereference the dialogs to allow them to be garbage collected
        renameDialog = null;
        overwriteDialog = null;
        enabler = null;

        if (traceLevel >= 3) {
            traceMessage("upload: <<");
        }
    } //upload

    /**
      * Transfer the selected local files (upload), prompting for a
      * target name for each file.
      */
    public void uploadAs() {
        if (traceLevel >= 3) {
            traceMessage("uploadAs: >>");
        }

        int dir = UPLOAD;
        // rawmode is computed but unused in this method. Each file is sent on its own with mode
        // and a [from, to] pair.
        String rawmode = (dir == UPLOAD) ? "putFile&list" : "getFile&list";
        String mode = (dir == UPLOAD) ? "rPutFile" : "lGetFile";

        boolean cancelOperation = false;

        // A fresh enabler per call. FTPStatus starts it when the session reports PROE_NOT_BUSY,
        // which re-enables the dialogs held below.
        enabler = new DialogEnabler(this);
        // Whether a transfer command has been sent
        boolean confirmFirst = false;
        boolean firstTime = true;
        // Whether the previous file was skipped or canceled
        boolean skipped = false;

        Vector localList = localViewer.getSelectedViewerEntries();

        Vector remoteList = remoteViewer.getViewerEntries();

        Point p = (remote) ? remoteViewer.getCenterPoint() :
            remoteViewer.getCenterPoint();

        for (int i = 0; i < localList.size(); i++) {
            ViewerEntryInterface lfi = (ViewerEntryInterface) localList.elementAt(i);
            String fromName = lfi.getName();
            String toName;

            Frame hframe = AWTUtil.findParentFrame(this);

            overwriteDialog = new FTPOverwriteDialog(env, hframe);
            renameDialog = new HODGetNameDialog(env, hframe, "ftp", "FTPSCN_SaveAsTitle", "FTPSCN_Rename_HELP", true);
			renameDialog.setHelpContext(HID_FTP_RENAME_AS);
			renameDialog.pack();
			// Always center over the correct viewer.
			center(renameDialog, (dir == UPLOAD));


            renameDialog.setConfirmName(fromName);

            // Keep the dialog disabled until the session is no longer busy.
            if (confirmFirst && (!skipped)) {
                enableContainer(renameDialog, false);
            }
            renameDialog.show();
            boolean tryAgain = false;
            skipped = false;
            if (renameDialog.isOK()) {
                toName = renameDialog.getConfirmName();
                // With OVERWRITE the file is sent even on a collision; otherwise a collision leads
                // to the prompt or to a skip.
                if ( (!isCollision(toName, remoteList, dir))
                    || (fileExistsAction.equals(FEA_OVERWRITE)) ) {
                    // No filename collision here or 'OVERWRITE'
                    // no user interaction - send the file.
                    Vector selectedFile = new Vector(2);
                    selectedFile.addElement(fromName);
                    selectedFile.addElement(toName);
                    confirmFirst = true;
                    fireCommand(new FTPCommandEvent(this, mode,
                        selectedFile, true));
                    if (fileExistsAction.equals(FEA_OVERWRITE)) {
                        // The local filename collided with a remote filename
                        // and we were told to overwrite.
                        // Send a status message to the application.
                        if (isCollision(toName, remoteList, dir)) {
                            String argString[] = new String[1];
                            argString[0] = fromName;

                            fireFTPStatusEvent(new FTPStatusEvent(this,
                                "MSG_FILE_OVERWRITTEN",
                                "MSG_FILE_OVERWRITTEN", argString, 0));
                        }//if
                    }//if
                }//if
                else if (fileExistsAction.equals(FEA_PROMPT)) {
                    // There was a file name collision and we must prompt.
                    do {
                        tryAgain = false;
                        overwriteDialog = new FTPOverwriteDialog(env, hframe);
                        overwriteDialog.pack();

                        // Always place the center on the correct viewer.
                        center(overwriteDialog, (dir == UPLOAD));

                        overwriteDialog.setConfirmName(toName);
                        overwriteDialog.show();

                        if (overwriteDialog.isClobber()) {
                            Vector selectedFile = new Vector(2);
                            selectedFile.addElement(fromName);
                            selectedFile.addElement(toName);
                            confirmFirst = true;
                            fireCommand(new FTPCommandEvent(this, mode,
                                selectedFile, true));
                        }//if clobber
                        else if (overwriteDialog.isOK()) {
                            // See if there is a collision again...
                            toName = overwriteDialog.getConfirmName();
                            if (!isCollision(toName, remoteList, dir)) {
                                Vector selectedFile = new Vector(2);
                                selectedFile.addElement(fromName);
                                selectedFile.addElement(toName);
                                confirmFirst = true;
                                fireCommand(new FTPCommandEvent(this, mode,
                                    selectedFile, true));
                            }//if no collision
                            else {
                                tryAgain = true;
                            }//else
                        }//if
                        else if (overwriteDialog.isCanceled()) {
                            // Cancel leaves the prompt loop, but the outer loop over the selected
                            // files continues with the next file.
                            cancelOperation = true;
                            skipped = true;
                        }//if canceled
                        else {
                            // This file should not be sent.  Don't try again.
                            skipped = true;
                        }//else
                        } while (tryAgain && !(cancelOperation));

                    }//else collision
                else {
                    // Skip the file and send a status message
                    String argString[] = new String[1];
                    argString[0] = fromName;
                    skipped = true;
                    fireFTPStatusEvent(new FTPStatusEvent(this,
                        "MSG_FILE_SKIPPED",
                        "MSG_FILE_SKIPPED", argString, 0));
                }
   					 }//if IsOK
            else {
               skipped = true;
            }//else
         }//end outer for
        deselectAll(false);

        // Dereference the dialogs to allow them to be garbage collected
        renameDialog = null;
        overwriteDialog = null;
        enabler = null;

        if (traceLevel >= 3) {
            traceMessage("uploadAs: <<");
        }
    } //uploadAs


    /**
      * Transfers all the selected remote files (download).
      */
    public void download() {
        if (traceLevel >= 3) {
            traceMessage("download: >>");
        }

        // Get names of selected files
        transferViewerEntries(DOWNLOAD,
            remoteViewer.getSelectedViewerEntries(),
            localViewer.getViewerEntries());

        // Deselect all the files in the dir viewer
        deselectAll(true);

        // Dereference the dialogs to allow them to be garbage collected
        renameDialog = null;
        overwriteDialog = null;
        enabler = null;

        if (traceLevel >= 3) {
            traceMessage("download: <<");
        }
    } //download

    /***************************************
     * Function: downloadAs
     *
     * Transfers the selected remote files (download), prompting
     * for a target name for each file.
     *
     ***************************************/
    public void downloadAs() {
        if (traceLevel >= 3) {
            traceMessage("downloadAs: >>");
        }

        int dir = DOWNLOAD;
        String rawmode = (dir == UPLOAD) ? "putFile&list" : "getFile&list";
        String mode = (dir == UPLOAD) ? "rPutFile" : "lGetFile";

        boolean cancelOperation = false;

        enabler = new DialogEnabler(this);
        // Whether a transfer command has been sent
        boolean confirmFirst = false;
        // Whether the previous file was skipped or canceled
        boolean skipped = false;

        Vector remoteList = remoteViewer.getSelectedViewerEntries();

        Vector localList = localViewer.getViewerEntries();

        Point p = (remote) ? remoteViewer.getCenterPoint() :
            localViewer.getCenterPoint();

        for (int i = 0; i < remoteList.size(); i++) {
            ViewerEntryInterface rfi = (ViewerEntryInterface) remoteList.elementAt(i);
            String fromName = rfi.getNameV();
            boolean tryAgain = false;
            String toName;

            Frame hframe = AWTUtil.findParentFrame(this);

            renameDialog = new HODGetNameDialog(env, hframe, "ftp", "FTPSCN_SaveAsTitle", "FTPSCN_Rename_HELP", true);
			   renameDialog.setHelpContext(HID_FTP_RENAME_AS);
			   renameDialog.pack();
            // Always place the center on the correct viewer.
            center(renameDialog, (dir == UPLOAD));
            renameDialog.setConfirmName(fromName);

            // The name prompt is disabled only when a command has been sent and the previous file
            // was not skipped. After a skip the session has nothing new in progress, so the user
            // may answer at once.
            if (confirmFirst && (!skipped)) {
                enableContainer(renameDialog, false);
            }
            renameDialog.show();

            overwriteDialog = new FTPOverwriteDialog(env, hframe);

            // skipped describes only the current file. It is reset here after its name prompt has
            // been built from the previous file's value.
            skipped = false;
            if (renameDialog.isOK()) {
                toName = renameDialog.getConfirmName();
                if ( (!isCollision(toName, localList, dir))
                    || (fileExistsAction.equals(FEA_OVERWRITE)) ) {
                    // No filename collision here or 'OVERWRITE'
                    // no user interaction - get the file.
                    Vector selectedFile = new Vector(2);
                    selectedFile.addElement(fromName);
                    selectedFile.addElement(toName);
                    confirmFirst = true;
                    fireCommand(new FTPCommandEvent(this, mode,
                        selectedFile, true));
                    if (fileExistsAction.equals(FEA_OVERWRITE)) {
                        // The remote filename collided with a local filename
                        // and we were told to overwrite.
                        // Send a status message to the application.
                        if (isCollision(toName, localList, dir)) {
                            String argString[] = new String[1];
                            argString[0] = fromName;

                            fireFTPStatusEvent(new FTPStatusEvent(this,
                                "MSG_FILE_OVERWRITTEN",
                                "MSG_FILE_OVERWRITTEN", argString, 0));
                        }//if
                    }//if
                }//if no collision
                else if (fileExistsAction.equals(FEA_PROMPT)) {
                    // There was a file name collision and we must prompt.
                    do {

                        tryAgain = false;
                        overwriteDialog = new FTPOverwriteDialog(env, hframe);
                        overwriteDialog.pack();
                        // Always place the center on the correct viewer.
                        center(overwriteDialog, (dir == UPLOAD));

                        overwriteDialog.setConfirmName(toName);
                        overwriteDialog.show();

                        if (overwriteDialog.isClobber()) {
                        Vector selectedFile = new Vector(2);
                        selectedFile.addElement(fromName);
                        selectedFile.addElement(toName);
                        confirmFirst = true;
                        fireCommand(new FTPCommandEvent(this, mode,
                            selectedFile, true));
                        }//if clobber
                        else if (overwriteDialog.isOK()) {
                           // See if there is a collision again...
                           toName = overwriteDialog.getConfirmName();
                           if (!isCollision(toName, localList, dir)) {
                              Vector selectedFile = new Vector(2);
                              selectedFile.addElement(fromName);
                              selectedFile.addElement(toName);
                              confirmFirst = true;
                              fireCommand(new FTPCommandEvent(this, mode,
                              selectedFile, true));
                            }//if contains
                            else {                      // Try again...
                               tryAgain = true;
                            }//else
                        }//if OK pressed
                        else if (overwriteDialog.isCanceled()) {
                           // Cancel marks the file skipped and ends the prompt loop; the outer
                           // loop still moves on to the next selected file.
                           cancelOperation = true;
                           skipped = true;
                        }//if canceled
                        else {
                           // This file should not be received.  Don't try again.
                           skipped = true;
                        }//else
                    } while ( (tryAgain) && !
                        (cancelOperation));
                }//else collision
                else {
                    // Skip the file and send a status message
                    String argString[] = new String[1];
                    argString[0] = fromName;
                    skipped = true;
                    fireFTPStatusEvent(new FTPStatusEvent(this,
                        "MSG_FILE_SKIPPED",
                        "MSG_FILE_SKIPPED", argString, 0));
                }

            }//if FTPDialog.IsOK
            else {
               // Dismissing the name prompt without OK counts as a skip, so the next prompt opens
               // enabled.
               skipped = true;
            }//else
      }//end outer for
      deselectAll(true);

      // Dereference the dialogs to allow them to be garbage collected
      renameDialog = null;
      overwriteDialog = null;
      enabler = null;

      if (traceLevel >= 3) {
         traceMessage("downloadAs: <<");
      }

   }//downloadAs

    /***************************************
     * Function: enableContainer
     *
     * Enables or disables all of the elements of a
     * container, including any subcontainers.
     *
     ***************************************/
    private void enableContainer(Container c, boolean enable) {
        Component[] comp = c.getComponents();
        for (int e = 0; e < comp.length; e++) {
            comp[e].setEnabled(enable);
            if (comp[e] instanceof Container) {
                enableContainer((Container)comp[e], enable);
            }//if
        }//for
    }//enableContainer



    /**
     * Loops through the files, checks for collisions among the filenames,
     * prompts for new names, and sends off the transfer commands.
     * Works for upload and download.  Files without a collision (or
     * to be overwritten) are sent together in one command.
     */
    private void transferViewerEntries(int dir,
        Vector fileList,
        Vector opposingList) {
        if (traceLevel >= 3) {
            traceMessage("transferViewerEntries: >>");
        }
        boolean cancelAll = false;
        String rawmode = (dir == UPLOAD) ? "putFile&list" : "getFile&list";
        String mode = (dir == UPLOAD) ? "rPutFile" : "lGetFile";
        Frame hframe = null;
        String type = getOPR();

        //Set the file overwrite mode
        setFileExistsAction(type);

        // Loop variables
        int fileListSize = fileList.size();
        // Send these enmasse...
        Vector auto = new Vector(fileListSize);

        String[] argString;

        // Dialog initializations
        enabler = new DialogEnabler(this);
        // Whether a transfer command has been sent
        boolean commandSent = false;
        // Whether the last prompt skipped the file
        boolean skipped = false;
        // Overwrite-all and skip-all answers hold for the rest of this call only. While either is
        // set, no further dialog is shown for colliding files.
        boolean alwaysOverwrite = false;
        boolean neverOverwrite = false;
        for (int i = 0; i < fileListSize && !cancelAll; i++) {
            ViewerEntryInterface fi = (ViewerEntryInterface) fileList.elementAt(i);
            // The nameV of each entry is used for transfers. For Arabic or Hebrew remote lists,
            // setRemoteFileInfo keeps the unaltered host name there, while name holds the display
            // form.
            String fromName = fi.getNameV();

            if (isCollision(fromName, opposingList, dir)
                && !fileExistsAction.equals(FEA_OVERWRITE) ) {
                if (fileExistsAction.equals(FEA_PROMPT)) {
                String toName = fromName;
                boolean tryAgain = false;
                do {
                    hframe = null;
                    tryAgain = false;
                    // Prompt unless we overwrite everything or
                    // should never overwrite anything.
                    if (!alwaysOverwrite && !neverOverwrite) {
                        hframe = AWTUtil.findParentFrame(this);
                        overwriteDialog = new FTPOverwriteDialog(env, hframe);

                        overwriteDialog.pack();
                        center(overwriteDialog, (dir == UPLOAD));
                        overwriteDialog.setConfirmName(toName);

                        // Keep the dialog disabled until the session is no longer busy.
                        if (commandSent && (!skipped)) {
                           // After a command has been sent, the next prompt opens disabled so the
                           // user cannot answer before the session has finished the previous
                           // transfer. The DialogEnabler re-enables it once a PROE_NOT_BUSY status
                           // arrives. A prompt that follows a skip opens enabled, because nothing
                           // was sent.
                           enableContainer(overwriteDialog, false);
                        }
                        overwriteDialog.show();

                        if (overwriteDialog.isOverwriteAll()) {
                            alwaysOverwrite = true;
                        }                       //if overwriteAll
                        if (overwriteDialog.isSkipAll()) {
                            neverOverwrite = true;
                        }//if skipAll
                    }// if !alwaysOverwrite && !neverOverwrite

                    // Once skip-all is chosen every later collision counts as skipped, so the
                    // following prompt, if any, is not disabled.
                    skipped = neverOverwrite;
                    if (alwaysOverwrite) {
                        auto.addElement(fromName);
                        if (fileExistsAction.equals(FEA_OVERWRITE)) {
                            if (isCollision(fromName, opposingList, dir)) {
                                argString = new String[1];
                                argString[0] = fromName;
                                fireFTPStatusEvent(new FTPStatusEvent(this,
                                "MSG_FILE_OVERWRITTEN",
                                "MSG_FILE_OVERWRITTEN", argString, 0));
                            }//if
                        }//if

                    }//if
                    // Overwrite
                    else if (overwriteDialog.isClobber()) {
                        Vector selectedFile = new Vector(1);
                        selectedFile.addElement(toName);
                        commandSent = true;
                        // An overwrite of a single file is sent at once with rawmode and only the
                        // target name, not added to the batch.
                        fireCommand(new FTPCommandEvent(this, rawmode,
                            selectedFile, true));
                    }//if isClobber
                    else if (overwriteDialog.isOK()) {
                        // OK means test the new name again and prompt
                        // again if it collides too.
                        toName = overwriteDialog.getConfirmName();
                        if (!isCollision(toName, opposingList, dir)) {
                            Vector selectedFile = new Vector(2);
                            selectedFile.addElement(fromName);
                            selectedFile.addElement(toName);
                            commandSent = true;
                            fireCommand(new FTPCommandEvent(this, mode,
                            selectedFile, true));
                        }//if
                        else {
                            tryAgain = true;
                        }//else
                    }//if OK pressed
                    else if (overwriteDialog.isCanceled()) {
                        // Cancel ends the loop and also suppresses the batched command. Commands
                        // already fired for earlier files still stand.
                        cancelAll = true;
                    }//if canceled
                    else {
                        skipped = true;
                    }//else

                }while(tryAgain && !cancelAll);
                }
                else {
                    //Nothing to do but send a Skipped status message
                    //back to the terminal
                    argString = new String[1];
                    argString[0] = fromName;
                    // In SKIP mode a colliding file is left out and reported by status event, with
                    // no prompt.
                    fireFTPStatusEvent(new FTPStatusEvent(this,
                        "MSG_FILE_SKIPPED",
                        "MSG_FILE_SKIPPED", argString, 0));
                }
            } // if isCollision
            // No collision, just add file to the auto list
            else {
                auto.addElement(fromName);
                if (fileExistsAction.equals(FEA_OVERWRITE)) {
                    // The filename collided and we were told to overwrite.
                    // Send a status message to the application.
                    if (isCollision(fromName, opposingList, dir)) {
                        String argString2[] = new String[1];
                        argString2[0] = fromName;

                        fireFTPStatusEvent(new FTPStatusEvent(this,
                            "MSG_FILE_OVERWRITTEN",
                            "MSG_FILE_OVERWRITTEN", argString2, 0));
                    }//if
                }//if
            }//else noCollision
        } //for loop

        // Now send off enmasse
        if (auto.size() > 0 && (!cancelAll) ) {
            fireCommand(new FTPCommandEvent(this, rawmode, auto, true));
        }//if autoSend
        if (traceLevel >= 3) {
            traceMessage("transferViewerEntries: <<");
        }

    }//transferViewerEntries

    /*****
     * isCollision iterates through a ViewerEntryInterface object list and compares
     * the values to the name passed in.  If a name occurs in the list then
     * this returns true.  Otherwise it returns false.
     *
     *@param name  Name we are checking for
     *@param list  List of files to check
     *@param dir   UPLOAD or DOWNLOAD
     *@return boolean  true if the name is in the list, false otherwise
     */

    private boolean isCollision(String name, Vector list, int dir) {
        if (traceLevel >= 3) {
            traceMessage("isCollision: >>");
        }
        boolean occurs = false;
        Enumeration en = list.elements();
        //Start testing
        while ( (occurs == false) && en.hasMoreElements()) {
            ViewerEntryInterface vei = (ViewerEntryInterface) en.nextElement();
            // On unix case is significant for downloads
            if (BaseEnvironment.isUnix() && dir == DOWNLOAD) {
                occurs = name.equals(vei.getName());
            }//if
           else {
                occurs = (name.toUpperCase().equals
                    (vei.getName().toUpperCase()));
            }//else
        }//while
        if (traceLevel >= 3) {
            traceMessage("isCollision: <<");
        }
        return occurs;
    }//isCollision

    /***************************************
     * Function: rename
     *
     * Prompts for a new name for each selected entry and
     * sends a rename command.
     ***************************************/
    public void rename(boolean nowRemote) {
        if (traceLevel >= 3) {
            traceMessage("rename: >>");
        }

        // Each selected entry gets its own prompt. Cancel stops the remaining prompts, while
        // entries already renamed keep their commands.
        boolean cancelPressed = false;
        Vector list;
        if (nowRemote) {
            list = remoteViewer.getSelectedViewerEntries();
        }//if remote
        else {
            list = localViewer.getSelectedViewerEntries();
        }//else local
        Enumeration en = list.elements();
        while (en.hasMoreElements() && !cancelPressed) {
            ViewerEntryInterface rfi = (ViewerEntryInterface) en.nextElement();
            String fromName = rfi.getName();
            String toName = fromName;
             Frame hframe = AWTUtil.findParentFrame(this);
            HODGetNameDialog renameDialog =  new HODGetNameDialog(env, hframe, "ftp", "FTPSCN_RenameTitle","FTPSCN_Rename_HELP", true);
            renameDialog.setHelpContext(HID_FTP_RENAME);
            renameDialog.pack();
            center(renameDialog, nowRemote);
            renameDialog.setConfirmName(toName);
            renameDialog.show();
            // Check for cancel here.
            if (renameDialog.isCanceled()) {
                cancelPressed = true;
            }//if
            else if (renameDialog.isOK()) {
                toName = renameDialog.getConfirmName();
                Vector fileVec = new Vector(2);
                // The old name comes from nameV and the new name is used exactly as typed.
                fileVec.addElement(rfi.getNameV());
                fileVec.addElement(toName);
                fireCommand(new FTPCommandEvent(this, "rename&list",
                    fileVec, nowRemote));
            }//OK Pressed
        }//while
        // Deselect files in the selected viewer
        deselectAll(nowRemote);

        if (traceLevel >= 3) {
            traceMessage("rename: <<");
        }

    } //rename

    /** Deletes the selected files and directories.
     * @param nowRemote Whether deleting from the remote system.
     **/
    public void delete(boolean nowRemote) {
        if (traceLevel >= 3) {
            traceMessage("delete: >>");
        }

        Vector list;
        if (nowRemote) {
            list = remoteViewer.getSelectedViewerEntries();
        }
        else {
            list = localViewer.getSelectedViewerEntries();
        }


        int listSize = list.size();
        Vector fileVec = new Vector(listSize);
        boolean deleteAll = false;
        Vector dirVector = new Vector(listSize);
        int dirPos =0;
        for (int i = 0; i < listSize ; i++) {
            ViewerEntryInterface rfi = (ViewerEntryInterface)list.elementAt(i);
            Vector fileVec1 = new Vector(1);
            boolean shouldDeleteFile = false;

            // Entries of type 1 are confirmed with the file message and deleted with
            // deleteFile&list. All other types are confirmed with the directory message and
            // removed with removeDir.
            if (rfi.getType() == 1) {
                shouldDeleteFile = true;
                // A "remove all" answer turns off the prompt for the rest of this selection only.
                if (isConfirmDelete() && deleteAll == false) {
                  Frame hframe = AWTUtil.findParentFrame(this);

                    HODConfirmDialog cd =
                        new HODConfirmDialog(env, hframe, "ftp",
                        "FTPSCN_ConfirmTitle", "FTPSCN_ConfirmDeleteFile", true, true, true,false
                        );

                    cd.setHelpContext(HID_FTP_DELETE);
                    // Pack up the confirmation dialog
                    cd.pack();
                    center(cd, nowRemote);
                    cd.setConfirmName(rfi.getNameV());
                    cd.show();

                    shouldDeleteFile = cd.isOK();
                    // Whether the user chose to delete all without asking again
                    deleteAll = cd.isRemoveAll();
                    if (cd.isCanceled()) {
                        // Cancel stops the loop but keeps the entries confirmed so far; they are
                        // still deleted below.
                        break;
                    }//if canceled
                }//if confirmdelete
                if (shouldDeleteFile) {
                   fileVec.addElement(rfi.getNameV());
                }//if
            }//if file type
            else {
                shouldDeleteFile = true;
                if (isConfirmDelete() && deleteAll == false) {
                  Frame hframe = AWTUtil.findParentFrame(this);

                    HODConfirmDialog cd =
                        new HODConfirmDialog(env, hframe, "ftp",
                        "FTPSCN_ConfirmTitle", "FTPSCN_ConfirmDeleteDir", true, true, true,false
                        );
                    // Pack up the confirmation dialog
                    cd.setHelpContext(HID_FTP_DELETE);
                    cd.pack();
                    center(cd, nowRemote);
                    cd.setConfirmName(rfi.getNameV());
                    cd.show();

                    shouldDeleteFile = cd.isOK();
                    // Whether the user chose to delete all without asking again
                    deleteAll = cd.isRemoveAll();
                    if (cd.isCanceled()) {
                        break;
                    }//if canceled
                }//if confirmDelete
                if (shouldDeleteFile) {
                  // Directories keep their selection order, and the removeDir command is fired
                  // before the file delete command.
                  dirVector.insertElementAt(rfi.getNameV(), dirPos++);
					  deleteDirVector=true;
                }//if deleteDir
            }//else
        }//for
        if(deleteDirVector&&(dirVector.size() > 0)){
		  fireCommand(new FTPCommandEvent(this, "removeDir", dirVector, nowRemote));
		  deleteDirVector=false;
		}

        // The viewer is deselected only when files were deleted. A selection made only of
        // directories stays selected.
        if (fileVec.size() > 0) {
		  fireCommand(new FTPCommandEvent(this, "deleteFile&list", fileVec, nowRemote));
            // Deselect files in the viewer
            deselectAll(nowRemote);
        }//if FileVector not empty
        if (traceLevel >= 3) {
            traceMessage("delete: <<");
        }
    } //delete

    /**
     * Returns whether the remote viewer is active
     */
    public boolean isRemoteSelected() {
        return remoteViewer.isActive();
    }

    /**
     * Called from FTPTerminal to tell whether files can be added
     * to the transfer list.
	 *
	 * @param visible Whether the transfer list is visible.
     */
    public void setAddToTransferList(boolean visible) {
        // Only the enabled state of the add-to-transfer-list items depends on this flag; the items
        // are added to the menus in makePopupMenus.
        transferBarVisible = visible;
        enableMenuItems();
    }

    /**
     * Add selected files to transfer list.
     * Called from the FTPTerminal.
	 *
	 * @param terminal The terminal sending the message.
	 * @return Information from the selected files.
     */
    public Vector getFileEntries(FTPTerminal terminal) {
        String system = terminal.getFTPSession().getRemoteOperatingSystem();
        DirectoryViewer v = getActiveViewer();
        Vector sel = v.getSelectedViewerEntries();
        Vector list = new Vector();
        for (int i=0;i<sel.size();i++) {
            String[] fn = new String[3];
            ViewerEntryInterface rfi = (ViewerEntryInterface)sel.elementAt(i);
            String fromName = rfi.getName();
            String localPath = new String("\\");

            // fn[0] is the full local path. On Unix and Mac the name is appended with a single
            // "/". Example: "/home/u" gives "/home/u/a.txt", and "/home/u/" gives "/home/u/a.txt"
            // as well.
            if (BaseEnvironment.isUnix() || BaseEnvironment.isMac()) {
                int lpos = localViewer.getDirectory().lastIndexOf("/");
                if ((localViewer.getDirectory().length() - 1) == lpos) {
                    fn[0] = localViewer.getDirectory() + fromName;
                }//if
                else {
                    fn[0] = localViewer.getDirectory() + "/" + fromName;
                }//else
            }//if
            else {
                String tmpFileName = new String();
                String tmpLocalPath = new String();

                // On other platforms each "/" in the local directory becomes a backslash before
                // the name is appended. Example: "C:/tmp" becomes "C:\tmp", then "C:\tmp\a.txt".
                StringTokenizer st = new StringTokenizer
                    (localViewer.getDirectory(), "/", true);
                while (st.hasMoreTokens()) {
                    String curToken = st.nextToken();

                    if (curToken.equals("/")) {
                        curToken = localPath;
                        tmpFileName = tmpFileName +curToken;
                    }//if
                    else {
                        tmpFileName = tmpFileName +curToken;
                    }//else
                }//while

                int lpos = tmpFileName.lastIndexOf(localPath);

                if ((tmpFileName.length() - 1)  == lpos) {
                    fn[0] = tmpFileName + fromName;
                }//if
                else {
                    fn[0] = tmpFileName + localPath + fromName;
                }//else

            }//else


         // For an OS/400 host the loop ends at the first entry that is not of type 1, so later
         // selected entries are not returned. Entries collected before it are kept.
         if (system.equalsIgnoreCase("OS/400")) {
             // Stop at the first entry that is not a file.
         if (rfi.getType() != 1) {
                break;
         }//if
            fn[1] = remoteViewer.getDirectory() + "/" + fromName;
         }//if
         else if (system.equalsIgnoreCase("MVS_PDS")) {
              // For MVS_PDS the remote directory is wrapped in single quotes before the member
              // name. Example: directory X gives "'X'/a".
              fn[1] = "'" +remoteViewer.getDirectory() + "'/" + fromName;
         }//if
         else {
         int rpos = remoteViewer.getDirectory().lastIndexOf("/");

         if ((remoteViewer.getDirectory().length() - 1) == rpos) {
                    fn[1] = remoteViewer.getDirectory() + fromName;
               }//if
               else {
              fn[1] = remoteViewer.getDirectory() + "/" + fromName;
               }//else

         }//else
            // Fill in the transfer type
            String xferType = terminal.getDefaultMode();
            if (xferType.equals("ASCII")) {
                fn[2] = "ASCII";
            }
            else if (xferType.equals("BINARY")) {
                fn[2] = "Binary";
            }
            else {
                fn[2] = "Auto";
            }
            list.addElement(fn);
        }//for
        // The active viewer is cleared once its entries have been handed over.
        deselectAll();
        return list;
    } //getFileEntries


    /**
         * CD into the parent directory.
         * @param nowRemote Whether we're CDing in the remote file system.
         */
        public void chdirUp(boolean nowRemote) {
            if (traceLevel >= 3) {
                traceMessage("chdirUp: >>");
            }

            // ".." is sent as a change-dir so that the host or local system works out the parent;
            // no path is built here.
            Vector list = new Vector();
            String dir0 = new String("..");
            list.addElement(dir0);
            fireCommand(new FTPCommandEvent(this, "changeDir&list", list,
                nowRemote));

            if (traceLevel >= 3) {
                traceMessage("chdirUp: <<");
            }
        }//chdirUp

    /**
     * Retrieve a new directory.
     * @param prompt Whether the user should be prompted for the new directory name.
     * @param nowRemote Whether we're retrieving a new local or remote directory.
     */
    public void chdir(boolean prompt, boolean nowRemote) {
        if (traceLevel >= 3) {
            traceMessage("chdir: >>");
        }

        DirectoryViewer viewer = (nowRemote) ? remoteViewer : localViewer;

        boolean okPressed = true; // Whether OK button was pressed
        if (prompt) {
            //Display a dialog that allows the user to enter the directory name
            Frame hframe = AWTUtil.findParentFrame(this);

            HODGetNameDialog cdDialog = new HODGetNameDialog(env, hframe,
            "ftp", "FTPSCN_ChdirTitle", "FTPSCN_Chdir_HELP");
            cdDialog.setHelpContext(HID_FTP_CHANGE_DIR);
            cdDialog.pack();
            // Place the dialog at the correct coordinates
			   center(cdDialog, nowRemote);
            String s = viewer.getDirectory();
            ViewerEntryInterface rfi;
            if (nowRemote) {
                rfi = remoteViewer.getMostRecentClickedViewerEntry();
            } else {
                rfi = localViewer.getMostRecentClickedViewerEntry();
            }
            // For a type 0 entry that was clicked last, its name is appended to the current
            // directory to suggest where to go. A null clicked entry is not checked here.
            if (rfi.getType() == 0) {
                if (!s.endsWith("/")) {
                    s += "/";
                }
                s += rfi.getName();
            }
            cdDialog.setConfirmName(s);
            cdDialog.show();
            okPressed = cdDialog.isOK();
            if (okPressed) {
                String answer = cdDialog.getConfirmName();
                viewer.setDirectory(answer);
            }//if newDir
        }//if (prompt == true)
        if (okPressed) {
            String newDir = viewer.getDirectory().trim();
            int len = newDir.length();
            String drivePrefix = ":";
            // isDrive is true when the path starts with a letter A to Z followed by ':'. Example:
            // "c:/x" qualifies, and so does "d:".
            boolean isDrive = ((len > 0) && (newDir.indexOf(drivePrefix) == 1))
                && ((newDir.toUpperCase().substring(0, 1).compareTo("A") >= 0)
                && (newDir.toUpperCase().substring(0, 1).compareTo("Z") <= 0));

            // Trailing-slash rules. Local: "C:/dir/" becomes "C:/dir", while "C:/" (length 3)
            // keeps its slash as the drive root. Remote: "/a/" becomes "/a", while "/" alone is
            // kept.
            if (newDir.endsWith("/")) {
                // Strip the trailing separator
                int goUp = newDir.lastIndexOf("/");
                // A local path that ends in "/" but has no drive letter keeps its trailing slash.
                if (!nowRemote) {
                   if ( (isDrive) && (len > 3)) {
                      newDir = newDir.substring(0, goUp);
                     }
                }//!nowremote only case with drive letters
                else {
                   if (len > 1) {
                     newDir = newDir.substring(0, goUp);
                   }
                }
            }//if endsWith
            else {
                // Windows drive names alone need to have the "/" appended to them
                if ( (isDrive) && (len == 2)) { // A[:];
                    newDir = newDir + "/";
                }//if
            }
            if (nowRemote) {
                // Remote paths always use '/'. Local paths use the platform separator, so on
                // Windows "C:/dir" is sent as "C:\dir".
                newDir = newDir.replace(File.separatorChar, '/');
            }//if
            else {
                newDir = newDir.replace('/', File.separatorChar);
            }//else
            Vector list = new Vector();
            list.addElement(newDir);
            fireCommand(new FTPCommandEvent(this, "changeDir&list", list,
                nowRemote));
        }//if okPressed
        if (traceLevel >= 3) {
            traceMessage("chdir: <<");
        }
    } //chdir

    /**
      * Create a new local or remote directory.
     * @param nowRemote whether we were in the local or remote directory viewer
      */
    public void mkdir(boolean nowRemote) {
        if (traceLevel >= 3) {
            traceMessage("mkdir: >>");
        }

        DirectoryViewer viewer = (nowRemote) ? remoteViewer : localViewer;

        Vector list = new Vector();

        //Display a dialog that allows the user to enter the directory name

        Frame hframe = AWTUtil.findParentFrame(this);

        HODGetNameDialog mkdirDialog = new HODGetNameDialog(env, hframe,
            "ftp", "FTPSCN_MkdirTitle", "FTPSCN_Mkdir_HELP");
        mkdirDialog.setHelpContext(HID_FTP_CREATE_DIR);
        mkdirDialog.pack();
        // Place the dialog at the correct coordinates
		   center(mkdirDialog, nowRemote);

        // The prompt starts with the last directory name entered, which is an empty string until
        // the first mkdir.
        mkdirDialog.setConfirmName(lastMkdirString);
        mkdirDialog.show();
        if (mkdirDialog.isOK()) {
            mkdir(mkdirDialog.getConfirmName(), nowRemote);
        }//if ok

            if (traceLevel >= 3) {
                traceMessage("mkdir: <<");
            }
        }//mkdir

        /**
         * Make the directory on the local or remote system.
         *@param name name of the directory to make
         *@param nowRemote whether we are remote or local
         */
        private void mkdir(String name, boolean nowRemote) {
        if (traceLevel >= 3) {
            traceMessage("mkdir: >>");
        }

        Vector list = new Vector(1);
        if (nowRemote) {
            // Separators are normalised the same way as in chdir. The normalised name becomes the
            // default for the next mkdir prompt.
            name = name.replace(File.separatorChar, '/');
                lastMkdirString = name;
        }//if
        else {
            name = name.replace('/', File.separatorChar);
                lastMkdirString = name;
        }//else
            list.addElement(name);
            fireCommand(new FTPCommandEvent(this, "makeDir&list", list, nowRemote));

        if (traceLevel >= 3) {
            traceMessage("mkdir: <<");
        }
    } //mkdir

    /**
     * Select all the files in the current viewer.
     * Calls the method with the same name and a parameter.
     * @see #selectAll(boolean)
     * @see #deselectAll()
     */
    public void selectAll() {
        if (traceLevel >= 3) {
            traceMessage("selectAll: >>");
        }
        // The one-argument forms act on the remote viewer when it is active and otherwise on the
        // local viewer.
        selectAll(remoteViewer.isActive());
        if (traceLevel >= 3) {
            traceMessage("selectAll: >>");
        }
    }//selectAll

    /**
     * Deselect all the files in the active viewer.
     * Calls the private deselectAll(boolean).
     * @see #deselectAll(boolean)
     * @see #selectAll()
     */
    public void deselectAll() {
        if (traceLevel >= 3) {
            traceMessage("deselectAll: >>");
        }
        deselectAll(remoteViewer.isActive());
        if (traceLevel >= 3) {
            traceMessage("deselectAll: <<");
        }
    }//deselectAll

    /**
     * Selects all the files in the remote or local viewer.
     * @param nowRemote
     */
    private void selectAll(boolean nowRemote) {
        if (traceLevel >= 3) {
            traceMessage("selectAll: >>");
        }
        if (nowRemote) {
            remoteViewer.selectAll();
        }
        else {
            localViewer.selectAll();
        }

        enableMenuItems();

        if (traceLevel >= 3) {
            traceMessage("selectAll: <<");
        }
    }//selectAll

    /**
     * Deselects all the files in the remote or local viewer.
     * @param nowRemote
     */
    private void deselectAll(boolean nowRemote) {
        if (traceLevel >= 3) {
            traceMessage("deselectAll: >>");
        }
        if (nowRemote) {
            remoteViewer.deselectAll();
        }
        else {
            localViewer.deselectAll();
        }

        enableMenuItems();

        if (traceLevel >= 3) {
            traceMessage("deselectAll: <<");
        }
    }//deselectAll

    /**
     * Copy the selected items.  Not implemented.
     */
    public Object getCopyInfo() {
        FTPScreen.unfinished("getCopyInfo");
        return null;
    }//copy

    /**
     * Placeholder for paste.  Not implemented.
     */
    public void paste(String sourceClass, Object copyInfo) {
        FTPScreen.unfinished("paste");
    }//paste

    public void mkdir() {
      //Test for remote viewer active...
        mkdir(getActiveViewer() == remoteViewer);
    } //mkdir

    public void chdir() {
        chdir(true, getActiveViewer() == remoteViewer);
    }//chdir

    /**
     * Stop any file transfers that are in progress.
     */
    public void stopTransfer() {

        // abort is sent with no file list and the remote flag false.
        fireCommand(new FTPCommandEvent(this, "abort", null, false));
    }//stopTransfer

    /***************************************
     * Function: rename
     *
     *
     ***************************************/
    public void rename() {
        rename(getActiveViewer() == remoteViewer);
    }//rename

    /***************************************
     * Function: delete
     *
     *
     ***************************************/
    public void delete() {
      delete(getActiveViewer() == remoteViewer);
    }//delete


    /***************************************
     * Function: refresh
     *
     *
     ***************************************/
    public void refresh() {
      //Test for remote viewer active...
        fireCommand(new FTPCommandEvent(this, "fileList", null, getActiveViewer() == remoteViewer));
    }//refresh


    /**
     * Add text to the directory dialog.
     * This text will be displayed as a result of the remote directory command.
     */
    public void addDirectoryDialogText() {
        // Text is added only while the dialog is open and a remote list has been received. Each
        // raw listing line follows a header naming the current remote directory.
        if (remoteRawList != null && isDirectoryDialogShowing()) {
            String dirString = "";
            dirString = env.getMessage("ftp","FTPSCN_CurrentDir") +
                   "  " + remoteViewer.getDirectory().trim() + "\n";
            for (int i = 0; i < remoteRawList.size(); i++) {
                  dirString += (String)remoteRawList.elementAt(i) + "\n";
            }//for
             directoryDialog.addLine(dirString);
        }//if
    }//addDirectoryDialogText

    /**
     * Returns whether the directory dialog is visible.
     */
    private boolean isDirectoryDialogShowing() {
        boolean result = true;

        if (directoryDialog == null) {
            result = false;
        }//if
        else if (!(directoryDialog.isVisible())) {
            result = false;
        }//else
        return result;
    }//isDirectoryDialogShowing

    /** Shows the dialog containing information returned from the remote directory command.
     */
    public void showDirectoryDialogText() {
        // When the dialog is not open a new one is built each time, placed, shown, and then filled
        // from the last remote list.
        if (isDirectoryDialogShowing()) {
            directoryDialog.show();
        } else {
            createDirectoryDialog();
            directoryDialog.show();
            addDirectoryDialogText();
        }
    }

    /***************************************
     * Function: createDirectoryDialog
     *
     * Create the directoryDialog
     *
     ***************************************/
    private void createDirectoryDialog() {
        directoryDialog = new HostDirectoryDialog(env);

           // Center the Directory dialog between the viewers.
        String currentView = this.getView();
        Dimension maxDimension = directoryDialog.getToolkit().getScreenSize();
        Point remoteOrigin = remoteViewer.getCenterPoint();
        Point localOrigin = localViewer.getCenterPoint();

        int xp, yp;
        // Side by side, the dialog sits halfway between the two viewer centres horizontally, at
        // the remote viewer's height. Stacked, it sits halfway between them vertically. The same
        // offscreen fallback as in center follows.
        if (currentView.equals(SIDEBYSIDE)) {
           xp = (remoteOrigin.x + localOrigin.x) / 2;
           yp = remoteOrigin.y;
        }
        else {
           xp = remoteOrigin.x;
           yp = (remoteOrigin.y + localOrigin.y) / 2;
        }
        Point center = new Point(xp, yp);

           Dimension dialogSize = directoryDialog.getSize();
           // The following coordinates are the location of the
           // corners of the dialog centered on the panel.
           Point p0 = new Point(center.x - (dialogSize.width / 2),
                                center.y - (dialogSize.height / 2));
           Point p1 = new Point(p0.x + dialogSize.width,
                                p0.y);
           Point p2 = new Point(p0.x,
                                p0.y + dialogSize.height);
           Point p3 = new Point(p0.x + dialogSize.width,
                                p0.y + dialogSize.height);

           Rectangle screenRect = new Rectangle(0, 0,
                                          maxDimension.width,
                                          maxDimension.height);
           // If any of the corners are offscreen then center on
           // the screen.
           if (!(screenRect.contains(p0)) ||
            !(screenRect.contains(p1)) ||
            !(screenRect.contains(p2)) ||
            !(screenRect.contains(p3))) {
            center.x = maxDimension.width / 2;
            center.y = maxDimension.height / 2;
            //Now figure out here the top left corner...of where
            //the dialog begins.
            p0 = new Point(center.x - (dialogSize.width / 2),
                                center.y - (dialogSize.height / 2));
           }//if
           directoryDialog.setLocation(p0);
    }//createDirectoryDialog


    /**
     * Execute a quote command on the host.
     */
    public void quote(String command) {
        if (traceLevel >= 3) {
            traceMessage("quote: >>");
        }

        Vector list = new Vector(1);
        list.addElement(command);
        // Quote commands always go to the remote side. The text is kept so the next quote dialog
        // starts with it.
        fireCommand(new FTPCommandEvent(this, "quote", list, true));

        quoteCommand = command;

        if (traceLevel >= 3) {
            traceMessage("quote: <<");
        }
   } //quote

    /**
     * Allows the user to enter a quote command in a dialog and
     * sends it to the host.
     */
    public void quote() {
        if (traceLevel >= 3) {
            traceMessage("quote: >>");
        }
        Frame f = AWTUtil.findParentFrame(this);
        FTPGetQuoteCommand eqd = new FTPGetQuoteCommand(env, f);
        eqd.pack();
        AWTUtil.center(eqd, f);

        // Use the value from last time.
        eqd.setQuoteCommand(quoteCommand);
        eqd.show();

        if (eqd.isOK()) {
            // Store the command for the next time.
            quoteCommand = eqd.getQuoteCommand();
            quote(quoteCommand);
        }//if ok
        if (traceLevel >= 3) {
            traceMessage("quote: <<");
        }
    }//quote

    /**
     * Set the file overwrite mode to indicate how files that already exist
     * on the target are processed when files are transferred.
     * <p>
     * Possible values are FEA_OVERWRITE, FEA_PROMPT and FEA_SKIP.
     * </p>
	 *
	 * @param fileExistsAction The action to set.
     */
    public void setFileExistsAction(String fileExistsAction) {
        if (traceLevel >= 3) {
            traceMessage("setFileExistsAction: >>");
        }

        // The value is checked as a substring of the three keywords joined together, so
        // "OVERWRITE", "PROMPT" and "SKIP" all pass. Any other value is reported and the previous
        // action stays in force. Callers later compare with equals, so only the three exact
        // keywords select a branch.
        if ("OVERWRITEPROMPTSKIP".indexOf(fileExistsAction) >= 0) {
            this.fileExistsAction = fileExistsAction;
        } else {
            if (traceLevel >= 1) {
                traceMessage("FTPScreen: Unrecognized fileExistsAction.");
            }
            System.out.println("FTPScreen: Unrecognized fileExistsAction.");
        }//else
        if (traceLevel >= 3) {
            traceMessage("setFileExistsAction: <<");
        }
    }

    /**
     * Returns the current file overwrite mode.
     *
     * @see #setFileExistsAction
     */
    public String getFileExistsAction() {
        return fileExistsAction;
    }

    /**
     * Centers a window over a viewer in the FTPTerminal.
	 *
	 * @param d
	 *		The window to center.
	 * @param remote
	 * 		Whether the window will be centered to the remote viewer.
     */
    private void center(Window d, boolean remote) {
        if (traceLevel >= 3) {
            traceMessage("center: >>");
        }

        // A null window is reported and ignored rather than thrown.
        if ( d == null) {
         if (traceLevel >= 1) {
           traceMessage("FTPScreen: center called with null windowInstance.");
         }
         System.out.println("FTPScreen: center called with null windowInstance.");
         return;
      }//if

      DirectoryViewer vtmp = (remote) ? remoteViewer : localViewer;
      // The window is centred over the chosen viewer's centre point. If any corner would fall off
      // the screen, it is centred on the screen instead. Example: a 1024x768 screen and a 300x200
      // dialog give a top-left corner of (362, 284).
      Dimension maxDimension = d.getToolkit().getScreenSize();

      Point center = vtmp.getCenterPoint();
      // When the viewer gives no centre point the window keeps its current location.
      if (center != null) {
      Dimension dialogSize = d.getSize();
           // The following coordinates are the location of the
           // corners of the dialog centered on the viewer.
           Point p0 = new Point(center.x - (dialogSize.width / 2),
                                center.y - (dialogSize.height / 2));
           Point p1 = new Point(p0.x + dialogSize.width,
                                p0.y);
           Point p2 = new Point(p0.x,
                                p0.y + dialogSize.height);
           Point p3 = new Point(p0.x + dialogSize.width,
                                p0.y + dialogSize.height);

           Rectangle screenRect = new Rectangle(0, 0,
                                          maxDimension.width,
                                          maxDimension.height);
           // If any of the corners are offscreen then center on
           // the screen.
           if (!(screenRect.contains(p0)) ||
            !(screenRect.contains(p1)) ||
            !(screenRect.contains(p2)) ||
            !(screenRect.contains(p3))) {
            p0 = new Point(maxDimension.width / 2 - (dialogSize.width / 2),
                                maxDimension.height / 2 - (dialogSize.height / 2));
           }//if
           d.setLocation(p0);
      }//if center != null
      if (traceLevel >= 3) {
        traceMessage("center: <<");
      }
   }//center


    /**
     * Placeholder for routines that must still be implemented.
     *@param       fname
     *                  name of unimplemented routine, used in out
     *
     **/
    private static final void unfinished(String fname) {
        System.out.println("Function " + fname +
            " not yet implemented in FTPScreen.");
    }//unfinished

    /**
     * Inserts left-to-right marks (U+200E) before right-to-left characters
     * and after runs of them.  For Arabic text that holds no Arabic letters
     * or digits, the characters are returned unchanged.
     *
     *@param  data     the characters
     *@param  start    start of the sequence
     *@param  count    number of characters
     *@param  arabic   whether the text is Arabic
     *@return the characters with the marks inserted
     */
    public static char[] addLRMs(char data[],
       int start, int count, boolean arabic) {
       // Adds left-to-right marks (U+200E) around right-to-left characters so a name reads in the
       // right order inside left-to-right text. The result length varies and is never more than
       // count * 2, so callers must use the returned array, not data. Example with arabic false
       // and input "ab", where neither character is right-to-left: the buffer holds [LRM, 'a',
       // 'b'] and offset stays 1, so the result is "ab". With input "x" followed by one Hebrew
       // letter, the buffer holds [LRM, 'x', LRM, letter]. The insert sets offset to 0, so all
       // four characters are returned.
       boolean hasArabic = false;
       int end = start + count;
       // The shortcut runs only when the third character of java.version is not '1'. "1.1.8" skips
       // it, "1.8.0" runs it. It runs only for Arabic: text with no Arabic letter (U+0620 to
       // U+0653) and no Arabic-Indic digit (U+0660 to U+0669) is copied unchanged, with no marks.
       if ((System.getProperty("java.version").length() <= 2 || System.getProperty("java.version").charAt(2) != '1') && arabic) {
          for (int i = start; i < end; i++) {
             char c = data[i];
             if (c >= '\u0620' && c <= '\u0653' || c >= '\u0660' && c <= '\u0669') {
                hasArabic = true;
                break;
             }
          }
          if (!hasArabic) {
             // A plain copy of the count characters from start, so the caller never gets back the
             // same array as data.
             char[] result = new char[count];
             for (int i = 0; i < count; i++) {
                result[i] = data[start + i];
             }
             return result;
          }
       }
       // Worst case: every character is right-to-left or follows one, so each gets a mark in
       // front, plus the leading mark. That is count * 2 + 1. Example: 3 Hebrew letters need 1 + 3
       // * 2 = 7 slots.
       char[] buffer = new char[count * 2 + 1];
       int length = 0;
       buffer[length++] = '\u200e';
       // Whether the leading mark is dropped from the result
       int offset = 1;
       boolean previousRtl = false;
       for (int i = start; i < end; i++) {
          char c = data[i];
          // Hebrew, Arabic, Arabic presentation forms B (U+FE70 to U+FEFC) and the right-to-left
          // mark U+200F all count as right-to-left. The U+0620 to U+0652 and U+0660 to U+0669
          // ranges already fall inside the first two ranges.
          boolean rtl = c >= '\u0590' && c <= '\u065f' || c >= '\u066d' && c <= '\u06ef' || c == '\u200f'
                || c >= '\u0620' && c <= '\u0652' || c >= '\u0660' && c <= '\u0669'
                || c >= '\ufe70' && c <= '\ufefc';
          // A mark goes before each right-to-left character and before the first character after
          // one. A run like "HHx" with two Hebrew letters becomes LRM H LRM H LRM x, which closes
          // the run off from the text that follows.
          if (rtl || previousRtl) {
             buffer[length++] = '\u200e';
             offset = 0;
          }
          buffer[length++] = c;
          previousRtl = rtl;
       }
       // For Arabic the leading mark is always dropped, even when marks were inserted. A Hebrew
       // result keeps it whenever at least one mark was added.
       if (arabic) {
          offset = 1;
       }
       // length - offset is never negative: length is at least 1 because of the leading mark, and
       // offset is at most 1.
       char[] result = new char[length - offset];
       for (int i = 0; i < length - offset; i++) {
          result[i] = buffer[offset + i];
       }
       return result;
    }

   /**
    * Enables the rename and overwrite dialogs again after a short delay.
    */
   public static class DialogEnabler extends Thread {
      private final FTPScreen ftpScreen;

      public DialogEnabler(final FTPScreen screen) {
         super();
         this.ftpScreen = screen;
      }

      /**
       * The enabler is a Thread, but FTPStatus wraps it in a new Thread and starts that, so run
       * executes on the wrapper.
       */
      public void run() {
         try {
            // The pause gives the session time to settle after reporting not busy. An interrupt
            // only shortens the wait.
            Thread.sleep(250L);
         }catch (Exception e) {
            // Ignore.
         }

         // Fields are read at run time. Once a transfer method has set them to null at its end,
         // there is nothing left to enable.
         if (ftpScreen.renameDialog != null) {
            ftpScreen.enableContainer(ftpScreen.renameDialog, true);
         }
         if (ftpScreen.overwriteDialog != null) {
            ftpScreen.enableContainer(ftpScreen.overwriteDialog, true);
         }
      }
   }

  /**
    * In order to ensure that when keyboard navigation is available
    * the FTP beans remain accessible - Request the focus in the
    * local viewer.
    */
  public void requestFocus() {
      // Focus requests always go to the local viewer, whichever viewer is active.
      localViewer.requestFocus();
	}//requestFocus

	/**
    * Passes a gained focus on to the local viewer.
    */
   protected void  processFocusEvent(FocusEvent e) {
      // A focus gained by the screen itself is passed on to the local viewer so keyboard users
      // land in a file list. Other focus events are not passed to the superclass.
      if (e.getID() == FocusEvent.FOCUS_GAINED) {
         requestFocus();
      }//if
   }//processFocusEvent
}//FTPScreen
