package com.ibm.eNetwork.security.sso.cms;

/**
 * The name under which the credential mapper plug-ins read their messages: the same messages,
 * bundle and locale as WELCMSMsgs.
 */
public class WELMsgs extends WELCMSMsgs
{
  /** All methods are static. */
  protected WELMsgs()
  {
  }
}
