/*
 * Ad unit IDs that the screens read when they build their banner and interstitial ads.
 */
package com.eltaria.sms.battery;

public class AkshUtil {
	public static String BANNER_AD_PUB_ID = "ca-app-pub-0000000000000000/0000000000";
	public static String INTRESTITIAL_AD_PUB_ID = "ca-app-pub-0000000000000000/1111111111";
}
