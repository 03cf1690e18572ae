/*
 * Turns the text of a macro expression into an evaluable object. createEvaluable and setClause
 * first call tokenize, which fills the token array, each token's character range in the unescaped
 * source, and the cursor index; every parse method then reads and advances that shared cursor.
 * Conditions are parsed into a small CondNode tree whose relations keep only their operand text,
 * then flattened into ConditionalClause and Condition objects. Arithmetic and values are parsed
 * into Operation, literal, variable and MacroFunction evaluables. Each successful variable lookup
 * is appended to smartVars, which getSmartVars returns.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.ParseException;
import com.ibm.eNetwork.ECL.Token;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.Type;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.Serializable;
import java.io.StringReader;
import java.util.Vector;

/**
 * Parses the expressions of macros that use variables (usevars="true") into evaluables.
 *
 * <pre>
 *   condition := andTerm ( "||" andTerm )*
 *   andTerm   := notTerm ( "&amp;&amp;" notTerm )*
 *   notTerm   := "!" notTerm | "(" condition ")" | relation
 *   relation  := sum [ ( "&lt;" | "&lt;=" | "&gt;" | "&gt;=" | "==" | "!=" ) sum ]
 *   sum       := product ( ( "+" | "-" ) product )*
 *   product   := unary ( ( "*" | "/" | "%" ) unary )*
 *   unary     := "-" unary | primary
 *   primary   := 'string' | integer | float | true | false | null | MacroEnvironment
 *              | "(" sum ")" | "$" object "$"
 *   object    := new Type "(" args ")" call*
 *              | name "(" args ")"                    (a macro function)
 *              | name call*                           (a variable, or a type's static method)
 *   call      := "." name "(" args ")"
 * </pre>
 *
 * Variables are written $name$ and looked up in the macro's variables, then in the chained
 * variables (of the macros that called this one). "+" concatenates when an operand is a
 * string, and adds otherwise. An expression with a comparison or a logical operator is a
 * condition; setClause returns it as a ConditionalClause, createEvaluable as a boolean
 * evaluable. Macros that do not use variables take their values as they are (createValue).
 *
 * Result types given to the constructor: 0 string, 1 integer, 2 double, 3 boolean, 4 field,
 * 5 user type, -1 condition.
 */
public class MacroExpressionParser implements MacroExpressionParserConstants
{
    /**
     * Never null after construction; a null argument is replaced by an empty MacroVariables.
     */
    private MacroVariables macVars;
    /**
     * Searched after macVars, in order; elements that are not MacroVariables are skipped.
     */
    private Vector chainedVars;
    private String text;
    /**
     * The requested result type; -1 forces the text to be parsed as a condition even when it has
     * no operator.
     */
    private int type;
    private String creatingVariable = null;
    /**
     * Filled by findVariable as the parse goes; parseNotTerm cuts it back to its saved size when
     * it backtracks.
     */
    private Vector smartVars = new Vector();

    /**
     * The text after unicode escapes are resolved, so that starts and ends index into the same
     * characters the tokens were read from.
     */
    private String source;
    private Token[] tokens;
    private int[] starts;
    private int[] ends;
    /**
     * Index of the current token; advance never moves it past the final EOF token.
     */
    private int index;

    public MacroExpressionParser(MacroVariables macVars, String text, int type)
    {
        this(macVars, text, type, null);
    }

    public MacroExpressionParser(MacroVariables macVars, String text, int type, Vector chainedVars)
    {
        // A null text becomes empty, so tokenize always gets a reader.
        this.macVars = (macVars == null) ? new MacroVariables() : macVars;
        this.text = (text == null) ? "" : text;
        this.type = type;
        this.chainedVars = chainedVars;
    }

    /**
     * Names the variable whose initial value is being parsed, which cannot refer to itself.
     */
    public void setCreatingVariable(String name)
    {
        creatingVariable = name;
    }

    /**
     * Returns the variables the parsed expression refers to (SmartMacroVariable objects), so
     * that they can be bound to other variables later.
     */
    public Vector getSmartVars()
    {
        return smartVars;
    }

    /**
     * Returns the value of a macro that does not use variables: the text as it is, as a value
     * of the type.
     */
    public static MacroEvaluableIntf createValue(String value, int type)
    {
        // Types other than integer, double, boolean and field, including user types and -1, give a
        // string value.
        if (value == null)
            value = "";
        switch (type)
        {
            case MacroValueIntf.TYPE_INTEGER:
                return new MacroValueInteger(value);
            case MacroValueIntf.TYPE_DOUBLE:
                return new MacroValueDouble(value);
            case MacroValueIntf.TYPE_BOOLEAN:
                return new MacroValueBoolean(value);
            case MacroValueIntf.TYPE_FIELD:
                return new MacroValueField(value);
            default:
                return new MacroValueString(value);
        }
    }

