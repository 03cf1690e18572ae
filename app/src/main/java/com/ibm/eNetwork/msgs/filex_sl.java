/*
 * Supplies Slovenian text for a file-transfer user interface as a ListResourceBundle: dialog
 * labels, option descriptions, list-handling warnings, and numbered error and status messages,
 * each looked up by a string key. The text is written once as a single flat array of alternating
 * keys and values. A static initializer splits that array into two-element pairs when the class is
 * initialized, and getContents hands those pairs back. The ResourceBundle machinery reads the
 * pairs on the first lookup and answers getString or getObject calls from them. Every entry
 * therefore depends on the flat array keeping strict key, value alternation from start to end.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Found through the standard ResourceBundle naming rule: the _sl suffix marks this class as the
 * sl-locale bundle for the base name filex in this package. Keys that are absent here are looked
 * up in the parent bundle, if getBundle set one. All content lives in static fields, so every
 * instance serves the same pairs.
 */
public class filex_sl extends ListResourceBundle {

	/**
	 * ResourceBundle.getBundle creates bundle classes reflectively and needs a public no-argument
	 * constructor to do so. The constructor does no work of its own, because the content is built
	 * once at class initialization rather than per instance.
	 */
	public filex_sl() {
		// Runs ListResourceBundle's constructor, which leaves the key lookup table unbuilt until
		// the first key is requested.
		super();
	}
   /**
    * Each even index holds a key and the next odd index holds that key's text, so entry n has its
    * key at 2n and its value at 2n+1. Accented letters are written as Unicode escapes. An embedded
    * \n\n places a blank line inside one message. Tokens such as %1 and %2 are kept literally, and
    * nothing in this class replaces them. An empty value is still a non-null String, which
    * ListResourceBundle accepts. A null in any slot would make its table build throw
    * NullPointerException. The trailing comma after the last value adds no element.
    */
   private static final Object[] flatEntries =
   {
      "KEY_SELECT_LIST",                           "Izberite seznam",
      "KEY_TEXT_GET",                              "Mo\u017enosti za sprejemanje besedila",
      "KEY_NO",                                    "Ne",
      "KEY_MIXED_USE_RECVINFO",                    "Seznam za prenos je iz prej\u0161nje razli\u010dice Host On-Demand.  Vsebuje prenosa Po\u0161lji in Sprejmi.  V tem oknu je mogo\u010de izvesti le sprejemanje informacij.",
      "KEY_LAM_ALEF_EXPANSION",                    "Raz\u0161iritev Lam-Alef",
      "KEY_DELETE_QUESTION",                       "Ali ste prepri\u010dani, da \u017eelite zbrisati ta seznam?",
      "KEY_XFER_UID_DESC",                         "ID uporabnika OS/400",
      "KEY_ICONTEXT_RECV",                         "Sprejmi",
      "KEY_BINARY_PUT",                            "Mo\u017enosti za binarno po\u0161iljanje",
      "KEY_VM/CMS",                                "VM/CMS",
      "KEY_NUMERALS_NATIONAL",                     "NARODNO",
      "KEY_SAVE_LIST_TITLE",                       "Shranitev seznama za prenos datotek",
      "KEY_XFER_USERID",                           "ID uporabnika prenosa datoteke",
      "KEY_ICONTEXT_SEND",                         "Po\u0161lji",
      "KEY_YES",                                   "Da",
      "KEY_SYM_SWAP_OFF",                          "Izklju\u010deno",
      "KEY_PAUSE_DESC",                            "\u0160tevilo sekund trajanja prekinitve med prenosi",
      "KEY_CURRENT_DIRECTORY",                     "Trenutni imenik:",
      "KEY_DELETE_LIST_TITLE",                     "Brisanje seznama za prenos datotek",
      "KEY_PC_FILE_NAME",                          "Ime lokalne datoteke",
      "KEY_OPENLIST_DIALOG",                       "Odpri seznam...",
      "KEY_TYPE_MBR",                              "\u010clani fizi\u010dnih datotek AS/400 (*.MBR)",
      "ECL0149",                                   "Datoteke ni\u010delne dol\u017eine ni mogo\u010de prenesti: prenos datoteke prekinjen",
      "KEY_IMPLICIT",                              "Implicitna",
      "KEY_LAMALEF_COMP_ON_DESC",                  "Uporabi stiskanje Lam Alef",
      "ECL0148",                                   "Prenos datotek je prekinil zunanji klicatelj.",
      "ECL0147",                                   "Napaka pri pisanju v lokalni datote\u010dni sistem.",
      "ECL0146",                                   "Napaka pri branju z lokalnega datote\u010dnega sistema.",
      "KEY_RT_ON_DESC",                            "Kro\u017ena mo\u017enost je omogo\u010dena  ",
      "ECL0145",                                   "Lokalne datoteke ne morem odpreti za pisanje.",
      "ECL0144",                                   "Lokalne datoteke ne morem odpreti za branje.",
      "ECL0142",                                   "Operacija gostitelja se ni uspela zaklju\u010diti znotraj obdobja \u010dakalnega \u010dasa.",
      "ECL0141",                                   "Napaka programa gostitelja: prenos datotek se je prekinil.",
      "KEY_MIXED_USE_SENDINFO",                    "Seznam za prenos je iz prej\u0161nje razli\u010dice Host On-Demand.  Vsebuje prenosa Po\u0161lji in Sprejmi.  V tem oknu je mogo\u010de izvesti le po\u0161iljanje informacij.",
      "KEY_GENERAL",                               "Splo\u0161no",
      "KEY_WARN_OPEN",                             "Trenutni seznam vsebuje spremembe, ki se bodo izgubile, \u010de odprete nov seznam.\n\n\u017delite odpreti seznam, ne da bi prej shranili spremembe?",
      "KEY_AUTOMATIC",                             "Samodejno",
      "KEY_HOST_RTL_DESC",                         "Orientacija besedila datoteke gostitelja je od desne proti levi",
      "KEY_HOST_LTR_DESC",                         "Orientacija besedila datoteke gostitelja je od leve proti desni",
      "KEY_DEFAULTS",                              "Privzetki",
      "KEY_RECV_SUFFIX",                           "_sprejmi",
      "KEY_TEXT_GET_DESC",                         "Mo\u017enosti sprejemanja besedila",
      "KEY_NOT_FOR_SEND_WINDOW",                   "Seznam za prenos, ki ste ga izbrali, ne vsebuje mo\u017enosti za po\u0161iljanje informacij. V tem oknu ga ni mogo\u010de uporabiti.",
      "KEY_BIN_GET_DESC",                          "Sprejmi dvoji\u0161ke mo\u017enosti ",
      "ECL0136",                                   "Dovoljena je samo ena od mo\u017enosti TRACKS, CYLINDERS, AVBLOCK: prenos datotek se je prekinil.",
      "ECL0135",                                   "Napaka pri branju ali pisanju na disk gostitelja: prenos datotek se je prekinil.",
      "ECL0134",                                   "Podana je nepravilna mo\u017enost: prenos datotek se je prekinil.",
      "ECL0132",                                   "Nepravilen ali manjkajo\u010d nabor podatkov TSO: prenos podatkov se je prekinil.",
      "ECL0131",                                   "Nepravilna koda zahteve: prenos datotek se je prekinil.",
      "KEY_TEXT_PUT_DESC",                         "Mo\u017enosti po\u0161iljanja besedila",
      "ECL0130",                                   "Zahtevani gostiteljski pomnilnik ni na voljo: prenos datotek se je prekinil.",
      "HOD0008",                                   "Ne morem nalo\u017eiti razreda %1.",
      "HOD0006",                                   "Ne morem inicializirati sledenja za %1.",
      "HOD0005",                                   "Pri\u0161lo je do notranje napake: %1.",
      "HOD0004",                                   "Sledenje za %1 je nastavljeno na raven %2.",
      "HOD0003",                                   "Izjemno stanje, neveljaven dostop za razred %1.",
      "HOD0002",                                   "Izjemno stanje, ne morem opredeliti razreda %1.",
      "HOD0001",                                   "Izjemno stanje, ne morem nalo\u017eiti razreda %1.",
      "KEY_TEXT_PUT",                              "Mo\u017enosti za po\u0161iljanje besedila",
      "KEY_MIXEDLIST_MIGRATION",                   "Odkrit je bil vsaj en seznam za prenos je iz prej\u0161nje razli\u010dice Host On-Demand in vsebuje mo\u017enosti za po\u0161iljanje in sprejemanje informacij. Vsak seznam je bil nadome\u0161\u010den z dvema drugima; na primer, listx je zdaj listx_sprejmi in listx_poslji",
      "KEY_PC_VISUAL_DESC",                        "Shrani datoteke v obliki, v kateri so prikazane",
      "KEY_RECV_CAP",                              "Sprejmi",
      "KEY_EN_PROXY_N_DESC",                       "Stre\u017enik proxy ni omogo\u010den",
      "KEY_EN_PROXY_Y_DESC",                       "Omogo\u010di stre\u017enik proxy",
      "KEY_XFER_ENABLE_PROXY_SERVER",              "Omogo\u010di stre\u017enik proxy",
      "KEY_SAVELIST_DIALOG",                       "Shrani seznam...",
      "KEY_LOGON",                                 "Prijava",
      "KEY_HOST_FILE_ORIENTATION",                 "Orientacija datoteke gostitelja",
      "KEY_TEXT",                                  "Besedilo",
      "ECL0128",                                   "Napaka pri zapisovanju datoteke na gostitelja: prenos datotek se je prekinil.",
      "ECL0127",                                   "Prenos datotek se je zaklju\u010dil.",
      "KEY_MVS/TSO",                               "MVS/TSO",
      "ECL0126",                                   "Na mestu reference %1 je bilo odkrito izjemno stanje.",
      "KEY_BINARY",                                "Dvoji\u0161ko",
      "KEY_FILE",                                  "Datoteke:",
      "KEY_LAMALEF_EXP_OFF_DESC",                  "Ne uporabi podpore Lam Alef",
      "KEY_USERID",                                "ID uporabnika:",
      "KEY_DELETELIST_DIALOG",                     "Zbri\u0161i seznam...",
      "KEY_LAM_ALEF_COMPRESSION",                  "Stiskanje Lam-Alef",
      "KEY_XFER_PROXY_SERVER_DSTPORT",             "Ciljna vrata stre\u017enika proxy",
      "KEY_ROUND_TRIP",                            "Kro\u017ena pot",
      "KEY_DELETE",                                "Zbri\u0161i",
      "KEY_XFER_DSTADDR",                          "Ciljni naslov za prenos datotek",
      "KEY_CLEAR_Y_DESC",                          "Po\u0161lji ukaz za \u010disti predstavitveni prostor ",
      "KEY_NAME_USED",                             "Seznam obstaja in bo prepisan.",
      "KEY_XFER_PROXY_SERVER_DSTADDR",             "Ciljni naslov stre\u017enika proxy",
      "KEY_UPDATE_INLIST",                         "A\u017euriraj v seznamu",
      "KEY_DEFAULTS_DIALOG",                       "Privzetki za prenos datotek...",
      "KEY_XFER_DSTADDR_DESC",                     "Zadnji ciljni naslov prenosa datotek",
      "KEY_PC_LTR_DESC",                           "Orientacija besedila lokalne datoteke je od leve proti desni",
      "KEY_TIME_OUT_VALUE",                        "\u010cakalni \u010das (v sekundah)",
      "KEY_DEFAULT_CLIPBOARD_DIRECTORY",           "Privzeti imenik za sprejem:",
      "KEY_REMOVE_BUTTON",                         "Odstrani",
      "KEY_RIGHT_TO_LEFT",                         "Od desne proti levi",
      "KEY_PC_CODE_PAGE",                          "Lokalna kodna stran",
      "KEY_TO",                                    "Do:",
      "KEY_SELECT_DELETE_LIST",                    "Izberite seznam, ki ga \u017eelite zbrisati",
      "KEY_FILE_TO_SAVE",                          "Shrani kot",
      "KEY_BROWSE",                                "Preglej",
      "KEY_TRANSFER_OPTIONS",                      "Mo\u017enosti prenosa datotek",
      "KEY_PASSWORD",                              "Geslo:",
      "KEY_FILE_OPEN",                             "Odpri",
      "KEY_SEND_SUFFIX",                           "_poslji",
      "KEY_BIN_PUT_DESC",                          "Po\u0161lji dvoji\u0161ke mo\u017enosti",
      "KEY_CICS",                                  "CICS",
      "KEY_FILE_TO_SEND",                          "Izbira datoteke",
      "KEY_VISUAL",                                "Vizualno",
      "KEY_CLEAR_N_DESC",                          "Ne po\u0161lji ukaza za \u010disti predstavitveni prostor ",
      "KEY_SWAP_OFF_DESC",                         "Simetri\u010dna izmenjava ni omogo\u010dena ",
      "KEY_PC_FILE_TYPE",                          "Tip lokalne datoteke",
      "KEY_TRANSFER_LIST",                         "Seznam za prenos",
      "KEY_TRANSFER_LIST2",                        "Seznam za prenos:  %1",
      "KEY_TIMEOUT_DESC",                          "\u010cas \u010dakanja na odziv stre\u017enika",
      "KEY_BYTES_TRANSFERED",                      "Preneseno bajtov",
      "KEY_FILE_SAVE",                             "Shrani",
      "KEY_TYPE_ALL",                              "Vse datoteke (*.*)",
      "ECL0264",                                   "Podatke je nemogo\u010de pretvoriti v na\u010dinu UNICODE: trenutna razli\u010dica Jave VM ni sposobna izpeljati 1% kodiranja.",
      "KEY_OPTIONS",                               "Mo\u017enosti",
      "ECL0263",                                   "Prenos ni popoln. Prenesenih je bilo samo %1 bajtov.",
      "ECL0262",                                   "Napaka za\u0161\u010dite: %1",
      "ECL0261",                                   "Napaka pri prenosu: %1",
      "ECL0260",                                   "Datoteke gostitelja ni mogo\u010de odpreti za branje.",
      "KEY_HOSTTYPE_DESC",                         "Seznam tipov gostitelja",
      "KEY_SYM_SWAP_ON",                           "Vklju\u010deno",
      "KEY_PROXY_DSTADDR_DESC",                    "Ciljni naslov stre\u017enika proxy",
      "KEY_LEFT_TO_RIGHT",                         "Od leve proti desni",
      "KEY_SEND_CAP",                              "Po\u0161lji",
      "KEY_SWAP_ON_DESC",                          "Simetri\u010dna izmenjava je omogo\u010dena",
      "ECL0259",                                   "Datoteke gostitelja ni mogo\u010de odpreti za pisanje.",
      "ECL0258",                                   "Za prenos datotek SAVF AS/400 je dopu\u0161\u010den samo dvoji\u0161ki na\u010din.",
      "ECL0257",                                   "Tip izbrane datoteke gostitelja ni podprt.",
      "KEY_HOST_FILE_NAME",                        "Ime datoteke gostitelja",
      "ECL0255",                                   "Lokalna datoteka \u017ee obstaja: prenos datoteke je bil preklican.",
      "KEY_FILE_NAME",                             "Ime datoteke:",
      "ECL0254",                                   "Datoteka gostitelja ne obstaja: prenos datoteke se je prekinil.",
      "ECL0253",                                   "Datoteka gostitelja \u017ee obstaja: prenos datoteke se je prekinil.",
      "ECL0252",                                   "Neveljavno ime datoteke gostitelja. Uporabite pravi format: Ime_knji\u017enice/Ime_datoteke ALI Ime_knji\u017enic/Ime_datoteke(Ime_\u010dlana) ALI /Imen1/.../DirX/Ime_datoteke",
      "KEY_CLIPBOARD_DIALOG",                      "Odlo\u017ei\u0161\u010de...",
      "ECL0251",                                   "Povezave z gostiteljem ni mogo\u010de vzpostaviti.",
      "KEY_RECEIVE_DIALOG",                        "Sprejmi datoteke z gostitelja...",
      "KEY_MODE",                                  "Na\u010din",
      "KEY_SEND",                                  "Po\u0161iljanje datotek gostitelju...",
      "KEY_NOT_FOR_RECV_WINDOW",                   "Seznam za prenos, ki ste ga izbrali, ne vsebuje mo\u017enosti za sprejemanje informacij. V tem oknu ga ni mogo\u010de uporabiti.",
      "KEY_CHOOSE_CODEPAGE",                       "Izberite kodno stran...",
      "KEY_PC_IMPLICIT_DESC",                      "Shrani datoteke v obliki, v kateri so shranjene",
      "KEY_NUMERALS_CONTEXTUAL",                   "KONTEKSTNO",
      "KEY_WARN_CLOSE",                            "Trenutni seznam vsebuje spremembe, ki se bodo izgubile, \u010de ga zaprete.\n\n\u017delite zapreti seznam, ne da bi prej shranili spremembe?",
      "KEY_PC_RTL_DESC",                           "Orientacija besedila lokalne datoteke je od desne proti levi",
      "KEY_BINARY_GET",                            "Mo\u017enosti za binarno sprejemanje",
      "KEY_XFER_MODE_DESC",                        "Seznam podprtih na\u010dinov prenosa ",
      "KEY_ROUND_TRIP_ON",                         "Vklju\u010deno",
      "KEY_FROM",                                  "Od:",
      "KEY_BROWSE_DIALOG",                         "Preglej...",
      "KEY_CLIPBOARD_DIALOG_TITLE",                "Prilepi imena gostiteljskih datotek",
      "KEY_ROUND_TRIP_OFF",                        "Izklju\u010deno",
      "KEY_XFER_STATUS2",                          "Z uporabo stre\u017enika proxy %1:%2",
      "KEY_XFER_STATUS1",                          "Prijava v %1",
      "KEY_CLEAR_BEFORE_TRANSFER",                 "\u010ci\u0161\u010denje pred prenosom",
      "KEY_ADD_TOLIST",                            "Dodaj na seznam",
      "KEY_LAM_ALEF_COMPRESSION_OFF",              "Izklju\u010deno",
      "KEY_TRANSFER",                              "Prenesi",
      "KEY_NAME_LIST",                             "Vnesite ime za seznam",
      "KEY_LAM_ALEF_COMPRESSION_ON",               "Vklju\u010deno",
      "KEY_OS400",                                 "OS/400",
      "KEY_LAM_ALEF_EXPANSION_ON",                 "Vklju\u010deno",
      "KEY_DIRECTORY",                             "Imeniki:",
      "KEY_LAM_ALEF_EXPANSION_OFF",                "Izklju\u010deno",
      "KEY_ADD_FILE_TOLIST",                       "Dodaj datoteko v seznam za prenos",
      "KEY_PC_FILE_ORIENTATION",                   "Orientacija lokalne datoteke",
      "KEY_OPEN_LIST_TITLE",                       "Odpiranje seznama za prenos datotek",
      "KEY_BACK",                                  "<< Nazaj",
      "KEY_REMOVE",                                "Odstrani",
      "KEY_NOLISTS",                               "Za to sejo ni seznamov za prenos datotek.",
      "KEY_NUMERALS_NOMINAL",                      "NOMINALNO",
      "KEY_NUMERALS_DESC",                         "Seznam oblik \u0161tevilk ",
      "KEY_PROXY_DSTPORT_DESC",                    "\u0160tevilka vrat stre\u017enika proxy",
      "KEY_OPTIONS_DIALOG",                        "Mo\u017enosti...",
      "KEY_ADD",                                   "Dodaj",
      "KEY_TYPE_HTML",                             "Datoteke HTML (*.HTM)",
      "\u001a",                 "",
      "KEY_RECEIVE",                               "Sprejem datotek z gostitelja",
      "KEY_TYPE_FILE",                             "Fizi\u010dne datoteke AS/400 (*.FILE)",
      "KEY_FILE_TYPE",                             "Tip datotek:",
      "KEY_WRONG_HOSTTYPE",                        "Seznam za prenos, ki ste ga izbrali, podaja napa\u010den tip gostitelja (1%). V tem oknu ga ni mogo\u010de uporabiti.",
      "KEY_PAUSE",                                 "Premor",
      "KEY_FILE_TRANSFER",                         "Prenos datoteke",
      "KEY_LAMALEF_EXP_ON_DESC",                   "Uporabi raz\u0161iritev Lam Alef",
      "KEY_RT_OFF_DESC",                           "Kro\u017ena mo\u017enost ni omogo\u010dena ",
      "KEY_SYM_SWAP",                              "Simetri\u010dna izmenjava",
      "KEY_SEND_DIALOG",                           "Po\u0161lji datoteke gostitelju",
      "KEY_NUMERALS",                              "Oblika \u0161tevilk",
      "KEY_HOST_TYPE",                             "Tip gostitelja",
      "KEY_LAMALEF_COMP_OFF_DESC",                 "Ne uporabi stiskanja Lam Alef",
      "KEY_TRANSFER_MODE",                         "Na\u010din prenosa",

   };

