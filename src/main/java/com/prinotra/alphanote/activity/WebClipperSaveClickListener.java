/*
 * Save handler for the web clipper dialog. When a title is set, it passes the page to
 * WebClipperService, shows a confirmation toast and closes the dialog. With no title, the click
 * does nothing.
 */
package com.prinotra.alphanote.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.service.WebClipperService;
import com.prinotra.alphanote.util.TrackEvents;

class WebClipperSaveClickListener implements View.OnClickListener {

    final WebClipperDialogActivity activity;

    WebClipperSaveClickListener(WebClipperDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(activity.titleEt.getText())) {
            // The tracking event is recorded before the document check, so it is also counted when
            // the save fails.
            TrackEvents.trackEvent(activity, TrackEvents.NOTE_COLLECT);
            if (activity.document == null) {
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(
                        R.string.web_clipper_widget_saved_message_failed), Toast.LENGTH_SHORT).show();
                return;
            }
            // The parsed page goes to the service through the static
            // AlphaNoteApplication.channelName field and not through the intent. The intent
            // carries only the URL and the title.
            AlphaNoteApplication.channelName = activity.document.toString();
            Intent clipperIntent = new Intent(activity.getApplicationContext(), WebClipperService.class);
            clipperIntent.putExtra("web-clipper-url", activity.sourceUrl.toString());
            clipperIntent.putExtra("web-clipper-title", activity.titleEt.getText().toString());
            activity.startService(clipperIntent);
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(
                    R.string.web_clipper_widget_saved_message), Toast.LENGTH_SHORT).show();
            // The soft keyboard is hidden before finish() while the window still has it.
            activity.hideSoftInput();
            activity.finish();
        }
    }
}
