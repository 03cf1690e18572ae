/*
 * Turns unprotected input fields inside a rectangular screen region into input elements, each
 * optionally labelled with a caption read from the screen text before or after it. recognize scans
 * the region cell by cell and builds one InputComponentElement per field found, either clipped to
 * the region or taken whole. For captions it calls getFieldCaption, which reads text through
 * getBlockScreenRegionString and then strips and trims it. getFieldCaption also writes the
 * caption-plus-field area into the shared bsr field, which recognize reads right after the call as
 * the element's consumed region, so these steps must stay in that order.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class ItemSelectionComponent extends Component {

	public static final String CLASS_NAME = "com.ibm.hats.transform.components.ItemSelectionComponent";

	public static final String PROPERTY_CLIP_INPUT_FIELDS = "clipInputFields";
	public static final String PROPERTY_EXTRACT_CAPTIONS = "extractCaptions";
	public static final String PROPERTY_STRIP_CAPTIONS = "stripCaptions"; //strip trailing junk off caption
	public static final String PROPERTY_STRIP_AFTER_DELIMITERS = "stripAfterDelimiters";
	public static final String PROPERTY_STRIP_REPLACE_WITH = "stripReplaceWith";
	public static final String PROPERTY_TRIM_CAPTIONS = "trimCaptions"; //trim the caption
	public static final String PROPERTY_CAPTIONS_LAST = "captionsLast"; //true to take captions after.  False to take captions before.
	public static final String PROPERTY_MUST_HAVE_CAPTION = "mustHaveCaption"; //true to must have label

	/**
	 * Holds the consumed region of the field just processed; it is written either by
	 * getFieldCaption or by recognize's no-caption branch, and it is read before the next field
	 * overwrites it.
	 */
	private BlockScreenRegion bsr;

	public static Properties defaults = new Properties();
	static {
		defaults.put(PROPERTY_CLIP_INPUT_FIELDS, "true");
		defaults.put(PROPERTY_EXTRACT_CAPTIONS, "true");
		defaults.put(PROPERTY_STRIP_CAPTIONS, "false");
		defaults.put(PROPERTY_STRIP_AFTER_DELIMITERS, ":|-|.");
		defaults.put(PROPERTY_STRIP_REPLACE_WITH, ":");
		defaults.put(PROPERTY_TRIM_CAPTIONS, "true");
		defaults.put(PROPERTY_CAPTIONS_LAST, "true");
		defaults.put(PROPERTY_MUST_HAVE_CAPTION, "false");
	}

   /**
    * Creates a ItemSelection component
    */
	public ItemSelectionComponent(HsrScreen hostScreen) {
		super(hostScreen);
	}

	/*
	 * Overloaded methods of the Component abstract class
	 * @see Component#getPropertyPageCount()
	 */
	public int getPropertyPageCount() {
		return 1;
	}

    /*
	 * Create a ItemSelection
	 */
    public ComponentElement[] recognize(BlockScreenRegion scope, Properties settings){
		// Each flag falls back to the same value as the defaults table when the setting is absent;
		// the delimiter list and the replacement string have no fallback and come straight from
		// settings, so they can be null.
		boolean useInputFieldsOnly = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_CLIP_INPUT_FIELDS, true);
		boolean hasCaptions = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_EXTRACT_CAPTIONS, true);
		boolean stripCaptions = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_STRIP_CAPTIONS, false);
		boolean captionsLast = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_CAPTIONS_LAST, true);
		String[] stripAfterDelimiters = CommonScreenFunctions.getMultipleValues(settings.getProperty(PROPERTY_STRIP_AFTER_DELIMITERS));
		boolean trimCaptions = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_TRIM_CAPTIONS, true);
		String replaceWith = settings.getProperty(PROPERTY_STRIP_REPLACE_WITH);
		boolean mustHaveCaption = CommonScreenFunctions.getSettingProperty_boolean(settings, PROPERTY_MUST_HAVE_CAPTION, false);

		// Saved before scanning and passed to getFieldCaption as the starting column bounds of the
		// caption area.
		int originalStartCol = scope.startCol;
		int originalEndCol = scope.endCol;

		List allItems = new ArrayList();
		// Created only when fields are taken whole, because a field spanning several rows is met
		// again on each row it covers; remembering its index makes it produce a single element.
		HashSet consumedFieldIndexes = null;
		if(! useInputFieldsOnly)
			consumedFieldIndexes = new HashSet();
		int screenColCount = super.hostScreen.getSizeCols();
		for(int i=scope.startRow; i<=scope.endRow; ++i) {
			for(int j=scope.startCol; j<=scope.endCol; ++j) {
				IScreenFieldList fields = super.hostScreen.getFieldList();
				HsrScreenField field = super.hostScreen.getFieldAtPos(i,j);	
				if (field != null) {					
					boolean isProtected = field.getFieldAttributes().isProtected();
					if 	(!isProtected && 
					 	(useInputFieldsOnly || !consumedFieldIndexes.contains(new Integer(fields.getIndex(field))) )) {
						String value = field.getFieldText();
						int startPos = field.getStartPosition();
						int length = field.getLength();
						int endPos = startPos + length - 1;

						if(useInputFieldsOnly) {
							// Example: a field at positions 100..109 and a scope covering 103..106
							// on this row give endPos 106 and clipEnd 3, so value.substring(3, 7)
							// keeps the four characters at positions 103..106.
							int clipStart = convertRowColToPos(i,j,screenColCount);
							endPos = Math.min(startPos+length-1, convertRowColToPos(i, scope.endCol, screenColCount));
							int clipEnd = startPos + length - endPos - 1;
							value = value.substring(clipStart-startPos, value.length() - clipEnd);
							startPos = clipStart;
						}
						else {
							consumedFieldIndexes.add(new Integer(fields.getIndex(field)));
						}
		
						// The length is that of the possibly clipped text; the last argument is
						// true when the field's attributes are not display.
						InputComponentElement item = new InputComponentElement(value, startPos, value.length(), !field.getFieldAttributes().isDisplay());
						item.setExtendedAttributes(field.getFieldAttributes());	
						item.set3270(this.hostScreen.is3270Screen());
						item.set5250(this.hostScreen.is5250Screen());
						
						boolean addItem = true;

						if (hasCaptions) {
							String caption = getFieldCaption(startPos, originalStartCol, originalEndCol, useInputFieldsOnly, stripCaptions, stripAfterDelimiters, replaceWith, captionsLast, trimCaptions, scope);
							// A caption of "   " with mustHaveCaption set trims to empty, so the
							// field is dropped; with mustHaveCaption unset every field is kept.
							addItem = (caption != null && !("".equals(caption)) && !(caption.trim().equals(""))) || !mustHaveCaption;
							item.setCaption(caption);
						}
						else {							
							// A caption is still looked up so that mustHaveCaption can drop
							// unlabelled fields, but its text is discarded and the region it
							// stored in bsr is replaced just below.
							if (mustHaveCaption) {
								String caption = getFieldCaption(startPos, originalStartCol, originalEndCol, useInputFieldsOnly, stripCaptions, stripAfterDelimiters, replaceWith, captionsLast, trimCaptions, scope);
							addItem = (caption != null && !("".equals(caption)) && !(caption.trim().equals(""))) || !mustHaveCaption;
							}

							// Without a caption the consumed region is just the field's own
							// extent, from startPos to endPos, turned back into rows and columns.
							bsr = new BlockScreenRegion(CommonScreenFunctions.convertPosToRow(startPos, hostScreen.getSizeCols()), 
												CommonScreenFunctions.convertPosToCol(startPos, hostScreen.getSizeCols()), 
												CommonScreenFunctions.convertPosToRow(endPos, hostScreen.getSizeCols()), 
												CommonScreenFunctions.convertPosToCol(endPos, hostScreen.getSizeCols()));
							item.setCaption(null); //No caption
						}
						item.setConsumedRegion(bsr);
					
						if (addItem)
							allItems.add(item);

						// Skips the columns covered by this field's text so that the loop's ++j
						// resumes after it on the same row.
						j += value.length();
					}
				}
			}
		}

		if(allItems.size() > 0)
			return (ComponentElement[])allItems.toArray(new ComponentElement[allItems.size()]);
		// Returns null, not an empty array, when nothing was recognized.
		return null;
    }
	
	//not implemented
	public ComponentElement[] recognize(LinearScreenRegion scope, Properties settings){
		return null;
	}
	
	
	/*
	 * @see Component#getCustomProperties(int, Properties, ResourceBundle)
	 */
	public Vector getCustomProperties(int pageId, Properties settings, ResourceBundle resources) {
		Vector customSettings = new Vector();
		
		customSettings.add(HCustomProperty.new_Boolean(PROPERTY_EXTRACT_CAPTIONS, resources.getString("Extract_field_caption"), (new Boolean(defaults.getProperty(PROPERTY_EXTRACT_CAPTIONS))).booleanValue(), null, "com.ibm.hats.doc.hats1152"));
		// setParent nests each option under the one it depends on: strip, trim and captions-last
		// under extract captions, and the delimiter and replacement strings under strip captions.
		HCustomProperty stripCaptions = HCustomProperty.new_Boolean(PROPERTY_STRIP_CAPTIONS, resources.getString("Strip_end_of_caption"), new Boolean(defaults.getProperty(PROPERTY_STRIP_CAPTIONS)), null, "com.ibm.hats.doc.hats1153");
		stripCaptions.setParent(PROPERTY_EXTRACT_CAPTIONS);
		customSettings.add(stripCaptions);
		HCustomProperty stripDelimiters = HCustomProperty.new_String(PROPERTY_STRIP_AFTER_DELIMITERS, resources.getString("Strip_after"), false, null, defaults.getProperty(PROPERTY_STRIP_AFTER_DELIMITERS), null, "com.ibm.hats.doc.hats1154");
		stripDelimiters.setParent(PROPERTY_STRIP_CAPTIONS);
		customSettings.add(stripDelimiters);
		HCustomProperty stripReplaceWith = HCustomProperty.new_String(PROPERTY_STRIP_REPLACE_WITH, resources.getString("Replace_with"), false, null, defaults.getProperty(PROPERTY_STRIP_REPLACE_WITH), null, "com.ibm.hats.doc.hats1155");
		stripReplaceWith.setParent(PROPERTY_STRIP_CAPTIONS);
		customSettings.add(stripReplaceWith); 
		HCustomProperty trimCaptions = HCustomProperty.new_Boolean(PROPERTY_TRIM_CAPTIONS, resources.getString("Trim_caption"), new Boolean(defaults.getProperty(PROPERTY_TRIM_CAPTIONS)), null, "com.ibm.hats.doc.hats1156");
		trimCaptions.setParent(PROPERTY_EXTRACT_CAPTIONS);
		customSettings.add(trimCaptions); 
		HCustomProperty captionsLast = HCustomProperty.new_Boolean(PROPERTY_CAPTIONS_LAST, resources.getString("CAPTION_AFTER_INPUT"), new Boolean(defaults.getProperty(PROPERTY_CAPTIONS_LAST)), null, "com.ibm.hats.doc.hats2838");
		captionsLast.setParent(PROPERTY_EXTRACT_CAPTIONS);
		customSettings.add(captionsLast);
		customSettings.add(HCustomProperty.new_Boolean(PROPERTY_MUST_HAVE_CAPTION, resources.getString("MUST_HAVE_CAPTION"), (new Boolean(defaults.getProperty(PROPERTY_MUST_HAVE_CAPTION))).booleanValue(), null, "com.ibm.hats.doc.hats2701"));
		customSettings.add(HCustomProperty.new_Separator());
		customSettings.add(HCustomProperty.new_Boolean(PROPERTY_CLIP_INPUT_FIELDS, resources.getString("Clip_to_selected_region"), (new Boolean(defaults.getProperty(PROPERTY_CLIP_INPUT_FIELDS))).booleanValue(), null, "com.ibm.hats.doc.hats1157"));
			
		return customSettings;
	}
		
	/*
	 * @see Component#getDefaultValues(int)
	 */
	public Properties getDefaultValues(int pageId) {
		// Returns a copy so that callers editing the result do not change the static defaults
		// shared by all instances.
		return (Properties)defaults.clone();
	}

	
	/*
	 * Helper methods for the class
	 */
	public static String getBlockScreenRegionString(BlockScreenRegion block, HsrScreen screen, String rowDelimiter) {
		StringBuffer text = new StringBuffer();
		int width = block.width();
		// A single buffer of the block's width is reused; each row's visible text is copied into
		// it starting at that row's first column.
		char[] cbuf = new char[width];
		for(int i=0; i<block.height(); ++i) {
			screen.getScreenText(cbuf, width, 
						CommonScreenFunctions.convertRowColToPos(block.startRow() + i, block.startCol(), screen.getSizeCols()), width,HsrScreen.VISIBLE_TEXT_ONLY);
			text.append(cbuf);
			// The delimiter follows every row, including the last, which is why callers drop the
			// final four characters of "<br>".
			text.append(rowDelimiter);
		}		
		return text.toString();
	}


	
	/*
	 * Helper methods for the Class
	 *
     * Get the label for the field starting at startPos.
     * @param startPos starting position for the input field
     * @param origStartCol original starting column.  If the caption is clipped, its width will not exceed this value
     * @param origEndCol see above
     */
	public String getFieldCaption(int startPos, int origStartCol, int origEndCol, boolean ignoreCaptionWidth, boolean omitDelimitedText, String[] delimiters, String replaceDelimitedDataWith, boolean captionsLast, boolean trimCaptions, BlockScreenRegion scope) {
		String rv = null;
		int row = convertPosToRow(startPos, hostScreen.getSizeCols());
		int col = convertPosToCol(startPos, hostScreen.getSizeCols());

		// The caption area starts as the field's own row limited to the original region's columns;
		// the branches below widen it by rows or narrow it by columns.
		int astartcol = origStartCol;
		int aendcol = origEndCol;
		int aendrow = row;
		int astartrow = row;

		HsrScreenField field = hostScreen.getFieldAtPos(row, col);
		int fieldLength = field.getLength();

		if (!captionsLast) {
		
			//now try to find an editable field that is the closest to the current field (left or above).
			HsrScreenField tempfield=field;
			IScreenFieldList nfl = hostScreen.getFieldList();
			int cnt=0;
			int max=0;

			// The walk is bounded by the field count, so it takes at most that many steps; any
			// exception, such as running past the first field, simply ends the search.
			if (nfl!=null) max=nfl.getFieldCount();
			boolean done=false;
			while(!done && cnt<max) {
				try {
					tempfield=nfl.getPreviousField(tempfield);
					if (!tempfield.getFieldAttributes().isProtected()) {
						done=true;		//found so go out
						cnt=max;		//set count to stop the loop
					}
					else cnt++;
				}	
				catch (Exception e) {
					done=true;		//got exception so go out
				}
			}

			// Example: for a field on row 5, a previous input field ending on row 3 gives caption
			// rows 4..5; one ending on row 5 at column 20 makes the caption start at column 21 of
			// row 5.
			if (tempfield != null && tempfield.getEndRow() >= scope.startRow) {
				if (row != tempfield.getEndRow()) {
					astartrow = tempfield.getEndRow() + 1;
				} else {
					if (tempfield != null && row == tempfield.getEndRow()) {
						astartcol = tempfield.getEndCol() + 1;
					}
				}
			}
			else {
				// With no earlier input field at or below the scope's first row, the caption may
				// reach up to that first row.
				astartrow = scope.startRow;
			}

			String tempstr = ItemSelectionComponent.getBlockScreenRegionString(new BlockScreenRegion(astartrow, astartcol, aendrow, col-1), hostScreen, "<br>");
			if (tempstr.length()>4) {
				tempstr = tempstr.substring(0,tempstr.length()-4);  //lop of <br> at the end
			}

			rv = tempstr;

			// The consumed region's end column moves to col plus the field length, so the region
			// spans both the caption and the field.
			aendcol=col+fieldLength;
		}

		if (captionsLast) {
			//now try to find an editable field that is the closest to the current field (right or below).
			HsrScreenField tempfield=field;
			IScreenFieldList nfl = hostScreen.getFieldList();
			int cnt=0;
			int max=0;
			if (nfl!=null) max=nfl.getFieldCount();
			boolean done=false;
			while(!done && cnt<max) {
				try {
					tempfield=nfl.getNextField(tempfield);
					if (!tempfield.getFieldAttributes().isProtected()) {
						done=true;		//found so go out
						cnt=max;		//set count to stop the loop
					}
					else cnt++;
				}	
				catch (Exception e) {
					done=true;		//got exception so go out
				}
			}

			// Example: for a field at row 5, column 10, length 8, a next input field at row 5,
			// column 40 gives caption columns 18..39; one on row 8 gives rows 5..7 up to the
			// original end column.
			if (tempfield != null && tempfield.getStartRow() <= scope.endRow) {
				if (row != tempfield.getStartRow()) {
					aendrow = tempfield.getStartRow() - 1;
				} else {
					if (tempfield != null && row == tempfield.getStartRow()) {
						aendcol = tempfield.getStartCol() - 1;
					}
				}
			}
			else {
				aendrow = scope.endRow;
			}

			String tempstr = ItemSelectionComponent.getBlockScreenRegionString(new BlockScreenRegion(astartrow, col + fieldLength, aendrow, aendcol), hostScreen, "<br>");
			if (tempstr.length()>4) {
				tempstr = tempstr.substring(0,tempstr.length()-4);  //lop of <br> at the end
			}

			// The consumed region begins at the field's own column, since here the caption lies
			// after it.
			astartcol=col;
			rv = tempstr;
		}

        
		//strip will trim even if not extracting caption
		if (rv != null) {
			boolean needReplace = false;
			if (omitDelimitedText && delimiters != null && delimiters.length > 0) {
				// Example: if the first delimiter is found at index 4 of "Name: x", rv becomes
				// "Name", and the replacement ":" later makes it "Name:".
				int[] delimiterIndex = findFirstDelimiterIndex(deshape(rv), delimiters, 0);
				if (delimiterIndex[0] != -1) {
					rv = rv.substring(0, delimiterIndex[0]);
					needReplace = true;
				}
			}
			if (trimCaptions) {
				rv = rv.trim();
				// Blank caption rows leave trailing "   <br>" pieces, so trimming and removing the
				// delimiter repeats until the text no longer ends with one.
				while (rv.endsWith("<br>")) {
					rv = rv.substring(0,rv.length()-4).trim();  //lop of <br> at the end
				}
			}
			// The replacement is appended only when text was actually cut at a delimiter, and it
			// is added after trimming.
			if (needReplace && replaceDelimitedDataWith != null)
				rv += replaceDelimitedDataWith;
		}

		// Published through the shared field for recognize to read as this element's consumed
		// region.
		bsr = new BlockScreenRegion(astartrow, astartcol, aendrow, aendcol);
		return rv;
	}
	/*
	 *Allow the screen to be what it say it is when looking for text positions)
	 */
    protected String deshape(String shape) {
		return shape;
	}
		
	
}
