/*
 * Renders a HATS component in the page designer. doStart reads the tag's region, component type,
 * settings and text replacement, sets up the project and its class loader on first use, and loads
 * the application and current host screen. It then runs component recognition on that screen
 * region and keeps the resulting component elements in ceArray. doEnd takes the tag source plus a
 * dojo script and makes one copy per element, with HATS:ElementId, HATS:RenderId and HATS:JSON
 * tags filled in for that element's index. It joins the copies and strips the HATS:Render tags.
 * doEnd therefore relies on the ceArray state that doStart leaves behind.
 */
package com.ibm.hats.studio.pdext.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.HTMLUniqueIDManager;
import com.ibm.hats.transform.json.CEs2JSONUtil;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is the visualizer for the HATS:Render tag.
 */
public class RenderTagVisualizer extends HATSCustomTagVisualizer implements VCTCommonConstants {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; 
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.vct.RenderTagVisualizer";
	
	/**
	 * Each retrieveNodeAttributes call resets row and col to 0 and erow and ecol to -1, then
	 * overwrites whichever of them the tag supplies; they become the BlockScreenRegion bounds.
	 */
	private int row = 0;
	private int col = 0;
	private int erow = -1;
	private int ecol = -1;
	/**
	 * Properties parsed from the componentSettings attribute; they are combined last into the
	 * component settings, and used alone if loading the defaults fails.
	 */
	private Properties cCustomization = null;
	private String component;
	/**
	 * Null when applyTextReplacement is present and not "true"; otherwise holds the unescaped
	 * textReplacement attribute.
	 */
	private String textReplacement = ""; //$NON-NLS-1$

	// Editor related
    private IProject project;
    /**
     * Fetched again from HatsResourceCache on every doStart.
     */
    private Application application;
    /**
     * Built once, when doStart first runs with no project set.
     */
    private ClassLoader projectClassLoader;
    /**
     * While this is null, transformHatsTag returns at once and ceArray keeps its previous
     * contents.
     */
    private HostScreen hostScreen;

	/**
	 * These three attribute names are also read by JSONTagVisualizer and RenderIdTagVisualizer.
	 */
	public static final String ATT_ELEMENT_ID_FOR_ITERATION_COUNT = "RenderTagProvidedComponentElementId";  
	public static final String ATT_RENDER_ID_FOR_ITERATION_COUNT = "RenderTagProvidedRenderTagId";  
	public static final String ATT_JSON_COUNT_FOR_ITERATION_COUNT = "RenderTagProvidedJSONTagCount";  

    /**
     * Stays -1 until compute or findVisualizerRenderId sets it; it feeds getPageRenderTagCount and
     * so every render id and element id prefix.
     */
    private int pagecomponenttagcounter = -1;
    /**
     * Replaced only when recognition returns at least one element, so an empty or failed
     * recognition leaves the earlier elements in place.
     */
    protected ArrayList ceArray = new ArrayList();
    /**
     * Prefix of every render id, as in "HATSFORM_tag7".
     */
    protected String formID = "HATSFORM";
	
