/*
 * Stand-in for the ConvenientBanner library's holder creator (short name a), which is not
 * served: a() returns a new page holder (a b_2) for each page.
 */
package com.library.convenientbanner.a;

public interface a {

    /** A new holder (an instance of b_2) for one page. */
    Object a();
}
