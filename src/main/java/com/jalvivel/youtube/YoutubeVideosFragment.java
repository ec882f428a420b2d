/*
 * Shows a content item grid and detaches the recycler view's adapter once its view is destroyed.
 */
package com.jalvivel.youtube;

import com.jalvivel.core.app.ContentItemGridModelFragment;

public class YoutubeVideosFragment extends ContentItemGridModelFragment {
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getRecyclerView().setAdapter(null);
	}

}
