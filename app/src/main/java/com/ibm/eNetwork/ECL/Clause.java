package com.ibm.eNetwork.ECL;

import java.io.Serializable;

/**
 * A logic expression over numbered descriptors, as given in the "uselogic" attribute of a
 * screen description, for example "1 AND (2 OR !3)". The leaves are Descriptor objects; the
 * inner nodes are AND, OR and NOT. AND and OR stop as soon as the result is known. toString
 * gives text that ClauseParser reads back into the same clause.
 * @see ClauseParser
 */
public abstract class Clause implements Cloneable, Serializable
{
    /**
     * Evaluates the clause, asking the evaluator about each descriptor reached.
     */
    public abstract boolean evaluate(Evaluator evaluator, Object[] params);

    /**
     * Returns the largest descriptor number used in the clause.
     */
    public abstract int getBiggestID();

    /**
     * Cloneable is implemented, so the exception cannot occur; the subclasses override this with a
     * copy of their operands.
     */
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }

    /** Both operands must hold. */
    public static class And extends Clause
    {
        private Clause left, right;

        public And(Clause left, Clause right)
        {
            this.left = left;
            this.right = right;
        }

        public boolean evaluate(Evaluator evaluator, Object[] params)
        {
            // Short circuit: when the left side is false the evaluator is never asked about the
            // descriptors on the right.
            return left.evaluate(evaluator, params) && right.evaluate(evaluator, params);
        }

        public int getBiggestID()
        {
            // Covers both sides, whether or not evaluation would reach them.
            return Math.max(left.getBiggestID(), right.getBiggestID());
        }

        public Object clone()
        {
            // Copies the operands too, so the copy shares no nodes with the original.
            return new And((Clause) left.clone(), (Clause) right.clone());
        }

        public String toString()
        {
            // Each binary node is parenthesized so the text parses back to the same tree whatever
            // the precedence, e.g. "(1 AND (2 OR 3))".
            return "(" + left.toString() + " AND " + right.toString() + ")";
        }
    }

    /** One of the operands must hold. */
    public static class Or extends Clause
    {
        private Clause left, right;

        public Or(Clause left, Clause right)
        {
            this.left = left;
            this.right = right;
        }

        public boolean evaluate(Evaluator evaluator, Object[] params)
        {
            return left.evaluate(evaluator, params) || right.evaluate(evaluator, params);
        }

        public int getBiggestID()
        {
            return Math.max(left.getBiggestID(), right.getBiggestID());
        }

        public Object clone()
        {
            return new Or((Clause) left.clone(), (Clause) right.clone());
        }

        public String toString()
        {
            return "(" + left.toString() + " OR " + right.toString() + ")";
        }
    }

    /** The operand must not hold. */
    public static class Not extends Clause
    {
        private Clause operand;

        public Not(Clause operand)
        {
            this.operand = operand;
        }

        public boolean evaluate(Evaluator evaluator, Object[] params)
        {
            return !operand.evaluate(evaluator, params);
        }

        public int getBiggestID()
        {
            return operand.getBiggestID();
        }

        public Object clone()
        {
            return new Not((Clause) operand.clone());
        }

        public String toString()
        {
            // No parentheses needed: "!" takes one factor, and the operand prints as a number, a
            // parenthesized node or another "!".
            return "!" + operand.toString();
        }
    }
}
