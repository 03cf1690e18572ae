/*
 * Accepts a character only when Util.isDBCSChar reports it is not double-byte for the stored
 * codepage and accented-character setting, giving CharacterVerifier a single-byte-only rule.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.util.Util;

public class AlphaNumericShiftVerifier extends CharacterVerifier
{
  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

  private boolean useAccentedCharacters = false;
  private String codepage = null;

  public AlphaNumericShiftVerifier(OverwriteHandler overwriteHandler, String codepage, boolean useAccentedCharacters)
  {
    super();
    // The two-argument constructor skips this step, leaving overwriteHandler as super() sets it.
    super.overwriteHandler = overwriteHandler;
    this.codepage = codepage;
    this.useAccentedCharacters = useAccentedCharacters;
  }

  public AlphaNumericShiftVerifier(String codepage, boolean useAccentedCharacters)
  {
    super();
    this.codepage = codepage;
    this.useAccentedCharacters = useAccentedCharacters;
  }


  /* (non-Javadoc)
   * @see com.ibm.hats.rcp.ui.misc.CharacterVerifier#isCharacterAllowed(char)
   */
  protected boolean isCharacterAllowed(char c)
  {
    // Both constructor settings are passed through unchanged, including a null codepage.
    return !Util.isDBCSChar(c, codepage, false, useAccentedCharacters);
  }


}
