package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;

/**
 * Reads an Excel 4.0 (BIFF4) worksheet. The cell records are those of BIFF3, so the reading is
 * BIFF3Reader's; BIFF2 and BIFF3 files are accepted as well.
 */
public class BIFF4Reader extends BIFF3Reader
{
    /**
     * Nothing is overridden, so BIFF2, BIFF3 and BIFF4 BOF ids are all accepted.
     */
    public BIFF4Reader(Environment inEnv)
    {
        super(inEnv);
    }
}
