package com.ibm.hats.transform.components;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.HostScreenFieldList;
import java.util.StringTokenizer;
import java.util.Vector;

// Recognizes subfile areas on the host screen; among others it locates header and marker tokens
// and checks their colours.
public class SubfileComponent extends Component 
{

    /**
     * Snapshot of one host screen field. Its index in fields must equal HostScreenField.GetIndex()
     * from fieldList, because the scans look fields up that way.
     */
    public static class CField
    {
        private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
        
        public int Attribute = 0;
        /**
         * 1-based screen position of the field's first character; Length is its character count.
         */
        public int Position = 0;
        public int Length = 0;
        public int UnpFieldNumber = 0;

	
	    public String TextContent;
        public boolean IsHighIntensity = false;
        public boolean IsProtected;
        public boolean IsDisplay;
        public String TextColorInfo = "";
        public String BackColorInfo = "";
        public String UnderlineInfo = "";
        public String ExtendedAttributeInfo;
        
        public CField()         
        {
            String ExtendedAttributeInfo = "";
            TextContent = "";
            IsProtected = true;
            IsDisplay = true;
        }
    
    }
    //A vector to contain all the Fields of the screen
    Vector fields = new Vector();

    /** the screen information */
    int screenSize = 1920;
    
    //support subfile      
    private Integer[] scanForHeaderToken(int begin, int end)
    {
        // Looks for one of the configured header tokens in the screen text, starting at the row of
        // field begin. Returns four values: [0] and [1] are the first and last field index of the
        // header, [2] and [3] its first and last 1-based row. All stay 0 when no token matches.
        // Sets targetHeaderToken and, with colour checking, targetHeaderColor as side effects.
        int i = begin;
        int beginRow;
        Integer[] bounds = new Integer[4];
        bounds[0] = new Integer(0);
        bounds[1] = new Integer(0);
        bounds[2] = new Integer(0);
        bounds[3] = new Integer(0);
        CField field = null;
        field = (CField) fields.elementAt(i);
        
        beginRow = scanForRow(begin);
        int startHeaderRowTmp = totalRows;
        int endHeaderRowTmp = totalRows;
        boolean eureka = false;
        char[] charBuffer = new char[numRows * numCols];
        hostScreen.GetScreen(charBuffer, numRows * numCols, com.ibm.hats.common.HostScreen.TEXT_PLANE);

        // Rows below are 1-based and read at (row - 1) * numCols; a row of 0 would give a negative
        // offset and the String constructor would throw.
        if (beginRow == 0)
        {
            beginRow = 1;
        }

        // Tokens are separated by '|' and tried in order; the first one found anywhere ends the
        // search.
        String tokensForHeader = subfilePass2TokensForHeader;
        tokensForHeader = processTokens(tokensForHeader);
        StringTokenizer st = new StringTokenizer(tokensForHeader, "|");

        while (st.hasMoreTokens() && !eureka)
        {
            String currentToken = st.nextToken();
            // A literal backslash-n pair separates rows within one token. Leading and trailing
            // pairs are dropped, so "\nOpt" is treated as the single-row token "Opt".
            while (currentToken.startsWith("\\n"))
            {
                currentToken = currentToken.substring(2);
            }
            while (currentToken.endsWith("\\n"))
            {
                currentToken = currentToken.substring(0, currentToken.length() - 2);
            }

            if (currentToken.indexOf("\\n") != -1)
            {
                // Condition of multi-rows
                String tmpCurrentToken = currentToken;
                while (tmpCurrentToken.indexOf("\\n") != -1)
                {
                    int delimiterIndex = tmpCurrentToken.indexOf("\\n");
                    // StringTokenizer splits on single characters, so each backslash-n pair is
                    // first turned into '^'. For example, "Opt\nSel" becomes "Opt^Sel", which
                    // gives two row tokens. A '^' inside the token text also splits it, and empty
                    // parts between adjacent pairs are dropped.
                    tmpCurrentToken = tmpCurrentToken.substring(0, delimiterIndex) + "^" + tmpCurrentToken.substring(delimiterIndex + 2);
                }
                currentToken = tmpCurrentToken;

                int sizeOfMultiRows = 0;
                String[] tokenForEachRow = null;
                StringTokenizer stForMultiRows = new StringTokenizer(currentToken, "^");
                sizeOfMultiRows = stForMultiRows.countTokens();
                tokenForEachRow = new String[sizeOfMultiRows]; // allocate memory for token of each row

                while (stForMultiRows.hasMoreTokens())
                {
                    for (int ii = 0; ii < sizeOfMultiRows; ii++)
                    {
                        tokenForEachRow[ii] = stForMultiRows.nextToken();
                    }
                }

                // Keeps the block inside the screen: with 24 rows and a 3-row token, i stops at
                // 22, so rows 22 to 24 are read.
                for (i = beginRow; i <= totalRows - (sizeOfMultiRows - 1); i++)
                {
                    String[] checkline = new String[sizeOfMultiRows];
                    Integer[] multiHeaderTokenStartPos = new Integer[sizeOfMultiRows];

                    for (int ii = 0; ii < sizeOfMultiRows; ii++)
                    {
                        checkline[ii] = new String(charBuffer, (i - 1 + ii) * numCols, totalCols);
                    }

                    int offSet = 0;
                    while (checkline[0].length() != 0)
                    {
                        // Every row of the token must start at the column where the first row's
                        // part was found.
                        int indexOfToken = checkline[0].indexOf(tokenForEachRow[0]);
                        multiHeaderTokenStartPos[0] = new Integer(indexOfToken);
                        boolean violateTokenRule = false;
                        if (indexOfToken != -1)
                        {
                            for (int ii = 0; ii < sizeOfMultiRows; ii++)
                            {
                                if (!checkline[ii].substring(indexOfToken).startsWith(tokenForEachRow[ii]))
                                {
                                    violateTokenRule = true;
                                }
                                // Every row is cut by the length of the first row's part, not its
                                // own, so the rows stay column-aligned for the next search.
                                checkline[ii] = checkline[ii].substring(indexOfToken + tokenForEachRow[0].length());
                            }

                            if (!violateTokenRule && subfilePass2CheckColorForHeaderToken)
                            {
                                boolean colorEureka = false;
                                String colorsForHeader = subfilePass2ColorsForHeaderToken;
                                StringTokenizer stForHeaderColor;
                                colorsForHeader = processTokens(colorsForHeader);
                                stForHeaderColor = new StringTokenizer(colorsForHeader, "|");
                                while (stForHeaderColor.hasMoreTokens() && !colorEureka)
                                {
                                    // offSet counts the characters already cut from the row, so
                                    // offSet + indexOfToken is the 0-based column of the match.
                                    // The + 1 makes it the 1-based column given to findField.
                                    CField fieldWithToken = (CField) fields.elementAt(fieldList.findField(i, offSet + indexOfToken + 1).GetIndex());
                                    String currentTokenForHeaderColor = stForHeaderColor.nextToken();

                                    // Only protected fields with a known colour and non-blank text
                                    // can confirm a header colour.
                                    if (fieldWithToken.TextColorInfo != null && fieldWithToken.IsProtected && !fieldWithToken.TextColorInfo.equals(""))
                                    {
                                        if (GetColor(fieldWithToken.TextColorInfo).equals(currentTokenForHeaderColor) && !fieldWithToken.TextContent.trim().equals(""))
                                        {
                                            targetHeaderColor = currentTokenForHeaderColor;
                                            colorEureka = true;
                                        }
                                    }
                                }
                                // The fields at the same column on the remaining token rows must
                                // carry the same colour; otherwise the match is rejected and the
                                // colour cleared.
                                if (colorEureka)
                                {
                                    for (int ii = 1; ii < sizeOfMultiRows; ii++)
                                    {
                                        CField fieldWithToken = (CField) fields.elementAt(fieldList.findField(i + ii, offSet + indexOfToken + 1).GetIndex());
                                        if (!GetColor(fieldWithToken.TextColorInfo).equals(targetHeaderColor))
                                        {
                                            violateTokenRule = true;
                                            targetHeaderColor = "";
                                            break;
                                        }
                                    }
                                }
                                else
                                {
                                    violateTokenRule = true;
                                }
                            }
                            offSet += indexOfToken + tokenForEachRow[0].length();
                        }
                        else
                        {
                            // Emptying the line ends the while loop, so the scan moves to the next
                            // row.
                            violateTokenRule = true;
                            checkline[0] = "";
                            offSet = 0;
                        }

                        // A rejected match retries with the rest of the row after it.
                        if (violateTokenRule)
                        {
                            continue;
                        }
                        startHeaderRowTmp = i;
                        endHeaderRowTmp = i + sizeOfMultiRows - 1;
                        targetHeaderToken = currentToken;
                        eureka = true;
                        checkline[0] = "";
                        break;
                    }

                    if (eureka) // to break outer loop faster
                    {
                        break;
                    }
                }
            }
            else
            {
                //Condition of single row
                if (!eureka)
                {
                    for (i = beginRow; i < totalRows; i++)
                    {
                        String checkline = new String(charBuffer, (i - 1) * numCols, totalCols);
                        int offSet = 0;
                        while (checkline.length() != 0)
                        {
                            int indexOfToken = checkline.indexOf(currentToken);
                            boolean violateTokenRule = false;
                            if (indexOfToken != -1)
                            {
                                // The line is cut before the colour check, so a rejected match is
                                // not found again.
                                checkline = checkline.substring(indexOfToken + currentToken.length());
                                if (subfilePass2CheckColorForHeaderToken)
                                {
                                    HostScreenField focusField = fieldList.findField(i, offSet + indexOfToken + 1);
                                    String colorsForHeader = subfilePass2ColorsForHeaderToken;
                                    StringTokenizer stForHeaderColor;
                                    colorsForHeader = processTokens(colorsForHeader);
                                    stForHeaderColor = new StringTokenizer(colorsForHeader, "|");
                                    boolean colorEureka = false;
                                    while (stForHeaderColor.hasMoreTokens() && !colorEureka)
                                    {
                                        CField fieldWithToken = (CField) fields.elementAt(focusField.GetIndex());
                                        String currentTokenForHeaderColor = stForHeaderColor.nextToken();

                                        if (fieldWithToken.TextColorInfo != null && fieldWithToken.IsProtected && !fieldWithToken.TextColorInfo.equals(""))
                                        {
                                            if (GetColor(fieldWithToken.TextColorInfo).equals(currentTokenForHeaderColor) && !fieldWithToken.TextContent.trim().equals(""))
                                            {
                                                targetHeaderColor = currentTokenForHeaderColor;
                                                colorEureka = true;
                                            }
                                        }
                                    }
                                    if (!colorEureka)
                                    {
                                        violateTokenRule = true;
                                    }
                                }
                                offSet += indexOfToken + currentToken.length();
                            }
                            else
                            {
                                violateTokenRule = true;
                                checkline = "";
                                offSet = 0;
                            }

                            if (violateTokenRule)
                            {
                                continue;
                            }

                            startHeaderRowTmp = i;
                            endHeaderRowTmp = i;
                            targetHeaderToken = currentToken;
                            eureka = true;
                            break;
                        }
                    }
                }
            }
        }
        field = (CField) fields.elementAt(begin);
        if (eureka)
        {
            bounds[2] = new Integer(startHeaderRowTmp);
            bounds[3] = new Integer(endHeaderRowTmp);
            // (Position - 1) / totalCols is the 0-based row of a 1-based position; with 80
            // columns, position 161 lies on row index 2, which is screen row 3. A field that
            // starts on an earlier row but reaches into the header row also counts as the first
            // header field.
            for (i = begin; field.Position < end && i < fields.size() && field.Position <= screenSize; i++)
            {
                field = (CField) fields.elementAt(i);

                if ((field.Position - 1) / totalCols == startHeaderRowTmp - 1)
                {
                    bounds[0] = new Integer(i);
                    break;
                }

                if (((field.Position - 1) / totalCols < startHeaderRowTmp - 1) && (((field.Position - 1 + field.Length - 1) / totalCols) >= startHeaderRowTmp - 1))
                {
                    bounds[0] = new Integer(i);
                    break;
                }
            }

            // endHeaderRowTmp, read as a 0-based row, is the row after the header. The last header
            // field is the one before the first field that starts there, or that starts on or
            // before the header end and runs into that row. It never goes below bounds[0].
            i = begin;
            while (field.Position < end && i < fields.size() && field.Position <= screenSize)
            {
                field = (CField) fields.elementAt(i);
                if (((field.Position - 1) / totalCols) == endHeaderRowTmp)
                {
                    bounds[1] = new Integer(i - 1);
                    break;
                }
                else if (((field.Position - 1) / totalCols <= endHeaderRowTmp - 1)
                    && (((field.Position - 1 + field.Length - 1) / totalCols) >= endHeaderRowTmp))
                {
                    bounds[1] = new Integer(i - 1);
                    if (i <= bounds[0].intValue())
                    {
                        bounds[1] = bounds[0];
                    }
                    break;
                }
                i++;
            }

            if (subfilePass2CheckColorForHeaderToken)
            {
                Integer[] colorBounds = new Integer[2];
                // endHeaderRowTmp * totalCols is the last position of the header's last row, for
                // example 5 * 80 = 400.
                colorBounds = scanForHeaderTokenColor(bounds[0].intValue(), endHeaderRowTmp * totalCols); 
                // the colour-based range may only narrow the token-based range
                int startHeaderRowByColor = colorBounds[0].intValue();
                int endHeaderRowByColor = colorBounds[1].intValue();

                int startHeaderRowByToken = bounds[0].intValue();
                int endHeaderRowByToken = bounds[1].intValue();

                // Zero means "no match" here, so a colour range that starts or ends at field index
                // 0 empties the header field range. The row values in bounds[2] and bounds[3] are
                // kept either way.
                if (startHeaderRowByColor != 0 && endHeaderRowByColor != 0)
                {
                    if (startHeaderRowByColor > startHeaderRowByToken) // only need to change when it's bigger than original
                    {
                        if (startHeaderRowByColor <= endHeaderRowByToken)
                        {
                            bounds[0] = new Integer(startHeaderRowByColor);
                        }
                        else
                        {
                            bounds[0] = new Integer(0);
                            bounds[1] = new Integer(0);
                        }
                    }
                    if (endHeaderRowByColor < endHeaderRowByToken) // only need to change when it's lower than original
                    {
                        if (endHeaderRowByColor >= startHeaderRowByToken)
                        {
                            bounds[1] = new Integer(endHeaderRowByColor);
                        }
                        else
                        {
                            bounds[0] = new Integer(0);
                            bounds[1] = new Integer(0);
                        }
                    }
                }
                else
                {
                    bounds[0] = new Integer(0);
                    bounds[1] = new Integer(0);
                }
            }
        }

        return bounds;
    }

