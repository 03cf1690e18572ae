package com.ibm.hsr.engine;

import com.ibm.hats.common.BasicRequestScreen;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.DefaultRenderingEngine;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wraps the HATS rendering classes for one ContextAttributes. Every render method throws until one
 * of the initializeHsrEngine overloads has run once, and a second initialization throws instead of
 * replacing state.
 */
public class HsrEngine {
    private boolean engineInitted;
    private ContextAttributes contextAttributes;

    private com.ibm.hats.transform.RenderingSet ruleCollection;

    private Hashtable settingsHT;

    private Logger hsrLogger;

    public HsrEngine (ContextAttributes hsrContext)  {
	this.engineInitted = false;
	this.contextAttributes = hsrContext;
	this.ruleCollection = null;
	this.settingsHT = null;
	try {
	    this.hsrLogger = 
		Logger.getLogger(this.getClass().getName());
	} catch (Exception e) {
	   //Continue without logging if the logger can't be created
	}
    }


    /**
     * Renders one component and widget pair over a region. Missing init or missing names throw;
     * any later failure, or finding no component elements, returns an empty string instead of
     * throwing.
     */
    public synchronized String  doComponentBasedRendering(HsrScreen screen, 
							  String componentClassName,
							  String widgetClassName,
							  BlockScreenRegion region,
							  Hashtable individualSettingsHT,
							  String individualTextReplacements_s)
	throws HsrEngineException {

	// Set the static ContextAttributes.anyLogging flag from the
	// current logger level.
	String dirText = null ;
	
	// The logging flag is static on ContextAttributes, so each call resets it for every engine in
	// the process. A logger with a null level (inherited) counts as no logging here.
	if (hsrLogger != null) {
	     contextAttributes.put ("hsrLogger", hsrLogger);

	    Level l = hsrLogger.getLevel();
	    if ((l != null) && (l != Level.OFF)) {
		ContextAttributes.anyLogging = true;
	    } else {
		ContextAttributes.anyLogging = false;
	    }
	} else {
	    ContextAttributes.anyLogging = false;
	}


	// The logging flag is set before this check so the throw still leaves it matching this
	// engine's logger.
	if (!engineInitted) {
	    throw new HsrEngineException("HsrEngine not initialized");
	}

	if ((screen == null) || (componentClassName == null) ||
	    (componentClassName.length() == 0) || 
	    (widgetClassName == null) ||
	    (widgetClassName.length() == 0)) {
	    throw new HsrEngineException("Missing required parameters for HsrEngine");
	}


	try {
	    // Tells the shared context this is component based rendering, as opposed to the rule based
	    // path, which sets it to true.
	    contextAttributes.setIsInDefaultRendering(false);  

	    // put property HashTable
	    contextAttributes.put ("classSettings", settingsHT);

	    // put the component and widget name for use
	    contextAttributes.put("componentClassName", componentClassName);
	    contextAttributes.put("widgetClassName", widgetClassName);

	    //check if we need bidi for component based rendering
	    HsrBidiServices bidiService = screen.getHsrBidiServices();
	    
	    // Bidi keys are only written when the screen is bidi. Values from an earlier bidi screen
	    // stay in the shared context for a later non-bidi one.
	    if((bidiService != null) && screen.isBidi()){
		contextAttributes.setHsrBidiServices(bidiService);
		contextAttributes.setRuntimeTextOrientation(new String((bidiService.isRTLScreen() ? "rtl" : "ltr")));	    
		
		// the screen orientation is also stored as "screen_orientation"
		
		if ( bidiService.isRTLScreen())
		    contextAttributes.put ("screen_orientation", new String("rtl"));
		else    
		    contextAttributes.put ("screen_orientation", new String("ltr"));  
		
		if ( bidiService.isSymmetricSwap())
		    contextAttributes.put ("symmetricSwapping", new Boolean ("true"));
		else    
		    contextAttributes.put ("symmetricSwapping", new Boolean ("false"));
		
		
		if ( bidiService.isNumericSwap())
		    contextAttributes.put ("numericSwapping", new Boolean("true"));
		else    
		    contextAttributes.put ("numericSwapping", new Boolean("false"));
	    
		    if (bidiService.getArabicOrientation() != null) 
		    contextAttributes.put ("arabicOrientation", bidiService.getArabicOrientation());
    
	    }
	    
	    // get the component and widget settings for this pass
	    // The data structure will be:
	    //
	    // {componentClass (string), componentProperties (Properties)}
	    // {widgetClass (string), widgetProperties (Properties)}

	    Properties ComponentProperties = new Properties();
	    // Start empty so combineProperties always has a non-null base even when settingsHT holds
	    // nothing for the class.
	    Properties WidgetProperties = new Properties();
	    Properties individualProperties = new Properties();
		     
	    if (settingsHT != null) {
		// combine component and associated widget settings
		// combineProperties will handle a null parameter
		ComponentProperties = 
		    CommonScreenFunctions.combineProperties
		    (ComponentProperties, 
		     (Properties) settingsHT.get(componentClassName));
		
		WidgetProperties = 
		    CommonScreenFunctions.combineProperties
		    (WidgetProperties, 
		     (Properties) settingsHT.get(widgetClassName));
		
		// Vertical bar and line graphs also take the horizontal bar graph settings, merged after
		// their own, so those keys win on duplicates.
		if (widgetClassName.equalsIgnoreCase("com.ibm.hats.transform.widgets.VerticalBarGraphWidget") ||
		    widgetClassName.equalsIgnoreCase("com.ibm.hats.transform.widgets.LineGraphWidget")) {
		    WidgetProperties = 
			CommonScreenFunctions.combineProperties
			(WidgetProperties, 
			 (Properties) settingsHT.get("com.ibm.hats.transform.widgets.HorizontalBarGraphWidget"));
		    
		}
	    }
	
	    // Check for individual settings to supersede exisiting
	    // values.  We will use the following rules:
	    //
	    // - if no settings supplied, use defaults
	    // - if settings supplied, overwrite existing component and widget
	    //   properties
	    //

	    if ((individualSettingsHT != null) 
		&& (! individualSettingsHT.isEmpty())) {

		// Individual settings are keyed by class name, like settingsHT; a null or empty entry
		// leaves the merged defaults unchanged.
		individualProperties = 
		    (Properties) individualSettingsHT.get(componentClassName);
	
		if ((individualProperties != null) 
		    && (! individualProperties.isEmpty())) {
		    
		    // combine supplied properties with existing properties
		    // individualProperties will overwrite any duplicates in
		    // ComponentProperties
		
		    ComponentProperties = 
			CommonScreenFunctions.combineProperties
			(ComponentProperties, individualProperties);
		}


		individualProperties = 
		    (Properties) individualSettingsHT.get(widgetClassName);
	
		if ((individualProperties != null) 
		    && (! individualProperties.isEmpty())) {
		    
		    // combine supplied properties with existing properties
		    // individualProperties will overwrite any duplicates in
		    // WidgetProperties
		
		    WidgetProperties = 
			CommonScreenFunctions.combineProperties
			(WidgetProperties, individualProperties);
		
		    // dirText is read only from the widget's individual settings, and only used later if
		    // text replacement runs.
		    dirText = individualProperties.getProperty("dirText") ;

		}

	    }

	    // A null region means the whole screen, 1-based; for a 24x80 screen that is rows 1 to 24,
	    // columns 1 to 80.
	    BlockScreenRegion rangeRegion = region;		
	    if (rangeRegion == null)
		{ 	    			
		    rangeRegion = new BlockScreenRegion( 1, 1, screen.getSizeRows(), screen.getSizeCols() );	
		}

	    com.ibm.hats.transform.elements.ComponentElement[] ce = BaseTransformationFunctions.doComponentRecognition(componentClassName,
									getClass().getClassLoader(),
                                                                        screen,
                                                                        rangeRegion,
                                                                        ComponentProperties,
                                                                        contextAttributes);
	    // If no-componentElements were found, we will skip the call to drawWidget().
	    if (ce != null)
	    {
            // Individual text replacements are added first, followed by
            // those from the context attributes.

                TextReplacementList tempList = new TextReplacementList();
                
                // Individual replacements go into the list before the context ones, so the engine
                // sees them first.
                if (individualTextReplacements_s != null)
                 {
                     TextReplacementList individualTextReplacements = new TextReplacementList(individualTextReplacements_s);
                     if (individualTextReplacements != null)
                     {
                         tempList.addAll(individualTextReplacements);
                     }
                 }
                 TextReplacementList contextTextReplacements = contextAttributes.getTextReplacements();
                 if (contextTextReplacements != null)
                 {
                     tempList.addAll(contextTextReplacements);
                 }
    
                // Replacement runs only when the context enables it and at least one replacement
                // exists.
                if (contextAttributes.isApplyTextReplacement() && (tempList != null) && (tempList.size() > 0))
                {
                    String tr_engine = (String)contextAttributes.get("textReplacementEngineClass");
                    if( tr_engine != null ) {
                        // Writes into the shared settings table, so the engine class name persists
                        // for later calls and for rule based rendering.
                        settingsHT.put("textReplacementEngineClass", tr_engine);
                    }

                    if( dirText != null ) {
			// Any dirText value other than "1", case aside, is stored as "0".
			if( dirText.equalsIgnoreCase("1") )
			{
			    contextAttributes.put("dirText", "1");
			}
			else 
			{
			    contextAttributes.put("dirText", "0");
			}
		    }

                    TextReplacementEngine textReplacementEngine = TextReplacementEngine.newInstance(tr_engine,null, tempList);
					// Replacement edits the component elements in place before the widget draws
					// them.
					textReplacementEngine.processComponentElements(ce,contextAttributes);
                }

                return BaseTransformationFunctions.drawWidget(widgetClassName,
                                                              getClass().getClassLoader(),
                                                              ce,
                                                              WidgetProperties,
                                                              contextAttributes);
            }
	    else
		{
		    if (ContextAttributes.anyLogging) {
			try {
			    this.hsrLogger.logp(Level.WARNING, 
						this.getClass().getName(), 
						"doComponentBasedRendering", 
						"Warning: no component elements were created");
			} catch (Exception e) {
			}
		    }
		}
        } catch (Exception e) {
	    // Catch all - no matter what happens, return an
	    // empty string
	    if (ContextAttributes.anyLogging) {
		try {
		    this.hsrLogger.logp(Level.WARNING, 
					this.getClass().getName(), 
					"doComponentBasedRendering", 
					"Warning: exception thrown - " + 
					e.toString());
		} catch (Exception e1) {
		}
	    }
	    
        }

	// Reached on any caught exception or when recognition returned null.
	return "";
    }

	
    /**
     * Renders the whole region with a rule set. Rules come from rs if non-empty, else the engine's
     * rules, else the built-in defaults.
     */
    public synchronized String  doRuleBasedRendering (HsrScreen currentScreen, 
						      RenderingSet rs,
						      Hashtable individualSettings,
						      BlockScreenRegion region

)
	throws HsrEngineException {


	// Throw exceptions if engine not properly initialized
	if (!engineInitted) {
	    throw new HsrEngineException ("HsrEngine not initialized");
	}

	// Checked before the null screen check, so an engine whose rules were set to null fails here
	// even with valid arguments.
	if (ruleCollection == null) {
	    throw new HsrEngineException ("HsrEngine has no rules set");
	}

	if (currentScreen == null) {
	    throw new HsrEngineException ("Missing required parameters for HsrEngine");
	}
	    
	// Set the static ContextAttributes.anyLogging flag from the
	// current logger level.

	if (hsrLogger != null) {
	     contextAttributes.put ("hsrLogger", hsrLogger);
	    Level l = hsrLogger.getLevel();
	    if ((l != null) && (l != Level.OFF)) {
		ContextAttributes.anyLogging = true;
	    } else {
		ContextAttributes.anyLogging = false;
	    }
	} else {
	    ContextAttributes.anyLogging = false;
	}

	try {
	    // Marks the shared context as in default rendering; the component path clears this flag.
	    contextAttributes.setIsInDefaultRendering(true);  

	    // put property HashTable
	    contextAttributes.put ("classSettings", settingsHT);	    

		

		// check if we need bidi
		HsrBidiServices bidiService = currentScreen.getHsrBidiServices();

		if((bidiService != null) && currentScreen.isBidi()){
			contextAttributes.setHsrBidiServices(bidiService);		   
    		contextAttributes.setRuntimeTextOrientation(new String((bidiService.isRTLScreen() ? "rtl" : "ltr")));	    
			
			// the screen orientation is also stored as "screen_orientation"
            
	    		if ( bidiService.isRTLScreen())
            					contextAttributes.put ("screen_orientation", new String("rtl"));
	    		else    
								contextAttributes.put ("screen_orientation", new String("ltr"));  

	    		if ( bidiService.isSymmetricSwap())
								contextAttributes.put ("symmetricSwapping", new Boolean ("true"));
	    		else    
								contextAttributes.put ("symmetricSwapping", new Boolean ("false"));
            

	    		if ( bidiService.isNumericSwap())
								contextAttributes.put ("numericSwapping", new Boolean ("true"));
	    		else    
								contextAttributes.put ("numericSwapping", new Boolean ("false"));
           
				if (bidiService.getArabicOrientation() != null) 
								contextAttributes.put ("arabicOrientation", bidiService.getArabicOrientation());

		}
	    
	    RenderingSet myRs;
  
	    // RenderingSet passed in via parameter
	    if ( (rs != null) && (!rs.isEmpty()))
	    {
	    	myRs = rs;
	    }
	    else //check if instance variable is set
	    {
	    	if ((ruleCollection != null) && (!ruleCollection.isEmpty()))
	    	{
	    		myRs = ruleCollection;
	    	}
	    	else
	    	{
				// Replaces the engine's stored rules with the defaults as a side effect.
				myRs = getDefaultRuleSet();
				if (ContextAttributes.anyLogging)
				{
					try {
						hsrLogger.logp(Level.WARNING, 
										this.getClass().getName(), 
										"doRuleBasedRendering", 
										"Error getting rules, using HsrEngine default rules");
					} catch (Exception e) {
					}
				}
				
	    	}
	    		    			    	
	    }	
	    
	    // Property HashTable Management
	    //   Take the individual hashtable and merge it into existing one
	    //   - if empty use HsrEngine settings
	    //   - if not empty use both and cover dups with individual settings
	    //
	    // we will use a copy of the settings table to pass on
	    // in order to avoid corruption of the baseline settings
	    // by upper layer processing.
	    
	    Hashtable newSettingsHT = new Hashtable();
	    // Copies into a new table so later steps do not change the stored settings; a null
	    // settingsHT throws here and gives an empty result.
	    newSettingsHT.putAll(settingsHT);
	    
	    if ((individualSettings != null) && (! individualSettings.isEmpty())) {

		// Individual entries replace whole class entries by key. Properties are not merged per key
		// as in the component path.
		newSettingsHT.putAll(individualSettings);
	    }

	    // Falls back to the stored table when both sources were empty.
	    if ((newSettingsHT == null) || (newSettingsHT.isEmpty())) { // sanity check
		newSettingsHT = this.settingsHT;
	    }


	    // Start processing		
		BlockScreenRegion rangeRegion = region;		
		if (rangeRegion == null)
		{ 	    			
			rangeRegion = new BlockScreenRegion( 1, 1, currentScreen.getSizeRows(), currentScreen.getSizeCols() );	
		}

	    // Whether rules are applied comes from the context, not from which rule set was chosen.
	    boolean apply_rule = contextAttributes.isApplyRenderingRules(); 

	    DefaultRenderingEngine transformEngine = new DefaultRenderingEngine (myRs,
										 currentScreen, 
										 rangeRegion,
										 apply_rule,
										 contextAttributes, 
										 newSettingsHT);

	    // call the main transformation routine
	    String outputHTML = transformEngine.renderHTML();
	    return outputHTML;


	} catch (Exception e) {

	    // catch-all for uncaught exceptions

	    if (ContextAttributes.anyLogging) {
		try {
		    this.hsrLogger.throwing(this.getClass().getName(),
					    "doRuleBasedRendering", e);
		} catch (Exception e1) {
		}
	    }
	    // Every failure, including one from the default rule lookup, comes back as an empty
	    // string.
	    return ""; // return an empty string
	}
    }
 