	/**
     * doStart : recognize the component elements and mark the start of the render tag
     */
	public VisualizerReturnCode doStart(Context context) {
		Node node = context.getSelf();
		if( node == null ) {
		    return VisualizerReturnCode.IGNORE;
		}

		// Must run before transformHatsTag, which uses the region, component type, settings and
		// text replacement read here.
		retrieveNodeAttributes(node);
		
		// Project is null only before the first successful setup, so the class loader is created
		// once per visualizer.
		if(project == null) {
            IFile currentEditingFile = VCTCommonFunctions.getFileFromContext(context);
            initProjectData(currentEditingFile);
		}
		project  = VCTCommonFunctions.getProjectFromContext(context);
		// Loads the application and host screen that transformHatsTag needs.
		resetData(context);
		
		transformHatsTag(context);

	    // The start visual is only a marker; the rendered components are emitted in doEnd.
	    context.putVisual("<!--start render tag-->"); 
		return VisualizerReturnCode.OK;
	}
	private String compute(Context context)
	{		
	    String orig = context.getSelfString();
	    // Ids come from this object's hash code. For example, a hash of 12345 gives the render id
	    // "HATSFORM_tag12345" and element ids prefixed "r12345i". Any value set earlier by
	    // findVisualizerRenderId is overwritten here.
	    pagecomponenttagcounter = Math.abs(hashCode());
		
		// Adding a unique listener to remove exiting listeners as repeated content => equal element ids.
	    String disconnectEvents = "<script type='text/javascript'>" +  //$NON-NLS-1$
	    "dojo.addOnLoad(function(){" + //$NON-NLS-1$
	    "dojo.forEach(dojo.query(\"[id*=<HATS:ElementId/>]\"), \"if(isDijit(item)){disconnectAllDijitEvents(item);}\");" + //$NON-NLS-1$
	    "});" + //$NON-NLS-1$
	    "</script>"; //$NON-NLS-1$
	    // The script is appended before expansion so that its HATS:ElementId is filled per element
	    // too. With an empty ceArray the result is an empty string.
	    String conv = replaceWithAllValuesInString( orig + "\n" + disconnectEvents + "\n" );
	    // HATS:RenderId tags must already be expanded here, because removeThisTag matches any name
	    // that starts with "hats:render".
	    return removeThisTag(conv);		
	}
	/**
     * doEnd : generate resulting tag(s)
     */
	public VisualizerReturnCode doEnd(Context context) { 
		Node node = context.getSelf();
		if( node == null ) {
		    return VisualizerReturnCode.IGNORE;
		}

		// Wraps the expanded content between start and end marker comments.
		context.putVisual( "<!--start render tag-->" + compute(context) + "<!--end render tag-->");

		return VisualizerReturnCode.OK;
	}
	
	/**
	 * Each pass finds the first case-insensitive "hats:render" and deletes from the nearest
	 * preceding "<" through the next ">". For example, "<HATS:Render type='x'>body</HATS:Render>"
	 * loses the open tag on one pass and the close tag on the next, leaving "body".
	 */
	private String removeThisTag(String data)
	{
	    String tag = "HATS:Render";
	    StringBuffer total = new StringBuffer(data);
	    boolean bMoreRemain = true;
	    while(bMoreRemain)
	    {
	        bMoreRemain = false;
	        // The lowercase copy is rebuilt each pass because each deletion shifts the indices
	        // used on the next one.
	        String dataLo = total.toString().toLowerCase();
	        String tagLo = tag.toLowerCase();
	        int nt = dataLo.indexOf(tagLo);
	        int startCut = -1;
	        int endCut = -1;
	        if(nt > -1)
	        {
	            String s = dataLo.substring(0, nt);
	            int ns = s.lastIndexOf("<");
	            if(ns > -1)
	            {
	                startCut = ns;
	                int ns2 = dataLo.indexOf(">", (nt + tagLo.length()));
	                if(ns2 > -1)
	                {
	                    endCut = ns2+1;
	                    total.delete(startCut, endCut);
	                    bMoreRemain = true;
	                }
	            }
	        }
	    }
		return total.toString();
	}
	
