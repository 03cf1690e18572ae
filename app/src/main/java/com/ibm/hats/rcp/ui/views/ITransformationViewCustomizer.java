package com.ibm.hats.rcp.ui.views;

import com.ibm.hats.rcp.ui.misc.IApplicationKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IHostKeypadDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IOiaDisplayInfo;
import com.ibm.hats.rcp.ui.misc.IToolbarDisplayInfo;

/**
 * The customizer for customized components of the view.<br>
 * 
 * 
 */
public interface ITransformationViewCustomizer {

    // Copyright information
    public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

    /**
     * <br>
     * 
     * @return the display info for the host keypad
     */
    public abstract IHostKeypadDisplayInfo getHostKeypadDisplayInfo();

    /**
     * <br>
     * 
     * @return the display info for the application keypad
     */
    public abstract IApplicationKeypadDisplayInfo getApplicationKeypadDisplayInfo();

    /**
     * <br>
     * 
     * @return the display info for the Toolbar
     */
    public abstract IToolbarDisplayInfo getToolbarDisplayInfo();

    /**
     * <br>
     * 
     * @return the display info for the OIA
     */
    public abstract IOiaDisplayInfo getOiaDisplayInfo();

}