    /**
     * Returns a plain value (no expression) read from text such as extracted screen text or a
     * prompt answer: an integer or a double when the text is a number, a boolean for true or
     * false, otherwise a string.
     */
    public MacroEvaluableIntf createValue(String value)
    {
        if (value == null)
            value = "";
        // Trimmed only for the type tests; the untrimmed text is kept as the raw and string forms,
        // e.g. " 42 " gives integer 42 whose raw text is " 42 ".
        String t = value.trim();
        if (t.length() > 0)
        {
            try
            {
                return new MacroValueInteger(Integer.parseInt(t), value, value);
            }
            catch (NumberFormatException e)
            {
            }
            // Only text with a '.', 'e' or 'E' is tried as a double, so "99999999999", which fails
            // parseInt, falls through to a string rather than a double.
            if (t.indexOf('.') >= 0 || t.indexOf('e') >= 0 || t.indexOf('E') >= 0)
            {
                try
                {
                    // Double.parseDouble accepts a trailing d or f, so "2.5d" is rejected here and
                    // stays a string.
                    if (!t.endsWith("d") && !t.endsWith("D") && !t.endsWith("f") && !t.endsWith("F"))
                        return new MacroValueDouble(Double.parseDouble(t), value, value);
                }
                catch (NumberFormatException e)
                {
                }
            }
            // Matched ignoring case, so "TRUE" and "False" become booleans.
            if (t.equalsIgnoreCase("true") || t.equalsIgnoreCase("false"))
                return new MacroValueBoolean(t.equalsIgnoreCase("true"), value, value);
        }
        return new MacroValueString(value, value, value);
    }

    /**
     * Parses the expression into an evaluable.
     * @exception VariableException the expression is not valid
     */
    public MacroEvaluableIntf createEvaluable()
    {
        // Without variables the text is taken as it is; a condition type is parsed regardless.
        if (!macVars.isUseVars() && type != -1)
            return createValue(text, type);
        try
        {
            tokenize();
            // Any comparison or logical token anywhere switches to the condition path, so "$a$ + 1
            // > 2" asked for as an integer still gives a boolean evaluable.
            if (type == -1 || isCondition())
            {
                ConditionalClause clause = toClause(parseCondition());
                expect(EOF);
                // The clause is bound to the variables before its smart variables are asked for.
                clause.setVariables(macVars, chainedVars);
                addSmartVars(clause.getSmartVars());
                return new ConditionEvaluable(clause, text.trim());
            }
            // parseSum stops at the first token it cannot use; expect(EOF) turns leftover text
            // such as "1 2" into a parse error.
            Node n = parseSum();
            expect(EOF);
            return typed(n.eval);
        }
        catch (ParseException e)
        {
            // Grammar errors and invalid characters are reported alike, with the whole expression
            // text; a VariableException thrown by a lookup passes through unchanged.
            throw new VariableException(message("MACRO_VAR_INVALID_EXPRESSION") + ": " + text);
        }
        catch (MacroExpressionTokenMgrError e)
        {
            throw new VariableException(message("MACRO_VAR_INVALID_EXPRESSION") + ": " + text);
        }
    }

    /**
     * Parses the text as a condition.
     * @param condition the text of the condition
     * @param clause element 0 receives the condition
     * @exception ParseException the condition is not well formed
     * @exception MacroExpressionTokenMgrError the condition holds an invalid character
     */
    public void setClause(String condition, ConditionalClause[] clause) throws ParseException
    {
        // A null condition keeps the constructor's text. Unlike createEvaluable, no variables are
        // bound to the clause and errors propagate to the caller; clause must have at least one
        // element.
        if (condition != null)
            text = condition;
        tokenize();
        ConditionalClause c = toClause(parseCondition());
        expect(EOF);
        clause[0] = c;
    }

    // ------------------------------------------------------------------ tokens

