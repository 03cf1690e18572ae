package com.ibm.hats.util;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.DBCSSettings;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.components.AbstractTableComponent;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.components.FieldTableComponent;
import com.ibm.hats.transform.components.SubfileComponentV6;
import com.ibm.hats.transform.components.TableComponent;
import com.ibm.hats.transform.components.VisualTableComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.BIDI.TableComponentElementBIDI;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.SubfileDataComponentElementV6;
import com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

/**
 * This class is the main class of Spreadsheet Content Generation Utility.
 * This utility provides capability for users to generate contents for
 * spreadsheet format from host-based applications.
 */
public class SpreadsheetFactory {

	static final public String CLASS_NAME = "com.ibm.hats.util.SpreadsheetFactory";	
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2011.";
	// file type, either "csv" or "xls"
	private String filetype = null;
	// table component name which will be used to recognize table elements
	// valid elements are "column", "field" and "visual"
	private String tableCompName = null;
	// HOD screen
	private HostScreen screen = null;
	// Application object of Hats
	private Application app = null;
	// screen region
	private ScreenRegion region = null;
	// Column feature property of table component
	private String columnBreak = null;
	// Whether to generate empty lines in spreadsheet content;
	// valid values "true" or "false"
	private String includeEmptyRows = null;
	// excludedRows property of table component
	private String excludedRows = null;
	// excludedCols property of table component
	private String excludedCols = null;
	// minRows property of table component
	private String minRows = null;
	// minCols property of table component
	private String minCols = null;
	// Whether to include previous line as header
	private String prevlineheader = null;
    // Index of the recognized table element to use
    private int tableIndex = 1;
    // Context attributes passed to the recognizers
    private ContextAttributes contextAttributes = null;

    // Headers
    private String[] headerColumns = null;
    
    // Number of title rows for column recognizer.
    private int numberOfTitleRows = 0;
  
    // Id for the combined screen recognizer
    private String combineScreenId = null;
  
    // Elements which has been recognized on the combine recognizer
    private ComponentElement[] combineScreenElements = null;
    
    // ComponentSettings for SubfileComponentV6's recognize method
    private Properties componentSettings = null;

	/**
	 * Constructor
	 * @param filetype String, spreadsheet file type which can be either "csv" or "xls"
	 * @param app Application object of Hats
	 * @param screen HostScreen objet of Hats
	 */
	public SpreadsheetFactory(String tableCompName, String filetype, Application app,
	                          HostScreen screen, ContextAttributes contextAttributes) {
		this.filetype = filetype;
		this.tableCompName = tableCompName;
		this.app = app;
		this.screen = screen;
		this.contextAttributes = contextAttributes;
		if (screen != null) {
			//region is unknown, default to all
			this.region = new BlockScreenRegion(1,1,screen.getSizeRows(),screen.getSizeCols());
		}
	}
	
	/**
	 * Set the screen region used in recognize method. The region property is 
	 * an instance of BlockScreenRegion which typically can be used to specify the faced area of the 
	 * screen for the recognize method to parse.
	 * @param region
	 */
	public void setRegion(BlockScreenRegion region){
		this.region = region;
	}
	
	/**
	 * Set the component settings used in recognize method. The component settings property is 
	 * an instance of Properties which is passed to the SubfileComponentV6 recognizer.
	 * @param componentSettings
	 */
	public void setComponentSettings(Properties componentSettings) {
		this.componentSettings = componentSettings;
	}

