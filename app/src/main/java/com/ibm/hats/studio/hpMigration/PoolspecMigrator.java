/*
 * Converts each ".poolspec" entry of an ear file, ejb jar or hpi into a host connection saved in
 * the project. It then loads the project's application, registers the migrated connections in it,
 * optionally sets a default host connection, and saves it. While it runs, migrate fills poolTable
 * with logon and logoff macro file names mapped to pool names, and migratedULHash with user list
 * usage counts; callers read both afterwards through the getters. Errors and warnings go to the
 * report given to setMigrationReport, and both setters must be called before migrate to take
 * effect.
 */
package com.ibm.hats.studio.hpMigration;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.HpEarFile;
import com.ibm.hats.common.HpEjbJarFile;
import com.ibm.hats.common.HpiFile;
import com.ibm.hats.common.IHpCommonFile;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.ConnSpec;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodLogonSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.LogonSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.connmgr.UserPool;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.misc.OverwriteQuery;
import com.ibm.hats.util.Util;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Shell;

/**
 * This class will migrate the pool spec files. 
 * 
 * 
 */
public class PoolspecMigrator implements CommonConstants {

    private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
    
    IHpCommonFile hpCommonFile; // the file containing all migration info
    IProject project;
    Shell shell;

    /**
     * A later pool spec that names the same logon or logoff macro overwrites the earlier entry,
     * because setProperty replaces existing keys.
     */
    Properties poolTable;  // map from the macro file name to the host connection name

    /**
     * When true, migrate makes the first migrated connection whose session type is not "3" the
     * default, or creates "main" if there is none.
     */
    boolean setDefaultHostConnection; // true if the default host connection
                                      // should be set after the migration
    
    MigrationStatusReport migrationReport; // keep track of the status of the migration;
    
    /**
     * Values are Integer counts, raised once for each HodPoolSpec whose migration left a
     * "migratedULName" in the shared properties.
     */
    Hashtable migratedULHash; // migrated user list name to number of uses


    /**
     * Passed to PoolSpec.migrate under "userlistpassword" for every pool file; it stays "" unless
     * setUserListPassword is called.
     */
    String userListPassword = "";
    
    /**
     * Constructor
     * 
     * @param hpCommonFile
     * @param project
     * @param shell
     */

