package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.util.Properties;
import java.util.Vector;

/**
 * Dialog to get emulator session settings.
 * <p>
 * Title: DataPanelFTDefaults
 * </p>
 * <p>
 * Description: Dialog to get the default file transfer settings of an
 * emulator session.
 * </p>
 */
public class DataPanelFTDefaults extends DataPanel
{
  private DataChoice hostType;
  private DataText   xferDstAddr;
  private DataText   xferUserID;
  private DataBoolean xferProxyServerEnabled;
  private DataText   xferProxyServerDstAddr;
  private DataText   xferProxyServerDstPort;

  private DataChoice pcCodePage;
  private DataChoice codePage;
  private DataBoolean hostOrientation;
  private DataBoolean pcOrientation;
  private DataBoolean pcFileType;
  private DataBoolean lam_AlefExpansion;
  private DataBoolean lam_AlefCompression;
  private DataBoolean sym_Swap;
  private DataBoolean round_Trip;
  private DataChoice numerals;

  private boolean isArabic = false;
  private boolean isBidi = false;

  private String sessionType;

  /**
   * Contructor method to create the default file transfer properties panel.
   * 
   * @param sessionType -
   *            session type; "2" selects the host type list-less layout with
   *            the OS/400 transfer options
   * @param env -
   *            instance of the Environment class of the emulator session
   * @param ccpShown -
   *            whether the host codepage is to be displayed or not
   * @param pauseDisplayed -
   *            whether the pause option to be displayed or not
   */
  public DataPanelFTDefaults(final String sessionType, final Environment env,
      final boolean ccpShown, final boolean pauseDisplayed)
  {
    super(env);
    this.sessionType = sessionType;

    // Get the list of supported host types based on the session type. Remove
    // host type OS400 if it is defined in the label file
    if (!sessionType.equals("2"))
    {
      // OS/400 is removed from the list because session type "2" shows the OS/400-specific fields
      // below instead of a host type choice.
      final Properties hostTypes = FileTransfer.hostTypesMap();
      hostTypes.remove("KEY_OS400");
      hostType = new DataChoice("KEY_HOST_TYPE", "hostType", hostTypes,
          false, false, true, env, "filex");
      addData(hostType, env.getMessage("filex", "KEY_HOSTTYPE_DESC"));
    }

    /*
     * Add DataText fields for Timeout Value.
     */
    DataText to = new DataText("KEY_TIME_OUT_VALUE", "timeoutValue", false,
        true, env, "filex");
    addData(to, env.getMessage("filex", "KEY_TIMEOUT_DESC"));

    if (sessionType.equals("2"))
    {
      codePage = new DataChoice("KEY_HOST_CODE_PAGE", "codePage", CodePage
          .codePagesMap("2"), true, true, env);
    }
    else
    {
      codePage = new DataChoice("KEY_HOST_CODE_PAGE", "codePage", CodePage
          .codePagesMap("1"), true, true, env);
    }
    codePage.addPropertyChangeListener(this);
    if (ccpShown == true)
    {
      addData(codePage, env.getMessage("hod", "KEY_CODE_PAGE_DESC"));
    }

    // The list starts with 437 only; it is refilled from listPCCodePages whenever the host code
    // page changes.
    Vector pcCodePages = new Vector();
    pcCodePages.addElement("437"); // default
    pcCodePage = new DataChoice("KEY_PC_CODE_PAGE", "PCCodePage",
        pcCodePages.elements(), false, env);
    addData(pcCodePage, env.getMessage("hod", "KEY_PC_CODEPAGE_DESC"));

    DataText dt = new DataText("KEY_MTU_SIZE", "MTUSize", true, true, env);
    dt.setMaxLength(6);
    dt.setDefaultValue("2500");
    dt.setMax("32767");
    dt.setMin("256");
    addData(dt, env.getMessage("hod", "KEY_MTU_SIZE"));

    if (pauseDisplayed == true)
    {
      addData(new DataText("KEY_PAUSE", "pause", true, true, env, "filex"), env
          .getMessage("filex", "KEY_PAUSE_DESC"));
    }

    if (sessionType.equals("2"))
    {
      xferUserID = new DataText("KEY_XFER_USERID", "OS400XferUserID", false,
          true, env, "filex");
      addData(xferUserID, env.getMessage("filex", "KEY_XFER_UID_DESC"));

      xferDstAddr = new DataText("KEY_XFER_DSTADDR", "OS400XferDstAddr", false,
          true, env, "filex");
      addData(xferDstAddr, env.getMessage("filex", "KEY_XFER_DSTADDR_DESC"));

      xferProxyServerEnabled = new DataBoolean(
          "KEY_XFER_ENABLE_PROXY_SERVER", "OS400ProxyServerEnabled", "KEY_YES",
          "KEY_NO", env, "filex", env.getMessage("filex", "KEY_EN_PROXY_Y_DESC"),
          env.getMessage("filex", "KEY_EN_PROXY_N_DESC"));
      addData(xferProxyServerEnabled);

      xferProxyServerDstAddr = new DataText("KEY_XFER_PROXY_SERVER_DSTADDR",
          "OS400ProxyServerDstAddr", false, true, env, "filex");
      addData(xferProxyServerDstAddr, env.getMessage("filex",
          "KEY_PROXY_DSTADDR_DESC"));

      xferProxyServerDstPort = new DataText("KEY_XFER_PROXY_SERVER_DSTPORT",
          "OS400ProxyServerDstPort", false, true, env, "filex");
      addData(xferProxyServerDstPort, env.getMessage("filex",
          "KEY_PROXY_DSTPORT_DESC"));

      // The keys are the string forms of the boolean value: "true" enables the proxy address and
      // port fields, and "false" or any unlisted value disables them.
      Properties properties = new Properties();
      properties.put(String.valueOf(true), "enable");
      properties.put(String.valueOf(false), "disable");

      xferProxyServerEnabled.addSlave(xferProxyServerDstAddr, properties,
          "disable");
      xferProxyServerEnabled.addSlave(xferProxyServerDstPort, properties,
          "disable");
    }

    hostOrientation = new DataBoolean("KEY_HOST_FILE_ORIENTATION",
        "hostFileOrientation", "KEY_LEFT_TO_RIGHT", "LEFTTORIGHT",
        "KEY_RIGHT_TO_LEFT", "RIGHTTOLEFT",
        true, env, "filex",
        env.getMessage("filex", "KEY_HOST_LTR_DESC"),
        env.getMessage("filex", "KEY_HOST_RTL_DESC"));

    pcOrientation = new DataBoolean("KEY_PC_FILE_ORIENTATION",
        "PCFileOrientation", "KEY_LEFT_TO_RIGHT", "LEFTTORIGHT",
        "KEY_RIGHT_TO_LEFT", "RIGHTTOLEFT",
        true, env, "filex",
        env.getMessage("filex", "KEY_PC_LTR_DESC"),
        env.getMessage("filex", "KEY_PC_RTL_DESC"));

    pcFileType = new DataBoolean("KEY_PC_FILE_TYPE",
        "PCFileType", "KEY_VISUAL", "VISUAL", "KEY_IMPLICIT", "IMPLICIT",
        true, env, "filex",
        env.getMessage("filex", "KEY_PC_VISUAL_DESC"),
        env.getMessage("filex", "KEY_PC_IMPLICIT_DESC"));

    lam_AlefExpansion = new DataBoolean(
        "KEY_LAM_ALEF_EXPANSION",
        "Lam_AlefExpansion", "KEY_LAM_ALEF_EXPANSION_ON", "Lam_AlefExpansionOn",
        "KEY_LAM_ALEF_EXPANSION_OFF", "Lam_AlefExpansionOff",
        true, env, "filex",
        env.getMessage("filex", "KEY_LAMALEF_EXP_ON_DESC"),
        env.getMessage("filex", "KEY_LAMALEF_EXP_OFF_DESC"));

    lam_AlefCompression = new DataBoolean(
        "KEY_LAM_ALEF_COMPRESSION",
        "Lam_AlefCompression", "KEY_LAM_ALEF_COMPRESSION_ON",
        "Lam_AlefCompressionOn", "KEY_LAM_ALEF_COMPRESSION_OFF",
        "Lam_AlefCompressionOff",
        true, env, "filex",
        env.getMessage("filex", "KEY_LAMALEF_COMP_ON_DESC"),
        env.getMessage("filex", "KEY_LAMALEF_COMP_OFF_DESC"));

    sym_Swap = new DataBoolean("KEY_SYM_SWAP",
        "Sym_Swap", "KEY_SYM_SWAP_ON", "Sym_SwapOn",
        "KEY_SYM_SWAP_OFF", "Sym_SwapOff",
        true, env, "filex",
        env.getMessage("filex", "KEY_SWAP_ON_DESC"),
        env.getMessage("filex", "KEY_SWAP_OFF_DESC"));

    round_Trip = new DataBoolean("KEY_ROUND_TRIP",
        "Round_Trip", "KEY_ROUND_TRIP_ON",
        "Round_TripOn", "KEY_ROUND_TRIP_OFF", "Round_TripOff",
        true, env, "filex",
        env.getMessage("filex", "KEY_RT_ON_DESC"),
        env.getMessage("filex", "KEY_RT_OFF_DESC"));

    numerals = new DataChoice("KEY_NUMERALS", "Numerals",
        FileTransfer.NumeralsMap(), false, false, true, env, "filex");

    addData(hostOrientation);
    String value = env.getParameter("PCommMode");
    // A missing PCommMode parameter counts the same as "false". This same test must be kept in
    // step wherever the PC orientation and file type fields are added, enslaved or removed.
    if (value == null || value.equals("false"))
    {
      addData(pcOrientation);
      addData(pcFileType);
    }
    addData(lam_AlefExpansion);
    addData(lam_AlefCompression);
    addData(sym_Swap);
    addData(round_Trip);
    addData(numerals, env.getMessage("filex", "KEY_NUMERALS_DESC"));

    /*
     * The BIDI fields are disabled (or hidden, when the host codepage is not
     * shown) unless a bidi codepage is selected.
     */
    String enabled;
    String disabled;
    // When the host code page is hidden the user cannot change it, so bidi fields are shown or
    // hidden rather than greyed out.
    if (ccpShown)
    {
      enabled = "enable";
      disabled = "disable";
    }
    else
    {
      enabled = "show";
      disabled = "hide";
    }
    Properties p = new Properties();
    for (int i = 0; i < CodePage.BIDICodePages.length; i++)
    {
      p.put(String.valueOf(CodePage.BIDICodePages[i]), enabled);
    }
    codePage.addSlave(hostOrientation, p, disabled);
    if (value == null || value.equals("false"))
    {
      codePage.addSlave(pcOrientation, p, disabled);
      codePage.addSlave(pcFileType, p, disabled);
    }
    codePage.addSlave(lam_AlefExpansion, p, disabled);
    codePage.addSlave(lam_AlefCompression, p, disabled);
    codePage.addSlave(sym_Swap, p, disabled);
    codePage.addSlave(round_Trip, p, disabled);
    codePage.addSlave(numerals, p, disabled);
  }

