package com.ibm.hats.component;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.util.Ras;
import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class SubfileExtract extends ComponentExtract {
    int xPosition;
    int startColRB;
    int endColRB;
    int totalCols;
    public Object[][] rowData = null;
    public Vector indexVector = null;
    private Vector posVector = new Vector();
    int i, ii;
    int[] separatorLocArray;
    int startHeaderRow;
    int endHeaderRow;
    int startBodyRow;
    int endBodyRow;
    int bodyRowSpan = 1;
    int appendBegin;
    int appendEnd;

    Vector multiRowIndexVector = new Vector();

    public Reference RowPatternExtract(HostScreen hostScreen, int startRow, int startCol, int endRow, int endCol,
            int numOfRowToSearch, boolean tolerateLastRow) {
        int size = endRow - startRow + 1;
        // Linear screen positions are 1-based, e.g. with 80 columns, row 2 col 5 is 80 * 1 + 5 =
        // 85.
        int startPos = numCols * (startRow - 1) + startCol;
        int endPos = numCols * (endRow - 1) + endCol;
        int maxLen = 0;
        boolean debug = true;
        Vector rowFormats = new Vector(size);
        HostScreenField startField = null,
        field = null;
        try {
            startField = fieldList.findField(startRow, startCol);
        } catch (Exception e) {
            Ras.logExceptionMessage("com.ibm.hats.component.SubfileExtract", "RowPatternExtract", 14, e);
        }
        // If no field covers the start position, start at the first field after it
        if (startField == null || startField.GetEnd() < startPos) {
            for (field = fieldList.GetFirstField(); field != null; field = fieldList.GetNextField(field)) {
                if (field.GetStart() > startPos) {
                    startField = field;
                    break;
                }
            }
        }
        field = startField;
        int i,
        rowNum = startRow;
        // Create field format. The format describes the fields of every row.
        StringBuffer lineFormat = new StringBuffer();
        for (i = 0; i < size; i++)
            rowFormats.add(""); // Initial Empty Vector
        while (field != null && field.GetStart() <= endPos) {
            // skip fields of length 0
            if (field.GetLength() == 0) {
                field = fieldList.GetNextField(field);
                continue;
            }

            int currentSRow = field.GetStartRow();
            int currentSCol = field.GetStartCol();
            int currentERow = field.GetEndRow();
            int currentECol = field.GetEndCol();
            int rowSpan = currentERow - currentSRow;

            // A field that began above the current row is clipped so that it starts at startCol on
            // rowNum.
            if (currentSRow < rowNum) {
                rowSpan = currentERow - rowNum;
                currentSRow = rowNum;
                currentSCol = startCol;
            }

            // Moving to a later row flushes the pending row format. Rows with no fields keep the
            // empty string they were given at the start.
            if (currentSRow > rowNum) {
                rowFormats.set(rowNum - startRow, new String(lineFormat));
                if (lineFormat.length() > maxLen)
                    maxLen = lineFormat.length();

                lineFormat = new StringBuffer();
                rowNum = currentSRow;

            }

            // rowSpan == 0 means the field starts and ends on the same row
            if (rowSpan == 0) {
                if (currentSCol < startCol) {
                    if (currentECol < startCol) {
                        field = fieldList.GetNextField(field);
                        continue;
                    }
                    // The field starts left of the area but reaches into it. startCol is appended
                    // here, and then currentSCol is appended right after it, so both numbers end
                    // up in the token.
                    lineFormat.append(startCol);
                }
                if (currentSCol > endCol) {
                    field = fieldList.GetNextField(field);
                    continue;
                }
                // Append start, isProtected, end ; tuple
                lineFormat.append(currentSCol).append(':');
                if (field.IsProtected())
                    lineFormat.append("P:");
                else
                    lineFormat.append("N:");

                if (currentECol <= endCol)
                    lineFormat.append(currentECol).append(';');
                else
                    lineFormat.append(endCol).append(';');
            } else {
                // First Line
                if (currentSCol < startCol)
                    lineFormat.append(startCol);
                else if (currentSCol <= endCol)
                    lineFormat.append(currentSCol);
                else if (rowSpan == 1 && currentECol < startCol)
                {
                    // process next field
                    field = fieldList.GetNextField(field);
                    continue;
                }
                lineFormat.append(':');
                if (field.IsProtected())
                    lineFormat.append("P:");
                else
                    lineFormat.append("N:");
                // A field spanning rows writes its first row up to endCol, fills the rows between
                // it and its last row, then starts the last row at startCol. On the end row it is
                // simply closed at endCol.
                if (rowNum != endRow) {

                    lineFormat.append(endCol).append(';');
                    rowFormats.set(rowNum - startRow, new String(lineFormat));
                    if (lineFormat.length() > maxLen)
                        maxLen = lineFormat.length();

                    lineFormat = new StringBuffer();
                    // Middle Line
                    for (int i1 = 1; i1 < rowSpan; i1++) {
                        // rowNum is advanced here, so the last-line step below steps past the
                        // final middle row itself.
                        rowNum++; // we skip one line (need one more for append
                                  // next field)
                        if (rowNum == endRow)
                            break;
                        lineFormat.append(startCol).append(':');
                        if (field.IsProtected())
                            lineFormat.append("P:");
                        else
                            lineFormat.append("N:");
                        lineFormat.append(endCol).append(';');
                        rowFormats.set(rowNum - startRow, new String(lineFormat));
                        if (lineFormat.length() > maxLen)
                            maxLen = lineFormat.length();

                        lineFormat = new StringBuffer();
                    }

                    if (rowNum > endRow)
                        break; // check the row boundary

                    if (rowNum < endRow)
                        rowNum++;
                    // Last Line
                    if (currentECol < startCol) {
                        field = fieldList.GetNextField(field);
                        continue;
                    }
                    if (currentECol <= endCol) {
                        lineFormat.append(startCol).append(':');
                        if (field.IsProtected())
                            lineFormat.append("P:");
                        else
                            lineFormat.append("N:");
                        lineFormat.append(currentECol).append(';');
                    } else {
                        lineFormat.append(startCol).append(':');
                        if (field.IsProtected())
                            lineFormat.append("P:");
                        else
                            lineFormat.append("N:");
                        lineFormat.append(endCol).append(';');
                    }
                } else {
                    lineFormat.append(endCol).append(';');
                    rowFormats.set(rowNum - startRow, new String(lineFormat));

                }
            }

            field = fieldList.GetNextField(field);
        }
        // Flushes the format of the last row, which the loop only writes when a later row starts.
        if (lineFormat.length() > 0)
            rowFormats.set(rowNum - startRow, new String(lineFormat));

        if (lineFormat.length() > maxLen)
            maxLen = lineFormat.length();
        size = rowFormats.size();
        // Column 0 is never used; column j (1..numOfRowToSearch) is 1 when row i has the same
        // field layout as row i + j.
        int matchingArray[][] = new int[size][numOfRowToSearch + 1];

        Reference finalPick = new Reference(0, 0);
        // An endIndex of -1 marks "nothing picked yet"; compareReference returns the first
        // candidate as is while it sees this.
        finalPick.setEndIndex(-1); // Initial not pick anything.
        // Calculate the similarity between any two kinds of row
        for (i = 0; i < size; i++) {
            String currentFormat = (String) rowFormats.elementAt(i);
            int j = 1;
            while (j <= numOfRowToSearch) {
                if (i + j < size) {
                    boolean isEquivalent = PatternUtil.isEquivalent(currentFormat, (String) rowFormats.elementAt(i
                            + j), false,
                            false);
                    if (isEquivalent) {
                        matchingArray[i][j] = 1;
                    } else {
                        matchingArray[i][j] = 0;
                    }
                } else
                    matchingArray[i][j] = 0;
                j++;
            }

        }

        // Look for repeated groups of rows and keep the best one
        Vector matchVector = new Vector();
        for (i = 0; i < size; i++) {
            for (int j = 1; j <= numOfRowToSearch; j++) {
                if (matchingArray[i][j] != 0) {
                    int k = 1;
                    int l,
                    m;
                    boolean stopLoop = false,
                    done = false;

                    int rowsToCheck = j - 1;
                    // Runs while k <= j - 1, so for a one-row repeat (j == 1) nothing is checked;
                    // for j > 1 each of the next j - 1 rows must also match the row j below it.
                    // Once stopLoop is true the loop breaks at once, so the "|| stopLoop" part
                    // never keeps it going.
                    for (k = 1; k <= rowsToCheck || stopLoop; k++) { // every row of the group must match
                        if (matchingArray[i + k][j] == 0) {
                            stopLoop = true;
                            break;
                        }
                    }
                    if (!stopLoop) { // If success (find a suspect area)
                        // Set all match array about this kind of row to 0
                        for (k = 0; k < j; k++)
                            matchingArray[i + k][j] = 0;
                        Reference r = new Reference(i, j);
                        // endIndex is the last row of the second copy, e.g. i = 3, j = 2 gives
                        // rows 3..6.
                        r.setEndIndex(i + j * 2 - 1);
                        // Walks forward one group at a time and extends r by one group per group
                        // that still matches. The first mismatched row ends the repeat unless it
                        // is the group's last row and still matches the row one group below it
                        // when compared the looser way (fourth argument true).
                        for (k = (i + j); k < size; k += j) {
                            rowsToCheck = j;
                            for (l = 0; l < rowsToCheck; l++) { // check the next group
                                if (matchingArray[k + l][j] == 0) {
                                    // A mismatch is only forgiven for the last row of a group, and
                                    // only when a row exists j rows below it.
                                    if (!(k + l + j >= size || l != rowsToCheck - 1 || !PatternUtil.isEquivalent(
                                            (String) (rowFormats
                                                    .elementAt(k + l)), (String) (rowFormats.elementAt(k + l + j)),
                                            false, true))) {
                                        continue;
                                    }
                                    // Done means this repeat ends here. It is recorded and weighed
                                    // against the best pick so far, and the outer group walk
                                    // stops.
                                    done = true;
                                    matchVector.add(r);
                                    finalPick = compareReference(r, finalPick, hostScreen, startRow, startCol, endRow,
                                            endCol);
                                    break;
                                }
                            }
                            if (done)
                                break;
                            // Set all match array about this kind of row to 0
                            for (m = 0; m < j; m++)
                                matchingArray[k + m][j] = 0;
                            // The whole group matched, so the range now ends at the last row of
                            // the group after k.
                            r.setEndIndex(k + j * 2 - 1);
                        }
                    }
                }
            }
        }

        // Debug
        if (debug) {
            char token = 'A';
            Hashtable hashTable = new Hashtable();
            char[] tempBuffer;
            int len;
            // Make a ruler
            String ruleLine = "0         1         2         3         4         5         6         7         ";
            ruleLine = "12345678901234567890123456789012345678901234567890123456789012345678901234567890";

            for (int i1 = 0; i1 < size; i1++) {
                if (!hashTable.containsKey((String) rowFormats.elementAt(i1))) {
                    hashTable.put((String) rowFormats.elementAt(i1), new Character(token++));
                }
                tempBuffer = new char[80];
                len = hostScreen.GetScreen(tempBuffer, 80, (startRow + i1 - 1) * numCols + startCol, endCol - startCol
                        + 1,
                        HostScreen.TEXT_PLANE);
                new String(tempBuffer, 0, len);

                if (i1 >= finalPick.getIndex() && i1 <= finalPick.getEndIndex()) {
                }
            }
        }

        // Find Pattern, get return value.
        Reference returnValue = new Reference(finalPick.getIndex() + startRow, finalPick.getSpan());
        // Indexes in finalPick are 0-based from startRow. Adding startRow does not give screen
        // rows, because startRow is 1-based; e.g. index 0 with startRow 5 becomes 5.
        returnValue.setEndIndex(finalPick.getEndIndex() + startRow);

        Vector indexVector = new Vector();
        for (i = 0; i < finalPick.getSpan(); i++) {
            StringTokenizer st = new StringTokenizer((String) rowFormats.elementAt(finalPick.getIndex() + i), ";");
            while (st.hasMoreTokens()) {
                String tmpToken = st.nextToken().trim();
                // The stored start column is shifted by totalCols per extra row of the group and
                // made 0-based, e.g. "10:N:20" on the group's second row with totalCols 80 becomes
                // "89:N:20".
                int newStartPos = new Integer(tmpToken.substring(0, tmpToken.indexOf(":"))).intValue() + totalCols * i
                        - 1;
                tmpToken = (new StringBuffer()).append(newStartPos).append(tmpToken.substring(tmpToken.indexOf(":")))
                        .toString();
                indexVector.addElement(tmpToken);
                // The tokens are also kept on the object for divideDataWithMultiRow; it reads its
                // separators only from this vector.
                multiRowIndexVector.addElement(tmpToken);
            }
        }

        returnValue.setIndexVector(indexVector);
        return returnValue;
    }

    private String appendBlank(int maxLen, String compareTo) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(compareTo);
        while (buffer.length() < maxLen)
            buffer.append(' ');
        return buffer.toString();
    }

    private Reference compareReference(Reference r, Reference finalPick, HostScreen hostScreen, int startRow,
            int startCol, int endRow, int endCol) {
        // Simple case
        char[] buffer;
        int rLen, finalPickLen;

        // The first candidate found always wins.
        if (finalPick.getEndIndex() == -1)
            return r;
        // Complexity case
        buffer = new char[(endRow - startRow + 1) * (endCol - startCol + 1) + 1];
        int rCover = r.getCoveredSize();
        int finalPickCover = finalPick.getCoveredSize();
        hostScreen.GetScreenRect(buffer, buffer.length, r.getIndex() + startRow, startCol, r.getEndIndex() + startRow,
                endCol, HostScreen.TEXT_PLANE);
        // A candidate range that is all blank on screen never replaces the current pick.
        rLen = new String(buffer).trim().length();
        if (rLen == 0)
            return finalPick;

        // More covered rows wins. On a tie the shorter group wins, and when the groups are the
        // same length the one with more filled text wins.
        if (rCover > finalPickCover) {
            return r;
        } else if (rCover == finalPickCover) {
            if (r.getSpan() > finalPick.getSpan()) {
                return finalPick;
            } else if (r.getSpan() == finalPick.getSpan()) {
                // compare filled length (a rough comparison)
                buffer = new char[(endRow - startRow + 1) * (endCol - startCol + 1) + 1];
                hostScreen.GetScreenRect(buffer, buffer.length, finalPick.getIndex() + startRow, startCol, finalPick
                        .getEndIndex()
                        + startRow, endCol, HostScreen.TEXT_PLANE);
                finalPickLen = new String(buffer).trim().length();
                if (rLen > finalPickLen)
                    return r;

                return finalPick;
            } else {
                return r;
            }
        } else {
            return finalPick;
        }
    }

    // replaces every "^" with "|"
    public String processTokens(String tokenString) {
        String currentTokens = tokenString;
        String tmpCurrentTokens;
        if (currentTokens.indexOf("^") != -1) {
            tmpCurrentTokens = tokenString;
            int j;
            while (tmpCurrentTokens.indexOf("^") != -1) {
                j = tmpCurrentTokens.indexOf("^");
                tmpCurrentTokens = (new StringBuffer()).append(tmpCurrentTokens.substring(0, j)).append("|").append(
                        tmpCurrentTokens.substring(j + 1)).toString();
            }
            currentTokens = tmpCurrentTokens;

        }
        return currentTokens;
    }

    // this method prepares data for all rows to make a proper table
    boolean firstInputColumnCheck = false;
    protected boolean subfilePass2ShowMultiRowHeader = false;
    protected String subfilePass2MultiRowHeaderText = "";

    /**
     * Splits the body rows into table cells, joining bodyRowSpan screen rows into one record. It
     * returns false when fewer than two columns of separators are found. It expects
     * separatorLocArray to be at least as long as indexVector, and the leading rows of data to
     * hold the body rows.
     */
    public boolean divideDataWithMultiRow(String[] data, String[] data2) {
        String tmpString;
        Vector tmpIndexVector = new Vector(); // to store final separator
                                              // positions
        Vector tmpIndexVectorBefore = new Vector(); // to store beginning
                                                    // separator positions
                                                    // appearing before row-bar
        Vector tmpIndexVectorAfter = new Vector();  // to store ending separator positions appearing after row-bar
        Vector tmpSeparatorPos = new Vector();
        int startFlag = 0; // to check potential start point for store to
                           // tmpIndexVector
        int endFlag = 0; // to check starting point for store to
                         // tmpIndexVectorAfter
        String tmpIndex;
        indexVector = new Vector();
        for (int i = 0; i < multiRowIndexVector.size(); i++) {
            tmpIndex = (String) multiRowIndexVector.elementAt(i);
            tmpIndex = tmpIndex.substring(0, tmpIndex.indexOf(":"));
            indexVector.addElement(new Integer(tmpIndex));
        }

        if (bodyRowSpan > 1) {
           // For multi-row bodies, separators are rebuilt from the row pattern and shifted by 2;
           // the header check below takes the 2 off again.
           separatorLocArray[0]=0; 
           for (int n = 1; n < indexVector.size(); n++) {
              separatorLocArray[n] = ((Integer) indexVector.elementAt(n)).intValue() + 2;  //add 2 in order to keep the format like: original_separator | 2 | original_separator
           }
        }
        tmpIndexVector.addElement((Integer) indexVector.elementAt(0));
        tmpIndexVectorBefore.addElement((Integer) indexVector.elementAt(0));
        for (int m = 0; m < separatorLocArray.length; m++) {
            if (separatorLocArray[m] != 0)
                tmpSeparatorPos.addElement(new Integer(separatorLocArray[m]));
        }
        if (startColRB == 1) startColRB = 2;        //start col and end col are set for the multi-row body, not a single screen row
        // This overrides the line above: startColRB is always 2 from here on.
        startColRB = 2;
        endColRB = 80 * bodyRowSpan;              //80 columns per screen row
        for (int k = 1; k < indexVector.size(); k++) {
            int bodySeparatorPos = ((Integer) indexVector.elementAt(k)).intValue();
            for (int n = 0; n < tmpSeparatorPos.size(); n++) {
                // Mapping back with a modulus makes a header separator line up with a body
                // separator of the same multi-row record; one column to the left is also accepted.
                int headerSeparatorPos = (((Integer) tmpSeparatorPos.elementAt(n)).intValue() - 2) % (numCols * bodyRowSpan);  //undo the added 2 and calculate the original position by mod
                if (bodySeparatorPos == headerSeparatorPos || bodySeparatorPos == headerSeparatorPos - 1) {
                    if (bodySeparatorPos < startColRB - 1) {
                        tmpIndexVectorBefore.addElement(new Integer(bodySeparatorPos));
                    } else if (bodySeparatorPos == startColRB - 1) {
                        tmpIndexVectorBefore.addElement(new Integer(bodySeparatorPos));
                        tmpIndexVector.addElement(new Integer(bodySeparatorPos));
                        startFlag = 1;
                    } else if (bodySeparatorPos > startColRB - 1 && bodySeparatorPos < endColRB) {
                        if (startFlag == 0) {
                            tmpIndexVectorBefore.addElement(new Integer(startColRB - 1));
                            tmpIndexVector.addElement(new Integer(startColRB - 1));
                            tmpIndexVector.addElement(new Integer(bodySeparatorPos));
                            startFlag = 1;
                        } else {       // startFlag != 0
                            tmpIndexVector.addElement(new Integer(bodySeparatorPos));
                        }
                    } else if (bodySeparatorPos == endColRB) {
                        tmpIndexVector.addElement(new Integer(bodySeparatorPos));
                        tmpIndexVectorAfter.addElement(new Integer(bodySeparatorPos));
                        endFlag = 1;
                    }

                    else {
                        if (endFlag == 0) {
                            tmpIndexVector.addElement(new Integer(endColRB));
                            tmpIndexVectorAfter.addElement(new Integer(endColRB));
                            tmpIndexVectorAfter.addElement(new Integer(bodySeparatorPos));
                            endFlag = 1;
                        } else {      //endFlag != 0
                            tmpIndexVectorAfter.addElement(new Integer(bodySeparatorPos));
                        }
                    }
                }
            }
        }
        if (endFlag == 0)
            tmpIndexVector.addElement(new Integer(endColRB));    //if no other separator after row-bar, use "endColRB" as final separator position
        // The first two entries only mark where the body starts, so at least three are needed for
        // one cell.
        if (tmpIndexVector.size() <= 2)
            return false;

        int dataLength = data.length;
        int totalBodyRows = endBodyRow - startBodyRow + 1;
        rowData = new Object[totalBodyRows / bodyRowSpan][];
        for (int i = 0; i < totalBodyRows / bodyRowSpan; i++) {
            String[] tmpRow = new String[tmpIndexVector.size() - 2];
            tmpString = "";
            for (int ii = 0; ii < bodyRowSpan; ii++) {
                // The body is taken from the end of data; each record joins bodyRowSpan lines,
                // e.g. span 2 joins lines 2i and 2i+1 of the body.
                tmpString += data[dataLength - totalBodyRows + i * bodyRowSpan + ii];
            }
            for (int j = 2; j < tmpIndexVector.size(); j++) {
                Integer begin = (Integer) (tmpIndexVector.elementAt(j - 1));
                Integer end = (Integer) (tmpIndexVector.elementAt(j));
                // A start of 1 is read from offset 0, so the first character is kept in the first
                // cell.
                if (begin.intValue() == 1)
                    tmpRow[j - 2] = tmpString.substring(0, end.intValue());
                else
                    tmpRow[j - 2] = tmpString.substring(begin.intValue(), end.intValue());
            }
            rowData[i] = tmpRow;
        }
        // rows and columns filter----------
        int emptyColumnCount = 0;
        int nonEmptyColumnCount = 0;
        int aa, bb;
        boolean firstBlankColumnFound = false;

        //create a new multi-dimensional array 
        int totalBodyRows1 = endBodyRow - startBodyRow + 1;
        Object[][] rowDataTmp = new Object[totalBodyRows1 / bodyRowSpan][rowData[0].length];
        for (aa = 0; aa < rowData[0].length; aa++) {  //first dimension: total columns
            for (bb = 0; bb < totalBodyRows1 / bodyRowSpan; bb++) {   //first dimension: total rows
                rowDataTmp[bb][aa] = rowData[bb][aa];
                // A column stays if any cell has text or a newline. Columns that are blank in
                // every row are counted here and dropped below.
                if (!((((String) rowData[bb][aa]).trim()).equals("")) || (((String) rowData[bb][aa]).indexOf("\n") != -1))
                    firstBlankColumnFound = true;
            }
            if (!firstBlankColumnFound)
                emptyColumnCount += 1;
            firstBlankColumnFound = false;
        }

        boolean renderMultiRowHeader = false;
        int headerOffSet = 0;
        renderMultiRowHeader = subfilePass2ShowMultiRowHeader;  //indicator is set to true if multi-rows share the same column header  
        if (renderMultiRowHeader)
            headerOffSet = 1;

        // One extra row is set aside at the top when a shared custom header is shown.
        rowData = new Object[totalBodyRows1 / bodyRowSpan + headerOffSet][rowDataTmp[0].length - emptyColumnCount];
        boolean eachBlankColumnFound = false; //to check whether one column is empty of not. True is not empty
        for (aa = 0; aa < rowDataTmp[0].length; aa++) {  //first dimension: total columns
            eachBlankColumnFound = false;
            for (bb = 0; bb < totalBodyRows1 / bodyRowSpan; bb++) {   //first dimension: total rows
                if (!((((String) rowDataTmp[bb][aa]).trim()).equals("")) || (((String) rowDataTmp[bb][aa]).indexOf("\n") != -1)) {
                    eachBlankColumnFound = true;
                    break;
                }
            }
            if (eachBlankColumnFound) {
                for (bb = 0; bb < totalBodyRows1 / bodyRowSpan; bb++){       
                    rowData[bb + headerOffSet][nonEmptyColumnCount] = (String) rowDataTmp[bb][aa];                    
                }
                nonEmptyColumnCount++;
            }//end if
        }

        if (renderMultiRowHeader) {

            for (aa = 0; aa < rowData[0].length; aa++)
                rowData[0][aa] = " ";
            String stringsForCustomHeader = "";

            stringsForCustomHeader = subfilePass2MultiRowHeaderText;

            stringsForCustomHeader = processTokens(stringsForCustomHeader);

            StringTokenizer st = new StringTokenizer(stringsForCustomHeader, "|");
            int c = 0;
            // Header labels come from the text split on "|" ("^" counts the same). Extra labels
            // are dropped, and missing ones stay as a single space.
            while (st.hasMoreTokens() && c < rowData[0].length) {
                rowData[0][c] = st.nextToken();
                c++;
            }

        }

        for (int p = 0; p < Array.getLength(rowData); p++) {
            //constants shouldn't be the first column in horizontal subfiles;
            //vertical subfile has "\n" exactly next to a column
            if (((String) rowData[p][0]).indexOf("\b") != -1
                    || (((String) rowData[p][0]).lastIndexOf("\n") - ((String) rowData[p][0]).indexOf("\n") < 2) && (((String) rowData[p][0]).indexOf("\n") != -1)
                    || xPosition < 3) {
                firstInputColumnCheck = true;
            }
        }
        if (!firstInputColumnCheck) // proceed only for vertical subfiles
        {
            if (tmpIndexVectorBefore.size() > 0) {    //if tmpIndexVectorBefore.size() > 0, it shows there are constants
                for (int i = 0; i < data.length; i++) {
                    String[] tmpRow = new String[tmpIndexVectorBefore.size()];
                    for (int j = 1; j < tmpIndexVectorBefore.size(); j++) {
                        Integer begin = (Integer) (tmpIndexVectorBefore.elementAt(j - 1));
                        Integer end = (Integer) (tmpIndexVectorBefore.elementAt(j));
                        tmpRow[j - 1] = data[i].substring(begin.intValue(), end.intValue());
                        if (tmpRow[j - 1].indexOf("\b") != -1) {
                            if (appendBegin < begin.intValue()) {
                                // Widens the range to cover every constant cell that holds a
                                // backspace character, across all data rows.
                                appendBegin = begin;
                            } //end if
                            if (appendEnd < end.intValue()) {
                                appendEnd = end;
                            } //end if
                        } //end if
                    } //end for j
                } //end for i
            } //end if		

            int rowLength = rowData[0].length;
            if (rowLength > 0) {
                for (int i = 0; i < data.length; i++) {
                    String[] tmpRow = new String[rowLength + 1];
                    // The constant text becomes a new first column. This row loop runs over
                    // data.length, not over rowData's row count.
                    tmpRow[0] = data[i].substring(appendBegin, appendEnd);		  	// substring could be replaced by appending directly in case there are more than one constant columns.
                    for (int j = 1; j < rowLength + 1; j++) {
                        tmpRow[j] = (String) rowData[i][j - 1];
                    }
                    rowData[i] = tmpRow;
                }
            } //end if

            posVector = new Vector();
            for (i = 0; i < data2.length; i++) {
                StringTokenizer strToken = new StringTokenizer(data2[i]);
                if (strToken.countTokens() == 0 && data2[i].indexOf("\n") == -1) {
                    continue;
                }
                // Only body rows get an extra input field; non-empty header rows do nothing here.
                if ((i >= startHeaderRow - 1 && i <= endHeaderRow - 1) || (i >= startBodyRow - 1 && i <= endBodyRow - 1)) {
                    if (i >= startBodyRow - 1 && i <= endBodyRow - 1)
                        addExtraInputFieldBeforeRB(i + 1);
                } //end if
            } //end for
        } //end if		

        return true;
    }	

}
