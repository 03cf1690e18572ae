/*
 * Carries the Hungarian texts for the trace and message console screens; ResourceBundle.getBundle
 * chooses it for the hu language because of the class name suffix. getContents hands its rows to
 * ListResourceBundle, which builds a lookup map from them on first use. getString then returns the
 * text stored for each KEY_ name.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
  * Resource bundle representing the Hungarian Java resource.
  */

public class ras_hu extends ListResourceBundle
{
    /**
     * Only ListResourceBundle's loading step needs this method. It gives back the rows without
     * filtering, so every row, whatever its key, becomes part of the bundle.
     */
    public Object[][] getContents()
    {
        // No work is done per call beyond returning the static field.
        return contents;
    }
    /**
     * Letters written with escapes beyond the Latin-1 range are still plain Java escapes, turned
     * into UTF-16 characters before compiling, so they reach the screen like any other letter. One
     * row's key is not a KEY_ name and its value is empty. It is found only by that exact key and
     * also appears among the getKeys results, leaving the KEY_ lookups unchanged.
     */
    private static final Object[][] contents =
    {
		{"KEY_MESSAGE_CONSOLE_TEXTAREA", "Napl\u00f3\u00fczenetek"},
		{"KEY_TRACE_AUTO_TRACE_TITLE", "Host On-Demand automatikus \u00f6sszetev\u0151 nyomk\u00f6vet\u00e9s"},
		{"KEY_SERVER", "Kiszolg\u00e1l\u00f3"},
		{"KEY_LEVEL_THREE", "3. szint"},
		{"KEY_SAVE_ELLIPSES", "Ment\u00e9s..."},
		{"KEY_SAVETO", "Ment\u00e9s helye"},
		{"KEY_SAVE_TO_SERVER_INFO", "Inform\u00e1ci\u00f3"},
		{"KEY_FUNCTION_DESC", "Inform\u00e1ci\u00f3kat tartalmaz a funkci\u00f3r\u00f3l."},
		{"KEY_TRACE_LEVEL", "Nyomk\u00f6vet\u00e9si szint:"},
		{"KEY_SETTINGS", "Be\u00e1ll\u00edt\u00e1sok"},
		{"KEY_FUNCTION", "Funkci\u00f3:"},
		{"KEY_TRACE_AUTO_TRACE_MSG", "A Host On-Demand nyomk\u00f6vet\u00e9s elindult.  Ha be szeretn\u00e9 fejezni a nyomk\u00f6vet\u00e9st, \u00e9s menteni szeretn\u00e9 a nyomk\u00f6vet\u00e9si inform\u00e1ci\u00f3kat, akkor nyomja meg a Nyomk\u00f6vet\u00e9s v\u00e9ge gombot."},
		{"KEY_STOP", "Meg\u00e1ll\u00edt\u00e1s"},
		{"KEY_FILE", "F\u00e1jl"},
		{"KEY_LEVEL_ZERO", "0. szint"},
		{"KEY_TRACE_FACILITY", "Nyomk\u00f6vet\u00e9si szolg\u00e1ltat\u00e1s"},
		{"KEY_TRACE_AUTO_TRACE_ABENDED", "Hiba t\u00f6rt\u00e9nt az Automatikus nyomk\u00f6vet\u00e9shez tartoz\u00f3 nyomk\u00f6vet\u00e9si adatok ment\u00e9se sor\u00e1n."},
		{"KEY_TRACE_LEVEL_DESC", "Inform\u00e1ci\u00f3kat tartalmaz a nyomk\u00f6vet\u00e9si szintr\u0151l."},
		{"KEY_REFRESH", "Friss\u00edt\u00e9s"},
		{"KEY_MESSAGE_CONSOLE_TEXTAREA_DESC", "Inform\u00e1ci\u00f3kat tartalmaz a napl\u00f3\u00fczenetekr\u0151l"},
		{"KEY_HELP", "S\u00fag\u00f3"},
		{"KEY_SAVE", "Ment\u00e9s"},
		{"KEY_LEVEL_TWO", "2. szint"},
		{"KEY_SAVED_TO_SERVER", "A nyomk\u00f6vet\u00e9s a kiszolg\u00e1l\u00f3ra mentve"},
		{"KEY_JAVA_CONSOLE", "Ment\u00e9s a Java konzolra"},
		{"KEY_TRACE_AUTO_TRACE_CANCELED_MSG", "Az Automatikus nyomk\u00f6vet\u00e9s megszakadt.  A nyomk\u00f6vet\u00e9si inform\u00e1ci\u00f3k nem lesznek mentve."},
		{"KEY_ON", "Be"},
		{"KEY_TRACE_AUTO_TRACE_CANCEL", "M\u00e9gse"},
		{"KEY_LEVEL_ONE", "1. szint"},
		{"KEY_TRACE_AUTO_TRACE_OK", "OK"},
		{"KEY_CLOSE", "Bez\u00e1r\u00e1s"},
		{"KEY_CLEAR", "T\u00f6rl\u00e9s"},
		{"KEY_OK", "OK"},
		{"KEY_TRACE_AUTO_TRACE_END_TRACE", "Nyomk\u00f6vet\u00e9s v\u00e9ge"},
		{"\u001a", ""},
		{"KEY_SETTINGS_ELLIPSES", "Be\u00e1ll\u00edt\u00e1sok..."},
		{"KEY_START", "Ind\u00edt\u00e1s"},
		{"KEY_COMPONENT_DESC", "Inform\u00e1ci\u00f3kat tartalmaz az \u00f6sszetev\u0151r\u0151l."},
		{"KEY_COMPONENT", "\u00d6sszetev\u0151:"},
		{"KEY_CONSOLE", "Konzol"},
		{"KEY_BUFFER_SIZE", "Nyomk\u00f6vet\u00e9si bejegyz\u00e9sek sz\u00e1ma"},
		{"KEY_CANCEL", "M\u00e9gse"},
		{"KEY_LOCAL", "Helyi"},
		{"KEY_OFF", "Ki"},
		{"KEY_TRACE_AUTO_TRACE_ENDED", "Az Automatikus nyomk\u00f6vet\u00e9shez tartoz\u00f3 nyomk\u00f6vet\u00e9si adatok ment\u00e9se megt\u00f6rt\u00e9nt."},
		{"KEY_TRACE_MESSAGE_CONSOLE", "Nyomk\u00f6vet\u00e9si/\u00fczenet konzol"},
		{"KEY_MESSAGE_CONSOLE", "\u00dczenetkonzol"},
	};

}
