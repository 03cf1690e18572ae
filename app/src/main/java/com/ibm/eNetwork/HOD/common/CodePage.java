package com.ibm.eNetwork.HOD.common;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import com.ibm.eNetwork.ECL.ECLSession;

/**
 * The code page of a session: converts between the host code page (EBCDIC for 3270 and 5250
 * sessions, an ASCII family code page for VT) and Unicode, single byte and, for the DBCS code
 * pages, double byte, and between the host code page and the PC code page used for file transfer.
 * It also answers which language group a code page belongs to (DBCS, BIDI, Arabic, Hebrew, Thai,
 * Hindi) and gives the character set ids the 3270 query replies report.
 *
 * The conversion uses the HOD converter of the code page when there is one, otherwise the Java
 * charset of that code page (the EBCDIC code pages of the JDK).
 */
public class CodePage {

    // session types, as in ECLSession
    public static final int SESSION_3270 = 1;
    public static final int SESSION_5250 = 2;
    public static final int SESSION_VT = 3;
    public static final int SESSION_CICS = 4;
    public static final int SESSION_3270_PRT = 5;
    public static final int SESSION_5250_PRT = 6;
    public static final int SESSION_FTP = 7;

    /** EBCDIC shift-out and shift-in, which frame double-byte data. */
    public static final byte SO = 0x0E;
    public static final byte SI = 0x0F;

    // host code pages by language group
    public static final int[] DBCSCodePages = { 930, 939, 1390, 1399, 5026, 5035, 933, 1364, 935, 1388, 937, 1371 };
    /**
     * DBCSCodePages holds these four lists together. A page added to one of them must also be
     * added there, or isDBCSCodePage won't treat it as double byte.
     */
    public static final int[] JapanCodePages = { 930, 939, 1390, 1399, 5026, 5035 };
    public static final int[] KoreaCodePages = { 933, 1364 };
    public static final int[] ChinaCodePages = { 935, 1388 };
    public static final int[] TaiwanCodePages = { 937, 1371 };
    /**
     * These lists mix host, PC and ISO pages. Group tests compare numbers only, so the session
     * type plays no part.
     */
    public static final int[] ArabicCodePages = { 420, 864, 1046, 1256, 1089 };
    public static final int[] HebrewCodePages = { 424, 803, 856, 862, 916, 1255, 1349 };
    /**
     * This is the Arabic and Hebrew lists together, and the three must be kept in step.
     */
    public static final int[] BIDICodePages = { 420, 424, 803, 864, 856, 862, 916, 1046, 1255, 1256, 1089, 1349 };
    public static final int[] ThaiCodePages = { 838, 1160, 874, 1161 };
    public static final int[] HindiCodePages = { 1137 };
    /** The EBCDIC code pages with the euro sign (at 0x9F for the Latin-1 ones). */
    public static final int[] EuroCodePages = { 1140, 1141, 1142, 1143, 1144, 1145, 1146, 1147, 1148, 1149,
        1153, 1154, 1155, 1156, 1157, 1158, 1160, 1364, 1371, 1388, 1390, 1399, 4971, 1166, 1137 };
    /** Code pages for Western European (Latin-1) languages. */
    public static final int[] Latin1CodePages = { 37, 273, 277, 278, 280, 284, 285, 297, 500, 871, 1047,
        1140, 1141, 1142, 1143, 1144, 1145, 1146, 1147, 1148, 1149, 819, 850, 437, 1252, 923, 1100 };

    /**
     * The languages of the code page converter: {message key of the "hod" messages, converter
     * sub-package, the code pages it lists (ISO 8859, PC and host)}. Conversion without a language
     * set is allowed between code pages of one sub-package.
     */
    private static final String[][] CPC_LANGUAGES = {
        { "KEY_ARABIC_LANG", "ar", "8859_6 Cp1256 Cp864 Cp420" },
        { "KEY_HEBREW_LANG", "he", "8859_8 Cp1255 Cp862 Cp856 Cp424 Cp803" },
        { "KEY_CENTRAL_EUROPE_LANG", "ce", "8859_2 Cp1250 Cp1153 Cp852 Cp870" },
        { "KEY_GREEK_LANG", "gr", "8859_7 Cp1253 Cp869 Cp875" },
        { "KEY_JAPANESE_LANG", "ja", "Cp1390 Cp1399 Cp290 Cp930 Cp939 Cp942" },
        { "KEY_KOREAN_LANG", "ko", "Cp1364 Cp933 Cp949" },
        { "KEY_RUSSIAN_LANG", "ru", "8859_5 Cp1251 Cp1025 Cp1112 Cp1122 Cp1123 Cp1154 Cp1156 Cp1157 Cp1158 Cp855 Cp866" },
        { "KEY_THAI_LANG", "th", "Cp1160 Cp838 Cp874" },
        { "KEY_TURKISH_LANG", "tr", "8859_9 Cp1254 Cp1026 Cp1155 Cp857" },
        { "KEY_CHINESE_LANG", "zh", "Cp1381 Cp1388 Cp935" },
        { "KEY_TAIWAN_LANG", "tw", "Cp1371 Cp937 Cp948 Cp950 Cp964" },
        { "KEY_LATIN_LANG", "onea", "8859_1 Cp1252 Cp037 Cp1046 Cp1047 Cp1140 Cp1141 Cp1142 Cp1143 Cp1144 Cp1145"
            + " Cp1146 Cp1147 Cp1148 Cp1149 Cp273 Cp274 Cp275 Cp277 Cp278 Cp280 Cp284 Cp285 Cp297 Cp437 Cp500"
            + " Cp850 Cp871 Cp924" } };

    /** Language keys for the code page converter, message keys of the "hod" messages. */
    public static final String[] CPCLangList = new String[CPC_LANGUAGES.length];

    /** Code pages offered by the code page converter: {language key (of CPCLangList), code page}. */
    public static final String[][] ConverterGUICodePageList;

    static {
        // Rows follow the language order, then the order within each list. Lists are split on
        // single spaces, so a double space would add an empty code page.
        Vector rows = new Vector();
        for (int i = 0; i < CPC_LANGUAGES.length; i++) {
            CPCLangList[i] = CPC_LANGUAGES[i][0];
            String[] cps = CPC_LANGUAGES[i][2].split(" ");
            for (int j = 0; j < cps.length; j++)
                rows.addElement(new String[] { CPC_LANGUAGES[i][0], cps[j] });
        }
        ConverterGUICodePageList = (String[][]) rows.toArray(new String[rows.size()][]);
    }

    // {key, code page} of the 3270 and 5250 host code pages
    private static final String[][] HOST_CODE_PAGES = {
        { "KEY_US", "037" }, { "KEY_US_EURO", "1140" },
        { "KEY_AUSTRIA", "273" }, { "KEY_AUSTRIA_EURO", "1141" },
        { "KEY_GERMANY", "273" }, { "KEY_GERMANY_EURO", "1141" },
        { "KEY_BELGIUM", "500" }, { "KEY_BELGIUM_EURO", "1148" }, { "KEY_BELGIUM_OLD", "037" },
        { "KEY_BRAZIL", "037" }, { "KEY_BRAZIL_EURO", "1140" }, { "KEY_BRAZIL_OLD", "275" },
        { "KEY_CANADA", "037" }, { "KEY_CANADA_EURO", "1140" },
        { "KEY_NETHERLANDS", "037" }, { "KEY_NETHERLANDS_EURO", "1140" },
        { "KEY_PORTUGAL", "037" }, { "KEY_PORTUGAL_EURO", "1140" },
        { "KEY_DENMARK", "277" }, { "KEY_DENMARK_EURO", "1142" },
        { "KEY_NORWAY", "277" }, { "KEY_NORWAY_EURO", "1142" },
        { "KEY_FINLAND", "278" }, { "KEY_FINLAND_EURO", "1143" },
        { "KEY_SWEDEN", "278" }, { "KEY_SWEDEN_EURO", "1143" },
        { "KEY_ITALY", "280" }, { "KEY_ITALY_EURO", "1144" },
        { "KEY_SPAIN", "284" }, { "KEY_SPAIN_EURO", "1145" },
        { "KEY_LATIN_AMERICA", "284" }, { "KEY_LATIN_AMERICA_EURO", "1145" },
        { "KEY_UNITED_KINGDOM", "285" }, { "KEY_UNITED_KINGDOM_EURO", "1146" },
        { "KEY_FRANCE", "297" }, { "KEY_FRANCE_EURO", "1147" },
        { "KEY_MULTILINGUAL", "500" }, { "KEY_MULTILINGUAL_EURO", "1148" }, { "KEY_SWISS", "500" },
        { "KEY_ICELAND", "871" }, { "KEY_ICELAND_EURO", "1149" },
        { "KEY_CZECH", "870" }, { "KEY_CZECH_EURO", "1153" },
        { "KEY_HUNGARY", "870" }, { "KEY_HUNGARY_EURO", "1153" },
        { "KEY_POLAND", "870" }, { "KEY_POLAND_EURO", "1153" },
        { "KEY_ROMANIA", "870" }, { "KEY_ROMANIA_EURO", "1153" },
        { "KEY_SLOVAKIA", "870" }, { "KEY_SLOVAKIA_EURO", "1153" },
        { "KEY_SLOVENIA", "870" }, { "KEY_SLOVENIA_EURO", "1153" },
        { "KEY_CROATIA", "870" }, { "KEY_CROATIA_EURO", "1153" },
        { "KEY_BOSNIA_HERZEGOVINA", "870" }, { "KEY_BOSNIA_HERZEGOVINA_EURO", "1153" },
        { "KEY_SERBIA_MONTEGRO", "1025" }, { "KEY_SERBIA_MONTEGRO_EURO", "1154" },
        { "KEY_RUSSIA", "1025" }, { "KEY_RUSSIA_EURO", "1154" },
        { "KEY_BULGARIA", "1025" }, { "KEY_BULGARIA_EURO", "1154" },
        { "KEY_MACEDONIA", "1025" }, { "KEY_MACEDONIA_EURO", "1154" },
        { "KEY_BELARUS", "1025" }, { "KEY_BELARUS_EURO", "1154" },
        { "KEY_UKRAINE", "1123" }, { "KEY_UKRAINE_EURO", "1158" },
        { "KEY_ESTONIA", "1122" }, { "KEY_ESTONIA_EURO", "1157" },
        { "KEY_LATVIA", "1112" }, { "KEY_LATVIA_EURO", "1156" },
        { "KEY_LITHUANIA", "1112" }, { "KEY_LITHUANIA_EURO", "1156" },
        { "KEY_LATIN_5", "1026" }, { "KEY_TURKEY", "1026" }, { "KEY_TURKEY_EURO", "1155" },
        { "KEY_GREEK", "875" }, { "KEY_HEBREW", "424" }, { "KEY_HEBREW_OLD", "803" },
        { "KEY_ARABIC", "420" }, { "KEY_THAI", "838" }, { "KEY_HINDI", "1137" },
        { "KEY_JAPAN_KATAKANA", "930" }, { "KEY_JAPAN_KATAKANA_EX", "5026" },
        { "KEY_JAPAN_KATAKANA_EX_EURO", "1390" }, { "KEY_JAPAN_ENGLISH", "5035" },
        { "KEY_JAPAN_ENGLISH_EX", "939" }, { "KEY_JAPAN_ENGLISH_EX_EURO", "1399" },
        { "KEY_KOREA_EX", "933" }, { "KEY_KOREA_EURO", "1364" },
        { "KEY_PRC_EX", "935" }, { "KEY_PRC_EX_GBK", "1388" },
        { "KEY_ROC_EX", "937" }, { "KEY_ROC_EURO", "1371" } };