    /**
     * Returns false, and prints to stdout, when there is no logger or setting the level fails.
     */
    public boolean enableLogging (Level logLevel) {

	boolean rc = true;

	try {
	    if (hsrLogger != null)
	    {	
	        this.hsrLogger.setLevel(logLevel);
                rc = true;
		return true ;		
  
            }
            else
            {
                rc = false ;
                System.out.println ("HSR logger is null, enablement failed.");
            }
	} 
	catch (Exception e) 
	{
	    rc = false;
	    System.out.println ("Error: logging enablement failed: " + e.getMessage() );
    }
	return rc ;
	

}
// ==========================================================
// - Helper methods to set up default rules and settings 
// ==========================================================

    private com.ibm.hats.transform.RenderingSet getDefaultRuleSet() 
	throws HsrEngineException {
		
	try {
	    // Also stores the result in ruleCollection, so callers that assign it again change
	    // nothing.
	    ruleCollection = DefaultRuleSet.initDefaultRuleSet();
	}
	catch (Exception e)
	{
	    // Only the message is kept; the original cause is dropped.
	    throw new HsrEngineException (e.getMessage());
	}

	return ruleCollection;
    }


    // Load the built-in settings; any failure is rethrown
    // as an HsrEngineException.

    private Hashtable getDefaultSettings() 
	throws HsrEngineException {		
	try
	{	    
	    // Also stores the result in settingsHT.
	    settingsHT = DefaultSettings.initDefaultSettings();
	}
	 catch (Exception e)
	{
	    throw new HsrEngineException (e.getMessage());
	}
	
	return settingsHT;
		
    }

    
/******************************************************
 * get the private instance variable for class level
 * logger.  Can be used by the user to show or change
 * the current log level.
 *****************************************************/
    public Logger getLogger() {

	return hsrLogger;

    }


 
// ==========================================================
// - Initialization methods to set up the Engine
// ==========================================================
    
/***************************************************************
 * initialize the HsrEngine with default Transformation 
 * Rules and default Rendering Properties Settings
 **************************************************************/

