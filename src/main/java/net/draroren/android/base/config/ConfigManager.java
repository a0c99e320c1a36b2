/*
 * Loads the SDK config from an asset file once per process and returns the same Properties
 * afterwards.
 */
package net.draroren.android.base.config;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

import net.draroren.android.base.log.LogUtil;

public class ConfigManager {
	private static final String CONFIG_FILE = "ymsdk_config.properties";
	private static ConfigManager instance;
	private final Properties config = new Properties();

	private ConfigManager(Context context) {
		try {
			// If the asset cannot be opened or read, the error is logged and the config stays
			// empty, so every getProperty returns null.
			InputStream in = context.getAssets().open(CONFIG_FILE);
			try {
				config.load(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			LogUtil.logError("", ConfigManager.class, e.getMessage());
		}
	}

	/**
	 * Only the first context is used; later calls ignore theirs and return the loaded instance.
	 */
	public static synchronized ConfigManager getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigManager(context);
		}
		return instance;
	}

	/**
	 * Returns the live object, so a change made by one caller is seen by all.
	 */
	public Properties getConfig() {
		return config;
	}
}
