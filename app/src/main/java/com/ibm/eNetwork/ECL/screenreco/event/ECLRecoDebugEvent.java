package com.ibm.eNetwork.ECL.screenreco.event;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * Sent by an ECLScreenReco each time it has compared a screen description with a presentation
 * space, telling whether they matched. Used by macro debuggers.
 */
public class ECLRecoDebugEvent extends ECLEvent
{
    private ECLPS ps;
    private ECLScreenDesc sd;
    /**
     * This stays false until SetMatch is called after the comparison.
     */
    private boolean match = false;

    public ECLRecoDebugEvent(ECLScreenReco source, ECLPS ps, ECLScreenDesc sd)
    {
        super(source);
        this.ps = ps;
        this.sd = sd;
    }

    public ECLScreenReco GetScreenReco()
    {
        // The constructor takes only an ECLScreenReco as source, which is what this cast relies
        // on.
        return (ECLScreenReco) GetSource();
    }

    public ECLPS GetPS()
    {
        return ps;
    }

    public ECLScreenDesc GetDescription()
    {
        return sd;
    }

    public void SetMatch(boolean match)
    {
        this.match = match;
    }

    public boolean isMatch()
    {
        return match;
    }
}
