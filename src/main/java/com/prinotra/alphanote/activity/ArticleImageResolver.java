/*
 * Uploads an article's cover image and every media block in activity.contents through
 * activity.uploadImage, one call per file, run as a Runnable. The index passed with each upload is
 * the block's position in contents, with -1 for the cover, so results can be matched back to their
 * block. Any path that no longer exists on disk is replaced by activity.savedImagePath before
 * upload, and that replacement is written back into the activity field or the Content itself.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.Content;
import com.prinotra.alphanote.util.StringUtil;

/**
 * 加载文章中的图片
 */
class ArticleImageResolver implements Runnable {
    final EditArticleActivity activity;

    ArticleImageResolver(EditArticleActivity articleActivity) {
        activity = articleActivity;
    }

    @Override
    public void run() {
        //有封面图
        if (StringUtil.isNotEmpty(activity.coverLocalPath)) {
            if (!activity.fileExists(activity.coverLocalPath)) {
                activity.coverLocalPath = activity.savedImagePath;
            }
            activity.uploadImage(activity.coverLocalPath, -1, Content.CONTENT_TYPE_IMAGE);
        }

        for (int i = 0; i < activity.contents.size(); i++) {
            Content content = activity.contents.get(i);
            if (content == null || content.getType() == Content.CONTENT_TYPE_TEXT || StringUtil.isEmpty(content.getContent())) {
                continue;
            }
            // Text blocks and blocks with an empty path were skipped above. A video block makes
            // two uploads with the same index: first its thumbnail (imgUrl) typed as an image,
            // then the video file itself from getContent.
            if (content.getType() == Content.CONTENT_TYPE_VIDEO) {
                //视频文件
                String url = content.getImgUrl();
                if (StringUtil.isNotEmpty(url)) {
                    if (!activity.fileExists(url)) {
                        url = activity.savedImagePath;
                    }
                    activity.uploadImage(url, i, Content.CONTENT_TYPE_IMAGE);
                }
            }
            if (!activity.fileExists(content.getContent())) {
                content.setContent(activity.savedImagePath);
            }
            activity.uploadImage(content.getContent(), i, content.getType());
        }
    }
}
