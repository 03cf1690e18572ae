package com.ibm.hats.studio.HostAccess.AdvancedIOGen;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Generates a list of I/O method names and return values from a 
 * SAX parsing of the "AdvancedIO" XML file.
 */
public class MethodListHandler extends DefaultHandler {
         private final static String Copyright = "© Copyright Example Software 2007, 2008.";
      Vector methodInfo;
      IOMethod ioMethod;
      String activeElement;
      StringBuffer elementText;
      
      public MethodListHandler() {
          methodInfo = new Vector();
          ioMethod = new IOMethod();
          activeElement = new String();
          elementText = new StringBuffer();
      }
      
      public Vector getMethodInfo()
      {
         return methodInfo;
      }

      public void startElement(String nsName, String localName, String name, Attributes attributes) {
         // endElement sets this field too; the collected text is restarted for each element.
         activeElement = name;
         elementText.setLength(0);
      }
   
      public void characters(char[] ch, int start, int length)
      {
         // SAX may deliver one element's text in several calls; the pieces are collected here
         // and used when the element closes.
         elementText.append(ch, start, length);
      }

      public void endElement(String uri, String localName, String name) {
         activeElement = name;
         String current = elementText.toString();
         elementText.setLength(0);

         if (activeElement.equals("name"))
         {
            // Only the first text for name is kept.
            if (ioMethod.getName().length() == 0)
                ioMethod.setName(current);
         }
         else if (activeElement.equals("parameter-type"))
         {
             // text ending in two spaces is not taken as a parameter type
           if (!current.endsWith("  ")) {
	     ioMethod.addParameterType(current);
           }
         }
         else if (activeElement.equals("return-type"))
         {
            // As with name, only the first text for return-type is kept.
            if (ioMethod.getReturnValue().length() == 0)
               ioMethod.setReturnValue(current);
         }
      
         if (name.equals("method")) {
            // Each closing method tag stores the current method and starts a new one, so methods
            // are not mixed together.
            methodInfo.addElement(ioMethod);
            ioMethod = new IOMethod();
         }
      }
}
