package com.ibm.hats.studio.misc;

import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;

/**
 * Listens both to selections (of a project, for example) and to text changes (of a name or a
 * description) of a composite's fields.
 */
public interface SelectionModifyListener extends SelectionListener, ModifyListener {
}
