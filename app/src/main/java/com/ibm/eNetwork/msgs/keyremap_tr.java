package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Turkish-locale bundle of labels for remappable keys, host functions and key-remap dialog text.
 * ResourceBundle lookup picks this class by the "_tr" suffix on its name, so renaming the class or
 * moving its package stops it from being found. Keys are matched exactly and case-sensitively:
 * "FINAL" and "[final]", or "PASTE" and "[paste]", are separate entries that just happen to carry
 * the same text. Every key looked up for this locale should appear here, or the lookup falls
 * through to a parent bundle or fails.
 */
public class keyremap_tr extends ListResourceBundle {


	/**
	 * Flat list of alternating key and value: each even index is a key and the element right after
	 * it is its text. Order between pairs does not matter, but each key and its value must stay
	 * adjacent. Inserting or deleting a single element shifts every later pair and silently turns
	 * keys into values. Keys should be unique so a lookup always gets the intended text. Neither
	 * element may be null, since ListResourceBundle rejects null keys and values when it builds
	 * its lookup table. Values are returned exactly as written, including trailing spaces (as in
	 * "End            ") and the %1, %2 and %3 placeholders, which the formatting code fills in.
	 * The placeholder numbers must survive translation even where the word order changes.
	 */
	static final private Object keyValues[] = {
		"[pf7]",			// CTLImages["default", KEY_PF07]
		"PF7",	

		"ACCEPT",			// CTLImages["default", KEY_ENTER]
		"Kabul",
		
		"[home]",			// CTLImages["default", KEY_HOME]
		"Ana Konum",

		"[Spf6]", 		// CTLImages["default", KEY_SPF6]
		"\u00dcst Krkt F6",

		"[field+]", 		// CTLImages["default", KEY_FIELDPLUS]
		"Art\u0131 Alan",


		"[pf24]",                // CTLImages["default", KEY_PF24]
		"PF24",

		"END_MAIN",              // CTLImages["default", KEY_END]
		"End            ",

		"[keypad1]",          // CTLImages["default", kVK_keypad1]
		"Tu\u015fTkm 1",

		"[erinp]",             // CTLImages["default", KEY_ERINP]
		"Giri\u015fleri Sil",

		"MINUS",                 // VK name for input menu
		"Eksi",

		"[dup]",             // CTLImages["default", KEY_DUP]
		"Alan \u00c7o\u011falt (DUP)",

		"[fieldshape]",           // CTLImages["default", KEY_FIELDSHAPE]
		"Alan Bi\u00e7imi",

		"INSERT_MAIN",           // CTLImages["default", KEY_INSERT]
		"Insert           ",

		"FINAL",
		"Son",

		"[fieldmark]", 			// CTLImages["default", KEY_FIELDMARK]
		"Alan \u0130mi",

		"[pf6]",             	// CTLImages["default", KEY_PF06]
		"PF6",

		"NUMLOCK",
		"Num Lock",
		
		"vt[home]", 		// CTLImages["default", VT_KEY_HOME]
		"Se\u00e7",

		"[Spf20]", 		      // CTLImages["default", KEY_SPF20]
		"\u00dcst Krkt F20",

		"RIGHT_BRACE",                  // VK name for input menu
		"Sa\u011f Ka\u015fl\u0131 Ayra\u00e7",

		"[Spf5]", 		// CTLImages["default", KEY_SPF5]
		"\u00fcst Krkt F5",

		"[fieldbase]", 		// CTLImages["default", KEY_FIELDBASE]
		"Alan Temeli",

		"[pf23]", 		   // CTLImages["default", KEY_PF23]
		"PF23",

		"END_NUMPAD",                // CTLImages["default", KEY_END]
		"End (sysltu\u015ftkm)",

		"KEY_KEY_REPETITION",	/* Key Repetition */
		"Tu\u015f Yinelemesi",

		"[keypad0]",          // CTLImages["default", kVK_keypad0]
		"Tu\u015fTkm 0",

		"DEAD_BREVE",           // VK name for input menu
		"Dead Breve",		/* "kýsa ses"*/
		
		"[docmode]", 		// CTLImages["default", KEY_DOCMODE]
		"Belge Kipi",
		
		"DEAD_ABOVE_RING", // VK name for Input Menu
		"Dead Above Ring",

		"[moveleft]",     // CTLImages["Default", KEY_MOVELEFT]
		"K\u0131rpma Kutusunu Sola Ta\u015f\u0131",

		"[toggle7heb]",     // CTLImages["Default", KEY_TOGGLE7HEB]
		"7-bit \u0130branice Kipi A\u00e7/Kapa",

		"F24",                  // VK name for Input Menu
		"F24",

		"[autopush]",         // CTLImages["default", KEY_AUTOPUSH]
		"Otomatik \u0130tme",

		"F23",                  // VK name for Input Menu
		"F23",

		"[csd]",             // CTLImages["default", KEY_CSD]
		"CSD",

		"DEAD_DOUBLE_ACUTE",	/* a double acute */
		"Dead Double Acute",

		"F22",                  // VK name for Input Menu
		"F22",

		"F21",                  // VK name for Input Menu
		"F21",

		"F20",                  // VK name for Input Menu
		"F20",

		"EXCLAMATION_MARK", 		// VK name for input menu
		"\u00dcnlem \u0130mi",

		"macro",			// CTLImages["default", KEY_MACRO]
		"Makrolar",

		"[pf5]",             // CTLImages["default", KEY_PF05]
		"PF5",

		"[autorev]",         // CTLImages["default", KEY_AUTOREV]
		"Otomatik Ters G\u00f6r\u00fcn\u00fcm",

		"[keypad_minus]",                  // CTLImages["default", kVK_keypad*]
		"Tu\u015fTkm -",

		"[Spf4]", 		       // CTLImages["default", KEY_SPF4]
		"\u00dcst Krkt F4",

		"[clear]",           // CTLImages["default", KEY_CLEAR]
		"Temizle",

		"DEAD_OGONEK",          // VK name for Input Menu
		"Dead Ogonek",

		"KEY_EURO",		/* "Euro þekli" */
		"Euro",

		"[insert]",          // CTLImages["default", KEY_INSERT]
		"Araya Ekle",

		"[pf22]", 		   // CTLImages["default", KEY_PF22]
		"PF22",

		"INSERT_NUMPAD",             // CTLImages["default", KEY_INSERT]
		"Insert (sysltu\u015ftkm)",

		"[reset]",           // CTLImages["default", KEY_KEYBOARDRESET]
		"\u0130lk Duruma Getir",

		"F19",                  // VK name for Input Menu
		"F19",

		"F18",                  // VK name for Input Menu
		"F18",

		"F17",                  // VK name for Input Menu
		"F17",

		"BUTTON1",              // VK name for Input Menu
		"D\u00fc\u011fme1",

		"F16",                  // VK name for Input Menu
		"F16",

		"KEY_REMOVE_KEY",	/* "Remove the Key(s)" */
		"Tu\u015fu Kald\u0131r",

		"F15",                  // VK name for Input Menu
		"F15",

		"F14",                  // VK name for Input Menu
		"F14",

		"F13",                  // VK name for Input Menu
		"F13",

		"F12",                  // VK name for Input Menu
		"F12",

		"F11",                  // VK name for Input Menu
		"F11",

		"F10",                  // VK name for Input Menu
		"F10",

		"DEAD_ACUTE",        // VK name for Input Menu
		"Dead Acute",

		"[down]",              // CTLImages["default", KEY_DOWN]
		"\u0130mle\u00e7 A\u015fa\u011f\u0131",

		"[pf4]",             // CTLImages["default", KEY_PF04]
		"PF4",

		"[cursorrev]",  // CTLImages["default", KEY_CURSORREV]
		"\u0130mle\u00e7 y\u00f6n\u00fcn\u00fc ters \u00e7evir",

		"SPACE",                 // VK name for Input Menu
		"Bo\u015fluk",

		"[print]",           // CTLImages["default", KEY_PRINT]
		"Ekran\u0131 Yazd\u0131r",

		"KEY_KEY_ASSIGNMENT",	/* "Assign the Key" */
		"Tu\u015f Atamas\u0131",

		"LEFT_BRACE",                   // VK name for input menu
		"Sol Ka\u015fl\u0131 Ayra\u00e7",

		"[Spf3]", 		// CTLImages["default", KEY_SPF3]
		"\u00dcst Krkt F3",

		"[telnetbreak]",        // CTLImages["default", KEY_TELNETBREAK]
		"Kes (Break)",

		"PASTE",
		"Yap\u0131\u015ft\u0131r",

		"[isolated]",     // CTLImages["default", KEY_ISOLATED]
		"Yal\u0131t\u0131lm\u0131\u015f",

		"PAGE_UP_MAIN",	/* Page Up (main keyboard) */
		"Page Up            ",

		"[pf21]", 		         // CTLImages["default", KEY_PF21]
		"PF21",

		"CANCEL",
		"\u0130ptal ",

		"[paste]",           // CTLImages["default", KEY_PASTE]
		"Yap\u0131\u015ft\u0131r",

		"JAPANESE_HIRAGANA",
       		"Japonca Hiragana",

		"HOME_MAIN",	/* Home key (main keyboard) */
		"Home              ",

		"[attn]",             // CTLImages["default", KEY_ATTN]
		"G\u00f6zetim (Attn)",

		"DOUBLE_QUOTE", 		// VK name for input menu
		"\u00c7ift T\u0131rnak \u0130mi",

		"[sysreq]",         // CTLImages["default", KEY_SYSREQ]
		"Sistem \u0130ste\u011fi (SysReq)",

		"applet",       // CTLImages["Default", "com.ibm.eNetwork.beans.HOD.key.applet"]
		"Uygulamac\u0131klar",

		"KEY_DATA_ASSIGNED_MESSAGE", /* "The \"%1\" function is already assigned to this data in the \"%2\" group". */
		"Bu veri, \"%2\" grubundaki \"%1\" i\u015flevine \u00f6nceden atanm\u0131\u015f.",

		"[pf3]",            	// CTLImages["default", KEY_PF03]
		"PF3",

		"FIND",
		"Bul",

		"[markright]",          // CTLImages["default", KEY_MARKRIGHT]
		"\u0130mle-Sa\u011fa",

		"[moveright]",     // CTLImages["Default", KEY_MOVERIGHT]
		"K\u0131rpma Kutusunu Sa\u011fa Ta\u015f\u0131",

		"[Spf2]", 		// CTLImages["default", KEY_SPF2]
		"\u00dcst Krkt F2",

		"KEY_ASSIGN", 		// "Assign Keys"
		"Tu\u015f Ata",

		"[wordleft]",       // CTLImages["default", KEY_WORDLEFT]
		"S\u00f6zc\u00fck Sekme-Ba\u015fa",

		"DOWN_NUMPAD",	/* Key Pad Down */
		"A\u015fa\u011f\u0131 (sysltu\u015ftkm)",

		"HIRAGANA",
		"Hiragana",

		"[markdown]",          // CTLImages["default", KEY_MARKDOWN]
		"\u0130mle-A\u015fa\u011f\u0131",

		"[pf20]",      // CTLImages["default", KEY_PF20]
		"PF20",

		"[push]",    // CTLImages["default", KEY_PUSH]
		"\u0130t",

		"BACKSPACE",	/* Backspace key (main keyboard) */
		"Geri",

		"DEAD_DIAERESIS",
		"Dead Diaeresis",
		
		"LEFT_NUMPAD",	/* Key Pad Left */
		"Sol (sysltu\u015ftkm)",

		"PAGE_DOWN_MAIN",	/* Page Down (main keyboard) */
		"Page Down ",

		"[pf2]",             // CTLImages["default", KEY_PF02]
		"PF2",

		"KEY_NOT_ASSIGNED",	/* "Not Assigned" */
		"Atanmad\u0131",

		"[Spf1]",           // CTLImages["default", KEY_SPF1]
		"\u00dcst Krkt F1",

		"KEY_CATEGORY", /* "Category" */
		"Kategori",

		"[delete]", 		     // CTLImages["default", KEY_DELETE]
		"Karakter Sil",

		"RIGHT_NUMPAD",	/* Key Pad Right */
		"Sa\u011f (sysltu\u015ftkm)",

		"[left]",             // CTLImages["default", KEY_LEFT]
		"\u0130mle\u00e7 Sola",

		"RIGHT_PARENTHESIS",            // VK name for input menu
		"Sa\u011f Ayra\u00e7",

		"CONVERT",
		"D\u00f6n\u00fc\u015ft\u00fcr",

		"ALPHANUMERIC",
		"Alfasay\u0131sal",

		"CONTROL_RIGHT",                // VK name for input menu
		"Ctrl (sa\u011f)",

		"KEY_NAME_COLON", 			/* "Name:" */
		"Ad:",

		"ALT",
		"Alt",

		"QUOTE",
		"T\u0131rnak \u0130mi",

		"vt[pageup]", 		// CTLImages["default", VT_KEY_PAGEPREV]
		"\u00d6nceki Ekran",

		"AMPERSAND",                    // VK name for input menu
		"Ve \u0130mi",

		"[pf1]",       // CTLImages["default", KEY_PF01]
		"PF1",

		"KEY_NON_REPEATING",	/* Non-repeating Keys */
		"Yinelemeyen Tu\u015flar",

		"DEAD_SEMIVOICED_SOUND",
		"Dead Semivoiced Sound",

		"[latinlayer]",  // CTLImages["default", KEY_LATINLAYER]
		"Latince Klavye Katman\u0131",

		"ALT_GRAPH",
		"Alt Graph",

		"KEY_UPPER_BAR", 			/* "Upper Bar" */
		"\u00dcst \u00c7izgi",

		"GREATER",                      // VK name for input menu
		"Daha B\u00fcy\u00fck",

		"PLUS",                          // VK name for input menu
		"Art\u0131",

		"[dspsosi]",	// CTLImages["default", KEY_DBS_SOSI]
		"SO/SI G\u00f6r\u00fcnt\u00fcle",

		"[markleft]", 		// CTLImages["default", KEY_MARKLEFT]
		"\u0130mle-Sola",

		"KEY_NON_REPEATING_LIST", /* "List of Non-repeating Keys" */
		"Yinelemeyen tu\u015flar\u0131n listesi",

		"KEY_WON",		/* "Korean Won" */
		"Kore Won",

		"[Spf19]", 		// CTLImages["default", KEY_SPF19]
		"\u00dcst Krkt F19",

		"[pageup]",            // CTLImages["default", KEY_PAGEUP]
		"\u00d6nceki Sayfa",
		
		"KEY_CUSTOM_FUNCTION_EDITOR_TITLE", /* "Custom Function Editor" */
		"\u00d6zel \u0130\u015flev D\u00fczenleyicisi",

		"KEY_YAMAKKAN", 	/* "Thai Yamakkan" */
		"Tay Yamakkan",

		"DEAD_IOTA", 		/* iota */
		"Dead Iota",

		"SUBTRACT", 	/* Key Pad Sub */
		"- (sysltu\u015ftkm)",

		"[Spf18]", 		// CTLImages["default", KEY_SPF18]
		"\u00dcst Krkt F18",

		"[nextword]",       // CTLImages["default", KEY_NEXTWORD]
		"Sonraki S\u00f6zc\u00fck",

		"[wordwrap]",        // CTLImages["default", KEY_WORDWRAP]
		"S\u00f6zc\u00fck Kayd\u0131r",

		"KEY_POUND",		/* "British Currency Sign" */
		"Paund",

		"[eof]",           // CTLImages["default", KEY_EOF]
		"Alan Sonu",

		"KEY_YES",		/* "Yes" */ 
		"Evet",

		"KEY_CATEGORY_DESC", /* "Select the category of keys to be modified." */
		"De\u011fi\u015ftirilecek tu\u015f kategorisi atamas\u0131n\u0131 se\u00e7in.",

		"[Spf17]", 		      // CTLImages["default", KEY_SPF17]
		"\u00dcst Krkt F17",

		"FULL_WIDTH",
		"T\u00fcm Geni\u015flik",

		"KEY_YEN", 		/* "Japanese Currency Sign" */
		"Yal\u0131n Yen",

		"[previousword]",                // CTLImages["default", KEY_PREVIOUSWORD]
		"\u00d6nceki S\u00f6zc\u00fck",

		"KEY_CUSTOM_FUNCTIONS_BUTTON", /* "Custom Functions..." */
		"\u00d6zel \u0130\u015flevler...",
		
		"KEY_NO_NAME_MESSAGE", /* "Name you custom function." */
		"\u00d6zel i\u015flev ad\u0131 girmelisiniz.",

		"[jump]",           // CTLImages["default", KEY_JUMP]
		"Sonraki Oturuma Atla",

		"CONTROL_LEFT", 		     // VK name for input menu
		"Ctrl (sol)",

		"[keypadenter]",                // CTLImages["default", kVK_keypadEnter]
		"Tu\u015fTkm Enter",

		"[endpush]", 			// CTLImages["default", KEY_ENDPUSH1]
		"\u0130tmeye Son Ver",
		
		"KEY_CUSTOM_FUNCTION_EXISTS_MESSAGE", /* "Custom functionid name already exists." */
		"\u00d6zel i\u015flev ad\u0131 zaten var.",

		"[tabword]",           // CTLImages["default", KEY_TABWORD]
		"S\u00f6zc\u00fck Sekme",

		"KEY_RESET_QUESTION", /* "This will reset all the keys to their original settings.  Do you want to continue?" */
		"Bu i\u015flem t\u00fcm tu\u015flar\u0131 \u00f6zg\u00fcn e\u015flemlerine d\u00f6nd\u00fcr\u00fcr. Devam edilsin mi?",

		"JAPANESE_KATAKANA",
       		"Japonca Katakana",

		"KEY_SEARCH", 		/* "Search Key" */
		"Tu\u015fu Ara",

		"CLEAR",
		"Temizle",

		"user", 	// CTLImages["Default", "com.ibm.eNetwork.beans.HOD.key.user"]
		"Kullan\u0131c\u0131 Tan\u0131ml\u0131 Anasistem \u0130\u015flevleri",
		
		"COPY",
		"Kopyala",

		"INPUT_METHOD_ON_OFF",
		"Giri\u015f Y\u00f6ntemi A\u00e7\u0131k/Kapal\u0131",

		"KEY_INVALID_DATA_MESSAGE", /* "Special function data is not valid.  See Help for more information." */
		"\u00d6zel i\u015flev verisi ge\u00e7erli de\u011fil. Ek bilgi i\u00e7in Yard\u0131m olana\u011f\u0131na bak\u0131n.",

		"DELETE_MAIN",	/* Delete key (main keyboard) */
		"Delete           ",
		
		"KEY_CENT",			/* "Cent Sign" */
		"Sent",

		"DEAD_MACRON",
		"Dead Macron",

		"[newline]",           // CTLImages["default", KEY_NEWLINE]
		"Yeni Sat\u0131r",

		"[toggleheb]",     // CTLImages["default", KEY_TOGGLEHEB]
		"7 ikil/8 ikil kipi ge\u00e7i\u015fi",

		"META_LEFT", 			// VK name for input menu
		"Meta (sol)",

		"[Spf16]", 		// CTLImages["default", KEY_SPF16]
		"\u00dcst Krkt F16",
		
		"DOWN_MAIN",
		"A\u015fa\u011f\u0131 ",
		
		"PROPS",
		"Props",

		"ALL_CANDIDATES",
		"T\u00fcm Adaylar",

		"[pf19]", 		         // CTLImages["default", KEY_PF19]
		"PF19",

		"INVERTED_EXCLAMATION_MARK", // VK name for input menu
		"Ters \u00dcnlem \u0130mi",

		"host",          // CTLImages["Default", "com.ibm.eNetwork.beans.HOD.key.host"]
		"Anasistem \u0130\u015flevleri",


		"ALT_RIGHT", 			// VK name for input menu
		"Alt (sa\u011f)",

		"CUT",	
		"Kes",

		"KEY_RESET",			/* "Reset all" */
		"T\u00fcm\u00fcn\u00fc \u0130lk Durumuna Getir",

		"KEY_ADD_CUSTOM_FUNCTION_TITLE", /* "Add Custom" */
		"\u00d6zel \u0130\u015flev Ekle",

		"DEAD_CIRCUMFLEX",		/* circumflex */
		"Dead Circumflex",
		
		"CIRCUMFLEX",
		"Uzatma \u0130mi",

		"[Spf15]", 		// CTLImages["default", KEY_SPF15]
		"\u00dcst Krkt F15",
		
		"KATAKANA",
		"Katakana",

		"ENTER_MAIN",	/* Enter key (MAIN keyboard) */
		"Enter  ",

		"[altview]",             // CTLImages["default", KEY_ALTVIEW]
		"Di\u011fer G\u00f6r\u00fcn\u00fcm",

		"[pf18]", 		         // CTLImages["default", KEY_PF18]
		"PF18",

		"DEAD_CARON",
		"Dead Caron",

		"ALT_LEFT",	// VK name for Input Menu
		"Alt (sol)",

		"[thailayer]", // CTLImages["Default", KEY_THAILAYER]
		"Tay Klavye Katman\u0131",

		"[up]",         // CTLImages["default", KEY_UP]
		"\u0130mle\u00e7 Yukar\u0131",

		"[backspace]",             // CTLImages["default", KEY_BACKSPACE]
		"Geri",

		"[base]", 		// CTLImages["default", KEY_BASE]
		"Temel",

		"KEY_TILDE",
		"Tilde",

		"KEY_CONFIRM_DELETION_TITLE", /* "Confirm delete" */
		"Silmeyi Do\u011frulay\u0131n",

		"[Spf14]", 		// CTLImages["default", KEY_SPF14]
		"\u00dcst Krkt F14",

		"CODE_INPUT",              // VK name for input menu
		"Kod Giri\u015fi",

		"[right]", 	      // CTLImages["default", KEY_RIGHT]
		"\u0130mle\u00e7 Sa\u011fa",

		"[deleteword]",   // CTLImages["default", KEY_DELETEWORD]
		"S\u00f6zc\u00fck Sil",

		"DELETE_NUMPAD",                // CTLImages["default", KEY_DELETE]
		"Delete (sysltu\u015ftkm)",

		"[pf17]",      // CTLImages["default", KEY_PF17]
		"PF17",

		"KEY_ADD_DESC", 		/* Lets you add a new custom function to the list. */
		"Listeye yeni bir \u00f6zel i\u015flev eklemenizi sa\u011flar",

		"PAGE_DOWN_NUMPAD",             // CTLImages["default", KEY_PAGEDN]
		"Page Down (sysltu\u015ftkm)",

		"MODE_CHANGE",
		"Kip De\u011fi\u015fikli\u011fi",

		"[pa3]", 		// CTLImages["default", KEY_PA3]
		"PA3",

		"META",                 // VK name for Input Menu
		"Meta",

		"[vt-pf4]", 		// CTLImages["default", VT_KEY_PF4]
		"PF4",
		
		"KANA_LOCK",
		"Kana Lock",

		"KEY_WARNING", 		/* "Warning:" */
		"Uyar\u0131",

		"KEY_BROKEN_BAR",		/* "Broken Bar" */
		"K\u0131r\u0131k \u00c7izgi", 

		"[Spf13]", 		// CTLImages["default", KEY_SPF13]
		"\u00dcst Krkt F13",
		
                "COLON",
                "\u0130ki Nokta \u00dcst \u00dcste",

		"[altcsr]",             // CTLImages["default", KEY_ALTCURSOR]
		"Di\u011fer \u0130mle\u00e7",

		"[pf16]", 		         // CTLImages["default", KEY_PF16]
		"PF16",

		"[tabout]",          // CTLImages["default", KEY_TABOUT]
		"D\u0131\u015far\u0131 Sekme",

		"[pa2]", 		// CTLImages["default", KEY_PA2]
		"PA2",

		"[vt-pf3]",          // CTLImages["default", VT_KEY_PF3]
		"PF3",

		"[Spf12]", 		// CTLImages["default", KEY_SPF12]
		"\u00dcst Krkt F12",

		"ADD", 			// Numpad add key
		"+ (sysltu\u015ftkm)",

		"DIVIDE", 		// Numpad divide key
		"/ (sysltu\u015ftkm)",

		"META_RIGHT", 			// VK name for input menu
		"Meta (sa\u011f)",

		"[pf15]", 		         // CTLImages["default", KEY_PF15]
		"PF15",

		"vt[pf16]", 		// CTLImages["default", VT_KEY_PF16]
		"DO",

		"RIGHT_MAIN",
		"Sa\u011f        ",

		"[keypad9]",  // CTLImages["default", kVK_keypad9]
		"Tu\u015fTkm 9",

		"KEY_BACKSLASH",		/* "Reverse Slant Bar" */
		"Ters E\u011fik \u00c7izgi",

		"[pa1]", 		// CTLImages["default", KEY_PA1]
		"PA1",

		"KEY_DELETE_QUESTION", /* "Are you sure you want to delete this custom function?" */
		"Bu \u00f6zel i\u015flevi silmek istedi\u011finizden emin misiniz?",

		"[columnhead]",              // CTLImages["default", KEY_COLUMNHEAD]
		"Kolon ba\u015fl\u0131\u011f\u0131n\u0131 ayarla",

		"HELP",
		"Yard\u0131m",

		"[vt-pf2]", 		// CTLImages["default", VT_KEY_PF2]
		"PF2",

		"[screenrev]",       // CTLImages["default", KEY_SCREENREV]
		"Ekranda Ters G\u00f6r\u00fcn\u00fcm",

		"UNDERSCORE",                   // VK name for input menu
		"Alt\u00e7izgi",

		"STOP",			// Stop key
		"Durdur",

		"[Spf11]", 		// CTLImages["default", KEY_SPF11]
		"\u00dcst Krkt F11",

		"[help]", 		// CTLImages["default", KEY_HELP]
		"Yard\u0131m",

		"DEAD_ABOVE_DOT", // VK name for Input Menu
		"Dead Above Dot",

		"KEY_CIRCUMFLEX", /* "Circumflex" */
		"Uzatma \u0130mi",

		"custom", // CTLImages["Default", "com.ibm.eNetwork.beans.HOD.key.custom"]
		"\u00d6zel \u0130\u015flevler",

		"DEAD_VOICED_SOUND",
		"Dead Voiced Sound",

		"[pf14]", 		        // CTLImages["default", KEY_PF14]
		"PF14",

		"KEY_PRESS_KEY",	/* "Press the Key" */
		"Bir tu\u015fa bas\u0131n",

		"[bidilayer]",	// CTLImages["default", KEY_BIDILAYER]
		"Ulusal Klavye Katman\u0131",

		"vt[pf15]", 		// CTLImages["default", VT_KEY_PF15]
		"Yard\u0131m",

		"CAPSLOCK", 			// Caps Lock
		"Caps Lock",

		"[keypad8]",           // CTLImages["default", kVK_keypad8]
		"Tu\u015fTkm 8",
		
		"LEFT_MAIN",
		"Sol ",

		"PAGE_UP_NUMPAD",                // CTLImages["default", KEY_PAGEUP]
		"Page Up (sysltu\u015ftkm)",

		"BACK_QUOTE",                   // VK name for input menu
		"Back Quote",

		"KEY_UNASSIGN", 		/* "Unassign the Key" */
		"Tu\u015f Atamas\u0131n\u0131 Kald\u0131r",

		"KEY_DELETE_DESC", 		/* Lets you delete a custom function from the list. */
		"\u00d6zel bir i\u015flevi listeden silmenizi sa\u011flar",

		"AGAIN",
		"Yeniden",

		"[vt-pf1]", 		// CTLImages["default", VT_KEY_PF1]
		"PF1",

		"[wordright]",      // CTLImages["default", KEY_WORDRIGHT]
		"S\u00f6zc\u00fck Sekme-Sona",

		"DOLLAR",                       // VK name for input menu
		"Dolar",

		"[enter]",	// CTLImages["default", KEY_ENTER]
		"Enter",

		"KEY_NAME_DESC", 		/* Name of the custom function. */
		"\u00d6zel i\u015flevin ad\u0131  ",
		
		"KEY_DELETE",
		"Sil",

		"[Spf10]", 		// CTLImages["default", KEY_SPF10]
		"\u00dcst Krkt F10",
		
		"KEY_NO_DATA_MESSAGE", /* "You must enter special function data." */
		"\u00d6zel i\u015flev verisi girmelisiniz.",

		"[test]", // CTLImages["default", KEY_TEST]
		"S\u0131nama \u0130ste\u011fi",

		"[pf13]",      // CTLImages["default", KEY_PF13]
		"PF13",

		"PREVIOUS_CANDIDATE",
		"\u00d6nceki Aday",

		"F9", 			// VK name for Input Menu
		"F9",

		"F8", 			// VK name for Input Menu
		"F8",

		"[keypad7]",  // CTLImages["default", kVK_keypad7]
		"Tu\u015fTkm 7",

		"F7", 			// VK name for Input Menu
		"F7",

		"SHIFT",                // VK name for Input Menu
		"\u00dcst Krkt  ",

		"F6", 			// VK name for Input Menu
		"F6",

		"LESS", 				// VK name for Input Menu
		"Daha Az",

		"F5", 			// VK name for Input Menu
		"F5",

		"menu", 		// CTLImages["Default", "com.ibm.eNetwork.beans.HOD.key.menu"]
		"Men\u00fc Komutlar\u0131",

		
		"F4", 			// VK name for Input Menu
		"F4",

		"F3", 			// VK name for Input Menu
		"F3",

		"HALF_WIDTH",
		"Yar\u0131m Geni\u015flik",

		"KEY_KHOMUT", 		/* "Thai Khomut" */
		"Tay Khomut",

		"F2", 			// VK name for Input Menu
		"F2",

		"KEY_DATA_DESC", /* "Data associated with special function." */
		"\u00d6zel i\u015fleve ili\u015fkin veri  ",

		"F1", 			// VK name for Input Menu
		"F1",

		"SHIFT_RIGHT",                  // VK name for Input Menu
		"\u00dcst Krkt (sa\u011f) ",

		"[fldrev]",           // CTLImages["default", KEY_FLDREV]
		"Alanda Ters G\u00f6r\u00fcn\u00fcm",

		"SCROLL_LOCK",
		"Scroll Lock",

		"[+cr]", 	// CTLImages["default", KEY_CRPLUS]
		"Grafik \u0130mle\u00e7",

		"[backtab]",    // CTLImages["default", KEY_BACKTAB]
		"Geri Sekme",

		"DEAD_CEDILLA", 		// VK name for Input Menu
		"Dead Cedilla",

		"DECIMAL",			/* Key Pad Decimal */
		". (sysltu\u015ftkm)",

		"[unmark]",         // CTLImages["default", KEY_UNMARK]
		"\u0130mini Kald\u0131r",

		"[changeformat]",      // CTLImages["default", KEY_CHANGEFORMAT]
		"Bi\u00e7im De\u011fi\u015ftir",

		"MULTIPLY",		/* Key Pad Multiply */
		"* (sysltu\u015ftkm)",

		"[pf12]", 		        // CTLImages["default", KEY_PF12]
		"PF12",

		"KEY_ADD",		/* "Add the Key" */
		"Ekle",

		"NO_CONVERT",
		"D\u00f6n\u00fc\u015ft\u00fcrme Yok",

		"[keypad6]",           // CTLImages["default", kVK_keypad6]
		"Tu\u015fTkm 6",
		
		"char",
		"Karakterler",

		"ENTER_NUMPAD",	/* Key Pad Enter */
		"Enter (sysltu\u015ftkm)",

		"[initial]", 			// CTLImages["default", KEY_INITIAL]
		"Ba\u015flang\u0131\u00e7",

		"UP_MAIN",
		"Yukar\u0131   ",

		"PAUSE",
		"Duraklat",

		"KEY_NON_REPEATING_LIST_DESC", /* "Displays the non-repeating keys" */
		"Yinelemeyen tu\u015flar\u0131 g\u00f6r\u00fcnt\u00fcler",
		
		"[pf11]",      // CTLImages["default", KEY_PF11]
		"PF11",

		"[keypad_comma]", // CTLImages["default", KEY_KEYPADCOMMA]
		"Tu\u015fTkm ,",
		
		"KEY_NO", 	/* "No" */
		"Hay\u0131r",

		"[keypad5]",           // CTLImages["default", kVK_keypad5]
		"Tu\u015fTkm 5",

		"[tab]",        // CTLImages["default", KEY_TAB]
		"Alan Sekme",

		"KEY_REASSIGN_QUESTION",
		"%1 \u015fu an \"%2\" olarak atanm\u0131\u015f. \"%3\" olarak yeniden atans\u0131n m\u0131?",
		
		"[enterreset]",           // CTLImages["default", KEY_KEYBOARDRESET]
		"Enter ya da \u0130lk Duruma Getir (Reset) ",

		"vt[eof]", 		// CTLImages["default", VT_KEY_EOF]
		"Bul",

		"NUMBER_SIGN",
		"Say\u0131 \u0130mi",

		"[bof]",           // CTLImages["default", KEY_BOF]
		"Alan Ba\u015flang\u0131c\u0131",

		"KEY_ANGKHANKHU", /* "Thai Angkankhu" */
		"Tay Angkhankhu",

		"[backtabword]",                // CTLImages["default", KEY_BACKTABWORD]
		"S\u00f6zc\u00fck Ba\u015f\u0131na Sekme",

		"CONTROL", 			// VK name for Input Menu
		"Ctrl",

		"TAB", 			// VK name for Input Menu
		"Sekme",

		"DEAD_GRAVE",                   // VK name for input menu
		"Dead Grave",

		"[Spf9]", 		// CTLImages["default", KEY_SPF9]
		"\u00dcst Krkt F9",
		
		"KANA",
		"Kana",
		
		"[middle]",      // CTLImages["Default", KEY_MIDDLE]
		"Orta",

		"[pf10]",              // CTLImages["default", KEY_PF10]
		"PF10",

		"JAPANESE_ROMAN",
       		"Japonca Roman",

		"LEFT_PARENTHESIS",             // VK name for input menu
		"Sol Ayra\u00e7",

		"[keypad4]",           // CTLImages["default", kVK_keypad4]
		"Tu\u015fTkm 4",

		"SEPARATOR",			/* Key Pad Separator */
		", (sysltu\u015ftkm)", 

		"[markup]",         // CTLImages["default", KEY_MARKUP]
		"\u0130mle-Yukar\u0131",

		"KEY_BAD_NAME_MESSAGE", /* "The name cannot consist of nor end with \" *\"." */
		"\u00d6zel i\u015flev ad\u0131 \" *\" ile bitemez.",

		"[pf9]", 		// CTLImages["default", KEY_PF09]
		"PF9",

		"[fldext]", 		        // CTLImages["default", KEY_FLDEXT]
		"Alandan \u00c7\u0131k",

		"vt[pagedn]", 		// CTLImages["default", VT_KEY_PAGENEXT]
		"Sonraki Ekran",

		"ASTERISK",                     // VK name for input menu
		"Y\u0131ld\u0131z \u0130mi",

		"KANJI",
		"Kanji",

		"[field-]",               // CTLImages["default", KEY_FIELDMINUS]
		"Eksi Alan",

		"[Spf8]", 		// CTLImages["default", KEY_SPF8]
		"\u00dcst Krkt F8",
		
		"KEY_FONGMAN", 		/* "Thai Fongman" */
		"Tay Fongman",

		"COMPOSE",
		"Olu\u015ftur",
		
		"KEY_KEY", 		/* "Key" */
		"Tu\u015f",

		"vt[delete]", 		// CTLImages["default", VT_KEY_DELETE]
		"Kald\u0131r",

		"PRINT_SCREEN",
		"Ekran\u0131 Yazd\u0131r",

		"[keypad3]",           // CTLImages["default", kVK_keypad3]
		"Tu\u015fTkm 3",

		"SHIFT_LEFT",                   // VK name for Input Menu
		"\u00dcst Krkt (sol) ",

		"[rule]", 		// CTLImages["default", KEY_RULERS]
		"Cetvel",

		"[final]", 		         // CTLImages["default", KEY_FINAL]
		"Son",

		"[moveup]",          // CTLImages["Default", KEY_MOVEUP]
		"K\u0131rpma Kutusunu Yukar\u0131 Ta\u015f\u0131",

		"AT",	
		"G\u00fczel A",

		"[close]", // CTLImages["default", KEY_CLOSE]
		"Kapat ",

		"ROMAN_CHARACTERS", 		// VK name for Input Menu
		"Romen Karakterleri",

		"KEY_DATA_COLON",	/* "Data:" */
		"Veri:",

		"[movedown]",     // CTLImages["Default", KEY_MOVEDOWN]
		"K\u0131rpma Kutusunu A\u015fa\u011f\u0131 Ta\u015f\u0131",

		"[pf8]", 		// CTLImages["default", KEY_PF08]
		"PF8",

		"UP_NUMPAD",	/* Keypad Up */
		"Yukar\u0131 (sysltu\u015ftkm)",

		"ESCAPE",
		"Esc",
		
		"[erasefld]", 		// CTLImages["default", KEY_ERASEFIELD]
		"Alan Sil",

		"[keypad_dot]",                    // CTLImages["default", kVK_keypad.]
		"Tu\u015fTkm .",

		"[Spf7]", 		// CTLImages["default", KEY_SPF7]
		"\u00dcst Krkt F7",
		
		"UNDO",
		"Geri Al",

		"KEY_CUSTOM_FUNCTIONS_LABEL", /* "Custom Functions" */
		"\u00d6zel \u0130\u015flevler",

		"DEAD_TILDE", 		/* tilde */
		"Dead Tilde",

		"[copy]",            // CTLImages["default", KEY_COPY]
		"Kopyala",

		"[pagedn]",             // CTLImages["default", KEY_PAGEDOWN]
		"Sonraki Sayfa",

		"[printhost]",   // CTLImages["default", KEY_PRINTHOST]
		"Anasistemde Yazd\u0131r",

		"[eraseeof]",       // CTLImages["default", KEY_ERASEEOF]
		"Alan Sonuna Kadar Sil",

		"[keypad2]",           // CTLImages["default", kVK_keypad2]
		"Tu\u015fTkm 2",

		"NUMPAD_9",			/* Key Pad 9 */
		"9 (sysltu\u015ftkm)",
		
		"NUMPAD_8",			/* Key Pad 8 */
		"8 (sysltu\u015ftkm)",

		"HOME_NUMPAD",	/* Keypad Home */
		"Home (sysltu\u015ftkm)",

		"NUMPAD_7",			/* Key Pad 7 */
		"7 (sysltu\u015ftkm)",

		"NUMPAD_6",			/* Key Pad 6 */
		"6 (sysltu\u015ftkm)",

		"NUMPAD_5",			/* Key Pad 5 */
		"5 (sysltu\u015ftkm)",

		"NUMPAD_4",			/* Key Pad 4 */
		"4 (sysltu\u015ftkm)",

		"EURO",		/* "Euro Sign" */
		"Euro",
		
		"KEY_STATIC_FUNCTION_MESSAGE", /* "* Cannot be removed." */
		"* Bu i\u015flevler silinemez.",

		"NUMPAD_3",			/* Key Pad 3 */
		"3 (sysltu\u015ftkm)",

		"NUMPAD_2",			/* Key Pad 2 */
		"2 (sysltu\u015ftkm)",

		"NUMPAD_1",			/* Key Pad 1 */
		"1 (sysltu\u015ftkm)",

		"NUMPAD_0",			/* Key Pad 0 */
		"0 (sysltu\u015ftkm)",
		
		"KEY_DEFAULT", /* "Reset the Key" */
		"Tu\u015fu \u0130lk Durumuna Getir",

		"[cut]",			// CTLImages["default", KEY_CUT]
		"Kes",

		"KEY_LOGICAL_NOT",		/* "Logical Not" */
		"Mant\u0131ksal Not",

		"KEY_ADD_KEY",
		"Tu\u015f Ekle"
	};
	