    // {key, code page} of the VT host code pages
    private static final String[][] VT_CODE_PAGES = {
        { "KEY_MULTILINGUAL_ISO_EURO", "923" }, { "KEY_LATIN_1", "819" }, { "KEY_LATIN_2", "912" },
        { "KEY_CYRILLIC", "915" }, { "KEY_GREEK", "813" }, { "KEY_LATIN_5", "920" },
        { "KEY_HEBREW_VT", "916" }, { "KEY_HEBREW_VT_DEC", "1349" }, { "KEY_ARABIC_ISO", "1089" },
        { "KEY_THAI", "874" }, { "KEY_US", "1100" }, { "KEY_JAPANESE", "954" },
        { "KEY_KOREA", "970" }, { "KEY_PRC", "1383" }, { "KEY_ROC", "964" } };

    // code page -> converter sub-package
    private static final Hashtable PACKAGES = new Hashtable();
    // 5250 keyboard types by code page key
    private static final Properties KBD_TYPES = new Properties();
    // locale (language or language_COUNTRY) -> code page key
    private static final Properties LOCALE_KEYS = new Properties();
    // VT locale keys
    private static final Properties VT_LOCALE_KEYS = new Properties();
    // Euro EBCDIC code pages the JDK lacks -> their base code page; they differ at 0x9F only
    private static final Hashtable EURO_BASE = new Hashtable();

    static {
        // the converter sub-package of each code page the code page converter lists, and of the
        // VT code pages of the Hebrew package
        for (int i = 0; i < CPC_LANGUAGES.length; i++) {
            // Keys are normalized, so "Cp037" is stored as "037" and "8859_6" as it is. A page
            // listed in two rows takes the later row's package.
            String[] cps = CPC_LANGUAGES[i][2].split(" ");
            for (int j = 0; j < cps.length; j++)
                PACKAGES.put(normalize(cps[j]), CPC_LANGUAGES[i][1]);
        }
        // The VT Hebrew pages are not in the converter lists but use the Hebrew converter.
        PACKAGES.put("916", "he");
        PACKAGES.put("1349", "he");
        String[][] kb = {
            { "KEY_US", "USB" }, { "KEY_US_EURO", "USB" }, { "KEY_AUSTRIA", "AGB" }, { "KEY_AUSTRIA_EURO", "AGB" },
            { "KEY_GERMANY", "AGB" }, { "KEY_GERMANY_EURO", "AGB" }, { "KEY_BELGIUM", "BLI" },
            { "KEY_BELGIUM_EURO", "BLI" }, { "KEY_BRAZIL", "BRB" }, { "KEY_BRAZIL_EURO", "BRB" },
            { "KEY_CANADA", "CAB" }, { "KEY_CANADA_EURO", "CAB" }, { "KEY_CZECH", "CSB" },
            { "KEY_CZECH_EURO", "CSB" }, { "KEY_DENMARK", "DMB" }, { "KEY_DENMARK_EURO", "DMB" },
            { "KEY_FINLAND", "FNB" }, { "KEY_FINLAND_EURO", "FNB" }, { "KEY_SWEDEN", "SWB" },
            { "KEY_SWEDEN_EURO", "SWB" }, { "KEY_FRANCE", "FAB" }, { "KEY_FRANCE_EURO", "FAB" },
            { "KEY_GREEK", "GNB" }, { "KEY_HEBREW", "NCB" }, { "KEY_HUNGARY", "HNB" },
            { "KEY_HUNGARY_EURO", "HNB" }, { "KEY_ICELAND", "ICB" }, { "KEY_ICELAND_EURO", "ICB" },
            { "KEY_ITALY", "ITB" }, { "KEY_ITALY_EURO", "ITB" }, { "KEY_NETHERLANDS", "NEB" },
            { "KEY_NETHERLANDS_EURO", "NEB" }, { "KEY_NORWAY", "NWB" }, { "KEY_NORWAY_EURO", "NWB" },
            { "KEY_POLAND", "PLB" }, { "KEY_POLAND_EURO", "PLB" }, { "KEY_PORTUGAL", "PRB" },
            { "KEY_PORTUGAL_EURO", "PRB" }, { "KEY_ROMANIA", "RMB" }, { "KEY_ROMANIA_EURO", "RMB" },
            { "KEY_RUSSIA", "RUB" }, { "KEY_RUSSIA_EURO", "RUB" }, { "KEY_SLOVAKIA", "SKB" },
            { "KEY_SLOVAKIA_EURO", "SKB" }, { "KEY_SLOVENIA", "YGI" }, { "KEY_SLOVENIA_EURO", "YGI" },
            { "KEY_CROATIA", "YGI" }, { "KEY_CROATIA_EURO", "YGI" }, { "KEY_SPAIN", "SPB" },
            { "KEY_SPAIN_EURO", "SPB" }, { "KEY_LATIN_AMERICA", "SSB" }, { "KEY_LATIN_AMERICA_EURO", "SSB" },
            { "KEY_MULTILINGUAL", "MLB" }, { "KEY_MULTILINGUAL_EURO", "MLB" }, { "KEY_SWISS", "SFI" },
            { "KEY_UNITED_KINGDOM", "UKB" }, { "KEY_UNITED_KINGDOM_EURO", "UKB" },
            { "KEY_LATIN_5", "TRB" }, { "KEY_TURKEY", "TRB" }, { "KEY_TURKEY_EURO", "TRB" },
            { "KEY_ARABIC", "ARB" }, { "KEY_THAI", "THB" }, { "KEY_ESTONIA", "ESB" },
            { "KEY_ESTONIA_EURO", "ESB" }, { "KEY_LATVIA", "LVB" }, { "KEY_LATVIA_EURO", "LVB" },
            { "KEY_LITHUANIA", "LTB" }, { "KEY_LITHUANIA_EURO", "LTB" }, { "KEY_BULGARIA", "BGB" },
            { "KEY_BULGARIA_EURO", "BGB" }, { "KEY_MACEDONIA", "MKB" }, { "KEY_MACEDONIA_EURO", "MKB" },
            { "KEY_SERBIA_MONTEGRO", "SQB" }, { "KEY_SERBIA_MONTEGRO_EURO", "SQB" },
            { "KEY_UKRAINE", "UAB" }, { "KEY_UKRAINE_EURO", "UAB" }, { "KEY_BELARUS", "BYB" },
            { "KEY_BELARUS_EURO", "BYB" }, { "KEY_HINDI", "INB" },
            { "KEY_JAPAN_KATAKANA", "JKB" }, { "KEY_JAPAN_KATAKANA_EX", "JKB" },
            { "KEY_JAPAN_KATAKANA_EX_EURO", "JKB" }, { "KEY_JAPAN_ENGLISH", "JEB" },
            { "KEY_JAPAN_ENGLISH_EX", "JEB" }, { "KEY_JAPAN_ENGLISH_EX_EURO", "JEB" },
            { "KEY_KOREA_EX", "KOB" }, { "KEY_KOREA_EURO", "KOB" }, { "KEY_PRC_EX", "RCB" },
            { "KEY_PRC_EX_GBK", "RCB" }, { "KEY_ROC_EX", "TAB" }, { "KEY_ROC_EURO", "TAB" } };
        // Keys not listed here get "USB" from getKbdType.
        for (int i = 0; i < kb.length; i++)
            KBD_TYPES.put(kb[i][0], kb[i][1]);
        // Lookups try language_COUNTRY first, then language. Both "iw" and "he" are listed because
        // Java has reported Hebrew as "iw".
        String[][] lk = {
            { "en", "KEY_US" }, { "en_GB", "KEY_UNITED_KINGDOM" }, { "de", "KEY_GERMANY" },
            { "de_AT", "KEY_AUSTRIA" }, { "de_CH", "KEY_SWISS" }, { "fr", "KEY_FRANCE" },
            { "fr_BE", "KEY_BELGIUM" }, { "fr_CA", "KEY_CANADA" }, { "fr_CH", "KEY_SWISS" },
            { "nl", "KEY_NETHERLANDS" }, { "nl_BE", "KEY_BELGIUM" }, { "it", "KEY_ITALY" },
            { "es", "KEY_SPAIN" }, { "pt", "KEY_PORTUGAL" }, { "pt_BR", "KEY_BRAZIL" },
            { "da", "KEY_DENMARK" }, { "no", "KEY_NORWAY" }, { "nb", "KEY_NORWAY" },
            { "fi", "KEY_FINLAND" }, { "sv", "KEY_SWEDEN" }, { "is", "KEY_ICELAND" },
            { "cs", "KEY_CZECH" }, { "hu", "KEY_HUNGARY" }, { "pl", "KEY_POLAND" },
            { "ro", "KEY_ROMANIA" }, { "sk", "KEY_SLOVAKIA" }, { "sl", "KEY_SLOVENIA" },
            { "hr", "KEY_CROATIA" }, { "bs", "KEY_BOSNIA_HERZEGOVINA" }, { "sr", "KEY_SERBIA_MONTEGRO" },
            { "ru", "KEY_RUSSIA" }, { "bg", "KEY_BULGARIA" }, { "mk", "KEY_MACEDONIA" },
            { "be", "KEY_BELARUS" }, { "uk", "KEY_UKRAINE" }, { "et", "KEY_ESTONIA" },
            { "lv", "KEY_LATVIA" }, { "lt", "KEY_LITHUANIA" }, { "tr", "KEY_TURKEY" },
            { "el", "KEY_GREEK" }, { "iw", "KEY_HEBREW" }, { "he", "KEY_HEBREW" },
            { "ar", "KEY_ARABIC" }, { "th", "KEY_THAI" }, { "hi", "KEY_HINDI" },
            { "ja", "KEY_JAPAN_KATAKANA" }, { "ko", "KEY_KOREA_EX" }, { "zh", "KEY_PRC_EX" },
            { "zh_CN", "KEY_PRC_EX" }, { "zh_TW", "KEY_ROC_EX" }, { "zh_HK", "KEY_ROC_EX" } };
        for (int i = 0; i < lk.length; i++)
            LOCALE_KEYS.put(lk[i][0], lk[i][1]);
        String[][] vk = {
            { "en", "KEY_LATIN_1" }, { "cs", "KEY_LATIN_2" }, { "hu", "KEY_LATIN_2" }, { "pl", "KEY_LATIN_2" },
            { "ro", "KEY_LATIN_2" }, { "sk", "KEY_LATIN_2" }, { "sl", "KEY_LATIN_2" }, { "hr", "KEY_LATIN_2" },
            { "ru", "KEY_CYRILLIC" }, { "bg", "KEY_CYRILLIC" }, { "uk", "KEY_CYRILLIC" },
            { "el", "KEY_GREEK" }, { "tr", "KEY_LATIN_5" }, { "iw", "KEY_HEBREW_VT" }, { "he", "KEY_HEBREW_VT" },
            { "ar", "KEY_ARABIC_ISO" }, { "th", "KEY_THAI" }, { "ja", "KEY_JAPANESE" },
            { "ko", "KEY_KOREA" }, { "zh", "KEY_PRC" }, { "zh_TW", "KEY_ROC" } };
        for (int i = 0; i < vk.length; i++)
            VT_LOCALE_KEYS.put(vk[i][0], vk[i][1]);
        // These are used only when the JDK has no charset for the euro page itself. Single-byte
        // ones are then patched at 0x9F in buildSingleByteTables.
        String[][] eb = {
            { "1153", "870" }, { "1154", "1025" }, { "1155", "1026" }, { "1156", "1112" },
            { "1157", "1122" }, { "1158", "1123" }, { "1160", "838" }, { "1390", "930" },
            { "1399", "939" }, { "5026", "930" }, { "5035", "939" }, { "1371", "937" }, { "1388", "935" } };
        for (int i = 0; i < eb.length; i++)
            EURO_BASE.put(eb[i][0], eb[i][1]);
    }

