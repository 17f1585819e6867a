/*
 * Holds the analytics event names used by the scanner, note and social features and forwards them
 * to the Umeng MobclickAgent SDK. Callers pass one of these strings to trackEvent, or to
 * trackEventWithParams with a map of extra values. Neither method adds anything to the event or
 * keeps any state. Most values follow a Module_Screen_Action pattern, and the string value, not
 * the constant name, is the event id the SDK receives.
 */
package com.prinotra.alphanote.util;

import android.content.Context;

import java.util.Map;

import com.umeng.analytics.MobclickAgent;

public class TrackEvents {

    /**
     * These fields are public static but not final, so a reassignment anywhere changes the id that
     * every later caller sends. Every value begins with the module segment Scan, Note or Social.
     */
    public static String SCAN_LIST_BROWSE = "Scan_List_Browse";
    public static String SCAN_LIST_DELETE = "Scan_List_Delete";
    public static String SCAN_LIST_UPLOAD = "Scan_List_Upload";
    public static String SCAN_LIST_SEARCH = "Scan_List_Search";
    public static String SCAN_LIST_DOODLE = "Scan_List_Doodle";

    /**
     * A single action segment follows the module, with no screen part, unlike the neighbouring
     * groups.
     */
    public static String SCAN_NEW = "Scan_New";

    /**
     * Upload-flow ids in which NeedPdf and SearchRepo are each one segment of the sent string.
     */
    public static String SCAN_UPLOAD_NEED_PDF = "Scan_Upload_NeedPdf";
    public static String SCAN_UPLOAD_SEARCH_REPO = "Scan_Upload_SearchRepo";

    /**
     * The Pdf ids nest by name, with Selected_Export extending Selected, but each string is its
     * own event, so sending one never counts toward another.
     */
    public static String SCAN_BROWSER_PDF_ALL = "Scan_Browser_Pdf_All";
    public static String SCAN_BROWSER_PDF_SELECTED = "Scan_Browser_Pdf_Selected";
    public static String SCAN_BROWSER_PDF_SELECTED_EXPORT = "Scan_Browser_Pdf_Selected_Export";
    public static String SCAN_BROWSER_SHARE = "Scan_Browser_Share";
    public static String SCAN_BROWSER_UPLOAD = "Scan_Browser_Upload";
    public static String SCAN_BROWSER_MARK = "Scan_Browser_Mark";
    public static String SCAN_BROWSER_DOODLE = "Scan_Browser_Doodle";
    public static String SCAN_BROWSER_OCR_DOCUMENT = "Scan_Browser_OcrDocument";
    public static String SCAN_BROWSER_OCR_EXCEL = "Scan_Browser_OcrExcel";

    public static String SCAN_SEARCH_REVEAL = "Scan_Search_Reveal";

    /**
     * Each _Counter id is separate from its base id, so a caller that wants both counts must send
     * both.
     */
    public static String SCAN_SCAN_DOCUMENT = "Scan_Scan_Document";
    public static String SCAN_SCAN_DOCUMENT_COUNTER = "Scan_Scan_Document_Counter";
    public static String SCAN_SCAN_EXCEL = "Scan_Scan_Excel";
    public static String SCAN_SCAN_EXCEL_COUNTER = "Scan_Scan_Excel_Counter";
    public static String SCAN_SCAN_INSERT_FROM_PHOTOS = "Scan_Scan_InsertFromPhotos";

