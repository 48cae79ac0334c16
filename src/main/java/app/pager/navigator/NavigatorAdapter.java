/*
 * Abstract item source: a count, one indicator and a title view per index; observers register
 * through dataSetObservable.
 */
package app.pager.navigator;

import android.content.Context;
import android.database.DataSetObservable;

public abstract class NavigatorAdapter {

	public final DataSetObservable dataSetObservable = new DataSetObservable();

	public abstract IndicatorCallback createIndicator(Context context);

	public abstract PageChangeCallback createTitleView(Context context, int index);

	public abstract int getCount();
}
