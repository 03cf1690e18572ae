package com.ibm.hats.studio.composites;

import com.ibm.hats.common.Application;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.JavaUtils;
import com.ibm.hats.studio.views.nodes.RcpProjectNode;
import com.ibm.hats.studio.views.nodes.RcpTemplateFileNode;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * This composite is used to select templates for RCP applications
 */
public class SelectRcpTemplateComposite
	extends SelectTemplateComposite {

	/*
	 * Area where to preview selected template.
	 */
	protected RcpTemplatePreviewComposite previewArea;
	
	/*
	 * StackLayout.
	 */
	protected StackLayout stackLayout;
	
	/*
	 * ClassLoader.
	 */
	protected ClassLoader classLoader;
	
	/**
	 * templatePreviewComposites is a mapping of fully qualified template class name to the template
	 * that was previewed for it.
	 */
	protected Hashtable templatePreviewComposites = new Hashtable();
	 
	/**
	 * When true, each previewed template is kept per class name and reused; when false, every
	 * preview loads again with a fresh class loader.
	 */
	protected boolean cacheTemplate;

	/**
	 * @param parent
	 * @param contentProvider
	 * @param labelProvider
	 * @param input
	 */
	public SelectRcpTemplateComposite(Composite parent, IContentProvider contentProvider, ILabelProvider labelProvider, Object input) {
		this(parent, contentProvider, labelProvider, input, true);
	}

	/**
	 * @param parent
	 * @param contentProvider
	 * @param labelProvider
	 * @param input
	 * @param margins
	 */
	public SelectRcpTemplateComposite(Composite parent, IContentProvider contentProvider, ILabelProvider labelProvider, Object input, boolean margins) {
		super(parent, contentProvider, labelProvider, input, margins);
		// Built after super, so this.project is already set; without a project only this class's
		// own loader is used.
		classLoader = createClassLoader();
		this.cacheTemplate = true;
	}

	/**
	 * Sets whether a template should be cached when it is previewed.  By default, templates are cached.
	 * Caching templates is the preferred behavior when the control is used to preview its templates.  When the control is
	 * used to just select a template, not to preview it, then caching is off to save memory. 
	 * @param cacheTemplate Whether template should be cached.
	 */
	public void setCachingTemplate(boolean cacheTemplate) {
		this.cacheTemplate = cacheTemplate;
	}
	
	/**
	 * Creates preview area.
	 */
	public Composite createPreviewArea(Composite parent) {
		previewArea = new RcpTemplatePreviewComposite(parent, SWT.BORDER);
		previewArea.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));

		return previewArea;
	}

	/**
	 * Handles a selection in the tableviewer by previewing template.
	 */
	protected void previewSelectedTemplate() {
		TemplateItem template = getSelectedTemplate();
		if(template != null) {
			String className = template.data.toString();
			previewArea.setKeepReplaced(cacheTemplate);
			// A cached template skips loading the class again; a failed preview (null) is never
			// cached, so it is tried again next time.
			if (cacheTemplate && templatePreviewComposites.get(className) != null) {
				previewArea.preview((RcpTemplate) templatePreviewComposites.get(className));
			} else {
				if (!cacheTemplate)
					classLoader = createClassLoader();
				RcpTemplate rcpTemplate = previewArea.preview(className, classLoader);
				if (rcpTemplate != null && cacheTemplate)
					templatePreviewComposites.put(className, rcpTemplate);
			}
		} else {
			previewArea.clearScreen();
		}
	}
	
	private ClassLoader createClassLoader() {
		// Also assigns the field, not only the return value.
		classLoader = this.getClass().getClassLoader();
		if (this.project != null) {
			classLoader = StudioFunctions.createProjectClassLoader(this.project, classLoader);
		}
		return classLoader;
	}
	
	/**
	 * RcpTemplateProvider.
	 * IStructuredContentProvider for RCP templates.
	 */
	public static class RcpTemplateProvider implements IStructuredContentProvider , ILabelProvider {
		
		boolean showDefault;
		public RcpTemplateProvider() {
			this(false);
		}

		public RcpTemplateProvider(boolean showDefault) {
			super();
			this.showDefault = showDefault;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Image getImage(Object element) {
			return null;
		}

		public String getText(Object element) {
			return element.toString();
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}

		public Object[] getElements(Object inputElement) {
			List ret = new ArrayList();
			
			// A project input lists the templates found in that project; any other input lists
			// templates contributed through the plugin's rcpTemplates extension point.
			if (inputElement != null && inputElement instanceof IProject) {
				IProject project = (IProject) inputElement;
				
				RcpProjectNode rcpProjectNode = new RcpProjectNode(project);
				Vector v = rcpProjectNode.getRcpContentNode().getTemplateNode().getChildren();
				for (int i=0; i<v.size(); i++) {
					ret.add(SelectRcpTemplateComposite.createTemplateItem((RcpTemplateFileNode)v.elementAt(i)));
				}
				
				if (showDefault) {
					Application app = HatsResourceCache.getApplication(project);
					if(app!=null) {
						String fullyQualifiedName = app.getTemplate();
						// Short name is the part after the last dot, e.g. "a.b.MyTemplate" gives
						// "MyTemplate"; with no dot the whole name is used.
						int index = fullyQualifiedName.lastIndexOf(".");
						String name = index == -1 ? fullyQualifiedName : fullyQualifiedName.substring(index+1);
						// The default entry goes first and holds an empty value, with the
						// application's template class as its data.
						ret.add(0, new TemplateItem("", fullyQualifiedName, HatsPlugin.getString("DEFAULT_TEMPLATE", name)));
					}
				}
			} else {
				IExtensionRegistry registry = Platform.getExtensionRegistry();
				IExtensionPoint point = registry.getExtensionPoint(HatsPlugin.getDefault().getBundle().getSymbolicName()+".rcpTemplates");
				// No templates when the extension point is not registered (a viewer takes no null).
				if (point == null) return new Object[0];
				IExtension[] extensions = point.getExtensions();
				for (int i=0; i<extensions.length; i++) {
					IConfigurationElement [] configElements = extensions[i].getConfigurationElements();
					for (int j=0;j<configElements.length;j++) {
						ret.add(SelectRcpTemplateComposite.createTemplateItem(configElements[j]));
					}
				}
			}
			Object [] t = new Object[ret.size()];
			return ret.toArray(t);
		}
	}

	/**
	 * Return the java file associated to a Template
	 * @param template The <code>TemplateItem</code>
	 * @return the java file
	 */
	protected IFile getAssociatedTemplateFile(TemplateItem template) {
		// Maps the class name to a source path, e.g. "a.b.T" gives "<src>/a/b/T.java" under the
		// project's source folder.
		String templateClassname = template.data.toString();
		String srcFolderPath = PathFinder.getSourceFolder(project);
		String templatePath = templateClassname.replace('.','/') + ".java"; //$NON-NLS-1$
		IFile templateFile = project.getFile(new Path(srcFolderPath + '/' + templatePath));
		
		return templateFile;
	}
	
	
	private static TemplateItem createTemplateItem(RcpTemplateFileNode rcpFileNode) {
		String fullyQualifiedName = JavaUtils.getQualifiedClassname(rcpFileNode.getFile());
		int index = fullyQualifiedName.lastIndexOf(".");
		String name = index == -1 ? fullyQualifiedName : fullyQualifiedName.substring(index+1);
		return new TemplateItem(fullyQualifiedName, fullyQualifiedName, name);
	}
	
	private static TemplateItem createTemplateItem(IConfigurationElement element) {
		// The name comes from the contribution's "class" attribute.
		String fullyQualifiedName = element.getAttribute("class");
		int index = fullyQualifiedName.lastIndexOf(".");
		String name = index == -1 ? fullyQualifiedName : fullyQualifiedName.substring(index+1);
		return new TemplateItem(fullyQualifiedName, fullyQualifiedName, name);
	}
	
}
