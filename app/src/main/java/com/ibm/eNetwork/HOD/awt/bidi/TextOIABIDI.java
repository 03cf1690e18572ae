/*
 * Adds bidirectional-text indicators to a text status line: language layer, screen and cursor
 * direction, push and auto modes, numeric field, shaping, and display mode. The constructor
 * records the session type and whether the code page is Arabic, then bidi_init appends the
 * matching tag and text pairs to the inherited tableOrder and OIATable. Status changes arrive
 * through OIAEvent or, when a session is attached, through setECLSession. Either way they go to
 * the state* methods, which look up a tag's position and replace that item's text. BIDI_process
 * prepares raw host status text for display using the shared vt_type and isRTLCursor state.
 */
package com.ibm.eNetwork.HOD.awt.bidi;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.HOD.awt.textOIA.TextOIA;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;

public class TextOIABIDI extends TextOIA
{
    /**
     * Set by stateScreenReverse and cleared by stateVTTextMode; stateNumField reads it to choose
     * between a blank and the numeric-off text.
     */
    boolean isRTLScreen = false;
    /**
     * Set by statePush and stateCursorDirection and cleared by stateVTTextMode; BIDI_process
     * reverses non-Arabic text only while it is true.
     */
    boolean isRTLCursor = false;
    /**
     * Input and output attribute sets that BIDI_process passes to both the reordering and the
     * shaping calls.
     */
    private transient HODbidiAttribute inAttr = new HODbidiAttribute(16987135L, 
                                                                     12288L);
    private transient HODbidiAttribute outAttr = new HODbidiAttribute(16987135L, 
                                                                     16789504L);
    private transient HODbidiOrder bidiOrder = new HODbidiOrder();
    private transient HODbidiShape bidiShape = new HODbidiShape();

    /**
     * Computed in the constructor before bidi_init, because bidi_init and most state methods
     * branch on it.
     */
    boolean isArabic;   /* is this Arabic session ?    */
    /**
     * Compared with "LOGICAL_DISP" in BIDI_process to decide whether text is reordered;
     * stateVTTextMode rewrites it when the display mode changes.
     */
    String vt_type;
    String codePage;

    public TextOIABIDI (Environment env, String sType, String codePG, String vt_type)
    {
        super (env, sType);
        codePage = new String(codePG);
        this.vt_type = new String (vt_type); 
        isArabic = CodePage.isARABICCodePage(codePage);
        bidi_init();                    /* build panel   */
    }

    /**
     * Appends each tag to tableOrder and its looked-up text to OIATable in the same order. The two
     * lists therefore stay parallel, so tableOrder.indexOf(tag) gives the OIATable position that
     * replaceItem updates. It only appends, so calling it twice would duplicate items.
     */
    private void addDefaults(String[][] array)
    {
        //  CONTRACT:  array is a 2 column, n row array of strings where the 
        //             first string is an item tag and the second string is a bundle index  
        for (int i = 0; i < array.length; i++)
        {
            super.tableOrder.addElement (array[i][0]);
            String tmp = super.env.getMessage("hod", array[i][1]);
            super.OIATable.add(tmp);
        } 
    }

