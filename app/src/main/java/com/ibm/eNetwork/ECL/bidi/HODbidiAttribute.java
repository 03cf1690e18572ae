package com.ibm.eNetwork.ECL.bidi;

/*
* This class stores the BIDI attributes that can be set by the user.
* They are "packed" in a single long int:
*
*   LEVEL is a 3 bits number
*   TT: the type of the text:
*     visual or implicit
*   OR: the orientation of the text:
*     left_to_right or right_to_left, or according to context
*   NU: the numerals option: nominal, contextual, or national 
*   BB: Whether words should break at whitespace
*   SS: Whether to swap symmetrical characters
*   Text Shape: 8 bits to indicate the shape.
*/
public final class HODbidiAttribute {

  /**
   * The values are int literals widened to long. 0x80000000 is negative as an int, so INIT becomes
   * 0xFFFFFFFF80000000, with every high bit set.
   */
  public static final long INIT                      = 0x80000000;

  /* The LEVEL bits */
  public static final long LEVEL                     = 0x70000000;
  
  /* Text type: visual or implicit */
  public static final long TEXTTYPE                  = 0x01000000;
  
  /* Text orientation: LTR, RTL or contextual */
  public static final long TEXT_ORIENTATION          = 0x00030000;
  
  /* Numeral option: nominal, national or contextual */
  public static final long NUMERALS                  = 0x00003000;
  
  /* Swapping of symmetrical characters */
  public static final long SYM_SWAP                  = 0x00000100;

  /* We should break on words */
  public static final long WORD_BREAK                = 0x00000200;
  
  /* Shape of the text */
  public static final long TEXT_SHAPE                = 0x000000ff;
  
  /* Indicates if we "round trip" the session */
  public static final long ROUND_TRIP                = 0x00100000;

  /* Values for the attributes */
  public static final long TEXT_VISUAL               = 0x00000000;
  public static final long TEXT_IMPLICIT             = 0x01000000;
  public static final long ORIENTATION_LTR           = 0x00000000;
  public static final long ORIENTATION_RTL           = 0x00010000;
  public static final long ORIENTATION_CONTEXT_LTR   = 0x00020000;
  public static final long ORIENTATION_CONTEXT_RTL   = 0x00030000;
  public static final long NUMERALS_NOMINAL          = 0x00000000;
  public static final long NUMERALS_NATIONAL         = 0x00002000;
  public static final long NUMERALS_CONTEXTUAL       = 0x00003000;
  public static final long BREAK                     = 0x00000200;
  public static final long NO_BREAK                  = 0x00000000;
  public static final long SWAPPING                  = 0x00000100;
  public static final long NO_SWAPPING               = 0x00000000;
  public static final long TEXT_SHAPED               = 0x00000000;
  /**
   * TEXT_SHAPE is 0xff, so these shape values fit in the low byte. They are kept apart from
   * SYM_SWAP (0x100) and WORD_BREAK (0x200).
   */
  public static final long TEXT_NOMINAL              = 0x00000010;
  public static final long TEXT_INITIAL              = 0x00000011;
  public static final long TEXT_MIDDLE               = 0x00000012;
  public static final long TEXT_FINAL                = 0x00000013;
  public static final long TEXT_ISOLATED             = 0x00000014;

  /**
  * Tail marker character (zero width space).
  */
  public static final char TAIL                      = 0x200b;
  
  /* Preset values defined for round tripping */
  public static final long ROUND_TRIP_ON             = 0x00000000;
  public static final long ROUND_TRIP_OFF            = 0x00100000;

  /**
   * A long int is used to store all the current attributes
   */
  public long formatedAttributes;

  /**
   * This constructor creates an HODbidiAttribute object where all the
   * attributes are set to the default value
   */
  public HODbidiAttribute() {
    // With all bits zero, every field reads as its zero-valued option, for example visual, LTR,
    // nominal, no break, no swapping and shaped.
    formatedAttributes = 0;
  }

  /**
   * This constructor creates an HODbidiAttribute object and
   * sets the attribute specified in mask to the value specified
   */
  public HODbidiAttribute(long mask, long value) {
    setAttribute(mask, value);
  }

  /**
   * This method is used to set one or several attributes, specified
   * through the mask parameter to a value
   */
  public void setAttribute(long mask, long value) {
    // Only the bits in mask change, for example setAttribute(TEXT_ORIENTATION, ORIENTATION_RTL)
    // clears 0x30000 and then sets 0x10000.
    formatedAttributes &= ~mask;
    formatedAttributes |= (value & mask);
  }

  /**
   * This method is used to retrieve the value of one or several attributes
   * specified through the mask parameter
   */
  public long getAttribute(long mask, long format) {
    // This reads from the format argument and not from formatedAttributes.
    return format & mask;
  }
}
