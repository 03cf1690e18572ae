package com.ibm.eNetwork.ECL.macrovariable;

/**
 * Token kinds of the macro expression language, as returned by
 * MacroExpressionParserTokenManager, and their images for messages.
 */
public interface MacroExpressionParserConstants
{
    int EOF = 0;
    /** Space, tab and carriage return (skipped). */
    int WHITESPACE = 1;
    /**
     * Kind 2 has no name; its image is "<token 2>".
     */
    int NEWLINE = 3;
    int AND = 4;
    int OR = 5;
    int NOT = 6;
    int LT = 7;
    int LE = 8;
    int GT = 9;
    int GE = 10;
    int EQ = 11;
    int NE = 12;
    int PLUS = 13;
    int MINUS = 14;
    int MULT = 15;
    int DIV = 16;
    int MOD = 17;
    /** Starts and ends a variable, function call or object expression. */
    int DOLLAR = 18;
    int TRUE = 19;
    int FALSE = 20;
    int NULL = 21;
    int NEW = 22;
    int MACROENVIRONMENT = 23;
    int FLOATING_POINT_LITERAL = 24;
    int EXPONENT = 25;
    int INTEGER_LITERAL = 26;
    int DIGIT = 27;
    int IDENTIFIER = 28;
    int LETTER = 29;
    int PART_LETTER = 30;
    /** A string in single quotes, with backslash escapes. */
    int STRING_LITERAL = 31;
    int LPAREN = 32;
    int RPAREN = 33;
    int DOT = 34;
    int COMMA = 35;

    /** The only lexical state. */
    int DEFAULT = 0;

    /**
     * Indexed by token kind, so the entries must stay in the order of the constants above; entry 2
     * has no named constant here.
     */
    String[] tokenImage = {
        "<EOF>", "<WHITESPACE>", "<token 2>", "\"\\n\"", "\"&&\"", "\"||\"", "\"!\"", "\"<\"",
        "\"<=\"", "\">\"", "\">=\"", "\"==\"", "\"!=\"", "\"+\"", "\"-\"", "\"*\"", "\"/\"",
        "\"%\"", "\"$\"", "\"true\"", "\"false\"", "\"null\"", "\"new\"",
        "\"MacroEnvironment\"", "<FLOATING_POINT_LITERAL>", "<EXPONENT>", "<INTEGER_LITERAL>",
        "<DIGIT>", "<IDENTIFIER>", "<LETTER>", "<PART_LETTER>", "<STRING_LITERAL>", "\"(\"",
        "\")\"", "\".\"", "\",\""
    };
}
