/*
 * Reuses MyFeedActivity's list, paging and parsing. It overrides only the getFeed type ("2") and
 * the title resource.
 */
package com.qualatro.moequest.module.user;

import com.msc.light.R;

/**
 * 我的收藏：当前登录用户收藏的动态，列表与我的动态相同
 */
public class MyCollectActivity extends MyFeedActivity
{
    @Override
    protected String getFeedType()
    {
        return "2";
    }

    @Override
    protected int getTitleRes()
    {
        return R.string.my_collect_title;
    }
}
