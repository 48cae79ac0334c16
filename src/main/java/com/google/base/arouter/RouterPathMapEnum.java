package com.google.base.arouter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.common.ui.LoginActivity;
import com.google.common.ui.YTXBasePageBoxOpenActivity;
import com.google.common.ui.YTXBasePageNftMarketFragmentV2;
import com.google.common.ui.YTXBasePageNftMarketFragmentV3;
import com.google.common.ui.YTXBasePageNftMarketListPageV3;

/**
 * The web paths that open a native page instead.
 */
public enum RouterPathMapEnum {
    LOGIN("/pages/login/index", LoginActivity.class),
    BOX_OPEN("/pages/nftCollection/boxOpen", YTXBasePageBoxOpenActivity.class),
    NFT_MARKET("/pages/market/index", YTXBasePageNftMarketFragmentV2.class),
    SEARCH("/pages/search/index", YTXBasePageNftMarketFragmentV3.class),
    NFT_MARKET_LIST("/pages/market/list", YTXBasePageNftMarketListPageV3.class);

    private final String path;
    private final Class<?> page;

    RouterPathMapEnum(String path, Class<?> page) {
        this.path = path;
        this.page = page;
    }

    public Class<?> getPage() {
        return page;
    }

    /** Whether the path opens a native page: an activity of its own, or a fragment in PageActivity. */
    public boolean isActivity() {
        return Activity.class.isAssignableFrom(page) || Fragment.class.isAssignableFrom(page);
    }

    /** The page of a path; its query is ignored. */
    public static RouterPathMapEnum getByPath(String path) {
        String withoutQuery = path.split("\\?")[0];
        for (RouterPathMapEnum value : values()) {
            if (value.path.equals(withoutQuery)) {
                return value;
            }
        }
        return null;
    }
}
