/*
 * Inserts a component tag and then adds to the page any Dojo module requires and style sheets that
 * its widget class declares. jspUpdateForDojo is static and shared with the edit commands. It
 * gathers the widget's Dojo information for the current project, then runs an updater only when
 * something was found and the document is one of the two supported DOM types.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.JspUpdateForDojo;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.pdext.factories.ComponentFactory;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.eclipse.jst.jsp.core.internal.domdocument.DOMModelForJSP;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.ranges.Range;

public class InsertComponentCommand extends InsertTagsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.InsertComponentCommand";

  public InsertComponentCommand(ComponentFactory factory) {
	super(HatsPlugin.getString("Insert_component_cmd"), factory); //$NON-NLS-1$
  }

  /**
   * True, so the parent moves the insertion point through validateRange before doInsert runs.
   */
  public boolean isValidatingSelectionRangeNeeded() {
	return true;
  }

  protected Range doInsert(Document document, Range range) {
	
	Range newRange = super.doInsert(document, range);

	// The inserted range is kept aside while the page is updated; here the widget is read through
	// a loader created from the current project and this class's loader, rather than this class's
	// loader alone as the edit commands use.
	jspUpdateForDojo(document, ((ComponentFactory)this.factory).getRenderingItem().getWidgetClassName(), StudioFunctions.createProjectClassLoader(PDExtUtil.getCurrentProject(), getClass().getClassLoader()));
	return newRange;
  }
  
  public static void jspUpdateForDojo(Document document, String widgetClassName, ClassLoader loader)
  {
		Set<String> dojoRequires = new HashSet<String>();
		Vector<String> dojoStyleSheets = new Vector<String>();
		
		try
		{
			// Fills both collections in place; an exception ends collection with whatever had
			// already been added.
			JspUpdateForDojo.getDojoInformationFromWidget(PDExtUtil.getCurrentProject(), widgetClassName, loader, dojoRequires, dojoStyleSheets);
		}
		catch (Exception e)
		{
			
		}
		
		// When neither collection gained an entry, the page is left as it is.
		if (!dojoRequires.isEmpty() || !dojoStyleSheets.isEmpty())
		{
			// update the jsp to add the dojo support
			JspUpdateForDojo updater = null;
		    // Documents of neither type get no updater, so for them the call does nothing.
		    if (document instanceof IDOMDocument) {
		      updater = new JspUpdateForDojo((IDOMDocument) document, dojoRequires, dojoStyleSheets);
		    }
		    else if (document instanceof DOMModelForJSP) {
			  updater = new JspUpdateForDojo((DOMModelForJSP) document, dojoRequires, dojoStyleSheets);
		    }
		  
		    if (updater != null) {
		    	updater.updateJsp(true);
		    }			
		}
  }


}
