/*
 * Supplies Russian display strings for the message and trace console dialogs as a
 * ListResourceBundle. The strings sit in one flat array of alternating keys and texts. A static
 * initializer copies them into the two-element rows that getContents must return. The superclass
 * then builds its key lookup from those rows.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/** Resource Bundle for dialogs, buttons, labels
  * for Russian Language.
*/
public class ras_ru
  extends ListResourceBundle
{
  /**
   * Even positions hold keys, and each odd position holds the text for the key just before it; a
   * missing partner would shift every later pair, because the split below goes only by position.
   */
  private static final Object [] keyValueStrings =
  {
    "KEY_MESSAGE_CONSOLE_TEXTAREA", "Сообщения журнала",
    "KEY_TRACE_AUTO_TRACE_TITLE", "Автоматическая трассировка компонентов Host On-Demand",
    "KEY_SERVER",        "Сервер",
    "KEY_LEVEL_THREE",   "Уровень 3",
    "KEY_SAVE_ELLIPSES", "Сохранить...",
    "KEY_SAVETO",        "Местоположение",
    "KEY_SAVE_TO_SERVER_INFO", "Информация",
    "KEY_FUNCTION_DESC", "Выводит на экран информацию о функции.",
    "KEY_TRACE_LEVEL",   "Уровень трассировки:",
    "KEY_SETTINGS",	 "Параметры",
    "KEY_FUNCTION", "Функция:",
    "KEY_TRACE_AUTO_TRACE_MSG", "Трассировка Host On-Demand запущена.  Когда будете готовы остановить трассировку и сохранить информацию трассировки, нажмите кнопку Закончить трассировку.",
    "KEY_STOP", "Стоп",
    "KEY_FILE", "Файл",
    "KEY_LEVEL_ZERO", "Уровень 0",
    "KEY_TRACE_FACILITY", "Функция трассировки",
    "KEY_TRACE_AUTO_TRACE_ABENDED", "Ошибка сохранения файла трассировки, относящегося к автоматической трассировке.",
    "KEY_TRACE_LEVEL_DESC", "Выводит на экран информацию об уровне трассировки.",
    "KEY_REFRESH",        "Обновить",
    "KEY_MESSAGE_CONSOLE_TEXTAREA_DESC", "Выводит на экран информацию о сообщениях журнала.",
    "KEY_HELP", "Справка",
    "KEY_SAVE", "Сохранить",
    "KEY_LEVEL_TWO", "Уровень 2",
    "KEY_SAVED_TO_SERVER", "Трассировка сохранена на сервере",
    "KEY_JAVA_CONSOLE", "Сохранить на консоли Java",
    "KEY_TRACE_AUTO_TRACE_CANCELED_MSG", "Автоматическая трассировка отменена.  Трассировка не будет сохранена.",
    "KEY_ON", "Вкл",
    "KEY_TRACE_AUTO_TRACE_CANCEL", "Отмена",
    "KEY_LEVEL_ONE", "Уровень 1",
    "KEY_TRACE_AUTO_TRACE_OK", "OK",
    "KEY_CLOSE",	"Закрыть",
    "KEY_CLEAR",	"Очистить",
    "KEY_OK",		"OK",
    "KEY_TRACE_AUTO_TRACE_END_TRACE", "Закончить трассировку",
    "KEY_SETTINGS_ELLIPSES", "Параметры...",
    "KEY_START",	"Пуск",
    "KEY_COMPONENT_DESC", "Выводит на экран информацию о компоненте.",
    "KEY_COMPONENT", "Компонент:",
    "KEY_CONSOLE",	"Консоль",
    "KEY_BUFFER_SIZE", "Число записей трассировки",
    "KEY_CANCEL",	"Отмена",
    "KEY_LOCAL", 	"Локально",
    "KEY_OFF",		"Выкл",
    "KEY_TRACE_AUTO_TRACE_ENDED", "Сохранены данные трассировки, связанные с автоматической трассировкой.",
    "KEY_TRACE_MESSAGE_CONSOLE", "Консоль сообщений/трассировки",
    "KEY_MESSAGE_CONSOLE", "Консоль сообщений"
  }; // end of array

     /**
      * Filled once when the class loads and handed out unchanged by getContents, so every instance
      * of this bundle shares the same rows.
      */
     private static Object[][] contentPairs;

     // split the flat key/value list into pairs
     static
     {
         // Integer division: here 92 entries give 46 rows; with an odd length, the last lone entry
         // would be dropped without an error.
         int size = keyValueStrings.length / 2;
         contentPairs = new Object[size][];
         for (int i = 0; i < size; i++)
         {
             Object[] set = new Object[2];
             // Row i takes entries 2i and 2i+1, so row 3 gets entries 6 and 7, KEY_LEVEL_THREE and
             // "Уровень 3".
             set[0] = keyValueStrings[i*2];
             set[1] = keyValueStrings[i*2+1];
             contentPairs[i] = set;
         }
     }

     /**
      * ListResourceBundle reads these rows to answer key lookups; keys not listed here fall back
      * to the parent bundle through ResourceBundle's usual chain.
      */
     public Object[][] getContents()
     {
         // The shared array itself is returned, not a copy.
         return contentPairs;
     }
}
