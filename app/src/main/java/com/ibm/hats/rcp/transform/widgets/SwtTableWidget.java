/*
 * Turns table component elements into SWT controls. drawSwt creates one wrapping composite, and
 * for each table element createTable builds a Table with one item per row. Protected or read-only
 * cells become item text. Editable cells get an overlaid control through a TableEditor; these
 * overlays are recorded in tableCellControls and their widths in minColumnWidths, and both are
 * then used to size columns and rows. headerColumns, elementFactory and the style providers are
 * instance state set during drawSwt, so drawSwt must run before any other rendering method. An
 * optional export control under each table saves CSV or XLS content through a file dialog, and the
 * getCustomProperties methods describe the settings the widget reads.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.common.SpreadsheetCommon;
import com.ibm.hats.rcp.transform.RcpRenderingRulesEngine;
import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.SwtTransformationFunctions;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.misc.IControlStyleProvider;
import com.ibm.hats.rcp.ui.misc.ITableColorProvider;
import com.ibm.hats.rcp.ui.misc.StyleableControl;
import com.ibm.hats.rcp.ui.templates.IRcpTemplate;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientContainer;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hats.transform.widgets.AbstractTableWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.util.Biff3Content;
import com.ibm.hats.util.CsvContent;
import com.ibm.hats.util.ISpreadsheetContent;
import com.ibm.hats.util.SpreadsheetFactory;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * This class renders TableComponentElements using SWT widgets. 
 */
public class SwtTableWidget extends AbstractTableWidget implements SwtRenderer {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Default link caption for exporting to a spreadsheet.
	 */
	public static final String DEFAULT_LINK_CAPTION = "Export..."; //$NON-NLS-1$

	/**
	 * Shared static defaults, returned as-is by getDefaultValues and passed to the spreadsheet
	 * property builder; every value is a string.
	 */
	protected static Properties defaults = new Properties();

