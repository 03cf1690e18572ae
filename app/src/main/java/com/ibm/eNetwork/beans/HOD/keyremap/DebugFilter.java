package com.ibm.eNetwork.beans.HOD.keyremap;

import com.ibm.eNetwork.beans.HOD.HODPanelBean;

import java.awt.event.KeyEvent;

/**
 * This filter is inserted in the filter chain to print out event traces
 * for the KeyRemap Trace feature. 
 */
public class DebugFilter extends KeyFilter{
  private String text;
  private HODPanelBean bean;

  public DebugFilter (String text, HODPanelBean bean) {
    super ();
    this.text = text;
    this.bean = bean;
  }

  /**
   * Process a KeyEvent
   * @param evt A KeyEvent that contains information regarding the user's action.
   * to be mapped.
   * @see KeyEvent
   */
  public void processKeyEvent (KeyEvent evt) {
    if (evt == null)
      bean.traceMessage(" " + text + ' ' + evt);
    else {
      // Any failure while looking up the key text is swallowed, so a trace line is still written,
      // just without the key= suffix.
      String sKey = Data.hashKey(evt);
      String keyText = new String();
      try
	{
	  if (sKey != null) {
	    keyText = KeyText.getKeyText(Data.getKeyCode(sKey));
	  }
	}
      catch (Exception e) {}
      if (keyText.length() > 0)
        bean.traceMessage(" " + text + ' ' + evt + " key=" + keyText);
      else
        bean.traceMessage(" " + text + ' ' + evt);
    }
    // The event is always passed on after tracing, so inserting this filter never changes what the
    // chain does with the key.
    fireKeyEvent(evt);
  }
}
