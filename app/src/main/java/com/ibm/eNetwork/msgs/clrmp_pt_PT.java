/*
 * Supplies European Portuguese (locale pt_PT) text for the same color remapping keys, using
 * wording such as ecrã and seleccionar in place of the clrmp_pt phrasing. The platform's
 * ListResourceBundle reads getContents once per instance and stores the rows in a map keyed by the
 * first element. It then serves the inherited getString and getObject calls from that map. No
 * other state is held, so any number of lookups can follow in any order.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle tries this class before clrmp_pt for a pt_PT locale, since a name with
 * both language and country suffixes ranks ahead of the language-only one. The Portuguese bundle
 * becomes its parent, so a key missing here would be answered from there. This table carries the
 * same keys as clrmp_pt, so its own text wins for each of them.
 */
public class clrmp_pt_PT extends ListResourceBundle
{
   /**
    * Rows follow the same key-then-text layout as clrmp_pt, and for pt_PT users the text here
    * overrides the Portuguese bundle's text for the same key. For example, KEY_CLRMAP_SCREEN_BG
    * yields Segundo Plano do Ecrã instead of Plano de Fundo da Tela. Repeated keys such as
    * KEY_CLRMAP_3270_RD collapse to the last row in the lookup map, so an edit must be made to
    * each copy. The %1 and %2 markers in KEY_CLR_CFLT2 are for the caller to fill and must stay in
    * place.
    */
   private static final Object contents[][] =

