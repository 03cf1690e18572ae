package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent;
import com.ibm.hats.common.IBusinessLogicInformation;

/**
 * <p> Title: AbstractAdvancedCustomMacroActionListener </p> <p> Description: Base class for an IAdvancedCustomMacroActionListener that passes the
 * business logic application information of the event on to runLogic and pauseLogic. </p>
 */

public abstract class AbstractAdvancedCustomMacroActionListener implements IAdvancedCustomMacroActionListener {

    /**
     * The copyright statement.
     */

    private static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$

    /**
     * The name of this class.
     */

    private static final String CLASSNAME = AbstractAdvancedCustomMacroActionListener.class.getName();

    /**
     * This method is called by the Macro system when a custom action step is being executed.
     *
     * @param evt     The information from the host
     */

    public void execute(MacroCustomActionEvent evt) {
        // Any other MacroCustomActionEvent carries no application information, so the step is
        // skipped silently and runLogic is never called.
        if (evt instanceof ApplicationInfoMacroCustomActionEvent) {
            IBusinessLogicInformation bli = ((ApplicationInfoMacroCustomActionEvent) evt).getApplicationInformation();
            // The return value of runLogic is ignored here, which is why the abstract method
            // documents it as not used.
            runLogic(evt.getArgs(), bli);
        }
    }

    /**
     * This method is called when the Macro Engine is halting the Macro service. The user must return soon. Do any needed bookkeeping work to be
     * safe... just remember that the system is shutting down so it should not depend on much below.
     *
     * @param evt     The information from the host
     */

    public void halt(MacroCustomActionEvent evt) {
        // As in execute, a plain MacroCustomActionEvent is ignored, so pauseLogic only runs for
        // events built with application information.
        if (evt instanceof ApplicationInfoMacroCustomActionEvent) {
            IBusinessLogicInformation bli = ((ApplicationInfoMacroCustomActionEvent) evt).getApplicationInformation();
            // The boolean from pauseLogic is dropped; halt has no way to report it.
            pauseLogic(evt.getArgs(), bli);
        }
    }

    /**
     * The routine to define the action the listener will take when the macro is halted.
     *
     * @param settings        The arguments of the custom action
     * @param businessLogic   The information from the host
     * @return true           NOT USED
     */

    public abstract boolean pauseLogic(String settings, IBusinessLogicInformation businessLogic);

    /**
     * The routine to define the action the listener will take when the custom action step is executed.
     *
     * @param settings        The arguments of the custom action
     * @param businessLogic   The information from the host
     * @return true           NOT USED
     */
    public abstract boolean runLogic(String settings, IBusinessLogicInformation businessLogic);

    /**
     * This method is called by the passthrough system to pass in the business logic application information.
     *
     * @param appInfo The base product provides the application information.
     */

    public void setApplicationInfo(IBusinessLogicInformation appInfo) {
    }
}
