/*
 * Finds the unprotected input fields inside a block of a host screen and turns each one into an
 * input element. Each element carries the field's text, start position, length, hidden flag,
 * extended attributes, 3270/5250 flags, the block it covers and an optional caption. recognize
 * scans the block cell by cell and works in one of two modes: it either clips each field to the
 * block's columns, or emits whole fields once each by tracking their indexes. When caption
 * extraction is on, recognize calls getFieldCaption for each element. getFieldCaption looks for
 * protected text to the left of the field (or to the right in hint mode), then on the row above,
 * and then strips, trims and suffixes what it found. The remaining methods describe the settings
 * and their default values for a property page.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ExtendedFieldAttributes;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.BIDI.InputComponentElementBIDI;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/*
 * This transformation component looks through a  block region
 * for input fields on a host screen. When found, the x,y position
 * of the field and length is added to the list of components.
 * 
 * The following  properties are used to control the behavior of the component:
 * 
 * clipInputFields:	   If true, only the portion of input fields within the
 *                         starting and ending columns of the block region
 *                         is included. 
 *            
 * extractCaptions:        If true, attempts to get the field's caption from either
 *                         the fields to the left of the input field (up to the start
 *                         of the row) or from the row above the input field.
 *                         The nearest non-protected field to the left bounds
 *                         the caption. If nothing is found to the left, or the
 *                         position above the input field is empty or misaligned
 *                         (ex: the character above the input field's first position
 *                         is not empty, and the previous character is not empty), then
 *                         it is assumed that the field has no caption.
 *                         
 * stripCaptions:          Attempts to further narrow the boundaries of the caption
 *                         by searching for  delimiters within the caption and truncating
 *                         the rest of the caption once a delimiter is found.
 *
 * stripAfterDelimiters:   A list of strings that should be
 *                         considered seperators for stripping part of the caption.
 *                         This is only used if <code>stripCaptions</code> is set to true.
 *                         Note that if no delimiters are found, the entire caption
 *                         is used.
 * 
 * stripReplaceWith:       A string that is appended to the caption in place of the
 *                         stripped part. If <code>stripCaptions</code> is not used this property
 *                         is ignored.
 *                         
 * trimCaptions:           If true, strips captions of leading and trailing white spaces
 */
public class InputComponent extends Component
{
    private static final String Copyright = "(C) Copyright Example Corp. 2003.";

    public static final String PROPERTY_CLIP_INPUT_FIELDS = "clipInputFields";
    public static final String PROPERTY_EXTRACT_CAPTIONS = "extractCaptions";

    public static final String PROPERTY_STRIP_CAPTIONS = "stripCaptions";
    public static final String PROPERTY_STRIP_AFTER_DELIMITERS = "stripAfterDelimiters";
    public static final String PROPERTY_STRIP_REPLACE_WITH = "stripReplaceWith";

    public static final String PROPERTY_TRIM_CAPTIONS = "trimCaptions";

    /**
     * Shared default settings, read when building the property page and copied by
     * getDefaultValues. recognize does not fall back to this table: a missing boolean setting
     * becomes true, and a missing string setting becomes null.
     */
    public static Properties defaults = new Properties();

    static
    {
        defaults.put(PROPERTY_CLIP_INPUT_FIELDS, "true");
        defaults.put(PROPERTY_EXTRACT_CAPTIONS, "true");
        defaults.put(PROPERTY_STRIP_CAPTIONS, "true");
        // Several delimiters are packed into one string here; recognize splits the configured
        // value with TransformationFunctions.getMultipleValues.
        defaults.put(PROPERTY_STRIP_AFTER_DELIMITERS, ":|-|.");
        defaults.put(PROPERTY_STRIP_REPLACE_WITH, ":");
        defaults.put(PROPERTY_TRIM_CAPTIONS, "true");
    }


