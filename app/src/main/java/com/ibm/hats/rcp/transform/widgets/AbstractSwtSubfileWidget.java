/*
 * Turns a recognized host subfile (header, data rows, action captions and a "more" marker) into a
 * single SWT table. Whenever it is constructed or given new elements or context attributes,
 * initSettings reads the settings and scans the ComponentElementList entries for actions, header
 * geometry and the first data element. It then replaces componentElements with one
 * TableComponentElement built by convertElements or convertVisualTableElements, and applies text
 * replacements. createTable later builds the table through the superclass, optionally prepending
 * classic header rows, colors header and body rows, and adds action captions and an optional
 * submit button. Subclasses decide how action input fields are drawn, through
 * createActionInputControl.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.DBCSSettings;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.rcp.transform.SwtTransformationFunctions;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.actions.SendCommandAction;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.SubfileActionComponentElementV6;
import com.ibm.hats.transform.elements.SubfileDataComponentElementV6;
import com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6;
import com.ibm.hats.transform.elements.SubfileMarkerComponentElementV6;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hats.transform.widgets.SubfileWidgetConstants;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeSet;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Subclasses must supply createActionInputControl, which createControl calls for every field whose
 * start position is in actionInputFieldIndex.
 */
public abstract class AbstractSwtSubfileWidget extends SwtTableWidget
		implements SubfileWidgetConstants, SwtRenderer {

   private static final String COPYRIGHT =
      "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Indent of the submit button in average character widths; createSubmitButton multiplies it by
	 * the parent font's character width.
	 */
	final int SUBMIT_INDENT_CHARS = 2;

	/**
	 * Setting keys whose defaults are put in the shared defaults table by the static block below.
	 */
	public static final String PROPERTY_PRESERVE_COLORS = "preserveColors"; //$NON-NLS-1$
	public static final String PROPERTY_USE_CLASSIC_HEADER_STYLE = "useClassicHeaderStyle"; //$NON-NLS-1$
	
	/**
	 * Context attribute key for screen-level text replacements; initSettings merges its list ahead
	 * of the project-level list and then removes the attribute from the context.
	 */
	public static final String ATTR_TEXT_REPLACEMENTS_FOR_SWT_SUBFILE = "textReplacementsForSwtSubfile"; //$NON-NLS-1$

	/**
	 * Header geometry is overwritten by every SubfileHeaderComponentElementV6 that initSettings
	 * meets, so the last header wins; headerEndRow decides which visual-table rows become header
	 * rows.
	 */
	protected int regionStartCol;
	protected int regionEndCol;
	protected int headerStartRow;
	protected int headerEndRow;
	/**
	 * Screen column count taken from the header, used as the row width when field positions are
	 * converted to columns; stays -1 until a header is found.
	 */
	protected int maxColspan = -1;
	protected int colspan = -1;
	protected int columnCount = 0;
	/**
	 * Integer start positions of the fields that createControl routes to createActionInputControl;
	 * null when no header element supplied them.
	 */
	protected HashSet/*Integer*/ actionInputFieldIndex;
	protected boolean subfileIncludeEmptyRows = false;
    
    protected boolean isBIDI = false;
    protected String dirMarker;
    protected boolean isSymmetricSwapping;
    protected boolean isNumericSwapping;
    protected String screenOrientation = ""; // $NON-NLS-1$
	protected String dir;
	protected String dirAttribute = ""; // $NON-NLS-1$
	protected boolean overrideFont;
	protected boolean autoSubmit;
	protected boolean showSubmitButton;
	protected String submitButtonCaption;

	protected int codepage;

	protected boolean isDBCSSession = false;
	protected DBCSSettings hatsDBCSobj;

	protected boolean useAccentedCharacters = false;
	
	protected ComponentElementList actionList;
	protected ComponentElementList dataActionList;
	/**
	 * Array form of actionList, left null when initSettings finds no action elements, which turns
	 * off every caption row in createTable.
	 */
	protected ComponentElement[] actionComponentElements = null;
	/**
	 * Last marker element seen by initSettings; createSubfileMarker renders it in the table's last
	 * column.
	 */
	protected SubfileMarkerComponentElementV6 markerElement = null;

	protected String captionType;
    protected boolean subfileShowActions = false;
    protected int numberOfRowsPerRecord = 0;
    protected boolean useClassicHeaderStyle = false;
    protected boolean isVisualTable = false;
    protected boolean isColumnBasedTable = false;
    protected String recognitionOption;
    /**
     * Largest header end row and largest action start row; createSubfileAction compares them so
     * the captions land above or below the table.
     */
    protected int subfileHeaderEndRow = 0;
    protected int subfileActionEndRow = 0;
    
    protected int tableItemHeight = -1;
    /**
     * Font taken from the style provider before any font override, reused for the classic header
     * cells.
     */
    Font defaultTableFont;
    
	static {
		// These entries go into the shared defaults table that getDefaultValues returns; the
		// submit caption default is added later by the constructor.
		defaults.put("stripUnderlinesOnInputs", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("trimSpacesOnInputs", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("subfileAutoSubmit", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("subfileShowSubmitButton", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(PROPERTY_PRESERVE_COLORS, "true"); //$NON-NLS-1$
		defaults.put(PROPERTY_USE_CLASSIC_HEADER_STYLE, "false"); //$NON-NLS-1$
		defaults.setProperty("trimHeaders", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("overrideFont", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("font", "(default)-(default)-(default)"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("overrideColor", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("foregroundColor", ""); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("backgroundColor", ""); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("subfileCaptionType", "BOTH"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("subfileShowActions", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("subfileNumberOfRowsPerRecord", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("mapExtendedAttributes", "false"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public AbstractSwtSubfileWidget(
			ComponentElement[] componentElements,
			Properties settings) {
		super(
				componentElements,
				settings);

		// The caption default is read from the resource bundle only while defaults lacks it, and
		// is stored there, so later instances skip the bundle lookup.
		String caption = defaults
				.getProperty("subfileSubmitButtonCaption"); //$NON-NLS-1$
		if (caption == null) {
			ResourceBundle bundle = ResourceBundle
					.getBundle("com.ibm.hats.msgs.componentWidget"); //$NON-NLS-1$
			defaults
					.put(
							"subfileSubmitButtonCaption", //$NON-NLS-1$
							bundle
									.getString("SUBMIT_BUTTON")); //$NON-NLS-1$
		}

		// Conversion runs now so that createTable receives TableComponentElement input rather than
		// raw subfile elements.
		initSettings();
	}

	protected Control createTable(
			Composite parent,
			TableComponentElement tce) {
		// A null table element produces no control at all.
		if (tce == null) {
			return null;
		}

		// Flag left in the shared context so other rendering code can tell that subfile rendering
		// is in progress.
		contextAttributes.put(
				"inSubfileRendering", //$NON-NLS-1$
				Boolean.TRUE);

		boolean showAlternatingRowColors = CommonFunctions
				.getSettingProperty_boolean(
						settings,
						"showAlternatingRowColors", //$NON-NLS-1$
						false);

		// Parse HighLightedRows
		NumberedSet highlightedRows = new NumberedSet(
				settings
						.getProperty("highlightedRows"), //$NON-NLS-1$
				1,
				tce.getRowCount());
		// Both sets are 1-based, bounded by the row and column counts of the incoming table
		// element.
		NumberedSet highlightedCols = new NumberedSet(
				settings
						.getProperty("highlightedColumns"), //$NON-NLS-1$
				1,
				tce.getColumnCount());

		// Highlight settings are blanked once parsed, so the superclass sees empty values;
		// highlighting is instead done by the body coloring loop below.
		settings.put(
				"highlightedRows", //$NON-NLS-1$
				"");
		settings.put(
				"highlightedColumns", //$NON-NLS-1$
				"");

		// Captions above the table need the subfileShowActions setting; createSubfileAction may
		// still skip them when the actions lie below the header.
		if ( subfileShowActions
				&& actionComponentElements != null
				&& actionComponentElements.length > 0) {
			createSubfileAction(
					parent,
					actionComponentElements,
					"ABOVE"); //$NON-NLS-1$
		}

		// if use classic style - we need to populate a header row for the
		// table
		Table table;
		// Classic style builds a new table element whose first rows are header cells followed by
		// all original rows, so the header becomes ordinary table items.
		if (useClassicHeaderStyle) {
			boolean headersFromTable = CommonFunctions
					.getSettingProperty_String(
							settings,
							"columnHeaderSource", //$NON-NLS-1$
							"COMPONENT") //$NON-NLS-1$
					.equalsIgnoreCase(
							"COMPONENT"); //$NON-NLS-1$
			TableCellComponentElement[][] headerCells;
			// Headers come from the component when columnHeaderSource is COMPONENT, which is also
			// the default.
			if (headersFromTable) {
				headerCells = tce.getHeader().getCells();
				boolean trimHeaders = CommonFunctions
						.getSettingProperty_boolean(
								settings,
								"trimHeaders", //$NON-NLS-1$
								false);
				// The trim loop uses the first header row's length for every row, so header rows
				// are taken to be of equal width.
				if (trimHeaders && headerCells.length > 0) {
					for (int i = 0; i < headerCells.length; i++) {
						for (int j = 0; j < headerCells[0].length; j++) {
							headerCells[i][j].setText(headerCells[i][j]
									.getText().trim());
						}
					}
				}
			} else {
				// get from calculated or user-defined headers, but on one row only
				String[] aHeaders = calcColumnHeaders(tce);

				// When no headers can be calculated, an array of nulls sized to the column count
				// gives one row of blank header cells.
				if (aHeaders == null) {
					aHeaders = new String[tce.getColumnCount()];
				}

				// Calculated or user-defined headers always occupy exactly one row.
				headerCells = new TableCellComponentElement[1][aHeaders.length];
				for (int i = 0; i < aHeaders.length; i++) {
					String header = aHeaders[i] == null ? "" : aHeaders[i];
					headerCells[0][i] = new TableCellComponentElement(
							header,
							0,
							header.length(),
							true,
							false);
				}

				// no longer needed - used to create html header items
				settings.put(
						"columnHeaders", //$NON-NLS-1$
						"");
			}

			TableComponentElement newTce = new TableComponentElement(
					headerCells);
			newTce.addRows(tce.getCells());
			table = (Table) super.createTable(
					parent,
					newTce);
		} else {
			table = (Table) super.createTable(
					parent,
					tce);
		}

		table.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
			}
		});
		
		// The font is captured before the override styling so the header cells below keep the
		// default font either way.
		defaultTableFont = styleProvider.getControlFont(table);
		
		if (overrideFont) {	
		    elementFactory.handleControlStyling(table);
       
		} else {
		    table.setFont(defaultTableFont);
		}
		
		//------------------------------------------
		// set background and foreground colors
		
		boolean overrideColor = CommonFunctions.getSettingProperty_boolean(settings, "overrideColor", false); //$NON-NLS-1$
		
		Color overrideForegroundColor = null;
		Color overrideBackgroundColor = null;
		
		if(overrideColor){
		    overrideForegroundColor = SwtTransformationFunctions.convertColorStringToColor(table.getDisplay(),settings.getProperty("foregroundColor")); //$NON-NLS-1$
		    overrideBackgroundColor = SwtTransformationFunctions.convertColorStringToColor(table.getDisplay(),settings.getProperty("backgroundColor")); //$NON-NLS-1$
		    
		}

		 // Number of leading table items treated as header rows; stays 0 without a classic header,
		 // so body coloring then starts at the first item.
		 int colorHeaderCount = 0;
        // table colors - header
		 if (tableColorProvider != null && useClassicHeaderStyle){			
			 	
			 	// Override colors win only when overrideColor is set and the color could be
			 	// converted; otherwise the provider's header colors are used.
			 	Color bgColor = overrideColor && overrideBackgroundColor != null ? overrideBackgroundColor:tableColorProvider.getHeaderColor().getBackground();
			 	Color fgColor = overrideColor && overrideForegroundColor != null ? overrideForegroundColor:tableColorProvider.getHeaderColor().getForeground();
				
			
				boolean headersFromTable = CommonFunctions
				.getSettingProperty_String(
						settings,
						"columnHeaderSource", //$NON-NLS-1$
						"COMPONENT") //$NON-NLS-1$
				.equalsIgnoreCase(
						"COMPONENT"); //$NON-NLS-1$
				
				// COMPONENT headers count one item per header row of tce; calculated headers count
				// exactly one. For example, two component header rows give colorHeaderCount 2.
				colorHeaderCount = headersFromTable && tce.getHeader()!=null ? tce.getHeader().getCells().length:1;
			 
				
				// The header loop uses 0-based item and column indexes, unlike the 1-based body
				// loop below.
				for(int row=0; row< colorHeaderCount; row++) {
					
					for(int col=0; col< table.getColumnCount(); col++) {
					
					   table.getItem(row).setBackground(col,bgColor);
					   table.getItem(row).setForeground(col,fgColor);
					   table.getItem(row).setFont(col,defaultTableFont);
					   
					   // A cell that hosts an embedded control also needs the control's background
					   // set, since the control paints over the cell.
					   TableCellControl c = getTableCellControl(table.getItem(row),col);
	                   if (c != null) {
	                       c.getControl().setBackground(bgColor);
	                   }

					}
				}
				
				
		 }
		 

		 
		// table (row) colors - body
		
        if (tableColorProvider != null)
        {
            // Rows and columns here are 1-based and shifted by one for item access; row -
            // colorHeaderCount is the data row number. With colorHeaderCount 2, row 3 is data row
            // 1 at item index 2.
            for (int row = colorHeaderCount+1; row <= table.getItemCount(); row++) {
                for (int col = 1; col <= table.getColumnCount(); col++) {
                    // Starting from the table background means a cell with no override or
                    // alternation is reset to the plain table color.
                    Color bgColor = table.getBackground();
                    
                    Color fgColor = null;
       
                    // Precedence is highlight first, then the override color, then alternating
                    // record colors.
                    if (!highlightedRows.isInSet(row-colorHeaderCount)
                            && !highlightedCols.isInSet(col)) {
                    	
        				// apply par file override, if any; otherwise alternating row colors
        				if (overrideColor && overrideBackgroundColor!=null) {
        				    bgColor = overrideBackgroundColor;
        				    fgColor = overrideForegroundColor;
        				    
        				} else if (showAlternatingRowColors) {
                            // Integer division groups numberOfRowsPerRecord rows into one record
                            // that shares a color. With 2 rows per record, data rows 1 and 2 give
                            // 0 (even color), rows 3 and 4 give 1 (odd color).
                            bgColor = (Math
                                    .floor( (row-colorHeaderCount-1)/ numberOfRowsPerRecord) % 2 == 0) ? tableColorProvider
                                    .getEvenRowColor().getBackground()
                                    : tableColorProvider.getOddRowColor()
                                            .getBackground();
                        }
                    } else {
                        bgColor = tableColorProvider.getHighlightColor()
                                .getBackground();
                        fgColor = tableColorProvider.getHighlightColor()
                        .getForeground();
                    }
                    
                    table.getItem(row - 1).setBackground(col-1, bgColor);
                    
                    // Foreground is touched only when a color was chosen, so alternating rows keep
                    // their existing text color.
                    if (fgColor != null) {
                        table.getItem(row - 1).setForeground(col-1, fgColor);
                    }
                    
                    
                    TableCellControl c = getTableCellControl(table.getItem(row-1),col-1);
                    if (c != null) {
                        c.getControl().setBackground(bgColor);
                    }
                    
                }
            }
        }
        
        
		
		// Captions below the table are not gated by subfileShowActions; only the row comparison in
		// createSubfileAction limits them.
		if ( actionComponentElements != null
				&& actionComponentElements.length > 0) {
			createSubfileAction(
					parent,
					actionComponentElements,
					"BELOW"); //$NON-NLS-1$
		}

		// The submit button appears only when auto-submit is off, the button is enabled and there
		// is at least one element.
		if ( showSubmitButton
				&& !autoSubmit
				&& componentElements.length > 0) {
			createSubmitButton(
					parent,
					submitButtonCaption);
		}

		// Packing after all items, colors and extra composites are in place sizes the table to its
		// final content.
		table.pack();

		return table;
	}

	protected Control createControl(
			Composite parent,
			FieldComponentElement fce) {
		Control newControl = null;

		// Integer equality is by value, so a fresh Integer for the field's start position matches
		// the stored index entries.
		if ( fce != null
				&& actionInputFieldIndex != null
				&& actionInputFieldIndex.contains(new Integer(fce.getStartPos()))) {
			newControl = createActionInputControl(
					parent,
					fce);
			return newControl;
		}

		return super.createControl(
				parent,
				fce);
		
	}

	protected abstract Control createActionInputControl(
			Composite parent,
			FieldComponentElement fce);

	protected void createFieldLayoutData(
			FieldComponentElement fce,
			Control control) {
		// Null controls, combos and buttons get no layout data here; every other control goes to
		// the superclass.
		if ( control == null
				|| control instanceof Combo
				|| control instanceof Button) {
			return;
		}

		super.createFieldLayoutData(
				fce,
				control);
	}

	protected Composite createSubfileAction(
			Composite parent,
			ComponentElement[] compEl,
			String location) {

		// take into identified action row info
		if ( location.equals("ABOVE") //$NON-NLS-1$
				&& subfileActionEndRow > subfileHeaderEndRow) {
			// Returning the parent unchanged signals that no caption composite was created.
			return parent;
		}
		if ( location.equals("BELOW") //$NON-NLS-1$
				&& subfileActionEndRow < subfileHeaderEndRow) {
			return parent;
		}

		SubfileActionComponentElementV6 sace = null;
		// Orientation from controlOrientation lets the caption row follow right-to-left settings
		// on bidirectional code pages.
		Composite actionCompos = new Composite(
				parent,
				controlOrientation());
		// Zero spacing because the four-space labels added after each caption supply the gaps.
		RowLayout rLyt = new RowLayout();
		rLyt.spacing = 0;
		actionCompos.setLayout(rLyt);

		for (int i = 0; i < compEl.length; i++) {
			sace = (SubfileActionComponentElementV6) compEl[i];
			String actionStr = sace.getFullCaption();
			// Each action is shown as a label made from its field, with the text replaced by the
			// full caption.
			FieldComponentElement fce = new FieldComponentElement(
					sace.getField());
			fce.setText(actionStr);

			elementFactory.createLabel(
					actionCompos,
					fce,
					false);

			Label blankLabel = new Label(
					actionCompos,
					0);
			blankLabel.setText("    ");
		}

		return actionCompos;
	}

	protected void createSubmitButton(
			Composite parent,
			String myButtonCaption) {
		Composite buttonCompos = new Composite(
				parent,
				0);

		// Margins are one character height and width of the parent font; with a 7-pixel character
		// width the button is indented 14 pixels.
		Point fontSizeInfo = RcpUiUtils.getFontDimensions(parent);
		GridLayout gLyt = new GridLayout();
		gLyt.numColumns = 1;
		gLyt.marginHeight = fontSizeInfo.y;
		gLyt.marginWidth = fontSizeInfo.x;
		buttonCompos.setLayout(gLyt);
		buttonCompos.setBackground(parent.getBackground());

		Button newButton = new Button(
				buttonCompos,
				0);
		newButton.setFont(parent.getFont());
		newButton.setText(myButtonCaption);

		createSubmitButtonListener(newButton);

		GridData gDat = new GridData();
		gDat.horizontalIndent = fontSizeInfo.x * SUBMIT_INDENT_CHARS;
		newButton.setLayoutData(gDat);
	}

	protected void createSubmitButtonListener(Button newButton) {
		// The button sends [enter] only when the context supplies a session service; otherwise it
		// is created with no action.
		if (contextAttributes instanceof RcpContextAttributes) {
			ISessionService sessionService = ((RcpContextAttributes) contextAttributes)
					.getSessionService();

			if (sessionService != null) {
				newButton
						.addSelectionListener(new SendCommandAction(
								"[enter]", //$NON-NLS-1$
								sessionService));
			}
		}
	}

	protected void createSubfileMarker(Table table) {
		// DO NOT SET TO CELL BASED TABLE
		TableItem aTableItem = new TableItem(
				table,
				SWT.RIGHT);
		// The marker goes into the last column of a new right-aligned item.
		renderTableCell(
				table.getColumnCount() - 1,
				markerElement,
				aTableItem);
	}

	/**
	 * Reads the widget settings and converts the subfile elements into
	 * table elements. This runs before any table is created, since the
	 * tables need the converted array of TableComponentElement.
	 */
	protected void initSettings() {

		// The early return on TableComponentElement[] means that once conversion has replaced the
		// elements, later calls leave the elements and settings untouched.
		if ( componentElements == null
				|| contextAttributes == null
				|| settings == null
				|| componentElements instanceof TableComponentElement[]) {
			return;
		}

		codepage = contextAttributes.getCodePage();

		// isDBCSSession and hatsDBCSobj control the text adjustments done when fields are split in
		// getTableCellComponentElements.
		isDBCSSession = HTMLElementFactory.isDbcsCodePage(codepage);
		hatsDBCSobj = new com.ibm.hats.common.DBCSSettings();

		Boolean uac = (Boolean) contextAttributes
				.get("useAccentedCharacters"); //$NON-NLS-1$
		if (uac != null) {
			useAccentedCharacters = uac.booleanValue();
		}

		captionType = settings
				.getProperty(
						"subfileCaptionType", //$NON-NLS-1$
						defaults
								.getProperty("subfileCaptionType")); //$NON-NLS-1$
		useClassicHeaderStyle = CommonScreenFunctions
				.getSettingProperty_boolean(
						settings,
						PROPERTY_USE_CLASSIC_HEADER_STYLE,
						false);
		numberOfRowsPerRecord = CommonScreenFunctions
				.getSettingProperty_int(
						settings,
						"subfileNumberOfRowsPerRecord", //$NON-NLS-1$
						1);
		// Captions are never shown when the caption type is DESCRIPTION, whatever
		// subfileShowActions says.
		subfileShowActions = CommonScreenFunctions
				.getSettingProperty_boolean(
						settings,
						"subfileShowActions", //$NON-NLS-1$
						false)
				&& !captionType.equalsIgnoreCase("DESCRIPTION"); //$NON-NLS-1$
		overrideFont = CommonScreenFunctions.getSettingProperty_boolean(
				settings,
				"overrideFont", //$NON-NLS-1$
				false);
		autoSubmit = CommonScreenFunctions.getSettingProperty_boolean(
				settings,
				"subfileAutoSubmit", //$NON-NLS-1$
				true);
		showSubmitButton = CommonScreenFunctions.getSettingProperty_boolean(
				settings,
				"subfileShowSubmitButton", //$NON-NLS-1$
				false);
		submitButtonCaption = CommonScreenFunctions.getSettingProperty_String(
				settings,
				"subfileSubmitButtonCaption", //$NON-NLS-1$
				defaults.getProperty("subfileSubmitButtonCaption")); //$NON-NLS-1$

		// Set these to default values.
		subfileHeaderEndRow = 0;
		subfileActionEndRow = 0;

		actionComponentElements = null;
		actionList = new ComponentElementList();
		List subfileList = new ArrayList();
		// One-element array so the first data element can be passed to processComponentElements,
		// which takes arrays; later data elements are not kept here.
		SubfileDataComponentElementV6[] sdces = new SubfileDataComponentElementV6[1];
		// Only ComponentElementList entries are scanned; any other element type is ignored.
		for (int i = 0; i < componentElements.length; i++) {
			if (componentElements[i].type() == ComponentElement
					.type("com.ibm.hats.transform.elements.ComponentElementList")) {
				ComponentElementList currCel = (ComponentElementList) componentElements[i];
				for (int j = 0; j < currCel.getElementCount(); j++) {
					if (currCel.getElement(j).type() == ComponentElement
							.type("com.ibm.hats.transform.elements.SubfileActionComponentElement")
							|| currCel.getElement(j).type() == ComponentElement
									.type("com.ibm.hats.transform.elements.SubfileActionComponentElementV6")) {
						// Both the older and the V6 action element types are collected, and the
						// latest action start row is tracked.
						subfileActionEndRow = Math
								.max(subfileActionEndRow, currCel.getElement(j).getConsumedRegion().startRow);
						actionList.addElement(currCel.getElement(j));
					} else if (currCel.getElement(j).type() == ComponentElement
							.type("com.ibm.hats.transform.elements.SubfileDataComponentElementV6")) {
						if (sdces[0] == null) {
							sdces[0] = (SubfileDataComponentElementV6) currCel.getElement(j);
						}
					} else if (currCel.getElement(j).type() == ComponentElement
							.type("com.ibm.hats.transform.elements.SubfileMarkerComponentElementV6")) {
						markerElement = (SubfileMarkerComponentElementV6) currCel.getElement(j);

					} else if (currCel.getElement(j).type() == ComponentElement
							.type("com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6")) {
						subfileHeaderEndRow = Math.max(subfileHeaderEndRow, currCel.getElement(j)
								.getConsumedRegion().endRow);
						SubfileHeaderComponentElementV6 shce = (SubfileHeaderComponentElementV6) currCel
								.getElement(j);

						recognitionOption = shce.getRecognitionOption();
						
						// The header's recognition option selects the conversion: visual tables
						// use the header's prebuilt tables, the rest are split by column breaks.
						if(recognitionOption.equalsIgnoreCase("com.ibm.hats.transform.components.VisualTableComponent"))
						    isVisualTable = true;
						else if(recognitionOption.equalsIgnoreCase("com.ibm.hats.transform.components.TableComponent"))
						    isColumnBasedTable = true;
						
						headerStartRow = shce.getHeaderStartRow();
						headerEndRow = shce.getHeaderEndRow();
						regionStartCol = shce.getRegionStartCol();
						regionEndCol = shce.getRegionEndCol();
						maxColspan = shce.getScreenColumnSize();
						actionInputFieldIndex = shce.getActionInputFieldIndex();
						subfileIncludeEmptyRows = shce.getIncludeEmptyRows();
						columnCount = shce.getColumnCount();

					}
					subfileList.add(currCel.getElement(j));
				}
				
			}
		}
		
		// Either conversion replaces componentElements with a one-element TableComponentElement
		// array, which is what createTable and the early return above rely on.
		if(isVisualTable){
		    componentElements = convertVisualTableElements(componentElements, contextAttributes);
		}else{
			componentElements = convertElements(componentElements, contextAttributes);
		}
		
		if (actionList.getElementCount() > 0) {
			actionComponentElements = (ComponentElement[]) actionList.getElements().toArray(
					new ComponentElement[actionList.getElementCount()]);
		}

		// DO TEXT REPLACEMENTS IN CS MODE
		TextReplacementList allTextReplacements = new TextReplacementList();

		// text replacements defined at screen level
		TextReplacementList screen_level_trl = (TextReplacementList) contextAttributes
				.get(ATTR_TEXT_REPLACEMENTS_FOR_SWT_SUBFILE);
		// Screen-level replacements are added before project-level ones.
		if (screen_level_trl != null && screen_level_trl.size() > 0) {
			allTextReplacements.addAll(screen_level_trl);
		}

		TextReplacementList project_level_trl = contextAttributes
				.getTextReplacements();
		if (project_level_trl != null && project_level_trl.size() > 0) {
			allTextReplacements.addAll(project_level_trl);
		}

		if (componentElements != null
				&& allTextReplacements != null
				&& allTextReplacements.size() > 0) {
			TextReplacementEngine tre = TextReplacementEngine
					.newInstance(allTextReplacements);
			tre.processComponentElements(
					componentElements,
					contextAttributes);
			
			// The first data element is processed as well and its action list stored; without
			// replacements or a data element, dataActionList keeps whatever value it had.
			if(sdces[0] != null){
				tre.processComponentElements(sdces,contextAttributes);
				dataActionList = sdces[0].getSubfileActionList();
			}
		}

		// cleanup
		if (screen_level_trl != null) {
			// Removing the attribute keeps these screen-level replacements from being picked up by
			// a later conversion.
			contextAttributes
					.remove(ATTR_TEXT_REPLACEMENTS_FOR_SWT_SUBFILE);
		}
	}

	/**
	 * Collects header elements into header rows and data elements into data rows, adds a marker
	 * row, sets compound consumed regions and returns one table with the header attached.
	 */
	protected TableComponentElement[] convertElements(ComponentElement[] ces,
			ContextAttributes contextAttributes) {

		// Header part
		TableComponentElement headerTce = null;

		// Data part
		TableComponentElement dataTce = null;

		TreeSet dataSplitIndex = null;
		List header_region = new ArrayList();
		List data_region = new ArrayList();
		for (int i = 0; i < ces.length; i++) {
			if (ces[i].type() != ComponentElement.type("com.ibm.hats.transform.elements.ComponentElementList")) {
				continue;
			}
			ComponentElementList currCel = (ComponentElementList) ces[i];

			for (int j = 0; j < currCel.getElementCount(); j++) {
				if (currCel.getElement(j).type() == ComponentElement.type("com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6")) {
					// In classic style, need to calculate
					// table header differently, so store
					// off the header region
					SubfileHeaderComponentElementV6 shce = (SubfileHeaderComponentElementV6) currCel.getElement(j);
					header_region.add(shce.getConsumedRegion());
					// The split index of the first header is reused for every later header and
					// data element.
					if (dataSplitIndex == null) {
						dataSplitIndex = shce.getDataSplitIndex();
					}

					List elements = shce.getElements();
					TableCellComponentElement[][] tcces = getTableCellComponentElements(
							elements,
							dataSplitIndex,
							maxColspan,
							contextAttributes);

					// Header part
					if (headerTce == null) {
						headerTce = new TableComponentElement(
								tcces);
					} else {
						headerTce.addRows(tcces);
					}
				} else if (currCel.getElement(j).type() == ComponentElement.type("com.ibm.hats.transform.elements.SubfileDataComponentElementV6")) {
					SubfileDataComponentElementV6 sdce = (SubfileDataComponentElementV6) currCel.getElement(j);
					data_region.add(sdce.getConsumedRegion());
					List elements = sdce.getElements();
					TableCellComponentElement[][] tcces = getTableCellComponentElements(
							elements,
							dataSplitIndex,
							maxColspan,
							contextAttributes);

					// Data part
					if (dataTce == null) {
						dataTce = new TableComponentElement(
								tcces);
					} else {
						dataTce.addRows(tcces);
					}
				} else if (currCel.getElement(j).type() == ComponentElement.type("com.ibm.hats.transform.elements.SubfileMarkerComponentElementV6")) {
					SubfileMarkerComponentElementV6 smce = (SubfileMarkerComponentElementV6) currCel.getElement(j);
					// A blank marker adds no row; otherwise the new row holds the marker in its
					// last cell and leaves the other cells null.
					if (smce != null && !smce.getText().trim().equals("")) {
						data_region.add(smce.getConsumedRegion());
						TableCellComponentElement[][] tcces = new TableCellComponentElement[1][dataTce
								.getColumnCount()];
						tcces[0][dataTce.getColumnCount() - 1] = new TableCellComponentElement(
								new FieldComponentElement[] { smce },
								"com.ibm.hats.transform.elements.SubfileMarkerComponentElementV6");

						dataTce.addRows(tcces);
					}
				}
			}
		}
		
		// The header region is only set when at least one header element was found.
		if(headerTce!=null)
		    headerTce.setConsumedRegion(ScreenRegion.compound((ScreenRegion[]) header_region
				.toArray(new ScreenRegion[header_region.size()])));
		
		dataTce.setConsumedRegion(ScreenRegion.compound((ScreenRegion[]) data_region
				.toArray(new ScreenRegion[data_region.size()])));

		// Attaching the header lets createTable read it through tce.getHeader() in classic style.
		dataTce.setHeader(headerTce);

		return new TableComponentElement[] { dataTce };
	}

	/**
	 * Groups a row's fields into table cells using the sorted column breaks in dataSplitIndex;
	 * unprotected fields are never split and join the current cell.
	 */
	protected TableCellComponentElement[][] getTableCellComponentElements(
			List elements,
			TreeSet dataSplitIndex,
			int numOfColumns,
			ContextAttributes contextAttributes) {
		TableCellComponentElement[][] tcces = new TableCellComponentElement[1][elements.size()];
		List cells = new ArrayList();
		List fields = new ArrayList();
		for (int i = 0; i < elements.size(); i++) {
			FieldComponentElement fce = (FieldComponentElement) ((ComponentElement) elements.get(i))
					.clone();
			if (fce.isProtected()) {
				// TreeSet iteration is ascending, so breaks are checked left to right and a split
				// field's remainder is tested against the following breaks.
				Iterator iterator = dataSplitIndex.iterator();
				while (iterator.hasNext()) {
					/*
					 * There are 1 or less header in a row because of the
					 * table. The algorithm as follows, check if the whole
					 * field is before the break point, put the whole field
					 * into a header. Or if the whole field is after the break
					 * point, do nothing. If the field is across the break
					 * point, need to break field into 2. Need to be cautious
					 * for steal breaking problem or a break falling at the end
					 * point.
					 */

					int fieldStartCol = Component
							.convertPosToCol(
									fce.getStartPos(),
									numOfColumns);
					// numOfColumns is the screen width, so the start position converts to a column
					// on the field's screen row.
					int fieldLength = fce.getLength();

					int currBreak = ((Integer) iterator.next())
							.intValue();
					// A field that ends at or before the break lies wholly in the current cell.
					// With start column 10, length 8 and break 20, 18 is not past 20, so nothing
					// is split.
					if (fieldStartCol + fieldLength <= currBreak) {
						break;
					} else if ( fieldStartCol <= currBreak
							&& fieldStartCol + fieldLength > currBreak) {
						// A field starting exactly on a break closes the cell built so far, and
						// the field itself starts the next cell.
						if (fieldStartCol == currBreak) {
							if (fields.size() > 0) {
								cells
										.add(new TableCellComponentElement(
												(FieldComponentElement[]) fields
														.toArray(new FieldComponentElement[fields
																.size()])));
								fields = new ArrayList();
							}
						} else {
							// Split length is the part before the break. Start column 10, length
							// 8, break 14 gives tmpLen 4: four characters close the current cell
							// and the other four begin the next one.
							int tmpLen = currBreak - fieldStartCol;
							try {
								// In DBCS sessions the text is doubled before the split and both
								// parts are shrunk after, so the split length is applied to the
								// doubled text.
								if (isDBCSSession) {
									fce.setText(hatsDBCSobj
											.getDBCSDoubledString(fce
													.getText()));
								}
								FieldComponentElement tmpFce = new FieldComponentElement(
										fce,
										0,
										tmpLen);
								if (isDBCSSession) {
									tmpFce
											.setText(hatsDBCSobj
													.getDBCSShrunkString(tmpFce
															.getText()));
								}
								fields.add(tmpFce);
								cells
										.add(new TableCellComponentElement(
												(FieldComponentElement[]) fields
														.toArray(new FieldComponentElement[fields
																.size()])));
								fields = new ArrayList();

								fce = new FieldComponentElement(
										fce,
										tmpLen,
										fce.getLength() - tmpLen);
								if (isDBCSSession) {
									fce
											.setText(hatsDBCSobj
													.getDBCSShrunkString(fce
															.getText()));
								}
							} catch (IllegalArgumentException e) {
							} catch (StringIndexOutOfBoundsException se) {
							}
						}
					}
				}

			}
			fields.add(fce);
		}
		// Fields left after the last break form the final cell.
		if (fields.size() > 0) {
			cells.add(new TableCellComponentElement(
					(FieldComponentElement[]) fields.toArray(new FieldComponentElement[fields.size()]

					)));
		}
		// The row allocated with one slot per element is replaced by an array sized to the cells
		// actually built.
		tcces[0] = (TableCellComponentElement[]) cells
				.toArray(new TableCellComponentElement[cells.size()]);
		return tcces;
	}

	public void setComponentElements(ComponentElement[] newElements) {
		// Resetting the elements reruns the conversion so the table follows the new input.
		super.setComponentElements(newElements);
		initSettings();
	}

	public void setContextAttributes(ContextAttributes contextAttributes) {
		// If the current elements are already converted, initSettings returns at once, so a new
		// context alone does not reread the settings.
		super.setContextAttributes(contextAttributes);
		initSettings();
	}

    public int controlOrientation() {
        // The three listed code pages set isBIDI, and nothing here sets it back to false.
        if ((codepage==424)||(codepage==420)||(codepage==803)) isBIDI=true;
        int orientation = SWT.NONE;

        if (isBIDI) {           
            if (contextAttributes != null){
                // Runtime orientation rtl means right-to-left; exactly one of the dir and
                // dirWidget keys flips it. With rtl and only dir present, the result is
                // LEFT_TO_RIGHT; non-bidi code pages give SWT.NONE.
                boolean rtlBorder = contextAttributes.getRuntimeTextOrientation().equals("rtl")?true:false;
                if(getSettings().containsKey("dir") ^ getSettings().containsKey("dirWidget"))
                    rtlBorder = !rtlBorder; // override
                
                orientation = (rtlBorder == true?SWT.RIGHT_TO_LEFT:SWT.LEFT_TO_RIGHT);
                               
            }
        }
        return orientation;
    }
    
    public int getPropertyPageCount() {
        // A single property page, and every page number returns the same shared defaults table.
        return 1;
    }
    
    public Properties getDefaultValues(int iPageNumber) {
        return defaults;
    }
	
	/**
	 * @param widgetName
	 * @return true if the name contains SwtSubfile
	 */
	public static boolean isSwtSubfileWidget(String widgetName) {
		// Case-sensitive substring test; a null name is not a subfile widget.
		return widgetName != null && widgetName.indexOf("SwtSubfile") > -1;
	}
	
	/**
	 * WARNING: Acceptable if calling method is guaranteed to be
	 * executing prior to SwtTableWidget.createTable()
	 */
	protected TableComponentElement[] convertVisualTableElements(ComponentElement[] ces,
			ContextAttributes contextAttributes) {
		
		// Unlike convertElements, the cells come from the header's prebuilt tables; data and
		// marker elements only contribute consumed regions.
		TableComponentElement headerTce = null;

		TableComponentElement dataTce = null;

		List header_region = new ArrayList();
		List data_region = new ArrayList();
		
		TableComponentElement tceArray[] = null;
		
		SubfileMarkerComponentElementV6 smce = null;
		
		for (int i = 0; i < ces.length; i++) {
			if (ces[i].type() != ComponentElement.type("com.ibm.hats.transform.elements.ComponentElementList")) {
				continue;
			}
			ComponentElementList currCel = (ComponentElementList) ces[i];
			for (int j = 0; j < currCel.getElementCount(); j++) {
				if (currCel.getElement(j).type() == ComponentElement.type("com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6")) {
					
					SubfileHeaderComponentElementV6 shce = (SubfileHeaderComponentElementV6) currCel.getElement(j);
					
					header_region.add(shce.getConsumedRegion());
					
					// Only the first header with a non-null table array supplies the tables.
					if(tceArray == null){
    					if(shce.getTableComponentElelments()!=null){
    					    tceArray = shce.getTableComponentElelments();
    					}
					}
					
				} else if (currCel.getElement(j).type() == ComponentElement.type("com.ibm.hats.transform.elements.SubfileDataComponentElementV6")) {
					SubfileDataComponentElementV6 sdce = (SubfileDataComponentElementV6) currCel.getElement(j);
					data_region.add(sdce.getConsumedRegion());				
		
				} else if (currCel.getElement(j).type() == ComponentElement.type("com.ibm.hats.transform.elements.SubfileMarkerComponentElementV6")) {
					// The last marker seen is kept; a blank one adds no region and later no row.
					smce = (SubfileMarkerComponentElementV6) currCel.getElement(j);
					if (smce != null && !smce.getText().trim().equals("")) {
						data_region.add(smce.getConsumedRegion());					
					}
				}
			}
		}
		    
		    int numOfRows = 0;
            int numOfColumns = 0;
                    
            int tableStartRow = tceArray[0].getConsumedRegion().startRow;				
            // Rows of the first table up to headerEndRow are header rows. A table starting at
            // screen row 4 with headerEndRow 5 gives two header rows.
            int numOfHeaderRows = headerEndRow - tableStartRow + 1;
            
            for(int e=0; e<tceArray.length; e++){
			
				numOfRows = tceArray[e].getRowCount();
				numOfColumns = tceArray[e].getColumnCount();
					
				for(int row = 1; row<=numOfRows; row++)
				{
					// Rows of later tables are always data, and getCellRow is read with 1-based
					// row numbers.
					boolean isHeader = (e==0 && row<=numOfHeaderRows);
					
					TableCellComponentElement[][] tcces = new TableCellComponentElement[1][numOfColumns];			  
					// The row allocated with numOfColumns slots is replaced by the table's own
					// cell row.
					tcces[0] = tceArray[e].getCellRow(row);
				  
					if(isHeader){
						if(headerTce==null) {
							headerTce = new TableComponentElement(tcces);	
						}else {
							headerTce.addRows(tcces);
						}							
					}else {
						if(dataTce == null) {
							dataTce = new TableComponentElement(tcces);
						}else {
							dataTce.addRows(tcces);
						}	
					}		  
				}
		    }
		
           // The marker row has the same shape as in convertElements: the marker in the last
           // column, all other cells null.
           if (smce != null && !smce.getText().trim().equals("")) {					
				
				TableCellComponentElement[][] tcces = new TableCellComponentElement[1][dataTce
						.getColumnCount()];
				tcces[0][dataTce.getColumnCount() - 1] = new TableCellComponentElement(
						new FieldComponentElement[] { smce },
						"com.ibm.hats.transform.elements.SubfileMarkerComponentElementV6");
				dataTce.addRows(tcces);
			}	

        
		    if(headerTce!=null)
		        headerTce.setConsumedRegion(ScreenRegion.compound((ScreenRegion[]) header_region
				.toArray(new ScreenRegion[header_region.size()])));
		
		dataTce.setConsumedRegion(ScreenRegion.compound((ScreenRegion[]) data_region
				.toArray(new ScreenRegion[data_region.size()])));

		// The header, possibly null, is attached to the single returned data table.
		dataTce.setHeader(headerTce);

		return new TableComponentElement[] { dataTce };
	}
}
