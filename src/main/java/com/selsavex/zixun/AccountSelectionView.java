/*
 * Declares a view contract that can also supply a parameter map for requests.
 */
package com.selsavex.zixun;

import java.util.HashMap;

public interface AccountSelectionView extends BaseView2 {
    HashMap getParamsMap();

}
