package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.wizards.pages.MacroExportPage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;

/**
 * This class will export a macro from HATS to the HOD runtime by converting the macro.
 *
 */
public class HODMacroExportWizard extends MacroExportWizard {

	/**
	 * Exports HATS macros as HOD .mac files by converting each macro's content.
	 */
	private static final String Copyright =
		"\u00a9 Copyright IBM Corp. 2007, 2013.";

	/**
	 * Constructs a new wizard
	 */
	public HODMacroExportWizard() {
		super();
		setWindowTitle(HatsPlugin.getString("MACRO_HOD_EXPORT_TITLE"));
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor("images/hats_wiz.gif"));
		setNeedsProgressMonitor(false);
	}

	/**
	 * Name:	addPages<br>
	 * Function: adds export page to this wizard
	 */
	public void addPages() {
		exportPage = new MacroExportPage(
			"hats.wizards.hodMacroExport",
			true);
		exportPage.setTitle(HatsPlugin.getString("MACRO_HOD_EXPORT_TITLE"));
		exportPage.setDescription(HatsPlugin.getString("MACRO_HOD_EXPORT_SELECT_FILES"));
		addPage(exportPage);
	}

	/**
	 * Name:	copyMacro<br>
	 * Function: Converts the given HATS macro to a HOD macro and writes it to the
	 *            destination file passed. It does not distinguish
	 *            overwrite/append/error if the destination file currently exists
	 * Parameters <br>
	 *            macroFile - macro resource to be exported <br>
	 *            destFile - destination file <br>
	 */
	protected void copyMacro(final IFile macroFile, final File destFile) throws java.lang.SecurityException, java.io.IOException, org.eclipse.core.runtime.CoreException {
		// The source document is read from the workspace file; the converted one is what gets
		// written.
		InputStream is = macroFile.getContents();
		Document macroDoc = null;
		Document newDoc = null;
		try{
			macroDoc = ResourceProvider.getDocumentFromStream(is);
			HMacro hatsMacro = new HMacro(macroDoc);
			// The HMacro's macro text is parsed again as UTF-8 so the output is written through
			// the same document writer as other resources.
			ByteArrayInputStream bais = new ByteArrayInputStream(hatsMacro.getMacro().getBytes("UTF-8"));
			newDoc = ResourceProvider.getDocumentFromStream(bais);
		}catch(Exception e){
			// Any parse or conversion failure is reported as this one IOException, without the
			// original cause.
			throw new IOException("Cannot get document from stream.");
		}
		InputStream bufferStream = ResourceProvider.getStreamFromDocument(newDoc);
		StudioFunctions.save2File(destFile, bufferStream);
	}

	/**
	 *
	 * replaces the extension of all the selected macros with .mac
	 * so as to be exported as a HOD macro
	 */
	protected HashMap getResourceMap()
	{
		// The page's map is changed in place: each value file keeps its folder but gets a .mac
		// extension.
		HashMap resourceMap = exportPage.getResourceMap();
		Iterator keyIterator = resourceMap.keySet().iterator();
         while (keyIterator.hasNext())
         {
        	 Object key = keyIterator.next();
        	 File exportFile = (File)resourceMap.get(key);
        	 // Only the last dot counts: "a.b.hma" becomes "a.b.mac", and "logon" with no dot
        	 // becomes "logon.mac".
        	 int extIndex = exportFile.getName().lastIndexOf('.');
        	 String exportName = exportFile.getName()+".mac";
        	 if(extIndex != -1){
        		 exportName = exportFile.getName().substring(0, extIndex)+".mac";
        	 }
        	 // The renamed file stays in the same folder as the file the page chose.
        	 exportFile = new File(exportFile.getParentFile().getAbsolutePath()+File.separator+exportName);
        	 resourceMap.put(key, exportFile);

         }
		return resourceMap;
	}
}
