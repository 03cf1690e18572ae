package com.ibm.eNetwork.ECL.bidi;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

/**
 * Arabic shaping of presentation space text. shape converts a buffer, in place, from the
 * shaping and numerals given by one HODbidiAttribute to those given by another: nominal
 * letters (U+06xx) to contextual presentation forms (U+FExx) and back, and European digits to
 * Arabic-Indic digits and back. The length of the buffer never changes.
 *
 * The host keeps a lam-alef ligature in one cell followed (or preceded) by a blank; on the
 * screen the two letters are shown apart. ExpandLamAlef splits the ligatures into lam and alef
 * using the blank next to them, CompressLamAlef joins lam and alef back into the ligature plus
 * a blank. Both keep the length when a blank is there.
 */
public class HODbidiShape
{
  private static final char SPACE = ' ';
  private static final char LAM = '\u0644';

  public HODbidiShape()
  {
  }

  /**
   * Shapes the buffer in place from the input to the output attributes.
   */
  public void shape(HODbidiAttribute in, HODbidiAttribute out, char[] buffer)
  {
    if (buffer == null || buffer.length == 0)
      return;
    long inAttr = in.formatedAttributes;
    long outAttr = out.formatedAttributes;

    int options = 0;
    long inShape = inAttr & HODbidiAttribute.TEXT_SHAPE;
    long outShape = outAttr & HODbidiAttribute.TEXT_SHAPE;
    if (inShape != outShape)
    {
      // Letters are converted only between nominal and another shape. Two different non-nominal
      // shapes leave the letters as they are.
      if (outShape == HODbidiAttribute.TEXT_NOMINAL)
        options |= ArabicShaping.LETTERS_UNSHAPE;
      else if (inShape == HODbidiAttribute.TEXT_NOMINAL)
        options |= ArabicShaping.LETTERS_SHAPE;
    }

    long inNum = inAttr & HODbidiAttribute.NUMERALS;
    long outNum = outAttr & HODbidiAttribute.NUMERALS;
    if (inNum != outNum)
    {
      // Any other output numerals turn Arabic-Indic digits into European ones.
      if (outNum == HODbidiAttribute.NUMERALS_NATIONAL)
        options |= ArabicShaping.DIGITS_EN2AN;
      else if (outNum == HODbidiAttribute.NUMERALS_CONTEXTUAL)
        options |= ArabicShaping.DIGITS_EN2AN_INIT_AL;
      else
        options |= ArabicShaping.DIGITS_AN2EN;
    }

    // Same shape and same numerals: the buffer stays untouched.
    if (options == 0)
      return;

    // The direction of the buffer as it is now: logical, or visual left-to-right (a visual
    // right-to-left buffer reads as logical for the shaper).
    boolean visual = (inAttr & HODbidiAttribute.TEXTTYPE) == HODbidiAttribute.TEXT_VISUAL;
    long orient = inAttr & HODbidiAttribute.TEXT_ORIENTATION;
    boolean rtl = (orient == HODbidiAttribute.ORIENTATION_RTL)
                  || (orient == HODbidiAttribute.ORIENTATION_CONTEXT_RTL);
    // A visual right-to-left buffer is handed to the shaper as logical text.
    if (visual && !rtl)
      options |= ArabicShaping.TEXT_DIRECTION_VISUAL_LTR;
    else
      options |= ArabicShaping.TEXT_DIRECTION_LOGICAL;
    // A lam-alef takes or gives a blank next to it, so the result has as many characters as the
    // buffer.
    options |= ArabicShaping.LENGTH_FIXED_SPACES_NEAR;

    try
    {
      char[] result = new char[buffer.length];
      int n = new ArabicShaping(options).shape(buffer, 0, buffer.length, result, 0, result.length);
      // Math.min keeps the copy inside the buffer whatever count the shaper returns.
      System.arraycopy(result, 0, buffer, 0, Math.min(n, buffer.length));
    }
    catch (ArabicShapingException e)
    {
      // no room for a lam-alef: the buffer is left as it was
    }
    catch (IllegalArgumentException e)
    {
    }
  }

  /**
   * Shapes the buffer in place. The flag is for the callers that shape one screen line at a
   * time and only tells that the line is complete; the shaping is the same.
   */
  public void shape(HODbidiAttribute in, HODbidiAttribute out, char[] buffer, boolean lineComplete)
  {
    // lineComplete is not used.
    shape(in, out, buffer);
  }

  // ------------------------------------------------------------------ lam-alef

  /** True for the lam-alef ligatures U+FEF5 to U+FEFC. */
  public static boolean isLamAlefFE(char c)
  {
    return c >= '\uFEF5' && c <= '\uFEFC';
  }

  /** True for an alef that can form a lam-alef (with madda, hamza above or below, or plain). */
  public static boolean isAlefFE(char c)
  {
    return c == '\u0622' || c == '\u0623' || c == '\u0625' || c == '\u0627'
        || (c >= '\uFE81' && c <= '\uFE84') || c == '\uFE87' || c == '\uFE88'
        || c == '\uFE8D' || c == '\uFE8E';
  }

  /** True for lam, nominal or in a presentation form. */
  public static boolean isLamFE(char c)
  {
    return c == LAM || (c >= '\uFEDD' && c <= '\uFEE0');
  }

  /** True for the letters of the seen family (seen, sheen, sad, dad), which take a tail. */
  public static boolean SeenChar(char c)
  {
    return (c >= '\u0633' && c <= '\u0636') || (c >= '\uFEB1' && c <= '\uFEC0');
  }