    public boolean initializeHsrEngine()  
	throws HsrEngineException {

	// Do not allow re-initialization
	if (engineInitted) {
	    // Checked before the context checks, so re-initialization throws even if the context has
	    // become empty.
	    throw new HsrEngineException ("HsrEngine already initialized");
	}

	// Check for null or empty context
	if (this.contextAttributes == null) {
	    // Before any render call, the static flag may still reflect another engine's logger.
	    if (ContextAttributes.anyLogging) {
		try {
		    this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Cannot initialize HsrEngine due to null ContextAttributes");
		} catch (Exception e) {
		}
	    }
	    // A null or empty context returns false and leaves the engine uninitialized, so it may be
	    // tried again.
	    return false;
	}

	if (contextAttributes.isEmpty()) {
	    if (ContextAttributes.anyLogging) {
		try {
		    this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Cannot initialize HsrEngine due to empty ContextAttributes");
		} catch (Exception e) {
		}
	    }
	    return false;
	}

	// Either load may throw HsrEngineException, which leaves engineInitted false.
	ruleCollection = this.getDefaultRuleSet();
	settingsHT = this.getDefaultSettings();

	// set the flag that the engine is ready for use
	engineInitted = true;

	return true; 
    }


    /***************************************************************
     * initialize the HsrEngine, with default transformation rules
     * and application supplied Properties settings.
     * If the settings collection is null or empty, we will
     * use the default settings.
     **************************************************************/

