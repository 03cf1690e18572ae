/*
 * Runs a modal dialog that asks for a log file path and an append or overwrite choice, then checks
 * that path before accepting it. Start first rejects a name already held in a static table shared
 * by every instance, then checks the path under the browser security model in use, records the
 * name and closes the dialog by sending itself a WINDOW_CLOSING event. The caller then reads
 * isLoggingActive, getFileName and isOverwrite, and later frees the name with
 * removeFileNameFromList. init(WindowAdapter) must run before init() or any help-listener method,
 * because it creates the listener list.
 */
package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.HistoryFileDialogIntf;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.Vector;

/**
 * The dialog registers itself as the action, key and text listener of its own controls, so every
 * command and keystroke goes through the handlers below.
 */
public class HistoryFileDialog extends HDialog implements ActionListener, KeyListener, TextListener, HistoryFileDialogIntf {

  private HTextField fileNameField;
  private Vector helpListeners;
  private HPanel inputPanel;
  private HLabel enterFileName;
  private HRadioButton appendRB;
  private HRadioButton overWriteRB;
  private HButton start;
  private BaseEnvironment env;
  /**
   * Names currently claimed, shared by all instances in the JVM. Each key maps to Boolean.TRUE,
   * and keys are lowercased on Windows so that "A.log" and "a.log" collide.
   */
  private static Properties fileNames;
  /**
   * Set to false after an in-use alert so that a following Cancel does not remove the entry
   * belonging to the other user of that name. Set back to true after a successful Start.
   */
  private boolean removeFileNameOnCancel = true;
  /**
   * True only after Start has accepted and recorded a file. init() resets it, and isLoggingActive
   * reports it.
   */
  private boolean closingReason = false;
  private Frame myFrame;
  /**
   * Holds the OK button of the most recent alert. Each alert creates a new one.
   */
  private HButton alertOK;
  private boolean isWindows;
  private File    fw;


