/*
 * Shows the collected status messages in a read-only, scrollable, monospaced frame with Save,
 * Clear and Close buttons and a File menu whose one item also closes it. Callers feed text through
 * addText or setTextArea. Save passes the area's contents to saveFile, which first raises file and
 * property privileges when the security-manager setting is IE or NS, and then lets the user pick a
 * file to write. Closing by button, menu or window hides the frame and empties the text, so
 * history is not kept between showings.
 */
package com.ibm.eNetwork.HOD.awt.statusbar;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HMenu;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

public class StatusHistoryDialog extends HFrame implements ActionListener, WindowListener, FocusListener {
  private HTextArea text;
  
  private HButton saveButton;
  private HButton clearButton;
  private HButton closeButton;
  private HPanel buttonPanel;

  private HMenuBar menuBar;
  private HMenu    fileMenu;
  private HMenuItem exitItem;

  /**
   * Supplies the localized labels; it is created in the constructor before init reads from it.
   */
  private Environment environment;

  public StatusHistoryDialog() {
    environment = Environment.createEnvironment();
    super.setTitle(environment.getMessage("hod", "KEY_MESSAGE_HISTORY"));
    text = new HTextArea("",0,0,HTextArea.SCROLLBARS_BOTH);
    Font f = new Font("Monospaced", Font.PLAIN, 12);
    text.setTextFont(f);
    text.setEditable(false);
    text.setBackground(Color.white);
	// Focus events on the text area drive caret visibility in focusGained and focusLost.
	text.addFocusListener(this);
    // init must run after environment and text are set, because it reads labels and buildGUI adds
    // the text area.
    init();
  }  
  
  private void init() {
    saveButton = new HButton(environment.getMessage("hod", "KEY_SAVE"));
    saveButton.addActionListener(this);
    clearButton = new HButton(environment.getMessage("ftp", "PRDLG_CLEAR_BUTTON"));
    clearButton.addActionListener(this);
    closeButton = new HButton(environment.getMessage("ftp", "PRDLG_STOP_BUTTON"));
    closeButton.addActionListener(this);
    
    buttonPanel = new HPanel();
    buttonPanel.add(saveButton);
    buttonPanel.add(clearButton);
    buttonPanel.add(closeButton);
	
    menuBar = new HMenuBar();
    fileMenu = new HMenu(environment.getMessage("hod", "KEY_FILE"));
    // Uses the same message as the Close button, and actionPerformed handles both the same way.
    exitItem = new HMenuItem(environment.getMessage("ftp", "PRDLG_STOP_BUTTON"));
    exitItem.addActionListener(this);
    
    menuBar.add(fileMenu);
    fileMenu.add(exitItem);
  
    buildGUI();
  }
  
  private void buildGUI() {
    setBackground(SystemColor.control);
    setLayout(new BorderLayout(0,0));
	setMenuBar(menuBar);
    add(buttonPanel, BorderLayout.SOUTH);
    add(text, BorderLayout.CENTER);
    // pack lays out the components; the fixed setSize call afterwards replaces the packed size.
    pack();
    
    setSize(650, 320);
    addWindowListener(this);
  }
   
  /**
   * Styles the given area and copies its current text into this frame's own area, replacing what
   * was there; the given area itself is not added to the frame.
   */
  public void setTextArea(HTextArea area) {
    area.setFont(new Font("Monospaced", Font.PLAIN, 12));
    area.setEditable(false);
    area.setBackground(Color.white);
    text.setText(area.getText());
  }
  
  /**
   * Appends the string exactly as given, so the caller supplies any line breaks.
   */
  public void addText (String str) {
    text.append(str);
  }
  
  public void clearText () {
    text.setText("");
  }
  
  /**
   * Only the exact value IE takes the first path; every other value, including NS, goes to
   * saveFile_tail.
   */
  private void saveFile(String str) {
     String vendor = BaseEnvironment.getUseSecurityManager();
     if (vendor.equals("IE")){
    	 saveFile_IE(str);
        }
      else{
    	  saveFile_tail(str);
      	}
  }
  
  private void saveFile_IE(String str) {
	   // A failure to assert permissions is only printed, and the save is still attempted.
	   try {
		       PolicyEngine.assertPermission(PermissionID.FILEIO);   
		       PolicyEngine.assertPermission(PermissionID.PROPERTY);
           } 
       catch(Throwable e) {
               System.out.println("Caught Exception: "+e);
               e.printStackTrace();
           }
      
     saveFile_work(str);
  }
    
