package com.eltaria.sms.battery;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
