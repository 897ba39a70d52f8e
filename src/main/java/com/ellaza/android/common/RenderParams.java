package com.ellaza.android.common;

/**
 * Extra parameters handed to a tile renderer together with one draw request. The current
 * renderers need none, so callers pass null.
 */
public class RenderParams {
}