  public HistoryFileDialog(Frame frame, BaseEnvironment env) {
    super(frame);
    myFrame = frame;
    this.env = env;
    // Decides both case-insensitive table keys and the ".log" default extension.
    isWindows = BaseEnvironment.isWindows() || BaseEnvironment.isWindows9x();
    if (fileNames == null) {
      fileNames = new Properties();
    }     
    HButton c;
    HPanel dPanel = new HPanel();
    start = new HButton(env.getMessage("hod", "KEY_DIALOG_START")); 
    start.setAccessDesc(env.getMessage("hod", "KEY_RUN_THE_SAME") );     
    start.setActionCommand("start");
    start.addActionListener(this);
    // Start stays disabled until textValueChanged sees a non-empty name. The Enter key does not
    // check this state.
    start.setEnabled(false);
    dPanel.add(start);
    c = new HButton(env.getMessage("hod", "KEY_CANCEL"));        
    c.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC") );
    c.setActionCommand("cancel");
    c.addActionListener(this);
    dPanel.add(c);
    c = new HButton(env.getMessage("hod", "KEY_HELP")); 
    c.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC") );
    c.setActionCommand("help");
    c.addActionListener(this);
		// The Help button is created and wired either way, but it is only placed in the button row
		// when PkgCapability reports support.
		if (PkgCapability.hasSupport(105))
			dPanel.add(c);

    Container rPanel;
    GridBagLayout rGbaglayout = new GridBagLayout();
    GridBagConstraints rGBconstraints = new GridBagConstraints();
    rPanel = new HPanel(rGbaglayout);

    HCheckboxGroup group = new HCheckboxGroup();
    HLabel separator = new HLabel(env.getMessage("hod", "KEY_APPEND_OVERWRITE_LABEL"), 2);    
    HLabel blank = new HLabel();

    appendRB = new HRadioButton(env.getMessage("hod", "KEY_DIALOG_APPEND"), group, false );
    overWriteRB = new HRadioButton(env.getMessage("hod", "KEY_DIALOG_OVERWRITE"), group, true );    

    // Lays out a two-row grid: the label and Overwrite on the first row, a blank cell and Append
    // on the second. Overwrite starts selected.
    rGBconstraints.fill = GridBagConstraints.HORIZONTAL;
    rGBconstraints.gridwidth = GridBagConstraints.RELATIVE;
    rGBconstraints.gridheight = GridBagConstraints.RELATIVE;
    rGbaglayout.setConstraints(rPanel, rGBconstraints);
    rPanel.add(separator, rGBconstraints);

    rGBconstraints.gridwidth = GridBagConstraints.REMAINDER;
    rGBconstraints.gridheight = GridBagConstraints.RELATIVE;
    rGbaglayout.setConstraints(rPanel, rGBconstraints);
    rPanel.add(overWriteRB, rGBconstraints);    

    rGBconstraints.gridwidth = GridBagConstraints.RELATIVE;
    rGBconstraints.gridheight = GridBagConstraints.REMAINDER;
    rGbaglayout.setConstraints(rPanel, rGBconstraints);
    rPanel.add(blank, rGBconstraints);    

    rGBconstraints.gridwidth = GridBagConstraints.REMAINDER;
    rGBconstraints.gridheight = GridBagConstraints.REMAINDER ;
    rGbaglayout.setConstraints(rPanel, rGBconstraints);
    rPanel.add(appendRB, rGBconstraints);       

    Container top;
    GridBagLayout gbag;
    GridBagConstraints gbc;
    gbag = new GridBagLayout();
    top = new HPanel(gbag);
    gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbag.setConstraints(top, gbc);

    top.add(rPanel);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbag.setConstraints(top, gbc);
    top.add(new HPanel());    
    

    HPanel p11 = new HPanel(new GridBagLayout());
    // A 40-column path field sits next to a Browse button in one row.
    fileNameField = new HTextField(40);
    fileNameField.addKeyListener(this);
    fileNameField.addTextListener(this);
    enterFileName = new HLabel(env.getMessage("hod", "KEY_LOG_FILE_NAME"), 2);    
    enterFileName.setAccessDesc(env.getMessage("hod", "KEY_ENTER_CLASS_NAME_DESC") );
    enterFileName.createAssociation(fileNameField);
    c = new HButton(env.getMessage("hod",  "KEY_BROWSE"));
    c.setAccessDesc(env.getMessage("hod", "KEY_BROWSE_DESC") );      
    c.setActionCommand("browse");
    c.addActionListener(this);
    p11.add(fileNameField);     
    p11.add(c);    

    setBackground(HSystemColor.control) ;

    inputPanel =  new HPanel( new GridLayout(2,1) );
    inputPanel.add( enterFileName);     
    inputPanel.add( p11 );

    // Each part uses REMAINDER width, so the input panel, the radio group and the button row stack
    // vertically in that order.
    GridBagLayout gblayout = new GridBagLayout();
    setLayout( gblayout );
    GridBagConstraints gbconstraints = new GridBagConstraints();
    gbconstraints.gridwidth = GridBagConstraints.REMAINDER;
    gbconstraints.fill = GridBagConstraints.HORIZONTAL;
    gbconstraints.anchor = GridBagConstraints.WEST;
    gbconstraints.weighty = 1;
    gblayout.setConstraints( this, gbconstraints );
    add(inputPanel, gbconstraints);

    gbconstraints.fill = GridBagConstraints.NONE;
    gblayout.setConstraints( this, gbconstraints );
    add(top, gbconstraints);

    gbconstraints.fill = GridBagConstraints.HORIZONTAL;
    gblayout.setConstraints( this, gbconstraints );
    add(dPanel, gbconstraints);
  }

  /**
   * Initializes the help listener list, registers the window listener
   * and shows the dialog.
   */
  public void init(WindowAdapter adapter) {
    // A new list is created on every call, which drops any listeners added earlier. Without this
    // call, addHelpListener would fail on a null list.
    helpListeners = new Vector();
    addWindowListener(adapter);
    addHelpListener(env);
    init();
  }

