package com.ibm.sqlassist.support;

import com.ibm.db2.tools.common.SloshBucketDefaultTable;
import com.ibm.sqlassist.view.DefaultNSelector;

import java.awt.Component;
import java.util.Vector;

public class SASloshBucketTable extends SloshBucketDefaultTable {
    DefaultNSelector mySelector;
    boolean myAllowInsert;

    public SASloshBucketTable(DefaultNSelector p, boolean allowInsert, String fullPath, boolean showCnt, Component comp) {
        super(fullPath, showCnt, comp);
        mySelector = p;
        myAllowInsert = allowInsert;
    }
   /**
    * Adds the items after the last selected row when inserting is allowed and
    * that row is not the last one; otherwise appends them. The added rows are selected.
    */
   public void addItems(Vector v, boolean padSuffix) {
       Object rowData = null;
       int cursorRow;
       int[] selRows;

       selRows = getTrueSelectedIndexes();

       int curSize = getAllObjects().size();
       boolean atEnd = true;
       cursorRow = -1;
       if (selRows.length > 0) {
           cursorRow = selRows[selRows.length-1];
       }

       // Inserting needs a selected row that is not already the last one; a selection on the last
       // row appends instead.
       if (cursorRow != -1 && cursorRow < curSize-1 && myAllowInsert) {
           // need to insert after some row
           atEnd = false;
       }

       for (int i=0;i<v.size();i++) {
           rowData = getFromInternalData(v.elementAt(i));
           if (atEnd) {
               // If inserting at end of model, can use addRow.
               addRow(rowData);

               // curSize is the index of the row just appended, so each new row joins the
               // selection.
               addSelectionInterval(curSize, curSize);

               curSize++;
           }
           else {
               // insert model data row at insertion position
               int newRow = cursorRow + 1;
               // Each item goes below the previous one, so the added items stay in order after the
               // selected row.
               insertRow(rowData, newRow);
               addSelectionInterval(newRow, newRow);
               // Advancing cursorRow keeps the items in order; otherwise each would be inserted
               // above the one before it.
               cursorRow++;
           }
        }
   }

       //-------------------------------------------------------------------------
       // This method is used to gather the data in "output" format to present to
       // the outside program.
   protected Object getExternalData(Object data)
   {
       return mySelector.getModelItemFromSloshRight((Object[])data);
   }

       //-------------------------------------------------------------------------
       // This method converts a model item into the row data shown in the table.
   protected Object getFromExternalData(Object data)
   {
       return mySelector.getSloshRightItemFromModel((SelectorItem)data);
   }

   //-------------------------------------------------------------------------
   // This method is used to gather the data in "output" format to reset into the
   // model (after updates, like sorts...)
   protected Object getInternalData(Object data)
   {
       return mySelector.getModelItemFromSloshRight((Object[])data);
   }

   //-------------------------------------------------------------------------
   // This method converts a model item into the row data shown in the table.
   protected Object getFromInternalData(Object data)
   {
       return mySelector.getSloshRightItemFromModel((SelectorItem)data);
   }
}
