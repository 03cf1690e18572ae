/*
 * Shows a modal dialog with two message labels and OK and Cancel buttons, built, placed and shown
 * entirely in the constructor. The caller reads accepted once the constructor returns, and
 * actionPerformed sets accepted and disposes the dialog for whichever button was pressed.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

class AcceptDefault extends HDialog implements ActionListener
{
  /**
   * Stays false unless OK is pressed, so closing the dialog any other way reads as declined.
   */
  boolean accepted = false;

  Environment env;

  HButton okButton;

  HButton cancelButton;

  AcceptDefault(Environment env, Frame parent, HDialog parentDialog)
  {
    // The owner is a new Frame, not parent; parent and parentDialog are used only to place the
    // dialog.
    super(new Frame(), env.getMessage("clrmp", "KEY_CLR_REMAP_DEF_DLG_TLE"), true);
    this.env = env;

    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    setLayout(gridbag);

    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 1.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    HLabel mainLabel = new HLabel(env.getMessage("clrmp", "KEY_CLR_REMAP_DEF_DLG_MSG1"));
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.insets = new Insets(2, 10, 0, 0);
    // REMAINDER gives each label a row of its own.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(mainLabel, constraints);
    add(mainLabel);

    constraints.anchor = GridBagConstraints.CENTER;
    JComponent detailLabel = new HLabel(env.getMessage("clrmp", "KEY_CLR_REMAP_DEF_DLG_MSG2"));
    detailLabel.setForeground(Color.blue);
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.insets = new Insets(2, 10, 0, 0);
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(detailLabel, constraints);
    add(detailLabel);
    constraints.anchor = GridBagConstraints.EAST;

    okButton = new HButton(env.getMessage("clrmp", "KEY_CLR_REMAP_DEF_DLG_OK"));
    okButton.addActionListener(this);
    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.insets = new Insets(2, 0, 2, 5);
    // RELATIVE puts OK in the next-to-last cell of the row, and Cancel's REMAINDER ends the row.
    constraints.gridwidth = GridBagConstraints.RELATIVE;
    gridbag.setConstraints(okButton, constraints);
    add(okButton);

    constraints.anchor = GridBagConstraints.WEST;
    cancelButton = new HButton(env.getMessage("clrmp", "KEY_CLR_REMAP_DEF_DLG_CANCEL"));
    cancelButton.addActionListener(this);
    constraints.gridx = 1;
    constraints.gridy = 2;
    constraints.insets = new Insets(2, 5, 2, 0);
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(cancelButton, constraints);
    add(cancelButton);

    Point pp = new Point(0, 0);
    Dimension ds = new Dimension(0, 0);

    // The dialog's top-left corner goes at the centre of the visible parent, else at the centre of
    // parentDialog, else at the screen origin; a parent at (100,50) of size 400x300 gives
    // (300,200).
    if (parent.isVisible())
    {
      pp = parent.getLocationOnScreen();
      ds = parent.getSize();
    }
    else
    {
      if (parentDialog != null)
      {
        pp = parentDialog.getLocationOnScreen();
        ds = parentDialog.getSize();
      }
    }

    setLocation((pp.x + ds.width / 2), (pp.y + ds.height / 2));

    // pack sizes the dialog from its layout before show displays it modally.
    pack();
    show();
  }

  public void actionPerformed(ActionEvent evt)
  {
    // The two buttons differ only in the value stored before dispose.
    if (evt.getSource() == okButton)
    {
      accepted = true;
      dispose();
    }
    else if (evt.getSource() == cancelButton)
    {
      accepted = false;
      dispose();
    }
  }

}
