package com.ibm.hats.jve;

import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.IContainmentHandler;

/**
 * This class is here so that PreservePreferenceCommand to store current default preference (e.g. "Form") 
 * does not interfere in other normal VE operations. It just stores the information here before executing the
 * AddGlobalVariable command.
 * 
 */
public class GlobalVariableControlContainmentHandler extends
		AbstractKeyCompositeContainmentHandler {
	  public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$

	  public static final String CLASSNAME  = GlobalVariableControlContainmentHandler.class.getName();

	private PreservePreferenceCommand preservePreferenceCommand;

	public GlobalVariableControlContainmentHandler(Object domain) {
		super(domain);
		preservePreferenceCommand = new PreservePreferenceCommand();

	}

	  public Object contributeToDropRequest(Object parent, Object child, 
			CommandBuilder preBuilder, CommandBuilder postBuilder, boolean creation, EditDomain domain)
	    throws IContainmentHandler.StopRequestException {
		
		  // Unlike the rendering handler, the superclass contribution is made before the global
		  // variable commands are appended.
		  Object r = super.contributeToDropRequest(parent, child, preBuilder, postBuilder, creation, domain);
	    
	    if(creation && (child instanceof IJavaObjectInstance))
	    {
	      IJavaObjectInstance jo = (IJavaObjectInstance)child;
	      
	      if (!jo.isSetAllocation())
	      {	
	    	JveUtils.checkEditingRcpTransformation();
		    // The same preservePreferenceCommand is shared by the pre and post commands so the
		    // preference stored before the add is restored afterwards.
		    preBuilder.append(new AddGlobalVariableCommand(domain, jo, preservePreferenceCommand));
		    postBuilder.append(preservePreferenceCommand);
	      }
	    }
	    
	    return r;
	  }
}
