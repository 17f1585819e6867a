package com.prinotra.alphanote.widget;

import android.graphics.Canvas;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Draws every mark as a hollow circle on the track, at its time's height.
 */
class MarkDrawConsumer implements Consumer<List<Long>> {
    final VoiceTimeLine view;
    final Canvas canvas;

    MarkDrawConsumer(VoiceTimeLine view, Canvas canvas) {
        this.view = view;
        this.canvas = canvas;
    }

    @Override
    public void accept(List<Long> marks) throws Exception {
        // Centres the bitmap horizontally on viewWidth minus half the dot's width, with the widths
        // halved in integer division. A mark at 2000 ms with pixelsPerMs 0.05 and topMargin 20
        // lands at y 120.
        float x = view.viewWidth - view.dotBitmap.getWidth() / 2 - view.startBitmap.getWidth() / 2;
        for (Long mark : marks) {
            canvas.drawBitmap(view.startBitmap, x, mark * view.pixelsPerMs + view.topMargin, view.paint);
        }
    }
}