    private void tokenize()
    {
        // JavaCharStream reads the whole text and resolves unicode escapes before the token
        // manager sees it.
        JavaCharStream stream = new JavaCharStream(new StringReader(text), 1, 1);
        source = stream.getText();
        MacroExpressionParserTokenManager tm = new MacroExpressionParserTokenManager(stream);
        Vector list = new Vector();
        Token t;
        do
        {
            t = tm.getNextToken();
            // Newline tokens are dropped, so the grammar never has to skip them.
            if (t.kind == NEWLINE)
                continue;
            list.addElement(t);
        } while (t.kind != EOF);

        int n = list.size();
        tokens = new Token[n];
        starts = new int[n];
        ends = new int[n];
        for (int i = 0; i < n; i++)
        {
            tokens[i] = (Token) list.elementAt(i);
            if (tokens[i].kind == EOF)
            {
                // EOF gets an empty range at the end of the source.
                starts[i] = ends[i] = source.length();
            }
            else
            {
                // offsetOf maps the token's line and column back to an offset in source; the end
                // assumes the image is the same characters as the source.
                starts[i] = stream.offsetOf(tokens[i].beginLine, tokens[i].beginColumn);
                ends[i] = starts[i] + tokens[i].image.length();
            }
            // The next links are what ParseException follows to name the offending token.
            if (i > 0)
                tokens[i - 1].next = tokens[i];
        }
        // Resetting here lets setClause reuse a parser that already parsed once.
        index = 0;
    }

    private Token current()
    {
        return tokens[index];
    }

    private int kind()
    {
        return tokens[index].kind;
    }

    private Token advance()
    {
        Token t = tokens[index];
        // Stays on the last token, which is EOF, so kind() and current() can be called at the end
        // without running off the array.
        if (index < tokens.length - 1)
            index++;
        return t;
    }

    private Token expect(int kind) throws ParseException
    {
        if (kind() != kind)
            throw error(new int[] { kind });
        return advance();
    }

    private ParseException error(int[] expected)
    {
        // Each expected kind becomes a one-token sequence; the dummy token's next is the current
        // token, which is how ParseException finds where parsing stopped.
        int[][] seqs = new int[expected.length][];
        for (int i = 0; i < expected.length; i++)
            seqs[i] = new int[] { expected[i] };
        Token before = new Token();
        before.next = current();
        return new ParseException(before, seqs, tokenImage);
    }

    private String source(int fromToken, int toToken)
    {
        // Returns the original text from the first character of fromToken to the last of toToken -
        // 1; e.g. tokens "$", "a", "$", "+", "1" from 0 to 5 give "$a$ + 1" with the author's
        // spacing.
        if (toToken <= fromToken)
            return "";
        return source.substring(starts[fromToken], ends[toToken - 1]).trim();
    }

    /** True when the expression holds a comparison or a logical operator outside strings. */
    private boolean isCondition()
    {
        // A string literal is one token, so operators inside quotes do not count, but an operator
        // inside function arguments does.
        for (int i = 0; i < tokens.length; i++)
        {
            int k = tokens[i].kind;
            // Treats every kind numbered from LT to NE as relational, so the token constants must
            // keep the six comparison kinds together; isArithmetic relies on the same for PLUS to
            // MOD.
            if (k == AND || k == OR || k == NOT || (k >= LT && k <= NE))
                return true;
        }
        return false;
    }

    private static boolean isRelational(int k)
    {
        return k >= LT && k <= NE;
    }

    private static boolean isArithmetic(int k)
    {
        return k >= PLUS && k <= MOD;
    }

    // ------------------------------------------------------------------ conditions

    private static final int C_OR = 1;
    private static final int C_AND = 2;
    private static final int C_NOT = 3;
    private static final int C_REL = 4;

    /** A node of a parsed condition. */
    private static class CondNode
    {
        /**
         * C_OR, C_AND or C_NOT use children; C_REL uses left, right and relType.
         */
        int kind;
        Vector children = new Vector();
        /**
         * Operand text, not parsed values; Condition is given the text itself.
         */
        String left;
        String right;
        int relType;
    }

    private CondNode parseCondition() throws ParseException
    {
        // A single operand is returned unwrapped; "a || b || c" becomes one OR node with three
        // children rather than nested ones.
        CondNode first = parseAndTerm();
        if (kind() != OR)
            return first;
        CondNode or = new CondNode();
        or.kind = C_OR;
        or.children.addElement(first);
        while (kind() == OR)
        {
            advance();
            or.children.addElement(parseAndTerm());
        }
        return or;
    }

    private CondNode parseAndTerm() throws ParseException
    {
        // Called from parseCondition, so "&&" binds tighter than "||".
        CondNode first = parseNotTerm();
        if (kind() != AND)
            return first;
        CondNode and = new CondNode();
        and.kind = C_AND;
        and.children.addElement(first);
        while (kind() == AND)
        {
            advance();
            and.children.addElement(parseNotTerm());
        }
        return and;
    }

