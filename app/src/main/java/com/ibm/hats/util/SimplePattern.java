/*
 * Matches strings against a pattern in which one wildcard character, '*' by default, stands for
 * any run of characters, including an empty run. The constructor records the empty and
 * lone-wildcard cases and notes whether the pattern starts or ends with the wildcard. It then
 * splits the pattern at the wildcard into literal regions, kept both as given and in lower case.
 * matches and matchesIgnoreCase hand a region list to matches0, which anchors the outer regions
 * where no wildcard sits and then finds each region in order. main is a command-line driver that
 * prints which targets match.
 */
package com.ibm.hats.util;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A simple wildcard pattern matching utility. The pattern is split at the
 * wildcard character into regions that must appear in the target in order.
 *
 */


class SimplePattern implements HatsConstants {
    private static final String C = "(C) Copyright IBM Corp. 2003.";

    private static final String thisClassName = "com.ibm.hats.util.SimplePattern";
    private String thePattern;
    private String wildChar;
    /**
     * Flags set once by the constructor; alwaysMatches and patternEmpty return from it early,
     * leaving the region lists empty.
     */
    private boolean patternEmpty, alwaysMatches, wildStart, wildEnd;

    public static void main(String[] args) {
        if (args.length < 2) {
            System.out.println("Usage: java SimplePattern some*pattern some one or more targets");
            System.exit(1);
        }
        SimplePattern sp = new SimplePattern(args[0]);
        System.out.println("Pattern: <" + sp + ">");

        for (int i = 1; i < args.length; i++) {
            if (sp.matches(args[i])) {
                System.out.println(args[i] + " +++");
            } else {
                System.out.println(args[i]);
            }
        }

        System.out.println("Ignoring case:");

        for (int i = 1; i < args.length; i++) {
            if (sp.matchesIgnoreCase(args[i])) {
                System.out.println(args[i] + " +++");
            } else {
                System.out.println(args[i]);
            }
        }
    }

    private Vector regions = new Vector();
    private Vector regionsLC = new Vector();

    public SimplePattern(String pattern) {
        this(pattern, '*');
    }

    public SimplePattern(String pattern, char wild) {
        if (pattern == null) throw new IllegalArgumentException();
        thePattern = pattern;
        wildChar = wild + "";
        if (pattern.length() == 0) {
            patternEmpty = true;
            return;
        }
        if (pattern.equals(wildChar)) {
            alwaysMatches = true;
            return;
        }
        if (pattern.startsWith(wildChar)) {
            wildStart = true;
        }
        if (pattern.endsWith(wildChar)) {
            wildEnd = true;
        }
        // The tokenizer skips empty tokens, so "a**b" yields the same regions as "a*b", and a
        // pattern of wildcards only, such as "**", yields no regions and matches any non-null
        // target.
        StringTokenizer st = new StringTokenizer(pattern, wildChar);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token != null) {
                 regions.addElement(token);
                 regionsLC.addElement(token.toLowerCase());
            }
        }
    }

    public String toString() {
        return thePattern;
    }

    public boolean isEmpty() {
        return patternEmpty;
    }

    private boolean matches0(String target, Vector region) {
        if (alwaysMatches) return true;
        if (target == null) return false;
        if (patternEmpty) return target.length() == 0;
        // A pattern with no wildcard is a single region and needs an exact match.
        if (!wildStart && !wildEnd && region.size() == 1) return target.equals(region.elementAt(0));
        if (!wildStart && !target.startsWith((String)region.elementAt(0))) return false;
        if (!wildEnd && !target.endsWith((String)region.elementAt(region.size() - 1))) return false;
        // Finds each region after the end of the previous one; e.g. "ab*cd" against "abxxcd" finds
        // "ab" at 0 (j=2), then "cd" at 4 (j=6), so it matches. "a*a" against "a" fails because
        // the second "a" is searched for from index 1.
        int j = 0;
        for (int i = 0; i < region.size(); i++) {
            String regionI = (String)region.elementAt(i);
            j = target.indexOf(regionI, j);
            if (j == -1) return false;
            j += regionI.length();
        }
        return true;
    }

    public boolean matches(String target) {
        return matches0(target, regions);
    }

    public boolean matchesIgnoreCase(String target) {
        return matches0(target.toLowerCase(), regionsLC);
    }
}
