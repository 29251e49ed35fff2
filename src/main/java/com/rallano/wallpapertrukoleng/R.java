package com.rallano.wallpapertrukoleng;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131099711;
        public static int blue_active = 2131099712;
        public static int blue_bg_light = 2131099713;
        public static int blue_grey_active = 2131099714;
        public static int blue_grey_bg_light = 2131099715;
        public static int blue_grey_inactive = 2131099716;
        public static int blue_inactive = 2131099717;
        public static int colorAccent = 2131099735;
        public static int colorDarkGrey = 2131099736;
        public static int colorForm = 2131099737;
        public static int colorPrimary = 2131099738;
        public static int colorPrimaryDark = 2131099739;
        public static int color_gray_66 = 2131099741;
        public static int default_badge_background_color = 2131099759;
        public static int default_badge_text_color = 2131099760;
        public static int default_inactive = 2131099761;
        public static int default_inactive_color = 2131099762;
        public static int default_inactive_shape_color = 2131099763;
        public static int default_shape_inactive_color = 2131099764;
        public static int gery_inactive = 2131099811;
        public static int gray = 2131099822;
        public static int green_active = 2131099824;
        public static int green_bg_light = 2131099825;
        public static int green_inactive = 2131099826;
        public static int grey_active = 2131099827;
        public static int grey_bg_light = 2131099828;
        public static int light_blue = 2131099831;
        public static int menu_bottom = 2131100428;
        public static int native_back = 2131100484;
        public static int native_background = 2131100485;
        public static int native_button = 2131100486;
        public static int native_description = 2131100487;
        public static int native_stroke_background = 2131100488;
        public static int native_text_button = 2131100489;
        public static int native_title = 2131100490;
        public static int orange_active = 2131100493;
        public static int orange_bg_light = 2131100494;
        public static int orange_inactive = 2131100495;
        public static int purple_active = 2131100504;
        public static int purple_bg_light = 2131100505;
        public static int purple_inactive = 2131100506;
        public static int red_active = 2131100507;
        public static int red_bg_light = 2131100508;
        public static int red_inactive = 2131100509;
        public static int white = 2131100524;
        public static int white_60 = 2131100525;
        public static int yellow_active = 2131100526;
        public static int yellow_bg_light = 2131100527;
        public static int yellow_inactive = 2131100528;

        private color() {}
    }

    public static final class drawable {
        public static int alien2 = 2131230896;
        public static int baseline_apps_24 = 2131230982;
        public static int baseline_arrow_back_24 = 2131230983;
        public static int baseline_arrow_back_24_black = 2131230984;
        public static int baseline_arrow_circle_down_24 = 2131230985;
        public static int baseline_close_24x = 2131230986;
        public static int baseline_download_24_white = 2131230987;
        public static int baseline_exit_to_app_24 = 2131230988;
        public static int baseline_filter_list_24 = 2131230989;
        public static int baseline_menu_24 = 2131230990;
        public static int baseline_network_check_24 = 2131230991;
        public static int baseline_rate_review_24 = 2131230992;
        public static int baseline_search_24 = 2131230994;
        public static int baseline_share_24 = 2131230995;
        public static int baseline_wallpaper_24_white = 2131230996;
        public static int baseline_warning_24 = 2131230997;
        public static int browser = 2131230998;
        public static int gradient = 2131231033;
        public static int ic_launcher_background = 2131231038;
        public static int ic_launcher_foreground = 2131231039;

        private drawable() {}
    }

    public static final class font {
        public static int rl = 2131296256;
        public static int rm = 2131296257;
        public static int rt = 2131296259;

        private font() {}
    }

    public static final class id {
        public static int RelativeLayout1 = 2131361799;
        public static int cdWall = 2131361994;
        public static int drawer_layout = 2131362061;
        public static int imageView2 = 2131362131;
        public static int imageView6 = 2131362132;
        public static int imgDetailWall = 2131362137;
        public static int imgDownload = 2131362138;
        public static int imgExit = 2131362139;
        public static int imgSetWall = 2131362141;
        public static int imgWall = 2131362142;
        public static int layAds = 2131362160;
        public static int layDataImage = 2131362161;
        public static int layDownload = 2131362162;
        public static int layProses = 2131362163;
        public static int laySet = 2131362164;
        public static int linearLayout = 2131362174;
        public static int materialToolbar = 2131362184;
        public static int menu_download = 2131362208;
        public static int menu_exit = 2131362209;
        public static int menu_rate = 2131362210;
        public static int menu_share = 2131362211;
        public static int overflowMenu = 2131362300;
        public static int progress = 2131362318;
        public static int progressBar = 2131362319;
        public static int rdGrup = 2131362325;
        public static int rdLock = 2131362326;
        public static int rdScreen = 2131362327;
        public static int rdscreenLock = 2131362328;
        public static int recData = 2131362329;
        public static int tbApply = 2131362424;
        public static int textView = 2131362432;
        public static int textView2 = 2131362433;
        public static int textView3 = 2131362434;
        public static int textView5 = 2131362436;
        public static int textView5x = 2131362437;
        public static int textView6 = 2131362438;
        public static int textView7 = 2131362439;
        public static int txtWall = 2131362469;

        private id() {}
    }

    public static final class layout {
        public static int activity_detail_download_wallpaper = 2131558428;
        public static int activity_detail_wallpaper = 2131558429;
        public static int activity_download = 2131558430;
        public static int activity_main = 2131558431;
        public static int activity_splash = 2131558432;
        public static int dialog_set_wallpaper = 2131558475;
        public static int list_wallpaper = 2131558480;

        private layout() {}
    }

    public static final class menu {
        public static int menu_main = 2131689474;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;

        private mipmap() {}
    }

    public static final class string {
        public static int admobappid = 2131951646;
        public static int app_name = 2131951702;
        public static int apply = 2131951715;
        public static int download = 2131951749;
        public static int downloaded = 2131951750;
        public static int exit_menu = 2131951753;
        public static int explore = 2131951754;
        public static int home_screen = 2131951763;
        public static int lockHome = 2131951766;
        public static int lock_screen = 2131951767;
        public static int my_download = 2131951869;
        public static int navigation_drawer_close = 2131951873;
        public static int navigation_drawer_open = 2131951874;
        public static int processing = 2131951892;
        public static int rate_menu = 2131951893;
        public static int recent_menu = 2131951894;
        public static int save_menu = 2131951902;
        public static int sdk_key_applovin = 2131951903;
        public static int search = 2131951904;
        public static int select = 2131951909;
        public static int set_as = 2131951910;
        public static int set_as_wall = 2131951911;
        public static int set_wall = 2131951912;
        public static int setting = 2131951913;
        public static int share_menu = 2131951914;
        public static int shareit = 2131951915;
        public static int toast_failed_launch_wallpaper_chooser = 2131951920;
        public static int wrong_pn = 2131951926;
        public static int wrong_pn_description = 2131951927;

        private string() {}
    }

    public static final class style {
        public static int AppGuide = 2132017163;
        public static int AppGuide4 = 2132017164;
        public static int Base_Theme_GuideJson = 2132017278;
        public static int SheetDialog = 2132017596;
        public static int Theme_GuideJson = 2132017746;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;

        private xml() {}
    }
}
