/*
 * Shows connection settings in a panel that wraps an inner pane and places a Java 2 footnote label
 * beneath it. The inner pane holds the socket connection timeout, an optional TCP/IP inactivity
 * timeout and a keepalive switch, and the outer panel forwards getProperties, setProperties and
 * propertyChange to it. Blank timeouts are saved as 0, and each edit of the inactivity field is
 * converted from minutes into a millisecond timeout property.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

public class DataPanelAdvanced extends DataPanel {
  /**
   * All property handling is delegated to this inner pane.
   */
  DataPanelAdvancedPane dpt;

  public DataPanelAdvanced(String sessionType, Environment env) {
    super(env);
    setLayout(new BorderLayout());
    dpt = new DataPanelAdvancedPane(this, sessionType, env);
    add("Center", dpt);
    addJava2Note();
  }

  private void addJava2Note() {
    Container tmp = new HPanel();
    tmp.setLayout(new FlowLayout(FlowLayout.LEFT));
    tmp.add(new HLabel(env.getMessage("hod", "KEY_JAVA2_FOOTNOTE")));
    add("South", tmp);
  }

  public Properties getProperties() {
    return dpt.getProperties();
  }

  public void setProperties(Properties props) {
    dpt.setProperties(props);
  }

  public void propertyChange(PropertyChangeEvent arg0) {
    dpt.propertyChange(arg0);
  }
  public static class DataPanelAdvancedPane extends DataPanel implements PropertyChangeListener {
    private String sessionType;
    /**
     * Key of the field shown in the panel; its value is converted into the separate timeout
     * property rather than used directly.
     */
    private String TCPIP_INACTIVITY_TIMEOUT = "panelOnlyTCPIPInactivityTimeout";
    private final DataPanelAdvanced outer;

    public DataPanelAdvancedPane(DataPanelAdvanced outer, String sessionType, Environment env) {
      super(env);
      this.outer = outer;
      this.sessionType = sessionType;
      addConnectionTimeout();
      addInactivityTimeout();
      addKeepalive();
    }

    private void addInactivityTimeout() {
      // The inactivity field is created only with this capability, so its property may be absent,
      // and getProperties checks for null.
      if (PkgCapability.hasSupport(147)) {
        Data d = new DataText("KEY_SOCKET_TIMEOUT", TCPIP_INACTIVITY_TIMEOUT, true, env);
        ((DataText)d).setMaxLength(5);
        addData(d, env.getMessage("hod", "KEY_SOCKET_TIMEOUT_DESC"));
        d.addPropertyChangeListener(this);
      }
    }

    private void addConnectionTimeout() {
      Data d = new DataText("KEY_SOCKET_CONNECT_TIMEOUT", "connectionTimeout", true, env);
      ((DataText)d).setMaxLength(5);
      addData(d, env.getMessage("hod", "KEY_SOCKET_CONNECT_TIMEOUT_DESC"));
      d.addPropertyChangeListener(this);

    }


    private void addKeepalive() {
      addData(new DataBoolean("KEY_KEEPALIVE", "keepAlive", "KEY_YES", "KEY_NO", env,
                              env.getMessage("hod", "KEY_KEEPALIVE_Y_DESC"),
                              env.getMessage("hod", "KEY_KEEPALIVE_N_DESC")));
    }

    /**
     * Lets the base class refresh the inherited properties object, then replaces blank timeouts
     * with 0 in it; that same object is returned.
     */
    public Properties getProperties() {
      super.getProperties();

      String ito = properties.getProperty(TCPIP_INACTIVITY_TIMEOUT);
      if (ito != null && ito.trim().equals(""))
        properties.put(TCPIP_INACTIVITY_TIMEOUT, "0");

      String ct = properties.getProperty("connectionTimeout");
      if (ct != null && ct.trim().equals(""))
        properties.put("connectionTimeout", "0");
      
      return properties;
    }

    /**
     * The inherited properties field is pointed at the given object before the base class applies
     * it, so a later getProperties works on that same object.
     */
    public void setProperties(Properties props) {
      properties = props;
      super.setProperties(props);
    }

    public void propertyChange(PropertyChangeEvent arg0) {
      super.propertyChange(arg0);
      if (arg0.getPropertyName().equals(TCPIP_INACTIVITY_TIMEOUT)) {
        String toS = (String)arg0.getNewValue();
        int to = 0;
        // Example: an entry of 30 gives 30 * 1000 * 60 = 1800000. The entry 35791 gives
        // 2147460000, while 35792 would exceed Integer.MAX_VALUE, hence the cap. Blank or
        // non-numeric input leaves 0.
        if (!toS.trim().equals("")) {
          try {
            // convert to milliseconds
            int tmp = (new Integer(toS)).intValue();
            // avoid overflow if too large
            if (tmp > 35791)
              to = Integer.MAX_VALUE;
            else
              to = tmp * 1000 * 60;
          } catch (NumberFormatException nfe) { }
        }
        Properties props = getProperties();
        // The millisecond value is stored under timeout, and the whole set is then applied back
        // through setProperties.
        props.put("timeout", Integer.toString(to));
        setProperties(props);
      }

    }
  }
}
