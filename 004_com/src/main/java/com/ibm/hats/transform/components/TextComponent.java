package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TextComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;

import java.util.ArrayList;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/** 
 * A text block that consists of free-flowing text.
 * Could be used for addresses, names and so on.
 */
public class TextComponent extends Component {

	/** Copyright statement */
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	
	/** Should we preserve line breaks? */
	public static final String PROPERTY_PRESERVE_LINE_BREAKS = "preserveLineBreaks";
	
	public static Properties defaults = new Properties();

	static {
		defaults.put(PROPERTY_PRESERVE_LINE_BREAKS, "true");
	}

	/**
	 * Construct TextComponent
	 */
	public TextComponent(HostScreen hostScreen) {
		super(hostScreen);
	}
	/**
	 * Recognize component
	 * @param region Region to search.
	 * @param settings Settings
	 * @return Array of ComponentElements
	 */
	public ComponentElement [] recognize(BlockScreenRegion region, Properties settings) {
		
		// With line breaks preserved each screen row becomes its own element; otherwise all rows
		// join into one.
		boolean preserveLineBreaks = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_PRESERVE_LINE_BREAKS, true);
		
		ArrayList al = new ArrayList();
		try {
			// rm and lm are the screen positions of the right and left edges of the first row;
			// adding the screen width each time moves both down one row.
			int rm = hostScreen.ConvertRowColToPos(region.startRow, region.endCol);
			int lm = hostScreen.ConvertRowColToPos(region.startRow, region.startCol);
			
			int numCols = region.endCol - region.startCol + 1;
			int num = hostScreen.getSizeCols(); // number of columns on whole screen
			
			StringBuffer line = new StringBuffer();
			
			// Ignore various newlines.
			if (!preserveLineBreaks) {
				TextComponentElement tce = new TextComponentElement("");
				
				// Use region now to get the lines out of it
				for (int i = 0; i < region.endRow - region.startRow + 1; i++) {
					// Rows are joined with no separator, so the last word of one row runs into the
					// first word of the next.
					line.append(getSegmentString(lm, rm));
					lm += num;
					rm += num;
				}
				tce.setText(line.toString());
				al.add(tce);
				BlockScreenRegion block = new BlockScreenRegion(region.startRow, region.startCol, region.endRow, region.endCol);
				tce.setConsumedRegion(block);
			}
			else {
				// Use region now to get the lines out of it
				for (int i = 0; i < region.endRow - region.startRow + 1; i++) {
					TextComponentElement tce = new TextComponentElement("");
					String line2 = getSegmentString(lm, rm);
					tce.setText(line2);
					BlockScreenRegion block = new BlockScreenRegion(region.startRow+i, region.startCol, region.startRow+i, region.endCol);
					tce.setConsumedRegion(block);
					al.add(tce);
					lm += num;
					rm += num;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		ComponentElement[] cels = new ComponentElement[al.size()];
		return (ComponentElement[]) al.toArray(cels);


	}
	
	public ComponentElement [] recognize(LinearScreenRegion region, Properties settings) {
		return null;
	}

	/**
	 * Get number of settings pages
	 */
	public int getPropertyPageCount() {
		return 1;
	}
	/**
	 * get setting pages
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties,
			ResourceBundle bundle) {
		Vector v = new Vector();

		v.add(HCustomProperty.new_Boolean(PROPERTY_PRESERVE_LINE_BREAKS,
				bundle.getString("PRESERVE_LINE_BREAKS"), true, null, "com.ibm.hats.doc.hats1338"));

		return v;

	}
	/**
	 * Get the screen text between two screen positions.
	 * @param lm Start position
	 * @param rm End position (inclusive)
	 * @return Text of the segment, or an empty string if not successful.
	 */
	private String getSegmentString(int lm, int rm) {
		String segment = null;
		try {
			// One extra slot beyond the segment length; the substring then trims the result back
			// to exactly rm - lm + 1 characters.
			int charBufferSize = (rm - lm + 1) + 1;
			char[] charBuffer = new char[charBufferSize];
			hostScreen.GetString(charBuffer, charBufferSize, lm, rm - lm + 1);
			// Shift characters are handled in the buffer before it becomes a string.
			processShifts(charBuffer);
			segment = new String(charBuffer).substring(0, rm - lm + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Callers always get a string, empty on failure.
		if (segment == null)
			segment = new String("");

		return segment;

	}
	
	/**
	 * Get setting defaults
	 * @return Properties with the defaults for the transform components.
	 */
	public Properties getDefaultValues(int index) {
		// A copy is returned so callers cannot change the shared defaults.
		return (Properties) defaults.clone();
	}

}
