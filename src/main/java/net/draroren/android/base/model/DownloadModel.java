/*
 * Immutable holder of a download's URL.
 */
package net.draroren.android.base.model;

public class DownloadModel {
	private String url;

	public DownloadModel(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
