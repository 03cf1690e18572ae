/*
 * Builds a file-transfer panel for one direction, either PC to host or host to PC, around an inner
 * DataPanelTransfer. It takes over that panel's PC and host file fields, browse buttons and
 * options button, and adds a clipboard picker. When one side's file name is known,
 * generateDefaultFileNames proposes the other side's name and transfer mode using separate rules
 * for the "OS/400", "MVS/TSO", "VM/CMS" and "CICS" host types. Each path that can complete or
 * clear a pair of names ends in filesSelected, which tells the single registered ActionListener
 * whether both fields are filled. Options strings are cached per mode and direction.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.FileInputTextField;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Serves as key, action, component, window and focus listener for its own widgets and dialogs.
 * Handlers tell sources apart by comparing event.getSource() with the fields below, so a widget or
 * dialog must be stored in its field before its first event can arrive.
 */
public class DataPanelFileTransfer extends DataPanel implements KeyListener, ActionListener,
                                                                ComponentListener, WindowListener,
                                                                FocusListener
{
    /**
     * Property key that carries the options string through getProperties and setProperties. The
     * cached value itself is stored under mode plus direction, e.g. "text" + "SEND" gives the key
     * "textSEND".
     */
    public static final String OPTIONS = "options";
    /**
     * Direction tags. The constructor fixes one of them into direction, and it is appended to the
     * mode string to form savedOptions keys.
     */
    public static final String RECEIVE = "RECEIVE";
    public static final String SEND = "SEND";
    /**
     * Key written into the Properties handed to setProperties, so the inner panel receives this
     * panel's direction.
     */
    public static final String DIRECTION = "direction";

    /**
     * Inner panel that owns the real data fields. This class fetches its widgets by keyword and
     * forwards properties and the FileTransfer object to it.
     */
    private DataPanelTransfer   dataPanelTransfer;
    private HButton             localFileBrowseButton;
    /**
     * Host browse button, shown as one card of comboPanel. It stays disabled until setParentFrame
     * supplies a frame.
     */
    public  HButton             hostFileBrowseDialog;
    private HButton             optionsButton;
    private HButton             clipboardButton;
    private HButton             optionsDialogOkButton;
    private HButton             optionsDialogCancelButton;
    private HTextField          optionsDialogTextField;
    /**
     * Composite PC file field. The constructor removes its own button handler so that
     * actionPerformed here does the browsing.
     */
    private FileInputTextField  localFile;
    /**
     * Composite host file field whose built-in button is replaced by comboPanel.
     */
    private FileInputTextField  hostFile;
    private HTextField          localFileTextField;
    private HTextField          hostFileTextField;
    /**
     * Owner for every dialog this panel opens. While it is null, the dialog buttons stay disabled.
     */
    private HFrame              parentFrame;

    private String              direction;
    /**
     * Prefix placed before generated names. When sending it is a host path such as "QGPL/"; when
     * receiving it is a PC directory. It is set by setSavedTargetPath, and
     * generateDefaultFileNames gives it a default for "OS/400".
     */
    private String              savedTargetPath;
    /**
     * Transfer mode choice whose value (such as "binary" or "text") is set together with each
     * generated name.
     */
    private DataChoice          dpftMode;

    /**
     * Open PC file dialog, or null when none is pending. A non-null value blocks a second browse
     * and marks that fileDialogClosed has not yet collected the result.
     */
    private HFileDialog         localFileDialog;
    private HDialog             optionsDialog;
	/**
	 * Window used only as the source of the closing event raised after the PC file dialog's show()
	 * returns.
	 */
	private HDialog             localFileDialogProxy;

    /**
     * Last directory chosen in the PC file dialog. It seeds the next dialog when the PC field is
     * empty.
     */
    private String              directory;
    /**
     * Single listener slot; addActionListener overwrites any earlier listener.
     */
    private ActionListener      actionListener;
    /**
     * True for send, false for receive. It decides which field is the source for generated names
     * and which field gets the focus listener.
     */
    private boolean             sendToHost;

    /**
     * Enabled states captured by disableGUI(true) and put back by disableGUI(false).
     */
    private boolean             localFileBrowseButtonState;
    private boolean             hostFileBrowseDialogState;
    private boolean             dpftModeState;
    private boolean             clipboardButtonState;
    private boolean             optionsButtonState;
    private boolean             localFileState;
    private boolean             hostFileState;

    private FileTransfer        fileTransfer;
    /**
     * Options strings keyed by mode plus direction, e.g. "binarySEND". A missing key falls back to
     * FileTransfer.getOptions.
     */
    private Hashtable           savedOptions;

    /**
     * Object passed, unread here, as the third constructor argument of the host browse dialog.
     */
    private Object              host;
    /**
     * Open host browse dialog, or null. While it is non-null, showHostBrowseDialog does nothing.
     */
    private Xfer5250Intf        xfer5250FileDialog;

    private Environment         env_;
    /**
     * Separator between library and file in "OS/400" names, kept in both string and char form.
     * set5250Separator changes the two together, and the OS/400 parsers use only the char.
     */
    private String              as400Separator = "/";
    private char                as400SeparatorChar = '/';

    /**
     * Switches comboPanel between an empty canvas, the host browse button and the clipboard
     * button.
     */
    private CardLayout          cardLayout;
    private HPanel              comboPanel;

	// clipboard
    String                      defaultClipboardDirectory;
    /**
     * Dialog created by buildClipboardGUI. showClipboardDialog and the clipboard OK handler both
     * need that call to have happened first.
     */
    private HDialog             clipboardDialog;
    private HTextField          clipboardDefaultDirectory;
    /**
     * List of clipboard lines, rebuilt each time showClipboardDialog runs.
     */
    private HList               clipboardTextArea;
    private HPanel              clipboardDefaultDirectoryPanel;
    private HPanel              clipboardButtonPanel;
    private HPanel              backgroundClipboardButtonPanel;
    private HPanel              clipboardPanel;
    private HPanel              clipboardTextFieldButtonPanel;
    private HLabel              clipboardTextFieldLabel;
    private HButton             okForClipboardButtonPanel;
    private HButton             cancelForClipboardButtonPanel;
    private HButton             helpForClipboardButtonPanel;

    /**
     * True only while the clipboard OK handler is running. It makes generateDefaultFileNames read
     * the host name from hostFileNameFromClipboard.
     */
    private boolean             clipBoardPasteActive;
    /**
     * True when the last clipboard OK had at least one line selected; Cancel resets it.
     */
    private boolean             clipBoardListAvailable;
    /**
     * Clipboard line currently being processed as a host file name.
     */
    private String              hostFileNameFromClipboard;
    /**
     * Platform file separator that is appended to the clipboard default directory.
     */
    private String              clipboardFileSeparator;
    

    /**
     * Builds the inner panel for the given type and direction, where mode true means send. It then
     * takes over the inner panel's options button and both file fields, and puts comboPanel in
     * place of the host field's button. The focus listener goes on the destination field, so
     * entering that field proposes a name derived from the source field.
     */
    public DataPanelFileTransfer(Environment env, int type, boolean mode)
    {
	    super(env);
        env_ = env;
        sendToHost = mode;

        savedOptions = new Hashtable();

        if(sendToHost) {
            direction = SEND;
        }
        else {
            direction = RECEIVE;
        }

        // Disabled until the parent frame is set
        hostFileBrowseDialog = new HButton(env.getMessage("filex", "KEY_BROWSE_DIALOG"));
        hostFileBrowseDialog.setEnabled(false);

        clipboardButton = new HButton(env.getMessage("filex", "KEY_CLIPBOARD_DIALOG"));
        clipboardButton.setEnabled(false);

        // Create combo panel
        cardLayout = new CardLayout();
        comboPanel = new HPanel(cardLayout);
        // CardLayout shows the first card added, so the panel starts with the empty canvas until
        // one of the Set...Visible methods switches it.
        comboPanel.add("Canvas", new HCanvas());
        comboPanel.add("BrowseButton", hostFileBrowseDialog);
        comboPanel.add("ClipboardButton", clipboardButton);

        // Preferred size of the three-card panel, reused for the PC browse button so that both
        // rows get equal buttons.
        Dimension d = comboPanel.getPreferredSize();

        clipBoardPasteActive = false;
        clipBoardListAvailable = false;

        dataPanelTransfer = new DataPanelTransfer(env, type, mode);
        // Looks up the options button by the keyword the inner panel registers and routes its
        // clicks and Enter key to this class.
        optionsButton = (HButton)dataPanelTransfer.getDataObject("optionsButton").getDataField();
        optionsButton.addActionListener(this);
        optionsButton.addKeyListener(this);
        optionsButton.setEnabled(true);

        localFile = (FileInputTextField)dataPanelTransfer.getDataObject("PCfileName").getDataField();
        localFileTextField = localFile.getTextField();
        localFileTextField.addKeyListener(this);
        localFileBrowseButton = localFile.getButton();
        localFileBrowseButton.setPreferredSize(d);

        // Replace FileInputTextField's own button handling with ours
        localFile.removeButtonActionListener();

        localFileBrowseButton.addActionListener(this);
        localFileBrowseButton.addKeyListener(this);
        // Kept disabled until setParentFrame supplies an owner, like the other dialog buttons.
        localFileBrowseButton.setEnabled(false);

        hostFile = (FileInputTextField)dataPanelTransfer.getDataObject("hostFileName").getDataField();
        hostFileTextField = hostFile.getTextField();
        hostFileTextField.addKeyListener(this);

        // remove the 'simple' button and add the combo panel
        hostFile.removeButton();
        // comboPanel takes the east slot that removeButton freed.
        hostFile.add(comboPanel, BorderLayout.EAST);

        // The DataChoice itself is kept, not its field, so that getValue and setValue can read and
        // write the mode string.
        dpftMode = (DataChoice)dataPanelTransfer.getDataObject("mode");

        // Sending puts the listener on the host field, so focusing it proposes a host name from
        // the PC path. Receiving puts it on the PC field, so focusing it proposes a PC name from
        // the host name.
        if(mode) {
            hostFileTextField.addFocusListener(this);
        }
        else {
            localFileTextField.addFocusListener(this);
        }

        this.setLayout(new BorderLayout());
        this.add("Center", dataPanelTransfer);
    }

    /**
     * Enables all four dialog buttons when a frame is given and disables them for null, since
     * every dialog here uses parentFrame as its owner.
     */
    public void setParentFrame(HFrame frame)
    {
        this.parentFrame = frame;
        localFileBrowseButton.setEnabled(frame != null);
        optionsButton.setEnabled(frame != null);
        hostFileBrowseDialog.setEnabled(frame != null);
        clipboardButton.setEnabled(frame != null);
    }

    /**
     * Casts to FileTransfer, so any other type throws ClassCastException. This object then
     * supplies the host type, default modes and default options.
     */
    public void setObject(Object object)
    {
        this.fileTransfer = (FileTransfer)object;
        this.dataPanelTransfer.setObject(object);
    }

    /**
     * Stored only so it can be passed to the host browse dialog's constructor.
     */
    public void set5250Host(Object h)
    {
        host = h;
    }

    public void set5250Separator(String newAs400Sep, char newAs400SepChar)
    {
        as400Separator = newAs400Sep;
        as400SeparatorChar = newAs400SepChar;
    }

    /**
     * Gives focus to the source field: the PC field when sending, the host field when receiving.
     */
    public void getFocus()
    {
        if(sendToHost) {
            localFileTextField.validate();
            localFileTextField.requestFocus();
        } else {
            hostFileTextField.validate();
            hostFileTextField.requestFocus();
        }
    }

    /**
     * Replaces the options cache with at most one entry. The key is the incoming "mode", or the
     * FileTransfer default mode for its host type, followed by direction. Direction and mode are
     * then written back into p before p goes to the inner panel and the superclass, so the
     * caller's object is changed. Example: mode "text" with an options value while sending gives a
     * single entry under "textSEND".
     */
    public void setProperties(Properties p)
    {
        String hostType;

        savedOptions = new Hashtable();
        hostType = p.getProperty("mode");
        if(hostType == null) {
            hostType = fileTransfer.getDefaultMode(fileTransfer.getHostType());
        }

        String options = p.getProperty( OPTIONS );
        if( ( options ) != null )
            savedOptions.put( hostType + direction, options );

        p.put(DIRECTION, direction);
        p.put("mode", hostType);
        dataPanelTransfer.setProperties(p);
        super.setProperties(p);
    }

    /**
     * Starts from the inner panel's properties and adds OPTIONS. It uses the cached string for the
     * current "mode" plus direction when one exists. Otherwise it asks FileTransfer for the
     * default, using the host type, the mode choice's value and direction.
     */
    public Properties getProperties()
    {
        Properties p;

        p = dataPanelTransfer.getProperties();
        if(savedOptions.get(p.get("mode") + direction) != null) {
            p.put(OPTIONS, savedOptions.get(p.get("mode") + direction));
        } else {
            p.put(OPTIONS, fileTransfer.getOptions(fileTransfer.getHostType(), dpftMode.getValue(), direction));
        }

        return(p);

    }

    /**
     * Delegates lookup to the inner panel, so callers get the same data objects the constructor
     * wired.
     */
    public Data getDataObject(String keyword)
    {
        return(dataPanelTransfer.getDataObject(keyword));
    }
    
    public  HButton getClipboardButton()
    {
    	return clipboardButton;
    }
    
    /**
     * Returns null until buildClipboardGUI creates the button; this class adds no listener to it.
     */
    public HButton getClipboardHelpButton()
    {
    	return helpForClipboardButtonPanel;
    }
    
    public HButton getHostBrowseButton()
    {
        return hostFileBrowseDialog;
    }
    
    /**
     * Shows the browse-button card, or the empty canvas when hidden. The clipboard button shares
     * comboPanel, so showing this card hides that one.
     */
    public void SetHostBrowseButtonVisible( boolean visible )
    {
        // layout manager will ensure appropriately buttons
        // are displayed      
        if(visible)
            cardLayout.show(comboPanel, "BrowseButton");
        else
            cardLayout.show(comboPanel, "Canvas") ; 

        hostFileBrowseDialog.setVisible(visible);
    }
    
    /**
     * Same card switch for the clipboard button. Hiding it shows the canvas even when the browse
     * card was the one showing.
     */
    public void SetClipBoardButtonVisible( boolean visible )
    {
        // layout manager will ensure appropriately buttons
        // are displayed        
        if(visible)
            cardLayout.show(comboPanel, "ClipboardButton");
        else
            cardLayout.show(comboPanel, "Canvas");         
        
        clipboardButton.setVisible(visible);
    }

    /**
     * Keeps one listener only; a second call drops the first.
     */
    public void addActionListener(ActionListener listener)
    {
        actionListener = listener;
    }

    /**
     * Clears the slot only when the given listener is the one stored.
     */
    public void removeActionListener(ActionListener listener)
    {
        if (actionListener == listener) {
            actionListener = null;
        }
    }

    /**
     * Sends "true" or "false" as the action command, with this panel as source. A listener must be
     * registered before this is called.
     */
    public void fireActionEvent(boolean enabled)
    {
        actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(enabled)));
    }

    /**
     * Collects the PC file dialog result once. Directory plus file name becomes the PC field text,
     * then defaults and listener state are refreshed. Both dialog fields are cleared and browsing
     * is enabled again. The method is reached from windowClosing, windowClosed and
     * componentHidden, and the null check makes every later notification for the same dialog do
     * nothing. A cancelled dialog, with a null directory or file, leaves the PC field unchanged.
     */
    private synchronized void fileDialogClosed()
    {
        if (localFileDialog != null) {
            directory = localFileDialog.getDirectory();
            String qualifiedFile = localFileDialog.getFile();

            if (directory != null && qualifiedFile != null) {
                localFile.setText(directory + qualifiedFile);
                // When sending, this fills the host name from the new PC path before the listener
                // is told, so the listener sees the completed pair.
                generateDefaultFileNames();
                filesSelected();
            }

            localFileDialog = null;
            localFileDialogProxy = null;
            localFileBrowseButton.setEnabled(true);
        }
    }

    // Shows the platform specific host file browse dialog, loaded by name
    public void showHostBrowseDialog()
    {
        // The dialog is built through reflection with the arguments (env, parentFrame, host,
        // current host field text, sendToHost). Only one instance exists at a time. Any exception
        // during loading or construction is printed, and no dialog appears.
        if (xfer5250FileDialog == null) {
            try {
                Object args [] = new Object[5];
                String hostFolder = hostFile.getText();
                args[0] = env;
                args[1] = parentFrame;
                args[2] = host;
                args[3] = hostFolder;
                args[4] = new Boolean(sendToHost);

                Class argClasses[] = new Class[5];
                // Each parameter Class is loaded once and then cached in the static fields.
                // classForName reports a missing class as NoClassDefFoundError, which is an Error,
                // not an Exception.
                argClasses[0] = (environmentClass != null) ? environmentClass:
                                (environmentClass = classForName("com.ibm.eNetwork.HOD.common.Environment"));
                argClasses[1] = (hostFrameClass != null) ? hostFrameClass:
                                (hostFrameClass = classForName("com.ibm.eNetwork.HOD.common.gui.HFrame"));
                argClasses[2] = (objectClass != null) ? objectClass:
                                (objectClass = classForName("java.lang.Object"));
                argClasses[3] = (stringClass != null) ? stringClass:
                                (stringClass = classForName("java.lang.String"));
                argClasses[4] = (booleanClass != null) ? booleanClass:
                                (booleanClass = classForName("java.lang.Boolean"));

                // The class named here must have a public constructor with exactly these five
                // parameter types, and it must implement Xfer5250Intf for the cast below.
                Class hostHDialogClass = Class.forName("com.ibm.eNetwork.beans.HOD.ft.ft5250.Xfer5250FileDialog");
                Constructor hostHDialogCons = hostHDialogClass.getConstructor(argClasses);

                xfer5250FileDialog = (Xfer5250Intf)hostHDialogCons.newInstance(args);

                // Both closing and hiding are watched, so hostFileBrowseDialogClosed runs on
                // whichever notification arrives first.
                xfer5250FileDialog.addWindowListener(this);
                xfer5250FileDialog.addComponentListener(this);

                xfer5250FileDialog.pack();
                AWTUtil.center(xfer5250FileDialog.getDialog());
                xfer5250FileDialog.show();
            }
            catch(Exception e) {
                System.out.println( "DataPanelFileTransfer::showHostBrowseDialog=> " + e);
            }
        }
    }

    /**
     * Copies the selected host file into the host field, proposes a PC name when receiving, and
     * notifies the listener. It then disposes the dialog and clears the field so another browse
     * can start. The null check lets repeated close notifications through only once.
     */
    private synchronized void hostFileBrowseDialogClosed()
    {
        if (xfer5250FileDialog != null) {
            String qualifiedFile = xfer5250FileDialog.getSelectedFile();
            if(qualifiedFile != null) {
                hostFile.setText(qualifiedFile);
                generateDefaultFileNames();
                filesSelected();
            }

            xfer5250FileDialog.dispose();
            xfer5250FileDialog = null;
        }
    }

    /**
     * Records the prefix used for generated names. With flag true while sending, it is the path
     * part of the host field for the current host type, e.g. "QGPL/" from "QGPL/text(report)".
     * While receiving, it is the directory part of the PC field, e.g. "C:\work\" from
     * "C:\work\a.txt" with "\" as separator. If the PC field has no directory, it becomes the
     * clipboard directory during a paste and null otherwise. flag false clears it.
     */
    public void setSavedTargetPath(boolean flag)
    {
        // Used for adding pcPath when clipboard used to pull hostPath
        String      pcPathFName;
        String[]    pieces;

        if (flag) {
            if (sendToHost) {
                savedTargetPath = getPathFromHostPathAndFName(hostFile.getText(), fileTransfer.getHostType());
            }
            else {
                pcPathFName = localFile.getText();
                // parsePCPathFName writes only slots 0 and 1; the third slot is not used.
                pieces = new String[3];

                parsePCPathFName(pcPathFName, pieces);
                if( pieces[0] == null) {
                    if( clipBoardPasteActive) {
                        // buildPCFileListFromSelectedClipboardEntries sets
                        // defaultClipboardDirectory before any paste reaches this point.
                        savedTargetPath = new String(defaultClipboardDirectory).trim();
                    }
                    else {
                        savedTargetPath = null;
                    }
                }
                else {
                    savedTargetPath = new String(pieces[0]).trim();
                }
            }
        }
        else {
            savedTargetPath = null;
        }
    }

    /**
     * Disables the seven interactive controls while remembering each one's enabled state, and
     * restores exactly those states when called with false. Calls must alternate true and false.
     * Two true calls in a row would record the already-disabled states, and the later restore
     * would then leave everything disabled.
     */
    public void disableGUI(boolean flag)
    {
        if (flag) {
            localFileBrowseButtonState = localFileBrowseButton.isEnabled();
            localFileBrowseButton.setEnabled(false);

            hostFileBrowseDialogState = hostFileBrowseDialog.isEnabled();
            hostFileBrowseDialog.setEnabled(false);

            optionsButtonState = optionsButton.isEnabled();
            optionsButton.setEnabled(false);

            clipboardButtonState = clipboardButton.isEnabled();
            clipboardButton.setEnabled(false);

            localFileState = localFile.isEnabled();
            localFile.setEnabled(false);

            hostFileState = hostFile.isEnabled();
            hostFile.setEnabled(false);

            dpftModeState = dpftMode.isEnabled();
            dpftMode.setEnabled(false);
        }
        else {
            localFileBrowseButton.setEnabled(localFileBrowseButtonState);
            hostFileBrowseDialog.setEnabled(hostFileBrowseDialogState);
            optionsButton.setEnabled(optionsButtonState);
            clipboardButton.setEnabled(clipboardButtonState);
            localFile.setEnabled(localFileState);
            hostFile.setEnabled(hostFileState);
            dpftMode.setEnabled(dpftModeState);
        }
    }

    /**
     * Dispatches by source: PC browse, options button, options OK and Cancel, clipboard OK and
     * Cancel. keyPressed calls it with events it builds itself when Enter is pressed. The options
     * and clipboard-OK tests form one else-if chain, while the browse and clipboard-Cancel tests
     * are separate ifs.
     */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == localFileBrowseButton) {

            // When receiving, the PC name is proposed from the host name first, so the save dialog
            // opens on it.
            if( !sendToHost) {
                generateDefaultFileNames();
            }

            // allow only one dialog at a time
            localFileBrowseButton.setEnabled(false);

            // A dialog is created only when none is pending; fileDialogClosed resets the field and
            // enables the button again.
            if (localFileDialog == null) {
                if (sendToHost) {
                    localFileDialog = new HFileDialog(parentFrame, env.getMessage("filex", "KEY_FILE_TO_SEND"), FileDialog.LOAD);
                }
                else {
                    localFileDialog = new HFileDialog(parentFrame , env.getMessage("filex", "KEY_FILE_TO_SAVE"), FileDialog.SAVE);
                }

                localFileDialogProxy  = new HDialog(parentFrame);

                String  pcPathFName = localFile.getText().trim();
                String  lastChar;

                // Seeds the dialog from the PC field. Text ending in the file separator or ':',
                // e.g. "C:\work\" or "C:", is treated as a directory; anything else is treated as
                // a file name. Empty text falls back to the last directory chosen.
                if (pcPathFName != null && pcPathFName.length() > 0) {
                    lastChar = pcPathFName.substring(pcPathFName.length() - 1);
                    if( !(lastChar.equals(System.getProperty("file.separator"))) &&
                        !(lastChar.equals(":"))) {
                        localFileDialog.setFile(pcPathFName);
                    }
                    else {
                        localFileDialog.setDirectory(pcPathFName);
                    }
                }
                else if (directory != null){
                    localFileDialog.setDirectory(directory);
                }

                localFileDialog.addComponentListener(this);

                localFileDialog.pack();
                localFileDialog.show();
                // Raised right after show() returns, with the proxy as source, so windowClosing
                // routes it to fileDialogClosed. The chosen file is therefore read by the same
                // code that handles a real close.
                windowClosing(new WindowEvent(localFileDialogProxy, WindowEvent.WINDOW_CLOSING));
            }
        }

        if (event.getSource() == optionsButton) {
            // A new options dialog and new OK and Cancel buttons are created on every click. The
            // fields are overwritten, so the handlers below match the latest dialog.
            optionsDialog = new HDialog(parentFrame, true);
            optionsDialog.setBackground(HSystemColor.control);
            optionsDialog.addWindowListener(this);
            optionsDialog.setTitle(env.getMessage("filex", "KEY_TRANSFER_OPTIONS"));

            // Fill-in dialog
            HCanvas canvas = new HCanvas();
            canvas.setSize(300, 10);
            canvas.setBackground(HSystemColor.control);
            optionsDialog.add("North", canvas);
            optionsDialogTextField = new HTextField();
            // Pre-fills the field with the cached options for the current mode and direction, or
            // with the FileTransfer default when nothing is cached.
            String tmpOptions = (String)savedOptions.get(dpftMode.getValue() + direction);
            if(tmpOptions == null) {
                tmpOptions = fileTransfer.getOptions(fileTransfer.getHostType(), dpftMode.getValue(), direction);
            }
            optionsDialogTextField.setText(tmpOptions);
            optionsDialogTextField.setAccessName( env.getMessage("filex", "KEY_TRANSFER_OPTIONS") );
            optionsDialogTextField.setAccessDesc( env.getMessage("filex", "KEY_TRANSFER_OPTIONS"));
            optionsDialog.add("Center", optionsDialogTextField);

            HPanel panel = new HPanel();
            optionsDialogOkButton = new HButton(env.getMessage("hod", "KEY_OK"));
            optionsDialogOkButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
            optionsDialogCancelButton = new HButton(env.getMessage("hod", "KEY_CANCEL"));
            optionsDialogCancelButton.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
            optionsDialogOkButton.addActionListener(this);
            optionsDialogCancelButton.addActionListener(this);
            optionsDialogOkButton.addKeyListener(this);
            optionsDialogCancelButton.addKeyListener(this);

            panel.add(optionsDialogOkButton);
            panel.add(optionsDialogCancelButton);

            optionsDialog.add("South", panel);
            optionsDialog.pack();
            AWTUtil.center(optionsDialog);
            optionsDialog.show();
        }
        else if (event.getSource() == optionsDialogOkButton) {
            // Stores the edited text under the current mode plus direction. getProperties returns
            // it while that mode stays selected; another mode uses its own entry or its default.
            savedOptions.put(dpftMode.getValue() + direction, optionsDialogTextField.getText());
            optionsDialog.dispose();
            processFocusEvent(new FocusEvent(this, FocusEvent.FOCUS_GAINED));
        }
        else if (event.getSource() == optionsDialogCancelButton) {
            optionsDialog.dispose();
            // simulate a focus gained event
            processFocusEvent(new FocusEvent(this, FocusEvent.FOCUS_GAINED));
        }
        else if(event.getSource() == okForClipboardButtonPanel) {
            // The flag must be true while the entries are processed, so that
            // generateDefaultFileNames takes each selected line as the host name.
            clipBoardPasteActive = true;
            buildPCFileListFromSelectedClipboardEntries();
            // prevent focus changes from affecting clipBoardPasteActive
            clipBoardPasteActive = false;
            clipboardDialog.dispose();
        }

        if(event.getSource() == cancelForClipboardButtonPanel) {
            // Cancel discards the earlier selection result, so isClipBoardListAvailable reports
            // false.
            clipBoardListAvailable = false;
            clipBoardPasteActive = false;
            // Terminate Dialog
            clipboardDialog.dispose();
        }
    }

    public void windowOpened(WindowEvent event)
    {
    }

    /**
     * Routes a close request to the handler for the tracked dialog it came from; the proxy counts
     * as the PC file dialog. The options and clipboard dialogs are only disposed, so the options
     * dialog's text is dropped unless OK stored it.
     */
    public void windowClosing(WindowEvent event)
    {
        if (event.getSource() == localFileDialog || event.getSource() == localFileDialogProxy) {
            fileDialogClosed();
        }
        else if ((Window)event.getSource() == xfer5250FileDialog) {
            hostFileBrowseDialogClosed();
        }
        else if ((Window)event.getSource() == optionsDialog) {
            optionsDialog.dispose();
        }
        else if ((Window)event.getSource() == clipboardDialog) {
            clipboardDialog.dispose();
        }
    }

    /**
     * Second route into the browse close handlers. Their null checks make a repeat after
     * windowClosing do nothing.
     */
    public void windowClosed(WindowEvent event)
    {
        if (event.getSource() == localFileDialog) {
            fileDialogClosed();
        }

        if ((Window)event.getSource() == xfer5250FileDialog) {
            hostFileBrowseDialogClosed();
        }
    }

    public void windowIconified(WindowEvent event)
    {
    }

    public void windowDeiconified(WindowEvent event)
    {
    }

    public void windowActivated(WindowEvent event)
    {
    }

    public void windowDeactivated(WindowEvent event)
    {
    }

    public void componentResized(ComponentEvent event)
    {
    }

    public void componentMoved(ComponentEvent event)
    {
    }

    public void componentShown(ComponentEvent event)
    {
    }

    /**
     * Hiding a browse dialog counts as closing it, which covers dialogs that are hidden rather
     * than closed.
     */
    public void componentHidden(ComponentEvent event)
    {
        if (event.getSource() == localFileDialog) {
            fileDialogClosed();
        }

        if ((Window)event.getSource() == xfer5250FileDialog) {
            hostFileBrowseDialogClosed();
        }
    }

    /**
     * Tells the listener true only when both fields hold non-blank text; PC "C:\a.txt" with host "
     * " gives false. It runs after each key release, browse result and generated name, so the
     * listener follows the current pair.
     */
    public void filesSelected()
    {
        String localFile = this.localFile.getText();
        String hostFile = this.hostFile.getText();

        if (localFile != null && hostFile != null) {
            if (!localFile.trim().equals("") && !hostFile.trim().equals("")) {
                // Files selected
                fireActionEvent(true);
            }
            else {
                // Not all files selected
                fireActionEvent(false);
            }
        }
        else {
            // No files selected
            fireActionEvent(false);
        }
    }

    public void keyTyped(KeyEvent event) {}

    /**
     * Makes Enter on any of the six buttons act like a click by building an ActionEvent with that
     * button as source. Other keys and other sources are ignored here.
     */
    public void keyPressed(KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {

            if (event.getSource() == localFileBrowseButton) {
                actionPerformed(new ActionEvent(localFileBrowseButton, ActionEvent.ACTION_PERFORMED, ""));
            }
            else if (event.getSource() == optionsButton) {
                actionPerformed(new ActionEvent(optionsButton, ActionEvent.ACTION_PERFORMED, ""));
            }
            else if (event.getSource() == optionsDialogOkButton) {
                actionPerformed(new ActionEvent(optionsDialogOkButton, ActionEvent.ACTION_PERFORMED, ""));
            }
            else if (event.getSource() == optionsDialogCancelButton) {
                actionPerformed(new ActionEvent(optionsDialogCancelButton, ActionEvent.ACTION_PERFORMED, ""));
            }
            else if(event.getSource() == okForClipboardButtonPanel) {
                actionPerformed(new ActionEvent(okForClipboardButtonPanel, ActionEvent.ACTION_PERFORMED, ""));
            }
            else if(event.getSource() == cancelForClipboardButtonPanel) {
                actionPerformed(new ActionEvent(cancelForClipboardButtonPanel, ActionEvent.ACTION_PERFORMED, ""));
            }
        }
    }

    /**
     * Each key released on a listened widget, including both file fields, checks again whether
     * both names are present.
     */
    public void keyReleased(KeyEvent event)
    {
        filesSelected();
    }

    public void focusGained(FocusEvent e)
    {
        // When focus is gained for either of the file fields
        // Generate default filenames.

        generateDefaultFileNames();
    }

    /**
     * Fills the empty side from the filled side and never overwrites text already present.
     * Sending: generateHostFName turns the PC path into a host name and mode, with savedTargetPath
     * as host prefix. Receiving: the parser for the host type turns the host name into a PC name
     * and mode, placed after savedTargetPath. Each successful fill ends in filesSelected.
     */
    public   void generateDefaultFileNames()
    {
        String hostFName;
        String pcPathFName;
        String parts        [];

        // if we send to the host and only the PC file name is filled in
        //      generate a hostFName from it
        // if we receive from the host and only the host file name
        // (or a clipboard entry) is given
        //      generate a pcFName from it
        // otherwise
        //      take no action

        hostFName = hostFile.getText();
        pcPathFName = localFile.getText();

        if(sendToHost) {  //send--------------

            if( pcPathFName == null ||
                pcPathFName.trim().length() == 0) {

                // We have no PC file name
                return;
            }

            if( hostFName != null &&
                hostFName.trim().length() != 0) {
                // hostFName present; return
                return;
            }

            // only the PC file name is present
            parts = new String[3];

            // default for OS400
            if( fileTransfer.getHostType().equals("OS/400") &&
                (savedTargetPath == null || savedTargetPath.length() <= 0)) {
                // With no saved host path, "OS/400" names get "QGPL" plus the separator as prefix,
                // e.g. "C:\work\report.txt" becomes "QGPL/text(report)" in text mode.
                savedTargetPath = "QGPL"+as400Separator;
            }
            // generate a hostFName
            generateHostFName(pcPathFName,
                              fileTransfer.getHostType(),
                              savedTargetPath,
                              parts);

            // parts[0] is null for an unknown host type and, for "VM/CMS" and "CICS", when the PC
            // path has no file name. In those cases nothing changes.
            if (parts[0] != null) {
                hostFile.setText(parts[0]);
                dpftMode.setValue(parts[1]);
                filesSelected();
            }
            return;
        }
        else { // Receive...........
            // when pasting from the clipboard use the clipboard entry
            // as the host file name

            if( clipBoardPasteActive) {
                // During a paste, the selected line replaces the host field and the PC name is
                // treated as empty, so a new PC name is generated for each line. This happens only
                // in the receive branch.
                hostFName = hostFileNameFromClipboard;
                hostFile.setText(hostFName);
                pcPathFName = "";
            }

            if( hostFName == null ||
                hostFName.trim().length() == 0) {

                // We have no Host file name
                return;
            }
            if( pcPathFName != null &&
                pcPathFName.trim().length() != 0) {
                // PC File name present; return
                return;
            }
            parts = new String[3];

            // Host types other than these four leave parts empty, so no PC name is made.
            if( fileTransfer.getHostType().equals("OS/400")) {
                generatePCFNameOS400(hostFName, parts);
            }
            else if(fileTransfer.getHostType().equals("MVS/TSO")) {
                generatePCFNameMVS(hostFName, parts);
            }
            else if(fileTransfer.getHostType().equals("VM/CMS")) {
                generatePCFNameVM(hostFName, parts);
            }
            else if(fileTransfer.getHostType().equals("CICS")) {
                generatePCFNameCICS(hostFName, parts);
            }

            // parts[1] holds the PC name. The parsers' parts[0] is not used here; the prefix comes
            // from savedTargetPath instead.
            if(parts[1] != null) {
                if( clipBoardPasteActive) {
                    // During a paste the prefix is recomputed from the PC field, which falls back
                    // to the clipboard directory when that field has no directory.
                    setSavedTargetPath(true);
                }

                if( savedTargetPath != null &&
                    savedTargetPath.length() > 0) {
                    // Example: "C:\work\" plus "report.txt" gives "C:\work\report.txt". No
                    // separator is inserted, so the prefix must end with one.
                    localFile.setText(savedTargetPath + parts[1]);
                }
                else {
                    localFile.setText(parts[1]);
                }

                dpftMode.setValue(parts[2]);
                filesSelected();
            }
            return;
        }
    }

    public void focusLost(FocusEvent e)
    {
    }
