/*
 * Eagerly created singleton that turns a page name into an in-app link and opens it through
 * LinkRouter with the application instance.
 */
package com.selsavex.zixun;

import androidx.fragment.app.FragmentManager;

/**
 * 按页面名打开应用内页面：交给链接路由的 zxtt://open/&lt;页面名&gt;
 */
public class PageRouter {

    private static final PageRouter INSTANCE = new PageRouter();

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    public void openPage(FragmentManager fragmentManager, String pageName) {
        // pageName is appended as is, so any slashes or query text in it become part of the link.
        LinkRouter.open(MyApp.getInstance(), "zxtt://open/" + pageName);
    }
}