  /**
   * Sets the properties on the screen
   * 
   * @param ps
   *          the properties
   */
  @Override
  public void setProperties(Properties ps)
  {
    // Set codePage first so the dependent fields are updated
    codePage.setProperties(ps);
    // The host code page has already been applied, so it is taken out here to keep
    // super.setProperties from applying it a second time; it is put back afterwards so the
    // caller's Properties object is left unchanged.
    String hostCodePageValue = (String) ps.remove("codePage");

    // We really don't want to set these properties if it isn't a bidi language
    if (isBidi && !hostOrientation.isVisible())
    {
      removeData(hostOrientation);
      String value = env.getParameter("PCommMode");
      if (value == null || value.equals("false"))
      {
        removeData(pcOrientation);
        removeData(pcFileType);
      }
      removeData(sym_Swap);
      removeData(round_Trip);

      if (isArabic)
      {
        removeData(lam_AlefExpansion);
        removeData(lam_AlefCompression);
        removeData(numerals);
      }
    }

    // This must run after the removeData calls so that fields already removed are not set from ps.
    super.setProperties(ps);
    // Put the codePage value back into the caller's properties
    ps.put("codePage", hostCodePageValue);
  }
  
  /**
   * Returns the properties from the screen
   * 
   * @return The properties
   */
  @Override
  public Properties getProperties()
  {
    Properties ps = super.getProperties();

    // Check Time out value is within the range (0, 20-65535).
    try
    {
      // A timeout of 0 is accepted as it stands. Any other value is clamped to 20..65535; for
      // example 5 becomes 20 and 70000 becomes 65535.
      int timeoutValue = new Integer(ps.getProperty("timeoutValue"))
          .intValue();
      if (timeoutValue != 0)
      {
        if (timeoutValue < 20)
          ps.put("timeoutValue", String.valueOf(20)); // Min is 20
      }
      if (timeoutValue > 65535)
        ps.put("timeoutValue", String.valueOf(65535)); // Max is 65535
    }
    catch (NumberFormatException e)
    {
      // Thrown if value of timeoutvalue is empty or not an Integer
      if (ps.getProperty("timeoutValue").trim().equals(""))
      {
        ps.put("timeoutValue", String.valueOf(0)); // 0 if it is empty
      }
      else
      {
        // Text that is not a number, or a number too large for an int, is treated as the maximum
        // timeout.
        ps.put("timeoutValue", String.valueOf(65535)); // else Max is 65535
      }

    }

    // Check MTU is within the range 256 - 32767
    try
    {
      // The MTU is clamped to 256..32767, the same bounds given to the field's setMin and setMax;
      // for example 100 becomes 256. Empty or non-numeric text falls back to the field default of
      // 2500.
      int mturSize = new Integer(ps.getProperty("MTUSize")).intValue();
      if (mturSize < Integer.parseInt("256"))
        ps.put("MTUSize", String.valueOf("256")); // Min is 256

      if (mturSize > Integer.parseInt("32767"))
        ps.put("MTUSize", String.valueOf("32767")); // Max is 32767
    }
    catch (NumberFormatException e)
    {
      // Thrown if value of MTUSize is empty or not an Integer
      ps.put("MTUSize", String.valueOf("2500"));
    }
    return ps;
  }
  
