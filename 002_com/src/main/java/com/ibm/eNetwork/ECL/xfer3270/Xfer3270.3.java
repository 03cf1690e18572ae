package com.ibm.eNetwork.ECL.xfer3270;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSNotify;
import com.ibm.eNetwork.ECL.HftpConstants;
import com.ibm.eNetwork.ECL.Xfer3270Intf;
import com.ibm.eNetwork.ECL.tn3270.DS3270;
import com.ibm.eNetwork.ECL.xfer.XferBase;
import java.util.StringTokenizer;

public class Xfer3270 extends XferBase implements Xfer3270Intf, ECLPSNotify, HftpConstants, ECLConstants
{	
	private DS3270 ds;
	private ECLPS ps;
	private byte[] receivedData;
	private byte[] savedUploadBuffer;
	private int savedBufferLength;
	private long dataBytesSent = 0;
	// Transfer specific data
  private boolean option_BLANK    = false;
	private boolean option_UNICODE  = false;		
  private int  unicodeType          = 0; 
  private int  crlfBytes       = 1;         

  /**
   * Every flag is cleared first so options from an earlier transfer do not carry over.
   */
  private void setOptionFlags(String options)
   {
		option_ASCII = false;
		option_SO = false;   //default to not using SO, must be explicitly set
    option_NOSO  = false;
    option_BLANK = false;
		option_USER  = false;
		option_APPEND= false;
		option_NEW   = false;
    option_UNICODE = false;

//the following code looks for each option in the passed in option String
		if (options.indexOf("ASCII") > -1)
			 option_ASCII = true;
		// The leading space keeps "NOSO" from also setting option_SO.
		if (options.indexOf(" SO") > -1)
			 option_SO    = true;
	  if (options.indexOf("NOSO") > -1)
			 option_NOSO    = true;		
		if (options.indexOf("BLANK") > -1)
			 option_BLANK = true;
		if (options.indexOf("USER") > -1)
			 option_USER = true;
		if (options.indexOf("APPEND") > -1)
			 option_APPEND = true;
		if (options.indexOf("NEW") > -1)
     	 option_NEW    = true;
		
               // check if UNICODE is ON. 
               int tmpIndex1 = options.indexOf("UNICODE");
               // UNICODE is honoured only in a DBCS session.
               if( tmpIndex1 > -1 && currentCodePage.IsDBCSsession()) {
                      String uniTypeStr = "";
                      option_UNICODE = true;

		      // take the unicode type from between the parentheses after UNICODE;
		      // anything other than UTF8 or UTF-8 is treated as ASCII
		      int openedParenthIndex = options.indexOf('(',tmpIndex1);
		      int closedParenthIndex = options.indexOf(')',tmpIndex1);
               
		      // The parentheses must come after UNICODE. Example: "UNICODE(UTF-8)" yields "UTF-8".
		      if ( openedParenthIndex > tmpIndex1 && closedParenthIndex > openedParenthIndex)
		      {
		    	  uniTypeStr = options.substring((openedParenthIndex + 1), closedParenthIndex );
		      }
		      if ((uniTypeStr.indexOf("UTF8") > -1 ) || (uniTypeStr.indexOf("UTF-8") > -1)) {
		    	  unicodeType = 1;
                	  crlfBytes = 1;        // UTF8 CR/LF takes one byte each
		     } else {
               		  unicodeType = 0;    
                          crlfBytes = 2;        // otherwise CR/LF takes two bytes each
		     }
               }      
        }

