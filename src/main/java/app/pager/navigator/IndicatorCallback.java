/*
 * Callbacks an indicator receives for scrolling, selection, data changes and detaching.
 */
package app.pager.navigator;

import java.util.ArrayList;

public interface IndicatorCallback {

	void onPageScrolled(int position, float positionOffset);

	void onPageSelected();

	void onDataChanged(ArrayList dataList);

	void onDetach();
}
