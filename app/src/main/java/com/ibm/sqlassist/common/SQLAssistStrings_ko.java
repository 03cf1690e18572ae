package com.ibm.sqlassist.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
* This is the Korean UI strings resource bundle file.
*/
public class SQLAssistStrings_ko extends ListResourceBundle {

  /**
   * Each public field holds a lookup key, not display text. getContents pairs every key with its
   * translated value. The trailing comment on each line only repeats that value for reading. The
   * keys are fields rather than constants, so a value assigned at run time changes which key
   * callers pass to getText. getContents reads them once, when it first builds the table.
   */
  public static String JDBCDRIVERS = "s2"; //"AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;";
  public static String sortAZ_Text = "s3"; //"(a->z)";
  public static String sortZA_Text = "s4"; //"(z->a)";
  public static String Product_Title = "s5"; //"SQL Assist";
  /**
   * Values containing {0}, {1} and so on are MessageFormat patterns, and callers fill in the
   * arguments. A doubled single quote ('') in such a value formats as one literal quote.
   */
  public static String Exception_Title = "s6"; //"{0} \uc608\uc678";
  public static String SelectedDatabaseTables_Label = "s7"; //"\uc120\ud0dd\ub41c \ud14c\uc774\ube14:";
  public static String Fields_Label = "s8"; //"\uceec\ub7fc: ";
  public static String Description_Label = "s9"; //"\uc124\uba85: ";
  public static String Exception_Label = "s10"; //"\ub2e4\uc74c \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.";
  /**
   * The single-character values here are returned like any other text. getText gives back the
   * stored string exactly, including any trailing space.
   */
  public static String Ampersand_Char = "s11"; //"&";
  public static String Required_Char = "s12"; //"+";
  public static String Equals_Char = "s13"; //"= ";
  public static String Periods_Char = "s14"; //"...";
  public static String Add_Button = "s15"; //"\ucd94\uac00 >>";
  public static String Remove_Button = "s16"; //"<< \uc81c\uac70";
  public static String Help_Button = "s17"; //"\ub3c4\uc6c0\ub9d0";
  public static String ViewSchema_Button = "s18"; //"\uc2a4\ud0a4\ub9c8 \ubcf4\uae30...";
  public static String FilterTables_Button = "s19"; //"\ud14c\uc774\ube14 \ud544\ud130...";
  public static String Back_Button = "s20"; //"< \ub4a4\ub85c ";
  public static String Next_Button = "s21"; //"\ub2e4\uc74c > ";
  public static String SaveSQL_Button = "s22"; //"SQL \uc800\uc7a5... ";
  public static String SaveResults_Button = "s23"; //"\uacb0\uacfc \uc800\uc7a5...";
  public static String CopyToClipboard_Button = "s24"; //"\ud074\ub9bd\ubcf4\ub4dc\ub85c \ubcf5\uc0ac";
  public static String Undo_Button = "s25"; //"\uc2e4\ud589 \ucde8\uc18c";
  public static String Finish_Button = "s26"; //"\uc885\ub8cc";
  public static String OK_Button = "s27"; //"\ud655\uc778";
  public static String Cancel_Button = "s28"; //"\ucde8\uc18c";
  public static String UseDefaults_Button = "s29"; //"\uae30\ubcf8\uac12 \uc0ac\uc6a9";
  public static String Up_Button = "s30"; //"\uc704\ub85c \uc774\ub3d9";
  public static String Down_Button = "s31"; //"\uc544\ub798\ub85c \uc774\ub3d9";
  public static String RunSQL_Button = "s32"; //"SQL \uc2e4\ud589...";
  public static String SelectAll_Button = "s33"; //"\ubaa8\ub450 \uc120\ud0dd";
  public static String UnselectAll_Button = "s34"; //"\ubaa8\ub450 \uc120\ud0dd \ucde8\uc18c ";
  public static String InTable_Text = "s35"; //"\ud14c\uc774\ube14 ''{0}''\uc5d0\uc11c";
  public static String Set_Text = "s36"; //"\uc124\uc815";
  public static String Field_Text = "s37"; //"\uceec\ub7fc";
  public static String Type_Text = "s38"; //"\uc720\ud615";
  public static String Value_Text = "s39"; //"\uac12";
  public static String Character_Text = "s40"; //"\ubb38\uc790";
  public static String Binary_Text = "s41"; //"2\uc9c4";
  public static String Decimal_Text = "s42"; //"10\uc9c4\uc218";
  public static String Integer_Text = "s43"; //"\uc815\uc218";
  public static String FindFewer_Text = "s44"; //"\ub354 \uc801\uc740 \ud589 \ucc3e\uae30(AND)";
  public static String FindMore_Text = "s45"; //"\ucd94\uac00 \ud589 \ucc3e\uae30(OR)";
  public static String AND_Text = "s46"; //"AND";
  public static String OR_Text = "s47"; //"OR";
  public static String Operator_Label = "s48"; //"\uc5f0\uc0b0\uc790:";
  public static String Values_Label = "s49"; //"\uac12:";
  public static String Lookup_Button = "s50"; //"\ucc3e\uae30...";
  public static String Clear_Button = "s51"; //"\uc9c0\uc6b0\uae30";
  public static String FindAnother_Button = "s52"; //"\ub2e4\ub978 \uceec\ub7fc\uc5d0\uc11c \ucc3e\uae30";
  public static String DeleteCondition_Button = "s53"; //"\uc870\uac74 \uc0ad\uc81c";
  public static String Condition_nn_Text = "s54"; //"\uc870\uac74 {0}";
  public static String Condition1_Label = "s55"; //"\uceec\ub7fc, \uc5f0\uc0b0\uc790\ub97c \uc120\ud0dd\ud558\uace0 \ucc3e\uc73c\ub824\ub294 \uac12\uc744 \uc785\ub825\ud558\uc2ed\uc2dc\uc624.";
  public static String Condition2_Label = "s56"; //"\ub354 \ub9ce\uac70\ub098 \uc801\uc740 \ud589\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624. \uadf8\ub7f0 \ub2e4\uc74c \uceec\ub7fc, \uc5f0\uc0b0\uc790 \ubc0f \uac12\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624.";
  public static String updateAllRows_Text = "s57"; //"\uceec\ub7fc\uc758 \uac12\uc774 \ub2e4\uc74c\uc778 \ubaa8\ub4e0 \ud589 \uac31\uc2e0";
  public static String deleteAllRows_Text = "s58"; //"\uceec\ub7fc\uc758 \uac12\uc774 \ub2e4\uc74c\uc778 \ubaa8\ub4e0 \ud589 \uc0ad\uc81c";
  public static String findAllRows_Text = "s59"; //"\uceec\ub7fc\uc758 \ubaa8\ub4e0 \ud589 \ucc3e\uae30";
  /**
   * This group and the later is_/are_ groups are English in this bundle. They are fragments that
   * get assembled into one condition line, as the comment inside getContents notes.
   */
  public static String that_Text = "s60"; //"that";
  public static String or_Text = "s61"; //"or";
  public static String and_Text = "s62"; //"and";
  public static String are_Text = "s63"; //"are";
  public static String is_Text = "s64"; //"is";
  public static String contain_Text = "s65"; //"contain";
  public static String start_Text = "s66"; //"start";
  public static String end_Text = "s67"; //"end";
  public static String exactlyEqualTo_Text = "s68"; //"exactly equal to";
  public static String notEqualTo_Text = "s69"; //"not equal to";
  public static String after_Text = "s70"; //"after";
  public static String afterEqualTo_Text = "s71"; //"after or equal to";
  public static String before_Text = "s72"; //"before";
  public static String beforeEqualTo_Text = "s73"; //"before or equal to";
  public static String between_Text = "s74"; //"between";
  public static String theCharacters_Text = "s75"; //"the character(s)";
  public static String withTheCharacters_Text = "s76"; //"with the character(s)";
  public static String blank_Text = "s77"; //"blank";
  public static String notBlank_Text = "s78"; //"not blank";
  public static String greaterThan_Text = "s79"; //"greater than(>)";
  public static String greaterEqualTo_Text = "s80"; //"greater than or equal to(>=)";
  public static String lessThan_Text = "s81"; //"less than(<)";
  public static String lessEqualTo_Text = "s82"; //"less than or equal to(<=)";
  public static String onDates_Text = "s83"; //"on the date(s)";
  public static String notOnDate_Text = "s84"; //"not on the date";
  public static String afterDates_Text = "s85"; //"after the date(s)";
  public static String onAfterDates_Text = "s86"; //"on or after the date(s)";
  public static String beforeDates_Text = "s87"; //"before the date(s)";
  public static String onBeforeDates_Text = "s88"; //"on or before the date(s)";
  public static String equalMonth_Text = "s89"; //"equal to the month";
  public static String equalDay_Text = "s90"; //"equal to the day";
  public static String equalYear_Text = "s91"; //"equal to the year";
  public static String atTimes_Text = "s92"; //"at the time(s)";
  public static String notAtTime_Text = "s93"; //"not at the time";
  public static String atLaterTime_Text = "s94"; //"at a later time than";
  public static String atSameLaterTime_Text = "s95"; //"at the same or later time than";
  public static String atEarlierTime_Text = "s96"; //"at an earlier time than";
  public static String atSameEarlierTime_Text = "s97"; //"at the same or earlier time than";
  public static String ValueLookup_Title = "s98"; //"''{0}''\uc5d0 \ub300\ud55c \uac12 \ucc3e\uc544\ubcf4\uae30";
  public static String UseValue_Button = "s99"; //"\uac12 \uc0ac\uc6a9";
  public static String UseValues_Button = "s100"; //"\uac12 \uc0ac\uc6a9";
  public static String FindNow_Button = "s101"; //"\uc9c0\uae08 \ucc3e\uae30";
  public static String All_Text = "s102"; //"\ubaa8\ub450";
  public static String CaseSensitive_Text = "s103"; //"\ub300\uc18c\ubb38\uc790 \uad6c\ubd84 ";
  public static String SearchFor_Label = "s104"; //"\uac80\uc0c9 \ub300\uc0c1:";
  public static String MaximumHits_Label = "s105"; //"\ucd5c\ub300 \ud788\ud2b8 \uc218:";
  public static String AvailableValues_Label = "s106"; //"\uc0ac\uc6a9 \uac00\ub2a5\ud55c \uac12:";
  public static String ClickFindNow_Msg = "s107"; //"'\uc9c0\uae08 \ucc3e\uae30'\ub97c \ub20c\ub7ec \uc2dc\uc791\ud558\uc2ed\uc2dc\uc624.";
  public static String MaxValuesSelected_Msg = "s108"; //"\uc120\ud0dd\ud55c \uac12\uc758 \ucd5c\ub300\uc218\uac00 \ucd08\uacfc\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \uccab \ubc88\uc9f8\ub85c \uc120\ud0dd\ub41c {0} \uac12\ub9cc \uc0ac\uc6a9\ub429\ub2c8\ub2e4.";
  public static String ClickUseValue_Msg = "s109"; //"\uc870\uac74\uc5d0 \uc774 \uac12\uc744 \uc0bd\uc785\ud558\ub824\uba74 '\uac12 \uc0ac\uc6a9'\uc744 \ub204\ub974\uc2ed\uc2dc\uc624.";
  public static String ClickUseValues_Msg = "s110"; //"\uc870\uac74\uc5d0 \uc774\ub7ec\ud55c \uac12\uc744 \uc0bd\uc785\ud558\ub824\uba74 '\uac12 \uc0ac\uc6a9'\uc744 \ub204\ub974\uc2ed\uc2dc\uc624.";
  public static String SearchFor_Msg = "s111"; //"''{0}''\uc5d0\uc11c ''{1}'' \uac80\uc0c9";
  public static String Searching_Msg = "s112"; //"\uac80\uc0c9 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624...";
  public static String NoFieldsFound_Msg = "s113"; //"\uc9c0\uc815\ub41c \ud14d\uc2a4\ud2b8\ub97c \ud3ec\ud568\ud558\ub294 \uac12\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.";
  public static String MaxLimitReached_Msg = "s114"; //"\ucd5c\ub300 \uac80\uc0c9 \ud55c\uacc4\uc5d0 \ub3c4\ub2ec\ud588\uc2b5\ub2c8\ub2e4. \uccab \ubc88\uc9f8 {0} \uac12\uc774 \ud45c\uc2dc\ub429\ub2c8\ub2e4.";
  public static String SearchComplete_Msg = "s115"; //"\uac80\uc0c9 \uc644\ub8cc. {0} \uac12\uc774 \uc788\uc2b5\ub2c8\ub2e4.";
  public static String Parameter_Button = "s116"; //"\ub9e4\uac1c\ubcc0\uc218...";
  public static String Variable_Button = "s117"; //"\ubcc0\uc218...";
  public static String Reset_Button = "s118"; //"\uc7ac\uc124\uc815";
  public static String variable_Text = "s119"; //"\ubcc0\uc218";
  public static String parameter_Text = "s120"; //"\ub9e4\uac1c\ubcc0\uc218";
  public static String VariableNew_Title = "s121"; //"\uc0c8 {0} \uc791\uc131";
  public static String VariableExisting_Title = "s122"; //"\uae30\uc874 {0} \uc218\uc815";
  public static String Variable_Label = "s123"; //"\uc544\ub798\uc5d0 {0} \uc774\ub984\uc744 \uc785\ub825\ud558\uc2ed\uc2dc\uc624.";
  public static String FieldsPanel_Title = "s124"; //"\ud3ec\ud568\ud560 \uceec\ub7fc\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624.";
  public static String FieldsPlaceView_Label = "s125"; //"\ud3ec\ud568\ud560 \uceec\ub7fc:";
  public static String SortPanel_Title = "s126"; //"\uacb0\uacfc \ud589 \ubc0f \uceec\ub7fc\uc744 \uc815\ub82c\ud558\ub294 \ubc29\ubc95\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624.";
  public static String SortOrder_Label = "s127"; //"\uc815\ub82c \uc21c\uc11c:";
  public static String Ascending_Text = "s128"; //"\uc624\ub984\ucc28\uc21c";
  public static String Descending_Text = "s129"; //"\ub0b4\ub9bc\ucc28\uc21c";
  public static String FieldsToSortOn_Label = "s130"; //"\uc815\ub82c\ud560 \uceec\ub7fc:";
  public static String InsertPanel_Title = "s131"; //"\uc0bd\uc785\ud560 \uc0c8 \ud589\uc758 \uac12\uc744 \uc785\ub825\ud558\uc2ed\uc2dc\uc624.";
  public static String UpdatePanel_Title = "s132"; //"\uac31\uc2e0\ud560 \ud589\uc758 \uac12\uc744 \uc785\ub825\ud558\uc2ed\uc2dc\uc624.";
  public static String InsertFields_Label = "s133"; //"\uc0bd\uc785\ud560 \uac12\uc774 \uc788\ub294 \uc0ac\uc6a9 \uac00\ub2a5\ud55c \uceec\ub7fc({0}\uc740(\ub294) \ud544\uc218 \uceec\ub7fc \uc9c0\uc815):";
  public static String UpdateFields_Label = "s134"; //"\uac31\uc2e0\ud560 \uac12\uc774 \uc788\ub294 \uc0ac\uc6a9 \uac00\ub2a5\ud55c \uceec\ub7fc({0}\uc740(\ub294) \ud544\uc218 \uceec\ub7fc \uc9c0\uc815):";
  public static String InsertType_Text = "s135"; //"\ud589 \uc0bd\uc785";
  public static String UpdateType_Text = "s136"; //"\ud589 \uac31\uc2e0";
  public static String InvalidKeyInField_Msg = "s137"; //"\uceec\ub7fc \uc720\ud615 ''{0}''\uc5d0 \ub300\ud574 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc740 \ud0a4\ub97c \ub20c\ub800\uc2b5\ub2c8\ub2e4. \ud0a4\uac00 \ubb34\uc2dc\ub429\ub2c8\ub2e4.";
  public static String InvalidLengthForField_Msg = "s138"; //"''{0}'' \ud56d\ubaa9 \uceec\ub7fc\uc740 {1}\uc790\ub85c \uc81c\ud55c\ub429\ub2c8\ub2e4. \ud0a4\uac00 \ubb34\uc2dc\ub429\ub2c8\ub2e4.";
  public static String SQLPanelEdit_Title = "s139"; //"SQL\ubb38\uc744 \ud3b8\uc9d1\ud558\uc2ed\uc2dc\uc624(\uc120\ud0dd\uc801).";
  public static String SQLPanel_Title = "s140"; //"SQL\ubb38\uc744 \ubcf4\uc2ed\uc2dc\uc624.";
  public static String SQLStatement_Label = "s141"; //"SQL\ubb38:";
  public static String SQL_Text = "s142"; //"SQL";
  public static String InvalidSQL_Msg = "s143"; //"\uc720\ud6a8\ud558\uc9c0 \uc54a\uc740 SQL\ubb38";
  public static String RunningQuery_Msg = "s144"; //"SQL \uc2e4\ud589 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624...";
  public static String QueryResults_Text = "s145"; //"SQL \uacb0\uacfc:";
  public static String QuerySuccessful_Text = "s146"; //"SQL \uc2e4\ud589\uc774 \uc644\ub8cc\ub418\uc5c8\uc73c\uba70 \uacb0\uacfc\ub97c \ucc98\ub9ac \uc911\uc785\ub2c8\ub2e4. \uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624... ";
  public static String QueryFailed_Text = "s147"; //"SQL \uc2e4\ud589 \uc2e4\ud328";
  public static String Warning_Title = "s148"; //"\uacbd\uace0: SQL\ubb38 \uc218\uc815 \uc911";
  public static String Warning_Label = "s149"; //"\uacbd\uace0:";
  public static String Warning_Msg = "s150"; //"\uc0dd\uc131\ub41c SQL\ubb38\uc744 \uc218\ub3d9\uc73c\ub85c \uc218\uc815\ud588\uc73c\uba74 \ub2e4\ub978 \ub178\ud2b8\ubd81 \ud0ed\uc5d0\uc11c \uc791\uc131\ud558\ub294 \ubcc0\uacbd\uc0ac\ud56d\uc774 \ud574\ub2f9 \ubcc0\uacbd\uc0ac\ud56d\uc744 \uacb9\uccd0\uc501\ub2c8\ub2e4. SQL\ubb38 \uc218\uc815\uc744 \uc644\ub8cc\ud55c \uacbd\uc6b0 \uc218\uc815\ud55c SQL\ubb38\uc774 \uc800\uc7a5\ub418\ub3c4\ub85d \uc885\ub8cc\ud558\uc2ed\uc2dc\uc624.";
  public static String ResultSetDialog_Title = "s151"; //"SQL \uc2e4\ud589 \uacb0\uacfc \uc138\ud2b8";
  public static String nnRowsUpdated_Msg = "s152"; //"{0} \ud589\uc774 \uac31\uc2e0\ub428";
  public static String nnRowsInserted_Msg = "s153"; //"{0} \ud589\uc774 \uc0bd\uc785\ub428";
  public static String nnRowsDeleted_Msg = "s154"; //"{0} \ud589\uc774 \uc0ad\uc81c\ub428";
  public static String TablesPanelType_Title = "s155"; //"SQL\ubb38 \uc720\ud615 \ubc0f \ud14c\uc774\ube14\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624.";
  public static String TablesPanel_Title = "s156"; //"\ud14c\uc774\ube14\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624.";
  public static String Select_Text = "s157"; //"Select";
  public static String SelectUnique_Text = "s158"; //"Select Unique";
  public static String Insert_Text = "s159"; //"Insert";
  public static String Update_Text = "s160"; //"Update";
  public static String StatementType_Label = "s161"; //"\uba85\ub839\ubb38 \uc720\ud615:";
  public static String Delete_Text = "s162"; //"Delete";
  public static String TableName_Text = "s163"; //"\ud14c\uc774\ube14 \uc774\ub984";
  public static String Remarks_Text = "s164"; //"\uc124\uba85";
  public static String RetrievingTableDetails_Msg = "s165"; //"\ud14c\uc774\ube14 ''{0}''\uc5d0 \ub300\ud55c \uc138\ubd80\uc0ac\ud56d \uac80\uc0c9 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624...";
  public static String SCHEMA_Text = "s166"; //"SCHEMA";
  public static String OnlyOneTable_Msg = "s167"; //"\ud14c\uc774\ube14 \uc120\ud0dd\uc0ac\ud56d\uc774 \uc218\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4. Insert, Update \ub610\ub294 Delete\ubb38\uc5d0 \ub300\ud574 \ud558\ub098\uc758 \ud14c\uc774\ube14\ub9cc \uc120\ud0dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.";
  public static String SelectTable_Label = "s168"; //"\ud14c\uc774\ube14 \uc120\ud0dd:";
  public static String SelectTables_Label = "s169"; //"\ud14c\uc774\ube14 \uc120\ud0dd:";
  public static String JoinPanel_Title = "s170"; //"\ud14c\uc774\ube14\uc744 \uc870\uc778\ud558\uc5ec \ud14c\uc774\ube14\uc744 \uad00\ub828\uc2dc\ud0a4\ub294 \ubc29\ubc95\uc744 \ud45c\uc2dc\ud569\ub2c8\ub2e4.";
  public static String Alias_Button = "s171"; //"\ubcc4\uba85";
  public static String Join_Button = "s172"; //"\uc870\uc778";
  public static String Unjoin_Button = "s173"; //"\uc870\uc778 \ucde8\uc18c";
  public static String Options_Button = "s174"; //"\uc635\uc158...";
  public static String Field_nn_Label = "s175"; //"\uceec\ub7fc {0}: {1}, {2}({3})";
  public static String Joined_Msg = "s176"; //"''{0}''\uacfc(\uc640) ''{1}''\uc744(\ub97c) \uc870\uc778\ud588\uc2b5\ub2c8\ub2e4.";
  public static String Unjoined_Msg = "s177"; //"''{0}''\uacfc(\uc640) ''{1}''\uc758 \uc870\uc778\uc744 \ucde8\uc18c\ud588\uc2b5\ub2c8\ub2e4.";
  public static String SelectedJoin_Msg = "s178"; //"{1} \uc911 {0} \uc870\uc778\uc744 \uc120\ud0dd\ud588\uc2b5\ub2c8\ub2e4.";
  public static String ChangedOuterJoins_Msg = "s179"; //"\ud14c\uc774\ube14 ''{0}''\uacfc(\uc640) ''{1}'' \uc0ac\uc774\uc758 \ubaa8\ub4e0 \uc678\ubd80 \uc870\uc778\uc774 ''{2}'' \uc720\ud615\uc73c\ub85c \uc124\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4.";
  public static String CannotJoinTwoFields_Msg = "s180"; //"\ud55c \uceec\ub7fc\uc744 \ub3d9\uc77c\ud55c \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc758 \ub450 \uceec\ub7fc\uc73c\ub85c \uc870\uc778\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.";
  public static String CannotJoinDifferentFieldTypes_Msg = "s181"; //"\uc11c\ub85c \ub2e4\ub978 \ub370\uc774\ud130 \uc720\ud615\uc758 \ub450 \uceec\ub7fc(''{0}''\uacfc(\uc640) ''{1}'')\uc744 \uc870\uc778\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.";
  public static String ClickJoin_Msg = "s182"; //"\uc870\uc778\uc744 \uc791\uc131\ud558\ub824\uba74 '\uc870\uc778'\uc744 \ub204\ub974\uc2ed\uc2dc\uc624.";
  public static String none_Text = "s183"; //"<\uc5c6\uc74c>";
  public static String innerjoin_Text = "s184"; //"\ub0b4\ubd80 \uc870\uc778: ''{0}''\uacfc(\uc640) ''{1}''\uc5d0\uc11c \uc870\uc778\ub41c \uceec\ub7fc\uc774 \ub3d9\uc77c\ud55c \ud589\ub9cc \ud3ec\ud568\ud569\ub2c8\ub2e4.";
  public static String leftouterjoin_Text = "s185"; //"\uc67c\ucabd \uc678\ubd80 \uc870\uc778: ''{0}''\uc758 \ubaa8\ub4e0 \ub808\ucf54\ub4dc\uc640 \uc870\uc778\ub41c \uceec\ub7fc\uc774 \ub3d9\uc77c\ud55c ''{1}''\uc758 \ub808\ucf54\ub4dc\ub9cc \ud3ec\ud568\ud569\ub2c8\ub2e4.";
  public static String rightouterjoin_Text = "s186"; //"\uc624\ub978\ucabd \uc678\ubd80 \uc870\uc778: ''{0}''\uc758 \ubaa8\ub4e0 \ub808\ucf54\ub4dc\uc640 \uc870\uc778\ub41c \uceec\ub7fc\uc774 \ub3d9\uc77c\ud55c ''{1}''\uc758 \ub808\ucf54\ub4dc\ub9cc \ud3ec\ud568\ud569\ub2c8\ub2e4.";
  public static String LeftOuterJoin_Text = "s187"; //"\uc67c\ucabd \uc678\ubd80 \uc870\uc778";
  public static String RightOuterJoin_Text = "s188"; //"\uc624\ub978\ucabd \uc678\ubd80 \uc870\uc778";
  public static String InnerJoin_Text = "s189"; //"\ub0b4\ubd80 \uc870\uc778";
  public static String FullOuterJoin_Text = "s190"; //"\uc804\uccb4 \uc678\ubd80 \uc870\uc778";
  public static String InnerJoinDesc_Text = "s191"; //"\ub0b4\ubd80 \uc870\uc778: \ub450 \ud14c\uc774\ube14\uc5d0\uc11c \uc870\uc778\ub41c \ud544\ub4dc\uac00 \ub3d9\uc77c\ud55c \ud589\ub9cc \ud3ec\ud568\ud569\ub2c8\ub2e4.";
  public static String OuterJoinDesc_Text = "s192"; //"{0}: ''{1}''\uc758 \ubaa8\ub4e0 \ud589\uacfc \uc870\uc778\ub41c \uceec\ub7fc\uc774 \ub3d9\uc77c\ud55c ''{2}''\uc758 \ud589\ub9cc \ud3ec\ud568\ud569\ub2c8\ub2e4.";
  public static String JoinOptionsDialog_Title = "s193"; //"\uc870\uc778 \ub4f1\ub85d \uc815\ubcf4";
  public static String One_Label = "s194"; //"1:";
  public static String Two_Label = "s195"; //"2:";
  public static String Three_Label = "s196"; //"3:";
  public static String ChooseTypeOfJoin_Label = "s197"; //"''{0}''\uacfc(\uc640) ''{1}'' \uc0ac\uc774\uc758 \uc870\uc778 \uc720\ud615\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624.";
  public static String ConnectToADatabase_Text = "s198"; //"\ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc5f0\uacb0";
  public static String Server_Label = "s199"; //"\ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc774\ub984:";
  public static String Login_Label = "s200"; //"\uc0ac\uc6a9\uc790 ID:";
  public static String Password_Label = "s201"; //"\uc554\ud638: ";
  public static String Driver_Label = "s202"; //"\ub4dc\ub77c\uc774\ubc84 \uc124\uba85: ";
  public static String OtherDriver_Label = "s203"; //"\ud074\ub798\uc2a4 \uc774\ub984: ";
  public static String Other_Text = "s204"; //"\uae30\ud0c0 ";
  public static String Connect_Button = "s205"; //"\uc5f0\uacb0 ";
  public static String Disconnect_Button = "s206"; //"\uc5f0\uacb0 \ub04a\uae30 ";
  public static String ConnectingTo_Msg = "s207"; //"''{0}''\uc5d0 \uc5f0\uacb0 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624...";
  public static String RetrievingDatabaseDetails_Msg = "s208"; //"\ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc138\ubd80\uc0ac\ud56d \uac80\uc0c9 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624...";
  public static String NoTables_Msg = "s209"; //"\ub370\uc774\ud130\ubca0\uc774\uc2a4 ''{0}''\uc5d0 \ud14c\uc774\ube14\uc774 \ub4e4\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ucd5c\uc18c\ud55c \ud55c \uac1c \uc774\uc0c1\uc758 \ud14c\uc774\ube14\uc774 \uc788\ub294 \ub370\uc774\ud130\ubca0\uc774\uc2a4\ub97c \uc9c0\uc815\ud558\uace0 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2ed\uc2dc\uc624.";
  public static String NoColumns_Msg = "s210"; //"''{0}'' \ud14c\uc774\ube14\uc5d0 \uceec\ub7fc\uc774 \ub4e4\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ud14c\uc774\ube14 \uc120\ud0dd\uc0ac\ud56d\uc774 \uc218\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc5f0\uacb0\uc774 \uacc4\uc18d\ub418\ub294\uc9c0 \ud655\uc778\ud558\uace0 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2ed\uc2dc\uc624. ";
  public static String ConnectionSuccessful_Msg = "s211"; //"\uc11c\ubc84 ''{0}''\uc5d0 \uc5f0\uacb0 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624...";
  public static String RetrievingSchemaDetails_Msg = "s212"; //"\uc2a4\ud0a4\ub9c8 ''{0}''\uc5d0 \ub300\ud55c \uc138\ubd80\uc0ac\ud56d \uac80\uc0c9 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624...";
  public static String RetrievingSchemas_Msg = "s213"; //"\uc2a4\ud0a4\ub9c8 \uac80\uc0c9 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624...";
  public static String EnterInfo_Msg = "s214"; //"\ud544\uc218 \uc815\ubcf4\ub97c \uc785\ub825\ud558\uace0 '\uc5f0\uacb0'\uc744 \ub20c\ub7ec \uc2dc\uc791\ud558\uc2ed\uc2dc\uc624.";
  public static String SchemaDialog_Title = "s215"; //"\ubcf4\ub824\ub294 \uc2a4\ud0a4\ub9c8";
  public static String EnterSchema_Label = "s216"; //"\uc544\ub798\uc5d0 \ubcf4\ub824\ub294 \uc2a4\ud0a4\ub9c8 \uc774\ub984\uc744 \uc785\ub825\ud558\uc2ed\uc2dc\uc624.";
  public static String TableNamePatternDialog_Title = "s217"; //"\ud14c\uc774\ube14 \uc774\ub984 \ud544\ud130";
  public static String EnterTableNamePattern_Label = "s218"; //"\uc544\ub798\uc5d0 \uc0ac\uc6a9\ud560 \ud14c\uc774\ube14 \uc774\ub984 \ud544\ud130\ub97c \uc785\ub825\ud558\uc2ed\uc2dc\uc624.";
  public static String NoteTableNamePattern_Label = "s219"; //"\uc8fc\uc758: \ud604\uc7ac SQL\ubb38\uc774 \uc720\uc2e4\ub429\ub2c8\ub2e4.";
  public static String TableType_Label = "s220"; //"\ud14c\uc774\ube14 \uc720\ud615";
  public static String DataTypeMappingPanel_Title = "s221"; //"SQL \uacb0\uacfc\uc5d0 \ub300\ud55c \ub370\uc774\ud130 \uc720\ud615 \ub9f5\ud551\uc744 \ubcc0\uacbd\ud558\uc2ed\uc2dc\uc624(\uc120\ud0dd\uc801).";
  public static String DataTypeMappingPanel_Label = "s222"; //"\ub2e4\uc2dc \ub9f5\ud551\ud560 \uc0ac\uc6a9 \uac00\ub2a5\ud55c \uceec\ub7fc \ubc0f \ub370\uc774\ud130 \uc720\ud615:";
  public static String CurrentDataType_Text = "s223"; //"\ud604\uc7ac \ub370\uc774\ud130 \uc720\ud615";
  public static String NewDataType_Text = "s224"; //"\uc0c8 \ub370\uc774\ud130 \uc720\ud615\uc5d0 \ub9f5\ud551";
  public static String Welcome_Text = "s225"; //"\ud658\uc601";
  public static String Logon_Text = "s226"; //"\ub85c\uadf8\uc628";
  public static String Finish_Text = "s227"; //"\uc885\ub8cc";
  public static String Join_Text = "s228"; //"\uc870\uc778";
  public static String Fields_Text = "s229"; //"\uceec\ub7fc";
  public static String Sort_Text = "s230"; //"\uc815\ub82c";
  public static String Tables_Text = "s231"; //"\ud14c\uc774\ube14";
  public static String Condition_Text = "s232"; //"\uc870\uac74";
  public static String Mapping_Text = "s233"; //"\ub9f5\ud551";
  public static String SaveStatement_Title = "s234"; //"\uc0dd\uc131\ub41c SQL\ubb38\uc744 \uc800\uc7a5\ud569\ub2c8\ub2e4.";
  public static String Welcome_Msg = "s235"; //"\uc0ac\uc6a9\uc790 \uc815\uc758 SQL\ubb38\uc744 \uac00\uc7a5 \ube60\ub974\uace0 \uc27d\uac8c \uc0dd\uc131\ud560 \uc218 \uc788\ub294 \ubc29\ubc95\uc778 {0} \ub9c8\ubc95\uc0ac\ub97c \uc2dc\uc791\ud569\ub2c8\ub2e4. \n \n\uc774 \ub9c8\ubc95\uc0ac\ub294 SQL\ubb38\uc744 \uc0dd\uc131\ud558\ub294 \ub370 \ud544\uc694\ud55c \uac01 \ub2e8\uacc4\ub85c \uc548\ub0b4\ud569\ub2c8\ub2e4. \n\n\uc2dc\uc791\ud558\ub824\uba74 \uc544\ub798\uc758 \ub2e4\uc74c\uc744 \ub204\ub974\uc2ed\uc2dc\uc624. \n \n \n \n \n";
  public static String Finish_Msg = "s236"; //"SQL\ubb38\uc744 \ubaa8\ub450 \ube4c\ub4dc\ud588\uc2b5\ub2c8\ub2e4! \n \nSQL\ubb38\uc744 \ubcf4\ub824\uba74 'SQL' \ud0ed\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624. \n \n \n \n \n \n \n \n";
  public static String FinishNoConnection_Msg = "s237"; //"\ube4c\ub4dc\ub41c SQL\ubb38\uc774 \uc5c6\uc2b5\ub2c8\ub2e4. \n \n\ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc5f0\uacb0\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \n \n'\ub85c\uadf8\uc628' \ud0ed\uc73c\ub85c \ub3cc\uc544\uac00\uc11c \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc5f0\uacb0\ud558\uc2ed\uc2dc\uc624. \n \n \n \n \n";
  public static String FinishNoTables_Msg = "s238"; //"\ube4c\ub4dc\ub41c SQL\ubb38\uc774 \uc5c6\uc2b5\ub2c8\ub2e4. \n \n\ud14c\uc774\ube14\uc744 \uc120\ud0dd\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \n \n'\ud14c\uc774\ube14' \ud0ed\uc73c\ub85c \ub3cc\uc544\uac00\uc11c \ud14c\uc774\ube14\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624. \n \n \n \n \n";
  public static String FinishInvalidSQL_Msg = "s239"; //"SQL\ubb38\uc774 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \n \n'< \ub4a4\ub85c'\ub97c \ub20c\ub7ec \uc774\uc804 \ud0ed\uc73c\ub85c \ub3cc\uc544\uac00\uc11c \uc624\ub958\ub97c \uc815\uc815\ud558\uc2ed\uc2dc\uc624. \n \n \n \n \n";
  public static String LoadingHelp_Msg = "s240"; //"\ub3c4\uc6c0\ub9d0 \ud30c\uc77c ''{0}'' \ub85c\ub4dc \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624...";
  public static String ApplicationNoHelp_Msg = "s241"; //"\uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uc73c\ub85c \uc2e4\ud589\ud560 \ub54c \ub3c4\uc6c0\ub9d0\uc744 \ud45c\uc2dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub3c4\uc6c0\ub9d0\uc744 \ub300\ud574\uc11c\ub294 \ud30c\uc77c ''{0}''\uc744(\ub97c) \ucc38\uc870\ud558\uc2ed\uc2dc\uc624.";
  public static String ClosingConnection_Msg = "s242"; //"\uc11c\ubc84 ''{0}''\uc5d0 \ub300\ud55c \uc5f0\uacb0\uc744 \ub2eb\ub294 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624...";
  public static String UseFieldsTab_Msg = "s243"; //"'\uceec\ub7fc' \ud0ed\uc744 \uc0ac\uc6a9\ud558\uc5ec \ud3ec\ud568\ud560 \uceec\ub7fc\uc744 \uc120\ud0dd\ud558\uace0 \uceec\ub7fc\uc744 \uc815\ub82c\ud560 \uc218 \uc788\uac8c \ud558\uc2ed\uc2dc\uc624.";
  public static String SelectOneTable_Msg = "s244"; //"\uacc4\uc18d\ud558\uae30 \uc804\uc5d0 '\ud14c\uc774\ube14' \ud0ed\uc5d0\uc11c \ucd5c\uc18c\ud55c \ud55c \uac1c \uc774\uc0c1\uc758 \ud14c\uc774\ube14\uc744 \uc120\ud0dd\ud574\uc57c \ud569\ub2c8\ub2e4.";
  public static String AlreadyConnected_Msg = "s245"; //"\uc11c\ubc84 ''{0}''\uc5d0 \uc774\ubbf8 \uc5f0\uacb0\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4. \ud55c \ubc88\uc5d0 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc5f0\uacb0 \ud558\ub098\ub9cc \ud5c8\uc6a9\ub429\ub2c8\ub2e4.";
  public static String Disconnect_Msg = "s246"; //"\uc11c\ubc84 ''{0}''\uc5d0\uc11c \uc5f0\uacb0\uc744 \ub04a\uc73c\ub824\uba74 ''\uc5f0\uacb0 \ub04a\uae30''\ub97c \ub204\ub974\uc2ed\uc2dc\uc624.";
  public static String OneMomentPlease_Msg = "s247"; //"\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624... ";
  public static String Close_Button = "s248"; //"\ub2eb\uae30";
  public static String SaveResults_Title = "s249"; //"SQL \uacb0\uacfc \uc800\uc7a5";
  public static String Refresh_Button = "s250"; //"\uc0c8\ub85c \uace0\uce68";
  public static String DatabaseURL_Label = "s251"; //"\ub370\uc774\ud130\ubca0\uc774\uc2a4 URL: ";
  public static String URL_Text = "s252"; //"URL ";
  public static String host_Text = "s253"; //"\ud638\uc2a4\ud2b8 ";
  public static String port_Text = "s254"; //"\ud3ec\ud2b8 ";
  public static String database_Text = "s255"; //"\ub370\uc774\ud130\ubca0\uc774\uc2a4 ";
  public static String leftBracket_Char = "s256"; //"[";
  public static String rightBracket_Char = "s257"; //"]";
  public static String ShowAllSchemas_Button = "s258"; //"\ubaa8\ub450 \ubcf4\uae30";
  public static String SpecifyVariableValues_Title = "s259"; //"{0} \uac12 \uc9c0\uc815";
  public static String SpecifyVariableValues_Label = "s260"; //"\uc0ac\uc6a9\ud560 {0} \uac12\uc744 \uc9c0\uc815\ud558\uc2ed\uc2dc\uc624.";
  public static String SchemasPanel_Title = "s261"; //"\ubcf4\ub824\ub294 \uc2a4\ud0a4\ub9c8\ub97c \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624.";
  public static String SchemasAvailable_Label = "s262"; //"\uc0ac\uc6a9 \uac00\ub2a5\ud55c \uc2a4\ud0a4\ub9c8:";
  public static String SchemasSelected_Label = "s263"; //"\uc120\ud0dd\ub41c \uc2a4\ud0a4\ub9c8:";
  public static String Name_Text = "s264"; //"\uc774\ub984";
  public static String Variable_Text = "s265"; //"\ubcc0\uc218";
  public static String Parameter_Text = "s266"; //"\ub9e4\uac1c\ubcc0\uc218";
  public static String Disable_JIT = "s267"; //"JIT \ucef4\ud30c\uc77c\ub7ec\ub97c \uc0ac\uc6a9 \ubd88\uac00\ub2a5\ud558\uac8c \ud558\uace0 \ube0c\ub77c\uc6b0\uc800\ub97c \ub2e4\uc2dc \uc2dc\uc791\ud558\uc2ed\uc2dc\uc624.";
  public static String Clear_CLASSPATH = "s268"; //"CLASSPATH \ud658\uacbd \ubcc0\uc218\ub97c NULL\ub85c \uc7ac\uc124\uc815\ud558\uc2ed\uc2dc\uc624.";
  public static String is_exactlyEqualTo_Text = "s269"; //"is exactly equal to";
  public static String is_notEqualTo_Text = "s270"; //"is not equal to";
  public static String is_after_Text = "s271"; //"is after";
  public static String is_afterEqualTo_Text = "s272"; //"is after or equal to";
  public static String is_before_Text = "s273"; //"is before";
  public static String is_beforeEqualTo_Text = "s274"; //"is before or equal to";
  public static String is_between_Text = "s275"; //"is between";
  public static String contain_theCharacters_Text = "s276"; //"contain the character(s)";
  public static String start_withTheCharacters_Text = "s277"; //"start with the character(s)";
  public static String end_withTheCharacters_Text = "s278"; //"end with the character(s)";
  public static String is_blank_Text = "s279"; //"is blank";
  public static String is_notBlank_Text = "s280"; //"is not blank";
  public static String is_greaterThan_Text = "s281"; //"is greater than (>)";
  public static String is_greaterEqualTo_Text = "s282"; //"is greater than or equal to (>=)";
  public static String is_lessThan_Text = "s283"; //"is less than (<)";
  public static String is_lessEqualTo_Text = "s284"; //"is less than or equal to (<=)";
  public static String is_onDates_Text = "s285"; //"is on the date(s)";
  public static String is_notOnDate_Text = "s286"; //"is not on the date";
  public static String is_afterDates_Text = "s287"; //"is after the date(s)";
  public static String is_onAfterDates_Text = "s288"; //"is on or after the date(s)";
  public static String is_beforeDates_Text = "s289"; //"is before the date(s)";
  public static String is_onBeforeDates_Text = "s290"; //"is on or before the date(s)";
  public static String is_equalMonth_Text = "s291"; //"is equal to the month";
  public static String is_equalDay_Text = "s292"; //"is equal to the day";
  public static String is_equalYear_Text = "s293"; //"is equal to the year";
  public static String is_atTimes_Text = "s294"; //"is at the time(s)";
  public static String is_notAtTime_Text = "s295"; //"is not at the time";
  public static String is_atLaterTime_Text = "s296"; //"is at a later time than";
  public static String is_atSameLaterTime_Text = "s297"; //"is at the same or later time than";
  public static String is_atEarlierTime_Text = "s298"; //"is at an earlier time than";
  public static String is_atSameEarlierTime_Text = "s299"; //"is at the same or earlier time than";
  public static String are_exactlyEqualTo_Text = "s300"; //"are exactly equal to";
  public static String are_notEqualTo_Text = "s301"; //"are not equal to";
  public static String are_after_Text = "s302"; //"are after";
  public static String are_afterEqualTo_Text = "s303"; //"are after or equal to";
  public static String are_before_Text = "s304"; //"are before";
  public static String are_beforeEqualTo_Text = "s305"; //"are before or equal to";
  public static String are_between_Text = "s306"; //"are between";
  public static String are_blank_Text = "s307"; //"are blank";
  public static String are_notBlank_Text = "s308"; //"are not blank";
  public static String are_greaterThan_Text = "s309"; //"are greater than(>)";
  public static String are_greaterEqualTo_Text = "s310"; //"are greater than or equal to(>=)";
  public static String are_lessThan_Text = "s311"; //"are less than(<)";
  public static String are_lessEqualTo_Text = "s312"; //"are less than or equal to(<=)";
  public static String are_onDates_Text = "s313"; //"are on the date(s)";
  public static String are_notOnDate_Text = "s314"; //"are not on the date";
  public static String are_afterDates_Text = "s315"; //"are after the date(s)";
  public static String are_onAfterDates_Text = "s316"; //"are on or after the date(s)";
  public static String are_beforeDates_Text = "s317"; //"are before the date(s)";
  public static String are_onBeforeDates_Text = "s318"; //"are on or before the date(s)";
  public static String are_equalMonth_Text = "s319"; //"are equal to the month";
  public static String are_equalDay_Text = "s320"; //"are equal to the day";
  public static String are_equalYear_Text = "s321"; //"are equal to the year";
  public static String are_atTimes_Text = "s322"; //"are at the time(s)";
  public static String are_notAtTime_Text = "s323"; //"are not at the time";
  public static String are_atLaterTime_Text = "s324"; //"are at a later time than";
  public static String are_atSameLaterTime_Text = "s325"; //"are at the same or later time than";
  public static String are_atEarlierTime_Text = "s326"; //"are at an earlier time than";
  public static String are_atSameEarlierTime_Text = "s327"; //"are at the same or earlier time than";
  public static String contains_theCharacters_Text = "s328"; //"contains the character(s)";
  public static String starts_withTheCharacters_Text = "s329"; //"starts with the character(s)";
  public static String ends_withTheCharacters_Text = "s330"; //"ends with the character(s)";

