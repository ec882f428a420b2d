/*
 * Lists the event sections, each paired with a fixed cache name string returned by getCacheName;
 * excursions pass EXCURSION's name through an intent.
 */
package it.vda.turismo.vdaevents.activity;

public enum EventSection {

	MONTH("argCacheCategoryMonth"),
	NEAR("argCacheCategoryNear"),
	EXCURSION("excursionCache"),
	RESTAURANT("restaurantCache"),
	ANIMATIONS("animations"),
	LABORATORY("laboratory");
	
	private final String cacheName;
	
	EventSection(String cacheName) {
		this.cacheName = cacheName;
	}
	
	public final String getCacheName() {
		return cacheName;
	}
	
}