   {
	{"KEY_CLRMAP_PREV_DESC","Pré-visualização das definições de cor"},
	{"KEY_FG_DESC","Seleccionar a cor de primeiro plano"},
	{"KEY_BG_DESC","Seleccionar a cor de segundo plano"},
	// labels
	{"KEY_CLRMAP_TREE_TITLE","Categorias"},
	{"KEY_CLRMAP_PREVIEW","Pré-visualização"},
	{"KEY_CLRMAP_SAMPLE","Exemplo"},
	{"KEY_CLRMAP_FG_COLOR","Cor de primeiro plano"},
	{"KEY_CLRMAP_BG_COLOR","Cor de segundo plano"},
	{"KEY_CLRMAP_CUSTCOLOR","Cor Personalizada"},
	{"KEY_CLR_REMAP_DEF_DLG_MSG1","Esta acção irá repor todas as correlações de cores nos valores assumidos."},
	{"KEY_CLR_REMAP_DEF_DLG_MSG2","Prima OK para aceitar."},
	{"KEY_CLR_REMAP_DEF_DLG_OK","OK"},
	{"KEY_CLR_REMAP_DEF_DLG_CANCEL","Cancelar"},
	{"KEY_CLR_REMAP_DEF_DLG_TLE","Aviso"},
	{"KEY_CLR_CFLT4","Aviso - Conflito de cores"},
	{"KEY_CLR_CFLT3","Faça clique em Aceitar para continuar apesar dos conflitos ou faça clique em Regressar para regressar à janela Redefinição de Cor."},
	{"KEY_CLR_CFLT2",".   %1, %2"},
	{"KEY_CLR_CFLT1","As seguintes cores de primeiro plano são semelhantes ao segundo plano do ecrã, o que pode impedir a visualização de alguns dados no mesmo:"},
	{"KEY_CLR_ACCEPT","Aceitar"},
	{"KEY_CLR_RETURN","Regressar"},
	{"KEY_DIRECTIONS1","No ecrã, faça clique na área que pretende alterar"},
	{"KEY_DIRECTIONS2","OU seleccione na lista abaixo:"},
	{"KEY_CLRMAP_OTHER_CAT","Outro"},
	{"KEY_CLRMAP_GREEN","Verde"},
	{"KEY_CLRMAP_RED","Vermelho"},
	{"KEY_CLRMAP_BLUE","Azul"},
	{"KEY_CLRMAP_BLACK","Valor Assumido (Preto)"},
	{"KEY_CLRMAP_ERROR","Erro"},	
	// accessible descriptions
	{"KEY_CLRMAP_FG_COLORCHOOSER","Seleccionador de Cor de Primeiro Plano Personalizada"},
	{"KEY_CLRMAP_BG_COLORCHOOSER","Seleccionador de Cor de Segundo Plano Personalizada"},
	{"KEY_CLRMAP_FG_COLORCHOOSER_DESC","Invoca a caixa de diálogo do seleccionador de cores para seleccionar uma cor de primeiro plano personalizada"},
	{"KEY_CLRMAP_BG_COLORCHOOSER_DESC","Invoca a caixa de diálogo do seleccionador de cores para seleccionar uma cor de segundo plano personalizada"},
	{"KEY_CLRMAP_INPUTFORMAT","Erro de formato de entrada. É esperado um número inteiro entre 0 e 255."},
	// position colors
	{"KEY_CLRMAP_3270_BL","Azul"},
	{"KEY_CLRMAP_3270_BR","Castanho"},
	{"KEY_CLRMAP_3270_RD","Vermelho"},
	{"KEY_CLRMAP_3270_PK","Rosa"},
	{"KEY_CLRMAP_3270_GN","Verde"},
	{"KEY_CLRMAP_3270_TQ","Turquesa"},
	{"KEY_CLRMAP_3270_YW","Amarelo"},
	{"KEY_CLRMAP_3270_WT","Branco"},
	{"KEY_CLRMAP_5250_BL","Azul"},
	{"KEY_CLRMAP_5250_RD","Vermelho"},
	{"KEY_CLRMAP_5250_PK","Rosa"},
	{"KEY_CLRMAP_5250_GN","Verde"},
	{"KEY_CLRMAP_5250_TQ","Turquesa"},
	{"KEY_CLRMAP_5250_YW","Amarelo"},
	{"KEY_CLRMAP_5250_WT","Branco"},
	// color categories
	{"KEY_CLRMAP_3270_OC","Cor da OIA"},
	{"KEY_CLRMAP_3270_OB","Segundo plano da OIA"},
	{"KEY_CLRMAP_3270_NU","Normal, Desprotegido"},
	{"KEY_CLRMAP_3270_IU","Intensificado, Desprotegido"},
	{"KEY_CLRMAP_3270_NP","Normal, Protegido"},
	{"KEY_CLRMAP_3270_IP","Intensificado, Protegido"},
	{"KEY_CLRMAP_5250_BL","Azul"},
	{"KEY_CLRMAP_3270_II","Indicadores de Informação"},
	{"KEY_CLRMAP_5250_II","Indicadores de Informação"},
	{"KEY_CLRMAP_3270_SI","Indicadores de Estado"},
	{"KEY_CLRMAP_5250_SI","Indicadores de Estado"},
	{"KEY_CLRMAP_3270_AI","Indicadores de Atenção"},
	{"KEY_CLRMAP_5250_AI","Indicadores de Atenção"},
	{"KEY_CLRMAP_3270_EI","Indicadores de Erro"},
	{"KEY_CLRMAP_5250_EI","Indicadores de Erro"},
	{"KEY_CLRMAP_3270_BA","Atributos Base"},
	{"KEY_CLRMAP_5250_OC","Cor da OIA"},
	{"KEY_CLRMAP_5250_OB","Segundo plano da OIA"},
	{"KEY_CLRMAP_5250_FC","Cor do Campo"},
	{"KEY_CLRMAP_5250_GN","Verde"},
	{"KEY_CLRMAP_3270_YW","Amarelo"},
	{"KEY_CLRMAP_3270_GA","Atributos Gráficos"},
	{"KEY_CLRMAP_3270_EA","Atributos Expandidos"},
	{"KEY_CLRMAP_3270_DI","Assumido Intensificado"},
	{"KEY_CLRMAP_3270_DF","Valor Assumido"},
	{"KEY_CLRMAP_3270_DB","Azul Escuro"},
	{"KEY_CLRMAP_3270_DG","Verde Escuro"},
	{"KEY_CLRMAP_3270_DT","Turquesa Escuro"},
	{"KEY_CLRMAP_5250_YW","Amarelo"},
	{"KEY_CLRMAP_5250_PK","Rosa"},
	{"KEY_CLRMAP_3270_RD","Vermelho"},
	{"KEY_CLRMAP_3270_PK","Rosa"},
	{"KEY_CLRMAP_3270_TQ","Turquesa"},
	{"KEY_CLRMAP_3270_GY","Cinzento"},
	{"KEY_CLRMAP_3270_GN","Verde"},
	{"KEY_CLRMAP_3270_BK","Preto"},
	{"KEY_CLRMAP_3270_BR","Castanho"},
	{"KEY_CLRMAP_3270_BL","Azul"},
	{"KEY_CLRMAP_3270_PP","Púrpura"},
	{"KEY_CLRMAP_5250_RD","Vermelho"},
	{"KEY_CLRMAP_5250_BL","Azul"},
	{"KEY_CLRMAP_3270_MD","Amarelo Mostarda"},
	{"KEY_CLRMAP_3270_OR","Cor de Laranja"},
	{"KEY_CLRMAP_5250_TQ","Turquesa"},
	{"KEY_CLRMAP_5250_BL","Azul"},
	{"KEY_CLRMAP_5250_GN","Verde"},
	{"KEY_CLRMAP_3270_WT","Branco"},
	{"KEY_CLRMAP_5250_WT","Branco"},
	{"KEY_CLRMAP_5250_RD","Vermelho"},
	{"KEY_CLRMAP_5250_BL","Azul"},
	// VT categories
	{"KEY_CLRMAP_VT_HIS_BN","History Normal"},
	{"KEY_CLRMAP_VT_HIS_BO","History Cheio"},
	{"KEY_CLRMAP_SCREEN_BG","Segundo Plano do Ecrã"},
	// VT position colors
	{"KEY_CLRMAP_VT_AB","Azul"},
	{"KEY_CLRMAP_VT_AR","Vermelho"},
	{"KEY_CLRMAP_VT_AP","Rosa"},
	{"KEY_CLRMAP_VT_AG","Verde"},
	{"KEY_CLRMAP_VT_AT","Turquesa"},
	{"KEY_CLRMAP_VT_AY","Amarelo"},
	{"KEY_CLRMAP_VT_AW","Branco"},
	{"KEY_CLRMAP_VT_OC","Cor da OIA"},
	{"KEY_CLRMAP_VT_OB","Segundo plano da OIA"},
	{"KEY_CLRMAP_VT_SI","Indicadores de Estado"},
	{"KEY_CLRMAP_VT_AA","Atributos ANSI"},
	{"KEY_CLRMAP_VT_II","Indicadores de Informação"},
	{"KEY_CLRMAP_VT_BN","Normal"},
	{"KEY_CLRMAP_VT_BO","Cheio"},
	{"KEY_CLRMAP_VT_AI","Indicadores de Atenção"},
	{"KEY_CLRMAP_VT_EI","Indicadores de Erro"},
	{"KEY_CLRMAP_VT_BC","Cor Base"}
   };

	/**
	 * Hands back the shared static array rather than a copy. ListResourceBundle reads it once per
	 * instance to build its map, so changes made to the rows later do not reach a map that is
	 * already built.
	 */
	public Object[][] getContents() { return contents; }
}