  /**
   * Loaded on the first getText call and then reused for every later call. It stays null while
   * loading keeps failing, so each call tries again.
   */
  protected static ResourceBundle bundle = null;
  /**
   * Built once by the first getContents call and then shared by all instances of this class.
   */
  static Object[][] contents = null;
  /**
   * Cached Class object for the base bundle name, set the first time getText needs to load the
   * bundle.
   */
  static Class stringsClass;

  /**
   * Looks up key in the bundle family named SQLAssistStrings for the JVM default locale. This is
   * not necessarily the Korean bundle. The result is null if the bundle cannot be loaded or the
   * key is not in it, so callers must handle null.
   */
  public static String getText(String key) {
    String text = null;
    if (bundle == null) {
      try {
        // The locale is read only on this first load. A later change to Locale.getDefault() has no
        // effect while the cached bundle is kept. If loadClass fails, it throws
        // NoClassDefFoundError, which is an Error. The catch below handles only Exception, so that
        // error reaches the caller. Any Exception from getBundle is printed, and the method then
        // returns null without caching anything.
        bundle = ResourceBundle.getBundle((stringsClass == null ? (stringsClass = loadClass("com.ibm.sqlassist.common.SQLAssistStrings")) : stringsClass).getName(), Locale.getDefault());
      } catch (Exception x)
      { x.printStackTrace(); return null; }
    }
    // getString throws MissingResourceException when the key is absent. The catch below swallows
    // it, which leaves text null.
    try {
      text = bundle.getString(key);
    } catch (Exception x) {
    }
    // This is null when the key was not found. Otherwise it is the stored value, still
    // unformatted, with any {n} placeholders and '' quotes left in place.
    return text;
  }

