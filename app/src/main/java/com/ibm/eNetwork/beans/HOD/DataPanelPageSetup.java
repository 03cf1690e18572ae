/*
 * Builds the printer page-setup panel: characters and lines per inch, page and line limits, null
 * handling, newline and form-feed options for non-3270 sessions, and, on Windows, a font face
 * field with a select-font button. The constructor creates every control through
 * initPageSetupOptions; the CPI and LPI lists start empty and are filled through the two setter
 * methods. Property changes reach propertyChange, which checks the two numeric limits and, on a
 * codePage change, recomputes the font controls. The HPrint panel needed for font choice is found
 * lazily by walking up the container tree, then cached in dpHPrint.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.RestrictedHTextField;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HButton;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.Vector;

public
class    DataPanelPageSetup
         extends DataPanel
         implements PropertyChangeListener, ActionListener, HODConstants
{

   /**
    * True only when the display type string is exactly "1"; when true, the CR/NL suppression and
    * form-feed options are not built.
    */
   private boolean          is3270Display         = false;
   /**
    * Message group name used to look up the Windows printer font labels.
    */
   private static String    WINPRT_MSG            = "winprt";

   private DataChoice       charsPerInch;
   private DataChoice       linesPerInch;
   private DataText         maxLinesPerPage;
   private DataText         maxCharsPerLine;
   private DataText         faceName;
   private DataButton       selectFont;

   /**
    * Held only to register this panel as a host code page listener on its connection.
    */
   private DataPanel        dpHPrintSession;
   /**
    * Lazily resolved by findDataPanelHPrint and reused afterwards; the second constructor sets it
    * directly, so no lookup walk happens in that case.
    */
   private DataPanelHPrint  dpHPrint;

   /**
    * Fixed at construction from the platform check; faceName and selectFont are created only when
    * this is true, so code touching them must be on that path.
    */
   private boolean          bUseWindowsPrinter;
   /**
    * Set by updateFaceName from the host code page and read by setGDIMode to leave the select-font
    * button alone for Arabic code pages.
    */
   private boolean          isBIDI                = false;

/**
 * DataPanelPageSetup
 */
   public
   DataPanelPageSetup(String displayType, Environment env, DataPanel hprintSession)
   {
      super(env);

      is3270Display  = displayType.equals("1");
      dpHPrintSession = hprintSession;
      bUseWindowsPrinter = BaseEnvironment.isWindows();
      initPageSetupOptions(env);
      // With a null session, as in the second constructor, no code page listener is registered.
      if (hprintSession != null) {
          ((DataPanelHPrintSession)hprintSession).getDataPanelConnection().addHostCodePagesListener(this);
      }
   }

/**
 * DataPanelPageSetup
 */
   public
   DataPanelPageSetup(String displayType, Environment env, DataPanelHPrint hPrint)
   {
       // The cast of null to DataPanelPageSetup, a DataPanel, makes Java pick the DataPanel
       // constructor instead of recursing into this one.
       this(displayType, env, (DataPanelPageSetup) null);
       dpHPrint = hPrint;
   }

   void setCharsPerInchChoices(Vector cpiVector)
   {
      // The control is hidden while its list is replaced from the vector's elements and shown
      // again afterwards.
      charsPerInch.setVisible(false);
      charsPerInch.loadList(cpiVector.elements());
      charsPerInch.setVisible(true);
   }

   void setLinesPerInchChoices(Vector lpiVector)
   {
      linesPerInch.setVisible(false);
      linesPerInch.loadList(lpiVector.elements());
      linesPerInch.setVisible(true);
   }

   void setGDIMode(boolean mode)
   {
      // Without a Windows printer the font controls do not exist, so nothing changes.
      if(bUseWindowsPrinter) {
         faceName.setEnabled(mode);

         if (!isBIDI) {
            // The button is enabled only when GDI mode is on and the face name's admin field state
            // is not set.
            selectFont.setEnabled(!faceName.getAdminField().getState() && mode);
         }

         findDataPanelHPrint();
      }
   }

