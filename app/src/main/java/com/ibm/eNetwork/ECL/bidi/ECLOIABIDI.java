package com.ibm.eNetwork.ECL.bidi;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIAEvent;
import com.ibm.eNetwork.ECL.ECLSession;

/**
 * Operator information area for BiDi (Arabic and Hebrew) sessions. It adds the BiDi modes to
 * the state bits of the base class; each mode code maps to one bit:
 * <pre>
 *   70 screen reverse        0x00800000 (STATE_SCREEN_REVERSE)
 *   71 language layer        0x01000000 (STATE_LANGUAGE_LAYER)
 *   72 cursor direction      0x02000000 (STATE_CURSOR_DIRECTION)
 *   73 auto reverse          0x04000000 (STATE_AUTOREVERSE)
 *   74 numeric field         0x08000000 (STATE_NUMFIELD)
 *   75 auto push             0x10000000 (STATE_AUTOPUSH)
 *   76 auto shape            0x20000000 (STATE_AUTOSHAPE)
 *   77, 78 push              0x40000000 (STATE_PUSH)
 *   79 cursor direction      0x02000000
 * </pre>
 * Other mode codes go to ECLOIA.setMode.
 */
public class ECLOIABIDI extends ECLOIA
{
  /** Shape mode: contextual shaping (auto shape on). */
  public static final int SHAPE_CONTEXT = 0;
  /** Shape mode: base shapes (auto shape off). */
  public static final int SHAPE_BASE = 1;

  /**
   * Kept apart from the state bits. STATE_AUTOSHAPE only tells whether the mode is SHAPE_CONTEXT,
   * so getBIDIShapeMode returns the exact value given to setBIDIShapeMode.
   */
  private int shapeMode = SHAPE_CONTEXT;

  public ECLOIABIDI(ECLSession session)
  {
    super(session);
  }

  /**
   * Sets or resets a BiDi mode.
   * @param mode the mode code, 70 to 79
   * @param flag true to set, false to reset
   */
  public synchronized void setBIDIMode(int mode, boolean flag)
  {
    switch (mode)
    {
      case 70:
        setStateBIDI(STATE_SCREEN_REVERSE, flag);
        break;
      case 71:
        setStateBIDI(STATE_LANGUAGE_LAYER, flag);
        break;
      case 72:
      // 79 sets the same cursor direction bit as 72, so either code changes it for both.
      case 79:
        setStateBIDI(STATE_CURSOR_DIRECTION, flag);
        break;
      case 73:
        setStateBIDI(STATE_AUTOREVERSE, flag);
        break;
      case 74:
        setStateBIDI(STATE_NUMFIELD, flag);
        break;
      case 75:
        setStateBIDI(STATE_AUTOPUSH, flag);
        break;
      case 76:
        setStateBIDI(STATE_AUTOSHAPE, flag);
        break;
      case 77:
      case 78:
        setStateBIDI(STATE_PUSH, flag);
        break;
      default:
        // Not a BiDi mode: the base class handles it, and no BiDi bit changes here.
        super.setMode(mode, flag);
        break;
    }
  }

  /**
   * Sets the shape mode: SHAPE_CONTEXT (0) turns the auto shape indicator on, any other mode
   * turns it off.
   */
  public synchronized void setBIDIShapeMode(int mode)
  {
    shapeMode = mode;
    setStateBIDI(STATE_AUTOSHAPE, mode == SHAPE_CONTEXT);
  }

  public int getBIDIShapeMode()
  {
    return shapeMode;
  }

  // Changes the bits only when they differ from the wanted value, and then tells the
  // listeners the new state and the bits that changed.
  private void setStateBIDI(long mask, boolean value)
  {
    // Nothing happens and no event goes out when the bits already have the wanted value, so
    // listeners see only real changes.
    boolean change = (((state & mask) != mask) && value) || (((state & mask) == mask) && !value);
    if (change)
    {
      // Saved before the bits change, so previousState holds the state from before this change.
      previousState = state;
      if (value)
        state |= mask;
      else
        state &= ~mask;
      // The mask goes out as the changed bits. The event is dispatched while the synchronized
      // caller holds this object's lock.
      dispatcher.dispatchEvent(new ECLOIAEvent(this, state, mask, null));
    }
  }
}