    /**
     * Image screen ids; the share, upload and save targets are written in CamelCase inside one
     * segment.
     */
    public static String SCAN_IMAGE_EDIT = "Scan_Image_Edit";
    public static String SCAN_IMAGE_DELETE = "Scan_Image_Delete";
    public static String SCAN_IMAGE_OCR = "Scan_Image_Ocr";
    public static String SCAN_IMAGE_UPLOAD_TO_BOX = "Scan_Image_UploadToBox";
    public static String SCAN_IMAGE_SHARE_TO_WACHAT = "Scan_Image_ShareToWaChat";
    public static String SCAN_IMAGE_SHARE_TO_MOMENT = "Scan_Image_ShareToMoment";
    public static String SCAN_IMAGE_PDF = "Scan_Image_PDF";
    public static String SCAN_IMAGE_SAVE = "Scan_Image_Save";
    /**
     * These two OCR mode ids share the Scan_Image_Ocr prefix but are distinct from SCAN_IMAGE_OCR
     * itself.
     */
    public static String SCAN_IMAGE_OCR_DEFAULT_MODE = "Scan_Image_Ocr_DefaultMode";
    public static String SCAN_IMAGE_OCR_GRID_MODE = "Scan_Image_Ocr_GridMode";
    public static String SCAN_IMAGE_REPHOTOGRAPH = "Scan_Image_Rephotograph";
    public static String SCAN_IMAGE_CHANGE_NAME = "Scan_Image_ChangeName";
    /**
     * These values use ImageEdit as one segment, so they differ from SCAN_IMAGE_EDIT, whose value
     * is Scan_Image_Edit.
     */
    public static String SCAN_IMAGE_EDIT_SELECT_ALL = "Scan_ImageEdit_SelectAll";
    public static String SCAN_IMAGE_EDIT_CURRENT = "Scan_ImageEdit_Current";
    public static String SCAN_IMAGE_EDIT_ROTATE = "Scan_ImageEdit_Rotate";
    public static String SCAN_IMAGE_EDIT_AI = "Scan_ImageEdit_AI";
    public static String SCAN_IMAGE_EDIT_CHANGE_NAME = "Scan_ImageEdit_ChangeName";

    /**
     * Doodle export ids separate single from multi selection, and the multi case records selecting
     * and exporting as two events.
     */
    public static String SCAN_DOODLE_SINGLE_EXPORT = "Scan_Doodle_SingleExport";
    public static String SCAN_DOODLE_MULTI_SELECTED = "Scan_Doodle_MultiSelected";
    public static String SCAN_DOODLE_MULTI_EXPORT = "Scan_Doodle_MultiExport";

    /**
     * Folder list ids; the two WeChat share ids keep sharing a link apart from sharing a PDF.
     */
    public static String SCAN_FOLDER_LIST_DETAIL = "Scan_Folder_List_Detail";
    public static String SCAN_FOLDER_LIST_PDF = "Scan_Folder_List_PDF";
    public static String SCAN_FOLDER_LIST_COPY_LINK = "Scan_Folder_List_CopyLink";
    public static String SCAN_FOLDER_LIST_SHARE_LINK_TO_WECHAT = "Scan_Folder_List_ShareLinkToWechat";
    public static String SCAN_FOLDER_LIST_SHARE_PDF_TO_WECHAT = "Scan_Folder_List_SharePDFToWechat";
    public static String SCAN_FOLDER_LIST_UPLOAD_TO_BOX = "Scan_Folder_List_UploadToBox";
    public static String SCAN_FOLDER_LIST_CHANGE_NAME = "Scan_Folder_List_ChangeName";
    public static String SCAN_FOLDER_LIST_ADD_IMAGE = "Scan_Folder_List_AddImage";
    public static String SCAN_FOLDER_LIST_OCR = "Scan_Folder_List_Ocr";
    public static String SCAN_FOLDER_LIST_USE_SELECT_FUNCTION = "Scan_Folder_List_UseSelectFunction";

    /**
     * Select list ids use their own screen segment, separate from the folder list ids above.
     */
    public static String SCAN_SELECT_LIST_DO_SELECT_ALL = "Scan_Select_List_DoSelectAll";
    public static String SCAN_SELECT_LIST_PDF = "Scan_Select_List_PDf";
    public static String SCAN_SELECT_LIST_DELETE = "Scan_Select_List_Delete";
    public static String SCAN_SELECT_LIST_OCR = "Scan_Select_List_Ocr";
    public static String SCAN_SELECT_LIST_UPLOAD_TO_BOX = "Scan_Select_List_UploadToBox";

    public static String NOTE_NEW = "Note_New";

    /**
     * Note list actions carry Note as the module and have no screen segment.
     */
    public static String NOTE_MARK_FILTER = "Note_MarkFilter";
    public static String NOTE_SEARCH = "Note_Search";
    public static String NOTE_COLLECT = "Note_Collect";
    public static String NOTE_DELETE = "Note_Delete";

