/*
 * Holds the Turkish strings for the logon screen: field labels, button captions, descriptions for
 * those controls (the _DESC keys), password-change results, and two longer connection diagnostics.
 * It is a ListResourceBundle, so the standard ResourceBundle lookup selects it for a Turkish
 * locale and serves each string by key. Keys absent here resolve through the parent base bundle.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden, so key lookup, key enumeration and parent fallback all come from
 * the superclass.
 */
public class logon_tr extends ListResourceBundle
{
   /**
    * Row order does not matter, since the superclass loads the rows into a map; if a key were
    * repeated, only the text from its last row would take effect. LOG0001 and LOG0002 hold
    * multi-line text split with \n. LOG0002 places its %1 inside escaped double quotes, so the
    * inserted value appears quoted.
    */
   private static final Object contents[][] = {
   {"KEY_CHANGE_PASSWORD","Parolay\u0131 De\u011fi\u015ftir"},
   {"KEY_PASSWORD_NOT_CONFIRMED","Parola do\u011frulanmad\u0131, l\u00fctfen yeniden deneyin."},
   {"KEY_ACCESS_DENIED","Eri\u015fim verilmedi."},
   {"KEY_LOGON_PANEL_DESC","Host On-Demand oturum a\u00e7ma panosu"},
   {"KEY_GUEST","Konuk"},
   {"KEY_SYSTEM_PROBLEM","Sistem sorunu. Denetimcinize ba\u015fvurun. Hata = %1"},
   {"KEY_CONFIRM_PASSWORD","Parolay\u0131 Do\u011frulay\u0131n"},
   {"KEY_USERID","Kullan\u0131c\u0131 Kimli\u011fi"},
   {"KEY_PASSWORD_CHANGED_SUCCESSFULLY","Parola ba\u015far\u0131yla de\u011fi\u015ftirildi."},
   {"KEY_LOGON_IN_PROGRESS","Oturum a\u00e7ma s\u00fcr\u00fcyor . . ."},
   {"KEY_UNKNOWN_USER","Kullan\u0131c\u0131 bilinmiyor. L\u00fctfen yeniden deneyin."},
   {"KEY_PW_DESC","Oturum a\u00e7mak i\u00e7in kullan\u0131lacak Host On-Demand parolas\u0131"},
   {"KEY_PASSWORD_CHANGE_NOT_ALLOWED","%1 kullan\u0131c\u0131s\u0131n\u0131n parolay\u0131 de\u011fi\u015ftirmesine izin verilmiyor."},
   {"KEY_PMP_SERVER_READ_FAILED","Bu uygulamac\u0131\u011f\u0131 \u00e7al\u0131\u015ft\u0131rma yetkiniz yok. L\u00fctfen denetimcinize ba\u015fvurun."},
   {"KEY_LOGON_DESC","Host On-Demand oturumu a\u00e7mak i\u00e7in bu \u00f6\u011feyi se\u00e7in  "},
   {"KEY_OK_DESC","Tamamsa bu d\u00fc\u011fmeyi se\u00e7in"},
   {"KEY_LOGON","Oturum A\u00e7"},
   {"KEY_HELP","Yard\u0131m"},
   {"KEY_NEW_PASSWORD","Yeni Parola"},
   {"KEY_HELP_DESC","Yard\u0131m bilgilerini g\u00f6r\u00fcnt\u00fclemek i\u00e7in bu \u00f6\u011feyi se\u00e7in"},
   {"KEY_OK","Tamam"},
   {"KEY_CH_PW_DESC","Parolay\u0131 de\u011fi\u015ftirmek i\u00e7in bu \u00f6\u011feyi se\u00e7in"},
   {"KEY_PASSWORD_CHANGED_FAILED","Parola de\u011fi\u015ftirme ba\u015far\u0131s\u0131z oldu; hata = %1"},
   {"KEY_CANCEL","\u0130ptal "},
   {"KEY_PASSWORD_INCORRECT","Parola hatal\u0131. L\u00fctfen yeniden deneyin."},
   {"KEY_USERID_DESC","Oturum a\u00e7mak i\u00e7in kullan\u0131lacak Host On-Demand kullan\u0131c\u0131 kimli\u011fi"},
   {"KEY_GUEST_DESC","Konuk olarak oturum a\u00e7mak i\u00e7in bu \u00f6\u011feyi se\u00e7in"},
   {"KEY_PASSWORD","Parola"},
   {"LOG0002","Host On-Demand istemcisi \u015fu yap\u0131lan\u0131\u015f sunucu uygulamac\u0131\u011f\u0131 URL'sini kullan\u0131yor:\n \"%1\" ve a\u015fa\u011f\u0131daki nedenlerin birinden \u00f6t\u00fcr\u00fc Host On-Demand Service Manager ile ba\u011flant\u0131 kuram\u0131yor: \n1. Yap\u0131lan\u0131\u015f sunucu uygulamac\u0131\u011f\u0131 kurulu de\u011fil, \u00e7al\u0131\u015fm\u0131yor ya da Service Manager olana\u011f\u0131n\u0131n do\u011fru anasistem ad\u0131 ve kap\u0131 numaras\u0131yla yap\u0131land\u0131r\u0131lmad\u0131. \n2. \u0130stemcinin ConfigServerURL de\u011fi\u015ftirgesi yap\u0131lan\u0131\u015f sunucu uygulamac\u0131\u011f\u0131n\u0131 g\u00f6stermiyor ya da URL'nin sonunda \"/hod\" uzant\u0131s\u0131 yok. \n3. Bir a\u011f sorunu ba\u011flant\u0131 kurulmas\u0131n\u0131 engelledi. \n4. Service Manager ba\u015flat\u0131lmad\u0131 ya da i\u015flem d\u0131\u015f\u0131. \nL\u00fctfen sistem denetimcinize ba\u015fvurun."},
   {"LOG0001","Host On-Demand istemcisi \u015fu nedenlerin birinden \u00f6t\u00fcr\u00fc Host On-Demand Service Manager ile ba\u011flant\u0131 kuram\u0131yor: \n1. Service Manager, ba\u011flant\u0131 kurulmas\u0131na olanak vermeyen bir g\u00fcvenlik duvar\u0131n\u0131n arkas\u0131nda. \n2. Taray\u0131c\u0131n\u0131z\u0131n yetkili sunucu yap\u0131lan\u0131\u015f\u0131 ba\u011flant\u0131 kurulmas\u0131n\u0131 engelliyor. \n3. Bir a\u011f sorunu ba\u011flant\u0131 kurulmas\u0131n\u0131 engelledi. \n4. Service Manager ba\u015flat\u0131lmad\u0131 ya da i\u015flem d\u0131\u015f\u0131. \nL\u00fctfen sistem denetimcinize ba\u015fvurun."},
   };

   /**
    * ResourceBundle calls this when it first needs the table, not when the class loads.
    */
   public Object[][] getContents()
   {
      // The rows come back exactly as written, including the trailing spaces after some values,
      // because nothing here trims or formats them.
      return contents;
   }
}
