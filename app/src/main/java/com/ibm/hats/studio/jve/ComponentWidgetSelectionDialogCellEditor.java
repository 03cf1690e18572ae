/*
 * Cell editor that opens the selection dialog for a rendering bean property. The property sheet
 * supplies the edit domain through setData and the edited instance through setSources. setSources
 * reads the bean's current values through its live proxy into a RenderingItem; when component or
 * widget comes back empty, it reads them from the bean's control instead, on the display thread.
 * openDialogBox edits a clone of that item and, on OK, returns a reduced copy from
 * fixRenderingItem whose null fields the property descriptor treats as unchanged. Failed proxy
 * reads are swallowed and replaced by defaults: empty strings, empty properties, or -1
 * coordinates.
 */
package com.ibm.hats.studio.jve;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.StringableProperties;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import org.eclipse.core.resources.IFile;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.internal.proxy.core.IBeanProxy;
import org.eclipse.jem.internal.proxy.core.IFieldProxy;
import org.eclipse.jem.internal.proxy.core.IMethodProxy;
import org.eclipse.jem.internal.proxy.core.INumberBeanProxy;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.jem.internal.proxy.core.ThrowableProxy;
import org.eclipse.jem.internal.proxy.swt.DisplayManager;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.propertysheet.INeedData;
import org.eclipse.ve.internal.propertysheet.ISourced;

/**
 *  An override for {@link DialogCellEditor} that pops up a {@link ComponentWidgetSelectionDialog}
 *  for the Rendering item editing.
 */
