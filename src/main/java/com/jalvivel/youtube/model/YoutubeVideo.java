package com.jalvivel.youtube.model;

/**
 * A video's title and URL, both handed out as plain strings.
 */
public interface YoutubeVideo {

	public abstract String getTitlePartTitle();

	public abstract String getVideoUrlValue();
	
}
