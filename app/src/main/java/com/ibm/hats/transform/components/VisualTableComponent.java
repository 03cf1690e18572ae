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
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/*VisualTableComponent recognizes a table in the host screen region
  when the rows of the region share the column delimiter characters
  at the same screen positions. Each such position becomes a column break.
*/

public class VisualTableComponent extends AbstractTableComponent {

	public static final String CLASS_NAME = "com.ibm.hats.transform.components.VisualTableComponent";

	public static final String PROPERTY_COLUMN_DELIMITER = "columnDelimiter";
	public static final String PROPERTY_VALIDATE_CHARACTER_TYPE = "validateCharacterType";
	
	static {
		// A single space is the default delimiter, so aligned gaps of blanks split columns unless
		// another delimiter is configured.
		defaults.setProperty(PROPERTY_COLUMN_DELIMITER, " "); // default
		// delimiter
		defaults.setProperty(PROPERTY_VALIDATE_CHARACTER_TYPE, "false"); // do not
        // validate
        // character type
        // default
	}
	
	 /**
   * This method determines if a character at a particular position is a break 
   * character. This implementation checks whether the columnDelimiter property
   * (or its default) matches the screen at the given position.
   * @param absRow <code>int</code> - row of the screen.
   * @param absCol <code>int</code> - column of the screen.
   * @param form <code>HsrScreen</code> - the host screen object.
   * @param props <code>Properties</code> - properties to consider in 
   * evaluation of method.
   * @return <code>boolean</code> depending on whether the property is to be
   * considered break or not. 
   */
	  public boolean evalCharIsBreak(int absRow, int absCol, HsrScreen form,
			    Properties props) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "evalCharIsBreak", new Object[] {
					  (new Integer(absRow)), (new Integer(absCol)), props });
				}
				catch (Exception bogus) {
				}
			}
		    int startPos = CommonScreenFunctions.convertRowColToPos(
				absRow,
				absCol,
				form.getSizeCols()
			);

			// perform check to determine type of break
			String delimiter = defaults.getProperty(PROPERTY_COLUMN_DELIMITER);
			// A property that is present but null keeps the default delimiter. So does an empty
			// string, through the check below.
			if (props != null) {
				if (  (props.containsKey(PROPERTY_COLUMN_DELIMITER)) && 
						(props.getProperty(PROPERTY_COLUMN_DELIMITER) != null) ) {
					delimiter = props.getProperty(PROPERTY_COLUMN_DELIMITER);		
				}
			}
						
			// check for zero length values
			if (delimiter.length() <= 0) {
				delimiter = defaults.getProperty(PROPERTY_COLUMN_DELIMITER);
			}
			
			// check if delimter is on the screen
			if (BaseTransformationFunctions.evaluateMatchOfFieldAttributes(
					form, delimiter, startPos)) 
        	{
				if (ContextAttributes.anyLogging) {
					try {
					  ((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, 
					    "evalCharIsBreak", Boolean.TRUE);
					  }
					  catch (Exception bogus) {
					  }
				  }
				return true;
			}
			
			if (ContextAttributes.anyLogging) {
				try {
				  ((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, 
				    "evalCharIsBreak", Boolean.FALSE);
				  }
				  catch (Exception bogus) {
				  }
			  }
			return false;
		}

		public boolean handleCleaningOfSet(NumberedSet cs, int row, int col,
				int depth, int fc) {
		   // This component never cleans the set itself. Returning false leaves that to the
		   // caller.
		   return false;
		}
		
		public int[] modifyDepthTree(NumberedSet cellBreaks, int[] depth, int row, int col, 
			    int firstCol, HsrScreen form) {

	  		  if (ContextAttributes.anyLogging) {
        		try {
          		  ((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, 
        	     "modifyDepthTree", new Object[] { cellBreaks, depth, new Integer(row),
        	     	new Integer(col), new Integer(firstCol) });
        		}
        		catch (Exception e) { }
      		}

		   // process final breaks
		   Integer[] cB = cellBreaks.getFullSet();
		   int colToRequest;
		   // drop following breaks that have the same depth as the current one
		   for (int z = 0; z < cB.length; z++) {
		   	   colToRequest = cB[z].intValue();
		   	   int d = 1;
			   while ( (cellBreaks.isInSet(colToRequest + d)) && 
			           (depth[colToRequest] == depth[colToRequest+d])) { 
			   	    cellBreaks.removeFromSet(colToRequest + d);
			   		// Removal stops once the set holds fewer breaks than firstCol.
			   		if (cellBreaks.size() < firstCol) {
			       	  break;
			       }
			   	    ++d;
			   }
		   }

  		  if (ContextAttributes.anyLogging) {
    		try {
      		  ((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, 
           		"modifyDepthTree", depth);
    		}
    		catch (Exception e) { }
  		}
		   return depth;
		}
		
   		/**
	 * Tests this transformation component against the provided 
	 * BlockScreenRegion.  The recognized table is rendered with the table
	 * widget and the output is returned for debugging and testing purposes.
	 * @param form <code>HsrScreen</code> containing current host screen 
	 * information.
	 * @param bsr <code>BlockScreenRegion</code> object describing the region 
	 * to analyze.
	 * @param props <code>Properties</code> object containing a list 
	 * of property settings that may alter the behavior of the analysis.
	 * @param retDoc flag passed on to the superclass test.
	 * @param cxt ContextAttributes useful for additional flags and context 
	 * information.
	 * @return <code>StringBuffer</code> containing the rendered result.
	 */	
	public StringBuffer testTable(
	    HsrScreen form,
	    BlockScreenRegion bsr,
	    Properties props,
	    boolean retDoc,
	    ContextAttributes cxt
	){
 
		if (ContextAttributes.anyLogging) {
		    try {
		      ((Logger) contextAttributes.get("hsrLogger")).entering(
		          CLASS_NAME, "testTable", new Object[] { bsr, props, new Boolean(retDoc), cxt });
		    }
		    catch (Exception e) {
		    }
	  	}
	  	
 	    StringBuffer results = super.testTable(
	           form, 
	           bsr, 
	           props, 
	           retDoc, 
	           cxt
	        );
			
		// The table is recognized again on a fresh instance for this screen. That instance carries
		// the caller's context, not this one's.
		VisualTableComponent tc = new VisualTableComponent(form);   
  		tc.setContextAttributes(cxt);
	
		ComponentElement[] ce = 
			findTables(
	            tc, 
	            bsr, 
	            form, 
	            props
	        );
	    
	    if (ce != null) {
	         	
			    // The recognized elements are drawn with the table widget. HTML renderers produce
			    // HTML; any other widget uses its plain draw.
			    Widget w = Widget.newInstance(
			            "com.ibm.hats.transform.widgets.TableWidget", 
			            null, 
			            ce, 
			            props
		    );

           	w.setSettings(props);
           	w.setComponentElements(ce);
           
           	w.setContextAttributes(cxt);
          	if (w instanceof HTMLRenderer) {
             	results = ((HTMLRenderer)w).drawHTML();
           	}
           	else {
              	results = w.draw();
           	}
               
           track(results.toString());

	    }
	    else {
	       track("ce==null");
	    }
        
	if (ContextAttributes.anyLogging) {
	    try {
	      ((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, 
	        "testTable", results);
	    }
	    catch (Exception e) {
	    }
  	}
		
		return results;
	}
	
	/**
     * Construct a Component recognizer for a particular component class. This 
     * constructor should not have to do anything in particular.
     * @param scr <code>HsrScreen</code> object to work with.
     */
	public VisualTableComponent(HsrScreen scr) {
		super(scr);
	}
	
	  	
	/**********************************************************
	 * Scan through the set of column breaks and eliminate any
	 * whose following cell is empty.
	 * @param set   Set of potential break columns
	 * @param bsr   Region we are working on
	 * @param form  Screen we are working on
	 *********************************************************/
	 
	public void refactorBreaks(NumberedSet set, BlockScreenRegion bsr, HsrScreen form) {


	  if (ContextAttributes.anyLogging) {
	    try {
	    	((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, 
	  	 	"refactorBreaks", new Object[] { set,bsr});
	    }
	    catch (Exception e){
	    }
	  }

	  String content = null;
	  char[] contentString = null;
	  Integer[] allBreaks = set.getFullSet();
	  int startPos, len;
	  
	  // This is the screen position of the region's top-left corner. Each break offset is added to
	  // it.
	  int fullLen = CommonScreenFunctions.convertRowColToPos(bsr.startRow(), bsr.startCol(),
	  		        form.getSizeCols());
	  
	  for (int knt=0;knt<allBreaks.length;knt++) {
	     int myInt = allBreaks[knt].intValue();
	     // The last break's span runs to the region's end column.
	     int nextInt = bsr.endCol;
	     if (knt+1 < allBreaks.length) {
	       nextInt = allBreaks[knt+1].intValue();
	     }
	     startPos = fullLen + myInt;
	     len = nextInt-myInt;
	
	     contentString = new char[len];
	     form.getScreenText(contentString,
	                            len,
		                    startPos,
		                    len);
	     
	     if (contentString != null) {
		 	content = String.valueOf(contentString);

		 }
	     // A break is dropped only when its span reads back empty, which happens when the next
	     // break is the same column and len is 0.
	     if (content == null) {
	     	set.removeFromSet(myInt);
	     }
	     else if (content.length() == 0) {
	        set.removeFromSet(myInt);
	     }
	  }


	  if (ContextAttributes.anyLogging) {
	    try {
	      ((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, 
         	"refactorBreaks");
	    }
	    catch (Exception e){
	    }
	  }


	}
		
	/* (non-Javadoc)
	 * @see com.ibm.hats.transform.components.Component#recognize(com.ibm.hats.transform.regions.BlockScreenRegion, java.util.Properties)
	 */
    public ComponentElement[] recognize(BlockScreenRegion bsr, 
                                        Properties props)   {

	  if (ContextAttributes.anyLogging) {
	  	try {
		  	((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, 
			  "recognize", new Object[] { bsr, props });

		  }
		catch ( Exception e ) {
		}
	  }
			
	  HsrBidiServices bidiServices = null;

      if (hostScreen != null) {
        bidiServices =  hostScreen.getHsrBidiServices();
      }

	 //  Set value for disableArabicShaping - if true, disable shaping  
	 if ( hostScreen.isArabic() ) {
	   disableArabicShaping = props.containsKey("disFldShape");
	 }

	  try {
          // Settings that decide whether the default (previous) recognition is reused.
          boolean behaveAsInDefault = CommonScreenFunctions.getSettingProperty_boolean(props, "behaveAsInDefaultRendering", false);
          boolean areaAsInDefault =   CommonScreenFunctions.getSettingProperty_boolean(props, "areaAsInDefaultRendering", false);
          boolean overrideRecog  = CommonScreenFunctions.getSettingProperty_boolean(props, "overrideRecognitionBehavior", false);
          boolean useDefaultAnnotation = false;
          boolean alreadyRecognized = false;

		  if (contextAttributes != null) {
		 	if( contextAttributes.isInDefaultRendering( )) {
		 		useDefaultAnnotation = true;
		 	} // if
		  }
		  // A non-empty cellBreaks property means the column breaks were already worked out, for
		  // example by a previous pass or by the header step below.
		  if (props.containsKey("cellBreaks")) {
			String cellBreaks = props.getProperty("cellBreaks");
			NumberedSet breaksToCheck = new NumberedSet(cellBreaks);
			if (breaksToCheck.size() > 0) {
				// cell breaks have already been determined
				alreadyRecognized = true;
			} // if
		  }
		  
		  // This resolves the three rendering flags. behaveAsInDefaultRendering always takes the
		  // default path. Override without area clears both flags, so the region is scanned
		  // afresh. With neither flag set, an earlier default rendering or supplied cellBreaks is
		  // reused. With area alone, supplied breaks count only inside default rendering. With
		  // area and override, the default path is kept only when no breaks were supplied, and the
		  // region is then scanned with findTables.
		  if ( behaveAsInDefault ){
			useDefaultAnnotation = true;
		  } else if ( !areaAsInDefault && overrideRecog && !behaveAsInDefault ) {
		  	useDefaultAnnotation = false;
		    alreadyRecognized = false;
		  } else if ( !areaAsInDefault && !overrideRecog && !behaveAsInDefault ) {
		  	//  if the previous rendering was successful  or the area is a specified break then use it.
		  	useDefaultAnnotation = (useDefaultAnnotation || alreadyRecognized) ? true : false;
		  } else if ( areaAsInDefault && !overrideRecog && !behaveAsInDefault ) {
		  	alreadyRecognized = useDefaultAnnotation && alreadyRecognized;
		  } else if ( areaAsInDefault && overrideRecog && !behaveAsInDefault ) {
		  	useDefaultAnnotation = useDefaultAnnotation && !alreadyRecognized;
		  	alreadyRecognized = false;
		  }
		  
		  // From here on, either the supplied breaks are reused or findTables runs. The scan below
		  // is skipped entirely.
		  if (useDefaultAnnotation) {
		      //if we have pre-existing breaks, then that means we don't have to
		      //do any further work in this class...all of the cleaning and
		      //set for the potential final list of column breaks has already
	 		  //been carried out....
		  	  ComponentElement[] pcell = null;
			  if (alreadyRecognized) { 
					pcell = previouslyRecognized(bsr, props);
			  }
		  	  else {
			   pcell = findTables(this, bsr, hostScreen, props);
			  }

	  	      if (ContextAttributes.anyLogging) {
	  		      try {
		   			  ((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, 
			    	    "recognize", pcell);
		  		  }
		  		  catch (Exception b) {
		  		  }
	  	       }
	  	       return pcell;
		   }
		    
          List completeColumnSet = new ArrayList(bsr.endRow - bsr.startRow + 1);
  			       
          String colSep =
              props.getProperty(PROPERTY_COLUMN_DELIMITER,
            		  defaults.getProperty(PROPERTY_COLUMN_DELIMITER));                
          char[] colSepArray = colSep.toCharArray();
          boolean includeEmpty = CommonScreenFunctions.getSettingProperty_boolean(
                  props,
                  "includeEmptyRows",
                  false
          );
          
          boolean includeHeader = CommonScreenFunctions.getSettingProperty_boolean(
                  props,
                  "includePreviousLineAsHeader",
                  false
          );
          
          int minRows = CommonScreenFunctions.getSettingProperty_int(
                  props,
                  "minRows",
                  1
          );
                                                      
          int minCols = CommonScreenFunctions.getSettingProperty_int(
                  props,
                  "minColumns",
                  1
          );

          int rowCount = (bsr.endRow - bsr.startRow) + 1;
          int colLen = bsr.endCol - bsr.startCol + 1;
          
    	 // Set value for disableArabicShaping to be consulted when building fields
         if ( hostScreen.isArabic() ) {
           disableArabicShaping = props.containsKey("disFldShape");
         }
         NumberedSet exludeLines = new NumberedSet(
                props.getProperty(
                  "excludeRows"
                  ),
                  1,
                  rowCount
         );             
         int numberOfLines = rowCount - exludeLines.size();
         
          // This is sized before blank lines are dropped. Rows past numberOfLines are left unused.
          char[][] table = new char[numberOfLines][colLen];
          boolean[] useLine = new boolean[rowCount];
          int[] lineRow = new int[rowCount];
          
          int tableRow = 0;
          int lknt = 0;
          // keep track of lines that are excluded or empty; lknt counts the empty lines skipped so far.
          for (int i = bsr.startRow; i <= bsr.endRow; i++) {
            // The exclusion index is the 1-based region row, so exclusions are numbered
            // against the rows of the region.
            if (exludeLines.isInSet(i - bsr.startRow + 1)) {
              useLine[i - bsr.startRow] = false;
           } 
           else {
			  if (hostScreen.isDbcsScreen()){
			        hostScreen.getScreenText(
		                             table[tableRow],
		                             colLen,
		                             i,
    		                         bsr.startCol,
		                             colLen,
		                             HsrScreen.VISIBLE_SHIFTLESS_TEXT
		           );
			  }
		      else {
		            hostScreen.getScreenText(
		                             table[tableRow],
		                             colLen,
		                             i,
            		                 bsr.startCol,
		                             colLen,
		                             HsrScreen.VISIBLE_TEXT_ONLY
                   );
              } // else
              // An all-blank line is dropped unless includeEmptyRows is set. tableRow does not
              // advance, so the next line overwrites this slot, and numberOfLines shrinks to
              // match.
              if (!includeEmpty && (new String(table[tableRow])).trim().length() == 0){
                // the slot is reused by the next line
                lknt++;   
                useLine[i - bsr.startRow] = false;          
                numberOfLines--;
              }
              else {
                useLine[i - bsr.startRow] = true;
                lineRow[tableRow] = i;
                tableRow++;
              }
           }   
	    } // for
	    
	    // The region gives no table when every line was excluded or blank.
	    if (numberOfLines <= 0) {
		  if (ContextAttributes.anyLogging) {
		    try {
		      ((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, 
			    "recognize", null);
		     }
		    catch (Exception t) {
		    }
		  }
          return null;
        }

	    //  Add validation of characters
	    boolean doValidations = false;	    
	    doValidations = CommonScreenFunctions.getSettingProperty_boolean(
		   props, 
		   PROPERTY_VALIDATE_CHARACTER_TYPE,
		   false
		);
	    
	    List tableBreaks = new ArrayList();
        int delimCol = -1;
        int prevCol = -1;
        
        // the whole delimiter must fit on the line
        int delimLen = colSepArray.length;
        // Only start columns from which the whole delimiter fits inside the region are tried. For
        // example, with colLen 10 and a two-character delimiter, c runs from 1 to 9.
        for (int c = 1; c <= (colLen - delimLen + 1); c++) {
            // A column is a delimiter column only when every kept line has the full delimiter
            // starting there. The row loop stops at the first line that does not.
            boolean breakFlag = true;
            
            // protection of the field at this column on the first row
            int colPos = CommonScreenFunctions.convertRowColToPos(bsr.startRow, bsr.startCol + c,
                    hostScreen.getSizeCols());
            // The protection of the field under this column on the first region row is the
            // reference that every delimiter position is compared with when validation is on.
            boolean startFieldType = false;
            HsrScreenField recordStart = hostScreen.getFieldAssociatedWithPos(colPos);
            if (recordStart != null && recordStart.getFieldAttributes() != null) {
                startFieldType = recordStart.getFieldAttributes().isProtected();
            }
            
            for (int r = 1; r <= numberOfLines && breakFlag; r++) {
                for (int delimIdx = 0; delimIdx < delimLen; delimIdx++) {
                    // table holds only the kept lines, packed from index 0, so r - 1 is the kept
                    // line and not the screen row.
                    if (table[r - 1][c - 1 + delimIdx] != colSepArray[delimIdx]) {
                        breakFlag = false;
                        break;
                    }
                    if (doValidations) {
                        // all delimiter positions of this column must have the same protection
                        int localDelimPos = CommonScreenFunctions.convertRowColToPos(lineRow[r - 1],
                                bsr.startCol + c + delimIdx, hostScreen.getSizeCols());
                        boolean fieldType = false;
                        HsrScreenField localField = hostScreen.getFieldAssociatedWithPos(localDelimPos);
                        if (localField != null && localField.getFieldAttributes() != null) {
                            fieldType = localField.getFieldAttributes().isProtected();
                        }
                        // When the field found at the position just before the delimiter starts
                        // after that position, the protection comparison is skipped for this
                        // delimiter character.
                        boolean fieldStart = false;
                        HsrScreenField prevField = hostScreen.getFieldAssociatedWithPos(localDelimPos - 1);
                        if (prevField != null && localDelimPos - 1 < prevField.getStartPosition()) {
                            fieldStart = true;
                        }
                        if (!fieldStart && startFieldType != fieldType) {
                            breakFlag = false;
                            break;
                        }
                    }
                }
            } // for rows
            // A run of delimiter columns becomes a break only if a non-delimiter column came
            // before it, so delimiter columns at the left edge never open an empty first column.
            // delimCol keeps moving to the latest matching start in the run.
            if (breakFlag && prevCol != -1) {
                delimCol = c;
                // This jumps past the rest of a multi-character delimiter so its inner characters
                // are not tested as new starts. With a one-character delimiter it adds nothing.
                c += colSepArray.length - 1;
            }
            else {
                // The break is recorded only when the run ends at a non-delimiter column. The
                // recorded value is the last delimiter start in the run. For example, with spaces
                // at columns 4 and 5 and text at 6, the break is 5. A run that reaches the right
                // edge is never closed, so it adds no break.
                if (delimCol != -1) {
                    tableBreaks.add(new Integer(delimCol));
                    delimCol = -1;
                }
                prevCol = c;
            }
        } // for columns
	    
	    // Generate header here
	    TableComponentElement headerElement = null;
	    if (includeHeader) {
	        // The header set is 0-based, so every break is shifted down by one. Writing it into
	        // cellBreaks changes props for everything that reads them after this point.
	        NumberedSet headerBreaks = new NumberedSet("", 0, colLen);
	        
	        for(int i = 0; i<tableBreaks.size(); i++) {
	            headerBreaks.addToSet(((Integer) tableBreaks.get(i)).intValue() -1);
	        }
	        props.setProperty("cellBreaks", headerBreaks.toString());
	        // The header is taken from the screen line just above the region, using the same
	        // column span.
	        headerElement = createTableHeader(
	                new BlockScreenRegion(bsr.startRow - 1, bsr.startCol, bsr.startRow - 1, bsr.endCol), 
	                props, 
	                hostScreen,
	                bsr.startRow - 1,
	                minCols,
	                bsr.height()
	        );	        
	    }
	    
		// n breaks give n + 1 columns. With no break found, the whole width is a single column.
		int colCount = tableBreaks.size() + 1;
		// This applies the minRows and minColumns settings, both 1 by default. Excluded and blank
		// lines do not count toward the row total.
		if (numberOfLines < minRows  || colCount < minCols) {
		if (ContextAttributes.anyLogging) {
		  try {
			  ((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, 
				"recognize", null);
	      }
		  catch (Exception t) {
		  }
	    }
		return null;
	    }
		NumberedSet excludeColumns = new NumberedSet(
		         props.getProperty("excludeCols"),
		         1,
		         colCount
		);             
		// Excluded columns get no slot, so cellCol counts only the columns that are kept.
		int sizeLessExcludes = colCount - excludeColumns.size();
		int colCountOffset = 1;
		int rowCountOffset = 1;
		int startPos, fldLen, length;
		
		TableCellComponentElement[ ][] newTable = null;
		newTable = new TableCellComponentElement[numberOfLines][sizeLessExcludes];
		int skipLines = 0;	
		
        // This walks every region row but writes only the kept lines. skipLines maps each kept
        // line to its packed index in newTable.
        for (int row = 1; row <= rowCount; row++) {
		    if (!useLine[row - 1]) {
		        skipLines++;
               } 
               else {
		           colCountOffset = 1;   
		           int cellCol = 1;
		           for (int col = 1; col <= colCount; col++) {
		     			 
		               // get the current column break; the last cell runs to the end of the region.
			           int c = (col - 1 < tableBreaks.size()) ? ((Integer) tableBreaks.get(col - 1)).intValue() : -1;  
			           // The last column has no break of its own and always extends to the region
			           // width.
			           if (col == colCount) {
			               c = colLen;
			           }

		               // length is 0 when a break coincides with the current offset. Such a cell
		               // is skipped and does not use a slot in newTable.
		               length = c-colCountOffset+1;
		    
		               // An excluded column still moves the offset forward, so the columns after
		               // it are read from their true screen positions.
		               if (excludeColumns.isInSet(col)) {
		                   colCountOffset = colCountOffset + length;
		               }
		               else if (length != 0) {
			             
				               startPos = Component.convertRowColToPos(
					               row + bsr.startRow - 1,
					               bsr.startCol + colCountOffset -1,
					               hostScreen.getSizeCols()
			                   );
    				         
			                   int endPos = startPos + length - 1;
    				       
			                   List fields = new ArrayList();
			                   for (int fillPos = startPos; fillPos <= endPos; fillPos++) {
	    			               HsrScreenField aField = hostScreen.getFieldAtPos(fillPos);
			                       FieldComponentElement f = null;
			                       if (aField != null) {
	    			                   int aFieldLength = aField.getLength();
                                       
		                               // A field that runs past the cell is cut at the cell end.
		                               // For example, a field starting at 100 with length 20, read
		                               // from 105 with endPos 110, gives fldLen 6. Otherwise the
		                               // rest of the field from fillPos is taken.
		                               if (aFieldLength + aField.getStartPosition() > endPos) {
		                                   fldLen = endPos - fillPos + 1;
		                               }
        		                       else {
			                               fldLen = aFieldLength - (fillPos - aField.getStartPosition());
		                               }
        		                       
			                           f = new FieldComponentElement(
							                   aField, 
							                   fillPos, 
							                   fldLen
							           );
                                       f.setExtendedAttributes(aField.getFieldAttributes());
                                       f.set3270(hostScreen.is3270Screen());
                                       f.set5250(hostScreen.is5250Screen());

                                      // Check to see if ArabicShaping should be disabled for this field
                                      if ( hostScreen.isArabic() && (disableArabicShaping == true) ) {

                                        // Find the row-column coords of the field position
                                        int screenCol = CommonScreenFunctions.convertPosToCol(
				                          fillPos,
				                          hostScreen.getSizeCols() );
                                        int screenRow = CommonScreenFunctions.convertPosToRow(
				                          fillPos,
				                          hostScreen.getSizeCols() );

                                        if ( !(aField.getFieldAttributes().isProtected()) ) {

                                          // Only unprotected positions are registered as shaping
                                          // regions. This happens only on Arabic screens when
                                          // disFldShape is present.
                                          hostScreen.getFieldList().addShapingRegion(
				                             screenCol,
				                             screenRow);
                                          
					                    }
                                      }
	    			                } 
	    			                else {
	    			                    // A position with no field becomes a one-character empty
	    			                    // element, so the cell still covers every column.
	    			                    fldLen = 1;
	    			                    f = createEmptyFieldComponentElement(
			    			                    fillPos,
			    			                    fldLen
                                          );
	    			                }
	    			               
					               // This skips the characters the element already covers. The
					               // loop's own increment supplies the final +1.
					               fillPos += fldLen -1;
					               fields.add(f);
				               }	    
    				         
    				               // group fields to craft table cell.   	    			               
				            newTable[row - skipLines - 1][cellCol - 1] = 
					               new TableCellComponentElement(
                                      (FieldComponentElement[]) 
						              fields.toArray(new FieldComponentElement[fields.size()
					                  ]
				                   )
								);
			      
                           // advance the offset by the cell length
			               colCountOffset = colCountOffset + length;
			               cellCol++;
	    	            } // if
	               } // for
               }
    } // for 
        
 	      // Bidi screens get the BIDI element, which also records whether the screen is
 	      // right-to-left.
 	      if (!hostScreen.isBidi()) {
	        TableComponentElement el = new TableComponentElement(
	        	newTable,
                new String(colSepArray)
            );

		    el.setConsumedRegion(bsr);
		    
		    if (headerElement != null) {
		        el.setHeader(headerElement);
		    }
		      
		    ComponentElement[] ce = { el };
		    if (ContextAttributes.anyLogging) {
		      try {
		        ((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, 
			     "recognize", ce);
		       }
		       catch (Exception e){
		       }
		    }
		    return ce;
  		  } 
	      else {
	        TableComponentElementBIDI el = new TableComponentElementBIDI(
	        	newTable,
                new String(colSepArray),
                bidiServices.isRTLScreen()
            );

		    el.setConsumedRegion(bsr);
		    
		    if (headerElement != null) {
		        el.setHeader(headerElement);
		    }
		    
            ComponentElement[] ce = { el };
		      
            if (ContextAttributes.anyLogging) {
              try {
		        ((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, 
			      "recognize", ce);
		       }
		       catch (Exception e){
		       }
		    }
		    return ce;
  		  } 
		} catch (Throwable t) {
			t.printStackTrace();
		  if (ContextAttributes.anyLogging) {
		    try {
		       ((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, 
			    "recognize", null);
		       }
		       catch (Exception e){
		       }
		  }
		  return null;
		}
    } // recognize
	
    /**
     * Get the number of property pages that will be displayed in the 
     * CRF Property Editor.
     * @return <code>int</code> indicating the number of property pages to
     * display in a property editor.
     */
	public int getPropertyPageCount() {
		return 1;
	}
	
	 /**
     * Get the properties that appear in the property editor for this
     * component. The column delimiter property is added in front of the
     * properties of the superclass.
     * @param page <code>int</code> specifying which property page slot is 
     * being requested.
     * @param currentProps <code>Properties</code> object containing the current 
     * set of Properties.
     * @param msgBundle <code>ResourceBundle</code> object containing strings 
     * that will get fed back to the Property Editor GUI.  The string with the
     * key "COLUMN_DELIMITER" is used as the label of the column delimiter property.
     * @return <code>Vector</code> containing a list of 
     * com.ibm.hats.common.HCustomProperty objects.
     */
	 public Vector getCustomProperties(int page, Properties currentProps, 
                                      ResourceBundle msgBundle) {

  		if (ContextAttributes.anyLogging) {
		  try {
	        ((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, 
			  "getCustomProperties", new Object[] { new Integer(page), currentProps, msgBundle });
		  }
		  catch (Exception e) {
		  }
		}

		// add the default table properties ....
		Vector vc = super.getCustomProperties(
		  page, 
		  currentProps, 
		  msgBundle
		);
	    vc.add(0,
		 		new HCustomProperty(
		 		PROPERTY_COLUMN_DELIMITER, 
		 		0, 
		 		msgBundle.getString("COLUMN_DELIMITER"), 
		 		true, 
		 		new String[] {" ", "|","+"},
		 		null,
		 		defaults.getProperty(PROPERTY_COLUMN_DELIMITER),
		 		null,  // no tool tip
		 		"com.ibm.hats.doc.hats1172")
		 );
			
		if (ContextAttributes.anyLogging) {
		  try {
	        ((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, 
			  "getCustomProperties", vc);
		  }
		  catch (Exception e) {
		  }
		}

	    return vc;
	}

	/**
     * Get the default values for properties that are part of this CRF 
     * component set.
     * @param idx <code>int</code> the property page "tab" number in the property
     * editor.
     * @return <code>Properties</code> object prefilled with default setting values.
     */
	public Properties getDefaultValues(int idx) {
		// A copy is returned, so callers can change it without altering the shared defaults.
		return (Properties) defaults.clone();
	}
}
