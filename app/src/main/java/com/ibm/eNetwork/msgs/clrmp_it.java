/*
 * Provides the Italian wording for the color-remapping screen, covering the same 98 keys as the
 * Hungarian bundle: color names for the 3270, 5250 and VT categories, field and indicator labels,
 * the reset-to-defaults dialog, the foreground/background conflict warning and the color-chooser
 * texts. The pairs are typed as one flat key/value list, reshaped by a static initializer into
 * rows, and returned by getContents to ListResourceBundle, which indexes them for lookup by key.
 * ResourceBundle's naming convention selects this class through its _it suffix for an Italian
 * locale, with unmatched keys resolved in the parent bundle.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Every value is a String, so getString on any key here returns the Italian text directly. Keys
 * whose text is the same, such as the 3270 and 5250 color names, still need separate entries
 * because lookup matches the exact key.
 */
public class clrmp_it extends ListResourceBundle
{
   /**
    * Instantiate contents
    */

   private static final Object[] flatEntries = {
         "KEY_CLRMAP_BLUE"                   ,"Blu"
         ,"KEY_BG_DESC"                      ,"Selezionare il colore di sfondo"
         ,"KEY_CLRMAP_BG_COLORCHOOSER"       ,"Selezionatore colore personale di background"
         ,"KEY_CLRMAP_FG_COLORCHOOSER"       ,"Selezionatore colore personalizzato primo piano"
         ,"KEY_CLRMAP_3270_YW"               ,"Giallo"
         ,"KEY_CLRMAP_5250_YW"               ,"Giallo"
         ,"KEY_CLRMAP_3270_WT"               ,"Bianco"
         ,"KEY_CLRMAP_5250_WT"               ,"Bianco"
         ,"KEY_CLRMAP_VT_SI"                 ,"Indicatori di stato"
         ,"KEY_CLRMAP_3270_TQ"               ,"Turchese"
         ,"KEY_CLRMAP_5250_TQ"               ,"Turchese"
         ,"KEY_CLRMAP_3270_SI"               ,"Indicatori di stato"
         ,"KEY_CLRMAP_5250_SI"               ,"Indicatori di stato"
         ,"KEY_CLRMAP_VT_OB"                 ,"Sfondo OIA"
         ,"KEY_CLRMAP_VT_OC"                 ,"Colore OIA"
         ,"KEY_CLRMAP_3270_RD"               ,"Rosso"
         ,"KEY_CLRMAP_5250_RD"               ,"Rosso"
         ,"KEY_CLRMAP_PREVIEW"               ,"Anteprima"
         ,"KEY_CLRMAP_3270_PK"               ,"Rosa"
         ,"KEY_CLRMAP_3270_PP"               ,"Porpora"
         ,"KEY_CLRMAP_5250_PK"               ,"Rosa"
         ,"KEY_CLRMAP_3270_OB"               ,"Sfondo OIA"
         ,"KEY_CLRMAP_3270_OC"               ,"Colore OIA"
         ,"KEY_CLRMAP_3270_OR"               ,"Arancio"
         ,"KEY_CLRMAP_5250_OB"               ,"Sfondo OIA"
         ,"KEY_CLRMAP_5250_OC"               ,"Colore OIA"
         ,"KEY_CLRMAP_3270_NU"               ,"Normale, non protetto"
         ,"KEY_CLRMAP_3270_NP"               ,"Normale, protetto"
         ,"KEY_CLRMAP_3270_MD"               ,"Senape"
         ,"KEY_CLRMAP_VT_II"                 ,"Indicatori di informazione"
         ,"KEY_CLRMAP_3270_IU"               ,"Intensificato, non protetto"
         ,"KEY_CLRMAP_3270_IP"               ,"Intensificato, protetto"
         ,"KEY_CLRMAP_3270_II"               ,"Indicatori di informazione"
         ,"KEY_CLRMAP_5250_II"               ,"Indicatori di informazione"
         ,"KEY_CLRMAP_VT_EI"                 ,"Indicatori di errore"
         ,"KEY_CLRMAP_3270_GN"               ,"Verde"
         ,"KEY_CLRMAP_3270_GA"               ,"Attributi grafica"
         ,"KEY_CLRMAP_3270_GY"               ,"Grigio"
         ,"KEY_CLRMAP_5250_GN"               ,"Verde"
         ,"KEY_CLRMAP_5250_FC"               ,"Colore campo"
         ,"KEY_CLRMAP_VT_BN"                 ,"Normale"
         ,"KEY_CLRMAP_VT_BO"                 ,"Grasset"
         ,"KEY_CLRMAP_VT_BC"                 ,"Colore base"
         ,"KEY_CLRMAP_3270_EI"               ,"Indicatori di errore"
         ,"KEY_CLRMAP_3270_EA"               ,"Attributi estesi"
         ,"KEY_CLRMAP_5250_EI"               ,"Indicatori di errore"
         ,"KEY_CLRMAP_VT_AB"                 ,"Blu"
         ,"KEY_CLRMAP_VT_AG"                 ,"Verde"
         ,"KEY_CLRMAP_VT_AP"                 ,"Rosa"
         ,"KEY_CLRMAP_VT_AR"                 ,"Rosso"
         ,"KEY_CLRMAP_VT_AT"                 ,"Turchese"
         ,"KEY_CLRMAP_VT_AW"                 ,"Bianco"
         ,"KEY_CLRMAP_VT_AY"                 ,"Giallo"
         ,"KEY_CLRMAP_VT_AI"                 ,"Indicatori di attenzione"
         ,"KEY_CLRMAP_VT_AA"                 ,"Attributi ANSI"
         ,"KEY_CLRMAP_3270_DI"               ,"Intensificato predefinito"
         ,"KEY_CLRMAP_3270_DF"               ,"Default"
         ,"KEY_CLRMAP_3270_DB"               ,"Blu scuro"
         ,"KEY_CLRMAP_3270_DG"               ,"Verde scuro"
         ,"KEY_CLRMAP_3270_DT"               ,"Turchese scuro"
         ,"KEY_CLRMAP_3270_BL"               ,"Blu"
         ,"KEY_CLRMAP_3270_BA"               ,"Attributi di base"
         ,"KEY_CLRMAP_3270_BK"               ,"Nero"
         ,"KEY_CLRMAP_3270_BR"               ,"Marrone"
         ,"KEY_CLRMAP_5250_BL"               ,"Blu"
         ,"KEY_CLRMAP_3270_AI"               ,"Indicatori di attenzione"
         ,"KEY_CLRMAP_5250_AI"               ,"Indicatori di attenzione"
         ,"KEY_FG_DESC"                      ,"Selezionare il colore di primo piano"
         ,"KEY_CLRMAP_VT_HIS_BN"             ,"Cronologia normale"
         ,"KEY_CLRMAP_VT_HIS_BO"             ,"Cronologia grassetto"
         ,"KEY_CLRMAP_SCREEN_BG"             ,"Sfondo schermo"
         ,"KEY_CLR_CFLT4"                    ,"Avvertenza - Conflitto colori"
         ,"KEY_CLR_CFLT3"                    ,"Fare clic su Accetta per continuare nonostante i conflitti e su Torna per tornare alla finestra Associa di nuovo colore."
         ,"KEY_CLR_CFLT2"                    ,".   %1, %2"
         ,"KEY_CLR_CFLT1"                    ,"I seguenti colori di primo piano corrispondono allo sfondo dello schermo e ciò impedisce che vengano visualizzati dei dati sullo schermo:"
         ,"KEY_CLR_ACCEPT"                   ,"Accetta"
         ,"KEY_CLR_RETURN"                   ,"Ritorna"
         ,"KEY_CLR_REMAP_DEF_DLG_MSG1"       ,"Questa selezione reimposterà tutte le mappe colore sui valori predefiniti."
         ,"KEY_CLR_REMAP_DEF_DLG_MSG2"       ,"Premere OK per accettare."
         ,"KEY_CLR_REMAP_DEF_DLG_TLE"        ,"Attenzione"
         ,"KEY_CLRMAP_FG_COLORCHOOSER_DESC"  ,"Richiama la finestra di dialogo di selezionatore colore per selezionare un colore di primo piano personalizzato "
         ,"KEY_CLRMAP_BG_COLORCHOOSER_DESC"  ,"Richiama la finestra di dialogo di selezionatore colore per selezionare un colore di sfondo personalizzato"
         ,"KEY_CLRMAP_OTHER_CAT"             ,"Altro"
         ,"KEY_CLRMAP_RED"                   ,"Rosso"
         ,"KEY_CLRMAP_ERROR"                 ,"Errore"
         ,"KEY_CLRMAP_GREEN"                 ,"Verde"
         ,"KEY_CLR_REMAP_DEF_DLG_OK"         ,"OK"
         ,"KEY_CLRMAP_PREV_DESC"             ,"Anteprima delle impostazioni dei colori"
         ,"KEY_CLRMAP_SAMPLE"                ,"Campione"
         ,"KEY_CLR_REMAP_DEF_DLG_CANCEL"     ,"Annullo"
         ,"KEY_CLRMAP_BLACK"                 ,"Predefinito (Nero)"
         ,"KEY_DIRECTIONS2"                  ,"OPPURE selezionare dal seguente elenco:"
         ,"KEY_DIRECTIONS1"                  ,"Sullo schermo, fare clic sull'area che si desidera modificare."
         ,"KEY_CLRMAP_BG_COLOR"              ,"Colore sfondo"
         ,"KEY_CLRMAP_FG_COLOR"              ,"Colore primo piano"
         ,"KEY_CLRMAP_INPUTFORMAT"           ,"Errore formato di immissione. E' previsto un valore numerico intero compreso tra 0 e 255."
         ,"KEY_CLRMAP_TREE_TITLE"            ,"Categorie"
         ,"KEY_CLRMAP_CUSTCOLOR"             ,"Colore personalizzato"

   };

   /**
    * One row per key/value pair, so the row count is half the flat length: 98 pairs make 196
    * elements and 98 rows. The blank line before the closing brace adds no element. Keys and
    * values must keep alternating, giving an even length; with an odd length the loop below would
    * index one past the end and class initialization would fail.
    */
   private static Object[][] entries = new Object[flatEntries.length/2][];
   /**
    * Executes once during class initialization, so the rows are filled before ListResourceBundle
    * can ask for them through getContents.
    */
   static
   {
      // initialize 'entries'
      for(int i=0,j=0; j<flatEntries.length; i++,j+=2)
      {
         // Each pass allocates a fresh two-slot row. Slot 0 takes the key at even position j, and
         // slot 1 takes the value right after it. Tracing the start, i=0 and j=0 give
         // {"KEY_CLRMAP_BLUE","Blu"}, then i=1 and j=2 give {"KEY_BG_DESC","Selezionare il colore
         // di sfondo"}. The final pass is i=97 with j=194, after which j becomes 196 and the loop
         // ends.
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
      // Hands back the one static array shared by all instances, not a copy. The superclass reads
      // it when building its lookup map, where a repeated key would keep its later value and a
      // null key or value would cause a NullPointerException.
      return entries;
   }


}
