package com.ibm.eNetwork.ECL.bidi;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.Bidi;

/**
 * Reordering of presentation space text between the BiDi layouts given by two
 * HODbidiAttribute objects: implicit (logical) or visual text, left-to-right, right-to-left or
 * contextual orientation, with or without swapping of symmetric characters (mirroring).
 * order works in place and keeps, until the next call, the map between the logical and the
 * visual positions and the embedding level of each character.
 */
public class HODbidiOrder
{
  /**
   * Put into the text by addLRMs.
   */
  private static final char LRM = '\u200E';

  /**
   * Maps and levels of the last order call, each as long as that buffer. order replaces them
   * first, so after a null or empty buffer they are empty, the lookups return their argument and
   * the level is 0.
   */
  private int[] visualFromLogical = new int[0];
  private int[] logicalFromVisual = new int[0];
  private byte[] levels = new byte[0];

  public HODbidiOrder()
  {
  }

  private static boolean isVisual(long attr)
  {
    return (attr & HODbidiAttribute.TEXTTYPE) == HODbidiAttribute.TEXT_VISUAL;
  }

  private static boolean isRTL(long attr)
  {
    long o = attr & HODbidiAttribute.TEXT_ORIENTATION;
    return o == HODbidiAttribute.ORIENTATION_RTL || o == HODbidiAttribute.ORIENTATION_CONTEXT_RTL;
  }

  private static byte paraLevel(long attr)
  {
    long o = attr & HODbidiAttribute.TEXT_ORIENTATION;
    if (o == HODbidiAttribute.ORIENTATION_RTL)
      return 1;
    if (o == HODbidiAttribute.ORIENTATION_CONTEXT_LTR)
      return Bidi.LEVEL_DEFAULT_LTR;
    if (o == HODbidiAttribute.ORIENTATION_CONTEXT_RTL)
      return Bidi.LEVEL_DEFAULT_RTL;
    return 0;
  }

