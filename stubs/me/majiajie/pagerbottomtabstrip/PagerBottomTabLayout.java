// Stand-in for the PagerBottomTabStrip library's bottom tab bar (not served by the registries here): an icon and a
// title a tab, the selected tab in its colour and the others in the default colour, tab 0 selected at start.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

/**
 * Builds a horizontal bar of equal-width tabs, each an icon above a title. Builder collects the
 * tabs and a default colour, and build() clears existing views and makes a Controller that adds
 * one view per tab and paints tab 0 in its selected colour, without calling any listener. A later
 * click on another tab repaints the bar and calls each listener's onSelected; a click on the
 * selected tab calls onRepeatClick, with the tab's title as the tag.
 */
public class PagerBottomTabLayout extends LinearLayout {

    public PagerBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Builder builder() {
        return new Builder();
    }

    public class Builder {
        private final List<Tab> tabs = new ArrayList<>();
        private int defaultColor;

        public Builder addTabItem(int icon, String title, int selectedColor) {
            tabs.add(new Tab(icon, title, selectedColor));
            return this;
        }

        public Builder setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        public Controller build() {
            removeAllViews();
            Controller controller = new Controller(tabs, defaultColor);
            controller.select(0);
            return controller;
        }
    }

    public class Controller {
        private final List<Tab> tabs;
        private final int defaultColor;
        private final List<OnTabItemSelectListener> listeners = new ArrayList<>();
        private int selected = -1;

        Controller(List<Tab> tabs, int defaultColor) {
            this.tabs = tabs;
            this.defaultColor = defaultColor;
            for (int i = 0; i < tabs.size(); i++) {
                final int index = i;
                View view = tabs.get(i).createView(getContext());
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == selected) {
                            for (OnTabItemSelectListener l : listeners) l.onRepeatClick(index, tabs.get(index).title);
                        } else {
                            select(index);
                            for (OnTabItemSelectListener l : listeners) l.onSelected(index, tabs.get(index).title);
                        }
                    }
                });
                addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }

        void select(int index) {
            selected = index;
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).paint(i == index ? tabs.get(i).selectedColor : defaultColor);
            }
        }

        public Controller addTabItemClickListener(OnTabItemSelectListener listener) {
            listeners.add(listener);
            return this;
        }
    }

    private static class Tab {
        final int icon;
        final String title;
        final int selectedColor;
        ImageView iconView;
        TextView titleView;

        Tab(int icon, String title, int selectedColor) {
            this.icon = icon;
            this.title = title;
            this.selectedColor = selectedColor;
        }

        View createView(Context context) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            iconView = new ImageView(context);
            iconView.setImageResource(icon);
            int size = (int) (24 * context.getResources().getDisplayMetrics().density);
            item.addView(iconView, new LayoutParams(size, size));
            titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(12);
            titleView.setGravity(Gravity.CENTER);
            item.addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return item;
        }

        void paint(int color) {
            iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            titleView.setTextColor(color);
        }
    }
}