    /**
     * The PDF, Word and Excel groups share the target suffixes UploadToBox, ShareToWeChat and
     * UseOtherAPP; only PDF adds Import, SaveAsScanFile and Export.
     */
    public static String NOTE_PDF_UPLOAD_TO_BOX = "Note_PDF_UploadToBox";
    public static String NOTE_PDF_IMPORT = "Note_PDF_Import";
    public static String NOTE_PDF_SHARE_TO_WECHAT = "Note_PDF_ShareToWeChat";
    public static String NOTE_PDF_SAVE_AS_SCAN_FILE = "Note_PDF_SaveAsScanFile";
    public static String NOTE_PDF_USE_OTHER_APP = "Note_PDF_UseOtherAPP";
    public static String NOTE_PDF_EXPORT = "Note_PDF_Export";

    public static String NOTE_WORD_UPLOAD_TO_BOX = "Note_Word_UploadToBox";
    public static String NOTE_WORD_SHARE_TO_WECHAT = "Note_Word_ShareToWeChat";
    public static String NOTE_WORD_USE_OTHER_APP = "Note_Word_UseOtherAPP";

    public static String NOTE_EXCEL_UPLOAD_TO_BOX = "Note_Excel_UploadToBox";
    public static String NOTE_EXCEL_SHARE_TO_WECHAT = "Note_Excel_ShareToWeChat";
    public static String NOTE_EXCEL_USE_OTHER_APP = "Note_Excel_UseOtherAPP";

    /**
     * Editor ids; every toolbar id below shares the Note_Edit_Toolbar prefix.
     */
    public static String NOTE_EDIT_NEW_SAVE = "Note_Edit_NewSave";
    public static String NOTE_EDIT_READ = "Note_Edit_Read";
    public static String NOTE_EDIT_SHARE = "Note_Edit_Share";
    public static String NOTE_EDIT_TO_TASK = "Note_Edit_To_Task";

    public static String NOTE_EDIT_TOOLBAR_BOLD = "Note_Edit_Toolbar_Bold";
    public static String NOTE_EDIT_TOOLBAR_FONT_SIZE = "Note_Edit_Toolbar_FontSize";
    public static String NOTE_EDIT_TOOLBAR_ITALIC = "Note_Edit_Toolbar_Italic";
    public static String NOTE_EDIT_TOOLBAR_LIST = "Note_Edit_Toolbar_List";
    public static String NOTE_EDIT_TOOLBAR_QUOTE = "Note_Edit_Toolbar_Quote";
    public static String NOTE_EDIT_TOOLBAR_STRIKE = "Note_Edit_Toolbar_Strike";
    public static String NOTE_EDIT_TOOLBAR_TEXT_ALIGN = "Note_Edit_Toolbar_TextAlign";
    public static String NOTE_EDIT_TOOLBAR_TODO = "Note_Edit_Toolbar_Todo";
    public static String NOTE_EDIT_TOOLBAR_UNDERLINE= "Note_Edit_Toolbar_Underline";
    public static String NOTE_EDIT_TOOLBAR_IMAGE = "Note_Edit_Toolbar_Image";
    public static String NOTE_EDIT_TOOLBAR_RECORD = "Note_Edit_Toolbar_Record";
    /**
     * AudioTranslate ids end in the destination choice: CreateWord, CreateNew or InsertToCurrent.
     */
    public static String NOTE_AUDIO_TRANSLATE_CREATE_WORD = "Note_AudioTranslate_CreateWord";
    public static String NOTE_AUDIO_TRANSLATE_CREATE_NEW = "Note_AudioTranslate_CreateNew";
    public static String NOTE_AUDIO_TRANSLATE_INSERT_TO_CURRENT = "Note_AudioTranslate_InsertToCurrent";
    public static String NOTE_AUDIO_CHECK_TRANSLATE_STATE = "Note_Audio_CheckTranslateState";
    public static String NOTE_AUDIO_INSERT_TO_NOTE = "Note_Audio_InsertToNote";
    public static String NOTE_AUDIO_COPY_LINK = "Note_Audio_CopyLink";
    public static String NOTE_AUDIO_SHARE_FILE_TO_WECHAT = "Note_Audio_ShareFileToWeChat";
    public static String NOTE_AUDIO_SHARE_LINK_TO_WECHAT = "Note_Audio_ShareLinkToWeChat";
    public static String NOTE_AUDIO_UPLOAD_TO_BOX = "Note_Audio_UploadToBox";
    /**
     * This is a separate id from NOTE_AUDIO_VOICE_TO_TEXT; the caller decides which of the two to
     * send.
     */
    public static String NOTE_AUDIO_VOICE_TO_TEXT_MORE_THAN_3_HOUR = "Note_Audio_VoiceToText_MoreThan3Hour";
    public static String NOTE_AUDIO_VOICE_TO_TEXT = "Note_Audio_VoiceToText";
    /**
     * Its value starts with Note_Edit even though it is declared among the audio ids.
     */
    public static String NOTE_EDIT_VOICE_INPUT = "Note_Edit_VoiceInput";

