/*
 * Modal dialog for entering the name and data of one custom function. Either constructor runs
 * init, which builds the two labeled text fields and the OK and Cancel buttons, centers the dialog
 * over the parent dialog and shows it. OK, or Enter in either field, validates the input. On an
 * error a warning dialog opens and focus moves to the field to correct. Otherwise the dialog
 * closes with isExitOK true. Callers then read getName and getData, whose data value is the
 * decoded text prefixed with cfHeader.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;
import com.ibm.eNetwork.beans.HOD.keyremap.DefaultKeyboardRemap;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class CustomFunctionEditDialog extends HDialog implements ActionListener, WindowListener, KeyListener
{
   private BaseEnvironment env;
   private Frame frame = null;
   private com.ibm.eNetwork.HOD.common.gui.HDialog parentDialog;
   /**
    * Becomes true only after OK passes every check.
    */
   private boolean bExitStatus = false;
   private Data data;
   private CustomFunctionData cfData;

   private HLabel _functionName, _functionData;
   private HTextField functionName, functionData;

   private HButton okButton, cancelButton;
   private static String emptyString = "";
   /**
    * Hold the last text read from the fields. After an action, strData is the decoded value with
    * the header prefix. After closing the window, it is the raw field text.
    */
   private String strName = null;
   private String strData = null;

   /**
    * Prefix put on every stored custom data value. For example, if decoding returns abc, the
    * stored value is "__cf_abc".
    */
   public final static String cfHeader = "__cf_";

   public CustomFunctionEditDialog(com.ibm.eNetwork.HOD.common.gui.HDialog parentDialog,
                                   BaseEnvironment env,
                                   Data data,
                                   CustomFunctionData cfData,
                                   String title, String function, String key)
   {
      // This constructor leaves frame null, so error warnings are owned by this dialog.
      super(parentDialog, title, true);
      this.parentDialog = parentDialog;
      this.env = env;
      this.data = data;
      this.cfData = cfData;
      init();
   }

   public CustomFunctionEditDialog(Frame frame,
                                   com.ibm.eNetwork.HOD.common.gui.HDialog parentDialog,
                                   BaseEnvironment env,
                                   Data data,
                                   CustomFunctionData cfData,
                                   String title, String function, String key)
   {
      // With a frame given, error warnings are owned by that frame instead of this dialog.
      super(frame, title, true);
      this.frame = frame;
      this.parentDialog = parentDialog;
      this.env = env;
      this.data = data;
      this.cfData = cfData;
      init();
   }

   public void init()
   {
      addWindowListener(this);
      setBackground(HSystemColor.control);

      _functionName = new HLabel(env.getMessage("keyremap", "KEY_NAME_COLON"));
      _functionName.setAccessDesc(env.getMessage("keyremap", "KEY_NAME_DESC"));
      _functionData = new HLabel(env.getMessage("keyremap", "KEY_DATA_COLON"));
      _functionData.setAccessDesc(env.getMessage("keyremap", "KEY_DATA_DESC"));

      functionName = new HTextField(25);
      _functionName.createAssociation(functionName);
      // Both fields listen for keys so that Enter in either one acts like OK.
      functionName.addKeyListener(this);
      functionData = new HTextField(25);
      _functionData.createAssociation(functionData);
      functionData.addKeyListener(this);

      functionName.setText(strName);
      functionData.setText(strData);

      Container labelPanel = new HPanel();
      labelPanel.setLayout(new GridLayout(2,0));
      labelPanel.add(_functionName);
      labelPanel.add(_functionData);

      Container textPanel = new HPanel();
      textPanel.setLayout(new GridLayout(2,0));
      textPanel.add(functionName);
      textPanel.add(functionData);

      Container customPanel = new HPanel();
      customPanel.setLayout(new BorderLayout(5,1));
      customPanel.add(labelPanel, BorderLayout.WEST);
      customPanel.add(textPanel, BorderLayout.CENTER);

      // buttons
      Container buttonPanel = new HPanel();
      buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
      okButton = new HButton(env.nls("KEY_OK"));
      okButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
      okButton.addActionListener(this);
      buttonPanel.add(okButton);
      cancelButton = new HButton(env.nls("KEY_CANCEL"));
      cancelButton.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
      cancelButton.addActionListener(this);
      buttonPanel.add(cancelButton);

      setLayout(new BorderLayout(5,5));
      add(customPanel, BorderLayout.CENTER);
      add(buttonPanel, BorderLayout.SOUTH);
      pack();

      // Both constructors center over the parent dialog, even when a frame is also given.
      AWTUtil.center(this, parentDialog);
      show();
   }

   /**
    * Both fields are read and the data transformed on every action, Cancel included. So getData
    * after Cancel still returns the prefixed form.
    */
   public void actionPerformed(ActionEvent e)
   {
      strName = functionName.getText();
      strData = functionData.getText();

      if (!strData.equals(emptyString))
      {
         String strData2 = DefaultKeyboardRemap.decodeCustomString(strData);
         strData = cfHeader + strData2;
      }

      // While keepGoing is false the dialog stays open. okPushed picks which field gets focus: the
      // name field for name errors, and the data field where it is set to false.
      boolean keepGoing = true;
      boolean okPushed = true;
      if (e.getSource() == okButton)
      {
         String errorMessage = emptyString;
         String group = null;
         if (strName.equals(emptyString))
         {
            errorMessage = env.getMessage("keyremap", "KEY_NO_NAME_MESSAGE");
            keepGoing = false;
         }
         // Names ending in a space and asterisk are refused, for example "Login *".
         if (keepGoing && strName.endsWith(" *"))
         {
            errorMessage = env.getMessage("keyremap", "KEY_BAD_NAME_MESSAGE");
            keepGoing = false;
         }
         if (keepGoing && strData.equals(emptyString))
         {
            errorMessage = env.getMessage("keyremap", "KEY_NO_DATA_MESSAGE");
            keepGoing = false;
            okPushed = false;
         }
         // Data equal to only the header means decoding produced an empty string. For example,
         // decoded "" becomes exactly "__cf_".
         if (keepGoing && strData.equals(cfHeader))
         {
            errorMessage = env.getMessage("keyremap", "KEY_INVALID_DATA_MESSAGE");
            keepGoing = false;
            okPushed = false;
         }
         // A name already used in the working copy is refused; only cfData is searched for names.
         if (keepGoing && cfData.getFunctionFromMRIKey(strName) != null)
         {
            errorMessage = env.getMessage("keyremap", "KEY_CUSTOM_FUNCTION_EXISTS_MESSAGE");
            keepGoing = false;
         }
         // Looks the data value up first among the working copy's functions, then in the shared
         // Data. The group comes from whichever matched and is turned into a message through the
         // keyremap bundle. A match yields an error naming both the function's key and its group.
         if (keepGoing)
         {
            String id = cfData.getFunctionMRIKey(strData);
            if (id == null)
            {
               id = data.getFunctionMRIKey(strData);
               if (id != null)
               {
                  group = env.getMessage("keyremap", data.getGroup(strData));
               }
            }
            else
            {
               group = env.getMessage("keyremap", cfData.getGroup(strData));
            }
            if (id != null)
            {
               errorMessage = env.getMessage("keyremap", "KEY_DATA_ASSIGNED_MESSAGE", id, group);
               keepGoing = false;
               okPushed = false;
            }
         }

         // Only OK can reach this. An error shows the warning and leaves bExitStatus unchanged.
         if (!keepGoing)
            handleError(errorMessage);
         else
            bExitStatus = true;
      }

      // Cancel never clears keepGoing, so it disposes with bExitStatus still false.
      if (keepGoing)
         dispose();
      else
         if (okPushed)
            functionName.requestFocus();
         else
            functionData.requestFocus();
   } // actionPerformed


   /**
    * Builds the warning with a single OK button and centers it over this dialog. The owner is this
    * dialog or the frame, depending on which constructor was used.
    */
   private void handleError(String errorMessage)
   {
      String title = env.nls("KEY_WARNING");
      HODDialog dialog;
      if (frame == null)
         dialog = new HODDialog(errorMessage, this);
      else
         dialog = new HODDialog(errorMessage, frame);
      dialog.setTitle(title);
      dialog.addButton(new HButton(env.nls("KEY_OK")));
      dialog.pack();
      AWTUtil.center(dialog, this);
      dialog.setVisible(true);
   }

   public boolean isExitOK()
   {
      return bExitStatus;
   }

   public String getName()
   {
      return strName;
   }

   public String getData()
   {
      return strData;
   }

   public void keyTyped(KeyEvent e)
   {
   }

   public void keyPressed(KeyEvent e)
   {
      // Sends a synthetic action whose source is the OK button, so the same validation runs.
      if (e.getKeyCode() == KeyEvent.VK_ENTER)
         actionPerformed(new ActionEvent(okButton, ActionEvent.ACTION_PERFORMED, ""));
   }

   public void keyReleased(KeyEvent e)
   {
   }

   public void windowOpened(WindowEvent e)
   {
           if (functionName != null)
              functionName.requestFocus();
   }

   /**
    * Stores the raw field text without decoding or the header and leaves bExitStatus false.
    */
   public void windowClosing(WindowEvent e)
   {
      strName = functionName.getText();
      strData = functionData.getText();

      dispose();
   }

   public void windowClosed(WindowEvent e) {}
   public void windowIconified(WindowEvent e) {}
   public void windowDeiconified(WindowEvent e) {}
   public void windowActivated(WindowEvent e) {}
   public void windowDeactivated(WindowEvent e) {}
}
