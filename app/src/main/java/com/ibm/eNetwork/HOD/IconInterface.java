package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

/**
 * The kind of session an icon starts (a terminal, a printer, a file transfer): it names the
 * icon's default, keeps its destination in the icon's configuration, and opens and applies the
 * icon's configuration dialog. One instance serves every icon of the kind.
 */
public interface IconInterface {

    /** The icon was renamed. */
    void nameChange(Icon icon);

    /** Opens the configuration dialog of the icon; gives what the dialog needs kept. */
    Object configDialogOpen(ConfigDialogIntf intf, Config config, Environment env);

    /** Stores what the dialog changed into the configuration. */
    void configDialogUpdate(ConfigDialogIntf intf, Config config);

    /** Sets the destination (host) of the configuration. */
    void setDestination(Config config, String destination);

    /** The destination (host) of the configuration. */
    String getDestination(Config config);

    /** The name a new icon of this kind gets. */
    String getDefaultIconName(Environment env);
}