  /** Returns the lam-alef ligature (isolated form) for the given alef, or the alef itself. */
  public static char LamAlefFE(char alef)
  {
    switch (alef)
    {
      // The nominal alef and its isolated and final forms give the isolated ligature of that alef;
      // U+0627 gives U+FEFB.
      case '\u0622': case '\uFE81': case '\uFE82':
        return '\uFEF5';
      case '\u0623': case '\uFE83': case '\uFE84':
        return '\uFEF7';
      case '\u0625': case '\uFE87': case '\uFE88':
        return '\uFEF9';
      case '\u0627': case '\uFE8D': case '\uFE8E':
        return '\uFEFB';
      default:
        return alef;
    }
  }

  /** Returns the nominal alef contained in a lam-alef ligature. */
  private static char alefOf(char lamAlef)
  {
    switch (lamAlef)
    {
      case '\uFEF5': case '\uFEF6':
        return '\u0622';
      case '\uFEF7': case '\uFEF8':
        return '\u0623';
      case '\uFEF9': case '\uFEFA':
        return '\u0625';
      default:
        // U+FEFB, U+FEFC and any other character give the plain alef U+0627.
        return '\u0627';
    }
  }

  public char[] ExpandLamAlef(char[] buffer)
  {
    return ExpandLamAlef(buffer, (buffer == null) ? 0 : buffer.length, true, false);
  }

  public char[] ExpandLamAlef(char[] buffer, int length)
  {
    return ExpandLamAlef(buffer, length, true, false);
  }

  public char[] ExpandLamAlef(char[] buffer, int length, boolean ltr)
  {
    return ExpandLamAlef(buffer, length, ltr, false);
  }

  /**
   * Splits every lam-alef ligature in the first length characters into lam and alef. The
   * second letter takes the place of the blank after the ligature (ltr) or before it (not
   * ltr); with no blank there, the text grows by one.
   *
   * @param buffer the text
   * @param length the number of characters to handle
   * @param ltr the text is in left-to-right visual order
   * @param reverse put the pair as alef then lam (visual left-to-right order of right-to-left
   *                text) instead of lam then alef
   * @return the expanded text (the rest of the buffer after length is kept)
   */
  public char[] ExpandLamAlef(char[] buffer, int length, boolean ltr, boolean reverse)
  {
    if (buffer == null)
      return null;
    // length is kept within 0 and buffer.length.
    if (length > buffer.length)
      length = buffer.length;
    if (length < 0)
      length = 0;

    StringBuffer out = new StringBuffer(buffer.length + 8);
    for (int i = 0; i < length; i++)
    {
      char c = buffer[i];
      if (!isLamAlefFE(c))
      {
        out.append(c);
        continue;
      }
      char first = reverse ? alefOf(c) : LAM;
      char second = reverse ? LAM : alefOf(c);
      if (ltr)
      {
        out.append(first).append(second);
        // The blank after the ligature is used up. With no blank there, the text grows by one:
        // ligature, blank, x gives lam, alef, x.
        if (i + 1 < length && buffer[i + 1] == SPACE)
          i++;
      }
      else
      {
        // The blank already written before the ligature is taken back.
        int last = out.length() - 1;
        if (last >= 0 && out.charAt(last) == SPACE)
          out.setLength(last);
        out.append(first).append(second);
      }
    }
    // Characters after length are copied unchanged, after any growth.
    for (int i = length; i < buffer.length; i++)
      out.append(buffer[i]);

    char[] result = new char[out.length()];
    out.getChars(0, result.length, result, 0);
    return result;
  }

  /**
   * Expands the lam-alef ligatures of a string.
   * @see #ExpandLamAlef(char[], int, boolean, boolean)
   */
  public String ExpandLamAlef(String text, int length, boolean ltr, boolean reverse)
  {
    if (text == null)
      return null;
    return new String(ExpandLamAlef(text.toCharArray(), length, ltr, reverse));
  }

  public char[] CompressLamAlef(char[] buffer)
  {
    return CompressLamAlef(buffer, (buffer == null) ? 0 : buffer.length, false);
  }

  public char[] CompressLamAlef(char[] buffer, int length)
  {
    return CompressLamAlef(buffer, length, false);
  }

  /**
   * Joins every lam followed by an alef (or, when reverse, every alef followed by a lam) in the
   * first length characters into the lam-alef ligature followed by a blank, so the length stays
   * the same.
   *
   * @param buffer the text
   * @param length the number of characters to handle
   * @param reverse the pairs are in visual left-to-right order (alef, then lam)
   * @return the compressed text
   */
  public char[] CompressLamAlef(char[] buffer, int length, boolean reverse)
  {
    if (buffer == null)
      return null;
    if (length > buffer.length)
      length = buffer.length;
    // Works on a copy, and the given buffer is left as it is.
    char[] result = buffer.clone();
    // A pair must lie wholly inside length, so a length of 0 or less handles nothing.
    for (int i = 0; i + 1 < length; i++)
    {
      char a = result[i];
      char b = result[i + 1];
      if (!reverse && isLamFE(a) && isAlefFE(b))
      {
        // The ligature is always the isolated form, whatever forms the lam and the alef had.
        result[i] = LamAlefFE(b);
        result[i + 1] = SPACE;
        // The blank is skipped, so it cannot start a new pair.
        i++;
      }
      else if (reverse && isAlefFE(a) && isLamFE(b))
      {
        // In reverse order the blank comes first and the ligature takes the lam's cell.
        result[i] = SPACE;
        result[i + 1] = LamAlefFE(a);
        i++;
      }
    }
    return result;
  }

  public boolean equals(Object o)
  {
    // Instances hold no state, so any two are equal, and hashCode matches that.
    return o instanceof HODbidiShape;
  }

  public int hashCode()
  {
    return HODbidiShape.class.hashCode();
  }
}
