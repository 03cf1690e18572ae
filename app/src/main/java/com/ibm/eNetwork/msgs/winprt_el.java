/*
 * Supplies Greek message texts for printer selection, printer definition tables, fonts,
 * configuration errors and a trace tool's usage help, as a ListResourceBundle. The texts are
 * written as one flat array that alternates keys and values. When the class is initialized, that
 * array is split into the two-element rows that getContents returns. Many texts hold %1 or %2
 * markers, which are kept here exactly as written.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds a class like this through the base name plus the el language
 * suffix, so the class name and package determine when it is used.
 */
public class winprt_el extends ListResourceBundle
{
  // Alternating message keys and their Greek texts
  private static final Object[] pairs = {
      "WPEX_DLL_LOAD_ERROR", "Δεν είναι δυνατή η φόρτωση του DLL υποστήριξης εκτυπωτή.",
      "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
      "Το προεπιλεγμένο μοντέλο εκτυπωτή %1 έχει επιλεγεί για τη συνεδρία εκτύπωσης δεδομένων κεντρικού συστήματος.",
      "WPIN_OTHER", "Άλλος",
      "WPIN_NO_MODEL",
      "Δεν βρέθηκε αντίστοιχο ή προεπιλεγμένο μοντέλο εκτυπωτή για το πρόγραμμα οδήγησης εκτυπωτή %1.",
      "WPIN_MOD_SELECT_SUCCESSFUL",
      "Το μοντέλο εκτυπωτή %1 έχει επιλεγεί για τη συνεδρία εκτύπωσης δεδομένων κεντρικού συστήματος.",
      "WPIN_PRINT_COLOR", "Εκτύπωση χρωμάτων",
      "WPIN_PRT_NAME", "Όνομα εκτυπωτή",
      "WPIN_DOWNLOAD_WARN",
      "Για την επιλογή εκτυπωτή των Windows απαιτείται η μεταφόρτωση περίπου 60K λογισμικού.",
      "WPIN_USE_ADOBE_Y_DESC", "Δημιουργία αρχείου Adobe PDF",
      "WPIN_USE_ADOBE_N_DESC", "Να μη δημιουργείται αρχείο Adobe PDF",
      "WPIN_PRT_SELECT", "Επιλογή εκτυπωτή",
      "WPIN_TRACE_HELP_8", "Παράδειγμα:  hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
      "WPIN_TRACE_HELP_7", "-M[αριθμός]  καθορίζει το μέγιστο αριθμό καταχωρήσεων ιχνηλασίας",
      "WPIN_PDT_NAME", "Αρχείο PDT",
      "WPIN_TRACE_HELP_6", "-F[αρχείο]   καθορίζει το όνομα του αρχείου εξόδου",
      "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
      "Το προεπιλεγμένο PDT %1 έχει επιλεγεί για τον εκτυπωτή της συνεδρίας εκτύπωσης δεδομένων κεντρικού συστήματος.",
      "WPIN_TRACE_HELP_5", "\t            3 σημαίνει πλήρης ιχνηλασία",
      "WPIN_TRACE_HELP_4", "\t            0 σημαίνει χωρίς ιχνηλασία",
      "WPEX_PDT_SELECT_ERROR",
      "Το επιλεγμένο αρχείο PDT %1 δεν εντοπίστηκε στα εγκατεστημένα αρχεία PDT.",
      "WPIN_TRACE_HELP_3", "-L[επίπεδο]  καθορίζει το επίπεδο ιχνηλασίας (0-3)",
      "WPIN_FACE_NAME", "Όνομα γραμματοσειράς",
      "WPIN_TRACE_HELP_2", "όπου οι επιλογές είναι οι ακόλουθες:",
      "WPIN_USE_PDT_Y_DESC", "Χρήση πίνακα ορισμού εκτυπωτή (PDT)",
      "WPIN_USE_PDT_N_DESC", "Να μη χρησιμοποιείται πίνακας ορισμού εκτυπωτή (PDT)",
      "WPEX_WRITE_DIR_ERROR", "Δεν είναι δυνατή η εγγραφή δεδομένων ρυθμίσεων στον κατάλογο.",
      "WPIN_TRACE_HELP_1", "Χρήση:  hodtracetool [-επιλογές]",
      "WPIN_NO_MODEL_MANUFACTURER",
      "Ο κατασκευαστής του επιλεγμένου μοντέλου εκτυπωτή %1 δεν βρέθηκε στη λίστα των κατασκευαστών.",
      "WPIN_USE_DEFAULT", "Προεπιλεγμένος",
      "WPEX_READ_DIR_ERROR", "Δεν είναι δυνατή η ανάγνωση δεδομένων ρυθμίσεων από τον κατάλογο.",
      "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Επιλογή εκτυπωτή των Windows",
      "WPEX_DLL_CALL_ERROR",
      "Δεν είναι δυνατή η κλήση της ζητούμενης μεθόδου στο DLL υποστήριξης εκτυπωτή.",
      "WPIN_PRINT_ATTRIBUTES", "Εκτύπωση γνωρισμάτων",
      "WPIN_VIEW_BROWSER_Y_DESC", "Προβολή αρχείων στο πρόγραμμα πλοήγησης",
      "WPIN_WIN_PRT_NAME_DESC", "Όνομα εκτυπωτή των Windows",
      "WPIN_USE_WINDOWS_PRINTER", "Θέση εκτύπωσης",
      "WPIN_SELECT_PRT_DESC", "Εμφάνιση παραθύρου Παράμετροι εκτύπωσης των Windows",
      "WPIN_NO_INSTALLED_MODEL",
      "Το επιλεγμένο μοντέλο εκτυπωτή %1 δεν βρέθηκε στη λίστα των εγκατεστημένων μοντέλων εκτυπωτών.",
      "WPIN_BAD_MODEL",
      "Προέκυψε σφάλμα στο αρχείο λίστας μοντέλων. Δεν βρέθηκε αντίστοιχο ή προεπιλεγμένο μοντέλο εκτυπωτή. ",
      "WPEX_FILE_WRITE_ERROR", "Δεν είναι δυνατή η εγγραφή στο αρχείο %1. ",
      "WPIN_FONT", "Γραμματοσειρά",
      "WPIN_PDT_SELECT_SUCCESSFUL",
      "Το PDT %1 έχει επιλεγεί για τον εκτυπωτή της συνεδρίας εκτύπωσης δεδομένων κεντρικού συστήματος.",
      "WPIN_SELECT_PRT", "Επιλογή εκτυπωτή...",
      "WPIN_TRACE_LEVEL", "Επίπεδο ιχνηλασίας:",
      "WPIN_SELECT_FONT_DESC", "Εμφάνιση παραθύρου επιλογής γραμματοσειράς",
      "WPIN_SESS_NAME", "Όνομα συνεδρίας",
      "WPIN_HOST_PRT_SELECT", "Επιλογή εκτυπωτή κεντρικού συστήματος",
      "WPIN_BESTFIT_Y_DESC", "Υπολογισμός του πιο κατάλληλου μεγέθους χαρακτήρων",
      "WPIN_BESTFIT_N_DESC", "Χωρίς υπολογισμό του πιο κατάλληλου μεγέθους χαρακτήρων",
      "WPIN_DRV_NAME", "Πρόγραμμα οδήγησης εκτυπωτή",
      "WPIN_LOGOFF", "Αποσύνδεση χρήστη",
      "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Δεν υπάρχει συνεδρία ή εκτυπωτής που μπορεί να επιλεγεί.",
      "WPIN_BEST_FIT", "Αυτόματος υπολογισμός",
      "WPIN_NO_PDT",
      "Δεν βρέθηκε αντίστοιχο ή προεπιλεγμένο αρχείο PDT για το πρόγραμμα οδήγησης εκτυπωτή %1.",
      "WPIN_USE_DEFAULT_DESC", "Χρήση προεπιλεγμένου εκτυπωτή",
      "WPIN_VIEW_BROWSER_N_DESC", "Χωρίς προβολή αρχείων στο πρόγραμμα πλοήγησης",
      "WPIN_SELECT_FONT", "Επιλογή γραμματοσειράς...",
      "WPIN_TRACE_OUTPUT_FILENAME", "Όνομα αρχείου εξόδου:",
      "WPIN_CHANGE_PRT", "Αλλαγή εκτυπωτή...",
      "WPIN_TRACE_MAX_ENTRIES", "Μέγιστος αριθμός καταχωρήσεων ιχνηλασίας:",
      "WPIN_WINDOWS_PRINTER", "Εκτυπωτής των Windows",
      "WPIN_FONT_DESC", "Επιλεγμένη γραμματοσειρά των Windows",
      "WPIN_USE_OTHER_DESC", "Χρήση άλλου εκτυπωτή",
      "WPIN_BAD_PDT",
      "Προέκυψε σφάλμα στο αρχείο λίστας PDT. Δεν υπάρχει αντίστοιχο ή προεπιλεγμένο PDT.",
      "WPEX_PDT_PROP_ERROR", "Δεν είναι δυνατή η φόρτωση του αρχείου λίστας PDT.",
      "WPIN_WINDOWS_PRINTER_NAME", "Όνομα εκτυπωτή των Windows",
      "WPEX_FILE_DOWNLOAD_ERROR", "Δεν είναι δυνατή η μεταφόρτωση του αρχείου %1 από το %2.",
      "WPIN_USE_PDT", "Χρήση πίνακα ορισμού εκτυπωτή (PDT)",
      "WPIN_USE_WIN_DESC", "Λίστα προορισμών εκτύπωσης",
      "WPIN_NO_INSTALLED_PDT",
      "Το επιλεγμένο αρχείο PDT %1 δεν βρέθηκε στη λίστα των εγκατεστημένων αρχείων PDT."};

