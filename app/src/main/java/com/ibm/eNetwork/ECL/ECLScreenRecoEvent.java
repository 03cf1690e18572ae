package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Sent when a registered screen description has been recognized on a presentation space. The
 * source is the screen description; the presentation space is in ps.
 */
public class ECLScreenRecoEvent extends ECLEvent
{
    ECLPS ps;

    public ECLScreenRecoEvent(ECLScreenDesc sd, ECLPS ps)
    {
        super(sd);
        this.ps = ps;
    }

    /**
     * The cast always succeeds, because the constructor takes only an ECLScreenDesc as the source.
     */
    public ECLScreenDesc GetScreenDesc()
    {
        return (ECLScreenDesc) GetSource();
    }

    /**
     * Returns the presentation space the description was recognized on.
     */
    public ECLPS GetPS()
    {
        return ps;
    }
}
