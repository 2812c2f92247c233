/*
 * Fixed integer constants named after dialog and notification layouts, grouped in one final class.
 * Because they are static final primitives, they are inlined at compile time into each class that
 * reads them, so a changed value takes effect only after those classes are recompiled.
 */
package unnamed;

public final class NotificationLayoutIds {
    public static final int custom_dialog = 2131492917;
    /**
     * From this entry through notification_template_part_time, the values run one apart in order.
     */
    public static final int notification_action = 2131492997;
    public static final int notification_action_tombstone = 2131492998;
    public static final int notification_media_action = 2131492999;
    public static final int notification_media_cancel_action = 2131493000;
    public static final int notification_template_big_media = 2131493001;
    public static final int notification_template_big_media_custom = 2131493002;
    public static final int notification_template_big_media_narrow = 2131493003;
    public static final int notification_template_big_media_narrow_custom = 2131493004;
    public static final int notification_template_custom_big = 2131493005;
    public static final int notification_template_icon_group = 2131493006;
    public static final int notification_template_lines_media = 2131493007;
    public static final int notification_template_media = 2131493008;
    public static final int notification_template_media_custom = 2131493009;
    public static final int notification_template_part_chronometer = 2131493010;
    public static final int notification_template_part_time = 2131493011;
}
