package com.ibm.hats.vme.palette;

import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.gef.requests.CreationFactory;

/**
 * A factory to create a macro screen model object.
 */
public class MacroScreenCreationFactory implements CreationFactory
{
   private static final String COPYRIGHT =
   "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.gef.requests.CreationFactory#getNewObject()
    */
   public Object getNewObject()
   {
      // A new instance on every call, so each screen dropped on the editor gets its own model.
      return new MacroScreenModel();
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.gef.requests.CreationFactory#getObjectType()
    */
   public Object getObjectType()
   {
      // Reports the class of the objects getNewObject makes, so creation requests carry the
      // matching type.
      return MacroScreenModel.class;
   }

}
