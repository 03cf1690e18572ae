/*
 * Collects the settings for a new feature project. A property group supplies the id, name, version
 * and provider, and a checkbox list shows workspace plugins to package. Edits in the group arrive
 * through propertyChange, and the buttons and list selection re-run page validation, where
 * validateInput decides whether the page may complete. The feature id doubles as the project name,
 * so getProject and the id checks are tied together. Callers read the result through
 * getFeatureFieldData, getProject, getLocationPath and getSelectedPlugins, and can preload it with
 * setFeatureFieldData and setSelectedPlugins.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.FeaturePropertyGroup;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.rcp.RcpUtils;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.internal.ui.PDEPlugin;
import org.eclipse.pde.internal.ui.wizards.feature.FeatureData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * This is the wizard page for creating the feature project.
 */
public class NewFeatureWizardPage extends HWizardPage implements
		IPropertyChangeListener {
	public static final String COPYRIGHT = "";
	protected FeaturePropertyGroup featurePropGroup;
	protected CheckboxTableViewer pluginListViewer;
	protected Button selectAllBtn;
	protected Button deSelectAllBtn;
	/**
	 * While true, each change of the feature id is copied into the feature name; it starts true,
	 * is cleared once the name becomes non-empty and is set again when the name is emptied.
	 */
	private boolean autoFillName;

	public NewFeatureWizardPage() {
		super("");
		setTitle(HatsPlugin.getString("NEW_FEATURE_PAGE_TITLE"));
		setDescription(HatsPlugin.getString("NEW_FEATURE_PAGE_DESC"));
		autoFillName = true;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData());

		// Feature property group
		featurePropGroup = new FeaturePropertyGroup(composite, SWT.BORDER);
		featurePropGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		featurePropGroup.setText(HatsPlugin.getString("FEATURE_PROPERTY_GROUP_NAME"));
		featurePropGroup.addPropertyChangeListener(this);
		featurePropGroup.setText(HatsPlugin.getString("FEATURE_PROPERTY_GROUP_NAME"));

		new Label(composite, SWT.LEFT);

		Label selectPluginLabel = new Label(composite, SWT.LEFT);
		selectPluginLabel.setText(HatsPlugin
				.getString("SELECT_PLUGIN_TO_PACKAGE"));
		Composite pluginListComposite = new Composite(composite, SWT.NONE);
		// pluginListComposite - 2 columns
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		pluginListComposite.setLayout(layout);
		pluginListComposite
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// plugin list
		pluginListViewer = CheckboxTableViewer.newCheckList(
				pluginListComposite, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		// A fixed height hint of 200 keeps a long plugin list from growing the wizard page.
		gridData.heightHint = 200; // force table to small height
		pluginListViewer.getTable().setLayoutData(gridData);
		pluginListViewer.setContentProvider(new PluginContentProvider());
		pluginListViewer.setLabelProvider(PDEPlugin.getDefault()
				.getLabelProvider());
		// The workspace root is the viewer input, so PluginContentProvider decides which plugins
		// appear; checked entries are later cast to IPluginBase in getSelectedPlugins.
		pluginListViewer.setInput(HatsPlugin.getWorkspace().getRoot());
		pluginListViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent e) {
				verifyPageComplete(true);
			}
		});

		InfopopUtil.setHelp(pluginListViewer.getControl(),
				"com.ibm.hats.doc.hats5105");

		// create composite to wrap the select all and deselect all buttons
		Composite buttonComposite = new Composite(pluginListComposite, 0);
		layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		buttonComposite.setLayout(layout);
		buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_BEGINNING));

		// select all button
		selectAllBtn = new Button(buttonComposite, SWT.PUSH);
		selectAllBtn.setText(HatsPlugin.getString("Select_all_button"));
		selectAllBtn.setLayoutData(new GridData(GridData.FILL_BOTH));
		selectAllBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Checking or unchecking every row by code fires no user event, so validation is
				// run here explicitly to show or clear the no-plugin error.
				pluginListViewer.setAllChecked(true);
				verifyPageComplete(true);
			}
		});
		InfopopUtil.setHelp(selectAllBtn, "com.ibm.hats.doc.hats5106");

		// deselect all button
		deSelectAllBtn = new Button(buttonComposite, SWT.PUSH);
		deSelectAllBtn.setText(HatsPlugin.getString("Deselect_all_button"));
		deSelectAllBtn.setLayoutData(new GridData(GridData.FILL_BOTH));
		deSelectAllBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				pluginListViewer.setAllChecked(false);
				verifyPageComplete(true);
			}
		});
		InfopopUtil.setHelp(deSelectAllBtn, "com.ibm.hats.doc.hats5106");

		verifyPageComplete(false);
		setControl(composite);
	}

	public void propertyChange(PropertyChangeEvent e) {
		if (e.getProperty().equals("prop_id")) {
			// Example: typing id my.feature with autoFillName true sets the name to my.feature;
			// modify reporting is paused around the set so the group's own name change is not fed
			// back as a prop_name event that would clear autoFillName.
			if (autoFillName) {
				featurePropGroup.setReportingModifyEvent(false);
				featurePropGroup.setFeatureName(e.getNewValue().toString());
				featurePropGroup.setReportingModifyEvent(true);
			}
			verifyPageComplete(true);
		} else if (e.getProperty().equals("prop_name")) {
			// An empty name re-enables auto-fill so the next id change refills it; any other name
			// stops ids from overwriting it.
			if (e.getNewValue().toString().length() == 0) {
				autoFillName = true;
			} else {
				autoFillName = false;
			}
		} else if (e.getProperty().equals("prop_version")) {
			verifyPageComplete(true);
		}
	}

	protected IStatus validateInput() {
		// Checks run in order and the first failure is returned: id, version, project clash,
		// checked plugins, then the base class checks; the id is validated before getProject uses
		// it as a project name.
		IStatus status = RcpUtils.validatePluginId(featurePropGroup.getId());
		if (!status.isOK()) {
			return status;
		}

		status = PluginVersionIdentifier.validateVersion(featurePropGroup
				.getVersion());
		if (!status.isOK()) {
			return status;
		}

		// check if the project name is taken
		if (getProject().exists()) {
			return StudioFunctions.generateErrorStatus(HatsPlugin
					.getString("NEW_PROJECT_PAGE_NAME_EXISTS"));
		}

		// check if there is at least one plugin selected
		// for the feature project
		if (pluginListViewer.getCheckedElements().length == 0) {
			return StudioFunctions.generateErrorStatus(HatsPlugin
					.getString("NO_PLUGIN_SELECTED"));
		}

		return super.validateInput();
	}

	public FeatureData getFeatureFieldData() {
		// Builds a new FeatureData from the group's current values on each call; only these four
		// fields are set.
		FeatureData data = new FeatureData();
		data.id = featurePropGroup.getId();
		data.name = featurePropGroup.getFeatureName();
		data.version = featurePropGroup.getVersion();
		data.provider = featurePropGroup.getProvider();

		return data;
	}

	public void setFeatureFieldData(FeatureData data) {
		// Null data or a null field leaves the matching group value unchanged, so partial data
		// only overwrites what it carries.
		if (data != null) {
			if (data.id != null)
				featurePropGroup.setId(data.id);
			if (data.name != null)
				featurePropGroup.setFeatureName(data.name);
			if (data.version != null)
				featurePropGroup.setVersion(data.version);
			if (data.provider != null)
				featurePropGroup.setProvider(data.provider);
		}
	}

	public IProject getProject() {
		// Handle to a project named after the feature id; the project need not exist, which
		// validateInput relies on to detect clashes.
		return HatsPlugin.getWorkspace().getRoot().getProject(
				featurePropGroup.getId());
	}

	public IPath getLocationPath() {
		// Always the workspace root location, not a path derived from the feature id.
		return HatsPlugin.getWorkspace().getRoot().getLocation();
	}

	public IPluginBase[] getSelectedPlugins() {
		Object[] pluginObjs = pluginListViewer.getCheckedElements();
		Vector list = new Vector();
		// The runtime extension plugin goes first when it is found in the workspace, ahead of the
		// checked plugins, which keep the viewer's order.
		IPluginModelBase temp = RcpUtils.getWorkspacePlugin("com.ibm.hats.rcp.runtime.extension");
		/* in some cases extension bundle may be null */
		if (temp != null) {
			list.add(temp.getPluginBase());
		}

		for (int i = 0; i < pluginObjs.length; i++) {
			// The cast requires PluginContentProvider to supply IPluginBase elements; any other
			// element type throws ClassCastException here.
			list.add((IPluginBase) pluginObjs[i]);
		}

		IPluginBase[] plugins = new IPluginBase[list.size()];
		list.toArray(plugins);
		return plugins;
	}

	public void setSelectedPlugins(IPluginBase[] plugins) {
		// Only elements the viewer currently shows can be checked, and validation is not re-run
		// here.
		pluginListViewer.setCheckedElements(plugins);
	}
}
