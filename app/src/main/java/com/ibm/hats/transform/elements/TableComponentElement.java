package com.ibm.hats.transform.elements;

import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.util.ArrayList;
import java.util.List;

public class TableComponentElement extends ComponentElement {

    
  private TableComponentElement header = null;
  private TableCellComponentElement cells[][] = null;
  private String columnDelimiter = "";
  /** Settings of the component that recognized the table, used by the spreadsheet export */
  private java.util.Properties componentSettings = null;
  /**
   * Holds the table region plus any header rows above it; recalculateTotalRegion keeps it up to
   * date whenever the region or the header changes.
   */
  private ScreenRegion totalScreenRegion = consumedRegion;
  
  public TableComponentElement(TableCellComponentElement cells[][], String columnDelimiter) {
    this.cells = cells;
    this.columnDelimiter = columnDelimiter;
  }
  
  public TableComponentElement(TableCellComponentElement cells[][]) {
    this.cells = cells;
  }
  
  public int getRowCount(){
    return cells.length;
  }
  
  /**
   * Counts columns on the first non-null row, adding each cell's span and counting a null cell as
   * one column; an empty table, or one whose rows are all null, has 0 columns.
   */
  public int getColumnCount(){
    if(cells.length==0){
      return 0;
    }
    int count=0;
    int i=0;
    while(i < cells.length && cells[i]==null){
      i++;
    }
    if(i < cells.length && cells[i]!=null){
      for(int n=0; n< cells[i].length; n++){
        if(cells[i][n]!=null)
          count+=cells[i][n].getSpan();
        else
          count++;
      }
    }
        
    return count;
    
  }
  
  
  /** 
   * Gets a specified cell.  Remember that the numbering of rows and columns starts at 1.
   * @param row The cell's row index in the table
   * @param column The cell's column index in the table
   * @return The TableCellComponentElement at location [row, column]
   */
  public TableCellComponentElement getCell(int row, int column){
    // Rows and columns are 1-based; a column out of range throws ArrayIndexOutOfBoundsException
    // rather than returning null.
    TableCellComponentElement[] cellRow = getCellRow(row);
    if(cellRow==null){
      return null;
    }
    return getCellRow(row)[column-1];
  }
  
  /** Gets a specified row
   * 
   * @param row the row index in the table
   * @return The TableCellComponentElement[] of row row
   */
  public TableCellComponentElement[] getCellRow(int row){
    if(row > this.getRowCount() || row <=0){
      return null;
    }else{
      return cells[row-1];
    }
  }
  
  public String getPreviewText() {
    StringBuffer buff = new StringBuffer(256);
    
    if (header != null) {
      //the table has a header so set the headings
      buff.append(header.getPreviewText());
    }  
    
    //add the rows
    buff.append("\n");
    String rowText = new String();
    // A null row or cell adds no text, as in doTextReplacement.
    for(int i = 1; i<= cells.length; i++){
      TableCellComponentElement row[] = getCellRow(i);
      for(int j = 1; row != null && j<= row.length; j++){
        TableCellComponentElement cur = row[j-1];
        String curPreviewText = cur == null ? "" : cur.getPreviewText();
        if(cur != null && cur.isHidden()){
          //hidden cells show no text
          curPreviewText = "";
        }
        buff.append(curPreviewText);
        buff.append(" ");
      }
      buff.append("\n");
    }
    
    return buff.toString();
  }
  
  public TableCellComponentElement[][] getCells(){
    return cells;
  }
  
  public void setCells(TableCellComponentElement[][] cells){
    this.cells = cells;
  }

  /**
   * Appends rows at the bottom of the table. The cell array is replaced, not changed in place.
   */
  public void addRows(TableCellComponentElement[][] rows){
    if (rows == null || rows.length == 0)
      return;
    if (cells == null) {
      cells = rows;
      return;
    }
    TableCellComponentElement[][] all = new TableCellComponentElement[cells.length + rows.length][];
    System.arraycopy(cells, 0, all, 0, cells.length);
    System.arraycopy(rows, 0, all, cells.length, rows.length);
    cells = all;
  }

  /**
   * Puts an empty, hidden, protected cell in front of every row (and of the header's rows), so
   * the table gets one more column at its start. New arrays are made, so a clone that shares
   * its cells with the original leaves the original unchanged.
   */
  public void prependEmptyColumn(){
    if (cells != null) {
      TableCellComponentElement[][] newCells = new TableCellComponentElement[cells.length][];
      for (int i = 0; i < cells.length; i++) {
        if (cells[i] == null)
          continue;
        newCells[i] = new TableCellComponentElement[cells[i].length + 1];
        newCells[i][0] = new TableCellComponentElement("", 0, 0, true, true);
        System.arraycopy(cells[i], 0, newCells[i], 1, cells[i].length);
      }
      cells = newCells;
    }
    if (header != null) {
      header = (TableComponentElement) header.clone();
      header.prependEmptyColumn();
    }
  }
  
  /**
   * @see ComponentElement#doTextReplacement
   * Each cell of the table and the header will be processed
   */
  public void doTextReplacement(TextReplacementPair trp, ContextAttributes ca) {
    // replace in all cells
    for(int i=0; i < cells.length; i++){
      if(cells[i] == null){
        continue;
      }
      for(int j=0; j < cells[i].length; j++){
         TableCellComponentElement tcce=cells[i][j];
         if(tcce != null){  
           tcce.doTextReplacement(trp, ca);
         }
      }
    }
    
    if (this.header != null) {
      this.header.doTextReplacement(trp, ca);
    }
  }
  
