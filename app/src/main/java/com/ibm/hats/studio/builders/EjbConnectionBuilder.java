/*
 * Recognises connection resources whose project-relative path contains ejbModule, adding that test
 * after the broader superclass check.
 */
package com.ibm.hats.studio.builders;

import com.ibm.hats.studio.HatsDependencies;

import org.eclipse.core.resources.IResource;

public class EjbConnectionBuilder extends ConnectionBuilder {
	
	public EjbConnectionBuilder() {
		super();
	}
	
	public EjbConnectionBuilder(HatsDependencies deps) {
		super(deps);
	}

	/**
	 * Rejects anything the superclass rejects; otherwise any path containing ejbModule matches,
	 * for example ejbModule/main.hco.
	 */
	public boolean isType(IResource resource) {
		if(!super.isType(resource)) 
			return false;
		
		// Since the superclass is more general and covers all hco's			
		if(new Integer(resource.getProjectRelativePath().toString().indexOf("ejbModule")).intValue() != -1) //$NON-NLS-1$
			return true;
		else
			return false;
	}

}
