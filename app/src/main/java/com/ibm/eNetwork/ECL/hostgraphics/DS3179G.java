package com.ibm.eNetwork.ECL.hostgraphics;

public interface DS3179G
{

   /**
    * Line type constants
    */
   public static final int
       VGLT_DEF = 0	,
       VGLT_DOT = 1	,
       VGLT_SDSH = 2	,
       VGLT_DSHD = 3	,
       VGLT_DDOT = 4	,
       VGLT_LDSH = 5	,
       VGLT_DSHDD = 6,
       VGLT_SOLID = 7;

   public static final int
       VGLT_INV = 8;

   // this is more like a style on the line type
   // technically it doesn't exist but you will see it come in as a line type
   public static final int
        VGLT_SINGLEDOT = 0x41;

   /*
    * Line width constants
    */
   public static final int
       VGLW_DEF = 0	,
       VGLW_NORM = 1	,		// effectively width of 1
       VGLW_OTHER = 2;

   /*
    * Pattern type constants
    */
   public static final int
       VGPT_DEF = 0	,
       VGPT_D1 = 1	,
       VGPT_D2 = 2	,
       VGPT_D3 = 3	,
       VGPT_D4 = 4	,
       VGPT_D5 = 5	,
       VGPT_D6 = 6	,
       VGPT_D7 = 7	,
       VGPT_D8 = 8	,
       VGPT_VL = 9	,
       VGPT_HL = 10	,
       VGPT_BLTR = 11	,
       VGPT_BLTR2 = 12	,
       VGPT_TLBR = 13	,
       VGPT_TLBR2 = 14	,
       VGPT_EMPTY = 15	,		// no pattern
       VGPT_SOLID = 16;

   /*
    * Marker type constants
    */
   public static final int
       VGMK_DEF = 0	,
       VGMK_CROSS = 1	,
       VGMK_PLUS = 2	,
       VGMK_DIAMOND = 3	,
       VGMK_SQUARE = 4	,
       VGMK_6STAR = 5	,
       VGMK_8STAR = 6	,
       VGMK_SDIAMOND = 7	,
       VGMK_SSQUARE = 8	,
       VGMK_DOT = 9	,
       VGMK_CIRCLE = 10;

   /*
    * Pixel (mix) mode attribute
    */
   public static final int
       VGMX_DEF = 0	,
       VGMX_OR = 1	,
       VGMX_OVER = 2	,
       VGMX_UNDER = 3	,
       VGMX_XOR = 4	,
       VGMX_LEAVE = 5;

   /*
    * Character direction constants
    */
   public static final int
       VGCD_DEF = 0	,
       VGCD_LR = 1	,
       VGCD_TB = 2	,
       VGCD_RL = 3	,
       VGCD_BT = 4;

   /*
    * Character drawing precision constants
    */
   public static final int
       VGCP_DEF = 0	,
       VGCP_STR = 1	,
       VGCP_CHAR = 2	,
       VGCP_STROKE = 3;

   public static final int
       VG_BEGPROC  = 0x30   ,
       VG_BEGSEGM  = 0x70   ,
       VG_ENDSEGM  = 0x71   ,
       VG_BEGDATAU = 0x40   ,
       VG_LOADPS   = 0x06;
   public static final int
       SPAN_MASK = 0xC0   ,	// mask to select spanning byte.
       SPAN_MIDDLE = 0x00   ,	// Instruction is spanning middle
       SPAN_LAST = 0x40   ,    // Instruction is spanning last
       SPAN_FIRST = 0x80   ,    // Instruction is spanning first
       SPAN_ONLY = 0xC0;   // Instruction is NOT spanning
   
