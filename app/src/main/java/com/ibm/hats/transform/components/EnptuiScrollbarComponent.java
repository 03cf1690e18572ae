/*
 * Finds 5250 ENPTUI scroll bar input fields inside a block region of the host screen and turns
 * each one into a scrollbar component element. The block-region recognize checks the screen type
 * and traces the input field attributes, then useENPTUIFields walks them, keeping scroll bar
 * fields whose first position lies in the region. For each kept field, handleScrollbar builds an
 * element covering the field's span and appends it to the instance list ceList, which recognize
 * then turns into an array. Field attribute positions have one added before they are converted to
 * row and column. The component disallows itself inside a screen combination.
 */
package com.ibm.hats.transform.components;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenFunctions;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.EnptuiScrollbarComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.util.Ras;
import com.ibm.hsr.screen.HsrScreen;

import java.util.Properties;
import java.util.Vector;

/**
 * This is the class definition for the ENPTUI Scrollbar Component.
 */

public class EnptuiScrollbarComponent extends Component implements IContextDependent 
{
	/* ====================================================================== */
	
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2011.";

	/* ====================================================================== */
	
	public static final String CLASS_NAME = "com.ibm.hats.transform.components.EnptuiScrollbarComponent";
	
	/* ====================================================================== */
	
    ComponentElementList ceList = null;
    
    /* ====================================================================== */
    
	public EnptuiScrollbarComponent(HsrScreen hostScreen) 
	{
		super(hostScreen);
	}
	
	/* ====================================================================== */

	public int convertPosToCol(int pos) 
	{
		// The result depends on the screen's column count, so the same position maps to a
		// different column on screens of different width.
		return HostScreenFunctions.convertPosToCol(pos,hostScreen.getSizeCols());
	}

	public int convertPosToRow(int pos) 
	{
		return HostScreenFunctions.convertPosToRow(pos,hostScreen.getSizeCols());
	}
	
	/* ====================================================================== */
	
