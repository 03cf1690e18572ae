/*
 * Splits macro expression text from a JavaCharStream into Token objects, one token per
 * getNextToken call. Each call runs jjMoveStringLiteralDfa0_0 and its chain of
 * jjMoveStringLiteralDfaN_0 steps to match fixed operators and case-insensitive keywords. Every
 * path through that chain ends in jjMoveNfa_0, which rereads the same text through a state-set
 * automaton and keeps the longer match, the lower kind number winning a tie. The fields curChar,
 * jjmatchedKind and jjmatchedPos carry the current character and the best match so far between
 * these steps. getNextToken then backs the stream up to the end of the match, drops kinds whose
 * bit is clear in jjtoToken and turns the rest into Tokens, or throws MacroExpressionTokenMgrError
 * when nothing matches.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.Token;

import java.io.IOException;
import java.io.PrintStream;

public class MacroExpressionParserTokenManager implements MacroExpressionParserConstants {
    /**
     * Defaults to System.out in the constructor; the shown scanning code never writes to it.
     */
    public PrintStream debugStream;
    /**
     * Bit vector indexed by the high index of a character of 256 or more; jjCanMove_0 tests bit
     * (high byte & 63) of the entry at (high byte >> 6).
     */
    static final long[] jjbitVec0;
    /**
     * Bit vector for characters 128 to 255; jjCanMove_0 tests bit (char & 63) of the entry at
     * ((char & 0xff) >> 6). Entries 2 and 3 are all ones, so each of those characters passes.
     */
    static final long[] jjbitVec2;
    /**
     * Flat list of NFA state numbers; jjAddStates and jjCheckNAddStates take an inclusive index
     * range into it. For example, range 7..9 yields states 4, 5 and 7, and range 0..6 yields 19,
     * 20, 23, 24, 26, 27 and 29.
     */
    static final int[] jjnextStates;
    /**
     * Indexed by kind. A non-null entry is the fixed image given to that token, so "&&" gets entry
     * 4. A null entry, as for the keyword kinds 19 to 23, makes jjFillToken take the text actually
     * read, which keeps the case the user typed.
     */
    public static final String[] jjstrLiteralImages;
    /**
     * Only one lexical state exists, which is why SwitchTo accepts 0 alone.
     */
    public static final String[] lexStateNames;
    /**
     * Bit k of word k >> 6 is set when kind k is returned to the caller. getNextToken discards any
     * matched kind whose bit is clear and scans the next token.
     */
    static final long[] jjtoToken;
    /**
     * Bit k marks kind k as skipped; only bit 1 is set here, the kind that states 0 and 1 produce
     * for their separator character class.
     */
    static final long[] jjtoSkip;
    /**
     * Source of characters. readChar advances the stream and backup moves it back, and the match
     * logic depends on both to land the stream exactly at the token end.
     */
    private JavaCharStream input_stream;
    /**
     * One slot per NFA state, holding the round in which the state was last queued. jjCheckNAdd
     * compares against this slot so a state enters the next set at most once per round.
     */
    private final int[] jjrounds;
    /**
     * Double buffer of 60 slots. Indexes 0 to 29 and 30 to 59 alternate between holding the
     * current states and collecting the next ones.
     */
    private final int[] jjstateSet;
    /**
     * Last character read. It is shared by all match methods, and the DFA steps overwrite it as
     * they look ahead.
     */
    protected char curChar;
    /**
     * Fixed at 0 because only one lexical state exists; it is reported in token errors.
     */
    int curLexState;
    int defaultLexState;
    /**
     * Write cursor into the half of jjstateSet that is collecting next-round states.
     */
    int jjnewStateCnt;
    /**
     * Incremented once per character in jjMoveNfa_0 and used as the freshness stamp compared
     * against jjrounds.
     */
    int jjround;
    /**
     * Zero-based offset from the token start of the last character of the best match so far.
     */
    int jjmatchedPos;
    /**
     * Kind of the best match so far; Integer.MAX_VALUE means none. Lower numbers win ties because
     * every accept test only replaces a larger value.
     */
    int jjmatchedKind;
    
    static {
        jjbitVec0 = new long[] { -2L, -1L, -1L, -1L };
        jjbitVec2 = new long[] { 0L, 0L, -1L, -1L };
        jjnextStates = new int[] { 19, 20, 23, 24, 26, 27, 29, 4, 5, 7, 4, 5, 9, 7, 6, 8, 10, 15, 16, 21, 22 };
        jjstrLiteralImages = new String[] { "", null, null, "\n", "&&", "||", "!", "<", "<=", ">", ">=", "==", "!=", "+", "-", "*", "/", "%", "$", null, null, null, null, null, null, null, null, null, null, null, null, null, "(", ")", ".", "," };
        lexStateNames = new String[] { "DEFAULT" };
        jjtoToken = new long[] { 66941091833L };
        jjtoSkip = new long[] { 2L };
    }
    
    public void setDebugStream(final PrintStream debugStream) {
        this.debugStream = debugStream;
    }
    
    /**
     * Records a match of the given kind ending at offset pos and returns the count of characters
     * consumed (pos + 1).
     */
    private final int jjStopAtPos(final int pos, final int jjmatchedKind) {
        this.jjmatchedKind = jjmatchedKind;
        return (this.jjmatchedPos = pos) + 1;
    }
    
    // Matches operators and the case-insensitive keywords character by character,
    // then lets the NFA look for a longer match.
    private final int jjMoveStringLiteralDfa0_0() {
        // Each case is a character code. Where a one-character operator is already complete, the
        // case sets jjmatchedKind first, so a failed two-character attempt still leaves that
        // match. The mask passed on is bit k for each kind still possible: 16L = 1 << 4 is "&&".
        switch (this.curChar) {
            case 38: {
                return this.jjMoveStringLiteralDfa1_0(16L);
            }
            // '!' alone is kind 6. Mask 4096 = 1 << 12 keeps "!=" alive for the next character.
            case 33: {
                this.jjmatchedKind = 6;
                return this.jjMoveStringLiteralDfa1_0(4096L);
            }
            // '<' is kind 7, and mask 256 = 1 << 8 allows "<=". On input "<x" the next step finds
            // no '=', so the NFA returns 2 characters read with a match ending at offset 0, and
            // getNextToken backs up 1 so that 'x' starts the next token.
            case 60: {
                this.jjmatchedKind = 7;
                return this.jjMoveStringLiteralDfa1_0(256L);
            }
            case 62: {
                this.jjmatchedKind = 9;
                return this.jjMoveStringLiteralDfa1_0(1024L);
            }
            // Characters with no longer literal form go straight to the NFA at offset 0, with the
            // literal kind already recorded for comparison.
            case 10: {
                this.jjmatchedKind = 3;
                return this.jjMoveNfa_0(1, 0);
            }
            case 43: {
                this.jjmatchedKind = 13;
                return this.jjMoveNfa_0(1, 0);
            }
            case 45: {
                this.jjmatchedKind = 14;
                return this.jjMoveNfa_0(1, 0);
            }
            case 42: {
                this.jjmatchedKind = 15;
                return this.jjMoveNfa_0(1, 0);
            }
            case 47: {
                this.jjmatchedKind = 16;
                return this.jjMoveNfa_0(1, 0);
            }
            case 37: {
                this.jjmatchedKind = 17;
                return this.jjMoveNfa_0(1, 0);
            }
            case 36: {
                this.jjmatchedKind = 18;
                return this.jjMoveNfa_0(1, 0);
            }
            case 40: {
                this.jjmatchedKind = 32;
                return this.jjMoveNfa_0(1, 0);
            }
            case 41: {
                this.jjmatchedKind = 33;
                return this.jjMoveNfa_0(1, 0);
            }
            case 46: {
                this.jjmatchedKind = 34;
                return this.jjMoveNfa_0(1, 0);
            }
            case 44: {
                this.jjmatchedKind = 35;
                return this.jjMoveNfa_0(1, 0);
            }
            // '=' has no one-character kind, so only "==" (bit 11) can match through this step.
            case 61: {
                return this.jjMoveStringLiteralDfa1_0(2048L);
            }
            // Upper and lower case pairs pass the same mask, which makes keyword matching
            // case-insensitive. Bit 19 leads on through 'r', 'u', 'e' to kind 19 at offset 3.
            case 116: {
                return this.jjMoveStringLiteralDfa1_0(524288L);
            }
            case 84: {
                return this.jjMoveStringLiteralDfa1_0(524288L);
            }
            case 102: {
                return this.jjMoveStringLiteralDfa1_0(1048576L);
            }
            case 70: {
                return this.jjMoveStringLiteralDfa1_0(1048576L);
            }
            // 6291456 = (1 << 21) | (1 << 22): after 'n', kind 21 continues through "ull" and kind
            // 22 through "ew".
            case 110: {
                return this.jjMoveStringLiteralDfa1_0(6291456L);
            }
            case 78: {
                return this.jjMoveStringLiteralDfa1_0(6291456L);
            }
            // Bit 23 starts the 16-character keyword "macroenvironment", which completes in
            // jjMoveStringLiteralDfa15_0.
            case 109: {
                return this.jjMoveStringLiteralDfa1_0(8388608L);
            }
            case 77: {
                return this.jjMoveStringLiteralDfa1_0(8388608L);
            }
            case 124: {
                return this.jjMoveStringLiteralDfa1_0(32L);
            }
            // Anything else, such as digits, letters outside the keyword starts, quote or white
            // space, is left to the NFA alone.
            default: {
                return this.jjMoveNfa_0(1, 0);
            }
        }
    }
    
    /**
     * Reads the second character and tests it against the kinds still alive in active. A complete
     * two-character operator sets the match at offset 1, and keyword prefixes move on to the third
     * step.
     */
    private final int jjMoveStringLiteralDfa1_0(final long active) {
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            // End of input after one character: the NFA is run on what was read, and any
            // one-character literal match recorded so far is kept.
            return this.jjMoveNfa_0(1, 0);
        }
        switch (this.curChar) {
            case 38: {
                if ((active & 0x10L) != 0x0L) {
                    this.jjmatchedKind = 4;
                    this.jjmatchedPos = 1;
                    break;
                }
                break;
            }
            case 124: {
                if ((active & 0x20L) != 0x0L) {
                    this.jjmatchedKind = 5;
                    this.jjmatchedPos = 1;
                    break;
                }
                break;
            }
            // '=' completes whichever of "<=", ">=", "==" or "!=" the first character allowed.
            // Only one of bits 8, 10, 11 and 12 can be set, so the order of the tests does not
            // matter.
            case 61: {
                if ((active & 0x100L) != 0x0L) {
                    this.jjmatchedKind = 8;
                    this.jjmatchedPos = 1;
                    break;
                }
                if ((active & 0x400L) != 0x0L) {
                    this.jjmatchedKind = 10;
                    this.jjmatchedPos = 1;
                    break;
                }
                if ((active & 0x800L) != 0x0L) {
                    this.jjmatchedKind = 11;
                    this.jjmatchedPos = 1;
                    break;
                }
                if ((active & 0x1000L) != 0x0L) {
                    this.jjmatchedKind = 12;
                    this.jjmatchedPos = 1;
                    break;
                }
                break;
            }
            case 82: {
                return this.jjMoveStringLiteralDfa2_0(active, 524288L);
            }
            case 114: {
                return this.jjMoveStringLiteralDfa2_0(active, 524288L);
            }
            case 85: {
                return this.jjMoveStringLiteralDfa2_0(active, 2097152L);
            }
            case 117: {
                return this.jjMoveStringLiteralDfa2_0(active, 2097152L);
            }
            case 69: {
                return this.jjMoveStringLiteralDfa2_0(active, 4194304L);
            }
            case 101: {
                return this.jjMoveStringLiteralDfa2_0(active, 4194304L);
            }
            // 'a' continues both "false" (bit 20) and "macro..." (bit 23). Intersecting with the
            // first character's mask in the next step drops the one that does not fit.
            case 65: {
                return this.jjMoveStringLiteralDfa2_0(active, 9437184L);
            }
            case 97: {
                return this.jjMoveStringLiteralDfa2_0(active, 9437184L);
            }
        }
        // No literal continues past this character, so the NFA decides whether a longer number,
        // identifier or string covers the two characters read.
        return this.jjMoveNfa_0(1, 1);
    }
    
    /**
     * Intersects the kinds still alive after the first character with those this second character
     * allows. For example, "nu" keeps 1 << 21 and "na" gives zero, which hands the NFA two
     * characters read.
     */
    private final int jjMoveStringLiteralDfa2_0(final long previous, final long candidates) {
        final long active;
        if ((active = (candidates & previous)) == 0x0L) {
            return this.jjMoveNfa_0(1, 1);
        }
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            return this.jjMoveNfa_0(1, 1);
        }
        switch (this.curChar) {
            // "new" finishes here as kind 22 at offset 2. The NFA can still override it, for
            // example with a longer identifier such as "newx".
            case 87: {
                if ((active & 0x400000L) != 0x0L) {
                    this.jjmatchedKind = 22;
                    this.jjmatchedPos = 2;
                    break;
                }
                break;
            }
            case 119: {
                if ((active & 0x400000L) != 0x0L) {
                    this.jjmatchedKind = 22;
                    this.jjmatchedPos = 2;
                    break;
                }
                break;
            }
            case 85: {
                return this.jjMoveStringLiteralDfa3_0(active, 524288L);
            }
            case 117: {
                return this.jjMoveStringLiteralDfa3_0(active, 524288L);
            }
            // 'l' serves both "nul..." and "fal...". 3145728 is (1 << 21) | (1 << 20).
            case 76: {
                return this.jjMoveStringLiteralDfa3_0(active, 3145728L);
            }
            case 108: {
                return this.jjMoveStringLiteralDfa3_0(active, 3145728L);
            }
            case 67: {
                return this.jjMoveStringLiteralDfa3_0(active, 8388608L);
            }
            case 99: {
                return this.jjMoveStringLiteralDfa3_0(active, 8388608L);
            }
        }
        return this.jjMoveNfa_0(1, 2);
    }
    
    /**
     * Fourth character: completes "null" (kind 21) or "true" (kind 19) at offset 3, or carries
     * "fals" and "macr" onward.
     */
    private final int jjMoveStringLiteralDfa3_0(final long previous, final long candidates) {
        final long active;
        if ((active = (candidates & previous)) == 0x0L) {
            return this.jjMoveNfa_0(1, 2);
        }
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            return this.jjMoveNfa_0(1, 2);
        }
        switch (this.curChar) {
            case 82: {
                return this.jjMoveStringLiteralDfa4_0(active, 8388608L);
            }
            case 114: {
                return this.jjMoveStringLiteralDfa4_0(active, 8388608L);
            }
            case 76: {
                if ((active & 0x200000L) != 0x0L) {
                    this.jjmatchedKind = 21;
                    this.jjmatchedPos = 3;
                    break;
                }
                break;
            }
            case 108: {
                if ((active & 0x200000L) != 0x0L) {
                    this.jjmatchedKind = 21;
                    this.jjmatchedPos = 3;
                    break;
                }
                break;
            }
            case 69: {
                if ((active & 0x80000L) != 0x0L) {
                    this.jjmatchedKind = 19;
                    this.jjmatchedPos = 3;
                    break;
                }
                break;
            }
            case 101: {
                if ((active & 0x80000L) != 0x0L) {
                    this.jjmatchedKind = 19;
                    this.jjmatchedPos = 3;
                    break;
                }
                break;
            }
            case 83: {
                return this.jjMoveStringLiteralDfa4_0(active, 1048576L);
            }
            case 115: {
                return this.jjMoveStringLiteralDfa4_0(active, 1048576L);
            }
        }
        return this.jjMoveNfa_0(1, 3);
    }
    
    /**
     * Fifth character: completes "false" as kind 20 at offset 4, or continues "macro".
     */
    private final int jjMoveStringLiteralDfa4_0(final long previous, final long candidates) {
        final long active;
        if ((active = (candidates & previous)) == 0x0L) {
            return this.jjMoveNfa_0(1, 3);
        }
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            return this.jjMoveNfa_0(1, 3);
        }
        switch (this.curChar) {
            case 79: {
                return this.jjMoveStringLiteralDfa5_0(active, 8388608L);
            }
            case 111: {
                return this.jjMoveStringLiteralDfa5_0(active, 8388608L);
            }
            // With equal length, kind 20 beats any NFA match because jjMoveNfa_0 restores the
            // lower literal kind on a tie.
            case 69: {
                if ((active & 0x100000L) != 0x0L) {
                    this.jjmatchedKind = 20;
                    this.jjmatchedPos = 4;
                    break;
                }
                break;
            }
            case 101: {
                if ((active & 0x100000L) != 0x0L) {
                    this.jjmatchedKind = 20;
                    this.jjmatchedPos = 4;
                    break;
                }
                break;
            }
        }
        return this.jjMoveNfa_0(1, 4);
    }
    
    /**
     * From here to step 15 each step accepts exactly one letter of the remaining "environment" in
     * either case; any other character hands the NFA the count read so far.
     */
    private final int jjMoveStringLiteralDfa5_0(final long previous, final long candidates) {
        final long active;
        if ((active = (candidates & previous)) == 0x0L) {
            return this.jjMoveNfa_0(1, 4);
        }
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            return this.jjMoveNfa_0(1, 4);
        }
        switch (this.curChar) {
            case 69: {
                return this.jjMoveStringLiteralDfa6_0(active, 8388608L);
            }
            case 101: {
                return this.jjMoveStringLiteralDfa6_0(active, 8388608L);
            }
            default: {
                return this.jjMoveNfa_0(1, 5);
            }
        }
    }
    
    private final int jjMoveStringLiteralDfa6_0(final long previous, final long candidates) {
        final long active;
        if ((active = (candidates & previous)) == 0x0L) {
            return this.jjMoveNfa_0(1, 5);
        }
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            return this.jjMoveNfa_0(1, 5);
        }
        switch (this.curChar) {
            case 78: {
                return this.jjMoveStringLiteralDfa7_0(active, 8388608L);
            }
            case 110: {
                return this.jjMoveStringLiteralDfa7_0(active, 8388608L);
            }
            default: {
                return this.jjMoveNfa_0(1, 6);
            }
        }
    }
    
    private final int jjMoveStringLiteralDfa7_0(final long previous, final long candidates) {
        final long active;
        if ((active = (candidates & previous)) == 0x0L) {
            return this.jjMoveNfa_0(1, 6);
        }
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            return this.jjMoveNfa_0(1, 6);
        }
        switch (this.curChar) {
            case 86: {
                return this.jjMoveStringLiteralDfa8_0(active, 8388608L);
            }
            case 118: {
                return this.jjMoveStringLiteralDfa8_0(active, 8388608L);
            }
            default: {
                return this.jjMoveNfa_0(1, 7);
            }
        }
    }
    
    private final int jjMoveStringLiteralDfa8_0(final long previous, final long candidates) {
        final long active;
        if ((active = (candidates & previous)) == 0x0L) {
            return this.jjMoveNfa_0(1, 7);
        }
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            return this.jjMoveNfa_0(1, 7);
        }
        switch (this.curChar) {
            case 73: {
                return this.jjMoveStringLiteralDfa9_0(active, 8388608L);
            }
            case 105: {
                return this.jjMoveStringLiteralDfa9_0(active, 8388608L);
            }
            default: {
                return this.jjMoveNfa_0(1, 8);
            }
        }
    }
    
    private final int jjMoveStringLiteralDfa9_0(final long previous, final long candidates) {
        final long active;
        if ((active = (candidates & previous)) == 0x0L) {
            return this.jjMoveNfa_0(1, 8);
        }
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            return this.jjMoveNfa_0(1, 8);
        }
        switch (this.curChar) {
            case 82: {
                return this.jjMoveStringLiteralDfa10_0(active, 8388608L);
            }
            case 114: {
                return this.jjMoveStringLiteralDfa10_0(active, 8388608L);
            }
            default: {
                return this.jjMoveNfa_0(1, 9);
            }
        }
    }
    
    private final int jjMoveStringLiteralDfa10_0(final long previous, final long candidates) {
        final long active;
        if ((active = (candidates & previous)) == 0x0L) {
            return this.jjMoveNfa_0(1, 9);
        }
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            return this.jjMoveNfa_0(1, 9);
        }
        switch (this.curChar) {
            case 79: {
                return this.jjMoveStringLiteralDfa11_0(active, 8388608L);
            }
            case 111: {
                return this.jjMoveStringLiteralDfa11_0(active, 8388608L);
            }
            default: {
                return this.jjMoveNfa_0(1, 10);
            }
        }
    }
    
    private final int jjMoveStringLiteralDfa11_0(final long previous, final long candidates) {
        final long active;
        if ((active = (candidates & previous)) == 0x0L) {
            return this.jjMoveNfa_0(1, 10);
        }
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            return this.jjMoveNfa_0(1, 10);
        }
        switch (this.curChar) {
            case 78: {
                return this.jjMoveStringLiteralDfa12_0(active, 8388608L);
            }
            case 110: {
                return this.jjMoveStringLiteralDfa12_0(active, 8388608L);
            }
            default: {
                return this.jjMoveNfa_0(1, 11);
            }
        }
    }
    
    private final int jjMoveStringLiteralDfa12_0(final long previous, final long candidates) {
        final long active;
        if ((active = (candidates & previous)) == 0x0L) {
            return this.jjMoveNfa_0(1, 11);
        }
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            return this.jjMoveNfa_0(1, 11);
        }
        switch (this.curChar) {
            case 77: {
                return this.jjMoveStringLiteralDfa13_0(active, 8388608L);
            }
            case 109: {
                return this.jjMoveStringLiteralDfa13_0(active, 8388608L);
            }
            default: {
                return this.jjMoveNfa_0(1, 12);
            }
        }
    }
    
    private final int jjMoveStringLiteralDfa13_0(final long previous, final long candidates) {
        final long active;
        if ((active = (candidates & previous)) == 0x0L) {
            return this.jjMoveNfa_0(1, 12);
        }
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            return this.jjMoveNfa_0(1, 12);
        }
        switch (this.curChar) {
            case 69: {
                return this.jjMoveStringLiteralDfa14_0(active, 8388608L);
            }
            case 101: {
                return this.jjMoveStringLiteralDfa14_0(active, 8388608L);
            }
            default: {
                return this.jjMoveNfa_0(1, 13);
            }
        }
    }
    
    private final int jjMoveStringLiteralDfa14_0(final long previous, final long candidates) {
        final long active;
        if ((active = (candidates & previous)) == 0x0L) {
            return this.jjMoveNfa_0(1, 13);
        }
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            return this.jjMoveNfa_0(1, 13);
        }
        switch (this.curChar) {
            case 78: {
                return this.jjMoveStringLiteralDfa15_0(active, 8388608L);
            }
            case 110: {
                return this.jjMoveStringLiteralDfa15_0(active, 8388608L);
            }
            default: {
                return this.jjMoveNfa_0(1, 14);
            }
        }
    }
    
    /**
     * Last step of the long keyword: 't' or 'T' sets kind 23 ending at offset 15, so 16 characters
     * are consumed.
     */
    private final int jjMoveStringLiteralDfa15_0(final long previous, final long candidates) {
        final long active;
        if ((active = (candidates & previous)) == 0x0L) {
            return this.jjMoveNfa_0(1, 14);
        }
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            return this.jjMoveNfa_0(1, 14);
        }
        switch (this.curChar) {
            case 84: {
                if ((active & 0x800000L) != 0x0L) {
                    this.jjmatchedKind = 23;
                    this.jjmatchedPos = 15;
                    break;
                }
                break;
            }
            case 116: {
                if ((active & 0x800000L) != 0x0L) {
                    this.jjmatchedKind = 23;
                    this.jjmatchedPos = 15;
                    break;
                }
                break;
            }
        }
        // Even a completed keyword goes through the NFA, so an identifier that runs longer than
        // the keyword wins.
        return this.jjMoveNfa_0(1, 15);
    }
    
    /**
     * Queues a state for the next round unless it was already queued in this round, so the 30-slot
     * half of jjstateSet cannot overflow.
     */
    private final void jjCheckNAdd(final int state) {
        if (this.jjrounds[state] != this.jjround) {
            this.jjstateSet[this.jjnewStateCnt++] = state;
            this.jjrounds[state] = this.jjround;
        }
    }
    
    /**
     * Queues jjnextStates[start..end] inclusive without the duplicate check that jjCheckNAdd
     * applies.
     */
    private final void jjAddStates(final int start, final int end) {
        int index = start;
        do {
            this.jjstateSet[this.jjnewStateCnt++] = MacroExpressionParserTokenManager.jjnextStates[index];
        } while (index++ != end);
    }
    
    private final void jjCheckNAddTwoStates(final int state1, final int state2) {
        this.jjCheckNAdd(state1);
        this.jjCheckNAdd(state2);
    }
    
    /**
     * Inclusive range version of jjCheckNAdd: it checks each listed state for duplicates before
     * queueing it.
     */
    private final void jjCheckNAddStates(final int start, final int end) {
        int index = start;
        do {
            this.jjCheckNAdd(MacroExpressionParserTokenManager.jjnextStates[index]);
        } while (index++ != end);
    }
    
    /**
     * Checks and queues the two consecutive entries jjnextStates[start] and jjnextStates[start +
     * 1].
     */
    private final void jjCheckNAddStates(final int start) {
        this.jjCheckNAdd(MacroExpressionParserTokenManager.jjnextStates[start]);
        this.jjCheckNAdd(MacroExpressionParserTokenManager.jjnextStates[start + 1]);
    }
    
    // Re-reads the token from its start through the NFA (numbers, identifiers, quoted
    // strings, white space) and keeps whichever of the literal and NFA matches is longer.
    private final int jjMoveNfa_0(final int startState, int curPos) {
        // The literal match found so far, kept so that it can be compared with what the NFA finds.
        final int strKind = this.jjmatchedKind;
        final int strPos = this.jjmatchedPos;
        final int seenUpto;
        // The DFA has read curPos + 1 characters, so backing up that many and rereading returns to
        // the first character of the token.
        this.input_stream.backup(seenUpto = curPos + 1);
        try {
            this.curChar = this.input_stream.readChar();
        }
        catch (IOException ex) {
            throw new Error("Internal Error");
        }
        curPos = 0;
        int startsAt = 0;
        // The current set is written to slot 0 of the lower half, and the next-round states go
        // from index 30 upward.
        this.jjnewStateCnt = 30;
        int stateIndex = 1;
        this.jjstateSet[0] = startState;
        int kind = Integer.MAX_VALUE;
        while (true) {
            // When the round counter is about to wrap, the stamps are reset so that no stale
            // jjrounds entry equals a new round value.
            if (++this.jjround == Integer.MAX_VALUE) {
                this.ReInitRounds();
            }
            // Characters below 64 are tested as bit curChar of a 64-bit class mask, characters 64
            // to 127 as bit (curChar & 63), and others through the two-level bit vectors.
            if (this.curChar < '@') {
                long charMask = 1L << this.curChar;
                do {
                    switch (this.jjstateSet[--stateIndex]) {
                        // State 1 is the start state, and one character can fire several branches.
                        // For example, a character in the first class sets kind 26 and also state
                        // 2's kind 28, but kind stays 26 because only larger values are replaced.
                        case 1: {
                            if ((0x3FF000000000000L & charMask) != 0x0L) {
                                if (kind > 26) {
                                    kind = 26;
                                }
                                this.jjCheckNAddStates(0, 6);
                            }
                            else if ((0x100002200L & charMask) != 0x0L) {
                                if (kind > 1) {
                                    kind = 1;
                                }
                                this.jjCheckNAdd(0);
                            }
                            else if (this.curChar == '.') {
                                this.jjCheckNAddTwoStates(13, 17);
                            }
                            else if (this.curChar == '\'') {
                                this.jjCheckNAddStates(7, 9);
                            }
                            // This test is not an else of the chain above, so the same character
                            // can also start state 2 while the branches above run.
                            if ((0x3FF000000000000L & charMask) != 0x0L) {
                                if (kind > 28) {
                                    kind = 28;
                                }
                                this.jjCheckNAdd(2);
                                continue;
                            }
                            continue;
                        }
                        // Self-loop: each further character of the class extends the kind 28 match
                        // by one.
                        case 2: {
                            if ((0x3FF200000000000L & charMask) == 0x0L) {
                                continue;
                            }
                            if (kind > 28) {
                                kind = 28;
                            }
                            this.jjCheckNAdd(2);
                            continue;
                        }
                        // Self-loop for the kind 1 run, so consecutive separator characters form
                        // one match.
                        case 0: {
                            if ((0x100002200L & charMask) == 0x0L) {
                                continue;
                            }
                            if (kind > 1) {
                                kind = 1;
                            }
                            this.jjCheckNAdd(0);
                            continue;
                        }
                        // A quote seen in states 3 or 6 re-enters the quoted-text body.
                        case 3:
                        case 6: {
                            if (this.curChar == '\'') {
                                this.jjCheckNAddStates(7, 9);
                                continue;
                            }
                            continue;
                        }
                        // Ordinary content inside quotes keeps states 4, 5 and 7 alive. The mask
                        // leaves out some codes that other states handle.
                        case 4: {
                            if ((0xFFFFFF7FFFFFDBFFL & charMask) != 0x0L) {
                                this.jjCheckNAddStates(7, 9);
                                continue;
                            }
                            continue;
                        }
                        // Closing quote: sets kind 31 and queues no state, so the quoted match
                        // ends at this character.
                        case 7: {
                            if (this.curChar == '\'' && kind > 31) {
                                kind = 31;
                                continue;
                            }
                            continue;
                        }
                        // States 8 to 11 follow the characters after a backslash (state 5 reaches
                        // them through jjAddStates(14, 16)) before returning to the body states 4,
                        // 5 and 7.
                        case 8: {
                            if ((0xFF000000000000L & charMask) != 0x0L) {
                                this.jjCheckNAddStates(10, 13);
                                continue;
                            }
                            continue;
                        }
                        case 9: {
                            if ((0xFF000000000000L & charMask) != 0x0L) {
                                this.jjCheckNAddStates(7, 9);
                                continue;
                            }
                            continue;
                        }
                        case 10: {
                            if ((0xF000000000000L & charMask) != 0x0L) {
                                this.jjstateSet[this.jjnewStateCnt++] = 11;
                                continue;
                            }
                            continue;
                        }
                        case 11: {
                            if ((0xFF000000000000L & charMask) != 0x0L) {
                                this.jjCheckNAdd(9);
                                continue;
                            }
                            continue;
                        }
                        case 12: {
                            if (this.curChar == '.') {
                                this.jjCheckNAddTwoStates(13, 17);
                                continue;
                            }
                            continue;
                        }
                        case 13: {
                            if ((0x3FF000000000000L & charMask) != 0x0L) {
                                this.jjCheckNAddTwoStates(13, 14);
                                continue;
                            }
                            continue;
                        }
                        case 15: {
                            if ((0x280000000000L & charMask) != 0x0L) {
                                this.jjCheckNAdd(16);
                                continue;
                            }
                            continue;
                        }
                        case 16: {
                            if ((0x3FF000000000000L & charMask) == 0x0L) {
                                continue;
                            }
                            if (kind > 24) {
                                kind = 24;
                            }
                            this.jjCheckNAdd(16);
                            continue;
                        }
                        case 17: {
                            if ((0x3FF000000000000L & charMask) == 0x0L) {
                                continue;
                            }
                            if (kind > 24) {
                                kind = 24;
                            }
                            this.jjCheckNAdd(17);
                            continue;
                        }
                        // The numeric states keep offering the lowest kind seen at each position.
                        // Kind 24 can only be reached through a '.' (states 12, 24, 27) or through
                        // states 15/21 after 14/20.
                        case 18: {
                            if ((0x3FF000000000000L & charMask) == 0x0L) {
                                continue;
                            }
                            if (kind > 26) {
                                kind = 26;
                            }
                            this.jjCheckNAddStates(0, 6);
                            continue;
                        }
                        case 19: {
                            if ((0x3FF000000000000L & charMask) != 0x0L) {
                                this.jjCheckNAddTwoStates(19, 20);
                                continue;
                            }
                            continue;
                        }
                        case 21: {
                            if ((0x280000000000L & charMask) != 0x0L) {
                                this.jjCheckNAdd(22);
                                continue;
                            }
                            continue;
                        }
                        case 22: {
                            if ((0x3FF000000000000L & charMask) == 0x0L) {
                                continue;
                            }
                            if (kind > 24) {
                                kind = 24;
                            }
                            this.jjCheckNAdd(22);
                            continue;
                        }
                        case 23: {
                            if ((0x3FF000000000000L & charMask) != 0x0L) {
                                this.jjCheckNAddTwoStates(23, 24);
                                continue;
                            }
                            continue;
                        }
                        case 24: {
                            if (this.curChar == '.') {
                                this.jjCheckNAdd(25);
                                continue;
                            }
                            continue;
                        }
                        case 25: {
                            if ((0x3FF000000000000L & charMask) != 0x0L) {
                                this.jjCheckNAddTwoStates(25, 14);
                                continue;
                            }
                            continue;
                        }
                        case 26: {
                            if ((0x3FF000000000000L & charMask) != 0x0L) {
                                this.jjCheckNAddTwoStates(26, 27);
                                continue;
                            }
                            continue;
                        }
                        case 27: {
                            if (this.curChar == '.') {
                                this.jjCheckNAdd(28);
                                continue;
                            }
                            continue;
                        }
                        case 28: {
                            if ((0x3FF000000000000L & charMask) == 0x0L) {
                                continue;
                            }
                            if (kind > 24) {
                                kind = 24;
                            }
                            this.jjCheckNAdd(28);
                            continue;
                        }
                        case 29: {
                            if ((0x3FF000000000000L & charMask) == 0x0L) {
                                continue;
                            }
                            if (kind > 26) {
                                kind = 26;
                            }
                            this.jjCheckNAdd(29);
                            continue;
                        }
                    }
                } while (stateIndex != startsAt);
            }
            else if (this.curChar < '\u0080') {
                // '?' is 63, so this masks the character to its bit within the second 64-code
                // word.
                long charMask = 1L << (this.curChar & '?');
                while (true) {
                    switch (this.jjstateSet[--stateIndex]) {
                        case 1:
                        case 2: {
                            if ((0x7FFFFFE87FFFFFEL & charMask) == 0x0L) {
                                break;
                            }
                            if (kind > 28) {
                                kind = 28;
                            }
                            this.jjCheckNAdd(2);
                            break;
                        }
                        case 4: {
                            if ((0xFFFFFFFFEFFFFFFFL & charMask) != 0x0L) {
                                this.jjCheckNAddStates(7, 9);
                                break;
                            }
                            break;
                        }
                        // A backslash inside quotes adds states 6, 8 and 10 without the duplicate
                        // check, as jjAddStates does.
                        case 5: {
                            if (this.curChar == '\\') {
                                this.jjAddStates(14, 16);
                                break;
                            }
                            break;
                        }
                        case 6: {
                            if (this.curChar == '\\') {
                                this.jjCheckNAddStates(7, 9);
                                break;
                            }
                            break;
                        }
                        // States 14 and 20 accept a character from a two-letter class and lead on
                        // to the 15/16 and 21/22 tails.
                        case 14: {
                            if ((0x2000000020L & charMask) != 0x0L) {
                                this.jjAddStates(17, 18);
                                break;
                            }
                            break;
                        }
                        case 20: {
                            if ((0x2000000020L & charMask) != 0x0L) {
                                this.jjAddStates(19, 20);
                                break;
                            }
                            break;
                        }
                    }
                    if (stateIndex == startsAt) {
                        break;
                    }
                }
            }
            else {
                // The character is split into its high byte and low byte, each with a word index
                // and bit mask, to look it up in jjbitVec0 or jjbitVec2.
                final int hiByte = this.curChar >> 8;
                final int highIndex = hiByte >> 6;
                final long highMask = 1L << (hiByte & 0x3F);
                final int lowIndex = (this.curChar & '\u00ff') >> 6;
                final long lowMask = 1L << (this.curChar & '?');
                while (true) {
                    switch (this.jjstateSet[--stateIndex]) {
                        case 4: {
                            // Only state 4 accepts characters from 128 up. With the vectors as
                            // set, jjCanMove_0 returns true for every such character, so they can
                            // appear inside quotes.
                            if (jjCanMove_0(hiByte, highIndex, lowIndex, highMask, lowMask)) {
                                this.jjAddStates(7, 9);
                                break;
                            }
                            break;
                        }
                    }
                    if (stateIndex == startsAt) {
                        break;
                    }
                }
            }
            // Some state accepted at this offset: the match is recorded and kind is reset so the
            // next round starts fresh. Longer matches therefore overwrite shorter ones.
            if (kind != Integer.MAX_VALUE) {
                this.jjmatchedKind = kind;
                this.jjmatchedPos = curPos;
                kind = Integer.MAX_VALUE;
            }
            ++curPos;
            // Swaps the buffer halves. For example, with startsAt 0 and four states written at
            // 30..33, stateIndex becomes 34, jjnewStateCnt 0 and startsAt 30. The loop stops when
            // no state was added, that is when stateIndex equals the new startsAt.
            if ((stateIndex = this.jjnewStateCnt) == (startsAt = 30 - (this.jjnewStateCnt = startsAt))) {
                break;
            }
            // End of input simply ends the scan and keeps the best match recorded.
            try {
                this.curChar = this.input_stream.readChar();
            }
            catch (IOException ex2) {
                break;
            }
        }
        // The NFA matched further than the literal matcher. The stream is already positioned past
        // curPos characters, so curPos is returned and getNextToken backs up to the match end.
        if (this.jjmatchedPos > strPos) {
            return curPos;
        }
        // Otherwise the literal result stands, but the stream must return to wherever the DFA had
        // read, which may be past where the NFA stopped. The loop rereads the difference; with
        // curPos 1 and seenUpto 2 it reads one character.
        final int toRet = Math.max(curPos, seenUpto);
        if (curPos < toRet) {
            for (int remaining = toRet - Math.min(curPos, seenUpto); remaining-- > 0; ) {
                try {
                    this.curChar = this.input_stream.readChar();
                }
                catch (IOException ex3) {
                    throw new Error("Internal Error : Please send a bug report.");
                }
            }
        }
        // Restores the literal match when it was longer. On equal length the lower kind wins,
        // which makes "true" kind 19 rather than a kind 28 run of the same length.
        if (this.jjmatchedPos < strPos) {
            this.jjmatchedKind = strKind;
            this.jjmatchedPos = strPos;
        }
        else if (this.jjmatchedPos == strPos && this.jjmatchedKind > strKind) {
            this.jjmatchedKind = strKind;
        }
        return toRet;
    }
    
    /**
     * Decides whether a character of 128 or more belongs to state 4's class. High byte 0 uses the
     * low-byte vector, and any other high byte uses the high-byte vector.
     */
    private static final boolean jjCanMove_0(final int hiByte, final int highIndex, final int lowIndex, final long highMask, final long lowMask) {
        switch (hiByte) {
            case 0: {
                return (MacroExpressionParserTokenManager.jjbitVec2[lowIndex] & lowMask) != 0x0L;
            }
            default: {
                return (MacroExpressionParserTokenManager.jjbitVec0[highIndex] & highMask) != 0x0L;
            }
        }
    }
    
    /**
     * Starts in the default lexical state with jjrounds sized for the 30 NFA states and jjstateSet
     * holding two 30-slot halves.
     */
    public MacroExpressionParserTokenManager(final JavaCharStream inputStream) {
        this.debugStream = System.out;
        this.jjrounds = new int[30];
        this.jjstateSet = new int[60];
        this.curLexState = 0;
        this.defaultLexState = 0;
        this.input_stream = inputStream;
    }
    
    /**
     * SwitchTo throws for any state other than 0, so this constructor fails for any other value.
     */
    public MacroExpressionParserTokenManager(final JavaCharStream javaCharStream, final int lexState) {
        this(javaCharStream);
        this.SwitchTo(lexState);
    }
    
    /**
     * Points the manager at a new stream and resets the match state and round stamps, so the
     * object can be reused without stale states.
     */
    public void ReInit(final JavaCharStream input_stream) {
        this.jjnewStateCnt = 0;
        this.jjmatchedPos = 0;
        this.curLexState = this.defaultLexState;
        this.input_stream = input_stream;
        this.ReInitRounds();
    }
    
    /**
     * Sets every stamp to Integer.MIN_VALUE and the round to one above it. The first increment
     * then yields a round no slot holds.
     */
    private final void ReInitRounds() {
        this.jjround = -2147483647;
        for (int i = 30; i-- > 0; this.jjrounds[i] = Integer.MIN_VALUE) {}
    }
    
    public void ReInit(final JavaCharStream javaCharStream, final int lexState) {
        this.ReInit(javaCharStream);
        this.SwitchTo(lexState);
    }
    
    /**
     * Any value other than 0 raises MacroExpressionTokenMgrError with code 2 and leaves
     * curLexState as it was.
     */
    public void SwitchTo(final int lexState) {
        if (lexState >= 1 || lexState < 0) {
            throw new MacroExpressionTokenMgrError(new StringBuffer().append("Error: Ignoring invalid lexical state : ").append(lexState).append(". State unchanged.").toString(), 2);
        }
        this.curLexState = lexState;
    }
    
    /**
     * Builds a token from jjmatchedKind. The image is the fixed literal when jjstrLiteralImages
     * has one and the stream's current text otherwise. Positions come from the stream's token
     * bounds.
     */
    private final Token jjFillToken() {
        final Token newToken = Token.newToken(this.jjmatchedKind);
        newToken.kind = this.jjmatchedKind;
        final String s = MacroExpressionParserTokenManager.jjstrLiteralImages[this.jjmatchedKind];
        newToken.image = ((s == null) ? this.input_stream.GetImage() : s);
        newToken.beginLine = this.input_stream.getBeginLine();
        newToken.beginColumn = this.input_stream.getBeginColumn();
        newToken.endLine = this.input_stream.getEndLine();
        newToken.endColumn = this.input_stream.getEndColumn();
        return newToken;
    }
    
    /**
     * Loops until a kind flagged in jjtoToken is matched. Dropped kinds restart the loop at the
     * next character.
     */
    public final Token getNextToken() {
        int curPos = 0;
        String errorAfter = null;
        int endLine = 0;
        int endColumn = 0;
        while (true) {
            try {
                // BeginToken marks the token start for GetImage and backup. An IOException here
                // means input is exhausted, and a kind 0 token is returned.
                this.curChar = this.input_stream.BeginToken();
            }
            catch (IOException ex) {
                this.jjmatchedKind = 0;
                final Token fillToken = this.jjFillToken();
                return fillToken;
            }
            // Clears the match so that, if neither matcher accepts, the loop ends and the error
            // path below runs.
            this.jjmatchedKind = Integer.MAX_VALUE;
            this.jjmatchedPos = 0;
            curPos = this.jjMoveStringLiteralDfa0_0();
            if (this.jjmatchedKind == Integer.MAX_VALUE) {
                break;
            }
            // The matchers may read beyond the match. For example, curPos 2 with jjmatchedPos 0
            // backs up 1 character so it starts the next token.
            if (this.jjmatchedPos + 1 < curPos) {
                this.input_stream.backup(curPos - this.jjmatchedPos - 1);
            }
            // Kind >> 6 selects the word and kind & 63 the bit, so kind 35 tests bit 35 of word 0.
            if ((MacroExpressionParserTokenManager.jjtoToken[this.jjmatchedKind >> 6] & 1L << (this.jjmatchedKind & 0x3F)) != 0x0L) {
                final Token fillToken2 = this.jjFillToken();
                return fillToken2;
            }
        }
        // Error path: the end position reported starts at the stream's current token end.
        endLine = this.input_stream.getEndLine();
        endColumn = this.input_stream.getEndColumn();
        boolean eofSeen = false;
        // Probes for one more character to tell a bad character from end of input.
        try {
            this.input_stream.readChar();
            this.input_stream.backup(1);
        }
        catch (IOException ex2) {
            eofSeen = true;
            // When at most one character was consumed there is no text before the bad character to
            // show, so errorAfter is empty. Otherwise it holds the token text read so far.
            errorAfter = ((curPos <= 1) ? "" : this.input_stream.GetImage());
            // At end of input the reported position moves past the last character, to column 0 of
            // the next line if that character was a line break.
            if (this.curChar == '\n' || this.curChar == '\r') {
                ++endLine;
                endColumn = 0;
            }
            else {
                ++endColumn;
            }
        }
        if (!eofSeen) {
            this.input_stream.backup(1);
            errorAfter = ((curPos <= 1) ? "" : this.input_stream.GetImage());
        }
        // Reports whether end of input was seen, the lexical state, the position, the text read
        // before the failing character and that character, with error code 0.
        throw new MacroExpressionTokenMgrError(eofSeen, this.curLexState, endLine, endColumn, errorAfter, this.curChar, 0);
    }
}
