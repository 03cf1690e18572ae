package com.ibm.HostPublisher.MelvoVio;

import bidi.BidiOrderBean;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.vt.bidi.PSVTBIDI;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.util.Ras;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This is a class that extends HPubHODCommon with the capability to handle BIDI
 * characters.
 *
 */
public abstract class HPubHODCommonBIDI extends HPubHODCommon
{
    /**
     * Kept as a constant string so it stays with the class; nothing in this class reads it.
     */
    private static final String Copyright = "\u00a9 Copyright Sample Software 2007, 2011.";

    // Internal BIDI processing variables
	transient ECLPS eclps = null;
	/**
	 * Set while handling prompts and extracts; when non-null, 3270/5250 reordering applies. It
	 * stays set across later events.
	 */
	transient ECLPSBIDIServices ps_bidi = null;
	/**
	 * When non-null, VT reordering applies in both prompt and extract handling. It keeps the value
	 * from the last event that set it.
	 */
	transient PSVTBIDI ps_vtbidi = null;
	/**
	 * Maps extract name to a Boolean RTL flag, filled by macroExtractEvent and read by
	 * BIDIExtractProcessing and isRTLExtract.
	 */
	transient Hashtable ExtTable = null;
	
	// Internal BIDI processing flags
	boolean is5250  = false;
	/**
	 * The flags below are captured per extract event and read later by BIDIExtractProcessing, so
	 * that call must come after the event.
	 */
	boolean isVT    = false;
	boolean isArabic = false;
	boolean isSS    = false;		// symmetric swapping
	boolean isNS	= false;		// number swapping

	// Internal BIDI constants
	public static String LTR_LABEL = "{#ltr#}";
	public static String RTL_LABEL = "{#rtl#}";
	/**
	 * Reset to false for each prompt, then set by an RTL_LABEL prefix in the prompt value.
	 */
	private boolean is_rtl_prompt  = false;
	private static final char LRM  = (char)0x200E;

	// Bidi class for reordering
	public BidiOrderBean bidi_bean = new BidiOrderBean();

	/**
	 * Create an instance of the BIDI class. 
	 */
	public HPubHODCommonBIDI()
	{
		// Created here so that macroExtractEvent can store into it before DoTheWork has run.
		ExtTable = new Hashtable();
	}

	// # Control Methods

	// Controls whether or not to invoke prompt reordering 
	private boolean invoke_prompt_reordering = true;

	// Controls whether or not to invoke extract reordering (visual to logical conversion)
	private boolean invoke_extract_reordering  = true;

	// Controls whether or not to treat prompts as visual strings 
	private boolean invoke_prompt_textOrientation = false;

	// Controls whether or not to treat extracts as visual strings 
	private boolean invoke_extract_textOrientation = false;

	// Controls whether or not to prevent bidi round trip on extracted data
	private boolean invoke_preventBidiRoundTrip = false;
	
	public void setPreventBidiRoundTrip(String v)
	{
		// Any value other than "true", in any case, including null, turns this off.
		invoke_preventBidiRoundTrip = "true".equalsIgnoreCase(v) ? true : false;
	}

	public String getPreventBidiRoundTrip()
	{
		// Returns "true" or "false", never the word passed to the setter.
		return "" + invoke_preventBidiRoundTrip;
	}

	/**
	 * Helper bean method. Controls whether or not to do BIDI reordering (conversion) on prompts.
	 * 
	 * @param v : String - controls how the IO will do prompt reordering
     * <pre>
	 *		"logical"	: process using BIDI logical text based prompts
     *		"visual"	: process using BIDI visual text based prompts
     *		"true"		: also process using BIDI logical text based prompts
     *		"false"		: do not process using BIDI
     * </pre>
	 */
	public void setPromptReordering(String v)
	{
		// "logical" and "true" enable reordering, and "visual" and "false" disable it. Any other
		// value, including null, enables it.
		if ("logical".equalsIgnoreCase(v))
			invoke_prompt_reordering = true;
		else if ("visual".equalsIgnoreCase(v))
			invoke_prompt_reordering = false;
		else
			invoke_prompt_reordering = "false".equalsIgnoreCase(v) ? false : true;
	}