  public TableComponentElement getHeader() {
    return this.header;
  }
  
  public ScreenRegion getConsumedRegion() {
      return totalScreenRegion;
  }
  
  public ScreenRegion getConsumedTableRegion() {
      return super.getConsumedRegion();
  }
  
  public void setConsumedRegion(ScreenRegion consumedRegion) {
      super.setConsumedRegion(consumedRegion);
      recalculateTotalRegion();
  }
  
  /**
   * The header and table regions must both be BlockScreenRegion. The total region extends upward
   * by the header height; for example, table rows 8-20 with a 2-row header give rows 6-20, using
   * the table's columns.
   */
  protected void recalculateTotalRegion() {
      if(header != null){// set the region appropriately
        BlockScreenRegion headerRegion = (BlockScreenRegion) header.getConsumedRegion();
        BlockScreenRegion tableRegion = (BlockScreenRegion) super.getConsumedRegion();
        totalScreenRegion = new BlockScreenRegion(tableRegion.startRow - headerRegion.height(), 
                  tableRegion.startCol, tableRegion.endRow, tableRegion.endCol);
      } else {
          totalScreenRegion = super.getConsumedRegion();
      }
  }
  
  public void setHeader(TableComponentElement header){
    this.header = header;
      recalculateTotalRegion();
      
  }
  
  /** 
   * Goes through the table and removes any columns that are empty.
   * This may be inadequate...the column may be empty in this portion of the table but not the whole table!
   */
  public void removeEmptyCols(){
    NumberedSet emptyCols = emptyCols();
    if(emptyCols.size()==0){
      return;
    }
    removeCols(emptyCols);
  }
  
  /**
   * 
   * @return The set of column numbers which are blank in the table and in its header,
   * ie the set of column numbers i s.t. isBlankForLocationColumn(i)==true
   */
  public NumberedSet emptyCols(){
    NumberedSet result = new NumberedSet("");
    int colCount = this.getColumnCount();
    for(int currentColumn = 1; currentColumn <=colCount; currentColumn++){
      // A column counts as empty only if it is blank in both the body and the header; a table with
      // no header treats the header as blank.
      if(!isBlankForLocationColumn(currentColumn) || !headerIsBlankForLocationColumn(currentColumn))
        continue;
      result.addToSet(currentColumn);
    }
    return result;
  }
  
  private boolean headerIsBlankForLocationColumn(int column){
    if(header==null){
      return true;
    }
    return header.isBlankForLocationColumn(column);
  }
  
  public boolean isBlankForLocationColumn(int column){
    for(int row=1;row<=this.getRowCount(); row++){
      TableCellComponentElement cur = getCellSpaceOwner(row, column);
      if(cur == null){
          continue;
      }
      // Any unprotected cell makes the column non-empty, even when it holds only spaces, because
      // it accepts input.
      if(!cur.isProtected()){
          return false;
      }
      if((cur.getText() != null) && (cur.getText().trim().length() != 0)){
          return false;
      }
    }//done through every row
    return true;
  }
    
    
    
  /**
   * Maps a 1-based logical column to the cell whose span covers it. For example, spans [1, 3, 1]
   * cover columns 1, 2-4 and 5. A null cell takes up one column, and the method returns null when
   * no cell covers the column.
   */
  private TableCellComponentElement getCellSpaceOwner(int row, int column){
    int realRow = row-1;
    if(cells.length<=realRow){
        return null;
    }
    int marker = 1;
  
    if(cells[realRow]==null)
        return null;
    for(int r=0; r<cells[realRow].length; r++){
        if(cells[realRow][r] == null){
            marker++;
            continue;
        }
        int currentSpan = cells[realRow][r].getSpan();
        if(column >= marker && column <= (marker+currentSpan-1)){
            return cells[realRow][r];
        }
        marker+=currentSpan;
    }
    return null;
    
  }
  
  public void removeCols(NumberedSet toNuke){
    if(toNuke.size()==0){
      return;
    }
    for(int i=1;i<=this.getRowCount(); i++){
      List rowPart = new ArrayList();
      int marker = 1;
      TableCellComponentElement[] curRow = getCellRow(i);
      if(curRow!=null){
        for(int n=1;n<=curRow.length; n++){
          TableCellComponentElement curCell = getCell(i, n);
          if(curCell==null){
              // A null cell is replaced by a protected, hidden, empty placeholder with span 1, so
              // the logical column count is kept.
              curCell = new TableCellComponentElement("", 0, 0, true, true);
              }
          int curCellSpan = curCell.getSpan();
          int finalIt = marker+curCellSpan;
          // Reduces the cell's span by one for each removed column it covers. A cell whose span
          // drops to 0 is dropped, and the others keep their new, smaller span.
          for(int j=marker; j< finalIt; j++){
            if(toNuke.isInSet(j)){
              curCellSpan--;
            }
          }
          marker = finalIt;
          if(curCellSpan>0){
            curCell.setSpan(curCellSpan);
            rowPart.add(curCell);
          }
        }
      }
      // A null row becomes an empty array after this call.
      cells[i-1] = (TableCellComponentElement[])rowPart.toArray(new TableCellComponentElement[rowPart.size()]);
    }
    if(header!=null){
      // Column numbers refer to the table's state before removal, so the header is trimmed with
      // the same set to keep it aligned.
      header.removeCols(toNuke);
    }
  }

    public java.util.Properties getComponentSettings() {
        return componentSettings;
    }

    public void setComponentSettings(java.util.Properties componentSettings) {
        this.componentSettings = componentSettings;
    }

    public int getType() {
        return TABLE;
    }
}
