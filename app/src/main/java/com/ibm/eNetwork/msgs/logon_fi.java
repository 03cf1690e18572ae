/*
 * Supplies the Finnish logon and connection error texts through the ListResourceBundle contract.
 * The class holds no instance state. Both arrays are static and are filled once during class
 * initialization from the alternating key/text list, so every instance returns the same rows from
 * getContents.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_fi extends ListResourceBundle
{
  /**
   * Each key string is followed directly by its Finnish text. Inserting or removing a single
   * element shifts every later pairing and turns texts into keys.
   */
  private static final Object[] flatKeyValues = new Object[] { "KEY_CHANGE_PASSWORD", "Salasanan muutto", "KEY_PASSWORD_NOT_CONFIRMED", "Salasanaa ei ole vahvistettu, yritä uudelleen.", "KEY_ACCESS_DENIED", "Käyttö evätty.", "KEY_LOGON_PANEL_DESC", "Host On-Demand -sisäänkirjausnäyttö", "KEY_GUEST", "Vieras", "KEY_SYSTEM_PROBLEM", "Järjestelmähäiriö. Ota yhteys pääkäyttäjään. Virhe = %1.", "KEY_CONFIRM_PASSWORD", "Salasanan vahvistus", "KEY_USERID", "Käyttäjätunnus", "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Salasanan vaihto on onnistunut.", "KEY_LOGON_IN_PROGRESS", "Sisäänkirjaus käynnissä.", "KEY_UNKNOWN_USER", "Tuntematon käyttäjä. Yritä uudelleen.", "KEY_PW_DESC", "Host On-Demand -ohjelman salasanan sisäänkirjaus", "KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Salasanan vaihto ei ole sallittu kohteelle %1.", "KEY_PMP_SERVER_READ_FAILED", "Käyttöoikeutesi eivät riitä sovelman ajoon. Ota yhteys järjestelmän pääkäyttäjään.", "KEY_LOGON_DESC", "Valitse tämä, jos haluat kirjautua sisään Host On-Demand -ohjelmaan", "KEY_OK_DESC", "Jos olet valmis, valitse OK", "KEY_LOGON", "Sisäänkirjaus", "KEY_HELP", "Ohje", "KEY_NEW_PASSWORD", "Uusi salasana", "KEY_HELP_DESC", "Valitse tämä, jos haluat kutsua ohjetta", "KEY_OK", "OK", "KEY_CH_PW_DESC", "Valitse tämä, jos haluat vaihtaa salasanan", "KEY_PASSWORD_CHANGED_FAILED", "Salasanan vaihto on epäonnistunut, virhe = %1", "KEY_CANCEL", "Peruuta", "KEY_PASSWORD_INCORRECT", "Salasana ei kelpaa. Yritä uudelleen.", "KEY_USERID_DESC", "Host On-Demand -ohjelman käyttäjätunnuksen sisäänkirjaus", "KEY_GUEST_DESC", "Valitse tämä, jos haluat kirjautua sisään vieraana", "KEY_PASSWORD", "Salasana", "LOG0002", "Host On-Demand -työasema käyttää kokoonpanon palvelinsovelmaa URL-osoitteessa\n\"%1\" eikä voi muodostaa yhteyttä Host On-Demand -ohjelman palvelujen hallintaohjelmaan jostakin seuraavista syistä: \n1. Kokoonpanon palvelinsovelmaa ei ole asennettu, se ei toimi tai siihen määritetty palvelujen hallintaohjelman pääkoneen nimi tai portin numero ei kelpaa. \n2. Työasemaohjelman ConfigServerURL-parametri ei viittaa kokoonpanon palvelinsovelmaan tai URL-osoitteen lopusta puuttuu tunniste \"/hod\". \n3. Verkkovirhe estää yhteyden muodostuksen. \n4. Palvelujen hallintaohjelmaa ei ole aloitettu tai se ei ole toiminnassa. \nOta yhteys järjestelmän pääkäyttäjään.   ", "LOG0001", "Host On-Demand -työasema ei voi muodostaa yhteyttä Host On-Demand -ohjelman palvelujen hallintaohjelmaan jostakin seuraavista syistä: \n 1. Palvelujen hallintaohjelma on palomuurin toisella puolella, minkä vuoksi yhteyden muodostus ei onnistu. 2. Selaimen välityspalvelimen kokoonpano estää yhteyden muodostuksen.\n3. Verkkovirhe estää yhteyden muodostuksen. \n4. Palvelujen hallintaohjelmaa ei ole aloitettu tai se ei ole toiminnassa. \nOta yhteys järjestelmän pääkäyttäjään.   " };
  /**
   * Unlike flatKeyValues this field is not final, but only the static block below assigns its
   * rows.
   */
  private static Object[][] contentPairs = new Object[flatKeyValues.length / 2][];
  static
  {
    // Kept separate from i so that each row reads the pair starting at index, which the loop moves
    // forward by two.
    int index = 0;
    // With 60 elements the loop runs for i from 0 to 29.
    for (int i = 0; i < flatKeyValues.length / 2; i++) {
      // The last row, i=29, copies elements 58 and 59, the LOG0001 key and its multi-line text,
      // and leaves index at 60.
      contentPairs[i] = new Object[] { flatKeyValues[index], flatKeyValues[index + 1] }; index += 2;
    }
  }

  /**
   * Callers receive the live static array, so changes to it reach every bundle instance and every
   * later lookup built from it.
   */
  public Object[][] getContents() { return contentPairs;
  }

}
