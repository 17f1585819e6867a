/*
 * Feeds the activity's ListView one ImageView per page of its PdfRenderer, drawing each page into
 * a new white bitmap whenever its row is requested. The renderer must be open before this adapter
 * is attached, since getCount reads it directly.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prinotra.alphanote.util.DensityUtil;

/**
 * The pages of the PDF open in PdfViewActivity, one row each, rendered at the screen's width when
 * the row shows.
 */
class PdfPageAdapter extends BaseAdapter {
    final PdfViewActivity activity;

    PdfPageAdapter(PdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.renderer.getPageCount();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(activity);
            imageView.setAdjustViewBounds(true);
        }
        int width = DensityUtil.getScreenWidth(activity);
        PdfRenderer.Page page = activity.renderer.openPage(position);
        // Height keeps the page's aspect ratio at screen width: a 595×842 page on a 1080-pixel
        // screen gives 1080*842/595 = 1528. The max with 1 stops a very wide page from giving a
        // zero height, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        imageView.setImageBitmap(bitmap);
        return imageView;
    }
}
