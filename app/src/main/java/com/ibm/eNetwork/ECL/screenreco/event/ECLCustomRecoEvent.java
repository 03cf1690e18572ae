package com.ibm.eNetwork.ECL.screenreco.event;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;

/**
 * Handed to an ECLCustomRecoListener when a screen description with a custom descriptor is
 * compared with a presentation space. It names the custom descriptor by its id and gives the
 * presentation space and the screen description being recognized.
 */
public class ECLCustomRecoEvent
{
    private String id;
    private ECLPS ps;
    private ECLScreenDesc sd;

    /**
     * The values are stored as given; none is checked for null.
     */
    public ECLCustomRecoEvent(String id, ECLPS ps, ECLScreenDesc sd)
    {
        this.id = id;
        this.ps = ps;
        this.sd = sd;
    }

    /** Returns the id of the custom descriptor. */
    public String getID()
    {
        return id;
    }

    /** Returns the presentation space being recognized. */
    public ECLPS GetPS()
    {
        return ps;
    }

    /** Returns the screen description being recognized. */
    public ECLScreenDesc GetScreenDesc()
    {
        return sd;
    }

    public String toString()
    {
        // The id is appended to Object's default class@hash text.
        return super.toString() + ": " + id;
    }
}