    /**
     * Read only by getFieldCaption, and only when BIDIInputFieldwithHints is also true; in that
     * case a caption is also searched for to the right of the field. Both flags start false.
     */
    protected boolean reverseComponent = false;
    
    
    /**
     * When true, recognize builds InputComponentElementBIDI instead of InputComponentElement, and
     * getFieldCaption runs its right-hand caption search.
     */
    protected boolean BIDIInputFieldwithHints = false;
    
    /**
     * Creates a new instance
     * 
     * @param hostScreen the host screen
     */
    public InputComponent(HostScreen hostScreen)
    {
        super(hostScreen);
    }

    public ComponentElement[] recognize(BlockScreenRegion region, Properties settings)
    {
        // The boolean settings default to true when absent. The delimiter list and replacement
        // string have no default here, so if the replacement is missing, nothing is appended after
        // stripping.
        boolean clip = CommonFunctions.getSettingProperty_boolean(settings,
                                                                  PROPERTY_CLIP_INPUT_FIELDS,
                                                                  true);
        boolean extractCaptions = CommonFunctions
                .getSettingProperty_boolean(settings, PROPERTY_EXTRACT_CAPTIONS, true);
        boolean stripCaptions = CommonFunctions
                .getSettingProperty_boolean(settings, PROPERTY_STRIP_CAPTIONS, true);
        String[] stripAfterDelimiters = TransformationFunctions.getMultipleValues(settings
                .getProperty(PROPERTY_STRIP_AFTER_DELIMITERS));
        boolean trimCaptions = CommonFunctions.getSettingProperty_boolean(settings,
                                                                          PROPERTY_TRIM_CAPTIONS,
                                                                          true);
        String stripReplaceWith = settings.getProperty(PROPERTY_STRIP_REPLACE_WITH);
        boolean disableArabicShaping = false;

        // Shaping is switched off only for Arabic sessions, and only by the presence of the
        // disFldShape key; the key's value is not looked at.
        if (hostScreen != null && hostScreen.isArabicSession())
            disableArabicShaping = settings.containsKey("disFldShape");	

        List elements = new ArrayList();
        // Only unclipped mode needs this set. A whole field can touch several rows of the block,
        // and recording its index stops it from being emitted again from a later row.
        HashSet consumedFields = null;
        if (!clip)
            consumedFields = new HashSet();
        
        
        int numColumns = hostScreen.getSizeCols();
        for (int row = region.startRow; row <= region.endRow; row++)
        {            
            for (int col = region.startCol; col <= region.endCol; col++)
            {
                HostScreenField field = hostScreen.getFieldAtPos(row, col);

                if (field != null && !field.isProtected())
                {
                    // In clip mode there is no such check, so a field that crosses several rows of
                    // the block yields one element per row, each holding that row's slice.
                    if (clip || !consumedFields.contains(new Integer(field.GetIndex())))
                    {
                        String text = field.getText();
                        int startPos = field.GetStart();
                        int length = field.GetLength();
                        // endPos starts as the linear position of the field's last cell; clipping
                        // may pull it back to the block's right edge on the current row.
                        int endPos = startPos + length - 1;

                        if (clip)
                        {
                            int newStartPos = Component.convertRowColToPos(row, col, numColumns);
                            endPos = Math.min(startPos + length - 1,
                                              Component
                                                      .convertRowColToPos(row, region.endCol,
                                                                          numColumns));

                            // Assuming the text is as long as the field, the slice runs from the
                            // scan position to endPos. Example: a field at position 85 with length
                            // 20 ends at 104. If the scan reaches it at 90 and the block edge is
                            // at 100, endPos is 100 and substring(5, 16) keeps the 11 cells from
                            // 90 to 100.
                            text = text.substring(newStartPos - startPos, text.length() - (startPos + length - endPos - 1));

                            // From here on, startPos and endPos describe the emitted slice rather
                            // than the whole field; the consumed region and the caption lookup
                            // below both use them.
                            startPos = newStartPos;
                        }
                        else
                            consumedFields.add(new Integer(field.GetIndex()));

                        // Create the element                      
                        InputComponentElement ice;
                       
                        if(BIDIInputFieldwithHints){
                        	 ice = new InputComponentElementBIDI(text, startPos, text
                                     .length(),
                                   !field.isDisplay());
                        }
                        else{	
                        	 // The length passed is the text length, which in clip mode is the
                        	 // slice length rather than the field length.
                        	 ice = new InputComponentElement(text, startPos,
                                     text.length(),
                                     !field.isDisplay());
                        }                      	
                        ice.setExtendedAttributes(ExtendedFieldAttributes.newInstance(field));
                        ice.set3270(hostScreen.is3270());
                        ice.set5250(hostScreen.is5250());

                        // The region runs from the start row and column to the end row and column.
                        // An unclipped field that crosses rows therefore claims a region as tall
                        // as those rows.
                        ice.setConsumedRegion(new BlockScreenRegion(hostScreen
                                                                            .ConvertPosToRow(startPos),
                                                                    hostScreen
                                                                            .ConvertPosToCol(startPos),
                                                                    hostScreen
                                                                            .ConvertPosToRow(endPos),
                                                                    hostScreen
                                                                            .ConvertPosToCol(endPos)));

                        // The caption is looked up from startPos, so a clipped slice gets the
                        // caption found at the slice's first cell, not at the field's first cell.
                        if (extractCaptions)
                            ice.setCaption(getFieldCaption(startPos, stripCaptions,
                                                           stripAfterDelimiters, stripReplaceWith,
                                                           trimCaptions));
                        else
                            ice.setCaption(null);

                            
                        // For Arabic sessions with shaping disabled, the element's starting column
                        // and row are registered on the screen's field list.
                        if (hostScreen != null && hostScreen.isArabicSession()
                        		&& disableArabicShaping)
                        {
                            int scol = hostScreen.ConvertPosToCol(startPos);
                            int srow = hostScreen.ConvertPosToRow(startPos);
                            if (! (field.isProtected()) )
                            {
                              hostScreen.getFieldList().addShapingRegion(scol, srow); 
                            }  
                        	
                        }	

                        
                        elements.add(ice);

                        // This moves col past the element so the field is not matched again on
                        // this row; with the loop's own increment, the next column checked is two
                        // past endPos. If endPos lies on a later row, col passes endCol and the
                        // scan moves on to the next row.
                        col += endPos - Component.convertRowColToPos(row, col, numColumns) + 1;
                    }
                }
            }
        }

        // An empty result is reported as null, not as an empty array.
        if (elements.size() > 0)
            return (ComponentElement[]) elements.toArray(new ComponentElement[elements.size()]);

        return null;
    }

