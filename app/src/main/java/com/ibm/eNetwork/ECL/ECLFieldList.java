package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.util.Vector;

public class ECLFieldList extends Vector implements ECLConstants
{
   static final String copyright = "Licensed Materials - Property of Example Vendor\n5648-D70\n(C)Copyright Example Vendor 1996, 2004.  All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n";

   private int Columns;
   private int Rows;
   private int Size;
   private int connType;
   private int vectorIndex;
   private ECLSession session;
   private ECLPS ps;
   private CodePage aCodePage;
   private boolean DBCSsession = false;
   private int fieldFilter = 0;

   // The Field List is built from the data captured from the following Planes:
   protected char[] TextPlane = null;
   protected char[] RawTextPlane = null;
   protected char[] ColorPlane = null;
   protected char[] FieldPlane = null;
   protected char[] ExfieldPlane = null;
   protected char[] DBCSPlane = null;
   protected char[] GridPlane = null;

   protected String className = this.getClass().getName();
   // RAS definitions
   protected static boolean trace = false;
   protected ECLLogInterface logRASObj = null;
   private static int traceLevel = 0;

   // Constructors
   /**
    * Class constructor.
    * 
    * @param flags Specifies what is included in the field list.
    * @param session ECLSession to use
    * @param fieldFilter Specifies what fields are excluded in the field list.
    *         0 keeps zero-length fields; any other value excludes them.
    *
    * @exception   ECLErr    A severe error occurred
    * @see	ECLFieldList#Refresh
    */
   protected ECLFieldList(int flags,ECLSession session,int fieldFilter) throws ECLErr
   {
      // Initial capacity of three fields per screen row
      super((3*session.GetPS().GetRows()), 10);
      // The log object must exist before the first trace call below.
      init_RAS( session );

      if(trace) logRASObj.traceEntry(className,"ECLFieldList",session.toString());

      this.session = session;
      this.ps = this.session.GetPS();
      this.aCodePage = this.session.getCodePage();
      this.DBCSsession = aCodePage.IsDBCSsession();
      this.connType = session.GetConnType();
      this.Size = 0;
      this.fieldFilter = fieldFilter;
      // ps, DBCSsession and connType must be set first, because Refresh reads them while building
      // the fields.
      Refresh(flags);
   
      if(trace) logRASObj.traceExit(className,"ECLFieldList",toString());
   }   

   /** initSize():
    * Internal helper function to init the field plane buffers. This method
    * is called from copyPlanes() when the screen size has changed.
    * @param flags to refresh the various planes of the screen.
    */
   private void initSize(int flags) 
   {
      int oldSize = Size;    // Keep existing size so planes are only 
                             // allocated when the screen grows

      synchronized(ps)
      {
         Columns      = ps.GetCols();
         Rows         = ps.GetRows();
         Size         = ps.GetSize();
      }

      // Buffers larger than the current size are not re-allocated.
      if ( Size > oldSize )
      {
         // TextPlane is read with length Size+1, and FieldPlane needs slots 0..Size. Optional
         // planes are allocated here only for the flags given now; copyPlanes allocates them later
         // when absent or smaller than the screen.
         TextPlane = new char[Size+1];
         FieldPlane = new char[Size+1];

         if ( (flags & 0x2) == 0x2 )
         {
            ColorPlane = new char[Size];
         }

         if ( (flags & 0x20) == 0x20 )
         {
            ExfieldPlane = new char[Size];
         }

         if ( (flags & 0x100) == 0x100 )
         {
            RawTextPlane = new char[Size];
         }

         // Allocated regardless of flags because copyPlanes always fills both planes in a DBCS
         // session.
         if ( DBCSsession )
         {
            DBCSPlane = new char[Size];
            GridPlane = new char[Size];
         }
      }
   }

   /** init_RAS():
    * Internal helper function to initialize the RAS log object
    */
   private void init_RAS( ECLSession s )
   {
      logRASObj = ECLTrace.CreateLog( "Host Access Class Library", ECLSession.SESSION_TRACE_FIELDLIST, "Session"+s.GetName() );
   }

   /** Refresh():
    * To refresh the field list with the default planes.
    * @exception ECLErr ECL error object
    */
   public void Refresh() throws ECLErr
   {
      // Flag 1 is not tested by copyPlanes, so this reads only the text and field planes, plus the
      // DBCS planes in a DBCS session.
      Refresh(1);
   }

   /** refresh():
    * PLEASE USE Refresh()! Refreshes all planes; errors are logged instead of thrown.
    * @see ECLFieldList#Refresh
    */
   public void refresh()
   {
      try
      {
         // 319 always passes the flag check, so any logged ECLErr comes from reading the screen,
         // not from flag validation.
         Refresh(319);
      }
      catch(ECLErr err)
      {
         logRASObj.logException(className+".refresh",err);
      }
   }

