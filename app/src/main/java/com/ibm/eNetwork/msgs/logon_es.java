/*
 * Carries the Spanish strings for logon prompts, password-change outcomes and the two connection
 * failure explanations in a ListResourceBundle. The data starts as one alternating key/text array.
 * Class loading runs the static block that pairs the entries, and getContents passes the finished
 * pairs to ListResourceBundle, which builds its lookup from them. Texts keep their spacing
 * exactly, including the trailing blanks on some values.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_es extends ListResourceBundle
{
  /**
   * Keys are the even-indexed elements. For example, element 0, "KEY_CHANGE_PASSWORD", pairs with
   * element 1, "Cambiar contraseña", and element 2 starts the next pair.
   */
  private static final Object[] flatKeyValues = new Object[] { "KEY_CHANGE_PASSWORD", "Cambiar contraseña", "KEY_PASSWORD_NOT_CONFIRMED", "Contraseña no confirmada, inténtelo otra vez.", "KEY_ACCESS_DENIED", "Acceso denegado. ", "KEY_LOGON_PANEL_DESC", "Panel de inicio de sesión de Host On-Demand", "KEY_GUEST", "Invitado", "KEY_SYSTEM_PROBLEM", "Problema del sistema. Contacte con el administrador. Error = %1", "KEY_CONFIRM_PASSWORD", "Confirmar contraseña", "KEY_USERID", "ID de usuario", "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Contraseña cambiada satisfactoriamente.", "KEY_LOGON_IN_PROGRESS", "Inicio de sesión en proceso. . .", "KEY_UNKNOWN_USER", "Usuario desconocido. Por favor, inténtelo de nuevo.", "KEY_PW_DESC", "Firma de contraseñas de Host On-Demand", "KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Cambio de contraseña no permitido para %1.", "KEY_PMP_SERVER_READ_FAILED", "No tiene autorización para ejecutar esta applet. Contacte con el administrador.", "KEY_LOGON_DESC", "Seleccionar para iniciar sesión en Host On-Demand ", "KEY_OK_DESC", "Seleccionar si se pulsa Aceptar", "KEY_LOGON", "Iniciar sesión", "KEY_HELP", "Ayuda", "KEY_NEW_PASSWORD", "Contraseña nueva", "KEY_HELP_DESC", "Seleccionar para invocar la Ayuda", "KEY_OK", "Aceptar", "KEY_CH_PW_DESC", "Seleccionar para cambiar la contraseña", "KEY_PASSWORD_CHANGED_FAILED", "Contraseña no cambiada satisfactoriamente, error = %1", "KEY_CANCEL", "Cancelar", "KEY_PASSWORD_INCORRECT", "Contraseña incorrecta. Por favor, inténtelo de nuevo.", "KEY_USERID_DESC", "Firma de ID de usaurio de Host On-Demand", "KEY_GUEST_DESC", "Seleccionar para iniciar la sesión como Invitado", "KEY_PASSWORD", "Contraseña", "LOG0002", "El cliente Host On-Demand utiliza un URL de servlet de configuración:\n\"%1\" y no puede ponerse en contacto con el Gestor de servicios de Host On-Demand por una de las razones siguientes: \n1. El servlet de configuración no está instalado, no está operativo o no está configurado con el nombre de sistema principal y número de puerto correctos del Gestor de servicios. \n2. El parámetro ConfigServerURL del cliente no apunta al servlet de configuración o falta la extensión \"/hod\" del final del URL. \n3. Un problema de red ha impedido la conexión. \n4. El Gestor de servicios no se ha iniciado o no está operativo. \nPóngase en contacto con el administrador del sistema.   ", "LOG0001", "El cliente Host On-Demand no puede ponerse en contacto con el Gestor de servicios de Host On-Demand por una de las razones siguientes: \n1. El Gestor de servicios está ubicado al otro lado de un cortafuegos, lo cual no permite la conexión. \n2. La configuración del proxy del navegador impide el contacto.\n3. Un problema de red ha impedido la conexión. \n4. El Gestor de servicios no se ha iniciado o no está operativo. \nPóngase en contacto con el administrador del sistema.   " };
  private static Object[][] contentPairs = new Object[flatKeyValues.length / 2][];
  /**
   * Runs once when the class initializes, after both static fields above have been assigned.
   */
  static
  {
    int index = 0;
    // The bound uses the same length / 2 as the array size, so the loop fills every row and never
    // reads past the last text.
    for (int i = 0; i < flatKeyValues.length / 2; i++) {
      // Row i=1 gets elements 2 and 3, KEY_PASSWORD_NOT_CONFIRMED and its text, after which index
      // becomes 4.
      contentPairs[i] = new Object[] { flatKeyValues[index], flatKeyValues[index + 1] }; index += 2;
    }
  }

  /**
   * Hands back the shared rows without copying them, and ListResourceBundle builds its lookup from
   * whatever they hold.
   */
  public Object[][] getContents() { return contentPairs;
  }

}
