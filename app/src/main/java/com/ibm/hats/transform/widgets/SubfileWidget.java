/*
 * Turns subfile component elements into HTML tables. drawHTML first reads the code page and form
 * ID from the context attributes and resolves style classes from the settings, falling back to the
 * static defaults. It then calls initSettings and draws one TABLE for each leading SUBFILE
 * element. Header rows, data rows striped by record, editable cells (text inputs or action
 * drop-downs built from the element's action list) and protected cells (escaped text, FieldWidget
 * output or bidirectional text) come from the element's cell grid. Layout depends on the table
 * component name: "none" places cells by screen column, FieldTableComponent uses column spans, and
 * VisualTableComponent stripes rows by index. The same defaults feed the property-sheet methods
 * getPropertyPageCount, getCustomProperties and getDefaultValues.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IDBCSSettings;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.elements.SubfileActionComponentElement;
import com.ibm.hats.transform.elements.SubfileCellComponentElement;
import com.ibm.hats.transform.elements.SubfileComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
* <code>SubfileWidget</code> is a widget for transforming  
* <code>SubfileComponentElements</code> into a block of HTML 
* code.  This class is capable of rendering a wide variety of
* subfiles.
* @see com.ibm.hats.transform.renderers.HTMLRenderer
* @see com.ibm.hats.transform.widgets.Widget
* @see com.ibm.hats.transform.elements.ComponentElement
*/


public class SubfileWidget extends Widget 
	implements HTMLRenderer
{
	public static final String CLASS_NAME =
		"com.ibm.hats.transform.widgets.SubfileWidget";
	/**
	 * Keys looked up in the settings Properties passed to the constructor; each of these keys also
	 * has a fallback entry in the static defaults table.
	 */
	public static final String PROPERTY_SHOW_SUBMIT_BUTTON =
		"subfileShowSubmitButton";
	public static final String PROPERTY_SUBMIT_BUTTON_CAPTION =
		"subfileSubmitButtonCaption";
	public static final String PROPERTY_CAPTION_TYPE =
		"subfileCaptionType";
	public static final String PROPERTY_AUTOSUBMIT =
		"subfileAutoSubmit";
	/**
	 * Style class keys are built by HTMLWidgetUtilities.getStyleClassPropertyName from an element
	 * name, while the button row key is a plain literal.
	 */
	public static final String PROPERTY_TABLE_STYLE_CLASS =
		HTMLWidgetUtilities.getStyleClassPropertyName("table");
	public static final String PROPERTY_HEADER_ROW_STYLE_CLASS =
		HTMLWidgetUtilities.getStyleClassPropertyName("tableHeaderRow");
	public static final String PROPERTY_ODD_ROW_STYLE_CLASS =
		HTMLWidgetUtilities.getStyleClassPropertyName("tableOddRow");
	public static final String PROPERTY_EVEN_ROW_STYLE_CLASS =
		HTMLWidgetUtilities.getStyleClassPropertyName("tableEvenRow");
	public static final String PROPERTY_TABLE_CELL_STYLE_CLASS =
		HTMLWidgetUtilities.getStyleClassPropertyName("tableCell");
	public static final String PROPERTY_BUTTON_ROW_STYLE_CLASS =
		"buttonRowStyleClass";
	public static final String PROPERTY_BUTTON_STYLE_CLASS =
		HTMLWidgetUtilities.getStyleClassPropertyName("button");
	public static final String PROPERTY_SELECT_STYLE_CLASS =
		HTMLWidgetUtilities.getStyleClassPropertyName("dropdown");
	public static final String PROPERTY_OPTION_STYLE_CLASS =
		HTMLWidgetUtilities.getStyleClassPropertyName("option");

	/**
	 * initSettings reads the extended attribute style keys only when the mapExtendedAttributes
	 * setting is true.
	 */
	public static final String PROPERTY_PRESERVE_COLORS =
		"preserveColors";
	public static final String PROPERTY_MAP_EXTENDED_ATTRIBUTES =
		"mapExtendedAttributes";
	public static final String PROPERTY_BLINK_STYLE =
		"blinkStyle";
	public static final String PROPERTY_REVERSE_VIDEO_STYLE =
		"reverseVideoStyle";
	public static final String PROPERTY_UNDERLINE_STYLE =
		"underlineStyle";
	public static final String PROPERTY_COLUMN_SEPARATOR_STYLE =
		"columnSeparatorStyle";
	/**
	 * Set by initSettings from the preserveColors key, with false when the key is absent.
	 */
	protected boolean mapForegroundColors;
	protected boolean mapExtendedAttributes;
	protected String []foregroundColorStyles;
	protected String blinkStyle;
	protected String underlineStyle;
	protected String reverseVideoStyle;
	protected String columnSeparatorStyle;
	/**
	 * Shown only when showSubmitButton is true and autoSubmit is false; initSettings replaces a
	 * null or empty caption with "Submit" in that case.
	 */
	private String submitButtonCaption = "";
	private boolean showSubmitButton = false;
	/**
	 * While true, each action drop-down gets an onChange handler that submits the form, and the
	 * separate submit button row is not drawn.
	 */
	private boolean autoSubmit = true;
	/**
	 * Passed unchanged to the factory's createDropdown for every action drop-down.
	 */
	private String captionType = "BOTH";
	private final static String MSG_COMPONENT = "runtime";
	/**
	 * drawHTML creates this anew on every call and hands the same instance to the FieldWidget it
	 * builds for protected fields.
	 */
	private HTMLElementFactory htmlElementFactory = null;
	/**
	 * Rebuilt for each subfile element from its actions; every drop-down whose screen value is
	 * blank shares this one list, while non-blank values get their own padded copy.
	 */
	private com.ibm.hats.transform.elements.ComponentElementList listItems;
	/**
	 * Overwritten for each subfile element by getMaximumActionLength; isActionInput compares cell
	 * lengths against it.
	 */
	private int actionFieldLength = 2;
	/**
	 * When true, DBCS characters and words are given doubled column spans in the header layout.
	 */
	private boolean isDBCSSession = false;
	/**
	 * Overwritten from the context attributes at the start of drawHTML.
	 */
	protected int codepage = 31;
	/**
	 * True only for code pages 420, 424 and 803; it switches protected cells to the bidirectional
	 * rendering path.
	 */
	private boolean isBIDI = false;
	/**
	 * Read by the bidirectional paths: dir goes on the TABLE, and dirText with the swapping flags
	 * drives Arabic shaping.
	 */
	protected String dir = null;
	protected String dirText = null;
	protected boolean isSymmetricSwapping;
	protected boolean isNumericSwapping;
	protected String arabicOrientation = null;
	/**
	 * Used as the dir attribute of the bdo element and, on Linux, to choose which direction
	 * override character is prefixed.
	 */
	protected String ScreenOrient = null;
	protected boolean isLinuxRuntime = false;
	
	

	/**
	 * Constructor
	 * @param ce array of ComponentElements
	 */

	public SubfileWidget(com.ibm.hats.transform.elements.ComponentElement[] ce,
		Properties settings)
	{
		// Nothing is rendered here; all work happens in drawHTML.
		super(ce, settings);
	}

	/**
	 * Returns an HTML representation of the data supplied in this
	 * widget's <code>ComponentElement</code> array.
	 * @return an HTML representation of the data supplied in this
	 * widget's <code>ComponentElement</code> array.
	 */

	public StringBuffer drawHTML()
	{
		// With no elements there is nothing to draw, so an empty buffer is returned before the
		// context attributes are touched.
		if ((componentElements == null) || (componentElements.length == 0))
		{
			return new StringBuffer();
		}

		// The code page decides DBCS handling and, below, whether the bidirectional path is taken.
		codepage = this.contextAttributes.getCodePage();
		isDBCSSession = HTMLElementFactory.isDbcsCodePage(codepage);

		htmlElementFactory =
			HTMLElementFactory.newInstance(this.contextAttributes, settings);
		// Only these three code pages enable the bidirectional path; 420 additionally triggers
		// Arabic shaping further down.
		isBIDI =
			(codepage == 420)
				|| (codepage == 424)
				|| (codepage == 803);

		// The form ID is embedded in every generated ms('[enter]', formID) script, both on
		// drop-downs and on the submit button.
		String formID = contextAttributes.getFormID();
		// Each style class comes from the settings when present, otherwise from the static
		// defaults entry under the same key.
		String tableStyleClass =
			CommonScreenFunctions.getSettingProperty_String(
				settings,
				PROPERTY_TABLE_STYLE_CLASS,
				defaults.getProperty(PROPERTY_TABLE_STYLE_CLASS));
		String oddRowStyleClass =
			CommonScreenFunctions.getSettingProperty_String(
				settings,
				PROPERTY_ODD_ROW_STYLE_CLASS,
				defaults.getProperty(PROPERTY_ODD_ROW_STYLE_CLASS));
		String evenRowStyleClass =
			CommonScreenFunctions.getSettingProperty_String(
				settings,
				PROPERTY_EVEN_ROW_STYLE_CLASS,
				defaults.getProperty(PROPERTY_EVEN_ROW_STYLE_CLASS));
		String cellStyleClass =
			CommonScreenFunctions.getSettingProperty_String(
				settings,
				PROPERTY_TABLE_CELL_STYLE_CLASS,
				defaults.getProperty(PROPERTY_TABLE_CELL_STYLE_CLASS));
		String headerRowStyleClass =
			CommonScreenFunctions.getSettingProperty_String(
				settings,
				PROPERTY_HEADER_ROW_STYLE_CLASS,
				defaults.getProperty(PROPERTY_HEADER_ROW_STYLE_CLASS));
		String buttonRowStyleClass =
			CommonScreenFunctions.getSettingProperty_String(
				settings,
				PROPERTY_BUTTON_ROW_STYLE_CLASS,
				defaults.getProperty(PROPERTY_BUTTON_ROW_STYLE_CLASS));
		String buttonStyleClass =
			CommonScreenFunctions.getSettingProperty_String(
				settings,
				PROPERTY_BUTTON_STYLE_CLASS,
				defaults.getProperty(PROPERTY_BUTTON_STYLE_CLASS));

		// Every TABLE drawn for every subfile element is appended to this one buffer.
		StringBuffer html = new StringBuffer(256);

		// Add in defaults for any missing style class attributes
		if (settings.get(PROPERTY_SELECT_STYLE_CLASS) == null)
		{
			// This writes into the settings object the widget was given, so the filled-in default
			// also persists for the caller and for the factory and FieldWidget that share these
			// settings.
			settings.put(
				PROPERTY_SELECT_STYLE_CLASS,
				defaults.get(PROPERTY_SELECT_STYLE_CLASS));
		}
		if (settings.get(PROPERTY_OPTION_STYLE_CLASS) == null)
		{
			settings.put(
				PROPERTY_OPTION_STYLE_CLASS,
				defaults.get(PROPERTY_OPTION_STYLE_CLASS));
		}

		// Handle CSS element to style class mappings and style overrides
		htmlElementFactory.setCSSMapping(
			HTMLWidgetUtilities.processCSSOverrides(settings));
		// The raw "style" setting becomes the factory's style override for the elements it
		// creates.
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));

		// Must run before the element loop, which reads captionType, autoSubmit, showSubmitButton
		// and submitButtonCaption.
		initSettings();