  public void init() {
		closingReason = false;
    if (fileNameField.getText().equals("")) {
			String ext = isWindows ? ".log" : "";			
			String defaultDir = BaseEnvironment.getUserDirProperty();
			int ppos = defaultDir.lastIndexOf("Desktop");
			if( ppos != -1 && isWindows ) {
				defaultDir = defaultDir.substring(0,ppos);				
			}	
			if( defaultDir.endsWith(File.separator) ) {
				fileNameField.setText(defaultDir + BaseEnvironment.getUserNameProperty() + ext);
			} else {
				fileNameField.setText(defaultDir + File.separator + BaseEnvironment.getUserNameProperty() + ext);
			}			
      fileNameField.setEnabled(true);
    }
    // The dialog is modal, so show() blocks the caller until the dialog is hidden.
    setModal(true);
    setResizable(false);
    setTitle(env.getMessage("hod", "KEY_VT_HISTORY_DIALOG_TITLE") );     
		pack();
		AWTUtil.center(this);
		show();
	}

	/**
	 * Only hides the dialog and unregisters listeners. It does not release the dialog's window
	 * resources.
	 */
	public void dispose(WindowAdapter adapter) {
		removeWindowListener(adapter);
		removeHelpListener(env);
		setVisible(false);
	}

	public HFrame getFrame() {
		// Throws ClassCastException if the frame given to the constructor is not an HFrame.
		return (HFrame) myFrame;
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}

	public String getFileName() {
		return fileNameField.getText();
	}
    