	private String adjustDollarSign(
		String hostPath)
	{

		String tmpPath = hostPath;
		int dollarIx = tmpPath.indexOf('$');
		if( dollarIx == -1)
			return tmpPath;
		char dollarSign = '$';
		// The replacement is whatever character the session code page maps byte 0x5B to. Only the
		// first '$' is replaced.
		char dbcsDollarSign = (char)theSession.getCodePage().sb2uni((short)0x5B);

		if (dollarSign == dbcsDollarSign)
		  	return tmpPath;
			String s1 = tmpPath.substring(0,dollarIx);
			String s2 = tmpPath.substring(dollarIx+1);
			return s1.concat(dbcsDollarSign + s2);
	}
	/**
	 * Escapes each 0xFF data byte by doubling it and ends the record with 0xFF 0xEF (the Telnet
	 * IAC EOR pair). Example: 3 input bytes with one 0xFF give j=3, l=1, k=2, so 6 bytes are sent.
	 */
	private void doubleFoxFoxAndSend(byte[] in, int length)
   {
    int i = length;
			// room for every byte doubled plus the two EOR bytes
			byte [] out = new byte[i*2 + 2];

    byte foxfox = (byte)0xff;
    int j = 0;
    int k = 2;
			int l = 0;
    String savedMethod= Method;

			for (j = 0; j < i; j++)
    {
				out[j+l] = in[j];
				if (in[j] == foxfox )
				{
					out[j+l+1] = foxfox;
					l++;
				}
			}

    if (bXferDebug)
   	 { 
			  Method = "doubleFoxFoxAndSend";
		   annunciate(3,"FOXFOXFIX i = "+i+" j = "+j);
	   };

			// put in EOR
			out[j+l] = foxfox;
			out[j+l+1] = (byte)0xef;
    if (bXferDebug)
   	 {
		   annunciate(3,"Sending buffer to the host, Total Sent: " + dataBytesSent);
			  Method = savedMethod;
	   };

    // The sent buffer and its real length are kept in fields after sending.
    savedBufferLength = j + k + l;
    savedUploadBuffer = out;
			ds.send(out,j+k+l);
  }

	private void nullsToSpaces(char[] a, int b)
   {
		int i;
		
		// Only the first b characters are converted.
		for (i = 0; i < b; i++)
			if ( (short)a[i] == 0)
				a[i] = ' ';
  }

	// returns host filespec
	public String getHostFileName(String orgName,	int env)
	{

		String host = "";
	
		if (bXferDebug)
		{
				Method = "getHostFileName";
				annunciate(3,"ENTRY/EXIT");
		}
		// Dots, spaces and tabs all split the name. An empty or delimiter-only name makes
		// nextToken throw NoSuchElementException.
		StringTokenizer stFullSpec = new StringTokenizer(orgName,". \t");

		switch (env)
		{
				// Example: "longfilename.txt" becomes "longfile txt", and a missing type becomes
				// "NONE".
				case 0:
						{
							// name and type, each cut to 8 characters
							String usr = stFullSpec.nextToken();
							String acct = "";

							if (stFullSpec.hasMoreTokens())
									acct = stFullSpec.nextToken();
							if (usr.length() > 8)
									usr = usr.substring(0,8);
							if (acct.length() > 8)
									acct = acct.substring(0,8);
						// protect from empty fields
							if (usr.equals("") | usr.startsWith(" "))
								usr = "NONE";
							if (acct.equals("") | acct.startsWith(" "))
								acct = "NONE";
							host = usr + " " + acct;	
							}	
						break;

				// Example: "a.verylongname.c" becomes "a.verylon.c".
				case 1: 
						{
								// join all parts with dots, each cut to 8 characters
							while (stFullSpec.hasMoreTokens())
							{
									if (!(host.equals("")))
											host = host.concat(".");
									String part = stFullSpec.nextToken();

									if (part.length() > 8)
											part = part.substring(0,8);
									host = host.concat(part);
							}
						}
							break;

				case 2:
					// first part only, cut to 8 characters
					String pdsName = stFullSpec.nextToken();
					if (pdsName.length() > 8)
						host  =  pdsName.substring(0,8);
					else
						host = pdsName;
							break;

				default :
								{
			          if (bXferDebug)
										annunciate(10,"Invalid environment specified");
								}
		}

		return host;
	}
		
	// take host machine filespec and convert to local style
	public String getLocalFileName(String hostName, int env)
  {
		String local = "";

		if (bXferDebug)
		{
				Method = "getLocalFileName";
				annunciate(3,"ENTRY/EXIT");
		}
		switch (env)
		{
		 case 0:
        {
					   String  usr = "",
									 acct = "";
					   StringTokenizer stLocFileSpecParts =
										   new StringTokenizer(hostName," ");

					   // hostName must hold two space-separated tokens, or nextToken throws.
					   usr = stLocFileSpecParts.nextToken();
					   acct = stLocFileSpecParts.nextToken();

							// protect from empty fields
						if (usr.equals("") | usr.startsWith(" "))
							usr = "NONE";
						if (acct.equals("") | acct.startsWith(" "))
							acct = "NNE";
					   local = usr + "." + acct;
				}
				break;
		 case 1:
				{
                                        // drop surrounding quotes
                                        hostName = hostName.trim();
                                        int j=hostName.length();
      					// Quotes are removed only when both the first and the last character are
      					// quotes.
      					if (j > 0 && (hostName.charAt(0) == '\'') && ((hostName.charAt(j-1) == '\'')))
						local = hostName.substring(1,j-1);
      					else
						local = hostName;
				}
				break;

		 default :
			     if (bXferDebug)
					    annunciate(10,"Invalid host environment");
		}
		return local;
  }

