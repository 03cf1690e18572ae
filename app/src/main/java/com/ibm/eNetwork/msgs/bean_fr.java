/*
 * Supplies French descriptive texts for terminal session settings, event categories, file-transfer
 * options and macro operations, packaged as a standard Java resource bundle. A flat array
 * alternates lookup keys and their translated strings. A static initializer regroups that array
 * once, during class initialization, into the two-element rows that getContents hands to
 * ListResourceBundle, which does the actual key lookup. The _fr suffix lets
 * ResourceBundle.getBundle choose this class for French locales of the bean base name, and keys
 * not found here fall back to the parent bundle in the usual way. Nothing is written after
 * initialization, so every instance reads the same table.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Only getContents is supplied; ListResourceBundle builds its lookup from the returned rows.
 * Adding or changing a translation therefore means editing the key/text array below, with no new
 * code, as long as the strict key-then-text alternation is kept.
 */
public class bean_fr extends ListResourceBundle
{

  /**
   * ListResourceBundle calls this when it first needs its lookup table. It returns the shared
   * static array itself, not a copy, so every instance and every caller sees the same rows. Any
   * change a caller made to them would be seen by all later lookups in the process.
   */
  public Object[][] getContents()
  {
    // contentPairs is already filled at this point. The static block runs during class
    // initialization, which finishes before any instance exists to receive this call, so the
    // method never returns a half-built or null table.
    return contentPairs;
  }