    public boolean initializeHsrEngine(Hashtable settingsCollection)
	throws HsrEngineException {

	// Do not allow re-initialization
	if (engineInitted) {
	    throw new HsrEngineException ("HsrEngine already initialized");
	}

	// Check for null or empty context
	if (this.contextAttributes == null) {
	    if (ContextAttributes.anyLogging) {
		try {
		    this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Cannot initialize HsrEngine due to null ContextAttributes");
		} catch (Exception e) {
		}
	    }
	    return false;
	}

	if (contextAttributes.isEmpty()) {
	    if (ContextAttributes.anyLogging) {
		try {
		    this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Cannot initialize HsrEngine due to empty ContextAttributes");
		} catch (Exception e) {
		}
	    }
	    return false;
	}

	ruleCollection = this.getDefaultRuleSet();

	// If settings passed, validate and use them


	if (settingsCollection != null) {

	    if ( !settingsCollection.isEmpty() ) {
			// The caller's table is used as is, without a copy, so changes made to it later are
			// seen here.
			settingsHT = settingsCollection;
			
	    } else {

		if (ContextAttributes.anyLogging) {
		    try {
			this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Using built-in settings because settingsCollection is empty");
		    } catch (Exception e) {
		    }
		}
		settingsHT = this.getDefaultSettings();
	    }
	} else {
	    if (ContextAttributes.anyLogging) {
		try {
		    this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Using built-in settings because settingsCollection is null");
		} catch (Exception e) {
		}
	    }
	    // there wasn't an input collection, use the default
	    settingsHT = this.getDefaultSettings();
		
	}

	// set the flag that the engine is ready for use
	engineInitted = true;

	return true; 
    }