	/**
	 * Filled once when the class loads. These entries are what the property page offers; the
	 * runtime readers pass their own fallbacks, for example drawSwt reads provideSpreadsheetFile
	 * with true and drawSpreadsheetProvider reads linkType with "link" when the setting is absent.
	 */
	static
	{
		defaults.setProperty("showAlternatingRowColors", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.setProperty("showGridLines", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.setProperty("highlightedRows", ""); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.setProperty("highlightedColumns", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// "COMPONENT" takes headers from the table element's header rows; "VALUE" takes them from
		// the comma-separated columnHeaders setting (see calcColumnHeaders).
		defaults.setProperty("columnHeaderSource", "COMPONENT"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.setProperty("columnHeaders", ""); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.setProperty("readOnly", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.setProperty("trimHeaders", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("stripUnderlinesOnInputs", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("trimSpacesOnInputs", "false"); //$NON-NLS-1$ //$NON-NLS-2$

		defaults.put("provideSpreadsheetFile", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("filenamePrefix", "spreadsheet"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("fileExtname", "csv"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("linkType", "button"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("linkCaption", DEFAULT_LINK_CAPTION); //$NON-NLS-1$  
		defaults.put("preserveColors", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("mapExtendedAttributes", "false"); //$NON-NLS-1$ //$NON-NLS-2$

		defaults.put("overrideFont", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("font", "(default)-(default)-(default)"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("overrideColor", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("foregroundColor", ""); //$NON-NLS-1$ //$NON-NLS-3$
		defaults.put("backgroundColor", ""); //$NON-NLS-1$ //$NON-NLS-4$

	}


	/**
	 * Rebuilt on every drawSwt call from the context and settings; all cell rendering and styling
	 * goes through it, so it is null until drawSwt runs.
	 */
	protected SwtElementFactory elementFactory;

	/**
	 * Taken from the "controlStyleProvider" context attribute; may be null, and every use checks
	 * for that.
	 */
	protected IControlStyleProvider styleProvider;
	/**
	 * Set only when the style provider is an IRcpTemplate; while null, alternating row colors and
	 * row and column highlighting are skipped.
	 */
	protected ITableColorProvider tableColorProvider;
	/**
	 * When true, every cell is rendered as item text and no editable controls are created,
	 * whatever the field protection.
	 */
	protected boolean readOnly=false;
	/**
	 * Read from preserveColors and mapExtendedAttributes; only canMergeFields consults these two
	 * flags.
	 */
	protected boolean mapForegroundColors;
	protected boolean mapExtendedAttributes;
	/**
	 * Pixel lower bound per table column, 0-based, sized to the table's column count; cell
	 * rendering raises it and adjustColumnWidths applies it after packing.
	 */
	private int[] minColumnWidths;
	/**
	 * Every overlay control of the current table, with its item and column; reset by createTable
	 * and searched linearly by getTableCellControl.
	 */
	private List tableCellControls;

	/**
	 * Headers of the most recently built table; the export listener reads this field when clicked,
	 * so with several tables it holds the last one's headers.
	 */
	private String[] headerColumns = null;
	/**
	 * SWT style given to each TableColumn; stays SWT.NONE unless a BiDi componentsAlignment is
	 * set, and when not NONE, BiDi cell text is trimmed before display.
	 */
	private int alignment=	SWT.NONE;


	/**
	 * The superclass keeps the elements and settings; all rendering state is set later by drawSwt.
	 */
	public SwtTableWidget(ComponentElement[] componentElements, Properties settings) {
		super(componentElements, settings);
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.rcp.transform.renderers.SwtRenderer#drawSwt(org.eclipse.swt.widgets.Composite)
	 */
	public Control[] drawSwt(Composite parent) {

		// Null or empty input yields an empty array before any factory or composite is created.
		if (componentElements == null || componentElements.length == 0)
			return new Control[0];

		// Bound to the parent's display; createTable and every cell renderer depend on it
		// existing.
		elementFactory = SwtElementFactory.newInstance(getContextAttributes(), getSettings(), parent.getDisplay());

		styleProvider = (IControlStyleProvider)getContextAttributes().get("controlStyleProvider"); //$NON-NLS-1$
		if (styleProvider instanceof IRcpTemplate)
			tableColorProvider = ((IRcpTemplate)styleProvider).getTableColorProvider();

		// Re-read on each call; a missing setting counts as false.
		readOnly=CommonScreenFunctions.getSettingProperty_boolean(settings,"readOnly",false); //$NON-NLS-1$
		mapForegroundColors=CommonScreenFunctions.getSettingProperty_boolean(settings,"preserveColors",false); //$NON-NLS-1$
		mapExtendedAttributes=CommonScreenFunctions.getSettingProperty_boolean(settings,"mapExtendedAttributes",false); //$NON-NLS-1$
		
		
		Composite main = null;
		// Plain composite, replaced below when the code page is BiDi.
		main = new Composite(parent, SWT.NONE);
		if (contextAttributes!= null && SwtElementFactory.isBiDi(contextAttributes.getCodePage()))
		{
			boolean screenDir = contextAttributes.getRuntimeTextOrientation().equals("ltr"); //$NON-NLS-1$
			// False when settings is null; otherwise true when screenDir XOR (dir XOR dirWidget)
			// is false. LTR screen with no keys: true^false = true, so LTR; LTR screen with only
			// dirWidget: true^true = false, so RTL; RTL screen with no keys: false^false = false,
			// so RTL.
			boolean isRtlComposite = (settings == null || (screenDir ^(settings.containsKey("dir")^settings.containsKey("dirWidget")))) ? false: true;// if screen direction Ltr, Composite direction is Rtl //$NON-NLS-1$
			String componentAlignment = settings.getProperty("componentsAlignment"); //$NON-NLS-1$
			// In an RTL composite the requested side is swapped: "right" gives SWT.LEFT and "left"
			// gives SWT.RIGHT; any other value leaves SWT.NONE.
			if ("right".equals(componentAlignment)) //$NON-NLS-1$
				alignment = isRtlComposite ? SWT.LEFT : SWT.RIGHT;							
			else if ("left".equals(componentAlignment)) //$NON-NLS-1$
				alignment = isRtlComposite ? SWT.RIGHT : SWT.LEFT;					
			// Orientation is passed as a creation style, so the plain composite is disposed and a
			// new one is created with the chosen direction.
			main.dispose();
			if (isRtlComposite)
		    	
				main = new Composite(parent, SWT.RIGHT_TO_LEFT);
			else
				main = new Composite(parent, SWT.LEFT_TO_RIGHT);
		}
		// One column with no margins, so each table and its export control stack vertically inside
		// the composite.
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = false;
		main.setLayout(layout);

		// Falls back to true when the setting is absent.
		boolean provideSpreadsheet = CommonScreenFunctions.getSettingProperty_boolean(settings, "provideSpreadsheetFile", true); //$NON-NLS-1$

		for (int i=0; i < componentElements.length; i++)
		{
			TableComponentElement tce = (TableComponentElement)componentElements[i];
			//An extra empty hidden column is prepended for bidi code pages.
			if(contextAttributes!= null && SwtElementFactory.isBiDi(contextAttributes.getCodePage())){
				// The empty leading column is added to a clone rather than to the element held in
				// componentElements.
				tce = (TableComponentElement) tce.clone();
				tce.prependEmptyColumn();
				//Prepend the hidden column name to the column headers.
				String headers = CommonFunctions.getSettingProperty_String(settings,"columnHeaders","");				 //$NON-NLS-1$ //$NON-NLS-2$
				String hiddenColumn = "__HIDDEN_COLUMN__"; //$NON-NLS-1$
				if(!headers.startsWith(hiddenColumn))
					settings.setProperty("columnHeaders",hiddenColumn+","+headers); //$NON-NLS-1$ //$NON-NLS-2$
			}

			// Only the two table element types are drawn; any other type produces nothing for that
			// index.
			if ((componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.TableComponentElement")) || //$NON-NLS-1$
					(componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.BIDI.TableComponentElementBIDI"))) //$NON-NLS-1$
			{
				// The export control is added after the table, so the grid places it below the
				// table.
				createTable(main, tce);
				if (provideSpreadsheet )
					drawSpreadsheetProvider(main, tce);
			}
		}
		// Callers receive only the wrapping composite; tables and launchers are its children.
		return new Control[] {main};
	}

	/**
	 * Creates a table for one element: columns, one item per row, headers, cells, then colors,
	 * column widths and row heights, in that order. It also replaces tableCellControls,
	 * minColumnWidths and headerColumns, so each cell rendered afterward records against this
	 * table. It returns null for a null element.
	 */
	protected Control createTable(Composite parent, TableComponentElement tce)
	{
		if (tce == null)
			return null;

		// The provider's class style is OR'ed in, adding nothing when there is no provider.
		Table table = new Table(parent, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER |
				getControlClassStyle(Table.class) );
		boolean showGridLines = CommonFunctions.getSettingProperty_boolean(settings,"showGridLines",true); //$NON-NLS-1$
		table.setLinesVisible(showGridLines);
		GridData data = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(data);
		
		Font tableFont = null;
		
		if (styleProvider != null )
		{
			table.setBackground(styleProvider.getControlBackgroundColor(table));
			table.setForeground(styleProvider.getControlForegroundColor(table));
			tableFont = styleProvider.getControlFont(table);
		}
		else
			tableFont = table.getFont();
		
		elementFactory.handleControlStyling(table, tableFont);
		// handleControlStyling may replace the font, so items below take whatever the table now
		// has.
		tableFont = table.getFont(); // The elementFactory may have changed our font.
		
		// A fresh list per table, so overlay lookups never match items of an earlier table.
		tableCellControls = new ArrayList();
		headerColumns = calcColumnHeaders(tce);

		// The larger of the data column count and the header count; with no headers, -1 lets the
		// data count win. Example: 3 data columns and 5 headers give 5 columns, of which the last
		// two have headers but no cells.
		int numCols = Math.max(tce.getColumnCount(), headerColumns != null ? headerColumns.length : -1);
		minColumnWidths = new int[numCols];

		for (int i=0; i < numCols; i++)
		{
			minColumnWidths[i] = 0;
			// Every column starts with minimum width 0 and the shared alignment style.
			TableColumn tcol = new TableColumn(table, alignment);
			tcol.setResizable(true);
		}

		// add rows
		int numRows = tce.getRowCount();
		for (int row=0; row < numRows; row++)
		{
			// All items are created up front so cells can be addressed by index. Each takes the
			// table's font and colors so later per-cell changes start from the same base.
			TableItem item = new TableItem(table, SWT.NONE);
			item.setFont(tableFont);
			item.setBackground(table.getBackground());
			item.setForeground(table.getForeground());
		}

		boolean showAlternatingRowColors = CommonFunctions.getSettingProperty_boolean(settings,"showAlternatingRowColors",false); //$NON-NLS-1$
		// Numbers in both sets are 1-based, matching the row and column loops below.
		NumberedSet highlightedRows =
			new NumberedSet(settings.getProperty("highlightedRows"), 1, tce.getRowCount());
		NumberedSet highlightedCols = //Using default values for Cols
			new NumberedSet(settings.getProperty("highlightedColumns"), 1, tce.getColumnCount()); //$NON-NLS-1$

		if (headerColumns != null)
		{
			table.setHeaderVisible(true);
			for (int col=1; col <= table.getColumnCount(); col++)
			{
				// Columns beyond the header array, and null header entries, get empty text.
				if (col-1 < headerColumns.length)
				{
					table.getColumn(col-1).setText(headerColumns[col-1] != null ? headerColumns[col-1] : ""); //$NON-NLS-1$
					// The factory then applies image replacement to the column header.
					elementFactory.handleImageReplacement(table.getColumn(col-1));
				}
				else
					table.getColumn(col-1).setText(""); //$NON-NLS-1$
			}
		}
		else
		{
			table.setHeaderVisible(false);
		}


		// Element rows and columns are 1-based, while table items and columns are 0-based, hence
		// row-1 and col-1.
		for (int row=1; row <= tce.getRowCount(); row++)
		{
			// The row's element is stored on the item under the "componentElement" key.
			if (tce.getCellRow(row) != null)
				table.getItem(row-1).setData("componentElement", tce.getCellRow(row)); //$NON-NLS-1$
			if(tableColorProvider != null){				
				//	apply alternate row color
				if(showAlternatingRowColors){
					// 1-based row numbering means row 1 gets the odd color and row 2 the even one.
					if(row%2 == 0){			    				
						table.getItem(row-1).setBackground(tableColorProvider.getEvenRowColor().getBackground());
					}
					else
						table.getItem(row-1).setBackground(tableColorProvider.getOddRowColor().getBackground());
				}				
			}

			for (int col=1; col <= tce.getColumnCount(); col++)
			{
				TableCellComponentElement tcce = tce.getCell(row, col);
				TableItem ti = table.getItem(row-1);
				// A null cell returns early inside renderTableCell and leaves the item column
				// empty.
				renderTableCell(col - 1, tcce, ti);					
				// Overlay controls are separate widgets, so the item colors set above do not reach
				// them; for unprotected cells under an RcpTemplate, the template style and the
				// same alternating color are applied to the control.
				if(tcce!= null && !tcce.isProtected() && (styleProvider instanceof RcpTemplate)){						
					// Null when the cell was drawn as item text, e.g. a protected field or a
					// read-only table.
					TableCellControl c = getTableCellControl(ti, col-1); // If we have a sized control, return it.
					if(c!= null){
						Control control = c.getControl();								
						styleProvider.applyStyleToControl(control);					
						if(tableColorProvider != null && showAlternatingRowColors){			            		
							if(row%2 == 0){			    				
								control.setBackground(tableColorProvider.getEvenRowColor().getBackground());
							}
							else
								control.setBackground(tableColorProvider.getOddRowColor().getBackground());
						}

					}
				}

				//If a column is in the highlighted set apply corresponding color
				if(tableColorProvider != null && highlightedCols.isInSet(col)){
					Color bgColor = tableColorProvider.getHighlightColor().getBackground();
					Color fgColor = tableColorProvider.getHighlightColor().getForeground();
					if(contextAttributes!= null && SwtElementFactory.isBiDi(contextAttributes.getCodePage())){
						table.getItem(row-1).setBackground(col, bgColor);
						table.getItem(row-1).setForeground(col, fgColor);
					}
					else{
						table.getItem(row-1).setBackground(col-1, bgColor);
						table.getItem(row-1).setForeground(col-1, fgColor);
					}
					TableCellControl tcc =  getTableCellControl(table.getItem(row-1),col-1);
					if (tcc != null) {
						tcc.getControl().setBackground(bgColor);
						tcc.getControl().setForeground(fgColor);
					}					
				}
			}

			// A highlighted row uses the highlight colors. Otherwise, only when the factory
			// reports an overridden color, the table's colors are pushed onto each cell; if
			// neither applies, the row is left unchanged.
			Color bgColor=null;
			Color fgColor=null;

			if (tableColorProvider!= null && highlightedRows.isInSet(row))
			{
				bgColor = tableColorProvider.getHighlightColor().getBackground();
				fgColor = tableColorProvider.getHighlightColor().getForeground();				
			}
			else
			{
				if (elementFactory.isBackgroundColorOverridden())					
					bgColor = table.getBackground();
				if (elementFactory.isForegroundColorOverridden())
					fgColor = table.getForeground();
			}

			if (bgColor != null || fgColor != null)
			{
				// Walks every table column, including any beyond the data columns. Highlighted
				// columns are skipped, so a column highlight wins over a row highlight or
				// override.
				for (int col=1; col <= table.getColumnCount(); col++)
				{
					if(!highlightedCols.isInSet(col)){// if not hightlighted column
						TableCellControl tcc =  getTableCellControl(table.getItem(row-1),col-1);
						if (tcc != null) {
							if (bgColor != null)
								tcc.getControl().setBackground(bgColor);
							if (fgColor != null)
								tcc.getControl().setForeground(fgColor);
						}
						if (bgColor != null)
							table.getItem(row-1).setBackground(col-1, bgColor);
						if (fgColor != null)
							table.getItem(row-1).setForeground(col-1, fgColor);
					}
				}
				if (bgColor != null)
					table.getItem(row-1).setBackground(bgColor);
				if (fgColor != null)
					table.getItem(row-1).setForeground(fgColor);
			}


		}

		// Column widths depend on minColumnWidths filled during cell rendering; row heights depend
		// on the registered overlays; pack comes last so the table's size reflects both.
		adjustColumnWidths(table);
		adjustRowHeights(table);

		table.pack();
		return table;
	}

	/**
	 * SWT gives table rows one height tied to item content. For each row whose tallest overlay is
	 * taller than the font, the code sets a 1-pixel-wide image of that height in column 0, which
	 * makes the table rows tall enough for the control.
	 */
	protected void adjustRowHeights(Table table)
	{
		// Baseline row height: the height of a character in the table's font.
		int defaultCellHeight = RcpUiUtils.getFontDimensions(table).y;

		if (tableCellControls != null && tableCellControls.size() > 0)
		{
			// Set the row heights based on the max cell heights for each row
			for (int row=0; row < table.getItemCount(); row++)
			{
				TableItem item = table.getItem(row);
				int maxCellHeight = 0;
				int maxCellColumnIndex = -1;
				final Image heightHintImage;
				int colIndex = 0;
				// colIndex advances once per registered control across the whole list, not per
				// table column.
				for (Iterator it = tableCellControls.iterator(); it.hasNext(); colIndex++)
				{
					TableCellControl tcc = (TableCellControl)it.next();
					if ((tcc.getTableItem() == item) && tcc.getControl() != null)
					{
						// The control's preferred height decides the row's need.
						Point controlSize = tcc.getControl().computeSize(SWT.DEFAULT, SWT.DEFAULT);
						if (controlSize.y > maxCellHeight)
						{
							maxCellHeight = controlSize.y;
							maxCellColumnIndex = colIndex;
						}
					}
				}
				// Rows whose tallest overlay fits within the font height get no image.
				if (maxCellHeight > 0 && maxCellHeight > defaultCellHeight && maxCellColumnIndex != -1)
				{
					// A one-entry palette filled with an item background color makes every pixel
					// of the spacer that color. Example: a 24 px control with a 15 px font gives a
					// 1×25 image.
					PaletteData myPalette = new PaletteData(new RGB[]{item.getBackground(maxCellColumnIndex).getRGB()});
					ImageData narrowImgData = new ImageData(1, maxCellHeight + 1, 8, myPalette);
					heightHintImage = new Image(table.getDisplay(), narrowImgData);
					item.setImage(0, heightHintImage);
					// The image is released when its item is disposed; the final local lets the
					// listener reach it.
					item.addDisposeListener(new DisposeListener() {
						public void widgetDisposed(DisposeEvent e) {
							heightHintImage.dispose();
						}
					});

				}
			}
		}

	}

	/**
	 * Each column is packed to its content, then raised to its recorded minimum. Example: packed
	 * at 40 with minimum 120 gives 120; packed at 150 stays 150. The arrays line up because
	 * minColumnWidths was sized to the table's column count.
	 */
	protected void adjustColumnWidths(Table table)
	{
		// Pack and adjust column widths based on minColumnWidths.
		for (int col=0; col < table.getColumnCount(); col++)
		{
			table.getColumn(col).pack();
			if (table.getColumn(col).getWidth() < minColumnWidths[col])
				table.getColumn(col).setWidth(minColumnWidths[col]);
		}
		// The prepended BiDi column is set to zero width after packing, so its minimum never
		// applies.
		if (contextAttributes!= null && SwtElementFactory.isBiDi(contextAttributes.getCodePage()))
			table.getColumn(0).setWidth(0);// Since we have an extra empty column at the beginning.

	}


	/**
	 * Returns header text per column, or null when there are no headers. COMPONENT (the default,
	 * case-insensitive) joins the header element's rows per column with spaces. Any other source
	 * splits the columnHeaders setting on commas, keeping at most the data column count. Entries
	 * are then made non-null and, by default, trimmed.
	 */
	protected String[] calcColumnHeaders(TableComponentElement tce)
	{
		String[] ret = null;
		boolean headersFromTable = (
				(CommonFunctions.getSettingProperty_String(settings,"columnHeaderSource","COMPONENT")).equalsIgnoreCase("COMPONENT") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		);

		if (headersFromTable)
		{
			TableComponentElement header = tce.getHeader();
			// A missing header, or one with zero rows, means no header row is shown.
			if (header == null || header.getRowCount() == 0)
				ret = null;
			else
			{
				int rowCount = header.getRowCount();
				int columnCount = header.getColumnCount();
				ret = new String[columnCount];

				// Rows are joined per column in order, e.g. "Unit" over "Price" gives "Unit
				// Price".
				for (int i=0; i < rowCount; i++)
				{
					for (int j=0; j < columnCount; j++)
					{
						String value=null;
						TableCellComponentElement cell = header.getCell(i+1, j+1);
						if(cell != null){							
							value = cell.getText();
							if(SwtElementFactory.isBiDi(contextAttributes.getCodePage()))
								value= SwtBiDiFactory.convertBidi(value, contextAttributes, settings.containsKey("dirText")); //$NON-NLS-1$
						}
						
						// Each part is trimmed and a missing cell counts as "", so "Unit" over a
						// blank gives "Unit " until trimHeaders trims it.
						value = (value != null) ? value.trim() : ""; //$NON-NLS-1$
						if (ret[j] == null)
						{
							ret[j] = value;
						}
						else {
							// In BiDi, when either part holds a character found by
							// containsBidiChar, the new part goes in front: "A" then "B" gives "B
							// A" instead of "A B".
							if (contextAttributes!= null && SwtElementFactory.isBiDi(contextAttributes.getCodePage()) && (containsBidiChar(value) ||containsBidiChar(ret[j])))
								ret[j] =  value + " " + ret[j];//$NON-NLS-1$
							else
							ret[j] = ret[j] + " " + value; //$NON-NLS-1$
						}
					}
				}
			}
		}
		else
		{
			String values = CommonFunctions.getSettingProperty_String(settings,"columnHeaders",""); //$NON-NLS-1$ //$NON-NLS-2$
			if (values != null && !values.trim().equals("")) //$NON-NLS-1$
			{
				ret = new String[tce.getColumnCount()];
				// StringTokenizer skips empty tokens, so "A,,B" yields only A and B, filling the
				// first two columns. Tokens beyond the column count are dropped, and unfilled
				// slots stay null until the loop below.
				StringTokenizer st = new StringTokenizer(values, ","); //$NON-NLS-1$
				for (int index=0; st.hasMoreTokens() && index < ret.length; index++)
				{
					ret[index] = st.nextToken();
				}
			}
		}

		// Trimming is on unless trimHeaders is set to false.
		boolean trimHeaders = CommonFunctions.getSettingProperty_boolean(settings,"trimHeaders",true); //$NON-NLS-1$
		if (ret != null)
		{
			for (int i=0; i < ret.length; i++)
			{
				if (ret[i] == null)
					ret[i] = ""; //$NON-NLS-1$
				if (trimHeaders)
					ret[i] = ret[i].trim();
			}
		}

		return ret;
	}


	/**
	 * Sends a cell to one of the field renderers. A cell with text but no fields becomes one
	 * synthetic field. A single field is drawn directly. Several fields are merged into one field
	 * when canMergeFields allows, and otherwise laid out side by side in a composite.
	 */
	protected void renderTableCell(int column,
			TableCellComponentElement tcce, TableItem rowItem)
	{
		// A null cell or item, or a column outside the table's columns, leaves the cell empty.
		if (tcce == null || rowItem == null || column < 0 || column >= rowItem.getParent().getColumnCount())
		{
			return;
		}
		FieldComponentElement[] fields = tcce.getFields();
		if (fields == null && tcce.getText() != null)
		{
			// The synthetic field copies position, length, protection, hidden flag and screen id
			// from the cell, so it renders like a real field.
			FieldComponentElement fce = new FieldComponentElement();
			if(contextAttributes != null && SwtElementFactory.isBiDi(contextAttributes.getCodePage())){
				// BiDi text is trimmed only when an explicit alignment is set, then converted for
				// the display direction.
				String text =(alignment != SWT.NONE)?tcce.getText().trim():tcce.getText();
				fce.setText(SwtBiDiFactory.convertBidi(text, contextAttributes, settings.containsKey("dirText"))); //$NON-NLS-1$
			}
			else
				fce.setText(tcce.getText());
			fce.setStartPos(tcce.getStartPos());
			fce.setLength(tcce.getLength());
			fce.setProtected(tcce.isProtected());
			fce.setHidden(tcce.isHidden());
			fce.setScreenId(tcce.getScreenId());

			renderTableCell(column, fce, rowItem);
		}
		else if (fields.length == 1)
		{
			renderTableCell(column, fields[0], rowItem);
		}
		else
		{
			// render multiple fields in a cell
			if (canMergeFields(fields))
			{
				FieldComponentElement fce = mergeFields(fields);
				renderTableCell(column, fce, rowItem);
			}
			else
			{
				renderTableCell(column, fields, rowItem);
			}
		}
	}


	/**
	 * Editable fields get an overlay control through a TableEditor and are registered for later
	 * coloring and sizing. Protected fields, or any field in read-only mode, become styled item
	 * text.
	 */
	protected void renderTableCell(int column, FieldComponentElement fce, TableItem rowItem)
	{
		if (!fce.isProtected() && !readOnly)
		{
			Control newControl = createControl(rowItem.getParent(), fce);  
			int width = -1;

			// Text and Label width is estimated as character width times text length, e.g. 8 px ×
			// 10 chars = 80 px; other controls use their preferred width.
			if (newControl instanceof Text || newControl instanceof Label)	
				width = RcpUiUtils.getFontDimensions(rowItem.getParent()).x * fce.getText().length();
			else
				width = newControl.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;

			// The editor stretches the control over the whole cell, never narrower than the
			// estimate.
			TableEditor editor = new TableEditor(rowItem.getParent());						
			editor.grabHorizontal = true;
			editor.grabVertical = true;
			editor.minimumWidth = width;
			editor.setEditor(newControl, rowItem, column);


			// The item text is also set beneath the overlay, converted for BiDi when needed.
			if(contextAttributes!= null && SwtElementFactory.isBiDi(contextAttributes.getCodePage())){
				String text =(alignment != SWT.NONE)?fce.getText().trim():fce.getText();
				rowItem.setText(column,SwtBiDiFactory.convertBidi(text, contextAttributes,settings.containsKey("dirText")));
			}
			else		
				rowItem.setText(column, fce.getText());

			// Keeps the widest requirement seen in this column for adjustColumnWidths.
			minColumnWidths[column] = Math.max(minColumnWidths[column], width);

			// Registering lets createTable recolor the control and adjustRowHeights measure it.
			registerTableCellControl(rowItem, column, newControl);
		}
		else
		{
			if(contextAttributes != null && SwtElementFactory.isBiDi(contextAttributes.getCodePage())){
				String str = (alignment != SWT.NONE)?fce.getText().trim():fce.getText();
				str =SwtBiDiFactory.convertBidi(str , contextAttributes, settings.containsKey("dirText")); //$NON-NLS-1$
				// BiDi text is converted and then passed through reverseImageLink, using whether
				// the runtime orientation is "rtl".
				str=HTMLWidgetUtilities.reverseImageLink(str,getContextAttributes().getRuntimeTextOrientation().equals("rtl"),settings.containsKey("dirText")); //$NON-NLS-1$ //$NON-NLS-2$
				rowItem.setText(column,str);
			}		
			else
				rowItem.setText(column, fce.getText());

			elementFactory.handleImageReplacement(rowItem, column);											

			// Wraps a single item cell so the factory's field coloring and styling can target that
			// cell; no font is passed.
			StyleableControl sc = new StyleableControl(rowItem, column);

			elementFactory.handleFieldColoring(sc, fce);
			elementFactory.handleControlStyling(sc, null);

		}

	}

	/**
	 * True for null, empty or single-field input. Otherwise every field must fall on the same side
	 * of the protected-or-read-only test, and if preserveColors or mapExtendedAttributes is on,
	 * every visible non-blank field must also share the foreground color and reverse-video state.
	 * Example: a protected "Qty:" next to an unprotected "12" gives false unless readOnly is set,
	 * since readOnly counts every field as protected.
	 */
	protected boolean canMergeFields(FieldComponentElement[] fields)
	{
		if (fields == null || fields.length == 0)
			return true;

		if (fields.length == 1)
			return true;

		boolean ret = false;

		NumberedSet protectedIndices = new NumberedSet();
		NumberedSet unprotectedIndices  = new NumberedSet();
		NumberedSet visibleTextIndices = new NumberedSet();
		boolean needsForegroundColorMatch = mapForegroundColors;
		boolean needsExtendedAttributeMatch = mapExtendedAttributes;

		for (int i=0; i < fields.length; i++)
		{
			if (!fields[i].isProtected() && !readOnly)
				unprotectedIndices.addToSet(i);
			else
				protectedIndices.addToSet(i);

			if (!fields[i].isHidden() && !fields[i].getText().trim().equals("")) //$NON-NLS-1$
				visibleTextIndices.addToSet(i);
		}

		if (protectedIndices.size() == 0 || unprotectedIndices.size() == 0)
		{
			// all fields are either protected or unprotected?  good.

			if (needsForegroundColorMatch || needsExtendedAttributeMatch)
			{
				boolean canContinue = true;
				// -1 means no field has been seen yet; the first visible non-blank field sets the
				// reference values, and reverse video is held as 1 or 0.
				int f=-1;
				int reverse=-1;
				for (int i=0; i < fields.length; i++)
				{
					// Blank or hidden fields are not compared.
					if (fields[i].getText().trim().equals("") || fields[i].isHidden()) //$NON-NLS-1$
						continue;

					if (needsForegroundColorMatch)
					{
						if (f == -1)
							f = fields[i].getForegroundColor();
						else if (fields[i].getForegroundColor() != f)
						{
							canContinue = false;
							break;
						}
					}

					if (needsExtendedAttributeMatch)
					{
						if (reverse == -1)
							reverse = ((fields[i].isReverseVideo()) ? 1 : 0);
						else if (((fields[i].isReverseVideo()) ? 1 : 0) != reverse)
						{
							canContinue = false;
							break;
						}
					}
				}
				ret = canContinue;
			}
			else
			{
				ret = true;
			}


		}

		return ret;
	}

	/**
	 * Builds one field from several. Start comes from the first field. Length is the last field's
	 * start plus its length minus 1, e.g. start 20 and length 5 give 24. Text is the fields' texts
	 * concatenated. Flags, action key, attributes and screen id come from findPrimaryField.
	 */
	protected FieldComponentElement mergeFields(FieldComponentElement[] fields)
	{
		if (fields == null || fields.length == 0)
			return null;

		if (fields.length == 1)
			return fields[0];

		FieldComponentElement fce = new FieldComponentElement();
		fce.setStartPos(fields[0].getStartPos());
		fce.setLength(fields[fields.length-1].getStartPos() + fields[fields.length-1].getLength() - 1);

		StringBuffer newText = new StringBuffer(fce.getLength());

		for (int i=0; i < fields.length; i++)
		{
			if (fields[i].isProtected())
			{
				// Hidden protected text is replaced by a string of the same length from
				// createEmptyString, so later text keeps its offset; unprotected text is appended
				// as-is, even when hidden.
				newText.append(
						(!fields[i].isHidden()) ?
								fields[i].getText()
								:
									TransformationFunctions.createEmptyString(fields[i].getText().length())
				);
			}
			else
			{
				newText.append(fields[i].getText());
			}
		}

		int primaryFieldIndex = findPrimaryField(fields);

		fce.setText(newText.toString());
		fce.set3270(fields[primaryFieldIndex].is3270());
		fce.set5250(fields[primaryFieldIndex].is5250());
		fce.setActionKey(fields[primaryFieldIndex].getActionKey());
		fce.setExtendedAttributes(fields[primaryFieldIndex].getExtendedAttributes());
		fce.setHidden(fields[primaryFieldIndex].isHidden());
		fce.setProtected(fields[primaryFieldIndex].isProtected());
		fce.setScreenId(fields[primaryFieldIndex].getScreenId());

		return fce;
	}

	/**
	 * Picks the first field with non-blank text, else the first non-hidden field, else 0. Example:
	 * [blank visible, hidden "AB"] gives 1, because text beats visibility; [blank hidden, blank
	 * visible] gives 1; a null or all-blank, all-hidden array gives 0.
	 */
	protected int findPrimaryField(FieldComponentElement[] fcea)
	{
		int firstWithText = -1;
		int firstNonHidden = -1;

		if (fcea != null)
		{
			for (int i=0; i < fcea.length; i++)
			{
				if (firstWithText == -1 && !fcea[i].getText().trim().equals("")) //$NON-NLS-1$
				{
					firstWithText = i;
				}
				if (firstNonHidden == -1 && !fcea[i].isHidden())
				{
					firstNonHidden = i;
				}
			}
		}

		return (firstWithText != -1) ? firstWithText : (firstNonHidden != -1) ? firstNonHidden : 0;
	}

	/**
	 * Guesses a column's alignment from trailing spaces, with column 1-based and SWT.LEFT as the
	 * default. Non-blank cell texts with trailing spaces must all end in the same number of
	 * spaces. RIGHT is set only when the last collected text also has such spaces. Example: "12  "
	 * and "345  " (2 and 2) give RIGHT; "12 " and "3  " (1 and 2) give LEFT.
	 */
	protected int calcColumnAlignment(TableComponentElement tce, int column)
	{
		int ret = SWT.LEFT;

		if (tce == null || column <= 0 || column > tce.getColumnCount())
			return ret;

		java.util.List validCellText = new ArrayList();

		for (int row=1; row <= tce.getRowCount(); row++)
		{
			TableCellComponentElement tcce = tce.getCell(row, column);
			if (tcce == null || tcce.getText().trim().equals(""))	 //$NON-NLS-1$
				continue;
			validCellText.add(tcce.getText());
		}

		int spacesAtEnd = -1;
		for (Iterator it=validCellText.iterator(); it.hasNext(); )
		{
			String str = (String)it.next();
			int t1 = str.length();
			int t2 = TransformationFunctions.rightTrimString(str).length();
			if (t2 != t1)
			{
				if (spacesAtEnd == -1)
					spacesAtEnd = (t1-t2);
				else if (spacesAtEnd != (t1-t2))
					return ret;
				else if (!it.hasNext() && spacesAtEnd > 0)
					ret = SWT.RIGHT;
				else
					spacesAtEnd = (t1-t2);
			}
		}

		return ret;
	}

	/**
	 * Lays several fields out in one row inside a TableCellComposite and puts that composite over
	 * the cell. Controls that set their own color or font keep it, and the composite is tagged to
	 * record that. Other controls take the cell's values.
	 */
	protected void renderTableCell(int column, FieldComponentElement[] fields, TableItem item)
	{
		TableCellComposite cellComposite = new TableCellComposite(item.getParent(), SWT.NONE);

		createCellLayout(cellComposite);

		// The composite starts with the item cell's font and colors; it has no children yet, so
		// each control is given them in the loop below.
		cellComposite.setFont(item.getFont(column));
		cellComposite.setBackground(item.getBackground(column));
		cellComposite.setForeground(item.getForeground(column));

		TableEditor editor = new TableEditor(item.getParent());						

		for (int i=0; i < fields.length; i++)
		{
			Control newControl = createControl(cellComposite, fields[i]);
			// createControl returns null only for a null field.
			if(newControl == null)
				continue;
			// Labels and text fields are sized by field length through createFieldLayoutData;
			// other controls keep their preferred size.
			if (newControl instanceof Label || newControl instanceof Text) {
				createFieldLayoutData(fields[i], newControl);
			}			
			else {
				Point newControlSize = newControl.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				RowData rd = new RowData();
				rd.width = newControlSize.x;
				rd.height = newControlSize.y;
				newControl.setLayoutData(rd);
			}
			// A control carrying the "backgroundColorSet" data key keeps its color and the
			// composite is tagged with the same key; otherwise the control takes the composite's
			// color. Foreground and font follow the same rule.
			if (newControl.getData("backgroundColorSet") != null) //$NON-NLS-1$
				cellComposite.setData("backgroundColorSet", Boolean.TRUE); //$NON-NLS-1$
			else
				newControl.setBackground(cellComposite.getBackground());
			if (newControl.getData("foregroundColorSet") != null) //$NON-NLS-1$
				cellComposite.setData("foregroundColorSet", Boolean.TRUE); //$NON-NLS-1$
			else
				newControl.setForeground(cellComposite.getForeground());
			if (newControl.getData("fontSet") != null) //$NON-NLS-1$
				cellComposite.setData("fontSet", Boolean.TRUE); //$NON-NLS-1$
			else
				newControl.setFont(cellComposite.getFont());
		}

		editor.grabHorizontal = true;
		editor.grabVertical = true;

		editor.setEditor(cellComposite, item, column);

		// The composite's preferred width becomes a lower bound for the column.
		minColumnWidths[column] = Math.max(cellComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).x, minColumnWidths[column]);

		registerTableCellControl(item, column, cellComposite);
	}

	/**
	 * Sets a single non-wrapping row with no margins or spacing, and fill so all controls share
	 * the row height; returns that layout, or null for a null composite.
	 */
	protected Layout createCellLayout(Composite composite)
	{
		Layout ret = null;
		if (composite == null)
			return ret;

		RowLayout rowLayout = new RowLayout();
		rowLayout.fill = true;
		rowLayout.justify = false;
		rowLayout.marginBottom = 0;
		rowLayout.marginTop = 0;
		rowLayout.marginLeft = 0;
		rowLayout.marginRight = 0;
		rowLayout.spacing = 0;
		rowLayout.wrap = false;
		composite.setLayout(rowLayout);

		ret = rowLayout;

		return ret;
	}


	/**
	 * Returns null for a null field. A read-only or protected field becomes a label, or a
	 * label-image composite when its text holds an image tag. An editable field goes first to the
	 * rendering rules engine and falls back to a plain text control when no rule matches.
	 */
	protected Control createControl(Composite parent, FieldComponentElement fce)
	{
		Control newControl= null;
		if (fce != null)
		{
			if (readOnly || fce.isProtected())
			{
				if (SwtTransformationFunctions.containsImageTag(fce.getText()))
					newControl = elementFactory.createLabelImageComposite(parent, fce.getText());
				else
					newControl = elementFactory.createLabel(parent, fce, false);
			}
			else
			{
				newControl = RcpRenderingRulesEngine.processMatchingElement(parent, fce, contextAttributes);
				if (newControl == null)
					newControl = elementFactory.createText(parent, fce, null);
			}
		}
		return newControl;
	}

	/**
	 * Sets the control's row data width from the field length and the width of a character in the control's font.
	 * @param fce
	 * @param control
	 */
	protected void createFieldLayoutData(FieldComponentElement fce, Control control)
	{
		if (control != null)
		{
			try {
				// Width is field length times character width in the control's font, e.g. 10 × 7
				// px = 70 px; on any exception the trace is printed and the control keeps no row
				// data.
				Point fontSizeInfo = RcpUiUtils.getFontDimensions(control.getParent(), control.getFont());																
				RowData rd = new RowData();
				rd.width = fce.getLength() * fontSizeInfo.x;
				control.setLayoutData(rd);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Adds to the standard list an enumeration "componentsAlignment" with values "", "left" and
	 * "right", used both as captions and as stored values; drawSwt reads this setting for BiDi
	 * tables.
	 */
	public java.util.Vector getCustomPropertiesBiDi(int iPageNumber, Properties properties, ResourceBundle bundle)
	{
		java.util.Vector v=getCustomProperties(iPageNumber, properties, bundle);
		String [] prefillValuesAlign= new String[]{"","left", "right"}; //$NON-NLS-1$ //$NON-NLS-2$
		// The caption joins the bundle's table-component and alignment strings with a space.
		HCustomProperty c = HCustomProperty.new_Enumeration("componentsAlignment", new StringBuffer(bundle.getString("TABLE_COMPONENT")).append(" ").append(bundle.getString("ALIGNMENT")).toString(), false, prefillValuesAlign, prefillValuesAlign, "", null, ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		c.setChildEnablementValues(new String[]{"VALUE"}); //$NON-NLS-1$
		v.add(c);
		return v;
	}


	/**
	 * Delegates with isInScreenCombination set to false.
	 */
	public Vector getCustomProperties(int iPageNumber,
			Properties properties,
			ResourceBundle bundle)
	{
		return getCustomProperties(iPageNumber, properties, bundle, false);
	}

	/**
	 * Builds the ordered editor properties in groups split by separators: highlighting and grid
	 * lines, header source and text, read-only, input handling, color mapping, spreadsheet export,
	 * then font and color overrides. Names and defaults match the keys the rendering code reads.
	 */
	public Vector getCustomProperties(int iPageNumber,
			Properties properties,
			ResourceBundle bundle,
			boolean isInScreenCombination)
	{
		// Entry and exit are logged only when logging is on; any failure, such as a missing
		// "hsrLogger" attribute, is ignored so logging cannot stop the list from being built.
		if (ContextAttributes.anyLogging)
			try{((Logger)contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.widgets.Widget","getCustomProperties",new Object[] {new Integer(iPageNumber),properties,bundle});} //$NON-NLS-1$ //$NON-NLS-2$
			catch(Exception e){/*do nothing*/}

		Vector v = new Vector();
		HCustomProperty c;

		// highlightedRows
		v.add(HCustomProperty.new_String("highlightedRows", bundle.getString("HIGHLIGHTED_ROW"), false, null, "", null, "com.ibm.hats.doc.hats4738")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// highlightedColumns
		v.add(HCustomProperty.new_String("highlightedColumns", bundle.getString("HIGHLIGHTED_COLUMN"), false, null, "", null, "com.ibm.hats.doc.hats4739")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// showAlternatingRowColors
		v.add(HCustomProperty.new_Boolean("showAlternatingRowColors", bundle.getString("SHOW_ALTERNATE_ROW_COLORS"), false, null, "com.ibm.hats.doc.hats4740")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// showGridLines
		v.add(HCustomProperty.new_Boolean("showGridLines", bundle.getString("SHOW_GRID_LINES"), true, null, "com.ibm.hats.doc.hats4741")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// columnHeaderSource
		v.add(HCustomProperty.new_Separator());
		// Captions come from the bundle, but the stored values are "COMPONENT" and "VALUE", the
		// strings calcColumnHeaders compares against.
		v.add(HCustomProperty.new_Enumeration("columnHeaderSource", bundle.getString("COLUMN_HEADER_SOURCE"), false, new String[]{bundle.getString("CAPTION_EXTRACT"), bundle.getString("CAPTION_CUSTOM")}, new String[]{"COMPONENT", "VALUE"}, "COMPONENT", null, "com.ibm.hats.doc.hats4742")); //$NON-NLS-1$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-2$ //$NON-NLS-3$

		// columnHeaders
		HCustomProperty hcp = HCustomProperty.new_String("columnHeaders", bundle.getString("COLUMN_HEADERS"), false, null, "", null, "com.ibm.hats.doc.hats4743");		 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Shown as a child of columnHeaderSource, with "VALUE" given as its enablement value.
		hcp.setParent("columnHeaderSource");		 //$NON-NLS-1$
		hcp.setChildEnablementValues(new String[] {"VALUE"});		 //$NON-NLS-1$
		v.add(hcp);

		// trimHeaders
		v.add(HCustomProperty.new_Boolean("trimHeaders", bundle.getString("TRIM_HEADERS"), true, null, "com.ibm.hats.doc.hats1391")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		v.add(HCustomProperty.new_Separator());

		// readOnly
		v.add(HCustomProperty.new_Boolean("readOnly", bundle.getString("TABLE_DISABLE_INPUT"), false, null, "com.ibm.hats.doc.hats1278")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		v.add(HCustomProperty.new_Separator());

		// stripUnderlinesOnInputs
		v.add(HCustomProperty.new_Boolean("stripUnderlinesOnInputs", bundle.getString("STRIP_UNDERLINES_ON_INPUT"), false, null, "com.ibm.hats.doc.hats2798"));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		v.add(HCustomProperty.new_Boolean("trimSpacesOnInputs", bundle.getString("TRIM_SPACES_ON_INPUT"), false, null, "com.ibm.hats.doc.hats2801")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// preserveColors
		v.add(HCustomProperty.new_Boolean("preserveColors",  bundle.getString("ENABLE_FOREGROUND_COLORS"), false, null, "com.ibm.hats.doc.hats1361")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// mapExtendedAttributes
		v.add(HCustomProperty.new_Boolean("mapExtendedAttributes", bundle.getString("ENABLE_EXTENDED_ATTRIBUTES"), false, null, "com.ibm.hats.doc.hats1370")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// Spreadsheet provider properties
		SpreadsheetCommon.drawStudioPropertiesForRCP(bundle, v, defaults);

		// overrideFont
		v.add(HCustomProperty.new_Separator());
		v.add(HCustomProperty.new_Boolean("overrideFont", bundle.getString("OVERRIDE_FONT"), false, null, "com.ibm.hats.doc.hats4744"));		 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		// font
		c = new HCustomProperty("font", 20, bundle.getString("FONT_LABEL"), false, null, null, defaults.getProperty("font"), null, "com.ibm.hats.doc.hats4745"); //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-1$
		c.setParent("overrideFont");  //	$NON-NLS-1$ //$NON-NLS-2$ 
		v.add(c);

		// overrideColor
		v.add(HCustomProperty.new_Boolean("overrideColor", bundle.getString("OVERRIDE_COLOR"), false, null, "com.ibm.hats.doc.hats4748")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// foregroundColor
		c = HCustomProperty.new_Color("foregroundColor",  bundle.getString("FOREGROUND_COLOR_LABEL"), false, defaults.getProperty("foregroundColor"), null, "com.ibm.hats.doc.hats4749"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Both color pickers sit under overrideColor and take their initial values from defaults.
		c.setParent("overrideColor"); //$NON-NLS-1$ //$NON-NLS-2$ 
		v.add(c);

		// backgroundColor
		c = HCustomProperty.new_Color("backgroundColor", bundle.getString("BACKGROUND_COLOR_LABEL"), false, defaults.getProperty("backgroundColor"), null, "com.ibm.hats.doc.hats4750"); //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-1$
		c.setParent("overrideColor");  //$NON-NLS-1$ //$NON-NLS-2$ 
		v.add(c);

		
		
		if (ContextAttributes.anyLogging)
			try{((Logger)contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.widgets.Widget","getCustomProperties",v);} //$NON-NLS-1$ //$NON-NLS-2$
			catch(Exception e){/*do nothing*/}

		return v;
	}


	/**
	 * The same static object is returned for every page number, so changes made by a caller are
	 * seen by all instances.
	 */
	public Properties getDefaultValues(int iPageNumber)
	{
		return defaults;
	}

	/**
	 * All properties fit on one page.
	 */
	public int getPropertyPageCount()
	{
		return 1;
	}




	/**
	 * Adds the export control below the table and right-aligns it. linkType "image" gives an image
	 * button, "button" gives a captioned button, and any other value, including the "link"
	 * fallback, gives a Link. Every variant uses one SpreadsheetGenerator as its selection
	 * listener.
	 */
	protected void drawSpreadsheetProvider(Composite parent, TableComponentElement tce)
	{
		String linkType = CommonScreenFunctions.getSettingProperty_String(settings, "linkType", "link"); //$NON-NLS-1$ //$NON-NLS-2$
		String linkCaption = CommonScreenFunctions.getSettingProperty_String(settings, "linkCaption", DEFAULT_LINK_CAPTION); //$NON-NLS-1$

		// The context attributes are cloned at draw time, so the listener works from the state as
		// it was when the table was drawn.
		SpreadsheetGenerator gen = new SpreadsheetGenerator(parent, tce, (ContextAttributes)getContextAttributes().clone());

		Control launcherControl = null;
		if (linkType.equals("image")) //$NON-NLS-1$
		{
			Button button = new Button(parent, getControlClassStyle(Button.class));
			Image image = RcpUiPlugin.getDefault().getImageRegistry().get("images/spreadsheet.gif"); //$NON-NLS-1$
			button.setImage(image);
			button.addSelectionListener(gen);
			launcherControl = button;
		}
		else if (linkType.equals("button")) //$NON-NLS-1$
		{
			Button button = new Button(parent, getControlClassStyle(Button.class));
			button.setText(linkCaption);
			button.addSelectionListener(gen);
			launcherControl = button;
		}
		else
		{
			Link link = new Link(parent, getControlClassStyle(Link.class));
			// The whole caption is wrapped in one anchor, so the entire text is the clickable part
			// of the Link.
			link.setText("<a>" + linkCaption + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
			link.addSelectionListener(gen);
			launcherControl = link;
		}

		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		launcherControl.setLayoutData(data);
	}


	/**
	 * With no style provider, no extra style bits are added.
	 */
	private int getControlClassStyle(Class controlClass)
	{
		return (styleProvider == null ? 0 : styleProvider.getControlClassStyle(controlClass));
	}

	/**
	 * Appends without checking for duplicates; lookups return the first match.
	 */
	protected TableCellControl registerTableCellControl(TableItem tableItem, int column, Control control)
	{
		TableCellControl c = new TableCellControl(tableItem, column, control);
		tableCellControls.add(c);
		return c;
	}

	/**
	 * Finds the overlay for an item and 0-based column by item identity, returning null when the
	 * cell has none; each call scans the whole list.
	 */
	protected TableCellControl getTableCellControl(TableItem tableItem, int column)
	{
		TableCellControl tcc=null;

		for (Iterator it = tableCellControls.iterator(); it.hasNext();)
		{
			TableCellControl t = (TableCellControl)it.next();
			if ((t.getTableItem() == tableItem) && t.getColumn() == column)
			{
				tcc = t;
				break;
			}
		}

		return tcc;
	}

	/**
	 * Returns true at the first character in the ranges 1424–1535 or 1536–1791, inclusive; an
	 * empty string gives false.
	 */
	private boolean containsBidiChar(String toCheck)
	{
		char[] value= toCheck.toCharArray();
		for (int i = 0; i < value.length; i++) {
			if(((value[i]) >= 1424 && (value[i]) <= 1535) || (( value[i]) >= 1536 && (value[i]) <= 1791)){
				return true;
			}
		}
		return false;
	}



	/**
	 * Links an overlay control to its table item and 0-based column, so coloring and row sizing
	 * can find it later.
	 */
	protected class TableCellControl
	{
		private TableItem tableItem;
		private int column;
		private Control control;

		public TableCellControl(TableItem tableItem, int column, Control control)
		{
			this.tableItem = tableItem;
			this.column = column;
			this.control = control;
		}

		public int getColumn()
		{
			return column;
		}

		public Control getControl()
		{
			return control;
		}

		public TableItem getTableItem()
		{
			return tableItem;
		}
	}

	/**
	 * Composite whose color and font setters also reach its current children, so highlight colors
	 * set through getControl() in createTable recolor every field control in a multi-field cell.
	 * Children added afterward are not updated by these setters.
	 */
	private class TableCellComposite extends Composite
	{
		public TableCellComposite(Composite parent, int style)
		{
			super(parent, style);
		}

		public void setBackground(Color c)
		{
			super.setBackground(c);
			Control[] children = getChildren();
			for (int i=0; i < children.length; i++)
			{
				children[i].setBackground(c);
			}
		}

		public void setForeground(Color c)
		{
			super.setForeground(c);
			Control[] children = getChildren();
			for (int i=0; i < children.length; i++)
			{
				children[i].setForeground(c);
			}
		}

		public void setFont(Font f)
		{
			super.setFont(f);
			Control[] children = getChildren();
			for (int i=0; i < children.length; i++)
			{
				children[i].setFont(f);
			}
		}


	}

	/**
	 * Export listener for one table. For RcpContextAttributes it regenerates content from the host
	 * screen region; in screen combinations or subfile rendering it builds the file from the table
	 * element instead. With any other attributes type, selection does nothing.
	 */
	private class SpreadsheetGenerator  implements SelectionListener
	{
		private TableComponentElement tce;
		private Composite parent;
		private ContextAttributes attribs;

		SpreadsheetGenerator(Composite parent, TableComponentElement tce, ContextAttributes attrs)
		{
			this.tce = tce;
			this.parent = parent;
			this.attribs = attrs;
		}

		/**
		 * Default selection, such as pressing Enter, does not export.
		 */
		public void widgetDefaultSelected(SelectionEvent event)
		{}

		public void widgetSelected(SelectionEvent event)
		{

			if (attribs instanceof RcpContextAttributes)
			{
				if (!attribs.isInScreenCombination() && !attribs.isInSubfileRendering())
					generateAndSaveToFile();
				else
					generateAndSaveToFileDirectly();
			}

		}

		/**
		 * Builds content straight from the element and headerColumns: "csv" uses CsvContent and
		 * "xls" uses Biff3Content. The suggested name is prefix_timestamp.ext, with the timestamp
		 * in MMddyy_HHmmss form. No string content is passed, so the save path works from the
		 * bytes only.
		 */
		private void generateAndSaveToFileDirectly()
		{
			String extname = CommonScreenFunctions.getSettingProperty_String(settings, "fileExtname", "csv"); //$NON-NLS-1$ //$NON-NLS-2$
			String filename = CommonScreenFunctions.getSettingProperty_String(settings, "filenamePrefix", "spreadsheet"); //$NON-NLS-1$ //$NON-NLS-2$

			SimpleDateFormat formatter = new SimpleDateFormat ("MMddyy_HHmmss"); //$NON-NLS-1$
			String timestamp = formatter.format(new Date());
			String fullname = filename + "_" + timestamp + "." + extname; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			Object o = null;
			if ("csv".equals(extname)) { //$NON-NLS-1$
				o = new CsvContent(new TableComponentElement[]{tce}, headerColumns);
			}
			else if ("xls".equals(extname)) { //$NON-NLS-1$
				o = new Biff3Content(new TableComponentElement[]{tce}, headerColumns);
			}
			byte[] contents = ((ISpreadsheetContent)o).getContent();

			saveFile(extname, fullname, contents, null);
		}

		/**
		 * Builds an "application[view]" key, e.g. "A" and "V" give "A[V]", which is used to check
		 * out the session's application state.
		 */
		private String transformToSessionId(String applicationId, String viewId)
		{
			return new StringBuffer().append(applicationId).append("[").append(viewId).append("]").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		/**
		 * Regenerates the table from the current host screen. The component class name picks the
		 * reading method ("field", "visual" or "column"). The recognized region, widget settings
		 * and component settings configure a SpreadsheetFactory, which builds the content before
		 * it is saved.
		 */
		private void generateAndSaveToFile()
		{
			boolean ltrWidgetOrientation =true;
			boolean dirTextEnabled =false;
			boolean ltrScreen=true;

			if (attribs instanceof RcpContextAttributes)
			{
				ISessionService session = ((RcpContextAttributes)attribs).getSessionService();
				Properties componentSettings = tce.getComponentSettings();
				ScreenRegion recognizeRegion = (ScreenRegion)attribs.get("spreadsheetRecognizeRegion"); //$NON-NLS-1$
				String extname = CommonScreenFunctions.getSettingProperty_String(settings, "fileExtname", "csv"); //$NON-NLS-1$ //$NON-NLS-2$
				String columnBreak = CommonScreenFunctions.getSettingProperty_String(componentSettings, "columnBreaks", ""); //$NON-NLS-1$ //$NON-NLS-2$

				String filename = CommonScreenFunctions.getSettingProperty_String(settings, "filenamePrefix", "spreadsheet"); //$NON-NLS-1$ //$NON-NLS-2$

				SimpleDateFormat formatter = new SimpleDateFormat ("MMddyy_HHmmss"); //$NON-NLS-1$
				String timestamp = formatter.format(new Date());
				String fullname = filename + "_" + timestamp + "." + extname; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

				// Stays "field" when the class name is absent or matches none of the three known
				// names.
				String component = "field"; //$NON-NLS-1$

				String componentName = (String)attribs.get("componentClassName"); //$NON-NLS-1$
				if (componentName != null && componentName.length() != 0)
				{
					if (componentName.equals("com.ibm.hats.transform.components.FieldTableComponent")) //$NON-NLS-1$
					{
						component = "field"; //$NON-NLS-1$
					}
					else
					{
						if (componentName.equals("com.ibm.hats.transform.components.VisualTableComponent")) //$NON-NLS-1$
						{
							component = "visual"; //$NON-NLS-1$
						}
						else
						{
							if (componentName.equals("com.ibm.hats.transform.components.TableComponent")) //$NON-NLS-1$
							{
								component = "column"; //$NON-NLS-1$
							}
						}
					}
				}

				int startCol = recognizeRegion.startCol;
				int startRow = recognizeRegion.startRow;
				int endCol = recognizeRegion.endCol;
				int endRow = recognizeRegion.endRow;

				// When a header exists and the region does not start at row 1, the region is
				// extended one row upward, e.g. start row 5 becomes 4; TableComponent instead
				// reports header rows through setNumberOfTitleRows.
				if(tce.getHeader() != null && startRow > 1
						&& !"com.ibm.hats.transform.components.TableComponent".equals(componentName)) //$NON-NLS-1$
					startRow--;

				Application application = session.getApplication();

				String sessionId = transformToSessionId(session.getApplicationId(), session.getViewId());
				// The application is checked out only to read its host screen and is checked back
				// in right away; a null result leaves the screen null.
				ApplicationSpecificInfo asi = ClientContainer.getInstance().checkOutApp(session.getClientId(), sessionId);

				HostScreen screen = null;
				if (asi != null)
				{
					screen = asi.getHostScreen();
				}

				ClientContainer.getInstance().checkInApp(session.getClientId(), asi);

				SpreadsheetFactory provider = new SpreadsheetFactory(component, extname, application, screen, getContextAttributes());

				provider.setRegion(new BlockScreenRegion(startRow, startCol, endRow, endCol));
				provider.setColumnBreak(columnBreak);
				provider.setIncludeEmptyRows(CommonScreenFunctions.getSettingProperty_boolean(componentSettings, "includeEmptyRows", false)); //$NON-NLS-1$

				provider.setExcludedRowCol(
						CommonScreenFunctions.getSettingProperty_String(componentSettings, "excludeRows", ""), //$NON-NLS-1$ //$NON-NLS-2$
						CommonScreenFunctions.getSettingProperty_String(componentSettings, "excludeCols", "") //$NON-NLS-1$ //$NON-NLS-2$
				);
				provider.setminRowCol(
						CommonScreenFunctions.getSettingProperty_int(componentSettings, "minRows", 1), //$NON-NLS-1$
						CommonScreenFunctions.getSettingProperty_int(componentSettings, "minColumns", 1) //$NON-NLS-1$
				);

				provider.setPreviousLineHeader(CommonScreenFunctions.getSettingProperty_boolean(componentSettings, "includePreviousLineAsHeader", false)); //$NON-NLS-1$

				provider.setTableIndex(CommonScreenFunctions.getSettingProperty_int(componentSettings, "recognizedIndex", 1)); //$NON-NLS-1$

				// For code pages 420 and 424, headers are reversed when the screen is LTR with
				// dirWidget, or RTL without it. Arrays.asList is backed by headerColumns, so
				// Collections.reverse also reverses the field itself.
				if (contextAttributes.getCodePage() != 420 && contextAttributes.getCodePage() != 424)
					provider.setHeaderColumns(headerColumns);
				else
				{
					ltrScreen = contextAttributes.getRuntimeTextOrientation().equals("ltr"); //$NON-NLS-1$
					if (settings != null && !(ltrScreen ^ (settings.containsKey("dirWidget")))) { // if screen direction Ltr, Composite direction is Rtl //$NON-NLS-1$
						if (headerColumns != null) {
							List list = Arrays.asList(headerColumns);
							Collections.reverse(list);
							provider.setHeaderColumns((String[])list.toArray(new String[0]));
						} else
							provider.setHeaderColumns(headerColumns);
					} else
						provider.setHeaderColumns(headerColumns);

				}

				// For column tables, the header row count (0 when there is no header) is passed as
				// the number of title rows.
				if (component.equals("column")) //$NON-NLS-1$
					provider.setNumberOfTitleRows((tce.getHeader() != null ? tce.getHeader().getRowCount() : 0));

				//first check if it is bidi report 
				if (contextAttributes !=null && SwtElementFactory.isBiDi(contextAttributes.getCodePage()))
				{

					ltrScreen = contextAttributes.getRuntimeTextOrientation().equals("ltr"); //$NON-NLS-1$
					if (settings != null && !(ltrScreen ^ (settings.containsKey("dirWidget")))) {// if screen direction Ltr,  //$NON-NLS-1$
						ltrWidgetOrientation = false;
					}
					if (settings != null) {
						if (settings.containsKey("dirText")) //$NON-NLS-1$
							dirTextEnabled =true;
					}
				}

				ISpreadsheetContent sfile = null;
				if (contextAttributes != null && SwtElementFactory.isBiDi(contextAttributes.getCodePage()))
					sfile = provider.spreadsheetCreator(ltrWidgetOrientation,dirTextEnabled);
				else
					sfile = provider.spreadsheetCreator();

				// For CSV, the string form is kept as well, because code pages 420 and 424 encode
				// that string rather than the bytes when saving.
				byte[] contents = sfile.getContent();
				String save = ""; //$NON-NLS-1$
				if (sfile instanceof CsvContent) {
					save = ((CsvContent)sfile).getStringContent();
				}

				saveFile(extname, fullname, contents, save);
			}
		}

		/**
		 * Opens a save dialog with the suggested name, the extension's filter plus "*.*", and the
		 * resource folder as the start. Cancel writes nothing. XLS writes the raw bytes. Code
		 * pages 420 and 424 write the string content in the charsets "1256" and "1255". All other
		 * cases write UTF-8. An IOException is printed and not rethrown.
		 */
		private void saveFile(String extname, String fullname,
				byte[] contents, String strContent)
		{
			FileDialog fdlg = new FileDialog(parent.getShell(), SWT.SAVE);
			fdlg.setFileName(fullname);
			// The same strings serve as filter patterns and filter names.
			String[] FILTER_EXTS = {"*."+extname, "*.*"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String[] FILTER_NAMES = {"*."+extname, "*.*"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			fdlg.setFilterExtensions(FILTER_EXTS);
			fdlg.setFilterNames(FILTER_NAMES);
			fdlg.setFilterPath(contextAttributes.getPathInfo().getResourceFolderPath().toString());

			String fn = fdlg.open();
			if (fn != null) {
				try {
					if ("xls".equals(extname)) { //$NON-NLS-1$
						FileOutputStream fileOutputStream = new FileOutputStream(new File(fn));
						fileOutputStream.write(contents);
						fileOutputStream.close();
					}
					else if(contextAttributes.getCodePage()== 420){
						FileOutputStream fileOutputStream = new FileOutputStream(new File(fn));
						fileOutputStream.write(strContent.getBytes("1256")); //$NON-NLS-1$
						fileOutputStream.close();
					}
					else if(contextAttributes.getCodePage()== 424){
						FileOutputStream fileOutputStream = new FileOutputStream(new File(fn));
						fileOutputStream.write(strContent.getBytes("1255")); //$NON-NLS-1$
						fileOutputStream.close();
					}
					else {
						OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(new File(fn)), "utf-8");//$NON-NLS-1$
						// new String(bytes) decodes with the platform default charset before the
						// text is written out as UTF-8.
						char[] ch = (new String(contents)).toCharArray();
						osw.write(ch);
						osw.flush();
						osw.close();
					}
				}
				catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}

	}
}