    private CondNode parseNotTerm() throws ParseException
    {
        // Recurses, so "!!x" gives two nested NOT nodes.
        if (kind() == NOT)
        {
            advance();
            CondNode not = new CondNode();
            not.kind = C_NOT;
            not.children.addElement(parseNotTerm());
            return not;
        }
        if (kind() == LPAREN)
        {
            // A parenthesized condition, unless the parentheses only group an arithmetic operand
            // ("($a$ + 1) > 2"); then it is read again as a relation.
            int save = index;
            // Saved so both the cursor and the collected variables can be restored if the
            // parentheses turn out to group an operand.
            int saveVars = smartVars.size();
            try
            {
                advance();
                CondNode inner = parseCondition();
                expect(RPAREN);
                // Example "($a$ + 1) > 2": the inner text parses as a unary relation, but GT
                // follows the closing parenthesis, so the whole is parsed again as a relation
                // whose left sum reads the parentheses through parsePrimary. "($a$ > 1)" followed
                // by EOF returns the inner node.
                int k = kind();
                if (!isRelational(k) && !isArithmetic(k) && k != DOT)
                    return inner;
            }
            catch (ParseException e)
            {
            }
            // Reached after a parse error inside the parentheses too, e.g. when they hold
            // something that is not a condition.
            index = save;
            smartVars.setSize(saveVars);
        }
        return parseRelation();
    }

    private CondNode parseRelation() throws ParseException
    {
        int from = index;
        // The operand is parsed only to check it and find where it ends; the node is discarded and
        // its text kept, though variables it found stay in smartVars.
        parseSum();
        String left = source(from, index);
        CondNode rel = new CondNode();
        rel.kind = C_REL;
        rel.left = left;
        int k = kind();
        // No comparison: a unary relation, and right stays null. Example "$a$ >= 10" goes on and
        // gives left "$a$", right "10" and GREATEQUAL.
        if (!isRelational(k))
        {
            rel.relType = Condition.UNARY;
            return rel;
        }
        advance();
        int rfrom = index;
        parseSum();
        rel.right = source(rfrom, index);
        switch (k)
        {
            case LT: rel.relType = Condition.LESS; break;
            case LE: rel.relType = Condition.LESSEQUAL; break;
            case GT: rel.relType = Condition.GREAT; break;
            case GE: rel.relType = Condition.GREATEQUAL; break;
            case EQ: rel.relType = Condition.EQUAL; break;
            // Only the six relational kinds reach this switch, so the default can only be NE.
            default: rel.relType = Condition.NOTEQUAL; break;
        }
        return rel;
    }

    /** Turns a parsed condition into the clause classes: (a &amp;&amp; b ...) || c || ... */
    private ConditionalClause toClause(CondNode node)
    {
        ConditionalClause clause = new ConditionalClause();
        // Flattens to the shape ands-then-ors: "a && b || c" gives addAnd(a), addAnd(b), addOr(c).
        if (node.kind == C_OR)
        {
            CondNode first = (CondNode) node.children.elementAt(0);
            addAnds(clause, first);
            // Later OR children are added whole; an AND child becomes one nested clause.
            for (int i = 1; i < node.children.size(); i++)
                clause.addOr(toEvaluable((CondNode) node.children.elementAt(i)));
        }
        else
            addAnds(clause, node);
        return clause;
    }

    private void addAnds(ConditionalClause clause, CondNode node)
    {
        if (node.kind == C_AND)
        {
            for (int i = 0; i < node.children.size(); i++)
                clause.addAnd(toEvaluable((CondNode) node.children.elementAt(i)));
        }
        else
            clause.addAnd(toEvaluable(node));
    }

    private ConditionalEvaluable toEvaluable(CondNode node)
    {
        switch (node.kind)
        {
            case C_REL:
                // A unary relation passes null for the right side.
                return new Condition(node.left, node.relType == Condition.UNARY ? null : node.right,
                                     node.relType);
            case C_NOT:
            {
                ConditionalEvaluable inner = toEvaluable((CondNode) node.children.elementAt(0));
                ConditionalClause c;
                // A clause's not flag is toggled in place; "!!x" toggles a fresh clause twice and
                // ends without negation. Each inner clause is built anew here, so no other
                // condition shares it.
                if (inner instanceof ConditionalClause)
                    c = (ConditionalClause) inner;
                else
                {
                    c = new ConditionalClause();
                    c.addAnd(inner);
                }
                c.setNot(!c.getNot());
                return c;
            }
            case C_AND:
            {
                ConditionalClause c = new ConditionalClause();
                addAnds(c, node);
                return c;
            }
            default:
                // An OR node, which only reaches here from inside parentheses, becomes a nested
                // clause.
                return toClause(node);
        }
    }

    // ------------------------------------------------------------------ values

    /** A parsed operand: its evaluable and whether it is a plain literal. */
    private static class Node
    {
        MacroEvaluableIntf eval;
        boolean literal;

