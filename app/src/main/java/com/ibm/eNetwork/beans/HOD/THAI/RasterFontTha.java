/*
 * Draws Thai text from a raster glyph image, stacking combining marks onto their base character
 * within one cell. drawChars takes a cached color image, rewrites the buffer in place through
 * convertLineDrawCharacters and convertCharacters, then walks it. Runs of spaces are filled as one
 * rectangle, a base character followed by non-base characters is merged by makeComposeImage into a
 * single cell, and any other character is copied from its row of the glyph image. At the end the
 * buffer is restored from a copy.
 */
package com.ibm.eNetwork.beans.HOD.THAI;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.RasterFont;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Hashtable;

public class RasterFontTha
extends RasterFont
{
/**
 * Pixel count (width times height) for which composeImageData was last allocated.
 */
private int size = 0;
private int[] composeImageData = null;
/**
 * Indexed by tonemark code minus 0x00E8, so the five tonemark codes 0x00E8 to 0x00EC map to its
 * five entries.
 */
private char[] lowTonemark = {0x00A0, 0x00DB, 0x00DC, 0x00DD, 0x00DE};

/**
 * Tested on codes after convertCharacters, not on the caller's original characters.
 */
private boolean isNonBaseThaiChar(char c)
{
  if (c == 0x00D1 || (c >= 0x00D4 && c <= 0x00DE) ||
                     (c >= 0x00E7 && c <= 0x00EE) )
    return true;
  else
    return false;
}

private boolean isThaiTonemark(char c)
{
  if (c >= 0x00E8 && c <= 0x00EC)
    return true;
  else
    return false;
}

private boolean isThaiUpperVowel(char c)
{
  if (c == 0x00D1 ||
      (c >= 0x00D4 && c <= 0x00D7) ||
      c == 0x00E7 || c == 0x00ED)
    return true;
  else
    return false;
}

/**
 * Characters of 160 or below are untouched, a character accepted by isThaiUnicode drops by 3424
 * (0x0E31 would become 0x00D1), listed ones are remapped and the rest become '?'.
 */
protected void convertCharacters(char[] buf, int start, int length)
{
  for (int i=start,j=start+length; i<j; i++)
  {
    if (buf[i] > 160)
    {
      if (CodePage.isThaiUnicode(buf[i]))
        buf[i] -= 3424;
      else
      switch (buf[i])
      {
        case 0x00A2: buf[i] = 0x00FC; break;
        case 0x00A6: buf[i] = 0x00FE; break;
        case 0x00AC: buf[i] = 0x00FD; break;
        case 0x0152: buf[i] = 0x008C; break;
        case 0x0153: buf[i] = 0x009C; break;
        case 0x0160: buf[i] = 0x008A; break;
        case 0x0161: buf[i] = 0x009A; break;
        case 0x0178: buf[i] = 0x009F; break;
        case 0x017D: buf[i] = 0x008E; break;
        case 0x017E: buf[i] = 0x009E; break;
        case 0x20AC: buf[i] = (char)0x0080; break;
        default: buf[i] = '?'; break;
      }
    }
  }
}

/**
 * A pixel gets the foreground color when any glyph in the cluster has 0xFFFFFFFF at that pixel;
 * glyph g occupies size entries of imageData starting at g*size.
 */
private Image makeComposeImage(char[] glyphs, int startIndex, int length,
                                            Color foreColor, Color backColor,
                                            boolean needFill, boolean facedown_a)
{
  int foreRGB=foreColor.getRGB();
  int backRGB=0;

  if (needFill)
    backRGB = backColor.getRGB();

  // The buffer is reallocated only when the cell size has changed.
  if (this.size != (this.width * this.height) || this.composeImageData == null)
  {
    this.size = (this.width * this.height);
    this.composeImageData = new int[this.size];
  }

  char[] tmpGlyphs;
  int implength = length;
  
  if (facedown_a)
  {
    tmpGlyphs = new char[length+1];
    for (int i=0; i<length; i++)
      tmpGlyphs[i] = glyphs[startIndex+i];
    tmpGlyphs[implength++] = 0x00ED; // facedown a
  }
  else     // Remap tone marks for low case VOWELS
  {
    tmpGlyphs = new char[length];
    char curGlyph;
    for (int i=0; i<length; i++)
    {
      curGlyph = glyphs[startIndex+i];
      // A tonemark not preceded by an upper vowel is swapped for its lowTonemark entry; for
      // example a base followed by 0x00E9 uses lowTonemark[1].
      if (i>0 && isThaiTonemark(curGlyph) &&
                 !isThaiUpperVowel(glyphs[startIndex+i-1]))
        tmpGlyphs[i] = lowTonemark[curGlyph - 0x00E8];
      else
        tmpGlyphs[i] = curGlyph;
    }
  }

  for (int i=0; i<composeImageData.length; i++)
  {
    composeImageData[i] = backRGB;
    for (int j=0; j<implength; j++)
    {
      if (imageData[tmpGlyphs[j]*this.size+i] == 0xFFFFFFFF)
      {
        composeImageData[i] = foreRGB;
        break;
      }
    }
  }
  tmpGlyphs = null;

  Image ret = makeImage(composeImageData, width, height, needFill);
  return ret;
}

public void drawChars(char[] buf, int start, int length, int x, int y, Color bg, Color fg, boolean needFill, Graphics gfx)
{
  int total_len = 0;
  Image glyphs = null;

  // Filled or UNIX drawing looks up images by background and then foreground; otherwise the
  // transparent image is looked up by foreground alone.
  if (needFill || RasterFont.isUNIX)
  {
    Hashtable imgFGHash = (Hashtable)fontImages.get(bg);
    if (imgFGHash != null)
      glyphs = (Image)imgFGHash.get(fg);
  }
  else
  {
    glyphs = (Image)transImages.get(fg); // transparent color image
  }
  if (glyphs == null)
    glyphs = makeColorImage(fg, bg, needFill);

  // convert the code page, then draw the glyphs
  char[] realchars = new char[length];
  for (int i=start; i<start+length; i++)
    realchars[i-start] = buf[i];
  // Both conversions overwrite buf, which is why realchars was copied first and is written back at
  // the end.
  convertLineDrawCharacters(buf, start, length);
  convertCharacters(buf, start, length);
  
  if (needFill) gfx.setColor(bg);
  char curGlyph1 = buf[start];
  for (int i=start,j=start+length,drawpos; i<j; i++)
  {
    boolean facedown_a = false;
    if (curGlyph1 == ' ')
    {
      // Fill a run of spaces at once
      int nxtpos = i + 1;
      int cnt = 0;
      while ( (nxtpos < j) && (buf[nxtpos] == ' ') ) { cnt++; nxtpos++; }
      cnt++;
      drawpos = cnt * this.width;
      if (needFill) gfx.fillRect(x, y, drawpos, this.height);
      // Together with the loop increment this moves i past the whole run; a mark right after the
      // run is shifted back one cell onto the last space.
      i += cnt-1;
      x += drawpos;
      if (nxtpos < j)
      {
        curGlyph1 = buf[nxtpos];
        if (isNonBaseThaiChar(curGlyph1))
          x -= this.width;
      }
    }
    else
    {
      // base character followed by combining marks
      if ( (i < j - 1) && isNonBaseThaiChar(buf[i + 1]) )
      {
        boolean has_upper_vowel=false;
        int k=i+1;
        while ( (k < j) && isNonBaseThaiChar(buf[k]) )
        {
          if (isThaiUpperVowel(buf[k])) has_upper_vowel=true;
          // Each mark adds one cell width that the merged cell does not use; the total is filled
          // after the run, so a base with two marks leaves two cells to fill.
          k++; total_len+=this.width;
        }
        // buf[k] is the character after the cluster, read only when it lies within the run.
        if ( (k < j) && (buf[k]==0x00D3) && (isThaiTonemark(buf[k-1])) && !has_upper_vowel)  // if there is only low vowel sign then display faced down "a"
          facedown_a = true;
        Image image =  makeComposeImage(buf, i, k-i, fg, bg, needFill, facedown_a);
        gfx.drawImage(image, x, y, x+this.width, y+this.height, 0, 0,
                                   this.width, this.height, null);
        // The loop increment then lands on the first character after the cluster.
        i = k-1;
        image.flush();
        image = null;
      }
      else
      {
        // Each glyph is a height-tall row of the color image, selected by its code.
        drawpos = curGlyph1 * this.height;
        gfx.drawImage(glyphs, x, y, x+this.width, y+this.height, 0, drawpos,
                              this.width, drawpos+this.height, null);
      }
      if (i < j - 1)
        curGlyph1 = (facedown_a) ? 0x00D2 : buf[i+1];
      x += this.width;
    }
  }
  if (needFill) gfx.fillRect(x, y, total_len, this.height);

  for (int i=start,j=start+length; i<j; i++)
    buf[i] = realchars[i-start];
}

}
