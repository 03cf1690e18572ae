/*
 * Provides the European Portuguese (pt_PT) wording for the same printer, PDT, font, trace-tool and
 * error message keys as a ListResourceBundle. A static block pairs the alternating key and text
 * entries of one flat array into rows when the class is initialized. getContents returns those
 * rows to ResourceBundle, which resolves strings by key. The array initializer precedes the static
 * block in source order, so the rows exist before any lookup.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle picks this class for a pt_PT locale ahead of the pt-only class, which then serves
 * as its parent for keys missing here; both lists carry the same 70 keys.
 */
public class winprt_pt_PT extends ListResourceBundle
{
  /**
   * Keys sit at even indexes and texts at the following odd ones; order carries no meaning beyond
   * that pairing. Unicode escapes compile to accented letters, the escaped backslashes in the
   * trace example yield single backslashes, and the %1 and %2 markers pass through unchanged for
   * callers to fill.
   */
  private static final Object[] contents = {
    "WPEX_DLL_LOAD_ERROR", "Imposs\u00EDvel carregar a DLL de assist\u00EAncia da impressora.",
    "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "O modelo %1 de impressora assumido foi seleccionado para a impressora de sess\u00E3o de impress\u00E3o do sistema central.",
    "WPIN_OTHER", "Outro",
    "WPIN_NO_MODEL", "N\u00E3o foi encontrado nenhum modelo de impressora coincidente ou assumido para o controlador de impressora %1.",
    "WPIN_MOD_SELECT_SUCCESSFUL", "O modelo %1 de impressora foi seleccionado para a impressora de sess\u00E3o de impress\u00E3o do sistema central.",
    "WPIN_PRINT_COLOR", "Cor de Impress\u00E3o",
    "WPIN_PRT_NAME", "Nome da Impressora",
    "WPIN_DOWNLOAD_WARN", "A selec\u00E7\u00E3o de impressora do Windows requer aproximadamente 60K de software a serem descarregados.",
    "WPIN_USE_ADOBE_Y_DESC", "Gerar um ficheiro Adobe PDF",
    "WPIN_USE_ADOBE_N_DESC", "N\u00E3o gerar um ficheiro Adobe PDF",
    "WPIN_PRT_SELECT", "Selec\u00E7\u00E3o da Impressora",
    "WPIN_TRACE_HELP_8", "exemplo: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
    "WPIN_TRACE_HELP_7", "-M[m\u00E1x_entradas]   especifica o n\u00FAmero m\u00E1ximo de entradas de rastreio",
    "WPIN_PDT_NAME", "Ficheiro de PDT",
    "WPIN_TRACE_HELP_6", "-F[nome_ficheiro]   especifica o nome do ficheiro de sa\u00EDda",
    "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "A PDT %1 assumida foi seleccionada para a impressora de sess\u00E3o de impress\u00E3o de sistema central.",
    "WPIN_TRACE_HELP_5", "3 significa todo o rastreio",
    "WPIN_TRACE_HELP_4", "0 significa sem rastreio",
    "WPEX_PDT_SELECT_ERROR", "A PDT %1 seleccionada n\u00E3o foi localizada entre os ficheiros PDT instalados.",
    "WPIN_TRACE_HELP_3", "-L[n\u00EDvel_rastreio] especifica o n\u00EDvel de rastreio (0-3)",
    "WPIN_FACE_NAME", "Nome do Estilo de Caracteres",
    "WPIN_TRACE_HELP_2", "em que as op\u00E7\u00F5es incluem;",
    "WPIN_USE_PDT_Y_DESC", "Utilizar tabela de defini\u00E7\u00E3o da impressora",
    "WPIN_USE_PDT_N_DESC", "N\u00E3o utilizar tabela de defini\u00E7\u00E3o da impressora",
    "WPEX_WRITE_DIR_ERROR", "Imposs\u00EDvel escrever os dados de configura\u00E7\u00E3o para o direct\u00F3rio.",
    "WPIN_TRACE_HELP_1", "utiliza\u00E7\u00E3o: hodtracetool [-op\u00E7\u00F5es]",
    "WPIN_NO_MODEL_MANUFACTURER", "O fabricante para o modelo %1 de impressora seleccionada n\u00E3o foi encontrado na lista de fabricantes.",
    "WPIN_USE_DEFAULT", "Utilizar Valor Assumido",
    "WPEX_READ_DIR_ERROR", "Imposs\u00EDvel ler os dados de configura\u00E7\u00E3o do direct\u00F3rio.",
    "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Seleccionar Impressora do Windows",
    "WPEX_DLL_CALL_ERROR", "Imposs\u00EDvel chamar o m\u00E9todo pedido na DLL de assist\u00EAncia da impressora.",
    "WPIN_PRINT_ATTRIBUTES", "Atributos de Impress\u00E3o",
    "WPIN_VIEW_BROWSER_Y_DESC", "Ver ficheiros no browser",
    "WPIN_WIN_PRT_NAME_DESC", "Nome da impressora do Windows",
    "WPIN_USE_WINDOWS_PRINTER", "Imprimir para",
    "WPIN_SELECT_PRT_DESC", "Chama a caixa de di\u00E1logo Configurar Impress\u00E3o do Windows",
    "WPIN_NO_INSTALLED_MODEL", "O modelo de impressora %1 seleccionado n\u00E3o foi encontrado na lista de modelos de impressora instalados.",
    "WPIN_BAD_MODEL", "Existe um erro no ficheiro de lista de modelos. N\u00E3o foi encontrado nenhum modelo de impressora coincidente ou assumido.",
    "WPEX_FILE_WRITE_ERROR", "Imposs\u00EDvel escrever para ficheiro %1.",
    "WPIN_FONT", "Fonte",
    "WPIN_PDT_SELECT_SUCCESSFUL", "A PDT %1 foi seleccionada para a impressora de sess\u00E3o de impress\u00E3o de sistema central.",
    "WPIN_SELECT_PRT", "Seleccionar Impressora...",
    "WPIN_TRACE_LEVEL", "N\u00EDvel de rastreio:",
    "WPIN_SELECT_FONT_DESC", "Chama a caixa de di\u00E1logo de selec\u00E7\u00E3o de fonte",
    "WPIN_SESS_NAME", "Nome da Sess\u00E3o",
    "WPIN_HOST_PRT_SELECT", "Selec\u00E7\u00E3o da Impressora do Sistema Central",
    "WPIN_BESTFIT_Y_DESC", "Calcular o tamanho da fonte para melhor ajuste",
    "WPIN_BESTFIT_N_DESC", "N\u00E3o calcular o tamanho da fonte para melhor ajuste",
    "WPIN_DRV_NAME", "Controlador da Impressora",
    "WPIN_LOGOFF", "Terminar Sess\u00E3o",
    "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Nenhuma sess\u00E3o ou impressora seleccion\u00E1vel.",
    "WPIN_BEST_FIT", "Melhor Ajuste",
    "WPIN_NO_PDT", "N\u00E3o foi encontrada nenhuma PDT coincidente ou assumida para o controlador de impressora %1.",
    "WPIN_USE_DEFAULT_DESC", "Utilizar impressora assumida",
    "WPIN_VIEW_BROWSER_N_DESC", "N\u00E3o ver ficheiros no browser",
    "WPIN_SELECT_FONT", "Seleccionar Fonte...",
    "WPIN_TRACE_OUTPUT_FILENAME", "Nome do ficheiro de sa\u00EDda:",
    "WPIN_CHANGE_PRT", "Alterar Impressora...",
    "WPIN_TRACE_MAX_ENTRIES", "N\u00FAmero m\u00E1ximo de entradas de rastreio:",
    "WPIN_WINDOWS_PRINTER", "Impressora do Windows",
    "WPIN_FONT_DESC", "Fonte do Windows seleccionada",
    "WPIN_USE_OTHER_DESC", "Utilizar outra impressora",
    "WPIN_BAD_PDT", "Existe um erro no ficheiro da lista de PDT. N\u00E3o foi encontrada nenhuma PDT coincidente ou assumida.",
    "WPEX_PDT_PROP_ERROR", "N\u00E3o foi poss\u00EDvel carregar a lista de PDT.",
    "WPIN_WINDOWS_PRINTER_NAME", "Nome da Impressora do Windows",
    "WPEX_FILE_DOWNLOAD_ERROR", "Imposs\u00EDvel descarregar ficheiro %1 de %2.",
    "WPIN_USE_PDT", "Utilizar Tabela de Defini\u00E7\u00F5es de Impressora",
    "WPIN_USE_WIN_DESC", "Lista de destinos de impress\u00E3o",
    "WPIN_NO_INSTALLED_PDT", "A PDT %1 seleccionada n\u00E3o foi encontrada na lista de ficheiro de PDT instalados."
  };

  /**
   * Filled only by the static block; every getContents call returns this one array rather than a
   * new one.
   */
  private static Object[][] pairs;

  // Split the flat key/value list into the pairs ListResourceBundle expects
  static
  {
    // Integer division halves the 140-element array to 70 rows; if an entry were ever left without
    // a text, the trailing key would fall outside count and be lost without error.
    int count = contents.length / 2;
    pairs = new Object[count][];
    // Row index maps to flat positions index*2 and index*2+1, so row 0 takes elements 0 and 1 and
    // row 69 takes 138 and 139.
    for (int index = 0; index < count; index++)
    {
      // A fresh two-slot array per row holds key then text, matching the shape the base class
      // expects.
      Object[] pair = new Object[2];
      pair[0] = contents[index * 2];
      pair[1] = contents[index * 2 + 1];
      pairs[index] = pair;
    }
  }

  /**
   * Read by ListResourceBundle when it builds its key map on first lookup; a duplicated key would
   * end up with its later text, and a null key or text would make that build throw
   * NullPointerException.
   */
  public Object[][] getContents()
  {
    return pairs;
  }
}
