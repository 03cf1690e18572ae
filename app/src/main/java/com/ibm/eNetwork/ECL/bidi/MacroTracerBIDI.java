package com.ibm.eNetwork.ECL.bidi;

import com.ibm.eNetwork.ECL.MacroTracer;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.applet.Applet;
import java.util.Locale;

/**
 * For HODBidi. LRM characters are inserted around right-to-left characters
 * of the traced text.
 */
public class MacroTracerBIDI extends MacroTracer {

  public MacroTracerBIDI() {
  }

  public void macroTracerMessage(int logLevelRequested, 
                                 int logLevelSet, 
                                 String sessionName, 
                                 String logId, 
                                 String parm, 
                                 String fill) {
    // create array to hold characters to insert
    // workLen is length currently + space for characters to insert
    int       workLen = fill.length() * 2 + 1; 
    char[]    workParm = new char [ workLen ];
        
    // copy info to workParm
    fill.getChars(0, fill.length(), workParm, 0);
            
    // add LRMs to workParm, starting at index 0
    char[] outputParm = MacroTracerBIDI.addLRMs(workParm, 0, fill.length());
            
    // create hodParmValues and add inserted characters
    Object[] hodParmValues = new Object[1];
    hodParmValues[0] = new String(outputParm);
                    
    // invoke the method in MacroTracer
    macroTracerMessage(logLevelRequested, logLevelSet, sessionName, 
                                logId, parm, hodParmValues);
        
  }

  // addLRMs will have LRM characters inserted before each RTL character
  // and after each RTL character that is followed by another character.
  static public char[] addLRMs(char[] workCP, int starts, int blen) {
	//no changes if flag to not add LRMs set
	Environment env = Environment.createEnvironment();
	Applet myApplet = env.getApplet();
	if (myApplet != null) {
		String cfgParm = myApplet.getParameter("doNotAddLRMs");
		if ((cfgParm != null) && (cfgParm.equals("true")))
			return workCP;
	}
    boolean changeNeeded = false;
    boolean isArabic = false;

    // changing locale information
    Locale lCurr;
    String cLang;
    lCurr = HODLocaleInfo.getCurrentLocale();
    cLang = lCurr.getLanguage();
    // check if arabic
    if (cLang == "ar")
      isArabic = true;

    char curC;
    int stIdx = starts;
    int endIdx = stIdx + blen;
    int i;

    // charAt(2) takes the third character of the version string, for example '8' from "1.8.0"; for
    // versions starting "1.1" it is '1' and the Arabic shortcut is skipped.
    String javaVersion = System.getProperty("java.version");
    char javaVer = (javaVersion.length() > 2) ? javaVersion.charAt(2) : '0';
    if (javaVer != '1' && isArabic) {
      // determine if changes needed
      for (i = stIdx; i < endIdx; i++) {
        curC = workCP[i];
        // is a change needed here?
        if ((curC >= 0x0620 && curC <= 0x0653) ||
            (curC >= 0x0660 && curC <= 0x0669)){
          changeNeeded = true;
          break;
        }
      }
      // no change needed: return a copy of the input range
      if (!changeNeeded) {
    	  // The result holds only the blen characters of the range, without the extra slack in
    	  // workCP.
    	  char[] outputOptions = new char[blen];
          for (i = 0; i < blen; i++) {
        	  outputOptions[i] = workCP[i+starts];
          }
          return outputOptions;
      }
    }

    // create output buffer twice the length of the input + 1 to allow
    // enough space for the LRM characters, including a leading one
    char[] workNew = new char [ blen * 2 + 1];
    int newLen = 0;
    boolean curRTL;
    boolean prevRTL = false;
    // the leading LRM is dropped unless another LRM gets inserted
    int firstIdx = 1;

    workNew[newLen++] = (char)0x200e;

    for (i = stIdx; i < endIdx; i++) {
      curC = workCP[i];
      // figure out if RTL character
      curRTL = (((curC >= 0x0590) && (curC <= 0x065f)) ||  // Hebrew
                ((curC >= 0x066d) && (curC <= 0x06ef)) ||  // Arabic
                (curC == 0x200f) ||                        // RLM
                (curC >= 0x0620 && curC <= 0x0652) ||
                (curC >= 0x0660 && curC <= 0x0669) ||
                (curC >= 0xfe70 && curC <= 0xfefc));
      // An LRM goes before every RTL character and before the character that follows one, so each
      // RTL run is bracketed.
      if (curRTL || prevRTL) {
        workNew[newLen++] = (char)0x200e;
        firstIdx = 0;
      }
      // insert the character to the new buffer
      workNew[newLen++] = curC;
      // set direction flag
      prevRTL = curRTL;
    }

    // for Arabic always remove the initial LRM
    if (isArabic)
      firstIdx = 1;

    // If no LRM was inserted, firstIdx stays at 1 and the leading LRM is dropped. For "ab", the
    // result is just "ab".
    char[] result = new char[newLen - firstIdx];
    for (i = 0; i < newLen - firstIdx; i++) {
      result[i] = workNew[firstIdx + i];
    }
    return result;
  }
}
