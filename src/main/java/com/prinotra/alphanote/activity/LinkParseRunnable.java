/*
 * Runnable that fills in a link preview from an already-parsed web page held by the publishing
 * activity reached through holder. It picks a title, falling back to the raw link, and an image
 * URL: the first absolute or protocol-relative img source, otherwise the first link href. It shows
 * both in the activity's views and stores them, with the link, in the activity's publishLink,
 * which it creates on first use. When nothing was parsed it shows a failure message. It touches
 * views, so it must run on the main thread.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.PublishNewsContent;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;

import org.apache.commons.lang3.StringUtils;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

// 根据解析出的网页更新链接预览
class LinkParseRunnable implements Runnable {
    /**
     * Reached only for its activity, whose parsed document, URL and views this runnable reads and
     * writes.
     */
    final PublishNewsFetchRunnable holder;

    LinkParseRunnable(PublishNewsFetchRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.activity.parsedDocument != null) {
            String textString = holder.activity.parsedDocument.title();
            String pic;
            // A page without a title shows and stores the link URL instead.
            if (StringUtil.isEmpty(textString)) {
                textString = holder.activity.linkUrl;
            }

            Elements links = holder.activity.parsedDocument.select("link[href]");
            Elements imgs = holder.activity.parsedDocument.select("img[src]");
            pic = "";
            for (Element element : imgs) {
                String src = element.attr("src");
                // Accepts the first img src starting with "http"; relative sources such as
                // "/a.png" are skipped.
                if(src.startsWith("http") || src.startsWith("https")) {
                    pic = src;
                    break;
                }else{
                    if(src.startsWith("//")){
                        pic = "http:" + src;
                        break;
                    }
                }
            }
            // With no usable img, the first link href is taken as is, even if relative.
            if (StringUtil.isEmpty(pic) && !links.isEmpty()) {
                pic = links.get(0).attr("href");
            }
            if (StringUtils.isNotEmpty(textString)) {
                holder.activity.publishNewsDocDesTv.setText(textString);
            } else {
                holder.activity.publishNewsDocDesTv.setText(holder.activity.linkUrl);
            }
            if (StringUtil.isNotEmpty(pic)) {
                // Glide shows the default link image if the chosen URL fails to load.
                com.bumptech.glide.Glide.with(holder.activity).load(pic).error(R.mipmap.default_link_image).into(holder.activity.publishTypeDocIv);
            } else {
                com.bumptech.glide.Glide.with(holder.activity).load(Integer.valueOf(R.mipmap.default_link_image)).into(holder.activity.publishTypeDocIv);
            }
            if (holder.activity.publishLink == null) {
                // Created lazily so a preview can be stored even when none existed before parsing.
                holder.activity.publishLink = new PublishNewsContent.PublishLink();
            }
            if (StringUtils.isNotEmpty(textString)) {
                holder.activity.publishLink.setText(textString);
            } else {
                holder.activity.publishLink.setText(holder.activity.linkUrl);
            }
            if (StringUtil.isNotEmpty(pic)) {
                holder.activity.publishLink.setPicUrl(pic);
            } else {
                // Without a page image, the stored picture falls back to the activity's default
                // image path.
                holder.activity.publishLink.setPicUrl(holder.activity.defaultLinkImagePath);
            }
            holder.activity.publishLink.setLink(holder.activity.linkUrl);
        } else {
            ToastUtil.showShortToast(holder.activity, "解析链接失败");
            holder.activity.publishNewsDocDesTv.setText("解析链接失败");
        }
    }
}
