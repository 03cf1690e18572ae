package com.ibm.eNetwork.HOD.common.cached;

/**
 * What the support applet of a cached client offers the function download manager, which finds
 * it among the applets of the page: the installation status of a component and the install of
 * components.
 */
public interface CachedAppletSupportAppletInterface {

  /**
   * The installation status of a component, one of the CS_ values of FunctionDownloadMgr
   * (CS_UNDEFINED -1, CS_INSTALLED 0, CS_NOTINSTALLED, CS_INSTALLING, CS_INSTALLED_RESTART,
   * CS_INSTALLEDOUTOFDATE, CS_INSTALL_NOT_ALLOWED, CS_J2_INSTALL_NOT_ALLOWED).
   */
  public int getComponentStatus(String componentName);

  /**
   * Installs components.
   *
   * @param componentList the ';'-separated components to install
   * @param componentDownloadList what the install is for: the function's short name, "MULTIPLE",
   *        or "OPTIONAL" followed by the function
   * @return whether the install was started
   */
  public boolean installComponent(String componentList, String componentDownloadList);
}
