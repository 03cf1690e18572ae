/*
 * Shows a non-modal dialog that lists host code page IDs from a fixed key-to-ID table. The list is
 * sorted numerically, and an entry is preselected from the default locale. OK hides the dialog and
 * passes the selected item's text and the table to the owner's processCodePageID. Cancel ends the
 * whole JVM. Help creates one help dialog on first use and shows that same instance again on later
 * presses. The owner must be a UDCMappingEditor, and env is read from that class's static field.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.IntegerComparator;
import com.ibm.eNetwork.HOD.common.QuickSorter;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

class CodepageSelectDialog
  extends HDialog
  implements ActionListener
{
  HChoice choice;
  /**
   * The owner is cast here, so constructing the dialog with any other HFrame throws
   * ClassCastException.
   */
  UDCMappingEditor parent;
  Environment env;
  static String MRIFile = "hod";
  static String MRIFile2 = "UDC";
  /**
   * Maps each message key to its code page ID string. KEY_JAPAN_KATAKANA and KEY_JAPAN_KATAKANA_EX
   * both map to "930", so the list shows "930" twice with different labels.
   */
  Properties property;
  /**
   * actionPerformed matches the event's action command against these three loaded strings to
   * decide which button fired.
   */
  String okstring;
  String castring;
  String helpstr;

  /**
   * Null until Help is first pressed, then reused for every later press.
   */
  UDCMappingEditorHelp helpDialog;

  NCoDMsgLoader msgLoader = new NCoDMsgLoader(MRIFile); 
  NCoDMsgLoader msgLoader2 = new NCoDMsgLoader(MRIFile2);

  CodepageSelectDialog(HFrame owner, String title) {
    super(owner, title, false);

    String s;
    
    parent = (UDCMappingEditor) owner;
    env = UDCMappingEditor.env;
    // Construct Property file    
    property = new Properties();
    property.put("KEY_JAPAN_ENGLISH_EX", "939");
    property.put("KEY_JAPAN_KATAKANA", "930");
    property.put("KEY_JAPAN_KATAKANA_EX", "930");
    property.put("KEY_KOREA_EX", "933");
    property.put("KEY_PRC_EX_GBK", "1388");
    property.put("KEY_ROC_EX", "937");
    property.put("KEY_JAPAN_ENGLISH_EX_EURO", "1399");
    property.put("KEY_KOREA_EURO", "1364");
    property.put("KEY_ROC_EURO", "1371");
    property.put("KEY_JAPAN_KATAKANA_EX_EURO", "1390");
	
    setLayout(new BorderLayout());
    
    HPanel p = new HPanel();
    s = msgLoader.get("KEY_HOST_CODE_PAGE");
    HLabel hostCP = new HLabel(s);
    hostCP.setAccessDesc(s);
    p.add(hostCP);

    // vkey and vdata are filled from the same entry at each step, so vkey.elementAt(n) names the
    // key for the nth ID before sorting. Properties enumerates in no fixed order, so the visible
    // order comes only from the sort below.
    Vector vkey = new Vector();
    Vector vdata = new Vector();
        
    Enumeration enumeration = property.propertyNames();
    while(enumeration.hasMoreElements()){
      String key = (String) enumeration.nextElement();
      String data = property.getProperty(key);
      vkey.addElement(key);
      vdata.addElement(data);
    }
    
    String[] sarry = new String[vdata.size()];
    vdata.copyInto(sarry);

    // sort Host Code Page ID from low to high
    QuickSorter qs = new QuickSorter();
    qs.setComparator(new IntegerComparator());
    // The labelling loop relies on sort reordering sarry in place and returning each sorted slot's
    // original index. That way sarry[i] is labelled with vkey.elementAt(iarray[i]). The comparator
    // is numeric, so "937" comes before "1364", although string order would put "1364" first.
    int[] iarray = qs.sort(sarry);
    
    choice = new HChoice();
    for(int i = 0; i < sarry.length; i++){
      // Each item reads as the ID, a space, then the message text for its key, for example "939 "
      // plus the loaded label. This whole text is what processCodePageID later receives.
      choice.addItem(sarry[i] + " " +
                     msgLoader.get((String) vkey.elementAt(iarray[i])));
    }
    hostCP.createAssociation(choice);
    choice.setAccessDesc(s);

    // check the default settings
    Locale currentLocale = Locale.getDefault();
    String default_str = "" ;
    // Locales are compared with equals, so only an exact match of language and country picks a
    // default. Any other locale leaves default_str as "", so the scan below finds no match and
    // selects nothing explicitly.
    if (currentLocale.equals(Locale.TAIWAN)) {
     default_str = property.getProperty("KEY_ROC_EX");
    } else if (currentLocale.equals(Locale.CHINA)) {
     default_str = property.getProperty("KEY_PRC_EX_GBK");
    } else if (currentLocale.equals(Locale.KOREA)) {
     default_str = property.getProperty("KEY_KOREA_EX");
    } else if (currentLocale.equals(Locale.JAPAN)) {
     // Japan picks "930", which appears twice in the list. The scan stops at the first "930" in
     // sorted order, so the label shown depends on how the sort orders equal IDs.
     default_str = property.getProperty("KEY_JAPAN_KATAKANA");
    } else {
     System.out.println("CodepageSelectDialog: This is not a DBCS locale : " + currentLocale);
    }

    // set default HCP ID
    int i ;
    for (i = 0; i < sarry.length && !sarry[i].equals(default_str); i++)
    ;
    // i equals sarry.length only when the scan found no match.
    if (i != sarry.length)
    	choice.select(i);
    	

    // add to parent pane
    p.add(choice);
    this.add("Center",p);

    // create OK Cancel button
    HPanel bp = new HPanel();
    okstring = msgLoader2.get("DLG_BUTTON_OK");
    HButton ok = new HButton(okstring, true);
    ok.addActionListener(this);
    castring = msgLoader2.get("DLG_BUTTON_CANCEL");
    HButton ca = new HButton(castring, true);
    ca.addActionListener(this);

    helpstr = msgLoader2.get("UDC_HELP");
    HButton help = new HButton(helpstr, true);
    help.addActionListener(this);

    bp.add(ok);
    bp.add(ca);
    bp.add(help);
    
    this.add("South", bp);
    
    // Closing the window only hides the dialog, whereas Cancel ends the JVM.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        setVisible(false);
      }
    });


    // pack runs before getSize so that the centering uses the laid-out size. For example, a
    // 300x120 dialog on a 1024x768 screen is placed at (362, 324).
    pack();

    // Moves the dialog to the center of the screen     
    Dimension size = getSize();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int offsetX = (screenSize.width - size.width)/2;
    int offsetY = (screenSize.height - size.height)/2;
    setLocation(offsetX, offsetY);
    
    toFront();
  }
	
  public void actionPerformed(ActionEvent evt) {
    String arg = evt.getActionCommand();
    if (arg.equals(okstring)) {
      this.setVisible(false);
      ((UDCMappingEditor)getParent()).processCodePageID(choice.getHSelectedItem(), property);
    } else if(arg.equals(castring)) {
      // Cancel terminates the entire JVM, not just this dialog.
      System.exit(0);
    } else if(arg.equals(helpstr)) {
      if (helpDialog == null) {
        // The help dialog is created modal and centered on this dialog once. Later presses re-show
        // the same instance at its existing position.
        helpDialog = new UDCMappingEditorHelp(parent, "", true);
        AWTUtil.center(helpDialog, this);
        helpDialog.show();
      } else 
        helpDialog.setVisible(true);
    }
  }
}
