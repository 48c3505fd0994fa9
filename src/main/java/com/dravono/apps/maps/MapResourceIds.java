/*
 * Holds three integer resource identifiers, which a static initializer assigns once when the class
 * loads.
 */
package com.dravono.apps.maps;

public final class MapResourceIds {
    public static final int text1;
    public static final int lineDot;
    public static final int lineDotPhone;

    static {
        text1 = 2131165273;
        lineDot = 2131165610;
        lineDotPhone = 2131165611;
    }
}
