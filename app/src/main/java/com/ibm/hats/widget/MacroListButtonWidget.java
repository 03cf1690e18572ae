/*
 * Renders a macro list as a grid of HTML buttons, ColSize buttons per row. Each button shows an
 * element's action input and passes the same text to setMacro when clicked. The grid is wrapped in
 * an outer table with a subtitle row when the pool has a label. Everything is collected in a
 * StringBuffer and printed once at the end.
 */
package com.ibm.hats.widget;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.util.Ras;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

public class MacroListButtonWidget extends Widget {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
  private static final String CLASSNAME="com.ibm.hats.widget.MacroListButtonWidget";
  ComponentElementPool be = new ComponentElementPool();

  PrintWriter outputWriter = null;

  public void draw(PrintWriter outputWriter, ComponentElementPool be, Properties settings) {
      if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "draw", settings);

	  String check = new String();
      String cursorPos = new String();
	  StringBuffer screen = new StringBuffer();
	  String lb= be.getLabel(); //label
      cursorPos = be.getCursorPos();  // Cursor Position
      Vector v = be.getComponentElements();

	  // A missing or empty ColSize means one button per row. Non-numeric text makes parseInt
	  // throw, and 0 makes the modulo tests throw ArithmeticException.
	  String cl= (String)settings.get("ColSize"); //columns per row
      if (cl==null|| cl.equals("")) {
      cl= new String("1");
      }
      int customLayout = Integer.parseInt(cl);
      int flag = 0;
      screen.append("\n<TABLE>\n"); //NLS exception

	if (lb!= null)

		screen.append("<tr><td CLASS=\"HATSSUBTITLE\"><TABLE CLASS=\"HATSSUBTITLE\"><tr><td CLASS=\"HATSSUBTITLE\">" + htmlEscape(lb) + "</td></tr></TABLE></td></tr>"); //NLS exception

      screen.append("<tr><td>"); //NLS exception

     screen.append("<TABLE >\n"); //NLS exception
  int vsize = v.size();
  for(int i=0; i<vsize; i++){
      ComponentElement eComponentElement = (ComponentElement)v.elementAt(i);
      eComponentElement.getActionInput();
      screen.append("\n");//NLS exception
	  flag++;
      // With ColSize 2 and three elements, flag goes 1,2, resets to 0, then 1, so rows open before
      // elements 0 and 2.
      if ( (customLayout == 1) ||
		     (flag % customLayout) == 1 ){
      screen.append("\n<tr>"); }//NLS exception

      // The VALUE attribute only needs HTML escaping. The onClick argument is HTML-escaped and
      // then run through singleQuoteEscape, because it sits in a single-quoted JavaScript string
      // inside a double-quoted attribute.
      screen.append("<td><INPUT TYPE=\"button\""
                     + " VALUE=\"" + htmlEscape(eComponentElement.getActionInput())+"\""
                                   + " onClick=\"setMacro('"
                              + singleQuoteEscape(htmlEscape(eComponentElement.getActionInput()))+"')\""
                    +"></INPUT></td>" //NLS exception
                     );
      // Closing on the last element finishes a partial final row. In the example above, the row
      // holding element 2 closes after one cell.
      if ( (customLayout == 1) ||
		     (flag % customLayout) == 0 ||
		     (i == vsize - 1)  ) {
      screen.append("</tr>\n");//NLS exception
		      flag = 0;
			}
	         check=eComponentElement.getActionInput();

  	}//FOR
	  screen.append("\n</TABLE>\n"); //NLS exception
	  screen.append("</td></tr>\n");//NLS exception
      screen.append("</TABLE>\n");//NLS exception

	  outputWriter.print(screen.toString());
	  if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "draw");

	}// draw
}
