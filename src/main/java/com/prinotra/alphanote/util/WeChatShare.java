/*
 * Shares content to WeChat in two ways. Images and local files go through Android ACTION_SEND
 * intents built around a content or file Uri. Text, web pages, files and music are wrapped in a
 * WXMediaMessage and sent through the WeChat open SDK. That SDK path always passes through
 * sendToWeChat, which lazily creates one shared IWXAPI and tags each request with a time-based
 * transaction id. Image sharing looks for one specific WeChat activity among the intent handlers
 * and shows a toast when it is not found.
 */
package com.prinotra.alphanote.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;

public class WeChatShare {
    /**
     * Created on the first SDK send and then reused by every later request.
     */
    private static IWXAPI api;
    private static WeChatShare instance;
    /**
     * Edge in pixels that thumbnails are scaled to before JPEG encoding.
     */
    private static final int THUMB_SIZE = 120;
    /**
     * These scene values go into SendMessageToWX.Req.scene. shareImageToScene acts only on session
     * and timeline.
     */
    public static int SCENE_SESSION = 0;
    public static int SCENE_TIMELINE = 1;
    public static int SCENE_FAVORITE = 2;
    private WeChatShare() {
    }

    /**
     * Created on the first call; instances carry no fields, so any instance behaves the same.
     */
    public static WeChatShare getInstance() {
        if (instance == null) {
            instance = new WeChatShare();
        }
        return instance;
    }

    public void shareImageToTimeline(Context context, String imgPath) {

        File file = new File(imgPath);
        String imgMimeType = FileUtils.getMimeType(imgPath);


        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24){
            uri = FileProvider.getUriForFile(context , context.getPackageName()+".fileProvider", file);
        }else {
            uri = Uri.fromFile(file);
        }
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType(imgMimeType);//此处可发送多种文件

        // This probe intent is used only to list handlers; the send itself is a new intent aimed
        // directly at the matched activity.
        List<ResolveInfo> allShareIntent = context.getPackageManager().queryIntentActivities(shareIntent, 0);

        // 找到微信的Activity并设置packagename
        ResolveInfo imageShare = null;
        for (ResolveInfo resolveInfo : allShareIntent) {
            ActivityInfo activity = resolveInfo.activityInfo;
            // An installed WeChat whose handler list lacks this exact class name also ends in the
            // toast below.
            if (activity.packageName.equalsIgnoreCase("com.tencent.mm") && activity.name.equalsIgnoreCase("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
                imageShare = resolveInfo;
                break;
            }
        }
        if (imageShare != null) {
            ActivityInfo activity = imageShare.activityInfo;
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage(activity.packageName);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setClassName(activity.packageName, activity.name);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The read and write grant flags let WeChat open the FileProvider Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            intent.setType(imgMimeType);

            context.startActivity(Intent.createChooser(intent, "Alpha Share"));

        } else {
            ToastUtil.showLongToast(context,"请先安装微信");
        }
    }

