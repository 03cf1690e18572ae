package com.ibm.hats.rcp.sample;

import com.ibm.hats.rcp.ui.AbstractRcpApplicationPlugin;

/**
 * The plug-in class of the sample application bundle (rcp/hostaccess, its Bundle-Activator), as
 * the toolkit generates it for an application project: starting the bundle starts the
 * application's service (its connection runtime).
 */
public class Activator extends AbstractRcpApplicationPlugin {
}
