package com.privevan.navigationbar.model;

/**
 * Preference keys shared by the screens and the bar service, and the background options. The
 * option values are the literals that BackgroundFragment and Navigation_main switch on.
 */
public class Constant {

    public static final String Key_backalpha = "backalpha";
    public static final String Key_Back_Option = "back_option";
    public static final String Key_colorcode = "colorcode";
    public static final String Key_defImage = "defImage";
    public static final String Key_galImage = "galImage";
    public static final String Key_nav_icon_back = "nav_icon_back";
    public static final String Key_nav_icon_recent = "nav_icon_recent";
    public static final String nav_icon_home = "nav_icon_home";
    public static final String Key_Order = "order";

    public static final String COLOR = "color";
    public static final String DEF = "def";
    public static final String GAL = "gal";

    public static final int NOTIFICATIONID = 101;
}
