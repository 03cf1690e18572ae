/*
 * Lets the user start from a blank template or prefill one from an RcpTemplate subclass found in
 * the project, shows a live preview of the chosen class, and reports each choice to registered
 * property listeners. Every radio, combo and checkbox selection goes to widgetSelected, which
 * fires an event, syncs the enabled states, fills the combo the first time the prefill option is
 * chosen, and redraws the preview. The project must be set with setProject before the prefill
 * option is picked, or the combo stays empty.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.Application;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.JavaUtils;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;

public class RcpTemplateSourceComposite extends Composite 
                                    implements SelectionListener {
	
	/**
	 * Used as the old value of every fired event and as the default name when there is no project
	 * or application.
	 */
	private static final String ZERO_LENGTH_STRING = ""; //$NON-NLS-1$
	
    private IProject project;
    private ListenerList listeners;
    
    private Button blankOption;
    private Button selectionOption;
    private Combo selectionCombo;
    private RcpTemplatePreviewComposite preview;
    private Button setAsDefault;
    
	public RcpTemplateSourceComposite(Composite parent) {
		super(parent, SWT.NONE);
		// Three columns, but every control except the checkbox spans all three, so each takes its
		// own row.
		setLayout(new GridLayout(3, false));
		setLayoutData(new GridData(GridData.FILL_BOTH));
		
        blankOption = new Button(this, SWT.RADIO);
        blankOption.setText(HatsPlugin.getString("Create_blank_template")); //$NON-NLS-1$
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 3;
        blankOption.setLayoutData(gridData);
        // The blank option starts selected, which matches the combo starting disabled below.
        blankOption.setSelection(true);
        blankOption.addSelectionListener(this);
        
        InfopopUtil.setHelp(blankOption, "com.ibm.hats.doc.hats0404");
        
        selectionOption = new Button(this, SWT.RADIO);
        selectionOption.setText(HatsPlugin.getString("Prefill_from_predefined")); //$NON-NLS-1$
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalSpan = 3;
        selectionOption.setLayoutData(gridData);
        selectionOption.addSelectionListener(this);
        
        InfopopUtil.setHelp(selectionOption, "com.ibm.hats.doc.hats0405");
        
        selectionCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
        selectionCombo.addSelectionListener(this);
        selectionCombo.setEnabled(false);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalIndent = 20;
        gridData.widthHint = 300;
        gridData.horizontalSpan = 3;
        selectionCombo.setLayoutData(gridData);
        
        InfopopUtil.setHelp(selectionCombo, "com.ibm.hats.doc.hats0406");

        preview = new RcpTemplatePreviewComposite(this, SWT.BORDER);
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 3;
        gridData.heightHint = 250;
        preview.setLayoutData(gridData);

        setAsDefault = new Button(this, SWT.CHECK);
        setAsDefault.setText(HatsPlugin.getString("Make_default_template")); //$NON-NLS-1$
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
        setAsDefault.setLayoutData(gridData);
        setAsDefault.addSelectionListener(this);
        
        blankOption.setBackground(getBackground());
        selectionOption.setBackground(getBackground());
        
        // Starts on a white page, since no template is chosen yet.
        preview.clearScreen();

        listeners = new ListenerList();
	}
	
	/**
	 * Always clears first, so the blank option, or prefill with nothing selected, leaves the white
	 * page. A new project class loader is built for every preview, so the template class is
	 * reloaded from the project each time.
	 */
	private void updatePreview() {
        preview.clearScreen();
        if (selectionOption.getSelection()) {
            // Index -1 means no item is selected, for example when the project has no template
            // subclasses or the default name matched none.
            if (selectionCombo.getSelectionIndex() == -1) {
                return;
            }
            preview.preview(selectionCombo.getText(), StudioFunctions.createProjectClassLoader(project, getClass().getClassLoader()));
        }
	}
	
	/**
	 * If neither radio is selected, the enabled states are left as they are.
	 */
	private void updateFieldsState() {
		if (blankOption.getSelection()) {
			selectionCombo.setEnabled(false);
			preview.setEnabled(false);
		} else if (selectionOption.getSelection()) {
			selectionCombo.setEnabled(true);
			preview.setEnabled(true);
		}
	}
	
	public void setProject(IProject value) {
		project = value;
	}
	
    public void widgetSelected(SelectionEvent e) {
        Widget widget = e.widget;
        if (widget == blankOption) {
        	// Option values are 0 for blank and 1 for prefill, sent as Integers before the preview
        	// changes.
        	firePropertyChangeEvent("TEMPLATE_SOURCE_OPTION", Integer.valueOf(String.valueOf(0)));
            updateFieldsState();
            updatePreview();
        } else if (widget == selectionOption) {
        	firePropertyChangeEvent("TEMPLATE_SOURCE_OPTION", Integer.valueOf(String.valueOf(1)));
            updateFieldsState();
            // Filled only while empty; if the project was null or had no templates, this search
            // runs again on each later selection of the option.
            if (selectionCombo.getItemCount() == 0) {
                fillProjectTemplates();
            }
            updatePreview();
        } else if (widget == selectionCombo) {
            // The preview is redrawn before listeners learn the new class name.
            updatePreview();
            firePropertyChangeEvent("PROJECT_TEMPLATE", selectionCombo.getText());
        } else if (widget == setAsDefault) {
            firePropertyChangeEvent("SET_DEFAULT_TEMPLATE", Boolean.valueOf(setAsDefault.getSelection()));        	
        }
    }

    public void widgetDefaultSelected(SelectionEvent e) {
    }
    
    public void addPropertyListener(IPropertyChangeListener theListener) {
    	listeners.add(theListener);
    }
    
    public void removePropertyListener(IPropertyChangeListener theListener) {
    	listeners.remove(theListener);
    }
    
    /**
     * Listeners are called in the order of the array returned by the listener list, all with the
     * same event object.
     */
    private void firePropertyChangeEvent(String theEvent, Object value) {
    	if (listeners.isEmpty()) {
    		return;
    	}
    	PropertyChangeEvent changeEvent = new PropertyChangeEvent(this, theEvent, ZERO_LENGTH_STRING, value);
    	Object[] listenerObjs = listeners.getListeners();
    	for (int i = 0; i < listenerObjs.length; i++) {
    		IPropertyChangeListener listener = (IPropertyChangeListener) listenerObjs[i];
    		listener.propertyChange(changeEvent);
    	}
    }
 	
    /**
     * Returns whatever the application's template setting holds, which may be null; the caller
     * handles null separately.
     */
    private String getDefaultTemplateName() {
		if (project == null) {
			return ZERO_LENGTH_STRING;
		}
		Application app = HatsResourceCache.getApplication(project);
		return (app != null) ? app.getTemplate() : ZERO_LENGTH_STRING; 
    }
    
    private void fillProjectTemplates() {
		selectionCombo.removeAll();
		if (project == null) {
			return;
		}
		// Fully qualified names are sorted so the combo lists them alphabetically.
		IType[] types = JavaUtils.searchSubTypes(project, RcpTemplate.class.getName());
		if (types != null && types.length > 0) {
			int len = types.length;
			String[] templates = new String[len];
			for (int i=0; i<len; i++) {
				templates[i] = types[i].getFullyQualifiedName();
			}
			Arrays.sort(templates);
			selectionCombo.setItems(templates);
			String defaultTemplateName = getDefaultTemplateName();
			// A non-null name that matches no item leaves the combo unselected; for example "a.B"
			// against items ["a.A", "a.B"] selects index 1, but "a.C" selects nothing and the
			// preview stays blank.
			if (defaultTemplateName != null) {
				for (int i=0; i<len; i++) {
					if (defaultTemplateName.equals(templates[i])) {
						selectionCombo.select(i);
						break;
					}
				}
			} else {
				// Reached only when the application's template setting is null, and then the first
				// sorted name is chosen.
				selectionCombo.select(0);
			}

			// Fired only when templates were found, so listeners learn the initial choice even if
			// no item matched.
			firePropertyChangeEvent("PROJECT_TEMPLATE", selectionCombo.getText());
        
		}
    }
}