  /**
   * Reorders the buffer in place from the input layout to the output layout.
   */
  public void order(HODbidiAttribute in, HODbidiAttribute out, char[] buffer)
  {
    // A null buffer is handled as an empty one.
    int n = (buffer == null) ? 0 : buffer.length;
    // Identity maps and level 0 come first. Visual to visual with the same orientation keeps them
    // as they are, and logical to logical keeps its maps.
    identityMaps(n);
    if (n == 0)
      return;

    long inAttr = in.formatedAttributes;
    long outAttr = out.formatedAttributes;
    boolean inVisual = isVisual(inAttr);
    boolean outVisual = isVisual(outAttr);
    // Mirroring follows the output attributes only.
    boolean mirror = (outAttr & HODbidiAttribute.SYM_SWAP) == HODbidiAttribute.SWAPPING;

    if (inVisual && outVisual)
    {
      // visual to visual: only the orientation can differ
      if (isRTL(inAttr) != isRTL(outAttr))
      {
        // Turning the line around maps position i to n-1-i both ways; with n = 5, 0 goes to 4 and
        // 1 to 3. Every level is set to 1.
        reverse(buffer);
        for (int i = 0; i < n; i++)
        {
          visualFromLogical[i] = n - 1 - i;
          logicalFromVisual[i] = n - 1 - i;
          levels[i] = 1;
        }
        if (mirror)
          mirrorAll(buffer);
      }
      return;
    }

    if (!inVisual && !outVisual)
    {
      // logical to logical: the order stays, only the levels are computed
      Bidi bidi = new Bidi();
      // The levels follow the output orientation, and the maps stay the identity.
      bidi.setPara(new String(buffer), paraLevel(outAttr), null);
      for (int i = 0; i < n; i++)
        levels[i] = bidi.getLevelAt(i);
      return;
    }

    if (!inVisual)
    {
      // logical to visual
      Bidi bidi = new Bidi();
      bidi.setPara(new String(buffer), paraLevel(inAttr), null);
      char[] src = buffer.clone();
      int[] v2l = bidi.getVisualMap();         // visual (LTR) index -> logical index
      for (int i = 0; i < n; i++)
        levels[i] = bidi.getLevelAt(i);
      boolean rtlOut = isRTL(outAttr);
      for (int v = 0; v < n; v++)
      {
        int l = v2l[v];
        // A right-to-left output fills from the other end; with n = 5, v = 0 goes to position 4.
        int pos = rtlOut ? n - 1 - v : v;
        char c = src[l];
        // Only characters at an odd (right-to-left) level are mirrored.
        if (mirror && (levels[l] & 1) != 0)
          c = mirrored(c);
        buffer[pos] = c;
        logicalFromVisual[pos] = l;
        visualFromLogical[l] = pos;
      }
      return;
    }

    // visual to logical: the visual text is read left-to-right (a right-to-left visual buffer is
    // turned around first) and ordered by the regular algorithm, which gives a logical text that
    // displays as the visual one. A number that starts the line is first taken as the end of the
    // right-to-left text after it, as a line that ends in a number after right-to-left text shows
    // it (a right-to-left mark put before the line does so); that order is kept where it displays
    // the same.
    char[] visual = buffer.clone();
    // visual keeps the input for the check below and ltr is the copy that gets ordered. buffer is
    // overwritten by the first pass, so the second pass starts again from ltr.
    char[] ltr = buffer.clone();
    boolean rtlIn = isRTL(inAttr);
    if (rtlIn)
      reverse(ltr);
    // The input layout with the output's mirroring, used to order the result back and compare it
    // with the input.
    HODbidiAttribute back = new HODbidiAttribute(~0L, (inAttr & ~HODbidiAttribute.SYM_SWAP)
                                                      | (outAttr & HODbidiAttribute.SYM_SWAP));
    // 1 when the line starts with a European digit: the pass with the mark is tried first, then
    // the plain one. n is at least 1 here, so ltr[0] exists.
    int first = (Character.getDirectionality(ltr[0]) == Character.DIRECTIONALITY_EUROPEAN_NUMBER)
                ? 1 : 0;
    for (int p = first; p >= 0; p--)
    {
      Bidi bidi = new Bidi();
      // With p = 1 the mark shifts every index of the Bidi text up by one.
      bidi.setPara((p == 1 ? "\u200F" : "") + new String(ltr), paraLevel(outAttr), null);
      int[] order = bidi.getVisualMap();
      for (int j = 0, i = 0; j < order.length; j++)
      {
        int src = order[j] - p;                 // index in ltr that goes to logical position i
        if (src < 0)
          continue;                             // the right-to-left mark
        char c = ltr[src];
        // src + p because the Bidi text holds the mark as well.
        byte lev = bidi.getLevelAt(src + p);
        if (mirror && (lev & 1) != 0)
          c = mirrored(c);
        buffer[i] = c;
        levels[i] = lev;
        // Position of src in the input buffer, counted from the other end for a right-to-left
        // input.
        int vis = rtlIn ? n - 1 - src : src;
        visualFromLogical[i] = vis;
        logicalFromVisual[vis] = i++;
      }
      if (p == 0)
        return;
      char[] shown = buffer.clone();
      // A new object, so the maps and levels of this one stay as just set.
      new HODbidiOrder().order(out, back, shown);
      // The pass with the mark is kept only when it orders back to the same visual text. Otherwise
      // the p = 0 pass rewrites the buffer, the maps and the levels.
      if (java.util.Arrays.equals(shown, visual))
        return;
    }
  }

  private void identityMaps(int n)
  {
    visualFromLogical = new int[n];
    logicalFromVisual = new int[n];
    levels = new byte[n];
    for (int i = 0; i < n; i++)
    {
      visualFromLogical[i] = i;
      logicalFromVisual[i] = i;
    }
  }

  private static void reverse(char[] b)
  {
    for (int i = 0, j = b.length - 1; i < j; i++, j--)
    {
      char t = b[i];
      b[i] = b[j];
      b[j] = t;
    }
  }

  private static void mirrorAll(char[] b)
  {
    for (int i = 0; i < b.length; i++)
      b[i] = mirrored(b[i]);
  }

  private static char mirrored(char c)
  {
    int m = com.ibm.icu.lang.UCharacter.getMirror(c);
    // A mirror outside the BMP does not fit one char, so the character is kept.
    return (m <= 0xFFFF) ? (char) m : c;
  }

