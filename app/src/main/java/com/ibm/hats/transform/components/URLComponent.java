package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IDBCSSettings;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.URLComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * class : URLComponent purpose: Looks for URLs in the screen. Property Pages :
 * one replaces : none replaced by : none host dependent: no abstract: HATS will
 * detect URLs in the screen recognition process, if the it begins with or
 * contains any of the indicators in specified in the configuration.
 * 
 */
public class URLComponent extends Component {
	public static final String CLASS_NAME = "com.ibm.hats.transform.components.URLComponent";

	/* property names */
	public static final String PROPERTY_URL_START_INDICATOR = "urlStartIndicator";
	
	/* defaults */
	public static Properties defaults = new Properties();
	static {
		// Several indicators are held in one value, separated by "|". getMultipleValues splits
		// them before searching.
		defaults.put(PROPERTY_URL_START_INDICATOR, "https://|http://|ftp://");
	}

	/**
	 * constructor
	 */
	public URLComponent(HsrScreen hs) {
		super(hs);
	}

	/**
	 * Recognize URLs. This method will use the region passed in as the world
	 * from which to recognize components. Each recognized element defines the
	 * consumed region which will be used to render it.
	 * 
	 * @param blk
	 *            the block region in which to search for URLs.
	 * @param props
	 *            the properties settings for the specific host screen.
	 * @return the array of ComponentElements, or null if none were found.
	 */
	public ComponentElement[] recognize(BlockScreenRegion blk, Properties props) {
		if (ContextAttributes.anyLogging) {
			try {
			  Logger logger = (Logger)contextAttributes.get("hsrLogger");
		    	logger.entering(CLASS_NAME, "recognize", new Object[] {blk, props});
		    } catch (Exception e) {
                // ignore
		    }
		}
		// Retrieve properties values applicable for current HostScreen
		String as[] = CommonScreenFunctions.getMultipleValues(
				props.getProperty(PROPERTY_URL_START_INDICATOR, 
						defaults.getProperty(PROPERTY_URL_START_INDICATOR)));

		// The list stays null until the first URL is found. This lets recognize return null
		// instead of an empty array.
		List urlCompElements = null;

		IDBCSSettings dbcsSettings = contextAttributes.getDBCSSettings();
		// One buffer the width of the block is reused for every row.
		char word[] = new char[blk.endCol - blk.startCol + 1];

		for (int r = blk.startRow; r <= blk.endRow; r++) {
			this.hostScreen.getScreenText(word, word.length, r, blk.startCol,
					word.length);
			String line = new String(word);

			// On DBCS screens the line is converted before searching. All indexes and columns
			// below come from the converted string.
			if (hostScreen.isDbcsScreen() && dbcsSettings != null)
				line = dbcsSettings.getDBCSDoubledString(line);

			// findFirstIndexOf returns a pair. Index 0 is the match position in the line. A row is
			// skipped when either entry is -1.
			int firstIndexOfSpec[] = findFirstIndexOf(line, as);
			if (firstIndexOfSpec[0] == -1 || firstIndexOfSpec[1] == -1)
				continue;

			while (firstIndexOfSpec[0] != -1) {
				// locate the end of the URL
				int endOfURL = line.indexOf(" ", firstIndexOfSpec[0]);
				if (endOfURL == -1)
					endOfURL = line.length();
				String urlString = line.substring(firstIndexOfSpec[0],
						endOfURL);
				if (urlCompElements == null)
					urlCompElements = new ArrayList();
				URLComponentElement urlComp = new URLComponentElement(urlString,
						urlString);
				// String indexes are 0-based and columns are 1-based. For example, a URL at
				// indexes 4..18 has endOfURL 19, giving columns 5 through 19 in a block that
				// starts at column 1. Both columns are shifted by the block's start column.
				urlComp.setConsumedRegion(new BlockScreenRegion(
						r, // startRow
						blk.startCol + firstIndexOfSpec[0], // startCol
						r, // endRow
						blk.startCol - 1 + endOfURL)); // endCol
				urlCompElements.add(urlComp);

				// Check to see if there is another occurrence of any token
				// from the indicators
				firstIndexOfSpec = findFirstIndexOf(line, as, endOfURL);
			}

		}

		// The method returns null, not an empty array, when nothing matched. Callers must check
		// for null.
		if (urlCompElements != null) {
			ComponentElement ce[] = (ComponentElement[]) urlCompElements
					.toArray(new ComponentElement[urlCompElements.size()]);
			if (ContextAttributes.anyLogging) {
				try {
				  Logger logger = (Logger)contextAttributes.get("hsrLogger");
			    	logger.exiting(CLASS_NAME, "recognize", ce);
			    } catch (Exception e) {
                  // ignore
			    }
			}	    
			return ce;
	    } else {
	    	if (ContextAttributes.anyLogging) {
				try {
				  Logger logger = (Logger)contextAttributes.get("hsrLogger");
			    	logger.exiting(CLASS_NAME, "recognize", null);
			    } catch (Exception e) {
                  // ignore
			    }
	    	}
	    	return null;
	    }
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
		super.getPropertyPageCount();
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
			  Logger logger = (Logger)contextAttributes.get("hsrLogger");
		    	logger.entering(CLASS_NAME, "getCustomProperties", 
		    			new Object[] {new Integer(pageNum), props, resMsg});
		    } catch (Exception e) {
                // ignore
		    }
		}	    
		
		Vector v = new Vector();
		HCustomProperty hcp = null;

		// The property page's default value is read from the static defaults, so the two cannot
		// drift apart.
		hcp = HCustomProperty.new_String(PROPERTY_URL_START_INDICATOR, resMsg
				.getString("URL_START_INDICATOR"), true, null, 
				defaults.getProperty(PROPERTY_URL_START_INDICATOR),
				null, "com.ibm.hats.doc.hats2885");
		v.add(hcp);
		if (ContextAttributes.anyLogging) {
			try {
			  Logger logger = (Logger)contextAttributes.get("hsrLogger");
		    	logger.exiting(CLASS_NAME, "getCustomProperties",v);
		    } catch (Exception e) {
                // ignore
		    }
		}
		return v;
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
