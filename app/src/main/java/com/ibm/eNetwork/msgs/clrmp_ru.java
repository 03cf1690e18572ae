/*
 * Supplies Russian display text for color-mapping screens as a Java resource bundle, keyed by
 * string constants. One flat array holds the key and value strings in alternating order. A static
 * initializer regroups them into two-element rows, which getContents hands to ListResourceBundle
 * to build its key lookup. The class name ends in the locale suffix _ru, which is how
 * ResourceBundle finds it for Russian when given the base name.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; ListResourceBundle supplies the lookup and the fallback to
 * parent bundles for missing keys.
 */
public class clrmp_ru extends ListResourceBundle {

  /**
   * Even indexes hold keys and the odd index after each holds that key's value, so adding an entry
   * means adding both strings together. Many values repeat under different keys, which is fine
   * because only the keys are looked up. KEY_CLR_CFLT2 carries the literal markers %1 and %2,
   * which this class leaves untouched for whatever code formats the message.
   */
  private static final	Object[]  keyValuePairs= {
    "KEY_CLRMAP_BLUE", 							"Синий",
    "KEY_BG_DESC",                      "Выберите цвет фона",
    "KEY_CLRMAP_BG_COLORCHOOSER", 	    	"Выбор настраиваемого цвета фона",
    "KEY_CLRMAP_FG_COLORCHOOSER", 	    	"Выбор настраиваемого цвета текста",
    "KEY_CLRMAP_3270_YW", 				    "Желтый",	
    "KEY_CLRMAP_5250_YW", 					"Желтый",	
    "KEY_CLRMAP_3270_WT", 			 		"Белый",	
    "KEY_CLRMAP_5250_WT", 			 		"Белый",	
    "KEY_CLRMAP_VT_SI", 			 		"Индикаторы состояния",
    "KEY_CLRMAP_3270_TQ", 				    "Бирюзовый",		
    "KEY_CLRMAP_5250_TQ", 				    "Бирюзовый",		
    "KEY_CLRMAP_3270_SI",			        "Индикаторы состояния",	
    "KEY_CLRMAP_5250_SI",			    	"Индикаторы состояния",	
    "KEY_CLRMAP_VT_OB",                    "Фон OIA",
    "KEY_CLRMAP_VT_OC",                     "Цвет OIA",
    "KEY_CLRMAP_3270_RD", 			        "Красный",	
    "KEY_CLRMAP_5250_RD", 			        "Красный",	
    "KEY_CLRMAP_PREVIEW",			     	"Просмотр",
    "KEY_CLRMAP_3270_PK", 				    "Розовый",		
    "KEY_CLRMAP_3270_PP", 				    "Пурпурный",		
    "KEY_CLRMAP_5250_PK", 				    "Розовый",		
    "KEY_CLRMAP_3270_OB",		            "Фон OIA",	
    "KEY_CLRMAP_3270_OC",		 	        "Цвет OIA",
    "KEY_CLRMAP_3270_OR", 				    "Оранжевый",		
    "KEY_CLRMAP_5250_OB", 				    "Фон OIA",		
    "KEY_CLRMAP_5250_OC", 				    "Цвет OIA",		
    "KEY_CLRMAP_3270_NU", 			        "Нормальный, незащищенный",	
    "KEY_CLRMAP_3270_NP",			        "Нормальный, защищенный",	
    "KEY_CLRMAP_3270_MD", 				    "Горчичный",		
    "KEY_CLRMAP_VT_II",				    "Информационные индикаторы",
    "KEY_CLRMAP_3270_IU",			        "Интенсивный, незащищенный",	
    "KEY_CLRMAP_3270_IP",		 	        "Интенсивный, защищенный",	
    "KEY_CLRMAP_3270_II",		 		 	"Информационные индикаторы",	
    "KEY_CLRMAP_5250_II",		 	        "Информационные индикаторы",	
    "KEY_CLRMAP_VT_EI",		 	        "Индикаторы ошибки",
    "KEY_CLRMAP_3270_GN", 				    "Зеленый",		
    "KEY_CLRMAP_3270_GA", 				    "Графические атрибуты",		
    "KEY_CLRMAP_3270_GY", 				    "Серый",		
    "KEY_CLRMAP_5250_GN", 				    "Зеленый",		
    "KEY_CLRMAP_5250_FC", 				    "Цвет поля",		
    "KEY_CLRMAP_VT_BN", 				    "Нормальный",		
    "KEY_CLRMAP_VT_BO", 				    "Полужирный",		
    "KEY_CLRMAP_VT_BC",		 	        "Основной цвет",	
    "KEY_CLRMAP_3270_EI",		 	        "Индикаторы ошибки",	
    "KEY_CLRMAP_3270_EA",		 	        "Дополнительные атрибуты",	
    "KEY_CLRMAP_5250_EI", 				    "Индикаторы ошибки",		
    "KEY_CLRMAP_VT_AB", 				    "Синий",		
    "KEY_CLRMAP_VT_AG", 				    "Зеленый",		
    "KEY_CLRMAP_VT_AP", 				    "Розовый",		
    "KEY_CLRMAP_VT_AR", 				    "Красный",		
    "KEY_CLRMAP_VT_AT", 				    "Бирюзовый",		
    "KEY_CLRMAP_VT_AW", 				    "Белый",		
    "KEY_CLRMAP_VT_AY", 			    	"Желтый",
    "KEY_CLRMAP_VT_AI",			        "Индикаторы Внимание",	
    "KEY_CLRMAP_VT_AA",		 	        "Атрибуты ANSI",	
    "KEY_CLRMAP_3270_DI",		 	        "Интенсивный по умолчанию",	
    "KEY_CLRMAP_3270_DF",		 	        "По умолчанию",	
    "KEY_CLRMAP_3270_DB", 				    "Темно-синий",		
    "KEY_CLRMAP_3270_DG", 				    "Темно-зеленый",		
    "KEY_CLRMAP_3270_DT", 				    "Темно-бирюзовый",		
    "KEY_CLRMAP_3270_BL",		 	        "Синий",	
    "KEY_CLRMAP_3270_BA",		 	        "Базовые атрибуты",	
    "KEY_CLRMAP_3270_BK", 				    "Черный",		
    "KEY_CLRMAP_3270_BR", 				    "Коричневый",		
    "KEY_CLRMAP_5250_BL", 				    "Синий",		
    "KEY_CLRMAP_3270_AI",		 	        "Индикаторы Внимание",	
    "KEY_CLRMAP_5250_AI", 				    "Индикаторы Внимание",		
    "KEY_FG_DESC",                          "Выберите цвет текста",
    "KEY_CLRMAP_VT_HIS_BN",                 "History Normal",
    "KEY_CLRMAP_VT_HIS_BO",                 "History Bold",
    "KEY_CLRMAP_SCREEN_BG", 		        "Фон экрана",	
    "KEY_CLR_CFLT4", 					    "Предупреждение - Конфликт цветов",
    "KEY_CLR_CFLT3", 					    "Щелкните по Принять, чтобы продолжить работу, невзирая на конфликты, либо по Возврат, чтобы вернуться в окно Переназначение цветов.",
    "KEY_CLR_CFLT2", 					    ".   %1, %2",
    "KEY_CLR_CFLT1", 					    "Перечисленные ниже цвета текста совпадают с фоном экрана, и это может помешать вам увидеть на экране часть данных:",
    "KEY_CLR_ACCEPT", 					    "Принять",
    "KEY_CLR_RETURN", 					    "Возврат",
    "KEY_CLR_REMAP_DEF_DLG_MSG1", 	   "Все переназначенные вами цвета будут заменены цветами по умолчанию.",
    "KEY_CLR_REMAP_DEF_DLG_MSG2", 	   "Если это вас устраивает, нажмите OK.",
    "KEY_CLR_REMAP_DEF_DLG_TLE",             "Предупреждение",
    "KEY_CLRMAP_FG_COLORCHOOSER_DESC",     "Позволяет вызвать диалоговое окно для выбора настраиваемого цвета текста ",
    "KEY_CLRMAP_BG_COLORCHOOSER_DESC",     "Позволяет вызвать диалоговое окно для выбора настраиваемого цвета фона",
    "KEY_CLRMAP_OTHER_CAT",                 "Другое",
    "KEY_CLRMAP_RED",                       "Красный",
    "KEY_CLRMAP_ERROR",                     "Ошибка",
    "KEY_CLRMAP_GREEN",                     "Зеленый",
    "KEY_CLR_REMAP_DEF_DLG_OK", 		    "OK",
    "KEY_CLRMAP_PREV_DESC", 				"Предварительный просмотр настройки цветов",
    "KEY_CLRMAP_SAMPLE",                    "Пример", 
    "KEY_CLR_REMAP_DEF_DLG_CANCEL", 	   "Отмена",
    "KEY_CLRMAP_BLACK",                	    "По умолчанию (Черный)",
    "KEY_DIRECTIONS2",	                    "либо выберите значение из списка внизу:",
    "KEY_DIRECTIONS1",	                    "Щелкните по области на экране, которую вы хотите изменить",
    "KEY_CLRMAP_BG_COLOR", 	                "Цвет фона",
    "KEY_CLRMAP_FG_COLOR", 	                "Цвет текста",
    "KEY_CLRMAP_INPUTFORMAT",               "Ошибка входного формата. Ожидается целое число от 0 до 255.",
    "KEY_CLRMAP_TREE_TITLE", 	            "Категории",
    "KEY_CLRMAP_CUSTCOLOR",	                "Пользовательский цвет"
  } ;