    public PoolspecMigrator(IHpCommonFile hpCommonFile, IProject project, Shell shell) {
        // Passes false, so migrate registers connections but never sets a default host connection.
        this(hpCommonFile, project, shell, false);
    }

    
    public PoolspecMigrator(IHpCommonFile hpCommonFile, IProject project, Shell shell, boolean setDefaultHostConnection) {
        this.hpCommonFile = hpCommonFile;
        this.project = project;
        this.shell = shell;
        poolTable = new Properties();
        this.setDefaultHostConnection = setDefaultHostConnection;

        migratedULHash = new Hashtable();

        userListPassword="";
    }

    
    /**
     * The report may stay null; MigrationUtil.addMigrationStatus then silently drops every status.
     */
    public void setMigrationReport(MigrationStatusReport report) {
        this.migrationReport = report;
    }
    
    
    public void setUserListPassword(String password)
    {
    	userListPassword = password;
    }
    
    
    /**
     * The actual migration job is conducted here
     * 
     * @param monitor
     * @return true if the migration succeeded 
     * @throws InterruptedException
     */
    public boolean migrate(IProgressMonitor monitor) throws InterruptedException {

        // Turns false once any pool file throws something other than InterruptedException; the
        // remaining files are still processed.
        boolean migrateSuccess = true;
        // Pool names are added in file order, so element 0 is the one chosen as the default
        // connection.
        Vector hodMigratedPoolNames = new Vector();

        PoolSpec.destroy();
        ConnSpec.destroy();
        LogonSpec.destroy();
        UserPool.destroy();
        // Carries the input keys to PoolSpec.migrate and is read back for "migratedULName" after
        // each call.
        Properties properties = new Properties();
        
        // Used both to save each connection and to load and save the application at the end.
        ResourceLoader resLoader = new ResourceLoader(new StudioResourceProvider());

        String nextFile;

        // Find all the pool spec files whether they come from an ear file, 
        // an ejb jar file or are directly in an hpi.
        Vector poolFiles = new Vector();
        // If hpCommonFile is none of these three types, poolFiles stays empty and no connections
        // are migrated, but the application is still loaded and saved.
        if (hpCommonFile instanceof HpEarFile) {
            poolFiles = ((HpEarFile)hpCommonFile).getPoolFiles();
        } else if (hpCommonFile instanceof HpiFile) {
            poolFiles.add(((HpiFile)hpCommonFile).getPoolFilePath());
        } else if (hpCommonFile instanceof HpEjbJarFile) {
        	poolFiles = ((HpEjbJarFile)hpCommonFile).getPoolFiles();
		}

        PoolSpec       poolspec = null;
        String         name = "";
        // Iterate thru each pool file
        Enumeration enumPoolSpec = poolFiles.elements();
        while (enumPoolSpec.hasMoreElements()) {
            nextFile = (String)enumPoolSpec.nextElement();
            // Entries with any other ending are skipped, so an hpi contributes nothing if its
            // single path lacks this suffix.
            if (!nextFile.endsWith(".poolspec")) continue;

            try {
                // Reset so that, if migrate throws, the catch block reports this file's path
                // rather than the previous iteration's pool name.
                poolspec = null;
                // The properties object is shared across iterations, so these keys are reset each
                // time, including "migratedULName".
                properties.put("saveULName","");
                properties.remove("migratedULName");
                properties.put("filename",nextFile);
                properties.put("userlistpassword",userListPassword);
                poolspec = PoolSpec.migrate(hpCommonFile, properties);
                // A null result is skipped with no status recorded and nothing saved.
                if (poolspec==null) continue;
                if (poolspec instanceof HodPoolSpec) {
                    // userlist handling
                    name = properties.getProperty("migratedULName");
                    // Null when migrate did not set the key, since it was removed before the call.
                    if(name != null)
                    {
                       Integer tempInt = (Integer) migratedULHash.get(name);
                       if(tempInt == null) 
                       {
                           migratedULHash.put(name, new Integer(1));
                       }
                       else 
                       {
                           // For example, three pool specs sharing the list "UL1" store 1, then 2,
                           // then 3.
                           migratedULHash.put(name, new Integer(tempInt.intValue()+1));
                       }
                    }
                    
                    
                    // store the logon macro association to host connection name
                    // so that we can later associate the host connecition to 
                    // the SI object
                    HodLogonSpec hodLogonSpec = (HodLogonSpec)(Object)poolspec.getLogonSpec();
                    if (hodLogonSpec!=null) {
                        String logonMacro = hodLogonSpec.getLogonMacroFileName();
                        String logoffMacro = hodLogonSpec.getLogoffMacroFileName();

                        // Only macro names that are present are recorded, so poolTable may hold
                        // zero, one or two keys per pool spec.
                        if ( logonMacro!=null ) {
                            poolTable.setProperty(logonMacro, poolspec.getPoolName());
                        }
                        
                        if ( logoffMacro!=null ) {
                            poolTable.setProperty(logoffMacro, poolspec.getPoolName());
                        }
                        
                    }
                    
                    // Session type "3" pools are still saved as connections below, but they are
                    // never registered with addConnection or chosen as the default.
                    if (!(((HodPoolSpec)poolspec).getSessionType().equals("3"))) 
                    {
                        hodMigratedPoolNames.add(poolspec.getPoolName());
                    }

                    // The SSL and ELF checks only add warnings and do not stop the pool from being
                    // saved; the SSL warning targets the pool name, the ELF one the connection
                    // spec name.
                    if ( ((HodConnSpec)poolspec.getConnSpec()).getEnableSSL()) {
                        String msg = HatsPlugin.getString("Warning_using_ssl");
                        MigrationStatus status = new MigrationStatus(IStatus.WARNING, poolspec.getPoolName(), msg, null);
                        MigrationUtil.addMigrationStatus(migrationReport, status);
                    }
                    if ( ((HodConnSpec)poolspec.getConnSpec()).isElfEnabled()) {
                        String msg = HatsPlugin.getString("Warning_using_elf");
                        MigrationStatus status = new MigrationStatus(IStatus.WARNING, poolspec.getConnSpec().getName(), msg, null);
                        MigrationUtil.addMigrationStatus(migrationReport, status);
                    }

                }

                // The target is the file "connections/" + unqualified pool name + ".hco" inside
                // the project.
                String resource = "connections/"+Util.unqualifyName(poolspec.getPoolName())+"."+"hco" ;
                File file = StudioResourceProvider.getFile(project.getName(),resource)
                            .getLocation().toFile(); 
                if ( file.exists() ) {
                    // Declining skips only the save; the pool's entries already added to
                    // poolTable, migratedULHash and hodMigratedPoolNames remain.
                    if ( ! OverwriteQuery.promptOverwrite(file, shell) ) continue;
                }
                // save the poolspec.
                resLoader.putConnection( project.getName(), poolspec);
                
            } catch (InterruptedException e) {
                // Rethrown so cancellation ends migrate at once, without saving the application.
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                String poolName = "";
                // poolspec is null here only if PoolSpec.migrate itself threw, so the file path
                // identifies the failure.
                if (poolspec==null) {
                    poolName = nextFile;
                } else {
                    poolName = poolspec.getPoolName();
                }
                String errorMsg = HatsPlugin.getString("Error_migrate_poolspec",poolName);
                // For a HatsException, its own message is appended after the localized text,
                // separated by ".\n".
                if ( e instanceof HatsException ) {
                    errorMsg = errorMsg + ".\n" + e.getMessage();
                }
                MigrationStatus status = new MigrationStatus(IStatus.ERROR, project.getName(), errorMsg, e);
                MigrationUtil.addMigrationStatus(migrationReport, status);
                HatsPlugin.getStudioLog().logError(errorMsg, e);
                migrateSuccess = false;
            }
        }

        // Set the default host connection if requested, creating a main host
        // connection if no connection was added to the list of migrated pools

        int size = hodMigratedPoolNames.size();
        // Loaded only after every connection has been saved.
        Application app = resLoader.getApplication(project.getName(), false, false);
        
        app.getDefaultHostConnectionName();
        if (setDefaultHostConnection) {
                // If there is no migrated connection, create a connection called "main"
                if (size == 0)
                {
                    try
                    {
                        HodPoolSpec main = new HodPoolSpec("main");
                        main.setHostName("localhost");
                        main.setSessionType("1");
                        resLoader.putConnection( project.getName(), main);
                        
                        app.addHostConnection("main");
                        app.setDefaultHostConnectionName("main");
                    } 
                    catch (HatsException e) 
                    {
                        // Report it as a warning and log it.
                        String warningMsg = HatsPlugin.getString("Error_set_default_host_conn", project.getName());
                        // A failure here is reported as a warning and does not change
                        // migrateSuccess.
                        MigrationStatus status = new MigrationStatus(IStatus.WARNING, project.getName(), warningMsg, e);
                        MigrationUtil.addMigrationStatus(migrationReport, status);
                        HatsPlugin.getStudioLog().logError(warningMsg, e);                
                        e.printStackTrace();
                    }
                }
                else
                {
                    // Uses the first migrated non-"3" pool in file order.
                    app.setDefaultHostConnectionName( (String)hodMigratedPoolNames.elementAt(0));
                }
        }

        // Runs whether or not a default was requested, so every migrated non-"3" pool is
        // registered.
        for(int i=0; i<hodMigratedPoolNames.size(); i++) 
        {
            app.addConnection((String)hodMigratedPoolNames.elementAt(i));
        }

        // Save the application
        resLoader.putApplication(project.getName(), app);

        // True only if no pool file failed; the outcome of creating "main" does not affect it.
        return migrateSuccess;
    }


    /**
     * Returns the table that migrate fills, so it is empty if read before migrate runs.
     */
    public Properties getPoolTable() {
        return poolTable;
    }

    /**
     * Returns the map that migrate fills; keys are user list names and values are Integer use
     * counts.
     */
    public Hashtable getMigratedULHash() {
        return migratedULHash;
    }

}
