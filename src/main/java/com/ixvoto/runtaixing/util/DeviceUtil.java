package com.ixvoto.runtaixing.util;

import android.view.View;

public class DeviceUtil {

    /**
     * Measures the view at its wanted size, so getMeasuredHeight is set even before layout.
     *
     * @return the measured height in px
     */
    public static int getViewHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
