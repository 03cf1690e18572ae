package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.HatsResourceCache;

import org.eclipse.core.resources.IProject;

/**
 * HRegistryManager
 * 
 * Provides the location of project registries.
 */
public class HRegistryManager
{
    final private static String Copyright =
        "\u00A9 Copyright IBM Corp. 2007, 2008.";

    public final static String REGISTRY_DIR = "";

    public final static String TRANS_CS_REG = ".tcsREG";

    /**
	 * Returns the file path for Transformation Pattern Captured Screen Project Registry.
	 * 
	 * @return the file path for TRF captured screen project registry
     */
    public static String getTCSFile()
    {
        StringBuffer tcsFile = new StringBuffer();
        // REGISTRY_DIR is empty, so the result is "/.tcsREG".
        tcsFile.append(REGISTRY_DIR).append('/').append(TRANS_CS_REG);
        return tcsFile.toString();
    }
	
    /**
	 * Returns the actual screen captured registry from the resource cache.
     * The resource cache contains an in memory copy of the actual registry.
     * 
     * @param project Current Project
	 */
    public static TransformationCapturedScreenReg getTransformationCapturedScreenRegistry(IProject project)
    {
        // Returns the cached in-memory registry, not a fresh read of the file.
        return HatsResourceCache.getTransformationCapturedScreenRegistry(project);
    }
}