    /**
     * 分享文本到微信
     * @param text
     * @param scene
     */
    public void shareText(String text, final int scene) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        sendToWeChat(msg, scene, "text");
    }

    /**
     * 分享图片到微信
     * @param context
     * @param filePath
     * @param scene
     */
    public void shareImageToScene(final Context context, final String filePath, final int scene) {
        // Any other scene, such as SCENE_FAVORITE, is ignored without feedback.
        if (scene == SCENE_SESSION) {
            shareImageToSession(context, filePath);
        } else if (scene == SCENE_TIMELINE) {
            shareImageToTimeline(context, filePath);
        }
    }
    public void shareImageToSession(Context context, String imgPath) {

        File file = new File(imgPath);
        String imgMimeType = FileUtils.getMimeType(imgPath);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);


        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24){
            uri = FileProvider.getUriForFile(context , context.getPackageName()+".fileProvider", file);
        }else {
            uri = Uri.fromFile(file);
        }
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType(imgMimeType);

        List<ResolveInfo> allShareIntent = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        // 找到微信好友的Activity并设置packagename
        ResolveInfo imageShare = null;
        for (ResolveInfo resolveInfo : allShareIntent) {
            ActivityInfo activity = resolveInfo.activityInfo;
            // This is the same lookup as the timeline share, but it targets the chat share
            // activity.
            if (activity.packageName.equalsIgnoreCase("com.tencent.mm") && activity.name.equalsIgnoreCase("com.tencent.mm.ui.tools.ShareImgUI")) {
                imageShare = resolveInfo;
                break;
            }
        }
        if (imageShare != null) {
            ActivityInfo activity = imageShare.activityInfo;
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage(activity.packageName);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setClassName(activity.packageName, activity.name);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            intent.setType(imgMimeType);

            context.startActivity(Intent.createChooser(intent, "Alpha Share"));
        } else {
            ToastUtil.showLongToast(context,"请先安装微信");
        }
    }
    /**
     * Unlike the image shares, this offers every matching app through the system chooser. A
     * missing file returns quietly, and any exception thrown while building or starting the intent
     * shows a failure toast.
     */
    private void shareFileWithChooser(Context context,String title,String filePath) {
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                return;
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= 24){
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // provider's configured paths, and that exception lands in the catch below.
                uri = FileProvider.getUriForFile(AlphaNoteApplication.appContext , "com.prinotra.alphanote.fileProvider", file);
            }else {
                uri = Uri.fromFile(file);
            }
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            String type = getMimeType(file);
            // getMimeType returns null for an unknown extension, so the empty check falls back to
            // any type.
            shareIntent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
            context.startActivity(Intent.createChooser(shareIntent, title));
        }catch (Exception e){
            e.printStackTrace();
            ToastUtil.showLongToast(AlphaNoteApplication.appContext,"分享失败");
        }

    }
    public void shareWebpage(String title, String desc, String pageUrl, Bitmap thumb, final int scene) {
        //初始化一个WXWebpageObject
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = pageUrl;

        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = desc;


        // A null thumb sends the page without a thumbnail; otherwise the caller's bitmap is
        // recycled here and must not be used after this call.
        if (thumb != null) {
            //构造一个Bitmap
            Bitmap bmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
            //设置缩略图
            msg.thumbData = BitmapUtils.bitmapToSquareJpeg(bmp, true);
            thumb.recycle();
        }
        sendToWeChat(msg, scene, "webpage");
    }


    public void shareFile(String fileName, String path, Context context) {
        WXFileObject fileObj = new WXFileObject();
        // Caps the file size at 50 × 1024 × 1024 = 52,428,800 bytes for the SDK file object.
        fileObj.setContentLengthLimit(50 * 1024 * 1024);
        fileObj.setFilePath(path);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = fileObj;
        msg.title = fileName;
        // Every shared file uses the music file-type icon as its thumbnail and always goes to a
        // chat session.
        Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.filetypemusic);
        msg.thumbData = BitmapUtils.bitmapToSquareJpeg(Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true), true);
        thumbBmp.recycle();
        sendToWeChat(msg, SCENE_SESSION, "file");
    }

    public void shareLocalFile(Context context,String title,String fileName){
        shareFileWithChooser(context,title,fileName);
    }

    private String getMimeType(File f) {
        String type = "*/*";
        if (f == null ||!f.exists())
            return type;
        /* 获取扩展名 */
        String end = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(f)
                .toString());
        /* 依扩展名的类型决定MimeType */
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
        return type;
    }

    public void shareMusic(String title, String desc, String musicUrl, Bitmap thumb, Context context) {
        //初始化一个WXMusicObject对象
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = musicUrl;
        // The same URL fills all four music fields, so normal and low-band playback point to one
        // source.
        music.musicDataUrl = musicUrl;
        music.musicLowBandDataUrl = musicUrl;
        music.musicLowBandUrl = musicUrl;
        //用WXMusicObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;

        msg.title = title;
        msg.description = desc;

        // Without a thumb the music icon is used; a supplied thumb is recycled after scaling.
        if (thumb == null) {
            Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.filetypemusic);
            msg.thumbData = BitmapUtils.bitmapToSquareJpeg(Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true), true);
            thumbBmp.recycle();
        } else {
            msg.thumbData = BitmapUtils.bitmapToSquareJpeg(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true), true);
            thumb.recycle();
        }

        sendToWeChat(msg, SCENE_SESSION, "music");
    }

    private void sendToWeChat(WXMediaMessage msg, final int scene, String transaction) {
        // Created lazily with the application context and app id; the final true asks the SDK to
        // check the app signature.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AlphaNoteApplication.appContext, com.prinotra.alphanote.base.Constants.wechatAppId, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction(transaction);
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * For example, prefix webpage at 12345 ms gives AlphaNot-webpage:e12345, so two sends in the
     * same millisecond share an id.
     */
    private String createTransaction(String prefix) {
        return String.format("AlphaNot-%s:e%s", prefix, System.currentTimeMillis());
    }
}
