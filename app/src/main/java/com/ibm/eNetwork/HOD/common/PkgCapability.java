/*
 * Tracks whether each numbered function is available, and lets callers switch functions off and
 * back on. It keeps one bit per function id in thirty-one 32-bit words that together cover ids 0
 * to 991. Callers may pass either a numeric id or a name; parseString maps a name through
 * HODFunctionTable.stringToID and the same int path then runs. disableFunction and disableFnc sit
 * on top of disableSupport and expand one group id into several member ids. All state is static,
 * so a change made by one caller is seen by every later hasSupport call in the same class loader.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * Ids 74 and 75 are fixed. hasSupport reports 74 as available and 75 as unavailable whatever the
 * bit words hold, disableSupport ignores 74, and enableSupport ignores 75.
 */
public final class PkgCapability {
    /**
     * HTML target names: "_self" means the current browsing context and "_blank" a new one.
     * Nothing in this class reads them.
     */
    public static final String SHOWDOCUMENT = "_self";
    public static final String HODORIONSHOWDOCUMENT = "_blank";
    /**
     * Package masks, where a set bit means the function is built in; PkgCapN covers ids N-32
     * through N-1. Every mask is -1, with all 32 bits set, so in hasSupport the AND with it
     * changes nothing and the answer depends only on the matching disabled word.
     */
    private static final int PkgCap32 = -1;
    private static final int PkgCap64 = -1;
    private static final int PkgCap96 = -1;
    private static final int PkgCap128 = -1;
    private static final int PkgCap160 = -1;
    private static final int PkgCap192 = -1;
    private static final int PkgCap224 = -1;
    private static final int PkgCap256 = -1;
    private static final int PkgCap288 = -1;
    private static final int PkgCap320 = -1;
    private static final int PkgCap352 = -1;
    private static final int PkgCap384 = -1;
    private static final int PkgCap416 = -1;
    private static final int PkgCap448 = -1;
    private static final int PkgCap480 = -1;
    private static final int PkgCap512 = -1;
    private static final int PkgCap544 = -1;
    private static final int PkgCap576 = -1;
    private static final int PkgCap608 = -1;
    private static final int PkgCap640 = -1;
    private static final int PkgCap672 = -1;
    private static final int PkgCap704 = -1;
    private static final int PkgCap736 = -1;
    private static final int PkgCap768 = -1;
    private static final int PkgCap800 = -1;
    private static final int PkgCap832 = -1;
    private static final int PkgCap864 = -1;
    private static final int PkgCap896 = -1;
    private static final int PkgCap928 = -1;
    private static final int PkgCap960 = -1;
    private static final int PkgCap992 = -1;
    /**
     * Disabled words, numbered like the package masks: disabledN holds ids N-32 to N-1 at bit (id
     * - (N-32)). A set bit means disableSupport switched that id off; a zero word means nothing in
     * that range is disabled.
     */
    private static int disabled32;
    private static int disabled64;
    private static int disabled96;
    private static int disabled128;
    private static int disabled160;
    private static int disabled192;
    private static int disabled224;
    private static int disabled256;
    private static int disabled288;
    private static int disabled320;
    private static int disabled352;
    private static int disabled384;
    private static int disabled416;
    private static int disabled448;
    private static int disabled480;
    private static int disabled512;
    private static int disabled544;
    private static int disabled576;
    private static int disabled608;
    private static int disabled640;
    private static int disabled672;
    private static int disabled704;
    private static int disabled736;
    private static int disabled768;
    private static int disabled800;
    private static int disabled832;
    private static int disabled864;
    private static int disabled896;
    private static int disabled928;
    private static int disabled960;
    private static int disabled992;
    /**
     * Same value that getMaxSessions returns. That method returns the literal 26, so changing this
     * constant alone does not change what callers see.
     */
    private static final int MAXSESS = 26;

    /**
     * Private, so the class is only used through its static methods.
     */
    private PkgCapability() {
    }

    /**
     * Resolves the name to an id and defers to hasSupport(int). A name the table does not map (id
     * -1 or below) counts as supported, so an unknown name never blocks a feature.
     */
    public static final boolean hasSupport(String name) {
        int id = parseString(name);
        return id > -1 ? hasSupport(id) : true;
    }

