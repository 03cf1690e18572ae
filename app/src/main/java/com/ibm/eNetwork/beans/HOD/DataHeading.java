package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.Component;
import java.util.Properties;

/**
 * A heading row of a data panel, with no setting of its own. The admin heading (built with the
 * environment only) shows, in the lock column, the title of that column ("Lock") above the lock
 * boxes of the rows below; its field column is empty. A panel in admin mode starts with one (see
 * DataPanel.getDataheading); a panel whose rows have no lock may hide its admin field.
 */
public class DataHeading extends Data
{
  protected HLabel field;
  private HLabel adminHeading;

  /** The admin heading row: the title of the lock column. */
  public DataHeading(Environment env)
  {
    super("", "", false, env);
    field = new HLabel("");
    // The title of the lock column above the lock boxes.
    adminHeading = new HLabel(env.nls("KEY_DISABLE"));
  }

  /** A row showing the text in the field column, with no lock column title. */
  protected DataHeading(String text, Environment env)
  {
    super("", "", false, env);
    // No admin heading here, so getAdminFieldComponent falls back to Data and setVisible leaves
    // the lock column alone.
    field = new HLabel(text);
  }

  public Component getDataField()
  {
    return field;
  }

  /** The lock column title of the admin heading, else the (unused) lock box. */
  public Component getAdminFieldComponent()
  {
    if (adminHeading != null)
      return adminHeading;
    return super.getAdminFieldComponent();
  }

  public void setVisible(boolean visible)
  {
    super.setVisible(visible);
    // The lock column title is hidden and shown with the row.
    if (adminHeading != null)
      adminHeading.setVisible(visible);
  }

  /** A heading keeps no setting and no lock flag. */
  public void setProperties(Properties properties)
  {
    // Only the reference is kept; nothing is read from or written to it, so saving the panel's
    // settings never includes this row.
    this.properties = properties;
  }

  public Properties getProperties()
  {
    return properties;
  }

  /**
   * A heading has no value, so anything set here is ignored.
   */
  public void setValue(String value)
  {
  }

  public String getValue()
  {
    return "";
  }

  public String getPreviousValue()
  {
    return "";
  }

  public String getAdminValue()
  {
    // The lock flag is always "false", so a heading never counts as locked.
    return "false";
  }

  public void setDataFieldEnabled(boolean enabled)
  {
    // Only the field column follows; the admin heading keeps its state.
    field.setEnabled(enabled);
  }

  public void setAccessDesc(String accDesc)
  {
    field.getAccessibleContext().setAccessibleDescription(accDesc);
  }
}
