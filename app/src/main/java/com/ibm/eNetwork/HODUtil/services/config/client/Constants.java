/*
 * Collects the fixed values of the config client protocol: the loopback address and port limits,
 * profile header offsets, the agent ID, and the type, action, option and access codes. Static
 * helpers pack ints and shorts into byte arrays most significant byte first, read them back, and
 * convert between Strings and UTF-8 bytes. The helpers keep no state, and a value packed at a
 * position is read back from that same position.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

public class Constants
{
  final static String copyright = "Licensed Materials - Property of IBM\n"+
  "5648-D70\n"+
  "(C)Copyright IBM Corp. 1997, 2002 All Rights Reserved\n"+
  "US Government Users Restricted Rights - Use, duplication\n"+
  "or disclosure restricted by GSA ADP Schedule Contract with\n"+
  "IBM Corp.\n\n";

  public static final String  loopBackAddress  = "127.0.0.1";
  public static final int    defaultPort       = 8999;
  public static final int    maxPortNumber     = 65535;

  public static final String AllHandleAndData = "*";
  public static final String AllInHandleSuffix = "*.";
  public static final String HandlesWithSuffix = "?.";
  public static final String AllHandles = "?";

  public static final int    MAX_LENG            = 10240000;
  public static final byte   LENGTH_BYTES        = 8;

  /**
   * The offsets below split the 12 header bytes into fields 2, 4, 4, 1 and 1 bytes wide (0-1, 2-5,
   * 6-9, 10, 11), which sum to profileHeaderLeng. Moving one offset means moving every later
   * offset and this length too.
   */
  public static final byte   profileHeaderLeng   = 12;

  public static final byte   handleLengPos       = 0;
  public static final byte   dataLengPos         = 2;
  public static final byte   cachePos            = 6;
  public static final byte   readAccessPos       = 10;
  public static final byte   writeAccessPos      = 11;

  public static final String CONFIG_AGENT_ID     = "IBMConfigAgent(1.0)";
  /**
   * The length comes from the ID text, 19 characters here. The byte cast would wrap once the ID
   * passed 127 characters.
   */
  public static final byte   IDLeng              = (byte)CONFIG_AGENT_ID.length();

  public static final byte   typeUserid          = 1;
  public static final byte   typeFolderOrDN      = 2;
  public static final byte   typeProfile         = 3;
  public static final byte   typeProductid       = 4;
  public static final byte   typePassword        = 5;
  public static final byte   typeParm1           = 6;
  public static final byte   typeParm2           = 7;

  public static final byte   actionRead          = 1;
  public static final byte   actionWrite         = 2;
  public static final byte   actionDelete        = 3;
  public static final byte   actionChangePW      = 4;
  public static final byte   actionAccessControl = 5;
  public static final byte   actionGetAC         = 6;
  public static final byte   actionGetCreatorID  = 7;
  public static final byte   actionDeleteFolder  = 8;
  public static final byte   actionAddUser       = 9;
  public static final byte   actionDisplayUser   = 10;
  public static final byte   actionDeleteUser    = 11;
  public static final byte   actionRenameUser    = 12;
  public static final byte   actionListUsers     = 13;
  public static final byte   actionRedefineUser  = 14;
  public static final byte   actionReadUserAndGroup = 15;
  public static final byte   actionReadGroup          = 16;
  public static final byte   actionListUserGroups     = 17;
  public static final byte   actionAddUserGroup       = 18;
  public static final byte   actionDeleteUserGroup    = 19;
  public static final byte   actionValidateUser       = 20;
  public static final byte   actionLicenseClientCheckin      = 21;
  public static final byte   actionLicenseGetInfo            = 22;
  public static final byte   actionLicenseSetCheckInterval   = 23;
  public static final byte   actionValidateUserGroups        = 24;
  public static final byte   actionSetAllowUserSelfDefinition= 25;
  public static final byte   actionIsUserSelfDefinitionAllowed= 26;
  public static final byte   actionIsUserFilterAllowed       = 28;
  public static final byte   actionSetAllowUserFilter        = 29;
  /**
   * Code 27 is declared after 28 and 29. Together the action codes use every value from 1 to 29
   * exactly once, so a new action needs 30 or more to stay distinct.
   */
  public static final byte   actionListUserGroupInfo         = 27;

  public static final byte   option1             = 1;
  public static final byte   option2             = 2;
  public static final byte   option3             = 3;
  public static final byte   option4             = 4;
  public static final byte   option5             = 5;
  public static final byte   option6             = 6;
  public static final byte   option7             = 7;
  public static final byte   option8             = 8;
  public static final byte   option9             = 9;
  public static final byte   option10            = 10;
  public static final byte   option11            = 11;
  public static final byte   option12           = 12;

  public static final byte   accessDefault       = 0;
  public static final byte   accessFolder        = -2;
  public static final byte   accessPublic        = -3;
  public static final byte   accessAdmin         = -4;
  public static final byte   accessPrivate       = -5;
  public static final byte   accessDeleteProfile = -99;

  public static final String nullString          = "";

  public static final String ACCESS_PUBLIC       = "public";
  public static final String ACCESS_PRIVATE      = "private";
  public static final String ACCESS_ADMIN        = "admin";
  public static final String ACCESS_FOLDER       = "folder";
  public static final String SEPARATOR           = ".";
  public static final String KEYWORD_SEPARATOR   = "|";
  public static final String idTypeUser = "1U";
  public static final String idTypeGroup= "1G";
  public static final String idTypeUserNoSave = "2U";
  public static final String idTypeUserNoChange = "3U";
  public static final String idTypeUserNoSaveNoChange = "4U";

  /**
   * Writes four bytes at position through position+3, most significant first: 8999 (0x2327)
   * becomes 00 00 23 27. The array must have room for all four bytes, or an
   * ArrayIndexOutOfBoundsException is thrown.
   */
  public static void intToBytes(int value, byte[] tempBuffer, int position)
  {
    tempBuffer[position]   = (byte)((value >>> 24) & 0xff);
    tempBuffer[position+1] = (byte)((value >>> 16) & 0xff);
    tempBuffer[position+2] = (byte)((value >>>  8) & 0xff);
    tempBuffer[position+3] = (byte)( value & 0xff);
  }

  /**
   * The short is widened with its sign, but each mask keeps only the byte it needs, so -1 is
   * written as FF FF.
   */
  public static void shortToBytes(short value, byte[] tempBuffer, int position)
  {
    tempBuffer[position  ] = (byte)((value >>> 8) & 0xff);
    tempBuffer[position+1] = (byte)( value & 0xff);
  }

  /**
   * Masking with 0xff keeps each byte's sign from spreading into the higher bits. Bytes 00 00 23
   * 27 give back 8999, and a first byte of 0x80 or more yields a negative int.
   */
  public static int bytesToInt(byte[] value, int position)
  {
    return( ((value[position  ]&0xff)<<24) +
            ((value[position+1]&0xff)<<16) +
            ((value[position+2]&0xff)<<8 ) +
             (value[position+3]&0xff) );
  }

  public static short bytesToShort(byte[] value, int position)
  {
    // The cast back to short restores the sign, so FF FF reads as -1, matching shortToBytes.
    return( (short)(((value[position]&0xff)<<8) +
            (value[position+1]&0xff)));
  }

  public static String bytesToString(byte[] value)
  {
    int len;
    char ch[];
 
    len = value.length;
    ch = new char[len];
    // Each byte is cast straight to a char rather than decoded through a charset. Bytes 0x00-0x7F
    // map to the same characters, while a negative byte such as 0xE9 becomes char 0xFFE9.
    for (int i = 0; i < len; ++i)
      ch[i] = (char) value[i];
    return (new String(ch));
  }

  /**
   * UTF8ToString encoded to UTF8, convert to a String
   * the encoding used here should match the encoding
   * used by StringToUTF8.
   */
  public static String UTF8ToString(byte[] bytes)
  {
    try
    {
      // Any exception, including one from a null array, is caught and turned into an empty string,
      // so callers get no exception here.
      return ( new String( bytes, "UTF8" ) );
    }
    catch ( Exception e )
    {
      return ( new String( "" ) );
    }
  }

  public static byte[] StringToUTF8(String str)
  {
    try
    {
      // On failure, including a null str, this returns null instead of throwing, so callers must
      // check the result.
      return ( str.getBytes( "UTF8" ) );
    }
    catch ( Exception e )
    {
      return ( null );
    }
  }
}
