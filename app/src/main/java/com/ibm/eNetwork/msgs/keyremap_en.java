/*
 * An English resource bundle that maps string keys to display text. The keys include bracketed
 * function tokens such as "[pf7]", "vt"-prefixed tokens, key names such as "F1" or "NUMPAD_0",
 * "KEY_"-prefixed dialog messages, and lowercase category words such as "macro". The text is
 * written once as a flat array of alternating keys and values. A static initializer regroups that
 * array into two-element rows when the class loads. getContents hands those rows to
 * ListResourceBundle, which performs the lookups.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means the bundle's only duty is getContents. The inherited
 * getObject and getString methods use the rows it returns to resolve keys, and they throw
 * MissingResourceException for a key that is absent here and absent from every parent bundle.
 */
public class keyremap_en extends ListResourceBundle
{
  /**
   * Entries at even indexes are keys and entries at odd indexes are their values, so the array
   * must keep an even length and each value must directly follow its key. Values are returned
   * exactly as written. This includes the trailing spaces in values such as "End            ", the
   * tab in "Enter or Reset", and literal tokens such as "%1" and "%2" in the message strings,
   * which this class never substitutes. Several different keys share the same text, for example
   * "[paste]" and "PASTE" both map to "Paste".
   */
  private static final Object[] flatPairs = {
    "[pf7]", "PF7", "ACCEPT", "Accept", "[home]", "Home", "[Spf6]", "Shift F6", "[field+]", "Field Plus", 
    "[pf24]", "PF24", "END_MAIN", "End            ", "[keypad1]", "Keypad 1 ", "[erinp]", "Erase Input", "MINUS", "Minus", 
    "[dup]", "DUP Field", "[fieldshape]", "Field Shape", "INSERT_MAIN", "Insert           ", "FINAL", "Final", "[fieldmark]", "Field Mark", 
    "[pf6]", "PF6", "NUMLOCK", "Num Lock", "vt[home]", "Select", "[Spf20]", "Shift F20", "RIGHT_BRACE", "Right Brace", 
    "[Spf5]", "Shift F5", "[fieldbase]", "Field Base", "[pf23]", "PF23", "END_NUMPAD", "End (numpad)", "KEY_KEY_REPETITION", "Key Repetition", 
    "[keypad0]", "Keypad 0 ", "DEAD_BREVE", "Dead Breve", "[docmode]", "Document Mode", "DEAD_ABOVE_RING", "Dead Above Ring", "[moveleft]", "Move Trim Box Left", 
    "[toggle7heb]", "Toggle 7-bit Hebrew mode", "F24", "F24", "[autopush]", "Autopush", "F23", "F23", "[csd]", "CSD", 
    "DEAD_DOUBLE_ACUTE", "Dead Double Acute", "F22", "F22", "F21", "F21", "F20", "F20", "EXCLAMATION_MARK", "Exclamation Mark", 
    "macro", "Macros", "[pf5]", "PF5", "[autorev]", "Auto Reverse", "[keypad_minus]", "Keypad -", "[Spf4]", "Shift F4", 
    "[clear]", "Clear", "DEAD_OGONEK", "Dead Ogonek", "KEY_EURO", "Euro", "[insert]", "Insert", "[pf22]", "PF22", 
    "INSERT_NUMPAD", "Insert (numpad)", "[reset]", "Reset", "F19", "F19", "F18", "F18", "F17", "F17", 
    "BUTTON1", "Button1", "F16", "F16", "KEY_REMOVE_KEY", "Remove Key", "F15", "F15", "F14", "F14", 
    "F13", "F13", "F12", "F12", "F11", "F11", "F10", "F10", "DEAD_ACUTE", "Dead Acute", 
    "[down]", "Cursor Down", "[pf4]", "PF4", "[cursorrev]", "Reverse cursor direction", "SPACE", "Space", "[print]", "Print Screen", 
    "KEY_KEY_ASSIGNMENT", "Key Assignment", "LEFT_BRACE", "Left Brace", "[Spf3]", "Shift F3", "[telnetbreak]", "Break", "PASTE", "Paste", 
    "[isolated]", "Isolated", "PAGE_UP_MAIN", "Page Up            ", "[pf21]", "PF21", "CANCEL", "Cancel", "[paste]", "Paste", 
    "JAPANESE_HIRAGANA", "Japanese Hiragana", "HOME_MAIN", "Home              ", "[attn]", "Attention", "DOUBLE_QUOTE", "Double Quote", "[sysreq]", "System Request", 
    "applet", "Applets", "KEY_DATA_ASSIGNED_MESSAGE", "This data is already assigned to function \"%1\" in category \"%2\".", "[pf3]", "PF3", "FIND", "Find", "[markright]", "Mark Right", 
    "[moveright]", "Move Trim Box Right", "[Spf2]", "Shift F2", "KEY_ASSIGN", "Assign a Key", "[wordleft]", "Word Tab Backward", "DOWN_NUMPAD", "Down (numpad)", 
    "HIRAGANA", "Hiragana", "[markdown]", "Mark Down", "[pf20]", "PF20", "[push]", "Push", "BACKSPACE", "Backspace", 
    "DEAD_DIAERESIS", "Dead Diaeresis", "LEFT_NUMPAD", "Left (numpad)", "PAGE_DOWN_MAIN", "Page Down           ", "[pf2]", "PF2", "KEY_NOT_ASSIGNED", "Not assigned", 
    "[Spf1]", "Shift F1", "KEY_CATEGORY", "Category", "[delete]", "Delete Character", "RIGHT_NUMPAD", "Right (numpad)", "[left]", "Cursor Left", 
    "RIGHT_PARENTHESIS", "Right Parenthesis", "CONVERT", "Convert", "ALPHANUMERIC", "Alphanumeric", "CONTROL_RIGHT", "Control (right)", "KEY_NAME_COLON", "Name:", 
    "ALT", "Alt", "QUOTE", "Quote", "vt[pageup]", "PrevScreen", "AMPERSAND", "Ampersand", "[pf1]", "PF1", 
    "KEY_NON_REPEATING", "Non-repeating keys", "DEAD_SEMIVOICED_SOUND", "Dead Semivoiced Sound", "[latinlayer]", "Latin Keyboard Layer", "ALT_GRAPH", "Alt Graph", "KEY_UPPER_BAR", "Upper Bar", 
    "GREATER", "Greater", "PLUS", "Plus", "[dspsosi]", "SO/SI Display", "[markleft]", "Mark Left", "KEY_NON_REPEATING_LIST", "List of Non-repeating keys.", 
    "KEY_WON", "Korean Won", "[Spf19]", "Shift F19", "[pageup]", "Page Up", "KEY_CUSTOM_FUNCTION_EDITOR_TITLE", "Custom Function Editor", "KEY_YAMAKKAN", "Thai Yamakkan", 
    "DEAD_IOTA", "Dead Iota", "SUBTRACT", "- (numpad)", "[Spf18]", "Shift F18", "[nextword]", "Next Word", "[wordwrap]", "Word Wrap", 
    "KEY_POUND", "Pound", "[eof]", "End of Field", "KEY_YES", "Yes", "KEY_CATEGORY_DESC", "Select the Category of Key assignment to Modify.", "[Spf17]", "Shift F17", 
    "FULL_WIDTH", "Full-Width", "KEY_YEN", "Simplified Yen", "[previousword]", "Previous Word", "KEY_CUSTOM_FUNCTIONS_BUTTON", "Custom Functions...", "KEY_NO_NAME_MESSAGE", "You must enter a custom function name.", 
    "[jump]", "Jump Next Session", "CONTROL_LEFT", "Control (left)", "[keypadenter]", "Keypad Enter", "[endpush]", "End Push", "KEY_CUSTOM_FUNCTION_EXISTS_MESSAGE", "The custom function name already exists.", 
    "[tabword]", "Tab Word", "KEY_RESET_QUESTION", "This will reset all keys back to their original mappings.  Continue?", "JAPANESE_KATAKANA", "Japanese Katakana", "KEY_SEARCH", "Search for Key", "CLEAR", "Clear", 
    "user", "User Defined Host Functions", "COPY", "Copy", "INPUT_METHOD_ON_OFF", "Input Method On/Off", "KEY_INVALID_DATA_MESSAGE", "The custom function data is not valid.  Please refer to the Help for more information.", "DELETE_MAIN", "Delete           ", 
    "KEY_CENT", "Cent", "DEAD_MACRON", "Dead Macron", "[newline]", "New Line", "[toggleheb]", "Toggle 7-bit/8-bit mode", "META_LEFT", "Meta (left)", 
    "[Spf16]", "Shift F16", "DOWN_MAIN", "Down           ", "PROPS", "Props", "ALL_CANDIDATES", "All Candidates", "[pf19]", "PF19", 
    "INVERTED_EXCLAMATION_MARK", "Inverted Exclamation Mark", "host", "Host Functions", "ALT_RIGHT", "Alt (right)", "CUT", "Cut", "KEY_RESET", "Reset All", 
    "KEY_ADD_CUSTOM_FUNCTION_TITLE", "Add a Custom Function", "DEAD_CIRCUMFLEX", "Dead Circumflex", "CIRCUMFLEX", "Circumflex", "[Spf15]", "Shift F15", "KATAKANA", "Katakana", 
    "ENTER_MAIN", "Enter             ", "[altview]", "Alternate View", "[pf18]", "PF18", "DEAD_CARON", "Dead Caron", "ALT_LEFT", "Alt (left)", 
    "[thailayer]", "Thai Keyboard Layer", "[up]", "Cursor Up", "[backspace]", "Backspace", "[base]", "Base", "KEY_TILDE", "Tilde", 
    "KEY_CONFIRM_DELETION_TITLE", "Confirm Deletion", "[Spf14]", "Shift F14", "CODE_INPUT", "Code Input", "[right]", "Cursor Right", "[deleteword]", "Delete Word", 
    "DELETE_NUMPAD", "Delete (numpad)", "[pf17]", "PF17", "KEY_ADD_DESC", "Add a new custom function to the list", "PAGE_DOWN_NUMPAD", "Page Down (numpad)", "MODE_CHANGE", "Mode Change", 
    "[pa3]", "PA3", "META", "Meta", "[vt-pf4]", "PF4", "KANA_LOCK", "Kana Lock", "KEY_WARNING", "Warning", 
    "KEY_BROKEN_BAR", "Broken Bar", "[Spf13]", "Shift F13", "COLON", "Colon", "[altcsr]", "Alternate Cursor", "[pf16]", "PF16", 
    "[tabout]", "Tab Out", "[pa2]", "PA2", "[vt-pf3]", "PF3", "[Spf12]", "Shift F12", "ADD", "+ (numpad)", 
    "DIVIDE", "/ (numpad)", "META_RIGHT", "Meta (right)", "[pf15]", "PF15", "vt[pf16]", "DO", "RIGHT_MAIN", "Right           ", 
    "[keypad9]", "Keypad 9 ", "KEY_BACKSLASH", "Backslash", "[pa1]", "PA1", "KEY_DELETE_QUESTION", "Are you sure you want to delete this custom function?", "[columnhead]", "Adjust column heading", 
    "HELP", "Help", "[vt-pf2]", "PF2", "[screenrev]", "Screen Reverse", "UNDERSCORE", "Underscore", "STOP", "Stop", 
    "[Spf11]", "Shift F11", "[help]", "Help", "DEAD_ABOVE_DOT", "Dead Above Dot", "KEY_CIRCUMFLEX", "Circumflex", "custom", "Custom Functions", 
    "DEAD_VOICED_SOUND", "Dead Voiced Sound", "[pf14]", "PF14", "KEY_PRESS_KEY", "Press a key", "[bidilayer]", "National Keyboard Layer", "vt[pf15]", "Help", 
    "CAPSLOCK", "Caps Lock", "[keypad8]", "Keypad 8 ", "LEFT_MAIN", "Left           ", "PAGE_UP_NUMPAD", "Page Up (numpad)", "BACK_QUOTE", "Back Quote", 
    "KEY_UNASSIGN", "Unassign Key", "KEY_DELETE_DESC", "Delete a custom function from the list", "AGAIN", "Again", "[vt-pf1]", "PF1", "[wordright]", "Word Tab Forward", 
    "DOLLAR", "Dollar", "[enter]", "Enter", "KEY_NAME_DESC", "Name of the custom function  ", "KEY_DELETE", "Delete", "[Spf10]", "Shift F10", 
    "KEY_NO_DATA_MESSAGE", "You must enter custom function data.", "[test]", "Test Request", "[pf13]", "PF13", "PREVIOUS_CANDIDATE", "Previous Candidate", "F9", "F9", 
    "F8", "F8", "[keypad7]", "Keypad 7 ", "F7", "F7", "SHIFT", "Shift ", "F6", "F6", 
    "LESS", "Less", "F5", "F5", "menu", "Menu Commands", "F4", "F4", "F3", "F3", 
    "HALF_WIDTH", "Half-Width", "KEY_KHOMUT", "Thai Khomut", "F2", "F2", "KEY_DATA_DESC", "Data for the custom function ", "F1", "F1", 
    "SHIFT_RIGHT", "Shift (right) ", "[fldrev]", "Field Reverse", "SCROLL_LOCK", "Scroll Lock", "[+cr]", "Graphic Cursor", "[backtab]", "Backtab", 
    "DEAD_CEDILLA", "Dead Cedilla", "DECIMAL", ". (numpad)", "[unmark]", "Unmark", "[changeformat]", "Change Format", "MULTIPLY", "* (numpad)", 
    "[pf12]", "PF12", "KEY_ADD", "Add", "NO_CONVERT", "No Convert", "[keypad6]", "Keypad 6 ", "char", "Characters", 
    "ENTER_NUMPAD", "Enter (numpad)", "[initial]", "Initial", "UP_MAIN", "Up           ", "PAUSE", "Pause", "KEY_NON_REPEATING_LIST_DESC", "Displays all the Non- repeating keys.", 
    "[pf11]", "PF11", "[keypad_comma]", "Keypad ,", "KEY_NO", "No", "[keypad5]", "Keypad 5 ", "[tab]", "Tab Field", 
    "KEY_REASSIGN_QUESTION", "%1 is currently assigned to \"%2\".  Re-assign to \"%3\"?", "[enterreset]", "Enter or Reset\t                                        ", "vt[eof]", "Find", "NUMBER_SIGN", "Number Sign", "[bof]", "Beginning of Field", 
    "KEY_ANGKHANKHU", "Thai Angkhankhu", "[backtabword]", "Backtab Word", "CONTROL", "Ctrl", "TAB", "Tab", "DEAD_GRAVE", "Dead Grave", 
    "[Spf9]", "Shift F9", "KANA", "Kana", "[middle]", "Middle", "[pf10]", "PF10", "JAPANESE_ROMAN", "Japanese Roman", 
    "LEFT_PARENTHESIS", "Left Parenthesis", "[keypad4]", "Keypad 4 ", "SEPARATOR", ", (numpad)", "[markup]", "Mark Up", "KEY_BAD_NAME_MESSAGE", "The custom function name cannot end in \" *\".", 
    "[pf9]", "PF9", "[fldext]", "Field Exit", "vt[pagedn]", "NextScreen", "ASTERISK", "Asterisk", "KANJI", "Kanji", 
    "[field-]", "Field Minus", "[Spf8]", "Shift F8", "KEY_FONGMAN", "Thai Fongman", "COMPOSE", "Compose", "KEY_KEY", "Key", 
    "vt[delete]", "Remove", "PRINT_SCREEN", "Print Screen", "[keypad3]", "Keypad 3 ", "SHIFT_LEFT", "Shift (left) ", "[rule]", "Rule", 
    "[final]", "Final", "[moveup]", "Move Trim Box Up", "AT", "At", "[close]", "Close", "ROMAN_CHARACTERS", "Roman Characters", 
    "KEY_DATA_COLON", "Data:", "[movedown]", "Move Trim Box Down", "[pf8]", "PF8", "UP_NUMPAD", "Up (numpad)", "ESCAPE", "Escape", 
    "[erasefld]", "Erase Field", "[keypad_dot]", "Keypad .", "[Spf7]", "Shift F7", "UNDO", "Undo", "KEY_CUSTOM_FUNCTIONS_LABEL", "Custom Functions", 
    "DEAD_TILDE", "Dead Tilde", "[copy]", "Copy", "[pagedn]", "Page Down", "[printhost]", "Host Print", "[eraseeof]", "Erase to End of Field", 
    "[keypad2]", "Keypad 2 ", "NUMPAD_9", "9 (numpad)", "NUMPAD_8", "8 (numpad)", "HOME_NUMPAD", "Home (numpad)", "NUMPAD_7", "7 (numpad)", 
    "NUMPAD_6", "6 (numpad)", "NUMPAD_5", "5 (numpad)", "NUMPAD_4", "4 (numpad)", "EURO", "Euro", "KEY_STATIC_FUNCTION_MESSAGE", "* These functions may not be deleted.", 
    "NUMPAD_3", "3 (numpad)", "NUMPAD_2", "2 (numpad)", "NUMPAD_1", "1 (numpad)", "NUMPAD_0", "0 (numpad)", "KEY_DEFAULT", "Reset Key", 
    "[cut]", "Cut", "KEY_LOGICAL_NOT", "Logical Not", "KEY_ADD_KEY", "Add Key" };
  /**
   * Holds one {key, value} row per pair in flatPairs. It is assigned once by the static
   * initializer and then shared by every instance, because getContents returns this same array
   * object.
   */
  private static Object[][] pairTable;


