/*
 * Loads macros for one application by name through the application's ResourceLoader and turns them
 * into HOD Macro objects, each with this organizer as its MacroIOProvider and with prompt cancel
 * checking on. Macro text is cached as Properties (name, empty description, code) keyed by name;
 * getMacro fills the cache on first request, and the entries are kept in insertion order in a
 * vector that listMacros returns. The makeMacro methods read code through that cache, while
 * createMacro and convertHMacroToMacro work from the freshly loaded HMacro.
 */
package com.ibm.hats.common;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * This class manages Macros
 * 
 */

public class MacroOrganizer implements HatsConstants, MacroIOProvider {
  private static final String CLASSNAME = "com.ibm.hats.common.MacroOrganizer";

  private static final String C = "(C) Copyright Example Corp. 2003.";

  public static final String CODE = "code";

  public static final String NAME = "macroName";

  public static final String DESCRIPTION = "macroDescription";

  public static final String HMacro = "hatsmacro";

  /**
   * Every Properties passed to putMacro, in call order. A name put twice appears twice here but
   * only once in persistentStorage.
   */
  private Vector v_Macros = new Vector();

  // Private data
  private Application _app = null;

  private String _appname = "";

  /**
   * Maps a macro name to its Properties. Once a name is here it is not loaded again, so later
   * changes to the stored macro are not seen.
   */
  private Hashtable persistentStorage = new Hashtable();

  public MacroOrganizer(Application app, String appname) {
    _app = app;
    _appname = appname;
  }

  /**
   * Any exception while loading, such as one for an unknown name, makes this return null.
   */
  public HMacro createHMacro(String name) {
    HMacro hmacro = null;
    try {
      hmacro = _app.getResourceLoader().getMacro(_appname, name);
    }
    catch (Exception e) {
      hmacro = null;
    }
    return hmacro;
  }

  public Macro createMacro(String name) {
    HMacro hatsmacro = createHMacro(name);
    return convertHMacroToMacro(hatsmacro);
  }

  public String getMacroCode(HMacro hmacro) {
    return hmacro.getMacro();
  }

  public String getMacroCode(String name) {
    return createHMacro(name).getMacro();
  }

  /**
   * A pre-parsed MacroScreens from the HMacro is used when present, and a clone of it is handed to
   * the Macro instead of the HMacro's own object; otherwise the macro text is parsed. A
   * MacroException comes out as an IllegalArgumentException with the MacroException as its cause.
   */
  public Macro convertHMacroToMacro(HMacro hatsmacro) {
    Macro hod_macro = new Macro();
    hod_macro.init();
    hod_macro.setMacroIOProvider(this);
    try {
      MacroScreens mScreens = hatsmacro.getHODParsedMacro();
      if (mScreens != null) {
          if (Ras.anyTracing)
          Ras.trace(1048576L, CLASSNAME, "convertHMacroToMacro", "Calling hod_macro.setParsedMacro()");
        hod_macro.setParsedMacro((MacroScreens) mScreens.clone());
      }
      else {
        String macroString = hatsmacro.getMacro();
          if (Ras.anyTracing)
          Ras.trace(1048576L, CLASSNAME, "convertHMacroToMacro", "Calling hod_macro.setMacro()");
        hod_macro.setMacro(macroString);
      }
    }
    catch (MacroException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
    hod_macro.setCheckPromptCancelled(true);
    return hod_macro;
  }

  /**
   * Takes the code from the cached Properties, loading and caching it on first use, and always
   * parses it as text.
   */
  public Macro makeMacro(String name) {
    Properties p = getMacro(name);
    String code = (String) p.get(MacroOrganizer.CODE);
    Macro hod_macro = new Macro();
    hod_macro.init();
    hod_macro.setMacroIOProvider(this);
    try {
      hod_macro.setMacro(code);
    }
    catch (MacroException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
    hod_macro.setCheckPromptCancelled(true);
    return hod_macro;
  }

  /**
   * Calls getMacro first, so the macro is cached even when the parsed screens are used. The cached
   * code is parsed only when the HMacro has no parsed screens.
   */
  public Macro makeMacro(HMacro hatsmacro) {
    Properties p = getMacro(hatsmacro);
    String code = (String) p.get(MacroOrganizer.CODE);
    Macro hod_macro = new Macro();
    hod_macro.init();
    hod_macro.setMacroIOProvider(this);
    try {
      MacroScreens mScreens = hatsmacro.getHODParsedMacro();
      if (mScreens != null) {
          if (Ras.anyTracing)
          Ras.trace(1048576L, CLASSNAME, "makeMacro(HMacro)", "Calling hod_macro.setParsedMacro()");
        hod_macro.setParsedMacro((MacroScreens) mScreens.clone());
      }
      else {
          if (Ras.anyTracing)
          Ras.trace(1048576L, CLASSNAME, "makeMacro(HMacro)", "Calling hod_macro.setMacro()");
        hod_macro.setMacro(code);
      }
    }
    catch (MacroException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
    hod_macro.setCheckPromptCancelled(true);
    return hod_macro;
  }

  public void putMacro(Properties p) {
    // Hashtable rejects a null key, so p must hold a NAME entry.
    persistentStorage.put(p.get(MacroOrganizer.NAME), p);
    v_Macros.addElement(p);
  }

  public Properties getMacro(HMacro hmacro) {
    // On a cache hit this returns the stored entry even if hmacro's code now differs. On a miss
    // the entry is built from this HMacro's code.
    String name = hmacro.getName();
    if (persistentStorage.containsKey(name)) {
      return (Properties) persistentStorage.get(name);
    }
    else {
      Properties p = new Properties();
      p.put(MacroOrganizer.NAME, name);
      String desc = "";
      p.put(MacroOrganizer.DESCRIPTION, desc);
      p.put(MacroOrganizer.CODE, getMacroCode(hmacro));
      putMacro(p);
      return p;
    }
  }

  public Properties getMacro(String name) {
    if (persistentStorage.containsKey(name)) {
      return (Properties) persistentStorage.get(name);
    }
    else {
      // On a miss the code is loaded again through createHMacro by way of getMacroCode.
      Properties p = new Properties();
      p.put(MacroOrganizer.NAME, name);
      String desc = "";
      p.put(MacroOrganizer.DESCRIPTION, desc);
      p.put(MacroOrganizer.CODE, getMacroCode(name));
      putMacro(p);
      return p;
    }
  }

  public void removeMacro(String name) {
  }

  public Vector listMacros() {
    // Returns the live vector, not a copy.
    return v_Macros;
  }
}
