package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.util.SendKeyTokenizer;
import com.ibm.eNetwork.HOD.common.CodePage;
import java.util.Hashtable;
import java.util.Vector;

public class ECLPS implements ECLConstants
{
  public int Size = 1920;

  protected boolean		locked = false;
  protected boolean		locked_SYSLOCK = false;
  protected boolean		dataBuffered = false;
  protected boolean		bAPLKeyboard = false;
  protected boolean		APLBracket = false;
  protected boolean		readPending = false;
  protected boolean 	sysreq_mode = false;

  protected String		keyBuffer;
  public	ECLSession			session;
  public	CodePage			codepage;

  private SendKeyTokenizer tokenizer;

  private static Hashtable keys;
  private static Hashtable guiEvents;

  protected boolean NVTmode = true;
  protected static boolean trace = false;
  protected String className = this.getClass().getName();
  public ECLLogInterface logRASObj = null;

  protected boolean DBCSsession = false;
  protected boolean Thaisession = false;
  protected boolean Hindisession = false;

  public char[] HostPlane;
  public char[] TextPlane;
  public static int traceLevel = 0;

  private String[] mMnemonicsCommon3270_5250_VT = {
	"[newline]", "[pa1]", "[pa2]", "[pa3]", "[sysreq]", "[backtab]",
	"[attn]", "[cut]", "[dup]", "[erasefld]", "[eraseeof]", "[erinp]"
  };

  private String[] mMnemonicsCommon3270_5250 = {
	"[fieldmark]", "[field-]", "[field+]"
  };

  private String[] mMnemonicsCommon3270_VT = {
	"[bof]"
  };

  private String[] mMnemonics3270 = {
	"[+cr]"
  };

  private String[] mMnemonics5250 = {
	"[fldext]", "[help]", "[printhost]", "[test]"
  };

  private String[] mMnemonicsCommon3270_VT_Bidi = {
	"[autopush]", "[autorev]", "[csd]", "[endpush]",
	"[fieldbase]", "[fieldshape]", "[final]", "[initial]", "[isolated]", "[middle]", "[push]",
	"[fldrev]", "[bidilayer]", "[screenrev]", "[latinlayer]"
  };

  private String[] mMnemonics3270_5250_DBCS = {
	"[altview]", "[dspsosi]",
  };

  private String[] mMnemonics5250Bidi = {
	"[close]", "[base]"
  };

  private String[] mMnemonicsThai = {
	"[thailayer]", "[latinlayer]"
  };

   private String[] mMnemonicsHindi = {
	"[hindilayer]", "[latinlayer]"
  };  

