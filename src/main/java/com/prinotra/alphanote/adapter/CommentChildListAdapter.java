/*
 * Binds a top-level comment row that may hold its own reply list. Each bind stamps the comment id
 * onto every reply, attaches a fresh ReplyListAdapter to the row's nested RecyclerView with
 * CommentChildItemClickListener for item clicks, or detaches the adapter when there are no
 * replies. It then sets the author, date, content, avatar, like icon and like count.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.Comment;
import com.prinotra.alphanote.util.DateUtil;

import java.util.List;

@SuppressWarnings("all")
public class CommentChildListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    /**
     * Set only by the three-argument constructor; with the two-argument one it stays null.
     */
    OnChildClickListener listener;
    public CommentChildListAdapter(@LayoutRes int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
    }

    public CommentChildListAdapter(@LayoutRes int layoutResId, @Nullable List<Comment> data,OnChildClickListener listener) {
        super(layoutResId, data);
        this.listener=listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Comment item) {
        if(item == null){
            return;
        }
        helper.addOnClickListener(R.id.like_select_and_num_ll);//点赞
        // Each reply gets this comment's id as its parent id before being handed to the reply
        // adapter.
        if(item.getReplyList()!=null&&item.getReplyList().size()>0){
            for(int i=0;i<item.getReplyList().size();i++){
                item.getReplyList().get(i).setParentId(item.getId());
            }
            RecyclerView recyclerView=helper.getView(R.id.comment_reply_rv);
            // A new layout manager is set on every bind of a row with replies.
            recyclerView.setLayoutManager(new LinearLayoutManager(AlphaNoteApplication.appContext));
            // getItemDecorationAt(0) throws IndexOutOfBoundsException when the view has no
            // decoration, so the spacing decoration is added only on a view's first bind. Without
            // this check, each rebind would stack another copy.
            try{
                recyclerView.getItemDecorationAt(0);
            }catch (IndexOutOfBoundsException exception){
                recyclerView.addItemDecoration(new CommentChildSpacingDecoration(this));
            }
            // A new reply adapter is built on each bind, and item clicks go to
            // CommentChildItemClickListener with this adapter and the row's holder.
            BaseQuickAdapter adapter=new ReplyListAdapter(R.layout.layout_comment_reply_item,item.getReplyList());
            ((RecyclerView)helper.getView(R.id.comment_reply_rv)).setAdapter(adapter);
            adapter.setOnItemClickListener(new CommentChildItemClickListener(this,helper));
        }else{
            ((RecyclerView)helper.getView(R.id.comment_reply_rv)).setAdapter(null);
        }
        helper.setText(R.id.comment_author, item.getUserName());
        helper.setText(R.id.comment_date, DateUtil.formatDate(item.getCrtTime()));
        helper.setText(R.id.comment_content, item.getContent());

        //用户头像
        final ImageView imageView = helper.getView(R.id.comment_avatar);
        com.bumptech.glide.Glide.with(imageView.getContext())
                .load(item.getHeadUrl())
                .asBitmap().centerCrop()
                .placeholder(R.mipmap.default_avatar)
                .into(new CommentChildAvatarTarget(this, imageView, imageView));

        ImageView likeSelectIv = helper.getView(R.id.comment_select_like_iv);
        // isMyLike chooses between the filled like icon and the plain heart.
        if(item.isMyLike()){
            likeSelectIv.setImageResource(R.mipmap.like_my_large);
        }else{
            likeSelectIv.setImageResource(R.mipmap.heart);
        }


        // Over 9999 shows ten-thousands by integer division (25000 shows "2万"); 1 to 9999 shows
        // the number; 0 or less shows an empty string.
        if(item.getLikeNum() > 9999){
            helper.setText(R.id.comment_like_num_tv,item.getLikeNum()/10000  + "万");
        }else if(item.getLikeNum() > 0){
            helper.setText(R.id.comment_like_num_tv,""+item.getLikeNum());
        }else {
            helper.setText(R.id.comment_like_num_tv,"");
        }
    }

    /**
     * Callback taking the adapter, the clicked view and two positions; this class only stores it
     * from the three-argument constructor.
     */
    public interface OnChildClickListener{
         void onChildClick(BaseQuickAdapter adapter, View view, int position,int childPosition);
    }
}
