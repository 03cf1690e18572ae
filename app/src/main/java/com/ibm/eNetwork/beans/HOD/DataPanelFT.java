package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

/**
 * The file transfer defaults panel as the FileTransfer bean's dialogs, its customizer and the
 * session configuration use it: the panel of DataPanelFTDefaults, which also tells which of its
 * pages help is asked for.
 */
public class DataPanelFT extends DataPanelFTDefaults
{
  /**
   * @param sessionType "1" for 3270 hosts, "2" for OS/400 (with the OS/400 transfer options)
   * @param env the environment of the session
   * @param ccpShown whether the host code page is shown
   * @param pauseDisplayed whether the pause between transfers is shown
   */
  public DataPanelFT(String sessionType, Environment env, boolean ccpShown,
      boolean pauseDisplayed)
  {
    // DataPanelFTDefaults builds the whole panel.
    super(sessionType, env, ccpShown, pauseDisplayed);
  }

  /**
   * The page of the panel that help is asked for (the callers map it to a help context). The
   * defaults are one page, so this is the panel's own help context.
   */
  public int getHelpIndex()
  {
    // Because there is one page, callers get the same value from getHelpIndex as from
    // getHelpContext.
    return getHelpContext();
  }
}
