/*
 * Supplies European Portuguese display text for bean properties, events and methods, keyed by
 * identifier strings such as KEY_SS_HOST. The text is held in one flat array that alternates keys
 * and translations. A static initializer regroups that array into two-element rows once, when the
 * class is initialized. getContents then hands those rows to ListResourceBundle, which builds its
 * key lookup from them. Callers normally reach this class through ResourceBundle.getBundle with a
 * Portuguese (Portugal) locale, then read entries with getString or getObject. Because static
 * initializers run in textual order, flatPairs is fully populated before the regrouping reads it,
 * so the field must stay declared above the static block.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The _pt_PT suffix lets ResourceBundle.getBundle select this class when asked for the base name
 * com.ibm.eNetwork.msgs.bean with Portuguese language and Portugal country. Any key that is not
 * present here is looked up in the parent bundle that getBundle links, such as a language-only or
 * base bundle, if one exists. getBundle instantiates the class reflectively, which works through
 * the implicit public no-argument constructor.
 */
public class bean_pt_PT extends ListResourceBundle {


  /**
   * Each key sits at an even index, and its Portuguese text is at the odd index immediately after
   * it. The array must therefore keep an even length, and each key must be followed by exactly one
   * value. Inserting or deleting a single element shifts every later pair by one, so text silently
   * attaches to the wrong key and nothing fails at load time. Keys must be Strings, because
   * ListResourceBundle casts each row's first element to String when it builds its lookup. A null
   * key or value there raises NullPointerException. Keys should stay unique, because the lookup
   * keeps only one value per key.
   */
  private static final Object[] flatPairs = {

           "KEY_SS_VT_ANS_BACK_MSG", "Mensagem de resposta do Comando ENQ",

           "KEY_CCP_PASTE_FIELD_WRAP", "Colar com translineação de campo", 

           "KEY_SS_THAI_DISPLAY_MODE", "Modo de Visualização em Tailandês (apenas para páginas de códigos tailandesas)",

           "KEY_SEND_KEY_EVT", "Enviar teclas",

           "KEY_FOREGROUND", "Cor de primeiro plano",

           "KEY_HostFileOrientation", "Orientação assumida de ficheiros de sistema central (somente páginas de códigos BIDI)",

           "KEY_SS_SSL_CERT_URL", "URL para o certificado de cliente",

           "KEY_CCP_PASTE_WORD_BREAK", "Colar sem dividir palavras", 

           "KEY_CCP_PASTE_TO_TRIMMED_AREA", "Colar com área ajustada",

           "KEY_TimeoutValue", "Extensão do valor de tempo de espera para tarefas de sistema central (segundos)",

           "KEY_SS_VT_LE", "Activar eco local VT", 

           "KEY_SCR_BLOCK", "Activar cursor de bloco",

           "KEY_SS_SESSION_NAME", "Nome de sessão",

           "KEY_SS_VT_REVERSE_SCREEN", "Definir modo de ecrã inverso VT",

           "KEY_SS_BIDI_MODE", "Modo BIDI (apenas para páginas de códigos árabes)",

           "KEY_SCR_MOUSE", "Processar eventos do rato do ecrã",

           "KEY_SCR_FNAME", "Nome da fonte", 

           "KEY_J2EE_TIMEOUT_4NEW_CONN_EST", "Tempo de espera para criação de uma nova ligação  ",

           "KEY_PCCodePage", "Página de códigos local usada durante a transferência de ficheiros", 

           "KEY_KEY_RELEASED", "Processar eventos keyReleased",

           "KEY_MMOTION_EVT", "Movimento do Rato",

           "KEY_VMDefaultMode", "Modo de transferência assumido de VM/CMS",

           "KEY_SS_PROXY_PASSWORD", "A palavra-passe de utilizador necessária para Autenticação do Servidor Proxy",

           "KEY_MIN", "Mínimo",

           "KEY_CANCEL", "Cancelar alterações efectuadas a Redefinição de Teclas",

           "KEY_LamAlefExpansion", "Expansão Lam Alef Assumida (apenas páginas de códigos árabes)",

           "KEY_MacDescr", "Descrição da macro", 

           "KEY_FOCUS", "Transferir foco para o bean", 

           "KEY_MVSGetText", "Opções de texto de sistema central para Local MVS/TSO",

           "KEY_SS_LUM_LICENSING", "Tipo de licença da Gestão de Utilização de Licenças",

           "KEY_PSEVENTS", "Processar eventos do PS",

           "KEY_CCP_COPY_ONLY_IF_TRIMMED", "Cortar/Copiar apenas com área ajustada presente",

           "KEY_KEYPAD_PAD", "Teclado apresentado",

           "KEY_SCR_CUT", "Cortar o bloco marcado para a área de transferência", 

           "KEY_SCR_OIA_VIS", "Activar a Área de Informações do Operador",

           "KEY_SCREEN", "Processar eventos do ecrã", 

           "KEY_SS_LUM_PORT", "Porta da Gestão de Utilização de Licenças", 

           "KEY_SIZE", "Tamanho",

           "KEY_SS_CUSTOM_TABLE", "Tabela de Conversão de Caracteres Personalizada", 

           "KEY_CodePage", "Página de códigos de sistema central usada durante a transferência de ficheiros",

           "KEY_CCP_ENTRYASSIST_BELLCOL", "Coluna onde fazer soar a campainha quando o cursor entrar", 

           "KEY_CCP_ENTRYASSIST_DOCMODE", "Se o Modo de Documento está activado ou desactivado", 

           "KEY_MacInitPrompt", "Pedir todos os valores da linha de comandos no início da macro", 

           "KEY_SS_HISTORY", "Modo da janela Histórico",

           "KEY_SS_VT_TERM_TYPE", "Tipo de terminal VT", 

           "KEY_J2EE_COL_COORD_CURS_POS", "Coordenada de coluna da posição do cursor", 

           "KEY_SS_ROUNDTRIP", "Ida e Volta (apenas páginas de códigos BIDI)",

           "KEY_SS_AUTO_CON", "Activar ligação automática",

           "KEY_MacInitScreenBound", "Inserir automaticamente esperas de ecrã comentadas", 

           "KEY_getMacroOutStr", "Obter macro actual utilizando uma Sequência de Saída",

           "KEY_SS_PROXY_SERVER_PORT", "Porta do Servidor Proxy a utilizar para a ligação da sessão",

           "KEY_CCP_PASTE_TAB_OPTIONS_FIELD", "Tabulação muda para o campo seguinte", 

           "KEY_SS_SERVICE_MGR_HOST", "Sistema central do Gestor de Serviços", 

           "KEY_OIAEVENTS", "Processar eventos da OIA",

           "KEY_SCR_CENTER", "Activar a centragem do texto do ecrã",

           "KEY_SESSION_TYPE", "Tipo da sessão associada",

           "KEY_SCR_RULE", "Activar réguas", 

           "KEY_SS_TEXT_TYPE", "Tipo de Texto (somente páginas de códigos BIDI)",

           "KEY_SS_NUM_FIELD", "Activar Bloqueio de Campo Numérico",

           "KEY_toString", "Devolver o objecto da Macro como uma cadeia",

           "KEY_macpanel", "Painéis de Macro",

           "KEY_CICSPutBinary", "Opções binárias de Local para sistema central CICS", 

           "KEY_SS_PROXY_SERVER_NAME", "Nome do Servidor Proxy a utilizar para a ligação da sessão ", 

           "KEY_OS400ProxyServerEnabled", "Activação de Servidor Proxy do OS400", 

           "KEY_VMGetBinary", "Opções binárias de sistema central para Local VM/CMS", 

           "KEY_SS_CICS_GWCP", "Página de códigos de porta de ligação CICS",

           "KEY_OS400DefaultMode", "Modo de transferência assumido do OS400",

           "KEY_CCP_ENTRYASSIST_ENDCOL", "Coluna final dos limites do Modo de Documento", 

           "KEY_J2EE_COL_COORD_CURS_TO_RECO", "Coordenada de coluna do cursor a ser reconhecida", 

           "KEY_BACKGROUND", "Cor de segundo plano", 

           "KEY_SS_VT_ID", "Definir o ID do terminal de VT", 

           "KEY_KEYPAD_LAYOUT", "Esquema do teclado",

           "KEY_CCP_PASTE_WORD_LINE_WRAP", "Colar com translineação de palavra",

           "KEY_SS_NUM_SHAPE", "Forma dos Numerais (somente páginas de códigos BIDI)",

           "KEY_record", "Gravar uma nova macro", 

           "KEY_VMPutText", "Opções de texto de Local para sistema central VM/CMS",

           "KEY_SS_SESSION_ID", "ID de Sessão",

           "KEY_SCR_3D", "Activar o ecrã 3D",

           "KEY_SS_SYM_SWAP_ENABLED", "Troca Simétrica Activada (apenas para Sessões 3270 Árabes)", 

           "KEY_J2EE_ENABLE_USE_USER_DATA", "Permitir utilização de dados do utilizador",

           "KEY_CCP_PASTE_STOP_PRO_LINE", "Colar com paragem na linha protegida",

           "KEY_J2EE_INTERACTION_MODE", "Modo de interacção", 

           "KEY_VMClear", "Limpar antes de transferir VM/CMS", 

           "KEY_CCP_TRIM_RECT_SIZING_HANDLES", "O rectângulo ajustado tem parâmetros identificadores de redimensionamento", 

           "KEY_J2EE_ROW_COORD_STR_TO_RECO", "Coordenada de linha da cadeia a ser reconhecida",

           "KEY_ButtonTextVisible", "Mostrar texto do botão",

           "KEY_SCR_LPEN", "Activar modo de caneta gráfica", 

           "KEY_SS_AUTHEN_METHOD", "O tipo de autenticação requerido pelo Servidor Proxy",

           "KEY_J2EE_USER_NAME", "Nome do utilizador", 

           "KEY_PS_EVT", "Espaço de Apresentação",

           "KEY_SS_TN_ENHANCED", "Activar suporte melhorado de telnet",

           "KEY_setMacroBuffRdr", "Definir macro actual utilizando um Leitor em Memória Tampão", 

           "KEY_SS_HOST", "Nome do sistema central", 

           "KEY_COLOR_EVT", "Redefinição de cores",

           "KEY_CICSGetBinary", "Opções binárias de sistema central para Local CICS", 

           "KEY_OS400XferDstAddr", "Endereço de Destino de Transferência de Ficheiros OS400",

           "KEY_SS_CODEPAGE", "Página de Códigos", 

           "KEY_MVSGetBinary", "Opções binárias de sistema central para Local MVS/TSO", 

           "KEY_J2EE_ADD_DELAY_4HOST_UPDATE", "Retardamento adicional para actualizações do sistema central",

           "KEY_SCR_FSIZE_BOUND", "Se o tamanho da letra permanece ou não dentro do tamanho do ecrã",

           "KEY_RESET", "Repor Redefinição de Teclas se contiver apenas informação assumida", 

           "KEY_GUI_EVT", "GUI",

           "KEY_CCP_PASTE_TAB_OPTIONS_COLUMN", "Espaços de tabulação para coluna seguinte",

           "KEY_MacRuntime", "Eventos de tempo de execução da macro", 

           "KEY_getMacroPrtWrt", "Obter macro actual utilizando um Transcritor para Impressora", 

           "KEY_setPrompts", "Utilizado para devolver valores de linha de comandos à Macro depois de processar MacroPromptEvent", 

           "KEY_SS_SSL_CERT_PASS", "Palavra-passe para o certificado de cliente",

           "KEY_play", "Executar a macro actual",

           "KEY_SCR_COLOR_EVT", "Processar eventos de redefinição de cores", 

           "KEY_SS_LUM_SERVER", "Servidor da Gestão de Utilização de Licenças", 

           "KEY_SS_SSL_CERT_PROV", "Certificado a enviar quando solicitado", 

           "KEY_MacDate", "Data da macro",

           "KEY_CCP_ENTRYASSIST_BELL", "Fazer soar ou não a campainha",

           "KEY_CCP_PASTE_TAB_SPACES", "Colar com substituição de tabulação com n espaços",

           "KEY_CICSGetText", "Opções de texto de sistema central para Local CICS",

           "KEY_MVSPutBinary", "Opções binárias de Local para sistema central MVS/TSO",

           "KEY_recordAppend", "Gravar uma macro ou anexar uma macro existente", 

           "KEY_CCP_ENTRYASSIST_TABSTOP", "Tamanho da paragem de tabulação a utilizar",

           "KEY_MacMgrADVREC_ENABLED", "Estado de opções de gravação avançadas (Linha de Comandos, Espera Activa, Extracto)",

           "KEY_J2EE_KEY_2SEND_2HOST", "Chave a enviar para o sistema central", 

           "KEY_CICSClear", "Limpar antes de transferir CICS", 

           "KEY_MVSPutText", "Opções de texto de Local para sistema central MVS/TSO",

           "KEY_CCP_PASTE_TAB_OPTIONS_SPACE", "Tabulação insere n espaços",

           "KEY_COMM_EVT", "Comunicações", 

           "KEY_NORMAL", "Normal",

           "KEY_SCR_S", "Ecrã",

           "KEY_VMPutBinary", "Opções binárias de Local para sistema central VM/CMS",

           "KEY_MacMgrSTATE", "Estado de tempo de execução",

           "KEY_KEY_PRESSED", "Processar eventos keyPressed", 

           "KEY_SCR_DBCS_INP_VIS", "Activar Entrada de DBCS", 

           "KEY_MVSClear", "Limpar antes de transferir MVS/TSO", 

           "KEY_MacAuth", "Autor da macro",

           "KEY_SCR_ACCESS", "Activar Acessibilidade (é necessário ter acesso a bibliotecas Swing)",

           "KEY_MacName", "Nome da macro", 

           "KEY_SS_HISTORY_SIZE", "Definir o tamanho da janela Histórico",

           "KEY_SCR_PASTE", "Colar o conteúdo da área de transferência na posição do cursor", 

           "KEY_CCP_PASTE_TAB_COLUMNS", "Colar espaços de tabulação por coluna",

           "KEY_OS400GetText", "Opções de texto de sistema central para Local OS400", 

           "KEY_VETO_PROP_CHANGE_EVT", "Alteração de propriedade vetável",

           "KEY_SS_TEXT_TYPE_DISP", "Ver Tipo de Texto (apenas para páginas de códigos hebraicas)", 

           "KEY_SS_VT_KP_MOD", "Modo de teclado VT", 

           "KEY_SS_STOP_COMM", "Parar comunicações com o sistema central", 

           "KEY_pause", "Suspender a reprodução ou a gravação da macro actual", 

           "KEY_CCP_TRIM_RECT_REMAIN_AFTER", "O rectângulo ajustado permanece depois de cortar/copiar/colar", 

           "KEY_FOCUS_EVT", "Foco",

           "KEY_J2EE_ROW_COORD_CURS_POS", "Coordenada de linha da posição do cursor", 

           "KEY_SS_PROXY_USERSID", "O ID de utilizador necessário para Autenticação do Servidor Proxy",

           "KEY_ACTION_EVT", "Evento de Acção",

           "KEY_CCP_ENTRYASSIST_TABSTOPS", "Colunas a utilizar como paragens de tabulação",

           "KEY_MacState", "Estado de tempo de execução", 

           "KEY_CCP_ENTRYASSIST_STARTCOL", "Coluna inicial dos limites do Modo de Documento", 

           "KEY_SCR_IME_AUTOSTART", "Activar Início Automático do IME",

           "KEY_PROP_CHANGE_EVT", "Alteração de propriedades", 

           "KEY_SS_LU_NAME", "Nome da LU ou do conjunto", 

           "KEY_J2EE_LOGON_LOGOFF_CLASS_NAME", "Nome da classe de início/fim de sessão",

           "KEY_LamAlefCompression", "Compressão Lam Alef Assumida (apenas páginas de códigos árabes)", 

           "KEY_OFF", "Desactivado", 

           "KEY_J2EE_SCR_DESC_TO_RECO", "Descritores do ecrã a serem reconhecidos", 

           "KEY_clear", "Limpar a macro actual", 

           "KEY_SS_CURSOR_DIRECTION", "Direcção do Cursor (apenas para páginas de códigos hebraicas)", 

           "KEY_MacDebug", "Eventos de depuração da macro", 

           "KEY_SCR_AUTOFS", "Definir automaticamente o melhor tamanho de letra para o tamanho do ecrã", 

           "KEY_CICSDefaultMode", "Modo de transferência assumido de CICS", 

           "KEY_SS_SSL_TN_NEGOTIATED", "Activar segurança SSL negociada com a Telnet", 

           "KEY_SCR_FSIZE", "Tamanho da fonte", 

           "KEY_SS_AUTO_RECON", "Activar religação automática", 

           "KEY_SS_PROXY_TYPE", "O tipo de Servidor Proxy a utilizar com a ligação da sessão ", 

           "KEY_MacStandTimeout", "Tempo de espera padrão (milissegundos)", 

           "KEY_HostType", "Tipo de sistema central", 

           "KEY_SS_SSL_S_AUTH", "Activar autenticação de servidor SSL", 

           "KEY_getMacroArray", "Obter macro actual utilizando uma matriz de Cadeia", 

           "KEY_KEY_TYPED", "Processar eventos keyTyped",

           "KEY_MVSDefaultMode", "Modo de transferência assumido de MVS/TSO", 

           "KEY_SS_CICS_SNAME", "Porta de ligação CICS", 

           "KEY_PRINTJOB_EVT", "Trabalho de Impressão", 

           "KEY_SS_SESSION_TYPE", "Tipo de sessão",

           "KEY_MacPauseTime", "Tempo de pausa após espera padrão ou activa (milissegundos)", 

           "KEY_J2EE_PW_4USERNAME", "Palavra-passe para nome do utilizador", 

           "KEY_J2EE_ROW_COORD_OF_CURS_TO_RECO", "Coordenada de linha do cursor a ser reconhecido", 

           "KEY_SCR_PSCREEN", "Imprimir o ecrã", 

           "KEY_MOUSE_EVT", "Rato", 

           "KEY_KEYPAD_RADIO", "Mostrar botões", 

           "KEY_VISIBILITY", "Visibilidade", 

           "KEY_OS400ProxyServerDstPort", "Porta Destino de Servidor Proxy do OS400",

           "KEY_KEYPAD2", "Teclado 2",

           "KEY_KEYPAD1", "Teclado 1",

           "KEY_KEY_EVT", "Tecla",

           "KEY_SS_SSL", "Activar codificação SSL",

           "KEY_TRACE_EVT", "Rastreio",

           "KEY_OS400ProxyServerDstAddr", "Endereço Destino de Servidor Proxy do OS400",

           "KEY_Pause", "Período de tempo de pausa entre transferências (milissegundos)",

           "KEY_MAX", "Máximo",

           "KEY_PROPERTY_CHANGE", "Processar eventos de alteração de propriedades", 

           "KEY_SCR_FSTYLE", "Estilo da fonte",

           "KEY_OS400XferUserID", "ID de utilizador assumido da transferência de ficheiros do OS400", 

           "KEY_OS400PutText", "Opções de texto de Local para sistema central OS400",

           "KEY_SENDKEYS", "Processar eventos de envio de teclas", 

           "KEY_SCR_COPY", "Copiar o bloco marcado para a área de transferência", 

           "KEY_AUTO_APPLY", "Aplicação Automática ",

           "KEY_APPLY", "Aplicar alterações efectuadas a Redefinição de Teclas", 

           "KEY_SCR_MARKED_AREA_PRT", "Activar impressão da área marcada", 

           "KEY_SCR_SMOTION", "Movimento do Ecrã",

           "KEY_SS_NUM_SHAPE_DISP", "Ver Forma dos Numerais (apenas para páginas de códigos árabes)", 

           "KEY_SS_NUM_SWAP_ENABLED", "Troca Numérica Activada (apenas para a Sessão 3270 Árabe)",

           "KEY_empty", "A macro está vazia",

           "KEY_SS_VT_NL", "Modo de nova linha VT",

           "KEY_J2EE_STRING_TO_RECO", "Cadeia a ser reconhecida",

           "KEY_SCR_AUTOP", "Condensar o tamanho do ecrã em torno da fonte",

           "KEY_MacMgrREC_ENABLED", "Estado de gravação activada",

           "KEY_SS_VT_CUR_MOD", "Modo de cursor VT", 

           "KEY_SS_START_COMM", "Iniciar comunicações com o sistema central", 

           "KEY_J2EE_TIMEOUT_4INTERACT_PROC", "Tempo de espera para o processo de interacção", 

           "KEY_TimeoutValueMS",   "Extensão do valor de tempo de espera para tarefas de sistema central (segundos)",

           "KEY_SCR_SMOUSE", "Rato de Ecrã", 

           "KEY_CCP_ENTRYASSIST_DOCWORDWRAP", "Translinear palavras ou não",

           "KEY_SS_PORT", "Porta do sistema central", 

           "KEY_PCFileOrientation", "Orientação assumida de ficheiros Local (somente páginas de códigos BIDI)",

           "KEY_SS_LAMALEF", "Atribuir espaço para LamAlef (Apenas Sessões 5250 em árabe)",

           "KEY_KEYPAD_FONT_SIZE", "Tamanho da fonte para o teclado", 

           "KEY_clone", "Devolver uma nova ocorrência do actual objecto da Macro", 

           "KEY_TRACE_LEVEL", "Nível de rastreio", 

           "KEY_boxSelected", "Processar eventos seleccionados na caixa", 

           "KEY_SS_SCREEN_SIZE", "Número de linhas e colunas no ecrã", 

           "KEY_PCFileType", "Tipo de ficheiros Local assumido (somente páginas de códigos BIDI)", 

           "KEY_CCP_PASTE_TAB_OPTIONS", "Colar modo de processamento de carácter de tabulação", 

           "KEY_setMacroArray", "Definir macro actual utilizando uma matriz de Cadeia", 

           "KEY_OS400GetBinary", "Opções binárias de sistema central para Local OS400", 

           "KEY_SS_VT_BS", "Modo de retrocesso VT", 

           "KEY_VMGetText", "Opções de texto de sistema central para Local VM/CMS", 

           "KEY_CODE_PAGE", "Página de códigos da sessão associada", 

           "KEY_CICSPutText", "Opções de texto de Local para sistema central CICS", 

           "KEY_SS_VT_AUTOWRAP", "Activar reinício cíclico automático VT",

           "KEY_CCP_COPY_ALT_SIGN_LOCATION", "Mover carácter de sinal em campos numéricos com sinal cortados/copiados", 

           "KEY_COMMEVENT", "Processar eventos de comunicação",

           "KEY_DISPOSE", "Descartar bean",

           "KEY_GUIEVENTS", "Processar eventos da GUI",

           "KEY_MacRecordUI", "Registar eventos da interface do utilizador",

           "KEY_FONT", "Fonte",

           "KEY_SS_TEXT_ORIENTATION", "Orientação de Texto (somente páginas de códigos BIDI)",

           "KEY_OIA_EVT", "OIA",

           "KEY_OS400PutBinary", "Opções binárias de Local para sistema central OS400", 

           "KEY_stop", "Parar a reprodução ou a gravação da macro actual", 

           "KEY_SS_WORKSTATION_ID", "ID da Estação de Trabalho", 

           "KEY_setMacro", "Definir macro actual utilizando uma Cadeia", 

           "KEY_J2EE_COL_COORD_STR_TO_RECO", "Coordenada de linha da cadeia a ser reconhecida", 

           "KEY_getMacro", "Obter macro actual utilizando uma Cadeia", 

           "KEY_setMacroInStr", "Definir macro actual utilizando uma Sequência de Entrada" 
         };