    /**
     * Written as a side effect by the scan methods; an empty string means no header colour was
     * accepted.
     */
    String targetHeaderColor = "";
    private Integer[] scanForHeaderColor(int begin, int end)
    {
        return scanForHeaderColor(begin, end, 0);
    }

    /**
     * Finds the header by colour: flag 0 uses the header colours and flag 1 the header-token
     * colours. Returns the first and last field index of the header rows, or 0 and 0.
     */
    private Integer[] scanForHeaderColor(int begin, int end, int flag)
    {
        int i = begin;
        int startHeaderFieldTmp = 0;
        int endHeaderFieldTmp = 0;
        int startHeaderRowTmp = totalRows;
        int endHeaderRowTmp = totalRows;
        Integer[] bounds = new Integer[2];
        bounds[0] = new Integer(0);
        bounds[1] = new Integer(0);
        CField field = null;
        field = (CField) fields.elementAt(i);
        boolean eureka = false;
        String colorsForHeader = "";

        if (flag == 0)
        {
            colorsForHeader = subfilePass2ColorsForHeader;
        }
        else if (flag == 1)
        {
            colorsForHeader = subfilePass2ColorsForHeaderToken;
        }

        colorsForHeader = processTokens(colorsForHeader);
        StringTokenizer st = new StringTokenizer(colorsForHeader, "|");
        while (st.hasMoreTokens() && !eureka)
        {
            String currentToken = st.nextToken();
            boolean startHeaderFieldFound = false;

            field = (CField) fields.elementAt(begin);
            int lastMatchField = begin;
            // Builds a run of fields in the current colour. Only protected, displayed, non-blank
            // fields for which isInRecRegion holds count. Other fields are skipped without ending
            // the run, and the first counting field of another colour ends it.
            for (i = begin; field.Position < end && i < fields.size(); i++)
            {
                field = (CField) fields.elementAt(i);
                if (field.TextColorInfo != null && !field.TextColorInfo.equals("")
                    && !field.TextContent.trim().equals("") && field.IsProtected
                    && field.IsDisplay && this.isInRecRegion(i))
                {
                    if (GetColor(field.TextColorInfo).equals(currentToken) && !startHeaderFieldFound) //find start header field
                    {
                        startHeaderFieldTmp = i;
                        startHeaderFieldFound = true;
                    }
                    if (GetColor(field.TextColorInfo).equals(currentToken) && startHeaderFieldFound) // find own other field after the start header field
                    {
                        lastMatchField = i;
                    }
                    if (!GetColor(field.TextColorInfo).equals(currentToken) && startHeaderFieldFound)
                    {
                        endHeaderFieldTmp = lastMatchField;
                        break;
                    }
                }
                endHeaderFieldTmp = i;
            }

            if (startHeaderFieldFound)
            {
                endHeaderFieldTmp = lastMatchField;
                if (endHeaderFieldTmp != 0)
                {
                    startHeaderRowTmp = scanForRow(startHeaderFieldTmp) + 1; 
                    endHeaderRowTmp = scanForRow(endHeaderFieldTmp) + 1; 
                }
                else
                {
                    startHeaderRowTmp = scanForRow(startHeaderFieldTmp) + 1;
                    // Integer division: with 24 rows the header is taken to end on row (24 + 1) /
                    // 2 = 12.
                    endHeaderRowTmp = (totalRows + 1) / 2; 
                }

                // A one-row header is accepted only if every counting field on that row has the
                // colour; blank protected fields are ignored. One mismatch rejects this colour and
                // the next one is tried.
                if ((startHeaderRowTmp == endHeaderRowTmp) && (startHeaderFieldTmp != 0)) //single line
                {
                    field = (CField) fields.elementAt(begin);
                    for (i = begin; field.Position < end && i < fields.size(); i++)
                    {
                        field = (CField) fields.elementAt(i);
                        if ((scanForRow(i) == startHeaderRowTmp - 1) && (this.isInRecRegion(i)))
                        {
                            if (!GetColor(field.TextColorInfo).equals(currentToken) && !(field.TextContent.trim().equals("") && field.IsProtected))
                            {
                                targetHeaderColor = "";
                                eureka = false;
                                break;
                            }
                            else
                            {
                                targetHeaderColor = currentToken;
                                eureka = true;
                            }
                        }
                    }
                }
                else //multi line
                {
                    field = (CField) fields.elementAt(begin);
                    for (i = begin; field.Position < end && i < fields.size(); i++)
                    {
                        field = (CField) fields.elementAt(i);
                        if ((scanForRow(i) == endHeaderRowTmp - 1) && (this.isInRecRegion(i)))
                        {
                            if (!GetColor(field.TextColorInfo).equals(currentToken) && !(field.TextContent.trim().equals("") && field.IsProtected))
                            {
                                targetHeaderColor = currentToken;
                                eureka = true;
                                endHeaderRowTmp--;
                                break;
                            }
                            else
                            {
                                targetHeaderColor = currentToken;
                                eureka = true;
                            }
                        }
                    }
                }
            }

            if (eureka)
            {
                //map field to rows
                field = (CField) fields.elementAt(begin);

                for (i = begin; field.Position < end && i < fields.size(); i++)
                {
                    field = (CField) fields.elementAt(i);
                    if ((field.Position / totalCols) == (startHeaderRowTmp - 1))
                    {
                        bounds[0] = new Integer(i);
                        break;
                    }
                }

                for (i = begin; field.Position < end && i < fields.size(); i++)
                {
                    field = (CField) fields.elementAt(i);
                    if ((field.Position / totalCols) == (endHeaderRowTmp - 1))
                    {
                        bounds[1] = new Integer(i);
                        break;
                    }
                }
            }
        }

        return bounds;
    }
    
