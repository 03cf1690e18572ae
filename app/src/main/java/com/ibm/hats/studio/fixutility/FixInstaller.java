/*
 * Applies a product fix to the HATS projects in the workspace when the installed product's build
 * date is later than the build date last recorded in the plugin preference store. applyUpdate
 * reads product.xml and compares the two dates to choose an action code. Only code 2 leads to run,
 * which reads service/projectUpdate.xml, checks its build date and schedules a workspace job. That
 * job calls updateProjects, records the product build date in the preference store unless the
 * update failed, and reports through showResults on the UI thread. Messages go to
 * service/fixes.log, and the static writeToRestoreBat helpers append commands to a restore batch
 * file.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioMsgDlg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;

/**
 * HATS maintenance installer
 *	 
 */

public class FixInstaller extends MaintenanceInstaller {	
    
   public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
   public static final String CLASSNAME = "com.ibm.hats.studio.fixutility.FixInstaller"; //$NON-NLS-1$

      
	/**
	 * Action code from isActionNeeded: 1 when the dates are equal, 2 when the product is newer
	 * (apply the fix), 3 when the product is older, 9 when a date is missing or unreadable.
	 */
	int applyAction = 1;
   
    String productXMLFileName = null;
	String productBuildDate = null; 			// build date read from product.xml
    ProductXMLFile productXMLFile = null;    	// product.xml file for HATS studio
	
	String projectBuildDate = null;				// build date in project preference store	
	String fixNumber = null;           			// fix number to be applied
    String version = null;						// version to be applied
    boolean backupCreated = false;      		// set this if at least 1 project creates backup Save_pre_<version>
    Vector projects = null;						// hats projects
    Vector fixFiles = null;						// files to patch fix
    
    // final files and folder paths for fix
    public static final String RESTORE_BAT     = "restoreProject.bat"; //$NON-NLS-1$
    public static final String PREF_STORE      = ".metadata/.plugins/com.ibm.hats/pref_store.ini";	    //$NON-NLS-1$    
    public static final String PREF_STORE_BACKUP = "pref_store.ini"; //$NON-NLS-1$
    public static final String LOG_FILE = "service/fixes.log";	//$NON-NLS-1$    
    public static final String PREF_STORE_KEY_DATE    = "ProjectBuildDate";  	//$NON-NLS-1$
    
    /**
     * Outcome of the workspace job: 1 nothing updated, 2 updated, 3 updated with a backup, 4
     * failed. The job writes it after run has returned, so it still holds 1 until the job ends.
     */
    public int returnCode = 1;				// results from the fix job run method    
  
   /**
    * The FixInstaller class applys a fix given a projectUpdate.xml file
    */
     
   public FixInstaller() {
		// Both paths are relative to pluginDirectory, which comes from MaintenanceInstaller;
		// controlXMLFileName names the fix's control file that run reads.
		productXMLFileName   = new String(pluginDirectory + "product.xml");  //$NON-NLS-1$
		controlXMLFileName   = new String(pluginDirectory + "service/projectUpdate.xml"); //$NON-NLS-1$
        setLogFile (pluginDirectory + LOG_FILE);
   }
   
