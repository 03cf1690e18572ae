package com.ibm.eNetwork.beans.HOD;

import java.awt.Component;
import java.awt.Cursor;

/**
 * A dialog shown by the system (through native code) rather than by Java: show blocks until
 * the user closes it, with the wait cursor on the parent meanwhile.
 */
public abstract class NativeDialog
{
  /** Shows the system dialog; returns when it is closed. */
  public abstract void showNativeDialog();

  /** A trace message of level 1 or 2. */
  public abstract void traceOut(int level, String message);

  public void show(Component parent)
  {
    Cursor old = null;
    // With no parent, the cursor is not touched.
    if (parent != null)
      {
        old = parent.getCursor();
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      }
    try
      {
        traceOut(2, getClass().getName() + ".show");
        showNativeDialog();
      }
    finally
      {
        // Restored in finally, so the wait cursor goes away even when showNativeDialog throws.
        if (parent != null)
          parent.setCursor(old);
      }
  }
}
