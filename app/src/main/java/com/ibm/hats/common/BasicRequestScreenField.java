package com.ibm.hats.common;

//------------------------------------------------------------------------
// Title:       BasicRequestScreenField
// Description: Basic class for holding RequestScreenField data
//------------------------------------------------------------------------

public class BasicRequestScreenField
{
    // the field number to query; starts from left at field 1
    // use this if you are going by the nth field
    int field_number = -1;

    // explicit field length if given
    int field_length = -1;

    // start position in the terminal; column
    int field_start_pos = -1;

    // the text of the field if a query is performed
    String field_text = "";

    //---------------------------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------------------------

    // possibly specifying field starting position
    public BasicRequestScreenField(int sp, int ln, String text)
    {
        // field_number stays -1 here, so isFieldSet() is false for a position-based field.
        field_start_pos = sp;
        field_length = ln;
        field_text = text;
    }

    // possibly specifying the nth field
    public BasicRequestScreenField(int fn, String text)
    {
        // Start position and length stay -1 for a numbered field.
        field_number = fn;
        field_text = text;
    }

    //---------------------------------------------------------------
    // GET METHODS
    //---------------------------------------------------------------

    // get the field number
    public int getFieldNumber()
    {
        return field_number;
    }

    // get the field length
    public int getFieldLength()
    {
        return field_length;
    }

    // get the starting column for the field
    public int getFieldStartPosition()
    {
        return field_start_pos;
    }

    // get the actual text of the field
    public String getFieldText()
    {
        return field_text;
    }

    // true if there is a field number given
    public boolean isFieldSet()
    {
        // Tells the two constructors apart. Any number from 0 up counts as set, although the field
        // comment says numbering starts at 1.
        return field_number > -1;
    }

    // a debugging method that return a string containing a description
    // of the parameters of an object
    public String toString()
    {
        return "RequestScreenField[start="
            + field_start_pos
            + ", length="
            + field_length
            + ", field="
            + field_number
            + ", text="
            + field_text;
    }
}
