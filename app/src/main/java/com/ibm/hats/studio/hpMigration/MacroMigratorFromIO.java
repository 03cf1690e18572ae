package com.ibm.hats.studio.hpMigration;

import com.ibm.hats.common.HpEarFile;
import com.ibm.hats.common.HpEjbJarFile;
import com.ibm.hats.common.IHpCommonFile;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.melvoVio.HpIOInfo;
import com.ibm.hats.studio.melvoVio.HpIOInfoList;

import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * This class will migrate macros based on the IO xml info
 *
 */
public class MacroMigratorFromIO extends MacroMigrator {

    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.hpMigration.MacroMigratorFromIO"; 
    
    IHpCommonFile hpCommonFile; //HpCommonFile containing macros to be migrated
    
    HpIOInfoList ioInfoList; //integration object info
     
    Properties logonSpecPoolTable;  // macro file to pool name mapping
    
    
    /**
     * Constructor
     * @param hpCommonFile
     * @param project
     * @param ioInfoList
     * @param poolspecTable
     * @param shell
     */
    public MacroMigratorFromIO(IHpCommonFile hpCommonFile, IProject project,
                               HpIOInfoList ioInfoList, Properties poolspecTable, Shell shell) {
        super(project, shell);
        // Only ear and ejb jar files give macro names; for any other IHpCommonFile no macro names
        // are set here.
        if( hpCommonFile instanceof HpEarFile) {
            setMacroFileNames(((HpEarFile)hpCommonFile).getMacroFiles());   
        } else if(hpCommonFile instanceof HpEjbJarFile) {
            setMacroFileNames(((HpEjbJarFile)hpCommonFile).getMacroFiles());
        }
        
        this.hpCommonFile = hpCommonFile;
        this.ioInfoList = ioInfoList;
        logonSpecPoolTable = poolspecTable;
    }

    
    /**
     * Get the input stream for the macro file to be migrated
     */
    protected InputStream getMacroInputStream(String macroFileName) {
        // A null common file returns null quietly, while a stream that cannot be found is also put
        // in the migration report.
        if (hpCommonFile == null) return null;
        InputStream is = hpCommonFile.getInputStream(macroFileName);
        if(is == null) {
            String errorMsg = HatsPlugin.getString("Error_reading_macro",macroFileName);
            MigrationStatus status = new MigrationStatus(IStatus.ERROR, project.getName(), 
                                                         errorMsg);
            MigrationUtil.addMigrationStatus(migrationReport, status);
        }
        return is;
    }
    
    
    /**
     * Find and return the macro name, which is the portion of the path between
     * the last slash and the last ".". 
     */
    protected String getMacroName(String macroFileName) {
        // Unlike the hpi version, this splits only on "/", since names here are entry paths inside
        // the archive.
        int slashIndex = macroFileName.lastIndexOf("/");
        int dotIndex = macroFileName.lastIndexOf(".");
        // If the last dot comes before the last slash, as in "a.b/c", then dotIndex is less than
        // slashIndex + 1 and substring throws StringIndexOutOfBoundsException.
        return macroFileName.substring(slashIndex + 1, dotIndex != -1 ? dotIndex : macroFileName.length());
    }

    
    /** 
     * Get the setcolumnname info for a table extract from the IO xml. This information 
     * may or may not be used, depending on the old host access class extending
     * the AbstractExtractedDataFactory.
     */
    protected Vector getExtractColumnInfo(String macroName, String extractName) {
        Vector columnInfo = new Vector();
        // Integration object info is keyed by "MelvoVio." plus the macro name, for
        // example "MelvoVio.Logon".
        HpIOInfo ioInfo = ioInfoList.getIOInfo("MelvoVio." + macroName);
        if (ioInfo==null) return columnInfo;
        
        columnInfo = ioInfo.getColumnExtractInfo(extractName);
        // A missing extract becomes an empty vector, so callers never get null.
        if (columnInfo==null) {
            columnInfo = new Vector();
        }        
        return columnInfo;
    }
    
    
    /**
     * Get the host connection name associated with a macro, first from the
     * logon spec pool table, then from the IO info based on the fully qualified
     * name of the macro to be migrated. Otherwise a default name is returned.
     * 
     * returns the host connection name
     */
    protected String getPoolName(String macroFileName) {
        // Check the logon spec pool table first
        String macroName= getMacroName(macroFileName);
        // Pool names in the logon spec table take priority over the integration object lookup.
        String poolName = logonSpecPoolTable.getProperty(macroName);
        if (poolName != null) return poolName; // return if name found

        // Look up the pool associated with the macro
        String className = "MelvoVio." + macroName;
        // The same "MelvoVio." key form is used here as in getExtractColumnInfo.
        poolName = ioInfoList.lookupPoolname(className);
        if (poolName != null ) return poolName; // return if name found
        
        // If the host connection pool name is still not found, create a default name.
        return super.getDefaultPoolName(macroFileName);
    }

}
