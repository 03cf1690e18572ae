package com.ibm.hats.transform;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.transform.components.AbstractTableComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.RegionManager;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Lays the enabled items of a rendering set onto a table that covers one block region of a host
 * screen. It also supplies the property page and default values for the engine's settings.
 */
public class DefaultRenderingEngine implements ICustomPropertySupplier {
	public final static String CLASS_NAME = "com.ibm.hats.transform.DefaultRenderingEngine";//$NON-NLS-1$

	public final static String PROPERTY_RENDERING_SET = "renderingSet";//$NON-NLS-1$
	public final static String PROPERTY_APPLY_GLOBAL_RULES = "globalRules";//$NON-NLS-1$
	public final static String PROPERTY_APPLY_COMPONENT_WIDGETS = "componentWidgets"; //$NON-NLS-1$
	public final static String DEFAULT_RENDERING_SET_NAME = "main";//$NON-NLS-1$	

	public final static String TAG_DEFAULT_RENDERING = "defaultRendering";//$NON-NLS-1$	

	public RenderingSet renderingSet = null;
							     
	// The block region we are currently rendering
	public HsrScreen hostScreen = null;  // paint this guy
	public ScreenRegion region = null;  // in this region

	public boolean applyGlobalRules = true;
	public ContextAttributes contextAttributes = null;
	public TextReplacementList textReplacement = null;
	public Hashtable classSettings = null;
	public Properties BIDIWidgetSettings = null;
	
	private RegionManager regionmanager=null;
		
	public DefaultRenderingEngine(RenderingSet renderingSet, HsrScreen screen,
		BlockScreenRegion region, boolean applyGlobalRules, ContextAttributes contextAttributes,	Hashtable classSettings, Properties BIDIWidgetSettings) {
		// Only this constructor sets the BIDI widget settings. With the six-argument constructor
		// they stay null, and renderHTML then treats bidi widgets as not applied.
		this(renderingSet, screen, region, applyGlobalRules, contextAttributes,	classSettings);
		this.BIDIWidgetSettings=BIDIWidgetSettings;
	}
	/**
	 * As the constructor without a region manager, but the regions are tracked by the given
	 * region manager (for example one that also places the rendered controls).
	 */
	public DefaultRenderingEngine(RenderingSet renderingSet, HsrScreen screen,
		BlockScreenRegion region, boolean applyGlobalRules, ContextAttributes contextAttributes, Hashtable classSettings, RegionManager regionManager) {
		this(renderingSet, screen, region, applyGlobalRules, contextAttributes, classSettings);
		this.regionmanager = regionManager;
	}

	public DefaultRenderingEngine(RenderingSet renderingSet, HsrScreen screen,
		BlockScreenRegion region, boolean applyGlobalRules, ContextAttributes contextAttributes, Hashtable classSettings, RegionManager regionManager, Properties BIDIWidgetSettings) {
		this(renderingSet, screen, region, applyGlobalRules, contextAttributes, classSettings, regionManager);
		this.BIDIWidgetSettings = BIDIWidgetSettings;
	}
	/*
	 DefaultRenderingEngine takes all input parameters. The renderingSet is the [region, componentlist] pairs that will be
	 displayed as presentation widgets over an underlying host screen. The host screen and region specify the host screen 
	 region to display, and is likely to be the entire host screen. The classSettings is the Hashtable stored in
	 Context.getClassSettings. It is keyed by class name of component, attributes, or the engine. For example, it will have a 
	 key "com.ibm.hats.transform.DefaultRenderingEngine", and the Properties stored under that key will have all the entries
	 such as: BlockScreenRegion = <blocksize= 2,5 11,10, mapping= c r flow>. 
	 */
	public DefaultRenderingEngine(RenderingSet renderingSet, HsrScreen hostScreen,
		BlockScreenRegion region, boolean applyGlobalRules, ContextAttributes contextAttributes, 
		Hashtable classSettings){
		
		// the rendering set is replicated, and all manipulations are done on the copy
		
		this.hostScreen=hostScreen;
		// Items are changed while rendering, so the engine works on the replicate and the caller's
		// set is left untouched.
		this.renderingSet = renderingSet.replicate();
		this.region = region;
		// The region manager tracks which cells of the host region are already taken. It is built
		// once per engine, which is why renderHTML is meant to run only once per engine.
		this.regionmanager = new RegionManager(hostScreen, region);

		this.applyGlobalRules = applyGlobalRules;
		this.contextAttributes = contextAttributes;
		if (contextAttributes!= null) {
			// textReplacement is only filled from given context attributes and stays null
			// otherwise.
			this.textReplacement = contextAttributes.getTextReplacements(); 
		} else {
			contextAttributes = new ContextAttributes();
		}
		// keeps the properties from the panel for component properties
		this.classSettings = classSettings;
			
	}

