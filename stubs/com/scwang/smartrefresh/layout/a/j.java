// Stands in for SmartRefreshLayout's refresh layout interface (the names HomeFragment calls).
package com.scwang.smartrefresh.layout.a;

import android.view.animation.Interpolator;

import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.d;

public interface j {
    // Enables pull-down refresh.
    void o(boolean enabled);

    // Sets the pull-down distance that triggers a refresh, as a share of the spinner's default distance.
    void h(float rate);

    // Sets the pull-up distance that triggers a load-more, as a share of the same distance.
    void g(float rate);

    // Enables pull-up load-more.
    void l(boolean enabled);

    // Lets the content follow the finger when pulled up past its end.
    void m(boolean enabled);

    // Loads more as soon as the end is reached while dragging, with no extra pull.
    void n(boolean enabled);

    // Allows load-more when the content does not fill the layout.
    void k(boolean enabled);

    // Sets how long the content takes to spring back after a pull-up, in ms.
    void e(int durationMillis);

    // Sets the spring-back interpolator.
    void b(Interpolator interpolator);

    // Sets how far the spinner can be pulled down, as a share of its default distance.
    void j(float rate);

    // Sets how far the content can be pulled up, as a share of the same distance.
    void i(float rate);

    // Sets the refresh listener.
    void b(d listener);

    // Sets the load-more listener.
    void b(b listener);

    // Finishes the load-more now.
    void j();

    // Finishes the refresh.
    void k();
}
