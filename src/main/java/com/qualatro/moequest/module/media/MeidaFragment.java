/*
 * An empty support-library Fragment whose static factory returns a new instance on each call; it
 * adds no views or behavior.
 */
package com.qualatro.moequest.module.media;

import android.support.v4.app.Fragment;

/**
 * 旧的侧边栏页面：MainActivity 只创建它，不再显示
 */
public class MeidaFragment extends Fragment {

    public static MeidaFragment newInstance() {
        return new MeidaFragment();
    }
}
