/*
 * Lists web page templates (JSP files) from a project's template folder or from the predefined
 * install folders, and shows a preview of the selected one. WebTemplateProvider builds the
 * TemplateItem list, each carrying its File as data, and the composite previews that File by
 * loading it directly or by rewriting its relative paths into absolute ones against a chosen base
 * folder. A viewer filter is installed once at construction and reads the
 * isNonMobileTempatesAlreadyHidden flag each time the list is filtered, so hideNonMobileTemplates
 * and showNonMobileTemplates only flip the flag, refresh the list and fix the selection.
 * createPreviewArea must run before previewSelectedTemplate or clear, because both use the preview
 * widget it creates.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.EncodingStringBuffer;
import com.ibm.hats.studio.portlet.PortletUtil;
import com.ibm.hats.studio.preview.HtmlContentFilter;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.studio.wizards.model.NewProjectModel;
import com.ibm.hats.util.HatsLocale;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Table viewer composite to select Web templates with a preview.
 */
public class SelectWebTemplateComposite extends SelectTemplateComposite {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	protected File templateFolder;
	/**
	 * Only consulted when no project is set; with a project, the project's own type decides.
	 */
	protected boolean isPortletTemplate = false;

	protected Vector portletTemplates;
	/**
	 * Created with empty content; each preview loads fresh content into it before running it.
	 */
	protected HtmlContentFilter htmlContentFilter = new HtmlContentFilter(""); //$NON-NLS-1$
	protected PreviewComposite preview;
	
	/**
	 * Built once by addViewerFilter and kept for the life of the composite.
	 */
	private ViewerFilter nonMobileTemplatesFilter;
	/**
	 * Read by the filter on every refresh; changed only by hideNonMobileTemplates and
	 * showNonMobileTemplates.
	 */
	private boolean isNonMobileTempatesAlreadyHidden;

	public SelectWebTemplateComposite(Composite parent,
			IContentProvider contentProvider, ILabelProvider labelProvider,
			Object input) {
		// Passes true as the extra flag, which is forwarded unchanged to the superclass
		// constructor.
		this(parent, contentProvider, labelProvider, input, true);
	}

	public SelectWebTemplateComposite(Composite parent,
			IContentProvider contentProvider, ILabelProvider labelProvider,
			Object input, boolean b) {
		super(parent, contentProvider, labelProvider, input, b);
		htmlContentFilter.setFilterOutTags(1);
		portletTemplates = new Vector();
		// Runs after super(...) so the list viewer that addViewerFilter attaches to already
		// exists.
		addViewerFilter();
	}

	private void preview(File templateFile) throws Exception {
		previewJspTemplate(templateFile);
	}

