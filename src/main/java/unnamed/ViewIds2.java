/*
 * Holds integer view identifiers as public static final fields whose values rise strictly as the
 * names go in ASCII order, uppercase names first. Most are initialized where declared and are
 * compile-time constants; ten are blank finals assigned in the static block, so they are read at
 * run time through this class instead of being copied into callers.
 */
package unnamed;

public final class ViewIds2 {
    /**
     * Constant variable: javac copies 2131296256 into any class that reads ALT, so a changed value
     * only reaches such classes once they are recompiled.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296261;
    /**
     * Blank final with no initializer; the static block must assign it exactly once, or
     * compilation fails.
     */
    public static final int CropOverlayView;
    /**
     * Because its value comes from the static block it is not a constant expression, so it cannot
     * be used as a switch case label.
     */
    public static final int CropProgressBar;
    /**
     * Inline again; only the declaration form decides whether a field is a constant or a blank
     * final.
     */
    public static final int FUNCTION = 2131296268;
    /**
     * Blank final, assigned 2131296274 in the static block.
     */
    public static final int ImageView_image;
    public static final int META = 2131296276;
    public static final int SHIFT = 2131296280;
    public static final int SYM = 2131296281;
    /**
     * Values jump from 2131296281 for SYM to 2131296327 here, so gaps are normal and an identifier
     * cannot be derived from the one before it.
     */
    public static final int action0 = 2131296327;
    public static final int action_bar = 2131296328;
    public static final int action_bar_activity_content = 2131296329;
    public static final int action_bar_container = 2131296330;
    public static final int action_bar_root = 2131296331;
    public static final int action_bar_spinner = 2131296332;
    public static final int action_bar_subtitle = 2131296333;
    public static final int action_bar_title = 2131296334;
    public static final int action_container = 2131296335;
    public static final int action_context_bar = 2131296336;
    public static final int action_divider = 2131296337;
    public static final int action_image = 2131296340;
    public static final int action_menu_divider = 2131296341;
    public static final int action_menu_presenter = 2131296342;
    public static final int action_mode_bar = 2131296343;
    public static final int action_mode_bar_stub = 2131296344;
    public static final int action_mode_close_button = 2131296345;
    public static final int action_text = 2131296347;
    /**
     * actions follows action_text because the underscore sorts before lowercase letters in ASCII.
     */
    public static final int actions = 2131296350;
    public static final int activity_chooser_view_content = 2131296351;
    public static final int add = 2131296367;
    public static final int alertTitle = 2131296371;
    public static final int always = 2131296373;
    public static final int async = 2131296394;
    public static final int beginning = 2131296403;
    public static final int blocking = 2131296404;
    public static final int bottom = 2131296405;
    public static final int buttonPanel = 2131296433;
    public static final int cancel_action = 2131296435;
    public static final int center = 2131296440;
    public static final int centerCrop = 2131296441;
    public static final int centerInside = 2131296442;
    public static final int checkbox = 2131296451;
    public static final int chronometer = 2131296454;
    public static final int collapseActionView = 2131296458;
    public static final int contentPanel = 2131296467;
    /**
     * First of seven blank finals whose values, 2131296469 to 2131296475, fill the gap between
     * contentPanel and custom.
     */
    public static final int cropImageView;
    public static final int crop_image_menu_crop;
    public static final int crop_image_menu_flip;
    public static final int crop_image_menu_flip_horizontally;
    public static final int crop_image_menu_flip_vertically;
    public static final int crop_image_menu_rotate_left;
    public static final int crop_image_menu_rotate_right;
    public static final int custom = 2131296476;
    public static final int customPanel = 2131296477;
    public static final int decor_content_parent = 2131296482;
    public static final int default_activity_button = 2131296483;
    public static final int disableHome = 2131296502;
    public static final int edit_query = 2131296508;
    public static final int end = 2131296536;
    public static final int end_padder = 2131296537;
    public static final int expand_activities_button = 2131296565;
    public static final int expanded_menu = 2131296567;
    public static final int fitCenter = 2131296576;
    public static final int forever = 2131296585;
    public static final int home = 2131296608;
    public static final int homeAsUp = 2131296609;
    public static final int icon = 2131296611;
    public static final int icon_group = 2131296612;
    public static final int ifRoom = 2131296614;
    public static final int image = 2131296615;
    public static final int info = 2131296660;
    public static final int italic = 2131296667;
    public static final int line1 = 2131296702;
    public static final int line3 = 2131296703;
    /**
     * listMode precedes list_item for the same reason: uppercase M sorts before the underscore.
     */
    public static final int listMode = 2131296704;
    public static final int list_item = 2131296705;
    public static final int media_actions = 2131296726;
    public static final int message = 2131296730;
    public static final int middle = 2131296731;
    public static final int multiply = 2131296739;
    public static final int never = 2131296746;
    public static final int none = 2131296750;
    public static final int normal = 2131296751;
    public static final int notification_background = 2131296752;
    public static final int notification_main_column = 2131296753;
    public static final int notification_main_column_container = 2131296754;
    public static final int off = 2131296755;
    public static final int on = 2131296756;
    public static final int onTouch = 2131296757;
    public static final int oval = 2131296766;
    public static final int parentPanel = 2131296772;
    public static final int progress_circular = 2131296789;
    public static final int progress_horizontal = 2131296790;
    public static final int radio = 2131296791;
    public static final int rectangle = 2131296795;
    public static final int right_icon = 2131296805;
    public static final int right_side = 2131296806;
    public static final int screen = 2131296843;
    public static final int scrollIndicatorDown = 2131296845;
    public static final int scrollIndicatorUp = 2131296846;
    public static final int scrollView = 2131296847;
    public static final int search_badge = 2131296852;
    public static final int search_bar = 2131296853;
    public static final int search_button = 2131296854;
    public static final int search_close_btn = 2131296855;
    public static final int search_edit_frame = 2131296856;
    public static final int search_go_btn = 2131296857;
    public static final int search_mag_icon = 2131296859;
    public static final int search_plate = 2131296860;
    public static final int search_src_text = 2131296862;
    public static final int search_voice_btn = 2131296865;
    public static final int select_dialog_listview = 2131296866;
    public static final int shortcut = 2131296873;
    public static final int showCustom = 2131296874;
    public static final int showHome = 2131296875;
    public static final int showTitle = 2131296876;
    public static final int spacer = 2131296884;
    public static final int split_action_bar = 2131296888;
    public static final int src_atop = 2131296891;
    public static final int src_in = 2131296892;
    public static final int src_over = 2131296893;
    public static final int status_bar_latest_event_content = 2131296900;
    public static final int submenuarrow = 2131296904;
    public static final int submit_area = 2131296905;
    public static final int tabMode = 2131296914;
    public static final int text = 2131296923;
    public static final int text2 = 2131296924;
    public static final int textSpacerNoButtons = 2131296925;
    public static final int textSpacerNoTitle = 2131296926;
    public static final int time = 2131296953;
    public static final int title = 2131296957;
    public static final int titleDividerNoCustom = 2131296958;
    public static final int title_template = 2131296962;
    public static final int top = 2131296966;
    public static final int topPanel = 2131296967;
    /**
     * Another gap: values go from 2131296967 for topPanel to 2131297011 here.
     */
    public static final int uniform = 2131297011;
    public static final int up = 2131297013;
    public static final int useLogo = 2131297014;
    public static final int withText = 2131297042;
    /**
     * Largest value in the class; a new identifier placed after it keeps the ascending order only
     * if its value is greater.
     */
    public static final int wrap_content = 2131297044;

    static {
        // Runs once during class initialization, which any read of one of these ten fields
        // triggers; assignments happen in the order written.
        CropOverlayView = 2131296262;
        // 2131296263 puts CropProgressBar right after CropOverlayView, both between CTRL at
        // 2131296261 and FUNCTION at 2131296268.
        CropProgressBar = 2131296263;
        // Sits between FUNCTION at 2131296268 and META at 2131296276.
        ImageView_image = 2131296274;
        // The crop fields take consecutive values, one per name in ASCII order.
        cropImageView = 2131296469;
        crop_image_menu_crop = 2131296470;
        crop_image_menu_flip = 2131296471;
        crop_image_menu_flip_horizontally = 2131296472;
        crop_image_menu_flip_vertically = 2131296473;
        crop_image_menu_rotate_left = 2131296474;
        // Ends the static assignments; each blank final declared above is assigned exactly once in
        // this block.
        crop_image_menu_rotate_right = 2131296475;
    }
}