   /** Refresh():
    * To refresh the field list with the specified properties. (color, extended field, etc.)
    * @param flags to refresh the various planes of the screen properly.
    * @exception ECLErr ECL error object
    */
   public void Refresh(int flags) throws ECLErr
   {
      if(trace) logRASObj.traceEntry(className,"Refresh",String.valueOf(flags));

      // Are the flags valid?
      if ( flags != 0 && flags <= 319 )
      {
         int fieldcnt = 0;
         int start = 0;
         int end = 0;

         removeAllElements();

         // Holding the presentation space lock across copy and parse keeps all planes from one
         // screen state. initSize takes the same lock again, which Java monitors permit.
         synchronized(ps)
         {
            copyPlanes(flags);

            // Tally the number of fields
            for ( int j = 1; j <= Size; j++ )
            {
               if ( (int)FieldPlane[j] != 0 )
                  fieldcnt++;
            }

            // If the first position is not the start of a field then it must be a
            // wrap-around field, in which case take the attribute from the
            // last position
            if ( (int)FieldPlane[1] == 0 )
            {
               end = Size;
               while ( end > 0 && (int)FieldPlane[end] == 0 )
               {
                  end--;
               }
               // If no attribute position exists at all, give position 0 a
               // nonzero attribute so the whole screen becomes one field.
               if((int)FieldPlane[end] == 0)
                  FieldPlane[0] = (char)192;
               else
                  FieldPlane[0] = FieldPlane[end];
               // The head piece counts as an extra field. The tail, from the last attribute to
               // Size, is still produced by the loop as its own field.
               fieldcnt++;
               end = 0;
            }
            else
            {
               start = 1;
            }
            // enlarge the Vector size to the proper size to reduce the 
            // overhead of re-allocations when elements are added
            ensureCapacity(fieldcnt);

            // Each attribute position owns the data positions after it, up to the next attribute.
            // Example: attributes at 10 and 15 give StartPos 11, EndPos 14, FieldLen 4. No field
            // runs past Size.
            while ( start <= Size )
            {
               // Skip over non-field positions
               while ( start <= Size && FieldPlane[start] == 0 ) start++;

               // Match the field start position with the end position
               end = start+1;
               while ( end <= Size && FieldPlane[end] == 0 ) end++;
               // Reached only when no attribute follows the previous field, so no empty field is
               // appended at the end.
               if ( start > Size )
               {
                  break;
               }

               // Create a new ECLField object and add it to field list
               ECLField aField = new ECLField(ps,TextPlane,RawTextPlane,ColorPlane,ExfieldPlane,DBCSPlane,GridPlane);
               aField.SesType = connType;
               aField.setFieldAttribute(FieldPlane[start]);
            
               // end equals start+1 when the next position is another attribute or start is Size.
               // The field then has no data and records the attribute position as both start and
               // end.
               if ( end != start+1 )
               {
                  aField.StartPos = start+1;
                  aField.EndPos = end-1;
                  aField.FieldLen = aField.EndPos - aField.StartPos + 1;
               }
               else
               {
                  aField.StartPos = start;
                  aField.EndPos = start;
                  aField.FieldLen = 0;
               }

               // Start and end row and column of the field
               aField.StartRow = ps.ConvertPosToRow(aField.StartPos);
               aField.StartCol = ps.ConvertPosToCol(aField.StartPos);
               aField.EndRow = ps.ConvertPosToRow(aField.EndPos);
               aField.EndCol = ps.ConvertPosToCol(aField.EndPos);

               // Unless the filter is set, add the field, even if it is zero-length
               if ( aField.FieldLen != 0 || fieldFilter == 0 )
               {
                  super.addElement(aField);
               }

               // Move to the next next field
               start = end;
            }
         }

         if(trace) logRASObj.traceExit(className,"Refresh","");
      }
      else
      {
         throw new ECLErr( className+":0", "ECL0010", 
                           "1", 
                           String.valueOf(flags) );
      }
   }

   /** GetFieldCount():
    * To get the number of fields in the field list  
    * @return int number of fields in the field list.
    */
   public int GetFieldCount()
   {
      if(trace)
      {
         logRASObj.traceEntry(className,"Refresh","");
         logRASObj.traceExit(className,"Refresh",String.valueOf(super.elementCount));
      }

      // Counts fields kept after filtering, which can be fewer than the attribute positions on the
      // screen.
      return super.elementCount;
   }

