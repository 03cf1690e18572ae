/*
 * Holds a pair of public strings: an I/O name and its start label.
 */
package com.ibm.hats.studio.dialogs;

class IOStartLabelObj
{
  public IOStartLabelObj(String ioName, String startLabel)
  {
    this.ioName = ioName;
    this.startLabel = startLabel;
  }

  public String ioName;
  public String startLabel;
}
