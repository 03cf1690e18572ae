/*
 * Property-sheet descriptor for the screen capture property of rendering beans in the visual Java
 * editor. It supplies a dialog-backed cell editor and turns an edited value into one command.
 * createPropertyEditor loads the editor class by reflection and caches it in a static field.
 * setValue walks the whole resource set and, through setStructuralFeature, queues a screenCapture
 * setting for every ComponentRendering or DefaultRendering instance. One edit therefore changes
 * all of them, and the builder's combined command is returned.
 */
package com.ibm.hats.studio.jve;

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

	public final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2008.";
	
	/**
	 * Shared by all instances. It is filled on the first createPropertyEditor call and reused
	 * afterwards.
	 */
	static Class screenCaptureSelectionDialogCellEditorClass;

	
	public CellEditor createPropertyEditor(Composite parent) {
		// Sets the inherited editor class before the superclass call, so the editor created is the
		// screen-capture dialog editor. A missing class surfaces as NoClassDefFoundError from
		// classForName.
		editorClass = (screenCaptureSelectionDialogCellEditorClass == null) ? 
				(screenCaptureSelectionDialogCellEditorClass = classForName("com.ibm.hats.studio.jve.ScreenCaptureSelectionDialogCellEditor"))
				: screenCaptureSelectionDialogCellEditorClass; 

		return super.createPropertyEditor(parent);
	}

	public Command resetValue(IPropertySource source) {
		// No reset command is offered for this property.
		return null;
	}

	public Command setValue(IPropertySource source, Object setValue) {
		if (setValue == null)
			return null;
		// The source is the ComponentRendering or DefaultRendering instance.
		IJavaObjectInstance componentRenderingInstance = (IJavaObjectInstance) source.getEditableValue();
		// The source instance is used only to reach the edit domain; the setting below goes to
		// every rendering, not just this one.
		IBeanProxyHost componentRenderingProxy = BeanProxyUtilities.getBeanProxyHost(componentRenderingInstance);

		EditDomain editDomain = componentRenderingProxy.getBeanProxyDomain().getEditDomain();
		RuledCommandBuilder cb = new RuledCommandBuilder(editDomain);
		
		ResourceSet resourceSet = JavaEditDomainHelper.getResourceSet(editDomain);
		Object obj = null;
		// Apply the screen capture to every rendering object in the resource set.
		TreeIterator treeIterator = resourceSet.getAllContents();
		while (treeIterator.hasNext()) {
			obj = treeIterator.next();
			// A failure on one object is printed, and the walk goes on with the next object.
			try {
				if (obj instanceof IJavaObjectInstance) {
					IJavaObjectInstance javaObj = (IJavaObjectInstance) obj;
					JavaHelpers javaHelper = javaObj.getJavaType();
					String qualifiedName = javaHelper.getQualifiedName();
					if (qualifiedName.equals("com.ibm.hats.rcp.transform.ComponentRendering") || qualifiedName.equals("com.ibm.hats.rcp.transform.DefaultRendering")) {	
						setStructuralFeature(cb, javaObj, JavaEditDomainHelper.getResourceSet(editDomain), "screenCapture", BeanUtilities.createStringInitString(setValue.toString()));
					}
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		// Combines every queued attribute setting into the single command returned to the property
		// sheet.
		return cb.getCommand();
	}

	private static void setStructuralFeature(RuledCommandBuilder commandBuilder, IJavaObjectInstance model, ResourceSet resourceSet, String featureId, String featureValue) {
		// If the model's class has no feature with this id, the feature is null and the next line
		// throws, which setValue catches.
		EStructuralFeature structuredFeature = model.eClass().getEStructuralFeature(featureId);
		// Builds a value instance of the feature's own type from the init string made in setValue.
		IJavaInstance valueObject = BeanUtilities.createJavaObject((JavaHelpers) structuredFeature.getEType(), resourceSet, featureValue);
		commandBuilder.applyAttributeSetting(model, structuredFeature, valueObject);
	}
	
	public boolean isReadOnly() {
		return false;
	}
	
	public boolean areNullsInvalid() {
		if (getFeature() != null) {
			String featureName = getFeature().getName();
			// Only the screenCapture feature rejects nulls; any other feature, or no feature,
			// allows them.
			if (featureName.equals("screenCapture"))
				return true;
		}				
		return false;
	}
	

	
	static Class classForName(String className)  {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrows as an Error with the original exception as its cause, so callers need no
			// checked handler.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
	
	
	
}
