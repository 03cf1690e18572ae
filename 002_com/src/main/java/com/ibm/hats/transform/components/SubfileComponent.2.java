package com.ibm.hats.transform.components;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.SubfileActionComponentElement;
import com.ibm.hats.transform.elements.SubfileCellComponentElement;
import com.ibm.hats.transform.elements.SubfileComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
* Recognizes a 5250 subfile inside a block of the host screen and describes
* its header, body rows, action fields and cells in a SubfileComponentElement.
*/
public class SubfileComponent extends Component {
   protected IScreenFieldList fieldList;
   protected int numRows;
   protected int numCols;

   protected int startRow;
   protected int startCol;
   protected int endRow;
   protected int endCol;

   protected Properties settings = new Properties();
   protected SubfileComponentElement hostComponentData;

   private String subfileTableComponent = "com.ibm.hats.transform.components.VisualTableComponent";
   private boolean[] actionInputColArray;
   private int[] actionInputLengthArray;
   private boolean[] inputFieldColArray;
   private ArrayList extSubfileComponentElements = new ArrayList();

   int wWidth, hHeight, xPosition, yPosition;
   char[][] eTextPlane;
   HsrScreenField startCheckField;
   boolean isSubfile = false;
   int startRowRB, startColRB, endRowRB, endColRB;
   int totalRows, totalCols;
   public SubfileComponentElement cData = new SubfileComponentElement((TableCellComponentElement[][]) null, null);
   String customToken;
   char[] charBuffer, charBuffer2;
   private Vector posVector = new Vector();
   int firstInputField;
   int rowCount;
   int itemRowCount;
   int screenColumns;
   int i;
   boolean nameOnlyScreen;
   int inputRowCount;
   CField field;
   int columnCount;
   boolean badDocScreen;
   int itemColCount;
   boolean nameDescScreen;
   int separatorLocArray[];
   int startHeaderRow, startBodyRow, endBodyRow, moreMarkerRow, endHeaderRowAdjusted;
   int firstActionRow = 0, lastActionRow = 0;
   int inputFieldArray[];
   String rowStringArray[][];
   String columnHeaderString[] = null;
   boolean applyHATSv4Algorithm = false;
   String targetHeaderToken = "";
   String targetHeaderColor = "";
   String targetMarkerToken = "";
   protected boolean subfilePass1 = false;
   protected boolean subfilePass2 = false;
   protected boolean subfilePass2HeaderByToken = false;
   protected boolean subfilePass2HeaderByHighIntensity = false;
   protected boolean subfilePass2HeaderByColor = false;
   protected boolean subfilePass2MarkerByToken = false;
   protected boolean subfilePass2MarkerByHighIntensity = false;
   protected boolean subfilePass2MarkerByEmptyLine = false;

   /**
    * This wrapper passes recognition straight through to FieldTableComponent and keeps a reference
    * to the owning subfile component.
    */
   public static class SubfileFieldTableComponent extends FieldTableComponent {
      private final SubfileComponent owner;

      public SubfileFieldTableComponent(SubfileComponent owner,
            HsrScreen screen) {
         super(screen);
         this.owner = owner;
      }

      public ComponentElement[] recognize(BlockScreenRegion region,
            Properties properties) {
         ComponentElement ceList[] = super.recognize(region, properties);
         return ceList;
      }
   }

   /**
    * Recognize a subfile within the given block of the screen
    * 
    * @param screen
    *           HsrScreen object
    * @param startRow
    *           first row of the block
    * @param startCol
    *           first column of the block
    * @param endRow
    *           last row of the block
    * @param endCol
    *           last column of the block
    * @param settings
    *           properties passed to the component
    * @return a subfile component
    */

