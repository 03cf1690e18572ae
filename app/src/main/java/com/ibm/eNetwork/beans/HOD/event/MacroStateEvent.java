/*
 * Carries a macro's state change to listeners. The state code is fixed at construction, while the
 * line text, ECL error and macro screen are optional extras set afterwards and stay null until
 * set.
 */
package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroScreen;

public class MacroStateEvent extends HODEvent {

    /**
     * State codes run from 1 to 11; the constructor stores whatever int it is given without
     * checking it against this range.
     */
    public static final int STATE_STOPPED = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_RECORDING = 3;
    public static final int STATE_PLAY_PAUSED = 4;
    public static final int STATE_RECORD_PAUSED = 5;
    public static final int STATE_EMPTY = 6;
    public static final int STATE_DISCONNECTED = 7;
    public static final int STATE_PLAY_ERROR = 8;
    public static final int STATE_RECORD_ERROR = 9;
    public static final int STATE_INTERNAL_ERROR = 10;
    public static final int STATE_USER_ERROR = 11;

    private int state;
    /**
     * Null unless setLine is called, as err and mMS are until their setters run.
     */
    private String line;
    private ECLErr err;
    private MacroScreen mMS;

    public MacroStateEvent(Macro Source, int State) {
        super(Source);
        state = State;
    }

    public int getState() {
         return state;
    }

    public String getLine() {
          return line;
    }

    public void setLine(String line) {
          this.line = line;
    }

    public ECLErr getECLErr() {
          return err;
    }

    public void setECLErr(ECLErr e) {
          err = e;
    }
    
      public void setMacroScreen(MacroScreen mms){ this.mMS = mms;}
      public MacroScreen getMacroScreen() { return this.mMS; }
}
