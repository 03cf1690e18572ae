package com.ibm.hats.common;

import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.WebContextAttributeBuilder;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.util.HatsMsgs;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

/**
 * Common functionality for all components.
 *
 */
public class AbstractHATSComponentTag extends HatsBaseTag implements ComponentTagConstants
{
    private static final String Copyright = "© Copyright IBM Corp. 2007, 2011.";
    
    protected HttpSession session;
    protected HttpServletRequest request;
    protected HttpServletResponse response;
    protected JspWriter out;

    public static Hashtable componentAliases = new Hashtable();
    private String type = "";
    private int row = 1;
    private int col = 1;
    /**
     * An end row or column of -1 is the unset default handed to BlockScreenRegion.
     */
    private int erow = -1;
    private int ecol = -1;
    private String componentSettings = "";
    private String textReplacement = "";
    private boolean applyTextReplacement = true;
    private String componentIdentifier = null;
    
    /**
     * Stays -1 until setupComponentTagPageCounter runs.
     */
    private int pagecomponenttagcounter = -1;
    public static final String PAGECOMPONENTTAGCOUNTER = "PAGECOMPONENTTAGCOUNTER";

	/**
	 * Only &gt; and &lt; are decoded here. &amp; is handled separately by
	 * correctForNodalAlterationOfSettings.
	 */
	private static final String HTML_ENTITIES_CONVERSION[][] = { { "&gt;", ">" },	// Render '>'
            													 { "&lt;", "<" }	// Render '<'
												   		       };

    Locale clientLocale;
    final String MSG_COMPONENT = "runtime";
    HatsMsgs msg;
	
    // Undoes &amp; escaping that was applied to the settings string
    protected static final String correctForNodalAlterationOfSettings(String src)
    {
        if (src == null) return src;
        // Strings shorter than "&amp;" cannot contain it and are returned unchanged.
        if (src.length() < 5) return src;
        StringBuffer sb = new StringBuffer(src);
        // The search runs on the reversed text for ";pma&". Deleting 4 characters from each match
        // keeps the '&', so "a&amp;amp;" becomes "a&".
        sb.reverse();
        // The search restarts at the same index, so chains of nested escapes collapse one level
        // per pass until no match is left.
        for (int i = sb.indexOf(";pma&"); i > -1; i = sb.indexOf(";pma&", i))
        {
            sb.delete(i, i + 4); // turn &amp; back into &
        }
        sb.reverse();
        return sb.toString();
    }

	/**
	 * Converts occurrences of HTML entities back to standard characters.
	 * This is meant to allow conversion of characters that are merely HTML
	 * related and aid in the construction of the form.
	 * 
	 * For example: the string of which '&gt;' will become '>'.
	 */
	public static final String convertHtmlEntities(String content)
	{
		if (content == null)
			return content;
		
		String str = content;
		for (int i = 0; i < HTML_ENTITIES_CONVERSION.length; i++)
		{
			str = CommonFunctions.replaceString(str, HTML_ENTITIES_CONVERSION[i][0], HTML_ENTITIES_CONVERSION[i][1]);
		}
		
		return str;
	}
	
    /**
     * Setter for componentSettings.
     * @param componentSettings
     */
    public void setComponentSettings(String componentSettings)
    {
    	// Entities are decoded before &amp; is undone. Reversing the order would turn "&amp;gt;"
    	// into ">" instead of "&gt;".
    	String tempComponentSettings = convertHtmlEntities(componentSettings);
    	this.componentSettings = correctForNodalAlterationOfSettings(tempComponentSettings);
    }

    /**
     * Getter for componentSettings..
     * @return componentSettings
     */
    public String getComponentSettings()
    {
        return componentSettings;
    }

    /**
     * Getter for the starting row.
     * @return row
     */
    public int getRow()
    {
        return row;
    }
    /**
     * Getter for col.
     * @return col
     */
    public int getCol()
    {
        return col;
    }
    /**
     * Getter for erow.
     * @return erow
     */
    public int getErow()
    {
        return erow;
    }
    /**
     * Getter for ecol.
     * @return ecol
     */
    public int getEcol()
    {
        return ecol;
    }
    
