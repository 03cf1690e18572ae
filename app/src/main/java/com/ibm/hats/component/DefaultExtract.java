package com.ibm.hats.component;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Defines the default ComponentExtract for HostScreen
 * 
 */
public class DefaultExtract extends ComponentExtract implements HatsConstants {
	private static final String Copyright = "(C) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	public static final String CLASSNAME = "com.ibm.hats.component.DefaultExtract"; //$NON-NLS-1$
	
	boolean searchForSubfiles = true;
	SubfileExtract subfile = new SubfileExtract();
	boolean is5250 = false;
	boolean searchForSelectionList = true;
	int selectionListStartRow = 0;
	int selectionListEndRow = 23;
	SelectionListExtract selectionlist = new SelectionListExtract();
	
	/**
	// Creates a recognized set of screen components 
	 * component and returns it
	// Do a non-rectangular selection
	// You will get a selected zone broken down as follows
	// For non-rectangular selections,  labels are unimportant
	//
	// Row B  selectionStart   Non-Selected Portion
	// Row B  ------------->-----------------------
	//                                    Current Field on Row B
	//                                   --------->
	//                                   --------------
	//                                   Current Field on Row B
	//                                   ----------------------------------
	//                            Non-Selected Portion
	//                                    -----------
	//
	// Row B+1       Full Field on Row 1
	// B+1           --------->
	//               ----------------------------------------------------------------
	//   
	//               Full Field on Row 2
	//                 -----------------
	//               -------------------------------------
	//
	// Row B+2                       Non-Selected Portion
	//                               ----------------
	//
	//               Full Field On Row 3
	//               -----------------
	//               --------------------
	//
	//
	// Row B+3                              Partially Filled Field on Row 4
	//                                      --------------------
	//                                        selectionEnd
	// Row B+3    ------------------------------------------------------------------
	//                                          <-------------
	// 
	//
	// parameters:
	// p               host screen to examine
	// startRow        start row of the selection
	// startCol        start column of the selection
	// endRow          end row of the selection
	// endCol          end column of the selection
	// label           label for the component
	// settings     supported properties include:
	//
	// subfiles             "false" to skip the 5250 subfile search
	// selectionlists       "false" to skip the selection list search
	// selectionStartRow    first row for the selection list search
	// selectionEndRow      last row for the selection list search (-1 for the end row)
	//
	// Returns the pool of the components that were found.
	*/
	public ComponentElementPool recognize (HostScreen p,
                                  int startRow, int startCol,
                                  int endRow, int endCol, 
                                  String label,
                                  Properties settings) {
		// Set the even bogus numCols appropriately 
		//
		numCols = endCol -startCol + 1; 
		
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "recognize"); //$NON-NLS-1$

		this.setHostScreen(p);
		this.startRow=startRow;
		this.startCol=startCol;
		this.endRow =endRow;
		this.endCol=endCol;
		this.label=label;
		this.settings = settings;

		// 	Variable declarations
		char[] exBuffer = null;
		char[] fieldUnderline = null;
		String setting = null;
		
		// A missing or null "subfiles" value keeps the search on; only the exact string "false"
		// turns it off.
		if (settings.containsKey("subfiles")) {
			setting = (String) settings.get("subfiles");
			if (setting == null) {
				setting = "true";
			} // Defaults to true	
			if (setting.equals("false")) {
				searchForSubfiles = false;
			} else {
				searchForSubfiles = true;
			}			
		}
		