    /** Byte to Unicode of the 3270 graphic escape (APL, code page 310) characters. */
    public static final char[] ebc2geuni = new char[256];
    /** Byte to display code of the graphic escape characters (the private use area U+E000 plus byte). */
    public static final char[] ebc2ge = new char[256];

    static {
        // Bytes missing from the table below show as a space. ebc2ge gives every byte its own
        // private-use code.
        for (int i = 0; i < 256; i++) {
            ebc2geuni[i] = ' ';
            ebc2ge[i] = (char) (0xE000 + i);
        }
        // the graphic escape characters used on 3270 screens: box drawing and the APL symbols
        int[][] ge = {
            { 0x41, 0x0041 }, { 0x42, 0x0042 }, { 0x43, 0x0043 }, { 0x44, 0x0044 }, { 0x45, 0x0045 },
            { 0x46, 0x0046 }, { 0x47, 0x0047 }, { 0x48, 0x0048 }, { 0x49, 0x0049 },
            { 0x51, 0x004A }, { 0x52, 0x004B }, { 0x53, 0x004C }, { 0x54, 0x004D }, { 0x55, 0x004E },
            { 0x56, 0x004F }, { 0x57, 0x0050 }, { 0x58, 0x0051 }, { 0x59, 0x0052 },
            { 0x62, 0x0053 }, { 0x63, 0x0054 }, { 0x64, 0x0055 }, { 0x65, 0x0056 }, { 0x66, 0x0057 },
            { 0x67, 0x0058 }, { 0x68, 0x0059 }, { 0x69, 0x005A },
            { 0x70, 0x25CA }, { 0x71, 0x2227 }, { 0x72, 0x00A8 }, { 0x73, 0x233B }, { 0x74, 0x2378 },
            { 0x75, 0x2377 }, { 0x76, 0x22A2 }, { 0x77, 0x22A3 }, { 0x78, 0x2228 },
            { 0x8A, 0x2191 }, { 0x8B, 0x2193 }, { 0x8C, 0x2264 }, { 0x8D, 0x2308 }, { 0x8E, 0x230A },
            { 0x8F, 0x2192 }, { 0x90, 0x2395 }, { 0x9A, 0x2283 }, { 0x9B, 0x2282 }, { 0x9C, 0x00A4 },
            { 0x9D, 0x25CB }, { 0x9E, 0x00B1 }, { 0x9F, 0x2190 }, { 0xA0, 0x00AF }, { 0xA1, 0x00B0 },
            { 0xA2, 0x2500 }, { 0xA3, 0x2022 }, { 0xAA, 0x22C2 }, { 0xAB, 0x22C3 }, { 0xAC, 0x22A5 },
            { 0xAD, 0x005B }, { 0xAE, 0x2265 }, { 0xAF, 0x2218 }, { 0xB0, 0x03B1 }, { 0xB1, 0x03B5 },
            { 0xB2, 0x03B9 }, { 0xB3, 0x03C1 }, { 0xB4, 0x03C9 }, { 0xB6, 0x00D7 }, { 0xB7, 0x005C },
            { 0xB8, 0x00F7 }, { 0xBA, 0x2207 }, { 0xBB, 0x2206 }, { 0xBC, 0x22A4 }, { 0xBD, 0x005D },
            { 0xBE, 0x2260 }, { 0xBF, 0x2502 }, { 0xC0, 0x007B }, { 0xC1, 0x207D }, { 0xC2, 0x002B },
            { 0xC3, 0x220E }, { 0xC4, 0x2514 }, { 0xC5, 0x250C }, { 0xC6, 0x251C }, { 0xC7, 0x2534 },
            { 0xC8, 0x00A7 }, { 0xCA, 0x2372 }, { 0xCB, 0x2371 }, { 0xCC, 0x2337 }, { 0xCD, 0x233D },
            { 0xCE, 0x2342 }, { 0xCF, 0x2349 }, { 0xD0, 0x007D }, { 0xD1, 0x207E }, { 0xD2, 0x002D },
            { 0xD3, 0x253C }, { 0xD4, 0x2518 }, { 0xD5, 0x2510 }, { 0xD6, 0x2524 }, { 0xD7, 0x252C },
            { 0xD8, 0x00B6 }, { 0xDA, 0x2336 }, { 0xDB, 0x0021 }, { 0xDC, 0x2352 }, { 0xDD, 0x234B },
            { 0xDE, 0x235E }, { 0xDF, 0x235D }, { 0xE0, 0x2261 }, { 0xE1, 0x2081 }, { 0xE2, 0x2082 },
            { 0xE3, 0x2083 }, { 0xE4, 0x2364 }, { 0xE5, 0x2365 }, { 0xE6, 0x236A }, { 0xE7, 0x20AC },
            { 0xEA, 0x233F }, { 0xEB, 0x2340 }, { 0xEC, 0x2235 }, { 0xED, 0x2296 }, { 0xEE, 0x2339 },
            { 0xEF, 0x2355 }, { 0xF0, 0x2070 }, { 0xF1, 0x00B9 }, { 0xF2, 0x00B2 }, { 0xF3, 0x00B3 },
            { 0xF4, 0x2074 }, { 0xF5, 0x2075 }, { 0xF6, 0x2076 }, { 0xF7, 0x2077 }, { 0xF8, 0x2078 },
            { 0xF9, 0x2079 }, { 0xFB, 0x236B }, { 0xFC, 0x2359 }, { 0xFD, 0x235F }, { 0xFE, 0x234E } };
        for (int i = 0; i < ge.length; i++)
            ebc2geuni[ge[i][0]] = (char) ge[i][1];
    }