  /**
   * The row count is half the flat array's length, rounded down. With 6 strings there are 3 rows;
   * with 7, the last unpaired string gets no row. This initializer must stay below keyValuePairs,
   * because static fields initialize in textual order and keyValuePairs would otherwise still be
   * null here.
   */
  private static Object[][] contentsTable = new Object[keyValuePairs.length/2][];
  static {
		// i indexes output rows and j indexes the flat array, and j always equals 2*i.
		int i, j; 
      	// The loop stops on the row count, not on j, so j+1 never goes past the end even when the
      	// flat length is odd. For example, row 2 reads flat positions 4 and 5.
      	for(i=0, j=0; i < contentsTable.length; i++, j += 2) {
	   		// Each row is a fresh two-element array in the key, value layout that
	   		// ListResourceBundle expects from getContents.
	   		contentsTable[i]    = new Object[2];
	   		// The key comes from the even position.
	   		contentsTable[i][0] = keyValuePairs[j]	 ;
	   		// The value comes from the odd position right after it.
	   		contentsTable[i][1] = keyValuePairs[j+1] ;
      	}
  }
  
	
  /**
   * Gives ListResourceBundle the key and value pairs, from which it builds its lookup table.
   */
  public Object[][] getContents() {
     // This returns the shared static array itself, not a copy, so a caller that changed its rows
     // would change them for every user of the class.
     return contentsTable;
  }

}
