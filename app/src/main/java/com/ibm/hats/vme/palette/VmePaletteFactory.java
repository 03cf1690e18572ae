/*
 * Builds the GEF palette for the visual macro editor. createPalette makes the root and adds the
 * containers from createCategories, which wraps the single group built by createControlGroup. That
 * group is filled in a fixed order: the selection tool (made the root's default), the marquee
 * tool, a separator, the screen creation tool, the next-screen connection tool, another separator,
 * and an open drawer with one creation tool per macro action class. Each creation entry pairs a
 * creation factory, which supplies the new model object, with a tool class that takes the place of
 * the standard GEF tool.
 */
package com.ibm.hats.vme.palette;

import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionMouseClick;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.MacroActionExtractAll;
import com.ibm.hats.vme.misc.MacroActionPromptAll;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.tools.MacroActionCreationTool;
import com.ibm.hats.vme.tools.MacroScreenCreationTool;
import com.ibm.hats.vme.tools.NextScreenConnectionCreationTool;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteSeparator;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A factory to create and return a palette for the VisualMacroEditor.
 * It contains the selection and marquee tools, the screen and next screen
 * creation tools, and a drawer of macro action creation tools.
 */
public class VmePaletteFactory {

    private static final String COPYRIGHT =
        "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public static PaletteRoot createPalette() {
        PaletteRoot palette = new PaletteRoot();
        // The root shows its containers in list order; the list currently holds only the control
        // group.
        palette.addAll(createCategories(palette));
        return palette;
    }

    /**
     * Builds the category list for the root; the root is passed down so createControlGroup can
     * register the default tool on it.
     */
    private static List createCategories(PaletteRoot root) {
        List categories = new ArrayList();
        PaletteContainer controlGroup = createControlGroup(root);
        categories.add(controlGroup);
        return categories;
    }

    private static PaletteContainer createControlGroup(PaletteRoot root) {
        PaletteGroup controlGroup = new PaletteGroup("Main");
        List entries = new ArrayList();
        // Add the selection tool to the group
        ToolEntry tool = new SelectionToolEntry();
        tool.setLabel(
            Messages.getString("VisualMacroEditorPaletteFactory.select"));
        entries.add(tool);
        // The default entry is the tool the palette starts with and returns to, so selection is
        // active when the editor opens.
        root.setDefaultEntry(tool);
        // Add the marquee tool to the group
        tool = new MarqueeToolEntry();
        tool.setLabel(
            Messages.getString("VisualMacroEditorPaletteFactory.marquee"));
        entries.add(tool);
        PaletteSeparator sep = new PaletteSeparator("separator");
        // Both separators are marked as not modifiable, so palette customization cannot edit or
        // remove them.
        sep.setUserModificationPermission(PaletteEntry.PERMISSION_NO_MODIFICATION);
        entries.add(sep);
        // Add a creation tool to create a MacroScreenModel object
        tool =
            new CreationToolEntry(
                Messages.getString("VisualMacroEditorPaletteFactory.screen"),
                Messages.getString(
                    "VisualMacroEditorPaletteFactory.screenDescription"),
                new MacroScreenCreationFactory(),
                HatsPlugin.getImageDescriptor("images/add_screen.gif"),
                HatsPlugin.getImageDescriptor("images/add_screen.gif"));
        // The custom tool class replaces the plain GEF creation tool for this entry; the
        // MacroScreenCreationFactory passed above still supplies the new MacroScreenModel.
        tool.setToolClass(MacroScreenCreationTool.class);
        entries.add(tool);
        // Add a creation tool to create a NextScreenRelationship object
        tool =
            new ConnectionCreationToolEntry(
                Messages.getString(
                    "VisualMacroEditorPaletteFactory.next_screen"),
                Messages.getString(
                    "VisualMacroEditorPaletteFactory.next_screenDescription"),
                new NextScreenRelationshipCreationFactory(),
                HatsPlugin.getImageDescriptor(
                    "images/next_screen_palette.gif"),
                HatsPlugin.getImageDescriptor(
                    "images/next_screen_palette.gif"));
        // NextScreenConnectionCreationTool replaces the standard connection tool, while
        // NextScreenRelationshipCreationFactory supplies each new NextScreenRelationshipModel.
        tool.setToolClass(NextScreenConnectionCreationTool.class);
        entries.add(tool);
        sep = new PaletteSeparator("separator");
        sep.setUserModificationPermission(PaletteEntry.PERMISSION_NO_MODIFICATION);
        entries.add(sep);

        //
        // Add actions
        //
        PaletteDrawer actionsContainer =
            new PaletteDrawer(
                Messages.getString("VmePaletteFactory.actionsDrawer"),
                HatsPlugin.getImageDescriptor("images/action.gif"));
        // add a MacroAction creation tool for each of these action classes
        Class[] actionClasses =
            {
                    MacroActionInput.class,
                    MacroActionPrompt.class,
                    MacroActionPromptAll.class,
                    MacroActionExtract.class,
                    MacroActionExtractAll.class,
                    MacroActionMouseClick.class };
        ToolEntry creationToolEntry;
        List actionEntries = new ArrayList();
        // Each pass takes its title, description and icon from MacroActionUtils.getConfigInfo for
        // one class in actionClasses, so the drawer lists the six actions in array order, from
        // MacroActionInput to MacroActionMouseClick.
        for (int i = 0; i < actionClasses.length; i++) {
            MacroActionUtils.MacroActionConfigInfo configInfo =
                MacroActionUtils.getConfigInfo(actionClasses[i]);
            // MacroActionCreationFactory returns the same MacroActionModel(null, null) for every
            // class and exposes the class only through getObjectType, so the object type is the
            // one thing that differs between these entries. The small and large icons are both
            // built from the single image that configInfo returns.
            creationToolEntry =
                new CreationToolEntry(
                    configInfo.getTitle(),
                    configInfo.getOptionDescription(),
                    new MacroActionCreationFactory(actionClasses[i]),
                    ImageDescriptor.createFromImage(configInfo.getImage()),
                    ImageDescriptor.createFromImage(configInfo.getImage()));
            creationToolEntry.setToolClass(MacroActionCreationTool.class);
            actionEntries.add(creationToolEntry);
        }
        // The drawer starts expanded, so the action tools show without the user opening it.
        actionsContainer.setInitialState(PaletteDrawer.INITIAL_STATE_OPEN);
        actionsContainer.addAll(actionEntries);
        entries.add(actionsContainer);

        // The group shows entries in list order, and the actions drawer comes last.
        controlGroup.addAll(entries);
        return controlGroup;
    }

}