    /**
     * Chooses one default list by session type and code page. Types "1" and "4" get the full set,
     * "2" gets three items, and "3" gets the display-mode or column-heading set. Any other type
     * adds nothing here. Arabic lists add AUTOSHAPE, and the Arabic "3" list has CH in place of
     * CUR and DISP.
     */
    protected void bidi_init()
    {           
        String[][] bidi_items = {
            {"LANG","OIA_LANGUAGE_EN"}, {"SCR","OIA_SCREEN_LTR"},{"CUR","OIA_CURSOR_LTR"}, 
            {"AUTOPUSH","OIA_AUTOPUSH_OFF"}, {"AUTOREV","OIA_AUTOREV_OFF"}, 
            {"PUSH","OIA_PUSH_MODE_0"}, {"NUMF","   "} };

        String[][] arab_bidi_items = {
            {"LANG","OIA_LANGUAGE_EN"}, {"SCR","OIA_SCREEN_LTR"},{"CUR","OIA_CURSOR_LTR"}, 
            {"AUTOPUSH","OIA_AUTOPUSH_OFF"}, {"AUTOREV","OIA_AUTOREV_OFF"}, {"AUTOSHAPE","OIA_AUTOSHAPE_C"},
            {"PUSH","OIA_PUSH_MODE_0"}, {"NUMF","   "} };

        String[][] bidi2aStrip_items = {
            {"LANG","OIA_LANGUAGE_EN"}, {"SCR","OIA_SCREEN_LTR"},{"CUR","OIA_CURSOR_LTR"}};

        String [][] arab_bidi2aStrip_items = {
            {"LANG","OIA_LANGUAGE_EN"}, {"SCR","OIA_SCREEN_LTR"},{"CUR","OIA_CURSOR_LTR"}, {"AUTOSHAPE", "OIA_AUTOSHAPE_C"}};

        String [][] bidi_nonCpath = {
            {"LANG","OIA_LANGUAGE_EN"}, {"CUR","OIA_CURSOR_LTR"},{"SCR","OIA_SCREEN_LTR"}, {"DISP", "OIA_VT_TEXT_DISP_MODE_VISUAL"}};

        String [][] arab_bidi_nonCpath = {
            {"LANG","OIA_LANGUAGE_EN"}, {"SCR","OIA_SCREEN_LTR"},{"CH","OIA_COLUMN_HEADING_NO"}};



        if ("1".equals(super.sessType) || "4".equals(super.sessType) )
        {
            if (isArabic) 
                addDefaults(arab_bidi_items);
            else
                addDefaults(bidi_items);
        }
        else if ("2".equals(super.sessType) )
        {
            if (isArabic) 
                addDefaults(arab_bidi2aStrip_items);
            else
                addDefaults(bidi2aStrip_items);
        }
        else if ("3".equals(super.sessType))
        {
            if (isArabic)
                addDefaults(arab_bidi_nonCpath);
            else
                addDefaults(bidi_nonCpath);
        }
    }

    /**
     * Handles only changed masks that have no bit in 0x7fe0, and only when the mask equals exactly
     * one of the listed single bits. A combined mask such as 0x1000000|0x2000000 matches no case
     * and falls to the base class. Each handler reads its own bit from newStatus.
     */
    public void OIAEvent (OIAEvent evt)
    {
        long   Status = evt.getChangedMask();
        long   newStatus = evt.getNewState();
        String data = evt.getData();

        /* masks touching bits 0x7fe0 are handled by the base class */
        if ( (Status & ~0x7fe0L) == Status )
        {
            // The listed masks all fit in an int, so narrowing Status loses none of the values the
            // cases test.
            switch((new Long(Status)).intValue())
            {
                case 0x1000000:
                    stateLanguageLayer(newStatus);
                    break;

                case 0x2000000:
                    stateCursorDirection(newStatus);
                    break;

                case 0x800000:
                    stateScreenReverse(newStatus);
                    break;

                case 0x4000000:
                    stateAutoReverse(newStatus);
                    break;

                case 0x10000000:
                    stateAutoPush(newStatus);
                    break;
                case 0x40000000:
                    statePush(newStatus);
                    break;
                case 0x20000000:

                    // Shaping is shown only for Arabic sessions that are not type "3", matching
                    // the lists that contain an AUTOSHAPE tag.
                    if (!"3".equals(sessType) && isArabic)
                    {
                        message = super.env.getMessage("hod","OIA_AUTOSHAPE_B");

                        if ((newStatus & 0x20000000L) == 0x20000000L)
                            message = super.env.getMessage("hod","OIA_AUTOSHAPE_C");
                        else {
                          char c=1;
                          if (data.length()>0)
                             c = data.charAt(0);
                            switch (c)
                            {
                                case 3:
                                    message = super.env.getMessage("hod","OIA_AUTOSHAPE_I");
                                    break;

                                case 4:
                                    message = super.env.getMessage("hod","OIA_AUTOSHAPE_M");
                                    break;

                                case 5:
                                    message = super.env.getMessage("hod","OIA_AUTOSHAPE_F");
                                    break;

                            }
                        }

                        tableIndex = (tableOrder.indexOf("AUTOSHAPE"));
                        // Any exception from replaceItem is discarded here and in the other state
                        // methods, leaving the item as it was.
                        try
                        {
                            replaceItem(message, tableIndex);
                        }
                        catch (Exception eOIA){}
                    }

                    break;

                case 0x8000000:
                    stateNumField(newStatus);
                    break;

                default:
                    super.OIAEvent(evt);
                    break;
            }
        }
        else
            super.OIAEvent(evt);
    }

