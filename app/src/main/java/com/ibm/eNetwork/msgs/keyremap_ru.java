/*
 * Supplies a fixed table of display strings for key-remapping screens as a standard Java
 * ListResourceBundle. The keys fall into a few shapes: bracketed action names such as [pf1] or
 * [Spf5], the same names with a vt prefix, KEY_ labels for dialog text, and plain lowercase
 * category words such as host, macro and menu. The values are written as Unicode escapes or ASCII
 * text. The only runtime code is getContents, which hands the table to the ListResourceBundle base
 * class, and that base class does every lookup.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The class name ends in _ru, so the standard ResourceBundle.getBundle naming rules pick this
 * class when the requested locale's language is ru. The base name it matches is
 * com.ibm.eNetwork.msgs.keyremap. If a key is not in this table, getString falls back to the
 * parent bundle chain, and if no bundle has it, a MissingResourceException is thrown.
 */
public class keyremap_ru extends ListResourceBundle {
  /**
   * Each row is a pair: a String key, then a String value. Long values are split across adjacent
   * literals joined with plus signs; the compiler joins these constant pieces into one string, so
   * the place where a literal is split never changes the text. Values come back exactly as
   * written, with nothing trimmed. That includes the trailing spaces after the Keypad digits, the
   * long run of spaces in [enterreset] and the two spaces ending KEY_NAME_DESC. The %1, %2 and %3
   * tokens in KEY_REASSIGN_QUESTION and KEY_DATA_ASSIGNED_MESSAGE are also returned unchanged. Row
   * order does not affect lookup.
   */
  private static final Object contents[][] = {
      {"KEY_NO", "\u041d\u0435\u0442"},
      {"KEY_CONFIRM_DELETION_TITLE", "\u041F\u043E\u0434\u0442\u0432" +
          "\u0435\u0440\u0436\u0434\u0435\u043D\u0438\u0435 \u0443\u0434" +
          "\u0430\u043B\u0435\u043D\u0438\u044F"},
      {"[enterreset]",
          "Enter or Reset (\u0412\u0432\u043E\u0434 \u0438\u043B\u0438 \u0441" +
              "\u0431\u0440\u043E\u0441)                                        "},
      {"[pf16]", "PF16"}, {"[pf22]", "PF22"},
      {"[jump]",
          "Jump Next Session (\u041F\u0435\u0440\u0435\u0439\u0442\u0438 \u0432"
              + " \u0441\u043B\u0435\u0434\u0443\u044E\u0449\u0438\u0439 \u0441"
              + "\u0435\u0430\u043D\u0441)"},
      {"[Spf5]", "Shift F5"},
      {"KEY_DELETE_QUESTION",
          "\u0412\u044B \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0442\u0435" +
              "\u043B\u044C\u043D\u043E \u0445\u043E\u0442\u0438\u0442\u0435 \u0443" +
              "\u0434\u0430\u043B\u0438\u0442\u044C \u044D\u0442\u0443 \u043F\u043E" +
              "\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u0435\u043B\u044C\u0441\u043A" +
              "\u0443\u044E \u0444\u0443\u043D\u043A\u0446\u0438\u044E?"},
      {"[printhost]",
          "\u041F\u0435\u0447\u0430\u0442\u044C \u0445\u043E\u0441\u0442\u0430"},
      {"[Spf12]", "Shift F12"}, {"KEY_POUND", "\u0424\u0443\u043D\u0442"},
      {"[eraseeof]",
          "Erase to End of Field (\u0421\u0442\u0435\u0440\u0435\u0442\u044C \u0434" +
              "\u043E \u043A\u043E\u043D\u0446\u0430 \u043F\u043E\u043B\u044F)"},
      {"applet", "\u0410\u043F\u043F\u043B\u0435\u0442\u044B"},
      {"KEY_KEY_ASSIGNMENT", "\u041D\u0430\u0437\u043D\u0430\u0447" +
          "\u0435\u043D\u0438\u0435 \u043A\u043B\u0430\u0432\u0438\u0448"},
      {"[deleteword]",
          "\u0423\u0434\u0430\u043B\u0438\u0442\u044C \u0441\u043B\u043E\u0432\u043E"},
      {"KEY_UNASSIGN_KEY", "\u0421\u043D\u0430\u0447\u0430\u043B\u0430 \u043E\u0442" +
          "\u043C\u0435\u043D\u0438\u0442\u0435 \u043D\u0430\u0437\u043D\u0430\u0447\u0435\u043D\u0438" +
          "\u0435 \u043A\u043B\u0430\u0432\u0438\u0448\u0438"},
      {"KEY_YES", "\u0414\u0430"},
      {"char", "\u0421\u0438\u043C\u0432\u043E\u043B\u044B"},
      {"KEY_RESET_QUESTION", "\u0412\u044B \u0441\u043E\u0431\u0438" +
          "\u0440\u0430\u0435\u0442\u0435\u0441\u044C \u0441\u0431\u0440\u043E\u0441\u0438" +
          "\u0442\u044C \u0432\u0441\u0435 \u043D\u0430\u0437\u043D\u0430\u0447\u0435" +
          "\u043D\u0438\u044F \u043A\u043B\u0430\u0432\u0438\u0448 \u043A " +
          "\u0438\u0441\u0445\u043E\u0434\u043D\u044B\u043C \u0443" +
          "\u0441\u0442\u0430\u043D\u043E\u0432\u043A\u0430\u043C.  \u041F\u0440" +
          "\u043E\u0434\u043E\u043B\u0436\u0438\u0442\u044C?"},
      {"KEY_YEN", "\u0423\u043F\u0440\u043E\u0449\u0435\u043D\u043D\u0430\u044F " +
          "\u0439\u0435\u043D\u0430"},
      {"macro",
          "\u041C\u0430\u043A\u0440\u043E\u043A\u043E\u043C\u0430\u043D\u0434\u044B"},
      {"KEY_NON_REPEATING_LIST", "\u0421\u043F\u0438\u0441\u043E\u043A " +
          "\u043D\u0435\u043F\u043E\u0432\u0442\u043E\u0440\u044F\u044E\u0449\u0438\u0445" +
          "\u0441\u044F \u043A\u043B\u0430\u0432\u0438\u0448"},
      {"[paste]",
          "Paste (\u0412\u0441\u0442\u0430\u0432\u0438\u0442\u044C)"},
      {"vt[delete]", "\u0423\u0434\u0430\u043B\u0438\u0442\u044C"},
      {"[pf15]", "PF15"},
      {"[pf21]", "PF21"}, {"[Spf4]", "Shift F4"}, {"[keypad9]", "Keypad 9 "},
      {"[keypad_minus]",
          "Keypad -"},
      {
          "KEY_NO_DATA_MESSAGE", "\u041D\u0430\u0434\u043E " +
          "\u0432\u0432\u0435\u0441\u0442\u0438 \u0434\u0430\u043D\u043D\u044B\u0435 " +
          "\u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u0435\u043B\u044C" +
          "\u0441\u043A\u043E\u0439 \u0444\u0443\u043D\u043A\u0446\u0438\u0438."},
      {"[dup]", "DUP Field (\u041F\u043E\u043B\u0435 DUP)"},
      {"[pf9]", "PF9"}, {"[Spf11]", "Shift F11"},
      {"[bof]", "Beginning of Field (\u0412 \u043D" +
          "\u0430\u0447\u0430\u043B\u043E \u043F\u043E\u043B\u044F)"},
      {"[unmark]",
          "Unmark (\u0421\u043D\u044F\u0442\u044C \u0432\u044B\u0434\u0435" +
              "\u043B\u0435\u043D\u0438\u0435)"},
      {"KEY_KEY", "\u041A\u043B\u0430\u0432\u0438\u0448\u0430"},
      {"[initial]", "\u041D\u0430\u0447\u0430\u043B\u044C\u043D\u0430\u044F"},
      {"[wordleft]", "Word Tab Backward  (\u041D\u0430 \u0441\u043B" +
          "\u043E\u0432\u043E \u043D\u0430\u0437\u0430\u0434)"},
      {"KEY_PRESS_KEY", "\u041D\u0430\u0436\u043C\u0438\u0442\u0435 \u043A\u043B\u0430" +
          "\u0432\u0438\u0448\u0443"},
      {"vt[pagedn]", "NextScreen"},
      {"KEY_DATA_DESC", "\u0414\u0430\u043D\u043D\u044B\u0435 \u0434\u043B" +
          "\u044F \u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u0435\u043B\u044C" +
          "\u0441\u043A\u043E\u0439 \u0444\u0443\u043D\u043A\u0446\u0438\u0438 "},
      {"[docmode]",
          "\u0420\u0435\u0436\u0438\u043C \u0434\u043E\u043A\u0443" +
              "\u043C\u0435\u043D\u0442\u0430"},
      {"[pf14]", "PF14"}, {"[pf20]", "PF20"},
      {"[Spf3]", "Shift F3"},
      {"[down]",
          "Cursor Down (\u041A\u0443\u0440\u0441\u043E\u0440 \u0432\u043D\u0438" +
              "\u0437)"},
      {"[keypad8]", "Keypad 8 "},
      {"[changeformat]", "\u0418\u0437\u043C\u0435\u043D\u0438\u0442\u044C " +
          "\u0444\u043E\u0440\u043C\u0430\u0442"},
      {"[pf8]", "PF8"}, {"[cut]", "Cut (\u0412\u044B\u0440" +
          "\u0435\u0437\u0430\u0442\u044C)"},
      {"[Spf10]", "Shift F10"}, {"[markup]", "Mark Up (\u0412\u044B\u0434" +
          "\u0435\u043B\u0435\u043D\u0438\u0435 \u0432\u0432\u0435\u0440\u0445)"},
      {"[markleft]", "Mark Left (\u0412\u044B\u0434\u0435\u043B\u0435\u043D\u0438\u0435 \u0432\u043B" +
          "\u0435\u0432\u043E)"},
      {"[autorev]", "\u0410\u0432\u0442\u043E\u043E\u0431\u0440" +
          "\u0430\u0449\u0435\u043D\u0438\u0435"},
      {"custom", "\u041F\u043E\u043B\u044C\u0437\u043E\u0432" +
          "\u0430\u0442\u0435\u043B\u044C\u0441\u043A\u0438\u0435 \u0444\u0443" +
          "\u043D\u043A\u0446\u0438\u0438"},
      {"KEY_CATEGORY_DESC", "\u0412\u044B\u0431\u0435\u0440" +
          "\u0438\u0442\u0435 \u043A\u0430\u0442\u0435\u0433\u043E\u0440\u0438\u044E " +
          "\u043D\u0430\u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F \u043A\u043B" +
          "\u0430\u0432\u0438\u0448\u0438, \u043A\u043E\u0442\u043E\u0440\u0443" +
          "\u044E \u043D\u0443\u0436\u043D\u043E \u0438\u0437\u043C\u0435\u043D" +
          "\u0438\u0442\u044C."},
      {"KEY_ASSIGN", "\u041D\u0430\u0437\u043D\u0430\u0447" +
          "\u0438\u0442\u044C \u043A\u043B\u0430\u0432\u0438\u0448\u0443"},
      {"[fieldmark]",
          "Field Mark (\u041F\u043E\u043C\u0435\u0442\u0438\u0442\u044C \u043F" +
              "\u043E\u043B\u0435)"},
      {"[enter]", "Enter (\u0417\u0430\u0432\u0435\u0440\u0448\u0438\u0442" +
          "\u044C \u0432\u0432\u043E\u0434)"},
      {"[backspace]",
          "Backspace (\u0412\u043E\u0437\u0432\u0440\u0430\u0442)"},
      {"[Spf2]", "Shift F2"},
      {"[help]", "\u0421\u043F\u0440\u0430\u0432\u043A\u0430"},
      {"[pf13]", "PF13"}, {"[keypad7]", "Keypad 7 "},
      {"KEY_ADD_KEY", "\u0414\u043E\u0431\u0430\u0432\u0438\u0442\u044C" +
          " \u043A\u043B\u0430\u0432\u0438\u0448\u0443"},
      {"[cursorrev]", "\u041E\u0431\u0440\u0430\u0442\u0438\u0442\u044C " +
          "\u043D\u0430\u043F\u0440\u0430\u0432\u043B\u0435\u043D\u0438\u0435 " +
          "\u043A\u0443\u0440\u0441\u043E\u0440\u0430"},
      {"[tabout]",
          "Tab Out (\u0412\u044B\u0445\u043E\u0434 \u0438\u0437 \u043F" +
              "\u043E\u043B\u044F)"},
      {"[newline]",
          "New Line (\u041D\u043E\u0432\u0430\u044F \u0441\u0442\u0440\u043E\u043A" +
              "\u0430)"},
      {"KEY_DELETE_DESC", "\u0423\u0434\u0430\u043B\u0438" +
          "\u0442\u044C \u0438\u0437 \u0441\u043F\u0438\u0441\u043A\u0430 " +
          "\u043D\u043E\u0432\u0443\u044E \u043F\u043E\u043B\u044C\u0437\u043E" +
          "\u0432\u0430\u0442\u0435\u043B\u044C\u0441\u043A\u0443\u044E \u0444" +
          "\u0443\u043D\u043A\u0446\u0438\u044E"},
      {"[pf7]", "PF7"}, {"[wordright]", "Word Tab Forward (\u041D" +
          "\u0430 \u0441\u043B\u043E\u0432\u043E \u0432\u043F\u0435\u0440\u0435" +
          "\u0434)"},
      {"[keypad_dot]",
          "Keypad ."},
      {"vt[pf16]", "DO"},
      {"[keypad_comma]",
          "Keypad ,"},
      {"[isolated]", "\u0418\u0437\u043E\u043B\u0438\u0440\u043E\u0432\u0430" +
          "\u043D\u043D\u0430\u044F"},
      {"[field-]", "Field Minus (\u041E\u0442\u0440\u0438" +
          "\u0446\u0430\u0442\u0435\u043B\u044C\u043D\u043E\u0435 \u043F\u043E\u043B" +
          "\u0435)"},
      {"[backtabword]", "\u041D\u0430 \u0441\u043B" +
          "\u043E\u0432\u043E \u0432\u043B\u0435\u0432\u043E"},
      {"[reset]", "Reset (\u0421\u0431\u0440\u043E\u0441)"},
      {"[delete]", "Delete Character (\u0423\u0434\u0430\u043B" +
          "\u0438\u0442\u044C \u0441\u0438\u043C\u0432\u043E\u043B)"},
      {"KEY_ANGKHANKHU", "Thai Angkhankhu"},
      {"KEY_DELETE", "\u0423\u0434\u0430\u043B\u0438\u0442\u044C"},
      {"[pf12]", "PF12"},
      {"[home]", "Home (\u0412 \u043D\u0430\u0447\u0430\u043B\u043E)"},
      {"[Spf1]", "Shift F1"},
      {"[keypad6]", "Keypad 6 "},
      {"KEY_REMOVE_KEY", "\u0423\u0434\u0430\u043B\u0438\u0442\u044C \u043A" +
          "\u043B\u0430\u0432\u0438\u0448\u0443"},
      {"[csd]", "CSD"},
      {"[tab]", "Tab Field (\u041D\u0430 \u043F\u043E\u043B\u0435 \u0432" +
          "\u043F\u0435\u0440\u0435\u0434)"},
      {"[Spf19]", "Shift F19"},
      {"[+cr]",
          "\u0413\u0440\u0430\u0444\u0438\u0447\u0435\u0441\u043A\u0438\u0439" +
              " \u043A\u0443\u0440\u0441\u043E\u0440"},
      {"[pf6]", "PF6"},
      {"[latinlayer]", "\u041B\u0430\u0442\u0438\u043D\u0441\u043A\u0430\u044F " +
          "\u0440\u0430\u0441\u043A\u043B\u0430\u0434\u043A\u0430 \u043A\u043B\u0430" +
          "\u0432\u0438\u0430\u0442\u0443\u0440\u044B"},
      {"vt[pf15]", "\u0421\u043F\u0440\u0430\u0432\u043A\u0430"},
      {"KEY_FONGMAN", "Thai Fongman"},
      {"menu",
          "\u041A\u043E\u043C\u0430\u043D\u0434\u044B \u043C\u0435\u043D\u044E"},
      {"KEY_ADD_DESC", "\u0414\u043E\u0431\u0430\u0432\u0438\u0442\u044C " +
          "\u0432 \u0441\u043F\u0438\u0441\u043E\u043A \u043D\u043E\u0432\u0443\u044E \u043F\u043E" +
          "\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u0435\u043B\u044C\u0441" +
          "\u043A\u0443\u044E \u0444\u0443\u043D\u043A\u0446\u0438\u044E"},
      {"[wordwrap]", "\u041F\u0435\u0440\u0435\u043D\u043E\u0441 \u0441\u043B\u043E\u0432"},
      {"KEY_NOT_ASSIGNED", "\u041D\u0435 \u043D\u0430\u0437\u043D\u0430\u0447\u0435\u043D\u0430"},
      {"[fieldbase]", "\u041E\u0441\u043D\u043E\u0432\u0430 \u043F\u043E\u043B\u044F"},
      {"KEY_ADD_CUSTOM_FUNCTION_TITLE",
          "\u0414\u043E\u0431\u0430\u0432\u0438\u0442\u044C \u043F\u043E\u043B\u044C" +
              "\u0437\u043E\u0432\u0430\u0442\u0435\u043B\u044C\u0441\u043A\u0443" +
              "\u044E \u0444\u0443\u043D\u043A\u0446\u0438\u044E"},
      {"[moveright]", "Move Trim Box Right (\u0420\u0430\u043C\u043A" +
          "\u0430 \u0432\u044B\u0434\u0435\u043B\u0435\u043D\u0438\u044F \u0432\u043F" +
          "\u0440\u0430\u0432\u043E)"},
      {"[right]", "Cursor Right (\u041A\u0443\u0440\u0441\u043E\u0440 " +
          "\u0432\u043F\u0440\u0430\u0432\u043E)"},
      {"KEY_RESET", "\u0421\u0431\u0440\u043E\u0441\u0438\u0442\u044C" +
          " \u0432\u0441\u0435"},
      {"KEY_BROKEN_BAR", "\u041A\u0440\u044B\u0448\u0435\u0447\u043A\u0430"},
      {"[pf11]", "PF11"},
      {"[attn]", "Attention (\u0412\u043D\u0438\u043C\u0430\u043D\u0438\u0435)"},
      {"[base]", "\u041E\u0441\u043D\u043E\u0432\u043D\u0430\u044F"},
      {"[altcsr]",
          "Alternate Cursor (\u0418\u0437\u043C\u0435\u043D\u0438\u0442\u044C " +
              "\u043A\u0443\u0440\u0441\u043E\u0440)"},
      {"[keypad5]", "Keypad 5 "},
      {"KEY_CATEGORY", "\u041A\u0430\u0442\u0435" +
          "\u0433\u043E\u0440\u0438\u044F"},
      {"[pageup]",
          "Page Up (\u041D\u0430 \u0441\u0442\u0440\u0430\u043D\u0438\u0446" +
              "\u0443 \u0432\u0432\u0435\u0440\u0445)"},
      {"[Spf18]", "Shift F18"},
      {"[pa3]", "PA3"},
      {"[pf5]", "PF5"},
      {"[endpush]",
          "\u041A\u043E\u043D\u0435\u0446 \u0441\u0434\u0432\u0438\u0433\u0430"},
      {"[moveleft]", "Move Trim Box Left (\u0420\u0430\u043C\u043A" +
          "\u0430 \u0432\u044B\u0434\u0435\u043B\u0435\u043D\u0438\u044F \u0432\u043B" +
          "\u0435\u0432\u043E)"},
      {"[columnhead]",
          "\u0412\u044B\u0440\u043E\u0432\u043D\u044F\u0442\u044C " +
              "\u0437\u0430\u0433\u043E\u043B\u043E\u0432\u043E\u043A " +
              "\u0441\u0442\u043E\u043B\u0431\u0446\u0430"},
      {"[screenrev]",
          "\u041E\u0431\u0440\u0430\u0449\u0435\u043D\u0438\u0435 " +
              "\u044D\u043A\u0440\u0430\u043D\u0430"},
      {"[field+]",
          "Field Plus (\u041F\u043E\u043B\u043E\u0436\u0438\u0442\u0435" +
              "\u043B\u044C\u043D\u043E\u0435 \u043F\u043E\u043B\u0435)"},
      {"user",
          "\u0417\u0430\u0434\u0430\u043D\u043D\u044B\u0435 \u043F" +
              "\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u0435\u043B\u0435\u043C" +
              " \u0444\u0443\u043D\u043A\u0446\u0438\u0438 \u0445\u043E\u0441" +
              "\u0442\u0430"},
      {"[print]",
          "Print Screen (\u041F\u0435\u0447\u0430\u0442\u044C \u044D\u043A\u0440" +
              "\u0430\u043D\u0430)"},
      {"[dspsosi]",
          "\u0412\u044B\u0432\u043E\u0434 \u0441\u0438\u043C\u0432" +
              "\u043E\u043B\u043E\u0432 SO/SI"},
      {"KEY_BACKSLASH",
          "\u041E\u0431\u0440\u0430\u0442\u043D\u0430\u044F\u0020\u043A\u043E" +
              "\u0441\u0430\u044F\u0020\u0447\u0435\u0440\u0442" +
              "\u0430"},
      {"[copy]",
          "Copy (\u041A\u043E\u043F\u0438\u0440\u043E\u0432\u0430\u0442\u044C)"},
      {"[pf10]", "PF10"},
      {"[test]", "\u0422\u0435\u0441\u0442\u043E\u0432" +
          "\u044B\u0439 \u0437\u0430\u043F\u0440\u043E\u0441"},
      {"[keypad4]", "Keypad 4 "},
      {"KEY_NON_REPEATING", "\u041A\u043B\u0430\u0432" +
          "\u0438\u0448\u0438 \u0431\u0435\u0437 \u043F\u043E\u0432" +
          "\u0442\u043E\u0440\u0435\u043D\u0438\u044F"},
      {"[autopush]", "\u0410\u0432\u0442\u043E\u0441\u0434\u0432\u0438\u0433"},
      {"KEY_NAME_COLON", "\u0418\u043C\u044F:"},
      {"[pa2]", "PA2"},
      {"[pf4]", "PF4"},
      {"[Spf17]", "Shift F17"},
      {"KEY_YAMAKKAN", "Thai Yamakkan"},
      {"[markdown]",
          "Mark Down (\u0412\u044B\u0434\u0435\u043B\u0435\u043D" +
              "\u0438\u0435 \u0432\u043D\u0438\u0437)"},
      {"KEY_NO_NAME_MESSAGE", "\u041D\u0430\u0434\u043E \u0432\u0432\u0435" +
          "\u0441\u0442\u0438 \u0438\u043C\u044F \u043F\u043E\u043B\u044C\u0437" +
          "\u043E\u0432\u0430\u0442\u0435\u043B\u044C\u0441\u043A\u043E\u0439 \u0444" +
          "\u0443\u043D\u043A\u0446\u0438\u0438."},
      {"KEY_KHOMUT", "Thai Khomut"},
      {"KEY_DATA_COLON", "\u0414\u0430\u043D\u043D\u044B\u0435:"},
      {"[fldrev]", "\u041E\u0431\u0440\u0430\u0449\u0435\u043D" +
          "\u0438\u0435 \u043F\u043E\u043B\u044F"},
      {"host", "\u0424\u0443\u043D\u043A\u0446\u0438\u0438 \u0445\u043E\u0441" +
          "\u0442\u0430"},
      {"KEY_STATIC_FUNCTION_MESSAGE",
          "* \u0412\u043E\u0437\u043C\u043E\u0436\u043D\u043E, \u044D\u0442" +
              "\u0438 \u0444\u0443\u043D\u043A\u0446\u0438\u0438 \u043D\u0435 \u0443" +
              "\u0434\u0430\u043B\u0435\u043D\u044B."},
      {"[Spf9]", "Shift F9"},
      {"[push]", "\u0421\u0434\u0432\u0438\u0433"},
      {"[keypad3]", "Keypad 3 "},
      {"[markright]", "Mark Right (\u0412\u044B\u0434\u0435\u043B\u0435\u043D\u0438\u0435 \u0432\u043F" +
          "\u0440\u0430\u0432\u043E)"},
      {"[sysreq]", "System Request (\u0421\u0438\u0441\u0442\u0435" +
          "\u043C\u043D\u044B\u0439 \u0437\u0430\u043F\u0440\u043E\u0441)"},
      {"[keypadenter]", "KeypadEnter (Enter \u043D\u0430 \u0434\u043E\u043F. " +
          "\u043A\u043B\u0430\u0432\u0438\u0430\u0442\u0443\u0440\u0435)"},

      {"[pa1]", "PA1"},
      {"[pf3]", "PF3"},
      {"[up]", "Cursor Up (\u041A\u0443\u0440\u0441\u043E\u0440 \u0432\u0432\u0435\u0440\u0445)"},
      {"KEY_INVALID_DATA_MESSAGE", "\u041D\u0435\u0434\u043E" +
          "\u043F\u0443\u0441\u0442\u0438\u043C\u044B\u0435 \u0434\u0430\u043D\u043D" +
          "\u044B\u0435 \u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u0435" +
          "\u043B\u044C\u0441\u043A\u043E\u0439 \u0444\u0443\u043D\u043A\u0446\u0438" +
          "\u0438.  \u0414\u043B\u044F \u0434\u043E\u043F\u043E\u043B\u043D\u0438\u0442" +
          "\u0435\u043B\u044C\u043D\u043E\u0439 \u0438\u043D\u0444\u043E\u0440\u043C" +
          "\u0430\u0446\u0438\u0438 \u0432\u044B\u0437\u043E\u0432\u0438\u0442\u0435 \u0441" +
          "\u043F\u0440\u0430\u0432\u043A\u0443."},
      {"[Spf16]", "Shift F16"},
      {"KEY_CUSTOM_FUNCTION_EDITOR_TITLE",
          "\u0420\u0435\u0434\u0430\u043A\u0442\u043E\u0440 \u043F\u043E\u043B\u044C" +
              "\u0437\u043E\u0432\u0430\u0442\u0435\u043B\u044C\u0441\u043A\u0438\u0445" +
              " \u0444\u0443\u043D\u043A\u0446\u0438\u0439"},
      {"KEY_TILDE", "\u0422\u0438\u043B\u044C\u0434\u0430"},
      {"[insert]", "Insert (\u0412\u0441\u0442\u0430\u0432\u043A\u0430)"},
      {"KEY_SEARCH", "\u041D\u0430\u0439\u0442\u0438 \u043A\u043B\u0430" +
          "\u0432\u0438\u0448\u0443"},
      {"vt[home]", "\u0412\u044B\u0431\u043E\u0440"},
      {"[previousword]",
          "\u041D\u0430 \u043F\u0440\u0435\u0434\u044B\u0434\u0443\u0449\u0435\u0435" +
              " \u0441\u043B\u043E\u0432\u043E"},
      {"[clear]",
          "Clear (\u041E\u0447\u0438\u0441\u0442\u0438\u0442\u044C)"},
      {"vt[eof]", "\u041D\u0430\u0439\u0442\u0438"},
      {"KEY_UPPER_BAR", "\u041D\u0430\u0434\u0447\u0435\u0440\u043A\u0438\u0432\u0430\u043D\u0438\u0435"},
      {"[altview]", "Alternate View (\u0418\u0437\u043C\u0435\u043D\u0438" +
          "\u0442\u044C \u0432\u0438\u0434)"},
      {"[pf19]", "PF19"},
      {"[Spf8]", "Shift F8"},
      {"[keypad2]", "Keypad 2 "},
      {"[thailayer]",
          "\u0422\u0430\u0439\u0441\u043A\u0430\u044F \u0440\u0430\u0441\u043A\u043B" +
              "\u0430\u0434\u043A\u0430 \u043A\u043B\u0430\u0432\u0438\u0430\u0442\u0443\u0440" +
              "\u044B"},
      {"[eof]", "End of Field (\u041A\u043E\u043D\u0435\u0446 \u043F" +
          "\u043E\u043B\u044F)"},
      {"[pf2]", "PF2"},
      {"[Spf15]", "Shift F15"},
      {"[fldext]",
          "\u0412\u044B\u0445\u043E\u0434 \u0438\u0437 \u043F\u043E\u043B\u044F"},
      {"KEY_CIRCUMFLEX", "\u0426\u0438\u0440\u043A\u0443\u043C\u0444" +
          "\u043B\u0435\u043A\u0441"},
      {"vt[pageup]", "PrevScreen"},
      {"[close]", "\u0417\u0430\u043A\u0440\u044B\u0442\u044C"},
      {"[final]", "\u041A\u043E\u043D\u0435\u0447\u043D\u0430\u044F"},
      {"KEY_KEY_REPETITION", "\u0410\u0432\u0442\u043E" +
          "\u043C\u0430\u0442\u0438\u0447\u0435\u0441\u043A\u043E\u0435 " +
          "\u043F\u043E\u0432\u0442\u043E\u0440\u0435\u043D\u0438" +
          "\u0435 \u0434\u043B\u044F \u043A\u043B\u0430\u0432" +
          "\u0438\u0448"},
      {"KEY_LOGICAL_NOT", "\u041B\u043E\u0433\u0438" +
          "\u0447\u0435\u0441\u043A\u043E\u0435 \u041D" +
          "\u0435"},
      {"[pf24]", "PF24"},
      {"[pf18]", "PF18"},
      {"[rule]", "Rule (\u041B\u0438\u043D\u0435\u0439" +
          "\u043A\u0430)"},
      {"[left]", "Cursor Left (\u041A\u0443\u0440\u0441\u043E\u0440 " +
          "\u0432\u043B\u0435\u0432\u043E)"},
      {"[Spf7]", "Shift F7"},
      {"[keypad1]", "Keypad 1 "},
      {"KEY_UNASSIGN", "\u041E\u0442\u043C\u0435\u043D" +
          "\u0438\u0442\u044C \u043D\u0430\u0437\u043D\u0430\u0447\u0435\u043D" +
          "\u0438\u0435 \u043A\u043B\u0430\u0432\u0438\u0448\u0438"},
      {"[pagedn]",
          "Page Down (\u041D\u0430 \u0441\u0442\u0440\u0430" +
              "\u043D\u0438\u0446\u0443 \u0432\u043D\u0438\u0437)"},
      {"KEY_REASSIGN_QUESTION", "%1 \u0441\u0435" +
          "\u0439\u0447\u0430\u0441 \u043D\u0430" +
          "\u0437\u043D\u0430\u0447\u0435\u043D\u0430 " +
          "\u0434\u043B\u044F \"%2\".  \u041F" +
          "\u0435\u0440\u0435\u043D\u0430\u0437\u043D" +
          "\u0430\u0447\u0438\u0442\u044C \u0434\u043B" +
          "\u044F \"%3\"?"},
      {"[pf1]", "PF1"},
      {"[Spf14]", "Shift F14"},
      {"[Spf20]", "Shift F20"},
      {"KEY_EURO", "\u0415\u0432\u0440\u043E"},
      {"[fieldshape]", "\u0424\u043E\u0440\u043C\u0430 \u043F\u043E\u043B" +
          "\u044F"},
      {"[moveup]", "Move Trim Box Up (\u0420\u0430\u043C\u043A" +
          "\u0430 \u0432\u044B\u0434\u0435\u043B\u0435\u043D\u0438\u044F \u0432\u0432" +
          "\u0435\u0440\u0445)"},
      {"KEY_DATA_ASSIGNED_MESSAGE", "\u042D" +
          "\u0442\u0438 \u0434\u0430\u043D\u043D\u044B\u0435 \u0443\u0436\u0435 " +
          "\u043D\u0430\u0437\u043D\u0430\u0447\u0435\u043D\u044B \u0434\u043B" +
          "\u044F \u0444\u0443\u043D\u043A\u0446\u0438\u0438 \"%1\" \u0432 " +
          "\u043A\u0430\u0442\u0435\u0433\u043E\u0440\u0438\u0438 \"%2\"."},
      {"[erasefld]",
          "Erase Field (\u0421\u0442\u0435\u0440\u0435" +
              "\u0442\u044C \u043F\u043E\u043B\u0435)"},
      {"[movedown]", "Move Trim Box Down (\u0420\u0430\u043C" +
          "\u043A\u0430 \u0432\u044B\u0434\u0435\u043B\u0435\u043D\u0438\u044F \u0432\u043D" +
          "\u0438\u0437)"},
      {"KEY_CUSTOM_FUNCTIONS_BUTTON", "\u041F\u043E" +
          "\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u0435\u043B\u044C\u0441\u043A\u0438" +
          "\u0435 \u0444\u0443\u043D\u043A\u0446\u0438\u0438..."},
      {"KEY_DEFAULT", "\u0421\u0431\u0440\u043E" +
          "\u0441\u0438\u0442\u044C \u043A\u043B\u0430" +
          "\u0432\u0438\u0448\u0443"},
      {"KEY_WON", "\u041A\u043E\u0440\u0435\u0439" +
          "\u0441\u043A\u0430\u044F \u0432\u043E" +
          "\u043D\u0430"},
      {"[erinp]",
          "Erase Input (\u0421\u0442\u0435\u0440\u0435" +
              "\u0442\u044C \u0432\u0432\u043E\u0434)"},
      {"KEY_NON_REPEATING_LIST_DESC", "\u0412" +
          "\u044B\u0432\u043E\u0434\u0438\u0442 \u0441\u043F\u0438" +
          "\u0441\u043E\u043A \u0432\u0441\u0435\u0445 \u043D" +
          "\u0435\u043F\u043E\u0432\u0442\u043E\u0440\u044F\u044E" +
          "\u0449\u0438\u0445\u0441\u044F \u043A\u043B\u0430\u0432" +
          "\u0438\u0448."},
      {"KEY_BAD_NAME_MESSAGE", "\u0418\u043C\u044F " +
          "\u043F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442" +
          "\u0435\u043B\u044C\u0441\u043A\u043E\u0439 \u0444\u0443" +
          "\u043D\u043A\u0446\u0438\u0438 \u043D\u0435 \u043C" +
          "\u043E\u0436\u0435\u0442 \u0437\u0430\u043A\u0430\u043D" +
          "\u0447\u0438\u0432\u0430\u0442\u044C\u0441\u044F \u0437" +
          "\u043D\u0430\u043A\u043E\u043C \" *\"."},
      {"KEY_WARNING", "\u041F\u0440\u0435\u0434\u0443" +
          "\u043F\u0440\u0435\u0436\u0434\u0435\u043D\u0438" +
          "\u0435"},
      {"[pf23]", "PF23"},
      {"[pf17]", "PF17"},
      {"KEY_ADD", "\u0414\u043E\u0431\u0430" +
          "\u0432\u0438\u0442\u044C"},
      {"[Spf6]", "Shift F6"},
      {"KEY_CUSTOM_FUNCTION_EXISTS_MESSAGE",
          "\u041F\u043E\u043B\u044C\u0437\u043E\u0432" +
              "\u0430\u0442\u0435\u043B\u044C\u0441\u043A" +
              "\u0430\u044F \u0444\u0443\u043D\u043A\u0446" +
              "\u0438\u044F \u0441 \u044D\u0442\u0438\u043C" +
              " \u0438\u043C\u0435\u043D\u0435\u043C \u0443" +
              "\u0436\u0435 \u0441\u0443\u0449\u0435\u0441" +
              "\u0442\u0432\u0443\u0435\u0442."},
      {"[keypad0]", "Keypad 0 "},
      {"KEY_CENT", "\u0426\u0435\u043D\u0442"},
      {"[toggleheb]", "\u041F\u0435\u0440\u0435\u043A" +
          "\u043B\u044E\u0447\u0435\u043D\u0438\u0435 \u0440\u0435\u0436" +
          "\u0438\u043C\u043E\u0432: 7-\u0431\u0438\u0442/8-\u0431\u0438\u0442"},
      {"[Spf13]", "Shift F13"},
      {"KEY_NAME_DESC", "\u0418\u043C\u044F \u043F" +
          "\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u0435\u043B\u044C\u0441" +
          "\u043A\u043E\u0439 \u0444\u0443\u043D\u043A\u0446\u0438\u0438  "},
      {"KEY_CUSTOM_FUNCTIONS_LABEL", "\u041F" +
          "\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u0435\u043B\u044C\u0441\u043A\u0438" +
          "\u0435 \u0444\u0443\u043D\u043A\u0446\u0438\u0438"},
      {"[middle]", "\u0421\u0440\u0435\u0434\u0438\u043D" +
          "\u043D\u0430\u044F"},
      {"[backtab]", "Backtab (\u0412 \u043D\u0430\u0447\u0430\u043B\u043E \u043F\u043E\u043B\u044F)"},
      {"[bidilayer]",
          "\u041D\u0430\u0446\u0438\u043E\u043D\u0430\u043B\u044C\u043D\u0430\u044F " +
              "\u0440\u0430\u0441\u043A\u043B\u0430\u0434\u043A\u0430 \u043A\u043B\u0430" +
              "\u0432\u0438\u0430\u0442\u0443\u0440\u044B"},
      {"[nextword]", "\u041D\u0430 \u0441\u043B\u0435\u0434" +
          "\u0443\u044E\u0449\u0435\u0435 \u0441\u043B\u043E" +
          "\u0432\u043E"},
      {"[tabword]", "\u041D\u0430 \u0441\u043B\u043E\u0432" +
          "\u043E \u0432\u043F\u0440\u0430\u0432\u043E"},
  };

  /**
   * Returns the static table itself, not a copy. The base class reads it once, on the first
   * lookup, into a hash map keyed by the first element of each row. If a key appeared twice, the
   * later row would replace the earlier one. A null key or value makes that load throw
   * NullPointerException, and a key that is not a String makes it throw ClassCastException.
   * Because every value is a String, both getString and getObject work for every key listed here.
   */
  public Object[][] getContents() {
    return contents;
  }
}
