/*
 * Builds, for one terminal session, a table of ThemeItem entries indexed by fixed TID numbers,
 * then hands out ordered arrays of those items for the menu bar, the toolbar and the single menus.
 * Each item carries localized strings, .gif file names, action keys such as "MENU_EXIT", a menu
 * level and a type such as normal, sticky, root, spacer or dead. The constructor, or the
 * reflective createInstance factory, stores the session type, code page and flags, sizes themeList
 * through getArraySize, and calls setThemeList. That method runs the base builder, the builders
 * for the session type, and the BIDI, Arabic or Thai builders for the code page, then checks each
 * filled slot's ID against its index, after which updateThemeList marks some existing items dead.
 * The getters read themeList directly, so any slot the session did not fill shows up as null in
 * the arrays they return.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

/**
 * The HODTheme holds the theme items used in UI components.
 *
 * The items are selected by session type and code page and are
 * deployed in the menu bar, the tool bar and the pop menu.
 */
public class HODTheme
{
    /**
     * Kept as a static constant so the notice text is stored in the compiled class. No code in
     * this class reads it.
     */
    static final String  copyright =
        "Licensed Materials - Property of Example Corp.\n" +
        "5648-D70\n" +
        "(C)Copyright Example Corp. 1996, 2002 All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication\n" +
        "or disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Example Corp.\n\n";

    /*  the uniq ID : TID_X
        each ID is also the index of its entry in the theme list
    */


    //File
    public final static short TID_FILE_ROOT = 0;
    /**
     * Each TID value below is also the index of its slot in themeList. setThemeList checks this:
     * every filled slot must hold an item whose id equals its index. A new ID therefore needs a
     * free index below THEME_ARRAY_SIZE, and the item built for it must carry that same ID.
     */
    public final static short TID_JUMP_TO_NEXT = 1;
    /**
     * Filled by setScreenList for sessions 1 to 4 and by setFTPList for session 7, both through
     * the two-capability chkPkg with 22 and 60. Printer sessions 5 and 6 leave this slot empty,
     * which is why updateThemeList does not touch it for them.
     */
    public final static short TID_SAME = 2;
    /**
     * Filled by setBaseList, so every session type has an exit item. It appears in getFileMenu, at
     * the end of the File section of getMenubar, and third in getToolbar after jump and same.
     */
    public final static short TID_EXIT = 3;

    //Edit
    public final static short TID_EDIT_ROOT = 4;
    /**
     * Filled only by setScreenList, so for sessions 5, 6 and 7, and for any unknown session
     * number, its positions in getEditMenu and getMenubar are null.
     */
    public final static short TID_CUT = 5;
    /**
     * Like every clipboard item setScreenList builds, this one is gated by capability 11 through
     * chkPkg. Without that one capability, cut, copy, paste, unmark, select all, copy append, copy
     * table, paste next, clear fields and the copy preference are all built as dead.
     */
    public final static short TID_COPY = 6;
    public final static short TID_PASTE = 7;
    public final static short TID_UNMARK = 8;
    /**
     * Not built for session type 3. The VT builder fills TID_SELECT_SCREEN with the same
     * "MENU_SELECTALL" action key, and setFTPList gives that key to TID_FTP_SELECTALL too, so each
     * screen and FTP session gets one item carrying it.
     */
    public final static short TID_SELECTALL = 9;

    //Transfer
    public final static short TID_XFER_ROOT = 10;
    /**
     * Filled by set3270List and set5250List only when fileTransferType is null or
     * "HostFileTransfer". The 3270 branch checks capability 37 and the 5250 branch checks 42, so
     * the same slot can be enabled for one session type and dead for the other.
     */
    public final static short TID_XFER_TO_HOST = 11;

    //Appearance
    public final static short TID_APPEAR_ROOT = 12;
    /**
     * Sticky item built by setScreenList and again, with identical arguments, by setFTPList.
     * Printer sessions 5 and 6 never get it, so their View section has no toolbar toggle.
     */
    public final static short TID_SHOW_TOOLBAR = 13;
    public final static short TID_SHOW_TBTEXT = 14;
    /**
     * Built only by setScreenList, with capability 51. It is listed in getViewMenu and in the View
     * section of getMenubar, and is null there for printer and FTP sessions.
     */
    public final static short TID_SHOW_KEYPAD = 15;
    public final static short TID_SHOW_MACROPAD = 16;

    //Communication
    public final static short TID_COMM_ROOT = 17;
    /**
     * Built in setBaseList for every session with capability 26, while TID_DISCONNECT uses 27, so
     * connect and disconnect can be disabled independently of each other.
     */
    public final static short TID_CONNECT = 18;
    public final static short TID_DISCONNECT = 19;

    //Action
    public final static short TID_ASSIST_ROOT = 20;
    /**
     * Built by setScreenList with no capability check, so whenever it exists it is enabled. It is
     * level 2 under the Preferences root in getMenubar and also appears in getToolbar next to
     * TID_COLOR.
     */
    public final static short TID_REMAP = 21;
    public final static short TID_COLOR = 22;
    /**
     * Filled by set3270BaseList, which runs only for session types 1 and 4. getViewMenu and
     * getMenubar list it last among the view items, so it is null for every other session.
     */
    public final static short TID_LIGHT_PEN = 23;
    public final static short TID_USER_APPLET = 24;
    /**
     * Built by setScreenList as a root gated on capability 8, but it is not placed in any array
     * this class returns. Callers reach it only through getThemeItem.
     */
    public final static short TID_MACRO_ROOT = 25;
    /**
     * Sticky and gated on capability 56. That same capability, together with 57 for record, also
     * decides whether stop and pause can be enabled at all in chkStopPause.
     */
    public final static short TID_MACRO_PLAY = 26;
    /**
     * The order differs between getters: in getToolbar stop follows record, while in getActionMenu
     * and getMenubar stop comes right after play, with record last.
     */
    public final static short TID_MACRO_STOP = 27;
    public final static short TID_MACRO_PAUSE = 28;
    public final static short TID_MACRO_RECORD = 29;

    //Problem Determination
    public final static short TID_PD_ROOT = 30;
    public final static short TID_TRACE = 31;
    public final static short TID_MESSAGE = 32;
    /**
     * Filled by set3270BaseList for sessions 1 and 4 as a sticky level-2 item gated on capability
     * 52. Its label and its help text both use the KEY_NUMFLD_HELP key.
     */
    public final static short TID_NUMFIELD = 33;

    //Print
    public final static short TID_PRINT_ROOT = 34;
    /**
     * Built only by setScreenList with capability 59 and the action key "MENU_PRINT_SCREEN". It
     * appears in getFileMenu, in the File section of getMenubar and in getToolbar.
     */
    public final static short TID_PRINT_SCREEN = 35;

    //Help
    public final static short TID_HELP_ROOT = 36;
    /**
     * Built for every session by setBaseList. Like TID_HELP_KEYBD and TID_HELP_USING, it is not
     * placed in any array this class returns, so callers reach it only through getThemeItem.
     */
    public final static short TID_HELP_INDEX = 37;
    public final static short TID_HELP_KEYBD = 38;
    public final static short TID_HELP_CONTENTS = 39;
    public final static short TID_HELP_USING = 40;
    public final static short TID_HELP_SUPPORT = 41;
    /**
     * Gated on capability 74, while the other help items built in setBaseList all use 105, so
     * About can stay enabled when the rest of the Help menu is dead.
     */
    public final static short TID_HELP_ABOUT = 42;

    /**
     * These three printer IDs come after the Help group but are numbered in sequence with it. The
     * numbering follows the order IDs were added, not the menu they belong to, so a new ID simply
     * takes the next free number.
     */
    public final static short TID_PRT_GRAPHICS = 43;
    /**
     * Filled only by set3270PrintList, so only session 5 has test page, eject page and page
     * properties. They use capabilities 108, 109 and 110 in turn.
     */
    public final static short TID_PRT_TESTPAGE = 44;
    public final static short TID_PRT_EJECTPAGE = 45;

    //BIDI menu
    public final static short TID_BIDI_SYMSWAP = 46;
    public final static short TID_BIDI_NUMSWAP = 47;
    /**
     * Filled only by setBIDIEditList, along with the orientation, round-trip and reverse-columns
     * slots. getMenubar lists the whole group after the toolbar customization entries.
     */
    public final static short TID_BIDI_TYPE_ROOT = 48;
    public final static short TID_BIDI_TYPE_VISUAL = 49;
    public final static short TID_BIDI_TYPE_LOGICAL = 50;
    public final static short TID_BIDI_ORIENT_ROOT = 51;
    public final static short TID_BIDI_ORIENT_LTR = 52;
    public final static short TID_BIDI_ORIENT_RTL = 53;
    public final static short TID_BIDI_SHAPE_ROOT = 54;
    /**
     * Filled only by setArabicEditList. These edit-side numeral shape slots, 54 to 57, are
     * separate from the VT display-shape slots 70 to 73 that setBIDIforVTList fills.
     */
    public final static short TID_BIDI_SHAPE_NATIONAL = 55;
    public final static short TID_BIDI_SHAPE_NOMINAL = 56;
    public final static short TID_BIDI_SHAPE_CONTEXT = 57;

    /**
     * Filled by setTHAIList only when the code page is Thai and not BIDI. The item has a label and
     * nothing else: help text, icon and the other strings are null.
     */
    public final static short TID_THAI_DISPLAYMODE = 58;

    /**
     * Built in setBaseList with capability 103, and rebuilt identically by setFTPList for session
     * 7. Both copies show the security label twice, as label and as the fourth string.
     */
    public final static short TID_SECURITY_INFO = 59;
    /**
     * Built with identical arguments by setScreenList, set3270PrintList, set5250PrintList and
     * setFTPList, so each session type from 1 to 7 has a status bar toggle.
     */
    public final static short TID_SHOW_STATUSBAR = 60;
    /**
     * Filled only by set3270PrintList for session 5, gated on capability 110. Its label reuses
     * KEY_UNI_PAGE, the same key as TID_UNI_PAGE in the 3270 display list.
     */
    public final static short TID_PRT_PAGE_PROP = 61;

    /**
     * The host receive item uses capability 36 in the 3270 list and 41 in the 5250 list, and, like
     * the send item, it exists only in the host transfer branch.
     */
    public final static short TID_XFER_FROM_HOST = 62;
    /**
     * Level-1 defaults item in the host transfer branch, gated on 34 for 3270 and 39 for 5250. Its
     * level-2 twin at index 114 carries the same strings.
     */
    public final static short TID_XFER_DEFAULTS = 63;

    /**
     * Numbered apart from the problem determination group, but setBaseList builds it at level 2
     * right after trace and message, with no capability check.
     */
    public final static short TID_SYS_PROPERTIES = 64;
    // Preference
    public final static short TID_PREFERENCE_ROOT = 65;
    /**
     * Built by setScreenList with capability 73 and labelled with KEY_DISPLAY. It is a level-2
     * preference item and is listed in getEditMenu and in the Preferences section of getMenubar.
     */
    public final static short TID_BLINK = 66;

    //Cursor Movement
    public final static short TID_CURSOR_ROOT = 67;
    public final static short TID_CURSOR_LTR = 68;
    public final static short TID_CURSOR_RTL = 69;

    //Display Shapes
    public final static short TID_BIDI_SHAPE_DISP_ROOT = 70;
    public final static short TID_BIDI_SHAPE_DISP_NATIONAL = 71;
    public final static short TID_BIDI_SHAPE_DISP_NOMINAL = 72;
    public final static short TID_BIDI_SHAPE_DISP_CONTEXT = 73;

    //Bidi Mode
    public final static short TID_BIDI_MODE_ROOT = 74;
    public final static short TID_BIDI_MODE_ON = 75;
    public final static short TID_BIDI_MODE_OFF = 76;

    /**
     * Filled by setBIDIforVTList for VT sessions on any BIDI code page. It is a level-1 root with
     * only a label, and the display option submenus below it are level 2.
     */
    public final static short TID_BIDI_DISP_OPT = 77;

    /**
     * Level-2 preference item gated on capability 11, the same capability as the clipboard items
     * it is grouped with in getMenubar.
     */
    public final static short TID_PREFERENCE_COPY = 78;
    public final static short TID_COPYAPPEND = 79;
    public final static short TID_PASTENEXT = 80;
    public final static short TID_CLEAR_FIELDS = 81;

    public final static short TID_API_STARTMACRO = 82;

    /**
     * No builder in this class writes TID_FTP_CUT, TID_FTP_COPY or TID_FTP_PASTE. Their positions
     * in getEditMenu and getMenubar, and copy and paste in getToolbar, are null for a plain
     * HODTheme.
     */
    public final static short TID_FTP_CUT = 83;
    public final static short TID_FTP_COPY = 84;
    public final static short TID_FTP_PASTE = 85;
    /**
     * Filled only by setFTPList for session 7, with capability 11 and the shared "MENU_SELECTALL"
     * action key. Its strings come from the "ftp" message bundle.
     */
    public final static short TID_FTP_SELECTALL = 86;
    public final static short TID_FTP_DESELECTALL = 87;

    /**
     * Level-2 root in FTP sessions, gated on capability 124. It holds the automatic, ASCII and
     * binary transfer choices, which are sticky level-3 items.
     */
    public final static short TID_FTP_TRANSFER_MODE = 88;
    public final static short TID_FTP_ASCII_TYPES = 89;
    public final static short TID_AUTO_TRANSFER = 90;
    public final static short TID_ASCII_TRANSFER = 91;
    public final static short TID_BIN_TRANSFER = 92;
    /**
     * For session 7, both this root and TID_APPEAR_ROOT from setBaseList are filled, and
     * getMenubar lists them one after the other before the shared run of view items.
     */
    public final static short TID_FTP_VIEW_ROOT = 93;

    public final static short TID_SHOW_PROGRESSBAR = 94;
    /**
     * Gated on capability 125, which is shared by stacked, refresh, view host and all eight
     * sort-by items. Removing it disables the FTP view layout and sorting together.
     */
    public final static short TID_SIDE_BY_SIDE = 95;
    public final static short TID_STACKED = 96;
    public final static short TID_DETAILS = 97;
    /**
     * Filled by setFTPList but not listed in getMenubar, which uses TID_ASSIST_ROOT to head the
     * Actions section. No array this class returns contains it.
     */
    public final static short TID_ACTION_ROOT = 98;
    public final static short TID_LIST = 99;
    public final static short TID_UPLOAD = 100;
    public final static short TID_DOWNLOAD = 101;
    /**
     * No builder in this class writes TID_STOP, TID_RESUME or TID_CHANGEDIR, so their entries in
     * getMenubar or getToolbar are null for a plain HODTheme.
     */
    public final static short TID_STOP = 102;
    public final static short TID_RESUME = 103;
    public final static short TID_RENAME = 104;
    public final static short TID_DELETE = 105;
    public final static short TID_VIEW = 106;
    public final static short TID_REFRESH = 107;
    public final static short TID_MAKEDIR = 108;
    public final static short TID_CHANGEDIR = 109;
    /**
     * FTP quote command item gated on capability 129. Its action key is "MI_MENU_QUOTE", not one
     * of the "MENU_" keys the screen items use.
     */
    public final static short TID_FTP_QUOTE = 110;
    public final static short TID_FTP_LOG = 111;
    public final static short TID_FTP_DEFAULTS = 112;
    /**
     * Gated on capability 123. set3270List and set5250List fill it only when fileTransferType
     * names something other than host transfer, setVTList fills it unconditionally, and setFTPList
     * does not fill it.
     */
    public final static short TID_XFER_FTP = 113;
    public final static short TID_XFER_DEFAULTS_2 = 114;
    /**
     * TID_SPACER has a real slot and is filled only by setFTPList. The spacerLev1 and spacerLev2
     * separators live outside the array.
     */
    public final static short TID_SPACER = 115;
    /**
     * Filled only by setFTPList, gated on capability 132. Its strings come from the "ftp" message
     * bundle.
     */
    public final static short TID_CONVERTER = 116;

    public final static short TID_PREFERENCE_VTPRINT = 117;
    /**
     * No builder in this class writes this slot, yet getMenubar lists it right after
     * TID_BIDI_REV_COLS, so that position is null for a plain HODTheme.
     */
    public final static short TID_VTPRINT_CONVERT = 118;
    public final static short TID_URL = 119;
    public final static short TID_APPLICATION = 120;

    /**
     * Level-2 root gated on capability 133. setScreenList and setFTPList both build it, with its
     * children at level 3.
     */
    public final static short TID_TOOLBAR_SETTING = 121;
    public final static short TID_BUTTON_ADD = 122;
    public final static short TID_BUTTON_EDIT = 123;
    public final static short TID_BUTTON_REMOVE = 124;
    public final static short TID_TOOLBAR_DEFAULT = 125;
    public final static short TID_RUN_APPLET = 126;
    /**
     * Built only by setScreenList at level 3, gated on capability 56, the same as macro play. It
     * is not placed in any array this class returns.
     */
    public final static short TID_RUN_MACRO = 127;

    /**
     * Filled by setBIDIforVTList for VT sessions on any BIDI code page. Its on and off choices are
     * sticky level-3 items.
     */
    public final static short TID_SMART_ORDERING_ROOT = 128;
    public final static short TID_SMART_ORDERING_ON = 129;
    public final static short TID_SMART_ORDERING_OFF = 130;
    public final static short TID_SHOW_TEXT_ATTRIBUTES = 131;
    /**
     * Filled for printer sessions 5 and 6 with capability 134. Its label key, KEY_UNI_PRINTER, is
     * the same one TID_UNI_PRINTER uses in the 3270 display list.
     */
    public final static short TID_PRT_PRINTER_SETUP = 132;

    /**
     * Despite the name, this is built as a TTYPE_NORMAL level-3 entry with its own label, not as a
     * TTYPE_SPACER. It becomes dead only when capability 133 is missing.
     */
    public final static short TID_TOOLBAR_SPACER = 133;

    public final static short TID_SHOW_URLS = 134;
    public final static short TID_KEYSTROKE = 135;
    /**
     * Built by setBaseList for every session as a sticky level-2 item. getMenubar places it last
     * in the Preferences section, so even printer sessions list it there.
     */
    public final static short TID_CONFIRM_EXIT = 136;
    /**
     * Filled only by setFTPList. Send-as is gated on capability 137 and receive-as on 138,
     * separately from plain upload and download, which use 120 and 121.
     */
    public final static short TID_UPLOAD_AS = 137;
    public final static short TID_DOWNLOAD_AS = 138;

    /**
     * FTP item gated on capability 125. Unlike most view items it has a fourth string, the same
     * "MI_VIEW_HOST" text as its help.
     */
    public final static short TID_VIEW_HOST = 139;

    // customize Print Screen (Toolbar, Menu)
    public final static short TID_PRTSCR_SETUP_ROOT = 140;
    public final static short TID_PRTSCR_SETUP_PAGE = 141;
    public final static short TID_PRTSCR_SETUP_OPTIONS = 142;

    public final static short TID_BIDI_ROUNDTRIP_ROOT = 143;
    public final static short TID_BIDI_ROUNDTRIP_ON = 144;
    public final static short TID_BIDI_ROUNDTRIP_OFF = 145;