	/**
	 * Create the spreadsheet using SubfileComponentV6 recognizer.
	 * 
	 * @return ISpreadsheetContent which is the spreadsheeet content generated
	 *         based on the filetype specified
	 */
	public ISpreadsheetContent createSpreadsheetForSubfile() {

		final String methodName = "createSpreadsheetForSubfile";

		ComponentElement[] elements = null;

		// Use the already recognized elements when the combineScreenId is given
		if (this.combineScreenId != null) {
			// This path uses the supplied elements even if they are null, which falls through to
			// the empty content below.
			elements = this.combineScreenElements;
		} else {
			// Execute the recognition
			elements = recognizeSubfile();
		}

		// Check if element recognition is done
		if (elements == null) {
			if (Ras.perfTracing) {
				Ras
						.tracePerf(
								CLASS_NAME,
								methodName,
								"* SpreadsheetFactory:createSpreadsheetForSubfile element is null *");
			}

			return processEmptyContent(filetype);
		}

		// Convert the elements
		TableComponentElement[] convertedElements = convertElements(elements, contextAttributes);

		// Generate content based on the filetype and recognized table elements
		if (filetype.equals("csv")) {
			return new CsvContent(convertedElements, headerColumns);
		} else {
			return new Biff3Content(convertedElements, headerColumns);
		}
	}
	
	private Properties getSettings(String className) {
		Properties settings = null;
		// A component entry in the default rendering set wins, with the class name matched
		// ignoring case. Otherwise the application defaults for the class are used.
		RenderingSet renderingSet = app.getDefaultRenderingSet(app.getDefaultRenderingSetName());
		Iterator iter = renderingSet.iterator();
		RenderingItem item;
		while (iter.hasNext()) {
			item = (RenderingItem) iter.next();
			if (className.equalsIgnoreCase(item.getComponentClassName())) {
				settings = item.getComponentSettings();
				break;
			}
		}
		if (null == settings) {
			settings = app.getDefaultSettings(className);
		}
		return settings;
	}
	
	private ComponentElement[] recognizeSubfile() {
		// Settings supplied through setComponentSettings take precedence. Otherwise those found
		// are cached in the field and reused on later calls.
		if (null == componentSettings) {
			componentSettings = getSettings("com.ibm.hats.transform.components.SubfileComponentV6");
		}
		SubfileComponentV6 subfile = new SubfileComponentV6(screen);
		subfile.setContextAttributes(contextAttributes);
		return subfile.recognize(region, componentSettings);
	}
	
	/**
	 * Create the spreadsheet based on the table components on the screen. This
	 * method should only be used when there is no subfile recognition
	 * utilization.
	 * 
	 * @return ISpreadsheetContent which is the spreadsheeet content generated
	 *         based on the filetype specified. If the specified screen does not
	 *         have table component on it, it will return ISpreadsheetContent
	 *         which is empty for csv filetype or have no worksheets for xls
	 *         filetype.
	 */
	public ISpreadsheetContent spreadsheetCreator() {

		return this.spreadsheetCreator(true, false);
	}
	
