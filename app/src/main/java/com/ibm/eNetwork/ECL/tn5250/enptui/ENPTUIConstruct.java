package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.PS5250;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.Serializable;

public class ENPTUIConstruct implements Serializable
{
  // Start Buffer Address for this ENPTUIConstruct
  protected int sba = 0;

  protected int type = 0;
  protected int oldtype = 0;

  // Bounds of this ENPTUIConstruct on the screen
  protected Rectangle rect = null;

  // Size of the contents of this ENPTUIConstruct
  protected Dimension dimn = null;

  protected int screenCols = 80; // DEFAULT for a 24 x 80 screen
  protected int screenRows = 24; // DEFAULT for a 24 x 80 screen

  protected boolean fieldMDT = false;

  protected ENPTUI5250 enpbase;

  protected long sense_code = 0;

  public ENPTUIConstruct(int bufferAddr, int s, short strm[], int i, int screenSize, ENPTUI5250 iface)
  {
    this(bufferAddr, screenSize, iface);
  }// end constructor -- for data stream

  public ENPTUIConstruct(int bufferAddr, int s, int length, byte flag1, int screenSize, ENPTUI5250 iface)
  {
    this(bufferAddr, screenSize, iface);
  }// end constructor -- for define container

  public ENPTUIConstruct(int bufferAddr, int screenSize, ENPTUI5250 iface)
  {
    sba = bufferAddr;

    // Any screen size other than 1920 (24x80) is treated as 27x132.
    if (screenSize != 1920) {
      screenRows = 27;
      screenCols = 132;
    }

    enpbase = iface;
  }

  Rectangle getBounds()
  {
    return rect;
  }

  void setBounds(int x, int y, int width, int height)
  {
    rect = new Rectangle(x, y, width, height);
  }

  Dimension getSize()
  {
    return dimn;
  }

  void setSize(int width, int height)
  {
    dimn = new Dimension(width, height);
  }

  protected int getTopPosition()
  {
    int val = 0;
    if (rect != null) {
      int tempy = (rect.y == 0 ? 0 : rect.y - 1);
      // Buffer position is row * screenCols + column. For example, row 2, column 5 on 80 columns
      // gives 165.
      val = ((rect.y) * screenCols) + (rect.x);
    }
    return val;
  }

  int getLastPosition()
  {
    int val = 0;
    if (rect != null) {
      // The bottom-right cell of the bounds is used as the last position.
      val = ((rect.y + rect.height - 1) * (screenCols)) + (rect.x + rect.width - 1);
    }
    return val;
  }

  int getSBA()
  {
    return sba;
  }



  int getConstructType()
  {
    return type;
  }

  void inactivateConstruct()
  {
    oldtype = type;
    type = 0;
  }

  // WillGetOverRidden
  protected void draw(PS5250 pViewer)
  {
  }

  protected boolean checkMajorLength(int len)
  {
    return true;
  }

  // This default implementation clear the area occupied
  // by this construct
  protected void clear(PS5250 pViewer)
  {
    short dchars[];
    int bufferAddr;
    int length = dimn.width;
    int height = dimn.height;
    int dbcs = 0;

    if (pViewer.getCodePage().IsDBCSsession())
      dbcs = 1;

    dchars = new short[length];
    for (int c = 0; c < length; c++)
      dchars[c] = 0;
    bufferAddr = getTopPosition();
    // Rows are cleared starting one screen row below the top position and offset three columns,
    // covering height rows of width length.
    for (int y = 1; y <= height; y++) {
      if (dbcs == 1)
        pViewer.adjustSOSI(bufferAddr + (y * screenCols) + 3, length);
      pViewer.addChar(bufferAddr + (y * screenCols) + 3, dchars, length);
    } // end for

    // Inside pushbutton graphic grid lines needs to be cleared
    pViewer.clearPushButtonGridLines(bufferAddr, this.rect.width, this.rect.height);
  }// end clear

  boolean isMDTField()
  {
    return fieldMDT;
  }

  // Check if the specified position lies inside the bounds of this construct
  boolean checkInBounds(int pos)
  {
    boolean val = false;
    // The linear range test alone would accept positions outside the rectangle's columns, so the
    // column is checked as well.
    if (pos >= getTopPosition() && pos <= getLastPosition()) {
      int xpos = pos % screenCols;
      if (xpos >= rect.x && xpos <= ((rect.x) + rect.width - 1)) {
        val = true;
      }
    }
    return val;
  }

  // Check if the specified position is same as the buffer position
  // of any of the field attributes
  boolean isPositionAtBorderAttributes(int pos)
  {
    // If the window is just typed-in and not redrawn then, type will be format
    // detect that as no field attributes get drawn and so there should be
    // no logic that derives similar conditions.
    if (type == 0 && oldtype == 4) {
      return false;
    }

    boolean val = false;
    int curY = getTopPosition();
    // The left-edge attribute position of each row counts as a border.
    for (int y = 0; y < rect.height; y++) {
      int tempPos = curY + (y * screenCols);
      if (tempPos == pos) {
        val = true;
        break;
      }
    } // end for

    // Type 1 constructs, even after being inactivated, also have a right border column at width -
    // 3 from the left.
    if (type == 1 || oldtype == 1) {
      // Intead of calling getLastPosition(), just get the last column. As
      // we want to work on a particular column from top to bottom.
      int lastxcol = getTopPosition() + (rect.width - 3);
      curY = lastxcol;
      for (int y = 0; y < rect.height; y++) {
        int tempPos = curY + (y * screenCols);
        if (tempPos == pos) {
          val = true;
          break;
        }
      } // end for
    }// end if
    return val;
  }// end checkField Position

  protected boolean isInScreen()
  {
    boolean val = false;
    int constretStartPos = getTopPosition();
    int constretEndPos = getLastPosition();
    int screenSize = (screenRows * screenCols);
    // The end position must be strictly after the start, so zero-size bounds are rejected.
    if (constretStartPos >= 0 && constretStartPos < screenSize && (constretStartPos % screenCols) < screenCols && constretEndPos > constretStartPos && constretEndPos < screenSize) {
      val = true;
    }

    return val;
  }// end isInScreen

  boolean equals(ENPTUIConstruct cons)
  {
    return false;
  }

  protected void out(String value)
  {
    enpbase.out(value);
  }

  protected void out2(String value)
  {
    enpbase.out2(value);
  }
}// end ENPTUIConstruct
