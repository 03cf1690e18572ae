package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;

/**
 * Converts the JDBC ResultSet data into an Excel 4.0 (BIFF4) worksheet. The cell records are
 * those of BIFF3; the file is marked as BIFF4 by its BOF record.
 */
public class BIFF4Converter extends BIFF3Converter
{
  public BIFF4Converter(Environment env)
  {
    super(env);
  }

  /**
   * Only the BOF id differs. The BOF keeps its 10 bytes, so DIMENSIONS_DATA_OFFSET still holds.
   */
  protected int getBOFRecordId()
  {
    return BIFF4_BOF;
  }
}
