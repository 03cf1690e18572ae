/*
 * Supplies a fixed table of resource keys and display strings to the standard ListResourceBundle
 * lookup machinery. The strings sit in one flat array in which each key is followed directly by
 * its value. A static initializer splits that array into two-element rows once, when the class is
 * initialized. getContents hands those rows to ListResourceBundle, which reads them to answer
 * getString and getObject calls for these keys. No other state exists, and nothing in this class
 * writes to the table after the static initializer finishes.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the only contract to meet is getContents returning rows of
 * {String key, value}. The base class builds its lookup from those rows and handles lookups,
 * parent-bundle fallback and keySet. Keys here mix bracketed names such as "[pf7]", upper-case
 * names such as "ACCEPT" and lower-case words such as "macro". Lookup is exact and case-sensitive,
 * so "[paste]" and "PASTE" are separate entries even though they map to the same text. Values are
 * returned exactly as written, including trailing spaces in entries like "[keypad1]" and markers
 * such as %1 and %2, which this class never fills in.
 */
public class keyremap_zh_TW extends ListResourceBundle {

    // Alternating resource keys and their localized values.
    private static final Object[] keyValueStrings = {
        "[pf7]", "PF7", "ACCEPT", "\u63A5\u53D7", "[home]",
        "\u6E38\u6A19\u539F\u4F4D", "[Spf6]", "Shift F6", "[field+]",
        "\u6B04\u4F4D\u52A0\u865F", "[pf24]", "PF24", "END_MAIN", "End",
        "[keypad1]", "\u87A2\u5E55\u9375\u53F0 1 ", "[erinp]", "\u6E05\u9664\u8F38\u5165", "MINUS", "\u6E1B\u865F", "[dup]",
        "\u8907\u88FD\u6B04\u4F4D", "[fieldshape]", "\u6B04\u4F4D\u5F62\u72C0", "INSERT_MAIN", "Insert", "FINAL", "\u6700\u7D42",
        "[fieldmark]", "\u6B04\u4F4D\u6A19\u793A", "[pf6]", "PF6", "NUMLOCK", "\u6578\u5B57\u9375", "vt[home]", "\u9078\u53D6",
        "[Spf20]", "Shift F20", "RIGHT_BRACE", "\u53F3\u5927\u62EC\u5F27", "[Spf5]", "Shift F5", "[fieldbase]",
        "\u6B04\u4F4D\u57FA\u790E", "[pf23]", "PF23", "END_NUMPAD", "End\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "KEY_KEY_REPETITION",
        "\u6309\u9375\u91CD\u8907", "[keypad0]", "\u87A2\u5E55\u9375\u53F0 0 ", "DEAD_BREVE", "Dead Breve", "[docmode]",
        "\u6587\u4EF6\u6A21\u5F0F", "DEAD_ABOVE_RING", "Dead Above Ring", "[moveleft]", "\u5DE6\u79FB\u5716\u6587\u6846",
        "[toggle7heb]", "\u5207\u63DB 7 \u4F4D\u5143\u5E0C\u4F2F\u4F86\u6587\u6A21\u5F0F", "F24", "F24", "[autopush]",
        "\u81EA\u52D5\u63A8\u5165", "F23", "F23", "[csd]", "CSD", "DEAD_DOUBLE_ACUTE", "Dead Double Acute", "F22", "F22",
        "F21", "F21", "F20", "F20", "EXCLAMATION_MARK", "\u9A5A\u5606\u865F", "macro", "\u5DE8\u96C6", "[pf5]", "PF5",
        "[autorev]", "\u81EA\u52D5\u53CD\u8F49", "[keypad_minus]", "\u87A2\u5E55\u9375\u53F0 -", "[Spf4]", "Shift F4", "[clear]",
        "\u6E05\u9664", "DEAD_OGONEK", "Dead Ogonek", "KEY_EURO", "\u6B50\u5143", "[insert]", "\u63D2\u5165", "[pf22]", "PF22",
        "INSERT_NUMPAD", "Insert\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "[reset]", "\u91CD\u8A2D", "F19", "F19", "F18", "F18",
        "F17", "F17", "BUTTON1", "Button1", "F16", "F16", "KEY_REMOVE_KEY", "\u79FB\u9664\u6309\u9375", "F15", "F15", "F14",
        "F14", "F13", "F13", "F12", "F12", "F11", "F11", "F10", "F10", "DEAD_ACUTE", "Dead Acute", "[down]", "\u6E38\u6A19\u4E0B\u79FB",
        "[pf4]", "PF4", "[cursorrev]", "\u53CD\u8F49\u6E38\u6A19\u65B9\u5411", "SPACE", "\u7A7A\u683C", "[print]",
        "\u5217\u5370\u756B\u9762", "KEY_KEY_ASSIGNMENT", "\u6309\u9375\u5206\u6D3E", "LEFT_BRACE", "\u5DE6\u5927\u62EC\u5F27",
        "[Spf3]", "Shift F3", "[telnetbreak]", "\u4E2D\u65B7", "PASTE", "\u8CBC\u4E0A", "[isolated]", "\u9694\u96E2\u7684",
        "PAGE_UP_MAIN", "Page Up", "[pf21]", "PF21", "CANCEL", "\u53D6\u6D88", "[paste]", "\u8CBC\u4E0A", "JAPANESE_HIRAGANA",
        "\u65E5\u6587\u5E73\u5047\u540D", "HOME_MAIN", "Home", "[attn]", "\u8B66\u544A", "DOUBLE_QUOTE", "\u96D9\u5F15\u865F",
        "[sysreq]", "\u7CFB\u7D71\u8981\u6C42", "applet", "Applet", "KEY_DATA_ASSIGNED_MESSAGE",
        "\u9019\u500B\u8CC7\u6599\u5DF2\u6307\u5B9A\u7D66\u529F\u80FD \"%1\" \u5728\u985E\u5225 \"%2\"\u4E0A\u3002", "[pf3]", "PF3",
        "FIND", "\u5C0B\u627E", "[markright]", "\u6A19\u793A\u53F3\u79FB", "[moveright]", "\u53F3\u79FB\u5716\u6587\u6846",
        "[Spf2]", "Shift F2", "KEY_ASSIGN", "\u6307\u5B9A\u6309\u9375", "[wordleft]", "\u6587\u5B57\u6A19\u7C64\u5F80\u56DE",
        "DOWN_NUMPAD", "Down\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "HIRAGANA", "\u5E73\u5047\u540D", "[markdown]", "\u6A19\u793A\u4E0B\u79FB",
        "[pf20]", "PF20", "[push]", "\u63A8\u5165", "BACKSPACE", "\u5012\u9000", "DEAD_DIAERESIS", "Dead Diaeresis",
        "LEFT_NUMPAD", "Left\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "PAGE_DOWN_MAIN", "Page Down", "[pf2]", "PF2",
        "KEY_NOT_ASSIGNED", "\u672A\u6307\u5B9A", "[Spf1]", "Shift F1", "KEY_CATEGORY", "\u985E\u5225", "[delete]", "\u522A\u9664\u5B57\u5143",
        "RIGHT_NUMPAD", "Right\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "[left]", "\u6E38\u6A19\u5DE6\u79FB", "RIGHT_PARENTHESIS",
        "\u53F3\u62EC\u5F27", "CONVERT", "\u8F49\u63DB", "ALPHANUMERIC", "\u82F1\u6578\u5B57", "CONTROL_RIGHT", "Control\uFF08\u53F3\uFF09",
        "KEY_NAME_COLON", "\u540D\u7A31\uFF1A", "ALT", "Alt", "QUOTE", "\u5F15\u7528", "vt[pageup]", "\u4E0A\u4E00\u756B\u9762",
        "AMPERSAND", "' \uFF06' \u7B26\u865F", "[pf1]", "PF1", "KEY_NON_REPEATING", "\u975E\u91CD\u8907\u6309\u9375",
        "DEAD_SEMIVOICED_SOUND", "Dead Semivoiced Sound", "[latinlayer]", "\u62C9\u4E01\u6587\u9375\u76E4\u5C64", "ALT_GRAPH",
        "Alt Graph", "KEY_UPPER_BAR", "Upper Bar", "GREATER", "\u5927\u65BC", "PLUS", "\u52A0\u865F", "[dspsosi]",
        "SO/SI \u986F\u793A", "[markleft]", "\u6A19\u793A\u5DE6\u79FB", "KEY_NON_REPEATING_LIST", "\u4E0D\u91CD\u8907\u6309\u9375\u7684\u6E05\u55AE\u3002",
        "KEY_WON", "Korean Won", "[Spf19]", "Shift F19", "[pageup]", "\u5411\u4E0A\u7FFB\u9801", "KEY_CUSTOM_FUNCTION_EDITOR_TITLE",
        "\u81EA\u8A02\u529F\u80FD\u7DE8\u8F2F\u5668", "KEY_YAMAKKAN", "Yamakkan \u6CF0\u6587", "DEAD_IOTA", "Dead Iota", "SUBTRACT",
        "-\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "[Spf18]", "Shift F18", "[nextword]", "\u4E0B\u4E00\u500B\u5B57", "[wordwrap]", "\u81EA\u52D5\u63DB\u884C",
        "KEY_POUND", "Pound", "[eof]", "\u6B04\u4F4D\u7D50\u675F", "KEY_YES", "\u662F", "KEY_CATEGORY_DESC", "\u9078\u53D6\u8981\u4FEE\u6539\u7684\u6309\u9375\u5206\u6D3E\u7A2E\u985E\u3002",
        "[Spf17]", "Shift F17", "FULL_WIDTH", "\u5168\u5BEC", "KEY_YEN", "Simplified Yen", "[previousword]", "\u524D\u4E00\u500B\u5B57",
        "KEY_CUSTOM_FUNCTIONS_BUTTON", "\u81EA\u8A02\u529F\u80FD...", "KEY_NO_NAME_MESSAGE", "\u60A8\u5FC5\u9808\u8F38\u5165\u81EA\u8A02\u529F\u80FD\u7684\u540D\u7A31\u3002",
        "[jump]", "\u8DF3\u81F3\u4E0B\u4E00\u500B\u968E\u6BB5\u4F5C\u696D", "CONTROL_LEFT", "Control\uFF08\u5DE6\uFF09", "[keypadenter]",
        "\u87A2\u5E55\u9375\u53F0 Enter", "[endpush]", "\u7D50\u675F\u63A8\u5165", "KEY_CUSTOM_FUNCTION_EXISTS_MESSAGE", "\u81EA\u8A02\u529F\u80FD\u540D\u7A31\u5DF2\u5B58\u5728\u3002",
        "[tabword]", "\u6B04\u6A19\u5B57\u7D44", "KEY_RESET_QUESTION", "\u9019\u6703\u5C07\u6240\u6709\u7684\u6309\u9375\u91CD\u8A2D\u56DE\u5176\u539F\u59CB\u5C0D\u6620\u3002\u8981\u7E7C\u7E8C\u55CE\uFF1F",
        "JAPANESE_KATAKANA", "\u65E5\u6587\u7247\u5047\u540D", "KEY_SEARCH", "\u641C\u5C0B\u6309\u9375", "CLEAR", "\u6E05\u9664", "user", "\u4F7F\u7528\u8005\u5B9A\u7FA9\u7684\u4E3B\u6A5F\u529F\u80FD",
        "COPY", "\u8907\u88FD", "INPUT_METHOD_ON_OFF", "\u8F38\u5165\u65B9\u6CD5\u958B/\u95DC", "KEY_INVALID_DATA_MESSAGE", "\u81EA\u8A02\u529F\u80FD\u7684\u8CC7\u6599\u7121\u6548\u3002\u8ACB\u53C3\u95B1\u300C\u8AAA\u660E\u300D\u4EE5\u53D6\u5F97\u66F4\u591A\u8CC7\u8A0A\u3002",
        "DELETE_MAIN", "Delete", "KEY_CENT", "Cent", "DEAD_MACRON", "Dead Macron", "[newline]", "\u63DB\u884C", "[toggleheb]",
        "\u5207\u63DB 7 \u4F4D\u5143/8 \u4F4D\u5143\u6A21\u5F0F", "META_LEFT", "Meta\uFF08\u5DE6\uFF09", "[Spf16]", "Shift F16", "DOWN_MAIN", "Down",
        "PROPS", "\u63D0\u8B70", "ALL_CANDIDATES", "\u6240\u6709\u5019\u9078\u8005", "[pf19]", "PF19", "INVERTED_EXCLAMATION_MARK",
        "\u53CD\u8F49\u7684\u9A5A\u5606\u865F", "host", "\u4E3B\u6A5F\u529F\u80FD", "ALT_RIGHT", "Alt\uFF08\u53F3\uFF09", "CUT", "\u526A\u4E0B",
        "KEY_RESET", "\u5168\u90E8\u91CD\u8A2D", "KEY_ADD_CUSTOM_FUNCTION_TITLE", "\u65B0\u589E\u81EA\u8A02\u529F\u80FD", "DEAD_CIRCUMFLEX",
        "Dead Circumflex", "CIRCUMFLEX", "\u97F3\u8ABF\u7B26\u865F", "[Spf15]", "Shift F15", "KATAKANA", "\u7247\u5047\u540D",
        "ENTER_MAIN", "Enter", "[altview]", "\u66FF\u4EE3\u6AA2\u8996", "[pf18]", "PF18", "DEAD_CARON", "Dead Caron", "ALT_LEFT",
        "Alt\uFF08\u5DE6\uFF09", "[thailayer]", "\u6CF0\u6587\u9375\u76E4\u5C64", "[up]", "\u6E38\u6A19\u4E0A\u79FB", "[backspace]",
        "\u5012\u9000", "[base]", "\u57FA\u790E", "KEY_TILDE", "Tilde", "KEY_CONFIRM_DELETION_TITLE", "\u78BA\u8A8D\u522A\u9664",
        "[Spf14]", "Shift F14", "CODE_INPUT", "\u7A0B\u5F0F\u78BC\u8F38\u5165", "[right]", "\u6E38\u6A19\u53F3\u79FB", "[deleteword]",
        "\u522A\u9664\u5B57\u7D44", "DELETE_NUMPAD", "Delete\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "[pf17]", "PF17", "KEY_ADD_DESC",
        "\u65B0\u589E\u81EA\u8A02\u529F\u80FD\u5230\u6E05\u55AE\u4E2D", "PAGE_DOWN_NUMPAD", "Page Down\uFF08\u6578\u5B57\u9375\u53F0\uFF09",
        "MODE_CHANGE", "\u6A21\u5F0F\u8B8A\u66F4", "[pa3]", "PA3", "META", "Meta", "[vt-pf4]", "PF4", "KANA_LOCK", "\u5047\u540D\u9396\u5B9A",
        "KEY_WARNING", "\u8B66\u544A", "KEY_BROKEN_BAR", "Broken Bar", "[Spf13]", "Shift F13", "COLON", "\u5192\u865F", "[altcsr]",
        "\u6E38\u6A19\u5207\u63DB", "[pf16]", "PF16", "[tabout]", "\u79FB\u51FA\u6A19\u7C64", "[pa2]", "PA2", "[vt-pf3]", "PF3", "[Spf12]",
        "Shift F12", "ADD", "+\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "DIVIDE", "/\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "META_RIGHT",
        "Meta\uFF08\u53F3\uFF09", "[pf15]", "PF15", "vt[pf16]", "\u57F7\u884C", "RIGHT_MAIN", "\u53F3           ", "[keypad9]",
        "\u87A2\u5E55\u9375\u53F0 9 ", "KEY_BACKSLASH", "Backslash", "[pa1]", "PA1", "KEY_DELETE_QUESTION", "\u60A8\u78BA\u5B9A\u8981\u522A\u9664\u9019\u500B\u81EA\u8A02\u529F\u80FD\u55CE\uFF1F",
        "[columnhead]", "\u8ABF\u6574\u76F4\u6B04\u6A19\u984C", "HELP", "\u8AAA\u660E", "[vt-pf2]", "PF2", "[screenrev]", "\u756B\u9762\u53CD\u8F49",
        "UNDERSCORE", "\u5E95\u7DDA", "STOP", "\u505C\u6B62", "[Spf11]", "Shift F11", "[help]", "\u8AAA\u660E", "DEAD_ABOVE_DOT", "Dead Above Dot",
        "KEY_CIRCUMFLEX", "Circumflex", "custom", "\u81EA\u8A02\u529F\u80FD", "DEAD_VOICED_SOUND", "Dead Voiced Sound", "[pf14]", "PF14",
        "KEY_PRESS_KEY", "\u6309\u4E0B\u6309\u9375", "[bidilayer]", "National \u9375\u76E4\u5C64", "vt[pf15]", "\u8AAA\u660E", "CAPSLOCK", "\u5927\u5BEB\u9375",
        "[keypad8]", "\u87A2\u5E55\u9375\u53F0 8 ", "LEFT_MAIN", "\u5DE6           ", "PAGE_UP_NUMPAD", "Page Up\uFF08\u6578\u5B57\u9375\u53F0\uFF09",
        "BACK_QUOTE", "\u5F8C\u5F15\u865F", "KEY_UNASSIGN", "\u53D6\u6D88\u6307\u5B9A\u6309\u9375", "KEY_DELETE_DESC", "\u5F9E\u6E05\u55AE\u4E2D\u522A\u9664\u81EA\u8A02\u529F\u80FD",
        "AGAIN", "\u518D\u5EA6", "[vt-pf1]", "PF1", "[wordright]", "\u6587\u5B57\u6A19\u7C64\u5411\u524D", "DOLLAR", "\u5143", "[enter]", "\u8F38\u5165",
        "KEY_NAME_DESC", "\u81EA\u8A02\u529F\u80FD\u7684\u540D\u7A31", "KEY_DELETE", "\u522A\u9664", "[Spf10]", "Shift F10", "KEY_NO_DATA_MESSAGE",
        "\u60A8\u5FC5\u9808\u8F38\u5165\u81EA\u8A02\u529F\u80FD\u7684\u8CC7\u6599\u3002", "[test]", "\u6E2C\u8A66\u8981\u6C42", "[pf13]", "PF13", "PREVIOUS_CANDIDATE",
        "\u4E0A\u4E00\u4F4D\u5019\u9078\u8005", "F9", "F9", "F8", "F8", "[keypad7]", "\u87A2\u5E55\u9375\u53F0 7 ", "F7", "F7", "SHIFT", "Shift", "F6", "F6",
        "LESS", "\u5C0F\u65BC", "F5", "F5", "menu", "\u529F\u80FD\u8868\u6307\u4EE4", "F4", "F4", "F3", "F3", "HALF_WIDTH", "\u534A\u5BEC",
        "KEY_KHOMUT", "Khomut \u6CF0\u6587", "F2", "F2", "KEY_DATA_DESC", "\u81EA\u8A02\u529F\u80FD\u7684\u8CC7\u6599", "F1", "F1", "SHIFT_RIGHT",
        "Shift\uFF08\u53F3\uFF09", "[fldrev]", "\u6B04\u4F4D\u53CD\u8F49", "SCROLL_LOCK", "\u6372\u52D5\u9375", "[+cr]", "\u5716\u5F62\u6E38\u6A19",
        "[backtab]", "\u5012\u9000 Tab \u9375", "DEAD_CEDILLA", "Dead Cedilla", "DECIMAL", ".\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "[unmark]",
        "\u53D6\u6D88\u6A19\u793A", "[changeformat]", "\u8B8A\u66F4\u683C\u5F0F", "MULTIPLY", "*\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "[pf12]", "PF12",
        "KEY_ADD", "\u65B0\u589E", "NO_CONVERT", "\u7121\u8F49\u63DB", "[keypad6]", "\u87A2\u5E55\u9375\u53F0 6 ", "char", "\u5B57\u5143",
        "ENTER_NUMPAD", "Enter\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "[initial]", "\u8D77\u59CB", "UP_MAIN", "Up", "PAUSE", "\u66AB\u505C",
        "KEY_NON_REPEATING_LIST_DESC", "\u986F\u793A\u6240\u6709\u7684\u4E0D\u91CD\u8907\u6309\u9375\u3002", "[pf11]", "PF11", "[keypad_comma]",
        "\u87A2\u5E55\u9375\u53F0 ,", "KEY_NO", "\u5426", "[keypad5]", "\u87A2\u5E55\u9375\u53F0 5 ", "[tab]", "\u6A19\u7C64\u6B04\u4F4D", "KEY_REASSIGN_QUESTION",
        "%1 \u76EE\u524D\u5DF2\u6307\u5B9A\u7D66 \"%2\"\u3002\u91CD\u65B0\u6307\u5B9A\u7D66 \"%3\"\uFF1F", "[enterreset]", "\u8F38\u5165\u6216\u91CD\u8A2D",
        "vt[eof]", "\u5C0B\u627E", "NUMBER_SIGN", "# \u8A18\u865F", "[bof]", "\u6B04\u4F4D\u958B\u982D", "KEY_ANGKHANKHU", "Angkhankhu \u6CF0\u6587",
        "[backtabword]", "\u5012\u9000\u6B04\u6A19\u5B57\u7D44", "CONTROL", "Ctrl", "TAB", "Tab \u9375", "DEAD_GRAVE", "Dead Grave", "[Spf9]",
        "Shift F9", "KANA", "\u5047\u540D", "[middle]", "\u4E2D\u9593\u7684", "[pf10]", "PF10", "JAPANESE_ROMAN", "\u65E5\u6587\u6A19\u6E96\u5B57\u9AD4",
        "LEFT_PARENTHESIS", "\u5DE6\u62EC\u5F27", "[keypad4]", "\u87A2\u5E55\u9375\u53F0 4 ", "SEPARATOR", ",\uFF08\u6578\u5B57\u9375\u53F0\uFF09",
        "[markup]", "\u6A19\u793A\u4E0A\u79FB", "KEY_BAD_NAME_MESSAGE", "\u81EA\u8A02\u529F\u80FD\u540D\u7A31\u7121\u6CD5\u4EE5 \" *\" \u4F5C\u7D50\u675F\u3002", "[pf9]",
        "PF9", "[fldext]", "\u6B04\u4F4D\u7D50\u675F", "vt[pagedn]", "\u4E0B\u4E00\u756B\u9762", "ASTERISK", "\u661F\u865F", "KANJI", "\u6F22\u5B57",
        "[field-]", "\u6B04\u4F4D\u6E1B\u865F", "[Spf8]", "Shift F8", "KEY_FONGMAN", "Fongman \u6CF0\u6587", "COMPOSE", "\u7DE8\u88FD", "KEY_KEY",
        "\u6309\u9375", "vt[delete]", "\u79FB\u9664", "PRINT_SCREEN", "\u5217\u5370\u756B\u9762", "[keypad3]", "\u87A2\u5E55\u9375\u53F0 3 ", "SHIFT_LEFT",
        "Shift\uFF08\u5DE6\uFF09", "[rule]", "\u5C3A\u898F", "[final]", "\u6700\u7D42", "[moveup]", "\u4E0A\u79FB\u5716\u6587\u6846", "AT", "\u65BC",
        "[close]", "\u95DC\u9589", "ROMAN_CHARACTERS", "\u7F85\u99AC\u5B57\u5143", "KEY_DATA_COLON", "\u8CC7\u6599\uFF1A", "[movedown]", "\u4E0B\u79FB\u5716\u6587\u6846",
        "[pf8]", "PF8", "UP_NUMPAD", "Up\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "ESCAPE", "\u8DF3\u51FA", "[erasefld]", "\u6E05\u9664\u6B04\u4F4D",
        "[keypad_dot]", "\u87A2\u5E55\u9375\u53F0 .", "[Spf7]", "Shift F7", "UNDO", "\u5FA9\u539F", "KEY_CUSTOM_FUNCTIONS_LABEL", "\u81EA\u8A02\u529F\u80FD",
        "DEAD_TILDE", "Dead Tilde", "[copy]", "\u8907\u88FD", "[pagedn]", "\u5411\u4E0B\u7FFB\u9801", "[printhost]", "\u4E3B\u6A5F\u5217\u5370",
        "[eraseeof]", "\u6E05\u9664\u81F3\u6B04\u4F4D\u7D50\u5C3E", "[keypad2]", "\u87A2\u5E55\u9375\u53F0 2 ", "NUMPAD_9", "9\uFF08\u6578\u5B57\u9375\u53F0\uFF09",
        "NUMPAD_8", "8\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "HOME_NUMPAD", "Home\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "NUMPAD_7", "7\uFF08\u6578\u5B57\u9375\u53F0\uFF09",
        "NUMPAD_6", "6\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "NUMPAD_5", "5\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "NUMPAD_4", "4\uFF08\u6578\u5B57\u9375\u53F0\uFF09",
        "EURO", "\u6B50\u5143", "KEY_STATIC_FUNCTION_MESSAGE", "* \u9019\u4E9B\u529F\u80FD\u53EF\u80FD\u6703\u88AB\u522A\u9664\u3002", "NUMPAD_3",
        "3\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "NUMPAD_2", "2\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "NUMPAD_1", "1\uFF08\u6578\u5B57\u9375\u53F0\uFF09",
        "NUMPAD_0", "0\uFF08\u6578\u5B57\u9375\u53F0\uFF09", "KEY_DEFAULT", "\u91CD\u8A2D\u6309\u9375", "[cut]", "\u526A\u4E0B", "KEY_LOGICAL_NOT",
        "Logical Not", "KEY_ADD_KEY", "\u65B0\u589E\u6309\u9375",
    };

