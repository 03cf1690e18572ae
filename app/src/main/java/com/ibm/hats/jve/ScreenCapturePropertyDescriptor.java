/*
 * Describes the screenCapture property of a bean. Editing it opens a dialog cell editor. Setting a
 * value builds one command that writes the chosen string into the screenCapture feature of every
 * ComponentRendering or DefaultRendering bean in the edit domain's resource set, not only the bean
 * being edited. Reset produces no command. Null is reported as invalid only when the feature is
 * named screenCapture.
 */
package com.ibm.hats.jve;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.commands.Command;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.core.BeanPropertyDescriptorAdapter;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.java.core.IBeanProxyHost;
import org.eclipse.ve.internal.java.core.JavaEditDomainHelper;
import org.eclipse.ve.internal.java.rules.RuledCommandBuilder;
import org.eclipse.ve.internal.propertysheet.command.ICommandPropertyDescriptor;

public class ScreenCapturePropertyDescriptor extends BeanPropertyDescriptorAdapter implements ICommandPropertyDescriptor {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$
	public static final String CLASSNAME = ScreenCapturePropertyDescriptor.class.getName();

	public CellEditor createPropertyEditor(Composite parent) {
		// editorClass is set before the superclass call so that the call creates the screen
		// capture dialog editor.
		editorClass = ScreenCaptureSelectionDialogCellEditor.class;
	
		return super.createPropertyEditor(parent);
	}

	public Command resetValue(IPropertySource source) {
		// Returning null means reset produces no command.
		return null;
	}

	public Command setValue(IPropertySource source, Object setValue) {
		// A null value yields no command, so nothing changes.
		if (setValue == null)
			return null;

		// The edited bean is used only to reach its edit domain. The actual targets are found by
		// scanning the whole resource set.
		IJavaObjectInstance bean = (IJavaObjectInstance) source.getEditableValue();
		IBeanProxyHost beanProxyHost = BeanProxyUtilities.getBeanProxyHost(bean);
		EditDomain editDomain = beanProxyHost.getBeanProxyDomain().getEditDomain();
		RuledCommandBuilder cb = new RuledCommandBuilder(editDomain);

		ResourceSet resourceSet = JavaEditDomainHelper.getResourceSet(editDomain);
		// getAllContents walks every object in every resource of the set, so matching beans
		// anywhere in the edited model are updated.
		TreeIterator treeIterator = resourceSet.getAllContents();
		while (treeIterator.hasNext()) {
			Object obj = treeIterator.next();
			// Each object has its own try block, so an object that fails is printed and skipped
			// while the scan goes on.
			try {
				if (obj instanceof IJavaObjectInstance) {
					IJavaObjectInstance javaObj = (IJavaObjectInstance) obj;
					JavaHelpers javaHelper = javaObj.getJavaType();
					String qualifiedName = javaHelper.getQualifiedName();
					if (qualifiedName.equals("com.ibm.hats.rcp.transform.ComponentRendering") //$NON-NLS-1$
							|| qualifiedName.equals("com.ibm.hats.rcp.transform.DefaultRendering")) { //$NON-NLS-1$
						// The value's toString() is turned into a string initialization string,
						// which becomes the new value of the screenCapture feature.
						setStructuralFeature(cb,
							javaObj,
							JavaEditDomainHelper.getResourceSet(editDomain),
							"screenCapture", BeanUtilities.createStringInitString(setValue.toString())); //$NON-NLS-1$
					}
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		// All the settings gathered in the loop are returned together as one command. If no
		// rendering bean matched, the builder holds no settings.
		return cb.getCommand();
	}

	private static void setStructuralFeature(
		RuledCommandBuilder commandBuilder,
		IJavaObjectInstance model,
		ResourceSet resourceSet,
		String featureId,
		String featureValue) {
		// The feature is looked up by name on the bean's own EClass. Its type then decides which
		// Java instance is created from the init string.
		EStructuralFeature structuredFeature =
			model.eClass().getEStructuralFeature(featureId);
		IJavaInstance valueObject =
			BeanUtilities.createJavaObject(
				(JavaHelpers) structuredFeature.getEType(),
				resourceSet,
				featureValue);
		commandBuilder.applyAttributeSetting(model, structuredFeature, valueObject);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertyDescriptor#isReadOnly()
	 */
	public boolean isReadOnly() {
		return false;
	}

	public boolean areNullsInvalid() {
		// Without a feature this returns false. Otherwise it returns true only when the feature
		// name is screenCapture.
		if(getFeature()!=null){
			String featureName = getFeature().getName();
			if(featureName.equals("screenCapture")) //$NON-NLS-1$
				return true;
		}
		return false;
	}
}
