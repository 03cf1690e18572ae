/*
 * Inserts the host component picked in the editor palette, using the palette item's id as the
 * component class name. That name is wrapped in a RenderingItem with an all-zero region and empty
 * default settings and passed to the insert-component wizard, which opens at the text widget's
 * caret. createInsertCommand turns the wizard's resulting component factory into a component
 * insertion command. Null is returned, and nothing is inserted, when no palette item or id is
 * found, the capture check fails, or the wizard is cancelled.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.etools.webedit.palette.PaletteItemInfo;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.InsertComponentCommand;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.factories.ComponentFactory;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.InsertComponentWizard;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.io.File;
import java.util.Properties;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;

/**
 * Inserts the host component selected in the palette into a transformation.
 */
public class InsertComponentFromPaletteAction extends InsertWithPromptAction
{

	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertComponentFromPaletteAction";

	protected File tempDir;

	public InsertComponentFromPaletteAction()
	{
		super();
		menuLaunch = true;
	}

	protected HatsFactory promptForInputs()
	{
		// first find out the component that the user selected
		PaletteItemInfo pItem = PDExtUtil.getPaletteSelectionInfo(this);
		if (pItem == null) {
			return null;
		}

		// The id is used directly as the component class name.
		String componentClassName = pItem.getId();
		if (componentClassName == null) {
			return null;
		}

		if (!PDExtUtil.checkExistingScreenCaptures(getShell())) {
			return null;
		}

		// No screen area is chosen at this point, so the region's coordinates are all zero.
		BlockScreenRegion region = new BlockScreenRegion(0, 0, 0, 0);
		RenderingItem renderingItem = new RenderingItem(componentClassName, // Component
				// class
				null, // Rendered component class
				region, // region
				new Properties(), // Component default settings
				new Properties(), // Rendered comp default settings
				new TextReplacementList()); // Text replacement stuff

		// The cursor offset defaults to 0 when there is no text widget or no selection; otherwise
		// the selection point's x is used.
		int curPos = 0;
		if (domain.getTextWidget() != null) {
			Point point = domain.getTextWidget().getSelection();
			if (point != null) {
				curPos = point.x;
			}
		}

		IDocument doc = domain.getActiveModel().getStructuredDocument();

		ComponentFactory cf = new ComponentFactory(renderingItem);
		InsertComponentWizard wizard = new InsertComponentWizard(cf, HatsPlugin.getString("Insert_host_component_title"));
		wizard.setCursorPosition(curPos);
		wizard.setDocument(doc);
		if (menuLaunch) {
			wizard.setCloseInfopopId("CLOSE_ICW");
		} else {
			wizard.setCloseInfopopId("INSERT_2_FLT");
		}
		HWizardDialog dialog = new HWizardDialog(getShell(), wizard);
		if (dialog.open() == WizardDialog.OK) {
			// The properties view opens only when the wizard finishes with OK.
			StudioFunctions.openPropertiesView();
			return wizard.getComponentFactory();
		} else {
			return null;
		}
	}

	protected InsertHatsCommand createInsertCommand(HatsFactory nodeFactory)
	{
		return new InsertComponentCommand((ComponentFactory) nodeFactory);
	}
}
