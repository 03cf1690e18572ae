/*
 * Declares the setting keys, fixed values and request parameter names shared by table widgets, and
 * leaves getCustomProperties to subclasses, which build the property descriptors for each property
 * page. The class keeps no state of its own; the constructor hands elements and settings to
 * Widget. Spreadsheet download keys, launcher types, table-kind tags and expand/collapse keys sit
 * beside the display keys such as header rows, highlighting and grid lines.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.transform.elements.ComponentElement;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public abstract class AbstractTableWidget extends Widget {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Software Co. 2007, 2011.";

	/**
	 * Keys from here through PROPERTY_LINK_STYLE_CLASS name entries in the widget's settings
	 * Properties.
	 */
	public static final String PROPERTY_HEADER_ROWS = "headerRows";

	public static final String PROPERTY_HEADER_COLS = "headerColumns";

	public static final String PROPERTY_COLUMN_HEADER_SOURCE = "columnHeaderSource";

	public static final String PROPERTY_COLUMN_HEADERS = "columnHeaders";

	public static final String PROPERTY_HIGHLIGHTED_ROWS = "highlightedRows";

	public static final String PROPERTY_HIGHLIGHTED_COLS = "highlightedColumns";

	public static final String PROPERTY_SHOW_ALTERNATING_ROW_COLORS = "showAlternatingRowColors";

	public static final String PROPERTY_SHOW_GRID_LINES = "showGridLines";

	public static final String PROPERTY_READ_ONLY = "readOnly";

	public static final String PROPERTY_TRIM_HEADERS = "trimHeaders";

	public static final String PROPERTY_BORDER = "border";

	public static final String PROPERTY_PROVIDE_SPREADSHEET_FILE = "provideSpreadsheetFile";

	public static final String PROPERTY_FILE_NAME_PREFIX = "filenamePrefix";
	
	public static final String PROPERTY_FILE_EXTNAME = "fileExtname";

	public static final String PROPERTY_LINK_TYPE = "linkType";

	public static final String PROPERTY_LINK_CAPTION = "linkCaption";

	public static final String PROPERTY_BUTTON_STYLE_CLASS = "buttonStyle";

	public static final String PROPERTY_LINK_STYLE_CLASS = "linkStyle";

	/**
	 * Extension values are stored without a leading dot.
	 */
	public static final String CSV_EXT = "csv";

	public static final String XLS_EXT = "xls";

	/**
	 * Same strings as the launcher constants in AbstractSubfileWidget, but declared separately, so
	 * a change to one set must be mirrored in the other to keep them equal.
	 */
	public static final String LINK_LAUNCHER = "link";

	public static final String IMAGE_LAUNCHER = "image";

	public static final String BUTTON_LAUNCHER = "button";

	/**
	 * Short tags for the three table kinds, distinct from the full component class names that
	 * AbstractSubfileWidget compares against.
	 */
	public static final String DL_VISUAL_TABLE="visual";

	public static final String DL_FIELD_TABLE="field";

	public static final String DL_COLMUN_BASE_TABLE="column";

	/**
	 * Name string only; nothing in this class builds a request from it.
	 */
	public static final String DL_SERVLET_NAME = "SpreadsheetGenerator";

	public static final String DEFAULT_PREFIX_NAME = "spreadsheet";

	public static final String DEFAULT_BUTTON_STYLE_CLASS = "HATSBUTTON";

	public static final String DEFAULT_LINK_STYLE_CLASS = "HATSLINK";

	/**
	 * Keys from here through RTL_SCREEN are plain names kept apart from the settings keys above.
	 */
	public static final String START_COL = "startCol";

	public static final String START_ROW = "startRow";

	public static final String END_COL = "endCol";

	public static final String END_ROW = "endRow";

	/**
	 * Differs from PROPERTY_FILE_NAME_PREFIX only in letter case; Properties keys are
	 * case-sensitive, so "fileNamePrefix" and "filenamePrefix" are two separate entries.
	 */
	public static final String FILENAME_PREFIX = "fileNamePrefix";
	
	/**
	 * Separate from PROPERTY_FILE_EXTNAME, whose key is "fileExtname".
	 */
	public static final String EXTNAME = "extension";

	public static final String COMPONENT = "component";

	public static final String COLUMN_BREAK = "columnBreak";

	public static final String NUMBER_OF_TITLE_ROWS = "numberOfTitleRows";

	public static final String INCLUDE_EMPTY_ROWS = "includeEmptyRows";

	public static final String EXCLUDE_ROWS = "excludeRows";

	public static final String EXCLUDE_COLS = "excludeCols";

	public static final String MINIMUM_ROWS = "minRows";

	public static final String MINIMUM_COLS = "minCols";

	public static final String IS_IN_DEFAULT_RENDERING = "isInDefaultRendering";

	public static final String TABLE_INDEX = "tableIndex";

	public static final String PORTLET_ID = "portletID";

	public static final String LTR_WIDGET_ORIENTATION = "ltrWidgetOrientation";

	public static final String DIR_TEXT = "dirText";

	public static final String RTL_SCREEN = "rtlScreen";

	public static final String SPREADSHEET_IMAGE = "spreadsheet.gif";

	// layout property values
	public static final String NORMAL_COLUMN_LAYOUT = "normalColumnLayout";

	/**
	 * This and the expand/collapse keys below repeat AbstractSubfileWidget's key strings, but no
	 * default values are defined for them in this class.
	 */
	public static final String EXTENDED_COLUMN_LAYOUT = "extendedColumnLayout";

	// expand/collapse property values
	public static final String KEEP_EXPANSION_ON_SERVER = "keepExpansionOnServer";

	public static final String EXPAND_HEADER_VALUE = "expandHeaderValue";

	public static final String EXPAND_HEADER_STYLE = "expandHeaderStyle";

	public static final String EXPAND_HEADER_CLASS = "expandHeaderClass";

	public static final String EXPAND_REPRESENTATION = "expandRepresentation";

	public static final String EXPAND_VALUE = "expandValue";

	public static final String EXPAND_ALT_VALUE = "expandAltValue";

	public static final String EXPAND_STYLE = "expandStyle";

	public static final String EXPAND_CLASS = "expandClass";

	public static final String EXPAND_AREA_STYLE = "expandAreaStyle";

	public static final String EXPAND_AREA_CLASS = "expandAreaClass";

	public static final String EXPAND_ROW_STYLE = "expandRowStyle";

	public static final String EXPAND_ROW_CLASS = "expandRowClass";

	public static final String COLLAPSE_REPRESENTATION = "collapseRepresentation";

	public static final String COLLAPSE_VALUE = "collapseValue";

	public static final String COLLAPSE_ALT_VALUE = "collapseAltValue";

	public static final String COLLAPSE_STYLE = "collapseStyle";

	public static final String COLLAPSE_CLASS = "collapseClass";

	public static final String COLLAPSE_AREA_STYLE = "collapseAreaStyle";

	public static final String COLLAPSE_AREA_CLASS = "collapseAreaClass";

	/**
	 * The constructor.
	 * 
	 * @see com.ibm.hats.transform.widgets.Widget#Widget(ComponentElement[],
	 *      Properties)
	 */
	public AbstractTableWidget(ComponentElement[] componentElements,
			Properties settings) {
		// No extra setup; any defaults come from subclasses through getCustomProperties.
		super(componentElements, settings);
	}

	/**
	 * Returns the custom property descriptors for the property page with the
	 * given index.
	 */
	public abstract Vector getCustomProperties(int index, Properties defaults,
			ResourceBundle bundle, boolean customizedByDeveloper);
}
