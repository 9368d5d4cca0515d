// Stand-in for SmartRefreshLayout 1.0.x's api.RefreshLayout: only what this app uses.
// The app only receives it in its listeners and calls nothing through it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