   /** GetFirstField():
    * To get the first field that meets the specified criteria. If no field
    * meet the criteria, null is returned.
    * 
    * @param searchFlags search criteria of field
    *
    * @return ECLField an ECLField object matching the search criteria.
    */
   public ECLField GetFirstField(int searchFlags)
   {
      if(trace) logRASObj.traceEntry(className,"GetFirstField","0x"+Integer.toHexString(searchFlags));

      ECLField returnField = locateField(searchFlags,null);

      if(trace) logRASObj.traceExit(className,"GetFirstField",String.valueOf(returnField));

      return returnField;
   }

   /** GetFirstField():
    * To get the first field in the session
    * 
    * @return ECLField an ECLField object
    */
   public ECLField GetFirstField()
   {
      return GetFirstField(0);
   }

   /** GetNextField():
    * To get the next field which meets the specified criter in the session.
    * If no field meets the criteria, null is returned.
    * 
    * @param aField current field
    * @param searchFlags search criteria of field. If no searchFlags are 
    *                    specified no criteria matching will be done.
    *
    * @return ECLField an ECLField object
    */
   public ECLField GetNextField(ECLField aField,int searchFlags)
   {
      if(trace) logRASObj.traceEntry(className,"GetNextField",aField.toString()+", 0x"+Integer.toHexString(searchFlags));

      ECLField returnField = locateField(searchFlags,aField);

      if(trace) logRASObj.traceExit(className,"GetNextField",String.valueOf(returnField));

      return returnField;

   }

   /** GetNextField():
    * To get the next field in the session
    * 
    * @param aField a current field
    * @return ECLField an ECLField object
    */
   public ECLField GetNextField(ECLField aField)
   {
       return GetNextField(aField, 0);
   }

   /** FindField(int):
    * To search for a field which contains the specified offset/position
    * @param pos the target field's position to find
    * @return A target ECLField whose range contains specified pos start position, inclusive; null if not found
    * @exception ECLErr the ECL session position is out of range
    */
   public ECLField FindField(int pos) throws ECLErr
   {
      if(trace) logRASObj.traceEntry(className,"FindField",String.valueOf(pos));

      ECLField aField = null;
      // The range uses the live screen size, which can differ from Size captured at the last
      // Refresh if the screen changed since.
      if ( pos < 1 || pos > ps.GetSize() ) 
      {
         throw new ECLErr( className+":1", 
                           "ECL0010", 
                           "1", 
                           String.valueOf(pos) );
      } 
      // Pos is a valid start position, search in the field list
      else 
      {
         aField = getField(pos);
      }

      if(trace) logRASObj.traceExit(className,"FindField",String.valueOf(aField));

      return aField;
   }

   /**
    * To search for a field which contains specified row, col
    * @param row the row position
    * @param col the column position
    * @return An ECLField which contains a specified row/col
    * @see ECLFieldList#FindField
    * @exception ECLErr the ECL error object
    */
   public ECLField FindField(int row, int col) throws ECLErr
   {
      if(trace) logRASObj.traceEntry(className,"FindField",String.valueOf(row)+", "+String.valueOf(col));

      ECLField aField = FindField(ps.ConvertRowColToPos(row, col));

      if(trace) logRASObj.traceExit(className,"FindField",String.valueOf(aField));

      return aField;
   }

   /** FindField(String):
    * To search for a field which contains the specified string pattern
    * @param ptrn the search string pattern
    * @param searchType search direction; 1 searches forward from the first
    *                   position, any other value from the last position
    * @return An ECLField which contains the found pattern, or null
    */
   public ECLField FindField(String ptrn, int searchType) throws ECLErr
   {
      if(trace) logRASObj.traceEntry(className,"FindField",ptrn+", 0x"+Integer.toHexString(searchType));

      ECLField aField = null;
      if ( searchType == 1 )
      {
         aField = FindField(ptrn, 1, searchType);
      }
      else
      {
         aField = FindField(ptrn, ps.GetSize(), searchType);
      }

      if(trace) logRASObj.traceExit(className,"FindField",String.valueOf(aField));

      return aField;
   }

   /** FindField(String):
    * To search for a field which contains the specified string pattern
    * @param ptrn the search string pattern
    * @param pos the search start position
    * @param searchType search direction
    * @return An ECLField which contains the found pattern, or null
    */
   public ECLField FindField(String ptrn, int pos, int searchType) throws ECLErr
   {
      if(trace) logRASObj.traceEntry(className,"FindField",ptrn+", "+String.valueOf(pos)+", 0x"+Integer.toHexString(searchType));

      int fieldPos = 0;
      ECLField aField = null;
      // Searches the TextPlane captured at the last Refresh, not the live screen. A result of 0
      // means no match, giving null.
      fieldPos = ps.searchPlane(TextPlane, ptrn, pos, searchType, 0, false);
      if (fieldPos != 0)
         aField = FindField(fieldPos);

      if(trace) logRASObj.traceExit(className,"FindField",String.valueOf(aField));

      return aField;
   }

