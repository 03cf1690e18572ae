/*
 * Holds the German logon-panel labels, help descriptions and connection failure texts as a
 * ListResourceBundle. Keys and texts sit side by side in one flat array, and the static
 * initializer copies them into key/text rows once, when the class loads. getContents returns those
 * rows for the bundle to index by key. Under ResourceBundle naming, the _de suffix is what lets a
 * lookup under the base name logon with a German locale find this class.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_de extends ListResourceBundle
{
  /**
   * The order is key, text, key, text. An odd element count would make the integer division below
   * drop the final key and raise no error.
   */
  private static final Object[] flatKeyValues = new Object[] { "KEY_CHANGE_PASSWORD", "Kennwort ändern", "KEY_PASSWORD_NOT_CONFIRMED", "Kennwort nicht bestätigt, wiederholen Sie den Versuch.", "KEY_ACCESS_DENIED", "Zugriff wird verweigert", "KEY_LOGON_PANEL_DESC", "Host On-Demand - Anmeldanzeige", "KEY_GUEST", "Gast", "KEY_SYSTEM_PROBLEM", "Systemfehler. Wenden Sie sich an Ihren Administrator. Fehler = %1", "KEY_CONFIRM_PASSWORD", "Kennwort bestätigen", "KEY_USERID", "Benutzer-ID", "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Kennwort erfolgreich geändert.", "KEY_LOGON_IN_PROGRESS", "Anmeldung wird durchgeführt . . .", "KEY_UNKNOWN_USER", "Unbekannter Benutzer. Bitte versuchen Sie es erneut.", "KEY_PW_DESC", "Anmelden des Host On-Demand-Kennworts", "KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Kennwortänderung für %1 nicht zulässig.", "KEY_PMP_SERVER_READ_FAILED", "Sie sind nicht zur Ausführung dieses Applets berechtigt. Wenden Sie sich an Ihren Administrator.", "KEY_LOGON_DESC", "Zum Anmelden bei Host On-Demand auswählen ", "KEY_OK_DESC", "Auswählen, falls OK", "KEY_LOGON", "Anmelden", "KEY_HELP", "Hilfe", "KEY_NEW_PASSWORD", "Neues Kennwort", "KEY_HELP_DESC", "Zum Aufrufen der Hilfe auswählen", "KEY_OK", "OK", "KEY_CH_PW_DESC", "Zum Ändern des Kennworts auswählen", "KEY_PASSWORD_CHANGED_FAILED", "Kennwortänderung fehlgeschlagen, Fehler = %1", "KEY_CANCEL", "Abbrechen", "KEY_PASSWORD_INCORRECT", "Falsches Kennwort. Bitte versuchen Sie es erneut.", "KEY_USERID_DESC", "Anmelden der Host On-Demand-Benutzer-ID", "KEY_GUEST_DESC", "Zur Gastanmeldung auswählen", "KEY_PASSWORD", "Kennwort", "LOG0002", "Der Host On-Demand-Client verwendet folgende Konfigurations-Servlet-URL:\n\"%1\" und kann aus einem der folgenden Gründe keine Verbindung zum Host On-Demand Service Manager herstellen: \n1. Das Konfiguration-Servlet ist nicht installiert, nicht betriebsbereit oder nicht mit dem richtigen Host-Namen bzw. mit der richtigen Anschlussnummer für den Service Manager konfiguriert. \n2. Der Client-Parameter 'ConfigServerURL' zeigt nicht auf das Konfigurations-Servlet, bzw. am Ende der URL fehlt die Erweiterung \"/hod\". \n3. Die Verbindung konnte aufgrund eines Netzwerkproblems nicht hergestellt werden. \n4. Der Service Manager wurde nicht gestartet oder ist nicht betriebsbereit. \nWenden Sie sich an den Systemadministrator.", "LOG0001", "Der Host On-Demand-Client kann aus einem der folgenden Gründe keine Verbindung zum Host On-Demand Service Manager herstellen: \n1. Der Service Manager befindet sich auf der anderen Seite einer Firewall, die Verbindung kann daher nicht hergestellt werden. \n2. Die Verbindung konnte aufgrund der Proxy-Konfiguration Ihres Browsers nicht hergestellt werden.\n3. Die Verbindung konnte aufgrund eines Netzwerkproblems nicht hergestellt werden. \n4. Der Service Manager wurde nicht gestartet oder ist nicht betriebsbereit. \nWenden Sie sich an den Systemadministrator." };
  /**
   * Integer division yields the row count, 30 here for 60 elements. The rows start null until the
   * static block fills them.
   */
  private static Object[][] contentPairs = new Object[flatKeyValues.length / 2][];
  static
  {
    int index = 0;
    for (int i = 0; i < flatKeyValues.length / 2; i++) {
      // Each row is a fresh two-element array, while the key and text objects themselves are
      // shared with flatKeyValues.
      contentPairs[i] = new Object[] { flatKeyValues[index], flatKeyValues[index + 1] }; index += 2;
    }
  }

  /**
   * Returns the same static array on every call, so a caller that alters a row changes it for
   * every instance of this bundle.
   */
  public Object[][] getContents() { return contentPairs;
  }

}
