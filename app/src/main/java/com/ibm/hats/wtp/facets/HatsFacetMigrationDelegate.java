package com.ibm.hats.wtp.facets;

import com.ibm.hats.studio.fixutility.Hats4Project;
import com.ibm.hats.studio.fixutility.Hats5Project;
import com.ibm.hats.studio.fixutility.Hats6Project;
import com.ibm.hats.studio.fixutility.HatsProject;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.AddAdminDataModelProvider;
import com.ibm.hats.wtp.operations.AddProjectNatureDataModelProvider;
import com.ibm.hats.wtp.operations.DefaultDataModelProviderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Migrates an existing project to the HATS facet, running only the setup steps that match the
 * detected project version.
 */
public class HatsFacetMigrationDelegate implements IDelegate{
	
    public static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013.";
    
    public final void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor)
      throws CoreException {
    	
    	IDataModel mainModel = (IDataModel)config;
    	// A null or unrecognised project type only gets the nature, since no instanceof check
    	// below will match it.
    	HatsProject hatsProject = (HatsProject)mainModel.getProperty("IHatsFacetMigrationDataModelProperties.hatsProject");
    	
    	// *** Add HATS Nature to HATS project ***
    	AddProjectNatureDataModelProvider tempProvider = new AddProjectNatureDataModelProvider();
    	IDataModel tempModel = tempProvider.createDataModel();
    	tempModel.setStringProperty("IProjectNatureDataModelProperties.id","com.ibm.hats.HATS90Nature");
    	tempModel.setProperty("IProjectDataModelProperties.project", project);
    	J2eeUtils.runOperation(tempModel, monitor);
    	
    	// *** Run the appropriate sub-element migration operations ***
    	DefaultDataModelProviderFactory factory = new DefaultDataModelProviderFactory(project);

    	// Sub-elements for HATS 4 projects
    	if(hatsProject instanceof Hats4Project)
    	{
            //add entry servlet and its mapping
	        J2eeUtils.runOperation(factory.getEntryServletDataModel(), monitor);  
	        
	        //add calendar servlet and its mapping
	        J2eeUtils.runOperation(factory.getCalendarServletDataModel(), monitor);
	        
	        //add context param to web.xml
	        J2eeUtils.runOperation(factory.getRuntimeContextParamDataModel(), monitor);
	    
	        //add compression filter and its mapping
	        J2eeUtils.runOperation(factory.getCompressionFilterDataModel(), monitor);
	        J2eeUtils.runOperations(factory.getCompressionFilterMappingDataModels(), monitor);
	        
	        //add taglib declarations
	        J2eeUtils.runOperations(factory.getTagLibDataModels(), monitor);
	        
	        //if needed, add admin support to hats project
	        if(hatsProject.hasAdminSupport())
	        {
	        	AddAdminDataModelProvider provider = new AddAdminDataModelProvider();
	        	IDataModel model = provider.createDataModel();
	        	model.setProperty("IProjectDataModelProperties.project", project);
	        	J2eeUtils.runOperation(model, monitor);    	
	        }
    	}
    	
    	// Sub-elements common to HATS 4, HATS 5, and HATS 6
    	if(hatsProject instanceof Hats4Project ||
    			hatsProject instanceof Hats5Project ||
    			hatsProject instanceof Hats6Project)
    	{
	        //add extra class path to MANIFEST.MF
	        J2eeUtils.runOperation(factory.getManifestPathDataModel(), monitor);
	        
	        //add extra class path
	        J2eeUtils.runOperation(factory.getClasspathDataModel(), monitor);
    	}
   	
    }

}
