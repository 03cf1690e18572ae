package com.ibm.eNetwork.HOD.help;

/**
 * A component that asks for help through its help listeners.
 */
public interface HelpSource {
    public void addHelpListener(HelpListener listener);

    public void removeHelpListener(HelpListener listener);
}
