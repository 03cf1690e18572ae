/*
 * Shows a modal confirmation dialog that asks whether to change currentValue to changeValue and,
 * in the same step, set mapValue to null. The mode chooses hex or decimal text for each number. OK
 * calls the owner's confirmChange with the stored values, and Cancel hides the dialog. setParam
 * reuses the built dialog for new values; it rebuilds both labels from fixed English strings
 * rather than the loaded messages. The owner must be a UDCMappingEditor.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ConfirmDialog
  extends HDialog
  implements ActionListener
{
  HButton yes;
  HButton no;   	  
  UDCMappingEditor parent;
  /**
   * These values are stored so that OK sends the most recent ones. setParam overwrites all three.
   */
  int currentValue;
  int changeValue;
  int mapValue;

  HLabel changeLabel;
  String changeMessage;

  HLabel mapLabel;
  String mapMessage;

  Environment env;
  String okstring;
  String castring;

  NCoDMsgLoader msgLoader = new NCoDMsgLoader("UDC");

  ConfirmDialog(HFrame owner, String title, int currentValue, int changeValue, int mapValue, int mode) {
    super(owner, title, true);
      
    parent = (UDCMappingEditor) owner;
    env = UDCMappingEditor.env;

    setTitle(msgLoader.get("CONFIRM_DLG_TITLE"));
    
    this.currentValue = currentValue;
    this.changeValue = changeValue;
    this.mapValue = mapValue;

    // The three rows are filled in add order: the change label, the map label, then the button
    // panel.
    this.setLayout(new GridLayout(3, 1));
    
    // modes 0, 1, 6 and 7 show the current and mapped values in hex,
    // modes 0, 2, 5 and 7 show the new value in hex
    if ((mode == 0) || (mode == 1) ||
        (mode == 7) || (mode == 6)) {
       // In hex modes a value such as 57408 shows as "E040". A negative value shows in two's
       // complement, so -1 becomes "FFFFFFFF". toUpperCase has no effect on the decimal branch.
       changeMessage = msgLoader.get("CONFIRM_DLG_MSG1") 
                        + Integer.toHexString(this.currentValue).toUpperCase();
    } else {       
       changeMessage = msgLoader.get("CONFIRM_DLG_MSG1") 
                        + Integer.toString(this.currentValue).toUpperCase();
    }

    // The change value uses its own mode set. Mode 1, for example, shows the current value in hex
    // but the new value in decimal. Modes 3 and 4, and any value outside 0 to 7, show every number
    // in decimal.
    if ((mode == 0) || (mode == 2)  ||
        (mode == 5) || (mode == 7)) {
      changeMessage = changeMessage + msgLoader.get("CONFIRM_DLG_MSG1_1")
                                     +  Integer.toHexString(this.changeValue).toUpperCase() + " ?";
    } else {
      changeMessage = changeMessage + msgLoader.get("CONFIRM_DLG_MSG1_1")
                                     +  Integer.toString(this.changeValue).toUpperCase() + " ?";
    }

    changeLabel = new HLabel(changeMessage);
    changeLabel.setAccessDesc(changeMessage);
    this.add(changeLabel);

    if ((mode == 0) || (mode == 1) ||
        (mode == 7) || (mode == 6)) {
       mapMessage = msgLoader.get("CONFIRM_DLG_MSG2") 
                            + Integer.toHexString(this.mapValue).toUpperCase()
                            + msgLoader.get("CONFIRM_DLG_MSG2_1") + " NULL ?";
    } else {
       mapMessage = msgLoader.get("CONFIRM_DLG_MSG2") 
                            + Integer.toString(this.mapValue).toUpperCase()
                            + msgLoader.get("CONFIRM_DLG_MSG2_1") + " NULL ?";
    }
    mapLabel = new HLabel(mapMessage);
    mapLabel.setAccessDesc(mapMessage);
    this.add(mapLabel);

    HPanel p = new HPanel();

    okstring = msgLoader.get("DLG_BUTTON_OK");
    HButton ok = new HButton(okstring, true);
    ok.addActionListener(this);
    p.add(ok);

    castring = msgLoader.get("DLG_BUTTON_CANCEL");
    HButton ca = new HButton(castring, true);
    ca.addActionListener(this);
    p.add(ca);
    this.add(p);	
     
    pack();

    // Moves the dialog to the center of the screen     
    Dimension size = getSize();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int offsetX = (screenSize.width - size.width)/2;
    int offsetY = (screenSize.height - size.height)/2;
    setLocation(offsetX, offsetY);
  }

  /**
   * Only valid after construction, since it updates the labels made there. It applies the same hex
   * and decimal mode rules as the constructor. It does not call pack, so the dialog keeps its
   * earlier size.
   */
  public void setParam(int currentValue, int changeValue, int mapValue, int mode) {
    this.currentValue = currentValue;
    this.changeValue = changeValue;

    if ((mode == 0) || (mode == 1) ||
        (mode == 7) || (mode == 6)) {
       changeMessage = "Change " + Integer.toHexString(this.currentValue).toUpperCase();
    } else {       
       changeMessage = "Change " + Integer.toString(this.currentValue).toUpperCase();
    }

    if ((mode == 0) || (mode == 2)  ||
        (mode == 5) || (mode == 7)) {
      changeMessage = changeMessage + " to new "
                                     +  Integer.toHexString(this.changeValue).toUpperCase() + " ?";
    } else {
      changeMessage = changeMessage + " to new "
                                     +  Integer.toString(this.changeValue).toUpperCase() + " ?";
    }

    changeLabel.setText(changeMessage);
    changeLabel.setAccessDesc(changeMessage);

    this.mapValue = mapValue;

    if ((mode == 0) || (mode == 1) ||
        (mode == 7) || (mode == 6)) {
       mapMessage = "And change " + Integer.toHexString(this.mapValue).toUpperCase()  + " to null ?";
    } else {
       mapMessage = "And change " + Integer.toString(this.mapValue).toUpperCase()  + " to null ?";
    }

    mapLabel.setText(mapMessage);
    mapLabel.setAccessDesc(mapMessage);
  }

  /**
   * OK forwards the stored values, but this method does not hide the dialog on OK; only Cancel
   * does.
   */
  public void actionPerformed(ActionEvent evt) {
    String arg = evt.getActionCommand();
    // getParent is cast to UDCMappingEditor, matching the owner cast in the constructor.
    if (arg.equals(okstring)) {
      ((UDCMappingEditor)getParent()).confirmChange(currentValue, changeValue, mapValue);
    }
    if (arg.equals(castring)) {
      this.setVisible(false);
    } 
  }
}
