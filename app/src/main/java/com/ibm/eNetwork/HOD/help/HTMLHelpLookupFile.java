package com.ibm.eNetwork.HOD.help;

/**
 * Finds the help page of a component: the page (topic) for a component and help context, and
 * the path of a topic.
 */
public interface HTMLHelpLookupFile {

    /** The path of a help topic. */
    String getHelpHTMLPath(String topic);

    /** The help topic of the component for the context number, or null when it has none. */
    String getHelpHTML(Object component, int context);
}