   /** FindField(String):
    * To search for a field which contains the specified string pattern
    * @param ptrn the search string pattern
    * @param row the search row start position
    * @param col the search col start position
    * @param searchType search direction
    * @return An ECLField which contains the found pattern, or null
    */
   public ECLField FindField(String ptrn, int row, int col, int searchType) throws ECLErr
   {
      if(trace) logRASObj.traceEntry(className,"FindField",ptrn+", "+String.valueOf(row)+", "+String.valueOf(col)+", 0x"+Integer.toHexString(searchType));

      ECLField aField = FindField(ptrn,  ps.ConvertRowColToPos(row, col), searchType);

      if(trace) logRASObj.traceExit(className,"FindField",String.valueOf(aField));

      return aField;
   }

   /** getField():
    * To return the field which contains the specified position.
    * @param pos the find start position
    * @return An ECLField which contains a specified pos position
    */
   protected ECLField getField(int pos)
   {
      if(traceLevel >= 2)
         logRASObj.traceEntry(className,"getField",String.valueOf(pos));

      ECLField aField = null;

      // An empty list, or pos beyond the live screen size, returns null.
      if ( !this.isEmpty() && pos <= ps.GetSize() )
      {
         for (int i = 0; i < elementCount; i++) 
         {
            aField = (ECLField) super.elementAt(i);
            // Fields are in ascending position order, so the first one starting after pos follows
            // the field holding pos. If none does, the loop ends with aField on the last element,
            // which then holds pos.
            if ( pos < aField.getStartFieldPos() )
            {
               // The preceding field (wrapping to the last one) holds pos
               aField = (ECLField) super.elementAt((i - 1 + elementCount)%elementCount);
               break;
            }
         }
      }

      if(traceLevel >= 2) logRASObj.traceExit(className,"getField",String.valueOf(aField));

      return aField;
   }

   /** setTraceLevel():
    * To set the current trace level of the field list implementation
    * @param level the trace level to set
    */
   public static void setTraceLevel(Integer level)
   {
      traceLevel = level.intValue();

      // trace is static, so the level applies to every field list. Level 2 and above also traces
      // getField.
      trace = traceLevel >= 1;
   }

   /** getTraceLevel():
    * To get the current trace level of the field list implementation
    * @return Integer the trace level 
    */
   public static Integer getTraceLevel()
   {
      return(new Integer(traceLevel));
   }

   /** copyPlanes():
    * Copies the requested planes of the presentation space into the local
    * buffers the fields are built from.
    * @param flags to refresh the various planes of the screen properly.
    * @exception ECLErr ECL error object
    */
   private void copyPlanes(int flags) throws ECLErr
   {
      // Size starts at 0, so the first refresh always sizes the buffers.
      if ( Size != ps.GetSize() )
         initSize(flags);

      // The plane selector passed to GetScreen equals the flag bit tested: 2 color, 32 extended
      // field, 256 raw text. Text uses 1, field attributes 16, DBCS 4 and grid 8.
      if ( (flags & 0x2) == 0x2 )
      {
         if ( ColorPlane == null || ColorPlane.length < Size ) ColorPlane = new char[Size];
         ps.GetScreen(ColorPlane, Size, 1, Size, 2);
      }

      if ( (flags & 0x20) == 0x20 )
      {
         if ( ExfieldPlane == null || ExfieldPlane.length < Size ) ExfieldPlane = new char[Size];
         ps.GetScreen(ExfieldPlane, Size, 1, Size, 32);
      }

      if ( (flags & 0x100) == 0x100 )
      {
         if ( RawTextPlane == null || RawTextPlane.length < Size ) RawTextPlane = new char[Size];
         ps.GetScreen(RawTextPlane, Size, 1, Size, 256);
      }

      // Text and field attribute planes are always obtained
      ps.GetScreen(TextPlane, Size+1, 1, Size, 1);
      char[] attrPlane = new char[Size];
      ps.GetScreen(attrPlane, Size, 1, Size, 16);
      // Shifting by one makes FieldPlane 1-based: FieldPlane[p] is the attribute of screen
      // position p. Index 0 stays free for the wrap-around attribute Refresh stores.
      System.arraycopy(attrPlane, 0, FieldPlane, 1, Size);
      // Cleared on every copy so a wrap-around attribute stored by the previous refresh is not
      // mistaken for one on the new screen.
      FieldPlane[0] = (char)0;   // Position 0 is not part of the planes

      if ( DBCSsession ) // Double-Byte Character Set Environment
      {
         ps.GetScreen(DBCSPlane, Size, 1, Size, 4);
         ps.GetScreen(GridPlane, Size, 1, Size, 8);
      }
   }

