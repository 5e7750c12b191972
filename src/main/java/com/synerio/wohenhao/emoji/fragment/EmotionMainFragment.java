/*
 * Builds its key grid in code in onCreateView from EmojiResolver's names and writes into whichever
 * EditText bindToEditText last set. The inserted text is the emoji name itself, so the field's
 * plain text keeps "[name]" while an ImageSpan draws the picture. deleteBackward relies on this to
 * remove a whole name at once. bindToEditText must run before any key is tapped, because both key
 * handlers use editText directly.
 */
package com.synerio.wohenhao.emoji.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.synerio.wohenhao.emoji.util.EmojiResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji panel: rows of emoji keys and a delete key. Tapping an emoji puts its bracketed name, shown
 * as its image, into the bound field at the cursor; the delete key removes the emoji or character
 * before the cursor (or the selection).
 */
public class EmotionMainFragment extends Fragment {

    /**
     * Keys per row; each row's weightSum equals this value, so every key gets one equal share of
     * the width.
     */
    private static final int COLUMNS = 7;

    /**
     * Set by bindToEditText and read by the key handlers without a null check.
     */
    private EditText editText;

    /**
     * Creates a fragment of fragmentClass (which needs a public no-argument constructor) with args
     * as its arguments.
     */
    public static Fragment newInstance(Class<?> fragmentClass, Bundle args) {
        Fragment fragment;
        try {
            // Class.newInstance runs the no-argument constructor; a class that is not a Fragment
            // fails at the cast with ClassCastException.
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            // Both reflection failures become one unchecked exception that names the class.
            throw new IllegalArgumentException("cannot create " + fragmentClass.getName(), e);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * May be called before the panel is shown; the keys write into editText from then on.
     */
    public void bindToEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // 44dp converted to pixels for this screen, e.g. 88 px at a density of 2.0.
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                context.getResources().getDisplayMetrics());
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);

        // Copied into a list so names can be fetched by index, in the map's insertion order.
        List<String> names = new ArrayList<>(EmojiResolver.getEmojiNames());
        LinearLayout row = null;
        // One key per emoji, then the delete key.
        for (int i = 0; i <= names.size(); i++) {
            // A new row starts at each multiple of COLUMNS. With 8 names, i runs from 0 to 8: keys
            // 0–6 fill row one, and emoji 7 plus the delete key fill row two. Because i starts at
            // 0, row is never null when a key is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                // With weightSum fixed at COLUMNS, a short last row keeps its keys at a seventh of
                // the width instead of stretching them.
                row.setWeightSum(COLUMNS);
                panel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyHeight));
            }
            ImageView key = new ImageView(context);
            key.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (i < names.size()) {
                // A final copy for the listener, so each key inserts its own name.
                final String name = names.get(i);
                key.setImageResource(EmojiResolver.getEmojiResId(EmojiResolver.EMOJI_TYPE_CLASSIC, name));
                key.setContentDescription(name);
                key.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        insertEmoji(name);
                    }
                });
            } else {
                // The extra last index, names.size(), becomes the delete key.
                key.setImageResource(android.R.drawable.ic_input_delete);
                key.setContentDescription("删除");
                key.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteBackward();
                    }
                });
            }
            // Width 0 with weight 1 splits the row equally among the COLUMNS slots.
            row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        return panel;
    }

    private void insertEmoji(String name) {
        Editable text = editText.getText();
        // getSelectionStart is -1 when the field has no cursor; clamping to 0 then inserts at the
        // start.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // The span covers the whole name, so the text stays "[name]" while the picture is drawn
        // over it.
        SpannableString emoji = new SpannableString(name);
        Drawable drawable = ContextCompat.getDrawable(editText.getContext(),
                EmojiResolver.getEmojiResId(EmojiResolver.EMOJI_TYPE_CLASSIC, name));
        // Sized to the text size in pixels, so the emoji stands as tall as the field's letters.
        int size = (int) editText.getTextSize();
        drawable.setBounds(0, 0, size, size);
        emoji.setSpan(new ImageSpan(drawable), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // min and max put the ends in order, since a backward selection has start after end; a
        // selected range is replaced by the emoji.
        text.replace(Math.min(start, end), Math.max(start, end), emoji);
    }

    private void deleteBackward() {
        Editable text = editText.getText();
        int selectionStart = Math.max(editText.getSelectionStart(), 0);
        int selectionEnd = Math.max(editText.getSelectionEnd(), 0);
        int start = Math.min(selectionStart, selectionEnd);
        int end = Math.max(selectionStart, selectionEnd);
        // A collapsed cursor deletes one unit before it; otherwise the selected range is deleted
        // as it is.
        if (start == end) {
            // Nothing lies before a cursor at position 0.
            if (end == 0) {
                return;
            }
            start = end - 1;
            if (text.charAt(start) == ']') {
                // A whole "[name]" goes at once when it is a known emoji.
                int open = TextUtils.lastIndexOf(text, '[', start);
                // Example: in "hi[赞]" with the cursor at 5, start 4 is ']', open is 2, and "[赞]"
                // is known, so start becomes 2 and all three characters go. For an unknown "[x]"
                // only the ']' is deleted.
                if (open >= 0 && EmojiResolver.getEmojiResId(EmojiResolver.EMOJI_TYPE_CLASSIC,
                        text.subSequence(open, end).toString()) != null) {
                    start = open;
                }
            } else if (start > 0 && Character.isLowSurrogate(text.charAt(start))
                    && Character.isHighSurrogate(text.charAt(start - 1))) {
                // A surrogate pair, such as a system emoji outside the Basic Multilingual Plane,
                // is removed whole instead of leaving half of it.
                start--;
            }
        }
        // Removes [start, end): a selection, one character, a surrogate pair or a whole emoji
        // name.
        text.delete(start, end);
    }
}
