package com.ibm.eNetwork.HOD.macro;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.MacroIOProvider;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Stores macros in the shared Config under keys prefixed with MACRO_ and registers each saved
 * macro as a "macro" function in the key remap.
 */
public class HODMacroIOProvider implements MacroIOProvider {

  /***************************************************************************
   * Global definitions
   * 
   ***************************************************************************/
  public static final String MACRO = "MACRO_";

  private Config config;
  private KeyRemap keyRemap;

  /***************************************************************************
   * Constructor
   * 
   ***************************************************************************/
  public HODMacroIOProvider(Config cfg, KeyRemap kRemap) {
    config = cfg;
    keyRemap = kRemap;
  }

  // return a list of macros by name including default and user macros
  // returns null if no macros are available
  public Vector listMacros() {
    Vector returnValue = new Vector();
    Enumeration en = config.keys();
    while (en.hasMoreElements()) {
      String key = (String) en.nextElement();
      if (key.startsWith(MACRO)) {
        // Each listed entry is a copy with the macro body dropped, so callers get names and
        // descriptions only and changes to the entry do not reach the Config.
        Hashtable h = config.clone(key);
        h.remove("code");
        returnValue.addElement(h);
      }
    }
    // An empty result is returned as null rather than an empty Vector, so callers must check for
    // null.
    if (returnValue.size() == 0) {
      returnValue = null;
    }
    return returnValue;
  }

  // get the contents of the given macro
  public Properties getMacro(String macName) {
    Hashtable macro = config.getNoCreate(MACRO + macName);
    // we get a properties back since we modify it
    if (macro == null) {
      return null;
    }
    // The stored entry is copied before it is changed in place, so the Config keeps the saved
    // (escaped) form.
    Properties returnValue = (Properties) macro.clone();
    // need to test if a macro is actually there
    // try to retrieve the name
    String name = (String) returnValue.get("macroName");
    // An entry without macroName is treated as no macro at all.
    if (name == null) {
      // not there means we don't have a real macro
      return null;
    }
    // Turns the saved form back into real line breaks, e.g. stored "A~B" becomes "A\nB".
    macroTilda(returnValue, false);
    return returnValue;
  }

  // put a macro by name
  public void putMacro(Properties macro) {
    // change \n and \r to ~ and ^ respectively
    macroTilda(macro, true);
    // The macro has already been escaped in place at this point, so a null name throws only after
    // the caller's Properties were changed.
    String macName = macro.getProperty("macroName");
    if (macName == null) {
      throw new java.lang.NullPointerException("MacroName not available");
    }
    // If name exist over write (replace) this with the new macro
    config.put(MACRO + macName, macro);
    // add this macro to the key remap
    keyRemap.addFunction(macName, null, "macro", macName, true);
  }

  // remove the given macro
  public void removeMacro(String macName) {
    // The Config entry and the key remap function both use the macro name, so they are removed
    // together.
    config.remove(MACRO + macName);
    // need to remove it from the keymap and model file
    keyRemap.removeFunction(macName);
  }

  // replace a tilda character with a newline or a return character
  // ie ACD~ASD^\~ -> ACD\nASD\r~
  // this is done before installing/writing the file if saving is true or
  // after reading in the contents if saving it false
  private void macroTilda(java.util.Properties macro, boolean saving) {
    // Expects "code" to be present; a missing code value makes the StringBuffer constructor throw.
    StringBuffer fixup = new StringBuffer((String) macro.get("code"));
    macro.put("code", fixupTildaString(fixup, saving));

    // this may not be there on default macros
    String desc = (String) macro.get("macroDescription");
    // A missing description is stored as "" so later reads always find a string.
    if (desc == null) {
      macro.put("macroDescription", "");
    } else {
      fixup = new StringBuffer(desc);
      macro.put("macroDescription", fixupTildaString(fixup, saving));
    }
  }

  private String fixupTildaString(final StringBuffer input, boolean saving) {
    StringBuffer fixup = input;
    char tmpchar, nexttmpchar;

    int index = 0;
    int length = fixup.length();

    // Saving: "\n" becomes '~', "\r" becomes '^', and a literal '~' or '^' gets a '\' in front,
    // e.g. "a~\nb" becomes "a\~~b".
    if (saving) {
      while (index < length) {
        tmpchar = fixup.charAt(index);
        if (tmpchar == '\n') {
          fixup.setCharAt(index, '~');
        } else if (tmpchar == '\r') {
          fixup.setCharAt(index, '^');
        } else if ((tmpchar == '^') || (tmpchar == '~')) {
          // if we have a tilda insert the escape character in front
          fixup.insert(index, '\\');
          // Skips over the inserted backslash so the original character is not escaped again, and
          // grows length to match.
          index++;
          length++;
        }
        index++;
      }
    } else {
      while (index < length) {
        tmpchar = fixup.charAt(index);
        // Loading: "\~" and "\^" lose the backslash, and index then moves past the literal that
        // shifted into its place, so it is not turned into a line break.
        if (tmpchar == '\\') {
          // if the next character is a tilda take it out
          if (index < (length - 1)) {
            nexttmpchar = fixup.charAt(index + 1);
            if ((nexttmpchar == '^') || (nexttmpchar == '~')) {
              // take the \ character out
              for (int i = index + 1; i < length; i++) {
                fixup.setCharAt(i - 1, fixup.charAt(i));
              }
              fixup.setLength(length - 1);
              // reset the length to 1 less
              length--;
            }
          }
        } else if (tmpchar == '~') {
          fixup.setCharAt(index, '\n');
        } else if (tmpchar == '^') {
          fixup.setCharAt(index, '\r');
        }
        index++;
      }
    }
    return fixup.toString();
  }

}