  /**
   * ListResourceBundle calls this to get its key/value pairs. Each inner array is {key, value},
   * with the key taken from the matching static field. The array is built only on the first call
   * and the same array is returned afterwards, so changing it changes what every instance serves.
   */
  public Object[][] getContents() {
    // The null check makes this a one-time build. Field values changed after this point are not
    // reflected in the table.
    if (contents == null)
      contents = new Object[][] {
        { JDBCDRIVERS, "AS/400 Toolbox for Java=com.ibm.as400.access.AS400JDBCDriver;" },
        { sortAZ_Text, "(a->z)" },
        { sortZA_Text, "(z->a)" },
        { Product_Title, "SQL Assist" },
        { Exception_Title, "{0} \uc608\uc678" },
        { SelectedDatabaseTables_Label, "\uc120\ud0dd\ub41c \ud14c\uc774\ube14:" },
        { Fields_Label, "\uceec\ub7fc: " },
        { Description_Label, "\uc124\uba85: " },
        { Exception_Label, "\ub2e4\uc74c \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

        // used in creation of menu bar and labels for buttons
        { Ampersand_Char, "&" },
        { Required_Char, "+" },
        { Equals_Char, "= " },
        { Periods_Char, "..." },
        { Add_Button, "\ucd94\uac00 >>" },
        { Remove_Button, "<< \uc81c\uac70" },
        { Help_Button, "\ub3c4\uc6c0\ub9d0" },
        { ViewSchema_Button, "\uc2a4\ud0a4\ub9c8 \ubcf4\uae30..." },
        { FilterTables_Button, "\ud14c\uc774\ube14 \ud544\ud130..." },
        { Back_Button, "< \ub4a4\ub85c " },
        { Next_Button, "\ub2e4\uc74c > " },
        { SaveSQL_Button, "SQL \uc800\uc7a5... " },
        { SaveResults_Button, "\uacb0\uacfc \uc800\uc7a5..." },
        { CopyToClipboard_Button, "\ud074\ub9bd\ubcf4\ub4dc\ub85c \ubcf5\uc0ac" },
        { Undo_Button, "\uc2e4\ud589 \ucde8\uc18c" },
        { Finish_Button, "\uc885\ub8cc" },
        { OK_Button, "\ud655\uc778" },
        { Cancel_Button, "\ucde8\uc18c" },
        { UseDefaults_Button, "\uae30\ubcf8\uac12 \uc0ac\uc6a9" },
        { Up_Button, "\uc704\ub85c \uc774\ub3d9" },
        { Down_Button, "\uc544\ub798\ub85c \uc774\ub3d9" },
        { RunSQL_Button, "SQL \uc2e4\ud589..." },
        { SelectAll_Button, "\ubaa8\ub450 \uc120\ud0dd" },
        { UnselectAll_Button, "\ubaa8\ub450 \uc120\ud0dd \ucde8\uc18c " },

        // condition panel
        { InTable_Text, "\ud14c\uc774\ube14 ''{0}''\uc5d0\uc11c" },
        { Set_Text, "\uc124\uc815" },
        { Field_Text, "\uceec\ub7fc" },
        { Type_Text, "\uc720\ud615" },
        { Value_Text, "\uac12" },
        { Character_Text, "\ubb38\uc790" },
        { Binary_Text, "2\uc9c4" },
        { Decimal_Text, "10\uc9c4\uc218" },
        { Integer_Text, "\uc815\uc218" },
        { FindFewer_Text, "\ub354 \uc801\uc740 \ud589 \ucc3e\uae30(AND)" },
        { FindMore_Text, "\ucd94\uac00 \ud589 \ucc3e\uae30(OR)" },
        { AND_Text, "AND" },
        { OR_Text, "OR" },
        { Operator_Label, "\uc5f0\uc0b0\uc790:" },
        { Values_Label, "\uac12:" },
        { Lookup_Button, "\ucc3e\uae30..." },
        { Clear_Button, "\uc9c0\uc6b0\uae30" },
        { FindAnother_Button, "\ub2e4\ub978 \uceec\ub7fc\uc5d0\uc11c \ucc3e\uae30" },
        { DeleteCondition_Button, "\uc870\uac74 \uc0ad\uc81c" },
        { Condition_nn_Text, "\uc870\uac74 {0}" },
        { Condition1_Label, "\uceec\ub7fc, \uc5f0\uc0b0\uc790\ub97c \uc120\ud0dd\ud558\uace0 \ucc3e\uc73c\ub824\ub294 \uac12\uc744 \uc785\ub825\ud558\uc2ed\uc2dc\uc624." },
        { Condition2_Label, "\ub354 \ub9ce\uac70\ub098 \uc801\uc740 \ud589\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624. \uadf8\ub7f0 \ub2e4\uc74c \uceec\ub7fc, \uc5f0\uc0b0\uc790 \ubc0f \uac12\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624." },

        // these show up together on a single line
        { updateAllRows_Text, "\uceec\ub7fc\uc758 \uac12\uc774 \ub2e4\uc74c\uc778 \ubaa8\ub4e0 \ud589 \uac31\uc2e0" },
        { deleteAllRows_Text, "\uceec\ub7fc\uc758 \uac12\uc774 \ub2e4\uc74c\uc778 \ubaa8\ub4e0 \ud589 \uc0ad\uc81c" },
        { findAllRows_Text, "\uceec\ub7fc\uc758 \ubaa8\ub4e0 \ud589 \ucc3e\uae30" },
        { that_Text, "that" },
        { or_Text, "or" },
        { and_Text, "and" },
        { are_Text, "are" },
        { is_Text, "is" },
        { contain_Text, "contain" },
        { start_Text, "start" },
        { end_Text, "end" },
        { exactlyEqualTo_Text, "exactly equal to" },
        { notEqualTo_Text, "not equal to" },
        { after_Text, "after" },
        { afterEqualTo_Text, "after or equal to" },
        { before_Text, "before" },
        { beforeEqualTo_Text, "before or equal to" },
        { between_Text, "between" },
        { theCharacters_Text, "the character(s)" },
        { withTheCharacters_Text, "with the character(s)" },
        { blank_Text, "blank" },
        { notBlank_Text, "not blank" },
        { greaterThan_Text, "greater than(>)" },
        { greaterEqualTo_Text, "greater than or equal to(>=)" },
        { lessThan_Text, "less than(<)" },
        { lessEqualTo_Text, "less than or equal to(<=)" },
        { onDates_Text, "on the date(s)" },
        { notOnDate_Text, "not on the date" },
        { afterDates_Text, "after the date(s)" },
        { onAfterDates_Text, "on or after the date(s)" },
        { beforeDates_Text, "before the date(s)" },
        { onBeforeDates_Text, "on or before the date(s)" },
        { equalMonth_Text, "equal to the month" },
        { equalDay_Text, "equal to the day" },
        { equalYear_Text, "equal to the year" },
        { atTimes_Text, "at the time(s)" },
        { notAtTime_Text, "not at the time" },
        { atLaterTime_Text, "at a later time than" },
        { atSameLaterTime_Text, "at the same or later time than" },
        { atEarlierTime_Text, "at an earlier time than" },
        { atSameEarlierTime_Text, "at the same or earlier time than" },

        // ValueLookupDialog panel
        { ValueLookup_Title, "''{0}''\uc5d0 \ub300\ud55c \uac12 \ucc3e\uc544\ubcf4\uae30" },
        { UseValue_Button, "\uac12 \uc0ac\uc6a9" },
        { UseValues_Button, "\uac12 \uc0ac\uc6a9" },
        { FindNow_Button, "\uc9c0\uae08 \ucc3e\uae30" },
        { All_Text, "\ubaa8\ub450" },
        { CaseSensitive_Text, "\ub300\uc18c\ubb38\uc790 \uad6c\ubd84 " },
        { SearchFor_Label, "\uac80\uc0c9 \ub300\uc0c1:" },
        { MaximumHits_Label, "\ucd5c\ub300 \ud788\ud2b8 \uc218:" },
        { AvailableValues_Label, "\uc0ac\uc6a9 \uac00\ub2a5\ud55c \uac12:" },
        { ClickFindNow_Msg, "'\uc9c0\uae08 \ucc3e\uae30'\ub97c \ub20c\ub7ec \uc2dc\uc791\ud558\uc2ed\uc2dc\uc624." },
        { MaxValuesSelected_Msg, "\uc120\ud0dd\ud55c \uac12\uc758 \ucd5c\ub300\uc218\uac00 \ucd08\uacfc\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \uccab \ubc88\uc9f8\ub85c \uc120\ud0dd\ub41c {0} \uac12\ub9cc \uc0ac\uc6a9\ub429\ub2c8\ub2e4." },
        { ClickUseValue_Msg, "\uc870\uac74\uc5d0 \uc774 \uac12\uc744 \uc0bd\uc785\ud558\ub824\uba74 '\uac12 \uc0ac\uc6a9'\uc744 \ub204\ub974\uc2ed\uc2dc\uc624." },
        { ClickUseValues_Msg, "\uc870\uac74\uc5d0 \uc774\ub7ec\ud55c \uac12\uc744 \uc0bd\uc785\ud558\ub824\uba74 '\uac12 \uc0ac\uc6a9'\uc744 \ub204\ub974\uc2ed\uc2dc\uc624." },

        { SearchFor_Msg, "''{0}''\uc5d0\uc11c ''{1}'' \uac80\uc0c9" },
        { Searching_Msg, "\uac80\uc0c9 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624..." },
        { NoFieldsFound_Msg, "\uc9c0\uc815\ub41c \ud14d\uc2a4\ud2b8\ub97c \ud3ec\ud568\ud558\ub294 \uac12\uc774 \uc5c6\uc2b5\ub2c8\ub2e4." },

        { MaxLimitReached_Msg, "\ucd5c\ub300 \uac80\uc0c9 \ud55c\uacc4\uc5d0 \ub3c4\ub2ec\ud588\uc2b5\ub2c8\ub2e4. \uccab \ubc88\uc9f8 {0} \uac12\uc774 \ud45c\uc2dc\ub429\ub2c8\ub2e4." },
        { SearchComplete_Msg, "\uac80\uc0c9 \uc644\ub8cc. {0} \uac12\uc774 \uc788\uc2b5\ub2c8\ub2e4." },

        // used when editing conditions with variables or parameters
        { Parameter_Button, "\ub9e4\uac1c\ubcc0\uc218..." },
        { Variable_Button, "\ubcc0\uc218..." },
        { Reset_Button, "\uc7ac\uc124\uc815" },
        { variable_Text, "\ubcc0\uc218" },
        { parameter_Text, "\ub9e4\uac1c\ubcc0\uc218" },
        { VariableNew_Title, "\uc0c8 {0} \uc791\uc131" },
        { VariableExisting_Title, "\uae30\uc874 {0} \uc218\uc815" },
        { Variable_Label, "\uc544\ub798\uc5d0 {0} \uc774\ub984\uc744 \uc785\ub825\ud558\uc2ed\uc2dc\uc624." },

        // FieldsPanel
        { FieldsPanel_Title, "\ud3ec\ud568\ud560 \uceec\ub7fc\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624." },
        { FieldsPlaceView_Label, "\ud3ec\ud568\ud560 \uceec\ub7fc:" },

        // SortPanel
        { SortPanel_Title, "\uacb0\uacfc \ud589 \ubc0f \uceec\ub7fc\uc744 \uc815\ub82c\ud558\ub294 \ubc29\ubc95\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624." },
        { SortOrder_Label, "\uc815\ub82c \uc21c\uc11c:" },
        { Ascending_Text, "\uc624\ub984\ucc28\uc21c" },
        { Descending_Text, "\ub0b4\ub9bc\ucc28\uc21c" },
        { FieldsToSortOn_Label, "\uc815\ub82c\ud560 \uceec\ub7fc:" },

        // InsertPanel
        { InsertPanel_Title, "\uc0bd\uc785\ud560 \uc0c8 \ud589\uc758 \uac12\uc744 \uc785\ub825\ud558\uc2ed\uc2dc\uc624." },
        { UpdatePanel_Title, "\uac31\uc2e0\ud560 \ud589\uc758 \uac12\uc744 \uc785\ub825\ud558\uc2ed\uc2dc\uc624." },
        { InsertFields_Label, "\uc0bd\uc785\ud560 \uac12\uc774 \uc788\ub294 \uc0ac\uc6a9 \uac00\ub2a5\ud55c \uceec\ub7fc({0}\uc740(\ub294) \ud544\uc218 \uceec\ub7fc \uc9c0\uc815):" },
        { UpdateFields_Label, "\uac31\uc2e0\ud560 \uac12\uc774 \uc788\ub294 \uc0ac\uc6a9 \uac00\ub2a5\ud55c \uceec\ub7fc({0}\uc740(\ub294) \ud544\uc218 \uceec\ub7fc \uc9c0\uc815):" },
        { InsertType_Text, "\ud589 \uc0bd\uc785" },
        { UpdateType_Text, "\ud589 \uac31\uc2e0" },

        { InvalidKeyInField_Msg, "\uceec\ub7fc \uc720\ud615 ''{0}''\uc5d0 \ub300\ud574 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc740 \ud0a4\ub97c \ub20c\ub800\uc2b5\ub2c8\ub2e4. \ud0a4\uac00 \ubb34\uc2dc\ub429\ub2c8\ub2e4." },
        { InvalidLengthForField_Msg, "''{0}'' \ud56d\ubaa9 \uceec\ub7fc\uc740 {1}\uc790\ub85c \uc81c\ud55c\ub429\ub2c8\ub2e4. \ud0a4\uac00 \ubb34\uc2dc\ub429\ub2c8\ub2e4." },

        // SQLPanelEdit and SQLPanel
        { SQLPanelEdit_Title, "SQL\ubb38\uc744 \ud3b8\uc9d1\ud558\uc2ed\uc2dc\uc624(\uc120\ud0dd\uc801)." },
        { SQLPanel_Title, "SQL\ubb38\uc744 \ubcf4\uc2ed\uc2dc\uc624." },
        { SQLStatement_Label, "SQL\ubb38:" },
        { SQL_Text, "SQL" },
        { InvalidSQL_Msg, "\uc720\ud6a8\ud558\uc9c0 \uc54a\uc740 SQL\ubb38" },
        { RunningQuery_Msg, "SQL \uc2e4\ud589 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624..." },
        { QueryResults_Text, "SQL \uacb0\uacfc:" },
        { QuerySuccessful_Text, "SQL \uc2e4\ud589\uc774 \uc644\ub8cc\ub418\uc5c8\uc73c\uba70 \uacb0\uacfc\ub97c \ucc98\ub9ac \uc911\uc785\ub2c8\ub2e4. \uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624... " },
        { QueryFailed_Text, "SQL \uc2e4\ud589 \uc2e4\ud328" },
        { Warning_Title, "\uacbd\uace0: SQL\ubb38 \uc218\uc815 \uc911" },
        { Warning_Label, "\uacbd\uace0:" },
        { Warning_Msg, "\uc0dd\uc131\ub41c SQL\ubb38\uc744 \uc218\ub3d9\uc73c\ub85c \uc218\uc815\ud588\uc73c\uba74 \ub2e4\ub978 \ub178\ud2b8\ubd81 \ud0ed\uc5d0\uc11c \uc791\uc131\ud558\ub294 \ubcc0\uacbd\uc0ac\ud56d\uc774 \ud574\ub2f9 \ubcc0\uacbd\uc0ac\ud56d\uc744 \uacb9\uccd0\uc501\ub2c8\ub2e4. SQL\ubb38 \uc218\uc815\uc744 \uc644\ub8cc\ud55c \uacbd\uc6b0 \uc218\uc815\ud55c SQL\ubb38\uc774 \uc800\uc7a5\ub418\ub3c4\ub85d \uc885\ub8cc\ud558\uc2ed\uc2dc\uc624." },
        { ResultSetDialog_Title, "SQL \uc2e4\ud589 \uacb0\uacfc \uc138\ud2b8" },
        { nnRowsUpdated_Msg, "{0} \ud589\uc774 \uac31\uc2e0\ub428" },
        { nnRowsInserted_Msg, "{0} \ud589\uc774 \uc0bd\uc785\ub428" },
        { nnRowsDeleted_Msg, "{0} \ud589\uc774 \uc0ad\uc81c\ub428" },

        // TablesPanelType
        { TablesPanelType_Title, "SQL\ubb38 \uc720\ud615 \ubc0f \ud14c\uc774\ube14\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624." },
        { TablesPanel_Title, "\ud14c\uc774\ube14\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624." },
        { Select_Text, "Select" },
        { SelectUnique_Text, "Select Unique" },
        { Insert_Text, "Insert" },
        { Update_Text, "Update" },
        { StatementType_Label, "\uba85\ub839\ubb38 \uc720\ud615:" },
        { Delete_Text, "Delete" },

        // FilterTablesList
        { TableName_Text, "\ud14c\uc774\ube14 \uc774\ub984" },
        { Remarks_Text, "\uc124\uba85" },

        { RetrievingTableDetails_Msg, "\ud14c\uc774\ube14 ''{0}''\uc5d0 \ub300\ud55c \uc138\ubd80\uc0ac\ud56d \uac80\uc0c9 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624..." },

        // JoinPanel
        { SCHEMA_Text, "SCHEMA" },
        { OnlyOneTable_Msg, "\ud14c\uc774\ube14 \uc120\ud0dd\uc0ac\ud56d\uc774 \uc218\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4. Insert, Update \ub610\ub294 Delete\ubb38\uc5d0 \ub300\ud574 \ud558\ub098\uc758 \ud14c\uc774\ube14\ub9cc \uc120\ud0dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4." },
        { SelectTable_Label, "\ud14c\uc774\ube14 \uc120\ud0dd:" },
        { SelectTables_Label, "\ud14c\uc774\ube14 \uc120\ud0dd:" },
        { JoinPanel_Title, "\ud14c\uc774\ube14\uc744 \uc870\uc778\ud558\uc5ec \ud14c\uc774\ube14\uc744 \uad00\ub828\uc2dc\ud0a4\ub294 \ubc29\ubc95\uc744 \ud45c\uc2dc\ud569\ub2c8\ub2e4." },
        { Alias_Button, "\ubcc4\uba85" },
        { Join_Button, "\uc870\uc778" },
        { Unjoin_Button, "\uc870\uc778 \ucde8\uc18c" },
        { Options_Button, "\uc635\uc158..." },
        { Field_nn_Label, "\uceec\ub7fc {0}: {1}, {2}({3})" },
        { Joined_Msg, "''{0}''\uacfc(\uc640) ''{1}''\uc744(\ub97c) \uc870\uc778\ud588\uc2b5\ub2c8\ub2e4." },
        { Unjoined_Msg, "''{0}''\uacfc(\uc640) ''{1}''\uc758 \uc870\uc778\uc744 \ucde8\uc18c\ud588\uc2b5\ub2c8\ub2e4." },
        { SelectedJoin_Msg, "{1} \uc911 {0} \uc870\uc778\uc744 \uc120\ud0dd\ud588\uc2b5\ub2c8\ub2e4." },
        { ChangedOuterJoins_Msg, "\ud14c\uc774\ube14 ''{0}''\uacfc(\uc640) ''{1}'' \uc0ac\uc774\uc758 \ubaa8\ub4e0 \uc678\ubd80 \uc870\uc778\uc774 ''{2}'' \uc720\ud615\uc73c\ub85c \uc124\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
        { CannotJoinTwoFields_Msg, "\ud55c \uceec\ub7fc\uc744 \ub3d9\uc77c\ud55c \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc758 \ub450 \uceec\ub7fc\uc73c\ub85c \uc870\uc778\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { CannotJoinDifferentFieldTypes_Msg, "\uc11c\ub85c \ub2e4\ub978 \ub370\uc774\ud130 \uc720\ud615\uc758 \ub450 \uceec\ub7fc(''{0}''\uacfc(\uc640) ''{1}'')\uc744 \uc870\uc778\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { ClickJoin_Msg, "\uc870\uc778\uc744 \uc791\uc131\ud558\ub824\uba74 '\uc870\uc778'\uc744 \ub204\ub974\uc2ed\uc2dc\uc624." },
        { none_Text, "<\uc5c6\uc74c>" },
        { innerjoin_Text, "\ub0b4\ubd80 \uc870\uc778: ''{0}''\uacfc(\uc640) ''{1}''\uc5d0\uc11c \uc870\uc778\ub41c \uceec\ub7fc\uc774 \ub3d9\uc77c\ud55c \ud589\ub9cc \ud3ec\ud568\ud569\ub2c8\ub2e4." },
        { leftouterjoin_Text, "\uc67c\ucabd \uc678\ubd80 \uc870\uc778: ''{0}''\uc758 \ubaa8\ub4e0 \ub808\ucf54\ub4dc\uc640 \uc870\uc778\ub41c \uceec\ub7fc\uc774 \ub3d9\uc77c\ud55c ''{1}''\uc758 \ub808\ucf54\ub4dc\ub9cc \ud3ec\ud568\ud569\ub2c8\ub2e4." },
        { rightouterjoin_Text, "\uc624\ub978\ucabd \uc678\ubd80 \uc870\uc778: ''{0}''\uc758 \ubaa8\ub4e0 \ub808\ucf54\ub4dc\uc640 \uc870\uc778\ub41c \uceec\ub7fc\uc774 \ub3d9\uc77c\ud55c ''{1}''\uc758 \ub808\ucf54\ub4dc\ub9cc \ud3ec\ud568\ud569\ub2c8\ub2e4." },
        { LeftOuterJoin_Text, "\uc67c\ucabd \uc678\ubd80 \uc870\uc778" },
        { RightOuterJoin_Text, "\uc624\ub978\ucabd \uc678\ubd80 \uc870\uc778" },
        { InnerJoin_Text, "\ub0b4\ubd80 \uc870\uc778" },
        { FullOuterJoin_Text, "\uc804\uccb4 \uc678\ubd80 \uc870\uc778" },
        { InnerJoinDesc_Text, "\ub0b4\ubd80 \uc870\uc778: \ub450 \ud14c\uc774\ube14\uc5d0\uc11c \uc870\uc778\ub41c \ud544\ub4dc\uac00 \ub3d9\uc77c\ud55c \ud589\ub9cc \ud3ec\ud568\ud569\ub2c8\ub2e4." },
        { OuterJoinDesc_Text, "{0}: ''{1}''\uc758 \ubaa8\ub4e0 \ud589\uacfc \uc870\uc778\ub41c \uceec\ub7fc\uc774 \ub3d9\uc77c\ud55c ''{2}''\uc758 \ud589\ub9cc \ud3ec\ud568\ud569\ub2c8\ub2e4." },

        // used by JoinOptionsDialog
        { JoinOptionsDialog_Title, "\uc870\uc778 \ub4f1\ub85d \uc815\ubcf4" },
        { One_Label, "1:" },
        { Two_Label, "2:" },
        { Three_Label, "3:" },
        { ChooseTypeOfJoin_Label, "''{0}''\uacfc(\uc640) ''{1}'' \uc0ac\uc774\uc758 \uc870\uc778 \uc720\ud615\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624." },
        // ConnectionPanel
        { ConnectToADatabase_Text, "\ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc5f0\uacb0" },
        { Server_Label, "\ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc774\ub984:" },
        { Login_Label, "\uc0ac\uc6a9\uc790 ID:" },
        { Password_Label, "\uc554\ud638: " },
        { Driver_Label, "\ub4dc\ub77c\uc774\ubc84 \uc124\uba85: " },
        { OtherDriver_Label, "\ud074\ub798\uc2a4 \uc774\ub984: " },
        { Other_Text, "\uae30\ud0c0 " },
        { Connect_Button, "\uc5f0\uacb0 " },
        { Disconnect_Button, "\uc5f0\uacb0 \ub04a\uae30 " },

        { ConnectingTo_Msg, "''{0}''\uc5d0 \uc5f0\uacb0 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624..." },
        { RetrievingDatabaseDetails_Msg, "\ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc138\ubd80\uc0ac\ud56d \uac80\uc0c9 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624..." },
        { NoTables_Msg, "\ub370\uc774\ud130\ubca0\uc774\uc2a4 ''{0}''\uc5d0 \ud14c\uc774\ube14\uc774 \ub4e4\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ucd5c\uc18c\ud55c \ud55c \uac1c \uc774\uc0c1\uc758 \ud14c\uc774\ube14\uc774 \uc788\ub294 \ub370\uc774\ud130\ubca0\uc774\uc2a4\ub97c \uc9c0\uc815\ud558\uace0 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2ed\uc2dc\uc624." },
        { NoColumns_Msg, "''{0}'' \ud14c\uc774\ube14\uc5d0 \uceec\ub7fc\uc774 \ub4e4\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ud14c\uc774\ube14 \uc120\ud0dd\uc0ac\ud56d\uc774 \uc218\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc5f0\uacb0\uc774 \uacc4\uc18d\ub418\ub294\uc9c0 \ud655\uc778\ud558\uace0 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2ed\uc2dc\uc624. " },
        { ConnectionSuccessful_Msg, "\uc11c\ubc84 ''{0}''\uc5d0 \uc5f0\uacb0 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624..." },
        { RetrievingSchemaDetails_Msg, "\uc2a4\ud0a4\ub9c8 ''{0}''\uc5d0 \ub300\ud55c \uc138\ubd80\uc0ac\ud56d \uac80\uc0c9 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624..." },
        { RetrievingSchemas_Msg, "\uc2a4\ud0a4\ub9c8 \uac80\uc0c9 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624..." },
        { EnterInfo_Msg, "\ud544\uc218 \uc815\ubcf4\ub97c \uc785\ub825\ud558\uace0 '\uc5f0\uacb0'\uc744 \ub20c\ub7ec \uc2dc\uc791\ud558\uc2ed\uc2dc\uc624." },

        // SchemaDialog
        { SchemaDialog_Title, "\ubcf4\ub824\ub294 \uc2a4\ud0a4\ub9c8" },
        { EnterSchema_Label, "\uc544\ub798\uc5d0 \ubcf4\ub824\ub294 \uc2a4\ud0a4\ub9c8 \uc774\ub984\uc744 \uc785\ub825\ud558\uc2ed\uc2dc\uc624." },

        // TableNamePatternDialog
        { TableNamePatternDialog_Title, "\ud14c\uc774\ube14 \uc774\ub984 \ud544\ud130" },
        { EnterTableNamePattern_Label, "\uc544\ub798\uc5d0 \uc0ac\uc6a9\ud560 \ud14c\uc774\ube14 \uc774\ub984 \ud544\ud130\ub97c \uc785\ub825\ud558\uc2ed\uc2dc\uc624." },
        { NoteTableNamePattern_Label, "\uc8fc\uc758: \ud604\uc7ac SQL\ubb38\uc774 \uc720\uc2e4\ub429\ub2c8\ub2e4." },
        { TableType_Label, "\ud14c\uc774\ube14 \uc720\ud615" },

        // DataTypeMappingPanel
        { DataTypeMappingPanel_Title, "SQL \uacb0\uacfc\uc5d0 \ub300\ud55c \ub370\uc774\ud130 \uc720\ud615 \ub9f5\ud551\uc744 \ubcc0\uacbd\ud558\uc2ed\uc2dc\uc624(\uc120\ud0dd\uc801)." },
        { DataTypeMappingPanel_Label, "\ub2e4\uc2dc \ub9f5\ud551\ud560 \uc0ac\uc6a9 \uac00\ub2a5\ud55c \uceec\ub7fc \ubc0f \ub370\uc774\ud130 \uc720\ud615:" },
        { CurrentDataType_Text, "\ud604\uc7ac \ub370\uc774\ud130 \uc720\ud615" },
        { NewDataType_Text, "\uc0c8 \ub370\uc774\ud130 \uc720\ud615\uc5d0 \ub9f5\ud551" },

        // SQLButtonBox and SQLTabbedPane
        { Welcome_Text, "\ud658\uc601" },
        { Logon_Text, "\ub85c\uadf8\uc628" },
        { Finish_Text, "\uc885\ub8cc" },
        { Join_Text, "\uc870\uc778" },
        { Fields_Text, "\uceec\ub7fc" },
        { Sort_Text, "\uc815\ub82c" },
        { Tables_Text, "\ud14c\uc774\ube14" },
        { Condition_Text, "\uc870\uac74" },
        { Mapping_Text, "\ub9f5\ud551" },
        { SaveStatement_Title, "\uc0dd\uc131\ub41c SQL\ubb38\uc744 \uc800\uc7a5\ud569\ub2c8\ub2e4." },
        { Welcome_Msg, "\uc0ac\uc6a9\uc790 \uc815\uc758 SQL\ubb38\uc744 \uac00\uc7a5 \ube60\ub974\uace0 \uc27d\uac8c \uc0dd\uc131\ud560 \uc218 \uc788\ub294 \ubc29\ubc95\uc778 {0} \ub9c8\ubc95\uc0ac\ub97c \uc2dc\uc791\ud569\ub2c8\ub2e4. \n \n\uc774 \ub9c8\ubc95\uc0ac\ub294 SQL\ubb38\uc744 \uc0dd\uc131\ud558\ub294 \ub370 \ud544\uc694\ud55c \uac01 \ub2e8\uacc4\ub85c \uc548\ub0b4\ud569\ub2c8\ub2e4. \n\n\uc2dc\uc791\ud558\ub824\uba74 \uc544\ub798\uc758 \ub2e4\uc74c\uc744 \ub204\ub974\uc2ed\uc2dc\uc624. \n \n \n \n \n" },
        { Finish_Msg, "SQL\ubb38\uc744 \ubaa8\ub450 \ube4c\ub4dc\ud588\uc2b5\ub2c8\ub2e4! \n \nSQL\ubb38\uc744 \ubcf4\ub824\uba74 'SQL' \ud0ed\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624. \n \n \n \n \n \n \n \n" },
        { FinishNoConnection_Msg, "\ube4c\ub4dc\ub41c SQL\ubb38\uc774 \uc5c6\uc2b5\ub2c8\ub2e4. \n \n\ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc5f0\uacb0\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \n \n'\ub85c\uadf8\uc628' \ud0ed\uc73c\ub85c \ub3cc\uc544\uac00\uc11c \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \uc5f0\uacb0\ud558\uc2ed\uc2dc\uc624. \n \n \n \n \n" },
        { FinishNoTables_Msg, "\ube4c\ub4dc\ub41c SQL\ubb38\uc774 \uc5c6\uc2b5\ub2c8\ub2e4. \n \n\ud14c\uc774\ube14\uc744 \uc120\ud0dd\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \n \n'\ud14c\uc774\ube14' \ud0ed\uc73c\ub85c \ub3cc\uc544\uac00\uc11c \ud14c\uc774\ube14\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624. \n \n \n \n \n" },
        { FinishInvalidSQL_Msg, "SQL\ubb38\uc774 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \n \n'< \ub4a4\ub85c'\ub97c \ub20c\ub7ec \uc774\uc804 \ud0ed\uc73c\ub85c \ub3cc\uc544\uac00\uc11c \uc624\ub958\ub97c \uc815\uc815\ud558\uc2ed\uc2dc\uc624. \n \n \n \n \n" },

        // CHMEventManager
        { LoadingHelp_Msg, "\ub3c4\uc6c0\ub9d0 \ud30c\uc77c ''{0}'' \ub85c\ub4dc \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624..." },
        { ApplicationNoHelp_Msg, "\uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uc73c\ub85c \uc2e4\ud589\ud560 \ub54c \ub3c4\uc6c0\ub9d0\uc744 \ud45c\uc2dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub3c4\uc6c0\ub9d0\uc744 \ub300\ud574\uc11c\ub294 \ud30c\uc77c ''{0}''\uc744(\ub97c) \ucc38\uc870\ud558\uc2ed\uc2dc\uc624." },
        { ClosingConnection_Msg, "\uc11c\ubc84 ''{0}''\uc5d0 \ub300\ud55c \uc5f0\uacb0\uc744 \ub2eb\ub294 \uc911...\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624..." },
        { UseFieldsTab_Msg, "'\uceec\ub7fc' \ud0ed\uc744 \uc0ac\uc6a9\ud558\uc5ec \ud3ec\ud568\ud560 \uceec\ub7fc\uc744 \uc120\ud0dd\ud558\uace0 \uceec\ub7fc\uc744 \uc815\ub82c\ud560 \uc218 \uc788\uac8c \ud558\uc2ed\uc2dc\uc624." },
        { SelectOneTable_Msg, "\uacc4\uc18d\ud558\uae30 \uc804\uc5d0 '\ud14c\uc774\ube14' \ud0ed\uc5d0\uc11c \ucd5c\uc18c\ud55c \ud55c \uac1c \uc774\uc0c1\uc758 \ud14c\uc774\ube14\uc744 \uc120\ud0dd\ud574\uc57c \ud569\ub2c8\ub2e4." },
        { AlreadyConnected_Msg, "\uc11c\ubc84 ''{0}''\uc5d0 \uc774\ubbf8 \uc5f0\uacb0\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4. \ud55c \ubc88\uc5d0 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc5f0\uacb0 \ud558\ub098\ub9cc \ud5c8\uc6a9\ub429\ub2c8\ub2e4." },
        { Disconnect_Msg, "\uc11c\ubc84 ''{0}''\uc5d0\uc11c \uc5f0\uacb0\uc744 \ub04a\uc73c\ub824\uba74 ''\uc5f0\uacb0 \ub04a\uae30''\ub97c \ub204\ub974\uc2ed\uc2dc\uc624." },

        { OneMomentPlease_Msg, "\uc7a0\uc2dc \uae30\ub2e4\ub824 \uc8fc\uc2ed\uc2dc\uc624... " },
        // SQLResultSetDialog
        { Close_Button, "\ub2eb\uae30" },
        { SaveResults_Title, "SQL \uacb0\uacfc \uc800\uc7a5" },
        { Refresh_Button, "\uc0c8\ub85c \uace0\uce68" },
        { DatabaseURL_Label, "\ub370\uc774\ud130\ubca0\uc774\uc2a4 URL: " },
        { URL_Text, "URL " },
        { host_Text, "\ud638\uc2a4\ud2b8 " },
        { port_Text, "\ud3ec\ud2b8 " },
        { database_Text, "\ub370\uc774\ud130\ubca0\uc774\uc2a4 " },
        { leftBracket_Char, "[" },
        { rightBracket_Char, "]" },
        { ShowAllSchemas_Button, "\ubaa8\ub450 \ubcf4\uae30" },
        { SpecifyVariableValues_Title, "{0} \uac12 \uc9c0\uc815" },

        { SpecifyVariableValues_Label, "\uc0ac\uc6a9\ud560 {0} \uac12\uc744 \uc9c0\uc815\ud558\uc2ed\uc2dc\uc624." },

        { SchemasPanel_Title, "\ubcf4\ub824\ub294 \uc2a4\ud0a4\ub9c8\ub97c \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624." },
        { SchemasAvailable_Label, "\uc0ac\uc6a9 \uac00\ub2a5\ud55c \uc2a4\ud0a4\ub9c8:" },
        { SchemasSelected_Label, "\uc120\ud0dd\ub41c \uc2a4\ud0a4\ub9c8:" },
        { Name_Text, "\uc774\ub984" },
        { Variable_Text, "\ubcc0\uc218" },
        { Parameter_Text, "\ub9e4\uac1c\ubcc0\uc218" },

        { Disable_JIT, "JIT \ucef4\ud30c\uc77c\ub7ec\ub97c \uc0ac\uc6a9 \ubd88\uac00\ub2a5\ud558\uac8c \ud558\uace0 \ube0c\ub77c\uc6b0\uc800\ub97c \ub2e4\uc2dc \uc2dc\uc791\ud558\uc2ed\uc2dc\uc624." },
        { Clear_CLASSPATH, "CLASSPATH \ud658\uacbd \ubcc0\uc218\ub97c NULL\ub85c \uc7ac\uc124\uc815\ud558\uc2ed\uc2dc\uc624." },

        // these show up together on a single line
        { is_exactlyEqualTo_Text, "is exactly equal to" },
        { is_notEqualTo_Text, "is not equal to" },
        { is_after_Text, "is after" },
        { is_afterEqualTo_Text, "is after or equal to" },
        { is_before_Text, "is before" },
        { is_beforeEqualTo_Text, "is before or equal to" },
        { is_between_Text, "is between" },
        { contain_theCharacters_Text, "contain the character(s)" },
        { start_withTheCharacters_Text, "start with the character(s)" },
        { end_withTheCharacters_Text, "end with the character(s)" },
        { is_blank_Text, "is blank" },
        { is_notBlank_Text, "is not blank" },
        { is_greaterThan_Text, "is greater than (>)" },
        { is_greaterEqualTo_Text, "is greater than or equal to (>=)" },
        { is_lessThan_Text, "is less than (<)" },
        { is_lessEqualTo_Text, "is less than or equal to (<=)" },
        { is_onDates_Text, "is on the date(s)" },
        { is_notOnDate_Text, "is not on the date" },
        { is_afterDates_Text, "is after the date(s)" },
        { is_onAfterDates_Text, "is on or after the date(s)" },
        { is_beforeDates_Text, "is before the date(s)" },
        { is_onBeforeDates_Text, "is on or before the date(s)" },
        { is_equalMonth_Text, "is equal to the month" },
        { is_equalDay_Text, "is equal to the day" },
        { is_equalYear_Text, "is equal to the year" },
        { is_atTimes_Text, "is at the time(s)" },
        { is_notAtTime_Text, "is not at the time" },
        { is_atLaterTime_Text, "is at a later time than" },
        { is_atSameLaterTime_Text, "is at the same or later time than" },
        { is_atEarlierTime_Text, "is at an earlier time than" },
        { is_atSameEarlierTime_Text, "is at the same or earlier time than" },
        { are_exactlyEqualTo_Text, "are exactly equal to" },
        { are_notEqualTo_Text, "are not equal to" },
        { are_after_Text, "are after" },
        { are_afterEqualTo_Text, "are after or equal to" },
        { are_before_Text, "are before" },
        { are_beforeEqualTo_Text, "are before or equal to" },
        { are_between_Text, "are between" },
        { are_blank_Text, "are blank" },
        { are_notBlank_Text, "are not blank" },
        { are_greaterThan_Text, "are greater than(>)" },
        { are_greaterEqualTo_Text, "are greater than or equal to(>=)" },
        { are_lessThan_Text, "are less than(<)" },
        { are_lessEqualTo_Text, "are less than or equal to(<=)" },
        { are_onDates_Text, "are on the date(s)" },
        { are_notOnDate_Text, "are not on the date" },
        { are_afterDates_Text, "are after the date(s)" },
        { are_onAfterDates_Text, "are on or after the date(s)" },
        { are_beforeDates_Text, "are before the date(s)" },
        { are_onBeforeDates_Text, "are on or before the date(s)" },
        { are_equalMonth_Text, "are equal to the month" },
        { are_equalDay_Text, "are equal to the day" },
        { are_equalYear_Text, "are equal to the year" },
        { are_atTimes_Text, "are at the time(s)" },
        { are_notAtTime_Text, "are not at the time" },
        { are_atLaterTime_Text, "are at a later time than" },
        { are_atSameLaterTime_Text, "are at the same or later time than" },
        { are_atEarlierTime_Text, "are at an earlier time than" },
        { are_atSameEarlierTime_Text, "are at the same or earlier time than" },
        { contains_theCharacters_Text, "contains the character(s)" },
        { starts_withTheCharacters_Text, "starts with the character(s)" },
        { ends_withTheCharacters_Text, "ends with the character(s)" },
      };
    // The caller receives the shared cached array itself.
    return contents;
  }

  /**
   * Resolves className through Class.forName. A missing class is turned into NoClassDefFoundError,
   * an Error rather than an Exception, so callers that catch only Exception do not catch it.
   */
  static Class loadClass(String className) {
    try { return Class.forName(className); }
    catch (ClassNotFoundException e) {
      // Keeps only the message of the original ClassNotFoundException. That exception is not
      // attached as the cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
