/*
 * Base page for the notebook, carrying the settings the notebook uses to decide when and where a
 * page appears, plus a read-only status bar and a built flag. Display timing is one of NEVER,
 * ALWAYS, BEFORE_LOGON or AFTER_LOGON. The display types list the query types the page is shown
 * for, and the insert-before and insert-after arrays hold anchor page titles indexed by query
 * type. build marks the page built after calling getProperties. The focus, reset and property
 * hooks do nothing here, and refresh only clears the status bar.
 */
package com.ibm.sqlassist.common;

import com.ibm.sqlassist.SQLAssistPanel;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class NotebookTabPanelComponent extends JPanel {

	public static final int NEVER = -1;
	public static final int ALWAYS = 0; 
	public static final int BEFORE_LOGON = 1; 
	public static final int AFTER_LOGON = 2; 
	private SQLAssistPanel resource;
	private String title = "?";
	/**
	 * Query types stored as boxed Integers; isRequiredType tests membership with equals.
	 */
	private Vector displayTypes;
	private int displayWhen = AFTER_LOGON;
	/**
	 * One anchor title per query type, with five entries to match the default types 0 to 4.
	 */
	private String[] insertBeforeTab = {"","","","",""} ;
	private String[] insertAfterTab = {"","","","",""} ;
	private boolean supportSavingProperties = true;
	private JTextField statusbar;
	private boolean isBuilt = false;
   private static final String copyright = "Licensed Materials -- Property of Sample Vendor\n"
                                                           +"(c) Copyright Sample Vendor Ltd, 1999.\n"
                                                           +"All Rights Reserved.\n"
                                                           +"US Government Users Restricted Rights -\n"
                                                           +"Use, duplication or disclosure restricted by\n"
                                                           +"GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Creates a tab shown for all five query types.
	 */
	public NotebookTabPanelComponent(SQLAssistPanel resource, String title) {	
		
		// Types 0 to 4 match the five entries of the default anchor arrays.
		this(resource,title, new int[]{0, 1, 2, 3, 4});
		
	}

	public NotebookTabPanelComponent(SQLAssistPanel resource, String title,int[] types) {	
		super();
		setResource(resource);
		// The status bar is created before the title and layout are set, and the user can never
		// edit it.
		setStatusbar(new JTextField(" "));
		getStatusbar().setEditable(false);
		
		this.setTitle(title);
		this.setLayout(new BorderLayout(10,10));
		this.setDisplayTypes(new Vector());
		for (int index = 0; index < types.length; index++) {
			getDisplayTypes().addElement(new Integer(types[index]));	
		}
		// Timing is reset to AFTER_LOGON here, so a different timing must be set after this
		// constructor runs.
		setDisplayWhen(AFTER_LOGON);
	}

	public void build() { 
    	// Properties are loaded before the flag is set, so isBuilt stays false if getProperties
    	// throws.
    	getProperties();
    	isBuilt = true;
	}

	public JPanel buildStatusbarPanel() {
		return Utilities.buildStatusbarPanel( getStatusbar(), true);
	}

	/**
	 * gainedFocus. 
	 */
	public void gainedFocus() {}
	
	/**
	 * get Display Types
	 */
	public Vector getDisplayTypes() {
		return displayTypes;
	}

	/**
	 * get Display When
	 */
	public int getDisplayWhen() {
		return displayWhen;
	}

	/**
	 * get Insert After Tab properties
	 */
	public String[] getInsertAfterTab() {
		return insertAfterTab;
	}

	/**
	 * get Insert Before Tab
	 */
	public String[] getInsertBeforeTab() {
		for (int index = 0; index < insertBeforeTab.length; index++) {
		}
		return insertBeforeTab;
	}

	/**
	 * get Properties from properties object
	 */
	public void getProperties() {}
	
	public SQLAssistPanel getResource() {
		return resource;
	}

	public String getSQL() {
		return "";
	}

	/**
	 * Getter for property statusbar.
	 */
	public JTextField getStatusbar() {
		return statusbar;
	}

	/**
	 * Getter for property supportSavingProperties.
	 */
	public boolean getSupportSavingProperties() {
		return supportSavingProperties;
	}

	/**
	 * Getter for property title.
	 */
	public String getTitle() {
		return title;
	}

	public boolean isBuilt() { return isBuilt; }

	/**
	 * required Type ?
	 */
	public boolean isRequiredType(int zType) {
		// A fresh Integer still matches because Vector.contains compares with equals; for example,
		// types {0,1} accept 1 and reject 3.
		return getDisplayTypes().contains(new Integer(zType));
	}

	/**
	 * lostFocus.
	 */
	public void lostFocus() {}

	/**
	 * put Properties to properties object
	 */
	public void putProperties() {}
	
	/**
	 * Clears the status bar.
	 */
	public void refresh() {
		setStatus();
	}
	/**
	 * reset
	 */
	public void reset() {}

	/**
	 * set Display Types
	 */
	public void setDisplayTypes(Vector displayTypes) {
		this.displayTypes = displayTypes;
	}

	/**
	 * set Display When
	 */
	public void setDisplayWhen(int displayWhen) {
		this.displayWhen = displayWhen;
	}

	/**
	 * set Insert After Tab properties
	 */
	public void setInsertAfterTab(String[]insertAfterTab) {
		this.insertAfterTab = insertAfterTab;
	}

	/**
	 * set Insert Before Tab
	 */
	public void setInsertBeforeTab(String[] insertBeforeTab) {
		this.insertBeforeTab = insertBeforeTab;
	}

	/**
	 * is built
	 */
	public void setIsBuilt(boolean flag) {
		isBuilt = flag;
	}

	public void setResource(SQLAssistPanel resource) {
		this.resource = resource;
	}

	/**
	 * set status
	 */
	public void setStatus() {
		setStatus("");
	}

	/**
	 * set status
	 */
	public void setStatus(String message) {
		getStatusbar().setText(message);
		try {
			// Moving the caret to 0 keeps the start of a long message visible. A failure here is
			// ignored, so the text is still set.
			getStatusbar().setCaretPosition(0);
		} catch (Exception e) {}
		getStatusbar().repaint();
	
	}

	/**
	 * Setter for property statusbar.
	 */
	public void setStatusbar(JTextField statusbar) {
		this.statusbar = statusbar;
		// The field takes the panel's background as it is at the time of the call.
		this.statusbar.setBackground( getBackground() );
	}

	/**
	 * Setter for property supportSavingProperties.
	 */
	public void setSupportSavingProperties(boolean supportSavingProperties) {
		this.supportSavingProperties = supportSavingProperties;
	}

	/**
	 * Setter for property title.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

}
