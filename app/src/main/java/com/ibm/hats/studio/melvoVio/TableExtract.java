/*
 * Splits a block of text rows into fixed-width columns and lets callers adjust them. run walks the
 * first row with getColumnPosition, which uses findDeli, skipAllSpaces and isAllSpace to find a
 * gap that is blank in every row, and appends one ColumnExtractInfo per column to the shared
 * columnInfos vector. The expand, reduce, merge and divide actions then move the boundaries
 * between neighbouring entries of that vector by index, while getString and the HTML getters cut
 * each row by a column's x and dx. divideColumn reuses the same gap search on a nested instance
 * built from one column's text.
 */
package com.ibm.hats.studio.melvoVio;

import com.ibm.hats.common.ColumnExtractInfo;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;

import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

public class TableExtract {

  public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
  public static final String CLASS_NAME = "com.ibm.hats.studio.melvoVio.TableExtract";

  /**
   * Base for generated names: run appends 1, 2, 3..., and getUniqueColumnName appends a counter
   * only when the bare base is taken.
   */
  String suggestedName = "Column";

  String strings[];
  /**
   * Taken from the first row only; other rows are indexed by the same positions in isAllSpace and
   * getString, so a shorter row makes charAt or substring throw.
   */
  int lineLength;
  Vector columnInfos; // Vector of ColumnExtractInfo

  public TableExtract(){
    this(null);
  }

  public TableExtract(String strs[]){
    strings = strs;
    // With null or no rows lineLength stays 0, so isEndOfLine is true at 0 and run adds no
    // columns.
    if(strs!=null && strs.length!=0)
      lineLength = strs[0].length();
    else
      lineLength = 0;
    columnInfos = new Vector();
  }

  // THis method must be called before calling run
  public void setColumnInfos(Vector cols){
    // Vector.clone is shallow, so the ColumnExtractInfo objects stay shared with the caller's
    // vector and later edits change them too.
    columnInfos = (Vector)cols.clone();
  }

  // override one or more of: isEndOfLine, isAllSpace, findSpace, skipAllSpaces, findDeli, getSuggestedName to customize.
  public void run(){

    int count = 1;
    int start = 0;
    Point p;
    // Each column starts where the previous one ended, so the columns tile the row; anything
    // already in columnInfos stays in front of them.
    while(!isEndOfLine(start)){
      p = getColumnPosition(start);
      ColumnExtractInfo cInfo = new ColumnExtractInfo(
          getSuggestedName(count++),
          "array");
      cInfo.x = p.x;
      // p.y is exclusive, so dx is the width and the column covers x to x+dx-1.
      cInfo.dx = p.y-p.x;
      cInfo.dy = strings.length;
      columnInfos.add(cInfo);
      start = p.y;
    }
  }

  public Vector getColumnInfos(){
    return columnInfos;
  }

  //start is the left position of the column
  //the returned Point p means: p.x is the left position of the column and p.y-1 is the right position of the column
  public Point getColumnPosition(int start){
    Point p = new Point();
    p.x = start;
    // Leading blanks are kept inside this column because p.x stays at start.
    int i = skipAllSpaces(start);
    if(isEndOfLine(i)){
      p.y = lineLength;
      return p;
    }

    // In case the first character is a deli
    i++;

    // Search starts one past the first non-blank, so a delimiter in that position does not end the
    // column at once.
    i = findDeli(strings[0], i);

    // A delimiter only ends the column when the same position is blank in every other row;
    // otherwise the search moves on past it.
    while(true){
      if(isEndOfLine(i))
        break;
      if(isAllSpace(i))
        break;
      i = findDeli(strings[0], i+1);
    }
    if(isEndOfLine(i)){
      p.y = lineLength;
      return p;
    }

    // Scans the whole gap that is blank in all rows, so the boundary can go in its middle.
    int j = i+1;
    while(true){
      if(isEndOfLine(j))
        break;
      if(!Character.isSpace(strings[0].charAt(j)))
        break;
      if(!isAllSpace(j))
        break;
      j++;
    }
    if(isEndOfLine(j))
      p.y = lineLength;
    else
      p.y = i+(j-i)/2;

    return p;
  }

  public boolean isEndOfLine(int i){
    // The last index also counts as the end, so a column never starts on the final character.
    if(i>=lineLength-1)
      return true;
    else
      return false;
  }

  protected boolean isAllSpace(int index){
    // We only check lines greater than 1 because we know
    // for sure that the current line is not all spaces.
    for (int i = 1; i < strings.length; i++){
      // With a single row the loop body never runs and every position counts as blank.
      if (!Character.isSpaceChar(strings[i].charAt(index))){
        return false;
      }
    }
    return true;
  }