public class ComponentWidgetSelectionDialogCellEditor extends DialogCellEditor
		implements INeedData, ISourced {
	
	public static final String Copyright = 
		 "\u00a9 Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$

	/**
	 * Set by setData and read by openDialogBox to find the file being edited.
	 */
	protected EditDomain editDomain;
	/**
	 * Built by setSources from the bean proxy and used by openDialogBox both as the source of the
	 * clone and as the baseline for fixRenderingItem.
	 */
	protected RenderingItem renderingItem;
	
	public ComponentWidgetSelectionDialogCellEditor(Composite parent) {
		super(parent);
	}
	
	protected Object openDialogBox(Control cellEditorWindow) {

		// The file being edited supplies both the project for the dialog and the host screen it
		// previews against.
		IFile transformationFile = JveUtils.getEditingFile(editDomain);
		HostScreen hostScreen = PDExtUtil.getCurrentHostScreen(transformationFile);
		// The dialog works on a clone, so cancelling leaves renderingItem untouched and
		// fixRenderingItem can compare the old values with the new ones.
		RenderingItem clonedRenderingItem = (RenderingItem) renderingItem.clone();
	
		ComponentWidgetSelectionDialog dialog = new ComponentWidgetSelectionDialog(cellEditorWindow.getShell(), transformationFile.getProject(), clonedRenderingItem, hostScreen);
		if (dialog.open() == Window.OK) {
			return fixRenderingItem(dialog.getRenderingItem());
		}
		// Cancel or close returns null.
		return null;
	}
   
	/**
	 * @see INeedData#setData(java.lang.Object)
	 */
	public void setData(Object data) {
		// The data passed in must be the EditDomain; any other type throws ClassCastException.
		editDomain = (EditDomain) data;
	}	
	
	/* (non-Javadoc)
	 * @see org.eclipse.ve.internal.propertysheet.ISourced#setSources(java.lang.Object[], org.eclipse.ui.views.properties.IPropertySource[], org.eclipse.ui.views.properties.IPropertyDescriptor[])
	 */
	public void setSources(Object[] sources, IPropertySource[] propertySources,
			IPropertyDescriptor[] descriptors) {
		// Get the Rendering item from the sources
		renderingItem = null;
		
		// renderingItem is cleared first, so with no sources it stays null.
		if (sources == null || sources.length == 0) {
			return;
		}
		
		// Get the instance
		IJavaObjectInstance componentRenderingInstance = (IJavaObjectInstance) sources[0];
		// Get the bean proxy of the component rendering instance
		IBeanProxy componentRenderingProxy = BeanProxyUtilities.getBeanProxy(componentRenderingInstance);

		// When the bean itself lacks a component or widget, the values are read again from its
		// control. getControl is called inside DisplayManager.syncExec on the display returned by
		// the bean's getDisplay.
		if (!createRenderingItem(componentRenderingProxy)) {
			try {
				// The Rendering item does not have a Component or Widget set
				// Try to build it from the Control instead, on the display thread
				IMethodProxy getDisplayProxy =
                    componentRenderingProxy.getTypeProxy().getMethodProxy(
                        "getDisplay"); //$NON-NLS-1$
				IBeanProxy displayProxy = getDisplayProxy.invoke(componentRenderingProxy);
				final IMethodProxy methodProxy =
					componentRenderingProxy.getTypeProxy().getMethodProxy("getControl"); //$NON-NLS-1$
				// syncExec waits for run to finish. A non-null control proxy replaces
				// renderingItem with values read from the control; a ThrowableProxy is printed and
				// leaves the item from the first attempt.
				DisplayManager.syncExec(displayProxy, new DisplayManager.DisplayRunnable() {
					public Object run(IBeanProxy displayProxy) throws ThrowableProxy, DisplayManager.DisplayRunnable.RunnableException {
						try {
							IBeanProxy controlProxy = methodProxy.invoke(componentRenderingProxy);
							if (controlProxy != null) {
								createRenderingItem(controlProxy);
							}
						} catch (ThrowableProxy tp) {
							tp.printStackTrace();
						}
						return null;
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private boolean createRenderingItem(IBeanProxy componentRenderingProxy) {

		// Each value is read by invoking the named getter through the proxy; a failed read yields
		// "" or empty properties.
		String component = getStringValueFromProxy(componentRenderingProxy, "getComponent");
		String widget = getStringValueFromProxy(componentRenderingProxy, "getWidget");
		StringableProperties componentSettings = getStringablePropertiesFromProxy(componentRenderingProxy, "getComponentSettings");
		StringableProperties widgetSettings = getStringablePropertiesFromProxy(componentRenderingProxy, "getWidgetSettings");
		BlockScreenRegion region = getRegionValueFromProxy(componentRenderingProxy);
		String textReplacementList = getStringValueFromProxy(componentRenderingProxy, "getTextReplacementList");
		String alternate = getStringValueFromProxy(componentRenderingProxy, "getAlternate");
		String alternateRenderingSet = getStringValueFromProxy(componentRenderingProxy, "getAlternateRenderingSet");
		String BIDIOpposite = getStringValueFromProxy(componentRenderingProxy, "getBIDIOpposite");

		renderingItem = new RenderingItem(
			component,
			widget,
			region,
			componentSettings,
			widgetSettings,
			new TextReplacementList(textReplacementList));
		
		// Set the Alternate
		renderingItem.setAlternate(alternate);

		// Set the AlternateRenderingSet
		renderingItem.setAlternateRenderingSet(alternateRenderingSet);
		
		// Set the BIDIOpposite
		renderingItem.setBIDIOpposite(BIDIOpposite);

		// Both names must be non-empty. For example, component "x.Foo" with widget "" returns
		// false, which makes setSources retry through the control. A null getter result also ends
		// up here as "".
		if (!("".equals(component)) && !("".equals(widget))) { //$NON-NLS-1$ //$NON-NLS-2$
			return true; //-- The rendering item has sufficient data to display a selection dialog
		}
		return false; // Not sufficient data for dialog
	}
	
	/**
	 * A null result fails at stringValue and is caught, so null and failed lookups both return "".
	 */
	private String getStringValueFromProxy(IBeanProxy componentRenderingProxy, String methodName) { 
		try {
			IMethodProxy methodProxy = componentRenderingProxy.getTypeProxy().getMethodProxy(methodName);
			IStringBeanProxy stringProxy = (IStringBeanProxy)methodProxy.invoke(componentRenderingProxy);
			return stringProxy.stringValue();			
		} catch (Exception e) {
			// Do nothing, just return empty string
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Invokes the getter, then getString on the returned object, and builds StringableProperties
	 * from that string's toBeanString. A null result or any failure gives empty properties.
	 */
	private StringableProperties getStringablePropertiesFromProxy(IBeanProxy componentRenderingProxy, String methodName) { 
		try {
			IMethodProxy methodProxy = componentRenderingProxy.getTypeProxy().getMethodProxy(methodName);
			IBeanProxy stringablePropertiesProxy = methodProxy.invoke(componentRenderingProxy);
			if ( stringablePropertiesProxy != null) {
				IMethodProxy getStringMethodProxy = 
					stringablePropertiesProxy.getTypeProxy().getMethodProxy("getString"); //$NON-NLS-1$
				IStringBeanProxy stringProxy = (IStringBeanProxy)getStringMethodProxy.invoke(stringablePropertiesProxy);
				return new StringableProperties(stringProxy.toBeanString());
			}
		} catch (Exception e) {
			// Do nothing, just return empty properties
		}
		return new StringableProperties(""); //$NON-NLS-1$
	}

	/**
	 * The 1, 1, -1, -1 defaults survive only when the getRegion lookup or call throws. If
	 * getRegion returns null, nothing reaches this catch: each field read fails inside
	 * getIntValueFromProxy, so all four become -1.
	 */
	private BlockScreenRegion getRegionValueFromProxy(IBeanProxy componentRenderingProxy) { 
		int startRow = 1;
		int startCol = 1;
		int endRow = -1;
		int endCol = -1;
		
		try {
			IMethodProxy methodProxy = componentRenderingProxy.getTypeProxy().getMethodProxy("getRegion");
			IBeanProxy regionProxy = methodProxy.invoke(componentRenderingProxy);
			startRow = getIntValueFromProxy(regionProxy, "startRow");
			startCol = getIntValueFromProxy(regionProxy, "startCol");
			endRow = getIntValueFromProxy(regionProxy, "endRow");
			endCol = getIntValueFromProxy(regionProxy, "endCol");
		} catch (Exception e) {
			// Do nothing, just return default values
		}

		return new BlockScreenRegion(startRow, startCol, endRow, endCol);
	}

	/**
	 * Reads a field through a field proxy rather than a method; a missing field, a null value or a
	 * non-number gives -1.
	 */
	private int getIntValueFromProxy(IBeanProxy beanProxy, String fieldName) { 
		int intValue = -1;
		try {
			IFieldProxy fieldProxy = beanProxy.getTypeProxy().getFieldProxy(fieldName);
			INumberBeanProxy numberProxy = (INumberBeanProxy)fieldProxy.get(beanProxy);
			intValue = numberProxy.intValue();			
		} catch (Exception e) {
			// Do nothing, just return -1
		}
		return intValue;
	}

	/*
	 * The RenderingItem returned from the dialog will have non-null bound 
	 * properties (such as component) get set to new instances whether the 
	 * the values have changed or not. This method will copy those bound values 
	 * only if they changed in the returned RenderingItem.
	 */
	private RenderingItem fixRenderingItem(RenderingItem aRenderingItem) {
		// Starts from an all-null item, so each field left null means "no change" to setValue.
		RenderingItem resultRenderingItem = new RenderingItem(null, null, (BlockScreenRegion)null, null, null, null);
		
		// Class names are copied only when they differ from the values read before the dialog
		// opened.
		if ( !aRenderingItem.getComponentClassName().equals(renderingItem.getComponentClassName())) {
			resultRenderingItem.setComponentClassName(aRenderingItem.getComponentClassName());
		}
		if ( !aRenderingItem.getWidgetClassName().equals(renderingItem.getWidgetClassName())) {
			resultRenderingItem.setWidgetClassName(aRenderingItem.getWidgetClassName());
		}
		// Settings are copied whenever they are non-null, whether or not they changed.
		if ( aRenderingItem.getComponentSettings() != null) {		
			resultRenderingItem.setComponentSettings(aRenderingItem.getComponentSettings());
		}
		if ( aRenderingItem.getWidgetSettings() != null) {		
			resultRenderingItem.setWidgetSettings(aRenderingItem.getWidgetSettings());
		}	
		// The replacement list and the alternates are copied without any comparison.
		resultRenderingItem.setTextReplacementList(aRenderingItem.getTextReplacementList());
		resultRenderingItem.setAlternate(aRenderingItem.getAlternate());
		resultRenderingItem.setAlternateRenderingSet(aRenderingItem.getAlternateRenderingSet());
		return resultRenderingItem;
	}	
	
	/**
	 * @see org.eclipse.jface.viewers.DialogCellEditor#updateContents(Object)
	 */
	protected void updateContents(Object value) {
		// Bean instances are shown by their proxy's toBeanString, and a RenderingItem leaves the
		// displayed text unchanged. Null shows empty text, and any other value shows its toString.
		if (value != null) {
			if (value instanceof IJavaObjectInstance) {
				super.updateContents(
					BeanProxyUtilities.getBeanProxy((IJavaObjectInstance) value)
						.toBeanString());
			} else if (value instanceof RenderingItem) {
				// Just accept the RenderingItem and return
				return;
			} else {
				super.updateContents(value.toString());
			}			
		} else {
			super.updateContents(""); //$NON-NLS-1$
		}
	}
	
}
