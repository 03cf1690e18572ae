package com.ibm.hats.studio.rcp.codegen;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.internal.core.feature.FeaturePlugin;
import org.eclipse.pde.internal.core.feature.WorkspaceFeatureModel;
import org.eclipse.pde.internal.core.ifeature.IFeature;
import org.eclipse.pde.internal.core.ifeature.IFeatureImport;
import org.eclipse.pde.internal.core.ifeature.IFeaturePlugin;
import org.eclipse.pde.internal.core.util.CoreUtility;
import org.eclipse.pde.internal.ui.wizards.feature.AbstractCreateFeatureOperation;
import org.eclipse.pde.internal.ui.wizards.feature.FeatureData;

/*******************************************************************************
 * Creates a new feature from the HATS plugin 
 *  
 */
public class NewFeatureCreationOperation extends AbstractCreateFeatureOperation {

	protected IPluginBase[] plugins;

	protected String[] importFeatureIds;

	/**
	 * Constructor for NewFeatureCreationOperation.
	 * 
	 * @param project
	 * @param location
	 * @param data
	 * @param plugins the plug-ins to include, may be null
	 * @param importFeatureIds the ids of the features to import, may be null
	 */
	public NewFeatureCreationOperation(IProject project, IPath location, FeatureData data, 
			IPluginBase[] plugins, String[] importFeatureIds) {
		// Null is passed as the shell because the feature editor is never opened.
		super(project, location, data, null);
		
		// Null arrays are replaced with empty ones, so the add loops never need a null check.
		this.plugins = plugins != null ? plugins : new IPluginBase[0];
		this.importFeatureIds = importFeatureIds != null ? importFeatureIds : new String[0];
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.pde.internal.ui.wizards.feature.AbstractCreateFeatureOperation#openFeatureEditor(org.eclipse.core.resources.IFile)
	 */
	protected void openFeatureEditor(IFile manifestFile) {
		// the feature editor is not opened
    }
	
	/* (non-Javadoc)
	 * @see org.eclipse.pde.internal.ui.wizards.feature.AbstractCreateFeatureOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		super.execute(monitor);
	}
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.pde.internal.ui.wizards.feature.AbstractCreateFeatureOperation#configureFeature(org.eclipse.pde.internal.core.ifeature.IFeature, org.eclipse.pde.internal.core.feature.WorkspaceFeatureModel)
	 */
	protected void configureFeature(IFeature feature,
			WorkspaceFeatureModel model) throws CoreException {
		addPlugins(feature, model);
		addFeatures(feature, model);
	}
     
	/**
	 * Builds one feature entry per plug-in, all added in a single call.
	 */
	private void addPlugins(IFeature feature, WorkspaceFeatureModel model) throws CoreException
    {
        IFeaturePlugin[] added = new IFeaturePlugin[plugins.length];

        for (int i = 0; i < plugins.length; i++) {
            IPluginBase plugin = plugins[i];            
            FeaturePlugin fplugin = (FeaturePlugin) model.getFactory().createPlugin();
            fplugin.loadFrom(plugin);
            // Current PDE has no per-plug-in unpack attribute: the shape comes from the bundle's own
            // Eclipse-BundleShape header.
            added[i] = fplugin;
        }
        feature.addPlugins(added);
        
		// Current PDE no longer computes feature imports from the plug-ins' dependencies, so none
		// are added here beyond the explicit feature imports of addFeatures.
    }
    
    private void addFeatures(IFeature feature, WorkspaceFeatureModel model) throws CoreException {
		IFeatureImport[] importFeatures = new IFeatureImport[importFeatureIds.length];
		for (int i = 0; i < importFeatureIds.length; i++) {
			IFeatureImport featureImport = model.getFactory().createImport();
			featureImport.setId(importFeatureIds[i]);
			featureImport.setType(IFeatureImport.FEATURE);
			importFeatures[i] = featureImport;
		}
		
		// The imports go to model.getFeature(), not to the feature parameter used for the
		// plug-ins.
		model.getFeature().addImports(importFeatures);
	}
}
