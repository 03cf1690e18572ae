/*
 * Renders every TABLE-typed component element as an HTML table, writing tags straight into one
 * shared StringBuffer. drawHTML builds an element factory from the context attributes and
 * settings, decides bidirectional mode from codepage, and passes each table to drawTable.
 * drawTable reads style classes and behaviour settings, emits any attached header table first,
 * then the body grid. Protected or read-only content becomes escaped text, while editable content
 * goes to the rendering rules engine or becomes a text input. getCustomProperties and the static
 * defaults describe the same settings for the property page.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.transform.RenderingRulesEngine;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Renders table component elements of a screen as an HTML table.
 */
public class TableWidget extends Widget implements HTMLRenderer {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	/**
	 * Class name constant.
	 */
	public final static String CLASS_NAME = "com.ibm.hats.transform.widgets.TableWidget";
	
	/**
	 * Setting keys for the property page; drawTable reads "headerRows", "headerColumns",
	 * "readOnly", "trimHeaders" and "border" as literal strings, so these values and those
	 * literals must stay identical.
	 */
	public final static String PROPERTY_HEADER_ROWS = "headerRows";
	public final static String PROPERTY_HEADER_COLS = "headerColumns";
	public final static String PROPERTY_READ_ONLY = "readOnly";
	public final static String PROPERTY_TRIM_HEADERS = "trimHeaders";
	public final static String PROPERTY_BORDER = "border";
	
	/**
	 * One Properties object shared by all TableWidget instances; getDefaultValues returns it
	 * directly, so a caller that changes it changes the defaults seen everywhere.
	 */
	public static Properties defaults = new Properties();

	/**
	 * Rebuilt on every drawHTML call and used only to create text inputs for editable cells or
	 * fields.
	 */
	private HTMLElementFactory htmlElementFactory;

	/**
	 * With the initial value 31, isBIDI is false and none of the codepage 420, 424 or 803 branches
	 * in drawTable run.
	 */
	protected int codepage = 31;

	/**
	 * Recomputed at the start of each drawHTML call, so it always reflects codepage at draw time.
	 */
	private boolean isBIDI = false;

	/**
	 * Written as the table's dir attribute only when isBIDI is true.
	 */
	protected String dir = null;

	/**
	 * Compared with "ltr" and "rtl" in the codepage branches and written as the dir of each bdo
	 * element.
	 */
	protected String dirText = null;

	protected boolean reversed = false;

	/**
	 * Only consulted for codepage 420 with rtl text; its negation is passed to ArabicDataExchange.
	 */
	protected boolean isSymmetricSwapping;

	protected boolean isNumericSwapping;

	/**
	 * Passed unchanged to ArabicDataExchange for codepage 420.
	 */
	protected String arabicOrientation = null;

