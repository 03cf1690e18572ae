/*
 * Modal dialog that asks where and how to save results: a file name typed in or picked with a file
 * browser, one of seven output formats, and whether to overwrite or append. getFileType maps the
 * selected format to a numeric code (5 text, 3 CSV, 7 WK1, 1 and 2 Excel, 6 HTML, 8 XML), and
 * getFileName and the Settings button work from that code. Editing or browsing the name lets
 * UploadFilePanel.selectDefaultFileType pick the format. itemStateChanged and textValueChanged
 * then enable Settings only for HTML and XML, and disable append for formats after CSV. OK with a
 * non-empty name, Cancel or closing the window disposes the dialog and sets the cancel flag, which
 * callers read through dialogCancelled along with the name, type, append flag and table tag.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.dba.util.HTMLSettingsDialog;
import com.ibm.eNetwork.dba.util.HTMLTableTag;
import com.ibm.eNetwork.dba.util.MessageBox;
import com.ibm.eNetwork.dba.util.XMLConverter;
import com.ibm.eNetwork.dba.util.XMLSettingsDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.EventObject;

import javax.swing.JFrame;

public class OutputDialog extends HDialog implements ItemListener , ActionListener, WindowListener, HelpSource, KeyListener, TextListener 
{
	private HLabel fileNameLabel;
	private HTextField fileNameTextField;
	private HButton browseButton;	
	private HLabel fileTypeLabel;
	private HChoice fileTypeChoice;
    private HButton typeSettingButton;
	private HCheckboxGroup fileOptionGroup;
	private HCheckbox overwriteCheckbox;
	private HCheckbox appendCheckbox;
	private HButton okButton;
	private HButton cancelButton;
    private HButton helpButton;
	/**
	 * Last directory picked in the browser. It is the starting directory when the name field is
	 * empty, and it is reset to null when the browser closes without a file.
	 */
	private String prevDirectory = null;
	private JFrame parent_;
    /**
     * Table tag from the HTML settings dialog; stays null until Settings is used while HTML is
     * selected.
     */
    private HTMLTableTag tbltag;
    /**
     * Set by Cancel and window close, and reset to false by OK with a name, so it reflects the
     * last way the dialog was closed.
     */
    private boolean cancel = false;
    	private Environment env = null;
    /**
     * Only one help listener is held; adding another replaces it.
     */
    private HelpListener listener_;
	public OutputDialog(JFrame parent, Environment env)
	{
		super(parent, true);
		parent_ = parent;
		this.env = env;
		// The environment becomes the help listener, so the Help button's event reaches it.
		addHelpListener(this.env);
		setTitle(this.env.getMessage("dba", "SAVE_RESULTS_TITLE"));	// Save Results As...
		
		Container labelPanel = new HPanel();
		labelPanel.setLayout( new GridLayout(2,1,5,5) );
		Container fieldPanel = new HPanel();
		fieldPanel.setLayout( new GridLayout(2,1,5,5) );
		Container buttonPanel = new HPanel();
		buttonPanel.setLayout( new GridLayout(2,1, 5,5) );
		
		fileNameLabel = new HLabel(this.env.getMessage("dba", "FILE_NAME")); // File Name:
		fileNameLabel.setAccessDesc(this.env.getMessage("dba", "FILE_NAME_DESC"));
		fileNameTextField = new HTextField();
		fileNameLabel.createAssociation(fileNameTextField);
		
		browseButton = new HButton(this.env.getMessage("dba", "BROWSE"));	// Browse ...
		browseButton.setAccessDesc(this.env.getMessage("dba", "BROWSE_DESC"));
		
		fileTypeLabel = new HLabel(this.env.getMessage("dba", "FILE_TYPE")); // File Type:
		fileTypeLabel.setAccessDesc(this.env.getMessage("dba", "FILE_TYPE_DESC"));
		fileTypeChoice = new HChoice();
		fileTypeChoice.add(this.env.getMessage("dba", "TEXT") );  // Text
		fileTypeChoice.add(this.env.getMessage("dba", "CSV") );   // CSV
		fileTypeChoice.add(this.env.getMessage("dba", "WK1") );   // WK1
		fileTypeChoice.add(this.env.getMessage("dba", "BIFF3") ); // Excel Biff3
		fileTypeChoice.add(this.env.getMessage("dba", "BIFF4") ); // Excel Biff4
		fileTypeChoice.add(this.env.getMessage("dba", "HTML") );
		fileTypeChoice.add(this.env.getMessage("dba", "XML") );
		fileTypeLabel.createAssociation(fileTypeChoice);
        typeSettingButton = new HButton(this.env.getMessage("dba", "SETTINGS"), true);
		// Starts disabled because Text, the first item, is selected by default and has no settings
		// dialog.
		typeSettingButton.setEnabled(false);
		
		labelPanel.add(fileNameLabel);
		labelPanel.add(fileTypeLabel);
		fieldPanel.add(fileNameTextField);
		fieldPanel.add(fileTypeChoice);
		buttonPanel.add(browseButton);
		buttonPanel.add(typeSettingButton);

		// tab order support
		fileNameTextField.setNextFocusableComponent(browseButton); 
		browseButton.setNextFocusableComponent(fileTypeChoice);		
		fileTypeChoice.setNextFocusableComponent(typeSettingButton);		
		
		Container topPanel = new HPanel();
		topPanel.setLayout( new BorderLayout(5,5) );
		topPanel.add("West", labelPanel);
		topPanel.add("Center", fieldPanel);
		topPanel.add("East", buttonPanel);
		
		Container optionPanel = new HPanel();
		optionPanel.setLayout( new GridLayout(2,1) );
		fileOptionGroup = new HCheckboxGroup();
		// Both boxes share one group, so exactly one is checked; overwrite is the default.
		overwriteCheckbox = new HCheckbox(this.env.getMessage("dba", "OVERWRITE_FILE"), fileOptionGroup, true);
		overwriteCheckbox.setAccessDesc(this.env.getMessage("dba", "OVERWRITE_FILE_DESC"));
		appendCheckbox = new HCheckbox(this.env.getMessage("dba", "APPEND_FILE"), fileOptionGroup, false);
		appendCheckbox.setAccessDesc(this.env.getMessage("dba", "APPEND_FILE"));
		optionPanel.add(overwriteCheckbox);
		optionPanel.add(appendCheckbox);
		
		Container okPanel = new HPanel();
		okPanel.setLayout( new GridLayout(1,5,10,10) );
		okButton = new HButton(this.env.getMessage("dba", "OK"), true);	// OK
		cancelButton = new HButton(this.env.getMessage("dba", "CANCEL"), true);	// CANCEL
        helpButton = new HButton(this.env.getMessage("dba", "HELP"), true);
		// Empty labels at both ends of the five-column grid pad the three buttons toward the
		// middle.
		okPanel.add(new HLabel());
		okPanel.add(okButton);
		okPanel.add(cancelButton);
		okPanel.add(helpButton);
		okPanel.add(new HLabel());
		
        Container bottomPanel = new HPanel();
        bottomPanel.setLayout(new BorderLayout(10,10));
        bottomPanel.add("North", new HLabel());
        bottomPanel.add("West", new HLabel());
        bottomPanel.add("East", new HLabel());
        bottomPanel.add("Center", okPanel);
        
		Container mainPanel = new HPanel();
		mainPanel.setLayout( new BorderLayout(10,10) );
		mainPanel.add("North", topPanel);		
		mainPanel.add("Center", optionPanel);	
		mainPanel.add("South", bottomPanel);		
		
		setLayout( new BorderLayout(10,10));
		add("North", new HLabel(""));
		add("Center", mainPanel);
		add("South", new HLabel(""));
		add("East", new HLabel(""));
		add("West", new HLabel(""));
	
		fileTypeChoice.addItemListener(this);
		browseButton.addActionListener(this);
		typeSettingButton.addActionListener(this);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
		// Key listeners let Enter on a focused button run the same action as a click, through
		// keyPressed.
		browseButton.addKeyListener(this);
		typeSettingButton.addKeyListener(this);
		okButton.addKeyListener(this);
		cancelButton.addKeyListener(this);
        helpButton.addKeyListener(this);
		// Every edit of the name reruns the default file type selection in textValueChanged.
		fileNameTextField.addTextListener(this);
		addWindowListener(this);
		pack();
	}	
	public void addNotify() {
		super.addNotify();
		// Focus is requested once the peer exists, so the name field has focus when the dialog
		// opens.
		fileNameTextField.requestFocus();
	}
	public void itemStateChanged(ItemEvent e) {
		//This gets called when the item is selected
		if (e.getSource() == fileTypeChoice) {
			// Choice indexes 5 and 6 are HTML and XML, the only formats with a settings dialog.
			if(fileTypeChoice.getSelectedIndex() == 5 || fileTypeChoice.getSelectedIndex() == 6)
			{
				typeSettingButton.setEnabled(true);
			}
			else
			{
				typeSettingButton.setEnabled(false);
			}
			// Indexes above 1 (WK1, both Excel formats, HTML, XML) force overwrite and disable
			// append; for Text and CSV append is re-enabled but the current option is left as it
			// is.
			if(fileTypeChoice.getSelectedIndex() > 1)
			{
				overwriteCheckbox.setState(true);
				appendCheckbox.setEnabled(false);
			}
			else
			{
				appendCheckbox.setEnabled(true);
			}
		}		
	}	
    /**
     * Centers the dialog over its parent: a parent at x=100 with width 800 and a dialog of width
     * 400 gives x=100+(800-400)/2=300. A negative result falls back to the parent's own edge.
     */
    public void show() {
        Rectangle parentBounds = getParent().getBounds();
        Rectangle ownBounds = getBounds();
        int x = parentBounds.x+(parentBounds.width-ownBounds.width)/2;
        int y = parentBounds.y+(parentBounds.height-ownBounds.height)/2;
        if (x<0) x = parentBounds.x;
        if (y<0) y = parentBounds.y;
        setLocation(x, y);
        super.show();
    }
	/**
	 * Shared by button clicks and the Enter key, and dispatched on which component raised the
	 * event.
	 */
	private void performAction(EventObject e) {
		if(e.getSource() == browseButton) {
            HFileDialog dlg = new HFileDialog(parent_, env.getMessage("dba", "BROWSE"), FileDialog.LOAD);
          
            String filename = fileNameTextField.getText().trim();
		  //try to set the initial directory and file
			if(filename != null && filename.length() > 0)
			{
				// A name ending in the platform separator or ':' is treated as a directory to open
				// in; any other name preselects that file. For example, "C:\out\" on Windows opens
				// the out directory.
				String lastChar = filename.substring(filename.length() - 1);
				// check to see if last char is a / or \ or : 
				if(!lastChar.equals(System.getProperty("file.separator")) && !lastChar.equals(":"))
					dlg.setFile(filename);
				else
					dlg.setDirectory(filename);
			}	
			else if (prevDirectory != null)
			{
			  dlg.setDirectory(prevDirectory);
			}
			dlg.show();
			// Accepts the choice only when both a directory and a non-empty file name come back;
			// the two are joined directly into the name field.
			if ((dlg.getDirectory() != null) && 
				(dlg.getFile() != null) &&
                (dlg.getFile().length() > 0)) {
				fileNameTextField.setText(dlg.getDirectory() + dlg.getFile());
				// The format is chosen again from the new name's extension.
				UploadFilePanel.selectDefaultFileType(fileNameTextField, fileTypeChoice);
			    prevDirectory = dlg.getDirectory();
			}
			else
			 prevDirectory = null;	
		}
		else if(e.getSource() == okButton) {
			String filename = fileNameTextField.getText();
			// Only a non-empty name closes the dialog; otherwise a message box is shown and the
			// dialog stays open.
			if (filename != null && filename.length() > 0)
			{
				cancel = false;
                dispose();
			}
			else {
				MessageBox dlg = new MessageBox(parent_, env.getMessage("dba", "SAVE_RESULTS_TITLE"), env.getMessage("dba", "MUST_ENTER_FILE_NAME"),
				 1, true);
				AWTUtil.adjustSizeToTitle(dlg);
				dlg.show();
			}
		}
		else if(e.getSource() == cancelButton) {
			cancel = true;
			dispose();
		}
		else if(e.getSource() == typeSettingButton) {
			// Compares mapped type codes, not choice indexes: 6 is HTML, 8 is XML.
			if(getFileType() == 6) // HTML
			{
		        HTMLSettingsDialog dlg = new HTMLSettingsDialog(parent_, env);
		        dlg.show();
		        // The table tag is replaced on each HTML settings visit with whatever that dialog
		        // returns.
		        tbltag = dlg.getTableTag();
			}
			if (getFileType() == 8) // XML
			{
		        XMLSettingsDialog dlg = new XMLSettingsDialog(parent_, env);
		        dlg.show();
		        // XML settings are stored in static fields of XMLConverter rather than in this
		        // dialog, so every later use of that class sees them.
		        XMLConverter.encoding = dlg.getEncoding();
		        XMLConverter.XMLType = dlg.getXMLType();
			}
		}
		else if(e.getSource() == helpButton)
        {
            fireHelpEvent();
        }
	}	
	public void textValueChanged(TextEvent e) {
		// Repeats the enable rules of itemStateChanged after the type may have been changed from
		// the typed extension.
		UploadFilePanel.selectDefaultFileType(fileNameTextField, fileTypeChoice);
		if(fileTypeChoice.getSelectedIndex() == 5 || fileTypeChoice.getSelectedIndex() == 6)
		{
			typeSettingButton.setEnabled(true);
		}
		else
		{
			typeSettingButton.setEnabled(false);
		}
		if(fileTypeChoice.getSelectedIndex() > 1)
		{
			overwriteCheckbox.setState(true);
			appendCheckbox.setEnabled(false);
		}
		else
		{
			appendCheckbox.setEnabled(true);
		}
	}
	public void actionPerformed(ActionEvent e) {
		performAction(e);
	}
	public void keyPressed(KeyEvent e) {        
		// Only Enter triggers an action; other keys are ignored.
		if(e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			performAction(e);
		}
	}
	public void keyReleased(KeyEvent e) {
	}
	public void keyTyped(KeyEvent e) {
	}
	
	//if the filename.ext is not given add default extension to filename
	public String getFileName() { 
	 String filename = fileNameTextField.getText();
	 if(filename !=null){
			int dotIndex = filename.lastIndexOf(".");
			int separatorIndex = filename.lastIndexOf(System.getProperty("file.separator"));
	 			
			if( (dotIndex < 0) || (dotIndex < separatorIndex)){ 
				if (filename.lastIndexOf(".") == -1)
				{
				 switch (getFileType())
				 {
					case 5: // text
					 filename += ".txt";
					 break;
					case 6: // HTML
					 filename += ".html";
					 break;
					case 8: // XML
					 filename += ".xml";
					 break;
					case 3: // CSV
					 filename += ".csv";
					 break;
					case 1: // Excel Biff3
					case 2: // Excel Biff4
					 filename += ".xls";
					 break;
					case 7: // WK1
					 filename += ".wk1";
					 break;
					
				 }
				}
			}
		}
		return filename;
	}  
	public int getFileType()
	{
		// Maps the choice index to the type code. When nothing is selected (index -1), the default
		// case returns the text code 5.
		switch(fileTypeChoice.getSelectedIndex())
		{
			case 0:
				return 5; // text
			case 1:
				return 3; // CSV
			case 2:
				return 7; // WK1
			case 3:
				return 1; // Excel Biff3
			case 4:
				return 2; // Excel Biff4
			case 5:
				return 6; // HTML
			case 6:
				return 8; // XML
			default:
				return 5;
		}
	}

	public boolean isAppend()
	{
		// After a format past CSV forces overwrite, this reads false even though the box is
		// disabled.
		return appendCheckbox.getState();
	}
  	/**
     * Output dialog's HTML Table tag
     */
    public HTMLTableTag getTableTag()
    {
    	return tbltag;
    }
    public boolean dialogCancelled()
    {
		// Meaningful only after the dialog has been closed; before that it still holds false or
		// the previous result.
		return cancel;
	}
	public void windowActivated(WindowEvent e) {
	}
	public void windowDeactivated(WindowEvent e) {
	}
	/**
	 * Closing the window counts as a cancel.
	 */
	public void windowClosing(WindowEvent e) {
		cancel = true;
		dispose();
	}
	public void windowClosed(WindowEvent e) {
	}
	public void windowDeiconified(WindowEvent e) {
	}
	public void windowIconified(WindowEvent e) {
	}
	public void windowOpened(WindowEvent e) {
	}
	public void addHelpListener(HelpListener listener)
	{
		listener_ = listener;
	}
	public void removeHelpListener(HelpListener listener)
	{
		// Clears the listener only if it is the one currently held.
		if( listener_ == listener )
			listener_ = null;
	}
	
	public void fireHelpEvent()
	{
		if( listener_ != null )
		{
			// Help context is always 0, so every help request from this dialog carries the same
			// context.
			HelpEvent event = new HelpEvent(this, getHelpContext());
			
			listener_.helpRequest(event);
		}
	}

	public int getHelpContext() {
                return 0;
	}
	
}
