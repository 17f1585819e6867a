/*
 * Binds one Article to a list row. It formats the date and the read, like and comment counts,
 * picks which like icon shows, and loads the cover through Glide with a size suffix chosen by
 * draft state and the URL's existing suffix. An empty head URL selects the title layout with a
 * visit-type icon; any other value selects the layout with the author's avatar, name and badge.
 * The cover view gets a parallax listener, and the avatar goes to an ArticleAvatarTarget; both are
 * built with this adapter. onViewRecycled clears the cover and avatar Glide requests before the
 * holder is reused, so a late load cannot land in another row.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Article;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.ParallaxImageView;

import java.util.List;

@SuppressWarnings("all")
public class ArticleListAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {
    /**
     * The layout resource and the list, which may be null, go straight to the base adapter.
     */
    public ArticleListAdapter(@LayoutRes int layoutResId, @Nullable List<Article> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        // A null item returns before anything is set, so the row keeps whatever it showed for its
        // previous item.
        if (item == null) {
            return;
        }
        helper.setText(R.id.article_date, DateUtil.formatDate(item.getCrtTime()));

        // Counts above 9999 show in units of ten thousand by integer division, dropping the
        // remainder: 123456 shows "12万", while 9999 shows "9999". The like and comment counts
        // below use the same rule.
        if (item.getReadNum() > 9999) {
            helper.setText(R.id.article_read_num, item.getReadNum() / 10000 + "万");
        } else {
            helper.setText(R.id.article_read_num, String.valueOf(item.getReadNum()));
        }

        if (item.getLikeNum() > 9999) {
            helper.setText(R.id.article_like_num, item.getLikeNum() / 10000 + "万");
        } else {
            helper.setText(R.id.article_like_num, String.valueOf(item.getLikeNum()));
        }

        if (item.getCommentNum() > 9999) {
            helper.setText(R.id.article_comment_num, item.getCommentNum() / 10000 + "万");
        } else {
            helper.setText(R.id.article_comment_num, String.valueOf(item.getCommentNum()));
        }


        // The row view supplies the context for every Glide load in this method and is handed to
        // the cover's parallax listener.
        final View v = helper.itemView;
        ((ParallaxImageView) helper.getView(R.id.article_cover_img)).setListener(new ArticleParallaxLocator(this, v));

        // parseBoolean is true only for "true", ignoring case; null or any other string shows the
        // plain like icon.
        if (Boolean.parseBoolean(item.getIsMyLike())) {
            helper.setVisible(R.id.article_like_my_img, true);
            helper.setVisible(R.id.article_like_img, false);
        } else {
            helper.setVisible(R.id.article_like_img, true);
            helper.setVisible(R.id.article_like_my_img, false);
        }
        //草稿直接加载封面原地址
        if (item.isDraft()) {
            com.bumptech.glide.Glide.with(v.getContext())
                    .load(item.getCoverImgUrl())
                    .into((ImageView) helper.getView(R.id.article_cover_img));
        } else {
            // For a URL that already holds the jpg format suffix, everything from its last
            // occurrence on is replaced. For example, "a.png?x-oss-process=image/format,jpg"
            // becomes "a.png?x-oss-process=image/resize,h_200/format,jpg". Any other URL gets the
            // h_400 resize suffix appended.
            if (item.getCoverImgUrl().contains("?x-oss-process=image/format,jpg")) {
                int indexOf = item.getCoverImgUrl().lastIndexOf("?x-oss-process=image/format,jpg");
                String prefix = item.getCoverImgUrl().substring(0, indexOf);
                String url = prefix + "?x-oss-process=image/resize,h_200/format,jpg";

                com.bumptech.glide.Glide.with(v.getContext())
                        .load(url)
                        .into((ImageView) helper.getView(R.id.article_cover_img));
            } else {

                com.bumptech.glide.Glide.with(v.getContext())
                        .load(item.getCoverImgUrl() + "?x-oss-process=image/resize,h_400")
                        .into((ImageView) helper.getView(R.id.article_cover_img));
            }
        }

        // Only an isCull value of exactly 1 shows the badge; every other value hides it.
        if (item.getIsCull() == 1) {
            helper.setVisible(R.id.others_cull_img, true);
        } else {
            helper.setVisible(R.id.others_cull_img, false);
        }

        if (StringUtil.isEmpty(item.getHeadUrl())) {//我的图片cell显示图标和文字
            helper.setVisible(R.id.my_title_layout, true);
            helper.setVisible(R.id.others_title_layout, false);
            helper.setText(R.id.my_article_title, item.getTitle());
            // All three visit-type icons are hidden first, so a reused row keeps none from its
            // last item; visit types other than 1, 2 and 3 end with no icon shown.
            helper.setVisible(R.id.my_article_visit_type_public, false);
            helper.setVisible(R.id.my_article_visit_type_password, false);
            helper.setVisible(R.id.my_article_visit_type_private, false);
            if (1 == item.getVisitType()) {
                helper.setVisible(R.id.my_article_visit_type_public, true);
            } else if (2 == item.getVisitType()) {
                helper.setVisible(R.id.my_article_visit_type_password, true);
            } else if (3 == item.getVisitType()) {
                helper.setVisible(R.id.my_article_visit_type_private, true);
            }
        } else {//他人的图片cell显示用户头像，作者姓名等信息
            helper.setVisible(R.id.my_title_layout, false);
            helper.setVisible(R.id.others_title_layout, true);
            ImageView imageView = (ImageView) helper.getView(R.id.others_head_img);
            // The avatar is loaded only when the layout has the head image view; the name, title
            // and badge are set either way.
            if (imageView != null) {
                com.bumptech.glide.Glide.with(v.getContext())
                        .load(item.getHeadUrl() + "?x-oss-process=image/resize,h_40")
                        .asBitmap().centerCrop()
                        .placeholder(R.mipmap.default_avatar)
                        .into(new ArticleAvatarTarget(this, imageView, imageView));
            }
            helper.setText(R.id.others_author, item.getUserName());
            helper.setText(R.id.others_article_title, item.getTitle());
            // Only the exact string "1" shows the badge; null or any other value hides it.
            if ("1".equals(item.getIsVIP())) {
                helper.setVisible(R.id.others_verify, true);//用户已认证，则显示认证图片
            } else {
                helper.setVisible(R.id.others_verify, false);//用户未认证，则不显示
            }
        }

        // These child ids are registered so that the adapter's item-child click listener receives
        // taps on the like and comment areas.
        helper.addOnClickListener(R.id.article_like_layout_rl);
        helper.addOnClickListener(R.id.article_comment_layout_rl);
    }

    /**
     * Pending cover and avatar loads are cancelled before the base recycling runs, so a finishing
     * request cannot draw into the holder after it is rebound.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        final View coverImg = holder.getView(R.id.article_cover_img);
        if (coverImg != null) {
            com.bumptech.glide.Glide.clear(coverImg);
        }
        final View headImg = holder.getView(R.id.others_head_img);
        if (headImg != null) {
            com.bumptech.glide.Glide.clear(headImg);
        }
        super.onViewRecycled(holder);
    }
}