    /**
     * Sticky FTP view toggle gated on capability 142, as are most transfer list items below. Send
     * and receive list use 120 and 121 instead.
     */
    public final static short TID_SHOW_TRANSFER_LIST = 146;
    public final static short TID_TRANSFER_LIST_CHOICE = 147;
    public final static short TID_TRANSFER_LIST_SEND = 148;
    public final static short TID_TRANSFER_LIST_RECV = 149;
    public final static short TID_TRANSFER_LIST_EDIT = 150;
    public final static short TID_TRANSFER_LIST_DELETE = 151;
    public final static short TID_TRANSFER_LIST_NEW = 152;
    public final static short TID_TRANSFER_LIST_MI = 153;

    public final static short TID_PRT_RTL_PRINT = 154;
    public final static short TID_COPY_TABLE = 155;

    /**
     * Built only by setBIDIEditList, together with the other text type, orientation and round-trip
     * entries.
     */
    public final static short TID_BIDI_REV_COLS =  156;

    public final static short TID_PRT_SYMMETRIC_SWAP = 157;
    public final static short TID_PRT_NUMERIC_SWAP = 158;

    /**
     * Filled by set3270PrintBIDIList only for session 5 on a BIDI code page, gated on capability
     * 151.
     */
    public final static short TID_PRT_LANGUAGE = 159;

    /**
     * In setFTPList both sort roots are built as TTYPE_ROOT with no capability check, while every
     * sort-by child uses capability 125.
     */
    public final static short TID_SORT_LOCAL_FILES_ROOT = 160;
    public final static short TID_SORT_HOST_FILES_ROOT = 161;
    public final static short TID_SORT_LOCAL_BY_NAME = 162;
    public final static short TID_SORT_LOCAL_BY_SIZE = 163;
    public final static short TID_SORT_LOCAL_BY_DATE = 164;
    public final static short TID_SORT_LOCAL_BY_ATTRIBUTES = 165;
    public final static short TID_SORT_HOST_BY_NAME = 166;
    public final static short TID_SORT_HOST_BY_SIZE = 167;
    public final static short TID_SORT_HOST_BY_DATE = 168;
    public final static short TID_SORT_HOST_BY_ATTRIBUTES = 169;

    /**
     * Built by setScreenList with an icon, and by the two printer builders without one. Both forms
     * use capability 155 and the same label keys.
     */
    public final static short TID_SHOW_TEXT_OIA = 170;

    /**
     * Filled by set3270List, so only session type 1 has the zip print group. The root and every
     * child use capability 157, including the BIDI language item.
     */
    public final static short TID_ZIPPRINT_ROOT = 171;
    public final static short TID_ZIPPRINT_AUTO = 172;
    public final static short TID_ZIPPRINT_SELECT_PROFILE = 173;
    /**
     * Listed in getFileMenu, but no builder in this class writes this slot, so that position is
     * null for a plain HODTheme.
     */
    public final static short TID_ZIPPRINT_PRINT_SCREEN = 174;
    public final static short TID_ZIPPRINT_CONFIGURE = 175;
    public final static short TID_ZIPPRINT_PRINTER = 176;
    public final static short TID_ZIPPRINT_PAGESETUP = 177;
    public final static short TID_TOOLBAR_OPEN = 178;
    public final static short TID_TOOLBAR_SAVE_AS = 179;
    public final static short TID_ZIPPRINT_LANGUAGE = 180;
    public final static short TID_ZIPPRINT_CANCEL = 181;
    public final static short TID_TRANSFER_LIST_COPY = 182;
    public final static short TID_MULTIPRINTSCREEN = 183;
    /**
     * Level-1 item gated on capability 183, shared with TID_UNI_PAGE. Both appear in getFileMenu
     * and in the File section of getMenubar.
     */
    public final static short TID_UNI_PRINTER = 184;
    /**
     * No builder in this class writes the three ELS slots, 185 to 187, which getMenubar lists
     * between the universal printer and page items.
     */
    public final static short TID_PRINT_SCREEN_ELS = 185;
    public final static short TID_MULTI_PRINT_ELS = 186;
    public final static short TID_ZIPPRINT_ELS = 187;
    public final static short TID_UNI_PAGE = 188;
    public final static short TID_MULTI_COLLECT = 189;
    public final static short TID_MULTI_VIEWEDIT = 190;
    public final static short TID_MULTI_PURGE = 191;
    public final static short TID_MULTI_PRINT = 192;
    public final static short TID_MULTI_PRINT_EXIT = 193;

    /**
     * Filled by setBIDIforVTList only for VT sessions on a BIDI code page that is not Arabic. It
     * replaces the Arabic shape and mode submenus in that case.
     */
    public final static short TID_DISP_MODE_ROOT = 194;
    public final static short TID_DISP_MODE_VISUAL = 195;
    public final static short TID_DISP_MODE_LOGICAL = 196;

    /**
     * Filled only by setVTList with capability 11. In getMenubar it stands between two level-1
     * spacers of its own.
     */
    public final static short TID_COPY_VT_ALL = 197;
    /**
     * Start and stop VT history logging share capability 187 and are filled only for session type
     * 3.
     */
    public final static short TID_START_VT_HIST_LOG_TO_FILE = 198;
    public final static short TID_STOP_VT_HIST_LOG_TO_FILE = 199;
    public final static short TID_SELECT_SCREEN = 200;

    /**
     * Built by setScreenList for sessions 1 to 4. The root has no capability check, send uses 162,
     * receive uses 163, and both defaults copies use specialDataXferDefChkPkg.
     */
    public final static short TID_DATAXFER_ROOT = 201;
    public final static short TID_DATAXFER_SEND = 202;
    public final static short TID_DATAXFER_RECEIVE = 203;
    public final static short TID_DATAXFER_DEFAULTS = 204;
    /**
     * Level-2 copy of the data transfer defaults item, listed in getEditMenu and in the
     * Preferences section of getMenubar.
     */
    public final static short TID_DATAXFER_DEFAULTS_2 = 205;
    /**
     * This is the highest ID. THEME_ARRAY_SIZE below must stay at this value plus one (206 + 1 =
     * 207), or storing this item throws ArrayIndexOutOfBoundsException.
     */
    public final static short TID_CUT_PASTE_UNDO = 206;


    /**
     * Default length of themeList, read through getArraySize(). A subclass that adds IDs beyond
     * 206 must override getArraySize() rather than change this constant.
     */
    public final static short THEME_ARRAY_SIZE = 207;

    /*  sub type of theme */
    // normal theme
    public final static short TTYPE_NORMAL = 0x0001;
    // sticky theme
    public final static short TTYPE_STICKY = 0x0002;
    // spacer
    public final static short TTYPE_SPACER = 0x0003;
    // root
    public final static short TTYPE_ROOT = 0x0004;
    // dead (disabled) menu
    public final static short TTYPE_DEAD = 0x0005;
    // component button
    public final static short TTYPE_COMPONENT = 0x0006;


    // variables
    protected int sessionType;
    /**
     * Set once in the constructor and read by the list builders. It supplies every localized
     * label, so it must not be null before setThemeList runs.
     */
    protected Environment env;
    /**
     * Compared through CodePage both when choosing which BIDI or Thai entries to build and again
     * when disabling entries in updateThemeList.
     */
    protected String codePage;
    /**
     * Selects the class built by createInstance and the shape of the Print Screen setup entries.
     * Null and the text "false" both count as "no custom terminal type".
     */
    protected String customTermType;
    /**
     * Parsed from a string with Boolean.valueOf. Only "true", ignoring case, gives true; null or
     * any other text gives false.
     */
    protected boolean embedded;
    /**
     * Null or "HostFileTransfer" selects the host file transfer entries for 3270 and 5250
     * sessions. Any other value selects the FTP entries.
     */
    protected String fileTransferType;

    /**
     * Static, so it is shared by every theme in the JVM. createInstance overwrites it on each
     * call, and the last call wins.
     */
    protected static boolean isVTBIDILogical=false;

    // theme list
    protected ThemeItem[] themeList;

    // spacers
    protected ThemeItem spacerLev1 = new ThemeItem(
        (short) 9999,
        TTYPE_SPACER,
        (short) 1,
        null,
        null,
        null,
        null,
        null);

    /**
     * Level-2 separator used inside submenus. Like spacerLev1, it uses the out-of-range ID 9999
     * and is never stored in themeList, so the ID check in setThemeList never sees it. The same
     * instance is repeated many times in one menu array.
     */
    protected ThemeItem spacerLev2 = new ThemeItem(
        (short) 9999,
        TTYPE_SPACER,
        (short) 2,
        null,
        null,
        null,
        null,
        null);

    /**
     * Defaults the file transfer type to "HostFileTransfer", which selects the host transfer
     * entries for 3270 and 5250 sessions.
     */
    public HODTheme(
        Environment env,
        String sessionType,
        String codePage,
        String customTermType,
        String embedded)
    {
        // Delegates to the full constructor.
        this(env, sessionType, codePage, customTermType, embedded, "HostFileTransfer");
    }

    // contructor
    public HODTheme(
        Environment env,
        String sessionType,
        String codePage,
        String customTermType,
        String embedded,
        String fileTransferType)
    {
        // Throws NumberFormatException if sessionType is null or not a decimal integer. Values
        // handled by setThemeList are 1 to 7. Any other number gets only the base entries.
        this.sessionType = Integer.parseInt(sessionType);
        // All fields are stored before themeList is created, because the builders called below
        // read env, codePage, customTermType, fileTransferType and the sessionType field, and
        // updateThemeList reads embedded.
        this.embedded = Boolean.valueOf(embedded).booleanValue();
        this.env = env;
        this.codePage = codePage;
        this.customTermType = customTermType;
        this.fileTransferType = fileTransferType;

        // The array must exist before setThemeList fills it. Its length comes from the overridable
        // getArraySize(), so a subclass can allow more IDs.
        themeList = new ThemeItem[getArraySize()];
        // Fills the slots for this session type and code page, then checks that every slot's ID
        // matches its index. Construction aborts with NullPointerException if one does not.
        setThemeList(this.sessionType, codePage);
        // Must run after setThemeList. It only changes the type of items that already exist, and
        // writing to an empty slot throws NullPointerException.
        updateThemeList();
    }


    /**
     * Class objects cached on first use by the reflective factory. They are filled lazily without
     * synchronization, but both always resolve to the same Class object.
     */
    static Class environmentClass;
    static Class stringClass;

    /**
     * Same as the six-argument form, with "HostFileTransfer" as the file transfer type.
     */
    static public HODTheme createInstance(
        Environment env,
        String sessionType,
        String codePage,
        String customTermType,
        String embedded)
    {
        // Delegates through the six-argument factory to the seven-argument one, so this form also
        // resets the shared isVTBIDILogical to false, even if an earlier call had set it to true.
        return createInstance(env, sessionType, codePage, customTermType, embedded, "HostFileTransfer");
    }

    // create factory for the custom version
    static public HODTheme createInstance(
        Environment env,
        String sessionType,
        String codePage,
        String customTermType,
        String embedded,
        String fileTransferType)
    {
        // Passes "VISUAL_DISP", which leaves isVTBIDILogical false.
        return createInstance(env, sessionType, codePage, customTermType, embedded, fileTransferType, "VISUAL_DISP");
    }

    // create factory for the custom version
    static public HODTheme createInstance(
        Environment env,
        String sessionType,
        String codePage,
        String customTermType,
        String embedded,
        String fileTransferType,
        String vtbidiDisplayMode)
    {
        // The static VT BIDI flag is set before any theme is built. It is true only for the exact
        // text "LOGICAL_DISP"; null or any other value gives false.
        if(vtbidiDisplayMode==null)
        {
            isVTBIDILogical=false;
        }
        else
        {
            // String.equals is case-sensitive, so "logical_disp" or "LOGICAL_DISP " with a
            // trailing space gives false.
            isVTBIDILogical = vtbidiDisplayMode.equals("LOGICAL_DISP");
        }

        try
        {
            // Each of the two branches below assigns all three variables, so the shared
            // getConstructor and newInstance call after them always has a class, a type list and
            // an argument list.
            Class cls = null;
            Class[] argTypes = null;
            Object[] args = null;

            // Null or "false" builds this class. Any other custom terminal type loads CustomTheme
            // by name. Both branches look up a six-argument constructor with the parameter types
            // (Environment, String x5).
            if (customTermType == null || customTermType.equals(String.valueOf(false))) {

                // The five String entries match the String parameters that follow Environment:
                // sessionType, codePage, customTermType, embedded and fileTransferType. The first
                // ternary caches stringClass, so the other four reuse it without another lookup.
                argTypes = new Class[] {
                    (environmentClass == null) ? (environmentClass = lookupClass("com.ibm.eNetwork.HOD.common.Environment")) : environmentClass,
                    (stringClass == null) ? (stringClass = lookupClass("java.lang.String")) : stringClass,
                    (stringClass == null) ? (stringClass = lookupClass("java.lang.String")) : stringClass,
                    (stringClass == null) ? (stringClass = lookupClass("java.lang.String")) : stringClass,
                    (stringClass == null) ? (stringClass = lookupClass("java.lang.String")) : stringClass,
                    (stringClass == null) ? (stringClass = lookupClass("java.lang.String")) : stringClass
                };

                // Arguments are in the same order as the constructor's parameters. sessionType and
                // embedded stay strings here, and the constructor parses them, so a bad session
                // type fails inside the reflective call.
                args = new Object[] {env, sessionType, codePage, customTermType, embedded, fileTransferType};
                // Loading by name resolves to this same class, so the reflective call reaches the
                // public six-argument constructor and bypasses any subclass.
                cls = Class.forName("com.ibm.eNetwork.beans.HOD.HODTheme");
            }
            else
            {
                // Same parameter list as the other branch, so CustomTheme needs a public
                // constructor with exactly these six types. getConstructor finds only public
                // constructors, and anything else lands in the catch below.
                argTypes = new Class[] {
                    (environmentClass == null) ? (environmentClass = lookupClass("com.ibm.eNetwork.HOD.common.Environment")) : environmentClass,
                    (stringClass == null) ? (stringClass = lookupClass("java.lang.String")) : stringClass,
                    (stringClass == null) ? (stringClass = lookupClass("java.lang.String")) : stringClass,
                    (stringClass == null) ? (stringClass = lookupClass("java.lang.String")) : stringClass,
                    (stringClass == null) ? (stringClass = lookupClass("java.lang.String")) : stringClass,
                    (stringClass == null) ? (stringClass = lookupClass("java.lang.String")) : stringClass
                };

                // Same argument array as the plain branch. customTermType is passed on even though
                // it has already chosen which class to load.
                args = new Object[] {env, sessionType, codePage, customTermType, embedded, fileTransferType};
                // Loaded by name so this class has no compile-time dependency on it. If it is not
                // on the classpath, the catch block below falls back to a plain HODTheme.
                cls = Class.forName("com.ibm.hi.customizer.beans.common.CustomTheme");
            }

            // Reflection wraps any exception thrown by the constructor in
            // InvocationTargetException, so a failure inside a constructor also lands in the catch
            // block.
            return (HODTheme) cls.getConstructor(argTypes).newInstance(args);
        }
        catch (Exception e)
        {
            // Any failure, whether loading the class, finding the constructor or building the
            // theme, is logged here and then replaced by a plain HODTheme. The plain constructor
            // can still throw, for example on a non-numeric session type.
            e.printStackTrace();
            // A non-numeric session type therefore fails twice: once inside the reflective call,
            // where it is printed above, and again here, where the exception reaches the caller.
            return new HODTheme(env, sessionType, codePage, customTermType, embedded, fileTransferType);
        }
    }

    // get the limitation of the array
    protected short getArraySize()
    {
        // Subclasses override this to make themeList longer. Every ID they use must be smaller
        // than the value returned.
        return THEME_ARRAY_SIZE;
    }

    // decide the entries appropriate to each session-type
    // and set themeList
    protected void setThemeList(int sessionType, String codePage)
    {
        // base entry
        setBaseList();

        // Session types: 1 and 4 share the screen and 3270 base entries, and only 1 adds the full
        // 3270 list. 2 builds the 5250 list, 3 the VT list, 5 and 6 the 3270 and 5250 printer
        // lists, and 7 the FTP list. Any other value keeps only the base entries.
        switch(sessionType)
        {
            // For type 1, set3270BaseList rewrites TID_USER_APPLET, which setScreenList has
            // already filled, so the order of these three calls decides which copy is kept.
            case 1:
                setScreenList();
                set3270BaseList();
                set3270List();
                break;

            // 5250 display sessions get no light pen, numeric field, zip print, multi print or
            // universal printer entries, because set3270BaseList and set3270List are not called.
            case 2:
                setScreenList();
                set5250List();
                break;

            // setScreenList tests the sessionType field, not this parameter, to skip
            // TID_SELECTALL. The constructor passes the field's own value, so the two agree.
            case 3:
                setScreenList();
                setVTList();
                break;

            // Printer sessions skip setScreenList, so the Edit, Preferences, macro and toolbar
            // customization slots stay empty. Only the base entries and the set3270PrintList items
            // are present.
            case 5:
                set3270PrintList();
                break;

            // Like case 5, but with the shorter 5250 printer list: graphics, printer setup, status
            // bar and text OIA.
            case 6:
                set5250PrintList();
                break;

            // setScreenList is skipped for FTP, and setFTPList writes its own copies of the shared
            // roots and toggles.
            case 7:
                setFTPList();
                break;

            // Gets the screen and 3270 base entries but none of the transfer, zip print or multi
            // print items that only set3270List adds.
            case 4:
                setScreenList();
                set3270BaseList();
                break;

            // Covers 0, negative numbers and anything above 7. The code-page additions below still
            // run for these values.
            default:
                break;
        }

        // BIDI and Thai additions run after the session entries. Later assignments replace earlier
        // ones in the same slot, so this order matters for any ID written twice.
        if (CodePage.isBIDICodePage(codePage))
        {
            // Printer sessions (5 and 6) get no general BIDI entries. Session 5 gets only the
            // print language entry below.
            if ((sessionType != 5) &&
                (sessionType != 6))
            {
                setBIDIList();
            }

            // Session 5 is the only type that gets TID_PRT_LANGUAGE, and session 6 gets nothing at
            // all from this BIDI branch.
            if( sessionType == 5 )
                set3270PrintBIDIList();

            // Only session type 1 has the zip print group, so its language item is added only for
            // that type.
            if( sessionType == 1 )
                setZipPrintBIDIList();

            // VT display options come only from this call. Screen sessions 1, 2 and 4 get no
            // display-mode entries on a BIDI code page.
            if( sessionType == 3 )
                setBIDIforVTList();

            // Arabic code pages are a subset of the BIDI ones, so this check sits inside the BIDI
            // branch. Printer sessions are again excluded.
            if (CodePage.isARABICCodePage(codePage) && (sessionType != 5) && (sessionType != 6))   // if an arabic BIDI codepage
            {
                // For a VT session on an Arabic page, both setBIDIforVTList and this call run, so
                // VT receives the swap items too, and updateThemeList then disables them.
                setArabicList();
            }
        }
        else
        {
            // Thai entries are built only for non-BIDI code pages, and for every session type
            // including the printer ones. updateThemeList later disables the Thai item for 5 and
            // 6.
            if(CodePage.isTHAICodePage(codePage))   // Thai CPs set
            {
                setTHAIList();
            }
        }

        // check for invalidation
        for (int i=0; i<themeList.length; i++)
        {
            // Empty slots are allowed. Only items that are actually present must carry their own
            // index as their ID.
            if (themeList[i] != null)
            {
                // Catches a builder that stores an item under the wrong constant. For example,
                // themeList[TID_CUT] = new ThemeItem(TID_COPY, ...) puts ID 6 at index 5, and this
                // check fails at entry 5.
                if (themeList[i].id != i)
                {
                    System.out.println("===>HODTheme error: Entry " +
                                                i +
                                                " of the function table has invalid ID.");
                    // Construction stops here. The message above names the first bad index, e.g.
                    // "Entry 12 ..." when slot 12 holds an item whose ID is not 12.
                    throw new NullPointerException();
                }
            }
        }
    }