// ###########################################################
// # Private methods                                         # 
// ###########################################################

    private void parsePCPathFName(String pcPathFName, String[] pcPathFNParts)
    {
        //****
        // separate pcPathFName into drive:\path and a fname
        pcPathFNParts[0] = null;
        // Splits a PC path at the last file separator, or failing that at the first ':', into a
        // directory (including the separator) in slot 0 and a name in slot 1. With "\" as
        // separator: "C:\work\a.txt" gives "C:\work\" and "a.txt"; "C:a.txt" gives "C:" and
        // "a.txt"; "a.txt" gives null and "a.txt"; "C:\work\" gives "C:\work\" and "". Null or
        // empty input leaves both slots null.
        pcPathFNParts[1] = null;

        if (pcPathFName != null && pcPathFName.length() > 0) {
            int    indexBS = pcPathFName.lastIndexOf(System.getProperty("file.separator"));

            if( indexBS < 0) {
                indexBS = pcPathFName.indexOf(":");
                if( indexBS < 0) {
                    // no backslash found in pcPathFName ==> return fname only
                    pcPathFNParts[1] = new String(pcPathFName);
                    return;
                }
            }
            pcPathFNParts[0] = pcPathFName.substring(0, indexBS+1);  //includes BS

            if( !(pcPathFName.length() > (indexBS - 1)) ) {
                // not enough length to include fname ==> return drivepath only
                return;
            }
            pcPathFNParts[1] = pcPathFName.substring(indexBS+1);  //points past BS
        }
    }

    private void parsePCFName(String pcFName, String [] pcFNParts)
    {
        //****
        // separate pcFName into a fname and extension
        pcFNParts[0] = null;         //fname
        // Splits at the last dot into a name (slot 0) and an extension (slot 1). "a.tar.gz" gives
        // "a.tar" and "gz"; ".profile" gives null and "profile"; "notes." gives "notes" and null;
        // "README" gives "README" and null.
        pcFNParts[1] = null;         //extension

        if (pcFName != null && pcFName.length() > 0) {
            int    indexDot = pcFName.lastIndexOf(".");
            if( indexDot < 0) {

                // no dot found in pcFName ==> return fname only
                if( pcFName.length() >= 1) {
                    pcFNParts[0] = pcFName;
                }
                return;
            }
            if( indexDot == 0) {

                // dot as first character ==> return extension only
                if( pcFName.length() >= 1) {
                    pcFNParts[1] = pcFName.substring(1);
                }
                return;
            }

            // fname '.' extension style file name
            pcFNParts[0] = pcFName.substring(0, indexDot);
            if( !(pcFName.length() > (indexDot + 1)) ) {

                // not enough length to include extension ==> return fname only
                return;
            }
            pcFNParts[1] = pcFName.substring(indexDot+1);
        }
    }

    /**
     * Turns an "OS/400" name of the form [library/]type(member) into a PC name member.ext in slot
     * 1. Slot 0 gets the library with its separator and slot 2 the mode, which defaults to
     * "binary". Known types map to an extension and text mode: "QGPL/text(report)" gives
     * "report.txt", "qrpgsrc(pay)" gives "pay.rpg". A trailing BIN is stripped, so "exebin(prog)"
     * gives "prog.exe". Other types keep their name: "data(x)" gives "x.data".
     */
    private void generatePCFNameOS400(String   hostFName,
                                      String [] pcFNParts)
    {
        //****
        // propose a default pcFName from an OS400 hostFName

        pcFNParts[0] = null;         //name
        pcFNParts[1] = null;         //type
        pcFNParts[2] = "binary";       //mode

        if (hostFName != null && hostFName.length() > 0) {

            // separate the dir/library portion from the file portion
            int    indexSep = hostFName.indexOf(as400SeparatorChar);

            // A second separator means the name is not library/file, so nothing is proposed.
            if(indexSep != hostFName.lastIndexOf(as400SeparatorChar)) {
                // We have more than one separator character, return
                return;
            }

            String hostFNFileName = null;
            if (indexSep >= 0) {
                // 'separator' present
                pcFNParts[0] = hostFName.substring(0, indexSep+1);  //includes separator
                if( !(hostFName.length() > indexSep + 1)) {
                    // not enough length to include fname ==> return dirlib only
                    return;
                }
                hostFNFileName = hostFName.substring(indexSep+1);    //points after separator
            }
            else {     //no library specified
                hostFNFileName = new String(hostFName);
            }

            //separate file from extension
            int    indexLeftParen  = hostFNFileName.indexOf("(");
            int    indexRightParen = hostFNFileName.indexOf(")");
            // Requires exactly one '(' and one ')', in that order, with ')' as the last character;
            // "text(report)x" fails the test.
            if( !(indexLeftParen >= 0 &&
                  indexRightParen >= 0 &&
                  indexLeftParen == hostFNFileName.lastIndexOf("(") &&
                  indexRightParen == hostFNFileName.lastIndexOf(")") &&
                  indexLeftParen < hostFNFileName.lastIndexOf(")") &&
                  indexRightParen + 1 == hostFNFileName.length())) {

                // ')' present before '(' or no parens
                return;
            }

            // pull out the name and extension
            if( indexLeftParen == 0 ) {
                // A name starting with '(' has no type, so the member alone becomes the PC name:
                // "(report)" gives "report".
                pcFNParts[1] = hostFNFileName.substring(1, indexRightParen);
                return;
            }

            // "text()" has nothing between the parentheses and yields no PC name.
            if( !(indexLeftParen + 1 < indexRightParen)) {

                // nothing between parens
                return;
            }

            String partWithinParens = hostFNFileName.substring(indexLeftParen+1, indexRightParen);
            String preParenPart     = hostFNFileName.substring(0, indexLeftParen);

            // Determine the mode and the PC extension from the part
            // before the parens

            if( preParenPart != null) {
                if( preParenPart.toUpperCase().equals("TEXT")) {
                    preParenPart   = "txt";
                    pcFNParts[2] = "text";
                }
                else if( preParenPart.toUpperCase().equals("BIN")) {
                    // default file type is binary anyhow
                }
                else if( preParenPart.toUpperCase().equals("DOC")) {
                    pcFNParts[2] = "text";
                }
                else if( preParenPart.toUpperCase().equals("QRPGSRC")) {
                    preParenPart   = "rpg";
                    pcFNParts[2] = "text";
                }
                else if( preParenPart.toUpperCase().equals("QDDSSRC")) {
                    preParenPart   = "dds";
                    pcFNParts[2] = "text";
                }
                else if (preParenPart.toUpperCase().equals("QCLSRC")) {
                    preParenPart   = "cl";
                    pcFNParts[2] = "text";
                }
                else if (preParenPart.toUpperCase().equals("QCMDSRC")) {
                    preParenPart   = "cmd";
                    pcFNParts[2] = "text";
                }
                else if( preParenPart.toUpperCase().equals("QCSRC")) {
                    preParenPart   = "c";
                    pcFNParts[2] = "text";
                }
                else if( preParenPart.toUpperCase().equals("QPNLSRC")) {
                    preParenPart   = "pnl";
                    pcFNParts[2] = "text";
                }
                else if( !(preParenPart.length() > 3)) {
                    // too short for a trailing BIN
                }
                else if( preParenPart.substring(preParenPart.length()-3).toUpperCase().equals("BIN")) {

                    // trailing BIN indicates binary
                    preParenPart = preParenPart.substring(0, preParenPart.length() - 3); //strip BIN
                }
            }

            // Construct PCFileName from what we collected above.
            if((partWithinParens == null) && (preParenPart == null)) {
                pcFNParts[1] = ".";
            }
            else if( preParenPart == null) {
                pcFNParts[1] = partWithinParens + ".";
            }
            else {
                // Final form is member, a dot, then the mapped extension, e.g. "report" + "." +
                // "txt".
                pcFNParts[1] = partWithinParens + "." + preParenPart;
            }
        }
    }

    /**
     * Proposes a PC name from an "MVS/TSO" data set name. With a member in parentheses, the last
     * qualifier before '(' is the extension and the member is the name: "USER.DATA.text(report)"
     * gives "report.txt" in text mode. Without one, the path is removed and the dot splits name
     * from extension: "USER.REPORT.TEXT" gives path "USER" and "REPORT.txt". Slot 0 gets the path
     * from getPathFromHostPathAndFName.
     */
    private void generatePCFNameMVS(String   hostFName,
                                    String [] pcFNParts)
    {
        //****
        // propose a default pcFName from a MVS hostFName

        pcFNParts[0] = null;
        pcFNParts[1] = null;
        pcFNParts[2] = "binary";        //mode

        if( hostFName == null) {
            return;
        }

        hostFName = hostFName.trim();
        if( hostFName.length() <= 0) {
            return;
        }

        // path portion of the host file name
        pcFNParts[0] = getPathFromHostPathAndFName(hostFName, "MVS/TSO");

        String hostFNFileName = null;
        String pcFNFileName = null;
        String pcFNameExt = null;
        if (pcFNParts[0] == null) {
            hostFNFileName = hostFName.substring(0);
        }
        else {
            // A name no longer than its path leaves no file part, so only slot 0 is set.
            if(hostFName.length() <= pcFNParts[0].length()) {
                return;  //no fname present
            }
            // The +1 skips the dot that joins the path to the remaining qualifiers.
            hostFNFileName = hostFName.substring(pcFNParts[0].length()+1);
        }

        int    indexLeftParen  = hostFNFileName.indexOf("(");
        if(indexLeftParen >= 0) {
            int    indexRightParen = hostFNFileName.indexOf(")");
            // check for errors in finding left and right paren.
            if( indexLeftParen < 0 ||
                indexRightParen < 0 ||
                indexLeftParen != hostFNFileName.lastIndexOf("(") ||
                indexRightParen != hostFNFileName.lastIndexOf(")") ||
                indexLeftParen >= hostFNFileName.lastIndexOf(")") ||
                indexRightParen + 1 != hostFNFileName.length()) {

                return;
            }

            // pull out name between parens
            if(indexLeftParen == 0) {
                pcFNParts[1] = hostFNFileName.substring(1, indexRightParen);
                return;
            }
            // we have an extension then a name between parens
            if( !(indexLeftParen + 1 < indexRightParen)) {
                // nothing between parens
                return;
            }
            pcFNFileName = hostFNFileName.substring(indexLeftParen+1, indexRightParen);
            pcFNameExt = hostFNFileName.substring(0, indexLeftParen);
        }
        else {
            // look for '.'

            // strip surrounding quotes
            if(hostFName.startsWith("'") && hostFName.endsWith("'")) {
                // Quotes are removed only when the whole name is quoted. The leading quote may
                // already have gone with the path: "'USER.REPORT.TEXT'" leaves "REPORT.TEXT'" at
                // this point.
                if(hostFNFileName.startsWith("'")) {
                    hostFNFileName = hostFNFileName.substring(1);
                }
                if(hostFNFileName.endsWith("'")) {
                    hostFNFileName = hostFNFileName.substring(0, (hostFNFileName.length()-1));
                }
            }

            int    indexDot = hostFNFileName.indexOf(".");
            // allow generating pcFName with leading dot
            if(indexDot < 0) {
                // no dot found in pcFName ==> return none
                return;
            }
            if(indexDot == 0) {
                // extension only
                if(hostFNFileName.length() > 1) {
                    pcFNameExt = hostFNFileName.substring(1);
                }
            }
            else {
                pcFNFileName = hostFNFileName.substring(0, indexDot);
                // or trailing dot
                if( !(hostFNFileName.length() > indexDot+1)) {
                    // not enough length to include extension ==> return fname only
                }
                else {
                    pcFNameExt = hostFNFileName.substring(indexDot+1);
                }
          }
        }

        // Determine the mode and the PC extension

        if( pcFNameExt != null) {
            // TEXT becomes txt in text mode; DOC keeps its name but also switches to text; BIN and
            // other names stay binary. A longer name ending in BIN loses those letters, e.g.
            // "exebin" becomes "exe".
            if( pcFNameExt.toUpperCase().equals("TEXT")) {
                pcFNameExt   = "txt";
                pcFNParts[2] = "text";
            }
            else if( pcFNameExt.toUpperCase().equals("BIN")) {
                // default file type is binary anyhow
            }
            else if( pcFNameExt.toUpperCase().equals("DOC")) {
                pcFNParts[2] = "text";
            }
            else if( pcFNameExt.length() > 3){
                //
                // trailing BIN indicates binary => strip BIN
                if( pcFNameExt.substring(pcFNameExt.length() - 3).toUpperCase().equals("BIN")) {
                    pcFNameExt = pcFNameExt.substring(0, pcFNameExt.length() - 3);
                }
            }
        }

        // Construct PCFileName from what we collected above.
        // a trailing dot is appended afterwhich the file extension can be appended
        if( pcFNFileName == null &&
            pcFNameExt == null) {
            // A dot always sits between the parts, so a missing extension gives "REPORT." and a
            // missing name gives ".txt"; with neither, the result is just ".".
            pcFNParts[1] = ".";
        }
        else if( pcFNFileName == null) {
            if( pcFNameExt == null) {
                pcFNParts[1] = ".";
            }
            else {
                pcFNParts[1] = "." + pcFNameExt;
            }
        }
        else {
            if( pcFNameExt == null) {
                pcFNParts[1] = pcFNFileName + ".";
            }
            else {
                pcFNParts[1] = pcFNFileName + "." + pcFNameExt;
            }
        }
    }

    /**
     * Proposes a PC name from a blank-separated "VM/CMS" name "fname ftype [third]". "REPORT TEXT
     * A" gives "REPORT.txt" in text mode, with "A" in slot 0. A single token becomes the PC name
     * unchanged, in binary mode. A third token is stored only when nothing follows it.
     */
    private void generatePCFNameVM(String   hostFNameFromClipboard,
                                   String [] pcFNParts)
    {
        pcFNParts[0] = null;
        pcFNParts[1] = null;
        pcFNParts[2] = "binary";     //mode

        String  hostFName;
        String  fileType       = null;
        String  pcFileName     = null;
        String  remainder = null;
        int     tokenOffSet;

        if( hostFNameFromClipboard == null ||
            hostFNameFromClipboard.length() <= 0) {

            return;
        }

        // Trimming first stops leading blanks from counting as the first separator.
        hostFName = new String(hostFNameFromClipboard).trim();

        // split the hostFname at blanks:
        //  fname                  = fname
        //  fname fext             = fname.fext
        //  fname fext dirPath     = fname.fext, dirPath
        tokenOffSet = hostFName.indexOf(" ");
        if( tokenOffSet < 0) {
            // no blank found in hostFName ==> return fname only
            pcFNParts[1] = hostFName;
            return;
        }
        pcFileName = hostFName.substring(0, tokenOffSet);          //points to char before blank

        // look past blank to see what follows
        remainder = hostFName.substring(tokenOffSet + 1).trim();
        tokenOffSet = remainder.indexOf(" ");
        if( tokenOffSet < 0) {
            // no blank found after fname
            // must be a fileType or mode
            fileType = remainder;
        }
        else {
            // not just one other token present
            // 2nd token to be a fileType
            fileType = remainder.substring(0, tokenOffSet);
            String thirdToken = remainder.substring(tokenOffSet + 1);
            if (thirdToken != null) {
                thirdToken = thirdToken.trim();
                tokenOffSet = thirdToken.indexOf(" ");
                if( tokenOffSet < 0) {
                    pcFNParts[0] = thirdToken.trim();
                }
            }
        }

        // Determine the mode and the PC extension from the fileType

        if( fileType.toUpperCase().equals("TEXT")) {
            // Same mapping as the "MVS/TSO" parser, e.g. "EXEBIN" becomes "EXE" in binary mode.
            fileType = "txt";
            pcFNParts[2] = "text";
        }
        else if( fileType.toUpperCase().equals("BIN")) {
            // default file type is binary anyhow
        }
        else if( fileType.toUpperCase().equals("DOC")) {
            pcFNParts[2] = "text";
        }
        else if(fileType.length() > 3){
            //
            // trailing BIN indicates binary

            if( fileType.substring(fileType.length() - 3).toUpperCase().equals("BIN")) {

                // trailing BIN indicates binary
                fileType = fileType.substring(0, fileType.length() - 3); //strip BIN
            }
        }

        // Construct PCFileName from what we collected above.
        if( fileType == null) {
            pcFNParts[1] = pcFileName + ".";
        }
        else {
            pcFNParts[1] = pcFileName + "." + fileType;
        }
    }

    /**
     * Proposes a PC name for a "CICS" host name by appending "bin" with no dot, always in binary
     * mode: "myreport" gives "myreportbin". Slot 0 stays null.
     */
    private void generatePCFNameCICS(String   hostFNameFromClipboard,
                                     String [] pcFNParts)
    {
        pcFNParts[0] = null;
        pcFNParts[1] = null;
        pcFNParts[2] = "binary";      //mode

        if( hostFNameFromClipboard == null ||
            hostFNameFromClipboard.length() <= 0) {

            return;
        }

        String hostFName = new String(hostFNameFromClipboard);
        pcFNParts[1] = hostFName + "bin";
    }

    /**
     * Shortens a PC path for display. A file name longer than 24 characters becomes "...." plus
     * its last 20 characters. Otherwise the directories between the first and last separator
     * become "...": "C:\dir1\dir2\file.txt" gives "C:\...\file.txt". The path is returned
     * unchanged when the last separator is at most four characters past the first, e.g.
     * "C:\a\file.txt", or when there is no separator.
     */
    public String getShortPCPathFname(String longPCPathFName)
    {
    String pcPathFName = "";
    String fName       = "";
    String parts[]     = null;

    //****
    // separate drive:\path from fname
    parts = new String[2];
        pcPathFName = new String(longPCPathFName);
        parsePCPathFName(pcPathFName, parts);
    fName = parts[1];

        if( fName.length() > 24) {
            // A 30-character name keeps its characters 10 to 29, so the result is 24 characters
            // long.
            String shortString = "...." + fName.substring(fName.length() - 20);
            return shortString;
    }

    //****
        // if we get here, shorten the part between the first and the last
        // separator, i.e. x:\fname must pass untouched
        String  dirSep = System.getProperty("file.separator");
        int indexLeftBS  = longPCPathFName.indexOf(dirSep);
        int indexRightBS = longPCPathFName.lastIndexOf(dirSep);
    if( indexLeftBS >= 0 &&               //at least one BS found
            indexRightBS > 0 ){           //has leading D:? and trailing BS

            if( !(indexRightBS > indexLeftBS+4) ) {  //not D:\..\x
                return new String(longPCPathFName);
            }

        // truncate the part between leading and trailing BS
        return longPCPathFName.substring(0, indexLeftBS+1) + "..." + longPCPathFName.substring(indexRightBS);
    }

    return new String(longPCPathFName);
    }

    /**
     * Builds a host file name (slot 0) and mode (slot 1, default "binary") from a PC path, with
     * pathStart as host prefix. The name is split from its extension, trimmed to host limits, then
     * formatted per host type. "VM/CMS": "report.txt" gives "report text ". "MVS/TSO" with prefix
     * "USER.DATA" gives "USER.DATA.text(report)". "CICS": "my.report.txt" gives "myreport".
     * "OS/400" with "QGPL/" gives "QGPL/text(report)". Unknown host types leave slot 0 null.
     */
    private void generateHostFName(String   pcFNameFromBrowser,
                                   String   hostType,
                                   String   pathStart,
                                   String [] hostFNameArray)
    {
        //****
        // hostFNameArray[0] gets the host file name, hostFNameArray[1] the mode

        String  pcFileName = null;
        String  fileName = null;
        String  fileExtension = null;
        String  hostFName = null;
        String  tempString = null;

        String [] pcPathFNParts;

        hostFNameArray[0] = null;
        hostFNameArray[1] = "binary";

        //****
        // separate pcPathFName from pcFName
        pcPathFNParts = new String[2];
        // Only the file name is kept; the PC directory plays no part in the host name.
        parsePCPathFName(pcFNameFromBrowser, pcPathFNParts);
        if (pcPathFNParts[1] != null) {
            pcFileName = new String(pcPathFNParts[1]);
        }

        //****
        // separate fname from extension
        // does not check for extension length
        pcPathFNParts = new String[2];
        // A path ending in a separator gives an empty name, which leaves both parts null here.
        parsePCFName(pcFileName, pcPathFNParts);

        // Host limits are applied before formatting: for "VM/CMS", "very.long.name.txt" gets the
        // name "verylong", and every extension is cut to five characters.
        trimAndTruncatePCfileName(pcPathFNParts, hostType);

        if (pcPathFNParts[0] != null) {
            fileName = new String( pcPathFNParts[0]);
        }
        if (pcPathFNParts[1] != null) {
            fileExtension = new String( pcPathFNParts[1]);
        }

        if(hostType.equals("VM/CMS")) {
            //****
            // set return value and determine binary xfer for vm cms

            if (fileName != null) {
                // The blank separates the file name from the file type.
                hostFName = fileName + " ";     //trim() already done

                // Carefully determine filename.fileextension
                if (fileExtension == null) {                //always add bin, even if none av.
                    // A missing extension still gets the type "bin", so "README" gives "README bin
                    // ".
                    fileExtension = "bin";
                    hostFName = hostFName + fileExtension + " ";

                }
                else if (fileExtension.toUpperCase().equals("BIN")) {
                    hostFName = hostFName + fileExtension + " ";

                }
                else  if (fileExtension.toUpperCase().equals("DOC")) {
                    hostFName = hostFName + fileExtension + " ";
                    hostFNameArray[1] = "text";

                }
                else  if (fileExtension.toUpperCase().equals("TXT")) {
                    hostFName = hostFName + "text" + " ";
                    hostFNameArray[1] = "text";

                }
                else if (fileExtension.toUpperCase().equals("EXE")) {
                    hostFName = hostFName + "exebin" + " ";

                }
                else if (fileExtension.toUpperCase().equals("COM")) {
                    hostFName = hostFName + "combin" + " ";

                }
                else {
                    // Any other extension gets "bin" appended, so "archive.zip" gives "archive
                    // zipbin ".
                    hostFName = hostFName +
                        fileExtension +
                    "bin" +
                    " ";
                }

                // add default HostPath
                if( pathStart != null &&
                    pathStart.trim().length() > 0) {

                    // The extra blank puts two blanks between the file type and the path, e.g.
                    // "report text  A". getPathFromHostPathAndFName trims them when it reads the
                    // path back.
                    hostFName = hostFName + " " + pathStart.trim();
                }

                hostFNameArray[0] = hostFName;
            }
            return;
        }

        //****
        // set return value and determine binary xfer for MVS tso
        //
        if(hostType.equals("MVS/TSO")) {

            //mode's: dataset names are intelligent: .text and .bin
            //

            if (fileExtension == null) {
                tempString = "bin";
            }
            else if (fileExtension.toUpperCase().equals("TXT")) {
                tempString = "text";
                hostFNameArray[1] = "text";
            }
            else if (fileExtension.toUpperCase().equals("BIN")) {
                tempString = fileExtension;             //BIN
            }
            else if (fileExtension.toUpperCase().equals("DOC")) {
                tempString = fileExtension;
                hostFNameArray[1] = "text";
            }
            else {                              //unknown ext. add >bin
                tempString = fileExtension + "bin";
            }
            // With a prefix the result has the member form prefix.type(name), e.g.
            // "USER.DATA.text(report)", or "USER.DATA.text()" with no name. Without a prefix it is
            // name.type, e.g. "report.text".
            if( !(pathStart == null) &&
            pathStart.length() > 0) {
            // standard case should follow this logic
                if( fileName == null) {
                     hostFName = pathStart + "." + tempString + "()";
               }
                else {
                    hostFName = pathStart + "." + tempString + "(" + fileName + ")";
                }
            }
            else {
                    hostFName = fileName + "." + tempString;
            }
            hostFNameArray[0] = hostFName;

            return;
        }

        //****
        // set return value and determine binary xfer for CICS
        //
        if(hostType.equals("CICS")) {

            // "CICS" names carry no extension; TXT and DOC only switch the mode to text.
            if( (fileExtension != null) &&
                (fileExtension.toUpperCase().equals("TXT") ||
             fileExtension.toUpperCase().equals("DOC")) ){
                hostFNameArray[1] = "text";
            }

            if ((fileName != null)) {
                hostFName = fileName;                               //no ext
                if( !(pathStart == null) &&
                    pathStart.trim().length() > 0) {
                    // The prefix is joined directly, with no separator added.
                    hostFName = pathStart.trim() + hostFName;
                }

                hostFNameArray[0] = hostFName;
            }
            return;
        }

        //****
        // set return value and determine binary xfer for OS400
        //
        if(hostType.equals("OS/400")) {

            // Common source extensions map to source-file types in text mode, e.g. "rpg" to
            // "qrpgsrc" and "c" to "qcsrc". Unknown extensions get "bin" appended, e.g. "exe" to
            // "exebin".
            if( fileExtension == null) {
                tempString = "bin";
            }
            else if (fileExtension.toUpperCase().equals("TXT")) {

                tempString = "text";
                hostFNameArray[1] = "text";
            }
            else if (fileExtension.toUpperCase().equals("BIN")) {

                tempString = fileExtension;
            }
            else if (fileExtension.toUpperCase().equals("DOC")){

                tempString = fileExtension;
                hostFNameArray[1] = "text";
            }
            else if (fileExtension.toUpperCase().equals("RPG")){

                tempString = "qrpgsrc";
                hostFNameArray[1] = "text";
            }
            else if (fileExtension.toUpperCase().equals("DDS")){

                tempString = "qddssrc";
                hostFNameArray[1] = "text";
            }
            else if (fileExtension.toUpperCase().equals("CL")){
                tempString = "qclsrc";
                hostFNameArray[1] = "text";
            }
            else if (fileExtension.toUpperCase().equals("CMD")){
                tempString = "qcmdsrc";
                hostFNameArray[1] = "text";
            }
            else if (fileExtension.toUpperCase().equals("C")){
                tempString = "qcsrc";
                hostFNameArray[1] = "text";
            }
            else if (fileExtension.toUpperCase().equals("PNL")){
                tempString = "qpnlsrc";
                hostFNameArray[1] = "text";
            }
            else {
                tempString = fileExtension + "bin";
            }

            if (fileName == null) {
                hostFName = tempString + "()";
            }
            else {
                hostFName = tempString + "(" + fileName + ")";
            }

            // The prefix, e.g. "QGPL/", is joined directly, so it must already end with the
            // separator.
            if (pathStart != null) {
                hostFName = pathStart + hostFName;
            }

            hostFNameArray[0] = hostFName;
            return;
        }

    }

    /**
     * Extracts the host path so that later generated names can reuse it. "OS/400": text up to and
     * including a single separator ("QGPL/text(a)" gives "QGPL/"), else null. "MVS/TSO": with a
     * member, everything before the last dot ("USER.DATA.text(a)" gives "USER.DATA"); without one,
     * the name minus its last two qualifiers ("USER.REPORT.TEXT" gives "USER"), null with fewer
     * than three. "VM/CMS": whatever follows the second token. "CICS", other types and blank input
     * give null.
     */
    private String getPathFromHostPathAndFName(String  hostPathAndFName,
                                               String  hostType)
    {
        String quotedHostFName = null;
        if (hostPathAndFName != null && hostPathAndFName.trim().length() > 0) {
            quotedHostFName = new String(hostPathAndFName.trim());
        }
        else {
            return null;
        }

        String  hostPath       = null;

        if(hostType.equals("OS/400")) {

            //QGPL(FOO)--> null
            //QGPL/(FOO)--> QGPL/

            int    indexOfLeftBrac = quotedHostFName.indexOf(as400SeparatorChar);
            if( !(indexOfLeftBrac == quotedHostFName.lastIndexOf(as400SeparatorChar))) {

                // multiple separators
                return null;
            }

            if (indexOfLeftBrac >= 0) {
                hostPath = quotedHostFName.substring(0, indexOfLeftBrac+1).trim();  //include Sep char
            }
            return hostPath;
        }

        if(hostType.equals("MVS/TSO")) {

            // remove last ext. AND text between parens
            String hostFName = quotedHostFName;
            int      indexEnd;

            indexEnd = hostFName.lastIndexOf(".");          //before .ext
            if( indexEnd < 0) {

                // no dot found in hostFName ==> return none
                return null;
            }
            // A '(' at position 0 is treated as if there were no member.
            if( hostFName.indexOf("(") <= 0) {

                // no left paren
                if( indexEnd == hostFName.indexOf(".")) {   //no second extension

                    // gen of dir from a PCPath requires one.two style to get one part
                    return null;
                }
                // drop the last two qualifiers
                hostPath = hostFName.substring(0, hostFName.substring(0, indexEnd).lastIndexOf("."));
                return hostPath.trim();
            }
            else {
                // A dot at or after the '(' gives no path, e.g. "USER.DATA(a.b)".
                if( indexEnd >= hostFName.indexOf("(")) {

                    // dot present after left paren
                return null;
                }
            hostPath = hostFName.substring(0, indexEnd);
                return hostPath.trim();
            }
        }

        if(hostType.equals("VM/CMS")) {
            String hostPath1 = quotedHostFName.trim();
            int   indexEnd  = hostPath1.indexOf(" ");       //trailing extension blank
            if( indexEnd < 0) {
               return null;
            }
            // "REPORT TEXT A" first becomes "TEXT A" here; the second cut below leaves "A".
            hostPath1 = hostPath1.substring(indexEnd).trim();  //remove fname and leading blank
            if( hostPath1.length() == 0) {

                // file without extension was present
                return null;
            }
            indexEnd = hostPath1.indexOf(" ");
            if( indexEnd < 0) {

                // no second blank present
                return null;
            }
            hostPath = hostPath1.substring(indexEnd).trim();
            if( hostPath.length() == 0) {
                return null;
            }
            return hostPath.trim();
        }

        if(hostType.equals("CICS")) {
            hostPath = null;
            return hostPath;
        }

        return null;
    }

    /**
     * Fits a name and extension pair to host limits, in place. "VM/CMS" and "CICS": dots and
     * blanks are removed from the name and the result is cut to 8 characters. "MVS/TSO": blanks
     * are removed and each dot-separated qualifier is cut to 8, so "quarterly.statements" becomes
     * "quarterl.statemen". For every host type the extension loses its blanks and is cut to 5
     * characters, so "backup" becomes "backu".
     */
    private void trimAndTruncatePCfileName(String [] pcFNParts, String hostType)
    {
        StringTokenizer fileSeg;
        String fileName = "";
        String suffix  = "";

        if(hostType.equals("VM/CMS")) {
            if( pcFNParts[0] != null) {
                fileSeg = new StringTokenizer(pcFNParts[0], ". \t");
                while (fileSeg.hasMoreTokens()) {
                    fileName = fileName + fileSeg.nextToken();
                }
                if( fileName.length() > 8) {
                    pcFNParts[0] = fileName.substring(0, (8));
                }
                else {
                    pcFNParts[0] = fileName;
                }
            }
        }

        if(hostType.equals("MVS/TSO")) {

            if( pcFNParts[0] != null) {

                fileSeg = new StringTokenizer(pcFNParts[0], " \t");     //blank only!
                while(fileSeg.hasMoreTokens())
                {
                    fileName = fileName + (fileSeg.nextToken());       //blanks stripped
                }
                // StringTokenizer skips empty tokens, so consecutive dots collapse: "a..b" becomes
                // "a.b".
                fileSeg = new StringTokenizer(fileName, ".");
                fileName = "";
                while(fileSeg.hasMoreTokens())
                {
                    suffix = fileSeg.nextToken();
                    if( fileName.length() > 0) {
                        fileName = fileName + ".";
                    }
                    if( suffix.length() > 8) {
                        fileName = fileName + suffix.substring(0, (8));
                    }
                    else {
                        fileName = fileName + suffix;
                    }
                }
                pcFNParts[0] = fileName;
            }
        }

        if(hostType.equals("CICS")) {

            if( pcFNParts[0] != null) {
                fileSeg = new StringTokenizer(pcFNParts[0], ". \t");
                while (fileSeg.hasMoreTokens()) {
                    fileName = fileName + fileSeg.nextToken();
                }
                if( fileName.length() > 8) {
                    pcFNParts[0] = fileName.substring(0, (8));
                }
                else {
                    pcFNParts[0] = fileName;
                }
            }
        }

        // Reset because the name branches above reuse suffix.
        suffix  = "";
        if(pcFNParts[1] != null) {
            fileSeg = new StringTokenizer(pcFNParts[1], " \t");

            while (fileSeg.hasMoreTokens()) {
                suffix = suffix + fileSeg.nextToken();
            }
            if( suffix.length() > 5) {
                pcFNParts[1] = suffix.substring(0, (5));
            }
            else {
                pcFNParts[1] = suffix;
            }
        }
        return;
    }

