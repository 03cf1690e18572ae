package com.ibm.hats.common;

import com.ibm.hats.util.HatsLocale;
import com.ibm.hats.util.LocaleKit;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletRequest;

/**
 * This holds general information for TransformHostMessage and for Business
 * Logic information
 **/

public class BaseInfo
{

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	private Locale clientLocale = null;

	private TextReplacementList text_replacements;

	private Hashtable global_variables;

	private Hashtable shared_global_variables;

	private HostScreen presentation_space;

	private String session_number;

	private Hashtable render_properties;

	private Hashtable defaultRendering;
	
	private String autoFldRev = "nul";
	
	private String screenOrientation = "ltr";
	
	private boolean hasScrRevButton = false;
	
	private String arabicOrientation = null;
	
	private BaseInfo()
	{

	}

	/**
	 * Reports whether the client runs on a Windows of NT 6 or later (Windows Vista, Windows Server
	 * 2008 and newer), where Arabic text needs shaping.
	 */
	public static boolean isNewWindows()
	{
		String os = System.getProperty("os.name", ""), version = System.getProperty("os.version", "0");
		try {
			return os.startsWith("Windows") && Integer.parseInt(version.split("\\.")[0]) >= 6;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Steps run in this order because calcClientLocale reads the class properties set just before
	 * it.
	 */
	public BaseInfo(TextReplacementList textReplace, Hashtable globalVar,
			Hashtable sharedGVs, HostScreen presentation, String sessionNum,
			Hashtable render, Hashtable defaultRendering, ServletRequest req)
	{
		setTextReplacement(textReplace);
		setGlobalVariables(globalVar);
		setSharedGlobalVariables(sharedGVs);
		setHostScreen(presentation);
		setSessionNumber(sessionNum);
		setClassProperties(render);
		setDefaultRendering(defaultRendering);
		calcClientLocale(req);
	}

	/**
	 * Sets clientLocale from the "locale" setting under "com.ibm.hats.common.ClientLocale" in the
	 * class properties; the default locale is assigned first, so every early return and any
	 * exception leaves that default in place.
	 */
	protected void calcClientLocale(ServletRequest req)
	{
		HatsLocale hl = HatsLocale.getInstance();
		clientLocale = ((LocaleKit) hl).getDefaultLocale();
		try
		{
			// A missing properties entry or a non-Properties value throws here and is swallowed
			// below, so the default locale is kept.
			Properties p = (Properties) render_properties
					.get("com.ibm.hats.common.ClientLocale");
			String theSetting = p.getProperty("locale");
			if (null == theSetting || theSetting.equals(""))
				return;
			if ("primaryLocale".equals(theSetting))
			{
				return;
			}
			// With "accept-language" and no request, as when built for business logic, the default
			// locale stays.
			if ("accept-language".equals(theSetting))
			{
				if (null == req)
					return;
				clientLocale = req.getLocale();
				return;
			}
			Locale l = null;
			l = ((LocaleKit) hl).localeStringToLocale(theSetting);
			// A null or empty ("", "") result is not used, so an unparsable setting falls back to
			// the default locale.
			if (null != l && !l.equals(new Locale("", "")))
				clientLocale = l;
		}
		catch (Throwable t)
		{ // ignore.
		}
	}

	public Locale getClientLocale()
	{
		return clientLocale;
	}

	public void setClientLocale(Locale l)
	{
		clientLocale = l;
	}

	public void setTextReplacement(TextReplacementList textReplace)
	{
		text_replacements = textReplace;
	}

	public TextReplacementList getTextReplacement()
	{
		return text_replacements;
	}

	public void setGlobalVariables(Hashtable globalVar)
	{
		global_variables = globalVar;
	}

	/**
	 * Returns all the global variables defined.
	 * 
	 * @return set of global variables defined
	 */
	public Hashtable getGlobalVariables()
	{
		return global_variables;
	}

	/**
	 * Returns a global variable with given name.
	 * 
	 * @param name
	 *            of the global variable
	 */
	public IGlobalVariable getGlobalVariable(String name)
	{
		return getGlobalVariable(name, false);
	}

	/**
	 * Returns a specific global variable with given name.
	 * 
	 * @param name
	 *            of the global variable
	 * @param createIfNotExist
	 *            will create the global variable if it doesn't exist
	 */
	public IGlobalVariable getGlobalVariable(String name,
			boolean createIfNotExist)
	{
		IGlobalVariable var = null;
		if (global_variables != null)
		{
			if (global_variables.containsKey(name))
				var = (IGlobalVariable) global_variables.get(name);
		}

		// A newly created variable is stored in the table, so later lookups return that same
		// object.
		if (var == null && createIfNotExist)
		{
			if (global_variables == null)
				global_variables = new Hashtable();

			var = new GlobalVariable(name);
			// we only set this at run time or for display only.
			var.set("");
			global_variables.put(name, var);
		}
		return var;
	}

	/**
	 * Unlike the two-argument form, a created variable is not set to "", and in a bidi session the
	 * caller gets a converted copy, so changes to it never reach the stored variable.
	 */
	public IGlobalVariable getGlobalVariable(String name,
			boolean createIfNotExist,boolean bidiImplicit)
	{
		IGlobalVariable var = null;
		IGlobalVariable var_bidi = null;
		HostScreen hs = getHostScreen();
		if (global_variables != null)	
		{
			if (global_variables.containsKey(name))
				var = (IGlobalVariable) global_variables.get(name);
		}

		if (var == null && createIfNotExist)
		{
			if (global_variables == null)
				global_variables = new Hashtable();

			var = new GlobalVariable(name);
			global_variables.put(name, var);
		}
		
		// If the variable is absent and createIfNotExist is false, var is null and is returned
		// as is.
		if (var != null && hs !=null && hs.isBIDISession() && bidiImplicit)
		{
			// Return a copy whose values are converted from visual to logical order
			var_bidi = new GlobalVariable(name);
			var_bidi.set(var);
			
		     int varIndexSize = var_bidi.getAll().size();
		     for (int i=0;i<varIndexSize ; i++)
		     {
		    	 String  strVisual  = var_bidi.getString(i);
		    	 String strImplicit = hs.ConvertVisualToLogical(strVisual,
						true,
						true,
						hs.isSymmetricSwapping());
		    	 // Each index is replaced in place; the count is taken once, before the loop, so
		    	 // the loop covers the values as they were copied.
		    	 var_bidi.set(i,strImplicit.toString());
		     }
	         return var_bidi;
		}
		else
			return var;
	}
	
	public void setSharedGlobalVariables(Hashtable globalVar)
	{
		shared_global_variables = globalVar;
	}

	/**
	 * Returns all the global variables defined.
	 * 
	 * @return set of global variables defined
	 */
	public Hashtable getSharedGlobalVariables()
	{
		return shared_global_variables;
	}

	/**
	 * Returns a global variable with given name.
	 * 
	 * @param name
	 *            of the global variable
	 */
	public IGlobalVariable getSharedGlobalVariable(String name)
	{
		return getSharedGlobalVariable(name, false);
	}

	/**
	 * Returns a specific global variable with given name.
	 * 
	 * @param name
	 *            of the global variable
	 * @param createIfNotExist
	 *            will create the global variable if it doesn't exist
	 */
	public IGlobalVariable getSharedGlobalVariable(String name,
			boolean createIfNotExist)
	{
		IGlobalVariable var = null;
		if (shared_global_variables != null
				&& shared_global_variables.containsKey(name))
			var = (IGlobalVariable) shared_global_variables.get(name);

		if (var == null && createIfNotExist)
		{
			if (shared_global_variables == null)
				shared_global_variables = new Hashtable();

			var = new GlobalVariable(name);
			// we only set this at run time or for display only.
			var.set("");
			shared_global_variables.put(name, var);
		}
		return var;
	}
	
	/**
	 * Returns a specific global variable with given name.
	 * 
	 * @param name
	 *            of the global variable
	 * @param createIfNotExist
	 *            will create the global variable if it doesn't exist
	 */
	public IGlobalVariable getSharedGlobalVariable(String name,
			boolean createIfNotExist,boolean bidiImplicit)
	{
		IGlobalVariable var = null;
		IGlobalVariable var_bidi = null;
		HostScreen hs = getHostScreen();
		if (shared_global_variables != null
				&& shared_global_variables.containsKey(name))
			var = (IGlobalVariable) shared_global_variables.get(name);

		if (var == null && createIfNotExist)
		{
			if (shared_global_variables == null)
				shared_global_variables = new Hashtable();

			var = new GlobalVariable(name);
			shared_global_variables.put(name, var);
		}

		// When no variable is found and none is created, var is null and is returned as is.
		if (var != null && hs !=null && hs.isBIDISession() && bidiImplicit)
		{
			// Return a copy whose values are converted from visual to logical order
			var_bidi = new GlobalVariable(name);
			var_bidi.set(var);
                          		     
		     int varIndexSize = var_bidi.getAll().size();
		     for (int i=0; i<varIndexSize; i++)
		     {
		    	 String strVisual = var_bidi.getString(i);
				 String strImplicit = hs.ConvertVisualToLogical(strVisual,
                                                                 true,
                                                                 true,
                                                                 hs.isSymmetricSwapping());
		    	 var_bidi.set(i,strImplicit.toString());
		     }
	         return var_bidi;
		}
		else
		 return var;
	}


	
	public void setScreenOrientation(String screenOrientation){
		this.screenOrientation = screenOrientation;
	}
	
	public String getScreenOrientation(){
		return this.screenOrientation;
	}
	
	public void setArabicOrientation(String Orientation){
		arabicOrientation = Orientation;
	}
	
	public String getArabicOrientation(){
		return arabicOrientation;
	}
	
	public void setAutoFldRev(String autoFldRev){
		this.autoFldRev = autoFldRev;
	}
	
	public String getAutoFldRev(){
		return this.autoFldRev;
	}
	
	public boolean hasScrRevButton(){
		return this.hasScrRevButton;
	}
	
	public void setScrRevButton(boolean hasScrRevButton){
		this.hasScrRevButton = hasScrRevButton;
	}
	
	public void setSessionNumber(String sessionNum)
	{
		session_number = sessionNum;
	}

	public String getSessionNumber()
	{
		return session_number;
	}

	public void setHostScreen(HostScreen presentation)
	{
		presentation_space = presentation;
	}

	public HostScreen getHostScreen()
	{
		return presentation_space;
	}

	public void setClassProperties(Hashtable render)
	{
		render_properties = render;
	}

	public Hashtable getClassProperties()
	{
		return render_properties;
	}

	public void setDefaultRendering(Hashtable defaultRendering)
	{
		this.defaultRendering = defaultRendering;
	}

	public Hashtable getDefaultRendering()
	{
		return defaultRendering;
	}

}
