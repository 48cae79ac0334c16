/*
 * Callbacks for page scroll progress, scroll state changes and selection, each given an index.
 */
package app.pager.navigator;

public interface PageChangeCallback {

	void onPositionChangedWithOffset(int index, int count, float offset, boolean forward);

	void onPositionScrolled(int index, int count, float offset, boolean forward);

	void onPageScrollStateChanged(int index, int state);

	void onPositionSelected(int index, int position);

}