	/**
	 * Helper bean method. Gets the current BIDI prompt reordering semantics.
	 * 
	 * @return the current BIDI reordering semantics
	 */
	public String getPromptReordering()
	{
		// Returns "true" or "false", never "logical" or "visual".
		return "" + invoke_prompt_reordering;
	}
	/**
	 * Helper bean method. Controls whether or not to do BIDI reordering (conversion) on extracted data.
	 *
	 * @param v : String - controls how the IO will do extract reordering
     * <pre>
	 *		"logical"	: process using the host code page for BIDI
     *		"visual"	: do not process using BIDI
     *		"true"		: also process using the host code page for BIDI
     *		"false"		: do not process using BIDI
     * </pre>
	 */
	public void setExtractReordering(String v)
	{
		// Same mapping as prompts: only "visual" or "false" turns extract reordering off. Unknown
		// values and null turn it on.
		if ("logical".equalsIgnoreCase(v))
			invoke_extract_reordering = true;
		else if ("visual".equalsIgnoreCase(v))
			invoke_extract_reordering = false;
		else
			invoke_extract_reordering = "false".equalsIgnoreCase(v) ? false : true;
	}

	/**
	 * Helper bean method. Gets the the current BIDI extract reordering semantics.
	 *
	 * @return the current BIDI reordering semantics
	 */
	public String getExtractReordering()
	{
		return "" + invoke_extract_reordering;
	}

	/**
	 * Helper bean method. Controls whether to interpret the text of RTL prompts as visual
	 * orientation text. The IO will use this method to validate/transform prompts 
	 * prior to reordering.
	 *
	 * @param v : String
	 *		"true"  : treat RTL prompts as visual orientation text.
	 *		"false" : treat RTL prompts as logical text.
	 */
	public void setPromptRTLTextOrientation(String v)
	{
		// Only "true", ignoring case, enables this; null and every other value disable it.
		invoke_prompt_textOrientation = "true".equalsIgnoreCase(v) ? true : false;
	}

	/**
	 * Helper bean method. Indicates if the text of RTL prompts is interpreted as
	 * visual orientation text.
	 * 
	 * @return flag indicating if RTL prompts are visual text orientation or not.
	 */
	public String getPromptRTLTextOrientation()
	{
		return "" + invoke_prompt_textOrientation;
	}

	/**
	 * Helper bean method. Controls whether to interpret the text of RTL extracts as visual
	 * orientation text. The IO will use this method to process extracted text
	 * prior to reordering.
	 * 
	 * @param v : String - used to set the RTL text orientation
     * <pre>
	 *		"true"  : treat RTL extracts as visual orientation text
	 *		"false" : treat RTL extracts as logical text
     * </pre>
	 */
	public void setExtractRTLTextOrientation(String v)
	{
		invoke_extract_textOrientation = "true".equalsIgnoreCase(v) ? true : false;
	}

	/**
	 * Helper bean method. Indicates if the text of RTL extracts is interpreted as
	 * visual orientation text.
	 * 
	 * @return flag indicating if RTL extracts are treated as visual text orientation.
	 */
	public String getExtractRTLTextOrientation()
	{
		return "" + invoke_extract_textOrientation;
	}

	// # Private Methods
	/* This section holds implementation fields. */
	
	transient HMacro hmacro = null;
	transient ResourceLoader resLoader;
	transient String stringMacroName;
	transient Hashtable PromptsTable = null;

	// # System Methods
	class RTLPrompt
	{
		/**
		 * Holds the screen direction, the field direction and the implicit-LTR hint for one prompt
		 * name.
		 */
		boolean scr = false;
		boolean fld = false;
		boolean implicitLTR = false;

		RTLPrompt(boolean s, boolean f, boolean i)
		{
			scr  = s;
			fld  = f;
			implicitLTR = i;
		}

		boolean isRTLFld()
		{
			return fld;
		}

		boolean isRTLScr()
		{
			return scr;
		}

		boolean isRTL()
		{
			// True when exactly one of screen and field is RTL. DoTheWork always passes false for
			// the field, so this equals the screen flag.
			return (fld != scr);
		}

		boolean isImplicitLTR()
		{
			return implicitLTR;
		}
	}

