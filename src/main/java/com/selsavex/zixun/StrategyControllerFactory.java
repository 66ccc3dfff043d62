/*
 * Each call builds a new local strategy controller, fills it through StrategyLoader using the
 * given context, and logs its start, load and end; synchronized serializes concurrent calls.
 */
package com.selsavex.zixun;

import android.content.Context;

public class StrategyControllerFactory {

    public static synchronized StrategyController getController(Context context){
        DebugLog.getInstance().log("getBPStretegyController begin");

        LocalStrategyController instance = new LocalStrategyController();
        DebugLog.getInstance().log("Get BPStretegyController load local class");

        StrategyLoader.load(context, instance);
        DebugLog.getInstance().log("getBPStretegyController end");
        
        return instance;
    }
}