    /**
     * With the bit set, the item shows numeric-on. Otherwise it depends on the current
     * isRTLScreen, so the result follows whichever screen direction was last applied.
     */
    private void stateNumField(long stat)
    {
        if ((stat & 0x8000000L) == 0x8000000L)
        {
            message = super.env.getMessage("hod","OIA_NUMERIC_ON");
        }
        else
        {
            if (!isRTLScreen)
            {
                message = super.env.getMessage("hod", "   ");
            }
            else
            {
                message = super.env.getMessage("hod","OIA_NUMERIC_OFF");
            }
        }

        tableIndex = (tableOrder.indexOf("NUMF"));
        try
        {
            replaceItem(message, tableIndex);
        }
        catch (Exception eOIA){}
    }

    /**
     * Converts host status text for display. It reorders the text when vt_type is logical, shapes
     * it for Arabic sessions, and otherwise mirrors it while the cursor is right-to-left. Null
     * input becomes a single blank.
     */
    public String BIDI_process (String s)
    {
        if (s == null)
        {
          // no data: show a blank item
          return " ";
        }

        // init
        char[] out = new char[ s.length() ];
        char[] tempInStream = s.toCharArray();
        // currentIndex and out are computed but not read afterwards; the result is built from
        // tempInStream.
        int currentIndex = super.tableOrder.indexOf("DISP");

        if ( "LOGICAL_DISP".equals( vt_type ) )
        {
            // reordering the string
            bidiOrder.order(inAttr, outAttr,tempInStream);
        }

        if (isArabic) // only Arabic sessions are shaped
        {
            bidiShape.shape(inAttr, outAttr, tempInStream);
        }
        else if (isRTLCursor)
        {

            // Swaps position i with length-1-i for the first half. For example, "AB C" (length 4)
            // swaps 0 with 3 and 1 with 2, giving "C BA". For odd lengths the middle character
            // stays put.
            for (int i=0; i < ((tempInStream.length)/2); ++i)
            {
                char temp = ' ';
                temp = tempInStream[i];
                tempInStream[i] = tempInStream[tempInStream.length - 1 - i];
                tempInStream[tempInStream.length - 1 - i] = temp;
            }
        }

        // When the font gives the left-to-right mark U+200E a positive width, marks would show as
        // visible glyphs, so the text is only trimmed. Otherwise addLRMs inserts marks over the
        // whole array, and the result is returned untrimmed.
        if (getGraphics().getFontMetrics(getFont()).charWidth('\u200e') > 0)
        {
            return (new String(tempInStream)).trim();
        }
        else
        {
            tempInStream = HODbidiOrder.addLRMs( tempInStream, 0, tempInStream.length, false );
            return new String(tempInStream);
        }
    }

    /**
     * After the base setup, reads the session's extended status flags once and runs every state
     * method on them so the panel matches the session. The order matters. stateScreenReverse runs
     * after stateNumField and rewrites NUMF using the fresh screen bit. For a non-Arabic type "3"
     * session, statePush calls stateVTTextMode, which resets SCR and CUR to LTR.
     * stateCursorDirection then runs last and sets CUR again from bit 0x2000000.
     */
    public void setECLSession (ECLSession eclSess, boolean showNumField)
    {
        if (eclSess != null)
        {
            try
            {
                super.setECLSession (eclSess, showNumField);
            }
            catch (Exception e)
            {
                // Base setup failures are printed and the bidi status is still synchronised.
                System.out.println(" " + e);
            }

            // The cast assumes the session's OIA is an ECLOIABIDI; a different OIA type would
            // throw ClassCastException here.
            ECLOIABIDI eclOIA = (ECLOIABIDI) eclSess.GetOIA ();
            if (eclOIA != null)           /* make sure we got an OIA   */
            {
                long stat;
                stat = eclOIA.GetStatusFlagsEx();
                stateAutoPush(stat);
                stateNumField(stat);
                stateScreenReverse(stat);
                stateLanguageLayer(stat);
                statePush(stat);
                stateAutoReverse(stat);
                stateCursorDirection(stat);
            }
        }
    }

