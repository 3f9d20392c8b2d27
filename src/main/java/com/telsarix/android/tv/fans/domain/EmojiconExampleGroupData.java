/*
 * Builds one example emoji group once, when the class loads, and returns that same object on every
 * getData call.
 */
package com.telsarix.android.tv.fans.domain;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 示例表情组
 */
public class EmojiconExampleGroupData {

    private static final String[] NAMES = {"示例1", "示例2", "示例3", "示例4", "示例5", "示例6", "示例7", "示例8"};
    private static final EaseEmojiconGroupEntity data = createData();

    private static EaseEmojiconGroupEntity createData() {
        List<EaseEmojicon> emojicons = new ArrayList<EaseEmojicon>();
        // Each name is paired with an id derived from its index: index 0 gets "em_1001" and the
        // last of the eight names gets "em_1008".
        for (int i = 0; i < NAMES.length; i++) {
            emojicons.add(new EaseEmojicon("em_" + (1001 + i), NAMES[i]));
        }
        return new EaseEmojiconGroupEntity(emojicons);
    }

    public static EaseEmojiconGroupEntity getData() {
        return data;
    }
}
