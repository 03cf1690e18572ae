/*
 * Finds rectangular tables on a host screen and turns them into table elements. Subclasses decide
 * which screen positions are column breaks by implementing evalCharIsBreak.
 * findTables(BlockScreenRegion, ...) marks those breaks on every row of a block and follows each
 * break down the rows to measure its depth. It then emits candidate TableScreenRegions and settles
 * overlapping candidates with evalFirstRegionIsBetterTable. The Component-taking findTables
 * narrows the search with a DialogComponent, runs that search, passes each region's break set to
 * the given component as the cellBreaks property and attaches optional headers from
 * createHeaderRegions and createTableHeader; previouslyRecognized builds the cell grid from a
 * cellBreaks string through createTableCell, applying the row and column exclusion settings.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.BIDI.TableComponentElementBIDI;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.transform.regions.RegionManager;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Apart from the inherited hostScreen and contextAttributes, instances hold only the
 * disableArabicShaping flag. Several hook methods below do nothing or return their input, so
 * subclasses can change how breaks are pruned, refactored or deepened without touching the
 * scanning code.
 */
abstract public class AbstractTableComponent extends Component
{

  /**
   * Passed as the source class to every Logger entering, exiting and logp call in this class, so
   * log records carry this name even when a subclass runs the code.
   */
  public final static String CLASS_NAME = "com.ibm.hats.transform.components.AbstractTableComponent";
  
  /**
   * Read as a boolean. In previouslyRecognized, false adds blank, non-editable rows to the
   * excluded rows. In findTables, true lets a break keep growing its depth through rows made
   * entirely of breaks.
   */
  public final static String PROPERTY_INCLUDE_EMPTY_ROWS = "includeEmptyRows";
  
  /**
   * Holds a NumberedSet string of 1-based row indexes within the region, which
   * previouslyRecognized leaves out of the grid; the empty rows it detects are added to the same
   * set.
   */
  public final static String PROPERTY_EXCLUDE_ROWS = "excludeRows";

  /**
   * Holds a NumberedSet string of 1-based column indexes. previouslyRecognized tests break index
   * plus one against it, so index n refers to the cell opened by the n-th break, and index 1 is
   * also what gates the leading cell before the first break.
   */
  public final static String PROPERTY_EXCLUDE_COLS = "excludeCols";

  /**
   * Minimum table height in rows: findTables prunes breaks shallower than this and only emits
   * candidates at least this deep, and the Component form also rejects finished tables with fewer
   * rows.
   */
  public final static String PROPERTY_MIN_ROWS = "minRows";

  /**
   * Minimum column count. findTables demands minCols - 1 breaks on a scan line, and the Component
   * form checks the final column count after empty columns are removed.
   */
  public final static String PROPERTY_MIN_COLUMNS = "minColumns";

  /**
   * Carries the break column offsets, relative to the region's start column, as a NumberedSet
   * string. The Component form of findTables writes it for each found region, and
   * previouslyRecognized reads it and writes it back after refactorBreaks.
   */
  public final static String PROPERTY_CELL_BREAKS = "cellBreaks";

  public final static String PROPERTY_TABLE_HIGHLIGHT_FIRST_ROW =
    "tableHighlightFirstLine";

  /**
   * Boolean read by the Component form of findTables to decide whether to look for a header in the
   * row just above each table; there it falls back to true when unset.
   */
  public final static String PROPERTY_TABLE_HIGHLIGHT_PREVIOUS_ROW =
    "includePreviousLineAsHeader";

  public final static String PROPERTY_OVERRIDE_RENDERING_TYPE =
    "overrideRecognitionBehavior";
  
  public final static String PROPERTY_RENDER_BEHAVIOR_AS_DEFAULT =
    "behaveAsInDefaultRendering";
  
  public final static String PROPERTY_RENDER_DEFAULT_AS_GUIDE =
    "areaAsInDefaultRendering";

  
  // property list for contending tables
  
  public final static String PROPERTY_BETTER_FOUND_TABLE_HAS_BETTER_PARAMETER =
    "evaluateBetterTableParameter";
  
  /**
   * This and the values below are the choices for evaluateBetterTableParameter, matched
   * case-insensitively in evalFirstRegionIsBetterTable. Cell count is height times break count,
   * column count is the break count alone, and "1" or "2" always favour the first or the second
   * region.
   */
  public final static String PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_CELL_COUNT =
    "numberOfCells";
  
  public final static String PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_COL_COUNT =
    "numberOfCols";
  
  public final static String PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_HEIGHT =
    "height";
  
  public final static String PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_WIDTH =
    "width";
  
  public final static String PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_AREA =
    "screenArea";
  
  public final static String PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_FIRST =
    "1";
  
  public final static String PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_SECOND =
    "2";
  
  /**
   * Boolean that inverts the outcome of whichever comparison was chosen, so the region with less
   * of the measure wins and ties go to the second region.
   */
  public final static String PROPERTY_BETTER_FOUND_TABLE_HAS_LEAST = 
    "betterTableHasLeastOfParameter";
  
  /**
   * Shared, mutable static fallbacks. The six-argument evalFirstRegionIsBetterTable passes this
   * object whole, the seven-argument form consults it only for the comparison setting, and
   * getCustomProperties shows its values as initial settings.
   */
  public static Properties defaults = new Properties();

  /**
   * When true on an Arabic screen, createTableCell registers the column and row of each
   * unprotected field piece it puts into a cell as a shaping region. Nothing in this class sets
   * it, so it stays false unless set from outside.
   */
  boolean disableArabicShaping = false;

  static
    {
      // cellBreaks and tableHighlightFirstLine get no entry here, so looking those keys up in
      // defaults yields null.
      defaults.setProperty(PROPERTY_INCLUDE_EMPTY_ROWS, "true");
      defaults.setProperty(PROPERTY_EXCLUDE_ROWS, "");
      defaults.setProperty(PROPERTY_EXCLUDE_COLS, "");
      defaults.setProperty(PROPERTY_MIN_ROWS, "1");
      defaults.setProperty(PROPERTY_MIN_COLUMNS, "1");
      defaults.setProperty(PROPERTY_TABLE_HIGHLIGHT_PREVIOUS_ROW, "false");
      defaults.setProperty(PROPERTY_OVERRIDE_RENDERING_TYPE, "false");
      defaults.setProperty(PROPERTY_RENDER_BEHAVIOR_AS_DEFAULT, "false");
      defaults.setProperty(PROPERTY_RENDER_DEFAULT_AS_GUIDE, "false");
      defaults.setProperty(PROPERTY_BETTER_FOUND_TABLE_HAS_BETTER_PARAMETER,
          PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_CELL_COUNT);
      defaults.setProperty(PROPERTY_BETTER_FOUND_TABLE_HAS_LEAST, "false");
    }
  
  /**
   * Describes the settings a configuration editor can show for this component: six entries, each
   * with a label from msgs, an initial value and a help identifier. The numeric type codes and the
   * new_IntGreaterZero factory belong to HCustomProperty.
   */
  public Vector getCustomProperties(int aScope, Properties conversionProps,
      ResourceBundle msgs)
  {
    // start logging
    if (ContextAttributes.anyLogging)
    {
      // Each logging block catches every exception, including the NullPointerException from a
      // missing hsrLogger entry, so logging can never change a result; the same guard repeats in
      // every method below.
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
            .entering(CLASS_NAME, "getCustomProperties", new Object[] {
                new Integer(aScope), conversionProps, msgs });
      }catch (Exception e) {  // ignore logging failures
      }
    }
    
    // Entries appear in the editor list in the order they are added here.
    Vector result = new Vector();
    // ResourceBundle.getString throws MissingResourceException for an absent key, and this method
    // does not catch it.
    result
        .add(new HCustomProperty(PROPERTY_INCLUDE_EMPTY_ROWS, 3, msgs
            .getString("INCLUDE_EMPTY_ROWS"), true, null, null, defaults
            .getProperty(PROPERTY_INCLUDE_EMPTY_ROWS), null,
            "com.ibm.hats.doc.hats1173"));
    result.add(new HCustomProperty(PROPERTY_EXCLUDE_ROWS, 
        0, msgs
        .getString("ROWS_TO_EXCLUDE_WITH_RANGE"), false, null, null, defaults
        .getProperty(PROPERTY_EXCLUDE_ROWS), null, "com.ibm.hats.doc.hats1148"));
    
    result.add(new HCustomProperty(PROPERTY_EXCLUDE_COLS, 
        0, msgs
        .getString("COLUMNS_TO_EXCLUDE_WITH_RANGE"), false, null, null, defaults
        .getProperty(PROPERTY_EXCLUDE_COLS), null, "com.ibm.hats.doc.hats1149"));

    // The minimum rows and columns use a literal initial value of 1, which matches defaults,
    // instead of reading defaults.
    result.add(HCustomProperty.new_IntGreaterZero(PROPERTY_MIN_ROWS, msgs
        .getString("MIN_TABLE_ROWS"), false, 1, null, "com.ibm.hats.doc.hats1235"));

    result.add(HCustomProperty.new_IntGreaterZero(PROPERTY_MIN_COLUMNS, msgs
        .getString("MIN_TABLE_COLUMNS"), false, 1, null, "com.ibm.hats.doc.hats1236"));

