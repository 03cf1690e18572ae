package com.ibm.hats.transform;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.internal.timekeeper.TimeKeeper;
import com.ibm.hats.internal.timekeeper.TimeKeeperHelper;
import com.ibm.hats.transform.components.AbstractTableComponent;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.RegionManager;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The DefaultRenderingEngine takes a RenderingSet containing a set of
 * RenderingItems and the given HostScreen and applies the RenderingSet to the
 * supplied data. The resulting HTML is written to the supplied Writer.
 */
public class DefaultRenderingEngine implements ICustomPropertySupplier
{
	private static final String Copyright = "(C) Copyright Sample Vendor 2003.";

	public static final String PROPERTY_RENDERING_SET = "renderingSet";
	public static final String PROPERTY_APPLY_GLOBAL_RULES = "globalRules";
	public static final String PROPERTY_APPLY_COMPONENT_WIDGETS = "componentWidgets";

	public static final String CLASS_NAME = "com.ibm.hats.transform.DefaultRenderingEngine";

	// the default name given to a renderingSet with no name
	public static final String DEFAULT_RENDERING_SET_NAME = "main";

	// XML tag name for the default rendering
	public static final String TAG_DEFAULT_RENDERING = "defaultRendering";

	public RenderingSet renderingSet = null;
	public HostScreen hostScreen = null;
	public ScreenRegion region = null;
	public boolean applyGlobalRules = true;
	public Hashtable contextAttributes = null;

	// store the "textReplacements" object once
	public TextReplacementList textReplacement = null;

	// Hashtable of properties for each class to be used
	public Hashtable classSettings = null;

	// central manager of overlap regions
	private RegionManager regionmanager = null;

	/**
	 * constructor
	 * 
	 * @param rs the renderingSet to apply
	 * @param hs the hostScreen object to use for data
	 * @param sRegion the ScreenRegion to use to limit HostScreen query (filters
	 *            off fields and text that is outside defined region)
	 * @param applyRules flag specifying whether the rendering rules should be
	 *            applied or not
	 * @param contextAttributes a Hashtable of stuff from a TranformInfo object
	 * @param classSettings a Hashtable of class properties
	 */
	public DefaultRenderingEngine(RenderingSet rs, HostScreen hs, BlockScreenRegion sRegion, boolean applyRules, Hashtable contextAttributes, Hashtable classSettings)
	{
		// The rendering set is replicated so the work below does not change the shared set kept in
		// the default rendering table; rs must not be null.
		this.hostScreen = hs;
		// make a copy of the rendering set
		this.renderingSet = rs.replicate();
		this.region = sRegion;

		// set the region manager who keeps track of overlapping
		// regions.
		regionmanager = new RegionManager(hs, sRegion);
		// The region manager is built from the same screen and bounds, so every item is clipped
		// against this block.
		this.applyGlobalRules = applyRules;
		this.contextAttributes = contextAttributes;
		// pick out "textReplacement" from contextAttributes
		if (contextAttributes != null)
		{
			if (contextAttributes.containsKey("textReplacements"))
			{
				textReplacement = (TextReplacementList) contextAttributes.get("textReplacements");
			}
		}
		else
		{
			this.contextAttributes = new Hashtable();
		}

		// properties for each class, keyed by class name
		this.classSettings = classSettings;
	}

	/**
	 * Clips the RenderingItem to fit inside the current region and makes sure
	 * it doesn't overlap with any other already-existing regions. If the region
	 * of a RenderingItem does overlap with another region, this method will
	 * fragment the RenderingItem into various other RenderingItems to take its
	 * place.
	 * 
	 * @param item
	 */
	public void makeRenderingItemRegionFit(RenderingItem item)
	{

		// clip the region of the renderingItem to fit within the current
		// regionBound
		ScreenRegion sr = item.getRegion();

		// Must run before the item is initialised and run, because it changes the item's region to
		// remove any overlap with regions already claimed.
		regionmanager.makeRegionIntoManagedRegion(sr);
	}

