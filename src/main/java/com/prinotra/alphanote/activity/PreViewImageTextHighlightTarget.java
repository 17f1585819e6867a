/*
 * Draws OCR text highlights over a page image that Glide loads for the preview pager. When the
 * bitmap arrives it is copied to a mutable bitmap, and neighbouring text boxes on the same line
 * are merged. Each remaining box is then filled with the highlight colour, and its text is drawn
 * in white at a size fitted to the box, before the result replaces the PhotoView's image. On a
 * load failure the target retries once per position through the activity's downloadForCallback,
 * tracked by the entry's fail count. It shows a toast when the entry has no file name or its retry
 * is already spent.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.SearchImage;
import com.prinotra.alphanote.util.NetworkUtils;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;

import java.util.ArrayList;

class PreViewImageTextHighlightTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final PreViewImageActivity.ImagePagerAdapter outer;
    /**
     * Index into contentList of the page this target draws; it must stay valid for as long as
     * these callbacks can fire.
     */
    final int position;
    final PhotoView photoView;
    /**
     * Its context is used for the retry download.
     */
    final ViewGroup container;

    PreViewImageTextHighlightTarget(PreViewImageActivity.ImagePagerAdapter outer, int position, PhotoView photoView, ViewGroup container) {
        this.outer = outer;
        this.position = position;
        this.photoView = photoView;
        this.container = container;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation transition) {

        // A successful load clears the fail count, so a later failure at this position may retry
        // once again.
        outer.activity.contentList.get(position).setUrlLoadFailCount(0);
        // Nothing is drawn for a null resource, so the PhotoView keeps whatever it showed before.
        if (resource != null) {
            Bitmap tempBitmap = null;
            // The copy must be mutable to draw on; a bitmap with no config is copied as ARGB_8888.
            if (resource.getConfig() != null) {
                tempBitmap = resource.copy(resource.getConfig(), true);
            } else {
                tempBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
            }
            if (tempBitmap != null) {
                Canvas canvas = new Canvas(tempBitmap);
                // The cast requires getContentList to return an ArrayList; any other List type
                // throws ClassCastException.
                ArrayList<SearchImage.Content> contents = (ArrayList<SearchImage.Content>) outer.activity.contentList.get(position).getContentList();
                // 近段距离的坐标合并
                for (int j = 0; j < contents.size(); j++) {
                    // Each box is compared with the one just before it; box 0 has no predecessor
                    // and is never merged away.
                    SearchImage.Content item_ = null;
                    if (j > 0) {
                        item_ = contents.get(j - 1);
                    }
                    // A merge happens only when isAdjacent and isSameLine both hold.
                    if (item_ != null && outer.activity.isAdjacent(item_, contents.get(j))) {
                        if (outer.activity.isSameLine(item_, contents.get(j))) {
                            outer.activity.mergeContent(item_, contents.get(j));
                            // After the current box merges into the previous one, it is removed
                            // and j steps back, so the next box is compared with the grown box;
                            // for example, boxes A, B and C on one line all fold into A.
                            contents.remove(j);
                            j--;
                        }
                    }
                }
                //画坐标
                int j = 0;
                // Each remaining box is filled, and then its text is sized and drawn on top.
                while (j < contents.size()) {
                    float ll = contents.get(j).getLeft();
                    float tt = contents.get(j).getTop();
                    float w = contents.get(j).getWidth();
                    float h = contents.get(j).getHeight();
                    String text = contents.get(j).getText();
                    // 画高亮区域
                    Paint mSelectPaint = new Paint();
                    mSelectPaint.setAntiAlias(true);
                    mSelectPaint.setColor(outer.activity.getResources().getColor(R.color.scan_select_highlight_color));
                    // 画抗锯齿的文字
                    TextPaint paint = new TextPaint();
                    paint.setAntiAlias(true);
                    paint.setColor(Color.WHITE);
                    // Sizing starts at 1 and moves in steps of 1, so the final text size is always
                    // a whole number of at least 1.
                    paint.setTextSize(1f);

                    // 文字适配坐标范围信息
                    if (h <= w) {
                        // For a wide box, height decides first: the size grows until the line
                        // height reaches h, then steps back by one; for example, if size 13 first
                        // reaches h, size 12 is used.
                        while (paint.descent() - paint.ascent() < h) {
                            float fontSize = paint.getTextSize();
                            fontSize += 1;
                            paint.setTextSize(fontSize);
                        }
                        float size = paint.getTextSize() - 1;
                        // Guards the case where size 1 already fills h, which would otherwise
                        // leave a size of 0.
                        if (size <= 0) {
                            size = 1f;
                        }
                        paint.setTextSize(size);
                        // The size then shrinks until the text's width fits w, but never below 1,
                        // so very long text can still run past the box.
                        while (paint.measureText(text) > w) {
                            if (size <= 1) {
                                break;
                            }
                            size -= 1;
                            paint.setTextSize(size);
                        }
                    } else {
                        // 空文字的宽度不会增长
                        while (text.length() > 0 && paint.measureText(text) < w) {
                            // For a tall box, width decides first: the size grows until the text
                            // is at least w wide, backs off by one, and then shrinks until the
                            // line height fits h.
                            float fontSize = paint.getTextSize();
                            fontSize += 1;
                            paint.setTextSize(fontSize);
                        }
                        // With empty text the loop above never runs, so this gives 0, which is
                        // raised to 1.
                        float size = paint.getTextSize() - 1;
                        if (size <= 0) {
                            size = 1f;
                        }
                        paint.setTextSize(size);
                        // The size never drops below 1, so a box shorter than size 1's line height
                        // still gets size 1 text.
                        while (paint.descent() - paint.ascent() > h) {
                            if (size <= 1) {
                                break;
                            }
                            size -= 1;
                            paint.setTextSize(size);
                        }
                    }

                    // The box is filled before the text is drawn, so the text stays on top of the
                    // highlight.
                    canvas.drawRect(ll, tt, ll + w, tt + h, mSelectPaint);
                    // Centre alignment makes the x passed to drawText the middle of the box.
                    paint.setTextAlign(Paint.Align.CENTER);
                    // This moves the baseline so the text is centred in the box; for example with
                    // h = 20, ascent -15 and descent 5 the baseline is 25 below the top edge.
                    float wordTall = h / 2f - paint.ascent() / 2 - paint.descent() / 2;
                    canvas.drawText(text, ll + w / 2f, tt + wordTall, paint);

                    j++;
                }
                // The PhotoView shows the drawn copy; the resource Glide passed in is not drawn
                // on.
                photoView.setImageBitmap(tempBitmap);
            }
        }

    }

    @Override
    public void onLoadStarted(Drawable errorDrawable) {
        // Only defers to the base class.
        super.onLoadStarted(errorDrawable);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // A failure with no file name, or one whose retry is already spent, ends in the
        // reload-failed toast below.
        super.onLoadFailed(e, errorDrawable);
        // 加载失败时，每个地址只重试一次
        if (StringUtil.isNotEmpty(outer.activity.contentList.get(position).getFileName()) && outer.activity.contentList.get(position).getUrlLoadFailCount() == 0) {
            // With no network nothing is done: the count is not raised and no toast is shown.
            if (NetworkUtils.isNetworkAvailable(outer.activity)) {
                // The count is raised before retrying, so a second failure at this position goes
                // to the toast branch unless a successful load resets it first.
                outer.activity.contentList.get(position).setUrlLoadFailCount(outer.activity.contentList.get(position).getUrlLoadFailCount() + 1);
                // This same target is passed to downloadForCallback along with the position and
                // the container's context.
                outer.activity.downloadForCallback(container.getContext(), position, this);
            }
        } else {
            // 已经重试过
            ToastUtil.showToastRes(outer.activity, R.string.text_scan_search_reload_fail, Toast.LENGTH_LONG);
        }
    }
}