	// the input is the imanagedComp and that has the host region; region fit this fits the matching web block element to that region
	// Make RenderingItem fit screen. 
	public void makeRenderingItemRegionFit(RenderingItem ri) {
		// region of the inserted field
		ScreenRegion cr = ri.getRegion();
		// now makes the composite a componet
		regionmanager.makeRegionIntoManagedRegion(cr);
    }

    /**
     * Render a RenderingSet to a table.
     * @param rendset RenderingSet to render
     * @param tbl TableObject to render to
     * @return TableObject, which is the same as tbl
     */
    public TableObject renderSetToTable(RenderingSet rendset, TableObject tbl) {
		// A null set renders nothing and tbl is returned as passed in.
		if (rendset != null) {
		    if (ContextAttributes.anyLogging) {
		        // Any failure while logging, such as a missing "hsrLogger" entry, is swallowed so
		        // it never stops rendering.
		        try {
		            ((Logger)contextAttributes.get("hsrLogger")).logp(Level.FINEST, CLASS_NAME, "renderSetToTable", showHostFields());//$NON-NLS-1$
		        } catch(Exception e) {}
		    }
			Iterator it = rendset.iterator();
			while (it.hasNext()) {
				RenderingItem ri = (RenderingItem)it.next();
			    if (ContextAttributes.anyLogging) {
			        try {
			            ((Logger)contextAttributes.get("hsrLogger")).logp(Level.FINER, CLASS_NAME, "renderSetToTable", "RenderingItem=" + ri);//$NON-NLS-1$//$NON-NLS-2$
			        } catch(Exception e) {}
			    }
				// Disabled items are skipped entirely: they claim no region and add nothing to the
				// table.
				if (ri.isEnabled()) { // only render "on" items
					// make sure all the presentation elements are in their correct grid region
					makeRenderingItemRegionFit(ri);
					ri.init(hostScreen, contextAttributes, classSettings, BIDIWidgetSettings);
				    if (ri.getComponentClassName().startsWith("com.ibm.hats.transform.components.Enptui") //$NON-NLS-1$
				    && ContextAttributes.anyLogging) {
					    try {
					        ((Logger)contextAttributes.get("hsrLogger")).logp(Level.FINEST, CLASS_NAME, "renderSetToTable", "Before RenderingItem", regionmanager.printrem());//$NON-NLS-1$//$NON-NLS-2$
					    } catch(Exception e) {}
					}
                    // Checked before the iterator moves on, so this is true only for the final
                    // item. Only a final FieldComponent whose region is already completely managed
                    // is consumed as is. Table and subfile components are consumed with the extra
                    // flag, and every other component contends for its region.
                    boolean isLastIteration = true;
			        if (it.hasNext()) {
                        isLastIteration = false;
                    }
                    // consumption logic
                    if (isLastIteration && ri.getComponentClassName().equals("com.ibm.hats.transform.components.FieldComponent")
                    		&& regionmanager.isCompleteManagedRegion(ri.getRegion())) {
                        regionmanager.runConsumptionComponent(ri, tbl); // already complete
                    } else if (ri.component instanceof AbstractTableComponent) {
                        // these components still need to go thru our new eating movingpattern
                        regionmanager.runConsumptionComponent(ri, tbl, true); 
                    } else if (ri.getComponentClassName().equals("com.ibm.hats.transform.components.SubfileComponent")
                        || ri.getComponentClassName().equals("com.ibm.hats.transform.components.SubfileComponentV6")) {
	                    regionmanager.runConsumptionComponent(ri, tbl, true);
	                } else {
                        regionmanager.runContentionComponent(ri, tbl);
                    }
				    if (ri.getComponentClassName().startsWith("com.ibm.hats.transform.components.Enptui") //$NON-NLS-1$
				    && ContextAttributes.anyLogging) {
					    try {
					        ((Logger)contextAttributes.get("hsrLogger")).logp(Level.FINEST, CLASS_NAME, "renderSetToTable", "After RenderingItem", regionmanager.printrem());//$NON-NLS-1$//$NON-NLS-2$
					    } catch(Exception e) {}
					}
				}
			}
		}
		return tbl;
    }

    /**
     * Dumps every host field on its own line for FINEST logging, e.g. "There are 2 fields;"
     * followed by "Field 0=..." and "Field 1=...".
     */
    public String showHostFields() {
        StringBuffer sb = new StringBuffer(10000);
        IScreenFieldList fl = this.hostScreen.getFieldList();
        sb.append("There are " + fl.getFieldCount() + " fields;");
        for (int i = 0; i < fl.getFieldCount(); i++) {
            HsrScreenField hf1 = fl.getField(i);
            String Field1 = "HsrScreenField[ protected=" + hf1.getFieldAttributes().isProtected()  //$NON-NLS-1$
                + ", display=" + hf1.getFieldAttributes().isDisplay()  //$NON-NLS-1$
                + ", start=" + hf1.getStartPosition()  //$NON-NLS-1$
                + ", length=" + hf1.getLength()        //$NON-NLS-1$
                + ", end=" + hf1.getEndPosition()      //$NON-NLS-1$
                + ", data=" + hf1.getFieldText()       //$NON-NLS-1$
                + "]";                                 //$NON-NLS-1$
            sb.append("\n  Field " + i + "=" + Field1);
        }
        return sb.toString();
    }

