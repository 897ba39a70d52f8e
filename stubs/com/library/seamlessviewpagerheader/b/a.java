/*
 * Stand-in for the seamless view-pager header library (short name b.a), which is not served:
 * told when a page (a b) comes and goes, so the host can ask the current page whether its
 * content takes a drag. a = page attached, b = page detached.
 */
package com.library.seamlessviewpagerheader.b;

public interface a {

    void a(b page, int pageIndex);

    void b(b page, int pageIndex);
}