   /**
    * Returns true on every path. Failures are only logged and shown in an error dialog, and the
    * result of run is not passed back.
    */
   public boolean applyUpdate(){
		boolean rc = true;
		/////////////////////////////////////////////////////////////////////////////////////////
		// verify control file name to complete the fix and product file exist 
		
		File theFile = new File(controlXMLFileName);
		// Without the control file nothing further is read, not even product.xml.
		if (!theFile.exists()){
        	messageHandler.writeMessage(HatsPlugin.getString("error_reading_file",controlXMLFileName)); //$NON-NLS-1$
        	return false;
        }
		
		/////////////////////////////////////////////////////////////////////////////////////////
		// read product xml file
		try{
            productXMLFile = new ProductXMLFile(productXMLFileName);			
        }catch(Exception e){e.printStackTrace(); rc = false;}
        
        // rc is false here if the ProductXMLFile constructor threw, so readFile is skipped when
        // productXMLFile may be null.
        if (rc)
            rc = productXMLFile.readFile();
            
        if (!rc){
        	messageHandler.writeMessage(HatsPlugin.getString("error_reading_file",productXMLFileName)); //$NON-NLS-1$
        }else {
			productBuildDate = productXMLFile.getBuildDate();
			// The project date is the value that updatePreferenceStore saved under
			// ProjectBuildDate on an earlier run. It is empty before any fix has been recorded,
			// which makes isActionNeeded return 2.
			projectBuildDate = getProjectBuildDate();
			applyAction = isActionNeeded(productBuildDate,projectBuildDate);
			// Actions 1 and 3 do nothing here and are not reported as failures; only 9 is. The
			// splash screen is closed before run, which may open dialogs and schedules a user job.
			if (applyAction == 2) {
				Platform.endSplash();
                run();
			}else if (applyAction == 9)
				rc = false;						
        }
        if (!rc) {
        	messageHandler.writeMessage(HatsPlugin.getString("apar_complete_failed")); //$NON-NLS-1$
        	StudioMsgDlg.error(HatsPlugin.getString("apar_complete_failed")+ "  " 
        	        +HatsPlugin.getString("see_log",pluginDirectory+LOG_FILE)); //$NON-NLS-1$ //$NON-NLS-2$            
        }        
        return true;
	}
    	
	private int isActionNeeded(String productDate, String projectDate){		      
        // The order of checks matters: a missing product date returns 9 before the project date is
        // looked at, and an empty project date skips the date comparison.
        if (productDate == null)
            return 9;
        if (projectDate == null || projectDate.equals("")) //$NON-NLS-1$
            return 2;
		// compareBuildDates is given the fields rather than the parameters; from applyUpdate they
		// hold the same values.
		return compareBuildDates(productBuildDate,projectBuildDate);	
	}
	