    /**
     * Shared by every instance.
     */
    private static int traceLevel = 0;

    private String codePage;          // host code page, for example "037"
    private int sessionType;
    private boolean ftTable;
    private Charset hostCharset;      // single byte part (or the mixed charset of a DBCS page)
    private boolean euroPatch;        // the base charset lacks the euro at 0x9F
    private short[] sbToUni;
    private Hashtable uniToSb;
    private CharsetDecoder dbDecoder;
    private CharsetEncoder dbEncoder;
    private String pcCodePage;
    private String[] pcCodePages;
    private Charset pcCharset;
    private boolean pcFileType;        // true: visual file (BIDI)
    private boolean pcFileOrientation = true;   // true: left to right
    private boolean hostFileOrientation = true;
    private boolean lamAlefExpand;
    private boolean lamAlefCompress;
    private boolean symSwap;
    private boolean roundTrip = true;
    private String numerals = "NOMINAL";
    private boolean japanJISOrder;
    private boolean japanIBMSelected = true;
    private boolean sosiDisplay;
    private boolean altView;
    private Hashtable udcHostToUni;
    private Hashtable udcUniToHost;
    private boolean accentedCharacters = true;

    public CodePage(int codePage, int sessionType) {
        this(codePage, sessionType, false);
    }

    public CodePage(int codePage, int sessionType, boolean ftTable) {
        init(String.valueOf(codePage), sessionType, ftTable);
    }

    public CodePage(String codePage, int sessionType) {
        init(codePage, sessionType, false);
    }

    /**
     * The code page of a session configuration: SESSION_CODE_PAGE and SESSION_TYPE.
     */
    public CodePage(Properties config, boolean ftTable) {
        // SESSION_CODE_PAGE wins over codePage, and with neither the page is "037". A missing or
        // unparsable SESSION_TYPE means 1, a 3270 session.
        String cp = config.getProperty("SESSION_CODE_PAGE", config.getProperty("codePage", "037"));
        int type = 1;
        try {
            type = Integer.parseInt(config.getProperty("SESSION_TYPE", "1").trim());
        } catch (NumberFormatException e) {
            type = 1;
        }
        init(cp, type, ftTable);
        // The configured PC code page is used only when it is in the host page's list. Otherwise
        // the first entry of that list stays.
        String pc = config.getProperty("SESSION_PC_CODE_PAGE");
        if (pc != null && pc.length() > 0 && isValidPCCodePage(pc))
            setPCCodePage(pc);
    }

    public CodePage(ECLSession session, boolean ftTable) {
        init(String.valueOf(session.GetCodePage()), session.getSessionType(), ftTable);
    }

