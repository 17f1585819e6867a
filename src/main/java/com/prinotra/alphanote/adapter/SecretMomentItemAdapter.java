/*
 * Renders each moment row of a feed: avatar, author, time, text, quoted question, images, first
 * link or attachment, comments and likes. Images go either into one image view or into a nested
 * three-column grid backed by its own adapter, and comments go into a nested list that is capped
 * at 15 rows plus a footer. Child clicks are registered by view id through addOnClickListener,
 * while image, footer and comment-row clicks use helper listener classes that receive this
 * adapter. Each position gets its own view type, and avatar loads are cleared on recycle. The
 * commentAdapter field is replaced on every bind that has comments, so it holds the adapter of the
 * most recently bound row.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.SecretMomentAttachment;
import com.prinotra.alphanote.entity.SecretMomentComment;
import com.prinotra.alphanote.entity.SecretMomentItem;
import com.prinotra.alphanote.entity.SecretMomentLink;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class SecretMomentItemAdapter extends BaseQuickAdapter<SecretMomentItem, BaseViewHolder> {
    /**
     * Passed on as the item click listener of every nested comment adapter, so comment-row taps
     * from all moments reach one handler.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Rebuilt for each bound row with comments; earlier instances stay attached to their own
     * nested lists.
     */
    private SecretMomentCommentAdapter commentAdapter;
    Community community;

    public SecretMomentItemAdapter(@LayoutRes int layoutResId,
                                   @Nullable List<SecretMomentItem> data,
                                   Community community,
                                   OnItemClickListener itemClickListener) {
        super(layoutResId, data);
        this.itemClickListener = itemClickListener;
        this.community = community;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecretMomentItem item) {
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (item == null) return;
        //用户头像
        Glide.with(helper.itemView.getContext()).load(item.getHeadUrl()).asBitmap().centerCrop()
                .placeholder(R.mipmap.default_avatar)
                .into(new RoundAvatarTarget(this, helper.getView(R.id.moment_user_img), helper));
        // 如果发stone的是当前用户，则显示delete图标，若不是，则不显示
        UserInfo userInfo = PreferenceHelper.getUserInfo(helper.itemView.getContext());
        // With no stored user, the delete icon is hidden.
        if (userInfo != null) {
            // The delete icon is visible only when the stored user's id equals the moment's author
            // id.
            if (userInfo.getUserId().equals(item.getUserId())) {
                helper.getView(R.id.secret_moment_delete_iv).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.secret_moment_delete_iv).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.secret_moment_delete_iv).setVisibility(View.GONE);
        }
        // The click is registered even when the icon is GONE; a gone view receives no taps, so
        // only the author can trigger it.
        helper.addOnClickListener(R.id.secret_moment_delete_iv);
        //用户名
        if (item.getUserName() != null) {
            // With a null name the text view is not updated and keeps its earlier content.
            helper.setText(R.id.secret_moment_user_name_tv, String.valueOf(item.getUserName()));
        }
        //发布时间
        if (item.getGmtCreate() != null) {
            helper.setText(R.id.secret_moment_time_posted_tv, DateUtil.formatDate(item.getGmtCreate()));
        }
        //正文开始
        if (item.getContent() != null) {
            final TextView view = helper.getView(R.id.secret_moment_content_text_tv);
            view.setText(item.getContent());
            view.setVisibility(View.VISIBLE);
            // The runnable gets the text view and holder and runs at least 5 ms later on the UI
            // thread, after this bind has returned and layout can proceed.
            LineCountCheckRunnable runnable = new LineCountCheckRunnable(this, view, helper);
            view.postDelayed(runnable, 5);
        } else {
            // This method changes show-more only on the null-content path; when content exists it
            // leaves that view to the posted runnable.
            helper.getView(R.id.secret_moment_show_more).setVisibility(View.GONE);
        }
        //正文结束
        //原问开始
        if (item.getQuestion() != null) {
            helper.getView(R.id.secret_moment_question_rl).setVisibility(View.VISIBLE);
            String questionUserName;
            // An isAnonym value of 1 replaces the question author's name with the anonymous
            // string.
            if (item.getIsAnonym() == 1) {
                questionUserName = helper.itemView.getContext().getResources()
                        .getString(R.string.community_anonymous);
            } else {
                questionUserName = item.getQuestionUserName();
            }
            // The resource is formatted with the name, then a space and the question follow, e.g.
            // a pattern "%s asked:" with name "Sam" and question "Why?" gives "Sam asked: Why?".
            String question = String.format(helper.itemView.getContext().getResources().
                    getString(R.string.community_question_asked), questionUserName) + " "
                    + item.getQuestion();
            helper.setText(R.id.secret_moment_question_tv, question);
        } else {
            helper.getView(R.id.secret_moment_question_rl).setVisibility(View.GONE);
        }
        //原问结束
        //正文图片开始
        helper.setVisible(R.id.secret_moment_single_image_iv, false);
        // Both image views start hidden so a row without pictures shows neither; the URL count
        // then picks which one to show.
        helper.setVisible(R.id.secret_moment_images_grid, false);
        if (item.getPicUrls() != null && item.getPicUrls().length > 0) {
            if (item.getPicUrls().length == 1) {
                helper.getView(R.id.secret_moment_single_image_iv).setVisibility(View.VISIBLE);
                // Holds the original, unrewritten URL, which the photo-browse listener receives
                // rather than the thumbnail URL.
                final ArrayList<String> s = new ArrayList<>();
                s.add(item.getPicUrls()[0]);
                // Same URL rewrite as the grid adapter, but the single image is loaded without
                // center-crop.
                if (item.getPicUrls()[0].contains("?x-oss-process=image/format,jpg")) {
                    int i = item.getPicUrls()[0].lastIndexOf("?x-oss-process=image/format,jpg");
                    String childrenPicUrl = item.getPicUrls()[0].substring(0, i) + "?x-oss-process=image/resize,h_200/format,jpg";
                    Glide.with(helper.itemView.getContext())
                            .load(childrenPicUrl)
                            .into(((ImageView) helper.getView(R.id.secret_moment_single_image_iv)));
                } else {
                    Glide.with(helper.itemView.getContext())
                            .load(item.getPicUrls()[0] + "?x-oss-process=image/resize,h_200")
                            .into(((ImageView) helper.getView(R.id.secret_moment_single_image_iv)));
                }
                helper.getView(R.id.secret_moment_single_image_iv)
                        .setOnClickListener(new PhotoBrowseClickListener(this, s));
            } else if (item.getPicUrls().length > 1) {
                helper.getView(R.id.secret_moment_images_grid).setVisibility(View.VISIBLE);
                // One list of all original URLs, shared by the grid adapter and the photo-browse
                // listener, so a tapped cell and the browser see the same order.
                ArrayList<String> t = new ArrayList<>();
                for (String url : item.getPicUrls()) {
                    t.add(url);
                }
                RecyclerView grid = helper.getView(R.id.secret_moment_images_grid);
                // Disabling nested scrolling keeps the grid from scrolling on its own inside the
                // feed.
                grid.setNestedScrollingEnabled(false);
                grid.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 3));
                // A new grid adapter is created on every bind, so each row owns its own grid data.
                SecretMomentImageGridAdapter gridAdapter = new SecretMomentImageGridAdapter(R.layout.layout_secret_moment_grid_image, t);
                gridAdapter.bindToRecyclerView(grid);
                gridAdapter.setOnItemClickListener(new PhotoBrowseItemClickListener(this, t));
            }
        }
        //正文图片结束
        //网页或附件开始
        if (item.getLinkList() != null && !item.getLinkList().isEmpty()) {
            helper.getView(R.id.secret_moment_link_rl).setVisibility(View.VISIBLE);
            SecretMomentLink link = item.getLinkList().get(0);
            helper.setText(R.id.secret_moment_link_text_tv, link.getText());
            Glide.with(helper.itemView.getContext())
                    .load(link.getPicUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.default_link_image)
                    .into((ImageView) helper.getView(R.id.secret_moment_link_image_iv));
        }
        if (item.getAttachmentList() != null && !item.getAttachmentList().isEmpty()) {
            helper.getView(R.id.secret_moment_link_rl).setVisibility(View.VISIBLE);
            SecretMomentAttachment attachment = item.getAttachmentList().get(0);
            helper.setText(R.id.secret_moment_link_text_tv, attachment.getText());
            Glide.with(helper.itemView.getContext())
                    .load(attachment.getIcon())
                    .centerCrop()
                    .placeholder(R.mipmap.filetypedefault)
                    .into((ImageView) helper.getView(R.id.secret_moment_link_image_iv));
        }
        // The block is hidden here only when both lists are null.
        if (item.getLinkList() == null && item.getAttachmentList() == null) {
            helper.setVisible(R.id.secret_moment_link_rl, false);
        }
        // Registered on every bind, whether or not the block is visible.
        helper.addOnClickListener(R.id.secret_moment_link_rl);
        //网页或附件结束
        //评论开始
        RecyclerView myst = helper.getView(R.id.secret_moment_comment_list_rcv);
        // Set before the comment check so the list never scrolls independently, even when it later
        // shows comments.
        myst.setNestedScrollingEnabled(false);
        if (item.getCommentList() != null && item.getCommentList().size() > 0) {
            NonScrollLinearLayoutManager manager = new NonScrollLinearLayoutManager(this, helper.itemView.getContext());
            myst.setVisibility(View.VISIBLE);
            myst.setLayoutManager(manager);
            // Stamps every comment of this moment with its id on each bind, changing the item's
            // own comment objects.
            for (SecretMomentComment comment : item.getCommentList()) {
                comment.setMomentId(item.getId());
            }
            // With more than 15 comments, only the first 15 are shown, as a subList view over the
            // item's list, plus a footer that opens the moment's details; e.g. 20 comments give 15
            // rows and a footer, while exactly 15 give 15 rows and no footer.
            if (item.getCommentList().size() > 15) {
                List<SecretMomentComment> data = item.getCommentList().subList(0, 15);
                commentAdapter = new SecretMomentCommentAdapter(R.layout.layout_secret_moment_comment_item, data);
                // Inflating with the list as parent but not attaching gives the footer layout
                // params for that list, while the adapter adds it as a footer.
                ViewGroup footerView = (ViewGroup) ((LayoutInflater) helper.itemView.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_comments_footer, myst, false);
                commentAdapter.addFooterView(footerView);
                footerView.setOnClickListener(new MomentDetailClickListener(this, helper, item));
            } else {
                commentAdapter = new SecretMomentCommentAdapter(R.layout.layout_secret_moment_comment_item, item.getCommentList());
            }
            commentAdapter.bindToRecyclerView(myst);
            myst.setAdapter(commentAdapter);
            // Comment-row taps go to the listener passed to the constructor.
            commentAdapter.setOnItemClickListener(itemClickListener);
        } else {
            myst.setVisibility(View.GONE);
        }
        //评论结束
        //评论按钮
        helper.addOnClickListener(R.id.secret_moment_comment_icon_iv);
        //点赞按钮 开始
        if (item.getId() != null) {
            helper.getView(R.id.secret_moment_likes_comment_icons_ll).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.secret_moment_likes_comment_icons_ll).setVisibility(View.GONE);
        }
        // An isMyLike of 1 shows the liked icon and hides the plain one; any other value does the
        // reverse; both icons get clicks registered at the end.
        if (item.getIsMyLike() == 1) {
            helper.getView(R.id.secret_moment_like_icon_iv).setVisibility(View.GONE);
            helper.getView(R.id.secret_moment_has_like_icon_iv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.secret_moment_like_icon_iv).setVisibility(View.VISIBLE);
            helper.getView(R.id.secret_moment_has_like_icon_iv).setVisibility(View.GONE);
        }
        //like开始
        if (item.getLikeList() != null && item.getLikeList().size() > 0) {
            ArrayList<String> likesUserNameList = new ArrayList<>();
            // Collects one name per like, in list order.
            for (int i = 0; i < item.getLikeList().size(); i++) {
                likesUserNameList.add(item.getLikeList().get(i).getUserName());
            }
            if (likesUserNameList.size() > 0) {
                // Names are joined with a comma and a space, e.g. likes by A, B and C show "A, B,
                // C".
                String likes = TextUtils.join(", ", likesUserNameList.toArray());
                helper.getView(R.id.secret_moment_likes_rl).setVisibility(View.VISIBLE);
                helper.setText(R.id.secret_moment_like_list_tv, likes);
            } else {
                helper.getView(R.id.secret_moment_likes_rl).setVisibility(View.GONE);
            }
            // The likes row's click is registered only when the like list is non-empty.
            helper.addOnClickListener(R.id.secret_moment_likes_rl);
        } else {
            helper.getView(R.id.secret_moment_likes_rl).setVisibility(View.GONE);
        }
        //like结束
        helper.addOnClickListener(R.id.secret_moment_like_icon_iv);
        helper.addOnClickListener(R.id.secret_moment_has_like_icon_iv);
        //点赞按钮 结束
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Clears the avatar's Glide request before the base recycle, so a late avatar load cannot
        // land in a reused row.
        View momentUserImg = holder.getView(R.id.moment_user_img);
        if (momentUserImg != null) {
            Glide.clear(momentUserImg);
        }

        super.onViewRecycled(holder);
    }


    @Override
    public long getItemId(int position) {
        // Ids follow the position and view types are derived from it, so every row is its own
        // type and rows are never reused across positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // The library's header, footer, loading and empty types pass through unchanged so those
        // special rows keep their handling.
        if (type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW || type == EMPTY_VIEW) {
            return type;
        }
        // Maps position p to -p-2, e.g. 0 gives -2 and 5 gives -7; every value is at most -2, so
        // none equals RecyclerView's invalid type of -1.
        return -position - 2;
    }


}