	/**
	 * Create the spreadsheet based on the table components on the screen. This
	 * method should only be used when there is no subfile recognition
	 * utilization.
	 * <p>
	 * <b>NOTE:</b>The parameters apply to Arabic and Hebrew codepages only.
	 * </p>
	 * 
	 * @param ltrOrientation
	 *            <code>false</code> to reverse the column order of the
	 *            table for a Bidi session.
	 * @param dirText
	 *            The direction of the text, toggled against the runtime
	 *            direction of the Bidi session.
	 * @return ISpreadsheetContent which is the spreadsheeet content generated
	 *         based on the filetype specified. If the specified screen does not
	 *         have table component on it, it will return ISpreadsheetContent
	 *         which is empty for csv filetype or have no worksheets for xls
	 *         filetype.
	 */
	public ISpreadsheetContent spreadsheetCreator(boolean ltrOrientation, boolean dirText) {

		final String methodName = "spreadsheetCreator";

		AbstractTableComponent table = null;
		ComponentElement[] elements = null;
		Properties settings = null;

		// Use the already recognized elements when the combineScreenId is given
		if (this.combineScreenId != null) {
            // Combined-screen elements are selected from index 0, overriding any value given to
            // setTableIndex, and the override persists for later calls on this instance.
            this.tableIndex = 0;
			elements = this.combineScreenElements;
		}
		else {
			// Prepare Table Component and its settings for recognition
			if (app == null || screen == null || region == null) {
				if (Ras.perfTracing) {
					Ras.tracePerf(CLASS_NAME, methodName,
							"* SpreadsheetFactory:spreadsheetCreator table element is null *");
				}

				return processEmptyContent(filetype);
			}
			// tableCompName must be non-null here. Any value other than "visual", "column" or
			// "field" yields empty content.
			if (tableCompName.equals("visual")) {
				table = new VisualTableComponent(screen);
				settings = app
						.getDefaultSettings("com.ibm.hats.transform.components.VisualTableComponent");
				// Properties.setProperty throws NullPointerException on a null value, so the
				// property setters in this class must be called with non-null values before this
				// method runs.
				settings.setProperty("includePreviousLineAsHeader", prevlineheader); //$NON-NLS-1$
			} else if (tableCompName.equals("column")) {
				table = new TableComponent(screen);
				settings = app
						.getDefaultSettings("com.ibm.hats.transform.components.TableComponent");
				settings.setProperty("columnBreaks", columnBreak); //$NON-NLS-1$
	            settings.setProperty("numberOfTitleRows", Integer.toString(this.numberOfTitleRows));
			} else if (tableCompName.equals("field")) {
				table = new FieldTableComponent(screen);
				settings = app
						.getDefaultSettings("com.ibm.hats.transform.components.FieldTableComponent");
				settings.setProperty("includePreviousLineAsHeader", prevlineheader); //$NON-NLS-1$
			} else {
				if (Ras.perfTracing) {
					Ras.tracePerf(CLASS_NAME, methodName,
							"* SpreadsheetFactory:spreadsheetCreator table element is null *");
				}

				return processEmptyContent(filetype);
			}
			// These settings are shared by all three recognizers and are written after the
			// component-specific ones.
			settings.setProperty("includeEmptyRows", includeEmptyRows);
			settings.setProperty("excludeRows", excludedRows);
			settings.setProperty("excludeCols", excludedCols);
			settings.setProperty("minRows", minRows);
			settings.setProperty("minColumns", minCols);

			// Execute the recognition
			table.setContextAttributes(contextAttributes);
			elements = table.recognize(region, settings);
		}

		// Check if element recognition is done
		if (elements == null) {
			if (Ras.perfTracing) {
				Ras.tracePerf(CLASS_NAME, methodName,
						"* SpreadsheetFactory:spreadsheetCreator table element is null *");
			}

			return processEmptyContent(filetype);
		}

		// Get the appropriate one when multiple table components are recognized
		if ((elements.length > tableIndex)
				&& (elements[tableIndex] instanceof TableComponentElement)) {
			// Collapses the result to the one element at tableIndex, but only when that index
			// exists and holds a TableComponentElement. Otherwise every recognized element is
			// passed on unchanged. With the default index 1 and a single element, the lone element
			// is kept as it is.
			elements = new TableComponentElement[] { (TableComponentElement) elements[tableIndex] };
		}

		// For Bidi session, convert table text for spreadsheet
		if (contextAttributes != null && isBidi(contextAttributes.getCodePage())) {
			for (int i = 0; i < elements.length; i++) {
				if (elements[i].type() == ComponentElement
						.type("com.ibm.hats.transform.elements.BIDI.TableComponentElementBIDI")) {
					convertBidiTableText((TableComponentElementBIDI) elements[i], ltrOrientation, dirText);
					if (!ltrOrientation) {
						reverseTable((TableComponentElementBIDI) elements[i]);
					}
				}
			}
		}

		// Generate content based on the filetype and recognized table elements
		if (filetype.equals("csv")) {
			// The cast assumes every element is a TableComponentElement. A mixed array left
			// unselected above would fail here.
			return new CsvContent((TableComponentElement[]) elements, headerColumns);
		} else {
			return new Biff3Content((TableComponentElement[]) elements, headerColumns);
		}
	}

	/**
	 * Process the result and return the empty spreadsheet content
	 * 
	 * @param type String represent the filetype
	 * @return ISpreadsheetContent which has no content inside
	 */
	private ISpreadsheetContent processEmptyContent(String type) {
		// Only "xls" yields an empty workbook. Every other type, including unknown ones, yields
		// empty csv content.
		if (type.equals("xls")) {
			return new Biff3Content(null);
		} else {
			return new CsvContent(null);
		}
	}	

