/*
 * Builds the FTP session connection panel: session name, destination host and port, protocol,
 * auto-connect and auto-reconnect, timeout, delay and retries, host type, quote command and data
 * connection mode. Changes to the reconnect and protocol fields come back through propertyChange.
 * It re-evaluates whether delay and retries are editable. After setProperties has run, it also
 * moves the port from the old protocol's default to the new one's. getProperties fills blank port,
 * timeout, delay and retries with defaults before returning the shared properties object.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

public class DataPanelFTPConnection extends DataPanel implements
                                                     PropertyChangeListener
{
   // auto-reconnect option; enables delay and retries
   private DataBoolean        reconnect;

   private DataText           delay;

   private DataText           retries;

   private DataChoice         pasv;

   private DataChoiceProtocol protocol;

   /**
    * Stays false until setProperties completes, so protocol events fired while the panel is built
    * or loaded never rewrite the port.
    */
   private boolean            isPropertiesSet = false;

   private DataText           hostPort;

   private DataText           hostServer;

   /**
    * When true, host and port are bound to the "hosthide"/"porthide" keys, show masked text and
    * cannot be edited.
    */
   private boolean            hideDestAddress = false;

   public DataPanelFTPConnection(Environment env)
   {
      super(env);

      String temp = env.getHideDestAddress();
      // Only the case-insensitive string "true" hides the address; null or any other value keeps
      // the editable fields.
      if ((temp != null) && (temp.equalsIgnoreCase("true") == true))
      {
         hideDestAddress = true;
      }

      DataText sessionName = new DataText("FTP_CONN_NAME",
            "sessionName", env);

      if (hideDestAddress == false)
      {
         hostServer = new DataText("FTP_CONN_SERVER",
               "host", env);

         hostPort = new DataText("FTP_CONN_PORT",
               "port", true, env);
      }
      else
      {
         // The masked fields use different property keys from the visible ones, so they read and
         // write a separate pair of properties.
         hostServer = new DataText("FTP_CONN_SERVER",
               "hosthide", env);
         hostServer.setValue("******");
         hostServer.setEnabled(false);

         hostPort = new DataText("FTP_CONN_PORT",
               "porthide", env);
         hostPort.setValue("***");
         hostPort.setEnabled(false);
      }

      new DataText("FTP_CONN_ACCOUNT",
            "account", env);

      new DataText("FTP_CONN_LOCAL",
            "localHome", env);

      new DataText(
            "FTP_CONN_REMOTE",
            "remoteHome", env);

      new DataBoolean(
            "FTP_CONN_SHOW_REMOTE",
            "showRemoteHome",
            "KEY_YES",
            "KEY_NO", env);

      addData(sessionName, env.getMessage("hod", "KEY_SESS_NAME_DESC"));

      addData(hostServer, env.getMessage("hod", "KEY_DEST_ADDR_DESC"));

      addData(hostPort, env.getMessage("hod", "KEY_DEST_PORT_DESC"));

      protocol = new DataChoiceProtocol("7",
            env.getMessage("hod", "KEY_PROTOCOL"), env);

      addData(protocol, env.getMessage("hod", "KEY_PROTOCOL_DESC"));
      // Registering here lets protocol changes reach propertyChange, which swaps the default port.
      protocol.addPropertyChangeListener(this);

      addAutoConnectReconnect();
      addTODelayRetry();

      DataText quote = new DataText(
            "FTP_ADVCONT_QUOTE", "quote", env);

      /* Host Type */
      addData(new DataChoice("FTP_ADVCONT_HOST", "hostType",
            FTPSessionValues.hostTypes(), true, false, true, env), env
            .getMessage("hod", "KEY_HOSTTYPE_DESC"));

      addData(quote, env
            .getMessage("hod", "KEY_QUOTE_DESC"));

      addPASV();
   }

   private void addAutoConnectReconnect()
   {
      DataBoolean connect = new DataBoolean(
            "KEY_AUTO_CONNECT", "autoConnect", "KEY_YES",
            "KEY_NO", env, env.getMessage("hod",
                  "KEY_AUTO_CONN_Y_DESC"), env.getMessage("hod",
                  "KEY_AUTO_CONN_N_DESC"));

      reconnect = new DataBoolean("KEY_AUTO_RECONNECT",
            "autoReconnect", "KEY_YES", "KEY_NO", env,
            env.getMessage("hod", "KEY_AUTO_RECONN_Y_DESC"), env.getMessage(
                  "hod", "KEY_AUTO_RECONN_N_DESC"));

      // Toggling reconnect reaches propertyChange, which calls updateOptions to enable or disable
      // delay and retries.
      reconnect.addPropertyChangeListener(this);

      addData(connect);
      addData(reconnect);
   }

   private void addTODelayRetry()
   {
      DataText timeOut = new DataText("FTP_ADV_TIMEOUT",
            "timeout", true, env);

      delay = new DataText("FTP_ADV_DELAY",
            "delay", true, env);

      retries = new DataText("FTP_ADV_RETRIES",
            "retries", true, env);

      addData(timeOut,
            env.getMessage("hod", "KEY_FTP_TIMEOUT_DESC"));

      addData(delay,
            env.getMessage("hod", "KEY_FTP_DELAY_DESC"));

      addData(retries, env.getMessage("hod",
            "KEY_FTP_RETRIES_DESC"));

   }

   private void addPASV()
   {
      // Keys are label resource keys and values are the stored modes; "AUTOMOTIC" is also the
      // value enableDataConnectionMode forces.
      Properties p = new Properties();
      p.put("FTP_DATACONN_AUTO",
            "AUTOMOTIC");
      p.put("FTP_DATACONN_ACTIVE",
            "ACTIVE");
      p.put("FTP_DATACONN_PASSIVE",
            "PASSIVE");
      p.put("FTP_DATACONN_EPASSIVE",
            "EPASSIVE");

      pasv = new DataChoice("FTP_ADVCONT_DATACONN",
            "dataConnectionMode", p, true, false, true, env);

      addData(pasv);
   }

   /**
    * Called when a field of the panel and its selected option is fired. Based on
    * the selected option it will enable/disable the paired field.
    * 
    * @param evt
    *           the property change event
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      super.propertyChange(evt);
      // Runs on every event, before the isPropertiesSet check, so delay and retries track
      // reconnect even during loading.
      updateOptions();

      // Automatically fill host port field with appropriate default
      // if the user has not changed it.
      if (!isPropertiesSet)
         return;

      if (evt.getSource() == protocol)
      {
         // Get the old default value
         String oldDefaultValue = (String) evt.getOldValue();
         // Maps the previous protocol code to its default port: "0", "1" and "2" give 21, "3"
         // gives 22, anything else gives "". For example, switching from "1" to "3" while the port
         // reads 21 changes it to 22, but a user-typed 2121 is kept.
         if ("0".equals(oldDefaultValue))
         {
            oldDefaultValue = "21";
         }
         else if ("2".equals(oldDefaultValue))
         {
            oldDefaultValue = "21";
         }
         else if ("1".equals(oldDefaultValue))
         {
            oldDefaultValue = "21";
         }
         else if ("3".equals(oldDefaultValue))
         {
            oldDefaultValue = "22";
         }
         else
         {
            oldDefaultValue = "";
         }

         // If the current port is the default for the old protocol,
         // then set the port to the default for the new protocol.
         if (oldDefaultValue.equals(hostPort.getValue()))
         {
            // An unrecognized new protocol code matches no branch, so the port is left unchanged.
            String defaultValue = (String) evt.getNewValue();

            if ("0".equals(defaultValue))
            {
               hostPort.setValue("21");
            }
            else if ("2".equals(defaultValue))
            {
               hostPort.setValue("21");
            }
            else if ("1".equals(defaultValue))
            {
               hostPort.setValue("21");
            }
            else if ("3".equals(defaultValue))
            {
               hostPort.setValue("22");
            }
         }
      }
   }

   public DataChoiceProtocol getDataChoiceProtocol()
   {
      return protocol;
   }

   public void setProperties(Properties p)
   {
      super.setProperties(p);
      updateOptions();
      isPropertiesSet = true;
   }

   public Properties getProperties()
   {
      // The super call refreshes the inherited properties field, which the blank-value defaults
      // below then patch in place.
      super.getProperties();
      // Blank or whitespace-only values get defaults: port 21, timeout 60000, delay 1000, retries
      // 5; for example, retries "  " becomes "5".
      if (properties.getProperty("port").trim()
            .equals(""))
      {
         properties.put("port", Integer
               .toString(21));
      }

      if (properties.getProperty("timeout").trim()
            .equals(""))
      {
         properties
               .put("timeout", Integer
                     .toString(60000));
      }
      if (properties.getProperty("delay").trim()
            .equals(""))
      {
         properties.put("delay", Integer
               .toString(1000));
      }
      if (properties.getProperty("retries").trim()
            .equals(""))
      {
         properties.put("retries", Integer
               .toString(5));
      }

      return properties;
   }

   private void updateOptions()
   {
      boolean r = Boolean.valueOf(reconnect.getValue()).booleanValue();
      // Delay and retries follow reconnect's value only while reconnect itself is enabled;
      // otherwise their enabled state is left as it was.
      if (reconnect.isEnabled())
      {
         delay.setEnabled(r ? true : false);
         retries.setEnabled(r ? true : false);
      }
   }

   public void enableDataConnectionMode(boolean enflag)
   {
      // Forcing the automatic mode before disabling means a disabled choice always holds
      // "AUTOMOTIC" rather than the user's last pick.
      if (!enflag)
      {
         pasv.setValue("AUTOMOTIC");
      }
      pasv.setEnabled(enflag);
   }
}