   /** locateField():
    * Find the first field after prevField (or from the start of the list
    * when prevField is null) with the specified attributes.
    * @param searchFlags search criteria of field
    * @param prevField the previous field that matches search criteria
    * @return An ECLField which contains the first matching field after the specified field
    */
   private ECLField locateField(int searchFlags,ECLField prevField)
   {
      ECLField returnField = null;
      boolean foundAField = false;
      int elem = 0;  // Default to the first element in the list

      // If passed a previous field, then locate the position of that field
      // in the field list, then move to the next field. Elements will be tested
      // until some will match, or no more elements exist in the list.
      if ( prevField != null )
      {
         elem = indexOf(prevField);
         // If the previous field wasn't found, or if it was the last field in the
         // list, return with a null field.
         if ( elem == -1 || elem+1 >= elementCount )
         {
            return returnField;
         }
         // Move to the next field
         else
         {
            elem++;
         }
      }

      // Enumerate the elements of the field list, return the first field which
      // matches the search attributes
      while(!foundAField)
      {
         // elementAt throws only when the list is empty and no previous field was given; the catch
         // then ends the search with null.
         try
         {
            ECLField aField = (ECLField) elementAt(elem);

            // See if the current field's attributes match the search pattern.
            if ( matchAttributes(aField,searchFlags) )
            {
               foundAField = true;
               returnField = aField;
            }
            // If this field doesn't match, move to the next field, or end if no
            // more exist.
            else
            {
               if ( elem+1 < elementCount )
               {
                  elem++;
               }
               else
               {
                  foundAField = true;
               }
            }
         }
         catch (Exception e)
         {
            foundAField = true;
         }
      }

      return returnField;
   }

   /** matchAttributes():
    * Tests the search flags against the attributes of the given
    * ECLField object.
    * @param aField ECLField, aField, with a set of attributes.
    * @param SearchAttribute, search flag
    * @return boolean matched attribute pattern of field 
    */
   private boolean matchAttributes(ECLField aField, int SearchAttribute)
   {
      // 0 matches every field. Flags come in pairs where the second is the first times 0x100 and
      // asks for the opposite. When both of a pair are set, only the lower one is tested. Other
      // bits are ignored.
      if ( SearchAttribute == 0 )
         return true;

      boolean IsMatched = true;

      if ( (SearchAttribute & 0x1) == 0x1 )
      {
         IsMatched = IsMatched && aField.IsModified();
      }
      else if ( (SearchAttribute & 0x100) == 0x100 )
      {
         IsMatched = IsMatched && !aField.IsModified();
      }

      // This pair is inverted relative to the others: 0x2 requires a non-numeric field and 0x200 a
      // numeric one.
      if ( (SearchAttribute & 0x2) == 0x2 )
      {
         IsMatched = IsMatched && !aField.IsNumeric();
      }
      else if ( (SearchAttribute & 0x200) == 0x200 )
      {
         IsMatched = IsMatched && aField.IsNumeric();
      }

      if ( (SearchAttribute & 0x10) == 0x10 )
      {
         IsMatched = IsMatched && aField.IsHighIntensity();
      }
      else if ( (SearchAttribute & 0x1000) == 0x1000 )
      {
         IsMatched = IsMatched && !aField.IsHighIntensity();
      }

      if ( (SearchAttribute & 0x20) == 0x20 )
      {
         IsMatched = IsMatched && aField.IsProtected();
      }
      else if ( (SearchAttribute & 0x2000) == 0x2000 )
      {
         IsMatched = IsMatched && !aField.IsProtected();
      }

      if ( (SearchAttribute & 0x40) == 0x40 )
      {
         IsMatched = IsMatched && aField.IsDisplay();
      }
      else if ( (SearchAttribute & 0x4000) == 0x4000 )
      {
         IsMatched = IsMatched && !aField.IsDisplay();
      }

      if ( (SearchAttribute & 0x80) == 0x80 )
      {
         IsMatched = IsMatched && aField.IsPenDetectable();
      }
      else if ( (SearchAttribute & 0x8000) == 0x8000 )
      {
         IsMatched = IsMatched && !aField.IsPenDetectable();
      }

      return IsMatched;
   }
}