    /**
     * Returns the first and last index of the protected, non-blank fields in the first listed
     * header-token colour found between begin and end, or 0 and 0. Fields of other colours lying
     * between the two are inside the range, and isInRecRegion is not checked.
     */
    private Integer[] scanForHeaderTokenColor(int begin, int end)
    {
        int i = begin;
        Integer[] bounds = new Integer[2];
        bounds[0] = new Integer(0);
        bounds[1] = new Integer(0);
        CField field = null;
        field = (CField) fields.elementAt(i);
        boolean eureka = false;
        String colorsForHeader = "";
        String currentToken;
        colorsForHeader = subfilePass2ColorsForHeaderToken;
        colorsForHeader = processTokens(colorsForHeader);
        StringTokenizer st = new StringTokenizer(colorsForHeader, "|");
        boolean colorEureka = false;
        int startValidField = 0;
        int endValidField = 0;

        while (st.hasMoreTokens() && !eureka)
        {
            field = (CField) fields.elementAt(begin);
            currentToken = st.nextToken();

            for (i = begin; field.Position < end && i < fields.size(); i++)
            {
                field = (CField) fields.elementAt(i);
                if (field.TextColorInfo != null && field.IsProtected && !field.TextColorInfo.equals(""))
                {
                    if (GetColor(field.TextColorInfo).equals(currentToken) && !field.TextContent.trim().equals(""))
                    {
                        if (!colorEureka)
                        {
                            startValidField = i;
                            endValidField = i;
                            targetHeaderColor = currentToken;
                            colorEureka = true;
                        }
                        else
                        {
                            endValidField = i;
                        }
                    }
                }
            }
            if (startValidField == 0 || endValidField == 0)
            {
                targetHeaderColor = "";
            }
            else
            {
                eureka = true;
            }
        }
        if (eureka)
        {
            bounds[0] = new Integer(startValidField);
            bounds[1] = new Integer(endValidField);
        }

        return bounds;
    }

