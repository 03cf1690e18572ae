package com.ibm.eNetwork.HOD.common;

/**
 * Something that must set itself up again when the environment is reloaded into a new applet
 * (see {@link BaseEnvironment#addReloadable}).
 */
public interface Reloadable {

    /** Called after the environment took its new applet and parameters. */
    void reload();
}
