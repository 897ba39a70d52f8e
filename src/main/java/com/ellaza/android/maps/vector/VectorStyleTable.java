/*
 * Holds static colour, level and scale tables that are looked up by a style code and a level from
 * 0 to 16, plus small lookups over them. Class initialisation runs once, before any method can be
 * called: it builds codeLevelIndex from the parallel codes and codeLevels arrays and, when
 * paletteEnabled is true, overwrites some colour entries. getScaledSize goes from a code through
 * codeLevelIndex to a scaleFactors column and multiplies by MapConfig.screenScale. getLevelValue
 * and getLevelWidth turn road codes into a column with (code - 9) / 2. parseColor turns a colour
 * name or a six-digit hex string into an ARGB int and falls back to black.
 */
package com.ellaza.android.maps.vector;

import android.graphics.Color;
import com.ellaza.android.maps.cache.MapConfig;

/**
 * Every member is static, and the tables are public mutable arrays, so a caller that writes into
 * one changes the result of every later lookup in the process.
 */
public final class VectorStyleTable {

    /**
     * Read only by the second static block during class initialisation, so it must already hold
     * its value then; setting it afterwards does not re-run the block or change any table.
     */
    public static boolean paletteEnabled = true;

    public static String charsetName = "UTF-16LE";

    // Area fill per style code 0..63 (0 water, 1-5 built-up, 6 green, 7 water, 8 generic, 23 rail).
    public static int[] primaryColors = new int[] {
            0xFF9ABAD8, 0xFFDEDAD2, 0xFFDEDAD2, 0xFFDEDAD2, 0xFFDEDAD2, 0xFFDEDAD2, 0xFFACDB95, 0xFF9ABAD8,
            0xFFF2EFE9, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF,
            0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF737373,
            0xFFEBE4D8, 0xFFEBE4D8, 0xFFEBE4D8, 0xFFEBE4D8, 0xFFEBE4D8, 0xFFEBE4D8, 0xFFEBE4D8, 0xFFEBE4D8,
            0xFFEBE4D8, 0xFFEBE4D8, 0xFF5679BE, 0xFF2872BE, 0xFF808080, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9,
            0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9,
            0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9,
            0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9, 0xFFF2EFE9
    };

    // Area outline per style code, a darker shade of primaryColors.
    public static int[] secondaryColors = new int[] {
            0xFF789CC4, 0xFFD0CCC4, 0xFFD0CCC4, 0xFFD0CCC4, 0xFFD0CCC4, 0xFFD0CCC4, 0xFF96C87E, 0xFF789CC4,
            0xFFDCD8D0, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8,
            0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFF9EBFE2,
            0xFFD6CEC0, 0xFFD6CEC0, 0xFFD6CEC0, 0xFFD6CEC0, 0xFFD6CEC0, 0xFFD6CEC0, 0xFFD6CEC0, 0xFFD6CEC0,
            0xFFD6CEC0, 0xFFD6CEC0, 0xFF4664A0, 0xFFFFFFFF, 0xFF808080, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0,
            0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0,
            0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0,
            0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0, 0xFFDCD8D0
    };

    // Line fill per style code (roads 9..22 use the per-level tables below).
    public static int[] tertiaryColors = new int[] {
            0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8,
            0xFFC8C8C8, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF,
            0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF737373,
            0xFF9ABAD8, 0xFF9ABAD8, 0xFF9ABAD8, 0xFF9ABAD8, 0xFF9ABAD8, 0xFF9ABAD8, 0xFF9ABAD8, 0xFF9ABAD8,
            0xFF9ABAD8, 0xFF9ABAD8, 0xFF9ABAD8, 0xFF2872BE, 0xFF787878, 0xFF787878, 0xFF787878, 0xFF787878,
            0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8,
            0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8,
            0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8, 0xFFC8C8C8
    };

    // Line casing per style code.
    public static int[] highlightColors = new int[] {
            0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0,
            0xFFA0A0A0, 0xFFBEBEBE, 0xFFBEBEBE, 0xFFBEBEBE, 0xFFBEBEBE, 0xFFBEBEBE, 0xFFBEBEBE, 0xFFBEBEBE,
            0xFFBEBEBE, 0xFFBEBEBE, 0xFFBEBEBE, 0xFFBEBEBE, 0xFFBEBEBE, 0xFFBEBEBE, 0xFFBEBEBE, 0xFFFFFFFF,
            0xFF789CC4, 0xFF789CC4, 0xFF789CC4, 0xFF789CC4, 0xFF789CC4, 0xFF789CC4, 0xFF789CC4, 0xFF789CC4,
            0xFF789CC4, 0xFF789CC4, 0xFF789CC4, 0xFFFFFFFF, 0xFF5A5A5A, 0xFF5A5A5A, 0xFF5A5A5A, 0xFF5A5A5A,
            0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0,
            0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0,
            0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0, 0xFFA0A0A0
    };

