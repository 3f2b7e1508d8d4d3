package iec.mychatsticker2.facebook;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
