/*
 * Shows a terminal session's operator information area as a list of text rows, one row per status
 * item, instead of a graphic status line. The session type picks a table of item keys and default
 * message keys, and setDefaults fills the visible list and a parallel key vector, so later updates
 * find their row by key. OIAEvent decodes the changed-bit mask and new state of each OIA event
 * into a localized message, and PSEvent turns cursor moves into the cursor row. While a host print
 * status line owns the area, the emulator rows are copied to a saved list and restored when the
 * emulator takes the area back.
 */
package com.ibm.eNetwork.HOD.awt.textOIA;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;

import java.awt.BorderLayout;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * One panel serves as OIA listener, presentation space listener and key listener for horizontal
 * panning of the list.
 */
public class TextOIA extends HPanel implements OIAListener, PSListener, KeyListener
{
   /**
    * The visible two-column list; row i holds the current message for the key at position i of
    * tableOrder.
    */
   protected HList        OIATable;
   /**
    * Copy of the visible rows, taken when the host print status line takes the OIA and copied back
    * when the emulator regains it.
    */
   protected HList        savedTextOIA;  
   protected Environment  env;
   /**
    * Session type code "1" to "6", compared as a string by init and by the event handlers that
    * only apply to some session types.
    */
   protected String       sessType;
   protected String       message;
   /**
    * Item keys such as "CRSR" or "INPT" in row order; an indexOf lookup gives the row to replace,
    * or -1 when this session type has no such row.
    */
   protected Vector       tableOrder;
   /**
    * Cursor position and page from the last PS event; a new row is only written when one of them
    * changes.
    */
   protected int          lastCursorPos = 0;
   protected int          previousPage = 0;
   /**
    * Scratch row index shared by the handlers; it is set again before each replaceItem call.
    */
   protected int          tableIndex = 0;
   // 262144: the emulator owns the OIA, 65536: the host print status line owns it
   protected long         oiaOwner = 262144L;
   // the host print status text last shown while the host print status line owns the OIA
   protected String       HWOIAData;
   // the session this text OIA shows, once setECLSession has been called
   protected ECLSession   eclSession;

   // default text OIA strings
   // Note: The number of strings in each of these tables defines
   //       the number of panels in the table.

