package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenFunctions;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.HtmlDDSComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.util.Ras;
import com.ibm.hsr.screen.HsrScreen;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>
 * This class is the HTML component for recognizing and processing HTML content
 * as defined in HTML DDS entries. It extends the Component class and only
 * recognizes HTML DDS content on 5250 host screens. This component only
 * supports the recognition of block screen regions. Using the recognize()
 * method with a LinearScreenRegion returns an empty array.
 * </p>
 * <p>
 * To configure this component there are a number of settings that can be used
 * to customize the manner in which the component functions. The name values of
 * these settings are kept in constants labeled PROPERTY_X. The values of
 * these constants will be configuration keys and contain the name of the
 * property to be used in configuring the behavior of the transforms. Current
 * values for these properties include:
 * <ul>
 * <li>PROPERTY_FILTERTYPE - Selects whether the blacklist (ignore and block
 * tags) or the whitelist (use and keep tags) filtering is used.</li>
 * <li>PROPERTY_IGNORETAGS - This specifies HTML and HTML type tags that should
 * be stripped from each HTML field, separated by spaces.</li>
 * <li>PROPERTY_BLOCKTAGS - Specifies HTML tags, separated by spaces, that are
 * handled as block tags.</li>
 * <li>PROPERTY_USETAGS - Specifies HTML tags, separated by spaces, that are
 * used when whitelist filtering is selected.</li>
 * <li>PROPERTY_KEEPTAGS - Specifies HTML tags, separated by spaces, that are
 * kept when whitelist filtering is selected.</li>
 * </ul>
 * </p>
 */
public class HtmlDDSComponent extends Component implements IContextDependent {
    private static final String Copyright = "\u00a9 Copyright Sample Software 2007, 2011.";

    /** This is the actual class name used in tracing */
    public static final String CLASS_NAME = "com.ibm.hats.transform.components.HtmlDDSComponent";

    /**
     * Constant for the name of the property to be used in determining which
     * type of filter will be used.
     */
    public static final String PROPERTY_FILTERTYPE = "filterType";
    /**
     * Constant for the name of the property to be used in configuring those
     * HTML tags which should be stripped from the result HTML but whose
     * contents should not be removed.
     */
    public static final String PROPERTY_IGNORETAGS = "ignoreTags";
    /**
     * Constant for the name of the property to be used in configuring those
     * HTML tags which should remain in the generated transform. All the
     * contents of a block tag should be ignored during transform generation.
     */
    public static final String PROPERTY_BLOCKTAGS = "blockTags";
    /**
     * Constant for the name of the property to be used in configuring those
     * HTML tags which should be used in the result HTML but whose contents
     * should not be removed.
     */
    public static final String PROPERTY_USETAGS = "useTags";
    /**
     * Constant for the name of the property to be used in configuring those
     * HTML tags which should remain in the generated transform. Only the
     * contents of the tags should be ignored during transform generation.
     */
    public static final String PROPERTY_KEEPTAGS = "keepTags";

    /** Constant for the value of "blacklist" for the filtering type */
    public static final String BLACKLIST_VALUE = "blacklist";
    /** Constant for the value of "whitelist" for the filtering type */
    public static final String WHITELIST_VALUE = "whitelist";

    /**
     * The default value for the property with constant name PROPERTY_FILTERTYPE
     * configuration key.
     */
    public static final String DEFAULT_FILTERTYPE = BLACKLIST_VALUE;
    /**
     * The default value for the property with constant name PROPERTY_IGNORETAGS
     * configuration key.
     */
    public static final String DEFAULT_IGNORETAGS = "hr td tr table";
    /**
     * The default value for the property with constant name PROPERTY_BLOCKTAGS
     * configuration key.
     */
    public static final String DEFAULT_BLOCKTAGS = "form frame";
    /**
     * The default value for the property with constant name PROPERTY_USETAGS
     * configuration key.
     */
    public static final String DEFAULT_USETAGS = "";
    /**
     * The default value for the property with constant name PROPERTY_KEEPTAGS
     * configuration key.
     */
    public static final String DEFAULT_KEEPTAGS = "";

    /** Default configuration values. */
    public static Properties defaults = null;
    static {
        // Set the default property values.
        defaults = new Properties();
        defaults.put(PROPERTY_FILTERTYPE, DEFAULT_FILTERTYPE);
        defaults.put(PROPERTY_IGNORETAGS, DEFAULT_IGNORETAGS);
        defaults.put(PROPERTY_BLOCKTAGS, DEFAULT_BLOCKTAGS);
        defaults.put(PROPERTY_USETAGS, DEFAULT_USETAGS);
        defaults.put(PROPERTY_KEEPTAGS, DEFAULT_KEEPTAGS);
    }

