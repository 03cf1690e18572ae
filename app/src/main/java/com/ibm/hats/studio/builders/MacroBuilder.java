package com.ibm.hats.studio.builders;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.IOChainingInfo;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.actions.PlayAction;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.studio.HatsBuilder;
import com.ibm.hats.studio.HatsDependencies;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedIOGen;
import com.ibm.hats.studio.HostAccess.beangen.Planter;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.codegen.FileOutput;
import com.ibm.hats.studio.melvoVio.IOUtil;
import com.ibm.hats.studio.misc.HMacroWrapper;
import com.ibm.hats.studio.misc.Waiter;
import com.ibm.hats.studio.perspective.actions.CreateIOFromMacro;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.swt.widgets.Shell;
import org.xml.sax.SAXParseException;

/**
 * <p>
 * <strong>Internal Use Only:</strong>
 * You can use this macro builder instance and call certain methods to perform important tasks 
 * for your macro resources.
 * <p>
 */
public class MacroBuilder extends ResourceSpecificBuilder implements StudioConstants
{

    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME = "com.ibm.hats.studio.builders.MacroBuilder"; //$NON-NLS-1$

    private HatsDependencies deps;

    /**
     * <p>
     * You can create a macro builder instance which will be intialized with the dependency.
     * </p>
     * @param dependencies dependency tracker used to record which connections macros depend on
     */
    public MacroBuilder(HatsDependencies dependencies) {
        // The tracker is kept for the builder's lifetime; buildDependencies and fullBuild both
        // record into it.
        deps = dependencies;
    }

    /**
     * <p>
     * This method allows you to check if the specified resource is an HATS
     * macro resource.
     * </p>
     * @param resource IResource of resource
     * @return boolean of True if the specified resource is an HATS macro. 
     * Otherwise, it returns false.
     */
    public boolean isType(IResource resource) {
        if (!super.isType(resource))
        	return false;
        // The parent folder's project-relative path is tested, so a macro in any subfolder of the
        // macro folder also matches.
        String relPath = resource.getParent().getProjectRelativePath().toOSString();
        boolean isStartWithMacroFolder = relPath.startsWith(PathFinder.getMacroFolder(resource.getProject()));
        return isStartWithMacroFolder &&
            (resource.getFileExtension().equals("hma")); //$NON-NLS-1$
    }

    /**
     * <p>
     * This method allows the resource to be added to the resource loader.
     * </p>
     * @param res IResource of resource
     */
    public void added(IResource res) {
        // Names are relative to the macro folder: with a one-segment macro folder,
        // /Proj/macros/sub/a.hma drops two leading segments (project and folder) and yields
        // "sub/a".
        IPath macPath = new Path(PathFinder.getMacroFolder(res.getProject()));
        //Get the full name from the project root, which is also used by the resource loader
        String macroName = res.getFullPath().removeFileExtension().removeFirstSegments(
            macPath.segmentCount() + 1).toString();
        try
        {
         // The loader entry's stored macro name is rewritten to match the file's current path; any
         // failure, such as an unloadable macro, is ignored and leaves the loader unchanged.
         HMacro m = HatsPlugin.getDefault().getResourceLoader().getMacro(res.getProject().getName(), macroName);
         //update the HMacro.macroName as well
         Macro mac = m.getHODMacro();
         mac.setMacroName(macroName);
         m.setMacro(mac.getMacro());
         HatsPlugin.getDefault().getResourceLoader().putMacro(res.getProject().getName(), m);
        } 
        catch (Exception e)
        {
        }
    }

	/**
	 * <p>
	 * This method allows you to identify whether the specified resource or the resource loader has moved
	 * </p>
	 * @param oldres IResource refering to old location of resource
	 * @param res IResource refering to new location of resource
	 */
	public void moved(IResource oldres, IResource res) {
		//load all of the screen recognize events of the project 
		Vector events = getEvents(res.getProject());
		
		// Both names are derived the same way as in added, so they compare directly with a play
		// action's macro property.
		IPath macPath = new Path(PathFinder.getMacroFolder(res.getProject()));
		//Get the full name from the project root, which is also used by the resource loader
		String oldMacroName = oldres.getFullPath().removeFileExtension().removeFirstSegments(
				macPath.segmentCount() + 1).toString();
		String macroName = res.getFullPath().removeFileExtension().removeFirstSegments(
				macPath.segmentCount() + 1).toString();
		//handle moving the MAC file to the resource loader
        try
        {
         HMacro m = HatsPlugin.getDefault().getResourceLoader().getMacro(res.getProject().getName(), macroName);
         //update the HMacro.macroName as well
         Macro mac = m.getHODMacro();
         mac.setMacroName(macroName);
         m.setMacro(mac.getMacro());
         HatsPlugin.getDefault().getResourceLoader().putMacro(res.getProject().getName(), m);
        } 
        catch (Exception e)
        {
        }
		// Every play action in every screen recognize event that named the old macro is repointed
		// to the new name and the event is stored again.
		for (int i = 0; i < events.size(); i++) // for each event
		{
			HScreenRecognizeEvent event = (HScreenRecognizeEvent) events.elementAt(i);
			HActionList actions = event.getActionList();
			for (int j = 0; j < actions.size(); j++) // for each event action
			{
				if (actions.getAction(j).getType().equals("play")) //$NON-NLS-1$
				{
					PlayAction a = (PlayAction) actions.getAction(j);

					// check if macro property matches filename
					if (a.getMacroProperty().equals(oldMacroName))
					{
						a.setMacroProperty(macroName);
						storeEvent(res.getProject(), event);
						// Only the first matching play action in each event is updated; later ones
						// naming the same macro keep the old name.
						break;
					}
				}
			}
		}
	}

