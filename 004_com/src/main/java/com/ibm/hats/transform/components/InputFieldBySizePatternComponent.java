/*
 * Picks out unconsumed fields of one configured length from a consumable field list and wraps each
 * as an input element inside a pattern-match element. A field that spans several screen rows is
 * split into one element per row, each with its own block region. Each matched field is marked
 * consumed in the shared list, so later passes over the same list skip it. The property page
 * offers the field length setting alone.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.transform.ConsumableFieldList;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This transformation component searches for Input Fields of the specified fieldSize from a
 * ConsumableFieldList and returns the component elements that matches the Property Definition.
 * 
 * The following properties are used to control the behavior of the component:
 *   
 * fieldSize:		Input field of the specified field size will be recognized.
 * 
 */
public class InputFieldBySizePatternComponent extends PatternComponent{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
    
    /**
     * The field length to match; both recognize and the property page default it to 1.
     */
    public static final String PROPERTY_FIELD_SIZE = "fieldSize";
    
    public InputFieldBySizePatternComponent(HostScreen hostScreen)
    {
        // A null consumable list is passed on here.
        this(hostScreen, null);
    }
    
    public InputFieldBySizePatternComponent(HostScreen hostScreen, ConsumableFieldList list) {
        super(hostScreen, list);
    }
    
    public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) {
        int fieldsize = CommonFunctions.getSettingProperty_int(settings,
                PROPERTY_FIELD_SIZE, 1);
        
        // With no list, or an empty one, there is nothing to match and null is returned.
        if(consumableFieldList == null || consumableFieldList.size() == 0)
            return null;
        
        List elements = new ArrayList();
        for (int i=0; i<consumableFieldList.size(); i++){
            // Fields already claimed by another pass are skipped, and the match is on exact
            // length.
            if(consumableFieldList.isFieldConsumed(i)==false){
                HostScreenField field = consumableFieldList.getField(i);        
            
                if (fieldsize == field.GetLength()){                                       
                    PatternMatchComponentElement grce = null;
                    //multi-line
                    int y=field.GetStartRow();                  
                    int pos = field.GetStart();
                    int numCols = getHostScreen().getSizeCols();
                    // pos is a 1-based linear position, so a remainder of 0 means the last column.
                    // Example with 80 columns: position 150 gives column 70, and position 160
                    // gives 0, which becomes 80.
                    int x = (pos % numCols);
                    if (x == 0){
                        x = numCols;
                    }
                  
                    // Each full row before the field's last row becomes its own element. Example
                    // with 80 columns: a field at position 150 (row 2, column 70) ending at 175
                    // emits 160 - 150 + 1 = 11 cells with region (2, 70, 2, 80), then moves pos to
                    // 161, row 3, column 1.
                    while(y != field.GetEndRow()){
                        grce = new PatternMatchComponentElement(
                            new InputComponentElement(field.getString(pos, ((y*numCols)-pos)+1),
                                            pos, ((y*numCols)-pos)+1, !field.isDisplay()), 
                                            new BlockScreenRegion(y, x, y, numCols)
                                            );
                        elements.add(grce);
                        pos = numCols*y+1;
                        y++;
                      
                        x=1;
                    }                 
                    // The last row's piece runs from pos to the field's end; in the example that
                    // is 175 - 161 + 1 = 15 cells with region (3, 1, 3, 15), giving 26 cells in
                    // total.
                    grce = new PatternMatchComponentElement(
                           new InputComponentElement(field.getString(pos, field.GetEnd() - pos+1), pos, field.GetEnd() - pos+1, 
                                   !field.isDisplay()), 
                                   new BlockScreenRegion(y, x, field.GetEndRow(), field.GetEndCol())
                                   );
                    elements.add(grce);
                  
                    // Marking the field consumed here is what makes later components using the
                    // same list skip it.
                    consumableFieldList.setIsFieldConsumed(i, true);
                }            
            }                 
        }

        // As in the other components, an empty result is returned as null.
        if (elements.size() > 0){
            return (ComponentElement[]) elements.toArray(new ComponentElement[elements.size()]);
        }
      
        return null;
    }
   
   
    /**
     * Linear regions are not handled; this always returns null.
     */
    public ComponentElement[] recognize(LinearScreenRegion region, Properties settings)
    {
        //Nothing to do here.  
        return null;
    }    
    
    //************************************************************************************
    // Property Page Methods

    public int getPropertyPageCount()
    {
        return 1;
    }

    public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle)
    {
        Vector v = new Vector();
        // A single integer entry for the field length, defaulting to 1 to match recognize's
        // fallback.
        HCustomProperty c = HCustomProperty.new_Int(PROPERTY_FIELD_SIZE, 
                bundle.getString("FIELD_LENGTH"),false,1,null,
                "com.ibm.hats.doc.hats2762");
        v.add(c);

        return v;
    }
}