	/**
	 * Get the Column Break feature of table component
	 * 
	 * @return String
	 */
	public String getColumnBreak() {
		return columnBreak;
	}

	/**
	 * Set the Column Break feature of table component. By default, the
	 * column-break feature is off (the value is set to null). When you add a
	 * column break, the value which points out the break should be added. For
	 * example, if you want to have a column break before character 5 position,
	 * then the String "5" should be added. You could call
	 * setColumnBreak("5"); for example.
	 * 
	 * @param columnBreak String
	 */
	public void setColumnBreak(String columnBreak) {
		this.columnBreak = columnBreak;
	}

	/**
	 * To decide whether to include empty lines in spreadsheet content. Valid
	 * values are "true" or "false".
	 * 
	 * @param includeEmptyRows String
	 */
	public void setIncludeEmptyRows(String includeEmptyRows) {
		this.includeEmptyRows = includeEmptyRows;
	}

	/**
	 * To decide whether to include empty lines in spreadsheet content
	 * 
	 * @param includeEmptyRows boolean
	 */
	public void setIncludeEmptyRows(boolean includeEmptyRows) {
		this.includeEmptyRows = String.valueOf(includeEmptyRows);
	}

	/**
	 * Set excludedRows and excludedCols property of table component. The two
	 * properties are used to specify rows/columns that the recognizer should
	 * skip.
	 * 
	 * @param excludedRows String
	 * @param excludedCols String
	 */
	public void setExcludedRowCol(String excludedRows, String excludedCols) {
		this.excludedRows = excludedRows;
		this.excludedCols = excludedCols;
	}

	/**
	 * Set the property to decide whether to include previous line as header
	 * value. This property is used only for field and visual recognition
	 * techniques.
	 * 
	 * @param previouslineheader String
	 */
	public void setPreviousLineHeader(String previouslineheader) {
		this.prevlineheader = previouslineheader;
	}

	/**
	 * Set the property to decide whether to include previous line as header value.
	 * This property is used only for field and visual recognition techniques.
	 * 
	 * @param previouslineheader boolean
	 */
	public void setPreviousLineHeader(boolean previouslineheader) {
		this.prevlineheader = String.valueOf(previouslineheader);
	}

    /**
     * If the table component finds multiple table components in this screen region, 
     * you can use setTableIndex to indicate the index of the table component that is 
     * eventually used in the spreadsheet generation.
     * 
     * While SpreadsheetFactory implies the use of only 1 table component, you still need
     * to indicate which one (out of possibly several) is the target of this spreadsheet 
     * generation. 
     * 
     * By default, if you don't set the tableIndex value, the default value is set to 1,
     * it will select the second tableComponent in the list of results. If there is only one element,
     * there is no need to set this value, and the element will be used.
     * 
     * @param index
     *   String representation of an integer value
     */
    public void setTableIndex(String index) {
        try {
            // Input that is not an integer resets the index to the default of 1. Negative values
            // are accepted but never select an element.
            this.tableIndex = Integer.parseInt(index);
        }
        catch(NumberFormatException nfe){
            this.tableIndex = 1;
        }
    }
    
    /**
     * If the table component finds multiple table components in this screen region, 
     * you can use setTableIndex to indicate the index of the table component that is 
     * eventually used in the spreadsheet generation.
     * 
     * While SpreadsheetFactory implies the use of only 1 table component, you still need
     * to indicate which one (out of possibly several) is the target of this spreadsheet 
     * generation. 
     * 
     * By default, if you don't set the tableIndex value, the default value is set to 1,
     * it will select the second tableComponent in the list of results. If there is only one element,
     * there is no need to set this value, and the element will be used.
     * 
     * @param index
     *   Used to indicate the element in a list of tableComponents to be used for this 
     *   spreadsheet generation. 
     */
    public void setTableIndex(int index) {
        this.tableIndex = index;
    }

