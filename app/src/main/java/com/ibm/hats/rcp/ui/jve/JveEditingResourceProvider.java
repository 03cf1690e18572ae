package com.ibm.hats.rcp.ui.jve;

import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceProvider;

import java.io.File;
import java.io.FileInputStream;

import org.w3c.dom.Document;

/**
 * A read-only provider limited to loading profile documents. The other operations return null or
 * 0.
 */
public class JveEditingResourceProvider extends ResourceProvider
{
    private static final String COPYRIGHT = "\u00a9 Copyright Example Holdings 2007, 2011."; //$NON-NLS-1$

    /**
     * Constructor for JveEditingResourceProvider.
     */
    public JveEditingResourceProvider(String workspacePath)
    {
        this.workspacePath = workspacePath;
        
        // This ensures a trailing separator on a non-empty path; an empty one (the caller passes a
        // full project path as the application name) stays empty. It throws if workspacePath is null.
        if (this.workspacePath.length() > 0 && !this.workspacePath.endsWith(File.separator))
        {
            this.workspacePath = new StringBuffer().append(this.workspacePath).append(File.separator).toString();
        }
    }

    public HMacro getMacro(String applicationName, String macroName) throws Exception
    {
        return null;
    }

    public Document getResource(String applicationName, String resource)
    {
        // This path is relative to the stored workspacePath, which is empty or ends with a separator.
        String resourcePath = new StringBuffer().append(workspacePath).append(applicationName).append(File.separator).append("profiles").append(File.separator).append(resource).toString();  // $NON-NLS-1$
        
        try
        {
            FileInputStream fis = new FileInputStream(resourcePath);
            return getDocumentFromStream(fis);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public Document getResource(String applicationName, String[] resources)
    {
        return null;
    }

    public String getResourceAsString(String applicationName, String resourceName)
    {
        return null;
    }

    public int putResource(String applicationName, String resource, Document doc)
    {
        return 0;
    }

    public String[] listResources(String applicationName, String resourcePath, String fileMask)
    {
        return null;
    }

    private String workspacePath;

	public int putHostSimulation(String applicationName, String simulationName,
			Document doc) {
		return 0;
	}

}
