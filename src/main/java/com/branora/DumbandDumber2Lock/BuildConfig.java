package com.branora.DumbandDumber2Lock;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