	/**
	 * This method is called to get the Integration Object implemented by this class.
	 * 
	 * @param oCallerObject : Object - The object making the call to this method.
	 */
	public void DoTheWork(Object oCallerObject)
	{
		// Copies the macro file name before loading; the prompt table below must exist before
		// super.DoTheWork runs the macro and fires prompt events.
		stringMacroName = new String(stringHODMacroFilename);

		resLoader = new ResourceLoader(new IOResourceProvider(this));

		int macro_size = 0;
		int i = 0;

		try
		{
			// Without a servlet request, the macro is loaded with a null context path.
			hmacro = resLoader.getMacro(oHttpServletRequest!=null?oHttpServletRequest.getContextPath():null, stringMacroName);
		}
		catch(Exception e)
		{
			System.err.println("BIDI: Cannot read macro");
		}

		if(hmacro == null)
			System.err.println("Cannot get macro");
		else
		{
			macro_size = hmacro.getPromptsInfo().size();

			PromptsTable = new Hashtable();

			// Put prompts into the prompts table
			for (Enumeration e = hmacro.getPromptsInfo().elements(); e.hasMoreElements();)
			{
				MacroPromptInfo tempInfo = (MacroPromptInfo) e.nextElement(); 

				// User-list prompts are stored as LTR on both screen and field, so they are never
				// reversed.
				if (tempInfo.getInsertFromUserList() == true)		// treat prompts inserted from the user list as LTR data
				{
					RTLPrompt rtlprompt = new RTLPrompt(false, false, tempInfo.getIsLTRImplicitOrient());
					PromptsTable.put(tempInfo.getName(), rtlprompt);
				}
				else												// direction follows the screen orientation
				{
					// The concatenation turns a null orientation into the text "null", so only an
					// empty orientation falls back to getIsRTLScreen.
					String screenDir =  "" + tempInfo.getScreenOrientation();
					boolean isRTL;

					if(screenDir.length() == 0)
					{
						isRTL = tempInfo.getIsRTLScreen();
					}
					else
					{
						// Any orientation text other than "RTL", ignoring case, counts as LTR,
						// including "null".
						isRTL = "RTL".equalsIgnoreCase(screenDir) ? true : false;
					}

					RTLPrompt rtlprompt = new RTLPrompt(isRTL, false, tempInfo.getIsLTRImplicitOrient());
					PromptsTable.put(tempInfo.getName(), rtlprompt);
				}
			}
		}
		
		// Runs the macro only after PromptsTable is built; macroPromptEvent looks up each prompt's
		// direction in it.
		super.DoTheWork(oCallerObject);
	}

