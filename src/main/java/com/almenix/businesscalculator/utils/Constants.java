/*
 * Holds string keys. In the messaging service several of them serve both as TinyDB storage keys
 * and as values compared, ignoring case, with an incoming message's title.
 */
package com.almenix.businesscalculator.utils;

public class Constants {

    public static String RatingAlert = "RatingAlert";
    public static String doNotShowRatingsAlert = "DoNotShowRatingsAlert";
    public static String NewAppAlertMessage = "NewAppAlertMessage";
    public static String NewAppMessage = "NewAppMessage";
    public static String NewVersionUrl = "NewVersionUrl";
    public static String NewCheck = "NewCheck";
    public static String FeedBack = "FeedBack";
    public static String RateNowUrl = "RateNowUrl";
    public static String RateNowMessage = "RateNowMessage";
    public static String NewVersionForThisApp = "NewVersionForThisApp";


    /**
     * The messaging service writes these three ad-mode keys together, leaving one true and the
     * other two false.
     */
    public static String isBannerAds = "BannerAds";
    public static String isInterstitialAds = "InterstialAds";
    public static String isBothAds = "BothAds";


    public  static String WelcomeMsg = "WelcomeMsgNew";
}
