/*
 * Builds NetworkPage callbacks for the pager, either from the given params or with no arguments.
 */
package com.selsavex.zixun;

public final class NetworkPageFactory implements PageFactory {
    @Override
    public Pager.Callback<NamedOptions> create(PageParams params) {
        return new NetworkPage(params);
    }

    @Override
    public Pager.Callback<NamedOptions> createDefault() {
        return new NetworkPage();
    }
}