   // To erase presentation space.
   public static final int
       VG_GERASE = 0x0A;
   // To put the device into a state waiting for an input event.
   public static final int
       VG_GSTOPDR = 0x0F;
   // To attach a cursor to a device.
   public static final int
       VG_GATTCUR = 0x08;
   // To detach a cursor from a device.
   public static final int
       VG_GDETCUR = 0x09;
   // To set cursor pattern.
   public static final int
       VG_GSETCUR = 0x31;
   // Set up a VGCUR.
   public static final int
       VG_GSCUDEF = 0x21;

   /*
    * Graphics ID Int (GID)
    */
   public static final int
       VG_GNOP1 = 0x00,         // noop
       VG_GCOMT = 0x01,         // comment
       VG_GBAR = 0x68,          // bar
       VG_GBIMG = 0xD1,         // bit image
       VG_GCBIMG = 0x91,        // bit image by pixels
       VG_GCHST = 0xC3,         // character string
       VG_GCCHST = 0x83,        // clipped character string
       VG_GEAR = 0x60,          // ellipse arc
       VG_GEIMG = 0x93,         // extended bit image
       VG_GFLT = 0xC5,          // filleted lines
       VG_GCFLT = 0x85,         // clipped filleted lines
       VG_GARC = 0xC6,          // arc
       VG_GCARC = 0x86,         // clipped arc
       VG_GFARC = 0xC7,         // filled arc
       VG_GCFARC = 0x87,        // clipped filled arc
       VG_GIMD = 0x92,          // inline data
       VG_GLINE = 0xC1,         // lines
       VG_GCLINE = 0x81,        // clipped lines
       VG_GMRK = 0xC2,          // markers
       VG_GCMRK = 0x82,         // clipped markers
       VG_GRLINE = 0xE1,        // relative line
       VG_GCRLIN = 0xA1,        // clipped relative line
       VG_GSBMX = 0x0D,         // set bit mix
       VG_GSCA = 0x34,          // set character area
       VG_GSCC = 0x33,          // set character cell size
       VG_GSCD = 0x3A,          // set character direction
       VG_GSCR = 0x39,          // set character rotation
       VG_GSCS = 0x38,          // set character slant
       VG_GSCH = 0x35,          // set character set
       VG_GSCOL = 0x0A,         // set color
       VG_GSECOL = 0x26,        // select extended color
       VG_GSLT = 0x18,          // set line type
       VG_GSLW = 0x19,          // set line width
       VG_GSMC = 0x37,          // set multiplication coefficient
       VG_GSMP = 0x3B,          // set marker patterna
       VG_GSMS = 0x3C,          // set marker size
       VG_GSMT = 0x29,          // set marker type
       VG_GSMX = 0x0C,          // set mix
       VG_GSPS = 0x08,          // set page size
       VG_GSPT = 0x28,          // set pattern
       VG_GSAP = 0x22,          // set arc parms
       VG_GSCP = 0x21,          // set cursor pattern
       VG_GSGCH = 0x04,         // set graphics character set (GID != 0)
       VG_GEPROL = 0x3E,        // enter prolog mode
       VG_GPOP = 0x3F,          // pop instruction set
       VG_GESD = 0xFF,          // escape
       VG_GSFW = 0x11,          // set foreground write mode
       VG_GSVW = 0x27;          // set view window
   
   /**
    * Attribute Registers
    */
   public static final int
       DEF_DRAW_ATTR = 0,
       DEF_LINE_ATTR = 1,
       DEF_CHAR_ATTR = 2,
       DEF_MARKER_ATTR = 3,
       DEF_PATTERN_ATTR = 4,
       DEF_ARC_PARAM = 11;

   public static final int
       FILLET_START = 0,
       FILLET_MIDDLE = 1,
       FILLET_END = 2,
       FILLET_COMPLETE = 3;

   public static final int AREASIZE = 1024, IMAGESIZE = 1024;

   public static final int MAX_SCALED_TEXT_SLOTS = 16;

   public static final double
      G2PI = (2.0 * 3.14159265358979323846),
      GD2R = (0.0174532925199433),
      GR2D = (57.29577951308232);

   public static final char onScreenID[] = {};
}