    /***************************************************************
     * initialize the HsrEngine, with application supplied
     * transformation rules and default Properties settings.
     * If the rule set is null or empty, we will
     * use the default rules.
     **************************************************************/
    public boolean initializeHsrEngine(RenderingSet ruleSet) throws HsrEngineException {

	// Do not allow re-initialization
	if (engineInitted) {
	    throw new HsrEngineException ("HsrEngine already initialized");
	}

	// Check for null or empty context
	if (this.contextAttributes == null) {
	    if (ContextAttributes.anyLogging) {
		try {
		    this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Cannot initialize HsrEngine due to null ContextAttributes");
		} catch (Exception e) {
		}
	    }
	    return false;
	}

	if (contextAttributes.isEmpty()) {
	    if (ContextAttributes.anyLogging) {
		try {
		    this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Cannot initialize HsrEngine due to empty ContextAttributes");
		} catch (Exception e) {
		}
	    }
	    return false;
	}
	

	if (ruleSet != null) {
	    if (!ruleSet.isEmpty()) {
		// The caller's rule set is used as is, without a copy.
		this.ruleCollection = ruleSet; 
	    } else {
		// Use default because an empty collection was passed in
		if (ContextAttributes.anyLogging) {
		    try {
			this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Using built-in rules because ruleSet is empty");
		    } catch (Exception e) {
		    }
		}
		this.ruleCollection = this.getDefaultRuleSet();
	    }
	} else {
	    if (ContextAttributes.anyLogging) {
		try {
		    this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Using built-in rules because ruleSet is null");
		} catch (Exception e) {
		}
	    }
	    this.ruleCollection = this.getDefaultRuleSet();
	}

	settingsHT = this.getDefaultSettings();

	// set the flag that the engine is ready for use
	engineInitted = true;

	return true; 
    }
    
