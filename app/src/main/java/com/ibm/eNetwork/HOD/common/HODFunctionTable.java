package com.ibm.eNetwork.HOD.common;

/**
 * The table of the product's functions: for each function number (the id PkgCapability,
 * Policy and FunctionDownloadMgr use), its name, the key of its display names in the "policy"
 * messages (the key plus "_SHORT" is its short name) and the ';'-separated list of the
 * downloadable components it needs.
 * <p>
 * The table holds the function numbers this program uses: those checked with
 * PkgCapability.hasSupport / disableSupport / enableSupport / disableFunction and those run
 * through FunctionDownloadMgr. Three functions are known by name, from the policy handling
 * (Environment) and the transfer dialogs: FILEXFER3270 (5, the 3270 host file transfer,
 * whose disabling covers 34..37 and 123), FILEXFER5250 (21, the 5250 transfer, covering 39..42
 * and 123) and FILEXFERFTP (119, the FTP transfer). The others have no name (an empty name,
 * which FunctionDownloadMgr treats as always available) and no component list. Numbers in
 * range that the program does not use are gaps with an empty name as well; numbers out of
 * range have none (null).
 */
public final class HODFunctionTable {

    public static final int FILEXFER3270 = 5;
    public static final int FILEXFER5250 = 21;
    public static final int FILEXFERFTP = 119;

    /** The function numbers the program uses. */
    private static final int[] USED = {
        0, 4, 5, 6, 7, 8, 9, 11, 12, 13, 15, 16, 17, 18, 19, 21, 22, 23, 25, 26, 27, 28, 29, 30,
        33, 34, 35, 36, 37, 39, 40, 41, 42, 50, 53, 54, 55, 56, 57, 60, 62, 63, 67, 70, 71, 72,
        74, 75, 76, 77, 102, 103, 105, 112, 113, 114, 119, 120, 121, 122, 123, 124, 125, 126,
        127, 128, 129, 132, 133, 137, 138, 141, 142, 143, 146, 147, 148, 152, 160, 164, 165,
        166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182,
        189 };

    private static final int NAME = 0, KEY = 1, COMPONENTS = 2;

    /**
     * One row per function number, {name, message key, components}; a row is null for a number
     * the program does not use. Its length bounds the function numbers.
     */
    public static final String[][] FunctionTable = build();

    private HODFunctionTable() {
    }

    /**
     * The table is sized to the highest used number plus one, so 189 gives 190 rows: every used
     * number indexes a row and the gaps stay null.
     */
    private static String[][] build() {
        int max = 0;
        for (int i = 0; i < USED.length; i++)
            max = Math.max(max, USED[i]);
        String[][] t = new String[max + 1][];
        for (int i = 0; i < USED.length; i++)
            t[USED[i]] = new String[] { "", "", "" };
        // Named rows are written after the blank ones, so they replace them.
        name(t, FILEXFER3270, "FILEXFER3270");
        name(t, FILEXFER5250, "FILEXFER5250");
        name(t, FILEXFERFTP, "FILEXFERFTP");
        return t;
    }

    private static void name(String[][] t, int id, String name) {
        // The key is "KEY_" plus the name, for example "KEY_FILEXFER5250"; named functions list no
        // components either.
        t[id] = new String[] { name, "KEY_" + name, "" };
    }

    /** Whether the program uses the function number. */
    public static boolean isDefined(int id) {
        return id >= 0 && id < FunctionTable.length && FunctionTable[id] != null;
    }

    /**
     * The name of a function; empty for a number in range that has no name, null for a number
     * out of range.
     */
    public static String IDtoString(int id) {
        if (id < 0 || id >= FunctionTable.length)
            return null;
        // A null row, a gap in range, reads as an empty name, the same as an unnamed used number.
        return (FunctionTable[id] == null) ? "" : FunctionTable[id][NAME];
    }

    /** The number of a function name (any case); -1 for a name the table does not know. */
    public static int stringToID(String name) {
        // Without this check, an empty name would match the first unnamed row and return its
        // number.
        if (name == null || name.length() == 0)
            return -1;
        // The three names are distinct, so at most one row matches.
        for (int i = 0; i < FunctionTable.length; i++)
            if (FunctionTable[i] != null && name.equalsIgnoreCase(FunctionTable[i][NAME]))
                return i;
        return -1;
    }

    /** The message key of a function's display names; empty for a name the table does not know. */
    public static String getFunctionKey(String name) {
        int id = stringToID(name);
        // stringToID only returns a number of a non-null row, so no bounds or null check is needed
        // here.
        return (id < 0) ? "" : FunctionTable[id][KEY];
    }

    public static String getFunctionKey(int id) {
        return isDefined(id) ? FunctionTable[id][KEY] : "";
    }

    /** The ';'-separated components of a function; empty when it needs none or is unknown. */
    public static String getComponentList(int id) {
        return isDefined(id) ? FunctionTable[id][COMPONENTS] : "";
    }

    public static String getComponentList(String name) {
        return getComponentList(stringToID(name));
    }
}
