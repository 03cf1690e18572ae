package com.ibm.hats.transform;

import com.ibm.hats.transform.components.PatternComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hsr.screen.HsrScreen;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * <p>This is a base rendering rules engine implementation
 */
public abstract class AbstractRenderingRulesEngine implements IRenderingRulesEngine {

	public static final String CLASS_NAME = "com.ibm.hats.transform.IRenderingRulesEngine";

    /**
     * Instance attribute.
     * Variable which holds the elements found.
     */
    protected HashSet elementsFound = new HashSet();

    /**
     * Constructor taking in a ruleset and a console state and processes.
     * @param ruleSet the rendering rule set to be applied.
     * @param hostScreen the host screen to be processed.
     * @param zone the zone to be processed.
     * @param contextAttributes ContextAttributes the ContextAttributes (state) where this rule set is running.
     */
    public AbstractRenderingRulesEngine(
        IRenderingRuleSet ruleSet,
        HsrScreen hostScreen,
        BlockScreenRegion zone,
        ContextAttributes contextAttributes) {
        // -1 means no screen ID, so found elements keep their own IDs.
        this(ruleSet, hostScreen, zone, contextAttributes, -1);
    }

    /**
     * Constructor taking in a ruleset and a console state and processes.
     * @param ruleSet the rendering rule set to be applied.
     * @param hostScreen the host screen to be processed.
     * @param zone the zone to be processed.
     * @param contextAttributes ContextAttributes the ContextAttributes (state) where this rule set is running.
     * @param screenId int the applicable screen ID
     */
    public AbstractRenderingRulesEngine(
        IRenderingRuleSet ruleSet,
        HsrScreen hostScreen,
        BlockScreenRegion zone,
        ContextAttributes contextAttributes,
        int screenId) {
        // Subclass constructors run only after this call returns, so their field initializers have
        // not run while processScreen executes; overrides reached from here must not rely on
        // subclass fields.
        processScreen(ruleSet, hostScreen, zone, contextAttributes, screenId);
    }

    /**
     * Method which processes the screen,
     * Will update the elementsFound set.
     */
    public void processScreen(
        IRenderingRuleSet ruleSet,
        HsrScreen hostScreen,
        BlockScreenRegion zone,
        ContextAttributes contextAttributes) {
        processScreen(ruleSet, hostScreen, zone, contextAttributes, -1);
    }

    /**
     * Method which processes the screen,
     * Will update the elementsFound set.
     */
    public void processScreen(
        IRenderingRuleSet ruleSet,
        HsrScreen hostScreen,
        BlockScreenRegion zone,
        ContextAttributes contextAttributes,
        int screenId) {
        if(ruleSet == null || hostScreen == null || zone == null)
            return;

        // A single consumable list is shared by every rule's component, so fields consumed by one
        // rule are visible to the rules after it within this pass.
        ConsumableFieldList cfl = new ConsumableFieldList(hostScreen, true, false);

        // Loop through each of the rules to be processed.
        Iterator i = ruleSet.iterator();
        // Stops early once every field in the list has been consumed, so rules later in the set
        // are never tried when earlier rules already claimed the whole screen. Rule order
        // therefore decides precedence.
        while (i.hasNext()
            && cfl.getConsumedCount() < cfl.size()) {
            IRenderingRule rr = (IRenderingRule) i.next();
            
            if(rr.isEnabled()) {
            
	            // Create the component
	            PatternComponent pc =
	                PatternComponent.newInstance(
	                    rr.getComponentClassName(),
	                    getClass().getClassLoader(),
	                    hostScreen,
	                    cfl);
	        
	            if(pc == null) {
	                continue;
	            }
	            
	            // Run the recognize.
	            ComponentElement[] cea = pc.recognize(zone, rr.getComponentSettings());
	            
	            if(cea == null || cea.length <= 0) {
	                continue;
	            }
	            
	            // Loop through the returned elements to find pattern match elements
	            for(int j = 0; j < cea.length; j++) {
	                // Double check that the component element is the right type
	                if(cea[j].type() == ComponentElement.type("com.ibm.hats.transform.elements.PatternMatchComponentElement")) {
	                	
	                	// -1 is the "no screen ID" value passed by the shorter overloads; in that
	                	// case the element keeps whatever screen ID it already had.
	                	if(screenId > -1)
	                		cea[j].setScreenId(screenId);
	                	
	                    // Add the rule and its pattern match element to the found set
	                    MatchingElement me =
	                        new MatchingElement(rr, (PatternMatchComponentElement) cea[j]);
	                    // Results accumulate across calls; processScreen never clears this set, so
	                    // a second call adds to the earlier matches.
	                    elementsFound.add(me);
	                }
	            }
            }
        }
    }