    private void stateAutoPush(long stat)
    {
        if ((stat & 0x10000000L) ==  0x10000000L)
        {
             message = super.env.getMessage("hod","OIA_AUTOPUSH_ON");
        }
        else
        {
            message = super.env.getMessage("hod","OIA_AUTOPUSH_OFF");
        }
        
        tableIndex = (tableOrder.indexOf("AUTOPUSH"));
        try
        {
            replaceItem(message, tableIndex);
        }
        catch (Exception eOIA){}
    }

    /**
     * Updates SCR from bit 0x800000 and records the direction. It then rewrites NUMF from bit
     * 0x8000000, showing three spaces whenever the screen is left-to-right.
     */
    private void stateScreenReverse (long stat)
    {
        tableIndex = (tableOrder.indexOf("SCR"));

        if ((stat & 0x800000L) ==  0x800000L)
        {
            message = super.env.getMessage("hod", "OIA_SCREEN_RTL");
            isRTLScreen = true;
        }
        else
        {
            message = super.env.getMessage("hod", "OIA_SCREEN_LTR");
            isRTLScreen = false;
        }

        try
        {
            replaceItem(message, tableIndex);
        }
        catch (Exception eOIA){}

        if (isRTLScreen)
        {
            if ((stat & 0x8000000L) ==  0x8000000L)
            {
                message = super.env.getMessage("hod", "OIA_NUMERIC_ON");
            }
            else
            {
                message = super.env.getMessage("hod", "OIA_NUMERIC_OFF");
            }
        }
        else
        {
            message = "   ";
        }

        tableIndex = (tableOrder.indexOf("NUMF"));
        // Like the other updates this replaceItem is guarded, since the table may have no NUMF,
        // as for session types "2" and "3".
        try
        {
            replaceItem (message, tableIndex);
        }
        catch (Exception eOIA){}
    }

    /**
     * The active layer shows Arabic or Hebrew text depending on the code page; otherwise English
     * is shown.
     */
    private void stateLanguageLayer (long stat)
    {
        tableIndex = (tableOrder.indexOf("LANG"));

        if ((stat & 0x1000000L) ==  0x1000000L)
        {
            if (isArabic)
                message = super.env.getMessage("hod", "OIA_LANGUAGE_AR");
            else
                message = super.env.getMessage("hod", "OIA_LANGUAGE_HE");
        }
        else
        {
            message = super.env.getMessage("hod", "OIA_LANGUAGE_EN");
        }

        try
        {
            replaceItem (message, tableIndex);
        }
        catch (Exception eOIA){}
    }

    private void stateCursorDirection (long stat)
    {
        // Arabic type "3" sessions reuse the cursor bit for the column-heading item, and
        // isRTLCursor is left unchanged on that path.
        if (isArabic && "3".equals(sessType))
        {
            if ((stat & 0x2000000L) == 0x2000000L)
            {
                message = super.env.getMessage("hod","OIA_COLUMN_HEADING_YES");
            }
            else
            {
                message = super.env.getMessage("hod","OIA_COLUMN_HEADING_NO");
            }
            tableIndex = (tableOrder.indexOf("CH"));
            try
            {
                replaceItem(message, tableIndex);
            }
            catch (Exception eOIA){}
        }
        else
        {

            if ((stat & 0x2000000L) == 0x2000000L)
            {
                message = super.env.getMessage("hod","OIA_CURSOR_RTL");
                isRTLCursor = true;
            }
            else
            {
                message = super.env.getMessage("hod","OIA_CURSOR_LTR");
                isRTLCursor = false;
            }
            tableIndex = (tableOrder.indexOf("CUR"));
            try
            {
                replaceItem(message, tableIndex);
            }
            catch (Exception eOIA){}
        }

    }

