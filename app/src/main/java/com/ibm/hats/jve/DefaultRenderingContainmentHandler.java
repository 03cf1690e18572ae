package com.ibm.hats.jve;

import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.ve.internal.cde.commands.CommandBuilder;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.core.IContainmentHandler;
import org.eclipse.ve.internal.swt.WidgetContainmentHandler;

/**
 * This class is here so that PreservePreferenceCommand to store current default preference (e.g. "Form") 
 * does not interfere in other normal VE operations. It just stores the information here before executing the
 * AddDefaultRendering command.
 *  
 */
public class DefaultRenderingContainmentHandler extends
		WidgetContainmentHandler {
	  public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$

	  public static final String CLASSNAME  = DefaultRenderingContainmentHandler.class.getName();

	private PreservePreferenceCommand preservePreferenceCommand;

	public DefaultRenderingContainmentHandler(Object domain) {
		super(domain);
		
		preservePreferenceCommand = new PreservePreferenceCommand();
	}

	  public Object contributeToDropRequest(Object parent, Object child, CommandBuilder preBuilder, CommandBuilder postBuilder, 
			  boolean creation, EditDomain domain)
	    throws IContainmentHandler.StopRequestException {
	    
	    // A default RenderingItem is added only for newly created objects that have no allocation
	    // yet.
	    if(creation && (child instanceof IJavaObjectInstance))
	    {
	      IJavaObjectInstance jo = (IJavaObjectInstance)child;
	      
	      if (!jo.isSetAllocation())
	      {	      
	    	  JveUtils.checkEditingRcpTransformation();
		      // need to add a default RenderingItem to the new composite
		      preBuilder.append(new AddDefaultRenderingCommand(domain, jo, preservePreferenceCommand));
		      // need to restore the default preference, after the AddDefaultRenderingCommand has complete
		      // as otherwise, it'll change the default preference to the type of object that
		      // this AddDefaultRenderingCommand just added.
		      postBuilder.append(preservePreferenceCommand);
	      }
	    }
	    
	    // The superclass contribution is made after the commands above are appended.
	    return super.contributeToDropRequest(parent, child, preBuilder, postBuilder, creation, domain);
	  }

	public Object contributeToRemoveRequest(Object parent, Object child, CommandBuilder preBuilder, 
	        CommandBuilder postBuilder, boolean orphan, EditDomain domain) throws IContainmentHandler.StopRequestException {
				return super.contributeToRemoveRequest(parent, child, preBuilder, postBuilder, orphan, domain);
	}
}