    /*
     * To be called prior to any model processing for the rendering rules.
     */
    public void preProcessHostTransformation(
        HsrScreen hs,
        Object ref,
        ContextAttributes contextAttributes,
        Hashtable settings,
        int screenId) {

        // Loop through the elements found
        Iterator i = elementsFound.iterator();
        while (i.hasNext()) {
            MatchingElement me = (MatchingElement) i.next();

            // Pull out the PatternMatchComponentElement (the object with the drawingRegion)
            PatternMatchComponentElement pmce = me.getPatternMatchComponentElement();
            
            // Only matches tagged with the requested screen ID are transformed; a match keeps its
            // earlier result arrays when the IDs differ.
            if(pmce.getScreenId() == screenId) {
	            // Find the rendering items from the rendering rule from the matching element
	            IRenderingRule rr = me.getRenderingRule();
	
	            RenderingItem[] riArray = getRenderingItemsFromRenderingRule(rr, ref);
	
	            // A null or empty item array leaves this matching element's result unset.
	            if(riArray != null && riArray.length > 0) {
	
	                // Create an array for the transformed component element arrays
	                ComponentElement[][] ceArrayArray = new ComponentElement[riArray.length][];
	
	                // Loop through the transform process for each of the rendering items
	                for(int j = 0; j < riArray.length; j++) {
	
	                    // Run the transform process for each of the rendering items
	                    if(riArray[j] != null) {
	                        // Each rendering item is cloned before its region and component are
	                        // set, so the item held by the rule is not altered by one match and
	                        // reused by the next.
	                        RenderingItem ri = (RenderingItem) riArray[j].clone();
	
	                        // Set the drawingRegion with the pattern match component element
	                        ri.setRegion(pmce.getDynamicRegion());
	
	                        // Create the transform component
	                        ri.createComponent(hs);
	
	                        // Initialize the component
	                        ri.init(hs, contextAttributes, settings);
	
	                        // Run the component
	                        ComponentElement[] ceArray = ri.runComponent();
	
	                        // Set the screen ID of the resulting component elements according to the component element that spawned this result
	                        if (ceArray.length > 0) {
	                            // Every produced element inherits the screen ID of the pattern
	                            // match that spawned it; null slots are skipped and stay null.
	                            for (int k = 0; k < ceArray.length; k++) {
	                            	if (ceArray[k] != null) {
	                            		ceArray[k].setScreenId(pmce.getScreenId());
	                            	}
	                            }
	                        }
	                        // Add the component element array to the component Element Array array
	                        ceArrayArray[j] = ceArray;
	                    }
	                }
	
	                // Save the array of arrays of component elements with the matching element
	                me.resultTransformComponentElementArrayArray = ceArrayArray;
	            }
	        }
        }
    }



    /**
     * Returns true if the current context attributes are set to perform rendering rules
     * @param contextAttributes the console state context
     * @return boolean whether rendering rules are to be applied
     */
    public static boolean getApplyRenderingRules(ContextAttributes contextAttributes) {
        // A null context counts as rules off rather than raising an error.
        if(contextAttributes == null)
            return false;

        return contextAttributes.isApplyRenderingRules();
    }

    /**
     * Returns the component to add in place of the matching element
     * @param ce ComponentElement the component element to be interrogated.
     * @return PatternMatchComponentElement a pattern match component element (if it exists).
     */
    public PatternMatchComponentElement getMatchingComponentElement(ComponentElement ce) {
        MatchingElement me = getMatchingElement(ce);

        if(me != null)
            return me.patternMatchComponentElement;

        return null;
    }

    /**
     * Returns the matching rendering rule to the passed component element
     * @param ce ComponentElement the component element to be interrogated.
     * @return IRenderingRule a matching rule (if it exists).
     */
    public IRenderingRule getMatchingRenderingRule(ComponentElement ce) {
        MatchingElement me = getMatchingElement(ce);

        if(me != null)
            return me.renderingRule;

        return null;
    }

    /**
     * Returns the found matching element that matches the passed component element
     * @param ce ComponentElement the component element to be interrogated.
     * @return MatchingElement a matching element (if it exists).
     */
    public MatchingElement getMatchingElement(ComponentElement ce) {
        if(elementsFound == null || ce == null)
            return null;

        Iterator i = elementsFound.iterator();
        while (i.hasNext()) {
            MatchingElement me = (MatchingElement) i.next();
            // Returns the first match in set iteration order; HashSet order is not defined, so if
            // several matches fit the same element, which one is returned is not fixed.
            if(ce.isMatch(me.patternMatchComponentElement.getMatchedElement()))
                return me;
        }

        // Not found
        return null;
    }

    /**
     * Convenience overload that unpacks the rule and pattern element from the matching element; me
     * must not be null.
     */
    public String processPatternMatchElement(
        MatchingElement me,
        ContextAttributes contextAttributes) {

        return processPatternMatchElement(me.renderingRule, me.patternMatchComponentElement, contextAttributes);
    }

    /**
     * Processes a matching element
     * @param rr IRenderingRule the matching rendering rule.
     * @param pmce PatternMatchComponentElement the matched pattern element.
     * @param contextAttributes the console state context.
     * @return String the processed representation.
     */
    public abstract String processPatternMatchElement(
        IRenderingRule rr,
        PatternMatchComponentElement pmce,
        ContextAttributes contextAttributes);
    