    /** This variable will contain the filtering type */
    String filterType = DEFAULT_FILTERTYPE;
    /** The list of ignore tags for the HTML DDS processor. */
    String ignoreTags = DEFAULT_IGNORETAGS;
    /** The list of block tags for the HTML DDS processor. */
    String blockTags = DEFAULT_BLOCKTAGS;
    /** The list of use tags for the HTML DDS processor. */
    String useTags = DEFAULT_USETAGS;
    /** The list of keep tags for the HTML DDS processor. */
    String keepTags = DEFAULT_KEEPTAGS;

    /**
     * This variable will hold ComponentElement instances from this component
     * which have been created.
     */
    ComponentElementList ceList = null;

    /**
     * Constructor which requires HostScreen.
     * 
     * @param hostScreen
     *            the instance of HostScreen being dealt with.
     */
    public HtmlDDSComponent(HsrScreen hostScreen) {
        super(hostScreen);
    }

    /**
     * Convert from a position value to the column number.
     * 
     * @param pos
     *            position value
     * @return column number
     */
    public int convertPosToCol(int pos) {
        return HostScreenFunctions.convertPosToCol(pos, hostScreen
                .getSizeCols());
    }

    /**
     * Convert from a position value to the row number.
     * 
     * @param pos
     *            position value
     * @return row number
     */
    public int convertPosToRow(int pos) {
        return HostScreenFunctions.convertPosToRow(pos, hostScreen
                .getSizeCols());
    }