    /**
     * Render this transform into a Writer.
     * The presumption is that this will be called exactly once per
     * DefaultRenderingEngine object, as we are modifying the rendering items
     * in the rendering set during the transformation.
     */
    public void renderHTML(Writer writer ) throws IOException {
        // One timestamp is taken before rendering and handed to the table writer.
        long currentTime = System.currentTimeMillis();
        // Only block regions are rendered; for any other region type nothing is written.
        if (region.type == BlockScreenRegion.type()) {
            // Table settings are read from classSettings under this class's name, so classSettings
            // must not be null here.
            TableObject mainTO = new TableObject((BlockScreenRegion)this.region,
                (Properties)classSettings.get(CLASS_NAME));
            // for FLM, use a different class of table
            if (contextAttributes instanceof StudioContextAttributes) {
                // Studio contexts can ask for an FLM table, which adds flm marker comments to the
                // HTML.
                if (((StudioContextAttributes)contextAttributes).isCreateFLMTable()) {
                    mainTO = new FLMTableObject((BlockScreenRegion)this.region,
                        (Properties)classSettings.get(CLASS_NAME));
                }
            }
            // The table is filled with empty cells before any item is rendered into it.
            mainTO.init(hostScreen, false);
            renderSetToTable(this.renderingSet, mainTO);
            if (hostScreen != null && hostScreen.isBidi()) {
				// Bidi widgets count as applied only when the settings hold "dirWidget" equal to
				// "1". Null settings or a missing key mean false.
				boolean BIDIWidgetsApplied = false;
				if (BIDIWidgetSettings!=null) {
					if (BIDIWidgetSettings.containsKey("dirWidget") && ((String)BIDIWidgetSettings.get("dirWidget")).equals("1") ) 
						BIDIWidgetsApplied = true;
				}
				mainTO.toWriter(writer, currentTime, BIDIWidgetsApplied);
			} else {
				mainTO.toWriter(writer, currentTime);
			}
        }
    }

    /**
     * Render this transform as a string, using renderHTML(Writer).
     * @return String containing HTML version of transform, or an empty string on error
     */
    public String renderHTML() {
        // Any exception, including an IOException from the writer, is printed and becomes an empty
        // string, so a failure looks the same as empty output.
        try {
            StringWriter sw = new StringWriter(1024);
            renderHTML(sw);
            return sw.toString();
        } catch(java.lang.Exception e) {
            e.printStackTrace();
            return "";
        }
    }

	public int getPropertyPageCount() {
		return 1;
	}


	public Vector getCustomProperties(int pageIndex, Properties values,	
	ResourceBundle resourceBundle) {
		// Properties appear on the page in the order they are added here.
		Vector customProps = new Vector();
		// There is only 1 Property Page.

		HCustomProperty rulesetprop = new HCustomProperty(PROPERTY_RENDERING_SET,0,resourceBundle.getString("RENDERING_SET"),false,null,null, "default",null,"");//$NON-NLS-2$ //$NON-NLS-1$
		HCustomProperty applyrulesprop = new HCustomProperty(PROPERTY_APPLY_GLOBAL_RULES,3,resourceBundle.getString("APPLY_GLOBAL_RULES"),true,null,null, "true",null,"");//$NON-NLS-2$ //$NON-NLS-1$
		HCustomProperty componentRulesProp = new HCustomProperty(PROPERTY_APPLY_COMPONENT_WIDGETS,3, resourceBundle.getString("APPLY_COMPONENT_WIDGETS"), true, null, null, "true", null, ""); //$NON-NLS-1$ //$NON-NLS-2$
		
		customProps.add(rulesetprop);
		customProps.add(applyrulesprop);
		customProps.add(componentRulesProp);

		return customProps;
	}

	public Class getCustomComposite() {
		return null;
	}

	/**
	 * pageIndex is ignored, so every page gets the same three defaults.
	 */
	public Properties getDefaultValues(int pageIndex) {
		Properties values = new Properties();
		values.put(PROPERTY_RENDERING_SET,DEFAULT_RENDERING_SET_NAME);
		values.put(PROPERTY_APPLY_GLOBAL_RULES,"true");//$NON-NLS-1$
		values.put(PROPERTY_APPLY_COMPONENT_WIDGETS, "true"); //$NON-NLS-1$
		return values;
	}
}