	/**
	 * This method is called to handle a Host on Demand MacroPromptEvent
	 *
	 * @param oMacroPromptEvent : MacroPromptEvent : The macroPromptEvent to handle.
	 */
	public void macroPromptEvent(MacroPromptEvent oMacroPromptEvent)
	{
		if (HPubTracingOn)
			Ras.traceEntry(className, "macroPromptEvent");

		MacroPrompts oMacroPrompts = oMacroPromptEvent.getPrompts();

		/******************************************************************************************/
		/* Synchronize this class instance because some versions of HOD may have a problem with MB */
		/******************************************************************************************/
		synchronized(this)
		{
			haovVariablesWorkOnThis:
			for (int i=0; i<vHAOVariables.size(); ++i)
			{
				HAOVariable haovWorkOnThis = (HAOVariable) vHAOVariables.elementAt(i);

				if (haovWorkOnThis.booleanInputVariable)
				{
					/**********************************************************************/
					/* Should this prompt be skipped?                                     */
					/*                                                                    */
					/* If it is not specified in the Integration Object's string content, */
					/* and it is also not defined to the Prompts Object via a default     */
					/* value for this Prompt Name, then skip it.                          */
					/**********************************************************************/
					boolean empty1 = haovWorkOnThis.stringValue == null;
					// A variable counts as unset when its value is null or has zero length.
					if (!empty1) empty1 = (haovWorkOnThis.stringValue.length() == 0);
					
					boolean empty2 = oMacroPrompts.getPromptDefault(haovWorkOnThis.stringPromptName) == null;
					if (!empty2) empty2 = (oMacroPrompts.getPromptDefault(haovWorkOnThis.stringPromptName).length() == 0);
					
					// With no value and no default, the matching host prompt is flagged to be
					// skipped and the variable is not sent.
					if (empty1 && empty2)
					{
						MacroActionPrompt oMacroActionPrompt = null;
						// Make a copy of the Prompt Name
						String stringThisPromptName = new String(haovWorkOnThis.stringPromptName);

						int intNumberOfPrompts = oMacroPrompts.size();
						for (int j=0; j<intNumberOfPrompts; ++j)
						{
							oMacroActionPrompt = oMacroPrompts.get(j);

							if (stringThisPromptName.equals(oMacroActionPrompt.getName()))
							{
								oMacroActionPrompt.setSkip(true);

								if (HPubTracingOn)
									Ras.trace(className, "macroPromptEvent", "MacroActionPrompt.setSkip called on the following Prompt Name", haovWorkOnThis.stringPromptName);

								// Stops at the first prompt with this name; later prompts with the
								// same name are left alone.
								continue haovVariablesWorkOnThis;
							}

							oMacroActionPrompt = null;
						}

						continue haovVariablesWorkOnThis;
					}

					if (HPubTracingOn)
						Ras.trace(className, "macroPromptEvent", "Setting the following Prompt Name and Value", haovWorkOnThis.stringPromptName, haovWorkOnThis.stringValue);

					if (empty1)
					{
						// Falls back to the prompt default only when the variable itself is unset.
						haovWorkOnThis.stringValue = oMacroPrompts.getPromptDefault(haovWorkOnThis.stringPromptName);
					}

					is_rtl_prompt = false;

					// Check to see if the prompt data is trying to override the prompt processing
					if(haovWorkOnThis.stringValue.startsWith(LTR_LABEL))
					{
						haovWorkOnThis.stringValue = haovWorkOnThis.stringValue.substring(LTR_LABEL.length());
						is_rtl_prompt = false;
					}

					if(haovWorkOnThis.stringValue.startsWith(RTL_LABEL))
					{
						haovWorkOnThis.stringValue = haovWorkOnThis.stringValue.substring(RTL_LABEL.length());
						is_rtl_prompt = true;
					}

					// Determine if this field is RTL. This will override some of the RTL/LTR designators
					// created above because the LTR prompt may end up in an editable RTL field.
					boolean isRTL = ((RTLPrompt)PromptsTable.get(haovWorkOnThis.stringPromptName)).isRTL();
					boolean isLTRImplicit = ((RTLPrompt)PromptsTable.get(haovWorkOnThis.stringPromptName)).isImplicitLTR();
					
					try
					{
						Session current_sessionHost = oConn.getConnection();
						ECLSession current_eclsessionHost = current_sessionHost.getECLSession();
						if(current_eclsessionHost != null)
							eclps = current_eclsessionHost.GetPS();

						if(eclps != null)
						{
							ps_bidi	 = eclps.GetPSBIDIServices();
							ps_vtbidi = (PSVTBIDI)eclps.GetPSVTBIDIServices();
						}
					}
					catch(Exception e)
					{
						System.err.println("Prompt: Cannot find ECLPS");
					}
					
					// get some flags via the session
					int connType = (eclps != null) ? eclps.GetParent().GetConnType() : 0;
					// Connection type 2 is 5250, and the code treats 3 as VT elsewhere.
					is5250 = (connType == 2);		// 5250 connection

					// Do prompt specific reordering.
					if(invoke_prompt_reordering)
					{
						// reorder 3270/5250 data
						if( ps_bidi != null)
						{
							// convert 3270/5250 data this way, don't use the MacroPrompt.bidi methods
							haovWorkOnThis.stringValue = ps_bidi.ConvertLogicalToVisual(haovWorkOnThis.stringValue, !is_rtl_prompt && !invoke_prompt_textOrientation, !isRTL);

							// The extra swaps apply only to RTL screens on code page 420.
							// Symmetric swapping always applies on 5250, while numeric swapping
							// never applies on 5250.
							if (isRTL && intCodePage == 420)
							{
								if (is5250 || ps_bidi.getSymmetricSwap())			// processing may be necessary
									haovWorkOnThis.stringValue = processSymSwap(haovWorkOnThis.stringValue);

								if (!is5250 && ps_bidi.getNumericSwap())			// processing may be necessary
									haovWorkOnThis.stringValue = processNumSwap(haovWorkOnThis.stringValue);
							}
						}

						// reorder VT data
						if(ps_vtbidi != null)
						{
							// process VT visual data
							if(ps_vtbidi.GetTextTypeDisp().equals("VISUAL_DISP"))
							{
								haovWorkOnThis.stringValue = ps_vtbidi.ConvertLogicalToVisual(haovWorkOnThis.stringValue, true, !isRTL);
							}
							else	// process VT logical data
							{
								// Perform implicit reordering
								if(!isRTL != isLTRImplicit)
								{
									haovWorkOnThis.stringValue = ps_vtbidi.ConvertLogicalToVisual(haovWorkOnThis.stringValue, !isRTL, true);
									haovWorkOnThis.stringValue = ps_vtbidi.ConvertVisualToLogical(haovWorkOnThis.stringValue, true, isLTRImplicit);
								}

								if(isRTL && !isLTRImplicit)
									haovWorkOnThis.stringValue = processSymSwap(haovWorkOnThis.stringValue);
							}
						}
					}
					else
					{
						// Honor the visual orientation flag.
						// The roundtrip flag is applied at extract time so its value is not considered here.
						if(invoke_prompt_textOrientation)
						{
							// When the prompt is visual and the screen is RTL, both reversals run
							// and cancel out, so the text is sent unchanged.
							haovWorkOnThis.stringValue = new StringBuffer(haovWorkOnThis.stringValue).reverse().toString();
						}

						// Honor the old behavior of reversing RTL prompts
						if(isRTL)
						{
							haovWorkOnThis.stringValue = new StringBuffer(haovWorkOnThis.stringValue).reverse().toString();
						}
					}

					// Writes the converted value back both to the variable and to the host prompt,
					// so the variable no longer holds the caller's original text.
					oMacroPrompts.setPromptValue(haovWorkOnThis.stringPromptName, haovWorkOnThis.stringValue);

				}	// if there is a value to put into a Prompt variable

			}	// Synchronize on the vector of HAOVariables
		}

		try
		{
			// Hands the updated prompts back to the macro; a failure is logged and prompt
			// processing still continues.
			oMacroPromptEvent.setPrompts(oMacroPrompts);
		}
		catch (MacroException oException)
		{
			HPubErrorsToLog oErrorsToLog = new HPubErrorsToLog();
			oErrorsToLog.handleException(oException, oHttpServletRequest, stringBeanName, className, "macroPromptEvent", "HOD_Macro_Error_1", HPubTracingOn);
		}

		if (HPubTracingOn)
			Ras.traceExit(className, "macroPromptEvent");
	}

