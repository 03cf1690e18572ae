/*
 * Holds one service-management command and its reply, and converts it to and from a
 * backslash-delimited text form. A command is built from a word such as START, STOP or STATUS or
 * from its numeric code. toString encodes all fields as labelled parts ending in an EEOODD marker,
 * and parse reads such a string back after resetting every field. splitString and combineStrings
 * cut a long encoded string into chunks of at most 16384 characters and join them again.
 */
package com.ibm.eNetwork.HODUtil.services.admin;

import java.util.StringTokenizer;

public class NSMCommand implements NSMConstants {
   public String serviceName = null;
   public String userid = "Guest";
   public String password = "********";
   public String command = "";
   public String[] cmdArgs = null;
   public int cmdByte = 0;	// 1=start, 2=stop, 3=status, 99=invalid
   public String response = "";
   public int rspByte = 0;	// 1=started, 2=stopped, 3=unknown, -1=error
   public int returnCode = 0;
   public int traceCommand  =0;		// 1=StartTrace, 2=StopTrace, 3=TraceStatus


   private static final int MAX_STR_LENGTH = 16384;

   public NSMCommand() {}

   /**
    * The text is kept as given, split on whitespace into cmdArgs and mapped to a code; the int
    * constructors leave cmdArgs null.
    */
   public NSMCommand(String cmd) {
      command = cmd;
      cmdArgs = stringToArgs(command);
      cmdByte = getCmdByte(command);
   }

   public NSMCommand(int cmd) {
      cmdByte = cmd;
      command = getCmdString(cmd);
   }

   public NSMCommand(String cmd, String service) {
      command = cmd;
      cmdByte = getCmdByte(command);
      cmdArgs = stringToArgs(command);
      serviceName = service;
   }

   public NSMCommand(int cmd, String service) {
      cmdByte = cmd;
      command = getCmdString(cmd);
      serviceName = service;
   }

   /**
    * Maps a STATUS reply to 1 or 2, ignoring case and surrounding blanks; null or any other text
    * gives 3.
    */
   public int getRspByte(String cmd) {
      if (cmd == null)
         return 3;
      if (cmd.trim().equalsIgnoreCase("STARTED"))
         return 1;
      if (cmd.trim().equalsIgnoreCase("STOPPED"))
         return 2;
      return 3;
   }


   /**
    * Unrecognized text gives 99; cmd must not be null.
    */
   public int getCmdByte(String cmd) {
      if (cmd.trim().equalsIgnoreCase("START"))
         return 1;
      if (cmd.trim().equalsIgnoreCase("STOP"))
         return 2;
      if (cmd.trim().equalsIgnoreCase("STATUS"))
         return 3;
      return 99;
   }

   /**
    * Inverse of getCmdByte for codes 1 to 3; 99 or any other value gives "INVALID COMMAND".
    */
   public String getCmdString(int cmd) {
      switch (cmd) {
         case 1:
            return "START";
         case 2:
            return "STOP";
         case 3:
            return "STATUS";
         default:
            return "INVALID COMMAND";
      }
   }

   /**
    * Splits on default whitespace, e.g. "START now" gives {"START", "now"} and a blank string
    * gives an empty array.
    */
   private String[] stringToArgs(String cmdStr)
   {
			if (cmdStr == null)
				return null;

      StringTokenizer tokenizer = new StringTokenizer(cmdStr);
      int nArgs = tokenizer.countTokens();
      String[] args = new String[nArgs];
      for (int i=1; i<=nArgs; i++) {
         String s = tokenizer.nextToken();
         args[i-1] = new String(s);
      }
      return(args);
  }

   /**
    * 0 means not a trace command, which is what isTraceCommand tests.
    */
   public int getTraceByte(String cmd) {
      if (cmd.trim().equalsIgnoreCase("StartTrace"))
         return 1;
      if (cmd.trim().equalsIgnoreCase("StopTrace"))
         return 2;
      if (cmd.trim().equalsIgnoreCase("TraceStatus"))
         return 3;
      return 0;
   }

   public boolean isTraceCommand() 
   {
			return (traceCommand > 0);
   }

