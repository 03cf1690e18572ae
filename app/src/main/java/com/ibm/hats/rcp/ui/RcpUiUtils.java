package com.ibm.hats.rcp.ui;

import com.ibm.hats.rcp.runtime.RcpRuntimePlugin;
import com.ibm.hats.rcp.ui.launchers.ViewLauncher;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.rcp.ui.transformations.RcpTransformation;
import com.ibm.hats.rcp.ui.views.ITransformationView;
import com.ibm.hats.rcp.ui.views.TransformationView;
import com.ibm.hats.runtime.GlobalVariableOverride;
import com.ibm.hats.runtime.ParameterOverride;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.io.File;
import java.lang.reflect.Constructor;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public abstract class RcpUiUtils {

	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	private static RcpUiUtils.KeyboardCommandInfo[] keyboardCommandInfo = null;

	private static Hashtable viewInitInfos = null;

	/**
	 * Get a full listing of all Controls contained in the parent Composite and
	 * any child Composite. The tab order is ignored.
	 * 
	 * @param composite
	 *            The parent Composite.
	 */
	public static List getAllControls(Composite composite) {
		return getAllControls(composite, false);
	}

	/**
	 * Get a full listing of all Controls contained in the parent Composite and
	 * any child Composite.
	 * 
	 * @param composite
	 *            The parent Composite.
	 * @param inTabOrder
	 *            Indicate if the controls should be listed in tab order.
	 */
	public static List getAllControls(Composite composite, boolean inTabOrder) {
		List ret = new ArrayList();
		getAllControls(composite, ret, inTabOrder);
		return ret;
	}

	private static void getAllControls(Composite composite, List ret, boolean inTabOrder) {
		if (composite == null || composite.isDisposed()) {
			return;
		}

		// The tab list may hold fewer controls than getChildren, so tab order can leave controls
		// out.
		Control[] children = inTabOrder ? composite.getTabList() : composite.getChildren();
		for (int i = 0; i < children.length; i++) {

			if (children[i] == null || children[i].isDisposed()) {
				continue;
			}

			ret.add(children[i]);
			// The control of each tab item is added and searched explicitly, after the folder
			// itself. Since a TabFolder's item controls are also its children, this walk covers
			// them through the items rather than through getChildren.
			if (children[i] instanceof TabFolder) {
				TabItem[] tabItems = ((TabFolder) children[i]).getItems();
				if (tabItems != null) {
					for (int j = 0; j < tabItems.length; j++) {
						// Item controls are skipped when null or disposed, just as children are
						// above.
						if (tabItems[j].getControl() == null || tabItems[j].getControl().isDisposed()) {
							continue;
						}
						ret.add(tabItems[j].getControl());
						if (tabItems[j].getControl() instanceof Composite) {
							getAllControls((Composite) tabItems[j].getControl(), ret, inTabOrder);
						}
					}
				}
			} else if (children[i] instanceof Composite) {
				getAllControls((Composite) children[i], ret, inTabOrder);
			}
		}
	}

	/**
	 * Return the nearest parent RcpTransformation for a given Control.
	 * 
	 * @param control
	 *            The Control for which the RcpTransformation parent is sought.
	 */
	public static RcpTransformation getParentTransformation(Control control) {

		if (control == null || control.isDisposed()) {
			return null;
		}
		if (control instanceof RcpTransformation) {
			return (RcpTransformation) control;
		}

		Composite p = control.getParent();
		while (p != null) {
			// The search stops at the first Shell, so a transformation that sits outside the
			// control's own shell is never returned.
			if (p instanceof RcpTransformation || p instanceof Shell) {
				break; // no need to search any further
			}
			p = p.getParent();
		}

		if (p == null || !(p instanceof RcpTransformation)) {
			return null;
		} else {
			return (RcpTransformation) p;
		}
	}

	/**
	 * Get the username of the currently logged in user.
	 */
	public static String getCurrentUserName() {
		return System.getProperty("user.name"); //$NON-NLS-1$
	}

	/**
	 * Returns the control that is currently in focus on this composite.
	 * 
	 * @param parent
	 *            The parent Composite that this method looks for a contained,
	 *            focused Control.
	 */
	public static Control getFocusedControl(Composite parent) {
		if (parent == null || parent.isDisposed()) {
			return null;
		}
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			// Depth first. A disposed child is not returned; if it is a Composite it is still
			// searched.
			if (!children[i].isDisposed() && children[i].isFocusControl()) {
				return children[i];
			} else if (children[i] instanceof Composite) {
				Control c = getFocusedControl((Composite) children[i]);
				if (c != null) {
					return c;
				}
			}
		}
		return null;
	}

	/**
	 * Get the dimensions of the font for the given composite widget. The point
	 * object will contain the width in its x attribute and the height in its y
	 * attribute.
	 * 
	 * @param composite
	 *            The Control for which the font dimensions are sought.
	 */
	public static Point getFontDimensions(Control composite) {
		// Throws on a null control, because getFont is called before the two-argument overload can
		// check for null.
		return getFontDimensions(composite, composite.getFont());
	}

	/**
	 * Get the dimensions of a particular font as applied to the given composite
	 * widget. The point object will contain the width in its x attribute and
	 * the height in its y attribute.
	 * 
	 * @param composite
	 *            The Control on which the font may be used.
	 * @param someFont
	 *            The font for which the dimensions are sought.
	 */
	public static Point getFontDimensions(Control composite, Font someFont) {
		if (composite == null || someFont == null) {
			return null;
		}
		// The GC holds a native resource and is disposed before returning; an exception from the
		// metrics calls between here and the dispose would skip that.
		GC gc = new GC(composite);
		gc.setFont(someFont);
		FontMetrics fm = gc.getFontMetrics();
		Point p = new Point(fm.getAverageCharWidth(), fm.getHeight());
		// The reported width is the extent of "W", a wide glyph, not the average character width,
		// so the width from the font metrics is always replaced; callers get a wide per-character
		// estimate for sizing.
		p.x = gc.stringExtent("W").x; //$NON-NLS-1$
		gc.dispose();
		return p;
	}

	/**
	 * Find the next available instanceId for a given view.
	 * 
	 * @param viewId
	 *            The view ID of the TransformationView instance.
	 * @param window
	 *            The window on which the TransformationView instance will be
	 *            contained.
	 */
	public static int getNextViewInstanceId(String viewId, IWorkbenchWindow window) {

		// Starting at -1 makes the first instance of a view get id 0. Otherwise the result is one
		// above the highest id in use on any page of the window, so gaps left by closed views are
		// never reused.
		int maxId = -1;

		IWorkbenchPage[] pages = window.getPages();
		for (int i = 0; i < pages.length; i++) {
			IViewReference[] references = pages[i].getViewReferences();
			for (int j = 0; j < references.length; j++) {
				if (references[j].getId().equals(viewId)) {
					// getPart(false) does not restore the view, so views that have not been
					// created yet are not counted.
					IWorkbenchPart part = references[j].getPart(false);
					if (part instanceof ITransformationView) {
						maxId = Math.max(maxId, ((ITransformationView) part).getInstanceId());
					}
				}
			}
		}

		return maxId + 1;
	}

	/**
	 * Get the user preference store for a given application. Technically, this
	 * preference store is for a particular user and application combination.
	 * 
	 * @param applicationBundleId
	 *            The bundle ID for the application that the preference store is
	 *            to manage.
	 */
	public static IPreferenceStore getUserPreferenceStore(String applicationBundleId) {

		IPath path = RcpRuntimePlugin.getDefault().getStateLocation();
		path = path.append(applicationBundleId);

		String userName = getCurrentUserName();
		if (userName != null) {
			path = path.append(userName + "." + "prefs"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			path = path.append("generalprefs"); //$NON-NLS-1$
		}

		// The preferences file lives under this plugin's state location, in a folder per
		// application bundle ID, with one file per user name, for example
		// "<state>/<bundleId>/jsmith.prefs". When no user name is known, one shared "generalprefs"
		// file is used.
		File file = path.toFile();
		// The folder and an empty file are created first so that the load below has a file to
		// read. Failures are only printed, and the store is still returned.
		if (!file.exists()) {
			try {
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				file.createNewFile();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// A load failure is printed and the store comes back empty, still bound to the file path,
		// so later saves can still write to it.
		PreferenceStore store = new PreferenceStore(file.getAbsolutePath());
		try {
			store.load();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return store;
	}

	/**
	 * Load the ParameterOverrides from the preference store.
	 * 
	 * @param store
	 *            The preference store.
	 */
	public static ParameterOverride[] loadConnectionParameterOverrides(IPreferenceStore store) {

		List list = new ArrayList();

		if (store != null) {
			// Entries are stored densely from index 0, and the first missing or empty name ends
			// the list, so a gap stops the load; index 0 empty gives an empty array. The store
			// methods below keep this dense layout.
			for (int i = 0; i < Integer.MAX_VALUE; i++) {
				String paramName = MessageFormat.format("overrideConnectionParameter[{0}]_name", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$
				String paramValue = MessageFormat.format("overrideConnectionParameter[{0}]_value", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$
				String paramEnabled = MessageFormat.format("overrideConnectionParameter[{0}]_enabled", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$

				String value = store.getString(paramName);

				// IPreferenceStore returns the default, an empty string, for a missing key, which
				// is why an empty name marks the end.
				if (value == null || value.equals("")) { //$NON-NLS-1$
					break;
				}
				ParameterOverride p = new ParameterOverride(value, store.getString(paramValue), store.getBoolean(paramEnabled));
				list.add(p);
			}

		}

		return (ParameterOverride[]) list.toArray(new ParameterOverride[list.size()]);
	}

	/**
	 * Load the GlobalVariableOverrides from the preference store.
	 * 
	 * @param store
	 *            The preference store.
	 */
	public static GlobalVariableOverride[] loadGlobalVariableOverrides(IPreferenceStore store) {

		List list = new ArrayList();

		if (store != null) {
			// Same dense layout and stop rule as the connection parameter overrides: the first
			// empty name ends the list.
			for (int i = 0; i < Integer.MAX_VALUE; i++) {
				String paramName = MessageFormat.format("overrideVariable[{0}]_name", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$
				String paramValue = MessageFormat.format("overrideVariable[{0}]_value", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$
				String paramShared = MessageFormat.format("overrideVariable[{0}]_shared", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$
				String paramEnabled = MessageFormat.format("overrideVariable[{0}]_enabled", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$

				String value = store.getString(paramName);

				if (value == null || value.equals("")) { //$NON-NLS-1$
					break;
				}
				GlobalVariableOverride o = new GlobalVariableOverride(value, store.getString(paramValue), store.getBoolean(paramShared), store.getBoolean(paramEnabled));
				list.add(o);
			}

		}

		return (GlobalVariableOverride[]) list.toArray(new GlobalVariableOverride[list.size()]);
	}

	/**
	 * Register a control with an InfoPop Help ID.
	 * 
	 * @param control
	 *            The Control for which the specialized help info is needed.
	 * @param id
	 *            The help id.
	 */
	public static void setInfopopHelp(Control control, String id) {
		// Help ids without the doc plugin prefix are qualified with it, so callers may pass either
		// a short or a full id.
		if (id != null && !id.startsWith("com.ibm.hats.rcp.doc")) { //$NON-NLS-1$
			id = "com.ibm.hats.rcp.doc." + id; //$NON-NLS-1$
		}
		RcpUiPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(control, id);
	}

	/**
	 * Convenience method to set the font on a control or, for a composite, on
	 * all of its nested non-composite controls.
	 * 
	 * @param parent
	 *            The parent control to specialize.
	 * @param fontToSet
	 *            The font to use on the control or its nested controls.
	 */
	public static void setNestedControlFonts(Control parent, Font fontToSet) {
		try {
			if (parent == null || fontToSet == null) {
				return;
			}
			// Only leaf controls get the font; composites keep their own. Any exception is
			// swallowed, so a failure partway leaves some controls unchanged.
			if (parent instanceof Composite) {
				Control[] children = ((Composite) parent).getChildren();
				for (int i = 0; i < children.length; i++) {
					setNestedControlFonts(children[i], fontToSet);
				}
			} else {
				parent.setFont(fontToSet);
			}
		} catch (Exception ex) {
			// We don't fail if we can't set the font.
		}
	}

	/**
	 * Save the array of parameter overrides to the preference store.
	 * 
	 * @param store
	 *            The preference store.
	 * @param overrides
	 *            The array of ParameterOverride objects.
	 */
	public static void storeConnectionParameterOverrides(IPreferenceStore store, ParameterOverride[] overrides) {
		if (store != null && overrides != null) {
			// The index is declared outside the loop so that, after writing n overrides, the
			// cleanup loop starts at n.
			int i = 0;
			for (i = 0; i < overrides.length; i++) {
				String paramName = MessageFormat.format("overrideConnectionParameter[{0}]_name", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$
				String paramValue = MessageFormat.format("overrideConnectionParameter[{0}]_value", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$
				String paramEnabled = MessageFormat.format("overrideConnectionParameter[{0}]_enabled", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$

				// putValue writes without firing property change events; the values land in the
				// store in memory and only reach disk when the store is saved.
				store.putValue(paramName, overrides[i].getName());
				store.putValue(paramValue, overrides[i].getValue());
				store.putValue(paramEnabled, overrides[i].isEnabled() + ""); //$NON-NLS-1$
			}

			// Clear any stale entries left over beyond the new overrides.
			while (true) {
				String paramName = MessageFormat.format("overrideConnectionParameter[{0}]_name", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$
				String paramValue = MessageFormat.format("overrideConnectionParameter[{0}]_value", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$
				String paramEnabled = MessageFormat.format("overrideConnectionParameter[{0}]_enabled", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$

				String value = store.getString(paramName);

				if (value == null || value.equals("")) { //$NON-NLS-1$
					break;
				}
				store.setValue(paramName, ""); //$NON-NLS-1$
				store.setValue(paramValue, ""); //$NON-NLS-1$
				store.setValue(paramEnabled, false);

				i++;
			}
		}
	}

	/**
	 * Save the array of GlobalVariableOverrides to the preference store.
	 * 
	 * @param store
	 *            The preference store.
	 * @param overrides
	 *            The array of GlobalVariableOverride objects.
	 */
	public static void storeGlobalVariableOverrideParameters(IPreferenceStore store, GlobalVariableOverride[] overrides) {
		if (store != null && overrides != null) {

			// Declared outside the loop for the same reason: the stale entry cleanup below starts
			// at overrides.length.
			int i = 0;
			for (i = 0; i < overrides.length; i++) {
				String paramName = MessageFormat.format("overrideVariable[{0}]_name", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$
				String paramValue = MessageFormat.format("overrideVariable[{0}]_value", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$
				String paramShared = MessageFormat.format("overrideVariable[{0}]_shared", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$
				String paramEnabled = MessageFormat.format("overrideVariable[{0}]_enabled", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$

				store.putValue(paramName, overrides[i].getName());
				store.putValue(paramValue, overrides[i].getValue());
				store.putValue(paramShared, overrides[i].isShared() + ""); //$NON-NLS-1$
				store.putValue(paramEnabled, overrides[i].isEnabled() + ""); //$NON-NLS-1$
			}

			// Clear any stale entries left over beyond the new overrides.
			while (true) {
				String paramName = MessageFormat.format("overrideVariable[{0}]_name", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$
				String paramValue = MessageFormat.format("overrideVariable[{0}]_value", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$
				String paramShared = MessageFormat.format("overrideVariable[{0}]_shared", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$
				String paramEnabled = MessageFormat.format("overrideVariable[{0}]_enabled", //$NON-NLS-1$
						new Object[] { i + "" }); //$NON-NLS-1$

				String value = store.getString(paramName);

				if (value == null || value.equals("")) { //$NON-NLS-1$
					break;
				}
				store.setValue(paramName, ""); //$NON-NLS-1$
				store.setValue(paramValue, ""); //$NON-NLS-1$
				store.setValue(paramShared, false);
				store.setValue(paramEnabled, false);

				i++;
			}
		}
	}

	/**
	 * Pairs a host key command with its default key binding. The command id is derived from the
	 * command, for example "[pf1]" gives "com.ibm.hats.rcp.send_[pf1]".
	 */
	public static class KeyboardCommandInfo {

		private String command;
		private String commandId;
		private String keySequence;

		public KeyboardCommandInfo(String command, String keySequence) {
			this.command = command;
			this.commandId = "com.ibm.hats.rcp.send_" + command; //$NON-NLS-1$
			this.keySequence = keySequence;
		}

		public String getCommand() {
			return command;
		}

		public String getCommandId() {
			return commandId;
		}

		public String getKeySequence() {
			return keySequence;
		}

	}

	/**
	 * Built once and cached in a static field. The same array is returned on every call, so a
	 * caller that changes it changes it for all callers. There is no synchronization around the
	 * lazy initialization.
	 */
	public static KeyboardCommandInfo[] getDefaultKeyboardCommandInfo() {
		if (keyboardCommandInfo == null) {
			List ret = new ArrayList();
			for (int i = 1; i <= 12; i++) {
				ret.add(new RcpUiUtils.KeyboardCommandInfo("[pf" + i + "]", "F" + i)); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// Example: PF13 to PF24 map to Shift+F1 to Shift+F12.
			for (int i = 13; i <= 24; i++) {
				ret.add(new RcpUiUtils.KeyboardCommandInfo("[pf" + i + "]", "Shift+F" + (i - 12))); //$NON-NLS-1$ //$NON-NLS-2$
			}
			ret.add(new RcpUiUtils.KeyboardCommandInfo("[attn]", "PAUSE")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("[clear]", "ESC")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("[enter]", "CR")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("[pa1]", "Alt+DEL")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("[pa2]", "Alt+END")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("[pa3]", "Alt+PAGE_DOWN")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("[pageup]", "PAGE_UP")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("[pagedn]", "PAGE_DOWN")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("[printhost]", "Ctrl+Shift+P")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("[sysreq]", "Shift+ESC")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("[help]", "Ctrl+H")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("[reset]", "Ctrl+R")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("[fldext]", "Numpad_Enter")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("[field+]", "Numpad_Add")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("[field-]", "Numpad_Subtract")); //$NON-NLS-1$ //$NON-NLS-2$

			ret.add(new RcpUiUtils.KeyboardCommandInfo("default", "Alt+INSERT")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("refresh", "Alt+PAGE_UP")); //$NON-NLS-1$ //$NON-NLS-2$
			ret.add(new RcpUiUtils.KeyboardCommandInfo("disconnect", "Ctrl+D")); //$NON-NLS-1$ //$NON-NLS-2$

			keyboardCommandInfo = (RcpUiUtils.KeyboardCommandInfo[]) ret.toArray(new RcpUiUtils.KeyboardCommandInfo[ret.size()]);
		}
		return keyboardCommandInfo;
	}

	/**
	 * Given a RcpTemplate class name and a ClassLoader capable of loading that
	 * class, create an instance of that RcpTemplate.
	 * 
	 * @param templateClassName
	 * @param classLoader
	 */
	public static RcpTemplate loadTemplate(String templateClassName, ClassLoader classLoader) {
		RcpTemplate ret = null;
		try {
			// The template is created on a hidden Shell of its own, which is disposed together
			// with the template through the listener below. If construction fails, the exception
			// is printed, null is returned and the new shell is left undisposed.
			final Shell shell = new Shell();
			Class c = classLoader.loadClass(templateClassName);
			// The constructor looked up takes (Composite, int), and it is called with style 0. The
			// Composite class is resolved once and cached in compositeClass.
			Constructor constructor = c.getConstructor(new Class[] { (compositeClass == null ? (compositeClass = classForName("org.eclipse.swt.widgets.Composite")) : compositeClass), //$NON-NLS-1$
					Integer.TYPE });

			ret = (RcpTemplate) constructor.newInstance(new Object[] { shell, new Integer(0) });
			ret.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent event) {
					if (shell != null && !shell.isDisposed()) {
						shell.dispose();
					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	public static IViewInitInfo getViewInitInfo(String primaryViewId, String secondaryViewId) {
		if (viewInitInfos == null) {
			return null;
		}
		// Keys are the primary id alone, or "primary_secondary" when a secondary id is given, for
		// example "view" or "view_2". Returns null before anything has been stored.
		return (IViewInitInfo) viewInitInfos.get(primaryViewId + (secondaryViewId != null ? "_" + secondaryViewId : "")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static void setViewInitInfo(String primaryViewId, String secondaryViewId, IViewInitInfo viewInitInfo) {
		if (viewInitInfos == null) {
			viewInitInfos = new Hashtable();
		}
		String key = primaryViewId + (secondaryViewId != null ? "_" + secondaryViewId : ""); //$NON-NLS-1$ //$NON-NLS-2$
		// Passing null removes the entry for that view.
		if (viewInitInfo != null) {
			viewInitInfos.put(key, viewInitInfo);
		} else {
			viewInitInfos.remove(key);
		}
	}

	public static void setViewInitInfo(IViewPart viewPart, IViewInitInfo viewInitInfo) {
		setViewInitInfo(viewPart.getViewSite().getId(), viewPart.getViewSite().getSecondaryId(), viewInitInfo);
	}

	public static String getInternationalizedString(String str, ResourceBundle resourceBundle) {
		// Only a leading "%" marks a key, which is looked up without the "%". A missing key makes
		// ResourceBundle throw MissingResourceException.
		if (str != null && str.startsWith("%") && resourceBundle != null) { //$NON-NLS-1$
			return resourceBundle.getString(str.substring(1));
		}
		return str;
	}

	public static List getAllDescendentsByType(Composite composite, Class type) {
		List results = new ArrayList();
		getAllDescendentsByType(composite, type, results);
		return results;
	}

	private static void getAllDescendentsByType(Composite composite, Class type, List results) {
		if (composite == null || composite.isDisposed()) {
			// A null or disposed composite gives an empty list.
			return;
		}
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] == null || children[i].isDisposed()) {
				continue;
			}
			// A null type matches every control, so the result is the whole subtree.
			if (type == null || type.isAssignableFrom(children[i].getClass())) {
				results.add(children[i]);
			}
			if (children[i] instanceof TabFolder) {
				TabItem[] tabs = ((TabFolder) children[i]).getItems();
				if (tabs != null) {
					for (int j = 0; j < tabs.length; j++) {
						// Unlike getAllControls, disposed tab item controls are not skipped here,
						// only null ones.
						if (tabs[j].getControl() == null) {
							continue;
						}
						if (type == null || type.isAssignableFrom(tabs[j].getControl().getClass())) {
							results.add(tabs[j].getControl());
						}
						if (tabs[j].getControl() instanceof Composite) {
							getAllDescendentsByType((Composite) tabs[j].getControl(), type, results);
						}
					}
				}
			} else if (children[i] instanceof Composite) {
				getAllDescendentsByType((Composite) children[i], type, results);
			}
		}
	}

	/**
	 * Check to see whether the control is contained in a table.
	 * 
	 * @param control
	 *            The Control to check
	 * @return true if the control is displayed in a table cell.
	 */
	public static boolean isOnTable(Control control) {
		if (control == null || control.isDisposed()) {
			return false;
		}
		if (control instanceof Table) {
			return true;
		}

		// Only the direct parent of the control is examined.
		Composite parent = null;
		// getParent returns the same value on every pass, so the loop always ends after one pass
		// and only the direct parent is checked.
		do {
			parent = control.getParent();
		} while (parent != null && !(parent instanceof Table) && parent != control.getParent());

		return parent != null && parent instanceof Table;
	}

	/**
	 * Returns the TransformationView associated with the given SessionService.
	 * 
	 * @param sessionService
	 *            The SessionService that is held from the presentation.
	 * @return The TransformationView that belongs to the given SessionService
	 */
	public static ITransformationView findAssociatedTransformationView(ISessionService sessionService) {

		ITransformationView ret = null;
		if (sessionService != null) {

			String internalViewId = sessionService.getViewId();
			if (internalViewId != null) {

				IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
				if (windows != null) {
					// Only the active page of each window is searched, and the search stops at the
					// first match.
					for (int i = 0; i < windows.length && ret == null; i++) {

						// getActivePage can return null for a window with no page open, which
						// would throw here.
						IViewReference[] viewReferences = windows[i].getActivePage().getViewReferences();

						if (viewReferences != null) {
							for (int j = 0; j < viewReferences.length && ret == null; j++) {
								IWorkbenchPart part = viewReferences[j].getPart(false);
								if (part == null) {
									continue;
								}
								if (!(part instanceof ITransformationView)) {
									continue;
								}

								if (internalViewId.equals(((ITransformationView) part).getInternalViewId())) {
									// The cast is to the concrete TransformationView, so a match
									// that only implements ITransformationView would throw
									// ClassCastException.
									ret = (TransformationView) part;
									break;
								}
							}
						}
					}
				}
			}
		}

		return ret;
	}

	/**
	 * Launch a view for the given application using a ViewLauncher.
	 * 
	 * @param workbenchPage
	 *            The workbench page on which the view is launched.
	 * @param applicationId
	 *            The application id.
	 * @param viewInitInfo
	 *            The initialization info for the view.
	 * @return The launched view, or null if none was returned.
	 */
	public static IViewPart launchView(IWorkbenchPage workbenchPage, String applicationId, IViewInitInfo viewInitInfo) {
		ViewLauncher launcher = new ViewLauncher(workbenchPage, viewInitInfo);
		Object obj = launcher.launch(applicationId);
		if (obj != null && obj instanceof IViewPart) {
			return (IViewPart) obj;
		}
		return null;
	}

	/**
	 * Returns all controls in a given Composite that are associated with a row
	 * and col combination.
	 * 
	 * @param composite
	 *            The parent Composite to search.
	 * @param row
	 *            The row to get the controls from.
	 * @param column
	 *            The column to get the controls from.
	 * @return An array of controls that are within the given row and col.
	 */
	public static Control[] getControlsAssociatedWithScreenPosition(Composite composite, int row, int column) {
		List controls = getAllControls(composite);
		return getControlsAssociatedWithScreenPosition(controls, row, column);
	}

	/**
	 * Returns all controls in a given Composite that are associated with a row
	 * and col combination.
	 * 
	 * @param controls
	 *            The list of controls to search thru.
	 * @param row
	 *            The row to get the controls from.
	 * @param column
	 *            The column to get the controls from.
	 * @return An array of controls that are within the given row and col.
	 */
	public static Control[] getControlsAssociatedWithScreenPosition(List controls, int row, int column) {

		List ret = null;
		if (controls != null && controls.size() > 0) {
			Iterator it = controls.iterator();
			while (it.hasNext()) {
				Control c = (Control) it.next();
				// Only controls tagged with a ScreenRegion under "screenRegion" are considered,
				// and they match on the region's start row and column only. An empty array is
				// returned, never null.
				if (c != null && !c.isDisposed() && c.getData("screenRegion") != null) //$NON-NLS-1$
				{
					ScreenRegion sr = (ScreenRegion) c.getData("screenRegion"); //$NON-NLS-1$
					if (sr != null && sr.startRow == row && sr.startCol == column) {
						if (ret == null) {
							ret = new ArrayList();
						}
						ret.add(c);
					}
				}
			}
		}
		if (ret == null || ret.size() == 0) {
			return new Control[0];
		}
		return (Control[]) ret.toArray(new Control[ret.size()]);

	}

	/**
	 * If nested inside a TabFolder, get the containing TabItem having a
	 * reference to the given Control.
	 * 
	 * @param control
	 *            The Control of the which to find the TabItem.
	 * @return The TabItem associated with the given Control.
	 */
	public static TabItem getContainingTabItem(Control control) {
		if (control == null || control.isDisposed()) {
			return null;
		}

		// Loop thru the parents until we get to the TabFolder, stopping
		// early at a Shell.

		Composite p = control.getParent();
		while (p != null) {
			if (p instanceof TabFolder || p instanceof Shell) {
				break; // no need to search any further
			}
			p = p.getParent();
		}

		if (p != null && p instanceof TabFolder) {

			TabFolder tabFolder = (TabFolder) p;
			// When the control is not directly in the folder, the walk climbs to the ancestor
			// whose parent is the folder, because that ancestor is the control set on the TabItem.
			p = control.getParent();
			if (!(p instanceof TabFolder)) {
				while (p != null) {
					if (p.getParent() == tabFolder) {
						break;
					}
					p = p.getParent();
				}
			}
			if (p != null) {
				TabItem[] items = tabFolder.getItems();
				for (int i = 0; i < items.length; i++) {
					if (items[i].getControl() == p) {
						return items[i];
					}
				}
			}
		}

		return null;
	}

	/**
	 * Ensure that we set the focus on the appropriate control.
	 * 
	 * @param control
	 *            The Control to focus on.
	 */
	public static void setFocus(Control control) {
		if (control == null || control.isDisposed()) {
			return;
		}

		// The containing tab is selected first, because a control on a hidden tab page cannot take
		// focus.
		TabItem tabItem = getContainingTabItem(control);

		if (tabItem != null && tabItem.getParent() != null) {
			tabItem.getParent().setSelection(tabItem);
		}
		control.setFocus();
	}

	/**
	 * Convenience method for Class.forName.
	 * 
	 * @param className
	 *            The class name for which the class object is sought.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class is turned into an error rather than a checked exception, keeping the
			// original exception as its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	static Class compositeClass;

}