    // Label grays per style code (41 black); rewritten by the static block.
    public static int[] grayColors = new int[] {
            0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050,
            0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050,
            0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050,
            0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050,
            0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050,
            0xFF505050, 0xFF000000, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050,
            0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050,
            0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050, 0xFF505050
    };

    /**
     * Indexed as [level][roadClass]. It has 17 rows for levels 0..16 and 7 columns, where the
     * column comes from getLevelValue's (code - 9) / 2. Levels 0 to 2 are all zero, and from level
     * 11 upward every column grows by about 2 per level.
     */
    public static int[][] levelValues = new int[][] {
        // Level 0
        new int[] {
                0, 0, 0, 0, 0, 0, 0
        },
        // Level 1
        new int[] {
                0, 0, 0, 0, 0, 0, 0
        },
        // Level 2
        new int[] {
                0, 0, 0, 0, 0, 0, 0
        },
        // Level 3
        new int[] {
                2, 1, 1, 1, 0, 0, 0
        },
        // Level 4
        new int[] {
                5, 2, 1, 1, 0, 0, 0
        },
        // Level 5
        new int[] {
                6, 2, 2, 2, 1, 0, 0
        },
        // Level 6
        new int[] {
                7, 6, 4, 3, 2, 0, 0
        },
        // Level 7
        new int[] {
                6, 6, 4, 2, 1, 0, 0
        },
        // Level 8
        new int[] {
                6, 6, 4, 3, 3, 0, 0
        },
        // Level 9
        new int[] {
                8, 8, 4, 4, 4, 1, 0
        },
        // Level 10
        new int[] {
                8, 8, 4, 4, 4, 3, 0
        },
        // Level 11
        new int[] {
                10, 10, 6, 6, 5, 4, 2
        },
        // Level 12
        new int[] {
                12, 12, 8, 8, 6, 5, 3
        },
        // Level 13
        new int[] {
                14, 14, 10, 10, 8, 6, 4
        },
        // Level 14
        new int[] {
                16, 16, 12, 12, 10, 8, 5
        },
        // Level 15
        new int[] {
                18, 18, 14, 14, 12, 10, 6
        },
        // Level 16
        new int[] {
                20, 20, 16, 16, 14, 12, 8
        }};

    /**
     * Style codes that have a scaleFactors column. The array is parallel to codeLevels, so entry i
     * here pairs with codeLevels[i]; both hold 17 entries and must stay the same length and order.
     * Each code must be below 256 to fit codeLevelIndex.
     */
    public static int[] codes = new int[] {
            7, 23, 24, 35, 36, 37, 38, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34
    };

    /**
     * The scaleFactors column for the code at the same position in codes. For example, codes[6] =
     * 38 pairs with column 5. The largest value is 5, so column 6 of scaleFactors is never
     * selected through this table.
     */
    public static int[] codeLevels = new int[] {
            0,
            1,
            2,
            3,
            4,
            2,
            5,
            3,
            3,
            3,
            3,
            3,
            3,
            3,
            3,
            3,
            3
    };

    /**
     * A 256-entry lookup filled by the static block below. An entry of 0 means the code has no
     * column, and any other entry n means column n - 1. Codes outside 0..255 throw
     * ArrayIndexOutOfBoundsException in getScaledSize.
     */
    public static int[] codeLevelIndex;

    static {
        // Maps each code to its position in codeLevels plus one; zero means no entry.
        codeLevelIndex = new int[256];
        for (int i = 0; i < codeLevelIndex.length; i++) {
            codeLevelIndex[i] = 0;
        }
        for (int i = 0; i < codes.length; i++) {
            // This stores the level value plus one, not the position i. For code 36, which is
            // codes[4], codeLevels[4] is 4, so the entry is 5. A code that appeared twice in codes
            // would keep its last pairing.
            codeLevelIndex[codes[i]] = codeLevels[i] + 1;
        }
    }

