package com.ibm.hats.studio.misc;

import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.TableObject;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.RegionManager;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hsr.screen.HsrScreen;

/**
 * Region manager used for transformation patterns. It records each widget
 * found on the host screen as a rendering item in a table object.
 */
public class TransformationPatternRegionManager extends RegionManager {

    /**
     * Creates a region manager for the given host screen and region.
     */
    public TransformationPatternRegionManager(HsrScreen hostscreen, ScreenRegion RegionToManage)
    {
        super(hostscreen, RegionToManage);
    }

    /**
     * Add a rendering item to table object. A single consumed field component
     * is wrapped together with its ComponentElements.
     *
     * @param cea Components that where consumed for this particular use of the Widget
     * @param item HATS structure describing the rendering item
     * @param tableObj TableObject structure in which we save the list of Widgets
     * @param sr Expected region where the input Widget was found (can be
     * different from the one stored in the rendering item)
     */
    public void outputWidgetToTable(ComponentElement[] cea,
									RenderingItem item,
									TableObject tableObj,
									ScreenRegion sr)
    {
        // Null components or a null item add nothing to the table.
        if (cea == null || item == null) return;

        // The item is cloned so that setting the consumed region for this screen does not change
        // the shared rendering item.
        RenderingItem ri = (RenderingItem) item.clone();
		// Set the consumed region to match region on this screen
	    ri.setConsumedRegion(sr);
	
	    // see if this is a simple field component
	    if (ri.getComponentClassName().equals("com.ibm.hats.transform.components.FieldComponent") && cea != null && cea.length == 1) {
	    	RenderingItemWrapper riw = new RenderingItemWrapper(ri, cea);
	    	tableObj.add(riw);
	    } else {
	    	// just output the rendering item
	    	tableObj.add(ri);
	    }
	}


}
