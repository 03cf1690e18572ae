/*
 * Sets up user-defined character support for a project across a mapping-table page, a summary page
 * and, for 3270E sessions only, a font-image page between them. The page choices are gathered into
 * a UDCSettings object. getNextPage passes that object to the summary page, and performFinish
 * hands it to CreateUDCFeatureOperation. The operation copies the chosen mapping-table files and
 * font image into folders computed by getUDCDestination. Before replacing an existing file it asks
 * the user, unless the summary page allowed overwriting.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.wizards.pages.SetupUDCFontImagePage;
import com.ibm.hats.studio.wizards.pages.SetupUDCMappingTablePage;
import com.ibm.hats.studio.wizards.pages.SetupUDCSummaryPage;

import java.io.File;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;

/**
 * 
 * This is a wizard class which is used to set up UDC mapping table and font image in HATS projects. 
 *
 */
public class SetupUDCWizard extends HWizard {
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.SetupUDCWizard";	
	
	public static final String  Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Folder name that getUDCDestination appends to the destination root for mapping tables.
	 */
	public static final String UDC_MAPPING_TABLE_FOLDER_NAME = "udctransl";
	
	public static final String UDC_MAPPING_TABLE_SETTINGS_FOLDER_NAME = "/udctransl/";
	
	public static final String UDC_MAPPING_TABLE_FILE_EXT = ".gtt";
	
	/**
	 * Folder name for the copied font image under the same destination root.
	 */
	private final String UDC_FONT_IMAGE_FOLDER_NAME = "fonts";
	
	private SetupUDCMappingTablePage mappingTablePage;
	private SetupUDCFontImagePage fontImagePage;
	private SetupUDCSummaryPage summaryPage;
	
	/**
	 * Decides whether the font-image page is created and shown, and whether a font image is
	 * copied.
	 */
	private boolean is3270E;
	private String codepage;
	private IProject project;
	
	/**
	 * Stays null until performFinish; once set, getUDCSettings returns it instead of rebuilding.
	 */
	private UDCSettings udcSettings;
	
