package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Logon panel for file transfer user ID and password. 
 */
public class DataPanelXferLogon extends DataPanel
				implements KeyListener, ActionListener
{
	
	/** user id text field
	 */
	private HTextField xferUserID;
	
	/** Password field 
	 */
	private HPasswordField xferPassword;
	
	/** JSSE Truststore file path TextField.	 */
	private HTextField trustStore;
	/** Stores JSSE Truststore password information.	 */
	private HPasswordField trustStorePassword;
	
	/**
	 * The status lines start empty and are filled through setStatusLine1 and setStatusLine2.
	 */
	private HLabel statusLine1 = new HLabel("", SwingConstants.CENTER);
	private HLabel statusLine2 = new HLabel("", SwingConstants.CENTER);
	
	/** Property for JSSE trust store file.	 */
	public static final String TRUSTSTORE_FILE_PROPERTY = "javax.net.ssl.trustStore";
	/** Property for JSSE trust store password.	 */
	public static final String TRUSTSTORE_PASSWORD_PROPERTY = "javax.net.ssl.trustStorePassword";
	/** Button click.	 */
	private static final String BROWSE_ACTION = "browse";
	/** Property to indicate if we want to print JSSE options. */
	private boolean promptForJSSE;
	
    private boolean okPressed = false;
    
    
    /**
     * Constructor 
     * @param environment environment passed in from file transfer
     */
    public DataPanelXferLogon(Environment environment, boolean isJSSEOptionAllowedForISeries)
    {
		super(environment);
		HLabel idLabel = new HLabel(environment.getMessage("logon","KEY_USERID").concat(" :"));
		idLabel.setAccessDesc(environment.getMessage("logon","KEY_USERID"));
		HLabel pwdLabel = new HLabel(environment.getMessage("logon","KEY_PASSWORD").concat(" :"));
		pwdLabel.setAccessDesc(environment.getMessage("logon","KEY_PASSWORD"));
		
		// User ID
		xferUserID = new HTextField(15);
		xferUserID.addKeyListener(this);
		idLabel.createAssociation(xferUserID);
		//==================================================
		//  Password
		//==================================================
		xferPassword = new HPasswordField(15);
		xferPassword.setEchoChar('*');
		xferPassword.addKeyListener(this);
		pwdLabel.createAssociation(xferPassword);
		
		/*
		 * Only prompt for the JSSE trust store when it is allowed for this
		 * panel and enabled in the environment.
		 */
		promptForJSSE = isJSSEOptionAllowedForISeries && environment.getJSSEOptionForISeries();

		//  Now lets do some layout
		int colTimes = 2;
		// The JSSE rows need a third column for the browse button; the other rows get an invisible
		// filler button so all rows keep the same column widths.
		if(promptForJSSE) colTimes++;
		Container c1 = new HPanel();
		c1.setLayout(new GridLayout(1,colTimes,10,10));		
		c1.add(idLabel);
		c1.add(xferUserID);
		if(promptForJSSE) {
			JComponent fillerButton = new HButton();
			fillerButton.setVisible(false);
			c1.add(fillerButton);
		}
		//=========================================================
		//  Add components to the second panel
		//=========================================================
		
		Container c2 = new HPanel();
		c2.setLayout(new GridLayout(1,colTimes,10,10));		
		c2.add(pwdLabel);
		c2.add(xferPassword);
		if(promptForJSSE) {
			JComponent fillerButton = new HButton();
			fillerButton.setVisible(false);
			c2.add(fillerButton);
			}
		
		// If we want to prompt for JSSE trust store.
		AbstractButton trustStoreBrowserButton = null;
		Container c3 = null;
		Container c4 = null;
		if(promptForJSSE){
			c3 = new HPanel();
			c3.setLayout(new GridLayout(1,colTimes,10,10));	
			HLabel trustStoreLabel = new HLabel(
					environment.getMessage("hod", "KEY_JSSE_KS_FILE_PATH").concat(" :"));
			
			trustStore = new HTextField(15);
						
			trustStoreLabel.setAccessDesc(environment.getMessage("hod", "KEY_JSSE_KS_FILE_PATH_DESC"));
			trustStoreLabel.createAssociation(trustStore);
			// The trust store field is prefilled from any trust store path already set on the JVM.
			String propValue = System.getProperty(TRUSTSTORE_FILE_PROPERTY);
			if( propValue != null) {
				trustStore.setText(propValue);
			}
			 
			trustStoreBrowserButton = new HButton(
					environment.getMessage("hod", "KEY_BROWSE"));
			trustStoreBrowserButton.addActionListener(this);
			trustStoreBrowserButton.setActionCommand(BROWSE_ACTION);
			
			// add stuff to panel;
			c3.add(trustStoreLabel);
			c3.add(trustStore);
			c3.add(trustStoreBrowserButton);
				
			
			c4 = new HPanel();		
			c4.setLayout(new GridLayout(1,colTimes,10,10));
			HLabel trustStorePasswordLabel = new HLabel(
					environment.getMessage("hod", "KEY_JSSE_KS_PASSWORD").concat(" :"));
			trustStorePassword = new HPasswordField(15);
			trustStorePassword.setEchoChar('*');			
			trustStorePasswordLabel.setAccessDesc(environment.getMessage("hod", "KEY_JSSE_KS_PASSWORD_DESC"));
			trustStorePasswordLabel.createAssociation(trustStorePassword);
			propValue = System.getProperty(TRUSTSTORE_PASSWORD_PROPERTY);
			if( propValue != null) {
				trustStorePassword.setText(propValue);
			}
			
			JComponent fillerButton = new HButton();
			fillerButton.setVisible(false);
			
			// Add Stuff to panel
			c4.add(trustStorePasswordLabel);
			c4.add(trustStorePassword);
			c4.add(fillerButton);

		}
		
		//=========================================================
		// Add Panels to the Dialogbox
		//=========================================================

		Container c5 = new HPanel();
		// Four rows with the JSSE trust store and password rows, two rows without them.
		if(promptForJSSE) c5.setLayout(new GridLayout(4,1,5,5));
		else c5.setLayout(new GridLayout(2,1,5,5));
		c5.add(c1);
		c5.add(c2);
		if(promptForJSSE) {
			c5.add(c3);
			c5.add(c4);	
		}
		
		
		Container c6 = new HPanel();
		c6.setLayout(new GridLayout(2,1,0,0));
		c6.add(statusLine1);
		c6.add(statusLine2);
		
		//=========================================================
		//  This Panel is just a dummy Panel.
		//  It creates the North area of the panel and
		//  reserves its width with hidden placeholder labels.
		//=========================================================
		
		Container cTitle = new HPanel();
		cTitle.setLayout(new GridLayout(2,1,0,0));
		// Each placeholder is 6 x 11 + 5 = 71 characters long.
		HLabel message = new HLabel(getBlankString());
		HLabel message2 = new HLabel(getBlankString());
		cTitle.add(message);
		cTitle.add(message2);

		setLayout(new BorderLayout());		
		add("North",cTitle);
		add("Center",c5);
		add("South",c6);
						
		// GridLayout still gives hidden components a cell, so these invisible labels set the size
		// of the title area without showing any text.
		message.setVisible(false);
		message2.setVisible(false);

    }

    /**
     * Sets User ID value
     * @param user User ID to be set
     */
    public void setUser(String user)
    {
		xferUserID.setText(user);
    }

    /**
     * Gets user ID
     * @return user id
     */
    public String getUser()
    {
				return xferUserID.getText();
    }

    /**
     * Gets password
     * @return password
     */
    public String getPassword()
    {
				return xferPassword.getText();
    }
    
    /**
     * Sets status line 1 text
     * @param s String text
     */
    public void setStatusLine1(String s)
    {
		statusLine1.setText(s);
    }

    /**
     * Sets status line 2 text
     * @param s String text
     */
    public void setStatusLine2(String s)
    {
		statusLine2.setText(s);
    }
    
    /**
     * Returns a placeholder string of digit groups separated by dots,
     * used to size the title area.
     */
    private String getBlankString()
    {
        String dots = "1234567890."; 
        String blanks = dots + dots + dots + dots + dots + dots + "12345";
        return blanks;
    }

	public void keyTyped(KeyEvent e) {
	}
	public void keyPressed(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_ENTER){
			// Enter in either field is passed on as a new KEY_PRESSED event from the panel itself,
			// so listeners on the panel see it.
			processEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0,0,KeyEvent.VK_ENTER));
		}
	}
	public void keyReleased(KeyEvent e) {
	}

	/**Listen for user clicking the browse button to
	 * select path.*/
	public void
	actionPerformed(ActionEvent ae) {
		if(ae.getSource() instanceof HButton) {
			HButton hb = (HButton)ae.getSource();
			if(BROWSE_ACTION.equals(hb.getActionCommand())){
							
				// show file dialog and get response
				String path = showFileDialog(env.getMessage("hod", "KEY_JSSE_SETUP"), trustStore.getText());

				if (path != null)
					trustStore.setText(path);
			}			
		}
	}

	/**
	 * Utility method to open a file dialog box.
	 */
	private
	String showFileDialog(String title, String truststoreProp) {
		HFileDialog fd = new HFileDialog(AWTUtil.findParentFrame(this), title);
		// set starting directory and filename if provided
		String defaultTruststore = truststoreProp;
		if (defaultTruststore != null)
		{ 
			// For example "/a/b/ts.jks" gives directory "/a/b" and file "ts.jks". A path ending in
			// a separator sets only the directory, and a path with no separator sets neither.
			int sepIndex = defaultTruststore.lastIndexOf(File.separator);
			if (sepIndex != -1)
			{
				fd.setDirectory(defaultTruststore.substring(0, sepIndex));
				if (sepIndex < defaultTruststore.length() - 1)
					fd.setFile(defaultTruststore.substring(sepIndex + 1)); 
			}
		}
		fd.show();
		String dir = fd.getDirectory();
		String file = fd.getFile();
		// If the dialog is cancelled, the file is null and this method returns null, so the caller
		// leaves the field unchanged.
		if (file != null && dir != null)
		{
			return new StringBuffer().append(dir).append(file).toString();
		}
		return null;
	}
	
	/**
	 * Sets the JSSE trust store system properties from the entered values.
	 */
	public void setupJSSE() {
		if (promptForJSSE){
			// These are JVM-wide system properties, so the new values affect every later JSSE
			// connection in the process, not just this transfer.
			Properties prop = System.getProperties();			
			if(trustStore.getText() != null)
				prop.put(TRUSTSTORE_FILE_PROPERTY,
					trustStore.getText());
			if(trustStorePassword.getText() != null)
				prop.put(TRUSTSTORE_PASSWORD_PROPERTY,
					trustStorePassword.getText());
			System.setProperties(prop);
		}
		return;
	}
	
	/**
	 * The caller records whether the dialog was confirmed; the panel itself never sets this flag.
	 */
	public void setOkPressed(boolean okPressed) {
	    this.okPressed = okPressed;
	}
	public boolean isOkPressed() {
       return (okPressed);
    }
}
