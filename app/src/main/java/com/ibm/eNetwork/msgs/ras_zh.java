/*
 * Supplies Simplified Chinese text for the trace and message console screens as a
 * ListResourceBundle, using the same KEY_ identifiers as the other ras bundles. It is also the
 * parent of ras_zh_TW in ResourceBundle's locale fallback chain, so keys missing there resolve
 * here.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class ras_zh extends ListResourceBundle {

/**
 * Hands back the static array without copying it; ListResourceBundle builds its lookup map from it
 * once.
 */
public Object[][] getContents() {
return contents;
}

/**
 * Rows appear in a different order than in the Turkish bundle, which is harmless because lookup is
 * by key only.
 */
private static final Object[][] contents = {

// LOCALIZE THIS
{"KEY_TRACE_FACILITY","跟踪设施"},
{"KEY_COMPONENT","组件："},
{"KEY_COMPONENT_DESC","列出该组件的信息。"},
{"KEY_SETTINGS","设置"},
{"KEY_SETTINGS_ELLIPSES","设置..."},
{"KEY_TRACE_LEVEL_DESC","列出该跟踪“级别”的信息。"},
{"KEY_LEVEL_ZERO","级别 0"},
{"KEY_LEVEL_ONE","级别 1"},
{"KEY_LEVEL_TWO","级别 2"},
{"KEY_LEVEL_THREE","级别 3"},
{"KEY_TRACE_LEVEL","跟踪级别："},
{"KEY_REFRESH","刷新"},
{"KEY_FILE","文件"},
{"KEY_SAVE","保存"},
{"KEY_SAVE_TO_SERVER_INFO","信息"},
{"KEY_SAVE_ELLIPSES","保存..."},
{"KEY_SAVETO","保存位置"},
{"KEY_SAVED_TO_SERVER","跟踪被保存到服务器"},
{"KEY_JAVA_CONSOLE","保存到 Java 控制台"},
{"KEY_MESSAGE_CONSOLE","消息控制台"},
{"KEY_SERVER","服务器"},
{"KEY_LOCAL","本地"},
{"KEY_ON","开"},
{"KEY_OFF","关"},
{"KEY_OK","确定"},
{"KEY_CANCEL","取消"},
{"KEY_HELP","帮助"},
{"KEY_CLOSE","关闭"},
{"KEY_TRACE_MESSAGE_CONSOLE","跟踪／消息控制台"},
{"KEY_MESSAGE_CONSOLE_TEXTAREA","日志消息"},
{"KEY_MESSAGE_CONSOLE_TEXTAREA_DESC","列出“日志消息”的信息"},
{"KEY_BUFFER_SIZE","跟踪项数"},
{"KEY_FUNCTION_DESC","列出该功能的信息。"},
{"KEY_FUNCTION","功能："},
{"KEY_CLEAR","清除"},
{"KEY_CONSOLE","控制台"},
{"KEY_START","启动"},
{"KEY_STOP","停止"},
{"KEY_TRACE_AUTO_TRACE_TITLE","Host On-Demand 自动组件跟踪"},
{"KEY_TRACE_AUTO_TRACE_CANCELED_MSG","已取消“自动跟踪”。不保存任何跟踪。"},
{"KEY_TRACE_AUTO_TRACE_ENDED","已保存了与“自动跟踪”有关的跟踪。"},
{"KEY_TRACE_AUTO_TRACE_ABENDED","保存与“自动跟踪”有关的跟踪文件时出错。"},
{"KEY_TRACE_AUTO_TRACE_CANCEL","取消"},
{"KEY_TRACE_AUTO_TRACE_MSG","已启动 Host On-Demand 跟踪。当准备停止跟踪并保存跟踪信息时，按“结束跟踪”。"},
{"KEY_TRACE_AUTO_TRACE_OK","确定"},
{"KEY_TRACE_AUTO_TRACE_END_TRACE","结束跟踪"}
};
}