  /**
   * Keys and texts alternate through the whole list. Each even index holds a key and the next odd
   * index holds its French text, so index 0, KEY_SS_VT_ANS_BACK_MSG, pairs with index 1. The
   * alternation must be exact: one missing or extra string shifts every later key onto the wrong
   * text, and that error shows up only as mislabelled output. Accented letters are written as
   * Unicode or octal escapes, which the Java language turns into ordinary characters, so the
   * stored values are plain strings. Keys are case-sensitive, so KEY_Pause and KEY_pause are
   * separate entries with different texts.
   */
  private static final Object messageKeyValues[] = {
    "KEY_SS_VT_ANS_BACK_MSG", "Message de r\u00E9ponse \u00E0 la commande ENQ", "KEY_CCP_PASTE_FIELD_WRAP", "Coller avec renvoi \u00E0 la zone", "KEY_SS_THAI_DISPLAY_MODE", "Mode d'affichage Tha\u00EF (pages de codes tha\u00EF uniquement)", 
    "KEY_SEND_KEY_EVT", "Touches d'envoi", "KEY_FOREGROUND", "Couleur d'avant-plan", "KEY_HostFileOrientation", "Orientation par d\u00E9faut du fichier h\364te (pages de codes bidirectionnelles uniquement)", 
    "KEY_SS_SSL_CERT_URL", "URL du certificat client", "KEY_CCP_PASTE_WORD_BREAK", "Coller sans fractionner les mots", "KEY_CCP_PASTE_TO_TRIMMED_AREA", "Coller dans la zone de d\u00E9coupe", 
    "KEY_TimeoutValue", "D\u00E9lai d'inactivit\u00E9 de l'h\364te (secondes)", "KEY_SS_VT_LE", "Echo local VT", "KEY_SCR_BLOCK", "Curseur carr\u00E9", 
    "KEY_SS_SESSION_NAME", "Nom de session", "KEY_SS_VT_REVERSE_SCREEN", "Mode vid\u00E9o inverse VT", "KEY_SS_BIDI_MODE", "Mode bidirectionnel (pages de codes pour l'arabe uniquement)", 
    "KEY_SCR_MOUSE", "Gestion des \u00E9v\u00E9nements li\u00E9s \u00E0 la souris", "KEY_SCR_FNAME", "Nom de la police", "KEY_J2EE_TIMEOUT_4NEW_CONN_EST", "D\u00E9lai d'attente pour l'\u00E9tablissement d'une nouvelle connexion", 
    "KEY_PCCodePage", "Page de codes locale pendant le transfert de fichiers", "KEY_KEY_RELEASED", "Gestion des \u00E9v\u00E9nements de type keyReleased", "KEY_MMOTION_EVT", "D\u00E9placement de la souris", 
    "KEY_VMDefaultMode", "Mode de transfert par d\u00E9faut VM/CMS", "KEY_SS_PROXY_PASSWORD", "Mot de passe utilisateur requis pour l'authentification sur le serveur proxy", "KEY_MIN", "Minimum", 
    "KEY_CANCEL", "Annuler des modifications effectu\u00E9es dans KeyRemap", "KEY_LamAlefExpansion", "Extension Lam Alef par d\u00E9faut (pages de code arabe/h\u00E9breu uniquement)", "KEY_MacDescr", "Description de la macro", 
    "KEY_FOCUS", "Mise en \u00E9vidence du composant", "KEY_MVSGetText", "MVS/TSO de l'h\364te vers le poste local - options texte", "KEY_SS_LUM_LICENSING", "Type de licence dans l'outil d'administration et d'utilisation des licences", 
    "KEY_PSEVENTS", "Gestion des \u00E9v\u00E9nements li\u00E9s au PS", "KEY_CCP_COPY_ONLY_IF_TRIMMED", "D\u00E9couper/Copier uniquement si zone de d\u00E9coupe pr\u00E9sente", "KEY_KEYPAD_PAD", "Bloc de touches affich\u00E9", 
    "KEY_SCR_CUT", "D\u00E9couper le bloc marqu\u00E9 dans le presse-papiers", "KEY_SCR_OIA_VIS", "Activation de la zone d'information de l'op\u00E9rateur", "KEY_SCREEN", "Gestion des \u00E9v\u00E9nements li\u00E9s \u00E0 l'\u00E9cran", 
    "KEY_SS_LUM_PORT", "Port d'administration des licences", "KEY_SIZE", "Taille", "KEY_SS_CUSTOM_TABLE", "Table de conversion de caract\u00E8res personnalis\u00E9e", 
    "KEY_CodePage", "Page de codes de l'h\364te pendant le transfert de fichiers", "KEY_CCP_ENTRYASSIST_BELLCOL", "Colonne dans laquelle le signal sonore retentit \u00E0 l'entr\u00E9e du curseur", "KEY_CCP_ENTRYASSIST_DOCMODE", "Activation ou d\u00E9sactivation du mode Document", 
    "KEY_MacInitPrompt", "Saisie de toutes les valeurs au d\u00E9marrage de la macro", "KEY_SS_HISTORY", "Mode de l'historique", "KEY_SS_VT_TERM_TYPE", "Type de terminal VT", 
    "KEY_J2EE_COL_COORD_CURS_POS", "Coordonn\u00E9es de la colonne de la position du curseur", "KEY_SS_ROUNDTRIP", "Sens inverse (pages de codes bidirectionnelles uniquement)", "KEY_SS_AUTO_CON", "Connexion automatique", 
    "KEY_MacInitScreenBound", "Insertion automatique des commentaires pendant les attentes", "KEY_getMacroOutStr", "Copier la macro en cours dans OutputStream", "KEY_SS_PROXY_SERVER_PORT", "Num\u00E9ro de port du serveur proxy destin\u00E9 \u00E0 l'ouverture de la session de connexion", 
    "KEY_CCP_PASTE_TAB_OPTIONS_FIELD", "La tabulation se d\u00E9place sur la zone suivante", "KEY_SS_SERVICE_MGR_HOST", "Gestionnaire de services h\364te", "KEY_OIAEVENTS", "Gestion des \u00E9v\u00E9nements li\u00E9s \u00E0 la ZIO", 
    "KEY_SCR_CENTER", "Centrage du texte \u00E0 l'\u00E9cran", "KEY_SESSION_TYPE", "Type de la session associ\u00E9e", "KEY_SCR_RULE", "Lignes gradu\u00E9es", 
    "KEY_SS_TEXT_TYPE", "Type du texte (pages de codes bidirectionnelles uniquement)", "KEY_SS_NUM_FIELD", "Activation du verrouillage de zone num\u00E9rique", "KEY_toString", "Retour de l'objet macro sous forme de cha\u00EEne", 
    "KEY_macpanel", "Panneaux Macro", "KEY_CICSPutBinary", "CICS du poste local vers l'h\364te - options binaires", "KEY_SS_PROXY_SERVER_NAME", "Nom du serveur proxy destin\u00E9 \u00E0 l'ouverture de la session de connexion ", 
    "KEY_OS400ProxyServerEnabled", "Activation du serveur proxy OS400", "KEY_VMGetBinary", "VM/CMS de l'h\364te vers le poste local - options binaires", "KEY_SS_CICS_GWCP", "Page de codes de CICS Gateway", 
    "KEY_OS400DefaultMode", "Mode de transfert par d\u00E9faut OS400", "KEY_CCP_ENTRYASSIST_ENDCOL", "Colonne correspondant \u00E0 la fin des limites du mode Document", "KEY_J2EE_COL_COORD_CURS_TO_RECO", "Coordonn\u00E9es de la colonne du curseur \u00E0 reconna\u00EEtre", 
    "KEY_BACKGROUND", "Couleur d'arri\u00E8re-plan", "KEY_SS_VT_ID", "D\u00E9finition ID de terminal VT", "KEY_KEYPAD_LAYOUT", "Pr\u00E9sentation du bloc de touches", 
    "KEY_CCP_PASTE_WORD_LINE_WRAP", "Coller avec renvoi \u00E0 la ligne", "KEY_SS_NUM_SHAPE", "Forme num\u00E9rale (pages de codes bidirectionnelles uniquement)", "KEY_record", "Enregistrer une nouvelle macro", 
    "KEY_VMPutText", "VM/CMS du poste local vers l'h\364te - options texte", "KEY_SS_SESSION_ID", "ID de session", "KEY_SCR_3D", "Activation de l'\u00E9cran en 3D", 
    "KEY_SS_SYM_SWAP_ENABLED", "Echange sym\u00E9trique activ\u00E9 (sessions 3270 en arabe uniquement)", "KEY_J2EE_ENABLE_USE_USER_DATA", "Activation utilisation donn\u00E9es utilisateur", "KEY_CCP_PASTE_STOP_PRO_LINE", "Arr\u00EAt du collage \u00E0 la ligne prot\u00E9g\u00E9e", 
    "KEY_J2EE_INTERACTION_MODE", "Mode interactif", "KEY_VMClear", "VM/CMS effacement avant transfert", "KEY_CCP_TRIM_RECT_SIZING_HANDLES", "Le rectangle de d\u00E9coupe est dot\u00E9 de poign\u00E9es de redimensionnement", 
    "KEY_J2EE_ROW_COORD_STR_TO_RECO", "Coordonn\u00E9es de la ligne de la cha\u00EEne \u00E0 reconna\u00EEtre", "KEY_ButtonTextVisible", "Affichage texte bouton", "KEY_SCR_LPEN", "Mode stylet", 
    "KEY_SS_AUTHEN_METHOD", "Type d'authentification requise par le serveur proxy", "KEY_J2EE_USER_NAME", "Nom d'utilisateur", "KEY_PS_EVT", "Espace de pr\u00E9sentation", 
    "KEY_SS_TN_ENHANCED", "Support Telnet \u00E9tendu", "KEY_setMacroBuffRdr", "D\u00E9finition de la macro \u00E0 l'aide de BufferedReader", "KEY_SS_HOST", "Nom de l'h\364te", 
    "KEY_COLOR_EVT", "R\u00E9affecter des couleurs", "KEY_CICSGetBinary", "CICS de l'h\364te vers le poste local - options binaires", "KEY_OS400XferDstAddr", "Adresse de destination pour transfert de fichiers OS400", 
    "KEY_SS_CODEPAGE", "Page de codes", "KEY_MVSGetBinary", "MVS/TSO de l'h\364te vers le poste local - options binaires", "KEY_J2EE_ADD_DELAY_4HOST_UPDATE", "D\u00E9lai suppl\u00E9mentaire pour les mises \u00E0 jour d'h\364te", 
    "KEY_SCR_FSIZE_BOUND", "Adaptation de la taille de la police \u00E0 celle de l'\u00E9cran", "KEY_RESET", "Restaurer les valeurs par d\u00E9faut de KeyRemap", "KEY_GUI_EVT", "Interface graphique", 
    "KEY_CCP_PASTE_TAB_OPTIONS_COLUMN", "La tabulation se d\u00E9place sur la colonne suivante", "KEY_MacRuntime", "Ev\u00E9nements d'ex\u00E9cution", "KEY_getMacroPrtWrt", "Copier la macro en cours dans PrintWriter", 
    "KEY_setPrompts", "Permet de renvoyer les valeurs saisies vers la macro apr\u00E8s l'ex\u00E9cution de MacroPromptEvent", "KEY_SS_SSL_CERT_PASS", "Mot de passe du certificat client", "KEY_play", "Ex\u00E9cuter de la macro en cours", 
    "KEY_SCR_COLOR_EVT", "Gestion des \u00E9v\u00E9nements li\u00E9s aux r\u00E9affectations des couleurs", "KEY_SS_LUM_SERVER", "Serveur d'administration de l'utilisation des licences", "KEY_SS_SSL_CERT_PROV", "Certificat \u00E0 envoyer lorsque c'est requis", 
    "KEY_MacDate", "Date de la macro", "KEY_CCP_ENTRYASSIST_BELL", "Activation ou d\u00E9sactivation du signal sonore", "KEY_CCP_PASTE_TAB_SPACES", "Coller avec remplacement des caract\u00E8res de tabulation par n espaces", 
    "KEY_CICSGetText", "CICS de l'h\364te vers le poste local - options texte", "KEY_MVSPutBinary", "MVS/TSO du poste local vers l'h\364te - options binaires", "KEY_recordAppend", "Enregistre une nouvelle macro ou annexe les nouveaut\u00E9s \u00E0 une macro existante", 
    "KEY_CCP_ENTRYASSIST_TABSTOP", "Taille de la tabulation appliqu\u00E9e", "KEY_MacMgrADVREC_ENABLED", "Etat Options avanc\u00E9es d'enregistrement (Prompt, SmartWait, Extract)", "KEY_J2EE_KEY_2SEND_2HOST", "Touche \u00E0 envoyer \u00E0 l'h\364te", 
    "KEY_CICSClear", "CICS effacement avant transfert", "KEY_MVSPutText", "MVS/TSO du poste local vers l'h\364te - options texte", "KEY_CCP_PASTE_TAB_OPTIONS_SPACE", "Insertion de n espaces par un caract\u00E8re de tabulation", 
    "KEY_COMM_EVT", "Communication", "KEY_NORMAL", "Normal", "KEY_SCR_S", "Ecran", 
    "KEY_VMPutBinary", "VM/CMS du poste local vers l'h\364te - options binaires", "KEY_MacMgrSTATE", "Etat de l'ex\u00E9cution", "KEY_KEY_PRESSED", "Gestion des \u00E9v\u00E9nements de type keyPressed", 
    "KEY_SCR_DBCS_INP_VIS", "Activation entr\u00E9e DBCS", "KEY_MVSClear", "MVS/TSO effacement avant transfert", "KEY_MacAuth", "Auteur de la macro", 
    "KEY_SCR_ACCESS", "Activation de l'accessibilit\u00E9 (acc\u00E8s aux biblioth\u00E8ques Swing requis)", "KEY_MacName", "Nom de la macro", "KEY_SS_HISTORY_SIZE", "D\u00E9finition de la taille de l'historique", 
    "KEY_SCR_PASTE", "Coller le contenu du presse-papiers \u00E0 l'emplacement du curseur", "KEY_CCP_PASTE_TAB_COLUMNS", "Coller des espaces de tabulation par colonne", "KEY_OS400GetText", "OS400 de l'h\364te vers le poste local - options texte", 
    "KEY_VETO_PROP_CHANGE_EVT", "Activation du v\u00E9to sur les modifications de propri\u00E9t\u00E9s", "KEY_SS_TEXT_TYPE_DISP", "Affichage de type du texte (pages de codes pour l'h\u00E9breu uniquement)", "KEY_SS_VT_KP_MOD", "Mode bloc de touches VT", 
    "KEY_SS_STOP_COMM", "Arr\u00EAt des communications avec le syst\u00E8me h\364te", "KEY_pause", "Interruption de l'ex\u00E9cution ou de l'enregistrement de la macro", "KEY_CCP_TRIM_RECT_REMAIN_AFTER", "Le rectangle de d\u00E9coupe est conserv\u00E9 apr\u00E8s d\u00E9coupage/copie/collage", 
    "KEY_FOCUS_EVT", "Mise en \u00E9vidence", "KEY_J2EE_ROW_COORD_CURS_POS", "Coordonn\u00E9es de la ligne de la position du curseur", "KEY_SS_PROXY_USERSID", "ID utilisateur requis pour l'authentification sur le serveur proxy", 
    "KEY_ACTION_EVT", "Ev\u00E9nement de type action", "KEY_CCP_ENTRYASSIST_TABSTOPS", "Colonnes utilis\u00E9es comme arr\u00EAts de tabulation", "KEY_MacState", "Etat de l'ex\u00E9cution", 
    "KEY_CCP_ENTRYASSIST_STARTCOL", "Colonne correspondant au d\u00E9but des limites du mode Document", "KEY_SCR_IME_AUTOSTART", "Activation du d\u00E9marrage automatique d'IME", "KEY_PROP_CHANGE_EVT", "Modifier propri\u00E9t\u00E9s", 
    "KEY_SS_LU_NAME", "Nom de LU ou de groupe de LU", "KEY_J2EE_LOGON_LOGOFF_CLASS_NAME", "Nom de la classe de connexion/d\u00E9connexion", "KEY_LamAlefCompression", "Compression Lam Alef par d\u00E9faut (pages de code arabe/h\u00E9breu uniquement)", 
    "KEY_OFF", "D\u00E9sactiv\u00E9e", "KEY_J2EE_SCR_DESC_TO_RECO", "Descripteurs d'\u00E9cran \u00E0 reconna\u00EEtre", "KEY_clear", "Effacer la macro en cours", 
    "KEY_SS_CURSOR_DIRECTION", "Sens du curseur (pages de codes pour l'h\u00E9breu uniquement)", "KEY_MacDebug", "Ev\u00E9nements de d\u00E9bogage", "KEY_SCR_AUTOFS", "D\u00E9finition automatique de la police appropri\u00E9e \u00E0 la taille de l'\u00E9cran", 
    "KEY_CICSDefaultMode", "Mode de transfert par d\u00E9faut CICS", "KEY_SS_SSL_TN_NEGOTIATED", "Activation de la s\u00E9curit\u00E9 SSL n\u00E9goci\u00E9e par Telnet", "KEY_SCR_FSIZE", "Taille de la police", 
    "KEY_SS_AUTO_RECON", "Reconnexion automatique", "KEY_SS_PROXY_TYPE", "Type du serveur proxy destin\u00E9 \u00E0 l'ouverture de la session de connexion ", "KEY_MacStandTimeout", "Dur\u00E9e d'attente standard (millisecondes)", 
    "KEY_HostType", "Type d'h\364te", "KEY_SS_SSL_S_AUTH", "Authentification SSL du serveur", "KEY_getMacroArray", "Copier la macro en cours dans un tableau String array", 
    "KEY_KEY_TYPED", "Gestion des \u00E9v\u00E9nements de type Handle keyTyped", "KEY_MVSDefaultMode", "Mode de transfert par d\u00E9faut MVS/TSO", "KEY_SS_CICS_SNAME", "Passerelle CICS", 
    "KEY_PRINTJOB_EVT", "Travail d'impression", "KEY_SS_SESSION_TYPE", "Type de session", "KEY_MacPauseTime", "Dur\u00E9e de pause apr\u00E8s attente standard ou personnalis\u00E9e (millisecondes)", 
    "KEY_J2EE_PW_4USERNAME", "Mot de passe de l'utilisateur", "KEY_J2EE_ROW_COORD_OF_CURS_TO_RECO", "Coordonn\u00E9es de la ligne du curseur \u00E0 reconna\u00EEtre", "KEY_SCR_PSCREEN", "Impression de l'\u00E9cran", 
    "KEY_MOUSE_EVT", "Souris", "KEY_KEYPAD_RADIO", "Affichage des boutons d'option", "KEY_VISIBILITY", "Visibilit\u00E9", 
    "KEY_OS400ProxyServerDstPort", "Port de destination du serveur proxy OS400", "KEY_KEYPAD2", "Bloc de touches 2", "KEY_KEYPAD1", "Bloc de touches 1", 
    "KEY_KEY_EVT", "Touche", "KEY_SS_SSL", "D\u00E9finit l'activation du chiffrement SSL.", "KEY_TRACE_EVT", "Trace", 
    "KEY_OS400ProxyServerDstAddr", "Adresse de destination du serveur proxy OS400", "KEY_Pause", "Dur\u00E9e de la pause entre deux transferts (millisecondes)", "KEY_MAX", "Maximum", 
    "KEY_PROPERTY_CHANGE", "Gestion des \u00E9v\u00E9nements li\u00E9s aux modifications de propri\u00E9t\u00E9", "KEY_SCR_FSTYLE", "Style de la police", "KEY_OS400XferUserID", "ID utilisateur par d\u00E9faut pour le transfert de fichiers OS400", 
    "KEY_OS400PutText", "OS400 du poste local vers l'h\364te - options texte", "KEY_SENDKEYS", "Gestion des \u00E9v\u00E9nements li\u00E9s \u00E0 la touche d'envoi", "KEY_SCR_COPY", "Copier le bloc marqu\u00E9 dans le presse-papiers", 
    "KEY_AUTO_APPLY", "Application automatique ", "KEY_APPLY", "Application des modifications effectu\u00E9es dans KeyRemap", "KEY_SCR_MARKED_AREA_PRT", "Activation de l'impression de la zone s\u00E9lectionn\u00E9e", 
    "KEY_SCR_SMOTION", "Mouvement de la souris", "KEY_SS_NUM_SHAPE_DISP", "Affichage de forme num\u00E9rale (pages de codes pour l'arabe uniquement)", "KEY_SS_NUM_SWAP_ENABLED", "Echange num\u00E9rique activ\u00E9 (sessions 3270 en arabe uniquement)", 
    "KEY_empty", "La macro est vide", "KEY_SS_VT_NL", "Mode retour ligne VT", "KEY_J2EE_STRING_TO_RECO", "Cha\u00EEne \u00E0 reconna\u00EEtre", 
    "KEY_SCR_AUTOP", "Pr\u00E9sentation de l'\u00E9cran en fonction des polices", "KEY_MacMgrREC_ENABLED", "Etat Enregistrement activ\u00E9", "KEY_SS_VT_CUR_MOD", "Mode curseur VT", 
    "KEY_SS_START_COMM", "D\u00E9marrage des communications avec le syst\u00E8me h\364te", "KEY_J2EE_TIMEOUT_4INTERACT_PROC", "D\u00E9lai d'attente pour le processus interactif", "KEY_TimeoutValueMS", "D\u00E9lai d'inactivit\u00E9 de l'h\364te (millisecondes)", 
    "KEY_SCR_SMOUSE", "S\u00E9lection \u00E0 l'aide de la souris", "KEY_CCP_ENTRYASSIST_DOCWORDWRAP", "Activation ou d\u00E9sactivation du renvoi \u00E0 la ligne", "KEY_SS_PORT", "Port h\364te", 
    "KEY_PCFileOrientation", "Orientation par d\u00E9faut du fichier local (pages de codes bidirectionnelles uniquement)", "KEY_SS_LAMALEF", "Allocation d'espace pour Lam-Alef (Session 5250 - Arabe uniquement)", "KEY_KEYPAD_FONT_SIZE", "Taille de police du bloc de touches", 
    "KEY_clone", "Retour d'une nouvelle instance de l'objet macro en cours", "KEY_TRACE_LEVEL", "Niveau de trace", "KEY_boxSelected", "Gestion des \u00E9v\u00E9nements s\u00E9lectionn\u00E9s", 
    "KEY_SS_SCREEN_SIZE", "Nombre de lignes et de colonnes \u00E0 l'\u00E9cran", "KEY_PCFileType", "Type de fichier local par d\u00E9faut (pages de codes bidirectionnelles uniquement)", "KEY_CCP_PASTE_TAB_OPTIONS", "Mode de traitement du caract\u00E8re de tabulation lors du collage", 
    "KEY_setMacroArray", "D\u00E9finition de la macro \u00E0 l'aide d'un tableau String", "KEY_OS400GetBinary", "OS400 de l'h\364te vers le poste local - options binaires", "KEY_SS_VT_BS", "Mode retour arri\u00E8re VT", 
    "KEY_VMGetText", "VM/CMS de l'h\364te vers le poste local - options texte", "KEY_CODE_PAGE", "Page de codes de la session associ\u00E9e", "KEY_CICSPutText", "CICS du poste local vers l'h\364te - options texte", 
    "KEY_SS_VT_AUTOWRAP", "Renvoi automatique \u00E0 la ligne VT", "KEY_CCP_COPY_ALT_SIGN_LOCATION", "D\u00E9placement du caract\u00E8re de signe dans les zones num\u00E9riques sign\u00E9es Couper/Copier", "KEY_COMMEVENT", "Gestion des \u00E9v\u00E9nements li\u00E9s \u00E0 la communication", 
    "KEY_DISPOSE", "Retirer un composant", "KEY_GUIEVENTS", "Gestion des \u00E9v\u00E9nements li\u00E9s \u00E0 l'interface graphique", "KEY_MacRecordUI", "Ev\u00E9nements d'enregistrement d'interface utilisateur", 
    "KEY_FONT", "Police", "KEY_SS_TEXT_ORIENTATION", "Orientation du texte (pages de codes bidirectionnelles uniquement)", "KEY_OIA_EVT", "ZIO", 
    "KEY_OS400PutBinary", "OS400 du poste local vers l'h\364te - options binaires", "KEY_stop", "Arr\u00EAt de l'ex\u00E9cution ou de l'enregistrement de la macro", "KEY_SS_WORKSTATION_ID", "ID du poste de travail", 
    "KEY_setMacro", "D\u00E9finition de la macro \u00E0 l'aide de String", "KEY_J2EE_COL_COORD_STR_TO_RECO", "Coordonn\u00E9es de la colonne de la cha\u00EEne \u00E0 reconna\u00EEtre", "KEY_getMacro", "Copier la macro en cours dans String", 
    "KEY_setMacroInStr", "D\u00E9finition de la macro \u00E0 l'aide d'InputStream"
  };