    /**
     * Getter for type.
     * @return type
     */
    public String getType()
    {
        return type;
    }

    /**
     * Setter for row.
     * @param row
     */
    public void setRow(int row)
    {
        this.row = row;
    }
    /**
     * Setter for col.
     * @param col
     */
    public void setCol(int col)
    {
        this.col = col;
    }
    /**
     * Setter for erow.
     * @param erow
     */
    public void setErow(int erow)
    {
        this.erow = erow;
    }
    /**
     * Setter for ecol.
     * @param ecol
     */
    public void setEcol(int ecol)
    {
        this.ecol = ecol;
    }
    /**
     * Setter for type.
     * @param type
     */
    public void setType(String type)
    {
        this.type = type;
    }
    /**
     * getTextReplacement
     * @return
     */
    public String getTextReplacement()
    {
        return textReplacement;
    }

    /**
     * setTextReplacement
     * @param string
     */
    public void setTextReplacement(String string)
    {
        textReplacement = string;
    }

    /**
     * getApplyTextReplacement
     * @return
     */
    public boolean getApplyTextReplacement()
    {
        return applyTextReplacement;
    }

    /**
     * setApplyTextReplacement
     * @param b
     */
    public void setApplyTextReplacement(boolean b)
    {
        applyTextReplacement = b;
    }

    /**
     * getComponentIdentifier
     * @return
     */
    public String getComponentIdentifier()
    {
        return componentIdentifier;
    }

    /**
     * setComponentIdentifier
     * @param componentIdentifier
     */
    public void setComponentIdentifier(String componentIdentifier)
    {
        this.componentIdentifier = componentIdentifier;
    }

    /**
     * Helper method that builds the ContextAttributes used for component rendering.
     * 
     * @param tInfo TransformInfo retrieved from the tag's request.
     * @return WebContextAttributes
     */
    protected ContextAttributes createContextAttributes(TransformInfo tInfo)
    {
        WebContextAttributeBuilder wcBuilder = new WebContextAttributeBuilder(this.request, this.response);
        ContextAttributes contextAttributes = wcBuilder.buildContextAttributes();
        if (contextAttributes == null)
        {
            contextAttributes = new WebContextAttributes();
        }
        
        
        boolean isDynamicMultiScreen = false;
        // The screen counts as a dynamic combination only when a combined screen exists for this
        // identifier and dynamic combined screens are on.
        if (componentIdentifier != null)
        {
            ScreenAggregate sa = tInfo.getCombinedScreen(componentIdentifier);
            if (sa != null)
            {
                isDynamicMultiScreen = tInfo.isUseDynamicCombinedScreens();
            }
        }
        
        contextAttributes.put("globalVariables", tInfo.getGlobalVariables());
        contextAttributes.put("sharedGlobalVariables", tInfo.getSharedGlobalVariables());
        contextAttributes.put("pageContext", pageContext);
        contextAttributes.put("formID", formID);
        contextAttributes.put("classSettings", tInfo.getClassProperties());
        contextAttributes.put("componentClassName", type);
        contextAttributes.put("inScreenCombination", Boolean.valueOf(isDynamicMultiScreen));
        
        
        
        return contextAttributes;
    }

