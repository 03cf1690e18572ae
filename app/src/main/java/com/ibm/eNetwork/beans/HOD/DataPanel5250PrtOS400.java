/*
 * Builds the OS400 options panel for a 5250 printer session: message queue and library, host font,
 * and a customizing object with its library. The four text fields return upper case, and a yes/no
 * customizing-object field drives the enabled state of the object and library fields through slave
 * mappings. Host font choices come from a static table of bracketed font numbers with names,
 * mapped from each displayed entry to its number. setSlaves is called separately. It reaches into
 * the owning print session panel and ties the printer manufacturer and model fields to the same
 * yes/no field in the opposite sense.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

public class DataPanel5250PrtOS400 extends DataPanel
{
   /**
    * Name of the message file passed to every field built here, while the descriptions shown
    * beside the fields come from the hod messages.
    */
   private static String MRIFile = "hpt";
	private String sessionType;
	private DataText msgQueue, msgLib;
	private DataChoice hostFont;
	private DataBoolean useCustObj;
	private DataText custObj,custLib;
	private DataPanel dataPanel;
	/**
	 * Each entry starts with a bracketed number, which prepareHostFontChoices cuts out, so every
	 * entry must keep the opening bracket first and a closing bracket right after the number.
	 */
	private static String[] fontNames = {"[2]  Delegate","[3]  OCR-B","[5]  Rhetoric/Orator",
"[8]  Scribe/Symbol","[10]  Cyrillic 22","[11]  Courier","[12]  Prestige","[13]  Artisan",
"[18]  Courier Italic","[19]  OCR-A","[20]  Pica","[21]  Katakana","[25]  Presentor",
"[26]  Matrix Gothic","[30]  Symbol","[31]  Aviv","[36]  Letter Gothic","[38]  Orator Bold",
"[39]  Gothic Bold","[40]  Gothic","[41]  Roman Text","[42]  Serif","[43]  Serif Italic",
"[44]  Katakana Gothic","[46]  Courier Bold","[49]  Shalom","[50]  Shalom Bold","[51]  Matrix Gothic",
"[52]  Courier","[55]  Aviv Bold","[61]  Nasseem","[62]  Nasseem Italic","[63]  Nasseem Bold",
"[64]  Nasseem Italic Bold","[66]  Gothic","[68]  Gothic Italic","[69]  Gothic Bold","[70]  Serif",
"[71]  Serif Italic","[72]  Serif Bold","[74]  Matrix Gothic","[75]  Courier","[76]  APL",
"[78]  Katakana","[80]  Symbol","[84]  Script","[85]  Courier","[86]  Prestige","[87]  Letter Gothic",
"[91]  Light Italic","[92]  Courier Italic","[95]  Adjudant","[96]  Old World","[98]  Shalom",
"[99]  Aviv","[101]  Shalom Bold","[102]  Aviv Bold","[103]  Nasseem","[109]  Letter Gothic Italic",
"[110]  Letter Gothic Bold","[111]  Prestige Bold","[112]  Prestige Italic","[154]  Essay",
"[155]  Boldface Italic","[157]  Title","[158]  Modern","[159]  Boldface","[160]  Essay",
"[162]  Essay Italic","[163]  Essay Bold","[164]  Prestige","[167]  Barak","[168]  Barak Bold",
"[173]  Essay","[174]  Gothic","[175]  Document","[178]  Barak","[179]  Barak Bold","[180]  Barak",
"[181]  Barak (8) Mixed Bold","[182]  Barak","[183]  Barak Bold","[186]  Press Roman",
"[187]  Press Roman Bold","[188]  Press Roman Italic","[189]  Press Roman Italic Bold",
"[190]  Foundry","[191]  Foundry Bold","[194]  Foundry Italic","[195]  Foundry Italic Bold",
"[203]  Data 1","[204]  Matrix Gothic","[205]  Matrix Gothic","[211]  Shalom","[212]  Shalom Bold",
"[221]  Prestige","[222]  Gothic","[223]  Courier","[225]  Symbol","[226]  Shalom","[229]  Serif",
"[230]  Gothic","[232]  Matrix Gothic","[233]  Matrix Courier","[234]  Shalom Bold","[244]  Courier Double Wide",
"[245]  Courier Bold Double Wide","[247]  Shalom Bold","[248]  Shalom","[249]  Katakana",
"[252]  Courier","[253]  Courier Bold","[254]  Courier","[255]  Matrix Gothic","[256]  Prestige",
"[258]  Matrix Gothic","[259]  Matrix Gothic","[279]  Nasseem","[281]  Gothic Text","[282]  Aviv",
"[283]  Letter Gothic","[285]  Letter Gothic","[290]  Gothic Text","[300]  Gothic","[304]  Gothic Text",
"[305]  OCR-A","[306]  OCR-B","[307]  APL","[318]  Prestige Bold","[319]  Prestige Italic",
"[322]  APL Bold","[400]  Gothic","[404]  Letter Gothic Bold","[416]  Courier Roman Medium",
"[420]  Courier Roman Bold","[424]  Courier Roman Italic","[428]  Courier Roman Italic Bold",
"[432]  Prestige","[434]  Orator Bold","[435]  Orator Bold","[751]  Sonoran Serif","[752]  Nasseem",
"[753]  Nasseem Bold","[754]  Nasseem Bold","[755]  Nasseem Bold","[756]  Nasseem Italic",
"[757]  Nasseem Bold Italic","[758]  Nasseem Bold Italic","[759]  Nasseem Bold Italic","[760]  Times Roman",
"[761]  Times Roman Bold","[762]  Times Roman Bold","[763]  Times Roman Italic","[764]  Times Roman Bold Italic",
"[765]  Times Roman Bold Italic","[1051]  Sonoran Serif","[1053]  Sonoran Serif Bold","[1056]  Sonoran Serif Italic",
"[1351]  Sonoran Serif","[1653]  Sonoran Serif Bold","[1803]  Sonoran Serif Bold","[2103]  Sonoran Serif Bold",
"[2304]  Helvetica Roman Medium","[2305]  Helvetica Roman Italic","[2306]  Helvetica Roman Italic Bold",
"[2308]  Times New Roman Medium","[2309]  Times New Roman Bold","[2310]  Times New Roman Italic",
"[2311]  Times New Roman Italic Bold","[4407]  Sonoran Serif","[4427]  Sonoran Serif Bold",
"[4535]  Sonoran Serif Italic","[4919]  Goudy","[4939]  Goudy Bold","[5047]  Goudy Italic",
"[5067]  Goudy Bold Italic","[5687]  Times Roman","[5707]  Times Roman Bold","[5815]  Times Roman Italic",
"[5835]  Times Roman Italic Bold","[5943]  University","[6199]  Palatino","[6219]  Palatino Bold",
"[6327]  Palatino Italic","[6347]  Palatino Italic Bold","[8503]  Baskerville","[8523]  Baskerville Bold",
"[8631]  Baskerville Italic","[8651]  Baskerville Italic Bold","[8759]  Nasseem","[8779]  Nasseem Bold",
"[8887]  Nasseem Italic","[8907]  Nasseem Italic Bold","[12855]  Narkisim","[12875]  Narkisim Bold",
"[16951]  Century Schoolbook","[16971]  Century Schoolbook Bold","[17079]  Century Schoolbook Italic",
"[17099]  Century Schoolbook Italic Bold","[20224]  Boldface","[33335]  Optima","[33355]  Optima Bold",
"[33463]  Optima Italic","[33483]  Optima Italic Bold","[33591]  Futura","[33601]  Futura Bold",
"[33719]  Futura Italic","[33729]  Futura Italic Bold","[34103]  Helvetica","[34123]  Helvetica Bold",
"[34231]  Helvetica Italic","[34251]  Helvetica Italic Bold","[37431]  Old English","[41783]  Coronet Cursive",
"[41803]  Coronet Cursive Bold"};
	
   /**
    * dp is kept for setSlaves, which casts it to DataPanelHPrintSession; the fields themselves are
    * created immediately.
    */
   public DataPanel5250PrtOS400(Environment env, DataPanel dp)
   {
      super(env);
		this.dataPanel = dp;
      addOS400Group();
   }

   private void addOS400Group()
   {
		msgQueue	= new DataText("KEY_MESSAGE_QUEUE", "messageQueue", false, env, MRIFile);
		msgLib	= new DataText("KEY_MESSAGE_LIBRARY", "messageLibrary", false, env, MRIFile);
		// The choices are passed as a Properties map from each display entry to its font number.
		hostFont = new DataChoice("KEY_HOST_FONT", "hostFont", prepareHostFontChoices(), true, false, false, env, MRIFile);
		hostFont.setUnix(BaseEnvironment.isUnix());
		useCustObj = new DataBoolean("KEY_USE_CUSTOMIZING_OBJECT", "useCustomizingObject", "KEY_YES", "KEY_NO", env, MRIFile,
                                    env.getMessage("hod","KEY_USE_CUSTOBJ_Y_DESC"),
                                    env.getMessage("hod","KEY_USE_CUSTOBJ_N_DESC"));
		custObj	= new DataText("KEY_CUSTOMIZING_OBJECT", "customizingObject", false, env, MRIFile);
		custLib	= new DataText("KEY_CUSTOMIZING_LIBRARY", "customizingLibrary", false, env, MRIFile);
		// Values read back from these four text fields are returned in upper case.
		msgQueue.returnUpperCase();
		msgLib.returnUpperCase();
		custObj.returnUpperCase();
		custLib.returnUpperCase();

		// The mapping turns the yes/no value into an action on each slave: yes enables the
		// customizing object and library, and no disables them, with disable passed as the default
		// action.
		Properties mapping = new Properties();
		mapping.put(String.valueOf(true),"enable");
		mapping.put(String.valueOf(false),"disable");
		useCustObj.addSlave(custObj, mapping, "disable");
		useCustObj.addSlave(custLib, mapping, "disable");
		
		// Fields are registered in this order, with the yes/no switch placed just before the two
		// fields it controls.
		addData(msgQueue, env.getMessage("hod", "KEY_MSGQ_DESC"));
		addData(msgLib, env.getMessage("hod", "KEY_MSGLIB_DESC"));
		addData(hostFont, env.getMessage("hod", "KEY_HOST_FONT_DESC"));
		addData(useCustObj);
		addData(custObj,env.getMessage("hod", "KEY_CUSTOM_OBJ_DESC"));
		addData(custLib,env.getMessage("hod", "KEY_CUSTOM_LIB_DESC"));
   }


   // maps each font name to the number between its leading brackets
   private Properties prepareHostFontChoices() {
     Properties props = new Properties();

     for (int i = 0; i < fontNames.length; i++) {
       // Example: for "[11]  Courier", indexOf finds the closing bracket at index 3, so
       // substring(1, 3) gives "11" as the value stored for that entry.
       props.put(fontNames[i], fontNames[i].substring(1, fontNames[i].indexOf(']')));
     }

     return props;
   }

	/**
	 * Returns the shared static array itself, so changes made through it affect the font choices
	 * of panels constructed afterwards.
	 */
	public static String[] getFontNames(){
      return fontNames;
   }

	/**
	 * Requires dataPanel to be a DataPanelHPrintSession, otherwise the cast throws
	 * ClassCastException; the printer fields are then looked up by property name.
	 */
	public void setSlaves(){
		DataPanelHPrintSession tempDPHPS = (DataPanelHPrintSession) dataPanel;
		Data printer = tempDPHPS.getHPrintPanel().getDataPanelHPrint().getDataObject("printerManufacturer");
		Data printer1 = tempDPHPS.getHPrintPanel().getDataPanelHPrint().getDataObject("printerModel");

		// Here the mapping is inverted: choosing a customizing object disables the manufacturer
		// and model fields, and declining enables them. These first two registrations do not check
		// for a missing field.
		Properties mapping = new Properties();
		mapping.put(String.valueOf(true),"disable");
		mapping.put(String.valueOf(false),"enable");
		useCustObj.addSlave(printer, mapping, "disable");
		useCustObj.addSlave(printer1, mapping, "disable");

		Data data = tempDPHPS.getHPrintPanel().getDataPanelHPrint().getDataObject("printerManufacturer");
		// The null-checked registrations add the same manufacturer and model fields again with the
		// same inverted mapping, but with enable as the default action.
		if(data != null)
			{
			    Properties mapping1 = new Properties();
            mapping1.put(String.valueOf(true),"disable");
            mapping1.put(String.valueOf(false),"enable");
            useCustObj.addSlave(data, mapping1, "enable");
			}
		Data data1 = tempDPHPS.getHPrintPanel().getDataPanelHPrint().getDataObject("printerModel");
		if(data1 != null)
			{
				Properties mapping1 = new Properties();
            mapping1.put(String.valueOf(true),"disable");
            mapping1.put(String.valueOf(false),"enable");
				useCustObj.addSlave(data1, mapping1, "enable");
			}
	}

}
