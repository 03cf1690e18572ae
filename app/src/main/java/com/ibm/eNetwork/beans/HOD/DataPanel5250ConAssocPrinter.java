/*
 * Builds the settings panel that links a 5250 display session to a printer, either to one of the
 * 5250 printer sessions found among the environment's configurations or to a printer device name.
 * The constructor collects the printer session names and creates the fields. It seeds their
 * defaults, loads them from the config's Icon section and registers the panel as listener on each
 * one. Every field change then re-runs propertyChange, which recomputes which fields are enabled
 * from the enable flag and the session-or-device choice, and clamps the connection timeout.
 * setProperties keeps the association choice off when no printer session exists.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;
import java.util.Vector;

public class DataPanel5250ConAssocPrinter extends DataPanel implements PropertyChangeListener {
   /**
    * Session configuration whose Icon section supplies the saved values and receives the default
    * timeout.
    */
   private Config config;
   private DataPanel dataPanel;
   private DataBoolean enablePrinterAssociation;
   private DataBoolean association;
   private DataChoice printerSession;
   private DataBoolean closePrinterWithLastSession;
   private DataText printerSessionConnectionTimeout;
   private DataText printerDeviceName;
   /**
    * Snapshot of the enable flag as loaded at construction; propertyChange reads the field's
    * current value instead of this.
    */
   boolean enableAssoc;
   /**
    * True when the association points at a printer session rather than a device name; it can only
    * be true when at least one printer session was found.
    */
   boolean assocPrtSession;

   public DataPanel5250ConAssocPrinter(Environment environment, Config config, DataPanel dataPanel) {
      super(environment);
      this.config = config;
      this.dataPanel = dataPanel;
      // All fields are built only when this capability is present; otherwise the panel stays empty
      // and every field reference remains null.
      if (PkgCapability.hasSupport(19)) {
         // names of all configured 5250 printer sessions
         Vector printerSessionNames = new Vector();
         Vector configurations = environment.getConfigurations();

         for(int i = 0; i < configurations.size(); ++i) {
            Config sessionConfig = (Config)configurations.elementAt(i);
            String iconInterface = sessionConfig.getProperty("Icon", "interface");
            // A configuration counts as a 5250 printer session by its Icon interface class, and
            // its Icon name becomes a choice in the session list.
            if (iconInterface != null && iconInterface.equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon5250")) {
               printerSessionNames.addElement(sessionConfig.getProperty("Icon", "name"));
            }
         }

         this.enablePrinterAssociation = new DataBoolean("KEY_5250_PRINT_ASSOC_ENABLE", "enable5250PrinterAssociation", "KEY_YES", "KEY_NO", environment, environment.getMessage("hod", "KEY_ASSOC_PRT_Y_DESC"), environment.getMessage("hod", "KEY_ASSOC_PRT_N_DESC"));
         this.addData(this.enablePrinterAssociation);
         // Each field gets a default value before the Icon section is applied, and enableAssoc is
         // read only after that, so it reflects the loaded setting.
         this.enablePrinterAssociation.setValue("false");
         this.enablePrinterAssociation.setProperties(config.get("Icon"));
         this.enablePrinterAssociation.addPropertyChangeListener(this);
         this.enableAssoc = this.enablePrinterAssociation.getValue().equals("true");
         this.association = new DataBoolean("KEY_5250_ASSOCIATION", "5250PrinterAssociation", "KEY_5250_ASSOC_PRINTER_SESSION", "KEY_5250_ASSOC_DEVICE", environment, environment.getMessage("hod", "KEY_ASSOC_PRT_Y_DESC"), environment.getMessage("hod", "KEY_ASSOC_PRT_N_DESC"));
         this.addData(this.association);
         this.association.setValue("true");
         this.association.setEnabled(this.enableAssoc);
         this.association.setProperties(config.get("Icon"));
         this.association.addPropertyChangeListener(this);
         // With no printer session to pick, the session option cannot stand, so the choice is
         // forced to the device name and locked.
         if (this.association.getValue().equals("true") && printerSessionNames.size() > 0) {
            this.assocPrtSession = true;
         } else {
            this.assocPrtSession = false;
            this.association.setValue("false");
            this.association.setEnabled(false);
         }

         // The session choice field exists only when printer sessions were found; later code
         // treats a null printerSession as meaning there are none.
         if (printerSessionNames.size() > 0) {
            this.printerSession = new DataChoice("KEY_5250_ASSOC_PRINTER_SESSION", "5250PrinterSession", printerSessionNames.elements(), false, environment);
            this.addData(this.printerSession, environment.getMessage("hod", "KEY_ASSOC_PRT_DESC"));
            this.printerSession.setValue("");
            this.printerSession.setEnabled(this.enableAssoc & !this.assocPrtSession);
            this.printerSession.setProperties(config.get("Icon"));
            this.printerSession.addPropertyChangeListener(this);
         }

         this.closePrinterWithLastSession = new DataBoolean("KEY_5250_ASSOC_CLOSE_PRINTER", "close5250AssocPrinterWithLastSession", "KEY_YES", "KEY_NO", environment, environment.getMessage("hod", "KEY_ASSOC_PRT_Y_DESC"), environment.getMessage("hod", "KEY_ASSOC_PRT_N_DESC"));
         this.addData(this.closePrinterWithLastSession);
         this.closePrinterWithLastSession.setValue("false");
         this.closePrinterWithLastSession.setEnabled(this.enableAssoc & this.assocPrtSession);
         this.closePrinterWithLastSession.setProperties(config.get("Icon"));
         this.closePrinterWithLastSession.addPropertyChangeListener(this);
         this.printerSessionConnectionTimeout = new DataText("KEY_5250_ASSOC_TIMEOUT", "5250AssocPrinterSessionConnectionTimeout", true, environment);
         this.addData(this.printerSessionConnectionTimeout);
         // Three characters are enough for the largest value propertyChange accepts, 600.
         this.printerSessionConnectionTimeout.setMaxLength(3);
         this.printerSessionConnectionTimeout.setEnabled(this.enableAssoc & this.assocPrtSession);
         // When no timeout is stored, a default of 5 is written into the Icon section itself, so
         // the field loads 5 and the config keeps it.
         if (config.get("Icon").getProperty("5250AssocPrinterSessionConnectionTimeout") == null) {
            config.get("Icon").put("5250AssocPrinterSessionConnectionTimeout", "5");
         }

         this.printerSessionConnectionTimeout.setProperties(config.get("Icon"));
         this.printerSessionConnectionTimeout.addPropertyChangeListener(this);
         this.printerDeviceName = new DataText("KEY_5250_ASSOC_DEVICE_NAME", "5250AssocPrinterDeviceName", environment);
         this.addData(this.printerDeviceName);
         // The device name is the alternative to a printer session, so it is enabled only when
         // association is on and the session option is not chosen.
         this.printerDeviceName.setEnabled(this.enableAssoc & !this.assocPrtSession);
         this.printerDeviceName.setProperties(config.get("Icon"));
         this.printerDeviceName.addPropertyChangeListener(this);
         // This block sets the final enablement, replacing the earlier setEnabled calls, with the
         // same rules propertyChange applies. With no printer sessions, the association choice,
         // close option and timeout stay disabled.
         if (this.printerSession == null) {
            this.association.setEnabled(false);
            this.closePrinterWithLastSession.setEnabled(false);
            this.printerSessionConnectionTimeout.setEnabled(false);
         } else {
            this.association.setEnabled(this.enableAssoc);
            this.printerSession.setEnabled(this.enableAssoc & this.assocPrtSession);
            this.closePrinterWithLastSession.setEnabled(this.enableAssoc & this.assocPrtSession);
            this.printerSessionConnectionTimeout.setEnabled(this.enableAssoc & this.assocPrtSession);
         }
      }
   }

   /**
    * Runs after any change to a field of this panel and recomputes all enablement from the current
    * field values rather than from the event, then validates the timeout.
    */
   public void propertyChange(PropertyChangeEvent event) {
      boolean assocEnabled = this.enablePrinterAssociation.getValue().equals("true");
      boolean sessionAssoc;
      // The session option counts only while the session list exists.
      if (this.association.getValue().equals("true") && this.printerSession != null) {
         sessionAssoc = true;
      } else {
         sessionAssoc = false;
      }

      if (this.printerSession == null) {
         this.association.setEnabled(false);
         this.closePrinterWithLastSession.setEnabled(false);
         this.printerSessionConnectionTimeout.setEnabled(false);
      } else {
         this.association.setEnabled(assocEnabled);
         this.printerSession.setEnabled(assocEnabled & sessionAssoc);
         this.closePrinterWithLastSession.setEnabled(assocEnabled & sessionAssoc);
         this.printerSessionConnectionTimeout.setEnabled(assocEnabled & sessionAssoc);
      }

      if (event.getPropertyName() == "5250AssocPrinterSessionConnectionTimeout") {
         // keep the timeout within 5..600 (0 is allowed)
         try {
            int timeout = Integer.parseInt((String)event.getNewValue());
            // Traced by value: -3 becomes 5, 3 becomes 5, 0 stays, any value from 5 to 600 stays,
            // 700 becomes 600, and text that is not a number becomes 5.
            if (timeout < 0) {
               this.printerSessionConnectionTimeout.setValue("5");
            } else if (timeout <= 0 || timeout >= 5) {
               if (timeout > 600) {
                  this.printerSessionConnectionTimeout.setValue("600");
               }
            } else {
               this.printerSessionConnectionTimeout.setValue("5");
            }
         } catch (NumberFormatException e) {
            this.printerSessionConnectionTimeout.setValue("5");
         }
      }

      // A blank timeout in an enabled field is refilled with 5, whichever field fired the event.
      if (this.printerSessionConnectionTimeout.isEnabled() && this.printerSessionConnectionTimeout.getValue().trim().equals("")) {
         this.printerSessionConnectionTimeout.setValue("5");
      }

      // The device name follows the inverse of the session option, as in the constructor.
      this.printerDeviceName.setEnabled(assocEnabled & !sessionAssoc);
   }

   /**
    * When no printer session exists, the incoming properties are changed to store the association
    * as false before they are applied, so a saved session choice is not restored; the caller's
    * Properties object itself is modified.
    */
   public void setProperties(Properties properties) {
      if (this.printerSession == null) {
         properties.put("5250PrinterAssociation", "false");
      }

      super.setProperties(properties);
   }
}
