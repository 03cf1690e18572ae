// Stand-in for the WebFacing runtime (com.ibm.etools.iseries.webfacing), which serves 5250
// applications of an IBM i server as web pages; that runtime and its server are not present here: WFCommonUtilities, turns a host code page number into the code page key of a session
// ("037" to KEY_US, ...).
package com.ibm.etools.iseries.webfacing.runtime.host.core;

import java.util.HashMap;
import java.util.Map;

public final class WFCommonUtilities {
    private static final String[][] KEYS = {
        {"37", "KEY_US"}, {"1140", "KEY_US_EURO"}, {"273", "KEY_GERMANY"}, {"1141", "KEY_GERMANY_EURO"},
        {"277", "KEY_DENMARK"}, {"1142", "KEY_DENMARK_EURO"}, {"278", "KEY_FINLAND"}, {"1143", "KEY_FINLAND_EURO"},
        {"280", "KEY_ITALY"}, {"1144", "KEY_ITALY_EURO"}, {"284", "KEY_SPAIN"}, {"1145", "KEY_SPAIN_EURO"},
        {"285", "KEY_UNITED_KINGDOM"}, {"1146", "KEY_UNITED_KINGDOM_EURO"}, {"297", "KEY_FRANCE"},
        {"1147", "KEY_FRANCE_EURO"}, {"500", "KEY_MULTILINGUAL"}, {"1148", "KEY_MULTILINGUAL_EURO"},
        {"871", "KEY_ICELAND"}, {"1149", "KEY_ICELAND_EURO"}, {"870", "KEY_LATIN_2"}, {"1025", "KEY_RUSSIA"},
        {"875", "KEY_GREEK"}, {"424", "KEY_HEBREW"}, {"420", "KEY_ARABIC"}, {"838", "KEY_THAI"},
        {"1026", "KEY_LATIN_5"}, {"930", "KEY_JAPAN_KATAKANA"}, {"939", "KEY_JAPAN_ENGLISH_EX"},
        {"933", "KEY_KOREA_EX"}, {"935", "KEY_PRC_EX"}, {"937", "KEY_ROC_EX"}, {"1388", "KEY_PRC_EX_GBK"},
        {"1399", "KEY_JAPAN_ENGLISH_EX_EURO"}, {"1364", "KEY_KOREA_EURO"}, {"1371", "KEY_ROC_EURO"},
        {"1390", "KEY_JAPAN_KATAKANA_EX_EURO"},
    };
    private static final Map<String, String> BY_CP = new HashMap<>();

    static {
        for (String[] k : KEYS) BY_CP.put(k[0], k[1]);
    }

    private WFCommonUtilities() {}

    /** The key of the code page ("037", "37", "1140" ...); KEY_US for one not known. */
    public static String getCodePageKeyFromCodePage(String codePage) {
        if (codePage == null) return "KEY_US";
        String cp = codePage.trim().replaceFirst("^0+(?=\\d)", "");
        String key = BY_CP.get(cp);
        return key == null ? "KEY_US" : key;
    }
}
