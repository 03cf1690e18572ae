/*
 * Supplies the Hungarian text for a color-remapping screen: labels for 3270, 5250 and VT color
 * categories, dialog prompts, color-conflict warnings and color-chooser descriptions, each found
 * by a string key. The strings are written as one flat array of alternating keys and values. A
 * static initializer regroups them into the two-column rows that ListResourceBundle expects, and
 * getContents hands those rows to the superclass, which builds its key lookup from them. Standard
 * ResourceBundle loading picks this class by its _hu suffix when Hungarian is requested, and keys
 * missing here fall back to the parent bundle of the same base name.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Every value is a String, so callers using getString on any of these keys get text back rather
 * than a ClassCastException.
 */
public class clrmp_hu extends ListResourceBundle
{
   /**
    * Instantiate contents
    */

   private static final Object[] flatEntries = {
         "KEY_CLRMAP_BLUE"                   ,"Kék"
         ,"KEY_BG_DESC"                      ,"Válassza ki a háttérszínt"
         ,"KEY_CLRMAP_BG_COLORCHOOSER"       ,"Egyéni háttérszín kiválasztása"
         ,"KEY_CLRMAP_FG_COLORCHOOSER"       ,"Egyéni előtérszín kiválasztása"
         ,"KEY_CLRMAP_3270_YW"               ,"Sárga"
         ,"KEY_CLRMAP_5250_YW"               ,"Sárga"
         ,"KEY_CLRMAP_3270_WT"               ,"Fehér"
         ,"KEY_CLRMAP_5250_WT"               ,"Fehér"
         ,"KEY_CLRMAP_VT_SI"                 ,"Állapotjelzők"
         ,"KEY_CLRMAP_3270_TQ"               ,"Türkiz"
         ,"KEY_CLRMAP_5250_TQ"               ,"Türkiz"
         ,"KEY_CLRMAP_3270_SI"               ,"Állapotjelzők"
         ,"KEY_CLRMAP_5250_SI"               ,"Állapotjelzők"
         ,"KEY_CLRMAP_VT_OB"                 ,"OIA háttér"
         ,"KEY_CLRMAP_VT_OC"                 ,"OIA szín"
         ,"KEY_CLRMAP_3270_RD"               ,"Vörös"
         ,"KEY_CLRMAP_5250_RD"               ,"Vörös"
         ,"KEY_CLRMAP_PREVIEW"               ,"Előkép"
         ,"KEY_CLRMAP_3270_PK"               ,"Rózsaszín"
         ,"KEY_CLRMAP_3270_PP"               ,"Lila"
         ,"KEY_CLRMAP_5250_PK"               ,"Rózsaszín"
         ,"KEY_CLRMAP_3270_OB"               ,"OIA háttér"
         ,"KEY_CLRMAP_3270_OC"               ,"OIA szín"
         ,"KEY_CLRMAP_3270_OR"               ,"Narancssárga"
         ,"KEY_CLRMAP_5250_OB"               ,"OIA háttér"
         ,"KEY_CLRMAP_5250_OC"               ,"OIA szín"
         ,"KEY_CLRMAP_3270_NU"               ,"Normál, nem védett"
         ,"KEY_CLRMAP_3270_NP"               ,"Normál, védett"
         ,"KEY_CLRMAP_3270_MD"               ,"Mustárszín"
         ,"KEY_CLRMAP_VT_II"                 ,"Információs jelzők"
         ,"KEY_CLRMAP_3270_IU"               ,"Intenzív, nem védett"
         ,"KEY_CLRMAP_3270_IP"               ,"Intenzív, védett"
         ,"KEY_CLRMAP_3270_II"               ,"Információs jelzők"
         ,"KEY_CLRMAP_5250_II"               ,"Információs jelzők"
         ,"KEY_CLRMAP_VT_EI"                 ,"Hibajelzők"
         ,"KEY_CLRMAP_3270_GN"               ,"Zöld"
         ,"KEY_CLRMAP_3270_GA"               ,"Grafikus attribútumok"
         ,"KEY_CLRMAP_3270_GY"               ,"Szürke"
         ,"KEY_CLRMAP_5250_GN"               ,"Zöld"
         ,"KEY_CLRMAP_5250_FC"               ,"Mezőszín"
         ,"KEY_CLRMAP_VT_BN"                 ,"Normál"
         ,"KEY_CLRMAP_VT_BO"                 ,"Félkövér"
         ,"KEY_CLRMAP_VT_BC"                 ,"Alapszín"
         ,"KEY_CLRMAP_3270_EI"               ,"Hibajelzők"
         ,"KEY_CLRMAP_3270_EA"               ,"Kiterjesztett attribútumok"
         ,"KEY_CLRMAP_5250_EI"               ,"Hibajelzők"
         ,"KEY_CLRMAP_VT_AB"                 ,"Kék"
         ,"KEY_CLRMAP_VT_AG"                 ,"Zöld"
         ,"KEY_CLRMAP_VT_AP"                 ,"Rózsaszín"
         ,"KEY_CLRMAP_VT_AR"                 ,"Vörös"
         ,"KEY_CLRMAP_VT_AT"                 ,"Türkiz"
         ,"KEY_CLRMAP_VT_AW"                 ,"Fehér"
         ,"KEY_CLRMAP_VT_AY"                 ,"Sárga"
         ,"KEY_CLRMAP_VT_AI"                 ,"Figyelmeztetés jelzők"
         ,"KEY_CLRMAP_VT_AA"                 ,"ANSI attribútumok"
         ,"KEY_CLRMAP_3270_DI"               ,"Alapértelmezett intenzív"
         ,"KEY_CLRMAP_3270_DF"               ,"Alapértelmezett"
         ,"KEY_CLRMAP_3270_DB"               ,"Sötétkék"
         ,"KEY_CLRMAP_3270_DG"               ,"Sötétzöld"
         ,"KEY_CLRMAP_3270_DT"               ,"Türkizkék"
         ,"KEY_CLRMAP_3270_BL"               ,"Kék"
         ,"KEY_CLRMAP_3270_BA"               ,"Alapvető attribútumok"
         ,"KEY_CLRMAP_3270_BK"               ,"Fekete"
         ,"KEY_CLRMAP_3270_BR"               ,"Barna"
         ,"KEY_CLRMAP_5250_BL"               ,"Kék"
         ,"KEY_CLRMAP_3270_AI"               ,"Figyelmeztetés jelzők"
         ,"KEY_CLRMAP_5250_AI"               ,"Figyelmeztetés jelzők"
         ,"KEY_FG_DESC"                      ,"Válassza ki az előtérszínt"
         ,"KEY_CLRMAP_VT_HIS_BN"             ,"Történet normál"
         ,"KEY_CLRMAP_VT_HIS_BO"             ,"Történet félkövér"
         ,"KEY_CLRMAP_SCREEN_BG"             ,"Képernyő háttere"
         ,"KEY_CLR_CFLT4"                    ,"Figyelmeztetés - Szín ütközés"
         ,"KEY_CLR_CFLT3"                    ,"Az Elfogadás gombbal folytathatja az ütközés ellenére, vagy a Visszalépés gombbal vissztérhet a Színek átdefiniálása ablakra."
         ,"KEY_CLR_CFLT2"                    ,".   %1, %2"
         ,"KEY_CLR_CFLT1"                    ,"A következő előtérszínek megegyeznek a háttérszínnel, így elképzelhető, hogy bizonyos adatok nem láthatók a képernyőn:"
         ,"KEY_CLR_ACCEPT"                   ,"Elfogadás"
         ,"KEY_CLR_RETURN"                   ,"Vissza"
         ,"KEY_CLR_REMAP_DEF_DLG_MSG1"       ,"Ez minden színkiosztást visszaállít az alapértelmezésre."
         ,"KEY_CLR_REMAP_DEF_DLG_MSG2"       ,"Nyomja meg az OK gombot az elfogadáshoz."
         ,"KEY_CLR_REMAP_DEF_DLG_TLE"        ,"Figyelmeztetés"
         ,"KEY_CLRMAP_FG_COLORCHOOSER_DESC"  ,"Elindítja a színválasztó párbeszédablakot, amelyben kiválaszthat egy előtérszínt "
         ,"KEY_CLRMAP_BG_COLORCHOOSER_DESC"  ,"Elindítja a színválasztó párbeszédablakot, amelyben kiválaszthat egy háttérszínt"
         ,"KEY_CLRMAP_OTHER_CAT"             ,"Egyéb"
         ,"KEY_CLRMAP_RED"                   ,"Vörös"
         ,"KEY_CLRMAP_ERROR"                 ,"Hiba"
         ,"KEY_CLRMAP_GREEN"                 ,"Zöld"
         ,"KEY_CLR_REMAP_DEF_DLG_OK"         ,"OK"
         ,"KEY_CLRMAP_PREV_DESC"             ,"Színbeállítások előképe"
         ,"KEY_CLRMAP_SAMPLE"                ,"Minta"
         ,"KEY_CLR_REMAP_DEF_DLG_CANCEL"     ,"Mégse"
         ,"KEY_CLRMAP_BLACK"                 ,"Alapértelmezett (Fekete)"
         ,"KEY_DIRECTIONS2"                  ,"Vagy válasszon az alábbi listából:"
         ,"KEY_DIRECTIONS1"                  ,"A képernyőn kattintson a módosítani kívánt területre"
         ,"KEY_CLRMAP_BG_COLOR"              ,"Háttérszín"
         ,"KEY_CLRMAP_FG_COLOR"              ,"Előtérszín"
         ,"KEY_CLRMAP_INPUTFORMAT"           ,"Bevitel formátumhiba. Az egész értéknek 0 és 255 közé kell esnie."
         ,"KEY_CLRMAP_TREE_TITLE"            ,"Kategóriák"
         ,"KEY_CLRMAP_CUSTCOLOR"             ,"Egyéni szín"
   };