    /**
     * For non-Arabic sessions, bit 0x40000000 switches vt_type between logical and visual display.
     * Both branches reset CUR and SCR to LTR and clear both direction flags. The three replaceItem
     * calls share one try, so a failure skips the remaining updates.
     */
    private void stateVTTextMode (long stat)
    {
        if (isArabic)
            return;

        isRTLScreen = false;
        isRTLCursor = false;

        try
        {

            if ((stat & 0x40000000L) ==  0x40000000L)
            {
                vt_type = "LOGICAL_DISP";

                tableIndex = (tableOrder.indexOf("DISP"));
                message = super.env.getMessage("hod", "OIA_VT_TEXT_DISP_MODE_LOGICAL");
                replaceItem(message, tableIndex);

                tableIndex = (tableOrder.indexOf("CUR"));
                message = super.env.getMessage("hod","OIA_CURSOR_LTR");
                replaceItem(message, tableIndex);

                tableIndex = (tableOrder.indexOf("SCR"));
                message = super.env.getMessage("hod", "OIA_SCREEN_LTR");
                replaceItem(message, tableIndex);
            }
            else
            {
                vt_type = "VISUAL_DISP";

                tableIndex = (tableOrder.indexOf("DISP"));
                message = super.env.getMessage("hod", "OIA_VT_TEXT_DISP_MODE_VISUAL");
                replaceItem(message, tableIndex);

                tableIndex = (tableOrder.indexOf("CUR"));
                message = super.env.getMessage("hod","OIA_CURSOR_LTR");
                replaceItem(message, tableIndex);

                tableIndex = (tableOrder.indexOf("SCR"));
                message = super.env.getMessage("hod", "OIA_SCREEN_LTR");
                replaceItem(message, tableIndex);
            }
        }
        catch (Exception eOIA) {}

        // When oiaOwner equals 65536L, the whole table is replaced by one item: HWOIAData passed
        // through BIDI_process with the new vt_type.
        if (super.oiaOwner == 65536L)
        {
            super.OIATable.removeAll ();
            super.OIATable.add( BIDI_process(super.HWOIAData));
        }
    }

    /**
     * Type "3" sessions treat bit 0x40000000 as the display mode rather than push mode, so they
     * branch away before touching PUSH, which their lists lack.
     */
    private void statePush (long stat)
    {
        if ("3".equals(sessType))
        {
            stateVTTextMode(stat);
            return;
        }

        tableIndex = (tableOrder.indexOf("PUSH"));

        if ((stat & 0x40000000L) ==  0x40000000L)
        {
            message = super.env.getMessage("hod","OIA_PUSH_MODE_1");
        }
        else
        {
            message = super.env.getMessage("hod","OIA_PUSH_MODE_0");
        }

        try
        {
            replaceItem(message, tableIndex);
        }
        catch (Exception eOIA){}

        // Besides the push mode, also refreshes CUR and isRTLCursor from bit 0x2000000,
        // duplicating stateCursorDirection for non-"3" sessions.
        if ((stat & 0x2000000L) == 0x2000000L)
        {
            message = super.env.getMessage("hod","OIA_CURSOR_RTL");
            isRTLCursor = true;
        }
        else
        {
            message = super.env.getMessage("hod","OIA_CURSOR_LTR");
            isRTLCursor = false;
        }
        tableIndex = (tableOrder.indexOf("CUR"));
        try
        {
            replaceItem(message, tableIndex);
        }
        catch (Exception eOIA){}
    }

    /**
     * Shows auto-reverse on when bit 0x4000000 is set and off otherwise, in the AUTOREV item that
     * only the type "1" and "4" lists contain.
     */
    private void stateAutoReverse (long stat)
    {
        if ((stat & 0x4000000L) ==  0x4000000L)
        {
            message = super.env.getMessage("hod","OIA_AUTOREV_ON");
        }
        else
        {
            message = super.env.getMessage("hod","OIA_AUTOREV_OFF");
        }

        tableIndex = (tableOrder.indexOf("AUTOREV"));
        try
        {
            replaceItem(message, tableIndex);
        }
        catch (Exception eOIA){}
    }
}