    /**
     * Indexed as [level][column], with the column taken from codeLevelIndex. Rows 3 to 16 are
     * identical. Levels 0 and 1 have 0 in column 1 and 1 in column 0, and level 2 differs only in
     * column 0.
     */
    public static int[][] scaleFactors = new int[][] {
            // Level 0
            new int[] {
                    1, 0, 1, 2, 1, 2, 0
            },
            // Level 1
            new int[] {
                    1, 0, 1, 2, 1, 2, 0
            },
            // Level 2
            new int[] {
                    2, 0, 1, 2, 1, 4, 0
            },
            // Level 3
            new int[] {
                    2, 4, 1, 2, 1, 4, 0
            },
            // Level 4
            new int[] {
                    2, 4, 1, 2, 1, 4, 0
            },
            // Level 5
            new int[] {
                    2, 4, 1, 2, 1, 4, 0
            },
            // Level 6
            new int[] {
                    2, 4, 1, 2, 1, 4, 0
            },
            // Level 7
            new int[] {
                    2, 4, 1, 2, 1, 4, 0
            },
            // Level 8
            new int[] {
                    2, 4, 1, 2, 1, 4, 0
            },
            // Level 9
            new int[] {
                    2, 4, 1, 2, 1, 4, 0
            },
            // Level 10
            new int[] {
                    2, 4, 1, 2, 1, 4, 0
            },
            // Level 11
            new int[] {
                    2, 4, 1, 2, 1, 4, 0
            },
            // Level 12
            new int[] {
                    2, 4, 1, 2, 1, 4, 0
            },
            // Level 13
            new int[] {
                    2, 4, 1, 2, 1, 4, 0
            },
            // Level 14
            new int[] {
                    2, 4, 1, 2, 1, 4, 0
            },
            // Level 15
            new int[] {
                    2, 4, 1, 2, 1, 4, 0
            },
            // Level 16
            new int[] {
                    2, 4, 1, 2, 1, 4, 0
            }
    };

