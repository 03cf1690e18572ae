package com.ibm.hats.vme.editor;

import org.eclipse.core.runtime.IAdaptable;

/**
 * A page of the visual macro editor (the design page or the source page). The editor tells each
 * page when the macro was saved and tracks, per page, whether the page changed the macro since the
 * last page switch, so that the other page can be brought up to date. The editor asks the active
 * page for its adapters first.
 */
public interface IVmeEditorPage extends IAdaptable {

	/** Called by the editor after the macro has been saved. */
	public void handleEditorSaved();

	/** Whether this page changed the macro since the last page switch. */
	public boolean hasPageChanged();

	public void setPageChanged(boolean changed);
}