/**
 * initPageSetupOptions
 */
   private void
   initPageSetupOptions(Environment env)
   {
      charsPerInch = new DataChoice(
          "KEY_PRINT_CPI",
          "charsPerInch",
          (new Vector()).elements(),
          true, env
      );
      // Both numeric fields below also register this panel as listener, so every edit is checked
      // in propertyChange.
      addData(charsPerInch, env.getMessage("hod", "KEY_CPI_DESC"));
      charsPerInch.selectItem(2);

      linesPerInch = new DataChoice(
          "KEY_PRINT_LPI",
          "linesPerInch",
          (new Vector()).elements(),
          true, env
      );
      addData(linesPerInch, env.getMessage("hod", "KEY_LPI_DESC"));

      maxLinesPerPage = new DataText(
          "KEY_PRINT_MLPP",
          "maxLinesPerPage",
          true, env
      );
      addData(maxLinesPerPage, env.getMessage("hod", "KEY_MAX_LPP_DESC"));
      maxLinesPerPage.addPropertyChangeListener(this);

      maxCharsPerLine = new DataText(
          "KEY_PRINT_MCPL",
          "maxCharsPerLine",
          true, env
      );
      addData(maxCharsPerLine, env.getMessage("hod", "KEY_MAX_CPL_DESC"));
      maxCharsPerLine.addPropertyChangeListener(this);

      if(bUseWindowsPrinter) {
          faceName = new DataText(env.getMessage(WINPRT_MSG, "WPIN_FONT"),
            "faceName", env);
      if(!DataPanel.isAdmin()) {
        ((RestrictedHTextField)faceName.getDataField()).setEditable(false);
        // The reflective call runs only when the reported JVM major version is at least 14; below
        // that the field simply stays non-editable.
        if(HODJVMProperties.getMajorVersion() >= 14) {
           try {
	              // setFocusable(false) is looked up reflectively; older JVMs lack it
	              Class[] setFocusParam = new Class[1];
	              setFocusParam[0] = boolean.class;
	              Method setFocusMethod = getClass().getMethod("setFocusable", setFocusParam);
	              if(setFocusMethod != null) {
                      Object[] setFocusArguments = new Object[1];
                      // invoke takes an Object array, so the boolean argument is boxed.
                      setFocusArguments[0] = new Boolean(false);
                      setFocusMethod.invoke((RestrictedHTextField)faceName.getDataField(),
	                                        setFocusArguments);
	              }//if
	           } catch(Exception e) {
                   // setFocusable(false) could not be called
                   e.printStackTrace();
               }// try
        }// if
       }// if
          addData(faceName,
            env.getMessage(WINPRT_MSG, "WPIN_FONT_DESC"));

          faceName.addPropertyChangeListener(this);
          selectFont = new DataButton(env.getMessage(WINPRT_MSG, "WPIN_SELECT_FONT"), env);
          selectFont.setAccessDesc(env.getMessage(WINPRT_MSG, "WPIN_SELECT_FONT_DESC"));

          (selectFont.getButton()).addActionListener(this);
          addData(selectFont);

      }//if

      addData(new DataBoolean(
          "KEY_PRINT_SNL",
          "suppressNullLines",
          "KEY_YES", "KEY_NO", env,
          env.getMessage("hod", "KEY_SUPP_NULLS_Y_DESC"),
          env.getMessage("hod", "KEY_SUPP_NULLS_N_DESC")));

      addData(new DataBoolean(
          "KEY_PRINT_PNAS",
          "printNullsAsSpaces",
          "KEY_YES", "KEY_NO", env,
          env.getMessage("hod", "KEY_PRT_NULLS_Y_DESC"),
          env.getMessage("hod", "KEY_PRT_NULLS_N_DESC")));

      if (!is3270Display) {

          addData(new DataBoolean(
              "KEY_PRINT_SANL_CR",
              "suppressAutoNewlineCR",
              "KEY_YES", "KEY_NO", env,
              env.getMessage("hod", "KEY_SANL_CR_Y_DESC"),
              env.getMessage("hod", "KEY_SANL_CR_N_DESC")));

          addData(new DataBoolean(
              "KEY_PRINT_SANL_NL",
              "suppressAutoNewlineNL",
              "KEY_YES", "KEY_NO", env,
              env.getMessage("hod", "KEY_SANL_NL_Y_DESC"),
              env.getMessage("hod", "KEY_SANL_NL_N_DESC")));

          // The group is keyed on the CR option's property with a count of 2, matching the CR and
          // NL booleans added just before it.
          DataGroup group = new DataGroup(
              env.getMessage("hod", "KEY_PRINT_SANL_HD"),
              "suppressAutoNewlineCR", 2
          );
          addGroup(group);

          addData(new DataBoolean(
              "KEY_PRINT_IGNOREFF",
              "ignoreFFFirstPos",
              "KEY_YES", "KEY_NO", env,
              env.getMessage("hod", "KEY_IGFF_Y_DESC"),
              env.getMessage("hod", "KEY_IGFF_N_DESC")));

          addData(new DataBoolean(
              "KEY_PRINT_FFTAKEPP",
              "FFTakesPrintPos",
              "KEY_YES", "KEY_NO", env,
              env.getMessage("hod", "KEY_FF_SPACE_Y_DESC"),
              env.getMessage("hod", "KEY_FF_SPACE_N_DESC")));

          // Each label key maps to the string value stored for the formFeedPosition property.
          Properties ffPosChoices = new Properties();
          ffPosChoices.put("KEY_PRINT_FFPOS_AP", "true");
          ffPosChoices.put("KEY_PRINT_FFPOS_C1", "false");
          addData(new DataChoice(
              "KEY_PRINT_FFPOS",
              "formFeedPosition",
              ffPosChoices,
              false,
              false, env
          ), env.getMessage("hod", "KEY_FFPOS_DESC"));
      }

   }

       /**
       *Implementation of the ActionListener interface 
       *@param   evt
       */
      public void actionPerformed(ActionEvent evt)
      {
         // Reacts only to the select-font button, and only when it exists.
         if (bUseWindowsPrinter && evt.getSource() == selectFont.getButton()) {
             getSelectFontName();
         }
      } // End of actionPerformed

      private void getSelectFontName()
      {
         findDataPanelHPrint();
         String faceNameText = faceName.getValue();
         // The current face name is passed in as the starting choice; an empty returned string
         // means no font was picked and nothing changes.
         String strFontFaceName = dpHPrint.getPrinterFont(faceNameText, selectFont.getButton());

         if (strFontFaceName.length()!=0)
         {
                  // The event is fired before setValue so listeners receive the old name as the
                  // old value and the chosen name as the new value.
                  faceName.changes.firePropertyChange(faceName.getPropertyName(),faceName.getValue(), strFontFaceName);
                  faceName.setValue(strFontFaceName);
         }
    }

    /**
     * Precondition: unless dpHPrint is already set, this panel must sit inside a
     * DataPanelHPrintSession in its parent chain, since the loop stops only on that type.
     */
    private void findDataPanelHPrint()
    {
        if (dpHPrint != null) {
            return;
        }

        Container container = this.getParent();

        while (!(container instanceof DataPanelHPrintSession)) {
            container = container.getParent();
        }

        dpHPrint = ((DataPanelHPrintSession) container).getHPrintPanel().getDataPanelHPrint();
    }

    public void updateFaceName(String hostCodePage, boolean gdiOnly)
    {
       isBIDI = CodePage.isARABICCodePage(hostCodePage);
       // Enabled only when the admin field state is off, the code page is not Arabic and gdiOnly
       // is true; for example an Arabic page always disables it.
       selectFont.setEnabled(!faceName.getAdminField().getState() && (!isBIDI)&&(gdiOnly));
       findDataPanelHPrint();

       if (CodePage.isARABICCodePage(hostCodePage)) {
           // For Arabic host code pages the face name is forced to this fixed font name.
           faceName.setValue("Typing Arabic");
       }
    }

   public
   void propertyChange(PropertyChangeEvent evt)
   {
      super.propertyChange(evt);
      String s = evt.getPropertyName();
      // The boolean result is ignored here; the call matters for the error dialog it shows on a
      // bad limit.
      isValidValue(s, (String) evt.getNewValue());

      if (bUseWindowsPrinter && evt.getPropertyName().equals("codePage")) {
          // Fonts are selectable only when this is not in PDT use. dpHPrint is looked up first,
          // since it is read before updateFaceName runs.
          findDataPanelHPrint();
          updateFaceName((String)evt.getNewValue(), bUseWindowsPrinter && !(dpHPrint.isPdtUse()));
      }
   }

   private
   boolean isValidValue(String s, Data data)
   {
      // A missing field counts as valid, so only existing fields can fail the check.
      return (data == null) ? true : isValidValue(s, data.getValue());
   }

   private
   boolean isValidValue(String s, String value)
   {
      // Strings are compared by reference; the literals passed from areValuesValid match because
      // identical string literals share one instance.
      if (s == "maxLinesPerPage") {
         int lpp;
         try {
            // Non-numeric text, and a null value, make valueOf throw, which is caught and reported
            // like an out-of-range value.
            lpp = Integer.valueOf(value).intValue();
         } catch (Exception e) {
            msgPopUp(env.getMessage("hod", "KEY_INVALID_VALUE", value, env.nls("KEY_PRINT_MLPP")));
            return false;
         }
         // Accepted range is 1 to 255 inclusive: "0" and "256" each show the dialog and return
         // false, "66" passes.
         if (lpp < 1 || lpp > 255) {
            msgPopUp(env.getMessage("hod", "KEY_INVALID_VALUE", value, env.nls("KEY_PRINT_MLPP")));
            return false;
         }
      }
      else if (s == "maxCharsPerLine") {
         int cpl;
         try {
            cpl = Integer.valueOf(value).intValue();
         } catch (Exception e) {
            msgPopUp(env.getMessage("hod", "KEY_INVALID_VALUE", value, env.nls("KEY_PRINT_MCPL")));
            return false;
         }
         // Same 1 to 255 range as the lines-per-page check, reported with the characters-per-line
         // label.
         if (cpl < 1 || cpl > 255) {
            msgPopUp(env.getMessage("hod", "KEY_INVALID_VALUE", value, env.nls("KEY_PRINT_MCPL")));
            return false;
         }
      }

      return true;
   }

   protected
   boolean areValuesValid()
   {
      // The && stops at the first failure, so at most one error dialog appears per call.
      return (isValidValue("maxLinesPerPage", maxLinesPerPage) &&
              isValidValue("maxCharsPerLine", maxCharsPerLine)
      );
   }

   private
   void msgPopUp(String msg)
   {
      // The dialog's only button is OK, and it is centred on the frame that contains this panel.
      HODDialog msgDialog = new HODDialog(msg, AWTUtil.findParentFrame(this));
      msgDialog.setTitle(env.nls("KEY_HOD"));

      HButton okButton = new HButton(env.nls("KEY_OK"));
      okButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));

      msgDialog.addButton(okButton);

      msgDialog.pack();
      AWTUtil.center(msgDialog,AWTUtil.findParentFrame(this));
      msgDialog.show();
   }

   public
   void adjustForBestFit(boolean gdiMode, boolean serverBestFit, boolean bestFitEnabled)
   {
      // Both controls are disabled only when best fit is enabled, the server does not do best fit
      // and GDI mode is on; for example true, false, true disables them, while any other
      // combination leaves them enabled.
      linesPerInch.setEnabled( !bestFitEnabled || serverBestFit || !gdiMode );
      charsPerInch.setEnabled( !bestFitEnabled || serverBestFit || !gdiMode );
   }

}