  /**
   * Holds the regrouped rows. It has no initializer of its own and is assigned only in the static
   * block below. That block has to follow messageKeyValues in the source, because static
   * initializers run in textual order; placed earlier, it would read a still-null array and fail
   * during class initialization.
   */
  private static Object contentPairs[][];

  // Groups the flat key/value list into two-element pairs.
  static {
    // Integer division gives the pair count, so 2n entries make n pairs. With an odd count, the
    // trailing unmatched key would be dropped without any error instead of causing an out-of-range
    // read, which is why the alternation in the flat array needs care.
    int numPairs = messageKeyValues.length / 2;
    // The outer array is sized to the pair count, and its rows start out null. The loop fills
    // every index from 0 to numPairs-1 before initialization ends, so no caller of getContents
    // ever sees an empty slot.
    contentPairs = new Object[numPairs][];
    // The loop bound keeps every read inside the flat array. The last pass uses p = numPairs-1 and
    // reads indices 2*numPairs-2 and 2*numPairs-1, and both stay below the array length whenever
    // that length is even.
    for (int p = 0; p < numPairs; p++) {
      // Each pair gets its own new row of exactly two elements. This matches the key-then-value
      // shape that ListResourceBundle expects from every entry returned by getContents. Sharing
      // one row object across passes would leave every slot pointing at the last pair.
      Object[] pair = new Object[2];
      // The even index supplies the key. For example, for p = 1 this reads index 2,
      // KEY_CCP_PASTE_FIELD_WRAP. ListResourceBundle treats this first element as the String
      // lookup key, so any entry placed here must be a String.
      pair[0] = messageKeyValues[p*2];
      // The odd index supplies the translated text. For p = 1 this reads index 3, the French label
      // that belongs to KEY_CCP_PASTE_FIELD_WRAP. A lookup on that key returns this object
      // unchanged, exactly as written in the array.
      pair[1] = messageKeyValues[p*2+1];
      // The row is stored at position p, so contentPairs keeps the same order as the flat array.
      // For p = 0 that is the KEY_SS_VT_ANS_BACK_MSG pair. Once the loop finishes, the table is
      // complete and is never reassigned.
      contentPairs[p] = pair;
    }
  }
}