//***************************
//       Clipboard specific
//***************************
    public void showClipboardDialog()
    {
        // Needs buildClipboardGUI to have created clipboardDialog. Each call clears both file
        // fields and rebuilds the list from the current system clipboard before showing the
        // dialog.
        fillClipboardList();
        clipboardDialog.pack();
        AWTUtil.center(clipboardDialog);
        clipboardDialog.show();
    }

  /**
   * Creates the clipboard dialog: a default-directory field above OK, Cancel and Help buttons,
   * with the list added later by fillClipboardList. The directory starts as
   * BaseEnvironment.getUserDirProperty, cut to its parent on Windows ("C:\Users\me\app" gives
   * "C:\Users\me"). The field savedTargetPath replaces it when set; the local variable of the same
   * name hides that field. OK and Cancel route to actionPerformed, while Help gets no listener
   * here.
   */
  public void buildClipboardGUI()
  {
    clipboardTextFieldLabel = new HLabel(env.getMessage("filex", "KEY_DEFAULT_CLIPBOARD_DIRECTORY"));
    String savedTargetPath = BaseEnvironment.getUserDirProperty();
    clipboardFileSeparator = System.getProperty("file.separator");
    if (savedTargetPath == null)   savedTargetPath = "";
    if (BaseEnvironment.isWindows()) {
        savedTargetPath = savedTargetPath.substring(0,
                          savedTargetPath.lastIndexOf(clipboardFileSeparator));
    }
    if (this.savedTargetPath != null && !this.savedTargetPath.equals("")) {
      savedTargetPath = this.savedTargetPath;
    }
    clipboardDefaultDirectory = new HTextField(savedTargetPath);
    clipboardTextFieldButtonPanel = new HPanel(new BorderLayout());
    clipboardTextFieldButtonPanel.setLayout(new BorderLayout());
    clipboardDialog = new HDialog(parentFrame, true);
    clipboardDialog.setLayout(new BorderLayout());
    clipboardDialog.setBackground(HSystemColor.control);
    clipboardDialog.addWindowListener(this);
    clipboardDialog.setTitle(env.getMessage("filex", "KEY_CLIPBOARD_DIALOG_TITLE"));
    HCanvas canvas = new HCanvas();
    clipboardButtonPanel=new HPanel(new FlowLayout());
    clipboardDefaultDirectoryPanel=new HPanel(new BorderLayout());
    // build clipboardButtonPanel

    okForClipboardButtonPanel = new HButton(env.getMessage("hod","KEY_OK"));
    cancelForClipboardButtonPanel = new HButton(env.getMessage("hod","KEY_CANCEL"));
    helpForClipboardButtonPanel = new HButton(env.getMessage("hod","KEY_HELP"));
    okForClipboardButtonPanel.addActionListener(this);
    cancelForClipboardButtonPanel.addActionListener(this);
    okForClipboardButtonPanel.addKeyListener(this);
    cancelForClipboardButtonPanel.addKeyListener(this);
      clipboardButtonPanel.add(okForClipboardButtonPanel);
      clipboardButtonPanel.add(cancelForClipboardButtonPanel);
      clipboardButtonPanel.add(helpForClipboardButtonPanel);
    // Build clipboardDefaultDirectoryPanel
    clipboardDefaultDirectoryPanel.add("North",clipboardTextFieldLabel);
    clipboardDefaultDirectoryPanel.add("South",clipboardDefaultDirectory);
    // build clipboardTextFieldButtonPanel
    clipboardTextFieldButtonPanel.add("Center",clipboardDefaultDirectoryPanel);
    clipboardTextFieldButtonPanel.add("South", clipboardButtonPanel);
    // Build clipboardDialog
    clipboardDialog.setSize(clipboardDialog.getPreferredSize());
    clipboardDialog.add("South", clipboardTextFieldButtonPanel);
    clipboardDialog.add("East", canvas);
    clipboardDialog.add("West", canvas);
  }

  /**
   * Replaces any earlier list with one item per non-empty clipboard line, since the tokenizer
   * skips empty lines. The row count is the line count clamped: 30 lines give 20 rows and 2 lines
   * give 5. The first item is preselected so OK works without a click.
   */
  private void fillClipboardList()
  {
    localFile.setText("");
    hostFile.setText("");
    // Removing the old list stops repeated opens from stacking lists in the dialog's center.
    if(clipboardTextArea != null) clipboardDialog.remove(clipboardTextArea);
    // Get text from the systemClipboard and put it in the center of the dialog
    StringTokenizer tokenizedClipboardLines = new StringTokenizer(
                                              getSystemClipboardData(), "\n", false);
    int count=tokenizedClipboardLines.countTokens();
    //Show between 5 and 20 lines
    if(count >20)count=20;
    else if(count < 5)count = 5;
    clipboardTextArea = new HList(count, true);

    while(tokenizedClipboardLines.hasMoreTokens()){
      clipboardTextArea.addItem(tokenizedClipboardLines.nextToken());
    }
    // if there is some text in the clipboardTextArea
    // select the first line
    if(clipboardTextArea.getItemCount()!= 0 ) clipboardTextArea.select(0);
    // set the font
    clipboardTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
    clipboardTextArea.setSize(clipboardTextArea.getPreferredSize());
    clipboardDialog.add("Center", clipboardTextArea);
  }

  /**
   * Chooses the access path by security manager name: "IE" asserts a UI permission first, and any
   * other name goes through getSystemClipboardData_other.
   */
  private String getSystemClipboardData() {
    String securityManagerName = BaseEnvironment.getUseSecurityManager();
    if(securityManagerName.equals("IE"))
      return getSystemClipboardData_IE();
    else
      return getSystemClipboardData_other();
  }

  private String getSystemClipboardData_IE() {
    try {
      // A failed assertion is ignored and the read is attempted anyway.
      PolicyEngine.assertPermission(PermissionID.UI);
    }catch( Exception e) {}
    return( getSystemClipboardData_work());
  }

  private String getSystemClipboardData_other()
  {
    try {
      String securityManagerName = BaseEnvironment.getUseSecurityManager();
      if(securityManagerName.equals("NS")) {
        // For the "NS" security manager, clipboard privilege is requested through reflection, so
        // that class is needed only when that manager is in use. Any failure is ignored and the
        // read goes ahead.
        Class c=Class.forName( "netscape.security.PrivilegeManager" );
        Class []argsClass = { "".getClass() };
        Method m= c.getMethod( "enablePrivilege", argsClass );
        Object [] args = { "UniversalSystemClipboardAccess" };
        m.invoke( c, args );
      }
    } catch ( Exception e ) { }
    return( getSystemClipboardData_work());
  }

  /**
   * Reads the system clipboard as a string. Null contents, non-text content and I/O errors all
   * give "", which fillClipboardList turns into an empty list.
   */
  private String getSystemClipboardData_work()
  {
    Object requestor = new Object();
    Clipboard cb = getToolkit().getSystemClipboard();
    Transferable contents = cb.getContents(requestor);
    String estring;
    try {
      estring=(String) contents.getTransferData(DataFlavor.stringFlavor);
    }catch ( NullPointerException e) {
      estring="";
    }catch ( UnsupportedFlavorException ufe) {
      estring="";
    }catch ( IOException ioe) {
      estring="";
    }
    return(estring);
  }

  /**
   * Processes each selected line as a host name. generateDefaultFileNames puts the line into the
   * host field and a generated name under the clipboard directory into the PC field, and
   * filesSelected reports true for that pair. This works only when receiving, because only that
   * branch reads the clipboard entry. Both fields are cleared at the end, so each pair is visible
   * only during its own listener notification.
   */
  private void buildPCFileListFromSelectedClipboardEntries()
  {
    /** Iterate through the selected
        entries on the Clipboard and behave exactly as if the equivalent
        host file names were pasted into the hostFileNames field
    */
    if(clipboardTextArea == null)return;

    // "C:\downloads" becomes "C:\downloads\" when "\" is the separator; an empty entry stays
    // empty.
    defaultClipboardDirectory = clipboardDefaultDirectory.getText();
    // If the text field does not end in file separator
    // add one; dont bother if no string present
    if( defaultClipboardDirectory != null &&
       !defaultClipboardDirectory.endsWith(clipboardFileSeparator)&&
       !defaultClipboardDirectory.equals("") ) {
         defaultClipboardDirectory = defaultClipboardDirectory + clipboardFileSeparator;
    }
    int[] selectedIndexes = clipboardTextArea.getSelectedIndexes();
    clipBoardListAvailable = (selectedIndexes.length >0);
    // Before the first entry the PC field is empty, so setSavedTargetPath takes the clipboard
    // directory. Later entries take the directory part of the previous entry's PC name, which is
    // the same directory.
    for(int i=0; i< selectedIndexes.length; i++) {
      hostFileNameFromClipboard = clipboardTextArea.getItem(selectedIndexes[i]);
      // hostFileNameFromClipboard must be set before calling
      generateDefaultFileNames();
    }

    // clear the fields after each buildPCFileListFromSelect...
    hostFile.setText("");
    localFile.setText("");
    // Cleared here as well as in actionPerformed, so the flag never stays set after a paste.
    clipBoardPasteActive = false;
  }

  /**
   * True only after an OK with at least one selection; Cancel resets it, reopening the dialog does
   * not.
   */
  public boolean isClipBoardListAvailable() {
    return clipBoardListAvailable;
  }
  public boolean isClipBoardPasteActive() {
    return clipBoardPasteActive;
  }

  /**
   * Loads a class by name and reports a missing class as NoClassDefFoundError. It fills the cached
   * parameter types used by showHostBrowseDialog.
   */
  static Class classForName(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException cnfe) {
          throw new NoClassDefFoundError(cnfe.getMessage());
      }
  }
  /**
   * Parameter classes cached lazily and shared by all instances, filled on the first host browse.
   */
  static Class environmentClass = null;
  static Class hostFrameClass   = null;
  static Class objectClass      = null;
  static Class stringClass      = null;
  static Class booleanClass     = null;
}