    /**
     * This allows a Component to analyze the fields on the screen to see if it
     * represents something this Component understands. An array of
     * ComponentElement instances will be returned which represent the host
     * characteristics discovered.
     * 
     * @param region
     *            the BlockScreenRegion to use in recognizing elements on the
     *            host screen
     * @param settings
     *            the Properties object which represents any configuration
     *            setting that may be needed.
     * @return the array of ComponentElement instances that are recognized by
     *         this Component, or null if nothing was recognized.
     */
    public ComponentElement[] recognize(BlockScreenRegion region,
            Properties settings) {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASS_NAME, "recognize", region, settings);
        }

        ComponentElement[] cels = null;

        try {
            // Only processing this type of host screen.
            if (!hostScreen.is5250Screen()
                    || !(hostScreen instanceof HostScreen)) {
                return cels;
            }

            if (settings == null) {
                settings = new Properties();
            }
            // A missing key falls back to the static defaults, but a key present with an empty
            // value is kept as empty; parseTags later turns an empty tag list into null on the
            // parser.
            filterType = settings.getProperty(PROPERTY_FILTERTYPE,
                    defaults.getProperty(PROPERTY_FILTERTYPE));

            ignoreTags = settings.getProperty(PROPERTY_IGNORETAGS,
                    defaults.getProperty(PROPERTY_IGNORETAGS));
            blockTags = settings.getProperty(PROPERTY_BLOCKTAGS,
                    defaults.getProperty(PROPERTY_BLOCKTAGS));
            useTags = settings.getProperty(PROPERTY_USETAGS,
                    defaults.getProperty(PROPERTY_USETAGS));
            // Every setting read here is stored in instance fields that parseTags reads later, so
            // a single instance carries the filter configuration from the last recognize call into
            // any later parsing.
            keepTags = settings.getProperty(PROPERTY_KEEPTAGS,
                    defaults.getProperty(PROPERTY_KEEPTAGS));

            // Not used like the other components, but including for consistency
            // sake.
            Vector rowData = new Vector();

            int numColumns = hostScreen.getSizeCols();
            // The computed position and rowData are not passed on; only the region itself reaches
            // useHTMLDDSFields.
            int regionStart = convertRowColToPos(region.endRow(), region
                    .endCol(), numColumns);

            // Get the HTMLDDS hashtable from the HostScreen implementation
            Hashtable h = ((HostScreen) hostScreen).getHTMLDDS();
            // Entries are appended to ceList, which is created lazily and never cleared here, so a
            // second recognize on the same instance returns elements from earlier calls as well.
            useHTMLDDSFields(h, region);

            // ceList stays null when no entry survived tag parsing or there was no HTML DDS table,
            // and cels is then returned as null, not as an empty array.
            if (ceList != null) {
                cels = (ComponentElement[]) ceList.getElements().toArray(
                        new ComponentElement[ceList.getElementCount()]);
            }

        } catch (Throwable t) {
            Ras.traceException(CLASS_NAME, "recognize", 1, t,
                    "Cannot recognize");
        } finally {
            if (Ras.anyTracing) {
                Ras.traceExit(CLASS_NAME, "recognize");
            }
        }

        return cels;
    }

    /**
     * This allows a Component to analyze the fields on the screen to see if it
     * represents something this Component understands. This component does
     * not support linear regions, so nothing is recognized.
     * 
     * @param region
     *            the LinearScreenRegion to use in recognizing elements on the
     *            host screen
     * @param settings
     *            the Properties object which represents any configuration
     *            setting that may be needed.
     * @return a zero length array of ComponentElement instances.
     */
    public ComponentElement[] recognize(LinearScreenRegion region,
            Properties settings) {
        // component not supported for this type of region
        Vector ces = new Vector();

        // This always returns a zero-length array, unlike the block overload, which returns null
        // when nothing is found.
        return (ComponentElement[]) ces.toArray(new ComponentElement[ces.size()]);
    }

    // -- ================================================= --
    // -- UTILITY METHODS
    // -- ================================================= --

    /**
     * This method takes the contents of the HTML DDS located in the supplied
     * HostScreen object and builds the appropriate ComponentElements.
     * 
     * @param region
     *            the BlockScreenRegion used to find elements
     * @param htmldds
     *            the HTML DDS hashtable from which to generate ComponentElement
     *            instances
     */
    protected void useHTMLDDSFields(Hashtable htmldds, BlockScreenRegion region) {
        if (Ras.anyTracing) {
            Ras.traceEntry(
                    CLASS_NAME,
                    "useHTMLDDSFields",
                    "There are "
                            + ((htmldds == null) ? "no" : "" + htmldds.size())
                            + " HTML DDS entries.");
        }

        if (htmldds != null) {
            // Loop through all elements of the HTML DDS
            Enumeration eHTML = htmldds.keys();
            // Hashtable key order is not position order, so elements reach ceList in no particular
            // screen order.
            while (eHTML.hasMoreElements()) {
                // Keys must be Integer positions and values Strings; any other type throws here
                // and ends the whole recognize call.
                Integer htmlddsLoc = (Integer) eHTML.nextElement();
                String htmlddsData = (String) htmldds.get(htmlddsLoc);

                if (Ras.anyTracing) {
                    Ras.trace(524288L, CLASS_NAME, "useHTMLDDSFields",
                            "HTML Data @ " + htmlddsLoc + ": " + htmlddsData);
                }

                // The region is passed along but handleHTMLData does not use it to limit entries,
                // so every HTML DDS entry on the screen is considered whatever the region bounds
                // are.
                handleHTMLData(htmlddsLoc, htmlddsData, region);
            }
        }
        if (Ras.anyTracing) {
            Ras.traceExit(
                    CLASS_NAME,
                    "useHTMLDDSFields",
                    "Returning "
                            + ((ceList == null) ? "(null)" : (new Integer(
                                    ceList.getElementCount())).toString())
                            + " elements");
        }
    }

    /**
     * This will add the supplied ComponentElement to the list of those
     * discovered.
     * 
     * @param element
     *            the ComponentElement to add to the list of those which have
     *            been discovered.
     */
    protected void addToElementList(ComponentElement element) {
        if (ceList == null) {
            ceList = new ComponentElementList();
        }
        ceList.addElement(element);
    }

    /**
     * This method will create an HtmlDDSComponentElement from the given HTML
     * DDS location and data. The new ComponentElement will be added to the
     * ComponentElementList and maintained in the ComponentElementList.
     * 
     * @param htmlLocation
     *            the location where the HTML Data is located.
     * @param htmlData
     *            the HTML DDS data at the location indicated
     * @param region
     *            the BlockScreenRegion used to find elements
     */
    protected void handleHTMLData(Integer htmlLocation, String htmlData,
            BlockScreenRegion region) {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASS_NAME, "handleHTMLData", htmlLocation, htmlData);
        }

        int screencols = hostScreen.getSizeCols();

        // Go ahead and parse the data and such
        htmlData = parseTags(htmlData);

        // A null result from the parser means the entry is dropped entirely and no element is
        // created for it.
        if (htmlData != null) {
            HtmlDDSComponentElement hdce = new HtmlDDSComponentElement(
                    htmlLocation, htmlData, screencols);

            int row = hdce.getRow();
            int col = hdce.getCol();

            // Add one single block to the hdce's consumedRegion
            BlockScreenRegion block = new BlockScreenRegion(row, col, row, col);
            hdce.setConsumedRegion(block);

            // Make sure to add it to the list!
            addToElementList(hdce);

            if (Ras.anyTracing) {
                Ras.traceExit(CLASS_NAME, "handleChoiceSelection",
                        "Returning " + hdce);
            }
        } else {
            // We have decided to skip these
            if (Ras.anyTracing) {
                Ras.trace(524288L, CLASS_NAME, "handleHTMLData",
                        "HTML Data skipped after tag processing");
            }
        }
    }

    /**
     * This method takes the HTML data String received and parses out all tags
     * from the input string which need to be parsed out. Settings used to
     * configure the processing include:
     * <ul>
     * <li>ignoreTags - which is a list of tags which should be excluded from
     * the generated transform; however the data contained within the tag
     * between opening and closing tag should remain in the generated
     * transform.</li>
     * <li>blockTags -which is a list of tags which should be included within
     * the generated transform; however the tag should NOT be excluded from the
     * generated transform.</li>
     * </ul>
     * 
     * @param htmlData
     *            the String of HTML data from an HTML DDS entry
     * @return a String representing the resulting HTML data which had all
     *         appropriate HTML tag processing done.
     */
    protected String parseTags(String htmlData) {
        QDTagParser tp = new QDTagParser();
        // Any filterType value other than exactly "blacklist", including a different case, selects
        // the whitelist branch.
        boolean useBlacklist = filterType.equals(BLACKLIST_VALUE);

        if (Ras.anyTracing) {
            Ras.traceEntry(CLASS_NAME, "parseTags", htmlData, new Boolean(
                    useBlacklist));
        }

        // Only the pair for the chosen filter is set on the parser; the other pair is left at
        // whatever QDTagParser starts with.
        if (useBlacklist) {
            // An empty tag list becomes null on the parser; for example, the default useTags and
            // keepTags of "" both reach the parser as null.
            tp.ignoreTags = "".equals(ignoreTags) ? null : ignoreTags;
            tp.blockTags = "".equals(blockTags) ? null : blockTags;
        } else {
            tp.useTags = "".equals(useTags) ? null : useTags;
            tp.keepTags = "".equals(keepTags) ? null : keepTags;
        }

        String result = tp.parse(htmlData);

        if (Ras.anyTracing) {
            Ras.traceExit(CLASS_NAME, "parseTags", "Returning " + result);
        }
        return result;
    }

    // -- ================================================= --
    // -- CONFIGURABLE COMPONENT METHODS
    // -- ================================================= --

	/**
		 * This method should be overridden by all subclasses to indicate
		 * the number of property pages that exist for the Component. If no
		 * property pages exist, then 0 should be returned by the implementation.
		 * 
		 * @return the number of property pages to create for this configurable
		 *         Component instance.
		 */
	public int getPropertyPageCount() {
	    return 1;
	}

	/**
		 * This method should be overridden by all subclasses to define the
		 * properties that will be used to configure this Component. If
		 * getPropertyPageCount() returns a zero then this method will not be
		 * called.
		 * 
		 * @return the Vector of HCustomProperty instances. An entry should be
		 *         created for each property which is to be configurable by the
		 *         consumer of the custom property.
		 * @see HCustomProperty
		 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {

	    Vector v = new Vector();

	    // "Data Filter" group option
	    HCustomProperty datafilterHCP = HCustomProperty.new_Label(bundle
	            .getString("HTMLDDS_DATAFILTER"));

	    HCustomProperty hcp = null;
	    HCustomProperty c = null;

	    // Data Filter Group (outer-most group)

	    datafilterHCP.setName("datafilterCaption");

	    v.add(datafilterHCP);

	    // Ignore Filter Radio option
	    hcp = HCustomProperty
	            .new_Exclusive_Option(PROPERTY_FILTERTYPE, bundle
	                    .getString("HTMLDDS_IGNOREFILTER"), BLACKLIST_VALUE,
	                    null, "com.ibm.hats.doc.hats2710");
	    hcp.setParent(datafilterHCP.getName());
	    v.add(hcp);

	    // Ignore Tags
	    c = HCustomProperty.new_String(PROPERTY_IGNORETAGS, bundle
	            .getString("HTMLDDS_IGNORETAGS"), false, null, "", null,
	            "com.ibm.hats.doc.hats2711");
	    // Each tag string field is parented to the filterType radio group and is enabled only when
	    // that group's value is in the listed values, so ignoreTags and blockTags are active only
	    // for blacklist.
	    c.setParent(PROPERTY_FILTERTYPE);
	    c.setChildEnablementValues(new String[] { BLACKLIST_VALUE });
	    v.add(c);

	    // Block Tags
	    c = HCustomProperty.new_String(PROPERTY_BLOCKTAGS, bundle
	            .getString("HTMLDDS_BLOCKTAGS"), false, null, "", null,
	            "com.ibm.hats.doc.hats2712");
	    c.setParent(PROPERTY_FILTERTYPE);
	    c.setChildEnablementValues(new String[] { BLACKLIST_VALUE });
	    v.add(c);

	    // Keep Filter Radio option
	    hcp = HCustomProperty
	            .new_Exclusive_Option(PROPERTY_FILTERTYPE, bundle
	                    .getString("HTMLDDS_KEEPFILTER"), WHITELIST_VALUE,
	                    null, "com.ibm.hats.doc.hats2713");
	    hcp.setParent(datafilterHCP.getName());
	    v.add(hcp);

	    // Use Tags
	    c = HCustomProperty.new_String(PROPERTY_USETAGS, bundle
	            .getString("HTMLDDS_USETAGS"), false, null, "", null,
	            "com.ibm.hats.doc.hats2714");
	    // useTags and keepTags are enabled only when the whitelist option is chosen.
	    c.setParent(PROPERTY_FILTERTYPE);
	    c.setChildEnablementValues(new String[] { WHITELIST_VALUE });
	    v.add(c);

	    // Keep Tags
	    c = HCustomProperty.new_String(PROPERTY_KEEPTAGS, bundle
	            .getString("HTMLDDS_KEEPTAGS"), false, null, "", null,
	            "com.ibm.hats.doc.hats2715");
	    c.setParent(PROPERTY_FILTERTYPE);
	    c.setChildEnablementValues(new String[] { WHITELIST_VALUE });
	    v.add(c);

	    return v;
	}
	
	/**
		 * This method should be overridden by all subclasses to indicate
		 * any default values for the configurable properties of the Component.
		 * 
		 * @return the Properties instance containing the default values to be used
		 *         for configurable properties.
		 */
	public Properties getDefaultValues(int iPageNumber) {

	        // A clone is returned so callers can change the returned Properties without changing
	        // the shared static defaults.
	        return (Properties) defaults.clone();
	    }
	
		 /**
		     * Helper method to specify the parent key for an entire group of
		     * objects in a vector.
		     * 
		     * @param properties
		     *            is the vector of objects
		     * @param parentKey
		     *            is the key that we wish to associate as the parent to a
		     *            group of children
		     * @param childrenKeys
		     *            is an array of every child that should have their parent value
		     *            set to parentKey
		     */
		private static void setParent(Vector properties, String parentKey,
		            String[] childrenKeys) {
		        // The child keys are copied into a Vector so contains() can test each property
		        // name against them.
		        Vector v = new Vector();
		        for (int i = 0; i < childrenKeys.length; i++) {
		            v.add(childrenKeys[i]);
		        }
		
		        Enumeration e = properties.elements();
		        while (e.hasMoreElements()) {
		            HCustomProperty c = (HCustomProperty) e.nextElement();
		            // Properties whose names are not among childrenKeys are left with their
		            // current parent.
		            if (v.contains(c.getName())) {
		                c.setParent(parentKey);
		            }
		        }
		    }	

    // -- ================================================= --
    // -- IContextDependent METHODS
    // -- ================================================= --

    /**
     * Indicates whether the supplied context is supported by this component.
     * This method is used by the property configurator to decided whether to
     * enable or disable this component in the transform settings tree.
     * 
     * @param contextAttributes
     *            ContextAttributes object containing context information
     * @return boolean true if the context is supported by this component; false
     *         otherwise
     */
    public boolean isAllowed(ContextAttributes contextAttributes) {
        boolean isInScreenCombination = false;

        // A null context counts as not being a screen combination, so the component is allowed.
        if (contextAttributes != null) {
            isInScreenCombination = contextAttributes.isInScreenCombination();
        }

        // If this is a screen combination context, disable this component.
        // If this is a page context, enable this component.
        return !isInScreenCombination;
    }

    /**
     * Indicates whether the supplied context is supported by this component.
     * The context is supported only if it is allowed by the component in
     * general, and allowed by the specified property as well.
     * 
     * @param name
     *            name of the property for which to check context support
     * @param contextAttributes
     *            ContextAttributes object containing context information
     * @return boolean true if the context is supported by this component; false
     *         otherwise
     */
    public boolean isPropertyAllowed(String name,
            ContextAttributes contextAttributes) {
        // Support for this property is shared with the component to which it
        // applies, so the context is checked only for the component in
        // general.
        return this.isAllowed(contextAttributes);
    }
}