     String targetMarkerToken = "";
    /**
     * Looks for the first configured MORE marker token within the allowed rows and columns and
     * returns the index of the field containing it, or 0 when none is found.
     */
    private int scanForMarkerToken(int begin, int end)
    {
        int i = begin;
        int beginRow = scanForRow(begin) + 1;
        int endRow = totalRows;
        CField field = null;
        field = (CField) fields.elementAt(i);
        int beginRowSetting = subfilePass2StartRowForMarkerToken; 
        int endRowSetting = subfilePass2EndRowForMarkerToken;
        int beginColumnSetting = subfilePass2StartColForMarkerToken;
        int endColumnSetting = subfilePass2EndColForMarkerToken;

        // The row range is narrowed to the settings and the column range to its overlap with
        // startColRB and endColRB; neither range is ever widened.
        if (beginRow < beginRowSetting)                               
        {
            beginRow = beginRowSetting;
        }
        if (endRow > endRowSetting)
        {
            endRow = endRowSetting;
        }
        if (startColRB > beginColumnSetting)
        {
            beginColumnSetting = startColRB;
        }
        if (endColRB < endColumnSetting)
        {
            endColumnSetting = endColRB;
        }

        hostScreen.GetScreen(charBuffer, numRows * numCols, com.ibm.hats.common.HostScreen.TEXT_PLANE);
        boolean eureka = false;
        int markerRowTmp = totalRows;
        int markerPosTmp = 0;

        String tokensForMoreMarker = subfilePass2TokensForMoreMarker;
        tokensForMoreMarker = processTokens(tokensForMoreMarker);
        StringTokenizer st = new StringTokenizer(tokensForMoreMarker, "|");

        while (st.hasMoreTokens() && !eureka)
        {
            String currentToken = st.nextToken();
            for (i = beginRow; i < (endRow + 1); i++)
            {
                String checkline = new String(charBuffer, (i - 1) * numCols, totalCols);
                // Only the first occurrence in a row is tested against the column range.
                if (checkline.indexOf(currentToken) != -1)
                {
                    markerRowTmp = i;
                    // This is the 1-based screen position of the match. Row 24, column index 70
                    // with 80 columns gives 23 * 80 + 70 + 1 = 1911, and column 1911 % 80 = 71. A
                    // match in the last column gives column 0.
                    markerPosTmp = (markerRowTmp - 1) * totalCols + checkline.indexOf(currentToken) + 1;
                    int markerColTmp = markerPosTmp % totalCols;

                    if (markerColTmp >= beginColumnSetting && markerColTmp <= endColumnSetting)
                    {
                        targetMarkerToken = currentToken;
                        eureka = true;
                        break;
                    }

                }
            }
        }
        if (eureka)
        {
            for (i = begin; field.Position < end && i < fields.size(); i++)
            {
                field = (CField) fields.elementAt(i);
                // The returned field must start on the marker row and cover the marker position.
                if (((field.Position / totalCols) == (markerRowTmp - 1)) && ((field.Position <= markerPosTmp) && ((field.Position + field.Length) > markerPosTmp)))
                {
                    return i;
                }
            }
        }
        return 0;

    }

