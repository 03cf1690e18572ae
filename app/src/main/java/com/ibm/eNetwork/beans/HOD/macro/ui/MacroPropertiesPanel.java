/*
 * Displays a macro's name, description, author, creation date and location as read-only pairs of a
 * localized caption and its value, with a single OK button underneath. Each constructor builds
 * every label and the button, taking caption text from a different message source, and then calls
 * initPanel, which only arranges components that already exist. initPanel therefore depends on the
 * constructor having filled every label field and btnOk first. The panel attaches no action to OK,
 * so whatever embeds it has to listen on the public btnOk.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;

/**
 * show the macro properties.
 */
public class MacroPropertiesPanel extends HPanel
{
  private String className = getClass().getName();

  /**
   * pnlMain holds the five caption/value rows in a grid, and pnlButtons holds only the OK button.
   */
  private HPanel pnlMain, pnlButtons;
  private HLabel lblName, lblDesc, lblAuthor, lblDate, lblLoc;
  private HLabel lblNameVal, lblDescVal, lblAuthorVal, lblDateVal, lblLocVal;
  /**
   * This is public so the container can register its own listener, because this class never adds
   * one.
   */
  public HButton btnOk;

  /**
   * Captions come from loader.get for each message key, and the five values are shown exactly as
   * passed.
   */
  public MacroPropertiesPanel(NCoDMsgLoader loader,String in_name,String in_desc,
      String in_author,String in_date,String in_loc)
  {
    // If the default locale's country is FR (case-insensitive), captions end in " :" rather than
    // ":", following the French rule of a space before a colon; a caption "Auteur" becomes "Auteur
    // :". Only the country is checked, so French-language locales of other countries get ":".
    Locale retrun_Locale = Locale.getDefault();
    if(retrun_Locale!=null && retrun_Locale.getCountry().equalsIgnoreCase("FR"))
     {
     lblName = new HLabel(loader.get("KEY_MACGUI_LBL_MACRONAME")+" :");
     lblNameVal = new HLabel(in_name);
     lblDesc = new HLabel(loader.get("KEY_MACGUI_LBL_DESC")+" :");
     lblDescVal = new HLabel(in_desc);
     lblAuthor = new HLabel(loader.get("KEY_MACGUI_LBL_AUTHOR")+" :");
     lblAuthorVal = new HLabel(in_author);
     lblDate = new HLabel(loader.get("KEY_MACGUI_LBL_CREATEDATE")+" :");
     lblDateVal = new HLabel(in_date);
     lblLoc = new HLabel(loader.get("KEY_MACRO_LOCATION")+" :");
     lblLocVal = new HLabel(in_loc);
     }
	else{
    lblName = new HLabel(loader.get("KEY_MACGUI_LBL_MACRONAME")+":");
    lblNameVal = new HLabel(in_name);
    lblDesc = new HLabel(loader.get("KEY_MACGUI_LBL_DESC")+":");
    lblDescVal = new HLabel(in_desc);
    lblAuthor = new HLabel(loader.get("KEY_MACGUI_LBL_AUTHOR")+":");
    lblAuthorVal = new HLabel(in_author);
    lblDate = new HLabel(loader.get("KEY_MACGUI_LBL_CREATEDATE")+":");
    lblDateVal = new HLabel(in_date);
    lblLoc = new HLabel(loader.get("KEY_MACRO_LOCATION")+":");
    lblLocVal = new HLabel(in_loc);
	}

    btnOk = new HButton(loader.get("KEY_OK"));

    initPanel();
  }

  /**
   * This does the same work as the loader constructor but reads text through env.nls, so any
   * change to captions or keys must be made in both constructors.
   */
  public MacroPropertiesPanel(Environment env,String in_name,String in_desc,
      String in_author,String in_date,String in_loc)
  {
    Locale retrun_Locale = Locale.getDefault();
    if(retrun_Locale!=null && retrun_Locale.getCountry().equalsIgnoreCase("FR"))
     {
     lblName = new HLabel(env.nls("KEY_MACGUI_LBL_MACRONAME")+" :");
     lblNameVal = new HLabel(in_name);
     lblDesc = new HLabel(env.nls("KEY_MACGUI_LBL_DESC")+" :");
     lblDescVal = new HLabel(in_desc);
     lblAuthor = new HLabel(env.nls("KEY_MACGUI_LBL_AUTHOR")+" :");
     lblAuthorVal = new HLabel(in_author);
     lblDate = new HLabel(env.nls("KEY_MACGUI_LBL_CREATEDATE")+" :");
     lblDateVal = new HLabel(in_date);
     lblLoc = new HLabel(env.nls("KEY_MACRO_LOCATION")+" :");
     lblLocVal = new HLabel(in_loc);
     }
     else{
    lblName = new HLabel(env.nls("KEY_MACGUI_LBL_MACRONAME")+":");
    lblNameVal = new HLabel(in_name);
    lblDesc = new HLabel(env.nls("KEY_MACGUI_LBL_DESC")+":");
    lblDescVal = new HLabel(in_desc);
    lblAuthor = new HLabel(env.nls("KEY_MACGUI_LBL_AUTHOR")+":");
    lblAuthorVal = new HLabel(in_author);
    lblDate = new HLabel(env.nls("KEY_MACGUI_LBL_CREATEDATE")+":");
    lblDateVal = new HLabel(in_date);
    lblLoc = new HLabel(env.nls("KEY_MACRO_LOCATION")+":");
    lblLocVal = new HLabel(in_loc);
     }
    btnOk = new HButton(env.nls("KEY_OK"));
 
    initPanel();
  }

  public void init()
  {
  }

  public void initPanel()
  {
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    pnlMain = new HPanel();
    pnlMain.setLayout(gbl);

    // One GridBagConstraints object is reused for all ten labels, so each row sets weightx and
    // gridwidth again; leftover values from the previous value label would otherwise carry over.
    gbc.weightx = 1;
    // RELATIVE puts the caption next-to-last in its row and REMAINDER on the value closes the row.
    // With weights 1 and 3, spare width splits about 1 to 3, so the value column gets three
    // quarters of it.
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    // fill and insets are set only once and stay in effect for every later label.
    gbc.insets = new Insets(4,4,4,4);
    gbl.setConstraints(lblName,gbc);
    pnlMain.add(lblName);
    gbc.weightx = 3;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(lblNameVal,gbc);
    pnlMain.add(lblNameVal);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbl.setConstraints(lblDesc,gbc);
    pnlMain.add(lblDesc);
    gbc.weightx = 3;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(lblDescVal,gbc);
    pnlMain.add(lblDescVal);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbl.setConstraints(lblAuthor,gbc);
    pnlMain.add(lblAuthor);
    gbc.weightx = 3;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(lblAuthorVal,gbc);
    pnlMain.add(lblAuthorVal);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbl.setConstraints(lblDate,gbc);
    pnlMain.add(lblDate);
    gbc.weightx = 3;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(lblDateVal,gbc);
    pnlMain.add(lblDateVal);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbl.setConstraints(lblLoc,gbc);
    pnlMain.add(lblLoc);
    gbc.weightx = 3;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(lblLocVal,gbc);
    pnlMain.add(lblLocVal);

    pnlButtons = new HPanel();
    pnlButtons.setLayout(new FlowLayout());
    pnlButtons.add(btnOk);

    // BorderLayout gives the grid the center and all spare space, and puts the button row at the
    // bottom, where FlowLayout centers OK.
    setLayout(new BorderLayout());
    add(pnlMain,BorderLayout.CENTER);
    add(pnlButtons,BorderLayout.SOUTH);
  }
}
