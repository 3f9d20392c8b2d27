/*
 * A lazily created singleton that turns an item count into a page count for pages of 12 items.
 */
package com.easemob.redpacketui.utils;

/**
 * 分页：每页12条
 */
public class PageUtil {

    private static final int PAGE_LENGTH = 12;

    private static PageUtil instance;

    public static synchronized PageUtil getInstance() {
        if (instance == null) {
            instance = new PageUtil();
        }
        return instance;
    }

    /**
     * Pages of 12 rounded up, e.g. 13 gives 2; 0 gives 0.
     */
    public int getTotalPages(int count) {
        // Adding 11 before dividing rounds up: 12 gives 1, 24 gives 2 and 25 gives 3. For counts
        // above Integer.MAX_VALUE - 11, the sum overflows and the result turns negative.
        return (count + PAGE_LENGTH - 1) / PAGE_LENGTH;
    }
}
