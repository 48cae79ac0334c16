/*
 * Lays out a tab strip from a NavigatorAdapter, with the indicator view added first and a row
 * holding one title view per adapter position above it. onPageSelected tells each title its own
 * index and the selected index. It then moves the indicator to that position with no offset and
 * redraws it.
 */
package app.pager.navigator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A row of title views from a NavigatorAdapter over its indicator; onPageSelected tells each title
 * and the indicator which page is selected.
 */
public class CommonNavigator extends FrameLayout {

	private final ArrayList<PageChangeCallback> titles = new ArrayList<>();
	private IndicatorCallback indicator;

	public CommonNavigator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(NavigatorAdapter adapter) {
		removeAllViews();
		titles.clear();
		indicator = adapter.createIndicator(getContext());
		addView((View) indicator);
		LinearLayout titleLayout = new LinearLayout(getContext());
		for (int i = 0; i < adapter.getCount(); i++) {
			PageChangeCallback title = adapter.createTitleView(getContext(), i);
			titles.add(title);
			// Zero width with weight 1 gives each title an equal share of the row.
			titleLayout.addView((View) title, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		addView(titleLayout);
		indicator.onDataChanged(titles);
		// Page 0 is selected at once; onPageSelected reads indicator, so it only works after
		// setAdapter has run.
		onPageSelected(0);
	}

	public void onPageSelected(int position) {
		for (int i = 0; i < titles.size(); i++) {
			titles.get(i).onPositionSelected(i, position);
		}
		indicator.onPageScrolled(position, 0f);
		indicator.onPageSelected();
	}
}