  private void saveFile_tail(String str) {
	  try {
		  String vendor = BaseEnvironment.getUseSecurityManager();
		  // PrivilegeManager is reached only through reflection and only for the NS setting;
		  // enablePrivilege is static, so the Class object passed as the invoke target is ignored.
		  if (vendor.equals("NS")){
			  Class privmgr = Class.forName("netscape.security.PrivilegeManager");
		    	  
			  // get a Class object for a method parameter
			  
			  String        arg = new String();  // a dummy string
			  Class[] method_params = new Class[1];
			  method_params[0] = arg.getClass(); // signature for: String
	    	  
			  Method enablePriv =
			  privmgr.getMethod     ( "enablePrivilege",        // method name
					  method_params);           // parameter type
	    	        		  
			  Object[] m_args   = new Object[1];
			  m_args[0]  = "UniversalFileAccess";
			  // File access is enabled first, then property reading; any failure is only printed
			  // and saveFile_work still runs.
			  enablePriv.invoke(privmgr, m_args);
			  m_args[0]  = "UniversalPropertyRead";
			  enablePriv.invoke(privmgr, m_args);
	    	      		    
		  }
	  }catch (Throwable e) {
		  System.out.println("Caught Exception: "+e);
		  e.printStackTrace();
	  }
	  saveFile_work(str);
  }          

  private void saveFile_work(String str) {

    String dir, name;
    BufferedWriter out;
    StringTokenizer token;
    
  	try{
        // mode 1 opens the dialog for saving
        HFileDialog fd = new HFileDialog(this,environment.getMessage("ftp", "LOGON_Save"),1);
        // If user.home cannot be set as the directory, the dialog keeps its default one.
        try {
            fd.setDirectory(System.getProperty("user.home"));
        } catch (Exception exc) {
        }
        AWTUtil.center(fd);
        fd.show();
        
            
        // A null file name means no file was chosen, so nothing is written.
        if ((name = fd.getFile()) != null) {
            dir = fd.getDirectory();
            File directory = new File(dir + name);
            out = new BufferedWriter(new FileWriter(dir + name));
	    if (str != null) {
	      // Each newline-separated line is written with the platform line separator;
	      // StringTokenizer returns no empty tokens, so "a\n\nb" is saved as two lines.
	      token = new StringTokenizer(str, "\n");
	      while(token.hasMoreTokens()) {
		  out.write(token.nextToken());
		  out.newLine();
	      }
	    }
            out.flush();
            out.close();
        }
        } catch(IOException e) {
    		e.printStackTrace();	
    	}
    
  }
  
  /**
   * Close and the Exit item both hide the frame and discard the history; Clear discards it but
   * leaves the frame shown.
   */
  public  void actionPerformed(ActionEvent event) {
  	if (event.getSource() == saveButton) {
  		saveFile(text.getText());
	} else if (event.getSource() == clearButton) {
		text.setText("");
	} else if (event.getSource() == closeButton || event.getSource() == exitItem) {
		 setVisible(false);
		 text.setText("");
		 
	}
  }

  public void windowClosing(java.awt.event.WindowEvent event) {
     // Hides only when the event's source is this frame, but the text is cleared in every case.
     if(event.getSource() == this)
        setVisible(false);
     text.setText("");
  }
  public void windowOpened(java.awt.event.WindowEvent event){}
  public void windowClosed(java.awt.event.WindowEvent event){}
  public void windowIconified(java.awt.event.WindowEvent event){}
  public void windowDeiconified(java.awt.event.WindowEvent event){}
  public void windowActivated(java.awt.event.WindowEvent event){}
  public void windowDeactivated(java.awt.event.WindowEvent event){}


	/******************************************************************************
	 *
	 *     focusGained    - show the caret of the text area on Java 1.4 and later.
	 *
	 *****************************************************************************/
	public void focusGained(java.awt.event.FocusEvent event)
	{
		// Below this major version the caret is left as it is.
		if (HODJVMProperties.getMajorVersion() >= 14) {
			text.getCaret().setVisible(true);
		}
	}


	/******************************************************************************
	 *
	 *     focusLost      - hide the caret of the text area on Java 1.4 and later.
	 *
	 *****************************************************************************/

	public void focusLost(java.awt.event.FocusEvent event)
	{
		if (HODJVMProperties.getMajorVersion() >= 14) {
			text.getCaret().setVisible(false);
		}
		
	}

}