    /**
     * EJB projects yield an empty list, so moves there never touch events.
     */
    private Vector getEvents(IProject p) {
        if (StudioFunctions.isEjbProject(p)) {
        	return new Vector(); 
        }       	
        Vector events = new Vector();

        Vector v = StudioFunctions.getScreenRecognizeEvents(p);
        for (int i = 0; i < v.size(); i++) {
            String name = (String) v.elementAt(i);
            ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
            HScreenRecognizeEvent event = null;
            try {
                event = loader.getScreenRecognizeEvent(p.getName(), name);
            } catch (Exception e) {
                System.out.println(e);
                // On the first event that fails to load, the events gathered so far are returned
                // and the rest are skipped.
                return events;
            }
            events.addElement(event);
        }
        return events;
    }

    private void storeEvent(IProject p, HEvent event) {
        ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
        loader.putScreenRecognizeEvent(p.getName(), (HScreenRecognizeEvent) event); 
    }
    
     /**
     * <p>
     * This method allows you to identify the dependencies of connections that are opened by macros.   
     * </p>
     * @param res IResource of macros
     */
    public void buildDependencies(IResource res) {
        // Old dependees are cleared first so a changed default connection does not leave the
        // previous link behind.
        deps.clearDependees(res);
        HMacroWrapper macro = null;
		try {
			macro = StudioFunctions.getHMacroWrapperFromFile((IFile)res);
		} catch (Exception e) {
			e.printStackTrace();
		}
        // An unreadable macro or one without an HMacro ends with no dependency recorded at all.
        if (macro != null && macro.getHMacro() != null) {
        	String hcoName = macro.getHMacro().getDefaultConnection();
            IResource hco = getConnection(res, hcoName);
            deps.addDependency(res, hco);
        }
    }

    private IResource getConnection(IResource app, String name) {
        // The connection file is named after the connection with the hco extension, inside the
        // project's connection folder, for example "main" becomes "main.hco".
        name += ".";
        name += "hco";
        return app.getProject().getFolder(PathFinder.getConnectionFolder(app.getProject())).getFile(name);
    }

    /**
     * <p>
     * This method allows you to do a complete build for an HATS project.
     * </p>
     * <p>
     * The following validations are done for an HATS project as a part of the complete build:
     * </p>
     * <ul>
     * <li>Check if the macro has any broken links to its connection.</li>
     * <li>Check if the HATS macro has any parse errors.</li>
     * </ul>
     * @param project IProject of project
     */
    public void fullBuild(IProject project) {
        Vector v = StudioFunctions.getMacros(project);
        String folderName = PathFinder.getMacroFolder(project);
        // Dependencies are built before the broken-link check so the check sees the current
        // connection link.
        for (int i = 0; i < v.size(); i++) {
        	String macroFileName = ((String) v.elementAt(i)) + "." + "hma"; //$NON-NLS-1$
			IFile macroFile = project.getFolder(folderName).getFile(macroFileName);
            buildDependencies(macroFile);
            HatsBuilder.checkForBrokenLinks(macroFile, deps);
            validate(macroFile);
        }
    }
    
