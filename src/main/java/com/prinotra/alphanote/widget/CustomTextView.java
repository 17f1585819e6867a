/*
 * A TextView that can shorten a string with a trailing "..." so that its measured width fits
 * within a given pixel width.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
  public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setEllipsizedText(String text, int maxWidth) {
    Paint paint = getPaint();
    float width = paint.measureText(text);
    float availableTextViewWidth = maxWidth - getPaddingLeft();

    if (width > availableTextViewWidth) {
      // Tries prefixes from four characters short of the full length downward and keeps the
      // longest one that fits with "..." appended. For example, with 10-character text, length 6
      // is measured first, then 5, and so on.
      for (int len = text.length() - 4; len > 0; len--) {
        float newWidth = paint.measureText(text.substring(0, len) + "...");
        if (newWidth <= availableTextViewWidth) {
          setText(text.substring(0, len) + "...");
          return;
        }
      }
    }
    else {
      // Text that fits is shown whole.
      setText(text);
    }
  }

  public CustomTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomTextView(Context context) {
    super(context);
  }

}
