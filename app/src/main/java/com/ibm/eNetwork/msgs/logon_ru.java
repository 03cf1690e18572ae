/*
 * Supplies the Russian text for the logon panel and its connection error messages as a
 * ListResourceBundle. A flat array of alternating keys and strings is folded once, in a static
 * initializer, into the two-column key/value table that getContents hands to the ResourceBundle
 * machinery for lookup by key. Only string data lives here, and the %1 markers in some values are
 * returned untouched.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_ru extends ListResourceBundle {

    /**
     * Even indices hold keys and each following odd index holds that key's text, so adding or
     * removing an entry must always take both halves of a pair, or every later key shifts onto the
     * wrong text.
     */
    private static final Object[] slIds = {

        "KEY_CHANGE_PASSWORD",                  "Изменить пароль",
        "KEY_PASSWORD_NOT_CONFIRMED",           "Пароль не подтвержден, пожалуйста, попробуйте еще раз.",
        "KEY_ACCESS_DENIED",                    "Доступ запрещен.",
        "KEY_LOGON_PANEL_DESC",                 "Панель регистрации Host On-Demand",
        "KEY_GUEST",                            "Незарегистрированный пользователь",
        "KEY_SYSTEM_PROBLEM",                   "Системная ошибка. Обратитесь к администратору. Ошибка = %1",
        "KEY_CONFIRM_PASSWORD",                 "Подтвердить пароль",
        "KEY_USERID",                           "ID пользователя",
        "KEY_PASSWORD_CHANGED_SUCCESSFULLY",    "Пароль изменен успешно.",
        "KEY_LOGON_IN_PROGRESS",                "Идет регистрация . . .",
        "KEY_UNKNOWN_USER",                     "Неизвестный пользователь. Попробуйте еще раз.",
        "KEY_PW_DESC",                          "Пароль регистрации Host On-Demand",
        "KEY_PASSWORD_CHANGE_NOT_ALLOWED",      "Для %1 изменение пароля не разрешено.",
        "KEY_PMP_SERVER_READ_FAILED",           "У вас нет полномочий для запуска этого апплета. Пожалуйста, обратитесь к администратору.",
        "KEY_LOGON_DESC",                       "Выберите, чтобы зарегистрироваться в Host On-Demand ",
        "KEY_OK_DESC",                          "Выберите, если все верно",
        "KEY_LOGON",                            "Регистрация",
        "KEY_HELP",                             "Справка",
        "KEY_NEW_PASSWORD",                     "Новый пароль",
        "KEY_HELP_DESC",                        "Выберите, чтобы вызвать справку",
        "KEY_OK",                               "OK",
        "KEY_CH_PW_DESC",                       "Выберите, чтобы изменить пароль",
        "KEY_PASSWORD_CHANGED_FAILED",          "Пароль изменить не удалось, ошибка = %1",
        "KEY_CANCEL",                           "Отмена",
        "KEY_PASSWORD_INCORRECT",               "Неверный пароль. Попробуйте еще раз.",
        "KEY_USERID_DESC",                      "ID регистрации пользователя Host On-Demand",
        "KEY_GUEST_DESC",                       "Выберите  для регистрации как гостя",
        "KEY_PASSWORD",                         "Пароль",
        "LOG0002",                              "Клиент Host On-Demand использует URL сервлета конфигурирования:\n\"%1\" и не может связаться с диспетчером служб Host On-Demand по одной из следующих причин: \n1. Сервлет конфигурирования не установлен, не функционирует или не сконфигурирован в диспетчере служб с использованием правильного имени хоста и номера порта. \n2. Параметр ConfigServerURL клиента не указывает на сервлет конфигурирования или не содержит расширения \"/hod\" на конце URL. \n3. Невозможно установить соединение из-за неполадок в сети. \n4. Диспетчер служб не запущен или не функционирует.  \nПожалуйста, обратитесь к администратору системы.",
        "LOG0001",                              "Клиент Host On-Demand не может связаться с диспетчером служб Host On-Demand по одной из следующих причин: \n1. Диспетчер служб находится по другую сторону брандмауэра, из-за чего с ним невозможно связаться. \n2. Конфигурация proxy-соединения в браузере не дает установить соединение.\n3. Невозможно установить соединение из-за неполадок в сети. \n4. Диспетчер служб не запущен или не функционирует.  \nПожалуйста, обратитесь к администратору системы.",
    };

    /**
     * Row count is half the flat length by integer division, so a trailing unpaired element would
     * simply be left out.
     */
    private static Object[][] contents = new Object[slIds.length / 2][2];

    static {
        // Runs during class initialization after slIds is assigned, because static initializers
        // run in textual order, so the table is filled before any getContents call.
        for (int i = 0; i < contents.length; i++)
        {
            // Pair i takes flat indices 2i and 2i+1; for example, row 1 gets element 2 as its key
            // and element 3 as its text.
            contents[i][0] = slIds[i * 2];
            contents[i][1] = slIds[i * 2 + 1];
        }
    }

    /**
     * Returns the same shared table on every call rather than a copy, so any change a caller makes
     * to it would be seen by later readers.
     */
    public Object[][] getContents() {
        return contents;
    }
}
