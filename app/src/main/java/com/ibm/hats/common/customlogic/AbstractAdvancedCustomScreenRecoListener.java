package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoEvent;
import com.ibm.hats.common.IBusinessLogicInformation;

/**
 * <p> Title: AbstractAdvancedCustomScreenRecoListener </p> <p>This class is an
 * abstract class that allows a user to extend it to make their own screen recognition ListenerPassThroughs. </p>
 */
public abstract class AbstractAdvancedCustomScreenRecoListener implements IAdvancedCustomScreenRecoListener {

    /**
     * The copyright statement.
     */

    private static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$

    /**
     * The name of this class.
     */

    private static final String CLASSNAME = AbstractAdvancedCustomScreenRecoListener.class.getName();

    /**
     * Default constructor
     */
    public AbstractAdvancedCustomScreenRecoListener() {
    }

    /**
     * This method is called by the screen recognition system to determine if the current screen is the desired match.
     *
     * @param evt The custom reco event
     * @return boolean result from isRecognized, or false if the event carries no application information
     */

    public boolean DoReco(ECLCustomRecoEvent evt) {
        boolean blRC = false;

        // A plain ECLCustomRecoEvent has no application information, so the screen is treated as
        // not recognized without calling isRecognized.
        if (evt instanceof ApplicationInfoECLCustomRecoEvent) {
            IBusinessLogicInformation bli = ((ApplicationInfoECLCustomRecoEvent) evt).getApplicationInformation();

            // The settings string is looked up from the event ID instead of being carried on the
            // event itself.
            String settings = HatsCustomListener.getSettingFromID(evt.getID());
            blRC = isRecognized(settings, bli, evt.GetPS(), evt.GetScreenDesc());
        }

        return blRC;
    }

    /**
     * The routine to define the recognition classification.
     *
     * Always override this method whenever possible.
     *
     * @param settings
     *            Optional details for the recognition
     * @param businessLogic
     *            The information from the host
     * @param ps
     *            The passed in ECLPS object
     * @param screenDescription
     *            The description
     * @return boolean A result if this is the correct screen
     */

    public abstract boolean isRecognized(String settings, IBusinessLogicInformation businessLogic, ECLPS ps, ECLScreenDesc screenDescription);

    /**
     * This method is called by the passthrough system to pass in the business logic application
     * information.
     *
     * @param appInfo The base product provides the application information.
     */

    public void setApplicationInfo(IBusinessLogicInformation appInfo) {
    }
}
