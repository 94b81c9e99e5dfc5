package com.dornenex.nutritionscale.videoguide;

import androidx.viewpager.widget.ViewPager;

/**
 * Indicator that is itself a page-change listener of the pager it is bound to.
 * setOnPageChangeListener lets another listener receive the same events, passed on from the pager.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener{ 

	/**
	 * Bind the indicator to a ViewPager.
	 *
	 * @param view
	 */
	void setViewPager(ExtendedViewPager view);

	/**
	 * Bind the indicator to a ViewPager.
	 *
	 * @param view
	 * @param initialPosition
	 */
	void setViewPager(ExtendedViewPager view, int initialPosition);

	/**
	 * <p>Set the current page of both the ViewPager and indicator.</p>
	 * 
	 * @param item
	 */
	void setCurrentItem(int item);

	/**
	 * Notify the indicator that the fragment list has changed.
	 */
	void notifyDataSetChanged();
	
	/**
     * <p>Set a different {@link ViewPager.OnPageChangeListener} that will receive
     * forwarded events from the internal ViewPager.</p>
     * 
     * @param listener
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	
	/**
     * Enables or disables paging for the ViewPager.  
     * 
     * @param enabled
     */
    public void setPagingEnabled(boolean enabled);

}
