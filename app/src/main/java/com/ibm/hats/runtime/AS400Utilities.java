package com.ibm.hats.runtime;

import com.ibm.SWGAcc.ChkInstLPP;
import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.Permission;
import com.ibm.as400.access.RootPermission;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.util.Ras;

import java.io.File;
import java.util.Enumeration;

import javax.servlet.ServletContext;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * A class providing utility methods to handle AS/400-specific requirements.
 */
public class AS400Utilities {
    
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";		
	
	public static final String CLASSNAME = "com.ibm.hats.runtime.AS400Utilities";

    public static final String PERMISSIONS_FILE = "/WEB-INF/filePermissions.xml";
	public static final String FILES_TAG = "files";
    public static final String FILE_TAG = "file";
    public static final String NAME_ATTR = "name";
    public static final String PERMISSION_ATTR = "permission";
    public static final String USER_ATTR = "user";
    public static final String DEFAULT_PERMISSION = "*RWX";
    public static final String DEFAULT_USER_NAME = "QEJBSVR";
	
	public static final String PROPERTY_ACCESS_PRODUCT_ID = "accessProductID";
	public static final String REQUIRED_PRODUCT_ID = "5722XW1";
	
    /**
     * Set permissions on a file, for a single user, at runtime.
     * @param machine
     * @param fileName
     * @param userName
     * @param permission
     */
    public static boolean setFilePermission(AS400 machine, String fileName, String userName, String permission)
    {
        try
        {
            if (Ras.anyTracing)
                Ras.traceEntry(CLASSNAME, "setFilePermissions", "Getting file:" + fileName + " for permission:" + permission + " and user:" + userName);
            //first, replace '\' with '/'
            fileName = fileName.replace('\\', '/');
            // IFS paths use '/', so Windows-style separators from the resolved path are converted
            // first.
            IFSFile file = new IFSFile(machine, fileName);
            Permission perm = file.getPermission();
            
            Enumeration authorizedUsers = perm.getAuthorizedUsers();
            //only add the user if it is not already present
            boolean alreadyAdded = false;
            // User names are compared ignoring case so an existing entry is not added twice.
            while (authorizedUsers.hasMoreElements())
            {
                String user = (String)authorizedUsers.nextElement();
                if (user.equalsIgnoreCase(userName))
                {
                    alreadyAdded = true;
                    break;
                }
            }
            
            if (!alreadyAdded)
            {
                if (Ras.anyTracing)
                    Ras.traceEntry(CLASSNAME, "setFilePermissions", "Adding user");
                perm.addAuthorizedUser(userName);
            }

            // The cast assumes the file is in the root file system; any other permission type
            // throws and the method returns false.
            RootPermission rootPerm = (RootPermission) perm.getUserPermission(userName);
            rootPerm.setDataAuthority(permission);
            
            if (Ras.anyTracing)
                Ras.traceEntry(CLASSNAME, "setFilePermissions", "Committing changes");
            
            // Nothing is applied on the system until commit; an exception before this leaves the
            // file unchanged.
            perm.commit();
            return true;
        }
        catch (Exception e)
        {
            if (Ras.anyTracing)
                Ras.traceException(CLASSNAME, "setFilePermissions", 0, e);
        }
        return false;
    }
	
    /**
     * Set AS/400 file permissions, based on the XML document found at PERMISSIONS_FILE
     * in the web application.
     */
    public static boolean setFilePermissions(AS400 machine, ServletContext context)
    {
        try
        {
            if (Ras.anyTracing)
                Ras.traceEntry(CLASSNAME, "setFilePermissions", "Loading document");
            RuntimeFunctions.getResourceLoaderFromServletContext(context).getProvider();
            Document permissions = ResourceProvider.getDocumentFromStream(context.getResourceAsStream(PERMISSIONS_FILE));
            NodeList list = permissions.getElementsByTagName(FILE_TAG);
            if (Ras.anyTracing)
                Ras.traceEntry(CLASSNAME, "setFilePermissions", "Acquiring Permission list from Document, length=" + list.getLength());

            // Each element needs name, permission and user attributes; a missing one throws and
            // stops the whole loop, leaving earlier files changed.
            for (int i = 0; i < list.getLength(); i++)
            {
                //get the attributes for each file permission element
                NamedNodeMap map = list.item(i).getAttributes();

                //start to pull out the values for each field
                String fileName = map.getNamedItem(NAME_ATTR).getNodeValue();
                String permission = map.getNamedItem(PERMISSION_ATTR).getNodeValue();
                String userName = map.getNamedItem(USER_ATTR).getNodeValue();
                
                if (Ras.anyTracing)
                    Ras.traceEntry(CLASSNAME, "setFilePermissions", "Getting file:" + fileName + " for permission:" + permission + " and user:" + userName);

                //resolve the file name against the web application root
                fileName = new File(context.getRealPath("/"), fileName).toString();
                // A failure on one file is not reported here; the method still returns true.
                setFilePermission(machine, fileName, userName, permission);
            }
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
	 * Returns whether or not the connected AS/400 has the product
	 * REQUIRED_PRODUCT_ID installed.
	 * @param machine an AS400 object referring to the connected server
	 * @return whether or not the host has the required product installed
     */
	public static boolean hasRequiredProductLicense(AS400 machine)
	{
		if (Ras.anyTracing) 
			Ras.traceEntry(CLASSNAME, "hasRequiredProductLicense");
		
		boolean ret = false;		
		
		try {
		   // Logging is off because the status text is not needed here.
		   ChkInstLPP licenseCheck = new ChkInstLPP(machine, false);			
		   // Checks base option 0000 of the current release; any error counts as not licensed.
		   ret = licenseCheck.isInstalled(REQUIRED_PRODUCT_ID, "*CUR", "0000");    		   
		}catch (Exception e){
			e.printStackTrace();
		}
		
		if (Ras.anyTracing) 
			Ras.traceExit(CLASSNAME, "hasRequiredProductLicense", ret);
		
        return ret;
    }	

}