	static {
		// Defaults are stored as strings; the empty header strings are handed as-is to
		// NumberedSet, and border, readOnly and trimHeaders are parsed by CommonFunctions in
		// drawTable.
		defaults.setProperty(PROPERTY_HEADER_ROWS, "");
		defaults.setProperty(PROPERTY_HEADER_COLS, "");
		defaults.setProperty(PROPERTY_READ_ONLY, "false");
		defaults.setProperty(PROPERTY_TRIM_HEADERS, "true");
		defaults.setProperty(PROPERTY_BORDER, "0");	
		// The property names come from HTMLWidgetUtilities and are the same names drawTable looks
		// up in settings.
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"), HTMLWidgetUtilities.getDefaultElementStyle("table"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), HTMLWidgetUtilities.getDefaultElementStyle("tableCell"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableOddRow"), HTMLWidgetUtilities.getDefaultElementStyle("tableOddRow"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableEvenRow"), HTMLWidgetUtilities.getDefaultElementStyle("tableEvenRow"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableHeaderRow"), HTMLWidgetUtilities.getDefaultElementStyle("tableHeaderRow"));
		defaults.put("style", "");
	}
	
	/**
	 * Only stores the elements and settings through Widget; all work happens in drawHTML.
	 */
	public TableWidget(ComponentElement[] componentElement, Properties settings) {
		super(componentElement, settings);
	}
	


	/**
	 * Outputs a table as html.
	 * @return a buffer containing the html representation of the table
	 */
	public StringBuffer drawHTML() {
		// Returns before the factory is built, so an empty widget renders nothing and touches no
		// state.
		if (componentElements == null || componentElements.length == 0){
			return new StringBuffer();
		}
		htmlElementFactory =
			HTMLElementFactory.newInstance(contextAttributes, settings);
		// bidirectional code pages
		isBIDI = (codepage == 420) || (codepage == 424) || (codepage == 803);
		StringBuffer ret = new StringBuffer(256);
		if (componentElements != null) {
			for (int i = 0; i < componentElements.length; i++) {
				// Elements of any other type are skipped; several tables are appended back to back
				// into the same buffer.
				if (componentElements[i].getType() == ComponentElement.TABLE) {
					drawTable((TableComponentElement)componentElements[i], ret);
				}
			}
			return ret;
		}
		else {
			return ret;
		}
	}

	/**
	 * @param tce is a tablecomponentElement
	 * @param buffer is a buffer to draw the table into
	 */
	private void drawTable(TableComponentElement tce, StringBuffer buffer) {

		// Unlike style, these lookups carry no fallback value, so only values present in settings
		// are used.
		String tableStyleClass =
			settings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table"));
		String oddRowStyleClass =
			settings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableOddRow"));
		String evenRowStyleClass =
			settings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableEvenRow"));
 		String cellStyleClass =
			settings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"));
		String headerRowStyleClass =
			settings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableHeaderRow"));
		String style = settings.getProperty("style",
				defaults.getProperty("style"));

		// Falls back to 0, and only a value above 0 produces a border attribute.
		int border =
			CommonFunctions.getSettingProperty_int(settings,
					"border",
					0);
		boolean readOnly =
			CommonFunctions.getSettingProperty_boolean(settings,
					"readOnly",
					false);

		boolean trimHeaders =
			CommonFunctions.getSettingProperty_boolean(settings,
					"trimHeaders",
					true);
		// The opening tag is written now and the end tag at the end of the method, so every row
		// and cell rendered in between lands inside this table.
		HTMLElement tableElement = new HTMLElement("table");
		tableElement.setClassName(tableStyleClass);
		if (border > 0)
			tableElement.setAttribute("border", border + "");
		if (isBIDI)
			tableElement.setAttribute("dir", dir);
		tableElement.setStyle(style);
		tableElement.render(buffer);
		
		// Both sets are bounded to the body size, 1..row count and 1..column count, and are
		// queried with 1-based indices.
		NumberedSet headerRows =
			new NumberedSet(settings.getProperty("headerRows"), 1, tce.getRowCount());
		NumberedSet headerColumns =
			new NumberedSet(settings.getProperty("headerColumns"), 1, tce.getColumnCount());

		// Rows of the attached header table are written before any body row, each with the header
		// row class.
		if (tce.getHeader() != null) {
			TableComponentElement headertable = tce.getHeader();
			TableCellComponentElement[][] tccesquare = headertable.getCells();
			for (int row = 1; row <= tccesquare.length; row++) {
				HTMLElement rowElement = new HTMLElement("tr");
				boolean isHeaderRow = true;
					rowElement.setClassName(headerRowStyleClass);
				
				rowElement.setStyle(style);
				rowElement.render(buffer);
				// The loops count from 1, so the array index is one less.
				TableCellComponentElement[] tccearray = tccesquare[row - 1];
				for (int col = 1; col <= tccearray.length; col++) {
					TableCellComponentElement tcce = tccearray[col - 1];
					HTMLElement cellElement = new HTMLElement("td");
					// A colspan attribute is written only when it spans more than one column; a
					// span of 3 gives colspan="3".
					int colspan = tcce.getColSpan();
					if (colspan > 1)
						cellElement.setAttribute("colspan", "" + colspan);
					// The header column test uses the header cell's position, checked against the
					// set bounded by the body's column count.
					if (headerColumns.isInSet(col))
						cellElement.setClassName(headerRowStyleClass);
					else
						cellElement.setClassName(cellStyleClass);
					cellElement.setStyle(style);
					cellElement.render(buffer);

					String text = tcce.getText();
					// Only protected cells, or every cell when readOnly is set, get text; an
					// editable header cell is left as an empty td.
					if (tcce.isProtected()
							|| readOnly) {
						// The second argument is true only for ltr, and the last two can be true
						// only for rtl text.
						if (codepage == 420)
							text =
								HTMLElementBIDIFactory.ArabicDataExchange(
									text,
									dirText.equals("ltr"),
									arabicOrientation,
									(dirText.equals("rtl") && !isSymmetricSwapping),
									(dirText.equals("rtl") && isNumericSwapping));
						// The swap runs on a copy in a StringBuffer, and the result replaces text.
						if ((codepage == 424
								|| codepage == 803)
								&& dirText.equals("rtl")) {
							StringBuffer temp = new StringBuffer(text);
							HTMLWidgetUtilities.doSymSwap(temp);
							text = temp.toString();
						}
						// The bdo wrapper is written only in bidirectional mode; otherwise the
						// text goes into the cell bare.
						HTMLElement bdoElement = new HTMLElement("bdo");
						if (isBIDI) {
							bdoElement.setAttribute("dir", dirText);
							bdoElement.render(buffer);
						}
						// Empty text becomes a non-breaking space so the cell keeps its height;
						// with trimming, "  Name  " is written as "Name".
						if(text.equals(""))
							buffer.append("&nbsp;");
						else if (isHeaderRow && trimHeaders)
							HTMLWidgetUtilities.htmlEscape(text.trim(), buffer);
						else
							HTMLWidgetUtilities.htmlEscape(text, buffer);
						if (isBIDI) {
							bdoElement.renderEndTag(buffer);
						}
					}
					cellElement.renderEndTag(buffer);
				}
				rowElement.renderEndTag(buffer);
			}
		}

		// Body cells are fetched with 1-based row and column numbers.
		for (int row = 1; row <= tce.getRowCount(); row++) {
			HTMLElement rowElement = new HTMLElement("tr");
			// Non-header rows alternate by row number: row 1 odd, row 2 even; a header row 1 does
			// not shift row 3 off the odd class.
			boolean isHeaderRow = headerRows.isInSet(row);
			if (isHeaderRow)
				rowElement.setClassName(headerRowStyleClass);
			else
				rowElement.setClassName(
					(row % 2) == 1
						? oddRowStyleClass
						: evenRowStyleClass);
			rowElement.setStyle(style);
			rowElement.render(buffer);
			for (int col = 1; col <= tce.getColumnCount(); col++) {
				TableCellComponentElement tcce = tce.getCell(row, col);
				HTMLElement cellElement = new HTMLElement("td");
				if (headerColumns.isInSet(col))
					cellElement.setClassName(headerRowStyleClass);
				else
					cellElement.setClassName(cellStyleClass);
				cellElement.setStyle(style);
				cellElement.render(buffer);
				// A cell with fields renders each field in turn, so one td can hold several texts
				// or inputs.
				FieldComponentElement[] fields = tcce.getFields();
				if (fields != null) {
					for (int i = 0; i < fields.length; i++) {
						String text = fields[i].getText();
						// Protected fields, or all fields when readOnly is set, become text; the
						// rest go to the rules engine.
						if (fields[i].isProtected()
								|| readOnly) {
							if (codepage == 420)
								text =
									HTMLElementBIDIFactory.ArabicDataExchange(
										text,
										dirText.equals("ltr"),
										arabicOrientation,
										(dirText.equals("rtl") && !isSymmetricSwapping),
										(dirText.equals("rtl") && isNumericSwapping));
									if ((codepage == 424
											|| codepage == 803)
											&& dirText.equals("rtl")) {
										StringBuffer temp = new StringBuffer(text);
										HTMLWidgetUtilities.doSymSwap(temp);
										text = temp.toString();
									}
							// Stays null outside bidirectional mode; the end tag is guarded by the
							// same flag, so it is never used while null.
							HTMLElement bdoElement = null;
							if (isBIDI) {
								bdoElement = new HTMLElement("bdo");
								bdoElement.setAttribute("dir", dirText);
								bdoElement.render(buffer);
							}
							if (text.equals("")) {
								buffer.append("&nbsp;");
							} else if (isHeaderRow && trimHeaders) {
								HTMLWidgetUtilities.htmlEscape(text.trim(), buffer);
							} else {
								HTMLWidgetUtilities.htmlEscape(text, buffer);
							}
							if (isBIDI) {
								bdoElement.renderEndTag(buffer);
							}
						} else {
							// A matching rule's string is appended verbatim, without escaping; a
							// null result means no rule applied and a text input is created
							// instead.
							String ruleReplacement = RenderingRulesEngine.processMatchingElement(fields[i], contextAttributes);
							if (ruleReplacement != null) {
								buffer.append(ruleReplacement);
							}
							else {
								HTMLElement inputElement =
									htmlElementFactory.createTextInput(fields[i]);
								inputElement.setStyle(style);
								inputElement.render(buffer);
							}
						}
					}
				} else {
					// Without fields, the cell's own text and protection flag decide what is
					// written.
					String text = tcce.getText();
					if (tcce.isProtected()
							|| readOnly) {
						if (codepage == 420)
							text =
								HTMLElementBIDIFactory.ArabicDataExchange(
									text,
									dirText.equals("ltr"),
									arabicOrientation,
									(dirText.equals("rtl") && !isSymmetricSwapping),
									(dirText.equals("rtl") && isNumericSwapping));
									if ((codepage == 424
											|| codepage == 803)
											&& dirText.equals("rtl")) {
										StringBuffer temp = new StringBuffer(text);
										HTMLWidgetUtilities.doSymSwap(temp);
										text = temp.toString();
									}
						HTMLElement bdoElement = new HTMLElement("bdo");
						if (isBIDI) {
							bdoElement.setAttribute("dir", dirText);
							bdoElement.render(buffer);
						}
						if(text.equals(""))
							buffer.append("&nbsp;");
						else if (isHeaderRow && trimHeaders)
							HTMLWidgetUtilities.htmlEscape(text.trim(), buffer);
						else
							HTMLWidgetUtilities.htmlEscape(text, buffer);
						if (isBIDI) {
							bdoElement.renderEndTag(buffer);
						}
					} else {
						// wrap the unprotected cell in a field so it renders as an input
						FieldComponentElement fce =
							new FieldComponentElement();
						// Copies text, position, length and hidden flag so the rules engine and
						// factory see an ordinary field; protected is always false in this branch.
						fce.setText(text);
						fce.setStartPos(tcce.getStartPos());
						fce.setLength(tcce.getLength());
						fce.setProtected(tcce.isProtected());
						fce.setHidden(tcce.isHidden());
						String ruleReplacement = RenderingRulesEngine.processMatchingElement(fce, contextAttributes);
						if (ruleReplacement != null) {
							buffer.append(ruleReplacement);
						}
						else {
							HTMLElement inputElement = htmlElementFactory.createTextInput(fce);
							inputElement.setStyle(style);
							inputElement.render(buffer);
						}
					}
				}
				// Closes the cell only after its text, inputs or rule output have been written.
				cellElement.renderEndTag(buffer);
			}
			rowElement.renderEndTag(buffer);
		}

		// Matches the opening table tag rendered near the start of the method.
		tableElement.renderEndTag(buffer);
	}

	/**
	 * A single page, replacing Widget's default of -1.
	 */
	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Returns the custom properties shown on the property page of this widget.
	 * 
	 * @param iPageNumber
	 *                  The property page number.
	 * @param properties
	 *                  The current property values.
	 * @param bundle
	 *                  A resource bundle of localized text.
	 * @return A vector of HCustomProperty objects.
	 */
	public Vector getCustomProperties(
		int iPageNumber,
		Properties properties,
		ResourceBundle bundle) {

		// The defaults passed here match the static defaults: empty header ranges, trimming on,
		// input enabled, and the style classes read from defaults.
		Vector v = new Vector();
		
		v.add(HCustomProperty.new_String(PROPERTY_HEADER_ROWS, bundle.getString("HEADER_ROW_WITH_RANGE"), false, null, "", null, "com.ibm.hats.doc.hats1390"));  
		v.add(HCustomProperty.new_Boolean(PROPERTY_TRIM_HEADERS, bundle.getString("TRIM_HEADERS"), true, null, "com.ibm.hats.doc.hats1391"));
		v.add(HCustomProperty.new_String(PROPERTY_HEADER_COLS, bundle.getString("HEADER_COLUMN_WITH_RANGE"), false, null, "", null, "com.ibm.hats.doc.hats1392")); 
		v.add(HCustomProperty.new_Boolean(PROPERTY_READ_ONLY, bundle.getString("TABLE_DISABLE_INPUT"), false, null, "com.ibm.hats.doc.hats1278")); 
		// Separates the behaviour settings above from the style settings below.
		v.add(HCustomProperty.new_Separator());
		v.add(
			HCustomProperty.new_StyleClass(
				HTMLWidgetUtilities.getStyleClassPropertyName("table"),
				bundle.getString("TABLE_STYLE_CLASS"),
				false,
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")),
				null, "com.ibm.hats.doc.hats1207")); 
		v.add(
			HCustomProperty.new_StyleClass(
				HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"),
				bundle.getString("TABLE_CELL_STYLE_CLASS"),
				false,
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell")),
				null, "com.ibm.hats.doc.hats1250")); 
		v.add(
			HCustomProperty.new_StyleClass(
				HTMLWidgetUtilities.getStyleClassPropertyName("tableHeaderRow"),
				bundle.getString("TABLE_HEADER_ROW_STYLE_CLASS"),
				false,
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableHeaderRow")),
				null, "com.ibm.hats.doc.hats1393")); 
		v.add(
			HCustomProperty.new_StyleClass(
				HTMLWidgetUtilities.getStyleClassPropertyName("tableOddRow"),
				bundle.getString("TABLE_ODD_ROW_STYLE_CLASS"),
				false,
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableOddRow")),
				null, "com.ibm.hats.doc.hats1394")); 
		v.add(
			HCustomProperty.new_StyleClass(
				HTMLWidgetUtilities.getStyleClassPropertyName("tableEvenRow"),
				bundle.getString("TABLE_EVEN_ROW_STYLE_CLASS"),
				false,
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("tableEvenRow")),
				null, "com.ibm.hats.doc.hats1395")); 
		v.add(HCustomProperty.new_Style("style", bundle.getString("STYLE"), false, defaults.getProperty("style"),null,"com.ibm.hats.doc.hats1209"));
		return v;
	}
	/**
	 * Returns the shared static defaults for any page number instead of collecting them from
	 * getCustomProperties as Widget does.
	 */
	public Properties getDefaultValues(int iPageNumber) {
		return defaults;
	}

	
}
