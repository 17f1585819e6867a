package com.prinotra.alphanote.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prinotra.alphanote.activity.ArticleWebViewActivity;
import com.prinotra.alphanote.activity.CommentActivity;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.LikeActivity;
import com.prinotra.alphanote.activity.SecretMomentAskMeActivity;
import com.prinotra.alphanote.activity.SecretMomentDetailActivity;
import com.prinotra.alphanote.net.DateAdapters.DateDeserializer;
import com.prinotra.alphanote.net.DateAdapters.DateSerializer;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.PushType;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.JpushExtras;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.StringUtil;

import java.text.DateFormat;
import java.util.Date;

/**
 * 接收推送消息
 */
public class MessageReceiver extends BroadcastReceiver {

    private NotificationManager notificationManager;
    private String tag = "Jpush message receiver";

    /**
     * Maps the JPush broadcast action to an index, then dispatches on it; unknown actions are only
     * logged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();

        int actionIndex = -1;
        String actionIntent = intent.getAction();
        // Switching on a String throws NullPointerException if the intent has no action.
        switch (actionIntent) {
            case JPushInterface.ACTION_REGISTRATION_ID: {
                actionIndex = 0;
                break;
            }
            case JPushInterface.ACTION_MESSAGE_RECEIVED: {
                actionIndex = 1;
                break;
            }
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED: {
                actionIndex = 2;
                break;
            }
            case JPushInterface.ACTION_NOTIFICATION_OPENED: {
                actionIndex = 3;
                break;
            }
        }

        switch (actionIndex) {
            case 0:
                LogUtil.d(tag, "JPush用户注册成功");
                break;
            case 1:
                LogUtil.d(tag, "接受到推送下来的自定义消息");
                handleCustomMessage(context, bundle);
                break;
            case 2:
                LogUtil.d(tag, "接受到推送下来的通知");
                handleNotificationReceived(context, bundle);
                break;
            case 3:
                LogUtil.d(tag, "用户点击打开了通知");
                openNotification(context, bundle);
                break;
            default:
                LogUtil.d(tag, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Runs when the user taps a notification and opens the screen matching the push's service
     * type.
     */
    private void openNotification(Context context, Bundle bundle) {

        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG)
                .registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG)
                .create();
        // A push without extras, or without a service type, is ignored.
        JpushExtras je = gson.fromJson(extras, JpushExtras.class);
        if (je == null || je.getServiceType() == null) return;
        switch (je.getServiceType()) {
            case COMMUNITY_MOMENT_NEW:
            case COMMUNITY_MOMENT_LIKE_NEW:
            case COMMUNITY_MOMENT_COMMENT_NEW:
                //新声圈
                String communityId = je.getCommunityId();
                String momentId = je.getMomentId();
                Community com = new Community();
                com.setId(communityId);
                // The Community built above is never passed on; only the two ids reach the
                // activity.
                SecretMomentDetailActivity.start(context, communityId, momentId);
                break;
            case COMMUNITY_QUESTION_NEW:
                String askCommunityId = je.getCommunityId();
                String askMomentId = je.getMomentId();
                SecretMomentAskMeActivity.launch(context, askCommunityId);
                break;
            case VOCIE_TRANSFER:
                //语音转换
                String noteId = je.getNoteId();
                String voiceNoteId = je.getVoiceNoteId();
                NoteItem ni = new NoteItem();
                ni.setId(noteId);
                EditNoteActivity.start(context, ni);
                break;
            case ARTICLE_LIKE:
                //点赞
                String artId = je.getShareNoteId();
                LikeActivity.start(context, artId);
                // Tapping a like or comment notification marks comments read again, undoing the
                // setReadComment(false) done when it arrived.
                PreferenceHelper.setReadComment(context, true);
                break;
            case ARTICLE_COMMENT:
                //评论
                String articleId = je.getShareNoteId();
                CommentActivity.start(context, articleId);
                PreferenceHelper.setReadComment(context, true);
                break;
            case ARTICLE_CULL:
                // 美律精选
                String cullId = je.getShareNoteId();
                ArticleWebViewActivity.startInNewTask(context, cullId, "美律精选", "article_type_article");
                break;
            default:
                break;
        }
    }

    /**
     * Custom messages only act on ARTICLE_NEW: new featured content from another user marks first
     * run as false and broadcasts an update.
     */
    private void handleCustomMessage(Context context, Bundle bundle) {

        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        LogUtil.d(tag, " title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        LogUtil.d(tag, "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG)
                .registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG)
                .create();
        JpushExtras je = gson.fromJson(extras, JpushExtras.class);
        if (je == null) return;
        if (PushType.ARTICLE_NEW == je.getServiceType()) {
            // 精选有更新
            UserInfo ui = PreferenceHelper.getUserInfo(context);
            // A logged-out user has no id to compare against, so the message is dropped.
            if (ui == null) return;

            String userId = ui.getUserId();
            String createUserId = je.getCreateUserId();
            // Skips notifying the author of their own article. A push without a creator id throws
            // here.
            if (createUserId.equalsIgnoreCase(userId)) return;

            PreferenceHelper.setReadNewArticleCull(context, false);
            Intent article = new Intent("com.alphanote.article.cull");
            context.sendBroadcast(article);
        }
    }

    /**
     * Runs when a notification arrives, before any tap, to record unread state and tell open
     * screens through broadcasts.
     */
    private void handleNotificationReceived(Context context, Bundle bundle) {
        final String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        LogUtil.d(tag, " title : " + title);

        final String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        LogUtil.d(tag, "message : " + message);

        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG)
                .registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG)
                .create();
        JpushExtras je = gson.fromJson(extras, JpushExtras.class);
        if (je == null || je.getServiceType() == null) return;
        switch (je.getServiceType()) {
            case COMMUNITY_MOMENT_NEW:
                //新的声圈
                String communityId = je.getCommunityId();
                String momentId = je.getMomentId();
                // Communities with new moments are kept as one comma-terminated id list, e.g.
                // "12,34,". Matching on "," + id + "," against the list with a leading comma keeps
                // an id added once.
                String secretMoment = PreferenceHelper.getString(context, Constants.secretNewMomentKey, "");
                if (!("," + secretMoment).contains("," + communityId + ",")) {
                    secretMoment = secretMoment + communityId + ",";
                }
                PreferenceHelper.putValue(context, Constants.secretNewMomentKey, secretMoment);
                Intent communityMom = new Intent(Constants.communityPackage);
                context.sendBroadcast(communityMom);
                break;
            case COMMUNITY_QUESTION_NEW:
                //新的疑问
                String questionCommunityId = je.getCommunityId();
                String questionMomentId = je.getMomentId();
                // Same comma-terminated list scheme as the moment list, kept under its own key.
                String secretQuestion = PreferenceHelper.getString(context, Constants.secretNewQuestionKey, "");
                if (!("," + secretQuestion).contains("," + questionCommunityId + ",")) {
                    secretQuestion = secretQuestion + questionCommunityId + ",";
                }
                PreferenceHelper.putValue(context, Constants.secretNewQuestionKey, secretQuestion);
                Intent communityQuestion = new Intent(Constants.communityQuestionPackage);
                context.sendBroadcast(communityQuestion);
                break;
            case VOCIE_TRANSFER:
                //语音转换
                String noteId = je.getNoteId();
                String voiceNoteId = je.getVoiceNoteId();
                String pathId = PreferenceHelper.getNoteAudioTranslate(context);
                // The stored value grows by ",noteId_voiceNoteId" on every push and is never
                // checked for duplicates. With an empty start, note 5 and voice 9 give ",5_9".
                if (StringUtil.isEmpty(pathId))
                    pathId = "";

                PreferenceHelper.setNoteAudioTranslate(context, pathId + "," + noteId + "_" + voiceNoteId);

                Intent intent = new Intent("com.alphanote.have.audio.translate.success");
                // Only the voice note id goes in the broadcast; the note id is kept only in the
                // stored path list.
                intent.putExtra(Constants.noteAudioTranslateKey, voiceNoteId);
                context.sendBroadcast(intent);
                break;
            case ARTICLE_LIKE:
                //点赞
                PreferenceHelper.setReadComment(context, false);
                Intent like = new Intent("com.alphanote.comment");
                context.sendBroadcast(like);
                break;
            case ARTICLE_COMMENT:
                // 评论
                PreferenceHelper.setReadComment(context, false);
                Intent comment = new Intent("com.alphanote.comment");
                context.sendBroadcast(comment);
                break;
            default:
                break;
        }
        LogUtil.d(tag, "extras : " + extras);
    }
}
