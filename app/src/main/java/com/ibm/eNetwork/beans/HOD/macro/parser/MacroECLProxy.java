package com.ibm.eNetwork.beans.HOD.macro.parser;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Adapts an ECLScreenDescriptor to the macro parser, turning its creation failures into parse
 * events.
 */
class MacroECLProxy implements MacroParsable
{
   ECLScreenDescriptor mSD;  //handle to ECLScreenDescriptor
   Macro mMacro; //handle to owner

   /**
    * Constructor
    * @param sd - ECLScreenDescriptor
    */
   public MacroECLProxy( ECLScreenDescriptor sd )
   {
      mSD = sd;
   }

   /**
    * Creates ECLSCreenDescriptor object from lower end of parser and
    * returns a MacroParseEvent containing the elements that failed.
    * @return MacroParseEvent - event containing the failed elements
    */
   public MacroParseEvent setAttributes(Hashtable attribs)  throws MacroException
   {
      // A null vector means no failures and yields a null event; an empty vector still yields an
      // event with no stats.
      Vector fails = mSD.Create( attribs );
      if ( fails == null )
         return null;

      //convert fails into MacroParseEvent.
      MacroParseEvent mpe = new MacroParseEvent(mMacro);
      for ( int i=0; i<fails.size(); i++)
      {
          MacroParseStat mps = new MacroParseStat();
          mps.setLineText( (String) fails.elementAt(i) );
          mps.setSuccess( false );
          // Needs setOwner to have been called with a non-null macro before any failure is
          // reported.
          mps.setStatMessage(mMacro.nls.get("KEY_MACRO"));
          mpe.setStatus( true );
          mpe.addParseStat( mps );
      }
      return mpe;
   }
   
   /**
    * Obtain the output from the creating object.
    * @return String - representation of the Object.
    */
   public String format(int baseid, boolean padded)
   {
       return mSD.Format( baseid, padded );
   }
   
   /**
    * Error reports are ignored.
    */
    public void setError( String msg )
    {
    }
    
    // compares the formatted output, writing both versions on mismatch
    boolean equals( MacroECLProxy mp, PrintWriter w )
    {
        // Both sides are formatted with base id 0 and padding so the text differs only by content.
        String l1 = format( 0, true );
        String l2 = mp.format( 0, true );
	    boolean result = l1.equals(l2);
	    if (result == false)
	        w.write( "Comparison Failed \n" + format(0,true) + "\n" + 
                    mp.format(0,true) );
        return result;                        
    }

    /**
     * A null owner is ignored, keeping any earlier owner.
     */
    public void setOwner(Macro m)
    { if( m != null ) mMacro = m; }
}