    public static String NOTE_EDIT_IMAGE_OCR = "Note_Edit_Image_Ocr";

    /**
     * Adding and deleting a mark are two ids rather than one id carrying a parameter.
     */
    public static String NOTE_EDIT_MARK_ADD = "Note_Edit_Mark_Add";
    public static String NOTE_EDIT_MARK_DELETE = "Note_Edit_Mark_Delete";

    /**
     * The two share ids differ only in the final segment, Normal or Branch, and
     * NOTE_EDIT_MIND_NODE, their common prefix, is an event of its own.
     */
    public static String NOTE_EDIT_MIND_NODE_SHARE_NORMAL = "Note_Edit_MindNode_Share_Normal";
    public static String NOTE_EDIT_MIND_NODE_SHARE_BRANCH = "Note_Edit_MindNode_Share_Branch";
    public static String NOTE_EDIT_MIND_NODE = "Note_Edit_MindNode";

    /**
     * Preview ids differ only in the From suffix, so each entry point is counted as its own event.
     */
    public static String SOCIAL_PREVIEW_FROM_DISC = "Social_Preview_FromDisc";
    public static String SOCIAL_PREVIEW_FROM_MINE = "Social_Preview_FromMine";
    public static String SOCIAL_PREVIEW_FROM_CULL = "Social_Preview_FromCull";
    public static String SOCIAL_PREVIEW_SHARE = "Social_Preview_Share";

    /**
     * Creating and deleting carry no screen segment, while the editor ids below use Social_Edit.
     */
    public static String SOCIAL_NEW = "Social_New";
    public static String SOCIAL_DELETE = "Social_Delete";
    /**
     * BGMList and SelectedBGM keep BGM in capitals in the sent string.
     */
    public static String SOCIAL_EDIT_OPEN_BGM_LIST = "Social_Edit_OpenBGMList";
    public static String SOCIAL_EDIT_SAVE = "Social_Edit_Save";
    public static String SOCIAL_EDIT_CHANGE_COVER = "Social_Edit_ChangeCover";
    public static String SOCIAL_EDIT_VOICE_INPUT = "Social_Edit_VoiceInput";
    public static String SOCIAL_EDIT_SELECTED_BGM = "Social_Edit_SelectedBGM";

    /**
     * 描述：收集用户事件
     *
     * @param context
     * @param event
     */
    public static void trackEvent(Context context, String event) {
        // Forwards the event name to MobclickAgent.onEvent unchanged, with the context as given.
        MobclickAgent.onEvent(context, event);
    }

    /**
     * 描述：收集用户事件
     *
     * @param context
     * @param event
     * @param trackValue 需要统计的具体值
     */
    public static void trackEventWithParams(Context context, String event, Map<String, String> trackValue) {
        // Same as trackEvent but with extra key/value pairs; the map is handed over as it is, so
        // nulls or empty values reach MobclickAgent.onEvent unchanged.
        MobclickAgent.onEvent(context, event, trackValue);
    }
}