	/**
	 * Built once in the static block below, from keyValues, and shared by every instance of this
	 * class. Each row holds exactly two elements, the key and its value, which is the shape
	 * getContents must return.
	 */
	static private Object [][] contents ;
	static {
		// Number of pairs. Integer division drops a trailing odd element: 6 elements give 3 rows,
		// but 7 elements also give 3 rows, and the seventh key is lost with no error. The array
		// length must therefore stay even.
		int n = keyValues.length / 2;
		// One row per pair. Each row is left null here and filled in by the loop, which visits
		// every index from 0 to n-1, so no row stays null.
		contents = new Object[n][];
                // Row i takes elements 2i and 2i+1. For i = 3 that is keyValues[6] as the key and
                // keyValues[7] as its text.
                for (int i = 0; i < n; i++) {
                    // A fresh two-element array for each row, so no row shares storage with
                    // another.
                    Object[] pair = new Object[2];
                    // The even index holds the key.
                    pair[0] = keyValues[i*2];
                    pair[1] = keyValues[i*2+1];
                    // The pair is stored at the same index as its position in keyValues. The
                    // original order is kept, although lookup by key does not depend on it.
                    contents[i] = pair;
                }
	}

	/**
	 * Returns the same shared array on every call, not a copy. ListResourceBundle reads these rows
	 * to build its key-to-value table, so changing the array after that lookup has happened would
	 * not be reflected in lookups.
	 */
	public Object [][] getContents() { return contents; } 
}
