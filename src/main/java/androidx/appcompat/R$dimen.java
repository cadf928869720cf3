/*
 * Holds int handles for dimension resources, one public static final field per name, which callers
 * pass to Android's Resources methods such as getDimension or getDimensionPixelSize to read the
 * value for the current configuration. The class declares no state and no methods. Each field is a
 * compile-time constant, so Java copies its value into every class that reads it, and a changed
 * value here reaches those classes only once they are compiled again. Every value begins with
 * 0x7f07 and the list rises strictly in declaration order, so no two fields here share an id.
 */
package androidx.appcompat;

/**
 * Resource mapping constants.
 */
public final class R$dimen {
  /**
   * This is the lowest id in the class. Each id is an opaque handle, not a size. Neighbouring
   * entries often differ by one, as 0x7f070294 here and 0x7f070295 next, but a caller must look up
   * each name rather than add an offset to another id, because the run breaks further down.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070294;
  public static final int abc_action_bar_content_inset_with_nav = 0x7f070295;
  public static final int abc_action_bar_default_height_material = 0x7f070296;
  public static final int abc_action_bar_default_padding_end_material = 0x7f070297;
  public static final int abc_action_bar_default_padding_start_material = 0x7f070298;
  public static final int abc_action_bar_elevation_material = 0x7f070299;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07029a;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f07029b;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f07029c;
  public static final int abc_action_bar_stacked_max_height = 0x7f07029d;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f07029e;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07029f;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0702a0;
  public static final int abc_action_button_min_height_material = 0x7f0702a1;
  public static final int abc_action_button_min_width_material = 0x7f0702a2;
  public static final int abc_action_button_min_width_overflow_material = 0x7f0702a3;
  public static final int abc_alert_dialog_button_bar_height = 0x7f0702a4;
  public static final int abc_alert_dialog_button_dimen = 0x7f0702a5;
  public static final int abc_button_inset_horizontal_material = 0x7f0702a6;
  public static final int abc_button_inset_vertical_material = 0x7f0702a7;
  public static final int abc_button_padding_horizontal_material = 0x7f0702a8;
  public static final int abc_button_padding_vertical_material = 0x7f0702a9;
  public static final int abc_cascading_menus_min_smallest_width = 0x7f0702aa;
  public static final int abc_config_prefDialogWidth = 0x7f0702ab;
  public static final int abc_control_corner_material = 0x7f0702ac;
  public static final int abc_control_inset_material = 0x7f0702ad;
  public static final int abc_control_padding_material = 0x7f0702ae;
  public static final int abc_dialog_corner_radius_material = 0x7f0702af;
  public static final int abc_dialog_fixed_height_major = 0x7f0702b0;
  public static final int abc_dialog_fixed_height_minor = 0x7f0702b1;
  public static final int abc_dialog_fixed_width_major = 0x7f0702b2;
  public static final int abc_dialog_fixed_width_minor = 0x7f0702b3;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0702b4;
  public static final int abc_dialog_list_padding_top_no_title = 0x7f0702b5;
  public static final int abc_dialog_min_width_major = 0x7f0702b6;
  public static final int abc_dialog_min_width_minor = 0x7f0702b7;
  public static final int abc_dialog_padding_material = 0x7f0702b8;
  public static final int abc_dialog_padding_top_material = 0x7f0702b9;
  public static final int abc_dialog_title_divider_material = 0x7f0702ba;
  /**
   * The alpha-named entries sit in the same 0x7f07 range as the sizes around them, so they are
   * fetched with the same resource lookups. Their ids follow the ascending order like every other
   * field, here 0x7f0702bb and 0x7f0702bc.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f0702bb;
  public static final int abc_disabled_alpha_material_light = 0x7f0702bc;
  public static final int abc_dropdownitem_icon_width = 0x7f0702bd;
  public static final int abc_dropdownitem_text_padding_left = 0x7f0702be;
  public static final int abc_dropdownitem_text_padding_right = 0x7f0702bf;
  public static final int abc_edit_text_inset_bottom_material = 0x7f0702c0;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f0702c1;
  public static final int abc_edit_text_inset_top_material = 0x7f0702c2;
  public static final int abc_floating_window_z = 0x7f0702c3;
  public static final int abc_list_item_height_large_material = 0x7f0702c4;
  public static final int abc_list_item_height_material = 0x7f0702c5;
  public static final int abc_list_item_height_small_material = 0x7f0702c6;
  public static final int abc_list_item_padding_horizontal_material = 0x7f0702c7;
  public static final int abc_panel_menu_list_width = 0x7f0702c8;
  public static final int abc_progress_bar_height_material = 0x7f0702c9;
  public static final int abc_search_view_preferred_height = 0x7f0702ca;
  public static final int abc_search_view_preferred_width = 0x7f0702cb;
  public static final int abc_seekbar_track_background_height_material = 0x7f0702cc;
  public static final int abc_seekbar_track_progress_height_material = 0x7f0702cd;
  public static final int abc_select_dialog_padding_start_material = 0x7f0702ce;
  public static final int abc_switch_padding = 0x7f0702cf;
  public static final int abc_text_size_body_1_material = 0x7f0702d0;
  public static final int abc_text_size_body_2_material = 0x7f0702d1;
  public static final int abc_text_size_button_material = 0x7f0702d2;
  public static final int abc_text_size_caption_material = 0x7f0702d3;
  public static final int abc_text_size_display_1_material = 0x7f0702d4;
  public static final int abc_text_size_display_2_material = 0x7f0702d5;
  public static final int abc_text_size_display_3_material = 0x7f0702d6;
  public static final int abc_text_size_display_4_material = 0x7f0702d7;
  public static final int abc_text_size_headline_material = 0x7f0702d8;
  public static final int abc_text_size_large_material = 0x7f0702d9;
  public static final int abc_text_size_medium_material = 0x7f0702da;
  public static final int abc_text_size_menu_header_material = 0x7f0702db;
  public static final int abc_text_size_menu_material = 0x7f0702dc;
  public static final int abc_text_size_small_material = 0x7f0702dd;
  public static final int abc_text_size_subhead_material = 0x7f0702de;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f0702df;
  public static final int abc_text_size_title_material = 0x7f0702e0;
  public static final int abc_text_size_title_material_toolbar = 0x7f0702e1;
  /**
   * The values jump from 0x7f0702e1 on the line above to 0x7f0702ee here, leaving the twelve
   * numbers 0x7f0702e2 through 0x7f0702ed unused by any field in this class. Counting from a
   * neighbouring id would therefore land on a value this class does not name.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f0702ee;
  public static final int compat_button_inset_vertical_material = 0x7f0702ef;
  public static final int compat_button_padding_horizontal_material = 0x7f0702f0;
  public static final int compat_button_padding_vertical_material = 0x7f0702f1;
  public static final int compat_control_corner_material = 0x7f0702f2;
  public static final int compat_notification_large_icon_max_height = 0x7f0702f3;
  public static final int compat_notification_large_icon_max_width = 0x7f0702f4;
  /**
   * The sequence skips again, from 0x7f0702f4 to 0x7f070325, so forty-eight values in between
   * belong to no field declared here.
   */
  public static final int disabled_alpha_material_dark = 0x7f070325;
  public static final int disabled_alpha_material_light = 0x7f070326;
  /**
   * After 0x7f070326 the next id is 0x7f07034c, with thirty-seven values between them not used in
   * this class. The seven entries from here to hint_pressed_alpha_material_light then run
   * consecutively up to 0x7f070352.
   */
  public static final int highlight_alpha_material_colored = 0x7f07034c;
  public static final int highlight_alpha_material_dark = 0x7f07034d;
  public static final int highlight_alpha_material_light = 0x7f07034e;
  public static final int hint_alpha_material_dark = 0x7f07034f;
  public static final int hint_alpha_material_light = 0x7f070350;
  public static final int hint_pressed_alpha_material_dark = 0x7f070351;
  public static final int hint_pressed_alpha_material_light = 0x7f070352;
  /**
   * This is the largest jump in the class, from 0x7f070352 to 0x7f070431, skipping 222 values. The
   * fifteen notification entries that follow step by one through 0x7f07043f.
   */
  public static final int notification_action_icon_size = 0x7f070431;
  public static final int notification_action_text_size = 0x7f070432;
  public static final int notification_big_circle_margin = 0x7f070433;
  public static final int notification_content_margin_start = 0x7f070434;
  public static final int notification_large_icon_height = 0x7f070435;
  public static final int notification_large_icon_width = 0x7f070436;
  public static final int notification_main_column_padding_top = 0x7f070437;
  public static final int notification_media_narrow_margin = 0x7f070438;
  public static final int notification_right_icon_size = 0x7f070439;
  public static final int notification_right_side_padding_top = 0x7f07043a;
  public static final int notification_small_icon_background_padding = 0x7f07043b;
  public static final int notification_small_icon_size_as_large = 0x7f07043c;
  public static final int notification_subtext_size = 0x7f07043d;
  public static final int notification_top_pad = 0x7f07043e;
  public static final int notification_top_pad_large_text = 0x7f07043f;
  /**
   * The tooltip group starts at 0x7f070470, forty-eight values past 0x7f07043f, and its eight
   * entries run without a gap.
   */
  public static final int tooltip_corner_radius = 0x7f070470;
  public static final int tooltip_horizontal_padding = 0x7f070471;
  public static final int tooltip_margin = 0x7f070472;
  public static final int tooltip_precise_anchor_extra_offset = 0x7f070473;
  public static final int tooltip_precise_anchor_threshold = 0x7f070474;
  public static final int tooltip_vertical_padding = 0x7f070475;
  public static final int tooltip_y_offset_non_touch = 0x7f070476;
  /**
   * This is the last and highest id in the class, 0x7f070477. Any entry placed after it that keeps
   * the ascending order would need a larger value.
   */
  public static final int tooltip_y_offset_touch = 0x7f070477;
}
