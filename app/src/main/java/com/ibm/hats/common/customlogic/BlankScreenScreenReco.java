package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.hats.common.BusinessLogicInfo;
import com.ibm.hats.common.IBusinessLogicInformation;
import com.ibm.hats.util.Ras;

/**
 * class BlankScreenScreenReco
 *
 * Custom screen recognition that matches a blank screen.
 *
 */

public class BlankScreenScreenReco extends AbstractAdvancedCustomScreenRecoListener {

    /**
     * The copyright statement.
     */

    private static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$

    /**
     * The name of this class.
     */

    private static final String CLASSNAME = BlankScreenScreenReco.class.getName();

    /**
     * The routine to define the recognition classification.
     *
     *
     * @param settings
     *            NOT USED
     * @param businessLogic
     *            The information from the host
     * @param ps
     *            The passed in ECLPS object
     * @param screenDescription
     *            The passed in screen description object
     * @return boolean true if the screen is blank
     */

    public boolean isRecognized(String settings, IBusinessLogicInformation businessLogic, ECLPS ps, ECLScreenDesc screenDescription) {
        // Blank detection needs only the presentation space, so the business information and
        // screen description are not used.
        return isRecognized(settings, ps);
    }

    /**
     * The routine to define the recognition classification.
     *
     *
     * @param settings
     *            NOT USED
     * @param businessLogic
     *            The information from the host
     * @param ps
     *            The passed in ECLPS object
     * @param screenDescription
     *            The passed in screen description object
     * @return boolean true if the screen is blank
     */

    public boolean isRecognized(String settings, BusinessLogicInfo businessLogic, ECLPS ps, ECLScreenDesc screenDescription) {
        // Unwraps the public class and goes through the interface form, so both entry points give
        // the same result.
        return isRecognized(settings, businessLogic.getBusinessLogicInformation(), ps, screenDescription);
    }

    /**
     * The routine to define the recognition classification.
     *
     *
     * @param settings
     *            NOT USED
     * @param ps
     *            The ECLPS
     * @return boolean A result if the screen is blank
     */

    public static boolean isRecognized(String settings, ECLPS ps) {
        // One extra slot beyond the screen size, presumably room for a terminator from GetString;
        // for an 80x24 screen that is 1921 chars.
        char[] scrn = new char[ps.GetSize() + 1];

        String theScreenString = null;
        try {
            // Reads the whole screen starting at position 1, which is 1-based.
            ps.GetString(scrn, scrn.length, 1, ps.GetSize());
            theScreenString = new String(scrn);
        } catch (ECLErr ee) {
            if (Ras.anyTracing) {
                Ras.trace(524288L, CLASSNAME, "isRecognized(2)", "screen assumed to be blank because of eclps read error");
            }
            // A read error counts as a blank screen rather than as an unrecognized one.
            theScreenString = "";
        }

        if (Ras.anyTracing) {
            Ras.trace(524288L, CLASSNAME, "isRecognized(2)", "Trimmed:\n[" + theScreenString.trim() + ']');
        }
        // trim() drops spaces and any character up to U+0020, including nulls, so a screen of only
        // spaces or unfilled slots counts as blank.
        boolean isBlank = "".equals(theScreenString.trim());

        if (Ras.anyTracing) {
            Ras.trace(524288L, CLASSNAME, "isRecognized(2)", "Blank:" + new Boolean(isBlank).toString());
        }
        return isBlank;
    }
}
