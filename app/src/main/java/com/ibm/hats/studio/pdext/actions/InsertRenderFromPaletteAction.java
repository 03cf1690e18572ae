/*
 * Inserts a rendering component picked from the editor palette. promptForInputs uses the palette
 * item's id as the component class name and requires existing screen captures. It builds a
 * RenderFactory around a new RenderingItem with empty settings. InsertRenderWizard, titled for
 * host rendering, is constructed with that factory and the current cursor position. On OK the
 * properties view opens and the wizard's factory becomes an InsertRenderCommand.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.etools.webedit.palette.PaletteItemInfo;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.InsertHatsCommand;
import com.ibm.hats.studio.pdext.commands.InsertRenderCommand;
import com.ibm.hats.studio.pdext.factories.HatsFactory;
import com.ibm.hats.studio.pdext.factories.RenderFactory;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.InsertRenderWizard;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.io.File;
import java.util.Properties;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;

public class InsertRenderFromPaletteAction extends
		InsertWithPromptAction {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.InsertRenderFromPaletteAction"; //$NON-NLS-1$

	protected File tempDir;
	
	public InsertRenderFromPaletteAction() {
		super();
		menuLaunch = true;
	}

	protected HatsFactory promptForInputs() {
		PaletteItemInfo pItem = PDExtUtil.getPaletteSelectionInfo(this);
		// No palette selection or no id means there is no component to render, so nothing is
		// inserted.
		if ( pItem == null ) {
			return null;
		}
		String componentClassName = pItem.getId();
		if (componentClassName == null) return null;
		
		if (!PDExtUtil.checkExistingScreenCaptures(getShell())) return null;
		
		TextReplacementList textReplacements = new TextReplacementList();		
		// The item starts with an all-zero region, two empty Properties objects and an empty
		// TextReplacementList. The wizard is then constructed with the factory built from this
		// item.
		BlockScreenRegion region = new BlockScreenRegion(0,0,0,0);
		RenderingItem renderingItem = new RenderingItem(componentClassName, null, region, new Properties(), new Properties(), textReplacements);			
		int curPos = 0;
		// The cursor offset is the start of the text widget's selection, so a selection from 12 to
		// 20 gives 12. With no text widget or no selection it stays 0.
		if (domain.getTextWidget() != null) {
			Point point = domain.getTextWidget().getSelection();
			if (point != null)
				curPos = point.x;
		}
		IDocument doc = domain.getActiveModel().getStructuredDocument();
		RenderFactory cf = new RenderFactory(renderingItem);

	    InsertRenderWizard wizard = new InsertRenderWizard(cf, HatsPlugin.getString("Insert_host_render_title")); //$NON-NLS-1$
		wizard.setCursorPosition(curPos);
		wizard.setDocument(doc);
		if (menuLaunch) {
			wizard.setCloseInfopopId("CLOSE_ICW"); //$NON-NLS-1$
		} else {
			wizard.setCloseInfopopId("INSERT_2_FLT"); //$NON-NLS-1$
		}
		HWizardDialog dialog = new HWizardDialog(getShell(), wizard);
		
		if (dialog.open() == Window.OK) {
			StudioFunctions.openPropertiesView();
			return wizard.getRenderFactory();
		} else {
			return null;
		}
	}

	protected InsertHatsCommand createInsertCommand(HatsFactory nodeFactory) {
		// don't call super method, just return the render command
		return new InsertRenderCommand((RenderFactory)nodeFactory);
	}

}