	/**
	 * This method is called to handle a Host on Demand MacroExtractEvent
	 * 
	 * @param oMacroExtractEvent : 
	 *		MacroExtractEvent : The macroExtractEvent to handle.
	 */
	public void macroExtractEvent(MacroExtractEvent oMacroExtractEvent)
	{
		// These per-event flags are kept in fields for BIDIExtractProcessing, which runs later for
		// the same extract.
		eclps = oMacroExtractEvent.getPS();
		String stringExtractNameForThisEvent = oMacroExtractEvent.getExtractName();

		Boolean isRTL = null;
		
		if(eclps != null)
		{
			// get the current settings for this PS
			is5250  = eclps.GetParent().GetConnType() == 2;		// 5250 connection
			isArabic = (eclps.GetParent().GetCodePage() == 420);

			isVT = (eclps.GetParent().GetConnType() == 3);		// VT connection
			if (isVT)
			{
				ps_vtbidi = (PSVTBIDI)eclps.GetPSVTBIDIServices();
				// Visual VT screens take direction from the cursor, and logical VT screens from
				// the screen setting.
				if(ps_vtbidi.GetTextTypeDisp().equals("VISUAL_DISP"))
					isRTL = new Boolean(ps_vtbidi.GetCursorDirection().equals("CURSOR_RIGHTTOLEFT"));
				else
					isRTL = new Boolean(ps_vtbidi.isRTLScreen());
			}
			else	// 3270 or 5250 session
			{
				// Get the ECLPSBIDIServices from connection - 3270/5250
				ps_bidi	 = eclps.GetPSBIDIServices();

				isRTL = new Boolean(ps_bidi.isRTLScreen());
				isSS   = ps_bidi.getSymmetricSwap();		// symmetric swapping
				isNS   = ps_bidi.getNumericSwap();			// numeric swapping
			}

			// The TransformInfo orientation is used only when the host screen is not already RTL;
			// it can turn the flag on, but never off.
			if (!isRTL && null != oHttpServletRequest)
			{
				TransformInfo	tInfo = (TransformInfo) oHttpServletRequest.getAttribute("TransformInfo");
				String screenOrientation = (tInfo != null) ? tInfo.getScreenOrientation() : null;
				if (screenOrientation != null)
					isRTL = new Boolean("rtl".equals(screenOrientation));
			}
		}
		else
		{
			System.err.println("Extract: Cannot find ECLPS");
		}

		// False is stored when no PS was found, and BIDIExtractProcessing then treats this
		// extract as LTR.
		ExtTable.put(stringExtractNameForThisEvent, (isRTL != null) ? isRTL : Boolean.FALSE);

		if (HPubTracingOn)
		{
			Ras.traceEntry(className, "macroExtractEvent");
		}

		String[] data = oMacroExtractEvent.getData();

		// BIDI processing
		// process and convert the data as necessary
		if(ps_vtbidi != null)
		{
			for( int i=0; i<data.length; ++i)
			{
				// Only logical VT data is turned into visual order here; BIDIExtractProcessing
				// later converts it back to logical.
				if(ps_vtbidi.GetTextTypeDisp().equals("LOGICAL_DISP"))
					data[i] = bidi_bean.ConvertLogicalToVisual(data[i], !isRTL, !isRTL);
			}
		}

		if (HPubTracingOn)
		{
			Ras.trace(className, "macroExtractEvent", "Extract Name: ", stringExtractNameForThisEvent);
			for (int j=0; j<data.length; ++j)
				Ras.trace(className, "macroExtractEvent", "data extracted: ", data[j]);
		}

		/************************************************************************************/
		/* Synchronize this class instance because some versions of HOD have a problem with */
		/* making MacroExtractEvents to call a Macro Bean on other threads in parallel.     */
		/************************************************************************************/
		synchronized(this)
		{
			for (int i=0; i<vHAOVariables.size(); ++i)
			{
				HAOVariable haovWorkOnThis = (HAOVariable) vHAOVariables.elementAt(i);

				// Every variable bound to this extract name receives the data, not only the first
				// one.
				if (haovWorkOnThis.stringExtractName.equals( stringExtractNameForThisEvent) )
				{
					pullVariableValueFromExtractData(haovWorkOnThis, data);
				}
			}
		}

		if (HPubTracingOn)
		{
			Ras.traceExit(className, "macroExtractEvent");
		}
	}