  /**
   * Holds the {key, text} rows derived from flatPairs. The field is static, so one table is built
   * when the class is initialized and then shared by every instance of the bundle. It is assigned
   * only in the static block below. getContents returns this same array object rather than a copy,
   * so anything written into it would change what later lookups built from it see.
   */
  private static Object[][] pairTable;

  static {
    // Counts the complete pairs in flatPairs. Integer division rounds down, so an odd-length array
    // would lose its final element without any error. For example, 7 elements give 3 rows and the
    // seventh is ignored, while 6 elements give exactly 3 rows. An empty array gives 0, and the
    // loop below then never runs.
    int mapHelper = (flatPairs.length / 2);
    // Only the outer array is sized here. Each inner row is created separately in the loop as a
    // fresh two-element array, so the rows never share storage with one another.
    pairTable = new Object[mapHelper][];
    // Row x is built from elements 2x and 2x+1. Because mapHelper is half the length rounded down,
    // the highest index read is 2*mapHelper-1, which is always at most length-1. The loop
    // therefore never reads past the end of flatPairs, whatever its length.
    for (int x=0; x < mapHelper; x++) {
      // For x = 0, the row is {flatPairs[0], flatPairs[1]}, which pairs KEY_SS_VT_ANS_BACK_MSG
      // with its message. For x = 1, the loop reads indices 2 and 3, which pairs
      // KEY_CCP_PASTE_FIELD_WRAP with "Colar com translineação de campo". The row holds references
      // to the same String objects as flatPairs, so the characters themselves are not duplicated.
      Object[] objectHelper = {flatPairs[x*2], flatPairs[x*2+1]};
      // Row position follows the order of flatPairs, so the table lists entries in the same order
      // as the source array. Lookups do not depend on that order, because ListResourceBundle finds
      // entries by key.
      pairTable[x] = objectHelper;
    }
  }

  /**
   * ListResourceBundle calls this method when it first needs its lookup. It builds that lookup
   * from the returned rows, each of which must be a two-element {String key, value} array.
   * Returning the table precomputed at class initialization keeps the call cheap and avoids
   * rebuilding the rows for each bundle instance.
   */
  public Object[][] getContents() {
     // The shared static array is returned directly. If flatPairs were empty, this table would
     // have no rows, and every key would then be resolved through the parent bundle instead.
     return pairTable;
  }

}
