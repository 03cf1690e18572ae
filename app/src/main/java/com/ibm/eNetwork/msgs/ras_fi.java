/*
 * Holds the Finnish strings for the same trace and message console screens, chosen by
 * ResourceBundle.getBundle for the fi language through the class name suffix. ListResourceBundle
 * calls getContents, turns the rows into a lookup map, and getString then answers from that map.
 * For a key that no bundle in the chain has, getString searches the parent bundles and finally
 * throws MissingResourceException.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
  * Resource bundle representing the Finnish Java resource.
  */

public class ras_fi extends ListResourceBundle
{
    /**
     * Public here although ListResourceBundle declares it protected, so code outside the bundle
     * can also read the raw rows directly.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array, not a copy.
        return contents;
    }
    /**
     * Long messages have their value literal on the following line. The row is still exactly two
     * elements, a key and one String, because the line break sits outside the quotes.
     */
    private static final Object[][] contents =
    {
		{"KEY_MESSAGE_CONSOLE_TEXTAREA", "Lokisanomat"},
		{"KEY_TRACE_AUTO_TRACE_TITLE", "Host On-Demand -ohjelman automaattinen osien j\u00e4ljitys"},
		{"KEY_SERVER", "Palvelin"},
		{"KEY_LEVEL_THREE", "Taso 3"},
		{"KEY_SAVE_ELLIPSES", "Tallenna..."},
		{"KEY_SAVETO","Tallennuspaikka"},
		{"KEY_SAVE_TO_SERVER_INFO", "Tiedot"},
		{"KEY_FUNCTION_DESC", "Tuo kuvaruutuun tietoja funktiosta."},
		{"KEY_TRACE_LEVEL", "J\u00e4ljityksen taso:"},
		{"KEY_SETTINGS", "Asetukset"},
		{"KEY_FUNCTION", "Toiminto:"},
		{"KEY_TRACE_AUTO_TRACE_MSG",
			"Host On-Demand -j\u00e4ljitys on aloitettu. Kun haluat lopettaa j\u00e4ljityksen ja tallentaa j\u00e4ljitystiedot, napsauta Lopeta j\u00e4ljitys -painiketta."},
		{"KEY_STOP", "Lopeta"},
		{"KEY_FILE", "Tiedosto"},
		{"KEY_LEVEL_ZERO", "Taso 0"},
		{"KEY_TRACE_FACILITY", "J\u00e4ljitystoiminto"},
		{"KEY_TRACE_AUTO_TRACE_ABENDED",
			"Automaattiseen j\u00e4ljitykseen liittyv\u00e4n j\u00e4ljitystiedoston tallennuksessa on ilmennyt virhe."},
		{"KEY_TRACE_LEVEL_DESC", "Tuo kuvaruutuun tietoja j\u00e4ljityksen tasosta."},
		{"KEY_REFRESH", "Verest\u00e4"},
		{"KEY_MESSAGE_CONSOLE_TEXTAREA_DESC", "Tuo kuvaruutuun tietoja lokisanomista."},
		{"KEY_HELP", "Ohje"},
		{"KEY_SAVE", "Tallenna"},
		{"KEY_LEVEL_TWO", "Taso 2"},
		{"KEY_SAVED_TO_SERVER", "Palvelimeen tallennetut j\u00e4ljitystiedot"},
		{"KEY_JAVA_CONSOLE", "Tallennus Java-ohjausp\u00e4\u00e4tteeseen"},
		{"KEY_TRACE_AUTO_TRACE_CANCELED_MSG",
			"Automaattinen j\u00e4ljitys on peruutettu. J\u00e4ljitystietoja ei tallenneta."},
		{"KEY_ON", "K\u00e4yt\u00f6ss\u00e4"},
		{"KEY_TRACE_AUTO_TRACE_CANCEL", "Peruuta"},
		{"KEY_LEVEL_ONE", "Taso 1"},
		{"KEY_TRACE_AUTO_TRACE_OK", "OK"},
		{"KEY_CLOSE", "Sulje"},
		{"KEY_CLEAR", "Tyhjenn\u00e4"},
		{"KEY_OK", "OK"},
		{"KEY_TRACE_AUTO_TRACE_END_TRACE", "Lopeta j\u00e4ljitys"},
		{"KEY_SETTINGS_ELLIPSES", "Asetukset..."},
		{"KEY_START", "Aloita"},
		{"KEY_COMPONENT_DESC", "Tuo kuvaruutuun tietoja osasta."},
		{"KEY_COMPONENT", "Osa:"},
		{"KEY_CONSOLE", "Ohjausp\u00e4\u00e4te"},
		{"KEY_BUFFER_SIZE", "J\u00e4ljitysmerkint\u00f6jen m\u00e4\u00e4r\u00e4"},
		{"KEY_CANCEL", "Peruuta"},
		{"KEY_LOCAL", "Paikallinen"},
		{"KEY_OFF", "Ei k\u00e4yt\u00f6ss\u00e4"},
		{"KEY_TRACE_AUTO_TRACE_ENDED",
			"Automaattiseen j\u00e4ljitykseen liittyv\u00e4t j\u00e4ljitystiedot on tallennettu."},
		{"KEY_TRACE_MESSAGE_CONSOLE", "J\u00e4ljitys- tai sanomaohjausp\u00e4\u00e4te"},
		{"KEY_MESSAGE_CONSOLE", "Sanomaohjausp\u00e4\u00e4te"},
	};

}