		this.hostComponentData = new ComponentElementPool(p);	
		hostComponentData.setSelectionListFound(false);	
		hostComponentData.setSubFileFound(false);
		boolean partialFieldRemaining = false;
		int partialOffset = 0;
		int rowOffset = 0; // Count the rows to adjust sizes
		try {			
			// Check if this is 5250 screen
			// to see if we need to look for a subfile
			is5250 = false;
			String conntype = hostComponentData.getsConnType();
			if ( conntype != null ){
				is5250 = conntype.equals("5250");
			}

			// Check for a subfile
			if (searchForSubfiles && is5250) {
				// Switch to alternate components and clear them -- subfile 
				// extractor returns structure in alternate components		
				hostComponentData.switchToAlternateComponents();
				hostComponentData.clearComponentElements();
				subfile.recognize(p, 
									startRow, startCol,
									endRow, endCol,
									label,
									settings);
				if (subfile.isSubfile) {
					// This is a subfile
					hostComponentData = subfile.cData;
					hostComponentData.setSubFileFound(true);
					// Switch back to alternate & set the subfile row numbers					
					hostComponentData.switchToAlternateComponents();
					hostComponentData.setAlternateStartRow(subfile.getSubfileTableStartRow());					
					// When the row holding the more marker is also a subfile body row, it is
					// included; otherwise the body ends one row above the table end.
					if (subfile.IsMoreMarkerRowAlsoSubfileBodyRow()) {
						hostComponentData.setAlternateEndRow(subfile.getSubfileTableEndRow());
					} else {
						hostComponentData.setAlternateEndRow(subfile.getSubfileTableEndRow() - 1);
					}
					hostComponentData.setAlternateButtonStartRow(subfile.getActionButtonStartRow());
					hostComponentData.setAlternateButtonEndRow(subfile.getActionButtonEndRow());
				} 		
			}

			if (settings.containsKey("selectionlists")) {
				setting = (String) settings.get("selectionlists");
				if (setting == null) {
					setting = "true";
				} // Defaults to true	
				if (setting.equals("false")) {
					searchForSelectionList = false;
				} else {
					searchForSelectionList = true;
				}			
			}
			
			// Check for a selection list
			if (searchForSelectionList && (!subfile.isSubfile)){
				// Switch to alternate components and clear them -- selection list 
				// extractor returns structure in alternate components		
				hostComponentData.switchToAlternateComponents();
				hostComponentData.clearComponentElements();
   
				// The start row defaults to 1 and the end row to -1 when absent; the start is raised
				// to startRow and the end is capped at endRow, and -1 also means endRow.
				selectionListStartRow = CommonFunctions.getSettingProperty_int(settings, "selectionStartRow", 1);		   
				selectionListEndRow = CommonFunctions.getSettingProperty_int(settings, "selectionEndRow", -1);		
			   
				if (selectionListStartRow < startRow) {
					selectionListStartRow  = startRow;
				}					
				if ( (selectionListEndRow == -1) || (selectionListEndRow > endRow ) ) {
					selectionListEndRow = endRow;
				}
			   
				selectionlist.recognize(p, 
									   selectionListStartRow, startCol,
									   selectionListEndRow, endCol,
									   label,
									   settings);
				// The selection list extractor's pool replaces the current one, so later settings
				// and field elements are written into it.
				hostComponentData = selectionlist.hostComponentData;
				//	 Switch to alternate -- that is where the info is 		
				hostComponentData.switchToAlternateComponents();
				if (selectionlist.getActualStartRow() > -1) {				    	
					hostComponentData.setSelectionListFound(true);	
				}			
				// Always set them, even if they are on -1
				// this might happen if selectionStart and selectionEnd
				// are within same row and there was  possibility
				// that is might be be been missed as a selectionList
				// Position data is useful in bothh cases: if we
				// found full fledge selection list or reduced (== single row)
				// subfile if searchForSubfile was set to be true
				hostComponentData.setAlternateStartRow(selectionlist.getActualStartRow());
				hostComponentData.setAlternateEndRow(selectionlist.getActualEndRow());
				hostComponentData.setAlternateStartColumn(selectionlist.getActualStartColumn() );
				hostComponentData.setAlternateEndColumn(selectionlist.getActualEndColumn() );
			} // Search for selection list search
			
			// Set the general data on the hostComponentDate            
			hostComponentData.setLabel(label); 
			hostComponentData.setRowSize(numRows); // This is the rows of the grrd
			hostComponentData.setColSize(endCol-startCol+1); // This is the columbs of the grid
			hostComponentData.setStartColumn(startCol);
			hostComponentData.setScreenColSize(numCols); //This is the number of columns in the host				
			hostComponentData.setCursorPos(String.valueOf(p.GetCursorPos()));
			if (p.isDBCSSession()) {
				hostComponentData.setbDBCSSession(true);
			}
			hostComponentData.clearComponentElements();
		
			// Field by field code here
			// -------------------------		
			// Parse through those field to find those involved
			// Most of the code is to deal with non-rectangular
			// selection and row wraps
			HostScreenField f = fieldList.GetFirstField();
			int currentStartCol = 0; 
			String fieldString = null;
			while (f !=  null ) {
				if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "recognize", f.logString()); //$NON-NLS-1$
				
				ComponentElement cpe = new ComponentElement();

				// Need stuff like:
				//
				// Get the field proteced and display properties
				// and set them directly on the ComponentElement
				// Get the string and set the labeltext property
				// Get the field start and size ==> set as the startposition and size
                cpe.setFieldAttributes(f);
                cpe.setIs5250(p.is5250());
				//
				// Now only take the ones that intersect with our selection and truncate
				// to fit with selection along the first and last line. Note
				// that the key point here is that the f.GetStart()/GetLength()
				// gives you the intersection with the lines column and next column line 
				// boundary -- that is what we want --- the portion of this  
				// particular line covered by the component. The wrapping is 
				// already taken care of when the fields are retrieved
				//
				// FIRST: DETERMINE IF THIS FIELD INTERSECTS WITH THE SELECTION
				// If it doesn't, then just go to the next one and so on
				 
		         // INCORPORATE INPUT FIELD ATTRIBUTE INFO FOR DISPLAY
		         if (p.is5250() && p.getInputFieldAttributes() != null) {
		             Enumeration e = p.getInputFieldAttributes().elements();
		             while (e.hasMoreElements()) {
		                 ECLInputFieldAttribute attr =
		                     (ECLInputFieldAttribute) e.nextElement();
		                 // Input field attribute positions are compared with one added to both
		                 // bounds, while f.GetStart() is compared unchanged; the first attribute
		                 // whose range covers the field start wins and the search stops.
		                 if (f.GetStart() >= attr.getStartPos() + 1 && f.GetStart() <= attr.getEndPos() + 1) {
		                     cpe.setInputFieldAttribute(attr);
		                     break;
		                 }
		             }
		         }

				boolean isProtected           = f.IsProtected();
				boolean isDisplay             = f.IsDisplay();
				boolean isBidiRightToLeftField = (f.GetAttribute() & 0xe) == 8;
				boolean isNumeric = f.isNumeric();
				int fieldStartPos             = f.GetStart();
				int startPos                  = f.GetStart() + partialOffset;
				int fieldLength               = f.GetLength();
				int mylength = fieldLength;  // set up as default and adjust as necesary later on
				char[] fieldTextBuffer = null;
				char[] dbcsFieldTextBuffer = null;
				char[] bg = null;
				char[] fg = null;
				int count = 0;
				// rowOffset counts how many rows of the current field were already emitted, so
				// each later pass starts one row further down.
				int currentStartRow			= f.GetStartRow()+rowOffset; // Take any counting for partial stuff into account
				int currentEndRow             = f.GetEndRow();
				int fieldEndPos = 0;
				// While a multi-row field is still being split, the same field is processed again
				// on the next pass with currentStartCol forced to 0, so only the first row uses
				// the field's real start column.
				if (!partialFieldRemaining) {
					currentStartCol               = f.GetStartCol();
				} else {
					currentStartCol = 0; // Already processed
				}
				int currentEndCol             = f.GetEndCol();

				fieldEndPos =  p.ConvertRowColToPos(currentEndRow,currentEndCol);
				int selectedStartPos = p.ConvertRowColToPos(startRow, startCol);

				// Includes all cases where end linkes up with the begining -- note the use of equality
				// If a fields starts on the row prior to our selected row ==> start row will be less
				// If a field starts on the col prior to our selected col ==> end position will be less
				// so check to skip it.
				boolean isSelected = fieldLength > 0 &&
									currentEndRow >= startRow &&
									currentStartRow <= endRow && 	
									fieldEndPos >= selectedStartPos;
				
                
				// we need to check the field is within subfile
				// since a field no matter which rows it spans could have overlapping range of row
				// units with a subfile spanning same rows and yet be not within that subfile
				// in that case we should not abandon the search for the field within this result
				if (isSelected && searchForSubfiles && subfile.isSubfile && hostComponentData.within5250Subfile(currentStartRow, currentEndRow)) {
					isSelected = false;				
				}
				if (isSelected) {
					// GET SUBSTRING 
					// Set up the start row, startcol and length
					// stats for the component
					// if it is on a particular row

					currentStartRow =  Math.max(currentStartRow, startRow );
					currentEndRow   =  Math.min(currentEndRow, endRow);

					startPos = Math.max(startPos, p.ConvertRowColToPos(currentStartRow, currentStartCol));

					int endPos = Math.max( p.ConvertRowColToPos(currentEndRow, currentEndCol),
										   p.ConvertRowColToPos(currentEndRow, endCol));

				 	// A negative length means the end position fell before the start; the whole
				 	// field length is used instead, and the result is never more than the field
				 	// length.
				 	fieldLength = endPos -startPos + 1;
					int fieldLength2 = f.GetLength();

					// Keep the length within the field length
					if (fieldLength < 0) {
						fieldLength = fieldLength2;
					}
	                fieldLength = Math.min(fieldLength, fieldLength2);
	                int bufferlength = fieldLength2;
					// Truncate as prepend additional spaces
					int difference = 0;
					// When the field begins before the selection start, difference is how many
					// leading characters to skip; for example, a field at 80 with the selection at
					// 83 gives difference 3 and a visible length of the field length minus 3.
					if (fieldStartPos < selectedStartPos) {
						difference = selectedStartPos - fieldStartPos;
						fieldStartPos = fieldStartPos + difference;
						fieldLength = fieldLength2 - difference;
					   }
					// If the difference (start of field) is more than the field 
					// end (ie fieldLength2) then don't display this
					if (fieldLength > 0) {
						// The buffers hold the whole field plus one extra slot, so later offsets
						// into them are limited by bufferlength and not by the selection.
						fieldTextBuffer = new char[bufferlength+1];
						dbcsFieldTextBuffer = new char[bufferlength+1];
						f.GetString(fieldTextBuffer, 0, bufferlength);
						if (p.isDBCSSession()) {
							f.GetScreen2(dbcsFieldTextBuffer, 0, bufferlength, HostScreenField.TEXT_PLANE);
							processShifts(dbcsFieldTextBuffer);
							processShifts(fieldTextBuffer);
							
						}
						fieldString = new String(fieldTextBuffer, difference, fieldLength);
						cpe.setFieldStartPos(startPos);
						cpe.setFieldLength(fieldLength);
						cpe.setIsProtected(isProtected);
						cpe.setIsDisplay(isDisplay);
						if ( isBidiRightToLeftField ) {
							cpe.setIsRTL(isBidiRightToLeftField);
						}
		
					   if (isNumeric) {
					   	cpe.setNumeric(isNumeric);
					   }
						
						try {
							// Get the field foreground and background information
							char[] colorInfoBuffer = new char[bufferlength+1];
							count = f.GetScreen(colorInfoBuffer, 0, bufferlength, HostScreenField.COLOR_PLANE);
							bg = new char[count];
							fg = new char[count];
							for (int i = 0; i < count; i++) {
								// The foreground code is the low 4 bits of each colour plane cell,
								// written as one hex digit; for example, a cell value 0x27 gives
								// '7'.
								fg[i] = ((Integer.toHexString(colorInfoBuffer[i] & 0x0f)).charAt(0));	
								bg[i] = colorInfoBuffer[i];	//not be fancy here 			
							}
							cpe.setFieldForegroundColorInfo(new String(fg));
							cpe.setFieldBackgroundColorInfo(new String(bg));
			
							// Get the field underline information
							try {
								exBuffer = new char[bufferlength+1];
								// Like the colour read, this read starts at 0, so the underline
								// and colour strings line up with each other.
								count = f.GetScreen(exBuffer, 0, bufferlength, HostScreenField.EXFIELD_PLANE);
								// Convert the field underline info to '_' (underline) or ' ' (no underline)
								fieldUnderline = new char[count];
								for (int i = 0; i < count; i++) {
									// Bit 0x40 of the extended attribute plane marks underlining;
									// each cell becomes '_' or ' '.
									if ((exBuffer[i] & 0x40) != 0) {	//Select EX_UNDERLINE bit
										fieldUnderline[i] = '_';
									} else {
										fieldUnderline[i] = ' ';
									}
								}
								cpe.setUnderlineInfo(new String(fieldUnderline));
								cpe.setExtendedAttributeInfo(new String(exBuffer));
							} catch (Exception e2) {
								Ras.logExceptionMessage(CLASSNAME, "recognize", 2, e2); //$NON-NLS-1$							
							}
						
							// Spans more than one row assume a partial
							// Otherwise case just handle the
							// unusual start-end columns
							// IF ITS A SIMPLE RECTANGULAR ==> ISSUE
							// REMAINING SUB-FIELDS TO GET THE
							// UNDERLINE AND FOREGROUND COLOR ATTRIBUTES MORE GRANULAR ON
							// THE SELECTION BOUNDARIES
							if ( (startCol == 1) && (endCol == numCols )) {
								partialOffset = 0;
								partialFieldRemaining = false;
								rowOffset = 0;
								fieldString =new String(fieldTextBuffer, difference, fieldLength);
							} else {
								int rowAdjust = 0; // The additional start columns control character
								// If the field starts to the right of the selection's end column,
								// its first row adds nothing; the rest of that row is skipped and
								// the field continues from column 1 of the next row.
								if (currentStartCol > endCol) {
									// Example with 80 columns: a start column of 70 adds 11 to
									// partialOffset, which moves the offset to the start of the
									// next row.
									partialOffset = partialOffset + numCols -  currentStartCol + 1; 
									mylength =  endCol - startCol + 1;
									currentStartCol = 1;
								}

								// The next two would be relevant only in partial partial cases
								if (startCol > currentStartCol) {
									partialOffset = partialOffset +  startCol -  currentStartCol; 
									rowAdjust = startCol -  currentStartCol; 
								}
								int subt1 = 0;
								if (startRow != endRow) {
									subt1 = startCol-currentStartCol;
								}
								if (subt1 < 0) {
									subt1 = 0;
								}

								// Note the field column that runs off -- then realize just want what is ending within this row
								// so make subt2 = to end_of_row -- the value. Also note expect to get a null character returned
								// where the field ends -- if field ends at column 3  : f x x g < 3 times the field and stops 
								// so get 3rd x 
								// just as on field2
								// for while on field3 get g -- so no more x have been retrieved
								int subt2 = currentEndCol - endCol;
								if ( fieldLength > numCols) {
									subt2 = numCols - endCol;
								}
								if ((currentEndCol < numCols ) && ( fieldLength > numCols)) {
								 	subt2 =  numCols - endCol;
								}
								// SKIP THE PART OF THE FIELD WHICH DOES NOT LIE WITHIN THE SELECTION
								if (subt2 < 0 ) {
									subt2 = 0;
								}

								// YOU WANT THIS LINE LENGTH WHERE YOU EXTEND BEYOND THE END --
								int newlength = fieldLength % numCols;
								if ( fieldLength > numCols ) {
									newlength = numCols;
								}
								mylength =  newlength - subt1 - subt2;

								// LOP THE END -- NEVER FALL INTO THIS TRAP
								// -- IN EFFECT MAKE IT ONLY DISPLAY TO HELLO WHERE LAST ROW FOR
								//    HELLO MEETS WELCOME

								if (mylength > (endCol - currentStartCol + 1)) {
									mylength = endCol - currentStartCol + 1;
								}

								// Lop the first line 
								if (mylength > (endCol - startCol + 1)) {
									mylength = endCol - startCol + 1;
								}


								// Now go back to setting the values
								String temp = cpe.getFieldForegroundColorInfo();
								temp = new String(fg);
								count = fg.length;
								// An offset past the end of the colour data leaves nothing to show
								// on this row, and the length is clipped so substring stays inside
								// the buffers.
								if (partialOffset > count) {
									mylength = 0;
								}
								if ((mylength + partialOffset > bufferlength)) {
									mylength = count -  partialOffset ; 
								}
								if (mylength >= 0 ) {
									cpe.setFieldForegroundColorInfo(temp.substring(partialOffset, partialOffset + mylength));
	
									temp = new String(bg);
									cpe.setFieldBackgroundColorInfo(temp.substring(partialOffset, partialOffset + mylength));

									temp = new String(fieldUnderline);
									cpe.setUnderlineInfo(temp.substring(partialOffset, partialOffset + mylength));
	
									temp = new String(exBuffer);
									cpe.setExtendedAttributeInfo(temp.substring(partialOffset, partialOffset + mylength));

									if (p.isDBCSSession()) {
										// In a DBCS session the text is taken from the text-plane
										// buffer, where a double-byte character fills two cells
										// and is folded into one character.
										fieldString = removeDuplicaDBCS(dbcsFieldTextBuffer, partialOffset, partialOffset + mylength );
									} else {									
										fieldString = new String(fieldTextBuffer, partialOffset, mylength);										
									}	
									cpe.setFieldStartPos(startPos + partialOffset);
									cpe.setFieldLength(mylength);
								}
							  
								// If the field reaches a later row, the loop keeps this same field
								// and moves partialOffset forward one row, less any columns
								// already skipped by rowAdjust.
								if (currentEndRow > currentStartRow) { 
									partialFieldRemaining = true; 
									partialOffset = partialOffset +  numCols - rowAdjust;
									rowAdjust = 0;
									rowOffset = rowOffset + 1;
								} else {
									partialFieldRemaining = false;
									rowOffset = 0; 
									partialOffset = 0;
								} 
							} // Partial Stuff
						} catch (Exception e) {
						    Ras.logExceptionMessage(CLASSNAME, "recognize", 1, e); //$NON-NLS-1$
						}

						// Check for the display and protected portions
						if ( (!isDisplay ) && (isProtected) ) {
							fieldString = "";
							for (int i = 0; i < fieldLength; i++) {
								fieldString = fieldString + " ";
							}
						} 
						
						cpe.setCaptionString(fieldString);
	
						// In case if there was a position moving
						// fiddle with the cpe position data
						int newStart = cpe.getFieldStartPos() + difference; 
						cpe.setFieldStartPos(newStart);						
						// Add this ComponentElement onto our vector if length is nonZero
						// (if the length is zero then we are only on the continuation of a row)
						if (mylength > 0) {
							hostComponentData.setComponentElements(cpe);
						}
					} else {
						// Nothing of this field lies in the selection -- reset and go to the next one
						partialFieldRemaining = false;
						partialOffset = 0;
						rowOffset = 0;
						f = fieldList.getNextField(f);
						continue;
					}
					// SET UP FOR NEXT TIME
				}
				// The next field is fetched only after the last row of a split field is done;
				// otherwise the loop runs again on the same field.
				if (!partialFieldRemaining) {
					f =  fieldList.GetNextField(f);
				}
			}
		} catch ( Exception e ) {
		    Ras.logExceptionMessage(CLASSNAME, "recognize", 3, e); //$NON-NLS-1$
		}

		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "recognize"); //$NON-NLS-1$
				
		// The DBCS flag is set from the whole screen text and not from the selection; one DBCS
		// character anywhere sets it.
		if (p.isDBCSSession()) {
			// Now have hostcomponentData object use it to set DBCS flag
			char[] hs = p.toString().toCharArray();
			hostComponentData.setDBCSFlag(processDBCSCount(hs));
		}	
		return hostComponentData;
	}
	/**
	 * Generates a output string
	 * representing the non-rectangular selected
	 * component. Implements called "getOutputString".
	// Just take the ComponentElement Array add
	// the caption strings and then a newline
	//
	// Console display is usually done via call 
	// from proxy, which makes sure that it is on
	// the component returned the recognize
	// or any of the
	// subsequent operations
	//
	// parameters:
	// None
	//
	// Returns output string.
	*/
	public String getOutputString() {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getOutputString"); //$NON-NLS-1$
		
		StringBuffer optString = new StringBuffer(1024);

		// If you haven't yet called recognize
		// then do so here
		if (hostComponentData == null) {
			hostComponentData = recognize (hostScreen,
										   startRow, startCol,
										   endRow, endCol,
										   label, settings );
		}
		Vector v =  hostComponentData.getComponentElements();
		int vsize = v.size();
		for (int i=0; i < vsize; i++) { 
			ComponentElement cpe = (ComponentElement) v.elementAt(i);
			// Convert passwords to * if that
			// has been requested to be displayed
			// based on the settings
			optString.append
				(convertToHidden(cpe.getCaptionString(),
				 "*", !cpe.getIsDisplay() && pwProtect  ));
			optString.append("\n"); //$NON-NLS-1$
		}
		String ret = optString.toString();
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getOutputString", ret); //$NON-NLS-1$
		return ret;
	}
	/**
	 * Generates a simple xml representation of the non-rectangular selection
	// <xml_host_components>
	//	<xml_fields name="{selectionname}" cursorpos="xxxx" >
	//	   <xml_field position="xxxx" length="xxxx" protected="xx" hidden="xx" >   
	//	   xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
	//     </xml_field>		   
	//	</xml_fields>
	// </xml_host_components>
	//
	// Just take the ComponentElement Array add
	// the caption strings and their attributes
	//
	// Console display is usually done via call 
	// from proxy, which makes sure that it is on
	// the component returned the recognize
	// or any of the
	// subsequent operations
	//
	// Returns output string.	 
	 * @return String
	 * @param sname Name
	*/
	public String getOutputXML(String sname) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getOutputXML"); //$NON-NLS-1$
		
		StringBuffer optXML = new StringBuffer(1024);

		// If you haven't yet called recognize
		// then do so here
		if (hostComponentData == null) {
			hostComponentData = recognize (hostScreen,
										   startRow, startCol,
										   endRow, endCol,
										   label, settings );
		}
		Vector v =  hostComponentData.getComponentElements();
		
		// Build the XML
		optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		optXML.append("<xml_host_components>");
		// Add fields -- with attributes of the screen like name and cursor position
		optXML.append("<xml_fields name=\"" + sname + "\" " +
					  "cursorpos=\"" + hostComponentData.getCursorPos() + "\" >");
		
		// Cycle thru all field of the screen and attributes -- plus text.
		int vsize = v.size();
		for (int i=0; i < vsize; i++) { 
			ComponentElement ce = (ComponentElement) v.elementAt(i);
			optXML.append("<xml_field " +
						  "position=\"" + ce.getFieldStartPos() + "\" " +
						  "length=\"" + ce.getFieldLength() + "\" " +
						  "protected=\"" + ce.getIsProtected() + "\" " +
  				   		  "hidden=\"" +  !ce.getIsDisplay() + "\" >");
			 
			optXML.append(xmlEscape(ce.getCaptionString()));
			optXML.append("</xml_field>");
		}
		optXML.append("</xml_fields>"); 
		optXML.append("</xml_host_components>");

		String ret = optXML.toString();
		if (Ras.anyTracing) 
			Ras.traceExit(CLASSNAME, "getOutputXML", ret); //$NON-NLS-1$
		return ret; 
	}

	/**
	 * Returns true at the first character that IsDBCSChar accepts; an empty buffer gives false.
	 */
	public boolean processDBCSCount (char[] buffer) {
		int size = buffer.length;
		boolean isDBCS = false;
		for ( int i = 0; i < size; i++) {
			isDBCS = IsDBCSChar(buffer[i]);
			if (isDBCS == true ) {
			   return true;
			}
		}
		return false;
	}	

	public boolean IsDBCSChar(char charInput)
	{
		boolean booleanDBCS = false;

		// Check for Korean Won and Euro character
		
		if(charInput == '\u20A9') 
			return booleanDBCS;
		if(charInput == '\u20AC') 
		        return booleanDBCS;		

		// The table ends at the {0, 0} row; the loop stops there, so any new range must go before
		// that sentinel or the scan will run past the array end.
		for(int i=0; (dbrange[i][0] != 0); i++) {
			if ((dbrange[i][0] <= charInput) && 
				(dbrange[i][1] >= charInput)) {
				booleanDBCS = true;
				break;
			}	
		}	
		
		// Check for selected Latin characters outside the ranges above
		if ((booleanDBCS == false) && 
			(((int) charInput == '\u00a1') ||// INVERTED EXCLAMATION MARK
			((int) charInput == '\u00a4') ||// CURRENCY SIGN
			((int) charInput == '\u00a7') ||// SECTION SIGN
			((int) charInput == '\u00a8') ||// DIAERESIS
			((int) charInput == '\u00aa'))) {// FEMININE ORDINAL INDICATOR
				booleanDBCS = true;
			}

		return booleanDBCS;
	}
   
	private char[][] dbrange =   {
			{'\u00b0', '\u00ff'}, // Latin-1 Supplement (part)
			{'\u0100', '\u01ff'}, // Latin Extended A + Latin Extended B
			{'\u02b0', '\u02e9'}, // Spacing modifiers letters
			{'\u0370', '\u04ff'}, // Greek + Cyrillic
			{'\u2000', '\u27be'}, // Punctuation-dings
			{'\u3000', '\u33fe'}, // Japan Punctuation - one SBCS
			{'\u4e00', '\u9fff'}, // CJK Unified Ideographs
			{'\uac00', '\ud7a3'}, // Hangul Syllables
			{'\ue000', '\uf8ff'}, // Private Use Area - one SBCS(spcae)
			{'\uf900', '\ufaff'}, // CJK Compatability Ideographs
			{'\ufe30', '\ufe4f'}, // CJK Compat Forms - one hole 
			{'\ufe50', '\ufe6f'}, // Small Form Variants - one hole
			{'\uff01', '\uff5e'}, // Fullwidth ASCII Variants - one SBCS
			{'\uffe0', '\uffe6'},   // Fullwidth symbol - one SBCS   
			{(char) 0, (char) 0}  // end
	};
	

	/**
	 * For each double-byte character, a pair of equal cells is folded into one character; a
	 * double-byte character with no equal neighbour is dropped. The result is padded with spaces
	 * to end - start characters so its length matches the range.
	 */
	private String removeDuplicaDBCS ( char[] buffer, int start, int end) {
		int length = end  - start;
		char[] temp = new char[length];
		int x = 0;
		boolean isDBCS = false;
		int copylen = 0;
		for ( int i = start; i < end ; i++ ) {
			x = buffer[i];
			isDBCS = IsDBCSChar((char) x);
			if (isDBCS == true ) {
				if (( i + 1 < end ) && (buffer[i] == buffer[i+1])) {
					temp[copylen++] = (char)x;
					i++; // skip over the next one
				}
			} else {
				temp[copylen++] = (char)x;
			}
		}
		while ( copylen < length ) {
			temp[copylen++] = ' ';
		}
		return new String(temp);
	}
}
