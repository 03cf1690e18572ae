/*
 * Shows a two-column settings page: a tree of application setting categories on the left and, on
 * the right, a scrolled area whose stacked page is the editor for the selected category. Each tree
 * item carries a class name; on first selection updateSelection builds the matching editor (a
 * built-in composite or one created by reflection), fills it from the class-name-to-Properties
 * table, and caches it in compositeMap by class name. getClassSettings and setClassSettings move
 * Properties between that table and the cached editors. Property changes from every editor are
 * re-fired to this composite's own listeners. The project flags set by setProject decide which
 * tree items exist, so setProject must run before the tree is built.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.common.ICustomPropertySupplier2;
import com.ibm.hats.common.IPropertyValueSupplier;
import com.ibm.hats.common.RuntimeSettings;
import com.ibm.hats.portlet.pb.ReceivePropertySet;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.PortletEventController;

import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class OtherApplicationSettingsComposite extends Composite implements SelectionListener,
		IPropertyChangeListener {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.OtherApplicationSettingsComposite"; //$NON-NLS-1$

	private Tree tree;

	private TreeItem keyboardSupportItem;

	private TreeItem clientLocaleItem;

	private TreeItem urlOverrideItem;

	private TreeItem asyncUpdateItem;

	private TreeItem gvOverrideItem;

	private TreeItem runtimeSettingsItem;

	private TreeItem portletSettingsItem;

	private TreeItem macroAssistanceSettingsItem;

	private HScrolledComposite propertyComposite;

	/**
	 * Cache of editor composites keyed by the class name stored in each tree item; filled lazily
	 * by updateSelection and never emptied here.
	 */
	private Hashtable compositeMap;

	/**
	 * Class name of the editor now shown, used to skip rebuilding when the same item is selected
	 * again.
	 */
	private String currentClass;

	private StackLayout stackLayout;

	/**
	 * Class name to Properties table given by setClassSettings; may stay null until
	 * getClassSettings creates it.
	 */
	private Hashtable classSettings;

	/**
	 * Held so it can be handed to the portlet settings editor whenever that editor is created
	 * later.
	 */
	private ReceivePropertySet receivePropertySet;

	private ListenerList propChangeListeners = new ListenerList();

	public static final String PROP_APP_SETTING = "appSetting"; //$NON-NLS-1$

	private IProject project;

	private boolean isRcpProject;

	private boolean isPortletProject;

	private boolean isJsrPortletProject;

	protected boolean isJsr286PortletProject;

	private PortletEventController eventController;

	private boolean isBiDi = false;

	/**
	 * Constructor.
	 * 
	 * @param parent -
	 *            the parent Composite.
	 * @param proj -
	 *            the project whose settings are shown.
	 * @param isBiDi -
	 *            whether custom composites are created right-to-left.
	 */
	public OtherApplicationSettingsComposite(Composite parent, IProject proj, boolean isBiDi) {
		super(parent, SWT.NONE);
		// Runs before the tree and compositeMap exist, so its loop over cached editors is skipped;
		// it must come first because the flags it sets decide below which tree items are created.
		setProject(proj);
		this.isBiDi = isBiDi;

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		setLayoutData(data);

		tree = new Tree(this, SWT.SINGLE | SWT.BORDER);
		GridData treeData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL);
		treeData.widthHint = 200;
		tree.setLayoutData(treeData);
		tree.addSelectionListener(this);

		keyboardSupportItem = new TreeItem(tree, SWT.NONE);
		keyboardSupportItem.setText(HatsPlugin.getString("WIDGET_PROPERTIES_KEYBOARD_SUPPORT")); //$NON-NLS-1$
		keyboardSupportItem.setData("com.ibm.hats.common.KeyboardSupport"); //$NON-NLS-1$
		clientLocaleItem = new TreeItem(tree, SWT.NONE);
		clientLocaleItem.setText(HatsPlugin.getString("WIDGET_PROPERTIES_CLIENT_LOCALE")); //$NON-NLS-1$
		clientLocaleItem.setData("com.ibm.hats.common.ClientLocale"); //$NON-NLS-1$
		urlOverrideItem = new TreeItem(tree, SWT.NONE);
		urlOverrideItem.setText(HatsPlugin.getString("WIDGET_PROPERTIES_URL_OVERRIDE")); //$NON-NLS-1$
		urlOverrideItem.setData("com.ibm.hats.common.DefaultConnectionOverrides");
		// The auto-refresh / async item is added for any non-portlet project and for JSR 286
		// portlets; its label depends on whether the project is RCP, but both use the same class
		// name.
		if (!isPortletProject || isJsr286PortletProject) {
			asyncUpdateItem = new TreeItem(tree, SWT.NONE);
			if (isRcpProject) {
				asyncUpdateItem.setText(HatsPlugin.getString("WIDGET_PROPERTIES_ASYNC_UPDATE")); //$NON-NLS-1$
			} else {
				asyncUpdateItem
						.setText(HatsPlugin
								.getString("WIDGET_PROPERTIES_AUTOMATIC_REFRESH_DISCONNECT"));
			}
			asyncUpdateItem.setData("com.ibm.hats.common.AppletSettings");
		}
		gvOverrideItem = new TreeItem(tree, SWT.NONE);
		gvOverrideItem.setText(HatsPlugin.getString("WIDGET_PROPERTIES_GV_OVERRIDE")); //$NON-NLS-1$
		gvOverrideItem.setData("com.ibm.hats.common.DefaultGVOverrides");
		runtimeSettingsItem = new TreeItem(tree, SWT.NONE);
		runtimeSettingsItem.setText(HatsPlugin.getString("WIDGET_PROPERTIES_RUNTIME")); //$NON-NLS-1$
		runtimeSettingsItem.setData(RuntimeSettings.CLASS_NAME);
		macroAssistanceSettingsItem = new TreeItem(tree, SWT.NONE);
		macroAssistanceSettingsItem.setText(HatsPlugin
				.getString("WIDGET_PROPERTIES_MACRO_CONTENT_ASSISTANCE"));
		macroAssistanceSettingsItem.setData("com.ibm.hats.common.MacroContentAssistance");
		// The portlet settings item is added only for JSR portlet projects.
		if (isJsrPortletProject) {
			portletSettingsItem = new TreeItem(tree, SWT.NONE);
			portletSettingsItem.setText(HatsPlugin.getString("PORTLET_SETTINGS"));
			portletSettingsItem.setData("com.ibm.hats.portlet.PortletSettings");
		}

		compositeMap = new Hashtable();
		stackLayout = new StackLayout();
		currentClass = null;

		propertyComposite = new HScrolledComposite(this, SWT.H_SCROLL | SWT.V_SCROLL);

		propertyComposite.setLayout(stackLayout);
		propertyComposite.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING));
		// An empty placeholder becomes the initial content, so getContent and getCurrentComposite
		// return it rather than null before anything is selected.
		propertyComposite.setContent(new Composite(propertyComposite, SWT.NONE));
		propertyComposite.setShowFocusedControl(true);
		setBackground(parent.getBackground());
	}

	/**
	 * Set the composite's background.
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		Control[] controls = getChildren();
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] instanceof Composite)
				controls[i].setBackground(c);
		}
	}

	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == tree) {
			updateSelection();
		}
	}

	/**
	 * Method isTreeItemSelected.
	 * 
	 * @return Returns true if anything is selected in the tree.
	 */
	public boolean isTreeItemSelected() {
		return tree.getSelectionCount() != 0;
	}

	/**
	 * update selection and switch to current composite.
	 */
	private void updateSelection() {
		stackLayout.topControl = null;
		Composite composite;
		if (tree.getSelectionCount() == 0) {
			return;
		}
		TreeItem[] items = tree.getSelection();

		if (items[0].getData() instanceof String) {
			String className = (String) items[0].getData();
			// Selecting the item whose editor is already shown returns here without rebuilding or
			// re-laying out.
			if ((currentClass != null) && className != null && currentClass.equals(className)) {
				return;
			}
			composite = (Composite) compositeMap.get(className);
			if (composite == null) {
				if (className.equals("com.ibm.hats.common.KeyboardSupport")) //$NON-NLS-1$
					composite = new KeyboardSupportComposite(propertyComposite, SWT.NONE,
							!isRcpProject);
				else if (className.equals("com.ibm.hats.common.ClientLocale")) //$NON-NLS-1$
					composite = new ClientLocaleComposite(propertyComposite, SWT.NONE,
							!isRcpProject);
				else if (className.equals("com.ibm.hats.common.AppletSettings")
						&& isRcpProject) //$NON-NLS-1$
					// for RCP only
					composite = new AsyncUpdatesComposite(propertyComposite, SWT.NONE);
				else if (className.equals(RuntimeSettings.CLASS_NAME))
					composite = new ClientSettingsComposite(this, propertyComposite, SWT.NONE,
							(!isRcpProject && !isPortletProject), isRcpProject, isBiDi);
				else if (className.equals("com.ibm.hats.portlet.PortletSettings")) {
					// for portlets only
					composite = new PortletSettingsComposite(propertyComposite, project);
					((PortletSettingsComposite) composite).setReceivePropertySet(receivePropertySet);
					((PortletSettingsComposite) composite).setPortletEventController(eventController);
				} else {
					// Reflective path: loads the class named by the item, calls its first declared
					// constructor with one null per parameter, and treats the result as an
					// ICustomPropertySupplier.
					try {
						Class clazz = Class.forName(className);
						Constructor[] constructors = clazz.getDeclaredConstructors();
						int numArgs = constructors[0].getParameterTypes().length;
						Object[] args = new Object[numArgs];
						for (int i = 0; i < numArgs; i++) {
							args[i] = null;
						}
						ICustomPropertySupplier propertySupplier = (ICustomPropertySupplier) constructors[0]
								.newInstance(args);

						Class valueSupplierClass = null;
						// The supplier names its own editor class, by name for
						// ICustomPropertySupplier2 or as a Class otherwise; any failure here
						// leaves valueSupplierClass null, which selects the generic
						// DynamicPropertiesComposite below.
						try {
							if (propertySupplier instanceof ICustomPropertySupplier2) {
								valueSupplierClass = Class
										.forName(((ICustomPropertySupplier2) propertySupplier)
												.getCustomCompositeName());
							} else {
								valueSupplierClass = propertySupplier.getCustomComposite();
							}
						} catch (Exception e) // catch class not found for custom composite
						{
							valueSupplierClass = null;
						}
						if (valueSupplierClass == null) {
							composite = new DynamicPropertiesComposite(propertyComposite,
									propertySupplier, null, 1);
						} else {
							try {
								// A custom editor must offer a public (Composite, int)
								// constructor; if it does not, or construction fails, the generic
								// DynamicPropertiesComposite is used instead.
								Class[] paramTypes = {Class.forName("org.eclipse.swt.widgets.Composite"), int.class}; //$NON-NLS-1$
								Constructor constructor = valueSupplierClass
										.getConstructor(paramTypes);
								// With isBiDi the style passed is the literal 8, otherwise
								// SWT.NONE.
								Integer style = ((isBiDi) ? new Integer(8)
										: new Integer(SWT.NONE));
								Object[] params = {propertyComposite, style};
								composite = (BasePropertiesComposite) constructor.newInstance(params);
							} catch (Exception ex) {
								composite = new DynamicPropertiesComposite(propertyComposite,
										propertySupplier, null, 1);
							}
						}

					} catch (Exception e) // catch class not found for value supplier
					{
						System.out.println("Exception in widget select: " + e); //$NON-NLS-1$
						e.printStackTrace();
					}
				}
				// Every editor built above is expected to be both an IPropertyValueSupplier and a
				// BasePropertiesComposite; properties may be null when classSettings is null or
				// lacks this class.
				IPropertyValueSupplier valueSupplier = (IPropertyValueSupplier) composite;
				Properties p = null;
				if (classSettings != null) {
					p = (Properties) classSettings.get(className);
				}
				((BasePropertiesComposite) composite).setProject(project);
				valueSupplier.setProperties(p);
				((BasePropertiesComposite) composite).addPropertyChangeListener(this);
				composite.setLayoutData(new GridData(GridData.FILL_BOTH));
				stackLayout.topControl = composite;
				propertyComposite.layout();
				// Cached so later selections reuse this editor and keep any values the user has
				// entered.
				compositeMap.put(className, composite);
				// The editor is sized to its preferred size so the scrolled area can scroll across
				// all of it.
				Point pt = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				composite.setSize(pt);

				Control old = propertyComposite.getContent();
				// The previously shown page is disabled; it is enabled again only when its item is
				// selected once more.
				if (old != null)
					old.setEnabled(false);
				propertyComposite.setContent(composite);
				currentClass = className;
			} else {
				composite = (Composite) compositeMap.get(className);
				// A cached editor may have been disabled when another page replaced it, so it is
				// enabled before being shown.
				composite.setEnabled(true);
				stackLayout.topControl = composite;
				propertyComposite.layout();
				Point pt = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				composite.setSize(pt);

				Control old = propertyComposite.getContent();
				propertyComposite.setContent(composite);
				currentClass = className;
				if (old != null)
					old.setEnabled(false);
			}

		}

	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	public void addPropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.add(l);
	}

	public void removePropertyChangeListener(IPropertyChangeListener l) {
		propChangeListeners.remove(l);
	}

	private void firePropertyChangeEvent(PropertyChangeEvent e) {
		// Iterates over the snapshot array from the ListenerList, so a listener added or removed
		// during dispatch does not alter this loop.
		Object[] array = propChangeListeners.getListeners();
		for (int i = 0; i < array.length; i++)
			((IPropertyChangeListener) array[i]).propertyChange(e);

	}

	public Hashtable getClassSettings() {
		if (classSettings == null)
			classSettings = new Hashtable();
		if (compositeMap != null) {
			Enumeration e = compositeMap.keys();
			while (e.hasMoreElements()) {
				String className = (String) e.nextElement();
				Composite composite = (Composite) compositeMap.get(className);
				if (composite instanceof IPropertyValueSupplier) {
					IPropertyValueSupplier supplier = (IPropertyValueSupplier) composite;
					Properties p = supplier.getProperties();
					classSettings.put(className, p);
				}
			}
		}
		return classSettings;
	}

	public void setClassSettings(Hashtable newSettings) {
		classSettings = newSettings;
		if (compositeMap != null) {
			Enumeration e = compositeMap.keys();
			while (e.hasMoreElements()) {
				String className = (String) e.nextElement();
				if (classSettings.containsKey(className)) {
					IPropertyValueSupplier supplier = (IPropertyValueSupplier) compositeMap
							.get(className);
					supplier.setProperties((Properties) classSettings.get(className));
				}
			}
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
		firePropertyChangeEvent(event);
	}

	/**
	 * Method selectKeyboardSupport.
	 */
	public void selectKeyboardSupport() {
		tree.setSelection(new TreeItem[] { keyboardSupportItem });
		updateSelection();
	}

	/**
	 * Method selectURLOverride.
	 */
	public void selectURLOverride() {
		tree.setSelection(new TreeItem[] { urlOverrideItem });
		updateSelection();
	}

	/**
	 * Method selectClientLocale.
	 */
	public void selectClientLocale() {
		tree.setSelection(new TreeItem[] { clientLocaleItem });
		updateSelection();
	}

	/**
	 * Method selectApplet.
	 */
	public void selectApplet() {
		tree.setSelection(new TreeItem[] { asyncUpdateItem });
		updateSelection();
	}

	/**
	 * Method selectGVOverride.
	 */
	public void selectGVOverride() {
		tree.setSelection(new TreeItem[] { gvOverrideItem });
		updateSelection();
	}

	public void setProject(IProject project) {
		this.project = project;
		isRcpProject = StudioFunctions.isHatsPluginProject(project);
		isPortletProject = StudioFunctions.isPortletProject(project);
		// The JSR flags are looked up only for portlet projects; for other projects
		// isJsrPortletProject is set to false and isJsr286PortletProject is not changed.
		if (isPortletProject) {
			isJsrPortletProject = J2eeUtils.isJsrPortletProject(project);
			isJsr286PortletProject = J2eeUtils.isJsr286PortletProject(project);
		} else {
			isJsrPortletProject = false;
		}
		if (compositeMap != null) {
			Enumeration e = compositeMap.elements();
			while (e.hasMoreElements()) {
				Object o = e.nextElement();
				if (o instanceof BasePropertiesComposite)
					((BasePropertiesComposite) o).setProject(project);
			}
		}
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * Stored for future portlet settings editors and also pushed into the one already built, if
	 * any.
	 */
	public void setReceivePropertySet(ReceivePropertySet set) {
		receivePropertySet = set;
		PortletSettingsComposite composite = (PortletSettingsComposite) compositeMap
				.get("com.ibm.hats.portlet.PortletSettings");
		if (composite != null) {
			composite.setReceivePropertySet(receivePropertySet);
		}
	}

	/**
	 * When the portlet settings editor exists, its current set replaces the stored one before it
	 * is returned.
	 */
	public ReceivePropertySet getReceivePropertySet() {
		PortletSettingsComposite composite = (PortletSettingsComposite) compositeMap
				.get("com.ibm.hats.portlet.PortletSettings");
		if (composite != null) {
			receivePropertySet = composite.getReceivePropertySet();
		}
		return receivePropertySet;
	}

	public String getCurrentClass() {
		return currentClass;
	}

	/**
	 * Returns the scrolled area's content: the empty placeholder before the first selection,
	 * otherwise the page last shown.
	 */
	public Composite getCurrentComposite() {
		return (Composite) propertyComposite.getContent();
	}

	public void setPortletEventController(PortletEventController controller) {
		eventController = controller;
	}

	/**
	 * Checks if current properties composite is client settings composite. If so, has it check
	 * its layout.
	 */
	public void checkClientSettingsLayout() {
		Composite currentComposite = getCurrentComposite();
		if (currentComposite instanceof ClientSettingsComposite) {
			((ClientSettingsComposite) currentComposite).checkLayout();
		}
	}
}