	/**
	 * Set the property minRows and minCols. These properties are
	 * used to specify the minimum number of rows and column for a table to be
	 * viable.
	 * 
	 * @param minRows String
	 * @param minCols String
	 */
	public void setminRowCol(String minRows, String minCols) {
		this.minRows = minRows;
		this.minCols = minCols;
	}

	/**
	 * Set the property minRows and minCols. These properties are
	 * used to specify the minimum number of rows and column for a table to be
	 * viable.
	 * 
	 * @param minRows int
	 * @param minCols int
	 */
	public void setminRowCol(int minRows, int minCols) {
		this.minRows = String.valueOf(minRows);
		this.minCols = String.valueOf(minCols);
	}

    /**
     * Set the list of strings used for the headers in the first row of the
     * output spreadsheet. The length should correspond to the number of 
     * calculated columns.
     *  
     * @param headerColumns String array containing headers for the spreadsheet
     */
    public void setHeaderColumns(String[] headerColumns){
        this.headerColumns = headerColumns;
    }
    
    /**
     * <p>
     * Specify the number of title rows that will be factored into the 
     * automatic detection of the table header when using the table-by-columns component.
     * It indicates the number of rows
     * that will be grouped as an header for the table, and prepended to the 
     * generated spreadsheet.
     * </p>
     * <p>
     * Set to 0 to remove headers from the generated output. This is the default value for the 
     * parameter used in this API. 
     * </p>
     * 
     * @param rows 
     *        Number of rows to be recognized as the header title in the column 
     *        recognizer, and prepended to the generated output.
     */
    public void setNumberOfTitleRows(int rows) {
        this.numberOfTitleRows = rows;
    }
    
    /**
     * Specify a combined screen ID. When it is set, the elements given with
     * setCombineScreenElements are used instead of recognizing the screen.
     * This method should only be used in the context of using several combine
     * screens. This method should be used at the same time with the
     * setCombineScreenElements method.
     * 
     * @param id
     *            Id of the combined screen.
     */
    public void setCombineScreenId(String id) {
        this.combineScreenId = id;
    }
    
    /**
     * Set the list of ComponentElement given by already recognized components
     * on the screen as a result of a combine screen recognition. This method
     * should only be used in the context of using several combine screens. This
     * method should be used at the same time with the setCombineScreenId method.
     * 
     * @param combineScreenElements
     *            list of ComponentElement used for the spreadsheet generation.
     */
    public void setCombineScreenElements(ComponentElement[] combineScreenElements) {
        this.combineScreenElements = combineScreenElements;
    }
    
    
    private void convertBidiTableText(TableComponentElementBIDI tce, boolean ltrWidgetOrientation, boolean dirText) {
		int row = tce.getRowCount();
		int col = tce.getColumnCount();
		
		// Header
		if (tce.getHeader() != null) {
			TableComponentElement header = tce.getHeader();
			
			TableCellComponentElement[][] tccesquare = header.getCells();
			for (int i = 0; i < tccesquare.length; i++) {
				TableCellComponentElement[] tccearray = tccesquare[i];
				for(int j = 0; j < tccearray.length; j++){
					// Header cells are cloned before their text is set, and each clone
					// replaces its original in the header row.
					TableCellComponentElement tcce = (TableCellComponentElement)tccearray[j].clone();
					tccearray[j] = tcce;
					FieldComponentElement[] fields = tcce.getFields();
					if(fields == null){
						tcce.setText(convertBIDIText(tcce.getText(), dirText));
					}
					else{
						for(int k = 0; k < fields.length; k++){
							if(fields[k] != null){	
								fields[k].setText(convertBIDIText(fields[k].getText(), dirText));
							}
						}
					}
				}
			}
		}
		
		// Body cells are addressed starting at 1, and each is converted in place.
		for (int i = 1; i <= row; i++) {
			for (int j = 1; j <= col; j++) {
				TableCellComponentElement tcce = tce.getCell(i, j);
				FieldComponentElement[] fields = tcce.getFields();
				if(fields == null){
					tcce.setText(convertBIDIText(tcce.getText(), dirText));
				}
				else{
					for(int l = 0; l < fields.length; l++){
						fields[l].setText(convertBIDIText(fields[l].getText(), dirText));
					}
				}
			}
		}
	}