        Node(MacroEvaluableIntf eval, boolean literal)
        {
            this.eval = eval;
            this.literal = literal;
        }
    }

    private Node parseSum() throws ParseException
    {
        // Left-associative: "1 - 2 - 3" gives (1 - 2) - 3, and each Operation's raw text runs from
        // the sum's first token, so the inner raw is "1 - 2" and the outer "1 - 2 - 3".
        int from = index;
        Node left = parseProduct();
        while (kind() == PLUS || kind() == MINUS)
        {
            char op = (advance().kind == PLUS) ? '+' : '-';
            Node right = parseProduct();
            left = new Node(new Operation(op, left.eval, right.eval, source(from, index)), false);
        }
        return left;
    }

    private Node parseProduct() throws ParseException
    {
        int from = index;
        // Called for each side of "+" and "-", so "1 + 2 * 3" multiplies first.
        Node left = parseUnary();
        while (kind() == MULT || kind() == DIV || kind() == MOD)
        {
            int k = advance().kind;
            char op = (k == MULT) ? '*' : (k == DIV) ? '/' : '%';
            Node right = parseUnary();
            left = new Node(new Operation(op, left.eval, right.eval, source(from, index)), false);
        }
        return left;
    }

    private Node parseUnary() throws ParseException
    {
        if (kind() == MINUS)
        {
            int from = index;
            advance();
            // a negative number literal stays a literal
            if (kind() == INTEGER_LITERAL || kind() == FLOATING_POINT_LITERAL)
            {
                // "-5" becomes the literal -5 with raw text "-5", not a negation Operation.
                // "2147483648" is too large for an int and parsePrimary makes it a double, so
                // "-2147483648" gives a double.
                Node n = parsePrimary();
                String raw = source(from, index);
                if (n.eval instanceof MacroValueInteger)
                    return new Node(new MacroValueInteger(-n.eval.toInteger(), raw, raw), true);
                return new Node(new MacroValueDouble(-n.eval.toDouble(), raw, raw), true);
            }
            // Anything else, such as "-$a$" or "- -5", becomes an Operation 'n' with no left
            // operand.
            Node n = parseUnary();
            return new Node(new Operation('n', null, n.eval, source(from, index)), false);
        }
        return parsePrimary();
    }

    private Node parsePrimary() throws ParseException
    {
        Token t = current();
        switch (t.kind)
        {
            case STRING_LITERAL:
                advance();
                // The raw text keeps the quotes; the value has them removed and escapes resolved.
                return new Node(new MacroValueString(unquote(t.image), t.image, unquote(t.image)), true);
            case INTEGER_LITERAL:
                advance();
                try
                {
                    return new Node(new MacroValueInteger(Integer.parseInt(t.image), t.image, t.image), true);
                }
                catch (NumberFormatException e)
                {
                    // An integer literal beyond the int range is read as a double instead of
                    // failing.
                    return new Node(new MacroValueDouble(Double.parseDouble(t.image), t.image, t.image), true);
                }
            case FLOATING_POINT_LITERAL:
                advance();
                try
                {
                    return new Node(new MacroValueDouble(Double.parseDouble(t.image), t.image, t.image), true);
                }
                catch (NumberFormatException e)
                {
                    // A floating literal Double cannot read is reported as a grammar error at that
                    // token.
                    throw error(new int[] { FLOATING_POINT_LITERAL });
                }
            case TRUE:
            case FALSE:
                advance();
                return new Node(new MacroValueBoolean(t.kind == TRUE, t.image, t.image), true);
            case NULL:
                advance();
                return new Node(new MacroValueKeyword(MacroValueIntf.VAR_NULL), true);
            case MACROENVIRONMENT:
                advance();
                return new Node(new MacroValueKeyword(MacroValueIntf.VAR_ENV, macVars.getMacroEnvironment()), true);
            case LPAREN:
            {
                advance();
                Node n = parseSum();
                expect(RPAREN);
                // Parenthesized sums are not literals even when they hold one.
                return new Node(n.eval, false);
            }
            case DOLLAR:
            {
                advance();
                MacroEvaluableIntf e = parseObject();
                // The object must be closed by a second "$", e.g. "$name$" or "$f(1)$".
                expect(DOLLAR);
                return new Node(e, false);
            }
            default:
                throw error(new int[] { STRING_LITERAL, INTEGER_LITERAL, FLOATING_POINT_LITERAL,
                                        TRUE, FALSE, NULL, LPAREN, DOLLAR });
        }
    }

