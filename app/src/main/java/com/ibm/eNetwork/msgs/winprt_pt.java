/*
 * Supplies Portuguese text for printer-selection, PDT, font, trace-tool and error messages as a
 * ListResourceBundle. A flat array of alternating keys and texts is regrouped once, during class
 * initialization, into a table with one two-element row per entry. getContents hands that table to
 * the ResourceBundle machinery, which looks up strings by key. The array initializer runs before
 * the static block because it comes first in the source, so the table is always built before any
 * lookup.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Under ResourceBundle naming rules this class answers lookups for the pt language; a pt_PT
 * request tries the pt_PT class first and uses this one as its parent for any key it lacks.
 */
public class winprt_pt extends ListResourceBundle
{
  private static final Object[] contents = {
    "WPEX_DLL_LOAD_ERROR", "Imposs\u00EDvel carregar o DLL de suporte da impressora.",
    "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "O modelo de impressora padr\u00E3o %1 foi selecionado para a impressora de sess\u00E3o de impress\u00E3o do host.",
    "WPIN_OTHER", "Outro",
    "WPIN_NO_MODEL", "Nenhum modelo de impressora correspondente ou padr\u00E3o foi encontrado para o driver de impress\u00E3o %1.",
    "WPIN_MOD_SELECT_SUCCESSFUL", "O modelo de impressora %1 foi selecionado para a impressora de sess\u00E3o de impress\u00E3o do host.",
    "WPIN_PRINT_COLOR", "Cor da Impress\u00E3o",
    "WPIN_PRT_NAME", "Nome da Impressora",
    "WPIN_DOWNLOAD_WARN", "A sele\u00E7\u00E3o da impressora do Windows requer aproximadamente 60K bytes de software para o download.",
    "WPIN_USE_ADOBE_Y_DESC", "Gerar um arquivo PDF Adobe",
    "WPIN_USE_ADOBE_N_DESC", "N\u00E3o gerar um arquivo PDF Adobe",
    "WPIN_PRT_SELECT", "Sele\u00E7\u00E3o da Impressora ",
    "WPIN_TRACE_HELP_8", "exemplo: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
    "WPIN_TRACE_HELP_7", "-M[max_entry]   especifica o n\u00FAmero m\u00E1ximo de entradas do rastreio",
    "WPIN_PDT_NAME", "Arquivo PDT",
    "WPIN_TRACE_HELP_6", "-F[file_name]   especifica o nome do arquivo de sa\u00EDda",
    "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "O PDT %1 padr\u00E3o foi selecionado para a impressora de sess\u00E3o de impress\u00E3o do host.",
    "WPIN_TRACE_HELP_5", "3 significa rastrear tudo",
    "WPIN_TRACE_HELP_4", "0 significa sem rastreio ",
    "WPEX_PDT_SELECT_ERROR", "O PDT %1 selecionado n\u00E3o p\u00F4de ser carregado entre os arquivos PDT instalados.",
    "WPIN_TRACE_HELP_3", "-L[trace_level] especifica o n\u00EDvel de rastreio (0-3)",
    "WPIN_FACE_NAME", "Nome de Face",
    "WPIN_TRACE_HELP_2", "em que op\u00E7\u00F5es incluem;",
    "WPIN_USE_PDT_Y_DESC", "Utilizar tabela de defini\u00E7\u00F5es da impressora",
    "WPIN_USE_PDT_N_DESC", "N\u00E3o utilizar tabela de defini\u00E7\u00F5es da impressora",
    "WPEX_WRITE_DIR_ERROR", "Imposs\u00EDvel gravar dados de configura\u00E7\u00E3o no diret\u00F3rio.",
    "WPIN_TRACE_HELP_1", "utiliza\u00E7\u00E3o: hodtracetool [-options]",
    "WPIN_NO_MODEL_MANUFACTURER", "O fabricante do modelo de impressora selecionado %1 n\u00E3o foi encontrado na lista de fabricantes.",
    "WPIN_USE_DEFAULT", "Utilizar Padr\u00E3o",
    "WPEX_READ_DIR_ERROR", "Imposs\u00EDvel ler dados de configura\u00E7\u00E3o do diret\u00F3rio.",
    "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Escolher Impressora do Windows",
    "WPEX_DLL_CALL_ERROR", "Imposs\u00EDvel invocar o m\u00E9todo solicitado no DLL de suporte da impressora.",
    "WPIN_PRINT_ATTRIBUTES", "Atributos de Impress\u00E3o",
    "WPIN_VIEW_BROWSER_Y_DESC", "Exibir arquivos em um navegador",
    "WPIN_WIN_PRT_NAME_DESC", "Nome da impressora do Windows",
    "WPIN_USE_WINDOWS_PRINTER", "Imprimir em",
    "WPIN_SELECT_PRT_DESC", "Chamar di\u00E1logo Configura\u00E7\u00E3o da Impressora Comum do Windows",
    "WPIN_NO_INSTALLED_MODEL", "O modelo de impressora selecionado %1 n\u00E3o foi encontrado na lista de modelos de impressora instalados.",
    "WPIN_BAD_MODEL", "H\u00E1 um erro no arquivo de lista de modelos.  Nenhum modelo de impressora correspondente ou padr\u00E3o foi encontrado.",
    "WPEX_FILE_WRITE_ERROR", "Imposs\u00EDvel gravar no arquivo %1.",
    "WPIN_FONT", "Fonte",
    "WPIN_PDT_SELECT_SUCCESSFUL", "O PDT %1 foi selecionado para a impressora de sess\u00E3o de impress\u00E3o do host.",
    "WPIN_SELECT_PRT", "Selecionar Impressora...",
    "WPIN_TRACE_LEVEL", "N\u00EDvel de rastreio:",
    "WPIN_SELECT_FONT_DESC", "Chamar di\u00E1logo de sele\u00E7\u00E3o de fontes",
    "WPIN_SESS_NAME", "Nome da Sess\u00E3o",
    "WPIN_HOST_PRT_SELECT", "Sele\u00E7\u00E3o da Impressora do Host  ",
    "WPIN_BESTFIT_Y_DESC", "Calcular o tamanho de fonte adequado",
    "WPIN_BESTFIT_N_DESC", "N\u00E3o calcular o tamanho de fonte adequado",
    "WPIN_DRV_NAME", "Driver de Impressora",
    "WPIN_LOGOFF", "Efetuar logoff",
    "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Nenhuma sess\u00E3o ou impressora selecion\u00E1vel.",
    "WPIN_BEST_FIT", "Melhor Ajuste",
    "WPIN_NO_PDT", "Nenhum PDT correspondente ou padr\u00E3o foi encontrado para o driver de impress\u00E3o %1.",
    "WPIN_USE_DEFAULT_DESC", "Utilizar a impressora padr\u00E3o",
    "WPIN_VIEW_BROWSER_N_DESC", "N\u00E3o exibir arquivos em um navegador",
    "WPIN_SELECT_FONT", "Selecionar Fonte...",
    "WPIN_TRACE_OUTPUT_FILENAME", "Nome do arquivo de sa\u00EDda:",
    "WPIN_CHANGE_PRT", "Alterar Impressora...",
    "WPIN_TRACE_MAX_ENTRIES", "N\u00FAmero m\u00E1ximo de entradas de rastreio:",
    "WPIN_WINDOWS_PRINTER", "Impressora do Windows",
    "WPIN_FONT_DESC", "Fonte do Windows selecionada",
    "WPIN_USE_OTHER_DESC", "Utilizar outra impressora",
    "WPIN_BAD_PDT", "H\u00E1 um erro no arquivo de lista de PDTs.  Nenhum PDT correspondente ou padr\u00E3o foi encontrado. ",
    "WPEX_PDT_PROP_ERROR", "A lista de PDTs n\u00E3o p\u00F4de ser carregada.",
    "WPIN_WINDOWS_PRINTER_NAME", "Nome da Impressora do Windows",
    "WPEX_FILE_DOWNLOAD_ERROR", "Imposs\u00EDvel fazer download do arquivo %1 a partir de %2.",
    "WPIN_USE_PDT", "Utilizar Tabela de Defini\u00E7\u00F5es da Impressora",
    "WPIN_USE_WIN_DESC", "Lista dos destinos de impress\u00E3o",
    "WPIN_NO_INSTALLED_PDT", "O PDT selecionado %1 n\u00E3o foi encontrado na lista de arquivos PDT instalados."
  };

  /**
   * Built once by the static block below and returned as the same array on every getContents call;
   * it is not final, yet only that block assigns it.
   */
  private static Object[][] pairs;

  // Split the flat key/value list into the pairs ListResourceBundle expects
  static
  {
    // With 70 key/text pairs the array has 140 elements, so count is 70; an odd length would
    // silently drop the last, unpaired key.
    int count = contents.length / 2;
    pairs = new Object[count][];
    // For index 69 the loop reads elements 138 and 139, the last key and its text.
    for (int index = 0; index < count; index++)
    {
      // Each row gets its own two-element array, key first then text, the layout the base class
      // reads.
      Object[] pair = new Object[2];
      pair[0] = contents[index * 2];
      pair[1] = contents[index * 2 + 1];
      pairs[index] = pair;
    }
  }

  /**
   * ListResourceBundle calls this when it first builds its key lookup; a null key or text there
   * would throw NullPointerException, and a repeated key would keep the later text.
   */
  public Object[][] getContents()
  {
    return pairs;
  }
}
