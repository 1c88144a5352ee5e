// Stand-in for the ad SDK's banner sizes: only the size the pages ask for.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
