/*
 * Holds only integer constants, grouped by purpose: mouse cursor shapes, cursor types, pel line
 * paint mode bits, mouse button and event codes, modifier bits, sublevel values and GCS graphic
 * IDs. Code that implements or names the interface reads them as compile-time constants; nothing
 * here holds state or runs.
 */
package com.ibm.eNetwork.ECL.hostgraphics;

/**
 * The paint mode bits sit at bits 7 down to 4 so they can be ORed together, e.g. VGMR_RETURN |
 * VGMR_BOUNDBOX = 0xC0; held and drag codes are 0x10 or 0x20 plus the button number, e.g. MB2_DRAG
 * = 0x20 + MOUSEB2 = 0x22.
 */
public interface DS3179GX
{

   // mouse cursors the 3179GX will use
   public static final int
      VGCS_DEFAULT         = 0,
      VGCS_TEXT            = 1,
      VGCS_WAIT            = 2,
      VGCS_SELECT          = 3,
      VGCS_CROSSHAIR       = 4,
      VGCS_FOCUS           = 5,
      VGCS_MOVE            = 6,
      VGCS_COPY            = 7,
      VGCS_HELP            = 8,
      VGCS_ZOOMIN          = 9,
      VGCS_ZOOMOUT         = 10,
      VGCS_LRRS            = 11,
      VGCS_TBRS            = 12,
      VGCS_CRESZ           = 13,
      VGCS_CTLRS           = 14,
      VGCS_CTRRS           = 15,
      VGCS_CACOK           = 16,
      VGCS_CMOMV           = 17,
      VGCS_CDROK           = 18,
      VGCS_CACNO           = 19,
      VGCS_CHELP           = 20;

  /*
   *    Cursor types
   */
   public static final int
      VGCO_HORIZ  = 1,
      VGCO_VERT   = 2,
      VGCO_PROP   = 3,
      VGCO_XEQUALY    = 100,
      VGCO_TOPLEFT    = 101,
      VGCO_TOPRIGHT   = 102,
      VGCO_BOTLEFT    = 103,
      VGCO_BOTRIGHT   = 104;

  /*
   *    Pel line paint mode bits
   */
   public static final int
      VGMR_RETURN    = (1 << 7),
      VGMR_BOUNDBOX  = (1 << 6),
      VGMR_DRAWGRID  = (1 << 5),
      VGMR_CONSTRAIN = (1 << 4);

  /*
   *    Mouse button and event values
   */
   public static final int
      MOUSEB1 = 1,
      MOUSEB2 = 2,
      MOUSEB3 = 3,
      MB1_HELD = 0x11,
      MB2_HELD = 0x12,
      MB3_HELD = 0x13,
      MB1_DRAG = 0x21,
      MB2_DRAG = 0x22,
      MB3_DRAG = 0x23,
      PTR_MOTION = 0x3E,
      BUTTON_RLSE = 0x3F;

  /*
   *    Modifier bit input translation
   */
   public static final int
      MODIFIER1 = (1 << 15),
      MODIFIER2 = (1 << 14);

  /*
   *    Sublevel values routed to GX subsystem
   */
   public static final int VG_BPJH3179  = 1;
   /**
    * The two sublevel values, 1 and 255, lie within the range of one unsigned byte.
    */
   public static final int VG_EPJH3179  = 255;

  /*
   *    GCS Graphic ID (GID)
   */
   public static final int
      VG_GCSGCS   = 4,
      VG_GCSGCSS  = 5,
      VG_GCSRBP   = 8,
      VG_GCBRBEL  = 9,
      VG_GCBRBLN  = 7,
      VG_GCBRBRC  = 2,
      VG_GCSMVRP  = 10,
      VG_GCBMVRC  = 11,
      VG_GCAOSD   = 15,
      VG_GCFOSD   = 16,
      VG_GCSOSD   = 17,
      VG_GCPXBLT  = 18,
      VG_GCLCOLR  = 19,
      VG_GCSCOLR  = 20,
      VG_GCFCOLR  = 21;
}
