package com.drarivia.android.library.common;

/** Library custom resource manage */
public final class R {


    public static final class string {
        public static final int action_settings = 2131165219;
        public static final int app_name = 2131165207;

        //TimeUtils
        public static final int timeUtils_friendlyTime_yesterday = 2131165288;
        public static final int timeUtils_friendlyTime_hourBefore = 2131165283;
        public static final int timeUtils_friendlyTime_minBefore = 2131165284;
        public static final int timeUtils_friendlyTime_daysBefore = 2131165282;
        public static final int timeUtils_friendlyTime_yesterdayBefore = 2131165289;
        public static final int timeUtils_friendlyTime_twoMonthBefore = 2131165287;
        public static final int timeUtils_friendlyTime_threeMonthBefore = 2131165286;
        public static final int timeUtils_friendlyTime_oneMonthBefore = 2131165285;
    }


    public static final class menu {
        public static final int menu_common_main = 2131689473;
    }


    public static final class layout {
        public static final int activity_common_main = 2130968604;
        public static final int fragment_common_main = 2130968639;
    }


    public static final class id {
        public static final int fragment = 2131624104;
        public static final int action_settings = 2131624284;
    }


    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296256;
        public static final int activity_vertical_margin = 2131296257;
    }

    public static final class style {
        public static final int CMTdialog=2131361982;
    }
}