   public SubfileComponentElement recognize(HsrScreen screen, int startRow, int startCol, int endRow,
         int endCol, Properties settings) {
	   
		// Logging failures are ignored and never affect recognition.
		if (ContextAttributes.anyLogging){
			try {
				 ((Logger) contextAttributes.get("hsrLogger")).entering("com.ibm.hats.transform.components.SubfileComponent", "recognize");
			 } catch (Exception ex) { /* Do nothing */ }
		 }	   

      setHostScreen(screen);
      this.settings = settings;

      hostComponentData = new SubfileComponentElement((TableCellComponentElement[][]) null, null);

      // A block bound of 0 means there is nothing to recognize.
      if ((startRow == 0) || (startCol == 0) || (endRow == 0) || (endCol == 0)) {
         return hostComponentData;
      }

      // Extract recognition parameter values from the input block bounds.
      this.startRow = startRow;
      this.startCol = startCol;
      this.endRow = endRow;
      this.endCol = endCol;

      startRowRB = startRow;
      startColRB = startCol;
      endRowRB = endRow;
      endColRB = endCol;

      // numRows and numCols are not set in this method, so they must already hold the screen size
      // before recognize is called. The buffers and arrays below are sized from them.
      totalRows = numRows;
      totalCols = numCols;

      wWidth = endCol - startCol + 1;
      hHeight = endRow - startRow + 1;
      xPosition = startCol;
      yPosition = startRow;

      // The text plane has one spare row and column on each side, for example 26 x 82 for a 24 x
      // 80 screen.
      eTextPlane = new char[numRows + 2][numCols + 2];

      startCheckField = fieldList.getFirstField();

      customToken = null;
      posVector = new Vector();
      charBuffer = new char[numRows * numCols];
      charBuffer2 = new char[numRows * numCols];

      screenColumns = numCols;
      // Separator slots are numCols / 2, for example 40 for an 80-column screen.
      separatorLocArray = new int[numCols / 2];
      cData = hostComponentData;

      for (int i = 0; i < separatorLocArray.length; i++) {
         separatorLocArray[i] = 0;
      }

      if (customToken == null)
         customToken = "";

      // Only 5250 screens are recognized. Any other screen returns the empty element.
      if (!screen.is5250Screen())
         return hostComponentData;

      /*
       * checkFingerprint - this setting is used to decide whether to use the
       * Subfile fingerprint component - no by default
       */

      String customSetting = CommonScreenFunctions
            .getSettingProperty_String(settings, "checkFingerprint", "false")
            .toLowerCase();
      boolean maybeSubfileByFP = false;

      try {
         if (customSetting.equals("true")) {
            if (attScanSubfileFP())
               maybeSubfileByFP = true;
         }

         if (customSetting.equals("false") || maybeSubfileByFP) {

            boolean findSubfileDone = false;
            // Pass 1 is always tried before pass 2, and pass 2 runs only if pass 1 did not finish
            // the recognition. findSubfileActions is called again with 2 before pass 2, so the
            // action state from pass 1 is recomputed.
            if (subfilePass1 && findSubfileActions(1)) {
				if (!findSubfileDone && findRowsAndColumns()) {
					if (ContextAttributes.anyLogging) {
						try {
							((Logger) contextAttributes
									.get("hsrLogger"))
									.logp(
											Level.FINER,
											"com.ibm.hats.transform.components.SubfileComponent",
											"recognize",
											"HATSv4 algorithm is applied");
						} catch (Exception ex) { /* Do nothing */ }
					}
					applyHATSv4Algorithm = true;
					findSubfileDone = true;
				}
            }
			if (subfilePass2 && !findSubfileDone && findSubfileActions(2)) {
				// Try each header/marker combination in turn until one recognizes the subfile.
            	if (subfilePass2HeaderByToken && subfilePass2MarkerByToken) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(1, 1)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByToken:{0}, MarkerByToken:{1}",
												new Object[] { targetHeaderToken, targetMarkerToken });
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	if (subfilePass2HeaderByToken && subfilePass2MarkerByHighIntensity) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(1, 2)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByToken:{0}, MarkerByHighIntensity",
												targetHeaderToken);
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	if (subfilePass2HeaderByToken && subfilePass2MarkerByEmptyLine) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(1, 3)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByToken:{0}, MarkerByEmptyLine",
												targetHeaderToken);
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	if (subfilePass2HeaderByHighIntensity
						&& subfilePass2MarkerByToken) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(2, 1)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByHighIntensity, MarkerByToken:{0}",
												targetMarkerToken);
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	if (subfilePass2HeaderByHighIntensity
						&& subfilePass2MarkerByHighIntensity) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(2, 2)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByHighIntensity, MarkerByHighIntensity");
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	if (subfilePass2HeaderByHighIntensity
						&& subfilePass2MarkerByEmptyLine) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(2, 3)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByHighIntensity, MarkerByEmptyLine");
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	if (subfilePass2HeaderByColor && subfilePass2MarkerByToken) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(3, 1)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByColor:{0}, MarkerByToken:{1}",
												new Object[] { targetHeaderColor, targetMarkerToken});
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	if (subfilePass2HeaderByColor && subfilePass2MarkerByHighIntensity) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(3, 2)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByColor:{0}, MarkerByHighIntensity",
												targetHeaderColor);
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
            	if (subfilePass2HeaderByColor && subfilePass2MarkerByEmptyLine) {
               if (!findSubfileDone && findRowsAndColumnsByFlexiSettings(3, 3)) {
						if (ContextAttributes.anyLogging) {
							try {
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HATSv5 algorithm is applied");
								((Logger) contextAttributes
										.get("hsrLogger"))
										.logp(
												Level.FINER,
												"com.ibm.hats.transform.components.SubfileComponent",
												"recognize",
												"HeaderByColor:{0}, MarkerByEmptyLine",
												targetHeaderColor);
							} catch (Exception ex) { /* Do nothing */ }
						}
						findSubfileDone = true;
               }
            	}
			}

            if (findSubfileDone) {

					// When no input field or no column was found, bold labels are used to locate
					// the columns.
					if (firstInputField == 0 || columnCount == 0) {
						findBoldLabels();
					}

					// The header and row arrays are sized by screen kind. Regular and doc screens
					// get rowCount + 1 rows of columnCount entries. Name/description screens use
					// inputRowCount and itemColCount. Name-only screens use inputRowCount and
					// itemRowCount.
					if (badDocScreen == false && nameOnlyScreen == false) {
						columnHeaderString = new String[columnCount];
						inputFieldArray = new int[rowCount + 1];
						rowStringArray = new String[rowCount + 1][columnCount];
						addColumnHeaders();
					} else if (nameOnlyScreen == false) {
						columnHeaderString = new String[columnCount];
						inputFieldArray = new int[rowCount + 1];
						rowStringArray = new String[rowCount + 1][columnCount];
						addDocColumnHeaders();
					} else if (nameDescScreen == true) {
						columnHeaderString = new String[itemColCount];
						inputFieldArray = new int[inputRowCount + 1];
						rowStringArray = new String[inputRowCount][itemColCount];
						addColumnHeaders();
					} else {
						columnHeaderString = new String[itemRowCount];
						inputFieldArray = new int[inputRowCount + 1];
						rowStringArray = new String[inputRowCount][itemRowCount];
						addNameColumnHeaders();
					}
					// From here on, the recognized area starts at the header row and runs through
					// the last body row.
					yPosition = startHeaderRow;
					hHeight = endBodyRow - startHeaderRow + 1;

					// validate that an action input field exists
					boolean hasAction = false;
					// A subfile is reported only if at least one column holds an action input
					// field. Otherwise the element is returned before the table component is set.
					for (int i = 0; i < actionInputColArray.length; i++) {
						hasAction = hasAction || actionInputColArray[i];
					}
					if (!hasAction) {
						return hostComponentData;
					}

					hostComponentData.setTableComponent(subfileTableComponent);

					int[] actionFieldStartCols = detectActionInputStartCol();


					// if pre-existing sub-table data exists between subfile header
					// and body, correct the start body row
				    if (startBodyRow - endHeaderRowAdjusted > 1) {
				    	// The length used for matching is at least 1. The first protected field
				    	// found at the first action start column with that same length, between
				    	// the adjusted header end and the body, becomes the new first body row.
				    	int len = Math.max(1, actionInputLengthArray[actionFieldStartCols[0]]);
				    	for (int r = endHeaderRowAdjusted+1; r < startBodyRow; ++r) {
				    		HsrScreenField f = fieldList.findField(r, actionFieldStartCols[0]);
				    		if (f.getFieldAttributes().isProtected() && f.getLength() == len) {
				    			startBodyRow = r;
				    			break;
				    		}
				    	}
				    }

					// This uses endHeaderRowAdjusted, not startBodyRow, as the upper bound, so any
					// rows moved into the body above are also counted.
					int[] numRowsPerRecord = detectNumberOfRowsPerRecord(
							endHeaderRowAdjusted, startCol, moreMarkerRow, endCol);

					hostComponentData.setNumberOfRowsPerRecord(numRowsPerRecord);

				// Header rows are counted from startBodyRow after any correction above. For
				// example, header row 5 and body row 8 give 3 header rows.
				hostComponentData.setHeaderRows(startBodyRow - startHeaderRow);
				hostComponentData.setRowColumns(numCols);
				hostComponentData.setActionFieldStartCols(actionFieldStartCols);
				hostComponentData.setInputFieldPosArray(inputFieldColArray);


				// For the visual table component, matchPatternTable does the column mapping, and
				// the cell and action processing below is skipped.
				if (subfileTableComponent.equalsIgnoreCase("com.ibm.hats.transform.components.VisualTableComponent")) {
					// map visual columns from header to row data
					if (!matchPatternTable()) {
						return hostComponentData;
					}
				} else {
					int newStartBodyRow = startBodyRow;
					// clip the body rows to the recognition block
					if (startRowRB <= startBodyRow) {
						newStartBodyRow = startBodyRow;
					} else if (startRowRB <= endBodyRow) {
						newStartBodyRow = startRowRB;
					} else {
						newStartBodyRow = -1;
					}

					int newEndBodyRow = endBodyRow;
					if (endRowRB >= endBodyRow) {
						newEndBodyRow = endBodyRow;
					} else if (endRowRB >= startBodyRow) {
						newEndBodyRow = endRowRB;
					} else {
						newEndBodyRow = -1;
					}

					startBodyRow = newStartBodyRow;
					endBodyRow = newEndBodyRow;
					
					if (startBodyRow == -1 || endBodyRow == -1){
						return hostComponentData;
					}
					
					// find components which match the sub table
					ComponentElement[] componentDataList = null;
					if (subfileTableComponent
							.equalsIgnoreCase("com.ibm.hats.transform.components.FieldTableComponent")) {
						SubfileFieldTableComponent fieldTableComponent = new SubfileFieldTableComponent(
								this, screen);
						fieldTableComponent
								.setContextAttributes(getContextAttributes());
						// The field table is told it is running in default rendering.
						fieldTableComponent.setContextAttribute(
								"inDefaultRendering", new Boolean(true));
						// The shared defaults are cloned so that this recognition does not change
						// FieldTableComponent.defaults.
						Properties fieldTableProps = (Properties) FieldTableComponent.defaults
								.clone();
						componentDataList = fieldTableComponent.recognize(
								new BlockScreenRegion(startBodyRow, startCol,
										endBodyRow, endCol),
								fieldTableProps);

					} else if (subfileTableComponent.equalsIgnoreCase("none")) {
						// With "none", recognition starts at the header row, so the header cells
						// are part of the result and the loop at line 615 can read them.
						SubfileFieldComponent fieldComponent = new SubfileFieldComponent(
								this, screen);
						fieldComponent.numCols = numCols;
						fieldComponent
								.setContextAttributes(getContextAttributes());
						componentDataList = fieldComponent.recognize(
								new BlockScreenRegion(startHeaderRow, startCol,
										endBodyRow, endCol), settings);
					} else {
						try {
							Component nc = Component.newInstance(
									subfileTableComponent,
									contextAttributes.getClassLoader(), screen);
							nc.setContextAttributes(contextAttributes);
							if (nc instanceof AbstractTableComponent)
								componentDataList = nc.recognize(
										new BlockScreenRegion(startBodyRow,
												startCol, endBodyRow, endCol),
										settings);
							// After any other table component, the name is switched to
							// FieldTableComponent. This is what makes the header merge below run
							// for that result.
							subfileTableComponent = "com.ibm.hats.transform.components.FieldTableComponent";
							hostComponentData
									.setTableComponent(subfileTableComponent);
						} catch (Exception exc) {
							if (ContextAttributes.anyLogging){
								try{
									 ((Logger) contextAttributes.get("hsrLogger")).logp(Level.WARNING, "com.ibm.hats.transform.components.SubfileComponent", "recognize","Exception: Subfile table component recognition failed.");
								 } catch(Exception exx){ /* Do nothing */ }
							 }
						}
					}


						if (componentDataList == null)
							return hostComponentData;


					if (subfileTableComponent
							.equalsIgnoreCase("com.ibm.hats.transform.components.FieldTableComponent")) {
						FieldComponent fieldComponent = new FieldComponent(screen);
						fieldComponent
								.setContextAttributes(getContextAttributes());
						// The static header fields cover the rows from the header start to the row
						// just above the body, and they are merged in front of the table data.
						ComponentElement[] componentFieldList = fieldComponent
								.recognize(new BlockScreenRegion(startHeaderRow,
										startCol, startBodyRow - 1, endCol),
										settings);

						// merge fieldTable and static data for Subfile
						componentDataList = mergeFieldTableHeaderData(
								componentFieldList, componentDataList);
						if (componentDataList == null)
							return hostComponentData;
					}

					TableCellComponentElement[][] rowCells;
						
					// Only the first element of the list is used, and it is expected to be a
					// table.
					TableComponentElement tableData = (TableComponentElement) componentDataList[0];
					if (subfileTableComponent
							.equalsIgnoreCase("none")) {
							rowCells = tableData.getCells();
							for (int r=0; r < hostComponentData.getHeaderRows(); ++r) {
								int nCells = rowCells[r].length;
								for (int c=0; c < nCells; ++c) {
									SubfileCellComponentElement cce = (SubfileCellComponentElement) rowCells[r][c];
									if (!cce.isProtected()) {
										for (int i=0; i < cce.getField().getLength(); ++i) {
											// The start position modulo numCols gives the column,
											// so every column an unprotected header field covers
											// is marked as input. For example, start 165 on 80
											// columns with length 3 marks columns 5, 6 and 7.
											inputFieldColArray[(cce.getField().getStartPos() % numCols)+i] = true;
										}
									}
								}
							}
							hostComponentData.setInputFieldPosArray(inputFieldColArray);
						}

					// get the fields on the first and last rows of the function key markers if overlapping header
					boolean isActionReq = false;
					int sFieldPos = CommonScreenFunctions.convertRowColToPos(firstActionRow, startCol, screen.getSizeCols());
					HsrScreenField sField = fieldList.findField(sFieldPos);
					int sIndex = fieldList.getIndex(sField);
					int eFieldPos = CommonScreenFunctions.convertRowColToPos(lastActionRow, endCol, screen.getSizeCols());
					HsrScreenField eField = fieldList.findField(eFieldPos);
					// The +1 makes eIndex exclusive, so the field on the last action row at endCol
					// is included in the scan.
					int eIndex = fieldList.getIndex(eField) + 1;

					// external components are needed if some field there is not consumed by an action,
					// is not blank protected text and starts on an action row
					for (int fInd = sIndex; fInd < eIndex; fInd++) {
						HsrScreenField field = fieldList.getField(fInd);
						boolean isConsumed = false;
						boolean isStartPos = false;
						for (int i = 0; i < hostComponentData.getActions().length; i++) {
							isConsumed = isConsumed
									|| hostComponentData.getActions()[i]
											.getConsumedRegion().isInRegion(
											field.getStartRow(), field.getStartCol());
							isStartPos = isStartPos
									|| hostComponentData.getActions()[i]
											.getConsumedRegion().startRow == field.getStartRow();
						}
						// A field requires external components only if it is not consumed by an
						// action, is not blank protected text, and starts on a row where some
						// action starts.
						if (!(isConsumed || (field.getFieldAttributes().isProtected() && field.getFieldText().trim().equals("")) || !isStartPos)) {
							isActionReq = true;
						}
					}

					// add external subfile components if required
					if (isActionReq == true) {
						LinearScreenRegion prevConsumedRegion = null;
						for (int i = 0; i < hostComponentData.getActions().length; i++) {
							LinearScreenRegion consumedRegion = (LinearScreenRegion) hostComponentData.getActions()[i].getConsumedRegion();
							// Only actions that start above the header become external elements.
							// An action whose start lies inside the previous action's region is
							// not added twice.
							if ((consumedRegion.startRow < startHeaderRow)
									&& (prevConsumedRegion == null	|| !consumedRegion.isInRegion(prevConsumedRegion.startRow, prevConsumedRegion.startCol))) {

								SubfileComponentElement externalSubfileCompElem = new SubfileComponentElement((TableCellComponentElement[][]) null,null);
								externalSubfileCompElem.setConsumedRegion(consumedRegion);
								extSubfileComponentElements.add(externalSubfileCompElem);
								// modify the first action row to exclude the row
								firstActionRow = consumedRegion.startRow + 1;
							}
							prevConsumedRegion = consumedRegion;
						}
					}
						
					// traverse the pagination buttons to suppress overlapping
					// pagination buttons
					if (lastActionRow >= startHeaderRow) {
							
							// create position markers for action bar search
							int firstActionLastRowMarkStart = (Math.min(lastActionRow, startHeaderRow) -1) * numCols;
							int firstActionLastRowMarkEnd = Math.max(lastActionRow, startHeaderRow) * numCols -1;
								
							SubfileActionComponentElement[] actions = hostComponentData.getActions();
							rowCells = tableData.getCells();
							
							for (int r = 0; r < rowCells.length; ++r) {
								int nCells = rowCells[r].length;
								for (int c = 0; c < nCells; ++c) {
									TableCellComponentElement cell = rowCells[r][c];
									// Cells with no consumed region are skipped. Because cells are
									// in position order, the scan leaves a row once a cell starts
									// past the window.
									if (cell.getStartPos() < firstActionLastRowMarkStart || cell.getConsumedRegion() == null)
										continue;
									if (cell.getStartPos() > firstActionLastRowMarkEnd)
										break;
									char[] content = cell
											.getText().toCharArray();
									for (int i = 0; i < actions.length; ++i) {
										SubfileActionComponentElement action = actions[i];
										if ((action.getFieldStartPos() >= cell
												.getStartPos())
												&& ((action.getFieldStartPos()
														+ action.getFieldLength() <= cell
														.getStartPos()
														+ cell.getLength()))) {
											// The blanking offset is measured from the consumed
											// region's start when that start lies after the cell's
											// own start position, so the index lines up with the
											// cell text.
											int startIdx = cell.getStartPos();
											int startPos = Component.convertRowColToPos(
													cell.getConsumedRegion().startRow,
													cell.getConsumedRegion().startCol, numCols);
											if (cell.getConsumedRegion() != null && startPos > cell.getStartPos()) {
												startIdx = startPos;
											}
											for (int j = 0; j < action
													.getFieldLength(); ++j) {
												// Each action that lies fully inside the cell is
												// blanked out of the cell text. This stops it from
												// appearing both as an action and as cell text.
												content[(action
														.getFieldStartPos() - startIdx)
														+ j] = ' ';
											}
											// A new cell is built from the blanked text. The
											// column span is copied over because the constructor
											// does not take it.
											rowCells[r][c] = new SubfileCellComponentElement(
													new String(content),
													cell.getStartPos(),
													cell.getLength(),
													cell.isProtected(),
													cell.isHidden());
											rowCells[r][c].setColSpan(cell
													.getColSpan());
										}
									}	
								}
							}
							tableData.setCells(rowCells);
					}
					// The cells are read back from tableData after any blanking, so the element
					// gets the edited cells.
					hostComponentData.setCells(tableData.getCells());
				}
				// isSubfile is set only when every step above completed without an early return.
				isSubfile = true;
			}
		}
	} catch (Exception ex){
		if (ContextAttributes.anyLogging){
			try{
				((Logger) contextAttributes.get("hsrLogger")).throwing("com.ibm.hats.transform.components.SubfileComponent", "recognize", ex);
			} catch(Exception exx){ /* Do nothing */ }
		 }
	}
	
		if (ContextAttributes.anyLogging){
			try {
				 ((Logger) contextAttributes.get("hsrLogger")).exiting("com.ibm.hats.transform.components.SubfileComponent", "recognize");
			 } catch (Exception ex) { /* Do nothing */ }
		 }
	   
	return hostComponentData;
}


}