  protected int skipAllSpaces(int start){
    int i;
    for(i=start;;i++){
      if(isEndOfLine(i))
        break;
      char c = strings[0].charAt(i);
      if(!Character.isSpaceChar(c))
        break;
    }
    return i;
  }

  // Looks for ": ", then ". ", then " " in the first line
  protected int findDeli(String str, int i){
    // ": " found anywhere later in the row wins over a nearer ". " or space, and ". " wins over a
    // nearer space; lineLength means no delimiter at all.
    int index = strings[0].indexOf(": ", i);
    if(index!=-1)
      return index;
    index = strings[0].indexOf(". ", i);
    if(index!=-1)
      return index;
    index = strings[0].indexOf(" ", i);
    if(index!=-1)
      return index;
    return lineLength;
  }

  protected int findSpace(String str, int i){
    i = strings[0].indexOf(" ", i);
    if(i==-1)
      return lineLength;
    else
      return i;
  }

  protected String getUniqueColumnName(){
    // Tries the bare base first, then the base followed by 1, 2, ... until no existing column has
    // that name.
    String str = getSuggestedName(-1);
    String temp = str;
    int i = 1;
    while(true){
      if(isColumnNameExist(str))
        str = temp+i++;
      else
        break;
    }
    return str;
  }

  private boolean isColumnNameExist(String str){
    Enumeration e = columnInfos.elements();
    while(e.hasMoreElements()){
      ColumnExtractInfo cInfo = (ColumnExtractInfo)e.nextElement();
      if(cInfo.name.equals(str))
        return true;
    }
    return false;
  }

  protected String getSuggestedName(int i){
    if(i==-1)
      return suggestedName;
    else
      return suggestedName+i;
  }

  // Actions
  public boolean canExpandLeft(int i){
    if(i<1)
      return false;
    return true;
  }

  public boolean canExpandRight(int i){
    // The last column has no right neighbour to take a character from.
    if(i>=columnInfos.size()-1)
      return false;
    return true;
  }

  public boolean canReduceLeft(int i){
    if(i<0 || i>columnInfos.size()-1)
      return false;
    //First column can not be reduced from left if dx is 1;
    if ((i == 0) && (((ColumnExtractInfo)columnInfos.get(i)).dx == 1)) {
      return false;
    }
    return true;
  }

  public boolean canReduceRight(int i){
    if(i<0 || i>columnInfos.size()-1){
      return false;
    }
    // last column can not be reduced from right if dx is 1;
    if ((i == columnInfos.size() - 1) && (((ColumnExtractInfo)columnInfos.get(i)).dx == 1)) {
      return false;
    }
    return true;
  }

  public int expandLeft(int i){
    if(!canExpandLeft(i))
      return -1;
    ColumnExtractInfo cInfo = (ColumnExtractInfo)columnInfos.get(i);
    ColumnExtractInfo lInfo = (ColumnExtractInfo)columnInfos.get(i-1);
    // Moves the boundary between columns i-1 and i one character left; widths of the pair still
    // add up to the same total.
    lInfo.dx--;
    cInfo.x--;
    cInfo.dx++;
    if(lInfo.dx==0){
      columnInfos.remove(i-1);
      // The empty left neighbour is removed, so the current column's index drops by one.
      return i-1;
    } else
      return i;
  }

  public int expandRight(int i){
    if(!canExpandRight(i))
      return -1;
    ColumnExtractInfo cInfo = (ColumnExtractInfo)columnInfos.get(i);
    ColumnExtractInfo rInfo = (ColumnExtractInfo)columnInfos.get(i+1);
    cInfo.dx++;
    rInfo.x++;
    rInfo.dx--;
    if(rInfo.dx==0){
      columnInfos.remove(i+1);
    }
    return i;
  }

  public int reduceLeft(int i){
    if(!canReduceLeft(i))
      return -1;
    ColumnExtractInfo cInfo = (ColumnExtractInfo)columnInfos.get(i);
    // The first column has no left neighbour, so the freed character becomes a new one-wide column
    // inserted at index 0, pushing this one to i+1.
    if(i==0){
      cInfo.x++;
      cInfo.dx--;
      ColumnExtractInfo lInfo = new ColumnExtractInfo(
          getUniqueColumnName(),
          "array",
          0,
          cInfo.y,
          1,
          cInfo.dy);
      columnInfos.insertElementAt(lInfo, 0);
      return i+1;
    }
    cInfo.x++;
    cInfo.dx--;
    ColumnExtractInfo lInfo = (ColumnExtractInfo)columnInfos.get(i-1);
    lInfo.dx++;
    // When the column shrinks to nothing it is removed and the caller's selection moves to the
    // left neighbour that absorbed it.
    if(cInfo.dx==0){
      columnInfos.remove(i);
      return i-1;
    }else
      return i;
  }

