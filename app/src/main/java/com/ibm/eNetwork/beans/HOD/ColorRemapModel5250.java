/*
 * Builds the 5250 color-remap model. It fills three attribute groups with a label from
 * env.getMessage in the "clrmp" group, a short key and a default color: seven field colors, five
 * OIA entries and one screen background. It wraps them in three categories and passes these to the
 * superclass init. The OIA index methods find positions by counting the field entries that come
 * before the OIA group. The attribute and category arrays are static, so each construction refills
 * the same arrays that all instances share.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Color;

public class ColorRemapModel5250 extends ColorRemapModel {
  // 5250 Categories
  // PS FIELD
  public static final short FIELD_GREEN = 0;
  public static final short FIELD_WHITE = 1;
  public static final short FIELD_RED = 2;
  public static final short FIELD_TURQUOISE = 3;
  public static final short FIELD_YELLOW = 4;
  public static final short FIELD_PINK = 5;
  public static final short FIELD_BLUE = 6;

  static final String COLOR_REMAP_MODEL5250_TRACE_NAME = "ColorRemapModel5250_Trace";

  /**
   * Sized to match the FIELD_ constants 0..6, which the constructor uses as slots; adding a field
   * color means growing this array, and every OIA index shifts with its length.
   */
  static final ColorRemapAttribute fieldCategoryAttributes[] = new ColorRemapAttribute[7];
  /**
   * Five OIA slots; the offsets that getOIAIndex accepts (0..4) mirror this length.
   */
  static final ColorRemapAttribute oiaCategoryAttributes[] = new ColorRemapAttribute[5];
  static final ColorRemapAttribute otherCategoryAttributes[] = new ColorRemapAttribute[1];
  /**
   * Filled in the order field, OIA, other; the index methods below count the field entries before
   * the OIA entries.
   */
  static final ColorRemapCategory categories[] = new ColorRemapCategory[3];

  public ColorRemapModel5250(Environment env) {

    fieldCategoryAttributes[FIELD_GREEN] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_5250_GN"),
                              "fGN", ColorRemapModel.toRGB(true, Color.green));
    fieldCategoryAttributes[FIELD_WHITE] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_5250_WT"),
                              "fWT", ColorRemapModel.toRGB(true, Color.white));
    fieldCategoryAttributes[FIELD_RED] =
      new ColorRemapAttribute(
        env.getMessage("clrmp", "KEY_CLRMAP_5250_RD"),
        "fRD",
        ColorRemapModel.toRGB(true, Color.red));
    fieldCategoryAttributes[FIELD_TURQUOISE] =
      new ColorRemapAttribute(
        env.getMessage("clrmp", "KEY_CLRMAP_5250_TQ"), "fTQ", ColorRemapModel.toRGB(true, Color.cyan));
    fieldCategoryAttributes[FIELD_YELLOW] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_5250_YW"),
                              "fYW", ColorRemapModel.toRGB(true, Color.yellow));
    fieldCategoryAttributes[FIELD_PINK] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_5250_PK"),
                              "fPK", ColorRemapModel.toRGB(true, Color.magenta));
    fieldCategoryAttributes[FIELD_BLUE] =
      new ColorRemapAttribute(
        env.getMessage("clrmp", "KEY_CLRMAP_5250_BL"), "fBL", ColorRemapModel.toRGB(true, ColorRemapModel.CUSTOMBLUE));

    //
    // OIA ATTRIBUTES
    //
    oiaCategoryAttributes[0] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_5250_SI"),
                              "oSI", ColorRemapModel.toRGB(true, ColorRemapModel.CUSTOMBLUE));
    oiaCategoryAttributes[1] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_5250_II"),
                              "oII", ColorRemapModel.toRGB(true, Color.white));
    oiaCategoryAttributes[2] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_5250_AI"),
                              "oAI", ColorRemapModel.toRGB(true, Color.yellow));
    oiaCategoryAttributes[3] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_5250_EI"),
                              "oEI", ColorRemapModel.toRGB(true, Color.red));
    oiaCategoryAttributes[4] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_5250_OB"),
                              "oOB", ColorRemapModel.toRGB(true, Color.black));

    otherCategoryAttributes[0] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_SCREEN_BG"),
                              "sBG", ColorRemapModel.toRGB(true, Color.black));

    categories[0] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_5250_FC"), fieldCategoryAttributes);
    categories[1] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_5250_OC"), oiaCategoryAttributes);
    categories[2] = new ColorRemapCategory(
                                           env.getMessage("clrmp", "KEY_CLRMAP_OTHER_CAT"),
                                           otherCategoryAttributes);

    // Runs only after every slot of every array is assigned, so init receives fully populated
    // arrays.
    super.init(categories);
  }

  public String getTraceName() {
    return COLOR_REMAP_MODEL5250_TRACE_NAME;
  }

  public int getOIAStartIndex() {
    // Returns 7, the field-attribute count, because the OIA entries come right after the field
    // entries in this numbering.
    return fieldCategoryAttributes.length;
  }

  public int getOIAEndIndex() {
    return fieldCategoryAttributes.length + oiaCategoryAttributes.length - 1;
  }

  /**
   * Same value as getOIAEndIndex: 7 + 5 - 1 = 11, the last OIA entry, which is the oOB attribute
   * with default black.
   */
  public int getOIABackGroundIndex() {
    return fieldCategoryAttributes.length + oiaCategoryAttributes.length - 1;
  }

  // Maps an OIA offset (0..4) to its attribute index, -1 if out of range
  public int getOIAIndex(int offset)
  {
    int idx;
    // Example: offset 2 gives 7 + 2 = 9, the oAI entry; an offset of 5 or -1 falls to the default
    // branch and yields -1.
    switch (offset) {
      case 0:
        idx = getOIAStartIndex();
        break;

      case 1:
        idx = getOIAStartIndex() + 1;
        break;

      case 2:
        idx = getOIAStartIndex() + 2;
        break;

      case 3:
        idx = getOIAStartIndex() + 3;
        break;

      case 4:
      {
        idx = getOIAStartIndex() + 4;
        break;
      }

      default: {
        idx = -1;
        break;
      }
    }

    return idx;
  }
}
