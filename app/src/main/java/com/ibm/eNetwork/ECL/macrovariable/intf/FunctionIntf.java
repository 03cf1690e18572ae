package com.ibm.eNetwork.ECL.macrovariable.intf;

/**
 * A built-in function of the macro language (such as $FormatNumberToString()$). The function
 * class is created with a Vector of its arguments (as strings), and its toString returns the
 * result, which the caller reads as an integer, a double or a string.
 */
public interface FunctionIntf
{
    /**
     * Returns the result of the function.
     */
    public String toString();
}
