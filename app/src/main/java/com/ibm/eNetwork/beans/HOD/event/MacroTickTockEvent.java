package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;

/**
 *  An event used to deliver "tick-tock" information to
 *  MacroListeners during debugging of Macro recordings.
 *
 */

public class MacroTickTockEvent extends HODEvent {

    private MacroNextScreens mMNS;
    /**
     * All three counts are stored as given; this class does not check that elapsed plus remaining
     * equals total.
     */
    int mTotal;
    int mElapsed;
    int mRemain;

    /**
     * The event constructor.
     */
    public MacroTickTockEvent(Macro Source, MacroNextScreens _M, int _T, int _E, int _R) {
        super(Source);
        mMNS = _M;
		mTotal = _T;
		mElapsed = _E;
		mRemain  = _R;
    }

    /**
     *  Get the next possible screens available after
     *  the current screen.  
     *  
     */
	public MacroNextScreens getNextScreens ( ) {
		return mMNS;
	}
	
	/**
	 *  Get the total number of lines for the macro
	 *  @return int
 	 */
	public int getTotal() {
		return mTotal;
	}

	/**
	 *  Get the cumulative number of lines elapsed
	 *  in the current macro recording thus far.
	 *  @return int
	 */	
	public int getElapsed() {
		return mElapsed;
	}

	/**
	 *  Get the cumulative number of lines
	 *  remaining in the current macro recording.
	 *  @return int
	 */	
	public int getRemaining() {
		return mRemain;
	}


}
