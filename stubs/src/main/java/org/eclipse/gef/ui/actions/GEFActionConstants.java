// Stand-in for org.eclipse.gef.ui.actions.GEFActionConstants (GEF, not on Maven Central): the standard context-menu
// group names and the helper that lays them out as separators.
package org.eclipse.gef.ui.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public interface GEFActionConstants {
    String GROUP_UNDO = "org.eclipse.gef.group.undo";
    String GROUP_COPY = "org.eclipse.gef.group.copy";
    String GROUP_PRINT = "org.eclipse.gef.group.print";
    String GROUP_EDIT = "org.eclipse.gef.group.edit";
    String GROUP_VIEW = "org.eclipse.gef.group.view";
    String GROUP_FIND = "org.eclipse.gef.group.find";
    String GROUP_ADD = "org.eclipse.gef.group.add";
    String GROUP_REST = "org.eclipse.gef.group.rest";
    String GROUP_SAVE = "org.eclipse.gef.group.save";
    String MB_ADDITIONS = "additions";

    static void addStandardActionGroups(IMenuManager menu) {
        menu.add(new Separator(GROUP_UNDO));
        menu.add(new Separator(GROUP_COPY));
        menu.add(new Separator(GROUP_PRINT));
        menu.add(new Separator(GROUP_EDIT));
        menu.add(new Separator(GROUP_VIEW));
        menu.add(new Separator(GROUP_FIND));
        menu.add(new Separator(GROUP_ADD));
        menu.add(new Separator(GROUP_REST));
        menu.add(new Separator(MB_ADDITIONS));
        menu.add(new Separator(GROUP_SAVE));
    }
}
