/*
 * Wraps a Hashtable of String keys to PDFObject values and writes it out as a PDF dictionary. The
 * put overloads store an object as given, a String as a PDFName, or an int as a PDFObjectReference
 * to that index. toString writes each key as a name followed by its value.
 */
package com.ibm.eNetwork.pdf;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

class PDFDictionary extends PDFObject
{
  Dictionary d;

  PDFDictionary()
  {
    super();
    init();
  }

  PDFDictionary(PDF pdf)
  {
    super(pdf);
    init();
  }

  PDFDictionary(int Index)
  {
    super(Index);
    init();
  }

  PDFDictionary(int Index, int Generation)
  {
    super(Index, Generation);
    init();
  }

  private void init()
  {
    d = new Hashtable();
  }

  PDFObject get(String key)
  {
    return (PDFObject)d.get(key);
  }

  PDFObject put(String key, PDFObject o) 
              throws NullPointerException
  {
    return (PDFObject)d.put(key, o);
  }

  PDFObject put(String key, String name)
              throws NullPointerException
  {
    return (PDFObject)d.put(key, new PDFName(name));
  }

  PDFObject put(String key, int Index)
              throws NullPointerException
  {
    return (PDFObject)d.put(key, new PDFObjectReference(Index));
  }

  PDFObject remove(String key)
  {
    return (PDFObject)d.remove(key);
  }

  int size()
  {
    return d.size();
  }

  public String toString()
  {
    String key;
    PDFObject o;
    int type;

    StringBuffer sb = new StringBuffer("<< ");
    Enumeration e = d.keys();
    while ( e.hasMoreElements() )
    {
      key = (String)e.nextElement();
      o = (PDFObject)d.get(key);
      type = o.getObjectIndex();
      sb.append((new PDFName(key)).toString());
      sb.append(" ");
      // An object whose index is 0 is written inline; any other index writes a reference to it
      // instead. Entries come out in Hashtable enumeration order, not insertion order.
      if ( type == 0 ) sb.append(o.toString());
      else sb.append((new PDFObjectReference(type)).toString());
      sb.append("\r\n");
    }
    sb.append(">>");
    return sb.toString();
  }
}