	public SetupUDCWizard(IProject p, boolean session3270E, String cp) {
		super();
		
		project = p;
		is3270E = session3270E;
		codepage = cp;
		
		setWindowTitle(HatsPlugin.getString("SETUP_UDC_WIZARD_TITLE"));
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor("images/udcmapping_wiz.gif"));
		setNeedsProgressMonitor(false);
	}	
	
	public void addPages() {
		super.addPages();
		
		mappingTablePage = new SetupUDCMappingTablePage("hats.wizards.setupUDC.setupMappingTablePage", is3270E, codepage);
		mappingTablePage.setTitle(HatsPlugin.getString("SETUP_MAPPING_TABLE_PAGE_TITLE"));
		mappingTablePage.setDescription(HatsPlugin.getString("SETUP_MAPPING_TABLE_PAGE_DESC"));
		addPage(mappingTablePage); 
		
		// fontImagePage is created only for 3270E and stays null otherwise; getUDCSettings reads
		// it only under the same condition.
		if (is3270E) {
			fontImagePage = new SetupUDCFontImagePage("hats.wizards.setupUDC.setupFontImagePage");
			fontImagePage.setTitle(HatsPlugin.getString("SETUP_FONT_IMAGE_PAGE_TITLE"));
			fontImagePage.setDescription(HatsPlugin.getString("SETUP_FONT_IMAGE_PAGE_DESC"));
			addPage(fontImagePage); 
		}
		
		summaryPage = new SetupUDCSummaryPage("hats.wizards.setupUDC.summaryPage", is3270E);
		summaryPage.setTitle(HatsPlugin.getString("SETUP_SUMMARY_PAGE_TITLE"));
		summaryPage.setDescription(HatsPlugin.getString("SETUP_SUMMARY_PAGE_DESC"));
		addPage(summaryPage); 
	}
	
	public boolean performFinish() {
		try{
			// The field is still null here, so this builds fresh settings from the pages, and
			// later calls return this same object.
			udcSettings = getUDCSettings();
			final CreateUDCFeatureOperation op = new CreateUDCFeatureOperation(udcSettings);			
			final ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());
			// Because dialog.run is given fork false, the operation runs on the UI thread, where
			// it opens overwrite questions on getShell.
			Display.getDefault().syncExec(new Runnable(){public void run(){
				try{
					dialog.run(false, true, op);
				}
				catch(Exception e){
					e.printStackTrace();
				}}});			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		// Returns true even if copying failed, because exceptions are only printed.
		return true;
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {

	}
	
	
	public IWizardPage getNextPage(IWizardPage page) {
		// Settings are rebuilt from the current page values on every move forward, so the summary
		// reflects changes made after going back.
		summaryPage.setUDCSettings(getUDCSettings());
		
		// Order is mapping table, then font image for 3270E, then summary; the summary page has no
		// next page.
		if (page == mappingTablePage){
			if (is3270E) {
				return fontImagePage;
			}else {
				return summaryPage;
			}
		} else if (page == fontImagePage) {
			return summaryPage;
		} else if (page == summaryPage) {
			return null;
		}
		return super.getNextPage(page);
	}
	
	public boolean performCancel() {
		boolean result = super.performCancel();
		
		// Every page is disposed when the wizard is cancelled, so their controls are released.
		for (int i = 0; i < getPages().length; i++) {
			getPages()[i].dispose();
		}
		
		return result;
	}

	public UDCSettings getUDCSettings() {
		if (udcSettings != null)
			return udcSettings;
		
		UDCSettings settings = new UDCSettings();
		settings.setEnableMappingSupport(mappingTablePage.getEnableMappingSupport());
		settings.setMappingTableDirectory(mappingTablePage.getMappingTableDirectory());

		// The file list and selected table are read only when mapping support is on; otherwise
		// they stay null.
		if (settings.isEnableMappingSupport()) {
			settings.setMappingTableDirectoryFiles(mappingTablePage.getMappingTableDirectoryFiles());
			settings.setSelectedMappingTable(mappingTablePage.getSelectedMappingTable());
		}
		
		if (is3270E) {
			settings.set3270E(true);
			// Font support is on only when the entered path still has text after trimming; a blank
			// path turns it off.
			settings.setEnableFontImageSupport(fontImagePage.getFontImagePath().trim().length() > 0);
			if (settings.isEnableFontImageSupport())
				settings.setSelectedFontImagePath(fontImagePage.getFontImagePath());				
		}

		
		// Both destinations are computed every time, even when the matching feature is off.
		settings.setMappingTableDestination(getUDCDestination(UDC_MAPPING_TABLE_FOLDER_NAME) );
		settings.setFontImageDestination(getUDCDestination(UDC_FONT_IMAGE_FOLDER_NAME));
		settings.setOverwriteResource(summaryPage.getOverwrite());
		
		return settings;
	}
	
	public String getUDCDestination(String folderName) {
		String udcDestination = "";
		
		// Plug-in projects use the runtime extension project in the workspace, portlet projects
		// use their web content folder, and all other projects use their EAR project. For example,
		// folderName udctransl in an EAR-based project gives the EAR location, a separator, then
		// udctransl.
		if(StudioFunctions.isPluginProject(project)) {			    

			IProject extensionProject = project.getWorkspace().getRoot().getProject("com.ibm.hats.rcp.runtime.extension");		
			udcDestination = extensionProject.getLocation().toOSString() + File.separator + folderName; 
		}
		else 	{				
			if(StudioFunctions.isPortletProject(project)){
				IFolder portletFolder = project.getFolder(PathFinder.getWebContentFolder());
									
				udcDestination = portletFolder.getLocation().toOSString() + File.separator + folderName;
			}
			else{
						
				IProject earProject = StudioFunctions.getEarProject(project);
				udcDestination = earProject.getLocation().toOSString() + File.separator + folderName;
			}
		}
		
		return udcDestination;
	}

	class CreateUDCFeatureOperation implements IRunnableWithProgress, StudioConstants {
		private UDCSettings udcSettings;
		
		public CreateUDCFeatureOperation(UDCSettings settings) {
			udcSettings = settings;	
		}
		
		/**
		 * An exception from any copy ends the rest of the run and is only printed.
		 */
		public void run(IProgressMonitor monitor) {
			try {
				if (udcSettings.isEnableMappingSupport()) {
					String[] mappintFiles = udcSettings.getMappingTableDirectoryFiles();
					// Copies nothing when the file list is empty or no destination is set.
					if (mappintFiles.length > 0 && udcSettings.getMappingTableDestination() != null) {
						File destDir = new File(udcSettings.getMappingTableDestination());
						// mkdir creates only the last path level, so the destination's parent is
						// expected to exist.
						if (!destDir.exists())
							destDir.mkdir();
						for ( int i = 0; i < mappintFiles.length; i++) {
							String source = mappintFiles[i];
							String dest = udcSettings.getMappingTableDestination() + File.separator + getFileName(mappintFiles[i]);
							File destFile = new File(dest);
							
							// Answering no skips only this file; the loop continues with the next
							// one.
							if( destFile.exists() && !udcSettings.isOverwriteResource()){
								if(!MessageDialog.openQuestion(
										getShell(), 								
										HatsPlugin.getString("HOST_SIMULATION_IMPORT_OVERWRITE_CONFIRM"), 
										HatsPlugin.getString("HOST_SIMULATION_IMPORT_OVERWRITE_MESSAGE", destFile.getName())))
									
									// Don't overwrite the file
									continue;
							}
							
							CommonFunctions.copyFile(source, dest);
						}
					}
				}
				
				if (udcSettings.is3270E() && udcSettings.isEnableFontImageSupport()) {
					File destDir = new File(udcSettings.getFontImageDestination());
					if (!destDir.exists())
						destDir.mkdir();
					String source = udcSettings.getSelectedFontImagePath();
					String dest = udcSettings.getFontImageDestination() + File.separator + getFileName(source);
					File destFile = new File(dest);
					boolean copyFile = true;
					
					// Same overwrite rule as for mapping tables, applied to the single font image.
					if( destFile.exists() && !udcSettings.isOverwriteResource()){
						if(!MessageDialog.openQuestion(
								getShell(), 								
								HatsPlugin.getString("HOST_SIMULATION_IMPORT_OVERWRITE_CONFIRM"), 
								HatsPlugin.getString("HOST_SIMULATION_IMPORT_OVERWRITE_MESSAGE", destFile.getName())))
							
							copyFile = false;
					}
					
					if(copyFile) CommonFunctions.copyFile(source, dest);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private String getFileName(String fullPath) {
			String name = fullPath;
			// Takes the part of the path from its last platform separator onward; a path with no
			// separator is returned whole.
			int pos = fullPath.lastIndexOf(File.separator);
			if ( pos > -1)
				name = fullPath.substring(pos);
			return name;
		}
	}
	
	/**
	 * Holder for the wizard's choices, filled by getUDCSettings and read by the summary page and
	 * CreateUDCFeatureOperation.
	 */
	public class UDCSettings {
		private boolean is3270E;
		
		private boolean enableMappingSupport;
		private String  mappingTableDirectory;
		/**
		 * Full paths of the files copied as mapping tables; null unless mapping support is on.
		 */
		private String[] mappingTableDirectoryFiles;		
		private String selectedMappingTable;
	
		private boolean enableFontImageSupport;
		private String selectedFontImagePath;
		
		private String mappingTableDestination;
		private String fontImageDestination;
		
		/**
		 * When true, existing destination files are replaced without asking.
		 */
		private boolean overwriteResource;
		
		public boolean isEnableFontImageSupport() {
			return enableFontImageSupport;
		}
		public void setEnableFontImageSupport(boolean enableFontImageSupport) {
			this.enableFontImageSupport = enableFontImageSupport;
		}
		public boolean isEnableMappingSupport() {
			return enableMappingSupport;
		}
		public void setEnableMappingSupport(boolean enableMappingSupport) {
			this.enableMappingSupport = enableMappingSupport;
		}
		public String getMappingTableDirectory() {
			return mappingTableDirectory;
		}
		public void setMappingTableDirectory(String mappingTablePath) {
			this.mappingTableDirectory = mappingTablePath;
		}
		public String getSelectedFontImagePath() {
			return selectedFontImagePath;
		}
		public void setSelectedFontImagePath(String selectedFontImagePath) {
			this.selectedFontImagePath = selectedFontImagePath;
		}
		public String getSelectedMappingTable() {
			return selectedMappingTable;
		}
		public void setSelectedMappingTable(String selectedMappingTable) {
			this.selectedMappingTable = selectedMappingTable;
		}

		public String[] getMappingTableDirectoryFiles() {
			return mappingTableDirectoryFiles;
		}
		public void setMappingTableDirectoryFiles(String[] mappingTableDirectoryFiles) {
			this.mappingTableDirectoryFiles = mappingTableDirectoryFiles;
		}
		public boolean is3270E() {
			return is3270E;
		}
		public void set3270E(boolean is3270e) {
			is3270E = is3270e;
		}
		public String getFontImageDestination() {
			return fontImageDestination;
		}
		public void setFontImageDestination(String fontImageDestination) {
			this.fontImageDestination = fontImageDestination;
		}
		public String getMappingTableDestination() {
			return mappingTableDestination;
		}
		public void setMappingTableDestination(String mappingTableDestination) {
			this.mappingTableDestination = mappingTableDestination;
		}
		public boolean isOverwriteResource() {
			return overwriteResource;
		}
		public void setOverwriteResource(boolean overwriteResource) {
			this.overwriteResource = overwriteResource;
		}
		
		
	}
}
