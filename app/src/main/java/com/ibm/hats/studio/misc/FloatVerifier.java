/*
 * A verify listener that lets an edit through only when the inserted text parses as a Float, or is
 * empty, "." or ",".
 */
package com.ibm.hats.studio.misc;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

public class FloatVerifier implements VerifyListener {
  private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2008.";

  public void verifyText(VerifyEvent event) {
    // Deletions and a lone separator are allowed, because neither parses as a Float.
    if (event.text.equals("") || //$NON-NLS-1$
        event.text.equals(".") || //$NON-NLS-1$
        event.text.equals(",")) { //$NON-NLS-1$
      event.doit = true;
      return;
    }
    try {
      new Float(event.text).floatValue();
      event.doit = true;
    } catch (Exception e) {
      event.doit = false;
    }
  
  }
}
