/*
 * Holds a map style read from a key=value text stream and answers the color, line width, icon
 * level, label paint and visibility questions of rendering. load dispatches each line by prefix to
 * a parser that fills hashtables keyed by packed ints from makeKey and makeNamedKey. Color and
 * size lookups try the exact zoom, then the selector 255, then built-in values from
 * VectorStyleTable; paint and icon lookups fall back to defaultPaints or the unchanged id. Font
 * lines must come before the PointStyle lines that name them, because a point style links only to
 * a paint pair already in paintTable.
 */
package com.ellaza.android.maps.vector;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;

import com.ellaza.android.maps.cache.MapConfig;
import com.ellaza.android.maps.cache.StringUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public final class VectorStyle {
    public static Typeface defaultTypeface = Typeface.SANS_SERIF;
    /**
     * Index 0 is the black filled text paint and index 1 the white 2-pixel stroke paired with it;
     * label lookups return this pair when no style matches, and the named constructor leaves both
     * entries null.
     */
    public Paint[] defaultPaints;
    /**
     * colorTable and sizeTable use four-part makeKey keys; iconLevelTable and labelStyleTable use
     * two-part or named keys; iconKeyTable and labelLevelTable are keyed by the second PointStyle
     * field; paintTable and labelNameSet by string hash codes; minZoomTable by icon type.
     */
    private Hashtable colorTable, sizeTable, iconLevelTable, iconKeyTable, labelStyleTable, labelLevelTable, paintTable, labelNameSet,
            minZoomTable;
    /**
     * Flags for icon types 0 to 255, set by IconOnly lines.
     */
    private boolean[] iconOnlyFlags;
    public String name;
    /**
     * Label text for icon types 0 to 255 from IconLabel lines; unset entries stay null.
     */
    private String[] iconLabels;

    public VectorStyle() {
        this.name = "default";
        this.colorTable = new Hashtable();
        this.sizeTable = new Hashtable();
        this.iconLevelTable = new Hashtable();
        this.iconKeyTable = new Hashtable();
        this.labelStyleTable = new Hashtable();
        this.labelLevelTable = new Hashtable();
        this.paintTable = new Hashtable();
        this.labelNameSet = new Hashtable();
        this.minZoomTable = new Hashtable();
        this.iconOnlyFlags = new boolean[256];
        this.iconLabels = new String[256];
        this.defaultPaints = new Paint[2];
        try {
            for (int i = 0; i < this.iconOnlyFlags.length; i++) {
                this.iconOnlyFlags[i] = false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xff000000);
        paint.setStyle(Style.FILL);
        paint.setTextSize(MapConfig.fontSize);
        paint.setTextScaleX(0.9f);
        paint.setTypeface(defaultTypeface);
        paint.setSubpixelText(true);
        // The halo paint shares the text paint's size, scaling and typeface but strokes in white
        // at width 2.
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setColor(0xffffffff);
        paint2.setStyle(Style.STROKE);
        paint2.setStrokeWidth(2.0f);
        paint2.setTextSize(MapConfig.fontSize);
        paint2.setTextScaleX(0.9f);
        paint2.setTypeface(defaultTypeface);
        paint2.setSubpixelText(true);
        this.defaultPaints[0] = paint;
        this.defaultPaints[1] = paint2;
    }

    /**
     * Builds an empty named style without creating default paints, so label lookups that fall back
     * to defaultPaints return a pair of nulls until it is filled.
     */
    public VectorStyle(String name) {
        this.name = name;
        this.colorTable = new Hashtable();
        this.sizeTable = new Hashtable();
        this.iconLevelTable = new Hashtable();
        this.iconKeyTable = new Hashtable();
        this.labelStyleTable = new Hashtable();
        this.labelLevelTable = new Hashtable();
        this.paintTable = new Hashtable();
        this.labelNameSet = new Hashtable();
        this.minZoomTable = new Hashtable();
        this.iconOnlyFlags = new boolean[256];
        this.iconLabels = new String[256];
        this.defaultPaints = new Paint[2];
    }

    /**
     * Delegates to VectorStyleTable.getScaledSize with level first and from second.
     */
    public static float interpolate(int from, int level, float value) {
        return VectorStyleTable.getScaledSize(level, from, value);
    }

    /**
     * Unboxes the stored Integer; callers check containsKey first, since get returns null for a
     * missing key.
     */
    private static int lookupInt(Hashtable table, Integer key) {
        return ((Integer) table.get(key)).intValue();
    }

    /**
     * Parallel arrays: the style name at index i selects the Typeface constant at the same index.
     */
    private static String[] styleNames = new String[] { "PLAIN", "BOLD", "ITALIC", "BOLD_ITALIC" };
    private static int[] styleValues = new int[] { Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC };

    /**
     * Matches the trimmed styleStr against the names case-insensitively and returns
     * Typeface.create(base, style) on a hit, so " bold " gives base in bold; otherwise, including
     * for empty input, it returns defaultTypeface rather than base.
     */
    private static Typeface resolveTypeface(Typeface base, String styleStr) {
        Typeface result = defaultTypeface;
        try {
            if (StringUtil.isNotEmpty(styleStr)) {
                String styleName = styleStr.trim();
                for (int i = 0; i < styleNames.length; i++) {
                    if (styleNames[i].equalsIgnoreCase(styleName)) {
                        int idx = i;
                        result = Typeface.create(base, styleValues[idx]);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Font line: <unused>, size, style, text color, halo color[, halo width]
    private void parseFontLine(String key, String value) {
        try {
            // Needs at least five fields; the first is not read and halo width is 2 without a
            // sixth, so "x,14,BOLD,c1,c2" gives 14-size bold text in c1 with a 2-pixel halo in c2.
            // Any parse error leaves paintTable unchanged.
            String[] parts = value.trim().split(",");
            if (parts.length >= 5) {
                int textSize = Integer.parseInt(parts[1].trim());
                int textColor = VectorStyleTable.parseColor(parts[3].trim());
                int haloColor = VectorStyleTable.parseColor(parts[4].trim());
                String fontStyle = parts[2].trim();
                int haloWidth = 2;
                if (parts.length > 5) {
                    haloWidth = Integer.parseInt(parts[5].trim());
                }
                Typeface tf = resolveTypeface(Typeface.SANS_SERIF, fontStyle);
                Paint textPaint = new Paint();
                textPaint.setAntiAlias(true);
                textPaint.setColor(textColor);
                textPaint.setStyle(Style.FILL);
                textPaint.setTextSize(textSize);
                textPaint.setTextScaleX(0.9f);
                textPaint.setTypeface(tf);
                textPaint.setSubpixelText(true);
                Paint haloPaint = new Paint();
                haloPaint.setAntiAlias(true);
                haloPaint.setColor(haloColor);
                haloPaint.setStyle(Style.STROKE);
                haloPaint.setStrokeWidth(haloWidth);
                haloPaint.setTextSize(textSize);
                haloPaint.setTextScaleX(0.9f);
                haloPaint.setTypeface(tf);
                haloPaint.setSubpixelText(true);
                Paint[] pair = new Paint[] { textPaint, haloPaint };
                // The pair is stored under the hash of the text left of '=', which is what a
                // PointStyle's fifth field refers to; a later line with the same key replaces it.
                Integer paintId = new Integer(key.hashCode());
                this.paintTable.put(paintId, pair);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the trimmed integer, or 255 when it does not parse; parsers use it for their first
     * field, so a non-numeric value there lands on the 255 selector that lookups try as their
     * fallback.
     */
    private static int parseOpacity(String s) {
        int result = 255;
        try {
            result = Integer.parseInt(s.trim());
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Works only for a kind that some PointStyle linked to a font; then tries the label style at
     * this scale, then at scale 255, and otherwise keeps defaultPaints.
     */
    private Paint[] findPaints(int scale, int level) {
        Paint[] paints = this.defaultPaints;
        if ((!this.paintTable.isEmpty()) && this.labelLevelTable.containsKey(new Integer(level))) {
            Integer key = makeKey(scale, level);
            Integer paintIdx = (Integer) this.labelStyleTable.get(key);
            if (paintIdx != null) {
                paints = (Paint[]) this.paintTable.get(paintIdx);
            } else {
                key = makeKey(255, level);
                paintIdx = (Integer) this.labelStyleTable.get(key);
                if (paintIdx != null) {
                    paints = (Paint[]) this.paintTable.get(paintIdx);
                }
            }
        }
        return paints;
    }

    /**
     * Tries the named key at this scale, the named key at 255, then the unnamed keys at this scale
     * and at 255, taking the first hit; a name that StringUtil.isNotEmpty rejects makes the named
     * keys equal the unnamed ones.
     */
    private Paint[] findPaintsByName(int from, int to, String name) {
        Paint[] result = this.defaultPaints;
        if ((!this.paintTable.isEmpty()) && this.labelLevelTable.containsKey(new Integer(to))) {
            Integer key = makeNamedKey(from, to, name);
            Integer idx = (Integer) this.labelStyleTable.get(key);
            if (idx != null) {
                result = (Paint[]) this.paintTable.get(idx);
            } else {
                key = makeNamedKey(255, to, name);
                idx = (Integer) this.labelStyleTable.get(key);
                if (idx != null) {
                    result = (Paint[]) this.paintTable.get(idx);
                } else {
                    key = makeKey(from, to);
                    idx = (Integer) this.labelStyleTable.get(key);
                    if (idx != null) {
                        result = (Paint[]) this.paintTable.get(idx);
                    } else {
                        key = makeKey(255, to);
                        idx = (Integer) this.labelStyleTable.get(key);
                        if (idx != null) {
                            result = (Paint[]) this.paintTable.get(idx);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Scales of 12 and above get one fixed opaque RGB color; lower scales are transparent.
     */
    public static int getBackgroundColor(int scale) {
        return (scale >= 12) ? Color.rgb(140, 174, 200) : Color.TRANSPARENT;
    }

    // Keys pack the selectors into one int: high byte, next byte, then code and primary flag.
    private static Integer makeKey(int flag0, int scale1) {
        // Two-part keys put flag0 in bits 24 to 31 and scale1 in bits 16 to 23; makeKey(255, 7)
        // sets the top bit, so it is a negative int.
        return new Integer((flag0 << 24) + (scale1 << 16));
    }

    private static Integer makeKey(int flag0, int scale1, int code2, boolean primary3) {
        // Four-part keys add code2 in bits 8 to 15 and 1 in bit 0 for the non-primary variant:
        // makeKey(1, 12, 5, true) is 16777216 + 786432 + 1280 = 17564928, and with primary false
        // it is 17564929. Parts stay apart only while each selector fits in 0 to 255.
        return new Integer(((primary3 ? 0 : 1)) + (code2 << 8) + (flag0 << 24) + (scale1 << 16));
    }

    /**
     * The name's hashCode is added onto the two-part bits, so it can change any bit position.
     */
    private static Integer makeNamedKey(int flag, int scale, String name) {
        return !StringUtil.isNotEmpty(name) ? makeKey(flag, scale) : new Integer((flag << 24) + (scale << 16) + (name.hashCode()));
    }

    /**
     * Needs four fields: field 0 is the zoom selector, field 1 the code and field 3 the color,
     * with field 2 not read; the key uses flag 2 and the primary variant, which is what
     * getColor(2, zoom, code, true) looks up.
     */
    private void parseAreaStyle(String arg) {
        try {
            String[] items = arg.trim().split(",");
            if (items.length >= 4) {
                int flag0 = parseOpacity(items[0].trim());
                int scale1 = Integer.parseInt(items[1].trim());
                int color3 = VectorStyleTable.parseColor(items[3].trim());
                Integer key = makeKey(2, flag0, scale1, true);
                this.colorTable.put(key, new Integer(color3));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Needs six fields: zoom selector, code, width in field 4 and color in field 5 for the primary
     * variant under flag 1; with nine or more fields, fields 7 and 8 give width and color for the
     * non-primary variant.
     */
    private void parseLineStyle(String arg) {
        try {
            String[] items = arg.trim().split(",");
            if (items.length >= 6) {
                int flag0 = parseOpacity(items[0].trim());
                int scale1 = Integer.parseInt(items[1].trim());
                int size4 = Integer.parseInt(items[4].trim());
                int color5 = VectorStyleTable.parseColor(items[5].trim());
                Integer key = makeKey(1, flag0, scale1, true);
                this.colorTable.put(key, new Integer(color5));
                this.sizeTable.put(key, new Integer(size4));
                if (items.length >= 9) {
                    int size7 = Integer.parseInt(items[7].trim());
                    int color8 = VectorStyleTable.parseColor(items[8].trim());
                    Integer key2 = makeKey(1, flag0, scale1, false);
                    this.colorTable.put(key2, new Integer(color8));
                    this.sizeTable.put(key2, new Integer(size7));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Field 0 is the zoom selector, field 1 the label kind and field 2 a quoted name or "*" for
     * any name. A non-negative field 3 sets the level mapIconId returns, and field 4 names a Font
     * key, linking only if that font was already loaded. Names other than "*" are also recorded
     * for hasLabelName.
     */
    private void parsePointStyle(String arg) {
        try {
            String[] items = arg.trim().split(",");
            if (items.length >= 5) {
                int flag0 = parseOpacity(items[0].trim());
                int scale1 = Integer.parseInt(items[1].trim());
                String caption = items[2].replaceAll("\"", "").trim();
                Integer key = null;
                if (caption != null && !"*".equalsIgnoreCase(caption)) {
                    key = makeNamedKey(flag0, scale1, caption);
                    this.labelNameSet.put(new Integer(caption.hashCode()), new Integer(1));
                } else {
                    key = makeKey(flag0, scale1);
                }
                if (StringUtil.isNotEmpty(items[3])) {
                    int level = Integer.parseInt(items[3].trim());
                    if (level >= 0) {
                        this.iconLevelTable.put(key, new Integer(level));
                        this.iconKeyTable.put(new Integer(scale1), key);
                    }
                }
                if (StringUtil.isNotEmpty(items[4])) {
                    Integer ref = new Integer(items[4].trim().hashCode());
                    if (this.paintTable.containsKey(ref)) {
                        this.labelStyleTable.put(key, ref);
                        this.labelLevelTable.put(new Integer(scale1), key);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The first field is the minimum level for every icon type listed after it, read by
     * isVisibleAtLevel; a later line for the same type replaces it, and a non-numeric first field
     * gives 255.
     */
    private void parseIconStyle(String arg) {
        try {
            String[] items = arg.trim().split(",");
            if (items.length >= 2) {
                int density = parseOpacity(items[0].trim());
                for (int i = 1; i < items.length; i++) {
                    try {
                        int iconType = Integer.parseInt(items[i].trim());
                        this.minZoomTable.put(new Integer(iconType), new Integer(density));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Every field, the first included, is an icon type to flag; a single-field line is ignored,
     * and non-numeric or out-of-range values are skipped one by one.
     */
    private void parseIconOnly(String arg) {
        try {
            String[] items = arg.trim().split(",");
            if (items.length >= 2) {
                for (int i = 0; i < items.length; i++) {
                    try {
                        int scale1 = Integer.parseInt(items[i].trim());
                        if (scale1 >= 0 && scale1 < this.iconOnlyFlags.length) {
                            this.iconOnlyFlags[scale1] = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Field 0 is the icon type index and field 1 the label with quotes removed; blank labels and
     * indexes outside 0 to 255 are ignored.
     */
    private void parseIconLabel(String arg) {
        try {
            String[] items = arg.trim().split(",");
            if (items.length >= 2) {
                int scale = Integer.parseInt(items[0].trim());
                String label = items[1].replaceAll("\"", "").trim();
                if (StringUtil.isNotEmpty(label) && scale >= 0 && scale < this.iconLabels.length) {
                    this.iconLabels[scale] = label;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Checks colorTable at this zoom, then at zoom 255; otherwise flag 1 codes 9 to 22 come from
     * VectorStyleTable.getLevelWidth, codes 0 to 63 from one of four built-in arrays picked by
     * flag and primary, and anything else gives 0. Example: getColor(2, 12, 5, false) with no
     * table entry returns VectorStyleTable.secondaryColors[5].
     */
    public final int getColor(int flag0, int scale1, int code2, boolean primary3) {
        if (!this.colorTable.isEmpty()) {
            Integer key = makeKey(flag0, scale1, code2, primary3);
            if (this.colorTable.containsKey(key)) {
                return lookupInt(this.colorTable, key);
            }
            key = makeKey(flag0, 255, code2, primary3);
            if (this.colorTable.containsKey(key)) {
                return lookupInt(this.colorTable, key);
            }
        }
        if ((flag0 == 1) && (code2 >= 9) && (code2 <= 22)) {
            return VectorStyleTable.getLevelWidth(code2, scale1, primary3);
        }
        if ((code2 >= 0) && (code2 < 64)) {
            int[] colors = (flag0 == 1) ? (primary3 ? VectorStyleTable.tertiaryColors : VectorStyleTable.highlightColors)
                    : (primary3 ? VectorStyleTable.primaryColors : VectorStyleTable.secondaryColors);
            return colors[code2];
        }
        return 0;
    }

    /**
     * Same zoom-then-255 lookup in sizeTable; with no hit, only flag 1 codes 9 to 22 get a
     * built-in value from VectorStyleTable.getLevelValue, and everything else gives 0.
     */
    public final int getSize(int flag0, int scale1, int code2, boolean primary3) {
        if (!this.sizeTable.isEmpty()) {
            Integer key = makeKey(flag0, scale1, code2, primary3);
            if (this.sizeTable.containsKey(key)) {
                return lookupInt(this.sizeTable, key);
            }
            key = makeKey(flag0, 255, code2, primary3);
            if (this.sizeTable.containsKey(key)) {
                return lookupInt(this.sizeTable, key);
            }
        }
        if ((flag0 == 1) && (code2 >= 9) && (code2 <= 22)) {
            return VectorStyleTable.getLevelValue(code2, scale1);
        }
        return 0;
    }

    /**
     * Only ids that a PointStyle gave a level as its label kind are remapped; tries the named key
     * at this zoom, named at 255, unnamed at this zoom, unnamed at 255, and otherwise returns id
     * unchanged.
     */
    public final int mapIconId(int zoom, int id, String name) {
        if ((!this.iconLevelTable.isEmpty()) && (!this.iconKeyTable.isEmpty())
                && this.iconKeyTable.containsKey(new Integer(id))) {
            int result = id;
            Integer key = makeNamedKey(zoom, id, name);
            if (this.iconLevelTable.containsKey(key)) {
                result = lookupInt(this.iconLevelTable, key);
            } else {
                key = makeNamedKey(255, id, name);
                if (this.iconLevelTable.containsKey(key)) {
                    result = lookupInt(this.iconLevelTable, key);
                } else {
                    key = makeKey(zoom, id);
                    if (this.iconLevelTable.containsKey(key)) {
                        result = lookupInt(this.iconLevelTable, key);
                    } else {
                        key = makeKey(255, id);
                        if (this.iconLevelTable.containsKey(key)) {
                            result = lookupInt(this.iconLevelTable, key);
                        }
                    }
                }
            }
            return result;
        }
        return id;
    }

    // Reads "Key=value" lines; blank lines and lines starting with '#' are skipped.
    public final void load(InputStream is) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line has its own catch, so one malformed line, a non-numeric Version
                // included, is skipped without ending the load.
                try {
                    String data = line.trim();
                    if ((data != null) && (data.length() > 0) && !data.startsWith("#")) {
                        int sep = data.indexOf("=");
                        // With no '=' or with '=' first, style and value are null and the chosen
                        // parser fails inside its own try.
                        String style = sep > 0 ? data.substring(0, sep).trim() : null;
                        String value = sep > 0 ? data.substring(sep + 1).trim() : null;
                        // Prefixes are tested in order, so IconStyle, IconOnly and IconLabel must
                        // be tested before the plain Icon prefix that would also match them;
                        // prefixes with an empty branch are read and ignored.
                        if (data.startsWith("Font")) {
                            parseFontLine(style, value);
                        } else if (data.startsWith("BackgroundColor")) {
                        } else if (data.startsWith("Version")) {
                            Integer.parseInt(value);
                        } else if (data.startsWith("IconStyle")) {
                            parseIconStyle(value);
                        } else if (data.startsWith("IconOnly")) {
                            parseIconOnly(value);
                        } else if (data.startsWith("IconLabel")) {
                            parseIconLabel(value);
                        } else if (data.startsWith("Icon") || data.startsWith("HwyIcon") || data.startsWith("GIcon")
                                || data.startsWith("GIconTilt")) {
                        } else if (data.startsWith("AreaStyle")) {
                            parseAreaStyle(value);
                        } else if (data.startsWith("LineStyle")) {
                            parseLineStyle(value);
                        } else if (data.startsWith("PointStyle")) {
                            parsePointStyle(value);
                        } else if (data.startsWith("ThinLine")) {
                        } else if (data.startsWith("DefaultFontHeight")) {
                        } else if (data.startsWith("DefaultLabelMargin")) {
                        } else if (data.startsWith("DefaultFontWidth")) {
                        } else if (data.startsWith("LabelOffsetX")) {
                        } else if (data.startsWith("LabelOffsetY")) {
                        } else if (data.startsWith("SpecialPoiOffset")) {
                        } else if (data.startsWith("AllPoiRightSideAligned")) {
                        } else if (data.startsWith("RoadPattern")) {
                        } else if (data.startsWith("RoadLabelDistance")) {
                        } else if (data.startsWith("DefaultFont")) {
                        } else if (data.startsWith("LabelAlongRoad")) {
                        } else if (data.startsWith("Opacity")) {
                        }
                    }
                } catch (Exception exception) {
                }
            }
            reader.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Types outside 0 to 255 report false instead of throwing.
     */
    public final boolean isIconOnly(int type) {
        boolean flag = false;
        if ((type >= 0) && (type < this.iconOnlyFlags.length)) {
            flag = this.iconOnlyFlags[type];
        }
        return flag;
    }

    /**
     * Icon types with no IconStyle entry are always visible; others need a level at or above the
     * stored minimum, so a minimum of 10 hides the type at level 9.
     */
    public final boolean isVisibleAtLevel(int level, int iconType) {
        return ((!this.minZoomTable.containsKey(new Integer(iconType))) || level >= ((Integer) this.minZoomTable.get(new Integer(iconType)))
                .intValue());
    }

    /**
     * Only hash codes are compared, so any name whose hash matches a recorded PointStyle name
     * counts as present.
     */
    public final boolean hasLabelName(String labelName) {
        return this.labelNameSet.containsKey(new Integer(labelName.hashCode()));
    }

    /**
     * Named labels search by scale, kind and text, others only by scale and kind; both end at
     * defaultPaints when nothing matches.
     */
    public final Paint[] getLabelPaints(int scale, LabelItem label) {
        return label.namedLabel ? findPaintsByName(scale, label.kind, label.text) : findPaints(scale, label.kind);
    }

    /**
     * Types marked IconOnly are kept as icons in the secondary bucket instead of as placed text.
     */
    public final boolean isSecondaryLabel(int type) {
        return isIconOnly(type);
    }

    /**
     * Out-of-range types get a new empty string, while in-range types without an IconLabel line
     * return null.
     */
    public final String getIconLabel(int iconType) {
        return (iconType >= 0 && iconType < iconLabels.length) ? this.iconLabels[iconType] : new String();
    }
}