    /**
     * Chooses the word by range and the bit by the offset within it. Example: id 40 falls in the
     * id < 64 branch, mask = 1 << 8 = 256, and the result is true only when bit 8 of disabled64 is
     * clear. Ids of 992 and above match no branch and return false.
     */
    public static final boolean hasSupport(int id) {
        boolean supported = false;
        // Checked before the range branches, so the disabled words cannot change these two
        // answers.
        if (id == 74)
            supported = true;
        else if (id == 75)
            supported = false;
        else if (id < 32) {
            // For ids 0 to 31 the id is itself the bit number.
            int mask = 1 << id;
            // disabled32 ^ 0xFFFFFFFF is the bitwise NOT, so the bit survives only if it is in the
            // package mask and not disabled. Because mask has a single bit, comparing with mask is
            // the same test as comparing with nonzero.
            supported = (mask & PkgCap32 & (disabled32 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 64) {
            // Shift binds looser than subtraction, so this is 1 << (id - 32). Each later branch
            // subtracts its word's starting id in the same way.
            int mask = 1 << id - 32;
            supported = (mask & PkgCap64 & (disabled64 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 96) {
            int mask = 1 << id - 64;
            supported = (mask & PkgCap96 & (disabled96 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 128) {
            int mask = 1 << id - 96;
            supported = (mask & PkgCap128 & (disabled128 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 160) {
            int mask = 1 << id - 128;
            supported = (mask & PkgCap160 & (disabled160 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 192) {
            int mask = 1 << id - 160;
            supported = (mask & PkgCap192 & (disabled192 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 224) {
            int mask = 1 << id - 192;
            supported = (mask & PkgCap224 & (disabled224 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 256) {
            int mask = 1 << id - 224;
            supported = (mask & PkgCap256 & (disabled256 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 288) {
            int mask = 1 << id - 256;
            supported = (mask & PkgCap288 & (disabled288 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 320) {
            int mask = 1 << id - 288;
            supported = (mask & PkgCap320 & (disabled320 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 352) {
            int mask = 1 << id - 320;
            supported = (mask & PkgCap352 & (disabled352 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 384) {
            int mask = 1 << id - 352;
            supported = (mask & PkgCap384 & (disabled384 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 416) {
            int mask = 1 << id - 384;
            supported = (mask & PkgCap416 & (disabled416 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 448) {
            int mask = 1 << id - 416;
            supported = (mask & PkgCap448 & (disabled448 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 480) {
            int mask = 1 << id - 448;
            supported = (mask & PkgCap480 & (disabled480 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 512) {
            int mask = 1 << id - 480;
            supported = (mask & PkgCap512 & (disabled512 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 544) {
            int mask = 1 << id - 512;
            supported = (mask & PkgCap544 & (disabled544 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 576) {
            int mask = 1 << id - 544;
            supported = (mask & PkgCap576 & (disabled576 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 608) {
            int mask = 1 << id - 576;
            supported = (mask & PkgCap608 & (disabled608 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 640) {
            int mask = 1 << id - 608;
            supported = (mask & PkgCap640 & (disabled640 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 672) {
            int mask = 1 << id - 640;
            supported = (mask & PkgCap672 & (disabled672 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 704) {
            int mask = 1 << id - 672;
            supported = (mask & PkgCap704 & (disabled704 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 736) {
            int mask = 1 << id - 704;
            supported = (mask & PkgCap736 & (disabled736 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 768) {
            int mask = 1 << id - 736;
            supported = (mask & PkgCap768 & (disabled768 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 800) {
            int mask = 1 << id - 768;
            supported = (mask & PkgCap800 & (disabled800 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 832) {
            int mask = 1 << id - 800;
            supported = (mask & PkgCap832 & (disabled832 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 864) {
            int mask = 1 << id - 832;
            supported = (mask & PkgCap864 & (disabled864 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 896) {
            int mask = 1 << id - 864;
            supported = (mask & PkgCap896 & (disabled896 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 928) {
            int mask = 1 << id - 896;
            supported = (mask & PkgCap928 & (disabled928 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 960) {
            int mask = 1 << id - 928;
            supported = (mask & PkgCap960 & (disabled960 ^ 0xFFFFFFFF)) == mask;
        } else if (id < 992) {
            int mask = 1 << id - 960;
            // Last word, covering ids 960 to 991.
            supported = (mask & PkgCap992 & (disabled992 ^ 0xFFFFFFFF)) == mask;
        }
        // Stays false when no branch assigned it, which happens for ids of 992 and above.
        return supported;
    }

    /**
     * Returns the literal rather than MAXSESS; both are 26.
     */
    public static final int getMaxSessions() {
        return 26;
    }

    /**
     * Unknown names are ignored here, unlike in hasSupport(String), which reports them as
     * supported.
     */
    public static final void disableSupport(String name) {
        int id = parseString(name);
        if (id > -1)
            disableSupport(id);
    }

    /**
     * Sets the id's bit in its disabled word. Setting a bit that is already set changes nothing,
     * so repeated calls are harmless. Ids of 992 and above reach no branch and are ignored.
     */
    public static final void disableSupport(int id) {
        // Id 74 is never recorded as disabled; hasSupport returns true for it regardless.
        if (id == 74)
            return;
        if (id < 32) {
            // OR adds this id's bit without touching the other ids in the same word.
            disabled32 |= 1 << id;
        } else if (id < 64) {
            disabled64 |= 1 << id - 32;
        } else if (id < 96) {
            disabled96 |= 1 << id - 64;
        } else if (id < 128) {
            disabled128 |= 1 << id - 96;
        } else if (id < 160) {
            disabled160 |= 1 << id - 128;
        } else if (id < 192) {
            disabled192 |= 1 << id - 160;
        } else if (id < 224) {
            disabled224 |= 1 << id - 192;
        } else if (id < 256) {
            disabled256 |= 1 << id - 224;
        } else if (id < 288) {
            disabled288 |= 1 << id - 256;
        } else if (id < 320) {
            disabled320 |= 1 << id - 288;
        } else if (id < 352) {
            disabled352 |= 1 << id - 320;
        } else if (id < 384) {
            disabled384 |= 1 << id - 352;
        } else if (id < 416) {
            disabled416 |= 1 << id - 384;
        } else if (id < 448) {
            disabled448 |= 1 << id - 416;
        } else if (id < 480) {
            disabled480 |= 1 << id - 448;
        } else if (id < 512) {
            disabled512 |= 1 << id - 480;
        } else if (id < 544) {
            disabled544 |= 1 << id - 512;
        } else if (id < 576) {
            disabled576 |= 1 << id - 544;
        } else if (id < 608) {
            disabled608 |= 1 << id - 576;
        } else if (id < 640) {
            disabled640 |= 1 << id - 608;
        } else if (id < 672) {
            disabled672 |= 1 << id - 640;
        } else if (id < 704) {
            disabled704 |= 1 << id - 672;
        } else if (id < 736) {
            disabled736 |= 1 << id - 704;
        } else if (id < 768) {
            disabled768 |= 1 << id - 736;
        } else if (id < 800) {
            disabled800 |= 1 << id - 768;
        } else if (id < 832) {
            disabled832 |= 1 << id - 800;
        } else if (id < 864) {
            disabled864 |= 1 << id - 832;
        } else if (id < 896) {
            disabled896 |= 1 << id - 864;
        } else if (id < 928) {
            disabled928 |= 1 << id - 896;
        } else if (id < 960) {
            disabled960 |= 1 << id - 928;
        } else if (id < 992) {
            disabled992 |= 1 << id - 960;
        }
    }

    /**
     * Unknown names are ignored, as in disableSupport(String).
     */
    public static final void enableSupport(String name) {
        int id = parseString(name);
        if (id > -1)
            enableSupport(id);
    }

    /**
     * Clears the id's bit, which undoes disableSupport; clearing a bit that was never set changes
     * nothing. Enabling cannot grant more than the package mask allows, though every mask here has
     * all bits set.
     */
    public static final void enableSupport(int id) {
        // Id 75 is left as it is; hasSupport reports it as unavailable in any case.
        if (id == 75)
            return;
        if (id < 32) {
            // Shift binds tighter than XOR, so this is ~(1 << id): a word with every bit set
            // except this id's, and the AND clears only that bit.
            disabled32 &= (1 << id ^ 0xFFFFFFFF);
        } else if (id < 64) {
            // Here 1 << (id - 32) is formed first and then inverted.
            disabled64 &= (1 << id - 32 ^ 0xFFFFFFFF);
        } else if (id < 96) {
            disabled96 &= (1 << id - 64 ^ 0xFFFFFFFF);
        } else if (id < 128) {
            disabled128 &= (1 << id - 96 ^ 0xFFFFFFFF);
        } else if (id < 160) {
            disabled160 &= (1 << id - 128 ^ 0xFFFFFFFF);
        } else if (id < 192) {
            disabled192 &= (1 << id - 160 ^ 0xFFFFFFFF);
        } else if (id < 224) {
            disabled224 &= (1 << id - 192 ^ 0xFFFFFFFF);
        } else if (id < 256) {
            disabled256 &= (1 << id - 224 ^ 0xFFFFFFFF);
        } else if (id < 288) {
            disabled288 &= (1 << id - 256 ^ 0xFFFFFFFF);
        } else if (id < 320) {
            disabled320 &= (1 << id - 288 ^ 0xFFFFFFFF);
        } else if (id < 352) {
            disabled352 &= (1 << id - 320 ^ 0xFFFFFFFF);
        } else if (id < 384) {
            disabled384 &= (1 << id - 352 ^ 0xFFFFFFFF);
        } else if (id < 416) {
            disabled416 &= (1 << id - 384 ^ 0xFFFFFFFF);
        } else if (id < 448) {
            disabled448 &= (1 << id - 416 ^ 0xFFFFFFFF);
        } else if (id < 480) {
            disabled480 &= (1 << id - 448 ^ 0xFFFFFFFF);
        } else if (id < 512) {
            disabled512 &= (1 << id - 480 ^ 0xFFFFFFFF);
        } else if (id < 544) {
            disabled544 &= (1 << id - 512 ^ 0xFFFFFFFF);
        } else if (id < 576) {
            disabled576 &= (1 << id - 544 ^ 0xFFFFFFFF);
        } else if (id < 608) {
            disabled608 &= (1 << id - 576 ^ 0xFFFFFFFF);
        } else if (id < 640) {
            disabled640 &= (1 << id - 608 ^ 0xFFFFFFFF);
        } else if (id < 672) {
            disabled672 &= (1 << id - 640 ^ 0xFFFFFFFF);
        } else if (id < 704) {
            disabled704 &= (1 << id - 672 ^ 0xFFFFFFFF);
        } else if (id < 736) {
            disabled736 &= (1 << id - 704 ^ 0xFFFFFFFF);
        } else if (id < 768) {
            disabled768 &= (1 << id - 736 ^ 0xFFFFFFFF);
        } else if (id < 800) {
            disabled800 &= (1 << id - 768 ^ 0xFFFFFFFF);
        } else if (id < 832) {
            disabled832 &= (1 << id - 800 ^ 0xFFFFFFFF);
        } else if (id < 864) {
            disabled864 &= (1 << id - 832 ^ 0xFFFFFFFF);
        } else if (id < 896) {
            disabled896 &= (1 << id - 864 ^ 0xFFFFFFFF);
        } else if (id < 928) {
            disabled928 &= (1 << id - 896 ^ 0xFFFFFFFF);
        } else if (id < 960) {
            disabled960 &= (1 << id - 928 ^ 0xFFFFFFFF);
        } else if (id < 992) {
            disabled992 &= (1 << id - 960 ^ 0xFFFFFFFF);
        }
    }

    /**
     * Splits a semicolon-separated list and disables each trimmed entry through disableFunction.
     * Example: for "A; B" the loop handles "A" and moves start to 2; the next indexOf returns -1,
     * and the tail " B" is trimmed to "B" and handled after the loop. A null argument throws
     * NullPointerException at the first indexOf.
     */
    public static final void disableFnc(String functions) {
        int start = 0;
        int end = 0;
        // The loop test reassigns end, so after the loop end is always -1.
        while ((end = functions.indexOf(";", start)) != -1) {
            String function = functions.substring(start, end).trim();
            disableFunction(function);
            start = end + 1;
        }
        // Since end is -1 here and start is never negative, this test always passes. The text
        // after the last semicolon is therefore always passed on, even when it is empty, as for a
        // list ending in ";" or an empty string.
        if (start != end) {
            String function = functions.substring(start, functions.length()).trim();
            disableFunction(function);
        }
    }

    /**
     * Re-enables id 12 only and touches no other id.
     */
    public static final void enableHACL() {
        enableSupport(12);
    }

    /**
     * Names are upper-cased before lookup, so "abc" and "ABC" resolve to the same id. Group ids 5,
     * 7, 8, 21, 119, 120 and 121 expand into the member ids below; any other known id is disabled
     * directly, and unknown names are ignored. A null name throws NullPointerException.
     */
    public static final void disableFunction(String name) {
        int id = parseString(name.toUpperCase());
        if (id > -1)
            switch (id) {
                // For groups 5, 7, 8 and 21 only the listed member ids are disabled. The group
                // id's own bit stays clear, so hasSupport still reports the group id itself as
                // supported.
                case 5:
                    disableSupport(36);
                    disableSupport(37);
                    disableSupport(34);
                    disableSupport(35);
                    // Id 123 is listed under cases 5, 21 and 119, so disabling any of those groups
                    // turns it off. Turning it back on needs enableSupport(123).
                    disableSupport(123);
                    break;
                case 7:
                    disableSupport(62);
                    disableSupport(63);
                    disableSupport(102);
                    disableSupport(103);
                    break;
                case 8:
                    disableSupport(56);
                    disableSupport(57);
                    disableSupport(53);
                    disableSupport(54);
                    disableSupport(72);
                    disableSupport(71);
                    disableSupport(55);
                    break;
                case 21:
                    disableSupport(41);
                    disableSupport(42);
                    disableSupport(39);
                    disableSupport(40);
                    disableSupport(123);
                    break;
                // Group 119 covers the members of groups 120 and 121 (ids 120, 137, 121 and 138)
                // plus further ids. Its own id 119 is not disabled.
                case 119:
                    disableSupport(121);
                    disableSupport(120);
                    disableSupport(138);
                    disableSupport(137);
                    disableSupport(122);
                    disableSupport(123);
                    disableSupport(124);
                    disableSupport(125);
                    disableSupport(126);
                    disableSupport(127);
                    disableSupport(128);
                    disableSupport(129);
                    disableSupport(132);
                    disableSupport(142);
                    disableSupport(143);
                    break;
                // Unlike the earlier groups, 120 and 121 disable their own id along with one
                // partner id each.
                case 120:
                    disableSupport(120);
                    disableSupport(137);
                    break;
                case 121:
                    disableSupport(121);
                    disableSupport(138);
                    break;
                // Any other id goes straight to disableSupport, including ids of 992 and above,
                // which that method ignores.
                default:
                    disableSupport(id);
                    break;
            }
    }

    /**
     * Every name lookup in this class goes through here. Callers treat a result of -1 or below as
     * "not found".
     */
    private static final int parseString(String name) {
        return HODFunctionTable.stringToID(name);
    }

    static {
        // Starts every disabled word at zero, so all ids are supported after class loading until
        // disableSupport is called. Static int fields already default to zero, so these
        // assignments only restate that state.
        disabled32 = 0;
        disabled64 = 0;
        disabled96 = 0;
        disabled128 = 0;
        disabled160 = 0;
        disabled192 = 0;
        disabled224 = 0;
        disabled256 = 0;
        disabled288 = 0;
        disabled320 = 0;
        disabled352 = 0;
        disabled384 = 0;
        disabled416 = 0;
        disabled448 = 0;
        disabled480 = 0;
        disabled512 = 0;
        disabled544 = 0;
        disabled576 = 0;
        disabled608 = 0;
        disabled640 = 0;
        disabled672 = 0;
        disabled704 = 0;
        disabled736 = 0;
        disabled768 = 0;
        disabled800 = 0;
        disabled832 = 0;
        disabled864 = 0;
        disabled896 = 0;
        disabled928 = 0;
        disabled960 = 0;
        disabled992 = 0;
    }
}
