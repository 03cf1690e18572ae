/*
 * Provides European Portuguese logon texts as a ListResourceBundle. The "_pt_PT" suffix makes
 * ResourceBundle prefer it for the Portugal locale over the general Portuguese file, which then
 * serves as its parent. It follows the same flat-array-to-table pattern as the other language
 * files: a static block pairs up alternating entries once at class load, and getContents returns
 * the result. Unlike the others, accented letters are typed directly, so the compiler must read
 * the file in the encoding it was saved with or those characters come out wrong.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
  Portuguese (Portugal) translations of the logon messages.

  Be sure to make the additions, deletions, modifications to all language
  files if doing so for one.

  The language file names have ISO language code specifiers
  in their names.

******************************************************************************/

public class logon_pt_PT extends ListResourceBundle {

/** Returns a two-dimensional array of Messages for the local language
 * @return a two-dimensional array of Messages for the local language
 */
    public Object[][] getContents() {
	// No copy is made; the table built at class load is returned as is.
	return contentTable;
    }

    /**
     * Set only by the static block; because it is static, one table serves all instances.
     */
    static private Object[][] contentTable;

    /**
     * Keys alternate with their values, and each value is exactly the quoted text, so trailing
     * spaces inside the quotes, as at the end of the LOG0002 text, are part of the message.
     */
    static private final Object[] flatPairs = new Object[] {
        "KEY_CHANGE_PASSWORD", "Alterar Palavra-passe",
        "KEY_PASSWORD_NOT_CONFIRMED", "Palavra-passe não confirmada, tente novamente.",
        "KEY_ACCESS_DENIED", "Acesso negado. ",
        "KEY_LOGON_PANEL_DESC", "Painel de início de sessão do Host On-Demand",
        "KEY_GUEST", "Convidado",
        "KEY_SYSTEM_PROBLEM", "Problema do sistema. Contacte o administrador. Erro = %1",
        "KEY_CONFIRM_PASSWORD", "Confirmar Palavra-Passe",
        "KEY_USERID", "ID de Utilizador",
        "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Palavra-passe alterada com êxito.",
        "KEY_LOGON_IN_PROGRESS", "Início de sessão em curso . . .",
        "KEY_UNKNOWN_USER", "Utilizador desconhecido. Tente novamente.",
        "KEY_PW_DESC", "Palavra-passe de início de sessão do Host On-Demand",
        "KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Alteração de palavra-passe não permitida para %1.",
        "KEY_PMP_SERVER_READ_FAILED", "Não está autorizado a executar esta applet. Contacte o administrador.",
        "KEY_LOGON_DESC", "Seleccione para iniciar sessão no Host On-Demand ",
        "KEY_OK_DESC", "Seleccione se estiver correcto",
        "KEY_LOGON", "Iniciar Sessão",
        "KEY_HELP", "Ajuda",
        "KEY_NEW_PASSWORD", "Nova Palavra-Passe",
        "KEY_HELP_DESC", "Seleccione para invocar a Ajuda",
        "KEY_OK", "OK",
        "KEY_CH_PW_DESC", "Seleccione para alterar a palavra-passe",
        "KEY_PASSWORD_CHANGED_FAILED", "Palavra-passe alterada sem êxito, erro = %1",
        "KEY_CANCEL", "Cancelar",
        "KEY_PASSWORD_INCORRECT", "Palavra-passe incorrecta. Tente novamente.",
        "KEY_USERID_DESC", "ID de utilizador de início de sessão do Host On-Demand",
        "KEY_GUEST_DESC", "Seleccione para iniciar sessão como convidado",
        "KEY_PASSWORD", "Palavra-Passe",
        "LOG0002","O cliente do Host On-Demand um URL de Servlet de Configuração:\n\"%1\" e não consegue contactar o Gestor de Serviços do Host On-Demand por um dos seguintes motivos: \n1. O Servlet de Configuração não está instalado, não está operacional ou não está configurado com o nome de sistema central e número de porta correctos do Gestor de Serviços. \n2. O parâmetro ConfigServerURL do cliente não aponta para o Servlet de Configuração ou não tem a extensão \"/hod\" no fim do URL. \n3. Um problema na rede impediu a ligação. \n4. O Gestor de Serviços não está iniciado ou não está operacional. \nContacte o administrador de sistema.  ",
        "LOG0001","O cliente do Host On-Demand não consegue contactar o Gestor de Serviços do Host On-Demand por um dos seguintes motivos: \n1. O Gestor de Serviços está localizado do outro lado de um firewall que não permite a ligação. \n2. A configuração do proxy do browser impede o contacto.\n3. Um problema na rede impediu a ligação. \n4. O Gestor de Serviços não está iniciado ou não está operacional. \nContacte o administrador do sistema." 
    };

    /**
     * Must come after flatPairs in the file because it reads that field while the class
     * initializes.
     */
    static
    {
	// One row per key/value pair; integer division means an odd-length array would drop its final
	// unpaired entry.
	contentTable = new Object[flatPairs.length / 2][];
	// Row counter gets flat entries 2*counter and 2*counter+1; row 1 is
	// "KEY_PASSWORD_NOT_CONFIRMED" with its text.
	for (int counter = 0; counter < contentTable.length; counter++)
	    contentTable[counter] = new Object[]{flatPairs[counter * 2], 
						 flatPairs[counter * 2 + 1]};
    }
}