    /***************************************************************
     * initialize the HsrEngine, with application supplied
     * transformation rules and Properties settings.
     * If either is null or empty, we will use the
     * corresponding default.
     **************************************************************/
    public boolean initializeHsrEngine(RenderingSet ruleSet, Hashtable settingsCollection)
	throws HsrEngineException {

	// Do not allow re-initialization
	if (engineInitted) {
	    throw new HsrEngineException ("HsrEngine already initialized");
	}

	// Check for null or empty context
	if (this.contextAttributes == null) {
	    if (ContextAttributes.anyLogging) {
		try {
		    this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Cannot initialize HsrEngine due to null ContextAttributes");
		} catch (Exception e) {
		}
	    }
	    return false;
	}

	if (contextAttributes.isEmpty()) {
	    if (ContextAttributes.anyLogging) {
		try {
		    this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Cannot initialize HsrEngine due to empty ContextAttributes");
		} catch (Exception e) {
		}
	    }
	    return false;
	}
	

	if (ruleSet != null) {
	    if (!ruleSet.isEmpty()) {
		this.ruleCollection = ruleSet; 
	    } else {
		// Use default because an empty collection was passed in
		if (ContextAttributes.anyLogging) {
		    try {
			this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Using built-in rules because ruleSet is empty");
		    } catch (Exception e) {
		    }
		}
		this.ruleCollection = this.getDefaultRuleSet();
	    }
	} else {
	    if (ContextAttributes.anyLogging) {
		try {
		    this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Using built-in rules because ruleSet is null");
		} catch (Exception e) {
		}
	    }
	    this.ruleCollection = this.getDefaultRuleSet();
	}

	// If settings passed, validate and use them

	if (settingsCollection != null) {

	    if ( settingsCollection.isEmpty() ) {

		if (ContextAttributes.anyLogging) {
		    try {
			this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Using built-in settings because settingsCollection is empty");
		    } catch (Exception e) {
		    }
		}
		settingsHT = this.getDefaultSettings();
	    } else {
		settingsHT = settingsCollection;
	    }
	} else {
	    if (ContextAttributes.anyLogging) {
		try {
		    this.hsrLogger.logp(Level.WARNING, this.getClass().getName(), "initializeHsrEngine", "Using built-in settings because settingCollection is null");
		} catch (Exception e) {
		}
	    }
	    // there wasn't an input collection, use the default
	    settingsHT = this.getDefaultSettings();
	}

	// set the flag that the engine is ready for use
	engineInitted = true;

	return true; 
    }