    result
    .add(new HCustomProperty(PROPERTY_TABLE_HIGHLIGHT_PREVIOUS_ROW, 3, msgs
        .getString("PREV_LINE_TABLE_HEADER"),
        false, null, null, defaults
            .getProperty(PROPERTY_TABLE_HIGHLIGHT_PREVIOUS_ROW), null,
        "com.ibm.hats.doc.hats1240"));
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
            .exiting(CLASS_NAME, "getCustomProperties", result);
      }catch (Exception e) {  // ignore logging failures
      }
    }
    return result;
  }
  
  /**
   * Forwards the screen to the Component constructor; the methods here read it back through
   * hostScreen and getHostScreen().
   */
  public AbstractTableComponent(HsrScreen hostScreen)
  {
    super(hostScreen);
  }

  // Removes the offending cell break from the set; subclasses may remove more.
  public void handleRemovalFromSet(NumberedSet ns, int candidate,
      int deepestPoint, int max_index, int minimum_size)
  {
    // findTables calls this when a break's depth is below minRows, then stops scanning the row
    // once fewer than minColSpan breaks remain.
    ns.removeFromSet(candidate);
  }

  /*
   * returns true if the cleaning routine can univocally identify which cell
   * breaks should be removed from the set (called when an unacceptably shallow
   * section is dected) returns false if the breaks are both deep in the tree
   * and if the problematic bare cell breaks cannot be individualy identified
   * for removal we are relying on sub-classes to reveal the contents of
   * screenBlock they arrived at this diagnosis based upon
   */
  public boolean handleCleaningOfSet(NumberedSet ns, int shallow_point,
      int shallow_values, int max_index, int minimum_size)
  {
    // cannot isolate suspect breaks - abort
    return false;
  }

  /**
   * Potential further refactoring where abstract tables determine they are
   * missing cell breaks from viewing the screen block structure higher order
   * refactoring for specialized screens
   */
  public void refactorBreaks(NumberedSet ns, BlockScreenRegion sb,
      HsrScreen hostScreen)
  {
    // no action
  }

  /**
   * Potential further modification of tree depth permits sub table elements to
   * insert themselves into the tree even if they extend beyond the edges of the
   * tree Potential further modification of tree depth permits singy blank cells
   * to be filled
   */
  public int[] modifyDepthTree(NumberedSet ns, int[] depthTree,
      int shallowest_index, int deepest_index, int minimum_size,
      HsrScreen hostScreen)
  {
    // Returning the same array means findTables finds the same shallowest and deepest points
    // again. An override may return a new array; findTables then uses it for the extent and
    // candidate loops, while the break set stays working[i_scanline].
    return depthTree;
  }

  /**
   * Abstract method must be implemented for method row,col designated for
   * evaluation on screen as a break
   */
  public abstract boolean evalCharIsBreak(int row, int col, HsrScreen screen,
      Properties properties);

  /**
   * createEmptyFieldComponentElement
   * 
   * @param fieldStPos
   * @param consumeLength
   * @return FieldComponentElement
   */
  protected FieldComponentElement createEmptyFieldComponentElement(
      int fieldStPos, int consumeLength)
  {
    // start logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .entering(CLASS_NAME, "createEmptyFieldComponentElement", new Object[]
                          {
                              new Integer(fieldStPos), new Integer(consumeLength)});
      }catch (Exception e) {  // ignore logging failures
      }
    }
    // Builds a protected, visible filler element of consumeLength positions so that screen
    // positions without a field still take up their place in a cell; createTableCell uses it with
    // length 1 for each such position.
    FieldComponentElement localFCE = new FieldComponentElement();
    localFCE.set3270(getHostScreen().is3270Screen());
    localFCE.set5250(getHostScreen().is5250Screen());
    localFCE.setHidden(false);
    localFCE.setProtected(true);
    localFCE.setStartPos(fieldStPos);
    localFCE.setLength(consumeLength);
    String tempString = BaseTransformationFunctions
        .createEmptyString(consumeLength);
    localFCE.setText(tempString);

    // The consumed region starts at fieldStPos and runs consumeLength linear positions, with the
    // screen width used to map positions to rows.
    localFCE.setConsumedRegion(new LinearScreenRegion(fieldStPos,
        consumeLength, hostScreen.getSizeCols()));
    
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .exiting(CLASS_NAME, "createEmptyFieldComponentElement", localFCE);
      }catch (Exception e) {  // ignore logging failures
      }
    }
    return localFCE;
  }

  /**
   * createTableCell
   * 
   * @param screen
   * @param stRow
   * @param stCol
   * @param cellStartColOffset
   * @param cellEndColOffset
   * @param colspan
   * @param dest must not be null; receives the created cell
   */
  public void createTableCell(HsrScreen screen, int stRow, int stCol,
      int cellStartColOffset, int cellEndColOffset, int colspan, List dest)
  {
    // start logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .entering(CLASS_NAME, "createTableCell", new Object[]
                          {
                              new Integer(stRow), new Integer(stCol),new Integer(cellStartColOffset),new Integer(cellEndColOffset), new Integer(colspan), dest});
      }catch (Exception e) {  // ignore logging failures
      }
    }
    // Positions are linear screen offsets, and cellEndColOffset is exclusive, hence the -1.
    // Example: stRow 5, stCol 2 and offsets 3 to 8 cover columns 5 to 9 of row 5.
    int cellStartPos = CommonScreenFunctions.convertRowColToPos(stRow, stCol
        + cellStartColOffset, hostScreen.getSizeCols());

    int cellEndPos = CommonScreenFunctions.convertRowColToPos(stRow, stCol
        + cellEndColOffset - 1, hostScreen.getSizeCols());

    List tempList = new ArrayList();
    // The walk moves through the cell and emits one element per field piece or per empty position.
    // The elements therefore follow one another in screen order from cellStartPos to cellEndPos.
    int pseudoThreePos = cellStartPos;
    while (pseudoThreePos <= cellEndPos)
    {
      HsrScreenField tempField = screen
          .getFieldAtPos(pseudoThreePos);
      FieldComponentElement tempLocalFCE = null;
      int consumeLength = 1;
      if (tempField != null)
      {
        // Example of the clipping: for a cell at positions 100 to 109, a field starting at 95 with
        // length 20 ends past 109, so only 10 positions are taken. A field starting at 102 with
        // length 3, met at 102, is taken whole.
        int localFieldLength = tempField.getLength();
        
        // clip the field at the end of the cell
        if ((localFieldLength+tempField.getStartPosition())>cellEndPos)
        {
          consumeLength = cellEndPos-pseudoThreePos+1; 
        }
        else
        {
          // Subtracting the distance already travelled into the field leaves only the part from
          // the current position on. Example: a field at 98 with length 5, met at 100, gives 3.
          consumeLength = localFieldLength-(pseudoThreePos-tempField.getStartPosition());
        }
        
        tempLocalFCE = new FieldComponentElement(tempField, pseudoThreePos,
            consumeLength);
        tempLocalFCE.setExtendedAttributes(tempField.getFieldAttributes());
        tempLocalFCE.set3270(hostScreen.is3270Screen());
        tempLocalFCE.set5250(hostScreen.is5250Screen());
        if (hostScreen != null)
        {
          // The shaping region is registered at the position where the piece starts within the
          // cell, and only for unprotected fields.
          if (hostScreen.isArabic() && disableArabicShaping)
          {
            int column = CommonScreenFunctions.convertPosToCol(pseudoThreePos,
                hostScreen.getSizeCols());
            int row = CommonScreenFunctions.convertPosToRow(pseudoThreePos,
                hostScreen.getSizeCols());
            if (!(tempField.getFieldAttributes()
                            .isProtected()))
            {
              // this is an input field
              hostScreen.getFieldList().addShapingRegion(column, row);
            }
          }
        } // end if hostscreen!=null

      }
      else
        // tempfield == null
      {
        consumeLength = 1;
        tempLocalFCE = createEmptyFieldComponentElement(pseudoThreePos,
            consumeLength);
      }
      // Together with the increment below, this advances the walk by consumeLength, landing on the
      // first position after the piece.
      pseudoThreePos = pseudoThreePos + consumeLength - 1;
      tempList.add(tempLocalFCE);
      pseudoThreePos++;
    }// end while

    // Each call appends exactly one cell to dest. When cellEndColOffset is not greater than
    // cellStartColOffset the walk adds nothing and the cell has no elements.
    TableCellComponentElement tempTCE = new TableCellComponentElement(
        (FieldComponentElement[]) tempList.toArray(new FieldComponentElement[tempList
                                                                             .size()]));
    // The column span is set only when it differs from 1 and is left unset otherwise.
    if (colspan != 1)
    {
      tempTCE.setColSpan(colspan);
    }
    dest.add(tempTCE);
    
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .exiting(CLASS_NAME, "createTableCell");
      }catch (Exception e) {  // ignore logging failures
      }
    }
   
  }

  /**
   * The base returns null, which the Component form of findTables treats as no table for that
   * region and only logs.
   */
  public ComponentElement[] recognize(LinearScreenRegion region,
      Properties properties)
  {
    return null;
  }

  public static void track(String s)
  {
  }
  
  /**
   * Builds a table element for the region, using the cell breaks given in the
   * properties.
   * 
   * @param region
   * @param properties
   * @return the table element in a one-element array
   */
  public ComponentElement[] previouslyRecognized(BlockScreenRegion region,
      Properties properties)
  {
    // start logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .entering(CLASS_NAME, "previouslyRecognized", new Object[]
                          {
                              region, properties});
      }catch (Exception e) {  // ignore logging failures
      }
    }
    // The clone becomes the consumed region of the result and is the region handed to
    // refactorBreaks.
    BlockScreenRegion sb = (BlockScreenRegion) region.clone();
    // Bounds are inclusive: a region from row 3 to row 7 gives max_rows 5.
    int max_rows = region.endRow - region.startRow + 1;
    int max_cols = region.endCol - region.startCol + 1;

    // Break offsets are relative to the region's start column, in the same form the Component form
    // of findTables writes them.
    NumberedSet cellBreaks = (new NumberedSet(properties
        .getProperty(PROPERTY_CELL_BREAKS), 0, max_cols + 1));
    
    //setting properties
    boolean includeEmptyRows = CommonScreenFunctions.getSettingProperty_boolean(
        properties, PROPERTY_INCLUDE_EMPTY_ROWS, false);
    
    NumberedSet excludedRows = (new NumberedSet(properties.getProperty(PROPERTY_EXCLUDE_ROWS),
        0, max_rows + 1));
    NumberedSet excludedCols = (new NumberedSet(properties.getProperty(PROPERTY_EXCLUDE_COLS),
        0, max_cols + 1));
    track("excludedRows:"+excludedRows);
    track("excludedCols:"+excludedCols);
    
    int minRows = CommonScreenFunctions.getSettingProperty_int(
        properties, PROPERTY_MIN_ROWS, 1);
    int minCols = CommonScreenFunctions.getSettingProperty_int(
        properties, PROPERTY_MIN_COLUMNS, 1); //not taken into account
    
    //setting screen properties
    HsrScreen ba = this.hostScreen;
    int regionHeight = region.height();
    int regionStartRow = region.startRow();
    int regionStartCol = region.startCol();
    
    // The row set's maximum is set to the region height. The column set's maximum is the break
    // count plus one, the most cells a row can have: one before the first break plus one per
    // break.
    excludedRows.setMaxForSet(region.height());
    excludedCols.setMaxForSet(cellBreaks.size()+1);
    track("excludedRows2:"+excludedRows);
    track("excludedCols2:"+excludedCols);
    
    //excluded empty rows 
    if (!includeEmptyRows){
      // A row counts as empty when every position in it holds a space. Any unprotected field in
      // the row keeps the row regardless of its content.
      for (int rowIndex = 0; rowIndex < region.height(); rowIndex++)
      {
        int excluded = 1;
        int includedDueToEditable = 0;
        int screenRow = regionStartRow + rowIndex;
        for (int colIndex = 0; colIndex < region.width(); colIndex++)
        {
          int pos = CommonScreenFunctions.convertRowColToPos(screenRow,
              regionStartCol + colIndex, ba.getSizeCols());
          HsrScreenField hsf = ba.getFieldAssociatedWithPos(pos);
          if (hsf != null)
          {
            if (hsf.getFieldAttributes() != null)
            {
              if (!hsf.getFieldAttributes().isProtected())
              {
                  // rows with an input field are kept
                  includedDueToEditable = 1;
                  break;
              }
            }
          }
          // Only the literal space character counts as blank here, whereas protectedandspace
          // accepts any whitespace.
          if (ba.charAt(pos) != ' ')
          {
            excluded =0;
          }
        }//end for
       
        if (excluded == 1)
        {
          //add row to excl
          if (includedDueToEditable==0){
           // Rows are added here by their 1-based index within the region, as they are looked up.
           excludedRows.addToSet(rowIndex + 1);
          }
        }
      }//end for  
    }
    // refactorBreaks may edit the set before it is written back, so the caller's properties end up
    // holding the breaks actually used for the grid.
    refactorBreaks(cellBreaks, sb, ba);
    properties.setProperty(PROPERTY_CELL_BREAKS, cellBreaks.toString());
  
    // The array is taken after refactoring and is indexed from 0 below, so at least one break must
    // be present.
    Integer refactoredBreaks[] = cellBreaks.getFullSet();
    
    int tableStartRow = sb.startRow();
    int tableStartCol = sb.startCol();

    CommonScreenFunctions.convertRowColToPos(tableStartRow,
        tableStartCol, ba.getSizeCols());
    
    // Example: height 6 with rows 2 and 5 excluded gives 4 output rows, and the row loop stops
    // once that many rows are filled.
    int outputRows = regionHeight - excludedRows.size();
    int outputCols = cellBreaks.size() - excludedCols.size();
    // Rows are jagged: each row's array is sized by the cells it actually received after column
    // exclusion.
    TableCellComponentElement[][] dest = new TableCellComponentElement[outputRows][];
    int outputRowIndex = 0;
    int colSpan = 1;
    int excludedColIndex=1; // exclusion sets are checked from index 1

    for (int rowIndex = 0; rowIndex < regionHeight && outputRowIndex<outputRows; rowIndex++)
    {
      // Rows are tested by their 1-based index, the same indexing the empty-row scan used when it
      // added them.
      if (excludedRows.isInSet(rowIndex+excludedColIndex)){
        track("excluded Row :"+(rowIndex+excludedColIndex));
        continue;
      }
      
      List tempList = new ArrayList();
      // A leading cell from the region's left edge to the first break is built only when the first
      // break is not at offset 0 and column index 1 is not excluded.
      if (!(excludedCols.isInSet(excludedColIndex)) && (refactoredBreaks[0]!=0)){
        createTableCell(ba, tableStartRow + rowIndex, tableStartCol,0, 
            refactoredBreaks[0], colSpan, tempList);
      } else {
        track("excluded Col :"+(excludedColIndex));
      }

      // Each break opens a cell that ends at the next break, and the last one ends at the region
      // width. Example: width 20 with breaks {5, 12} gives cells over offsets 0-4, 5-11 and 12-19.
      for (int breakIndex = 0; breakIndex < refactoredBreaks.length; breakIndex++)
      {
        if (!(excludedCols.isInSet(breakIndex+excludedColIndex))){
        if (breakIndex == (refactoredBreaks.length -1))
        {
          createTableCell(ba, tableStartRow + rowIndex, tableStartCol,
              refactoredBreaks[breakIndex], sb.width(), colSpan,
              tempList);
        }
        else
        {
          createTableCell(ba, tableStartRow + rowIndex, tableStartCol,
              refactoredBreaks[breakIndex], refactoredBreaks[breakIndex
                  + 1], colSpan, tempList);
        }
        } else {
          track("excluded2 Col :"+(breakIndex+excludedColIndex));
        }
      }
      // add the row to the array
      dest[outputRowIndex] = (TableCellComponentElement[]) tempList
          .toArray(new TableCellComponentElement[tempList.size()]);
      outputRowIndex ++;
    }
    
    // A bidirectional screen that has bidi services gets a TableComponentElementBIDI, which is
    // told whether the screen is right-to-left. Every other case gets a plain
    // TableComponentElement, and both consume the cloned region.
    HsrBidiServices hBidi=null;
    if(this.hostScreen!=null){
      hBidi = this.hostScreen.getHsrBidiServices();
    }
    if(hBidi!=null && this.hostScreen.isBidi()){
      TableComponentElementBIDI tce = new TableComponentElementBIDI(dest, hBidi.isRTLScreen());
      tce.setConsumedRegion(sb);
      ComponentElement[] consumable = {tce};
      // end logging
      if (ContextAttributes.anyLogging)
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger")))
            .exiting(CLASS_NAME, "previouslyRecognized", consumable);
        }catch (Exception e) {  // ignore logging failures
        }
      }
      return consumable;
    }// end if BIDI
    else{
      TableComponentElement tce = new TableComponentElement(dest);
      tce.setConsumedRegion(sb);
      ComponentElement[] consumable = {tce};
      // end logging
      if (ContextAttributes.anyLogging)
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger")))
            .exiting(CLASS_NAME, "previouslyRecognized", consumable);
        }catch (Exception e) {  // ignore logging failures
        }
      }
      return consumable;
    }
  }

  /**
   * Creates a twin NumberedSet compliant with the minimum tree depth
   * 
   * @param ns
   * @param minimum_size
   * @param screenCells
   * @return the breaks of ns whose depth reaches minimum_size
   */
  NumberedSet makeCompliantNS(NumberedSet ns, int minimum_size,
      int[] screenCells)
  {
    // start logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .entering(CLASS_NAME, "makeCompliantNS", new Object[]
                          {
                              ns, new Integer(minimum_size), screenCells});
      }catch (Exception e) {  // ignore logging failures
      }
    }          
    
    
    // Example: breaks {2, 7, 11} with depths 4, 2 and 4 and minimum_size 3 give {2, 11}.
    // screenCells is indexed by break value, so it must reach the largest break, and a null ns
    // yields an empty set.
    NumberedSet sf = new NumberedSet("");

    if (ns != null)
    {
      Integer i_candidate[] = ns.getFullSet();
      for (int i = 0; i < i_candidate.length; i++)
      {
        int j_candidate = i_candidate[i].intValue();
        if (screenCells[j_candidate] >= minimum_size)
        {
          sf.addToSet(j_candidate);
        }
      }
    }

    // end logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .exiting(CLASS_NAME, "makeCompliantNS", sf);
      }catch (Exception e) {  // ignore logging failures
      }
    }
        
    return sf;
  }

  int getShallowest(NumberedSet bb_primary, int[] ai_tree)
  {
    // start logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .entering(CLASS_NAME, "getShallowest", new Object[]
                          {
                              bb_primary, ai_tree});
      }catch (Exception e) {  // ignore logging failures
      }
    }          
    
    
    // The search starts from index 0 whether or not 0 is in the set. When column 0 is not a break,
    // its depth of 0 cannot be beaten and 0 is returned. Strict comparison keeps the earlier point
    // on ties.
    int shallowest_point = 0;
    Integer[] i_temporary = bb_primary.getFullSet();

    for (int i = 0; i < i_temporary.length; i++)
    {
      int k = i_temporary[i].intValue();
      if (ai_tree[k] < ai_tree[shallowest_point])
      {
        shallowest_point = k;
      }
    }
    // end logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .exiting(CLASS_NAME, "getShallowest", new Integer(shallowest_point));
      }catch (Exception e) {  // ignore logging failures
      }
    }          
    
    
    return shallowest_point;
  }

  int getDeepest(NumberedSet bb_primary, int[] ai_tree)
  {
    // start logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .entering(CLASS_NAME, "getDeepest", new Object[]
                          {
                              bb_primary, ai_tree});
      }catch (Exception e) {  // ignore logging failures
      }
    }          
    
    
    // The same scan with the comparison reversed. Breaks measured in findTables have depth at
    // least 1, so a non-break at index 0 never wins; an empty set returns 0 and ties keep the
    // earlier point.
    int deepest_point = 0;
    Integer[] i_temporary = bb_primary.getFullSet();

    for (int i = 0; i < i_temporary.length; i++)
    {
      int k = i_temporary[i].intValue();
      if (ai_tree[k] > ai_tree[deepest_point])
      {
        deepest_point = k;
      }
    }

    // end logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .exiting(CLASS_NAME, "getDeepest", new Integer(deepest_point));
      }catch (Exception e) {  // ignore logging failures
      }
    }          
    
    
    return deepest_point;
  }

  /**
   * Return an array of table regions found in the screen block. Cell breaks
   * are plotted for every scan line and followed down the following lines to
   * build a depth tree; each acceptable depth yields a candidate region.
   * Colliding candidates are resolved with evalFirstRegionIsBetterTable.
   * 
   * @param sb the region to search
   * @param ba the screen
   * @param properties
   * @return the table regions, or null if none were found
   */
  public BlockScreenRegion[] findTables(BlockScreenRegion sb, HsrScreen ba,
      Properties properties)
  {

    //basic logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .entering(CLASS_NAME, "findTables", new Object[]
                          {
                              sb, ba, properties});
      }catch (Exception e) {  // ignore logging failures
      }
    }          
    
    //setting properties

    int minRows = CommonScreenFunctions.getSettingProperty_int(properties,
        PROPERTY_MIN_ROWS, 3);
    // minRows and minCols pass 3 as the fallback here, while previouslyRecognized passes 1.
    int minCols = CommonScreenFunctions.getSettingProperty_int(properties,
        PROPERTY_MIN_COLUMNS, 3);
    boolean includeEmptyRows =	CommonScreenFunctions.getSettingProperty_boolean(
	        	properties, PROPERTY_INCLUDE_EMPTY_ROWS, false);
    
    // interim store for results
    List zava = new ArrayList();

    // unused
    List poc = new ArrayList();

    int originalStartRow = sb.startRow();
    int originalStartCol = sb.startCol();
    int originalEndCol = sb.endCol();
    
    int width = sb.width();
    int height = sb.height();
    
    int minColSpan = minCols - 1;// remove 1 since colspan always 1 or more
    int maxColSpan = width - 1;
    
    int max_scanlines = 0;

    // max_scanlines stops scanning where fewer than minRows rows remain. Example: height 10 and
    // minRows 3 give 8 scan lines, the last starting at offset 7 and covering offsets 7 to 9.
    if (minRows > 1)
    {
      max_scanlines = height - minRows + 1;
    }
    else
    {
      max_scanlines = height;
    }

    // working is pruned scan line by scan line, while original keeps the raw break marks. Both are
    // indexed by row offset within the block and hold column offsets.
    NumberedSet[] working = new NumberedSet[height];
    NumberedSet[] original = new NumberedSet[height];

    // Allocate condition mesh (plotting table breaks)
    for (int i_row = 0; i_row < sb.height(); i_row++)
    {
      working[i_row] = new NumberedSet("");
      original[i_row] = new NumberedSet("");
      // evalCharIsBreak receives absolute screen coordinates, and each hit is stored as its offset
      // from the block's start column.
      for (int j_col = 0; j_col < sb.width(); j_col++)
      {
        // setting property
        if (evalCharIsBreak(originalStartRow + i_row, originalStartCol + j_col,
            ba, properties))
        {
          working[i_row].addToSet(j_col);
          original[i_row].addToSet(j_col);
        } 
      }
    }

    // begin scanning each line
    for (int i_scanline = 0; i_scanline < max_scanlines; i_scanline++)
    {
      // skip lines that are entirely breaks or have too few breaks
      if ((working[i_scanline].size() < width)
          && (working[i_scanline].size() >= minColSpan))
      {

        // Create depth tree: how far each break continues down the lines

        int[] depthTree = new int[width];

        // Non-break columns keep depth 0. A break counts the scan line itself plus each following
        // row where the same column is also a break. Example: column 4 a break on offsets 2, 3, 4
        // and 6 gives depth 3 when scanning from 2.
        for (int i = 0; i < depthTree.length; i++)
        {
          depthTree[i] = 0;

          if (!working[i_scanline].isInSet(i))
          {
            continue;
          }

          // This line must be hit by all of the cells

          depthTree[i] = 1;

          // A row made entirely of breaks ends the run unless includeEmptyRows is true. The run
          // also stops at the block's last row.
          while ((depthTree[i] + i_scanline) < height)
          {
            NumberedSet work_copy = working[i_scanline + depthTree[i]];
            if (work_copy.isInSet(i) && ((work_copy.size() < width)||includeEmptyRows))
            {
              depthTree[i]++;
            }
            else
            {
              break;
            }
          }

          // The base handleCleaningOfSet returns false, so the else branch does the pruning. An
          // override that returns true replaces the depth check for this break, and the row is
          // abandoned once fewer than minColSpan breaks remain.
          if (handleCleaningOfSet(working[i_scanline], i, 0,
              depthTree.length, minColSpan))
          {
            if (working[i_scanline].size() < minColSpan)
            {
              break;
            }
          }
          // Only eliminate those small cell breaks we know of
          else if (depthTree[i] < minRows)
          {
            // Removal edits working[i_scanline] while this loop is still walking columns. Depths
            // read only rows below the scan line, and those rows are not pruned until their own
            // turn, so later scan lines still see their raw breaks.
            handleRemovalFromSet(working[i_scanline], i, 0,
                depthTree.length, minColSpan);

            if (working[i_scanline].size() < minColSpan)
            {
              // Leaving early leaves the depths of later columns at 0, and the minimum-width test
              // below then skips this scan line.
              break;
            }
          }

        }

        // Shallowest and deepest are found twice because modifyDepthTree may return different
        // depths from those it was given.
        int shallowest = getShallowest(working[i_scanline], depthTree);

        int deepest = getDeepest(working[i_scanline], depthTree);

        int[] modDepthTree = modifyDepthTree(working[i_scanline], depthTree,
            shallowest, deepest, minColSpan, ba);

        shallowest = getShallowest(working[i_scanline], modDepthTree);
        
        deepest = getDeepest(working[i_scanline], modDepthTree);

        // check for minimum width
        if (working[i_scanline].size() >= minColSpan)
        {
            // When column 0 is not a break, current_start is 0; the depth >= minRows test in the
            // candidate loop filters out those low depths.
            int current_start = modDepthTree[shallowest];
            Integer i_subset[] = working[i_scanline].getFullSet();
            int hit_count = 0;
            // operational_end falls from the greatest depth until at least minColSpan breaks reach
            // it. Example: depths 6, 6, 4 and 3 with minColSpan 3 give 2 hits at 6, 2 at 5 and 3
            // at 4, so it settles on 4.
            int operational_end = modDepthTree[deepest];

            // reduce the depth until enough breaks reach it
            while ((hit_count < minColSpan) && (operational_end >= 0))
            {
              hit_count = 0;
              for (int z = 0; z < i_subset.length; z++)
              {
                int r_val = i_subset[z].intValue();
                if (modDepthTree[r_val] >= operational_end)
                {
                  hit_count++;
                }
              }
              if (hit_count < minColSpan)
              {
                operational_end--;
              }
            }

            // Each depth from current_start to operational_end that reaches minRows yields a
            // candidate, so one scan line can add several nested regions. Example: depths 6, 6, 4
            // and 3 with minRows 3 and minColSpan 2 add regions 3, 4, 5 and 6 rows tall with 4, 3,
            // 2 and 2 breaks.
            int tableStartRow = originalStartRow + i_scanline;
            // one candidate region for every acceptable depth
            for (int depth = current_start; depth <= operational_end; depth++)
            {
              NumberedSet compliant = makeCompliantNS(working[i_scanline], depth,
                  modDepthTree);
              if ((depth >= minRows) && (compliant.size() >= minColSpan))
              {
                // Candidates span the full block width and keep the compliant break set and its
                // size. The header row count is always 1 here.
                zava.add(new TableScreenRegion(tableStartRow, originalStartCol,
                    tableStartRow + depth - 1, originalEndCol, compliant.size(),
                    compliant, 1));
              }
            }
        } //end if min colspan <working[i_scanline].size()
      } 
    } //end for
    // The following guarantees no overlapping regions.
    if (zava.size() > 0)
    {
        
      // For each collision the region that is most likely a table is kept.
      if (ContextAttributes.anyLogging) //hsrLogger
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger")))
          .logp (Level.FINEST , CLASS_NAME , "findTables",zava.size() + " tableregions.size()");
        }catch (Exception e) {  // ignore logging failures
        }
      }         

      // Each region is compared with every later one. Later regions that collide and lose are
      // gathered in tmp and removed after the inner loop. If the region loses instead, it is
      // removed at once, tmp is discarded so the losers found so far stay, and i steps back to
      // examine the region that slid into its slot. Example: A beats B but loses to C, so A goes
      // and B stays.
      for (int i=0;i<zava.size();i++) {
        if (zava.size() > 1) {
          BlockScreenRegion r1 = (BlockScreenRegion)zava.get(i);
          if (ContextAttributes.anyLogging) //hsrLogger
          {
            try {
              (((Logger)contextAttributes.get("hsrLogger")))
              .logp (Level.FINEST , CLASS_NAME , "findTables",i+" g "+ r1+" r1");
            }catch (Exception e) {  // ignore logging failures
            }
          } 
          List tmp = new ArrayList();
          for (int j=i+1;j<zava.size();j++) {
            BlockScreenRegion r2 = (BlockScreenRegion)zava.get(j);
            if (ContextAttributes.anyLogging) //hsrLogger
            {
              try {
                (((Logger)contextAttributes.get("hsrLogger")))
                .logp (Level.FINEST , CLASS_NAME , "findTables",j+" h "+ r2+" r2");
              }catch (Exception e) {  // ignore logging failures
              }
            } 
          if (RegionManager.collisionBlock(r1, r2)) { 
            if (ContextAttributes.anyLogging) //hsrLogger
            {
              try {
                (((Logger)contextAttributes.get("hsrLogger")))
                .logp (Level.FINEST , CLASS_NAME , "findTables","collision");
              }catch (Exception e) {  // ignore logging failures
              }
            } 
          if (!(evalFirstRegionIsBetterTable(r1, r2, ba, sb, minRows, minCols, properties))) {
            
            if (ContextAttributes.anyLogging) //hsrLogger
            {
              try {
                (((Logger)contextAttributes.get("hsrLogger"))).
                logp (Level.FINEST , CLASS_NAME , "findTables","secondbetter");
              }catch (Exception e) {  // ignore logging failures
              }
            } 
            
            zava.remove(i);
            i--;
            tmp = new ArrayList();
            break;
          }
          else {
            if (ContextAttributes.anyLogging) //hsrLogger
            {
              try {
                (((Logger)contextAttributes.get("hsrLogger"))).
                logp (Level.FINEST, CLASS_NAME, "findTables" , "firstbetter");
              }catch (Exception e) {  // ignore logging failures
              }
            } 
            tmp.add(zava.get(j));
          }   
          }
          else {
            if (ContextAttributes.anyLogging) //hsrLogger
            {
              try {
                (((Logger)contextAttributes.get("hsrLogger"))).
                    logp(Level.FINEST, CLASS_NAME, "findTables" , "nocollide");
              }catch (Exception e) {  // ignore logging failures
              }
            } 
          }
          if (ContextAttributes.anyLogging) //hsrLogger
          {
            try {
              (((Logger)contextAttributes.get("hsrLogger"))).
                  logp (Level.FINEST, CLASS_NAME, "findTables", 
                      "inside tmp.size"+tmp.size()+" tableregions.size"+zava.size());
            }catch (Exception e) {  // ignore logging failures
            }
          } 
          }  
          track("top tmp.size" + tmp.size() + " tableregions.size" + zava.size());
          while (tmp.size() > 0) {
            Object o = tmp.get(0);
            tmp.remove(0);
            // List.remove(Object) removes the first element equal to o, so each entry in tmp
            // removes one matching region.
            zava.remove(o);
          }
          if (ContextAttributes.anyLogging) //hsrLogger
          {
            try {
              (((Logger)contextAttributes.get("hsrLogger"))).
                  logp (Level.FINEST, CLASS_NAME, "findTables", 
                      "bottom tmp.size"+tmp.size()+" tableregions.size"+zava.size());
            }catch (Exception e) {  // ignore logging failures
            }
          } 
        }
        else {
          if (ContextAttributes.anyLogging) //hsrLogger
          {
            try {
              (((Logger)contextAttributes.get("hsrLogger"))).
                  logp (Level.FINEST, CLASS_NAME, "findTables", "onlyoneleft");
            }catch (Exception e) {  // ignore logging failures
            }
          } 
          // With a single region left there is nothing to compare, so contention ends.
          break; // nothing to contend 
        }
      }
      
      if (ContextAttributes.anyLogging) //hsrLogger
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger"))).
              logp (Level.FINEST, CLASS_NAME, "findTables", "contentiondone");
        }catch (Exception e) {  // ignore logging failures
        }
      } 
      // An empty list after contention returns null, the same as finding no candidates at all.
      if (zava.size() > 0) {
      BlockScreenRegion[] bsr = new BlockScreenRegion[zava.size()];
      for (int i = 0; i < zava.size(); i++) {
        bsr[i] = (BlockScreenRegion)zava.get(i);
        if (ContextAttributes.anyLogging) //hsrLogger
        {
          try {
            (((Logger)contextAttributes.get("hsrLogger"))).
                logp (Level.FINEST, CLASS_NAME, "findTables", "bsr["+i+"]:"+bsr[i]);
          }catch (Exception e) {  // ignore logging failures
          }
        } 
      }
      if (ContextAttributes.anyLogging) //hsrLogger
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger"))).
          logp (Level.FINEST, CLASS_NAME, "findTables", "bsr array length:"+bsr.length);
        }catch (Exception e) {  // ignore logging failures
        }
      } 
      if (ContextAttributes.anyLogging)
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger")))
            .exiting(CLASS_NAME, "findTables", bsr);
        }catch (Exception e) {  // ignore logging failures
        }
      }
      return bsr;
      } else {
        if (ContextAttributes.anyLogging) //hsrLogger
        {
          try {
            (((Logger)contextAttributes.get("hsrLogger"))).
            logp (Level.FINEST, CLASS_NAME, "findTables", "nothing in List after contention");
          }catch (Exception e) {  // ignore logging failures
          }
        } 
        // end logging
        if (ContextAttributes.anyLogging)
        {
          try {
            (((Logger)contextAttributes.get("hsrLogger")))
              .exiting(CLASS_NAME, "findTables", null);
          }catch (Exception e) {  // ignore logging failures
          }
        }
        return null;        
      }
    }
    else {
      if (ContextAttributes.anyLogging) //hsrLogger
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger"))).
          logp (Level.FINEST, CLASS_NAME, "findTables", "nothing in list");
        }catch (Exception e) {  // ignore logging failures
        }
      } 
      // end logging
      if (ContextAttributes.anyLogging)
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger")))
            .exiting(CLASS_NAME, "findTables", null);
        }catch (Exception e) {  // ignore logging failures
        }
      }
      return null;
    }
  }

  public ComponentElement[] findTables(Component component, 
      BlockScreenRegion sb, HsrScreen ba,
      Properties properties)
  {
    // start logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .entering(CLASS_NAME, "findTables", new Object[]
                          {
                              component, sb, properties});
      }catch (Exception e) {  // ignore logging failures
      }
    }          
    
    // set up dialog box to shrink the search region if possible
    BlockScreenRegion reg=sb; 
    // A dialog found within sb narrows the search to the last dialog element's consumed region.
    // Otherwise a dialog found anywhere on the screen, searched with 1-based rows and columns,
    // narrows it to its overlap with sb when there is one.
    DialogComponent dialogc = new DialogComponent(ba);
    // The dialog component gets a new ContextAttributes object rather than this component's.
    dialogc.setContextAttributes(new ContextAttributes());
   
    ComponentElement[] dceA = dialogc.recognize(reg, properties);
    if (dceA != null)
    {
      reg=(BlockScreenRegion)dceA[dceA.length-1].getConsumedRegion();
    }    
    else
    {      
      dceA= dialogc.recognize(new BlockScreenRegion(1, 1, ba.getSizeRows(), ba.getSizeCols()), properties);
      if (dceA!=null)
      {
        BlockScreenRegion dceReg = (BlockScreenRegion)dceA[dceA.length-1].getConsumedRegion();
        BlockScreenRegion wreg = RegionManager.overlappingRegion(dceReg, reg);  
        if (wreg!=null)
          reg=wreg;         
      }
    }    
    
    // A null result returns null here. A non-null result whose regions all fail recognition or the
    // size limits returns an empty array instead.
    BlockScreenRegion[] bst = findTables(reg, ba, properties);
    if (bst == null)
    {
      // end logging
      if (ContextAttributes.anyLogging)
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger")))
            .exiting(CLASS_NAME, "findTables", null);
        }catch (Exception e) {  // ignore logging failures
        }
      }                  
      return null;
    }

    int minRows = CommonScreenFunctions.getSettingProperty_int(properties,
        PROPERTY_MIN_ROWS, 3);
    int minCols = CommonScreenFunctions.getSettingProperty_int(properties,
        PROPERTY_MIN_COLUMNS, 3);
    // previousHeader falls back to true here when the property is unset, although defaults holds
    // false for it.
    boolean previousHeader = CommonScreenFunctions.getSettingProperty_boolean(
        properties, PROPERTY_TABLE_HIGHLIGHT_PREVIOUS_ROW, true);
    BlockScreenRegion[] block_stack = null;
    if (previousHeader)
    {
      // Header regions are found against the narrowed reg with one slot per table, so
      // block_stack[i] pairs with bst[i].
      block_stack = createHeaderRegions(reg, bst, properties, ba);
    }
    List zotty = new ArrayList();
    for (int i = 0; i < bst.length; i++)
    {
      if (bst[i] != null)
      {
        // create tce
        NumberedSet brokenCells = ((TableScreenRegion) bst[i]).breakmap;
       
        // Each table gets its own properties object, with cellBreaks set to that region's break
        // map. createTableHeader later writes minCols, maxRows and tableDepth into this same
        // object.
        Properties newProps = CommonScreenFunctions.combineProperties(new Properties(),properties);
        newProps.setProperty(PROPERTY_CELL_BREAKS, brokenCells.toString());

        // The component's recognize must return exactly one element, which is cast to
        // TableComponentElement, for the table to be kept; null or other lengths are only logged.
        ComponentElement[] ce = component.recognize(bst[i], newProps);
        if (ce != null){
          if (ce.length == 1){
            TableComponentElement tce = (TableComponentElement) ce[0];
            if (tce != null)
            {
            if (ContextAttributes.anyLogging) //hsrLogger
            {
              try {
                (((Logger)contextAttributes.get("hsrLogger")))
                .logp (Level.FINEST , CLASS_NAME , "findTables",i+" table:\n"+tce.getPreviewText());
              }catch (Exception e) {  // ignore logging failures
              }
            }
            // add table header
            if (block_stack != null)
            {
              if (block_stack[i] != null)
              {
                if (ContextAttributes.anyLogging) //hsrLogger
                {
                  try {
                    (((Logger)contextAttributes.get("hsrLogger")))
                    .logp (Level.FINEST , CLASS_NAME , "findTables","header["+i+"]:"+block_stack[i]);
                  }catch (Exception e) {  // ignore logging failures
                  }
                }                  
                // The header uses the table's headerRows as its row limit, its break count as the
                // required column number and its height as the table depth.
                TableScreenRegion tmp = ((TableScreenRegion) bst[i]);
                TableComponentElement tceheader = createTableHeader(
                    block_stack[i], 
                    newProps, ba,
                    tmp.headerRows, tmp.colbreakcount, tmp.height());
                if (tceheader != null)
                {
                  if (ContextAttributes.anyLogging) //hsrLogger
                  {
                    try {
                      (((Logger)contextAttributes.get("hsrLogger")))
                      .logp (Level.FINEST , CLASS_NAME , "findTables",
                          "tceheader("+i+"):\n"+tceheader.getPreviewText());
                      (((Logger)contextAttributes.get("hsrLogger")))
                      .logp (Level.FINEST , CLASS_NAME , "findTables",
                          "tceheader("+i+") region:\n"+tceheader.getConsumedRegion());
                    }catch (Exception e) {  // ignore logging failures
                    }
                  }
                  tce.setHeader(tceheader);
                }
                else
                {
                  track("tceheader("+i+") is null");
                }
              }
            }
            else
            {
              if (ContextAttributes.anyLogging) //hsrLogger
              {
                try {
                  (((Logger)contextAttributes.get("hsrLogger")))
                  .logp (Level.FINEST , CLASS_NAME , "findTables","header["+i+"] is null");
                }catch (Exception e) {  // ignore logging failures
                }
              }                
            }

            // as default behavior -- remove any completely empty cols
            tce.removeEmptyCols();
            // Size limits are checked after empty columns are removed, so a region that had enough
            // breaks can still be dropped here.
            if ((tce.getColumnCount() >= minCols)
                && (tce.getRowCount() >= minRows))
            {
              if (ContextAttributes.anyLogging) //hsrLogger
              {
                try {
                  (((Logger)contextAttributes.get("hsrLogger")))
                  .logp (Level.FINEST , CLASS_NAME , "findTables",i+": # of cols and rows were good enough");
                }catch (Exception e) {  // ignore logging failures
                }
              }                              
              zotty.add(tce);
            }
            else
            {
              if (ContextAttributes.anyLogging) //hsrLogger
              {
                try {
                  (((Logger)contextAttributes.get("hsrLogger")))
                  .logp (Level.FINEST , CLASS_NAME , "findTables",i+": # of cols or rows not sufficient");
                }catch (Exception e) {  // ignore logging failures
                }
              }                              
            }
            }// if tce
            else
            {
              if (ContextAttributes.anyLogging) //hsrLogger
              {
                try {
                  (((Logger)contextAttributes.get("hsrLogger")))
                  .logp (Level.FINEST , CLASS_NAME , "findTables",i+" tablecomponentelement was null");
                }catch (Exception e) {  // ignore logging failures
                }
              }
            }
          }// if one element
          else
          {
            if (ContextAttributes.anyLogging) //hsrLogger
            {
              try {
                (((Logger)contextAttributes.get("hsrLogger")))
                .logp (Level.FINEST , CLASS_NAME , "findTables",i+" ce length was "+ce.length);
              }catch (Exception e) {  // ignore logging failures
              }
            }              
          }
          }// if ce not null
        else
        {
          if (ContextAttributes.anyLogging) //hsrLogger
          {
            try {
              (((Logger)contextAttributes.get("hsrLogger")))
              .logp (Level.FINEST , CLASS_NAME , "findTables",i+" ce was null");
            }catch (Exception e) {  // ignore logging failures
            }
          }              
        }
      }
    }
    
    // end logging
    ComponentElement[] consumable = (ComponentElement[]) zotty
      .toArray(new TableComponentElement[] {});
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .exiting(CLASS_NAME, "findTables", consumable);
      }catch (Exception e) {  // ignore logging failures
      }
    }          
    return consumable;
  }
  
  
  /**
   * Checks length positions straight down one column, starting at row and col. It returns false at
   * the first non-whitespace character or unprotected field, and true otherwise, including for
   * length 0. Example: row 5, col 10, length 3 tests (5,10), (6,10) and (7,10).
   */
  public static boolean protectedandspace(HsrScreen ba, int row,int col,int length)
  {
    for (int k=0;k<length;k++)
    {
      int pos = CommonScreenFunctions.convertRowColToPos(row+k, col,
          ba.getSizeCols());
      // Character.isWhitespace accepts tabs and other whitespace as well as the space, and the
      // character test runs before the field test.
      if (!Character.isWhitespace(ba.charAt(pos)))
      {
        return false;
      }

      HsrScreenField hsf = ba.getFieldAssociatedWithPos(pos);
      if (hsf != null)
      {
        if (hsf.getFieldAttributes() != null)
        {
          if (!hsf.getFieldAttributes().isProtected())
          {
            return false;
          }

        }
      }
    }
    return true;
  }
  
  /**
   * Joins the values, each followed by a space, and hands the text to track.
   */
  public static void printIntArray(int[] a)
  {
    StringBuffer tba = new StringBuffer();
    for (int i = 0; i < a.length; i++)
    {
        tba.append(a[i] + " ");
    }
    track(tba.toString());
  }

  /**
   * For each set, builds a row of number_cols symbols: '+' for a column in the set and '~' for one
   * that is not.
   */
  public static void printNumberedSetTable(NumberedSet[] a, int number_cols)
  {
    for (int i_smallarr = 0; i_smallarr < a.length; i_smallarr++)
    {
      StringBuffer row_tba = new StringBuffer();

      for (int j_brick = 0; j_brick < number_cols; j_brick++)
      {
        if (a[i_smallarr].isInSet(j_brick))
        {
          row_tba.append("+");
        }
        else
        // not a break
        {
          row_tba.append("~");
        }
      }
    }
  }

  /**
   * Uses the same symbols, but in row_tba rows outside reported_minimum_index to
   * reported_maximum_index are drawn as 'x', while plain_row_tba always shows the unfiltered row.
   */
  public static void printNumberedSetTable(NumberedSet[] a, int number_cols,
      int reported_minimum_index, int reported_maximum_index)
  {
    for (int i_smallarr = 0; i_smallarr < a.length; i_smallarr++)
    {
      StringBuffer row_tba = new StringBuffer();
      StringBuffer plain_row_tba = new StringBuffer();

      for (int j_brick = 0; j_brick < number_cols; j_brick++)
      {
        if ((i_smallarr >= reported_minimum_index)
            && (i_smallarr <= reported_maximum_index))
        {
          if (a[i_smallarr].isInSet(j_brick))
          {
            row_tba.append("+");
          }
          else
          // not a break
          {
            row_tba.append("~");
          }
        }
        else
        // unreportable item
        {
          row_tba.append("x");
        }
        if (a[i_smallarr].isInSet(j_brick))
        {
          plain_row_tba.append("+");
        }
        else
        // not a break
        {
          plain_row_tba.append("~");
        }
      }
     
    }
  }

  /**
   * Draws one set over every row of the region: break columns as '+' and other positions as the
   * screen character found there, so the same break pattern repeats down the rows.
   */
  public static void printNumberedSetTable(NumberedSet a, HsrScreen bs,
      BlockScreenRegion sb)
  {
    for (int i_smallarr = 0; i_smallarr < sb.height(); i_smallarr++)
    {
      StringBuffer row_tba = new StringBuffer();
      for (int j_brick = 0; j_brick < sb.width(); j_brick++)
      {
        if (a.isInSet(j_brick))
        {
          row_tba.append("+");
        }
        else
        // not a break
        {
          row_tba.append((bs.charAt(CommonScreenFunctions
              .convertRowColToPos((sb.startRow() + i_smallarr), (sb
                  .startCol()
                  + j_brick), bs.getSizeCols()))));
        }
      }
    
    }
  }

  /**
   * Compares two sets of break marks row by row: '@' where both have a break, '?' where only
   * original has one, '+' where only working has one, the screen character elsewhere, and 'x' for
   * rows outside the reported range. debug_row_tba shows working alone.
   */
  public static void printNumberedSetTable(NumberedSet[] original,
      NumberedSet[] working, int number_cols, int reported_minimum_index,
      int reported_maximum_index, HsrScreen bs, BlockScreenRegion sb)
  {
    for (int i_smallarr = 0; i_smallarr < original.length; i_smallarr++)
    {
      StringBuffer row_tba = new StringBuffer();
      StringBuffer debug_row_tba = new StringBuffer();

      for (int j_brick = 0; j_brick < number_cols; j_brick++)
      {

        if ((i_smallarr >= reported_minimum_index)
            && (i_smallarr <= reported_maximum_index))
        {

          if ((original[i_smallarr].isInSet(j_brick))
              && (working[i_smallarr].isInSet(j_brick)))
          {
            row_tba.append("@");
          }
          else
          // not in both sets
          {
            if (original[i_smallarr].isInSet(j_brick))
            {
              row_tba.append("?");
            }
            else
            {
              if (working[i_smallarr].isInSet(j_brick))
              {
                row_tba.append("+");
              }
              else
              {
                char parrot = bs.charAt(CommonScreenFunctions
                    .convertRowColToPos((sb.startRow() + i_smallarr), (sb
                        .startCol()
                        + j_brick), bs.getSizeCols()));
                row_tba.append(parrot);
              }
            }
          }
        }
        else
        // unreportable scan line
        {
          row_tba.append("x");
        }
        if ((working[i_smallarr].isInSet(j_brick)))
        {
          debug_row_tba.append("+");
        }
        else
        // not a working break
        {
          debug_row_tba.append("~");
        }

      }
    }

  }

  /**
   * Passes the static defaults as the properties, so both the comparison setting and the least
   * flag come from defaults only.
   */
  public boolean evalFirstRegionIsBetterTable(BlockScreenRegion aTableRegion1,
                                              BlockScreenRegion aTableRegion2,                                     
                                              HsrScreen aScreen,
                                              BlockScreenRegion aSearchRegion,
                                              int aMinRows,int aMinCols)
  {
    return evalFirstRegionIsBetterTable(aTableRegion1, 
        aTableRegion2, aScreen, aSearchRegion, aMinRows, aMinCols, defaults);
  }
  
  
  /**
   * Chooses one measure by the evaluateBetterTableParameter setting and compares with >=, so a tie
   * keeps the first region; the optional least flag then flips the answer.
   */
  public boolean evalFirstRegionIsBetterTable(BlockScreenRegion aTableRegion1, 
                                              BlockScreenRegion aTableRegion2,
                                              HsrScreen aScreen,
                                              BlockScreenRegion aSearchRegion,
                                              int aMinRows,int aMinCols,
                                              Properties aProperties)
  {
     
    // start logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .entering(CLASS_NAME, "evalFirstRegionIsBetterTable", new Object[]
                          {
                              aTableRegion1, aTableRegion2, aSearchRegion, new Integer(aMinRows), new Integer(aMinCols), aProperties});
      }catch (Exception e) {  // ignore logging failures
      }
    }          
    
        
    // the two argument tableRegions are always TableScreenRegions
    TableScreenRegion t1 = (TableScreenRegion)aTableRegion1;
    TableScreenRegion t2 = (TableScreenRegion)aTableRegion2;
   
    // The logged measures mirror the ones compared below: cell count is height times break count,
    // and area is height times width.
    if (ContextAttributes.anyLogging) //hsrLogger
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger"))).
            logp (Level.FINEST,
            CLASS_NAME, "evalFirstRegionIsBetterTable","t1(first) cellcount "+(t1.height()*t1.colbreakcount)+" area "+(t1.height()*t1.width())+" height "+t1.height()
            +" width "+t1.width()+" cellcols "+t1.colbreakcount);
      }catch (Exception e) {  // ignore logging failures
      }
    }   
    if (ContextAttributes.anyLogging) //hsrLogger
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger"))).
            logp (Level.FINEST,
            CLASS_NAME, "evalFirstRegionIsBetterTable","t2(second) cellcount "+(t2.height()*t2.colbreakcount)+" area "+(t2.height()*t2.width())+" height "+t2.height()
            +" width "+t2.width()+" cellcols "+t2.colbreakcount);
      }catch (Exception e) {  // ignore logging failures
      }
    }     
    if (ContextAttributes.anyLogging) //hsrLogger
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger"))).
        logp (Level.FINEST ,
            CLASS_NAME, "evalFirstRegionIsBetterTable","wins height:"+(t1.height() >= t2.height() ? "t1" : "t2"));
      }catch (Exception e) {  // ignore logging failures
      }
    } 
    if (ContextAttributes.anyLogging) //hsrLogger
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger"))).
            logp (Level.FINEST,
            CLASS_NAME, "evalFirstRegionIsBetterTable","wins width:"+(t1.width() >= t2.width() ? "t1" : "t2"));
      }catch (Exception e) {  // ignore logging failures
      }
    }           
    if (ContextAttributes.anyLogging) //hsrLogger
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
        .logp (Level.FINEST,
          CLASS_NAME, "evalFirstRegionIsBetterTable","wins cellcols:"+(t1.colbreakcount >= t2.colbreakcount ? "t1" : "t2"));
      }catch (Exception e) {  // ignore logging failures
      }
    }           
    if (ContextAttributes.anyLogging) //hsrLogger
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
        .logp (Level.FINEST,
          CLASS_NAME, "evalFirstRegionIsBetterTable","wins cellcount:"+((t1.height() *t1.colbreakcount) >= (t2.height()* t2.colbreakcount) ? "t1" : "t2"));
      }catch (Exception e) {  // ignore logging failures
      }
    }           
    if (ContextAttributes.anyLogging) //hsrLogger
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger"))).
            logp (Level.FINEST,
          CLASS_NAME, "evalFirstRegionIsBetterTable","wins area:"+(((t1.height()*t1.width()))>=(t2.height()*t2.width()) ? "t1" : "t2"));
      }catch (Exception e) {  // ignore logging failures
      }
    }    
    
    // Get the setting property
    String evaluateBetterTableProperty = aProperties.getProperty(PROPERTY_BETTER_FOUND_TABLE_HAS_BETTER_PARAMETER);
    // Lookup order is the given properties, then defaults, then the cell count constant.
    if (evaluateBetterTableProperty == null){
      evaluateBetterTableProperty = defaults.getProperty(PROPERTY_BETTER_FOUND_TABLE_HAS_BETTER_PARAMETER);
    }
    
    // If default is null, use numberOfCells technique
    if (evaluateBetterTableProperty == null){
      evaluateBetterTableProperty = PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_CELL_COUNT;
    }
    
    if (ContextAttributes.anyLogging) //hsrLogger
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger"))).
        logp (Level.FINEST, CLASS_NAME, "evalFirstRegionIsBetterTable" , " evaluation using: " + evaluateBetterTableProperty);
      }catch (Exception e) {  // ignore logging failures
      }
    }
    
    boolean result=false; 
    // Example with cell count: t1 of 4 rows and 3 breaks gives 12, and t2 of 6 rows and 2 breaks
    // also gives 12, so the tie goes to t1; with the least flag set the result flips to t2.
    if (PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_HEIGHT.equalsIgnoreCase(evaluateBetterTableProperty)){
      if (ContextAttributes.anyLogging) //hsrLogger
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger"))).
              logp(Level.FINEST, CLASS_NAME, "evalFirstRegionIsBetterTable", "using height ");
        }catch (Exception e) {  // ignore logging failures
        }
      }
      result = (t1.height() >= t2.height() );
    }
    else if (PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_WIDTH.equalsIgnoreCase(evaluateBetterTableProperty)){
      if (ContextAttributes.anyLogging) //hsrLogger
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger"))).
              logp(Level.FINEST, CLASS_NAME, "evalFirstRegionIsBetterTable", "using width ");
        }catch (Exception e) {  // ignore logging failures
        }
      }      
      result = (t1.width() >= t2.width() );
    }
    else if (PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_AREA.equalsIgnoreCase(evaluateBetterTableProperty)){      
      if (ContextAttributes.anyLogging) //hsrLogger
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger"))).
              logp(Level.FINEST, CLASS_NAME, "evalFirstRegionIsBetterTable", "using area ");
        }catch (Exception e) {  // ignore logging failures
        }
      }  
      result = (t1.height() *t1.width() >= t2.height() *t2.width() );
    }
    else if (PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_COL_COUNT.equalsIgnoreCase(evaluateBetterTableProperty)){  
      if (ContextAttributes.anyLogging) //hsrLogger
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger"))).
              logp(Level.FINEST, CLASS_NAME, "evalFirstRegionIsBetterTable", "using cellcols ");
        }catch (Exception e) {  // ignore logging failures
        }
      }  
      result = (t1.colbreakcount >= t2.colbreakcount );
    }
    else if (PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_CELL_COUNT.equalsIgnoreCase(evaluateBetterTableProperty)){  
      if (ContextAttributes.anyLogging) //hsrLogger
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger"))).
              logp(Level.FINEST, CLASS_NAME, "evalFirstRegionIsBetterTable", "using cellcount ");
        }catch (Exception e) {  // ignore logging failures
        }
      }  
      result = (t1.height() *t1.colbreakcount >= t2.height() *t2.colbreakcount );
    }
    else if (PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_FIRST.equalsIgnoreCase(evaluateBetterTableProperty)){  
      if (ContextAttributes.anyLogging) //hsrLogger
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger"))).
              logp(Level.FINEST, CLASS_NAME, "evalFirstRegionIsBetterTable", "using first ");
        }catch (Exception e) {  // ignore logging failures
        }
      }  
      // With "1", the earlier candidate in findTables survives every collision unless the least
      // flag is set.
      result = true;
    }
    else if (PROPERTY_TABLE_EVALUATION_SETTING_ABSTRACT_SECOND.equalsIgnoreCase(evaluateBetterTableProperty)){  
      if (ContextAttributes.anyLogging) //hsrLogger
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger"))).
              logp(Level.FINEST, CLASS_NAME, "evalFirstRegionIsBetterTable", "using second");
        }catch (Exception e) {  // ignore logging failures
        }
      }  
      result = false;
    }
    else { // default, numberOfCells    
      if (ContextAttributes.anyLogging) //hsrLogger
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger"))).
              logp(Level.FINEST, CLASS_NAME, "evalFirstRegionIsBetterTable", "no setting, using cellcount ");
        }catch (Exception e) {  // ignore logging failures
        }
      }  
      // Any value not matched above falls back to the cell count comparison.
      result = ((t1.height() *t1.colbreakcount) >= (t2.height()* t2.colbreakcount));  
    }
    
    
    if (ContextAttributes.anyLogging) //hsrLogger
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger"))).
        logp (Level.FINEST, CLASS_NAME, "evalFirstRegionIsBetterTable", "result is: " + (result?"first":"second") + "is better");
      }catch (Exception e) {  // ignore logging failures
      }
    }  
    
    
    // The least flag is read from aProperties with false as the fallback; defaults affect it only
    // through the six-argument overload.
    boolean leastInsteadOfMost = CommonScreenFunctions.getSettingProperty_boolean(aProperties,
        PROPERTY_BETTER_FOUND_TABLE_HAS_LEAST, false);
    if (leastInsteadOfMost){
      result=!result;
      if (ContextAttributes.anyLogging) //hsrLogger
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger"))).
              logp (Level.FINEST, CLASS_NAME, "evalFirstRegionIsBetterTable", 
                  "reversed decision, least is now most, now " + (result?"first":"second") + "is better");
        }catch (Exception e) {  // ignore logging failures
        }
      }  
    }
    
    // end logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .exiting(CLASS_NAME, "evalFirstRegionIsBetterTable", new Boolean(result));
      }catch (Exception e) {  // ignore logging failures
      }
    }          
    
    return result; 
  }
  
  // Finds a header region directly above each table; null where none fits
  public BlockScreenRegion[] createHeaderRegions(BlockScreenRegion aSearchRegion,
                                                 BlockScreenRegion[] theOriginalCluster,
                                                 Properties aProperties, HsrScreen aScreen)
  {
    // start logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .entering(CLASS_NAME, "createHeaderRegions", new Object[]
                          {
                              aSearchRegion, theOriginalCluster, aProperties});
      }catch (Exception e) {  // ignore logging failures
      }
    }          
    
    
        
    // instantiate the properties
    int max_height = CommonScreenFunctions.getSettingProperty_int(aProperties,
        "maxRows", 2);
    
    // A null or empty table list returns null, which the Component form of findTables treats as
    // having no headers.
    if (theOriginalCluster == null) 
    {
      return null;
    } 
    if (theOriginalCluster.length == 0) 
    {
      return null;
    }
    
    // Results line up with the input by index. A slot is null where the row above the table lies
    // outside the search region or collides with a table.
    BlockScreenRegion[] theHeaderCluster = new BlockScreenRegion[theOriginalCluster.length];
    // for each table in the cluster
    for (int i=0; i<theOriginalCluster.length; i++)
    {
      // get the row preceding the table
      int possibleHeaderRow = theOriginalCluster[i].startRow-1;
      // check to see if the preceding row exists
      if ((!(possibleHeaderRow >= aSearchRegion.startRow)) || 
          (!aSearchRegion.isInRegion(possibleHeaderRow, theOriginalCluster[i].startCol))
        || (!aSearchRegion.isInRegion(possibleHeaderRow, theOriginalCluster[i].endCol)))
      {
        // The row above must lie in the search region at both the table's start and end columns.
        theHeaderCluster[i]=null;
        continue;
      }
      int emergency_header_region_break = 0;
      // Walks upward from the row above while rows stay inside the search region and within
      // max_height of it. The value only ever decreases.
      for (emergency_header_region_break = 
        possibleHeaderRow; ((emergency_header_region_break >= aSearchRegion.startRow) 
        && (emergency_header_region_break <= possibleHeaderRow)); 
        emergency_header_region_break--)
      {         
        if (!((possibleHeaderRow - emergency_header_region_break) <= 
          max_height))
        {
          break;
        }
        if (!((aSearchRegion.isInRegion(emergency_header_region_break, 
            theOriginalCluster[i].startCol)) && 
            (aSearchRegion.isInRegion(emergency_header_region_break, 
                theOriginalCluster[i].endCol))))
        {
          break;
        }
      }
      // Because the walk only goes upward, this reset always brings the start back to
      // possibleHeaderRow. Example: a table at row 10 with max_height 2 stops the walk at row 6,
      // and the header still starts at row 9.
      if ((emergency_header_region_break < 0) 
          || (emergency_header_region_break < possibleHeaderRow))
      {
        emergency_header_region_break = possibleHeaderRow;
      }
      
      // shrink the header until it collides with no table
      boolean addressCollision=true;
      // The header row is tested against every table, including its own. A collision pushes the
      // start below the end, and the check below turns that into a null slot.
      while (addressCollision)
      {
        theHeaderCluster[i] = new BlockScreenRegion(emergency_header_region_break, 
            theOriginalCluster[i].startCol, possibleHeaderRow, 
            theOriginalCluster[i].endCol);
        addressCollision = false; 
        for (int j=0; j<theOriginalCluster.length;j++)
        {
          if (RegionManager.collisionBlock(theOriginalCluster[j],theHeaderCluster[i]))
          {            
            emergency_header_region_break++;
            addressCollision=true;
            break;
          }          
        }
        if ((possibleHeaderRow-emergency_header_region_break)<0)
        {
          theHeaderCluster[i]=null;
          emergency_header_region_break=0;
          break;
        }        
      }      
    }
    
    // end logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .exiting(CLASS_NAME, "createHeaderRegions", theHeaderCluster);
      }catch (Exception e) {  // ignore logging failures
      }
    }                  
    return theHeaderCluster;
  }
  
  /**
   * Writes minCols, maxRows and tableDepth into aProperties, so the object passed in is changed.
   * It then runs a TableHeaderComponent over the header region and returns the first element as a
   * table, or null when nothing is found.
   */
  public TableComponentElement createTableHeader(BlockScreenRegion aHeaderRegion, Properties aProperties, 
      HsrScreen aScreen, int aMaxHeaderRows, int aRequiredMinColNum, int anOriginalTableHeight)
  {
    // start logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .entering(CLASS_NAME, "createTableHeader", new Object[]
                          {
                              aHeaderRegion, aProperties,new Integer(aMaxHeaderRows), new Integer(aRequiredMinColNum), new Integer(anOriginalTableHeight)});
      }catch (Exception e) {  // ignore logging failures
      }
    }          
    
      aProperties.setProperty("minCols", ""+aRequiredMinColNum);
      aProperties.setProperty("maxRows",""+aMaxHeaderRows);
      aProperties.setProperty("tableDepth",""+anOriginalTableHeight);
      // emit a tce
      TableHeaderComponent thc1 = new TableHeaderComponent(aScreen);
      
      ComponentElement[] theResults = thc1.recognize(aHeaderRegion, aProperties);
      if (theResults == null)
      {
        // end logging
        if (ContextAttributes.anyLogging)
        {
          try {
            (((Logger)contextAttributes.get("hsrLogger")))
              .exiting(CLASS_NAME, "createTableHeader", null);
          }catch (Exception e) {  // ignore logging failures
          }
        }                  
        return null;
      }
      if (theResults.length < 1) 
      {
        // end logging
        if (ContextAttributes.anyLogging)
        {
          try {
            (((Logger)contextAttributes.get("hsrLogger")))
              .exiting(CLASS_NAME, "createTableHeader", null);
          }catch (Exception e) {  // ignore logging failures
          }
        }             
        return null;
      }
      
      // Only the first result is used, cast to TableComponentElement.
      TableComponentElement tce1 = (TableComponentElement)theResults[0];
      
      // end logging
      if (ContextAttributes.anyLogging)
      {
        try {
          (((Logger)contextAttributes.get("hsrLogger")))
            .exiting(CLASS_NAME, "createTableHeader", tce1);
        }catch (Exception e) {  // ignore logging failures
        }
      }          
      return tce1;
    
  }
  
  /**
   * Writes the screen, the region, each key::value pair of w2, each key::value pair of w4, and
   * then w3 to standard output, one group per line.
   */
  public StringBuffer testTable(HsrScreen aScreen, BlockScreenRegion w1,Properties w2,boolean w3, ContextAttributes w4)
  {
    // start logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .entering(CLASS_NAME, "testTable", new Object[]
                          {
                              w1, w2,new Boolean(w3), w4});
      }catch (Exception e) {  // ignore logging failures
      }
    }          
    
    
        
    StringBuffer tba = new StringBuffer();
    tba.append(aScreen.toString());
    tba.append("\n");
    tba.append(w1.toString());
      tba.append("\n"); 
      {
        Enumeration e2 = w2.keys();
        while(e2.hasMoreElements())
      {
          String tmp = (String)e2.nextElement();
          tba.append(tmp);
          tba.append("::");
      tba.append(w2.getProperty(tmp));
          tba.append(" ");
      }
    }
      tba.append("\n");
      {
        Enumeration e3 = w4.keys();
        while(e3.hasMoreElements())
      {
          Object tmp = e3.nextElement();
          tba.append(tmp);
          tba.append("::");
      tba.append(w4.get(tmp));
          tba.append(" ");
      }
    }      
      tba.append("\n");
      tba.append(w3);
      System.out.println(tba);

    // end logging
    if (ContextAttributes.anyLogging)
    {
      try {
        (((Logger)contextAttributes.get("hsrLogger")))
          .exiting(CLASS_NAME, "testTable", new StringBuffer());
      }catch (Exception e) {  // ignore logging failures
      }
    }          
    
    
    return new StringBuffer();
  }


  /*
   * This class decorates BlockScreenRegion with the column break count, the
   * break map and the number of header rows of a found table
   */
  private static class TableScreenRegion extends BlockScreenRegion
  {

    /**
     * Number of breaks in breakmap. It serves as the column measure when candidates are compared
     * and as the header's required column count.
     */
    public int colbreakcount = 0;
    /**
     * Break offsets relative to the block's start column. Its string form becomes the cellBreaks
     * property for recognition.
     */
    public NumberedSet breakmap = new NumberedSet("");
    /**
     * Passed to createTableHeader as the maximum number of header rows; findTables always builds
     * regions with 1.
     */
    public int headerRows = 1;
    
    public TableScreenRegion(int startRow, int startCol, int endRow, int endCol, int numbercolbreaks,
                             NumberedSet breakmap, int aMaxHeaderRows)
    {
      super(startRow, startCol, endRow, endCol);
      colbreakcount = numbercolbreaks;
      // Keeps a reference to the passed set rather than a copy; findTables passes a fresh set from
      // makeCompliantNS for each region.
      this.breakmap=breakmap;
      headerRows = aMaxHeaderRows;
    }    
  }

}
