/*
 * Supplies the Danish texts for the logon panel and for the connection error messages as a
 * ListResourceBundle. One flat array holds keys and texts in alternating order. A static
 * initializer regroups that array into the two-element rows that getContents hands to the
 * ListResourceBundle lookup machinery.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_da extends ListResourceBundle
{
  /**
   * Even positions hold keys and odd positions hold the text for the key just before them, so
   * every entry must be added as a key and its text together. The %1 stays as literal text here
   * because this class substitutes nothing.
   */
  private static final Object[] flatKeyValues = new Object[] { "KEY_CHANGE_PASSWORD", "Skift kodeord", "KEY_PASSWORD_NOT_CONFIRMED", "Kodeordet er ikke bekræftet. Prøv igen.", "KEY_ACCESS_DENIED", "Adgang nægtet.", "KEY_LOGON_PANEL_DESC", "Logon-skærmbillede til Host On-Demand", "KEY_GUEST", "Gæst", "KEY_SYSTEM_PROBLEM", "Systemproblem. Kontakt administratoren. Fejl = %1", "KEY_CONFIRM_PASSWORD", "Bekræft kodeord", "KEY_USERID", "Bruger-id", "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Kodeordet er ændret.", "KEY_LOGON_IN_PROGRESS", "Logon i gang... ", "KEY_UNKNOWN_USER", "Ukendt bruger. Prøv igen.", "KEY_PW_DESC", "Kodeord til Host On-Demand", "KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Ændring af kodeord er ikke tilladt for %1.", "KEY_PMP_SERVER_READ_FAILED", "Du har ikke tilladelse til at udføre dette program. Kontakt administratoren.", "KEY_LOGON_DESC", "Log på Host On-Demand", "KEY_OK_DESC", "Godkend", "KEY_LOGON", "Log på", "KEY_HELP", "Hjælp", "KEY_NEW_PASSWORD", "Nyt kodeord", "KEY_HELP_DESC", "Vis hjælp", "KEY_OK", "OK", "KEY_CH_PW_DESC", "Skift kodeord", "KEY_PASSWORD_CHANGED_FAILED", "Kodeordet er ikke ændret. Fejl: %1", "KEY_CANCEL", "Annullér ", "KEY_PASSWORD_INCORRECT", "Forkert kodeord. Prøv igen.", "KEY_USERID_DESC", "Bruger-id til Host On-Demand", "KEY_GUEST_DESC", "Log på som gæst", "KEY_PASSWORD", "Kodeord", "LOG0002", "Host On-Demand-klienten brugeren en URL til et konfigurationsserverminiprogram:\n \"%1\" og kan ikke oprette forbindelse til Host On-Demand Facilitetsstyring af en af følgende årsager: \n 1. Konfigurationsserverminiprogrammet er ikke installeret, er ikke aktivt eller er ikke konfigureret med det rigtige værtsnavn og portnummer på Facilitetsstyring. \n 2. Klientens ConfigServerURL-parameter henviser ikke til konfigurationsserverminiprogrammet eller mangler \"/hod\" i slutningen af URL'en. \n 3. Et netværksproblem forhindrer forbindelsen. \n 4. Facilitetsstyringen er ikke startet eller fungerer ikke. \n Kontakt systemadministratoren.", "LOG0001", "Host On-Demand kan ikke oprette forbindelse til IBM Host On-Demand Facilitetsstyring af en af følgende årsager:\n 1. Host On-Demand Facilitetsstyring er på den anden side af en brandmur, og browseren tillader ikke, at du opretter forbindelse til den. \n 2. Browserens proxykonfiguration forhindrer kontakt.\n 3. Et netværksproblem forhindrer forbindelsen. \n 4. Facilitetsstyringen er ikke startet eller fungerer ikke. \n Kontakt systemadministratoren." };
  /**
   * Sized before the static block runs. Java initializes static fields in textual order and
   * rejects a forward reference, so this line must stay below flatKeyValues.
   */
  private static Object[][] contentPairs = new Object[flatKeyValues.length / 2][];
  static
  {
    int index = 0;
    // index always equals 2*i, so row i takes elements 2i and 2i+1. For 60 elements that gives 30
    // rows, the last built from elements 58 and 59.
    for (int i = 0; i < flatKeyValues.length / 2; i++) {
      contentPairs[i] = new Object[] { flatKeyValues[index], flatKeyValues[index + 1] }; index += 2;
    }
  }

  public Object[][] getContents() { return contentPairs;
  }

}