	/**
	 * This function converts the rendering set into a HTML table. That table
	 * then is ready to spit out into HTML.
	 * 
	 * @param renderingset The renderingset to be translated into a HTML table
	 * @param table The table (empty/new in most cases) to fill in with cells.
	 * @return TableObject The resulting table with cell information in it.
	 */
	public TableObject renderSetToTable(RenderingSet renderingset, TableObject table)
	{
		// guard against a null rendering set
		if (renderingset != null)
		{
			// run through all the rendering items. The rendering set is assumed
			// clipped already.
			// (doesn't overlap with other rendering items).
			Iterator renderingsetiterator = renderingset.iterator();
			while (renderingsetiterator.hasNext())
			{
				RenderingItem renderingitem = (RenderingItem) renderingsetiterator.next();
				if (renderingitem.isEnabled())
				{
					// make sure this item's region fits inside the regionBound
					this.makeRenderingItemRegionFit(renderingitem);

					// make a callback to the item to give it renderingitem
					// specific settings.
					renderingitem.init(this.hostScreen, this.contextAttributes, classSettings);

					// Only the last item in the set, when it is a FieldComponent, runs in
					// consumption mode so it takes just the characters earlier items left free;
					// iterator order matters here.
					if (!renderingsetiterator.hasNext() && renderingitem.getComponentClassName().equals("com.ibm.hats.transform.components.FieldComponent"))
					{
						// create special case into consumption
						// component which then needs to exclude
						// all the consumption components that came before
						// this last FieldComponent that no longer
						// passes the recognize() method
						this.regionmanager.runConsumptionComponent(renderingitem, table);
					}
					else if (renderingitem.component instanceof AbstractTableComponent)
					{
						// force update means just run
						// updatebylookingatrenderingitems eventhough it
						// returns false
						this.regionmanager.runConsumptionComponent(renderingitem, table, true);
					}
					else if (renderingitem.getComponentClassName().equals("com.ibm.hats.transform.components.SubfileComponent"))
					{
						// this will cause the subfile widget only
						// to override what it knew about simpletablewidget
						this.regionmanager.runConsumptionComponent(renderingitem, table, true);
					}
					else
					{
						// run all these items as special CONTENTION components
						// which will contend for all overlapping chars
						this.regionmanager.runContentionComponent(renderingitem, table);
					}
				}
			}
			return table;
		}
		// A null rendering set gives back the table unchanged.
		return table;
	}

	public void renderHTML(Writer out) throws IOException
	{
		TimeKeeperHelper.start(TimeKeeper.DefaultRenderingEngine_renderHTMLBuffer);

		// The start time is handed to the table writer along with the output.
		long a = System.currentTimeMillis();

		// write flag to say that we can handle dynamic content like tables
		// defined within our children
		out.write("<!--dynamicCapable-->\n");
		out.write("\n");

		// dump the rendered table to writer

		if (this.region.type == BlockScreenRegion.type())
		{
			// first put the rendering lines in a table
			TableObject table = new TableObject(((BlockScreenRegion) this.region), ((Properties) this.classSettings.get("com.ibm.hats.transform.DefaultRenderingEngine")));
			// not in preview mode
			table.init(this.hostScreen, false);

			table = this.renderSetToTable(this.renderingSet, table);

			// now write the HTML for that table
			table.toWriter(out, a);
		}

		// Skipped when rendering throws, so the stop call pairs with start only on success.
		TimeKeeperHelper.stop(TimeKeeper.DefaultRenderingEngine_renderHTMLBuffer);
	}

	/**
	 * Any failure is printed and turns into an empty string, so callers cannot tell an error from
	 * empty output.
	 */
	public String renderHTML()
	{
		try
		{
			StringWriter writer = new StringWriter(1024);
			this.renderHTML(writer);
			return writer.toString();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return "";
		}
	}

	/**
	 * @see com.ibm.hats.common.ICustomPropertySupplier#getPropertyPageCount()
	 */
	public int getPropertyPageCount()
	{
		return 1;
	}

	/**
	 * @see com.ibm.hats.common.ICustomPropertySupplier#getCustomProperties(int,
	 *      java.util.Properties, java.util.ResourceBundle)
	 */
	public Vector getCustomProperties(int iPageNumber, Properties currentValues, ResourceBundle bundle)
	{
		Vector v = new Vector();
		// Returns the same single page whatever the page number, matching getPropertyPageCount.
		v.add(new HCustomProperty(PROPERTY_RENDERING_SET, 0, bundle.getString("RENDERING_SET"), false, null, null, "default", null, ""));
		v.add(new HCustomProperty(PROPERTY_APPLY_GLOBAL_RULES, 3, bundle.getString("APPLY_GLOBAL_RULES"), true, null, null, "true", null, ""));
		v.add(new HCustomProperty(PROPERTY_APPLY_COMPONENT_WIDGETS, 3, bundle.getString("APPLY_COMPONENT_WIDGETS"), true, null, null, "true", null, ""));
		return v;
	}

	/**
	 * @see com.ibm.hats.common.ICustomPropertySupplier#getDefaultValues(int)
	 */
	public Properties getDefaultValues(int iPageNumber)
	{
		Properties p = new Properties();

		p.put(PROPERTY_RENDERING_SET, DEFAULT_RENDERING_SET_NAME);
		p.put(PROPERTY_APPLY_GLOBAL_RULES, "true");
		p.put(PROPERTY_APPLY_COMPONENT_WIDGETS, "true");

		return p;
	}

	/**
	 * @see com.ibm.hats.common.ICustomPropertySupplier#getCustomComposite()
	 */
	public Class getCustomComposite()
	{
		return null;
	}
}