	/**
	 * Chooses a base folder for resolving relative references, then picks one of four paths:
	 * portlet content is converted, filtered on Linux and made absolute; non-portlet content on
	 * Linux is filtered from the file and made absolute; otherwise the file is either opened
	 * directly or read and made absolute.
	 */
	private void previewJspTemplate(File templateFile) throws Exception {
		String baseLocation = HatsPlugin.getInstallLocalDir();
		String templateLocation = templateFile.getParentFile()
				.getAbsolutePath();
		// The test uses backslash separators, so it matches Windows-style paths under the
		// install's predefined projects; such templates resolve against the shared common folder,
		// e.g. installDir + "/predefined/projects/new/Web Content/common".
		if (templateLocation.indexOf("\\predefined\\projects\\")!=-1){ //$NON-NLS-1$
			baseLocation = baseLocation
			+ "/" + "predefined/projects/new/Web Content/common"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		else{
			baseLocation = templateLocation;			
		}
		if (isPortletTemplate()) {
			StringBuffer contentBuffer = convertPortletTemplate(templateFile);
			if (StudioFunctions.isLinux()) {
				htmlContentFilter.setContent(contentBuffer);
				htmlContentFilter.performAction();
				contentBuffer = htmlContentFilter.getContentBuffer();
			}
			String content = PreviewUtilities.convertRelativePath2Absolute(
					contentBuffer, baseLocation).toString();
			preview.displayContent(content);
		} else {
			if (StudioFunctions.isLinux()) {
				htmlContentFilter.setContentFromFile(templateFile);
				htmlContentFilter.performAction();
				StringBuffer contentBuffer = htmlContentFilter.getContentBuffer();
				String content = PreviewUtilities.convertRelativePath2Absolute(
					contentBuffer, baseLocation).toString();
				preview.displayContent(content);
			} else {
				// When the base is the template's own folder, its relative links already resolve,
				// so the preview can open the file itself instead of a rewritten copy.
				if (baseLocation.equals(templateLocation)) {
					preview.navigate(templateFile.toString());
				} else {
					EncodingStringBuffer buffer = PreviewUtilities
							.readFile(templateFile);
					StringBuffer contentBuffer = buffer.getBuffer();
					String content = PreviewUtilities
							.convertRelativePath2Absolute(contentBuffer,
									baseLocation).toString();
					preview.displayContent(content);
				}
			}
		}
	}

	public void setPortletTemplate(boolean isPortletTemplate) {
		this.isPortletTemplate = isPortletTemplate;
	}

	/**
	 * Without a project, image paths in document.write calls are converted for the JSR168 portlet
	 * type and encoded URIs are resolved against the install's predefined Web Content folder; with
	 * a project, they are resolved against that project.
	 */
	private StringBuffer convertPortletTemplate(File templateFile) {
		EncodingStringBuffer buffer = PreviewUtilities.readFile(templateFile);
		StringBuffer contentBuffer = buffer.getBuffer();
		// try to convert portlet tags for preview
		if (project == null) {
			contentBuffer = new StringBuffer(PortletUtil
					.convertImagePathInDocumentWrite(contentBuffer.toString(),
							"JSR168_PORTLET")); //$NON-NLS-1$
			HatsLocale hl = HatsLocale.getInstance();
			Locale clientLocale = hl
					.getFullySupportedLocale(Locale.getDefault());
			String supportedLocale = clientLocale.toString();
			String portalPath = HatsPlugin.getInstallLocalDir()
					+ "predefined/projects" + File.separator //$NON-NLS-1$
					+ "new" + File.separator + "Web Content"; //$NON-NLS-1$ //$NON-NLS-2$
			return PreviewUtilities.convertEncodeURIs(contentBuffer, portalPath);
		}

		return PreviewUtilities.convertEncodeURIs(contentBuffer, project);
	}

	/**
	 * A project-less composite relies on the flag set through setPortletTemplate.
	 */
	private boolean isPortletTemplate() {
		return (project == null) ? isPortletTemplate
				: StudioFunctions.isPortletProject(project);
	}

    /**
     * Add ViewerFilter which will filter-out the MOBILE_INCOMPATIBLE_TEMPLATES.
     */
	private void addViewerFilter() {
    	// Guards against adding a second filter if this is called again.
    	if (nonMobileTemplatesFilter != null) {
    		return;
    	}
    	nonMobileTemplatesFilter = new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
		    	boolean b = true;
		    	// While nothing is hidden every element passes, so the installed filter has no
		    	// effect.
		    	if (!isNonMobileTempatesAlreadyHidden) {
		    		return b;
		    	}
		    	// Only TemplateItems are filtered, and only when their displayName equals an entry
		    	// of MOBILE_INCOMPATIBLE_TEMPLATES exactly; other elements pass.
		    	if (element instanceof TemplateItem) {
		    		for (int i= 0; i <  NewProjectModel.MOBILE_INCOMPATIBLE_TEMPLATES.length; i++) {
		    			if (NewProjectModel.MOBILE_INCOMPATIBLE_TEMPLATES[i].equals(((TemplateItem) element).displayName)) {
		    				b = false;
		    				break;
		    			}
		    		}
		    	}
		    	return b;
			}
		};
		templateListViewer.addFilter(nonMobileTemplatesFilter);
    }
    
    /**
     * Set property isNonMobileTempatesAlreadyHidden to true.
     * If currently selected template is a mobileIncompatible template, then
     * select "Modern.jsp" instead.
     */
    public void hideNonMobileTemplates() {
    	// Does nothing if already hidden. The flag is set before the refresh so the filter drops
    	// the incompatible items during it.
    	if (!isNonMobileTempatesAlreadyHidden) {
    		isNonMobileTempatesAlreadyHidden = true;
    		ISelection element = templateListViewer.getSelection();
    		// Stays true unless the current first selected item is one of the incompatible
    		// templates about to be hidden.
    		boolean b = true;
    		if (element != null && (element instanceof StructuredSelection))
    		{
    			Object firstElement = ((StructuredSelection) element)
    				.getFirstElement();
    			if (firstElement != null 
    				&& (firstElement instanceof TemplateItem)) {
    				for (int i= 0; i <  NewProjectModel.MOBILE_INCOMPATIBLE_TEMPLATES.length; i++) {
    		    		String templateName = NewProjectModel.MOBILE_INCOMPATIBLE_TEMPLATES[i];
    		    		if (templateName.equals(((TemplateItem) firstElement).displayName)) {
    		    			b = false;
    		    			break;
    		    		}
    		    	}
    			}
    		}
    		templateListViewer.refresh();
    		//now set another template (default) selected if necessary
    		if (!b) {
    			setSelection("Modern.jsp"); //$NON-NLS-1$
    		}
    	}
    }
    
    /**
     * Set property isNonMobileTempatesAlreadyHidden to false.
     */
    public void showNonMobileTemplates() {
    	// Does nothing if already shown. The selected display name is captured before the refresh
    	// so it can be reselected after the hidden items reappear.
    	if (isNonMobileTempatesAlreadyHidden) {
    		isNonMobileTempatesAlreadyHidden = false;
    		ISelection element = templateListViewer.getSelection();
    		String templateName = null;
    		if (element != null && (element instanceof StructuredSelection))
    		{
    			Object firstElement = ((StructuredSelection) element)
    				.getFirstElement();
    			if (firstElement != null 
    				&& (firstElement instanceof TemplateItem)) {    						
    				templateName = ((TemplateItem) firstElement).displayName;
    			}
    		}
    		templateListViewer.refresh();
    		//now set previously selected template as selected
    		if (templateName != null) {
    			setSelection(templateName);
    		}
    	}
    }
    
	/**
	 * Create area to show preview.
	 * @param parent The parent composite.
	 */
	public Composite createPreviewArea(Composite parent) {
		// Assigns the field used by previewSelectedTemplate and clear.
		preview = new PreviewComposite(parent, 0);
		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 0;
		tempLayout.marginWidth = 0;
		preview.setLayout(tempLayout);
		// Lets the preview fill and grab the spare space in both directions.
		GridData previewData = new GridData(GridData.FILL_BOTH
				| GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL);
		preview.setLayoutData(previewData);

		return preview;
	}

	protected void previewSelectedTemplate() {
		TemplateItem template = getSelectedTemplate();
		if (template != null) {
			try {
				// The cast holds for items made by createTemplateItem and
				// createDefaultTemplateItem, which both store a File as data. Any failure while
				// previewing clears the preview instead of propagating.
				preview((File) template.data);
			} catch (Exception e) {
				preview.clearScreen();
			}
		}
	}

	public void clear() {
		templateList.removeAll();
		preview.clearScreen();
	}

	protected IFile getAssociatedTemplateFile(TemplateItem template) {
		// Finds the workspace file by the template's file name inside the project's template
		// folder, so it needs a project to be set.
		return project.getFolder(PathFinder.getTemplateFolder(project)).getFile(((File) template.data).getName());
	}
	
	/**
	 * Content and label provider. Lists the WEB templates of a project
	 * or the predefined ones.
	 */
	public static class WebTemplateProvider implements IStructuredContentProvider, ILabelProvider 
	{
		/**
		 * When true and the input is a project, a default template item is put first in the list.
		 */
		boolean showDefault;
		
		public WebTemplateProvider()
		{
			this(false);
		}
		public WebTemplateProvider(boolean showDefault)
		{
			this.showDefault = showDefault;
		}

		public void dispose(){
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
		
		public Image getImage(Object element) {
			return null;
		}

		/**
		 * Marks templates listed in NEW_TEMPLATES_THIS_RELEASE by appending " *"; a matching
		 * "X.jsp" is shown as "X.jsp *", other names are unchanged.
		 */
		public String getText(Object element) {
			String templateName = element.toString();
			for (int i = 0; i < NewProjectModel.NEW_TEMPLATES_THIS_RELEASE.length; i++) {
				if (templateName.equals(NewProjectModel.NEW_TEMPLATES_THIS_RELEASE[i])) {
					templateName += " *"; //$NON-NLS-1$
					break;
				}
			}
			return templateName;
		}

		public void addListener(ILabelProviderListener listener) {}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {}

		/**
		 * A project input lists that project's templates; any other input lists the predefined JSP
		 * templates for the current locale.
		 */
		public Object[] getElements(Object inputElement) 
		{
			if (inputElement != null && inputElement instanceof IProject) {
				IProject project = (IProject) inputElement;
				File templateFolder = new File(StudioFunctions
						.getProjectFolder(project)
						+ File.separator + PathFinder.getTemplateFolder(project));
				Vector v = StudioFunctions.getTemplates(project);
				List ret = new ArrayList();
				Iterator it = v.iterator();
				while (it.hasNext()) {
					String fileName = (String) it.next();
					ret.add(createTemplateItem(new File(templateFolder,
							fileName)));
				}
				if (showDefault)
				{
					Application app = HatsResourceCache.getApplication(project);
					// Inserted at index 0 so the default entry comes before the project's
					// templates.
					if (app != null)	//in case Hats App is gone, but templates still there
						ret.add(0, createDefaultTemplateItem(new File(templateFolder, app.getTemplate())));
				}

				Object[] t = new Object[ret.size()];
				return ret.toArray(t);
			} else {				
				// Starts from the best fully supported locale; the Arabic and Hebrew branches
				// below may replace it.
				HatsLocale hl = HatsLocale.getInstance();
				Locale clientLocale = hl.getFullySupportedLocale(Locale.getDefault());
				String supportedLocale = clientLocale.toString();
				//for UI in Arabic or Hebrew, copy the en templates into the ar or he folder
				if (Locale.getDefault().toString().indexOf("ar") != -1) { //$NON-NLS-1$
					try {
						CommonFunctions
								.copyFolder(HatsPlugin.getInstallLocalDir()
										+ File.separator
										+ "predefined/projects" + File.separator + "en" + File.separator + "new", //$NON-NLS-1$ //$NON-NLS-2$
										HatsPlugin.getInstallLocalDir()
												+ File.separator
												+ "predefined/projects" //$NON-NLS-1$
												+ File.separator + "ar" + File.separator + "new"); //$NON-NLS-1$ //$NON-NLS-2$
						// Only reached if the copy succeeded; on failure the fully supported
						// locale stays in use.
						supportedLocale = "ar"; //$NON-NLS-1$
					} catch (Exception ex) {
						System.out.println("***** Exception in copy folder: " + ex); //$NON-NLS-1$
						ex.printStackTrace();
					}
				}
				else if (Locale.getDefault().toString().indexOf("iw") != -1)
				{
					try {
						CommonFunctions
								.copyFolder(HatsPlugin.getInstallLocalDir()
										+ File.separator
										+ "predefined/projects" + File.separator + "en" + File.separator + "new", //$NON-NLS-1$ //$NON-NLS-2$
										HatsPlugin.getInstallLocalDir()
												+ File.separator
												+ "predefined/projects" //$NON-NLS-1$
												+ File.separator + "he" + File.separator + "new"); //$NON-NLS-1$ //$NON-NLS-2$
						supportedLocale = "he"; //$NON-NLS-1$
					} catch (Exception ex) {
						System.out.println("***** Exception in copy folder: " + ex); //$NON-NLS-1$
						ex.printStackTrace();
					}
					
				}
				File templateFolder = new File(PathFinder.getPredefinedWebTemplateFolder(supportedLocale));
				// if the template folder for a specific language does not exist
				// then use the templates for en (as the default for language)
				if (!templateFolder.exists()) {
					templateFolder = new File(PathFinder
							.getPredefinedWebTemplateFolder("en")); //$NON-NLS-1$
				}
				// Only files with the jsp extension are listed.
				Vector v = StudioFunctions.getTemplates(templateFolder, "jsp"); //$NON-NLS-1$
				List ret = new ArrayList();
				Iterator it = v.iterator();
				while (it.hasNext()) {
					String fileName = (String) it.next();
					ret.add(createTemplateItem(new File(templateFolder,
							fileName)));
				}
				Object[] t = new Object[ret.size()];
				return ret.toArray(t);
			}
		}

	}
	
	/**
	 * Uses the file name as both the first and third constructor arguments and keeps the File as
	 * data for previewing.
	 */
	private static TemplateItem createTemplateItem(File file)
	{
		return new TemplateItem(file.getName(), file, file.getName());
	}

	private static TemplateItem createDefaultTemplateItem(File file)
	{
		// Passes an empty string where createTemplateItem passes the file name, and a localized
		// label from the DEFAULT_TEMPLATE resource filled with the file name.
		return new TemplateItem("", file, HatsPlugin.getString("DEFAULT_TEMPLATE", file.getName())); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
