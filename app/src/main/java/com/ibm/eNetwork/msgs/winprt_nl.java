/*
 * Supplies the Dutch-locale text for the printer, font, PDF and trace keys. It is built the same
 * way: a static initializer walks a flat key/message array once at class initialization and stores
 * two-element rows in a static field, and getContents returns that field to ListResourceBundle.
 * Several trace help and level messages contain leading newlines, tabs or trailing spaces, and
 * nothing here trims them, so that spacing is part of the text returned.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; lookup by key, key listing and parent fallback come from
 * ResourceBundle and ListResourceBundle.
 */
public class winprt_nl extends ListResourceBundle
{
   /**
    * No copy is made, so every instance returns the same static array that the initializer built.
    */
   public Object[][] getContents() { return contents; }

   /**
    * Assigned only in the static block below and never reassigned, so it is non-null by the time
    * getContents can run.
    */
   private static Object[][] contents;
   /**
    * Executes once at class initialization; the loop relies on temp having keys at even indices
    * and messages at odd indices.
    */
   static
   {

      Object[] temp =
      {
         "WPEX_DLL_LOAD_ERROR",
         "Fout bij laden van het DLL-bestand voor printerondersteuning.",
         "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
         "Standaard printermodel %1 is geselecteerd voor de sessieprinter voor afdrukken vanaf host.",
         "WPIN_OTHER",
         "Andere",
         "WPIN_NO_MODEL",
         "Voor printerstuurprogramma %1 is geen overeenkomend of standaard printermodel aanwezig.",
         "WPIN_MOD_SELECT_SUCCESSFUL",
         "Printermodel %1 is geselecteerd voor de sessieprinter voor afdrukken vanaf host.",
         "WPIN_PRINT_COLOR",
         "Kleuren",
         "WPIN_PRT_NAME",
         "Printernaam  ",
         "WPIN_DOWNLOAD_WARN",
         "Voor Windows-printerselectie moet ongeveer 60 kB worden gedownload.",
         "WPIN_USE_ADOBE_Y_DESC",
         "Adobe PDF-bestand genereren",
         "WPIN_USE_ADOBE_N_DESC",
         "Geen Adobe PDF-bestand genereren",
         "WPIN_PRT_SELECT",
         "Printerselectie ",
         "WPIN_TRACE_HELP_8",
         "\nBijvoorbeeld:   hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
         "WPIN_TRACE_HELP_7",
         "-M[max_entry]   geeft het maximumaantal traceerpunten aan",
         "WPIN_PDT_NAME",
         "PDT-bestand",
         "WPIN_TRACE_HELP_6",
         "-F[best_naam]   geeft de naam van het uitvoerbestand",
         "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
         "Het standaard PDT-bestand %1 is geselecteerd voor de sessieprinter voor afdrukken vanaf host.",
         "WPIN_TRACE_HELP_5",
         "\t               3 betekent alles traceren",
         "WPIN_TRACE_HELP_4",
         "\t               0 betekent geen tracering ",
         "WPEX_PDT_SELECT_ERROR",
         "Het geselecteerde PDT-bestand %1 is niet een ge\u00EFnstalleerd PDT-bestand.",
         "WPIN_TRACE_HELP_3",
         "-L[trac_niveau] geeft het traceerniveau aan (0-3)",
         "WPIN_FACE_NAME",
         "Letterstijl",
         "WPIN_TRACE_HELP_2",
         "\nDe mogelijke opties zijn:",
         "WPIN_USE_PDT_Y_DESC",
         "Printerdefinitietabel gebruiken",
         "WPIN_USE_PDT_N_DESC",
         "Geen printerdefinitietabel gebruiken",
         "WPEX_WRITE_DIR_ERROR",
         "Fout bij schrijven van configuratiegegevens naar de directory.",
         "WPIN_TRACE_HELP_1",
         "\nSyntaxis: hodtracetool [-opties]",
         "WPIN_NO_MODEL_MANUFACTURER",
         "Het merk van het geselecteerde printermodel %1 maakt geen deel uit van de lijst van merken. ",
         "WPIN_USE_DEFAULT",
         "Standaardprinter gebruiken",
         "WPEX_READ_DIR_ERROR",
         "Fout bij lezen van configuratiegegevens in de directory.",
         "WPIN_USE_WINDOWS_DEFAULT_PRINTER",
         "Windows-printer kiezen",
         "WPEX_DLL_CALL_ERROR",
         "Fout bij oproepen van de opgegeven methode in het DLL-bestand voor printerondersteuning.",
         "WPIN_PRINT_ATTRIBUTES",
         "Afdrukkenmerken",
         "WPIN_VIEW_BROWSER_Y_DESC",
         "Bestanden bekijken in een browser",
         "WPIN_WIN_PRT_NAME_DESC",
         "Naam Windows-printer",
         "WPIN_USE_WINDOWS_PRINTER",
         "Afdrukken naar",
         "WPIN_SELECT_PRT_DESC",
         "Openen van het Windows-venster voor de printerinstellingen ",
         "WPIN_NO_INSTALLED_MODEL",
         "Het geselecteerde printermodel %1 maakt geen deel uit van de lijst van ge\u00EFnstalleerde printermodellen.",
         "WPIN_BAD_MODEL",
         "Het modelbestand bevat een fout. Er is geen overeenkomend of standaard printermodel gevonden.",
         "WPEX_FILE_WRITE_ERROR",
         "Fout bij schrijven naar bestand %1.",
         "WPIN_FONT",
         "Lettertype",
         "WPIN_PDT_SELECT_SUCCESSFUL",
         "PDT-bestand %1 is geselecteerd voor de sessieprinter voor afdrukken vanaf host.",
         "WPIN_SELECT_PRT",
         "Printer selecteren...",
         "WPIN_TRACE_LEVEL",
         "\nTraceerniveau: ",
         "WPIN_SELECT_FONT_DESC",
         "Openen van venster voor selectie lettertype ",
         "WPIN_SESS_NAME",
         "Sessienaam",
         "WPIN_HOST_PRT_SELECT",
         "Hostprinterselectie ",
         "WPIN_BESTFIT_Y_DESC",
         "Best passende lettergrootte berekenen",
         "WPIN_BESTFIT_N_DESC",
         "Geen best passende lettergrootte berekenen",
         "WPIN_DRV_NAME",
         "Printerstuurprogramma",
         "WPIN_LOGOFF",
         "Afmelden",
         "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
         "Geen selecteerbare sessie of printer.",
         "WPIN_BEST_FIT",
         "Best passend",
         "WPIN_NO_PDT",
         "Voor printerstuurprogramma %1 is geen overeenkomend of standaard PDT-bestand aanwezig.",
         "WPIN_USE_DEFAULT_DESC",
         "Standaardprinter gebruiken",
         "WPIN_VIEW_BROWSER_N_DESC",
         "Bestanden niet bekijken in een browser",
         "WPIN_SELECT_FONT",
         "Lettertype selecteren...",
         "WPIN_TRACE_OUTPUT_FILENAME",
         "Uitvoerbestand:",
         "WPIN_CHANGE_PRT",
         "Printer wijzigen...",
         "WPIN_TRACE_MAX_ENTRIES",
         "Maximumaantal traceerpunten:",
         "WPIN_WINDOWS_PRINTER",
         "Windows-printer",
         "WPIN_FONT_DESC",
         "Geselecteerd Windows-lettertype ",
         "WPIN_USE_OTHER_DESC",
         "Andere printer gebruiken",
         "WPIN_BAD_PDT",
         "Het PDT-bestand bevat een fout. Er is geen overeenkomend of standaard PDT-bestand gevonden. ",
         "WPEX_PDT_PROP_ERROR",
         "Fout bij laden van PDT-lijst.",
         "WPIN_WINDOWS_PRINTER_NAME",
         "Naam Windows-printer",
         "WPEX_FILE_DOWNLOAD_ERROR",
         "Fout bij downloaden van bestand %1 van %2.",
         "WPIN_USE_PDT",
         "Printerdefinitietabel gebruiken",
         "WPIN_USE_WIN_DESC",
         "Lijst van afdrukbestemmingen ",
         "WPIN_NO_INSTALLED_PDT",
         "Het geselecteerde PDT-bestand %1 maakt geen deel uit van de lijst van ge\u00EFnstalleerde PDT-bestanden.",

      };
      // Halving the length gives the pair count: 4 entries give 2 rows, and an odd count would
      // drop the last, unpaired string.
      contents = new Object[temp.length / 2][];
      // Index i counts pairs, so the temp offsets used below are 2*i and 2*i+1.
      for (int i = 0; i < contents.length; ++i)
      {
         // Fresh two-slot row: slot 0 takes the key and slot 1 takes its message.
         contents[i] = new Object[2];
         // For i = 1 this reads temp[2], the second key.
         contents[i][0] = temp[i * 2];
         // For i = 1 this reads temp[3], the message that directly follows that key.
         contents[i][1] = temp[i * 2 + 1];
      }
   }
}
