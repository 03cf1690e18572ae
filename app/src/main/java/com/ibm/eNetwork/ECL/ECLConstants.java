package com.ibm.eNetwork.ECL;

/**
 * Constants shared by the presentation space classes and their users: the planes of a
 * presentation space (as passed to ECLPS.GetScreen and used by screen descriptors, see
 * ECLScreenDesc.StringToPlane) and the session types (as returned by ECLConnection.GetConnType
 * and kept in ECLField.SesType).
 */
public interface ECLConstants
{
   // Planes of the presentation space. Each is one bit, so they can be combined as a mask.
   /** The text of the screen. */
   public static final int TEXT_PLANE    = 1;
   /** The colors of the screen, background in the high and foreground in the low nibble. */
   public static final int COLOR_PLANE   = 2;
   /** The DBCS shift information (DBCS sessions only). */
   public static final int DBCS_PLANE    = 4;
   /** The grid lines (DBCS sessions only). */
   public static final int GRID_PLANE    = 8;
   /** The field attributes. */
   public static final int FIELD_PLANE   = 16;
   /** The extended field attributes. */
   public static final int EXFIELD_PLANE = 32;
   /** The raw host data of the screen. */
   public static final int HOST_PLANE    = 128;

   // Session types.
   public static final int TYPE_3270 = ECLSession.SESSION_TYPE_3270;
   /**
    * These values come from ECLSession, so they always equal the session type constants there.
    */
   public static final int TYPE_5250 = ECLSession.SESSION_TYPE_5250;
   public static final int TYPE_VT   = ECLSession.SESSION_TYPE_VT;
   /**
    * TYPE_NVT below must stay distinct from all four of these.
    */
   public static final int TYPE_CICS = ECLSession.SESSION_TYPE_CICS;
   /** NVT (line mode) connection of a 3270 or 5250 session; distinct from the session types above. */
   public static final int TYPE_NVT  = 8;
}
