/*
 * An empty support Fragment with a static factory that returns a new instance without arguments.
 */
package com.qualatro.moequest.module.douban;

import android.support.v4.app.Fragment;

/**
 * 旧的侧边栏页面：MainActivity 只创建它，不再显示
 */
public class DoubanMeiziFragment extends Fragment {

    public static DoubanMeiziFragment newInstance() {
        return new DoubanMeiziFragment();
    }
}
