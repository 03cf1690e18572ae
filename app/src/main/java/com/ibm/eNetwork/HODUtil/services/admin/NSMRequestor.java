/*
 * Sends NSMCommand objects, in their encoded text form, to a remote processCommand method through
 * one-shot remote calls. send only delivers the command, while sendAndWait also joins the returned
 * string chunks and parses them back into the same command object, so its fields then hold the
 * reply.
 */
package com.ibm.eNetwork.HODUtil.services.admin;

import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;
import com.ibm.eNetwork.HODUtil.services.remote.RObject;

import java.io.IOException;

public class NSMRequestor implements NSMConstants {
   private String serviceName = null;

   private static final String NSM_CONNECTION = "com.ibm.eNetwork.HODUtil.services.admin.NSMConnection";
   private static final String NSM_METHOD = "processCommand";


   public NSMRequestor() throws Exception
   {
    this("", 0);
   }

   public NSMRequestor(String host) throws Exception
   {
    this(host, 0);
   }

   public NSMRequestor(String host, int port) throws IOException
   {
   }

   /**
    * Marks rspByte -1 before sending and reads no reply; a DirectoryException, meaning no
    * connection, sets returnCode 1002 and is rethrown.
    */
   public synchronized boolean send(NSMCommand nsmCommand) throws Exception {
   
      try {
         nsmCommand.rspByte = -1;
         String command = nsmCommand.toString();
         RObject.oneShot(NSM_CONNECTION, NSM_METHOD, new Object[]{command});
      } catch (DirectoryException ex) {
         // no connection
         nsmCommand.returnCode = 1002;
         nsmCommand.rspByte = -1;
         throw ex;
      }
      return (true);
   }
   
   public synchronized boolean sendAndWait(NSMCommand nsmCommand) throws Exception   {
   
      String[] result_string_array = null;
      
      try {
         nsmCommand.rspByte = 0;
         String command = nsmCommand.toString();
         // The result is expected to be a chunk array as made by splitString; a null result leaves
         // the command as sent.
         Object oresult = RObject.oneShot(NSM_CONNECTION, NSM_METHOD, new Object[]{command});
         result_string_array = (String[])oresult;
      } catch (DirectoryException ex) {
         // no connection
         nsmCommand.returnCode = 1002;
         nsmCommand.rspByte = -1;
         throw ex;
      }
      
      // Any exception from joining or parsing sets returnCode 1003 and rspByte -1 before being
      // rethrown.
      try {
         if (result_string_array != null) {
            String replyCommand = NSMCommand.combineStrings(result_string_array);
            // parse resets every field, so afterwards the command reflects only the reply.
            nsmCommand.parse(replyCommand);
         }
      } catch (Exception stringEx) {
         // should never get here if server sent a parsable string, but just in case..
         nsmCommand.returnCode = 1003;
         nsmCommand.rspByte = -1;
         throw stringEx;
      }

      return (true);
   }
      
}
