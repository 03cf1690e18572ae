/*
 * Supplies Portuguese display text for a color remapping screen as a fixed table of key and text
 * pairs, which the platform's ListResourceBundle turns into lookups by key. Callers ask for a
 * string through the inherited getString or getObject. The base class calls getContents once per
 * instance, builds a key map from the rows, and answers every later request from that map. The
 * class holds no mutable state of its own and needs no setup, so lookups may come in any order.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Portuguese locale because the pt suffix after
 * the base name names that language. A bundle for a narrower locale, such as pt_PT, is searched
 * before this one and falls back to it for any key it lacks.
 */
public class clrmp_pt extends ListResourceBundle
{
   /**
    * Each row is a two-element pair: a String key first and the display text second, and
    * ListResourceBundle rejects a null key or value when it loads the rows. Several keys, such as
    * KEY_CLRMAP_5250_BL, appear more than once, but the lookup map keeps only the last row for a
    * key, so every copy must carry the same text or the earlier ones are ignored. In KEY_CLR_CFLT2
    * the %1 and %2 markers are left for the calling code to replace, so a translation must keep
    * them.
    */
   private static final Object contents[][] =

   {
	{"KEY_CLRMAP_PREV_DESC","Visualização de definições de cores"},
	{"KEY_FG_DESC","Selecione a cor do primeiro plano"},
	{"KEY_BG_DESC","Selecione a cor do plano de fundo"},
	// labels
	{"KEY_CLRMAP_TREE_TITLE","Categorias"},
	{"KEY_CLRMAP_PREVIEW","Visualizar"},
	{"KEY_CLRMAP_SAMPLE","Amostra"},
	{"KEY_CLRMAP_FG_COLOR","Cor de primeiro plano"},
	{"KEY_CLRMAP_BG_COLOR","Cor de fundo"},
	{"KEY_CLRMAP_CUSTCOLOR","Cor Personalizada"},
	{"KEY_CLR_REMAP_DEF_DLG_MSG1","Isso redefinirá todos os mapeamentos de cores para padrão."},
	{"KEY_CLR_REMAP_DEF_DLG_MSG2","Pressione OK para aceitar."},
	{"KEY_CLR_REMAP_DEF_DLG_OK","OK"},
	{"KEY_CLR_REMAP_DEF_DLG_CANCEL","Cancelar "},
	{"KEY_CLR_REMAP_DEF_DLG_TLE","Aviso"},
	{"KEY_CLR_CFLT4","Aviso - Conflito de Cor"},
	{"KEY_CLR_CFLT3","Clique em Aceitar para continuar apesar dos conflitos ou em Retornar para retornar à janela Remapeamento de Cor."},
	{"KEY_CLR_CFLT2",".   %1, %2"},
	{"KEY_CLR_CFLT1","As cores de primeiro plano a seguir correspondem ao segundo plano da tela e isso pode impedir que alguns dados sejam vistos na tela:"},
	{"KEY_CLR_ACCEPT","Aceitar"},
	{"KEY_CLR_RETURN","Retornar"},
	{"KEY_DIRECTIONS1","Em sua tela, clique na área que você deseja alterar."},
	{"KEY_DIRECTIONS2","OU selecione a partir da lista abaixo:"},
	{"KEY_CLRMAP_OTHER_CAT","Outro"},
	{"KEY_CLRMAP_GREEN","Verde"},
	{"KEY_CLRMAP_RED","Vermelho"},
	{"KEY_CLRMAP_BLUE","Azul"},
	{"KEY_CLRMAP_BLACK","Padrão (Preto)"},
	{"KEY_CLRMAP_ERROR","Erro"},
	// accessible descriptions
	{"KEY_CLRMAP_FG_COLORCHOOSER","Selecionador de Cores Personalizadas de Primeiro Plano"},
	{"KEY_CLRMAP_BG_COLORCHOOSER","Selecionador de Cores Personalizadas de Plano de Fundo"},
	{"KEY_CLRMAP_FG_COLORCHOOSER_DESC","Chama o diálogo selecionador de cores para selecionar uma cor personalizada de primeiro plano "},
	{"KEY_CLRMAP_BG_COLORCHOOSER_DESC","Chama o diálogo selecionador de cores para selecionar uma cor personalizada de plano de fundo "},
	{"KEY_CLRMAP_INPUTFORMAT","Erro de formato de entrada. Espera-se um inteiro entre 0 e 255."},
	// position colors
	{"KEY_CLRMAP_3270_BL","Azul"},
	{"KEY_CLRMAP_3270_BR","Marrom"},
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
	{"KEY_CLRMAP_3270_OC","Cor de OIA"},
	{"KEY_CLRMAP_3270_OB","Plano de Fundo da OIA"},
	{"KEY_CLRMAP_3270_NU","Normal, Não protegido"},
	{"KEY_CLRMAP_3270_IU","Intensificado, Não protegido"},
	{"KEY_CLRMAP_3270_NP","Normal, Protegido"},
	{"KEY_CLRMAP_3270_IP","Intensificado, Protegido"},
	{"KEY_CLRMAP_5250_BL","Azul"},
	{"KEY_CLRMAP_3270_II","Indicadores de Informações"},
	{"KEY_CLRMAP_5250_II","Indicadores de Informações"},
	{"KEY_CLRMAP_3270_SI","Indicadores de Status"},
	{"KEY_CLRMAP_5250_SI","Indicadores de Status"},
	{"KEY_CLRMAP_3270_AI","Indicadores de Atenção"},
	{"KEY_CLRMAP_5250_AI","Indicadores de Atenção"},
	{"KEY_CLRMAP_3270_EI","Indicadores de Erro"},
	{"KEY_CLRMAP_5250_EI","Indicadores de Erro"},
	{"KEY_CLRMAP_3270_BA","Atributos Base"},
	{"KEY_CLRMAP_5250_OC","Cor de OIA"},
	{"KEY_CLRMAP_5250_OB","Plano de Fundo da OIA"},
	{"KEY_CLRMAP_5250_FC","Cor do Campo"},
	{"KEY_CLRMAP_5250_GN","Verde"},
	{"KEY_CLRMAP_3270_YW","Amarelo"},
	{"KEY_CLRMAP_3270_GA","Atributos Gráficos"},
	{"KEY_CLRMAP_3270_EA","Atributos Estendidos"},
	{"KEY_CLRMAP_3270_DI","Padrão Intensificado"},
	{"KEY_CLRMAP_3270_DF","Padrão"},
	{"KEY_CLRMAP_3270_DB","Azul Escuro"},
	{"KEY_CLRMAP_3270_DG","Verde Escuro"},
	{"KEY_CLRMAP_3270_DT","Turquesa Escuro"},
	{"KEY_CLRMAP_5250_YW","Amarelo"},
	{"KEY_CLRMAP_5250_PK","Rosa"},
	{"KEY_CLRMAP_3270_RD","Vermelho"},
	{"KEY_CLRMAP_3270_PK","Rosa"},
	{"KEY_CLRMAP_3270_TQ","Turquesa"},
	{"KEY_CLRMAP_3270_GY","Cinza"},
	{"KEY_CLRMAP_3270_GN","Verde"},
	{"KEY_CLRMAP_3270_BK","Preto"},
	{"KEY_CLRMAP_3270_BR","Marrom"},
	{"KEY_CLRMAP_3270_BL","Azul"},
	{"KEY_CLRMAP_3270_PP","Roxo"},
	{"KEY_CLRMAP_5250_RD","Vermelho"},
	{"KEY_CLRMAP_5250_BL","Azul"},
	{"KEY_CLRMAP_3270_MD","Mostarda"},
	{"KEY_CLRMAP_3270_OR","Laranja"},
	{"KEY_CLRMAP_5250_TQ","Turquesa"},
	{"KEY_CLRMAP_5250_BL","Azul"},
	{"KEY_CLRMAP_5250_GN","Verde"},
	{"KEY_CLRMAP_3270_WT","Branco"},
	{"KEY_CLRMAP_5250_WT","Branco"},
	{"KEY_CLRMAP_5250_RD","Vermelho"},
	{"KEY_CLRMAP_5250_BL","Azul"},
	// VT categories
	{"KEY_CLRMAP_VT_HIS_BN","Histórico Normal"},
	{"KEY_CLRMAP_VT_HIS_BO","Histórico Negrito"},
	{"KEY_CLRMAP_SCREEN_BG","Plano de Fundo da Tela"},
	// VT position colors
	{"KEY_CLRMAP_VT_AB","Azul"},
	{"KEY_CLRMAP_VT_AR","Vermelho"},
	{"KEY_CLRMAP_VT_AP","Rosa"},
	{"KEY_CLRMAP_VT_AG","Verde"},
	{"KEY_CLRMAP_VT_AT","Turquesa"},
	{"KEY_CLRMAP_VT_AY","Amarelo"},
	{"KEY_CLRMAP_VT_AW","Branco"},
	{"KEY_CLRMAP_VT_OC","Cor de OIA"},
	{"KEY_CLRMAP_VT_OB","Plano de Fundo da OIA"},
	{"KEY_CLRMAP_VT_SI","Indicadores de Status"},
	{"KEY_CLRMAP_VT_AA","Atributos ANSI"},
	{"KEY_CLRMAP_VT_II","Indicadores de Informações"},
	{"KEY_CLRMAP_VT_BN","Normal"},
	{"KEY_CLRMAP_VT_BO","Negrito"},
	{"KEY_CLRMAP_VT_AI","Indicadores de Atenção"},
	{"KEY_CLRMAP_VT_EI","Indicadores de Erro"},
	{"KEY_CLRMAP_VT_BC","Cor de Base"}
   };

	/**
	 * Returns the static table itself, not a copy, so a caller that writes into the returned rows
	 * would change the text for every later instance of this class. The base class reads it only
	 * once per bundle instance to build its map.
	 */
	public Object[][] getContents() { return contents; }
}
