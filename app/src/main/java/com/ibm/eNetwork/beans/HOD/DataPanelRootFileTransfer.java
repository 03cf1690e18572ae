/*
 * Builds a settings panel that lets a session dialog open a modal defaults dialog for file
 * transfer and writes the edited settings back into the shared Config. The constructor picks its
 * contents from the session type string: "1" and "2" get a transfer-type choice plus a defaults
 * button, and "3" gets only the button, each behind a package capability check. Pressing the
 * button builds either a host transfer panel (DataPanelFT) or an FTP session panel
 * (DataPanelFTPSession), depending on the choice, and wraps it with OK, Cancel and Help buttons in
 * a modal HDialog. OK stores the panel's properties in the "FileTransfer" or "FTPTerminal"
 * section. OK, Cancel and closing the window all end in disposeFileTransfer, and any key press
 * reported by the settings panel is handled as OK.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.FunctionDownloadMgr;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSplitPane;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Properties;

import javax.swing.JSplitPane;

public class DataPanelRootFileTransfer extends DataPanel implements PropertyChangeListener,
                        ActionListener, WindowListener, KeyListener
{
    private String            sessionType;
    private Session           session;
    private DataText          name;
    private DataText          hostServer;
    private Config            config ;
    private DataPanel         dataPanel;
    /**
     * Stays null for session type "3", and the code treats null like the FTP choice. Its value is
     * either "HostFileTransfer" or "FTPFileTransfer", and several methods compare against these
     * strings.
     */
    private DataChoice        fileTransferType = null;
    private HButton           fileTransferButton;
    /**
     * All three are recreated each time the dialog opens, so the source checks in actionPerformed
     * always refer to the current dialog's buttons.
     */
    private HButton           ftOK, ftCancel, ftHelp;
    private HDialog           fileTransferDialog;
    /**
     * Holds a FileTransfer bean only while a host-transfer dialog is open. disposeFileTransfer
     * disposes it and clears it.
     */
    private Object            fileTransfer;
    private DataPanelFT       dpft;
    private DataPanelFTPSession dpFTP;
    private Data	          codepage;
    /**
     * Kept between help requests, so an unmapped FTP help context reuses the previous value, or 0
     * on the first request.
     */
    private int               helpContext;

