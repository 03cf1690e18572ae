/*
 * Supplies the French text for the logon and password-change dialogs as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle picks for French locales through
 * the _fr suffix on the class name. The messages are written as one flat array of alternating keys
 * and texts. A static initializer folds that array, once when the class loads, into the key/value
 * rows that getContents hands to the bundle machinery for lookups by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * A key that is absent here is looked up next in the parent bundles that ResourceBundle chains
 * behind this one.
 */
public class logon_fr extends ListResourceBundle {

    /**
     * Even positions hold keys and odd positions hold their texts, so adding or removing a single
     * element shifts every later pair and turns keys into values. Texts containing %1 are returned
     * exactly as written.
     */
    private static final Object[] frenchFlatMessages = {
        "KEY_CHANGE_PASSWORD", "Modifier le mot de passe",
        "KEY_PASSWORD_NOT_CONFIRMED",
                "La confirmation du mot de passe a échoué. Faites une "
                + "nouvelle tentative.",
        "KEY_ACCESS_DENIED", "Accès refusé.",
        "KEY_LOGON_PANEL_DESC", "Panneau de connexion à Host On-Demand",
        "KEY_GUEST", "Invité",
        "KEY_SYSTEM_PROBLEM",
                "Incident système. Contactez votre administrateur. "
                + "Erreur = %1",
        "KEY_CONFIRM_PASSWORD", "Confirmer le mot de passe",
        "KEY_USERID", "ID utilisateur",
        "KEY_PASSWORD_CHANGED_SUCCESSFULLY",
                "Le mot de passe a été modifié.",
        "KEY_LOGON_IN_PROGRESS", "Connexion en cours. . .",
        "KEY_UNKNOWN_USER", "Utilisateur inconnu. Faites une nouvelle "
                + "tentative.",
        "KEY_PW_DESC", "Mot de passe de connexion à Host On-Demand",
        "KEY_PASSWORD_CHANGE_NOT_ALLOWED",
                "La modification du mot de passe n'est pas permise pour "
                + "%1.",
        "KEY_PMP_SERVER_READ_FAILED",
                "Vous n'êtes pas autorisé à exécuter cette applet. "
                + "Contactez votre administrateur.",
        "KEY_LOGON_DESC", "Connexion à Host On-Demand ",
        "KEY_OK_DESC", "Valider", "KEY_LOGON", "Connexion", "KEY_HELP",
        "Aide", "KEY_NEW_PASSWORD", "Nouveau mot de passe",
        "KEY_HELP_DESC", "Appel de l'aide",
        "KEY_OK", "OK",
        "KEY_CH_PW_DESC", "Modifier le mot de passe",
        "KEY_PASSWORD_CHANGED_FAILED",
                "Le mot de passe n'a pas été modifié. Erreur = %1",
        "KEY_CANCEL", "Annuler",
        "KEY_PASSWORD_INCORRECT",
                "Mot de passe incorrect. Faites une nouvelle tentative.",
        "KEY_USERID_DESC", "ID utilisateur de connexion à Host On-Demand",
        "KEY_GUEST_DESC", "Connexion Invité",
        "KEY_PASSWORD", "Mot de passe",
        "LOG0002", "Le client Host On-Demand utilise une URL de servlet de "
                + "configuration :\n \"%1\" et ne parvient pas à entrer en "
                + "contact avec le Gestionnaire de services Host On-Demand "
                + "pour l'une des raisons suivantes : \n"
                + " 1. Le servlet de configuration n'est pas "
                + "installé, ne fonctionne pas ou ne contient pas, dans sa "
                + "configuration, le nom d'hôte et le numéro de port corrects "
                + "du Gestionnaire de services. \n"
                + "2. Le paramètre ConfigServerURL du client ne pointe pas "
                + "vers le servlet de configuration ou ne contient pas "
                + "l'extension \"/hod\" à la fin de l'URL. \n"
                + "3. Un incident réseau a empêché la connexion. \n"
                + "4. Le Gestionnaire de services n'est pas lancé ou ne "
                + "fonctionne pas. \n"
                + "Contactez l'administrateur système.",
        "LOG0001", "Le client Host On-Demand ne parvient pas à entrer en "
                + "contact avec le Gestionnaire de services Host On-Demand "
                + "pour l'une des raisons suivantes : \n"
                + " 1. Le Gestionnaire de services est situé de l'autre côté "
                + "d'un pare-feu qui ne permet pas la connexion. \n"
                + "2. La configuration du proxy de votre navigateur ne permet "
                + "pas l'établissement d'un contact.\n"
                + "3. Un incident réseau a empêché la connexion. \n"
                + "4. Le Gestionnaire de services n'est pas lancé ou ne "
                + "fonctionne pas. \n"
                + "Contactez l'administrateur système."};

    /**
     * Set by the static block below, which has to follow the flat array in the source because
     * static initializers run in textual order.
     */
    private static Object[][] frenchMessageTable;

    // Pair each key with the message that follows it
    static {
        // Integer division: the 60 elements give 30 rows, and an odd length would silently drop
        // the last element.
        int n = frenchFlatMessages.length / 2;
        frenchMessageTable = new Object[n][];
        for (int i = 0; i < n; i++) {
            // Each row is a fresh two-element array holding one key and its text.
            frenchMessageTable[i] = new Object[2];
            // Row i takes elements 2i and 2i+1; for example, row 2 takes elements 4 and 5,
            // KEY_ACCESS_DENIED and "Accès refusé.".
            frenchMessageTable[i][0] = frenchFlatMessages[i * 2];
            frenchMessageTable[i][1] = frenchFlatMessages[i * 2 + 1];
        }
    }

    /**
     * Returns the shared static table rather than a copy, so every instance sees the same rows.
     * ListResourceBundle requires non-null String keys and non-null values here.
     */
    public Object[][] getContents() {
        return frenchMessageTable;
    }

}