  public void actionPerformed(ActionEvent e) {
    // Start path: in-use check, then file checks, then recording the name. Each failure returns
    // early and leaves the dialog open behind its alert.
    if (e.getActionCommand().equals("start")) {
      try {
        String fn = fileNameField.getText();
        boolean existsInTable;
        if (isWindows) {
          // The lookup uses the same lowercasing as put and removeFileNameFromList, so the keys
          // match.
          existsInTable = fileNames.containsKey(fn.toLowerCase());
        } else {
          existsInTable = fileNames.containsKey(fn);
        }
        if (  existsInTable ) {
          fileInUseAlert(fn);    
          removeFileNameOnCancel = false;
          return;
        }
				// testFile shows its own alert for bad paths. A failed security-permission request
				// returns false with no alert.
				if ( !testFile() ) {
					return;
				}
        if (isWindows) {
          fileNames.put(fn.toLowerCase(), Boolean.TRUE);
        } else {
          fileNames.put(fn, Boolean.TRUE);
        }
        removeFileNameOnCancel = true;          
        closingReason = true;
      } catch (Exception ex) {
        fileInUseAlert(fileNameField.getText());    
      }
    	// Delivers WINDOW_CLOSING to the registered window listeners, such as the adapter given to
    	// init(WindowAdapter).
    	processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    if (e.getActionCommand().equals("help")) {
      fireHelpEvent();
      return;
    } 
    if (e.getActionCommand().equals("cancel")) {
      // Removes the name exactly as typed, without the Windows lowercasing used when storing it.
      if (removeFileNameOnCancel) {
	      fileNames.remove(fileNameField.getText());
			}
			closingReason = false;
      processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
      return;
    }
    if (e.getActionCommand().equals("browse")) {			
			HFileDialog dlg = new HFileDialog(myFrame, env.getMessage("hod",  "KEY_VT_HISTORY_DIALOG_TITLE"));
			// The chooser starts at the current path. If the chooser is cancelled, getFile()
			// returns null and the field is left unchanged.
			dlg.setFile( fileNameField.getText() );
			dlg.show();
			String dir = dlg.getDirectory();
			String file = dlg.getFile();
			if (file != null) {
				fileNameField.setText(dir + file);
			}
			return;
		}
    
    if (e.getActionCommand().equals("alertOK")) {
      // Detaches this dialog from the finished alert's button. The next alert creates a new
      // button.
      alertOK.removeActionListener(this);
    }
  }

  public void keyPressed(KeyEvent evt) {
    if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
    	// Escape and Enter act like Cancel and Start. Enter runs even when the Start button is
    	// disabled, so an empty name reaches the file checks.
    	actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "cancel"));
      return;
    }
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
     	actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "start"));
      return;
    }
  }
 
    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

	public void textValueChanged(TextEvent e) {
		// Keeps Start enabled exactly when the field holds text. Whitespace-only text still counts
		// as non-empty.
		if (e.getSource().equals(fileNameField)) {
			if (fileNameField.getText().equals("") ) {
				start.setEnabled(false);
			} else {
				start.setEnabled(true);
			}
		}
	}

  public void addHelpListener(HelpListener l) {
    // Uses an identity check, so registering the same listener twice has no effect.
    for (int i = 0; i < helpListeners.size(); i++) {
    	if (helpListeners.elementAt(i) == l) {
    	  return;
    	}
    }
    helpListeners.addElement(l);
  }

  public void removeHelpListener(HelpListener l) {
    helpListeners.removeElement(l);
  }

  /**
   * Fires a <tt>HelpEvent</tt> to all registered <tt>HelpListener</tt>
   * objects.
   *
   * @see 	HelpEvent
   * @see 	HelpListener
   */
  public void fireHelpEvent() {
    int i;

    // Iterates over a copy, so a listener may add or remove listeners while the event is being
    // dispatched.
    Vector l = (Vector) helpListeners.clone();
    int size = l.size();
    HelpEvent helpEvent;
    for (i = 0; i < size; i++) {
      helpEvent = new HelpEvent(this, 0);
      ((HelpListener) l.elementAt(i)).helpRequest(helpEvent);
    }
  } 

  /**
   * Shows an alert, parented to this dialog, whose message includes the rejected name. The two
   * alert methods below follow the same pattern with different message keys.
   */
  private void fileInUseAlert(String fn) {
		alertOK = new HButton(env.getMessage("hod",  "KEY_OK"));
		alertOK.addActionListener(this);
		alertOK.setActionCommand("alertOK");
      
    String msg = env.getMessage("hod", "KEY_FILE_ALERT_MESSAGE", fn);
    HODDialog alert = new HODDialog(msg, this);
	  alert.setTitle(env.getMessage("hod",  "KEY_VT_HISTORY_DIALOG_ALERT_TITLE"));			
		alert.addButton(alertOK);
    alert.pack();
		AWTUtil.center(alert);
		alert.show();  
  }


  private void cannotWriteFileAlert() {
		alertOK = new HButton(env.getMessage("hod",  "KEY_OK"));
		alertOK.addActionListener(this);
		alertOK.setActionCommand("alertOK");
      
    String msg = env.getMessage("hod", "KEY_CANNOT_WRITE_FILE_ALERT_MESSAGE", fileNameField.getText() );
    HODDialog alert = new HODDialog(msg, this);
	  alert.setTitle(env.getMessage("hod",  "KEY_VT_HISTORY_DIALOG_ALERT_TITLE"));			
		alert.addButton(alertOK);
    alert.pack();
		AWTUtil.center(alert);
		alert.show();  
  }


  private void notValidFileAlert() {
		alertOK = new HButton(env.getMessage("hod",  "KEY_OK"));
		alertOK.addActionListener(this);
		alertOK.setActionCommand("alertOK");
      
    String msg = env.getMessage("hod", "KEY_NOT_VALID_FILE", fileNameField.getText() );
    HODDialog alert = new HODDialog(msg, this);
	  alert.setTitle(env.getMessage("hod",  "KEY_VT_HISTORY_DIALOG_ALERT_TITLE"));			
		alert.addButton(alertOK);
    alert.pack();
		AWTUtil.center(alert);
		alert.show();  
  }


  public boolean isLoggingActive() {   
    // True only when the last Start since init() accepted and recorded a file.
    return closingReason;
  }
  
  public boolean isOverwrite() {   
    // False means the Append button is selected, because the two buttons share one group.
    return overWriteRB.getState();
  }

  /**
   * Frees a name so that another dialog can claim it, using the same case rule as Start.
   */
  public void removeFileNameFromList(String name) {
    if (isWindows) {
      fileNames.remove( name.toLowerCase() );
    } else {
      fileNames.remove( name );
    }
  }


	private boolean testFile() {
		// Chooses the permission mechanism from the security-manager setting. "IE" goes to the
		// PolicyEngine path and every other value goes to testFile_other.
		if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
		   return testFile_IE();
		}
		return testFile_other();
	}

	private boolean testFile_IE() {    
   
		try {
			// If the FILEIO permission cannot be asserted, false is returned before any file is
			// touched.
			PolicyEngine.assertPermission(PermissionID.FILEIO); 
		} catch (Exception e) {                 
		  return false;
		}                                      
		return testFile_tail(); 
	}							   					

	private boolean testFile_other() {
		try {
	      	// Only for "NS" is enablePrivilege("UniversalFileAccess") called, by reflection, so
	      	// the class is needed only at run time. The class object passed as the receiver works
	      	// because the method is called statically. Any failure returns false with no alert.
	      	if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
		      	Class privilegeManagerClass = Class.forName("netscape.security.PrivilegeManager");					
		      	Class c = "".getClass();
		      	Class parameterTypes[] = new Class[1];
		      	parameterTypes[0] = c;
		      	Method enablePrivilege = privilegeManagerClass.getMethod("enablePrivilege", parameterTypes);
		      	Object arguments[] = new Object[1];
		      	arguments[0] = "UniversalFileAccess"; 
		      	enablePrivilege.invoke(privilegeManagerClass, arguments);
	      	} 
    	} catch (Exception e) {
	    	return false;
    	}
      return testFile_tail();
	}


	// this method should be executed as priviledged code
	private boolean testFile_tail() {    
		// Rules: a directory is rejected; an existing file must be writable; a new file's parent
		// must be an existing writable directory. Example: a bare name like "a.log" has a null
		// parent, new File(null) throws, and the cannot-write alert is shown. An empty name takes
		// the same route.
		fw = getFile_tail(fileNameField.getText() );
		if( fw == null ) { return false; }
		// we cannot accept a directory name
		if(isDirectory_tail( fw ) ) {
			notValidFileAlert(); return false;
		}
		boolean exists =  exists_tail( fw );
		if ( exists ) {
			if (!canWrite_tail( fw )) {
			  cannotWriteFileAlert(); return false;
			}
		} else {	
		// new file
			File fparent;                           
			try {
				fparent = new File(fw.getParent());
				if(!isDirectory_tail( fparent ) ) {
					cannotWriteFileAlert(); return false;
				}
				if(! canWrite_tail( fparent ) ) {
					cannotWriteFileAlert(); return false;
				}
			} catch (Exception e) {
				cannotWriteFileAlert(); return false;
			}
		}                                      
		return true;
	}
		
	/**
	 * Each of these helpers wraps one java.io.File call, so the checks in testFile_tail run inside
	 * the privilege obtained above.
	 */
	private File getFile_tail(String str) {                 
		return new File(str);                                                        
	}                                      

	private boolean isDirectory_tail( File f) {                 
		return f.isDirectory();                                                        
	}	

	private boolean exists_tail( File f) {                 
		  return f.exists();                                                        
	}

	private boolean canWrite_tail( File f) {                 
		  return f.canWrite();                                                    
	}

	private boolean isAbsolute_tail( File f) {                 
		  return f.isAbsolute();                                                        
	}
}
