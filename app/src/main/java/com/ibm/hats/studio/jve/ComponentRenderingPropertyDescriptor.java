/*
 * Supplies the property-sheet descriptor for a rendering bean in the visual editor:
 * createPropertyEditor installs a dialog-based cell editor, and setValue turns the RenderingItem
 * that editor returns into one command. For each non-null field of the item, setValue builds a
 * Java initialization string and has a RuledCommandBuilder apply it to the feature of the same
 * name on the edited instance. An emptied settings map or replacement list instead cancels the
 * existing setting. The private setStructuralFeature helper finds the feature by name and builds
 * the model value from the feature's type, so null fields in the item leave their features
 * untouched.
 */
package com.ibm.hats.studio.jve;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.transform.RenderingItem;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.commands.Command;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.internal.instantiation.base.JavaInstantiation;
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

/**
 * 
 * A custom property descriptor using the {@link SwtComponentWidgetComposite} 
 * to allow the user to select a widget/component for the Rendering item.
 */
public class ComponentRenderingPropertyDescriptor extends
		BeanPropertyDescriptorAdapter implements ICommandPropertyDescriptor {
	
	public static final String COPYRIGHT = 
		 "\u00a9 Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$
	
	/**
	 * Only the component, widget and region features reject null; any other feature name, or no
	 * feature at all, returns false.
	 */
	public boolean areNullsInvalid() {
		if (getFeature() != null) {
			String name = getFeature().getName();
			if ( name.equals("component") //$NON-NLS-1$
				|| name.equals("widget") //$NON-NLS-1$
				|| name.equals("region") //$NON-NLS-1$
			) {
				// These cannot be null
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @see org.eclipse.ui.views.properties.IPropertyDescriptor#isReadOnly()
	 */
	public boolean isReadOnly() {
		// Always false, so the property sheet lets this property be edited through the cell
		// editor.
		return false;
	}
	
	/**
	 * @see org.eclipse.ve.internal.propertysheet.command.ICommandPropertyDescriptor#resetValue(org.eclipse.ui.views.properties.IPropertySource)
	 */
	public Command resetValue(IPropertySource source) {
		// Returning null gives the property sheet no command to run when the value is reset.
		return null;
	}
	
	/**
	 * Cached cell-editor class shared by every descriptor instance, filled on the first
	 * createPropertyEditor call and reused afterwards.
	 */
	static Class componentWidgetSelectionDialogCellEditorClass;
	/**
	 * @see org.eclipse.ui.views.properties.IPropertyDescriptor#createPropertyEditor(org.eclipse.swt.widgets.Composite)
	 */
	public CellEditor createPropertyEditor(Composite parent) {
		// Resolves the editor class by name only once and assigns it to the inherited editorClass
		// field before the superclass call creates the editor. A missing class surfaces as
		// NoClassDefFoundError from classForName.
		editorClass = componentWidgetSelectionDialogCellEditorClass == null ? (componentWidgetSelectionDialogCellEditorClass = classForName("com.ibm.hats.studio.jve.ComponentWidgetSelectionDialogCellEditor")): componentWidgetSelectionDialogCellEditorClass; //$NON-NLS-1$
		return super.createPropertyEditor(parent);
	}
	
	
	/**
	 * @see org.eclipse.ve.internal.propertysheet.command.ICommandPropertyDescriptor#setValue(org.eclipse.ui.views.properties.IPropertySource, java.lang.Object)
	 */
	public Command setValue(IPropertySource source, Object value) {
		// Get the instance
		IJavaObjectInstance componentRenderingInstance = (IJavaObjectInstance) source.getEditableValue();
		// Get a handle on the EditDomain from the component rendering proxy
		IBeanProxyHost componentRenderingProxy = BeanProxyUtilities.getBeanProxyHost(componentRenderingInstance);
		// The edit domain comes from the bean proxy host of the edited instance; both the command
		// builder and the resource set used below are taken from it.
		EditDomain editDomain = componentRenderingProxy.getBeanProxyDomain().getEditDomain();

		// Need a command to handle the change	
		RuledCommandBuilder cb = new RuledCommandBuilder(editDomain);

		// The value must be a RenderingItem, such as the one the dialog cell editor returns; any
		// other type throws ClassCastException. A null getter below means the matching feature is
		// left as it is.
		RenderingItem renderingItem = (RenderingItem)value;
		// Class names become Java string-literal init strings through createStringInitString.
		if (renderingItem.getComponentClassName() != null) {
			// Set the original component
			setStructuralFeature(cb,
				componentRenderingInstance,
				JavaEditDomainHelper.getResourceSet(editDomain),
				"component",  //$NON-NLS-1$
				BeanUtilities.createStringInitString(renderingItem.getComponentClassName())
				);
		}
		//  Set the widget
		if (renderingItem.getWidgetClassName() != null) {
			setStructuralFeature(cb,
				componentRenderingInstance,
				JavaEditDomainHelper.getResourceSet(editDomain),
				"widget",  //$NON-NLS-1$
				BeanUtilities.createStringInitString(renderingItem.getWidgetClassName())
				);
		}
		// Set the component settings
		if (renderingItem.getComponentSettings() != null) {
			// Check if the component settings has been emptied
			if (renderingItem.getComponentSettings().isEmpty()) {
				
				// An empty map cancels the feature instead of storing an empty object, and only
				// when it is currently set. For example, clearing every component setting on a
				// bean that had some adds a cancel to the command; on a bean that had none,
				// nothing is added.
				EStructuralFeature sfComponentSettings = 
					JavaInstantiation.getSFeature(
							componentRenderingInstance,
                            "componentSettings" //$NON-NLS-1$
                        );
				
				if (componentRenderingInstance.eIsSet(sfComponentSettings)) {
					cb.cancelAttributeSetting(componentRenderingInstance, sfComponentSettings);
				}
				
			} else {
				// Non-empty settings become a constructor expression: propertiesToString
				// serializes the map, escapeStringForJava escapes it, and the result is placed
				// inside new com.ibm.hats.common.StringableProperties("...").
				setStructuralFeature(cb, 
					componentRenderingInstance,
					JavaEditDomainHelper.getResourceSet(editDomain),
					"componentSettings", //$NON-NLS-1$
					new StringBuffer()
					.append("new com.ibm.hats.common.StringableProperties(\"") //$NON-NLS-1$
					.append(CommonFunctions.escapeStringForJava(CommonFunctions.propertiesToString(renderingItem.getComponentSettings())))
					.append("\")") //$NON-NLS-1$
					.toString()
				);
			}
		}
		// Set the widget settings
		if (renderingItem.getWidgetSettings() != null) {
			// Check if the widget settings has been emptied
			if (renderingItem.getWidgetSettings().isEmpty()) {
				// Same cancel-on-empty rule as the component settings, applied to the widget
				// settings feature.
				EStructuralFeature sfWidgetSettings = 
					JavaInstantiation.getSFeature(
							componentRenderingInstance,
                            "widgetSettings" //$NON-NLS-1$
                        );
				if (componentRenderingInstance.eIsSet(sfWidgetSettings)) {
					cb.cancelAttributeSetting(componentRenderingInstance, sfWidgetSettings);
				}
			} else {
				// Non-empty widget settings use the same StringableProperties constructor
				// expression as the component settings.
				setStructuralFeature(cb, 
					componentRenderingInstance,
					JavaEditDomainHelper.getResourceSet(editDomain),
					"widgetSettings", //$NON-NLS-1$
					new StringBuffer()
					.append("new com.ibm.hats.common.StringableProperties(\"") //$NON-NLS-1$
					.append(CommonFunctions.escapeStringForJava(CommonFunctions.propertiesToString(renderingItem.getWidgetSettings())))
					.append("\")") //$NON-NLS-1$
					.toString()
				);
			}
		}
		// Set the text Replacement list
		if (renderingItem.getTextReplacementList() != null) {
			// Check if the TextReplacementList has been emptied
			if (renderingItem.getTextReplacementList().isEmpty()) {
				// The empty case cancels the feature if it is set. Unlike the settings maps, a
				// non-empty replacement list is stored as a plain quoted string of its
				// toSettingsString output, not as a constructor call.
				EStructuralFeature sfTextReplacementList = 
					JavaInstantiation.getSFeature(
							componentRenderingInstance,
                            "textReplacementList" //$NON-NLS-1$
                        );
				if (componentRenderingInstance.eIsSet(sfTextReplacementList)) {
					cb.cancelAttributeSetting(componentRenderingInstance, sfTextReplacementList);
				}
			} else {
				// Set the new TextReplacementList on the Rendering item
				setStructuralFeature(cb, componentRenderingInstance,
					JavaEditDomainHelper.getResourceSet(editDomain),
					"textReplacementList",  //$NON-NLS-1$
					new StringBuffer()
						.append("\"") //$NON-NLS-1$
						.append(CommonFunctions.escapeStringForJava(renderingItem.getTextReplacementList().toSettingsString()))
						.append("\"")							 //$NON-NLS-1$
						.toString()
				);
			}
		}
		// Set the Alternate
		if (renderingItem.getAlternate() != null) {
			// The alternate, alternate rendering set and BIDIOpposite values are each stored as
			// string literals, and only when non-null.
			setStructuralFeature(cb,
				componentRenderingInstance,
				JavaEditDomainHelper.getResourceSet(editDomain),
				"alternate",  //$NON-NLS-1$
				BeanUtilities.createStringInitString(renderingItem.getAlternate())
				);
		}
		// Set the AlternateRenderingSet
		if (renderingItem.getAlternateRenderingSet() != null) {
			setStructuralFeature(cb,
				componentRenderingInstance,
				JavaEditDomainHelper.getResourceSet(editDomain),
				"alternateRenderingSet",  //$NON-NLS-1$
				BeanUtilities.createStringInitString(renderingItem.getAlternateRenderingSet())
				);
		}
		// Set the BIDIOpposite
		if (renderingItem.getBIDIOpposite() != null) {
			setStructuralFeature(cb,
				componentRenderingInstance,
				JavaEditDomainHelper.getResourceSet(editDomain),
				"BIDIOpposite",  //$NON-NLS-1$
				BeanUtilities.createStringInitString(renderingItem.getBIDIOpposite())
				);
		}
		
		// Returns one command that holds every apply and cancel recorded above.
		return cb.getCommand();
	}

	/**
	 * Looks up featureId on the model's EClass, treats the feature's type as JavaHelpers, creates
	 * an instance from the init string in the given resource set, and records an apply in the
	 * builder. An unknown featureId gives a null feature, which fails at getEType.
	 */
	private static void setStructuralFeature(
		RuledCommandBuilder commandBuilder,
		IJavaObjectInstance model,
		ResourceSet resourceSet,
		String featureId,
		String featureValue) {
		// Save the value as a property on the rendering item.
		// Locate the EStructuralFeature by name
		EStructuralFeature sfComponent =
			model.eClass().getEStructuralFeature(featureId);
		// Use BeanUtilities method to create the new value object
		IJavaInstance component =
			BeanUtilities.createJavaObject(
				(JavaHelpers) sfComponent.getEType(),
				resourceSet,
				featureValue);
		commandBuilder.applyAttributeSetting(model, sfComponent, component);
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked ClassNotFoundException into an unchecked error that keeps the
			// original cause, so callers need no try block.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
	
}
