package com.ibm.hats.studio.misc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * This class can be used to retrieve information from Windows registries. 
 * 
 */
public final class WinRegRetriever {

    public final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2008.";//$NON-NLS-1$
    
    public final static String CLASS_NAME = "com.ibm.hats.studio.misc.WinRegRetriever";	//$NON-NLS-1$
    
    public static final int HKEY_LOCAL_MACHINE = 0x00;
    public static final int HKEY_CURRENT_USER = 0x01;
    public static final int HKEY_CURRENT_CONFIG = 0x02;
    
    // Prints the value of the given key under the Host Publisher Studio registry path
    public static void main(String[] args) {
    	// args[0] is the value name to look up under that key.
    	String s= args[0];
    	System.out.println(getStringValue(HKEY_LOCAL_MACHINE, "\\SOFTWARE\\IBM\\Host Publisher Studio",  s)); //$NON-NLS-1$
    }
    
    /**
     * @param hKey - the root key
     * @param path - the path from top
     * @param key - the value name
     * @return value - The String value of the registry entry, null if not successful
     */
    public static String getStringValue(int hKey, String path, String key) {
		// For example, HKEY_LOCAL_MACHINE with "\SOFTWARE\X" gives "HKEY_LOCAL_MACHINE\SOFTWARE\X"
		// in quotes.
		String regPath = constructPath(hKey, path);
		String buffer = exportReg2Buffer(regPath);
		// data based on ONE specific key
		// for example: 
		/*
			"Objects Dir"="E:\\Program Files\\IBM\\SDP70V6\\runtimes\\base_v6\\profiles\\HPServer\\bin"
			"Server Root"="E:\\Program Files\\IBM\\SDP70V6\\runtimes\\base_v6\\profiles\\HPServer"
		*/
		String myKey = "\""+key+"\""; //$NON-NLS-1$ //$NON-NLS-2$
		// The first occurrence of the quoted name wins. An empty buffer from a failed export leads
		// to null.
		int kIndex = buffer.indexOf(myKey);
		if (kIndex == -1)
			return null;
		int sIndex = buffer.indexOf("=\"", kIndex); //$NON-NLS-1$
	    int eIndex = buffer.indexOf("\"", sIndex+2); //$NON-NLS-1$
	    if(sIndex == -1 || eIndex == -1)
	            return null;
		// The text between =" and the next quote. From "Server Root"="E:\\A\\B" this takes
		// E:\\A\\B.
		String hpInstallDir = buffer.substring(sIndex+2, eIndex);
		hpInstallDir = removeDoubleSlash(hpInstallDir);
		return hpInstallDir;
    }
    
/////////////  PRIVATE METHODS //////////////////////////////////////

    //convert double backslash into one backslash, ending the result with a backslash
    private static String removeDoubleSlash(String  path){
	    String newstr = "";	 //$NON-NLS-1$
	    StringBuffer buffer = new StringBuffer();
	    // The delimiter set is one backslash, and empty tokens are dropped, so "E:\\A\\B" becomes
	    // "E:\A\B\". A single backslash is split the same way, and an empty input gives "".
	    StringTokenizer st = new StringTokenizer(path, "\\\\"); //$NON-NLS-1$
	    while(st.hasMoreTokens()) {
            buffer.append(st.nextToken() + "\\"); //$NON-NLS-1$
        }
	    newstr = buffer.toString();
	    return newstr;
    }
    
    private static String constructPath(int hKey, String path) 
    {	
        return "\"" + getKeyAsString(hKey) + path + "\""; //$NON-NLS-1$ //$NON-NLS-2$
    }
   
        
    /**
     * Exports the registry key with regedit into a temporary file and reads it back.
     * @return String buffered content of the sub-key, empty if not successful
     */
    private static String exportReg2Buffer(String fullRegPath) {
        // Every call exports to the same file name in the temp directory.
        String filePath = System.getProperty("java.io.tmpdir")+File.separator+"infoReg.tmp"; //$NON-NLS-1$ //$NON-NLS-2$
        File f = new File(filePath);
        
        try {
            Process p = Runtime.getRuntime().exec(
                    new String[] { "regedit", "/E", filePath, fullRegPath }); //$NON-NLS-1$ //$NON-NLS-2$
            // A non-zero exit from regedit is treated as failure, and the empty string is
            // returned.
            if (p.waitFor() != 0) {
                return ""; //$NON-NLS-1$
            }

            BufferedReader br = new BufferedReader(new InputStreamReader(
                    new FileInputStream(f),"UTF-16")); //$NON-NLS-1$
            StringBuffer sbuf = new StringBuffer();
            String line = ""; //$NON-NLS-1$

            while ((line = br.readLine()) != null) {
                // Lines are joined without separators; getStringValue only searches for quotes, so
                // it does not need line breaks.
                sbuf.append(line);
            }
            br.close();
            f.delete();
            return sbuf.toString();
        } 
        catch (Exception e) {
            return ""; //$NON-NLS-1$
        }
    }
    
	private static String getKeyAsString(int key)
	{
		if (key == 0)
		{
			return "HKEY_LOCAL_MACHINE"; //$NON-NLS-1$
		}
		else if (key == 1)
		{
			return "HKEY_CURRENT_USER"; //$NON-NLS-1$
		}
		else if (key == 2)
		{
			return "HKEY_CURRENT_CONFIG"; //$NON-NLS-1$
		}
		// Any key other than 0, 1 or 2 gives an empty root, leaving only the path.
		return ""; //$NON-NLS-1$
	}
}
