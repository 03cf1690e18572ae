package com.ibm.hats.vme.palette;

import com.ibm.hats.vme.model.NextScreenRelationshipModel;

import org.eclipse.gef.requests.CreationFactory;

/**
 * A factory to create a next screen relationship model object.
 */
public class NextScreenRelationshipCreationFactory implements CreationFactory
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
      // A new instance on every call, so each connection drawn in the editor gets its own model.
      return new NextScreenRelationshipModel();
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.gef.requests.CreationFactory#getObjectType()
    */
   public Object getObjectType()
   {
      // Matches the type returned by getNewObject so the connection tool and edit policies can
      // check the request type.
      return NextScreenRelationshipModel.class;
   }
}