	/**
	 * For each element index i, every tag of each kind is replaced until replaceTagNoCase returns
	 * null, in the order ElementId, RenderId, JSON; the per-index copies are concatenated.
	 */
	private String replaceWithAllValuesInString(String orig) {
		int count = ceArray.size();
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<count; i++) {
			String copy = orig;
			String lp = "";
			while(lp != null) {
				lp = replaceTagNoCase(copy, "HATS:ElementId", i);
				if(lp != null) {
					copy = lp;
				}
			}
			lp = "";
			while(lp != null) {
				lp = replaceTagNoCase(copy, "HATS:RenderId", i);
				if(lp != null) {
					copy = lp;
				}
			}		
			lp = "";
			while(lp != null) {
				lp = replaceTagNoCase(copy, "HATS:JSON", i);
				if(lp != null) {
					copy = lp;
				}
			}		
			sb.append(copy);
		}
		return sb.toString();
	}

    /**
     * Returns the data with the first occurrence of the tag replaced through handleFoundTag, or
     * null when the tag is absent or its markup cannot be delimited. Matching uses a lowercase
     * copy, and its indices are applied to the original.
     */
    private String replaceTagNoCase(String data, String tag, int i)
    {
        int startCut = -1;
        int endCut = -1;
        StringBuffer dataLo = new StringBuffer(data.toLowerCase());
        String tagLo = tag.toLowerCase();
        int pt = dataLo.indexOf(tagLo);
        if(pt > -1)
        {
            StringBuffer sb = new StringBuffer(dataLo.substring(0, pt));
            int st = sb.lastIndexOf("<");
            if(st > -1)
            {
                startCut = st;
            }
            int startendoftagsearchat = pt + tagLo.length();
            StringBuffer sb2 = new StringBuffer(dataLo.substring(startendoftagsearchat));
            int st2 = sb2.indexOf("/>");
            int st2b = sb2.indexOf(">");
            // The first ">" after the name belongs to "/>" exactly when "/>" comes first. For
            // "<HATS:ElementId/>x", the name starts at 1 and ends at 15, so "/>" is at offset 0
            // and endCut is 17, covering the whole tag.
            if((st2 > -1) && (st2 < st2b))
            {
                endCut = startendoftagsearchat + st2+2;
                return handleFoundTag(startCut, endCut, data, i);
            }
            else if(st2b > -1)
            {
                // search for the second tag
                StringBuffer sb3 = new StringBuffer(sb2.substring(st2b+1));
                // Otherwise the next occurrence of the name after the first ">" is taken as the
                // close tag, which must be preceded by "</".
                int pt2 = sb3.indexOf(tagLo);
                if(pt2 > -1)
                {
                    StringBuffer sb4 = new StringBuffer(sb3.substring(0, pt2));
                    int st4 = sb4.lastIndexOf("</");
                    if(st4 > -1)
                    {
                        int endendoftagsearchat = pt2 + tagLo.length()-1;
                        StringBuffer sb5 = new StringBuffer(sb3.substring(endendoftagsearchat));
                        int st5 = sb5.indexOf(">");
                        if(st5 > -1)
                        {
                            // Turns offsets within the substrings back into an absolute index just
                            // past the closing ">". For "<HATS:JSON></HATS:JSON>": 10+0+1+10+1+1 =
                            // 23, the full length.
                            endCut = startendoftagsearchat + st2b+1 + endendoftagsearchat + st5+1;
                            if(tag.equalsIgnoreCase("HATS:Render"))	//in this case we consider the enclosed text as a replacement
                            {
                                StringBuffer total = new StringBuffer(data);
                                data =  total.substring(startendoftagsearchat+st2b+1, startendoftagsearchat+st2b+1 + st4-1);
                                return data;
                            }
                            else	// otherwise replace the whole open/close tag pair
                            {
                                return handleFoundTag(startCut, endCut, data, i);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
    
	private String handleFoundTag(int start, int end, String base, int i) {
		
		// Every tag in this copy gets the same render id, and the element id is the loop index as
		// text.
		String renderId = getCurrentRenderId();
		String elementId = i+"";	

		StringBuffer s = new StringBuffer(base);
		String str = s.substring(start, end);
		
		try {
			// The cut tag text must parse as a standalone XML document; on failure the stack trace
			// is printed and the tag text is removed.
			Document d = ResourceLoader.convertStringToDocument(str);
			Element elem = d.getDocumentElement();
			if (elem.getNodeName().equalsIgnoreCase("HATS:RenderId")) {
				String renderIdTemplate = "#"; //$NON-NLS-1$
	       		if (elem.hasAttribute(RenderIdTagVisualizer.ATT_RENDER_ID)) {
	       			String parm = elem.getAttribute(RenderIdTagVisualizer.ATT_RENDER_ID);
	       			if (parm != null) {
	       				renderIdTemplate = parm;
	       			}
	       		}	       		
	       		// The renderId attribute, or "#" when it is absent, is the template for the render
	       		// id name.
	       		str = HTMLUniqueIDManager.createRenderIdName(renderIdTemplate, renderId);
	       	}
			else if (elem.getNodeName().equalsIgnoreCase("HATS:ElementId")) {
				String elementIdTemplate = "#"; //$NON-NLS-1$
	       		if (elem.hasAttribute("elementId")) { //$NON-NLS-1$
	       			String parm = elem.getAttribute("elementId"); //$NON-NLS-1$
	       			if (parm != null) {
	       				elementIdTemplate = parm;
	       			}
	       		}	       		
	       		
	       		// Example: a tag count of 7, element index 2 and elementId "#" give "r7i" followed
	       		// by createComponentElementIdName("#", "2", "HATSFORM_tag7").
	       		str = "r"+getPageRenderTagCount()+"i"+HTMLUniqueIDManager.createComponentElementIdName(elementIdTemplate, elementId, renderId);
			}
			else if (elem.getNodeName().equalsIgnoreCase("HATS:JSON")) {
				
				
				boolean createVariable = false;
				boolean createScriptTag = false;
				boolean createOneJSONObject = false;
				String variableName = JSONTagVisualizer.PREFIX_JSON_VARIABLE + "$";
				
				if (elem.hasAttribute(JSONTagVisualizer.ATT_CREATEVARIABLE)) {
					String parm = elem.getAttribute(JSONTagVisualizer.ATT_CREATEVARIABLE); 
		       		if (parm != null) {
		       			createVariable = Boolean.parseBoolean(parm);
	       			}
	       		}	       		
				
	       		if (elem.hasAttribute(JSONTagVisualizer.ATT_CREATESCRIPTTAG)) {
	       			String parm = elem.getAttribute(JSONTagVisualizer.ATT_CREATESCRIPTTAG); 
	       			if (parm != null) {
		       			createScriptTag = Boolean.parseBoolean(parm);
	       			}
	       		}	       		
				
	       		if (elem.hasAttribute(JSONTagVisualizer.ATT_CREATEONEJSONOBJECT)) {
	       			String parm = elem.getAttribute(JSONTagVisualizer.ATT_CREATEONEJSONOBJECT); 
	       			if (parm != null) {
		       			createOneJSONObject = Boolean.parseBoolean(parm);
	       			}
	       		}
	       		
				if (elem.hasAttribute(JSONTagVisualizer.ATT_VARIABLENAME)) {
					String parm = elem.getAttribute(JSONTagVisualizer.ATT_VARIABLENAME); 
		       		if (parm != null) {
		       			variableName = parm;
	       			}
	       		}	       		
				
				// The element's hash code stands in the iteration-counter position of the JSON
				// variable name.
				String jsonName = HTMLUniqueIDManager.createJSONVariableName(variableName,	Math.abs(elem.hashCode())+"", renderId, elementId);
	       		
				String json = "";
				// One object covers all recognized elements; otherwise only the element at this
				// copy's index is serialized.
				if(createOneJSONObject) {
		       	    json = CEs2JSONUtil.toJSON( getComponentElementArray());	
				} else {
					ComponentElement ce =(ComponentElement)ceArray.get(i);
					json = ce.toJSON();	
				}	
				
				// build the results string
				str = 	(createScriptTag?"<script>":"") + //$NON-NLS-1$
						(createVariable?"var "+ jsonName +" = " : "") + //$NON-NLS-1$
						json + 
						(createVariable?";":"") + //$NON-NLS-1$
						(createScriptTag?"</script>":""); //$NON-NLS-1$
			}
			
		} catch (Throwable t) {
			t.printStackTrace();
			str = ""; //$NON-NLS-1$
		}
		// The cut span is replaced by the computed text; for tags with other names str still holds
		// the original cut text.
		StringBuffer ret = s.replace(start, end, str);
	    return ret.toString();
	}	
	
	/**
	 * Fills ceArray by recognizing components in the tag's screen region, using the loaded host
	 * screen.
	 */
	private void transformHatsTag(Context context) {
		
		if( hostScreen == null) {
			return;
		}
		
	    try {
		    // Component settings are layered in this order: studio defaults for the component,
		    // then the application's settings for it, then the tag's customization.
		    Hashtable classSettings = application.getDefaultSettings();
            Properties componentSettings;
            // load the default component settings from host capture tag
            try {
                componentSettings = StudioFunctions.loadDefaultSettings(component, projectClassLoader, hostScreen);
                componentSettings = CommonFunctions.combineProperties(componentSettings, (Properties)classSettings.get(component));
                /**
                 * Apply customized properties from customization panel
                 */
                componentSettings = CommonFunctions.combineProperties(componentSettings, cCustomization);
            } catch (Exception e) {
            	e.printStackTrace();
                // On failure, only the tag's customization is used.
                componentSettings = cCustomization;
            }
            // With no coordinates on the tag, the region is 0,0,-1,-1.
            BlockScreenRegion region = new BlockScreenRegion(row, col, erow, ecol);
            
            StudioContextAttributeBuilder scBuilder = new StudioContextAttributeBuilder(application,hostScreen, project);
            ContextAttributes contextAttributes = scBuilder.buildContextAttributes();
            if (contextAttributes == null) {
            	contextAttributes = new StudioContextAttributes();
            }
            // The context attributes carry inVCTContext set to true into recognition and text
            // replacement.
            contextAttributes.put("inVCTContext", new Boolean(true));
            TextReplacementList trl = new TextReplacementList(this.textReplacement);
            ComponentElement[] cea = TransformationFunctions.doComponentRecognition(component, projectClassLoader, hostScreen, region, componentSettings, contextAttributes);
            // A null or empty result keeps the earlier ceArray.
            if (cea != null && cea.length > 0) {
	            // Apply text replacement
	            if(trl != null){
	                TextReplacementEngine tre = TextReplacementEngine.newInstance(trl);
	                tre.processComponentElements(cea,contextAttributes);
	            }

	            ceArray = new ArrayList();
	            for(int i = 0; i < cea.length; i++) {
	            	ceArray.add(cea[i]);
	            }
            }        
	    } catch (Exception e) {
	    	// Errors are only printed, so doStart still returns OK with whatever ceArray held.
	    	e.printStackTrace();
	    }
	}	

	
	/**
	 * @param context
	 * Finds the position of this tag among the tags of the same name on the page,
	 * in case there is more than one on this page.
	 */
	public void findVisualizerRenderId(Context context)
	{
		// Sets the counter to this node's position among same-named elements in document order,
		// and leaves it unchanged if the node is not found.
		Node base = context.getSelf();		
		Document d = context.getDocument();
		NodeList nl = d.getElementsByTagName(base.getNodeName());
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node n = nl.item(i);
			if( n.equals(base) ) {
			    pagecomponenttagcounter = i;
			    return;
			}
		}
	}
	
	/**
	 * @return
	 * The component tag instance number of this visualizer.
	 */
	protected int getComponentTagInstanceNumber()
	{
		return pagecomponenttagcounter;
	}

	
	/**
	 * @param num
	 * @return
	 * return the specific consumed component element at num.
	 */
	public ComponentElement getComponentElement(int num)
	{
		// Returns null for a negative index, a missing list or an index past the end.
		if(0 > num) return null;
		if( ceArray == null ) return null;
		if( ceArray.size() <= num ) return null;
		return (ComponentElement) ceArray.get(num);
	}
	
	/**
	 * @return
	 * Return the array of consumed component elements.
	 */
	public ComponentElement [] getComponentElementArray()
	{
		// Returns null rather than an empty array when nothing was recognized.
		if( ceArray == null ) return null;
		if( ceArray.size() == 0 ) return null;
		return (ComponentElement[])ceArray.toArray(new ComponentElement[ceArray.size()]);
	}
	
	public String getPageId()
	{
		return formID;
	}
	
	/**
	 * @return
	 * Return the current rendering id.  Useful for rendertag id attribute for tying to any 
	 * rendered component elements.
	 */
	public String getCurrentRenderId()
	{
		// A tag count of 7 gives "HATSFORM_tag7".
		String temp = getPageId() + "_tag" + getPageRenderTagCount();
		return temp;
	}
	
	public int getPageRenderTagCount()
	{
		return getComponentTagInstanceNumber();
	}		    
    
	@Override
	public boolean isReadOnlyVisual() {
		return true;
	}
	
	@Override
	public boolean useCustomAttributeView() {
		return false;
	}
		    
	private void retrieveNodeAttributes(Node node) {
    	if(node == null) return;
    	if(node instanceof Element) {
    		Element e = (Element) node;

       		// get the "row" & "col"
    		row = 0;
    		col = 0;
    		erow = -1;
    		ecol = -1;
    		String parm = e.getAttribute("row"); //$NON-NLS-1$
    		// Element.getAttribute returns "" for a missing attribute, so absent coordinates fall
    		// back to their defaults; non-numeric text throws NumberFormatException.
    		if (!parm.isEmpty()) {
    			row = Integer.parseInt(parm);
    		}
    		parm = e.getAttribute("col"); //$NON-NLS-1$
    		if (!parm.isEmpty()) {
    			col = Integer.parseInt(parm);
    		}
    		parm = e.getAttribute("erow"); //$NON-NLS-1$
    		if (!parm.isEmpty()) {
    			erow = Integer.parseInt(parm);
    		}
    		parm = e.getAttribute("ecol"); //$NON-NLS-1$
    		if (!parm.isEmpty()) {
    			ecol = Integer.parseInt(parm);
    		}    		

    		// The type attribute names the component that recognition runs.
    		component = e.getAttribute("type"); //$NON-NLS-1$

    		// get component customization settings
    		String componentSettings = e.getAttribute("componentSettings"); //$NON-NLS-1$
    		// Turns each escaped double backslash before n into a single one before the text is
    		// parsed as properties.
    		componentSettings = CommonFunctions.replaceString(componentSettings, "\\\\n", "\\n"); //$NON-NLS-1$ //$NON-NLS-2$
    		cCustomization = CommonFunctions.stringToProperties(componentSettings);    		

    		String applyTextReplacement = e.getAttribute("applyTextReplacement"); //$NON-NLS-1$
    		// The check is case-sensitive: "false" or "TRUE" disables replacement, while a missing
    		// or empty attribute, or exactly "true", enables it.
    		if(applyTextReplacement != null && !"".equals(applyTextReplacement) && !applyTextReplacement.equals("true")) {
    			textReplacement = null;
    		}
    		else {    			
    			// 1st replace the \\ with \ in the textReplacement
    			textReplacement = CommonFunctions.replaceString(e.getAttribute("textReplacement"), "\\\\", "\\"); //$NON-NLS-1$ //$NON-NLS-2$
    		}
    	}
	}

    private void initProjectData(IFile currentEditingFile) {
		// With no file, the project stays null, so the next doStart tries again.
		if( currentEditingFile == null) {
			return;
		}

		// initialize project 
		project = currentEditingFile.getProject();		
		// create project class loader
		projectClassLoader = StudioFunctions.createProjectClassLoader(project, this.getClass().getClassLoader());
    }	
	
	private void resetData(Context context) {
		// Uses the project set by doStart just before this call.
		application = HatsResourceCache.getApplication(project);
	    IFile currentEditingFile = VCTCommonFunctions.getFileFromContext(context);
	    
		// Without a file, the previous host screen is kept.
		if( currentEditingFile != null) {
			hostScreen = PDExtUtil.getCurrentHostScreen(currentEditingFile);
		}
	}

}
