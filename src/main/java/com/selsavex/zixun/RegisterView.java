package com.selsavex.zixun;

import java.util.HashMap;

/**
 * Each method returns one named group of parameters as a HashMap.
 */
public interface RegisterView extends BaseView2 {

    HashMap<String, Object> getDeviceParams();

    HashMap<String, Object> getUserParams();

    HashMap<String, Object> getEventParams();

    HashMap<String, Object> getPageParams();

    HashMap<String, Object> getNetworkParams();

    HashMap<String, Object> getAppParams();

}
