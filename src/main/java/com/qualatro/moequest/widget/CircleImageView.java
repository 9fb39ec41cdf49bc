/*
 * Adds no behaviour to the library's circular image view and supplies only the constructor used
 * for inflation from XML.
 */
package com.qualatro.moequest.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像，侧边栏头部使用
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
