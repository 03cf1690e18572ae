/*
 * Provides the notebook tab where the user picks whether query output goes to the on-screen
 * results or to a file, and with what options. The constructor builds the widgets, registers the
 * panel as listener for its own controls, then loads the stored profile through getProperties;
 * putProperties writes the choices back to the same profile object. Choosing a target enables one
 * group of controls, disables the other, and adds or removes the Results tab of the owning
 * notebook. The file type list drives which follow-up options are allowed: only HTML and XML open
 * a settings dialog, and only text and CSV may be appended to.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.dba.util.HTMLSettingsDialog;
import com.ibm.eNetwork.dba.util.HTMLTableTag;
import com.ibm.eNetwork.dba.util.XMLConverter;
import com.ibm.eNetwork.dba.util.XMLSettingsDialog;
import com.ibm.extend.awt.GroupBox;
import com.ibm.extend.awt.SpinButton;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.common.SQLAssistPropertiesObject;
import com.ibm.sqlassist.common.SQLAssistStrings;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.EventObject;

/**
 * This is the panel for specifying the options for the output file or display.
 */

public class OutputPanel extends SQLAssistTabPanel
   implements ActionListener, ItemListener, KeyListener, TextListener {

   /**
    * Values returned by getTarget for the two output targets.
    */
   public static final int DISPLAY = 0;
   public static final int FILE = 1;
   /**
    * Profile keys written by saveFieldDescription.
    */
   public static final String FIELD_DESCRIPTION_SAVED = "800";
   public static final String SQL_ASSIST_WROTE_FIELD_DESCRIPTION = "801";

   private GroupBox targetGroup;
   private HRadioButton displayCheckbox, fileCheckbox;
   private HCheckboxGroup tcGroup;
   private GroupBox fileGroup;
   private HLabel fileLabel;
   private HTextField fileTextField;
   private HButton browseButton;
   private HLabel fileTypeLabel;
   private HChoice fileTypeChoice;
   private HButton typeSettingsButton;
   private HLabel overwriteLabel;
   private HCheckboxGroup fileOptionGroup;
   private HRadioButton overwriteCheckbox, appendCheckbox;
   private GroupBox displayGroup;
   private HLabel maxRowLabel;
   private SpinButton maxRowSpinButton;
   private String prevDirectory = null;  // directory of the last file chosen in the browse dialog

   private ResultTab resultTab;
   /**
    * HTML table settings; created from the profile in getProperties, replaced when the HTML
    * settings dialog closes, and copied back into the profile by putProperties.
    */
   HTMLTableTag tbltag = null;

   public OutputPanel(SQLAssistPanel resource, ResultTab resultTab, Environment env,
                      String label, int[] incompats) {

      // No third argument is given to the tab panel base class here.
      super(resource, env, null, label, incompats);

      this.resultTab = resultTab;

      targetGroup = new GroupBox(env.getMessage("dba", "OUTPUT_TARGET"));

      tcGroup = new HCheckboxGroup();
      displayCheckbox = new HRadioButton(env.getMessage("dba", "DISPLAY"), tcGroup, true);
      displayCheckbox.setAccessDesc(env.getMessage("dba","DISPLAY"));
      fileCheckbox = new HRadioButton(env.getMessage("dba", "FILE"), tcGroup, false);
      fileCheckbox.setAccessDesc(env.getMessage("dba","FILE"));

      HPanel chkboxPanel1;
      chkboxPanel1 = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      chkboxPanel1.add(displayCheckbox);

      HPanel chkboxPanel2;
      chkboxPanel2 = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      chkboxPanel2.add(fileCheckbox);

      Container chkboxPanel;

      targetGroup.setLayout(new BorderLayout());
      chkboxPanel = new HPanel();
      chkboxPanel.setLayout(new GridLayout(2, 1, 10, 10));
      chkboxPanel.add(chkboxPanel1);
      chkboxPanel.add(chkboxPanel2);

      HLabel targetTag = new HLabel(targetGroup.getTitle()); // accessibility association for the target radio buttons
      targetTag.createAssociation(chkboxPanel1);
      chkboxPanel1.setAccessibleName(targetGroup.getTitle());
      chkboxPanel1.setAccessDesc(targetGroup.getTitle());
      chkboxPanel1.createAssociation(displayCheckbox);
      targetTag.createAssociation(chkboxPanel2);
      chkboxPanel2.setAccessibleName(targetGroup.getTitle());
      chkboxPanel2.setAccessDesc(targetGroup.getTitle());
      chkboxPanel2.createAssociation(fileCheckbox);

      targetGroup.add("East", new HLabel());
      targetGroup.add("West", new HLabel());
      targetGroup.add("Center", chkboxPanel);

     // display options panel

      displayGroup = new GroupBox(env.getMessage("dba", "DISPLAY_OPTIONS"));

      maxRowLabel = new HLabel(env.getMessage("dba", "MAX_ROW"));
      // Allowed row limit is 0 to 1000, starting at 100 until getProperties restores a stored
      // value.
      maxRowSpinButton = new SpinButton(1);
      maxRowSpinButton.setRange(0, 1000);
      maxRowSpinButton.setValue(100);
      maxRowLabel.setAccessDesc(env.getMessage("dba","MAX_ROW"));
      maxRowLabel.createAssociation(maxRowSpinButton.getEditArea());

      fileCheckbox.setNextFocusableComponent(maxRowSpinButton.getEditArea()); // keyboard checkbox focus

     // file options panel

      fileGroup = new GroupBox(env.getMessage("dba", "FILE_OPTIONS"));

      fileLabel = new HLabel(env.getMessage("dba", "FILE_NAME"));
      fileLabel.setAccessDesc(env.getMessage("dba","FILE_NAME_DESC"));
      fileTextField = new HTextField();
      fileLabel.createAssociation(fileTextField);
      browseButton = new HButton(env.getMessage("dba", "BROWSE"));
      browseButton.setAccessDesc(env.getMessage("dba","BROWSE_DESC"));
      fileTypeLabel = new HLabel(env.getMessage("dba", "FILE_TYPE"));
      fileTypeLabel.setAccessDesc(env.getMessage("dba","FILE_TYPE_DESC"));
      fileTypeChoice = new HChoice();
      fileTypeLabel.createAssociation(fileTypeChoice);
      // The order of these seven entries is relied on by index elsewhere: 0 text, 1 CSV, 2 WK1, 3
      // BIFF3, 4 BIFF4, 5 HTML, 6 XML.
      fileTypeChoice.add(env.getMessage("dba", "TEXT"));
      fileTypeChoice.add(env.getMessage("dba", "CSV"));
      fileTypeChoice.add(env.getMessage("dba", "WK1"));
      fileTypeChoice.add(env.getMessage("dba", "BIFF3"));
      fileTypeChoice.add(env.getMessage("dba", "BIFF4"));
      fileTypeChoice.add(env.getMessage("dba", "HTML"));
      fileTypeChoice.add(env.getMessage("dba", "XML"));
      typeSettingsButton = new HButton(env.getMessage("dba", "SETTINGS"), true);
      Container fileLabelPanel = new HPanel();
      fileLabelPanel.setLayout(new GridLayout(2, 1, 10, 10));
      fileLabelPanel.add(fileLabel);
      fileLabelPanel.add(fileTypeLabel);
      Container fileTCPanel = new HPanel();
      fileTCPanel.setLayout(new GridLayout(2, 1, 10, 10));
      fileTCPanel.add(fileTextField);
      fileTCPanel.add(fileTypeChoice);
      Container fileButtonPanel = new HPanel();
      fileButtonPanel.setLayout(new GridLayout(2, 1, 10, 10));
      fileButtonPanel.add(browseButton);
      fileButtonPanel.add(typeSettingsButton);
      Container fileLTBPanel = new HPanel();
      fileLTBPanel.setLayout(new BorderLayout(10, 10));
      fileLTBPanel.add("West", fileLabelPanel);
      fileLTBPanel.add("Center", fileTCPanel);
      fileLTBPanel.add("East", fileButtonPanel);

      fileTextField.setNextFocusableComponent(browseButton); // for keyboard focus
      browseButton.setNextFocusableComponent(fileTypeChoice);
      fileTypeChoice.setNextFocusableComponent(typeSettingsButton);

      Container fileOptionsPanel = new HPanel();
      fileOptionsPanel.setLayout(new GridLayout(1, 2, 5, 5));

      fileOptionGroup = new HCheckboxGroup();
      overwriteCheckbox= new HRadioButton(env.getMessage("dba", "OVERWRITE_FILE"), fileOptionGroup, true);
      appendCheckbox = new HRadioButton(env.getMessage("dba", "APPEND_FILE"), fileOptionGroup, false);

      typeSettingsButton.setNextFocusableComponent(overwriteCheckbox); // for keyboard focus
      overwriteCheckbox.setAccessDesc(env.getMessage("dba", "OVERWRITE_FILE_DESC"));
      appendCheckbox.setAccessDesc(env.getMessage("dba", "APPEND_FILE"));

      Container fileOWPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      fileOWPanel.add(overwriteCheckbox);
      Container fileAppendPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      fileAppendPanel.add(appendCheckbox);
      fileOptionsPanel.add(fileOWPanel);
      fileOptionsPanel.add(fileAppendPanel);

      fileLTBPanel.add("South", fileOptionsPanel);

      Container maxRowPanel = new HPanel();
      maxRowPanel.setLayout(new BorderLayout());
      maxRowPanel.add("West", maxRowLabel);
      maxRowPanel.add("Center", maxRowSpinButton);

      displayGroup.setLayout(new BorderLayout());
      displayGroup.add("East", new HLabel());
      displayGroup.add("West", new HLabel());
      displayGroup.add("Center", maxRowPanel);

      fileGroup.setLayout(new BorderLayout());
      fileGroup.add("East", new HLabel());
      fileGroup.add("West", new HLabel());
      fileGroup.add("Center", fileLTBPanel);

      Container topPart = new HPanel();
      topPart.setLayout(new BorderLayout());
      topPart.add("North", targetGroup);
      topPart.add("South", displayGroup);

      Container mainPanel = new HPanel();
      mainPanel.setLayout(new BorderLayout());
      mainPanel.add("North", topPart);
      mainPanel.add("South", fileGroup);

      Container rootPanel = new HPanel();
      rootPanel.setLayout(new BorderLayout(10, 10));
      rootPanel.add("North", new HLabel());
      rootPanel.add("Center", mainPanel);
      rootPanel.add("East", new HLabel());
      rootPanel.add("West", new HLabel());
      rootPanel.add("South", new HLabel());

      this.setLayout(new BorderLayout());
      this.add("North", rootPanel);
      this.add("South", buildStatusbarPanel());

      fileTypeChoice.addItemListener(this);

      browseButton.addActionListener(this);
      typeSettingsButton.addActionListener(this);
      browseButton.addKeyListener(this);
      typeSettingsButton.addKeyListener(this);
      displayCheckbox.addItemListener(this);
      fileCheckbox.addItemListener(this);
      fileTextField.addTextListener(this);  // keeps the file type in step with the file name extension

      // Runs last because it sets state on every widget built above and, through displaySelected
      // or fileSelected, may already insert or remove the Results tab.
      getProperties();
   }

   private boolean isInTabList(String tabLabel) {

	   // indexOfTab gives -1 when no tab has that label.
	   if (resource.getNotebook().indexOfTab(tabLabel) == -1) {
		   return false;
	   }
	   return true;
   }

   /**
    * Reset this panel by reading from the current profile.
    */
    public void reset() {
      getProperties();
    }

   /**
    * display is selected.
    */
    private void displaySelected() {
      // Display output only uses the row limit, so every file control is greyed out.
      fileLabel.setEnabled(false);
      fileTextField.setEnabled(false);
      browseButton.setEnabled(false);
      fileTypeLabel.setEnabled(false);
      fileTypeChoice.setEnabled(false);
      typeSettingsButton.setEnabled(false);
      overwriteCheckbox.setEnabled(false);
      appendCheckbox.setEnabled(false);
      maxRowLabel.setEnabled(true);
      maxRowSpinButton.setEnabled(true);
      fileCheckbox.setNextFocusableComponent(maxRowSpinButton.getEditArea()); // keyboard checkbox focus

     // insert tab

     if (! isInTabList(env.getMessage("dba", "RESULTS")) && isInTabList(SQLAssistStrings.getText(SQLAssistStrings.NotebookReviewTab)) &&
    		   (resource.getNotebook().getNamedTabComponent(env.getMessage("dba", "RESULTS")) != null)) {
           // The Results page is put back right after the Review tab, and only when it is not
           // already shown, the Review tab is present and the notebook still holds the Results
           // component under its name.
           resource.getNotebook().insertTab(resource.getNotebook().getNamedTabComponent(env.getMessage("dba", "RESULTS")),
                                            resource.getNotebook().indexOfTab(SQLAssistStrings.getText(SQLAssistStrings.NotebookReviewTab)) + 1);
     }
   }

   /**
    * File is selected.
    */
    private void fileSelected() {
      fileLabel.setEnabled(true);
      fileTextField.setEnabled(true);
      browseButton.setEnabled(true);
      fileTypeLabel.setEnabled(true);
      fileTypeChoice.setEnabled(true);
      // Indices 5 and 6 (HTML and XML) are the only types with a settings dialog.
      if (fileTypeChoice.getSelectedIndex() == 5 || fileTypeChoice.getSelectedIndex() == 6)
         typeSettingsButton.setEnabled(true);
      else
         typeSettingsButton.setEnabled(false);
      overwriteCheckbox.setEnabled(true);
      // Types from index 2 up (WK1, BIFF3, BIFF4, HTML, XML) cannot be appended to; only text and
      // CSV can.
      if (fileTypeChoice.getSelectedIndex() > 1)
         appendCheckbox.setEnabled(false);
      else
         appendCheckbox.setEnabled(true);
      // The row limit applies only to display output; the Results tab is also removed below
      // because output goes to a file.
      maxRowLabel.setEnabled(false);
      maxRowSpinButton.setEnabled(false);

     // remove tab

     if (isInTabList(env.getMessage("dba", "RESULTS")))
         resource.getNotebook().removePage(env.getMessage("dba", "RESULTS"));

     fileCheckbox.setNextFocusableComponent(fileTextField); // keyboard checkbox focus

   }

   /**
     * Handles item state changes.
     */
   public void itemStateChanged(ItemEvent ie) {
      // A type change re-applies the settings-button and append rules.
      if (ie.getSource() == fileTypeChoice) {
         if (fileTypeChoice.getSelectedIndex() == 5 || fileTypeChoice.getSelectedIndex() == 6)
            typeSettingsButton.setEnabled(true);
         else
            typeSettingsButton.setEnabled(false);
            // This test runs for every type, not only in the else branch; switching to a
            // non-appendable type forces Overwrite so the disabled Append cannot stay selected.
            if (fileTypeChoice.getSelectedIndex() > 1) {
               overwriteCheckbox.setState(true);
               appendCheckbox.setEnabled(false);
            }
            else
               appendCheckbox.setEnabled(true);
         // Type changes never reach the target handling below.
         return;
      }
      // Each target radio switches the enabled controls and the Results tab.
      if (ie.getSource() == displayCheckbox)
         displaySelected();
      else if (ie.getSource() == fileCheckbox)
         fileSelected();
   }

   /**
    * Shared by mouse clicks and the Enter key, so both buttons act the same either way.
    */
   private void performAction(EventObject event) {
       if (event.getSource() == browseButton) {

          String fn;
          HFileDialog f = new HFileDialog(resource.getFrame(),
             env.getMessage("dba", "BROWSE"), 0);
          fn = fileTextField.getText().trim();
          if (fn != null && fn.length() > 0) {
             String lastChar = fn.substring(fn.length()-1);
             // A name ending in the file separator or a colon is treated as a folder: the dialog
             // opens there with no file preset.
             if (lastChar.equals(System.getProperty("file.separator")) || lastChar.equals(":")) { // act as directory chooser
                f.setDirectory(fn);
             }
             else {

             f.setFile(fn);

             }
          }
          else
             if (prevDirectory != null)
                f.setDirectory(prevDirectory);
          // When the field is empty the dialog opens in the folder of the last successful pick, if
          // any.
          f.show();

          String FileDir = f.getDirectory();
          String Filename = f.getFile();

          // A cancelled or empty pick leaves the field unchanged and forgets the previous folder.
          if (FileDir != null && Filename != null && Filename.length() > 0) {
             fileTextField.setText(FileDir + Filename);
             // Picks the file type that matches the chosen name's extension.
             UploadFilePanel.selectDefaultFileType(fileTextField, fileTypeChoice);
             prevDirectory = FileDir;
          }
          else
             prevDirectory = null;
       }
       else if (event.getSource() == typeSettingsButton) {
          // getFileType returns type codes, not list indices: 6 is HTML (index 5) and 8 is XML
          // (index 6).
          if (getFileType() == 6) { // HTML
             HTMLSettingsDialog htmlDlg = new HTMLSettingsDialog(resource.getFrame(),
                env);
             htmlDlg.show();
             tbltag = htmlDlg.getTableTag();
          }

          if (getFileType() == 8) { // XML
             XMLSettingsDialog xmlDlg = new XMLSettingsDialog(resource.getFrame(),
                env);
             xmlDlg.show();
             // XML options go into static fields of XMLConverter, not into this panel or the
             // profile.
             XMLConverter.encoding = xmlDlg.getEncoding();
             XMLConverter.XMLType = xmlDlg.getXMLType();
          }
       }
    }

    /**
     * Updates the file type and its options when the file name changes.
     */
    public void textValueChanged(TextEvent e) {

       // Applies the same rules as a type change in itemStateChanged, after choosing a type from
       // the new name's extension.
       UploadFilePanel.selectDefaultFileType(fileTextField, fileTypeChoice);
         if (fileTypeChoice.getSelectedIndex() == 5 || fileTypeChoice.getSelectedIndex() == 6)
            typeSettingsButton.setEnabled(true);
         else
            typeSettingsButton.setEnabled(false);
            if (fileTypeChoice.getSelectedIndex() > 1) {
               overwriteCheckbox.setState(true);
               appendCheckbox.setEnabled(false);
            }
            else
               appendCheckbox.setEnabled(true);
    }


    /**
      * Invoked when an action occurs.
      */
    public void actionPerformed(ActionEvent event) {
       performAction(event);
    }

    // support for keyboard access

    /**
      * Invoked when a key has been pressed.
      */
   public void keyPressed(KeyEvent event) {
      // Only the Browse and Settings buttons have this key listener, so Enter on either runs its
      // action.
      if (event.getKeyCode() == KeyEvent.VK_ENTER) {
          performAction(event);
      }
   }

   /**
     * Invoked when a key has been released.
     */
   public void keyReleased(KeyEvent event) {
    }

   /**
     * Invoked when a key has been typed.
     */
   public void keyTyped(KeyEvent event) {
    }

   /**
    * Returns the name of the output file together with an extension
    * if it does not already have one.  Extension depends on output file type.
    *
    * @return  A file name (with extension) for output file.
    */

   public String getFileName() {
      // Null or empty names are returned as they are, with no extension added.
      String fileName = fileTextField.getText();
      if (fileName == null || fileName.length() == 0)
         return fileName;
      int dotIndex = fileName.lastIndexOf(".");
         int slashIndex = fileName.lastIndexOf(System.getProperty("file.separator"));
         // An extension is added only when the name has no dot anywhere: "report" with CSV gives
         // "report.csv", while "my.dir/report" is returned unchanged.
         if (!(dotIndex >= 0 && dotIndex >= slashIndex) && // only checks extension occurs after dir delimiters
             fileName.lastIndexOf(".") == -1) {

         // getFileType only returns codes handled here, so every type gets an extension.
         switch (getFileType()) {
            case 5: // text
               fileName = fileName + ".txt";
               break;
            case 3: // CSV
               fileName = fileName + ".csv";
               break;
            case 7: // WK1
               fileName = fileName + ".wk1";
               break;
            case 1: // BIFF3
            case 2: // BIFF4
               fileName = fileName + ".xls";
               break;
            case 6: // HTML
               fileName = fileName + ".html";
               break;
            case 8: // XML
               fileName = fileName + ".xml";
               break;
        } // end of switch
      }  // end of if
      return fileName;
   }

   /**
     * Returns the file type.
     *
     * @return the file type.
   */
   public int getFileType() {
      int ret;
      // Turns the list position into a type code; any other index, such as -1 with nothing
      // selected, gives the text code 5.
      switch (fileTypeChoice.getSelectedIndex()) {
         case 0: // text
            ret = 5;
            break;
         case 1:  // CSV
            ret = 3;
            break;
         case 2: // WK1Choice
            ret = 7;
            break;
         case 3: // BiFF3
            ret = 1;
            break;
         case 4: // BiFF4
            ret = 2;
            break;
         case 5: // HTML
            ret = 6;
            break;
         case 6: // XML
            ret = 8;
            break;
         default: // default to TEXT
            ret = 5;
            break;
      }
      return ret;
   }

   /**
    * Returns true if append existing file, false if overwrite.
    */
    public boolean isAppend() {
      return appendCheckbox.getState();
    }

    public HTMLTableTag getTableTag() {
      return tbltag;
    }

    /**
    * Returns the output target.
    *
    * @return  The output target.
    */

    public int getTarget() {
      // Any state other than Display selected, including no selection, reports FILE.
      if (tcGroup.getSelectedHRadioButton() == displayCheckbox)
         return DISPLAY;
      else
         return FILE;
    }

   /**
    * Stores the attributes of this panel.
    *
    */
    public void putProperties() {
      // Field-description flags are written first, on every save.
      SQLAssistPropertiesObject prop = resource.getProperties();

      saveFieldDescription();

      if (displayCheckbox.getState())
         prop.put("OutputTarget", "display");
      else
         prop.put("OutputTarget", "file");
         // The row limit and all file settings are saved whichever target is chosen, so switching
         // back later keeps them.
         prop.put("MaximumDisplayRows", Integer.toString(maxRowSpinButton.intValue()));
         String text = fileTextField.getText();
         if (text != null)
            prop.put("OutputFileName", text);
         // Stores the visible label, not the index; getProperties selects the entry by this same
         // label.
         text = fileTypeChoice.getHSelectedItem();
         if (text != null)
            prop.put("OutputFileType", text);
         if (overwriteCheckbox.getState())
            prop.put("OutputFileOption", "overwrite");
         else
            prop.put("OutputFileOption", "append");
         // tbltag is null only when getProperties has not run yet.
         if (tbltag != null)
            tbltag.getProperties(prop);
       }

   /**
    * Retrieves the attributes of this panel.
    *
    */
    public void getProperties() {
      SQLAssistPropertiesObject prop = resource.getProperties();

      String text;
      // A missing target counts as display; any stored value other than "display", ignoring case,
      // selects file output.
      text = prop.getProperty("OutputTarget", "display");
      if (text.equalsIgnoreCase("display")) {
         displayCheckbox.setState(true);
         fileCheckbox.setState(false);
         displaySelected();
       }
         else {
            displayCheckbox.setState(false);
            fileCheckbox.setState(true);
            fileSelected();
         }

         // Missing or non-numeric values fall back to 100.
         text = prop.getProperty("MaximumDisplayRows","100");
         try {
            maxRowSpinButton.setValue(Integer.parseInt(text));
         } catch (NumberFormatException nfe) {
            maxRowSpinButton.setValue(100);
         }

         text = prop.getProperty("OutputFileName", "");
         fileTextField.setText(text);

         text = prop.getProperty("OutputFileType", "");
         // The stored label picks the list entry, so it only matches when the labels come from the
         // same messages.
         fileTypeChoice.select(text);

         // Re-checked here because fileSelected ran above, before the stored type was restored.
         if (fileTypeChoice.getSelectedIndex() == 5 || fileTypeChoice.getSelectedIndex() == 6)
            typeSettingsButton.setEnabled(true);
         else
            typeSettingsButton.setEnabled(false);

         // Any option other than "overwrite", ignoring case, is read as append.
         text = prop.getProperty("OutputFileOption", "overwrite");
         if (text.equalsIgnoreCase("overwrite")) {
            overwriteCheckbox.setState(true);
            appendCheckbox.setState(false);
         }
         else {
            appendCheckbox.setState(true);
            overwriteCheckbox.setState(false);
         }

         // Built once, then refreshed from the profile on every reset.
         if (tbltag == null)
            tbltag = new HTMLTableTag(env);

         tbltag.setProperties(prop);

    }

    /**
     * Saves a flag that field descriptions were saved, and a second flag that is true only when
     * the query has a selected-field list.
     */
    public void saveFieldDescription() {
      SQLAssistPropertiesObject prop = resource.getProperties();

      prop.put(FIELD_DESCRIPTION_SAVED, new Boolean(true).toString());
      if (resource.getQuery().getSelectedFields() != null)
         prop.put(SQL_ASSIST_WROTE_FIELD_DESCRIPTION, new Boolean(true).toString());
      else
         prop.put(SQL_ASSIST_WROTE_FIELD_DESCRIPTION, new Boolean(false).toString());
    }
}
