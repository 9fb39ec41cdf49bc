/*
 * An empty support Fragment whose static factory returns a new instance without arguments.
 */
package com.qualatro.moequest.module.essay;

import android.support.v4.app.Fragment;

/**
 * 旧的侧边栏页面：MainActivity 只创建它，不再显示
 */
public class EssayFragment extends Fragment {

    public static EssayFragment newInstance() {
        return new EssayFragment();
    }
}