  public String[] GetSendKeyMnemonics()
  {
   String[] mMnemonics2;
   int sessionType = this.session.GetConnType();

   int listNum = 0;
   int buttonListSize = 0;
   Vector buttonVector = new Vector(listNum, buttonListSize);

   for (int i = 0; i < this.mMnemonicsCommon.length; i++) {
      buttonVector.addElement(this.mMnemonicsCommon[i]);
   }


   switch (sessionType) {
     case 1: // 3270
	  for (int i = 0; i < this.mMnemonicsCommon3270_5250_VT.length; i++) {
      	    buttonVector.addElement(this.mMnemonicsCommon3270_5250_VT[i]);
	  }
	  for (int i = 0; i < this.mMnemonicsCommon3270_5250.length; i++) {
      	    buttonVector.addElement(this.mMnemonicsCommon3270_5250[i]);
	  }
	  for (int i = 0; i < this.mMnemonics3270.length; i++) {
	    buttonVector.addElement(this.mMnemonics3270[i]);
	  }
	  break;

     case 2: // 5250
          for (int i = 0; i < this.mMnemonicsCommon3270_5250_VT.length; i++) {
            buttonVector.addElement(this.mMnemonicsCommon3270_5250_VT[i]);
          }
          for (int i = 0; i < this.mMnemonicsCommon3270_5250.length; i++) {
            buttonVector.addElement(this.mMnemonicsCommon3270_5250[i]);
          }
	  for (int i = 0; i < this.mMnemonics5250.length; i++) {
	    buttonVector.addElement(this.mMnemonics5250[i]);
	  }
	  break;
      case 3: // VT
          for (int i = 0; i < this.mMnemonicsCommon3270_5250_VT.length; i++) {
            buttonVector.addElement(this.mMnemonicsCommon3270_5250_VT[i]);
          }
          for (int i = 0; i < this.mMnemonicsCommon3270_VT.length; i++) {
            buttonVector.addElement(this.mMnemonicsCommon3270_VT[i]);
          }
          for (int i = 0; i < this.mMnemonicsVT.length; i++) {
            buttonVector.addElement(this.mMnemonicsVT[i]);
          }
          break;
     default:
// nothing new, so default to common set
	  break;
   }


   if (this.codepage.IsBIDIsession()) {
      switch (sessionType) {
        case 1:
        case 3:
          for (int i = 0; i < this.mMnemonicsCommon3270_VT_Bidi.length; i++) {
            buttonVector.addElement(this.mMnemonicsCommon3270_VT_Bidi[i]);
          }
          break;
        case 2:
	  for (int i = 0; i < this.mMnemonics5250Bidi.length; i++) {
	    buttonVector.addElement(this.mMnemonics5250Bidi[i]);
	  }
	  break;
	default:
	  break;
      }
   }

   if (this.Thaisession) {

        for (int i = 0; i < this.mMnemonicsThai.length; i++) {
            buttonVector.addElement(this.mMnemonicsThai[i]);
        }

   }


   if (this.Hindisession) {
        switch (sessionType) {

        case 2:
          for (int i = 0; i < this.mMnemonicsHindi.length; i++) {
            buttonVector.addElement(this.mMnemonicsHindi[i]);
          }
          break;
        default:
          break;
      }
   }

   if (this.DBCSsession) {
        switch (sessionType) {
        case 1:
            case 2:

            for (int i = 0; i < this.mMnemonics3270_5250_DBCS.length; i++) {
              buttonVector.addElement(this.mMnemonics3270_5250_DBCS[i]);
            }

            break;
        default:
            break;
        }
   }

   int num = buttonVector.size();
   mMnemonics2 = new String[num];

   for (int i = 0; i < num; i++)
   {
      mMnemonics2[i] = (String) buttonVector.elementAt(i);
   }

   return(mMnemonics2);
  }

  public synchronized int CheckBeforeSendKeys(String skippedParam1) throws ECLErr {
	 return(0);
   };

  public synchronized int CheckBeforeSendKeys(String skippedParam1, int skippedParam2) throws ECLErr {
	 return(0);
   };

  public synchronized int CheckBeforeSendKeys(String skippedParam1, int skippedParam2, int skippedParam3) throws ECLErr {
	 return(0);
   };


