/*
 * Stand-in for the ConvenientBanner library's item click listener (short name a), which is not
 * served: a(position) is called when a page is tapped.
 */
package com.library.convenientbanner.listener;

public interface a {

    void a(int position);
}
