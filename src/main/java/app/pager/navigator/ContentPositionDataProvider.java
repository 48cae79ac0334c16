/*
 * A page-change callback that also reports its content's four edges.
 */
package app.pager.navigator;

public interface ContentPositionDataProvider extends PageChangeCallback {

	int getContentBottom();

	int getContentLeft();

	int getContentRight();

	int getContentTop();

}
