package com.ibm.hats.studio.terminal;

import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;

import java.awt.Insets;

/**
 * Utilities used with Terminal
 */
public class TerminalUtil {
    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.terminal.TerminalUtil";

    /**
     * Used to determine if non display field (hidden field) found in region or not for ecl client.
     * @param ps The ecl presentation space which holds all fields
     * @param region the region of the field that we want to look from
     * @return true if found a hidden field in region, otherwise false will be returned
     */
    public static boolean isHiddenFieldFoundInRegion(ECLPS ps, Insets region){
        // Any failure while walking the field list is printed and treated as "not found", so this
        // method never throws.
        try {
            ECLFieldList list = ps.GetFieldList();
            // 16384 selects non-display fields
            ECLField field = list.GetFirstField(16384);
            while (field != null){
                Insets fRegion = getECLFieldRegion(field);
                if (isFieldInRegion(fRegion, region)){
                    return true;
                }
                field = list.GetNextField(field, 16384);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Used to determine if non display field (hidden field) found in region or not for host screen client.
     * @param hs The host screen which holds all fields
     * @param region the region of the field that we want to look from
     * @return true if found a hidden field in region, otherwise false will be returned
     */
    public static boolean isHiddenFieldFoundInRegion(HostScreen hs, Insets region){
        try {
            HostScreenFieldList list = hs.GetFieldList();
            HostScreenField field = list.GetFirstField(HostScreenFieldList.NON_DISPLAYABLE_FIELD);
            while (field != null){
                Insets fRegion = getHostScreenFieldRegion(field);
                if (isFieldInRegion(fRegion, region)){
                    return true;
                }
                field = list.GetNextField(field, HostScreenFieldList.NON_DISPLAYABLE_FIELD);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Packs a field's start and end positions into Insets as top=start row, left=start column,
     * bottom=end row, right=end column. isFieldInRegion reads them back in that order.
     */
    private static Insets getECLFieldRegion(ECLField field){
        return new Insets(field.GetStartRow(), field.GetStartCol(),field.GetEndRow(),field.GetEndCol());
    }
    
    private static Insets getHostScreenFieldRegion(HostScreenField field){
        return new Insets(field.GetStartRow(), field.GetStartCol(),field.GetEndRow(),field.GetEndCol());
    }
    
    /**
     * True when the two rectangles share at least one cell, ends inclusive. Example: field rows
     * 3-3, cols 10-20 and region rows 1-5, cols 18-30 overlap at row 3, col 18. A field whose end
     * is before its start yields false.
     */
    private static boolean isFieldInRegion(Insets field, Insets region){
        int fieldStartRow = field.top;
        int fieldStartCol = field.left;
        int fieldEndRow = field.bottom;
        int fieldEndCol = field.right;
        
        int regionStartRow = region.top;
        int regionStartCol = region.left;
        int regionEndRow = region.bottom;
        int regionEndCol = region.right;
        
        // Scans cell by cell, so cost grows with the field's size; the first shared cell returns
        // at once.
        for (int r = fieldStartRow; r<=fieldEndRow; r++){
            if (r >= regionStartRow && r<=regionEndRow){
                for (int c = fieldStartCol; c<=fieldEndCol; c++){
                    if (c >= regionStartCol && c<=regionEndCol){
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
}
