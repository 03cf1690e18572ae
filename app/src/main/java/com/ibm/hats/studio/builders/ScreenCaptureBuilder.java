package com.ibm.hats.studio.builders;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.events.HEventList;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * <p>
 * <strong>Internal Use Only:</strong>
 * This class handles incremental build requirements for screen captured resources.
 * </p>
 */
public class ScreenCaptureBuilder extends ResourceSpecificBuilder {

    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    /**
     * <p>
     * This method allows you to check if this is the resource to be built by
     * this builder instance.
     * </p>
     * @param resource IResource of resource to be checked.
     * @return boolean is true if this resource should be built by this builder,
     * otherwise, it returns false.
     */
    public boolean isType(IResource resource) {
        if (!super.isType(resource))
        	return false;
        return resource.getFileExtension().equals("hsc");
    }

	/**
	 * <p>
	 * This method allows you to move a screen capture resource from one 
	 * location to another in a project.
	 * This builder instance and its registry is also handled when moving the
	 * screen capture location.
	 * </p>
	 * @param oldres IResource of screen capture resource
	 * @param res IResource of same screen capture resource 
	 */
    public void moved(IResource oldres, IResource res) {
        // invalidate the cached screen names 
        invalidateCachedNames(oldres);
        
		// Screen names are the file name up to the first dot, so "main.hsc" gives "main".
		String oldScreenName = oldres.getName().substring(0,oldres.getName().indexOf("."));
		String newScreenName = res.getName().substring(0,res.getName().indexOf("."));
		IProject project = oldres.getProject();
		
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();

		Application app = null;
		try 
		{
			app = loader.getApplication(project.getName(),true, true);
		} 
		catch (Exception e) 
		{
			// If the application cannot load, events and the registry are both left unchanged.
			return;
		}
		HEventList eventList = app.getAllScreenRecognizeEventList();
		int eventSize = eventList.size();
		for(int i=0;i<eventSize;i++)
		{
			HScreenRecognizeEvent event = (HScreenRecognizeEvent)eventList.elementAt(i);
			Vector v = event.getAssociatedScreens();
			for(int j=0;j<v.size();j++)
			{
				String testScreen = v.get(j).toString();
				if(testScreen.equals(oldScreenName))
				{
					// Only the first matching associated screen in each event is renamed before
					// the event is stored.
					v.set(j,newScreenName);
					loader.putScreenRecognizeEvent(app.getName(),event);
					break;
				}
			}
		}
		
		//always update the registry
        TransformationCapturedScreenReg reg = HRegistryManager.getTransformationCapturedScreenRegistry(project);
        // Without a registry for the project there is nothing more to update.
        if (reg == null)
            return;
        
        reg.renameScreenCapture((IFile)oldres, (IFile)res);
        reg.saveRegistry();
    }

    /**
     * <p>
     * This method allows you to add a screen capture resource to a project. 
     * This builder instance and its registry is handled when adding a screen capture resource.
     * </p>
     * @param res IResource of screen capture resource
     */
    public void added(IResource res) {
        // invalidate the cached screen names 
        invalidateCachedNames(res);
        super.added(res);
    }

    /**
     * <p>
     * This method allows you to remove a screen capture resource to a project. 
     * This builder instance and its registry is handled when removing a screen capture resource.
     * </p>
     * @param res IResource of screen capture resource
     */
    public void removed(IResource res) {   
        // invalidate the cached screen names 
        invalidateCachedNames(res);
        super.removed(res);
    }
    
    /**
     * <p>
     * This method is called when a screen capture resource is changed.
     * </p>
     */
    public void changed(IResource res) {  
        // invalidate the cached screen names 
        invalidateCachedNames(res);
        super.changed(res);
    }

    /*
     * This method will clear out any cached screen names anytime there is a build on
     * the screen capture resource
     */
    private void invalidateCachedNames(IResource res) {
        // The cache is keyed by project name, so any change drops the whole project's cached
        // screen names.
        if (StudioFunctions.screenCaptureNames != null)
        	StudioFunctions.screenCaptureNames.remove(res.getProject().getName());  
    }
    
}
