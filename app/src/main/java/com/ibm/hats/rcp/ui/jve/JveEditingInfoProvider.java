/*
 * Keeps a table from transformation class name to JveEditingInfo, persisted as the properties file
 * hatsJveEditing.info in the JVM temp directory, where each value is the info's
 * "workspace|project|capture" string. instance() hands out one shared provider and rebuilds it
 * from disk whenever the file's modification time differs from the static timestamp. Callers
 * change entries with putJveEditingInfo or clearAll and write them back with saveInfo; nothing
 * reaches the file until then.
 */
package com.ibm.hats.rcp.ui.jve;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

public class JveEditingInfoProvider
{
    private static final String COPYRIGHT = "\u00a9 Copyright Example Holdings 2007, 2011."; //$NON-NLS-1$

    /**
	 * Constructor for JveEditingInfoProvider.
	 */
    public JveEditingInfoProvider(boolean loadInfo)
    {
        if (loadInfo)
        {
            loadInfo();
        }
        else
        {
            editingInfoHash = new Hashtable();
        }
        
        // timestamp is static, so any provider built through this constructor resets it to 0, and
        // the next instance() call reloads from disk unless the file is absent.
        timestamp = 0;
    }

    public JveEditingInfoProvider(long newTimestamp)
    {
        loadInfo();
        timestamp = newTimestamp;
    }

    public static JveEditingInfoProvider instance()
    {
        // lastModified returns 0 for a missing file, so with no file the first provider is built
        // with timestamp 0 and then reused.
        if (instance == null || EDITING_INFO_FILE.lastModified() != timestamp)
        {
            instance = new JveEditingInfoProvider(EDITING_INFO_FILE.lastModified());
        }
        
        return instance;
    }

    private void loadInfo()
    {
        editingInfoHash = new Hashtable();
        
        try
        {
            Properties properties = new Properties();

            // A missing or unreadable file is caught below and logged, leaving the table empty.
            properties.load(new FileInputStream(EDITING_INFO_FILE));

            Enumeration enumer = properties.propertyNames();
            while (enumer.hasMoreElements())
            {
                String transformationClass = (String)enumer.nextElement();
                // A value with fewer than three "|"-separated tokens makes nextToken throw; the
                // catch then ends the loop, keeping only the entries already read.
                JveEditingInfo editingInfo = parseJveEditingInfo(properties.getProperty(transformationClass));
                editingInfoHash.put(transformationClass, editingInfo);
            }
        }
        catch (Exception e)
        {
        	JveEditingUtil.debugLog("JveEditingInfoProvider::loadInfo", e); //$NON-NLS-1$
        }
    }
    
    public void saveInfo()
    {
        Properties properties = new Properties();
        
        Enumeration enumer = editingInfoHash.keys();
        
        while (enumer.hasMoreElements())
        {
            String transformationClass = enumer.nextElement().toString();
            // Each value comes from JveEditingInfo.toString, which is the format
            // parseJveEditingInfo reads back.
            properties.setProperty(transformationClass, getJveEditingInfo(transformationClass).toString());
        }

        try
        {
            OutputStream os = new FileOutputStream(EDITING_INFO_FILE);
            properties.store(os, "");  // $NON-NLS-1$
        }
        catch (IOException e) {}
    }

    private JveEditingInfo parseJveEditingInfo(String content)
    {
        StringTokenizer st = new StringTokenizer(content, "|");  // $NON-NLS-1$
        
        String workspace = st.nextToken();
        String project = st.nextToken();
        String screenCapture = st.nextToken();
        
        return new JveEditingInfo(workspace, project, screenCapture);
    }

    public void putJveEditingInfo(String transformationClass, JveEditingInfo jveEditingInfo)
    {
        editingInfoHash.put(transformationClass, jveEditingInfo);
    }

    public JveEditingInfo getJveEditingInfo(String transformationClass)
    {
        return (JveEditingInfo)editingInfoHash.get(transformationClass);
    }

    public void clearAll()
    {
    	editingInfoHash.clear();
    }
    
    public static String ORG_ECLIPSE_UI = "org.eclipse.ui";  // $NON-NLS-1$
    private static String EDITING_INFO_FILENAME = "hatsJveEditing.info";  // $NON-NLS-1$
    private static File EDITING_INFO_FILE = new File(new StringBuffer().append(System.getProperty("java.io.tmpdir")).append(File.separator).append(EDITING_INFO_FILENAME).toString());  // $NON-NLS-1$ //$NON-NLS-2$

    private static JveEditingInfoProvider instance;
    private Hashtable editingInfoHash;
    private static long timestamp;
}