    /**
     * Resolves the array of ComponentElements by either
     * retrieving the component from a combined screen or by performing component recognition.
     * 
     * @param tInfo TransformInfo
     * @param bsr BlockScreenRegion
     * @param componentIdentifier String
     * @param type String
     * @param classloader ClassLoader
     * @param componentSettings Properties
     * @param contextAttributes ContextAttributes 
     * @return ComponentElement[]
     */
    protected ComponentElement[] resolveComponentElement(TransformInfo tInfo, BlockScreenRegion bsr, String componentIdentifier,
                                                         String type, ClassLoader classloader, Properties componentSettings,
                                                         ContextAttributes contextAttributes)
    {
        HostScreen hostScreen = tInfo.getHostScreen();
        
        ComponentElement[] cea = null;
        // With no identifier, recognition runs on the current screen with the caller's class
        // loader.
        if (cea == null && componentIdentifier == null)
        {
            cea = TransformationFunctions.doComponentRecognition(type, classloader, hostScreen, bsr, componentSettings, contextAttributes);
        }
        else
        {
            try
            {
                // See if we are sharing code with a different screen
                ScreenAggregate sa = tInfo.getCombinedScreen(componentIdentifier);
                if (sa != null)
                {
                    cea = sa.getCombinedElements();
                    // Get the rendering rules engine from the Source Screen
                    IRenderingRulesEngine rre = sa.getRenderingRulesEngine();
                    if (rre != null)
                    {
                        contextAttributes.setRenderingRulesEngine(rre);
                    }                            
                    // Elements taken from a combined screen are always marked as in a combination,
                    // overriding the flag set in createContextAttributes.
                    contextAttributes.put("inScreenCombination", Boolean.TRUE);
                    contextAttributes.put("combineScreenIdentifier", componentIdentifier);
                }
            }
            catch (java.lang.Throwable t)
            {
                t.printStackTrace();
                cea = null;
            }
            
        }
        // If the combined-screen lookup fails or throws, recognition runs on the current screen
        // with this tag's own class loader.
        if (cea == null && componentIdentifier != null)
        {
            //something's gone wrong, try to do component recognition on the current Screen
            cea = TransformationFunctions.doComponentRecognition(type, this.getClass().getClassLoader(), hostScreen, bsr, componentSettings, contextAttributes);
        }
        return cea;
    }
    
    /**
     * Helper method to process all text replacements that have been defined for the
     * provide ComponentElements.
     * 
     * @param cea ComponentElement[]
     * @param applyTextReplacement boolean
     * @param textReplacements TextReplacementList
     * @param textReplacement String
     * @param transformSettings Properties
     * @param contextAttributes ContextAttributes
     * @return TextReplacementList
     */
    protected TextReplacementList processAllTextReplacementList(
        ComponentElement[] cea,
        boolean applyTextReplacement,
        TextReplacementList textReplacements,
        String textReplacement,
        Properties transformSettings,
        ContextAttributes contextAttributes)
    {
        TextReplacementList allTextReplacements = null;
        if (cea != null && cea.length > 0 )
        {
            TextReplacementEngine tre = null;

            if (applyTextReplacement)
            {
                // Replacement runs only when the session list is non-empty or the tag string is
                // not blank. Tag-level entries are added before session-level ones.
                if ((textReplacements != null && textReplacements.size() > 0)
                    || (textReplacement != null && (!textReplacement.trim().equals(""))))
                {
                    allTextReplacements = new TextReplacementList();
                    if (textReplacement != null)
                    {
                        TextReplacementList componentTextReplacements =
                            new TextReplacementList(textReplacement);
                        allTextReplacements.addAll(componentTextReplacements);
                    }
                    if (textReplacements != null)
                    {
                        allTextReplacements.addAll(textReplacements);
                    }
                    String treClassName = null;
                    if (transformSettings != null)
                    {
                        treClassName =
                            transformSettings.getProperty(
                                "textReplacementEngineClass");                        
                    }
                    tre =
                        TextReplacementEngine.newInstance(
                            treClassName,
                            null,
                            allTextReplacements);
                }
                // tre is non-null whenever this is true, since the list is only created alongside
                // the engine.
                if (allTextReplacements != null && allTextReplacements.size() > 0 )
                {
                    tre.processComponentElements(cea, contextAttributes);
                }
            }
        }
        // Returns null when nothing was applied.
        return allTextReplacements;
    }

