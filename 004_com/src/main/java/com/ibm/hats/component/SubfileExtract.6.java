package com.ibm.hats.component;

import com.ibm.hats.common.HostScreen;
import java.util.StringTokenizer;
import java.util.Vector;

public class SubfileExtract extends ComponentExtract  
{
  
  // Init variables
  int totalRows;
  int totalCols;
  char[] charBuffer;
  Vector fields = new Vector();

  int screenSize = 1920;
  CField field;

  String targetHeaderColor = "";

  /*------------------------------------------------------------*/
  /* CHECK FOR ATTRIBUTES                                       */
  /*------------------------------------------------------------*/

  /** scanForHeaderColor - given color
   * @param begin int
   * @param end int
   * @param colortype int
   * @return Integer[]
   */
  private Integer[] scanForHeaderColor(int begin, int end, int colortype)
  {
    int i;
    int startHeaderFieldTmp = 0,
    endHeaderFieldTmp = 0,
    startHeaderRowTmp = totalRows,
    endHeaderRowTmp = totalRows;
    boolean eureka = false;
    String currentToken, colorsForHeader="";
    Integer start[] = {new Integer(0), new Integer(0)};
    StringTokenizer st;
    CField field = null;
    field = (CField) fields.elementAt(begin);

    // Decide if we're resolving the header token color or the header color
    switch (colortype)
    {
      case 1 :  // header token color
          { colorsForHeader = subfilePass2ColorsForHeaderToken; } break;
      case 0 :  // just text color
          { colorsForHeader = subfilePass2ColorsForHeader; } break;
    }

    /* Iterate through field colors */
    colorsForHeader = processTokens(colorsForHeader);
    st = new StringTokenizer(colorsForHeader,"|");
    while(st.hasMoreTokens()  && !eureka)
    {
      currentToken = st.nextToken();
      boolean startHeaderFieldFound = false;
      field = (CField) fields.elementAt(begin);
      // The scan stops at the first field whose Position reaches end, at the end of the field
      // list, or at the first field extending into the lower half of the screen (1920/2 = 960, row
      // 13 on a 24x80 screen), so headers are only looked for in the upper half.
      for (i=begin;(field.Position < end && i < fields.size() && field.Position+field.Length < screenSize/2) ;i++)
      {
          field = (CField) fields.elementAt(i);
        {
          if(field.TextColorInfo != null && !field.TextColorInfo.equals("") && !field.TextContent.trim().equals("") && field.IsProtected)
          {
              if(  GetColor(field.TextColorInfo).equals(currentToken) )
                    if(startHeaderFieldFound) {}
                    else
                    {  startHeaderFieldTmp = i;
                       startHeaderFieldFound = true;
                    }
              if(!GetColor(field.TextColorInfo).equals(currentToken))
                  if(startHeaderFieldFound)
                  {  // step back to the last non-empty protected field of the header
                     // This walks back from the field before the first differently colored one,
                     // skipping zero-length or unprotected fields, so the header ends on its last
                     // protected field with content. The following block always breaks out of the
                     // field loop.
                     for(endHeaderFieldTmp = i-1;(((CField) fields.elementAt(endHeaderFieldTmp)).Length == 0) || !((CField) fields.elementAt(endHeaderFieldTmp)).IsProtected; endHeaderFieldTmp--);
                     {
                        break;
                     }
                  }
          }
          // This is reached on every pass, so without a break endHeaderFieldTmp ends up as the
          // last field index scanned, not the header end.
          endHeaderFieldTmp = i;
        }
      } // END for fields in screen

      if(startHeaderFieldFound)
      {
         // An end index of 0 is treated as not found, and the header is assumed to run to the
         // middle row, e.g. (24+1)/2 = 12.
         if(endHeaderFieldTmp != 0)
         {  startHeaderRowTmp = scanForRow(startHeaderFieldTmp)+1;
            endHeaderRowTmp = scanForRow(endHeaderFieldTmp)+1;
         }
         else
         {  startHeaderRowTmp = scanForRow(startHeaderFieldTmp)+1;
            endHeaderRowTmp = (totalRows+1)/2;
         }

         // 1 line header
         if ( startHeaderRowTmp == endHeaderRowTmp && startHeaderFieldTmp != 0)
         {
          field = (CField) fields.elementAt(begin);
          for(i=begin;(field.Position < end && i < fields.size() && field.Position+field.Length < screenSize/2);i++)
            {
            field = (CField) fields.elementAt(i);
            // scanForRow returns a 0-based row, and the Tmp rows are 1-based, hence the -1.
            if(scanForRow(i) == startHeaderRowTmp-1)
            {
        	/* every non-blank or unprotected field on the header row must have the header color */
                if(!GetColor(field.TextColorInfo).equals(currentToken))
        	    {
        	       if (!field.TextContent.trim().equals("") || !field.IsProtected)
                   {
          	         // One non-blank or unprotected field in another color rejects this color for
          	         // the one-line header. The break leaves the field loop, so later fields
          	         // cannot set eureka back to true.
          	         targetHeaderColor = "";
          	         eureka = false;
          	         break;
                   }
        	    }
                targetHeaderColor = currentToken;
                eureka = true ;
             }
            }
          }
          else   // 2 line header
          {
           field = (CField) fields.elementAt(begin);
           for(i=begin;(field.Position < end && i < fields.size() && field.Position+field.Length < screenSize/2);i++)
            {
            field = (CField) fields.elementAt(i);
            if(scanForRow(i) == endHeaderRowTmp-1)
            {
        	/* a differently colored field on the last row ends the header one row earlier */
                if(!GetColor(field.TextColorInfo).equals(currentToken))
        	    {
        	       if (!field.TextContent.trim().equals("") || !field.IsProtected)
                   {
                         targetHeaderColor = currentToken;
                      eureka = true ;
                      // When the last header row holds a field in another color, the header is
                      // taken to end one row earlier and the color is still accepted.
                      endHeaderRowTmp--;
                      break;
                   }
        	    }
                targetHeaderColor = currentToken;
                eureka = true ;
             }
            }
          }

         if(eureka) // Get fields for the rows
         {
          field = (CField) fields.elementAt(begin);
          for(i=begin;(field.Position < end && i < fields.size() && field.Position <= screenSize/2);i++)
          {
            field = (CField) fields.elementAt(i);
            // Position/totalCols gives the 0-based row, e.g. Position 165 with 80 columns is row
            // 2. The first field on the header's first row becomes start[0].
            if(field.Position/totalCols == startHeaderRowTmp-1)
            { start[0] = new Integer(i); break; }
          }
          // This loop keeps the field left over from the loop above for its first bound check.
          for(i=begin;(field.Position < end && i < fields.size() && field.Position <= screenSize/2);i++)
          {
            field = (CField) fields.elementAt(i);
            if(field.Position/totalCols == endHeaderRowTmp-1)
            { start[1] = new Integer(i); break; }
          }

        } //END if(eureka)
        } // END if(startHeaderFieldFound)

    } // END while(more tokens)

    // start holds [first field index of the header's first row, first field index of its last
    // row]. It stays {0,0} if no color token matched.
    return ( start );
 }

//*************************************************************
// This gets the field range of the header by the colors
// configured for the header token.
//*************************************************************
private Integer[] scanForHeaderTokenColor(int begin, int end)
{
    int i;
    int startHeaderFieldTmp = 0, endHeaderFieldTmp = 0, startHeaderRowTmp = totalRows,endHeaderRowTmp = totalRows;
    boolean eureka = false;
    String currentToken, colorsForHeader="";
    Integer start[] = {new Integer(0), new Integer(0)};
    StringTokenizer st;
    CField field = null;
    field = (CField) fields.elementAt(begin);

    // Get the field range for token containing color
    colorsForHeader = subfilePass2ColorsForHeaderToken;
    colorsForHeader = processTokens(colorsForHeader);
    st = new StringTokenizer(colorsForHeader,"|");
    boolean colorEureka = false;
    int startValidField = 0, endValidField = 0;

    // Scan for color token, if the color for both header token and the target header are matches, we have the target header
    while(st.hasMoreTokens() && !eureka )
    {
        field = (CField) fields.elementAt(begin);
        currentToken = st.nextToken();

        // Each color token is a separate pass over the fields from begin. The indices found are
        // shared across tokens, because colorEureka is never cleared.
        for (i=begin;(field.Position < end && i < fields.size() && field.Position+field.Length < screenSize/2) ;i++)
        {

            field = (CField) fields.elementAt(i);
            if(field.TextColorInfo != null &&  field.IsProtected &&
               !field.TextColorInfo.equals("") && GetColor(field.TextColorInfo).equals(currentToken) && !field.TextContent.trim().equals(""))
            {
                // save in the temp
                if (!colorEureka)
                {
                    startValidField =  i;
                    endValidField =  i;
                    colorEureka = true;
                    targetHeaderColor= currentToken;
                }
                else // check for the second field
                {
                    endValidField =  i;
                }

            }

        }
    // Check to see if the ranges are ok
    if (startValidField != 0 && endValidField != 0)
    {
        eureka = true;
    }
    else
    {
        targetHeaderColor= "";
    }
    } // end of while
    // If a set of attributes which satisfy the requirement
    if (eureka)
    {
        start[0] = new Integer(startValidField);
        start[1] = new Integer(endValidField);
    }

    return (start);
 }

/*------------------------------------------------------------*/
/* ATTRIBUTE CHECK METHODS
/*------------------------------------------------------------*/
/*------------------------------------------------------------*/

String targetMarkerToken = "";
/* scanForMarkerToken
*
*  Scan for the marker with settings
*/
  private int scanForMarkerToken(int begin, int end)
  {
    // beginRow is 1-based. The configured row window can only narrow the range from begin's row to
    // totalRows, never widen it.
    int i, markerRowTmp = totalRows, markerPosTmp = 0, beginRow = scanForRow(begin)+1,markerColTmp, endRow = totalRows;
    boolean eureka = false;
    String currentToken, tokensForMoreMarker, checkline;
    StringTokenizer st;
    CField field = null;

    field = (CField) fields.elementAt(begin);
    /*
    ////////////////////////////////////////////
    // STAGE #1 - MARKER BY TOKEN STRING
    ///////////////////////////////////////////
    */

     int beginRowSetting = subfilePass2StartRowForMarkerToken, endRowSetting = subfilePass2EndRowForMarkerToken, beginColumnSetting = subfilePass2StartColForMarkerToken, endColumnSetting = subfilePass2EndColForMarkerToken;
     if(beginRow < beginRowSetting)
          beginRow = beginRowSetting;
     if(endRow > endRowSetting)
          endRow = endRowSetting;

     // The text plane is read into the shared charBuffer, which must already hold at least
     // numRows*numCols chars.
     hostScreen.GetScreen(charBuffer,numRows*numCols,HostScreen.TEXT_PLANE);

        tokensForMoreMarker = subfilePass2TokensForMoreMarker;
        tokensForMoreMarker = processTokens(tokensForMoreMarker);
        st = new StringTokenizer(tokensForMoreMarker,"|");
        while(st.hasMoreTokens()  && !eureka)
        {
           currentToken = st.nextToken();
           for (i=beginRow;i<endRow+1; i++)
           {
              // Each row is cut at a numCols stride but only totalCols chars are kept. Rows are
              // 1-based, so row i starts at offset (i-1)*numCols.
              checkline = new String(charBuffer,(i-1)*numCols,totalCols);
              if (checkline.indexOf(currentToken) != -1)
              {
                 markerRowTmp = i;
                 // markerPosTmp is a 1-based screen offset. For example, a token at column index 5
                 // of row 3 with 80 columns gives 2*80+5+1 = 166.
                 markerPosTmp = ( markerRowTmp-1) *totalCols+(checkline.indexOf(currentToken))+1;
                 // The column is 1-based except at the last column, where the modulo gives 0 and
                 // falls outside a window that starts at 1.
                 markerColTmp = (markerPosTmp%totalCols);

                 if ((markerColTmp >= beginColumnSetting) && (markerColTmp <= endColumnSetting))
                 {
                          targetMarkerToken = currentToken;
                          eureka = true;
                          break;
                 }
              }
           }
         }
    if(eureka)
    {
              // The guard requires fields in the lower half of the screen, so the search ends at
              // once if the field at begin lies in the upper half.
              for(i=begin;(field.Position < end && i < fields.size() && field.Position >= screenSize/2);i++)
              {
                    field = (CField) fields.elementAt(i);
                    // This returns the index of the field on the marker row that covers the marker
                    // position.
                    if ((field.Position/totalCols == markerRowTmp-1) && (field.Position <= markerPosTmp) && (field.Position+field.Length > markerPosTmp))
                        return(i);
              }
     } // End if (eureka)
              // 0 means no marker was found, which cannot be told apart from a marker in field 0.
              return(0);
  }


/*------------------------------------------------------------*/
/* scanForMarkerEmptyLine
*
*  Scan for the empty line
*/
  private int scanForMarkerEmptyLine(int begin, int end)
  {
    int i, markerRowTmp, beginRow = scanForRow(begin)+1, endRow = totalRows;
    boolean eureka = false;
    String checkline;
    markerRowTmp = totalRows;
    // This uses a local buffer, so the shared charBuffer is left unchanged.
    char charBuffer[] = new char[numRows*numCols];
    hostScreen.GetScreen(charBuffer,numRows*numCols,HostScreen.TEXT_PLANE);
    int beginRowSetting = subfilePass2StartRowForEmptyLine, endRowSetting = subfilePass2EndRowForEmptyLine;
     if(beginRow < beginRowSetting)
          beginRow = beginRowSetting;
     if(endRow > endRowSetting)
          endRow = endRowSetting;

        for (i=beginRow;i<endRow+1; i++)
        {
           checkline = new String(charBuffer,(i-1)*numCols,totalCols);
           if (checkline.trim().equals(""))
           {
                 markerRowTmp = i;
                 eureka = true;
                 break;
          }
        }
    field = (CField) fields.elementAt(begin);
    if(eureka)
    {
        for(i=begin;(field.Position < end && i < fields.size());i++)
        {
            field = (CField) fields.elementAt(i);
            // This returns the field just before the first field starting on the empty row. When
            // that first match is field 0, the result is -1.
            if ((field.Position/totalCols == markerRowTmp-1))
                return(i-1);
            else  if ((field.Position/totalCols == markerRowTmp-2) && (((field.Position + field.Length)/totalCols) >= markerRowTmp-1))
                return(i);
          }
    }
    return(0);
  }

