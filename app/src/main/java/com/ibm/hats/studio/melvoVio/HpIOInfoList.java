package com.ibm.hats.studio.melvoVio;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

/**
 * This class represents the internal data structure which contains a list of Hats IO information.
 * It also lookup the Hats IO pool name.
 * 
 */

public class HpIOInfoList implements IOConstants {

    private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    
    private IProject project;

    //record hats io info defined for the project.
    private Vector ioInfoList;
    
    //record custom io info defined for the project.
    private Vector customIOInfoList;
    
    private Properties endchainStartchainTable;
    
    private Properties endchainPoolTable;
    
    /**
     * default constructor
     *
     */
    public HpIOInfoList() {
        this(null, null);
    }
    
    /**
     * constructor
     * 
     * @param jarFileNames A <code>Vector</code> containing I/O jar files
     * @param project the <code>IProject</code> associated with the i/o
     */
    public HpIOInfoList(Vector jarFileNames, IProject project) {
    	this.project = project;
        endchainStartchainTable = new Properties();
        endchainPoolTable = new Properties();
        
        ioInfoList = new Vector();
        customIOInfoList = new Vector();
        
        initDataFromInput(jarFileNames);
    }
    
    /**
     * Each jar path is turned into an MelvoVio class name and loaded through one shared
     * project class loader. Any failure to read or load an entry is swallowed, so that entry is
     * skipped and the rest still load.
     */
    private void initDataFromInput(Vector jarFileNames) {
        if (jarFileNames == null)
            return;
        
        HpIOClassLoader mycl = new HpIOClassLoader(project, getClass().getClassLoader());
        
        HpIOInfo ioInfo;
        int index = 0;
        Enumeration enumFileNames = jarFileNames.elements();
        while (enumFileNames.hasMoreElements()) {
            try {
                String next = (String)enumFileNames.nextElement();
                String ioName = extractIOName(next);
                ioInfo = new HpIOInfo(ioName, mycl);
                addIOInfo(ioInfo);
            } catch (Exception e) {}
        }
    }
    
    /**
     * Keeps the last path segment up to its first dot, e.g. "lib/Foo.jar" gives
     * "MelvoVio.Foo". A name with no dot is used whole.
     */
    private static String extractIOName(String path) {
        int start = path.lastIndexOf("/") + 1;
        int end = path.indexOf(".", start);
        if (end == -1)
            end = path.length();
        return "MelvoVio." + path.substring(start, end);
    }
    
    /**
     * lookup the pool name according to a given chaining operation hats I/O class name.
     * 
     * @param className the Hats IO class name.
     * @return pool name.
     */
    public String lookupPoolname(String className) {
        
        HpIOInfo ioInfo = getIOInfo(className);
        if (ioInfo == null)
            return null;
        
        String poolName = ioInfo.getPoolName();
        if (poolName != null)
            return poolName;
        
        String startChainName = ioInfo.getStartChainName();
        String endChainName = ioInfo.getEndChainName();
        
        // A chain end whose own IO has a pool name is stored under its end-chain name, and the
        // pool is found by the start name. If the IO is not itself an end, the start name is first
        // mapped through endchainStartchainTable to reach the recorded end.
        if (startChainName != null) {
            if (endChainName != null)
                poolName = endchainPoolTable.getProperty(startChainName);
            else {
                String temp = endchainStartchainTable.getProperty(startChainName);
                if (temp != null)
                    poolName = endchainPoolTable.getProperty(temp);                
            }
        }
        
        // This is null when the class is unknown, or when no pooled end matches its chain.
        return poolName;
    }
    
    /**
     * get a hats io information according to the hats io class name
     * 
     * @param className the Hats IO class name
     * @return the Hats IO information instance
     */
    public HpIOInfo getIOInfo(String className) {
        HpIOInfo ioInfo = null;
        Enumeration enumInfoList = ioInfoList.elements();
        
        while (enumInfoList.hasMoreElements()) {
            ioInfo = (HpIOInfo)enumInfoList.nextElement();
            // Returns the first match, so if a class name is added twice the later entry is never
            // returned by this lookup.
            if (ioInfo.getClassName().equals(className))
                return ioInfo;
        }
        
        return null;
    }

    /**
     * add an hats io information instance to the internal data structure.
     * 
     * @param ioInfo the Hats IO information instance.
     */
    public void addIOInfo(HpIOInfo ioInfo) {
        
        // An IO type of -1 marks info that could not be read, and it is left out of every list and
        // table.
        if (ioInfo.getIOType() == -1)
            return;
        
        // IOs older than version 3.0 or with template type 1 go into the custom list as well as
        // the full list.
        if (ioInfo.getIOVersion() < 3.0F || ioInfo.getTemplateType() == 1) {
            customIOInfoList.add(ioInfo);            
        }
        
        ioInfoList.add(ioInfo);        
       
        // Only pooled IOs with an end-chain name feed the pool table. Unpooled IOs that have both
        // chain names feed the end-to-start table instead. Adding the same end name again
        // overwrites the earlier value.
        if (ioInfo.getPoolName() != null) {
            if (ioInfo.getEndChainName() != null)
                endchainPoolTable.setProperty(ioInfo.getEndChainName(), ioInfo.getPoolName() );
        }
        
        else {
            if (ioInfo.getStartChainName() != null && ioInfo.getEndChainName() != null)
                endchainStartchainTable.setProperty(ioInfo.getEndChainName(), ioInfo.getStartChainName() );
        }
    }
    
    /**
     * Returns the live Vector, so changes made by callers alter this list directly.
     */
    public Vector getIOInfoList() {
        return ioInfoList;        
    }
    
    public Vector getCustomIOInfoList() {
        return customIOInfoList;
    }
}
