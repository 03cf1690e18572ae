/*
 * Supplies the Japanese message table for the SSO credential-mapper status keys. Keys and texts
 * are held in one flat alternating array, and a static initializer folds it into the two-column
 * table that getContents hands to ListResourceBundle. The pairing runs once at class load, so the
 * table is ready before any lookup.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

/**
 * Japanese language strings for the Credential Mapper Servlet.
 */
public class WELMsgs_ja extends ListResourceBundle 
{
	/**
	 * Even positions hold keys and odd positions hold their texts. The texts keep non-ASCII
	 * characters literally, so the source must be compiled with a matching encoding. The {0} in
	 * two of the texts is a slot for the caller to fill.
	 */
	private static final Object [] resourcesTemp = {
		"SSO_CMR_TIMEOUT", "WELM011 信任状/パスチケット要求がタイムアウトになりました",	
		"SSO_CMR_API_NOT_SUPPORTED","WELM013 API はサポートされません。  サーバー・ログのシステム管理者に連絡してください。",
		"SSO_CMR_USER_ID_NOT_FOUND_IN_DB", "WELM007 マッチング・ユーザー ID がデータベースで見つかりません",
		"SSO_CMR_INVALID_USER_ID", "WELM009 無効なユーザー ID",
		"SSO_CMR_PASSTICKET_ERROR", "WELM010 パスチケットを入手できませんでした", 
		"SSO_CMR_NO_NETWORK_SECURITY_PLUGIN", 
			"WELM019 信任状マッパーに対してネットワーク・セキュリティー・プラグインが定義されていません。",
		"SSO_CMR_LOCAL_USERID_NOT_AVAILABLE", "WELM016 ローカル・ユーザー ID が使用不可です",
		"SSO_CMR_EXCEPTION", 
			"WELM008 信任状マッパー・サーブレットが信任状要求を処理中に例外を報告しました。  詳細については、サーバー・ログを調べてください。",
		"SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND", "WELM002 適切なホスト信任状プラグインが見つかりません",
		"SSO_CMR_INVALID_WEB_ID", "WELM003 無効なユーザー ID", 
		"SSO_CMR_DUPLICATE_XML_TAGS",
			"WELM017 信任状マッパー応答に重複したユーザー ID、パスワード、または状況タグが含まれていました",
		"SSO_CMR_UNABLE_TO_PARSE_RESPONSE", "WELM015 信任状マッパー応答を構文解析できません",
		"SSO_CMR_DATABASE_CONNECTION_ERROR",  "WELM006 データベースに接続できませんでした",
		"SSO_CMR_CLIENT_EXCEPTION",
		        "WELM018 証明書要求 {0} の処理中に例外が発生しました。", 
		"SSO_CMR_PORTAL_ID_NOT_AVAILABLE", "WELM020 ポータル ID は使用できません",
		"SSO_CMR_INVALID_APPL_ID", "WELM004 無効なアプリケーション ID", 
	    "SSO_CMR_SUCCESS", "成功",  
		"SSO_CMR_UNKNOWN_STATUS_CODE", "WELM001 メッセージ・キーが見つかりません。状況={0}", 
		"SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL",
	    	"WELM021 ポータル・ボールトで一致するユーザー ID が見つかりません", 
		"SSO_CMR_INVALID_SERVER_ADDR", "WELM005 無効なサーバー・アドレス", 
		"SSO_CMR_BAD_URL", "WELM014 信任状マッパー・サーバー・アドレスに間違った形式の URL が指定されました",
		"SSO_CMR_UNEXPECTED_DCAS_RC",
		"WELM012 DCAS から予期しない戻りコードを受け取りました"
	};

	private static Object [][] resources;

	// Pair up the flat key/value list into the table returned by getContents()
	static {
		// The 22 pairs give 44 elements and a count of 22. If the array had an odd length, its
		// last element would fall outside every row.
		int count = resourcesTemp.length / 2;
		int i = 0;
		resources = new Object[count][];
		for(int k=0;k<count;k++) 
		{
			Object [] entry = new Object[2];
			entry[0] = resourcesTemp[i++];
			entry[1] = resourcesTemp[i++];
			resources[k] = entry;						
		} 	
	}

    public Object [][] getContents()
    {
    	return resources;
    }
}