    /***************************************************************
     * get the status of the HsrEngine (has it been initialized)
     **************************************************************/
    public boolean isInitialized() {
	return engineInitted;
    }
    

    /**
     * Wraps the update map in a request screen; no engine state is read or changed.
     */
    public BasicRequestScreen interpretRenderingUpdates(Map renderingUpdates )
    {
	BasicRequestScreen resultScreen = null ;
	
	resultScreen = new BasicRequestScreen(renderingUpdates);
	return resultScreen ;
    }

	
/***************************************************************
 * reset the HsrEngine with default transformation rules
 * and default Rendering Properties Settings.
 * If the HsrEngine has not been initialized yet, it is
 * initialized instead.
 **************************************************************/

    public boolean resetHsrEngine()  
	throws HsrEngineException {

	// make sure the engine has been initialized
	if (!this.isInitialized()) {
	    
	    try
	    {
		// Init failures are logged and give false instead of being thrown.
		this.initializeHsrEngine();
	    }
	    catch (HsrEngineException e)
	    {
		if (ContextAttributes.anyLogging) {
		    try {
			this.hsrLogger.throwing(this.getClass().getName(),
						"resetHsrEngine", e);
		    } catch (Exception e1) {
		    }
		}
		
		return false;
		
	    }
	} else {
	    // Both resets swallow their own failures, so this branch always returns true.
	    this.resetHsrRules();
	    this.resetHsrSettings();
        }

	return true; 
    }


/***************************************************************
 * reset the HsrEngine to default transformation rules
 * The HsrEngine should have been previously initialized.
 **************************************************************/

    public void resetHsrRules() {

	    try
	    {
		// A failed load is only logged; the previous rules may remain.
		this.ruleCollection = this.getDefaultRuleSet();
	    }
	    catch (Exception e)
	    {
		if (ContextAttributes.anyLogging) {
		    try {
			this.hsrLogger.throwing(this.getClass().getName(),
						"resetHsrRules", e);
		    } catch (Exception e1) {
		    }
		}
		
	    }
    }

/***************************************************************
 * reset the HsrEngine with default Rendering Properties Settings
 * The HsrEngine should have been previously initialized.
 **************************************************************/

    public void resetHsrSettings() {

	    try
	    {
		// A failed load is only logged; the previous settings may remain.
		this.settingsHT = this.getDefaultSettings();
	    }
	    catch (Exception e)
	    {
		if (ContextAttributes.anyLogging) {
		    try {
			this.hsrLogger.throwing(this.getClass().getName(),
						"resetHsrSettings", e);
		    } catch (Exception e1) {
		    }
		}
		
	    }
    }


    /**
     * A null logger turns logging off on the next render call.
     */
    public void setLogger(Logger logger) {
	// this will force the logger to be the same object used
	// by the application
	this.hsrLogger = logger;
    }	

    /***************************************************************
     * set the HsrEngine with input Transformation Rules
     **************************************************************/
    public void setHsrRules(RenderingSet ruleSet) {
        // No check here; a null set makes doRuleBasedRendering throw, and an empty one makes it
        // load the defaults.
        this.ruleCollection = ruleSet;
    }

    /***************************************************************
     * set the HsrEngine with input Rendering Properties Settings
     **************************************************************/
    public void setHsrSettings(Hashtable settings) {
        // No check here; a null table makes rule based rendering return an empty string.
        this.settingsHT = settings;
    }

}