    private MacroEvaluableIntf parseObject() throws ParseException
    {
        MacroEvaluableIntf target;
        // "new a.b.C(args)" creates an instance of a user type, then any ".m(args)" calls are
        // chained on it.
        if (kind() == NEW)
        {
            advance();
            String typeName = parseDottedName();
            Vector args = parseArgs();
            Type t = macVars.getUserType(typeName);
            if (t == null)
                throw new VariableException(message("MACRO_ERROR_UNDEFINED_TYPE", typeName));
            target = new MacroFunction(t, args);
            return parseCalls((MacroFunction) target);
        }

        String name = expect(IDENTIFIER).image;
        if (kind() == LPAREN)
        {
            // a built-in macro function
            Vector args = parseArgs();
            MacroFunction f = new MacroFunction(name, args);
            return parseCalls(f);
        }

        // A bare name is a variable and must exist.
        if (kind() != DOT)
            return variable(name);

        // name.method(...): a method of a variable, or a static method of an imported type
        advance();
        String method = expect(IDENTIFIER).image;
        Vector args = parseArgs();
        MacroFunction f;
        // A variable wins over a user type of the same name; a name that is neither is passed on
        // as text.
        SmartMacroVariable var = findVariable(name);
        if (var != null)
            f = new MacroFunction(method, var, args);
        else
        {
            Type t = macVars.getUserType(name);
            if (t != null)
                f = new MacroFunction(method, t, args);
            else
                f = new MacroFunction(method, name, args);
        }
        return parseCalls(f);
    }

    private MacroEvaluableIntf parseCalls(MacroFunction f) throws ParseException
    {
        while (kind() == DOT)
        {
            advance();
            String method = expect(IDENTIFIER).image;
            Vector args = parseArgs();
            // Each call wraps the previous one as its target: "$v.a().b()$" gives b called on a
            // called on v.
            f = new MacroFunction(method, f, args);
        }
        return f;
    }

    private String parseDottedName() throws ParseException
    {
        StringBuffer sb = new StringBuffer(expect(IDENTIFIER).image);
        while (kind() == DOT)
        {
            advance();
            sb.append('.').append(expect(IDENTIFIER).image);
        }
        return sb.toString();
    }

    /**
     * Each argument is a sum, not a condition, so "f(1 < 2)" fails at "<" when RPAREN is expected.
     */
    private Vector parseArgs() throws ParseException
    {
        expect(LPAREN);
        Vector args = new Vector();
        if (kind() != RPAREN)
        {
            args.addElement(parseSum().eval);
            while (kind() == COMMA)
            {
                advance();
                args.addElement(parseSum().eval);
            }
        }
        expect(RPAREN);
        return args;
    }

    private MacroEvaluableIntf variable(String name)
    {
        SmartMacroVariable var = findVariable(name);
        if (var == null)
        {
            String full = "$" + name + "$";
            // findVariable returns null for the variable being created, so a self-reference is
            // reported as not initialized rather than as missing.
            if (full.equals(creatingVariable) || name.equals(creatingVariable))
                throw new VariableException(message("MACRO_VAR_NOT_INITIALIZED", full));
            throw new VariableException(message("MACRO_VAR_DOES_NOT_EXIST", full));
        }
        return var;
    }

    /** Looks a variable up by name, in the macro's variables, then in the chained ones. */
    private SmartMacroVariable findVariable(String name)
    {
        String key = "$" + name + "$";
        if (key.equals(creatingVariable))
            return null;
        MacroValueIntf value = null;
        // A key present in macVars stops the search even if its value is null; otherwise the first
        // chained set holding the key wins.
        if (macVars.containsKey(key))
            value = (MacroValueIntf) macVars.get(key);
        else if (chainedVars != null)
        {
            for (int i = 0; i < chainedVars.size() && value == null; i++)
            {
                Object o = chainedVars.elementAt(i);
                if (o instanceof MacroVariables && ((MacroVariables) o).containsKey(key))
                    value = (MacroValueIntf) ((MacroVariables) o).get(key);
            }
        }
        if (value == null)
            return null;
        // A new wrapper is made on every lookup, so a variable used twice adds two entries to
        // smartVars.
        SmartMacroVariable var = new SmartMacroVariable(value);
        smartVars.addElement(var);
        return var;
    }

    private void addSmartVars(Vector vars)
    {
        if (vars == null)
            return;
        // Skips entries already held, as decided by contains.
        for (int i = 0; i < vars.size(); i++)
            if (!smartVars.contains(vars.elementAt(i)))
                smartVars.addElement(vars.elementAt(i));
    }