	/**
	 * Numbers without a case, such as 13, 17, 18 and 20, return " UnknownState ".
	 */
	public String stateIs(int st)
  {
		switch (st)
		{
				case 0 : return (" Idle ");
				case 1 : return (" W4DirectoryList ");
				case 2 : return(" W4GetFile ");
				case 3 : return(" W4PutFile ");
				case 4  : return (" W4RPqDLN ");
				case 5  : return (" W4RPqULN ");

				case 6 : return (" W4Open4DL ");
				case 7 : return (" W4Open4UL ");

				case 8: return (" W4SetCursorAndGet ");
				case 9: return (" W4CmsDirInfo ");
				case 10: return (" W4TSOdirInfo ");
				case 11: return (" W4CICSdirInfo ");
				case 12 : return(" W4Data ");
				case 14 : return (" W4Close ");
				case 15 : return(" W4OpenMsg ");
				case 16 : return(" W4Msg ");
				case 19 : return (" UploadComplete ");
				case 21 : return (" Quiting ");
				case 22: return (" ProcessingDirInfo ");
				default : return (" UnknownState ");
		}
  }

	private void sendVmCommand(String cmd)
  {
		if (bXferDebug)
		{
				// Method is restored so debug output keeps the caller's label.
				String savedMethod= Method;

				Method = "sendVmCommand";
				annunciate(3,"Command sent to host: " + cmd);
				Method = savedMethod;
   	}

		try
		{
			  // On a right-to-left screen the cursor is moved left instead of right before the
			  // backtab. The field is erased, the command is typed, the rest is erased and Enter
			  // is pressed.
			  if( currentCodePage.IsBIDIsession() && ((ps.GetPSBIDIServices() != null) && ((ps.GetPSBIDIServices().isRTLScreen()))))
			  {
					if (bXferDebug)
							annunciate(3,"BIDI RTL Screen"+cmd);	  
				      ps.SendKeys ( "[left][backtab][eraseeof]"+ cmd+"[eraseeof][enter]"); 
			  }
			  else
			  {
					ps.SendKeys ( "[right][backtab][eraseeof]"+ cmd+"[eraseeof][enter]"); 
			  }
		}
		catch (Exception e)
		{
					  annunciate(1,"Exception caught from ps.SendKeys in sendVmCommand"); 
		}
  }

	private void sendClear()
   {
		if (bXferDebug)
  	{
				String savedMethod= Method;

				Method = "sendClear";
				annunciate(3,"ENTRY/EXIT");
				Method = savedMethod;
		};
		try {
				ps.SendKeys("[clear]");
		}
		catch (Exception e)
		{
				annunciate(1,"Exception caught from ps.SendKeys in sendClear"); 
		}
   }

	public void timeOut()
   {
		// Unregistering first stops further presentation space events reaching this object after
		// the timeout.
		ps.UnregisterPSEvent(this);
		super.timeOut();				
	}	

	private void unexpectedCall()
  {
		String msg = " This method should not be called in state " + state + ".";
		
    if (bXferDebug)
    {
  		  annunciate(3,msg);
		}
	}

	private void annunciate1()
  {
    if (bXferDebug)
    {
  		  annunciate(3,"????Not expected to be called in this state???");
		}
	}

  /** 
  Compares the first i bytes of two structured fields; a 0xFF byte in b1 matches any byte.
  */
  boolean structuredFieldIs(byte[] b1, byte[] b2, int i)
  {
    // Both arrays must hold at least i bytes.
    for (int l = 0; l < i; ++l)
    {
                if (b1[l] != b2[l] && b1[l] != (byte)0xff)
          return false;
    }
    return true;
  }

	// interprets 2 bytes of receivedData, high byte first, as an unsigned int
  private int convertTwoByteToShort(int i)
  {
        int hi = receivedData[i];

        if( hi < 0)
                hi += 256;

                int lo = receivedData[i+1];
        if( lo < 0)
                lo += 256;
        return (hi * 256) + lo;
  }

}