   /**
    * Filled exactly once by the static block below and never reassigned anywhere in this class.
    * Each call to getContents returns this same array object rather than a copy, so every instance
    * and every caller shares one set of rows.
    */
   private static Object[][] contentPairs;
   // Split the flat key/value list into pairs for getContents.
   static
   {
       // Static initializers run in textual order, so this block has to stay below the declaration
       // of flatEntries; moving it above would be an illegal forward reference. Integer division
       // gives the pair count: with 20 flat elements, co is 10. An odd length would drop the final
       // unpaired element without any error, so a key added without its text would disappear from
       // the bundle instead of failing.
       int co = flatEntries.length/2;
       // Only the outer array is sized here. Each row is allocated separately inside the loop, so
       // no two rows share an array, and a row is never left null once the loop finishes.
       contentPairs = new Object[co][];
       // Pair i reads the key at 2*i and the value at 2*i+1. For example, with i = 3 it reads flat
       // elements 6 and 7, the fourth key and its text. The largest index read is 2*(co-1)+1,
       // which is at most length-1 for even lengths and length-2 for odd ones, so the loop never
       // runs past the end of flatEntries.
       for(int i=0; i< co; i++) {
         // A fresh two-element row is created for every pair, matching the {key, value} shape that
         // ListResourceBundle expects from getContents.
         Object[] arr = new Object[2];
         // The key goes in slot 0. ListResourceBundle casts slot 0 to String when it builds its
         // table, so each even position in flatEntries has to hold a String.
         arr[0] = flatEntries[2*i];
         // The value goes in slot 1 and may be any non-null object; here every value is a String,
         // which is what getString requires.
         arr[1] = flatEntries[2*i+1];
         // Rows keep the order of the flat list. ListResourceBundle inserts them into its map in
         // that order, so if a key ever appeared twice, the later value would replace the earlier
         // one without any warning.
         contentPairs[i] = arr;
       }
   }

   /**
    * Called by ListResourceBundle the first time a value is needed, to fill its key-to-value
    * table. Later lookups are answered from that table, so this method is not consulted for each
    * key. The returned rows each hold a String key followed by its text.
    */
   public Object[][] getContents()
   {
     // Returns the shared static array itself. Any change a caller makes to a row would be visible
     // to later calls, and to any bundle instance that has not yet built its lookup table.
     return contentPairs;
   }

}
