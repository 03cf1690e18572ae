package com.ibm.hats.studio.misc;

import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.transform.TransformationFunctions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.Collator;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Registry of components and their widgets read from ComponentWidget.xml. components holds the
 * filtered, optionally sorted list; allComponents holds every component that passed the exclude
 * check; widgets maps widget class name to WidgetInfo.
 */
public class CWRegistry {

	public static final String Copyright = "© Copyright Example Company 2007, 2008.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.CWRegistry";

	public static final String TAG_COMPONENT_WIDGET_LIST = "ComponentWidgetList";
	public static final String TAG_COMPONENTS = "components";
	public static final String TAG_WIDGETS = "widgets";
	public static final String TAG_COMPONENT = "component";
	public static final String TAG_SETTING = "setting";
	public static final String TAG_WIDGET = "widget";
	public static final String TAG_ASSOCIATED_WIDGETS = "associatedWidgets";

	public static final String ATT_CLASSNAME = "className";
	public static final String ATT_DISPLAYNAME = "displayName";
	public static final String ATT_IMAGE = "image";
	public static final String ATT_DEFAULT = "default";
	public static final String ATT_EXCLUDE_IN_DEFAULT_RENDERING = "excludeInDefaultRendering";
	public static final String ATT_HELP_ID = "helpID";

	public static final String DEFAULT_FILE_NAME = "ComponentWidget.xml";

	private Vector components;
	private Vector allComponents;
	private IProject project;
	private ResourceBundle bundle;
	private Hashtable widgets;
	private boolean includeUnloadableClasses = false;
	private boolean markLegacyComponents = false;
	private boolean ignoreExcludeInDefaultRendering = true;
	private boolean sortComponents = true;

	// Lazily resolved PatternComponent class
	static Class patternComponentClass;

	/**
	 * Defaults: unloadable classes skipped, legacy entries marked, excludeInDefaultRendering
	 * ignored, components sorted.
	 */
	public CWRegistry(IProject proj) {
		this(proj, false, true, true, true);
	}

	/**
	 * Use this constructor when you don't have an IProject object. Nothing is
	 * read here; readFile then reads the predefined ComponentWidget.xml file.
	 */
	public CWRegistry(boolean includeUnloadableClasses, boolean markLegacyComponents,
		boolean ignoreExcludeInDefaultRendering) {
		this(null, includeUnloadableClasses, markLegacyComponents, ignoreExcludeInDefaultRendering, true);
	}

	public CWRegistry(IProject proj, boolean includeUnloadableClasses, boolean markLegacyComponents,
		boolean ignoreExcludeInDefaultRendering) {
		this(proj, includeUnloadableClasses, markLegacyComponents, ignoreExcludeInDefaultRendering, true);
	}

	public CWRegistry(IProject proj, boolean includeUnloadableClasses, boolean markLegacyComponents,
		boolean ignoreExcludeInDefaultRendering, boolean sortComponents) {
		this(proj, includeUnloadableClasses, markLegacyComponents, ignoreExcludeInDefaultRendering, sortComponents, true);
	}

	/**
	 * @param translateStrings
	 *            this boolean will control whether certain strings, like display names
	 *            of the widgets and components, should be translated or left untranslated.
	 *            This should be set to false whenever these strings are going to be programmatically
	 *            checked against.
	 */
	public CWRegistry(IProject proj, boolean includeUnloadableClasses, boolean markLegacyComponents,
		boolean ignoreExcludeInDefaultRendering, boolean sortComponents, boolean translateStrings) {
		// A missing bundle only leaves bundle null; calcDisplayName then returns the raw "%key"
		// because its lookup throws and is caught.
		try {
			bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget");
		} catch (Exception e) {
			System.out.println("cannot find resource bundle");
		}
		project = proj;
		this.includeUnloadableClasses = includeUnloadableClasses;
		this.markLegacyComponents = markLegacyComponents;
		this.ignoreExcludeInDefaultRendering = ignoreExcludeInDefaultRendering;
		this.sortComponents = sortComponents;
		widgets = new Hashtable();
		components = new Vector();
		// The file is read only for HATS or legacy projects; otherwise the registry starts with
		// empty widgets and components and allComponents stays null.
		if (proj != null && (StudioFunctions.isHatsProject(project) || StudioFunctions.isLegacyProject(project))) {
			readFile(translateStrings);
		}
	}

