package com.ibm.eNetwork.ECL.hindi;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIAEvent;
import com.ibm.eNetwork.ECL.ECLSession;

public class ECLOIAHindi extends ECLOIA {

	/**
	 * ECLOIAHindi constructor.
	 * 
	 * @param session
	 *            session object.
	 */
	public ECLOIAHindi(ECLSession session) {
		super(session);
	}

    public synchronized void setHindiMode(int mode, boolean flag) {
    	
        switch (mode){
        // Only mode 71 is handled here, by toggling bit 24 (16777216 = 0x1000000). Every other
        // mode goes to ECLOIA.setMode.
        case 71: // Hindi mode
                 setStateHindi(16777216, flag);
                 break;
        default:
                 super.setMode(mode,flag);
        		 break;
        } 
    }

    // Updates the state bits and notifies listeners only when the bits actually change
    private void setStateHindi(int mask, boolean value){
    	// When the bit already matches the value, nothing happens: previousState is not
    	// overwritten and no event is sent.
    	boolean doNotify = (((state & mask) == mask) != value);
        if (doNotify) {
              previousState = state;
              if (value)
                  state |= mask;
              else 
                  state &= ~mask;

              // The event carries the new state and the single mask that changed.
              dispatcher.dispatchEvent(new ECLOIAEvent(this, state, mask, null));
      }   	
    }
}