   private String[][]     default3270       = {{"CRSR", "OIA_CURSOR_DEFAULT"}, 
                                               {"INPT", "OIA_INPUT_INHIB_DEFAULT"}, 
                                               {"INST", "OIA_INSERT_MODE_DEFAULT"}, 
                                               {"SYSA", "OIA_SYS_AVAIL_DEFAULT"},
                                               {"SHRT", "OIA_SHORT_NAME_DEFAULT"}, 
                                               {"COMM", "OIA_COMM_MSG_DEFAULT"}, 
                                               {"CTRL", "OIA_CTRL_UNIT_DEFAULT"}, 
                                               {"CONN", "OIA_CONN_PROTOCOL_DEFAULT"}, 
                                               {"SECU", "OIA_SECURITY_DEFAULT"}, 
                                               {"DOCM", "OIA_DOCMODE_DEFAULT"}, 
                                               {"GRAF", "OIA_GRAPHICS_CSR_DEFAULT"}, 
                                               {"APL ", "OIA_APL_DEFAULT"}};
   /**
    * Each table lists item key and default message key pairs; its order fixes both the row order
    * and the tableOrder positions.
    */
   private String[][]     default5250       = {{"CRSR", "OIA_CURSOR_DEFAULT"}, 
                                               {"INPT", "OIA_INPUT_INHIB_DEFAULT"}, 
                                               {"INST", "OIA_INSERT_MODE_DEFAULT"}, 
                                               {"SYSA", "OIA_SYS_AVAIL_DEFAULT"},
                                               {"SHRT", "OIA_SHORT_NAME_DEFAULT"}, 
                                               {"COMM", "OIA_COMM_MSG_DEFAULT"}, 
                                               {"CTRL", "OIA_CTRL_UNIT_DEFAULT"}, 
                                               {"CONN", "OIA_CONN_PROTOCOL_DEFAULT"},
                                               {"SECU", "OIA_SECURITY_DEFAULT"}, 
                                               {"MSGW", "OIA_MSG_WAIT_DEFAULT"}};
   private String[][]     defaultCICS       = {{"CRSR", "OIA_CURSOR_DEFAULT"}, 
                                               {"INPT", "OIA_INPUT_INHIB_DEFAULT"}, 
                                               {"INST", "OIA_INSERT_MODE_DEFAULT"}, 
                                               {"SYSA", "OIA_SYS_AVAIL_DEFAULT"},
                                               {"SHRT", "OIA_SHORT_NAME_DEFAULT"}, 
                                               {"COMM", "OIA_COMM_MSG_DEFAULT"}, 
                                               {"CTRL", "OIA_CTRL_UNIT_DEFAULT"},
                                               {"CONN", "OIA_CONN_PROTOCOL_DEFAULT"}, 
                                               {"SECU", "OIA_SECURITY_DEFAULT"}, 
                                               {"DOCM", "OIA_DOCMODE_DEFAULT"}, 
                                               {"APL ", "OIA_APL_DEFAULT"}};
   private String[][]     defaultVT         = {{"CRSR", "OIA_CURSOR_DEFAULT"}, 
                                               {"SYSA", "OIA_SYS_AVAIL_DEFAULT"},
                                               {"SHRT", "OIA_SHORT_NAME_DEFAULT"}, 
                                               {"COMM", "OIA_COMM_MSG_DEFAULT"}, 
                                               {"CTRL", "OIA_CTRL_UNIT_DEFAULT"}, 
                                               {"CONN", "OIA_CONN_PROTOCOL_DEFAULT"}, 
                                               {"SECU", "OIA_SECURITY_DEFAULT"}};  
   /**
    * Host print sessions have no cursor, input inhibit or insert rows, so events aimed at those
    * keys find index -1.
    */
   private String[][]     defaultHostPrt    = {{"SYSA", "OIA_SYS_AVAIL_DEFAULT"},
                                               {"SHRT", "OIA_SHORT_NAME_DEFAULT"}, 
                                               {"COMM", "OIA_COMM_MSG_DEFAULT"}, 
                                               {"CTRL", "OIA_CTRL_UNIT_DEFAULT"}, 
                                               {"CONN", "OIA_CONN_PROTOCOL_DEFAULT"},
                                               {"SECU", "OIA_SECURITY_DEFAULT"}}; 

/**
 * This constructor is the parent constructor for all text OIA's.
 *
 * @param   env            A reference to the environment object for this
 *                         session.
 * @param   sessType       The session type used as a key in building the 
 *                         appropriate list of text OIA's by language.
 *
 */

public  TextOIA(Environment env, String sessType)
{

  this.env = env;
  this.sessType = sessType;

  // The list fills the centre of the border layout, so it takes all of the panel's space.
  this.setLayout(new BorderLayout());

  this.setBackground(SystemColor.control);

  // The argument 2 asks HList for two columns.
  OIATable = new HList(2);
  OIATable.setAccessName(env.getMessage("hod", "KEY_TEXT_OIA_VISIBLE"));
  OIATable.setAccessDesc(env.getMessage("hod", "KEY_TEXT_OIA_VISIBLE_DESC"));
  

  // Focus is only taken off the scroll bars, and the arrow-key panning listener only added, on
  // JVMs whose major version is at least 14.
  if (HODJVMProperties.getMajorVersion() >= 14)
  {
     // Keep the scroll bars out of the focus traversal; looked up by
     // reflection since setFocusable is only present on newer JVMs.
     try
     {
       // The Method is looked up on this panel's class but invoked on the scroll bars; any
       // reflection failure is printed and the constructor goes on.
       Method method = this.getClass().getMethod("setFocusable", new Class[] { boolean.class });
       if (method != null)
       {
         method.invoke( OIATable.getVerticalScrollBar(), new Object[] { new Boolean(false) } );
         method.invoke( OIATable.getHorizontalScrollBar(), new Object[] { new Boolean(false) } );
       }
     }
     catch(Exception e)
     {
        e.printStackTrace();
     }
        // Left and right arrow keys on the list then pan it, as handled by keyPressed.
        OIATable.addKeyListener(this);
  }

  // Single-column list that only holds saved rows and is never added to the panel.
  savedTextOIA = new HList();  // This is another table which we use to save the OIA status.

  tableOrder = new Vector();

  // init must run after tableOrder exists, since setDefaults fills it alongside OIATable.
  init();

  // Added only after init so the list is populated when it first appears.
  add(OIATable, BorderLayout.CENTER);

}

 
/**
 * Creates a text OIA, using the BIDI or Thai specific subclass for
 * those code pages.
 *
 * @param   e              A reference to the environment object for this
 *                         session.
 * @param   sessType       The session type used as a key in building the 
 *                         appropriate list of text OIA's by language.
 * @param   codePage       Code page.
 * @param   bidiOption     BIDI attributes options.
 *
 */ 
 
public static TextOIA createInstance(Environment e, String sessType, String codePage, String bidiOption)
{
   // The class name is built from this package prefix plus a bidi or thai subpackage, and the
   // class is loaded by reflection only for those code pages.
   StringBuffer classname = new StringBuffer("com.ibm.eNetwork.HOD.awt.");
   Class[] argTypes = null;
   Object[] args = null;
   // BIDI code pages are tested first, so a code page for which both tests are true gets the BIDI
   // subclass.
   if (CodePage.isBIDICodePage(codePage))
      {
         classname.append("bidi.TextOIABIDI");
         try
              {
                      // Both subclasses are looked up with the same four-parameter constructor
                      // (Environment, String, String, String); the Class objects are cached in the
                      // static fields on first use.
                      argTypes = new Class[]{(environmentClass == null) 
                                                      ? (environmentClass = classForName("com.ibm.eNetwork.HOD.common.Environment")) 
                                                      : environmentClass,
                                             (stringClass == null)  
                                      ? (stringClass = classForName("java.lang.String")) 
                                      : stringClass,
                                 (stringClass == null)  
                                      ? (stringClass = classForName("java.lang.String")) 
                                      : stringClass,
                                 (stringClass == null)  
                                      ? (stringClass = classForName("java.lang.String")) 
                                      : stringClass};

                         args = new Object[]{e, sessType, codePage, bidiOption};
              
                         // codePage and bidiOption are passed through unchanged; the Thai branch
                         // passes bidiOption to its subclass as well.
                         return (TextOIA)Class.forName(classname.toString()).getConstructor(argTypes).newInstance(args);
               }
               catch (Exception exc)
               {
                 System.out.println("Cannot create instance of " + classname.toString());
                 exc.printStackTrace();
                 // Any Exception from loading or constructing falls back to the plain text OIA,
                 // which drops the code page handling. A NoClassDefFoundError from classForName is
                 // an Error, so it is not caught here and leaves the method.
                 return new TextOIA(e, sessType);
               }
      }
   else if (CodePage.isTHAICodePage(codePage))
      {
         classname.append("thai.TextOIATHAI");
         try  
              {
                      argTypes = new Class[]{(environmentClass == null) 
                                             ? (environmentClass = classForName("com.ibm.eNetwork.HOD.common.Environment")) 
                                             : environmentClass,
                                                 (stringClass == null)  
                                             ? (stringClass = classForName("java.lang.String")) 
                                             : stringClass,
                                                 (stringClass == null)  
                                             ? (stringClass = classForName("java.lang.String")) 
                                             : stringClass,
                                                 (stringClass == null)  
                                             ? (stringClass = classForName("java.lang.String")) 
                                             : stringClass};

                         args = new Object[]{e, sessType, codePage, bidiOption};
              
                         return (TextOIA)Class.forName(classname.toString()).getConstructor(argTypes).newInstance(args);

              }
              catch (Exception exc)
              {
                      System.out.println("Cannot create instance of " + classname.toString());   
                      exc.printStackTrace();
                      return new TextOIA(e, sessType);
              }
    }
    else return new TextOIA(e, sessType);

}

/**
 * This method initializes the list of text OIA's based upon the session type.
 *                       
 */
                      
protected void init()
{

  // select default settings based on the session

  if ("1".equals(sessType))
    setDefaults(default3270);
  else if ("2".equals(sessType))
    setDefaults(default5250);
  else if ("3".equals(sessType))
    setDefaults(defaultVT);
  else if ("4".equals(sessType))
    setDefaults(defaultCICS);
  else if ("5".equals(sessType))
    setDefaults(defaultHostPrt);
  else if ("6".equals(sessType))
    setDefaults(defaultHostPrt);
  else
    OIATable.replaceItem(env.getMessage("hod", "OIA_UNKNOWN_SESS", sessType), 0);


} // init()

/**
 * This method is called by the OIA event source.
 *
 * @param   oia_evt        If the OIA has changed, the OIA event reflects
 *                         the change.
 *
 */

public void OIAEvent(OIAEvent oia_evt)
{
  // Only the low 32 bits of mask and state are tested by the int switches below; the document mode
  // bits above them reach the handler as a mask of 0.
  long   maskValue = oia_evt.getChangedMask();
  long   currentValue = oia_evt.getNewState();
  String data = oia_evt.getData();

  // A new state of 32768 is dropped before any ownership or mask handling.
  if ((Long.valueOf(currentValue)).intValue() == 32768)
    return;

  // The host print status line takes over the OIA: save the current
  // text OIA and clear the displayed table.

  if ((Long.valueOf(currentValue)).intValue() == 65536) 
  {
    // A repeated takeover is ignored; otherwise a second save would copy the already empty visible
    // list over the saved rows.
    if (oiaOwner == 65536L)
       return;

    oiaOwner = 65536L;
    saveTextOIA();
    // The visible list is emptied so only the host print status text is shown until the emulator
    // takes the OIA back.
    OIATable.removeAll(); 
    return;
  }

  // Host print status text, only shown while the host print status line owns the OIA.

  if ((Long.valueOf(currentValue)).intValue() == 131072)
  {
    if (oiaOwner == 65536L)
    {

      OIATable.removeAll(); 
      HWOIAData = data;
      // The text goes through BIDI_process, which turns null into a single space and which the
      // BIDI and Thai subclasses can override.
      OIATable.add(BIDI_process(data));
    }
    return;
  }
    
  // The emulator takes the OIA back: restore the saved text OIA.

  if ((Long.valueOf(currentValue)).intValue() == 262144)
  {
    // The same guard in the other direction: restoring twice would re-add the saved rows even
    // though they were already restored.
    if (oiaOwner == 262144L)
      return;

    oiaOwner = 262144L;
    // restoreTextOIA empties the visible list and then re-adds the saved rows, so the saved list
    // is left unchanged.
    restoreTextOIA();
    return;
  }  
  
  // Emulator updates are ignored while the host print status line owns the OIA.

  if (oiaOwner == 65536L)  
    return;

  // Input inhibit status changes.

  if (((Long.valueOf(maskValue)).intValue() & ~0x7fe0) != (Long.valueOf(maskValue)).intValue())
  {
    // Reached when the mask has any bit inside 0x7fe0 set, which the check above detects because
    // clearing those bits changes the mask; for example mask 0x40 gives 0x40 & ~0x7fe0 = 0. The
    // state masked with 0x7fe0 then picks the message; a state with more than one of these bits
    // set, for example 0x60, matches no single case and falls to default.
    switch(( Long.valueOf(currentValue)).intValue() & 0x7fe0)
    {
      case 32:
           // The INPT, COMM and SYSA rows are located by key at each event, so the table order can
           // differ between session types.
           tableIndex = tableOrder.indexOf("INPT");
           message = env.getMessage("hod", "OIA_INPINH_CLOCK");
           try {
              replaceItem(message, tableIndex);
           } catch (Exception e){};
           break;
      case 64:
           tableIndex = tableOrder.indexOf("INPT");
           message = env.getMessage("hod", "OIA_INPINH_LOCK");
           try {
              replaceItem(message, tableIndex);
           } catch (Exception e){};
           break;
      case 128:
           tableIndex = tableOrder.indexOf("COMM");
           // data carries the status number; numbers outside this list get the generic unknown
           // message with data inserted.
           if (data.equals("654"))
             message = env.getMessage("hod", "OIA_COMM_654");
           else if (data.equals("655"))
             message = env.getMessage("hod", "OIA_COMM_655");
           else if (data.equals("657"))
             message = env.getMessage("hod", "OIA_COMM_657");
           else if (data.equals("658"))
             message = env.getMessage("hod", "OIA_COMM_658");
           else if (data.equals("659"))
             message = env.getMessage("hod", "OIA_COMM_659");
           else if (data.equals("662"))
             message = env.getMessage("hod", "OIA_COMM_662");
           else if (data.equals("663"))
             message = env.getMessage("hod", "OIA_COMM_663");
           else if (data.equals("664"))
             message = env.getMessage("hod", "OIA_COMM_664");
           else if (data.equals("665"))
             message = env.getMessage("hod", "OIA_COMM_665");
           else if (data.equals("666"))
             message = env.getMessage("hod", "OIA_COMM_666");
           else
             message = env.getMessage("hod", "OIA_COMM_UNKNOWN", data);
           try {
              replaceItem(message, tableIndex);
           } catch (Exception e){};
           break;
      case 256:
           tableIndex = tableOrder.indexOf("INPT");
           // Same pattern as the COMM case, with its own list of known numbers; data must be
           // non-null or equals throws before the try.
           if (data.equals("750"))
             message = env.getMessage("hod", "OIA_INPINH_PROG_750");
           else if (data.equals("751"))
             message = env.getMessage("hod", "OIA_INPINH_PROG_751");
           else if (data.equals("752"))
             message = env.getMessage("hod", "OIA_INPINH_PROG_752");
           else if (data.equals("753"))
             message = env.getMessage("hod", "OIA_INPINH_PROG_753");
           else if (data.equals("754"))
             message = env.getMessage("hod", "OIA_INPINH_PROG_754");
           else if (data.equals("755"))
             message = env.getMessage("hod", "OIA_INPINH_PROG_755");
           else if (data.equals("756"))
             message = env.getMessage("hod", "OIA_INPINH_PROG_756");
           else if (data.equals("758"))
             message = env.getMessage("hod", "OIA_INPINH_PROG_758");
           else if (data.equals("759"))
             message = env.getMessage("hod", "OIA_INPINH_PROG_759");
           else if (data.equals("760"))
             message = env.getMessage("hod", "OIA_INPINH_PROG_760");
           else if (data.equals("761"))
             message = env.getMessage("hod", "OIA_INPINH_PROG_761");
           else if (data.equals("780"))
             message = env.getMessage("hod", "OIA_INPINH_PROG_780");
           else if (data.equals("797"))
             message = env.getMessage("hod", "OIA_INPINH_PROG_797");
           else if (data.equals("798"))
             message = env.getMessage("hod", "OIA_INPINH_PROG_798");
           else if (data.equals("799"))
             message = env.getMessage("hod", "OIA_INPINH_PROG_799");
           else
             message = env.getMessage("hod", "OIA_INPINH_PROG_UNKNOWN", data);
           try {
              replaceItem(message, tableIndex);
           } catch (Exception e) {};
           break;
      case 512:
           tableIndex = tableOrder.indexOf("INPT");
           message = env.getMessage("hod", "OIA_INPINH_PROT");
           try {
              replaceItem(message, tableIndex);
           } catch (Exception e){};
           break;
      // These three states are accepted but change no row.
      case 2048:
      case 4096:
      case 8192:
           break;
      case 16384:
           tableIndex = tableOrder.indexOf("INPT");
           message = env.getMessage("hod", "OIA_INPINH_OPERR");
           try {
              replaceItem(message, tableIndex);
           } catch (Exception e){};
           break;
      case 1024:
           tableIndex = tableOrder.indexOf("INPT");
           message = env.getMessage("hod", "OIA_INPINH_NOTSUPP");
           try {
              replaceItem(message, tableIndex);
           } catch (Exception e){};
           break;
      default:
           // With bit 0x100 in the mask, a state with none of the 0x7fe0 bits set changes nothing.
           // Otherwise a state with none of these bits set is taken as input inhibit cleared, and
           // SYSA, COMM and, for some sessions, INPT are reset.
           if ((maskValue & 0x100L) == 0x100L)
               return;

           tableIndex = tableOrder.indexOf("SYSA");
           message = env.getMessage("hod", "OIA_SYSA_CONN_APPL");
           try {
              replaceItem(message, tableIndex);
           } catch (Exception e){};
           tableIndex = tableOrder.indexOf("COMM");
           message = env.getMessage("hod", "OIA_COMM_MSG_DEFAULT");
           try {
              replaceItem(message, tableIndex);
           } catch (Exception e){};
           // Only 3270, 5250 and CICS tables have an INPT row, so the reset is skipped for other
           // session types.
           if (("1".equals(sessType)) || ("2".equals(sessType)) || ("4".equals(sessType)))
           {
             tableIndex = tableOrder.indexOf("INPT");
             message = env.getMessage("hod", "OIA_INPINH_OFF");
             try {
                 replaceItem(message, tableIndex);
             } catch (Exception e){};
           }
     } // switch(currentValue & mask)
  } // input inhibit status change
  else  // other status changes
  {
    // Masks with no bit inside 0x7fe0 are matched exactly, so a mask combining two of these values
    // matches no case and is dropped.
    switch ((Long.valueOf(maskValue)).intValue())
    {
      case 16:
           tableIndex = tableOrder.indexOf("SYSA");
           // Only the first character of data decides the message; an empty data string throws
           // StringIndexOutOfBoundsException out of this handler.
           if (data.charAt(0) == '*')
             message = env.getMessage("hod", "OIA_SYSA_CONN_APPL");
           else if (data.charAt(0) == '?')
             message = env.getMessage("hod", "OIA_SYS_AVAIL_DEFAULT");
           else if (data.charAt(0) == 'p')
             message = env.getMessage("hod", "OIA_SYSA_CONN_HOST");
           else   
             message = env.getMessage("hod", "OIA_SYSA_CONN_UNKNOWN");
           try {
              replaceItem(message, tableIndex);
           } catch (Exception e){};
        break;
   
      // The long mask 0x80000000L turns into the negative int 0x80000000 after intValue, so this
      // int literal still matches it.
      case 0x80000000:
           tableIndex = tableOrder.indexOf("SECU");
           if (data.charAt(0) == '+')
             message = env.getMessage("hod", "OIA_SECURITY_ON");
           else 
             message = env.getMessage("hod", "OIA_SECURITY_DEFAULT");
           try {
              replaceItem(message, tableIndex);
           } catch (Exception e){};
        break;
   
      case 262144:
           tableIndex = tableOrder.indexOf("GRAF");
         // For the state-driven cases the row reflects whether the same bit as the mask is set in
         // the new state; here 0x40000L set gives the on message, clear gives the default.
         if ((currentValue & 0x40000L) == 0x40000L)
           message = env.getMessage("hod", "OIA_GRAPHICS_CSR_ON");
         else
           message = env.getMessage("hod", "OIA_GRAPHICS_CSR_DEFAULT");
         try {
            replaceItem(message, tableIndex);
         } catch (Exception e){};
        break;

      case 131072:
           tableIndex = tableOrder.indexOf("APL ");
         if ((currentValue & 0x20000L) == 0x20000L)
         {
           message = env.getMessage("hod", "OIA_APL_ACTIVE");
         }
         else
         {
           message = env.getMessage("hod", "OIA_APL_DEFAULT");
         }
         try {
            replaceItem(message, tableIndex);
         } catch (Exception e){};
        break;

      case 2:
           // A short name event also puts the CONN row back to its default text.
           tableIndex = tableOrder.indexOf("SHRT");
           message = env.getMessage("hod", "OIA_SHORT_NAME_ON", data);
         try {
            replaceItem(message, tableIndex);
         } catch (Exception e){};
           // indexOf runs again because tableIndex still holds the SHRT row from the previous
           // step.
           tableIndex = tableOrder.indexOf("CONN");
           message = env.getMessage("hod", "OIA_CONN_PROTOCOL_DEFAULT");
         try {
            replaceItem(message, tableIndex);
         } catch (Exception e){};
        break;
   
      // Sets the CONN row to the SNA message; nothing here ever sets it back except the next short
      // name event.
      case 1073741824:
           tableIndex = tableOrder.indexOf("CONN");
           message = env.getMessage("hod", "OIA_CONN_PROTOCOL_SNA");
         try {
            replaceItem(message, tableIndex);
         } catch (Exception e){};
        break;
   
      case 1:
           tableIndex = tableOrder.indexOf("CTRL");
           message = env.getMessage("hod", "OIA_CTRL_UNIT_SESS"); 
         try {
            replaceItem(message, tableIndex);
         } catch (Exception e){};
        break;

      case 32768:
           tableIndex = tableOrder.indexOf("INST");
         // Bit 0x8000L set in the state means insert mode is on, clear means its default text.
         if ((currentValue & 0x8000L) == 0x8000L)
         {
           message = env.getMessage("hod", "OIA_INSERT_MODE_ON");
         }
         else
         {
           message = env.getMessage("hod", "OIA_INSERT_MODE_DEFAULT");
         }
         try {
            replaceItem(message, tableIndex);
         } catch (Exception e){};
        break;

      case 4194304:   
           // Only the 5250 table has an MSGW row; in other sessions the index is -1 and the
           // failing call is swallowed.
           tableIndex = tableOrder.indexOf("MSGW");
         if ((currentValue & 0x400000L) == 0x400000L)
           message = env.getMessage("hod", "OIA_MSG_WAIT_YES");
         else
           message = env.getMessage("hod", "OIA_MSG_WAIT_DEFAULT");
         try {
            replaceItem(message, tableIndex);
         } catch (Exception e){};
        break;

      // For example mask 0x100000000L gives intValue 0 and lands here; a mask of only upper bits
      // and no lower ones is the only way in.
      case 0:
         // document mode changes use the upper half of the mask
         if (sessType.equals("1") || sessType.equals("4"))
         {
            // Only 3270 and CICS tables have a DOCM row.
            boolean rIsDoc = false;
            // Each of the two document mode masks is handled alone; a mask holding both bits is
            // not equal to either value, so nothing changes.
            if (maskValue == 0x100000000L)
            {
                 // is send doc mode on as well?
              rIsDoc = ((currentValue & 0x200000000L) == 0x200000000L);
              if ((currentValue & 0x100000000L) == 0x100000000L)
              {
                if (rIsDoc)
                  message = env.getMessage("hod", "OIA_DOCM_BOTH");
                else
                  message = env.getMessage("hod", "OIA_DOCM_DOC");
              }
              else
                message = env.getMessage("hod", "OIA_DOCMODE_DEFAULT");
              tableIndex = tableOrder.indexOf("DOCM");
              try {
                 replaceItem(message, tableIndex);
              } catch (Exception e){};
            }
            if (maskValue == 0x200000000L)
            {
                 // is receive doc mode on as well?
              rIsDoc = ((currentValue & 0x100000000L) == 0x100000000L);
              if ((currentValue & 0x200000000L) == 0x200000000L)
              {
                if (rIsDoc)
                  message = env.getMessage("hod", "OIA_DOCM_BOTH");
                else
                  message = env.getMessage("hod", "OIA_DOCMODE_DEFAULT");
              }
              else
              {
                if (rIsDoc)
                  message = env.getMessage("hod", "OIA_DOCM_DOC");
                else
                  message = env.getMessage("hod", "OIA_DOCMODE_DEFAULT");
              }
              tableIndex = tableOrder.indexOf("DOCM");
              try {
                 replaceItem(message, tableIndex);
              } catch (Exception e){};
            }
          }
          break;
   
      default:
        break;
    } // switch(maskValue)
  } // else
 
} // OIAEvent(OIAEvent oia_evt)

/**
 * This method is called by the PS event source.
 *
 * @param   ps_evt         If a screen update has been received, the
 *                         PS event reflects that.
 *
 */

public void PSEvent(PSEvent ps_evt)
{

  // While the host print status line owns the OIA, cursor updates are not shown.

  if (oiaOwner == 65536L)
    return; 
  
  // The PS lock is held only while the four cursor values are read, so they belong to the same
  // screen state.
  ECLPS ps         = ps_evt.getPS();
  int[] cursorInfo = new int[4];

  synchronized(ps)
  {
    cursorInfo[0] = ps.GetCursorPos();
    cursorInfo[1] = ps.GetCursorRow();
    cursorInfo[2] = ps.GetCursorCol();
    cursorInfo[3] = ps.getCurrentPage();
  }

  // Both the position and the page are compared, so moving to another page at the same position
  // still updates the row.
  if ((lastCursorPos != cursorInfo[0]) || (previousPage != cursorInfo[3]))
  {
    lastCursorPos = cursorInfo[0];
    previousPage = cursorInfo[3];
    // A negative page number selects the row and column message; a page of 0 or more selects the
    // message that also shows the page.
    if (cursorInfo[3] < 0)
       message = env.getMessage("hod", "OIA_CURSOR_POS", String.valueOf(cursorInfo[1]), 
              String.valueOf(cursorInfo[2]));
    else
    {
       // The page is shown counted from 1, so page 0 appears as "1".
       String temp = String.valueOf(cursorInfo[3]+1);
       message = env.getMessage("hod", "OIA_CURSOR_POS_VT",
              temp, String.valueOf(cursorInfo[1]), 
              String.valueOf(cursorInfo[2]));
    }
    // Host print tables have no CRSR row, so for those sessions the index is -1 and the update is
    // lost silently.
    tableIndex = tableOrder.indexOf("CRSR");
    try {
       replaceItem(message, tableIndex);
    } catch (Exception e){};
  }

} // PSEvent(PSEvent ev)
   
/**
 * Ties the text OIA to a session: the cursor panel shows the session's cursor position at once.
 * showNumField is for the subclasses that have a numeric field panel.
 *
 */

public void setECLSession(ECLSession eclSess, boolean showNumField)
{
  // The session is kept even when the PS is missing or the print status line owns the OIA and no
  // row is written.
  eclSession = eclSess;
  ECLPS ps = eclSess.GetPS();
  // While the print status line owns the OIA the cursor row is left alone; the next PS event after
  // the emulator regains it writes the row.
  if (ps == null || oiaOwner == 65536L)
    return;
  lastCursorPos = ps.GetCursorPos();
  // Always uses the row and column message, so a paged session shows no page number until the next
  // PS event.
  message = env.getMessage("hod", "OIA_CURSOR_POS", String.valueOf(ps.GetCursorRow()),
         String.valueOf(ps.GetCursorCol()));
  tableIndex = tableOrder.indexOf("CRSR");
  try {
     replaceItem(message, tableIndex);
  } catch (Exception e){};
}

/**
 * This method sets the default text OIA values based on the passed
 * table.
 *
 */

private void setDefaults(String[][] table)
{

  // Only the key vector is cleared; rows are appended to OIATable, so calling this twice would
  // leave stale rows ahead of the new ones.
  tableOrder.removeAllElements();
  for(int i=0; i<table.length; i++)
  {
    // The key and its message row are added in one pass so key position i and list row i stay
    // matched.
    tableOrder.addElement(table[i][0]);
    String text = env.getMessage("hod", table[i][1]);
    OIATable.add(text);
  }

} // setDefaults(String[][] table)

/**
 * Saves the current text OIA table to a temporary table.
 *
 */

private void saveTextOIA()
{

   // The old copy is cleared first so a save never mixes rows from two states.
   savedTextOIA.removeAll();
  
   // An empty visible list leaves the saved list empty, and a later restore then shows no rows.
   if (OIATable.getItemCount() > 0)
   {
     // Save the current state of the OIA so it can be
     // restored later.
     
      for (int i=0;i<OIATable.getItemCount();i++)
      {    
        try {
          savedTextOIA.add(OIATable.getItem(i));
        } catch (Exception e){};
      }  
   }
 
} // saveTextOIA()

/**
 * Restores the saved text OIA table.
 *
 */

private void restoreTextOIA()
{
   
   // The visible list is emptied first, so rows left from the host print status text are not kept.
   OIATable.removeAll();
   
   if (savedTextOIA.getItemCount() > 0)
   {     
     // Restores the saved OIA state.
     
     for (int i =0;i<savedTextOIA.getItemCount();i++)
     {   
       try { 
         OIATable.add(savedTextOIA.getItem(i));
       } catch (Exception e){};
     }
   }
   
} // restoreTextOIA

/**
 * Replaces the item at the specified index.
 *
 */

protected void replaceItem(String message, int index)
{
   try {
      
      // Updates made while the print status line owns the OIA go to the saved copy, so they appear
      // once the emulator takes it back; failures such as an index of -1 are swallowed.
      if (oiaOwner == 65536L)
            savedTextOIA.replaceItem(message, index);
         else
          OIATable.replaceItem(message, index);
      
   } catch (Exception e) {};
}

/**
 * Turns null into a single space and returns other strings unchanged; the BIDI and Thai subclasses
 * can override it.
 */
public String BIDI_process(String str)
{ 
   if (str == null)
         return " ";
      else 
       return str;
}

public void keyTyped(KeyEvent  e){}
/**
 * Only left and right arrows act; other keys fall through to the list's own handling.
 */
public void keyPressed(KeyEvent  e){
    if(e.getKeyCode()==KeyEvent.VK_LEFT)
 {   
             // Each arrow press pans the list by 2.
             OIATable.panLeft(2);               
  }
  else if(e.getKeyCode()==KeyEvent.VK_RIGHT){        
    OIATable.panRight(2);
 }
 
 }
public void keyReleased(KeyEvent  e){}

 /**
  * Class objects cached by createInstance on first use; they are not synchronized, so two threads
  * may both look them up, with the same result.
  */
 static Class environmentClass;
 static Class stringClass;

/**
 *  Used for instantiating class for createInstance
 */

static Class classForName(String str)
    {
      try
      {
        return Class.forName(str);
      }
      catch (ClassNotFoundException e)
      {
        // The checked ClassNotFoundException is turned into an Error, so callers need no throws
        // clause and a catch of Exception does not stop it.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

} // class TextOIA
