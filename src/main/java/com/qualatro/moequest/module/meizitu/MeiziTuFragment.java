/*
 * An empty support-library Fragment with a static factory that returns a new instance each time;
 * it defines nothing else.
 */
package com.qualatro.moequest.module.meizitu;

import android.support.v4.app.Fragment;

/**
 * 旧的侧边栏页面：MainActivity 只创建它，不再显示
 */
public class MeiziTuFragment extends Fragment {

    public static MeiziTuFragment newInstance() {
        return new MeiziTuFragment();
    }
}
