/*
 * Builds a preferences panel of yes/no rows for one session type, each row a DataBoolean made by
 * an add helper and handed to the inherited addData. The five-argument constructor stores the icon
 * properties, the session type and the default-dialog flag first. It then runs a fixed sequence of
 * helpers for each type code, and those helpers read the fields, so the fields must be set before
 * any helper runs. The two-argument constructor adds only a subset and calls only helpers that
 * touch neither sessionType nor iconProperties, which stay null. A null or unrecognised session
 * type gives an empty panel.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.util.Properties;

public class DataPanelPreferences extends DataPanel
{
  /**
   * When true, addConfirmExit and addTransferbar add nothing, so the panel has no confirm-exit or
   * transfer-bar rows.
   */
  boolean defaultDialog = false;
  Config config;
  DataPanel dataPanel;
  /**
   * Holds the "Icon" section of the config and is attached to most rows through setProperties; it
   * stays null with the two-argument constructor.
   */
  Properties iconProperties;
  /**
   * The toolbar, status bar and confirm-exit helpers compare this with "FTP", ignoring case, to
   * pick FTP-specific setting names.
   */
  String sessionType;   // what session type does this dialog represent

  public DataPanelPreferences(String sessionType, Environment env, Config config, DataPanel dataPanel) {
      // Delegates with defaultDialog false, so the confirm-exit row and, for FTP, the transfer-bar
      // row are included.
      this(sessionType,env,config,dataPanel,false);
  }

  public DataPanelPreferences(String sessionType, Environment env, Config config,
                              DataPanel dataPanel, boolean defaultDialog)
  {
    super(env);

    this.config = config;
    this.dataPanel = dataPanel;
    this.defaultDialog = defaultDialog;

    // Fetched before any add call, because most helpers attach it to their rows.
    iconProperties = config.get("Icon");
    // Must be set before the branches, since addToolbars, addStatusbar and addConfirmExit call
    // equalsIgnoreCase on it; the constant-first equals tests below accept null and then add
    // nothing.
    this.sessionType = sessionType;

    // Types 1, 2 and 4 get identical rows in identical order, which is the order they appear in
    // the panel. Type 3 adds the cursor-movement row last, and types 5 and 6 start with the
    // graphics row and skip the keypad, toolbar and macro rows.
    if ("1".equals(sessionType)) {
       addConfirmExit();
       add3D();
       addOia();
       addTextOIA();
       addKeypad();
       addToolbars();
       addStatusbar();
       addMacro();
    } else if ("2".equals(sessionType)) {
       addConfirmExit();
       add3D();
       addOia();
       addTextOIA();
       addKeypad();
       addToolbars();
       addStatusbar();
       addMacro();
    } else if ("4".equals(sessionType)) {
       addConfirmExit();
       add3D();
       addOia();
       addTextOIA();
       addKeypad();
       addToolbars();
       addStatusbar();
       addMacro();
    } else if ("3".equals(sessionType)) {
       addConfirmExit();
       add3D();
       addOia();
       addTextOIA();
       addKeypad();
       addToolbars();
       addStatusbar();
       addMacro();
       addMoveMouseClick();
    } else if ("5".equals(sessionType)) {
       addGraphicView();
       addConfirmExit();
       addPAs();  
       addOia();
       addTextOIA();
       addStatusbar();
    } else if ("6".equals(sessionType)) {
       addGraphicView();
       addConfirmExit();
       addOia();
       addTextOIA();
       addStatusbar();
    } else if ("FTP".equals(sessionType)) {
       addFTPView();
       addConfirmExit();
       addToolbars();
       addStatusbar();
       addTransferbar();
    }
  }

  /**
   * Never reads config or defaultDialog and does not store sessionType; every helper called here
   * builds its row from env alone.
   */
  public DataPanelPreferences(String sessionType, Environment env) {
      super(env);
      
      // Type 3 matches both this block and the next, which gives 3D, OIA, then the cursor-movement
      // row.
      if ("1".equals(sessionType) ||
          "2".equals(sessionType) || 
          "4".equals(sessionType) ||
          "3".equals(sessionType)) {
          add3D();
          addOia();
      }

      if ("3".equals(sessionType)) {
         addMoveMouseClick();
      }

      if ("5".equals(sessionType)) {
          addGraphicView();
          addPAs();  
          addOia();
      }

      if ("6".equals(sessionType)) {
          addGraphicView();
          addOia();
      }
  }

  private void add3D()
  {
     addData(new DataBoolean(
	     "KEY_3D_EFFECT", "3D",
	     "KEY_YES", "KEY_NO",
	     env,
	     env.getMessage("hod", "KEY_3D_Y_DESC"),
	     env.getMessage("hod", "KEY_3D_N_DESC")));

  }

  private void addOia() {
     addData(new DataBoolean(
         "KEY_OIA_VISIBLE", "OIAVisible",
	     "KEY_YES", "KEY_NO",
	     env,
	     env.getMessage("hod", "KEY_OIA_Y_DESC"),
	     env.getMessage("hod", "KEY_OIA_N_DESC")));   
  }

  private void addGraphicView() {
     addData(new DataBoolean(
         "KEY_HPRINT_GRAPHICS_VISIBLE", "graphicsVisible",
	     "KEY_YES", "KEY_NO",
	     env,
	     env.getMessage("hod", "KEY_GR_VIS_Y_DESC"),
	     env.getMessage("hod", "KEY_GR_VIS_N_DESC")));
  }

  private void addPAs()
  {
     addData(new DataBoolean(
	     "KEY_PRINT_SHOW_PA1", "pa1KeyVisible",
	     "KEY_YES", "KEY_NO",
	     env,
	     env.getMessage("hod", "KEY_SHOWPA1_Y_DESC"),
	     env.getMessage("hod", "KEY_SHOWPA1_N_DESC")));

     addData(new DataBoolean(
	     "KEY_PRINT_SHOW_PA2", "pa2KeyVisible",
	     "KEY_YES", "KEY_NO",
	     env,
	     env.getMessage("hod", "KEY_SHOWPA2_Y_DESC"),
	     env.getMessage("hod", "KEY_SHOWPA2_N_DESC")));
  }
   
   /**
    * Labels the two states with the stacked and side keys instead of yes and no.
    */
   private void addFTPView(){
   	addData(new DataBoolean(
       	"FTP_SCREEN_VIEW", "FTPview",
       	"FTP_SCREEN_STACKED", "FTP_SCREEN_SIDE",
       	env,
       	env.getMessage("hod", "KEY_STACKED_DESC"),
       	env.getMessage("hod", "KEY_SIDE_DESC")));
      
  	}
  	 
  private void addKeypad()
  {
    DataBoolean db;

    db = new DataBoolean(
            "KEY_SHOW_KEYPAD",
            "keypadVisible",
            "KEY_YES", "KEY_NO",
            env,
            env.getMessage("hod", "KEY_SHOW_KEYPAD_Y_DESC"),
            env.getMessage("hod", "KEY_SHOW_KEYPAD_N_DESC"));
    db.setProperties(iconProperties);
    
    addData(db);
  }

  private void addToolbars()
  {
    DataBoolean dbTool;
    DataBoolean dbToolText;

    // FTP sessions store the toolbar and toolbar-text choices under ftp-prefixed names; the labels
    // and descriptions are the same in both branches.
    if (sessionType.equalsIgnoreCase("FTP")) {
       dbTool = new DataBoolean(
           "KEY_SHOW_TOOLBAR",
           "ftpButtonBarVisible",
           "KEY_YES", "KEY_NO",
           env,
           env.getMessage("hod", "KEY_SHOW_TOOLBAR_Y_DESC"),
           env.getMessage("hod", "KEY_SHOW_TOOLBAR_N_DESC"));
       dbToolText = new DataBoolean(
            "KEY_SHOW_TOOLBAR_TEXT",
            "ftpButtonTextVisible",
            "KEY_YES", "KEY_NO",
            env,
            env.getMessage("hod", "KEY_SHOW_TOOLTEXT_Y_DESC"),
            env.getMessage("hod", "KEY_SHOW_TOOLTEXT_N_DESC"));
    }
    else {
      dbTool = new DataBoolean(
           "KEY_SHOW_TOOLBAR",
           "buttonBarVisible",
           "KEY_YES", "KEY_NO",
           env,
           env.getMessage("hod", "KEY_SHOW_TOOLBAR_Y_DESC"),
           env.getMessage("hod", "KEY_SHOW_TOOLBAR_N_DESC"));
      dbToolText = new DataBoolean(
            "KEY_SHOW_TOOLBAR_TEXT",
            "buttonTextVisible",
            "KEY_YES", "KEY_NO",
            env,
            env.getMessage("hod", "KEY_SHOW_TOOLTEXT_Y_DESC"),
            env.getMessage("hod", "KEY_SHOW_TOOLTEXT_N_DESC"));
    }

    // Both rows get icon properties before they are added, and the toolbar row goes in ahead of
    // its text row.
    dbTool.setProperties(iconProperties);
    dbToolText.setProperties(iconProperties);

    addData(dbTool);
    addData(dbToolText);
  }

  private void addStatusbar()
  {
    DataBoolean db;

    // As in addToolbars, only the setting name changes for FTP.
    if (sessionType.equalsIgnoreCase("FTP")) {
       db = new DataBoolean(
           "KEY_SHOW_STATUSBAR",
           "ftpStatusBarVisible",
           "KEY_YES", "KEY_NO",
           env,
           env.getMessage("hod", "KEY_STATUS_BAR_Y_DESC"),
           env.getMessage("hod", "KEY_STATUS_BAR_N_DESC"));
    }
    else {
       db = new DataBoolean(
	     "KEY_SHOW_STATUSBAR",
	     "statusBarVisible",
	     "KEY_YES", "KEY_NO",
	     env,
	     env.getMessage("hod", "KEY_STATUS_BAR_Y_DESC"),
	     env.getMessage("hod", "KEY_STATUS_BAR_N_DESC"));
    }

    db.setProperties(iconProperties);
    addData(db);
  }
  
  private void addTextOIA()
  {
    DataBoolean db;
    
    db = new DataBoolean(
        "KEY_TEXT_OIA_VISIBLE",
        "textOIAVisible",
        "KEY_YES", "KEY_NO",
        env,
        env.getMessage("hod", "KEY_TEXT_OIA_Y_DESC"),
        env.getMessage("hod", "KEY_TEXT_OIA_N_DESC"));
    
    db.setProperties(iconProperties);
    addData(db);
  }

  private void addConfirmExit()
  {
    DataBoolean dataBoolean;

    // Skipped entirely for the default dialog; FTP stores the choice as confirmExitOn and other
    // types store it as exitWarningOn.
    if (!defaultDialog) {
       if (sessionType.equalsIgnoreCase("FTP")) {
          dataBoolean = new DataBoolean(
               "KEY_CONFIRM_EXIT",
               "confirmExitOn",
               "KEY_YES", "KEY_NO",
               env,
               env.getMessage("hod", "KEY_CONFIRM_Y_DESC"),
               env.getMessage("hod", "KEY_CONFIRM_N_DESC"));
       }
       else {
          dataBoolean = new DataBoolean(
                "KEY_CONFIRM_EXIT",
                "exitWarningOn",
                "KEY_YES", "KEY_NO",
                env,
                env.getMessage("hod", "KEY_CONFIRM_Y_DESC"),
                env.getMessage("hod", "KEY_CONFIRM_N_DESC"));
       }

       dataBoolean.setProperties(iconProperties);
       addData(dataBoolean);
    }
  }

  private void addMacro()
  {
    DataBoolean db;
    
    // 8 selects the macro function package
    if ( PkgCapability.hasSupport(8))  {
		 db = new DataBoolean(
		     "KEY_SHOW_MACROPAD",
		     "macroManagerVisible",
		     "KEY_YES", "KEY_NO",
		     env,
		     env.getMessage("hod", "KEY_SHOW_MACROPAD_Y_DESC"),
		     env.getMessage("hod", "KEY_SHOW_MACROPAD_N_DESC"));
		 db.setProperties(iconProperties);
		 addData(db);
    }
  }

  private void addTransferbar()
  {
    DataBoolean db;

    // Only reached for FTP and skipped for the default dialog; this DataBoolean form is given no
    // description strings.
    if (!defaultDialog) {
       db = new DataBoolean(
             "KEY_SHOW_TRANSFERBAR",
             "transferBarVisible",
             "KEY_YES", "KEY_NO",
             env);
       db.setProperties(iconProperties);
       addData(db);
    }
  }

  private void addMoveMouseClick()
  {
    DataBoolean db;
   
       // Labels the states with the cursor-movement enabled and disabled keys rather than yes and
       // no, and is added without icon properties.
       db = new DataBoolean(
             "KEY_CURSOR_MOVEMENT_STATE",
             "CursorMovementState",
             "KEY_CURSOR_MOVEMENT_ENABLED", "KEY_CURSOR_MOVEMENT_DISABLED",
             env,
             env.getMessage("hod", "KEY_CRSR_CLICK_Y_DESC"),
             env.getMessage("hod", "KEY_CRSR_CLICK_N_DESC"));
       addData(db);
  }

}
