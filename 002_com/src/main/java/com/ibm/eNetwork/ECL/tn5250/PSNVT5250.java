package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLSession;

/**
 * The presentation space the session loads for a 5250 display session
 * (ECLSession.loadPS): the 5250 presentation space on a telnet (NVT)
 * connection.  The national language variants (bidi, Thai, Hindi) and the
 * printer session extend it.
 */
public class PSNVT5250 extends PS5250
{
    public PSNVT5250(ECLSession session)
    {
        super(session);
        // the 5250 screen is never driven as an NVT line-mode screen: NVT5250 frames NVT text
        // as 5250 records itself
        setNVTmode(false);
    }
}
