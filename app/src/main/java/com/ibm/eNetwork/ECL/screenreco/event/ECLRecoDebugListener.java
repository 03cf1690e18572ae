package com.ibm.eNetwork.ECL.screenreco.event;

/**
 * Listener for the screen comparisons of an ECLScreenReco.
 * @see com.ibm.eNetwork.ECL.ECLScreenReco#AddECLRecoDebugListener(ECLRecoDebugListener)
 */
public interface ECLRecoDebugListener
{
    /**
     * Called after a screen description was compared with a presentation space.
     */
    public void screensCompared(ECLRecoDebugEvent event);
}
