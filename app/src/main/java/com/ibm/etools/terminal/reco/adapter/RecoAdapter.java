package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalRecoDescImpl;

/**
 * Base for adapters that map EMF recognition criteria onto ECL screen descriptors.
 */
public abstract class RecoAdapter {
    public static final String copyright = "Licensed Materials - Property of Acme Systems AIMCSFM00 5724T07 (C) Copyright Acme Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
    
    /**
     * Constructor for the RecoAdapter.
     */
    public RecoAdapter() {
        super();
    }

    /**
     * Adapts an EMF Reco Criterion to a native ECL ScreenDescriptor class
     */
    public abstract ECLScreenDescriptor adapt(TerminalScreenDesc description, TerminalRecoDescImpl criterion);
    
    /**
     * Builds the ECL ScreenDescriptor model object from the EMF model object
     */

    public void adapt(TerminalScreenDesc description, TerminalRecoDescImpl criterion, ECLScreenDescriptor sd)
    {
        sd.SetInvertMatch(criterion.getInvertMatch());
        sd.SetOptional(criterion.getOptional());
        ((TerminalSD) sd).setEobj(criterion);
    }
}