/**
 * creates a new File Transfer panel for access to
 * the file transfer dialog for a new HOD session.
 *
 * @param sessionType The session type
 * @param env associated environment
 * @param config model for data being modified
 * @param dataPanel reference to the session dialog from which this dialog was launched.
 */
    public DataPanelRootFileTransfer(String sessionType, Environment env,
                        Config config, DataPanel dataPanel)
    {
        super(env);

        this.sessionType = sessionType;
        this.config = config;
        this.dataPanel = dataPanel;   // maintain a handle back to the dialog from which this dialog was launched

        // Any other session type string adds nothing, which leaves an empty panel with no button.
        if (sessionType.equals("1"))
            add3270Xfer();
        else if (sessionType.equals("2"))
            add5250Xfer();
        else if (sessionType.equals("3"))
            addVTXfer();
    }

    private void add3270Xfer()
    {
        // Without capability 5 the panel stays empty and fileTransferButton stays null, so
        // actionPerformed never sees a click from it.
        if (!PkgCapability.hasSupport(5))
        {
            return;
        }

        Properties props = new Properties();

        // The values put here, not the keys, are what getValue() returns later. They must match
        // the "HostFileTransfer" comparisons in actionPerformed and disposeFileTransfer.
        props.put("KEY_HOST_FILE_TRANSFER", "HostFileTransfer");
        // The FTP option is offered only with capability 119, so without it the choice holds the
        // single host entry.
        if (PkgCapability.hasSupport(119))
        {
            props.put("KEY_FTP", "FTPFileTransfer");
        }
        fileTransferType = new DataChoice("KEY_FILE_TRANSFER_TYPE", "FileTransferType",
                                    props, false, false, env);
        // Host transfer is preselected, so the button opens the host panel unless the user
        // switches the choice.
        fileTransferType.setValue("HostFileTransfer");
        fileTransferType.setProperties(config.get("Icon"));
        addData(fileTransferType, env.getMessage("hod", "KEY_FILE_XFER_TYPE_DESC"));

        DataButton dataButton = new DataButton(env.getMessage("filex", "KEY_DEFAULTS_DIALOG"), env);
        dataButton.setAccessDesc(env.getMessage("hod", "KEY_FILE_XFER_DEFS_DESC"));
        dataButton.setProperties(config.get("Icon"));
        fileTransferButton = dataButton.getButton();
        // Registering this panel routes the click to actionPerformed, which builds and shows the
        // dialog.
        fileTransferButton.addActionListener(this);
        addData(dataButton);
    }

    /**
     * Same layout as the type "1" case, but gated on capability 21 instead of 5.
     */
    private void add5250Xfer()
    {
        if (!PkgCapability.hasSupport(21))
        {
            return;
        }

        Properties props = new Properties();

        props.put("KEY_HOST_FILE_TRANSFER", "HostFileTransfer");
        if (PkgCapability.hasSupport(119))
        {
            props.put("KEY_FTP", "FTPFileTransfer");
        }
        fileTransferType = new DataChoice("KEY_FILE_TRANSFER_TYPE", "FileTransferType",
                                    props, false, false, env);
        fileTransferType.setValue("HostFileTransfer");
        fileTransferType.setProperties(config.get("Icon"));
        addData(fileTransferType, env.getMessage("hod", "KEY_FILE_XFER_TYPE_DESC"));

        DataButton dataButton = new DataButton(env.getMessage("filex", "KEY_DEFAULTS_DIALOG"), env);
        dataButton.setAccessDesc(env.getMessage("hod", "KEY_FILE_XFER_DEFS_DESC"));
        dataButton.setProperties(config.get("Icon"));
        fileTransferButton = dataButton.getButton();
        fileTransferButton.addActionListener(this);
        addData(dataButton);
    }

    /**
     * Adds no type choice, so fileTransferType stays null and the button always opens the FTP
     * panel.
     */
    private void addVTXfer()
    {
        if (!PkgCapability.hasSupport(119))
        {
            return;
        }

        DataHeading dataHead = getDataheading();
        // The heading's admin field component is hidden when a heading exists, and a missing
        // heading is skipped.
        if (dataHead != null)
            dataHead.getAdminFieldComponent().setVisible(false);

        DataButton dataButton = new DataButton(env.getMessage("filex", "KEY_DEFAULTS_DIALOG"), env);
        dataButton.setAccessDesc(env.getMessage("hod", "KEY_FILE_XFER_DEFS_DESC"));
        dataButton.setProperties(config.get("Icon"));
        fileTransferButton = dataButton.getButton();
        fileTransferButton.addActionListener(this);
        addData(dataButton);
    }

/**
 * Handles property change notification
 *
 * @param evt PropertyChangeEvent object describing the event source.
 */
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Adds nothing of its own and relies on DataPanel's handling.
        super.propertyChange(evt);
    }