  /**
   * Called when a field of the panel and its selected option is fired. Based on
   * the selected host codepage it removes the BIDI fields and reloads the PC
   * codepage list.
   * 
   * @param evt
   *          the property change event
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    super.propertyChange(evt);

    // Only changes to the host code page are handled here; other events are handled only by
    // super.propertyChange.
    if (evt.getSource() == codePage)
    {
      String cp = (String) evt.getNewValue();

      // Track whether the selected code page is BIDI and/or Arabic
      if (CodePage.isBIDICodePage(cp))
      {
        // Neither flag is ever cleared, so they record whether any bidi or Arabic page has been
        // selected since the panel was built, not only the current one.
        isBidi = true;
      }

      if (CodePage.isARABICCodePage(cp))
      {
        isArabic = true;
      }

      // We really don't want to show these properties if it isn't a bidi
      // language
      if (!isBidi && hostOrientation.isVisible())
      {
        removeData(hostOrientation);
        String value = env.getParameter("PCommMode");
        if (value == null || value.equals("false"))
        {
          removeData(pcOrientation);
          removeData(pcFileType);
        }
        removeData(lam_AlefExpansion);
        removeData(lam_AlefCompression);
        removeData(sym_Swap);
        removeData(round_Trip);
        removeData(numerals);
      }

      // Lam Alef and numerals options only apply to Arabic codepages
      if (isBidi)
      {
        if (!isArabic)
        {
          removeData(lam_AlefExpansion);
          removeData(lam_AlefCompression);
          removeData(numerals);
        }
      }

      // Hindi code pages disable the PC code page choice rather than reloading its list. Other
      // code pages enable it again, unless an administrator locked it.
      if (CodePage.isHindiCodePage(cp))
      {
        // Disable the PC codepage choice
        pcCodePage.setDataFieldEnabled(false);
        pcCodePage.getLabelField().setEnabled(false);
      }
      else
      {
        // The previous PC code page is restored after the list is reloaded, so the user's choice
        // survives when it still appears in the new list.
        pcCodePage.setEnabled(true);
        String oldPCCodepage = pcCodePage.getValue();
        pcCodePage.loadList(FileTransfer.listPCCodePages((String) evt
            .getNewValue()));
        pcCodePage.setValue(oldPCCodepage);
      }
    }
  }
}
