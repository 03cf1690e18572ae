package com.ibm.eNetwork.beans.HOD.macro.parser;

import com.ibm.xml.b2b.hod.B2BNanoParserBase;

import java.util.Hashtable;
import java.util.Properties;

/**
 * MacroPropertyParser parses property information from the
 * startElement return values, without creating ECL objects.
 */
public class MacroPropertyParser extends B2BNanoParserBase
{
    Properties p;
    String code = "";
    
    /**
    * Constructor
    * @param cd - the Macro code we are looking to parse.
    */
    public MacroPropertyParser( String cd )
    {
       // Properties exist before parse runs, so the callbacks below can always write to them.
       p = new Properties();

	  if ( cd != null )
	  {
	     code = cd;
	     // Text after the first closing HAScript tag, matched in any case, is dropped and the tag
	     // rewritten in a fixed case, so trailing content never reaches the parser. A null source
	     // parses as the empty string.
	     int indx = code.toLowerCase().indexOf( "</hascript>" );
	     if ( indx >= 0 )
	     {
	        code = code.substring( 0, indx );
	        code = code + "</HAScript>";
	     }
	  }
        
        parse( code ); 
    }

    
    /**
    * Obtain the Macro Properties for the factory
    */
    public Properties getMacroProperties()
    { 
        return p; 
    }

    
    /**
    * Parse the Macro for details
    * @param code - the Macro code to parse
    */
    public void parse( String code )
    { 
        super.parse( code );
    }

    
    /**
    * If an element is of type HASCRIPT, then this method obtains
    * the macro properties and sets them into our Properties class.
    * @param name - string name of the element (HASCRIPT)
    * @param attr - map of element attributes
    */
    public void startElement( String name, Hashtable attr )
    {
        // Only the HAScript element supplies properties; all other elements are ignored.
        if ( name.equalsIgnoreCase( "HASCRIPT") )
        {
            //keep the macro source along with its properties
            p.put( "code", code );
               
            putPropertyValue( "name", "macroName", attr );
 
            putPropertyValue( "description", "macroDescription", attr );
                       
            putPropertyValue( "author", "macroAuthor", attr );
                       
            putPropertyValue( "creationdate", "macroDate", attr );
        }
    }
    
    /**
    * Method called to set the property value in the property table.
    * If the value in the map is null, it sets the 'empty string'
    * in the map
    * @param nm - the name of the attribute in the map
    * @param mNm - the name of the macro property 
    * @param map - the hashmap containing the properties.
    */
    void putPropertyValue( String nm, String mNm, Hashtable map )
    {
        // Absent attributes are stored as empty strings so every key read later is present once
        // HAScript was seen.
        String s = null;
        s = (String) map.get( nm );
        if ( s == null )
            s = "";
        p.put( mNm, s );            
    }

    public void endElement( String name )
    {
    }        

    /**
     * Before HAScript is seen, the logged name is null.
     */
    public void warning( String s ) 
    { 
	   System.out.println( "MacroPropertyParser.warning():  Name=" + p.getProperty( "macroName" ) + ", Message=" + s );
	}

	public void error( String s )
	{
	   System.out.println( "MacroPropertyParser.error():  Name=" + p.getProperty( "macroName" ) + ", Message=" + s );
	}
    
	public void fatalError( String s )
	{
	   System.out.println( "MacroPropertyParser.fatalError():  Name=" + p.getProperty( "macroName" ) + ", Message=" + s );
	}
}
