/*
 * uploadAudio posts a start event, builds an object key from the user id, a random UUID and the
 * file's extension, and puts the file asynchronously into the Constants bucket.
 * AudioUploadCallback then posts the outcome.
 */
package com.prinotra.alphanote.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.entity.eventbus.NoteReUploadAudioStart;
import com.prinotra.alphanote.widget.knife.AudioComponent;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * Uploads a note's recording to OSS; start, success and failure are posted on the default
 * EventBus.
 */
public class AudioUtil {

    public static void uploadAudio(Context context, AudioComponent component, String audioPath) {
        EventBus.getDefault().post(new NoteReUploadAudioStart());
        UserInfo userInfo = PreferenceHelper.getUserInfo(context);
        // With no stored user info, the literal "userId" fills this part of the key.
        String userId = userInfo != null ? userInfo.getUserId() : "userId";
        // Example: "/x/a.m4a" for user 42 gives "android/note/42/<uuid>.m4a". A path with no dot
        // makes lastIndexOf return -1, and substring throws.
        String objectKey = "android/note/" + userId + "/" + UUID.randomUUID() + audioPath.substring(audioPath.lastIndexOf("."));
        PutObjectRequest put = new PutObjectRequest(Constants.bucketName, objectKey, audioPath);
        OssManager.getInstance().getOssClient().asyncPutObject(put, new AudioUploadCallback(audioPath));
    }
}