	/**
	 * The control file must carry the build date of the target side: for action 2 the product date
	 * from product.xml, for action 3 the project date from the preference store. Dates are
	 * compared after parsing, so "Mar 05 2013" and "05 Mar 2013" match. Other actions only need a
	 * control date that parses.
	 */
	private boolean isControlBuildDateValid(int currentAction, String controlBuildDate){
		Date controlDate = getDate(controlBuildDate);
        // A missing or unparseable control date fails without a message from this method, although
        // getDate logs the parse error.
        if (controlDate == null)
            return false;
		if (currentAction == 2)
        {
			Date productDate = getDate(productBuildDate);                
			if (!controlDate.equals(productDate))
            {
				messageHandler.writeMessage(HatsPlugin.getString("error_date_apply",controlBuildDate,productBuildDate)); //$NON-NLS-1$
				return false;
			}
		}
	    else			
        if (currentAction == 3){
			Date projectDate = getDate(projectBuildDate);                
			if (!controlDate.equals(projectDate)){
				messageHandler.writeMessage(HatsPlugin.getString("error_date_restore",controlBuildDate,projectBuildDate)); //$NON-NLS-1$
				return false;
			}
		}
		return true;
	
	}
   /**
    * Apply Fix
    */     
    private boolean run(){  
       
        String    header = HatsPlugin.getString("taskHeader");  //$NON-NLS-1$
        messageHandler.writeMessage(header);
        boolean rc = true;                
		// Declared final so that the anonymous job below can use it after run returns.
		final ProjectUpdateXMLFile applyFile = new ProjectUpdateXMLFile (controlXMLFileName);
        String controlBuildDate = null;
		
        // read the projectUpdate.xml file to get the files to patch
		try{
           	rc = applyFile.readFile();
            if (rc){
				version = applyFile.getVersion();
				controlBuildDate = applyFile.getBuildDate();
               	// A control file without a version or build date counts as unreadable. The version
               	// later names the Save_pre_<version> backup directories.
               	if (version == null || controlBuildDate == null) // invalid control file
               		rc = false;
			}
        }catch(Exception e){e.printStackTrace(); rc = false;}     
              
        if (!rc){
        	messageHandler.writeMessage(HatsPlugin.getString("error_reading_file",controlXMLFileName)); //$NON-NLS-1$
            return false;
        }
		if (!isControlBuildDateValid(applyAction,controlBuildDate))
			return false;
		 		
        // This list only decides whether a job is needed. updateProjects builds its own list when
        // the job runs.
        Vector projects = buildProjectList();
        if (projects.size() > 0){
            String taskHeader = HatsPlugin.getString("taskHeader");  //$NON-NLS-1$
            // Drops a trailing period so that the string can serve as the job name.
            if (taskHeader.endsWith("."))  //$NON-NLS-1$
                taskHeader = taskHeader.substring(0,taskHeader.length()-1);            
	        WorkspaceJob job = new WorkspaceJob(taskHeader) {
			    public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
                    try{    
				        monitor.beginTask(getName(), 100); 
                        returnCode = updateProjects(applyFile,monitor);
					    // A failed update (4) leaves the stored date unchanged. The next
					    // applyUpdate therefore sees the same dates, gets action 2 again and
					    // retries.
					    if (returnCode != 4)                        
                            updatePreferenceStore(productBuildDate);
					    showResults(returnCode);			
                    }catch(Exception e){
                        returnCode = 4;
                        e.printStackTrace();
                        showResults(returnCode);
                    }
			        // OK_STATUS is returned even on failure; errors reach the user through
			        // showResults instead.
			        return Status.OK_STATUS;
                }			
	        };
	        job.setUser(true);		
	        // The workspace root rule stops other resource jobs from running while the projects
	        // are patched.
	        job.setRule(ResourcesPlugin.getWorkspace().getRoot());
	        job.schedule();	 
		}else		
            updatePreferenceStore(productBuildDate); // there are no hats projects : can apply files in the future	
		return true;
    }
    
    private void updatePreferenceStore(String currentDate){
        // The date is rewritten with the full month name, for example "Mar 05 2013" is stored as
        // "March 05 2013". getDate reads it back with its MMM pattern, because SimpleDateFormat
        // parsing accepts full month names too.
        Date productDate = getDate(currentDate);               
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd yyyy", Locale.ENGLISH);        
        IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
		store.setValue(PREF_STORE_KEY_DATE, formatter.format(productDate));		
    } 
    
    private void showResults(final int rc){
        // The job runs off the UI thread, so messages and dialogs are posted to the display thread
        // with asyncExec.
        Display.getDefault().asyncExec(new Runnable() {
			public void run() {            
        	    // Code 1 (no projects) is only logged. Codes 2 and 3 also show an information
        	    // dialog, and 3 adds that a backup was made. Code 4 shows an error dialog.
        	    if (rc == 1)
					messageHandler.writeMessage(HatsPlugin.getString("apar_complete_ok")); //$NON-NLS-1$
				else
        		if (rc == 3){
					StudioMsgDlg.information(HatsPlugin.getString("apar_complete_ok")+ "  " 
        	                + HatsPlugin.getString("backup_created")+ "  " 
        	                + HatsPlugin.getString("see_log",pluginDirectory+LOG_FILE)); //$NON-NLS-1$ //$NON-NLS-2$  
					messageHandler.writeMessage(HatsPlugin.getString("apar_complete_ok")); //$NON-NLS-1$
				}else
        		if (rc == 2){   
					StudioMsgDlg.information(HatsPlugin.getString("apar_complete_ok")+ "  " 
        	                + HatsPlugin.getString("see_log",pluginDirectory+LOG_FILE)); //$NON-NLS-1$ //$NON-NLS-2$
					messageHandler.writeMessage(HatsPlugin.getString("apar_complete_ok")); //$NON-NLS-1$
				}else
        		if (rc == 4){      
        	    	StudioMsgDlg.error(HatsPlugin.getString("apar_complete_failed")+ "  " 
        	                           +HatsPlugin.getString("see_log",pluginDirectory+LOG_FILE));  //$NON-NLS-1$ //$NON-NLS-2$
					messageHandler.writeMessage(HatsPlugin.getString("apar_complete_failed")); //$NON-NLS-1$
				}
        	}	
        });	
    }
    
   /**
    * update the selected projects
    */
   private int updateProjects(final ProjectUpdateXMLFile applyFile,IProgressMonitor monitor) throws CoreException {

      // The final rc is decided after the loop, from updateOK, the project count and
      // backupCreated.
      int rc =  1; 
      boolean updateOK = true;
      Vector projects = buildProjectList();
      int numProjects = projects.size();
      
     
      if (numProjects > 0){
         //clicks=% of work completed so far. Update by 1 click per project,  count * (totalClicks/totalCount)
         int clicksPerProject = ((100/numProjects) - 1);
         String updateProject = HatsPlugin.getString("updateProject"); //$NON-NLS-1$
         // The loop stops after the first project whose fix fails, so later projects are left
         // untouched.
         for (int i=0; i < numProjects && updateOK; i++) {
            HatsProject currentProject = (HatsProject) projects.elementAt(i); 
            String header = updateProject + " " + currentProject.getProjectName(); //$NON-NLS-1$ 
            monitor.subTask(header);
            messageHandler.writeMessage(header);
            
            // create save directory name using Save_pre_<version>
			currentProject.setBackupDirectory(currentProject.getProjectLocation()+"/"+"Save_pre_"+version); //$NON-NLS-1$ //$NON-NLS-2$
            // The fix file list is built per project, after the project's backup directory has
            // been set to <location>/Save_pre_<version>.
            Vector fixFiles = buildFixFileList(currentProject,applyFile);
		    // Every project type except RCP applies its fixFiles with applyAction. RCP projects
		    // are skipped and get no service history entry.
		    if (currentProject.isWARProject())
                updateOK = currentProject.applyFixFiles(applyAction,fixFiles);	
            else
            if (currentProject.isEARProject()){
                updateOK = currentProject.applyFixFiles(applyAction,fixFiles);	
                IFile linkedEarFile = currentProject.getProject().getFile("hats_product.xml"); //$NON-NLS-1$
                // When the EAR contains hats_product.xml, the product.xml in the project folder is
                // copied over that linked file's location and then deleted.
                if (linkedEarFile != null && linkedEarFile.exists()){
                    File productXML = new File(currentProject.getProjectLocation()+File.separator+"product.xml"); //$NON-NLS-1$
                    if (productXML.exists() ){
				        CommonFunctions.copyFile(productXML.getPath(), linkedEarFile.getLocation().toOSString());
                        productXML.delete();
                    }
                }
            }else if (currentProject.isPORTLETProject()){
				Vector otherPortletFixFiles = null;	
				// The extra files used for portlet conversion depend on whether the portlet is an
				// IBM or a JSR portlet.
				if (currentProject.isIBMPORTLETProject())
					otherPortletFixFiles = applyFile.getOtherIBMPortletFixFiles();	
				else 
					otherPortletFixFiles = applyFile.getOtherJSRPortletFixFiles();					
                updateOK = currentProject.applyFixFiles(applyAction,fixFiles);	// apply fix files here
                // The project is refreshed between applying the files and the conversion.
                // Conversion runs only when applying the files succeeded.
                currentProject.refresh(new SubProgressMonitor(monitor, 1));
                if (updateOK)
					convertToPortlet(currentProject.getProject(),otherPortletFixFiles,monitor);	
            }else
            if (currentProject.isRuntimeExtensionProject()){            	
            	updateOK = currentProject.applyFixFiles(applyAction,fixFiles);		
            }else
            if (currentProject.isRCPProject()){ 
            }else
            if (currentProject.isADMINProject()){            	
            	updateOK = currentProject.applyFixFiles(applyAction,fixFiles);		
            }
            
            // A service history entry "update" is added for each patched project type, even when
            // updateOK is false.
            if (currentProject.isWARProject() || currentProject.isEARProject() || currentProject.isPORTLETProject() || 
            		currentProject.isADMINProject() || currentProject.isRuntimeExtensionProject()){
               ServiceHistory serviceHistory = new ServiceHistory(currentProject.getProject());
               serviceHistory.addEntry("update"); //$NON-NLS-1$
            }
                    
            // backupCreated is a field that is never reset, so one project with a backup makes the
            // final code 3.
            if (currentProject.wasBackupCreated()) // was a Save_pre_<version> directory created?
				backupCreated = true;   
               
            monitor.worked(clicksPerProject);
            currentProject.refresh(new SubProgressMonitor(monitor, 1));
         }  
      }
      monitor.done();
      
      // was an error encountered during the update process?
		if (updateOK){
			// Example: 2 projects patched with no backup give 2. A failure in either project gives
			// 4, whatever else happened.
			if (projects.size() == 0)
				rc = 1;
			else if (backupCreated)
				rc = 3;	
				 else rc = 2;
		}else rc = 4;
		return (rc);
   }
   /**
    * Builds a fresh list from HatsProjects on each call.
    */
   public Vector buildProjectList(){
		HatsProjects hatsProjects = new HatsProjects();
		Vector projectList = hatsProjects.getHatsProjects();	
		return projectList;
   }
      
    private String getProjectBuildDate(){
		return HatsPlugin.getStringPreference(PREF_STORE_KEY_DATE);
    } 
	
	//returns one of the 4 actions Needed to apply fix
	private int compareBuildDates(String productDateString, String projectDateString){
		// Returns 1 when the dates are equal, 2 when productDate is later, 3 when it is earlier,
		// and 9 when either date fails to parse.
		int action = 1;		
		Date productDate = getDate(productDateString);
		Date projectDate = getDate(projectDateString);
		if (productDate != null && projectDate != null){
			int order = productDate.compareTo(projectDate);
			if (0 ==order)
				action =  1; // dates are equal
			else if (0 < order)
				action =  2;
			else
				action =  3;		
		}else
			action = 9; 			
		return action;
	}
	/**
	 * Tries "MMM dd yyy" first and then "dd MMM yyy", with English month names, so "Mar 05 2013"
	 * and "05 Mar 2013" both parse. Anything else is logged and returns null.
	 */
	public Date getDate(String dateString){
		if (dateString == null)
			return null;
		Date theDate = null;		
		SimpleDateFormat formatter = new SimpleDateFormat("MMM dd yyy", Locale.ENGLISH); //$NON-NLS-1$
		try{
			theDate = formatter.parse(dateString);		
		}catch (ParseException parseException) {
			try {
				formatter.applyPattern("dd MMM yyy"); //$NON-NLS-1$
				theDate = formatter.parse(dateString);
			}catch(Exception e){
				messageHandler.writeMessage(HatsPlugin.getString("error_parsing_date",dateString));	 //$NON-NLS-1$
				theDate = null;
			}
		}		
		return theDate;
	}		
   
	/**
	 * The shorter overloads pass null for missing arguments, and null arguments are left out of
	 * the command.
	 */
	public static boolean writeToRestoreBat(String restoreFile, String cmd){
		return writeToRestoreBat(restoreFile, cmd,null,null);
	}
	public static boolean writeToRestoreBat(String restoreFile, String cmd, String arg1){
		return writeToRestoreBat(restoreFile, cmd,arg1,null);
	}
	public static boolean writeToRestoreBat(String restoreFile, String cmd, String arg1,String arg2){
		if (restoreFile == null || cmd == null)			
			return false;
		String command = cmd;
		// Each argument is wrapped in double quotes, and arg1 also gets a trailing space. Example:
		// cmd "copy", arg1 "a/b" and arg2 "c/d" give copy "a\b"  "c\d".
		if (arg1 != null)
			command += " \""+arg1+"\" ";			//$NON-NLS-1$ //$NON-NLS-2$
		if (arg2 != null)
			command += " \""+arg2+"\"";			//$NON-NLS-1$ //$NON-NLS-2$
			
		// all names should have Windows type separators
   		char[] s = command.toCharArray();
   		// Every forward slash in the whole line becomes a backslash, in the command as well as in
   		// the arguments.
   		for(int i=0;i!=command.length();i++)
   			if (s[i]=='/') s[i]='\\';
    	command = new String(s); 		
		try{            
			// The file is opened in append mode, so each call adds one line and keeps the earlier
			// commands.
			FileOutputStream outputStream = new FileOutputStream (restoreFile,true);    	
			PrintWriter printWriter = new PrintWriter(outputStream); 
			if (printWriter != null){
				printWriter.println(command);	
				printWriter.flush();	
			}	
			outputStream.close();	
			printWriter.close();	
			return true;
		}catch (Exception e){e.printStackTrace();}
		// Returns false when restoreFile or cmd is null, or when the file cannot be written.
		return false;
	}
	
}