// Check for DBCS session
		IDBCSSettings dbcsSettings = this.contextAttributes.getDBCSSettings();

// Loop through the ComponentElement(s) for this widget

		for (int element_cntr = 0;
			(element_cntr < componentElements.length)
				&& (componentElements[element_cntr].getType()
					== ComponentElement.SUBFILE);
			element_cntr++)
		{
			// The cast is guarded by the loop condition: the loop stops at the first element whose
			// type is not SUBFILE, so subfile elements after such an element are not drawn.
			SubfileComponentElement sce =
				(SubfileComponentElement) componentElements[element_cntr];
			String tableComponent = sce.getTableComponent();
			boolean endMarkerNeedRendered = sce.isEndMarkerNeedRendered();
			String endMarkerCaption = sce.getEndMarkerCaption();
			// Stored in the field so that isActionInput sees the limit for the element being
			// drawn.
			actionFieldLength = sce.getMaximumActionLength();

// If no rows or no columns then return

			if ((sce.getActions() == null) || (sce.getCells() == null))
			{
				// Missing actions or cells end the whole call: tables for earlier elements are
				// kept, and later elements are skipped.
				return html;
			}

			// Built before any row so that the drop-downs in this table can share the list.
			listItems = createListItems(sce);
			HTMLElement htmlElement =
				htmlElementFactory.createGenericElement("TABLE");
			if (isBIDI)
			{
				htmlElement.setAttribute("dir", dir);
			}
			htmlElement.setClassName(tableStyleClass);
			// Only the start tag is written here; the matching end tag is written after the rows,
			// end marker and button row.
			htmlElement.render(html);

			int rows = sce.getRowCount();
			int cols = sce.getColumnCount();

			// For a field table, the column count is the width of the first row after the header
			// rows (cell rows are addressed from 1).
			int headerRows = sce.getHeaderRows();
			if (tableComponent
				.equalsIgnoreCase(
					"com.ibm.hats.transform.components.FieldTableComponent"))
			{
				// find out max number of columns
				cols = sce.getCellRow(headerRows + 1).length;

			}
			// Screen row width, used as a modulus to turn a linear start position into a column.
			// For example, with 80 columns, start position 85 is column 5.
			int rowColumns = sce.getRowColumns();
			
			if (tableComponent.equalsIgnoreCase("none"))
			{
				// This setting is placed in the shared settings before the FieldWidget below is
				// created with those same settings.
				settings.put("alignment","CHAR_BY_CHAR");
			}
			
			// Draws protected fields for the non-BIDI path, using the same factory and settings as
			// this widget.
			FieldWidget fwidget =
				new FieldWidget(componentElements, settings);
			fwidget.setHtmlElementFactory(htmlElementFactory);

			// Screen columns where action fields begin; they are matched against cell columns to
			// find action inputs and header cells that span them.
			int actionFieldStartCols[] = sce.getActionFieldStartCols();
			int numberOfRowsPerRecord[] = sce.getNumberOfRowsPerRecord();

			boolean[] inputFieldPosArray = sce.getInputFieldPosArray();

			// Record striping state: the style toggles after the number of rows given for the
			// current record in numberOfRowsPerRecord.
			int currentRecord = 0;
			int rowsInCurrentRecord = 0;
			int currentRow = 0;
			
			String oddEven = oddRowStyleClass; // 1st row is odd row

			// With no per-record counts, each row is its own record, so rows alternate odd and
			// even.
			if (numberOfRowsPerRecord.length > 0)
			{
				rowsInCurrentRecord = numberOfRowsPerRecord[currentRecord];
			}
			else
			{
				rowsInCurrentRecord = 1;
			}

			// Start looping through and rendering the SubfileCellElements

			for (int row = 0; row < rows; row++)
			{
				HTMLElement htmlRow =
					htmlElementFactory.createGenericElement("TR");
				// A visual table ignores headerRows and records: row 0 is the header, odd indexes
				// get the odd class and even indexes the even class.
				if (tableComponent
					.equalsIgnoreCase(
						"com.ibm.hats.transform.components.VisualTableComponent"))
				{
					if (row==0)
						{
							htmlRow.setClassName(headerRowStyleClass);
						} else
					if (row % 2 == 1)
					{

						htmlRow.setClassName(oddRowStyleClass);
					}
					else
					{
						htmlRow.setClassName(evenRowStyleClass);
					}
				}
				else
				{
					// Trace with headerRows 1 and row counts {2,1}: row 0 is the header, rows 1
					// and 2 are odd, and row 3 is even. After the last count is used,
					// rowsInCurrentRecord keeps its final value.
					if (row < headerRows)
					{
						htmlRow.setClassName(headerRowStyleClass);
					}
					else
					{

						htmlRow.setClassName(oddEven);

						currentRow++;

						if (currentRow >= rowsInCurrentRecord)
						{
							if (currentRow >= rowsInCurrentRecord)
							{
								if (oddEven.equals(oddRowStyleClass))
								{
									oddEven = evenRowStyleClass;
								}
								else
								{
									oddEven = oddRowStyleClass;
								}

								currentRecord++;
								currentRow = 0;

								if (numberOfRowsPerRecord.length
									> currentRecord)
								{
									rowsInCurrentRecord =
										numberOfRowsPerRecord[currentRecord];
								}
							}
						}
					}
				}

				// Only the TR start tag is written; each branch below closes it after its cells.
				htmlRow.render(html);

// Handle header rows differently

				if ((row < headerRows)
					&& !(tableComponent
						.equalsIgnoreCase(
							"com.ibm.hats.transform.components.VisualTableComponent")))

				{
					// Plain layout: header text is split into cells whose colspans follow the
					// screen column widths.
					if (tableComponent.equalsIgnoreCase("none"))
					{
						// lay out the header text in screen columns
						for (int col = 0; col < cols; col++)
						{
							String pendingText = "";
							SubfileCellComponentElement sCell =
								(SubfileCellComponentElement) sce.getCell(
									row + 1,
									col + 1);
							// An editable header cell becomes a text input in a cell spanning the
							// field length.
							if (!sCell.isProtected())
							{
								html.append(
									new StringBuffer().append(
										"<td colspan=").append(
										sCell.getLength()).append(
										" align=left>").toString());
								htmlElementFactory
									.createTextInput(
										createTextInput(sCell, false))
									.render(html);
							}
							else if (sCell.getLength() != 0)
							{
								// Column of this header text within its screen row.
								int rowPos = sCell.getStartPos() % rowColumns;
								// does this header cell span the start of an action field?
								boolean coversActionField = false;
								// Marks a header cell whose column range touches the start of any
								// action field. For example, rowPos 2 and length 5 covers action
								// column 4, because 2 <= 4 and 7 >= 4.
								for (int i = 0;
									i < actionFieldStartCols.length;
									i++)
								{
									int actionCol = actionFieldStartCols[i];
									coversActionField |=
										rowPos <= actionCol
											&& rowPos + sCell.getLength() >= actionCol;
								}
								// In a DBCS session the width is the length of the doubled string,
								// so double-width characters count as two columns.
								int textWidth;
								if (dbcsSettings != null)
								{
									textWidth =
										isDBCSSession
											? dbcsSettings
												.getDBCSDoubledString(
													sCell.getField().getText())
												.length()
											: sCell.getField().getText().length();
								}
								else
								{
									textWidth = sCell.getField().getText().length();
								}
								// Hidden header text produces an empty cell of the same width, so
								// the columns still line up.
								if (sCell.isHidden())
								{
									html.append(
										new StringBuffer().append(
											"<td colspan=").append(
											textWidth).append(
											" align=left>").toString());
								}
								else if (!coversActionField
									&& isInputFieldPosition(
										sCell,
										rowColumns,
										inputFieldPosArray))
								{
									html.append(
										new StringBuffer().append(
											"<td colspan=").append(
											textWidth).append(
											" align=left>").append(
											HTMLWidgetUtilities.htmlEscape(
												sCell.getField().getText()))
											.toString());
								}
								else
								{
									// Otherwise each character gets its own cell, except that
									// words in a header spanning an action field are kept whole.
									for (int i = 0;
										i < sCell.getText().length();
										i++)
									{
										String extraAttributes = "";
										char ch = sCell.getText().charAt(i);
										// pendingText stays empty throughout, so each non-space
										// character found after a space starts a new word cell.
										if (coversActionField
											&& ch != ' '
											&& pendingText.equals(""))
										{
											// keep a whole word of an action field heading in one cell
											int wordEnd =
												sCell.getText().indexOf(" ", i) - 1;
											// With no later space, the word runs to the end of the
											// text. For "Opt" at i=0, wordEnd is 2 and the word is
											// "Opt".
											if (wordEnd < 0)
											{
												wordEnd = sCell.getText().length() - 1;
											}
											String word =
												sCell.getText().substring(i, wordEnd + 1);
											String displayWord = word;
											if (dbcsSettings != null)
											{
												displayWord =
													dbcsSettings.getDBCSDoubledString(
														displayWord);
											}
											html.append(
												new StringBuffer().append(
													"<td colspan=").append(
													isDBCSSession
														? displayWord.length()
														: word.length()).append(
													extraAttributes).append(
													">").append(
													HTMLWidgetUtilities.htmlEscape(word)).toString());
											// Jumps to the last character of the word; the loop
											// increment then moves past it.
											i = wordEnd;
											pendingText = "";
										}
										else
										{
											// Each single character spans two columns only when
											// both the session and the character are DBCS;
											// otherwise it spans one. A space is written as
											// &nbsp;.
											boolean isDBCSChar = false;
											if (dbcsSettings != null)
											{
												isDBCSChar = dbcsSettings.isDBCSChar(ch);
											}
											html.append(
												new StringBuffer().append(
													"<td colspan=").append(
													isDBCSSession && isDBCSChar ? 2 : 1)
													.append(">").toString())
												.append(
													ch == ' '
														? "&nbsp;"
														: HTMLWidgetUtilities.htmlEscape(
															String.valueOf(ch)));
										}
									}
								}
							}
						}
					}
					if (tableComponent
						.equalsIgnoreCase(
							"com.ibm.hats.transform.components.FieldTableComponent"))
					{
						// Field table headers: cells of zero length are skipped, and the remaining
						// cells are placed by their own column spans.
						int cellsRendered = 0;
						for (int col = 0; col < cols; col++)
						{
							SubfileCellComponentElement sCell =
								(SubfileCellComponentElement) sce.getCell(
									row + 1,
									col + 1);
							if (sCell.getLength() >= 1)
							{
								if (!sCell.isProtected())
								{
									html.append(
										new StringBuffer().append(
											"<td colspan=").append(
											sCell.getColSpan()).append(
											" align=left>").toString());
									htmlElementFactory
										.createTextInput(
											createTextInput(sCell, false))
										.render(html);
								}
								else
								{
									// The header cell is built directly rather than through the
									// factory, and it is marked nowrap.
									HTMLElement headerCell = new HTMLElement("td");
									headerCell.setAttribute("nowrap", "true");
									// A colspan attribute is written only when the cell spans more
									// than one column.
									if (sCell.getColSpan() > 1)
									{
										headerCell.setAttribute(
											"colspan",
											new StringBuffer().append("").append(
												sCell.getColSpan()).toString());
									}
									if (cellsRendered != 0)
									{
										headerCell.setClassName(cellStyleClass);
									}
									headerCell.render(html);
									// Hidden header text is shown as a single space; other text is
									// HTML-escaped.
									html.append(
										HTMLWidgetUtilities.htmlEscape(
											sCell.isHidden()
												? " "
												: sCell.getText()));
								}
							}
						}
					}
					// Closes the TR opened for this header row.
					htmlRow.renderEndTag(html);
				}

				else
				{
					// render a column that contains various action fields
					boolean showActionInputField = true;
					// An action input column is kept only when there are at least two columns and
					// none after the first is protected. A protected first column forces it back
					// on; for example, with three columns where the second and first are both
					// protected, the result is true.
					if (cols < 2)
					{
						showActionInputField = false;
					}
					else
					{
						for (int col = 1; col < cols; col++)
						{
							if (sce.getCell(row + 1, col + 1).isProtected())
							{
								showActionInputField = false;
							}
						}
						// if the 1st column is protected, we have to show action input field
						if (!showActionInputField && sce.getCell(row + 1, 1).isProtected())
						{
							showActionInputField = true;
						}
					}

					// Counts cells that are editable and not hidden; isActionInput treats a row
					// with exactly one such cell specially.
					int nonProtectedCells = 0;
					for (int col = 0; col < cols; col++)
					{
						SubfileCellComponentElement temp;
						temp =
							(SubfileCellComponentElement) sce.getCell(
								row + 1,
								col + 1);
						if (!temp.isProtected() && !temp.isHidden()) nonProtectedCells ++;
					}
					for (int col = 0; col < cols; col++)
					{
						HTMLElement cell;
						// In this branch, row 0 gets TH header cells whenever headerRows is
						// positive, which happens for the visual table.
						if (row == 0 && headerRows > 0)
						{
							cell = htmlElementFactory.createGenericElement("TH");
							cell.setClassName(headerRowStyleClass);
						}
						else
						{
							cell = htmlElementFactory.createGenericElement("TD");
							cell.setClassName(cellStyleClass);
						}
						SubfileCellComponentElement sCell =
							(SubfileCellComponentElement) sce
								.getCell(row + 1, col + 1);
						// The plain layout writes its own td strings with colspans, so it skips
						// the wrapper element and its end tag.
						if (!tableComponent.equalsIgnoreCase("none"))
						{
							if (tableComponent
								.equalsIgnoreCase(
									"com.ibm.hats.transform.components.FieldTableComponent"))
							{
								if (sCell.getLength() == 0)
								{
									// Zero-length cells are skipped before any tag is opened, so
									// nothing needs closing for them.
									continue;
								} // This will ignore all the cell's whose length is zero
								cell.setAttribute(
									"colSpan",
									String.valueOf(sCell.getColSpan()));

							}
							cell.render(html);
						}

						// Passed to FieldWidget.drawField as the tag that wraps a protected field;
						// a field table uses "a".
						String tagText = "td"; // default variable 

						if (tableComponent
							.equalsIgnoreCase(
								"com.ibm.hats.transform.components.FieldTableComponent"))
						{
							tagText = "a";
						}

						if (!sCell.isProtected())
						{
							boolean actionField = false;
							boolean visual =
								tableComponent
									.equalsIgnoreCase(
										"com.ibm.hats.transform.components.VisualTableComponent");
							// this loop is for computing action input field
							for (int i = 0;
								i < actionFieldStartCols.length;
								i++)
							{
								// A cell is an action field when its column within the screen row
								// equals one of the action start columns.
								if (actionFieldStartCols[i]
									== sCell.getStartPos() % rowColumns)
								{
									actionField = true;
									break;
								}
							}
							if (tableComponent.equalsIgnoreCase("none"))
							{
								html.append(
									new StringBuffer().append(
										"<td" + " colspan=").append(
										sCell.getLength()).append(
											"").append(
											">").toString());

							}
							// Hidden editable cells still become inputs, created with the hidden
							// flag set.
							if (sCell.isHidden())
							{
								// for password fields, we need to have it rendered as an input field
								htmlElementFactory
									.createTextInput(
										createTextInput(sCell, true))
									.render(html);
							}
							else
							{ // action input fields are rendered as drop downs
								// Outside a visual table, any action field becomes a drop-down. In
								// a visual table, isActionInput must also agree.
								if (!visual && actionField
									|| visual && isActionInput(sce, sCell, col, showActionInputField, nonProtectedCells) && actionField)
								{

									InputComponentElement inputFieldCE =
										(InputComponentElement) createTextInput(sCell, false);

									HTMLElement drop = new HTMLElement();

									// A blank screen value uses the shared unselected list. A
									// non-blank value gets a padded copy with a default selection,
									// and its length is passed on to the drop-down.
									String initialScreenVal =
										sCell.getText().trim();
									if (initialScreenVal.equals(""))
									{
										drop =
											htmlElementFactory
												.createDropdown(
											new SelectionComponentElement(
												inputFieldCE,
												listItems),
											captionType);
									}
									else
									{
										com.ibm.hats.transform.elements.ComponentElementList listCopy =
											createDefaultSelectedListItems(
												sce,
												initialScreenVal);
										drop =
											htmlElementFactory
												.createDropdown(
											new SelectionComponentElement(
												inputFieldCE, listCopy),
												captionType,
												initialScreenVal.length());

									}

									// The submit script is appended after any existing onChange
									// handler, and it is skipped while isKeySent is true.
									if (autoSubmit)
									{
										String oldEvent =
											drop.getAttribute("onChange");
										// If keyboard is simulated, then we do not want an immediate "enter", we just want to use the entered key .
										drop
											.setAttribute(
												"onChange",
												oldEvent
													+ "; if(!isKeySent){ms('[enter]','"
													+ formID + "');}");
									}

									// The drop-down needs both its start and end tags, because its
									// options live between them.
									drop.render(html);
									drop.renderEndTag(html);

								}
								else
								{
									// Editable cells that are not action fields become plain text
									// inputs.
									htmlElementFactory
										.createTextInput(
											createTextInput(sCell, false))
										.render(html);
								}
							}
						} // cell is protected
						else
						{
							// it is okay to escape the characters much late time,
							// use this element for rendering in BIDI case.
							if (isBIDI == false)
							{
								// Cells without a field keep literal <br/> breaks and escape
								// everything else.
								if (sCell.getField() == null)
									html.append(
										htmlEscapeForSubfile(sCell.getText()));
								else
								{

									// In a plain layout, a protected field over an input
									// field position gets its own left aligned cell
									if ((tableComponent
										.equalsIgnoreCase("none"))
										&& (isInputFieldPosition(
											sCell,
											rowColumns,
											inputFieldPosArray)))
									{
										tagText = "a";
										html.append(
											new StringBuffer().append(
												"<td colspan=").append(
												sCell.getField().getLength())
												.append(
												" align=left>").toString());
									}

									// Output for cells that have a field is delegated to
									// FieldWidget.
									fwidget.drawField(
										sCell.getField(),
										html,
										tagText);

								}
							}
							else
							{
								// Bidirectional path: the text may be shaped, reversed and then
								// wrapped in a direction override before it is escaped.
								HTMLElement fix = null;
								String textToRender = sCell.getText();
								/*
								 * Text Arabic Shaping is happening here
								 */

								if (textToRender != null
									&& this.codepage == 420)
								{

									// Arabic shaping applies only on code page 420. The swap flags
									// take effect only when dirText is "rtl".
									textToRender =
										HTMLElementBIDIFactory
											.ArabicDataExchange(
											textToRender,
											"ltr".equals(dirText),
											arabicOrientation,
											"rtl".equals(dirText)
												&& !isSymmetricSwapping,
											"rtl".equals(dirText)
												&& isNumericSwapping,
											settings
												.containsKey("dirText"),
											this.contextAttributes);

								}

								fix = new HTMLElement("bdo");

								if (isBIDI
									&& settings.containsKey("dirText"))
								{
									// When a dirText setting exists, the characters are reversed.
									// For example, "abc" becomes "cba".
									textToRender =
										new StringBuffer(textToRender)
											.reverse()
											.toString();
								}

								// On Linux, a direction override character (U+202E for rtl, U+202D
								// otherwise) is prefixed instead of using a bdo element.
								if (isBIDI && isLinuxRuntime)
								{
									if (ScreenOrient.equals("rtl"))
										textToRender =
											new String(
												new StringBuffer()
													.append(
														/*
														 * Right-to-left override
														 * control character
														 */
														'\u202e')
													.append(
														textToRender)
													.toString());
									else
										textToRender =
											new String(
												new StringBuffer()
													.append(
														/*
														 * Left-to-right override
														 * control character
														 */
														'\u202d')
													.append(
														textToRender)
													.toString());
								}
								else
									if (isBIDI)
									{
										// Elsewhere, the text is wrapped in a bdo element whose
										// dir is the screen orientation.
										fix.setAttribute(
											"dir",
											this.ScreenOrient);
										fix.render(html);
									}

								html.append(
									HTMLWidgetUtilities.htmlEscape(textToRender));

								// The bdo is closed only on the path that opened it.
								if (isBIDI && !isLinuxRuntime)
								{
									fix.renderEndTag(html);
								}
							}
						}
						// Closes the wrapper cell rendered before the content; the plain layout
						// opened none.
						if (!tableComponent.equalsIgnoreCase("none"))
						{
							cell.renderEndTag(html);
						}
					} // end of columns loop

					// Each data row ends with a newline, so the generated HTML has one row per
					// line.
					htmlRow.renderEndTag(html);
					html.append("\n");

				} // end if/else to specify if is header rows	

			} // end of rows loop

			//render the final marker.

			if (endMarkerNeedRendered)
			{
				// The end marker spans all columns: the element's column count, or the full screen
				// row width in the plain layout. Its caption is right-aligned.
				int columnRender = sce.getColumnCount();
				if (tableComponent.equalsIgnoreCase("none"))
				{
					columnRender = rowColumns;
				}
				HTMLElement htmlRow =
					htmlElementFactory.createGenericElement("TR");
				htmlRow.render(html);
				HTMLElement htmlCell =
					htmlElementFactory.createGenericElement("TD");

				htmlCell.setAttribute(
					"colspan",
					new StringBuffer().append("").append(
						columnRender).toString());
				htmlCell.setAttribute("align", "right");
				htmlCell.setClassName(cellStyleClass);
				htmlCell.render(html);
				if (!isBIDI)
				{
					html.append(endMarkerCaption);
				}
				else
				{
					html.append(endMarkerCaption);
				}

				htmlCell.renderEndTag(html);
				htmlRow.renderEndTag(html);
			}

			// The button row is drawn only when the button is requested and auto-submit is off,
			// because auto-submit already submits on each selection.
			if (showSubmitButton && !autoSubmit)
			{
				// Create a new htmlRow
				HTMLElement htmlRow =
					htmlElementFactory.createGenericElement("TR");
				htmlRow.setClassName(buttonRowStyleClass);
				htmlRow.render(html);

				//Create a new htmlCell
				HTMLElement htmlCell =
					htmlElementFactory.createGenericElement("TD");
				htmlCell.setAttribute(
					"colspan",
					new StringBuffer().append("").append(
						sce.getColumnCount()).toString());
				htmlCell.render(html);

				//Submit button InputElement
				InputElement inputElement = new InputElement();
				inputElement.setClassName(buttonStyleClass);
				inputElement.setType("BUTTON");
				inputElement.setValue(submitButtonCaption);
				// Clicking the button sends the enter key for this form through the same ms
				// function that the drop-downs use.
				inputElement
					.setOnClick(
						new StringBuffer().append("ms('[enter]','").append(
							formID).append("');").toString());
				inputElement.render(html);

				//Close off the last two HTML elements
				htmlCell.renderEndTag(html);
				htmlRow.renderEndTag(html);

			} // end of the if(showSubmitButton) check

			// Closes the TABLE opened for this subfile element.
			htmlElement.renderEndTag(html);
			html.append("\n");


		} //end of component elements loop

		// Holds every table drawn; it is empty when no element passed the checks.
		return html;

	}

	/** createTextInput() adds the styling info to all the input fields
	 *  that have been drawn.
	 * 
	 * @param scce: a <code>SubfileCellComponentElement</code>
	 * @param isHidden 
	 * 
	 * @return a <code>FieldComponentElement</code>
	 */

	private FieldComponentElement createTextInput(
		SubfileCellComponentElement scce,
		boolean isHidden)
	{

		// Builds an input element from the cell's text, start position and length. The hidden flag
		// is given to the constructor and also set afterwards. Used for editable header cells,
		// hidden inputs and as the base of action drop-downs.
		FieldComponentElement inputFieldCE =
			new InputComponentElement(
				scce.getText(),
				scce.getStartPos(),
				scce.getLength(),
				isHidden);
		((InputComponentElement) inputFieldCE).setHidden(isHidden);

		return inputFieldCE;
	}

	/** Determine if an editable cell is rendered as an action drop down.
	 *  If false, then a plain text input is rendered.
	 *
	 */
	private boolean isActionInput(
		SubfileComponentElement sce,
		SubfileCellComponentElement sCell,
		int col,
		boolean showActionInputField,
		int nonProtectedCells)
	{
		
		// A row with exactly one visible editable cell, and no action input column, treats that
		// cell as the action field.
		if (nonProtectedCells == 1 && !showActionInputField)
		{
			// a single editable cell in the row is treated as the action field
			return true;
		}
		
		// Otherwise the cell must fit the maximum action length and also meet one of the other
		// conditions. For example, with actionFieldLength 2, a length-2 cell in column 1 with
		// showActionInputField true and the flag off gets false and becomes a text input, while
		// the same cell in column 0 gets true.
		if (sCell.getLength() <= actionFieldLength)
		{
			if (sCell.getLength() > 2 || sce.isApplyHATSv4Algorithm() || col<=0 || !showActionInputField)
			{
				return true;
				
			}
		}
		
		return false;
	}


	/**
	 * Initialize any properties from the settings Properties.  
	 */

	private void initSettings()
	{

		// Properties absent from the settings fall back to the literal values given here, not to
		// the static defaults table.
		captionType =
			CommonScreenFunctions.getSettingProperty_String(
				settings,
				SubfileWidget.PROPERTY_CAPTION_TYPE,
				"BOTH");

		submitButtonCaption =
			CommonScreenFunctions.getSettingProperty_String(
				settings,
				SubfileWidget.PROPERTY_SUBMIT_BUTTON_CAPTION,
				null);
		showSubmitButton =
			CommonScreenFunctions.getSettingProperty_boolean(
				settings,
				SubfileWidget.PROPERTY_SHOW_SUBMIT_BUTTON,
				false);
		autoSubmit =
			CommonScreenFunctions.getSettingProperty_boolean(
				settings,
				SubfileWidget.PROPERTY_AUTOSUBMIT,
				 true);
		mapForegroundColors =
			CommonScreenFunctions.getSettingProperty_boolean(
				settings,
				SubfileWidget.PROPERTY_PRESERVE_COLORS,
				false);

		mapExtendedAttributes =
			CommonScreenFunctions.getSettingProperty_boolean(
				settings,
				SubfileWidget.PROPERTY_MAP_EXTENDED_ATTRIBUTES,
				false);
		// Properties.getProperty returns null for an absent key, so each style left out of the
		// settings stays null.
		if (mapExtendedAttributes)
		{
			blinkStyle =
				settings.getProperty(SubfileWidget.PROPERTY_BLINK_STYLE);
			reverseVideoStyle =
				settings.getProperty(
					SubfileWidget.PROPERTY_REVERSE_VIDEO_STYLE);
			underlineStyle =
				settings.getProperty(
					SubfileWidget.PROPERTY_UNDERLINE_STYLE);
			columnSeparatorStyle =
				settings.getProperty(
					SubfileWidget.PROPERTY_COLUMN_SEPARATOR_STYLE);
		}
		// If submit button enabled and nothing specified in caption then it should show the Submit caption.
		// If submit button enabled and something specified in caption - even empty space then it should show
		// the caption provided.
		if (showSubmitButton
			&& (submitButtonCaption == null || submitButtonCaption.equals("")))
		{
			submitButtonCaption = "Submit";
		}

	}

	/** Set the default selection for an action field. Used when 
	 *  attention keys aren't provided
	 *  @param listItems a ComponentElementList of selections
	 *  @param defaultValue a String input value
	 */

	private void setDefaultSelection(
		com.ibm.hats.transform.elements.ComponentElementList listItems,
		String defaultValue)
	{
		// search the ListItems, if an action corresponding to the default
		// value is found, set it's default attribute to true

		int listSize = listItems.getElementCount();
		// Every item is set explicitly, so items from earlier calls lose any stale default.
		// Matching compares trimmed strings, so the padding added by
		// createDefaultSelectedListItems does not affect it.
		for (int i = 0; i < listSize; i++)
		{
			ListItemComponentElement temp =
				(ListItemComponentElement) listItems.getElement(i);
			// disregard leading and trailing spaces (be nice!)
			temp.setIsDefault(
				defaultValue.trim().equals(temp.getItem().trim()));
		}
	}

	/** Operates on a copy of the listItems, rather than the listItems themselves
	 *  since each input element will have to keep its own copy so it knows what
	 *  the default selection in the drop down list is.
	 *
	 * @param sce the SubfileComponentElement
	 * @param initialValue the String initial input value
	 *
	 */

	private com.ibm.hats.transform.elements.ComponentElementList createDefaultSelectedListItems(
		SubfileComponentElement sce,
		String initialValue)
	{
		// A fresh list per call, so each input keeps its own default selection without changing
		// the shared listItems.
		com.ibm.hats.transform.elements.ComponentElementList returnedListItems =
			new com.ibm.hats.transform.elements.ComponentElementList();
		SubfileActionComponentElement actionElements[] = sce.getActions();

		// pad the list items based on the length of the initial input value
		int length = initialValue.length();
		// Appends one space for each j from the action length up to the value length, inclusive.
		// For example, action "1" with value "1" becomes "1 ", and action "10" with value "1" is
		// left unpadded.
		for (int i = 0; i < actionElements.length; i++)
		{
			// get the original selection, i.e. "a", and pad it with spaces
			// up to the initial input value's length.
			StringBuffer item =
				new StringBuffer(actionElements[i].getActionString());
			int actionLength = actionElements[i].getActionString().length();
			for (int j = actionLength; j <= length; j++)
			{
				item.append(" ");
			}
			returnedListItems
				.addElement(
					new ListItemComponentElement(
						item.toString(),
						actionElements[i].getCaption(),
						actionElements[i].getFullCaption()));
		}
		// The value is matched against the padded items after trimming, which marks the action
		// whose string equals the screen value.
		setDefaultSelection(returnedListItems, initialValue);
		return returnedListItems;
	}

	/** Create the array of component elements that corresponds to the subfile
	 *  selections.
	 *
	 *  @param sce SubfileComponentElement to read a bank of selection values from 
	 *  @return listItems a ComponentElementList with a complete set of options 
	 */

	private com.ibm.hats.transform.elements.ComponentElementList createListItems(SubfileComponentElement sce)
	{
		com.ibm.hats.transform.elements.ComponentElementList listItems =
			new com.ibm.hats.transform.elements.ComponentElementList();
		SubfileActionComponentElement actionElements[] = sce.getActions();
		// One list item per action, in action order, carrying its action string and both captions,
		// with no default set.
		for (int i = 0; i < actionElements.length; i++)
		{
			ListItemComponentElement newLIE;
			newLIE =
				new ListItemComponentElement(
					actionElements[i].getActionString(),
					actionElements[i].getCaption(),
					actionElements[i].getFullCaption());
			listItems.addElement(newLIE);
		}
		return listItems;
	}

	/**
	 * Escapes the text while keeping each "<br/>" as a real break. The search uses a lowercased
	 * copy, so "<BR/>" also matches and is written back in lowercase. For example, "A<BR/>B"
	 * becomes "A", then "<br/>", then "B".
	 */
	private static String htmlEscapeForSubfile(String in)
	{

		StringBuffer out = new StringBuffer();
		int counter = 0;
		int index = in.toLowerCase().indexOf("<br/>", counter);

		while (index != -1)
		{
			HTMLWidgetUtilities.htmlEscape(
				in.substring(counter, in.toLowerCase().indexOf("<br/>", counter)),
				out);
			out.append("<br/>");
			// Skips the five characters of "<br/>" before looking for the next occurrence.
			counter = in.toLowerCase().indexOf("<br/>", counter) + 5;
			index = in.toLowerCase().indexOf("<br/>", counter);
		}

		// The text after the last break, or the whole string when there is none, is escaped last.
		HTMLWidgetUtilities.htmlEscape(in.substring(counter), out);
		return out.toString();
	}

	/**
	 * Sets parent as the parent of every custom property in the list whose name appears in
	 * children; properties not named there are left untouched.
	 */
	private static void setParent(Vector customProperties, String parent, String[] children){
		
		Vector childVector = new Vector();
		
		for (int i=0; i < children.length; i++)
		{
			childVector.add(children[i]);
		}
			
		
		Enumeration properties = customProperties.elements();
		while(properties.hasMoreElements())
		{
			HCustomProperty cp = (HCustomProperty) properties.nextElement();
			if (childVector.contains(cp.getName()))
			{
				cp.setParent(parent);
			}
		}
	}
	
	/**
	 * Fallback values shared by all instances. The static block below assigns it after this null
	 * initializer, so it is filled once the class is loaded.
	 */
	public static Properties defaults = null;
	
	/**
		* Return the number of property pages to create for the 
		*  SessionBean that this widget applies to.
		*  This method is called from HWidgetGenerator to determine the number
		*  of property pages to create in the property sheet. 
		*  Each page is treated like a tab (page 0 is first, page 1 is second, etc).
		*/
	public int getPropertyPageCount()
	{
		// All custom properties are on a single page.
		return 1;
	}

	/**
		* This method returns the properties to display on a page described by 
		* <code>pageIndex</code>.
		* This method is called from the HWidgetGenerator to obtain the
		* properties to populate the property pages for this session bean.
		* This method will be called for zero (0) page to getPropertyPageCount()-1.
		*
		* The Vector contains HCustomProperty objects for each property
		* on this page.
		*
		* @return Vector of HCustomProperty objects
		*/
	public Vector getCustomProperties(
		int pageIndex,
		Properties settings,
		ResourceBundle rb)
	{
		// The same list is built for any pageIndex. Labels come from the resource bundle, so a
		// missing key makes ResourceBundle.getString throw MissingResourceException.
		Vector v = new Vector();

		// Caption type property
		HCustomProperty cp =
			new HCustomProperty(
				PROPERTY_CAPTION_TYPE,
				4,
				rb.getString("CAPTION_TYPE"),
				true,
				new String[] {
					rb.getString("CAPTION_SHOW_LEADING_TOKEN"),
					rb.getString("CAPTION_SHOW_DESCRIPTION"),
					rb.getString("CAPTION_SHOW_BOTH") },
				new String[] { "TOKEN", "DESCRIPTION", "BOTH" },
				"BOTH",
				null,
				"com.ibm.hats.doc.hats1133" );
		v.add(cp);
		
		// separator
		cp = HCustomProperty.new_Separator();
		v.add(cp);
				
		// AutoSubmit
		cp =
			new HCustomProperty(
				PROPERTY_AUTOSUBMIT,
				14,
				rb.getString("AUTO_SUBMIT_ON_SELECT"),
				true,
				null,
				null,
				"true",
				null,
				"com.ibm.hats.doc.hats2780");
		v.add(cp);
		
		// Submit button show property
		cp =
			HCustomProperty.new_Boolean(
				PROPERTY_SHOW_SUBMIT_BUTTON,
				rb.getString("SHOW_SUBMIT_BUTTON"),
				false,
				null,
				"com.ibm.hats.doc.hats1131");
		// The show-submit option is nested under auto-submit, and the caption option below is
		// nested under show-submit.
		cp.setParent(PROPERTY_AUTOSUBMIT);
		v.add(cp);
		
		// Submit button text
		String buttonTypes[] =
		    {
			rb.getString("SUBMIT_BUTTON"),
			rb.getString("GO_BUTTON")};
		cp =
			HCustomProperty.new_String(
				PROPERTY_SUBMIT_BUTTON_CAPTION,
				rb.getString("SUBMIT_BUTTON_CAPTION"),
				false,
				buttonTypes,
				rb.getString("SUBMIT_BUTTON"),
				null,
				"com.ibm.hats.doc.hats1132" );
		cp.setParent(PROPERTY_SHOW_SUBMIT_BUTTON);
		v.add(cp);
		
		// Button style class
		cp =
			HCustomProperty.new_Style(
				PROPERTY_BUTTON_STYLE_CLASS,
				rb.getString("BUTTON_STYLE_CLASS"),
				false,
				defaults.getProperty(PROPERTY_BUTTON_STYLE_CLASS),
				null,
				"com.ibm.hats.doc.hats1397");
		v.add(cp);
		
		// Button row style class
		cp =
			HCustomProperty.new_Style(
				PROPERTY_BUTTON_ROW_STYLE_CLASS,
				rb.getString("BUTTON_ROW_STYLE_CLASS"),
				false,
				defaults.getProperty(PROPERTY_BUTTON_ROW_STYLE_CLASS),
				null,
				"com.ibm.hats.doc.hats1396");
		v.add(cp);
		// Nests both button style classes under the show-submit option after they have been added
		// to the list.
		setParent(v,PROPERTY_SHOW_SUBMIT_BUTTON,
					new String[] {PROPERTY_BUTTON_STYLE_CLASS,PROPERTY_BUTTON_ROW_STYLE_CLASS});
		
		// separator
		cp = HCustomProperty.new_Separator();
		v.add(cp);
		
		// Underlines removal property
		cp =
			HCustomProperty.new_Boolean(
				"stripUnderlinesOnInputs",
				rb.getString("STRIP_UNDERLINES_ON_INPUT"),
				false,
				null,
				"com.ibm.hats.doc.hats2798");
		v.add(cp);
		
		// Trim spaces
		cp =
			HCustomProperty.new_Boolean(
				"trimSpacesOnInputs",
				rb.getString("TRIM_SPACES_ON_INPUT"),
				false,
				null,
				"com.ibm.hats.doc.hats2801");
		v.add(cp);
		
		
		// separator
		cp = HCustomProperty.new_Separator();
		v.add(cp);
		
		
        //  dropDownHtmlStyleClass
		cp =
			HCustomProperty.new_StyleClass(
				PROPERTY_SELECT_STYLE_CLASS,
				rb.getString("DROP_DOWN_STYLE_CLASS"),
				false,
				defaults.getProperty(PROPERTY_SELECT_STYLE_CLASS),
				null,
				"com.ibm.hats.doc.hats1356");
		v.add(cp);

		
		//  listOptionHtmlStyle
		cp =
			HCustomProperty.new_StyleClass(
				PROPERTY_OPTION_STYLE_CLASS,
				rb.getString("LIST_OPTION_STYLE_CLASS"),
				false,
				defaults.getProperty(PROPERTY_OPTION_STYLE_CLASS),
				null,
				"com.ibm.hats.doc.hats1357");
		v.add(cp);
		
		
        //  tableStyleClass
		cp =
			HCustomProperty.new_StyleClass(
				PROPERTY_TABLE_STYLE_CLASS,
				rb.getString("TABLE_STYLE_CLASS"),
				false,
				defaults.getProperty(PROPERTY_TABLE_STYLE_CLASS),
				null,
				"com.ibm.hats.doc.hats1207");
		v.add(cp);
		
		//  tableCellStyleClass
		cp =
			HCustomProperty.new_StyleClass(
				PROPERTY_TABLE_CELL_STYLE_CLASS,
				rb.getString("TABLE_CELL_STYLE_CLASS"),
				false,
				defaults.getProperty(PROPERTY_TABLE_CELL_STYLE_CLASS),
				null,
				"com.ibm.hats.doc.hats1250");
		v.add(cp);
		
		//  tableHeaderRowStyleClass
		cp =
			HCustomProperty.new_StyleClass(
				PROPERTY_HEADER_ROW_STYLE_CLASS,
				rb.getString("TABLE_HEADER_ROW_STYLE_CLASS"),
				false,
				defaults.getProperty(PROPERTY_HEADER_ROW_STYLE_CLASS),
				null,
				"com.ibm.hats.doc.hats1393");
		v.add(cp);
		
		//  tableOddRowStyleClass
		cp =
			HCustomProperty.new_StyleClass(
				PROPERTY_ODD_ROW_STYLE_CLASS,
				rb.getString("TABLE_ODD_ROW_STYLE_CLASS"),
				false,
				defaults.getProperty(PROPERTY_ODD_ROW_STYLE_CLASS),
				null,
				"com.ibm.hats.doc.hats1394");
		v.add(cp);
		
		//  tableEvenRowStyleClass
		cp =
			HCustomProperty.new_StyleClass(
				PROPERTY_EVEN_ROW_STYLE_CLASS,
				rb.getString("TABLE_EVEN_ROW_STYLE_CLASS"),
				false,
				defaults.getProperty(PROPERTY_EVEN_ROW_STYLE_CLASS),
				null,
				"com.ibm.hats.doc.hats1395");
		v.add(cp);
		
			
		//  htmlStyle
		cp =
			HCustomProperty.new_Style(
				"style",
				rb.getString("STYLE"),
				false,
				defaults.getProperty("style"),
				null,
				"com.ibm.hats.doc.hats1209");
		v.add(cp);
				
		return v;

	}
	
	static 
	{
		// Each style-class default comes from HTMLWidgetUtilities.getDefaultElementStyle, using
		// the same element names that built the keys above.
		defaults = new Properties();
		defaults.put(PROPERTY_CAPTION_TYPE, "BOTH");
		defaults.put(PROPERTY_AUTOSUBMIT, "true");
		defaults.put(PROPERTY_SHOW_SUBMIT_BUTTON, "false");
		defaults.put(PROPERTY_SUBMIT_BUTTON_CAPTION, "");
		defaults.put("stripUnderlinesOnInputs", "false");
		defaults.put("trimSpacesOnInputs", "false");
		defaults.put(PROPERTY_TABLE_STYLE_CLASS,HTMLWidgetUtilities.getDefaultElementStyle("table"));
		defaults.put(PROPERTY_HEADER_ROW_STYLE_CLASS,HTMLWidgetUtilities.getDefaultElementStyle("tableHeaderRow"));
		defaults.put(PROPERTY_ODD_ROW_STYLE_CLASS,HTMLWidgetUtilities.getDefaultElementStyle("tableOddRow"));
		defaults.put(PROPERTY_EVEN_ROW_STYLE_CLASS,HTMLWidgetUtilities.getDefaultElementStyle("tableEvenRow"));
		defaults.put(PROPERTY_TABLE_CELL_STYLE_CLASS,HTMLWidgetUtilities.getDefaultElementStyle("tableCell"));
		defaults.put(PROPERTY_BUTTON_ROW_STYLE_CLASS,"HATSTABLEHEADER");
		defaults.put(PROPERTY_BUTTON_STYLE_CLASS,HTMLWidgetUtilities.getDefaultElementStyle("button"));
		defaults.put(PROPERTY_SELECT_STYLE_CLASS,HTMLWidgetUtilities.getDefaultElementStyle("dropdown"));
		defaults.put(PROPERTY_OPTION_STYLE_CLASS,HTMLWidgetUtilities.getDefaultElementStyle("option"));
		defaults.put(PROPERTY_PRESERVE_COLORS, "true");
		defaults.put(PROPERTY_MAP_EXTENDED_ATTRIBUTES, "false");
		defaults.put(PROPERTY_BLINK_STYLE, "font-style: italic");
		defaults.put(PROPERTY_REVERSE_VIDEO_STYLE, "background-color:#666666");
		defaults.put(PROPERTY_UNDERLINE_STYLE, "text-decoration: underline");
		defaults.put(PROPERTY_COLUMN_SEPARATOR_STYLE, "border-width: 1px; border-style: solid");
	}
	
	public static void main(String[] args)
	{

		// A sample subfile with five actions and a three-by-four cell grid whose first row is
		// protected header text, drawn once with each of two settings.
		SubfileActionComponentElement[] actions =
			new SubfileActionComponentElement[5];
		actions[0] = new SubfileActionComponentElement("1", "=", "Option 1");
		actions[1] = new SubfileActionComponentElement("2", ":", "Option 2");
		actions[2] = new SubfileActionComponentElement("3", "=", "Option 3");
		actions[3] = new SubfileActionComponentElement("4", "-", "Option 4");
		actions[4] = new SubfileActionComponentElement("5", "=", "Option 5");

		SubfileCellComponentElement[][] cells =
			new SubfileCellComponentElement[3][4];
		cells[0][0] = new SubfileCellComponentElement("Opt", 1, 20, true, false);
		cells[0][1] =
			new SubfileCellComponentElement("Column 1", 21, 20, true, false);
		cells[0][2] =
			new SubfileCellComponentElement("Column 2", 41, 20, true, false);
		cells[0][3] =
			new SubfileCellComponentElement("Column 3", 61, 20, true, false);

		cells[1][0] =
			new SubfileCellComponentElement("", 81, 2, false, false);
		cells[1][1] =
			new SubfileCellComponentElement("", 101, 2, false, false);
		cells[1][2] =
			new SubfileCellComponentElement("abc", 121, 20, true, false);
		cells[1][3] =
			new SubfileCellComponentElement("def", 141, 20, false, false);

		cells[2][0] =
			new SubfileCellComponentElement("3", 161, 2, false, false);
		cells[2][1] =
			new SubfileCellComponentElement("3", 181, 2, false, false);
		cells[2][2] =
			new SubfileCellComponentElement("abc", 201, 20, true, false);
		cells[2][3] =
			new SubfileCellComponentElement("def", 221, 20, false, true);

		SubfileComponentElement sce =
			new SubfileComponentElement(cells, actions);
			// Turns off the flag that isActionInput checks through isApplyHATSv4Algorithm.
			sce.setApplyHATSv4Algorithm(false);
		Properties settings = new Properties();
		settings.put("subfileShowSubmitButton", "false");
		SubfileWidget sw =
			new SubfileWidget(
				new ComponentElement[] { sce },
				settings);

		System.out.println("No submit button<br>");
		System.out.println(sw.drawHTML().toString());
		System.out.println("===============<br>");

		Properties settings2 = new Properties();
		settings2.put("subfileShowSubmitButton", "true");
		settings2.put("subfileCaptionType", "BOTH");
		settings2.put("subfileSubmitButtonCaption", "my caption");
		SubfileWidget sw2 =
			new SubfileWidget(new ComponentElement[] { sce }, settings2);

		System.out.println("With submit button<br>");

		System.out.println(sw2.drawHTML().toString());

		System.out.println("===============<br>");

	}
	private boolean isInputFieldPosition(SubfileCellComponentElement scce, int rowColumns, boolean[] inputFieldPosArray)
	{



		// Returns true when any screen column covered by the cell's field is flagged in
		// inputFieldPosArray. A cell with no field always returns false.
		boolean matchFound = false;

		if (scce.getField() == null) return matchFound;

		// For example, with 80 columns, start position 165 gives column 5, so a field of length 3
		// checks indexes 5, 6 and 7.
		int rowsPos = scce.getStartPos() % rowColumns;
		for (int i = 0; i < scce.getField().getLength(); i++)
		{
			try
			{
				// Indexes past the end of the array are ignored, so a field running off the
				// array's end only checks the columns inside it.
				matchFound |= inputFieldPosArray[rowsPos + i];
			}
			catch (ArrayIndexOutOfBoundsException ex)
			{
			}
		}
		return matchFound;
	}

	public Properties getDefaultValues(int pageIndex)
	{
		// Returns the shared static table itself for any page index, so a change made through it
		// is seen by every instance.
		return defaults;
	}

}