  public int reduceRight(int i){
    if(!canReduceRight(i))
      return -1;
    ColumnExtractInfo cInfo = (ColumnExtractInfo)columnInfos.get(i);
    if(i==columnInfos.size()-1){
      cInfo.dx--;
      // The freed last character becomes a new one-wide column; for x=10 and dx=5, dx becomes 4
      // and the new column sits at 14.
      ColumnExtractInfo rInfo = new ColumnExtractInfo(
          getUniqueColumnName(),
          "array",
          cInfo.x+cInfo.dx,
          cInfo.y,
          1,
          cInfo.dy);
      columnInfos.add(rInfo);
      return i;
    }
    cInfo.dx--;
    ColumnExtractInfo rInfo = (ColumnExtractInfo)columnInfos.get(i+1);
    rInfo.x--;
    rInfo.dx++;
    if(cInfo.dx==0){
      columnInfos.remove(i);
    }
    return i;
  }

  public int mergeColumns(int cols[]){
    if(cols.length<2)
      return -1;
    int sumDx = 0;
    // Removing at the same index each time takes the cols.length-1 consecutive columns that start
    // at cols[1]; for {2,3,4} indexes 3 and 4 go and their widths join column 2. Values after
    // cols[1] are not read.
    int index = cols[1];
    for(int i=1;i<cols.length;i++){
      ColumnExtractInfo rInfo = (ColumnExtractInfo)columnInfos.remove(index);
      sumDx += rInfo.dx;
    }
    ColumnExtractInfo cInfo = (ColumnExtractInfo)columnInfos.get(cols[0]);
    cInfo.dx += sumDx;
    return cols[0];
  }
  public int divideColumn(int i){
    if(i<0 || i>=numColumns())
      return -1;
    ColumnExtractInfo cInfo = (ColumnExtractInfo)columnInfos.get(i);
    // A column needs at least two characters to yield two non-empty parts.
    if(cInfo.dx<2)
      return -1;
    int startIndex = cInfo.x;
    int endIndex = cInfo.x+cInfo.dx;
    int len = numRows();
    String testStrs[] = new String[len];
    for(int j=0;j<len;j++){
      testStrs[j] = strings[j].substring(startIndex, endIndex);
    }
    TableExtract te = new TableExtract(testStrs);
    // The nested instance sees only this column's text, so p.x is 0 and p.y is the split offset
    // inside the column.
    Point p = te.getColumnPosition(0);
    if(!te.isEndOfLine(p.y)){
      int temp = cInfo.dx;
      // The left part keeps x and shrinks to the offset; the new column takes the remaining width.
      cInfo.dx = p.y-p.x;
      ColumnExtractInfo newHalf = new ColumnExtractInfo("","array");
      newHalf.x = cInfo.x+cInfo.dx;
      newHalf.dx = temp-cInfo.dx;
      newHalf.y = cInfo.y;
      newHalf.dy = cInfo.dy;
      // The name is picked before the new column is added, so it is checked only against the
      // existing columns.
      newHalf.name = getUniqueColumnName();
      columnInfos.add(i+1, newHalf);
      return i;
    }else
      return divideInHalf(i);
  }

  protected int divideInHalf(int i){
    int half;
    ColumnExtractInfo cInfo = (ColumnExtractInfo)columnInfos.get(i);
    half = cInfo.dx/2;
    // The left part gets the odd character: dx=7 gives widths 4 and 3, with the new column at x+4.
    cInfo.dx = half + cInfo.dx%2;
    ColumnExtractInfo newHalf = new ColumnExtractInfo("","array");
    newHalf.x = cInfo.x+cInfo.dx;
    newHalf.dx = half;
    newHalf.y = cInfo.y;
    newHalf.dy = cInfo.dy;
    newHalf.name = getUniqueColumnName();
    columnInfos.add(i+1, newHalf);
    return i;
  }

  public int numRows(){
    return strings.length;
  }

  public int numColumns(){
    return columnInfos.size();
  }

  public String getString(int row, int col){
    ColumnExtractInfo info = (ColumnExtractInfo)columnInfos.elementAt(col);
    // col is an index into columnInfos, row an index into the rows; the end is exclusive, giving
    // dx characters.
    return strings[row].substring(info.x, info.x+info.dx);
  }

  public String getHtmlString(int row, int col){
    String str = getString(row,col);
    return replaceSpace(str);
  }

