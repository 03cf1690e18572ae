/*
 * A labeled SWT combo lets the user pick or type a web artifact name for a project. The
 * constructor fills it from the provider when a project is given, and projectChanged refills it
 * later. Choosing an item from the list fires an "artifactSelectionChanged" property event
 * carrying the combo text.
 */
package com.ibm.hats.studio.composites;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Composite for selecting a web artifact from a list.
 */
class SelectWebArtifactControl extends
		AbstractSelectArtifactControl {

	private Label promptLabel;
	private Combo combo;
	/**
	 * Supplies the combo's items in the constructor and in projectChanged.
	 */
	private IWebArtifactProvider webArtifactProvider;
			
	/**
	 * The SelectWebArtifactControl is used to select an artifact.
	 * @param parent The parent Composite.
	 * @param project The current project.
	 * @param webArtifactProvider The provider for artifacts.
	 */
    public SelectWebArtifactControl(Composite parent, IProject project, IWebArtifactProvider webArtifactProvider) {
    	super(parent, project);
		this.webArtifactProvider = webArtifactProvider;
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		promptLabel = new Label(this, SWT.LEFT);
		// Without READ_ONLY the user can type a name that is not in the list.
		combo = new Combo(this, SWT.BORDER); 
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// With a null project the combo stays empty until projectChanged runs.
		if (project != null) {
			combo.setItems(webArtifactProvider.getArtifacts(project));
		}
		combo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(
					SelectionEvent event) {
				// Only a list selection reaches this handler, so typed text fires no event.
				firePropertyChangeEvent("artifactSelectionChanged", combo.getText());
			}
		});
    }
        
    public void setLabel(String text) {
    	promptLabel.setText(text);
    }
    
	protected void projectChanged() {
		combo.setItems(webArtifactProvider.getArtifacts(project));
	}
	
	public String getSelectedArtifact() {
		return combo.getText();
	}

	public void setEnabled(boolean enabled) {
		promptLabel.setEnabled(enabled);
		combo.setEnabled(enabled);
	}

	public void setSelectedArtifact(String artifact) {
		// A name not in the items gives -1 and is shown as typed text instead.
		int index = combo.indexOf(artifact);
		if (index > -1) 
			combo.select(index);
		else 
			combo.setText(artifact);
	}
}
