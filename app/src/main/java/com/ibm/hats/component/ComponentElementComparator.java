package com.ibm.hats.component;

import com.ibm.hats.common.ComponentElement;

import java.util.Comparator;

 /**
  * Orders elements by action input, numerically when both parse as integers, otherwise as strings.
  */
 class  ComponentElementComparator implements Comparator
{
	 /**
	  * Implementation of compare function for a comparator
	  * object used to sort a vector
	  */

   public int compare(Object o1, Object o2)
   {
     ComponentElement c1 = (ComponentElement)o1;
     ComponentElement c2 = (ComponentElement)o2;
     String a1 = c1.getActionInput();
     String a2 = c2.getActionInput();
    
     
    // Assume Integer for action inputs
    Integer i1 = null;
    Integer i2 = null;
    try
    {
        // If either value fails to parse, both are compared as strings, so "10" sorts before "9"
        // in a mixed pair.
        i1 = Integer.valueOf(a1);
        i2 = Integer.valueOf(a2);
    }	
    catch (NumberFormatException e)
    {
    	
    }
    if(i1 != null && i2 != null)
    {
    	// Compare as Integers!
    	return i1.compareTo(i2);
    }
    else
    {
    	// Compare as Strings!
    	return a1.compareTo(a2);
    }
   }
}
