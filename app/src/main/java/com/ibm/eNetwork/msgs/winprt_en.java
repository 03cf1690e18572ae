/*
 * Supplies the English texts for the Windows printer selection and trace-tool messages through
 * java.util.ListResourceBundle. The static array lists each key followed by its text, and a static
 * block regroups that list into the key/value pair rows that getContents hands to ResourceBundle.
 * The grouping runs once, when the class is initialized, and the result is held in a static field
 * shared by all instances.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class winprt_en extends ListResourceBundle
{
    /**
     * Even positions are keys and odd positions are their texts, so keys and values must stay in
     * step. %1 and %2 mark spots for inserted values and are stored literally. Some values end in
     * spaces, which lookups return unchanged. In the trace example, each \\ is a Java escape for
     * one backslash, so the text reads c:\temp\trace.txt.
     */
    static private final Object[] m_contents =
        {
            "WPIN_BEST_FIT", "Best Fit",
            "WPIN_DRV_NAME", "Printer Driver",
            "WPIN_FACE_NAME", "Face Name",
            "WPIN_PDT_NAME", "PDT File",
            "WPIN_PRT_NAME", "Printer Name ",
            "WPIN_PRT_SELECT", "Printer Selection ",
            "WPIN_SESS_NAME", "Session Name",
            "WPIN_WINDOWS_PRINTER", "Windows Printer",
            "WPIN_WINDOWS_PRINTER_NAME", "Windows Printer Name",
            "WPIN_FONT", "Font",
            "WPIN_PRINT_ATTRIBUTES", "Print Attributes",
            "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "No selectable session or printer.",
            "WPIN_MOD_SELECT_SUCCESSFUL", "Printer model %1 was selected for the host print session printer.",
            "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Default printer model %1 was selected for the host print session printer.",
            "WPIN_NO_MODEL", "No matching or default printer model was found for print driver %1.",
            "WPIN_PDT_SELECT_SUCCESSFUL", "PDT %1 was selected for the host print session printer.",
            "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Default PDT %1 was selected for the host print session printer.",
            "WPIN_NO_PDT", "No matching or default PDT was found for print driver %1.",
            "WPIN_NO_INSTALLED_MODEL", "Selected printer model %1 was not found in the list of installed printer models.",
            "WPIN_NO_MODEL_MANUFACTURER", "Manufacturer for selected printer model %1 was not found in the list of manufacturers.",
            "WPIN_NO_INSTALLED_PDT", "Selected PDT %1 was not found in the list of installed PDT files.",
            "WPIN_BAD_MODEL", "There is an error in the model list file.  No matching or default printer model was found.",
            "WPIN_BAD_PDT", "There is an error in the PDT list file.  No matching or default PDT was found. ",
            "WPEX_DLL_CALL_ERROR", "Unable to invoke the requested method in the printer support DLL.",
            "WPEX_DLL_LOAD_ERROR", "Unable to load the printer support DLL.",
            "WPEX_PDT_PROP_ERROR", "PDT list could not be loaded.",
            "WPEX_FILE_WRITE_ERROR", "Unable to write to file %1.",
            "WPEX_FILE_DOWNLOAD_ERROR", "Unable to download file %1 from %2.",
            "WPEX_READ_DIR_ERROR", "Unable to read configuration data from the directory.",
            "WPEX_WRITE_DIR_ERROR", "Unable to write configuration data to the directory.",
            "WPEX_PDT_SELECT_ERROR", "Selected PDT %1 could not be located among installed PDT files.",
            "WPIN_BESTFIT_Y_DESC", "Calculate the best fit font size",
            "WPIN_BESTFIT_N_DESC", "Do not calculate the best fit font size",
            "WPIN_USE_DEFAULT_DESC", "Use default printer",
            "WPIN_USE_OTHER_DESC", "Use other printer",
            "WPIN_TRACE_LEVEL", "Trace level:",
            "WPIN_TRACE_MAX_ENTRIES", "Maximum number of trace entries:",
            "WPIN_TRACE_OUTPUT_FILENAME", "Output filename:",
            "WPIN_VIEW_BROWSER_N_DESC", "Do not view files in a browser",
            "WPIN_VIEW_BROWSER_Y_DESC", "View files in a browser",
            "WPIN_USE_PDT_Y_DESC", "Use printer definition table",
            "WPIN_USE_PDT_N_DESC", "Do not use printer definition table",
            "WPIN_USE_PDT", "Use Printer Definition Table",
            "WPIN_DOWNLOAD_WARN", "Windows printer selection requires approximately 60K bytes of software to be downloaded.",
            "WPIN_FONT_DESC", "Selected Windows font ",
            "WPIN_WIN_PRT_NAME_DESC", "Windows printer name",
            "WPIN_SELECT_PRT_DESC", "Invokes the Print Setup Windows Common dialog ",
            "WPIN_SELECT_FONT_DESC", "Invokes the font selection dialog ",
            "WPIN_USE_DEFAULT", "Use Default",
            "WPIN_CHANGE_PRT", "Change Printer...",
            "WPIN_SELECT_PRT", "Select Printer...",
            "WPIN_SELECT_FONT", "Select Font...",
            "WPIN_OTHER", "Other",
            "WPIN_HOST_PRT_SELECT", "Host Printer Selection  ",
            "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Choose Windows Printer",
            "WPIN_USE_ADOBE_N_DESC", "Do not generate an Adobe PDF file",
            "WPIN_USE_ADOBE_Y_DESC", "Generate an Adobe PDF file",
            "WPIN_LOGOFF", "Log Off",
            "WPIN_TRACE_HELP_1", "usage: hodtracetool [-options]",
            "WPIN_TRACE_HELP_2", "where options include;",
            "WPIN_TRACE_HELP_3", "-L[trace_level] specifies the trace level (0-3)",
            "WPIN_TRACE_HELP_4", "0 means no trace ",
            "WPIN_TRACE_HELP_5", "3 means all trace",
            "WPIN_TRACE_HELP_6", "-F[file_name]   specifies the output file name",
            "WPIN_TRACE_HELP_7", "-M[max_entry]   specifies the maximum number of trace entries",
            "WPIN_TRACE_HELP_8", "example: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
            "WPIN_USE_WIN_DESC", "List of print destinations ",
            "WPIN_USE_WINDOWS_PRINTER", "Print to",
            "WPIN_PRINT_COLOR", "Print Color",
        };

    /**
     * Filled by the static block below and then only read; being static, one array serves every
     * instance of this bundle.
     */
    static private Object[][] m_contentPairs;

    // Split the flat key/value list into key-value pairs
    static
    {
        // Half the flat length, rounded down by integer division; an odd-length list would leave
        // its final element out of the pairs.
        int count = m_contents.length / 2;
        m_contentPairs = new Object[count][];
        // For pair index i, the key is element 2i and the value element 2i+1; index 0 reads
        // elements 0 and 1, giving WPIN_BEST_FIT with Best Fit.
        for (int index = 0; index < count; index++)
        {
            Object[] pair = new Object[2];
            pair[0] = m_contents[index * 2];
            pair[1] = m_contents[index * 2 + 1];
            m_contentPairs[index] = pair;
        }
    }

    /**
     * ListResourceBundle reads this when building its lookup table; a null key or value there
     * makes it throw NullPointerException.
     */
    public Object[][] getContents()
    {
        // Hands out the static array directly rather than a copy, so edits through the returned
        // reference would affect every instance.
        return m_contentPairs;
    }
}
