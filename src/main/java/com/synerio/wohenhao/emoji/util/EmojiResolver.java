package com.synerio.wohenhao.emoji.util;

import com.synerio.wohenhao.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Emoji are written in text as a bracketed name, e.g. "[微笑]"; this maps each name to its image.
 */
public class EmojiResolver {

    /** The classic emoji set, the only one there is. */
    public static final int EMOJI_TYPE_CLASSIC = 1;

    private static final Map<String, Integer> CLASSIC = new LinkedHashMap<>();

    static {
        CLASSIC.put("[微笑]", R.drawable.emoji_smile);
        CLASSIC.put("[大笑]", R.drawable.emoji_laugh);
        CLASSIC.put("[流泪]", R.drawable.emoji_cry);
        CLASSIC.put("[发怒]", R.drawable.emoji_angry);
        CLASSIC.put("[爱心]", R.drawable.emoji_heart);
        CLASSIC.put("[赞]", R.drawable.emoji_like);
        CLASSIC.put("[害羞]", R.drawable.emoji_shy);
        CLASSIC.put("[惊讶]", R.drawable.emoji_surprise);
    }

    /**
     * The drawable id of the emoji named name (brackets included) in set type, or null when there
     * is no such emoji.
     */
    public static Integer getEmojiResId(int type, String name) {
        return type == EMOJI_TYPE_CLASSIC ? CLASSIC.get(name) : null;
    }

    /**
     * The names of the classic set, in panel order.
     */
    public static Set<String> getEmojiNames() {
        return Collections.unmodifiableSet(CLASSIC.keySet());
    }
}
