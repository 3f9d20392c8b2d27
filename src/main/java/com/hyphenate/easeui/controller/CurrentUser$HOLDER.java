package com.hyphenate.easeui.controller;

public class CurrentUser$HOLDER {

    /**
     * Initialized once, when getInstance() first loads this class.
     */
    public static CurrentUser instance = new CurrentUser();
}
