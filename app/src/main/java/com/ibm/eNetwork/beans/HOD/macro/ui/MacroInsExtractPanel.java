package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 *   This class is utilized as Macro panel. Panel is used during
 *   extracting data from a plane. Panel contains the OK, Cancel and
 *   Help buttons.
 */

public class MacroInsExtractPanel
   extends HPanel
   implements KeyListener, ItemListener
{
   private String className = this.getClass().getName();

   private NCoDMsgLoader nls;
   public HButton btnOK;
   public HButton btnCancel;
   public HButton btnHelp;
   private EventButton eBtnOK;
   private EventButton eBtnCancel;
   private EventButton eBtnHelp;
   private HLabel lblStartRow;
   private HLabel lblStartCol;
   private HLabel lblEndRow;
   private HLabel lblEndCol;
   private HLabel lblHeader;
   private HLabel lblName;
   private HLabel lblPlanes;
   private HTextField tfStartRow;
   private HTextField tfStartCol;
   private HTextField tfEndRow;
   private HTextField tfEndCol;
   private HTextField tfName;
   private HList lPlanes;
   private int lastPlane;

   /**
    *   This is the constructor for the MacroInsExtractPanel class.
    *   @param nls message loader used for all displayed text
    */
   public MacroInsExtractPanel(NCoDMsgLoader nls)
   {
      this.nls = nls ;
      initPanel();
   }

   /**
    *   Does nothing.
    */
   public void init()
   {
   }

   /**
    *   This method is called to create the components and set panel layout.
    */
   void initPanel()
   {
      eBtnOK = new EventButton(this, nls.get("KEY_OK"));
      eBtnCancel = new EventButton(this, nls.get("KEY_CANCEL"));
      eBtnHelp = new EventButton(this, nls.get("KEY_HELP"));
      btnOK = eBtnOK;
      btnCancel = eBtnCancel;
      btnHelp = eBtnHelp;

      btnCancel.setAccessDesc(nls.get("KEY_CANCEL"));
      btnOK.setAccessDesc(nls.get("KEY_OK"));
      btnHelp.setAccessDesc(nls.get("KEY_HELP"));

      // The help button starts hidden, and showHelp(true) is needed to reveal it. Both this and
      // the add below depend on capability 105.
      showHelp(false);

      lblStartRow = new HLabel(nls.get("KEY_MACRO_START_ROW"));
      lblStartCol = new HLabel(nls.get("KEY_MACRO_START_COL"));
      lblEndRow = new HLabel(nls.get("KEY_MACRO_END_ROW"));
      lblEndCol = new HLabel(nls.get("KEY_MACRO_END_COL"));
      lblHeader = new HLabel(nls.get("KEY_MACRO_EXTRACT_HEADER"));
      lblName = new HLabel(nls.get("KEY_MACRO_EXTRACT_NAME"));
      lblPlanes = new HLabel(nls.get("KEY_MACGUI_LBL_DATA_PLANE"));

      tfStartRow = new HTextField("", 2);
      tfStartCol = new HTextField("", 2);
      tfEndRow = new HTextField("", 2);
      tfEndCol = new HTextField("", 2);
      tfName = new HTextField("", 10);

      // The panel listens to the plane list so itemStateChanged can stop the selection from
      // becoming empty.
      lPlanes = new HList(3, true);
      lPlanes.addItemListener(this);

      lblStartRow.setAccessDesc(nls.get("KEY_MACRO_START_ROW"));
      lblStartCol.setAccessDesc(nls.get("KEY_MACRO_START_COL"));
      lblEndRow.setAccessDesc(nls.get("KEY_MACRO_END_ROW"));
      lblEndCol.setAccessDesc(nls.get("KEY_MACRO_END_COL"));
      lblHeader.setAccessDesc(nls.get("KEY_MACRO_EXTRACT_HEADER"));
      lblName.setAccessDesc(nls.get("KEY_MACRO_EXTRACT_NAME"));
      lblPlanes.setAccessDesc(nls.get("KEY_MACGUI_LBL_DATA_PLANE"));

      /*
      this causes the screen reader to read the associated label when
      the focus is set to the field.
      */

      lblStartRow.createAssociation(tfStartRow);
      lblStartCol.createAssociation(tfStartCol);
      lblEndRow.createAssociation(tfEndRow);
      lblEndCol.createAssociation(tfEndCol);
      lblName.createAssociation(tfName);

      lPlanes.setAccessName(nls.get("KEY_MACGUI_LBL_DATA_PLANE"));
      lPlanes.setAccessDesc(nls.get("KEY_MACGUI_LBL_DATA_PLANE"));

      // define the layout manager
      GridBagLayout g = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();

      setLayout(g);
      c.weightx = 0.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.NONE;
      c.insets = new Insets(4,4,4,4);

      // create a panel to hold the labels and their text fields
      HPanel pData = new HPanel(g);

      // The header label is associated with the whole data panel rather than with a single field.
      lblHeader.createAssociation(pData);

      // name
      c.gridwidth = GridBagConstraints.RELATIVE;
      g.setConstraints(lblName, c);
      pData.add(lblName);
      c.gridwidth = GridBagConstraints.REMAINDER;
      g.setConstraints(tfName, c);
      pData.add(tfName);
      // start row
      c.gridwidth = GridBagConstraints.RELATIVE;
      g.setConstraints(lblStartRow, c);
      pData.add(lblStartRow);
      c.gridwidth = GridBagConstraints.REMAINDER;
      g.setConstraints(tfStartRow, c);
      pData.add(tfStartRow);
      // start column
      c.gridwidth = GridBagConstraints.RELATIVE;
      g.setConstraints(lblStartCol, c);
      pData.add(lblStartCol);
      c.gridwidth = GridBagConstraints.REMAINDER;
      g.setConstraints(tfStartCol, c);
      pData.add(tfStartCol);
      // end row
      c.gridwidth = GridBagConstraints.RELATIVE;
      g.setConstraints(lblEndRow, c);
      pData.add(lblEndRow);
      c.gridwidth = GridBagConstraints.REMAINDER;
      g.setConstraints(tfEndRow, c);
      pData.add(tfEndRow);
      // end column
      c.gridwidth = GridBagConstraints.RELATIVE;
      g.setConstraints(lblEndCol, c);
      pData.add(lblEndCol);
      c.gridwidth = GridBagConstraints.REMAINDER;
      g.setConstraints(tfEndCol, c);
      pData.add(tfEndCol);
      // planes
      c.gridwidth = GridBagConstraints.RELATIVE;
      g.setConstraints(lblPlanes, c);
      pData.add(lblPlanes);
      c.gridwidth = GridBagConstraints.REMAINDER;
      g.setConstraints(lPlanes, c);
      pData.add(lPlanes);

      // create the button panel
      HPanel pButton = new HPanel();
      pButton.add(btnOK);
      pButton.add(btnCancel);
      if (PkgCapability.hasSupport(105))
         pButton.add(btnHelp);

      // define the dialog layout manager
      setLayout(new BorderLayout());
      add(lblHeader, BorderLayout.NORTH);
      add(pData, BorderLayout.CENTER);
      add(pButton, BorderLayout.SOUTH);

      // Every button and text field forwards its keys to keyPressed, so Escape and Tab behave the
      // same wherever the focus is. Enter on a button fires only that button.
      eBtnOK.addKeyListener(this);
      eBtnCancel.addKeyListener(this);
      eBtnHelp.addKeyListener(this);
      tfStartRow.addKeyListener(this);
      tfStartCol.addKeyListener(this);
      tfEndRow.addKeyListener(this);
      tfEndCol.addKeyListener(this);
      tfName.addKeyListener(this);
   }

   /**
    * Populate plane-type HList with strings
    * @param bDBCS true - add DBCS plane
    */
   public void populatePlaneList(boolean bDBCS) {
      // The order of these entries sets the indexes used by setPlanes and the labels matched in
      // strings2Planes.
      lPlanes.add(nls.get("KEY_MP_TP"));
      lPlanes.add(nls.get("KEY_MP_FP"));
      lPlanes.add(nls.get("KEY_MP_CP"));
      lPlanes.add(nls.get("KEY_MP_EP"));
      lPlanes.add(nls.get("KEY_MP_GP"));

      if (bDBCS) {
         lPlanes.add(nls.get("KEY_MP_DP"));
      }
   }

   /**
    * Get name string
    */
   public String getExtractName() {
      return tfName.getText();
   }

   /**
    * Set name string
    */
   public void setExtractName(String s) {
      tfName.setText(s);
   }

   /**
    * Set insets
    */
   public void setInsets(java.awt.Insets i) {
      // The Insets are used as a rectangle, not as margins: top is the start row, left the start
      // column, bottom the end row and right the end column.
      tfStartRow.setText(String.valueOf(i.top));
      tfStartCol.setText(String.valueOf(i.left));
      tfEndRow.setText(String.valueOf(i.bottom));
      tfEndCol.setText(String.valueOf(i.right));
   }

   /**
    * Get insets
    */
   public java.awt.Insets getInsets() {
      // The Integer constructor throws NumberFormatException on empty or non-numeric text, so
      // callers should run checkData first. The field mapping mirrors setInsets. For example,
      // start row 2, start column 5, end row 10 and end column 40 give Insets(2, 5, 10, 40).
      Integer tempRow = new Integer(tfStartRow.getText());
      Integer tempCol = new Integer(tfStartCol.getText());
      Integer tempEndRow = new Integer(tfEndRow.getText());
      Integer tempEndCol = new Integer(tfEndCol.getText());

      return new java.awt.Insets(tempRow.intValue(),
                                 tempCol.intValue(),
                                 tempEndRow.intValue(),
                                 tempEndCol.intValue());
   }

   /**
    * Get planes as string array (eg. "GRID_PLANE")
    */
   public String[] getPlanes() {
      // Returns the internal names for whichever planes are selected, in list order. An empty
      // array comes back only if nothing is selected; itemStateChanged re-selects a plane whenever
      // the last one is cleared.
      return strings2Planes(lPlanes.getSelectedItems());
   }

   /**
    * Convert an array of plane names (eg. "Grid Plane") to string
    * array of plane types (eg. "GRID_PLANE")
    */
   private String[] strings2Planes(String[] s) {
      // The labels are matched against the same nls keys that populatePlaneList used, so the two
      // methods must stay in step. The output always has the same length and order as the input. A
      // label that matches no key is passed through as it is.
      int n = s.length;
      String planes[] = new String[n];

      for (int i=0; i < n; i++) {
         if (s[i].equals(nls.get("KEY_MP_TP"))) {
            planes[i] = "TEXT_PLANE";
         } else if (s[i].equals(nls.get("KEY_MP_FP"))) {
            planes[i] = "FIELD_PLANE";
         } else if (s[i].equals(nls.get("KEY_MP_CP"))) {
            planes[i] = "COLOR_PLANE";
         } else if (s[i].equals(nls.get("KEY_MP_EP"))) {
            planes[i] = "EXFIELD_PLANE";
         } else if (s[i].equals(nls.get("KEY_MP_GP"))) {
            planes[i] = "GRID_PLANE";
         } else if (s[i].equals(nls.get("KEY_MP_DP"))) {
            planes[i] = "DBCS_PLANE";
         } else {
            planes[i] = s[i];  //can't translate
         }
      }
      return planes;
   }

   /**
    * Set selected planes
    */
   public void setPlanes(int[] planes) {
      int[] tmp;

      // Clear every current selection first, so the list ends up selecting exactly the given
      // indexes.
      tmp = lPlanes.getSelectedIndexes();
      for (int i=0; i < tmp.length; i++) {
         lPlanes.deselect(tmp[i]);
      }

      // Indexes follow the order of populatePlaneList. Text is 0 and Grid is 4. Index 5 (DBCS)
      // exists only if the list was populated with bDBCS true.
      for (int i=0; i < planes.length; i++) {
         lPlanes.select(planes[i]);
      }
   }

   /**
    * Determine if the help button will display
    * @param showHelp If this method is passed true, then the context
    * sensitive help button is displayed.
    */
   public void showHelp(boolean showHelp)
   {
      // Without capability 105 the help button is never added, so its visibility is left alone.
      if (PkgCapability.hasSupport(105))
         btnHelp.setVisible(showHelp);
   }

   /**
    *   This method is used to check input fields for legal data.
    *   @return  true if all data is correct, false otherwise
    */
   public boolean checkData()
   {
      boolean ret = true;
      // Names of empty fields are collected here, comma separated, and shown together in a single
      // dialog at the end. Bad numbers raise their own dialog at once.
      String msg = "";

      String tempStr = new String(tfStartRow.getText());
      if (tempStr.length() == 0)
      {
         if (msg != "")
            msg += ", ";
         msg += nls.get("KEY_MACRO_START_ROW");
         ret = false;
      }
      else if (tempStr.length() > 0)
      {
         try
         {
            // A zero is turned into a NumberFormatException, so it gets the same error dialog and
            // reset as non-numeric text.
            if (Integer.parseInt(tempStr) == 0)
               throw new NumberFormatException();
         }
         catch (NumberFormatException nfe)
         {
            error(nls.get("KEY_ERROR"),
                  (nls.get("KEY_MACGUI_ERR_NUM_FMT_ERROR") +
                  " -- " +
                  nls.get("KEY_MACRO_START_ROW")));
            ret = false;
            // After a bad entry the field is reset to 1. The end fields below are reset to -1
            // instead.
            tfStartRow.setText("1");
         }
      }

      tempStr = new String(tfStartCol.getText());
      if (tempStr.length() == 0)
      {
         if (msg != "")
            msg += ", ";
         msg += nls.get("KEY_MACRO_START_COL");
         ret = false;
      }
      else if (tempStr.length() > 0)
      {
         try
         {
            if (Integer.parseInt(tempStr) == 0)
               throw new NumberFormatException();
         }
         catch (NumberFormatException nfe)
         {
            error(nls.get("KEY_ERROR"),
                  (nls.get("KEY_MACGUI_ERR_NUM_FMT_ERROR") +
                  " -- " +
                   nls.get("KEY_MACRO_START_COL")));
            ret = false;
            tfStartCol.setText("1");
         }
      }

      tempStr = new String(tfEndRow.getText());
      if (tempStr.length() == 0)
      {
         if (msg != "")
            msg += ", ";
         msg += nls.get("KEY_MACRO_END_ROW");
         ret = false;
      }
      else if (tempStr.length() > 0)
      {
         try
         {
            if (Integer.parseInt(tempStr) == 0)
               throw new NumberFormatException();
         }
         catch (NumberFormatException nfe)
         {
            error(nls.get("KEY_ERROR"),
                  (nls.get("KEY_MACGUI_ERR_NUM_FMT_ERROR") +
                  " -- " +
                   nls.get("KEY_MACRO_END_ROW")));
            ret = false;
            tfEndRow.setText("-1");
         }
      }

      tempStr = new String(tfEndCol.getText());
      if (tempStr.length() == 0)
      {
         if (msg != "")
            msg += ", ";
         msg += nls.get("KEY_MACRO_END_COL");
         ret = false;
      }
      if (tempStr.length() > 0)
      {
         try
         {
            if (Integer.parseInt(tempStr) == 0)
               throw new NumberFormatException();
         }
         catch (NumberFormatException nfe)
         {
            error(nls.get("KEY_ERROR"),
                  (nls.get("KEY_MACGUI_ERR_NUM_FMT_ERROR") +
                  " -- " +
                   nls.get("KEY_MACRO_END_COL")));
            ret = false;
            tfEndCol.setText("-1");
         }
      }

      // The collected names are reported once, after every field has been checked.
      if (msg != "")
         error(nls.get("KEY_ERROR"),
               nls.get("KEY_MACGUI_ERR_REQ_FIELDS_V2", msg));

      return ret;
   }

   /**
    * Display an error dialog
    * @param title dialog title
    * @param msg String containing the error message.
    */
   private void error(String title, String msg) {
   	  // The dialog is modal and is placed relative to the frame that contains this panel.
   	  HFrame f = new HFrame();
      MacroDialog pD =
            new MacroDialog(f, title, 1, false, true);
      HPanel p = new HPanel();
      p.add(new MultiLineLabel(msg));
      pD.setModal(true);
      pD.setMainPanel(p);
      pD.pack();
      pD.display(AWTUtil.findParentFrame(this));
   }

   /**
    * Keeps at least one plane selected in the plane list.
    * @param e the item event
    */
   public void itemStateChanged(ItemEvent e) {
      if (e.getSource() == lPlanes) {
         // Deselecting the last selected plane is undone by re-selecting lastPlane. At least one
         // plane therefore stays selected.
         if ((e.getStateChange() == ItemEvent.DESELECTED) && (lPlanes.getSelectedIndexes().length == 0)) {
            String s = nls.get("KEY_MACGUI_ERR_ONE_REQ");
            error(nls.get("KEY_ERROR"), s);
            lPlanes.select(lastPlane);
         } else if (lPlanes.getSelectedIndexes().length == 1) {
            lastPlane = lPlanes.getSelectedIndex();
         }
      }
   }

   /**
    * Not used.
    * @param e the key event
    */
   public void keyTyped(KeyEvent e) {
   }

   /**
    * Not used.
    * @param e the key event
    */
   public void keyReleased(KeyEvent e) {
   }

   /**
    * Handles Enter, Escape and Tab keys.
    * @param e the key event
    */
   public void keyPressed(KeyEvent e) {

      // Enter fires OK only while OK is enabled, so a disabled OK cannot be triggered from a text
      // field.
      if ((e.getKeyCode() == KeyEvent.VK_ENTER) &&
          !(e.getSource() instanceof EventButton) &&
          (eBtnOK.isEnabled())) {
         eBtnOK.processActionEvent(new ActionEvent(btnOK,
         ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand()));
      }
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
         eBtnCancel.processActionEvent(new ActionEvent(btnCancel,
         ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand()));
      }
      // Tab moves focus forward from whichever registered component received the key.
      if (e.getKeyCode() == KeyEvent.VK_TAB) {
         ((Component)e.getSource()).transferFocus();
      }
   }

   /**
    * Used to capture the Enter key for the button.
    */
   public static class EventButton extends HButton implements KeyListener {
      private final MacroInsExtractPanel panel;

      /**
       * This override widens processActionEvent to public so the panel can fire button actions
       * from its key handler.
       */
      public void processActionEvent(ActionEvent e) {
           super.processActionEvent(e);
      }

      public EventButton(MacroInsExtractPanel parent, String szLabel) {
           super(szLabel);
           this.panel = parent;
           // The button listens to its own keys, so Enter on a focused button fires that button's
           // action.
           addKeyListener(this);
      }

      /**
       * Not used.
       * @param e the key event
       */
      public void keyTyped(KeyEvent e) {
      }

      /**
       * Not used.
       * @param e the key event
       */
      public void keyReleased(KeyEvent e) {
      }

      /**
       * Fires an action event when Enter is pressed.
       * @param e the key event
       */
      public void keyPressed(KeyEvent e) {
         if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            processActionEvent(new ActionEvent(this,
            ActionEvent.ACTION_PERFORMED, getActionCommand()));
         }
      }
   }
}
