package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TextComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;

import java.util.ArrayList;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * class : TextComponent purpose: Recognizes text in the screen. Property Pages
 * : one replaces : none replaced by : none host dependent: no abstract: HATS
 * will recognize text from within regions (areas of the host screen) and
 * present it on the Web page. Since HATS does not know what the text means and
 * only chooses to present it in the recognized form, HATS directly copies the
 * host screen text into the element.
 * 
 */
public class TextComponent extends Component {
	/**
	 * Fully qualified class name, passed as the source class to every logger entering/exiting
	 * call.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.components.TextComponent";

	/* property names */
	public static final String PROPERTY_PRESERVE_LINE_BREAKS = "preserveLineBreaks";

	/* defaults */
	public static Properties defaults = new Properties();

	static {
		// Default is one element per row. The property page default given to
		// HCustomProperty.new_Boolean should match this value.
		defaults.put(PROPERTY_PRESERVE_LINE_BREAKS, "true");
	}

	/**
	 * constructor
	 */
	public TextComponent(HsrScreen hs) {
		super(hs);
	}

	/**
	 * Recognize the text. This method will use the region passed in as the
	 * world from which to recognize components. Each recognized element
	 * defines the consumed region which will be used to render it.
	 * 
	 * @param blk
	 *            the block region in which to search for text.
	 * @param props
	 *            the properties settings for the specific host screen.
	 * @return the array of ComponentElements.
	 */
	public ComponentElement[] recognize(BlockScreenRegion blk, Properties props) {
		// Logging is best effort. A missing or wrong "hsrLogger" entry is swallowed so recognition
		// still runs.
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes
						.get("hsrLogger");
				logger.entering(CLASS_NAME, "recognize", new Object[] { blk,
						props });
			} catch (Exception e) {
				// ignore
			}
		}
		// Retrieve properties values applicable for current HostScreen
		boolean bPreserveLineBreaks = CommonScreenFunctions
				.getSettingProperty_boolean(props,
						PROPERTY_PRESERVE_LINE_BREAKS, true);

		// Collects the elements in row order, top to bottom.
		ArrayList al = new ArrayList();

		try {
			// Start and end are the screen positions of the block's first row. They are derived
			// from the same row, so end - start + 1 is the block width.
			int start = CommonScreenFunctions.convertRowColToPos(blk.startRow,
					blk.startCol, this.hostScreen.getSizeCols());
			int end = CommonScreenFunctions.convertRowColToPos(blk.startRow,
					blk.endCol, this.hostScreen.getSizeCols());
			int size = blk.endCol - blk.startCol + 1;
			// Adding the screen width to a position moves it to the same column one row down.
			int inc = this.hostScreen.getSizeCols();

			StringBuffer sb = new StringBuffer();
			// Without line breaks, the rows are concatenated with no separator into one element
			// that consumes the whole block. For example, a 3-row, 10-column block gives one
			// 30-character string.
			if (!bPreserveLineBreaks) {
				TextComponentElement e = new TextComponentElement("");
				for (int r = 0; r < blk.endRow - blk.startRow + 1; r++) {
					sb.append(getSegmentString(start, end));
					start += inc;
					end += inc;
				}
				e.setText(sb.toString());
				al.add(e);
				e.setConsumedRegion(new BlockScreenRegion(blk.startRow, // start
																		// row
						blk.startCol, // start col
						blk.endRow, // end row
						blk.endCol)); // end col
			} else {
				// With line breaks, each row becomes its own element, and its consumed region
				// covers that row only.
				for (int r = 0; r < blk.endRow - blk.startRow + 1; r++) {
					TextComponentElement e = new TextComponentElement("");
					e.setText(getSegmentString(start, end));
					e.setConsumedRegion(new BlockScreenRegion(blk.startRow + r, // start
																				// row
							blk.startCol, // start col
							blk.startRow + r, // end row
							blk.endCol)); // end col
					al.add(e);
					start += inc;
					end += inc;
				}
			}
		} catch (Exception e) {
			// A failure part way through is only printed. The elements already added are still
			// returned.
			e.printStackTrace();
		}

		// The result is never null. It may be empty if the first step failed.
		ComponentElement ce[] = (ComponentElement[]) al
				.toArray(new ComponentElement[al.size()]);
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes
						.get("hsrLogger");
				logger.exiting(CLASS_NAME, "recognize", ce);
			} catch (Exception e) {
				// ignore
			}
		}
		return ce;
	}

	/**
	 * Linear regions are not supported by this component.
	 * 
	 * @param lnr
	 *            the linear region.
	 * @param props
	 *            the properties settings for the specific host screen.
	 * @return always null.
	 */
	public ComponentElement[] recognize(LinearScreenRegion lnr, Properties props) {
		// Always returns null, so callers must handle null from this overload.
		return null;
	}

	/**
	 * getPropertyPageCount
	 * 
	 * @return int number of pages
	 */
	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * getCustomProperties
	 * 
	 * @param pageNum
	 * @param props
	 * @param resMsg
	 * @return Vector of Custom Property
	 */
	public Vector getCustomProperties(int pageNum, Properties props,
			ResourceBundle resMsg) {
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes
						.get("hsrLogger");
				logger.entering(CLASS_NAME, "getCustomProperties", new Object[] {
						new Integer(pageNum), props, resMsg });
			} catch (Exception e) {
				// ignore
			}
		}
		// page 1- preserve linebreaks
		Vector v = new Vector();

		// The default of true here matches the static defaults table.
		HCustomProperty hcp = HCustomProperty.new_Boolean(
				PROPERTY_PRESERVE_LINE_BREAKS, resMsg
						.getString("PRESERVE_LINE_BREAKS"), true, null,
				"com.ibm.hats.doc.hats1338");

		v.add(hcp);
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes
						.get("hsrLogger");
				logger.exiting(CLASS_NAME, "getCustomProperties", v);
			} catch (Exception e) {
				// ignore
			}
		}
		return v;

	}

	/**
	 * getSegmentString
	 * 
	 * @param start
	 *            the start position on the host screen
	 * @param stop
	 *            the stop position on the host screen
	 * @return the String.
	 */
	private String getSegmentString(int start, int stop) {
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes
						.get("hsrLogger");
				logger.entering(CLASS_NAME, "getSegmentString", new Object[] {
						new Integer(start), new Integer(stop) });
			} catch (Exception e) {
				// ignore
			}
		}
		String returnString = null;
		try {
			// len starts as the inclusive segment length. For example, start 85 and stop 94 give
			// 10.
			int len = stop - start + 1;
			// The one extra slot gives processShifts room for shift characters without overflowing
			// the buffer.
			len++; // make this greater by one so that the shift characters can
					// stick around
			char chars[] = new char[len];
			this.hostScreen.getScreenText(chars, // character buffer
					len, // size of buffer
					start, // start position
					stop - start + 1, // length
					HsrScreen.VISIBLE_TEXT_ONLY); // visibility control
			processShifts(chars);
			// Trims back to the requested length, dropping the extra slot.
			returnString = (new String(chars))
					.substring(0, stop - start + 1);
		} catch (Exception e) {
			if (ContextAttributes.anyLogging) {
				try {
					Logger logger = (Logger) contextAttributes
							.get("hsrLogger");
					logger.throwing(CLASS_NAME, "getSegmentString", e);
				} catch (Exception ee) {
					// ignore
				}
			}
			e.printStackTrace();
		}
		if (returnString == null) {
			// Failures yield an empty string rather than null, so the appends and setText calls in
			// recognize never get null.
			returnString = new String("");
		}
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes
						.get("hsrLogger");
				logger.exiting(CLASS_NAME, "getSegmentString", returnString);
			} catch (Exception e) {
				// ignore
			}
		}
		return returnString;
	}

	/**
	 * getDefaultValues. Return the properties that will be used for default
	 * settings.
	 */
	 public Properties getDefaultValues(int pageIndex) {
		// Returns a copy so callers can change their properties without altering the shared static
		// defaults.
		return (Properties) defaults.clone();
	}

}
