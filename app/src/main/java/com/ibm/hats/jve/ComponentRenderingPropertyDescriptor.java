package com.ibm.hats.jve;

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
 * Edits a ComponentRendering's features as a single command built from a RenderingItem picked in a
 * dialog.
 */
public class ComponentRenderingPropertyDescriptor extends BeanPropertyDescriptorAdapter implements ICommandPropertyDescriptor {
	// =================================================
	// class info
	// =================================================
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008."; //$NON-NLS-1$
	public static final String CLASSNAME = ComponentRenderingPropertyDescriptor.class.getName();

	/**
	 * Nulls are invalid for the component, widget and region features.
	 * 
	 * @see org.eclipse.ve.internal.java.core.BeanPropertyDescriptorAdapter#areNullsInvalid()
	 */
	public boolean areNullsInvalid() {
		// A descriptor with no feature treats null as valid.
		if (getFeature() != null) {
			String featureName = getFeature().getName();
			if (featureName.equals("component") || featureName.equals("widget") || featureName.equals("region")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * No reset command is provided.
	 * 
	 * @see org.eclipse.ve.internal.java.core.BeanPropertyDescriptorAdapter#resetValue(org.eclipse.ui.views.properties.IPropertySource)
	 */
	public Command resetValue(IPropertySource source) {
		// Returns no reset command, so a reset from the property sheet changes nothing.
		return null;
	}
	
	/**
	 * Uses the ComponentWidgetSelectionDialogCellEditor as the property editor.
	 * 
	 * @see org.eclipse.ve.internal.java.core.BeanPropertyDescriptorAdapter#createPropertyEditor(org.eclipse.swt.widgets.Composite)
	 */
    public CellEditor createPropertyEditor(Composite parent) {
    	// Set before the super call, which builds its editor from this class; moving it after
    	// would give the default editor.
    	this.editorClass = ComponentWidgetSelectionDialogCellEditor.class;
        return super.createPropertyEditor(parent);
    }

    /**
	 * Builds the command that sets the features of the ComponentRendering instance from the given RenderingItem.
	 */
	public Command setValue(IPropertySource source, Object value) {
		// The value is expected to be a RenderingItem and the source a Java object instance;
		// anything else fails on the casts.
		IJavaObjectInstance componentRenderingInstance = (IJavaObjectInstance) source.getEditableValue();
		IBeanProxyHost componentRenderingProxy = BeanProxyUtilities.getBeanProxyHost(componentRenderingInstance);
		EditDomain editDomain = componentRenderingProxy.getBeanProxyDomain().getEditDomain();
		RuledCommandBuilder cb = new RuledCommandBuilder(editDomain);
		
		// Add all the needed properties for the ComponentRendering instance:
		RenderingItem renderingItem = (RenderingItem) value;
		if (renderingItem.getComponentClassName() != null) {
			setStructuralFeature(cb, componentRenderingInstance, JavaEditDomainHelper.getResourceSet(editDomain), 
								"component", 
								BeanUtilities.createStringInitString(renderingItem.getComponentClassName()));
		}
		if (renderingItem.getWidgetClassName() != null) {
			setStructuralFeature(cb, componentRenderingInstance, JavaEditDomainHelper.getResourceSet(editDomain), 
								"widget", 
								BeanUtilities.createStringInitString(renderingItem.getWidgetClassName()));
		}
		// For the two settings and the replacement list, an empty value clears the feature, and
		// only if it is set now, so nothing is cancelled needlessly.
		if (renderingItem.getComponentSettings() != null) {
			if (renderingItem.getComponentSettings().isEmpty()) {
				EStructuralFeature sfComponentSettings =  JavaInstantiation.getSFeature(componentRenderingInstance, "componentSettings");
				if (componentRenderingInstance.eIsSet(sfComponentSettings)) {
					cb.cancelAttributeSetting(componentRenderingInstance, sfComponentSettings); // if setting is empty
				}
			} else {
				// The properties are turned into one string, escaped for a Java literal and put in
				// the constructor text, so quotes and backslashes in the values still give valid
				// source.
				setStructuralFeature(cb, componentRenderingInstance, JavaEditDomainHelper.getResourceSet(editDomain), 
									"componentSettings",
									"new com.ibm.hats.common.StringableProperties(\""+CommonFunctions.escapeStringForJava(CommonFunctions.propertiesToString(renderingItem.getComponentSettings()))+"\")");
			}
		}
		if (renderingItem.getWidgetSettings() != null) {
			if (renderingItem.getWidgetSettings().isEmpty()) {
				EStructuralFeature sfWidgetSettings =  JavaInstantiation.getSFeature(componentRenderingInstance, "widgetSettings");
				if (componentRenderingInstance.eIsSet(sfWidgetSettings)) {
					cb.cancelAttributeSetting(componentRenderingInstance, sfWidgetSettings); // if setting is empty
				}
			} else {
				setStructuralFeature(cb, componentRenderingInstance, JavaEditDomainHelper.getResourceSet(editDomain), 
									"widgetSettings",
									"new com.ibm.hats.common.StringableProperties(\""+CommonFunctions.escapeStringForJava(CommonFunctions.propertiesToString(renderingItem.getWidgetSettings()))+"\")");
			}
		}
		if (renderingItem.getTextReplacementList() != null) {
			if (renderingItem.getTextReplacementList().isEmpty()) {
				EStructuralFeature sfTextReplacementList = JavaInstantiation.getSFeature(componentRenderingInstance, "textReplacementList");
				if (componentRenderingInstance.eIsSet(sfTextReplacementList)) {
					cb.cancelAttributeSetting(componentRenderingInstance, sfTextReplacementList); // if setting is empty
				}
			} else {
				// Stored as an escaped Java string literal, not through createStringInitString
				// like the plain string features.
				setStructuralFeature(cb, componentRenderingInstance, JavaEditDomainHelper.getResourceSet(editDomain), 
									"textReplacementList", 
									"\"" + CommonFunctions.escapeStringForJava(renderingItem.getTextReplacementList().toSettingsString()) + "\"");
			}
		}
		if (renderingItem.getAlternate() != null) {
			setStructuralFeature(cb, componentRenderingInstance, JavaEditDomainHelper.getResourceSet(editDomain), 
								"alternate", BeanUtilities.createStringInitString(renderingItem.getAlternate()));
		}
		if (renderingItem.getAlternateRenderingSet() != null) {
			setStructuralFeature(cb, componentRenderingInstance, JavaEditDomainHelper.getResourceSet(editDomain), 
								"alternateRenderingSet", BeanUtilities.createStringInitString(renderingItem.getAlternateRenderingSet()));
		}
		if (renderingItem.getBIDIOpposite() != null) {
			setStructuralFeature(cb, componentRenderingInstance, JavaEditDomainHelper.getResourceSet(editDomain), 
								"BIDIOpposite", BeanUtilities.createStringInitString(renderingItem.getBIDIOpposite()));
		}	
		
		// Every change goes into a single command, so one undo reverts them all.
		return cb.getCommand();
	}	
	
	
	/**
	 * Helper method to attach to the provided commandBuilder an attribute setting command, able to link the provided model object templating as a feature with the provided featureId the object built 
	 * based on the featureValue, residing in the given resourceSet, as a setting command associated with the commandBuilder.
	 * 
	 * @param commandBuilder
	 *            provided CommandBuilder
	 * @param model
	 *            provided modeled object, which is a template item, as being the initialization string
	 * @param resourceSet
	 *            provided resourceSet
	 * @param featureId
	 *            provided feature name
	 * @param featureValue
	 *            provided initialization string
	 */
	private static void setStructuralFeature(RuledCommandBuilder commandBuilder, IJavaObjectInstance model, ResourceSet resourceSet, String featureId, String featureValue) {
		// featureId must name a feature of the model's class; otherwise structuredFeature is null
		// and the next line throws.
		EStructuralFeature structuredFeature = model.eClass().getEStructuralFeature(featureId);
		// The feature type must be a JavaHelpers; featureValue is Java initialization source, not
		// the raw value.
		IJavaInstance valueObject = BeanUtilities.createJavaObject((JavaHelpers) structuredFeature.getEType(), resourceSet, featureValue);
		commandBuilder.applyAttributeSetting(model, structuredFeature, valueObject);
	}
	
	/**
	 * Always editable, whatever the feature.
	 */
	public boolean isReadOnly() {
		return false;
	}
	
}
