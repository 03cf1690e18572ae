package com.ibm.hats.transform.components;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.URLComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * We want to find URLs (http://something) within the hostScreen and create these
 * <br>One property: URLStartIndicator=http://|ftp://|...
 */
public class URLComponent extends Component {
    /**
     * Copyright string
     */
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    /**
     * Url start indicator
     */
    public static final String PROPERTY_URL_START_INDICATOR = "urlStartIndicator";

    public static Properties defaults = new Properties();

    static {
        defaults.put(PROPERTY_URL_START_INDICATOR, "https://|http://|ftp://");
    }

    /**
     * Construct URLComponent
     */
    public URLComponent(HostScreen hostScreen) {
        super(hostScreen);
    }

    /**
     * Recognize component
     *
     * @param region   Region to search.
     * @param settings Settings
     * @return Array of ComponentElements
     */
    public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) {
        // The indicator setting holds several prefixes in one value, falling back to https, http
        // and ftp.
        String[] startIndicators = TransformationFunctions.getMultipleValues(
                settings.getProperty(PROPERTY_URL_START_INDICATOR,
                        defaults.getProperty(PROPERTY_URL_START_INDICATOR)));

        List ret = null;

        // Get each line from startrow to endrow
        char[] buffer = new char[region.endCol - region.startCol + 1];
        for (int row = region.startRow; row <= region.endRow; row++) {
            hostScreen.GetString(buffer, buffer.length, row, region.startCol, buffer.length);
            String line = new String(buffer);

            // Find any of the URLs
            int[] urlIndex = findFirstIndexOf(line, startIndicators);
            // Both index entries must be found before the URLs on the line are scanned.
            if ((urlIndex[0] != -1) && (urlIndex[1] != -1)) {
                int urlEndIndex;
                while (urlIndex[0] != -1) {
                    // A URL ends at the next space, or at the end of the row when no space
                    // follows.
                    urlEndIndex = line.indexOf(" ", urlIndex[0]);
                    if (urlEndIndex == -1) {
                        // probably end of line
                        urlEndIndex = line.length();
                    }
                    String url = line.substring(urlIndex[0], urlEndIndex);
                    if (ret == null) {
                        ret = new ArrayList();
                    }
                    URLComponentElement ce = new URLComponentElement(url, url);
                    // The string index is shifted by the region's start column; the end column is
                    // the exclusive end index shifted the same way, less one, which is the column
                    // of the last character.
                    ce.setConsumedRegion(
                            new BlockScreenRegion(row, region.startCol + urlIndex[0],
                                    row, region.startCol + urlEndIndex - 1));
                    ret.add(ce);
                    // Try again on the same line
                    urlIndex = findFirstIndexOf(line, startIndicators, urlEndIndex);
                }
            }
        }
        if (ret != null) {
            return (ComponentElement[]) ret.toArray(new ComponentElement[ret.size()]);
        }
        // Returns null, not an empty array, when no URL is found.
        return null;
    }

    public ComponentElement[] recognize(LinearScreenRegion region, Properties settings) {
        return null;
    }
}
