/*
 * Holds a fixed table of named int constants with no methods or state. The names are in ASCII
 * order and the values rise strictly with them, so each value is distinct.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, and an instance would carry no fields since every member is static.
 */
public final class ViewIds3 {
   /**
    * Each field is a static final int with a constant initializer, so javac copies its value into
    * every class that reads it, and a changed value reaches such a class only once that class is
    * compiled again. Such fields also work as switch case labels, and reading one does not
    * initialize this class.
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
   /**
    * Values are not contiguous: the previous field is 2131296337 and this one is 2131296340, so
    * 2131296338 and 2131296339 belong to no name here.
    */
   public static final int action_image = 2131296340;
   public static final int action_menu_divider = 2131296341;
   public static final int action_menu_presenter = 2131296342;
   public static final int action_mode_bar = 2131296343;
   public static final int action_mode_bar_stub = 2131296344;
   public static final int action_mode_close_button = 2131296345;
   public static final int action_text = 2131296347;
   public static final int actions = 2131296350;
   public static final int activity_chooser_view_content = 2131296351;
   /**
    * Gaps can be larger, as from 2131296351 just above to 2131296367 here, a step of 16.
    */
   public static final int add = 2131296367;
   public static final int alertTitle = 2131296371;
   public static final int async = 2131296394;
   public static final int blocking = 2131296404;
   public static final int bottom = 2131296405;
   public static final int btnNegative = 2131296413;
   public static final int btnPositive = 2131296416;
   public static final int buttonPanel = 2131296433;
   public static final int cancel_action = 2131296435;
   public static final int checkbox = 2131296451;
   public static final int chronometer = 2131296454;
   public static final int content = 2131296466;
   public static final int contentPanel = 2131296467;
   public static final int custom = 2131296476;
   public static final int customPanel = 2131296477;
   public static final int decor_content_parent = 2131296482;
   public static final int default_activity_button = 2131296483;
   public static final int divider = 2131296503;
   public static final int edit_query = 2131296508;
   public static final int end = 2131296536;
   public static final int end_padder = 2131296537;
   public static final int expand_activities_button = 2131296565;
   public static final int expanded_menu = 2131296567;
   public static final int forever = 2131296585;
   public static final int group_divider = 2131296596;
   public static final int home = 2131296608;
   public static final int icon = 2131296611;
   public static final int icon_group = 2131296612;
   public static final int image = 2131296615;
   public static final int info = 2131296660;
   public static final int italic = 2131296667;
   public static final int item_touch_helper_previous_elevation = 2131296668;
   public static final int ivApply = 2131296670;
   public static final int ivContent = 2131296671;
   public static final int ivThemeBg = 2131296673;
   public static final int ivThemeGIFBg = 2131296674;
   public static final int ivThemeGIFTag = 2131296675;
   public static final int lay_apply = 2131296687;
   public static final int lay_delete = 2131296689;
   public static final int lay_edit = 2131296690;
   public static final int lay_share = 2131296692;
   public static final int left = 2131296700;
   public static final int line1 = 2131296702;
   public static final int line3 = 2131296703;
   /**
    * Order is by character code, so listMode comes before list_item because 'M' is 77 and '_' is
    * 95. In the same way, expand_activities_button precedes expanded_menu, since '_' sorts before
    * 'e' (101).
    */
   public static final int listMode = 2131296704;
   public static final int list_item = 2131296705;
   public static final int list_language = 2131296706;
   public static final int llBkg = 2131296707;
   public static final int llBtnGroup = 2131296708;
   public static final int llTop = 2131296709;
   public static final int logoIv = 2131296718;
   public static final int media_actions = 2131296726;
   public static final int message = 2131296730;
   public static final int multiply = 2131296739;
   public static final int none = 2131296750;
   public static final int normal = 2131296751;
   public static final int notification_background = 2131296752;
   public static final int notification_main_column = 2131296753;
   public static final int notification_main_column_container = 2131296754;
   public static final int parentPanel = 2131296772;
   public static final int progress_circular = 2131296789;
   public static final int progress_horizontal = 2131296790;
   public static final int radio = 2131296791;
   public static final int right = 2131296804;
   public static final int right_icon = 2131296805;
   public static final int right_side = 2131296806;
   public static final int ripple_apply = 2131296807;
   public static final int ripple_delete = 2131296808;
   public static final int ripple_edit = 2131296809;
   public static final int ripple_share = 2131296810;
   /**
    * Another wide step: from 2131296810 just above to 2131296843 here is 33.
    */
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
   public static final int spacer = 2131296884;
   public static final int split_action_bar = 2131296888;
   public static final int src_atop = 2131296891;
   public static final int src_in = 2131296892;
   public static final int src_over = 2131296893;
   public static final int start = 2131296896;
   public static final int status_bar_latest_event_content = 2131296900;
   public static final int submenuarrow = 2131296904;
   public static final int submit_area = 2131296905;
   public static final int tabMode = 2131296914;
   public static final int tag_transition_group = 2131296920;
   public static final int tag_unhandled_key_event_manager = 2131296921;
   public static final int tag_unhandled_key_listeners = 2131296922;
   /**
    * Because no two values repeat, any of these constants can share one switch without a duplicate
    * case label.
    */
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
   public static final int tvApply = 2131296976;
   public static final int tvContent = 2131296977;
   public static final int tvLanguageName = 2131296978;
   public static final int tvOtherContent = 2131296979;
   public static final int tvTitle = 2131296980;
   /**
    * The step from the previous value, 2131296980, to 2131297011 is 31.
    */
   public static final int uniform = 2131297011;
   public static final int up = 2131297013;
   /**
    * The last and largest value. It sits 16186603 below Integer.MAX_VALUE (2147483647), so every
    * value here is a positive int.
    */
   public static final int wrap_content = 2131297044;
}