	/**
	 * With no project the predefined file under the plugin install directory is read; otherwise
	 * the project's own ComponentWidget.xml. Any failure is printed and leaves the current
	 * contents unchanged.
	 */
	public void readFile(boolean translateStrings) {
		URL url = null;
		try {
			if (project == null) {
				HatsPlugin.getDefault();
				File dir = new File(HatsPlugin.getInstallLocalDir(), "predefined/projects/new");
				File f = new File(dir, DEFAULT_FILE_NAME);
				url = f.toURL();
			} else {
				IFile source = project.getFile(DEFAULT_FILE_NAME);
				File f = new File(source.getLocation().toOSString());
				url = f.toURL();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		InputStream is = null;
		try {
			is = url.openStream();
			// parse replaces widgets, components and allComponents on success; an IOException
			// while opening leaves them as they were.
			parse(is, translateStrings);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
		}
	}

	private Document createEmptyDocument() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;
		try {
			builder = factory.newDocumentBuilder();
			return builder.newDocument();
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
			return null;
		}
	}

	/**
	 * Needs a non-null project; with none, getFile throws, the exception is printed and false is
	 * returned.
	 */
	private boolean save2File(Document doc) {
		try {
			InputStream is = ResourceProvider.getStreamFromDocument(doc, true);
			IFile file = project.getFile(DEFAULT_FILE_NAME);
			if (file.exists()) {
				file.setContents(is, true, true, null);
			} else {
				file.create(is, true, null);
			}
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Write out the component/widget file to disk. This method does not
	 * filter anything.
	 *
	 * @return true if the write is successful; false otherwise.
	 */
	public boolean writeFile() {
		// The cast picks the array overload; a null array means no filtering.
		return writeFile((IFilter[])null);
	}

	/**
	 * Write out the component/widget file to disk. This method uses the
	 * provided IFilter to skip those components and widgets that do not
	 * fulfill the filter's criteria.
	 *
	 * @param filter The IFilter to use.
	 *
	 * @return true if the write is successful; false otherwise.
	 */
	public boolean writeFile(IFilter filter) {
		// A null filter is wrapped and then skipped, so writeFile((IFilter)null) writes
		// everything.
		return writeFile(new IFilter[]{filter});
	}

	/**
	 * Write out the component/widget file to disk. This method uses the
	 * provided list of IFilters to skip those components and widgets that
	 * do not fulfill all those filters' criteria.
	 *
	 * @param filters The IFilters to use.
	 *
	 * @return true if the write is successful; false otherwise.
	 */
	public boolean writeFile(IFilter[] filters) {
		// Components are written in list order, widgets in Hashtable order, which is not stable. A
		// null entry in filters is skipped and allows everything; an empty array also allows
		// everything.
		Document doc = createEmptyDocument();
		if (doc == null) {
			return false;
		}
		Element root = ResourceLoader.getElement(TAG_COMPONENT_WIDGET_LIST, doc);
		Element componentsElement = ResourceLoader.getElement(TAG_COMPONENTS, root);
		Enumeration e = components.elements();
		while (e.hasMoreElements()) {
			ComponentInfo ci = (ComponentInfo)e.nextElement();
			boolean allow = true;
			if (filters != null) {
				// Stops at the first filter that rejects, so later filters are not consulted for
				// that entry.
				for (int i = 0; i < filters.length && allow; i += 1) {
					if (filters[i] != null) {
						allow &= filters[i].isComponentAllowed(ci);
					}
				}
			}
			if (allow) {
				Element componentElement = ci.toElement(componentsElement);
				componentsElement.appendChild(componentElement);
			}
		}
		Element widgetsElement = ResourceLoader.getElement(TAG_WIDGETS, root);
		Enumeration widgetEnum = widgets.elements();
		while (widgetEnum.hasMoreElements()) {
			WidgetInfo wi = (WidgetInfo)widgetEnum.nextElement();
			boolean allow = true;
			if (filters != null) {
				for (int i = 0; i < filters.length && allow; i += 1) {
					if (filters[i] != null) {
						allow &= filters[i].isWidgetAllowed(wi);
					}
				}
			}
			if (allow) {
				Element widgetElement = wi.toElement(widgetsElement);
				widgetsElement.appendChild(widgetElement);
			}
		}

		return save2File(doc);
	}

	// Reads the widget list first, then the components, attaching to each
	// component the declared widgets that were registered.
	private void parse(InputStream is, boolean translateStrings) {
		try {
			Document doc = ResourceProvider.getDocumentFromStream(is);
			ClassLoader projectClassLoader = StudioFunctions.createProjectClassLoader(project,
							getClass().getClassLoader());
			// Unloadable widgets are left out unless includeUnloadableClasses is set, so
			// components referring to them lose those associations.
			widgets = new Hashtable(); // The "registry" will have no stale widgets.
			Element widgetsElement = (Element)doc.getElementsByTagName(TAG_WIDGETS).item(0);
			NodeList widgetList = widgetsElement.getElementsByTagName(TAG_WIDGET);
			for (int i = 0; i < widgetList.getLength(); i += 1) {
				Element e = (Element)widgetList.item(i);
				String widgetClassName = e.getAttribute(ATT_CLASSNAME);
				boolean classLoaded = false;
				boolean isCustom = TransformationFunctions.isCustomWidget(widgetClassName, projectClassLoader);
				try {
					projectClassLoader.loadClass(widgetClassName);
					classLoaded = true;
				} catch (Throwable t) { // Project may not include jar containing class.
					System.out.println("Could not load the following declared widget: " + widgetClassName);
				}
				if (classLoaded || this.includeUnloadableClasses) {
					WidgetInfo wi = new WidgetInfo(
						widgetClassName,
						translateStrings ? calcDisplayName(e.getAttribute(ATT_DISPLAYNAME)) : e.getAttribute(ATT_DISPLAYNAME),
						e.getAttribute(ATT_IMAGE),
						ComponentInfo.isLegacyWidget(widgetClassName, projectClassLoader),
						isCustom,
						e.getAttribute(ATT_HELP_ID));
					if (wi.getDisplayName() == null) {
						wi.setDisplayName(wi.getClassName());
					}
					// A display name can get both suffixes, e.g. "Subfile" becomes "Subfile <V5
					// flag> <legacy flag>" when the class is also legacy.
					if (markLegacyComponents &&
						wi.getClassName().equals("com.ibm.hats.transform.widgets.SubfileWidget")) {
						wi.setDisplayName(wi.getDisplayName() + " " + HatsPlugin.getString("LEGACY_FLAG_V5"));
					}
					if (wi.isLegacy() && markLegacyComponents) {
						wi.setDisplayName(wi.getDisplayName() + " " + HatsPlugin.getString("LEGACY_FLAG"));
					}
					widgets.put(widgetClassName, wi);
				}
			}

			allComponents = new Vector();
			Collection componentSet;
			if (sortComponents) {
				// With sorting, the TreeSet drops any component its comparator ranks equal to one
				// already added.
				componentSet = new TreeSet(new ComponentInfo.ComponentInfoComparator());
			} else {
				componentSet = new Vector();
			}
			NodeList componentList = doc.getElementsByTagName(TAG_COMPONENT);
			for (int i = 0; i < componentList.getLength(); i += 1) {
				Vector associatedWidgets = new Vector();
				Element e = (Element)componentList.item(i);
				String cClassName = e.getAttribute(ATT_CLASSNAME);
				// Boolean(String) is true only for "true" ignoring case; a missing attribute reads
				// as "" and means false.
				boolean excludeComponentInDefaultRendering = new Boolean(e.getAttribute(ATT_EXCLUDE_IN_DEFAULT_RENDERING)).booleanValue();
				Element associatedWidgetsElement = (Element)e.getElementsByTagName(TAG_ASSOCIATED_WIDGETS).item(0);
				// Searches all descendants of the component, so any widget element under it
				// counts, not only those inside associatedWidgets.
				NodeList associatedWidgetsList = e.getElementsByTagName(TAG_WIDGET);
				if (associatedWidgetsList != null && associatedWidgetsList.getLength() > 0) {
					for (int j = 0; j < associatedWidgetsList.getLength(); j += 1) {
						Element w = (Element)associatedWidgetsList.item(j);
						String wClassName = w.getAttribute(ATT_CLASSNAME);
						boolean excludeWidgetInDefaultRendering = new Boolean(w.getAttribute(ATT_EXCLUDE_IN_DEFAULT_RENDERING)).booleanValue();
						// Duplicate widget entries are added twice; unknown names are dropped
						// silently.
						if ((ignoreExcludeInDefaultRendering || !excludeWidgetInDefaultRendering) && widgets.containsKey(wClassName)) {
							associatedWidgets.add(widgets.get(wClassName));
						}
					}
				}
				// A component excluded here is absent from both allComponents and components.
				if ((ignoreExcludeInDefaultRendering || !excludeComponentInDefaultRendering)) {
					boolean classLoaded = false;
					boolean isPatternComponent = false;
					boolean isCustom = TransformationFunctions.isCustomComponent(cClassName, projectClassLoader);
					try {
						Class c = projectClassLoader.loadClass(e.getAttribute(ATT_CLASSNAME));
						// PatternComponent is resolved once through this class's own loader and
						// cached in a static field; a failure lands in the catch below and the
						// component counts as unloaded and not a pattern.
						Class helperClass = patternComponentClass == null ? (patternComponentClass = classForName("com.ibm.hats.transform.components.PatternComponent")) : patternComponentClass;
						isPatternComponent = helperClass.isAssignableFrom(c);
						classLoaded = true;
					} catch (Throwable t) {
						System.out.println("Could not find class name during load: " + cClassName);
					}
					ComponentInfo ci = new ComponentInfo(
						cClassName,
						translateStrings ? calcDisplayName(e.getAttribute(ATT_DISPLAYNAME)) : e.getAttribute(ATT_DISPLAYNAME),
						associatedWidgets,
						e.getAttribute(ATT_IMAGE),
						ComponentInfo.isLegacyComponent(cClassName, projectClassLoader),
						isPatternComponent,
						isCustom,
						e.getAttribute(ATT_HELP_ID));
					// Unlike widgets, an empty display name is also replaced by the class name.
					if (ci.getDisplayName() == null || ci.getDisplayName().equals("")) {
						ci.setDisplayName(ci.getClassName());
					}
					if (markLegacyComponents &&
						ci.getClassName().equals("com.ibm.hats.transform.components.SubfileComponent")) {
						ci.setDisplayName(ci.getDisplayName() + " " + HatsPlugin.getString("LEGACY_FLAG_V5"));
					}
					if (ci.isLegacy() && markLegacyComponents) {
						ci.setDisplayName(ci.getDisplayName() + " " + HatsPlugin.getString("LEGACY_FLAG"));
					}
					if (associatedWidgetsElement != null) {
						ci.setDefaultWidgetClassName(associatedWidgetsElement.getAttribute(ATT_DEFAULT));
					}
					// allComponents keeps components even when their class failed to load or they
					// have no widgets.
					allComponents.add(ci);
					// Listed only if loadable (or unloadables are allowed) and it is either a
					// pattern component or has at least one associated widget.
					if ((classLoaded || this.includeUnloadableClasses) && (isPatternComponent || associatedWidgets.size() > 0)) {
					 	componentSet.add(ci);
					 }
				 }
		 	}
			// Replace components with the collected ones, sorted if requested:
			if (sortComponents) {
            	components = new Vector();
            	Iterator i = componentSet.iterator();
            	while (i.hasNext()) {
            		components.add(i.next());
            	}
			} else {
				// Without sorting, the Vector filled above is used directly, in file order.
				components = (Vector) componentSet;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Add a component to the table of components.
	 */
	public void addComponent(ComponentInfo ci) {
		// Duplicates are detected by class name; the first registered ComponentInfo wins and the
		// argument is ignored.
		if (components == null) {
			components = new Vector();
		}
		int i;
		for (i=0; i < components.size(); i++) {
			ComponentInfo next = (ComponentInfo)components.elementAt(i);
			if (next.getClassName().equals(ci.getClassName())) {
				break;
			}
		}
		if (i < components.size()) {
			// Already registered
			return;
		}
		components.add(ci);
	}

	/**
	 * Add a widget to the table of components.
	 */
	public void addWidget(ComponentInfo ci, WidgetInfo wi) {
		if (components == null) {
			components = new Vector();
		}
		int i;
		for (i=0; i < components.size(); i++) {
			ComponentInfo next = (ComponentInfo)components.elementAt(i);
			if (next.getClassName().equals(ci.getClassName())) {
				break;
			}
		}
		if (i < components.size()) {
			ComponentInfo comp = (ComponentInfo)components.elementAt(i);
			comp.getAssociatedWidgets().add(wi);
			// Remove and reinsert the node at the same position.
			components.removeElementAt(i);
			components.insertElementAt(comp, i);
		} else {
			ci.getAssociatedWidgets().add(wi);
			components.add(ci);
		}
	}

	/**
	 * Returns the live list; changes made through it change the registry.
	 */
	public Vector getComponents() {
		return components;
	}

	public void setComponents(Vector v) {
		components = v;
	}

	/**
	 * The list of all components read, regardless of the "includeUnloadableClasses" setting
	 * @return a vector of all the components
	 */
	public Vector getAllComponents() {
		return allComponents;
	}

	/**
	 * Keeps components whose class is a supertype of classModifier (or the same class). Classes
	 * that fail to load are skipped silently.
	 */
	public Vector getComponents(Class classModifier) {
		Vector ret = new Vector();
		classModifier.isInterface();
		ClassLoader projectClassLoader = StudioFunctions.createProjectClassLoader(project, getClass().getClassLoader());
		for (int i=0; i < components.size() ; i++) {
			ComponentInfo ci = (ComponentInfo)components.get(i);
			try {
				Class c = projectClassLoader.loadClass(ci.getClassName());
				if ( c.isAssignableFrom(classModifier)) {
						ret.add(ci);
				}
			} catch (Throwable t) { // skip c if the jar file can't be found for some reason
			}
		}
		return ret;
	}

	/**
	 * Distinct associated widgets in first-seen order, using WidgetInfo.equals; unlike
	 * getAllWidgets it leaves out widgets no component refers to.
	 */
	public Vector getWidgets() {
		Vector v = new Vector();
		for (int i=0; i < components.size() ; i++) {
			Vector widgets = ((ComponentInfo)components.get(i)).getAssociatedWidgets();
			for (int j = 0; j < widgets.size(); j++) {
				WidgetInfo w = (WidgetInfo)widgets.get(j);
				if (!v.contains(w)) {
					v.add(w);
				}
			}
		}
		return v;
	}

	/**
	 * The widgets of getWidgets that render plain HTML, i.e. all but the Dojo widgets.
	 */
	public Vector getHTMLWidgets() {
		Vector v = getWidgets();
		v.removeAll(getDojoWidgets());
		return v;
	}

	/**
	 * The widgets of getWidgets that render Dojo dijits (those of the widgets.dojo package).
	 */
	public Vector getDojoWidgets() {
		Vector v = new Vector();
		Vector all = getWidgets();
		for (int i = 0; i < all.size(); i++) {
			WidgetInfo w = (WidgetInfo)all.get(i);
			if (w.getClassName() != null && w.getClassName().startsWith("com.ibm.hats.transform.widgets.dojo.")) {
				v.add(w);
			}
		}
		return v;
	}

	/**
	 * Return all the widgets available in the registry.
	 *
	 * @return a Hashtable. The keys are the widget class names (a String). The
	 * values are WidgetInfo objects.
	 */
	public Hashtable getAllWidgets() {
		return widgets;
	}

	public Vector getAssociatedWidgets(String componentClassName) {
		ComponentInfo ci = getComponentInfo(componentClassName);
		if (ci != null) {
			return ci.getAssociatedWidgets();
		}
		return null;
	}

	// A displayName of the form "%<key>" is looked up in the bundle after removing the preceding "%".
	private String calcDisplayName(String key) {
		if (key == null) key = "?";
		if (!key.startsWith("%")) {
			return key;
		}

		try {
			return bundle.getString(key.substring(1, key.length()));
		} catch (Exception e) {
			return key;
		}
	}

	public ComponentInfo getComponentInfo(String className) {
		for (int i=0; i < components.size() ; i++) {
			ComponentInfo ci = (ComponentInfo)components.get(i);
			if (ci.getClassName().equals(className)) {
				return ci;
			}
		}
		return null;
	}

	public WidgetInfo getWidgetInfo(String componentClassName, String widgetClassName) {
		ComponentInfo ci = getComponentInfo(componentClassName);
		if (ci == null) {
			return null;
		}
		for (int i=0; i < ci.getAssociatedWidgets().size(); i++) {
			WidgetInfo wi = (WidgetInfo)ci.getAssociatedWidgets().get(i);
			if (wi.getClassName().equals(widgetClassName)) {
				return wi;
			}
		}
		return null;
	}

	/**
	 * An index out of range throws ArrayIndexOutOfBoundsException instead of returning null.
	 */
	public String getComponentClassName(int componentIndex) {
		ComponentInfo ci = (ComponentInfo)components.get(componentIndex);
		if (ci != null) {
			return ci.getClassName();
		}
		return null;
	}

	/**
	 * An index out of range throws; null is returned only for an unknown component or a null
	 * entry.
	 */
	public String getWidgetClassName(String componentClassName, int widgetIndex) {
		ComponentInfo ci = getComponentInfo(componentClassName);
		if (ci != null) {
			WidgetInfo wi = (WidgetInfo)ci.getAssociatedWidgets().get(widgetIndex);
			if (wi != null) {
				return wi.getClassName();
			}
		}
		return null;
	}

	/**
	 * Returns <code>true</code> if this registry contains a legacy component;
	 * <code>false</code> otherwise.
	 *
	 * @return As indicated.
	 */
	public boolean containsLegacyComponents() {
		boolean ret = false;

		if (components != null) {
			for (Iterator i = components.iterator(); i.hasNext();) {
				ComponentInfo ci = (ComponentInfo) i.next();
				if (ci != null && ci.isLegacy()) {
					ret = true;
					break;
				}
			}
		}

		return ret;
	}

	/**
	 * Returns <code>true</code> if this registry contains a custom legacy component;
	 * <code>false</code> otherwise.
	 *
	 * @return As indicated.
	 */
	public boolean containsCustomLegacyComponents() {
		boolean ret = false;

		if (components != null) {
			for (Iterator i = components.iterator(); i.hasNext();) {
				ComponentInfo ci = (ComponentInfo) i.next();
				if (ci != null && ci.isLegacy() && ci.isCustom()) {
					ret = true;
					break;
				}
			}
		}

		return ret;
	}

	/**
	 * Returns <code>true</code> if this registry contains a non-custom legacy component;
	 * <code>false</code> otherwise.
	 *
	 * @return As indicated.
	 */
	public boolean containsNonCustomLegacyComponents() {
		boolean ret = false;

		if (components != null) {
			for (Iterator i = components.iterator(); i.hasNext();) {
				ComponentInfo ci = (ComponentInfo) i.next();
				// Non-short-circuit &, so isCustom is evaluated even for non-legacy components;
				// the result is the same as with &&.
				if (ci != null && ci.isLegacy() & !ci.isCustom()) {
					ret = true;
					break;
				}
			}
		}

		return ret;
	}

	/**
	 * Sort the given vector using the ObjectComparator
	 *
	 * @param v The vector to sort
	 * @return The sorted vector
	 */
	public static Vector sortVector(Vector v) {
		if (v == null) return null;
		if (v.size() == 0) return v;
		try {
			Collection set = new TreeSet(new ObjectComparator());
            set.addAll(v);
            Vector ret = new Vector(v.size());
            for (Iterator i = set.iterator(); i.hasNext();) {
            	ret.add(i.next());
            }
            return ret;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Return the non-sorted vector
		return v;
	}

	/**
	 * A filter interface used when writing out the component/widget file.
	 */
	public static interface IFilter {
		public boolean isComponentAllowed(ComponentInfo ci);
		public boolean isWidgetAllowed(WidgetInfo wi);
	}

	/**
	 * Instances of this class determine if a component or widget can be used
	 * based on whether or not its class name can be found using the given ClassLoader
	 */
	public static class LoadableClassFilter implements IFilter {
		private ClassLoader classLoader;

		public LoadableClassFilter(ClassLoader classLoader) {
			this.classLoader = classLoader;
		}

		public boolean isComponentAllowed(ComponentInfo ci) {
			// forName with initialize=false: the class is found but its static initializers are
			// not run. Only Exceptions are caught, so a linkage Error propagates.
			return ci != null && loadClass(ci.getClassName()) != null;
		}

		public boolean isWidgetAllowed(WidgetInfo wi) {
			return wi != null && loadClass(wi.getClassName()) != null;
		}

		/**
		 * Try to load the given class name using the ClassLoader
		 *
		 * @param className The class name to use
		 * @return The loaded class, or <code>null</code> if an exception occured while
		 *         trying to load the class
		 */
		private Class loadClass(String className) {
			try {
				Class c = Class.forName(className, false, classLoader);
				return c;
			} catch (Exception ex) {
				return null;
			}
		}
	}

	/**
	 * Instances of this class determine if a component or widget can be used
	 * based on whether or not the component/widget's class name is in the list.
	 */
	public static class ClassNameFilter implements IFilter {
		private Set classNamesSet = new HashSet();

		/**
		 * Create a filter from the given array of class names
		 *
		 * @param classNames The array of class names, allowed to be <code>null</code>
		 */
		public ClassNameFilter(String[] classNames) {
			if (classNames != null) {
				for (int i = 0; i < classNames.length; i+=1) {
					if (classNames[i] != null) classNamesSet.add(classNames[i]);
				}
			}
		}

		public boolean isComponentAllowed(ComponentInfo ci) {
			return isAllowed(ci.getClassName());
		}

		public boolean isWidgetAllowed(WidgetInfo wi) {
			return isAllowed(wi.getClassName());
		}

		/**
		 * Returns <code>true</code> if the given class name is not in the list;
		 * <code>false</code> otherwise.
		 *
		 * @param className The class name to check
		 * @return <code>true</code> if the given class name is not in the list;
		 *         <code>false</code> otherwise.
		 */
		private boolean isAllowed(String className) {
			// A null class name is always rejected; a name in the set is rejected, so the set
			// lists exclusions.
			return className != null && !classNamesSet.contains(className);
		}
	}

	/**
	 * Instances of this object determine if Selector Pen components and widgets should
	 * be allowed for use.
	 */
	public static class SelectorPenComponentWidgetFilter implements IFilter {
		public SelectorPenComponentWidgetFilter() {
		}

		public boolean isComponentAllowed(ComponentInfo ci) {
			return isAllowed(ci.getClassName());
		}

		public boolean isWidgetAllowed(WidgetInfo wi) {
			return isAllowed(wi.getClassName());
		}

		private boolean isAllowed(String className) {
			// Substring match on the full class name, so any package or class containing the text
			// is excluded; a null name throws.
			return className.indexOf("SelectorPen") == -1;
		}
	}

	/**
	 * Instances of this object determine if Enptui and HtmlDDS components and widgets should
	 * be allowed for use.
	 */
	public static class EnptuiComponentWidgetFilter implements IFilter {
		public EnptuiComponentWidgetFilter() {
		}

		public boolean isComponentAllowed(ComponentInfo ci) {
			return isAllowed(ci.getClassName());
		}

		public boolean isWidgetAllowed(WidgetInfo wi) {
			return isAllowed(wi.getClassName());
		}

		private boolean isAllowed(String className) {
			return className.indexOf("Enptui") == -1 && className.indexOf("HtmlDDS") == -1;
		}
	}

	/**
	 * Instances of this object determine if Subfile components and widgets should
	 * be allowed for use.
	 */
	public static class SubfileComponentWidgetFilter implements IFilter {
		public SubfileComponentWidgetFilter() {
		}

		public boolean isComponentAllowed(ComponentInfo ci) {
			return isAllowed(ci.getClassName());
		}

		public boolean isWidgetAllowed(WidgetInfo wi) {
			return isAllowed(wi.getClassName());
		}

		private boolean isAllowed(String className) {
			return className.indexOf("Subfile") == -1;
		}
	}

	/**
	 * Compares objects by their string form using the default Collator.
	 */
	private static class ObjectComparator implements Comparator {
		private Collator collator;

		public ObjectComparator() {
			collator = Collator.getInstance();
		}

		public int compare(Object o1, Object o2) {
			return collator.compare(o1.toString(), o2.toString());
		}

		/**
		 * Always false, so no two ObjectComparator instances count as equal comparators.
		 */
		public boolean equals(Object obj) {
			return false;
		}
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch(ClassNotFoundException ex) {
			// A missing class becomes a NoClassDefFoundError with the original cause, so callers
			// catching Throwable see it.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
