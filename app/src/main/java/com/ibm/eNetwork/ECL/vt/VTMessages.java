package com.ibm.eNetwork.ECL.vt;

/** 
 *
 *  This interface contains the messages used by the VT package.<P>
 *
 */

public interface VTMessages
{

  /**
   * The message ID comes before the text. Both parts carry a space, so the joined string has two
   * spaces after the ID.
   */
  public static String UNSUPPORTED_SEQUENCE = "HODVT-MSG100I "+ 
                                              " Unsupported VT sequence received from host. ";


  public static String MALFORMED_SEQUENCE = "HODVT-MSG101W "+ 
                                            " Malformed VT sequence received from host. ";

} // VTMessages