    /**
     * Holds the paired rows built by the static block below. It is static, so every instance of
     * this bundle shares one table, and it stays null until that block has run. It is not final,
     * but only the static block assigns it, and it is private, so no other class can reassign it.
     */
    private static Object[][] keyValuePairs;

    static {
        // Integer division drops an unmatched trailing element. With a flat array of 5 strings
        // this gives 2 pairs covering indexes 0 to 3, and index 4 is ignored rather than read out
        // of bounds. The trailing comma after the last literal in the array initializer adds no
        // element, so it does not change this count. The keyValueStrings declaration must stay
        // above this block, since Java runs static initializers in textual order and the array has
        // to be filled before it is split here.
        int keyValuePairCount = keyValueStrings.length / 2;

        // The outer array gets one slot per pair. Each slot is null until the loop below stores a
        // row in it, and the loop covers every index from 0 to keyValuePairCount - 1, so no slot
        // is left empty once the block completes.
        keyValuePairs = new Object[keyValuePairCount][];

        // For pair index i, element 2i of the flat array is the key and element 2i + 1 is its
        // value. For example, i = 0 reads "[pf7]" and "PF7", and i = 1 reads "ACCEPT" and its
        // localized text. The highest index read is 2 × (count − 1) + 1, which is always inside
        // the array because count was rounded down.
        for (int i = 0; i < keyValuePairCount; i++) {
            // A fresh two-element array is made for each pair, giving the {key, value} row shape
            // that ListResourceBundle expects from getContents. Because each pair has its own row,
            // no two entries share an array.
            Object[] keyValuePair = new Object[2];

            // The key has to be a String, because ListResourceBundle treats column 0 of each row
            // as a String key when it builds its lookup. Every even-indexed element of the flat
            // array is a string literal, so every key meets this.
            keyValuePair[0] = keyValueStrings[i * 2];
            keyValuePair[1] = keyValueStrings[(i * 2) + 1];

            // The row is stored at position i, so row order follows the order of the flat array.
            // ListResourceBundle puts the rows into a map, so order does not matter for lookups.
            // If a key ever appeared twice, though, the later row would replace the earlier one.
            keyValuePairs[i] = keyValuePair;
        }

    }

    /**
     * Returns the shared static table itself, not a copy, so every call and every instance sees
     * the same rows. ListResourceBundle calls this when it first needs its lookup, which happens
     * after the class has been initialized, so keyValuePairs is always built by then. Every row
     * holds two string literals, so no row has a null key or value.
     */
    public Object[][] getContents() {
        return keyValuePairs;
    }
    
}
