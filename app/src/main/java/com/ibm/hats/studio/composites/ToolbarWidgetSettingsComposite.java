package com.ibm.hats.studio.composites;

import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.editors.ProjectEditor;
import com.ibm.hats.transform.ListItemImageConditional;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Use this as a tab or in a composite. It can be used to set the properties
 * of toolbar widgets.
 */
public class ToolbarWidgetSettingsComposite extends BasePropertiesComposite {

	private ListItemImageSelectionComposite imageMappingComposite;
	private BasePropertiesComposite otherSettingsComposite;
	private boolean inProjectEditor = false;
	
	public ToolbarWidgetSettingsComposite(Composite parent, ICustomPropertySupplier supplier, Properties properties) {
		super(parent, SWT.NONE);
		// Decides which property key the image mappings are read from and written to, so it must
		// be set before setProperties or getProperties runs.
		inProjectEditor = StudioFunctions.getParentEditor(this) instanceof ProjectEditor;
		
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 10;
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = false;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		
		otherSettingsComposite = new DynamicPropertiesComposite(this, supplier, properties, 1);
				
		// If this is in the project editor ("settings" tab) then this needs to be a project-level image mapping.
		if(inProjectEditor) {
			// filler
			new Label(this, SWT.NONE);
			Label label = new Label(this, SWT.NONE);
			label.setText(HatsPlugin.getString("TOOLBAR_PROJECT_LEVEL_MAPPINGS"));
			label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
		imageMappingComposite = new ListItemImageSelectionComposite(this, null, null, null);
		
		setBackground(parent.getBackground());
		
	}
	
	public void setProperties(Properties newProperties) {
		Properties tempProperties = newProperties;
		if(tempProperties == null){
			tempProperties = new Properties();
		}
		super.setProperties(tempProperties);
		
		// The original argument is passed on, so the sub-composite can still see null while this
		// class falls back to an empty set.
		otherSettingsComposite.setProperties(newProperties);
		
		String value = null;
		if(inProjectEditor){
			value = tempProperties.getProperty("projectImageMappings", "");
		}
		else {
			value = tempProperties.getProperty("imageMappings", "");
		}
		// A missing key becomes the empty string here, so the mapping list is built from "" rather
		// than from null.
		List conditionals = ListItemImageConditional.createList(value);
		imageMappingComposite.setConditionals(conditionals);
	}
	
	public Properties getProperties() {
		Properties tempProperties = super.getProperties();
		// Values from the dynamic sub-composite overwrite any same-named keys from the base
		// properties.
		tempProperties.putAll(otherSettingsComposite.getProperties());
		if(imageMappingComposite.getConditionals() != null){
			StringBuffer buffer = new StringBuffer();
			
			// Each conditional is written followed by ";", so two mappings give "a;b;" and none
			// gives "".
			Iterator it = imageMappingComposite.getConditionals().iterator();
			while (it.hasNext()) {
				ListItemImageConditional cond = (ListItemImageConditional) it.next();
				buffer.append(cond.toSettingString());
				buffer.append(";");
			}
			// Writes only the key for the current context; the other mapping key is left as it was
			// in the base properties.
			if(inProjectEditor) {
				tempProperties.put("projectImageMappings", buffer.toString());
			}
			else {
				tempProperties.put("imageMappings", buffer.toString());
			}
		}
			
		return tempProperties;
	} 
	
	public void setProject(IProject project) {
		super.setProject(project);
		// The sub-composites may be null if this runs during superclass construction, before the
		// fields are assigned.
		if (imageMappingComposite!= null) {
			imageMappingComposite.setProject(project);
		}
		
		if (otherSettingsComposite != null) {
			otherSettingsComposite.setProject(project);
		}
	}
	
	public void setData(Object data) {
		if (data instanceof Object[]) {
			Object objs[] = (Object[]) data;
			if (objs.length > 3) {
			}
		}

	}
	/**
	 * Add the given listener to the notification list.
	 * @param l The listener to be added.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener l) {
		super.addPropertyChangeListener(l);
		// Add the listener to the sub-composites
		if (otherSettingsComposite != null) {
			otherSettingsComposite.addPropertyChangeListener(l);
		}
		if (imageMappingComposite != null) {
			imageMappingComposite.addPropertyChangeListener(l);
		}
	}
	/**
	 * Enable the composite, meaning that the user will be able to modify 
	 * the widgets value so the composite can be used to set the properties.
	 * @param enabled If enabled, input is accepted, otherwise not.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Only the dynamic settings are enabled or disabled here; the image mapping composite
		// keeps its own state.
		otherSettingsComposite.setEnabled(enabled);
	}

}
