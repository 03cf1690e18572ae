package com.ibm.hats.studio.rcp;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.pde.internal.core.IPluginModelListener;
import org.eclipse.pde.core.plugin.ModelEntry;
import org.eclipse.pde.internal.core.PluginModelDelta;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Watches the plug-in models of the plug-in development environment. When plug-ins of the target
 * platform are added, removed or changed (the target platform was changed or reloaded) while the
 * workspace holds HATS rich client projects, it checks again that the HATS runtime is installed
 * on the target platform at the current level, and offers to install it if not.
 */
public class PluginModelListener implements IPluginModelListener {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private Shell shell;

	/**
	 * @param shell the shell of the install prompt; null for the active workbench shell
	 */
	public PluginModelListener(Shell shell) {
		this.shell = shell;
	}

	public void setShell(Shell shell) {
		this.shell = shell;
	}

	public Shell getShell() {
		return shell;
	}

	public void modelsChanged(PluginModelDelta delta) {
		// Only entries with external (target platform) models count, so edits to workspace
		// plug-ins do not trigger the check.
		if (delta == null || !affectsTargetPlatform(delta)) {
			return;
		}
		// Without rich client projects the runtime does not matter, so no prompt is shown.
		if (!StudioFunctions.hasAnyHatsRichClientProject()) {
			return;
		}
		Shell s = shell;
		// Falls back to the active shell, which can still be null and is then passed on as null.
		if (s == null || s.isDisposed()) {
			Display display = Display.getDefault();
			s = display != null ? display.getActiveShell() : null;
		}
		RcpUtils.checkRuntimeInstalled(s);
	}

	/** Whether any added, removed or changed entry concerns plug-ins of the target platform. */
	private static boolean affectsTargetPlatform(PluginModelDelta delta) {
		return hasExternalModels(delta.getAddedEntries()) || hasExternalModels(delta.getRemovedEntries())
				|| hasExternalModels(delta.getChangedEntries());
	}

	private static boolean hasExternalModels(ModelEntry[] entries) {
		if (entries == null) {
			return false;
		}
		for (int i = 0; i < entries.length; i++) {
			// Null entries are skipped.
			if (entries[i] != null && entries[i].hasExternalModels()) {
				return true;
			}
		}
		return false;
	}
}
