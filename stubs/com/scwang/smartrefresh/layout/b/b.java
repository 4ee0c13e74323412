// Stands in for SmartRefreshLayout's load-more listener (pull up at the end of the content).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;

public interface b {
    void onLoadMore(j refreshLayout);
}
