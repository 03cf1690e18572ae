package com.ibm.hats.rcp.ui.misc;

public class HATSScreenOIABidi {

	private static final String COPYRIGHT =   "© Copyright Acme Software 2007, 2011.";

	private String sessionType; // 3,5,w
	private String codePage; // 420 275 etc

	/**
	 * The logical string buffer to hold the string of the status line. The
	 * facility to do modifications to the substrings of the status String is
	 * provided.
	 */
	// StringBuffer that holds the BIDI status line string.
	private StringBuffer bidiOiaString = null;

	/**
	 * The screen orientation, one of "ltr" or "rtl".
	 */
	private String screenOrientation = new String("ltr");

	/**
	 * To indicate whether Hindi numbers will be enabled for the session
	 */
	private boolean hindi = false;

	/**
	 * A flag to indicate whether the push flag is on or not.
	 */
	private boolean pushflag = false;

	/**
	 * Used for Hindi.
	 */
	public final static int HINDI = 111;

	private boolean reverseflag;

	/**
	 * Constructor for a screen status line.
	 * 
	 * @param sessionType
	 * @param codePage
	 */
	public HATSScreenOIABidi(String sessionType, String codePage) {
		this.sessionType = sessionType;
		this.codePage = codePage;
	}

	/**
	 * Method that updates the bidi string appropriately
	 */
	public void update(long newState, long changedMask, String data) {

		synchronized (this) {
			// Only masks made of bits from 0xFFFFFFFFFFFF801F, or the HINDI code (111), are
			// handled; any other mask is ignored.
			if (((changedMask & 0xFFFFFFFFFFFF801FL) != changedMask)
					&& changedMask != HINDI)
				return;

			String bar = null;
			// The switch uses only the low 32 bits of the mask.
			switch (new Long(changedMask).intValue()) {
			// Field indicator
			case 0x800000:
				if ((newState & 0x800000L) == 0x800000L)
					insertString("<S", 63, (63 + 2 - 1));
				else
					insertString("S>", 63, (63 + 2 - 1));
				break;

			// Character Orientation
			case 0x1000000:
				if ((newState & 0x1000000L) == 0x1000000L)
					if ("420".equalsIgnoreCase(codePage))
                        insertString("\uFEC9", 34, (34 + 1 - 1));
                    else 
                        insertString("H", 34, (34 + 1 - 1));
				else
					insertString("E", 34, (34 + 1 - 1));
				break;

			// Text orientation
			case 0x2000000:
				// The reverse indicator is remembered here so that the
				// implicit mode update can redraw it consistently.
				if (!("3".equals(sessionType))
						&& (newState & 0x40000000L) == 0x40000000L)
					bar = "-";
				else
					bar = "=";

				if ((newState & 0x2000000L) == 0x2000000L) {
					// Reverse indicator
					reverseflag = true;
					insertString("<" + bar, 35, (35 + 2 - 1));
				} else {
					reverseflag = false;
					insertString(bar + ">", 35, (35 + 2 - 1));
				}
				break;

			case 0x4000000:
				if ((newState & 0x4000000L) == 0x4000000L)
					insertString("<->", 38, (38 + 3 - 1));
				else
					insertString("   ", 38, (38 + 3 - 1));
				break;

			case 0x8000000:
				if ((newState & 0x8000000L) == 0x8000000L)
					insertString("N", 41, (41 + 1 - 1));
				else
					insertString(" ", 41, (41 + 1 - 1));
				break;

			case 0x10000000:
				if ((newState & 0x10000000L) == 0x10000000L)
					insertString("P", 37, (37 + 1 - 1));
				else
					insertString(" ", 37, (37 + 1 - 1));
				break;

			case HINDI:
				if ("420".equalsIgnoreCase(codePage)) {
					if (isHindiNum()) {
						insertString("A", 20, (20 + 1 - 1));
					} else {
						insertString("E", 20, (20 + 1 - 1));
					}
				}
				break;

			// Screen Shape
			case 0x20000000:
				// Screen shape is shown only for code page 420 outside session type "3".
				if (sessionType.equals("3"))
					return;

				if (!("420".equalsIgnoreCase(codePage)))
					return;
				String shapeString = "\uFECD";
				if ((newState & 0x20000000L) != 0x20000000L) {
					int shapeVal = 1;
					if (data.length() > 0)
						shapeVal = data.charAt(0);
					switch (shapeVal) {
					case 3: {
						shapeString = "\uFECF";
						break;
					}
					case 4: {
						shapeString = "\uFED0";
						break;
					}
					case 5: {
						shapeString = "\uFECE";
						break;
					}
					}
				} else

				if ((newState & 0x20000000L) == 0x20000000L) {
					shapeString = "\uFE81";
				}

				if (sessionType.equals("3"))
					shapeString = " ";
				insertString(shapeString, 65, (65 + 1 - 1));

				// the numeral indicator is refreshed as well
				if (isHindiNum()) {
					insertString("A", 20, (20 + 1 - 1));
				} else {
					insertString("E", 20, (20 + 1 - 1));
				}
				break;

			// Implicit mode
			case 0x40000000:
				if ((newState & 0x40000000L) == 0x40000000L)
					bar = "-";
				else
					bar = "=";
				if (reverseflag)
					insertString("<" + bar, 35, (35 + 2 - 1));
				else
					insertString(bar + ">", 35, (35 + 2 - 1));
				break;
			}
		}
	}

	/**
	 * Set the screen orientation.
	 * 
	 * @param screenOrien
	 *            One of "ltr" or "rtl".
	 */
	public void setScreenOrienation(String screenOrien) {
		// Stored as given, without checking for "ltr" or "rtl".
		screenOrientation = new String(screenOrien);
	}

	/**
	 * Get the screen orientation.
	 * 
	 * @return The screen orientation, one of "ltr" or "rtl".
	 */
	public String getScreenOrienation() {
		return screenOrientation;
	}

	/**
	 * @return boolean Returns whether Hindi characters are enabled.
	 */
	public boolean isHindiNum() {
		return hindi;
	}

	/**
	 * @param ishindi
	 *            Sets boolean indicating whether Hindi session is enabled.
	 */
	public void setHindiNum(boolean ishindi) {
		this.hindi = ishindi;
	}

	/**
	 * get push flag
	 */
	public boolean isPushOn() {
		return pushflag;
	}

	/**
	 * set push flag
	 * @param pushFlag indicates whether push flag is on
	 */
	public void setPush(boolean pushFlag) {
		this.pushflag = pushFlag;
	}

	/**
	 * Method that puts the string intelligently into the status line.
	 * 
	 * @param str
	 *            string to be inserted.
	 * @param start
	 *            start position, inclusive.
	 * @param end
	 *            end position, inclusive.
	 */
	public void insertString(String str, int start, int end) {
		synchronized (this) {
			if (bidiOiaString == null) {
				bidiOiaString = new StringBuffer();
			}
			
			int j = 0;
			// Only overwrites existing positions; characters past the buffer's current length are
			// dropped, so a new empty buffer takes no text until setBidiOiaString fills it.
			for (int i = start; j < str.length() && i < bidiOiaString.length(); i++, j++) {
				bidiOiaString.setCharAt(i, str.charAt(j));
			}
		}
	}

	public void setBidiOiaString(StringBuffer str) {
		// Copies the contents, so later changes to the caller's buffer have no effect here.
		bidiOiaString = new StringBuffer(str.toString());
	}

	public String getStatus() {
		synchronized (this) {
			// Throws a NullPointerException if neither insertString nor setBidiOiaString has run
			// yet.
			return bidiOiaString.toString();
		}

	}

}
