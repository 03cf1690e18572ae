package com.ibm.hats.vme.palette;

import com.ibm.hats.vme.model.MacroActionModel;

import org.eclipse.gef.requests.CreationFactory;

/**
 * A factory to create a macro action model object.
 */
public class MacroActionCreationFactory implements CreationFactory
{
   private static final String COPYRIGHT =
   "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

   /**
    * The class passed to the constructor; only getObjectType reports it, so tools can tell which
    * action kind the entry stands for.
    */
   Class actionClass;

   public MacroActionCreationFactory(Class actionClass) {
      this.actionClass = actionClass;
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.gef.requests.CreationFactory#getNewObject()
    */
   public Object getNewObject()
   {
      // Each request gets a new model built with two null arguments. The action class is not
      // passed in here.
      return new MacroActionModel(null, null);
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.gef.requests.CreationFactory#getObjectType()
    */
   public Object getObjectType()
   {
      return actionClass;
   }

}
