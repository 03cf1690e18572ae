package com.ibm.hats.rcp.ui.misc;

/**
 * This interface is a Composite type that is often presented as an informational component in 
 * a Host Access scenario.  It keeps track of "status fields" which provide an indication of the 
 * status of the connection to / termination of a host. 
 * The OIA is then responsible for updating the contents of the status fields.
 * 
 * The possible controls that can be displayed by default are given in IOiaDisplayInfo
 * 
 * This interface is not intended to be implemented by clients.
 */

public interface IOperatorInformationArea extends IFieldInfoListener{

   /**
    * The copyright string.
    */
   public final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

   /**
    * @param displayInfo Specifies how the indicator displays its information.
    * @param statusInfo has source information about OIA field settings.  These are described
    * in the IOiaStatusInfo interface.
    * @return true if the IOperatorInformationArea is affected by this update
    */
   boolean update(IOiaDisplayInfo displayInfo, IOiaStatusInfo statusInfo);
   
   /**
    * @param statusInfo has source information about OIA field settings.  These are described
    * in the IOiaStatusInfo interface.
    * @return true if the IOperatorInformationArea is affected by this update
    */
   boolean update(IOiaStatusInfo statusInfo);
   
   void setVisible(boolean visibility);

   /**
    * Validates whether the operator information area is visible or not.
    * 
    * @return true if the operator information area is visible
    */
   public boolean isVisible();

   /**
    * Validates whether the current information is different from what was previously displayed.
    * 
    * @return true if dirty
    */
   public boolean isDirty();
   
   /**
    * Reset the dirty flag
    */
   public void resetDirty();
   
   /**
    * @return IOiaStatusInfo for the IOperatorInformationArea
    */
   IOiaStatusInfo getOiaStatusInfo();
   
   /**
    * @return IOiaDisplayInfo for the IOperatorInformationArea
    */
   IOiaDisplayInfo getOiaDisplayInfo();
}
