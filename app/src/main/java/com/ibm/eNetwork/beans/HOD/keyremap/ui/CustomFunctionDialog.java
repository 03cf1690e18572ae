/*
 * Modal dialog that hosts a CustomFunctionEditor over a CustomFunctionData copy of the shared
 * Data. The constructor builds the buttons and editor, then initialize packs, widens, centers,
 * focuses and shows the dialog. Edits stay in the copy until OK, when updateData writes each work
 * function back into Data. If auto-apply was requested, Data is also applied and the editor
 * notified. Cancel and closing the window only dispose, so isExitOK stays false.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;

public class CustomFunctionDialog extends HDialog implements ActionListener, WindowListener, HelpSource
{
   private CustomFunctionData cfData = null;
   private CustomFunctionEditor cfe = null;

   private Data data;
   private KeyboardRemapEditor editor;
   private BaseEnvironment env;
   private Frame frame;
   private Window parentWindow;

   private HelpListener helpListener;
   private int helpContext;

   private HButton okButton;
   private HButton cancelButton;
   private HButton helpButton;

   /**
    * When true, OK also calls apply on Data and notifies the editor. When false, the caller
    * decides what to do after isExitOK.
    */
   private boolean bAutoApply = false;
   /**
    * Set only by OK; read through isExitOK.
    */
   private boolean bExitStatus = false;

   /**
    * Lower bound on the width after pack; the height is left as packed.
    */
   public static final int minWidth = 220;

   // HID for pop-up help on the custom function editor
   public final static int HID_CUSTOM_FUNCTION_EDITOR = 0;

   public CustomFunctionDialog(Frame frame, BaseEnvironment env, Data data, KeyboardRemapEditor editor, Window parentWindow, boolean bAutoApply)
   {
      super(frame, env.getMessage("keyremap", "KEY_CUSTOM_FUNCTION_EDITOR_TITLE"), true);
      this.frame = frame;
      this.env = env;
      this.data = data;
      this.editor = editor;
      this.parentWindow = parentWindow;
      this.bAutoApply = bAutoApply;

      addWindowListener(this);
      addHelpListener(env);
      helpContext = HID_CUSTOM_FUNCTION_EDITOR;

      setBackground(HSystemColor.control);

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
      helpButton = new HButton(env.nls("KEY_HELP"));
      helpButton.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
      helpButton.addActionListener(this);
      // The help button is always created and wired, but it is placed in the panel only when
      // PkgCapability reports support for this capability number.
      if (PkgCapability.hasSupport(105))
         buttonPanel.add(helpButton);

      setLayout(new BorderLayout());

      // add custom function editor / table
      cfData = new CustomFunctionData(data);
      // The editor gets both the shared Data and the working copy, so cfData must exist before it
      // is built.
      cfe = new CustomFunctionEditor(env, this, data, cfData, editor);
      add(cfe, BorderLayout.NORTH);
      add(buttonPanel, BorderLayout.SOUTH);

      initialize();
   }

   private void initialize()
   {
      pack();

      // Make sure the dialog is large enough
      Dimension dim = getSize();
      // For example, a dialog packed to 180 pixels wide is widened to 220, keeping its height.
      if (dim.width < minWidth)
      {
         dim.width = minWidth;
         setSize(dim);
      }
      // Centers over the parent window when one was given, else over the owning frame.
      if (parentWindow != null)
         AWTUtil.center(this, parentWindow);
      else
         AWTUtil.center(this, frame);

      cfe.editorRequestFocus();

      show();
   } // initialize

   /**
    * Help fires a help event and returns, leaving the dialog open. OK records success and copies
    * the edits back under a wait cursor. Any other source, such as Cancel, falls through to
    * dispose with Data unchanged.
    */
   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == helpButton)
      {
         fireHelpEvent();
         return ;
      }

      if (e.getSource() == okButton)
      {
         bExitStatus = true;
         AWTUtil.setWaitCursor(this);

         updateData();

         if (bAutoApply)
         {
            data.apply();
            if (editor != null)
               data.notifyChanged(editor);
         }

         AWTUtil.setReadyCursor(this);
      }

      removeHelpListener(env);
      dispose();
   } // actionPerformed

   /**
    * Walks cfData's work functions. A function whose MRI key is now null is removed from Data. Any
    * other is added to Data with Data's own code page flags and type 0. The editor, if present, is
    * told that Data changed.
    */
   public void updateData()
   {
      Enumeration functions = cfData.workFunctions();
      while (functions.hasMoreElements())
      {
         String storedFunction = (String) functions.nextElement();
         String group = cfData.getGroup(storedFunction);
         String key = cfData.getFunctionMRIKey(storedFunction);
         if (key == null)
            data.removeFunction(storedFunction, 0);
         else
            data.addFunction(storedFunction, data.getCodePageFlags(), group, key, 0);
      }
      if (editor != null)
         data.notifyChanged(editor);
   } // updateData

   public boolean isExitOK()
   {
      return bExitStatus;
   }

   public CustomFunctionEditor getCustomFuncEditor()
   {
     return cfe;
   }

   public void addHelpListener(HelpListener listener)
   {
      helpListener = listener;
   }

   public void removeHelpListener(HelpListener listener)
   {
      // Clears the listener only when it is the one registered, so a different listener leaves
      // help intact.
      if (helpListener == listener)
         helpListener = null;
   }

   /**
    * Does nothing when no listener is registered, for example after OK or Cancel has removed the
    * environment listener.
    */
   public void fireHelpEvent()
   {
      if (helpListener != null)
         helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
      return ;
   }

   public int getHelpContext()
   {
      return helpContext;
   }

   public void windowOpened(WindowEvent e)
   {
      if (cfe != null)
         cfe.editorRequestFocus();
   }

   /**
    * Closing from the title bar skips updateData, so no edits reach Data and isExitOK stays false.
    */
   public void windowClosing(WindowEvent e)
   {
      removeHelpListener(env);
      dispose();
   }

   public void windowClosed(WindowEvent e) {}
   public void windowIconified(WindowEvent e) {}
   public void windowDeiconified(WindowEvent e) {}
   public void windowActivated(WindowEvent e) {}
   public void windowDeactivated(WindowEvent e) {}
}