    /**
     * Entries every session type gets. Level 0 marks a top-level menu root, 1 an item in that
     * menu, 2 a submenu item. The trailing -1, -1 are passed to every item built with the
     * ten-argument constructor.
     */
    private void setBaseList()
    {
        // Root items get the fixed TTYPE_ROOT with no capability check, so a top-level menu root
        // exists even when every item under it is dead.
        themeList[TID_FILE_ROOT] =
            new ThemeItem(
                TID_FILE_ROOT,
                TTYPE_ROOT,
                (short) 0,
                env.nls("KEY_MNEMONIC_FILE"),
                env.nls("KEY_FILE_HELP"),
                null,
                null,
                null,
                -1, -1);

        // Enabled only when both package capabilities are present. Otherwise the item is built as
        // TTYPE_DEAD but still shown.
        themeList[TID_JUMP_TO_NEXT] =
            new ThemeItem(
                TID_JUMP_TO_NEXT,
                chkPkg(22, 50, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_JUMP"),
                env.nls("KEY_JUMP_HELP"),
                "hejmpn16.gif",
                env.nls("KEY_JUMP_TO_NEXT"),
                "MENU_JUMP",
                -1, -1);

        // Later set to TTYPE_DEAD by updateThemeList when the theme is embedded and the
        // environment reports session launch mode.
        themeList[TID_EXIT] =
            new ThemeItem(
                TID_EXIT,
                chkPkg(77, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_SAVE_AND_EXIT"),
                env.nls("KEY_EXIT_HELP"),
                "hedisc16.gif",
                null,
                "MENU_EXIT",
                -1, -1);

        // Filled for every session type, including printer and FTP sessions, so getMenubar always
        // has an Appearance root even where most view items are null.
        themeList[TID_APPEAR_ROOT] =
            new ThemeItem(
                TID_APPEAR_ROOT,
                TTYPE_ROOT,
                (short) 0,
                env.nls("KEY_MNEMONIC_VIEW"),
                env.nls("KEY_VIEW_HELP"),
                null,
                null,
                null,
                -1, -1);

        // The Communication root and its connect, disconnect and security items all come from this
        // base list, so getCommMenu holds no null entries for any session type.
        themeList[TID_COMM_ROOT] =
            new ThemeItem(
                TID_COMM_ROOT,
                TTYPE_ROOT,
                (short) 0,
                env.nls("KEY_MNEMONIC_COMMUNICATION"),
                env.nls("KEY_COMMUNICATION_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_CONNECT] =
            new ThemeItem(
                TID_CONNECT,
                chkPkg(26, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_CONNECT"),
                env.nls("KEY_CONNECT_HELP"),
                "Connect.gif",
                null,
                null,
                -1, -1);

        themeList[TID_DISCONNECT] =
            new ThemeItem(
                TID_DISCONNECT,
                chkPkg(27, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_DISCONNECT"),
                env.nls("KEY_DISCONNECT_HELP"),
                "Disconnect.gif",
                null,
                null,
                -1, -1);

        // The fourth string repeats the label key. For session 7, setFTPList later replaces this
        // item with an identical one.
        themeList[TID_SECURITY_INFO] =
            new ThemeItem(
                TID_SECURITY_INFO,
                chkPkg(103, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_SECURITY_ELLIPSES"),
                env.nls("KEY_SECURITY_HELP"),
                "security.gif",
                env.nls("KEY_SECURITY_ELLIPSES"),
                null,
                -1, -1);

        themeList[TID_HELP_ROOT] =
            new ThemeItem(
                TID_HELP_ROOT,
                TTYPE_ROOT,
                (short) 0,
                env.nls("KEY_MNEMONIC_HELP"),
                env.nls("KEY_HELP_HELP"),
                null,
                null,
                null,
                -1, -1);

        // Index, keyboard, contents, using and support share capability 105, so losing it disables
        // all five, while About has its own check.
        themeList[TID_HELP_INDEX] =
            new ThemeItem(
                TID_HELP_INDEX,
                chkPkg(105, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_INDEX"),
                env.nls("KEY_HPINDEX_HELP"),
                "helpindex.gif",
                null,
                "MENU_HELP",
                -1, -1);

        themeList[TID_HELP_KEYBD] =
            new ThemeItem(
                TID_HELP_KEYBD,
                chkPkg(105, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_KEYBD"),
                env.nls("KEY_KEYBD_HELP"),
                "hekeyb16.gif",
                env.nls("KEY_KEYBOARD"),
                null,
                -1, -1);

        themeList[TID_HELP_CONTENTS] =
            new ThemeItem(
                TID_HELP_CONTENTS,
                chkPkg(105, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_CONTENTS"),
                env.nls("KEY_CONTENTS_HELP"),
                "helpinfocenter.gif",
                null,
                null,
                -1, -1);

        // Has a label but null help text, null icon and null remaining strings, unlike its
        // neighbours.
        themeList[TID_HELP_USING] =
            new ThemeItem(
                TID_HELP_USING,
                chkPkg(105, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_USING_HELP"),
                null,
                null,
                null,
                null,
                -1, -1);

        themeList[TID_HELP_SUPPORT] =
            new ThemeItem(
                TID_HELP_SUPPORT,
                chkPkg(105, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_HOD_SUPPORT"),
                env.nls("KEY_HOD_SUPPORT_HELP"),
                "helpsprt.gif",
                null,
                null,
                -1, -1);

        // Its help text and its fourth string use the same KEY_ABOUT_HOD key.
        themeList[TID_HELP_ABOUT] =
            new ThemeItem(
                TID_HELP_ABOUT,
                chkPkg(74, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_ABOUT"),
                env.nls("KEY_ABOUT_HOD"),
                "heabou16.gif",
                env.nls("KEY_ABOUT_HOD"),
                null,
                -1, -1);

        // Level-0 Action root for every session. getMenubar places the transfer, data transfer,
        // macro, applet and problem determination items after it, even for printer sessions, where
        // most of those slots are empty.
        themeList[TID_ASSIST_ROOT] =
            new ThemeItem(
                TID_ASSIST_ROOT,
                TTYPE_ROOT,
                (short) 0,
                env.nls("KEY_MNEMONIC_ACTION"),
                env.nls("KEY_ACTION_HELP"),
                null,
                null,
                null,
                -1, -1);

        // The problem determination submenu is a root at level 1 inside the Action menu. Its items
        // below are at level 2.
        themeList[TID_PD_ROOT] =
            new ThemeItem(
                TID_PD_ROOT,
                TTYPE_ROOT,
                (short) 1,
                env.nls("KEY_PD"),
                env.nls("KEY_PD_HELP"),
                null,
                null,
                null,
                -1, -1);

        // No capability check, so this item is always enabled for every session type.
        themeList[TID_TRACE] =
            new ThemeItem(
                TID_TRACE,
                TTYPE_NORMAL,
                (short) 2,
                env.nls("KEY_TRACE"),
                env.nls("KEY_TRACE_HELP"),
                "hedebg16.gif",
                env.nls("KEY_TRACE_FACILITY"),
                null,
                -1, -1);

        // Like the trace item, it has no capability check, so problem determination stays usable
        // whatever capabilities are reported.
        themeList[TID_MESSAGE] =
            new ThemeItem(
                TID_MESSAGE,
                TTYPE_NORMAL,
                (short) 2,
                env.nls("KEY_MESSAGE_FACILITY"),
                env.nls("KEY_MESSAGE_HELP"),
                "viewlog.gif",
                null,
                null,
                -1, -1);

        themeList[TID_SYS_PROPERTIES] =
            new ThemeItem(
                TID_SYS_PROPERTIES,
                TTYPE_NORMAL,
                (short) 2,
                env.nls("KEY_SYS_PROP_ELLIPSES"),
                env.nls("KEY_SYS_PROP_HELP"),
                "sysprop.gif",
                null,
                null,
                -1, -1);

        // Sticky items keep an on/off state. This one is disabled when its package capability is
        // missing.
        themeList[TID_CONFIRM_EXIT] =
            new ThemeItem(
                TID_CONFIRM_EXIT,
                chkPkg(136, TTYPE_STICKY),
                (short) 2,
                env.nls("KEY_CONFIRM_EXIT"),
                env.nls("KEY_CONFIRM_EXIT_HELP"),
                "xprompt.gif",
                null,
                null,
                -1, -1);
    }

    /**
     * Entries for the interactive screen sessions 1, 2, 3 and 4. setFTPList rebuilds a few of the
     * same IDs (TID_SAME, TID_EDIT_ROOT, TID_PREFERENCE_ROOT, TID_SHOW_TOOLBAR and others) for
     * session 7.
     */
    private void setScreenList()
    {
        // screen list
        themeList[TID_SAME] =
            new ThemeItem(
                TID_SAME,
                chkPkg(22, 60, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_SAME"),
                env.nls("KEY_SAME_HELP"),
                "hesame16.gif",
                env.nls("KEY_RUN_THE_SAME"),
                null,
                -1, -1);

        // setFTPList writes an identical item into this slot, so sessions 1 to 4 and 7 have an
        // Edit root, while 5, 6 and unknown types do not.
        themeList[TID_EDIT_ROOT] =
            new ThemeItem(
                TID_EDIT_ROOT,
                TTYPE_ROOT,
                (short) 0,
                env.nls("KEY_MNEMONIC_EDIT"),
                env.nls("KEY_EDIT_HELP"),
                null,
                null,
                null,
                -1, -1);

        // For VT sessions (type 3), updateThemeList later disables this item and TID_CLEAR_FIELDS,
        // even though both are built here.
        themeList[TID_CUT] =
            new ThemeItem(
                TID_CUT,
                chkPkg(11, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_CUT"),
                env.nls("KEY_CUT_HELP"),
                "cut.gif",
                null,
                null,
                -1, -1);

        themeList[TID_COPY] =
            new ThemeItem(
                TID_COPY,
                chkPkg(11, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_COPY"),
                env.nls("KEY_COPY_HELP"),
                "hecopy16.gif",
                null,
                null,
                -1, -1);

        themeList[TID_PASTE] =
            new ThemeItem(
                TID_PASTE,
                chkPkg(11, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_PASTE"),
                env.nls("KEY_PASTE_HELP"),
                "hepaste16.gif",
                null,
                null,
                -1, -1);

        // Unlike TID_SELECTALL below, unmark is not skipped for session 3, so VT keeps it.
        themeList[TID_UNMARK] =
            new ThemeItem(
                TID_UNMARK,
                chkPkg(11, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_UNMARK"),
                env.nls("KEY_UNMARK_HELP"),
                "unmark.gif",
                null,
                null,
                -1, -1);

        // not for VT
        if( sessionType != 3 )
        {
            // Its action key "MENU_SELECTALL" is also used by TID_SELECT_SCREEN and
            // TID_FTP_SELECTALL, so each screen or FTP session type carries exactly one item with
            // that key.
            themeList[TID_SELECTALL] =
                new ThemeItem(
                    TID_SELECTALL,
                    chkPkg(11, TTYPE_NORMAL),
                    (short) 1,
                    env.nls("KEY_SELECT_ALL"),
                    env.nls("KEY_SELECT_ALL_HELP"),
                    "selall16.gif",
                    null,
                    "MENU_SELECTALL",
                    -1, -1);
        }
        // Level 1, so in getMenubar it follows the Edit root, with its children at level 2, such
        // as TID_COLOR, TID_BLINK, TID_REMAP, TID_SHOW_URLS and TID_CONFIRM_EXIT.
        themeList[TID_PREFERENCE_ROOT] =
            new ThemeItem(
                TID_PREFERENCE_ROOT,
                TTYPE_ROOT,
                (short) 1,
                env.nls("KEY_PREFERENCE"),
                env.nls("KEY_PREFERENCE_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_SHOW_TOOLBAR] =
            new ThemeItem(
                TID_SHOW_TOOLBAR,
                chkPkg(68, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_HIDE_TOOLS"),
                env.nls("KEY_HIDE_TOOLS_HELP"),
                "hehtoo16.gif",
                env.nls("KEY_SHOW_TOOLBAR"),
                null,
                -1, -1);


        // Uses capability 65 rather than the toolbar's 68, so the toolbar text toggle can be dead
        // while the toolbar toggle stays enabled.
        themeList[TID_SHOW_TBTEXT] =
            new ThemeItem(
                TID_SHOW_TBTEXT,
                chkPkg(65, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_SHOW_TOOLBAR_TEXT"),
                env.nls("KEY_SHOW_TOOLBAR_TEXT_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_SHOW_TEXT_OIA] =
            new ThemeItem(
                TID_SHOW_TEXT_OIA,
                chkPkg(155, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_TEXT_OIA_VISIBLE"),
                env.nls("KEY_TEXTOIA_HELP"),
                "viewoia16.gif",
                env.nls("KEY_TEXT_OIA_VISIBLE"),
                null,
                -1, -1);

        // Keypad and macro manager toggles use separate capabilities, 51 and 104.
        themeList[TID_SHOW_KEYPAD] =
            new ThemeItem(
                TID_SHOW_KEYPAD,
                chkPkg(51, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_KEYPAD"),
                env.nls("KEY_KEYPAD_HELP"),
                "keypad16.gif",
                env.nls("KEY_SHOW_KEYPAD"),
                null,
                -1, -1);

        themeList[TID_SHOW_MACROPAD] =
            new ThemeItem(
                TID_SHOW_MACROPAD,
                chkPkg(104, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_MACRO_GUI"),
                env.nls("KEY_MACROMGR_HELP"),
                "macmgr16.gif",
                null,
                null,
                -1, -1);


        themeList[TID_REMAP] =
            new ThemeItem(
                TID_REMAP,
                TTYPE_NORMAL,
                (short) 2,
                env.nls("KEY_REMAP"),
                env.nls("KEY_REMAP_HELP"),
                "keyrem16.gif",
                env.nls("KEY_KEYBOARD_REMAP"),
                null,
                -1, -1);

        // Level 2 under Preferences, gated on capability 10, whereas TID_REMAP just above has no
        // check.
        themeList[TID_COLOR] =
            new ThemeItem(
                TID_COLOR,
                chkPkg(10, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_COLOR"),
                env.nls("KEY_COLOR_HELP"),
                "color16.gif",
                env.nls("KEY_COLOR_REM"),
                null,
                -1, -1);

        themeList[TID_USER_APPLET] =
            new ThemeItem(
                TID_USER_APPLET,
                chkPkg(15, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_USER_APPLET_ELLIPSES"),
                env.nls("KEY_USER_APPLET_HELP"),
                "playapplet.gif",
                null,
                "MENU_RUN_APPLET",
                -1, -1);

        themeList[TID_MACRO_ROOT] =
            new ThemeItem(
                TID_MACRO_ROOT,
                chkPkg(8, TTYPE_ROOT),
                (short) 1,
                env.nls("KEY_MACRO"),
                env.nls("KEY_MACRO_HELP"),
                null,
                null,
                null,
                -1, -1);

        // Sticky and gated on capability 56. The same capability decides whether TID_RUN_MACRO,
        // built further down, is enabled.
        themeList[TID_MACRO_PLAY] =
            new ThemeItem(
                TID_MACRO_PLAY,
                chkPkg(56, TTYPE_STICKY),
                (short) 2,
                env.nls("KEY_MACRO_PLAY_ELLIPSES"),
                env.nls("KEY_MACRO_PLAY_TEXT"),
                "macPlay16.gif",
                null,
                "MENU_PLAY_MACRO",
                -1, -1);

        // Stop and pause take their type from chkStopPause rather than chkPkg. They are enabled
        // only if macro play or record support exists as well as their own capability.
        themeList[TID_MACRO_STOP] =
            new ThemeItem(
                TID_MACRO_STOP,
                chkStopPause(71),
                (short) 2,
                env.nls("KEY_MACRO_STOP"),
                env.nls("KEY_MACRO_STOP_TEXT"),
                "macStop16.gif",
                null,
                null,
                -1, -1);

        // chkStopPause(72) returns TTYPE_STICKY when enabled, so pause, unlike stop, carries an
        // on/off state.
        themeList[TID_MACRO_PAUSE] =
            new ThemeItem(
                TID_MACRO_PAUSE,
                chkStopPause(72),
                (short) 2,
                env.nls("KEY_MACRO_PAUSE"),
                env.nls("KEY_MACRO_PAUSE_TEXT"),
                "macPause16.gif",
                null,
                null,
                -1, -1);

        // Sticky and gated on capability 57. Together with 56 for play, it decides in chkStopPause
        // whether stop and pause can be enabled.
        themeList[TID_MACRO_RECORD] =
            new ThemeItem(
                TID_MACRO_RECORD,
                chkPkg(57, TTYPE_STICKY),
                (short) 2,
                env.nls("KEY_MACRO_RECORD_ELLIPSES"),
                env.nls("KEY_MACRO_REC_TEXT"),
                "macRec16.gif",
                null,
                null,
                -1, -1);

        // A level-0 root, but getMenubar does not list TID_PRINT_ROOT, and the print items appear
        // under the File root there. set3270PrintList and setFTPList write identical copies.
        themeList[TID_PRINT_ROOT] =
            new ThemeItem(
                TID_PRINT_ROOT,
                TTYPE_ROOT,
                (short) 0,
                env.nls("KEY_PRINT"),
                env.nls("KEY_PRINT_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_PRINT_SCREEN] =
            new ThemeItem(
                TID_PRINT_SCREEN,
                chkPkg(59, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_PRINT_SCRN"),
                env.nls("KEY_PRINTSCR_HELP"),
                "print16.gif",
                env.nls("KEY_PRINT_SCREEN"),
                "MENU_PRINT_SCREEN",
                -1, -1);

        themeList[TID_SHOW_STATUSBAR] =
            new ThemeItem(
                TID_SHOW_STATUSBAR,
                chkPkg(64, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_SHOW_STATUSBAR"),
                env.nls("KEY_SHOW_STATUSBAR_HELP"),
                null,
                env.nls("KEY_SHOW_STATUSBAR"),
                null,
                -1, -1);

        themeList[TID_BLINK] =
            new ThemeItem(
                TID_BLINK,
                chkPkg(73, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_DISPLAY"),
                env.nls("KEY_DISPLAY_HELP"),
                "display1.gif",
                null,
                null,
                -1, -1);

        // The label and help text are fixed English strings, not env.nls lookups. The item is
        // enabled only when Environment.isUndoEnabled() returns true.
        themeList[TID_CUT_PASTE_UNDO] =
            new ThemeItem(
                TID_CUT_PASTE_UNDO,
                specialUndoEnabledChkPkg(),
                (short) 1,
                "Undo",
                "Undo a Cut, Copy, Paste, or Clear Fields operation",
                "undo.gif",
                null,
                null,
                -1, -1);

        // Level 2 under Preferences, with capability 11 like the clipboard items.
        themeList[TID_PREFERENCE_COPY] =
            new ThemeItem(
                TID_PREFERENCE_COPY,
                chkPkg(11, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_CUTCOPYPASTE"),
                env.nls("KEY_CUTCOPYPASTE_HELP"),
                "edit.gif",
                null,
                null,
                -1, -1);


        themeList[TID_COPYAPPEND] =
            new ThemeItem(
                TID_COPYAPPEND,
                chkPkg(11, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_COPY_APPEND"),
                env.nls("KEY_COPY_APPEND_HELP"),
                "copyapnd.gif",
                null,
                null,
                -1, -1);

        // The slot is left empty when capability 189 is missing. Menu arrays that list
        // TID_COPY_TABLE then receive null at that position.
        if ( PkgCapability.hasSupport( 189 ) )
        {
            // Two separate checks apply: capability 189 decides whether the item exists at all,
            // and capability 11 decides whether it is enabled or dead.
            themeList[TID_COPY_TABLE] =
                new ThemeItem(
                    TID_COPY_TABLE,
                    chkPkg(11, TTYPE_NORMAL),
                    (short) 1,
                    env.nls("KEY_COPY_TABLE"),
                    env.nls("KEY_COPY_TABLE_HELP"),
                    "copytable16.gif",
                    null,
                    null,
                    -1, -1);
        }
        themeList[TID_PASTENEXT] =
            new ThemeItem(
                TID_PASTENEXT,
                chkPkg(11, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_PASTE_NEXT"),
                env.nls("KEY_PASTE_NEXT_HELP"),
                "pastenxt.gif",
                null,
                null,
                -1, -1);

        themeList[TID_CLEAR_FIELDS] =
            new ThemeItem(
                TID_CLEAR_FIELDS,
                chkPkg(11, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_CLEAR_FIELDS"),
                env.nls("KEY_CLEAR_HELP"),
                "clear.gif",
                null,
                null,
                -1, -1);

        // Same label and capability as TID_MACRO_ROOT, but stored under its own ID.
        themeList[TID_API_STARTMACRO] =
            new ThemeItem(
                TID_API_STARTMACRO,
                chkPkg(8, TTYPE_ROOT),
                (short) 1,
                env.nls("KEY_MACRO"),
                env.nls("KEY_MACRO_HELP"),
                null,
                null,
                null,
                -1, -1);

        // Level-2 root gated on capability 133, which also gates the add, edit, remove, open, save
        // as, default and spacer entries below.
        themeList[TID_TOOLBAR_SETTING] =
            new ThemeItem(
                TID_TOOLBAR_SETTING,
                chkPkg(133, TTYPE_ROOT),
                (short) 2,
                env.nls("KEY_TOOLBAR_SETTING"),
                env.nls("KEY_TOOLBAR_SETTING_HELP"),
                null,
                null,
                null,
                -1, -1);


//   (***** Start Toolbar Customize setup *****)

        themeList[TID_BUTTON_ADD] =
            new ThemeItem(
                TID_BUTTON_ADD,
                chkPkg(133, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_BUTTON_ADD"),
                env.nls("KEY_BUTTON_ADD_HELP"),
                null,
                null,
                null,
                -1, -1);

        // Edit and remove are built here, but getMenubar lists only add, open, save as and default
        // after TID_TOOLBAR_SETTING.
        themeList[TID_BUTTON_EDIT] =
            new ThemeItem(TID_BUTTON_EDIT,
                chkPkg(133, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_BUTTON_EDIT"),
                env.nls("KEY_BUTTON_EDIT_HELP"),
                null,
                null,
                null,
                -1, -1);


        themeList[TID_BUTTON_REMOVE] =
            new ThemeItem(TID_BUTTON_REMOVE,
                chkPkg(133, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_BUTTON_REMOVE"),
                env.nls("KEY_BUTTON_REMOVE_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_TOOLBAR_OPEN] =
            new ThemeItem(TID_TOOLBAR_OPEN,
                chkPkg(133, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_OPEN_OPTION"),
                env.nls("KEY_OPEN_DESC"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_TOOLBAR_SAVE_AS] =
            new ThemeItem(TID_TOOLBAR_SAVE_AS,
                chkPkg(133, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_SAVE_AS_OPTION"),
                env.nls("KEY_SAVE_AS_DESC"),
                null,
                null,
                null,
                -1, -1);


        themeList[TID_TOOLBAR_DEFAULT] =
            new ThemeItem(TID_TOOLBAR_DEFAULT,
                chkPkg(133, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_TOOLBAR_DEFAULT"),
                env.nls("KEY_TOOLBAR_DEFAULT_HELP"),
                null,
                null,
                null,
                -1, -1);

        // Toolbar customization entries at level 3 without a capability check, so they are always
        // enabled.
        themeList[TID_URL] =
            new ThemeItem(
                TID_URL,
                TTYPE_NORMAL,
                (short) 3,
                env.nls("KEY_TB_URL"),
                env.nls("KEY_URL_HELP"),
                "urlicon.gif",
                null,
                null,
                -1, -1);

        // Like TID_URL and TID_KEYSTROKE, this level-3 entry has no capability check, so it is
        // enabled whenever it is built.
        themeList[TID_APPLICATION] =
            new ThemeItem(
                TID_APPLICATION,
                TTYPE_NORMAL,
                (short) 3,
                env.nls("KEY_TB_APPLICATION"),
                env.nls("KEY_APPLICATION_HELP"),
                "runnapp.gif",
                null,
                null,
                -1, -1);

        // Gated on capability 15, the same as TID_USER_APPLET, so running applets from the menu
        // and from the toolbar share one switch.
        themeList[TID_RUN_APPLET] =
            new ThemeItem(
                TID_RUN_APPLET,
                chkPkg(15, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_TB_APPLET"),
                env.nls("KEY_APPLET_HELP"),
                "runapplet.gif",
                null,
                null,
                -1, -1);

        themeList[TID_TOOLBAR_SPACER] =
            new ThemeItem(
                TID_TOOLBAR_SPACER,
                chkPkg(133, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_TOOLBAR_SPACER"),
                (String)null,
                (String)null,
                (String)null,
                (String)null,
                -1, -1);
//   (***** End Toolbar Customize setup *****)

        themeList[TID_RUN_MACRO] =
            new ThemeItem(
                TID_RUN_MACRO,
                chkPkg(56, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_TB_MACRO"),
                env.nls("KEY_RUN_MACRO_HELP"),
                "runmacro.gif",
                null,
                null,
                -1, -1);


        // Level-2 preference item gated on capability 135. It is listed in getEditMenu and in the
        // Preferences section of getMenubar.
        themeList[TID_SHOW_URLS] =
            new ThemeItem(
                TID_SHOW_URLS,
                chkPkg(135, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_SHOW_URLS"),
                env.nls("KEY_SHOW_URLS_HELP"),
                "urlhotspot.gif",
                null,
                null,
                -1, -1);


        themeList[TID_KEYSTROKE] =
            new ThemeItem(
                TID_KEYSTROKE,
                TTYPE_NORMAL,
                (short) 3,
                env.nls("KEY_TB_KEYSTROKE"),
                env.nls("KEY_KEYSTROKE_HELP"),
                "keystroke.gif",
                null,
                null,
                -1, -1);

        // With a custom terminal type, Print Screen setup becomes a submenu: a root plus page and
        // options items at level 2. Otherwise only TID_PRTSCR_SETUP_OPTIONS exists, as a single
        // level-1 item. TID_PRTSCR_SETUP_ROOT and TID_PRTSCR_SETUP_PAGE stay empty in that case.
        if (customTermType != null && !customTermType.equals(String.valueOf(false)))
        {
            // These items use the eight-argument ThemeItem constructor, without the trailing -1,
            // -1.
            themeList[TID_PRTSCR_SETUP_ROOT] =
                new ThemeItem(TID_PRTSCR_SETUP_ROOT,
                    chkPkg(139, TTYPE_ROOT),
                    (short) 1,
                    env.nls("KEY_PRINT_SCREEN_SETUP"),
                    env.nls("KEY_PRINT_SCREEN_SETUP_HELP"),
                    null,
                    env.nls("KEY_PRINT_SCREEN_SETUP"),
                    null);
            // In the custom branch, page setup and options are level 2 under the level-1 root
            // above, and all three share capability 139.
            themeList[TID_PRTSCR_SETUP_PAGE] =
                new ThemeItem(TID_PRTSCR_SETUP_PAGE,
                    chkPkg(139, TTYPE_NORMAL),
                    (short) 2,
                    env.nls("KEY_PRINT_SCREEN_PAGESETUP"),
                    env.nls("KEY_PRINT_SCREEN_PAGESETUP_HELP"),
                    "psprtpage.gif",
                    env.nls("KEY_PRINT_SCREEN_PAGESETUP"),
                    null);
            // Here the options item has its own label keys, KEY_PRINT_SCREEN_OPTIONS, while the
            // else branch fills the same slot with the setup keys.
            themeList[TID_PRTSCR_SETUP_OPTIONS] =
                new ThemeItem(TID_PRTSCR_SETUP_OPTIONS,
                    chkPkg(139, TTYPE_NORMAL),
                    (short) 2,
                    env.nls("KEY_PRINT_SCREEN_OPTIONS"),
                    env.nls("KEY_PRINT_SCREEN_OPTIONS_HELP"),
                    "psprtprint.gif",
                    env.nls("KEY_PRINT_SCREEN_OPTIONS"),
                    null);
        }
        else
        {
            // Same slot, different shape: level 1, setup label and icon "prtscrsetup.gif".
            // getFileMenu lists only this slot, so it shows the setup entry here and the options
            // entry in the custom case.
            themeList[TID_PRTSCR_SETUP_OPTIONS] =
                new ThemeItem(TID_PRTSCR_SETUP_OPTIONS,
                    chkPkg(139, TTYPE_NORMAL),
                    (short) 1,
                    env.nls("KEY_PRINT_SCREEN_SETUP"),
                    env.nls("KEY_PRINT_SCREEN_SETUP_HELP"),
                    "prtscrsetup.gif",
                    env.nls("KEY_PRINT_SCREEN_SETUP"),
                    null);
        }


        // Data Transfer menu
        themeList[TID_DATAXFER_ROOT] =
            new ThemeItem(
                TID_DATAXFER_ROOT,
                TTYPE_ROOT,
                (short) 1,
                env.nls("KEY_TRANSFER_DATA"),
                env.nls("KEY_TRANSFER_DATA"),
                null,
                null,
                null,
                -1, -1);

        // send
        themeList[TID_DATAXFER_SEND] =
            new ThemeItem(
                TID_DATAXFER_SEND,
                chkPkg(162, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_SEND_DATA"),
                env.nls("KEY_SEND_DATA_TO_HOST"),
                "senddata.gif",
                env.nls("KEY_SEND_DATA_TO_HOST"),
                null,
                -1, -1);

        // receive
        themeList[TID_DATAXFER_RECEIVE] =
            new ThemeItem(
                TID_DATAXFER_RECEIVE,
                chkPkg(163, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_RECEIVE_DATA"),
                env.nls("KEY_RECEIVE_DATA_FROM_HOST"),
                "receivedata.gif",
                env.nls("KEY_RECEIVE_DATA_FROM_HOST"),
                null,
                -1, -1);

        // defaults
        themeList[TID_DATAXFER_DEFAULTS] =
            new ThemeItem(
                TID_DATAXFER_DEFAULTS,
                specialDataXferDefChkPkg(),
                (short) 1,
                env.nls("KEY_DATA_TRANSFER_DEFAULTS"),
                env.nls("KEY_DATA_TRANSFER_DEFAULTS"),
                "dataxferdefaults.gif",
                null,
                null,
                -1, -1);
        // Same item as TID_DATAXFER_DEFAULTS but at level 2, for the Preferences menu. Both are
        // enabled only when Environment.canShowDataXferDefaults() returns true.
        themeList[TID_DATAXFER_DEFAULTS_2] =
            new ThemeItem(
                TID_DATAXFER_DEFAULTS_2,
                specialDataXferDefChkPkg(),
                (short) 2,
                env.nls("KEY_DATA_TRANSFER_DEFAULTS"),
                env.nls("KEY_DATA_TRANSFER_DEFAULTS"),
                "dataxferdefaults.gif",
                null,
                null,
                -1, -1);
    }

    /**
     * Shared by 3270 display sessions (1) and session type 4.
     */
    private void set3270BaseList()
    {
        // Sticky, gated on capability 67. Its help text and its fourth string both use
        // KEY_TOGGLE_LIGHT_PEN_MODE.
        themeList[TID_LIGHT_PEN] =
            new ThemeItem(
                TID_LIGHT_PEN,
                chkPkg(67, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_LIGHT_PEN"),
                env.nls("KEY_TOGGLE_LIGHT_PEN_MODE"),
                "heltpn16.gif",
                env.nls("KEY_TOGGLE_LIGHT_PEN_MODE"),
                null,
                -1, -1);

        // Rebuilds the item setScreenList already stored in this slot, with identical arguments.
        // The later assignment is the one kept.
        themeList[TID_USER_APPLET] =
            new ThemeItem(
                TID_USER_APPLET,
                chkPkg(15, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_USER_APPLET_ELLIPSES"),
                env.nls("KEY_USER_APPLET_HELP"),
                "playapplet.gif",
                null,
                "MENU_RUN_APPLET",
                -1, -1);

        themeList[TID_NUMFIELD] =
            new ThemeItem(
                TID_NUMFIELD,
                chkPkg(52, TTYPE_STICKY),
                (short) 2,
                env.nls("KEY_NUMFLD_HELP"),
                env.nls("KEY_NUMFLD_HELP"),
                "numlock.gif",
                null,
                null,
                -1, -1);
    }

    /**
     * The full 3270 additions, for session type 1 only.
     */
    private void set3270List()
    {
        // Transfer menu
        if(fileTransferType != null && !fileTransferType.equals("HostFileTransfer"))
        {
            // Any fileTransferType other than null or "HostFileTransfer" takes this branch, so
            // TID_XFER_ROOT and the host send, receive and defaults slots stay empty and become
            // null in the menu arrays.
            themeList[TID_XFER_FTP] =
                new ThemeItem(
                    TID_XFER_FTP,
                    chkPkg(123, TTYPE_NORMAL),
                    (short) 1,
                    env.nls("KEY_FTP"),
                    env.nls("KEY_TRANSFER"),
                    "ftpxfer16.gif",
                    env.nls("KEY_TRANSFER"),
                    null,
                    -1, -1);


            // Level 2, gated on capability 122. Its help text and fourth string come from the
            // "filex" bundle through getMessage rather than env.nls.
            themeList[TID_FTP_DEFAULTS] =
                new ThemeItem(
                    TID_FTP_DEFAULTS,
                    chkPkg(122, TTYPE_NORMAL),
                    (short) 2,
                    env.nls("KEY_XFERDEFAULT"),
                    env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                    "xfrdeflt.gif",
                    env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                    null,
                    -1, -1);
        }
        else
        {
            // 3270 transfer root gated on capability 5, while the 5250 version below uses 21.
            themeList[TID_XFER_ROOT] =
                new ThemeItem(
                    TID_XFER_ROOT,
                    chkPkg(5, TTYPE_ROOT),
                    (short) 1,
                    env.nls("KEY_TRANSFER"),
                    env.nls("KEY_TRANSFER_HELP"),
                    null,
                    null,
                    null,
                    -1, -1);

            themeList[TID_XFER_TO_HOST] =
                new ThemeItem(
                    TID_XFER_TO_HOST,
                    chkPkg(37, TTYPE_NORMAL),
                    (short) 2,
                    env.getMessage("filex", "KEY_ICONTEXT_SEND"),
                    env.getMessage("filex", "KEY_SEND_DIALOG"),
                    "ftpSend16.gif",
                    env.getMessage("filex", "KEY_SEND_DIALOG"),
                    "MENU_SENT",
                    -1, -1);


            themeList[TID_XFER_FROM_HOST] =
                new ThemeItem(
                    TID_XFER_FROM_HOST,
                    chkPkg(36, TTYPE_NORMAL),
                    (short) 2,
                    env.getMessage("filex", "KEY_ICONTEXT_RECV"),
                    env.getMessage("filex", "KEY_RECEIVE_DIALOG"),
                    "ftpRecv16.gif",
                    env.getMessage("filex", "KEY_RECEIVE_DIALOG"),
                    "MENU_RECEIVE",
                    -1, -1);


            themeList[TID_XFER_DEFAULTS] =
                new ThemeItem(
                    TID_XFER_DEFAULTS,
                    chkPkg(34, TTYPE_NORMAL),
                    (short) 1,
                    env.nls("KEY_XFERDEFAULT"),
                    env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                    "xfrdeflt.gif",
                    env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                    null,
                    -1, -1);
            // Level-2 copy of TID_XFER_DEFAULTS for the Preferences menu. It uses the same
            // capability check so both copies are enabled or disabled together.
            themeList[TID_XFER_DEFAULTS_2] =
                new ThemeItem(
                    TID_XFER_DEFAULTS_2,
                    chkPkg(34, TTYPE_NORMAL),
                    (short) 2,
                    env.nls("KEY_XFERDEFAULT"),
                    env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                    "xfrdeflt.gif",
                    env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                    null,
                    -1, -1);
        }

        themeList[TID_ZIPPRINT_ROOT] =
            new ThemeItem(
                TID_ZIPPRINT_ROOT,
                chkPkg(157, TTYPE_ROOT),
                (short) 1,
                env.nls("KEY_ZIPPRINT"),
                env.nls("KEY_ZIPPRINT"),
                null,
                null,
                null,
                -1, -1);

        // The help text joins two localized strings with ": ". If KEY_ZIPPRINT gives A and
        // KEY_ZIPPRINT_AUTO gives B, the help text is "A: B". The select and cancel items below
        // follow the same pattern.
        themeList[TID_ZIPPRINT_AUTO] =
            new ThemeItem(
                TID_ZIPPRINT_AUTO,
                chkPkg(157, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_ZIPPRINT_AUTO"),
                env.nls("KEY_ZIPPRINT") + ": " + env.nls("KEY_ZIPPRINT_AUTO"),
                "apprintauto.gif",
                null,
                null,
                -1, -1);

        themeList[TID_ZIPPRINT_SELECT_PROFILE] =
            new ThemeItem(
                TID_ZIPPRINT_SELECT_PROFILE,
                chkPkg(157, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_ZIPPRINT_SELECT"),
                env.nls("KEY_ZIPPRINT") + ": " + env.nls("KEY_ZIPPRINT_SELECT"),
                "apprintprofile.gif",
                null,
                null,
                -1, -1);

        themeList[TID_ZIPPRINT_CANCEL] =
            new ThemeItem(
                TID_ZIPPRINT_CANCEL,
                chkPkg(157, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_ZIPPRINT_CANCEL"),
                env.nls("KEY_ZIPPRINT") + ": " + env.nls("KEY_ZIPPRINT_CANCEL"),
                "cancelprintapp.gif",
                null,
                null,
                -1, -1);

        // Unlike the other zip print children, its help text is the plain label key and it has no
        // icon.
        themeList[TID_ZIPPRINT_CONFIGURE] =
            new ThemeItem(
                TID_ZIPPRINT_CONFIGURE,
                chkPkg(157, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_ZIPPRINT_CUSTOMIZE"),
                env.nls("KEY_ZIPPRINT_CUSTOMIZE"),
                null,
                null,
                null,
                -1, -1);

        // Root gated on capability 184, as are collect, print, purge and exit below. Only
        // view/edit uses another capability.
        themeList[TID_MULTIPRINTSCREEN] =
            new ThemeItem(
                TID_MULTIPRINTSCREEN,
                chkPkg(184, TTYPE_ROOT),
                (short) 1,
                env.nls("KEY_MULTIPRINTSCREEN"),
                env.nls("KEY_MULTIPRINTSCREEN_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_MULTI_COLLECT] =
            new ThemeItem(
                TID_MULTI_COLLECT,
                chkPkg(184, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_MULTI_COLLECT"),
                env.nls("KEY_MULTI_COLLECT_HELP"),
                "collectscreen.gif",
                null,
                null,
                -1, -1);


        // Uses a different capability from the other multi-print items, so it can be disabled on
        // its own.
        themeList[TID_MULTI_VIEWEDIT] =
            new ThemeItem(
                TID_MULTI_VIEWEDIT,
                chkPkg(161, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_MULTI_VIEWEDIT"),
                env.nls("KEY_MULTI_VIEWEDIT_HELP"),
                "processcollection.gif",
                null,
                null,
                -1, -1);

        // getMenubar lists print before view/edit and purge, while getFileMenu orders them
        // view/edit, purge, print.
        themeList[TID_MULTI_PRINT] =
            new ThemeItem(
                TID_MULTI_PRINT,
                chkPkg(184, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_MULTI_PRINT_WITH_KEEP"),
                env.nls("KEY_MULTI_PRINT_WITH_KEEP_HELP"),
                "printcollection.gif",
                null,
                null,
                -1, -1);

        themeList[TID_MULTI_PURGE] =
            new ThemeItem(
                TID_MULTI_PURGE,
                chkPkg(184, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_MULTI_PURGE"),
                env.nls("KEY_MULTI_PURGE_HELP"),
                "deletecollection.gif",
                null,
                null,
                -1, -1);

        // Sticky and gated on capability 184. getMenubar places it after a level-2 spacer, and
        // getFileMenu does not list it.
        themeList[TID_MULTI_PRINT_EXIT] =
            new ThemeItem(
                TID_MULTI_PRINT_EXIT,
                chkPkg(184, TTYPE_STICKY),
                (short) 2,
                env.nls("KEY_MULTI_PRINT_EXIT"),
                env.nls("KEY_MULTI_PRINT_EXIT_HELP"),
                null,
                null,
                null,
                -1, -1);

        // Level 1, gated on capability 183. Its label key, KEY_UNI_PRINTER, is also used by
        // TID_PRT_PRINTER_SETUP in the printer-session lists.
        themeList[TID_UNI_PRINTER] =
            new ThemeItem(
                TID_UNI_PRINTER,
                chkPkg(183, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_UNI_PRINTER"),
                env.nls("KEY_UNI_PRINTER_HELP"),
                "psprtprint.gif",
                null,
                null,
                -1, -1);

        themeList[TID_UNI_PAGE] =
            new ThemeItem(
                TID_UNI_PAGE,
                chkPkg(183, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_UNI_PAGE"),
                env.nls("KEY_UNI_PAGE_HELP"),
                "psprtpage.gif",
                null,
                null,
                -1, -1);
    }

    /**
     * Same layout as the 3270 transfer entries, but checked against the 5250 package capability
     * numbers.
     */
    private void set5250List()
    {
        // Transfer menu
        if(fileTransferType != null && !fileTransferType.equals("HostFileTransfer"))
        {
            // Identical to the 3270 FTP branch, including capabilities 123 and 122. Only the host
            // transfer branch uses 5250-specific numbers.
            themeList[TID_XFER_FTP] =
                new ThemeItem(
                    TID_XFER_FTP,
                    chkPkg(123, TTYPE_NORMAL),
                    (short) 1,
                    env.nls("KEY_FTP"),
                    env.nls("KEY_TRANSFER"),
                    "ftpxfer16.gif",
                    env.nls("KEY_TRANSFER"),
                    null,
                    -1, -1);


            themeList[TID_FTP_DEFAULTS] =
                new ThemeItem(
                    TID_FTP_DEFAULTS,
                    chkPkg(122, TTYPE_NORMAL),
                    (short) 2,
                    env.nls("KEY_XFERDEFAULT"),
                    env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                    "xfrdeflt.gif",
                    env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                    null,
                    -1, -1);

        }
        else
        {
            // Capability 21 here against 5 for 3270. Send uses 42 against 37, receive 41 against
            // 36, and defaults 39 against 34.
            themeList[TID_XFER_ROOT] =
                new ThemeItem(
                    TID_XFER_ROOT,
                    chkPkg(21, TTYPE_ROOT),
                    (short) 1,
                    env.nls("KEY_TRANSFER"),
                    env.nls("KEY_TRANSFER_HELP"),
                    null,
                    null,
                    null,
                    -1, -1);

            themeList[TID_XFER_TO_HOST] =
                new ThemeItem(
                    TID_XFER_TO_HOST,
                    chkPkg(42, TTYPE_NORMAL),
                    (short) 2,
                    env.getMessage("filex", "KEY_ICONTEXT_SEND"),
                    env.getMessage("filex", "KEY_SEND_DIALOG"),
                    "ftpSend16.gif",
                    env.getMessage("filex", "KEY_SEND_DIALOG"),
                    "MENU_SENT",
                    -1, -1);


            themeList[TID_XFER_FROM_HOST] =
                new ThemeItem(
                    TID_XFER_FROM_HOST,
                    chkPkg(41, TTYPE_NORMAL),
                    (short) 2,
                    env.getMessage("filex", "KEY_ICONTEXT_RECV"),
                    env.getMessage("filex", "KEY_RECEIVE_DIALOG"),
                    "ftpRecv16.gif",
                    env.getMessage("filex", "KEY_RECEIVE_DIALOG"),
                    "MENU_RECEIVE",
                    -1, -1);


            themeList[TID_XFER_DEFAULTS] =
                new ThemeItem(
                    TID_XFER_DEFAULTS,
                    chkPkg(39, TTYPE_NORMAL),
                    (short) 1,
                    env.nls("KEY_XFERDEFAULT"),
                    env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                    "xfrdeflt.gif",
                    env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                    null,
                    -1, -1);
            themeList[TID_XFER_DEFAULTS_2] =
                new ThemeItem(
                    TID_XFER_DEFAULTS_2,
                    chkPkg(39, TTYPE_NORMAL),
                    (short) 2,
                    env.nls("KEY_XFERDEFAULT"),
                    env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                    "xfrdeflt.gif",
                    env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                    null,
                    -1, -1);
        }
    }

    /**
     * VT always gets the FTP transfer entries; it does not depend on fileTransferType.
     */
    private void setVTList()
    {
        // Transfer menu
        themeList[TID_XFER_FTP] =
            new ThemeItem(
                TID_XFER_FTP,
                chkPkg(123, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_FTP"),
                env.nls("KEY_TRANSFER"),
                "ftpxfer16.gif",
                env.nls("KEY_TRANSFER"),
                null,
                -1, -1);

        themeList[TID_FTP_DEFAULTS] =
            new ThemeItem(
                TID_FTP_DEFAULTS,
                chkPkg(122, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_XFERDEFAULT"),
                env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                "xfrdeflt.gif",
                env.getMessage("filex", "KEY_DEFAULTS_DIALOG"),
                null,
                -1, -1);

        // Gated on capability 11. In getMenubar it stands alone between two level-1 spacers.
        themeList[TID_COPY_VT_ALL] =
            new ThemeItem(
                TID_COPY_VT_ALL,
                chkPkg(11, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_COPY_VT_ALL"),
                env.nls("KEY_COPY_VT_ALL_HELP"),
                "copyhistory.gif",
                null,
                null,
                -1, -1);

        // Takes the place of TID_SELECTALL, which setScreenList skips for VT, and reuses its
        // action key.
        themeList[TID_SELECT_SCREEN] =
            new ThemeItem(
                TID_SELECT_SCREEN,
                chkPkg(11, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_SELECT_SCREEN"),
                env.nls("KEY_SELECT_SCREEN_HELP"),
                null,
                null,
                "MENU_SELECTALL",
                -1, -1);

        themeList[TID_START_VT_HIST_LOG_TO_FILE] =
            new ThemeItem(
                TID_START_VT_HIST_LOG_TO_FILE,
                chkPkg(187, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_START_LOGGING_VT_HISTORY"),
                env.nls("KEY_START_VT_LOGGING_DESC"),
                "starthistory.gif",
                null,
                null,
                -1, -1);

        themeList[TID_STOP_VT_HIST_LOG_TO_FILE] =
            new ThemeItem(
                TID_STOP_VT_HIST_LOG_TO_FILE,
                chkPkg(187, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_STOP_LOGGING_VT_HISTORY"),
                env.nls("KEY_STOP_VT_LOGGING_DESC"),
                "stophistory.gif",
                null,
                null,
                -1, -1);
    }

    /**
     * 3270 printer session (type 5). setScreenList is not called for this type, so it rebuilds the
     * status bar, text OIA and print root itself.
     */
    private void set3270PrintList()
    {
        // Sticky, gated on capability 111. set5250PrintList builds an identical item for type 6,
        // and getMenubar shows it in the View section.
        themeList[TID_PRT_GRAPHICS] =
            new ThemeItem(
                TID_PRT_GRAPHICS,
                chkPkg(111, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_HPRINT_GRAPHICS_VISIBLE"),
                env.nls("KEY_HPRINT_GRAPHICS_VISIBLE_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_SHOW_STATUSBAR] =
            new ThemeItem(
                TID_SHOW_STATUSBAR,
                chkPkg(64, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_SHOW_STATUSBAR"),
                env.nls("KEY_SHOW_STATUSBAR_HELP"),
                null,
                env.nls("KEY_SHOW_STATUSBAR"),
                null,
                -1, -1);

        // Same slot and capability as in setScreenList, but without an icon. For session 5 this is
        // the only builder that fills it.
        themeList[TID_SHOW_TEXT_OIA] =
            new ThemeItem(
                TID_SHOW_TEXT_OIA,
                chkPkg(155, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_TEXT_OIA_VISIBLE"),
                env.nls("KEY_TEXTOIA_HELP"),
                null,
                env.nls("KEY_TEXT_OIA_VISIBLE"),
                null,
                -1, -1);


        themeList[TID_PRINT_ROOT] =
            new ThemeItem(
                TID_PRINT_ROOT,
                TTYPE_ROOT,
                (short) 0,
                env.nls("KEY_PRINT"),
                env.nls("KEY_PRINT_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_PRT_TESTPAGE] =
            new ThemeItem(
                TID_PRT_TESTPAGE,
                chkPkg(108, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_PRINT_TESTPAGE"),
                env.nls("KEY_PRINT_TESTPAGE_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_PRT_EJECTPAGE] =
            new ThemeItem(
                TID_PRT_EJECTPAGE,
                chkPkg(109, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_PRINT_EJECT"),
                env.nls("KEY_PRINT_EJECT_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_PRT_PRINTER_SETUP] =
            new ThemeItem(
                TID_PRT_PRINTER_SETUP,
                chkPkg(134, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_UNI_PRINTER"),
                env.nls("KEY_PRINTER_ELLIPSES_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_PRT_PAGE_PROP] =
            new ThemeItem(
                TID_PRT_PAGE_PROP,
                chkPkg(110, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_UNI_PAGE"),
                env.nls("KEY_PRINT_PAGEPROP_ELLIPSES_HELP"),
                null,
                null,
                null,
                -1, -1);
    }

    /**
     * Called only for session type 1 with a BIDI code page.
     */
    private void setZipPrintBIDIList()   // Additions for ZipPrinter
    {
        // Level 2, and in getMenubar it follows TID_ZIPPRINT_CONFIGURE. It is gated on 157 like
        // the other zip print items, not on capability 31 like the BIDI items.
        themeList[TID_ZIPPRINT_LANGUAGE] =
            new ThemeItem(
                TID_ZIPPRINT_LANGUAGE,
                chkPkg(157, TTYPE_NORMAL),
                (short) 2,
                env.nls("KEY_PRINT_LANGUAGE_ELLIPSES"),
                env.nls("KEY_PRINT_LANGUAGE_ELLIPSES_HELP"),
                null,
                null,
                null,
                -1, -1);
    }

    /**
     * Called only for session type 5 with a BIDI code page.
     */
    private void set3270PrintBIDIList()   // Additions for 3287
    {
        // Level 1, placed in the File section of getMenubar after the other printer-session items.
        themeList[TID_PRT_LANGUAGE] =
            new ThemeItem(
                TID_PRT_LANGUAGE,
                chkPkg(151, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_PRINT_LANGUAGE_ELLIPSES"),
                env.nls("KEY_PRINT_LANGUAGE_ELLIPSES_HELP"),
                null,
                null,
                null,
                -1, -1);
    }

    /**
     * 5250 printer session (type 6). Unlike type 5, it has no test page, eject or page property
     * entries.
     */
    private void set5250PrintList()
    {
        themeList[TID_PRT_GRAPHICS] =
            new ThemeItem(
                TID_PRT_GRAPHICS,
                chkPkg(111, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_HPRINT_GRAPHICS_VISIBLE"),
                env.nls("KEY_HPRINT_GRAPHICS_VISIBLE_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_PRT_PRINTER_SETUP] =
            new ThemeItem(
                TID_PRT_PRINTER_SETUP,
                chkPkg(134, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_UNI_PRINTER"),
                env.nls("KEY_PRINTER_ELLIPSES_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_SHOW_STATUSBAR] =
            new ThemeItem(
                TID_SHOW_STATUSBAR,
                chkPkg(64, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_SHOW_STATUSBAR"),
                env.nls("KEY_SHOW_STATUSBAR_HELP"),
                null,
                env.nls("KEY_SHOW_STATUSBAR"),
                null,
                -1, -1);

        themeList[TID_SHOW_TEXT_OIA] =
            new ThemeItem(
                TID_SHOW_TEXT_OIA,
                chkPkg(155, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_TEXT_OIA_VISIBLE"),
                env.nls("KEY_TEXTOIA_HELP"),
                null,
                env.nls("KEY_TEXT_OIA_VISIBLE"),
                null,
                -1, -1);
    }


    /**
     * Intentionally adds nothing. It is called for every non-printer BIDI code page.
     */
    private void setBIDIList()   // non-Arabic, Thai BIDI CPs
    {
        // All SBCS/DBCS BIDI Code Pages
    }

    /**
     * Fills the text type, orientation, round-trip and reverse-columns slots, all gated on
     * capability 31, the number each BIDI builder here uses. Roots are level-1 TTYPE_ROOT items
     * with sticky level-2 choices, except reverse columns, which is a sticky level-1 item.
     */
    private void setBIDIEditList()
    {
        // Text Types, Text Orientation, RoundTrip and Reverse Columns entries
        themeList[TID_BIDI_TYPE_ROOT] =
            new ThemeItem(
                TID_BIDI_TYPE_ROOT,
                chkPkg(31, TTYPE_ROOT),
                (short) 1,
                env.nls("KEY_TEXT_TYPE"),
                env.nls("KEY_TEXT_TYPE_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_BIDI_TYPE_VISUAL] =
            new ThemeItem(
                TID_BIDI_TYPE_VISUAL,
                chkPkg(31, TTYPE_STICKY),
                (short) 2,
                env.nls("KEY_VISUAL"),
                env.nls("KEY_VISUAL_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_BIDI_TYPE_LOGICAL] =
            new ThemeItem(
                TID_BIDI_TYPE_LOGICAL,
                chkPkg(31, TTYPE_STICKY),
                (short) 2,
                env.nls("KEY_LOGICAL"),
                env.nls("KEY_LOGICAL_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_BIDI_ORIENT_ROOT] =
            new ThemeItem(
                TID_BIDI_ORIENT_ROOT,
                chkPkg(31, TTYPE_ROOT),
                (short) 1,
                env.nls("KEY_TEXT_ORIENTATION"),
                env.nls("KEY_TEXT_ORIENTATION_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_BIDI_ORIENT_LTR] =
            new ThemeItem(
                TID_BIDI_ORIENT_LTR,
                chkPkg(31, TTYPE_STICKY),
                (short) 2,
                env.nls("KEY_LEFT_TO_RIGHT"),
                env.nls("KEY_LEFT_TO_RIGHT_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_BIDI_ORIENT_RTL] =
            new ThemeItem(
                TID_BIDI_ORIENT_RTL,
                chkPkg(31, TTYPE_STICKY),
                (short) 2,
                env.nls("KEY_RIGHT_TO_LEFT"),
                env.nls("KEY_RIGHT_TO_LEFT_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_BIDI_ROUNDTRIP_ROOT] =
            new ThemeItem(
                TID_BIDI_ROUNDTRIP_ROOT,
                chkPkg(31, TTYPE_ROOT),
                (short) 1,
                env.nls("KEY_ROUNDTRIP"),
                env.nls("KEY_ROUNDTRIP_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_BIDI_ROUNDTRIP_ON] =
            new ThemeItem(
                TID_BIDI_ROUNDTRIP_ON,
                chkPkg(31, TTYPE_STICKY),
                (short) 2,
                env.nls("KEY_ROUNDTRIP_ON"),
                env.nls("KEY_ROUNDTRIP_ON_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_BIDI_ROUNDTRIP_OFF] =
            new ThemeItem(
                TID_BIDI_ROUNDTRIP_OFF,
                chkPkg(31, TTYPE_STICKY),
                (short) 2,
                env.nls("KEY_ROUNDTRIP_OFF"),
                env.nls("KEY_ROUNDTRIP_OFF_HELP"),
                null,
                null,
                null,
                -1, -1);
        themeList[TID_BIDI_REV_COLS] =
            new ThemeItem(
                TID_BIDI_REV_COLS,
                chkPkg(31, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_REVERSE_COLUMNS"),
                env.nls("KEY_REVERSE_COLUMNS_HELP"),
                null,
                null,
                null,
                -1, -1);
    }

    /**
     * VT-only BIDI display options. The Arabic and non-Arabic branches fill different slots, so
     * menu arrays get null for whichever set was not built.
     */
    private void setBIDIforVTList()
    {
        // A level-1 root with only a label. The shape, mode, display mode and smart ordering roots
        // below are level 2, and their choices are level 3.
        themeList[TID_BIDI_DISP_OPT] =
            new ThemeItem(
                TID_BIDI_DISP_OPT,
                chkPkg(31, TTYPE_ROOT),
                (short) 1,
                env.nls("KEY_BIDI_DISP_OPT"),
                (String) null,
                (String) null,
                (String) null,
                (String) null,
                -1, -1);

        // Reads the codePage field. The caller already knows the page is BIDI, so this only
        // separates Arabic pages from the other BIDI pages.
        if (CodePage.isARABICCodePage(codePage))  //Arabic BIDI CPs
        {
            themeList[TID_BIDI_SHAPE_DISP_ROOT] =
                new ThemeItem(
                    TID_BIDI_SHAPE_DISP_ROOT,
                    chkPkg(31, TTYPE_ROOT),
                    (short) 2,
                    env.nls("KEY_BIDI_SHAPE_DISP"),
                    env.nls("KEY_BIDI_SHAPE_DISP_HELP"),
                    null,
                    null,
                    null,
                    -1, -1);

            themeList[TID_BIDI_SHAPE_DISP_NATIONAL] =
                new ThemeItem(
                    TID_BIDI_SHAPE_DISP_NATIONAL,
                    chkPkg(31, TTYPE_STICKY),
                    (short) 3,
                    env.nls("KEY_VIEW_NATIONAL"),
                    env.nls("KEY_VIEW_NATIONAL_HELP"),
                    null,
                    null,
                    null,
                    -1, -1);

            themeList[TID_BIDI_SHAPE_DISP_NOMINAL] =
                new ThemeItem(
                    TID_BIDI_SHAPE_DISP_NOMINAL,
                    chkPkg(31, TTYPE_STICKY),
                    (short) 3,
                    env.nls("KEY_VIEW_NOMINAL"),
                    env.nls("KEY_VIEW_NOMINAL_HELP"),
                    null,
                    null,
                    null,
                    -1, -1);

            themeList[TID_BIDI_SHAPE_DISP_CONTEXT] =
                new ThemeItem(
                    TID_BIDI_SHAPE_DISP_CONTEXT,
                    chkPkg(31, TTYPE_STICKY),
                    (short) 3,
                    env.nls("KEY_VIEW_CONTEXTUAL"),
                    env.nls("KEY_VIEW_CONTEXTUAL_HELP"),
                    null,
                    null,
                    null,
                    -1, -1);

            themeList[TID_BIDI_MODE_ROOT] =
                new ThemeItem(
                    TID_BIDI_MODE_ROOT,
                    chkPkg(31, TTYPE_ROOT),
                    (short) 2,
                    env.nls("KEY_BIDI_MODE"),
                    env.nls("KEY_BIDI_MODE_HELP"),
                    null,
                    null,
                    null,
                    -1, -1);

            themeList[TID_BIDI_MODE_ON] =
                new ThemeItem(
                    TID_BIDI_MODE_ON,
                    chkPkg(31, TTYPE_STICKY),
                    (short) 3,
                    env.nls("KEY_BIDI_MODE_ON"),
                    env.nls("KEY_BIDI_MODE_ON_HELP"),
                    null,
                    null,
                    null,
                    -1, -1);

            themeList[TID_BIDI_MODE_OFF] =
                new ThemeItem(
                    TID_BIDI_MODE_OFF,
                    chkPkg(31, TTYPE_STICKY),
                    (short) 3,
                    env.nls("KEY_BIDI_MODE_OFF"),
                    env.nls("KEY_BIDI_MODE_OFF_HELP"),
                    null,
                    null,
                    null,
                    -1, -1);
        }
        else  //other BIDI CPs
        {
            // Non-Arabic BIDI pages get a visual/logical display-mode choice instead of the shape
            // and mode submenus.
            themeList[TID_DISP_MODE_ROOT] =
                new ThemeItem(
                    TID_DISP_MODE_ROOT,
                    chkPkg(31, TTYPE_ROOT),
                    (short) 2,
                    env.nls("KEY_DISP_MODE_ROOT"),
                    env.nls("KEY_DISP_MODE_HELP"),
                    null,
                    null,
                    null,
                    -1, -1);

            // Reuses the KEY_VISUAL label of TID_BIDI_TYPE_VISUAL, but with its own help key,
            // KEY_VISUAL_DISP_HELP. The logical item below does the same.
            themeList[TID_DISP_MODE_VISUAL] =
                new ThemeItem(
                    TID_DISP_MODE_VISUAL,
                    chkPkg(31, TTYPE_STICKY),
                    (short) 3,
                    env.nls("KEY_VISUAL"),
                    env.nls("KEY_VISUAL_DISP_HELP"),
                    null,
                    null,
                    null,
                    -1, -1);

            themeList[TID_DISP_MODE_LOGICAL] =
                new ThemeItem(
                    TID_DISP_MODE_LOGICAL,
                    chkPkg(31, TTYPE_STICKY),
                    (short) 3,
                    env.nls("KEY_LOGICAL"),
                    env.nls("KEY_LOGICAL_DISP_HELP"),
                    null,
                    null,
                    null,
                    -1, -1);
        }

        // Built for every BIDI code page in VT, after whichever branch ran above.
        themeList[TID_SMART_ORDERING_ROOT] =
            new ThemeItem(
                TID_SMART_ORDERING_ROOT,
                chkPkg(31, TTYPE_ROOT),
                (short) 2,
                env.nls("KEY_SMART_ORDERING"),
                env.nls("KEY_SMART_ORDERING_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_SMART_ORDERING_ON] =
            new ThemeItem(
                TID_SMART_ORDERING_ON,
                chkPkg(31, TTYPE_STICKY),
                (short) 3,
                env.nls("KEY_SMART_ORDERING_ON"),
                env.nls("KEY_SMART_ORDERING_ON_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_SMART_ORDERING_OFF] =
            new ThemeItem(
                TID_SMART_ORDERING_OFF,
                chkPkg(31, TTYPE_STICKY),
                (short) 3,
                env.nls("KEY_SMART_ORDERING_OFF"),
                env.nls("KEY_SMART_ORDERING_OFF_HELP"),
                null,
                null,
                null,
                -1, -1);

        // Sticky level-2 item directly under TID_BIDI_DISP_OPT, with no level-2 root of its own.
        themeList[TID_SHOW_TEXT_ATTRIBUTES] =
            new ThemeItem(
                TID_SHOW_TEXT_ATTRIBUTES,
                chkPkg(31, TTYPE_STICKY),
                (short) 2,
                env.nls("KEY_SHOW_TEXT_ATTRIBUTES"),
                env.nls("KEY_SHOW_TEXT_ATTRIBUTES_HELP"),
                null,
                null,
                null,
                -1, -1);
    }

    /**
     * Built for all non-printer sessions with an Arabic code page. updateThemeList then disables
     * both items unless the session type is 1 or 4.
     */
    private void setArabicList()  // if an arabic BIDI CP
    {
        // Sticky level-1 items gated on capability 31, shown in the View section of getMenubar
        // after the printer graphics item.
        themeList[TID_BIDI_SYMSWAP] =
            new ThemeItem(
                TID_BIDI_SYMSWAP,
                chkPkg(31, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_SYMSWAP"),
                env.nls("KEY_SYMSWAP_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_BIDI_NUMSWAP] =
            new ThemeItem(
                TID_BIDI_NUMSWAP,
                chkPkg(31, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_NUMSWAP"),
                env.nls("KEY_NUMSWAP_HELP"),
                null,
                null,
                null,
                -1, -1);
    }

    /**
     * Fills the numeral shape root at level 1 and three sticky level-2 choices, all gated on
     * capability 31. These edit-side slots, 54 to 57, are separate from the VT display-shape slots
     * 70 to 73.
     */
    private void setArabicEditList()
    {
        // Numeral Shapes ... --> National, Nominal, Contextual

        themeList[TID_BIDI_SHAPE_ROOT] =
            new ThemeItem(
                TID_BIDI_SHAPE_ROOT,
                chkPkg(31, TTYPE_ROOT),
                (short) 1,
                env.nls("KEY_NUMERAL_SHAPE"),
                env.nls("KEY_NUMERAL_SHAPE_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_BIDI_SHAPE_NATIONAL] =
            new ThemeItem(
                TID_BIDI_SHAPE_NATIONAL,
                chkPkg(31, TTYPE_STICKY),
                (short) 2,
                env.nls("KEY_NATIONAL"),
                env.nls("KEY_NATIONAL_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_BIDI_SHAPE_NOMINAL] =
            new ThemeItem(
                TID_BIDI_SHAPE_NOMINAL,
                chkPkg(31, TTYPE_STICKY),
                (short) 2,
                env.nls("KEY_NOMINAL"),
                env.nls("KEY_NOMINAL_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_BIDI_SHAPE_CONTEXT] =
            new ThemeItem(
                TID_BIDI_SHAPE_CONTEXT,
                chkPkg(31, TTYPE_STICKY),
                (short) 2,
                env.nls("KEY_CONTEXTUAL"),
                env.nls("KEY_CONTEXTUAL_HELP"),
                null,
                null,
                null,
                -1, -1);
    }

    /**
     * Built for any session type with a Thai code page. updateThemeList disables it for printer
     * sessions.
     */
    private void setTHAIList()   // Thai CPs set
    {
        // Gated on capability 106 and carries only a label, with every other string null.
        themeList[TID_THAI_DISPLAYMODE] =
            new ThemeItem(
                TID_THAI_DISPLAYMODE,
                chkPkg(106, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_THAIDISPLAYMODE"),
                (String) null,
                (String) null,
                (String) null,
                (String) null,
                -1, -1);

    }

    /**
     * FTP session (type 7). It builds its own Edit, View and Preference roots and toolbar
     * customization entries, because setScreenList is not called for this type.
     */
    private void setFTPList()
    {
        // Printer menu
        themeList[TID_PRINT_ROOT] =
            new ThemeItem(
                TID_PRINT_ROOT,
                TTYPE_ROOT,
                (short) 0,
                env.nls("KEY_PRINT"),
                env.nls("KEY_PRINT_HELP"),
                null,
                null,
                null,
                -1, -1);

        // Identical to the setScreenList item, so the start of the File section reads the same in
        // FTP sessions.
        themeList[TID_SAME] =
            new ThemeItem(
                TID_SAME,
                chkPkg(22, 60, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_SAME"),
                env.nls("KEY_SAME_HELP"),
                "hesame16.gif",
                env.nls("KEY_RUN_THE_SAME"),
                null,
                -1, -1);

        themeList[TID_EDIT_ROOT] =
            new ThemeItem(
                TID_EDIT_ROOT,
                TTYPE_ROOT,
                (short) 0,
                env.nls("KEY_MNEMONIC_EDIT"),
                env.nls("KEY_EDIT_HELP"),
                null,
                null,
                null,
                -1, -1);

        // Labels come from the "ftp" message bundle through getMessage, as with most FTP-only
        // items, while items shared with screen sessions use env.nls.
        themeList[TID_FTP_SELECTALL] =
            new ThemeItem(
                TID_FTP_SELECTALL,
                chkPkg(11, TTYPE_NORMAL),
                (short) 1,
                env.getMessage( "ftp", "MI_SELECT_ALL" ),
                env.getMessage( "ftp", "MI_SELECT_ALL_HELP" ),
                "ftpselectall.gif",
                null,
                "MENU_SELECTALL",
                -1, -1);

        // Uses the eight-argument constructor, so it omits the trailing -1, -1 that the
        // neighbouring items pass.
        themeList[TID_FTP_DESELECTALL] =
            new ThemeItem(
                TID_FTP_DESELECTALL,
                chkPkg(11, TTYPE_NORMAL),
                (short) 1,
                env.getMessage( "ftp", "MI_DESELECT_ALL" ),
                env.getMessage( "ftp", "MI_DESELECT_ALL_HELP" ),
                "ftpdeselectall.gif",
                null,
                "MENU_DESELECTALL");

        // Same as the Preferences root in setScreenList. In FTP sessions its level-2 children
        // include the ASCII types item, the transfer-mode submenu and the base confirm-exit
        // toggle.
        themeList[TID_PREFERENCE_ROOT] =
            new ThemeItem(
                TID_PREFERENCE_ROOT,
                TTYPE_ROOT,
                (short) 1,
                env.nls("KEY_PREFERENCE"),
                env.nls("KEY_PREFERENCE_HELP"),
                null,
                null,
                null,
                -1, -1);

        // Gated on capability 124, like the transfer-mode root and its three choices.
        themeList[TID_FTP_ASCII_TYPES]  =
            new ThemeItem(
                TID_FTP_ASCII_TYPES,
                chkPkg(124, TTYPE_NORMAL),
                (short) 2,
                env.getMessage( "ftp", "MI_ASCII_TYPES" ),
                env.getMessage( "ftp", "MI_ASCII_TYPES" ),
                "ftpasciifile.gif",
                null,
                null,
                -1, -1);

        // The three transfer modes below are sticky items at level 3, under this level-2 root.
        themeList[TID_FTP_TRANSFER_MODE]  =
            new ThemeItem(
                TID_FTP_TRANSFER_MODE,
                chkPkg(124, TTYPE_ROOT),
                (short) 2,
                env.getMessage( "ftp", "MI_TRANSFER_MODE" ),
                env.nls( "KEY_TRANSFER_MODE_HELP" ),
                null,
                null,
                null,
                -1, -1);

        // Besides the menu bar, the three transfer modes also appear in getToolbar and
        // getEditMenu.
        themeList[TID_AUTO_TRANSFER]  =
            new ThemeItem(
                TID_AUTO_TRANSFER,
                chkPkg(124, TTYPE_STICKY),
                (short) 3,
                env.getMessage( "ftp", "MI_AUTO" ),
                env.getMessage( "ftp", "MI_AUTO_HELP" ),
                "ftpautoxfer16.gif",
                null,
                null,
                -1, -1);
        themeList[TID_ASCII_TRANSFER]  =
            new ThemeItem(
                TID_ASCII_TRANSFER,
                chkPkg(124, TTYPE_STICKY),
                (short) 3,
                env.getMessage( "ftp", "MI_ASCII" ),
                env.getMessage( "ftp", "MI_ASCII_HELP" ),
                "ftptxtxfer16.gif",
                null,
                null,
                -1, -1);
        themeList[TID_BIN_TRANSFER]  =
            new ThemeItem(
                TID_BIN_TRANSFER,
                chkPkg(124, TTYPE_STICKY),
                (short) 3,
                env.getMessage( "ftp", "MI_BINARY" ),
                env.getMessage( "ftp", "MI_BINARY_HELP" ),
                "ftpbinxfer16.gif",
                null,
                null,
                -1, -1);

        themeList[TID_FTP_VIEW_ROOT] =
            new ThemeItem(
                TID_FTP_VIEW_ROOT,
                TTYPE_ROOT,
                (short) 0,
                env.nls("KEY_MNEMONIC_VIEW"),
                env.nls("KEY_VIEW_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_SHOW_TOOLBAR] =
            new ThemeItem(
                TID_SHOW_TOOLBAR,
                chkPkg(68, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_HIDE_TOOLS"),
                env.nls("KEY_HIDE_TOOLS_HELP"),
                "hehtoo16.gif",
                env.nls("KEY_SHOW_TOOLBAR"),
                null,
                -1, -1);

        themeList[TID_SHOW_TBTEXT] =
            new ThemeItem(
                TID_SHOW_TBTEXT,
                chkPkg(65, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_SHOW_TOOLBAR_TEXT"),
                env.nls("KEY_SHOW_TOOLBAR_TEXT_HELP"),
                null,
                null,
                null,
                -1, -1);


        themeList[TID_SHOW_STATUSBAR] =
            new ThemeItem(
                TID_SHOW_STATUSBAR,
                chkPkg(64, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_SHOW_STATUSBAR"),
                env.nls("KEY_SHOW_STATUSBAR_HELP"),
                null,
                env.nls("KEY_SHOW_STATUSBAR"),
                null,
                -1, -1);

        // Label and fourth string both use KEY_SHOW_TRANSFERBAR, with no help text or icon.
        themeList[TID_SHOW_TRANSFER_LIST] =
            new ThemeItem(
                TID_SHOW_TRANSFER_LIST,
                chkPkg(142, TTYPE_STICKY),
                (short) 1,
                env.nls("KEY_SHOW_TRANSFERBAR"),
                (String) null,
                (String) null,
                env.nls("KEY_SHOW_TRANSFERBAR"),
                (String) null,
                -1, -1);

        // Label and help text come from the "ftp" bundle, but the fourth string looks up
        // MI_ADD_TO_TRANSFER_LIST through env.nls instead.
        themeList[TID_TRANSFER_LIST_MI] =
            new ThemeItem(
                TID_TRANSFER_LIST_MI,
                chkPkg(142, TTYPE_NORMAL),
                (short) 1,
                env.getMessage( "ftp", "MI_ADD_TO_TRANSFER_LIST_SH" ),
                env.getMessage( "ftp", "MI_ADD_TO_TRANSFER_LIST" ),
                "addfile.gif",
                env.nls("MI_ADD_TO_TRANSFER_LIST"),
                null,
                -1, -1);

        // Gated on capability 142, but not placed in any array this class returns.
        themeList[TID_TRANSFER_LIST_CHOICE] =
            new ThemeItem(
                TID_TRANSFER_LIST_CHOICE,
                chkPkg(142, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_TRANSFERBAR_CHOICE"),
                env.nls("KEY_TRANSFERBAR_CHOICEL"),
                "macSel16.gif",
                env.nls("KEY_TRANSFERBAR_CHOICE"),
                null,
                -1, -1);

        // Send list is gated on capability 120, the same as TID_UPLOAD, and receive list on 121,
        // the same as TID_DOWNLOAD.
        themeList[TID_TRANSFER_LIST_SEND] =
            new ThemeItem(
                TID_TRANSFER_LIST_SEND,
                chkPkg(120, TTYPE_NORMAL),
                (short) 1,
                env.getMessage("ftp", "FTPSCN_SEND_LIST_DIALOG"),
                env.nls("KEY_TRANSFERBAR_SENDL"),
                "ftpsendlist16.gif",
                env.getMessage("ftp", "MI_SEND_TRANSFER_LIST"),
                null,
                -1, -1);

        themeList[TID_TRANSFER_LIST_RECV] =
            new ThemeItem(
                TID_TRANSFER_LIST_RECV,
                chkPkg(121, TTYPE_NORMAL),
                (short) 1,
                env.getMessage("ftp", "FTPSCN_RECV_LIST_DIALOG"),
                env.nls("KEY_TRANSFERBAR_RECVL"),
                "ftprecvlist16.gif",
                env.getMessage("ftp", "MI_RECV_TRANSFER_LIST"),
                null,
                -1, -1);

        themeList[TID_TRANSFER_LIST_EDIT] =
            new ThemeItem(
                TID_TRANSFER_LIST_EDIT,
                chkPkg(142, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_TRANSFERBAR_EDIT"),
                env.nls("KEY_TRANSFERBAR_EDITL"),
                "ftpeditlist16.gif",
                env.nls("KEY_TRANSFERBAR_EDIT"),
                null,
                -1, -1);

        themeList[TID_TRANSFER_LIST_DELETE] =
            new ThemeItem(
                TID_TRANSFER_LIST_DELETE,
                chkPkg(142, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_TRANSFERBAR_DELETE"),
                env.nls("KEY_TRANSFERBAR_DELETEL"),
                "ftpdeletelist16.gif",
                env.nls("KEY_TRANSFERBAR_DELETE"),
                null,
                -1, -1);

        themeList[TID_TRANSFER_LIST_NEW] =
            new ThemeItem(
                TID_TRANSFER_LIST_NEW,
                chkPkg(142, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_TRANSFERBAR_NEW"),
                env.nls("KEY_TRANSFERBAR_NEWL"),
                "ftpnewlist16.gif",
                env.nls("KEY_TRANSFERBAR_NEW"),
                null,
                -1, -1);

        // Sticky layout choice. getMenubar places side by side and stacked between two TID_SPACER
        // entries.
        themeList[TID_SIDE_BY_SIDE] =
            new ThemeItem(
                TID_SIDE_BY_SIDE,
                chkPkg(125, TTYPE_STICKY),
                (short) 1,
                env.getMessage( "ftp", "MI_SIDE_BY_SIDE" ),
                env.getMessage( "ftp", "MI_SIDE_BY_SIDE" ),
                "ftpsidebysi.gif",
                null,
                null,
                -1, -1);

        themeList[TID_STACKED] =
            new ThemeItem(
                TID_STACKED,
                chkPkg(125, TTYPE_STICKY),
                (short) 1,
                env.getMessage( "ftp", "MI_STACKED" ),
                env.getMessage( "ftp", "MI_STACKED" ),
                "ftpstacked.gif",
                null,
                null,
                -1, -1);

        themeList[TID_REFRESH] =
            new ThemeItem(
                TID_REFRESH,
                chkPkg(125, TTYPE_NORMAL),
                (short) 1,
                env.getMessage( "ftp", "MI_REFRESH" ),
                env.getMessage( "ftp", "MI_REFRESH_HELP" ),
                "ftprefresh16.gif",
                null,
                null,
                -1, -1);

        themeList[TID_VIEW_HOST] =
            new ThemeItem(
                TID_VIEW_HOST,
                chkPkg(125, TTYPE_NORMAL),
                (short) 1,
                env.getMessage( "ftp", "MI_VIEW_HOST_ICON" ),
                env.getMessage( "ftp", "MI_VIEW_HOST" ),
                "ftpviewhost16.gif",
                env.getMessage( "ftp", "MI_VIEW_HOST" ),
                null,
                -1, -1);


        themeList[TID_SECURITY_INFO] =
            new ThemeItem(
                TID_SECURITY_INFO,
                chkPkg(103, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_SECURITY_ELLIPSES"),
                env.nls("KEY_SECURITY_HELP"),
                "security.gif",
                env.nls("KEY_SECURITY_ELLIPSES"),
                null,
                -1, -1);



        // Transfer menu
        themeList[TID_ACTION_ROOT] =
            new ThemeItem(
                TID_ACTION_ROOT,
                TTYPE_ROOT,
                (short) 0,
                env.nls("KEY_MNEMONIC_ACTION"),
                env.nls("KEY_ACTION_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_UPLOAD] =
            new ThemeItem(
                TID_UPLOAD,
                chkPkg(120, TTYPE_NORMAL),
                (short) 1,
                env.getMessage( "ftp", "MI_SEND_FILE_ICON" ),
                env.getMessage( "ftp", "MI_SEND_FILE" ),
                "ftpSend16.gif",
                env.getMessage( "ftp", "MI_SEND_FILE" ),
                null,
                -1, -1);

        themeList[TID_DOWNLOAD] =
            new ThemeItem(
                TID_DOWNLOAD,
                chkPkg(121, TTYPE_NORMAL),
                (short) 1,
                env.getMessage( "ftp", "MI_RECEIVE_FILE_ICON" ),
                env.getMessage( "ftp", "MI_RECEIVE_FILE" ),
                "ftpRecv16.gif",
                env.getMessage( "ftp", "MI_RECEIVE_FILE" ),
                null,
                -1, -1);

        themeList[TID_UPLOAD_AS] =
            new ThemeItem(
                TID_UPLOAD_AS,
                chkPkg(137, TTYPE_NORMAL),
                (short) 1,
                env.getMessage( "ftp", "MI_SEND_AS_FILE_ICON" ),
                env.getMessage( "ftp", "MI_SEND_FILE_AS" ),
                "ftpsendas16.gif",
                env.getMessage( "ftp", "MI_SEND_FILE_AS" ),
                null,
                -1, -1);

        themeList[TID_DOWNLOAD_AS] =
            new ThemeItem(
                TID_DOWNLOAD_AS,
                chkPkg(138, TTYPE_NORMAL),
                (short) 1,
                env.getMessage( "ftp", "MI_RECEIVE_AS_FILE_ICON"),
                env.getMessage( "ftp", "MI_RECEIVE_FILE_AS" ),
                "ftprecvas16.gif",
                env.getMessage( "ftp", "MI_RECEIVE_FILE_AS" ),
                null,
                -1, -1);

        // Delete, rename and make directory use capabilities 126, 127 and 128, so each can be dead
        // on its own.
        themeList[TID_DELETE] =
            new ThemeItem(
                TID_DELETE,
                chkPkg(126, TTYPE_NORMAL),
                (short) 1,
                env.getMessage( "ftp", "MI_DELETE_FILE" ),
                env.getMessage( "ftp", "MI_DELETE_FILE_HELP" ),
                "delete.gif",
                null,
                null,
                -1, -1);
        themeList[TID_RENAME] =
            new ThemeItem(
                TID_RENAME,
                chkPkg(127, TTYPE_NORMAL),
                (short) 1,
                env.getMessage( "ftp", "MI_RENAME_FILE" ),
                env.getMessage( "ftp", "MI_RENAME_FILE_HELP" ),
                "rename.gif",
                null,
                null,
                -1, -1);
        // Has no icon, unlike delete and rename, and getToolbar does not list it.
        themeList[TID_MAKEDIR] =
            new ThemeItem(
                TID_MAKEDIR,
                chkPkg(128, TTYPE_NORMAL),
                (short) 1,
                env.getMessage( "ftp", "MI_MKDIR" ),
                env.getMessage( "ftp", "MI_MKDIR_HELP" ),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_FTP_QUOTE] =
            new ThemeItem(
                TID_FTP_QUOTE,
                chkPkg(129, TTYPE_NORMAL),
                (short) 1,
                env.getMessage( "ftp", "MI_QUOTE" ),
                env.getMessage( "ftp", "MI_QUOTE_HELP" ),
                "ftpquotecom.gif",
                null,
                "MI_MENU_QUOTE",
                -1, -1);

        themeList[TID_CONVERTER] =
            new ThemeItem(
                TID_CONVERTER,
                chkPkg(132, TTYPE_NORMAL),
                (short) 1,
                env.getMessage("ftp", "MI_CONVERTER_ELLIPSES"),
                env.getMessage("ftp", "MI_CONVERTER_HELP"),
                "Converter.gif",
                null,
                null,
                -1, -1);

        // A real slot filled with a spacer item. getMenubar lists it several times to separate
        // groups in the FTP Actions menu.
        themeList[TID_SPACER] =
            new ThemeItem(
                TID_SPACER,
                TTYPE_SPACER,
                (short) 1,
                (String) null,
                (String) null,
                (String) null,
                (String) null,
                (String) null,
                -1, -1);

        // Same root as in setScreenList. FTP gets the customization entries too, apart from run
        // applet, keystroke and run macro, which setFTPList does not build.
        themeList[TID_TOOLBAR_SETTING] =
            new ThemeItem(TID_TOOLBAR_SETTING,
                chkPkg(133, TTYPE_ROOT),
                (short) 2,
                env.nls("KEY_TOOLBAR_SETTING"),
                env.nls("KEY_TOOLBAR_SETTING_HELP"),
                null,
                null,
                null,
                -1, -1);


//   (***** Start Toolbar Customize setup *****)
        themeList[TID_BUTTON_ADD] =
            new ThemeItem(
                TID_BUTTON_ADD,
                chkPkg(133, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_BUTTON_ADD"),
                env.nls("KEY_BUTTON_ADD_HELP"),
                null,
                null,
                null,
                -1, -1);

        // Unlike the setScreenList version, this item has no help text.
        themeList[TID_BUTTON_EDIT] =
            new ThemeItem(TID_BUTTON_EDIT,
                chkPkg(133, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_BUTTON_EDIT"),
                null,
                null,
                null,
                null,
                -1, -1);


        themeList[TID_BUTTON_REMOVE] =
            new ThemeItem(TID_BUTTON_REMOVE,
                chkPkg(133, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_BUTTON_REMOVE"),
                null,
                null,
                null,
                null,
                -1, -1);

        themeList[TID_TOOLBAR_OPEN] =
            new ThemeItem(TID_TOOLBAR_OPEN,
                chkPkg(133, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_OPEN_OPTION"),
                env.nls("KEY_OPEN_DESC"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_TOOLBAR_SAVE_AS] =
            new ThemeItem(TID_TOOLBAR_SAVE_AS,
                chkPkg(133, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_SAVE_AS_OPTION"),
                env.nls("KEY_SAVE_AS_DESC"),
                null,
                null,
                null,
                -1, -1);


        themeList[TID_TOOLBAR_DEFAULT] =
            new ThemeItem(TID_TOOLBAR_DEFAULT,
                chkPkg(133, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_TOOLBAR_DEFAULT"),
                env.nls("KEY_TOOLBAR_DEFAULT_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_URL] =
            new ThemeItem(
                TID_URL,
                TTYPE_NORMAL,
                (short) 3,
                env.nls("KEY_TB_URL"),
                env.nls("KEY_URL_HELP"),
                "urlicon.gif",
                null,
                null,
                -1, -1);

        themeList[TID_APPLICATION] =
            new ThemeItem(
                TID_APPLICATION,
                TTYPE_NORMAL,
                (short) 3,
                env.nls("KEY_TB_APPLICATION"),
                env.nls("KEY_APPLICATION_HELP"),
                "runnapp.gif",
                null,
                null,
                -1, -1);
        themeList[TID_TOOLBAR_SPACER] =
            new ThemeItem(
                TID_TOOLBAR_SPACER,
                chkPkg(133, TTYPE_NORMAL),
                (short) 3,
                env.nls("KEY_TOOLBAR_SPACER"),
                (String)null,
                (String)null,
                (String)null,
                (String)null,
                -1, -1);
//   (***** End Toolbar Customize setup *****)

        // Sort menus
        themeList[TID_SORT_LOCAL_FILES_ROOT] =
            new ThemeItem(
                TID_SORT_LOCAL_FILES_ROOT,
                TTYPE_ROOT,
                (short) 1,
                env.getMessage( "ftp", "SORT_LOCAL_FILES" ),
                env.getMessage( "ftp", "SORT_LOCAL_FILES_HELP"),
                null,
                null,
                null,
                -1, -1);

        themeList[TID_SORT_HOST_FILES_ROOT] =
            new ThemeItem(
                TID_SORT_HOST_FILES_ROOT,
                TTYPE_ROOT,
                (short) 1,
                env.getMessage( "ftp", "SORT_HOST_FILES" ),
                env.getMessage( "ftp", "SORT_HOST_FILES_HELP"),
                null,
                null,
                null,
                -1, -1);

        // Local and host sort items share the same label keys, so only their slot and their
        // position under the two roots tell them apart.
        themeList[TID_SORT_LOCAL_BY_NAME] =
            new ThemeItem(
                TID_SORT_LOCAL_BY_NAME,
                chkPkg(125, TTYPE_NORMAL),
                (short) 2,
                env.getMessage( "ftp", "SORT_BY_NAME" ),
                env.getMessage( "ftp", "SORT_BY_NAME" ),
                null,null,
                null,
                -1, -1);

        themeList[TID_SORT_LOCAL_BY_SIZE] =
            new ThemeItem(
                TID_SORT_LOCAL_BY_SIZE,
                chkPkg(125, TTYPE_NORMAL),
                (short) 2,
                env.getMessage( "ftp", "SORT_BY_SIZE" ),
                env.getMessage( "ftp", "SORT_BY_SIZE" ),
                null,null,
                null,
                -1, -1);

        themeList[TID_SORT_LOCAL_BY_DATE] =
            new ThemeItem(
                TID_SORT_LOCAL_BY_DATE,
                chkPkg(125, TTYPE_NORMAL),
                (short) 2,
                env.getMessage( "ftp", "SORT_BY_DATE" ),
                env.getMessage( "ftp", "SORT_BY_DATE" ),
                null,null,
                null,
                -1, -1);

        themeList[TID_SORT_LOCAL_BY_ATTRIBUTES] =
            new ThemeItem(
                TID_SORT_LOCAL_BY_ATTRIBUTES,
                chkPkg(125, TTYPE_NORMAL),
                (short) 2,
                env.getMessage( "ftp", "SORT_BY_ATTRIBUTES" ),
                env.getMessage( "ftp", "SORT_BY_ATTRIBUTES" ),
                null,null,
                null,
                -1, -1);

        themeList[TID_SORT_HOST_BY_NAME] =
            new ThemeItem(
                TID_SORT_HOST_BY_NAME,
                chkPkg(125, TTYPE_NORMAL),
                (short) 2,
                env.getMessage( "ftp", "SORT_BY_NAME" ),
                env.getMessage( "ftp", "SORT_BY_NAME" ),
                null,null,
                null,
                -1, -1);

        themeList[TID_SORT_HOST_BY_SIZE] =
            new ThemeItem(
                TID_SORT_HOST_BY_SIZE,
                chkPkg(125, TTYPE_NORMAL),
                (short) 2,
                env.getMessage( "ftp", "SORT_BY_SIZE" ),
                env.getMessage( "ftp", "SORT_BY_SIZE" ),
                null,null,
                null,
                -1, -1);

        themeList[TID_SORT_HOST_BY_DATE] =
            new ThemeItem(
                TID_SORT_HOST_BY_DATE,
                chkPkg(125, TTYPE_NORMAL),
                (short) 2,
                env.getMessage( "ftp", "SORT_BY_DATE" ),
                env.getMessage( "ftp", "SORT_BY_DATE" ),
                null,null,
                null,
                -1, -1);

        themeList[TID_SORT_HOST_BY_ATTRIBUTES] =
            new ThemeItem(
                TID_SORT_HOST_BY_ATTRIBUTES,
                chkPkg(125, TTYPE_NORMAL),
                (short) 2,
                env.getMessage( "ftp", "SORT_BY_ATTRIBUTES" ),
                env.getMessage( "ftp", "SORT_BY_ATTRIBUTES" ),
                null,null,
                null,
                -1, -1);

        // Gated on capability 142 and reuses TID_COPY's "hecopy16.gif" icon. It is not placed in
        // any array this class returns.
        themeList[TID_TRANSFER_LIST_COPY] =
            new ThemeItem(
                TID_TRANSFER_LIST_COPY,
                chkPkg(142, TTYPE_NORMAL),
                (short) 1,
                env.nls("KEY_TRANSFERBAR_COPY"),
                env.nls("KEY_TRANSFERBAR_COPYL"),
                "hecopy16.gif",
                env.nls("KEY_TRANSFERBAR_COPY"),
                null,
                -1, -1);
    }

    /**
     * Disables items after the list is built. Each slot written here must already hold an item, or
     * this method throws NullPointerException.
     */
    protected void updateThemeList()
    {
        // embedded and in 'session launch' mode: disable jump, same and exit
        if(embedded == true)
        {
            // Reached only when the theme is embedded. TID_SAME is skipped for printer sessions
            // because setScreenList never ran for them and the slot may be empty.
            if(env.getSessionLaunch() == true)
            {
                // TID_JUMP_TO_NEXT and TID_EXIT are both filled by setBaseList, so these two
                // writes find an item for every session type.
                themeList[TID_JUMP_TO_NEXT].type = TTYPE_DEAD;

                if( sessionType != 5 && sessionType != 6)
                    themeList[TID_SAME].type = TTYPE_DEAD;
                themeList[TID_EXIT].type = TTYPE_DEAD;
            }
        }

        // Only the type field changes. The label, help text and other values built earlier stay as
        // they were.
        if (sessionType == 3)
        {
            // Only TID_CUT and TID_CLEAR_FIELDS are disabled for VT. Copy and paste stay enabled.
            themeList[TID_CUT].type = TTYPE_DEAD;
            themeList[TID_CLEAR_FIELDS].type = TTYPE_DEAD;
        }
        else if (sessionType == 5 || sessionType == 6)
        {
            themeList[TID_HELP_KEYBD].type = TTYPE_DEAD;  // no keyboard map
        }

        // Printer sessions are excluded here because setArabicList did not build these items for
        // them. Session types 1 and 4 keep the swap items enabled.
        if (CodePage.isARABICCodePage(codePage) &&      // if an arabic BIDI codepage
           (sessionType != 1) &&
           (sessionType != 5) &&
           (sessionType != 6) &&
           (sessionType != 4))
        {
            // Reached for types 2 and 3 and for unknown session numbers on an Arabic code page.
            // setArabicList filled both slots for each of them.
            themeList[TID_BIDI_SYMSWAP].type = TTYPE_DEAD;     //render disabled
            themeList[TID_BIDI_NUMSWAP].type = TTYPE_DEAD;
        }

        // Under a Thai code page, setTHAIList ran for every session type, so the slot is filled
        // here too.
        if((CodePage.isTHAICodePage(codePage)) &&   // Thai CPs set
           ((sessionType == 5) ||
           (sessionType == 6)))
        {
            themeList[TID_THAI_DISPLAYMODE].type = TTYPE_DEAD; // render disabled
        }
    }

    // check package exists
    protected short chkPkg(int id, short type)
    {
        // This test has an empty body and does not affect the result.
        if((sessionType != 1) ||
            (id == 161))
        {
        }

        // Returns the requested type unchanged when the capability is present. Otherwise the item
        // is still built, but as TTYPE_DEAD.
        if(PkgCapability.hasSupport(id) == true)
            return type;
        else
            return TTYPE_DEAD;     //render disabled
    }


    // check package exists
    protected short chkPkg(int id1, int id2, short type)
    {
        // Both capabilities are required. For example, TID_JUMP_TO_NEXT stays enabled only if 22
        // and 50 are both supported.
        if((PkgCapability.hasSupport(id1) == true ) &&
            (PkgCapability.hasSupport(id2)==true))
            return type;
        else
            return TTYPE_DEAD;     //render disabled
    }

    /**
     * Ignores PkgCapability. The result depends only on Environment.isUndoEnabled(), read once
     * while the item is built, so a later change does not reach this theme.
     */
    private short specialUndoEnabledChkPkg()
    {
        if(Environment.isUndoEnabled() == true)
            return TTYPE_NORMAL;
        else
            return TTYPE_DEAD;     //render disabled
    }


    /**
     * Protected, unlike the undo check, so a subclass can override it and change both data
     * transfer defaults items at once.
     */
    protected short specialDataXferDefChkPkg()
    {
        if(Environment.canShowDataXferDefaults() == true)
            return TTYPE_NORMAL;
        else
            return TTYPE_DEAD;     //render disabled
    }


    // stop (71) and pause (72) need macro play or record support
    protected short chkStopPause(int id)
    {
        // Neither macro play (56) nor record (57) support makes both stop and pause dead, whatever
        // their own capabilities.
        if(PkgCapability.hasSupport(57)==true ||PkgCapability.hasSupport(56)==true)
        {
            // Stop becomes a normal item and pause a sticky one. Any ID other than 71 or 72 gives
            // TTYPE_DEAD.
            if(id==71&&PkgCapability.hasSupport(71)==true)
                return TTYPE_NORMAL;
            // Reached when id is 72, or when id is 71 but capability 71 is missing. For example,
            // chkStopPause(71) without 71 falls through this test and returns TTYPE_DEAD below.
            if(id==72&&PkgCapability.hasSupport(72)==true)
               return TTYPE_STICKY;
            return TTYPE_DEAD;
        }
        else
            return TTYPE_DEAD;     //render disabled
    }


    // return the theme itself
    public ThemeItem getThemeItem(short iThemeNo)
    {
        try
        {
            // Returns null for an empty slot, and also, through the catch below, for a negative or
            // too-large number, instead of throwing.
            return themeList[iThemeNo];
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            return null;
        }
    }

    // File menu
    public ThemeItem[] getFileMenu()
    {
        // Menu arrays index themeList directly, so any slot the session type did not fill appears
        // as null. Callers must skip null entries.
        ThemeItem[] filemenu =
            {
                themeList[TID_JUMP_TO_NEXT],
                themeList[TID_SAME],
                themeList[TID_PRTSCR_SETUP_OPTIONS],
                themeList[TID_PRINT_SCREEN],
                themeList[TID_UNI_PRINTER],
                themeList[TID_UNI_PAGE],
                themeList[TID_MULTIPRINTSCREEN],
                themeList[TID_ZIPPRINT_AUTO],
                themeList[TID_ZIPPRINT_SELECT_PROFILE],
                themeList[TID_ZIPPRINT_PRINT_SCREEN],
                themeList[TID_ZIPPRINT_CANCEL],
                themeList[TID_MULTI_COLLECT],
                themeList[TID_MULTI_VIEWEDIT],
                themeList[TID_MULTI_PURGE],
                themeList[TID_MULTI_PRINT],
                themeList[TID_EXIT],
            };

        // A new array is built on each call, but its elements are the same ThemeItem objects held
        // in themeList, so changing an item's type through it changes the theme too.
        return filemenu;
    }

    // Edit menu
    public ThemeItem[] getEditMenu()
    {
        // For a VT session this array holds null at the select all and FTP positions, while
        // TID_CUT and TID_CLEAR_FIELDS are present but dead. It also mixes in preference items
        // without their roots.
        ThemeItem[] editmenu =
            {
                themeList[TID_CUT],
                themeList[TID_FTP_CUT],
                themeList[TID_COPY],
                themeList[TID_FTP_COPY],
                themeList[TID_COPYAPPEND],
                themeList[TID_COPY_TABLE],
                themeList[TID_COPY_VT_ALL],
                themeList[TID_PASTE],
                themeList[TID_PASTENEXT],
                themeList[TID_FTP_PASTE],
                themeList[TID_CLEAR_FIELDS],
                themeList[TID_UNMARK],
                themeList[TID_SELECTALL],
                themeList[TID_SELECT_SCREEN],
                themeList[TID_FTP_SELECTALL],
                themeList[TID_FTP_DESELECTALL],
                themeList[TID_CONFIRM_EXIT],
                themeList[TID_COLOR],
                themeList[TID_BLINK],
                themeList[TID_REMAP],
                themeList[TID_NUMFIELD],
                themeList[TID_XFER_DEFAULTS_2],
                themeList[TID_DATAXFER_DEFAULTS_2],
                themeList[TID_FTP_ASCII_TYPES],
                themeList[TID_AUTO_TRANSFER],
                themeList[TID_ASCII_TRANSFER],
                themeList[TID_BIN_TRANSFER],
                themeList[TID_PREFERENCE_COPY],
                themeList[TID_SHOW_URLS],
                themeList[TID_CUT_PASTE_UNDO],
            };

        return editmenu;
    }

    // View menu
    public ThemeItem[] getViewMenu()
    {
        // Unlike getMenubar, this list has no roots, no spacers and no toolbar or status bar
        // toggles. An FTP session gets side by side, stacked, refresh and view host, and a 3270
        // session gets the light pen.
        ThemeItem[] viewmenu =
            {
                themeList[TID_SHOW_TEXT_OIA],
                themeList[TID_SHOW_KEYPAD],
                themeList[TID_SIDE_BY_SIDE],
                themeList[TID_STACKED],
                themeList[TID_REFRESH],
                themeList[TID_VIEW_HOST],
                themeList[TID_SHOW_MACROPAD],
                themeList[TID_LIGHT_PEN],
            };

        return viewmenu;
    }

    // Communication menu
    public ThemeItem[] getCommMenu()
    {
        ThemeItem[] commmenu =
        {
                themeList[TID_CONNECT],
                themeList[TID_DISCONNECT],
                themeList[TID_SECURITY_INFO],
            };

        return commmenu;
    }

    // Action menu
    public ThemeItem[] getActionMenu()
    {
        // Combines host transfer, VT logging, FTP, data transfer, macro and diagnostic items with
        // no roots or spacers. Trace, message and system properties come from setBaseList and are
        // present for every session.
        ThemeItem[] actionmenu =
        {
            // Transfer
            themeList[TID_XFER_TO_HOST],
            themeList[TID_XFER_FROM_HOST],
            themeList[TID_XFER_DEFAULTS],
            themeList[TID_XFER_FTP],
            themeList[TID_FTP_DEFAULTS],

            themeList[TID_START_VT_HIST_LOG_TO_FILE],
            themeList[TID_STOP_VT_HIST_LOG_TO_FILE],
            themeList[TID_UPLOAD],
            themeList[TID_DOWNLOAD],
            themeList[TID_UPLOAD_AS],
            themeList[TID_DOWNLOAD_AS],
            themeList[TID_TRANSFER_LIST_SEND],
            themeList[TID_TRANSFER_LIST_RECV],
            themeList[TID_DELETE],
            themeList[TID_RENAME],
            themeList[TID_FTP_QUOTE],
            themeList[TID_CONVERTER],
            // Data Transfer menu
            themeList[TID_DATAXFER_SEND],
            themeList[TID_DATAXFER_RECEIVE],
            themeList[TID_DATAXFER_DEFAULTS],
            // macros
            themeList[TID_MACRO_PLAY],
            themeList[TID_MACRO_STOP],
            themeList[TID_MACRO_PAUSE],
            themeList[TID_MACRO_RECORD],
            themeList[TID_USER_APPLET],
            themeList[TID_TRACE],
            themeList[TID_MESSAGE],
            themeList[TID_SYS_PROPERTIES],
        };

        return actionmenu;
    }

    // Help menu
    public ThemeItem[] getHelpMenu()
    {
        // All three come from setBaseList, so this array never contains null.
        ThemeItem[] helpMenu =
        {
            themeList[TID_HELP_CONTENTS],
            themeList[TID_HELP_SUPPORT],
            themeList[TID_HELP_ABOUT],
        };

        return helpMenu;
    }

    // get the menu bar
    public ThemeItem[] getMenubar()
    {
        // Order matters: each root is followed by the items it holds, and each item's level places
        // it under the nearest root before it. Empty slots appear as null and the shared spacers
        // appear many times.
        ThemeItem[] menubar =
            {
                themeList[TID_FILE_ROOT],
                    // File Menu
                    themeList[TID_JUMP_TO_NEXT],
                    themeList[TID_SAME],
                    spacerLev1,
                    themeList[TID_PRTSCR_SETUP_ROOT],
                    themeList[TID_PRTSCR_SETUP_PAGE],
                    themeList[TID_PRTSCR_SETUP_OPTIONS],
                    themeList[TID_PRINT_SCREEN],
                    spacerLev1,
                    themeList[TID_MULTIPRINTSCREEN],
                    themeList[TID_MULTI_COLLECT],
                    themeList[TID_MULTI_PRINT],
                    themeList[TID_MULTI_VIEWEDIT],
                    themeList[TID_MULTI_PURGE],
                    spacerLev2,
                    themeList[TID_MULTI_PRINT_EXIT],
                    themeList[TID_ZIPPRINT_ROOT],
                    themeList[TID_ZIPPRINT_AUTO],
                    themeList[TID_ZIPPRINT_SELECT_PROFILE],
                    themeList[TID_ZIPPRINT_CANCEL],
                    spacerLev2,
                    themeList[TID_ZIPPRINT_CONFIGURE],
                    themeList[TID_ZIPPRINT_LANGUAGE],
                    themeList[TID_UNI_PRINTER],
                    themeList[TID_PRINT_SCREEN_ELS],
                    themeList[TID_MULTI_PRINT_ELS],
                    themeList[TID_ZIPPRINT_ELS],
                    themeList[TID_UNI_PAGE],
                    spacerLev1,
                    themeList[TID_PRT_TESTPAGE],
                    themeList[TID_PRT_EJECTPAGE],
                    themeList[TID_PRT_PRINTER_SETUP],
                    themeList[TID_PRT_PAGE_PROP],
                    themeList[TID_PRT_LANGUAGE],
                    spacerLev1,
                    themeList[TID_EXIT],

                    // Edit Menu
                    themeList[TID_EDIT_ROOT],
                    themeList[TID_CUT_PASTE_UNDO],
                    spacerLev1,
                    themeList[TID_CUT],
                    themeList[TID_FTP_CUT],
                    themeList[TID_COPY],
                    themeList[TID_FTP_COPY],
                    themeList[TID_COPYAPPEND],
                    themeList[TID_COPY_TABLE],
                    spacerLev1,
                    themeList[TID_COPY_VT_ALL],
                    spacerLev1,
                    themeList[TID_PASTE],
                    themeList[TID_FTP_PASTE],
                    themeList[TID_PASTENEXT],
                    themeList[TID_CLEAR_FIELDS],
                    spacerLev1,
                    themeList[TID_UNMARK],
                    themeList[TID_SELECTALL],
                    themeList[TID_SELECT_SCREEN],
                    themeList[TID_FTP_SELECTALL],
                    themeList[TID_FTP_DESELECTALL],

                    // Preferences
                    themeList[TID_PREFERENCE_ROOT],
                    themeList[TID_COLOR],
                    themeList[TID_BLINK],
                    themeList[TID_REMAP],
                    themeList[TID_SHOW_URLS],
                    themeList[TID_NUMFIELD],
                    themeList[TID_XFER_DEFAULTS_2],
                    themeList[TID_FTP_DEFAULTS],
                    themeList[TID_FTP_ASCII_TYPES],
                    themeList[TID_FTP_TRANSFER_MODE],
                    themeList[TID_AUTO_TRANSFER],
                    themeList[TID_ASCII_TRANSFER],
                    themeList[TID_BIN_TRANSFER],
                    themeList[TID_DATAXFER_DEFAULTS_2],
                    themeList[TID_PREFERENCE_COPY],
                    themeList[TID_CONFIRM_EXIT],

                    //toolbar customize
                    themeList[TID_TOOLBAR_SETTING],
                    themeList[TID_BUTTON_ADD],
                    themeList[TID_TOOLBAR_OPEN],
                    themeList[TID_TOOLBAR_SAVE_AS],
                    themeList[TID_TOOLBAR_DEFAULT],
                    spacerLev1,

                    // Put in the sub BIDI Menu "Text Types"
                    themeList[TID_BIDI_TYPE_ROOT],
                    themeList[TID_BIDI_TYPE_VISUAL],
                    themeList[TID_BIDI_TYPE_LOGICAL],
                    // Put in the sub BIDI Menu "Text Orientation" Submenus
                    themeList[TID_BIDI_ORIENT_ROOT],
                    themeList[TID_BIDI_ORIENT_LTR],
                    themeList[TID_BIDI_ORIENT_RTL],
                    // Put in the sub BIDI Menu "Text Shapes" Submenus
                    themeList[TID_BIDI_SHAPE_ROOT],
                    themeList[TID_BIDI_SHAPE_NATIONAL],
                    themeList[TID_BIDI_SHAPE_NOMINAL],
                    themeList[TID_BIDI_SHAPE_CONTEXT],
                    // Put in the sub BIDI Menu "RoundTrip" Submenus
                    themeList[TID_BIDI_ROUNDTRIP_ROOT],
                    themeList[TID_BIDI_ROUNDTRIP_ON],
                    themeList[TID_BIDI_ROUNDTRIP_OFF],
                    // reverse columns
                    themeList[TID_BIDI_REV_COLS],
                    themeList[TID_VTPRINT_CONVERT],

                    // Appearances Menu
                    themeList[TID_APPEAR_ROOT],
                    themeList[TID_FTP_VIEW_ROOT],
                        themeList[TID_SHOW_TOOLBAR],
                        themeList[TID_SHOW_TBTEXT],
                        themeList[TID_SHOW_TEXT_OIA],
                        themeList[TID_SHOW_KEYPAD],
                        themeList[TID_SHOW_STATUSBAR],
                        themeList[TID_SHOW_TRANSFER_LIST],
                        themeList[TID_SPACER],
                        themeList[TID_SIDE_BY_SIDE],
                        themeList[TID_STACKED],
                        themeList[TID_SPACER],
                        themeList[TID_REFRESH],
                        themeList[TID_VIEW_HOST],
                        themeList[TID_SHOW_MACROPAD],
                        themeList[TID_LIGHT_PEN],
                        themeList[TID_PRT_GRAPHICS],
                        themeList[TID_BIDI_SYMSWAP],
                        themeList[TID_BIDI_NUMSWAP],
                        themeList[TID_THAI_DISPLAYMODE],
                        spacerLev1,
                        themeList[TID_BIDI_DISP_OPT],
                        themeList[TID_CURSOR_ROOT],
                        themeList[TID_CURSOR_LTR],
                        themeList[TID_CURSOR_RTL],
                        themeList[TID_BIDI_SHAPE_DISP_ROOT],
                        themeList[TID_BIDI_SHAPE_DISP_NATIONAL],
                        themeList[TID_BIDI_SHAPE_DISP_NOMINAL],
                        themeList[TID_BIDI_SHAPE_DISP_CONTEXT],
                        themeList[TID_BIDI_MODE_ROOT],
                        themeList[TID_BIDI_MODE_ON],
                        themeList[TID_BIDI_MODE_OFF],
                        themeList[TID_DISP_MODE_ROOT],
                        themeList[TID_DISP_MODE_VISUAL],
                        themeList[TID_DISP_MODE_LOGICAL],
                        themeList[TID_SMART_ORDERING_ROOT],
                        themeList[TID_SMART_ORDERING_ON],
                        themeList[TID_SMART_ORDERING_OFF],
                        themeList[TID_SHOW_TEXT_ATTRIBUTES],

                    // Communication Menu
                    themeList[TID_COMM_ROOT],
                        themeList[TID_CONNECT],
                        themeList[TID_DISCONNECT],
                        themeList[TID_SECURITY_INFO],

                    // Actions menu
                    themeList[TID_ASSIST_ROOT],
                        // Transfer menu
                        themeList[TID_XFER_ROOT],
                        themeList[TID_XFER_FTP],
                        themeList[TID_XFER_TO_HOST],
                        themeList[TID_XFER_FROM_HOST],
                        themeList[TID_XFER_DEFAULTS],
                        themeList[TID_UPLOAD],
                        themeList[TID_DOWNLOAD],
                        themeList[TID_SPACER],
                        themeList[TID_UPLOAD_AS],
                        themeList[TID_DOWNLOAD_AS],
                        themeList[TID_STOP],
                        themeList[TID_SPACER],
                        themeList[TID_TRANSFER_LIST_SEND],
                        themeList[TID_TRANSFER_LIST_RECV],
                        themeList[TID_SPACER],
                        themeList[TID_TRANSFER_LIST_MI],
                        themeList[TID_SPACER],
                        themeList[TID_DELETE],
                        themeList[TID_RENAME],
                        themeList[TID_MAKEDIR],
                        themeList[TID_CHANGEDIR],
                        themeList[TID_FTP_QUOTE],
                        themeList[TID_CONVERTER],
                        themeList[TID_SPACER],

                        themeList[TID_SORT_LOCAL_FILES_ROOT],
                            themeList[TID_SORT_LOCAL_BY_NAME],
                            themeList[TID_SORT_LOCAL_BY_SIZE],
                            themeList[TID_SORT_LOCAL_BY_DATE],
                            themeList[TID_SORT_LOCAL_BY_ATTRIBUTES],

                        themeList[TID_SORT_HOST_FILES_ROOT],
                            themeList[TID_SORT_HOST_BY_NAME],
                            themeList[TID_SORT_HOST_BY_SIZE],
                            themeList[TID_SORT_HOST_BY_DATE],
                            themeList[TID_SORT_HOST_BY_ATTRIBUTES],
                        themeList[TID_FTP_DEFAULTS],

                        spacerLev1,

                        themeList[TID_DATAXFER_ROOT],
                        themeList[TID_DATAXFER_SEND],
                        themeList[TID_DATAXFER_RECEIVE],
                        themeList[TID_DATAXFER_DEFAULTS],

                        spacerLev1,
                        themeList[TID_START_VT_HIST_LOG_TO_FILE],
                        themeList[TID_STOP_VT_HIST_LOG_TO_FILE],

                        spacerLev1,
                        // macro menu
                        themeList[TID_MACRO_PLAY],
                        themeList[TID_MACRO_STOP],
                        themeList[TID_MACRO_PAUSE],
                        themeList[TID_MACRO_RECORD],
                        spacerLev1,
                        themeList[TID_USER_APPLET],

                        //problem determination
                        themeList[TID_PD_ROOT],
                        themeList[TID_TRACE],
                        themeList[TID_MESSAGE],
                        themeList[TID_SYS_PROPERTIES],

                    // Help Menu
                    themeList[TID_HELP_ROOT],
                        themeList[TID_HELP_CONTENTS],
                        themeList[TID_HELP_SUPPORT],
                        spacerLev1,
                        themeList[TID_HELP_ABOUT],
            };

        return menubar;
    }

    // get the tool bar
    public ThemeItem[] getToolbar()
    {
        // Ordered toolbar layout. The spacers divide it into button groups, and entries the
        // session type does not build are null.
        ThemeItem[] toolbar =
        {
            themeList[TID_JUMP_TO_NEXT],
            themeList[TID_SAME],
            themeList[TID_EXIT],
            spacerLev1,
            themeList[TID_XFER_FTP],
                themeList[TID_XFER_TO_HOST],
                themeList[TID_UPLOAD],
                themeList[TID_XFER_FROM_HOST],
                themeList[TID_DOWNLOAD],

                themeList[TID_UPLOAD_AS],
                themeList[TID_DOWNLOAD_AS],

                themeList[TID_TRANSFER_LIST_SEND],
                themeList[TID_TRANSFER_LIST_RECV],

                themeList[TID_STOP],
                themeList[TID_RESUME],

                themeList[TID_COPY],
                themeList[TID_PASTE],
                themeList[TID_FTP_COPY],
                themeList[TID_FTP_PASTE],

                themeList[TID_PRINT_SCREEN],
            spacerLev1,
                themeList[TID_REMAP],
                themeList[TID_COLOR],

                themeList[TID_REFRESH],
                themeList[TID_VIEW_HOST],
            spacerLev1,
                themeList[TID_AUTO_TRANSFER],
                themeList[TID_ASCII_TRANSFER],
                themeList[TID_BIN_TRANSFER],
            spacerLev1,
                themeList[TID_MACRO_PLAY],
                themeList[TID_MACRO_RECORD],
                themeList[TID_MACRO_STOP],
                themeList[TID_MACRO_PAUSE],
            spacerLev1,
                themeList[TID_USER_APPLET],
            spacerLev1,
                themeList[TID_HELP_CONTENTS],
        };

        // The toolbar holds no root items, and each separator in it is the same spacerLev1 object.
        return toolbar;
    }

    // Class.forName in a static context

    static Class lookupClass(String theClass)
    {
        try
        {
            // Turns the checked ClassNotFoundException into NoClassDefFoundError. The reflective
            // factory catches only Exception, so this error is not turned into the fallback theme.
            return Class.forName(theClass);
        }
        catch (ClassNotFoundException e)
        {
            // Only the message of the original exception is kept. Its stack trace is not attached
            // to the error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
