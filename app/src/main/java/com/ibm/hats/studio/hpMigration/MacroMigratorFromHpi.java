package com.ibm.hats.studio.hpMigration;

import com.ibm.hats.common.HpiFile;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.util.OutputVariable;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * This class will migrate macros based on the hpi migration info
 *
 */
public class MacroMigratorFromHpi extends MacroMigrator {

    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

    
    public static final String CLASS_NAME = "com.ibm.hats.studio.hpMigration.MacroMigratorFromHpi"; 
    
    HpiFile hpiFile; //hpi file containing all migration info
    
    
    /**
     * Constructor
     * @param hpiFile
     * @param project
     * @param shell
     */

    public MacroMigratorFromHpi(HpiFile hpiFile, IProject project, Shell shell) {
        super(project, shell);
        // Macro file names come straight from the hpi file and are later opened as local file
        // system paths.
        setMacroFileNames(hpiFile.getMacroFiles());
        this.hpiFile = hpiFile;
    }
    

    /**
     * Get input stream for macro file 
     */
    protected InputStream getMacroInputStream(String macroFileName) {
        try {
            return new FileInputStream(macroFileName);
        }
        catch (Exception e) {
            // add to the migration report and the log file.
            String errorMsg = HatsPlugin.getString("Error_reading_macro",macroFileName);
            // On failure the error is added to the migration report and the studio log, and null
            // is returned, so callers must treat null as a macro that cannot be read.
            MigrationStatus status = new MigrationStatus(IStatus.ERROR, project.getName(), 
                                                         errorMsg, e);
            MigrationUtil.addMigrationStatus(migrationReport, status);
            HatsPlugin.getStudioLog().logError(errorMsg, e);
            e.printStackTrace();
            return null;
        }
    }


/**
     * Find and return the macro name, which is the portion of the fully
     * qualified file name starting after the last \ (or / if there is none)
     * up to the extension starting with the last "."
     */
    protected String getMacroName(String macroFileName) {
        // Backslash is tried first, so a name holding both separators is split at the last
        // backslash even if a forward slash follows it.
        int index = macroFileName.lastIndexOf("\\");
        if (index == -1) {
            index = macroFileName.lastIndexOf("/");
        }
        // When no separator is found the index stays -1, and substring(0) keeps the whole name.
        String tempString = macroFileName.substring(index + 1);
        int dotIndex = tempString.lastIndexOf(".");
        // Only the last dot is cut, so "C:\dir\a.b.macro" gives "a.b"; a name with no dot is
        // returned whole.
        if (dotIndex > -1) {
            tempString = tempString.substring(0, dotIndex);
        }
        return tempString;
    }


    /** 
     * Get the setcolumnname info for a table extract from the hpi obejct. This 
     * information may or may not be used, depending on the old host access class
     * extending the AbstractExtractedDataFactory.
     */
    protected Vector getExtractColumnInfo(String macroName, String extractName) {
        // The result is always a new vector, and it is empty when no output variable matches the
        // extract name.
        Vector columnInfo = new Vector();
        Enumeration enumVars = hpiFile.getOutputVars().elements();
        while (enumVars.hasMoreElements()) {
            OutputVariable outputVar = (OutputVariable) enumVars.nextElement();
            // Every output variable with a matching name adds its sub variables, so duplicate
            // names put all their columns together in one list.
            if (outputVar.name.equals(extractName)) {
                Vector subVars = outputVar.subVars;
                for (int i = 0; i < subVars.size(); i++) {
                    columnInfo.add(subVars.elementAt(i));
                }
            }
        }
        return columnInfo;
    }
    

    /**
     * Get the host connection name from the hpi file based on the macro file  
     * name to be migrated. If it doesn't exist, create a default name 
     * for the connection.
     * 
     * returns the host connection name
     */
    protected String getPoolName(String macroFileName) {
        // The pool name is already in the hpi file.
        String poolName = hpiFile.getPoolName();
        // A null or empty pool name in the hpi file falls back to the default name that the base
        // class builds from the macro file name.
        if ((poolName == null) || (poolName.length() == 0)) {
            //poolname is not in the hpi file, create a default name.
            return super.getDefaultPoolName(macroFileName);
        }
        return poolName;
    }
    
    
}
