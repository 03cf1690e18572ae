package com.ibm.eNetwork.ECL.screenreco.event;

/**
 * Custom screen recognition logic. A screen description may hold custom descriptors
 * (ECLSDCustom); each names a listener of this kind, which decides whether the screen matches.
 */
public interface ECLCustomRecoListener
{
    /**
     * Returns true when the screen in the event matches the custom descriptor.
     */
    public boolean DoReco(ECLCustomRecoEvent event);
}