  public synchronized void SendKeys(String keys) throws ECLErr
  {
    if (trace)
    logRASObj.traceEntry(className, "SendKeys", String.valueOf(keys));

    boolean done = false;

    if (!locked && (readPending || sysreq_mode || NVTmode))
    {
      // send any keys buffered while the session was not ready first
      if (dataBuffered)
      {
        keys = keyBuffer + keys;
        dataBuffered = false;
        keyBuffer = "";
      }
    }
    else if (keys.equals("[reset]")            ||
             keys.equals("[sysreq]")           ||
             keys.equals("[help]")             ||
             keys.equals("[attn]"))
    {
      keyBuffer = "";
      dataBuffered = false;
      // keys won't be buffered in this case
    }
    else if (keys.equals("[altcsr]")           ||
             keys.equals("[insert]")           ||
             keys.equals("[altview]")          ||
             keys.equals("[dbcsinp]")          ||
             keys.equals("[dspsosi]"))
    {
      // sent right away, the buffer is left as it is
    }
    else if (keys.equals("[enterreset]") && !locked_SYSLOCK)
    {
      keys = "[reset]";
      keyBuffer = "";
      dataBuffered = false;
      // keys won't be buffered in this case
    }
    else
    {
      dataBuffered = true;
      if (keyBuffer == null)
        keyBuffer = keys;
      else
        keyBuffer = keyBuffer + keys;

      return;
    }

    if (keys.length() == 1 &&
       !(keys.equals("[") || keys.equals("]")) || (bAPLKeyboard && (keys.equals("[") || keys.equals("]"))))
    {
      if ((keys.equals("[") || keys.equals("]")))
        APLBracket = true;

      if (!keyDown(keys.charAt(0), true))
      {
        keyBuffer = keys;
        dataBuffered = true;
      }
    }
    else
    {
      // tokenize
	  tokenizer.setSendKeyString(keys);
      int tokenLen;
      String token;

	  while (!done)
      {
		if (tokenizer.hasMoreTokens())
        {
          token = tokenizer.nextToken();
          tokenLen = token.length();

          if (tokenLen == 1)
          {
            APLBracket = false;

            // lets send character!
            if (!keyDown(token.charAt(0), true))
			{
              this.keyBuffer = token + tokenizer.remainder();
              this.dataBuffered = true;
              done = true;
            }
          }
          else if (tokenLen > 1)
          {
            if (token.equalsIgnoreCase("[enterreset]"))
            {
              if (!(this.locked && !locked_SYSLOCK))
                token = "[enter]";
              else
                token = "[reset]";
            }

            Integer intCode = (Integer)ECLPS.keys.get(token);

            if (intCode == null)
            {
              if (guiEvents.get(token) != null)
                throw new GUIException(
                                      className+":13",
                                      "ECL0012",
                                      "1",
                                      tokenizer.remainder(),
                                      token);
              else
                throw new ECLErr(className+":12","ECL0012","1",String.valueOf(keys));
            }
			else
			{
              if (!keyDown(intCode.intValue(), false))
              {
                this.keyBuffer = token + tokenizer.remainder();
                this.dataBuffered = true;
                done = true;
              }
            }
          }

          if (this.locked  &&  !done)
          {
			this.keyBuffer = tokenizer.remainder();

            if (this.keyBuffer != "")
              this.dataBuffered = true;

            done = true;
          }
        }
        else
          done = true;
      }
    }

    if (trace)
      logRASObj.traceExit(className, "SendKeys", "");
  }

