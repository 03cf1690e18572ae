package com.ibm.hats.studio.perspective.welcome;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Input of the welcome editor. It names the welcome page to show; null stands for the default
 * page, which the editor finds for the user's locale. All welcome inputs for the same page are
 * equal, so opening the welcome page again brings the open editor to the front. The input is
 * not saved with the workbench.
 */
public class HWelcomeEditorInput implements IEditorInput {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private String page;

	/**
	 * @param page the welcome page to show, or null for the default page
	 */
	public HWelcomeEditorInput(String page) {
		this.page = page;
	}

	/** The welcome page to show; null for the default page. */
	public String getPage() {
		return page;
	}

	public boolean exists() {
		// false: the input is not added to the workbench's list of recently opened files.
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return HatsPlugin.createImageDescriptor("images/perspective.gif"); //$NON-NLS-1$
	}

	public String getName() {
		return HatsPlugin.getString("welcomeEditorTitle"); //$NON-NLS-1$
	}

	public IPersistableElement getPersistable() {
		// null: the editor is not reopened when the workbench restarts.
		return null;
	}

	public String getToolTipText() {
		return getName();
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	public boolean equals(Object o) {
		if (!(o instanceof HWelcomeEditorInput)) {
			return false;
		}
		String other = ((HWelcomeEditorInput) o).page;
		// Equal by page only, and two null pages are equal, so a second open finds the editor
		// already showing that page.
		return page == null ? other == null : page.equals(other);
	}

	public int hashCode() {
		// A null page hashes to 0, which matches equals for two default pages.
		return page == null ? 0 : page.hashCode();
	}
}