	// reverse the string
	private String reverse(String str)
	{
		StringBuffer buf = new StringBuffer(str);		
		return buf.reverse().toString();
	}

	/**
	 * BIDI extract processing utility method
	 * (Called after string portions are isolated and prior to Java data conversion)
	 * 
	 * @param name   :	String - the name of the extract.
	 * @param value	 :	String - the data to be processed
	 */
	public String BIDIExtractProcessing( String name, String value )
	{
		String retvalue = new String(value);
		// An extract never seen by macroExtractEvent is treated as LTR.
		Boolean isRTL = (Boolean)ExtTable.get(name);

		// need a value for processing
		if(isRTL == null)
			isRTL = new Boolean(false);

		// Determine how to handle extract data, skip visual text orientation only
		if(!invoke_extract_reordering && (isRTL || invoke_extract_textOrientation))
		{
			// Reverse the visual data
			value = new StringBuffer(value).reverse().toString();

			retvalue = value;

			// Handle symmetric and numeric swapping for screen
			if (isArabic && isRTL && !isVT)
			{
				if (is5250 || isSS)			// processing may be necessary						 
					retvalue = processSymSwap(retvalue);

				if (!is5250 && isNS)		// processing may be necessary
					retvalue = processNumSwap(retvalue);
	        }
		}
		else if( invoke_extract_reordering ) 
		{
			// Reordering handled here, not processing
			try
			{
				// if necessary, prevent round tripping on the extract data
				if(invoke_preventBidiRoundTrip)
				{
					// preventRoundTrip reverses RTL data itself, so the plain reversal below is
					// applied only when it is not used.
					value = preventRoundTrip(value, isRTL);
				}
				else if (isRTL)
				{
					// reverse RTL data
					value = reverse(value);
				}

				// convert from visual to logical; the third parameter depends on the
				// extract text orientation setting
				retvalue = bidi_bean.ConvertVisualToLogical(value, true, !invoke_extract_textOrientation, true);

				// Handle symmetric and numeric swapping for screen
		        if (isArabic)
		        {
		        	// Arabic extracts get lam-alef expansion and presentation-form handling before
		        	// the screen swaps are applied.
		        	retvalue = bidi_bean.ExpandLamAlef(retvalue, false);
		        	retvalue = bidi_bean.HandleFEData(retvalue);// handle arabic chars

		        	if (isRTL && !isVT)
		        	{
						if (is5250 || isSS)		 // processing may be necessary			
							retvalue = processSymSwap(retvalue);

						if (!is5250 && isNS)	 // processing may be necessary
							retvalue = processNumSwap(retvalue);
		        	}
		        }
			}
			catch(Exception e)
			{
				// On failure the value from before the conversion is returned, which is the copy
				// of the input unless the conversion had already set it.
				e.printStackTrace();
			}
		}

		return retvalue;

	} // BIDIExtractProcessing


