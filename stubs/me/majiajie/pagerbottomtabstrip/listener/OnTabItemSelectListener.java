// Stand-in for the PagerBottomTabStrip library's tab listener (not served by the registries here).
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectListener {

    void onSelected(int index, Object tag);

    void onRepeatClick(int index, Object tag);
}