	private String convertBIDIText(String text, boolean dirText) {
		HatsBIDIServices hatsBIDIServices = (HatsBIDIServices) contextAttributes.getHsrBidiServices();
		if (hatsBIDIServices != null) {
			// Do exchange if the host text is Arabic
			if (hatsBIDIServices.isArabicScreen()) {
				text = hatsBIDIServices.arabicDataExchange(text, false);
			}
			
			// The text is left-to-right unless the session runs right-to-left, and dirText inverts
			// that result. For example, an RTL runtime with dirText false gives false, so the text
			// is reversed.
			boolean ltrText = !hatsBIDIServices.getRuntimeRtl() ^ dirText;
			// Do symmetric swap
			if (hatsBIDIServices.isSymmetricSwap() && hatsBIDIServices.getRuntimeRtl()) {
				StringBuffer sb = new StringBuffer(text);
				SpreadsheetFactory.doSymSwap(sb);
				text = sb.toString();
			}
			
			// Do reverse if needed
			if (!ltrText)
				text = SpreadsheetFactory.reverseText(text);
			
			// After the visual-order adjustments, the text is converted to logical order for the
			// spreadsheet.
			text = hatsBIDIServices.convertVisualToLogical(text, true, true, true);

		}
		return text;
	}
	
	private void reverseTable(TableComponentElementBIDI tableComponentElementBIDI) {
		int row = tableComponentElementBIDI.getRowCount();
		int col = tableComponentElementBIDI.getColumnCount();
		
		TableCellComponentElement[] tableCellComponentElements = null;
				
		// Header
		if (tableComponentElementBIDI.getHeader() != null) {
			TableComponentElement header = tableComponentElementBIDI.getHeader();
			
			TableCellComponentElement[][] tccesquare = header.getCells();
			for (int i = 0; i < tccesquare.length; i++) {
				tableCellComponentElements = tccesquare[i];
				// Each header row is reversed in place by swapping pairs from both ends. The
				// middle cell of an odd-length row stays put.
				for(int j = 0; j < tableCellComponentElements.length / 2; j++){
					TableCellComponentElement tempCell = tableCellComponentElements[j];
					tableCellComponentElements[j] = tableCellComponentElements[tableCellComponentElements.length - j - 1];
					tableCellComponentElements[tableCellComponentElements.length - j - 1] = tempCell;
				}
			}
		}
		
		for (int i = 1; i <= row; i++) {
			// Body rows come starting at 1. Reversal uses the table's column count, so each row
			// array must be at least that long.
			tableCellComponentElements = tableComponentElementBIDI.getCellRow(i);
			for(int j = 0; j < col / 2; j++){
				TableCellComponentElement tempCell = tableCellComponentElements[j];
				tableCellComponentElements[j] = tableCellComponentElements[col - j - 1];
				tableCellComponentElements[col - j - 1] = tempCell;
			}
		}
	}
	
	public static String reverseText(String text) {
		StringBuffer sb = new StringBuffer(text);
		return sb.reverse().toString();
	}

	private boolean isBidi(int codePage) {
		// Hebrew, IBM424; Arabic, IBM420; Hebrew, IBM803
		return (codePage == 424 || codePage == 420 || codePage == 803);
	}
	
	/**
	 * Performs symmetric swap of the paired bracket characters
	 * ( (), <>, [], {} ) and stores the result in the same
	 * StringBuffer object.
	 * 
	 * @param s
	 *            the StringBuffer Object whose text we modify.
	 */
	public static void doSymSwap(StringBuffer s) {

		int len = s.length();

		// Each bracket is replaced by its partner in one pass. Characters that are not brackets
		// are written back unchanged.
		for (int i = 0; i < len; i++) {

			char symbol = s.charAt(i);

			switch (symbol) {
			case '(':
			    symbol = ')';
			    break;

			case ')':
			    symbol = '(';
				break;
				
			case '<':
				symbol = '>';
				break;

			case '>':
				symbol = '<';
				break;

			case '[':
				symbol = ']';
				break;

			case ']':
				symbol = '[';
				break;

			case '{':
				symbol = '}';
				break;

			case '}':
				symbol = '{';
				break;
			}

			// Write back out the new character
			s.setCharAt(i, symbol);

		}

	}

