/*
 * Fills a ContextAttributes map for the current host screen: logging flag and logger, form ID,
 * and, when a screen is set, bidirectional text settings, code page and accented-character use.
 * Both public entry points route into the protected buildContextAttributes, which also stores the
 * BiDi object and code page on the builder.
 */
package com.ibm.hats.transform.context;

import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.util.HsrLogExtension;
import com.ibm.hats.util.Ras;

public class ContextAttributeBuilder implements IContextAttributeBuilder {
  protected HostScreen hostScreen;
  protected HatsBIDIServices hatsBidiObj;
  protected int codepage;
  protected HsrLogExtension hsrLogger;

  public ContextAttributeBuilder() {
    this(null);
  }

  public ContextAttributeBuilder(HostScreen hs) {
    hostScreen = hs;
    hatsBidiObj = null;
    // Default code page, kept until a build reads the screen's own value.
    codepage = 37;
    hsrLogger = null;
  }

  /**
   * <br>
   * Add the context attributes to the given attributes */
  public void addAttribsToCurrent(ContextAttributes attribs) {
    if (attribs != null) {
      buildContextAttributes(attribs);
    }
  }

  /**
   * <br>
   * Build the default context attributes */
  @Override
  public ContextAttributes buildContextAttributes() {
    ContextAttributes attrs = new ContextAttributes();
    // Without a screen, the result holds no logger and no form ID, unlike addAttribsToCurrent,
    // which still sets both.
    if (hostScreen != null) {
      buildContextAttributes(attrs);
    }
    return attrs;
  }

  protected void buildContextAttributes(ContextAttributes attribs) {

    // The logging flag is static and shared by every ContextAttributes, and each traced call
    // creates a new logger.
    if (Ras.anyTracing) {
      ContextAttributes.anyLogging = true;
      hsrLogger = new HsrLogExtension(this.getClass().getName(), null);
      attribs.put("hsrLogger", hsrLogger);
    } else {
      ContextAttributes.anyLogging = false;
      attribs.remove("hsrLogger");
    }

    ContextAttributes.defaultFormName = "HATSForm";
    attribs.setFormID("HATSForm");

    // Logging and form ID are set before this check, so they apply even with no screen.
    if (hostScreen == null)
      return;
    // -----
    // Host Screen Properties
    // -----
    hatsBidiObj = (HatsBIDIServices) hostScreen.getHsrBidiServices();
    if (hatsBidiObj != null) {
      attribs.setHsrBidiServices(hatsBidiObj);
      // Orientation and swapping keys are written only when BiDi services exist and the screen
      // reports BiDi.
      if (hostScreen.isBidi()) {
        attribs.setRuntimeTextOrientation(hatsBidiObj.isRTLScreen() ? "rtl"
            : "ltr");
        attribs.put("screen_orientation", hatsBidiObj.isRTLScreen() ? "rtl"
            : "ltr");
        attribs.put("symmetricSwapping", hatsBidiObj.isSymmetricSwap());
        attribs.put("numericSwapping", hatsBidiObj.isNumericSwap());
        if (hatsBidiObj.getArabicOrientation() != null)
          attribs.put("arabicOrientation", hatsBidiObj.getArabicOrientation());
      }
    }
    codepage = new Integer(hostScreen.GetCodePage()).intValue();
    attribs.setCodePage(codepage);
    attribs.put("useAccentedCharacters", hostScreen.isAccentedCharacter());
  }
}
