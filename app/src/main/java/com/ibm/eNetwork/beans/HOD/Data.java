/*
 * Base for a labelled settings field: each instance pairs a label, a subclass-supplied data
 * component and an admin checkbox that locks the field, and maps them to one key of a shared
 * Properties object. setProperties loads the value's lock flag from "<name>Admin", and
 * getProperties writes that flag back only in DataPanel admin mode. A field can drive other fields
 * as slaves: addSlave registers each slave with a table that maps this field's value to a slave
 * value or to show, hide, enable or disable. A property change on this field walks the slaves and
 * applies those entries, and initSlave replays the current value so the slaves match it before any
 * user change.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Properties;
import java.util.Vector;

public abstract class Data implements PropertyChangeListener
{

  private static final LayoutManager adminLayout = new FlowLayout(FlowLayout.LEFT,0,0);

  private HLabel label;
  /**
   * Lock checkbox: when it is checked outside admin mode, the field is shown disabled (see
   * setAdminValue and setEnabled).
   */
  private HCheckbox admin;

  protected PropertyChangeSupport changes;
  protected Environment env;
  protected Properties properties;
  private String propertyName;

  /**
   * Three parallel vectors: entry i of each holds a slave, its value-to-action table and its
   * fallback action, so they must grow together; addSlave is their only writer. All three stay
   * null until the first addSlave.
   */
  private Vector slaveData;
  private Vector slaveInfo;
  private Vector slaveDefaults;

  /* Determines if component is visible or invisible */
  public static final String SHOW = "show";
  public static final String HIDE = "hide";

  /* Determines if component is enabled or disabled */
  public static final String ENABLE = "enable";
  public static final String DISABLE = "disable";
  
  public static final String KEY = "Key";
  public static final String ADMIN = "Admin";
  
  /**
   * Captured from properties by setAdminValue only for the sessionName field, and used by
   * getAdminValue to look up the matching configuration.
   */
  private String currentSessionName;


  public Data(String labelText, String propertyName, Environment env)
  {
    this(labelText, propertyName, true, env);
  }

    public Data(String labelText, String propertyName, Environment env, String rb)
  {
    this(labelText, propertyName, true, env, rb);
  }

  public Data(String labelText, String propertyName, boolean localize, Environment env)
  {
    this(labelText, propertyName, localize, env, null);
  }

  /**
   * The localized label comes from bundle rb, defaulting to "hod"; the admin checkbox's accessible
   * name and description always use the localized text, even when localize is false.
   */
  public Data(String labelText, String propertyName, boolean localize, Environment env, String rb)
  {
    this.env = env;
    this.propertyName = propertyName;
	String resourceBundle = (rb!=null ? rb : "hod");
    if (localize)
      label = new HLabel(env.getMessage(resourceBundle, labelText));
    else
      label = new HLabel(labelText);
    admin = new HCheckbox();
    changes = new PropertyChangeSupport(this);
	admin.setAccessDesc(env.getMessage(resourceBundle, labelText));
	admin.setAccessName(env.getMessage(resourceBundle, labelText));  
  }

  /**
   * On the first slave the vectors are created and this object registers as its own listener, so
   * every change it fires runs propertyChange; later calls only append. A slave added twice is
   * kept as two entries.
   */
  public void addSlave(Data dataObject, Properties properties, String defaultValue)
  {
    if (slaveData == null)
    {
      slaveData = new Vector();
      slaveInfo = new Vector();
      slaveDefaults = new Vector();
      addPropertyChangeListener(this);
    }

    slaveData.addElement(dataObject);
    slaveInfo.addElement(properties);
    slaveDefaults.addElement(defaultValue);
  }

  public String getPropertyName()
  {
    return propertyName;
  }

  public HLabel getLabelField()
  {
    return label;
  }

  public abstract Component getDataField();

  public abstract void setAccessDesc(String accDesc);

  /**
   * The admin checkbox's visibility follows only in admin mode; otherwise it is left as it is.
   */
  public void setVisible(boolean visible)
  {
    label.setVisible(visible);
    getDataField().setVisible(visible);
    if (DataPanel.isAdmin())
      admin.setVisible(visible);
  }

  public boolean isVisible()
  {
    return getDataField().isVisible();
  }

  public HCheckbox getAdminField()
  {
    return admin;
  }

  public Component getAdminFieldComponent()
  {
    return (Component)getAdminField();
  }

  public Component getThirdComponent()
  {
    return null;
  }

  public void setProperties(Properties properties)
  {
    this.properties = properties;
    // The stored lock flag is honoured only when capability 22 is supported and the environment is
    // not local, has a LocalSave parameter, or is in admin mode; otherwise the field is treated as
    // unlocked.
    if (PkgCapability.hasSupport(22) && (!env.isLocal() || env.getParameter("LocalSave") != null || DataPanel.isAdmin()))
    {
      setAdminValue(properties.getProperty(propertyName + "Admin"));
    }
    else
    {
      setAdminValue("false");
    }
  }

  public Properties getProperties()
  {
    // The same Properties object held by this field is returned, with the lock flag added only in
    // admin mode.
    if (DataPanel.isAdmin())
      properties.put(propertyName + "Admin", getAdminValue());
    return properties;
  }

  public void initSlave()
  {
    if (slaveData != null)
    {
      // Calls propertyChange directly rather than through PropertyChangeSupport, so slaves are set
      // up even when no change event has occurred.
      propertyChange(new PropertyChangeEvent(this, propertyName, getPreviousValue(), getValue()));
    }
  }

  public abstract void setValue(String value);

  public abstract String getValue();

  public abstract String getPreviousValue();

  /**
   * null counts as unlocked, and so does any text other than "true" (any case), via
   * Boolean.valueOf. Outside admin mode a locked field is disabled, while an unlocked one keeps
   * its current enabled state.
   */
  public void setAdminValue(String value)
  {
    if (value == null)
      admin.setState(false);
    else
      admin.setState((Boolean.valueOf(value)).booleanValue());

    if (!DataPanel.isAdmin())
      setEnabled(!admin.getState() && isEnabled());

    // Reads this.properties, so setProperties must have stored it first.
    if (propertyName == "sessionName") {

      currentSessionName = properties.getProperty("sessionName");

    }
      
  }

  public String getAdminValue()
  {
    // For the sessionName field, when a configuration with the remembered name exists, the lock
    // state is also mirrored into the nameAdmin key.
    if(propertyName == "sessionName" && env.getConfigByName(currentSessionName) != null) {
      if (admin.getState()) {
        properties.put("nameAdmin","true");
      } else {
        properties.put("nameAdmin","false");
      }
    }

    return String.valueOf(admin.getState());
  }

  public void setEnabled(boolean enabled)
  {
    // Both parts are enabled only if requested and the field is either unlocked or in admin mode;
    // for example, setEnabled(true) on a locked field outside admin mode leaves it disabled.
    label.setEnabled(enabled && (!Boolean.valueOf(getAdminValue()).booleanValue() || DataPanel.isAdmin()));
    setDataFieldEnabled(enabled && (!Boolean.valueOf(getAdminValue()).booleanValue() || DataPanel.isAdmin()));
  }

  public boolean isEnabled()
  {
    // The label's state stands for the whole field.
    return label.isEnabled();
  }

  public abstract void setDataFieldEnabled(boolean enabled);

  public void addKeyListener(KeyListener listener)
  {
    // Key Accelerator
    if (DataPanel.isAdmin() && propertyName != "")
      admin.addKeyListener(listener);
  }

  public void removeKeyListener(KeyListener listener)
  {
    if (DataPanel.isAdmin() && propertyName != "")
      admin.removeKeyListener(listener);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    changes.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    changes.removePropertyChangeListener(listener);
  }

  /**
   * The event's new value selects an entry in each slave's table, and a missing entry falls back
   * to that slave's default. Any text other than the four reserved words becomes the slave's
   * value, and initSlave then recurses into that slave's own slaves. Example: with a table
   * {"true"="hide"} and new value "true", the slave is hidden outside admin mode.
   */
  public void propertyChange(PropertyChangeEvent event)
  {
    int size = slaveData.size();
    Data dataObject;
    Properties properties;
    String info;

    // changes show/hide and enabled/disabled status of slave Data Object
    for (int index = 0; index < size; index++)
    {
      dataObject = (Data)slaveData.elementAt(index);
      properties = (Properties)slaveInfo.elementAt(index);
      info = properties.getProperty((String)event.getNewValue());
      if (info == null)
      {
        info = (String)slaveDefaults.elementAt(index);
      }

      if (info.equals(SHOW) || info.equals(HIDE) || info.equals(ENABLE) || info.equals(DISABLE))
      {
        // do nothing
      }
      else
      {
        // init set value for this property if info value is not reserved term.
        // Recursive.
        dataObject.setValue(info);
        dataObject.initSlave();
      }

        if (info.equals(SHOW))
        {
          dataObject.setVisible(true);
        } 
        // In admin mode HIDE is ignored, so slaves stay visible.
        if (info.equals(HIDE) && !DataPanel.isAdmin())
        {
          dataObject.setVisible(false); 
        }
        // Outside admin mode a locked slave skips only the enable and disable steps; show and hide
        // have already been applied.
        if (!DataPanel.isAdmin() && Boolean.valueOf(dataObject.getAdminValue()).booleanValue())
          continue;
        if (info.equals(ENABLE))
        {
          dataObject.setEnabled(true);
        }
        if (info.equals(DISABLE))
        {
          dataObject.setEnabled(false);
        }
    }
  }

  /**
   * Same gate as setEnabled, but checked against the admin checkbox state directly.
   */
  public void setEnabledIfNotLocked(boolean enabled)
  {
    setEnabled((DataPanel.isAdmin() || !admin.getState()) && enabled);
  }
}
