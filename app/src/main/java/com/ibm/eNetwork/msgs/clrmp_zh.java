/*
 * Supplies the zh-suffixed strings for the color remapping dialog through the standard
 * ListResourceBundle contract. One static array lists keys and their values back to back. A static
 * initializer splits that list into two-element rows once, at class initialization, and
 * getContents returns those rows to the bundle machinery. It follows the same layout as the other
 * clrmp_ bundles, so the same keys can be looked up whichever locale class getBundle selects.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The zh suffix on the clrmp base name lets ResourceBundle.getBundle choose this class when the
 * requested locale's language is zh; getContents is the one method it needs to provide.
 */
public class clrmp_zh extends ListResourceBundle {

   /**
    * Each key sits at an even index and its value at the next index. Keys must stay unique
    * strings, and values must not be null, because ListResourceBundle rejects null keys and values
    * when it loads the table. Here KEY_CLR_CFLT2 holds only the %1 and %2 placeholders with a
    * comma between them.
    */
   private static final Object[] flatEntries = {
      "KEY_CLRMAP_BLUE", "\u84dd\u8272", "KEY_BG_DESC", "\u9009\u62e9\u80cc\u666f\u989c\u8272", "KEY_CLRMAP_BG_COLORCHOOSER",
		"\u5b9a\u5236\u80cc\u666f\u8272\u9009\u62e9\u5668", "KEY_CLRMAP_FG_COLORCHOOSER", "\u5b9a\u5236\u524d\u666f\u8272\u9009\u62e9\u5668", "KEY_CLRMAP_3270_YW", "\u9ec4\u8272", "KEY_CLRMAP_5250_YW", "\u9ec4\u8272",
      "KEY_CLRMAP_3270_WT", "\u767d\u8272", "KEY_CLRMAP_5250_WT", "\u767d\u8272", "KEY_CLRMAP_VT_SI", "\u72b6\u6001\u6307\u793a\u7b26", "KEY_CLRMAP_3270_TQ", "\u9752\u7eff\u8272", "KEY_CLRMAP_5250_TQ", "\u9752\u7eff\u8272", "KEY_CLRMAP_3270_SI",
      "\u72b6\u6001\u6307\u793a\u7b26", "KEY_CLRMAP_5250_SI", "\u72b6\u6001\u6307\u793a\u7b26", "KEY_CLRMAP_VT_OB", "OIA \u80cc\u666f", "KEY_CLRMAP_VT_OC", "OIA \u989c\u8272", "KEY_CLRMAP_3270_RD", "\u7ea2\u8272", "KEY_CLRMAP_5250_RD", "\u7ea2\u8272", "KEY_CLRMAP_PREVIEW", "\u9884\u89c8",
      "KEY_CLRMAP_3270_PK", "\u7c89\u7ea2\u8272", "KEY_CLRMAP_3270_PP", "\u7d2b\u8272", "KEY_CLRMAP_5250_PK", "\u7c89\u7ea2\u8272", "KEY_CLRMAP_3270_OB", "OIA \u80cc\u666f", "KEY_CLRMAP_3270_OC", "OIA \u989c\u8272", "KEY_CLRMAP_3270_OR", "\u6a59\u8272", "KEY_CLRMAP_5250_OB",
      "OIA \u80cc\u666f", "KEY_CLRMAP_5250_OC", "OIA \u989c\u8272", "KEY_CLRMAP_3270_NU", "\u6807\u51c6\uff0c\u4e0d\u53d7\u4fdd\u62a4", "KEY_CLRMAP_3270_NP", "\u6807\u51c6\uff0c\u53d7\u4fdd\u62a4", "KEY_CLRMAP_3270_MD", "\u82a5\u672b\u8272", "KEY_CLRMAP_VT_II",
      "\u4fe1\u606f\u6307\u793a\u7b26", "KEY_CLRMAP_3270_IU", "\u589e\u5f3a\u8272\uff0c\u4e0d\u53d7\u4fdd\u62a4", "KEY_CLRMAP_3270_IP", "\u589e\u5f3a\u8272\uff0c\u53d7\u4fdd\u62a4", "KEY_CLRMAP_3270_II", "\u4fe1\u606f\u6307\u793a\u7b26", "KEY_CLRMAP_5250_II", "\u4fe1\u606f\u6307\u793a\u7b26", "KEY_CLRMAP_VT_EI",
      "\u9519\u8bef\u6307\u793a\u7b26", "KEY_CLRMAP_3270_GN", "\u7eff\u8272", "KEY_CLRMAP_3270_GA", "\u56fe\u5f62\u5c5e\u6027", "KEY_CLRMAP_3270_GY", "\u7070\u8272", "KEY_CLRMAP_5250_GN", "\u7eff\u8272", "KEY_CLRMAP_5250_FC", "\u5b57\u6bb5\u989c\u8272",
      "KEY_CLRMAP_VT_BN", "\u6b63\u5e38", "KEY_CLRMAP_VT_BO", "\u7c97\u4f53", "KEY_CLRMAP_VT_BC", "\u57fa\u672c\u989c\u8272", "KEY_CLRMAP_3270_EI", "\u9519\u8bef\u6307\u793a\u7b26", "KEY_CLRMAP_3270_EA", "\u6269\u5c55\u5c5e\u6027", "KEY_CLRMAP_5250_EI",
      "\u9519\u8bef\u6307\u793a\u7b26", "KEY_CLRMAP_VT_AB", "\u84dd\u8272", "KEY_CLRMAP_VT_AG", "\u7eff\u8272", "KEY_CLRMAP_VT_AP", "\u7c89\u7ea2\u8272", "KEY_CLRMAP_VT_AR", "\u7ea2\u8272", "KEY_CLRMAP_VT_AT", "\u9752\u7eff\u8272",
      "KEY_CLRMAP_VT_AW", "\u767d\u8272", "KEY_CLRMAP_VT_AY", "\u9ec4\u8272", "KEY_CLRMAP_VT_AI", "\u6ce8\u610f\u6307\u793a\u7b26", "KEY_CLRMAP_VT_AA", "ANSI \u5c5e\u6027", "KEY_CLRMAP_3270_DI", "\u7f3a\u7701\u589e\u5f3a\u8272",
      "KEY_CLRMAP_3270_DF", "\u7f3a\u7701", "KEY_CLRMAP_3270_DB", "\u6df1\u84dd", "KEY_CLRMAP_3270_DG", "\u6df1\u7eff\u8272", "KEY_CLRMAP_3270_DT", "\u6df1\u9752\u7eff\u8272", "KEY_CLRMAP_3270_BL", "\u84dd\u8272",
      "KEY_CLRMAP_3270_BA", "\u57fa\u672c\u5c5e\u6027", "KEY_CLRMAP_3270_BK", "\u9ed1\u8272", "KEY_CLRMAP_3270_BR", "\u8910\u8272", "KEY_CLRMAP_5250_BL", "\u84dd\u8272", "KEY_CLRMAP_3270_AI", "\u6ce8\u610f\u6307\u793a\u7b26",
      "KEY_CLRMAP_5250_AI", "\u6ce8\u610f\u6307\u793a\u7b26", "KEY_FG_DESC", "\u9009\u62e9\u524d\u666f\u989c\u8272", "KEY_CLRMAP_VT_HIS_BN", "\u5386\u53f2\u8bb0\u5f55\u6b63\u5e38", "KEY_CLRMAP_VT_HIS_BO", "\u5386\u53f2\u8bb0\u5f55\u7c97\u4f53",
      "KEY_CLRMAP_SCREEN_BG", "\u5c4f\u5e55\u80cc\u666f", "KEY_CLR_CFLT4", "\u8b66\u544a \uff0d \u989c\u8272\u51b2\u7a81", "KEY_CLR_CFLT3",
      "\u5355\u51fb\u201c\u63a5\u53d7\u201d\u4ee5\u7ee7\u7eed\uff0c\u4e0d\u7ba1\u4ea7\u751f\u7684\u51b2\u7a81\uff0c\u6216\u8005\u5355\u51fb\u201c\u8fd4\u56de\u201d\uff0c\u8fd4\u56de\u81f3\u201c\u989c\u8272\u91cd\u65b0\u6620\u5c04\u201d\u7a97\u53e3\u3002", "KEY_CLR_CFLT2", "%1, %2", "KEY_CLR_CFLT1",
      "\u4e0b\u9762\u7684\u524d\u666f\u8272\u4e0e\u5c4f\u5e55\u80cc\u666f\u543b\u5408\uff0c\u8fd9\u53ef\u80fd\u4f7f\u60a8\u65e0\u6cd5\u770b\u5230\u5c4f\u5e55\u4e0a\u7684\u67d0\u4e9b\u6570\u636e\uff1a", "KEY_CLR_ACCEPT", "\u63a5\u53d7", "KEY_CLR_RETURN", "\u8fd4\u56de",
      "KEY_CLR_REMAP_DEF_DLG_MSG1", "\u8fd9\u4f1a\u5c06\u6240\u6709\u989c\u8272\u6620\u5c04\u590d\u4f4d\u56de\u7f3a\u7701\u503c\u3002", "KEY_CLR_REMAP_DEF_DLG_MSG2", "\u6309\u201c\u786e\u5b9a\u201d\u63a5\u53d7\u3002",
      "KEY_CLR_REMAP_DEF_DLG_TLE", "\u8b66\u544a", "KEY_CLRMAP_FG_COLORCHOOSER_DESC", "\u8c03\u7528\u989c\u8272\u9009\u62e9\u5668\u5bf9\u8bdd\u6846\u6765\u9009\u62e9\u5b9a\u5236\u524d\u666f\u8272",
      "KEY_CLRMAP_BG_COLORCHOOSER_DESC", "\u8c03\u7528\u989c\u8272\u9009\u62e9\u5668\u5bf9\u8bdd\u6846\u6765\u9009\u62e9\u5b9a\u5236\u80cc\u666f\u8272", "KEY_CLRMAP_OTHER_CAT", "\u5176\u5b83", "KEY_CLRMAP_RED", "\u7ea2\u8272",
      "KEY_CLRMAP_ERROR", "\u9519\u8bef", "KEY_CLRMAP_GREEN", "\u7eff\u8272", "KEY_CLR_REMAP_DEF_DLG_OK", "\u786e\u5b9a", "KEY_CLRMAP_PREV_DESC", "\u989c\u8272\u8bbe\u7f6e\u9884\u89c8", "KEY_CLRMAP_SAMPLE", "\u6837\u672c",
      "KEY_CLR_REMAP_DEF_DLG_CANCEL", "\u53d6\u6d88", "KEY_CLRMAP_BLACK", "\u7f3a\u7701\u503c\uff08\u9ed1\u8272\uff09", "KEY_DIRECTIONS2", "\u6216\u4ece\u4e0b\u9762\u7684\u5217\u8868\u4e2d\u9009\u62e9\uff1a", "KEY_DIRECTIONS1", "\u5728\u5c4f\u5e55\u4e0a\u5355\u51fb\u8981\u66f4\u6539\u7684\u533a\u57df",
      "KEY_CLRMAP_BG_COLOR", "\u80cc\u666f\u8272", "KEY_CLRMAP_FG_COLOR", "\u524d\u666f\u8272", "KEY_CLRMAP_INPUTFORMAT", "\u8f93\u5165\u683c\u5f0f\u9519\u8bef\u3002\u671f\u671b\u7684\u8f93\u5165\u662f 0 \u5230 255 \u4e4b\u95f4\u7684\u6574\u6570\u3002", "KEY_CLRMAP_TREE_TITLE", "\u7c7b\u522b", "KEY_CLRMAP_CUSTCOLOR", "\u5b9a\u5236\u989c\u8272"};

   /**
    * Shared by all instances. It is assigned only in the static block, which runs before
    * getContents can be called, so it is never seen as null by a caller.
    */
   private static Object[][] contentPairs;
   static {
      // Group the flat key/value list into pairs
      int flatNdx = 0;
      // Halving the flat length with integer division gives the row count; for example, 10 flat
      // entries give 5 rows. An odd length would drop the final element.
      contentPairs = new Object[flatEntries.length/2][];
      // Walks rows by ndx while flatNdx advances two slots per row, so flatNdx always equals 2 *
      // ndx at the start of each pass.
      for (int ndx = 0; ndx < contentPairs.length; ndx++) {
         // The two post-increments run left to right, key first and then value, so swapping them
         // would invert every pair and make lookups by key fail.
         contentPairs[ndx] = new Object[] { flatEntries[flatNdx++], flatEntries[flatNdx++] };
      }
   }

   /**
    * Returns the table built above without copying it, so ListResourceBundle builds its lookup
    * from the same rows each time it asks.
    */
   public Object[][] getContents() {
      return contentPairs;
   }

}
