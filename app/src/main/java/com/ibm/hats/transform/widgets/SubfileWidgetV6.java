/*
 * Turns a recognized subfile into HTML, usually a table. drawHTML first flattens every LIST
 * element into two groups: action captions and the other elements. It then reads the settings into
 * fields and opens the TABLE, and walks the elements in order. A header element sets the region
 * geometry, the marker position and the table mode. Marker and data elements draw rows from that
 * state, so a header must come before the rows that depend on it. The TR, TH and TD templates are
 * shared and mutated cell by cell. getFieldStyle leaves its results in fields that the caller
 * reads right away. rowNum keeps odd/even row styling running across all the draw methods.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.IDBCSSettings;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.elements.SubfileActionComponentElementV6;
import com.ibm.hats.transform.elements.SubfileDataComponentElementV6;
import com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6;
import com.ibm.hats.transform.elements.SubfileMarkerComponentElementV6;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.html.SelectElement;
import com.ibm.hats.transform.html.TextInputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.util.EmbeddedTagParser;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.Hsr5250Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Renders subfiles
 */
public class SubfileWidgetV6 extends FieldWidget implements HTMLRenderer,
		IContextDependent {

	/**
	 * Class name passed to the logger's entering and exiting calls in drawHTML and
	 * getCustomProperties.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.SubfileWidgetV6";

	/**
	 * propertie names
	 */
	public static final String PROPERTY_CAPTION_TYPE = "subfileCaptionType";
	/**
	 * drawHTML shows actions only when this setting is true and the caption type is not
	 * DESCRIPTION.
	 */
	public static final String PROPERTY_SUBFILE_SHOW_ACTIONS = "subfileShowActions";

	/**
	 * Defaults to true. When true, each action drop-down gets an onChange that sends the enter
	 * key, and the submit button row is suppressed.
	 */
	public static final String PROPERTY_AUTOSUBMIT = "subfileAutoSubmit";
	/**
	 * The submit button row is drawn only when this is true and auto-submit is false.
	 */
	public static final String PROPERTY_SHOW_SUBMIT_BUTTON = "subfileShowSubmitButton";
	public static final String PROPERTY_SUBMIT_BUTTON_CAPTION = "subfileSubmitButtonCaption";
	/**
	 * The key is derived from the element name "button" by HTMLWidgetUtilities; its default value
	 * is put in the static block below.
	 */
	public static final String PROPERTY_BUTTON_STYLE_CLASS = HTMLWidgetUtilities
			.getStyleClassPropertyName("button"); //$NON-NLS-1$
	public static final String PROPERTY_BUTTON_ROW_STYLE_CLASS = "buttonRowStyleClass"; //$NON-NLS-1$
	/**
	 * Number of screen rows that make up one subfile record. It is read with a default of 1 and
	 * drives the grouping in getRowStyleClass and the marker row classes.
	 */
	public static final String PROPERTY_SUBFILE_NUMBER_OF_ROWS_PER_RECORD = "subfileNumberOfRowsPerRecord"; //$NON-NLS-1$

	/**
	 * This class never reads the drop-down and option keys directly. The settings that carry them
	 * are handed to HTMLElementFactory.newInstance, and getCustomProperties offers them for
	 * editing.
	 */
	public static final String PROPERTY_SELECT_STYLE_CLASS = HTMLWidgetUtilities
			.getStyleClassPropertyName("dropdown");
	public static final String PROPERTY_OPTION_STYLE_CLASS = HTMLWidgetUtilities
			.getStyleClassPropertyName("option");
	public static final String PROPERTY_TABLE_STYLE_CLASS = HTMLWidgetUtilities
			.getStyleClassPropertyName("table");
	public static final String PROPERTY_TABLE_CELL_STYLE_CLASS = HTMLWidgetUtilities
			.getStyleClassPropertyName("tableCell");
	public static final String PROPERTY_HEADER_ROW_STYLE_CLASS = HTMLWidgetUtilities
			.getStyleClassPropertyName("tableHeaderRow");
	public static final String PROPERTY_ODD_ROW_STYLE_CLASS = HTMLWidgetUtilities
			.getStyleClassPropertyName("tableOddRow");
	public static final String PROPERTY_EVEN_ROW_STYLE_CLASS = HTMLWidgetUtilities
			.getStyleClassPropertyName("tableEvenRow");

	/*
	 * the type of caption to be used (TOKEN/DESCRIPTION/BOTH) Default =
	 * BOTH
	 */
	protected String captionType;
	/**
	 * Read from settings at the start of each drawHTML call, falling back to defaults. An empty
	 * table class leaves the TABLE without a class.
	 */
	protected String tableStyleClass;
	protected String cellStyleClass;
	protected String headerRowStyleClass;
	protected String oddRowStyleClass;
	protected String evenRowStyleClass;
	/*
	 * default for subfileShowActions
	 */
	protected boolean subfileShowActions = false; // subfileShowActions
	// HTMLElements
	protected HTMLElementFactory htmlElementFactory = null;

	/**
	 * Templates built once per drawHTML call and rendered again for every row and cell. Class,
	 * style, colspan and align written for one cell stay on the element until they are
	 * overwritten.
	 */
	private HTMLElement table = null;
	protected HTMLElement td = null;
	private HTMLElement tr = null;
	private HTMLElement th = null;

	/**
	 * Screen column bounds of the subfile region, copied from the header element. They stay 0
	 * until a header is seen.
	 */
	private int regionStartCol;
	private int regionEndCol;
	private int actionInputFieldStartCol;
	private int actionInputFieldLength;
	/**
	 * Header rows; drawVisualTable counts every row of the first table up to headerEndRow as a
	 * header row.
	 */
	private int headerStartRow;
	private int headerEndRow;
	/**
	 * Full width of a row in cells, regionEndCol - regionStartCol + 1. It is -1 until a header is
	 * processed, so marker and button cells drawn before any header get colspan -1.
	 */
	private int maxColspan = -1;
	private int colspan = -1;
	/**
	 * Column count of the visual table, taken from the header. Used instead of maxColspan as the
	 * full-row colspan when isVisualTable is set.
	 */
	private int columnCount = 0;
	private boolean isTableComponent = false;
	
	// Keep track of action input field. These fields handled differently than other input fields.
	private HashSet actionInputFieldIndex;

	/**
	 * Action list of the latest header or data element. When it is non-null, input fields whose
	 * start position is in actionInputFieldIndex become drop-downs of its items, and
	 * checkSubfileActions blanks text equal to one of its captions.
	 */
	private ComponentElementList cel;
	/**
	 * Start columns of the data columns in a field table. A cell starting at a column in the set
	 * loses only its right border; any other cell loses both side borders.
	 */
	protected TreeSet dataSplitIndex;

	/**
	 * Header's recognition option, compared case-insensitively against the table component class
	 * names to pick the table mode.
	 */
	private String recognitionOption;
	/**
	 * Screen position of the selection marker field. Fields starting there have their text
	 * replaced by a single space. Stays -1 until a header is seen.
	 */
	private int markerStartPos = -1;
	/**
	 * Running data-row counter for row styling. Markers raise it, except blank markers that are
	 * not included, and so do data rows. drawVisualTable overwrites it.
	 */
	private int rowNum = 0;
	/**
	 * Set from PROPERTY_SUBFILE_NUMBER_OF_ROWS_PER_RECORD with a default of 1; getRowStyleClass
	 * divides by it only when it is above 1.
	 */
	private int numberOfRowsPerRecord = 0;
	/**
	 * Taken from the header only in visual-table mode. When true, blank marker lines still produce
	 * a full-width row holding a non-breaking space.
	 */
	private boolean subfileIncludeEmptyRows = false; // subfileIncludeEmptyRows

	/**
	 * drawHTML compares the header's recognition option against the visual and field class names
	 * to set isVisualTable and isFieldTable.
	 */
	private String TABLE_COMPONENT_CLASS_NAME_VISUAL = "com.ibm.hats.transform.components.VisualTableComponent";
	private String TABLE_COMPONENT_CLASS_NAME_FIELD = "com.ibm.hats.transform.components.FieldTableComponent";
	private String TABLE_COMPONENT_CLASS_NAME_NONE = "none";
	
	
	/**
	 * Inline CSS fragments appended to cell styles. Zero padding keeps each cell one character
	 * wide. Dropping side borders keeps a field spread over several cells from showing inner lines
	 * in a field table.
	 */
	protected String NO_BORDER = "border-left-style: none; border-right-style: none";
	protected String NO_LEFT_BORDER = "border-left-style: none";
	protected String NO_RIGHT_BORDER = "border-right-style: none";
	protected String NO_PADDING = "padding: 0px";
	/**
	 * Added as a flag to the TH and TD templates when the nowrap setting is on (default true).
	 */
	private String NO_WRAP = "nowrap";
	private String FONT_FAMILY_MONOSPACE = "font-family: monospace";
	/**
	 * One monospace non-breaking space, written into every filler cell so that the cell takes one
	 * character of width.
	 */
	private String SPACE_CHARACTER = "<tt>&nbsp;</tt>";
	/**
	 * Table mode flags, set from the header's recognition option. Within one call they are only
	 * ever set to true, never cleared. isVisualTable switches most draw methods to cell-less
	 * output.
	 */
	protected boolean isVisualTable = false;
	protected boolean isFieldTable = false;
	protected boolean isColumnBasedTable = false;
	// Set when the cells are not drawn in screen column order; subclasses then draw action
	// fields without a cell of their own. No rendering path of this widget reorders yet.
	protected boolean isReordered = false;
	// The subfile actions (SubfileActionComponentElementV6) separated from the other elements
	protected ComponentElement[] actionComponentElements = null;
	/**
	 * Starts true and is cleared once drawVisualTable has run. A later header in the same call
	 * then takes the other branch, which only left-aligns th and reloads dataSplitIndex.
	 */
	private boolean isRenderTable = true;

	/**
	 * True for a DBCS code page; drawField then widens colspans by the DBCS character count
	 * reported by IDBCSSettings.
	 */
	protected boolean isDBCSSession = false;
	/**
	 * isBIDI gates every call to insertDir and convertBidi. The other direction fields below feed
	 * those two methods.
	 */
	protected boolean isBIDI = false;
	protected String dirMarker;
	protected int codepage;
	protected boolean isSymmetricSwapping;
	protected boolean isNumericSwapping;
	protected String arabicOrientation;
	protected String screenOrientation = "";
	protected String dir;
	protected String dirAttribute = "";

	/**
	 * Results of getFieldStyle for the field styled most recently. Callers read them right after
	 * the call, before another field is styled.
	 */
	protected String foregroundColorStyleClass = null;

	protected String reverseColorStyleClass = null;

	protected String extendedStyle = null;
	/**
	 * Class of the last table row drawn. drawHiddenEmptyRow reuses it so the spacer row gets the
	 * same class.
	 */
	private String rowStyleClass = null;

	/**
	 * Only stores the elements and settings through FieldWidget; all setting reads happen in
	 * drawHTML.
	 */
	public SubfileWidgetV6(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);
	}

	/**
	 * A TABLE wrapper is used only when more than one element remains after flattening. A single
	 * element is drawn without TABLE tags, and without the closing spacer row.
	 */
	protected boolean buildTable() {
		return componentElements.length > 1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.transform.renderers.HTMLRenderer#drawHTML()
	 */
	public StringBuffer drawHTML() {

		// Logging failures, including a missing hsrLogger attribute, are swallowed so rendering
		// goes on.
		if (ContextAttributes.anyLogging) {
			Logger logger = null;
			try {
				logger = (Logger) this.contextAttributes.get("hsrLogger");
				logger.entering(CLASS_NAME, "drawHTML");
			} catch (Exception e) {
				// do nothing
			}
		}
		// The code page is read before anything else so that isDBCSSession is known to every
		// drawField call.
		codepage = contextAttributes.getCodePage();
		isDBCSSession = HTMLElementFactory.isDbcsCodePage(codepage);

		// Null or empty input returns an empty buffer before any setting is read or any state
		// changes.
		if (componentElements == null || componentElements.length == 0) {
			if (ContextAttributes.anyLogging) {
				Logger logger = null;
				try {
					logger = (Logger) this.contextAttributes.get("hsrLogger");
					logger.exiting(CLASS_NAME, "drawHTML", new StringBuffer());
				} catch (Exception e) {
					// do nothing
				}
			}
			return new StringBuffer();
		}

		int i;
		ComponentElement[] actionList_e = null;
		List list_e = new ArrayList();
		List action_e = new ArrayList();
		int header_end_row_div = 0;
		int action_start_row_moz = 0;

		// Flattening: top-level elements that are not LISTs are dropped. Inside each LIST,
		// SUBFILE_ACTION items go to action_e and the others go to list_e. The loop also records
		// the largest action start row and the largest header end row; drawHTML compares these
		// later to place the actions.
		for (i = 0; i < componentElements.length; i++) {
			ComponentElementList cel;
			if (componentElements[i].getType() == ComponentElement.LIST) {
				cel = (ComponentElementList) componentElements[i];
				int actionCount = cel.getElementCount();
				for (int j = 0; j < actionCount; j++) {
					if (cel.getElement(j).getType() == ComponentElement.SUBFILE_ACTION) {
						action_start_row_moz = Math.max(action_start_row_moz, cel
								.getElement(j).getConsumedRegion().startRow);
						action_e.add(cel.getElement(j));
					} else {
						if (cel.getElement(j).getType() == ComponentElement.SUBFILE_HEADER) {
							header_end_row_div = Math.max(header_end_row_div, cel.getElement(j).getConsumedRegion().endRow);
						}
						list_e.add(cel.getElement(j));
					}
				}
			}
		}

		// If no LIST held any non-action element, componentElements keeps the original top-level
		// array, so the main loop sees those elements instead.
		if (list_e.size() > 0) {
			componentElements = (ComponentElement[]) list_e
					.toArray(new ComponentElement[list_e.size()]);
		}
		// actionComponentElements is replaced only when actions were found; otherwise it keeps the
		// value it had before this call.
		if (action_e.size() > 0) {
			actionList_e = (ComponentElement[]) action_e
					.toArray(new ComponentElement[action_e.size()]);
			actionComponentElements = actionList_e;
		}

		StringBuffer html = new StringBuffer(256);

		// A new factory is built on each call from the context and the settings, then given the
		// CSS mapping and style overrides below.
		htmlElementFactory = HTMLElementFactory.newInstance(
				this.contextAttributes, this.settings);

		// captionType falls back to the default "BOTH"; it is passed to every drop-down and used
		// to decide whether actions are shown.
		this.captionType = settings.getProperty(PROPERTY_CAPTION_TYPE,
				defaults.getProperty(PROPERTY_CAPTION_TYPE));
		this.numberOfRowsPerRecord = CommonScreenFunctions.getSettingProperty_int(
						this.settings, PROPERTY_SUBFILE_NUMBER_OF_ROWS_PER_RECORD, 1);
		this.tableStyleClass = CommonScreenFunctions.getSettingProperty_String(
				this.settings, PROPERTY_TABLE_STYLE_CLASS,
				defaults.getProperty(PROPERTY_TABLE_STYLE_CLASS));
		this.cellStyleClass = CommonScreenFunctions.getSettingProperty_String(
				this.settings, PROPERTY_TABLE_CELL_STYLE_CLASS,
				defaults.getProperty(PROPERTY_TABLE_CELL_STYLE_CLASS));
		this.headerRowStyleClass = CommonScreenFunctions
				.getSettingProperty_String(this.settings,
						PROPERTY_HEADER_ROW_STYLE_CLASS,
						defaults.getProperty(PROPERTY_HEADER_ROW_STYLE_CLASS));
		this.oddRowStyleClass = CommonScreenFunctions.getSettingProperty_String(
				this.settings, PROPERTY_ODD_ROW_STYLE_CLASS,
				defaults.getProperty(PROPERTY_ODD_ROW_STYLE_CLASS));
		this.evenRowStyleClass = CommonScreenFunctions
				.getSettingProperty_String(this.settings,
						PROPERTY_EVEN_ROW_STYLE_CLASS,
						defaults.getProperty(PROPERTY_EVEN_ROW_STYLE_CLASS));
		this.fieldStyleClass = this.settings.getProperty("fieldStyleClass",
				defaults.getProperty("fieldStyleClass"));
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities
				.processCSSOverrides(this.settings));
		// preserveColors turns on the lookup of a per-field foreground color class in
		// getFieldStyle.
		this.mapForegroundColors = CommonScreenFunctions
				.getSettingProperty_boolean(this.settings, "preserveColors",
						false);
		this.mapExtendedAttributes = CommonScreenFunctions
				.getSettingProperty_boolean(this.settings,
						"mapExtendedAttributes", false);
		// getFieldStyle consults these four styles only while mapExtendedAttributes is true.
		if (this.mapExtendedAttributes) {
			this.blinkStyle = this.settings.getProperty("blinkStyle");
			this.reverseVideoStyle = this.settings
					.getProperty("reverseVideoStyle");
			this.underlineStyle = this.settings.getProperty("underlineStyle");
			this.columnSeparatorStyle = this.settings
					.getProperty("columnSeparatorStyle");
		}

		// The table tag reads this.style before the first getFieldStyle call, because
		// getFieldStyle sets the field to null.
		this.style = this.settings.getProperty("style");
		htmlElementFactory.setStyleOverrides(this.settings.getProperty("style"));

		// nowrap defaults to true and adds the nowrap flag to the TH and TD templates below.
		this.addNowrap = CommonScreenFunctions.getSettingProperty_boolean(
				this.settings, "nowrap", true);
		// Evaluated after flattening, so it counts only the non-action elements.
		boolean useTable = this.buildTable();

		// The TABLE is always created, but its start tag is written only when useTable is set.
		// Zero cellpadding and cellspacing let one-character cells sit flush.
		table = new HTMLElement("TABLE");
		table.setClassName("".equals(this.tableStyleClass) ? null
				: this.tableStyleClass);
		table.setStyle("".equals(this.style) ? null : this.style);
		table.setAttribute("cellpadding", "0");
		table.setAttribute("cellspacing", "0");

		// Get subfileShowActions property
		this.subfileShowActions = CommonScreenFunctions
				.getSettingProperty_boolean(settings,
						PROPERTY_SUBFILE_SHOW_ACTIONS,
						false) // default value of subfileShowActions
						&& !this.captionType.equalsIgnoreCase("DESCRIPTION");

		// Actions go above the table when the lowest action row is above the header's last row.
		// For example, actions on row 3 and a header ending on row 5 are drawn here. Actions on
		// row 22 are drawn after the table closes.
		if (this.subfileShowActions && actionList_e != null
				&& actionList_e.length > 0) {

			if (action_start_row_moz < header_end_row_div) {
				drawSubfileAction(actionList_e, html);
			}
			if (componentElements.length == 0) {
				return html;
			}
		}

		// Direction is set on the TABLE before its start tag is rendered, so the attribute is part
		// of the output.
		if (useTable) {
			if (isBIDI) {
				insertDir(table);
			}
			table.render(html);
		}

		// The templates are created after the TABLE start tag. Each drawHTML call therefore begins
		// its cells without attributes left from an earlier call.
		tr = htmlElementFactory.createGenericElement("TR", "tableRow");
		th = htmlElementFactory.createGenericElement("TH", "tableCell");
		td = htmlElementFactory.createGenericElement("TD");

		if (this.addNowrap) {
			th.addFlag(NO_WRAP);
			td.addFlag(NO_WRAP);
		}

		// Main loop: a header must come before its data rows, because drawing those rows uses
		// regionStartCol, maxColspan, markerStartPos and dataSplitIndex as the header set them.
		for (i = 0; i < componentElements.length; i++) {

			if (componentElements[i].getType() == ComponentElement.SUBFILE_MARKER) {
				SubfileMarkerComponentElementV6 sd = (SubfileMarkerComponentElementV6) componentElements[i];
                if (!sd.getIsMarkerEmptyLine()) {
                    rowNum++;
                    // The row takes the cell class except on the last row of a record. With 3 rows
                    // per record, rowNum 1 and 2 get cellStyleClass, while rowNum 3 keeps whatever
                    // class tr held last. With 1 row per record every marker row gets it.
                    if (numberOfRowsPerRecord == 1 || rowNum % numberOfRowsPerRecord != 0) {
                        this.tr.setClassName(cellStyleClass);
                        rowStyleClass = cellStyleClass;
                    }
                    tr.render(html);
                    td.setAttribute("align", "right");
                    // use either the table width or the defined width
                    if (isVisualTable) {
                        td.setAttribute("colspan", "" + columnCount);
                    } else {
                        td.setAttribute("colspan", "" + maxColspan);
                    }
                    // getFieldStyle must run right before its three results are applied to the
                    // marker cell.
                    getFieldStyle(sd);
                    td.appendClassName(foregroundColorStyleClass);
                    td.appendClassName(reverseColorStyleClass);
                    td.setStyle(("".equals(extendedStyle)) ? null : extendedStyle);
                    td.render(html);
                    if (isBIDI) {
                        String txt = sd.getText();
                        if (txt != null) {
                            txt = convertBidi(txt);
                        }
                        html.append(txt);
                    } else {
                        html.append(sd.getText());
                    }
                    td.renderEndTag(html);
                }
                else if (this.subfileIncludeEmptyRows) {
                    rowNum++;
                    if (numberOfRowsPerRecord == 1 || rowNum % numberOfRowsPerRecord != 0) {
                        this.tr.setClassName(cellStyleClass);
                        rowStyleClass = cellStyleClass;
                    }
                    tr.render(html);
                    if (isVisualTable) {
                        td.setAttribute("colspan", "" + columnCount);
                    } else {
                        td.setAttribute("colspan", "" + maxColspan);
                    }
                    td.render(html);
                    html.append("&nbsp;");
                    td.renderEndTag(html);
                    tr.renderEndTag(html);
                }

			} else if (componentElements[i].getType() == ComponentElement.SUBFILE_HEADER) {
				// Each header replaces the region geometry, the action list and the marker
				// position used by the rows that follow it.
				SubfileHeaderComponentElementV6 sh = (SubfileHeaderComponentElementV6) componentElements[i];
				cel = sh.getSubfileActionList();
				headerStartRow = sh.getHeaderStartRow();
				headerEndRow = sh.getHeaderEndRow();
				regionStartCol = sh.getRegionStartCol();
				regionEndCol = sh.getRegionEndCol();
				// For example, a region from column 2 to column 79 gives maxColspan 78.
				maxColspan = regionEndCol - regionStartCol + 1;
				actionInputFieldStartCol = sh.getActionInputFieldStartCol();
				actionInputFieldLength = sh.getActionInputFieldLength();
				markerStartPos = sh.getMarkerStartPos();

				// The table mode changes only when the header reports a table component; otherwise
				// all three flags keep their current values.
				isTableComponent = sh.getIsTableComponent();
				if (isTableComponent) {
					recognitionOption = sh.getRecognitionOption();
					if (recognitionOption
							.equalsIgnoreCase(this.TABLE_COMPONENT_CLASS_NAME_VISUAL)) {
						this.isVisualTable = true;
					} else if (recognitionOption
							.equalsIgnoreCase(this.TABLE_COMPONENT_CLASS_NAME_FIELD)) {
						this.isFieldTable = true;
					} else if (recognitionOption
							.equalsIgnoreCase("com.ibm.hats.transform.components.TableComponent")) {
						this.isColumnBasedTable = true;
					}
				}
				// In visual mode, drawVisualTable draws both header and data rows from the
				// header's table cells. SUBFILE_DATA elements are then skipped by the data branch
				// below.
				if (isVisualTable && this.isRenderTable) {
					// the visual table is drawn only once
					th.setClassName(headerRowStyleClass);
					td.setClassName(cellStyleClass);
					TableComponentElement[] tableCompElemArray = sh
							.getTableComponentElelments();
					actionInputFieldIndex = sh.getActionInputFieldIndex();
					int rowCount = headerEndRow - headerStartRow + 1;
					columnCount = sh.getColumnCount();
					this.subfileIncludeEmptyRows = sh.getIncludeEmptyRows();

					drawVisualTable(tableCompElemArray, html, cel, rowCount);
					this.isRenderTable = false;
				} else {
					// Non-visual header: header cells are left-aligned, and the column start set
					// that drives the field-table borders is loaded.
					th.setAttribute("align", "left");
					dataSplitIndex = sh.getDataSplitIndex();
				}

				// Visual tables already drew their header rows inside drawVisualTable.
				if (!isVisualTable) {
					drawSubfileHeader(sh, html);
				}

			} else if (componentElements[i].getType() == ComponentElement.SUBFILE_DATA
					&& !isVisualTable) {
				drawSubfileData((SubfileDataComponentElementV6) componentElements[i], html);
			}
		}

		// Auto-submit defaults to true, which hides the submit button even when showSubmitButton
		// is set.
		boolean autoSubmit = CommonScreenFunctions
				.getSettingProperty_boolean(settings, PROPERTY_AUTOSUBMIT,
						true);

		// Get showSubmitButton and autoSubmit properties
		if (CommonScreenFunctions.getSettingProperty_boolean(settings,
				PROPERTY_SHOW_SUBMIT_BUTTON, false)
				&& !autoSubmit) {
			// Button row: one centered cell spanning the full width holds a BUTTON input. In
			// visual mode with a column count of 0, the colspan left on td from earlier cells is
			// kept.
			String id = (String) contextAttributes.get("formID");
			String caption = CommonScreenFunctions
					.getSettingProperty_String(settings,
							PROPERTY_SUBMIT_BUTTON_CAPTION, defaults
									.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION));
			String buttonStyleClass = CommonScreenFunctions
					.getSettingProperty_String(settings,
							PROPERTY_BUTTON_STYLE_CLASS, defaults
									.getProperty(PROPERTY_BUTTON_STYLE_CLASS));
			String buttonRowStyleClass = CommonScreenFunctions
					.getSettingProperty_String(settings,
							PROPERTY_BUTTON_ROW_STYLE_CLASS, defaults
									.getProperty(PROPERTY_BUTTON_ROW_STYLE_CLASS));
			tr.setClassName(buttonRowStyleClass);
			tr.render(html);
			td.setAttribute("align", "center");
			// use either the table width or the defined width
			if (isVisualTable) {
				if(columnCount > 0){
					td.setAttribute("colspan", "" + columnCount);
				}
			} else {
				td.setAttribute("colspan", "" + maxColspan);
			}
			td.render(html);
			InputElement input = new InputElement();
			input.setClassName(buttonStyleClass);
			input.setType("BUTTON");
			input.setValue(caption);
			// For a formID of "f1" this gives ms('[enter]','f1'); as the click handler.
			String onclick = "ms('[enter]','" + id + "'" + ");";
			input.setOnClick(onclick);
			input.render(html);
			td.renderEndTag(html);
			tr.renderEndTag(html);

		}

		// A zero-height row of one-character cells across the region gives the table one real cell
		// per screen column. The colspans of the other rows are counted against these cells, so a
		// region of columns 2..79 adds 78 cells.
		if (useTable) {
			if (!isVisualTable) {
				drawHiddenEmptyRow(html, (regionEndCol - regionStartCol) + 1);
			}
			table.renderEndTag(html);
		}

		// Actions whose lowest row is below the header's last row are drawn after the table has
		// closed.
		if (this.subfileShowActions && actionList_e != null
				&& actionList_e.length > 0
				&& action_start_row_moz > header_end_row_div) {
			drawSubfileAction(actionList_e, html);
		}

		if (ContextAttributes.anyLogging) {
			Logger logger = null;
			try {
				logger = (Logger) this.contextAttributes.get("hsrLogger");
				logger.exiting(CLASS_NAME, "drawHTML", html);
			} catch (Exception e) {
				// do nothing
			}
		}

		return html;
	}

	/**
	 * Draws the action captions in a table of their own and places them by screen position. A new
	 * row starts when an action begins on a later row than the previous one. Filler cells cover
	 * the gap between captions, and each caption goes through drawField as if it were a screen
	 * field. Its local TABLE, TR and TD leave the shared templates untouched.
	 */
	protected void drawSubfileAction(ComponentElement[] actionList_e,
			StringBuffer html) {
		SubfileActionComponentElementV6 actElem = null;
		HTMLElement table = new HTMLElement("TABLE");
		HTMLElement tr = htmlElementFactory.createGenericElement("TR", "tableRow");
		HTMLElement td = htmlElementFactory.createGenericElement("TD");
		int endCol = 0;
		int startRow = 0;

		int i, j = 0;
		table.render(html);
		int maxEndCol = 0;

		for (i = 0; i < actionList_e.length; i++) {
			actElem = (SubfileActionComponentElementV6) actionList_e[i];


			// Actions with no consumed region or with an all-blank caption are skipped and do not
			// affect the layout.
			if (actElem.getConsumedRegion() != null
					&& !actElem.getFullCaption().trim().equals("")) {
				// A later start row, for example row 22 after row 21, closes the current row,
				// opens a new one and resets endCol to 0.
				if (endCol > 0 && startRow < actElem.getConsumedRegion().startRow) {
					tr.renderEndTag(html);
					tr.render(html);
					endCol = 0;
				}

				// The first action in a row sets endCol one past its own end, so the padding loop
				// below writes no cells before it.
				if (endCol == 0) {
					endCol = actElem.getConsumedRegion().endCol + 1;
				}
				startRow = actElem.getConsumedRegion().startRow;

				actElem.getFullCaption();
				// One filler cell is written for each column between the previous caption's end
				// and this caption's start. A caption ending at column 10 followed by one starting
				// at column 14 gives 4 cells.
				for (j = 0; j < actElem.getConsumedRegion().startCol - endCol; j++) {
					html.append("<td>&nbsp;");
				}

                // The temporary field takes the action's field and attributes, but its text and
                // length become the full caption. drawField then styles the caption like the field
                // it came from.
                FieldComponentElement tmp = new FieldComponentElement(actElem.getField());
                tmp.setExtendedAttributes(actElem.getField().getFieldAttributes());
				tmp.setText(actElem.getFullCaption());
				tmp.setLength(actElem.getFullCaption().length());

				drawField(tmp, html, td, false);
				
				maxEndCol = Math.max(maxEndCol, actElem.getConsumedRegion().endCol);
				endCol = actElem.getConsumedRegion().endCol;
			}
		}

		if (startRow < actElem.getConsumedRegion().startRow) {
			tr.renderEndTag(html);
		}

		// Draw hidden empty row
		drawHiddenEmptyRow(html, maxEndCol);

		table.renderEndTag(html);

	}

	/**
	 * Draws one header row: the TH template is passed to mark it as a header, and the header row
	 * class is kept in rowStyleClass for the spacer row.
	 */
	protected void drawSubfileHeader(SubfileHeaderComponentElementV6 fcea,
			StringBuffer html) {

		FieldRowComponentElement frce = fcea.getHeaderRowComponentElement();

		tr.setClassName(headerRowStyleClass);
		this.rowStyleClass = this.headerRowStyleClass;
		tr.render(html);
		drawFieldRow(frce, html, th);
		tr.renderEndTag(html);

	}

	/**
	 * Each data row brings its own action list and action input index, which drawFieldRow reads
	 * through the shared fields. The row is then numbered and styled odd or even.
	 */
	protected void drawSubfileData(SubfileDataComponentElementV6 fdea,
			StringBuffer html) {

		cel = fdea.getSubfileActionList();
		actionInputFieldIndex = fdea.getActionInputFieldIndex();
		FieldRowComponentElement frce = fdea.getDataRowComponentElement();
		fdea.getHeaderEndRow();

		rowNum++;
		// For example, rowNum 3 with one row per record gets the odd row class.
		tr.setClassName(getRowStyleClass(rowNum));
		this.rowStyleClass = getRowStyleClass(rowNum);
		tr.render(html);
		drawFieldRow(frce, html, td);
		tr.renderEndTag(html);
	}

	/**
	 * To draw drop-down list
	 */
	protected void drawDropDownList(FieldComponentElement fce,
			ComponentElementList cel, String captionType, StringBuffer html) {

		// Outside visual mode the drop-down gets its own cell spanning the field length. Styles
		// appended here accumulate on the shared td, because nothing in this method clears them.
		if (!isVisualTable) { // fieldTable support
			td.appendStyle(NO_PADDING);
			if(isFieldTable) {
				td.setClassName(this.cellStyleClass);

				if(this.dataSplitIndex != null && !this.dataSplitIndex.contains(new Integer(fce.getConsumedRegion().startCol))) {
					td.appendStyle(NO_BORDER);
				} else {
					td.appendStyle(this.NO_RIGHT_BORDER);
				}
			}	}
		// The field's current text is the selection; an item whose caption equals its trimmed
		// value becomes the default option.
		String selection = fce.getText();
		if (!isVisualTable) {
			td.setAttribute("colspan", "" + fce.getLength());
			if (isBIDI) {
				insertDir(td);
			}
			td.render(html);
		}


		if (isBIDI) {
			if ((selection != null) && !selection.trim().equals("")) {
				selection = convertBidi(selection);
			}
		}
		// Items are changed in place: the default flag is reset on every call, and when the
		// selection is not blank each item is padded with spaces to its length. For example, item
		// "4" with selection "1 " becomes "4 ". The padding stays on the item objects for later
		// calls.
		ListIterator iter = cel.getIterator();
		while (iter.hasNext()) {
			ListItemComponentElement item = (ListItemComponentElement) iter.next();
			if (selection.trim().equals(item.getItem())) {
				item.setIsDefault(true);
			} else {
				item.setIsDefault(false);
			}
			if (!selection.trim().equals("")) {
				StringBuffer sb = new StringBuffer(item.getItem());
				for (int i=item.getItem().length(); i<selection.length(); i++) {
					sb.append(" ");
				}
				item.setItem(sb.toString());
			}
		}


		// The selection is wrapped at the field's start position and length, so the drop-down the
		// factory builds is tied to that input field.
		InputComponentElement ifce = new InputComponentElement(selection,
				fce.getStartPos(), fce.getLength());

		SelectionComponentElement selectionElement = new SelectionComponentElement(
				ifce, cel);
		SelectElement seb = htmlElementFactory.createDropdown(
				selectionElement, captionType);
		// With auto-submit on, a call to ms('[enter]', formID) is appended to the factory's
		// onChange. It runs only if isKeySent is false.
		if (CommonScreenFunctions.getSettingProperty_boolean(settings,
				PROPERTY_AUTOSUBMIT, true)) {
			String id = (String) contextAttributes.get("formID");
			String onChange = seb.getAttribute("onChange");
			onChange += "; if(!isKeySent){ms('[enter]','" + id + "');}";
			seb.setAttribute("onChange", onChange);
		}
		seb.render(html);
		seb.renderEndTag(html);
		if (!isVisualTable) { //fieldTable 
			td.renderEndTag(html);
		}
	}

	protected void drawTextField(FieldComponentElement fce, StringBuffer html) {

		// Same cell handling as drawDropDownList, except that the cell class is appended rather
		// than replaced.
		if (!isVisualTable) { //fieldTable support
			td.appendStyle(NO_PADDING);

			if (isFieldTable) {
				td.appendClassName(this.cellStyleClass);

				if(dataSplitIndex != null && !dataSplitIndex.contains(new Integer(fce.getConsumedRegion().startCol))) {
					td.appendStyle(NO_BORDER);
				} else {
					td.appendStyle(NO_RIGHT_BORDER);
				}
			}	}

		if (!isVisualTable) {
			td.setAttribute("colspan", "" + fce.getLength());
			td.render(html);
		}

		// getFieldStyle runs after the input is created and just before its results are applied to
		// the input.
		TextInputElement tie = htmlElementFactory.createTextInput(fce);
		this.getFieldStyle(fce);
		tie.setClassName(foregroundColorStyleClass);
		tie.appendClassName(reverseColorStyleClass);
		tie.setStyle(("".equals(extendedStyle)) ? null : extendedStyle);
		tie.render(html);
		if (!isVisualTable) {
			td.renderEndTag(html);
		}
	}

	/**
	 * Draws one screen row as cells. It places filler cells before the row, one entry per drawable
	 * field, and filler after, so that a full row always takes maxColspan columns. usedCols tracks
	 * the columns placed so far.
	 */
	protected void drawFieldRow(FieldRowComponentElement row,
			StringBuffer html, HTMLElement td) {

		// number of columns used so far, relative to the subfile region start
		int usedCols = row.getConsumedRegion().startCol - regionStartCol;
		// The row counts as a header row only when the cell template passed in is a TH element.
		boolean isHeaderRow = false;

		if (td.getTagName().equalsIgnoreCase("th")) {
			isHeaderRow = true;
		}

		// Leading filler covers the gap between the region start and the row start; a region
		// starting at column 2 and a row starting at column 5 give 3 cells.
		if (usedCols > 0) {
			drawEmptyCell(html, usedCols, false);
		}

		Iterator iterator = row.getIterator();
		while (iterator.hasNext()) {
			ComponentElement ce = (ComponentElement) iterator.next();
			FieldComponentElement fce = (FieldComponentElement) ce;
			// A field that is both hidden and protected is skipped completely and takes up no
			// columns.
			if (!fce.isHidden() || !fce.isProtected()) {
				// The selection marker column shows a blank cell instead of the marker text.
				if (fce.getStartPos() == markerStartPos) {
					fce.setText(" ");
				}
				// Text equal to an action caption is blanked before the field is drawn.
				fce = checkSubfileActions(fce);
				
				// Holder-only fields become one empty cell per character.
				if (fce.isHolderOnly()) {
					drawEmptyCell(html, fce.getLength(), false);
					usedCols += fce.getLength();
				} else {
					Integer inField = new Integer(fce.getStartPos());
				
					// Protected fields are drawn with the shared TD template even on header rows.
					// Header text therefore sits in TD cells, and only the flag changes the
					// styling.
					if (fce.isProtected()) {
						drawField(fce, html, this.td, isHeaderRow);
						usedCols += fce.getLength();
					} else if (cel != null && !isHeaderRow &&
								actionInputFieldIndex != null && actionInputFieldIndex.contains(inField)) {
						// Drop-downs are drawn only on data rows that have an action list and
						// whose field start position is registered as an action input; any other
						// input becomes a text box.
						drawDropDownList(fce, cel, captionType, html);
						usedCols += fce.getLength();
					} else {
						drawTextField(fce, html);
						usedCols += fce.getLength();
					}
				}
			}
		}

		// draw an empty column based on subfile region
		if (usedCols < maxColspan)
		{
			// Trailing filler pads the row to the full width; with maxColspan 78 and 60 columns
			// used, 18 cells are added. Nothing is added while maxColspan is -1.
			drawEmptyCell(html, maxColspan - usedCols, false);
		}

	}

	/**
	 * Draws the subfile as a visual table
	 */
	protected void drawVisualTable(TableComponentElement[] tableArray,
			StringBuffer html, ComponentElementList cel, int rowCount) {

		// Draws the visual table row by row and cell by cell. Header rows come first, then data
		// rows numbered continuously across all tables in the array. Rows with fewer columns are
		// padded up to columnCount.
		int rowCountOfOneTable = 0;
		int columnCountOfOneTable = 0;
		int rowSum = 0;
		int headerRowCount = 0;

		// Header rows run from the first table's start row to headerEndRow; a table starting on
		// row 4 with headerEndRow 5 has 2 header rows.
		int startRow = tableArray[0].getConsumedRegion().startRow;
		headerRowCount = headerEndRow - startRow + 1;

		// rowSum adds the previous table's row count at the top of the loop, so numbering carries
		// on across tables. After a first table of 10 rows with 2 header rows, row 1 of the second
		// table gets rowNum 1 + 10 - 2 = 9.
		for (int i = 0; i < tableArray.length; i++) {
			rowSum += rowCountOfOneTable;
			rowCountOfOneTable = tableArray[i].getRowCount();
			columnCountOfOneTable = tableArray[i].getColumnCount();

			// This span is never rendered as a cell. drawField in visual mode wraps each protected
			// field in it, so each field becomes a span inside the td.
			HTMLElement table = new HTMLElement("span");

			// Process each row
			for (int j = 1; j <= rowCountOfOneTable; j++) {

				boolean isHeaderRow = false;
				if (i == 0 && j <= headerRowCount) {
					tr.setClassName(headerRowStyleClass);

					isHeaderRow = true;


				} else {

					rowNum = (j + rowSum) - headerRowCount;
					tr.setClassName(getRowStyleClass(rowNum));

				}
				tr.render(html); // the trs start

				// process each column
				for (int k = 1; k <= columnCountOfOneTable; k++) {

					// A null cell writes nothing, so that row gets fewer td elements for that
					// table.
					if (tableArray[i].getCell(j, k) != null) {
						if (isBIDI) {
							// The direction is set on the widget's TABLE template, not on the cell
							// being drawn.
							insertDir(this.table);
						}
						td.render(html);	// individual cell (<td>) starts

						// process each field
						FieldComponentElement fce[] = tableArray[i].getCell(j, k).getFields();
						for (int l = 0; l < fce.length; l++) {
							int currentStartPos = fce[l].getStartPos();
							// Hidden fields and the marker field are shown as a single space.
							if (fce[l].isHidden() || currentStartPos == markerStartPos) {
								fce[l].setText(" ");
							}
							fce[l] = checkSubfileActions(fce[l]);
							// In visual mode drawDropDownList and drawTextField write no td of
							// their own, so every field of the cell lands inside the td opened
							// above.
							if (fce[l].isProtected()) {
								drawField(fce[l], html, table, isHeaderRow);
							} else if (cel != null && fce[l] != null &&
										actionInputFieldIndex != null &&
										actionInputFieldIndex.contains(new Integer(currentStartPos))) {
								drawDropDownList(fce[l], cel, captionType, html);
							} else {
								drawTextField(fce[l], html);
							}
						}
						td.renderEndTag(html); // individual cell (<td>) ends
					}


				}

				// Tables narrower than the whole visual table get filler cells; with columnCount 6
				// and a table of 4 columns, 2 cells are added.
				if (columnCountOfOneTable < columnCount)
				{
					for (int l = 0; l <  columnCount - columnCountOfOneTable; l++) {
						td.render(html); // individual cell (<td>) starts
						html.append(SPACE_CHARACTER);
						td.renderEndTag(html);
					}
				}

				tr.renderEndTag(html); // the trs end
			}
		}
	}

	/**
	 * To draw field with properties (border, padding, data split)
	 */
	protected void drawField(FieldComponentElement fce, StringBuffer html,
			HTMLElement td, boolean isHeaderRow) {

		// Draws one field into the given cell template. Outside visual mode the text is split into
		// segments, each drawn as cells one character wide. In visual mode the whole text goes
		// into a single element, with spaces replaced by non-breaking spaces.
		IDBCSSettings dbcsSettings = contextAttributes.getDBCSSettings();
		getFieldStyle(fce);
		// Header cells keep the class already on the template; other cells take the foreground
		// class. The reverse-video class and the extended style are applied in both cases.
		if (!isHeaderRow) {
			td.setClassName(foregroundColorStyleClass);
		}
		td.appendClassName(reverseColorStyleClass);
		td.setStyle(("".equals(extendedStyle)) ? null : extendedStyle);

		if (!isVisualTable) {
			String text = fce.getText();

			if (isBIDI) {
				text = convertBidi(text);
			}

			// Text with embedded tags goes into one cell spanning the field length. Characters are
			// appended as they are, so the tags reach the page as markup, and spaces become
			// monospace non-breaking spaces.
			if (EmbeddedTagParser.containsTag(text)) {
                if (isFieldTable) {
                    td.appendClassName(this.tableCellStyleClass);
    				int sc = 0;
    				if (fce.getConsumedRegion() != null) {
    					sc = fce.getConsumedRegion().startCol;
    				}
                    if(dataSplitIndex != null && !dataSplitIndex.contains(new Integer(sc))) {
                        td.appendStyle(NO_BORDER);
                    } else {
                        td.appendStyle(this.NO_RIGHT_BORDER);
                    }
                }
				td.setAttribute("colspan", "" + fce.getLength());
				td.render(html);
				char[] c = text.toCharArray();
				for (int i = 0; i < c.length; i++) {
					if (c[i] == ' ') {
						html.append(SPACE_CHARACTER);
					} else
						html.append(c[i]);
				}
				td.renderEndTag(html);
			} else {
				Object textBlock = null;

				String[] stringArr = getStringSegments(fce.getText());

				int dbcsCntPre = 0;
				int dbcsCntPost = 0;

				if (isHeaderRow) {
					td.appendStyle(FONT_FAMILY_MONOSPACE);
				}

				// Zero padding keeps each one-character cell no wider than its text.
				td.appendStyle(NO_PADDING);

				// draw the "holder"
				boolean rightBoundry = false;

				// rightBoundry is set when the field starts a data column of a field table; the
				// first cell of such a field then keeps its left border.
				if (isFieldTable) {
					td.appendClassName(this.cellStyleClass);
					int sc = 0;
					if (fce.getConsumedRegion() != null) {
						sc = fce.getConsumedRegion().startCol;
					}
					if(dataSplitIndex != null && !dataSplitIndex.contains(new Integer(sc))) {
						td.appendStyle(NO_BORDER);
					} else {
						td.appendStyle(this.NO_RIGHT_BORDER);
						rightBoundry = true;
					}
				}
				for (int i=0; i<stringArr.length; i++) {
					int sCount = stringArr[i].length();
					int ts = stringArr[i].trim().length();

					// An all-blank segment becomes one spanning cell when the field is reverse
					// video. Otherwise it becomes one plain empty cell per character.
					if (ts == 0) {
						if (this.reverseColorStyleClass != null) {
							drawEmptyField(html, sCount, td);
						} else {
							drawEmptyCell(html, sCount, rightBoundry);
						}
					} else {
						// A segment with blanks around its text puts the trimmed text in one cell,
						// followed by filler for the blanks. "ABC  " gives a 3-wide cell and 2
						// filler cells. In a DBCS session the width adds the DBCS count, so 2
						// double-byte characters give a colspan of 4.
						if (sCount != ts)
						{
							int colSpan = -1;
							// set colspan for the trimmed text
							td.setAttribute("align", "left");
							if ( isDBCSSession ) {
								dbcsCntPre = dbcsSettings.getDBCSCharacterCount(stringArr[i]);
								colSpan = ts + dbcsCntPre;
							} else {
								colSpan = ts;
							}
							// A width of 1 passes null rather than "1" as the colspan value.
							td.setAttribute("colspan", (colSpan!=1) ? colSpan+"" : null);
							if (rightBoundry && i==0) {
								td.appendStyle(NO_RIGHT_BORDER);
							} else {
								td.appendStyle(NO_BORDER);
							}
							td.render(html);
							// We draw the leading text/glyphs along with its space holders
							// follow BIDI text alignment rule
							if(isBIDI)
								stringArr[i] = convertBidi(stringArr[i].trim());
							html.append(stringArr[i].trim());
							td.renderEndTag(html);
							// draw space holder for the others
							drawEmptyCell(html, sCount-ts, false);
						} else {
							int colSpan = -1;
							// set colspan for text/glyphs
							td.setAttribute("align", "left");
							if ( isDBCSSession ) {
								dbcsCntPost = dbcsSettings.getDBCSCharacterCount(stringArr[i]);
								colSpan = sCount + dbcsCntPost;
							} else {
								colSpan = sCount;
							}
							td.setAttribute("colspan", (colSpan!=1) ? colSpan+"" : null);
							// Segments without blanks drop the left border, except for the first
							// segment of a field that starts a data column.
							if (!rightBoundry || i!=0) {
								td.appendStyle(NO_LEFT_BORDER);
							}
							td.render(html);
							if(isBIDI)
								stringArr[i] = convertBidi(stringArr[i]);
							html.append(stringArr[i]);
							td.renderEndTag(html);
						}
					}
				}
			}
		} else {
			//  the fields are drawn inside the given element
			String text = fce.getText();
			// Blank text clears the style on the wrapper, so an extended style does not show on
			// empty content.
			if (text.trim().length() == 0) {
				td.setStyle("");
			}
			td.render(html);

			if (isBIDI) {
				if (text != null)
					text = convertBidi(text);
			}

			char[] c = text.toCharArray();
			for (int i = 0; i < c.length; i++) {
				if (c[i] == ' ') {
					html.append(SPACE_CHARACTER);
				} else {
					html.append(c[i]);
				}
			}
			td.renderEndTag(html);

		}

		// Only the class is reset after each field. The style and colspan stay on the template
		// until the next cell overwrites them.
		td.setClassName("");
	}

	/**
	 * Blanks the field text if it matches the caption of a subfile action.
	 */
	private FieldComponentElement checkSubfileActions(FieldComponentElement fce) {
		// Compares the field text, ignoring case, with each action's full caption and sets
		// matching text to an empty string; hidden fields are left alone. For example, a field
		// reading "2=CHANGE" is blanked by an action captioned "2=Change".
		ListItemComponentElement lice;
		if (cel != null) {
			lice = null;
			ListIterator iter = cel.getIterator();
			while (iter.hasNext()) {
				lice = (ListItemComponentElement) iter.next();
				// The scan stops at the first action with no consumed region. Matches found before
				// it have already blanked the text.
				if (lice.getConsumedRegion() == null) {
					return fce;
				}
				if (!fce.isHidden()
						&& fce.getText()
								.equalsIgnoreCase(lice.getFullCaption())) {
					fce.setText("");
				}
			}
		}
		return fce;
	}

	/* alternate between colors for each ROW */
	private String getRowStyleClass(int row) {
		// Picks the odd or even row class from a 1-based row number, grouping the rows of one
		// record when a record spans several screen rows.
		String rowColor = "";
		if (numberOfRowsPerRecord > 1) {
			// With 3 rows per record, rows 1 to 3 get the odd class, 4 to 6 the even class and 7
			// to 9 the odd class again. With 1 row per record, row 1 is odd, row 2 is even, and
			// row 0 is even.
			if ( (((row-1) / numberOfRowsPerRecord) % 2) == 0) {
				rowColor = this.oddRowStyleClass;
			} else {
				rowColor = this.evenRowStyleClass;
			}
		} else {
			if (row % 2 == 1) {
				rowColor = this.oddRowStyleClass;
			} else {
				rowColor = this.evenRowStyleClass;
			}
		}
		return rowColor;
	}

	protected void getFieldStyle(FieldComponentElement fce) {

		// All four results are reset first, so no value from the previously styled field carries
		// over.
		this.foregroundColorStyleClass = null;
		this.reverseColorStyleClass = null;
		this.extendedStyle = null;
		this.style = null;

		if (this.mapForegroundColors) {
			// The field's first foreground color index selects a class from the shared array. An
			// index at or past the array's end falls back to fieldStyleClass; with 8 classes,
			// color 9 takes fieldStyleClass.
			if (HTMLWidgetUtilities
					.getForegroundColorStyleClasses().length > fce
					.getForegroundColor(0)) {
				this.foregroundColorStyleClass = HTMLWidgetUtilities
						.getForegroundColorStyleClasses()[fce
						.getForegroundColor(0)];
			} else {
				this.foregroundColorStyleClass = this.fieldStyleClass;
			}
		} else {
			this.foregroundColorStyleClass = this.fieldStyleClass;
		}

		if (this.mapExtendedAttributes) {
			// Each configured, non-empty style is joined with ";"; blink style "a" and underline
			// style "b" give "a;b".
			StringBuffer style = new StringBuffer(48);
			if (fce.isBlink() && this.blinkStyle != null
					&& !this.blinkStyle.equals("")) {
				if (style.length() != 0) {
					style.append(";");
				}
				style.append(this.blinkStyle);
			}
			// The reverse-video class is derived from the foreground class chosen just above.
			if (fce.isReverseVideo()) {
				this.reverseColorStyleClass = HTMLWidgetUtilities
						.getReversedVideoClass(this.foregroundColorStyleClass);
			}
			if (fce.isReverseVideo() && this.reverseVideoStyle != null
					&& !this.reverseVideoStyle.equals("")) {
				if (style.length() != 0) {
					style.append(";");
				}
				style.append(this.reverseVideoStyle);
			}
			if (fce.isUnderline() && this.underlineStyle != null
					&& !this.underlineStyle.equals("")) {
				if (style.length() != 0) {
					style.append(";");
				}
				style.append(this.underlineStyle);
			}
			// The column separator style applies only to 5250 fields whose extended attributes are
			// Hsr5250Attributes.
			if (fce.is5250() && fce.getExtendedAttributes() instanceof Hsr5250Attributes) {
				Hsr5250Attributes e = (Hsr5250Attributes) fce
						.getExtendedAttributes();
				if (e != null && e.isColumnSeparator()
						&& this.columnSeparatorStyle != null
						&& !this.columnSeparatorStyle.equals("")) {
					if (style.length() != 0) {
						style.append(";");
					}
					style.append(this.columnSeparatorStyle);
				}
			}
			this.extendedStyle = (style.length() == 0) ? null : style
					.toString();
		}
		if (this.style != null) {
			if (this.extendedStyle != null) {
				this.extendedStyle = this.extendedStyle + ";" + this.style;
			} else {
				this.extendedStyle = this.style;
			}
		}
	}

	// property stuff

	public int getPropertyPageCount() {
		// Only one property page exists; getDefaultValues and getCustomProperties ignore the page
		// index.
		return 1;
	}

	/**
	 * Shared by every instance. drawHTML falls back to it for unset settings, and
	 * getCustomProperties reads it for initial values.
	 */
	public static Properties defaults = new Properties();
	static {
		defaults.put(PROPERTY_CAPTION_TYPE, "BOTH");
		defaults.put(PROPERTY_SUBFILE_SHOW_ACTIONS, "false");
		defaults.put(PROPERTY_AUTOSUBMIT, "true");
		defaults.put(PROPERTY_SHOW_SUBMIT_BUTTON, "false");
		defaults.put(PROPERTY_SUBMIT_BUTTON_CAPTION, "Submit");
		defaults.put(PROPERTY_BUTTON_STYLE_CLASS, HTMLWidgetUtilities
				.getDefaultElementStyle("button"));
		defaults.put(PROPERTY_BUTTON_ROW_STYLE_CLASS, "HATSTABLEHEADER");
		defaults.put(PROPERTY_SUBFILE_NUMBER_OF_ROWS_PER_RECORD, "1");

		defaults.put(PROPERTY_SELECT_STYLE_CLASS, HTMLWidgetUtilities
				.getDefaultElementStyle("dropdown"));
		defaults.put(PROPERTY_OPTION_STYLE_CLASS, HTMLWidgetUtilities
				.getDefaultElementStyle("option"));
		defaults.put(PROPERTY_TABLE_STYLE_CLASS, HTMLWidgetUtilities
				.getDefaultElementStyle("table"));
		defaults.put(PROPERTY_TABLE_CELL_STYLE_CLASS, HTMLWidgetUtilities
				.getDefaultElementStyle("tableCell"));
		defaults.put(PROPERTY_HEADER_ROW_STYLE_CLASS, HTMLWidgetUtilities
				.getDefaultElementStyle("tableHeaderRow"));
		defaults.put(PROPERTY_ODD_ROW_STYLE_CLASS, HTMLWidgetUtilities
				.getDefaultElementStyle("tableOddRow"));
		defaults.put(PROPERTY_EVEN_ROW_STYLE_CLASS, HTMLWidgetUtilities
				.getDefaultElementStyle("tableEvenRow"));

		defaults.put(PROPERTY_CAPTION_TYPE, "BOTH");

	}

	public Properties getDefaultValues(int page) {
		return defaults;
	}

	/**
	 * Builds the property editor entries for the single page, in display order. setParent ties an
	 * entry to a parent entry or to a label name.
	 */
	public Vector getCustomProperties(int propertyPageIndex,
			Properties properties, ResourceBundle bundle) {

		if (ContextAttributes.anyLogging) {
			Logger logger = null;
			try {
				logger = (Logger) this.contextAttributes.get("hsrLogger");
				logger
						.entering(CLASS_NAME, "getCustomProperties",
								new Object[] { new Integer(propertyPageIndex),
										properties, bundle });
			} catch (Exception e) {
				// do nothing
			}
		}

		Vector result = new Vector();
		// Caption type offers TOKEN, DESCRIPTION and BOTH, with labels from the bundle and BOTH
		// preselected.
		result.add(new HCustomProperty(PROPERTY_CAPTION_TYPE,
				4, bundle.getString("CAPTION_TYPE"), true,
				new String[] { bundle.getString("CAPTION_SHOW_LEADING_TOKEN"),
						bundle.getString("CAPTION_SHOW_DESCRIPTION"),
						bundle.getString("CAPTION_SHOW_BOTH") }, new String[] {
						"TOKEN", "DESCRIPTION", "BOTH" }, "BOTH", null,
				"com.ibm.hats.doc.hats1133"));

		HCustomProperty tokenOnly = HCustomProperty
				.new_Boolean(PROPERTY_SUBFILE_SHOW_ACTIONS, bundle
						.getString("SUBFILE_SHOW_ACTIONS"), false, null,
						"com.ibm.hats.doc.hats2884");
		// The show-actions entry is tied to the caption type with the values TOKEN and BOTH,
		// matching drawHTML, which ignores the setting for DESCRIPTION.
		tokenOnly.setParent(PROPERTY_CAPTION_TYPE);
		tokenOnly.setChildEnablementValues(new String[] { "TOKEN", "BOTH" });
		result.add(tokenOnly);

		result.add(HCustomProperty.new_Separator());
		result.add(new HCustomProperty(PROPERTY_AUTOSUBMIT,
				14, bundle
						.getString("AUTO_SUBMIT_ON_SELECT"), true, null, null,
				"true", null, "com.ibm.hats.doc.hats2780"));

		HCustomProperty subfileSubmitOnEnter = HCustomProperty.new_Boolean(
				PROPERTY_SHOW_SUBMIT_BUTTON, bundle
						.getString("SHOW_SUBMIT_BUTTON"), false, null,
				"com.ibm.hats.doc.hats1131");
		subfileSubmitOnEnter.setParent(PROPERTY_AUTOSUBMIT);
		result.add(subfileSubmitOnEnter);
		HCustomProperty subfileSubmitButtonCaption = HCustomProperty
				.new_String(PROPERTY_SUBMIT_BUTTON_CAPTION, bundle
						.getString("SUBMIT_BUTTON_CAPTION"), false,
						new String[] { bundle.getString("SUBMIT_BUTTON"),
								bundle.getString("GO_BUTTON") }, bundle
								.getString("SUBMIT_BUTTON"), null,
						"com.ibm.hats.doc.hats1132");
		subfileSubmitButtonCaption.setParent(PROPERTY_SHOW_SUBMIT_BUTTON);
		result.add(subfileSubmitButtonCaption);
		HCustomProperty subfileSubmitButtonStyle = HCustomProperty
				.new_Style(PROPERTY_BUTTON_STYLE_CLASS, bundle
						.getString("BUTTON_STYLE_CLASS2"), false, defaults
						.getProperty(PROPERTY_BUTTON_STYLE_CLASS), null,
						"com.ibm.hats.doc.hats1397");
		subfileSubmitButtonStyle.setParent(PROPERTY_SHOW_SUBMIT_BUTTON);
		result.add(subfileSubmitButtonStyle);
		HCustomProperty subfileButtonRowStyle = HCustomProperty.new_Style(PROPERTY_BUTTON_ROW_STYLE_CLASS, bundle.getString("BUTTON_ROW_STYLE_CLASS"), false, defaults.getProperty(PROPERTY_BUTTON_ROW_STYLE_CLASS), null, "com.ibm.hats.doc.hats1396");
		subfileButtonRowStyle.setParent(PROPERTY_SHOW_SUBMIT_BUTTON);
		result.add(subfileButtonRowStyle);

		result.add(HCustomProperty.new_Separator());

		// A label named multiRow is the parent of the rows-per-record entry, which accepts only
		// values greater than zero.
		HCustomProperty subfileRowsPerRecord = HCustomProperty.new_Label(bundle.getString("SUBFILE_ROWS_PER_RECORD"));
		subfileRowsPerRecord.setName("multiRow");
		result.add(subfileRowsPerRecord);
		HCustomProperty subfileNumberOfRowsPerRecord = HCustomProperty.new_IntGreaterZero(PROPERTY_SUBFILE_NUMBER_OF_ROWS_PER_RECORD, bundle.getString("SUBFILE_NUMBER_OF_ROWS_PER_RECORD"), false, 1, null, "com.ibm.hats.doc.hats2855");
		subfileNumberOfRowsPerRecord.setParent(subfileRowsPerRecord.getName());
		result.add(subfileNumberOfRowsPerRecord);
		result.add(HCustomProperty.new_Separator());

		result.add(HCustomProperty.new_Boolean("preserveColors", bundle
				.getString("ENABLE_FOREGROUND_COLORS"), true, null,
				"com.ibm.hats.doc.hats1361"));
		HCustomProperty styleClass = HCustomProperty.new_StyleClass(
				"fieldStyleClass", bundle.getString("FIELD_STYLE_CLASS"),
				false, defaults.getProperty("fieldStyleClass"), null,
				"com.ibm.hats.doc.hats2887");
		styleClass.setParent("preserveColors");
		result.add(styleClass);
		HCustomProperty parent = HCustomProperty.new_Boolean(
				"mapExtendedAttributes", bundle
						.getString("ENABLE_EXTENDED_ATTRIBUTES"), false, null,
				"com.ibm.hats.doc.hats1370");
		result.add(parent);
		HCustomProperty elem = HCustomProperty.new_Style("blinkStyle",
				bundle.getString("BLINK_STYLE"), false, defaults
						.getProperty("blinkStyle"), null,
				"com.ibm.hats.doc.hats1371");
		elem.setParent(parent.getName());
		result.add(elem);
		elem = HCustomProperty.new_Style("reverseVideoStyle", bundle
				.getString("REVERSE_VIDEO_STYLE"), false, defaults
				.getProperty("reverseVideoStyle"), null,
				"com.ibm.hats.doc.hats1372");
		elem.setParent(parent.getName());
		result.add(elem);
		elem = HCustomProperty.new_Style("underlineStyle", bundle
				.getString("UNDERLINE_STYLE"), false, defaults
				.getProperty("underlineStyle"), null,
				"com.ibm.hats.doc.hats1373");
		elem.setParent(parent.getName());
		result.add(elem);
		elem = HCustomProperty.new_Style("columnSeparatorStyle", bundle
				.getString("COLUMN_SEPARATOR_STYLE3"), false, defaults
				.getProperty("columnSeparatorStyle"), null,
				"com.ibm.hats.doc.hats1374");
		elem.setParent(parent.getName());
		result.add(elem);
		result.add(HCustomProperty.new_Separator());

		// These two input settings are not read by this class; they travel in the settings given
		// to the element factory.
		result.add(HCustomProperty.new_Boolean("stripUnderlinesOnInputs",
				bundle.getString("STRIP_UNDERLINES_ON_INPUT"), false, null,
				"com.ibm.hats.doc.hats2798"));
		result.add(HCustomProperty.new_Boolean("trimSpacesOnInputs", bundle
				.getString("TRIM_SPACES_ON_INPUT4"), false, null,
				"com.ibm.hats.doc.hats2801"));

		result.add(HCustomProperty.new_Separator());

		result.add(HCustomProperty.new_StyleClass(PROPERTY_SELECT_STYLE_CLASS, bundle.getString("DROP_DOWN_STYLE_CLASS"), false, defaults.getProperty(PROPERTY_SELECT_STYLE_CLASS), null, "com.ibm.hats.doc.hats1356"));
		result.add(HCustomProperty.new_StyleClass(PROPERTY_OPTION_STYLE_CLASS, bundle.getString("LIST_OPTION_STYLE_CLASS"), false, defaults.getProperty(PROPERTY_OPTION_STYLE_CLASS), null, "com.ibm.hats.doc.hats1357"));

		result.add(HCustomProperty.new_StyleClass(PROPERTY_TABLE_STYLE_CLASS, bundle
				.getString("TABLE_STYLE_CLASS4"), false, defaults
				.getProperty(PROPERTY_TABLE_STYLE_CLASS), null,
				"com.ibm.hats.doc.hats1207"));
		result.add(HCustomProperty.new_StyleClass(PROPERTY_TABLE_CELL_STYLE_CLASS, bundle
				.getString("TABLE_CELL_STYLE_CLASS"), false,
				defaults.getProperty(PROPERTY_TABLE_CELL_STYLE_CLASS), null,
				"com.ibm.hats.doc.hats1250"));
		result.add(HCustomProperty.new_StyleClass(PROPERTY_HEADER_ROW_STYLE_CLASS, bundle
				.getString("TABLE_HEADER_ROW_STYLE_CLASS"), false, defaults
				.getProperty(PROPERTY_HEADER_ROW_STYLE_CLASS), null,
				"com.ibm.hats.doc.hats1393"));
		result.add(HCustomProperty.new_StyleClass(PROPERTY_ODD_ROW_STYLE_CLASS, bundle
				.getString("TABLE_ODD_ROW_STYLE_CLASS"), false, defaults
				.getProperty(PROPERTY_ODD_ROW_STYLE_CLASS), null,
				"com.ibm.hats.doc.hats1394"));
		result.add(HCustomProperty.new_StyleClass(PROPERTY_EVEN_ROW_STYLE_CLASS, bundle
				.getString("TABLE_EVEN_ROW_STYLE_CLASS"), false, defaults
				.getProperty(PROPERTY_EVEN_ROW_STYLE_CLASS), null,
				"com.ibm.hats.doc.hats1395"));
		result.add(HCustomProperty.new_Style("style", bundle.getString("STYLE"),
				false, defaults.getProperty("style"), null,
				"com.ibm.hats.doc.hats1209"));

		if (ContextAttributes.anyLogging) {
			Logger logger = null;
			try {
				logger = (Logger) this.contextAttributes.get("hsrLogger");
				logger.exiting(CLASS_NAME, "getCustomProperties", result);
			} catch (Exception e) {
				// do nothing
			}
		}
		return result;
	}

	public boolean isPropertyAllowed(String propertyName,
			ContextAttributes contextAttributes) {
		// Every property is allowed in every context, and isAllowed below likewise accepts every
		// context.
		return true;
	}

	/**
	 * Method isAllowed.
	 *
	 * @param contextAttributes
	 * @return boolean
	 */
	public boolean isAllowed(ContextAttributes contextAttributes) {
		return true;
	}

	public void insertDir(HTMLElement element) {

		// The direction comes from dirAttribute, which starts as an empty string.
		element.setDir(dirAttribute);

	}

	/**
	 * handle BIDI conversion
	 */
	public String convertBidi(String text) {
		// Null text is returned as null. Otherwise the text may be reversed when dirText is set.
		// It is symmetrically swapped for code pages 424 and 803 on an rtl screen, and passed
		// through the Arabic exchange for code page 420. Finally dirMarker is prefixed and the RTL
		// replacement applied.
		if (text == null) {
			return null;
		}
		StringBuffer text1 = new StringBuffer(text);
		if (settings.containsKey("dirText")) {
			text1 = HTMLWidgetUtilities.reverseWidget(text1,
					false);
		}
		// screenOrientation starts as an empty string, so the swap happens only once it holds
		// "rtl".
		if ((codepage == 424 || codepage == 803)
				&& screenOrientation.equals("rtl")) {
			HTMLWidgetUtilities.doSymSwap(text1);
		}
		String afterArbidi = text1.toString();
		// The Arabic exchange reads dir, so dir must be set before any text is converted under
		// code page 420.
		if (codepage == 420) {
			afterArbidi = HTMLElementBIDIFactory.ArabicDataExchange(text1
					.toString(), dir.equals("ltr"), arabicOrientation, dir
					.equals("rtl")
					&& (!isSymmetricSwapping), dir.equals("rtl")
					&& isNumericSwapping,
					settings.containsKey("dirText"), contextAttributes);
		}

		// dirMarker is prepended before the RTL replacement, so the replacement sees the marker as
		// well.
		StringBuffer tmpval = new StringBuffer();
		tmpval.append(dirMarker);
		tmpval.append(afterArbidi);

		tmpval = HTMLWidgetUtilities.HandleRTLReplacement(tmpval, false);

		return tmpval.toString();
	}

	protected void drawEmptyField(StringBuffer html, int count, HTMLElement td) {

		// Outside visual mode this writes one cell spanning count columns with a single space. In
		// visual mode it writes the space alone.
		if (!isVisualTable){
			if(isFieldTable) {
				td.appendClassName(this.cellStyleClass);
				td.appendStyle(NO_BORDER);
			}
			td.setAttribute("colspan", "" + count);
			td.render(html);

			html.append(SPACE_CHARACTER);

			td.renderEndTag(html);
		} else {
			html.append(SPACE_CHARACTER);
		}
	}

	protected void drawEmptyCell(StringBuffer html, int count, boolean rightBoundry) {
		// A fresh TD is used, so filler cells never inherit class, style or colspan from the
		// shared td.
		HTMLElement tds = new HTMLElement("TD");

		if (isFieldTable) {
			tds.setClassName(this.cellStyleClass);
		}

		// One cell per column; a count of 3 gives three cells, and zero or a negative count writes
		// nothing. In a field table only the first cell of a boundary keeps its left border.
		for (int i=0; i<count; i++) {
			tds.setStyle(NO_PADDING);

			if (isFieldTable) {
				if (rightBoundry && i==0) {
					tds.appendStyle(NO_RIGHT_BORDER);
				} else {
					tds.appendStyle(NO_BORDER);
				}
			}
			tds.render(html);
			html.append(SPACE_CHARACTER);
			tds.renderEndTag(html);
		}

	}

	private void drawHiddenEmptyRow(StringBuffer html, int maxEndCol)
	{
		// Local elements are used, so the spacer row does not change the shared templates.
		HTMLElement tr = new HTMLElement("TR");
		HTMLElement td = new HTMLElement("TD");

		tr.setClassName(this.rowStyleClass);
		tr.setStyle("line-height: 0");
		tr.render(html);

		// The line-height of 0 keeps the row invisible while it fixes one cell per column;
		// maxEndCol 78 gives 78 cells.
		for (int i = 0; i < maxEndCol; i++) {
			td.setStyle(NO_PADDING);
			td.render(html);
			html.append(SPACE_CHARACTER);
			td.renderEndTag(html);
		}

		tr.renderEndTag(html);

	}

}