	public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) 
	{
		if (Ras.anyTracing) Ras.traceEntry(CLASS_NAME, "recognize", region, settings);
		// Stays null if the screen is not a 5250 HostScreen, if no scroll bar field is added, or
		// if anything throws, so callers get null rather than an empty array.
		ComponentElement[] cels = null;
		try
		{
			// The instanceof test is needed because getInputFieldAttributes is only reached
			// through the HostScreen cast below.
			if (hostScreen.is5250Screen() && (hostScreen instanceof HostScreen))
			{
		        if(settings == null) settings = new Properties();
		        
				Vector fieldElementVector = new Vector();
				
				int numColumns = hostScreen.getSizeCols();			       
		        int endPos     = Component.convertRowColToPos(region.endRow(),
		                                                      region.endCol(),
		                                                      numColumns);
		
		        // This cast relies on the instanceof test above.
		        Vector v = ((HostScreen)hostScreen).getInputFieldAttributes();
	            
		        debugInputVector(v);
		        // Matching scroll bar fields are appended to ceList as a side effect, since
		        // useENPTUIFields returns nothing.
		        useENPTUIFields(v,region);
		        
		        // ceList is null when no scroll bar field was added, and the array is sized from
		        // the element count.
		        if (ceList != null)
		            cels = (ComponentElement[])(ceList.getElements().toArray(new ComponentElement[ceList.getElementCount()]));
			}
		}
		catch (Throwable e)
		{
		}
		if (Ras.anyTracing) Ras.traceExit(CLASS_NAME, "recognize");
		return(cels);
	}	
	
	/* ====================================================================== */
	
    public ComponentElement[] recognize(LinearScreenRegion region, Properties settings)
    {
        // Linear regions never yield scrollbars, and this returns an empty array rather than the
        // null the block-region variant can return.
        Vector ces = new Vector();
        return((ComponentElement[])ces.toArray(new ComponentElement[ces.size()]));
    }
    
    /* ====================================================================== */

    protected void debugInputVector(Vector v)
    {
		if (Ras.anyTracing)
		{
		    Ras.trace(1048576L, CLASS_NAME, "debugInputVector", "There are "+((v == null) ? "no" : ""+v.size())+" input field attributes");
		
	    	if (v != null)
	        {
	            // Writes one trace line per field, non-scrollbar fields included, so the log shows
	            // what was ignored.
	            for (int i=0; i<v.size(); i++)
	            {
	                ECLInputFieldAttribute fld = (ECLInputFieldAttribute) v.elementAt(i);
	    			Ras.trace(1048576L,
	    			        CLASS_NAME,
	    					"debugInputVector", 
	    					"Field #"+i+": "+getInputFieldAttributeDetails(fld,hostScreen.getSizeCols())
	    					);
	            }
	        }
		}
    }
    
    /* ====================================================================== */
    
    protected void useENPTUIFields(Vector v, BlockScreenRegion region)
    {
    	if (Ras.anyTracing) Ras.traceEntry(CLASS_NAME, "useENPTUIFields");
    	// With a null vector nothing is added, and only a trace line records it.
    	if (v != null)
        {
            for (int i=0; i<v.size(); i++)
            {
                ECLInputFieldAttribute fld = (ECLInputFieldAttribute) v.elementAt(i);
                // Both flags must hold; an ENPTUI field of another kind is skipped.
                if (fld.isENPTUIField() && fld.isENPTUIScrollBarField())
                {
        			if (Ras.anyTracing) Ras.trace(1048576L,
        			        CLASS_NAME,
        			        "useENPTUIFields",
            			    "Field #"+i+" is an ENPTUI Scroll Bar Field."
            			    );
                    // We've got an ENPTUI Scrollbar field.
                    // Lets handle it only if it is in the selected region
                    int selectionPos = fld.getStartPos() + 1;
                    // Only the field's first cell is tested against the region, so a bar that
                    // starts inside the region and runs past its edge is still handled.
                    int selectionRow = convertPosToRow(selectionPos);
                    int selectionCol = convertPosToCol(selectionPos);
                    if (!region.isInRegion(selectionRow, selectionCol))
                    {
                        if (Ras.anyTracing) Ras.trace(1048576L,
                            CLASS_NAME,
                            "useENPTUIFields",
                            " ENPTUI Scrollbar @ " + selectionPos + " skipped; not in region.");
                    }
                    else
                        handleScrollbar(fld);
                }
            }
        }
        else
        {
			if (Ras.anyTracing) Ras.trace(1048576L, CLASS_NAME, "useENPTUIFields", "Null input field attribute vector.");
        }
        // The count is taken from ceList as it stands after the loop, or reported as "(null)" if
        // nothing was ever added.
        if (Ras.anyTracing) Ras.traceExit(CLASS_NAME, "useENPTUIFields", "Returning "+(ceList == null ? "(null)" : new Integer(ceList.getElementCount()).toString())+" field elements");
    }
    
    /* ====================================================================== */
    
    public static String getInputFieldAttributeDetails(ECLInputFieldAttribute fld, int numcols)
    {
        // The capacity of 10000 is only a starting size; the buffer grows if the text is longer.
        StringBuffer buf = new StringBuffer(10000);
        
	    boolean bMultiple = false;
		// Fields that fail either check get a single line saying so, without any position details.
		if (fld.isENPTUIField() && fld.isENPTUIScrollBarField())
		{
			// If our input field is associated with an ENPTUI field,
			// we can apply some more specific processing.
			buf.append("==ENPTUI===> This is an ENPTUI Scroll Bar Field.\n");
			
			// Size, total, slider position and orientation all come straight from the field
			// attribute and are only printed here.
			int sbSize = fld.getENPTUIScrollBarSize();
			int sbTotal = fld.getENPTUIScrollBarTotalRowCol();
			int sbPos = fld.getENPTUIScrollBarSliderPosition();
			boolean sbVertical = fld.isENPTUIScrollBarVertical();

			buf.append("Vertical  = "+sbVertical+"\n");
			buf.append("Size      = "+sbSize+"\n");
			buf.append("Total     = "+sbTotal+"\n");
			buf.append("Position  = "+sbPos+"\n");
  
			// One is added to match the positions used by useENPTUIFields and handleScrollbar.
			int startpos = fld.getStartPos() + 1;
	        int endpos = fld.getEndPos() + 1;
            buf.append("StartPos  = "+startpos+", row="+HostScreenFunctions.convertPosToRow(startpos, numcols)+", col="+HostScreenFunctions.convertPosToCol(startpos, numcols)+"\n");
            buf.append("EndPos    = "+endpos+", row="+HostScreenFunctions.convertPosToRow(endpos, numcols)+", col="+HostScreenFunctions.convertPosToCol(endpos, numcols)+"\n");
        }
	    else
        {
            buf.append("==ENPTUI===> This is not an ENPTUI Scroll Bar Field\n");
        }
 
        return(buf.toString());
    }

    /* ====================================================================== */

    protected void addToElementList(ComponentElement element)
    {
    	// The list is created on the first add, so it stays null until a scroll bar is found.
    	if (ceList == null) ceList = new ComponentElementList();
    	ceList.addElement(element);
    }
    
	/* ====================================================================== */

	protected void handleScrollbar(ECLInputFieldAttribute fld)
	{
		// The details string passed to the trace entry is built only when tracing is on.
		if (Ras.anyTracing) Ras.traceEntry(CLASS_NAME, "handleChoiceSelection", getInputFieldAttributeDetails(fld, hostScreen.getSizeCols()));

		int startpos = fld.getStartPos() + 1;
        int endpos = fld.getEndPos() + 1;
        // The block runs from the row and column of the field's first cell to those of its last,
        // both shifted by one like the region test.
        BlockScreenRegion block = new BlockScreenRegion(convertPosToRow(startpos), convertPosToCol(startpos), convertPosToRow(endpos), convertPosToCol(endpos));

        EnptuiScrollbarComponentElement esce = new EnptuiScrollbarComponentElement(fld, block);
		// The element receives the screen width along with the field and its block.
		esce.setScreenColumns(hostScreen.getSizeCols());
        addToElementList(esce);
        
        if (Ras.anyTracing) Ras.traceExit(CLASS_NAME, "handleChoiceSelection", "Returning element "+esce);
	}
	
	/* ====================================================================== */

	public boolean isAllowed(ContextAttributes contextAttributes)	{
		// A null context counts as not being in a screen combination, so the component is allowed.
		boolean isInScreenCombination = false;		
		if (contextAttributes != null)
			isInScreenCombination = contextAttributes.isInScreenCombination();
		return !isInScreenCombination; // if in a screen combination, return false, otherwise return true
	}

	/**
	 * Every property is gated the same way whatever its name, by delegating to isAllowed.
	 */
	public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes) {
		return isAllowed(contextAttributes);
	}

}