    // Road fill colour per level and road class (index (code - 9) / 2), read by getLevelWidth as the colour of line codes 9..22.
    public static int[][] primaryWidths = new int[][] {
            // Level 0
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 1
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 2
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 3
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 4
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 5
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 6
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 7
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 8
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 9
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 10
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 11
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 12
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 13
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 14
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 15
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            },
            // Level 16
            new int[] {
                    0xFFFFAE44, 0xFFFEF972, 0xFFFEF972, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
            }
    };

    // Road casing colour per level and road class, the non-primary variant of getLevelWidth.
    public static int[][] alternateWidths = new int[][] {
            // Level 0
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 1
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 2
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 3
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 4
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 5
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 6
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 7
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 8
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 9
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 10
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 11
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 12
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 13
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 14
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 15
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            },
            // Level 16
            new int[] {
                    0xFFD68024, 0xFFC8B23C, 0xFFC8B23C, 0xFFB4B4B4, 0xFFBEBEBE, 0xFFC8C8C8, 0xFFD2D2D2
            }
    };

    /**
     * 64 flags, one per style code. The static block below sets every one to true.
     */
    private static boolean[] enabledFlags;

    static {
        int[] blue = { Color.rgb(254, 249, 114), Color.rgb(254, 249, 114), Color.rgb(254, 249, 114), primaryColors[0], primaryColors[0], Color.DKGRAY,
                Color.DKGRAY, Color.DKGRAY };
        // Only entries 1 to 5 and 36 end up different from the array literals. For 1 to 5, fill
        // and outline both become 0xFFEBEAE8, so those areas get no visible outline. For 36, fill
        // and outline both become Color.GRAY (0xFF888888) instead of 0xFF808080. The other
        // assignments, and the grayColors loop, write the values the literals already hold.
        if (paletteEnabled) {
            primaryColors[1] = primaryColors[2] = primaryColors[3] = primaryColors[4] = primaryColors[5] = Color.rgb(235, 234, 232);
            secondaryColors[1] = secondaryColors[2] = secondaryColors[3] = secondaryColors[4] = secondaryColors[5] = Color.rgb(235, 234, 232);
            primaryColors[6] = Color.rgb(172, 219, 149);
            primaryColors[7] = Color.rgb(154, 186, 216);
            primaryColors[34] = Color.rgb(86, 121, 190);
            primaryColors[35] = Color.rgb(40, 114, 190);
            primaryColors[36] = Color.GRAY;
            secondaryColors[36] = Color.GRAY;
            secondaryColors[23] = Color.rgb(158, 191, 226);
            secondaryColors[35] = Color.WHITE;
            primaryColors[23] = Color.rgb(115, 115, 115);

            // Rewrites the whole grayColors array: index 41 becomes opaque black and every other
            // index becomes 0xFF505050.
            for (int i = 0; i < grayColors.length; i++) {
                final int mono;
                if (i == 41) {
                    mono = Color.rgb(0, 0, 0);
                } else {
                    mono = Color.rgb(80, 80, 80);
                }
                grayColors[i] = mono;
            }
        }
        enabledFlags = new boolean[64];
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < enabledFlags.length; i++) {
            enabledFlags[i] = true;
        }
    }

    /**
     * Returns the scale for a style code at a level, in screen units. The factor comes from
     * scaleFactors, or defaultValue when the code has no entry, and is then multiplied by
     * MapConfig.screenScale. The level must be 0 to 16. For code 7, the entry is 1, so the column
     * is 0: level 0 gives 1 × screenScale and level 5 gives 2 × screenScale. For an unmapped code
     * such as 8, the entry is 0, so the index is -1 and defaultValue is used.
     */
    public static float getScaledSize(int code, int level, float defaultValue) {
        int index = codeLevelIndex[code] - 1;
        // The integer factor from the table is widened to float, so table values are always whole
        // numbers. Only defaultValue can carry a fraction.
        float factor = index >= 0 ? scaleFactors[level][index] : defaultValue;
        return MapConfig.screenScale * factor;
    }

    /**
     * Maps pairs of road codes to one column. Code 14 gives 5 / 2 = 2, so at level 11 the result
     * is levelValues[11][2] = 6. Java division truncates toward zero, so code 8 also lands in
     * column 0. Code 7 or below, and 23 or above, fall outside the seven columns and throw.
     */
    public static int getLevelValue(int code, int level) {
        int index = (code - 9) / 2;
        return levelValues[level][index];
    }

    /**
     * Returns an ARGB colour despite the name. It takes primaryWidths when isText is true and
     * alternateWidths otherwise, using the same (code - 9) / 2 column as getLevelValue. Each table
     * repeats the same row at every level, so the level only has to be in range. For example, code
     * 10 with isText false gives column 0, which is 0xFFD68024.
     */
    public static int getLevelWidth(int code, int level, boolean isText) {
        int index = (code - 9) / 2;
        // The primary value is read first and replaced when isText is false. Both reads need a
        // valid level and column, so the same range rules apply whichever branch is taken.
        int width = primaryWidths[level][index];
        if (!isText) {
            width = alternateWidths[level][index];
        }
        return width;
    }

    /**
     * Names are matched case-insensitively, so "White" and "WHITE" both give Color.WHITE. Any
     * string that is not a listed name, not six characters, and not seven characters starting with
     * '#' returns Color.BLACK. A seven-character string without '#' also returns black. A null
     * argument throws NullPointerException at the first equalsIgnoreCase call.
     */
    public static int parseColor(String cr1) {
        int color = Color.BLACK;
        if (cr1.equalsIgnoreCase("white")) {
            color = Color.WHITE;
        } else if (cr1.equalsIgnoreCase("lightgray")) {
            color = Color.LTGRAY;
        } else if (cr1.equalsIgnoreCase("gray")) {
            color = Color.GRAY;
        } else if (cr1.equalsIgnoreCase("darkgray")) {
            color = Color.DKGRAY;
        } else if (cr1.equalsIgnoreCase("black")) {
            color = Color.BLACK;
        } else if (cr1.equalsIgnoreCase("red")) {
            color = Color.RED;
        } else if (cr1.equalsIgnoreCase("yellow")) {
            color = Color.YELLOW;
        } else if (cr1.equalsIgnoreCase("green")) {
            color = Color.GREEN;
        } else if (cr1.equalsIgnoreCase("magenta")) {
            color = Color.MAGENTA;
        } else if (cr1.equalsIgnoreCase("cyan")) {
            color = Color.CYAN;
        } else if (cr1.equalsIgnoreCase("blue")) {
            color = Color.BLUE;
        } else if (cr1.length() == 6 || (cr1.length() == 7 && cr1.charAt(0) == '#')) {
            if (cr1.length() == 7) {
                // Drops the leading '#', so "#FF8000" and "FF8000" both give red 255, green 128
                // and blue 0.
                cr1 = cr1.substring(1);
            }
            // Each channel is parsed on its own, so a bad pair only zeroes that channel. For
            // example, "zz8000" gives red 0, green 128 and blue 0.
            final int r = parseHex(cr1.substring(0, 2));
            final int g = parseHex(cr1.substring(2, 4));
            final int b = parseHex(cr1.substring(4, 6));
            color = Color.rgb(r, g, b);
        }
        return color;
    }

    /**
     * Reads the string as base 16 and returns 0 when Integer.parseInt rejects it. Callers
     * therefore cannot tell a bad pair apart from a real "00".
     */
    private static int parseHex(final String hex) {
        int value = 0;
        try {
            value = Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
        }
        return value;
    }

}
