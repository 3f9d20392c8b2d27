/*
 * Supplies EaseUI with emojicon details by searching the bundled example group data. No
 * text-to-emojicon mapping is provided.
 */
package com.telsarix.android.tv.fans;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.telsarix.android.tv.fans.domain.EmojiconExampleGroupData;

import java.util.Iterator;
import java.util.Map;

class EmojiconInfoProvider
    implements EaseUI.EaseEmojiconInfoProvider
{

    final AppDataManager helper;

    @Override
    public EaseEmojicon getEmojiconInfo(String identityCode)
    {
        // Linear search that returns the first entry whose identity code equals the argument, or
        // null if none matches. For example, a null identityCode never matches, so the result is
        // null.
        java.util.List list = EmojiconExampleGroupData.getData().getEmojiconList();
        Iterator iterator = list.iterator();
        EaseEmojicon emojicon;
        do
        {
            if (!iterator.hasNext())
            {
                emojicon = null;
                break;
            }
            emojicon = (EaseEmojicon)iterator.next();
        } while (!emojicon.getIdentityCode().equals(identityCode));
        return emojicon;
    }

    @Override
    public Map<String, Object> getTextEmojiconMapping()
    {
        // Returning null gives EaseUI no text-based emojicon mapping.
        return null;
    }

    EmojiconInfoProvider(AppDataManager helper)
    {
        this.helper = helper;
    }
}
