/*
 * Builds the FTP international settings panel with transfer type (ASCII or UTF-8), UTF-8 language
 * and forced BIDI reordering. Changes to each field, and to the protocol choice once
 * setDataChoiceProtocol links it, go to updateOptions. For SSH protocols it disables all three
 * fields; otherwise it applies the transfer-type and language rules.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

public class DataPanelFTPINTL extends DataPanel implements
                                               PropertyChangeListener
{

   DataBoolean        xferType;

   DataChoice         utf8Lang;

   DataBoolean        BIDIreorder;

   DataChoiceProtocol dcProtocol;

   public DataPanelFTPINTL(Environment env)
   {
      super(env);

      // Transfer type: ASCII or UTF-8
      xferType = new DataBoolean("FTP_ADVCONT_XFER_TYPE",
            "xferType",
            "KEY_FTP_ASCII",
            "KEY_FTP_UTF8", env, env.getMessage("hod",
                  "KEY_XFER_ASCII_DESC"), env.getMessage("hod",
                  "KEY_XFER_UTF8_DESC"));
      xferType.addPropertyChangeListener(this);

      utf8Lang = new DataChoice("FTP_ADVCONT_LANG",
            "UTF8Language",
            FTPSessionValues.UTF8Languages(), true, false, true, env);
      utf8Lang.addPropertyChangeListener(this);

      // Forced BIDI reordering
      BIDIreorder = new DataBoolean("KEY_FORCE_BIDI_REORDERING",
            "BIDIreorder", "KEY_YES", "KEY_NO", env, env.getMessage("hod",
                  "KEY_FORCE_BIDI_REORDERING"), env.getMessage("hod",
                  "KEY_NO_FORCE_BIDI_REORDERING"));

      BIDIreorder.addPropertyChangeListener(this);

      addData(xferType);
      addData(utf8Lang, env.getMessage("hod", "KEY_UTF8LANG_DESC"));
      addData(BIDIreorder);
   }

   public void propertyChange(PropertyChangeEvent evt)
   {
      super.propertyChange(evt);

      evt.getPropertyName();
      updateOptions();
   }

   public void setProperties(Properties p)
   {
      super.setProperties(p);
      updateOptions();
   }

   void setDataChoiceProtocol(DataChoiceProtocol dcp)
   {
      // A null protocol leaves updateOptions on the protocol-independent rules only.
      dcProtocol = dcp;
      if (dcp != null)
         dcp.addPropertyChangeListener(this);

   }

   void updateOptions()
   {

      if (dcProtocol == null)
      {
         updateOptionsOrig();
         return;
      }

      // For SSH all three fields are disabled and the inner rules are skipped, so BIDIreorder
      // keeps whatever visibility it last had.
      boolean iscp = !dcProtocol.isSSH();
      xferType.setEnabled(iscp);
      utf8Lang.setEnabled(iscp);
      BIDIreorder.setEnabled(iscp);

      if (iscp)
         updateOptionsOrig();
   }

   private void updateOptionsOrig()
   {
      boolean ascii = Boolean.valueOf(xferType.getValue()).booleanValue();
      utf8Lang.setEnabled(!ascii); // Should be grayed when xfer_Type == ascii

      /* "Force BIDI reordering" will only appear when language is HE or AR AND*/
      /* xferType == UTF-8             *****/
      String lang = utf8Lang.getValue();
      // BIDIreorder is shown only for UTF-8 transfers with language "HE" or "AR". UTF-8 with "AR"
      // shows it, while ASCII with "HE" hides it.
      boolean hebrew = (lang.equals("HE") || lang.equals("AR")) ? true : false;
      BIDIreorder.setVisible(!ascii && hebrew);
   }
}