  /**
   * Shared by every instance and filled once in the static initializer below, so it is already
   * complete before any constructor or getContents call can run.
   */
  private static Object[][] contents;

  /**
   * ListResourceBundle calls this when it first needs a key and loads each row into a map. Because
   * of that, the order of the rows has no effect on which text a key returns.
   */
  public Object[][] getContents() {
    // Returns the same shared array on every call rather than building a new one.
    return contents;
  }

  /**
   * Kept public with no arguments so that the bundle loading machinery can create an instance by
   * reflection.
   */
  public winprt_el() {
  }

  static {
    // Integer division turns the alternating list into a row count, so a six-element array gives
    // three rows. If the array had an odd length, the last unpaired element would get no row.
    int count = pairs.length / 2;
    // Only the outer array is created here. Each row is made inside the loop so that it can be
    // filled from the pair it belongs to.
    contents = new Object[count][];
    // Row i takes array positions 2i and 2i+1. For i equal to 1 that means positions 2 and 3,
    // giving the key WPIN_DEF_MOD_SELECT_SUCCESSFUL with its message about the default printer
    // model.
    for (int i = 0; i < count; i++) {
      // Every row has exactly two slots, which is the key-then-value shape that ListResourceBundle
      // expects.
      Object[] entry = new Object[2];
      // The even position must hold the key, and ListResourceBundle treats it as a String when it
      // builds its map. A non-string here would fail when the bundle loads, not when the class is
      // initialized.
      entry[0] = pairs[i * 2];
      // The odd position holds the text returned for the key. It is stored unchanged, with any
      // placeholder markers still in it.
      entry[1] = pairs[i * 2 + 1];
      // Rows keep the same order as the pairs in the source list, so finding a row number is
      // simply the pair's position divided by two.
      contents[i] = entry;
    }
  }
}