    /**
     * <p>
     * This method allows you to identify macro parse errors and report it as a macro error marker.
     * </p>
     * @param res IResource of resource
     */
    public void validate(IResource res) {
		// Existing markers are removed first so each validation reports only the current errors.
		HatsBuilder.deleteMacroErrorMarkers(res);
        try {
        	HMacroWrapper hmac = StudioFunctions.getHMacroWrapperFromFile((IFile)res);        			
			Enumeration parseStats = hmac.getParseStats();
			if(parseStats !=null){
				int line=-1;
				try {
					InputStream stream = ((IFile)res).getContents();
					// The whole file is read in one call sized by available(); the parsed text is
					// used only to find where the HAScript element begins.
					byte[] b = new byte[stream.available()];
					stream.read(b);
					Document doc = new Document(new String(b));
					int offset = doc.get().indexOf("HAScript");
					try {
						// Parse stat line numbers are relative to the HAScript element, so its
						// one-based line is added; if the text is not found, offset is -1, the
						// lookup fails and line stays -1.
						line = doc.getLineOfOffset(offset) + 1;
					} catch (BadLocationException e2) {
						e2.printStackTrace();
					}
					while (parseStats.hasMoreElements()) {
						MacroParseStat mps = (MacroParseStat) parseStats.nextElement();
						String text = mps.getLineText();
						// The "ERROR --" prefix is eight characters long and is cut from the
						// marker text.
						if(text.startsWith("ERROR --")){
							text=text.substring(8);
						}
						HatsBuilder.createMacroErrorMarker(res, text, 2, mps.getLineNum()+line);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
        } catch (SAXParseException se){
        	// An XML parse failure replaces any markers with a single one at the SAX-reported
        	// line.
        	HatsBuilder.deleteMacroErrorMarkers(res);
        	HatsBuilder.createMacroErrorMarker(res, se.getLocalizedMessage(), 2, se.getLineNumber());
        }catch (Exception e) {
			e.printStackTrace();
		}	         
	}

    /**
     * <p>
     * This method is a static method which allows you to do the following when 
     * generating an Integration Object from HATS macro resources:
     * </p>
     * <ul>
     * <li>If the user wants to generate an EJB access bean from the generated Integration Object, 
     * it will generate the corresponding EJB access bean in the corresponding utility project 
     * HPubEJB2_Reference of the Integration Object.</li>
     * <li>Will wait for the generation of Integration Object to carry on with generating the EJB access bean.</li>
     * </ul>
     * @param monitor IProgressMonitor of monitor
     * @param file IFile of macro file
     * @param shell Shell for generating Integration Object
     * @param macro HMacro of macro
     * @param generateEJBAccessBean boolean refering to generate EJB access bean or not. True means do generate it.
     */
    public static void generateIO(final IProgressMonitor monitor, final IFile file, Shell shell, HMacro macro, 
    		boolean generateEJBAccessBean){
    	try {
    	    // Validation stops at the first failure: the filename, then the method names; an
    	    // invalid macro generates nothing.
    	    boolean macroIsValid = true;
    	    // verify the macro filename	
    	    if (!CreateIOFromMacro.validateMacroFilename(file.getName())) {
    		macroIsValid = false;
    	    }
    	    // verify the macro method names
    	    if (macroIsValid) {
    		if (!CreateIOFromMacro.validateAllMethodNames(file)) {
    		    macroIsValid = false;
    		}
    	    }
    	    if (macroIsValid) {
    		if (macro == null)
    			macro = CreateIOFromMacro.getHMacroFromFile(file);
    		String name = file.getName();    		
    		int index = name.indexOf(".");
    		if(index!=-1) name = name.substring(0, index);
    		// The class name is the file name up to its first dot, capitalised, in the
    		// MelvoVio package: "acct.hma" becomes "MelvoVio.Acct".
    		name = "MelvoVio."+name.substring(0,1).toUpperCase() + name.substring(1, name.length());
    		IOChainingInfo chainingInfo = IOUtil.retrieveChainingInfo(name, file.getProject());
    		// Get the generated IO class file timestamp if any
    		final File ioClassFile = 
    				file.getProject().getFolder(
    						JavaCore.create(file.getProject()).getOutputLocation().removeFirstSegments(1)).getFile(
    								name.replace('.', '/')+".class").getLocation().toFile();    				
    		// lastModified returns 0 when the class file does not yet exist, which the waiter uses
    		// to decide between waiting for creation and waiting for a changed time.
    		final long timestamp = ioClassFile.lastModified();

    		// generate I/O from Macro method
    		FileOutput ioFile = CreateIOFromMacro.createIO(shell, macro, file.getProject(), chainingInfo,
    				new SubProgressMonitor(monitor, 1));

    		// The access bean is only generated once the Integration Object source exists; the
    		// waiter blocks until the compiled class appears or is rebuilt.
    		if (generateEJBAccessBean && ioFile != null && ioFile.isFileExist()) {
    			// waiting thread class
    			Waiter w = new Waiter(){
    				protected boolean isAwaking(){
    					if(timestamp==0)
    						return ioClassFile.exists();
    					else return ioClassFile.lastModified()!=timestamp;
    				}
    			};
    			//wait until the IO class file exists first or timestamp on file changes
    			w.wait(monitor);
    			
    			// generate EJB Access Bean
    			Planter planter = new Planter(shell);
    			Vector output = new Vector();
    			planter.setOverwriteAll(true);	
    			try {
    				String ioName = ioFile.getFilePath().lastSegment().toString();
    				//remove .java extension so that the remainder can be converted to class file name if necessary
    				ioName = ioName.substring(0, ioName.lastIndexOf("."));
    				AdvancedIOGen advancedGen = new AdvancedIOGen(shell,planter);
    				output = advancedGen.process(ioName, file.getProject(), new SubProgressMonitor(monitor, 4),
    						file.getProject(), "HPubEJB2_Reference");
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    		else if(generateEJBAccessBean){
    			// The four progress units reserved for bean generation are still consumed when it
    			// is skipped, keeping the monitor total consistent.
    			monitor.worked(4);
    		}
    	    }
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
}
