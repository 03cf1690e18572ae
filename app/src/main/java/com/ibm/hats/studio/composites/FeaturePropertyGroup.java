/*
 * Shows four text fields for a feature's id, name, version and provider inside a titled group.
 * Each edit is passed on as a property change event keyed by PROP_ID, PROP_NAME, PROP_VERSION or
 * PROP_PROVIDER. Callers register IPropertyChangeListener objects, and can turn reportModifyEvent
 * off to fill the fields without notifying them, then turn it back on. The constructor's style
 * argument only decides whether the fields are read-only.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class FeaturePropertyGroup extends Composite implements ModifyListener {
	public static final String COPYRIGHT =  "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$
	
    public final static String PROP_ID = "prop_id"; //$NON-NLS-1$	
	public final static String PROP_NAME = "prop_name"; //$NON-NLS-1$		
	public final static String PROP_VERSION = "prop_version"; //$NON-NLS-1$		
	public final static String PROP_PROVIDER = "prop_provider"; //$NON-NLS-1$		

	protected Label idLabel;
	protected Label nameLabel;
	protected Label versionLabel;
	protected Label providerLabel;
	
	protected Text idField;
	protected Text nameField;
	protected Text versionField;
	protected Text providerField;
	
	protected Group group;

    /**
     * Listeners called by firePropertyChangeEvent. Being an ArrayList, it lets a listener added
     * twice be notified twice, and one remove call takes out only one copy.
     */
    protected List propListeners;
    /**
     * When false, edits in the fields are not passed on to listeners.
     */
    protected boolean reportModifyEvent;
	/**
	 * Constructor. 
	 */
	public FeaturePropertyGroup(Composite parent, int style) {
		// The outer composite always uses SWT.NONE, and the style argument goes to init only.
		super(parent, SWT.NONE);
		// init runs before the listener list exists and while reportModifyEvent still holds its
		// default false. So modifyText ignores any modify events raised during init instead of
		// reaching a null list.
		init(style);
        this.propListeners = new ArrayList();
        this.reportModifyEvent = true;
	}
	
	private void init(int style) {
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0; 
		setLayout(layout);
		
		// The group takes this composite's own style, not the style argument.
		group = new Group(this, getStyle());
		group.setLayout(new GridLayout(2, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
		// ID 
		idLabel = new Label(group, SWT.LEFT);
		idLabel.setText(HatsPlugin.getString("ID_LABEL"));
		
		// Only the READ_ONLY bit of the style is used. When it is set, all four fields become
		// bordered read-only text.
		boolean isReadOnly = ((style & SWT.READ_ONLY) == SWT.READ_ONLY);
		int fieldStyle = isReadOnly ? (SWT.BORDER | SWT.READ_ONLY) : SWT.BORDER;
		idField = new Text(group, fieldStyle);
		idField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		idField.addModifyListener(this);
		InfopopUtil.setHelp(idField, "com.ibm.hats.doc.hats5101");
		
		// NAME
		nameLabel = new Label(group, SWT.LEFT);
		nameLabel.setText(HatsPlugin.getString("NAME_LABEL"));
		nameField = new Text(group, fieldStyle);
		nameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameField.addModifyListener(this);
		InfopopUtil.setHelp(nameField, "com.ibm.hats.doc.hats5102");
		
		// VERSION
		versionLabel = new Label(group, SWT.LEFT);
		versionLabel.setText(HatsPlugin.getString("VERSION_LABEL"));
		versionField = new Text(group, fieldStyle);
		versionField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The default version is set before this field's modify listener is added, so it raises no
		// property change.
		versionField.setText("1.0.0"); //$NON-NLS-1$
		versionField.addModifyListener(this);
		InfopopUtil.setHelp(versionField, "com.ibm.hats.doc.hats5103");
		
		// PROVIDER
		providerLabel = new Label(group, SWT.LEFT);
		providerLabel.setText(HatsPlugin.getString("PROVIDER_LABEL"));
		providerField = new Text(group, fieldStyle);
		providerField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		providerField.addModifyListener(this);
		InfopopUtil.setHelp(providerField, "com.ibm.hats.doc.hats5104");
	}
	
    public void setReportingModifyEvent(boolean reportModifyEvent) {
        this.reportModifyEvent = reportModifyEvent;
    }

    public boolean isReportingModifyEvent() {
        return this.reportModifyEvent;
    }
	
    public void setText(String text) {
    	group.setText(text);
    }
    
	public String getId() {
		return idField.getText();
	}

	public String getVersion() {
		return versionField.getText();
	}

	public String getFeatureName() {
		return nameField.getText();
	}

	public String getProvider() {
		return providerField.getText();
	}

	public void setId(String id) {
		idField.setText(id);
    }

    public void setFeatureName(String name) {
       nameField.setText(name);
    }
	
	public void setVersion(String version) {
	    versionField.setText(version);
	}

	public void setProvider(String provider) {
	    providerField.setText(provider);
	}
    
    public void addPropertyChangeListener(IPropertyChangeListener l) {
        this.propListeners.add(l);
    }

    public void removePropertyChangeListener(IPropertyChangeListener l) {
        this.propListeners.remove(l);
    }

    /**
     * Builds one event per call, with an empty old value and the field's new text, and calls each
     * registered listener in the order they were added.
     */
    protected void firePropertyChangeEvent(String property, String value) {
        PropertyChangeEvent event = new PropertyChangeEvent(
            this, property, "", value); //$NON-NLS-1$
        for (Iterator iter = propListeners.iterator(); iter.hasNext();) {
            IPropertyChangeListener l = (IPropertyChangeListener) iter.next();
            l.propertyChange(event);
        }
    }
    
    /**
     * Maps the field that changed to its property key, and a source other than the four fields is
     * ignored.
     */
    public void modifyText(ModifyEvent e) {
        if (reportModifyEvent) {
            if (e.getSource().equals(idField)) {
                firePropertyChangeEvent(PROP_ID, idField.getText());
            } else if (e.getSource().equals(nameField)) {
                firePropertyChangeEvent(PROP_NAME, nameField.getText());
            } else if (e.getSource().equals(versionField)) {
                firePropertyChangeEvent(PROP_VERSION, versionField.getText());
    		} else if (e.getSource().equals(providerField)) {
    			firePropertyChangeEvent(PROP_PROVIDER, providerField.getText());
    		} 
        }
    }
}
