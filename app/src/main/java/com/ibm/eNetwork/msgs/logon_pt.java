package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/** 
  Portuguese translations of the logon messages.

  Be sure to make the additions, deletions, modifications to all language
  files if doing so for one.
 
  The language file names have ISO language code specifiers
  in their names.

******************************************************************************/

public class logon_pt extends ListResourceBundle {

    /** Returns a two-dimensional array of Messages for the local language
     * @return a two-dimensional array of Messages for the local language
     */
public Object[][] getContents() {
    // This is the one hook through which ListResourceBundle gets its data; it returns the static
    // table built at class load.
    return contentTable;
}

/**
 * Shared by every instance of this class, since it is static and set once.
 */
static private Object[][] contentTable;

/**
 * The key comes first in each pair; values may carry "%1", "\n" line breaks and escaped quotes,
 * all kept as they are in the returned text.
 */
static private final Object[] flatPairs = new Object[] {
    "KEY_CHANGE_PASSWORD", "Alterar Senha",
    "KEY_PASSWORD_NOT_CONFIRMED", "Senha n\u00e3o confirmada, tente novamente.",
    "KEY_ACCESS_DENIED", "Acesso Negado.",
    "KEY_LOGON_PANEL_DESC", "Painel de logon do Host On-Demand",
    "KEY_GUEST", "Guest",
    "KEY_SYSTEM_PROBLEM", "Problema no sistema. Entre em contato com o administrador. Erro = %1",
    "KEY_CONFIRM_PASSWORD", "Confirmar Senha",
    "KEY_USERID", "ID do Usu\u00e1rio",
    "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Senha alterada com sucesso.",
    "KEY_LOGON_IN_PROGRESS", "Logon em andamento . .  .",
    "KEY_UNKNOWN_USER", "Usu\u00e1rio desconhecido. Favor tentar novamente.",
    "KEY_PW_DESC", "Senha de logon do Host On-Demand",
    "KEY_PASSWORD_CHANGE_NOT_ALLOWED", "N\u00e3o \u00e9 permitido altera\u00e7\u00e3o de senha para %1.",
    "KEY_PMP_SERVER_READ_FAILED", "Voc\u00ea n\u00e3o est\u00e1 autorizado a executar este miniaplicativo. Entre em contato com seu administrador.",
    "KEY_LOGON_DESC", "Selecione para efetuar logon no Host On-Demand",
    "KEY_OK_DESC", "Selecione se estiver OK",
    "KEY_LOGON", "Efetuar Logon",
    "KEY_HELP", "Ajuda",
    "KEY_NEW_PASSWORD", "Nova Senha",
    "KEY_HELP_DESC", "Selecione para chamar a Ajuda",
    "KEY_OK", "OK",
    "KEY_CH_PW_DESC", "Selecione para alterar a senha",
    "KEY_PASSWORD_CHANGED_FAILED", "Senha alterada sem \u00eaxito, erro = %1",
    "KEY_CANCEL", "Cancelar ",
    "KEY_PASSWORD_INCORRECT", "Senha incorreta. Favor tentar novamente.",
    "KEY_USERID_DESC", "ID do usu\u00e1rio de logon do Host On-Demand",
    "KEY_GUEST_DESC", "Selecione para o logon do Guest",
    "KEY_PASSWORD", "Senha" ,
    "LOG0002", "O cliente Host On-Demand est\u00e1 utilizando uma URL do Servlet de Configura\u00e7\u00e3o:\n\"%1\" e n\u00e3o pode entrar em contato com o Gerenciador de Servi\u00e7os do Host On-Demand por uma das seguintes raz\u00f5es: \n1. O Servlet de Configura\u00e7\u00e3o n\u00e3o est\u00e1 instalado ou em opera\u00e7\u00e3o ou n\u00e3o est\u00e1 configurado com o nome do host e o n\u00famero da porta corretos do Gerenciador de Servi\u00e7os. \n2. O par\u00e2metro ConfigServerURL do cliente n\u00e3o indica o Servlet de Configura\u00e7\u00e3o ou est\u00e1 faltando a extens\u00e3o \"/hod\" no final da URL. \n3. Um problema na rede impediu a conex\u00e3o. \n4. O Gerenciador de Servi\u00e7os n\u00e3o foi iniciado ou n\u00e3o est\u00e1 em opera\u00e7\u00e3o. Entre em contato com o seu administrador do sistema.",
    "LOG0001", "O cliente Host On-Demand n\u00e3o consegue entrar em contato com o Gerenciador de Servi\u00e7os do Host On-Demand por um dos seguintes motivos: \n1. O Gerenciador de Servi\u00e7os est\u00e1 localizado do outro lado de um firewall, que n\u00e3o permite a conex\u00e3o. \n2. A configura\u00e7\u00e3o do proxy do navegador impede o contato.\n3. Um problema na rede impediu a conex\u00e3o. \n4. O Gerenciador de Servi\u00e7os n\u00e3o foi iniciado ou n\u00e3o est\u00e1 em opera\u00e7\u00e3o. Entre em contato com o seu administrador do sistema." 
};
    
/**
 * Static initializer that converts the flat list into rows; it has to follow flatPairs in the file
 * since it reads it.
 */
static
{
    // Sized at flatPairs.length / 2; for 60 flat entries that is 30 rows, each filled by the loop.
    contentTable = new Object[flatPairs.length / 2][];
    // For counter 3 the row is built from indices 6 and 7, giving "KEY_LOGON_PANEL_DESC" and its
    // text.
    for (int counter = 0; counter < contentTable.length; counter++)
	contentTable[counter] = new Object[]{flatPairs[counter * 2], 
					     flatPairs[counter * 2 + 1]};
}

}
