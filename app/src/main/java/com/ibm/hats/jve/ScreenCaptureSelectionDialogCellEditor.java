/*
 * A dialog cell editor for the screen capture property. The property sheet calls setData with the
 * edit domain and setSources with the selected beans. From the first bean the editor reads the
 * current screen capture through its live proxy. Pressing the button opens
 * ScreenCaptureSelectionDialog for the project of the file being edited, with that value
 * preselected. setData must therefore come before openDialogBox, which needs editDomain.
 */
package com.ibm.hats.jve;

import org.eclipse.core.resources.IFile;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.internal.proxy.core.IBeanProxy;
import org.eclipse.jem.internal.proxy.core.IMethodProxy;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.propertysheet.INeedData;
import org.eclipse.ve.internal.propertysheet.ISourced;

public class ScreenCaptureSelectionDialogCellEditor extends DialogCellEditor
		implements INeedData, ISourced {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$
	public static final String CLASSNAME = ScreenCaptureSelectionDialogCellEditor.class
			.getName();

	protected EditDomain editDomain;
	protected String screenCapture;

	public ScreenCaptureSelectionDialogCellEditor(Composite parent) {
		super(parent);
	}

	/**
	 * The edited file is found from editDomain, so the dialog lists captured screens from that
	 * file's project.
	 */
	protected Object openDialogBox(Control cellEditorWindow) {
		IFile transformationFile = JveUtils
				.getEditingFile(editDomain);

		ScreenCaptureSelectionDialog dialog = new ScreenCaptureSelectionDialog(
				cellEditorWindow.getShell(), transformationFile.getProject(),
				screenCapture);

		if (dialog.open() == Dialog.OK)
			return dialog.getScreenCapture();
		// Returning null on cancel leaves the cell value unchanged.
		return null;
	}

	public void setSources(Object[] sources,
			IPropertySource[] propertySources,
			IPropertyDescriptor[] descriptors) {
		// Only the first source is read, so with several beans selected the dialog starts from the
		// first bean's value.
		IJavaObjectInstance bean = (IJavaObjectInstance) sources[0];
		IBeanProxy beanProxy = BeanProxyUtilities.getBeanProxy(bean);
		screenCapture = getStringValueFromProxy(beanProxy,
				"getScreenCapture"); //$NON-NLS-1$
	}

	public void setData(Object data) {
		this.editDomain = (EditDomain) data;
	}



	private String getStringValueFromProxy(IBeanProxy renderingBeanProxy,
			String methodName) {
		try {
			// A no-argument method is looked up by name on the proxy's type and invoked on the
			// bean. If the call returns null, the stringValue() call throws and the catch returns
			// an empty string, just as it does when the method is missing.
			IMethodProxy methodProxy = renderingBeanProxy.getTypeProxy()
					.getMethodProxy(methodName);
			IStringBeanProxy stringBeanProxy = (IStringBeanProxy) methodProxy
					.invoke(renderingBeanProxy);
			return stringBeanProxy.stringValue();
		} catch (Exception e) {
			return ""; //$NON-NLS-1$
		}
	}

	protected void updateContents(Object object) {
		// Java object instances are shown through their proxy's bean string. Any other value,
		// including a plain String or null, is passed to the superclass as it is.
		if (object != null && object instanceof IJavaObjectInstance) {
			// Show the bean's string form.
			IJavaObjectInstance instance = (IJavaObjectInstance) object;
			IBeanProxy instanceProxy = BeanProxyUtilities.getBeanProxy(instance);
			super.updateContents(instanceProxy.toBeanString());
		} else
			super.updateContents(object);
	}
}
