package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.hats.common.BusinessLogicInfo;
import com.ibm.hats.common.IBusinessLogicInformation;
import com.ibm.hats.common.ScreenAggregate;

import java.util.Hashtable;
import java.util.Map;

/**
 *
 * Custom screen recognition that matches once the number of combined screens reaches the configured count.
 *
 */

public class CombinationCountScreenReco extends AbstractAdvancedCustomScreenRecoListener {

    /**
     * The copyright statement.
     */

    private static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$

    /**
     * The name of this class.
     */

    public static final String CLASSNAME = CombinationCountScreenReco.class.getName();

    /**
     * The routine to define the recognition classification.
     *
     *
     * @param settings
     *            The number of combined screens to reach
     * @param business
     *            The business class
     * @param ps
     *            The passed in ECLPS object
     * @param screenDescription
     *            The passed in screen description object
     * @return boolean true if the count is not positive or at least that many screens have been combined
     */

    public boolean isRecognized(String settings, IBusinessLogicInformation business, ECLPS ps, ECLScreenDesc screenDescription) {
        boolean blRC = false;
        try {
            // A null or non-numeric setting throws NumberFormatException, which the outer catch
            // turns into false.
            int maxCount = (Integer.parseInt(settings));

            // A count of zero or less matches at once, without looking at the combined screens.
            if (maxCount <= 0) {
                blRC = true;
            } else {
                Map theMap = business.getCombinedScreens();

                // With no combined screens the count is not reached, so the result stays false.
                if (theMap != null && !theMap.isEmpty()) {
                    ScreenAggregate sa = null;
                    try {
                        // Only the first aggregate the map yields is counted; with several entries
                        // which one comes first is not defined.
                        sa = (ScreenAggregate) (((Hashtable) theMap).elements().nextElement());
                    } catch (ClassCastException classCastEx) {
                        // A Map that is not a Hashtable is copied into one so elements() can be
                        // used.
                        Hashtable ht = new Hashtable(theMap);
                        sa = (ScreenAggregate) ht.elements().nextElement();
                    }

                    if (sa != null) {
                        int currentCount = sa.size();

                        // For example, a setting of "3" matches once the aggregate holds 3 or more
                        // screens.
                        if (currentCount >= maxCount) {
                            blRC = true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, including a bad cast of the element, means not recognized.
            blRC = false;
        }
        return blRC;
    }

    /**
     * The routine to define the recognition classification.
     *
     *
     * @param settings
     *            The number of combined screens to reach
     * @param businessLogic
     *            The information from the host
     * @param ps
     *            The passed in ECLPS object
     * @param screenDescription
     *            The passed in screen description object
     * @return boolean true if the count is not positive or at least that many screens have been combined
     */
    public boolean isRecognized(String settings, BusinessLogicInfo businessLogic, ECLPS ps, ECLScreenDesc screenDescription) {
        // Unwraps the public class so both overloads share one rule.
        return isRecognized(settings, businessLogic.getBusinessLogicInformation(), ps, screenDescription);
    }
}
