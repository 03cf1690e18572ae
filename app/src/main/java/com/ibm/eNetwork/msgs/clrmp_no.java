/*
 * Supplies the Norwegian texts for the color-mapping dialogs as a ListResourceBundle whose keys
 * are the KEY_ strings. The pairs are written as one flat array, and a static initializer folds
 * them into the two-column table that ListResourceBundle expects. getContents only hands that
 * prebuilt table back, so all the work happens once, when the class is initialized. Every instance
 * then shares the same table.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class clrmp_no extends ListResourceBundle
{
    /**
     * Even positions hold keys and the odd position right after each holds that key's text, so
     * entries must be added or removed two at a time to keep keys and values aligned. The order of
     * pairs does not affect lookups, because the bundle resolves by key, not by position.
     */
    private static final Object keyValuePairs[] =
    {
        "KEY_CLRMAP_BLUE", "Blå",
        "KEY_BG_DESC", "Velg bakgrunnsfargen",
        "KEY_CLRMAP_BG_COLORCHOOSER", "Velg tilpasset bakgrunnsfarge",
        "KEY_CLRMAP_FG_COLORCHOOSER", "Velg tilpasset forgrunnsfarge",
        "KEY_CLRMAP_3270_YW", "Gul",
        "KEY_CLRMAP_5250_YW", "Gul",
        "KEY_CLRMAP_3270_WT", "Hvit",
        "KEY_CLRMAP_5250_WT", "Hvit",
        "KEY_CLRMAP_VT_SI", "Statusindikatorer",
        "KEY_CLRMAP_3270_TQ", "Turkis",
        "KEY_CLRMAP_5250_TQ", "Turkis",
        "KEY_CLRMAP_3270_SI", "Statusindikatorer",
        "KEY_CLRMAP_5250_SI", "Statusindikatorer",
        "KEY_CLRMAP_VT_OB", "Bakgrunnsfarge i informasjonsområdet",
        "KEY_CLRMAP_VT_OC", "Farge i informasjonsområdet",
        "KEY_CLRMAP_3270_RD", "Rød",
        "KEY_CLRMAP_5250_RD", "Rød",
        "KEY_CLRMAP_PREVIEW","Forhåndsvisning",
        "KEY_CLRMAP_3270_PK","Rosa",
        "KEY_CLRMAP_3270_PP","Fiolett",
        "KEY_CLRMAP_5250_PK","Rosa",
        "KEY_CLRMAP_3270_OB", "Bakgrunnsfarge i informasjonsområdet",
        "KEY_CLRMAP_3270_OC", "Farge i informasjonsområdet",
        "KEY_CLRMAP_3270_OR", "Oransje",
        "KEY_CLRMAP_5250_OB", "Bakgrunnsfarge i informasjonsområdet",
        "KEY_CLRMAP_5250_OC", "Farge i informasjonsområdet",
        "KEY_CLRMAP_3270_NU", "Normal, ubeskyttet",
        "KEY_CLRMAP_3270_NP", "Normal, beskyttet",
        "KEY_CLRMAP_3270_MD", "Sennepsfarget",
        "KEY_CLRMAP_VT_II", "Informasjonsindikatorer",
        "KEY_CLRMAP_3270_IU", "Forsterket, ubeskyttet",
        "KEY_CLRMAP_3270_IP", "Forsterket, beskyttet",
        "KEY_CLRMAP_3270_II", "Informasjonsindikatorer",
        "KEY_CLRMAP_5250_II", "Informasjonsindikatorer",
        "KEY_CLRMAP_VT_EI", "Feilindikatorer",
        "KEY_CLRMAP_3270_GN", "Grønn",
        "KEY_CLRMAP_3270_GA", "Grafikkattributter",
        "KEY_CLRMAP_3270_GY", "Grå",
        "KEY_CLRMAP_5250_GN", "Grønn",
        "KEY_CLRMAP_5250_FC", "Feltfarge",
        "KEY_CLRMAP_VT_BN", "Normal",
        "KEY_CLRMAP_VT_BO", "Fet",
        "KEY_CLRMAP_VT_BC", "Basisfarge",
        "KEY_CLRMAP_3270_EI", "Feilindikatorer",
        "KEY_CLRMAP_3270_EA", "Utvidede attributter",
        "KEY_CLRMAP_5250_EI", "Feilindikatorer",
        "KEY_CLRMAP_VT_AB", "Blå",
        "KEY_CLRMAP_VT_AG", "Grønn",
        "KEY_CLRMAP_VT_AP", "Rosa",
        "KEY_CLRMAP_VT_AR", "Rød",
        "KEY_CLRMAP_VT_AT", "Turkis",
        "KEY_CLRMAP_VT_AW", "Hvit",
        "KEY_CLRMAP_VT_AY", "Gul",
        "KEY_CLRMAP_VT_AI", "Varselindikatorer",
        "KEY_CLRMAP_VT_AA", "ANSI-attributter",
        "KEY_CLRMAP_3270_DI", "Standard, forsterket",
        "KEY_CLRMAP_3270_DF", "Standard",
        "KEY_CLRMAP_3270_DB", "Mørk blå",
        "KEY_CLRMAP_3270_DG", "Mørk grønn",
        "KEY_CLRMAP_3270_DT", "Mørk turkis",
        "KEY_CLRMAP_3270_BL", "Blå",
        "KEY_CLRMAP_3270_BA", "Basisattributter",
        "KEY_CLRMAP_3270_BK", "Svart",
        "KEY_CLRMAP_3270_BR", "Brun",
        "KEY_CLRMAP_5250_BL", "Blå",
        "KEY_CLRMAP_3270_AI", "Varselindikatorer",
        "KEY_CLRMAP_5250_AI", "Varselindikatorer",
        "KEY_FG_DESC", "Velg forgrunnsfargen",
        "KEY_CLRMAP_VT_HIS_BN", "Historikk normal",
        "KEY_CLRMAP_VT_HIS_BO","Historikk fet",
        "KEY_CLRMAP_SCREEN_BG","Skjermbakgrunn",
        "KEY_CLR_CFLT4","Advarsel - Fargekonflikt",
        "KEY_CLR_CFLT3","Klikk på Godta hvis du vil fortsette på tross av konfliktene, eller på Tilbake hvis du vil gå tilbake til vinduet Omdefiner farger." ,
        "KEY_CLR_CFLT2",".   %1, %2",
        "KEY_CLR_CFLT1","Følgende forgrunnsfarger er lik skjermbakgrunnen, og dette kan forhindre at du ser enkelte data på skjermen:",
        "KEY_CLR_ACCEPT","Godta",
        "KEY_CLR_RETURN","Tilbake",
        "KEY_CLR_REMAP_DEF_DLG_MSG1","Dette vil tilbakestille alle fargedefinisjonene til standardverdien.",
        "KEY_CLR_REMAP_DEF_DLG_MSG2","Trykk på OK for å godta.",
        "KEY_CLR_REMAP_DEF_DLG_TLE","Advarsel",
        "KEY_CLRMAP_FG_COLORCHOOSER_DESC","Åpner vinduet for fargevalg der du kan velge en tilpasset forgrunnsfarge ",
        "KEY_CLRMAP_BG_COLORCHOOSER_DESC","Åpner vinduet for fargevalg der du kan velge en tilpasset bakgrunnsfarge",
        "KEY_CLRMAP_OTHER_CAT","Annet",
        "KEY_CLRMAP_RED","Rød",
        "KEY_CLRMAP_ERROR","Feil",
        "KEY_CLRMAP_GREEN","Grønn",
        "KEY_CLR_REMAP_DEF_DLG_OK","OK",
        "KEY_CLRMAP_PREV_DESC","Forhåndsvisning av fargeinnstillinger",
        "KEY_CLRMAP_SAMPLE","Eksempel",
        "KEY_CLR_REMAP_DEF_DLG_CANCEL","Avbryt",
        "KEY_CLRMAP_BLACK","Standard (svart)",
        "KEY_DIRECTIONS2","ELLER velg fra listen nedenfor:",
        "KEY_DIRECTIONS1","Klikk i det området på skjermbildet som du vil endre,",
        "KEY_CLRMAP_BG_COLOR","Bakgrunnsfarge",
        "KEY_CLRMAP_FG_COLOR","Forgrunnsfarge",
        "KEY_CLRMAP_INPUTFORMAT","Formatfeil i inndata. Et heltall mellom 0 og 255 ble forventet.",
        "KEY_CLRMAP_TREE_TITLE","Kategorier",
        "KEY_CLRMAP_CUSTCOLOR","Tilpasset farge"
    };

    // Overrides
    public Object[][] getContents()
    {
        // The same static array is returned on every call, not a copy. ListResourceBundle reads it
        // to build its own key lookup the first time a key is requested.
        return contentTable;
    }

    /**
     * This field has no initializer of its own; its only assignment is in the static block below,
     * which runs once when the class is initialized.
     */
    private static Object[][] contentTable;

    /**
     * This block must stay below keyValuePairs: static initializers run in source order, and the
     * array has to be filled before it is read here.
     */
    static
    {
        // Integer division drops an unpaired trailing element. For example, a 7-element array
        // gives size 3, so the seventh key would be ignored without any error.
        int size = keyValuePairs.length / 2;
        // Only the outer array is created here; each row stays null until the loop fills it.
        contentTable = new Object[size][];

        for (int index = 0; index < size; index++)
        {
            // Each row is a fresh two-element array of key then value, the row shape
            // ListResourceBundle reads from getContents.
            contentTable[index] = new Object[2];
            // Row index takes elements index * 2 and index * 2 + 1. For example, row 3 reads
            // elements 6 and 7, "KEY_CLRMAP_FG_COLORCHOOSER" and "Velg tilpasset forgrunnsfarge".
            contentTable[index][0] = keyValuePairs[index * 2];
            contentTable[index][1] = keyValuePairs[index * 2 + 1];
        }
    }
}