	/**
	 * This method is used to semantically correct "round tripped" data. 
	 * The extracted string is scanned to locate regions where numbers are adjacent to national characters. 
	 * Then LRMs are inserted to "tease apart" the ambiguity.
	 * 
	 * @param str :	String - the data to be correctly round tripped.
	 * 
	 */
	public static String preventRoundTrip(String str)
	{
		// array to hold the code points
		ArrayList list = new ArrayList();

		// running index
		int index = 0, isNational = -1;

		// isNational is -1 outside a run of RTL letters, 0 inside such a run, and otherwise the
		// start index of digits that follow RTL letters.
		for(int i=0; i<str.length(); i++)
		{
			byte dir = Character.getDirectionality(str.charAt(i));

			if(isNational == -1 && (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
					dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC))
			{
				isNational = 0;
			}
			else if(isNational != -1)
			{
				if(dir == Character.DIRECTIONALITY_LEFT_TO_RIGHT)
				{
					// Any strong LTR letter ends the run, so digits seen before it keep their
					// recorded LRM position.
					isNational = -1;
				}
				else if(isNational == 0 && dir == Character.DIRECTIONALITY_EUROPEAN_NUMBER)
				{
					// store the numbers start position, end is i  
					list.add(index, new Integer(i));
					index++;
					// Digits after RTL letters record their start; for example, Hebrew "אב12"
					// records 2 and becomes "אב" + LRM + "12".
					isNational = i;					// don't add to array until the end of num seq
				}
				else if(isNational>1 &&
						(dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
						 dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC))
				{
					// we have "AD:" (possible 'colon round trip problem') 
					// remove the last number
					index--;
					// Digits enclosed by RTL letters on both sides get no LRM: the recorded start
					// is dropped and scanning resumes inside the run.
					isNational = 0;
				}
			}
		}

		if(index > 0)
		{
			StringBuffer buf = new StringBuffer(str);

			// add LRM here to fix the round trip problem
			for( int i=index-1; i>=0; i--)
			{
				// Inserts from the highest position down so that earlier positions are not shifted
				// by the LRMs already added.
				buf.insert(((Integer)list.get(i)).intValue(), LRM);
			}

			str = buf.toString();

		} // index

		return str;
	}

