/*
 * Fills MainActivity's four view fields (toolbar, drawer, navigation view and bottom tab) by
 * finding each required id in source and casting the view to the field's type. If a view is
 * missing, findRequiredView fails and reports the quoted field name. unbind clears the same four
 * fields.
 */
package com.qualatro.moequest.module.commonality;

import butterknife.ButterKnife;

import com.msc.light.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mDrawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mNavigationView = finder.castView(finder.findRequiredView(source, R.id.nav_view, "field 'mNavigationView'"), R.id.nav_view, "field 'mNavigationView'");
        target.mBottomTab = finder.castView(finder.findRequiredView(source, R.id.bottom_tab, "field 'mBottomTab'"), R.id.bottom_tab, "field 'mBottomTab'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to its views once they are no longer in
        // use.
        target.mToolbar = null;
        target.mDrawerLayout = null;
        target.mNavigationView = null;
        target.mBottomTab = null;
    }
}