    /**
     * Linear regions are not handled; this always returns null.
     */
    public ComponentElement[] recognize(LinearScreenRegion region, Properties settings)
    {
        // nothing to do here
        return null;
    }

    //************************************************************************************
    // Property Page Methods

    public int getPropertyPageCount()
    {
        return 1;
    }

    /**
     * Builds a caption for the field starting at fieldStartPos, or returns null if none is found.
     * The search goes to protected text on the same row first, then (in hint mode) to the right,
     * then to the row above. The result is then cut at the first matching delimiter, optionally
     * trimmed, and given the replacement suffix.
     */
    public String getFieldCaption(int fieldStartPos, boolean strip, String stripAfterDelimiters[],
            String stripReplaceWith, boolean trim)
    {
        String caption = null;
        int fieldRow = Component.convertPosToRow(fieldStartPos, hostScreen.getSizeCols());
        int fieldCol = Component.convertPosToCol(fieldStartPos, hostScreen.getSizeCols());

        // check the same row for unprotected fields
        if (fieldCol > 1)
        {
            // caption is not at start position
            StringBuffer textBefore = new StringBuffer(hostScreen.getSizeCols());
            HostScreenField prevField;
            // Walks left toward column 1, collecting the text of protected, displayed fields; each
            // piece is inserted at the front so the pieces keep their on-screen order.
            for (int col = fieldCol - 1; col >= 1; col--)
            {
                prevField = hostScreen.getFieldAtPos(fieldRow, col);
                if (prevField != null)
                {
                    // An unprotected field to the left is another input, so it marks where this
                    // caption's text ends.
                    if (!prevField.isProtected())
                        break;

                    if (prevField.isDisplay())
                    {
                        // t is clamped to the start of the row, so a field that wraps in from the
                        // row above contributes only its part on this row.
                        int t = Math
                                .max(prevField.GetStart(),
                                     Component
                                             .convertRowColToPos(fieldRow, 1, hostScreen.getSizeCols()));
                        textBefore.insert(0, prevField.getText().substring(t - prevField.GetStart(),
                                                                           prevField.getText()
                                                                                   .length()));

                    }

                    // This jumps back over the rest of the field just read, so each field is
                    // visited once.
                    col -= prevField.GetLength();
                }
            }

            if (textBefore.length() > 0)
                caption = textBefore.toString();
        }

        // Hint mode with reverseComponent set: text on the right of the field is searched for, and
        // if any is found it replaces the left-hand caption.
        if(BIDIInputFieldwithHints){
        // check the fields after the input field on the same row
        HostScreenField inputField;
        inputField = hostScreen.getFieldAtPos(fieldRow, fieldCol);
		int fieldLength = inputField.GetLength();    	
        if (reverseComponent && fieldCol > 1 && fieldCol < hostScreen.getSizeCols())
        {        	
            StringBuffer textafter = new StringBuffer(hostScreen.getSizeCols());
            HostScreenField nextField;
            // The scan starts at the first column after the input field and runs to the last
            // column of the row.
            for (int col = fieldCol + fieldLength; col <= hostScreen.getSizeCols() ; col++)
            {           	
            	nextField = hostScreen.getFieldAtPos(fieldRow, col);
                if (nextField != null)
                {
                    if (!nextField.isProtected())
                        break;

                    if (nextField.isDisplay())
                    {
                        int t = Math
                                .max(nextField.GetStart(),
                                     Component
                                             .convertRowColToPos(fieldRow, 1, hostScreen.getSizeCols()));
                        // Each later field's text is inserted in front of the earlier ones, so the
                        // collected text reads in reverse field order.
                        textafter.insert(0, nextField.getText().substring(t - nextField.GetStart(),
                                                                           nextField.getText()
                                                                                   .length()));

                    }
            	col +=  nextField.GetLength();
            	
                }
            }
            if (textafter.length() > 0)
                caption = textafter.toString();
        }
        }

        
        // The row above is used only when no non-blank caption was found on the field's own row,
        // and only when that row exists.
        if ((caption == null || caption.trim().equals("")) && fieldRow > 1)
        {
            // caption could be above the current field
            char[] lineAbove = new char[hostScreen.getSizeCols()];
            // Reads the whole row above from the protected text plane into lineAbove, which is
            // indexed from 0 for column 1.
            hostScreen.GetScreen(lineAbove, lineAbove.length, fieldRow - 1, 1, lineAbove.length,
                                 HostScreen.PROTECTED_TEXT_PLANE);
            // The text above must start exactly at the field's column: that cell must be non-blank
            // and the cell to its left blank, unless the field is in column 1. A label that merely
            // runs across the column does not count.
            if (lineAbove[fieldCol - 1] != ' '
                    && (fieldCol == 1 || lineAbove[fieldCol - 2] == ' '))
            {
                caption = new String(lineAbove, fieldCol - 1, lineAbove.length - fieldCol + 1);
                // A double space ends the caption. Example: if the text above reads "Account
                // Total", the caption becomes "Account".
                int captionEnd = caption.indexOf("  ");
                if (captionEnd != -1)
                    caption = caption.substring(0, captionEnd);
            }
        }

        if (caption != null)
        {
            boolean performedStrip = false;
            // search for delimiters in the caption and remove once found
            if (strip && stripAfterDelimiters != null && stripAfterDelimiters.length > 0)
            {
                int firstIndexOf = -1;
                // Delimiters are tried in list order, and the first one found anywhere in the
                // caption wins, even if a later delimiter appears earlier in the text.
                for (int i = 0; i < stripAfterDelimiters.length && firstIndexOf == -1; i++)
                {
                    firstIndexOf = caption.indexOf(stripAfterDelimiters[i]);
                }

                if (firstIndexOf != -1)
                {
                    caption = caption.substring(0, firstIndexOf);
                    performedStrip = true;
                }
            }

            // Trimming happens before the suffix is added. Example, with delimiters ":", "-", "."
            // and suffix ":": the caption "Date - YY.MM" is cut at "-" to "Date ", trimmed to
            // "Date", and becomes "Date:".
            if (trim)
                caption = caption.trim();

            if (performedStrip && stripReplaceWith != null)
                caption = caption + stripReplaceWith;
        }

        return caption;
    }