    /**
     * Returns the number of elements found
     * @return int the size of the found elements set.
     */
    public int getNumElementsFound() {
        return elementsFound.size();
    }

    /**
     *  Static method to call getMatchingElement on the engine in the ContextAttributes
     * @param ce ComponentElement the component element to be evaluated.
     * @param contextAttributes the console state context.
     * @return String the processed representation (if there is a matching rule).
     */
    public static String processMatchingElement(
        ComponentElement ce,
        ContextAttributes contextAttributes) {

        // When the context is null or rendering rules are turned off, no lookup is made and null
        // is returned.
        if(!getApplyRenderingRules(contextAttributes))
            return null;

        // This repeats the null check already done by getApplyRenderingRules; it is kept so the
        // engine lookup never runs on a null context.
        if(contextAttributes != null) {
            IRenderingRulesEngine rre = contextAttributes.getRenderingRulesEngine();
            if(rre != null) {
                MatchingElement me = rre.getMatchingElement(ce);
                if(me != null)
                    return rre.processPatternMatchElement(me, contextAttributes);
            }
        }

        return null;
    }

    /**
     *  Static method pass in a boolean to set the state of element processing
     * @param value boolean the applicable value.
     * @param contextAttributes the console state context.
     */
    public static void setApplyRenderingRules(boolean value, ContextAttributes contextAttributes) {
        // A null context is silently ignored.
        if(contextAttributes == null)
            return;

        contextAttributes.setApplyRenderingRules(value);
    }

    /**
     * Returns the items to render for a rule; preProcessHostTransformation handles a null or empty
     * array by skipping that match.
     */
    public abstract RenderingItem[] getRenderingItemsFromRenderingRule(
        IRenderingRule rr,
        Object context);

    /**
     * Static method which creates a new rendering rules engine using reflection.
     *
     * @param className the class name to be created.
     * @param classLoader the class loader to be used.
     * @param ruleSet the rule set
     * @param hostScreen the host screen
     * @param zone the screen region
     * @param contextAttributes the context attributes object
     * @return an initialized rendering rules engine, or null if it could not be created
     */
    public static IRenderingRulesEngine newInstance(
        String className,
        ClassLoader classLoader,
        IRenderingRuleSet ruleSet,
        HsrScreen hostScreen,
        BlockScreenRegion zone,
        ContextAttributes contextAttributes) {

        IRenderingRulesEngine rre = null;

        try {
            Class c = null;
            if(classLoader == null) {
                // Without a loader the class is resolved with Class.forName from the calling
                // class's loader.
                c = Class.forName(className);
            }
            else {
                c = classLoader.loadClass(className);
            }

            // The engine class must declare a public constructor with exactly these four parameter
            // types, in this order.
            Constructor cons =
	            c.getConstructor(
                    new Class[] {
                        IRenderingRuleSet.class,
                        HsrScreen.class,
                        BlockScreenRegion.class,
                        ContextAttributes.class });
            // Construction runs processScreen, so the returned engine already holds its matches.
            rre =
                (IRenderingRulesEngine) cons.newInstance(
                    new Object[] {
                        ruleSet,
                        hostScreen,
                        zone,
                        contextAttributes });
        } catch (Exception ex) {
        }

        // Any failure while loading the class, finding the constructor or running it is swallowed,
        // and null is returned; callers must handle null.
        return rre;
    }

    /**
     * Static method which creates a new rendering rules engine using reflection.
     *
     * @param className the class name to be created.
     * @param classLoader the class loader to be used.
     * @param ruleSet the rule set
     * @param hostScreen the host screen
     * @param zone the screen region
     * @param contextAttributes the context attributes object
     * @param screenId the screen ID
     * @return an initialized rendering rules engine, or null if it could not be created
     */
    public static IRenderingRulesEngine newInstance(
        String className,
        ClassLoader classLoader,
        IRenderingRuleSet ruleSet,
        HsrScreen hostScreen,
        BlockScreenRegion zone,
        ContextAttributes contextAttributes,
        int screenId) {

        IRenderingRulesEngine rre = null;

        try {
            Class c = null;
            if(classLoader == null) {
                c = Class.forName(className);
            }
            else {
                c = classLoader.loadClass(className);
            }

            // Here the public constructor must take the four objects followed by a primitive int,
            // in this order.
            Constructor cons =
                c.getConstructor(
                    new Class[] {
                        IRenderingRuleSet.class,
                        HsrScreen.class,
                        BlockScreenRegion.class,
                        ContextAttributes.class,
                        int.class});
            // The screen ID is boxed as an Integer, which reflection unwraps to the int parameter.
            rre =
                (IRenderingRulesEngine) cons.newInstance(
                    new Object[] {
                        ruleSet,
                        hostScreen,
                        zone,
                        contextAttributes,
                        new Integer(screenId)});
        } catch (Exception ex) {
        }

        // Returns null on any failure, just like the four-argument variant.
        return rre;
    }
    
}
