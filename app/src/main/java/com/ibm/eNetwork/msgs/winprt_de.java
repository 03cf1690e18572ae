/*
 * Supplies the German texts for the Windows printer selection and trace-tool messages as a
 * java.util.ListResourceBundle. Keys and translations are written as one flat array, and a static
 * initializer regroups them into the two-element pairs that getContents must return. The pairs are
 * built once when the class is initialized and are then shared by every instance. Under the
 * ResourceBundle naming rule, the _de suffix lets ResourceBundle.getBundle choose this class for a
 * German locale, and lookups match against the keys listed here.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class winprt_de extends ListResourceBundle
{
    static private final Object[] m_contents =
        {
            "WPIN_BEST_FIT", "Beste Anpassung",
            "WPIN_DRV_NAME", "Druckertreiber",
            "WPIN_FACE_NAME", "Schriftartname",
            "WPIN_PDT_NAME", "PDT-Datei",
            "WPIN_PRT_NAME", "Druckername ",
            "WPIN_PRT_SELECT", "Druckerauswahl ",
            "WPIN_SESS_NAME", "Sitzungsname",
            "WPIN_WINDOWS_PRINTER", "Windows-Drucker",
            "WPIN_WINDOWS_PRINTER_NAME", "Windows-Druckername",
            "WPIN_FONT", "Schriftart",
            "WPIN_PRINT_ATTRIBUTES", "Druckattribute",
            "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Keine ausw\u00e4hlbaren Sitzungen oder Drucker verf\u00fcgbar.",
            "WPIN_MOD_SELECT_SUCCESSFUL", "Druckermodell %1 wurde als Drucker f\u00fcr Host-Drucksitzung angegeben.",
            "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Standarddruckermodell %1 wurde als Drucker f\u00fcr Host-Drucksitzung angegeben.",
            "WPIN_NO_MODEL", "F\u00fcr Druckertreiber %1 wurde kein passendes oder Standardmodell gefunden.",
            "WPIN_PDT_SELECT_SUCCESSFUL", "PDT %1 wurde f\u00fcr den Drucker der Host-Drucksitzung angegeben.",
            "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Standard-PDT %1 wurde f\u00fcr den Drucker der Host-Drucksitzung angegeben.",
            "WPIN_NO_PDT", "F\u00fcr Druckertreiber %1 wurde keine passende oder Standard-PDT gefunden.",
            "WPIN_NO_INSTALLED_MODEL", "Ausgew\u00e4hltes Druckermodell %1 ist nicht in der Liste installierter Druckermodelle enthalten.",
            "WPIN_NO_MODEL_MANUFACTURER", "Hersteller des angegebenen Druckermodells %1 ist nicht in der Herstellerliste enthalten.",
            "WPIN_NO_INSTALLED_PDT", "Ausgew\u00e4hlte PDT %1 ist nicht in der Liste installierter PDT-Dateien enthalten.",
            "WPIN_BAD_MODEL", "Die Modelllistdatei enth\u00e4lt einen Fehler.  Es wurde kein entsprechendes oder standardm\u00e4\u00dfiges Druckermodell gefunden.",
            "WPIN_BAD_PDT", "Die PDT-Listdatei enth\u00e4lt einen Fehler.  Es wurde keine entsprechende oder Standard-PDT gefunden. ",
            "WPEX_DLL_CALL_ERROR", "Angeforderte Methode konnte in der DLL f\u00fcr Druckerunterst\u00fctzung nicht aufgerufen werden.",
            "WPEX_DLL_LOAD_ERROR", "DLL f\u00fcr Druckerunterst\u00fctzung konnte nicht geladen werden.",
            "WPEX_PDT_PROP_ERROR", "PDT-Liste konnte nicht geladen werden.",
            "WPEX_FILE_WRITE_ERROR", "Fehler beim Schreiben in Datei %1.",
            "WPEX_FILE_DOWNLOAD_ERROR", "Datei %1 kann nicht von %2 heruntergeladen werden.",
            "WPEX_READ_DIR_ERROR", "Lesen der Konfigurationsdaten vom Verzeichnis nicht m\u00f6glich.",
            "WPEX_WRITE_DIR_ERROR", "Schreiben der Konfigurationsdaten ins Verzeichnis nicht m\u00f6glich.",
            "WPEX_PDT_SELECT_ERROR", "Ausgew\u00e4hlte PDT %1 ist nicht unter den installierten PDT-Dateien.",
            "WPIN_BESTFIT_Y_DESC", "Schriftartgr\u00f6\u00dfe berechnen, die am besten passt",
            "WPIN_BESTFIT_N_DESC", "Schriftartgr\u00f6\u00dfe nicht berechnen, die am besten passt",
            "WPIN_USE_DEFAULT_DESC", "Standarddrucker verwenden",
            "WPIN_USE_OTHER_DESC", "Anderen Drucker verwenden",
            "WPIN_TRACE_LEVEL", "Trace-Stufe:",
            "WPIN_TRACE_MAX_ENTRIES", "Maximale Anzahl Trace-Eintr\u00e4ge:",
            "WPIN_TRACE_OUTPUT_FILENAME", "Name der Ausgabedatei:",
            "WPIN_VIEW_BROWSER_N_DESC", "Dateien nicht in einem Browser anzeigen",
            "WPIN_VIEW_BROWSER_Y_DESC", "Dateien in einem Browser anzeigen",
            "WPIN_USE_PDT_Y_DESC", "Druckerdefinitionstabelle verwenden",
            "WPIN_USE_PDT_N_DESC", "Druckerdefinitionstabelle nicht verwenden",
            "WPIN_USE_PDT", "Druckerdefinitionstabelle (PDT) verwenden",
            "WPIN_DOWNLOAD_WARN", "Windows-Druckerauswahl erfordert das Herunterladen von etwa 60 KB Software.",
            "WPIN_FONT_DESC", "Ausgew\u00e4hlte Windows-Schriftart ",
            "WPIN_WIN_PRT_NAME_DESC", "Windows-Druckername",
            "WPIN_SELECT_PRT_DESC", "Ruft den Windows-Standarddialog zur Druckereinrichtung auf ",
            "WPIN_SELECT_FONT_DESC", "Ruft den Dialog zur Schriftartauswahl auf ",
            "WPIN_USE_DEFAULT", "Standardeinstellung verwenden",
            "WPIN_CHANGE_PRT", "Drucker \u00e4ndern...",
            "WPIN_SELECT_PRT", "Drucker ausw\u00e4hlen...",
            "WPIN_SELECT_FONT", "Schriftart ausw\u00e4hlen...",
            "WPIN_OTHER", "Sonstige",
            "WPIN_HOST_PRT_SELECT", "Host-Druckerauswahl  ",
            "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Windows-Drucker ausw\u00e4hlen",
            "WPIN_USE_ADOBE_N_DESC", "Keine Adobe PDF-Datei generieren",
            "WPIN_USE_ADOBE_Y_DESC", "Eine Adobe PDF-Datei generieren",
            "WPIN_LOGOFF", "Abmelden",
            "WPIN_TRACE_HELP_1", "Syntax: hodtracetool [-optionen]",
            "WPIN_TRACE_HELP_2", "Hierbei ist f\u00fcr 'optionen' Folgendes m\u00f6glich:",
            "WPIN_TRACE_HELP_3", "-L[trace-stufe] gibt die Trace-Stufe an (0-3)",
            "WPIN_TRACE_HELP_4", "0 bedeutet kein Trace ",
            "WPIN_TRACE_HELP_5", "3 bedeutet alle Traces",
            "WPIN_TRACE_HELP_6", "-F[dateiname]   gibt den Namen der Ausgabedatei an",
            "WPIN_TRACE_HELP_7", "-M[max_eintrag]   gibt die maximale Anzahl der Trace-Eintr\u00e4ge an",
            "WPIN_TRACE_HELP_8", "Beispiel: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
            "WPIN_USE_WIN_DESC", "Liste der Druckziele ",
            "WPIN_USE_WINDOWS_PRINTER", "Ausgabeeinheit",
            "WPIN_PRINT_COLOR", "Farbig drucken",
        };

    /**
     * Static, so it is filled once when the class is initialized and the same array backs every
     * instance of this bundle.
     */
    static private Object[][] m_contentPairs;

    // Split the flat key/value list into key-value pairs
    static
    {
        // Integer division gives the pair count; with an odd number of elements the last, unpaired
        // one would not be copied. m_contents is already set here because its initializer is
        // declared above this block.
        int count = m_contents.length / 2;
        m_contentPairs = new Object[count][];
        for (int index = 0; index < count; index++)
        {
            Object[] pair = new Object[2];
            // The loop walks the flat array two elements at a time: index 1 reads elements 2 and
            // 3, giving the key WPIN_DRV_NAME with the value Druckertreiber.
            pair[0] = m_contents[index * 2];
            pair[1] = m_contents[index * 2 + 1];
            m_contentPairs[index] = pair;
        }
    }

    /**
     * ListResourceBundle calls this to build its key lookup, and it throws NullPointerException if
     * any key or value is null, so every entry in m_contents must be non-null.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so a change a caller makes to it
        // would show in every instance.
        return m_contentPairs;
    }
}