	/**
	 * This method is used to semantically correct "round tripped" data. 
	 * The extracted string is scanned to locate regions where numbers are adjacent to national characters. 
	 * Then LRMs are inserted to "tease apart" the ambiguity. 
	 *
	 * @param str : String - the data to be correctly round tripped.
	 * @param reverse : boolean - used to reverse the data for proper processing
	 */
	public static String preventRoundTrip(String str, boolean reverse)
	{
		// array to hold the code points
		ArrayList list = new ArrayList();

		// running index
		int index = 0, isNational = -1;

		StringBuffer buf = new StringBuffer(str);

		// The scan runs on the reversed text when the extract is RTL, and the result stays
		// reversed with LRMs added.
		if(reverse)
			buf.reverse();

		for(int i=0; i<buf.length(); i++)
		{
			byte dir = Character.getDirectionality(buf.charAt(i));

			if(isNational == -1 && (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
				dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC))
			{
				isNational = 0;
			}
			else if(isNational != -1)
			{
				if(dir == Character.DIRECTIONALITY_LEFT_TO_RIGHT)
				{
					isNational = -1;
				}
				else if(isNational == 0 && dir == Character.DIRECTIONALITY_EUROPEAN_NUMBER)
				{
					// store the numbers start position, end is i  
					list.add(index, new Integer(i));
					index++;
					isNational = i;		// don't add to array until the end of num seq
				}
				else if(isNational>1 &&
					(dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
					 dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC))
				{
					// we have "AD:" (possible 'colon round trip problem') 
					// remove the last number
					index--;
					isNational = 0;
				}
			}
		}

		if(index > 0)
		{
			// add LRM here to fix the round trip problem
			for( int i=index-1; i>=0; i--)
			{
				// Goes from the last position back so that each insert leaves earlier positions
				// unchanged.
				buf.insert(((Integer)list.get(i)).intValue(), LRM);
			}
		}

		str = buf.toString();
		return str;
	}

	/**
	 * This method is called to check if the extract is right to left for the specified extract name.
	 *
	 * @param name : the specified extract name to be checked.
	 *
	 * @return true if the extract is right to left, otherwise false.
	 */
	public boolean isRTLExtract(String name)
	{
		// The stored flag is unboxed directly, so the name must already be in ExtTable with a
		// non-null value.
		return (Boolean)ExtTable.get(name);
	}
	
	/**
	 * This method is called to get the direction of the extract for the specified extract name.
	 * 
	 * @param name :		String - the name of the extract.
	 * 
	 * @return the string "dir=rtl" if it's right to left, otherwise returns "dir=ltr"
	 * 
	 */
	public String GetExtractDir( String name )
	{
		return isRTLExtract(name) ? "dir=rtl" : "dir=ltr";
	}

	/**
	 * Maps every digit to the other script; applying it twice restores the original text.
	 */
	public static String processNumSwap(String s)
	{
		char[] buffer = s.toCharArray();

		for(int i = 0; i < buffer.length; i++)
			buffer[i] = doNumSwap(buffer[i]);

		return new String(buffer);
	}

	/**
	 * Swaps each bracket with its mirror, so "(a)" becomes ")a(". Applying it twice restores the
	 * input.
	 */
	public static String processSymSwap(String s)
	{
		char[] buffer = s.toCharArray();

		for(int i = 0; i < buffer.length; i++)
			buffer[i] = doSymSwap(buffer[i]);

		return new String(buffer);
	}

	static char doSymSwap(char ch)
	{
		switch(ch)
		{
			// Open/Close double swaps
			case '(' : return ')';
			case ')' : return '(';
			case ']' : return '[';
			case '[' : return ']';
			case '}' : return '{';
			case '{' : return '}';
			case '<' : return '>';
			case '>' : return '<';
			default : return ch;
		}
	}

	static char doNumSwap(char ch)
	{
		// Convert ARABIC_INDIC DIGIT ZERO - ARABIC_INDIC DIGIT NINE to DIGIT ZERO - DIGIT NINE
		//
		// Convert DIGIT ZERO - DIGIT NINE to ARABIC_INDIC DIGIT ZERO - ARABIC_INDIC DIGIT NINE

		if ((ch >= 0x0660) && (ch <= 0x0669))
			ch -= (0x0660 - '0');			// Subtract 0x0630
		else if ((ch >= '0') && (ch <= '9'))
			ch += (0x0660 - '0');			// Add 0x0630

		return ch;
	}
}
