package com.ibm.hats.studio.pdext.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractAttributesViewContributor;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.hats.studio.pdext.PDExtUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class contributes an HTML folder to the Attributes view
 * when a HATS Component or Render node is selected.
 * 
 */
public class AttributesViewContributor extends AbstractAttributesViewContributor
{
	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.attrview.AttributesViewContributor";

	/** Cache of HTMLFolder objects. */
	protected List folderCache = new ArrayList();

	private static final int MAX_CACHE_SIZE = 5;

	/**
	 * Obtain the HTMLFolder for the node currently selected in the Page Designer.
	 */
	public AVContents getContentsFor(AttributesView attributesview, AVEditorContextProvider aveditorcontextprovider)
	{
		AVSelection avselection = aveditorcontextprovider.getSelection();
		if (avselection == null)
		{
			return null;
		}

		if (!(avselection instanceof NodeSelection))
		{
			// Selection might not be page designer nodes
			return null;
		}

		NodeSelection nodeselection = (NodeSelection) avselection;
		NodeList nl = nodeselection.getNodeList();
		// Only the first selected node is looked at, and only if it is an element.
		if (nl.getLength() == 0)
		{
			return null;
		}
		Node node = nl.item(0);
		if (node.getNodeType() != Node.ELEMENT_NODE)
		{
			return null;
		}

		// Get the descriptor of the folder to display
		HTMLFolderDescriptor desc = createFolderDescriptor((Element) node);
		if (desc == null)
			return null;

		HTMLFolder folder = findFolder(desc);
		if (folder == null)
		{
			// createFolder can return null, and that null is still cached and returned.
			folder = createFolder(desc, attributesview);

			// Add the new folder to the cache
			if (folderCache.size() == MAX_CACHE_SIZE)
			{
				HTMLFolder deleteFolder = (HTMLFolder) folderCache.get(0);
				deleteFolder.dispose();
				folderCache.set(0, folder);
			}
			else
				folderCache.add(folder);
		}

		return folder;
	}

	/**
	 * Only HATS:Component and HATS:Render tags get a folder; any other tag gives null, so nothing
	 * is shown for it.
	 */
	protected HTMLFolderDescriptor createFolderDescriptor(Element element)
	{
		String tagName = element.getTagName();
		if (tagName.equals("HATS:Component"))
		{
			// Create a ComponentPage to put into the Component folder.
			// The ComponentPage represents the single Component page for a selected HATS Component node
			String classname = "com.ibm.hats.studio.pdext.attrview.pages.ComponentPage";
			String name = "ComponentPage";
			String helpId = null;
			String keys[] =
				{
					tagName };
			HTMLPageDescriptor page = new HTMLPageDescriptor(classname, name, helpId, keys);

			// Create a ComponentFolder containing the ComponentPage
			// The ComponentFolder represents the folder that is displayed for a selected HATS Component node
			String folderClassname = "com.ibm.hats.studio.pdext.attrview.ComponentFolder";
			// The folder name is the path of the file being edited, which makes cached folders
			// specific to each file.
			String folderName = PDExtUtil.getCurrentEditingFilePath();
			HTMLFolderDescriptor folder = new HTMLFolderDescriptor(folderClassname, folderName, new HTMLPageDescriptor[]
				{ page });

			return folder;
		}
		else if (tagName.equals("HATS:Render"))
		{
			// Create a RenderPage to put into the Render folder.
			// The RenderPage represents the single Render page for a selected HATS Render node
			String classname = "com.ibm.hats.studio.pdext.attrview.pages.RenderPage";
			String name = "RenderPage";
			String helpId = null;
			String keys[] =
				{
					tagName };
			HTMLPageDescriptor page = new HTMLPageDescriptor(classname, name, helpId, keys);

			// Create a RenderFolder containing the RenderPage
			// The RenderFolder represents the folder that is displayed for a selected HATS Render node
			String folderClassname = "com.ibm.hats.studio.pdext.attrview.RenderFolder";
			String folderName = PDExtUtil.getCurrentEditingFilePath();
			HTMLFolderDescriptor folder = new HTMLFolderDescriptor(folderClassname, folderName, new HTMLPageDescriptor[]
				{ page });

			return folder;
		}
		else
			return null;
	}

	protected HTMLFolder findFolder(HTMLFolderDescriptor descriptor)
	{
		Iterator iterator = folderCache.iterator();
		while (iterator.hasNext())
		{
			HTMLFolder nextCachedHTMLFolder = (HTMLFolder) iterator.next();
			HTMLFolderDescriptor nextCachedHTMLFolderDescriptor = nextCachedHTMLFolder.getFolderDescriptor();
			// A folder matches when both class name and name are equal.
			if (nextCachedHTMLFolderDescriptor.getClassName().equals(descriptor.getClassName())
				&& nextCachedHTMLFolderDescriptor.getName().equals(descriptor.getName()))
			{
				return nextCachedHTMLFolder; // should only be one
			}
		}
		return null;
	}

	protected HTMLFolder createFolder(HTMLFolderDescriptor descriptor, AttributesView attributesview)
	{
		if (descriptor == null)
			return null;

		String classname = descriptor.getClassName();
		try
		{
			// The folder is made by reflection from the descriptor's class name, so that class
			// needs a public no-argument constructor; any failure is printed and null is returned.
			HTMLFolder folder = (HTMLFolder) Class.forName(classname).newInstance();
			folder.setFolderDescriptor(descriptor);
			folder.setView(attributesview);
			folder.createContents();
			return folder;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.attrview.AbstractAttributesViewContributor#viewDestroyed(com.ibm.etools.attrview.AttributesView)
	 */
	public void viewDestroyed(AttributesView attributesview)
	{
		// Drop the cached folders
		folderCache.clear();
		super.viewDestroyed(attributesview);
	}
}