    //fields in the screen 
    protected HostScreenFieldList fieldList;

    //number of rows
    protected int numRows;
    //number of columns
    protected int numCols;

    //How many rows does the screen have?
    int totalRows;
    //How many columns does the screen have?
    int totalCols;
        
    HostScreenField focusField;
    
    //the buffer used to hold the content of the screen
    char[] charBuffer;
    int startColRB;
    int endColRB;

    int ii;

    String targetHeaderToken = "";

    //marker-token to identify the header
    protected String subfilePass2TokensForHeader = "";

    //whether a found header token must also match one of the header token colors
    protected boolean subfilePass2CheckColorForHeaderToken = false;

    //only a header token that matches at least one of these colors is accepted
    protected String subfilePass2ColorsForHeaderToken = "";

    //only a header that matches at least one of these colors is accepted
    protected String subfilePass2ColorsForHeader = "";

    //marker-token to identify the MORE marker
    protected String subfilePass2TokensForMoreMarker = "";

    //these controls restrict the search for the MORE marker to a certain area of the host screen, row wise
    protected int subfilePass2StartRowForMarkerToken = 1;
    protected int subfilePass2EndRowForMarkerToken = totalRows;
    //these controls restrict the search for the MORE marker to a certain area of the host screen, column wise
    protected int subfilePass2StartColForMarkerToken = 1;
    protected int subfilePass2EndColForMarkerToken = totalCols;
}
