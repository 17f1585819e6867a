/*
 * A rich-text EditText that adds, removes and checks spans on the current selection or on the
 * cursor's line. Character styles work directly on selection offsets: bold, italic, underline,
 * strikethrough, font size and links. Line styles first find the cursor line with
 * getChangeInterval, by splitting the text on "\n", then rewrite spans inside that range: bullets
 * with nesting levels, quotes, tab stops and alignment. Several toggles then call
 * setText(getEditableText()) and put the saved selection back so the layout redraws. The bullet
 * helpers share lastLevel, which isBulletLine writes as a side effect, so callers must call
 * isBulletLine right before they read it. The view registers with the default EventBus, and the
 * first NoteEditListDraw event it receives draws the stored bullet entries.
 */
package com.prinotra.alphanote.widget.knife;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ParagraphStyle;
import android.text.style.QuoteSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TabStopSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.eventbus.NoteEditListDraw;
import com.prinotra.alphanote.util.MessageUtil;
import com.prinotra.alphanote.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnifeText extends AppCompatEditText implements View.OnKeyListener {

	/**
	 * STYLE_BOLD (1) and STYLE_ITALIC (2) equal Typeface.BOLD and Typeface.ITALIC, which is why
	 * they pass the Typeface check in applyStyleSpan, removeStyleSpans and isStyleRange; the other
	 * codes only select a branch in isStyleActive.
	 */
	public final static int STYLE_BOLD = 0X01;
	public final static int STYLE_ITALIC = 0X02;
	public final static int STYLE_UNDERLINE = 0X03;
	public final static int STYLE_STRIKETHROUGH = 0X04;
	public final static int TYPE_BULLET = 0X05;
	public final static int TYPE_QUOTE = 0X06;
	public final static int TYPE_LINK = 0X07;
	public final static int TYPE_IMAGE = 0X08;
	public final static int TYPE_ALIGN = 0X09;

	// Highest bullet nesting level.
	private final static int MAX_BULLET_LEVEL = 10;
	// Small font size of the size toggle.
	private final static int SIZE_SMALL = 13;
	// Normal font size of the size toggle.
	private final static int SIZE_NORMAL = 17;
	// Large font size of the size toggle.
	private final static int SIZE_LARGE = 21;
	private SpannableStringBuilder spannableBuilder;
	private Editable baseText;

	/**
	 * Defaults used when a styled attribute is absent; loadAttributes overwrites them from
	 * R.styleable.KnifeText.
	 */
	private int bulletColor = 0;
	private int bulletRadius = 0;
	private int bulletGapWidth = 0;
	/**
	 * When history is enabled, loadAttributes rejects a history size that is zero or negative by
	 * throwing.
	 */
	private boolean historyEnabled = true;
	private int historySize = 100;
	private int linkColor = 0;
	private boolean linkUnderline = true;
	private int quoteColor = 0;
	private int quoteStripeWidth = 0;
	private int quoteGapWidth = 0;

	private GestureDetector gestureDetector;

	/**
	 * 获取行索引index
	 */
	public int getCurrentLineNum() {
		return currentLineNum;
	}

	/**
	 * 设置行索引index
	 */
	public void setCurrentLineNum(int currentLineNum) {
		this.currentLineNum = currentLineNum;
	}

	/**
	 * 获取行总数
	 */
	public int getLienCount() {
		return lienCount;
	}

	public void setLienCount(int lienCount) {
		this.lienCount = lienCount;
	}

	/**
	 * Only stored and returned through the accessors; nothing else in this class reads or writes
	 * them.
	 */
	private int currentLineNum;
	private int lienCount;

	/**
	 * Consumes a touch-down when the cursor sits on or next to an inserted image and shows a
	 * message instead of passing the event on.
	 */
	public class ImageTapListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {

			Spanned span = getText();

			KnifeImageSpan[] imageSpan = span.getSpans(0, span.length(), KnifeImageSpan.class);

			// The check uses the selection start, not the touch coordinates, so it reacts to where
			// the cursor already is when the finger goes down.
			int cursorIndex = KnifeText.this.getSelectionStart();
			for (KnifeImageSpan knifeImageSpan : imageSpan) {

				int start = span.getSpanStart(knifeImageSpan);
				int end = span.getSpanEnd(knifeImageSpan);

				// Both ends are inclusive, so an image span 5..9 matches cursor positions 5
				// through 9, including the spots directly before and after the image.
				if (cursorIndex >= start && cursorIndex <= end) {
					MessageUtil.showMessage(R.string.toast_click_image);
					return true;
				}
			}
			return super.onDown(e);
		}
	}

	/**
	 * Bullet lines that drawList turns into spans; each entry's line is 1-based, since drawList
	 * reads lines[entry.line - 1].
	 */
	private List<BulletEntry> unorderedList = new ArrayList<>();
	/**
	 * Filled by drawList with line number to bullet level, one pair per entry.
	 */
	private Map<Integer, Integer> bulletLevels = new HashMap<>();
	public static class BulletEntry {
		public int line;
		public int level;
	}

	public List<BulletEntry> getTextUnorderedList() {
		return unorderedList;
	}

	public void setTextUnorderedList(List<BulletEntry> unorderedList) {
		this.unorderedList = unorderedList;
	}

	public KnifeText(Context context) {
		super(context);
		loadAttributes(null);
	}

	public KnifeText(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(attrs);
	}

	public KnifeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(attrs);
	}

	/**
	 * All three constructors call this, so each instance registers with the default EventBus here;
	 * onAttachedToWindow registers again only if a detach has unregistered it.
	 */
	private void loadAttributes(AttributeSet attrs) {
		EventBus.getDefault().register(this);

		// Values are read by index into the styleable; with the one-argument constructor attrs is
		// null and each field keeps its default.
		TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.KnifeText);

		bulletColor = array.getColor(0, bulletColor);
		bulletRadius = array.getDimensionPixelSize(2, bulletRadius);
		bulletGapWidth = array.getDimensionPixelSize(1, bulletGapWidth);
		historyEnabled = array.getBoolean(3, historyEnabled);
		historySize = array.getInt(4, historySize);
		linkColor = array.getColor(5, linkColor);
		linkUnderline = array.getBoolean(6, linkUnderline);
		quoteColor = array.getColor(8, quoteColor);
		quoteStripeWidth = array.getDimensionPixelSize(9, quoteStripeWidth);
		quoteGapWidth = array.getDimensionPixelSize(7, quoteGapWidth);

		// The TypedArray must not be read after recycle, so every value is copied into a field
		// first.
		array.recycle();

		if (historyEnabled) {
			if (historySize <= 0) {
				throw new IllegalArgumentException("historySize must > 0");
			}
		}
	}

	/**
	 * With a collapsed selection nothing changes, because both helpers return when start >= end.
	 */
	public void toggleBold(boolean switchStyleOn) {
		if (switchStyleOn) {
			applyStyleSpan(STYLE_BOLD, this.getSelectionStart(), this.getSelectionEnd());
		} else {
			removeStyleSpans(STYLE_BOLD, this.getSelectionStart(), this.getSelectionEnd());
		}
	}

	/**
	 * Adds one StyleSpan over start..end, refusing styles outside the four Typeface values and
	 * empty ranges.
	 */
	protected void applyStyleSpan(int style, int start, int end) {
		if (!(style == Typeface.NORMAL || style == Typeface.BOLD || style == Typeface.ITALIC || style == Typeface.BOLD_ITALIC)) {
			return;
		}
		if (start >= end) {
			return;
		}

		// A style stops where the first bullet span found in the range begins: bold asked for
		// 0..20 with a bullet starting at 12 goes on 0..12 only, and a bullet starting at or
		// before start cancels it.
		KnifeBulletSpan[] bulletSpans = this.getEditableText().getSpans(start, end, KnifeBulletSpan.class);
		if (bulletSpans.length > 0) {
			KnifeBulletSpan firstBullet = bulletSpans[0];
			end = this.getEditableText().getSpanStart(firstBullet);
		}
		if (start >= end) {
			return;
		}

		getEditableText().setSpan(new StyleSpan(style), start, end,
				SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	public void toggleItalic(boolean switchStyleOn) {
		if (switchStyleOn) {
			applyStyleSpan(STYLE_ITALIC, this.getSelectionStart(), this.getSelectionEnd());
		} else {
			removeStyleSpans(STYLE_ITALIC, this.getSelectionStart(), this.getSelectionEnd());
		}
	}

	/**
	 * Set on the first NoteEditListDraw event so that later events do not add duplicate bullet
	 * spans.
	 */
	boolean bulletsDrawn;

	/**
	 * Delivered on the main thread, because it edits spans of the view's text.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void drawList(NoteEditListDraw o) {
		if (bulletsDrawn) {
			return;
		}
		bulletsDrawn = true;
		for (BulletEntry entry : unorderedList) {
			bulletLevels.put(entry.line, entry.level);
			// The text is split again for each entry; adding spans does not change the characters,
			// so the offsets stay valid.
			String[] lines = TextUtils.split(getEditableText().toString(), "\n");

			int start = 0;
			for (int i = 0; i < entry.line - 1; ++i) {
				start += lines[i].length() + 1;
			}
			int end = start + lines[entry.line - 1].length();
			getEditableText().setSpan(new KnifeBulletSpan(entry.level), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

	}

	/**
	 * Removes strikethrough from start..end while keeping it on the parts of each overlapping span
	 * that fall outside the range.
	 */
	protected void removeStrikethrough(int start, int end) {
		if (start >= end) {
			return;
		}

		// getSpans returns spans that only overlap the range too, so each one is removed whole and
		// then split back.
		StrikethroughSpan[] styleSpans = this.getEditableText().getSpans(start, end,
				StrikethroughSpan.class);

		List<TextRange> ranges = new ArrayList<>();
		for (StrikethroughSpan span : styleSpans) {
			ranges.add(new TextRange(this.getEditableText().getSpanStart(span),
					this.getEditableText().getSpanEnd(span)));
			this.getEditableText().removeSpan(span);
		}

		// for keeping the styles that don't overlap with the selection's range
		for (TextRange oldRange : ranges) {
			if (oldRange.isValid()) {
				if (oldRange.getStart() < start) {
					addStrikethrough(oldRange.getStart(), start);
				}
				if (oldRange.getEnd() > end) {
					addStrikethrough(end, oldRange.getEnd());
				}
			}
		}
	}

	protected void addStrikethrough(int start, int end) {
		if (start >= end) {
			return;
		}
		getEditableText().setSpan(new StrikethroughSpan(), start, end,
				SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
	}


	/**
	 * Same split-and-restore scheme as removeStrikethrough, applied to UnderlineSpan.
	 */
	protected void removeUnderline(int start, int end) {
		if (start >= end) {
			return;
		}

		UnderlineSpan[] styleSpans = this.getEditableText().getSpans(start, end,
				UnderlineSpan.class);

		List<TextRange> ranges = new ArrayList<>();
		for (UnderlineSpan span : styleSpans) {
			ranges.add(new TextRange(this.getEditableText().getSpanStart(span),
					this.getEditableText().getSpanEnd(span)));
			this.getEditableText().removeSpan(span);
		}

		// for keeping the styles that don't overlap with the selection's range
		for (TextRange oldRange : ranges) {
			if (oldRange.isValid()) {
				if (oldRange.getStart() < start) {
					addUnderline(oldRange.getStart(), start);
				}
				if (oldRange.getEnd() > end) {
					addUnderline(end, oldRange.getEnd());
				}
			}
		}
	}

	public int getBulletColor() {
		return bulletColor;
	}

	public int getBulletGapWidth() {
		return bulletGapWidth;
	}

	public int getBulletRadius() {
		return bulletRadius;
	}

	/**
	 * Returns {start, end} of the line that holds the selection start, end exclusive and without
	 * the newline; for empty text it returns {0, 0}.
	 */
	public int[] getChangeInterval() {
		int[] selectionRange = new int[2];
		String text = getEditableText().toString();
		String[] lines = TextUtils.split(text, "\n");
		if (lines.length == 0) {
			return selectionRange;
		}
		int selectionStart = Selection.getSelectionStart(getText());
		// TextUtils.split keeps a trailing empty piece, so a cursor right after a newline counts
		// as being on the next line, while a cursor at offset 0 gives zero pieces.
		String selectedText = getEditableText().toString().substring(0, selectionStart);
		String[] selectedLines = TextUtils.split(selectedText, "\n");
		int lineIndexOfCursor = selectedLines.length;
		int offset = 0;
		for (int i = 0; i < lineIndexOfCursor - 1; i++) {
			offset += lines[i].length();
		}
		lineIndexOfCursor = lineIndexOfCursor == 0 ? 1 : lineIndexOfCursor;
		// lineIndexOfCursor - 1 adds one newline per earlier line: for "ab\ncd" with the cursor at
		// 4, offset is 2 and the range is {3, 5}.
		selectionRange[0] = offset + lineIndexOfCursor - 1;
		selectionRange[1] = selectionRange[0] + lines[lineIndexOfCursor - 1].length();
		return selectionRange;
	}

	/**
	 * Collapsed selections are ignored by both helpers, so nothing changes without a selection.
	 */
	public void toggleUnderline(boolean switchStyleOn) {
		if (switchStyleOn) {
			addUnderline(this.getSelectionStart(), this.getSelectionEnd());
		} else {
			removeUnderline(this.getSelectionStart(), this.getSelectionEnd());
		}
	}

	/**
	 * Walks the paragraph-style transitions and removes the spans of the one segment that begins
	 * exactly one character before the cursor.
	 */
	public void clearParagraphSpans() {


		int cursorStart = Selection.getSelectionStart(getText());


		Editable editableText = getText();
		int nextTransition;
		int end = editableText.length();
		// The loop advances to nextTransition, so each segment between span boundaries is visited
		// once.
		for (int i = 0; i < editableText.length(); i = nextTransition) {
			nextTransition = editableText.nextSpanTransition(i, end, ParagraphStyle.class); // find the next span transition
			ParagraphStyle[] spans = editableText.getSpans(i, nextTransition, ParagraphStyle.class); // get all spans in the range
			for (ParagraphStyle span : spans) {
				if (cursorStart - 1 == i) {
					editableText.removeSpan(span);
				}
			}
		}

	}

	/**
	 * Handles Enter on a bullet line: at the line end it adds a bullet-carrying space for the new
	 * line, and on a line holding only that space it clears the line.
	 */
	public void handleBulletEnter() {
		String text = getEditableText().toString();
		String[] lines = TextUtils.split(text, "\n");
		int cursorStart = Selection.getSelectionStart(getText());
		String cursorText = getText().toString().substring(0, cursorStart);
		String[] cursorLines = TextUtils.split(cursorText, "\n");
		int cursorLineNumber = cursorLines.length;
		if (cursorLineNumber == 0) {
			cursorLineNumber = 1;
		}
		for (int i = 0; i < lines.length; ++i) {
			if (cursorLineNumber - 1 == i) {
				int selectionRange[] = getChangeInterval();
				// isBulletLine also stores the line's level in lastLevel, which the next statement
				// copies, so this order is required.
				if (isBulletLine(i)) {
					int currentLevel = lastLevel;
					// Cursor at the line end: a space is inserted with a bullet of the same level
					// and the cursor returns before it, since isBulletLine treats an empty line as
					// no bullet.
					if (cursorStart == selectionRange[1]) {
						setText(getEditableText().replace(cursorStart, cursorStart, " "));
						getEditableText().setSpan(new KnifeBulletSpan(currentLevel), cursorStart, cursorStart + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						setSelection(cursorStart);
					} else if (cursorStart == selectionRange[1] - 1) {
						CharSequence editText = getEditableText().subSequence(selectionRange[0], selectionRange[1]);
						if (" ".equals(editText.toString())) {
							setText(getEditableText().replace(selectionRange[0], selectionRange[1], ""));
							setSelection(cursorStart);
						}
					}
				} else {
					isQuoteLine(i);
				}
			}
		}
	}


	/**
	 * Takes the quote off the cursor line while keeping it on the lines above that shared the same
	 * quote span.
	 */
	protected void refreshQuoteLine() {
		Editable spannableText = getEditableText();
		String text = getEditableText().toString();
		String[] lines = TextUtils.split(text, "\n");
		int cursorStart = Selection.getSelectionStart(getText());
		String cursorText = getText().toString().substring(0, cursorStart);
		String[] cursorLines = TextUtils.split(cursorText, "\n");
		int cursorLineNumber = cursorLines.length;
		if (cursorLineNumber == 0) {
			cursorLineNumber = 1;
		}
		int selectionRange[] = getChangeInterval();
		for (int i = 0; i < lines.length; ++i) {
			if (cursorLineNumber - 1 == i) {
				int start = selectionRange[0];
				int end = selectionRange[1];
				Editable editableText = getEditableText();
				// Each overlapping quote span is removed, and start and end record the last one's
				// range so the part before the cursor line can be quoted again.
				KnifeQuoteSpan[] quoteSpans = spannableText.getSpans(selectionRange[0], selectionRange[1], KnifeQuoteSpan.class);
				for (KnifeQuoteSpan quoteSpan : quoteSpans) {
					start = editableText.getSpanStart(quoteSpan);
					end = editableText.getSpanEnd(quoteSpan);
					spannableText.removeSpan(quoteSpan);
				}


				ForegroundColorSpan[] colorSpans = getEditableText().getSpans(selectionRange[0],
						selectionRange[1], ForegroundColorSpan.class);

				for (ForegroundColorSpan colorSpan : colorSpans) {
					getEditableText().removeSpan(colorSpan);
				}
				// An empty cursor line has range {n, n}; ending at n - 1 also leaves the preceding
				// newline unquoted.
				if (selectionRange[0] == selectionRange[1]) {
					end = selectionRange[0] - 1;
				}
				// The quote is cut at the line start: for "abc\ndef" quoted 0..7 with the cursor
				// in "def", the range is {4, 7} and the quote is added again on 0..4 only.
				if (end > selectionRange[0]) {
					end = selectionRange[0];
				}
				// With no quote span found, start is the line start and end has been clamped to
				// it, so nothing is added.
				if (start < end) {
					getEditableText().setSpan(new KnifeQuoteSpan(), start, end,
							SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
					getEditableText().setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_quote)),
							start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			}
		}
	}

	/**
	 * Quotes each non-empty line that isn't quoted yet and that either contains the selection or
	 * lies inside it.
	 */
	protected void applyQuoteToLines() {
		Editable newText = getEditableText();
		String[] lines = TextUtils.split(newText.toString(), "\n");
		for (int i = 0; i < lines.length; ++i) {

			// Lines that are already quoted are skipped, so toggling twice does not stack spans.
			if (isQuoteLine(i)) {
				continue;
			}

			int start = 0;
			for (int j = 0; j < i; ++j) {
				start += lines[j].length() + 1;
			}

			int end = start + lines[i].length();
			if (start < end) {

				if (!((start <= this.getSelectionStart() && this.getSelectionEnd() <= end) || (this.getSelectionStart() <= start && end <= this.getSelectionEnd()))) {
					start = 0;
					end = 0;
				}

				if (start < end) {
					getEditableText().setSpan(new KnifeQuoteSpan(),
							start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
					// The colour span shares the quote's range and flags, so refreshQuoteLine can
					// remove both together.
					getEditableText().setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_quote)),
							start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			}
		}
	}

	/**
	 * Restorable snapshots; historyIndex points at the entry that is showing, and baseText is
	 * shown once redo moves past the last entry.
	 */
	private List<Editable> history = new LinkedList<>();

	/**
	 * True while a snapshot is being set, so canUndo and canRedo report false during that time.
	 */
	private boolean isRestoring = false;
	private int historyIndex = 0;

	/**
	 * Restores the next snapshot, or baseText when the index is already at or past the last entry,
	 * then moves the cursor to the end.
	 */
	public void redo() {
		if (!canRedo()) {
			return;
		}

		isRestoring = true;

		// Past the last entry, historyIndex becomes history.size(), one beyond the last valid
		// index.
		if (historyIndex >= history.size() - 1) {
			historyIndex = history.size();
			setText(baseText);
		} else {
			historyIndex++;
			setText(history.get(historyIndex));
		}

		setSelection(getEditableText().length());
		isRestoring = false;
	}

	public boolean canRedo() {
		if (!historyEnabled) {
			return false;
		}
		if (historySize <= 0) {
			return false;
		}
		if (history.size() <= 0) {
			return false;
		}
		if (isRestoring) {
			return false;
		}
		// Since the first test requires historyIndex >= size - 1, the inner historyIndex < size -
		// 1 is false there, so this blocks redo only at the end of the list with no baseText.
		if (historyIndex >= history.size() - 1
				&& (historyIndex < history.size() - 1 || baseText == null)) {
			return false;
		}
		return true;
	}

	/**
	 * toggleSoftInput flips the keyboard state, so when the keyboard is already shown this call
	 * can hide it.
	 */
	public void showKeyboard() {
		requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
	}

	/**
	 * Registers again after a detach, because onDetachedFromWindow unregisters; the isRegistered
	 * check avoids a second registration, which EventBus rejects.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * When set as a key listener, this swallows every Enter event, both down and up, and passes
	 * all other keys on.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			return true;
		}
		return false;
	}

	/**
	 * Cut and copy put the selection's plain text on the clipboard, without spans; other menu
	 * items go to the default handling.
	 */
	@Override
	public boolean onTextContextMenuItem(int id) {
		ClipboardManager clipboard = (ClipboardManager) getContext()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		int min, max;
		min = getSelectionStart();
		max = getSelectionEnd();
		// min and max come from the current selection; when both are equal, cut and copy handle an
		// empty string.
		String url = getText().toString().subSequence(min, max).toString();
		switch (id) {
			case android.R.id.cut:
				clipboard.setText(url);
				// The selected range is deleted in place before the text is set again, and the
				// cursor goes to where the selection began.
				setText(getText().delete(min, max));
				setSelection(min);
				return true;
			case android.R.id.copy:
				clipboard.setText(url);
				setSelection(min);
				return true;
		}
		return super.onTextContextMenuItem(id);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * Splits the text into up to three parts: the lines before the cursor line, the cursor line
	 * (extended to the selection end), and the rest.
	 */
	public List<Object> splitAroundSelection() {
		List<Object> split = new ArrayList<>();
		String original = getEditableText().toString();
		String[] lines = TextUtils.split(original, "\n");

		int textLen = getEditableText().length();
		int selectionStart = Selection.getSelectionStart(getText());
		int selectionEnd = Selection.getSelectionEnd(getText());
		int cursorLineNumber = TextUtils.split(original.substring(0, selectionStart), "\n").length;
		int middleStart = 0;
		int middleEnd = 0;
		for (int i = 0; i < lines.length; ++i) {
			if (i == cursorLineNumber - 1 || cursorLineNumber == 0) {
				// Found the end of this line.
				middleEnd = middleStart + lines[i].length();
				break;
			}

			// Add length of line and line break.
			middleStart += lines[i].length();
			if (cursorLineNumber > 0) {
				middleStart += 1;
			}
		}

		// A selection reaching past the line end pulls the middle part along to the selection end.
		middleEnd = selectionEnd > middleEnd ? selectionEnd : middleEnd;
		middleStart = middleStart > textLen ? textLen : middleStart;

		// The leading part keeps its spans as a subsequence of the editable but drops its final
		// newline, giving "ab" in the trace above.
		if (middleStart > 0) {
			CharSequence value = getEditableText().subSequence(0, middleStart);
			int len = middleStart;
			CharSequence lastChar = value.subSequence(len - 1, len);
			if (TextUtils.equals(lastChar, "\n")) {
				value = value.subSequence(0, len - 1);
			}
			split.add(value);
		}
		// The middle part is taken from the String, so it is plain text with no spans.
		split.add(original.substring(middleStart, middleEnd));

		// The trailing part drops its leading newline, so "\nef" becomes "ef".
		if (middleEnd < textLen) {
			CharSequence value = getEditableText().subSequence(middleEnd, textLen);
			CharSequence firstChar = value.subSequence(0, 1);
			if (TextUtils.equals(firstChar, "\n")) {
				value = value.subSequence(1, value.length());
			}
			split.add(value);
		}

		return split;
	}

	/**
	 * Toggles a tab stop on the cursor line: adding it puts in a leading tab if there is none, and
	 * removing it strips the tabs.
	 */
	public void toggleTabStop() {

		int range[] = getChangeInterval();
		CharSequence rangeText = getEditableText().subSequence(range[0], range[1]);
		String oringinal = rangeText.toString();

		SpannableStringBuilder ssb = new SpannableStringBuilder();
		TabStopSpan[] tabStopSpans = getEditableText().getSpans(range[0], range[1], TabStopSpan.class);

		// No tab stop on the line yet: the line is rebuilt with a tab prefix and a TabStopSpan
		// over the whole new text, and the cursor moves one past the old line end to cover the
		// added tab.
		if (tabStopSpans.length == 0) {
			if (!oringinal.startsWith("\t")) {
				ssb.append("\t");
			}
			ssb.append(oringinal);
			ssb.setSpan(new TabStopSpan.Standard(126), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Editable spannableText = getEditableText();
			setText(spannableText.replace(range[0], range[1], ssb));
			if (!oringinal.startsWith("\t")) {
				setSelection(range[1] + 1);
			}
		} else {
			// When the line starts with a tab, every tab character in the line is removed;
			// otherwise the text stays as it is and only the span goes.
			boolean isFirstLine = oringinal.startsWith("\t");
			CharSequence finalText = isFirstLine ? oringinal.replaceAll("\t", "") : oringinal;
			getEditableText().removeSpan(tabStopSpans[0]);
			Editable spannableText = getEditableText();
			setText(spannableText.replace(range[0], range[1], finalText));
			if (isFirstLine) {
				setSelection(range[1] - 1);
			}
		}

	}

	/**
	 * The live editable, with all its spans, goes to HtmlSerializer.
	 */
	public String toHtml() {
		return HtmlSerializer.toHtml(getEditableText());
	}

	/**
	 * Lowers the cursor line's bullet by one level; a line already at level 1 loses its bullet. It
	 * returns when no selected line is a bullet.
	 */
	public void decreaseBulletLevel() {
		if (!this.isBulletSelected()) {
			return;
		}
		String text = getEditableText().toString();
		String[] lines = TextUtils.split(text, "\n");
		int selectionStart = Selection.getSelectionStart(getText());
		String selectionText = getText().toString().substring(0, selectionStart);
		String[] selectionLines = TextUtils.split(selectionText, "\n");
		int cursorLineNumber = selectionLines.length;
		Spannable spannableText;
		for (int i = 0; i < lines.length; ++i) {
			if (cursorLineNumber - 1 == i) {
				// lastLevel here still holds the level that the isBulletLine calls inside
				// isBulletSelected last stored.
				int currentLevel = lastLevel;
				int pervLevel = 0;
				// This call overwrites lastLevel with the previous line's level when that line is
				// a bullet; otherwise pervLevel stays 0.
				if (isBulletLine(i - 1)) {
					pervLevel = lastLevel;
				}

				int selectionRange[] = getChangeInterval();
				// seek all spans in current line and restore them so make it not bulleted
				spannableText = getText();
				KnifeBulletSpan[] bulletSpans = spannableText.getSpans(selectionRange[0],
						selectionRange[1], KnifeBulletSpan.class);
				for (KnifeBulletSpan bulletSpan : bulletSpans) {
					int spanStart = spannableText.getSpanStart(bulletSpan);
					int spanEnd = spannableText.getSpanEnd(bulletSpan);
					spannableText.removeSpan(bulletSpan);
					if (selectionRange[0] > spanStart) {
						spannableText.setSpan(new KnifeBulletSpan(pervLevel), spanStart,
								selectionRange[0], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}
					if (spanEnd > selectionRange[1]) {
						spannableText.setSpan(new KnifeBulletSpan(pervLevel), selectionRange[1],
								spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}
				}

				// add a new bullet span one level lower to current line
				if (currentLevel > 1) {
					// A level-1 line gets no new span, so decreasing it removes its bullet.
					--currentLevel;
					spannableText.setSpan(new KnifeBulletSpan(currentLevel), selectionRange[0],
							selectionRange[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
		}
	}


	public void setBulletColor(int bulletColor) {
		this.bulletColor = bulletColor;
	}

	public void setBulletGapWidth(int bulletGapWidth) {
		this.bulletGapWidth = bulletGapWidth;
	}

	public void setBulletRadius(int bulletRadius) {
		this.bulletRadius = bulletRadius;
	}

	/**
	 * Steps back one snapshot and puts the cursor at the end; isRestoring blocks nested undo or
	 * redo during setText.
	 */
	public void undo() {
		if (!canUndo()) {
			return;
		}

		isRestoring = true;

		--historyIndex;
		setText(history.get(historyIndex));

		setSelection(getEditableText().length());
		isRestoring = false;
	}

	/**
	 * Undo needs history enabled, a positive size, no restore running, and an index above 0.
	 */
	public boolean canUndo() {
		if (!historyEnabled) {
			return false;
		}
		if (historySize <= 0) {
			return false;
		}
		if (isRestoring) {
			return false;
		}
		if (history.size() <= 0) {
			return false;
		}
		if (historyIndex <= 0) {
			return false;
		}
		return true;
	}

	/**
	 * True when any line touched by the selection is a bullet. A line counts when it contains the
	 * selection or lies inside it; empty lines are skipped.
	 */
	public boolean isBulletSelected() {
		String text = getEditableText().toString();
		String[] lines = TextUtils.split(text, "\n");
		List<Integer> lineIndex = new ArrayList();
		for (int lineIndecator = 0; lineIndecator < lines.length; lineIndecator++) {
			int lastSpan = 0;
			for (int i = 0; i < lineIndecator; ++i) {
				lastSpan += lines[i].length() + 1;
			}

			int currentSelectionLine = lastSpan + lines[lineIndecator].length();
			if (lastSpan >= currentSelectionLine) {
				continue;
			}
			// A selection from the middle of one line into the next fits neither test for either
			// line, so neither counts.
			if (lastSpan <= this.getSelectionStart() && this.getSelectionEnd() <= currentSelectionLine) {
				lineIndex.add(lineIndecator);
			} else if (this.getSelectionStart() <= lastSpan && currentSelectionLine <= this.getSelectionEnd()) {
				lineIndex.add(lineIndecator);
			}

		}

		boolean isSelectionBullet = false;
		// Each counted line goes through isBulletLine, so afterwards lastLevel holds the level of
		// the last bullet line among them.
		for (Integer lineIndexOfSelection : lineIndex) {
			if (isBulletLine(lineIndexOfSelection)) {
				isSelectionBullet = true;
			}
		}
		return isSelectionBullet;
	}

	/**
	 * True only when at least one line counts and every counted line is quoted; it uses the same
	 * counting rule as isBulletSelected.
	 */
	public boolean isQuoteSelected() {
		String text = getEditableText().toString();
		String[] lines = TextUtils.split(text, "\n");
		List<Integer> lineIndex = new ArrayList();
		for (int lineIndecator = 0; lineIndecator < lines.length; lineIndecator++) {
			int lastSpan = 0;
			for (int i = 0; i < lineIndecator; ++i) {
				lastSpan += lines[i].length() + 1;
			}

			int currentSelectionLine = lastSpan + lines[lineIndecator].length();
			if (lastSpan >= currentSelectionLine) {
				continue;
			}
			if (lastSpan <= this.getSelectionStart() && this.getSelectionEnd() <= currentSelectionLine) {
				lineIndex.add(lineIndecator);
			} else if (this.getSelectionStart() <= lastSpan && currentSelectionLine <= this.getSelectionEnd()) {
				lineIndex.add(lineIndecator);
			}

		}

		if (lineIndex.size() == 0) {
			return false;
		}

		for (Integer lineIndexOfSelection : lineIndex) {
			if (!isQuoteLine(lineIndexOfSelection)) {
				return false;
			}
		}
		return true;
	}


	/**
	 * Returns the editable buffer directly, so span edits made through getText() change the view's
	 * text in place.
	 */
	@Override
	public Editable getText() {
		return getEditableText();
	}

	/**
	 * Removes only StyleSpans whose style matches, then restores the parts outside start..end
	 * through applyStyleSpan, which also cuts them at bullet starts.
	 */
	protected void removeStyleSpans(int style, int start, int end) {
		if (!(style == Typeface.NORMAL || style == Typeface.BOLD || style == Typeface.ITALIC || style == Typeface.BOLD_ITALIC)) {
			return;
		}
		if (start >= end) {
			return;
		}

		StyleSpan[] styleSpans = getEditableText().getSpans(start, end, StyleSpan.class);

		List<TextRange> ranges = new ArrayList<>();
		for (StyleSpan span : styleSpans) {
			// Spans of other styles stay; for example, italic under a bold range is left alone
			// when bold is removed.
			if (span.getStyle() == style) {
				ranges.add(new TextRange(getEditableText().getSpanStart(span),
						getEditableText().getSpanEnd(span)));
				getEditableText().removeSpan(span);
			}
		}

		// for keeping the styles that don't overlap with the selection's range
		for (TextRange oldRange : ranges) {
			if (oldRange.isValid()) {
				if (oldRange.getStart() < start) {
					// Example: bold 0..10 with 4..6 cleared becomes 0..4 and 6..10.
					applyStyleSpan(style, oldRange.getStart(), start);
				}
				if (oldRange.getEnd() > end) {
					applyStyleSpan(style, end, oldRange.getEnd());
				}
			}
		}
	}

	/**
	 * Each overlapping URLSpan is removed whole, including any part that lies outside start..end.
	 */
	protected void removeLinkSpans(int start, int end) {
		if (start >= end) {
			return;
		}

		URLSpan[] spans = this.getEditableText().getSpans(start, end, URLSpan.class);

		for (URLSpan span : spans) {
			this.getEditableText().removeSpan(span);
		}
	}

	protected void addUnderline(int start, int end) {
		if (start >= end) {
			return;
		}
		getEditableText().setSpan(new UnderlineSpan(), start, end,
				SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

	}

	/**
	 * Focus is cleared first, and the keyboard is then hidden through this view's window token.
	 */
	public void hideKeyboard() {
		clearFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);

	}

	/**
	 * True when every character in start..end carries an underline; a collapsed cursor needs
	 * underline on the characters both before and after it.
	 */
	protected boolean isUnderlineRange(int start, int end) {
		if (start > end) {
			return false;
		}
		if (start == end) {
			// A cursor at offset 0 or at the text end has no character on one side, so it reports
			// false.
			if (start - 1 < 0 || start + 1 > getEditableText().length()) {
				return false;
			}
			UnderlineSpan[] spansBefore = getEditableText().getSpans(start - 1, start, UnderlineSpan.class);
			UnderlineSpan[] spansAfter = getEditableText().getSpans(start, start + 1, UnderlineSpan.class);
			if (spansBefore.length > 0 && spansAfter.length > 0) {
				return true;
			} else {
				return false;
			}
		}
		// The characters that carry an underline are collected in order; the result equals the
		// selected text only if none was skipped. For "abc" underlined on 0..2, "ab" differs from
		// "abc".
		StringBuilder builder = new StringBuilder();
		for (int i = start; i < end; ++i) {
			UnderlineSpan[] spans = getEditableText().getSpans(i, i + 1, UnderlineSpan.class);
			if (spans.length > 0) {
				builder.append(getEditableText().subSequence(i, i + 1).toString());
			}
		}
		String selectedText = getEditableText().subSequence(start, end).toString();
		return selectedText.equals(builder.toString());
	}

	/**
	 * The text is set again from a plain String, which drops all spans, and the cursor moves to
	 * the end.
	 */
	public void refreshText() {
		setText(getEditableText().toString());
		setSelection(getEditableText().length());
	}

	/**
	 * Applies the quote to the selected lines or takes it off the cursor line, then sets the text
	 * again to redraw it.
	 */
	public void toggleQuote(boolean selected) {

		if (selected) {
			applyQuoteToLines();
		} else {
			refreshQuoteLine();
		}

		// The selection is saved before setText, because setting the text moves the cursor.
		int selectionStart = this.getSelectionStart();
		int selectionEnd = this.getSelectionEnd();

		setText(getEditableText()); //Hack to refresh the textview
		setSelection(selectionStart, selectionEnd);
	}

	public void toggleStrikethrough(boolean selected) {
		if (selected) {
			addStrikethrough(this.getSelectionStart(), this.getSelectionEnd());
		} else {
			removeStrikethrough(this.getSelectionStart(), this.getSelectionEnd());
		}
	}

	/**
	 * true adds a level-1 bullet unless the selection is entirely quoted; false calls
	 * increaseBulletLevel, which does not remove bullets.
	 */
	public void toggleBulletList(boolean flag) {

		if (flag) {
			// Quotes and bullets are kept apart: a fully quoted selection only gets a toast.
			if (this.isQuoteSelected()) {
				ToastUtil.showToastRes(getContext(), R.string.validate_quote_list, Toast.LENGTH_LONG);
				return;
			}
			applyBullet();
		} else {
			increaseBulletLevel();
		}

		int selectionStart = this.getSelectionStart();
		int selectionEnd = this.getSelectionEnd();
		setText(getEditableText()); //Hack to refresh the textview
		setSelection(selectionStart, selectionEnd);
	}

	/**
	 * Cycles the selection's size from 13 to 17, 17 to 21, and 21 (or any other size) to 13, in
	 * dip.
	 */
	public void toggleFontSize(boolean shouldEdit) {
		if (!shouldEdit) {
			return;
		}

		int start = this.getSelectionStart();
		int end = this.getSelectionEnd();
		if (start >= end) {
			return;
		}

		// remove styles.
		int sizeSpan = SIZE_NORMAL;
		AbsoluteSizeSpan[] sizeSpans = getEditableText().getSpans(start, end,
				AbsoluteSizeSpan.class);
		// Each overlapping size span is removed, and sizeSpan keeps the size of the last one
		// found; with none found it stays at SIZE_NORMAL, so unsized text becomes large.
		for (AbsoluteSizeSpan span : sizeSpans) {
			sizeSpan = span.getSize();
			getEditableText().removeSpan(span);
		}

		// apply font size change.
		switch (sizeSpan) {
			case SIZE_SMALL:
				getEditableText().setSpan(new AbsoluteSizeSpan(SIZE_NORMAL, true), start, end,
						SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			case SIZE_NORMAL:
				getEditableText().setSpan(new AbsoluteSizeSpan(SIZE_LARGE, true), start, end,
						SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			default:
				getEditableText().setSpan(new AbsoluteSizeSpan(SIZE_SMALL, true), start, end,
						SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
		}
	}

	/**
	 * Links or unlinks the current selection; a null or blank link removes the links.
	 */
	public void setLink(String link) {
		applyLink(link, this.getSelectionStart(), this.getSelectionEnd());
	}

	/**
	 * Existing links in the range are removed first, so a range carries only the new link.
	 */
	protected void addLinkSpan(String url, int start, int end) {

		if (start >= end) {
			return;
		}

		removeLinkSpans(start, end);

		getEditableText().setSpan(new KnifeURLSpan(url, linkColor, linkUnderline), start, end,
				SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

	}


	public void applyLink(String link, int start, int end) {
		if (link == null || TextUtils.isEmpty(link.trim())) {
			removeLinkSpans(start, end);
		} else {
			addLinkSpan(link, start, end);
		}
	}

	/**
	 * Same coverage rule as isUnderlineRange, applied to URLSpan.
	 */
	protected boolean isLinkRange(int start, int end) {
		if (start > end) {
			return false;
		}
		if (start == end) {
			if (start - 1 < 0 || start + 1 > getEditableText().length()) {
				return false;
			}
			URLSpan[] spansBefore = getEditableText().getSpans(start - 1, start, URLSpan.class);
			URLSpan[] spansAfter = getEditableText().getSpans(start, start + 1, URLSpan.class);
			if (spansBefore.length > 0 && spansAfter.length > 0) {
				return true;
			} else {
				return false;
			}
		}
		StringBuilder builder = new StringBuilder();
		for (int i = start; i < end; ++i) {
			URLSpan[] spans = getEditableText().getSpans(i, i + 1, URLSpan.class);
			if (spans.length > 0) {
				builder.append(getEditableText().subSequence(i, i + 1).toString());
			}
		}
		String selectedText = getEditableText().subSequence(start, end).toString();
		return selectedText.equals(builder.toString());
	}


	public void normalizeSpans(String html) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		convertSpans(builder, 0, builder.length());
		setText(builder);
	}

	/**
	 * Replaces platform bullet, quote and URL spans in the range with the Knife versions; bullets
	 * all become level 1.
	 */
	protected void convertSpans(Editable editable, int start, int end) {
		BulletSpan[] bulletSpans = editable.getSpans(start, end, BulletSpan.class);
		for (BulletSpan bulletSpan : bulletSpans) {
			int spanStart = editable.getSpanStart(bulletSpan);
			int spanEnd = editable.getSpanEnd(bulletSpan);
			// When the character at spanEnd is a newline, the end moves back by one before the new
			// span is set.
			if (spanEnd > 0 && spanEnd < editable.length() && editable.charAt(spanEnd) == '\n') {
				spanEnd--;
			}
			editable.removeSpan(bulletSpan);
			editable.setSpan(new KnifeBulletSpan(1), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		QuoteSpan[] quoteSpans = editable.getSpans(start, end, QuoteSpan.class);

		for (QuoteSpan quoteSpan : quoteSpans) {
			int spanStart = editable.getSpanStart(quoteSpan);
			int spanEnd = editable.getSpanEnd(quoteSpan);
			if (spanEnd > 0 && spanEnd < editable.length() && editable.charAt(spanEnd) == '\n') {
				spanEnd--;
			}
			editable.removeSpan(quoteSpan);
			editable.setSpan(new KnifeQuoteSpan(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		URLSpan[] urlSpans = editable.getSpans(start, end, URLSpan.class);

		for (URLSpan urlSpan : urlSpans) {
			int spanStart = editable.getSpanStart(urlSpan);
			int spanEnd = editable.getSpanEnd(urlSpan);
			editable.removeSpan(urlSpan);
			// The new link span takes the old URL together with this view's link colour and
			// underline settings.
			editable.setSpan(new KnifeURLSpan(urlSpan.getURL(), linkColor, linkUnderline), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}


	/**
	 * Inserts a placeholder string at the cursor with a KnifeImageSpan for the bitmap, then gives
	 * each image in the text a clickable span.
	 */
	public void insertImage(Bitmap bitmap, String url) {
		String text = "<img src=/>";
		SpannableString ss = new SpannableString(text);

		// A null bitmap inserts nothing, even though the placeholder string has already been
		// built.
		if (bitmap == null) {
			return;
		}

		KnifeImageSpan span = new KnifeImageSpan(getContext(), bitmap, url);
		// The image span covers the placeholder from offset 1 to its end, leaving the first
		// character outside it.
		ss.setSpan(span, 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		getText().insert(getSelectionStart(), ss);

		Spannable spannable = getText();

		final KnifeImageSpan[] spans = spannable.getSpans(0, spannable.length(),
				KnifeImageSpan.class);

		// Every image in the text is handled again, not just the new one, so each ends up with a
		// fresh ImageClickableSpan for its source.
		for (ImageSpan aSpan : spans) {
			String iurl = aSpan.getSource();
			int start = spannable.getSpanStart(aSpan);
			int end = spannable.getSpanEnd(aSpan);

			ImageClickableSpan clickableSpan = new ImageClickableSpan(this, iurl);
			// Clickable spans that overlap the image are removed first, so repeated inserts do not
			// stack click handlers.
			ClickableSpan[] link = spannable.getSpans(start, end, ClickableSpan.class);

			if (link.length != 0) {
				for (ClickableSpan k : link) {
					spannable.removeSpan(k);
				}
			}
			spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * Cycles the cursor line's alignment through center, opposite and normal, showing a toast for
	 * each; it does nothing on empty text or when a bullet is selected.
	 */
	public void toggleAlignment(boolean isSelected) {
		if (!isSelected) {
			return;
		}
		if (TextUtils.isEmpty(getText())) {
			return;
		}
		int range[] = getChangeInterval();
		if (!isBulletSelected()) {
			AlignmentSpan[] spans = getEditableText().getSpans(range[0],
					range[1], AlignmentSpan.class);
			// The last alignment span found decides the next step: none gives center, center gives
			// opposite, opposite gives normal, and normal gives center.
			if (spans.length == 0) {
				getEditableText().setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), range[0], range[1],
						SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
				ToastUtil.showToastRes(getContext(), R.string.align_center, -1);
			} else if (spans[spans.length - 1].getAlignment() == Layout.Alignment.ALIGN_CENTER) {
				getEditableText().removeSpan(spans[spans.length - 1]);
				getEditableText().setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), range[0], range[1],
						SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
				ToastUtil.showToastRes(getContext(), R.string.align_right, -1);
			} else if (spans[spans.length - 1].getAlignment() == Layout.Alignment.ALIGN_OPPOSITE) {
				getEditableText().removeSpan(spans[spans.length - 1]);
				getEditableText().setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), range[0], range[1],
						SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
				ToastUtil.showToastRes(getContext(), R.string.align_left, -1);
			} else if (spans[spans.length - 1].getAlignment() == Layout.Alignment.ALIGN_NORMAL) {
				getEditableText().removeSpan(spans[spans.length - 1]);
				getEditableText().setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), range[0], range[1],
						SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
				ToastUtil.showToastRes(getContext(), R.string.align_center, -1);
			}
			// The selection is saved before setText moves the cursor, then restored after the
			// redraw.
			int selectionStart = this.getSelectionStart();
			int selectionEnd = this.getSelectionEnd();
			setText(getEditableText()); //Hack to refresh the textview
			setSelection(selectionStart, selectionEnd);
		}
	}

	public void clearHistory() {
		if (history != null) {
			history.clear();
		}
	}


	/**
	 * Shared level of the last bullet line that isBulletLine found; starts at 1 and is read right
	 * after isBulletLine calls.
	 */
	int lastLevel = 1;

	/**
	 * Makes the cursor line a level-1 bullet; an empty cursor line gets a placeholder space
	 * carrying the bullet.
	 */
	protected void applyBullet() {
		String text = getEditableText().toString();
		String[] lines = TextUtils.split(text, "\n");

		int cursorStart = Selection.getSelectionStart(getText());
		String cursorText = getText().toString().substring(0, cursorStart);
		int cursorLineNumber = TextUtils.split(cursorText, "\n").length;

		// Empty text has no lines, so a single space is set and bulleted at level 1.
		if (lines.length == 0 && TextUtils.equals(getEditableText(), "")) {
			setText(" ");
			getEditableText().setSpan(new KnifeBulletSpan(1), 0, 1, 17);
			return;
		}

		int currentLevel;
		for (int i = 0; i < lines.length; ++i) {

			// An empty cursor line gets a placeholder space that carries the bullet.
			if (cursorLineNumber - 1 == i && TextUtils.equals(lines[i], "")) {
				currentLevel = 1;
				// An empty line under a bullet line takes that line's level, which isBulletLine(i
				// - 1) just stored in lastLevel.
				if (isBulletLine(i - 1)) {
					currentLevel = lastLevel;
				}
				// The space is inserted first and the cursor is moved back before it, so typing
				// goes in front of the space.
				setText(getEditableText().replace(cursorStart, cursorStart, " "));
				setSelection(cursorStart);
				getEditableText().setSpan(new KnifeBulletSpan(currentLevel), cursorStart, cursorStart + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				break;
			}
			// A cursor at offset 0 gives zero pieces, so this branch also runs, and
			// getChangeInterval then targets the first line.
			if (cursorLineNumber - 1 == i || cursorLineNumber == 0) {
				int selectionRange[] = getChangeInterval();
				// All paragraph and character styles on the line are removed, including old
				// bullets, quotes, alignment and inline styles, so the new bullet is the only
				// style left.
				ParagraphStyle[] aStyles = getEditableText().getSpans(selectionRange[0],
						selectionRange[1], ParagraphStyle.class);
				for (Object aStyle : aStyles) {
					getEditableText().removeSpan(aStyle);
				}

				CharacterStyle[] aCStyles = getEditableText().getSpans(selectionRange[0],
						selectionRange[1], CharacterStyle.class);
				for (Object aStyle : aCStyles) {
					getEditableText().removeSpan(aStyle);
				}
				getEditableText().setSpan(new KnifeBulletSpan(1), selectionRange[0],
						selectionRange[1], Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
		}
	}

	/**
	 * Removes the bullet from the cursor line; bullet spans that reach past the line keep their
	 * outside parts at the previous line's level, or 0.
	 */
	public void resetBulletLevels() {
		String text = getEditableText().toString();
		String[] lines = TextUtils.split(text, "\n");
		int selectionStart = Selection.getSelectionStart(getText());
		String selectionText = getText().toString().substring(0, selectionStart);
		String[] selectionLines = TextUtils.split(selectionText, "\n");
		int cursorLineNumber = selectionLines.length;
		Spannable spannableText;
		for (int i = 0; i < lines.length; ++i) {
			if (cursorLineNumber - 1 == i || cursorLineNumber == 0) {
				int currentLevel = lastLevel;
				int pervLevel = 0;
				if (isBulletLine(i - 1)) {
					pervLevel = lastLevel;
				}

				int selectionRange[] = getChangeInterval();
				// seek all spans in current line and restore them so make it not bulleted
				spannableText = getText();
				KnifeBulletSpan[] bulletSpans = spannableText.getSpans(selectionRange[0],
						selectionRange[1], KnifeBulletSpan.class);
				for (KnifeBulletSpan bulletSpan : bulletSpans) {
					int spanStart = spannableText.getSpanStart(bulletSpan);
					int spanEnd = spannableText.getSpanEnd(bulletSpan);
					spannableText.removeSpan(bulletSpan);
					if (selectionRange[0] > spanStart) {
						spannableText.setSpan(new KnifeBulletSpan(pervLevel), spanStart,
								selectionRange[0], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}
					if (spanEnd > selectionRange[1]) {
						spannableText.setSpan(new KnifeBulletSpan(pervLevel), selectionRange[1],
								spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}
				}

			}
		}
	}

	/**
	 * Moves the cursor line one level deeper, but never more than one level below the previous
	 * line and never past MAX_BULLET_LEVEL.
	 */
	public void increaseBulletLevel() {
		String text = getEditableText().toString();
		String[] lines = TextUtils.split(text, "\n");
		int selectionStart = Selection.getSelectionStart(getText());
		String selectionText = getText().toString().substring(0, selectionStart);
		String[] selectionLines = TextUtils.split(selectionText, "\n");
		int cursorLineNumber = selectionLines.length;
		Spannable spannableText;
		for (int i = 0; i < lines.length; ++i) {
			if (cursorLineNumber - 1 == i || cursorLineNumber == 0) {
				// currentLevel is read before isBulletLine(i - 1) runs, so it is the level from
				// the last earlier isBulletLine call.
				int currentLevel = lastLevel;
				int pervLevel = 0;
				if (isBulletLine(i - 1)) {
					pervLevel = lastLevel;
				}

				int selectionRange[] = getChangeInterval();
				// seek all spans in current line and restore them so make it not bulleted
				spannableText = getText();
				KnifeBulletSpan[] bulletSpans = spannableText.getSpans(selectionRange[0],
						selectionRange[1], KnifeBulletSpan.class);
				for (KnifeBulletSpan bulletSpan : bulletSpans) {
					int spanStart = spannableText.getSpanStart(bulletSpan);
					int spanEnd = spannableText.getSpanEnd(bulletSpan);
					spannableText.removeSpan(bulletSpan);
					if (selectionRange[0] > spanStart) {
						spannableText.setSpan(new KnifeBulletSpan(pervLevel), spanStart,
								selectionRange[0], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}
					if (spanEnd > selectionRange[1]) {
						spannableText.setSpan(new KnifeBulletSpan(pervLevel), selectionRange[1],
								spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}
				}
				// The limit is the previous line's level plus one: after a level-2 line, a line at
				// level 2 rises to 3; after a non-bullet line the limit is 1, so no raise happens.
				++pervLevel;
				boolean raised = false;
				if (currentLevel < pervLevel) {
					if (currentLevel < MAX_BULLET_LEVEL) {
						++currentLevel;
						raised = true;
						spannableText.setSpan(new KnifeBulletSpan(currentLevel), selectionRange[0],
								selectionRange[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}
				}
				// When not raised, the line gets back the level of the first bullet span removed
				// from it; a line that had no bullet stays without one.
				if (!raised && bulletSpans.length > 0) {
					spannableText.setSpan(new KnifeBulletSpan(bulletSpans[0].getBulletLevel()), selectionRange[0],
							selectionRange[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
		}
	}

	/**
	 * True when the 0-based line is in range and overlaps a quote span; out-of-range lines report
	 * false.
	 */
	protected boolean isQuoteLine(int line) {
		String text = getEditableText().toString();
		String[] lines = TextUtils.split(text, "\n");
		if (line >= 0 && line < lines.length) {
			int start = 0;
			for (int i = 0; i < line; ++i) {
				start += lines[i].length() + 1;
			}
			int end = start + lines[line].length();
			if (start > end) {
				return false;
			}
			KnifeQuoteSpan[] spans = this.getEditableText().getSpans(start, end, KnifeQuoteSpan.class);
			if (spans.length > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reports whether a style or type is already on the selection; TYPE_IMAGE and TYPE_ALIGN fall
	 * through and report false.
	 */
	public boolean isStyleActive(int alignType) {

		// With a bullet selected, every type except TYPE_BULLET shows a toast and reports active.
		if (isBulletSelected() && alignType != TYPE_BULLET) {
			ToastUtil.showToastRes(getContext(), R.string.validate_list_others, Toast.LENGTH_LONG);
			return true;
		}

		boolean isActive = false;

		switch (alignType) {
			case STYLE_BOLD:
				isActive = isStyleRange(STYLE_BOLD, this.getSelectionStart(), this.getSelectionEnd());
				break;
			case STYLE_ITALIC:
				isActive = isStyleRange(STYLE_ITALIC, this.getSelectionStart(), this.getSelectionEnd());
				break;
			case STYLE_STRIKETHROUGH:
				isActive = isStrikethroughRange(this.getSelectionStart(), this.getSelectionEnd());
				break;
			case STYLE_UNDERLINE:
				isActive = isUnderlineRange(this.getSelectionStart(), this.getSelectionEnd());
				break;
			case TYPE_BULLET:
				isActive = isBulletSelected();
				break;
			case TYPE_QUOTE:
				isActive = isQuoteSelected();
				break;
			case TYPE_LINK:
				isActive = isLinkRange(this.getSelectionStart(), this.getSelectionEnd());
				break;

		}
		return isActive;
	}

	/**
	 * True when the 0-based line is non-empty and overlaps a bullet span; it also stores the first
	 * such span's level in lastLevel.
	 */
	protected boolean isBulletLine(int line) {
		String text = getEditableText().toString();
		String[] lines = TextUtils.split(text, "\n");
		if (line >= 0 && line < lines.length) {
			int start = 0;
			for (int i = 0; i < line; ++i) {
				start += lines[i].length() + 1;
			}
			int end = start + lines[line].length();
			// Empty lines never count as bullets, which is why applyBullet and handleBulletEnter
			// put a space on a bulleted empty line.
			if (start >= end) {
				return false;
			}
			KnifeBulletSpan[] spans = this.getEditableText().getSpans(start, end, KnifeBulletSpan.class);
			if (spans.length > 0) {
				lastLevel = spans[0].getBulletLevel();
			}
			if (spans.length > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same coverage rule as isUnderlineRange, applied to StrikethroughSpan.
	 */
	protected boolean isStrikethroughRange(int start, int end) {
		if (start > end) {
			return false;
		}
		if (start == end) {
			if (start - 1 < 0 || start + 1 > getEditableText().length()) {
				return false;
			}
			StrikethroughSpan[] spansBefore = getEditableText().getSpans(start - 1, start, StrikethroughSpan.class);
			StrikethroughSpan[] spansAfter = getEditableText().getSpans(start, start + 1, StrikethroughSpan.class);
			if (spansBefore.length > 0 && spansAfter.length > 0) {
				return true;
			} else {
				return false;
			}
		}
		StringBuilder builder = new StringBuilder();
		for (int i = start; i < end; ++i) {
			StrikethroughSpan[] spans = getEditableText().getSpans(i, i + 1, StrikethroughSpan.class);
			if (spans.length > 0) {
				builder.append(getEditableText().subSequence(i, i + 1).toString());
			}
		}
		String selectedText = getEditableText().subSequence(start, end).toString();
		return selectedText.equals(builder.toString());
	}

	/**
	 * Like isUnderlineRange, but a character counts only when one of its StyleSpans has exactly
	 * this style.
	 */
	protected boolean isStyleRange(int style, int start, int end) {
		if (!(style == Typeface.NORMAL || style == Typeface.BOLD || style == Typeface.ITALIC || style == Typeface.BOLD_ITALIC)) {
			return false;
		}
		if (start > end) {
			return false;
		}
		if (start == end) {
			if (start - 1 < 0 || start + 1 > getEditableText().length()) {
				return false;
			}
			// For a collapsed cursor only the first span on each side is compared, so a different
			// style listed first on either side gives false.
			StyleSpan[] spansBefore = getEditableText().getSpans(start - 1, start, StyleSpan.class);
			StyleSpan[] spansAfter = getEditableText().getSpans(start, start + 1, StyleSpan.class);
			if (spansBefore.length > 0 && spansAfter.length > 0) {
				return spansBefore[0].getStyle() == style && spansAfter[0].getStyle() == style;
			} else {
				return false;
			}
		}
		StringBuilder builder = new StringBuilder();
		for (int i = start; i < end; ++i) {
			StyleSpan[] spans = getEditableText().getSpans(i, i + 1, StyleSpan.class);
			if (spans.length != 0) {
				for (StyleSpan span : spans) {
					if (span.getStyle() == style) {
						builder.append(getEditableText().subSequence(i, i + 1).toString());
						break;
					}
				}
			}
		}
		String selectedText = getEditableText().subSequence(start, end).toString();
		return selectedText.equals(builder.toString());
	}
}
