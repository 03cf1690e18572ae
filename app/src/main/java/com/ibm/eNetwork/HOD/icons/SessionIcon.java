package com.ibm.eNetwork.HOD.icons;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.IconInterface;
import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Hashtable;

/**
 * What the icon kinds have in common. An icon's configuration holds the session it starts in one
 * section (the terminal's, the host printer's or the FTP terminal's); the destination of the
 * icon is that section's "host" and its session takes the icon's name as "sessionName". A
 * configuration dialog works on a copy of the configuration, which configDialogOpen gives it and
 * configDialogUpdate writes back.
 */
abstract class SessionIcon implements IconInterface {

    static final String HOST = "host";
    static final String SESSION_NAME = "sessionName";

    /** The working copies of the open configuration dialogs. */
    private final Hashtable openDialogs = new Hashtable();

    /** The configuration section of the session this kind of icon starts. */
    protected abstract String getSection();

    /** The "hod" message key of the name a new icon of this kind gets. */
    protected abstract String getDefaultNameKey();

    /**
     * Keeps the session name in step with the icon; nothing is written while the icon has no
     * configuration or no name.
     */
    public void nameChange(Icon icon) {
        Config config = icon.getConfig();
        if (config != null && icon.getName() != null)
            config.putProperty(getSection(), SESSION_NAME, icon.getName());
    }

    /**
     * The dialog edits a copy, so the configuration changes only when configDialogUpdate merges it
     * back. The copy is remembered only when intf is given, because the update finds it by intf.
     */
    public Object configDialogOpen(ConfigDialogIntf intf, Config config, Environment env) {
        Config copy = new Config(config);
        if (intf != null)
            openDialogs.put(intf, copy);
        return copy;
    }

    public void configDialogUpdate(ConfigDialogIntf intf, Config config) {
        // Each copy is merged once: removing it means a second update for the same dialog, or one
        // with a null intf, changes nothing.
        Config copy = (intf == null) ? null : (Config) openDialogs.remove(intf);
        if (copy != null)
            config.merge(copy, true);
    }

    public void setDestination(Config config, String destination) {
        config.putProperty(getSection(), HOST, destination);
    }

    public String getDestination(Config config) {
        return config.getProperty(getSection(), HOST);
    }

    public String getDefaultIconName(Environment env) {
        return env.getMessage("hod", getDefaultNameKey());
    }
}