    /**
     * Creates the ComponentElement[] for this tag
     * and performs text replacement.
     * 
     * @return ComponentElement []
     */
    protected ComponentElement[] createComponentElements()
    {
        this.out = this.pageContext.getOut();
        this.session = this.pageContext.getSession();
        this.request =
            (HttpServletRequest) this.pageContext.getRequest();
        this.response =
            (HttpServletResponse) this.pageContext.getResponse();

        TransformInfo tInfo =
            (TransformInfo) request.getAttribute("TransformInfo");
        // These calls discard their results. tInfo is assumed non-null; a missing TransformInfo
        // attribute throws here, before the try block.
        tInfo.getSessionNumber();
        TextReplacementList textReplacements = tInfo.getTextReplacement();
        tInfo.getGlobalVariables();
        // The first call takes the default message locale and caches it for later calls on this
        // tag.
        if (clientLocale == null)
        {
            msg = new HatsMsgs(MSG_COMPONENT);

            clientLocale = msg.getLocale();
        }
        else
        {
           msg = new HatsMsgs(MSG_COMPONENT,clientLocale);
        }

        // A combined screen's component type overrides the tag's type before the settings are
        // resolved.
        if (getComponentIdentifier() != null)
        {
            ScreenAggregate sa = tInfo.getCombinedScreen(getComponentIdentifier());
            if (sa != null && sa.getComponentType() != null)
            {
                String type_sa = sa.getComponentType();
                setType(type_sa);
            }
        }
        try
        {

            Properties transformSettings = tInfo.getClassProperties() == null ? null :
                (Properties) tInfo.getClassProperties().get("com.ibm.hats.transform");
            
            ContextAttributes contextAttributes = createContextAttributes(tInfo);

            Properties componentSettings = new Properties();
            if (tInfo.getClassProperties() != null)
            {
                // Class-level settings for this component type come first. The tag's own settings
                // string is parsed over them next, so it wins on conflicts.
                componentSettings =
                    CommonFunctions.combineProperties(
                        componentSettings,
                        (Properties) tInfo.getClassProperties().get(
                            getType()));
            }

            CommonFunctions.stringToProperties(
                (getComponentSettings() != null ? getComponentSettings() : ""),
                componentSettings);

            // create block screen region
            BlockScreenRegion bsr =
                new BlockScreenRegion(
                    getRow(),
                    getCol(),
                    getErow(),
                    getEcol());
                    
            
            ComponentElement[] cea = resolveComponentElement(tInfo,  bsr,  getComponentIdentifier(),
                                                             getType(), this.getClass().getClassLoader(),
                                                             componentSettings,
                                                             contextAttributes);
            
            processAllTextReplacementList(cea,
                    getApplyTextReplacement(),
                    textReplacements,
                    getTextReplacement(),
                    transformSettings,
                    contextAttributes);
              
            return cea;
        }
        catch (java.lang.Throwable t)
        {
            return null;
        }
    }
    
    /**
     * Counter is used to allow multiple instances of a component on the same screen.
     *
     */
    protected void setupComponentTagPageCounter(){
        // Each call claims the current page count as this tag's number and stores count plus one,
        // so tags on a page are numbered 0, 1, 2 and so on. Without a page context the number
        // stays -1.
        if (pageContext != null)
        {
            Integer pageCounter = null;
            Object o = pageContext.getAttribute(PAGECOMPONENTTAGCOUNTER);
            if (o != null)
            {
                pageCounter = (Integer)o;
                pagecomponenttagcounter = pageCounter.intValue();
            }
            else
            {
                pagecomponenttagcounter =0;
               
            }
            pageCounter =  Integer.valueOf(pagecomponenttagcounter+1);
            pageContext.setAttribute(PAGECOMPONENTTAGCOUNTER, pageCounter);
        }
        
    }
    /**
     * Return the number of this instance of the component on the page
     * @return count of this instance of the component on the page
     */
    protected int getComponentTagInstanceNumber(){
        return pagecomponenttagcounter;
    }
}