   /**
    * Sized as half the flat array because each row holds one key and one value: the 98 pairs above
    * give 196 elements and 98 rows. The flat array must keep an even length, with keys and values
    * strictly alternating; an odd length would leave a dangling key and make the loop below read
    * past the end, failing class initialization.
    */
   private static Object[][] entries = new Object[flatEntries.length/2][];
   /**
    * Runs once when the class is initialized, before any instance exists, so the rows are complete
    * by the time ListResourceBundle first calls getContents.
    */
   static
   {
      // initialize 'entries'
      for(int i=0,j=0; j<flatEntries.length; i++,j+=2)
      {
         // i counts rows while j steps by two, so row i always takes flat elements 2i and 2i+1.
         // For example, i=0 reads elements 0 and 1 and gives {"KEY_CLRMAP_BLUE","Kék"}, and the
         // last pass, i=97, reads elements 194 and 195 before j reaches 196 and the loop stops.
         entries[i] = new Object[2];
         entries[i][0] = flatEntries[j];
         entries[i][1] = flatEntries[j+1];
      }
   }

   /**
    * Return entries to super class
    */

   public Object[][] getContents()
   {
      // Returns the shared static array itself rather than a copy, so every instance hands the
      // superclass the same rows. ListResourceBundle turns them into a map. If a key appeared
      // twice, the later value would win, and a null key or value would throw
      // NullPointerException.
      return entries;
   }


}