	private TableComponentElement[] convertElements(ComponentElement[] ces,
	        ContextAttributes contextAttributes) {
		TableComponentElement[] result = null;
		
		// subfile header TableComponentElement
		TableComponentElement headerTce = null;
		// subfile data TableComponentElement
		TableComponentElement dataTce = null;
		// data split index
		TreeSet dataSplitIndex = null;
		// total number of columns
		int maxColspan = -1;
		
		List header_region = new ArrayList();
		List data_region = new ArrayList();
		for (int i = 0; i < ces.length; i++) {
			if (ces[i].type() == ComponentElement.type(
			        "com.ibm.hats.transform.elements.ComponentElementList")) {
				ComponentElementList currCel = (ComponentElementList)ces[i];
				for (int j = 0; j < currCel.getElementCount(); j++) {
					if (currCel.getElement(j).type() == ComponentElement.type(
					        "com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6")) {
						SubfileHeaderComponentElementV6 shce = 
							(SubfileHeaderComponentElementV6)currCel.getElement(j);
						// The screen width of the latest header is used to turn field positions
						// into columns for the elements that follow.
						maxColspan = shce.getScreenColumnSize();
						header_region.add(shce.getConsumedRegion());
						// The split index comes from the first header seen and is kept for all
						// later headers and data rows. A header without one gets an empty set,
						// which means no field is ever split.
						if (dataSplitIndex == null) {
							if (shce.getDataSplitIndex() != null)
								dataSplitIndex = shce.getDataSplitIndex();
							else
								dataSplitIndex = new TreeSet();
						}
						List elements = shce.getElements();
						TableCellComponentElement[][] tcces = getTableCellComponentElements(
						        elements, dataSplitIndex, maxColspan, contextAttributes);
						if (headerTce == null)
							headerTce = new TableComponentElement(tcces);
						else
							headerTce.addRows(tcces);
					} else if (currCel.getElement(j).type() == ComponentElement.type(
					        "com.ibm.hats.transform.elements.SubfileDataComponentElementV6")) {
						SubfileDataComponentElementV6 sdce = 
							(SubfileDataComponentElementV6)currCel.getElement(j);
						data_region.add(sdce.getConsumedRegion());
						List elements = sdce.getElements();
						// Data elements processed before any header receive a null split index and
						// a width of -1.
						TableCellComponentElement[][] tcces = getTableCellComponentElements(
						        elements, dataSplitIndex, maxColspan, contextAttributes);
						if (dataTce == null)
							dataTce = new TableComponentElement(tcces);
						else
							dataTce.addRows(tcces);
					}
				}
			}
		}
		
		if (headerTce != null) 
			headerTce.setConsumedRegion(
			        ScreenRegion.compound((ScreenRegion[])
			                header_region.toArray(new ScreenRegion[header_region.size()])));
		// Without data rows, the header table alone is returned. With neither header nor data, the
		// result is null.
		if (null == dataTce) {
			if (null != headerTce)
				result = new TableComponentElement[] { headerTce };
		} else {
			dataTce.setConsumedRegion(
			        ScreenRegion.compound((ScreenRegion[])
			                data_region.toArray(new ScreenRegion[data_region.size()])));
			// The header rows are attached to the data table, so the output has one table with its
			// header included.
			dataTce.setHeader(headerTce);
			result = new TableComponentElement[] { dataTce };
		}
		
		return result;
	}
	
	private TableComponentElement buildEmptyTableComponentElement() {
		// A single row with no cells.
		TableCellComponentElement[][] tcces = new TableCellComponentElement[1][0];
		TableComponentElement result = new TableComponentElement(tcces);		
		return result;
	}
	
