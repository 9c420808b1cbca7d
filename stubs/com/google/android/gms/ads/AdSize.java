// Stand-in for the ad SDK's banner size (the real package is not served here).
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