  public synchronized void SendKeys(String keys, int loc) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "SendKeys", String.valueOf(keys) + ", " + loc);

    if (loc>=1 && loc<=this.Size)
    {
	  // move cursor to the location
	  setCursorPosition(loc-1);

      // send keys
      SendKeys(keys);
    }
    else
      throw new ECLErr(className+":2","ECL0010","\"pos\"",String.valueOf(loc));

    if (trace)
      logRASObj.traceExit(className, "SendKeys", "");
  }

  public synchronized void SendKeys(String keys, int row, int col) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "SendKeys", keys + ", " + row + ", " + col);

    int charPos = ConvertRowColToPos(row, col);

    // move cursor to the location
    setCursorPosition(charPos-1);

    // send keys
    SendKeys(keys);

    if (trace)
      logRASObj.traceExit(className, "SendKeys", "");
  }

  public synchronized int SearchText(String findWhat, int direction)
  {
    if (trace)
      logRASObj.traceEntry(className, "SearchText", String.valueOf(findWhat) + ", " + direction);

    int foundLoc;
    // a backward search starts at the end of the screen
    if (direction == 2)
      foundLoc = SearchText(findWhat, GetSize(), direction);
    else
      foundLoc = SearchText(findWhat, 1, direction);

    if (trace)
      logRASObj.traceExit(className, "SearchText", String.valueOf(foundLoc));
    return(foundLoc);
  }

  public synchronized int SearchString(String findWhat, int direction)
  {
    if (trace)
      logRASObj.traceEntry(className, "SearchString", String.valueOf(findWhat) + ", " + direction);

    int foundLoc;
    // a backward search starts at the end of the screen
    if (direction == 2)
      foundLoc = SearchString(findWhat, GetSize(), direction);
    else
      foundLoc = SearchString(findWhat, 1, direction);

    if (trace)
      logRASObj.traceExit(className, "SearchString", String.valueOf(foundLoc));
    return(foundLoc);
  }

  public synchronized int SearchText(String findWhat, int row, int col, int direction) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "SearchText", String.valueOf(findWhat) + ", " + row + ", " + col + ", " + direction);

    int startSearchLoc = ConvertRowColToPos(row, col);
    int foundLoc = SearchText(findWhat, startSearchLoc, direction);

    if (trace)
      logRASObj.traceExit(className, "SearchText", String.valueOf(foundLoc));
    return(foundLoc);
  }

  public synchronized int SearchString(String findWhat, int row, int col, int direction) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "SearchString", String.valueOf(findWhat) + ", " + row + ", " + col + ", " + direction);

    int startSearchLoc = ConvertRowColToPos(row, col);
    int foundLoc = SearchString(findWhat, startSearchLoc, direction);

    if (trace)
      logRASObj.traceExit(className, "SearchString", String.valueOf(foundLoc));
    return(foundLoc);
  }

  public synchronized int SearchText(String findWhat, int startSearchLoc, int direction)
  {
    if (trace)
      logRASObj.traceEntry(className, "SearchText", String.valueOf(findWhat) + ", " + startSearchLoc + ", " + direction);

    int foundLoc = searchPlane(this.TextPlane, findWhat, startSearchLoc, direction, 0, false);

    if (trace)
      logRASObj.traceExit(className, "SearchText", String.valueOf(foundLoc));
    return(foundLoc);
  }

  public synchronized int SearchString(String findWhat, int startSearchLoc, int direction)
  {
    if (trace)
      logRASObj.traceEntry(className, "SearchString", String.valueOf(findWhat) + ", " + startSearchLoc + ", " + direction);

    int foundLoc;

    if (DBCSsession)
    {
      // double-byte characters take two cells on the text plane
      int len = findWhat.length();
      StringBuffer sb = new StringBuffer();

      for (int i=0; i<len; i++)
      {
        sb.append(findWhat.charAt(i));
        if (CodePage.IsDBCSChar(findWhat.charAt(i)))
          sb.append(findWhat.charAt(i));
      }

      findWhat = new String(sb);
      foundLoc = searchPlane(this.TextPlane, findWhat, startSearchLoc, direction, 0, false);
    }
    else
      foundLoc = searchPlane(this.TextPlane, findWhat, startSearchLoc, direction, 0, false);

    if (trace)
      logRASObj.traceExit(className, "SearchString", String.valueOf(foundLoc));
    return(foundLoc);
  }

  /**
   * This method searches for a given String on a given plane
   * @param plane the plane to search on
   * @param findWhat the String to look for
   * @param startLoc the position to start the search from
   * @param direction the search direction:
   *                  (1 forward, otherwise backward)
   * @param length if greater than 0, the match must end within this many characters of startLoc
   * @param ignoreCase true if the search is case insensitive
   * @returns an integer value corresponding to the location of
   *          where the findWhat String was found on the plane, or 0 if it was not found
   */
  protected int searchPlane(char [] plane, String findWhat, int startLoc,
                                           int direction, int length, boolean ignoreCase)
  {
    if (traceLevel >= 2 )
      logRASObj.traceEntry(className, "searchPlane", String.valueOf(plane) + ", " + findWhat +
                                                     ", " + startLoc + ", " + direction + ", " +
                                                     length + ", " + ignoreCase);
      int charPos = 0;
      char [] tmpPlane = null;
      int planeLength = plane.length;
      tmpPlane = new char[planeLength];
      System.arraycopy(plane, 0, tmpPlane, 0, planeLength);

	  if (length < 0)
        throw new IllegalArgumentException(ECLConnection.msgLoader.getRASMsg("ECL0010","\"length\"", String.valueOf(length)));  

	  // nulls, ideographic spaces and shift-out/shift-in cells compare as blanks
	  for (int i = 0; i < planeLength; i++) {
		 if (tmpPlane[i]=='\u0000')
				tmpPlane[i]=' ';
		 else
		 if (DBCSsession && (tmpPlane[i]=='\u3000' || HostPlane[i]=='\u000e' || HostPlane[i]=='\u000f'))
				tmpPlane[i] = ' ';
	  }

	  String strPlane = new String(tmpPlane);

	  if (ignoreCase)
        strPlane = strPlane.toUpperCase();

	  if (DBCSsession) {
		int len = findWhat.length();
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < len; i++) {
			if (findWhat.charAt(i)=='\u3000' || findWhat.charAt(i)=='\u000e' || findWhat.charAt(i)=='\u000f')
				sb.append(' ');
			else
				sb.append(findWhat.charAt(i));
				}
		findWhat = new String(sb);

		}
      if (ignoreCase)
         findWhat = findWhat.toUpperCase();

	if (direction == 1) {
         charPos = strPlane.indexOf(findWhat, startLoc-1);
    } else
        charPos = strPlane.lastIndexOf(findWhat, startLoc-1);

    if (length > 0 && charPos!=-1) {
		int charPosLast = charPos + findWhat.length() - 1;
		if (charPosLast > (startLoc + length))
	    	charPos = -1;
    }

	 if (traceLevel >= 2 )
      logRASObj.traceExit(className, "searchPlane", String.valueOf(charPos+1));
    return(charPos+1);
  }

  public synchronized ECLPSUpdate GetScreen(int start, int length, int fields) throws ECLErr
  {
	return(GetScreen(start, length, fields, false));
  }

  public synchronized ECLPSUpdate GetScreen(int start, int length, int fields, boolean create) throws ECLErr
  {
    if (traceLevel >= 2 )
      logRASObj.traceEntry(className, "GetScreen", String.valueOf(start) + ", " + length + ", " + "0x"+Integer.toHexString(fields));

    int end = start + length - 1;
    // Invalid Parameter
    if ((start > GetSize()) || (start < 1))
        throw new ECLErr(className+":GetScreen():1", "ECL0010", String.valueOf("'position'"), String.valueOf(start));

    if ((end > GetSize()) || (length < 0))
        throw new ECLErr(className+":GetScreen():2", "ECL0010", String.valueOf("'length'"), String.valueOf(length));

    ECLPSUpdate pdcsp = new ECLPSUpdate(start, end, (short) fields, this, create);
    if (traceLevel >= 2 )
      logRASObj.traceExit(className, "GetScreen", pdcsp.toString());

    return pdcsp;
  }

  public synchronized int GetScreen(char[] dest, int size, int fields) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "GetScreen", String.valueOf(dest) + ", " + size + ", " + fields);

    int numberCopied = GetScreen(dest, size, 1, GetSize(), fields);

    if (trace)
      logRASObj.traceExit(className, "GetScreen", String.valueOf(numberCopied));
    return(numberCopied);
  }

  public synchronized int GetString(char[] dest, int size) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "GetString", String.valueOf(dest) + ", " + size);

    int numberCopied = GetString(dest, size, 1, GetSize());

    if (trace)
      logRASObj.traceExit(className, "GetString", String.valueOf(numberCopied));
    return(numberCopied);
  }

  public synchronized int GetScreen(char[] dest, int size, int row, int col, int length, int fields) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "GetScreen", String.valueOf(dest) + ", " + size + ", " + row + ", " + col + ", " + length + ", " + fields);

    int startloc = ConvertRowColToPos(row, col);
    int numberCopied = GetScreen(dest, size, startloc, length, fields);

    if (trace)
      logRASObj.traceExit(className, "GetScreen", String.valueOf(numberCopied));
    return(numberCopied);
  }

  public synchronized int GetString(char[] dest, int size, int row, int col, int length) throws ECLErr
  {
    if (trace)
      logRASObj.traceEntry(className, "GetString", String.valueOf(dest) + ", " + size + ", " + row + ", " + col + ", " + length);

    int startloc = ConvertRowColToPos(row, col);
    int numberCopied = GetString(dest, size, startloc, length);

    if (trace)
      logRASObj.traceExit(className, "GetString", String.valueOf(numberCopied));
    return(numberCopied);
  }

};
