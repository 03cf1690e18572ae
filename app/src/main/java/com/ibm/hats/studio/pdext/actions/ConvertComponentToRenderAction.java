/*
 * Turns the HATS component tag at the caret into a render tag. convertNode accepts only a node
 * that FactoryManager maps to a ComponentFactory and requires the project to hold captured
 * screens. It then builds a RenderFactory from the component's rendering item, and
 * createConvertCommand wraps that factory in the command the base action returns.
 */
package com.ibm.hats.studio.pdext.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.commands.ConvertComponentToRenderCommand;
import com.ibm.hats.studio.pdext.commands.ConvertTagsCommand;
import com.ibm.hats.studio.pdext.factories.ComponentFactory;
import com.ibm.hats.studio.pdext.factories.FactoryManager;
import com.ibm.hats.studio.pdext.factories.RenderFactory;
import com.ibm.hats.studio.pdext.factories.TagsFactory;

import org.w3c.dom.Node;

public class ConvertComponentToRenderAction  extends ConvertTagsAction {
	public final static String Copyright = "© Copyright IBM Corp. 2007, 2013.";
 
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.actions.ConvertComponentToRenderAction";

	protected TagsFactory convertNode(Node node) {	
		try {
			TagsFactory tf = FactoryManager.createTagsFactory(node);
			// Any other tag kind shows an error dialog and yields null, which getHatsCommand still
			// passes to createConvertCommand.
			if (tf == null || !(tf instanceof ComponentFactory)) {
				StudioMsgDlg.openError(getShell(), HatsPlugin.getString("Convert_component_cmd"),  //$NON-NLS-1$
						HatsPlugin.getString("Convert_component_error")); //$NON-NLS-1$
				return null;
			}
			if (!PDExtUtil.checkExistingScreenCaptures(getShell()))
				return null;
			
			ComponentFactory cf = (ComponentFactory)tf;
			RenderFactory rf = new RenderFactory(cf.getRenderingItem());
			
			return rf;
		}
		catch (Exception e) {
			// Errors are only printed, and the method then returns null.
			e.printStackTrace();
		}
		return null;
	}
	
	protected ConvertTagsCommand createConvertCommand(TagsFactory nodeFactory) {
		return new ConvertComponentToRenderCommand(nodeFactory);
	}
}
