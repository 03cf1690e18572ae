/*
 * Supplies the Italian text for the logon and password-change dialogs as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle chooses for Italian locales through
 * the _it suffix. The entries are kept in a flat array of alternating keys and messages. A static
 * initializer, run once at class load, pairs them into the rows that getContents returns for the
 * bundle to search by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Keys not defined here are resolved through the parent bundles that ResourceBundle places behind
 * this one.
 */
public class logon_it extends ListResourceBundle {

    /**
     * Keys occupy even positions and their messages the following odd positions, so the pairing
     * depends on the array length staying even. The %1 markers are passed back unchanged.
     */
    private static final Object[] italianFlatMessages = {
        "KEY_CHANGE_PASSWORD", "Modifica password",
        "KEY_PASSWORD_NOT_CONFIRMED",
                "Password non confermata; ritentare.",
        "KEY_ACCESS_DENIED", "Accesso negato.",
        "KEY_LOGON_PANEL_DESC", "Pannello di collegamento di Host On-Demand",
        "KEY_GUEST", "Ospite",
        "KEY_SYSTEM_PROBLEM",
            "Malfunzionamento del sistema. Rivolgersi al responsabile. "
            + "Errore = %1",
        "KEY_CONFIRM_PASSWORD", "Conferma della Password",
        "KEY_USERID", "ID utente",
        "KEY_PASSWORD_CHANGED_SUCCESSFULLY",
                "Password modificata correttamente.",
        "KEY_LOGON_IN_PROGRESS", "Collegamento in corso . . .",
        "KEY_UNKNOWN_USER", "Utente sconosciuto. Ritentare.",
        "KEY_PW_DESC", "Collegamento password Host On-Demand",
        "KEY_PASSWORD_CHANGE_NOT_ALLOWED",
                "Modifica della password non consentita per %1.",
        "KEY_PMP_SERVER_READ_FAILED",
                "Autorizzazione all'esecuzione di questa applicazione non "
                + "concessa. Rivolgersi al responsabile.",
        "KEY_LOGON_DESC", "Selezionare per collegarsi a Host On-Demand",
        "KEY_OK_DESC", "Selezionare se OK",
        "KEY_LOGON", "Collegamento", "KEY_HELP", "Guida",
        "KEY_NEW_PASSWORD", "Nuova password",
        "KEY_HELP_DESC", "Selezionare per richiamare la guida",
        "KEY_OK", "OK",
        "KEY_CH_PW_DESC", "Selezionare per modificare la password",
        "KEY_PASSWORD_CHANGED_FAILED",
                "Password modifica in modo non corretto; errore = %1",
        "KEY_CANCEL", "Annulla",
        "KEY_PASSWORD_INCORRECT",
                "Password non corretta. Ritentare.",
        "KEY_USERID_DESC", "Collegamento ID utente Host On-Demand",
        "KEY_GUEST_DESC", "Selezionare per il collegamento come ospite",
        "KEY_PASSWORD", "Password",
        "LOG0002", "Il client Host On-Demand sta utilizzando un URL di "
                + "servlet di configurazione:\n\"%1\" e non riesce a "
                + "contattare Host On-Demand Service Manager per una delle "
                + "seguenti ragioni: \n1. Il servlet di configurazione non è "
                + "installato, non è operativo o non è configurato con il "
                + "corretto nome host e il corretto numero di porta di "
                + "Service Manager. \n2. Il parametro ConfigServerURL del "
                + "client non punta al servlet di configurazione oppure non "
                + "ha l'estensione \"/hod\" alla fine dell'URL. \n"
                + "3. La connessione è stata interrotta per un "
                + "malfunzionamento sulla rete. \n"
                + "4. Service Manager non è attivo o operativo.\n"
                + "Rivolgersi al responsabile del sistema.",
        "LOG0001", "Il client Host On-Demand non riesce a contattare l'Host "
                + "On-Demand Service Manager per uno dei seguenti motivi:\n"
                + "1. Il Service Manager si trova sulla parte opposta di un "
                + "firewall, il quale non consente il collegamento.\n"
                + "2. La configurazione proxy del browser impedisce il "
                + "contatto.\n"
                + "3. La connessione è stata interrotta per un malfunzionamento"
                + " sulla rete. \n"
                + "4. Service Manager non è attivo o operativo.\n"
                + "Rivolgersi al responsabile del sistema."};

    /**
     * Populated by the static block below, which depends on the flat array being declared earlier,
     * since static initializers execute in source order.
     */
    private static Object[][] italianMessageTable;

    // Pair each key with the message that follows it
    static {
        // The 60 elements produce 30 rows; with an odd length the final element would be lost to
        // integer division.
        int n = italianFlatMessages.length / 2;
        italianMessageTable = new Object[n][];
        for (int i = 0; i < n; i++) {
            // Every pair receives its own two-element row.
            italianMessageTable[i] = new Object[2];
            // Row i reads elements 2i and 2i+1; row 2, for example, reads elements 4 and 5,
            // KEY_ACCESS_DENIED and "Accesso negato.".
            italianMessageTable[i][0] = italianFlatMessages[i * 2];
            italianMessageTable[i][1] = italianFlatMessages[i * 2 + 1];
        }
    }

    /**
     * Returns the single static table, not a copy, so all instances share it; ListResourceBundle
     * rejects null keys or values and needs String keys.
     */
    public Object[][] getContents() {
        return italianMessageTable;
    }

}