/**
 * Invoked when an action occurs.
 *
 * @param e occurred event.
 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == fileTransferButton)
        {
            // Before connecting, check to make sure that the function is installed and
            // is at the correct level.
            FunctionDownloadMgr fdm = FunctionDownloadMgr.createFunctionDownloadMgr();
            // The frame is the owner for both the capability prompt in canRunFunction and the
            // modal dialog built below.
            Frame frame = AWTUtil.findParentFrame(this);
            if ((fileTransferType != null) &&
                fileTransferType.getValue().equals("HostFileTransfer") &&
                sessionType.equals("1"))
            {
                // When the function cannot run, the method returns before the wait cursor is set
                // and before any dialog state is created.
                if (!fdm.canRunFunction(5, true, frame))
                    return;

                AWTUtil.setWaitCursor(this);

                try
                {
                   // The bean is initialised from the saved "FileTransfer" section. If that throws
                   // PropertyVetoException, a default bean is used instead.
                   fileTransfer = new FileTransfer(config.get("FileTransfer"));
                }
                catch (PropertyVetoException ex)
                {
                    fileTransfer = new FileTransfer();
                }

                // The code page is copied from the parent session's connection panel. Any
                // exception, including a failed cast of dataPanel, is swallowed, and the bean
                // keeps its own code page.
                try
                {
                    ((FileTransfer)fileTransfer).setCodePage( ((DataPanelSession)dataPanel).getDataPanelConnection() .getDataObject("codePage").getValue() );
                }
                catch (Exception ex)
                {}
                dpft = new DataPanelFT("1", env, false, isAdmin());
                dpft.addKeyListener(this);
                // Loading the bean's properties into the panel makes it show the saved values,
                // which OK later reads back through dpft.getProperties().
                dpft.setProperties(((HODPanelBean)fileTransfer).getProperties());
            }
            else if ((fileTransferType != null) &&
                     fileTransferType.getValue().equals("HostFileTransfer") &&
                     sessionType.equals("2"))
            {
                if (!fdm.canRunFunction(21, true, frame))
                    return;

                AWTUtil.setWaitCursor(this);

                try
                {
                   // The host type is set on both the normal and the fallback bean, so either way
                   // the panel is built for the same host type.
                   fileTransfer = new FileTransfer(config.get("FileTransfer"));
                   ((FileTransfer)fileTransfer).setHostType("OS/400");
                }
                catch (PropertyVetoException ex)
                {
                    fileTransfer = new FileTransfer();
                    try
                    {
                        ((FileTransfer)fileTransfer).setHostType("OS/400");
                    }
                    catch(Exception ex1)
                    {}
                }

                try
                {
                    ((FileTransfer)fileTransfer).setCodePage( ((DataPanelSession)dataPanel).getDataPanelConnection() .getDataObject("codePage").getValue() );
                }
                catch (Exception ex)
                {}
                dpft = new DataPanelFT("2", env, false, isAdmin());
                dpft.addKeyListener(this);
                dpft.setProperties(((HODPanelBean)fileTransfer).getProperties());
            }
            else
            {
                // Reached for the FTP choice and for session type "3", where fileTransferType is
                // null.
                if (!fdm.canRunFunction(119, true, frame))
                    return;

                AWTUtil.setWaitCursor(this);

                // Default values for the FTP session section
                if ( null == ( config.getNoCreate("FTPTerminal") ) )
                {
                  // A config with no FTPTerminal section gets the complete default section before
                  // the panel reads it.
                  config.put("FTPTerminal", FTPTerminalDefaults.defaults());
                }
                else
                {
                  // If the current config has a valid FTPTerminal section
                  // but lacks the newer fields, assume that this config
                  // was not updated and merge in the default values
                  // (leaving the rest of the section untouched)
                  if ( null == config.getNoCreateProperty("FTPTerminal",
                                                          "anonymousLogin"))
                  {
                    Properties props = config.get("FTPTerminal");
                    Properties newDefaults = FTPTerminalDefaults.defaults();
                    config.put("FTPTerminal",
                               BeanUtil.combine(newDefaults, props));
                  }
                }
                // The panel is created by reflection, with the button label as its first argument.
                // Boolean.TYPE selects a constructor whose last parameter is a primitive boolean.
                dpFTP = (DataPanelFTPSession)BeanUtil.createInstance("com.ibm.eNetwork.beans.HOD.DataPanelFTPSession",
                        new Object[] {fileTransferButton.getText(), env, config, new Boolean(true)},
                        new Class[] {String.class, Environment.class, Config.class, Boolean.TYPE} );
                // done() runs before the saved FTPTerminal properties are applied to the panel.
                dpFTP.done();
                dpFTP.setProperties(config.get("FTPTerminal"));
                dpFTP.addKeyListener(this);
                // Default the FTP session name and host from the parent session
                String ftName,fthost;

                ftName = dpFTP.getDataPanelConnection().getDataObject("sessionName") .getValue();
                // An empty FTP session name is derived from the parent session, for example
                // "Payroll" becomes "Payroll-FTP".
                if ( (ftName == null)||(ftName.length() < 1))
                {
                    ftName = ((DataPanelSession)dataPanel).getDataPanelConnection().getDataObject("sessionName").getValue();
                    ftName = ftName + "-" + "FTP";
                    dpFTP.getDataPanelConnection().getDataObject("sessionName") .setValue(ftName);
                }

                fthost = dpFTP.getDataPanelConnection().getDataObject("host") .getValue();
                // An empty FTP host is copied unchanged from the parent session's host field.
                if ( (fthost == null)||(fthost.length() < 1))
                {
                    fthost = ((DataPanelSession)dataPanel).getDataPanelConnection().getDataObject("host").getValue();
                    dpFTP.getDataPanelConnection().getDataObject("host") .setValue(fthost);
                }
            }
            ftOK = new HButton(env.getMessage("hod", "KEY_OK"));
            ftOK.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
            // Listening on these buttons sends their clicks back into actionPerformed, where the
            // ftOK, ftCancel and ftHelp branches handle them.
            ftOK.addActionListener(this);

            ftCancel = new HButton(env.getMessage("hod", "KEY_CANCEL"));
            ftCancel.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
            ftCancel.addActionListener(this);
            ftHelp = new HButton(env.getMessage("hod", "KEY_HELP"));
            ftHelp.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
            ftHelp.addActionListener(this);
            Container helpPanel = new HPanel();
            helpPanel.add(ftOK);
            helpPanel.add(ftCancel);
            // The Help button is added only with capability 105. Without it, the ftHelp branch can
            // never fire.
            if (PkgCapability.hasSupport(105))
                helpPanel.add(ftHelp);
            // The dialog is modal, so show() below blocks until disposeFileTransfer disposes it.
            // Only then does setReadyCursor run.
            fileTransferDialog = new HDialog(frame, env.getMessage("filex", "KEY_DEFAULTS"), true);
            fileTransferDialog.setResizable(false);
            fileTransferDialog.setBackground(HSystemColor.control);
            fileTransferDialog.addWindowListener(this);
            // Picks the panel to show with the same test as the setup branches above, so dpft or
            // dpFTP is the one that was just built.
            if ((fileTransferType != null) &&
                fileTransferType.getValue().equals("HostFileTransfer"))
            {
                HSplitPane splitPane = new HSplitPane(JSplitPane.VERTICAL_SPLIT,
                        dpft, helpPanel);
                fileTransferDialog.add("Center", splitPane);
            }
            else
            {
                  HSplitPane splitPane = new HSplitPane(JSplitPane.VERTICAL_SPLIT,
                          dpFTP, helpPanel);
                  fileTransferDialog.add("Center", splitPane);
            }
            fileTransferDialog.pack();
            AWTUtil.center(fileTransferDialog, frame);
            fileTransferDialog.show();
            AWTUtil.setReadyCursor(this);

        }
        else if (e.getSource() == ftOK)
        {
            // For host transfer, the whole panel property set replaces the "FileTransfer" section,
            // and the dialog closes.
            if ((fileTransferType != null) &&
                fileTransferType.getValue().equals("HostFileTransfer"))
                {
                    config.put("FileTransfer", dpft.getProperties());
                    disposeFileTransfer();
                }
            else
            {
                boolean save = true;

                final String KEY_TRUE = "true";
                // Compares the port already saved in FTPTerminal with the one now entered, so the
                // warning appears only when the port changes to 990.
                String portNumber = config.getProperty("FTPTerminal","port");
                String newPortNumber = dpFTP.getDataPanelConnection().getProperties().getProperty("port");

                // Example: saved port "21" and new port " 990" give a trimmed match, so the
                // message is considered. Saved "990" and new "990" give no message.
                if (newPortNumber != null && newPortNumber.trim().equals("990") &&
                    !portNumber.equals("990"))
                {
                    // The env parameter HidePort990Msg set to "true", in any letter case,
                    // suppresses the message and saves at once.
                    if (!KEY_TRUE.equalsIgnoreCase(env.getParameter("HidePort990Msg")))
                    {
                        Frame frame = AWTUtil.findParentFrame(this);
                        HODDialog d1 = new HODDialog(env.getMessage("hod", "KEY_FTP_TLS_PORT_MSG"), frame);
                        d1.addButton(new HButton(env.getMessage("hod", "KEY_OK")), 1);
                        d1.addButton(new HButton(env.getMessage("hod", "KEY_IIS_CHANGE")), 2);
                        d1.setTitle(env.getMessage("hod", "KEY_IIV_TITLE"));
                        d1.pack();
                        AWTUtil.center(d1, frame);
                        d1.show();
                        // Exit code 2 comes from the second button. Choosing it skips the save and
                        // leaves the settings dialog open so the port can be edited.
                        if (d1.getExitCode() == 2)
                            save = false;
                        d1.dispose();
                    }
                }

                if (save)
                {
                    config.put("FTPTerminal", dpFTP.getProperties());
                    disposeFileTransfer();
                }
            }
        }
        else if (e.getSource() == ftCancel)
        {
            // Cancel discards the panel's edits, because nothing is written to config before
            // disposal.
            disposeFileTransfer();
        }
        else if (e.getSource() == ftHelp)
        {
            if ((fileTransferType != null) &&
                fileTransferType.getValue().equals("HostFileTransfer") &&
                sessionType.equals("1"))
            {
                //  Map the current help index to a help context
                switch(dpft.getHelpIndex())
                {
                   case 0: helpContext = 4;
                           break;
                   case 1: helpContext = 6;
                           break;
                   case 2: helpContext = 7;
                           break;
                   case 3: helpContext = 8;
                           break;
                   default: helpContext = 1;
                            break;
                }
                env.helpRequest(new HelpEvent(fileTransfer, helpContext));
            }
            else if ((fileTransferType != null) &&
                    fileTransferType.getValue().equals("HostFileTransfer") &&
                    sessionType.equals("2"))
            {
                //  Map the current help index to a help context
                switch(dpft.getHelpIndex())
                {
                   case 0: helpContext = 4;
                           break;
                   case 1: helpContext = 5;
                           break;
                   default: helpContext = 1;
                            break;
                }
                env.helpRequest(new HelpEvent(fileTransfer, helpContext));
            }
            else
            {
                // Get the current Help index and set it here..

                switch(dpFTP.getHelpContext())
                {
                   case 0 : helpContext = 0;
                                   break;
                   case 1 : helpContext = 1;
                                   break;
                   case 2 : helpContext = 2;
                                   break;
                   case 3 : helpContext = 3;
                                   break;
                   case 4 : helpContext = 4;
                                   break;
                   case 5 : helpContext = 5;
                                   break;
                   case 6 : helpContext = 6;
                                   break;
                   case 7 :  helpContext = 7;
                                   break;
                   case 8 :  helpContext = 8;
                                   break;
                   case 9 :  helpContext = 9;
                                   break;
                   case 10 : helpContext = 10;
                                   break;
                   default : break;
                }

                // FTP help uses the panel as the event source, while the host branches use the
                // FileTransfer bean.
                env.helpRequest(new HelpEvent(dpFTP, helpContext));
            }
        }
    }

/**
 * Invoked when the HDialog is being closed.
 *
 * @param e describing the resulting Window event.
 */
    public void windowClosing(WindowEvent e)
    {
    	// Other windows that register this listener are simply disposed, without touching the file
    	// transfer state.
    	if(e.getSource() == fileTransferDialog)
    		disposeFileTransfer();
        else
            ((Window)e.getSource()).dispose(); // File Transfer launched dialog
    }

    /**
     * The remaining WindowListener callbacks need no action, because only closing matters here.
     */
    public void windowOpened(WindowEvent e)
    {
    }

    public void windowClosed(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowActivated(WindowEvent e)
    {
    }

    public void windowDeactivated(WindowEvent e)
    {
    }

/**
 * disposes of the File Transfer panel
 */
    private void disposeFileTransfer()
    {
        // Expects an open dialog, since fileTransferDialog is dereferenced and then cleared. It is
        // called once per dialog, from OK, Cancel or window closing.
        if ((fileTransferType != null) &&
            fileTransferType.getValue().equals("HostFileTransfer"))
        {
            ((FileTransfer)fileTransfer).dispose();
            fileTransfer = null;
        }
        else
        {
           // The FTP panel is dropped so the next click builds a fresh one from the config.
           dpFTP = null;
        }
        fileTransferDialog.dispose();
        fileTransferDialog = null;
        // Focus returns to the defaults button that opened the dialog.
        fileTransferButton.requestFocus();
    }

/**
 * Key has been pressed and is ready to be processed
 *
 * @param e describing the resulting key event
 */
    public void keyPressed(KeyEvent e)
    {
        // Treat a key press reported by the settings panel as OK
        if ( e.getSource() == dpft || e.getSource()==dpFTP )
        {
          // Any key press from either settings panel is replayed as an OK click, so it goes
          // through the same save path, including the port 990 check.
          actionPerformed(new ActionEvent(ftOK, ActionEvent.ACTION_PERFORMED, ""));
        }
    }
 /**
	 * From KeyListener interface.
	 */
	public void keyTyped(KeyEvent e)
	{
	}

	/**
	 * From KeyListener interface.
	 */
	public void keyReleased(KeyEvent e)
	{
	}

}
