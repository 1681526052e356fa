/*
 * Thin static pass-throughs to the Umeng MobclickAgent analytics SDK, plus app key and channel
 * constants that callers can hand to initAnalytics. The lifecycle hooks come in pairs: onResume
 * and onPause once per screen, and onPageStart and onPageEnd per named page, matched by the same
 * page name. onKillProcess belongs at process exit, and disableDefaultReporting stops the SDK from
 * catching uncaught exceptions.
 */
package com.android.btgame.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**   
 *       
 * Des：封装Umeng统计sdk
 *    
 */
public class UmengAnalytics {
    //----------------------Umeng 发布选项区--------------------------
    public static final String umengAppKeyPrimary = "YOUR_UMENG_APP_KEY_PRIMARY"; 
    public static final String umengAppKeySecondary = "YOUR_UMENG_APP_KEY_SECONDARY"; 

    public static final String umengKeyThird = ""; 
    public static final String umengKeyFourth = "";
    //App 渠道名称
    public static final String channelName = "tingWan"; 
    
    /**
     * 初始化数据统计sdk
     * @param context
     * @param appKey
     * @param channelName
     */
    public static void initAnalytics(Context context , String appKey , String channelName) {
        // The context, key and channel are bundled into one UMAnalyticsConfig and passed to
        // startWithConfigure, so all three take effect together when the SDK starts.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, appKey, channelName));
    }
    
    
    /**
     * 设置sdk的debug状态 true为开启debug，false关闭debug
     * @param isDebug
     */
    public static void setDebugMode(boolean isDebug){
        MobclickAgent.setDebugMode(isDebug);
    }
    
    /**
     * 设置统计场景类型，参数为context 和 EScenarioType
     * @param context
     * @param scenarioType
     */
    public static void setScenarioType(Context context , MobclickAgent.EScenarioType scenarioType){
        MobclickAgent.setScenarioType(context, scenarioType);
    }
    
    /**
     * 页面 onPause 的时候调用
     * @param context
     */
    public static void onPause(Context context ){
        MobclickAgent.onPause(context);
    }
    
    /**
     * 页面 onResume 的时候调用
     * @param context
     */
    public static void onResume(Context context ){
        MobclickAgent.onResume(context);
    }
    
    /**
     * 进入某个页面，时长统计的开始点，与onPageEnd成对使用
     * @param pageName 页面名
     */
    public static void onPageStart(String pageName){
        // Marks the start of a timed page; its duration runs until onPageEnd is called with the
        // same name.
        MobclickAgent.onPageStart(pageName);
    }
    
    /**
     * 
     * 此函数与onPageStart成对出现 也是页面时长统计
     * @param pageName
     */
    public static void onPageEnd(String pageName){
        MobclickAgent.onPageEnd(pageName);
    }
    
    /**
     * 自定义事件，带自定义参数 context，eventId ，Map<String, String> 和数值
     */
    public static void onEventWithMap(Context context,String eventId ,Map<String, String> map,int value){
        // The map carries the event's attributes, and value is the number recorded with this
        // occurrence of eventId.
        MobclickAgent.onEventValue(context, eventId, map, value);
    }
    /**
     * 进程退出时调用
     */
    public static void onKillProcess(Context context){
        MobclickAgent.onKillProcess(context);
    }
    
    /**
     * 关闭sdk默认开启的上报功能
     */
    public static void disableDefaultReporting(){
        // Passing false turns off the SDK's catching of uncaught exceptions, so crashes are no
        // longer reported by it.
        MobclickAgent.setCatchUncaughtExceptions(false);
    }
}
