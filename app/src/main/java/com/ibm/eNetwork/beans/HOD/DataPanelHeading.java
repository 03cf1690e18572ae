package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

/**
 * A heading row of a data panel: built with the environment only, the admin heading (see
 * DataHeading); built with a text, a row showing the text in the field column (for example a
 * note on how the settings below are enabled).
 */
public class DataPanelHeading extends DataHeading
{
  /** The admin heading row: the title of the lock column. */
  public DataPanelHeading(Environment env)
  {
    // Both constructors only pass their arguments through; DataHeading builds the row.
    super(env);
  }

  /** A row showing the text in the field column. */
  public DataPanelHeading(String text, Environment env)
  {
    super(text, env);
  }
}
