/*
 * Builds the VT color-remap model from four base text attributes, eight ANSI colors, five OIA
 * entries and one screen background. Each entry has a label from env.getMessage in the "clrmp"
 * group, a short key and a default color value, and the entries are grouped into four categories
 * passed to the superclass init. The ANSI entries and the two history base entries join two toRGB
 * results by bitwise OR, one computed with the flag true and one with false. The other entries use
 * only the true form. The index methods place the OIA entries after the base and ANSI entries, and
 * the static arrays are refilled by each construction.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Color;

public class ColorRemapModelVT extends ColorRemapModel {
  /**
   * Matches the position of the ANSI category in categories (index 1), so it must change if the
   * constructor changes the category order.
   */
  static public final int COLOR_REMAP_MODELVT_ANSI_CATEGORY = 1; // number of category to change to ANSI category

  // VT Categories
  // VT BASE ATTRIBUTES
  public static final short BASE_NORMAL = 0;
  public static final short BASE_BOLD = 1;
  public static final short BASE_HISTORY_NORMAL = 2;
  public static final short BASE_HISTORY_BOLD = 3;

  // ANSI COLOR
  public static final short EXT_BLUE = 2;
  public static final short EXT_GREEN = 3;
  public static final short EXT_PINK = 4;
  public static final short EXT_RED = 5;
  public static final short EXT_TURQUOISE = 6;
  public static final short EXT_WHITE = 7;
  public static final short EXT_YELLOW = 8;

  static final String COLOR_REMAP_MODELVT_TRACE_NAME = "ColorRemapModelVT_Trace";

  /**
   * Slots are addressed by the BASE_ constants 0..3.
   */
  static final ColorRemapAttribute baseCategoryAttributes[] = new ColorRemapAttribute[4];
  static final ColorRemapAttribute ansiColorCategoryAttributes[] = new ColorRemapAttribute[8];
  /**
   * Equals the base-attribute count (4), so the ANSI colors occupy positions 4 through 11 when the
   * base entries are counted first.
   */
  public static final int ANSI_COLOR_MAP_START_LOCATION = 4;
  /**
   * Exclusive end, 4 + 8 = 12. The ANSI array must be declared above this line: static
   * initializers run in textual order, and a forward reference by simple name would not compile.
   */
  public static final int ANSI_COLOR_MAP_STOP_LOCATION = ANSI_COLOR_MAP_START_LOCATION + ansiColorCategoryAttributes.length;
  static final ColorRemapAttribute oiaCategoryAttributes[] = new ColorRemapAttribute[5];
  static final ColorRemapAttribute otherCategoryAttributes[] = new ColorRemapAttribute[1];
  /**
   * Four categories in the order base, ANSI, OIA, other; COLOR_REMAP_MODELVT_ANSI_CATEGORY and the
   * OIA index methods depend on this order.
   */
  static final ColorRemapCategory categories[] =
    new ColorRemapCategory[4];

  public ColorRemapModelVT(Environment env) {

    //
    // BASE VT ATTRIBUTES
    //
    baseCategoryAttributes[BASE_NORMAL] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_BN"),
                              "vtbNU", ColorRemapModel.toRGB(true, Color.green));

    baseCategoryAttributes[BASE_BOLD] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_BO"),
                              "vtbBD", ColorRemapModel.toRGB(true, Color.red));

    // The history entries OR a light gray computed with the flag false together with black
    // computed with the flag true, whereas the plain base entries set only the true form.
    baseCategoryAttributes[BASE_HISTORY_NORMAL] =
      new ColorRemapAttribute(
        env.getMessage("clrmp", "KEY_CLRMAP_VT_HIS_BN"),
        "vtbHisNU",
        ColorRemapModel.toRGB(false, Color.lightGray) | (ColorRemapModel.toRGB(true, Color.black)));

    baseCategoryAttributes[BASE_HISTORY_BOLD] =
      new ColorRemapAttribute(
        env.getMessage("clrmp", "KEY_CLRMAP_VT_HIS_BO"),
        "vtbHisBD",
        ColorRemapModel.toRGB(false,
                              Color.white) | (ColorRemapModel.toRGB(true,
                                                                    Color.black)));

    // COLORS
    ansiColorCategoryAttributes[0] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_3270_BK"),
                              "aBK",
                              ColorRemapModel.toRGB(true, Color.black) | ColorRemapModel.toRGB(false, Color.black));

    // Like the black entry above, each ANSI color uses the same color under both toRGB flags, so
    // both halves of the combined value hold that color.
    ansiColorCategoryAttributes[1] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AR"),
                              "aRD",
                              ColorRemapModel.toRGB(true, Color.red) | ColorRemapModel.toRGB(false, Color.red));

    ansiColorCategoryAttributes[2] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AG"),
                              "aGN",
                              ColorRemapModel.toRGB(true, Color.green) | ColorRemapModel.toRGB(false, Color.green));

    ansiColorCategoryAttributes[3] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AY"),
                              "aYW",
                              ColorRemapModel.toRGB(true, Color.yellow) | ColorRemapModel.toRGB(false, Color.yellow));

    ansiColorCategoryAttributes[4] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AB"),
                              "aBL",
                              ColorRemapModel.toRGB(true, ColorRemapModel.CUSTOMBLUE) | ColorRemapModel.toRGB(false, ColorRemapModel.CUSTOMBLUE));

    ansiColorCategoryAttributes[5] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AP"),
                              "aPK",
                              ColorRemapModel.toRGB(true, Color.magenta) | ColorRemapModel.toRGB(false, Color.magenta));

    ansiColorCategoryAttributes[6] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AT"),
                              "aTQ", ColorRemapModel.toRGB(true, Color.cyan) | ColorRemapModel.toRGB(false, Color.cyan));

    ansiColorCategoryAttributes[7] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AW"),
                              "aWT", ColorRemapModel.toRGB(true, Color.white) | ColorRemapModel.toRGB(false, Color.white));

    //
    // OIA ATTRIBUTES
    //
    oiaCategoryAttributes[0] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_SI"),
                              "oSI", ColorRemapModel.toRGB(true, ColorRemapModel.CUSTOMBLUE));
    oiaCategoryAttributes[1] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_II"),
                              "oII", ColorRemapModel.toRGB(true, Color.white));
    oiaCategoryAttributes[2] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AI"),
                              "oAI", ColorRemapModel.toRGB(true, Color.yellow));
    oiaCategoryAttributes[3] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_EI"),
                              "oEI", ColorRemapModel.toRGB(true, Color.red));
    oiaCategoryAttributes[4] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_OB"),
                              "oOB", ColorRemapModel.toRGB(true, Color.black));

    otherCategoryAttributes[0] =
      new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_SCREEN_BG"),
                              "sBG", ColorRemapModel.toRGB(true, Color.black));

    categories[0] =
      new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_VT_BC"),
                             baseCategoryAttributes);

    categories[1] = new ColorRemapCategory(
                                           env.getMessage("clrmp", "KEY_CLRMAP_VT_AA"),
                                           ansiColorCategoryAttributes);

    categories[2] = new ColorRemapCategory(
                                           env.getMessage("clrmp", "KEY_CLRMAP_VT_OC"),
                                           oiaCategoryAttributes);

    categories[3] =
      new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_OTHER_CAT"),
                             otherCategoryAttributes);

    // Called after all four categories are built, so init receives fully populated arrays.
    super.init(categories);
  }

  public String getTraceName() {
    return COLOR_REMAP_MODELVT_TRACE_NAME;
  }

  public int getOIAStartIndex() {
    // Returns 4 + 8 = 12 because the OIA entries follow the base and ANSI entries.
    return baseCategoryAttributes.length + ansiColorCategoryAttributes.length;
  }

  public int getOIAEndIndex() {
    return baseCategoryAttributes.length + ansiColorCategoryAttributes.length
                                         + oiaCategoryAttributes.length - 1;
  }

  /**
   * Same value as getOIAEndIndex: 12 + 5 - 1 = 16, the last OIA entry, which is oOB with default
   * black.
   */
  public int getOIABackGroundIndex() {
    return baseCategoryAttributes.length + ansiColorCategoryAttributes.length
                                         + oiaCategoryAttributes.length - 1;
  }

  // Maps an OIA offset (0..4) to its attribute index, -1 if out of range
  public int getOIAIndex(int offset) {
    // Starts at -1 and, with no default branch, stays -1 for any offset outside 0..4. Example:
    // offset 3 gives 12 + 3 = 15, the oEI entry.
    int idx = -1;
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
    }

    return idx;
  }
}