	private TableCellComponentElement[][] getTableCellComponentElements(
			List elements, TreeSet dataSplitIndex,
			int numOfColumns, ContextAttributes contextAttributes) {
		int codepage = contextAttributes.getCodePage();
		boolean isDBCSSession = HTMLElementFactory.isDbcsCodePage(codepage);
		DBCSSettings hatsDBCSobj = new DBCSSettings();
		// The result is always a single row. Its width is replaced below by the number of cells
		// actually built.
		TableCellComponentElement[][] tcces = new TableCellComponentElement[1][elements.size()];
		List cells = new ArrayList();
		List fields = new ArrayList();
		for (int i = 0; i < elements.size(); i++) {
			FieldComponentElement fce = 
				(FieldComponentElement)((ComponentElement)elements.get(i)).clone();
			// Zero-length fields are dropped so they never produce an empty cell.
			if (fce.getLength() == 0) {
				continue;
			} else {
				Iterator iterator = dataSplitIndex.iterator();
				while (iterator.hasNext()) {
					int fieldStartCol = Component.convertPosToCol(fce.getStartPos(), numOfColumns);
					int fieldLength = fce.getLength();
					int currBreak = ((Integer) iterator.next()).intValue();
					// Breaks in dataSplitIndex are visited in ascending order. Once a field ends
					// at or before the current break, no later break can cut it, so the scan
					// stops. For example, start 3, length 4 and break 7 gives 3 + 4 <= 7, so the
					// field stays whole.
					if (fieldStartCol + fieldLength <= currBreak) {
						break;
					} else if (fieldStartCol <= currBreak && fieldStartCol + fieldLength > currBreak) {
						// A field that starts exactly on a break is not cut. The fields gathered
						// so far become a cell, and this field begins the next one.
						if (fieldStartCol == currBreak) {
							if (fields.size() > 0) {
								cells.add(new TableCellComponentElement(
										(FieldComponentElement[])fields.toArray(
										new FieldComponentElement[fields.size()])));
								fields.clear();
							}
						} else {
							// The field straddles the break, so the part before the break closes
							// the current cell and the rest continues against later breaks. For
							// example, start 5, length 6 and break 8 gives a head of length 3 and
							// a remainder of length 3.
							int tmpLen = currBreak - fieldStartCol;
							try {
								// In a DBCS session the text is doubled before being cut by screen
								// positions and shrunk again afterward, so a column offset never
								// falls inside a double-byte character.
								if (isDBCSSession)
									fce.setText (hatsDBCSobj.getDBCSDoubledString ( fce.getText() ));
								FieldComponentElement tmpFce = new FieldComponentElement(fce.getText().substring(0, tmpLen), fce.getStartPos(), tmpLen, fce.isHidden(), fce.isProtected());
								if (isDBCSSession)
									tmpFce.setText (hatsDBCSobj.getDBCSShrunkString ( tmpFce.getText() ));
								fields.add(tmpFce);
								cells.add(new TableCellComponentElement(
										(FieldComponentElement[])fields.toArray(
										new FieldComponentElement[fields.size()])));
								fields.clear();
								fce = new FieldComponentElement(fce.getText().substring(tmpLen), fce.getStartPos() + tmpLen, fce.getLength() - tmpLen, fce.isHidden(), fce.isProtected());
								if (isDBCSSession)
									fce.setText (hatsDBCSobj.getDBCSShrunkString ( fce.getText() ));							
							} catch (IllegalArgumentException ex) {
								
							} catch (StringIndexOutOfBoundsException ex) {
							}
						}
					} else {
						continue;
					}
				}
				// The last piece of the field, or the whole field if it was not cut, is held until
				// a later break or the end of the list closes the cell.
				fields.add(fce);
			}
		}
		
		// Fields still pending after the last element form the final cell of the row.
		if (fields.size() > 0) {
			cells.add(new TableCellComponentElement(
					(FieldComponentElement[])fields.toArray(
					new FieldComponentElement[fields.size()])));
		}

		tcces[0] = (TableCellComponentElement[]) cells.toArray(
				new TableCellComponentElement[cells.size()]);
		
		return tcces;
	}		

}
