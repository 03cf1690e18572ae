package com.ibm.eNetwork.HOD;

/**
 * A configuration dialog an icon's session kind fills and reads (see
 * {@link IconInterface#configDialogOpen}). The dialogs differ by kind; this marks them.
 */
public interface ConfigDialogIntf {
}