  /** Options which control the subfile scan
   */
  protected boolean subfilePass1 = false ;
  protected boolean subfilePass2 = false ;
  protected boolean subfilePass2UseDefault = false ;
  // for header
  protected boolean subfilePass2HeaderByToken = false;
  protected String subfilePass2TokensForHeader = "";
  protected boolean subfilePass2CheckColorForHeaderToken = false;
  protected String subfilePass2ColorsForHeaderToken = "";
  protected boolean subfilePass2HeaderByHighIntensity = false;
  protected boolean subfilePass2HeaderByColor = false;
  protected String subfilePass2ColorsForHeader = "";
  // for marker
  protected boolean subfilePass2MarkerByToken = false;
  protected String subfilePass2TokensForMoreMarker = "";
  protected int subfilePass2StartRowForMarkerToken = 1;
  /**
   * Field initializers run in textual order, so totalRows and totalCols are still 0 here; the row
   * and column limits below start at 0 until they are assigned after construction.
   */
  protected int subfilePass2EndRowForMarkerToken = totalRows;
  protected int subfilePass2StartColForMarkerToken = 1;
  protected int subfilePass2EndColForMarkerToken = totalCols;
  protected boolean subfilePass2MarkerByHighIntensity = false;
  protected int subfilePass2StartRowForMarkerHighIntensity = 1;
  protected int subfilePass2EndRowForMarkerHighIntensity = totalRows;
  protected int subfilePass2StartColForMarkerHighIntensity = 1;
  protected int subfilePass2EndColForMarkerHighIntensity = totalCols;
  protected boolean subfilePass2MarkerByEmptyLine = false;
  protected int subfilePass2StartRowForEmptyLine = 1;
  protected int subfilePass2EndRowForEmptyLine = totalRows;
  protected boolean subfilePass2EnableMultiRowSupport = false;
  protected boolean subfilePass2ShowMultiRowHeader = false;
  protected String subfilePass2MultiRowHeaderText = "";

}
