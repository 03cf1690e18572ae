package com.ibm.eNetwork.ECL;

/**
 * Reads a "uselogic" expression into a Clause. The grammar:
 * <pre>
 *   clause  := term ( OR term )*
 *   term    := factor ( AND factor )*
 *   factor  := ( "!" | NOT ) factor | "(" clause ")" | number
 * </pre>
 * AND is also written "&amp;" or "&amp;&amp;", OR "|" or "||"; the words are case
 * insensitive. A number is the 1-based position of a descriptor in the screen description.
 * A character that starts no token gives a TokenMgrError; a badly formed expression a
 * ParseException.
 */
public class ClauseParser
{
    /** Token kinds. */
    public static final int EOF = 0;
    /**
     * The kinds index tokenImage, so a new kind needs an image at the same position.
     */
    public static final int NUMBER = 1;
    public static final int AND = 2;
    public static final int OR = 3;
    public static final int NOT = 4;
    public static final int LPAREN = 5;
    public static final int RPAREN = 6;

    /** The images of the token kinds, for messages. */
    public static final String[] tokenImage = {
        "<EOF>", "<NUMBER>", "\"AND\"", "\"OR\"", "\"!\"", "\"(\"", "\")\""
    };

    /**
     * Created on first use; the getter locks the class, so only one instance is ever made.
     */
    private static ClauseParser parser = null;

    private String text;
    private int pos;
    private Token current;
    private Token previous;

    protected ClauseParser()
    {
    }

    /**
     * Returns the parser. Parsing is synchronized, so one parser serves every caller.
     */
    public static synchronized ClauseParser getClauseParser()
    {
        if (parser == null)
            parser = new ClauseParser();
        return parser;
    }

    /**
     * Parses the expression.
     * @param expression the uselogic text
     * @param clause element 0 receives the clause
     * @param biggestID element 0 receives the largest descriptor number used
     * @exception ParseException the expression is not well formed
     * @exception TokenMgrError the expression holds a character no token starts with
     */
    public synchronized void setClause(String expression, Clause[] clause, int[] biggestID)
        throws ParseException
    {
        // A null expression reads as empty and then fails at the first factor, where EOF comes
        // instead of "!", "(" or a number.
        text = (expression == null) ? "" : expression;
        pos = 0;
        // A placeholder before the first token, so an error at the very start still has a previous
        // token whose next is the offending one.
        previous = new Token(EOF, "");
        current = nextToken();
        previous.next = current;

        Clause result = parseClause();
        // A full clause may only be followed by the end, so "1 2" or "1)" fails here.
        if (current.kind != EOF)
            throw error(new int[][] { { AND }, { OR }, { EOF } });

        clause[0] = result;
        biggestID[0] = result.getBiggestID();
    }

    /**
     * The loop builds a left-leaning tree: "1 OR 2 OR 3" gives Or(Or(1, 2), 3).
     */
    private Clause parseClause() throws ParseException
    {
        Clause left = parseTerm();
        while (current.kind == OR)
        {
            advance();
            left = new Clause.Or(left, parseTerm());
        }
        return left;
    }

    /**
     * Terms sit inside clauses, so AND binds tighter: "1 OR 2 AND 3" gives Or(1, And(2, 3)).
     */
    private Clause parseTerm() throws ParseException
    {
        Clause left = parseFactor();
        while (current.kind == AND)
        {
            advance();
            left = new Clause.And(left, parseFactor());
        }
        return left;
    }

    private Clause parseFactor() throws ParseException
    {
        switch (current.kind)
        {
            case NOT:
                advance();
                // NOT takes a single factor: "!1 AND 2" gives And(Not(1), 2).
                return new Clause.Not(parseFactor());
            case LPAREN:
            {
                advance();
                Clause inner = parseClause();
                if (current.kind != RPAREN)
                    throw error(new int[][] { { RPAREN } });
                advance();
                return inner;
            }
            case NUMBER:
            {
                int id;
                try
                {
                    // The token holds digits only, so the only failure is a number above
                    // Integer.MAX_VALUE.
                    id = Integer.parseInt(current.image);
                }
                catch (NumberFormatException e)
                {
                    throw new ParseException("Descriptor number out of range: " + current.image);
                }
                advance();
                return new Descriptor(id);
            }
            default:
                throw error(new int[][] { { NOT }, { LPAREN }, { NUMBER } });
        }
    }

    private void advance()
    {
        previous = current;
        current = nextToken();
        // Keeps previous.next equal to current, which error relies on.
        previous.next = current;
    }

    private ParseException error(int[][] expected)
    {
        // Reports from the last accepted token; its next is the token that did not fit.
        return new ParseException(previous, expected, tokenImage);
    }

    private Token nextToken()
    {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
            pos++;

        int start = pos;
        if (pos >= text.length())
            return token(EOF, "", start);

        char c = text.charAt(pos);
        if (c >= '0' && c <= '9')
        {
            // Digits and letters are read as separate runs, so "1AND2" reads as 1, AND, 2.
            while (pos < text.length() && text.charAt(pos) >= '0' && text.charAt(pos) <= '9')
                pos++;
            return token(NUMBER, text.substring(start, pos), start);
        }
        if (Character.isLetter(c))
        {
            // A whole run of letters makes one word, so "ANDX" is not AND but an unknown word.
            while (pos < text.length() && Character.isLetter(text.charAt(pos)))
                pos++;
            String word = text.substring(start, pos);
            if (word.equalsIgnoreCase("AND"))
                return token(AND, word, start);
            if (word.equalsIgnoreCase("OR"))
                return token(OR, word, start);
            if (word.equalsIgnoreCase("NOT"))
                return token(NOT, word, start);
            throw new TokenMgrError(false, 0, 1, start + 1, text.substring(0, start), c,
                                    TokenMgrError.LEXICAL_ERROR);
        }
        switch (c)
        {
            case '(':
                pos++;
                return token(LPAREN, "(", start);
            case ')':
                pos++;
                return token(RPAREN, ")", start);
            case '!':
                pos++;
                return token(NOT, "!", start);
            case '&':
                pos++;
                // "&" and "&&" both give AND; "&&&" gives two AND tokens, which then fails as a
                // ParseException.
                if (pos < text.length() && text.charAt(pos) == '&')
                    pos++;
                return token(AND, text.substring(start, pos), start);
            case '|':
                pos++;
                if (pos < text.length() && text.charAt(pos) == '|')
                    pos++;
                return token(OR, text.substring(start, pos), start);
            default:
                throw new TokenMgrError(false, 0, 1, start + 1, text.substring(0, start), c,
                                        TokenMgrError.LEXICAL_ERROR);
        }
    }

    private Token token(int kind, String image, int start)
    {
        Token t = new Token(kind, image);
        // Expressions are one line; columns are 1-based and the end column is inclusive, e.g. "12"
        // at offset 4 spans columns 5 to 6.
        t.beginLine = t.endLine = 1;
        t.beginColumn = start + 1;
        // EOF has an empty image; the max keeps its end column no smaller than its begin column.
        t.endColumn = Math.max(start + image.length(), start + 1);
        return t;
    }
}