    /**
     * Also run again by initCodePage, so it must set every table from the code page alone.
     */
    private void init(String cp, int type, boolean ftTable) {
        codePage = normalize(cp);
        sessionType = type;
        this.ftTable = ftTable;
        String base = (String) EURO_BASE.get(codePage);
        hostCharset = HODByteToCharConverter.javaCharset(codePage);
        // For a euro page the JDK lacks, the base page's charset is used. A single-byte page then
        // gets the euro sign at 0x9F; DBCS pages get no patch.
        if (hostCharset == null && base != null) {
            hostCharset = HODByteToCharConverter.javaCharset(base);
            euroPatch = !isDBCSCodePage(codePage);
        }
        // As a last resort, VT sessions use Latin-1 and all others the charset of 037.
        if (hostCharset == null)
            hostCharset = (type == SESSION_VT) ? Charset.forName("ISO-8859-1") : HODByteToCharConverter.javaCharset("037");
        // Must run after hostCharset and euroPatch are set, because the tables read both.
        buildSingleByteTables();
        if (isDBCSCodePage(codePage)) {
            // Only DBCS pages get the shared double-byte coders. The decoder replaces bad input,
            // but the encoder reports it, so uni2db can detect an unmappable char and return the
            // substitute.
            dbDecoder = hostCharset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
            if (hostCharset.canEncode())
                dbEncoder = hostCharset.newEncoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT);
        }
        // The first entry is the default PC code page. When no charset is found for it,
        // setPCCodePage keeps the previous value.
        pcCodePages = defaultPCCodePages(codePage);
        setPCCodePage(pcCodePages[0]);
    }

    /**
     * Strips a "cp" prefix in any case and pads numbers to three digits: "Cp37" and "037" both
     * give "037", and "1140" stays. Non-numeric names such as "UTF-8" are kept as they are; null
     * gives "037".
     */
    private static String normalize(String cp) {
        if (cp == null)
            return "037";
        String s = cp.trim();
        if (s.toLowerCase().startsWith("cp"))
            s = s.substring(2);
        try {
            int n = Integer.parseInt(s);
            s = String.valueOf(n);
            while (s.length() < 3)
                s = "0" + s;
        } catch (NumberFormatException e) {
            // a name such as "UTF-8": keep it
        }
        return s;
    }

    /**
     * Gives -1 for names that are not numbers, so such names belong to no numeric group.
     */
    private static int number(String cp) {
        try {
            return Integer.parseInt(normalize(cp));
        } catch (Exception e) {
            return -1;
        }
    }

    private static boolean in(int[] list, String cp) {
        int n = number(cp);
        for (int i = 0; i < list.length; i++)
            if (list[i] == n)
                return true;
        return false;
    }

    private void buildSingleByteTables() {
        sbToUni = new short[256];
        uniToSb = new Hashtable();
        CharsetDecoder dec = hostCharset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);
        boolean stateful = isDBCSCodePage(codePage);
        // The loop runs from 255 down, so when two bytes decode to the same char, the reverse
        // table keeps the lowest byte.
        for (int i = 255; i >= 0; i--) {
            char c;
            // In a DBCS page, SO and SI switch the decoder's state instead of producing a char, so
            // they map to themselves.
            if (stateful && (i == SO || i == SI)) {
                c = (char) i;
            } else {
                try {
                    // The decoder is reset for each byte so no shift state carries over from the
                    // previous byte.
                    dec.reset();
                    CharBuffer cb = dec.decode(ByteBuffer.wrap(new byte[] { (byte) i }));
                    c = cb.length() > 0 ? cb.charAt(0) : '\uFFFD';
                } catch (Exception e) {
                    c = '\uFFFD';
                }
            }
            if (euroPatch && i == 0x9F)
                c = '\u20AC';
            // Stored as a short, so chars above U+7FFF become negative and callers must cast back
            // to char.
            sbToUni[i] = (short) c;
            // Unmappable bytes get no reverse entry, so U+FFFD maps back to the substitute byte.
            if (c != '\uFFFD')
                uniToSb.put(new Character(c), new Short((short) i));
        }
    }


    /** Builds the tables again, for example when the session becomes a printer session. */
    public void initCodePage(boolean ftTable) {
        // init resets the PC code page to the first of the list; the one in use is then restored
        // if it is still valid.
        String pc = pcCodePage;
        init(codePage, sessionType, ftTable);
        if (pc != null && isValidPCCodePage(pc))
            setPCCodePage(pc);
    }

    public boolean IsChina1388() {
        return number(codePage) == 1388;
    }

    public boolean IsTaiwan1371() {
        return number(codePage) == 1371;
    }

    /**
     * The 5250 character set and code page (CHRID) of the host code page, as sent to the host:
     * {character set, code page}.
     */
    public String[] getHostCodePage_CharSet() {
        // For 037 this gives {"697", "37"}, for 1140 {"695", "1140"}. For 930, the single-byte
        // part 290 gives {"1172", "290"}.
        int cpgid = sbcsCPGID();
        return new String[] { String.valueOf(gcsgid(cpgid)), String.valueOf(cpgid) };
    }

    /** Whether accented characters may be typed in fields that take only plain characters. */
    public boolean getAccentedCharactersEnabled() {
        return accentedCharacters;
    }

    public void setAccentedCharactersEnabled(boolean b) {
        accentedCharacters = b;
    }

    /** Whether the host code page has the char, as a single byte or a double byte code. */
    public boolean isValidChar(char c) {
        // Control chars below 0x20 are never valid. The single-byte table is tried first, then
        // user defined chars, then the double-byte encoder.
        if (c < 0x20)
            return false;
        if (uniToSb.containsKey(new Character(c)))
            return true;
        if (udcUniToHost != null && udcUniToHost.containsKey(new Character(c)))
            return true;
        if (dbEncoder != null) {
            // The encoder is shared by all callers of this instance, so reset and canEncode must
            // not interleave.
            synchronized (dbEncoder) {
                dbEncoder.reset();
                return dbEncoder.canEncode(c);
            }
        }
        return false;
    }

    /** The upper case of the char when the host code page has it, else the char. */
    public char toUpper(char c) {
        // A char whose upper case the host page lacks is returned unchanged.
        char u = Character.toUpperCase(c);
        if (u != c && isValidChar(u))
            return u;
        return c;
    }

    //------------------------------------------------------------------ code page groups

    public static boolean isDBCSCodePage(String cp) {
        return in(DBCSCodePages, cp);
    }

    public static boolean isJAPANCodePage(String cp) {
        // This also counts the PC and VT Japanese pages. They are not in DBCSCodePages, so
        // isDBCSCodePage returns false for them.
        return in(JapanCodePages, cp) || number(cp) == 954 || number(cp) == 943 || number(cp) == 932;
    }

    public static boolean isKOREACodePage(String cp) {
        return in(KoreaCodePages, cp) || number(cp) == 970 || number(cp) == 949;
    }

    public static boolean isCHINACodePage(String cp) {
        return in(ChinaCodePages, cp) || number(cp) == 1383 || number(cp) == 1386;
    }

    public static boolean isTAIWANCodePage(String cp) {
        return in(TaiwanCodePages, cp) || number(cp) == 964 || number(cp) == 950;
    }

    public static boolean isBIDICodePage(String cp) {
        return in(BIDICodePages, cp);
    }

    public static boolean isARABICCodePage(String cp) {
        return in(ArabicCodePages, cp);
    }

    public static boolean isHEBREWCodePage(String cp) {
        return in(HebrewCodePages, cp);
    }

    public static boolean isTHAICodePage(String cp) {
        return in(ThaiCodePages, cp);
    }

    public static boolean isHindiCodePage(String cp) {
        return in(HindiCodePages, cp);
    }

    public static boolean isEUROCodePage(String cp) {
        return in(EuroCodePages, cp);
    }

    public static boolean isLatin1CodePage(String cp) {
        return in(Latin1CodePages, cp);
    }

    /** The converter sub-package of the code page ("onea", "ru", ...), or null. */
    public static String getCodepagePackage(String cp) {
        if (cp == null)
            return null;
        // An exact match is tried first, for ISO names such as "8859_8" that are kept as keys.
        if (PACKAGES.get(cp) != null)                  // an ISO name such as 8859_8
            return (String) PACKAGES.get(cp);
        // Otherwise the first run of digits is taken as the code page: "Cp037" gives "037" and so
        // "onea". A name with no digits gives null.
        String s = cp;
        int i = 0;
        while (i < s.length() && !Character.isDigit(s.charAt(i)))
            i++;
        int j = i;
        while (j < s.length() && Character.isDigit(s.charAt(j)))
            j++;
        if (i == j)
            return null;
        // An unlisted ISO name such as "8859_3" takes "8859" and finds nothing.
        return (String) PACKAGES.get(normalize(s.substring(i, j)));
    }

    //------------------------------------------------------------------ session

    public String getCodePage() {
        return codePage;
    }

    public int getSessionType() {
        return sessionType;
    }

    public boolean IsDBCSsession() {
        return isDBCSCodePage(codePage);
    }

    public boolean IsBIDIsession() {
        return isBIDICodePage(codePage);
    }

    public boolean IsTHAIsession() {
        return isTHAICodePage(codePage);
    }

    public boolean isHindisession() {
        return isHindiCodePage(codePage);
    }

    public boolean IsLatin1() {
        return isLatin1CodePage(codePage);
    }

    public boolean IsArabic() {
        return isARABICCodePage(codePage);
    }

    public boolean IsHebrew() {
        return isHEBREWCodePage(codePage);
    }

    public boolean IsJapan() {
        return isJAPANCodePage(codePage);
    }

    public boolean IsKorea() {
        return isKOREACodePage(codePage);
    }

    public boolean IsKorea1364() {
        return number(codePage) == 1364;
    }

    public boolean IsChina() {
        return isCHINACodePage(codePage);
    }

    public boolean IsTaiwan() {
        return isTAIWANCodePage(codePage);
    }

    /** Japanese code pages with the Unicode (extended) character set: 1390 and 1399. */
    public boolean IsJapanUnicodePage() {
        int n = number(codePage);
        return n == 1390 || n == 1399;
    }

    //------------------------------------------------------------------ single byte

    /** Host single byte code (0..255, a negative byte is taken as unsigned) to Unicode. */
    public short sb2uni(short sb) {
        // Only the low 8 bits are used, so -1 reads as 0xFF. User defined chars override the
        // table.
        int i = sb & 0xFF;
        if (udcHostToUni != null) {
            Short u = (Short) udcHostToUni.get(new Integer(i));
            if (u != null)
                return u.shortValue();
        }
        // In the alternate view, VT control codes show as Control Pictures at U+2400 plus the
        // code: 0x1B gives U+241B.
        if (altView && sessionType == SESSION_VT && i < 0x20)
            return (short) (0x2400 + i);
        return sbToUni[i];
    }

    /** Unicode to host single byte code (0..255); unmappable chars give the substitute 0x3F. */
    public short uni2sb(short uni) {
        char c = (char) uni;
        if (udcUniToHost != null) {
            Integer h = (Integer) udcUniToHost.get(new Character(c));
            // Only user defined codes below 0x100 are single byte; larger ones are handled by
            // uni2db.
            if (h != null && h.intValue() < 0x100)
                return h.shortValue();
        }
        Short s = (Short) uniToSb.get(new Character(c));
        if (s != null)
            return s.shortValue();
        return (short) (sessionType == SESSION_VT ? '?' : 0x3F);
    }

    //------------------------------------------------------------------ double byte

    /** Whether the two bytes are a valid host double byte character. */
    public boolean IsDBCSEBCDICChar(byte[] db) {
        int b1 = db[0] & 0xFF, b2 = db[1] & 0xFF;
        // db must hold at least two bytes. 0x4040, the double-byte space, is valid; otherwise both
        // bytes must be 0x41 to 0xFE.
        if (b1 == 0x40 && b2 == 0x40)
            return true;
        return b1 >= 0x41 && b1 <= 0xFE && b2 >= 0x41 && b2 <= 0xFE;
    }

    /** Host double byte code (two bytes) to Unicode. */
    public short db2uni(byte[] db) {
        int b1 = db[0] & 0xFF, b2 = db[1] & 0xFF;
        // 0x0000 stays 0, and 0x4040 becomes the ideographic space U+3000.
        if (b1 == 0 && b2 == 0)
            return 0;
        if (b1 == 0x40 && b2 == 0x40)
            return 0x3000;   // double byte space
        // These control codes with a zero first byte return the second byte's value unconverted.
        if (b1 == 0x00 && (b2 == 0x0C || b2 == 0x0D || b2 == 0x15 || b2 == 0x19))
            return (short) b2;
        if (udcHostToUni != null) {
            // User defined codes are keyed as (first << 8) | second, so 0x42 0xC1 gives 0x42C1.
            Short u = (Short) udcHostToUni.get(new Integer((b1 << 8) | b2));
            if (u != null)
                return u.shortValue();
        }
        if (dbDecoder == null)
            return (short) 0xFFFD;
        // The decoder is shared, so reset and decode must not interleave.
        synchronized (dbDecoder) {
            try {
                dbDecoder.reset();
                // The mixed charset is stateful, so the pair is wrapped in SO and SI to be read as
                // double byte.
                CharBuffer cb = dbDecoder.decode(ByteBuffer.wrap(new byte[] { SO, (byte) b1, (byte) b2, SI }));
                return cb.length() > 0 ? (short) cb.charAt(0) : (short) 0xFFFD;
            } catch (Exception e) {
                return (short) 0xFFFD;
            }
        }
    }

    public short db2uni(int db) {
        // Only the low 16 bits count: 0x4040 gives {0x40, 0x40}.
        return db2uni(new byte[] { (byte) (db >> 8), (byte) db });
    }

    /**
     * Unicode to host double byte code. A char that has only a single byte form is returned as
     * {byte, 0}; one with no form at all as the double byte substitute {0xFE, 0xFE}.
     */
    public byte[] uni2db(short uni) {
        char c = (char) uni;
        if (c == 0x3000)
            return new byte[] { 0x40, 0x40 };
        if (udcUniToHost != null) {
            Integer h = (Integer) udcUniToHost.get(new Character(c));
            // Only user defined codes of 0x100 and above are double byte.
            if (h != null && h.intValue() >= 0x100)
                return new byte[] { (byte) (h.intValue() >> 8), (byte) h.intValue() };
        }
        if (dbEncoder != null) {
            synchronized (dbEncoder) {
                try {
                    dbEncoder.reset();
                    ByteBuffer bb = dbEncoder.encode(CharBuffer.wrap(new char[] { c }));
                    byte[] b = new byte[bb.remaining()];
                    bb.get(b);
                    // The encoder frames a double byte as SO, b1, b2, SI, and the two middle bytes
                    // are the pair. Output without SO is a single-byte form.
                    if (b.length >= 3 && b[0] == SO)
                        return new byte[] { b[1], b[2] };
                    if (b.length >= 1)
                        return new byte[] { b[0], 0 };
                } catch (Exception e) {
                    // no mapping
                }
            }
            // Reached when the encoder reports the char as unmappable or yields no bytes.
            return new byte[] { (byte) 0xFE, (byte) 0xFE };
        }
        // Pages without a double-byte encoder give the single-byte code with a zero second byte.
        return new byte[] { (byte) uni2sb(uni), 0 };
    }

    /** Whether the char is shown in two cells (East Asian wide or full width). */
    public static boolean IsDBCSChar(char c) {
        return wtwidth(c) > 1;
    }

    /** Whether the char is double byte in the code page. */
    public static boolean IsDBCSChar(char c, String cp) {
        return IsDBCSChar(c, cp, false);
    }

    /**
     * Whether the char is double byte in the code page; in a Unicode field every char wider than
     * one cell is, otherwise only those of the DBCS code pages.
     */
    public static boolean IsDBCSChar(char c, String cp, boolean unicodeField) {
        // Outside a Unicode field, only DBCS code pages have double-byte chars.
        if (!unicodeField && !isDBCSCodePage(cp))
            return false;
        return IsDBCSChar(c);
    }

    /**
     * As above; with accented characters on (the Taiwan code page holds them in its double-byte
     * range), the accented Latin letters count as double byte too.
     */
    public static boolean IsDBCSChar(char c, String cp, boolean unicodeField, boolean useAccentedCharacters) {
        // This is checked before the code page, so with the option on these letters count as
        // double byte on any page: U+00E9 does, while U+00D7, not a letter, doesn't.
        if (useAccentedCharacters && c >= 0x00C0 && c <= 0x017F && Character.isLetter(c))
            return true;
        return IsDBCSChar(c, cp, unicodeField);
    }

    /** Display width of the char in cells: 0 for combining marks, 2 for wide chars, else 1. */
    public static int wtwidth(char c) {
        // NUL takes no cell. The soft hyphen (U+00AD) is a format char but still takes one cell.
        if (c == 0)
            return 0;
        int type = Character.getType(c);
        if (type == Character.NON_SPACING_MARK || type == Character.ENCLOSING_MARK
            || (type == Character.FORMAT && c != 0x00AD))
            return 0;
        // U+303F lies inside the CJK range but takes one cell. Surrogate halves are not in any
        // range and take one cell.
        if ((c >= 0x1100 && c <= 0x115F) || c == 0x2329 || c == 0x232A
            || (c >= 0x2E80 && c <= 0xA4CF && c != 0x303F)
            || (c >= 0xAC00 && c <= 0xD7A3)
            || (c >= 0xF900 && c <= 0xFAFF)
            || (c >= 0xFE30 && c <= 0xFE6F)
            || (c >= 0xFF00 && c <= 0xFF60)
            || (c >= 0xFFE0 && c <= 0xFFE6)
            || (c >= 0xE000 && c <= 0xF8FF))   // user defined characters of the DBCS pages
            return 2;
        return 1;
    }

    public static boolean isHighSurrogate(char c) {
        return c >= 0xD800 && c <= 0xDBFF;
    }

    public static boolean isLowSurrogate(char c) {
        return c >= 0xDC00 && c <= 0xDFFF;
    }

    public static boolean isSurrogate(char high, char low) {
        return isHighSurrogate(high) && isLowSurrogate(low);
    }

    /** Host character set id (GCSGID and code page, two bytes each) of the single byte part. */
    public byte[] getSBGID() {
        int cpgid = sbcsCPGID();
        int gcsgid = gcsgid(cpgid);
        // For 037, GCSGID 697 (0x02B9) and code page 37 (0x0025) give {0x02, 0xB9, 0x00, 0x25}.
        return new byte[] { (byte) (gcsgid >> 8), (byte) gcsgid, (byte) (cpgid >> 8), (byte) cpgid };
    }

    /** Host character set id (GCSGID and code page, two bytes each) of the double byte part. */
    public byte[] getDBGID() {
        int n = number(codePage);
        int cpgid, gcsgid;
        // The Japan group includes the PC and VT Japanese pages, so they get the Japanese ids too.
        // Pages outside the four groups get four zero bytes.
        if (isJAPANCodePage(codePage)) {
            cpgid = 300;
            gcsgid = IsJapanUnicodePage() ? 1001 : 370;
        } else if (isKOREACodePage(codePage)) {
            cpgid = 834;
            gcsgid = 934;
        } else if (isCHINACodePage(codePage)) {
            cpgid = 837;
            gcsgid = (n == 1388) ? 1001 : 1174;
        } else if (isTAIWANCodePage(codePage)) {
            cpgid = 835;
            gcsgid = 1175;
        } else {
            return new byte[] { 0, 0, 0, 0 };
        }
        return new byte[] { (byte) (gcsgid >> 8), (byte) gcsgid, (byte) (cpgid >> 8), (byte) cpgid };
    }

    /** First and last lead byte of the double byte codes. */
    public byte[] getDBCSSection() {
        // The same range is returned for every page, single-byte ones included.
        return new byte[] { 0x41, (byte) 0xFE };
    }

    private int sbcsCPGID() {
        // A mixed page reports its single-byte part: 930 gives 290 and 939 gives 1027. Names that
        // are not numbers give 37.
        int n = number(codePage);
        switch (n) {
            case 930: case 5026: case 1390: return 290;
            case 939: case 5035: case 1399: return 1027;
            case 933: return 833;
            case 1364: return 833;
            case 935: case 1388: return 836;
            case 937: return 37;
            case 1371: return 1159;
            default: return n < 0 ? 37 : n;
        }
    }

    private static int gcsgid(int cpgid) {
        switch (cpgid) {
            case 420: return 235;
            case 424: case 803: return 941;
            case 838: case 1160: return 1176;
            case 870: case 1153: return 959;
            case 875: return 925;
            case 1025: case 1154: return 1150;
            case 1026: case 1155: return 1152;
            case 1112: case 1156: return 1305;
            case 1122: case 1157: return 1307;
            case 1123: case 1158: return 1326;
            case 290: return 1172;
            case 1027: return 1172;
            case 833: return 1173;
            case 836: return 1174;
            case 1159: return 1175;
            case 1137: return 1347;
            // Every page not listed gets 697, except 1140 to 1149, which get 695.
            default: return (cpgid >= 1140 && cpgid <= 1149) ? 695 : 697;
        }
    }

    /** Loads a user defined character table: lines "host=unicode" in hex. */
    public void applyUDC(String table) {
        // A file path is tried before a class path resource. When neither is found, the current
        // tables stay.
        if (table == null || table.length() == 0)
            return;
        java.io.InputStream in = null;
        try {
            java.io.File f = new java.io.File(table);
            if (f.exists())
                in = new java.io.FileInputStream(f);
            else
                in = CodePage.class.getResourceAsStream(table);
            if (in == null)
                return;
            // Read as ISO-8859-1 so every byte becomes one char and no line fails to decode.
            java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(in, "ISO-8859-1"));
            Hashtable h2u = new Hashtable(), u2h = new Hashtable();
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#") || line.startsWith(";"))
                    continue;
                // '=' or, failing that, the first space separates the host code from the Unicode
                // value, both in hex: "42C1=E000" maps 0x42C1 to U+E000.
                int eq = line.indexOf('=');
                if (eq < 0)
                    eq = line.indexOf(' ');
                if (eq < 0)
                    continue;
                try {
                    // A line with bad hex is skipped, and a repeated code keeps its last mapping.
                    // Host codes below 0x100 are used as single byte.
                    int host = Integer.parseInt(line.substring(0, eq).trim(), 16);
                    int uni = Integer.parseInt(line.substring(eq + 1).trim(), 16);
                    h2u.put(new Integer(host), new Short((short) uni));
                    u2h.put(new Character((char) uni), new Integer(host));
                } catch (NumberFormatException e) {
                    // skip the line
                }
            }
            // The tables are replaced only after the whole file is read, so a read error keeps the
            // previous ones.
            udcHostToUni = h2u;
            udcUniToHost = u2h;
        } catch (java.io.IOException e) {
            // table not readable: no user defined characters
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (java.io.IOException e) {
            }
        }
    }

    /** Switches the display of the shift-out and shift-in control characters. */
    public boolean toggleSOSIDisp() {
        sosiDisplay = !sosiDisplay;
        return sosiDisplay;
    }

    public boolean getSOSIDisp() {
        return sosiDisplay;
    }

    /** Switches the alternate view, which shows control characters as visible symbols. */
    public boolean toggleAltView() {
        altView = !altView;
        return altView;
    }

    //------------------------------------------------------------------ buffers

    /** Host bytes (single byte code page) to chars. */
    public char[] convBuffByte2Char(byte[] buf, int offset, int length) {
        char[] out = new char[length];
        // DBCS data goes through the stateful charset so SO and SI switch modes. The result can be
        // shorter than the input.
        if (IsDBCSsession()) {
            try {
                CharsetDecoder d = hostCharset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(CodingErrorAction.REPLACE);
                CharBuffer cb = d.decode(ByteBuffer.wrap(buf, offset, length));
                char[] r = new char[cb.remaining()];
                cb.get(r);
                return r;
            } catch (Exception e) {
                // fall through to single byte conversion
            }
        }
        for (int i = 0; i < length; i++)
            out[i] = (char) sb2uni((short) (buf[offset + i] & 0xFF));
        return out;
    }

    /** Chars to host bytes. */
    public byte[] convBuffChar2Byte(char[] buf, int offset, int length) {
        // This encoder replaces unmappable chars and adds SO and SI, so the result can be longer
        // than length.
        if (IsDBCSsession() && dbEncoder != null) {
            try {
                CharsetEncoder e = hostCharset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(CodingErrorAction.REPLACE);
                ByteBuffer bb = e.encode(CharBuffer.wrap(buf, offset, length));
                byte[] r = new byte[bb.remaining()];
                bb.get(r);
                return r;
            } catch (Exception ex) {
                // fall through
            }
        }
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++)
            out[i] = (byte) uni2sb((short) buf[offset + i]);
        return out;
    }

    /** In place: host single byte codes to PC code page bytes. */
    public void convBuffH2P(byte[] buf, int start, int length) {
        // Conversion is in place, one byte per char, so a PC encoding that gives more bytes keeps
        // only the first.
        for (int i = start; i < start + length; i++) {
            char c = (char) sb2uni((short) (buf[i] & 0xFF));
            buf[i] = pcByte(c);
        }
    }

    /** In place: PC code page bytes to host single byte codes. */
    public void convBuffP2H(byte[] buf, int start, int length) {
        for (int i = start; i < start + length; i++) {
            char c = pcChar(buf[i]);
            buf[i] = (byte) uni2sb((short) c);
        }
    }

    /** In place: host double byte codes (pairs) to PC code page double byte codes. */
    public void convDBBuffH2P(byte[] buf, int start, int length) {
        // Works in pairs, and a trailing odd byte is left as it is. A PC char with no bytes leaves
        // the pair unchanged.
        for (int i = start; i + 1 < start + length; i += 2) {
            char c = (char) db2uni(new byte[] { buf[i], buf[i + 1] });
            byte[] pc = pcBytes(c);
            if (pc.length >= 2) {
                buf[i] = pc[0];
                buf[i + 1] = pc[1];
            } else if (pc.length == 1) {
                buf[i] = pc[0];
                buf[i + 1] = 0;
            }
        }
    }

    /** In place: PC code page double byte codes (pairs) to host double byte codes. */
    public void convDBBuffP2H(byte[] buf, int start, int length) {
        for (int i = start; i + 1 < start + length; i += 2) {
            // Each pair is decoded as one PC char. If it decodes to two single-byte chars, only
            // the first is kept.
            char c = pcChar(new byte[] { buf[i], buf[i + 1] });
            byte[] h = uni2db((short) c);
            buf[i] = h[0];
            buf[i + 1] = h[1];
        }
    }

    /** Host single byte codes to GB18030 bytes into out; returns the number of bytes written. */
    public int convBuffH2GB(byte[] buf, int start, int length, byte[] out) {
        // GB18030 takes up to four bytes per char, so out needs 4 * length bytes to avoid cutting.
        // Bytes past out.length are dropped.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++)
            chars[i] = (char) sb2uni((short) (buf[start + i] & 0xFF));
        return toGB(chars, out);
    }

    /** Host double byte codes to GB18030 bytes into out; returns the number of bytes written. */
    public int convDBBuffH2GB(byte[] buf, int start, int length, byte[] out) {
        // This makes length / 2 chars, so an odd last byte is ignored.
        char[] chars = new char[length / 2];
        for (int i = 0; i < chars.length; i++)
            chars[i] = (char) db2uni(new byte[] { buf[start + 2 * i], buf[start + 2 * i + 1] });
        return toGB(chars, out);
    }

    /** In place: a GB18030 character (up to four bytes) to a host double byte code in the first two bytes. */
    public void convDBBuffGB2H(byte[] buf, int start, int length) {
        String s;
        try {
            s = new String(buf, start, length, "GB18030");
        } catch (java.io.UnsupportedEncodingException e) {
            return;
        }
        if (s.length() == 0)
            return;
        // Only the first decoded char is used. Two bytes are always written from start, so four
        // GB18030 bytes become two host bytes and two zeros.
        byte[] h = uni2db((short) s.charAt(0));
        buf[start] = h[0];
        buf[start + 1] = h[1];
        for (int i = start + 2; i < start + length; i++)
            buf[i] = 0;
    }

    private static int toGB(char[] chars, byte[] out) {
        try {
            byte[] b = new String(chars).getBytes("GB18030");
            int n = Math.min(b.length, out.length);
            System.arraycopy(b, 0, out, 0, n);
            return n;
        } catch (java.io.UnsupportedEncodingException e) {
            return 0;
        }
    }

    private byte pcByte(char c) {
        byte[] b = pcBytes(c);
        // Gives '?' when the PC charset returns nothing. Only the first byte of a multi-byte
        // result is kept.
        return b.length > 0 ? b[0] : (byte) '?';
    }

    private byte[] pcBytes(char c) {
        try {
            // A new encoder is made per call, so no lock is needed. A missing PC charset ends in
            // the catch and gives '?'.
            CharsetEncoder e = pcCharset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
            ByteBuffer bb = e.encode(CharBuffer.wrap(new char[] { c }));
            byte[] r = new byte[bb.remaining()];
            bb.get(r);
            return r;
        } catch (Exception ex) {
            return new byte[] { (byte) '?' };
        }
    }

    private char pcChar(byte b) {
        return pcChar(new byte[] { b });
    }

    private char pcChar(byte[] b) {
        try {
            CharsetDecoder d = pcCharset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
            CharBuffer cb = d.decode(ByteBuffer.wrap(b));
            return cb.length() > 0 ? cb.charAt(0) : '?';
        } catch (Exception ex) {
            return '?';
        }
    }

    public ConverterInformation getConverterInformation() {
        return new ConverterInformation(pcCharset);
    }

    public ConverterInformation1388 getConverterInformation1388() {
        return new ConverterInformation1388(pcCharset);
    }

    //------------------------------------------------------------------ PC code page

    private static String[] defaultPCCodePages(String cp) {
        int n = number(cp);
        // The first entry is both the default PC code page and the printer code page, so order
        // matters.
        if (isJAPANCodePage(cp)) return new String[] { "943", "932", "954" };
        if (isKOREACodePage(cp)) return new String[] { "949", "970" };
        // 1388 prefers 1386, and 935 prefers 1381.
        if (isCHINACodePage(cp)) return n == 1388 ? new String[] { "1386", "5488", "1381" } : new String[] { "1381", "1386" };
        if (isTAIWANCodePage(cp)) return new String[] { "950", "964" };
        if (isARABICCodePage(cp)) return new String[] { "1256", "864", "1046", "1089" };
        if (isHEBREWCodePage(cp)) return new String[] { "1255", "862", "856", "916" };
        if (isTHAICodePage(cp)) return new String[] { "874" };
        switch (n) {
            // VT pages share the list of their host family: 912 with 870, 915 with 1025, and so
            // on.
            case 870: case 1153: case 912: return new String[] { "1250", "852", "912" };
            case 1025: case 1154: case 915: return new String[] { "1251", "866", "855", "915" };
            case 1123: case 1158: return new String[] { "1251", "1125" };
            case 875: case 813: return new String[] { "1253", "869", "813" };
            case 1026: case 1155: case 920: return new String[] { "1254", "857", "920" };
            case 1112: case 1122: case 1156: case 1157: return new String[] { "1257", "775" };
            // Hindi's only PC entry is UTF-8.
            case 1137: return new String[] { "UTF-8" };
            // Every other page, numeric or not, gets the Western list.
            default: return new String[] { "1252", "850", "437", "819", "858" };
        }
    }

    public String[] listPCCodePage() {
        // Returns a copy, so callers can't change the list.
        return pcCodePages.clone();
    }

    public boolean isValidPCCodePage(String pc) {
        if (pc == null)
            return false;
        // Names are also compared normalized, so "Cp1252" matches "1252".
        for (int i = 0; i < pcCodePages.length; i++)
            if (pcCodePages[i].equals(pc) || normalize(pcCodePages[i]).equals(normalize(pc)))
                return true;
        return false;
    }

    public void setPCCodePage(String pc) {
        if (pc == null)
            return;
        // HOD's mapping is tried first, then the Java charset name. An unknown name leaves the PC
        // code page as it was.
        Charset cs = HODByteToCharConverter.javaCharset(pc);
        if (cs == null) {
            try {
                cs = Charset.forName(pc);
            } catch (Exception e) {
                cs = null;
            }
        }
        if (cs == null)
            return;
        pcCodePage = pc;
        pcCharset = cs;
    }

    public String getPCCodePage() {
        return pcCodePage;
    }

    /** The PC code page a printer session of this host code page prints in. */
    public String getDefaultPrinterCodePage() {
        // The first of the list, not the PC code page in use.
        return pcCodePages[0];
    }

    /** The PDF font encoding for text of this code page. */
    public String getDefaultEncodingForPDF() {
        if (isJAPANCodePage(codePage)) return "UniJIS-UCS2-H";
        if (isKOREACodePage(codePage)) return "UniKS-UCS2-H";
        if (isCHINACodePage(codePage)) return "UniGB-UCS2-H";
        if (isTAIWANCodePage(codePage)) return "UniCNS-UCS2-H";
        String pc = getDefaultPrinterCodePage();
        // Numeric pages get a "Cp" prefix, so for 037 the printer page 1252 gives "Cp1252".
        // Hindi's "UTF-8" is returned as it is.
        return number(pc) < 0 ? pc : "Cp" + pc;
    }

    //------------------------------------------------------------------ file transfer options

    public boolean getPCFileType() {
        return pcFileType;
    }

    public void setPCFileType(boolean visual) {
        pcFileType = visual;
    }

    public boolean getPCFileOrientation() {
        return pcFileOrientation;
    }

    public void setPCFileOrientation(boolean ltr) {
        pcFileOrientation = ltr;
    }

    public boolean getHostFileOrientation() {
        return hostFileOrientation;
    }

    public void setHostFileOrientation(boolean ltr) {
        hostFileOrientation = ltr;
    }

    public boolean getLamAlefExpand() {
        return lamAlefExpand;
    }

    public void setLamAlefExpand(boolean b) {
        lamAlefExpand = b;
    }

    public boolean getLamAlefCompress() {
        return lamAlefCompress;
    }

    public void setLamAlefCompress(boolean b) {
        lamAlefCompress = b;
    }

    public boolean getSymSwap() {
        return symSwap;
    }

    public void setSymSwap(boolean b) {
        symSwap = b;
    }

    public boolean getRoundTrip() {
        return roundTrip;
    }

    public void setRoundTrip(boolean b) {
        roundTrip = b;
    }

    public String getNumerals() {
        return numerals;
    }

    public void setNumerals(String n) {
        numerals = n;
    }

    public void setJapanJISOrder(boolean b) {
        japanJISOrder = b;
    }

    public boolean getJapanJISOrder() {
        return japanJISOrder;
    }

    public void setJapanIBMSelected(boolean b) {
        japanIBMSelected = b;
    }

    public boolean getJapanIBMSelected() {
        return japanIBMSelected;
    }

    //------------------------------------------------------------------ lists and defaults

    /** Code page keys and code pages of a session type ("1" 3270 ... "3" VT). */
    public static Properties codePagesMap(String sessionType) {
        // Only "3" (VT) picks the VT list. Every other type, 5250 and printers included, gets the
        // host list.
        String[][] list = "3".equals(sessionType) ? VT_CODE_PAGES : HOST_CODE_PAGES;
        Properties p = new Properties();
        for (int i = 0; i < list.length; i++)
            p.put(list[i][0], list[i][1]);
        return p;
    }

    /** The code page key for the default locale and a session type. */
    public static String getLocaleBasedCodePageKey(String sessionType) {
        Properties keys = "3".equals(sessionType) ? VT_LOCALE_KEYS : LOCALE_KEYS;
        Locale l = Locale.getDefault();
        // language_COUNTRY is tried first: de_CH gives KEY_SWISS, while de_DE falls back to "de"
        // and KEY_GERMANY. An unknown language gives KEY_LATIN_1 for VT and KEY_US otherwise.
        String key = keys.getProperty(l.getLanguage() + "_" + l.getCountry());
        if (key == null)
            key = keys.getProperty(l.getLanguage());
        if (key == null)
            key = "3".equals(sessionType) ? "KEY_LATIN_1" : "KEY_US";
        return key;
    }

    /** The code page for the default locale and a session type. */
    public static String getLocaleBasedCodePage(String sessionType) {
        String key = getLocaleBasedCodePageKey(sessionType);
        String cp = codePagesMap(sessionType).getProperty(key);
        // Fallback for a key that has no entry in the chosen map.
        if (cp == null)
            cp = "3".equals(sessionType) ? "819" : "037";
        return cp;
    }

    /** The 5250 keyboard type of a code page key, "USB" when the key is unknown. */
    public static String getKbdType(String codePageKey) {
        if (codePageKey == null)
            return "USB";
        return KBD_TYPES.getProperty(codePageKey, "USB");
    }

    /** The Windows font for the default locale. */
    public static String getDefaultWindowsFont() {
        String lang = Locale.getDefault().getLanguage();
        if ("ja".equals(lang)) return "MS Gothic";
        if ("ko".equals(lang)) return "GulimChe";
        // Only zh_TW gets MingLiU; zh_HK and other Chinese locales get SimSun.
        if ("zh".equals(lang))
            return "TW".equals(Locale.getDefault().getCountry()) ? "MingLiU" : "SimSun";
        if ("th".equals(lang)) return "Tahoma";
        return "Courier New";
    }

    public static void setTraceLevel(int level) {
        traceLevel = level;
    }

    public static int getTraceLevel() {
        return traceLevel;
    }

    //------------------------------------------------------------------ Thai

    public static boolean isThaiUnicode(char c) {
        return c >= 0x0E00 && c <= 0x0E7F;
    }

    /**
     * Thai character class: 0 other, 1 consonant, 2 leading vowel, 3 above vowel, 4 below vowel,
     * 5 tone mark or above sign, 6 following vowel, 7 digit or symbol, 8 SARA AM.
     */
    public static int getThaiCharType(char c) {
        if (!isThaiUnicode(c))
            return 0;
        // The classes don't overlap, so the order of the tests doesn't change the result. Unlisted
        // code points in the block give 0.
        if (c >= 0x0E01 && c <= 0x0E2E)
            return 1;
        if (c >= 0x0E40 && c <= 0x0E44)
            return 2;
        if (c == 0x0E31 || (c >= 0x0E34 && c <= 0x0E37) || c == 0x0E47)
            return 3;
        if (c >= 0x0E38 && c <= 0x0E3A)
            return 4;
        if (c >= 0x0E48 && c <= 0x0E4E)
            return 5;
        if (c == 0x0E30 || c == 0x0E32 || c == 0x0E45)
            return 6;
        // SARA AM has its own class and is not a diacritic.
        if (c == 0x0E33)
            return 8;
        if ((c >= 0x0E50 && c <= 0x0E59) || c == 0x0E2F || c == 0x0E3F || c == 0x0E46
            || c == 0x0E4F || c == 0x0E5A || c == 0x0E5B)
            return 7;
        return 0;
    }

    /**
     * Display line of a Thai character: 1 top (tone over an above vowel), 2 above, 3 base, 4 below.
     */
    public static byte getThaiCharLevel(char c) {
        switch (getThaiCharType(c)) {
            // Tone marks always go on the top line, whether or not an above vowel precedes them.
            case 5: return 1;
            case 3: return 2;
            case 4: return 4;
            default: return 3;
        }
    }

    /** Whether the Thai char is drawn over or under the preceding char. */
    public static boolean isThaiDiacritic(char c) {
        int t = getThaiCharType(c);
        return t == 3 || t == 4 || t == 5;
    }

    //------------------------------------------------------------------ Hindi (Devanagari)

    public static boolean isHindiUnicode(char c) {
        return c >= 0x0900 && c <= 0x097F;
    }

    /**
     * Devanagari character class: 0 other, 1 consonant, 2 independent vowel, 3 above sign,
     * 4 below sign, 5 virama, 6 spacing vowel sign, 7 digit or sign, 8 nukta, 9 candrabindu or
     * anusvara or visarga.
     */
    public static int getHindiCharType(char c) {
        if (!isHindiUnicode(c))
            return 0;
        // Anything in the block that no test matches, assigned or not, ends as class 7.
        if ((c >= 0x0915 && c <= 0x0939) || (c >= 0x0958 && c <= 0x095F))
            return 1;
        if ((c >= 0x0904 && c <= 0x0914) || c == 0x0960 || c == 0x0961)
            return 2;
        if ((c >= 0x0945 && c <= 0x0948) || (c >= 0x0951 && c <= 0x0954))
            return 3;
        if ((c >= 0x0941 && c <= 0x0944) || c == 0x0962 || c == 0x0963)
            return 4;
        if (c == 0x094D)
            return 5;
        if (c == 0x093E || c == 0x093F || c == 0x0940 || (c >= 0x0949 && c <= 0x094C))
            return 6;
        if (c == 0x093C)
            return 8;
        // Candrabindu, anusvara and visarga.
        if (c >= 0x0901 && c <= 0x0903)
            return 9;
        return 7;
    }

    /** Display line of a Devanagari character: 1 above, 3 base, 4 below. */
    public static byte getHindiCharLevel(char c) {
        switch (getHindiCharType(c)) {
            // All of class 9, visarga included, is placed on the top line.
            case 3: case 9: return 1;
            case 4: case 5: case 8: return 4;
            default: return 3;
        }
    }

    /** Whether the Devanagari char is drawn over or under the preceding char. */
    public static boolean isHindiDiacritic(char c) {
        int t = getHindiCharType(c);
        // Visarga (U+0903) is spacing, so it is left out although it shares class 9.
        return t == 3 || t == 4 || t == 5 || t == 8 || (t == 9 && c != 0x0903);
    }

    public String toString() {
        return "CodePage[" + codePage + ",sessionType=" + sessionType + ",pc=" + pcCodePage + "]";
    }
}
