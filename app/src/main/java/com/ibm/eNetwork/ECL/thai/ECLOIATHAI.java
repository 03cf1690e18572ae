/*
 * Adds a Thai mode to the inherited operator-area state: mode 71 sets or clears one bit of the
 * state word and sends an event only when that bit changes, while every other mode goes to the
 * inherited setMode.
 */
package com.ibm.eNetwork.ECL.thai;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIAEvent;
import com.ibm.eNetwork.ECL.ECLSession;

public class ECLOIATHAI extends ECLOIA
{
  public ECLOIATHAI(ECLSession paramECLSession)
  {
    super(paramECLSession);
  }

  public synchronized void setTHAIMode(int paramInt, boolean paramBoolean)
  {
    switch (paramInt)
    {
    case 71:
        setStateTHAI(16777216, paramBoolean);
        break;
    default:
        super.setMode(paramInt,paramBoolean);
    }
  }

  private void setStateTHAI(int paramInt, boolean paramBoolean)
  {
    boolean bool = false;
    // Counts as a change only when the bit's current value differs from the one requested, so
    // repeated calls send no event.
    if ((((this.state & paramInt) != paramInt) && paramBoolean) || (((this.state & paramInt) == paramInt) && !paramBoolean))
      bool = true;
    if (bool)
    {
      // Saved before the update so listeners can compare old and new states.
      this.previousState = this.state;
      if (paramBoolean)
        this.state |= paramInt;
      else
        this.state &= (paramInt ^ 0xFFFFFFFF);
      this.dispatcher.dispatchEvent(new ECLOIAEvent(this, this.state, paramInt, null));
    }
  }

}
