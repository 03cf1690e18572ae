package com.ibm.eNetwork.HOD;

/**
 * Told of what the user does with a session icon (from its popup menu or a double click).
 */
public interface IconListener {

    /** Start the icon's session. */
    void startEvent(Icon icon);

    /**
     * Each of these receives the icon that the popup menu or double click came from.
     */
    void copyEvent(Icon icon);

    void deleteEvent(Icon icon);

    void bookMarkEvent(Icon icon);

    void exportEvent(Icon icon);

    void propertiesEvent(Icon icon);

    void duplicateEvent(Icon icon);

    /** Arrange the icons; the kind is the menu command's number. */
    void arrangeEvent(int kind);
}
