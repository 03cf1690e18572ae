/*
 * Gives macros the session's name, label and host. The session is taken from macVars on first use,
 * unless setECLSession has supplied one.
 */
package com.ibm.eNetwork.ECL.macrovariable.hml;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;

public class SessionUtil
{
  public SessionUtil(MacroVariables macVars)
  {
    this.macVars = macVars;
  }

  public void setECLSession(ECLSession sess)
  {
    eclSess = sess;
  }

  private void initSess()
  {
    // A session set through setECLSession is kept and never replaced by the lookup.
    if ((eclSess == null) && (macVars != null))
      eclSess = this.macVars.getECLSession();
  }

  public String getName()
  {
    initSess();
    return eclSess.getSessionName();
  }

  public String getLabel()
  {
    initSess();
    return eclSess.getSessionLabel();
  }

  public String getHost()
  {
    initSess();
    return eclSess.GetHost();
  }

  public String getID()
  {
    return "SessionUtil";
  }

  ECLSession eclSess = null;
  MacroVariables macVars = null;
  static final String copyright = "Copyright IBM Corporation 2003. All rights reserved.\n"
  +"U.S. Government Users Restricted Rights - Use, duplication\n"
  +"or disclosure restricted by GSA ADP Schedule Contract with\n"
  +"IBM Corp.\n\n";

}