  public String getHtmlStringBIDI(int row, int col, HostScreen hostScreen){
    if (hostScreen == null)
      return getHtmlString(row, col);

    String str = getString(row,col);
    // Uses the screen's BIDI services when present and builds new ones from the screen otherwise.
    HatsBIDIServices hatsBidi = (HatsBIDIServices)hostScreen.getHsrBidiServices();
    if (hatsBidi == null)
      hatsBidi = new HatsBIDIServices(hostScreen);
    if (hostScreen.isArabic()) {
      char sub[] = str.toCharArray();
      // Arabic text is expanded and its FE data handled before any swapping, and the length may
      // change.
      sub = hatsBidi.expandLamAlef(sub, sub.length, !hatsBidi.isRTLScreen());
      hatsBidi.handleFEData(sub);
      str = new String(sub);
    }
    // Right-to-left output is chosen for an RTL non-VT screen, for an RTL VT screen in logical
    // mode, or for a VT screen not in logical mode whose saved cursor direction is RTL.
    if ((hatsBidi.isRTLScreen() && !hostScreen.isVT())
        || (hatsBidi.isRTLScreen() && hostScreen.isVT() && hostScreen.isVTLogical())
        || (hostScreen.isVT() && !hostScreen.isVTLogical() && hostScreen.isRTLCursorDirectionSaved())) {
      if (!hostScreen.isVT()) {
        // On non-VT screens brackets are mirrored by symSwap only when the services report no
        // symmetric swap, and digits go through numSwap when numeric swap is on.
        if (!hatsBidi.isSymmetricSwap())
          str = symSwap(str);
        if (hatsBidi.isNumericSwap())
          str = numSwap(str);
      }
      str = "<BDO dir = 'rtl'>" + replaceSpace(str) + "</BDO>";
    }else {
      str = "<BDO dir = 'ltr'>" + replaceSpace(str) + "</BDO>";
    }
    return str;
  }

  public void setColumnHeader(int col, String hdr){
    ColumnExtractInfo info = (ColumnExtractInfo)columnInfos.get(col);
    info.name = hdr;
  }

  public String getColumnHeader(int col){
    ColumnExtractInfo info = (ColumnExtractInfo)columnInfos.elementAt(col);
    return info.name;
  }

  // Replace starting and trailing spaces to "&nbsp"
  protected String replaceSpace(String str){
    StringBuffer start = new StringBuffer();
    StringBuffer end = new StringBuffer();
    int len = str.length();
    int i=0;
    if(str.startsWith(" ")){
      start.append("&nbsp;");
      // Every blank from the start becomes "&nbsp;"; i ends at the first non-blank, or at len when
      // the string is all blanks.
      for(i=1;i<len; i++){
        if(!Character.isSpaceChar(str.charAt(i)))
          break;
        else
          start.append("&nbsp;");
      }
    }
    int j=len-1;
    // Skipped for an all-blank string, whose blanks the leading loop has already converted; " ab "
    // becomes "&nbsp;ab&nbsp;".
    if((i<len) && str.endsWith(" ")){
      end.append("&nbsp;");
      j--;
      for(;j>0; j--){
        if(!Character.isSpaceChar(str.charAt(j)))
          break;
        else
          end.append("&nbsp;");
      }
    }
    // Neither edge had a space, so the string is returned unchanged.
    if(i==0 && j==len-1){
      return str;
    }
    else
      return start.toString()+str.substring(i,j+1)+end.toString();

  }

  public void debug(){
    // Prints each row with its column slices separated by "|".
    for(int i=0;i<strings.length;i++){
      System.out.print("|");
      for(int j=0;j<columnInfos.size();j++){
        ColumnExtractInfo info = (ColumnExtractInfo)columnInfos.elementAt(j);
        System.out.print(strings[i].substring(info.x, info.x+info.dx) + "|");
      }
      System.out.println("");
    }
  }

  public String symSwap(String str) {
    char buffer[] = str.toCharArray();
    for (int i = 0; i < buffer.length; i++) {
      // Swaps each opening bracket with its closing partner and back; other characters are copied
      // unchanged.
      if (buffer[i] == ')')
        buffer[i] = '(';
      else if (buffer[i] == '(')
        buffer[i] = ')';
      else if (buffer[i] == '>')
        buffer[i] = '<';
      else if (buffer[i] == '<')
        buffer[i] = '>';
      else if (buffer[i] == '(')
        buffer[i] = ')';
      else if (buffer[i] == ']')
        buffer[i] = '[';
      else if (buffer[i] == '[')
        buffer[i] = ']';
      else if (buffer[i] == '{')
        buffer[i] = '}';
      else if (buffer[i] == '}')
        buffer[i] = '{';
    }
    return new String(buffer);
  }

  public String numSwap(String str) {
    char buffer[] = str.toCharArray();
    for (int i = 0; i < buffer.length; i++) {
      // Adds 0x0630 to ASCII digits, so '5' (0x35) becomes 0x0665, and subtracts it from 0x0660 to
      // 0x0669, so the swap runs both ways.
      if (buffer[i] >= 0x0030 && buffer[i] <= 0x0039)
        buffer[i] += 0x0630;
      else if (buffer[i] >= 0x0660 && buffer[i] <= 0x0669)
        buffer[i] -= 0x0630;
    }
    return new String(buffer);
  }

}
