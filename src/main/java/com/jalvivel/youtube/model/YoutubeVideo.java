/*
 * Declares the two string getters, getTitlePartTitle and getVideoUrlValue, that a video type must
 * supply.
 */
package com.jalvivel.youtube.model;

public interface YoutubeVideo {

	String getTitlePartTitle();

	String getVideoUrlValue();
	
}