  /**
   * ListResourceBundle treats each row's first element as a String key and its second element as
   * the value. The order of the rows does not matter for lookups.
   */
  public Object[][] getContents() 
  {
    // Returns the static array itself rather than a fresh copy, so any change made to a row would
    // be seen by every later call. The array is already filled when this runs, because class
    // initialization completes before any instance of the class exists.
    return pairTable;
  }

  // Builds the key/value table from the flat array of alternating keys and values.
  static 
  {
    // Integer division floors the count. With an even-length array this gives exactly the number
    // of pairs. If the array ever had an odd length, the last unpaired key would be left out of
    // the table without any error.
    int length = flatPairs.length / 2;
    // Only the outer array is allocated here, with each row still null. The loop below fills every
    // slot from 0 to length - 1, so no row stays null.
    pairTable = new Object[length][];
    // Row i takes its key from index 2i and its value from index 2i + 1. For example, when i is 3
    // the loop reads indexes 6 and 7 and builds the row {"[Spf6]", "Shift F6"}.
    for (int i = 0; i < length; i++) {
      // The variables entry and pair refer to the same two-element array. The key is stored
      // through entry, and the value is stored through pair on the next line, so both end up in
      // one row. This initializer reads flatPairs, so it has to stay below that field's
      // declaration. Static initializers run in textual order, and reading the field by its simple
      // name before its declaration is a compile-time forward-reference error.
      Object[] entry = new Object[2]; entry[0] = flatPairs[(i * 2)]; Object[] pair = entry;
      // The value sits at the odd index directly after its key. If one value were removed from the
      // middle of flatPairs, every later key and value would swap roles in the rows built here.
      pair[1] = flatPairs[(i * 2 + 1)];
      // Each row lands at the same position its pair occupied in the flat array, so the row order
      // matches the source order, although lookups do not depend on that order.
      pairTable[i] = pair;
    }
  }
}
