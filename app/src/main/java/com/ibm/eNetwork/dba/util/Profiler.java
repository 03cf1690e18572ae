/*
 * Collects EventTimer results while profiling is on. eventStart returns a started timer, or null
 * when profiling is off. eventEnd stops the timer and stores it, and list prints each stored name
 * with its elapsed time.
 */
package com.ibm.eNetwork.dba.util;

import java.io.PrintStream;
import java.util.Vector;

public class Profiler
{
   private static Vector profileList = new Vector();
   private static boolean profile_ = false;

public
Profiler() {
   super();
}

public static EventTimer eventStart(String msg) {
   EventTimer et = null;
   if (profile_) {
      et = new EventTimer(msg);
      et.startTimer();
   }
   return et;
}

public static void eventEnd(EventTimer et) {
   // The null check lets callers pass the null that eventStart returns when off; a timer finished
   // after profiling is switched off is dropped.
   if (profile_ && et != null) {
      et.stopTimer();
      profileList.addElement(et);
   }
}

public static boolean isProfileOn() {
   return profile_;
}

public static void setProfileOn(boolean val) {
   profile_ = val;
}

public static void list(PrintStream out) {
   for (int i = 0; i < profileList.size(); i++) {
      EventTimer et = (EventTimer)profileList.elementAt(i);
      out.print(et.getName() + " ");
      out.println(et.getElapsedTime());
   }
}
}
