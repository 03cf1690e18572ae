package com.ibm.hats.studio.jve;

import org.eclipse.core.resources.IFile;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.internal.proxy.core.IBeanProxy;
import org.eclipse.jem.internal.proxy.core.IMethodProxy;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.propertysheet.INeedData;
import org.eclipse.ve.internal.propertysheet.ISourced;

/**
 * Cell editor that opens the screen capture dialog, taking the edit domain through setData and the
 * current value through setSources.
 */
public class ScreenCaptureSelectionDialogCellEditor extends DialogCellEditor implements INeedData, ISourced {

	public final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2008.";

	/*
	 * The EditDomain we are editing in.
	 */
	protected EditDomain editDomain;

	/*
	 * The screen capture.
	 */
	protected String screenCapture;
	
	
	public ScreenCaptureSelectionDialogCellEditor(Composite parent) {
		super(parent);
	}

	@Override
	protected Object openDialogBox(Control cellEditorWindow) {
		// Get the Transformation file.
		IFile transformationFile = JveUtils.getEditingFile(editDomain);
		
		// Get a new dialog.
		ScreenCaptureSelectionDialog dialog = new ScreenCaptureSelectionDialog(cellEditorWindow.getShell(), transformationFile.getProject(), screenCapture);
		
		// Open the dialog.
		if (dialog.open() == 0) {
			return dialog.getScreenCapture();
		} else {
			return null;
		}
	}

	public void setSources(Object[] sources, IPropertySource[] propertySources, IPropertyDescriptor[] descriptors) {	
		// The source is the component Rendering instance.
		IJavaObjectInstance componentRenderingInstance = (IJavaObjectInstance) sources[0];
		IBeanProxy componentRenderingProxy = BeanProxyUtilities.getBeanProxy(componentRenderingInstance);

		// Get the screen capture from the rendering object.
		screenCapture = getStringValueFromProxy(componentRenderingProxy, "getScreenCapture");
	}

	public void setData(Object data) {
		editDomain = (EditDomain) data;
	}
	
	/**
	 * Return String value from the passed-in method name
	 */
	private String getStringValueFromProxy(IBeanProxy componentRenderingProxy, String methodName) {
		// Any failure while calling the getter, including a missing method, yields an empty string
		// instead of an exception.
		try {
			IMethodProxy methodProxy = componentRenderingProxy.getTypeProxy().getMethodProxy(methodName);
			IStringBeanProxy stringProxy = (IStringBeanProxy)methodProxy.invoke(componentRenderingProxy);
			return stringProxy.stringValue();
		} catch (Exception e) {
			return "";
		}
	}		
	
	@Override
	protected void updateContents(Object object) {
		// Test if IJavaObjectInstance.
		if (object != null && object instanceof IJavaObjectInstance) {
			// Show the bean string representation of the object.
			super.updateContents(BeanProxyUtilities.getBeanProxy(((IJavaObjectInstance) object)).toBeanString());
		} else
			// It wasn't, so just let standard take over.
			super.updateContents(object);		
	}
}
