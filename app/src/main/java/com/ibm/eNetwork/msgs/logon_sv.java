/*
 * Supplies the Swedish text for a logon panel, its password-change results and two longer
 * connection error messages, as a java.util.ListResourceBundle keyed by fixed identifier strings.
 * ResourceBundle.getBundle loads this class for a Swedish locale and falls back to the base bundle
 * for any key missing here.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The class name must be the base bundle name plus the language suffix, or locale lookup will not
 * find it. Lookup creates it through the implicit public no-argument constructor.
 */
public class logon_sv extends ListResourceBundle
{
   /**
    * Each row is a key followed by its text. Keys must match the other language bundles exactly,
    * and neither part may be null, because the superclass throws when it indexes a null entry. A
    * %1 marks where callers insert a value such as an error code; this class does no substitution.
    */
   private static final Object contents[][] = {
   {"KEY_CHANGE_PASSWORD","Byt l\u00f6senord"},
   {"KEY_PASSWORD_NOT_CONFIRMED","L\u00f6senordet har inte bekr\u00e4ftats. F\u00f6rs\u00f6k igen."},
   {"KEY_ACCESS_DENIED","\u00c5tkomst nekades."},
   {"KEY_LOGON_PANEL_DESC","Host On-Demands inloggningsf\u00f6nster"},
   {"KEY_GUEST","G\u00e4st"},
   {"KEY_SYSTEM_PROBLEM","Systemproblem. Kontakta administrat\u00f6ren. Felkod = %1"},
   {"KEY_CONFIRM_PASSWORD","Bekr\u00e4fta l\u00f6senord"},
   {"KEY_USERID","Anv\u00e4ndarnamn"},
   {"KEY_PASSWORD_CHANGED_SUCCESSFULLY","L\u00f6senordet har \u00e4ndrats."},
   {"KEY_LOGON_IN_PROGRESS","Loggar in . . ."},
   {"KEY_UNKNOWN_USER","Ok\u00e4nd anv\u00e4ndare. F\u00f6rs\u00f6k igen."},
   {"KEY_PW_DESC","Host On-Demand - inloggning med l\u00f6senord"},
   {"KEY_PASSWORD_CHANGE_NOT_ALLOWED","Det g\u00e5r inte att byta l\u00f6senord f\u00f6r %1."},
   {"KEY_PMP_SERVER_READ_FAILED","Du \u00e4r inte beh\u00f6rig att k\u00f6ra det h\u00e4r programmet. Kontakta administrat\u00f6ren."},
   {"KEY_LOGON_DESC","V\u00e4lj om du vill logga in p\u00e5 Host On-Demand"},
   {"KEY_OK_DESC","V\u00e4lj om OK"},
   {"KEY_LOGON","Logga in"},
   {"KEY_HELP","Hj\u00e4lp"},
   {"KEY_NEW_PASSWORD","Nytt l\u00f6senord"},
   {"KEY_HELP_DESC","V\u00e4lj om du vill g\u00e5 till hj\u00e4lpen"},
   {"KEY_OK","OK"},
   {"KEY_CH_PW_DESC","V\u00e4lj om du vill byta l\u00f6senord"},
   {"KEY_PASSWORD_CHANGED_FAILED","L\u00f6senordet har \u00e4ndrats med fel = %1"},
   {"KEY_CANCEL","Avbryt"},
   {"KEY_PASSWORD_INCORRECT","Felaktigt l\u00f6senord. F\u00f6rs\u00f6k igen."},
   {"KEY_USERID_DESC","Host On-Demand - inloggning med anv\u00e4ndarnamn"},
   {"KEY_GUEST_DESC","V\u00e4lj om du vill logga in som g\u00e4st"},
   {"KEY_PASSWORD","L\u00f6senord"},
   {"LOG0002","Host On-Demand-klienten anv\u00e4nder ett konfigurationsserverprogram. URL:\n \"%1\" Host On-Demands tj\u00e4nstehanterare kan inte kontaktas p\u00e5 grund av n\u00e5got av f\u00f6ljande: \n1. Konfigurationsserverprogrammet har inte installerats, fungerar inte eller har inte konfigurerats med r\u00e4tt v\u00e4rdnamn och portnummer f\u00f6r tj\u00e4nstehanteraren. \n2. Klientparametern ConfigServerURL pekar inte p\u00e5 konfigurationsserverprogrammet, eller ocks\u00e5 saknas \"/hod\" i slutet av URL-adressen. \n3. Anslutningen f\u00f6rhindrades av n\u00e4tverksfel. \n4. Tj\u00e4nstehanteraren har inte startats eller fungerar inte. \nKontakta systemadministrat\u00f6ren."},
   {"LOG0001","Host On-Demand-klienten kan inte kontakta Host On-Demands tj\u00e4nstehanterare p\u00e5 grund av n\u00e5got av f\u00f6ljande: \n1. Tj\u00e4nstehanteraren finns p\u00e5 andra sidan av en brandv\u00e4gg och ingen anslutning kan uppr\u00e4ttas. \n2. Anslutningen f\u00f6rhindras av webbl\u00e4sarens proxykonfiguration.\n3. Anslutningen f\u00f6rhindrades av n\u00e4tverksfel. \n4. Tj\u00e4nstehanteraren har inte startats eller fungerar inte.  \nKontakta systemadministrat\u00f6ren."},
   };

   /**
    * The superclass calls this and builds its key lookup from these rows the first time a key is
    * requested.
    */
   public Object[][] getContents()
   {
      // Returns the static table itself, so every instance shares one set of rows.
      return contents;
   }
}