    /** A single numeric literal is given the requested numeric type. */
    private MacroEvaluableIntf typed(MacroEvaluableIntf e)
    {
        // Only an integer result asked for as a double is converted, e.g. "5" becomes 5.0 with raw
        // text "5"; any other type mismatch is returned unchanged.
        if (type == MacroValueIntf.TYPE_DOUBLE && e instanceof MacroValueInteger)
            return new MacroValueDouble(e.toDouble(), e.toRawString(), e.toRawString());
        return e;
    }

    /** Removes the quotes of a string literal and resolves its escapes. */
    static String unquote(String image)
    {
        String s = image;
        // Quotes are stripped only when both ends are single quotes.
        if (s.length() >= 2 && s.charAt(0) == '\'' && s.charAt(s.length() - 1) == '\'')
            s = s.substring(1, s.length() - 1);
        StringBuffer out = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // A backslash at the very end is kept as it is.
            if (c != '\\' || i + 1 >= s.length())
            {
                out.append(c);
                continue;
            }
            char n = s.charAt(++i);
            switch (n)
            {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'b': out.append('\b'); break;
                case 'r': out.append('\r'); break;
                case 'f': out.append('\f'); break;
                default:
                    if (n >= '0' && n <= '7')
                    {
                        // Octal escapes take up to three digits when the first is 0 to 3, else
                        // two, so the value stays within 0377; e.g. "\101" gives char 65 and
                        // "\477" gives char 39 followed by '7'.
                        int max = (n <= '3') ? 3 : 2;
                        int j = i;
                        while (j < s.length() && j - i < max && s.charAt(j) >= '0' && s.charAt(j) <= '7')
                            j++;
                        out.append((char) Integer.parseInt(s.substring(i, j), 8));
                        // Leaves i on the last digit, because the for loop adds one.
                        i = j - 1;
                    }
                    else
                        out.append(n);   // \' \\ \" and any other character
            }
        }
        return out.toString();
    }

    private static String message(String key)
    {
        try
        {
            // Any failure, including creating the environment, falls back to the bare key.
            return Environment.createEnvironment().getMessage("hod", key);
        }
        catch (Throwable t)
        {
            return key;
        }
    }

    private static String message(String key, String arg)
    {
        try
        {
            return Environment.createEnvironment().getMessage("hod", key, arg);
        }
        catch (Throwable t)
        {
            return key + ": " + arg;
        }
    }

    // ------------------------------------------------------------------ evaluables

    /**
     * An arithmetic operation or a concatenation. "+" concatenates when an operand is a string
     * (or not a number), otherwise it adds; the other operators work on numbers. Integer
     * operands give an integer unless a division does not come out even.
     */
    static class Operation implements MacroEvaluableIntf, Serializable
    {
        /**
         * One of '+', '-', '*', '/', '%', or 'n' for negation, which has no left operand.
         */
        private char op;
        private MacroEvaluableIntf left;
        private MacroEvaluableIntf right;
        private String raw;

        Operation(char op, MacroEvaluableIntf left, MacroEvaluableIntf right, String raw)
        {
            this.op = op;
            this.left = left;
            this.right = right;
            this.raw = raw;
        }

        private static boolean isStringValue(MacroValueIntf v)
        {
            // A null value counts as a string, so "+" concatenates it.
            if (v == null)
                return true;
            int t = v.getType();
            if (t == MacroValueIntf.TYPE_INTEGER || t == MacroValueIntf.TYPE_DOUBLE)
                return false;
            if (t == MacroValueIntf.TYPE_USER)
            {
                Class c = v.getParameterClass();
                // A user value is numeric only when its parameter class is a Number subclass.
                return c == null || !(Number.class.isAssignableFrom(c));
            }
            return true;
        }

        private static boolean isIntegerValue(MacroValueIntf v)
        {
            if (v.getType() == MacroValueIntf.TYPE_INTEGER)
                return true;
            if (v.getType() == MacroValueIntf.TYPE_USER)
            {
                Class c = v.getParameterClass();
                // Long and other Number classes are not integers here, so they take the double
                // path.
                return c == Integer.class || c == Short.class || c == Byte.class;
            }
            return false;
        }

        public MacroValueIntf getValue()
        {
            if (op == 'n')
            {
                MacroValueIntf v = right.getValue();
                if (isIntegerValue(v))
                    return new MacroValueInteger(-v.toInteger());
                return new MacroValueDouble(-v.toDouble());
            }
            MacroValueIntf l = left.getValue();
            MacroValueIntf r = right.getValue();
            // Concatenation uses the operands' toStr, so 'a' + 1 gives "a1", and 1 + 2 + 'x' gives
            // "3x" because the sum is left-associative.
            if (op == '+' && (isStringValue(l) || isStringValue(r)))
                return new MacroValueString(left.toStr() + right.toStr());

            // Integer arithmetic wraps on overflow as Java int does; '%' by zero throws
            // ArithmeticException.
            if (isIntegerValue(l) && isIntegerValue(r))
            {
                int a = l.toInteger();
                int b = r.toInteger();
                switch (op)
                {
                    case '+': return new MacroValueInteger(a + b);
                    case '-': return new MacroValueInteger(a - b);
                    case '*': return new MacroValueInteger(a * b);
                    case '%': return new MacroValueInteger(a % b);
                    default:
                        // 6 / 2 gives integer 3, 7 / 2 gives double 3.5, and division by zero goes
                        // to the double division, giving an infinity or NaN.
                        if (b != 0 && a % b == 0)
                            return new MacroValueInteger(a / b);
                        return new MacroValueDouble((double) a / (double) b);
                }
            }
            // Mixed operands are computed as doubles, e.g. 1 + 2.5 gives 3.5.
            double a = l.toDouble();
            double b = r.toDouble();
            switch (op)
            {
                case '+': return new MacroValueDouble(a + b);
                case '-': return new MacroValueDouble(a - b);
                case '*': return new MacroValueDouble(a * b);
                case '%': return new MacroValueDouble(a % b);
                default: return new MacroValueDouble(a / b);
            }
        }

        public String toRawString()
        {
            return raw;
        }

        public String toStr()
        {
            return getValue().toStr();
        }

        public double toDouble()
        {
            return getValue().toDouble();
        }

        public int toInteger()
        {
            return getValue().toInteger();
        }

        public boolean toBoolean()
        {
            return getValue().toBoolean();
        }

        public String toTraceString()
        {
            if (op == 'n')
                return "-" + right.toTraceString();
            return left.toTraceString() + " " + op + " " + right.toTraceString();
        }

        public boolean isDynamic()
        {
            // Left is null for negation, hence the check.
            return (left != null && left.isDynamic()) || (right != null && right.isDynamic());
        }

        public Object clone()
        {
            // Shares the operand objects with this one.
            return new Operation(op, left, right, raw);
        }

        public Object mClone(MacroVariables mv, Vector sourceVars, Vector targetVars)
        {
            MacroEvaluableIntf l = (left == null) ? null
                : (MacroEvaluableIntf) left.mClone(mv, sourceVars, targetVars);
            // Both operands are rebuilt for the other variables; left is skipped for a negation.
            MacroEvaluableIntf r = (MacroEvaluableIntf) right.mClone(mv, sourceVars, targetVars);
            return new Operation(op, l, r, raw);
        }
    }

    /**
     * A condition used as a value: a boolean that is the result of the clause.
     */
    static class ConditionEvaluable implements MacroEvaluableIntf, Serializable
    {
        private ConditionalClause clause;
        private String raw;

        ConditionEvaluable(ConditionalClause clause, String raw)
        {
            this.clause = clause;
            this.raw = raw;
        }

        public MacroValueIntf getValue()
        {
            // The clause is evaluated again on every call, as are toStr, toBoolean and
            // toTraceString.
            return new MacroValueBoolean(clause.evaluate());
        }

        public String toRawString()
        {
            return raw;
        }

        public String toStr()
        {
            return String.valueOf(clause.evaluate());
        }

        public double toDouble()
        {
            // A condition has no number; both numeric conversions throw with the condition text.
            throw new NumberFormatException(raw);
        }

        public int toInteger()
        {
            throw new NumberFormatException(raw);
        }

        public boolean toBoolean()
        {
            return clause.evaluate();
        }

        public String toTraceString()
        {
            return "{" + raw + " = " + clause.evaluate() + "}";
        }

        public boolean isDynamic()
        {
            return true;
        }

        public Object clone()
        {
            return new ConditionEvaluable((ConditionalClause) clause.clone(), raw);
        }

        public Object mClone(MacroVariables mv, Vector sourceVars, Vector targetVars)
        {
            // The condition is parsed again from its text, against the new variables and with
            // sourceVars as the chained variables.
            MacroExpressionParser p = new MacroExpressionParser(mv, raw, -1, sourceVars);
            ConditionalClause[] c = new ConditionalClause[1];
            try
            {
                p.setClause(raw, c);
            }
            catch (ParseException e)
            {
                // If the text no longer parses, a clone bound to the old variables is returned.
                return clone();
            }
            c[0].setVariables(mv, sourceVars);
            // The new clause's variables are appended to targetVars so the caller can bind them.
            if (targetVars != null && c[0].getSmartVars() != null)
                for (int i = 0; i < c[0].getSmartVars().size(); i++)
                    targetVars.addElement(c[0].getSmartVars().elementAt(i));
            return new ConditionEvaluable(c[0], raw);
        }
    }
}
