/*
 * Renders table component elements as an HTML table, appending tags and text to a StringBuffer,
 * and describes the widget's editable settings. drawHTML skips empty input, builds the element
 * factory and sets isBIDI from the codepage, then calls drawTable for each TABLE element, so
 * drawTable relies on those fields already being set. drawTable writes an optional header grid and
 * then the body rows. Protected cells, or every cell when read-only, become escaped text with
 * bidirectional handling. Other cells become a rendering-rule result or a text input.
 * getCustomProperties and getDefaultValues expose the same keys and defaults that drawTable reads.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

public class TableWidget extends Widget implements HTMLRenderer {
    public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.TableWidget";
    public static final String PROPERTY_HEADER_ROWS = "headerRows";
    public static final String PROPERTY_HEADER_COLS = "headerColumns";
    public static final String PROPERTY_READ_ONLY = "readOnly";
    public static final String PROPERTY_TRIM_HEADERS = "trimHeaders";
    public static final String PROPERTY_BORDER = "border";
    /**
     * Shared by every instance and filled once by the static block. getDefaultValues hands out
     * this same object, so changing it changes the defaults for all tables.
     */
    public static Properties defaults = new Properties();
    /**
     * Rebuilt on each drawHTML call that has elements to draw. drawTable uses it for text inputs,
     * so drawTable must not run before it is set.
     */
    private HTMLElementFactory htmlElementFactory;
    
    /**
     * Only 420, 424 and 803 switch on bidirectional handling in drawHTML. 420 also routes text
     * through the Arabic exchange, and 424 or 803 through symmetric swapping when the direction is
     * rtl.
     */
    protected int codepage = 37;
    /**
     * Recomputed from codepage at the start of each drawHTML call, so a codepage change takes
     * effect on the next render.
     */
    private boolean isBIDI = false;
    protected String dir = null;
    /**
     * drawTable calls equals on this value whenever the codepage is 420, 424 or 803, so it must be
     * non-null for those codepages.
     */
    protected String dirText = null;
    protected boolean reversed = false;
    protected boolean isSymmetricSwapping;
    protected boolean isNumericSwapping;
    protected String arabicOrientation = null;
    /**
     * Used as the dir of the bdo wrapper and to pick the override mark. It must be non-null
     * whenever isBIDI is true, because drawTable calls equals on it.
     */
    protected String ScreenOrient = null;
    /**
     * When true, bidirectional text gets a leading Unicode override character (right-to-left or
     * left-to-right) instead of being wrapped in a bdo element.
     */
    protected boolean isLinuxRuntime= false;

    
    static {
        // Header row and column ranges default to empty strings. drawTable hands them to
        // NumberedSet, bounded by the table's row and column counts.
        defaults.setProperty(PROPERTY_HEADER_ROWS, "");
        defaults.setProperty(PROPERTY_HEADER_COLS, "");
        defaults.setProperty(PROPERTY_READ_ONLY, "false");
        defaults.setProperty(PROPERTY_TRIM_HEADERS, "true");
        // A border of "0" writes no border attribute, because drawTable adds one only for values
        // above zero.
        defaults.setProperty(PROPERTY_BORDER, "0");
        defaults.put("stripUnderlinesOnInputs", "false");
        defaults.put("trimSpacesOnInputs", "false");
        // Style class keys come from getStyleClassPropertyName, so drawTable and
        // getCustomProperties look up the same property names.
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
                HTMLWidgetUtilities.getDefaultElementStyle("table"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"),
                HTMLWidgetUtilities.getDefaultElementStyle("tableCell"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableOddRow"),
                HTMLWidgetUtilities.getDefaultElementStyle("tableOddRow"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableEvenRow"),
                HTMLWidgetUtilities.getDefaultElementStyle("tableEvenRow"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableHeaderRow"),
                HTMLWidgetUtilities.getDefaultElementStyle("tableHeaderRow"));
        // An empty inline style by default. drawTable applies this one value to the table, rows,
        // cells and inputs.
        defaults.put("style", "");
    }
    
    public TableWidget(ComponentElement [] componentElements, Properties settings){
        super (componentElements, settings);
    }
    
    /**
     * Returns an empty buffer when there are no elements. Otherwise it concatenates the HTML of
     * every TABLE element in array order.
     */
    public StringBuffer drawHTML(){
    	// The logger call sits in a try with an empty catch, so a missing or wrong-typed logger
    	// never stops rendering.
    	if (ContextAttributes.anyLogging) {
    	       	try {((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawHTML");} catch (Exception lException) {}
        }
        // Returns before the factory is created, so htmlElementFactory keeps whatever it held
        // before.
        if (componentElements == null || componentElements.length == 0) {
        	if (ContextAttributes.anyLogging) {
        		try {((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML", new StringBuffer());} catch (Exception lException) {}
        	}
            return new StringBuffer();
        }
        
        htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes,
                settings);
        
        // For example, codepage 424 gives isBIDI true and the default 37 gives false.
        isBIDI  = (codepage == 420 || codepage == 424 || codepage == 803);       
        StringBuffer widget = new StringBuffer(256);
        if (componentElements != null) {
        for (int i = 0; i < componentElements.length; i++) {
            // Elements of any other type are skipped silently. Several tables are appended one
            // after another into the same buffer.
            if (componentElements[i].getType() == ComponentElement.TABLE) {               
                drawTable((TableComponentElement)componentElements[i], widget);
            }
         }
       }
        if (ContextAttributes.anyLogging) {
  	       try {((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML", widget);} catch (Exception lException) {}
        }
        return widget;
    }
    
    /**
     * Writes the whole table: the open tag, the header grid from tce.getHeader() when present, the
     * body rows, then the close tag. Row and column indices run from 1 to match NumberedSet and
     * getCell.
     */
    private void drawTable(TableComponentElement tce, StringBuffer buf) {
    	if (ContextAttributes.anyLogging) {
     	       try {((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawTable", new Object [] {tce, buf});} catch (Exception lException) {}
         }
        // Unlike the inline style below, these style class lookups pass no fallback value.
        String tableClass = settings
                .getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table"));
        String oddRowClass = settings.getProperty(HTMLWidgetUtilities
                .getStyleClassPropertyName("tableOddRow"));
        String evenRowClass = settings.getProperty(HTMLWidgetUtilities
               .getStyleClassPropertyName("tableEvenRow"));
        String cellClass = settings.getProperty(HTMLWidgetUtilities
                .getStyleClassPropertyName("tableCell"));
        String headerRowClass = settings
                .getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableHeaderRow"));
        String style = settings.getProperty("style", defaults
                .getProperty("style"));
        
        // Border, read-only and trim options are parsed from settings, with 0, false and true as
        // defaults.
        int border = CommonScreenFunctions.getSettingProperty_int(settings,
                PROPERTY_BORDER, 0);
        
        // When true, every cell is treated as protected text, so no inputs or rendering-rule
        // output are produced.
        boolean disableInput = CommonScreenFunctions.getSettingProperty_boolean(
                settings, PROPERTY_READ_ONLY, false);
        boolean trimHeaders = CommonScreenFunctions
                .getSettingProperty_boolean(settings,
                        PROPERTY_TRIM_HEADERS, true);
    	
        // table open
        HTMLElement tableElement = new HTMLElement("table"); 
        tableElement.setClassName(tableClass);
        // For example, border "2" writes border="2", while "0" or a negative value writes no
        // attribute.
        if (border > 0)
            tableElement.setAttribute("border", border + "");
        
        // The dir attribute is written only for bidirectional codepages, using the dir field.
        if(isBIDI)
        	tableElement.setAttribute("dir", dir);
        
        tableElement.setStyle(style);
        // Only the opening tag is written here. The matching end tag is rendered after all rows,
        // so everything between them lands inside the table.
        tableElement.render(buf);
        
        // Rows named in the headerRows setting get the header class and, with trimHeaders, trimmed
        // text. The range is limited to 1 through the row count.
        NumberedSet headerRows = new NumberedSet(settings
                .getProperty(PROPERTY_HEADER_ROWS), 1, tce.getRowCount());
        // The header column set is checked for cells in both the header grid and the body.
        NumberedSet headerColumns = new NumberedSet(settings
                .getProperty(PROPERTY_HEADER_COLS), 1, tce.getColumnCount());
        
        // draw the column headers if available 
        if (tce.getHeader() != null) {
            // Every header grid row uses the header row class, whatever the headerRows setting
            // says.
            TableCellComponentElement[][] headerCells = tce.getHeader()
                    .getCells();
            for (int row = 1; row <= headerCells.length; row++) {
                
                // row open
                HTMLElement rowElement = new HTMLElement("tr");
                
                // This is set to 1 and never changed, so the trim test for header cells depends
                // only on trimHeaders.
                int firstColumnCount = 1; 
                rowElement.setClassName(headerRowClass);
                rowElement.setStyle(style);
                rowElement.render(buf);
                
                // Converts the 1-based loop counters to 0-based array indexes.
                TableCellComponentElement[] headerRowCells = headerCells[row - 1];
                for (int col = 1; col <= headerRowCells.length; col++) {
                    
                    TableCellComponentElement cell = headerRowCells[col - 1];
                    
                    // table cell open
                    HTMLElement cellElement = new HTMLElement("td");  
                    
                    // colspan
                    int myColspan = cell.getColSpan();
                    // colspan is written only for spans above 1. The header grid is the only place
                    // colspan is applied.
                    if (myColspan > 1)
                    	cellElement.setAttribute("colspan", "" + myColspan);
                    
                    // check if column is a "header" column, and if so use header style
                    if (headerColumns.isInSet(col))
                        cellElement.setClassName(headerRowClass);
                    else
                        cellElement.setClassName(cellClass);
                    
                    cellElement.setStyle(style);
                    cellElement.render(buf);

                    // Text is written only inside the protected or read-only branch. An
                    // unprotected header cell with input enabled produces an empty td.
                    String temp = cell.getText();

                    if (cell.isProtected() || disableInput) {
                        // Hidden text is blanked here and later rendered as a non-breaking space.
                        if (cell.isHidden())
                            temp = "";
                        // For the Arabic codepage, the direction flags are derived from dirText.
                        // For example, dirText "rtl" with isSymmetricSwapping false passes true as
                        // the fourth argument.
                        if (codepage == 420) 
                            temp = HTMLElementBIDIFactory.ArabicDataExchange(temp,
                                    dirText.equals("ltr"), arabicOrientation,
                                    dirText.equals("rtl") && !isSymmetricSwapping,
                                    dirText.equals("rtl") && isNumericSwapping,
                                    settings.containsKey("dirText"),
                                    contextAttributes);
                        
                        // doSymSwap works in place on a buffer, so the text is wrapped in a
                        // temporary StringBuffer and read back.
                        if ((codepage == 424 || codepage == 803) && dirText.equals("rtl")){
                        	StringBuffer mybuffer = new StringBuffer(temp);
                            HTMLWidgetUtilities.doSymSwap(mybuffer);
                            temp = mybuffer.toString();
                        }
                        
                        // The bdo element is always created, but it is rendered only on the
                        // non-Linux bidirectional path.
                        HTMLElement bdoElement = new HTMLElement("bdo");
                        
                        // In the header grid, text is reversed only when the user-set dirText
                        // equals rtl, ignoring case.
                        if (isBIDI)                
                           if (settings.containsKey("dirText")) {
                              String userDir = settings.getProperty("dirText");
                              if(userDir != null && userDir.equalsIgnoreCase("rtl"))
                                  temp = HTMLWidgetUtilities.reverseWidget(temp, false).toString();
                            }
                            
                        // Runs after any reversal, for every bidirectional codepage.
                        if (isBIDI) 
                              temp = HTMLWidgetUtilities.HandleRTLReplacement(temp, true); 
                        
                        // On Linux, the text is prefixed with an override mark chosen by
                        // ScreenOrient. Otherwise the text is wrapped in a bdo whose dir is
                        // ScreenOrient, and the end tag below uses the same condition so the open
                        // and close tags pair up.
                        if(isBIDI && isLinuxRuntime) {
                        	temp = (ScreenOrient.equals("rtl"))? new String("\u202e" + temp) : new String("\u202d" + temp);
                        }else if(isBIDI) {  
                            // bdo open
                            bdoElement.setAttribute("dir", ScreenOrient);
                            bdoElement.render(buf);
                        }
                        
                      
                        // Empty text becomes &nbsp; so the cell has content. Other text is
                        // HTML-escaped and trimmed when trimHeaders is set.
                        if (temp.equals(""))
                            buf.append("&nbsp;");
                        else if (firstColumnCount != 0 && trimHeaders)
                            HTMLWidgetUtilities.htmlEscape(temp.trim(), buf);
                        else
                            HTMLWidgetUtilities.htmlEscape(temp, buf);

                        if(isBIDI && !isLinuxRuntime)
                        	bdoElement.renderEndTag(buf);
                    }
                   
                    // The cell is closed whether or not any content was written.
                    cellElement.renderEndTag(buf);
                    
                } // end cell for loop
                
                rowElement.renderEndTag(buf);
                
            }
        }
        // draw rows
        for (int row = 1; row <= tce.getRowCount(); row++) {
            
            // row open
            HTMLElement rowElement = new HTMLElement("tr");
            
            // Marks a header row. This flag picks the row class and also decides whether cell text
            // is trimmed. For example, with no header rows, row 1 gets oddRowClass and row 2 gets
            // evenRowClass.
            boolean temp = headerRows.isInSet(row);
            
            // check if row is a "header" row, and if so use header style
            if (temp)
                rowElement.setClassName(headerRowClass);
            else
                rowElement.setClassName(row % 2 == 1? oddRowClass: evenRowClass);
            
            rowElement.setStyle(style);
            rowElement.render(buf);
            
            for (int column = 1; column <= tce.getColumnCount(); column++) {
                
                // getCell takes 1-based row and column numbers.
                TableCellComponentElement cell = tce.getCell(row, column);
                
                // table cell open
                HTMLElement cellElement = new HTMLElement("td");
               
                // check if column is a "header" column, and if so use header style
                if (headerColumns.isInSet(column))
                    cellElement.setClassName(headerRowClass);
                else
                    cellElement.setClassName(cellClass);
                
                cellElement.setStyle(style);
                cellElement.render(buf);
                
                // A cell with no fields is rendered from its own text. Otherwise each of its
                // fields is rendered in order inside the same td.
                FieldComponentElement [] fceArray = cell.getFields();
                if (fceArray == null) {
                    String temp2 = cell.getText();
                                
                    if (cell.isProtected() || disableInput) {
                        if (cell.isHidden())
                            temp2 = "";
                                
                        // This path passes false for the dirText-present flag, while the header
                        // and field paths pass settings.containsKey("dirText").
                        if (codepage == 420) 
                              temp2 = HTMLElementBIDIFactory.ArabicDataExchange(temp2,
                                    dirText.equals("ltr"), arabicOrientation,
                                    dirText.equals("rtl") && !isSymmetricSwapping,
                                    dirText.equals("rtl") && isNumericSwapping,
                                    false, contextAttributes);
                                
                        // The cell path tests dirText here, while the field path further down
                        // tests ScreenOrient.
                        if ((codepage == 424 || codepage == 803) && dirText.equals("rtl")){
                        	StringBuffer mybuffer = new StringBuffer(temp2);
                            HTMLWidgetUtilities.doSymSwap(mybuffer);
                            temp2 = mybuffer.toString();
                        }
                                
                        HTMLElement bdoE2 = new HTMLElement("bdo");
                                
                        // In body cells, any dirText setting reverses the text, whatever its
                        // value.
                        if (isBIDI)                
                           if (settings.containsKey("dirText")) 
                                 temp2 = HTMLWidgetUtilities.reverseWidget(temp2, false).toString();
    
                        if (isBIDI) 
                              temp2 = HTMLWidgetUtilities.HandleRTLReplacement(temp2, true); 
                            
                        if(isBIDI && isLinuxRuntime) {
                        	temp2 = (ScreenOrient.equals("rtl"))? new String("\u202e" + temp2) : new String("\u202d" + temp2);
                        }else if(isBIDI) {  
                                // bdo open
                                bdoE2.setAttribute("dir", ScreenOrient);
                                bdoE2.render(buf);
                            }
                            
                        // Text is trimmed only when this row is a header row and trimHeaders is
                        // on.
                        if (temp2.equals("")) 
                            buf.append("&nbsp;");
                        else if (temp && trimHeaders)
                            HTMLWidgetUtilities.htmlEscape(temp2.trim(), buf);
                        else
                            HTMLWidgetUtilities.htmlEscape(temp2, buf);
                            
                        if (isBIDI && !isLinuxRuntime)
                        	bdoE2.renderEndTag(buf);   
                        
                   } else {
                        // Wraps the cell as a field with the same text, position, length and
                        // flags, so the rules engine and the input factory can handle it like any
                        // field.
                        FieldComponentElement field = new FieldComponentElement();
                        field.setText(temp2);
                        field.setStartPos(cell.getStartPos());
                        field.setLength(cell.getLength());
                        field.setProtected(cell.isProtected());
                        field.setHidden(cell.isHidden());
                        // a matching rendering rule takes precedence over the default text input
                        String ruleOutput = IRenderingRulesEngine.processMatchingElement(field, contextAttributes);
                        if (ruleOutput != null) {
                            buf.append(ruleOutput);
                        } else {
                            HTMLElement inputElement = htmlElementFactory.createTextInput(field);
                            inputElement.setStyle(style);
                            inputElement.render(buf);
                        }
                        
                        }
               } else {
                    // there are fields within this cell
                    for (int i = 0; i < fceArray.length; i++) {
                        // Each field repeats the cell logic: protected or read-only fields become
                        // escaped text, and the rest become rule output or inputs.
                        String temp2 = fceArray[i].getText();
                        if (fceArray[i].isProtected() || disableInput) {
                            if (fceArray[i].isHidden())
                                temp2 = "";
                            if (codepage == 420) 
                                  temp2 = HTMLElementBIDIFactory.ArabicDataExchange(temp2,
                                        dirText.equals("ltr"), arabicOrientation,
                                        dirText.equals("rtl") && !isSymmetricSwapping,
                                        dirText.equals("rtl") && isNumericSwapping,
                                        settings.containsKey("dirText"),
                                        contextAttributes);
                                  
                            // The swap condition here checks ScreenOrient, not dirText as the
                            // other two paths do.
                            if ((codepage == 424 || codepage == 803) && ScreenOrient.equals("rtl")){
                            	StringBuffer mybuffer = new StringBuffer(temp2);
                            	HTMLWidgetUtilities.doSymSwap(mybuffer);
                                temp2 = mybuffer.toString();
                            }
                            
                            // This stays null on Linux. The close below runs only under the
                            // condition that created it, so it is never dereferenced while null.
                            HTMLElement bdoE3 = null;
                            
                            if (isBIDI)                 
                               if (settings.containsKey("dirText")) 
                                     temp2 = HTMLWidgetUtilities.reverseWidget(temp2, false).toString();
    
                            if (isBIDI) 
                                  temp2 = HTMLWidgetUtilities.HandleRTLReplacement(temp2, true); 
                            
                            if(isBIDI && isLinuxRuntime) {
                            	temp2 = (ScreenOrient.equals("rtl"))? new String("\u202e" + temp2) : new String("\u202d" + temp2);
                            }else if (isBIDI){                   
                                   // bdo open
                                   bdoE3 = new HTMLElement("bdo");
                                   bdoE3.setAttribute("dir", ScreenOrient);
                                   bdoE3.render(buf);
                                }
                            
                            if (temp2.equals(""))
                                buf.append("&nbsp;");
                            else if (temp && trimHeaders)
                                HTMLWidgetUtilities.htmlEscape(temp2.trim(), buf);
                            else
                                HTMLWidgetUtilities.htmlEscape(temp2, buf);
                            
                            if (isBIDI && !isLinuxRuntime)
                            	bdoE3.renderEndTag(buf);
    
                    } else {
                        // a matching rendering rule takes precedence over the default text input
                        String ruleOutput = IRenderingRulesEngine.processMatchingElement(fceArray[i], contextAttributes);
                        if (ruleOutput != null) {
                            buf.append(ruleOutput);
                        } else {
                            HTMLElement inputElement = htmlElementFactory.createTextInput(fceArray[i]);
                            inputElement.setStyle(style);
                            inputElement.render(buf);
                        }
                        }
                    }
               }
                
                // Closes the cell after its text, inputs or rule output.
                cellElement.renderEndTag(buf);
                
             } // end cell for loop
            
            // Closes the row after all its columns, giving exactly getColumnCount() cells per body
            // row.
            rowElement.renderEndTag(buf);
            
          } // end row for loop
        
        // table close
        tableElement.renderEndTag(buf);
        if (ContextAttributes.anyLogging) {
  	       try {((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawTable");} catch (Exception lException) {}
        }
 }
    
    /**
     * A single property page. getCustomProperties ignores its pageNum argument accordingly.
     */
    public int getPropertyPageCount() {
        return 1;
    }
    
    /**
     * Builds the editor descriptors in display order: header ranges and trim, read-only, then
     * input options, then style classes and inline style, with separators between the groups.
     * Labels come from the bundle, which throws if a key is missing.
     */
    public Vector getCustomProperties(int pageNum, Properties currentValues,
            ResourceBundle bundle) {
    	if (ContextAttributes.anyLogging) {
      	       try {((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "getCustomProperties", new Object [] {new Integer (pageNum), currentValues, bundle});} catch (Exception lException) {}
        }
        Vector v = new Vector();
        
        v.add(HCustomProperty.new_String(PROPERTY_HEADER_ROWS, bundle
                .getString("HEADER_ROW_WITH_RANGE"), false, null, "", null, "com.ibm.hats.doc.hats1390"));
        
        v.add(HCustomProperty.new_Boolean(PROPERTY_TRIM_HEADERS, bundle
                .getString("TRIM_HEADERS"), true, null, "com.ibm.hats.doc.hats1391"));
        
        v.add(HCustomProperty.new_String(PROPERTY_HEADER_COLS, bundle
                .getString("HEADER_COLUMN_WITH_RANGE"), false, null, "", null, "com.ibm.hats.doc.hats1392"));
        
        v.add(HCustomProperty.new_Boolean(PROPERTY_READ_ONLY, bundle
                .getString("TABLE_DISABLE_INPUT"), false, null,
                "com.ibm.hats.doc.hats1278"));
        
        // Separators split the descriptors into the three groups.
        v.add(HCustomProperty.new_Separator());
        
        v.add(HCustomProperty.new_Boolean("stripUnderlinesOnInputs", bundle
                .getString("STRIP_UNDERLINES_ON_INPUT"), false, null,
                "com.ibm.hats.doc.hats2798"));
        
        v.add(HCustomProperty.new_Boolean("trimSpacesOnInputs", bundle
                .getString("TRIM_SPACES_ON_INPUT"), false, null,
                "com.ibm.hats.doc.hats2801"));
        
        
        v.add(HCustomProperty.new_Separator());
        
        // Each style class descriptor takes its default from the shared defaults map, so the
        // editor shows the same value the renderer uses.
        v.add(HCustomProperty.new_StyleClass(
                HTMLWidgetUtilities.getStyleClassPropertyName("table"), bundle
                        .getString("TABLE_STYLE_CLASS2"), false, defaults
                        .getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")), null, "com.ibm.hats.doc.hats1207"));
        
        v.add(HCustomProperty.new_StyleClass(
                HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), bundle
                        .getString("TABLE_CELL_STYLE_CLASS"), false, defaults
                        .getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell")),
                null, "com.ibm.hats.doc.hats1250"));
        
        v.add(HCustomProperty.new_StyleClass(
                HTMLWidgetUtilities.getStyleClassPropertyName("tableHeaderRow"), bundle
                        .getString("TABLE_HEADER_ROW_STYLE_CLASS2"), false,
                defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableHeaderRow")),
                null, "com.ibm.hats.doc.hats1393"));
        
        v.add(HCustomProperty.new_StyleClass(
                HTMLWidgetUtilities.getStyleClassPropertyName("tableOddRow"), bundle
                        .getString("TABLE_ODD_ROW_STYLE_CLASS"), false, defaults
                        .getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableOddRow")), null, "com.ibm.hats.doc.hats1394"));
        
        v.add(HCustomProperty.new_StyleClass(
                HTMLWidgetUtilities.getStyleClassPropertyName("tableEvenRow"), bundle
                        .getString("TABLE_EVEN_ROW_STYLE_CLASS"), false,
                defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableEvenRow")),
                null, "com.ibm.hats.doc.hats1395"));
        
        v.add(HCustomProperty.new_Style("style", bundle.getString("STYLE2"),
                false, defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209"));
        if (ContextAttributes.anyLogging) {
    	       try {((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "getCustomProperties", v);} catch (Exception lException) {}
        }
        return v;
    }
    
    /**
     * Returns the shared static defaults for every page number.
     */
    public Properties getDefaultValues(int pageNum) {
        return defaults;
    }
}