   /**
    * Expects the layout written by toString; every field is reset first so nothing from a previous
    * command survives.
    */
   public void parse(String fullCmd) {
      serviceName = null;
      userid = "Guest";
      password = "********";
      command = "";
      cmdByte = 0;
      cmdArgs = null;
      response = "";
      rspByte = 0;
      returnCode = 0;
      traceCommand = 0;
			if (fullCmd == null)
				return;
      // Any exception from a malformed or short string is swallowed, leaving the fields parsed so
      // far and the reset values for the rest.
      try {
         // Delimiters are returned as tokens, so tokens alternate between a backslash and a
         // labelled part; the first token is the leading backslash.
         StringTokenizer t = new StringTokenizer(fullCmd, "\\", true);
         String ss;
         t.nextToken();                // throw away

         // get command ("?cmd=")
         ss = t.nextToken();
         // substring(5) drops the "?cmd=" label; each later substring length matches its own
         // label, e.g. 9 for "?service=".
         command = ss.substring(5);
         cmdByte = getCmdByte(command);
         cmdArgs = stringToArgs(command);
         traceCommand = getTraceByte(command);
         t.nextToken();                // throw away separator

         // get service name ("?service=")
         ss = t.nextToken();
         serviceName = ss.substring(9);
         t.nextToken();                // throw away separator

         // get userid ("?userid=")
         ss = t.nextToken();
         userid = ss.substring(8);
         t.nextToken();                // throw away separator

         // get password ("##=")
         ss = t.nextToken();
         password = ss.substring(3);
         t.nextToken();               // throw away separator

         // get return code ("#rc=")
         ss = t.nextToken();
         String rcStr = ss.substring(4);
         try {
            returnCode = Integer.parseInt(rcStr);
         } catch (Exception e) {
            returnCode = 0;
         }
         t.nextToken();                // throw away separator

         // get rsp byte ("#rspByte=")
         ss = t.nextToken();
         String s = ss.substring(9);
         // A non-zero return code forces rspByte to -1 whatever value was sent.
         if (returnCode == 0) {
            try {
               rspByte = Integer.parseInt(s);
            } catch (Exception e) {
               rspByte = 0;
            }
         } else {
            rspByte = -1;
         }
         t.nextToken();                // throw away separator

         // get response ("?rsp=")
         ss = t.nextToken();
         response = ss.substring(5);
         // The last three tokens are the separator, EEOODD and the final separator; everything
         // before them is appended, so a response containing backslashes is rejoined intact. E.g.
         // "?rsp=a", "\", "b", "\", "EEOODD", "\" gives response "a\b".
         int n = t.countTokens()-3;
         for (int i=n; i>0 ;i--) {
            String s1 = t.nextToken();
            response  = response + s1;
         }

         // For a successful STATUS command the reply text, not the sent rspByte, decides the
         // state.
         if (cmdByte == 3 && returnCode == 0)
            rspByte = getRspByte(response);
      } catch (Exception e) {}
   }

   public String toString() {
      String cmd = "\\?cmd=" + command +
                   "\\?service=" + serviceName +
                   "\\?userid=" + userid +
                   "\\##=" + password +
                   "\\#rc=" + returnCode +
                   "\\#rspByte=" + rspByte +
                   "\\?rsp=" + response +
                   "\\EEOODD\\";
      return cmd;
   }

   public static String[] splitString(String str) {
      // Chunk count is the ceiling of length over 16384: 16384 characters give 1, 16385 give 2,
      // and an empty string gives 1 because -1/16384 truncates to 0.
      int nn = ((str.length()-1) / MAX_STR_LENGTH) + 1;
      if (nn <= 1) nn = 1;
      int k = 0;
      String[] sArray = new String[nn];
      for (int i=0; i<nn-1; i++) {
         sArray[i] = str.substring(k, k + MAX_STR_LENGTH);
         k = k + MAX_STR_LENGTH;
      }
      // The last chunk takes the remainder, from 1 to 16384 characters, or nothing for an empty
      // input.
      sArray[nn-1] = str.substring(k);
      return sArray;
   }

   /**
    * An empty array gives "" and a single element is returned as is.
    */
   public static String combineStrings(String[] sArray) {
      if (sArray.length <= 0)
         return "";
      else if (sArray.length == 1)
         return sArray[0];
      else {
         String combined = "";
         for (int i=0; i<sArray.length; i++)
            combined = combined + sArray[i];
         return combined;
      }
   }
}
