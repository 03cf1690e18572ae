package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLSession;

/**
 * The presentation space the session loads for a 5250 display session
 * (ECLSession.loadPS): the 5250 presentation space of a telnet (NVT5250)
 * connection.  Its national language variants (bidi, Thai, Hindi) and the
 * 5250 printer session extend it.
 */
public class PSNVT5250 extends PS5250
{
    /**
     * Adds no state or behaviour of its own; all setup is left to PS5250.
     */
    public PSNVT5250(ECLSession session)
    {
        super(session);
    }
}
