/*
 * Holds named integer identifiers as public static final fields, with no methods or other state.
 * Values rise by exactly one in declaration order, from 2130837506 to 2130837525. Four of them are
 * blank finals set in the static initializer at the end.
 */
package app.resources;

public final class AnimatorIds {

    public static final int design_appbar_state_list_animator = 2130837506;
    /**
     * Blank final assigned in the static block below. It is not a compile-time constant, so
     * callers read it at run time and cannot use it as a switch case label.
     */
    public static final int design_fab_hide_motion_spec;
    public static final int design_fab_show_motion_spec;
    public static final int linear_indeterminate_line1_head_interpolator = 2130837509;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130837510;
    public static final int linear_indeterminate_line2_head_interpolator = 2130837511;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130837512;
    public static final int mtrl_btn_state_list_anim = 2130837513;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837514;
    public static final int mtrl_card_state_list_anim = 2130837515;
    public static final int mtrl_chip_state_list_anim = 2130837516;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837517;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837518;
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837519;
    public static final int mtrl_extended_fab_show_motion_spec = 2130837520;
    public static final int mtrl_extended_fab_state_list_animator = 2130837521;
    public static final int mtrl_fab_hide_motion_spec = 2130837522;
    public static final int mtrl_fab_show_motion_spec = 2130837523;
    public static final int mtrl_fab_transformation_sheet_collapse_spec;
    public static final int mtrl_fab_transformation_sheet_expand_spec;

    static {
        // Each blank final must be assigned exactly once here. The values 2130837507 and
        // 2130837508 fill the slot between 2130837506 and 2130837509.
        design_fab_hide_motion_spec = 2130837507;
        design_fab_show_motion_spec = 2130837508;
        mtrl_fab_transformation_sheet_collapse_spec = 2130837524;
        mtrl_fab_transformation_sheet_expand_spec = 2130837525;
    }
}