  /** Returns the visual position of a logical position of the last ordered text. */
  public int VisualFromLogical(int logical)
  {
    // A position out of range is returned as it is.
    if (logical < 0 || logical >= visualFromLogical.length)
      return logical;
    return visualFromLogical[logical];
  }

  /** Returns the logical position of a visual position of the last ordered text. */
  public int LogicalFromVisual(int visual)
  {
    if (visual < 0 || visual >= logicalFromVisual.length)
      return visual;
    return logicalFromVisual[visual];
  }

  /** Returns the embedding level of a logical position of the last ordered text (odd = RTL). */
  public byte getA_Level(int logical)
  {
    if (logical < 0 || logical >= levels.length)
      return 0;
    return levels[logical];
  }

  /**
   * Shared by all instances and made once, under the class lock.
   */
  private static ArabicShaping unshaper = null;

  /**
   * Converts, in place, Arabic presentation forms (U+FExx) to the nominal letters (U+06xx).
   * Lam-alef ligatures, which are two letters, are left as they are.
   */
  public void ConvertFEto06(char[] buffer)
  {
    if (buffer == null)
      return;
    synchronized (HODbidiOrder.class)
    {
      if (unshaper == null)
        unshaper = new ArabicShaping(ArabicShaping.LETTERS_UNSHAPE | ArabicShaping.LENGTH_GROW_SHRINK);
    }
    char[] one = new char[1];
    char[] res = new char[2];
    for (int i = 0; i < buffer.length; i++)
    {
      char c = buffer[i];
      // Only single letters of the presentation forms are unshaped; a lam-alef would give two
      // letters.
      if (c < '\uFE70' || c > '\uFEFC' || HODbidiShape.isLamAlefFE(c))
        continue;
      one[0] = c;
      try
      {
        int len = unshaper.shape(one, 0, 1, res, 0, res.length);
        // A result of any other length, or a shaping error, leaves the character as it is.
        if (len == 1)
          buffer[i] = res[0];
      }
      catch (ArabicShapingException e)
      {
      }
    }
  }

  /**
   * Returns the range of the buffer with a left-to-right mark put before every right-to-left
   * character and before the character that follows one, so that a display that applies the
   * BiDi algorithm shows the range in the order it has.
   *
   * @param buffer the text
   * @param start the start of the range
   * @param length the length of the range
   * @param arabic the text is Arabic: no leading mark is kept
   * @return the marked range
   */
  public static char[] addLRMs(char[] buffer, int start, int length, boolean arabic)
  {
    // At most one mark before each character, plus the leading one: a length of 3 needs up to 7
    // chars. start and length must lie inside the buffer.
    char[] work = new char[length * 2 + 1];
    int n = 0;
    // Index where the result starts. 1 drops the leading mark and 0 keeps it. The mark is kept
    // only when one was put inside the range, and never for Arabic text.
    int first = 1;
    boolean prevRTL = false;
    work[n++] = LRM;
    for (int i = start; i < start + length; i++)
    {
      char c = buffer[i];
      // The Hebrew and Arabic blocks, the right-to-left mark, and the Hebrew and Arabic
      // presentation forms.
      boolean rtl = (c >= '\u0590' && c <= '\u06FF') || c == '\u200F'
                    || (c >= '\uFB1D' && c <= '\uFDFF') || (c >= '\uFE70' && c <= '\uFEFC');
      // A mark also goes before the character after a right-to-left one: "aב" becomes LRM, a, LRM,
      // ב.
      if (rtl || prevRTL)
      {
        work[n++] = LRM;
        first = 0;
      }
      work[n++] = c;
      prevRTL = rtl;
    }
    if (arabic)
      first = 1;
    char[] result = new char[n - first];
    System.arraycopy(work, first, result, 0, result.length);
    return result;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer("HODbidiOrder[");
    for (int i = 0; i < visualFromLogical.length; i++)
    {
      if (i > 0)
        sb.append(',');
      sb.append(visualFromLogical[i]);
    }
    return sb.append(']').toString();
  }
}