    public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle)
    {
        Vector v = new Vector();
        // Builds the property page entries. Each entry's default comes from the shared defaults
        // table, and setParent ties a child entry to the entry it depends on.
        HCustomProperty c = HCustomProperty
                .new_Boolean(PROPERTY_EXTRACT_CAPTIONS, bundle
                        .getString("Extract_field_caption"),
                             new Boolean(defaults.getProperty(PROPERTY_EXTRACT_CAPTIONS)), null,
                             "com.ibm.hats.doc.hats1152");
        v.add(c);
        c = HCustomProperty.new_Boolean(PROPERTY_STRIP_CAPTIONS, bundle
                .getString("Strip_end_of_caption"), new Boolean(defaults
                .getProperty(PROPERTY_STRIP_CAPTIONS)), null, "com.ibm.hats.doc.hats1153");
        // Stripping and trimming hang under caption extraction; the delimiter and replacement
        // entries hang under stripping.
        c.setParent(PROPERTY_EXTRACT_CAPTIONS);
        v.add(c);

        c = HCustomProperty.new_String(PROPERTY_STRIP_AFTER_DELIMITERS, bundle
                .getString("Strip_after"), false, null, defaults
                .getProperty(PROPERTY_STRIP_AFTER_DELIMITERS), null, "com.ibm.hats.doc.hats1154");
        c.setParent(PROPERTY_STRIP_CAPTIONS);
        v.add(c);

        c = HCustomProperty.new_String(PROPERTY_STRIP_REPLACE_WITH, bundle
                .getString("Replace_with"), false, null, defaults
                .getProperty(PROPERTY_STRIP_REPLACE_WITH), null, "com.ibm.hats.doc.hats1155");
        c.setParent(PROPERTY_STRIP_CAPTIONS);
        v.add(c);
                

        c = HCustomProperty.new_Boolean(PROPERTY_TRIM_CAPTIONS, bundle
                .getString("Trim_caption"), new Boolean(defaults
                .getProperty(PROPERTY_TRIM_CAPTIONS)), null, "com.ibm.hats.doc.hats1156");
        c.setParent(PROPERTY_EXTRACT_CAPTIONS);
        v.add(c);

        // A separator sets the clipping option apart from the caption options.
        v.add(HCustomProperty.new_Separator());

        c = HCustomProperty.new_Boolean(PROPERTY_CLIP_INPUT_FIELDS, bundle
                .getString("Clip_to_selected_region"), new Boolean(defaults
                .getProperty(PROPERTY_CLIP_INPUT_FIELDS)), null, "com.ibm.hats.doc.hats1157");
        v.add(c);

        return v;
    }


    public Properties getDefaultValues(int iPageNumber)
    {
        // A copy is returned, so a caller that changes it does not alter the shared defaults.
        return (Properties) defaults.clone();
    }
}
