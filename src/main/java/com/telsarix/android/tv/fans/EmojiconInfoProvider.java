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

    /**
     * Linear scan of the example group for a matching identity code; returns null when none
     * matches, including for a null code.
     */
    @Override
    public EaseEmojicon getEmojiconInfo(String identityCode)
    {
        java.util.List list = EmojiconExampleGroupData.getData().getEmojiconList();
        Iterator iterator = list.iterator();
        EaseEmojicon easeemojicon;
        do
        {
            if (!iterator.hasNext())
            {
                easeemojicon = null;
                break;
            }
            easeemojicon = (EaseEmojicon)iterator.next();
        } while (!easeemojicon.getIdentityCode().equals(identityCode));
        return easeemojicon;
    }

    @Override
    public Map<String, Object> getTextEmojiconMapping()
    {
        // No text-to-emojicon mapping is supplied, so callers get null.
        return null;
    }

    EmojiconInfoProvider(AppDataManager appdatamanager)
    {
        helper = appdatamanager;
    }
}
